/*
 * Wires the main screen's tab radio buttons into the activity: the constructor looks each one up
 * in the root view and assigns it, and unbind() nulls the fields again. The one-argument form
 * searches the decor view, so it must run after the content view is set.
 */
package cymerel.com.viewworldmvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

/**
 * Binds the five bottom tab buttons of MainActivity; unbind() clears them again.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not a RadioButton, makes construction throw at that lookup.
    target.rbHomeMain = Utils.findRequiredViewAsType(source, R.id.rb_home_main, "field 'rbHomeMain'", RadioButton.class);
    target.rbBookMain = Utils.findRequiredViewAsType(source, R.id.rb_book_main, "field 'rbBookMain'", RadioButton.class);
    target.rbCityMain = Utils.findRequiredViewAsType(source, R.id.rb_city_main, "field 'rbCityMain'", RadioButton.class);
    target.rbNewsMain = Utils.findRequiredViewAsType(source, R.id.rb_news_main, "field 'rbNewsMain'", RadioButton.class);
    target.rbMyInfoMain = Utils.findRequiredViewAsType(source, R.id.rb_myInfo_main, "field 'rbMyInfoMain'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared before the fields, so this guard allows only one unbind() per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbHomeMain = null;
    target.rbBookMain = null;
    target.rbCityMain = null;
    target.rbNewsMain = null;
    target.rbMyInfoMain = null;
  }
}
