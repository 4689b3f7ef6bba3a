package com.dranetro.common.session;

import android.util.Log;

/**
 * Singleton holding session-wide settings and debug flags.
 */
public class SessionManager {
    // lock guarding state changes
    private static final Object lock = new Object();

    // singleton instance
    private static SessionManager singleInstance = null;

    // UI STUFF
    private boolean bIsGus = false;
    /**
     * UI defaults: remember me, valid session, local scripts, local styles, auto login and login
     * hint start true. Every other flag in this group starts false.
     */
    private boolean bJobContacts = false;
    private boolean bMoap = false;
    private boolean bRegistration = false;
    private boolean bRememberMe = true;
    private boolean bValidSession = true;
    private boolean bTracking = false;
    private boolean bFullScreen = false;
    private boolean bTouchID = false;
    private boolean bUseLocalScripts = true;
    private boolean bUseLocalStyles = true;
    private boolean bAutoLogin = true;
    private boolean bShowLoginHint = true;
    private boolean bUseReminders = false;
    private boolean bUseScanCard = false;

    /**
     * Tokens start null. They are written under the lock and are left out of toString.
     */
    private String sessionToken = null;
    private String refreshToken = null;
    private String strContactUs = null;
    private String strCustomMessage = null;
    private String strCustomTitle = null;
    private String strPrivacyPolicyURL = null;
    private String strServiceCenterName = null;
    private boolean bShowMobileApply = false;
    private boolean bInvisClocking = false;
    private boolean bShowResume = false;
    private String strTwitterHandle = null;
    private String scanCardId = null;
    private int uiColor1 = 0;
    private int uiColor2 = 0;

    // DEBUG ITEMS
    private boolean bDebugChrome = false;
    /**
     * All debug flags start false, so every log helper except logDebug stays silent until its flag
     * is set.
     */
    private boolean bDebugDetails = false;
    private boolean bDebugWM = false;
    private boolean bDebugWs = false;
    private boolean bGeneralDebug = false;
    private boolean bLogResumeModule = false;

    // OTHER ITEMS
    private boolean bUseCache = true;
    /**
     * In this group, cache use, first run and splash start true. All others start false.
     */
    private boolean bForgotPassword = false;
    private boolean bWeeklyCert = false;
    private boolean bConfigured = false;
    private boolean bUpdateFlag = false;
    private boolean bUseRadiusSearch = false;
    private boolean bVetFeatures = false;
    private boolean bDisableFeature = false;
    private boolean bShowIntro = false;
    private boolean bShowAlerts = false;
    private boolean bShowRedBanner = false;
    private boolean bShowMessageCenter = false;
    private boolean bCertNotify = false;
    private boolean bRunUpdatesOnStart = false;
    private boolean bFirstRun = true;
    private boolean bAllowStateSearches = false;
    private boolean bAllowDownloads = false;
    private boolean bSyncEnabled = false;
    private boolean bShowSplash = true;
    private boolean bMonitorPosts = false;
    private boolean bRunAllUpdates = false;
    private boolean bLocationEnabled = false;

    /**
     * Layout mode starts at 2, login attempts at 0 and text scale at 0.
     */
    private int iLayoutMode = 2;
    private int nLoginAttempts = 0;

    private float fTextScale = 0;

    private String strEmailData = null;
    private String strRGB = null;
    private String strRedBanner = null;

    // Launch messages from the remote configuration: English, and Spanish for the alternate mode.
    private String strLaunchMessageE = null;
    private String strLaunchMessageS = null;
    private boolean bLoggedIn = false;
    private boolean bConfigCompleted = false;
    private boolean bVerboseLogging = false;
    private boolean bShowLogin = false;
    private boolean bShowJobSearch = false;

    /**
     * Private Constructor.
     */
    private SessionManager() {
    }

    /**
     * Singleton method to get one instance of Session manager object
     *
     * @return SessionManager
     */
    public static SessionManager getInstance() {
        // Created on the first call and reused afterwards. Every caller shares this one set of
        // flags and settings.
        if (singleInstance == null) {
            singleInstance = new SessionManager();
        }
        return singleInstance;
    }

    /**
     * To check if this feature should be disabled.
     *
     * @return whether this feature is disabled or not
     */
    public boolean isFeatureDisabled() {
        return bDisableFeature;
    }

