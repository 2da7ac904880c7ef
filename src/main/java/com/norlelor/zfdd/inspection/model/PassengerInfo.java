package com.norlelor.zfdd.inspection.model;

import java.io.Serializable;

/**
 * Serializable passenger record. All fields are free strings with no format check, and any field
 * never set reads as null.
 */
public class PassengerInfo implements Serializable {
    private String passengerName;
    private String phone;
    private String idNumber;
    private String nationality;
    private String gender;
    private String remark;

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
