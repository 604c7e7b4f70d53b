/*
 * Routes Alipay share callbacks to ShareSDK's handler by inheriting AlipayHandlerActivity
 * unchanged.
 */
package cymerel.com.viewworldmvc.apshare;

import cn.sharesdk.alipay.utils.AlipayHandlerActivity;

public class ShareEntryActivity extends AlipayHandlerActivity {
}