    /**
     * Setter for monitoring posts
     *
     * @param bMonitorPosts whether posts are monitored
     * @return this
     */
    public SessionManager setMonitorPosts(boolean bMonitorPosts) {
        // Setters write under the shared lock. Most return this so calls can be chained, for
        // example setDebugWs(true).setDebugMode(true).
        synchronized (lock) {
            this.bMonitorPosts = bMonitorPosts;
        }
        return this;
    }

    /**
     * Setter for syncing
     *
     * @param bSyncEnabled true if syncing
     * @return this
     */
    public SessionManager setSyncEnabled(boolean bSyncEnabled) {
        synchronized (lock) {
            this.bSyncEnabled = bSyncEnabled;
        }
        return this;
    }

    /**
     * Setter for whether the app can use local styles
     *
     * @param state whether to use local styles or not
     * @return this
     */
    public SessionManager setUseLocalStyles(boolean state) {
        synchronized (lock) {
            this.bUseLocalStyles = state;
        }
        return this;
    }

    /**
     * Setter for whether the app can use local scripts
     *
     * @param state whether to use local script or not
     * @return this
     */
    public SessionManager setUseLocalScripts(boolean state) {
        synchronized (lock) {
            this.bUseLocalScripts = state;
        }
        return this;
    }

    /**
     * Setter for whether reminders are used
     *
     * @param bUseReminders whether to use reminders
     * @return this
     */
    public SessionManager setUseReminders(boolean bUseReminders) {
        synchronized (lock) {
            this.bUseReminders = bUseReminders;
        }
        return this;
    }

    /**
     * Setter for if the app is configured
     *
     * @param configured whether configured or not
     */
    public void setConfigured(boolean configured) {
        // Returns nothing, so it cannot sit mid-chain. The same holds for setUpdateFlag,
        // setTwitter, setHighlightColor, setDensity, setClientColor2, setSessionToken, setRefreshToken
        // and setScanCardId.
        synchronized (lock) {
            this.bConfigured = configured;
        }
    }

    /**
     * Setter for debugging chrome
     *
     * @param bDebugChrome whether debugging chrome or not
     * @return this
     */
    public SessionManager setDebugChrome(boolean bDebugChrome) {
        // This flag gates logConsole.
        synchronized (lock) {
            this.bDebugChrome = bDebugChrome;
        }
        return this;
    }

    /**
     * Setter for debugging details view
     *
     * @param bDebugDetails whether debugging details or not
     * @return this
     */
    public SessionManager setDebugDetails(boolean bDebugDetails) {
        // This flag gates logDetail.
        synchronized (lock) {
            this.bDebugDetails = bDebugDetails;
        }
        return this;
    }

    /**
     * Setter for WM debugging
     *
     * @param bDebugWM whether WM debugging is on or not
     * @return this
     */
    public SessionManager setDebugWM(boolean bDebugWM) {
        // This flag gates error.
        synchronized (lock) {
            this.bDebugWM = bDebugWM;
        }
        return this;
    }

    /**
     * Setter for debugging web service calls
     *
     * @param bDebugWs whether debugging web service calls or not
     * @return this
     */
    public SessionManager setDebugWs(boolean bDebugWs) {
        // This flag gates logWs. The request and parse tracing in GsiGeoCoder goes through logWs,
        // so this flag controls it.
        synchronized (lock) {
            this.bDebugWs = bDebugWs;
        }
        return this;
    }

    /**
     * Setter for activating general debug mode
     *
     * @param bGeneralDebug whether activating general debug mode
     * @return this
     */
    public SessionManager setDebugMode(boolean bGeneralDebug) {
        // Gates log only. Each other log helper checks its own flag.
        synchronized (lock) {
            this.bGeneralDebug = bGeneralDebug;
        }
        return this;
    }

    /**
     * Setter for does moap get logged
     *
     * @param bMoap whether moap is logged
     * @return this
     */
    public SessionManager setMoap(boolean bMoap) {
        // This flag also gates debug.
        synchronized (lock) {
            this.bMoap = bMoap;
        }
        return this;
    }

    /**
     * Setter for the forgot password flag
     *
     * @param bForgotPassword whether forgot password is enabled
     * @return this
     */
    public SessionManager setForgotPassword(boolean bForgotPassword) {
        synchronized (lock) {
            this.bForgotPassword = bForgotPassword;
        }
        return this;
    }

