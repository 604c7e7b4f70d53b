/*
 * Stand-in for cn.smssdk.SMSSDK (MobTech SMS verification service): getVerificationCode makes a
 * random 4-digit code for the number and delivers it as the phone would receive it, in the log
 * (tag "SMSSDK", "verification code for <phone>: <code>"); submitVerificationCode checks it.
 * Every request is answered to the registered EventHandlers on the main thread. No app key is
 * checked.
 */
package cn.smssdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SMSSDK {

    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static Context appContext;
    private static final List<EventHandler> eventHandlers = new ArrayList<>();
    //号码 -> 最近发送的验证码
    private static final Map<String, String> codes = new HashMap<>();
    private static final Random random = new Random();

    public static void initSDK(Context context, String appKey, String appSecret) {
        // A new application is a new run of the app: it starts with no handlers and no codes sent.
        if (context.getApplicationContext() != appContext) {
            appContext = context.getApplicationContext();
            eventHandlers.clear();
            codes.clear();
        }
    }

    public static void registerEventHandler(EventHandler eventHandler) {
        eventHandlers.add(eventHandler);
    }

    public static void unregisterAllEventHandler() {
        eventHandlers.clear();
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(country + " " + phone, code);
        Log.i("SMSSDK", "verification code for " + phone + ": " + code);
        afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, false);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String key = country + " " + phone;
        if (code != null && code.equals(codes.get(key))) {
            codes.remove(key);
            HashMap<String, Object> data = new HashMap<>();
            data.put("country", country);
            data.put("phone", phone);
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, data);
        } else {
            afterEvent(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("验证码错误"));
        }
    }

    private static void afterEvent(final int event, final int result, final Object data) {
        final List<EventHandler> receivers = new ArrayList<>(eventHandlers);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler eventHandler : receivers) {
                    eventHandler.afterEvent(event, result, data);
                }
            }
        });
    }
}
