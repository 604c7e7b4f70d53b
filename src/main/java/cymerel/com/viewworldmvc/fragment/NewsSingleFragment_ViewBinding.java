/*
 * Connects the single-news fragment's toolbar, toolbar title and content RecyclerView to its
 * fields by searching the view passed in, and unbind() nulls them.
 */
package cymerel.com.viewworldmvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class NewsSingleFragment_ViewBinding implements Unbinder {
  private NewsSingleFragment target;

  @UiThread
  public NewsSingleFragment_ViewBinding(NewsSingleFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or holds another type, so a layout change shows up
    // here, at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content_news_single, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSingleFragment target = this.target;
    // Throws on a second unbind(), since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.rvContent = null;
  }
}
