/*
 * Binds MainGuideActivity's tvEnter field to the tv_enter view, looking it up under the given
 * source view or, by default, under the window's decor view. unbind clears the field.
 */
package cymerel.com.viewworldmvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class MainGuideActivity_ViewBinding implements Unbinder {
  private MainGuideActivity target;

  @UiThread
  public MainGuideActivity_ViewBinding(MainGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainGuideActivity_ViewBinding(MainGuideActivity target, View source) {
    this.target = target;

    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tvEnter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainGuideActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnter = null;
  }
}
