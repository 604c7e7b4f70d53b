/*
 * Checks the 资讯 tab and the four-section news screen. TestData seeds three News rows: n1 (济南) with
 * all four columns, n2 (青岛) and n3 (烟台). The news objectId saved in the location preferences picks
 * the row the tab loads. NewsToday beans show as big-picture (type 0), picture-and-text (type 1,
 * labelled from style) or several-picture (type 2) rows. Posting CityChooseEvent on the EventBus
 * reloads the list from the event's news objectId. Failure cases check the no-network and
 * load-failed toasts, and check that a failed reload keeps the list already shown.
 */
package cymerel.com.viewworldmvc.booknews;

import static cymerel.com.viewworldmvc.TestData.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.TestData;
import cymerel.com.viewworldmvc.activity.HomeHeadLineDetailActivity;
import cymerel.com.viewworldmvc.activity.MainActivity;
import cymerel.com.viewworldmvc.bean.CityChooseEvent;
import cymerel.com.viewworldmvc.fragment.HomeFragment;
import cymerel.com.viewworldmvc.fragment.NewsFragment;
import cymerel.com.viewworldmvc.fragment.NewsLocationFragment;
import cymerel.com.viewworldmvc.fragment.NewsRecommendFragment;
import cymerel.com.viewworldmvc.fragment.NewsSideFragment;
import cymerel.com.viewworldmvc.fragment.NewsSingleFragment;
import cymerel.com.viewworldmvc.fragment.NewsTodayFragment;

