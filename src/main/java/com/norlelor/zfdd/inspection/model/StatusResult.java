/*
 * Wraps a path given at construction with an int code that has no setter or constructor argument,
 * so a constructed instance reports code 0.
 */
package com.norlelor.zfdd.inspection.model;

import java.io.Serializable;

public class StatusResult implements Serializable {

    private int code;
    private String path;

    public StatusResult(String path) {
        this.path = path;
    }


    public int getCode() {
        return this.code;
    }

    public String getPath() {
        return this.path;
    }

}
