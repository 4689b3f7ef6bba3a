/*
 * Holds seven independent boolean flags on top of the shared BaseResponse state. Each flag starts
 * false and is exposed through a setter and a getter named with a has prefix instead of is. None
 * of the fields carries @SerializedName or transient.
 */
package com.dranetro.gsimobilewslib.services.responses;

public class ResumeStatusResponse extends BaseResponse {


    private boolean hasJobLooking = false;
    private boolean hasOnetCode = false;
    private boolean hasEduLevel = false;
    private boolean hasSalaryRange = false;
    private boolean hasZip = false;
    private boolean hasGeoCode = false;
    private boolean hasIndEmpHistory = false;

    public void setHasIndEmpHistory(boolean hasIndEmpHistory) { this.hasIndEmpHistory = hasIndEmpHistory; }
    /**
     * The getter shares its name with the flag, so hasZip() returns hasZip, while the boolean
     * getters elsewhere in this package use the is prefix.
     */
    public boolean hasIndEmpHistory() { return hasIndEmpHistory; }
    public void setHasGeoCode(boolean hasGeoCode) { this.hasGeoCode = hasGeoCode; }
    public boolean hasGeoCode() { return hasGeoCode; }
    public void setHasZip(boolean hasZip) { this.hasZip = hasZip; }
    public boolean hasZip() { return hasZip; }
    public void setHasEduLevel(boolean hasEduLevel) { this.hasEduLevel = hasEduLevel; }
    public boolean hasEduLevel() { return hasEduLevel; }
    public void setHasJobLooking(boolean hasJobLooking) { this.hasJobLooking = hasJobLooking; }
    public boolean hasJobLooking() { return hasJobLooking; }
    public void setHasSalaryRange(boolean hasSalaryRange) { this.hasSalaryRange = hasSalaryRange; }
    public boolean hasSalaryRange() { return hasSalaryRange; }
    public void setHasOnetCode(boolean hasOnetCode) {
        this.hasOnetCode = hasOnetCode;
    }
    public boolean hasOnetCode() {
        return hasOnetCode;
    }

    public String toString() {
        // Prints the flags in a different order from the fields, with a b prefix on each label; a
        // fresh instance shows bHasZip=false.
        return getClass().getName() + "[baseHttpResponse=" + httpResponse +
                ", geoCoordinates=" + userLatLng + ", ksMessage=" + ksMessage+
                ", applicationKilled=" +applicationKilled + ", bHasJobLooking=" + hasJobLooking +
                ", bHasEduLevel=" + hasEduLevel + ", bHasGeoCode=" + hasGeoCode +
                ", bHasIndEmpHistory=" + hasIndEmpHistory + ", bHasOnetCode=" + hasOnetCode +
                ", bHasSalaryRange=" + hasSalaryRange + ", bHasZip="
                + hasZip + "]";
    }
}
