/*
 * Connects NewsFragment's toolbar title and four tab images to views in its layout by id. Each
 * lookup fails with an error naming the field when the view is missing or has another type. unbind
 * nulls the same five fields and may be called only once.
 */
package cymerel.com.viewworldmvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tvTitle'", TextView.class);
    target.ivToday = Utils.findRequiredViewAsType(source, R.id.iv_today_news, "field 'ivToday'", ImageView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend_news, "field 'ivRecommend'", ImageView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location_news, "field 'ivLocation'", ImageView.class);
    target.ivSide = Utils.findRequiredViewAsType(source, R.id.iv_side_news, "field 'ivSide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivToday = null;
    target.ivRecommend = null;
    target.ivLocation = null;
    target.ivSide = null;
  }
}
