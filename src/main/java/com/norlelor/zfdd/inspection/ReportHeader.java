/*
 * Bean whose six String fields each have a getter and setter that store and return the argument
 * unchanged, with no parsing or checks.
 */
package com.norlelor.zfdd.inspection;

import java.io.Serializable;

/**
 * Serializable holder for a team's guide. End date and avatar path are kept as unparsed strings, and
 * any field may be null.
 */
public class ReportHeader implements Serializable {
    /**
     * Because endDate stays text, comparing two values orders them by characters, not by date,
     * unless the caller parses them first.
     */
    private String endDate;
    private String mobile;
    private String name;
    private String code;
    private String sex;
    /**
     * avatar holds only a path string; no image data is loaded or checked here.
     */
    private String avatar;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
