/*
 * Tests the search page reached from the Home search box. Before each test, three ActivityDetail
 * rows with different tags are seeded, the main screen is started, the search box is clicked, and
 * HomeSearchActivity is built from the recorded intent. search() types a keyword, clicks the icon
 * and waits for a finished search, then returns the result list; tests check the rows, the
 * no-result panel, the offline retry path and the back button.
 */
package cymerel.com.viewworldmvc.home;

import static cymerel.com.viewworldmvc.TestData.offline;
import static cymerel.com.viewworldmvc.TestData.waitUntil;
import static cymerel.com.viewworldmvc.TestData.wifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.TestData;
import cymerel.com.viewworldmvc.activity.HomeDetailActivity;
import cymerel.com.viewworldmvc.activity.HomeSearchActivity;

/** Job 11: searching activities from the Home tab's search box. */
public class HomeSearchTest extends HomeTestBase {

    private HomeSearchActivity search;

    @Before
    public void openSearch() {
        // Tags drive matching: a1 and a2 both contain "民俗", with a2's tag holding two
        // comma-separated parts; a3 contains neither search word.
        TestData.table("ActivityDetail", json(list(
                map("objectId", "a1", "title", "千佛山庙会", "tag", "民俗节庆", "location", "千佛山"),
                map("objectId", "a2", "title", "大明湖灯会", "tag", "民俗节庆,夜游", "location", "大明湖"),
                map("objectId", "a3", "title", "泉水节", "tag", "亲子", "location", "趵突泉"))));
        startMain();
        homeView(R.id.tv_search_home).performClick();
        Intent intent = opened(HomeSearchActivity.class);
        search = Robolectric.buildActivity(HomeSearchActivity.class, intent).setup().get();
    }

    private RecyclerView search(String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        search.findViewById(R.id.iv_search).performClick();
        RecyclerView results = search.findViewById(R.id.rv_search);
        // An enabled input means the search has finished; the panel-or-rows condition ensures
        // there is a visible outcome to assert on.
        waitUntil(() -> search.findViewById(R.id.et_search).isEnabled()
                && (results.getChildCount() > 0 || search.findViewById(R.id.ll_no_message).getVisibility() == View.VISIBLE));
        return results;
    }

    private String noMessage() {
        return text(search, R.id.tv_no_message);
    }

    @Test
    public void aKeywordKeepsTheMatchingActivitiesAndARowOpensItsDetail() {
        // The surrounding spaces are trimmed. "民俗" keeps a1 and a2 in table order and drops a3.
        RecyclerView results = search(" 民俗 ");

        assertEquals(2, results.getChildCount());
        assertEquals("千佛山庙会", text(results.getChildAt(0), R.id.tv_title_screenAndSearch_home_item));
        results.getChildAt(1).performClick();
        Intent intent = opened(HomeDetailActivity.class);
        assertEquals("a2", intent.getStringExtra("intent_objectId"));
    }

    @Test
    public void noMatchOrAnEmptyKeywordShowsNoResults() {
        search("长城");
        assertEquals("没有查询到结果", noMessage());
        // The panel's secondary line is hidden as INVISIBLE on a no-result search.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.tv_no_message_detail).getVisibility());

        // Hiding the panel by hand makes the next check prove that a whitespace-only keyword shows
        // it again.
        search.findViewById(R.id.ll_no_message).setVisibility(View.GONE);
        search("   ");
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_no_message).getVisibility());
        assertEquals("没有查询到结果", noMessage());
    }

    @Test
    public void offlineShowsTheRetryPanelThatSearchesOnceOnline() {
        offline();
        ((EditText) search.findViewById(R.id.et_search)).setText("趵突");
        search.findViewById(R.id.iv_search).performClick();
        // Offline, the panel shows the no-network text and a toast appears, with no results.
        assertEquals(str(R.string.text_noNetWork), noMessage());
        assertEquals(str(R.string.toast_noNetwork), ShadowToast.getTextOfLatestToast());

        wifi();
        // Back online, tapping the panel reruns the typed keyword "趵突", which finds only the row
        // whose location matches.
        search.findViewById(R.id.ll_no_message).performClick();
        RecyclerView results = search.findViewById(R.id.rv_search);
        waitUntil(() -> results.getChildCount() == 1);
        assertEquals("泉水节", text(results.getChildAt(0), R.id.tv_title_screenAndSearch_home_item));
        assertEquals(View.VISIBLE, search.findViewById(R.id.et_search).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_search).getVisibility());
    }

    @Test
    public void backHidesTheKeyboardAndCloses() {
        EditText box = search.findViewById(R.id.et_search);
        InputMethodManager keyboard = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(box, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        // Back must both hide the soft keyboard and finish the page.
        search.findViewById(R.id.iv_back_search).performClick();

        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertTrue(search.isFinishing());
    }
}
