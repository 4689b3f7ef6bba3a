/*
 * Builds a message-center screen entirely in code: a header with back and compose controls, a bar
 * of five mailbox icons, a search row and a message list, plus a holder where recipient-list,
 * detail and composer fragments are stacked. Tapping a box icon or a list row starts a
 * MessagesTask, and its result flows through handleServiceResponse, which either opens a detail
 * fragment or stores mailboxes and messages in static fields and refreshes the list. The
 * highlighted box is recorded only as a 0.5 alpha on its icon, which getCurrentBoxNumber reads
 * back. Delete, reply and send requests run on a plain worker thread and report back on the UI
 * thread, and the search field filters the stored messages by sender or subject.
 */
package com.dranetro.common;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.dranetro.common.adapter.MessageCenterAdapter;
import com.dranetro.common.fragments.MessageComposerFragment;
import com.dranetro.common.fragments.MessageDetailFragment;
import com.dranetro.common.fragments.RecipientListFragment;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.assets.VosRequestFactory;
import com.dranetro.common.results.UserConnectionResponse;
import com.dranetro.common.tasks.MessagesTask;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.gsimobilewslib.HttpRequester;
import com.dranetro.gsimobilewslib.ResultCallback;
import com.dranetro.gsimobilewslib.communications.DetailMessage;
import com.dranetro.gsimobilewslib.communications.JobRecipient;
import com.dranetro.gsimobilewslib.communications.MailboxMessagesResponse;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;
import com.dranetro.gsimobilewslib.services.responses.HttpResponseDetails;
import com.dranetro.gsimobilewslib.util.EscapeUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * MessageCenterActivity provides the user interface to send and receive messages with recipients.
 */
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener, SearchListeners.JobSearchCallbacks {
    /**
     * The list of mailboxes in the user's inbox.
     */
    private static ArrayList<JobRecipient> inboxMailBoxes = null;
    /**
     * The list of mailboxes from the last non-inbox message box request.
     */
    private static ArrayList<JobRecipient> mailBoxes = null;
    /**
     * The list of messages delivered to the activity.
     */
    private static ArrayList<DetailMessage> deliveredMessages = null;
    /**
     * The dialog box.
     */
    private AlertDialog dialog = null;

    /**
     * Creates the search field.
     *
     * @param id     The id of the view.
     * @param idLeft The id of the view the field is placed left of, or -1.
     * @param width  -1 to match the parent width, otherwise the field wraps its content.
     */
    private EditText createSearchField(int id, int idLeft, int width) {
        // LayoutParams.MATCH_PARENT is -1, so passing -1 gives a full-width field and any other
        // width gives WRAP_CONTENT; onCreate passes -1, so the field spans the row until the
        // LEFT_OF rule below stops it at the cancel text.
        LayoutParams layoutParams = new LayoutParams(width != LayoutParams.MATCH_PARENT ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // A one-unit gap, scaled by the session's screen density, separates the field from the
        // view on its right.
        layoutParams.rightMargin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());

        // idLeft uses -1, the same value as MATCH_PARENT, to mean there is no neighbour; only when
        // a real id is passed is the field placed left of that view with its vertical rules.
        if (idLeft != LayoutParams.MATCH_PARENT) {
            layoutParams.addRule(RelativeLayout.LEFT_OF,
                    idLeft);
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, id);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, id);
        }

        EditText et = new EditText(this);
        // The default EditText background is removed and replaced with a solid white fill, so the
        // field shows no underline.
        ViewStyles.setBackgroundCompat(et, null);
        et.setBackgroundColor(Color.WHITE);
        et.setGravity(Gravity.CENTER_HORIZONTAL);
        et.setHint(SessionPrefs.getStringResource(this, R.string.cd_search_button));
        et.setId(id);
        et.setLayoutParams(layoutParams);
        et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        et.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // Every edit refilters the list through filterList, but only while trackingEnabled is
        // false; onPostResume clears that flag when it starts the inbox reload.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                //filter message list on text change
                if (!trackingEnabled) filterList();
            }

            // TextWatcher requires these two callbacks; all the work happens in afterTextChanged,
            // after the text has changed.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        // The field is returned without a parent; onCreate adds it to the search row after the
        // cancel text it is placed beside.
        return et;
    }

    /**
     * Creates and returns the 'Compose Message' button.
     *
     * @param id        The id of the button view.
     * @param resource  The resource id for the button drawable.
     * @param listener  The listener's callback for the button.
     */
    private ImageView createComposeButton(int id, int resource, View.OnClickListener listener) {
        // The compose icon keeps its natural size and is centred vertically against the header's
        // right edge, with a 5-unit density-scaled margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.rightMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());

        ImageView img = new ImageView(this);
        img.setId(id);
        img.setContentDescription(SessionPrefs.getStringResource(this, R.string.compose_message));
        img.setLayoutParams(layoutParams);
        // onCreate passes the activity itself, whose onClick matches this view's id, R.id.imgMore,
        // and opens the composer.
        img.setOnClickListener(listener);
        // The drawable is set as the view background rather than as the image source, loaded
        // through ViewStyles with a white colour argument.
        ViewStyles.setBackgroundCompat(img, ViewStyles.loadScaledDrawable(this, resource, Color.WHITE, 1, 0, true));

        return img;
    }

    /**
     * Creates the box buttons.
     *
     * @param which         The box number.
     * @param id            The view id.
     * @param layoutParams  The layout parameters.
     * @param shouldShow    True to show the drafts icon, otherwise false.
     * @param listener      The listener's callback for the button.
     */
    private ImageView createBoxIcon(int which, int id, RelativeLayout.LayoutParams layoutParams, boolean shouldShow, View.OnClickListener listener) {
        // The view id only places the icon, while the tag carries the box number that onClick
        // reads back as an Integer to call getMessages.
        ImageView img = new ImageView(this);
        img.setId(id);
        img.setScaleType(ImageView.ScaleType.CENTER);
        // The tag must stay an Integer in the 0 to 4 range, because onClick ignores any other tag
        // type and the box numbers must match getBoxTitle and changeNavigationState.
        img.setTag(which);

        // All five icons use the theme's primary colour, so the only visual cue for the selected
        // box is the alpha set in changeNavigationState.
        int iconColor = ViewStyles.getPrimaryColor(this);

        // Box numbers map as 0 inbox, 1 deleted, 2 drafts, 3 sent and 4 junk, the same numbering
        // used by the title, navigation-state and current-box methods; any other value leaves the
        // icon with no drawable and no description.
        switch (which) {
            case 0:
                img.setContentDescription(SessionPrefs.getStringResource(this, R.string.mail_inbox));
                ViewStyles.setBackgroundCompat(img, ViewStyles.loadScaledDrawable(this, R.drawable.mail_inbox, iconColor, 1, 0, true));
                break;
            case 1:
                img.setContentDescription(SessionPrefs.getStringResource(this, R.string.mail_deleted));
                ViewStyles.setBackgroundCompat(img, ViewStyles.loadScaledDrawable(this, R.drawable.mail_trash, iconColor, 1, 0, true));
                break;
            case 2:
                img.setContentDescription(SessionPrefs.getStringResource(this, R.string.mail_drafts));
                // With shouldShow false the drafts view gets no drawable, only one pixel of
                // horizontal padding, so it stays in the layout as a narrow, still-clickable
                // anchor for the deleted and sent icons placed beside it.
                if (shouldShow) {
                    ViewStyles.setBackgroundCompat(img, ViewStyles.loadScaledDrawable(this, R.drawable.mail_draft, iconColor, 1, 0, true));
                } else {
                    img.setPadding(1, 0, 1, 0);
                }
                break;
            case 3:
                img.setContentDescription(SessionPrefs.getStringResource(this, R.string.mail_sent));
                ViewStyles.setBackgroundCompat(img, ViewStyles.loadScaledDrawable(this, R.drawable.mail_sent, iconColor, 1, 0, true));
                break;
            case 4:
                img.setContentDescription(SessionPrefs.getStringResource(this, R.string.mail_junk));
                ViewStyles.setBackgroundCompat(img, ViewStyles.loadScaledDrawable(this, R.drawable.mail_spam, iconColor, 1, 0, true));
                break;
        }

        // The layout params come from createLayoutParams, so each icon's position relative to its
        // neighbours is decided by the caller, not here.
        img.setLayoutParams(layoutParams);
        img.setOnClickListener(listener);

        return img;
    }

    /**
     * Creates the box layout parameters.
     *
     * @param idAdjacent The id of the adjacent view, or -1 to center horizontally.
     * @param isLeft     True if the view is to the left.
     * @param shouldShow True to add horizontal margins.
     */
    private LayoutParams createLayoutParams(int idAdjacent, boolean isLeft, boolean shouldShow) {
        // Box icons always wrap their drawable, so their spacing comes only from the margins added
        // below.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // -1 (MATCH_PARENT) is used as the sentinel for no neighbour, which centres the icon; only
        // the drafts icon is built this way, so it becomes the anchor for the other four.
        if (idAdjacent == LayoutParams.MATCH_PARENT) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        } else {
            // isLeft chooses LEFT_OF or RIGHT_OF relative to idAdjacent; for example, the deleted
            // icon passes imgDrafts with true and ends up directly left of drafts.
            if (isLeft) {
                layoutParams.addRule(RelativeLayout.LEFT_OF, idAdjacent);
            } else {
                layoutParams.addRule(RelativeLayout.RIGHT_OF, idAdjacent);
            }
        }

        // shouldShow adds 10-unit margins on both sides; the drafts icon gets them only for
        // type-two users, so a hidden drafts icon pulls its neighbours in toward the centre.
        if (shouldShow) {
            layoutParams.leftMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
            layoutParams.rightMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        }

        return layoutParams;
    }

    /**
     * Creates and returns the navigation bar.
     *
     * @param listener The listener's callback for the button.
     */
    private View createNavigationBar(View.OnClickListener listener) {
        // True for type-two users or whenever the session is logged in; this one flag decides both
        // whether the drafts icon is drawn and whether it gets side margins.
        boolean isTypeTwo = SessionPrefs.isUserTypeTwo(this) || SessionManager.getInstance().isLoggedIn();

        RelativeLayout rl = new RelativeLayout(this);
        rl.setBackgroundColor(Color.WHITE);
        // The search row in onCreate is placed BELOW this id, and this bar is placed BELOW the
        // divider id that onCreate also adds, so these ids tie the vertical stacking together.
        rl.setId(R.id.relMessageCenter);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.relDivider);
        rl.setLayoutParams(layoutParams);
        // Five units of density-scaled padding above and below give the icons room inside the
        // white bar.
        int inset = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        rl.setPadding(0, inset, 0, inset);

        //create the box icons
        rl.addView(createBoxIcon(2, R.id.imgDrafts, createLayoutParams(LayoutParams.MATCH_PARENT, false, isTypeTwo), isTypeTwo, listener));
        // Together with the centred drafts icon, the rules give a left-to-right order of inbox,
        // deleted, drafts, sent, junk, with each icon positioned relative to an id already defined
        // in this bar.
        rl.addView(createBoxIcon(1, R.id.imgDeleted, createLayoutParams(R.id.imgDrafts, true, true), true, listener));
        rl.addView(createBoxIcon(0, R.id.imgInbox, createLayoutParams(R.id.imgDeleted, true, true), true, listener));
        rl.addView(createBoxIcon(3, R.id.imgSent, createLayoutParams(R.id.imgDrafts, false, true), true, listener));
        rl.addView(createBoxIcon(4, R.id.imgJunk, createLayoutParams(R.id.imgSent, false, true), true, listener));

        return rl;
    }

    /**
     * Returns selectable mailbox "recipients" from message data.
     *
     * @param isJSONString True to return the JSON form of each mailbox rather than its plain text name.
     */
    private ArrayList<String> findRecipients(boolean isJSONString) {
        // Both static lists are logged, but only inboxMailBoxes is read below, so recipients
        // always come from the last inbox response even while another box is shown.
        SessionManager.getInstance().log("MsgCtrA", "findRecipients --- START, inbox mailboxes:" + ((inboxMailBoxes != null) ? inboxMailBoxes.toString() : ""));
        SessionManager.getInstance().log("MsgCtrA", "findRecipients --- START, mailBoxes:" + ((mailBoxes != null) ? mailBoxes.toString() : ""));
        ArrayList<String> arrRecipient = new ArrayList<>();

        // A null or empty inbox list yields an empty result, never null, so callers can call
        // size() without checking.
        if (inboxMailBoxes != null && inboxMailBoxes.size() > 0) {
            for (JobRecipient jobRecipient : inboxMailBoxes) {
                // Only mailboxes with both a name and an id are offered. Both calls in
                // deliverNamedIndex run this same filter over the same list, so the plain and JSON
                // lists line up by position.
                if (jobRecipient != null && jobRecipient.getRecipientName() != null && !"".equals(jobRecipient.getRecipientName())
                        && jobRecipient.getRecipientId() != null && !"".equals(jobRecipient.getRecipientId())) {
                    // For example, a mailbox named "Ops" with id "7" adds "Ops" when isJSONString
                    // is false, or its toJson() text when it is true.
                    arrRecipient.add(isJSONString ? jobRecipient.toJson() : jobRecipient.getRecipientName());
                }
            }
        }

        return arrRecipient;
    }

    /**
     * Gets the messages for a message box.
     *
     * @param boxNumber The box number.
     * @param messageId The message id.
     */
    private void getMessages(int boxNumber, int messageId) {
        // A message id of 0 is used when listing a box; the list's item-click handler passes box 5
        // with a real message id to fetch a single message.
        VosUserConnectionRequest request = VosRequestFactory.getMessagesRequest(this, boxNumber, messageId);
        // The log guards against a null request, and that request is still passed to the task
        // as-is.
        SessionManager.getInstance().log("MsgCtrA", "getMessages --- " + ((request != null) ? request.toString() : ""));

        // The task is given the plural title from getMessagesBoxTitle, which is an empty string
        // for box 5; results go to handleServiceResponse and progress text goes to reportStatus.
        new MessagesTask(getMessagesBoxTitle(this, boxNumber), new ResultCallback<MailboxMessagesResponse>() {
            @Override
            public void onResult(MailboxMessagesResponse result) {
                handleServiceResponse(result);
            }

            @Override
            public void onMessage(String message) {
                reportStatus(true, true, message);
            }
        }).execute(new VosUserConnectionRequest[]{request});
    }

    /**
     * Initiates a message action via the back end.
     *
     * @param action  The action to take to send a message.
     * @param request The connection request.
     */
    private void initiateMessageAction(final int action, final VosUserConnectionRequest request) {
        // Callers have already called reportStatus before this method runs, and the worker below
        // clears it through finishStatus on both success and failure.
        SessionManager.getInstance().log("MsgCtrA", "initiateMessageAction --- START, request:" + ((request != null) ? request.toString() : ""));

        // A null request starts no thread, so no result or error dialog follows.
        if (request != null) {
            // The secure-connection flag is read once here, on the calling thread, and captured
            // for the POST made on the worker thread.
            final boolean isSecure = SessionManager.getInstance().isSecureConnection();
            
            // Network calls run on a new Thread, and every view or dialog change is posted back
            // through runOnUiThread because Android views may only be touched on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final UserConnectionResponse result;
                        HttpResponseDetails httpResponse;

                        // Action 0 sends a DELETE; actions 1 (send) and 2 (reply) POST the request
                        // tag as the body, or an empty body when the tag is not a String; any
                        // other action builds a result with no HTTP response.
                        switch (action) {
                            case 0:
                                httpResponse = HttpRequester.sendDeleteRequest(request);
                                // The action code is stored in the result and returned later by
                                // getPosition(), which picks the success text.
                                result = new UserConnectionResponse(request, httpResponse, action);
                                break;
                            case 2:
                            case 1:
                                String strData = (request.getTag() != null && request.getTag() instanceof String) ? (String) request.getTag() : "";
                                httpResponse = HttpRequester.sendHttpsPost(request, strData, isSecure);
                                result = new UserConnectionResponse(request, httpResponse, action);
                                break;
                            default:
                                result = new UserConnectionResponse(request, null, action);
                                break;
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The progress state shown by the caller is cleared before the
                                // response is judged, so it is gone even when an error dialog
                                // follows.
                                finishStatus();
                                // handleMessageResponse shows any error dialog itself and returns
                                // true only for a 200 response that carries no exception text.
                                boolean success = handleMessageResponse(result);
                                if (success) {
                                    // No dialog is shown once the activity is finishing, but the
                                    // fragment tags below are still passed to isValueSet.
                                    if (!isFinishing()) {
                                        if (result.getHttpResponse().getResponseCode() == HttpURLConnection.HTTP_OK) {
                                            String message;
                                            // A request source of 1 or 2 always yields the draft
                                            // text; otherwise position 1 yields "sent", 0 yields
                                            // "deleted", and anything else, such as a reply sent
                                            // with action 2 and source 0, yields the generic
                                            // success text.
                                            if (result.getRequest() != null && (result.getRequest().getRequestSource() == 1 || result.getRequest().getRequestSource() == 2)) {
                                                message = SessionPrefs.getStringResource(MessageCenterActivity.this, R.string.message_draft_response);
                                            }
                                            else {
                                                message = (result.getPosition() == 1) ? SessionPrefs.getStringResource(MessageCenterActivity.this, R.string.message_sent) :
                                                        (result.getPosition() == 0) ? SessionPrefs.getStringResource(MessageCenterActivity.this, R.string.message_deleted) :
                                                                SessionPrefs.getStringResource(MessageCenterActivity.this, R.string.message_succeeded);
                                            }
                                            // The dialog's OK button calls setSearching(true),
                                            // which reloads whichever box is currently
                                            // highlighted.
                                            showDialog(message);
                                        }
                                    }
                                    // isValueSet is called for both the detail and composer tags
                                    // after every successful action, whether or not a dialog was
                                    // shown.
                                    isValueSet("MessageDetailFG");
                                    isValueSet("MessageComposerFG");
                                }
                            }
                        });
                    } catch (Exception e) {
                        // Any exception thrown by the request code is logged as a stack trace, and
                        // the UI thread then clears the status and shows error dialog 2.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finishStatus();
                                showErrorDialog(2);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Handles a message response.
     *
     * @param response The MailboxMessagesResponse object.
     */
    private void handleServiceResponse(MailboxMessagesResponse response) {
        // Status is cleared before the lifecycle check, so a response that arrives after stop
        // still removes the progress indicator.
        finishStatus();

        // Responses that arrive while the activity is finishing or stopped are dropped, so no
        // fragment is added and the stored lists are left unchanged.
        if (!isFinishingOrStopped()) {
            // The generic HTTP checks and error dialogs are shared with initiateMessageAction;
            // only a 200 response goes on to update the screen.
            boolean success = handleMessageResponse(response);

            if (success) {
                SessionManager.getInstance().log("MsgCtrA", "onProcessFinished --- START" + response.getMessageType());
                // Message type 5 is the single-message result requested by the list's item click;
                // every other type is a mailbox listing.
                if (response.getMessageType() == 5) {
                    DetailMessage detailMessage = null;

                    // Only the first non-null message is used, and an empty or all-null list opens
                    // nothing.
                    if (response.getMessages() != null && response.getMessages().size() > 0) {
                        for (DetailMessage mailMessage : response.getMessages()) {
                            if (mailMessage != null) {
                                detailMessage = mailMessage;
                                break;
                            }
                        }
                    }

                    if (detailMessage != null) {
                        SessionManager.getInstance().log("MsgCtrA", "showDetailMessage --- START" + detailMessage.toString());
                        // The box number comes from the icon alpha, so the detail screen's back
                        // label names whichever box is highlighted when the response arrives.
                        int number = getCurrentBoxNumber();
                        SessionManager.getInstance().log("MsgCtrA", "showDetailMessage --- boxType:" + number);

                        //get the back button label value
                        String title = getBoxTitle(this, number);

                        Bundle bundle = new Bundle();
                        // The JSON is built by hand: string fields are escaped with
                        // EscapeUtils.escapeForScript and quoted, while id, read flag and reply
                        // flag are written unquoted, giving for example
                        // {"MessageID":42,"FromName":"Ann",...,"CanReply":true}.
                        bundle.putString("MESSAGE_DETAIL_JSON", "{\"MessageID\":" + detailMessage.getMessageId() + ",\"FromName\":\"" + EscapeUtils.escapeForScript(detailMessage.getFromName(), false) + "\",\"Subject\":\"" + EscapeUtils.escapeForScript(detailMessage.getSubject(), false) + "\",\"ReadFlag\":" + detailMessage.getReadFlag() + ",\"MessageDate\":\"" + EscapeUtils.escapeForScript(detailMessage.getMessageDate(), false) + "\",\"MessageBody\":\"" + EscapeUtils.escapeForScript(detailMessage.getMessageBody(), false) + "\",\"CanReply\":" + detailMessage.getCanReply() + "}");
                        // The same box title is stored under two keys, and the full DetailMessage
                        // is also passed as a Serializable beside its JSON form.
                        bundle.putString("back_label_value", title);
                        bundle.putInt("boxNumber", number);
                        bundle.putString("detail_message_box_type", title);
                        bundle.putInt("header_height", getCoreHeaderHeight());
                        bundle.putSerializable("DETAIL_MESSAGE", detailMessage);

                        // Module 31 makes deliverBundle add the detail fragment with this bundle,
                        // unless one is already present.
                        deliverBundle(31, bundle);
                    }
                } else {
                    //set the title
                    setModuleTitle(response.getMessageType());

                    // A type-0 response replaces inboxMailBoxes, which findRecipients and
                    // deliverSearchParams read; other box types replace mailBoxes instead, so
                    // inbox recipients survive while other boxes are browsed.
                    if (response.getMessageType() == 0) {
                        MessageCenterActivity.inboxMailBoxes = response.getMailboxes();
                    } else {
                        MessageCenterActivity.mailBoxes = response.getMailboxes();
                    }

                    // A null message list is stored as an empty list, so filterList and resetList
                    // always see a non-null value after a listing.
                    MessageCenterActivity.deliveredMessages = ((response.getMessages() != null) ? response.getMessages() : new ArrayList<DetailMessage>());
                    //refresh the list
                    resetList();
                }
            }
        }
    }

    /**
     * Returns the title for the message box type.
     *
     * @param context The Context object.
     * @param type    The message box type.
     */
    private String getBoxTitle(Context context, int type) {
        // Maps a box number to its singular label for titles and back labels; box 5 or any unknown
        // number falls back to the generic go-back label.
        String result;

        switch (type) {
            case 0:
                result = SessionPrefs.getStringResource(context, R.string.mail_inbox);
                break;
            case 1:
                result = SessionPrefs.getStringResource(context, R.string.mail_deleted);
                break;
            case 2:
                result = SessionPrefs.getStringResource(context, R.string.mail_drafts);
                break;
            case 3:
                result = SessionPrefs.getStringResource(context, R.string.mail_sent);
                break;
            case 4:
                result = SessionPrefs.getStringResource(context, R.string.mail_junk);
                break;
            default:
                result = SessionPrefs.getStringResource(context, R.string.cd_goBackNav);
                break;
        }

        return result;
    }

    /**
     * Gets the title for a mailbox message from its type.
     *
     * @param context The Context object.
     * @param type    The message type.
     */
    private String getMessagesBoxTitle(Context context, int type) {
        // Gives the MessagesTask its label for boxes 0 to 4; box 5, used for single-message
        // fetches, gets an empty string.
        String result;

        switch (type) {
            case 0:
                result = SessionPrefs.getStringResource(context, R.string.messages_inbox);
                break;
            case 1:
                result = SessionPrefs.getStringResource(context, R.string.messages_deleted);
                break;
            case 2:
                result = SessionPrefs.getStringResource(context, R.string.messages_draft);
                break;
            case 3:
                result = SessionPrefs.getStringResource(context, R.string.messages_sent);
                break;
            case 4:
                result = SessionPrefs.getStringResource(context, R.string.messages_junk);
                break;
            default:
                result = "";
                break;
        }

        return result;
    }

    /**
     * Handles the response from a message request.
     *
     * @param response The response.
     */
    private boolean handleMessageResponse(BaseResponse response) {
        // Every path other than a clean 200 response returns false, so callers update the screen
        // only on success.
        boolean isSuccessful = false;

        SessionManager.getInstance().log("MsgCtrA", "parseMessageResponse --- " + ((response != null) ? response.toString() : ""));

        // The argument's static type is BaseResponse, so Java picks a handleServiceResponse
        // overload taking BaseResponse, not this class's MailboxMessagesResponse method, and the
        // call does not loop back.
        handleServiceResponse(response);

        // A null response or one without HTTP details is treated as a failure and shows error
        // dialog 2 at the end.
        if (response != null && response.getHttpResponse() != null) {
            // When the app is flagged as expired, the session-ending dialog shows the response's
            // getKsMessage text if it is not blank, or otherwise the please-visit text joined to
            // the kill-app URL; in both cases the result stays false.
            if (response.getHttpResponse().isAppExpired()) {
                if (response.getKsMessage() != null && !"".equals(response.getKsMessage().trim())) {
                    showEndSessionDialog(response.getKsMessage(), SessionPrefs.getStringResource(this, R.string.create_account_url), true, true);
                } else {
                    showEndSessionDialog(SessionPrefs.getStringResource(this, R.string.please_visit) + " " + SessionPrefs.getStringResource(this, R.string.kill_app_url), SessionPrefs.getStringResource(this, R.string.create_account_url), true, true);
                }
            } else if (response.getHttpResponse().getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST) {
                // A 400 response calls reset() instead of showing a dialog, and the method returns
                // false.
                reset();
            } else if (response.getHttpResponse().getResponseCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                showErrorDialog(2);
            } else {
                // 503 is tested before the general 5xx check, so it shows dialog 4 while other
                // codes of 500 and above show dialog 2.
                if (response.getHttpResponse().getResponseCode() == 503) {
                    showErrorDialog(4);
                } else if (response.getHttpResponse().getResponseCode() >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    showErrorDialog(2);
                } else {
                    // Exception text containing "socket" or "iointerrupted", in any letter case,
                    // such as "java.net.SocketTimeoutException", shows dialog 4; any other
                    // exception text shows dialog 2, and the method returns false at once.
                    if (response.getHttpResponse().getException() != null) {
                        if (response.getHttpResponse().getException().toLowerCase().contains("socket") || response.getHttpResponse().getException().toLowerCase().contains("iointerrupted")) {
                            showErrorDialog(4);
                        } else {
                            showErrorDialog(2);
                        }
                        return isSuccessful;
                    }
                    // Any other 4xx code, such as 404, shows dialog 2; codes like 204 show nothing
                    // but still fail the 200 test below.
                    if (response.getHttpResponse().getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST) {
                        showErrorDialog(2);
                    }
                }

                // Success requires exactly 200; the 503 and 5xx branches above also reach this
                // line and set false.
                isSuccessful = (response.getHttpResponse().getResponseCode() == HttpURLConnection.HTTP_OK);
            }
        } else {
            showErrorDialog(2);
        }

        return isSuccessful;
    }

    /**
     * Shows an message dialog.
     *
     * @param msg String containing the message to show.
     */
    private void showDialog(String msg) {
        // Only one dialog is tracked, so any earlier dialog is closed before the new one replaces
        // the reference.
        dismissDialog();
        final AlertPresetBuilder builder = new AlertPresetBuilder(this, -1, "", msg, false);
        builder.setPositiveButton(SessionPrefs.getStringResource(this, R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //refresh the message boxes
                setSearching(true);
            }
        });
        // The shown dialog is kept so that dismissDialog, called from onPause and onStop, can
        // close it.
        dialog = builder.show();
    }

    /**
     * Sets the title of the activity.
     *
     * @param type The message type requested.
     */
    private void setModuleTitle(int type) {
        SessionManager.getInstance().log("MsgCtrA", "setModuleTitle --- START");
        // Both the title text and the icon highlight change only when a TextView with id tvTitle
        // exists; without one, this method changes nothing.
        if (findViewById(R.id.tvTitle) != null && findViewById(R.id.tvTitle) instanceof TextView) {
            ((TextView) findViewById(R.id.tvTitle)).setText(getBoxTitle(this, type));
            changeNavigationState(type);
        }
    }

    /**
     * Sets the alpha state of a message box button.
     *
     * @param type The message type requested.
     */
    private void changeNavigationState(int type) {
        SessionManager.getInstance().log("MsgCtrA", "changeNavigationState --- START");
        // Index stays 0 for any type outside 0 to 4, and since Android resource ids are never 0,
        // every icon then returns to full opacity.
        int index = 0;

        switch (type) {
            case 0:
                index = R.id.imgInbox;
                break;
            case 1:
                index = R.id.imgDeleted;
                break;
            case 2:
                index = R.id.imgDrafts;
                break;
            case 3:
                index = R.id.imgSent;
                break;
            case 4:
                index = R.id.imgJunk;
                break;
        }

        //change the button alpha value
        if (findViewById(R.id.imgInbox) != null) {
            // The selected box is drawn at 0.5 alpha and the others at 1.0; getCurrentBoxNumber
            // compares against exactly 0.5f, so both places must change together.
            findViewById(R.id.imgInbox).setAlpha((index == R.id.imgInbox) ? 0.5f : 1.0f);
        }

        if (findViewById(R.id.imgDeleted) != null) {
            findViewById(R.id.imgDeleted).setAlpha((index == R.id.imgDeleted) ? 0.5f : 1.0f);
        }

        if (findViewById(R.id.imgDrafts) != null) {
            findViewById(R.id.imgDrafts).setAlpha((index == R.id.imgDrafts) ? 0.5f : 1.0f);
        }

        if (findViewById(R.id.imgSent) != null) {
            findViewById(R.id.imgSent).setAlpha((index == R.id.imgSent) ? 0.5f : 1.0f);
        }

        if (findViewById(R.id.imgJunk) != null) {
            findViewById(R.id.imgJunk).setAlpha((index == R.id.imgJunk) ? 0.5f : 1.0f);
        }
    }

    /**
     * Dismisses the dialog.
     */
    private void dismissDialog() {
        // The reference is cleared after dismissing, so a second call does nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Filters the message list by the text in the search field.
     */
    private void filterList() {
        SessionManager.getInstance().log("MsgCtrA", "filterList --- START");
        // Filtering needs both the search field and the list; if either is missing, nothing
        // happens.
        if (findViewById(R.id.etDataSearch) != null && findViewById(R.id.lvMessagesList) != null) {
            EditText et = (EditText) findViewById(R.id.etDataSearch);
            String strFilter = ((et.getText() != null) ? et.getText().toString() : "");
            SessionManager.getInstance().log("MsgCtrA", "filterList --- strFilter:" + strFilter);
            // A blank or whitespace-only filter restores the full stored list and hides the cancel
            // control.
            if ("".equals(strFilter.trim())) {
                resetList();
                setViewVisibility(R.id.tvCancel, View.GONE);
            } else {
                setViewVisibility(R.id.tvCancel, View.VISIBLE);
                if (findViewById(R.id.lvMessagesList) != null) {
                    ArrayList<DetailMessage> filteredMessages = new ArrayList<>();

                    if (deliveredMessages != null && deliveredMessages.size() > 0) {
                        for (DetailMessage message : deliveredMessages) {
                            // Matching is case-insensitive on the trimmed filter, checking the
                            // sender first and then the subject; the else-if keeps a message from
                            // being added twice, so " Bob " matches a sender "bobby" once.
                            if (message != null && message.getFromName() != null && message.getFromName().toLowerCase().contains(strFilter.toLowerCase().trim())) {
                                filteredMessages.add(message.copy());
                            } else if (message != null && message.getSubject() != null && message.getSubject().toLowerCase().contains(strFilter.toLowerCase().trim())) {
                                filteredMessages.add(message.copy());
                            }
                        }
                    }

                    ListView lv = (ListView) findViewById(R.id.lvMessagesList);
                    // The existing adapter is cleared, refilled with the filtered copies and
                    // notified; deliveredMessages itself is never changed, so clearing the filter
                    // brings back every message.
                    if (lv.getAdapter() != null && lv.getAdapter() instanceof MessageCenterAdapter) {
                        MessageCenterAdapter adapter = (MessageCenterAdapter) lv.getAdapter();
                        adapter.clearMessages();
                        adapter.setMessages(filteredMessages);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A new adapter is created only when the list has none of this type;
                        // onCreate normally installs one.
                        lv.setAdapter(new MessageCenterAdapter(this, filteredMessages));
                    }
                }
            }
        }
    }

    /**
     * Sets the list of messages.
     */
    private void resetList() {
        // resetList always rebuilds from the static deliveredMessages, the last listing stored by
        // handleServiceResponse.
        SessionManager.getInstance().log("MsgCtrA", "resetList --- START, deliveredMessages:" + ((deliveredMessages != null) ? deliveredMessages : ""));
        if (findViewById(R.id.lvMessagesList) != null) {
            ListView lv = (ListView) findViewById(R.id.lvMessagesList);
            // The update happens only when the list's adapter is a MessageCenterAdapter, the type
            // onCreate installs; otherwise the list is left as it is.
            if (lv.getAdapter() != null && lv.getAdapter() instanceof MessageCenterAdapter) {
                MessageCenterAdapter adapter = (MessageCenterAdapter) lv.getAdapter();
                ArrayList<DetailMessage> msgHolder = new ArrayList<>();

                // Null entries are dropped, and the adapter receives a fresh list rather than the
                // deliveredMessages reference itself.
                if (deliveredMessages != null && deliveredMessages.size() > 0) {
                    for (DetailMessage message : deliveredMessages) {
                        if (message != null) {
                            msgHolder.add(message);
                        }
                    }
                    adapter.setMessages(msgHolder);
                } else {
                    adapter.setMessages(new ArrayList<DetailMessage>());
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Determines the current inbox or "box" number.
     */
    private int getCurrentBoxNumber() {
        // The current box is read back from icon alpha, checking inbox, deleted, drafts, sent and
        // junk in that order; for example, after setModuleTitle(3) the sent icon is at 0.5 and 3
        // is returned, and with no icon highlighted the inbox, 0, is returned.
        int number = 0;

        if (findViewById(R.id.imgInbox) != null && findViewById(R.id.imgInbox).getAlpha() == 0.5f) {
            number = 0;
            SessionManager.getInstance().log("MsgCtrA", "getCurrentBoxNumber " + number);
        } else if (findViewById(R.id.imgDeleted) != null && findViewById(R.id.imgDeleted).getAlpha() == 0.5f) {
            number = 1;
            SessionManager.getInstance().log("MsgCtrA", "getCurrentBoxNumber " + number);
        } else if (findViewById(R.id.imgDrafts) != null && findViewById(R.id.imgDrafts).getAlpha() == 0.5f) {
            number = 2;
            SessionManager.getInstance().log("MsgCtrA", "getCurrentBoxNumber " + number);
        } else if (findViewById(R.id.imgSent) != null && findViewById(R.id.imgSent).getAlpha() == 0.5f) {
            number = 3;
            SessionManager.getInstance().log("MsgCtrA", "getCurrentBoxNumber " + number);
        } else if (findViewById(R.id.imgJunk) != null && findViewById(R.id.imgJunk).getAlpha() == 0.5f) {
            number = 4;
            SessionManager.getInstance().log("MsgCtrA", "getCurrentBoxNumber " + number);
        }

        return number;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // Shows the fragment for the given module code
    @Override
    public void deliverBundle(int module, Bundle bundle) {
        // Requests that arrive while the activity is finishing or stopped are ignored, so no
        // fragment transaction runs then.
        if (!isFinishingOrStopped()) {
            SessionManager.getInstance().log("MsgCtrA", "addModule --- which:" + module);

            // Module codes are 30 for the recipient list, 31 for message detail, and 28 or 29 for
            // the composer; other codes do nothing.
            switch (module) {
                case 30:
                    // A second request for module 30 while the recipient list is present removes
                    // it if it is visible, so the same call works as a toggle.
                    if (!hasModule("MessageRecipientListFG")) {
                        SessionManager.getInstance().log("MsgCtrA", "addModule --- add MessageRecipientListFG");

                        RecipientListFragment recipientListFragment = new RecipientListFragment();
                        if (bundle != null) {
                            recipientListFragment.setArguments(bundle);
                        }
                        //add the fragment
                        addFragment(R.id.relFragmentHolder, recipientListFragment, "MessageRecipientListFG", true);
                    } else {
                        //remove if it is set to the visible state
                        if (getSupportFragmentManager().findFragmentByTag("MessageRecipientListFG") != null && getSupportFragmentManager().findFragmentByTag("MessageRecipientListFG").isVisible()) {
                            removeFragment("MessageRecipientListFG");
                        }
                    }
                    break;
                case 31:
                    // The detail fragment is only ever added here and is never removed by a
                    // repeated request.
                    if (!hasModule("MessageDetailFG")) {
                        SessionManager.getInstance().log("MsgCtrA", "addModule --- add MessageDetailFG");

                        MessageDetailFragment messageDetailFragment = new MessageDetailFragment();
                        if (bundle != null) {
                            messageDetailFragment.setArguments(bundle);
                        }
                        //add the fragment
                        addFragment(R.id.relFragmentHolder, messageDetailFragment, "MessageDetailFG", true);
                    }
                    break;
                case 28:
                case 29:
                    //show the fragment screen
                    if (!hasModule("MessageComposerFG")) {
                        SessionManager.getInstance().log("MsgCtrA", "addModule --- add MessageComposerFG");

                        MessageComposerFragment messageComposerFragment = new MessageComposerFragment();
                        if (bundle != null) {
                            messageComposerFragment.setArguments(bundle);
                        }
                        //add the fragment
                        addFragment(R.id.relFragmentHolder, messageComposerFragment, "MessageComposerFG", true);
                    } else {
                        //remove if it is set to the visible state
                        if (getSupportFragmentManager().findFragmentByTag("MessageComposerFG").isVisible()) {
                            removeFragment("MessageComposerFG");
                        }
                    }
                    break;
            }
        }
    }

    //////////////////////////////////////DETAIL MESSAGE FRAGMENT METHODS////////////////////////////
    //delete an existing message
    @Override
    public void deliverSearchPage(int messageId, String messageBoxType) {
        SessionManager.getInstance().log("MsgCtrA", "deleteMessage --- START");
        // The progress state starts before the worker thread exists, and finishStatus clears it
        // once the DELETE (action 0) completes or fails.
        reportStatus(true, true, "");
        initiateMessageAction(0, VosRequestFactory.getMessageByIdRequest(this, messageId, messageBoxType));
    }

    //reply to an existing message
    @Override
    public void deliverSearchPageFlags(int messageId, String messageBoxType, boolean canReply, boolean readFlag) {
        SessionManager.getInstance().log("MsgCtrA", "replyToMessage --- START");
        reportStatus(true, true, "");
        // Action 2 sends the reply request as a POST, passing on the reply and read flags received
        // from the detail screen.
        initiateMessageAction(2, VosRequestFactory.getMessageReplyRequest(this, messageId, messageBoxType, canReply, readFlag));
    }

    //update the recipient in the message composer fragment
    @Override
    public void deliverSearchResponse(JobRecipient jobRecipient) {
        SessionManager.getInstance().log("MsgCtrA", "updateRecipients --- START, strRecipient:" + ((jobRecipient != null) ? jobRecipient : ""));
        // Without a composer fragment present the chosen recipient is dropped.
        if (hasModule("MessageComposerFG")) {
            showMessage(true, "showRecipientsList");

            MessageComposerFragment messageComposerFragment = (MessageComposerFragment) getSupportFragmentManager().findFragmentByTag("MessageComposerFG");
            // A null recipient clears the composer's recipient field by setting an empty string.
            messageComposerFragment.setRecipient((jobRecipient != null) ? jobRecipient.getRecipientName() : "");

            // isValueSet is given the recipient-list tag once the composer holds the chosen name.
            isValueSet("MessageRecipientListFG");
        }
    }
    ///////////////////////////////////////////////////////////////////////////////////////////////

    //navigate to a given module
    @Override
    public void deliverNamedIndex(String tag, int module) {
        SessionManager.getInstance().log("MsgCtrA", "navigateToModule ---- moduleCode:" + module + ", strDismissTag:" + ((tag != null) ? tag : ""));

        hasModule(tag);

        switch (module) {
            case 30:
                SessionManager.getInstance().log("MsgCtrA", "navigateToModule ---- MESSAGE_RECIPIENT_MODULE");
                Bundle recipient = new Bundle();
                // The recipient fragment receives the plain names under RECIPIENT_LIST and the
                // JSON forms under INBOX_LIST.
                recipient.putStringArrayList("RECIPIENT_LIST", findRecipients(false));
                recipient.putStringArrayList("INBOX_LIST", findRecipients(true));

                //show the next module
                deliverBundle(module, recipient);
                break;
            case 29:
                SessionManager.getInstance().log("MsgCtrA", "navigateToModule ---- MESSAGE_COMPOSER_MODULE");
                Bundle message = new Bundle();

                ArrayList<String> arrRecipient2 = findRecipients(false);
                String strRecipient2 = null;

                // The composer is prefilled with the first non-blank inbox name, so mailboxes
                // named "Ops" then "HR" give "Ops", while an empty inbox list gives an empty
                // string.
                if (arrRecipient2.size() > 0) {
                    for (String aStrRecipient2 : arrRecipient2) {
                        if (aStrRecipient2 != null && !"".equals(aStrRecipient2.trim())) {
                            strRecipient2 = aStrRecipient2;
                            break;
                        }
                    }
                }

                // Only module 30 and 29 are handled here; other module codes fall through with
                // nothing shown.
                message.putString("strFirstRecipientInList", (strRecipient2 != null) ? strRecipient2 : "");

                //show the next module
                deliverBundle(module, message);
                break;
        }
    }

    //PROCESS  SEND MESSAGE REQUEST
    @Override
    public void deliverSearchParams(String recipientName, String messageSubject, String messageBody, boolean emailValue, boolean smsValue) {
        SessionManager.getInstance().log("MsgCtrA", "sendMessage --- START");
        reportStatus(true, true, "");
        //find the recipient id
        String strRecipientId1 = null;
        // The recipient id is found by comparing trimmed, lower-cased names with the inbox
        // mailboxes, so "  hr " matches "HR" and the first match wins.
        if (recipientName != null && !"".equals(recipientName.trim()) && inboxMailBoxes != null && inboxMailBoxes.size() > 0) {
            for (JobRecipient jobRecipient : inboxMailBoxes) {
                if (jobRecipient != null && jobRecipient.getRecipientName() != null && !"".equals(jobRecipient.getRecipientName().trim())) {
                    if (jobRecipient.getRecipientName().toLowerCase().trim().equals(recipientName.toLowerCase().trim())) {
                        strRecipientId1 = jobRecipient.getRecipientId();
                        break;
                    }
                }
            }
        }
        // When no inbox mailbox matches, the request is built with an empty recipient id while
        // still carrying the typed name.
        initiateMessageAction(1, VosRequestFactory.getSendMessageRequest(this, (strRecipientId1 != null ? strRecipientId1 : ""), recipientName, messageSubject, messageBody, emailValue, smsValue, ""));
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void setSearching(boolean searching) {
        //get the messages
        SessionManager.getInstance().log("MsgCtrA", "resetMessageHub --- START");
        // true reloads the highlighted box, while false highlights the inbox first and then
        // requests it, so getCurrentBoxNumber reports the inbox even before the response arrives.
        if (searching) {
            //get the current type
            getMessages(getCurrentBoxNumber(), 0);
        } else {
            //set the title
            setModuleTitle(0);
            getMessages(0, 0);
        }
    }

    @Override
    public void onBackPressed() {
        //allow the current fragments to handle what to do
        if (hasModule("MessageRecipientListFG")) {
            RecipientListFragment recipientListFragment = (RecipientListFragment) getSupportFragmentManager().findFragmentByTag("MessageRecipientListFG");
            recipientListFragment.handleBackPressed();
            recipientListFragment.goBack();
        } else if (hasModule("MessageDetailFG")) {
            MessageDetailFragment messageDetailFragment = (MessageDetailFragment) getSupportFragmentManager().findFragmentByTag("MessageDetailFG");
            messageDetailFragment.handleBackPressed();
            messageDetailFragment.goBack();
        } else if (hasModule("MessageComposerFG")) {
            MessageComposerFragment messageComposerFragment = (MessageComposerFragment) getSupportFragmentManager().findFragmentByTag("MessageComposerFG");
            messageComposerFragment.handleBackPressed();
            messageComposerFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // A null view is ignored, and ids not listed below fall through with no effect.
        if (v != null) {
            // The back image and its label both call showMessage and then finish the activity.
            if (v.getId() == R.id.imgBack || v.getId() == R.id.tvGoBack) {
                SessionManager.getInstance().log("MsgCtrA", "onClick --- imgBack tvGoBack");
                showMessage(true, "finishMessageCenterActivity");
                //just finish the activity
                this.finish();
            } else if (v.getId() == R.id.imgMore) {
                SessionManager.getInstance().log("MsgCtrA", "onClick --- stub open composer");
                showMessage(true, "openMessageComposer");
                // The compose icon goes through deliverNamedIndex with module 29 and an empty tag,
                // so the composer opens prefilled with the first inbox recipient.
                deliverNamedIndex("", 29);
            } else if (v.getId() == R.id.imgDrafts || v.getId() == R.id.imgDeleted || v.getId() == R.id.imgInbox
                    || v.getId() == R.id.imgSent || v.getId() == R.id.imgJunk) {
                SessionManager.getInstance().log("MsgCtrA", "onClick --- imgDrafts imgDeleted imgInbox imgSent imgJunk");
                //get the tag and load the box type
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    showMessage(true, "getMessageBoxMessages");
                    getMessages(((Integer) v.getTag()), 0);
                }
            } else if (v.getId() == R.id.tvCancel) {
                //hide the cancel button
                setViewVisibility(R.id.tvCancel, View.GONE);
                //restore the full list
                resetList();
                //clear the search field
                if (findViewById(R.id.etDataSearch) != null && findViewById(R.id.etDataSearch) instanceof EditText) {
                    ((EditText) findViewById(R.id.etDataSearch)).setText("");
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLifecycleState(1);

        // The header stacks a banner, title, back image, back label and the compose icon on the
        // right.
        RelativeLayout relHeader = createHeaderLayout(R.id.relMainDecorHeader);
        relHeader.addView(createBanner(4));
        relHeader.addView(createTitleView());
        relHeader.addView(createBackButton(LayoutParams.MATCH_PARENT, R.id.imgBack, this));
        relHeader.addView(createTextView(LayoutParams.MATCH_PARENT, R.id.tvGoBack, R.id.imgBack, this, "back"));
        relHeader.addView(createComposeButton(R.id.imgMore, R.drawable.compose_message_icon, this));

        // The cancel text gets 6 units of padding on each side and is aligned to the right edge of
        // the search row.
        int padding = ViewStyles.scale(6, SessionManager.getInstance().getDensity());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.leftMargin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());

        TextView tv = new TextView(this);
        tv.setBackgroundColor(Color.WHITE);
        tv.setContentDescription(SessionPrefs.getStringResource(this, R.string.cancel));
        tv.setGravity(Gravity.CENTER);
        tv.setId(R.id.tvCancel);
        tv.setLayoutParams(layoutParams);
        tv.setOnClickListener(this);
        tv.setPadding(padding, padding, padding, padding);
        tv.setText(SessionPrefs.getStringResource(this, R.string.cancel));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // The cancel text starts hidden; filterList shows it once the search text is not blank.
        tv.setVisibility(View.GONE);

        // The search row sits below the navigation bar, with one unit of margin above and below.
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.relMessageCenter);
        layoutParams.topMargin = layoutParams.bottomMargin
                = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        padding = ViewStyles.scale(5, SessionManager.getInstance().getDensity());

        RelativeLayout rlAction = new RelativeLayout(this);
        rlAction.setBackgroundColor(0x22000000);
        rlAction.setId(R.id.relSearchCenter);
        rlAction.setLayoutParams(layoutParams);
        rlAction.setPadding(padding, padding, padding, padding);
        rlAction.addView(tv);
        // The search field is added after the cancel text and placed LEFT_OF it, filling the rest
        // of the row.
        rlAction.addView(createSearchField(R.id.etDataSearch, R.id.tvCancel, LayoutParams.MATCH_PARENT));

        ListView lv = new ListView(this);
        lv.setBackgroundColor(Color.WHITE);
        lv.setId(R.id.lvMessagesList);
        LayoutParams lvp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The list fills all remaining space below the search row.
        lvp.addRule(RelativeLayout.BELOW, R.id.relSearchCenter);
        lv.setLayoutParams(lvp);

        // A LayoutTransition is applied only on Jelly Bean and later, which animates rows being
        // added and removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lv.setLayoutTransition(new LayoutTransition());
        }
        // An empty MessageCenterAdapter is installed at once, because resetList and filterList
        // update the list in place only when this adapter type is present.
        lv.setAdapter(new MessageCenterAdapter(this, new ArrayList<DetailMessage>()));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row that holds a DetailMessage requests box 5 with that message's id,
                // and handleServiceResponse opens the detail screen when the response's type is 5.
                if (parent != null && parent.getAdapter() != null && parent.getAdapter().getItem(position) != null
                        && parent.getAdapter().getItem(position) instanceof DetailMessage) {
                    DetailMessage message = (DetailMessage) parent.getAdapter().getItem(position);
                    SessionManager.getInstance().log("MsgCtrA", "onItemClick:" + message.toString());

                    //get the message details
                    getMessages(5, message.getMessageId());
                }
            }
        });

        // Children are added top to bottom as header, divider, navigation bar, search row and
        // list, and the fragment holder goes last so it is drawn above them all.
        RelativeLayout rlFullScreen = createClickableLayout(this);
        rlFullScreen.addView(relHeader);
        rlFullScreen.addView(createDivider(R.id.relDivider, R.id.relMainDecorHeader));
        rlFullScreen.addView(createNavigationBar(this));
        rlFullScreen.addView(rlAction);
        rlFullScreen.addView(lv);
        rlFullScreen.addView(createLayout(0, R.id.relFragmentHolder, -1, "relFragmentHolder"));
        // No messages are requested here; loading starts in setSearching, which onPostResume calls
        // when trackingEnabled is true.
        setContentView(rlFullScreen);
    }

    @Override
    protected void onPause() {
        SessionManager.getInstance().log("MsgCtrA", "onPause");
        // On pause the dialog is closed only when the activity is finishing; onStop closes it in
        // every case.
        if (isFinishing()) dismissDialog();
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        //reload the inbox once the flag is set
        if (trackingEnabled) {
            // The flag is cleared before reloading so later resumes do not reload again, and
            // clearing it also lets search edits run filterList.
            trackingEnabled = false;
            setSearching(false);
        }
    }

    @Override
    protected void onStop() {
        SessionManager.getInstance().log("MsgCtrA", "onStop");
        // Any open dialog is closed whenever the activity stops, and the reference is dropped.
        dismissDialog();
        super.onStop();
    }
}
