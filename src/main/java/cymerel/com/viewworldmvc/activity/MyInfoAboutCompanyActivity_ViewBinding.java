/*
 * Attaches the about page's toolbar, its title text and the detail text to the activity's fields
 * by id, and unbind() detaches them. The constructor that takes only the activity searches its
 * decor view, so it has to run after the content view is set. unbind() works once and throws if
 * called again.
 */
package cymerel.com.viewworldmvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class MyInfoAboutCompanyActivity_ViewBinding implements Unbinder {
  private MyInfoAboutCompanyActivity target;

  @UiThread
  public MyInfoAboutCompanyActivity_ViewBinding(MyInfoAboutCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoAboutCompanyActivity_ViewBinding(MyInfoAboutCompanyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitle'", TextView.class);
    // The detail text has its own id, distinct from the shared toolbar title id.
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail_aboutCompany_myInfo, "field 'tvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoAboutCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvDetail = null;
  }
}
