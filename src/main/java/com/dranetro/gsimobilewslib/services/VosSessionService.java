/*
 * Handles session-level web service calls: fetching remote app configuration, sending user
 * feedback, logging in and logging out. Each public method checks that the request and its base
 * HTTP request exist, sends the request through HttpRequester as a POST or DELETE, and builds a
 * response object that carries the raw HTTP reply and, for configuration and login, the request.
 * Configuration replies can be mapped whole by Gson or read key by key through the JsonParseHelper
 * getters. Login replies are read field by field with type checks. All methods are static and
 * share no state apart from the AppSettings logging switch.
 */
package com.dranetro.gsimobilewslib.services;

import android.util.Log;

import com.dranetro.gsimobilewslib.AppSettings;
import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.services.json.GsonConverter;
import com.dranetro.gsimobilewslib.services.requests.RemoteAppConfigRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserFeedbackRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserLoginRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.LoginResponse;
import com.dranetro.gsimobilewslib.services.responses.RemoteAppConfigResponse;
import com.dranetro.gsimobilewslib.util.EscapeUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VosSessionService extends JsonParseHelper {

    /**
     * Retrieves remote configuration data from the Webservice
     * @param appConfigurationRequest Request object containing necessary data needed by the Webservice
     * @param convertToObject Takes a boolean value that determines if the Json String result should be converted
     *                        into an object model record by the JSON converter.
     * @return Remote configuration response; never null
     */
    public static RemoteAppConfigResponse getAppConfig(RemoteAppConfigRequest appConfigurationRequest, boolean convertToObject) {

        if (AppSettings.getInstance().isLoggingEnabled()) {
            String tmp, message = "GCS - daT1:";
            tmp = (appConfigurationRequest != null ? appConfigurationRequest.toString() : "");
            Log.d("VAMr", message + tmp);
        }

        RemoteAppConfigResponse remoteAppConfigResponse;

        if (appConfigurationRequest != null && appConfigurationRequest.getBaseHttpRequest() != null) {

            String strPost = appConfigurationRequest.getBody();

            if (AppSettings.getInstance().isLoggingEnabled()) {
                Log.d("VAMr", "GCS -- daT2: " + (strPost != null ? strPost : ""));
            }

            HttpResponseDetails response = HttpRequester.sendHttpsPost(appConfigurationRequest,
                    appConfigurationRequest.getBody(), false);

            // convertToObject picks the parse path. On the Gson path a null result is possible; it
            // is replaced by an empty response after the log line below.
            remoteAppConfigResponse = parseAppConfig(response, convertToObject);

            if (AppSettings.getInstance().isLoggingEnabled()) {
                Log.d("VAMr", "GCS -- daT3: " + (remoteAppConfigResponse != null ? remoteAppConfigResponse.toString() : ""));
            }

            if (remoteAppConfigResponse == null) {
                remoteAppConfigResponse = new RemoteAppConfigResponse();
            }

            // The raw reply and request are attached after the null replacement, so they are
            // present whichever parse path ran.
            remoteAppConfigResponse.setHttpResponse(response);
            remoteAppConfigResponse.setRequest(appConfigurationRequest);
        } else {
            remoteAppConfigResponse = new RemoteAppConfigResponse();
        }

        return remoteAppConfigResponse;
    }

    /**
     * Process Json String containing remote configuration data
     * @param response Response Details containing JSON String
     * @param convertToObject Takes a boolean value that determines if the Json String result should be converted
     *    into an object model record by the JSON converter.
     * @return Parsed configuration response
     */
    private static RemoteAppConfigResponse parseAppConfig(HttpResponseDetails response, boolean convertToObject) {
        RemoteAppConfigResponse mVosConfigResponse;

        if (response != null && response.getResponseData() != null &&
                !"".equals(response.getResponseData().trim())) {
            if (convertToObject) {
                // Gson maps the JSON onto RemoteAppConfigResponse as a whole; the explicit key
                // reads below apply only when convertToObject is false.
                RemoteAppConfigResponse gsonResult = new GsonConverter().fromJsonString(response.getResponseData(),
                                                                                                RemoteAppConfigResponse.class);
                mVosConfigResponse = gsonResult;
            } else {
                mVosConfigResponse = new RemoteAppConfigResponse();

                try {
                    // A body that is not a JSON object throws here and the response stays
                    // all-default. Because the catch takes any Exception, a failure later in the
                    // sequence keeps the fields set before it.
                    JSONObject parsedResponse = new JSONObject(response.getResponseData());

                    mVosConfigResponse.setClientColor1(getStringValue(parsedResponse, "CLIENTCOLOR1"));
                    mVosConfigResponse.setClientColor2(getStringValue(parsedResponse, "CLIENTCOLOR2"));
                    mVosConfigResponse.setCustomSplashMessage(getStringValue(parsedResponse, "CUSTOMSPLASHMESSAGE"));
                    mVosConfigResponse.setCustomSplashTitle(getStringValue(parsedResponse, "CUSTOMSPLASHTITLE"));
                    mVosConfigResponse.setCandidateQrScan(getBooleanValue(parsedResponse, "EMP_CANDIDATEQRSCAN"));
                    mVosConfigResponse.setEmpClientColor1(getStringValue(parsedResponse,  "EMP_CLIENTCOLOR1"));
                    mVosConfigResponse.setEmpClientColor2(getStringValue(parsedResponse, "EMP_CLIENTCOLOR2"));
                    mVosConfigResponse.setSaveIndContactInfo(getBooleanValue(parsedResponse, "EMP_SAVEINDCONTACTINFO"));
                    mVosConfigResponse.setForgotPassword(getBooleanValue(parsedResponse,"FORGOTPASSWORD"));
                    mVosConfigResponse.setJobContacts(getBooleanValue(parsedResponse, "JOBCONTACTS"));
                    mVosConfigResponse.setLaunchMessageE(getStringValue(parsedResponse, "LAUNCHMESSAGE_E"));
                    mVosConfigResponse.setLaunchMessageS(getStringValue(parsedResponse, "LAUNCHMESSAGE_S"));
                    mVosConfigResponse.setOneStopName(getStringValue(parsedResponse, "ONESTOPNAME"));
                    mVosConfigResponse.setPrivacyPolicy(getStringValue(parsedResponse, "PRIVACYPOLICY"));
                    mVosConfigResponse.setRedBannerBody(getStringValue(parsedResponse, "REDBANNERBODY"));
                    mVosConfigResponse.setRegistration(getBooleanValue(parsedResponse, "REGISTRATION"));
                    mVosConfigResponse.setRememberMe(getBooleanValue(parsedResponse, "REMEMBERME"));
                    mVosConfigResponse.setShowMessageCenter(getBooleanValue(parsedResponse, "SHOWMESSAGECENTER"));
                    mVosConfigResponse.setShowMobileApply(getBooleanValue(parsedResponse, "SHOWMOBILEAPPLY"));
                    mVosConfigResponse.setShowQrCode(getBooleanValue(parsedResponse, "SHOWQRCODE"));
                    mVosConfigResponse.setShowRedBanner(getBooleanValue(parsedResponse, "SHOWREDBANNER"));
                    mVosConfigResponse.setShowResume(getBooleanValue(parsedResponse, "SHOWRESUME"));
                    mVosConfigResponse.setShowVosTerminal(getBooleanValue(parsedResponse, "SHOWVOSTERMINAL"));
                    mVosConfigResponse.setTouchId(getBooleanValue(parsedResponse, "TOUCHID"));
                    mVosConfigResponse.setTwitter(getStringValue(parsedResponse, "TWITTER"));
                    mVosConfigResponse.setUiContactUs(getStringValue(parsedResponse, "UI_CONTACTUS"));
                    mVosConfigResponse.setVetFeatures(getBooleanValue(parsedResponse, "VETFEATURES"));
                    mVosConfigResponse.setVosScan(getBooleanValue(parsedResponse, "VOSSCAN"));
                    mVosConfigResponse.setVosSurvey(getBooleanValue(parsedResponse, "VOSSURVEY"));
                    mVosConfigResponse.setWeeklyCert(getBooleanValue(parsedResponse, "WEEKLYCERT"));

                    mVosConfigResponse.setNotes(getStringValue(parsedResponse, "ONESTOPNAME"));

                    // Read last, so an exception from any earlier key leaves these two fields at
                    // their defaults.
                    mVosConfigResponse.setApplicationKilled(getBooleanValue(parsedResponse, "AppMaintenance"));
                    mVosConfigResponse.setKsMessage(getStringValue(parsedResponse, "Message"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            mVosConfigResponse = new RemoteAppConfigResponse();
        }

        return mVosConfigResponse;
    }

    /**
     * Submit user feedback (feedback category and comment) to the Webservice
     * @param request 'Provide Feedback' Webservice request
     * @return Response information from the request
     */
    public static BaseResponse provideFeedback(VosUserFeedbackRequest request) {

        if (AppSettings.getInstance().isLoggingEnabled()) {
            String tmp,
                    message = "provideFeedback - ";
            tmp = (request != null ? request.toString() : "");
            Log.d("VAMr", message + "request" + tmp);
        }

        // Created up front, so the method never returns null; a missing request returns this
        // object with no HTTP response attached.
        BaseResponse response = new BaseResponse();

        if (request != null && request.getBaseHttpRequest() != null) {

            if (AppSettings.getInstance().isLoggingEnabled()) {
                String tmp,
                        message = "provideFeedback --- post body:";
                tmp = (request.getPostBody() != null ? request.getPostBody() : "");
                Log.d("VAMr", message + tmp);
            }

            HttpResponseDetails rawResponse = HttpRequester.sendHttpsPost(request, request.getPostBody(), false);

            // A null reply is replaced with an empty HttpResponseDetails so the response message
            // can still be set on it.
            if (rawResponse == null) {
                rawResponse = new HttpResponseDetails();
            }

            // The response message is overwritten with category and comment joined by a pipe, each
            // passed through EscapeUtils.removeForAttributes. If escaping leaves them unchanged,
            // category "App" with comment "Slow" gives "App|Slow", a blank category gives "|Slow",
            // and a null comment gives "App|". Only the category is checked for blankness, so a
            // whitespace-only comment is passed through.
            StringBuilder sb = new StringBuilder();
            sb.append((request.getFeedbackCategory() != null && !"".equals(request.getFeedbackCategory().trim())
                    ? EscapeUtils.removeForAttributes(request.getFeedbackCategory()) : "")).
                    append("|");
            sb.append(request.getComment() != null ? EscapeUtils.removeForAttributes(request.getComment()) : "");

            rawResponse.setResponseMessage(sb.toString());

            response.setHttpResponse(rawResponse);

            if (AppSettings.getInstance().isLoggingEnabled()) {
                String tmp,
                        message = "provideFeedback - ";
                tmp = (response != null ? response.toString() : "");
                Log.d("VAMr", message + "response" + tmp);
            }
        }

        return response;
    }

    /**
     * Processes login requests to the Web service
     * @param request Request object containing necessary information required by the Webservice to process a login request
     * @return LoginResponse object containing response information from the Webservice
     */
    public static LoginResponse loginToVos(VosUserLoginRequest request){

        if (AppSettings.getInstance().isLoggingEnabled()) {
            String tmp,
                    message = "loginToVos - ";
            tmp = (request != null ? request.toString() : "");
            Log.d("VAMr", message + "request" + tmp);
        }

        LoginResponse mLoginResponse;

        if (request != null && request.getBaseHttpRequest() != null) {

            // Only the length of the login body is logged, not its content.
            String data = request.getLoginBody();

            if (AppSettings.getInstance().isLoggingEnabled()) {
                Log.d("VAMr", "loginToVos - data length:" + (data != null ? data.length() : 0));
            }

            HttpResponseDetails response = HttpRequester.sendHttpsPost(request, data, false);

            if (AppSettings.getInstance().isLoggingEnabled()) {
                Log.d("VAMr", "loginToVos -- base response object: " + (response != null ? response.toString() : ""));
            }

            // parseLoginResponse always returns a LoginResponse with the raw reply already
            // attached, so the calls below need no null check and the reply is not set again.
            mLoginResponse = parseLoginResponse(response);

            // The user is marked registered only when both user name and password are non-null and
            // non-blank after trimming; if either is blank or null, the user is marked
            // unregistered.
            if (request.getUserName() != null && request.getPassword() != null &&
                    !("".equals(request.getUserName().trim())) && !("".equals(request.getPassword().trim()))) {

                if (AppSettings.getInstance().isLoggingEnabled()) {
                    Log.d("VAMr", "loginToVos --- has options");
                }

                mLoginResponse.setRegisteredUser(true);

                // user name | password | guid
                StringBuilder sb = new StringBuilder();
                // Custom content holds the trimmed user name, the trimmed password and the parsed
                // Guid in that order, separated by pipes; with no Guid the last part is empty, as
                // in "user|pw|".
                sb.append(request.getUserName().trim()).append("|").
                        append(request.getPassword().trim()).append("|").
                        append((mLoginResponse.getGuid() != null ? mLoginResponse.getGuid().trim() : ""));

                mLoginResponse.setCustomContent(sb.toString());

                if (AppSettings.getInstance().isLoggingEnabled()) {
                    Log.d("VAMr", "loginToVos --- login services config set");
                }

            } else {

                if (AppSettings.getInstance().isLoggingEnabled()) {
                    Log.d("VAMr", "loginToVos --- skip advanced login services");
                }
                mLoginResponse.setRegisteredUser(false);
            }

            if (AppSettings.getInstance().isLoggingEnabled()) {
                Log.d("VAMr", "loginToVos -- mLoginResponse object: " + (mLoginResponse != null ? mLoginResponse.toString() : ""));
            }

            // resolveAuthId runs last, after the request, the parsed fields and the custom content
            // are all set.
            mLoginResponse.setRequest(request);
            mLoginResponse.resolveAuthId();
        } else {
            mLoginResponse = new LoginResponse();
        }

        return mLoginResponse;
    }

    /**
     * Builds a LoginResponse from the JSON reply, attaching the raw reply first so it is present
     * even when the body is blank or cannot be parsed. Each field is type-checked: Status and
     * DumpUser are true only for a JSON boolean true, so a string "true" reads as false. Sid,
     * UserType, ScanCardId and Guid become empty unless they are JSON strings.
     */
    private static LoginResponse parseLoginResponse(HttpResponseDetails response) {

        LoginResponse mLoginResponse = new LoginResponse();

        mLoginResponse.setHttpResponse(response);

        if (mLoginResponse.getHttpResponse() != null && mLoginResponse.getHttpResponse().getResponseData() != null &&
                !("".equals(mLoginResponse.getHttpResponse().getResponseData().trim()))) {

            try {

                String tmp = mLoginResponse.getHttpResponse().getResponseData().trim();

                JSONObject json_root = new JSONObject(tmp);

                // Status | Messages | Sid | UserType | ScanCardId | Guid | DumpUser
                mLoginResponse.setStatus(json_root.has("Status") && json_root.get("Status") != null &&
                        json_root.get("Status") instanceof Boolean && json_root.getBoolean("Status"));

                // Messages keeps its length and positions: any entry that is not a string,
                // including a JSON null, becomes an empty string, so ["ok", 5] becomes ["ok", ""].
                // A missing or non-array Messages gives an empty list.
                if (json_root.has("Messages") && json_root.get("Messages") != null &&
                        json_root.get("Messages") instanceof JSONArray) {

                    JSONArray json_array = json_root.getJSONArray("Messages");

                    ArrayList<String> messagesCollection = new ArrayList<>();

                    if (json_array.length() > 0) {
                        for (int j = 0; j < json_array.length(); j++) {
                            if (json_array.get(j) == null || !(json_array.get(j) instanceof String)) {
                                messagesCollection.add("");
                            } else {
                                messagesCollection.add((String) json_array.get(j));
                            }
                        }
                    }

                    mLoginResponse.setMessages(messagesCollection);
                } else {
                    mLoginResponse.setMessages(new ArrayList<String>());
                }

                mLoginResponse.setSid(json_root.has("Sid") && json_root.get("Sid") != null &&
                        json_root.get("Sid") instanceof String ? json_root.getString("Sid") : "");

                mLoginResponse.setUserType(json_root.has("UserType") && json_root.get("UserType") != null &&
                        json_root.get("UserType") instanceof String ? json_root.getString("UserType") : "");

                mLoginResponse.setScanCardId(json_root.has("ScanCardId") && json_root.get("ScanCardId") != null &&
                        json_root.get("ScanCardId") instanceof String ? json_root.getString("ScanCardId") : "");

                mLoginResponse.setGuid(json_root.has("Guid") && json_root.get("Guid") != null &&
                        json_root.get("Guid") instanceof String ? json_root.getString("Guid") : "");

                mLoginResponse.setDumpUser(json_root.has("DumpUser") && json_root.get("DumpUser") != null &&
                        json_root.get("DumpUser") instanceof Boolean && json_root.getBoolean("DumpUser"));

            } catch (Exception e1) {
                // Any exception leaves the fields parsed before it in place and the rest at their
                // defaults.
                e1.printStackTrace();
            }
        }

        return mLoginResponse;
    }

    /**
     * Submits request to logout from the WebService
     * @param request Logout request for the current user session
     * @return Response information for submitted logout request
     */
    public static LoginResponse logOutOfVos(VosUserLoginRequest request){

        if (AppSettings.getInstance().isLoggingEnabled()) {
            String tmp,
                    message = "logOutOfVos - ";
            tmp = (request != null ? request.toString() : "");
            Log.d("VAMr", message + "request" + tmp);
        }

        LoginResponse mVosLoginResponse;

        if (request != null && request.getBaseHttpRequest() != null) {
            mVosLoginResponse = new LoginResponse();

            // Sent as an HTTP DELETE; the reply body is not parsed.
            HttpResponseDetails response = HttpRequester.sendDeleteRequest(request);

            // loggedOut becomes true only on code 200. A null reply, or any other code such as 204
            // or 401, leaves it at the LoginResponse default.
            if (response != null) {
                if (response.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    mVosLoginResponse.setLoggedOut(true);
                }
            }

            // Only the raw reply is attached here; unlike loginToVos, the request is not set on
            // the response.
            mVosLoginResponse.setHttpResponse(response);

            if (AppSettings.getInstance().isLoggingEnabled()) {
                Log.d("VAMr", "logOutOfVos - mVosLoginResponse" + (mVosLoginResponse != null ? mVosLoginResponse.toString() : ""));
            }
        } else {
            // A missing request gives an empty response with no HTTP reply attached.
            mVosLoginResponse = new LoginResponse();
        }

        return mVosLoginResponse;
    }

}
