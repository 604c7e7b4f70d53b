/*
 * Signs a user in either with a phone number and password checked against one of three Bmob user
 * tables, or through a ShareSDK platform authorization. All clickable views share one listener.
 * The phone path validates the input and picks a table from the number's group. It queries that
 * table and re-delivers the result list on the main thread for comparison. On a match it stores
 * the user in LoginSession and SharedPreferences, then finishes. The platform path either reuses a
 * stored authorization or asks the platform for the user profile, with outcomes arriving through
 * the PlatformActionListener callbacks and status toasts routed through handleMessage.
 */
package cymerel.com.viewworldmvc.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.mob.tools.utils.UIHandler;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.bean.myinfo.UserBean;
import cymerel.com.viewworldmvc.bean.myinfo.UserDianXin;
import cymerel.com.viewworldmvc.bean.myinfo.UserLianTong;
import cymerel.com.viewworldmvc.bean.myinfo.UserYiDong;
import cymerel.com.viewworldmvc.user.LoginSession;
import cymerel.com.viewworldmvc.util.LoadFrameUtil;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.PasswordUtil;
import cymerel.com.viewworldmvc.util.RegularExpressionUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;

/**
 * 登录页面
 */

public class MyInfoLoginActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {

    /**
     * The bound fields below are assigned by MyInfoLoginActivity_ViewBinding from the layout ids
     * and set back to null by its unbind.
     */
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds the account phone number: its text becomes pwdStr, which login validates with isMobile
     * and the queries match against the pwd column.
     */
    @BindView(R.id.et_pwd_login_myInfo)
    EditText etPwd;
    @BindView(R.id.et_psw_login_myInfo)
    EditText etPsw;
    @BindView(R.id.tv_forget_psw_login_myInfo)
    TextView tvForgetPsw;
    @BindView(R.id.tv_login_myInfo)
    TextView tvLogin;
    @BindView(R.id.iv_weibo_login_myInfo)
    ImageView ivWeibo;
    @BindView(R.id.iv_qq_login_myInfo)
    ImageView ivQQ;
    @BindView(R.id.iv_weChat_login_myInfo)
    ImageView ivWeChat;
    @BindView(R.id.iv_register_login_myInfo)
    ImageView ivRegister;

    /**
     * Snapshots of the two input fields, taken on each login click; validation, queries and the
     * match loops read these rather than the views.
     */
    private String pwdStr = null;
    private String pswStr = null;
    /**
     * Set once a fetched row matches the entered number and password; the json*Data methods read
     * it after their loop to decide whether to show the not-found toast.
     */
    private boolean isNumberRight = false;

