/*
 * Finds the ten view fields of CityScenicDetailActivity by layout id and assigns them, then nulls
 * them in unbind. The single-argument constructor searches the window's decor view, so it must run
 * after the activity's content view is set. Binding and unbinding pair up once: after unbind the
 * target is gone, and a second call throws.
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

public class CityScenicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private CityScenicDetailActivity target;

  @UiThread
  public CityScenicDetailActivity_ViewBinding(CityScenicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityScenicDetailActivity_ViewBinding(CityScenicDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with IllegalStateException naming the quoted field when the id is missing
    // or the view has a different type, so every id here must stay in the activity's layout with
    // the same view type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPicScenic = Utils.findRequiredViewAsType(source, R.id.iv_pic_scenic_detail, "field 'ivPicScenic'", ImageView.class);
    target.tvDetailScenic = Utils.findRequiredViewAsType(source, R.id.tv_detail_scenic_detail, "field 'tvDetailScenic'", TextView.class);
    target.ivTitlePicScenic = Utils.findRequiredViewAsType(source, R.id.iv_title_pic_scenic_detail, "field 'ivTitlePicScenic'", ImageView.class);
    target.rvContentScenic = Utils.findRequiredViewAsType(source, R.id.rv_content_scenic_detail, "field 'rvContentScenic'", RecyclerView.class);
    target.llCityScenicDetail = Utils.findRequiredViewAsType(source, R.id.ll_city_scenic_detail, "field 'llCityScenicDetail'", LinearLayout.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    target.tvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tvNoMessage'", TextView.class);
    target.ivNoMessage = Utils.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityScenicDetailActivity target = this.target;
    // A repeated unbind is detected through the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds none of the views, including the RecyclerView and the three
    // image views.
    target.tvTitle = null;
    target.toolbar = null;
    target.ivPicScenic = null;
    target.tvDetailScenic = null;
    target.ivTitlePicScenic = null;
    target.rvContentScenic = null;
    target.llCityScenicDetail = null;
    target.llNoMessage = null;
    target.tvNoMessage = null;
    target.ivNoMessage = null;
  }
}
