/*
 * Attaches the welcome screen's one view to its field and clears it again; the one-argument
 * constructor searches the window's decor view.
 */
package cymerel.com.viewworldmvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class MainWelcomeActivity_ViewBinding implements Unbinder {
  private MainWelcomeActivity target;

  @UiThread
  public MainWelcomeActivity_ViewBinding(MainWelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainWelcomeActivity_ViewBinding(MainWelcomeActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the view with this id is absent or is of another type.
    target.llWelcome = Utils.findRequiredViewAsType(source, R.id.ll_welcome, "field 'llWelcome'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainWelcomeActivity target = this.target;
    // A second unbind call throws instead of clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWelcome = null;
  }
}
