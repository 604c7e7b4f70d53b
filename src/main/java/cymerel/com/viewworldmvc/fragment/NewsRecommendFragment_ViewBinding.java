/*
 * Connects the fragment's rvNewsContent field to the rv_news_content RecyclerView inside the given
 * view, and unbind later sets that field back to null.
 */
package cymerel.com.viewworldmvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class NewsRecommendFragment_ViewBinding implements Unbinder {
  private NewsRecommendFragment target;

  @UiThread
  public NewsRecommendFragment_ViewBinding(NewsRecommendFragment target, View source) {
    this.target = target;

    target.rvNewsContent = Utils.findRequiredViewAsType(source, R.id.rv_news_content, "field 'rvNewsContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsRecommendFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of clearing the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewsContent = null;
  }
}