    /**
     * Setter for whether job contacts are shown
     *
     * @param bJobContacts whether the job contacts are shown
     * @return this
     */
    public SessionManager setJobContacts(boolean bJobContacts) {
        synchronized (lock) {
            this.bJobContacts = bJobContacts;
        }
        return this;
    }

    /**
     * Setter for the service center name
     *
     * @param serviceCenterName center name
     * @return this
     */
    public SessionManager setOneStopName(String serviceCenterName) {
        synchronized (lock) {
            // String setters store the value as given, null included. The matching getter then
            // returns null.
            this.strServiceCenterName = serviceCenterName;
        }
        return this;
    }

    /**
     * Setter for the privacy policy url
     *
     * @param privacyPolicyURL the privacy policy url
     * @return this
     */
    public SessionManager setPrivacyPolicy(String privacyPolicyURL) {
        synchronized (lock) {
            this.strPrivacyPolicyURL = privacyPolicyURL;
        }
        return this;
    }

    /**
     * Setter for whether registration is enabled
     *
     * @param bRegistration whether registration is enabled or not
     * @return this
     */
    public SessionManager setRegistration(boolean bRegistration) {
        synchronized (lock) {
            this.bRegistration = bRegistration;
        }
        return this;
    }

    /**
     * Setter for the remember me flag
     *
     * @param bRememberMe whether remember me is enabled or not
     * @return this
     */
    public SessionManager setRememberMe(boolean bRememberMe) {
        synchronized (lock) {
            this.bRememberMe = bRememberMe;
        }
        return this;
    }

    /**
     * Setter for whether touch ID is enabled
     *
     * @param bTouchID whether touch ID is enabled or not
     * @return this
     */
    public SessionManager setTouchId(boolean bTouchID) {
        this.bTouchID = bTouchID;
        return this;
    }

    /**
     * Setter for whether mobileApply is shown
     *
     * @param bShowMobileApply whether mobileApply is shown or not
     * @return this
     */
    public SessionManager setShowMobileApply(boolean bShowMobileApply) {
        synchronized (lock) {
            this.bShowMobileApply = bShowMobileApply;
        }
        return this;
    }


    /**
     * Setter for whether the resume module is shown
     *
     * @param bShowResume whether resume module is shown or not
     * @return this
     */
    public SessionManager setShowResume(boolean bShowResume) {
        synchronized (lock) {
            this.bShowResume = bShowResume;
        }
        return this;
    }

    /**
     * Setter for the global flag of the session being valid
     *
     * @param bValidSession is the session valid or not
     * @return this
     */
    public SessionManager setSessionActive(boolean bValidSession) {
        // The flag starts true, so a session counts as valid until this is called with false.
        synchronized (lock) {
            this.bValidSession = bValidSession;
        }
        return this;
    }

    /**
     * Setter for the update flag
     *
     * @param bUpdateFlag the flag
     */
    public void setUpdateFlag(boolean bUpdateFlag) {
        synchronized (lock) {
            this.bUpdateFlag = bUpdateFlag;
        }
    }

    /**
     * Setter for the custom title
     *
     * @param strCustomTitle the custom title to set
     * @return this.
     */
    public SessionManager setCustomSplashTitle(String strCustomTitle) {
        synchronized (lock) {
            this.strCustomTitle = strCustomTitle;
        }
        return this;
    }

    /**
     * Setter for the custom message
     *
     * @param strCustomMessage the custom message to set
     * @return this.
     */
    public SessionManager setCustomSplashMessage(String strCustomMessage) {
        synchronized (lock) {
            this.strCustomMessage = strCustomMessage;
        }
        return this;
    }


    /**
     * Setter for twitterHandle
     *
     * @param strTwitterHandle TwitterHandle
     */
    public void setTwitter(String strTwitterHandle) {
        synchronized (lock) {
            this.strTwitterHandle = strTwitterHandle;
        }
    }

    /**
     * Setter for RGB
     *
     * @param strRGB RGB
     */
    public void setHighlightColor(String strRGB) {
        synchronized (lock) {
            this.strRGB = strRGB;
        }
    }

    /**
     * Setter for Contact us data
     *
     * @param strContactUs Contact us data
     * @return this.
     */
    public SessionManager setUiContactUs(String strContactUs) {
        synchronized (lock) {
            this.strContactUs = strContactUs;
        }
        return this;
    }

