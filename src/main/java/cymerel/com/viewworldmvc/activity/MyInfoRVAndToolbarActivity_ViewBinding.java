/*
 * Looks up nine views of a MyInfoRVAndToolbarActivity by resource id, stores each in the
 * activity's matching field, and clears them all again in unbind. The one-argument constructor
 * searches the activity's decor view, and the two-argument one searches any root the caller
 * passes. Every lookup is required, so construction must come after the layout is inflated. A
 * missing id or a view of an unexpected class fails at once instead of leaving a null field.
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

public class MyInfoRVAndToolbarActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards is how a second unbind is detected.
   */
  private MyInfoRVAndToolbarActivity target;

  @UiThread
  public MyInfoRVAndToolbarActivity_ViewBinding(MyInfoRVAndToolbarActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoRVAndToolbarActivity_ViewBinding(MyInfoRVAndToolbarActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the id is missing or the view
    // has a different class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_text_toolbar, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_with_text, "field 'toolbar'", Toolbar.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_btn_text_toolbar, "field 'tvHelp'", TextView.class);
    target.rvCollection = Utils.findRequiredViewAsType(source, R.id.rv_collectionAndScreen_aty, "field 'rvCollection'", RecyclerView.class);
    target.llRvAndToolbar = Utils.findRequiredViewAsType(source, R.id.ll_rv_and_toolbar, "field 'llRvAndToolbar'", LinearLayout.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    target.tvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tvNoMessage'", TextView.class);
    target.ivNoMessage = Utils.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
    target.tvNoDetail = Utils.findRequiredViewAsType(source, R.id.tv_no_message_detail, "field 'tvNoDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoRVAndToolbarActivity target = this.target;
    // A repeated unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so from here on this binding no longer refers to the
    // activity.
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.tvHelp = null;
    target.rvCollection = null;
    target.llRvAndToolbar = null;
    target.llNoMessage = null;
    target.tvNoMessage = null;
    target.ivNoMessage = null;
    target.tvNoDetail = null;
  }
}
