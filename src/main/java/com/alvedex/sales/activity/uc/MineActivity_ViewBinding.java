/*
 * Connects MineActivity to its layout. The constructor looks up each required view under the
 * source view, casts it and stores it in the activity's field, and attaches debounced click
 * handlers that call onViewClicked and onClickModifyPassword. unbind works only once: it nulls
 * those fields and removes the two click listeners.
 */
package com.alvedex.sales.activity.uc;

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
    /**
     * Kept until unbind; null means the bindings are already cleared.
     */
    private MineActivity target;

    /**
     * The two views that have click listeners are kept so unbind can remove those listeners.
     */
    private View view2131230787;
    private View view2131230769;

    @UiThread
    public MineActivity_ViewBinding(MineActivity target) {
        // With no source view given, the window's decor view is the root, so lookups search the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineActivity_ViewBinding(MineActivity target, View source) {
        this.target = target;

        View view;
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvUserPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_user_phone_num, "field 'mTvUserPhoneNum'", TextView.class);
        target.mUserRoles = Utils.findRequiredViewAsType(source, R.id.user_roles, "field 'mUserRoles'", TextView.class);
        // Looked up as a plain View first so the same reference can be cast into the field and
        // also given a listener.
        view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'mBtnLoginOut' and method 'onViewClicked'");
        target.mBtnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'mBtnLoginOut'", Button.class);
        view2131230787 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // double tap sends one logout request.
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
        // The modify-password view is bound only for its click and is stored in no field.
        view = Utils.findRequiredView(source, R.id.bn_modify_password, "method 'onClickModifyPassword'");
        view2131230769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickModifyPassword();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineActivity target = this.target;
        // A second call fails because the target was set to null by the first.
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

        // Removing the listeners stops the views from keeping a reference to the activity after
        // unbinding.
        view2131230787.setOnClickListener(null);
        view2131230787 = null;
        view2131230769.setOnClickListener(null);
        view2131230769 = null;
    }
}
