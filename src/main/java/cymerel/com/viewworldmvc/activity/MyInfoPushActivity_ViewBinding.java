/*
 * Binds the five annotated view fields of MyInfoPushActivity by id from a root view, and nulls
 * them again on unbind.
 */
package cymerel.com.viewworldmvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class MyInfoPushActivity_ViewBinding implements Unbinder {
  private MyInfoPushActivity target;

  @UiThread
  public MyInfoPushActivity_ViewBinding(MyInfoPushActivity target) {
    // This constructor searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoPushActivity_ViewBinding(MyInfoPushActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cbNewActivity = Utils.findRequiredViewAsType(source, R.id.cb_newActivity_push_myInfo, "field 'cbNewActivity'", CheckBox.class);
    target.cbNewMessage = Utils.findRequiredViewAsType(source, R.id.cb_newMessage_push_myInfo, "field 'cbNewMessage'", CheckBox.class);
    target.cbNewHot = Utils.findRequiredViewAsType(source, R.id.cb_newHot_push_myInfo, "field 'cbNewHot'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoPushActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.cbNewActivity = null;
    target.cbNewMessage = null;
    target.cbNewHot = null;
  }
}
