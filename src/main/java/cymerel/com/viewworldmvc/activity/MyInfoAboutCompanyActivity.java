/*
 * Shows one of two bundled texts, registration notes or the about text, under a toolbar whose back
 * icon closes the page. loadView sets up the toolbar, then reads the intent's type extra to choose
 * which raw resource to read through ReadRawTextUtil and which title to show.
 */
package cymerel.com.viewworldmvc.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.io.InputStream;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.util.ReadRawTextUtil;

/**
 * 我的页面 关于 页面逻辑操作类
 */
public class MyInfoAboutCompanyActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title_toolbar)
    TextView tvTitle;
    @BindView(R.id.tv_detail_aboutCompany_myInfo)
    TextView tvDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_myinfo_about_company;
    }

    /**
     * The extra must be register_must or about_company; any other value leaves the title and body
     * as the layout defines them.
     */
    @Override
    public void loadView(Bundle savedInstanceState) {
        //初始化加载ToolBar
        initToolbar();
        //获取到数据
        if (getIntent().getStringExtra(getString(R.string.intent_type)).equals("register_must")) {
            //显示注册信息
            showRegisterText();
        } else if (getIntent().getStringExtra(getString(R.string.intent_type)).equals("about_company")) {
            //显示关于信息
            showAboutText();
        }
    }

    @Override
    public void loadData() {
    }

    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        // The action bar title is hidden because the bound TextView draws the title instead.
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
    }

    /**
     * 显示注册信息
     */
    private void showRegisterText() {
        // Title and raw resource are the only differences from showAboutText; both hand the stream
        // to ReadRawTextUtil and show the returned string.
        tvTitle.setText("注册须知");
        InputStream is = getResources().openRawResource(R.raw.register_must);
        //读取准备好的文本内容
        String str = ReadRawTextUtil.readRawText(is);
        //设置显示
        tvDetail.setText(str);
    }

    /**
     * 显示关于信息
     */
    private void showAboutText() {
        tvTitle.setText("关于我们");
        InputStream is = getResources().openRawResource(R.raw.viewworld_introduce);
        //读取准备好的文本内容
        String str = ReadRawTextUtil.readRawText(is);
        //设置显示
        tvDetail.setText(str);
    }
}
