/*
 * Flat serializable form that mixes contract, inspection, guest, guide-licence and history fields
 * in one object. Most fields are Strings, and none is parsed or checked. Many fields have only a
 * getter or only a setter, so a value written through one path is not always readable through
 * another. A form made with new reports null for every getter-only field. The two lists are the
 * only members that are not Strings.
 */
package com.norlelor.zfdd.inspection.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BookingForm implements Serializable {
    /**
     * The contract and reviewer fields, and the contact fields after them, have getters but no
     * setters here, so they stay null on a form built with new.
     */
    private String contractNo; // 合同编号
    private String signer; // 签约人
    private String signDate; // 签约日期
    private String reviewer; // 复核人
    private String reviewDate; // 复核日期
    private String mobile;
    private String email;
    private String address;
    private String nation;
    private String occupation;
    private String emergencyContact;

    private String uuid; // 记录编号
    private String tourName; // 线路名称
    /**
     * leaderName and guideName have setters but no getters, and neither is copied into
     * recordGuideName, which has its own getter and setter.
     */
    private String leaderName; // 导游
    private String guideName; // 计调
    private String place; // 检查地点
    /**
     * routeCode and teamCode are independent; setting one never fills the other.
     */
    private String routeCode; // 单号
    private String teamCode; // 团号
    /**
     * judgment and guestCount are strings, so callers must parse them before any arithmetic. An
     * empty or non-numeric value is accepted as is.
     */
    private String judgment;
    private String comment; // 检查意见
    private String departureDate; // 离团日期
    /**
     * guestCount and guestNumber are separate fields. guestCount has only a setter, so a value set
     * there never comes back through getGuestNumber. Parsing either one works like this:
     * Integer.parseInt("12") gives 12, while "" throws NumberFormatException.
     */
    private String guestCount; // 人数
    /**
     * checkDate is free text, so ordering two values as strings matches calendar order only if
     * both use one zero-padded layout.
     */
    private String checkDate; // 执法日期
    private String supplier;
    /**
     * destination has a setter, which takes v, but no getter, while supplier has both.
     */
    private String destination;

    /**
     * pictures and guides are raw ArrayLists stored by reference. The setters keep the
     * caller's list and the getters return that same list, so a change on either side shows in
     * both.
     */
    private ArrayList pictures;
    /**
     * The raw list carries no element type, so a caller casting its items must know what was
     * added.
     */
    private ArrayList guides;

    private String guestNumber; // 游客人数

    private String recordGuideName; // 导游姓名
    private String recordGuideCode; // 导游证号

    /**
     * corpName is a plain String with a getter and setter; nothing here links it to supplier or
     * company.
     */
    private String corpName; // 组团社

    /**
     * The six commercial and travel-document fields from price on have no setters in this class,
     * so a form built with new returns null for each.
     */
    private String price; // 报价
    private String payment; // 付款方式
    private String currency; // 货币类型
    private String passport; // 护照
    private String visa; // 签证
    private String insurance; // 保险

    // guide/leader record (GuideLeaderService, Gson by field name)
    private String userName;
    private String gender;
    private String idCard;
    private String company;
    private String passportNo;
    private String passportSignPlace;
    private String passportSignDate;
    private String hkMacaoPassNo;
    private String hkMacaoSignPlace;
    private String hkMacaoSignDate;
    private String taiwanPassNo;
    private String taiwanSignPlace;
    private String taiwanSignDate;
    private String guideType;
    private String guideLevel;
    private String guideCode;
    private String leaderCardNo;
    private String leaderCardValidity;
    private String taiwanLeaderCardNo;
    private String taiwanLeaderCardValidity;

    // history record values nothing reads back (HistoryRecordTask)
    private String username;
    private String latitude;
    private String longitude;
    private String createDate;
    private String supplierId;

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getNation() {
        return nation;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public String getGuestNumber() {
        return guestNumber;
    }

    public void setGuestNumber(String guestNumber) {
        this.guestNumber = guestNumber;
    }

    public void setGuides(ArrayList guides) {
        this.guides = guides;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public void setPictures(ArrayList pictures) {
        this.pictures = pictures;
    }

    public String getRecordGuideName() {
        return recordGuideName;
    }

    public void setRecordGuideName(String recordGuideName) {
        this.recordGuideName = recordGuideName;
    }

    public String getRecordGuideCode() {
        return recordGuideCode;
    }

    public void setRecordGuideCode(String recordGuideCode) {
        this.recordGuideCode = recordGuideCode;
    }

    public ArrayList getGuides() {
        return guides;
    }

    /**
     * Nothing here generates uuid, so a new form has a null uuid until setUuid runs.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public ArrayList getPictures() {
        return pictures;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getTourName() {
        return tourName;
    }

    public void setGuideName(String guideName) {
        this.guideName = guideName;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public String getJudgment() {
        return judgment;
    }

    /**
     * The text is stored unchanged. A caller comparing codes parses it first:
     * Integer.parseInt("1") gives 1, and parseInt throws on null or non-numeric text.
     */
    public void setJudgment(String judgment) {
        this.judgment = judgment;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setGuestCount(String guestCount) {
        this.guestCount = guestCount;
    }

    public String getPayment() {
        return payment;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getCurrency() {
        return currency;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getPassport() {
        return passport;
    }

    public void setDestination(String v) {
        this.destination = v;
    }

    public String getVisa() {
        return visa;
    }

    public String getPrice() {
        return price;
    }

    public String getInsurance() {
        return insurance;
    }

    public String getContractNo() {
        return contractNo;
    }

    public String getSigner() {
        return signer;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getReviewer() {
        return reviewer;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getGender() {
        return gender;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getCompany() {
        return company;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public String getPassportSignPlace() {
        return passportSignPlace;
    }

    public String getPassportSignDate() {
        return passportSignDate;
    }

    public String getHkMacaoPassNo() {
        return hkMacaoPassNo;
    }

    public String getHkMacaoSignPlace() {
        return hkMacaoSignPlace;
    }

    public String getHkMacaoSignDate() {
        return hkMacaoSignDate;
    }

    public String getTaiwanPassNo() {
        return taiwanPassNo;
    }

    public String getTaiwanSignPlace() {
        return taiwanSignPlace;
    }

    public String getTaiwanSignDate() {
        return taiwanSignDate;
    }

    public String getGuideType() {
        return guideType;
    }

    public String getGuideLevel() {
        return guideLevel;
    }

    public String getGuideCode() {
        return guideCode;
    }

    public String getLeaderCardNo() {
        return leaderCardNo;
    }

    public String getLeaderCardValidity() {
        return leaderCardValidity;
    }

    public String getTaiwanLeaderCardNo() {
        return taiwanLeaderCardNo;
    }

    public String getTaiwanLeaderCardValidity() {
        return taiwanLeaderCardValidity;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * supplierId is stored apart from supplier; setting one leaves the other unchanged.
     */
    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }
}
