/*
 * Connects nineteen HomeFragment view fields to views looked up by id in the source layout, and
 * clears them on unbind. These include an AutoScrollViewPager banner, a HeadLineViewFlipper
 * headline, three RecyclerViews and the music controls. Binding happens once in the constructor,
 * which also stores the fragment. unbind reads and nulls that reference first, so calling it twice
 * throws.
 */
package cymerel.com.viewworldmvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import me.cysaria.widget.AutoScrollViewPager;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.view.HeadLineViewFlipper;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, and is null afterwards.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each field must exist in source with the stated type, or an exception naming the field is
    // thrown; the string argument is used only in that message.
    target.rbCityLocation = Utils.findRequiredViewAsType(source, R.id.rb_cityLocation_home, "field 'rbCityLocation'", RadioButton.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search_home, "field 'tvSearch'", TextView.class);
    target.ivEmail = Utils.findRequiredViewAsType(source, R.id.iv_email_home, "field 'ivEmail'", ImageView.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner_home, "field 'vpBanner'", AutoScrollViewPager.class);
    target.vfHeadline = Utils.findRequiredViewAsType(source, R.id.vf_headline_home, "field 'vfHeadline'", HeadLineViewFlipper.class);
    target.vpLocality = Utils.findRequiredViewAsType(source, R.id.vp_locality_home, "field 'vpLocality'", ViewPager.class);
    // The id for ivMoreReady ends in _detail rather than _home, but binding still needs it inside
    // this source view.
    target.ivMoreReady = Utils.findRequiredViewAsType(source, R.id.iv_more_ready_detail, "field 'ivMoreReady'", ImageView.class);
    target.rvReadyOne = Utils.findRequiredViewAsType(source, R.id.rv_ready_one_home, "field 'rvReadyOne'", RecyclerView.class);
    target.rvReadyTwo = Utils.findRequiredViewAsType(source, R.id.rv_ready_two_home, "field 'rvReadyTwo'", RecyclerView.class);
    target.tvReadyOne = Utils.findRequiredViewAsType(source, R.id.tv_ready_one_home, "field 'tvReadyOne'", TextView.class);
    target.tvReadyTwo = Utils.findRequiredViewAsType(source, R.id.tv_ready_two_home, "field 'tvReadyTwo'", TextView.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot_home, "field 'llHot'", LinearLayout.class);
    // The remaining fields make up the music panel: the song list, tvLrcMusic, the up, play and
    // next buttons, the singer picture and the count text.
    target.rvMusicSong = Utils.findRequiredViewAsType(source, R.id.rv_song_music_home, "field 'rvMusicSong'", RecyclerView.class);
    target.tvLrcMusic = Utils.findRequiredViewAsType(source, R.id.tv_lrc_music_home, "field 'tvLrcMusic'", TextView.class);
    target.ivUpMusic = Utils.findRequiredViewAsType(source, R.id.iv_up_music_home, "field 'ivUpMusic'", ImageView.class);
    target.ivPlayMusic = Utils.findRequiredViewAsType(source, R.id.iv_play_music_home, "field 'ivPlayMusic'", ImageView.class);
    target.ivNextMusic = Utils.findRequiredViewAsType(source, R.id.iv_next_music_home, "field 'ivNextMusic'", ImageView.class);
    target.sdvSingerMusic = Utils.findRequiredViewAsType(source, R.id.sdv_singer_music_home, "field 'sdvSingerMusic'", SimpleDraweeView.class);
    target.tvMusicCount = Utils.findRequiredViewAsType(source, R.id.tv_musicCount_music_home, "field 'tvMusicCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Copying target into a local first lets the check and the nulling below work on one reference
    // after this.target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset, so the fragment no longer refers to any bound view.
    target.rbCityLocation = null;
    target.tvSearch = null;
    target.ivEmail = null;
    target.vpBanner = null;
    target.vfHeadline = null;
    target.vpLocality = null;
    target.ivMoreReady = null;
    target.rvReadyOne = null;
    target.rvReadyTwo = null;
    target.tvReadyOne = null;
    target.tvReadyTwo = null;
    target.llHot = null;
    target.rvMusicSong = null;
    target.tvLrcMusic = null;
    target.ivUpMusic = null;
    target.ivPlayMusic = null;
    target.ivNextMusic = null;
    target.sdvSingerMusic = null;
    target.tvMusicCount = null;
  }
}
