/*
 * Bean for one itinerary day that pairs a date and trip text with the meals and the hotel; each
 * setter stores its argument as given and each getter returns it.
 */
package com.norlelor.zfdd.inspection.model;

import java.io.Serializable;

/**
 * Serializable itinerary day. All fields are free strings with no format check, and any field
 * never set reads as null.
 */
public class PassengerInfo implements Serializable {
    /**
     * date is text, so sorting days by it follows character order, not calendar order.
     */
    private String date;
    private String trip;
    /**
     * The three meal fields are independent: setting one leaves the others as they were, and
     * nothing requires any of them to be set.
     */
    private String breakfast;
    private String lunch;
    private String dinner;
    private String hotel;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTrip() {
        return trip;
    }

    public void setTrip(String trip) {
        this.trip = trip;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public String getLunch() {
        return lunch;
    }

    public void setLunch(String lunch) {
        this.lunch = lunch;
    }

    public String getDinner() {
        return dinner;
    }

    public void setDinner(String dinner) {
        this.dinner = dinner;
    }

    public String getHotel() {
        return hotel;
    }

    public void setHotel(String hotel) {
        this.hotel = hotel;
    }
}
