/*
 * Connects NewsLocationFragment's rvNewsContent field to the RecyclerView with id rv_news_content
 * found under a root view, and disconnects it again. unbind sets the field to null and works once:
 * a second call throws IllegalStateException because target has already been cleared.
 */
package cymerel.com.viewworldmvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class NewsLocationFragment_ViewBinding implements Unbinder {
  private NewsLocationFragment target;

  @UiThread
  public NewsLocationFragment_ViewBinding(NewsLocationFragment target, View source) {
    this.target = target;

    target.rvNewsContent = Utils.findRequiredViewAsType(source, R.id.rv_news_content, "field 'rvNewsContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsLocationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewsContent = null;
  }
}
