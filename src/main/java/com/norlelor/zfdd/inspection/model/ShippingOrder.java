package com.norlelor.zfdd.inspection.model;

import java.io.Serializable;

/**
 * Serializable shipping order. orderId is the only numeric field. Quantity, weight, volume and
 * amount are strings, so their units and decimal format come from whoever sets them.
 */
public class ShippingOrder implements Serializable {

    /**
     * orderId stays 0 until setOrderId is called.
     */
    private int orderId;
    //发货人
    private String shipper;
    private String shipperPhone;
    //收货人
    private String consignee;
    private String consigneePhone;
    //货物名称
    private String cargoName;
    //货物数量
    private String cargoQuantity;
    //货物毛重
    private String cargoWeight;
    //货物体积
    private String cargoVolume;
    //始发港
    private String departurePort;
    //目的港
    private String arrivalPort;
    //船名
    private String vesselName;
    //航次
    private String voyageNo;
    //集装箱号
    private String containerNo;
    //铅封号
    private String sealNo;
    //提单号
    private String billNo;
    //报关单号
    private String declarationNo;
    //贸易术语
    private String tradeTerms;
    //金额
    private String currency;
    /**
     * amount carries no currency of its own and must be read together with currency.
     */
    private String amount;

    //备注
    private String remark;
    /**
     * status is a free string; this class defines no fixed set of values.
     */
    private String status;

    /**
     * createUser and extra are write-only here. createTime and updateTime keep whatever string
     * format the setter received.
     */
    private String createUser;
    private String createTime;
    private String updateTime;
    private String extra;

    // team fields that have no counterpart above (TeamArrangeTask, TeamFragment)
    private String motorcade;
    private String driver;
    private String endVehicle;


    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setShipper(String shipper) {
        this.shipper = shipper;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setShipperPhone(String shipperPhone) {
        this.shipperPhone = shipperPhone;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getCargoQuantity() {
        return cargoQuantity;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public String getCargoWeight() {
        return cargoWeight;
    }

    public void setCargoQuantity(String cargoQuantity) {
        this.cargoQuantity = cargoQuantity;
    }

    public String getCargoVolume() {
        return cargoVolume;
    }

    public void setCargoWeight(String cargoWeight) {
        this.cargoWeight = cargoWeight;
    }

    public String getDeparturePort() {
        return departurePort;
    }

    public void setCargoVolume(String cargoVolume) {
        this.cargoVolume = cargoVolume;
    }

    public String getArrivalPort() {
        return arrivalPort;
    }

    public void setDeparturePort(String departurePort) {
        this.departurePort = departurePort;
    }

    public String getVesselName() {
        return vesselName;
    }

    public void setArrivalPort(String arrivalPort) {
        this.arrivalPort = arrivalPort;
    }

    public String getVoyageNo() {
        return voyageNo;
    }

    public void setVesselName(String vesselName) {
        this.vesselName = vesselName;
    }

    public String getContainerNo() {
        return containerNo;
    }

    public void setVoyageNo(String voyageNo) {
        this.voyageNo = voyageNo;
    }

    public String getSealNo() {
        return sealNo;
    }

    public void setContainerNo(String containerNo) {
        this.containerNo = containerNo;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setSealNo(String sealNo) {
        this.sealNo = sealNo;
    }

    public String getDeclarationNo() {
        return declarationNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getTradeTerms() {
        return tradeTerms;
    }

    public void setDeclarationNo(String declarationNo) {
        this.declarationNo = declarationNo;
    }

    public String getCurrency() {
        return currency;
    }

    public void setTradeTerms(String tradeTerms) {
        this.tradeTerms = tradeTerms;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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
