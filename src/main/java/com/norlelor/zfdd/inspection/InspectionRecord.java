/*
 * Collects the fields of an on-site inspection record and renders them through buildReport as
 * fixed-layout CRLF text, with toString as a labeled dump. Several setters write the same field as
 * another setter under a different name, so whichever of a pair runs last wins. No setter checks
 * or trims its input.
 */
package com.norlelor.zfdd.inspection;

public class InspectionRecord {

    //质监执法部门现场检查记录结构
    private String place; //检查地点
    private String date; //检查时间
    private String teamNumber; //团号
    private String abnormal; //现场检查异常情况

    private String personName; //检查人姓名
    private String identifier; // 检查人证件编号
    private String department; // 检查部门

    private String receiveAgency; // 地接社名称
    /**
     * token is stored by setToken but appears in neither buildReport nor toString.
     */
    private String token;

    public String getReceiveAgency() {
        return receiveAgency;
    }

    public void setReceiveAgency(String receiveAgency) {
        this.receiveAgency = receiveAgency;
    }


    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTeamNumber() {
        return teamNumber;
    }

    public void setTeamNumber(String teamNumber) {
        this.teamNumber = teamNumber;
    }

    public String getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(String abnormal) {
        this.abnormal = abnormal;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String buildReport() {
        String record;
        // The locals shadow the fields, which is why each value is read through this.; a null
        // field prints as the text "null" through string concatenation.
        String title = " " + department + "质监执法部门现场检查记录\r\n";
        String place = " 检查地点: " + this.place + "\r\n";
        String date = " 检查时间: " + this.date + "\r\n";
        String teamNumber = " 团号: " + this.teamNumber + "\r\n";
        String receiveAgency = " 地接社: " + this.receiveAgency + "\r\n";
        String separator = " -------------------------------\r\n";
        // Unlike the other lines, the abnormal text sits on its own line below the label, with no
        // leading space.
        String description = " 现场检查异常情况: \r\n" + this.abnormal + "\r\n";
        String person_name = " 检查人姓名: " + this.personName + "\r\n";
        String identifier = " 检查人证件编号: " + this.identifier + "\r\n";

        // The order is fixed: header lines, separator, findings, separator, inspector lines, then
        // three extra CRLFs. For example, department "A" gives the first line " A质监执法部门现场检查记录"
        // followed by CRLF.
        record = title + place + date + teamNumber + receiveAgency + separator + description + separator +
                person_name + identifier + "\r\n\r\n\r\n";

        return record;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * setUserId and setIdentifier both write identifier. Likewise setUserName writes personName,
     * setContent writes abnormal, setTeamCode writes teamNumber and setTeamName writes
     * receiveAgency.
     */
    public void setUserId(String userId) {
        this.identifier = userId;
    }

    public void setUserName(String userName) {
        this.personName = userName;
    }

    public void setContent(String content) {
        this.abnormal = content;
    }

    public void setTeamCode(String teamCode) {
        this.teamNumber = teamCode;
    }

    public void setTeamName(String teamName) {
        this.receiveAgency = teamName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "\ncheckPlace: " + place + "\ncheckDate: " + date + "\nteamNum: " + teamNumber + "\nabnormal: " + abnormal
                + "\ncheckPersonName: " + personName + "\ncheckIdentifier: " + identifier + "\ncheckDepartment: " + department
                + "\ngroundReceive" + receiveAgency;
    }
}
