/*
 * Connects the registration screen's views to fields of a MyinfoRegisterActivity and later
 * disconnects them. The constructor looks up each view by its resource ID under a root view and
 * stores it in the matching activity field. unbind then clears those fields and the stored target,
 * so it must come after construction and can succeed only once.
 */
package cymerel.com.viewworldmvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class MyinfoRegisterActivity_ViewBinding implements Unbinder {
  private MyinfoRegisterActivity target;

  @UiThread
  public MyinfoRegisterActivity_ViewBinding(MyinfoRegisterActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyinfoRegisterActivity_ViewBinding(MyinfoRegisterActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the ID is missing from the layout
    // or the view is not of the given class, so all nine views must exist in the inflated layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd_register_myInfo, "field 'etPwd'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code_register_myInfo, "field 'etCode'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code_register_myInfo, "field 'tvCode'", TextView.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw_register_myInfo, "field 'etPsw'", EditText.class);
    target.etRePsw = Utils.findRequiredViewAsType(source, R.id.et_rePsw_register_myInfo, "field 'etRePsw'", EditText.class);
    target.tvRegisterMust = Utils.findRequiredViewAsType(source, R.id.tv_register_must_register_myInfo, "field 'tvRegisterMust'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register_myInfo, "field 'tvRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyinfoRegisterActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call sees null here and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.etPwd = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPsw = null;
    target.etRePsw = null;
    target.tvRegisterMust = null;
    target.tvRegister = null;
  }
}
