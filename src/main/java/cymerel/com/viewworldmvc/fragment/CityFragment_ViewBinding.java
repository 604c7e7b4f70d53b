/*
 * Connects CityFragment's twelve view fields to the views with matching ids inside the source
 * layout, and clears them again on unbind. The constructor looks up each view by id, checks its
 * type, and keeps the fragment in target; unbind treats a null target as the sign that it has
 * already run.
 */
package cymerel.com.viewworldmvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class CityFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private CityFragment target;

  @UiThread
  public CityFragment_ViewBinding(CityFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has a different type, so the layout must contain all twelve ids.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic_city, "field 'ivPic'", ImageView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_cityName_city, "field 'tvCityName'", TextView.class);
    target.tvCityNamePinyin = Utils.findRequiredViewAsType(source, R.id.tv_cityName_pinyin_city, "field 'tvCityNamePinyin'", TextView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather_city, "field 'tvWeather'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature_city, "field 'tvTemperature'", TextView.class);
    target.ivTaotie = Utils.findRequiredViewAsType(source, R.id.iv_taotie_city, "field 'ivTaotie'", ImageView.class);
    target.ivDingji = Utils.findRequiredViewAsType(source, R.id.iv_dingji_city, "field 'ivDingji'", ImageView.class);
    target.ivMusic = Utils.findRequiredViewAsType(source, R.id.iv_music_city, "field 'ivMusic'", ImageView.class);
    target.ivChat = Utils.findRequiredViewAsType(source, R.id.iv_chat_city, "field 'ivChat'", ImageView.class);
    target.vpLocality = Utils.findRequiredViewAsType(source, R.id.vp_locality_city, "field 'vpLocality'", ViewPager.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more_city, "field 'tvMore'", TextView.class);
    target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tv_know_city, "field 'tvKnow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer refers to any of the bound views.
    target.ivPic = null;
    target.tvCityName = null;
    target.tvCityNamePinyin = null;
    target.tvWeather = null;
    target.tvTemperature = null;
    target.ivTaotie = null;
    target.ivDingji = null;
    target.ivMusic = null;
    target.ivChat = null;
    target.vpLocality = null;
    target.tvMore = null;
    target.tvKnow = null;
  }
}
