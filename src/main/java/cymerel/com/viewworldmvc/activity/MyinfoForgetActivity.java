/*
 * Runs a screen that resets the stored password for a phone number after SMS code verification.
 * The phone number is looked up in one of three user tables, chosen by the group string that
 * RegularExpressionUtil.phoneNumWhere returns. Tapping the code button asks SMSSDK to send a code
 * and starts a 60-second countdown. Tapping submit checks the record again, then submits the code.
 * The SMS event handler receives the result and writes the hashed new password to the matched row,
 * using objectID. Field values captured at click time are shared by every later async callback.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.UpdateListener;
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

/**
 * The flow needs this order: the click listener fills the string fields, a table lookup sets
 * objectID, and only then can the SMS success path call a save method. That save method updates
 * the row identified by objectID.
 */
public class MyinfoForgetActivity extends BaseActivity {

    //输入框
    @BindView(R.id.et_pwd_register_myInfo)
    EditText etPwd;
    @BindView(R.id.et_code_register_myInfo)
    EditText etCode;
    @BindView(R.id.et_psw_register_myInfo)
    EditText etPsw;
    @BindView(R.id.et_rePsw_register_myInfo)
    EditText etRePsw;

    //验证码与提交按钮
    @BindView(R.id.tv_code_register_myInfo)
    TextView tvCode;
    @BindView(R.id.tv_register_myInfo)
    TextView tvForget;
    //toolbar
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_register_must_register_myInfo)
    LinearLayout llRegisterMust;
    @BindView(R.id.tv_register_must_register_myInfo)
    TextView tvForgetMust;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitle;

    /**
     * Holds the phone number typed into etPwd. It is checked with isMobile and used as the "pwd"
     * column value in every table query.
     */
    private String pwdStr;
    private String codeStr;
    private String pswStr;
    private String rePswStr;
    /**
     * Set by the isYiExit, isLianExit or isDianExit scan to the id of the matched row. It is read
     * later by the save methods, so it is only meaningful after a successful lookup.
     */
    private String objectID;

    /**
     * Countdown length and tick interval in milliseconds. Field initializers run in text order, so
     * these must stay declared above timer, or the timer would be built with zeros.
     */
    private int totalTime = 60000;
    private int onceTime = 1000;

    @Override
    protected int getLayoutId() {
        // The layout is shared with registration, so initToolbar relabels it and hides the section
        // meant only for registration.
        return R.layout.aty_myinfo_register_and_forget;
    }

    @Override
    public void loadData() {
        // Initializes SMSSDK with the app key and secret before any code request or submission.
        // initSMS passes the same pair again.
        SMSSDK.initSDK(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        // Sets up the toolbar, then the click handlers, then the SMS callback. The callback must
        // be registered before a code request can report back.
        initToolbar();
        initOnClickEvent();
        initSMS();
    }

    /**
     * 初始化toolabr
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The built-in action bar title is switched off so that only tvTitle shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back_green_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyinfoForgetActivity.this.finish();
            }
        });
        tvTitle.setText("修改");
        tvForget.setText("修改");
        //将“带*的注册”隐藏
        llRegisterMust.setVisibility(View.GONE);
    }

    /**
     * 初始化点击事件
     */
    private void initOnClickEvent() {
        tvCode.setOnClickListener(listener);
        tvForget.setOnClickListener(listener);
    }

    /**
     * 用于获取验证码
     */
    private void judgeCode() {
        // Checks run in order and stop at the first failure, each with its own toast. An empty
        // field fails before the format check. A valid number is routed by its group string. No
        // loading dialog is shown on this path, so none is cancelled.
        if (pwdStr.isEmpty()) {
            ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_numberIsNotEmpty));
        } else if (!RegularExpressionUtil.isMobile(pwdStr)) {
            ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_numberIsNotRight));
        } else {
            //先判断所属运营商
            if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("yi")) {
                // Passing "getCode" makes the lookup callback request an SMS code instead of
                // submitting one.
                getYiDongData("getCode");
            } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("lian")) {
                getLianTongData("getCode");
            } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("dian")) {
                getDianXinData("getCode");
            } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("no")) {
                ToastUtil.showShort(MyinfoForgetActivity.this, "无法识别此号码");
            }
        }
    }

    /**
     * 用于点击提交按钮的时候
     */
    private void judgeData() {
        // Validates every field in order and reports only the first failure. For example, a
        // five-character password like "abc12" passes the empty check but fails the length check.
        // If the password and its repeat differ, the same toast is shown as for an empty repeat.
        if (pwdStr.isEmpty()) {
            ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_numberIsNotEmpty));
        } else if (!RegularExpressionUtil.isMobile(pwdStr)) {
            ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_numberIsNotRight));
        } else if (codeStr.isEmpty()) {
            ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_codeIsNotEmpty));
        } else if (pswStr.isEmpty()) {
            ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_psdIsNotEmpty));
        } else if (pswStr.length() < 6) {
            // The length check uses String.length, so six characters of any kind pass it. The next
            // check then rejects text that isHanZi accepts.
            ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_psdIsNotLowSix));
        } else if (RegularExpressionUtil.isHanZi(pswStr)) {
            ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_psdIsNotHanzi));
        } else if (rePswStr.isEmpty() || !rePswStr.equals(pswStr)) {
            ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_psdIsNotRightTwo));
        } else {
            //显示加载框
            LoadFrameUtil.showDialog(MyinfoForgetActivity.this, getString(R.string.loadFrame_submitTitle), getString(R.string.loadFrame_submitMessage));
            //先判断所属运营商
            if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("yi")) {
                // Passing "registerOrForget" makes the lookup confirm that the number exists, then
                // submit the typed code. The dialog shown just above stays up until the SMS
                // handler or an error path cancels it.
                getYiDongData("registerOrForget");
            } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("lian")) {
                getLianTongData("registerOrForget");
            } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("dian")) {
                getDianXinData("registerOrForget");
            } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("no")) {
                // This branch never reaches a query, so the dialog is cancelled here directly.
                ToastUtil.showShort(MyinfoForgetActivity.this, "null");
                LoadFrameUtil.cancelDialog();
            }
        }
    }

    /**
     * 获取移动号码
     */
    private void getYiDongData(final String type) {
        // The table name comes from a string resource. The query filters on the "pwd" column equal
        // to the typed phone number, so the result list holds only matching rows and may be empty.
        final BmobQuery<UserYiDong> yiQuery = new BmobQuery<UserYiDong>(getString(R.string.table_userYiDong));
        yiQuery.addWhereEqualTo("pwd", pwdStr);
        yiQuery.findObjects(new FindListener<UserYiDong>() {
            @Override
            public void done(final List<UserYiDong> list, BmobException e) {
                // A query error shows a load-failure toast and cancels the dialog. When no dialog
                // is showing, as on the getCode path, the cancel call has nothing to close.
                if (e == null) {
                    //转换线程执行
                    Observable.create(new Observable.OnSubscribe<List<UserYiDong>>() {
                        // Emits the already-fetched list once. subscribeOn moves the emission to
                        // the io scheduler, and observeOn delivers onNext on the main thread,
                        // where touching the views is allowed.
                        @Override
                        public void call(Subscriber<? super List<UserYiDong>> subscriber) {
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<UserYiDong>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }

                        @Override
                        public void onNext(List<UserYiDong> userYiDongs) {
                            // On the getCode path the button is made unclickable and greyed out
                            // before the SMS request. It only becomes clickable again when
                            // timer.onFinish runs, 60 seconds later.
                            if (type.equals("getCode")) {
                                if (isYiExit(userYiDongs)) {
                                    //先置空不可点状态
                                    tvCode.setClickable(false);
                                    tvCode.setBackgroundResource(R.drawable.shape_all_corner_gray);
                                    //发送验证码
                                    SMSSDK.getVerificationCode("86", pwdStr);
                                    //启动定时器
                                    timer.start();
                                } else {
                                    ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_numberIsNotExit));
                                }
                            } else if (type.equals("registerOrForget")) {
                                // The lookup runs again on submit, so objectID is set for the
                                // number being submitted even if the user edited it after
                                // requesting the code. The outcome of submitVerificationCode
                                // arrives later through the SMS event handler.
                                if (isYiExit(userYiDongs)) {
                                    SMSSDK.submitVerificationCode("86", pwdStr, codeStr);
                                } else {
                                    ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_numberIsNotExit));
                                    LoadFrameUtil.cancelDialog();
                                }
                            }
                        }
                    });
                } else {
                    ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                }
            }
        });
    }

    /**
     * 查看号码是否已存在于移动用户中
     */
    private boolean isYiExit(List<UserYiDong> yiLists) {
        // Scans the whole list, and each row whose getPwd equals pwdStr overwrites objectID. With
        // duplicates, the last match wins. An empty list returns false and leaves objectID
        // unchanged.
        boolean isYi = false;
        for (int i = 0; i < yiLists.size(); i++) {
            if (yiLists.get(i).getPwd().equals(pwdStr)) {
                objectID = yiLists.get(i).getObjectId();
                isYi = true;
            }
        }
        return isYi;
    }

    /**
     * 获取联通号码
     */
    private void getLianTongData(final String type) {
        // Same flow as getYiDongData, run against a different table and entity type.
        final BmobQuery<UserLianTong> lianQuery = new BmobQuery<UserLianTong>(getString(R.string.table_userLianTong));
        lianQuery.addWhereEqualTo("pwd", pwdStr);
        lianQuery.findObjects(new FindListener<UserLianTong>() {
            @Override
            public void done(final List<UserLianTong> list, BmobException e) {
                if (e == null) {
                    //转换线程执行
                    Observable.create(new Observable.OnSubscribe<List<UserLianTong>>() {
                        @Override
                        public void call(Subscriber<? super List<UserLianTong>> subscriber) {
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<UserLianTong>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }

                        @Override
                        public void onNext(List<UserLianTong> userLianTongs) {
                            if (type.equals("getCode")) {
                                if (isLianExit(userLianTongs)) {
                                    //先置空不可点状态
                                    tvCode.setClickable(false);
                                    tvCode.setBackgroundResource(R.drawable.shape_all_corner_gray);
                                    //发送验证码
                                    SMSSDK.getVerificationCode("86", pwdStr);
                                    //启动定时器
                                    timer.start();
                                } else {
                                    ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_numberIsNotExit));
                                }
                            } else if (type.equals("registerOrForget")) {
                                if (isLianExit(userLianTongs)) {
                                    SMSSDK.submitVerificationCode("86", pwdStr, codeStr);
                                } else {
                                    ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_numberIsNotExit));
                                    LoadFrameUtil.cancelDialog();
                                }
                            }
                        }
                    });
                } else {
                    ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                }
            }
        });
    }

    /**
     * 查看号码是否已存在于联通用户中
     */
    private boolean isLianExit(List<UserLianTong> lianLists) {
        // Scans all rows; the last matching row sets objectID. An empty list returns false.
        boolean isLian = false;
        for (int i = 0; i < lianLists.size(); i++) {
            if (lianLists.get(i).getPwd().equals(pwdStr)) {
                objectID = lianLists.get(i).getObjectId();
                isLian = true;
            }
        }
        return isLian;
    }

    /**
     * 获取电信号码
     */
    private void getDianXinData(final String type) {
        // Same flow as getYiDongData, run against a different table and entity type.
        final BmobQuery<UserDianXin> dianQuery = new BmobQuery<UserDianXin>(getString(R.string.table_userDianXin));
        dianQuery.addWhereEqualTo("pwd", pwdStr);
        dianQuery.findObjects(new FindListener<UserDianXin>() {
            @Override
            public void done(final List<UserDianXin> list, BmobException e) {
                if (e == null) {
                    //转换线程执行
                    Observable.create(new Observable.OnSubscribe<List<UserDianXin>>() {
                        @Override
                        public void call(Subscriber<? super List<UserDianXin>> subscriber) {
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(Schedulers.io()).
                            observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<UserDianXin>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }

                        @Override
                        public void onNext(List<UserDianXin> userDianXins) {
                            if (type.equals("getCode")) {
                                if (isDianExit(userDianXins)) {
                                    //先置空不可点状态
                                    tvCode.setClickable(false);
                                    tvCode.setBackgroundResource(R.drawable.shape_all_corner_gray);
                                    //发送验证码
                                    SMSSDK.getVerificationCode("86", pwdStr);
                                    //启动定时器
                                    timer.start();
                                } else {
                                    ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_numberIsNotExit));
                                }
                            } else if (type.equals("registerOrForget")) {
                                if (isDianExit(userDianXins)) {
                                    SMSSDK.submitVerificationCode("86", pwdStr, codeStr);
                                } else {
                                    ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_numberIsNotExit));
                                    LoadFrameUtil.cancelDialog();
                                }
                            }
                        }
                    });
                } else {
                    ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_dataLoadFail));
                    LoadFrameUtil.cancelDialog();
                }
            }
        });
    }

    /**
     * 查看号码是否已存在于电信用户中
     */
    private boolean isDianExit(List<UserDianXin> dianLists) {
        // Scans all rows; the last matching row sets objectID. An empty list returns false.
        boolean isDian = false;
        for (int i = 0; i < dianLists.size(); i++) {
            if (dianLists.get(i).getPwd().equals(pwdStr)) {
                objectID = dianLists.get(i).getObjectId();
                isDian = true;
            }
        }
        return isDian;
    }


    /**
     * 初始化短信sdk
     */
    private void initSMS() {
        SMSSDK.initSDK(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        // SMSSDK reports each event through afterEvent. The event, result and data are packed into
        // a Message with what = 1 and handed to handler, so the UI work runs on the handler's
        // thread and not inside the SDK callback.
        SMSSDK.registerEventHandler(new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                Message message = new Message();
                message.arg1 = event;
                message.arg2 = result;
                message.obj = data;
                message.what = 1;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 保存修改移动信息
     */
    private void saveYiNumber(final String pwd, final String psw) {
        // A fresh entity with only the hashed password is sent as an update for objectID. On
        // success, the unhashed psw goes to intentLogin.
        UserYiDong yiDong = new UserYiDong();
        yiDong.setPsw(PasswordUtil.hash(psw));
        // The update succeeds or fails as a whole. On failure the user stays on this screen with
        // the dialog cancelled and can submit again.
        yiDong.update(objectID, new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e == null) {
                    intentLogin(pwd, psw);
                } else {
                    ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_dataSubmitError));
                    LoadFrameUtil.cancelDialog();
                }
            }
        });

    }

    /**
     * 保存修改联通信息
     */
    private void saveLianNumber(final String pwd, final String psw) {
        // Same as saveYiNumber, applied to the row in the UserLianTong table.
        UserLianTong lianTong = new UserLianTong();
        lianTong.setPsw(PasswordUtil.hash(psw));
        lianTong.update(objectID, new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e == null) {
                    intentLogin(pwd, psw);
                } else {
                    ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_dataSubmitError));
                    LoadFrameUtil.cancelDialog();
                }
            }
        });
    }

    /**
     * 保存修改电信信息
     */
    private void saveDianNumber(final String pwd, final String psw) {
        // Same as saveYiNumber, applied to the row in the UserDianXin table.
        UserDianXin dianXin = new UserDianXin();
        dianXin.setPsw(PasswordUtil.hash(psw));
        dianXin.update(objectID, new UpdateListener() {
            @Override
            public void done(BmobException e) {
                if (e == null) {
                    intentLogin(pwd, psw);
                } else {
                    ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.toast_dataSubmitError));
                    LoadFrameUtil.cancelDialog();
                }
            }
        });
    }

    /**
     * 转回登录界面
     */
    private void intentLogin(String pwd, String psw) {
        // Runs only after a successful update. The dialog is cancelled, and the number and the
        // plain new password are returned as extras under keys taken from string resources.
        ToastUtil.showShort(MyinfoForgetActivity.this, getResources().getString(R.string.toast_forgetSuccess));
        LoadFrameUtil.cancelDialog();
        Intent backIntent = new Intent(MyinfoForgetActivity.this, MyInfoLoginActivity.class);
        backIntent.putExtra(getString(R.string.intent_pwd), pwd);
        backIntent.putExtra(getString(R.string.intent_psw), psw);
        // Result code 5 tells the launching activity that the reset succeeded and the extras are
        // present. finish then closes this screen.
        setResult(5, backIntent);
        LoadFrameUtil.cancelDialog();
        finish();
    }


    /**
     * 判断其点击事件
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        // Both buttons share this listener. All four inputs are read into fields before dispatch,
        // so validation, the lookup callbacks and the SMS handler all see the values from the
        // latest click.
        @Override
        public void onClick(View v) {
            //先获取到EditText中的信息
            pwdStr = etPwd.getText().toString();
            codeStr = etCode.getText().toString();
            pswStr = etPsw.getText().toString();
            rePswStr = etRePsw.getText().toString();
            switch (v.getId()) {
                case R.id.tv_code_register_myInfo:
                    // The network check comes before any validation. Without a connection only a
                    // toast appears and no state changes.
                    if (NetWorkConnectionUtil.isNetworkAvailable(MyinfoForgetActivity.this)) {
                        judgeCode();
                    } else {
                        ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.text_noNetWork));
                    }
                    break;
                case R.id.tv_register_myInfo:
                    if (NetWorkConnectionUtil.isNetworkAvailable(MyinfoForgetActivity.this)) {
                        judgeData();
                    } else {
                        ToastUtil.showShort(MyinfoForgetActivity.this, getString(R.string.text_noNetWork));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 定时器，用于点完发送按钮的倒计时
     */
    private CountDownTimer timer = new CountDownTimer(totalTime, onceTime) {
        // With a 1000 ms tick, integer division shows whole seconds left. For example, 59000 /
        // 1000 shows "59秒后重新发送", and a value like 58990 rounds down to 58.
        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setText(millisUntilFinished / onceTime + "秒后重新发送");
        }

        @Override
        public void onFinish() {
            // Restores the label, the green background and clickability. This makes it the only
            // place that re-enables the button after a code request.
            tvCode.setText("发送验证码");
            tvCode.setBackgroundResource(R.drawable.shape_all_corner_green);
            tvCode.setClickable(true);
        }
    };

    /**
     * 处理验证码结果
     */
    private Handler handler = new Handler() {
        // Only what == 1 is handled, as set in initSMS. A non-complete result shows a code-error
        // toast and cancels the dialog for either event type. A completed submit routes to the
        // save method for the number's group, which then uses objectID from the lookup just
        // before.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int event = msg.arg1;
                    int result = msg.arg2;
                    Object obj = msg.obj;
                    // A completed code request only confirms the send. A completed submit means
                    // the code matched, so the password is written.
                    if (result == SMSSDK.RESULT_COMPLETE) {
                        if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                            ToastUtil.showShort(MyinfoForgetActivity.this, getResources().getString(R.string.toast_codeHasSend));
                        } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                            //验证成功
                            //分别判断电话属于哪个运营商
                            if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("yi")) {
                                //修改密码
                                saveYiNumber(pwdStr, pswStr);
                            } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("lian")) {
                                saveLianNumber(pwdStr, pswStr);
                            } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("dian")) {
                                saveDianNumber(pwdStr, pswStr);
                            } else if (RegularExpressionUtil.phoneNumWhere(pwdStr).equals("no")) {
                                ToastUtil.showShort(MyinfoForgetActivity.this, "null");
                            }
                        }
                    } else {
                        ToastUtil.showShort(MyinfoForgetActivity.this, getResources().getString(R.string.toast_codeError));
                        //停止加载框
                        LoadFrameUtil.cancelDialog();
                    }
                    break;
            }
            // The base Handler.handleMessage call runs after the switch for every message,
            // including unmatched what values.
            super.handleMessage(msg);
        }
    };

    /**
     * Cancelling the timer stops onTick and onFinish from touching views after the activity is
     * gone. Unregistering removes the event handler that initSMS added, so no SMS results reach
     * this instance's handler.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        SMSSDK.unregisterAllEventHandler();
    }
}
