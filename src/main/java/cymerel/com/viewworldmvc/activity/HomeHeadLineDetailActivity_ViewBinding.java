/*
 * Connects the activity's ten view fields to views looked up by resource id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as that
 * root, so the activity's layout must already be set. Each lookup fails at bind time if the id is
 * absent or the view has another type. The field name in the message string tells which lookup
 * failed.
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

public class HomeHeadLineDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can clear the fields; null once unbinding has happened.
   */
  private HomeHeadLineDetailActivity target;

  @UiThread
  public HomeHeadLineDetailActivity_ViewBinding(HomeHeadLineDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeHeadLineDetailActivity_ViewBinding(HomeHeadLineDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name_headLine, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_headLine, "field 'tvTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type_headLine, "field 'tvType'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_headLine, "field 'rvContent'", RecyclerView.class);
    target.llHeadline = Utils.findRequiredViewAsType(source, R.id.ll_headline, "field 'llHeadline'", LinearLayout.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    target.tvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tvNoMessage'", TextView.class);
    target.ivNoMessage = Utils.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeadLineDetailActivity target = this.target;
    // A second unbind throws, which makes double unbinding show up at once instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // activity alive.
    this.target = null;

    // Every field set in the constructor is reset here; a field added to one list has to be added
    // to the other.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvType = null;
    target.rvContent = null;
    target.llHeadline = null;
    target.llNoMessage = null;
    target.tvNoMessage = null;
    target.ivNoMessage = null;
  }
}
