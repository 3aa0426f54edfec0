/*
 * Binds the pending-ticket filter screen's views into fields of a FiltersActivityForPendingTicket,
 * and clears them again. The constructor resolves twenty-two views by resource id under a root
 * view: LinearLayout sections, AppCompatEditText date-range inputs and AppCompatTextView labels.
 * It assigns them directly to the target's fields. unbind nulls each of them and forgets the
 * target, so the pair must run in that order and unbind at most once.
 */
package com.zalvorix.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvorix.R;

public class FiltersActivityForPendingTicket_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set by the constructor and nulled by unbind to mark the
   * binding as used up.
   */
  private FiltersActivityForPendingTicket target;

  /**
   * Uses the window's decor view as the search root, which only holds the filter views once the
   * activity's content view is set.
   */
  public FiltersActivityForPendingTicket_ViewBinding(FiltersActivityForPendingTicket target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call throws, with the quoted field name in its message, if the id
   * is missing under source or the view is not of the given class. Any layout change to these ids
   * or widget types must be matched here.
   */
  public FiltersActivityForPendingTicket_ViewBinding(FiltersActivityForPendingTicket target,
      View source) {
    this.target = target;

    target.linearLayoutAssets = Utils.findRequiredViewAsType(source, R.id.lay_assets, "field 'linearLayoutAssets'", LinearLayout.class);
    target.linearLayoutLocation = Utils.findRequiredViewAsType(source, R.id.lay_location, "field 'linearLayoutLocation'", LinearLayout.class);
    target.linearTicketType = Utils.findRequiredViewAsType(source, R.id.lay_ticketType, "field 'linearTicketType'", LinearLayout.class);
    // The field spelling linearLayoutUsergROUP is bound from lay_user_group. The target class must
    // declare exactly this name, case included.
    target.linearLayoutUsergROUP = Utils.findRequiredViewAsType(source, R.id.lay_user_group, "field 'linearLayoutUsergROUP'", LinearLayout.class);
    target.linearLayoutPriority = Utils.findRequiredViewAsType(source, R.id.lay_priority, "field 'linearLayoutPriority'", LinearLayout.class);
    target.linearLayoutStatus = Utils.findRequiredViewAsType(source, R.id.lay_status, "field 'linearLayoutStatus'", LinearLayout.class);
    target.linearLayoutStatusName = Utils.findRequiredViewAsType(source, R.id.lay_status_name, "field 'linearLayoutStatusName'", LinearLayout.class);
    target.linearLayoutAssignee = Utils.findRequiredViewAsType(source, R.id.lay_assignee, "field 'linearLayoutAssignee'", LinearLayout.class);
    target.linearLayoutReportedDate = Utils.findRequiredViewAsType(source, R.id.lay_reported_date, "field 'linearLayoutReportedDate'", LinearLayout.class);
    target.linearLayoutClosedDate = Utils.findRequiredViewAsType(source, R.id.lay_closed_date, "field 'linearLayoutClosedDate'", LinearLayout.class);
    // The four date inputs come in from/to pairs for closed and reported dates. They are
    // AppCompatEditText, unlike the text views below, so swapping a widget type in the layout
    // breaks this cast.
    target.et_select_closed_date_from = Utils.findRequiredViewAsType(source, R.id.et_select_closed_date_from, "field 'et_select_closed_date_from'", AppCompatEditText.class);
    target.et_selected_closed_date_to = Utils.findRequiredViewAsType(source, R.id.et_selected_closed_date_to, "field 'et_selected_closed_date_to'", AppCompatEditText.class);
    target.et_select_reported_date_from = Utils.findRequiredViewAsType(source, R.id.et_select_reported_date_from, "field 'et_select_reported_date_from'", AppCompatEditText.class);
    target.et_selected_reported_date_to = Utils.findRequiredViewAsType(source, R.id.et_selected_reported_date_to, "field 'et_selected_reported_date_to'", AppCompatEditText.class);
    // The remaining bindings are AppCompatTextView views. They are distinct from the LinearLayout
    // sections bound above, though several share a topic such as assignee or location.
    target.tv_selected_assets = Utils.findRequiredViewAsType(source, R.id.tv_selected_assets, "field 'tv_selected_assets'", AppCompatTextView.class);
    target.tv_selected_location = Utils.findRequiredViewAsType(source, R.id.tv_selected_location, "field 'tv_selected_location'", AppCompatTextView.class);
    target.tv_selected_user_group = Utils.findRequiredViewAsType(source, R.id.tv_selected_user_group, "field 'tv_selected_user_group'", AppCompatTextView.class);
    target.tv_selected_assignee = Utils.findRequiredViewAsType(source, R.id.tv_selected_assignee, "field 'tv_selected_assignee'", AppCompatTextView.class);
    target.tv_selected_ticketType = Utils.findRequiredViewAsType(source, R.id.tv_selected_ticketType, "field 'tv_selected_ticketType'", AppCompatTextView.class);
    target.tv_selected_priority = Utils.findRequiredViewAsType(source, R.id.tv_selected_priority, "field 'tv_selected_priority'", AppCompatTextView.class);
    target.tv_selected_status = Utils.findRequiredViewAsType(source, R.id.tv_selected_status, "field 'tv_selected_status'", AppCompatTextView.class);
    target.tv_selected_status_name = Utils.findRequiredViewAsType(source, R.id.tv_selected_status_name, "field 'tv_selected_status_name'", AppCompatTextView.class);
  }

  /**
   * Copies the target into a local, then rejects a repeated call with IllegalStateException before
   * nulling anything.
   */
  @Override
  public void unbind() {
    FiltersActivityForPendingTicket target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the target before its fields are cleared, so a later unbind cannot reach
    // the activity again.
    this.target = null;

    // Nulls all twenty-two fields set in the constructor so the activity holds no views after
    // unbinding. This list must mirror the constructor exactly.
    target.linearLayoutAssets = null;
    target.linearLayoutLocation = null;
    target.linearTicketType = null;
    target.linearLayoutUsergROUP = null;
    target.linearLayoutPriority = null;
    target.linearLayoutStatus = null;
    target.linearLayoutStatusName = null;
    target.linearLayoutAssignee = null;
    target.linearLayoutReportedDate = null;
    target.linearLayoutClosedDate = null;
    target.et_select_closed_date_from = null;
    target.et_selected_closed_date_to = null;
    target.et_select_reported_date_from = null;
    target.et_selected_reported_date_to = null;
    target.tv_selected_assets = null;
    target.tv_selected_location = null;
    target.tv_selected_user_group = null;
    target.tv_selected_assignee = null;
    target.tv_selected_ticketType = null;
    target.tv_selected_priority = null;
    target.tv_selected_status = null;
    target.tv_selected_status_name = null;
  }
}
