/*
 * Binds the eight view fields of CityMoreScenicActivity to views found by id and releases them
 * again in unbind. The one-argument constructor searches the window's decor view, so the
 * activity's layout must already be inflated. Each lookup throws IllegalStateException if its id
 * is absent or the view has another type.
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

public class CityMoreScenicActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CityMoreScenicActivity target;

  @UiThread
  public CityMoreScenicActivity_ViewBinding(CityMoreScenicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityMoreScenicActivity_ViewBinding(CityMoreScenicActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_cityName_city_more, "field 'tvCityName'", TextView.class);
    // The RecyclerView is only found here; loadAllData sets its layout manager and adapter later.
    target.rvCityMore = Utils.findRequiredViewAsType(source, R.id.rv_city_more, "field 'rvCityMore'", RecyclerView.class);
    target.llCityMore = Utils.findRequiredViewAsType(source, R.id.ll_city_more, "field 'llCityMore'", LinearLayout.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    target.ivNoMessage = Utils.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
    target.tvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tvNoMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityMoreScenicActivity target = this.target;
    // Makes unbind single-use: the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound, leaving the activity holding no
    // bound views.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvCityName = null;
    target.rvCityMore = null;
    target.llCityMore = null;
    target.llNoMessage = null;
    target.ivNoMessage = null;
    target.tvNoMessage = null;
  }
}
