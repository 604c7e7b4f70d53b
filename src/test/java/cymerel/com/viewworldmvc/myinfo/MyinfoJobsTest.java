/*
 * Covers each job of the "我的" tab end to end. Every test starts from the tab, the login screen or
 * a direct intent, taps through real activities with MyinfoTestBase helpers, and checks the
 * outcome in SharedPreferences, in table rows read back with stored, in toasts or in the next
 * started intent. Table data is seeded with TestData.table, and login state with loggedIn, before
 * the screen that reads it opens. Screens opened for a result are answered by hand with
 * receiveResult, which is how the register, forget, album, camera and crop results reach their
 * callers. The private helpers lay out RecyclerView rows at a fixed size so tests can read, click
 * and swipe them.
 */
package cymerel.com.viewworldmvc.myinfo;

import static cymerel.com.viewworldmvc.TestData.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.TestData;
import cymerel.com.viewworldmvc.activity.HomeDetailActivity;
import cymerel.com.viewworldmvc.activity.HomeHeadLineDetailActivity;
import cymerel.com.viewworldmvc.activity.MyInfoAboutCompanyActivity;
import cymerel.com.viewworldmvc.activity.MyInfoFeedBackActivity;
import cymerel.com.viewworldmvc.activity.MyInfoLoginActivity;
import cymerel.com.viewworldmvc.activity.MyInfoPeopleSettingActivity;
import cymerel.com.viewworldmvc.activity.MyInfoPushActivity;
import cymerel.com.viewworldmvc.activity.MyInfoRVAndToolbarActivity;
import cymerel.com.viewworldmvc.activity.MyInfoSettingActivity;
import cymerel.com.viewworldmvc.activity.MyInfoUserNameChangeActivity;
import cymerel.com.viewworldmvc.activity.MyinfoForgetActivity;
import cymerel.com.viewworldmvc.activity.MyinfoRegisterActivity;
import cymerel.com.viewworldmvc.apshare.ShareEntryActivity;
import cymerel.com.viewworldmvc.fragment.MyinfoFragment;
import cymerel.com.viewworldmvc.user.LoginSession;