/** The 资讯 tab of MainActivity, and the four-section news screen hosted the way MainActivity hosts tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class NewsTabTest extends BookNewsTestBase {

    /**
     * One picture address is reused; several-picture rows join copies of it with commas.
     */
    private static final String PIC = "http://127.0.0.1/pic/n.jpg";

    private MainActivity main;

    /**
     * The array is returned as text, so each news column holds JSON text as a string value rather
     * than a nested array.
     */
    private static String list(JsonObject... beans) {
        JsonArray array = new JsonArray();
        for (JsonObject bean : beans) {
            array.add(bean);
        }
        return array.toString();
    }

    @Before
    public void newsRows() {
        // n1's NewsToday covers every row style. Its several-picture bean has an empty objectID,
        // which the click test below relies on.
        TestData.table("News", rows(
                row("n1", "CityName", "济南", "NewsToday", list(
                        news("泉城灯会", "h1", "0", "", PIC),
                        news("冬游推荐", "h2", "1", "newstuijian", PIC),
                        news("周边温泉", "h3", "1", "newszhoubian", PIC),
                        news("图说泉城", "", "2", "", PIC + "," + PIC + "," + PIC)),
                        "NewsRecommend", list(news("推荐一", "h2", "1", "newstuijian", PIC), news("推荐二", "h1", "0", "", PIC)),
                        "NewsLocation", list(news("当地一", "h1", "0", "", PIC), news("当地二", "h1", "0", "", PIC), news("当地三", "h1", "0", "", PIC)),
                        "NewsSide", list(news("周边一", "h3", "1", "newszhoubian", PIC))),
                row("n2", "CityName", "青岛", "NewsToday", list(news("栈桥海鸥", "h4", "0", "", PIC))),
                row("n3", "CityName", "烟台", "NewsToday", list(
                        news("海上日出", "h5", "3", "", PIC),
                        news("两张海景", "", "2", "", PIC + "," + PIC)))));
    }

    private void startWithNews(String objectId) {
        main = startMain();
        // Written synchronously after the main screen starts and before the tab is tapped, so the
        // saved objectId is there when the tab loads its row.
        main.getSharedPreferences(main.getString(R.string.SP_Location), Context.MODE_PRIVATE).edit()
                .putString(main.getString(R.string.sp_location_news), objectId).commit();
    }

    private View openNews(String objectId) {
        startWithNews(objectId);
        tap(main.getWindow().getDecorView(), R.id.rb_news_main);
        return fragment(main, NewsSingleFragment.class).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void newsTabListsTodaysNewsInThreeRowStyles() {
        View news = openNews("n1");
        // One row per NewsToday bean of n1.
        waitUntil(() -> rows(news, R.id.rv_content_news_single) == 4);
        assertEquals("今日资讯", text(news, R.id.tv_title_toolbar));
        assertEquals("泉城灯会", text(row(news, R.id.rv_content_news_single, 0), R.id.tv_title_big_news));
        // Style newstuijian is labelled 推荐 and newszhoubian 周边, the latter in orange.
        assertEquals("推荐", text(row(news, R.id.rv_content_news_single, 1), R.id.tv_style_picAndText_news));
        TextView side = (TextView) row(news, R.id.rv_content_news_single, 2).findViewById(R.id.tv_style_picAndText_news);
        assertEquals("周边", side.getText().toString());
        assertEquals(main.getResources().getColor(R.color.color_f7_Orange), side.getCurrentTextColor());
        View pictures = row(news, R.id.rv_content_news_single, 3);
        assertEquals("图说泉城", text(pictures, R.id.tv_title_morePic_news));
        assertTrue(pictures.findViewById(R.id.iv_three_morePic_news) != null);

        row(news, R.id.rv_content_news_single, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeHeadLineDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("h1", detail.getStringExtra(main.getString(R.string.intent_objectId)));
        pictures.performClick();
        // The several-picture bean has an empty objectID, so clicking it starts nothing and shows
        // the noData toast.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.toast_noData), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownRowTypeShowsAsBigPictureAndFewerThanThreePicturesStillShow() {
        View news = openNews("n3");
        // Type 3 is none of the three known styles, yet it shows as a big-picture row; two
        // pictures still use the several-picture layout.
        waitUntil(() -> rows(news, R.id.rv_content_news_single) == 2);
        assertEquals("海上日出", text(row(news, R.id.rv_content_news_single, 0), R.id.tv_title_big_news));
        assertEquals("两张海景", text(row(news, R.id.rv_content_news_single, 1), R.id.tv_title_morePic_news));
    }

    @Test
    public void cityChangeReloadsTheNewsWithOneDivider() {
        View news = openNews("n1");
        waitUntil(() -> rows(news, R.id.rv_content_news_single) == 4);
        // The event's third value is the news objectId; n2 has a single bean, so the list drops to
        // one row.
        EventBus.getDefault().post(new CityChooseEvent("青岛", "hp2", "n2", "c2"));
        waitUntil(() -> rows(news, R.id.rv_content_news_single) == 1);
        assertEquals("栈桥海鸥", text(row(news, R.id.rv_content_news_single, 0), R.id.tv_title_big_news));
        EventBus.getDefault().post(new CityChooseEvent("济南", "hp1", "n1", "c1"));
        waitUntil(() -> rows(news, R.id.rv_content_news_single) == 4);
        // Two reloads still leave one item decoration, so reloading does not stack dividers.
        assertEquals(1, ((RecyclerView) news.findViewById(R.id.rv_content_news_single)).getItemDecorationCount());
    }

    @Test
    public void fourSectionNewsScreenListsEachNewsColumn() {
        startWithNews("n1");
        NewsFragment newsFragment = new NewsFragment();
        // NewsFragment is hosted the way MainActivity hosts a tab: HomeFragment is hidden and the
        // new fragment is added to fl_main.
        main.getSupportFragmentManager().beginTransaction().hide(fragment(main, HomeFragment.class))
                .add(R.id.fl_main, newsFragment).show(newsFragment).commit();
        waitUntil(() -> fragment(main, NewsTodayFragment.class) != null);
        View screen = newsFragment.getView();
        assertEquals("资讯", text(screen, R.id.tv_title_toolbar));
        waitUntil(() -> rows(fragment(main, NewsTodayFragment.class).getView(), R.id.rv_news_content) == 4);

        tap(screen, R.id.iv_recommend_news);
        View recommend = fragment(main, NewsRecommendFragment.class).getView();
        assertEquals(2, rows(recommend, R.id.rv_news_content));
        // The second recommend bean is type 0 and so uses the big-picture row.
        assertEquals("推荐二", text(row(recommend, R.id.rv_news_content, 1), R.id.tv_title_big_news));
        tap(screen, R.id.iv_location_news);
        assertEquals(3, rows(fragment(main, NewsLocationFragment.class).getView(), R.id.rv_news_content));
        tap(screen, R.id.iv_side_news);
        View side = fragment(main, NewsSideFragment.class).getView();
        assertEquals("周边一", text(row(side, R.id.rv_news_content, 0), R.id.tv_title_picAndText_news));
        row(side, R.id.rv_news_content, 0).performClick();
        // A picture-and-text row opens the bean's objectId, h3 here.
        assertEquals("h3", shadowOf(main).getNextStartedActivity().getStringExtra(main.getString(R.string.intent_objectId)));
    }

    @Test
    public void withoutNetworkTheNewsTabToastsAndListsNothing() {
        TestData.offline();
        View news = openNews("n1");
        TestData.idleFor(500);
        assertEquals(main.getString(R.string.toast_noNetwork), ShadowToast.getTextOfLatestToast());
        // -1 means the list never got an adapter.
        assertEquals(-1, rows(news, R.id.rv_content_news_single));
    }

    @Test
    public void unknownNewsRowToastsAndKeepsTheShownList() {
        // nX matches no News row, so the load fails with a toast and no adapter is set.
        View news = openNews("nX");
        waitUntil(() -> ShadowToast.showedToast(main.getString(R.string.toast_dataLoadFail)));
        assertEquals(-1, rows(news, R.id.rv_content_news_single));

        EventBus.getDefault().post(new CityChooseEvent("济南", "hp1", "n1", "c1"));
        waitUntil(() -> rows(news, R.id.rv_content_news_single) == 4);
        // The home tab reloads too; with its row present only the news load can fail.
        TestData.table("HomePage", rows(row("hp1")));
        ShadowToast.reset();
        // This reload fails for nX: the toast shows again and the four rows from n1 stay.
        EventBus.getDefault().post(new CityChooseEvent("无名", "hp1", "nX", "cX"));
        waitUntil(() -> ShadowToast.showedToast(main.getString(R.string.toast_dataLoadFail)));
        assertEquals(4, rows(news, R.id.rv_content_news_single));
    }
}
