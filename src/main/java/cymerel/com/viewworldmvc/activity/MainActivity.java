/*
 * Hosts a bottom bar of five RadioButtons that switch between five fragments sharing the fl_main
 * container. The index constants tie each button to the same position in rbLists, fragmentLists,
 * bottomTextArray and both drawable arrays, so those lists must be kept in the same order.
 * initFragment adds only the home and book fragments at first. setSelectFragment hides the current
 * fragment and shows the chosen one, adding it the first time it is chosen. A back press must be
 * repeated within two seconds to finish, and finishing ends the process.
 */
package cymerel.com.viewworldmvc.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseActivity;
import cymerel.com.viewworldmvc.fragment.BookFragment;
import cymerel.com.viewworldmvc.fragment.CityFragment;
import cymerel.com.viewworldmvc.fragment.HomeFragment;
import cymerel.com.viewworldmvc.fragment.MyinfoFragment;
import cymerel.com.viewworldmvc.fragment.NewsSingleFragment;
import cymerel.com.viewworldmvc.util.ToastUtil;

/**
 * 主Activity
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.rb_home_main)
    RadioButton rbHomeMain;
    @BindView(R.id.rb_book_main)
    RadioButton rbBookMain;
    @BindView(R.id.rb_city_main)
    RadioButton rbCityMain;
    @BindView(R.id.rb_news_main)
    RadioButton rbNewsMain;
    @BindView(R.id.rb_myInfo_main)
    RadioButton rbMyInfoMain;

    private HomeFragment homeFragment;
    private CityFragment cityFragment;
    private NewsSingleFragment newsFragment;
    private BookFragment bookFragment;
    private MyinfoFragment myinfoFragment;
    private FragmentTransaction ft;
    /**
     * Each index is a position in rbLists, fragmentLists and the three bottom arrays. Adding a tab
     * means adding an entry at the same position in all of them.
     */
    private static final int HOME_INDEX = 0;
    private static final int BOOK_INDEX = 1;
    private static final int CITY_INDEX = 2;
    private static final int NEWS_INDEX = 3;
    private static final int MYINFO_INDEX = 4;
    /**
     * Starts at HOME_INDEX because initFragment already shows the home fragment. The first
     * setSelectFragment(HOME_INDEX) therefore only recolours the tabs.
     */
    private int oldFragmentIndex = HOME_INDEX;
    private List<Fragment> fragmentLists;
    private List<RadioButton> rbLists;
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long keyBackTime = 0;

    /**
     * 底部文字和图片
     */
    private String[] bottomTextArray = {"首页", "定制", "城市", "资讯", "我的"};
    /**
     * Unselected icons, matched to tabs by index. bottomImageSelectorArray below holds the
     * selected icons in the same order.
     */
    private Integer[] bottomImageNormalArray = {R.drawable.home_main_normal,
            R.drawable.book_main_normal,
            R.drawable.city_main_normal,
            R.drawable.news_main_normal,
            R.drawable.myinfo_main_normal};
    private Integer[] bottomImageSelectorArray = {R.drawable.home_mian_selector,
            R.drawable.book_main_selector,
            R.drawable.city_main_selector,
            R.drawable.news_mian_selector,
            R.drawable.myinfo_main_selector};

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rb_home_main:
                    setSelectFragment(HOME_INDEX);
                    break;
                case R.id.rb_book_main:
                    setSelectFragment(BOOK_INDEX);
                    break;
                case R.id.rb_city_main:
                    setSelectFragment(CITY_INDEX);
                    break;
                case R.id.rb_news_main:
                    setSelectFragment(NEWS_INDEX);
                    break;
                case R.id.rb_myInfo_main:
                    setSelectFragment(MYINFO_INDEX);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.aty_main;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadView(Bundle savedInstanceState) {
        // Fragments restored from a saved state are removed, as initFragment adds new ones.
        if (savedInstanceState != null) {
            ft = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                ft.remove(fragment);
            }
            ft.commit();
        }
        initBottomBtn();
        initFragment();
        // With oldFragmentIndex already HOME_INDEX, this call only sets the tab colours and icons.
        setSelectFragment(HOME_INDEX);
    }

    /**
     * 初始化底部按钮
     */
    private void initBottomBtn() {
        rbLists = new ArrayList<>();
        rbLists.add(rbHomeMain);
        rbLists.add(rbBookMain);
        rbLists.add(rbCityMain);
        rbLists.add(rbNewsMain);
        rbLists.add(rbMyInfoMain);
        // Each button gets its label and the shared click listener. The loop bound is
        // rbLists.size(), so bottomTextArray must have at least as many entries.
        for (int i = 0; i < rbLists.size(); i++) {
            rbLists.get(i).setText(bottomTextArray[i]);
            rbLists.get(i).setOnClickListener(clickListener);
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        fragmentLists = new ArrayList<>();
        homeFragment = new HomeFragment();
        bookFragment = new BookFragment();
        cityFragment = new CityFragment();
        newsFragment = new NewsSingleFragment();
        myinfoFragment = new MyinfoFragment();
        fragmentLists.add(homeFragment);
        fragmentLists.add(bookFragment);
        fragmentLists.add(cityFragment);
        fragmentLists.add(newsFragment);
        fragmentLists.add(myinfoFragment);
        // Book is added hidden here, so its first selection only shows it. City, news and my-info
        // are added on their first selection.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main, homeFragment)
                .add(R.id.fl_main, bookFragment)
                .hide(bookFragment)
                .show(homeFragment)
                .commit();
    }

    /**
     * 初始化底部图片
     */
    private void initBottomImg() {
        // Resets every tab to the normal icon and gray text so that only the one marked next by
        // setSelectBottomImg appears selected.
        for (int i = 0; i < rbLists.size(); i++) {
            rbLists.get(i).setCompoundDrawablesRelativeWithIntrinsicBounds(0, bottomImageNormalArray[i], 0, 0);
            rbLists.get(i).setTextColor(getResources().getColor(R.color.color_91_Gray));
        }
    }

    /**
     * 选中底部图片和文字的颜色
     */
    private void setSelectBottomImg(int index) {
        rbLists.get(index).setCompoundDrawablesRelativeWithIntrinsicBounds(0, bottomImageSelectorArray[index], 0, 0);
        rbLists.get(index).setTextColor(getResources().getColor(R.color.color_08_Green));
    }

    /**
     * 选中Fragment
     */
    private void setSelectFragment(int index) {
        initBottomImg();
        setSelectBottomImg(index);
        // Choosing the tab that is already shown changes only the colours. No transaction is made.
        if (index != oldFragmentIndex) {
            ft = getSupportFragmentManager().beginTransaction();
            ft.hide(fragmentLists.get(oldFragmentIndex));
            // Example: going from HOME_INDEX 0 to CITY_INDEX 2 for the first time hides home, adds
            // and shows city, then sets oldFragmentIndex to 2. A later switch back to city only
            // shows it.
            if (!fragmentLists.get(index).isAdded()) {
                ft.add(R.id.fl_main, fragmentLists.get(index)).show(fragmentLists.get(index)).commit();
            } else {
                ft.show(fragmentLists.get(index)).commit();
            }
            oldFragmentIndex = index;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means a held back key counts as one press. Returning true stops the
        // default back handling from finishing the activity directly.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitApp() {
        // Example: a press at time t records t. A second press at t+1500 ms finishes the activity.
        // A press at t+2500 ms shows the toast again and records the new time.
        if ((System.currentTimeMillis() - keyBackTime) > 2000) {
            ToastUtil.showShort(this, "再次点击退出惟我旅行");
            keyBackTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the whole process when this activity finishes, not when it is recreated. System.exit
        // does not return.
        if (isFinishing()) {
            System.exit(0);
        }
        super.onDestroy();
    }

}
