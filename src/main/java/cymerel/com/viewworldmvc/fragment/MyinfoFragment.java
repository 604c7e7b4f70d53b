/*
 * Shows the "my info" tab: a header with the user's avatar, name, detail line and background, and
 * a set of entries that open other screens or show a short toast. Each time the fragment resumes,
 * showImgMessage rebuilds the login session's user from the SP_User preferences when a non-empty
 * pwd is stored there, then showUserMessage fills the header from that session. Picture files are
 * looked up under PICFILETOP, in the USERICON or USERBG folder, named by the user's pwd value plus
 * ".jpg". One click listener serves every entry and dispatches on the clicked view's id.
 */
package cymerel.com.viewworldmvc.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.io.File;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.activity.MyInfoFeedBackActivity;
import cymerel.com.viewworldmvc.activity.MyInfoLoginActivity;
import cymerel.com.viewworldmvc.activity.MyInfoPeopleSettingActivity;
import cymerel.com.viewworldmvc.activity.MyInfoRVAndToolbarActivity;
import cymerel.com.viewworldmvc.activity.MyInfoSettingActivity;
import cymerel.com.viewworldmvc.base.BaseFragment;
import cymerel.com.viewworldmvc.bean.myinfo.UserBean;
import cymerel.com.viewworldmvc.user.LoginSession;
import cymerel.com.viewworldmvc.util.ToastUtil;
import cymerel.com.viewworldmvc.util.UserLoginUtil;
import cymerel.com.viewworldmvc.view.CircleImageView;

public class MyinfoFragment extends BaseFragment {
    /**
     * Both folder names begin with a slash, so plain concatenation gives paths such as PICFILETOP
     * + "/userIcon/" + pwd + ".jpg".
     */
    public static final String USERBG = "/userBG";
    public static final String USERICON = "/userIcon";
    /**
     * Computed once when the class loads, from the external storage root followed by "/viewWorld".
     */
    public static final String PICFILETOP = Environment.getExternalStorageDirectory() + "/viewWorld"; // 照片文件
    @BindView(R.id.ll_people_myInfo) LinearLayout llPeople;
    @BindView(R.id.iv_bg_myInfo) ImageView ivBg;
    @BindView(R.id.ci_people_pic_myInfo) CircleImageView ciPeoplePic;
    @BindView(R.id.tv_people_name_myInfo) TextView tvPeopleName;
    @BindView(R.id.tv_people_detail_myInfo) TextView tvPeopleDetail;
    @BindView(R.id.iv_book_myInfo) ImageView ivBook;
    @BindView(R.id.iv_comment_myInfo) ImageView ivComment;
    @BindView(R.id.iv_reply_myInfo) ImageView ivReply;
    @BindView(R.id.iv_collection_myInfo) ImageView ivCollection;
    @BindView(R.id.tv_system_message_myInfo) TextView tvSystemMessage;
    @BindView(R.id.tv_system_setting_myInfo) TextView tvSystemSetting;
    @BindView(R.id.tv_system_feedBack_myInfo) TextView tvSystemFeedBack;
    /**
     * Reassigned on each refresh: showImgMessage points it at the SP_User file, and the
     * phone-login branch of showUserMessage repoints it at a file named by the pwd, so it no
     * longer refers to SP_User until the next showImgMessage call.
     */
    private SharedPreferences sp;

    /**
     * Rebuilt on every logged-in refresh and read only within showUserMessage.
     */
    private File userBGFile = null;
    /**
     * Attached to all eight entries in onClickEvent; an id that matches no case does nothing.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_people_myInfo:// 登录用户
                    // The login state is read at click time, so a user who has just logged in goes
                    // to profile settings instead of the login screen.
                    if (UserLoginUtil.isLogin()) {// 有没有登录过分别提示输入手机号和用户详细资料
                        Intent peopleIntent = new Intent(getActivity(), MyInfoPeopleSettingActivity.class);
                        startActivity(peopleIntent);
                    } else {
                        Intent loginIntent = new Intent(getActivity(), MyInfoLoginActivity.class);
                        startActivity(loginIntent);
                    }
                    break;
                // The book, comment and reply entries only show the same toast.
                case R.id.iv_book_myInfo:
                    ToastUtil.showShort(getContext(), "敬请期待~");
                    break;
                case R.id.iv_comment_myInfo:
                    ToastUtil.showShort(getContext(), "敬请期待~");
                    break;
                case R.id.iv_reply_myInfo:
                    ToastUtil.showShort(getContext(), "敬请期待~");
                    break;
                case R.id.iv_collection_myInfo:
                    Intent collectionIntent = new Intent(getActivity(), MyInfoRVAndToolbarActivity.class);
                    // The collection and message entries open the same activity; the value under
                    // the intent_type key, "collection" or "message", is what tells them apart.
                    collectionIntent.putExtra(getString(R.string.intent_type), "collection");
                    startActivity(collectionIntent);
                    break;
                case R.id.tv_system_message_myInfo:
                    Intent messageIntent = new Intent(getActivity(), MyInfoRVAndToolbarActivity.class);
                    messageIntent.putExtra(getString(R.string.intent_type), "message");
                    startActivity(messageIntent);
                    break;
                case R.id.tv_system_setting_myInfo:
                    Intent settingIntent = new Intent(getActivity(), MyInfoSettingActivity.class);
                    startActivity(settingIntent);
                    break;
                case R.id.tv_system_feedBack_myInfo:
                    Intent feedBackIntent = new Intent(getActivity(), MyInfoFeedBackActivity.class);
                    startActivity(feedBackIntent);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myinfo;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadView() {
        // Setting the listeners needs the bound view fields, so this must run after binding has
        // filled them.
        onClickEvent();
    }

    private void onClickEvent() {
        llPeople.setOnClickListener(listener);
        ivBook.setOnClickListener(listener);
        ivComment.setOnClickListener(listener);
        ivReply.setOnClickListener(listener);
        ivCollection.setOnClickListener(listener);
        tvSystemMessage.setOnClickListener(listener);
        tvSystemSetting.setOnClickListener(listener);
        tvSystemFeedBack.setOnClickListener(listener);
    }

    @Override
    public void onResume() {
        // Refreshing here means changes made in the login or settings screens show as soon as the
        // user returns to this tab.
        super.onResume();
        showImgMessage();
    }

    /**
     * 页面改变后的数据显示
     */
    private void showImgMessage() {
        sp = getActivity().getSharedPreferences(getString(R.string.SP_User), Context.MODE_PRIVATE);
        // A missing key reads as the default "", so the session is replaced only when a non-empty
        // pwd is stored; otherwise the session is left as it was and the header is still redrawn
        // from it.
        if (!sp.getString(getString(R.string.sp_pwd), "").equals("")) { // sp不为空
            UserBean userBean = new UserBean(); // 直接赋给loginSession
            // Each field is read with a null default, so a missing psw or loginCode key leaves
            // that field null.
            userBean.setPwd(sp.getString(getString(R.string.sp_pwd), null));
            userBean.setPsw(sp.getString(getString(R.string.sp_psw), null));
            userBean.setLoginCode(sp.getString(getString(R.string.sp_loginCode), null));
            LoginSession.getLoginSession().setUserBean(userBean);
        }
        showUserMessage();
    }

