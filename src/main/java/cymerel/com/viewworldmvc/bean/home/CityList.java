/*
 * Bmob record holding a single city string, exposed through a getter only.
 */
package cymerel.com.viewworldmvc.bean.home;

import cn.bmob.v3.BmobObject;

/**
 * 实体类
 */

public class CityList extends BmobObject {
    private String city;

    public String getCity() {
        return city;
    }
}
