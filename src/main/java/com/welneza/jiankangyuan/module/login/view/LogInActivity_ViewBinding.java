/*
 * Connects LogInActivity's fields to the views of its layout by id and routes the user-agreement
 * text's clicks to onViewClicked; unbind undoes both. Bind after the content view is set: every
 * lookup is required, so a missing id or a view of the wrong type fails at bind time, and a second
 * unbind throws.
 */
package com.welneza.jiankangyuan.module.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welneza.jiankangyuan.R;

public class LogInActivity_ViewBinding implements Unbinder {
  private LogInActivity target;

  private View tvUserAgreementView;

  @UiThread
  public LogInActivity_ViewBinding(LogInActivity target) {
    // Uses the window's decor view as the root, so all the ids are looked up in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogInActivity_ViewBinding(final LogInActivity target, View source) {
    this.target = target;

    target.addPhone = Utils.findRequiredViewAsType(source, R.id.add_phone, "field 'addPhone'", EditText.class);
    target.addCode = Utils.findRequiredViewAsType(source, R.id.add_code, "field 'addCode'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.send_tv = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'send_tv'", TextView.class);
    target.bg_login = Utils.findRequiredViewAsType(source, R.id.bg_login, "field 'bg_login'", LinearLayout.class);
    target.rbUserAgreement = Utils.findRequiredViewAsType(source, R.id.rb_user_agreement, "field 'rbUserAgreement'", RadioButton.class);
    // The lookup and the cast are separate because this view is both assigned to a field and given
    // a click listener.
    View view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    // Kept here so unbind can remove the listener after the activity's field has been cleared.
    tvUserAgreementView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and passes one click on to onViewClicked
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUserAgreement = Utils.findRequiredViewAsType(source, R.id.ll_user_agreement, "field 'llUserAgreement'", LinearLayout.class);
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", LinearLayout.class);
    target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", LinearLayout.class);
    target.wvLogin = Utils.findRequiredViewAsType(source, R.id.wv_login, "field 'wvLogin'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPhone = null;
    target.addCode = null;
    target.login = null;
    target.send_tv = null;
    target.bg_login = null;
    target.rbUserAgreement = null;
    target.tvUserAgreement = null;
    target.llUserAgreement = null;
    target.loginPhone = null;
    target.loginCode = null;
    target.wvLogin = null;

    // Removing the listener stops the view from calling back into an activity that has been
    // unbound.
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
  }
}
