/*
 * Holds the remote configuration that drives the mobile app's look and features: client colours,
 * splash and launch texts, a service center name, a privacy policy, banner and contact text, and
 * on/off flags for features such as registration, remember-me, touch id, resume, QR code and
 * message center. Gson fills each field from an upper-case JSON key, and the caller can override
 * any of them through the setters and attach the originating request. Fields missing from the
 * reply keep their initial values, so every feature flag defaults off except rememberMe and
 * touchId. toString dumps everything for logging, under labels that often differ from the field
 * names.
 */
package com.dranetro.gsimobilewslib.services.responses;

import com.dranetro.gsimobilewslib.services.requests.RemoteAppConfigRequest;
import com.google.gson.annotations.SerializedName;

/**
 * The RemoteAppConfigResponse holds the VOS Mobile application configuration.
 */
public class RemoteAppConfigResponse extends BaseResponse {

	/**
	 * Transient, so the request is attached by the caller and never read from or written to JSON.
	 */
	private transient RemoteAppConfigRequest request = null;

	/**
	 * Colours arrive as strings and are kept exactly as received; nothing here parses or validates
	 * them.
	 */
	@SerializedName("CLIENTCOLOR1")
	private String clientColor1 = null;

	@SerializedName("CLIENTCOLOR2")
	private String clientColor2 = null;

	/**
	 * The splash title and message are independent strings, and either may be null when its key is
	 * missing.
	 */
	@SerializedName("CUSTOMSPLASHMESSAGE")
	private String customSplashMessage = null;

	@SerializedName("CUSTOMSPLASHTITLE")
	private String customSplashTitle = null;

    /**
     * This flag, empSaveIndContactInfo, showVosTerminal, vosScan and vosSurvey have setters but no
     * getters, so they can be observed only through toString.
     */
    @SerializedName("EMP_CANDIDATEQRSCAN")
    private boolean candidateQrScan = false;

	/**
	 * The EMP_ colours have setters but no getters, so unlike clientColor1 and clientColor2 they
	 * can be read only through toString.
	 */
	@SerializedName("EMP_CLIENTCOLOR1")
	private String empClientColor1 = null;

	@SerializedName("EMP_CLIENTCOLOR2")
	private String empClientColor2 = null;

    @SerializedName("EMP_SAVEINDCONTACTINFO")
    private boolean empSaveIndContactInfo = false;

    @SerializedName("FORGOTPASSWORD")
	private boolean forgotPassword = false;

    @SerializedName("JOBCONTACTS")
    private boolean jobContacts = false;

	/**
	 * The two launch messages have separate keys, getters and setters, and each is null when its
	 * key is absent.
	 */
	@SerializedName("LAUNCHMESSAGE_E")
	private String launchMessageE = null;

	@SerializedName("LAUNCHMESSAGE_S")
	private String launchMessageS = null;

    @SerializedName("ONESTOPNAME")
    private String oneStopName = null;

    @SerializedName("PRIVACYPOLICY")
    private String privacyPolicy = null;

    /**
     * The banner body is carried separately from showRedBanner, so a body may be present while the
     * flag is false.
     */
    @SerializedName("REDBANNERBODY")
    private String redBannerBody = null;

	@SerializedName("REGISTRATION")
	private boolean registration = false;

    /**
     * Initialized to true, so a reply without "REMEMBERME" leaves the option on; touchId behaves
     * the same way.
     */
    @SerializedName("REMEMBERME")
    private boolean rememberMe = true;

	@SerializedName("SHOWMESSAGECENTER")
	private boolean showMessageCenter = false;

	@SerializedName("SHOWMOBILEAPPLY")
	private boolean showMobileApply = false;

    /**
     * toString labels this flag bUseScanCardId and labels vosScan bUseScanCard, so search logs by
     * those labels, not by the field names.
     */
    @SerializedName("SHOWQRCODE")
    private boolean showQrCode = false;

    @SerializedName("SHOWREDBANNER")
    private boolean showRedBanner = false;

    @SerializedName("SHOWRESUME")
    private boolean showResume = false;

	@SerializedName("SHOWVOSTERMINAL")
	private boolean showVosTerminal = false;

	@SerializedName("TOUCHID")
	private boolean touchId = true;

	@SerializedName("TWITTER")
	private String twitter = null;

	@SerializedName("UI_CONTACTUS")
	private String uiContactUs = null;

    @SerializedName("VETFEATURES")
	private boolean vetFeatures = false;

    @SerializedName("VOSSCAN")
    private boolean vosScan = false;

    @SerializedName("VOSSURVEY")
    private boolean vosSurvey = false;

    @SerializedName("WEEKLYCERT")
    private boolean weeklyCert = false;

    /*
     * Add any additional local response attributes below here.
     */
    private String notes = null;

	/*
	 * Use the following 'get' methods to access response data.
	 */

    public String getClientColor1() {
        // Returns the string as Gson or setClientColor1 left it, or null if neither supplied a
        // value.
        return clientColor1;
    }

    public String getClientColor2() {
        return clientColor2;
    }

    public String getCustomSplashMessage() {
        return customSplashMessage;
    }

    public String getCustomSplashTitle() {
        return customSplashTitle;
    }

    public boolean isForgotPassword() {
        return forgotPassword;
    }

    public boolean isJobContacts() {
        return jobContacts;
    }

    public String getLaunchMessageE() {
        return launchMessageE;
    }

    public String getLaunchMessageS() {
        return launchMessageS;
    }

