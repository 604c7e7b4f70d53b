/*
 * Event holding one string, bgStr, which can be read and replaced after construction.
 */
package cymerel.com.viewworldmvc.bean;

public class UserChangeEvent {

    private String bgStr;

    public UserChangeEvent(String bgStr) {
        this.bgStr = bgStr;
    }

    public String getBgStr() {
        return bgStr;
    }

    public void setBgStr(String bgStr) {
        this.bgStr = bgStr;
    }
}
