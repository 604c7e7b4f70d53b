/*
 * Binds the eight annotated view fields of MyInfoPeopleSettingActivity by id from a root view, and
 * nulls them again on unbind.
 */
package cymerel.com.viewworldmvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.view.CircleImageView;

public class MyInfoPeopleSettingActivity_ViewBinding implements Unbinder {
  private MyInfoPeopleSettingActivity target;

  @UiThread
  public MyInfoPeopleSettingActivity_ViewBinding(MyInfoPeopleSettingActivity target) {
    // This constructor searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoPeopleSettingActivity_ViewBinding(MyInfoPeopleSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of a different type, and
    // puts the quoted field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ciUserIcon = Utils.findRequiredViewAsType(source, R.id.ci_userIcon_peopleSetting_myInfo, "field 'ciUserIcon'", CircleImageView.class);
    target.llUserIcon = Utils.findRequiredViewAsType(source, R.id.ll_userIcon_peopleSetting_myInfo, "field 'llUserIcon'", LinearLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName_peopleSetting_myInfo, "field 'tvNickName'", TextView.class);
    target.llNickName = Utils.findRequiredViewAsType(source, R.id.ll_nickName_peopleSetting_myInfo, "field 'llNickName'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_peopleSetting_myInfo, "field 'ivBg'", ImageView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg_peopleSetting_myInfo, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoPeopleSettingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.ciUserIcon = null;
    target.llUserIcon = null;
    target.tvNickName = null;
    target.llNickName = null;
    target.ivBg = null;
    target.llBg = null;
  }
}
