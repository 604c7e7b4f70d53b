/*
 * Bmob-stored record holding a message text and a type string, both exposed only through read-only
 * getters.
 */
package cymerel.com.viewworldmvc.bean.myinfo;

import cn.bmob.v3.BmobObject;

public class Message extends BmobObject
{
    private String message;
    private String type;

    public String getType()
    {
        return type;
    }

    public String getMessage()
    {
        return message;
    }

}
