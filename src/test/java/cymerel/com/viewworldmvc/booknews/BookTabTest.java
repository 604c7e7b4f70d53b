/*
 * Drives the 定制 tab of the main screen under Robolectric. Each test seeds the Private table, opens
 * MainActivity and taps the tab. It then checks which pane fragment is shown, how many pictures
 * each pane lists and the calendar pager, whose page 100 is the current month. It also checks
 * which days and items are ticked and what the filter button sends to the result screen. Ticks are
 * read both from the fragments' strList and strLists fields and from the views: cell backgrounds,
 * circle backgrounds and image drawables. Later tests cover year boundaries, the weekday offset of
 * a month's first day, and the no-network and unreadable-table toasts.
 */
package cymerel.com.viewworldmvc.booknews;

import static cymerel.com.viewworldmvc.TestData.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.TestData;
import cymerel.com.viewworldmvc.activity.HomeDetailActivity;
import cymerel.com.viewworldmvc.activity.MainActivity;
import cymerel.com.viewworldmvc.activity.MyInfoRVAndToolbarActivity;
import cymerel.com.viewworldmvc.fragment.BookActivityFragment;
import cymerel.com.viewworldmvc.fragment.BookFragment;
import cymerel.com.viewworldmvc.fragment.BookPeopleFragment;
import cymerel.com.viewworldmvc.fragment.BookScenicFragment;
import cymerel.com.viewworldmvc.fragment.BookTimeFragment;

