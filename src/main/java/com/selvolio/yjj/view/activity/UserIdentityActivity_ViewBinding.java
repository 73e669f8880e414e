/*
 * Looks up three views of a UserIdentityActivity under a root view and stores them in the
 * activity's fields, then clears those fields on unbind. The one-argument constructor uses the
 * window's decor view as that root. Butterknife's findRequired calls throw if an id is missing,
 * and the typed lookup also checks that the account view is a ClearEditText.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.ClearedText.ClearEditText;

public class UserIdentityActivity_ViewBinding implements Unbinder {
  private UserIdentityActivity target;

  @UiThread
  public UserIdentityActivity_ViewBinding(UserIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserIdentityActivity_ViewBinding(UserIdentityActivity target, View source) {
    this.target = target;

    target.user_identity_layout_1 = Utils.findRequiredView(source, R.id.user_identity_layout_1, "field 'user_identity_layout_1'");
    target.user_identity_layout_2 = Utils.findRequiredView(source, R.id.user_identity_layout_2, "field 'user_identity_layout_2'");
    target.user_identity_account = Utils.findRequiredViewAsType(source, R.id.user_identity_account, "field 'user_identity_account'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserIdentityActivity target = this.target;
    // Unbinding works only once: target is nulled before the fields are cleared, so a second call
    // lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_identity_layout_1 = null;
    target.user_identity_layout_2 = null;
    target.user_identity_account = null;
  }
}
