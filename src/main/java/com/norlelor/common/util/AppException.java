/*
 * Checked throwable type whose getMessage returns its own prompt message field.
 */
package com.norlelor.common.util;

public class AppException extends Throwable{
    //提示语
    private String message;

    @Override
    public String getMessage() {
        return message;
    }
}
