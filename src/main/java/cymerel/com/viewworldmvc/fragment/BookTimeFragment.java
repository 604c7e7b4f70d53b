/*
 * Shows a month calendar in a ViewPager under year and month labels, and collects dates reported
 * through EventBus CalendarEvent posts into the public strList. The fragment registers with the
 * default EventBus in loadData and unregisters in onDestroy, so events are handled only between
 * those two calls. showView fills the header from the current date, opens the pager on page 100,
 * and then updates the header from the adapter whenever a new page is selected.
 */
package cymerel.com.viewworldmvc.fragment;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseFragment;
import cymerel.com.viewworldmvc.calendar.CalendarEvent;
import cymerel.com.viewworldmvc.calendar.CalenderViewPagerAdapter;

public class BookTimeFragment extends BaseFragment {


    @BindView(R.id.tv_year_time_book)
    TextView tvYearTimeBook;
    @BindView(R.id.tv_month_time_book)
    TextView tvMonthTimeBook;
    @BindView(R.id.vp_time_book)
    ViewPager vpTimeBook;

    public List<String> strList = new ArrayList<>();

    public BookTimeFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_book;
    }

    @Override
    public void loadData() {
        //注册广播
        EventBus.getDefault().register(this);
    }

    @Override
    public void loadView() {
        showView();
    }

    /**
     * 接受广播事件
     */
    @Subscribe
    public void onEventMainThread(CalendarEvent event) {
        if (strList != null) {
            // A checkDate of "1" marks a removal, with cancelDate naming the entry to drop. Any
            // other checkDate is appended as a newly chosen date.
            if (event.getCheckDate().equals("1")) {
                for (int i = 0; i < strList.size(); i++) {
                    strList.remove(event.getCancelDate());
                }
            } else {
                strList.add(event.getCheckDate());
            }
        }

    }

    /**
     * 取消注册
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示数据
     */
    private void showView() {
        tvYearTimeBook.setText(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) + "年");
        // Calendar.MONTH counts from zero, so 1 is added; January gives 0 + 1 = 1月.
        tvMonthTimeBook.setText(String.valueOf((Calendar.getInstance().get(Calendar.MONTH) + 1)) + "月");
        //vp
        vpTimeBook.setOffscreenPageLimit(2);
        final CalenderViewPagerAdapter adapter = new CalenderViewPagerAdapter(getActivity().
                getSupportFragmentManager());
        vpTimeBook.setAdapter(adapter);
        // The jump happens before the listener is added, so it fires no onPageSelected and the
        // header keeps the texts set above.
        vpTimeBook.setCurrentItem(100);
        vpTimeBook.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter maps a page position to its year and month. Its month is shown as
                // returned, without the +1 used for Calendar.MONTH above.
                int year = adapter.getYearByPosition(position);
                int month = adapter.getMonthByPosition(position);
                tvYearTimeBook.setText(String.valueOf(year) + "年");
                tvMonthTimeBook.setText(String.valueOf(month) + "月");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

}
