/*
 * Assigns UpdateUserNicknameActivity's four title-bar and input fields from views found by id
 * under a root view, and nulls them again in unbind. No click listeners are attached here; the
 * activity wires its own.
 */
package com.selvolio.yjj.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvolio.yjj.R;
import com.selvolio.yjj.view.widgets.ClearedText.ClearEditText;

public class UpdateUserNicknameActivity_ViewBinding implements Unbinder {
  private UpdateUserNicknameActivity target;

  @UiThread
  public UpdateUserNicknameActivity_ViewBinding(UpdateUserNicknameActivity target) {
    // Uses the decor view so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserNicknameActivity_ViewBinding(UpdateUserNicknameActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong class, naming the field in the
    // message.
    target.app_back = Utils.findRequiredViewAsType(source, R.id.app_title_back, "field 'app_back'", ImageView.class);
    target.app_title = Utils.findRequiredViewAsType(source, R.id.app_title_text, "field 'app_title'", TextView.class);
    target.app_action = Utils.findRequiredViewAsType(source, R.id.app_title_action, "field 'app_action'", TextView.class);
    target.up_user_nickname = Utils.findRequiredViewAsType(source, R.id.up_user_nickname, "field 'up_user_nickname'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserNicknameActivity target = this.target;
    // Calling unbind twice throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_back = null;
    target.app_title = null;
    target.app_action = null;
    target.up_user_nickname = null;
  }
}
