/*
 * Fills the view fields of CityFunctionDetailActivity from its layout and clears them again on
 * unbind. Each required lookup is by id under a root view, which the one-argument constructor
 * takes from the activity window's decor view. unbind sets the same eleven fields to null and can
 * run only once.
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

public class CityFunctionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private CityFunctionDetailActivity target;

  @UiThread
  public CityFunctionDetailActivity_ViewBinding(CityFunctionDetailActivity target) {
    // The layout has to be in the window already, since every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityFunctionDetailActivity_ViewBinding(CityFunctionDetailActivity target, View source) {
    this.target = target;

    // Both header image views are bound because the activity switches between them by item type.
    // Each id must still be present, or the lookup throws an IllegalStateException naming the
    // field.
    target.ivTaotiePic = Utils.findRequiredViewAsType(source, R.id.iv_taotie_pic_function_detail, "field 'ivTaotiePic'", ImageView.class);
    target.ivDingjiPic = Utils.findRequiredViewAsType(source, R.id.iv_dingji_pic_function_detail, "field 'ivDingjiPic'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail_city_function_detail, "field 'tvDetail'", TextView.class);
    target.lineToolbar = Utils.findRequiredViewAsType(source, R.id.line_toolbar, "field 'lineToolbar'", ImageView.class);
    target.rvCityFunctionDetail = Utils.findRequiredViewAsType(source, R.id.rv_city_function_detail, "field 'rvCityFunctionDetail'", RecyclerView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom_city_function_detail, "field 'tvBottom'", TextView.class);
    target.llCityFunctionDetail = Utils.findRequiredViewAsType(source, R.id.ll_city_function_detail, "field 'llCityFunctionDetail'", LinearLayout.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    target.tvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tvNoMessage'", TextView.class);
    target.ivNoMessage = Utils.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityFunctionDetailActivity target = this.target;
    // A second call throws here, because the first call cleared target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null and must not be used.
    target.ivTaotiePic = null;
    target.ivDingjiPic = null;
    target.toolbar = null;
    target.tvDetail = null;
    target.lineToolbar = null;
    target.rvCityFunctionDetail = null;
    target.tvBottom = null;
    target.llCityFunctionDetail = null;
    target.llNoMessage = null;
    target.tvNoMessage = null;
    target.ivNoMessage = null;
  }
}
