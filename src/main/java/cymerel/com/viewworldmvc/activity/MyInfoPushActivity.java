/*
 * Shows three push-option checkboxes and stores their states as booleans in the SP_PushSetting
 * prefs file. loadView sets up the toolbar, then fills each box from prefs (true when a key is
 * absent), and only then attaches the shared change listener. From then on, every toggle rewrites
 * all three keys through the one editor created in setPushSettingData and commits them.
 */
package cymerel.com.viewworldmvc.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseActivity;

/**
 * @note:推送设置
 */
public class MyInfoPushActivity extends BaseActivity {

    @BindView(R.id.tv_title_toolbar)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;//标题栏
    //----------------------------
    @BindView(R.id.cb_newActivity_push_myInfo)
    CheckBox cbNewActivity;
    @BindView(R.id.cb_newMessage_push_myInfo)
    CheckBox cbNewMessage;
    @BindView(R.id.cb_newHot_push_myInfo)
    CheckBox cbNewHot;
    //----------------------------
    private SharedPreferences sp;
    /**
     * The single editor is created in setPushSettingData and reused by every listener call, so
     * that method must run before any box can fire.
     */
    private SharedPreferences.Editor editor;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_myinfo_push;
    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        //初始化toolbar
        initToolbar();
        setPushSettingData();
    }

    /**
     * @methodsName: initToolbar()
     * @description:初始化toolbar
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.back_green_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("推送设置");
    }

    /**
     * @methodsName: setPushSettingData()
     * @description:判断定义数据
     */
    private void setPushSettingData() {
        sp = getSharedPreferences(getString(R.string.SP_PushSetting), Context.MODE_PRIVATE);
        editor=sp.edit();
        if (sp == null) { //没有被设置款过
            editor.putBoolean(getString(R.string.sp_pushNewActivity), true);
            editor.putBoolean(getString(R.string.sp_pushNewMessage), true);
            editor.putBoolean(getString(R.string.sp_pushNewHot), true);
            editor.commit();
        } else {
            // A key not yet stored reads as true, so the boxes start checked on first use.
            cbNewActivity.setChecked(sp.getBoolean(getString(R.string.sp_pushNewActivity), true));
            cbNewMessage.setChecked(sp.getBoolean(getString(R.string.sp_pushNewMessage), true));
            cbNewHot.setChecked(sp.getBoolean(getString(R.string.sp_pushNewHot), true));
        }
        // Listeners are attached after setChecked, so loading the saved states does not trigger a
        // write.
        cbNewActivity.setOnCheckedChangeListener(changeListener);
        cbNewMessage.setOnCheckedChangeListener(changeListener);
        cbNewHot.setOnCheckedChangeListener(changeListener);
    }

    @Override
    public void loadData() {

    }

    /**
     * @methodsName: changeListener
     * @description:checkbox监听点击事件
     */
    private CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        // The listener ignores which box changed and which state it reports; it reads all three
        // boxes and writes all three keys. For example, unchecking only "hot" stores true, true,
        // false.
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            //将数据保存到本地
            //新活动
            if (cbNewActivity.isChecked()) {
                editor.putBoolean(getString(R.string.sp_pushNewActivity), true);
            } else {
                editor.putBoolean(getString(R.string.sp_pushNewActivity), false);
            }
            if (cbNewMessage.isChecked()) {
                editor.putBoolean(getString(R.string.sp_pushNewMessage), true);
            } else {
                editor.putBoolean(getString(R.string.sp_pushNewMessage), false);
            }
            if (cbNewHot.isChecked()) {
                editor.putBoolean(getString(R.string.sp_pushNewHot), true);
            } else {
                editor.putBoolean(getString(R.string.sp_pushNewHot), false);
            }
            // commit writes to disk synchronously on the UI thread.
            editor.commit();
        }
    };
}
