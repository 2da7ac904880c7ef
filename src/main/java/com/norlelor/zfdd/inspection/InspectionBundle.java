package com.norlelor.zfdd.inspection;

import com.norlelor.zfdd.inspection.model.ShippingOrder;

import java.util.ArrayList;
import java.util.List;

public class InspectionBundle {
    private ShippingOrder order;
    private ArrayList items;
    private ArrayList photos;

    public InspectionBundle() {

    }

    public InspectionBundle(ShippingOrder order, List items, List photos) {
        this.order = order;
        // Both lists must be ArrayList instances or null. Any other List implementation makes this
        // cast throw ClassCastException.
        this.items = (ArrayList) items;
        this.photos = (ArrayList) photos;
    }


    public ShippingOrder getOrder() {
        return order;
    }

    public ArrayList getItems() {
        return items;
    }

    public ArrayList getPhotos() {
        return photos;
    }
}
