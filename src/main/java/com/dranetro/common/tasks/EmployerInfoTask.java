/*
 * Fetches an employer's profile over HTTPS off the UI thread and attaches it to an
 * EmployerInfoResponse. fetch sends the request and stores the HTTP details, then
 * parseEmployerInfo decodes the body either through GsonConverter or by hand with org.json,
 * depending on the flag given to the constructor. The hand parser fills the top-level profile
 * fields and a list of VosJobSearchHeader job entries. Errors from sending are written into the
 * response's HTTP details, while errors from parsing are only printed, so in that case the
 * callback receives the response with no employer info set.
 */
package com.dranetro.common.tasks;

import android.os.AsyncTask;

import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.model.employer.EmployerInfo;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.json.GsonConverter;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.services.responses.resume.EmployerInfoResponse;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EmployerInfoTask extends AsyncTask<VosUserConnectionRequest, Integer, EmployerInfoResponse> {

   /**
    * Chooses the GsonConverter path over the hand-written org.json parser; fixed at construction.
    */
   private boolean useGson;
   private final ResultCallback<EmployerInfoResponse> callback;

   /**
    * The callback may be null; every use of it is checked, so the task then runs without reporting
    * anything.
    */
   public EmployerInfoTask(final boolean useGson, final ResultCallback<EmployerInfoResponse> callback) {
      super();
      this.useGson = useGson;
      this.callback = callback;
   }

   /**
    * Works only on a non-blank body with HTTP 200; any other reply leaves employer info unset
    * without error. Either way the result is stored into resp, not returned.
    */
   private void parseEmployerInfo(final EmployerInfoResponse resp) {
      if (resp != null && resp.getHttpResponse() != null && resp.getHttpResponse().getResponseData() != null
            && !"".equals(resp.getHttpResponse().getResponseData().trim()) && resp.getHttpResponse().getResponseCode() == HttpURLConnection.HTTP_OK) {
         if (useGson) {
            try {
               // Any exception from decoding is printed and employer info stays unset.
               final EmployerInfo info = new GsonConverter().fromJsonString(resp.getHttpResponse().getResponseData(),
                     EmployerInfo.class);
               resp.setEmployerInfo(info);
            }
            catch (final Exception e) {
               e.printStackTrace();
            }
         }
         else {
            // info is attached to resp only after every field and the job list are read, so a
            // failure anywhere leaves resp without a partial profile.
            final EmployerInfo info = new EmployerInfo();
            try {
               // A body that is not a JSON object throws here and ends the parse.
               final JSONObject obj = new JSONObject(resp.getHttpResponse().getResponseData());
               // Top-level fields have no type check: whatever getString rejects throws and ends
               // the parse. Absent keys and JSON null just leave the setter uncalled.
               if (obj.has("EmpID") && !obj.isNull("EmpID")) {
                  info.setEmpID(obj.getString("EmpID"));
               }
               if (obj.has("Company") && !obj.isNull("Company")) {
                  info.setCompany(obj.getString("Company"));
               }
               if (obj.has("PhoneNumber") && !obj.isNull("PhoneNumber")) {
                  info.setPhoneNumber(obj.getString("PhoneNumber"));
               }
               if (obj.has("PhoneExt") && !obj.isNull("PhoneExt")) {
                  // The JSON key PhoneExt feeds setPhoneNumberExt; keys and setter names also
                  // differ for MinorityOwn and WomanOwn below.
                  info.setPhoneNumberExt(obj.getString("PhoneExt"));
               }
               if (obj.has("AltPhoneNumber") && !obj.isNull("AltPhoneNumber")) {
                  info.setAltPhoneNumber(obj.getString("AltPhoneNumber"));
               }
               if (obj.has("MailAddress1") && !obj.isNull("MailAddress1")) {
                  info.setMailAddress1(obj.getString("MailAddress1"));
               }
               if (obj.has("MailAddress2") && !obj.isNull("MailAddress2")) {
                  info.setMailAddress2(obj.getString("MailAddress2"));
               }
               if (obj.has("MailAddress3") && !obj.isNull("MailAddress3")) {
                  info.setMailAddress3(obj.getString("MailAddress3"));
               }
               if (obj.has("MailCity") && !obj.isNull("MailCity")) {
                  info.setMailCity(obj.getString("MailCity"));
               }
               if (obj.has("MailState") && !obj.isNull("MailState")) {
                  info.setMailState(obj.getString("MailState"));
               }
               if (obj.has("MailZip") && !obj.isNull("MailZip")) {
                  info.setMailZip(obj.getString("MailZip"));
               }
               if (obj.has("MailCountry") && !obj.isNull("MailCountry")) {
                  info.setMailCountry(obj.getString("MailCountry"));
               }
               if (obj.has("Url") && !obj.isNull("Url")) {
                  info.setUrl(obj.getString("Url"));
               }
               if (obj.has("Products") && !obj.isNull("Products")) {
                  info.setProducts(obj.getString("Products"));
               }
               if (obj.has("EmployerSizeDesc") && !obj.isNull("EmployerSizeDesc")) {
                  info.setEmployerSizeDesc(obj.getString("EmployerSizeDesc"));
               }
               if (obj.has("AppUrl") && !obj.isNull("AppUrl")) {
                  info.setAppUrl(obj.getString("AppUrl"));
               }
               if (obj.has("DisabledFriendly") && !obj.isNull("DisabledFriendly")) {
                  info.setDisabledFriendly(obj.getString("DisabledFriendly"));
               }
               if (obj.has("NonProfit") && !obj.isNull("NonProfit")) {
                  info.setNonProfit(obj.getString("NonProfit"));
               }
               if (obj.has("Dba") && !obj.isNull("Dba")) {
                  info.setDba(obj.getString("Dba"));
               }
               if (obj.has("CommonName") && !obj.isNull("CommonName")) {
                  info.setCommonName(obj.getString("CommonName"));
               }
               if (obj.has("Ncrc") && !obj.isNull("Ncrc")) {
                  info.setNcrc(obj.getString("Ncrc"));
               }
               if (obj.has("MinorityOwn") && !obj.isNull("MinorityOwn")) {
                  info.setMinorityOwned(obj.getString("MinorityOwn"));
               }
               if (obj.has("WomanOwn") && !obj.isNull("WomanOwn")) {
                  info.setWomanOwned(obj.getString("WomanOwn"));
               }
               // Unlike the fields above, a JSON null passes this check, because org.json stores
               // it as JSONObject.NULL rather than Java null; getJSONArray then throws for it or
               // for any non-array value, ending the parse.
               if (obj.has("EmpJobList") && obj.get("EmpJobList") != null) {
                  final JSONArray array = obj.getJSONArray("EmpJobList");
                  // An empty array gives an empty job list rather than null, as does a missing key
                  // below, so getJobs returns a list whenever parsing succeeds.
                  if (array.length() > 0) {
                     final ArrayList<VosJobSearchHeader> headers = new ArrayList<VosJobSearchHeader>();
                     for (int idx = 0; idx < array.length(); idx++) {
                        // Entries that are not objects are skipped, so the job list can be shorter
                        // than the array; each field below is set only when present with the
                        // expected type, otherwise the header keeps its default.
                        if (array.get(idx) != null && array.get(idx) instanceof JSONObject) {
                           final VosJobSearchHeader header = new VosJobSearchHeader();
                           final JSONObject obj2 = (JSONObject) array.get(idx);
                           // Text fields such as PostDate and AppliedDate are stored as received,
                           // with no date parsing.
                           if (obj2.has("PostDate") && obj2.get("PostDate") != null
                                 && obj2.get("PostDate") instanceof String) {
                              header.setPostDate(obj2.getString("PostDate"));
                           }
                           if (obj2.has("Source") && obj2.get("Source") != null
                                 && obj2.get("Source") instanceof String) {
                              header.setSource(obj2.getString("Source"));
                           }
                           if (obj2.has("Id") && obj2.get("Id") != null
                                 && obj2.get("Id") instanceof String) {
                              header.setId(obj2.getString("Id"));
                           }
                           if (obj2.has("DisplayId") && obj2.get("DisplayId") != null
                                 && obj2.get("DisplayId") instanceof String) {
                              header.setDisplayId(obj2.getString("DisplayId"));
                           }
                           if (obj2.has("JobTitle") && obj2.get("JobTitle") != null
                                 && obj2.get("JobTitle") instanceof String) {
                              header.setJobTitle(obj2.getString("JobTitle"));
                           }
                           if (obj2.has("Employer") && obj2.get("Employer") != null
                                 && obj2.get("Employer") instanceof String) {
                              header.setEmployer(obj2.getString("Employer"));
                           }
                           if (obj2.has("City") && obj2.get("City") != null
                                 && obj2.get("City") instanceof String) {
                              header.setCity(obj2.getString("City"));
                           }
                           if (obj2.has("State") && obj2.get("State") != null
                                 && obj2.get("State") instanceof String) {
                              header.setState(obj2.getString("State"));
                           }
                           if (obj2.has("Zip") && obj2.get("Zip") != null
                                 && obj2.get("Zip") instanceof String) {
                              header.setZip(obj2.getString("Zip"));
                           }
                           // Any number is read: a whole value such as 40 arrives as Integer, 40.0
                           // as Double.
                           if (obj2.has("Latitude") && obj2.get("Latitude") != null
                                 && obj2.get("Latitude") instanceof Number) {
                              // The double is narrowed to float, so a coordinate such as 40.712776
                              // keeps only roughly seven significant digits.
                              header.setLatitude((float) obj2.getDouble("Latitude"));
                           }
                           if (obj2.has("Longitude") && obj2.get("Longitude") != null
                                 && obj2.get("Longitude") instanceof Number) {
                              header.setLongitude((float) obj2.getDouble("Longitude"));
                           }
                           if (obj2.has("MinimumSalary") && obj2.get("MinimumSalary") != null
                                 && obj2.get("MinimumSalary") instanceof Number) {
                              // Salaries accept any number and are narrowed to float like the
                              // coordinates.
                              header.setMinSalary((float) obj2.getDouble("MinimumSalary"));
                           }
                           if (obj2.has("MaximumSalary") && obj2.get("MaximumSalary") != null
                                 && obj2.get("MaximumSalary") instanceof Number) {
                              header.setMaxSalary((float) obj2.getDouble("MaximumSalary"));
                           }
                           if (obj2.has("SalaryUnitDescription") && obj2.get("SalaryUnitDescription") != null
                                 && obj2.get("SalaryUnitDescription") instanceof String) {
                              header.setSalaryUnitDescription(obj2.getString("SalaryUnitDescription"));
                           }
                           // Only an Integer is accepted, so a decimal such as 3.0, which org.json
                           // reads as Double, leaves positions unset.
                           if (obj2.has("Positions") && obj2.get("Positions") != null
                                 && obj2.get("Positions") instanceof Integer) {
                              header.setPositions(obj2.getInt("Positions"));
                           }
                           if (obj2.has("OnetCode") && obj2.get("OnetCode") != null
                                 && obj2.get("OnetCode") instanceof String) {
                              header.setOnetCode(obj2.getString("OnetCode"));
                           }
                           if (obj2.has("Status") && obj2.get("Status") != null
                                 && obj2.get("Status") instanceof String) {
                              header.setStatus(obj2.getString("Status"));
                           }
                           if (obj2.has("KeywordRank") && obj2.get("KeywordRank") != null
                                 && obj2.get("KeywordRank") instanceof Integer) {
                              // KeywordRank follows the same Integer-only rule as Positions and is
                              // stored with setKwr.
                              header.setKwr(obj2.getInt("KeywordRank"));
                           }
                           if (obj2.has("JobScore") && obj2.get("JobScore") != null
                                 && obj2.get("JobScore") instanceof Number) {
                              header.setJobScore((float) obj2.getDouble("JobScore"));
                           }
                           if (obj2.has("AppliedDate") && obj2.get("AppliedDate") != null
                                 && obj2.get("AppliedDate") instanceof String) {
                              header.setAppliedDate(obj2.getString("AppliedDate"));
                           }
                           // The header is added even when none of its fields matched.
                           headers.add(header);
                        }
                     }
                     // The list is attached only after all entries are read.
                     info.setJobs(headers);
                  }
                  else {
                     info.setJobs(new ArrayList<VosJobSearchHeader>());
                  }
               }
               else {
                  info.setJobs(new ArrayList<VosJobSearchHeader>());
               }
               // Reached only when the whole object parsed; this is the single point where the
               // hand-built profile becomes visible on resp.
               resp.setEmployerInfo(info);
            }
            catch (final Exception e) {
               // Parse errors are printed and swallowed here, so they never reach fetch's handler
               // and leave no trace in the HTTP details.
               e.printStackTrace();
            }
         }
      }
   }

   @Override
   protected EmployerInfoResponse doInBackground(final VosUserConnectionRequest... requests) {
      // All work is in fetch, which is protected, so a subclass can override it or call it
      // directly.
      return fetch(requests);
   }

   protected EmployerInfoResponse fetch(final VosUserConnectionRequest... requests) {
      EmployerInfoResponse resp = null;

      // Null, empty or null-first input yields a null result, passed to the callback as is; only
      // the first request is used.
      if (requests != null && requests.length != 0 && requests[0] != null) {
         // initialize response
         resp = new EmployerInfoResponse();
         // The request is stored before sending, so it is present on the response even if sending
         // throws.
         resp.setRequest(requests[0]);

         try {
            // Sending and storing happen before parsing, so the HTTP details are present whenever
            // parseEmployerInfo runs.
            resp.setHttpResponse(HttpRequester.sendHttpsRequest(requests[0], false, true));
            parseEmployerInfo(resp);
         }
         catch (final Exception e) {
            e.printStackTrace();
            // When sending threw, no HTTP details exist yet and a new record is built; otherwise
            // the exception is written over the stored one. Here getMessage goes to the general
            // message and getLocalizedMessage to the response message, the reverse of the CIP
            // search task.
            if (resp.getHttpResponse() == null) {
               final HttpResponseDetails details=new HttpResponseDetails();
               details.setException(e.getClass().getName());
               details.setGeneralMessage(e.getMessage() != null ? e.getMessage() : "");
               details.setResponseMessage(e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "");
               resp.setHttpResponse(details);
            }else{
               resp.getHttpResponse().setException(e.getClass().getName());
               resp.getHttpResponse().setGeneralMessage((e.getMessage() != null ? e.getMessage() : ""));
               resp.getHttpResponse().setResponseMessage(e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "");
            }
         }
      }
      return resp;
   }

   @Override
   protected void onPreExecute() {
      super.onPreExecute();
      if (callback != null) {
         // onMessage is called with an empty string on the UI thread before the background work
         // begins.
         callback.onMessage("");
      }
   }

   @Override
   protected void onPostExecute(final EmployerInfoResponse employerInfoResponse) {
      super.onPostExecute(employerInfoResponse);
      // Runs on the UI thread after doInBackground, so onResult is called there, with null when no
      // request was given.
      this.deliverResult(employerInfoResponse);
   }

   protected void deliverResult(final EmployerInfoResponse response) {
      if (callback != null) {
         // Protected, so a subclass can redirect delivery; with a null callback the result is
         // dropped.
         callback.onResult(response);
      }
   }

}
