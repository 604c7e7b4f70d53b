package cymerel.com.viewworldmvc.bean.home;

import cn.bmob.v3.BmobObject;

/**
 * Bmob model of one headline article. content holds a JSON array of HeadLineContentBean.
 */
public class HeadLine extends BmobObject {
    private String type;
    private String title;
    private String time;
    private String content;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
