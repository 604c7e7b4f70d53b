/*
 * Uses Robolectric to check the rules and error paths of the my-info screens: login, register and
 * reset, feedback, the message and collection lists, and the personal settings. Most tests reach a
 * screen by tapping from the "我的" tab (tapNext, then launch), type into its fields, tap, and then
 * read the latest toast or a view's text. TestData seeds the JSON tables, corrupts them with "[{"
 * or takes the network offline, and waitUntil polls for answers that arrive later. The base class
 * logs out and mounts storage before each test, and clears accounts and the picture folder after
 * it.
 */
package cymerel.com.viewworldmvc.myinfo;

import static cymerel.com.viewworldmvc.TestData.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cymerel.com.viewworldmvc.R;
import cymerel.com.viewworldmvc.TestData;
import cymerel.com.viewworldmvc.activity.MyInfoFeedBackActivity;
import cymerel.com.viewworldmvc.activity.MyInfoLoginActivity;
import cymerel.com.viewworldmvc.activity.MyInfoPeopleSettingActivity;
import cymerel.com.viewworldmvc.activity.MyInfoRVAndToolbarActivity;
import cymerel.com.viewworldmvc.activity.MyInfoUserNameChangeActivity;
import cymerel.com.viewworldmvc.fragment.MyinfoFragment;

/** The rules the my-info jobs rest on, and the error paths their code checks. */
@RunWith(RobolectricTestRunner.class)
public class MyinfoRulesTest extends MyinfoTestBase {

    @Test
    public void loginChecksRunInOrderAndNeedANetwork() {
        MyInfoLoginActivity login = openLogin();
        // Each row holds a number, a password and the expected toast. Each row gets one check
        // further than the row before it, so the toast names the first check that fails.
        // "1380013800" has ten digits and fails the number-format check. The last row passes every
        // local check, but no table was seeded, so no row matches.
        String[][] steps = {
                {"", "", str(R.string.toast_numberIsNotEmpty)},
                {"1380013800", "", str(R.string.toast_numberIsNotRight)},
                {PHONE, "", str(R.string.toast_psdIsNotEmpty)},
                {PHONE, "abc中文", str(R.string.toast_psdIsNotHanzi)},
                {PHONE, "abc123", str(R.string.toast_numberIsNotExit)}, // no such row
        };
        for (String[] step : steps) {
            type(login, R.id.et_pwd_login_myInfo, step[0]);
            type(login, R.id.et_psw_login_myInfo, step[1]);
            tap(login, R.id.tv_login_myInfo);
            // Polled rather than asserted at once, because the lookup of the last row answers
            // later.
            waitUntil(() -> step[2].equals(toast()));
        }
        // The last row's valid fields are still typed in, so this tap gets past the local checks
        // and meets the offline check at once, with no wait.
        TestData.offline();
        tap(login, R.id.tv_login_myInfo);
        assertEquals(str(R.string.toast_noNetwork), toast());
        assertFalse(login.isFinishing());
    }

