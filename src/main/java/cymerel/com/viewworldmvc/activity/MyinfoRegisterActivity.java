/*
 * Runs a phone-number sign-up screen: the entered number picks one of three carrier-specific cloud
 * tables, and that table is checked for an existing record before anything else happens. For the
 * send-code button, a free number gets an SMS code and a 60-second resend countdown. For the
 * register button, a free number has its typed code submitted to the SMS service. SMS results come
 * back through an EventHandler that forwards them to a main-thread Handler; on a verified submit
 * it saves the number with a hashed password and returns both to the caller. The click listener
 * refreshes the four shared input strings that every later step reads.
 */
package cymerel.com.viewworldmvc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.SaveListener;
import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.bean.myinfo.UserDianXin;
import cymerel.com.viewworldmvc.bean.myinfo.UserLianTong;
import cymerel.com.viewworldmvc.bean.myinfo.UserYiDong;
import cymerel.com.viewworldmvc.util.LoadFrameUtil;
import cymerel.com.viewworldmvc.util.NetWorkConnectionUtil;
import cymerel.com.viewworldmvc.util.PasswordUtil;
import cymerel.com.viewworldmvc.util.RegularExpressionUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;

public class MyinfoRegisterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title_toolbar)
    TextView tvTitle;
    @BindView(R.id.tv_register_must_register_myInfo)
    TextView tvRegisterMust;
    @BindView(R.id.tv_register_myInfo)
    TextView tvRegister;
    @BindView(R.id.tv_code_register_myInfo)
    TextView tvCode;

    /**
     * etPwd holds the phone number (it is checked with isMobile), etPsw the password, etRePsw its
     * repeat and etCode the SMS code.
     */
    @BindView(R.id.et_pwd_register_myInfo)
    EditText etPwd;
    @BindView(R.id.et_psw_register_myInfo)
    EditText etPsw;
    @BindView(R.id.et_code_register_myInfo)
    EditText etCode;
    @BindView(R.id.et_rePsw_register_myInfo)
    EditText etRePsw;

    //倒计时效果1.申明变量
    private int totalTime = 60 * 1000;
    /**
     * Countdown tick length in ms; with totalTime at 60 * 1000 the send-code button stays locked
     * for 60 ticks. Both values must stay declared above timer, because instance fields initialize
     * in textual order and timer reads them in its initializer.
     */
    private int onceTime = 1000;

    /**
     * Snapshots of the four inputs, overwritten on every click in listener. The async callbacks
     * and the Handler read whatever the latest click stored, not the values in place when their
     * request was sent.
     */
    private String pwdStr;
    private String codeStr;
    private String pswStr;
    private String rePswStr;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_myinfo_register_and_forget;
    }


    @Override
    public void loadView(Bundle savedInstanceState) {
        //验证码初始化
        initSMS();
        initToolbar();
        // Listeners are attached last, after the SMS event handler is registered, so no button can
        // start an SMS call before initSMS has run.
        initClickEvent();
    }

    @Override
    public void loadData() {
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The default action-bar title is hidden so that only the custom tvTitle text appears.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back_green_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the back arrow sets no result, so the caller gets the default
                // canceled result.
                finish();
            }
        });
        tvTitle.setText("注册");
        tvRegister.setText("注册");
    }


    private void initSMS() {
        /************ 短信验证初始化 ****************/
        SMSSDK.initSDK(this, "YOUR_SMS_APP_KEY", "YOUR_SMS_APP_SECRET");
        // Rather than touching views in afterEvent, the SDK's event, result and payload are copied
        // into a Message and posted to handler, which updates views on the main thread.
        EventHandler eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                Message message = new Message();
                message.arg1 = event;
                message.arg2 = result;
                message.obj = data;
                // what = 1 is the only case handler acts on; other values go straight to the
                // superclass.
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // Registered globally with the SDK; onDestroy removes all handlers again, so the SDK stops
        // calling into this activity.
        SMSSDK.registerEventHandler(eventHandler);
        /************ 短信验证初始化 ****************/
    }

    private void initClickEvent() {
        // All three clickable views share one listener that dispatches on view id.
        tvCode.setOnClickListener(listener);
        tvRegister.setOnClickListener(listener);
        tvRegisterMust.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every click, including the terms link, re-reads all four fields first, so judgeCode,
            // judgeData and the callbacks they start see the text as of this click.
            pwdStr = etPwd.getText().toString();
            codeStr = etCode.getText().toString();
            pswStr = etPsw.getText().toString();
            rePswStr = etRePsw.getText().toString();
            switch (v.getId()) {
                //必看条款
                case R.id.tv_register_must_register_myInfo:
                    // Opens the terms screen and passes 'register_must' under the intent_type key.
                    Intent registerIntent = new Intent(MyinfoRegisterActivity.this,
                            MyInfoAboutCompanyActivity.class);
                    registerIntent.putExtra(getString(R.string.intent_type), "register_must");
                    startActivity(registerIntent);
                    break;
                //注册
                case R.id.tv_register_myInfo:
                    // Both actions need the network; offline, only a toast is shown and no query
                    // or SMS call is made.
                    if (NetWorkConnectionUtil.isNetworkAvailable(MyinfoRegisterActivity.this)) {
                        judgeData();
                    } else {
                        ToastUtil.showShort(MyinfoRegisterActivity.this, getString(R.string.text_noNetWork));
                    }
                    break;
                //获取验证码
                case R.id.tv_code_register_myInfo:
                    if (NetWorkConnectionUtil.isNetworkAvailable(MyinfoRegisterActivity.this)) {
                        judgeCode();
                    } else {
                        ToastUtil.showShort(MyinfoRegisterActivity.this, getString(R.string.toast_noNetwork));
                    }
                    break;
            }
        }
    };

    //判断验证信息发送验证码
    private void judgeCode() {
        // Only the number is checked here, so the password and code fields may still be empty.
        // Checks run in order, so an empty field reports emptiness rather than bad format.
        // phoneNumWhere is recomputed for each branch; if it returns none of the four tested
        // strings, no branch runs and the click does nothing.
        if (pwdStr.isEmpty()) {
            ToastUtil.showShort(this, getString(R.string.toast_numberIsNotEmpty));
        } else if (!RegularExpressionUtil.isMobile(pwdStr)) {
            ToastUtil.showShort(this, getString(R.string.toast_numberIsNotRight));
        } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("yi")) {
            // Each carrier method queries its own table and, in getCode mode, sends a code only if
            // the number is not yet stored.
            getYiDongData("getCode");
        } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("lian")) {
            getLianTongData("getCode");
        } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("dian")) {
            getDianXinData("getCode");
        } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("no")) {
            ToastUtil.showShort(this, "无法识别此号码");
        }
    }

    //根据用户名判断运营商 和其他逻辑信息
    private void judgeData() {
        //判断账号
        if (pwdStr.isEmpty()) {
            // Checks run in this order: number empty, number format, code empty, password empty,
            // password under 6 chars, password containing Chinese characters, repeat empty or
            // different. The first failing check toasts and stops. For example, the password
            // 'abc12' passes the empty check but fails the length check, since 5 < 6.
            ToastUtil.showShort(this, getString(R.string.toast_numberIsNotEmpty));
        } else if (!RegularExpressionUtil.isMobile(pwdStr)) {
            ToastUtil.showShort(this, getString(R.string.toast_numberIsNotRight));
            //全部符合要求以后.判断密码及验证码
        } else if (codeStr.isEmpty()) {
            ToastUtil.showShort(this, getString(R.string.toast_codeIsNotEmpty));
        } else if (pswStr.isEmpty()) {
            ToastUtil.showShort(this, getString(R.string.toast_psdIsNotEmpty));
        } else if (pswStr.length() < 6) {
            ToastUtil.showShort(this, getString(R.string.toast_psdIsNotLowSix));
        } else if (RegularExpressionUtil.isHanZi(pswStr)) {
            ToastUtil.showShort(this, getString(R.string.toast_psdIsNotHanzi));
        } else if (rePswStr.isEmpty() || !rePswStr.equals(pswStr)) {
            ToastUtil.showShort(this, getString(R.string.toast_psdIsNotRightTwo));
            //全部符合要求以后.判断手机类型
        } else {
            // The progress dialog opens before the async query. Query errors, a taken number, a
            // failed verification and a save error each close it; the success path closes it in
            // intentLogin.
            LoadFrameUtil.showDialog(this, getString(R.string.loadFrame_submitTitle), getString(R.string.loadFrame_submitMessage));

            if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("yi")) {
                getYiDongData("registerOrForget");
            } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("lian")) {
                getLianTongData("registerOrForget");
            } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("dian")) {
                getDianXinData("registerOrForget");
            } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("no")) {
                ToastUtil.showShort(this, "null");
                // Unknown carrier: the dialog is closed here because no async work was started.
                LoadFrameUtil.cancelDialog();
            }
        }
    }

    //说明判断存不存在用户名
    private void getYiDongData(final String type) {
        // Looks up rows in the table named by table_userYiDong whose pwd column equals the entered
        // number. type selects the follow-up: 'getCode' requests an SMS code and
        // 'registerOrForget' submits the typed code; any other value does nothing after the query.
        BmobQuery<UserYiDong> yiQuery = new BmobQuery<UserYiDong>(getString(R.string.table_userYiDong));
        yiQuery.addWhereEqualTo("pwd", pwdStr);
        yiQuery.findObjects(new FindListener<UserYiDong>() {
            @Override
            public void done(final List<UserYiDong> list, BmobException e) {
                // On a query error, only a toast and a dialog close happen; neither the code
                // request nor the submit is made.
                if (e == null) {
                    // The result list is re-emitted through an Observable observed on the main
                    // thread, so onNext can change tvCode and show toasts; onNext receives the
                    // same list the query returned.
                    Observable.create(new Observable.OnSubscribe<List<UserYiDong>>() {
                        @Override
                        public void call(Subscriber<? super List<UserYiDong>> subscriber) {
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        }
                    })
                            .subscribeOn(Schedulers.io())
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
                                    if (type.equals("getCode")) {
                                        //说明不存在
                                        if (!isYiExit(userYiDongs)) {
                                            //点击获取验证码之后让他进行倒数
                                            tvCode.setClickable(false);
                                            // Number not yet registered: the button is locked and
                                            // grayed out, the SDK is asked to text a code, and the
                                            // 60-second countdown starts; timer.onFinish restores
                                            // the button.
                                            tvCode.setBackgroundResource(R.drawable.shape_all_corner_gray);
                                            // '86' is the country code; the outcome arrives later
                                            // through afterEvent as EVENT_GET_VERIFICATION_CODE.
                                            SMSSDK.getVerificationCode("86", pwdStr);
                                            timer.start();
                                        } else {
                                            // Number already stored: no code is sent and the
                                            // button stays active.
                                            ToastUtil.showShort(MyinfoRegisterActivity.this, getString(R.string.toast_numberIsExit));
                                        }
                                    } else if (type.equals("registerOrForget")) {
                                        //说明不存在
                                        if (!isYiExit(userYiDongs)) {
                                            // Verification is asynchronous; on success, handler's
                                            // EVENT_SUBMIT_VERIFICATION_CODE branch saves the
                                            // account, so the dialog stays open until then.
                                            SMSSDK.submitVerificationCode("86", pwdStr, codeStr);
                                        } else {
                                            ToastUtil.showShort(MyinfoRegisterActivity.this, getString(R.string.toast_numberIsExit));
                                            LoadFrameUtil.cancelDialog();
                                        }
                                    }
                                }
                            });
                } else {
                    ToastUtil.showShort(MyinfoRegisterActivity.this, getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                }
            }
        });


    }

    //说明判断账号是否存在
    private boolean isYiExit(List<UserYiDong> yiLists) {
        // Returns true when any row's pwd equals the current pwdStr, and false for an empty list.
        // Because the query already filtered on pwd, a non-empty list normally gives true. It
        // compares against the field, so a click made in between changes what is matched.
        boolean isYi = false;
        for (int i = 0; i < yiLists.size(); i++) {
            if (yiLists.get(i).getPwd().equals(pwdStr)) {
                isYi = true;
            }
        }
        return isYi;
    }

    /**
     * Same flow as getYiDongData, against the table named by table_userLianTong and using
     * isLianExit.
     */
    private void getLianTongData(final String type) {
        BmobQuery<UserLianTong> lianQuery = new BmobQuery<UserLianTong>(getString(R.string.table_userLianTong));
        lianQuery.addWhereEqualTo("pwd", pwdStr);
        lianQuery.findObjects(new FindListener<UserLianTong>() {
            @Override
            public void done(final List<UserLianTong> list, BmobException e) {
                if (e == null) {
                    Observable.create(new Observable.OnSubscribe<List<UserLianTong>>() {
                        @Override
                        public void call(Subscriber<? super List<UserLianTong>> subscriber) {
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        }
                    })
                            .subscribeOn(Schedulers.io())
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
                                    if (type.equals("getCode")) {
                                        //说明不存在
                                        if (!isLianExit(userLianTongs)) {
                                            //点击获取验证码之后让他进行倒数
                                            tvCode.setClickable(false);
                                            tvCode.setBackgroundResource(R.drawable.shape_all_corner_gray);
                                            SMSSDK.getVerificationCode("86", pwdStr);
                                            timer.start();
                                        } else {
                                            ToastUtil.showShort(MyinfoRegisterActivity.this, getString(R.string.toast_numberIsExit));
                                        }
                                    } else if (type.equals("registerOrForget")) {
                                        //说明不存在
                                        if (!isLianExit(userLianTongs)) {
                                            SMSSDK.submitVerificationCode("86", pwdStr, codeStr);
                                        } else {
                                            ToastUtil.showShort(MyinfoRegisterActivity.this, getString(R.string.toast_numberIsExit));
                                            LoadFrameUtil.cancelDialog();
                                        }
                                    }
                                }
                            });
                } else {
                    ToastUtil.showShort(MyinfoRegisterActivity.this, getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                }
            }
        });
    }

    //说明判断账号是否存在
    private boolean isLianExit(List<UserLianTong> lianLists) {
        // Same scan as isYiExit, over UserLianTong rows.
        boolean isLian = false;
        for (int i = 0; i < lianLists.size(); i++) {
            if (lianLists.get(i).getPwd().equals(pwdStr)) {
                isLian = true;
            }
        }
        return isLian;
    }

    /**
     * Same flow as getYiDongData, against the table named by table_userDianXin and using
     * isDianExit.
     */
    private void getDianXinData(final String type) {
        BmobQuery<UserDianXin> dianQuery = new BmobQuery<UserDianXin>(getString(R.string.table_userDianXin));
        dianQuery.addWhereEqualTo("pwd", pwdStr);
        dianQuery.findObjects(new FindListener<UserDianXin>() {
            @Override
            public void done(final List<UserDianXin> list, BmobException e) {
                if (e == null) {
                    Observable.create(new Observable.OnSubscribe<List<UserDianXin>>() {
                        @Override
                        public void call(Subscriber<? super List<UserDianXin>> subscriber) {
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        }
                    })
                            .subscribeOn(Schedulers.io())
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
                                    if (type.equals("getCode")) {
                                        //说明不存在
                                        if (!isDianExit(userDianXins)) {
                                            //点击获取验证码之后让他进行倒数
                                            tvCode.setClickable(false);
                                            tvCode.setBackgroundResource(R.drawable.shape_all_corner_gray);
                                            SMSSDK.getVerificationCode("86", pwdStr);
                                            timer.start();
                                        } else {
                                            ToastUtil.showShort(MyinfoRegisterActivity.this, getString(R.string.toast_numberIsExit));
                                        }
                                    } else if (type.equals("registerOrForget")) {
                                        //说明不存在
                                        if (!isDianExit(userDianXins)) {
                                            SMSSDK.submitVerificationCode("86", pwdStr, codeStr);
                                        } else {
                                            ToastUtil.showShort(MyinfoRegisterActivity.this, getString(R.string.toast_numberIsExit));
                                            LoadFrameUtil.cancelDialog();
                                        }
                                    }
                                }
                            });
                } else {
                    ToastUtil.showShort(MyinfoRegisterActivity.this, getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                }
            }
        });
    }

    //说明判断账号是否存在
    private boolean isDianExit(List<UserDianXin> dianLists) {
        // Same scan as isYiExit, over UserDianXin rows.
        boolean isDian = false;
        for (int i = 0; i < dianLists.size(); i++) {
            if (dianLists.get(i).getPwd().equals(pwdStr)) {
                isDian = true;
            }
        }
        return isDian;
    }

    //注册提交后台保存账号
    private void saveYiNumber(final String pwd, final String psw) {
        // Creates a new UserYiDong with the number and PasswordUtil.hash of the password. Only the
        // hash is written to the table, while the plain password is passed on to intentLogin.
        UserYiDong yiDong = new UserYiDong();
        yiDong.setPwd(pwd);
        yiDong.setPsw(PasswordUtil.hash(psw));
        yiDong.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {
                // Success hands off to intentLogin, which closes the dialog and finishes; on
                // failure the user stays on the form with the dialog closed.
                if (e == null) {
                    intentLogin(pwd, psw);
                } else {
                    ToastUtil.showShort(MyinfoRegisterActivity.this, getString(R.string.toast_dataSubmitError));
                    LoadFrameUtil.cancelDialog();
                }
            }
        });
    }

    /**
     * Same as saveYiNumber, for the UserLianTong table.
     */
    private void saveLianNumber(final String pwd, final String psw) {
        UserLianTong lianTong = new UserLianTong();
        lianTong.setPwd(pwd);
        lianTong.setPsw(PasswordUtil.hash(psw));
        lianTong.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {
                if (e == null) {
                    intentLogin(pwd, psw);
                } else {
                    ToastUtil.showShort(MyinfoRegisterActivity.this, getString(R.string.toast_dataSubmitError));
                    LoadFrameUtil.cancelDialog();
                }
            }
        });
    }

    /**
     * Same as saveYiNumber, for the UserDianXin table.
     */
    private void saveDianNumber(final String pwd, final String psw) {
        UserDianXin dianXin = new UserDianXin();
        dianXin.setPwd(pwd);
        dianXin.setPsw(PasswordUtil.hash(psw));
        dianXin.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {
                if (e == null) {
                    intentLogin(pwd, psw);
                } else {
                    ToastUtil.showShort(MyinfoRegisterActivity.this, getString(R.string.toast_dataSubmitError));
                    LoadFrameUtil.cancelDialog();
                }
            }
        });
    }

    private void intentLogin(String pwd, String psw) {
        // Returns result code 2 with the number and the plain password under the intent_pwd and
        // intent_psw keys, so a caller that started this screen for a result can read them.
        ToastUtil.showShort(this, getResources().getString(R.string.toast_registerSuccess));
        LoadFrameUtil.cancelDialog();

        Intent backIntent = new Intent(MyinfoRegisterActivity.this, MyInfoLoginActivity.class);
        backIntent.putExtra(getString(R.string.intent_pwd), pwd);
        backIntent.putExtra(getString(R.string.intent_psw), psw);
        // setResult has to come before finish, or the result is not delivered to the caller.
        setResult(2, backIntent);
        LoadFrameUtil.cancelDialog();
        finish();
    }


    /**
     * Created as a field during construction on the main thread, so it is bound to the main looper
     * and handleMessage may update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object obj = msg.obj;
                    // Any non-complete result, for either event, shows the code-error toast and
                    // closes the dialog. tvCode stays locked until the countdown ends.
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                            // Code request accepted: only a toast is shown, since the countdown
                            // already started when the request was made.
                            ToastUtil.showShort(MyinfoRegisterActivity.this, getResources().getString(R.string.toast_codeHasSend));
                        } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                            // 验证码校验通过后保存账号
                            if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("yi")) {
                                // The carrier is recomputed from the current pwdStr, and pswStr is
                                // the password from the latest click. The table chosen here
                                // therefore matches the one queried only if the fields were not
                                // edited and clicked again in between.
                                saveYiNumber(pwdStr, pswStr);
                            } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("lian")) {
                                saveLianNumber(pwdStr, pswStr);
                            } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("dian")) {
                                saveDianNumber(pwdStr, pswStr);
                            } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("no")) {
                                ToastUtil.showShort(MyinfoRegisterActivity.this, "null");
                            }
                        }
                    } else {
                        ToastUtil.showShort(MyinfoRegisterActivity.this, getResources()
                                .getString(R.string.toast_codeError));
                        LoadFrameUtil.cancelDialog();
                    }
                    break;
            }
            // Every message is passed on to the base Handler after the switch.
            super.handleMessage(msg);
        }
    };

    /**
     * Counts down 60 seconds in 1-second ticks; it is started from the carrier callbacks and
     * canceled in onDestroy.
     */
    private CountDownTimer timer = new CountDownTimer(totalTime, onceTime) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Remaining seconds come from integer division: 45500 ms / 1000 = 45, shown as
            // '45秒后重新发送'.
            tvCode.setText(millisUntilFinished / onceTime + "秒后重新发送");
        }

        @Override
        public void onFinish() {
            tvCode.setText("发送验证码");
            //倒计时完成
            tvCode.setBackgroundResource(R.drawable.shape_all_corner_green);
            // Restores the text, green background and clickability that the send-code path took
            // away.
            tvCode.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops later ticks from writing to tvCode after destruction.
        // Unregistering all SMS event handlers, including the one from initSMS, stops the SDK from
        // posting to this activity.
        timer.cancel();
        SMSSDK.unregisterAllEventHandler();
    }
}
