/*
 * Stand-in for cn.sharesdk.alipay.utils.AlipayHandlerActivity (MobTech ShareSDK Alipay platform):
 * the activity Alipay returns a share result to; here a plain Activity.
 */
package cn.sharesdk.alipay.utils;

import android.app.Activity;

public class AlipayHandlerActivity extends Activity {
}
