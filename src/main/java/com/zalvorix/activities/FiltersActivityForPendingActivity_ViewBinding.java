/*
 * Binds the views of the pending-activity filter screen into fields of a
 * FiltersActivityForPendingActivity, and clears them again. The constructor looks up nineteen
 * views by resource id under a root view and assigns each one, cast to LinearLayout,
 * AppCompatTextView or RecyclerView, straight into the target's fields. unbind nulls the same
 * fields and drops the target. The layout must be set before the binding is built, and unbind can
 * succeed only once.
 */
package com.zalvorix.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvorix.R;

public class FiltersActivityForPendingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity so unbind can reach its fields; null after unbind, which marks the
   * binding as cleared.
   */
  private FiltersActivityForPendingActivity target;

  /**
   * Searches the window's decor view, so the activity must already have called setContentView or
   * every required lookup fails.
   */
  public FiltersActivityForPendingActivity_ViewBinding(FiltersActivityForPendingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is independent, so the order of the assignments does not matter. Butterknife's
   * findRequiredViewAsType throws when the id is absent under source or the view has another type,
   * so every id here must exist in the layout with the matching class.
   */
  public FiltersActivityForPendingActivity_ViewBinding(FiltersActivityForPendingActivity target,
      View source) {
    this.target = target;

    target.linearLayoutActivityType = Utils.findRequiredViewAsType(source, R.id.lay_activity_type, "field 'linearLayoutActivityType'", LinearLayout.class);
    target.linearLayoutAssignee = Utils.findRequiredViewAsType(source, R.id.lay_assignee, "field 'linearLayoutAssignee'", LinearLayout.class);
    target.linearUserGroup = Utils.findRequiredViewAsType(source, R.id.lay_userGroup, "field 'linearUserGroup'", LinearLayout.class);
    target.linearLayoutLocation = Utils.findRequiredViewAsType(source, R.id.lay_location, "field 'linearLayoutLocation'", LinearLayout.class);
    target.linearLayoutActivityCreated = Utils.findRequiredViewAsType(source, R.id.lay_activity_created, "field 'linearLayoutActivityCreated'", LinearLayout.class);
    target.lay_expndable = Utils.findRequiredViewAsType(source, R.id.lay_expndable, "field 'lay_expndable'", LinearLayout.class);
    target.lay_expndable_activityStatus = Utils.findRequiredViewAsType(source, R.id.lay_expndable_activityStatus, "field 'lay_expndable_activityStatus'", LinearLayout.class);
    target.tv_activity_type = Utils.findRequiredViewAsType(source, R.id.tv_activity_type, "field 'tv_activity_type'", AppCompatTextView.class);
    target.tv_assignee = Utils.findRequiredViewAsType(source, R.id.tv_assignee, "field 'tv_assignee'", AppCompatTextView.class);
    target.tv_userGroup = Utils.findRequiredViewAsType(source, R.id.tv_userGroup, "field 'tv_userGroup'", AppCompatTextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", AppCompatTextView.class);
    target.filter_activity_created = Utils.findRequiredViewAsType(source, R.id.filter_activity_created, "field 'filter_activity_created'", AppCompatTextView.class);
    target.filter_activity_type = Utils.findRequiredViewAsType(source, R.id.filter_activity_type, "field 'filter_activity_type'", AppCompatTextView.class);
    target.filter_assignee = Utils.findRequiredViewAsType(source, R.id.filter_assignee, "field 'filter_assignee'", AppCompatTextView.class);
    target.filter_userGroup = Utils.findRequiredViewAsType(source, R.id.filter_userGroup, "field 'filter_userGroup'", AppCompatTextView.class);
    target.filter_location = Utils.findRequiredViewAsType(source, R.id.filter_location, "field 'filter_location'", AppCompatTextView.class);
    target.tv_activity_created = Utils.findRequiredViewAsType(source, R.id.tv_activity_created, "field 'tv_activity_created'", AppCompatTextView.class);
    target.layCustom = Utils.findRequiredViewAsType(source, R.id.lay_custom, "field 'layCustom'", LinearLayout.class);
    // The field name and the resource id differ here (rv_addCustom and rv_customField), so a
    // rename on either side has to be carried into this line.
    target.rv_addCustom = Utils.findRequiredViewAsType(source, R.id.rv_customField, "field 'rv_addCustom'", RecyclerView.class);
  }

  /**
   * The target is read into a local and the field nulled before the views are cleared. A second
   * call therefore meets a null target and throws IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    FiltersActivityForPendingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbinding. A field added above needs a matching line in this block.
    target.linearLayoutActivityType = null;
    target.linearLayoutAssignee = null;
    target.linearUserGroup = null;
    target.linearLayoutLocation = null;
    target.linearLayoutActivityCreated = null;
    target.lay_expndable = null;
    target.lay_expndable_activityStatus = null;
    target.tv_activity_type = null;
    target.tv_assignee = null;
    target.tv_userGroup = null;
    target.tv_location = null;
    target.filter_activity_created = null;
    target.filter_activity_type = null;
    target.filter_assignee = null;
    target.filter_userGroup = null;
    target.filter_location = null;
    target.tv_activity_created = null;
    target.layCustom = null;
    target.rv_addCustom = null;
  }
}
