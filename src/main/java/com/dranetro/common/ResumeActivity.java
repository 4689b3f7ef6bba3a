/*
 * Drives a résumé builder screen. It lists the user's résumés from a web service, loads one into
 * shared session state, opens editing fragments over the list, and writes changes back as a chain
 * of requests. Each request runs in a background task. Its callback is posted back to the main
 * thread and handed to a matching result method, which ends the status display, screens the reply
 * through evalResponse and then starts the next request. State passes between steps through the
 * SessionState and SessionManager singletons, mainly the ResumeData counters, the status summary,
 * the header and the loaded details. Saving sends the résumé record, then the template, then the
 * parts one at a time, skipping steps with nothing to do; a completed or empty chain ends in
 * clearSession, which reloads the list, and fragments reach the activity through the deliver
 * methods, which map numeric codes to fragment tags and bundle keys.
 */
package com.dranetro.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.adapter.MobileApplyAdapter2;
import com.dranetro.common.resume.DataSelectionFragment;
import com.dranetro.common.resume.DatePickerFragment;
import com.dranetro.common.resume.NumberInputFragment;
import com.dranetro.common.resume.ResumeCustomTemplateFragment;
import com.dranetro.common.resume.ResumeFieldFragment;
import com.dranetro.common.resume.ResumeFormFragment;
import com.dranetro.common.resume.ResumeHeadingEditFragment;
import com.dranetro.common.resume.ResumeNameEntryFragment;
import com.dranetro.common.resume.ResumeNodePartsFragment;
import com.dranetro.common.resume.ResumeNodesListFragment;
import com.dranetro.common.resume.ResumePreviewFragment;
import com.dranetro.common.resume.ResumeTextFragment;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.DetailData;
import com.dranetro.common.model.location.LocationData;
import com.dranetro.common.model.resume.ResumeData;
import com.dranetro.common.model.resume.ResumeMeta;
import com.dranetro.common.model.resume.ResumeNode;
import com.dranetro.common.model.storage.DetailTimeData;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.results.DetailDataResponse;
import com.dranetro.common.tasks.CipSearchTask;
import com.dranetro.common.tasks.LeaveReasonsTask;
import com.dranetro.common.tasks.ResumeFileWriteTask;
import com.dranetro.common.tasks.ResumeLoadTask;
import com.dranetro.common.tasks.ResumeRequestTask;
import com.dranetro.common.tasks.ResumeTask;
import com.dranetro.common.tasks.ResumeTemplateTask;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.session.MemoryUsageUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.session.SessionState;
import com.dranetro.common.util.ResumeHtmlFormatter;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.model.EditableRecord;
import com.dranetro.gsimobilewslib.model.mobileapply.FormAccess;
import com.dranetro.gsimobilewslib.model.resume.AddressRecord;
import com.dranetro.gsimobilewslib.model.resume.Certification;
import com.dranetro.gsimobilewslib.model.resume.Contact;
import com.dranetro.gsimobilewslib.model.resume.EducationHistory;
import com.dranetro.gsimobilewslib.model.resume.EmploymentHistory;
import com.dranetro.gsimobilewslib.model.resume.Reference;
import com.dranetro.gsimobilewslib.model.resume.Resume;
import com.dranetro.gsimobilewslib.model.resume.ResumeTemplate;
import com.dranetro.gsimobilewslib.services.ResumeJsonWriter;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.ResumeHeadersResponse;
import com.dranetro.gsimobilewslib.services.responses.resume.DetailsResponse;
import com.dranetro.gsimobilewslib.services.responses.resume.ErrorResponse;
import com.dranetro.gsimobilewslib.services.responses.resume.ResumeResponse;
import com.dranetro.gsimobilewslib.services.responses.resume.TemplatesResponse;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.util.ArrayList;

/**
 * Hosts every résumé fragment. It adds them by tag into one container and routes their callbacks
 * by numeric code. It is also where the save and load request chains are started and continued
 * from one reply to the next. It listens for clicks and long clicks on its own header views.
 */
public class ResumeActivity extends BaseActivity implements SearchListeners.JobDetailCallbacks, View.OnClickListener, View.OnLongClickListener {

    /**
     * Created when the activity is constructed, which the framework does on the main thread, so
     * each runnable posted here runs on the main looper. The runOnUiThread call inside each posted
     * runnable therefore runs its body at once. This one handler serves the callbacks of every
     * task started in this class.
     */
    private Handler handler = new Handler();

    /**
     * Receives the Uri of the written preview file from the file write task and passes it to the
     * share helper. The status display is ended first so it closes even when the activity is
     * finishing and nothing is shared. A null Uri is logged as an empty string and still handed to
     * shareFile.
     */
    private void saveResumePreview(Uri uri) {
        SessionManager.getInstance().log("DEV", "saveResumePreviewAction --- START");

        finishStatus();

        if (!isFinishingOrStopped())
        {
            SessionManager.getInstance().log("DEV",
                    "saveResumePreviewAction --- SWC ----" +
                            (uri != null ? uri.toString() : "")
            );
            IntentHelper.shareFile(this, uri);
        }
    }

