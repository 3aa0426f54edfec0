/*
 * Binds the three edit-text fields of a LoginActivity to views found in a layout and clears them
 * again on unbind. The constructor looks up each view by id and casts it to AppCompatEditText.
 * Unbind may run only once: it nulls the stored target and throws if called again.
 */
package com.zalvorix.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvorix.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source view given, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'userName'", AppCompatEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'password'", AppCompatEditText.class);
    target.organization = Utils.findRequiredViewAsType(source, R.id.et_organization, "field 'organization'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.password = null;
    target.organization = null;
  }
}
