/*
 * Base for screens. onCreate initializes Bmob, sets the subclass's layout, binds views with
 * ButterKnife, then calls loadView and loadData in that order.
 */
package cymerel.com.viewworldmvc.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import cn.bmob.v3.Bmob;

import com.zhy.autolayout.AutoLayoutActivity;

/**
 * Activity的基类
 */

public abstract class BaseActivity extends AutoLayoutActivity {

    /**
     * Application ID passed to Bmob.initialize each time any subclass is created.
     */
    private static final String BMOB_KEY = "YOUR_BMOB_APP_ID";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bmob.initialize(this,BMOB_KEY);
        // The layout must be set before ButterKnife.bind, because binding looks up views that
        // exist only after inflation.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // loadView runs before loadData, so data loading can rely on views already being set up.
        loadView(savedInstanceState);
        loadData();
    }

    protected abstract int getLayoutId();
    public abstract void loadData();
    public abstract void loadView(Bundle savedInstanceState);
}
