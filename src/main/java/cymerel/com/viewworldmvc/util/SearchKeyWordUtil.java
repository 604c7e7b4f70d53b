package cymerel.com.viewworldmvc.util;

import java.util.ArrayList;
import java.util.List;

import cymerel.com.viewworldmvc.bean.home.ActivityDetail;

/**
 * 活动搜索与筛选
 * An activity's time reads "yyyy-MM-dd", the form of the calendar's dates, and its tag holds its
 * labels, for example "亲子,园林艺术,民俗节庆".
 */
public class SearchKeyWordUtil {

    private static final String DATE_FORMAT = "\\d{4}-\\d{2}-\\d{2}";

    /**
     * 关键字搜索
     * Keeps the activities whose title, tag or location contains the keyword. A blank keyword
     * finds nothing.
     */
    public static List<ActivityDetail> getSearch(String keyWord, List<ActivityDetail> details) {
        List<ActivityDetail> searchLists = new ArrayList<>();
        if (keyWord == null || keyWord.trim().equals("")) {
            return searchLists;
        }
        String key = keyWord.trim();
        for (ActivityDetail detail : details) {
            if (contains(detail.getTitle(), key) || contains(detail.getTag(), key) || contains(detail.getLocation(), key)) {
                searchLists.add(detail);
            }
        }
        return searchLists;
    }

    /**
     * 条件筛选
     * The ticked dates ("yyyy-MM-dd") and labels are given in one list. An activity fits when its
     * time is one of the dates and its tag holds one of the labels; with no dates ticked any
     * time fits, and with no labels ticked any tag fits.
     */
    public static List<ActivityDetail> getScreen(ArrayList<String> screenLists, List<ActivityDetail> details) {
        List<String> dateLists = new ArrayList<>();
        List<String> tagLists = new ArrayList<>();
        for (String screen : screenLists) {
            if (screen.matches(DATE_FORMAT)) {
                dateLists.add(screen);
            } else {
                tagLists.add(screen);
            }
        }
        List<ActivityDetail> screenDetails = new ArrayList<>();
        for (ActivityDetail detail : details) {
            if (isDateFit(dateLists, detail.getTime()) && isTagFit(tagLists, detail.getTag())) {
                screenDetails.add(detail);
            }
        }
        return screenDetails;
    }

    private static boolean isDateFit(List<String> dateLists, String time) {
        return dateLists.size() == 0 || dateLists.contains(time);
    }

    private static boolean isTagFit(List<String> tagLists, String tag) {
        if (tagLists.size() == 0) {
            return true;
        }
        for (String label : tagLists) {
            if (contains(tag, label)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(String text, String key) {
        return text != null && text.contains(key);
    }
}
