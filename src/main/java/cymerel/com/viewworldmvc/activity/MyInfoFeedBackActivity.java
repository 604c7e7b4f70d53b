/*
 * Collects feedback text and a contact, checks them and stores them as a Feedback record on the
 * Bmob backend. loadView configures the toolbar, attaches a text watcher that updates a character
 * counter, and attaches a click listener to the toolbar's submit text. A click reads both fields
 * and runs them through the checks in onClickBtnEvent. Only when they pass does it show a loading
 * dialog and call saveFeedBack, whose callback dismisses that dialog and closes the page on
 * success.
 */
package cymerel.com.viewworldmvc.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.bean.myinfo.Feedback;
import cymerel.com.viewworldmvc.util.LoadFrameUtil;
import cymerel.com.viewworldmvc.util.RegularExpressionUtil;
import cymerel.com.viewworldmvc.util.ToastUtil;

/**
 * 我的页面 意见反馈 页面逻辑操作类
 */
public class MyInfoFeedBackActivity extends BaseActivity {
    /**
     * Filled by MyInfoFeedBackActivity_ViewBinding's constructor; they are package-private so that
     * class can assign them.
     */
    @BindView(R.id.toolbar_with_text)
    Toolbar toolbar;
    @BindView(R.id.tv_title_text_toolbar)
    TextView tvTitle;
    @BindView(R.id.tv_btn_text_toolbar)
    TextView tvSubmit;
    @BindView(R.id.et_content_myInfo_feedBack)
    EditText etContent;
    @BindView(R.id.tv_count_myInfo_feedBack)
    TextView tvCount;
    @BindView(R.id.et_numberOrEmail_myInfo_feedBack)
    EditText etNumberOrEmail;

    //字数监听
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs after every edit and shows the current length out of 300, e.g. twelve characters
        // give 12/300; the code here only displays the count and does not stop longer input.
        @Override
        public void afterTextChanged(Editable editable) {
            //对实时的文本字数动态修改
            tvCount.setText(String.valueOf(editable.length()) + "/300");
        }
    };

    //按钮点击监听
    private View.OnClickListener listener = new View.OnClickListener() {
        // Both fields are read before the id check; only the submit text's id is handled, and
        // other ids do nothing.
        @Override
        public void onClick(View view) {
            //初始化获取填写内容
            String contentStr = etContent.getText().toString();
            String numberOrEmailStr = etNumberOrEmail.getText().toString();
            //判断按钮点击事件
            switch (view.getId()) {
                case R.id.tv_btn_text_toolbar:
                    onClickBtnEvent(contentStr, numberOrEmailStr);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.aty_myinfo_feedback;
    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        //初始化toolbar
        initToolbar();
        //初始化事件
        initEvent();
    }

    @Override
    public void loadData() {
    }

    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        //设置标题不显示
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //设置导航按钮图标
        toolbar.setNavigationIcon(R.drawable.back_green_toolbar);
        //添加导航按钮点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //设置TextView内容
        tvTitle.setText("意见反馈");
        // The toolbar's text button serves as the submit control; initEvent attaches the click
        // listener to it.
        tvSubmit.setText("提交");
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        //添加EditText监听
        etContent.addTextChangedListener(textWatcher);
        //添加按钮点击事件
        tvSubmit.setOnClickListener(listener);
    }

    /**
     * 点击事件处理
     */
    private void onClickBtnEvent(String contentStr, final String numberOrEmailStr) {
        //判断是否填写信息
        //判断内容是否为空
        if (contentStr.isEmpty()) {
            //显示提示
            ToastUtil.showShort(MyInfoFeedBackActivity.this, getString(R.string.toast_contentIsNotEmpty));
        } else {
            //内容不为空,判断联系方式是否填写
            if (numberOrEmailStr.isEmpty()) {
                //显示提示
                ToastUtil.showShort(MyInfoFeedBackActivity.this, getString(R.string.toast_numberOrEmailIsNotEmpty));
            } else {
                //内容不为空,判断联系方式是否符合
                if (RegularExpressionUtil.isMobile(numberOrEmailStr) || RegularExpressionUtil.isEmail(numberOrEmailStr)) {
                    //符合添加反馈对象
                    //显示加载框
                    LoadFrameUtil.showDialog(MyInfoFeedBackActivity.this, getString(R.string.loadFrame_submitTitle), getString(R.string.loadFrame_submitMessage));
                    // Reached only after three checks in order: content non-empty, contact
                    // non-empty, and contact accepted as a mobile number or an email address; each
                    // failure shows its own toast instead. isEmpty lets whitespace-only content
                    // through. The loading dialog shown just before is dismissed in saveFeedBack's
                    // callback.
                    saveFeedBack(contentStr, numberOrEmailStr);
                } else {
                    //不符合则显示提示
                    ToastUtil.showShort(MyInfoFeedBackActivity.this, getString(R.string.toast_emailOrNumberIsNotRight));
                }
            }
        }

    }

    /**
     * 保存反馈信息
     * @param message
     * @param contact
     */
    private void saveFeedBack(final String message, final String contact) {
        // save() is asynchronous. The page closes only once the record is stored; on a failure it
        // stays open with what was typed.
        Feedback feedback = new Feedback();
        // Message and contact are the only fields set on the record.
        feedback.setMessage(message);
        feedback.setContact(contact);
        feedback.save(new SaveListener<String>() {
            @Override
            public void done(String s, BmobException e) {
                // The dialog is cancelled in both branches, so it does not stay up after the
                // callback runs.
                if (e == null) {
                    //提交成功
                    ToastUtil.showShort(MyInfoFeedBackActivity.this, getString(R.string.toast_feedbackIsSubmit));
                    //停止加载框
                    LoadFrameUtil.cancelDialog();
                    //结束页面
                    finish();
                } else {
                    ToastUtil.showShort(MyInfoFeedBackActivity.this, getString(R.string.toast_feedbackIsNotSubmit));
                    //停止加载框
                    LoadFrameUtil.cancelDialog();
                }
            }
        });
    }
}
