/*
 * Sets the eight view fields of the ready-detail activity by looking them up by resource id under
 * a root view, and nulls them on unbind. With only the activity given, that root is the window's
 * decor view, so the content layout must be set before binding. A lookup fails right away if an id
 * is missing or the view is of another class, and the message names the field.
 */
package cymerel.com.viewworldmvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class HomeReadyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to know whether clearing has already
   * happened.
   */
  private HomeReadyDetailActivity target;

  @UiThread
  public HomeReadyDetailActivity_ViewBinding(HomeReadyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeReadyDetailActivity_ViewBinding(HomeReadyDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_ready_detail, "field 'toolbar'", Toolbar.class);
    target.tvReadyOne = Utils.findRequiredViewAsType(source, R.id.tv_readyOne_ready_detail, "field 'tvReadyOne'", TextView.class);
    target.tvReadyTwo = Utils.findRequiredViewAsType(source, R.id.tv_readyTwo_ready_detail, "field 'tvReadyTwo'", TextView.class);
    target.rvReadyOneDetail = Utils.findRequiredViewAsType(source, R.id.rv_readyOne_detail, "field 'rvReadyOneDetail'", RecyclerView.class);
    target.rvReadyTwoDetail = Utils.findRequiredViewAsType(source, R.id.rv_readyTwo_detail, "field 'rvReadyTwoDetail'", RecyclerView.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    target.ivNoMessage = Utils.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
    target.tvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tvNoMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeReadyDetailActivity target = this.target;
    // Calling unbind twice raises IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same eight fields set in the constructor are cleared, which lets the views be collected
    // after unbinding.
    target.toolbar = null;
    target.tvReadyOne = null;
    target.tvReadyTwo = null;
    target.rvReadyOneDetail = null;
    target.rvReadyTwoDetail = null;
    target.llNoMessage = null;
    target.ivNoMessage = null;
    target.tvNoMessage = null;
  }
}
