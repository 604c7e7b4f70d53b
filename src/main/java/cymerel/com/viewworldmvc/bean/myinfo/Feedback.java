/*
 * Bmob record holding one feedback message and the sender's contact; it has only setters, so code
 * fills it but never reads it back.
 */
package cymerel.com.viewworldmvc.bean.myinfo;

import cn.bmob.v3.BmobObject;

/**
 * 意见反馈: message = 反馈内容, contact = 手机号或邮箱
 */
public class Feedback extends BmobObject {
    private String message;
    private String contact;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