    /** Each number is stored only in its own carrier's table, so a wrong carrier finds no row. */
    @Test
    public void loginLooksInTheTableOfTheNumbersCarrier() {
        // Seeds one user per carrier table, with the password hashed by users() the way
        // registering stores it.
        TestData.table("UserYiDong", users("y", "13412345678", "pw13412345678"));
        TestData.table("UserLianTong", users("l", "13012345678", "pw13012345678"));
        TestData.table("UserDianXin", users("d", "13312345678", "pw13312345678"));
        // The same login intent is launched afresh for each number, because a successful login
        // finishes its activity.
        Intent loginScreen = tapNext(openMyTab(), R.id.ll_people_myInfo);
        for (String number : new String[]{"13412345678", "13012345678", "13312345678"}) {
            MyInfoLoginActivity login = launch(loginScreen);
            type(login, R.id.et_pwd_login_myInfo, number);
            type(login, R.id.et_psw_login_myInfo, "pw" + number);
            tap(login, R.id.tv_login_myInfo);
            waitUntil(login::isFinishing);
        }
        MyInfoLoginActivity login = launch(loginScreen);
        type(login, R.id.et_pwd_login_myInfo, "13412345678");
        // The number is stored, but the password is another user's. The test expects the same
        // no-such-row toast, so a wrong password is not told apart from an unknown number.
        type(login, R.id.et_psw_login_myInfo, "pw13012345678"); // another user's password
        tap(login, R.id.tv_login_myInfo);
        waitUntil(() -> str(R.string.toast_numberIsNotExit).equals(toast()));
        type(login, R.id.et_pwd_login_myInfo, "17041234567"); // a 170 number of no carrier
        tap(login, R.id.tv_login_myInfo);
        // The test expects the literal toast text "null" at once for a number whose prefix matches
        // no carrier.
        assertEquals("null", toast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void feedbackContactMustBeAMobileNumberOrAnEmail() {
        Intent screen = tapNext(openMyTab(), R.id.tv_system_feedBack_myInfo);
        MyInfoFeedBackActivity feedback = launch(screen);
        // The content is checked before the contact, so an empty form names only the content.
        tap(feedback, R.id.tv_btn_text_toolbar);
        assertEquals(str(R.string.toast_contentIsNotEmpty), toast());
        type(feedback, R.id.et_content_myInfo_feedBack, "很好用");
        tap(feedback, R.id.tv_btn_text_toolbar);
        assertEquals(str(R.string.toast_numberOrEmailIsNotEmpty), toast());
        // "a@b" passes neither the mobile check nor the email check.
        type(feedback, R.id.et_numberOrEmail_myInfo_feedBack, "a@b");
        tap(feedback, R.id.tv_btn_text_toolbar);
        assertEquals(str(R.string.toast_emailOrNumberIsNotRight), toast());
        assertFalse(feedback.isFinishing());
        // A 199 mobile number and an email with a dot, an underscore, digits and a many-part
        // domain are each accepted. Each one is sent from a fresh screen, which finishes on
        // success; the value itself is the assert message.
        for (String right : new String[]{"19912345678", "li.lei_01@mail.example.com.cn"}) {
            MyInfoFeedBackActivity next = launch(screen);
            type(next, R.id.et_content_myInfo_feedBack, "很好用");
            type(next, R.id.et_numberOrEmail_myInfo_feedBack, right);
            tap(next, R.id.tv_btn_text_toolbar);
            assertTrue(right, next.isFinishing());
        }
    }

    @Test
    public void registerAndResetChecksRunInOrder() {
        MyInfoLoginActivity login = openLogin();
        // The register and reset screens share one layout and the same checks, so the same table
        // runs on both.
        for (int entry : new int[]{R.id.iv_register_login_myInfo, R.id.tv_forget_psw_login_myInfo}) {
            Activity screen = launch(tapNext(login, entry));
            // Each row holds the phone, code, password, repeated password and expected toast.
            // "abc12" has five characters, so the length check comes before the Hanzi check. An
            // empty repeat and a different repeat give the same toast.
            String[][] steps = {
                    {"", "", "", "", str(R.string.toast_numberIsNotEmpty)},
                    {"1234", "", "", "", str(R.string.toast_numberIsNotRight)},
                    {PHONE, "", "", "", str(R.string.toast_codeIsNotEmpty)},
                    {PHONE, "1234", "", "", str(R.string.toast_psdIsNotEmpty)},
                    {PHONE, "1234", "abc12", "abc12", str(R.string.toast_psdIsNotLowSix)},
                    {PHONE, "1234", "abc中文12", "abc中文12", str(R.string.toast_psdIsNotHanzi)},
                    {PHONE, "1234", "abc123", "", str(R.string.toast_psdIsNotRightTwo)},
                    {PHONE, "1234", "abc123", "abc124", str(R.string.toast_psdIsNotRightTwo)},
            };
            for (String[] step : steps) {
                submit(screen, step[0], step[1], step[2], step[3]);
                // These toasts are asserted without waiting, so every one of these checks runs
                // before any network call.
                assertEquals(step[4], toast());
            }
        }
        TestData.offline();
        // On a fresh register screen with empty fields, the network check fires before the field
        // checks and shows text_noNetWork.
        Activity register = launch(tapNext(login, R.id.iv_register_login_myInfo));
        tap(register, R.id.tv_register_myInfo);
        assertEquals(str(R.string.text_noNetWork), toast());
    }

    @Test
    public void codesGoOnlyToNumbersInTheRightRegistrationState() {
        // Registers PHONE in the 移动 table and a 189 number in the 电信 table.
        TestData.table("UserYiDong", users("y1", PHONE, "abc123"));
        TestData.table("UserDianXin", users("d1", "18912345678", "abc123"));
        MyInfoLoginActivity login = openLogin();
        Activity register = launch(tapNext(login, R.id.iv_register_login_myInfo));
        for (String registered : new String[]{PHONE, "18912345678"}) {
            type(register, R.id.et_pwd_register_myInfo, registered);
            // The toast count is taken first, so the wait can tell a new toast from an old one
            // with the same text.
            int shown = ShadowToast.shownToastCount();
            tap(register, R.id.tv_code_register_myInfo);
            waitUntil(() -> ShadowToast.shownToastCount() > shown);
            assertEquals(registered, str(R.string.toast_numberIsExit), toast());
            submit(register, registered, "1234", "abc123", "abc123");
            // The submit must add a second toast beyond the code request; both say the number
            // already exists.
            waitUntil(() -> ShadowToast.shownToastCount() > shown + 1);
            assertEquals(registered, str(R.string.toast_numberIsExit), toast());
            // No SMSSDK log line names this number, so no code was sent.
            assertNull(smsCode(registered));
        }
        type(register, R.id.et_pwd_register_myInfo, "17041234567");
        tap(register, R.id.tv_code_register_myInfo);
        // An unknown 170 prefix is refused at once with this fixed text.
        assertEquals("无法识别此号码", toast());

        // Reset needs an existing number; the 130 number is in no table, so no code is sent.
        Activity forget = launch(tapNext(login, R.id.tv_forget_psw_login_myInfo));
        type(forget, R.id.et_pwd_register_myInfo, "13012345678");
        tap(forget, R.id.tv_code_register_myInfo);
        waitUntil(() -> str(R.string.toast_numberIsNotExit).equals(toast()));
        assertNull(smsCode("13012345678"));
    }

    @Test
    public void aWrongCodeSavesNothing() {
        Activity register = launch(tapNext(openLogin(), R.id.iv_register_login_myInfo));
        type(register, R.id.et_pwd_register_myInfo, "13012345678");
        tap(register, R.id.tv_code_register_myInfo);
        waitUntil(() -> smsCode("13012345678") != null);
        // Picks a code that differs from the one sent: "2222" if the sent code is "1111",
        // otherwise "1111".
        submit(register, "13012345678", smsCode("13012345678").equals("1111") ? "2222" : "1111", "abc123", "abc123");
        waitUntil(() -> str(R.string.toast_codeError).equals(toast()));
        // The 联通 table stays an empty JSON array, so the failed register wrote no row.
        assertEquals("[]", TestData.table("UserLianTong"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void storeAndNetworkErrorsShowTheErrorStateAndRetry() {
        // "[{" is malformed JSON, so reading the table fails.
        TestData.table("UserYiDong", "[{");
        MyInfoLoginActivity login = openLogin();
        type(login, R.id.et_pwd_login_myInfo, PHONE);
        type(login, R.id.et_psw_login_myInfo, "abc123");
        tap(login, R.id.tv_login_myInfo);
        waitUntil(() -> str(R.string.toast_dataLoadFail).equals(toast()));

        TestData.table("Feedback", "[{");
        // myTab() finds the tab in the main activity that openLogin started, so the app is not
        // started again.
        MyInfoFeedBackActivity feedback = launch(tapNext(myTab(), R.id.tv_system_feedBack_myInfo));
        type(feedback, R.id.et_content_myInfo_feedBack, "很好用");
        type(feedback, R.id.et_numberOrEmail_myInfo_feedBack, "19912345678");
        tap(feedback, R.id.tv_btn_text_toolbar);
        assertEquals(str(R.string.toast_feedbackIsNotSubmit), toast());
        // The screen stays open with its content kept, so the user can send again.
        assertFalse(feedback.isFinishing()); // what was typed stays to send again
        assertEquals("很好用", text(feedback, R.id.et_content_myInfo_feedBack));

        TestData.table("Message", "[{");
        MyInfoRVAndToolbarActivity messages = launch(tapNext(myTab(), R.id.tv_system_message_myInfo));
        // With a corrupt Message table, the toolbar title and the empty area show the error texts.
        assertEquals(str(R.string.text_error), text(messages, R.id.tv_title_text_toolbar));
        assertEquals(str(R.string.text_noData), text(messages, R.id.tv_no_message));
        TestData.table("Message", "[]");
        // After the table is repaired, a tap on the empty area reloads the list and shows the
        // plain empty texts.
        tap(messages, R.id.ll_no_message);
        assertEquals("系统消息", text(messages, R.id.tv_title_text_toolbar));
        assertEquals("暂无系统消息", text(messages, R.id.tv_no_message));

        // Opens a message detail directly with an objectId that no row has, which shows the
        // load-fail toast and the empty area.
        Intent detail = new Intent(app(), MyInfoRVAndToolbarActivity.class)
                .putExtra(str(R.string.intent_type), "message_detail").putExtra(str(R.string.intent_objectId), "gone");
        MyInfoRVAndToolbarActivity missing = launch(detail);
        assertEquals(str(R.string.toast_dataLoadFail), toast());
        assertEquals(View.VISIBLE, missing.findViewById(R.id.ll_no_message).getVisibility());

        TestData.offline();
        // Offline, the collection list shows the no-network text in its empty area and also shows
        // a toast.
        MyInfoRVAndToolbarActivity offline = launch(tapNext(myTab(), R.id.iv_collection_myInfo));
        assertEquals(str(R.string.text_noNetWork), text(offline, R.id.tv_no_message));
        assertEquals(str(R.string.toast_noNetwork), toast());
    }

    @Test
    public void emptyCollectionsShowTheirEmptyState() {
        MyInfoRVAndToolbarActivity list = launch(tapNext(openMyTab(), R.id.iv_collection_myInfo));
        assertEquals("暂无收藏信息", text(list, R.id.tv_no_message));
        // The detail line is hidden with INVISIBLE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, list.findViewById(R.id.tv_no_message_detail).getVisibility());
    }

    @Test
    public void aPlatformLoginMayChangeOnlyTheBackground() {
        // Stores the session values "qq-7" and "tired" as a login would leave them; the tab reads
        // them when it shows.
        loggedIn("qq-7", "tired");
        MyInfoPeopleSettingActivity people = launch(tapNext(openMyTab(), R.id.ll_people_myInfo));
        tap(people, R.id.ll_userIcon_peopleSetting_myInfo);
        assertEquals(str(R.string.toast_tiredLogin), toast());
        tap(people, R.id.ll_nickName_peopleSetting_myInfo);
        assertEquals(str(R.string.toast_tiredLogin), toast());
        // The icon and nickname rows only show a toast; neither starts a screen.
        assertNull(shadowOf(people).getNextStartedActivity());
        tap(people, R.id.ll_bg_peopleSetting_myInfo);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pictureAndNickNameErrors() {
        mediaScanner();
        loggedIn(PHONE, "phone");
        MyInfoPeopleSettingActivity people = launch(tapNext(openMyTab(), R.id.ll_people_myInfo));
        tap(people, R.id.ll_userIcon_peopleSetting_myInfo);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_choosePicture).performClick();
        // A cancelled album pick shows "操作取消".
        shadowOf(people).receiveResult(shadowOf(people).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("操作取消", toast());
        tap(people, R.id.ll_userIcon_peopleSetting_myInfo);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_takePhoto).performClick();
        Intent camera = shadowOf(people).getNextStartedActivityForResult().intent;
        // Starting the camera creates the picture folder.
        assertTrue(new java.io.File(MyinfoFragment.PICFILETOP).isDirectory()); // the camera's folder, on a first use
        // Storage is removed before the camera result arrives, so no icon file named after PHONE
        // is written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        shadowOf(people).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("没有存储设备", toast());
        assertFalse(new java.io.File(MyinfoFragment.PICFILETOP + "/userIcon/" + PHONE + ".jpg").exists());

        MyInfoUserNameChangeActivity change = launch(tapNext(people, R.id.ll_nickName_peopleSetting_myInfo));
        // Saving an empty nickname is refused, and the screen stays open.
        tap(change, R.id.tv_btn_text_toolbar);
        assertEquals("昵称不能为空", toast());
        assertFalse(change.isFinishing());
    }
}