    public String getOneStopName() {
        return oneStopName;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getRedBannerBody() {
        return redBannerBody;
    }

    public boolean isRegistration() {
        return registration;
    }

    /**
     * Returns true unless the reply or setRememberMe turned it off.
     */
    public boolean isRememberMe() {
        return rememberMe;
    }

    public boolean isShowMessageCenter() {
        return showMessageCenter;
    }

    public boolean isShowMobileApply() {
        return showMobileApply;
    }

    public boolean isShowQrCode() {
        return showQrCode;
    }

    public boolean isShowRedBanner() {
        return showRedBanner;
    }

    public boolean isShowResume() {
        return showResume;
    }

    /**
     * Has the same default as rememberMe: true until the reply or setTouchId says otherwise.
     */
    public boolean isTouchId() {
        return touchId;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getUiContactUs() {
        return uiContactUs;
    }

    public boolean isVetFeatures() {
        return vetFeatures;
    }

    public boolean isWeeklyCert() {
        return weeklyCert;
    }

/*
* Use the following 'set' methods to update response data in this object.
*/

    public void setRequest(RemoteAppConfigRequest request) {
        this.request = request;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setForgotPassword(boolean forgotPassword) {
        this.forgotPassword = forgotPassword;
    }

    public void setClientColor1(String clientColor1) {
        this.clientColor1 = clientColor1;
    }

    public void setJobContacts(boolean jobContacts) {
        this.jobContacts = jobContacts;
    }

    public void setClientColor2(String clientColor2) {
        this.clientColor2 = clientColor2;
    }

    public void setRegistration(boolean registration) {
        this.registration = registration;
    }

    public void setCustomSplashTitle(String customSplashTitle) {
        this.customSplashTitle = customSplashTitle;
    }

    public void setEmpClientColor1(String empClientColor1) {
        this.empClientColor1 = empClientColor1;
    }

    public void setShowMobileApply(boolean showMobileApply) {
        this.showMobileApply = showMobileApply;
    }

    public void setEmpClientColor2(String empClientColor2) {
        this.empClientColor2 = empClientColor2;
    }

    public void setShowResume(boolean showResume) {
        this.showResume = showResume;
    }

    public void setCustomSplashMessage(String customSplashMessage) {
        this.customSplashMessage = customSplashMessage;
    }

    public void setVetFeatures(boolean vetFeatures) {
        this.vetFeatures = vetFeatures;
    }

    public void setOneStopName(String oneStopName) {
        this.oneStopName = oneStopName;
    }

    public void setWeeklyCert(boolean weeklyCert) {
        this.weeklyCert = weeklyCert;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public void setVosScan(boolean vosScan) {
        this.vosScan = vosScan;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setShowQrCode(boolean showQrCode) {
        this.showQrCode = showQrCode;
    }

    public void setUiContactUs(String uiContactUs) {
        this.uiContactUs = uiContactUs;
    }

    public void setTouchId(boolean touchId) {
        this.touchId = touchId;
    }

    public void setLaunchMessageS(String launchMessageS) {
        this.launchMessageS = launchMessageS;
    }

    public void setShowMessageCenter(boolean showMessageCenter) {
        this.showMessageCenter = showMessageCenter;
    }

    public void setLaunchMessageE(String launchMessageE) {
        this.launchMessageE = launchMessageE;
    }

    public void setShowRedBanner(boolean showRedBanner) {
        this.showRedBanner = showRedBanner;
    }

    public void setRedBannerBody(String redBannerBody) {
        this.redBannerBody = redBannerBody;
    }

    public void setCandidateQrScan(boolean candidateQrScan) {
        this.candidateQrScan = candidateQrScan;
    }

    /**
     * The setter name drops the Emp prefix that the field carries.
     */
    public void setSaveIndContactInfo(boolean empSaveIndContactInfo) {
        this.empSaveIndContactInfo = empSaveIndContactInfo;
    }

    public void setShowVosTerminal(boolean showVosTerminal) {
        this.showVosTerminal = showVosTerminal;
    }

    public void setVosSurvey(boolean vosSurvey) {
        this.vosSurvey = vosSurvey;
    }

    public String toString() {
		// Labels differ from field names in several places; for example, oneStopName prints as
		// strServiceCenterName, privacyPolicy as strPrivacyPolicyURL and twitter as
		// strTwitterHandle, and notes is not printed.
		return getClass().getName() + "[baseHttpResponse=" + httpResponse
				+ ", AppMaintenance=" + applicationKilled + ", ksMessage="
				+ ksMessage + ", GeoCoordinates=" + userLatLng
				+ ", request=" + request + ", uiColor1=" + clientColor1
				+ ", uiColor2=" + clientColor2 + ", strCustomMessage="
				+ customSplashMessage + ", strCustomTitle=" + customSplashTitle
				+ ", bCandidateQrScan=" + candidateQrScan + ", uiEmpColor1="
				+ empClientColor1 + ", uiEmpColor2=" + empClientColor2
				+ ", bSaveIndContactInfo=" + empSaveIndContactInfo
				+ ", bForgotPassword=" + forgotPassword + ", bJobContacts="
				+ jobContacts + ", strServiceCenterName=" + oneStopName
				+ ", strPrivacyPolicyURL=" + privacyPolicy
				+ ", strRedBannerBody=" + redBannerBody + ", bRegistration="
				+ registration + ", bRememberMe=" + rememberMe
				+ ", bShowMessageCenter=" + showMessageCenter
				+ ", bShowMobileApply=" + showMobileApply + ", bUseScanCardId="
				+ showQrCode + ", bShowRedBanner=" + showRedBanner
				+ ", bShowResume=" + showResume + ", bShowVosTerminal="
				+ showVosTerminal + ", bTouchID=" + touchId
				+ ", strTwitterHandle=" + twitter + ", strContactUs="
				+ uiContactUs + ", bVetFeatures=" + vetFeatures
				+ ", bUseScanCard=" + vosScan + ", bVosSurvey=" + vosSurvey
				+ ", bWeeklyCert=" + weeklyCert + "]";
	}
}
