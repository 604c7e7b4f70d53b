/*
 * Stand-in for the Bmob SDK's BmobException: the error a Bmob call hands its listener.
 */
package cn.bmob.v3.exception;

public class BmobException extends Exception {

    public BmobException(String message) {
        super(message);
    }
}
