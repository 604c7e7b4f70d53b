/*
 * Connects MyinfoFragment's twelve @BindView fields to the views of its inflated layout, and later
 * releases them. The constructor finds each view by its id in the source view and casts it to the
 * field's declared type. unbind sets the same twelve fields to null and may be called only once
 * per binding.
 */
package cymerel.com.viewworldmvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.view.CircleImageView;

public class MyinfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private MyinfoFragment target;

  @UiThread
  public MyinfoFragment_ViewBinding(MyinfoFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the id is not found in the
    // layout or the view has a different type, so a layout change surfaces here and not as a later
    // null.
    target.llPeople = Utils.findRequiredViewAsType(source, R.id.ll_people_myInfo, "field 'llPeople'", LinearLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg_myInfo, "field 'ivBg'", ImageView.class);
    // The avatar view is cast to the custom CircleImageView, so the layout must declare that type
    // for this id.
    target.ciPeoplePic = Utils.findRequiredViewAsType(source, R.id.ci_people_pic_myInfo, "field 'ciPeoplePic'", CircleImageView.class);
    target.tvPeopleName = Utils.findRequiredViewAsType(source, R.id.tv_people_name_myInfo, "field 'tvPeopleName'", TextView.class);
    target.tvPeopleDetail = Utils.findRequiredViewAsType(source, R.id.tv_people_detail_myInfo, "field 'tvPeopleDetail'", TextView.class);
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book_myInfo, "field 'ivBook'", ImageView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment_myInfo, "field 'ivComment'", ImageView.class);
    target.ivReply = Utils.findRequiredViewAsType(source, R.id.iv_reply_myInfo, "field 'ivReply'", ImageView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection_myInfo, "field 'ivCollection'", ImageView.class);
    target.tvSystemMessage = Utils.findRequiredViewAsType(source, R.id.tv_system_message_myInfo, "field 'tvSystemMessage'", TextView.class);
    target.tvSystemSetting = Utils.findRequiredViewAsType(source, R.id.tv_system_setting_myInfo, "field 'tvSystemSetting'", TextView.class);
    target.tvSystemFeedBack = Utils.findRequiredViewAsType(source, R.id.tv_system_feedBack_myInfo, "field 'tvSystemFeedBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyinfoFragment target = this.target;
    // The field is copied into a local before being cleared, so a second call finds null and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the fragment holding no references to views from a layout that
    // is being torn down.
    target.llPeople = null;
    target.ivBg = null;
    target.ciPeoplePic = null;
    target.tvPeopleName = null;
    target.tvPeopleDetail = null;
    target.ivBook = null;
    target.ivComment = null;
    target.ivReply = null;
    target.ivCollection = null;
    target.tvSystemMessage = null;
    target.tvSystemSetting = null;
    target.tvSystemFeedBack = null;
  }
}