    /**
     * Setter for enabling vet features
     *
     * @param enable whether to enable vet features.
     * @return this.
     */
    public SessionManager setVetFeatures(boolean enable) {
        synchronized (lock) {
            this.bVetFeatures = enable;
        }
        return this;
    }

    /**
     * Setter for whether to enable Scan Card feature.
     *
     * @param enable whether to enable Scan Card feature.
     * @return this.
     */
    public SessionManager setShowQrCode(boolean enable) {
        synchronized (lock) {
            this.bUseScanCard = enable;
        }
        return this;
    }

    /**
     * Setter for whether to enable the weekly cert feature.
     *
     * @param enable whether to enable the weekly cert feature.
     * @return this.
     */
    public SessionManager setWeeklyCert(boolean enable) {
        synchronized (lock) {
            this.bWeeklyCert = enable;
        }
        return this;
    }

    /**
     * Setter for the display density, the scale for sizes given in dp
     *
     * @param fTextScale the scale
     */
    public void setDensity(float fTextScale) {
        synchronized (lock) {
            this.fTextScale = fTextScale;
        }
    }

    /**
     * Stored as given. Null clears the token. Neither token appears in toString.
     */
    public void setSessionToken(String sessionToken) {
        synchronized (lock) {
            this.sessionToken = sessionToken;
        }
    }

    public void setRefreshToken(String refreshToken) {
        synchronized (lock) {
            this.refreshToken = refreshToken;
        }
    }

    public void setScanCardId(String id) {
        synchronized (lock) {
            scanCardId = id;
        }
    }

