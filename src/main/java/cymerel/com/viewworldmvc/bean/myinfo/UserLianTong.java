/*
 * Bmob record shaped like UserDianXin and UserYiDong: one phone-number field and one password
 * field, each with a getter and a setter.
 */
package cymerel.com.viewworldmvc.bean.myinfo;

import cn.bmob.v3.BmobObject;

/**
 * 联通用户表: pwd = 手机号, psw = 密码
 */
public class UserLianTong extends BmobObject {
    private String pwd;
    private String psw;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getPsw() {
        return psw;
    }

    public void setPsw(String psw) {
        this.psw = psw;
    }
}
