/*
 * Carries one shipping order with its route and guide lists as a single value; only the
 * three-argument constructor sets them, so the empty constructor leaves all three null.
 */
package com.norlelor.zfdd.inspection;

import com.norlelor.zfdd.inspection.model.ShippingOrder;

import java.util.ArrayList;
import java.util.List;

public class InspectionBundle {
    private ShippingOrder order;
    private ArrayList routes;
    private ArrayList guides;

    public InspectionBundle() {

    }

    public InspectionBundle(ShippingOrder order, List routes, List guides) {
        this.order = order;
        // Each list must be an ArrayList or null, or this cast throws ClassCastException; both
        // lists are kept by reference.
        this.routes = (ArrayList) routes;
        this.guides = (ArrayList) guides;
    }


    public ShippingOrder getOrder() {
        return order;
    }

    public ArrayList getRoutes() {
        return routes;
    }

    public ArrayList getGuides() {
        return guides;
    }
}