    /**
     * Getters return the fields directly, without taking the lock.
     */
    public String getSessionToken() {
        return sessionToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public float getDensity() {
        return fTextScale;
    }

    public boolean isDebugMobileApply() {
        return bMoap;
    }

    public String getRgb() {
        return strRGB;
    }

    public boolean isLoggingEnabled() {
        return bGeneralDebug;
    }

    public boolean isDebugJobDetails() {
        return bDebugDetails;
    }

    public boolean isDebugWebServices() {
        return bDebugWs;
    }

    public boolean isDebugWebModules() {
        return bDebugWM;
    }

    public boolean isDebugWebView() {
        return bDebugChrome;
    }

    public boolean isFirstRun() {
        // Starts true.
        return bFirstRun;
    }

    public boolean isTracking() {
        return bTracking;
    }

    public boolean isUseCache() {
        return bUseCache;
    }

    public boolean isStateSearchAllowed() {
        return bAllowStateSearches;
    }

    public boolean isUseRadiusSearch() {
        return bUseRadiusSearch;
    }

    public boolean isCalendarEnabled() {
        return bUseReminders;
    }

    public boolean isConfigured() {
        return bConfigured;
    }

    public boolean isPasswordHelpEnabled() {
        return bForgotPassword;
    }

    public boolean hasActiveSession() {
        return bValidSession;
    }

    public boolean isFullScreen() {
        return bFullScreen;
    }

    public boolean isFingerprintEnabled() {
        return bTouchID;
    }

    public boolean hasCachedJs() {
        return bUseLocalScripts;
    }

    public boolean hasCachedCss() {
        return bUseLocalStyles;
    }

    public boolean isAutoLogin() {
        return bAutoLogin;
    }

    public boolean isMobileApplyEnabled() {
        return bShowMobileApply;
    }

    public boolean hasResumes() {
        return bShowResume;
    }

    public boolean isDebugResumeBuilder() {
        return bLogResumeModule;
    }

    public boolean isRunUpdatesOnStart() {
        return bRunUpdatesOnStart;
    }

    public boolean isShowIntro() {
        return bShowIntro;
    }

    public boolean isGusTest() {
        return bIsGus;
    }

    public boolean isJobContactsEnabled() {
        return bJobContacts;
    }

    public boolean isRegistrationEnabled() {
        return bRegistration;
    }

    public boolean isRememberMeEnabled() {
        return bRememberMe;
    }

    public boolean isInvisClocking() {
        return bInvisClocking;
    }

    public boolean isShowLoginHint() {
        return bShowLoginHint;
    }

    public boolean isWeeklyCertEnabled() {
        return bWeeklyCert;
    }

    public boolean isScanCardEnabled() {
        return bUseScanCard;
    }

    public boolean isShowAlerts() {
        return bShowAlerts;
    }

    public boolean hasRedBanner() {
        // True only when the banner is switched on and its text is non-null and non-blank. Text of
        // only spaces counts as blank.
        return (bShowRedBanner && strRedBanner != null && !"".equals(strRedBanner.trim()));
    }

    public String getRedBannerText() {
        // Returns the stored text even when hasRedBanner is false.
        return strRedBanner;
    }

    public boolean shouldShowMessageCenter() {
        return bShowMessageCenter;
    }

    public boolean isCertNotifyEnabled() {
        return bCertNotify;
    }

    public boolean isShowSplash() {
        return bShowSplash;
    }

    public boolean isMonitorPosts() {
        return bMonitorPosts;
    }

    public boolean isRunAllUpdates() {
        return bRunAllUpdates;
    }

    public boolean isLocationEnabled() {
        return bLocationEnabled;
    }

    public boolean isSyncEnabled() {
        return bSyncEnabled;
    }

    public boolean isOfflineMode() {
        // Always false. No field affects it.
        return false;
    }

    public boolean isAllowDownloads() {
        return bAllowDownloads;
    }

    public int getLoginAttempts() {
        return nLoginAttempts;
    }

    public int getLayoutMode() {
        return iLayoutMode;
    }

    public int getClientColor() {
        return uiColor1;
    }

    public int getSecondaryColor() {
        return uiColor2;
    }

    public String getAlertMessage() {
        return strCustomMessage;
    }

    public String getFeedbackData() {
        return strEmailData;
    }

    public String getAlertTitle() {
        return strCustomTitle;
    }

    public String getCustomContent() {
        return strContactUs;
    }

    public String getScanCardId() {
        return scanCardId;
    }

    public String getTwitterHandle() {
        return strTwitterHandle;
    }

    public SessionManager setClientColor1(int uiColor1) {
        // Returns this, unlike setClientColor2, so only the first color can be set mid-chain.
        synchronized (lock) {
            this.uiColor1 = uiColor1;
        }
        return this;
    }

    public void setClientColor2(int uiColor2) {
        synchronized (lock) {
            this.uiColor2 = uiColor2;
        }
    }

    public String getServiceCenterName() {
        return strServiceCenterName;
    }

    public String getPrivacyUrl() {
        return strPrivacyPolicyURL;
    }

    /**
     * Setter for whether the red banner is shown
     *
     * @param showRedBanner whether it should be displayed
     * @return this.
     */
    public SessionManager setShowRedBanner(boolean showRedBanner) {
        synchronized (lock) {
            this.bShowRedBanner = showRedBanner;
        }
        return this;
    }

    /**
     * Setter to set what the contents of the RedBanner is
     *
     * @param redBanner string that gets set to the banner
     * @return this.
     */
    public SessionManager setRedBannerBody(String redBanner) {
        // Setting text alone does not show the banner. hasRedBanner also needs
        // setShowRedBanner(true).
        synchronized (lock) {
            this.strRedBanner = redBanner;
        }
        return this;
    }

    /**
     * Setter to set whether to show the Message Center
     *
     * @param bShowMessageCenter true is showMessageCenter
     * @return this
     */
    public SessionManager setShowMessageCenter(boolean bShowMessageCenter) {
        synchronized (lock) {
            this.bShowMessageCenter = bShowMessageCenter;
        }
        return this;
    }

    public void setLaunchMessageE(String message) {
        synchronized (lock) {
            strLaunchMessageE = message;
        }
    }

    public void setLaunchMessageS(String message) {
        synchronized (lock) {
            strLaunchMessageS = message;
        }
    }

    /**
     * The English launch message: the four parts of the launch dialog, separated by pipes.
     */
    public String getDialogData() {
        return strLaunchMessageE;
    }

    /**
     * The Spanish launch message, shown in the alternate language mode.
     */
    public String getAlternateDialogData() {
        return strLaunchMessageS;
    }

    public boolean isVetFeaturesEnabled() {
        return bVetFeatures;
    }

    /**
     * The test environment is the GUS test site that isGusTest reports.
     */
    public SessionManager setTestEnvironment(boolean testEnvironment) {
        synchronized (lock) {
            this.bIsGus = testEnvironment;
        }
        return this;
    }

    public SessionManager setVerboseLogging(boolean verbose) {
        synchronized (lock) {
            this.bVerboseLogging = verbose;
        }
        return this;
    }

    public boolean isVerbose() {
        return bVerboseLogging;
    }

    public SessionManager setShowIntro(boolean showIntro) {
        synchronized (lock) {
            this.bShowIntro = showIntro;
        }
        return this;
    }

    public SessionManager setShowLogin(boolean showLogin) {
        synchronized (lock) {
            this.bShowLogin = showLogin;
        }
        return this;
    }

    public SessionManager setShowJobSearch(boolean showJobSearch) {
        synchronized (lock) {
            this.bShowJobSearch = showJobSearch;
        }
        return this;
    }

    /**
     * Whether a registered user is signed in. Starts false.
     */
    public SessionManager setLoggedIn(boolean loggedIn) {
        synchronized (lock) {
            this.bLoggedIn = loggedIn;
        }
        return this;
    }

    public boolean isLoggedIn() {
        return bLoggedIn;
    }

    public void setConfigCompleted(boolean completed) {
        synchronized (lock) {
            this.bConfigCompleted = completed;
        }
    }

    /**
     * 1 once the first configuration has been completed, 0 before.
     */
    public int getConfigState() {
        return bConfigCompleted ? 1 : 0;
    }

    /**
     * Switches that nothing sets; each returns its fixed value, as isOfflineMode does. Tasks get
     * isSecureConnection as their forceRefresh flag, which the requester takes as "trust every
     * certificate", so it stays false.
     */
    public boolean isSecureConnection() {
        return false;
    }

    public boolean getAdapterConfig() {
        // Job lists show the employer research option.
        return true;
    }

    public String getStatusText() {
        return "";
    }

    public boolean isPlayServicesCheckEnabled() {
        return true;
    }

    public boolean shouldShowPlayServicesError() {
        return true;
    }

    public boolean shouldReportAddressFailure() {
        return true;
    }

    public boolean isFullSearchHistory() {
        return false;
    }

    public boolean isStrictMode() {
        return false;
    }

    public boolean isApplyStatusVisible() {
        return true;
    }

    public boolean isShowIcons() {
        return true;
    }

    public boolean isSearchFilterEnabled() {
        return true;
    }

    public boolean useFitXyScaling() {
        return false;
    }

    public boolean useWideViewport() {
        return true;
    }

    public int getDialogHeight() {
        // Under 50 counts as unset: the dialog wraps its content.
        return 0;
    }

    public String getScanCardTitle() {
        // Null selects the default title.
        return null;
    }

    public boolean getTwitterSettings() {
        // The feed is asked for its mobile pages.
        return true;
    }

    public boolean getQueryArgument() {
        // Employer searches go to Google rather than Bing.
        return true;
    }

    public boolean isDataReviewMode() {
        return false;
    }

    public boolean showResetRegistration() {
        return false;
    }

    public boolean isGuestAllowed() {
        return true;
    }

    public boolean isTablet() {
        return false;
    }

    public int getDebugLevel() {
        return 0;
    }

    public boolean getSessionFlag() {
        return false;
    }

    /**
     * Logs the entry when both tag and entry are non-blank
     *
     * @param strTag      the tag to designate what is being logged
     * @param strLogEntry what to log
     */
    public void logDebug(String strTag, String strLogEntry) {
        // A null or blank tag or entry is dropped, so callers need not check first. Log.d runs
        // under the shared lock, so a log call waits while a setter holds it.
        if (strTag != null && !"".equals(strTag.trim()) && strLogEntry != null && !"".equals(strLogEntry.trim())) {
            synchronized (lock) {
                Log.d(strTag, strLogEntry);
            }
        }
    }

    /**
     * Logs data depending on whether the general debug is enabled
     *
     * @param strTag      the tag to designate what is being logged
     * @param strLogEntry what to log
     */
    public void log(String strTag, String strLogEntry) {
        // Nothing is written unless general debug is on and both arguments pass the blank check in
        // logDebug.
        if (bGeneralDebug) {
            logDebug(strTag, strLogEntry);
        }
    }

    /**
     * Logs data depending on whether the details debug is enabled
     *
     * @param strTag      the tag to designate what is being logged
     * @param strLogEntry what to log
     */
    public void logDetail(String strTag, String strLogEntry) {
        if (bDebugDetails) {
            logDebug(strTag, strLogEntry);
        }
    }

    /**
     * Logs data depending on whether the ws debug is enabled
     *
     * @param strTag      the tag to designate what is being logged
     * @param strLogEntry what to log
     */
    public void logWs(String strTag, String strLogEntry) {
        // Output appears only while setDebugWs(true) is in effect and the entry passes the blank
        // check in logDebug.
        if (bDebugWs) {
            logDebug(strTag, strLogEntry);
        }
    }

    /**
     * Logs data depending on whether the WM debug is enabled
     *
     * @param strTag      the tag to designate what is being logged
     * @param strLogEntry what to log
     */
    public void error(String strTag, String strLogEntry) {
        if (bDebugWM) {
            logDebug(strTag, strLogEntry);
        }
    }

    /**
     * Logs data depending on whether the chrome debug is enabled
     *
     * @param strTag      the tag to designate what is being logged
     * @param strLogEntry what to log
     */
    public void logConsole(String strTag, String strLogEntry) {
        if (bDebugChrome) {
            logDebug(strTag, strLogEntry);
        }
    }

    /**
     * Logs data depending on whether the moap debug is enabled
     *
     * @param strTag      the tag to designate what is being logged
     * @param strLogEntry what to log
     */
    public void debug(String strTag, String strLogEntry) {
        if (bMoap) {
            logDebug(strTag, strLogEntry);
        }
    }

    /**
     * Logs data depending on whether the resume debug is enabled
     *
     * @param strTag      the tag to designate what is being logged
     * @param strLogEntry what to log
     */
    public void logResume(String strTag, String strLogEntry) {
        // bLogResumeModule starts false, and isDebugResumeBuilder only reads it, so nothing here logs
        // while it stays false.
        if (bLogResumeModule) {
            logDebug(strTag, strLogEntry);
        }
    }

    /**
     * String representation of the class
     *
     * @return Session details
     */
    public String toString() {

        // Lists flags and settings but neither the session token nor the refresh token.
        return (this.getClass().getName() + "[" +
                "bDebugDetails=" + bDebugDetails + ", " +
                "bAllowStateSearches=" + bAllowStateSearches + ", " +
                "bDebugWM=" + bDebugWM + ", " +
                "bDebugChrome=" + bDebugChrome + ", " +
                "bDebugWs=" + bDebugWs + ", " +
                "bGeneralDebug=" + bGeneralDebug + ", " +
                "bLogResumeModule=" + bLogResumeModule + ", " +
                "bMoap=" + bMoap + ", " +
                "bRunAllUpdates=" + bRunAllUpdates + ", " +
                "bIsGus=" + bIsGus + ", " +
                "bUseLocalScripts=" + bUseLocalScripts + ", " +
                "bUseLocalStyles=" + bUseLocalStyles + ", " +
                "uiColor1=" + uiColor1 + ", " +
                "uiColor2=" + uiColor2 + ", " +
                "strCustomMessage=" + strCustomMessage + ", " +
                "strCustomTitle=" + strCustomTitle + ", " +
                "bForgotPassword=" + bForgotPassword + ", " +
                "bJobContacts=" + bJobContacts + ", " +
                "strServiceCenterName=" + strServiceCenterName + ", " +
                "strPrivacyPolicyURL=" + strPrivacyPolicyURL + ", " +
                "bRegistration=" + bRegistration + ", " +
                "bShowMobileApply=" + bShowMobileApply + ", " +
                "bShowResume=" + bShowResume + ", " +
                "strTwitterHandle=" + strTwitterHandle + ", " +
                "strContactUs=" + strContactUs + ", " +
                "bVetFeatures=" + bVetFeatures + ", " +
                "bUseScanCard=" + bUseScanCard + ", " +
                "bWeeklyCert=" + bWeeklyCert + ", " +
                "bRememberMe=" + bRememberMe + ", " +
                "bTouchID=" + bTouchID + ", " +
                "bConfigured=" + bConfigured + ", " +
                "strScanCardId=" + scanCardId + ", " +
                "strEmailData=" + strEmailData + ", " +
                "strRGB=" + strRGB + ", " +
                "bRunUpdatesOnStart=" + bRunUpdatesOnStart + ", " +
                "bUseReminders=" + bUseReminders + ", " +
                "bMonitorPosts=" + bMonitorPosts + ", " +
                "bCertNotify=" + bCertNotify + ", " +
                "bShowMessageCenter=" + bShowMessageCenter + ", " +
                "bShowRedBanner=" + bShowRedBanner + ", " +
                "strRedBanner=" + strRedBanner + "]");
    }
}
