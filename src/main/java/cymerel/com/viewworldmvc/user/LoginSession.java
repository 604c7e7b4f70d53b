package cymerel.com.viewworldmvc.user;

import cymerel.com.viewworldmvc.bean.myinfo.UserBean;

/**
 * 登录会话: one UserBean for the whole process. It starts as an empty UserBean (logged out), so
 * getUserBean() never returns null.
 */
public class LoginSession {
    private static final LoginSession loginSession = new LoginSession();
    private UserBean userBean = new UserBean();

    private LoginSession() {
    }

    public static LoginSession getLoginSession() {
        return loginSession;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
