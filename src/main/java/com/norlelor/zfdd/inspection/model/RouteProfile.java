/*
 * Serializable route profile whose setters store each value as given; only three fields have
 * getters, and toString prints all five with labels.
 */
package com.norlelor.zfdd.inspection.model;

import java.io.Serializable;

public class RouteProfile implements Serializable {
	private String profileId;
	private String routeCode; // 班次编号
	private String corpName; // 接待社
	private String guideName; // 计调
	private String element; // 行程元素信息
	
	public String getRouteCode() {
		return routeCode;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setRouteCode(String routeCode) {
		this.routeCode = routeCode;
	}

	public String getGuideName() {
		return guideName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public void setGuideName(String guideName) {
		this.guideName = guideName;
	}

	public void setElement(String element) {
		this.element = element;
	}

	@Override
	public String toString() {
		// profileId and element have no getters, so this is the only method that outputs them. The
		// labels differ from the field names, and a null field prints as "null".
		return "\nuid: " + profileId + "\ncroutecode: " + routeCode + "\ncorp: " + corpName + "\ncguidename: " +
				guideName + "\ncelement: " + element;
	}
}
