/*
 * Renders one month as a tappable day grid inside a calendar pager. newInstance stores the year
 * and the 1-based month in the arguments. BaseFragment.onCreateView binds gvDay and calls
 * loadView, which builds the cell list and installs a DayAdapter. The adapter's click listeners
 * share checkedDates with the fragment. Each tap changes that list, posts the matching
 * CalendarEvent on the default EventBus and then redraws the grid.
 */
package cymerel.com.viewworldmvc.calendar;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.base.BaseFragment;

/**
 * 日历月份页面
 * A day grid of one month, Sunday first. Tapping a day ticks it and posts a CalendarEvent with
 * its date; tapping it again unticks it and posts "1" with the date as the cancel date.
 */
public class CalendarMonthFragment extends BaseFragment {

    /**
     * newInstance writes these argument keys and loadView reads them, so both must use the same
     * constants.
     */
    private static final String ARG_YEAR = "calendar_year";
    private static final String ARG_MONTH = "calendar_month";

    @BindView(R.id.gv_day_calendar)
    GridView gvDay;

    /**
     * Ticked dates of this month. The pager keeps this fragment while its view is destroyed and
     * rebuilt, so the ticks survive the rebuild.
     */
    private List<String> checkedDates = new ArrayList<>();

    public CalendarMonthFragment() {
    }

    public static CalendarMonthFragment newInstance(int year, int month) {
        CalendarMonthFragment fragment = new CalendarMonthFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_YEAR, year);
        bundle.putInt(ARG_MONTH, month);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.calendar_month;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void loadView() {
        int year = getArguments().getInt(ARG_YEAR);
        int month = getArguments().getInt(ARG_MONTH);
        Calendar calendar = Calendar.getInstance();
        // Clearing first leaves no leftover time fields, and set takes a 0-based month, hence
        // month - 1 for the 1-based argument.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Blank cells before the 1st, so each day falls under its weekday.
        List<String> dates = new ArrayList<>();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so a month that starts on a Wednesday (4) gets
        // three null cells, for Sunday, Monday and Tuesday.
        for (int i = Calendar.SUNDAY; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
            dates.add(null);
        }
        for (int day = 1; day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            // Dates are zero-padded, so month 3, day 7 ends in -03-07. getView can then read the
            // day from index 8, and the same date always gives an equal string for contains and
            // remove.
            dates.add(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day));
        }
        gvDay.setAdapter(new DayAdapter(dates));
    }

    class DayAdapter extends BaseAdapter {

        private List<String> dates;

        public DayAdapter(List<String> dates) {
            this.dates = dates;
        }

        @Override
        public int getCount() {
            return dates.size();
        }

        @Override
        public Object getItem(int position) {
            return dates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views keep their old text, background and listener, so every branch below
            // resets all three.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.calendar_item_day, parent, false);
            }
            TextView tvDay = (TextView) convertView.findViewById(R.id.tv_day_calendar);
            final String date = dates.get(position);
            if (date == null) {
                tvDay.setText("");
                tvDay.setBackgroundColor(Color.TRANSPARENT);
                tvDay.setOnClickListener(null);
                // setOnClickListener makes the view clickable even when it is given null, so
                // clickability is switched off afterwards.
                tvDay.setClickable(false);
                return convertView;
            }
            // substring(8) is the two-digit day; parsing drops the leading zero, so 07 shows as 7.
            tvDay.setText(String.valueOf(Integer.parseInt(date.substring(8))));
            if (checkedDates.contains(date)) {
                tvDay.setBackgroundColor(getResources().getColor(R.color.color_08_Green));
                tvDay.setTextColor(getResources().getColor(R.color.color_ff_White));
            } else {
                tvDay.setBackgroundColor(Color.TRANSPARENT);
                tvDay.setTextColor(Color.BLACK);
            }
            tvDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle reads checkedDates at tap time rather than the state at bind
                    // time, so two quick taps tick the date and then untick it.
                    if (checkedDates.contains(date)) {
                        checkedDates.remove(date);
                        EventBus.getDefault().post(new CalendarEvent("1", date));
                    } else {
                        checkedDates.add(date);
                        EventBus.getDefault().post(new CalendarEvent(date, null));
                    }
                    // Redraws every cell so the tapped one picks up its new colours from
                    // checkedDates.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }
}
