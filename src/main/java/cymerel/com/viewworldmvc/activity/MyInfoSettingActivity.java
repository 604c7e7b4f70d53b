/*
 * Settings screen that shows the cache size and app version and routes taps on its rows through
 * one shared click listener. getLayoutId and loadView override BaseActivity hooks; loadView
 * initialises ShareSDK, then sets up the toolbar, and then the click handlers. The listener
 * branches on the clicked view's id to open the push or about screens, to confirm and clear the
 * cache, or to start a share. Its logout branch replaces the session's UserBean with an empty one
 * and blanks the stored credential entries in the SP_User preferences.
 */
package cymerel.com.viewworldmvc.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.ShareSDK;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.bean.myinfo.UserBean;
import cymerel.com.viewworldmvc.user.LoginSession;
import cymerel.com.viewworldmvc.util.CleanSPUtil;
import cymerel.com.viewworldmvc.util.GetVersion;
import cymerel.com.viewworldmvc.util.MobUtil;
import cymerel.com.viewworldmvc.util.UserLoginUtil;

public class MyInfoSettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitle;
    @BindView(R.id.ll_sp_setting_myInfo)
    LinearLayout llSp;
    @BindView(R.id.tv_sp_setting_myInfo)
    TextView tvSp;
    @BindView(R.id.tv_push_setting_myInfo)
    TextView tvPush;
    @BindView(R.id.tv_share_setting_myInfo)
    TextView tvShare;
    @BindView(R.id.tv_about_setting_myInfo)
    TextView tvAbout;
    @BindView(R.id.tv_exit_setting_myInfo)
    TextView tvExit;
    @BindView(R.id.tv_version_setting_myInfo)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_myinfo_setting;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        // Runs before initOnClickEvent attaches the share row's listener, so the SDK is set up
        // before any tap can reach MobUtil.share.
        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");//注册Share-SDK
        initToolbar();
        initOnClickEvent();
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The action bar's own title is hidden because the screen title is shown in tvTitle
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back_green_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("系统设置");
        // If the cache size cannot be read, only the stack trace is logged; tvSp keeps its layout
        // text and the screen still opens.
        try {
            tvSp.setText(CleanSPUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Prefixes the version name, so a version name of 1.2 is shown as v1.2.
        tvVersion.setText("v" + GetVersion.getVersionName(this));
    }

    private void initOnClickEvent() {
        llSp.setOnClickListener(listener);
        tvPush.setOnClickListener(listener);
        tvShare.setOnClickListener(listener);
        tvAbout.setOnClickListener(listener);
        // The logout row appears only while a user is logged in. Its listener is attached in both
        // cases, but a GONE view cannot be tapped.
        if (UserLoginUtil.isLogin()) {
            tvExit.setVisibility(View.VISIBLE);
        } else {
            tvExit.setVisibility(View.GONE);
        }
        tvExit.setOnClickListener(listener);
    }

    /**
     * Created as a field initialiser, so it already exists when loadView attaches it. Ids not
     * listed in the switch fall through and do nothing.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                case R.id.tv_push_setting_myInfo:
                    intent = new Intent(MyInfoSettingActivity.this, MyInfoPushActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_sp_setting_myInfo:
                    // Clearing the cache is destructive, so it runs only after the user confirms
                    // in this dialog; the negative button just closes it.
                    new AlertDialog.Builder(MyInfoSettingActivity.this)
                            .setTitle("请注意")
                            .setMessage("此项操作将会清除缓存数据，是否继续:")
                            .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The size is read again after clearing so tvSp shows what
                                    // remains, not the figure from before.
                                    CleanSPUtil.clearAllCache(MyInfoSettingActivity.this);
                                    try {
                                        tvSp.setText(CleanSPUtil.getTotalCacheSize(MyInfoSettingActivity.this));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    dialog.cancel();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .show();
                    break;
                case R.id.tv_share_setting_myInfo:
                    MobUtil.share(MyInfoSettingActivity.this, null, true, "漫游天地", "全国各类景区一网打尽", null, "http://www.travel-app.example/");
                    break;
                case R.id.tv_about_setting_myInfo:
                    intent = new Intent(MyInfoSettingActivity.this, MyInfoAboutCompanyActivity.class);
                    // Passes "about_company" under the key from R.string.intent_type for the
                    // opened screen to read.
                    intent.putExtra(getString(R.string.intent_type), "about_company");
                    startActivity(intent);
                    break;
                case R.id.tv_exit_setting_myInfo:
                    // When the session's login code equals "tired", MobUtil.destoryShare is called
                    // before the session is reset.
                    if (LoginSession.getLoginSession().getUserBean().getLoginCode().equals("tired")) {
                        MobUtil.destoryShare(MyInfoSettingActivity.this);
                    }
                    // Swapping in a fresh UserBean discards the in-memory user data held by
                    // LoginSession.
                    UserBean userBean = new UserBean();
                    LoginSession.getLoginSession().setUserBean(userBean);
                    // Blanks the saved credential and login-code entries. commit writes them
                    // synchronously, so they are stored before finish closes the screen.
                    SharedPreferences sp = getSharedPreferences(getString(R.string.SP_User), MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString(getString(R.string.sp_pwd), "");
                    editor.putString(getString(R.string.sp_psw), "");
                    editor.putString(getString(R.string.sp_loginCode), "");
                    editor.commit();
                    finish();
                    break;
            }
        }
    };
}
