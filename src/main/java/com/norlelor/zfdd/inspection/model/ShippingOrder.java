/*
 * Carries one tour team's record: identifiers, agencies, headcounts, travel legs, vehicle details
 * and audit timestamps, nearly all as Strings stored exactly as the setters receive them. Nothing
 * here parses, checks or cross-checks fields. Pairs such as begin date and time, or route and team
 * code, are kept independently, so a caller setting one must set the other itself. Some fields
 * have a setter but no getter, so this class's methods never return their values.
 */
package com.norlelor.zfdd.inspection.model;

import java.io.Serializable;

/**
 * Serializable tour team. checkStatus is the only numeric field. Adult and child counts
 * are strings, so their format comes from whoever sets them.
 */
public class ShippingOrder implements Serializable {

    /**
     * checkStatus stays 0 until setCheckStatus is called.
     */
    private int checkStatus;
    //完成时间
    private String finishTime;
    /**
     * comment and finishTime have setters only; no getter here returns them.
     */
    private String comment;
    //单号
    private String routeCode;
    /**
     * teamCode sits apart from routeCode; neither setter fills the other.
     */
    private String teamCode;
    //线路名称
    private String lineName;
    //组团社
    private String travelAgency;
    //地接社
    private String corpName;
    //成人数
    private String adultCount;
    //儿童数
    private String childCount;
    //客源地
    private String origin;
    //离开城市
    private String departCity;
    //离开班次
    private String departLineNo;
    //司机电话
    private String driverContact;
    //车牌号
    private String motorNum;
    //开始日期
    private String beginDate;
    //开始时间
    private String beginTime;
    //开始交通
    private String beginVehicle;
    //开始城市
    private String startCity;
    /**
     * arriveLineNo is the arrival line number, a free string like the rest.
     */
    private String arriveLineNo;

    //结束日期
    private String endDate;
    /**
     * endTime is a free string; this class defines no fixed set of values.
     */
    private String endTime;

    /**
     * createUser and extra have setters only, while createTime and updateTime have both; none is
     * filled automatically, so a new object reads null until a caller sets them.
     */
    private String createUser;
    private String createTime;
    private String updateTime;
    private String extra;

    // team fields that have no counterpart above (TeamArrangeTask, TeamFragment)
    private String motorcade;
    /**
     * driver is stored apart from driverContact and motorNum; setting any one leaves the others
     * unchanged.
     */
    private String driver;
    private String endVehicle;


    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns the raw int. The setter accepts any value, negatives included, so the meaning of
     * each number lies with the callers.
     */
    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getLineName() {
        return lineName;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getTravelAgency() {
        return travelAgency;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setTravelAgency(String travelAgency) {
        this.travelAgency = travelAgency;
    }

    /**
     * The counts stay text, so adding them needs parsing: "2" + "1" gives "21", while
     * Integer.parseInt("2") + Integer.parseInt("1") gives 3. parseInt throws NumberFormatException
     * on null, empty or non-digit text.
     */
    public String getAdultCount() {
        return adultCount;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getChildCount() {
        return childCount;
    }

    public void setAdultCount(String adultCount) {
        this.adultCount = adultCount;
    }

    /**
     * origin, startCity and departCity are three separate city fields; none is derived from
     * another.
     */
    public String getOrigin() {
        return origin;
    }

    public void setChildCount(String childCount) {
        this.childCount = childCount;
    }

    public String getDepartCity() {
        return departCity;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDepartLineNo() {
        return departLineNo;
    }

    public void setDepartCity(String departCity) {
        this.departCity = departCity;
    }

    /**
     * driverContact is free text; no phone-number format is checked.
     */
    public String getDriverContact() {
        return driverContact;
    }

    public void setDepartLineNo(String departLineNo) {
        this.departLineNo = departLineNo;
    }

    public String getMotorNum() {
        return motorNum;
    }

    public void setDriverContact(String driverContact) {
        this.driverContact = driverContact;
    }

    /**
     * beginDate and beginTime are separate strings. Building one moment from them needs both, and
     * either may be null if only one was set. endDate and endTime behave the same way.
     */
    public String getBeginDate() {
        return beginDate;
    }

    public void setMotorNum(String motorNum) {
        this.motorNum = motorNum;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getBeginVehicle() {
        return beginVehicle;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getStartCity() {
        return startCity;
    }

    /**
     * beginVehicle has a matching endVehicle further down; each is set on its own.
     */
    public void setBeginVehicle(String beginVehicle) {
        this.beginVehicle = beginVehicle;
    }

    public String getArriveLineNo() {
        return arriveLineNo;
    }

    public void setArriveLineNo(String arriveLineNo) {
        this.arriveLineNo = arriveLineNo;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * createTime and updateTime are plain strings; nothing updates updateTime when another field
     * changes.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getMotorcade() {
        return motorcade;
    }

    public void setMotorcade(String motorcade) {
        this.motorcade = motorcade;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getEndVehicle() {
        return endVehicle;
    }

    public void setEndVehicle(String endVehicle) {
        this.endVehicle = endVehicle;
    }
}
