package com.norlelor.zfdd.inspection.model;

import java.io.Serializable;

public class StatusResult implements Serializable {

    private int code;
    private String message;

    /**
     * This constructor leaves code at its default, so getCode returns 0.
     */
    public StatusResult(String message) {
        this.message = message;
    }


    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

}
