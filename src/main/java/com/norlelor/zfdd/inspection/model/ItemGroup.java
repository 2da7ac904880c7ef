/*
 * Serializable group of a title, a code and a raw list of items, with a selection flag; the list
 * is kept and returned by reference, so changes through either side show in both.
 */
package com.norlelor.zfdd.inspection.model;

import java.io.Serializable;
import java.util.List;

public class ItemGroup implements Serializable {
    private String title;
    private String code;
    private List items;
    private boolean selected;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List items) {
        this.items = items;
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * selected is false until setSelected runs.
     */
    public boolean getSelected() {
        return selected;
    }

    public String getTitle() {
        return title;
    }

    /**
     * code has a setter but no getter here.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public List getItems() {
        return items;
    }
}
