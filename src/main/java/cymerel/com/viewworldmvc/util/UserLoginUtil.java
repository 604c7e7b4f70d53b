package cymerel.com.viewworldmvc.util;

import android.text.TextUtils;

import cymerel.com.viewworldmvc.bean.myinfo.UserBean;
import cymerel.com.viewworldmvc.user.LoginSession;

/**
 * 判断是否已登录: the session user has an account (pwd) and a login code.
 */
public class UserLoginUtil {

    public static boolean isLogin() {
        UserBean userBean = LoginSession.getLoginSession().getUserBean();
        return userBean != null && !TextUtils.isEmpty(userBean.getPwd()) && !TextUtils.isEmpty(userBean.getLoginCode());
    }
}
