/*
 * Keeps process-wide settings in public static fields, so every caller in the JVM shares one copy
 * and a write through a setter or straight to the field is seen by all later reads.
 */
package com.norlelor.zfdd.inspection;

public class AppConfig {
    public static String teamNumber;
    /**
     * This flag has no getter, so readers use the field directly; it is false until set.
     */
    public static boolean offLineScan;
    public static String travelAgency;
    public static String guideName;

    public static String getTeamNumber() {
        return teamNumber;
    }

    public static void setTeamNumber(String teamNumber) {
        AppConfig.teamNumber = teamNumber;
    }

    public static void setOffLineScan(boolean offLineScan) {
        AppConfig.offLineScan = offLineScan;
    }

    public static String getTravelAgency() {
        return travelAgency;
    }

    public static void setTravelAgency(String travelAgency) {
        AppConfig.travelAgency = travelAgency;
    }

    public static String getGuideName() {
        return guideName;
    }

    public static void setGuideName(String guideName) {
        AppConfig.guideName = guideName;
    }
}
