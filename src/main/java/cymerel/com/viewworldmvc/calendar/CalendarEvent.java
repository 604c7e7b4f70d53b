package cymerel.com.viewworldmvc.calendar;

/**
 * 日历选择事件
 * A tick carries the date in checkDate. An untick carries "1" in checkDate and the date in
 * cancelDate. Dates read "yyyy-MM-dd", so a date is never "1".
 */
public class CalendarEvent {

    private String checkDate;
    private String cancelDate;

    public CalendarEvent(String checkDate, String cancelDate) {
        this.checkDate = checkDate;
        this.cancelDate = cancelDate;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public String getCancelDate() {
        return cancelDate;
    }
}
