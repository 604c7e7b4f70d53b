/*
 * Stand-in for cn.smssdk.EventHandler (MobTech SMSSDK): told how each SMSSDK request ended.
 */
package cn.smssdk;

public class EventHandler {

    /**
     * event: SMSSDK.EVENT_*; result: SMSSDK.RESULT_COMPLETE or RESULT_ERROR (data then a Throwable).
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
