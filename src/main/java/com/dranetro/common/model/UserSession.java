/*
 * Holds the state of one login session: session id, timestamp, user type and type code, scan card
 * id and guid. isValidForAction checks whether the session may perform a given kind of action.
 * equals and hashCode use only session id, timestamp and user type.
 */
package com.dranetro.common.model;

public class UserSession {

    private String sessionId = "";
    private long timestamp = 0L;
    private int userType = 0;
    private String scanCardId = "";
    private String userTypeCode = null;
    private String guid = null;

    public String getUserTypeCode() {
        return userTypeCode;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserTypeCode(String userTypeCode) {
        this.userTypeCode = userTypeCode;
    }

    public String getScanCardId() {
        return scanCardId;
    }

    /**
     * Every case needs a session id that is non-blank after trimming and userType 2. Actions 1, 2
     * and 3 also need the type code, lowercased and trimmed, to be "c", "s" or "e" in that order.
     * Any other action number uses the base check alone, so a null type code passes there.
     */
    public boolean isValidForAction(final int actionType) {
        boolean flag = false;
        switch (actionType) {
            case 1:
                flag = ((getSessionId() != null && !"".equals(getSessionId().trim())) && (getUserType() == 2) && (getUserTypeCode() != null) && ("c".equals(getUserTypeCode().toLowerCase().trim())));
                break;
            case 2:
                flag = ((getSessionId() != null && !"".equals(getSessionId().trim())) && (getUserType() == 2) && (getUserTypeCode() != null) && ("s".equals(getUserTypeCode().toLowerCase().trim())));
                break;
            case 3:
                flag = ((getSessionId() != null && !"".equals(getSessionId().trim())) && (getUserType() == 2) && (getUserTypeCode() != null) && ("e".equals(getUserTypeCode().toLowerCase().trim())));
                break;
            default:
                flag = (getSessionId() != null && !"".equals(getSessionId().trim()) && getUserType() == 2);
                break;
        }
        return flag;
    }

    public void setScanCardId(String scanCardId) {
        this.scanCardId = scanCardId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getUserType() {
        return userType;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Scan card id, type code and guid are ignored, so two sessions differing only in those fields
     * are equal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj != null) {
            if (this == obj) {
                result = true;
            } else if (getClass() == obj.getClass()) {
                final UserSession other = (UserSession) obj;
                result = ((this.sessionId == null) ? other.sessionId == null : this.sessionId.equals(other.sessionId)) && (this.timestamp == other.timestamp) && (this.userType == other.userType);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal sessions hash alike. The result is
        // computed in int arithmetic and may wrap around.
        final int prime = 31;
        int result = (sessionId != null) ? sessionId.hashCode() : 0;
        result += prime;
        result += 1;
        // Because of +=, each step is result = 32*result + part. For a null id, timestamp 0 and
        // userType 2, this runs 0+31+1=32, then 32*32+0=1024, then 32*1024+2=32770.
        result += prime * result + (int) (timestamp ^ (timestamp >>> 32));
        result += prime * result + userType;
        return result;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[SID=" + sessionId + ", TIMESTAMP=" + timestamp + ", USERTYPE=" + userType + ", strScanCardId=" + scanCardId + ", USERTYPE_CODE=" + userTypeCode + ", GUID=" + guid + "]";
    }
}
