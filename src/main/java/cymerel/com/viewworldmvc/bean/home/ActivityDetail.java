/*
 * Bmob record describing one activity through nineteen strings, including title, tag, time,
 * location, coordinates, phone number, pictures, share text, discount and feature. Every field is
 * read through a getter, and interesting is the only field with a setter, so it is the one value
 * callers can change on a fetched object.
 */
package cymerel.com.viewworldmvc.bean.home;

import cn.bmob.v3.BmobObject;

public class ActivityDetail extends BmobObject{
    private String aboutActivity;
    private String activityDiscount;
    private String activityFeature;
    private String activityPic;
    private String activityShareDetail;
    private String activityShareTitle;
    private String activityUrl;
    private String detail;
    /**
     * A count stored as text, so callers must parse it before arithmetic (for example "12" becomes
     * 12) and handle null.
     */
    private String interestNum;
    /**
     * Both coordinates are strings, so they must be converted before use and may be null when
     * unset.
     */
    private String latitude;
    private String longitude;
    private String location;
    private String phoneNumber;
    /**
     * Holds an objectID string that refers to another record. It is returned as is, with no lookup
     * here.
     */
    private String scenicMoreObjectID;
    private String tag;
    private String time;
    private String title;
    private String sell;
    private String interesting;

    public String getTitle() {
        return title;
    }

    public String getActivityDiscount() {
        return activityDiscount;
    }

    public String getActivityFeature() {
        return activityFeature;
    }

    public String getActivityPic() {
        return activityPic;
    }

    public String getActivityShareDetail() {
        return activityShareDetail;
    }

    public String getActivityShareTitle() {
        return activityShareTitle;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public String getDetail() {
        return detail;
    }

    public String getInterestNum() {
        return interestNum;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLocation() {
        return location;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getScenicMoreObjectID() {
        return scenicMoreObjectID;
    }

    public String getTag() {
        return tag;
    }

    public String getTime() {
        return time;
    }

    public String getAboutActivity() {
        return aboutActivity;
    }
    public String getSell() {
        return sell;
    }
    public String getInteresting() {
        return interesting;
    }

    /**
     * The only mutator in the class. It changes this object's field and nothing else.
     */
    public void setInteresting(String interesting) {
        this.interesting = interesting;
    }
}
