package com.norlelor.zfdd.inspection.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable booking form. Every scalar, including dates, counts and price, is held as a string,
 * so no format or range is checked here.
 */
public class BookingForm implements Serializable {
    /**
     * contractNo through reviewDate, and mobile through emergencyContact, have getters but no
     * setters in this class. They stay null on instances filled through setters.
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

    private String tourCode; // 系列号
    private String tourName; // 线路名称
    /**
     * leaderName and guideName have setters only. departureDate, guestCount and destination below
     * are likewise write-only here.
     */
    private String leaderName; // 导游
    private String guideName; // 计调
    private String contactPhone; // 接待社电话
    private String hotelName; // 接待社
    private String vehicleNo; // 车牌号
    /**
     * roomCount and guestCount are strings, so callers must parse them before any arithmetic. An
     * empty or non-numeric value is accepted as is.
     */
    private String roomCount;
    private String arrivalDate; // 接团日期
    private String departureDate; // 离团日期
    private String guestCount; // 人数
    private String remark; // 备注
    private String sourceCity;
    private String destination;

    /**
     * members and itineraries are raw ArrayLists stored by reference. The setters keep the
     * caller's list and the getters return that same list, so a change on either side shows in
     * both.
     */
    private ArrayList members;
    private ArrayList itineraries;

    private String serviceType; // 服务类型

    private String bookingNo; // 订单编号
    private String ticketNo; // 电子票号

    private String status; // 状态

    /**
     * price, payment, currency, passport, visa and insurance have getters only, so they stay null
     * on instances built through setters.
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

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setItineraries(ArrayList itineraries) {
        this.itineraries = itineraries;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMembers(ArrayList members) {
        this.members = members;
    }

    public String getBookingNo() {
        return bookingNo;
    }

    public void setBookingNo(String bookingNo) {
        this.bookingNo = bookingNo;
    }

    public String getTicketNo() {
        return ticketNo;
    }

    public void setTicketNo(String ticketNo) {
        this.ticketNo = ticketNo;
    }

    public ArrayList getItineraries() {
        return itineraries;
    }

    public void setTourCode(String tourCode) {
        this.tourCode = tourCode;
    }

    public ArrayList getMembers() {
        return members;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public String getTourCode() {
        return tourCode;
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

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getSourceCity() {
        return sourceCity;
    }

    public void setGuestCount(String guestCount) {
        this.guestCount = guestCount;
    }

    public String getPayment() {
        return payment;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCurrency() {
        return currency;
    }

    public void setSourceCity(String sourceCity) {
        this.sourceCity = sourceCity;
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

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }
}
