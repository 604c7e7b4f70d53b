/*
 * Tests the activity detail screen under Robolectric. Before each test, two rows are seeded into
 * the "ActivityDetail" table: act1 is fully filled in, and act2 has no picture and no scenic id.
 * Each test opens one row through open(), clicks a view, and then checks one of three things: the
 * intent the page started (through the inherited next() and opened()), an activity built by hand
 * from that intent, or the shared preferences and log output the click wrote. Tests that need
 * other network conditions switch them mid-test with mobile() and offline().
 */
package cymerel.com.viewworldmvc.home;

import static cymerel.com.viewworldmvc.TestData.mobile;
import static cymerel.com.viewworldmvc.TestData.offline;
import static cymerel.com.viewworldmvc.TestData.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.TestData;
import cymerel.com.viewworldmvc.activity.CityScenicDetailActivity;
import cymerel.com.viewworldmvc.activity.HomeDetailActivity;
import cymerel.com.viewworldmvc.activity.HomeScenicMapActivity;
import cymerel.com.viewworldmvc.activity.VideoPlayActivity;
import cymerel.com.viewworldmvc.view.VideoPlayView;

/** Job 12: the activity detail page and the video and map pages it opens. */
public class HomeDetailTest extends HomeTestBase {

    /**
     * Used both to seed act1 and in the expected video URI, share log and collection entry, so
     * both sides must change together.
     */
    private static final String PIC = "http://pic.example/qianfo.jpg";
    private static final String MOVIE = "http://video.example/qianfo.mp4";
    /**
     * Replaced on every open() and build; text() and click() always act on the latest instance.
     */
    private HomeDetailActivity detail;

    @Before
    public void writeActivities() {
        // The Home tab has initialised Fresco before any detail page can be reached.
        Fresco.initialize(RuntimeEnvironment.getApplication());
        // act1's activityPic is itself a JSON string holding type, picUrl and movieUrl. act2
        // passes null for both the picture and the scenic id, which drives the fallback-picture
        // and no-scenic toast checks.
        TestData.table("ActivityDetail", json(list(
                activity("act1", "{\"type\":\"1\",\"picUrl\":\"" + PIC + "\",\"movieUrl\":\"" + MOVIE + "\"}", "scenic1"),
                activity("act2", null, null))));
    }

    /**
     * Builds one table row from key/value pairs; detail, activityDiscount and aboutActivity are
     * nested JSON strings. The values feed the tests directly: two detail entries give an adapter
     * count of 2, one discount with an empty time is expected to show "全天开放", one related entry
     * opens act2, and interesting "12" is expected to become "13" after an offer tap.
     */
    private static Object activity(String id, String pic, String scenic) {
        return map("objectId", id, "title", "千佛山庙会", "activityPic", pic, "time", "2026-12-01至2026-12-03",
                "location", "千佛山景区", "phoneNumber", "053112345", "activityFeature", "民俗庙会", "interestNum", "88",
                "detail", json(list(map("PicUrl", "http://pic.example/d1.jpg", "name", "舞龙", "detail", "舞龙表演"),
                        map("PicUrl", "", "name", "灯会", "detail", "花灯展"))),
                "activityDiscount", json(list(map("name", "门票", "nowPrice", "30", "beforePrice", "50", "time", ""))),
                "sell", "0", "interesting", "12",
                "aboutActivity", json(list(map("objectID", "act2", "picUrl", "http://pic.example/a2.jpg", "nameAndTime", "灯会 12-02"))),
                "scenicMoreObjectID", scenic, "longitude", "117.03", "latitude", "36.64",
                "activityShareTitle", "千佛山庙会", "activityShareDetail", "一起逛庙会", "activityUrl", "http://act.example/1");
    }

