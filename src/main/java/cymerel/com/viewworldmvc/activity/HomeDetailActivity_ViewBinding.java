/*
 * Connects HomeDetailActivity's annotated view fields to views found under a root view, and clears
 * them later. Construction looks up all thirty-one fields by id and casts each view to the field's
 * declared type. unbind drops the stored target and then sets the same fields back to null. The
 * fields are assigned directly on the activity, so they must stay reachable from this package.
 */
package cymerel.com.viewworldmvc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;

public class HomeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value marks a binding that has
   * already been cleared.
   */
  private HomeDetailActivity target;

  @UiThread
  public HomeDetailActivity_ViewBinding(HomeDetailActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity layout,
    // including the toolbar, are found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * With two arguments a caller can search under any root view, and every id below must exist
   * inside it.
   */
  @UiThread
  public HomeDetailActivity_ViewBinding(HomeDetailActivity target, View source) {
    this.target = target;

    // Lookups run in the listed order. The first missing id or mismatched type stops construction
    // with an error naming that field, and the fields after it are left unassigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_img_toolbar, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_with_img, "field 'toolbar'", Toolbar.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_btn_img_toolbar, "field 'ivShare'", ImageView.class);
    target.ivBgContent = Utils.findRequiredViewAsType(source, R.id.iv_bg_content_homeDetail, "field 'ivBgContent'", ImageView.class);
    target.ivVideoPlayContent = Utils.findRequiredViewAsType(source, R.id.iv_video_play_content_home_detail, "field 'ivVideoPlayContent'", ImageView.class);
    // The view at this id is cast to CheckBox, so the layout must declare that type there or
    // construction fails.
    target.cbInteresting = Utils.findRequiredViewAsType(source, R.id.cb_interseting_content_home_detail, "field 'cbInteresting'", CheckBox.class);
    target.tvTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_time_content_home_detail, "field 'tvTimeContent'", TextView.class);
    target.tvLocationContent = Utils.findRequiredViewAsType(source, R.id.tv_location_content_home_detail, "field 'tvLocationContent'", TextView.class);
    target.tvDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_detail_content_home_detail, "field 'tvDetailContent'", TextView.class);
    target.tvPhoneContent = Utils.findRequiredViewAsType(source, R.id.tv_phone_content_home_detail, "field 'tvPhoneContent'", TextView.class);
    target.llLocationContent = Utils.findRequiredViewAsType(source, R.id.ll_location_content_home_detail, "field 'llLocationContent'", LinearLayout.class);
    target.llDetailContent = Utils.findRequiredViewAsType(source, R.id.ll_detail_content_home_detail, "field 'llDetailContent'", LinearLayout.class);
    target.llPhoneContent = Utils.findRequiredViewAsType(source, R.id.ll_phone_content_home_detail, "field 'llPhoneContent'", LinearLayout.class);
    target.tvDetailFeature = Utils.findRequiredViewAsType(source, R.id.tv_detail_feature_home_detail, "field 'tvDetailFeature'", TextView.class);
    target.tvCommentfeature = Utils.findRequiredViewAsType(source, R.id.tv_comment_feature_home_detail, "field 'tvCommentfeature'", TextView.class);
    target.ivOneFeature = Utils.findRequiredViewAsType(source, R.id.iv_one_feature_home_detail, "field 'ivOneFeature'", ImageView.class);
    target.ivTwoFeature = Utils.findRequiredViewAsType(source, R.id.iv_two_feature_home_detail, "field 'ivTwoFeature'", ImageView.class);
    target.ivThreeFeature = Utils.findRequiredViewAsType(source, R.id.iv_three_feature_home_detail, "field 'ivThreeFeature'", ImageView.class);
    target.ivFourFeature = Utils.findRequiredViewAsType(source, R.id.iv_four_feature_home_detail, "field 'ivFourFeature'", ImageView.class);
    target.ivFiveFeature = Utils.findRequiredViewAsType(source, R.id.iv_five_feature_home_detail, "field 'ivFiveFeature'", ImageView.class);
    // Both lists are bound as RecyclerView, so changing either id to another widget type in the
    // layout needs a matching change to the field.
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail_home_detail, "field 'rvDetail'", RecyclerView.class);
    target.rvDiscount = Utils.findRequiredViewAsType(source, R.id.rv_discount_home_detail, "field 'rvDiscount'", RecyclerView.class);
    // The scroll container and the row inside it have separate ids and are bound as two fields.
    target.horAbout = Utils.findRequiredViewAsType(source, R.id.hor_about_home_detail, "field 'horAbout'", HorizontalScrollView.class);
    target.llAboutItem = Utils.findRequiredViewAsType(source, R.id.ll_about_home_detail_item, "field 'llAboutItem'", LinearLayout.class);
    target.llDiscountAll = Utils.findRequiredViewAsType(source, R.id.ll_disCount_home_detail_all, "field 'llDiscountAll'", LinearLayout.class);
    target.llAboutAll = Utils.findRequiredViewAsType(source, R.id.ll_about_home_detail_all, "field 'llAboutAll'", LinearLayout.class);
    target.llDetailAll = Utils.findRequiredViewAsType(source, R.id.ll_detail_home_detail_all, "field 'llDetailAll'", LinearLayout.class);
    target.llHomeDetail = Utils.findRequiredViewAsType(source, R.id.ll_home_detail, "field 'llHomeDetail'", LinearLayout.class);
    // The city picker binds these same three no-message ids, so both screens depend on that error
    // view keeping its ids.
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    target.tvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_message, "field 'tvNoMessage'", TextView.class);
    target.ivNoMessage = Utils.findRequiredViewAsType(source, R.id.iv_no_message, "field 'ivNoMessage'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeDetailActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind is detected by the target check
    // alone.
    this.target = null;

    // Every field bound in the constructor is set back to null here, so a field added there must
    // also be cleared here.
    target.tvTitle = null;
    target.toolbar = null;
    target.ivShare = null;
    target.ivBgContent = null;
    target.ivVideoPlayContent = null;
    target.cbInteresting = null;
    target.tvTimeContent = null;
    target.tvLocationContent = null;
    target.tvDetailContent = null;
    target.tvPhoneContent = null;
    target.llLocationContent = null;
    target.llDetailContent = null;
    target.llPhoneContent = null;
    target.tvDetailFeature = null;
    target.tvCommentfeature = null;
    target.ivOneFeature = null;
    target.ivTwoFeature = null;
    target.ivThreeFeature = null;
    target.ivFourFeature = null;
    target.ivFiveFeature = null;
    target.rvDetail = null;
    target.rvDiscount = null;
    target.horAbout = null;
    target.llAboutItem = null;
    target.llDiscountAll = null;
    target.llAboutAll = null;
    target.llDetailAll = null;
    target.llHomeDetail = null;
    target.llNoMessage = null;
    target.tvNoMessage = null;
    target.ivNoMessage = null;
  }
}
