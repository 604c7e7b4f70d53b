/*
 * Binds the nine views of MyInfoSettingActivity's layout to its fields by id, and nulls them again
 * in unbind. Every lookup is required, so a missing id or a view of another class fails while the
 * binding is being built. That happens before initToolbar or initOnClickEvent can use a null
 * field.
 */
package cymerel.com.viewworldmvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class MyInfoSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private MyInfoSettingActivity target;

  @UiThread
  public MyInfoSettingActivity_ViewBinding(MyInfoSettingActivity target) {
    // Searches the whole window content through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoSettingActivity_ViewBinding(MyInfoSettingActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llSp = Utils.findRequiredViewAsType(source, R.id.ll_sp_setting_myInfo, "field 'llSp'", LinearLayout.class);
    target.tvSp = Utils.findRequiredViewAsType(source, R.id.tv_sp_setting_myInfo, "field 'tvSp'", TextView.class);
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tv_push_setting_myInfo, "field 'tvPush'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share_setting_myInfo, "field 'tvShare'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about_setting_myInfo, "field 'tvAbout'", TextView.class);
    target.tvExit = Utils.findRequiredViewAsType(source, R.id.tv_exit_setting_myInfo, "field 'tvExit'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version_setting_myInfo, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoSettingActivity target = this.target;
    // Guards against unbinding twice, which would otherwise pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity release its view references once the binding is
    // cleared.
    target.tvTitle = null;
    target.toolbar = null;
    target.llSp = null;
    target.tvSp = null;
    target.tvPush = null;
    target.tvShare = null;
    target.tvAbout = null;
    target.tvExit = null;
    target.tvVersion = null;
  }
}
