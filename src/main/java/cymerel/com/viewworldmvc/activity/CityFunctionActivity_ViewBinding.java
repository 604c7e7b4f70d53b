/*
 * Connects a CityFunctionActivity to the views of its layout. The constructor looks up each view
 * by id under a root view and stores it in the matching activity field, and unbind later sets
 * those same fields to null. The single-argument constructor uses the activity window's decor view
 * as that root, so the layout must already be set on the window. The instance holds the activity
 * until unbind runs, and unbind may run only once.
 */
package cymerel.com.viewworldmvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.view.CircleImageView;

public class CityFunctionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private CityFunctionActivity target;

  @UiThread
  public CityFunctionActivity_ViewBinding(CityFunctionActivity target) {
    // Delegates with the decor view as the root, so lookups search the whole window content,
    // including the toolbar views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityFunctionActivity_ViewBinding(CityFunctionActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent from
    // the layout. It also fails if the view is not of the given class, so every id here must exist
    // in the layout with a matching type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lineToolbar = Utils.findRequiredViewAsType(source, R.id.line_toolbar, "field 'lineToolbar'", ImageView.class);
    target.rvCityFunction = Utils.findRequiredViewAsType(source, R.id.rv_city_function, "field 'rvCityFunction'", RecyclerView.class);
    target.llMusic = Utils.findRequiredViewAsType(source, R.id.ll_music_city_function, "field 'llMusic'", LinearLayout.class);
    target.ivPicMusic = Utils.findRequiredViewAsType(source, R.id.iv_pic_music_city_function, "field 'ivPicMusic'", ImageView.class);
    target.ivBgMusic = Utils.findRequiredViewAsType(source, R.id.iv_bg_music_city_function, "field 'ivBgMusic'", ImageView.class);
    target.rvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music_city_function, "field 'rvMusic'", RecyclerView.class);
    target.seekBarMusic = Utils.findRequiredViewAsType(source, R.id.seekBar_music_city_function, "field 'seekBarMusic'", SeekBar.class);
    target.ciSingerMusic = Utils.findRequiredViewAsType(source, R.id.ci_singer_music_city_function, "field 'ciSingerMusic'", CircleImageView.class);
    target.tvNameMusic = Utils.findRequiredViewAsType(source, R.id.tv_name_music_city_function, "field 'tvNameMusic'", TextView.class);
    target.tvSingerMusic = Utils.findRequiredViewAsType(source, R.id.tv_singer_music_city_function, "field 'tvSingerMusic'", TextView.class);
    target.ivPlayMusic = Utils.findRequiredViewAsType(source, R.id.iv_play_music_city_function, "field 'ivPlayMusic'", ImageView.class);
    target.ivNextMusic = Utils.findRequiredViewAsType(source, R.id.iv_next_music_city_function, "field 'ivNextMusic'", ImageView.class);
    target.llCityFunction = Utils.findRequiredViewAsType(source, R.id.ll_city_function, "field 'llCityFunction'", LinearLayout.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    target.tvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tvNoMessage'", TextView.class);
    target.ivNoMessage = Utils.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityFunctionActivity target = this.target;
    // A second call finds target null and throws, so unbind cannot safely be called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    // Setting each field to null drops the activity's references to its views; after this the
    // activity must not touch these fields.
    target.tvTitle = null;
    target.toolbar = null;
    target.lineToolbar = null;
    target.rvCityFunction = null;
    target.llMusic = null;
    target.ivPicMusic = null;
    target.ivBgMusic = null;
    target.rvMusic = null;
    target.seekBarMusic = null;
    target.ciSingerMusic = null;
    target.tvNameMusic = null;
    target.tvSingerMusic = null;
    target.ivPlayMusic = null;
    target.ivNextMusic = null;
    target.llCityFunction = null;
    target.llNoMessage = null;
    target.tvNoMessage = null;
    target.ivNoMessage = null;
  }
}
