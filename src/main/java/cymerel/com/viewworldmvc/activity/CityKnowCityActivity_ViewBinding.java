/*
 * Looks up each view field of CityKnowCityActivity by its layout id and assigns it, then clears
 * them all again in unbind. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set; the two-argument constructor searches any root it
 * is given. Construction and unbind form a pair: after unbind the binding holds no target and
 * cannot be used again.
 */
package cymerel.com.viewworldmvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class CityKnowCityActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private CityKnowCityActivity target;

  @UiThread
  public CityKnowCityActivity_ViewBinding(CityKnowCityActivity target) {
    // The whole window hierarchy is the search root, so every id below must exist somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityKnowCityActivity_ViewBinding(CityKnowCityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
    // missing, and the cast fails if the view has another type, so a layout change that drops or
    // retypes any of these ids breaks construction.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic_city_know, "field 'ivPic'", ImageView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce_city_know, "field 'tvIntroduce'", TextView.class);
    target.tvOneWeather = Utils.findRequiredViewAsType(source, R.id.tv_one_weather_city_know, "field 'tvOneWeather'", TextView.class);
    target.tvTwoWeather = Utils.findRequiredViewAsType(source, R.id.tv_two_weather_city_know, "field 'tvTwoWeather'", TextView.class);
    target.tvThreeWeather = Utils.findRequiredViewAsType(source, R.id.tv_three_weather_city_know, "field 'tvThreeWeather'", TextView.class);
    target.tvFourWeather = Utils.findRequiredViewAsType(source, R.id.tv_four_weather_city_know, "field 'tvFourWeather'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_city_know, "field 'tvTime'", TextView.class);
    target.tvWear = Utils.findRequiredViewAsType(source, R.id.tv_wear_city_know, "field 'tvWear'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language_city_know, "field 'tvLanguage'", TextView.class);
    target.tvEnvironment = Utils.findRequiredViewAsType(source, R.id.tv_environment_city_know, "field 'tvEnvironment'", TextView.class);
    target.ivPicEnvironment = Utils.findRequiredViewAsType(source, R.id.iv_pic_environment_city_know, "field 'ivPicEnvironment'", ImageView.class);
    target.llCityKnow = Utils.findRequiredViewAsType(source, R.id.ll_city_know, "field 'llCityKnow'", LinearLayout.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    target.ivNoMessage = Utils.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
    target.tvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tvNoMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityKnowCityActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the activity with no references to the views it was bound to.
    target.tvTitle = null;
    target.toolbar = null;
    target.ivPic = null;
    target.tvIntroduce = null;
    target.tvOneWeather = null;
    target.tvTwoWeather = null;
    target.tvThreeWeather = null;
    target.tvFourWeather = null;
    target.tvTime = null;
    target.tvWear = null;
    target.tvLanguage = null;
    target.tvEnvironment = null;
    target.ivPicEnvironment = null;
    target.llCityKnow = null;
    target.llNoMessage = null;
    target.ivNoMessage = null;
    target.tvNoMessage = null;
  }
}
