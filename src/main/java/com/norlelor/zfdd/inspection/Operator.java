/*
 * Holds a name that getName returns; nothing in this class assigns it.
 */
package com.norlelor.zfdd.inspection;

public class Operator {
    private String name;

    public String getName() {
        return name;
    }
}