/** The 定制 tab of MainActivity: its panes, the calendar, the ticks and the filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class BookTabTest extends BookNewsTestBase {

    private MainActivity main;
    private View book;
    /**
     * Read once per test instance; every expected year, month and date string below derives from
     * it.
     */
    private final Calendar now = Calendar.getInstance();

    @Before
    public void privateRows() {
        // Row p1 has 7, 15 and 9 pictures and p2 has 2 of each, so the counts asserted below show
        // that the tab loads the first row.
        TestData.table("Private", rows(
                row("p1", "people", pics(7), "scenic", pics(15), "activity", pics(9)),
                row("p2", "people", pics(2), "scenic", pics(2), "activity", pics(2))));
    }

    private void openBook() {
        main = startMain();
        tap(main.getWindow().getDecorView(), R.id.rb_book_main);
        book = fragment(main, BookFragment.class).getView();
        // The time pane exists only once the tab's load has succeeded; the offline and
        // unreadable-table tests assert it stays null. Waiting for it therefore also waits for the
        // Private row.
        waitUntil(() -> fragment(main, BookTimeFragment.class) != null);
    }

    private String date(int day) {
        // Day 5 in the third month gives the current year followed by -03-05; the zero-based
        // Calendar.MONTH is shifted by one, and Locale.CHINA keeps ASCII digits.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, day);
    }

    private ViewPager pager() {
        return (ViewPager) fragment(main, BookTimeFragment.class).getView().findViewById(R.id.vp_time_book);
    }

    private Fragment page(int position) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so a page is found by position; the result is null if that page was never created.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_time_book + ":" + position);
    }

    private TextView day(int position, int day) {
        GridView grid = (GridView) page(position).getView().findViewById(R.id.gv_day_calendar);
        // Only grid cells that currently exist as child views are scanned; if no cell's text
        // equals the day, the test fails with the day in the message.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = (TextView) grid.getChildAt(i).findViewById(R.id.tv_day_calendar);
            if (cell.getText().toString().equals(String.valueOf(day))) {
                return cell;
            }
        }
        throw new AssertionError("no day " + day);
    }

    private boolean ticked(TextView cell) {
        // A tick shows as a plain green ColorDrawable background; any other background, or another
        // colour, counts as not ticked.
        return cell.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) cell.getBackground()).getColor() == main.getResources().getColor(R.color.color_08_Green);
    }

    private void tapDay(int day) {
        // Always taps on page 100, the current month, whichever page the pager shows.
        day(100, day).performClick();
        TestData.idleFor(100);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int resOf(android.graphics.drawable.Drawable drawable) {
        // Robolectric's shadow records the resource a drawable was created from, so selected and
        // normal circles are compared by drawable id rather than by pixels.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void bookTabLoadsTheFirstPrivateRowIntoItsPanes() {
        openBook();
        assertEquals("私人定制", text(book, R.id.tv_title_toolbar));
        assertEquals("时间", text(book, R.id.tv_time_book));
        assertTrue(fragment(main, BookTimeFragment.class).isVisible());
        BookPeopleFragment people = fragment(main, BookPeopleFragment.class);
        assertTrue(people.isHidden());
        // The people pane is already built and loaded while still hidden: 7 is p1's people picture
        // count.
        assertEquals(7, rows(people.getView(), R.id.rv_book));
        // The chosen tab's label is green and the others are gray.
        assertEquals(main.getResources().getColor(R.color.color_08_Green), ((TextView) book.findViewById(R.id.tv_time_book)).getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.color_91_Gray), ((TextView) book.findViewById(R.id.tv_people_book)).getCurrentTextColor());
    }

    @Test
    public void tabsSwitchThePanes() {
        openBook();
        tap(book, R.id.tv_scenic_book);
        BookScenicFragment scenic = fragment(main, BookScenicFragment.class);
        assertTrue(scenic.isVisible());
        assertFalse(fragment(main, BookTimeFragment.class).isVisible());
        // 15 is p1's scenic picture count, loaded when the scenic tab is first shown.
        assertEquals(15, rows(scenic.getView(), R.id.rv_book));
        assertEquals(main.getResources().getColor(R.color.color_08_Green), ((TextView) book.findViewById(R.id.tv_scenic_book)).getCurrentTextColor());

        tap(book, R.id.tv_activity_book);
        BookActivityFragment activity = fragment(main, BookActivityFragment.class);
        assertTrue(activity.isVisible());
        assertFalse(scenic.isVisible());
        assertEquals(9, rows(activity.getView(), R.id.rv_book));

        tap(book, R.id.tv_people_book);
        assertTrue(fragment(main, BookPeopleFragment.class).isVisible());
        assertFalse(activity.isVisible());
        tap(book, R.id.tv_time_book);
        assertTrue(fragment(main, BookTimeFragment.class).isVisible());
    }

    @Test
    public void calendarTicksAndUnticksDaysOfTheShownMonth() {
        openBook();
        View time = fragment(main, BookTimeFragment.class).getView();
        assertEquals(now.get(Calendar.YEAR) + "年", text(time, R.id.tv_year_time_book));
        assertEquals((now.get(Calendar.MONTH) + 1) + "月", text(time, R.id.tv_month_time_book));
        assertEquals(100, pager().getCurrentItem());

        tapDay(15);
        tapDay(16);
        assertEquals(Arrays.asList(date(15), date(16)), fragment(main, BookTimeFragment.class).strList);
        // A second tap on a ticked day unticks it: 15 and 16 were ticked in tap order, and
        // untapping 15 leaves only 16.
        tapDay(15);
        assertEquals(Collections.singletonList(date(16)), fragment(main, BookTimeFragment.class).strList);
        assertFalse(ticked(day(100, 15)));
        assertTrue(ticked(day(100, 16)));

        // Page 100 loses its view four pages away and gets a new one on the way back.
        pager().setCurrentItem(104, false);
        TestData.idleFor(100);
        // The page's view was dropped once the pager moved four pages away.
        assertNull(page(100).getView());
        pager().setCurrentItem(100, false);
        TestData.idleFor(100);
        // After the view is rebuilt, 16 is still ticked and 15 is not, so the ticks outlive the
        // page's view.
        assertTrue(ticked(day(100, 16)));
        assertFalse(ticked(day(100, 15)));
    }

    @Test
    public void peopleScenicAndActivityTicksFollowTheTaps() {
        openBook();
        tap(book, R.id.tv_people_book);
        View people = fragment(main, BookPeopleFragment.class).getView();
        tap(row(people, R.id.rv_book, 0), R.id.ci_people_book);
        tap(row(people, R.id.rv_book, 3), R.id.ci_people_book);
        // Row 0 is tapped twice and row 3 once, so only row 3's label 亲子 stays in strLists.
        tap(row(people, R.id.rv_book, 0), R.id.ci_people_book);
        assertEquals(Collections.singletonList("亲子"), fragment(main, BookPeopleFragment.class).strLists);
        assertEquals(R.drawable.choose_book_circle_selector, resOf(row(people, R.id.rv_book, 3).findViewById(R.id.ci_people_book).getBackground()));
        assertEquals(R.drawable.choose_book_circle_normal, resOf(row(people, R.id.rv_book, 0).findViewById(R.id.ci_people_book).getBackground()));

        tap(book, R.id.tv_scenic_book);
        View scenic = fragment(main, BookScenicFragment.class).getView();
        // In the scenic pane a tap on the whole row toggles the tick, while the people and
        // activity panes are toggled through their circle views.
        row(scenic, R.id.rv_book, 1).performClick();
        TestData.idleFor(100);
        assertEquals(Collections.singletonList("森林山水"), fragment(main, BookScenicFragment.class).strLists);
        // Scenic and activity ticks show as the ImageView's drawable; the people tick shows as the
        // circle's background.
        assertEquals(R.drawable.choose_book_circle_selector, resOf(((ImageView) row(scenic, R.id.rv_book, 1).findViewById(R.id.ci_scenic_book)).getDrawable()));

        tap(book, R.id.tv_activity_book);
        View activity = fragment(main, BookActivityFragment.class).getView();
        tap(row(activity, R.id.rv_book, 8), R.id.ci_activity_book);
        assertEquals(Collections.singletonList("自然揭秘"), fragment(main, BookActivityFragment.class).strLists);
        assertEquals(R.drawable.choose_book_circle_selector, resOf(((ImageView) row(activity, R.id.rv_book, 8).findViewById(R.id.ci_activity_book)).getDrawable()));
    }

    @Test
    public void filterButtonListsTheActivitiesThatFitTheTicks() {
        // a1 falls on the 15th with tags 亲子 and 风景名胜. a2 falls on the 15th with only 老人. a3
        // carries 亲子 but falls a year later, because substring(4) drops the year from date(15) and
        // the next year is put in its place.
        TestData.table("ActivityDetail", rows(
                row("a1", "title", "亲子灯会", "tag", "亲子,风景名胜", "time", date(15)),
                row("a2", "title", "老人登高", "tag", "老人", "time", date(15)),
                row("a3", "title", "亲子冰雪", "tag", "亲子", "time", (now.get(Calendar.YEAR) + 1) + date(15).substring(4))));
        openBook();
        // Nothing ticked: every activity fits.
        tap(book, R.id.iv_screen_book);
        // getNextStartedActivity removes the intent it returns, so the next call sees only
        // activities started after this one.
        MyInfoRVAndToolbarActivity all = Robolectric.buildActivity(MyInfoRVAndToolbarActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // With nothing ticked, all three activities are listed.
        waitUntil(() -> rows(all.getWindow().getDecorView(), R.id.rv_collectionAndScreen_aty) == 3);

        tapDay(15);
        tap(book, R.id.tv_people_book);
        // Row 3 of the people pane is the 亲子 item, as the earlier test shows.
        tap(row(fragment(main, BookPeopleFragment.class).getView(), R.id.rv_book, 3), R.id.ci_people_book);
        tap(book, R.id.iv_screen_book);

        Intent screen = shadowOf(main).getNextStartedActivity();
        assertEquals(MyInfoRVAndToolbarActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("screen", screen.getStringExtra(main.getString(R.string.intent_type)));
        // Ticked days come first, then the people ticks.
        assertEquals(Arrays.asList(date(15), "亲子"), screen.getStringArrayListExtra(main.getString(R.string.intent_screenLists)));
        MyInfoRVAndToolbarActivity result = Robolectric.buildActivity(MyInfoRVAndToolbarActivity.class, screen).setup().get();
        View list = result.getWindow().getDecorView();
        waitUntil(() -> rows(list, R.id.rv_collectionAndScreen_aty) >= 0);
        assertEquals("筛选结果", text(list, R.id.tv_title_text_toolbar));
        // Only a1 fits both ticks: a2 lacks 亲子, and a3 lies a year later, so the match compares
        // the full date including the year.
        assertEquals(1, rows(list, R.id.rv_collectionAndScreen_aty));
        View first = row(list, R.id.rv_collectionAndScreen_aty, 0);
        assertEquals("亲子灯会", text(first, R.id.tv_title_screenAndSearch_home_item));
        first.performClick();
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(HomeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening a result passes its objectId to HomeDetailActivity.
        assertEquals("a1", detail.getStringExtra(main.getString(R.string.intent_objectId)));

        // No activity on the 16th: the result screen shows its empty state.
        tap(book, R.id.tv_time_book);
        tapDay(15);
        // 15 is unticked and 16 ticked while 亲子 stays ticked; no seeded activity falls on the
        // 16th.
        tapDay(16);
        tap(book, R.id.iv_screen_book);
        MyInfoRVAndToolbarActivity none = Robolectric.buildActivity(MyInfoRVAndToolbarActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View empty = none.getWindow().getDecorView();
        // The empty state is filled in only after the screen's load returns, so the test waits for
        // its text.
        waitUntil(() -> "暂无筛选结果".equals(text(empty, R.id.tv_no_message)));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_no_message).getVisibility());
    }

    @Test
    public void calendarHeaderFollowsThePagesAcrossYears() {
        openBook();
        View time = fragment(main, BookTimeFragment.class).getView();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        // The page offset is the month difference from today: from month m, 13 - m pages ahead is
        // January next year (month 5 gives item 108), and 100 - m is December last year (item 95).
        pager().setCurrentItem(100 + 13 - month, false);
        assertEquals((year + 1) + "年", text(time, R.id.tv_year_time_book));
        assertEquals("1月", text(time, R.id.tv_month_time_book));
        pager().setCurrentItem(100 - month, false);
        assertEquals((year - 1) + "年", text(time, R.id.tv_year_time_book));
        assertEquals("12月", text(time, R.id.tv_month_time_book));
    }

    @Test
    public void dayGridStartsUnderTheWeekdayOfTheFirst() {
        openBook();
        // February 2028 has 29 days and begins on a Tuesday.
        int months = (2028 * 12 + 1) - (now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH));
        pager().setCurrentItem(100 + months, false);
        TestData.idleFor(100);
        GridView grid = (GridView) page(100 + months).getView().findViewById(R.id.gv_day_calendar);
        // The day list begins with one empty slot per weekday before the first, two for a Tuesday,
        // so 29 days give 31 items. Item 1 is null, item 2 is the first and item 30 is the 29th.
        assertEquals(2 + 29, grid.getAdapter().getCount());
        assertNull(grid.getAdapter().getItem(1));
        assertEquals("2028-02-01", grid.getAdapter().getItem(2));
        assertEquals("2028-02-29", grid.getAdapter().getItem(30));
    }

    @Test
    public void withoutNetworkTheBookTabToastsAndItsPanesOpenEmpty() {
        TestData.offline();
        main = startMain();
        // The longer idle gives the network check and its toast time to run.
        TestData.idleFor(500);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.toast_noNetwork)));
        // Without data the time pane is never created.
        assertNull(fragment(main, BookTimeFragment.class));
        book = fragment(main, BookFragment.class).getView();
        tap(book, R.id.tv_people_book);
        tap(book, R.id.tv_scenic_book);
        tap(book, R.id.tv_activity_book);
        // -1 means the activity pane never got an adapter, even after being shown.
        assertEquals(-1, rows(fragment(main, BookActivityFragment.class).getView(), R.id.rv_book));
    }

    @Test
    public void unreadablePrivateTableToastsTheLoadFailure() {
        // An unparseable table body makes the load fail, which shows the dataLoadFail toast
        // instead of the panes.
        TestData.table("Private", "[");
        main = startMain();
        waitUntil(() -> ShadowToast.showedToast(main.getString(R.string.toast_dataLoadFail)));
        assertNull(fragment(main, BookTimeFragment.class));
    }
}
