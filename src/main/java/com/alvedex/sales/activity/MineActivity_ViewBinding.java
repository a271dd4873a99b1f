/*
 * Connects MineActivity's @BindView fields and its logout click handler to the views of a given
 * root, and detaches them again on unbind. Each lookup goes through ButterKnife's Utils, which
 * checks the view exists and has the expected type.
 */
package com.alvedex.sales.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  private View mBtnLoginOutView;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_num, "field 'mTvUserPhoneNum'", TextView.class);
    target.mUserRoles = Utils.findRequiredViewAsType(source, R.id.user_roles, "field 'mUserRoles'", TextView.class);
    View view;
    // The logout button is kept in mBtnLoginOutView as well, so unbind can remove its listener
    // after the target fields are nulled.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'mBtnLoginOut' and method 'onViewClicked'");
    target.mBtnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'mBtnLoginOut'", Button.class);
    mBtnLoginOutView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps sends a single
    // logout request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIvMineLeft = Utils.findRequiredViewAsType(source, R.id.iv_mine_left, "field 'mIvMineLeft'", ImageView.class);
    target.mTvMineTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_title, "field 'mTvMineTitle'", TextView.class);
    target.switchMineServerEnv = Utils.findRequiredViewAsType(source, R.id.switch_mine_server_env, "field 'switchMineServerEnv'", Switch.class);
    target.llSettingServerEnv = Utils.findRequiredViewAsType(source, R.id.ll_setting_server_env, "field 'llSettingServerEnv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
    target.mTvUserPhoneNum = null;
    target.mUserRoles = null;
    target.mBtnLoginOut = null;
    target.mIvMineLeft = null;
    target.mTvMineTitle = null;
    target.switchMineServerEnv = null;
    target.llSettingServerEnv = null;

    // Removing the listener stops the view from calling into the activity once unbound.
    mBtnLoginOutView.setOnClickListener(null);
    mBtnLoginOutView = null;
  }
}
