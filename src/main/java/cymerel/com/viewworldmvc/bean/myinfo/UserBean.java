/*
 * Plain holder of the current login; psw has no getter, so the password can be set but not read
 * back through this class.
 */
package cymerel.com.viewworldmvc.bean.myinfo;

/**
 * 当前登录用户: pwd = 账号(手机号或第三方id), psw = 密码, loginCode = "phone" 或 "tired"(第三方登录)
 */
public class UserBean {
    private String pwd;
    private String psw;
    private String loginCode;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }
}
