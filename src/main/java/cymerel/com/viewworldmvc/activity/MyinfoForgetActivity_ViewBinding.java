/*
 * Binds the view fields of a MyinfoForgetActivity to widgets found by id in a view tree, and
 * clears them again on unbind. The constructor looks up each required view, and the one-argument
 * form uses the activity window's decor view as the root. Unbind clears the stored target before
 * nulling every field, so a second call fails. When adding a view, update the constructor and
 * unbind together.
 */
package cymerel.com.viewworldmvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class MyinfoForgetActivity_ViewBinding implements Unbinder {
  private MyinfoForgetActivity target;

  @UiThread
  public MyinfoForgetActivity_ViewBinding(MyinfoForgetActivity target) {
    // The decor view spans the whole window, so ids anywhere in the activity's layout are found;
    // the content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyinfoForgetActivity_ViewBinding(MyinfoForgetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd_register_myInfo, "field 'etPwd'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code_register_myInfo, "field 'etCode'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code_register_myInfo, "field 'tvCode'", TextView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw_register_myInfo, "field 'etPsw'", EditText.class);
    target.etRePsw = Utils.findRequiredViewAsType(source, R.id.et_rePsw_register_myInfo, "field 'etRePsw'", EditText.class);
    target.tvForgetMust = Utils.findRequiredViewAsType(source, R.id.tv_register_must_register_myInfo, "field 'tvForgetMust'", TextView.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tv_register_myInfo, "field 'tvForget'", TextView.class);
    target.llRegisterMust = Utils.findRequiredViewAsType(source, R.id.ll_register_must_register_myInfo, "field 'llRegisterMust'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyinfoForgetActivity target = this.target;
    // Because target is nulled just below, a repeated unbind call lands here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.etPwd = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPsw = null;
    target.etRePsw = null;
    target.tvForgetMust = null;
    target.tvForget = null;
    target.llRegisterMust = null;
  }
}