    /**
     * Fills the header from the session. Name, icon, background and detail are cleared first so
     * that a branch which sets nothing does not leave an earlier user's values showing, and a
     * picture file replaced at the same path is read again.
     */
    private void showUserMessage() {
        if (UserLoginUtil.isLogin()) {// 已经登录
            tvPeopleName.setText(null);
            ciPeoplePic.setImageURI(null);
            ivBg.setImageURI(null);
            tvPeopleDetail.setText(null);
            // In this branch sp still refers to the SP_User file, so the avatar URL under
            // sp_picUrl, which Glide loads, and the nickname both come from there.
            if (LoginSession.getLoginSession().getUserBean().getLoginCode().equals("tired")) {// 第三方登录
                Glide.with(getContext()).load(sp.getString(getString(R.string.sp_picUrl), null)).into(ciPeoplePic);
                tvPeopleName.setText(sp.getString(getString(R.string.sp_nickName), null));
            } else if (LoginSession.getLoginSession().getUserBean().getLoginCode().equals("phone")) {// 手机号登录
                // With pwd "abc" the icon path is PICFILETOP + "/userIcon/abc.jpg"; if that file
                // is absent the default avatar drawable is shown.
                File userIconFile = new File(PICFILETOP + USERICON + "/" + LoginSession.getLoginSession().getUserBean().getPwd() + ".jpg");
                if (userIconFile.exists()) {
                    ciPeoplePic.setImageURI(Uri.fromFile(userIconFile));
                } else {
                    ciPeoplePic.setImageResource(R.drawable.people_icon_myinfo);
                }

                // 昵称
                sp = getActivity().getSharedPreferences(LoginSession.getLoginSession().getUserBean().getPwd(), Context.MODE_PRIVATE);
                // The nickname is read from the preferences file named by the pwd; when it is
                // empty or missing, the pwd itself is shown as the name.
                if (sp != null) { // 从登录集合读出相关信息
                    if (sp.getString(getString(R.string.sp_nickName), "").length() != 0) {
                        tvPeopleName.setText(sp.getString(getString(R.string.sp_nickName), ""));
                    } else {
                        tvPeopleName.setText(LoginSession.getLoginSession().getUserBean().getPwd());
                    }
                } else {
                    tvPeopleName.setText(LoginSession.getLoginSession().getUserBean().getPwd());
                }
            }
            // 背景图片显示
            userBGFile = new File(PICFILETOP + USERBG + "/" + LoginSession.getLoginSession().getUserBean().getPwd() + ".jpg");
            // The background path is built for every logged-in user, whatever the login code,
            // under USERBG with the same pwd-based name; without the file the default background
            // is used.
            if (userBGFile.exists()) {
                ivBg.setImageURI(Uri.fromFile(userBGFile));
            } else {
                ivBg.setImageResource(R.drawable.myinfo_bg);
            }
            // FIT_XY stretches the picture to fill the view, ignoring its aspect ratio; it is set
            // only on the logged-in path.
            ivBg.setScaleType(ImageView.ScaleType.FIT_XY);
            tvPeopleDetail.setText("个人信息");
        } else {
            // Logged out: default avatar and background, with prompts to log in.
            ciPeoplePic.setImageResource(R.drawable.people_icon_myinfo);
            tvPeopleName.setText("点此登录");
            tvPeopleDetail.setText("登录查看更多内容");
            ivBg.setImageResource(R.drawable.myinfo_bg);
        }
        // Runs on both paths; the four arguments are start, top, end and bottom drawables, with 0
        // meaning none, so only a trailing arrow is shown.
        tvPeopleDetail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.more_detail_gray, 0);

    }
}
