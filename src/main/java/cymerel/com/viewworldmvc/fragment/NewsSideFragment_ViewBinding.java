/*
 * Connects NewsSideFragment's rvNewsContent field to the RecyclerView with id rv_news_content
 * under a root view. unbind sets the field to null and may run only once: a second call finds
 * target already null and throws IllegalStateException.
 */
package cymerel.com.viewworldmvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class NewsSideFragment_ViewBinding implements Unbinder {
  private NewsSideFragment target;

  @UiThread
  public NewsSideFragment_ViewBinding(NewsSideFragment target, View source) {
    this.target = target;

    target.rvNewsContent = Utils.findRequiredViewAsType(source, R.id.rv_news_content, "field 'rvNewsContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNewsContent = null;
  }
}
