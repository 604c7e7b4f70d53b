/*
 * Connects HomeCityChooseListsActivity's annotated view fields to views in its window and clears
 * them again. Each field is looked up by id and cast to its declared type. unbind nulls all nine
 * fields and the stored target, so a second unbind fails.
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

public class HomeCityChooseListsActivity_ViewBinding implements Unbinder {
  private HomeCityChooseListsActivity target;

  @UiThread
  public HomeCityChooseListsActivity_ViewBinding(HomeCityChooseListsActivity target) {
    // Delegates with the window's decor view as the root, so ids anywhere in the activity layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCityChooseListsActivity_ViewBinding(HomeCityChooseListsActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type; the quoted string is that name.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvToolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvLocationCity = Utils.findRequiredViewAsType(source, R.id.tv_locationCity_cityChoose_home, "field 'tvLocationCity'", TextView.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_cityChoose, "field 'rvCity'", RecyclerView.class);
    target.llCityChoose = Utils.findRequiredViewAsType(source, R.id.ll_city_choose, "field 'llCityChoose'", LinearLayout.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    target.tvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tvNoMessage'", TextView.class);
    target.ivNoMessage = Utils.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.text_data, "field 'tvData'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeCityChooseListsActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding holds no reference to the activity afterwards.
    this.target = null;

    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.tvLocationCity = null;
    target.rvCity = null;
    target.llCityChoose = null;
    target.llNoMessage = null;
    target.tvNoMessage = null;
    target.ivNoMessage = null;
    target.tvData = null;
  }
}
