/*
 * Binds the login activity's ten view fields to views looked up by id and clears them again on
 * unbind, as ButterKnife's generated Unbinder. Construction must happen after the activity's
 * layout is in place, and unbind may be called only once.
 */
package cymerel.com.viewworldmvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class MyInfoLoginActivity_ViewBinding implements Unbinder {
    private MyInfoLoginActivity target;


    @UiThread
    public MyInfoLoginActivity_ViewBinding(MyInfoLoginActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInfoLoginActivity_ViewBinding(MyInfoLoginActivity target, View source) {
        this.target = target;
        // Each findRequiredViewAsType call throws, naming the field in the message, if the id is
        // absent or the view has a different type, so a layout change fails here rather than
        // later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd_login_myInfo, "field 'etPwd'", EditText.class);
        target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw_login_myInfo, "field 'etPsw'", EditText.class);
        target.tvForgetPsw = Utils.findRequiredViewAsType(source, R.id.tv_forget_psw_login_myInfo, "field 'tvForgetPsw'", TextView.class);
        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login_myInfo, "field 'tvLogin'", TextView.class);
        target.ivWeibo = Utils.findRequiredViewAsType(source, R.id.iv_weibo_login_myInfo, "field 'ivWeibo'", ImageView.class);
        target.ivQQ = Utils.findRequiredViewAsType(source, R.id.iv_qq_login_myInfo, "field 'ivQQ'", ImageView.class);
        target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.iv_weChat_login_myInfo, "field 'ivWeChat'", ImageView.class);
        target.ivRegister = Utils.findRequiredViewAsType(source, R.id.iv_register_login_myInfo, "field 'ivRegister'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyInfoLoginActivity target = this.target;
        // A second unbind throws instead of silently repeating. target is cleared first, so this
        // binding no longer references the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity's view fields are null, so its code must not touch
        // them once unbind has run.
        target.tvTitle = null;
        target.toolbar = null;
        target.etPwd = null;
        target.etPsw = null;
        target.tvForgetPsw = null;
        target.tvLogin = null;
        target.ivWeibo = null;
        target.ivQQ = null;
        target.ivWeChat = null;
        target.ivRegister = null;
    }
}
