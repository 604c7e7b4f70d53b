/*
 * Fills eight of the search activity's view fields from its view tree by id, and unbind() clears
 * the same eight. After that the fields stay null until a new binding is made.
 */
package cymerel.com.viewworldmvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

/**
 * Binds the search box, result list and empty-state panel of HomeSearchActivity by id.
 */
public class HomeSearchActivity_ViewBinding implements Unbinder {
  private HomeSearchActivity target;

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws at once if its id is missing or the view has another type, naming the
    // field in the message, instead of leaving a null for later.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    // The empty-state panel and its icon and two texts are bound as separate fields, so each child
    // can be changed without searching the panel.
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    target.ivNoMessage = Utils.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
    target.tvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tvNoMessage'", TextView.class);
    target.tvNoDetail = Utils.findRequiredViewAsType(source, R.id.tv_no_message_detail, "field 'tvNoDetail'", TextView.class);
    target.ivBackSearch = Utils.findRequiredViewAsType(source, R.id.iv_back_search, "field 'ivBackSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchActivity target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivSearch = null;
    target.rvSearch = null;
    target.llNoMessage = null;
    target.ivNoMessage = null;
    target.tvNoMessage = null;
    target.tvNoDetail = null;
    target.ivBackSearch = null;
  }
}