    /**
     * Reassigned on every save in saveNumberData and savePlatformUserData; both write to the same
     * SP_User file.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * what codes for messages posted through UIHandler and dispatched to handleMessage; they only
     * need to be distinct from each other.
     */
    private static final int MSG_USERID_FOUND = 1;
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_COMPLETE = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_CANCEL = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_myinfo_login;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
        initToolbar();
        setOnClickEvent();
    }


    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The default action-bar title is hidden because tvTitle, inside the toolbar, shows the
        // title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back_green_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("登录");
        tvLogin.setText("登录");
    }

    /**
     * One handler for all six registered views, dispatched on view id. Register uses request code
     * 1 and forget-password uses 4; onActivityResult pairs these with result codes 2 and 5.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_register_login_myInfo://注册
                    Intent registerIntent = new Intent(MyInfoLoginActivity.this, MyinfoRegisterActivity.class);
                    startActivityForResult(registerIntent, 1);
                    break;
                case R.id.tv_forget_psw_login_myInfo://忘记密码
                    Intent forgetIntent = new Intent(MyInfoLoginActivity.this, MyinfoForgetActivity.class);
                    startActivityForResult(forgetIntent, 4);
                    break;
                case R.id.tv_login_myInfo://登录
                    // The fields are read at click time, so validation and the queries see the
                    // text as it was when login was pressed.
                    pwdStr = etPwd.getText().toString();
                    pswStr = etPsw.getText().toString();
                    if (NetWorkConnectionUtil.isNetworkAvailable(MyInfoLoginActivity.this)) {
                        login();
                    } else {
                        ToastUtil.showShort(MyInfoLoginActivity.this, getString(R.string.toast_noNetwork));
                    }
                    break;
                case R.id.iv_weibo_login_myInfo://微博登录
                    // The dialog is shown before authorizing because the outcome arrives later;
                    // onComplete, onError, onCancel and savePlatformUserData cancel it.
                    LoadFrameUtil.showDialog(MyInfoLoginActivity.this, getString(R.string.loadFrame_submitTitle)
                            , getString(R.string.loadFrame_submitMessage));
                    authorize(new SinaWeibo(MyInfoLoginActivity.this));
                    break;
                case R.id.iv_qq_login_myInfo://QQ登录
                    LoadFrameUtil.showDialog(MyInfoLoginActivity.this, getString(R.string.loadFrame_submitTitle)
                            , getString(R.string.loadFrame_submitMessage));
                    authorize(new QQ(MyInfoLoginActivity.this));
                    break;
                case R.id.iv_weChat_login_myInfo://微信登录
                    LoadFrameUtil.showDialog(MyInfoLoginActivity.this, getString(R.string.loadFrame_submitTitle)
                            , getString(R.string.loadFrame_submitMessage));
                    authorize(new Wechat(MyInfoLoginActivity.this));
                    break;
            }
        }
    };

    private void setOnClickEvent() {
        tvForgetPsw.setOnClickListener(listener);
        tvLogin.setOnClickListener(listener);
        ivWeibo.setOnClickListener(listener);
        ivWeChat.setOnClickListener(listener);
        ivQQ.setOnClickListener(listener);
        ivRegister.setOnClickListener(listener);
    }

    /**
     * 登录
     */
    private void login() {
        // Checks run in order: empty number, isMobile, empty password, then isHanZi on the
        // password; only the first failing check toasts, and no dialog has been shown yet.
        // Example: a blank number with a blank password gives only the number-empty toast.
        if (pwdStr.isEmpty()) {
            ToastUtil.showShort(this, getString(R.string.toast_numberIsNotEmpty));
        } else if (!RegularExpressionUtil.isMobile(pwdStr)) {
            ToastUtil.showShort(this, getString(R.string.toast_numberIsNotRight));
        } else if (pswStr.isEmpty()) {
            ToastUtil.showShort(this, getString(R.string.toast_psdIsNotEmpty));
        } else if (RegularExpressionUtil.isHanZi(pswStr)) {
            ToastUtil.showShort(this, getString(R.string.toast_psdIsNotHanzi));
        } else {
            // The dialog is shown only after input passes; numberIsExit's failure branches cancel
            // it, and saveNumberData cancels it on success.
            LoadFrameUtil.showDialog(MyInfoLoginActivity.this, getString(R.string.loadFrame_submitTitle)
                    , getString(R.string.loadFrame_submitMessage));
            numberIsExit();
        }


    }

    /**
     * 通过账户判断用户所属，并登陆
     */
    private void numberIsExit() {
        // The group returned by phoneNumWhere ("yi", "lian" or "dian") selects which table is
        // queried; any other value toasts and closes the dialog without a query.
        if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("yi")) {
            isYiDongNumber();
        } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("lian")) {
            isLianTongNumber();
        } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("dian")) {
            isDianXinNumber();
        } else {
            ToastUtil.showShort(this, "null");
            LoadFrameUtil.cancelDialog();
        }

    }

    /**
     * 在移动用户表中查找该账户
     */
    private void isYiDongNumber() {
        // Fetches rows whose pwd column equals the entered number; the password is compared
        // afterwards on the client in jsonYiDongData.
        BmobQuery<UserYiDong> yidongQuery = new BmobQuery<UserYiDong>(getString(R.string.table_userYiDong));
        yidongQuery.addWhereEqualTo("pwd", pwdStr);
        yidongQuery.findObjects(new FindListener<UserYiDong>() {
            @Override
            public void done(final List<UserYiDong> list, BmobException e) {
                // On success the list is re-emitted through an Observable subscribed on the io
                // scheduler and observed on the main thread, so jsonYiDongData runs on the UI
                // thread where it can toast and finish the activity.
                if (e == null) {
                    Observable.create(new Observable.OnSubscribe<List<UserYiDong>>() {
                        @Override
                        public void call(Subscriber<? super List<UserYiDong>> subscriber) {
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<UserYiDong>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }

                                @Override
                                public void onNext(List<UserYiDong> userYiDongs) {
                                    jsonYiDongData(userYiDongs);
                                }
                            });

                } else {
                    // A query error ends the attempt with a load-failed toast and closes the
                    // dialog.
                    ToastUtil.showShort(MyInfoLoginActivity.this, getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                }
            }

        });
    }

    /**
     * 判断该用户是否存在
     *
     * @param yidong
     */
    private void jsonYiDongData(List<UserYiDong> yidong) {
        // Every returned row is checked. A row matches when pwd equals the number and
        // PasswordUtil.check accepts the entered password against the stored psw. Example: two
        // rows for the number where only the second row's psw passes; the loop still reaches it
        // and saves.
        for (int i = 0; i < yidong.size(); i++) {
            if (yidong.get(i).getPwd().equals(pwdStr) && PasswordUtil.check(pswStr, yidong.get(i).getPsw())) {
                saveNumberData();
                isNumberRight = true;
            }
        }
        // An empty result list also reaches this branch, so an unknown number and a wrong password
        // show the same toast.
        if (!isNumberRight) {
            ToastUtil.showShort(this, getString(R.string.toast_numberIsNotExit));
            LoadFrameUtil.cancelDialog();
        }
    }

    /**
     * 在联通用户表中查找该账户
     */
    private void isLianTongNumber() {
        // Same query, main-thread hand-off and error handling as isYiDongNumber, against the
        // table_userLianTong table.
        BmobQuery<UserLianTong> lianTongQuery = new BmobQuery<UserLianTong>(getString(R.string.table_userLianTong));
        lianTongQuery.addWhereEqualTo("pwd", pwdStr);
        lianTongQuery.findObjects(new FindListener<UserLianTong>() {
            @Override
            public void done(final List<UserLianTong> list, BmobException e) {
                if (e == null) {
                    Observable.create(new Observable.OnSubscribe<List<UserLianTong>>() {
                        @Override
                        public void call(Subscriber<? super List<UserLianTong>> subscriber) {
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<UserLianTong>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }

                                @Override
                                public void onNext(List<UserLianTong> userLianTongs) {
                                    jsonLianTongData(userLianTongs);
                                }
                            });

                } else {
                    ToastUtil.showShort(MyInfoLoginActivity.this, getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                }
            }

        });

    }

    /**
     * 判断该用户是否存在
     *
     * @param liantong
     */
    private void jsonLianTongData(List<UserLianTong> liantong) {
        // Same matching rule as jsonYiDongData, applied to the UserLianTong rows.
        for (int i = 0; i < liantong.size(); i++) {
            if (liantong.get(i).getPwd().equals(pwdStr) && PasswordUtil.check(pswStr, liantong.get(i).getPsw())) {
                saveNumberData();
                isNumberRight = true;
            }
        }
        if (!isNumberRight) {
            ToastUtil.showShort(this, getString(R.string.toast_numberIsNotExit));
            LoadFrameUtil.cancelDialog();
        }
    }

    /**
     * 在电信用户表中查找该账户
     */
    private void isDianXinNumber() {
        // Same query, main-thread hand-off and error handling as isYiDongNumber, against the
        // table_userDianXin table.
        BmobQuery<UserDianXin> dianxinQuery = new BmobQuery<UserDianXin>(getString(R.string.table_userDianXin));
        dianxinQuery.addWhereEqualTo("pwd", pwdStr);
        dianxinQuery.findObjects(new FindListener<UserDianXin>() {
            @Override
            public void done(final List<UserDianXin> list, BmobException e) {
                if (e == null) {
                    Observable.create(new Observable.OnSubscribe<List<UserDianXin>>() {
                        @Override
                        public void call(Subscriber<? super List<UserDianXin>> subscriber) {
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<List<UserDianXin>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable throwable) {

                                }

                                @Override
                                public void onNext(List<UserDianXin> userDianXins) {
                                    jsonDianxinData(userDianXins);
                                }
                            });

                } else {
                    ToastUtil.showShort(MyInfoLoginActivity.this, getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                }
            }

        });

    }

    /**
     * 判断该用户是否存在
     *
     * @param dianxin
     */
    private void jsonDianxinData(List<UserDianXin> dianxin) {
        // Same matching rule as jsonYiDongData, applied to the UserDianXin rows.
        for (int i = 0; i < dianxin.size(); i++) {
            if (dianxin.get(i).getPwd().equals(pwdStr) && PasswordUtil.check(pswStr, dianxin.get(i).getPsw())) {
                saveNumberData();
                isNumberRight = true;
            }
        }
        if (!isNumberRight) {
            ToastUtil.showShort(this, getString(R.string.toast_numberIsNotExit));
            LoadFrameUtil.cancelDialog();
        }
    }

    /**
     * 登陆成功，并保存到本地
     */
    private void saveNumberData() {
        // A phone login is recorded under login code "phone", both in the in-memory LoginSession
        // and under the same keys in SP_User.
        UserBean userBean = new UserBean();
        userBean.setPwd(pwdStr);
        userBean.setPsw(pswStr);
        userBean.setLoginCode("phone");
        LoginSession.getLoginSession().setUserBean(userBean);

        sp = getSharedPreferences(getString(R.string.SP_User), MODE_PRIVATE);
        editor = sp.edit();
        editor.putString(getString(R.string.sp_pwd), pwdStr);
        editor.putString(getString(R.string.sp_psw), pswStr);
        editor.putString(getString(R.string.sp_loginCode), "phone");
        // commit writes synchronously, so the preferences are on disk before finish closes the
        // screen.
        editor.commit();
        LoadFrameUtil.cancelDialog();
        finish();

    }

    /**
     * 接收注册页面或忘记密码页面返回的账号和密码
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 fills the fields only on result 2, and request 4 only on result 5; data is
        // read only for those pairs, and any other result leaves the fields as they were. The user
        // still has to press login.
        switch (requestCode) {
            case 1:
                if (resultCode == 2) {
                    etPwd.setText(data.getStringExtra(getString(R.string.intent_pwd)));
                    etPsw.setText(data.getStringExtra(getString(R.string.intent_psw)));
                }
                break;
            case 4:
                if(resultCode == 5){
                etPwd.setText(data.getStringExtra(getString(R.string.intent_pwd)));
                etPsw.setText(data.getStringExtra(getString(R.string.intent_psw)));}
                break;
        }
        // The superclass handler still runs for every result, after the fields are filled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 第三方登陆
     *
     * @param plt
     */
    private void authorize(Platform plt) {

        // A valid platform already holds an authorization. With a non-empty stored user id,
        // MSG_USERID_FOUND is posted first, which saves that id and finishes, then login posts
        // MSG_LOGIN for the name toast. The method then returns without requesting the profile
        // again.
        if (plt.isValid()) {
            //获取平台所标识的用户唯一性  id
            String userId = plt.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                Message foundMsg = new Message();
                foundMsg.what = MSG_USERID_FOUND;
                foundMsg.obj = plt;
                UIHandler.sendMessage(foundMsg, this);
                login(plt, userId, null);
                return;
            }
        }

        plt.getDb().getUserName();
        plt.getDb().getUserId();
        plt.getDb().getUserIcon();
        // Otherwise this activity receives the result of the user-info request made below, through
        // onComplete, onError or onCancel with action ACTION_USER_INFOR.
        plt.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权（仅微博客户端）
        plt.SSOSetting(false);
        //获取用户资料
        plt.showUser(null);
    }

    /**
     * 有网络时提示第三方登录
     *
     * @param plt
     * @param userId
     * @param userInfo
     */
    private void login(Platform plt, String userId, HashMap<String, Object> userInfo) {
        // Only the platform argument is used. With a network, MSG_LOGIN carries the platform so
        // handleMessage can show its name; without one, a toast is shown and the dialog is closed.
        if (NetWorkConnectionUtil.isNetworkAvailable(MyInfoLoginActivity.this)) {
            Message msg = new Message();
            msg.what = MSG_LOGIN;
            msg.obj = plt;
            UIHandler.sendMessage(msg, this);
        } else {
            ToastUtil.showShort(MyInfoLoginActivity.this, getString(R.string.toast_noNetwork));
            LoadFrameUtil.cancelDialog();
        }


    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND:
                ToastUtil.showShort(this, "用户信息已存在");
                savePlatformUserData((Platform) msg.obj);
                finish();
                break;
            case MSG_LOGIN:
                // R.string.login is used as a format string with the platform name as its
                // argument.
                String text = getString(R.string.login,
                        ((Platform) msg.obj).getName());
                ToastUtil.showShort(this, text);
                break;
            case MSG_AUTH_COMPLETE:
                ToastUtil.showShort(this, R.string.complete);
                break;
            case MSG_AUTH_ERROR:
                ToastUtil.showShort(this, R.string.error);
                break;
            case MSG_AUTH_CANCEL:
                ToastUtil.showShort(this, R.string.cancel);
                break;
        }
        return false;
    }

    /**
     * 登陆成功后执行方法
     *
     * @param platform
     * @param action
     * @param userInfo
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> userInfo) {
        // Only the user-info action is handled. The order is: post the complete message, post the
        // login message if online, save id, name and icon, close the dialog, then finish.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            login(platform, platform.getDb().getUserId(), userInfo);
            savePlatformUserData(platform);
            LoadFrameUtil.cancelDialog();
            finish();
        }
    }

    /**
     * 登陆错误
     *
     * @param platform
     * @param action
     * @param throwable
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // The error toast is limited to the user-info action, but the dialog is closed for any
        // action, and the stack trace is printed.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        LoadFrameUtil.cancelDialog();
        throwable.printStackTrace();

    }

    @Override
    public void onCancel(Platform platform, int action) {
        // 取消授权
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);//结束登录
        }
        // As in onError, the dialog is closed for every action, while the cancel toast is posted
        // only for user-info.
        LoadFrameUtil.cancelDialog();

    }

    /**
     * 保存第三方平台的用户数据到本地
     *
     * @param platform
     */
    private void savePlatformUserData(Platform platform) {
        // The platform user id is stored as both pwd and psw, with login code "tired", plus
        // nickname and icon URL. saveNumberData writes "phone" under the same loginCode key, so
        // the key shows which path logged in last.
        UserBean userBean = new UserBean();
        userBean.setPsw(platform.getDb().getUserId());
        userBean.setPwd(platform.getDb().getUserId());
        userBean.setLoginCode("tired");
        LoginSession.getLoginSession().setUserBean(userBean);

        sp = getSharedPreferences(getString(R.string.SP_User), MODE_PRIVATE);
        editor = sp.edit();
        editor.putString(getString(R.string.sp_pwd), platform.getDb().getUserId());
        editor.putString(getString(R.string.sp_psw), platform.getDb().getUserId());
        editor.putString(getString(R.string.sp_nickName), platform.getDb().getUserName());
        editor.putString(getString(R.string.sp_picUrl), platform.getDb().getUserIcon());
        editor.putString(getString(R.string.sp_loginCode), "tired");
        editor.commit();
        LoadFrameUtil.cancelDialog();
    }
}
