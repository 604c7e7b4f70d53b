/*
 * Read-only holder of name, nowPrice, beforePrice and time. The prices are strings, so any
 * difference between them must be computed after parsing.
 */
package cymerel.com.viewworldmvc.bean.home;

public class ActivityDetailDiscountBean {
    private String name,nowPrice,beforePrice,time;

    public String getName() {
        return name;
    }

    public String getNowPrice() {
        return nowPrice;
    }

    public String getBeforePrice() {
        return beforePrice;
    }

    public String getTime() {
        return time;
    }
}