    /**
     * Starts the page with the id in the "intent_objectId" extra, as the app's own links do.
     */
    private void open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDetailActivity.class).putExtra("intent_objectId", id);
        detail = Robolectric.buildActivity(HomeDetailActivity.class, intent).setup().get();
        // The data loads asynchronously, so assertions must wait for the seeded title; otherwise
        // they would read the empty layout.
        waitUntil(() -> "千佛山庙会".equals(text(R.id.tv_title_img_toolbar)));
    }

    private String text(int id) {
        return text(detail, id);
    }

    private void click(int id) {
        detail.findViewById(id).performClick();
    }

    @Test
    public void detailShowsEveryField() {
        open("act1");

        assertEquals("2026-12-01至2026-12-03", text(R.id.tv_time_content_home_detail));
        assertEquals("千佛山景区", text(R.id.tv_location_content_home_detail));
        assertEquals("053112345", text(R.id.tv_phone_content_home_detail));
        assertEquals("民俗庙会", text(R.id.tv_detail_feature_home_detail));
        // interestNum "88" is shown with the "人感兴趣" suffix appended.
        assertEquals("88人感兴趣", text(R.id.tv_comment_feature_home_detail));
        assertEquals("点击查看景区更多详情", text(R.id.tv_detail_content_home_detail));
        // act1 has a movieUrl, so the play button must be visible; compare act2 further down,
        // where it is GONE.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_video_play_content_home_detail).getVisibility());
        Set<Integer> icons = new HashSet<>();
        for (int id : new int[]{R.id.iv_one_feature_home_detail, R.id.iv_two_feature_home_detail, R.id.iv_three_feature_home_detail,
                R.id.iv_four_feature_home_detail, R.id.iv_five_feature_home_detail}) {
            // Reads back which drawable resource each feature icon was inflated from.
            int icon = shadowOf(((ImageView) detail.findViewById(id)).getDrawable()).getCreatedFromResId();
            // The pattern accepts icon1 through icon39; icon0 and icon40 fail.
            assertTrue(detail.getResources().getResourceEntryName(icon).matches("icon([1-9]|[12][0-9]|3[0-9])"));
            icons.add(icon);
        }
        // A set of five proves that no two feature slots reuse the same icon.
        assertEquals(5, icons.size());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_detail_home_detail)).getAdapter().getItemCount());
        // Row 0 is the single seeded discount: nowPrice "30" and beforePrice "50" gain a "￥"
        // prefix, and the empty time is rendered as "全天开放".
        View offer = ((RecyclerView) detail.findViewById(R.id.rv_discount_home_detail)).getChildAt(0);
        assertEquals("￥30", text(offer, R.id.tv_new_price_discount_home_detail_item));
        assertEquals("￥50", text(offer, R.id.tv_old_price_discount_home_detail_item));
        assertEquals("全天开放", text(offer, R.id.tv_reserve_discount_home_detail_item));
        // One aboutActivity entry gives exactly one related child view.
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.ll_about_home_detail_item)).getChildCount());
    }

    @Test
    public void videoOpensAtOnceOnWifiAndPlaysUntilItEnds() {
        open("act1");

        click(R.id.iv_video_play_content_home_detail);

        // Robolectric only records started activities, so the video page is built by hand from the
        // recorded intent.
        Intent intent = opened(VideoPlayActivity.class);
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        VideoPlayView view = video.findViewById(R.id.video_play);
        waitUntil(() -> view.isPlaying());
        assertEquals(MOVIE, shadowOf(view).getVideoURIString());
        assertEquals("千佛山庙会", text(video, R.id.tv_title_toolbar));
        // Calling the completion listener directly simulates playback reaching its end; the page
        // must finish itself.
        shadowOf(view).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
    }

    @Test
    public void videoOnMobileDataAsksFirstAndOfflineOnlyToasts() {
        open("act1");
        mobile();

        click(R.id.iv_video_play_content_home_detail);
        // On mobile data the first click must start nothing and only show a confirmation dialog.
        assertNull(next());
        // The confirmation is a support-library AlertDialog, unlike the platform AlertDialog used
        // by the share test.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work so the start triggered by the positive button is
        // recorded before next() reads it.
        TestData.idle();
        assertEquals(MOVIE, next().getStringExtra("intent_uri"));

        offline();
        // Offline, the same click neither asks nor starts anything; the only effect is the
        // no-network toast.
        click(R.id.iv_video_play_content_home_detail);
        assertNull(next());
        assertEquals(str(R.string.toast_noNetwork), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationOpensTheMapWithAMarkerAtZoom15() {
        open("act1");

        click(R.id.ll_location_content_home_detail);

        HomeScenicMapActivity map = Robolectric.buildActivity(HomeScenicMapActivity.class, next()).setup().get();
        AMap amap = ((MapView) map.findViewById(R.id.scenic_map)).getMap();
        // The marker sits at the row's latitude "36.64" and longitude "117.03", parsed from
        // strings.
        assertEquals(36.64, amap.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(117.03, amap.getMapScreenMarkers().get(0).getPosition().longitude, 1e-9);
        assertEquals(36.64, amap.getCameraPosition().target.latitude, 1e-9);
        // Zero delta: the camera zoom must be exactly 15.
        assertEquals(15f, amap.getCameraPosition().zoom, 0f);
        assertEquals("千佛山庙会", text(map, R.id.tv_title_toolbar));
    }

    @Test
    public void scenicPhoneAndRelatedOpenTheirPages() {
        open("act1");

        click(R.id.ll_detail_content_home_detail);
        Intent scenic = opened(CityScenicDetailActivity.class);
        // The scenic link forwards scenicMoreObjectID as the next page's objectId.
        assertEquals("scenic1", scenic.getStringExtra("intent_objectId"));

        click(R.id.ll_phone_content_home_detail);
        Intent phone = next();
        assertEquals(Intent.ACTION_VIEW, phone.getAction());
        // The phone row builds a "tel:" URI from phoneNumber and opens it with ACTION_VIEW.
        assertEquals(Uri.parse("tel:053112345"), phone.getData());

        ((LinearLayout) detail.findViewById(R.id.ll_about_home_detail_item)).getChildAt(0).performClick();
        // A related entry reopens this same activity class with its own objectID.
        Intent related = opened(HomeDetailActivity.class);
        assertEquals("act2", related.getStringExtra("intent_objectId"));
    }

    @Test
    public void noScenicIdToastsAndNoPictureUsesTheFallback() {
        open("act2");

        // act2's scenic id is null, so the click must stop at a toast and start nothing.
        click(R.id.ll_detail_content_home_detail);

        assertNull(next());
        assertEquals("暂无景区详情信息", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_video_play_content_home_detail).getVisibility());
        ((CheckBox) detail.findViewById(R.id.cb_interseting_content_home_detail)).setChecked(true);
        // With activityPic null, the stored entry uses a fallback image. An entry has the form
        // picture|title|feature|objectId.
        assertTrue(collection().contains("http://images.example/detailImagetop.png|千佛山庙会|民俗庙会|act2"));
    }

    /**
     * Reads the string set that the collect checkbox maintains; the empty default lets contains()
     * work before anything has been written.
     */
    private static Set<String> collection() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SP_ActivityInteresting", Context.MODE_PRIVATE)
                .getStringSet("sp_interesting", new HashSet<String>());
    }

    @Test
    public void collectAddsAndRemovesTheEntryAndReopeningShowsItChecked() {
        open("act1");
        CheckBox collect = detail.findViewById(R.id.cb_interseting_content_home_detail);
        String entry = PIC + "|千佛山庙会|民俗庙会|act1";

        collect.performClick();
        assertTrue(collection().contains(entry));
        // Reopening builds a new instance, which must restore the checked state from the stored
        // set.
        open("act1");
        assertTrue(((CheckBox) detail.findViewById(R.id.cb_interseting_content_home_detail)).isChecked());

        ((CheckBox) detail.findViewById(R.id.cb_interseting_content_home_detail)).performClick();
        // A second click must remove exactly the entry the first click added.
        assertFalse(collection().contains(entry));
    }

    @Test
    public void shareCompletesOnTheChosenPlatform() {
        // Sets a SinaWeibo account for the share flow; the finally block clears it so it cannot
        // leak into later tests.
        System.setProperty("sharesdk.account." + SinaWeibo.NAME, "u1|游客|http://pic.example/u1.jpg");
        try {
            open("act1");

            click(R.id.iv_btn_img_toolbar);
            AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
            // Item 0 of the platform list is expected to be SinaWeibo, as the logged platform name
            // confirms; a second dialog then confirms the share.
            shadowOf(platforms).clickOnItem(0);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestData.idle();

            // The result is observed through the "ShareSDK" log tag. The message joins the share
            // title, share detail, picture and activity URL with " | ".
            assertEquals("share to SinaWeibo: 千佛山庙会 | 一起逛庙会 | " + PIC + " | http://act.example/1",
                    ShadowLog.getLogsForTag("ShareSDK").get(0).msg);
        } finally {
            System.clearProperty("sharesdk.account." + SinaWeibo.NAME);
        }
    }

    @Test
    public void tappingAnOfferAddsOneInterestAndASecondTapUnselectsIt() {
        open("act1");
        ImageView offer = ((RecyclerView) detail.findViewById(R.id.rv_discount_home_detail)).getChildAt(0)
                .findViewById(R.id.iv_discount_home_detail_item);

        offer.performClick();

        // The offer tap writes the count back to the table asynchronously, so the test waits for
        // "12" to become "13" in the table JSON.
        waitUntil(() -> TestData.table("ActivityDetail").contains("\"13\""));
        JsonObject row = new Gson().fromJson(TestData.table("ActivityDetail"), JsonObject[].class)[0];
        assertEquals("13", row.get("interesting").getAsString());
        // After a tap the image switches to the selected drawable; a second tap restores the
        // unselected one.
        assertEquals(R.drawable.yixuanze_discount_home_detail, shadowOf(offer.getDrawable()).getCreatedFromResId());
        offer.performClick();
        assertEquals(R.drawable.ganxingqu_discount_home_detail, shadowOf(offer.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aMissingActivityOrNetworkShowsTheErrorPanel() {
        // An empty objectId matches no row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDetailActivity.class).putExtra("intent_objectId", "");
        detail = Robolectric.buildActivity(HomeDetailActivity.class, intent).setup().get();
        waitUntil(() -> detail.findViewById(R.id.ll_no_message).getVisibility() == View.VISIBLE);
        // With no data, both the toolbar title and the panel switch to the error/no-data strings.
        assertEquals(str(R.string.text_error), text(R.id.tv_title_img_toolbar));
        assertEquals(str(R.string.text_noData), text(R.id.tv_no_message));

        offline();
        detail = Robolectric.buildActivity(HomeDetailActivity.class, intent).setup().get();
        // Built while offline, the page shows the no-network text at once, with no wait, and keeps
        // the content container hidden.
        assertEquals(str(R.string.text_noNetWork), text(R.id.tv_no_message));
        assertNotEquals(View.VISIBLE, detail.findViewById(R.id.ll_home_detail).getVisibility());
    }
}
