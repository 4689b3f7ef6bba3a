/*
 * Holds login input and a remember-me setting. isReady accepts the credentials only when user name
 * and password are both non-blank after trimming and the remember-me feature flag is on. The
 * rememberMe choice and the scan card play no part in that check. toString reports whether each
 * credential is present, not its value.
 */
package com.dranetro.common.model;

public class LoginCredentials {
    private boolean rememberMe = false;
    /**
     * Starts true, so isReady depends only on user name and password unless a caller turns the
     * feature off.
     */
    private boolean rememberMeFeature = true;
    private String userName = null;
    private String password = null;
    private String scanCard = null;

    private boolean hasScanCard() {
        return scanCard != null && !"".equals(scanCard.trim());
    }

    private boolean hasUserName() {
        return userName != null && !"".equals(userName.trim());
    }

    private boolean hasPassword() {
        return password != null && !"".equals(password.trim());
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRememberMeFeature(boolean rememberMeFeature) {
        this.rememberMeFeature = rememberMeFeature;
    }

    public boolean isReady() {
        return hasUserName() && hasPassword() && rememberMeFeature;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public void setScanCard(String scanCard) {
        this.scanCard = scanCard;
    }

    @Override
    public String toString() {
        return this.getClass().getName() + "[bPassword=" + hasPassword() + ", bUserName=" + hasUserName() + ", bScanCard=" + hasScanCard() + ", bRememberMe=" + rememberMe + ", bRememberMeFeature=" + rememberMeFeature + "]";
    }
}