/** One test for each job of the "我的" tab, started the way a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class MyinfoJobsTest extends MyinfoTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures shown from files are decoded
    public void tabHeaderShowsTheLoginStateAndItsRowsOpenTheirScreens() {
        MyinfoFragment tab = openMyTab();
        // Logged out, the header shows the login prompt and its row opens MyInfoLoginActivity.
        assertEquals("点此登录", text(tab, R.id.tv_people_name_myInfo));
        assertEquals("登录查看更多内容", text(tab, R.id.tv_people_detail_myInfo));
        assertOpens(MyInfoLoginActivity.class, tapNext(tab, R.id.ll_people_myInfo));
        tap(tab, R.id.iv_book_myInfo);
        // The book icon only shows a toast and opens nothing.
        assertEquals("敬请期待~", toast());
        Intent collection = tapNext(tab, R.id.iv_collection_myInfo);
        // The collection and message rows open the same list screen, told apart by the intent_type
        // extra values collection and message.
        assertEquals("collection", collection.getStringExtra(str(R.string.intent_type)));
        assertEquals("message", tapNext(tab, R.id.tv_system_message_myInfo).getStringExtra(str(R.string.intent_type)));
        assertOpens(MyInfoSettingActivity.class, tapNext(tab, R.id.tv_system_setting_myInfo));
        assertOpens(MyInfoFeedBackActivity.class, tapNext(tab, R.id.tv_system_feedBack_myInfo));

        loggedIn(PHONE, "phone");
        // The nickname is kept in a preferences file named by the phone number, not in SP_User.
        sp(PHONE).edit().putString(str(R.string.sp_nickName), "小明").commit();
        // The pictures are named by the number under PICFILETOP's userIcon and userBG folders, and
        // the header reads them after backToMain.
        jpeg(new File(MyinfoFragment.PICFILETOP + "/userIcon/" + PHONE + ".jpg"));
        jpeg(new File(MyinfoFragment.PICFILETOP + "/userBG/" + PHONE + ".jpg"));
        backToMain();
        assertEquals("小明", text(tab, R.id.tv_people_name_myInfo));
        assertEquals("个人信息", text(tab, R.id.tv_people_detail_myInfo));
        // A picture decoded from a file replaces the default resource, so the drawable's resource
        // id differs from it.
        assertNotEquals(R.drawable.people_icon_myinfo, resourceOf(tab, R.id.ci_people_pic_myInfo));
        assertNotEquals(R.drawable.myinfo_bg, resourceOf(tab, R.id.iv_bg_myInfo));
        // Once logged in, the same header row opens the personal settings screen instead of login.
        assertOpens(MyInfoPeopleSettingActivity.class, tapNext(tab, R.id.ll_people_myInfo));
    }

    @Test
    public void phoneLoginFindsTheNumberInItsCarrierTable() {
        // In these rows the pwd column holds the phone number and psw the password, as the saved
        // preferences below show.
        TestData.table("UserYiDong", users("y1", PHONE, "abc123"));
        MyInfoLoginActivity login = openLogin();
        type(login, R.id.et_pwd_login_myInfo, PHONE);
        type(login, R.id.et_psw_login_myInfo, "abc123");
        tap(login, R.id.tv_login_myInfo);
        waitUntil(login::isFinishing);
        SharedPreferences user = sp(str(R.string.SP_User));
        // sp_pwd keeps the number, sp_psw the password, and sp_loginCode phone marks a number
        // login.
        assertEquals(PHONE, user.getString(str(R.string.sp_pwd), null));
        assertEquals("abc123", user.getString(str(R.string.sp_psw), null));
        assertEquals("phone", user.getString(str(R.string.sp_loginCode), null));
        // The in-memory session is updated as well as the preferences.
        assertEquals(PHONE, LoginSession.getLoginSession().getUserBean().getPwd());
        backToMain();
        assertEquals(PHONE, text(myTab(), R.id.tv_people_name_myInfo));
    }

    @Test
    public void platformLoginSavesTheAccountAsATiredLogin() {
        // The property holds three fields separated by |. The assertions below trace them to
        // sp_pwd (qq-7), the header name (旅行者) and sp_picUrl.
        System.setProperty("sharesdk.account." + QQ.NAME, "qq-7|旅行者|http://127.0.0.1/qq.png");
        MyInfoLoginActivity login = openLogin();
        tap(login, R.id.iv_weChat_login_myInfo); // no WeChat account on this device
        // Waits for the error toast; the login screen stays open.
        waitUntil(() -> str(R.string.error).equals(toast()));
        assertFalse(login.isFinishing());
        tap(login, R.id.iv_qq_login_myInfo);
        waitUntil(login::isFinishing);
        SharedPreferences user = sp(str(R.string.SP_User));
        // tired marks a platform login, and sp_pwd holds the platform account id instead of a
        // phone number.
        assertEquals("tired", user.getString(str(R.string.sp_loginCode), null));
        assertEquals("qq-7", user.getString(str(R.string.sp_pwd), null));
        assertEquals("http://127.0.0.1/qq.png", user.getString(str(R.string.sp_picUrl), null));
        backToMain();
        assertEquals("旅行者", text(myTab(), R.id.tv_people_name_myInfo));
        assertEquals("个人信息", text(myTab(), R.id.tv_people_detail_myInfo));
    }

    @Test
    public void registerSendsACodeAndSavesTheNumberInItsCarrierTable() {
        MyInfoLoginActivity login = openLogin();
        // The request is kept so that receiveResult can hand the register result back against it.
        Intent request = tapNext(login, R.id.iv_register_login_myInfo);
        MyinfoRegisterActivity register = launch(request);
        type(register, R.id.et_pwd_register_myInfo, "13900139000");
        tap(register, R.id.tv_code_register_myInfo);
        // smsCode gives the code sent to that number and is null until one is sent.
        waitUntil(() -> smsCode("13900139000") != null);
        View send = register.findViewById(R.id.tv_code_register_myInfo);
        // The send button is disabled while the countdown runs.
        assertFalse(send.isClickable());
        TestData.idleFor(1000);
        assertTrue(text(register, R.id.tv_code_register_myInfo).endsWith("秒后重新发送"));
        TestData.idleFor(60000);
        // After 1 s the text counts down; after a further 60 s, 61 s in all, the original label
        // and clickability are back.
        assertEquals("发送验证码", text(register, R.id.tv_code_register_myInfo));
        assertTrue(send.isClickable());

        // Submitting the code that was actually sent lets the form pass its check.
        submit(register, "13900139000", smsCode("13900139000"), "abc123", "abc123");
        waitUntil(register::isFinishing);
        assertNotEquals("abc123", stored("UserYiDong", "pwd", "13900139000").get("psw").getAsString()); // not in plain text
        // Register answers with result code 2. Passing its result intent to login fills the login
        // form.
        assertEquals(2, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(request, 2, shadowOf(register).getResultIntent());
        assertEquals("13900139000", text(login, R.id.et_pwd_login_myInfo));
        assertEquals("abc123", text(login, R.id.et_psw_login_myInfo));
        // Logging in with the returned values shows that the new row can be used.
        tap(login, R.id.tv_login_myInfo);
        waitUntil(login::isFinishing);
    }

    @Test
    public void resetChangesOnlyThePasswordOfThatRow() {
        // users takes objectId, number and password triples, giving two rows here.
        TestData.table("UserLianTong", users("l1", "13012345678", "old123", "l2", "13112345678", "keep99"));
        // l2's stored psw is read before the reset, to prove later that it is untouched.
        String kept = stored("UserLianTong", "objectId", "l2").get("psw").getAsString();
        MyInfoLoginActivity login = openLogin();
        Intent request = tapNext(login, R.id.tv_forget_psw_login_myInfo);
        MyinfoForgetActivity forget = launch(request);
        // The forget screen reuses the register layout but hides the terms row.
        assertEquals(View.GONE, forget.findViewById(R.id.ll_register_must_register_myInfo).getVisibility());
        type(forget, R.id.et_pwd_register_myInfo, "13012345678");
        tap(forget, R.id.tv_code_register_myInfo);
        waitUntil(() -> smsCode("13012345678") != null);
        submit(forget, "13012345678", smsCode("13012345678"), "new456", "new456");
        waitUntil(forget::isFinishing);
        JsonObject changed = stored("UserLianTong", "objectId", "l1");
        assertNotEquals("new456", changed.get("psw").getAsString()); // not in plain text
        // Only psw changes; l1 keeps its number.
        assertEquals("13012345678", changed.get("pwd").getAsString());
        assertEquals(kept, stored("UserLianTong", "objectId", "l2").get("psw").getAsString());
        // Forget answers with result code 5, unlike register's 2.
        assertEquals(5, shadowOf(forget).getResultCode());
        shadowOf(login).receiveResult(request, 5, shadowOf(forget).getResultIntent());
        assertEquals("13012345678", text(login, R.id.et_pwd_login_myInfo));
        assertEquals("new456", text(login, R.id.et_psw_login_myInfo));
        tap(login, R.id.tv_login_myInfo);
        waitUntil(login::isFinishing);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures shown from files are decoded
    public void pictureFromTheAlbumOrTheCameraIsCroppedShownAndSaved() {
        mediaScanner();
        loggedIn(PHONE, "phone");
        MyInfoPeopleSettingActivity people = launch(tapNext(openMyTab(), R.id.ll_people_myInfo));
        // With no nickname saved, the number is shown in its place.
        assertEquals(PHONE, text(people, R.id.tv_nickName_peopleSetting_myInfo));

        tap(people, R.id.ll_userIcon_peopleSetting_myInfo);
        chooseInDialog(R.id.btn_choosePicture);
        IntentForResult pick = shadowOf(people).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // jpeg writes a small picture and returns its file; that file's Uri is given back as the
        // album's pick.
        Uri album = Uri.fromFile(jpeg(new File(people.getCacheDir(), "album.jpg")));
        shadowOf(people).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(album));
        // The crop screen receives the album picture itself as its input.
        assertEquals(album, cropAndReturn(people));
        assertTrue(new File(MyinfoFragment.PICFILETOP + "/userIcon/" + PHONE + ".jpg").exists());
        assertEquals(8, shownBitmap(people, R.id.ci_userIcon_peopleSetting_myInfo).getWidth()); // the picture written above

        tap(people, R.id.ll_bg_peopleSetting_myInfo);
        chooseInDialog(R.id.btn_takePhoto);
        IntentForResult camera = shadowOf(people).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent carries the Uri where the photo is expected, and the test writes a
        // picture there as a camera would.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        jpeg(new File(photo.getPath()));
        // The result intent is null, so the screen must find the photo through the EXTRA_OUTPUT
        // Uri it chose.
        shadowOf(people).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(photo, cropAndReturn(people)); // the crop gets the photo just taken
        File background = new File(MyinfoFragment.PICFILETOP + "/userBG/" + PHONE + ".jpg");
        assertTrue(background.exists());

        tap(people, R.id.ll_bg_peopleSetting_myInfo);
        chooseInDialog(R.id.btn_defaultPhoto);
        // Choosing the default picture deletes the saved file and shows the resource again.
        assertFalse(background.exists());
        assertEquals(R.drawable.myinfo_bg, resourceOf(people, R.id.iv_bg_peopleSetting_myInfo));
    }

    @Test
    public void nickNameIsSavedUnderTheNumber() {
        loggedIn(PHONE, "phone");
        MyInfoPeopleSettingActivity people = launch(tapNext(openMyTab(), R.id.ll_people_myInfo));
        MyInfoUserNameChangeActivity change = launch(tapNext(people, R.id.ll_nickName_peopleSetting_myInfo));
        type(change, R.id.et_nickName_nameChange_myInfo, "小明");
        // The toolbar text button saves. The toast and finish happen at once, with no wait needed.
        tap(change, R.id.tv_btn_text_toolbar);
        assertEquals("昵称修改成功", toast());
        assertTrue(change.isFinishing());
        assertEquals("小明", sp(PHONE).getString(str(R.string.sp_nickName), null));
    }

    @Test
    public void feedbackIsCountedAndSaved() {
        MyInfoFeedBackActivity feedback = launch(tapNext(openMyTab(), R.id.tv_system_feedBack_myInfo));
        type(feedback, R.id.et_content_myInfo_feedBack, "希望增加更多景点");
        // The counter is characters typed over 300: the message has 8 characters, giving "8/300".
        assertEquals("8/300", text(feedback, R.id.tv_count_myInfo_feedBack));
        type(feedback, R.id.et_numberOrEmail_myInfo_feedBack, "traveller@example.com");
        tap(feedback, R.id.tv_btn_text_toolbar);
        // The screen finishes at once while the row is written later, hence the wait below.
        assertTrue(feedback.isFinishing());
        waitUntil(() -> stored("Feedback", "contact", "traveller@example.com") != null);
        assertEquals("希望增加更多景点", stored("Feedback", "contact", "traveller@example.com").get("message").getAsString());
        assertEquals(str(R.string.toast_feedbackIsSubmit), toast());
    }

    @Test
    public void settingsClearTheCacheShareAndLogOut() throws Exception {
        System.setProperty("sharesdk.account." + QQ.NAME, "qq-7|旅行者|http://127.0.0.1/qq.png");
        // With the property set, initSDK and then showUser(null) sign the QQ platform in, and the
        // logout below checks that sign-in is ended.
        ShareSDK.initSDK(app());
        ShareSDK.getPlatform(QQ.NAME).showUser(null); // signed in to QQ on this device
        TestData.idle();
        loggedIn("qq-7", "tired");
        // Writes 2048 bytes into the cache folder so the size line has something to show.
        try (FileOutputStream cache = new FileOutputStream(new File(app().getCacheDir(), "pictures.cache"))) {
            cache.write(new byte[2048]);
        }
        MyInfoSettingActivity setting = launch(tapNext(openMyTab(), R.id.tv_system_setting_myInfo));
        // 2048 / 1024 = 2, shown as 2.00KB; after clearing, the line shows 0K.
        assertEquals("2.00KB", text(setting, R.id.tv_sp_setting_myInfo));
        assertEquals("v1.0", text(setting, R.id.tv_version_setting_myInfo));
        // Clearing asks for confirmation first, and its positive button is clicked next.
        tap(setting, R.id.ll_sp_setting_myInfo);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestData.idle();
        assertEquals("0K", text(setting, R.id.tv_sp_setting_myInfo));

        tap(setting, R.id.tv_share_setting_myInfo);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // QQ
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestData.idle();
        // The logged message lists the platform, then the title, the text, a null field and the
        // URL, separated by " | ".
        assertEquals("share to QQ: 漫游天地 | 全国各类景区一网打尽 | null | http://www.travel-app.example/",
                last(ShadowLog.getLogsForTag("ShareSDK")).msg);

        Intent about = tapNext(setting, R.id.tv_about_setting_myInfo);
        assertEquals("about_company", about.getStringExtra(str(R.string.intent_type)));
        tap(setting, R.id.tv_exit_setting_myInfo);
        assertTrue(setting.isFinishing());
        // Logout sets sp_pwd to an empty string instead of removing it, so getString returns ""
        // and not the null default.
        assertEquals("", sp(str(R.string.SP_User)).getString(str(R.string.sp_pwd), null));
        // The platform sign-in is ended as well as the local login.
        assertFalse(ShareSDK.getPlatform(QQ.NAME).isValid());
        backToMain();
        assertEquals("点此登录", text(myTab(), R.id.tv_people_name_myInfo));
    }

    @Test
    public void pushSwitchesAreSavedAndShownAgain() {
        MyInfoSettingActivity setting = launch(tapNext(openMyTab(), R.id.tv_system_setting_myInfo));
        Intent push = tapNext(setting, R.id.tv_push_setting_myInfo);
        MyInfoPushActivity first = launch(push);
        // Clicking unticks the new-message box and saves it at once.
        first.findViewById(R.id.cb_newMessage_push_myInfo).performClick();
        SharedPreferences saved = sp(str(R.string.SP_PushSetting));
        assertFalse(saved.getBoolean(str(R.string.sp_pushNewMessage), true));
        // getBoolean falls back to false here, so true means the screen itself wrote
        // sp_pushNewActivity as true.
        assertTrue(saved.getBoolean(str(R.string.sp_pushNewActivity), false));
        // Launching the same intent again builds a new screen that reads the switches back from
        // preferences.
        MyInfoPushActivity again = launch(push);
        assertFalse(((CheckBox) again.findViewById(R.id.cb_newMessage_push_myInfo)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_newHot_push_myInfo)).isChecked());
    }

    @Test
    public void aboutAndTermsShowTheirTexts() throws Exception {
        MyinfoRegisterActivity register = launch(tapNext(openLogin(), R.id.iv_register_login_myInfo));
        MyInfoAboutCompanyActivity terms = launch(tapNext(register, R.id.tv_register_must_register_myInfo));
        assertEquals("注册须知", text(terms, R.id.tv_title_toolbar));
        // The shown text must equal the raw resource decoded as UTF-8.
        assertEquals(raw(R.raw.register_must), text(terms, R.id.tv_detail_aboutCompany_myInfo));
        // myTab() gives the tab already shown, so settings opens from there after the terms
        // screen.
        MyInfoSettingActivity setting = launch(tapNext(myTab(), R.id.tv_system_setting_myInfo));
        MyInfoAboutCompanyActivity about = launch(tapNext(setting, R.id.tv_about_setting_myInfo));
        assertEquals("关于我们", text(about, R.id.tv_title_toolbar));
        assertEquals(raw(R.raw.viewworld_introduce), text(about, R.id.tv_detail_aboutCompany_myInfo));
    }

    @Test
    public void collectedActivitiesAreListedOpenedAndSwipedAway() {
        // a1 carries an activityPic JSON object with a picture URL; a2 has none.
        TestData.table("ActivityDetail", "[" + row("objectId", "a1", "title", "古城灯会", "activityFeature", "夜游古城",
                "activityPic", "{\"type\":\"0\",\"picUrl\":\"http://127.0.0.1/a1.jpg\"}") + ","
                + row("objectId", "a2", "title", "湖畔骑行", "activityFeature", "环湖一周") + "]");
        collect("a1");
        collect("a2");
        assertTrue(sp(str(R.string.SP_ActivityInteresting)).getStringSet(str(R.string.sp_interesting), null)
                .contains("http://127.0.0.1/a1.jpg|古城灯会|夜游古城|a1")); // picture|title|feature|objectId
        MyInfoRVAndToolbarActivity list = launch(tapNext(openMyTab(), R.id.iv_collection_myInfo));
        assertEquals("我的收藏", text(list, R.id.tv_title_text_toolbar));
        assertEquals("帮助", text(list, R.id.tv_btn_text_toolbar));
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.rv_collectionAndScreen_aty);
        // Both collected activities are listed.
        assertEquals(2, rv.getAdapter().getItemCount());
        // The collection is a set with no fixed order, so the test reads row 0's title and picks
        // the matching expectations.
        String title = text(item(rv, 0), R.id.tv_title_collection_myInfo);
        assertEquals(title.equals("古城灯会") ? "夜游古城" : "环湖一周", text(item(rv, 0), R.id.tv_detail_collection_myInfo));
        Intent detail = clickRow(list, rv, 0);
        assertOpens(HomeDetailActivity.class, detail);
        // The row click passes that activity's objectId to the detail screen.
        assertEquals(title.equals("古城灯会") ? "a1" : "a2", detail.getStringExtra(str(R.string.intent_objectId)));

        swipe(rv, 0);
        Set<String> left = sp(str(R.string.SP_ActivityInteresting)).getStringSet(str(R.string.sp_interesting), null);
        assertEquals(1, left.size());
        // The first swipe removes row 0's entry from both the preferences and the adapter.
        assertFalse(left.iterator().next().contains(title));
        assertEquals(1, rv.getAdapter().getItemCount());
        swipe(rv, 0);
        // Once the last row is swiped away, the empty message is shown.
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_no_message).getVisibility());
        assertEquals("暂无收藏信息", text(list, R.id.tv_no_message));
    }

    @Test
    public void systemMessagesOpenTheirDetailAndHeadline() {
        JsonArray list = new JsonArray();
        // The first table row's message holds this list as JSON text. The list entry's objectID m2
        // is the second table row's objectId, and that row's message holds the offer rows shown
        // next.
        list.add(row("objectID", "m2", "picUrl", "http://127.0.0.1/m.png", "title", "国庆特惠", "time", "10-01", "detail", "门票五折"));
        JsonArray detail = new JsonArray();
        detail.add(row("objectID", "h1", "picUrl", "http://127.0.0.1/h.png", "time", "10-01 08:00", "detail", "景区门票五折"));
        TestData.table("Message", "[" + row("objectId", "m1", "type", "消息页数据", "message", list.toString()) + ","
                + row("objectId", "m2", "type", "平台特惠数据", "message", detail.toString()) + "]");
        MyInfoRVAndToolbarActivity messages = launch(tapNext(openMyTab(), R.id.tv_system_message_myInfo));
        RecyclerView rv = (RecyclerView) messages.findViewById(R.id.rv_collectionAndScreen_aty);
        // The adapter is set only after the rows load, hence the wait.
        waitUntil(() -> rv.getAdapter() != null);
        assertEquals("系统消息", text(messages, R.id.tv_title_text_toolbar));
        assertEquals("国庆特惠", text(item(rv, 0), R.id.tv_title_message_myInfo_item));
        Intent open = clickRow(messages, rv, 0);
        // A message opens the same list screen again, with intent_type message_detail.
        assertEquals("message_detail", open.getStringExtra(str(R.string.intent_type)));
        MyInfoRVAndToolbarActivity offers = launch(open);
        RecyclerView offerRows = (RecyclerView) offers.findViewById(R.id.rv_collectionAndScreen_aty);
        waitUntil(() -> offerRows.getAdapter() != null);
        assertEquals("平台特惠", text(offers, R.id.tv_title_text_toolbar));
        Intent headline = clickRow(offers, offerRows, 0);
        assertOpens(HomeHeadLineDetailActivity.class, headline);
        // The headline screen receives the clicked offer row's objectID.
        assertEquals("h1", headline.getStringExtra(str(R.string.intent_objectId)));
    }

    @Test
    public void alipayShareEntryIsDeclaredAndStarts() throws Exception {
        ActivityInfo info = app().getPackageManager().getActivityInfo(new ComponentName(app(), ShareEntryActivity.class), 0);
        // The manifest declares the entry exported, so other apps can start it.
        assertTrue(info.exported);
        // It stays open after setup instead of finishing at once.
        assertFalse(Robolectric.buildActivity(ShareEntryActivity.class).setup().get().isFinishing());
    }

    /** The detail screen of that activity opened and its collect box ticked. */
    private void collect(String objectId) {
        // The detail screen is opened directly by its objectId extra, not through the UI.
        HomeDetailActivity detail = launch(new Intent(app(), HomeDetailActivity.class).putExtra(str(R.string.intent_objectId), objectId));
        // Waits for the title so the activity has loaded before the box is ticked, which writes
        // the collection entry checked in the test.
        waitUntil(() -> text(detail, R.id.tv_title_img_toolbar).length() > 0);
        ((CheckBox) detail.findViewById(R.id.cb_interseting_content_home_detail)).setChecked(true);
    }

    /** A finger put on the row and slid off to the right. */
    private static void swipe(RecyclerView rv, int position) {
        View row = item(rv, position);
        // The touch runs along the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at x 10, then moves at x 40, 70 … 310 (ten moves), each stamped x ms after the
        // down, and up at 310 at 400 ms. That is a 300 px slide to the right across the 320 px
        // list that item lays out.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 40; x <= 310; x += 30) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 310, y, 0));
        // Lets the removal run before callers read the preferences and the adapter.
        TestData.idleFor(1000);
    }

    private static Intent clickRow(Activity screen, RecyclerView rv, int position) {
        item(rv, position).performClick();
        // Null when the click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static View item(RecyclerView rv, int position) {
        // An exact 320×400 measure and layout makes the RecyclerView bind holders. A position not
        // laid out within that height has no holder, so itemView then throws a
        // NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 400);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void chooseInDialog(int buttonId) {
        // Clicks the chooser dialog's button by id, then idles so its result runs before the
        // caller checks.
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        TestData.idle();
    }

    /** Answers the crop screen the activity started: writes its output picture and returns OK. */
    private static Uri cropAndReturn(Activity screen) {
        IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        // The activity must ask for the crop action, with an input file that exists.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertTrue(new File(crop.intent.getData().getPath()).exists());
        // Writes the picture the crop would produce at its EXTRA_OUTPUT, so the screen can show
        // and save it.
        jpeg(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        TestData.idle();
        // Returns the crop's input Uri, so callers can compare it with the picture they supplied.
        return crop.intent.getData();
    }

    private static String raw(int id) throws Exception {
        try (InputStream in = app().getResources().openRawResource(id)) {
            // InputStream.readAllBytes needs Java 9 or later; the bytes are decoded as UTF-8.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static Bitmap shownBitmap(Activity screen, int imageViewId) {
        // Works only when the ImageView holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(imageViewId)).getDrawable()).getBitmap();
    }

    static int resourceOf(Object screen, int imageViewId) {
        // Gives the resource id the drawable was created from, so tests compare it with a default
        // resource to tell a file picture from the default.
        return shadowOf(((ImageView) root(screen).findViewById(imageViewId)).getDrawable()).getCreatedFromResId();
    }
}
