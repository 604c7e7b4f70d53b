package cymerel.com.viewworldmvc.calendar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Calendar;

/**
 * 日历ViewPager适配器
 * One page per month. Page 100 is the month the adapter was made in, page 99 the month before
 * and page 101 the month after. Months are 1-based.
 */
public class CalenderViewPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 200;
    private static final int CURRENT_POSITION = 100;

    /**
     * Months counted from year 0, so a page's year and month come from one division.
     */
    private int currentMonths;

    public CalenderViewPagerAdapter(FragmentManager fm) {
        super(fm);
        Calendar calendar = Calendar.getInstance();
        currentMonths = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
    }

    @Override
    public Fragment getItem(int position) {
        return CalendarMonthFragment.newInstance(getYearByPosition(position), getMonthByPosition(position));
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    public int getYearByPosition(int position) {
        return (currentMonths + position - CURRENT_POSITION) / 12;
    }

    public int getMonthByPosition(int position) {
        return (currentMonths + position - CURRENT_POSITION) % 12 + 1;
    }
}