    /**
     * Installs a new MobileApplyAdapter2 on the list. The adapter mode comes from the
     * ACTIVITY_MODE intent extra, 0 when there is no intent or no extras, and a null list is
     * replaced by an empty one. The toggle callback is where a tap on a row becomes either a
     * result for the caller or the start of the load chain.
     */
    private void bindListAdapter(ListView lv, ArrayList<FormAccess> list) {
        int mode = 0;

        if (getIntent() != null && getIntent().getExtras() != null) {
            mode = getIntent().getExtras().getInt("ACTIVITY_MODE", 0);
        }

        if (lv != null) {
            lv.setAdapter(new MobileApplyAdapter2(this, (list == null ? new ArrayList<FormAccess>(): list),
                    mode, new SearchListeners.ToggleCallbacks() {
                // Both branches look the list up again by id rather than using lv, and ignore
                // negative positions, positions past the adapter's count and rows that are not
                // FormAccess.
                @Override
                public void onToggle(boolean on, int pos) {
                    SessionManager.getInstance().log("DEV",
                            "oc --- pos:" + pos);

                    // A toggle that is on hands the chosen résumé back to the caller. Only an
                    // enabled row does so: its id and its name, empty when null, go into the
                    // result intent with RESULT_OK, the session state is reset and the activity
                    // finishes.
                    if (on) {
                        if (findViewById(ResourceIds.Id.lvSearchResultList) != null && pos >= 0) {
                            ListView lv = (ListView)findViewById(ResourceIds.Id.lvSearchResultList);
                            if (lv.getAdapter() != null &&
                                    lv.getAdapter().getCount() > 0 &&
                                    pos < lv.getAdapter().getCount()) {
                                if (lv.getAdapter().getItem(pos) != null &&
                                        lv.getAdapter().getItem(pos) instanceof FormAccess) {
                                    FormAccess item = (FormAccess)lv.getAdapter().getItem(pos);

                                    if (item.isEnabled()) {
                                        Intent resultIntent = new Intent();
                                        resultIntent.putExtra("resume_id", item.getId());
                                        resultIntent.putExtra("resume_name", item.getName() != null ? item.getName(): "");
                                        setResult(Activity.RESULT_OK, resultIntent);

                                        // The shared session singleton outlives this activity, so
                                        // it is reset before finishing.
                                        SessionState.getInstance().reset();
                                        finish();
                                    }
                                }
                            }
                        }
                    }
                    else {
                        // A toggle that is off either opens a résumé for editing or starts a new
                        // one. This branch also requires the adapter to be a MobileApplyAdapter2.
                        if (findViewById(ResourceIds.Id.lvSearchResultList) != null && pos >= 0) {
                            ListView lv = (ListView)findViewById(ResourceIds.Id.lvSearchResultList);
                            // top stays 0 unless the list holds more than one row; then it becomes
                            // the largest id among the FormAccess rows. Example: rows whose ids
                            // are 3, 12 and 15 give top = 15.
                            int top = 0;
                            if (lv.getAdapter() != null &&
                                    pos < lv.getAdapter().getCount() &&
                                    lv.getAdapter() instanceof MobileApplyAdapter2) {

                                if (lv.getAdapter().getItem(pos) != null &&
                                        lv.getAdapter().getItem(pos) instanceof FormAccess) {
                                    SessionManager.getInstance().log("DEV", "orc --- VRH instance");

                                    FormAccess item = (FormAccess) lv.getAdapter().getItem(pos);

                                    if (lv.getAdapter().getCount() > 1) {
                                        int val = 0;
                                        for (int idx = 0; idx < lv.getAdapter().getCount(); idx++) {
                                            if (lv.getAdapter().getItem(idx) != null &&
                                                    lv.getAdapter().getItem(idx) instanceof FormAccess) {
                                                FormAccess temp = (FormAccess) lv.getAdapter().getItem(idx);
                                                if (temp.getId() > val) {
                                                    val = temp.getId();
                                                }
                                            }
                                        }

                                        top = val;
                                    }

                                    // A row that is not enabled starts a new résumé. ResumeData
                                    // goes into mode 1 with top as its max id, existing or newly
                                    // created, and a request for id -1 begins the load chain.
                                    // resumeListTask later finds the created résumé as a header
                                    // whose id is above that stored max id.
                                    if (!item.isEnabled()) {
                                        SessionManager.getInstance().log("DEV", "orc --- VRH instance top Crud");

                                        if (SessionState.getInstance().getResumeData() != null) {
                                            SessionState.getInstance().getResumeData().setMode(1);
                                            SessionState.getInstance().getResumeData().setMaxId(top);
                                        }
                                        else {
                                            ResumeData data = new ResumeData(1);
                                            data.setMaxId(top);
                                            SessionState.getInstance().setResumeData(data);
                                        }

                                        requestIndividualResume(-1);
                                    }
                                    else {
                                        // An enabled row is opened only when it is also valid.
                                        // ResumeData is put in mode 0, the existing object kept
                                        // when there is one, and the résumé is fetched by the
                                        // row's id.
                                        if (item.isValid()) {
                                            // fetch and open for edit

                                            SessionManager.getInstance().log("DEV",
                                                    "orc --- VRH edi:" + item.getName());

                                            if (SessionState.getInstance().getResumeData() != null) {
                                                SessionState.getInstance().getResumeData().setMode(0);
                                            }
                                            else {
                                                ResumeData data = new ResumeData(0);
                                                SessionState.getInstance().setResumeData(data);
                                            }
                                            requestIndividualResume(item.getId());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }));
        }
    }


    /**
     * Handles the CIP lookup started by getCips with fromTag true. The returned details become the
     * meta's CIP list, or an empty list when the response or its details are null. Field code 21
     * is then reopened through deliverDetailText. When the details are empty nothing is reopened,
     * so an empty result ends the flow here.
     */
    private void applyCipFormData(DetailDataResponse response) {
        SessionManager.getInstance().log("DEV", "applyCipFormDataResult --- START");

        finishStatus();

        if (!isFinishingOrStopped()) {
            // The check-only form of evalResponse is used: only a 401 stops this, and other errors
            // still store the list.
            if (evalResponse(response, true)) {
                if (SessionState.getInstance().getResumeMeta() == null) {
                    SessionState.getInstance().setResumeMeta(new ResumeMeta());
                }

                // ResumeMeta was created just above when absent, so this setter never runs on
                // null.
                SessionState.getInstance().getResumeMeta()
                        .setCips((response != null && response.getDetails() != null ? response.getDetails() : new ArrayList<>()));

                if (response != null && response.getDetails() != null && response.getDetails().size() > 0) {

                    // The key and value come back only through the request tag, which getCips sets
                    // for a valid DetailData; otherwise the field is reopened with empty key and
                    // data. With empty data, case 21 of deliverDetailText opens the form only if
                    // the meta already has primary items, and otherwise does nothing.
                    if (response.getRequest() != null &&
                            response.getRequest().getTag() != null &&
                            (response.getRequest().getTag() instanceof DetailData)) {

                        DetailData data = (DetailData)response.getRequest().getTag();
                        if (data.isValid()) {
                            deliverDetailText(21, data.getKey(), data.getData());
                        }
                        else {
                            deliverDetailText(21, "", "");
                        }
                    }
                    else {
                        deliverDetailText(21, "", "");
                    }

                }
            }
        }
    }

    /**
     * Builds a template save request from the given header and the session status count, and
     * chooses create or update by the template id. An id above 0 updates through code 4; any other
     * id creates through code 3. Example: a header with template id 0 sends 'Creating Template 1 /
     * 2', whose reply continues to completeTemplate for step 2. The header is read directly, so it
     * must not be null.
     */
    private void onTemplateDataSync(ResumeTemplate data) {
        SessionManager.getInstance().log("DEV",
                "onTemplateDataSync ---- START");

        VosUserConnectionRequest rDat = VosRequestFactory.getResumeTemplateRequest(this,
                data,
                SessionState.getInstance().getStatusCount()
        );

        if (data.getTemplateId() > 0) {
            execTemplateResourceRequest(rDat, 4,
                    "Update Template Step 1 / 1");
        }
        else {
            execTemplateResourceRequest(rDat, 3,
                    "Creating Template 1 / 2");
        }
    }

    /**
     * Runs a résumé save request and routes its reply by code: 1 goes to createResumeResult, 2 to
     * resumeUpdateResult and 5 to resumeReplaceTemplateResult. Any other code sends nothing. All
     * three are queued on the task class's serial executor. Progress text goes to reportStatus,
     * with null turned into an empty string.
     */
    private void execResumeResourceRequest(VosUserConnectionRequest rDat, int requestDetail, String messageToUser) {

        SessionManager.getInstance().log("DEV",
                "execResumeResourceRequest ---- START --- CD:" + requestDetail + ", uiMsg:" + (messageToUser != null ? messageToUser: ""));

        switch (requestDetail) {
            case 1:
                new ResumeRequestTask(SessionManager.getInstance().isSecureConnection(), messageToUser, new ResultCallback<ErrorResponse>() {
                    @Override
                    public void onResult(ErrorResponse response) {
                        // A reply that arrives while the activity is finishing or stopped is
                        // dropped. The result method checks again because the posted runnable may
                        // run later.
                        if (handler != null && !isFinishingOrStopped()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            createResumeResult(response);
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onMessage(String s) {
                        reportStatus(true, true, s == null ? "": s);
                    }
                }).executeOnExecutor(ResumeRequestTask.SERIAL_EXECUTOR, rDat);
                break;
            case 2:
                new ResumeRequestTask(SessionManager.getInstance().isSecureConnection(), messageToUser, new ResultCallback<ErrorResponse>() {
                    @Override
                    public void onResult(ErrorResponse response) {
                        if (handler != null && !isFinishingOrStopped()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            resumeUpdateResult(response);
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onMessage(String s) {
                        reportStatus(true, true, s == null ? "": s);
                    }
                }).executeOnExecutor(ResumeRequestTask.SERIAL_EXECUTOR, rDat);
                break;
            case 5:
                new ResumeRequestTask(SessionManager.getInstance().isSecureConnection(), messageToUser, new ResultCallback<ErrorResponse>() {
                    @Override
                    public void onResult(ErrorResponse response) {
                        if (handler != null && !isFinishingOrStopped()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            resumeReplaceTemplateResult(response);
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onMessage(String s) {
                        reportStatus(true, true, s == null ? "": s);
                    }
                }).executeOnExecutor(ResumeRequestTask.SERIAL_EXECUTOR, rDat);
                break;
            default:
                break;
        }
    }

    /**
     * Sends one part request built by syncRecord; strTag is the status text shown while it runs.
     * Every reply goes to applyProcessedPartsUpdate, which sends the next part, so each reply
     * starts at most one new part request.
     */
    private void processPartUpdate(VosUserConnectionRequest request, String strTag) {
        SessionManager.getInstance().log("DEV",
                "processPartUpdate --- START, " + (strTag != null ? strTag: "") + ", request:" +
                        (request != null ? request.toString(): "")
                );

        new ResumeRequestTask(SessionManager.getInstance().isSecureConnection(), strTag, new ResultCallback<ErrorResponse>() {
            @Override
            public void onResult(ErrorResponse response) {
                if (handler != null && !isFinishingOrStopped()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    applyProcessedPartsUpdate(response);
                                }
                            });
                        }
                    });

                }
            }

            @Override
            public void onMessage(String s) {
                reportStatus(true, true, s == null ? "": s);
            }
        }).executeOnExecutor(ResumeRequestTask.SERIAL_EXECUTOR, request);
    }

    /**
     * Rebuilds the list rows from a header response. The first row is always a new
     * FormAccess(false); the toggle callback starts a new résumé from a row that is not enabled.
     * The headers follow in reverse order with null entries skipped. Example: headers [A, B, C]
     * give rows [new, C, B, A]. An existing MobileApplyAdapter2 is cleared and refilled in place;
     * any other or absent adapter is replaced through bindListAdapter.
     */
    private void bindResumes(ResumeHeadersResponse resp) {
        SessionManager.getInstance().log("DEV", "bindResumes --- START");

        if (findViewById(ResourceIds.Id.lvSearchResultList) != null) {
            ListView lv = (ListView)findViewById(ResourceIds.Id.lvSearchResultList);
            ArrayList<FormAccess> listData = new ArrayList<>();

            listData.add(new FormAccess(false));

            if (resp != null && resp.getHeaders() != null && resp.getHeaders().size() > 0) {
                // Walking from the last header to the first puts the last one returned at the top,
                // just under the first row.
                for (int idx = resp.getHeaders().size() - 1; idx > -1; idx--) {
                    if (resp.getHeaders().get(idx) !=  null) {
                        listData.add(resp.getHeaders().get(idx));
                    }
                }
            }

            if (lv.getAdapter() != null && (lv.getAdapter() instanceof MobileApplyAdapter2)) {
                MobileApplyAdapter2 adapter = (MobileApplyAdapter2) lv.getAdapter();
                adapter.clearItems(true);
                adapter.setItems(listData);
            } else {
                bindListAdapter(lv, listData);
            }
        }
    }

    /**
     * First reply of a new résumé save (code 1). The id of the new résumé is not read from this
     * reply. On error id 0 the header list is fetched again and resumeListTask finds the new id
     * there; any other error id ends the chain with the status display closed.
     */
    private void createResumeResult(ErrorResponse response) {
        SessionManager.getInstance().log("DEV", "createResumeResult --- START");

        finishStatus();

        if (!isFinishingOrStopped()) {
            if (evalResponse(response, false)) {
                if (response != null && response.getErrorId() == 0) {
                    SessionManager.getInstance().log("DEV", "createResumeResult --- ope --- continue to complete create resume");

                    fetchCreatedResume();
                }
            }
        }
    }

    /**
     * Second step of template creation. It looks for a template whose id is above the highest id
     * stored by createTemplateResult, and the last such template in the list wins. If one is found
     * and a status summary exists, that id goes into the header and the summary, and the résumé is
     * saved again with code 5. Otherwise the chain moves straight to the parts. Example: stored
     * highest id 40 and fetched ids 38, 40, 41 give 41. A stored highest id of 0 skips the search,
     * so tempId stays -1.
     */
    private void applyResumeTemplateResult(TemplatesResponse resp) {
        SessionManager.getInstance().log("DEV", "applyResumeTemplateResult --- START");

        finishStatus();

        if (!isFinishingOrStopped()) {
            if (evalResponse(resp, false)) {
                int tempId = -1;

                if (resp != null && resp.getTemplates() != null &&
                        resp.getTemplates().size() > 0) {

                    if (SessionState.getInstance().getResumeData() != null &&
                            SessionState.getInstance().getResumeData().getMaxTemplateId() > 0) {

                        // oldTempId is read from the same ResumeData tested just above, so it
                        // equals the value that test saw.
                        int oldTempId = 0;
                        if (SessionState.getInstance().getResumeData() != null) {
                            oldTempId = SessionState.getInstance().getResumeData().getMaxTemplateId();
                        }

                        for (ResumeTemplate temp: resp.getTemplates()) {
                            if (temp != null) {
                                if (temp.getTemplateId() > oldTempId) {
                                    tempId = temp.getTemplateId();
                                }
                            }
                        }
                    }
                }

                // A status summary is needed to carry the new template id into the code 5 save;
                // without one the parts are sent even if a new template was found.
                if (tempId != -1 && SessionState.getInstance().getStatusSummary() != null) {
                    SessionManager.getInstance().log("DEV", "onResumeTemplatesRequest RTP ope --- update assigned template id");

                    if (SessionState.getInstance().getResumeHeader() != null) {
                        SessionState.getInstance().getResumeHeader().setTemplateId(tempId);
                    }

                    SessionState.getInstance().getStatusSummary().setResumeTemplateId(tempId);

                    execResumeResourceRequest(
                            VosRequestFactory.getResumeSaveRequest(this, SessionState.getInstance().getStatusSummary()),
                            5, "Updating Resume");
                }
                else {
                    SessionManager.getInstance().log("DEV", "onResumeTemplatesRequest ope --- continue to handle parts");

                    processResumeParts();
                }
            }
        }
    }

    /**
     * Last step of loading a résumé. Non-null details from the reply replace the session details.
     * The preview (module 0) opens only when all of these hold: the session details report not
     * loaded, templates are present, this reply carried details with HTTP 200, and a status
     * summary exists. If any test fails, the chain ends with the status display closed and nothing
     * opened.
     */
    private void resumePartsResult(DetailsResponse contact) {
        SessionManager.getInstance().log("DEV", "resumePartsResult --- START");

        finishStatus();

        if (!isFinishingOrStopped()) {
            if (evalResponse(contact, false)) {
                // Details are stored before the checks, so the session keeps them even when the
                // preview does not open.
                if (contact != null && contact.getDetails() != null) {
                    SessionState.getInstance().setDetails(contact.getDetails());
                }

                if ((SessionState.getInstance().getDetails() != null && !SessionState.getInstance().getDetails().isLoaded()) &&
                        (SessionState.getInstance().getTemplates() != null &&
                                SessionState.getInstance().getTemplates().size() > 0)) {

                    SessionManager.getInstance().log("DEV", "resumePartsResult ope onResumePartsRequest --- show mod");

                    if (contact != null && contact.getDetails() != null &&
                            ((contact != null && contact.getHttpResponse() != null && contact.getHttpResponse().getResponseCode() == 200))
                            &&
                            SessionState.getInstance().getStatusSummary() != null) {
                        // The header height goes into the bundle under header_height, as for each
                        // module opened in this class.
                        int headerHeight = getCoreHeaderHeight();

                        Bundle bundle = new Bundle();
                        bundle.putInt("header_height", headerHeight);

                        deliverBundle(0, bundle);
                    }
                }
            }
        }
    }

    /**
     * Reply to requestIndividualResume. The résumé is stored only when ResumeData already exists,
     * which the toggle callback ensures before requesting. The templates are then fetched with the
     * id from this reply, not the id that was requested, so a new résumé requested as -1 continues
     * with the id the service returns.
     */
    private void individualResumeResult(ResumeResponse response) {
        SessionManager.getInstance().log("DEV", "individualResumeResult --- START");

        finishStatus();

        if (!isFinishingOrStopped()) {
            if (evalResponse(response, false)) {
                if (response != null && response.getResume() != null) {
                    if (SessionState.getInstance().getResumeData() != null) {
                        SessionState.getInstance().getResumeData().setResume(response.getResume());
                    }
                    requestResumeTemplates(response.getResume().getResumeId());
                }
            }
        }
    }

    /**
     * Starts a CIP lookup in one of two modes. With fromTag true, value is the query, and key and
     * value travel as a DetailData tag so applyCipFormData can reopen the field with them. With
     * fromTag false, an empty query is sent and the reply only fills the meta's CIP list through
     * applyCipsDataResult. These tasks use execute rather than a named executor.
     */
    private void getCips(String key, String value, boolean fromTag) {
        SessionManager.getInstance().log("DEV", "getCips --- START");

        if (fromTag) {
            // obtain cips

            DetailData data = new DetailData(key, value);

            // The request is built from value only; key reaches the reply solely through the
            // DetailData tag, and an invalid DetailData is not attached.
            VosUserConnectionRequest rDat = VosRequestFactory.getCipCodeRequest(this, value);

            if (data.isValid()) {
                rDat.setTag(data);
            }

            SessionManager.getInstance().log("DEV", "getCips --- rDat:" + rDat.toString());

            new CipSearchTask("Retrieving Cip(s)", new ResultCallback<DetailDataResponse>() {
                @Override
                public void onResult(DetailDataResponse response) {
                    if (handler != null && !isFinishingOrStopped()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        applyCipFormData(response);
                                    }
                                });
                            }
                        });
                    }
                }

                @Override
                public void onMessage(String s) {
                    reportStatus(true, true, s == null ? "": s);
                }
            }).execute(rDat);
        }
        else {
            // The preload path sends an empty query through the same factory method and attaches
            // no tag.
            new CipSearchTask("Retrieving Cip(s)", new ResultCallback<DetailDataResponse>() {
                @Override
                public void onResult(DetailDataResponse response) {
                    if (handler != null && !isFinishingOrStopped()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        applyCipsDataResult(response);
                                    }
                                });
                            }
                        });
                    }
                }
                @Override
                public void onMessage(String s) {
                    reportStatus(true, true, s == null ? "": s);
                }
            }).execute(VosRequestFactory.getCipCodeRequest(this, ""));
        }
    }

    /**
     * Screens a response after handleServiceResponse has seen it, and tells the caller whether to
     * go on. Only a 401 returns false, and it also calls reset(). Every other outcome returns
     * true, so callers still test the response themselves. With isCheck true, only the 401 test
     * runs. With isCheck false, dialogs are shown as well: an expired app gets the end-session
     * dialog, 503 gets dialog 4, and other codes from 500 up get dialog 2.
     */
    private boolean evalResponse(BaseResponse res, boolean isCheck) {
        boolean validTask = true;

        handleServiceResponse(res);

        if (isCheck) {
            SessionManager.getInstance().log("DEV",
                    "evalResponse --- res:" + (res != null ? res.toString(): ""));

            if (res != null &&
                    res.getHttpResponse() != null &&
                    res.getHttpResponse().getResponseCode() == 401) {

                validTask = false;

                SessionManager.getInstance().log("DEV",
                        "evalResponse --- res:401");

                reset();
            }
        }
        else {
            SessionManager.getInstance().log("DEV",
                    "evalResponse --- res:" + (res != null ? res.toString(): ""));

            if (res != null && res.getHttpResponse() != null) {
                // An expired app shows the end-session dialog with the service's message and the
                // create_account_url string, and the status code is not examined further.
                if (res.getHttpResponse().isAppExpired()) {

                    showEndSessionDialog(res.getKsMessage(), SessionPrefs.getStringResource(this, ResourceIds.StringIds.create_account_url),
                            true, true);
                }
                else {
                    if (res.getHttpResponse().getResponseCode() == 401) {
                        validTask = false;

                        SessionManager.getInstance().log("DEV",
                                "evalResponse --- res:401");

                        reset();
                    }
                    else {
                        // 503 is tested before the wider 500 range so that it gets dialog 4
                        // instead of dialog 2.
                        if (res.getHttpResponse().getResponseCode() == 503) {
                            showErrorDialog(4);
                        }
                        else if (res.getHttpResponse().getResponseCode() >= 500) {
                            showErrorDialog(2);
                        }
                        else {
                            // Below 500, a non-blank general message decides the dialog even when
                            // the code is under 400. Text containing 'iointerrupted' or 'socket',
                            // in any case, gets dialog 4; any other text gets dialog 2. Example:
                            // code 200 with the message 'Socket closed' shows dialog 4 and still
                            // returns true. With no message, only codes from 400 up show dialog 2.
                            if (res != null &&
                                    res.getHttpResponse() != null &&
                                    res.getHttpResponse().getGeneralMessage() != null &&
                                    !"".equals(res.getHttpResponse().getGeneralMessage().trim())) {

                                if (res.getHttpResponse().getGeneralMessage().toLowerCase().contains("iointerrupted") ||
                                        res.getHttpResponse().getGeneralMessage().toLowerCase().contains("socket")) {

                                    showErrorDialog(4);
                                }
                                else {
                                    showErrorDialog(2);
                                }
                            }
                            else {
                                if (res.getHttpResponse().getResponseCode() >= 400) {
                                    showErrorDialog(2);
                                }
                            }
                        }
                    }
                }
            }
            else {
                //fall back for null response
                showErrorDialog(2);
            }
        }

        return validTask;
    }

    /**
     * Reply to the CIP preload from getCips with fromTag false. It only stores the CIP list on the
     * meta, creating the meta when absent and using an empty list for a null response or null
     * details. No fragment is opened.
     */
    private void applyCipsDataResult(DetailDataResponse response) {
        SessionManager.getInstance().log("DEV", "applyCipsDataResult --- START");

        finishStatus();

        if (!isFinishingOrStopped()) {
            if (evalResponse(response, true)) {

                if (SessionState.getInstance().getResumeMeta() == null) {
                    SessionState.getInstance().setResumeMeta(new ResumeMeta());
                }

                SessionState.getInstance().getResumeMeta()
                        .setCips((response != null && response.getDetails() != null ? response.getDetails() : new ArrayList<>()));
            }
        }
    }

    /**
     * Runs a template save: code 3 creates and continues in createTemplateResult, and code 4
     * updates and continues in updateTemplateResult. Other codes send nothing. Like the résumé
     * saves, these are queued on the task class's serial executor.
     */
    private void execTemplateResourceRequest(VosUserConnectionRequest rDat, int requestDetail, String messageToUser) {

        SessionManager.getInstance().log("DEV",
                "execTemplateResourceRequest --- CD:" + requestDetail + ", pre_daT:" +
                        (rDat != null ? rDat.toString(): ""));

        switch (requestDetail) {
            case 3:
                SessionManager.getInstance().log("DEV", "execTemplateResourceRequest --- TC");

                new ResumeRequestTask(SessionManager.getInstance().isSecureConnection(), messageToUser, new ResultCallback<ErrorResponse>() {
                    @Override
                    public void onResult(ErrorResponse response) {
                        if (handler != null && !isFinishingOrStopped()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            createTemplateResult(response);
                                        }
                                    });
                                }
                            });

                        }
                    }

                    @Override
                    public void onMessage(String s) {
                        reportStatus(true, true, s == null ? "": s);
                    }
                }).executeOnExecutor(ResumeRequestTask.SERIAL_EXECUTOR, rDat);

                break;

            case 4:
                SessionManager.getInstance().log("DEV", "execTemplateResourceRequest --- TU");

                new ResumeRequestTask(SessionManager.getInstance().isSecureConnection(), messageToUser, new ResultCallback<ErrorResponse>() {
                    @Override
                    public void onResult(ErrorResponse response) {
                        if (handler != null && !isFinishingOrStopped()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateTemplateResult(response);
                                        }
                                    });
                                }
                            });

                        }
                    }

                    @Override
                    public void onMessage(String s) {
                        reportStatus(true, true, s == null ? "": s);
                    }
                }).executeOnExecutor(ResumeRequestTask.SERIAL_EXECUTOR, rDat);

                break;
            default:
                break;
        }
    }

    /**
     * Reply to requestResumeHeaders. The full evalResponse screening runs, and the list is rebuilt
     * whenever it does not return false, even for a null reply; bindResumes then shows only the
     * new-résumé row.
     */
    private void resumeHeadersResult(ResumeHeadersResponse response) {
        SessionManager.getInstance().log("DEV", "resumeHeadersResult --- START");

        finishStatus();

        if (!isFinishingOrStopped()) {
            if (evalResponse(response, false)) {
                bindResumes(response);
            }
        }
    }

    /**
     * Reply to an edit save (code 2). Section 2 is tested before section 3. Both send the header
     * through onTemplateDataSync, which picks create or update from the header's template id
     * rather than from the section. With neither section set, the chain goes straight to the
     * parts.
     */
    private void resumeUpdateResult(ErrorResponse res) {
        SessionManager.getInstance().log("DEV", "resumeUpdateResult --- START");

        finishStatus();

        if (!isFinishingOrStopped()) {
            if (evalResponse(res, false)) {

                if (SessionState.getInstance().checkSection(2)) {
                    // continue to create template
                    SessionManager.getInstance().log("DEV", "resumeUpdateResult execResumeResourceRequest --- ope --- continue to create template");
                    onTemplateDataSync(SessionState.getInstance().getResumeHeader());
                }
                else if (SessionState.getInstance().checkSection(3)) {
                    // continue to edit template

                    SessionManager.getInstance().log("DEV", "resumeUpdateResult execResumeResourceRequest --- ope --- continue to edit template");
                    onTemplateDataSync(SessionState.getInstance().getResumeHeader());
                }
                else {
                    // continue to handle parts

                    SessionManager.getInstance().log("DEV", "resumeUpdateResult execResumeResourceRequest --- ope --- continue to handle parts");
                    processResumeParts();
                }
            }
        }
    }

    /**
     * Second step of loading a résumé. Custom templates whose status label contains 'not official'
     * or 'no oficial', in any case, are flagged unofficial before the list replaces the session
     * templates. The parts are fetched only if the request carries an Integer tag, which is used
     * as the résumé id. Without that tag, or with an empty template list, the load chain stops
     * here.
     */
    private void resumeTemplateRequestResult(TemplatesResponse response) {
        SessionManager.getInstance().log("DEV", "resumeTemplateRequestResult --- START");

        finishStatus();

        if (!isFinishingOrStopped()) {
            if (evalResponse(response, false)) {
                if (response != null &&
                        response.getTemplates() != null &&
                        response.getTemplates().size() > 0) {

                    for (ResumeTemplate template: response.getTemplates()) {
                        if (template != null) {
                            if (template.isCustom() &&
                                    template.getStatusLabel() != null &&
                                    (template.getStatusLabel().toLowerCase().contains("not official") ||
                                    template.getStatusLabel().toLowerCase().contains("no oficial"))) {
                                template.setUnofficial(true);
                            }
                        }
                    }

                    SessionState.getInstance().setTemplates(response.getTemplates());

                    if (response.getRequest() != null &&
                            response.getRequest().getTag() != null &&
                            (response.getRequest().getTag() instanceof Integer)) {

                        requestResumeParts(((Integer)response.getRequest().getTag()).intValue());
                    }
                }
            }
        }
    }

    /**
     * Fetches the leave reasons list, tagging the request with fromForm so the reply knows whether
     * a form is waiting. requestResumeHeaders preloads with false; case 5 of deliverDetailText
     * fetches with true, through expandDataSet, when the list is empty.
     */
    private void getReasons(boolean fromForm) {
        SessionManager.getInstance().log("DEV", "getReasons ---- START");

        VosUserConnectionRequest rDat = VosRequestFactory.getLeaveReasonsRequest(this);
        rDat.setTag(fromForm);

        SessionManager.getInstance().log("DEV", "getReasons --- rDat:" + rDat.toString());

        new LeaveReasonsTask("Retrieving Employment Rule(s)", new ResultCallback<DetailDataResponse>() {
            @Override
            public void onResult(DetailDataResponse response) {
                if (handler != null && !isFinishingOrStopped()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    applyReasonsResult(response);
                                }
                            });
                        }
                    });

                }
            }
            @Override
            public void onMessage(String s) {
                reportStatus(true, true, s == null ? "": s);
            }
        }).executeOnExecutor(LeaveReasonsTask.SERIAL_EXECUTOR, rDat);
    }

    /**
     * Stores the reasons on the meta, creating it when absent. A null response stores an empty
     * list, while a response with null details stores null. When the request tag is Boolean true
     * and getLeaveReasons then returns a non-empty list, field code 5 is reopened with empty key
     * and data, so the values of the first deliverDetailText call are not carried over.
     */
    private void applyReasonsResult(DetailDataResponse response) {
        SessionManager.getInstance().log("DEV", "applyReasonsResult --- START");

        finishStatus();

        if (!isFinishingOrStopped()) {
            if (evalResponse(response, true)) {
                if (SessionState.getInstance().getResumeMeta() == null) {
                    SessionState.getInstance().setResumeMeta(new ResumeMeta());
                }

                SessionState.getInstance().getResumeMeta()
                        .setReasons((response != null ? response.getDetails() : new ArrayList<>()));

                if (response != null &&
                        response.getRequest() != null &&
                        response.getRequest().getTag () != null &&
                        (response.getRequest().getTag() instanceof Boolean) && (Boolean) response.getRequest().getTag()) {

                    if (SessionState.getInstance().getResumeMeta() != null &&
                            SessionState.getInstance().getResumeMeta().getLeaveReasons() != null &&
                            SessionState.getInstance().getResumeMeta().getLeaveReasons().size() > 0) {

                        deliverDetailText(5, "", "");
                    }
                }
            }
        }
    }


    /**
     * Second step of creating a résumé: finds the id of the one just created among the refreshed
     * headers. The last header in list order whose id exceeds ResumeData's max id wins, which is
     * not always the largest. Example: max id 15 and headers 12, 18, 17 give 17. With no match
     * (data 0) the chain stops. With a match, the id goes into the status summary and the flow
     * continues as in resumeUpdateResult.
     */
    private void resumeListTask(ResumeHeadersResponse res) {
        SessionManager.getInstance().log("DEV", "resumeListTask --- START");

        finishStatus();

        if (!isFinishingOrStopped()) {

            if (evalResponse(res, true)) {
                if (res != null &&
                        res.getHeaders() != null &&
                        res.getHeaders().size() != 0) {

                    int lrid = 0;

                    if (SessionState.getInstance().getResumeData() != null) {
                        lrid = SessionState.getInstance().getResumeData().getMaxId();
                    }

                    SessionManager.getInstance().log("DEV",
                            "resumeListTask --- OPE --- resume created, find that id, lrid:" + lrid);

                    int data = 0;
                    for (FormAccess resource : res.getHeaders()) {
                        if (resource != null) {
                            if (resource.getId() > lrid) {
                                data = resource.getId();
                            }
                        }
                    }

                    SessionManager.getInstance().log("DEV", "resumeListTask --- data:" + data);

                    if (data > 0) {
                        SessionManager.getInstance().log("DEV", "resumeListTask --- OPE cont.");

                        SessionState.getInstance().getStatusSummary().setResumeId(data);
                        if (SessionState.getInstance().checkSection(2)) {
                            // continue to create template

                            SessionManager.getInstance().log("DEV", "resumeListTask --- OPE cont., create template");
                            onTemplateDataSync(SessionState.getInstance().getResumeHeader());
                        } else if (SessionState.getInstance().checkSection(3)) {
                            // continue to edit template

                            SessionManager.getInstance().log("DEV", "resumeListTask --- OPE cont., edit template");
                            onTemplateDataSync(SessionState.getInstance().getResumeHeader());
                        } else {
                            // continue to handle parts

                            SessionManager.getInstance().log("DEV", "resumeListTask --- OPE move onto parts");
                            processResumeParts();
                        }
                    }
                }
            }
        }
    }

    /**
     * Reply to the code 5 save that points the résumé at a newly created template; the parts
     * follow unless evalResponse returns false.
     */
    private void resumeReplaceTemplateResult(ErrorResponse res) {
        SessionManager.getInstance().log("DEV", "resumeReplaceTemplateResult --- START");

        finishStatus();

        if (!isFinishingOrStopped()) {
            if (evalResponse(res, false)) {
                SessionManager.getInstance().log("DEV", "resumeReplaceTemplateResult execResumeResourceRequest RTP --- ope --- continue to handle parts");
                processResumeParts();
            }
        }
    }

    /**
     * Reply to the CIP list search from deliverDetailIndex. The response goes straight to the
     * field form's onFilterResult, without evalResponse and without ending the status display.
     * When the field form is not present, the reply is dropped.
     */
    private void applyFormDataResult(DetailDataResponse response) {
        SessionManager.getInstance().log("DEV",
                "applyFormDataResult --- START");

        if (!isFinishingOrStopped() &&
                hasModule("ResumeFormFieldsFG")) {

            ((ResumeFieldFragment)getSupportFragmentManager()
                    .findFragmentByTag("ResumeFormFieldsFG"))
                    .onFilterResult(response);
        }
    }

    /**
     * First reply of template creation (code 3). It records the highest template id among the
     * templates loaded earlier, or 0 when there are none, so the second step can spot the new
     * template by a larger id. It then fetches the templates again through completeTemplate. A
     * status summary without a résumé id above 0 stops the chain after a log line.
     */
    private void createTemplateResult(ErrorResponse res) {

        SessionManager.getInstance().log("DEV", "createTemplateResult --- START");

        finishStatus();

        if (!isFinishingOrStopped()) {
            if (evalResponse(res, false)) {
                if (SessionState.getInstance().getStatusSummary() != null &&
                        SessionState.getInstance().getStatusSummary().getResumeId() > 0) {

                    // Example: session templates with ids 7, 40 and 12 store 40 as the max
                    // template id.
                    int temp = 0;
                    if (SessionState.getInstance().getTemplates() != null &&
                            SessionState.getInstance().getTemplates().size() > 0) {

                        for (ResumeTemplate data: SessionState.getInstance().getTemplates()) {
                            if (data != null) {
                                if (data.getTemplateId() > temp) {
                                    temp = data.getTemplateId();
                                }
                            }
                        }
                    }

                    if (SessionState.getInstance().getResumeData() != null) {
                        SessionState.getInstance().getResumeData().setMaxTemplateId(temp);
                    }

                    SessionManager.getInstance().log("DEV",
                            "createTemplateResult execTemplateResourceRequest TC ope --- continue to completely create template");

                    completeTemplate(SessionState.getInstance().getStatusSummary().getResumeId());
                }
                else {
                    SessionManager.getInstance().log("DEV",
                            "createTemplateResult execTemplateResourceRequest TC ope --- create template failed");
                }
            }
        }
    }

    /**
     * Reply to a template update (code 4); the parts follow unless evalResponse returns false.
     */
    private void updateTemplateResult(ErrorResponse res) {

        finishStatus();

        if (!isFinishingOrStopped()) {
            if (evalResponse(res, false)) {
                SessionManager.getInstance().log("DEV",
                        "execTemplateResourceRequest TU ope --- continue to update template");

                processResumeParts();
            }
        }
    }

    /**
     * Ends a save or delete chain. It closes the preview fragment if it is shown, then resets
     * through deliverDetailStatus(-1), which puts a new ResumeData in mode 0 and reloads the
     * header list. launchStr is only written to the log.
     */
    private void clearSession(String launchStr) {
        SessionManager.getInstance().log("DEV",
                "clearSession ---- START, launcher:" + (launchStr == null ? "": launchStr));

        isValueSet("ResumeRenderedFG");

        deliverDetailStatus(-1, "reset", -1);
    }

    /**
     * First step of loading a résumé for editing, or of starting a new one when resumeId is -1;
     * the reply goes to individualResumeResult. This is the ResumeTask imported from the common
     * tasks package.
     */
    private void requestIndividualResume(int resumeId) {
        SessionManager.getInstance().log("DEV", "onIndividualResumeRequest --- START n:" + resumeId);

        new ResumeTask("Retrieving Résumé(s)", false, new ResultCallback<ResumeResponse>() {
            @Override
            public void onResult(ResumeResponse response) {
                if (handler != null && !isFinishingOrStopped()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    individualResumeResult(response);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onMessage(String s) {
                reportStatus(true, true, s == null ? "": s);
            }
        }).execute(VosRequestFactory.getIndividualResumeRequest(this, resumeId));
    }

    /**
     * Reply to one part request; it drives the one-at-a-time part loop. Only a 401 stops it, so a
     * part that failed in any other way still counts. Each reply raises the active count by one.
     * When ResumeData reports all parts sent, the status display closes and clearSession runs
     * once, guarded by the data-sent flag. Otherwise the part after the current index goes out as
     * step index + 2, since steps count from 1. Example: with three parts, processResumeParts
     * sends index 0 as step 1, and the replies send index 1 as step 2 and index 2 as step 3.
     */
    private void applyProcessedPartsUpdate(ErrorResponse response) {
        SessionManager.getInstance().log("DEV", "applyProcessedPartsUpdate --- START");

        // finishStatus runs only in the all-sent branch below, so the status display stays up
        // between parts.
        if (!isFinishingOrStopped()) {
            if (evalResponse(response, true)) {
                if (SessionState.getInstance().getResumeData() != null) {
                    int data = SessionState.getInstance().getResumeData().getActiveCount();

                    SessionState.getInstance().getResumeData().setActiveCount(data + 1);

                    SessionManager.getInstance().log("DEV",
                            "applyProcessedPartsUpdate OPE processPartUpdate 10 --- active count:" +
                                    SessionState.getInstance().getResumeData().getActiveCount() + ", out of total task count:" +
                                    SessionState.getInstance().getResumeData().getTaskCount());

                    // isAllPartsSent is ResumeData's own test; this method only raises the active
                    // count before asking it.
                    if (SessionState.getInstance().getResumeData().isAllPartsSent()) {

                        // go to complete
                        finishStatus();

                        SessionManager.getInstance().log("DEV",
                                "applyProcessedPartsUpdate OPE processPartUpdate 10 --- DATA_SENT:" +
                                        true + ", SERIOUSLY, READY OR NOT:" +
                                        SessionState.getInstance().getResumeData().isDataSent());

                        // The data-sent flag lets the final clearSession run once, even if later
                        // replies also find all parts sent.
                        if (!SessionState.getInstance().getResumeData().isDataSent()) {
                            SessionState.getInstance().getResumeData().setDataSent(true);

                            SessionManager.getInstance().log("DEV",
                                    "applyProcessedPartsUpdate OPE processPartUpdate 10 --- MAYDAY MAYDAY MAYDAY ALL RESUME DATA SENT, ALL RESUME DATA SENT, ALL SENT.... ---- all tasks have been started and their payloads sent");

                            clearSession("ResumePartsAreSent");
                        }
                    } else { // collect next part or clear
                        SessionManager.getInstance().log("DEV", "applyProcessedPartsUpdate OPE processPartUpdate not done");

                        int idx = SessionState.getInstance().getResumeData().getIndex();

                        // When there is no next part but ResumeData has not reported all parts
                        // sent, the session is cleared anyway and the chain ends.
                        if (SessionState.getInstance().getResumeData().getParts() != null &&
                                SessionState.getInstance().getResumeData().getParts().size() > 0 &&
                                idx + 1 < SessionState.getInstance().getResumeData().getParts().size()) {
                            SessionManager.getInstance().log("DEV", "applyProcessedPartsUpdate OPE processPartUpdate next in list");

                            EditableRecord data2 = (EditableRecord) SessionState.getInstance().getResumeData().getParts().get(idx + 1);

                            int arg = idx + 2;

                            syncRecord(data2, arg);

                            // The index is advanced after the request is queued; the next reply
                            // reads it to pick the part after this one.
                            if (SessionState.getInstance().getResumeData() != null) {
                                SessionState.getInstance().getResumeData().setIndex(idx + 1);
                            }
                        } else {
                            SessionManager.getInstance().log("DEV", "applyProcessedPartsUpdate OPE processPartUpdate nothing left");

                            clearSession("ResumePartsAreSent");
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the templates for a résumé id. The reply goes to resumeTemplateRequestResult, which
     * continues to the parts only if the request carries an Integer tag.
     */
    private void requestResumeTemplates(int resumeId) {
        SessionManager.getInstance().log("DEV", "onRequestResumeTemplates --- START, DAT:" + resumeId);

        new ResumeTemplateTask("Retrieving Résumé Template(s)", new ResultCallback<TemplatesResponse>() {
            @Override
            public void onResult(TemplatesResponse response) {
                if (handler != null && !isFinishingOrStopped()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    resumeTemplateRequestResult(response);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onMessage(String s) {
                reportStatus(true, true, s == null ? "": s);
            }
        }).execute(VosRequestFactory.getResumeTemplateByIdRequest(this, resumeId));
    }

    /**
     * Reply to the delete request from deliverDetailModel; unless evalResponse returns false,
     * clearSession reloads the header list.
     */
    private void dismissDocumentResult(ErrorResponse response) {
        SessionManager.getInstance().log("DEV", "dismissDocumentAction --- START");

        finishStatus();

        if (!isFinishingOrStopped()) {
            if (evalResponse(response, false)) {
                // reset and show headers
                clearSession("RequestError12");
            }
        }
    }

    /**
     * Third step of loading a résumé: fetches its details (parts) for the id taken from the
     * template request's tag. The reply goes to resumePartsResult.
     */
    private void requestResumeParts(int resumeId) {
        SessionManager.getInstance().log("DEV", "onResumePartsRequest --- START");

        VosUserConnectionRequest rDat = VosRequestFactory.getResumeDetailsRequest(this, resumeId);

        new ResumeLoadTask("Retrieving Résumé details", false, new ResultCallback<DetailsResponse>() {
            @Override
            public void onResult(DetailsResponse response) {
                if (handler != null && !isFinishingOrStopped()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    resumePartsResult(response);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onMessage(String s) {
                reportStatus(true, true, s == null ? "": s);
            }
        }).execute(rDat);
    }

    /**
     * Second step of template creation: fetches the résumé's templates again on the serial
     * executor, so applyResumeTemplateResult can find the new one by comparing ids.
     */
    private void completeTemplate(int resumeId) {
        SessionManager.getInstance().log("DEV",
                "onResumeTemplatesRequest --- rid" + resumeId);

        new ResumeTemplateTask("Creating Template Part 2 / 2", new ResultCallback<TemplatesResponse>() {
            @Override
            public void onResult(TemplatesResponse response) {
                if (handler != null && !isFinishingOrStopped()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    applyResumeTemplateResult(response);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onMessage(String s) {
                reportStatus(true, true, s == null ? "": s);
            }
        }).executeOnExecutor(ResumeTemplateTask.SERIAL_EXECUTOR,
                VosRequestFactory.getResumeTemplateByIdRequest(this, resumeId));
    }

    /**
     * Loads the header list. It first starts the CIP and leave reasons preloads when the meta
     * lacks them; these run as separate tasks, and their replies only fill the meta. Both preloads
     * pass fromForm false, so neither opens a form. The fully qualified ResumeTask below is the
     * library's, whose callback yields a ResumeHeadersResponse, not the imported one used by
     * requestIndividualResume.
     */
    private void requestResumeHeaders() {
        SessionManager.getInstance().log("DEV", "onResumeHeaderRequest --- START");

        // retrieve data and populate if absent
        if (SessionState.getInstance().getResumeMeta() == null ||
                SessionState.getInstance().getResumeMeta().getPrimaryItems() == null ||
                SessionState.getInstance().getResumeMeta().getPrimaryItems().size() == 0) {

            expandDataSet(21, false);

        }

        // Each preload starts only when its list is null or empty, so a later visit with both
        // lists loaded fetches only the headers.
        if (SessionState.getInstance().getResumeMeta() == null ||
                SessionState.getInstance().getResumeMeta().getLeaveReasons() == null ||
                SessionState.getInstance().getResumeMeta().getLeaveReasons().size() == 0) {

            expandDataSet(5, false);
        }

        // render list of headers
        new com.dranetro.gsimobilewslib.tasks.ResumeTask("Retrieving Résumé(s)", new ResultCallback<ResumeHeadersResponse>() {
            @Override
            public void onResult(ResumeHeadersResponse response) {
                if (handler != null && !isFinishingOrStopped()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    resumeHeadersResult(response);
                                }
                            });
                        }
                    });
                }

            }

            @Override
            public void onMessage(String s) {
                reportStatus(true, true, s == null ? "": s);
            }
        }).execute(VosRequestFactory.getResumeListRequest(this, -1));
    }

    /**
     * Second step of creating a résumé: fetches the header list again with the library's
     * ResumeTask on its serial executor, so resumeListTask can pick out the new résumé's id.
     */
    private void fetchCreatedResume() {
        SessionManager.getInstance().log("DEV", "getCreatedResumeFromCollection --- RC_UID --- start");

        // obtain updated list of headers
        new com.dranetro.gsimobilewslib.tasks.ResumeTask("Creating Resume Step 2 / 2", new ResultCallback<ResumeHeadersResponse>() {
            @Override
            public void onResult(ResumeHeadersResponse response) {
                if (handler != null && !isFinishingOrStopped()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    resumeListTask(response);
                                }
                            });
                        }
                    });
                }

            }
            @Override
            public void onMessage(String s) {
                reportStatus(true, true, s == null ? "": s);
            }
        }).executeOnExecutor(com.dranetro.gsimobilewslib.tasks.ResumeTask.SERIAL_EXECUTOR,
                VosRequestFactory.getResumeListRequest(this, -1));
    }

    /**
     * Collects the parts to save from the session details and sends the first; the rest follow one
     * reply at a time through applyProcessedPartsUpdate. It runs only when ResumeData's task count
     * is above 0 and both the details and a status summary exist; otherwise the session is
     * cleared. Parts are collected in a fixed order, employment, education, certifications,
     * references, then contact, and that order sets the step numbers.
     */
    private void processResumeParts() {
        SessionManager.getInstance().log("DEV", "processResumeParts ---- START");

        // ResumeData must exist before this runs; the toggle callback and deliverDetailStatus(-1)
        // both create one.
        if (SessionState.getInstance().getResumeData().getTaskCount() > 0 &&
                SessionState.getInstance().getDetails() != null &&
                SessionState.getInstance().getStatusSummary() != null) {
            SessionManager.getInstance().log("DEV",
                    "processResumeParts --- P2S, session task count:" +
                            SessionState.getInstance().getResumeData().getTaskCount());

            // A résumé marked created in clearDetail sends every part. Otherwise a list part is
            // sent when its id is 0 or less, when it is flagged created, or when it has an id
            // above 0 and is flagged edited. An unedited part with an id above 0 is skipped.
            // Example: an education entry with id 31 and edited false is not sent.
            boolean adding = SessionState.getInstance().getStatusSummary().getCreated();
            ArrayList<AddressRecord> parts = new ArrayList<>();

            if (SessionState.getInstance().getDetails().getEmployments() != null &&
                    SessionState.getInstance().getDetails().getEmployments().size() > 0) {

                for (EmploymentHistory data : SessionState.getInstance().getDetails().getEmployments()) {
                    if (data != null) {
                        if (adding) {
                            parts.add(data);
                        } else {
                            if (data.getEmpHistoryId() <= 0 || data.getCreated()) {
                                parts.add(data);
                            } else {
                                if ((data.getEmpHistoryId() > 0)) {
                                    if (data.getEdited()) {
                                        parts.add(data);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (SessionState.getInstance().getDetails().getEducations() != null &&
                    SessionState.getInstance().getDetails().getEducations().size() > 0) {

                for (EducationHistory data : SessionState.getInstance().getDetails().getEducations()) {
                    if (data != null) {
                        if (adding) {
                            parts.add(data);
                        } else {
                            if (data.getEduHistId() <= 0 || data.getCreated()) {
                                parts.add(data);
                            } else {
                                if (data.getEduHistId() > 0 && data.getEdited()) {
                                    parts.add(data);
                                }
                            }
                        }
                    }
                }
            }

            if (SessionState.getInstance().getDetails().getCertifications() != null
                    && SessionState.getInstance().getDetails().getCertifications().size() > 0) {

                for (Certification data : SessionState.getInstance().getDetails().getCertifications()) {
                    if (data != null) {
                        if (adding) {
                            parts.add(data);
                        } else {
                            if (data.getCertId() <= 0 || data.getCreated()) {
                                parts.add(data);
                            } else {
                                if (data.getCertId() > 0 && data.getEdited()) {
                                    parts.add(data);
                                }
                            }
                        }
                    }
                }
            }

            if (SessionState.getInstance().getDetails().getReferences() != null
                    && SessionState.getInstance().getDetails().getReferences().size() > 0) {

                for (Reference data : SessionState.getInstance().getDetails().getReferences()) {
                    if (adding) {
                        parts.add(data);
                    } else {
                        if (data.getRefId() <= 0 || data.getCreated()) {
                            parts.add(data);
                        } else {
                            if (data.getRefId() > 0 && data.getEdited()) {
                                parts.add(data);
                            }
                        }
                    }
                }
            }

            // Contact has no id test: it is sent for a created résumé, or when it is flagged
            // edited.
            if (SessionState.getInstance().getDetails().getContact() != null) {
                if (adding) {
                    parts.add(SessionState.getInstance().getDetails().getContact());
                } else {
                    if (SessionState.getInstance().getDetails().getContact().getEdited()) {
                        parts.add(SessionState.getInstance().getDetails().getContact());
                    }
                }
            }

            if (parts.size() > 0) {
                SessionManager.getInstance().log("DEV",
                        "processResumeParts ---- parts to send SZ:" +
                                parts.size() + ", session task count:" +
                                (SessionState.getInstance().getResumeData() != null ? SessionState.getInstance().getResumeData().getTaskCount() : ""));

                // The task count is overwritten with the number of parts actually collected, and
                // the active count and index restart at 0, so the ResumeData counters describe
                // this batch only.
                if (SessionState.getInstance().getResumeData() != null) {

                    SessionState.getInstance().getResumeData().setActiveCount(0);
                    SessionState.getInstance().getResumeData().setTaskCount(parts.size());
                    SessionState.getInstance().getResumeData().setParts(parts);
                    SessionState.getInstance().getResumeData().setIndex(0);

                    int arg = 1;

                    // send the first part, the rest follow one by one
                    syncRecord(parts.get(0), arg);
                }
            } else {
                // No part qualified, for example an edited résumé whose parts were left unchanged,
                // so the session is cleared without any part request.
                SessionManager.getInstance().log("DEV", "processResumeParts ---- CLR");
                clearSession("NoResumePartsToSend");
            }
        } else {
            // With a task count of 0, or without details or a summary, nothing is collected and
            // the list is reloaded.
            clearSession("NoResumePartTasksToPerform");
        }
    }

    /**
     * Asks before leaving the builder. The dialog is built once and kept in stopDialog; later
     * calls show it again only when it is not already showing. OK resets the shared session state
     * and finishes. Reload runs clearSession, which resets ResumeData and fetches the header list
     * again while staying on this screen.
     */
    private void confirmSessionEnd() {
        if (!isFinishingOrStopped()) {
            if (stopDialog == null) {
                AlertPresetBuilder builder = new AlertPresetBuilder(this,
                        24);

                builder.setNegativeButton(
                        SessionPrefs.getStringResource(this, ResourceIds.StringIds.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SessionState.getInstance().reset();
                                dialog.dismiss();
                                finish();
                            }
                        });

                builder.setNeutralButton(
                        SessionPrefs.getStringResource(this, ResourceIds.StringIds.reload),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearSession("sessionEndingAlertDialog");
                                dialog.dismiss();
                            }
                        });

                stopDialog = builder.show();
            }
            else if (!stopDialog.isShowing()) {
                stopDialog.show();
            }
        }
    }

    /**
     * Opens the fragment for a module code in the shared container, each under a fixed tag. The
     * codes are 0 preview, 1 nodes list, 2 template list, 3 node parts, 4 form info, 5 data
     * selection, 6 form fields, 7 date, 8 name entry, 9 HTML text, 10 heading edit and 11 number
     * input. The bundle, when given, becomes the fragment's arguments. A module already present is
     * not added twice, and most codes then return at once. Unknown codes do nothing.
     */
    @Override
    public void deliverBundle(int dialogType, Bundle data) {
        SessionManager.getInstance().log("DEV", "addModule --- START --- w:" + dialogType);

        switch (dialogType) {
            case 0:
                SessionManager.getInstance().log("DEV", "addModule --- START --- RESUME_RENDERED");

                // showMessage receives '|' plus the tag before the fragment is added; isValueSet
                // sends the same text when it dismisses one.
                if (!hasModule("ResumeRenderedFG")) {
                    showMessage(true, "|ResumeRenderedFG");

                    ResumePreviewFragment fragment = new ResumePreviewFragment();

                    if (data != null) {
                        fragment.setArguments(data);
                    }

                    // The tag given here is the one that hasModule checks and findFragmentByTag
                    // lookups use throughout this class.
                    addFragment(ResourceIds.Id.relFragmentContainer, fragment, "ResumeRenderedFG", true);
                    break;
                }
                // break reaches the closing log line; a module that is already present returns
                // early without it.
                return;
            case 1:
                SessionManager.getInstance().log("DEV", "addModule --- START --- RESUME_NODES_LIST");

                if (!hasModule("ResumeNodesListFG")) {
                    showMessage(true, "|ResumeNodesListFG");

                    ResumeNodesListFragment fragment = new ResumeNodesListFragment();

                    if (data != null) {
                        fragment.setArguments(data);
                    }

                    addFragment(ResourceIds.Id.relFragmentContainer, fragment, "ResumeNodesListFG", true);
                    break;
                }
                return;
            case 2:
                SessionManager.getInstance().log("DEV", "addModule --- START --- RESUME_TEMPLATE_LIST");

                if (!hasModule("ResumeTemplateListFG")) {
                    showMessage(true, "|ResumeTemplateListFG");

                    ResumeCustomTemplateFragment fragment = new ResumeCustomTemplateFragment();

                    if (data != null) {
                        fragment.setArguments(data);
                    }

                    addFragment(ResourceIds.Id.relFragmentContainer, fragment, "ResumeTemplateListFG", true);
                    break;
                }
                return;
            case 3:
                SessionManager.getInstance().log("DEV", "addModule --- START --- RESUME_NODE_PARTS");
                // Node parts behaves differently: the message is sent even when the fragment is
                // present, and a present fragment rebinds its filter adapter instead of returning.
                // Asking for module 3 again therefore refreshes it.
                showMessage(true, "|ResumeNodePartsFG");

                if (!hasModule("ResumeNodePartsFG")) {
                    ResumeNodePartsFragment fragment = new ResumeNodePartsFragment();

                    if (data != null) {
                        fragment.setArguments(data);
                    }

                    addFragment(ResourceIds.Id.relFragmentContainer, fragment, "ResumeNodePartsFG", true);
                }
                else {
                    ((ResumeNodePartsFragment)
                            getSupportFragmentManager().findFragmentByTag("ResumeNodePartsFG")).bindFilterAdapter();
                }

                break;
            case 4:
                SessionManager.getInstance().log("DEV", "addModule --- START --- RESUME_FORM_INFO");

                if (!hasModule("ResumeFormInfoFG")) {
                    showMessage(true, "|ResumeFormInfoFG");

                    ResumeFormFragment fragment = new ResumeFormFragment();

                    if (data != null) {
                        fragment.setArguments(data);
                    }

                    addFragment(ResourceIds.Id.relFragmentContainer, fragment, "ResumeFormInfoFG", true);
                    break;
                }
                return;
            case 5:
                SessionManager.getInstance().log("DEV", "addModule --- START --- RESUME_DATA_SELECTION");

                if (!hasModule("ResumeDataSelectionFG")) {
                    showMessage(true, "|ResumeDataSelectionFG");

                    DataSelectionFragment fragment = new DataSelectionFragment();

                    if (data != null) {
                        fragment.setArguments(data);
                    }

                    addFragment(ResourceIds.Id.relFragmentContainer, fragment, "ResumeDataSelectionFG", true);
                    break;
                }
                return;
            case 6:
                SessionManager.getInstance().log("DEV", "addModule --- START --- RESUME_FIELD_FORM");

                if (!hasModule("ResumeFormFieldsFG")) {
                    showMessage(true, "|ResumeFormFieldsFG");

                    ResumeFieldFragment fragment = new ResumeFieldFragment();

                    if (data != null) {
                        fragment.setArguments(data);
                    }

                    addFragment(ResourceIds.Id.relFragmentContainer, fragment, "ResumeFormFieldsFG", true);
                    break;
                }
                return;
            case 7:
                SessionManager.getInstance().log("DEV", "addModule --- START --- RESUME_DATE_FORM");

                if (!hasModule("ResumeFormDateFG")) {
                    showMessage(true, "|ResumeFormDateFG");

                    DatePickerFragment fragment = new DatePickerFragment();

                    if (data != null) {
                        fragment.setArguments(data);
                    }

                    addFragment(ResourceIds.Id.relFragmentContainer, fragment, "ResumeFormDateFG", true);
                    break;
                }
                return;
            case 8:
                SessionManager.getInstance().log("DEV", "addModule --- START --- RESUME_NAME_FORM");

                if (!hasModule("ResumeNameEntryFG")) {
                    showMessage(true, "|ResumeNameEntryFG");

                    ResumeNameEntryFragment fragment = new ResumeNameEntryFragment();

                    if (data != null) {
                        fragment.setArguments(data);
                    }

                    addFragment(ResourceIds.Id.relFragmentContainer, fragment, "ResumeNameEntryFG", true);
                    break;
                }
                return;
            case 9:
                SessionManager.getInstance().log("DEV", "addModule --- START --- RESUME_HTML_FORM");

                if (!hasModule("ResumeFormHtmlFG")) {
                    showMessage(true, "|ResumeFormHtmlFG");

                    ResumeTextFragment fragment = new ResumeTextFragment();

                    if (data != null) {
                        fragment.setArguments(data);
                    }

                    addFragment(ResourceIds.Id.relFragmentContainer, fragment, "ResumeFormHtmlFG", true);
                    break;
                }
                return;
            case 10:
                SessionManager.getInstance().log("DEV", "addModule --- START --- RESUME_NODE_CONTROLS");

                if (!hasModule("ResumeNodesEditFG")) {
                    showMessage(true, "|ResumeNodesEditFG");

                    ResumeHeadingEditFragment fragment = new ResumeHeadingEditFragment();

                    if (data != null) {
                        fragment.setArguments(data);
                    }

                    addFragment(ResourceIds.Id.relFragmentContainer, fragment, "ResumeNodesEditFG", true);
                    break;
                }
                return;
            case 11:
                SessionManager.getInstance().log("DEV", "addModule --- START --- RESUME_NUMBER_ENTRY");

                if (!hasModule("ResumeNumInputFG")) {
                    showMessage(true, "|ResumeNumInputFG");

                    NumberInputFragment fragment = new NumberInputFragment();

                    if (data != null) {
                        fragment.setArguments(data);
                    }

                    addFragment(ResourceIds.Id.relFragmentContainer, fragment, "ResumeNumInputFG", true);
                    break;
                }
                return;
            default:
                break;
        }

        SessionManager.getInstance().log("DEV", "addModule --- END");
    }

    /**
     * Opens the form (module 4) to edit one record of a list section. The section is chosen by a
     * marker in the lowercased key or by node code, tested in this order: '_cert>' or 30 gives
     * mode 3 with certificateId, '_edu>' or 50 mode 5 with eduHistoryId, '_emp>' or 60 mode 6 with
     * employmentHistoryId, '_ref>' or 100 mode 10 with referenceId. recId fills the id. A blank
     * key, or one matching nothing, opens nothing. Example: key 'X_EDU>' with code 0 gives mode 5.
     */
    @Override
    public void deliverDetailCode(int nodeCode, String key, int recId) {
        SessionManager.getInstance().log("DEV", "onResumeCreateActionSelected - START -- nodeCode:" + nodeCode +
                ",key:" + (key != null ? key: "") + ", id:" + recId);

        if (key != null && !"".equals(key.trim())) {
            int headerHeight = getCoreHeaderHeight();

            Bundle bundle = new Bundle();
            bundle.putString("section_key", key);
            bundle.putInt("header_height", headerHeight);

            if (key.toLowerCase().contains("_cert>") || nodeCode == 30) {
                // certificate edit
                bundle.putInt("resumeSectionMode", 3);
                bundle.putInt("certificateId", recId);

                deliverBundle(4, bundle);
            } else {
                if (key.toLowerCase().contains("_edu>") || nodeCode == 50) {
                    // education edit
                    bundle.putInt("resumeSectionMode", 5);
                    bundle.putInt("eduHistoryId", recId);

                    deliverBundle(4, bundle);
                } else {
                    if (key.toLowerCase().contains("_emp>") || nodeCode == 60) {
                        // employment edit
                        bundle.putInt("resumeSectionMode", 6);
                        bundle.putInt("employmentHistoryId", recId);

                        deliverBundle(4, bundle);
                    } else {
                        if (key.toLowerCase().contains("_ref>") || nodeCode == 100) {
                            // references edit
                            bundle.putInt("resumeSectionMode", 10);
                            bundle.putInt("referenceId", recId);

                            deliverBundle(4, bundle);
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes a value picked in a child fragment back to the fragment that asked for it, chosen by
     * field code. Codes for plain fields, duties, location data and date data all go to the form
     * info fragment, and are dropped when it is not present. Location and date values are also
     * dropped when data is not of the expected type. Codes 7, 8 and 18 manage the node and
     * template lists.
     */
    @Override
    public void deliverDetailObject(int fieldCode, String strTag, Object data) {

        SessionManager.getInstance().log("DEV", "onUpdateSessionData --- cd:" + fieldCode +
                ", so:" + (strTag != null ? strTag : "") + ", data:" + (data != null ? data.toString() : ""));

        switch (fieldCode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 17:
            case 21:
            case 29:
                if (hasModule("ResumeFormInfoFG")) {
                    SessionManager.getInstance().log("DEV", "onUpdateSessionData ---has FIELD DATA");
                    ((ResumeFormFragment) getSupportFragmentManager().findFragmentByTag("ResumeFormInfoFG"))
                            .setFieldData(fieldCode, data);
                }
                break;
            // Code 7 reloads the template list, or opens it through deliverNamedIndex with an
            // empty tag, which dismisses nothing.
            case 7:
                if (hasModule("ResumeTemplateListFG")) {
                    ((ResumeCustomTemplateFragment)getSupportFragmentManager()
                            .findFragmentByTag("ResumeTemplateListFG")).reloadNodes();
                }
                else {
                    deliverNamedIndex("", 2);
                }
                break;

            // Code 8 refreshes the nodes list and then closes the heading editor; nothing happens
            // when the list is not shown.
            case 8:
                if (hasModule("ResumeNodesListFG")) {
                    ((ResumeNodesListFragment)getSupportFragmentManager()
                            .findFragmentByTag("ResumeNodesListFG")).refreshNodes();

                    isValueSet("ResumeNodesEditFG");
                }
                break;

            case 10:
            case 11:
            case 12:
            case 13:
            case 20:

                if (hasModule("ResumeFormInfoFG")) {
                    SessionManager.getInstance().log("DEV", "onUpdateSessionData --- has Location DATA");

                    if (data != null && (data instanceof LocationData)) {
                        ((ResumeFormFragment) getSupportFragmentManager().findFragmentByTag("ResumeFormInfoFG"))
                                .setLocationFieldData(fieldCode, (LocationData) data);
                    }
                }
                break;

            // Code 18 adds a submitted ResumeNode to ResumeData, refreshes the nodes list through
            // code 8, and then reloads or opens the template list through code 7. Without
            // ResumeData the node is not stored, but code 7 still runs. Data that is not a
            // ResumeNode does nothing beyond the submit message.
            case 18:
                showMessage(true, "|submit");

                if (data != null && (data instanceof ResumeNode)) {
                    if (SessionState.getInstance().getResumeData() != null) {
                        SessionState.getInstance().getResumeData().addNode((ResumeNode) data);
                        deliverDetailObject(8, "ResumeNodesListFG", null);
                    }
                    deliverDetailObject(7, "ResumeNodesListFG", null);
                }
                break;

            case 19:
                if (hasModule("ResumeFormInfoFG")) {
                    SessionManager.getInstance().log("DEV", "onUpdateSessionData --- has duties");
                    ((ResumeFormFragment) getSupportFragmentManager().findFragmentByTag("ResumeFormInfoFG"))
                            .setFieldData(fieldCode, data);
                }
                break;

            case 24:
            case 25:
            case 26:
            case 27:
            case 28:

                if (hasModule("ResumeFormInfoFG")) {
                    SessionManager.getInstance().log("DEV", "onUpdateSessionData --- has DATE DATA");

                    if (data != null && (data instanceof DetailTimeData)) {
                        ((ResumeFormFragment) getSupportFragmentManager().findFragmentByTag("ResumeFormInfoFG"))
                                .setDateFieldData(fieldCode, (DetailTimeData) data);
                    }
                }
                break;

            default:
                break;
        }
        SessionManager.getInstance().log("DEV",
                "onUpdateSessionData --- END");
    }

    /**
     * Opens the input fragment for a field code, each with header_height in its bundle. Plain
     * fields 0 to 4 and 6 open the field form. Location codes 10, 11, 13 and 20, and code 16, open
     * data selection; 19 opens the HTML text form, 24 to 28 the date picker, and 29 the number
     * input. Codes 5 and 21 need lists from the service and fetch them when absent.
     */
    @Override
    public void deliverDetailText(int fieldCode, String strTag, String data) {

        SessionManager.getInstance().log("DEV", "onUpdateSessionForm --- START c:" +
                fieldCode + ", sk:" + (strTag != null ? strTag : "") + ", sdat:" + (data != null ? data : ""));

        Bundle bundle = new Bundle();

        bundle.putInt("header_height", getCoreHeaderHeight());

        switch (fieldCode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
                // data_selection_code and field_type carry the same code.
                bundle.putInt("data_selection_code", fieldCode);
                bundle.putInt("field_type", fieldCode);
                bundle.putString("field_key", strTag);
                bundle.putString("field_data", data);

                deliverBundle(6, bundle);
                break;

            // Leave reasons (code 5) open the field form only when the meta already holds them.
            // Otherwise they are fetched with fromForm true, and applyReasonsResult calls back
            // here with code 5.
            case 5:
                if (SessionState.getInstance().getResumeMeta() != null &&
                        SessionState.getInstance().getResumeMeta().getLeaveReasons() != null &&
                        SessionState.getInstance().getResumeMeta().getLeaveReasons().size() > 0) {

                    bundle.putInt("data_selection_code", fieldCode);
                    bundle.putInt("field_type", fieldCode);
                    bundle.putString("field_key", strTag);
                    bundle.putString("field_data", data);

                    deliverBundle(6, bundle);
                } else {
                    // fetch reasons
                    expandDataSet(fieldCode, true);
                }

                break;

            case 10:
            case 11:
            case 13:
            case 20:

                bundle.putInt("data_selection_code", fieldCode);
                // A null key falls back to the app_default_state string. A null value falls back
                // to the key, or to that string when the key is null too. Example: key null and
                // data null put the default string in both entries.
                bundle.putString("data_selection_key", strTag != null ? strTag : SessionPrefs.getStringResource(this,
                        ResourceIds.StringIds.app_default_state));
                bundle.putString("data_value", (data == null ? (strTag != null ? strTag : SessionPrefs.getStringResource(this,
                        ResourceIds.StringIds.app_default_state)) : data));
                deliverBundle(5, bundle);
                break;

            // Code 16 passes key and value through as given, nulls included.
            case 16:
                bundle.putInt("data_selection_code", fieldCode);
                bundle.putString("data_selection_key", strTag);
                bundle.putString("data_value", data);

                deliverBundle(5, bundle);
                break;

            // The duties text arrives in strTag, not in data, and goes into the bundle as
            // job_duties.
            case 19:
                // launch input form
                bundle.putInt("data_selection_code", fieldCode);
                bundle.putInt("resumeSectionMode", 19);
                bundle.putString("job_duties", strTag);

                deliverBundle(9, bundle);
                break;

            // CIP codes (21) open the field form once the meta has primary items. Otherwise a
            // non-blank value starts a tagged lookup whose reply, applyCipFormData, calls back
            // with code 21. A blank value does nothing.
            case 21:
                if (SessionState.getInstance().getResumeMeta() != null &&
                        SessionState.getInstance().getResumeMeta().getPrimaryItems() != null &&
                        SessionState.getInstance().getResumeMeta().getPrimaryItems().size() > 0) {

                    // show form
                    bundle.putInt("data_selection_code", fieldCode);
                    bundle.putInt("field_type", fieldCode);
                    bundle.putString("field_key", strTag);
                    bundle.putString("field_data", data);

                    deliverBundle(6, bundle);
                } else {
                    if (StringUtils.isNotBlank(data)) {
                        getCips(strTag, data.trim(), true);
                    }
                }
                break;

            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
                bundle.putInt("data_selection_code", fieldCode);
                bundle.putString("date_type", strTag);
                bundle.putString("date_data", data);

                deliverBundle(7, bundle);
                break;

            // Code 29 opens the number input with the key only; data is not passed on.
            case 29:

                bundle.putInt("field_type", fieldCode);
                bundle.putString("field_key", strTag);

                deliverBundle(11, bundle);

                break;
            default:
                break;
        }

        SessionManager.getInstance().log("DEV",
                "onUpdateSessionForm --- END");
    }

    /**
     * Starts the fetch for a list a field needs. Code 5 fetches leave reasons and passes fromForm
     * on; code 21 fetches the full CIP list with an empty query, and fromForm is not used. Other
     * codes do nothing.
     */
    public void expandDataSet(int fieldCode, boolean fromForm) {
        SessionManager.getInstance().log("DEV",
                "expandDataSet ---- START");

        switch (fieldCode) {
            case 5:
                getReasons(fromForm);
                break;

            case 21:
                getCips("", "", false);
                break;

            default:
                break;
        }
    }

    /**
     * Deletes a résumé when a fragment asks for it. Only a Resume is handled. With an id above 0,
     * a delete request tagged 'delete' goes out, and dismissDocumentResult resets the screen. With
     * an id of 0 or less, no request is sent and the session is cleared at once. Any other record,
     * or null, is ignored.
     */
    @Override
    public void deliverDetailModel(EditableRecord data) {
        SessionManager.getInstance().log("DEV", "onDismissDocument ---- START");

        if (data != null && (data instanceof Resume)) {
            Resume item = (Resume)data;
            if (item.getResumeId()> 0) {
                VosUserConnectionRequest rDat = VosRequestFactory.getResumeDeleteRequest(this, item.getResumeId());
                rDat.setDebugData("delete");
                rDat.setTag("delete");

                new ResumeRequestTask(SessionManager.getInstance().isSecureConnection(), "Deleting document", new ResultCallback<ErrorResponse>() {
                    @Override
                    public void onResult(ErrorResponse response) {
                        if (handler != null && !isFinishingOrStopped()) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissDocumentResult(response);
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onMessage(String s) {
                        reportStatus(true, true, s == null ? "": s);
                    }
                }).executeOnExecutor(ResumeRequestTask.SERIAL_EXECUTOR, rDat);
            }
            else {
                clearSession("onDismissDocument, invalid or non-committed resume");
            }
        }
    }

    /**
     * Sends one resume part as a create or an update request. The step number is passed to the
     * request factory and shown in the status text. A null record, or a record of any other type,
     * sends nothing.
     */
    public void syncRecord(EditableRecord data, int step) {
        //check if it's a create or update

        SessionManager.getInstance().log("DEV",
                "onDataSync ---- START");

        // Each list type first settles create versus update. A part flagged created gets id 0. A
        // part not flagged whose id is above 1000000000 or below 0 becomes a created part with id
        // 0 and edited cleared. The update flag is then id above 0 and not created. Example: a
        // certificate with id 2000000000 and created false becomes id 0, created true, and is sent
        // as a create with the ma_create label.
        if (data != null) {

            boolean value = false;

            if (data instanceof Certification) {
                SessionManager.getInstance().log("DEV",
                        "onDataSync ---- cert");

                Certification cert = (Certification) data;

                if (cert.getCreated()) {
                    cert.setCertId(0);
                }
                else if (cert.getCertId() > 1000000000 || cert.getCertId() < 0) {
                    cert.setCertId(0);
                    cert.setCreated(true);
                    cert.setEdited(false);
                }

                // value is the update flag the request factory receives; after the adjustments
                // above, a created certificate always has id 0, so value is false.
                value = cert.getCertId() > 0 && !cert.getCreated();

                // The status text is the edit or create string resource, then the part name and
                // step. Example: an update at step 2 shows the resume_edit_part text followed by '
                // Certificate (Step 2)'.
                processPartUpdate(VosRequestFactory.getResumeCertificateRequest(this,
                        SessionState.getInstance().getStatusCount(),
                        value, step, ResumeJsonWriter.certificateToJson(cert)),
                        (value ? SessionPrefs.getStringResource(this, ResourceIds.StringIds.resume_edit_part) : SessionPrefs.getStringResource(this, ResourceIds.StringIds.ma_create)) +
                                " Certificate (Step " + step + ")");

            }
            else {

                if (data instanceof EducationHistory) {
                    SessionManager.getInstance().log("DEV",
                            "onDataSync ---- edu");

                    EducationHistory hist = (EducationHistory) data;

                    if (hist.getCreated()) {
                        hist.setEduHistId(0);
                    }
                    else if (hist.getEduHistId() > 1000000000 || hist.getEduHistId() < 0) {
                        hist.setEduHistId(0);
                        hist.setCreated(true);
                        hist.setEdited(false);
                    }

                    value = hist.getEduHistId() > 0 && !hist.getCreated();

                    // Education and employment take their date format from the header's setting as
                    // a string, or '0' when there is no header.
                    hist.setDateFormat(
                            String.valueOf(SessionState.getInstance().getResumeHeader() != null ?
                                    SessionState.getInstance().getResumeHeader().getEduHistoryDateFormat() : 0));

                    processPartUpdate(VosRequestFactory.getResumeEducationRequest(this,
                            SessionState.getInstance().getStatusCount(),
                            value, step, ResumeJsonWriter.educationHistoryToJson(hist)),
                            (value ? SessionPrefs.getStringResource(this, ResourceIds.StringIds.resume_edit_part) : SessionPrefs.getStringResource(this, ResourceIds.StringIds.ma_create)) +
                                    " Education History (Step " + step + ")");

                }
                else {
                    if (data instanceof EmploymentHistory) {
                        SessionManager.getInstance().log("DEV",
                                "onDataSync ---- emp");

                        EmploymentHistory hist = (EmploymentHistory) data;
                        if (hist.getCreated()) {
                            hist.setEmpHistoryId(0);
                        }
                        else if (hist.getEmpHistoryId() > 1000000000 || hist.getEmpHistoryId() < 0) {
                            hist.setEmpHistoryId(0);
                            hist.setCreated(true);
                            hist.setEdited(false);
                        }

                        value = hist.getEmpHistoryId() > 0 && !hist.getCreated();

                        hist.setDateFormat(
                                String.valueOf(SessionState.getInstance().getResumeHeader() != null ?
                                        SessionState.getInstance().getResumeHeader().getEmpHistoryDateFormat() : 0));

                        // Only a new employment entry gets a language: 'S' when the device is set
                        // to Spanish, 'E' otherwise. An update leaves the language field as it is.
                        if (!value) {
                            hist.setLanguage(DeviceUtils.isSpanishLanguage() ? "S" : "E");
                        }

                        processPartUpdate(VosRequestFactory.getResumeEmployerHistoryRequest(this,
                                SessionState.getInstance().getStatusCount(),
                                value, step, ResumeJsonWriter.employmentHistoryToJson(hist)),
                                (value ? SessionPrefs.getStringResource(this, ResourceIds.StringIds.resume_edit_part) : SessionPrefs.getStringResource(this, ResourceIds.StringIds.ma_create)) +
                                        " Employment History (Step " + step + ")");
                    }
                    else {
                        if (data instanceof Reference) {
                            SessionManager.getInstance().log("DEV",
                                    "onDataSync ---- ref");

                            Reference ref = (Reference) data;

                            if (ref.getCreated()) {
                                ref.setRefId(0);
                            }
                            else if (ref.getRefId() > 1000000000 || ref.getRefId() < 0) {
                                ref.setRefId(0);
                                ref.setCreated(true);
                                ref.setEdited(false);
                            }

                            value = ref.getRefId() > 0 && !ref.getCreated();

                            processPartUpdate(VosRequestFactory.getResumeReferenceRequest(this,
                                    SessionState.getInstance().getStatusCount(),
                                    value, step, ResumeJsonWriter.referenceToJson(ref)),
                                    (value ? SessionPrefs.getStringResource(this, ResourceIds.StringIds.resume_edit_part) : SessionPrefs.getStringResource(this, ResourceIds.StringIds.ma_create)) +
                                            " Reference (Step " + step + ")");
                        }
                        else if (data instanceof Contact) {
                            // Contact has no create path here: its request takes no update flag,
                            // and the status text always uses the edit label.
                            SessionManager.getInstance().log("DEV",
                                    "onDataSync ---- resume contact info");

                            Contact contact = (Contact)data;

                            processPartUpdate(VosRequestFactory.getResumeContactRequest(this,
                                            step, ResumeJsonWriter.contactToJson(contact)),
                                    SessionPrefs.getStringResource(this, ResourceIds.StringIds.resume_edit_part) + " Contact Information (Step " + step + ")"
                            );
                        }
                    }
                }
            }

        }
    }

    /**
     * Switches from one module to another with a bundle that holds only header_height.
     * deliverDetailCode and deliverDetailPair call deliverBundle directly because they add more
     * keys.
     */
    @Override
    public void deliverNamedIndex(String strTag, int module)
    {
        SessionManager.getInstance().log("DEV",
                "navigateToModule -- strTag:" + (strTag != null ? strTag: "") +", mc:" + module);

        // The named fragment is removed before the given module opens. A blank or absent tag
        // leaves the stack unchanged.
        isValueSet(strTag);

        int headerHeight = getCoreHeaderHeight();
        Bundle bundle = new Bundle();
        bundle.putInt("header_height", headerHeight);

        deliverBundle(module, bundle);

        SessionManager.getInstance().log("DEV",
                "navigateToModule --- END");
    }

    /**
     * Opens the editor for a whole résumé section. The lowercased key or node code is matched in
     * this order: 'abilit'/1, 'additional'/2, 'certification'/3, 'contact'/4, 'education'/5,
     * 'employment'/6, 'free'/7, 'honors'/8, 'objective'/9, 'references'/10, and the first match
     * wins. Text sections open the HTML form (module 9) with html_type. Record lists open node
     * parts (module 3) with recId. Contact opens the form with contactId 0.
     */
    @Override
    public void deliverDetailPair(int nodeCode, String key, int recId) {
        SessionManager.getInstance().log("DEV",
                "onResumeEditActionSelected - START -- nodeCode:" + nodeCode +
                        ",key:" +
                        (key != null ? key : "") + ", id:" + recId);

        if (key != null && !"".equals(key.trim())) {
            int headerHeight = getCoreHeaderHeight();

            Bundle bundle = new Bundle();
            bundle.putInt("header_height", headerHeight);
            bundle.putString("section_key", key);

            // Each branch tests both the key substring and the node code, so an earlier section's
            // code wins over a key naming a later section. Example: key 'Employment' with node
            // code 1 opens abilities, and a key 'Additional Certifications' is handled as
            // additional details.
            if (key.toLowerCase().contains("abilit") || nodeCode == 1) {
                // details edit

                bundle.putInt("resumeSectionMode", 1);
                bundle.putString("html_type", key);

                deliverBundle(9, bundle);
            } else {
                // Additional details open in the form info fragment as mode 13 only when the
                // header's résumé uses a federal template and the formatter finds notes in the
                // summary's notes text (empty without a summary). Otherwise mode 2 opens the HTML
                // form.
                if (key.toLowerCase().contains("additional") || nodeCode == 2) {
                    // launch additional details
                    bundle.putString("html_type", key);
                    ResumeHtmlFormatter format = new ResumeHtmlFormatter(SessionState.getInstance().getResumeHeader());
                    String html = SessionState.getInstance().getStatusSummary() != null ? SessionState.getInstance().getStatusSummary().getNotes() : "";

                    if (format.getResume() != null && format.getResume().isFederalTemplate() &&
                            format.hasNotes(html)) {
                        bundle.putInt("resumeSectionMode", 13);

                        deliverBundle(4, bundle);
                    }
                    else {
                        bundle.putInt("resumeSectionMode", 2);
                        deliverBundle(9, bundle);
                    }

                } else {
                    if (key.toLowerCase().contains("certification") || nodeCode == 3) {
                        // certification edit
                        bundle.putInt("resumeSectionMode", 3);
                        bundle.putInt("certificateId", recId);

                        deliverBundle(3, bundle);
                    } else {
                        if (key.toLowerCase().contains("contact") || nodeCode == 4) {
                            // contact edit
                            bundle.putInt("resumeSectionMode", 4);
                            bundle.putInt("contactId", 0);

                            deliverBundle(4, bundle);
                        } else {
                            if (key.toLowerCase().contains("education") || nodeCode == 5) {
                                // education edit

                                bundle.putInt("resumeSectionMode", 5);
                                bundle.putInt("eduHistoryId", recId);

                                deliverBundle(3, bundle);
                            } else {
                                if (key.toLowerCase().contains("employment") || nodeCode == 6) {
                                    bundle.putInt("resumeSectionMode", 6);
                                    bundle.putInt("employmentHistoryId", recId);

                                    deliverBundle(3, bundle);
                                } else {
                                    if (key.toLowerCase().contains("free") || nodeCode == 7) {
                                        bundle.putInt("resumeSectionMode", 7);
                                        bundle.putString("html_type", key);

                                        deliverBundle(9, bundle);
                                    } else {
                                        if (key.toLowerCase().contains("honors") || nodeCode == 8) {
                                            bundle.putInt("resumeSectionMode", 8);
                                            bundle.putString("html_type", key);

                                            deliverBundle(9, bundle);
                                        } else {
                                            if (key.toLowerCase().contains("objective") || nodeCode == 9) {
                                                bundle.putInt("resumeSectionMode", 9);
                                                bundle.putString("html_type", key);

                                                deliverBundle(9, bundle);
                                            } else if (key.toLowerCase().contains("references") || nodeCode == 10) {
                                                // references edit

                                                bundle.putInt("resumeSectionMode", 10);
                                                bundle.putInt("referenceId", recId);

                                                deliverBundle(3, bundle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    public void deliverDetailIndex(String strTag, int fieldCode) {
        // retrieve CIP list
        if (strTag != null && !"".equals(strTag.trim())) {
            // A blank tag starts no search. The trimmed tag is both the query and the request tag,
            // and fieldCode travels as debug data.
            VosUserConnectionRequest rDat = VosRequestFactory.getCipCodeListRequest(this, strTag.trim());

            rDat.setTag(strTag);
            rDat.setDebugData(String.valueOf(fieldCode));

            // This task is started with execute, and its reply goes to applyFormDataResult and on
            // to the field form's onFilterResult.
            new CipSearchTask("Retrieving Cip(s)", new ResultCallback<DetailDataResponse>() {
                @Override
                public void onResult(DetailDataResponse response) {
                    if (handler != null && !isFinishingOrStopped()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        applyFormDataResult(response);
                                    }
                                });
                            }
                        });
                    }
                }

                @Override
                public void onMessage(String s) {
                    reportStatus(true, true, s == null ? "": s);
                }
            }).execute(rDat);
        }
    }

    /**
     * Handles session-level commands by the code in daT1. -1 resets ResumeData to a new mode 0
     * object and reloads the header list; 0 refreshes or opens the preview; 8 opens name entry
     * with daT3 as dataEntryType; 12 asks the preview, when present, to show its access prompt.
     * daT2 is only logged, and other codes do nothing.
     */
    @Override
    public void deliverDetailStatus(int daT1, String daT2, int daT3) {

        SessionManager.getInstance().log("DEV", "onUpdateResumeSession --- daT1:" + daT1 +
                ", daT2:" + (daT2 == null ? "" : daT2) + ", daT3:" + daT3);

        switch (daT1) {
            case -1:
                SessionManager.getInstance().log("DEV", "onUpdateResumeSession --- reset");

                // The old ResumeData, holding the counters of the last chain, is replaced by a new
                // object rather than reused.
                SessionState.getInstance().setResumeData(new ResumeData(0));

                requestResumeHeaders();

                break;
            case 0:
                if (hasModule("ResumeRenderedFG")) {
                    SessionManager.getInstance().log("DEV", "onUpdateResumeSession --- hScr");

                    ((ResumePreviewFragment)getSupportFragmentManager().findFragmentByTag("ResumeRenderedFG"))
                            .refresh();
                } else {
                    SessionManager.getInstance().log("DEV", "onUpdateResumeSession ---noScr");

                    // Without the preview, deliverNamedIndex("", 0) opens it. Its
                    // isValueSet("") call returns false and removes nothing.
                    deliverNamedIndex("", 0);
                }

                break;

            case 8: {

                Bundle bundle = new Bundle();
                bundle.putInt("dataEntryType", daT3);
                bundle.putInt("header_height", getCoreHeaderHeight());

                deliverBundle(8, bundle);

                break;
            }

            case 12:
                if (hasModule("ResumeRenderedFG")) {
                    ((ResumePreviewFragment)getSupportFragmentManager().findFragmentByTag("ResumeRenderedFG"))
                            .showAccessPrompt();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Dismisses the module with the given tag and reports the outcome. A null or blank tag, or a
     * tag with no fragment present, returns false and removes nothing. Otherwise the '|' message
     * for the tag is shown and the base class's result is returned.
     */
    @Override
    public boolean isValueSet(String strTag) {

        boolean result = true;

        SessionManager.getInstance().log("DEV",
                "onDismissFragment -- strTag:" + (strTag != null ? strTag: ""));

        if (strTag != null && !"".equals(strTag.trim())) {
            // Closing the HTML text form first refreshes the form info fragment, whether or not
            // the HTML form is itself present.
            if (strTag.equals("ResumeFormHtmlFG")) {

                if (hasModule("ResumeFormInfoFG")) {
                    SessionManager.getInstance().log("DEV",
                            "onDismissFragment -- ResumeFormHtmlFG AND ResumeFormInfoFG special case");

                    ((ResumeFormFragment)getSupportFragmentManager()
                            .findFragmentByTag("ResumeFormInfoFG"))
                            .refresh();
                }
            }

            if (hasModule(strTag)) {
                SessionManager.getInstance().log("DEV",
                        "onDismissFragment -- has module, dismiss");

                showMessage(true, "|" + strTag);
                result = super.isValueSet(strTag);
            }
            else {
                result = false;
                SessionManager.getInstance().log("DEV",
                        "onDismissFragment -- DOES NOT HAVE module");
            }
        }
        else {
            result = false;
        }

        return result;
    }

    /**
     * Writes the given HTML body to a file and shares it. The text is wrapped as '<!DOCTYPE
     * HTML><html>' + text + '</html>', with null treated as empty, so callers pass only the inside
     * of the html element. Progress messages from the task are reported as empty text.
     */
    @Override
    public void deliverDetailTitle(String text) {
        ResumeFileWriteTask task = new ResumeFileWriteTask(this, new ResultCallback<Uri>() {
            @Override
            public void onResult(Uri uri) {
                if (handler != null && !isFinishingOrStopped()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    saveResumePreview(uri);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onMessage(String s) {
                reportStatus(true, true, "");
            }
        });

        String data = "<!DOCTYPE HTML><html>" +
                (text != null ? text : "") +
                "</html>";

        task.execute(data);
    }

    /**
     * Saves the session's changes by starting the first chain that applies, in this order: section
     * 0 creates the résumé (code 1), section 1 updates it (code 2), section 2 creates the template
     * (code 3), section 3 updates it (code 4). Otherwise the parts are sent if ResumeData's task
     * count is above 0, and with nothing to save the session is cleared. Example: sections 1 and 2
     * both set start the résumé update, and resumeUpdateResult picks up the template afterwards.
     */
    @Override
    public void clearDetail() {
        SessionManager.getInstance().log("DEV",
                "persistSessionData ---- START");

        boolean bIsResumeCreated = SessionState.getInstance().checkSection(0);
        boolean bIsResumeEdited = SessionState.getInstance().checkSection(1);

        boolean bIsTemplateCreated = SessionState.getInstance().checkSection(2);
        boolean bIsTemplateEdited = SessionState.getInstance().checkSection(3);

        // The task count only decides between sending parts and clearing; processResumeParts later
        // replaces it with the real part count.
        int taskCount = 0;
        if (SessionState.getInstance().getResumeData() != null) {
            taskCount = SessionState.getInstance().getResumeData().getTaskCount();
        }

        SessionManager.getInstance().log("DEV",
                "persistSessionData --- daT:" + taskCount);

        if (bIsResumeCreated) {
            SessionManager.getInstance().log("DEV",
                    "persistSessionData --- bIsResumeCreated:" + bIsResumeCreated);
            // Marking the summary as created before the save makes processResumeParts send every
            // part later, not only the changed ones.
            SessionState.getInstance().getStatusSummary().setCreated(true);

            execResumeResourceRequest(
                    VosRequestFactory.getResumeSaveRequest(this, SessionState.getInstance().getStatusSummary()),
                    1,
                    "Creating Resume Step 1 / 2"
                    );
        } else {
            if (bIsResumeEdited) {
                SessionManager.getInstance().log("DEV",
                        "persistSessionData --- bIsResumeEdited:" + bIsResumeEdited);

                // just update
                execResumeResourceRequest(
                        VosRequestFactory.getResumeSaveRequest(this, SessionState.getInstance().getStatusSummary()),
                        2,
                        "Edit Resume Step 1 / 1"
                );

            } else {
                if (bIsTemplateCreated) {
                    SessionManager.getInstance().log("DEV",
                            "persistSessionData --- bIsTemplateCreated:" + bIsTemplateCreated);
                    // Code 3 is used here whatever the header's template id is, and
                    // createTemplateResult then fetches the templates in a second request.
                    execTemplateResourceRequest(
                            VosRequestFactory.getResumeTemplateRequest(this,
                                    SessionState.getInstance().getResumeHeader(),
                                    SessionState.getInstance().getStatusCount()
                                    ),
                            3,
                                "Create Template Step 1 / 1"
                    );
                }
                else {
                    if (bIsTemplateEdited) {
                        SessionManager.getInstance().log("DEV",
                                "persistSessionData --- bIsTemplateEdited:" + bIsTemplateEdited);

                        execTemplateResourceRequest(
                                VosRequestFactory.getResumeTemplateRequest(this,
                                        SessionState.getInstance().getResumeHeader(),
                                        SessionState.getInstance().getStatusCount()
                                ),
                                4,
                                "Update Template Step 1 / 1"
                        );
                    }
                    else {
                        // proceed with parts only
                        if (taskCount > 0) {
                            SessionManager.getInstance().log("DEV",
                                    "persistSessionData --- process parts only, proceed");

                            processResumeParts();
                        }
                        else {
                            SessionManager.getInstance().log("DEV",
                                    "persistSessionData --- clearSession");
                            // reset data and do nothing
                            clearSession("ResumeBuilderActionNone");
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the back key to the first present fragment in a fixed order: date, number input,
     * heading edit, data selection, form fields, HTML text, form info, template list, node parts,
     * nodes list, preview. This order, not the order the fragments were added, decides which one
     * handles the key, and the base class's back handling is never called. With no fragment
     * present, the end-session dialog is shown.
     */
    @Override
    public void onBackPressed() {
        SessionManager.getInstance().log("DEV", "onBackPressed --- START");

        if (hasModule("ResumeFormDateFG")) {
            ((DatePickerFragment)getSupportFragmentManager().findFragmentByTag("ResumeFormDateFG")).handleBackPressed();
        }
        else if (hasModule("ResumeNumInputFG")) {
            ((NumberInputFragment)getSupportFragmentManager().findFragmentByTag("ResumeNumInputFG")).handleBackPressed();
        }
        else if (hasModule("ResumeNodesEditFG")) {
            ((ResumeHeadingEditFragment)getSupportFragmentManager().findFragmentByTag("ResumeNodesEditFG")).handleBackPressed();
        }
        else if (hasModule("ResumeDataSelectionFG")) {
            ((DataSelectionFragment)getSupportFragmentManager().findFragmentByTag("ResumeDataSelectionFG")).handleBackPressed();
        }
        else if (hasModule("ResumeFormFieldsFG")) {
            ((ResumeFieldFragment)getSupportFragmentManager().findFragmentByTag("ResumeFormFieldsFG")).handleBackPressed();
        }
        else if (hasModule("ResumeFormHtmlFG")) {
            ((ResumeTextFragment)getSupportFragmentManager().findFragmentByTag("ResumeFormHtmlFG")).handleBackPressed();
        }
        else if (hasModule("ResumeFormInfoFG")) {
            ((ResumeFormFragment)getSupportFragmentManager().findFragmentByTag("ResumeFormInfoFG")).handleBackPressed();
        }
        else if (hasModule("ResumeTemplateListFG")) {
            ((ResumeCustomTemplateFragment)getSupportFragmentManager().
                    findFragmentByTag("ResumeTemplateListFG")).handleBackPressed();
        }
        else if (hasModule("ResumeNodePartsFG")) {
            ((ResumeNodePartsFragment)getSupportFragmentManager()
                    .findFragmentByTag("ResumeNodePartsFG")).handleBackPressed();
        }
        else if (hasModule("ResumeNodesListFG")) {
            ((ResumeNodesListFragment)getSupportFragmentManager()
                    .findFragmentByTag("ResumeNodesListFG")).handleBackPressed();
        }
        else if (hasModule("ResumeRenderedFG")) {
            ((ResumePreviewFragment)getSupportFragmentManager()
                    .findFragmentByTag("ResumeRenderedFG")).handleBackPressed();
        }
        else {
            SessionManager.getInstance().log("DEV",
                    "sessionEnding --- START src:onBackPressed");
            confirmSessionEnd();
        }
    }

    /**
     * The back image and its text both show the end-session dialog. A click on the view with the
     * action banner id only logs the session state. Other views, and null, do nothing.
     */
    @Override
    public void onClick(View view) {
        if (view != null) {
            if (view.getId() == ResourceIds.Id.imgBack || view.getId() == ResourceIds.Id.tvGoBack) {
                SessionManager.getInstance().log("DEV",
                        "sessionEnding --- START src:imgBack-tvBack");
                confirmSessionEnd();
            }
            else if (view.getId() == ResourceIds.Id.imgActionBanner) {
                SessionManager.getInstance().log("DEV",
                        "onClick --- key data:" + SessionState.getInstance().toString());
            }
        }
    }

    /**
     * Builds the whole layout in code: a header with title and back controls, an introduction
     * banner with an offline row, the résumé list, and finally the fragment container. The saved
     * state supplies the header height and whether the title replaces the banner image. The list
     * gets an empty adapter here; rows arrive once onPostResume requests the headers.
     */
    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);

        int headerHeight = 0;
        boolean mbTitleDecorSelection = true;
        // b is null on a first launch, so the header wraps its content and the title is shown.
        if (b != null) {
            headerHeight = b.getInt("TITLE_VIEW_HEIGHT", 0);
            mbTitleDecorSelection = b.getBoolean("bTitleDecorSelection", true);
        }

        RelativeLayout rel = new RelativeLayout(this);
        rel.setId(ResourceIds.Id.relMainDecorHeader);
        rel.setBackgroundColor(Color.WHITE);
        // A header height of 0 means wrap content; any other saved value fixes the height in
        // pixels.
        rel.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                headerHeight == 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : headerHeight)
        );
        ViewStyles.setScaledPadding(rel, 10, SessionManager.getInstance().getDensity());

        ImageView banner = createBanner(0);

        // The banner is wired to onClick and onLongClick only when logging is enabled.
        if (SessionManager.getInstance().isLoggingEnabled()) {
            banner.setOnClickListener(this);
            banner.setOnLongClickListener(this);
        }
        rel.addView(banner);

        // With the title decor selected, the banner stays in the layout but invisible, so it still
        // takes up space, and a bold centered title is added in the header.
        if (mbTitleDecorSelection) {
            banner.setVisibility(View.INVISIBLE);

            RelativeLayout.LayoutParams relTitle = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );

            relTitle.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            relTitle.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

            TextView tvTitle = new TextView(this);
            tvTitle.setText(SessionPrefs.getStringResource(this, ResourceIds.StringIds.resume_builder_title));
            tvTitle.setTextColor(Color.BLACK);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvTitle.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            tvTitle.setLayoutParams(relTitle);

            rel.addView(tvTitle);
        }

        // The primary color tints both the back button and its text.
        int color = ViewStyles.getPrimaryColor(this);

        // nav back button

        rel.addView(createBackButton(color, ResourceIds.Id.imgBack,
                this));

        // nav text

        rel.addView(createTextView(color, ResourceIds.Id.tvGoBack,
                ResourceIds.Id.imgBack, this, "ResumeActivityHeaderNav"));

        // set decor background
        ViewStyles.setBackgroundCompat(rel, ViewStyles.createColorBorderDrawable(rel.getWidth(), rel.getHeight(), Color.WHITE));

        // The introduction text carries the tvServicesExplanation id that the offline row, its
        // marker and the '(' text are placed below.
        TextView tvBlock = new TextView(this);
        tvBlock.setGravity(Gravity.CENTER);
        tvBlock.setId(ResourceIds.Id.tvServicesExplanation);
        tvBlock.setText(SessionPrefs.getStringResource(this, ResourceIds.StringIds.resume_module_introduction));
        tvBlock.setTextColor(Color.BLACK);
        tvBlock.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvBlock.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams relOffline = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relOffline.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvServicesExplanation);
        relOffline.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        TextView tvOffline = new TextView(this);
        tvOffline.setId(ResourceIds.Id.tvBlank);
        tvOffline.setText(SessionPrefs.getStringResource(this, ResourceIds.StringIds.offline));
        tvOffline.setTextColor(Color.BLACK);
        tvOffline.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvOffline.setLayoutParams(relOffline);

        // small red status marker left of the offline label
        RelativeLayout.LayoutParams relMarker = new RelativeLayout.LayoutParams(
                ViewStyles.scale(5, SessionManager.getInstance().getDensity()),
                ViewStyles.scale(5, SessionManager.getInstance().getDensity()));
        relMarker.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        relMarker.leftMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        relMarker.rightMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());

        ImageView imgMarker = new ImageView(this);
        imgMarker.setLayoutParams(relMarker);
        ViewStyles.setBackgroundCompat(imgMarker, ViewStyles.loadScaledDrawable(this, ResourceIds.DrawableIds.blank, Color.RED, 1, 0, true));

        // The marker's holder sits left of the offline label and matches its top and bottom, and
        // the '(' text sits left of the holder. The row therefore reads '(', marker, label, with
        // the label centered below the introduction.
        RelativeLayout.LayoutParams relMarkerHolder = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relMarkerHolder.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvServicesExplanation);
        relMarkerHolder.addRule(RelativeLayout.LEFT_OF, ResourceIds.Id.tvBlank);
        relMarkerHolder.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.Id.tvBlank);
        relMarkerHolder.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceIds.Id.tvBlank);

        RelativeLayout markerHolder = new RelativeLayout(this);
        markerHolder.setId(ResourceIds.Id.imgDisclaimer);
        markerHolder.setLayoutParams(relMarkerHolder);
        markerHolder.addView(imgMarker);

        RelativeLayout.LayoutParams relRight = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relRight.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvServicesExplanation);
        relRight.addRule(RelativeLayout.LEFT_OF, ResourceIds.Id.imgDisclaimer);

        TextView tvDisclaimer = new TextView(this);
        tvDisclaimer.setId(ResourceIds.Id.tvParenthesis);
        tvDisclaimer.setText("(");
        tvDisclaimer.setTextColor(Color.BLACK);
        tvDisclaimer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvDisclaimer.setLayoutParams(relRight);

        // Padding of 25 and 10 is scaled by the session density; the banner sits below the header,
        // and the list below the banner.
        int vertPad = ViewStyles.scale(25, SessionManager.getInstance().getDensity());
        int horPad = ViewStyles.scale(10, SessionManager.getInstance().getDensity());

        RelativeLayout relBanner = new RelativeLayout(this);
        relBanner.setId(ResourceIds.Id.relBanner);

        RelativeLayout.LayoutParams relBan = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        relBan.addRule(RelativeLayout.BELOW, ResourceIds.Id.relMainDecorHeader);

        relBanner.setLayoutParams(relBan);
        relBanner.setPadding(horPad, vertPad, horPad, vertPad);

        relBanner.addView(tvBlock);
        relBanner.addView(markerHolder);
        relBanner.addView(tvDisclaimer);
        relBanner.addView(tvOffline);

        ViewStyles.setBackgroundCompat(relBanner, ViewStyles.createColorBorderDrawable(relBanner.getWidth(), relBanner.getHeight(), 0xAAC0C0C0));

        // The toggle callback, bindResumes and onPostResume all look the list up by this id with
        // findViewById.
        ListView list = new ListView(this);
        list.setId(ResourceIds.Id.lvSearchResultList);

        RelativeLayout.LayoutParams relList = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relList.addRule(RelativeLayout.BELOW, ResourceIds.Id.relBanner);
        list.setLayoutParams(relList);

        // An empty adapter is installed at once so the toggle callback exists before any rows
        // arrive; bindResumes later refills this adapter in place.
        bindListAdapter(list, new ArrayList<FormAccess>());

        RelativeLayout layout = createClickableLayout(this);

        layout.addView(rel);
        layout.addView(relBanner);
        layout.addView(list);

        // The fragment container is added last, so within the root layout it draws over the
        // header, banner and list.
        layout.addView(createLayout(0, ResourceIds.Id.relFragmentContainer,
                -1, "relFragmentContainer"));

        setContentView(layout);
    }

    /**
     * A long press on the view with the action banner id logs runtime and memory figures and
     * consumes the event. Any other view returns false, so normal handling continues.
     */
    @Override
    public boolean onLongClick(View view) {
        boolean result = false;

        if (view != null) {
            if (view.getId() == ResourceIds.Id.imgActionBanner) {
                MemoryUsageUtils.logRuntimeStats();

                SessionManager.getInstance().log("DEV",
                        "onLongClick --- detail memory info" + MemoryUsageUtils.describeMemory(this));

                result = true;
            }
        }

        return result;
    }

    /**
     * Runs after every resume. The expiry check runs only while the base class's active flag is
     * false, and it sets the flag; an expired session calls reset() and skips the rest. After
     * that, the header list is requested unless the list already shows a row that is enabled and
     * valid, so returning from another screen keeps a loaded list.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();

        if (!active) {
            active = true;
            if (SessionPrefs.isSessionExpired(this)) {
                SessionManager.getInstance().log("DEV", "onPostResume res:isExpired --- stamp:" +
                        SessionPrefs.getSessionStamp(this));
                reset();

                return;
            }
        }

        if (findViewById(ResourceIds.Id.lvSearchResultList) != null) {
            ListView lv = (ListView)findViewById(ResourceIds.Id.lvSearchResultList);

            boolean reHome = true;

            // The labeled block lets the scan stop at the first row that is enabled and valid.
            // Example: rows [new row, A], where A is enabled and valid, keep reHome false, and no
            // request is sent. A list whose rows are all not enabled reloads.
            found: {
                if (lv.getAdapter() != null && (lv.getAdapter() instanceof MobileApplyAdapter2)) {

                    MobileApplyAdapter2 abAdapter = (MobileApplyAdapter2) lv.getAdapter();
                    for (int idx = 0; idx < abAdapter.getCount(); idx++) {
                        if (abAdapter.getItem(idx) != null && (abAdapter.getItem(idx) instanceof FormAccess)) {
                            FormAccess item = (FormAccess) abAdapter.getItem(idx);

                            if (item.isEnabled() && item.isValid()) {

                                reHome = false;

                                break found;
                            }
                        }
                    }
                }
            }

            if (reHome) {
                requestResumeHeaders();
            }
        }
    }
}
