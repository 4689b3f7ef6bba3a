/*
 * A base activity that builds header widgets in code, adds and removes fragments by tag, and
 * manages three dialog slots: stop, progress and error. Each lifecycle callback records a numeric
 * state in a lazily created ProcessState. isFinishingOrStopped reads that state together with
 * isFinishing() to skip UI work once the activity is closing. Status callbacks route to
 * reportStatus, which creates, reuses or disposes the single progress dialog. onStop disposes all
 * three dialogs, and so does onPause when finishing. showMessage appends trace text to session
 * history on a background thread.
 */
package com.dranetro.common;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.SessionHistoryStore;
import com.dranetro.common.model.SessionWriteRequest;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.ProcessState;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.session.SessionState;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.AlertPresetBuilder;
import com.dranetro.common.widgets.LoadingDialog;
import com.dranetro.common.widgets.dialogs2.KillAppDialog;
import com.dranetro.gsimobilewslib.services.responses.BaseResponse;

public class BaseActivity extends FragmentActivity implements SearchListeners.BundleCallbacks,
        SearchListeners.StatusCallbacks, SearchListeners.MessageCallbacks {

    /**
     * Empty here, so bundle deliveries are ignored unless a subclass overrides this.
     */
    @Override
    public void deliverBundle(int type, Bundle data) {

    }

    @Override
    public void deliverNamedIndex(String listenerTag, int resultId) {

    }

    @Override
    public void finishStatus() {
        // Hiding the progress UI is reportStatus with visible=false, which ends in
        // disposeDialogs(DIALOG_TYPE_PROGRESS).
        SessionManager.getInstance().debug("BaseFA", "clearProgressUI --- START");
        reportStatus(false, false, "");
    }

    /**
     * Stays null until the first setLifecycleState call. While null, isFinishingOrStopped falls
     * back to isFinishing() alone.
     */
    protected ProcessState lifecycle = null;

    /**
     * Cleared to false in both onPause and onStop.
     */
    protected boolean active = true;
    protected boolean trackingEnabled = true;

    /**
     * Adds a Fragment based on <param>fragmentTag</param> String value.
     */
    protected void addFragment(final int layout, Fragment fragment,
                              String fragmentTag, boolean enableAnimation) {
        SessionManager.getInstance().debug("BaseFA", "addFragment --- START");
        // Does nothing unless the fragment is non-null, the tag is non-blank and the activity is
        // not closing. A tag of "  " is rejected by the trim check.
        if (fragment != null && fragmentTag != null && !"".equals(fragmentTag.trim()) && !isFinishingOrStopped()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Animations run only on API 16 and up, and only when requested. The same in/out pair
            // is used for enter, exit and back-stack pop.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && enableAnimation) {
                transaction.setCustomAnimations(ResourceIds.AnimationIds.in_from_right,
                        ResourceIds.AnimationIds.out_to_right,
                        ResourceIds.AnimationIds.in_from_right,
                        ResourceIds.AnimationIds.out_to_right);
            }
            SessionManager.getInstance().debug("BaseFA", "addFragment --- adding:" + fragmentTag);
            // Uses add, not replace, so fragments already in the container stay. A tag already in
            // use is not checked, so two fragments can share it.
            transaction.add(layout, fragment, fragmentTag).commit();
        }
    }

    /**
     * Removes each fragment whose tag is non-blank and present. A null or empty array, or a
     * closing activity, makes this a no-op.
     */
    protected void dismissFragments(String[] tags) {
        if (!isFinishingOrStopped()) {
            SessionManager.getInstance().debug("BaseFA", "onDismiss --- START");
            if (tags != null && tags.length > 0) {
                for (String tag : tags) {
                    if (tag != null && !"".equals(tag.trim())) {
                        // The boolean result is ignored. A tag with no matching fragment is simply
                        // skipped.
                        isValueSet(tag);
                    }
                }
            }
        }
    }

    /**
     * Dismisses the chosen dialog if it is showing and clears its field, so the next show builds a
     * fresh instance. An unknown type, such as 20, does nothing.
     */
    protected void disposeDialogs(int type) {
        SessionManager.getInstance().debug("BaseFA", "dispose --- START");
        if (type == DIALOG_TYPE_STOP) {
            if (stopDialog != null) {
                if (stopDialog.isShowing()) {
                    stopDialog.dismiss();
                }
                stopDialog = null;
            }
        } else if (type == DIALOG_TYPE_PROGRESS) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        } else if (type == DIALOG_TYPE_ERROR) {
            if (errorDialog != null) {
                if (errorDialog.isShowing()) {
                    errorDialog.dismiss();
                }
                errorDialog = null;
            }
        }
    }

    /**
     * The argument becomes the view id of the header. The result is a full-width, wrap-height bar
     * in the primary color with 10 scaled padding on each side.
     */
    protected RelativeLayout createHeaderLayout(int actionCancel) {
        RelativeLayout actionLayout = new RelativeLayout(this);
        actionLayout.setBackgroundColor(ViewStyles.getPrimaryColor(this));
        actionLayout.setId(actionCancel);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        actionLayout.setLayoutParams(layoutParams);
        ViewStyles.setScaledPadding(actionLayout, 10, SessionManager.getInstance().getDensity());
        return actionLayout;
    }

    protected RelativeLayout createLayout(int color, int layout, int aboveLayout, Object tag) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Passing -1 adds no BELOW rule, so the layout fills its parent from the top.
        if (aboveLayout != -1) {
            params.addRule(RelativeLayout.BELOW, aboveLayout);
        }
        RelativeLayout relativeLayout = new RelativeLayout(this);
        // A color of 0 leaves the background unset instead of painting it transparent.
        if (color != 0) {
            relativeLayout.setBackgroundColor(color);
        }
        relativeLayout.setId(layout);
        relativeLayout.setLayoutParams(params);
        relativeLayout.setTag(tag);
        return relativeLayout;
    }

    /**
     * A black strip 2 units tall, scaled by the session density. An id of 0 is not applied, and a
     * relView of 0 adds no BELOW rule.
     */
    protected RelativeLayout createDivider(int divider, int relView) {
        RelativeLayout div = new RelativeLayout(this);
        div.setBackgroundColor(Color.BLACK);
        if (divider != 0) {
            div.setId(divider);
        }
        RelativeLayout.LayoutParams divParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ViewStyles.scale(2, SessionManager.getInstance().getDensity()));
        if (relView != 0) {
            divParams.addRule(RelativeLayout.BELOW, relView);
        }
        div.setLayoutParams(divParams);
        return div;
    }

    protected RelativeLayout createClickableLayout(View.OnClickListener listener) {
        // The performClick override only delegates to super and changes no behaviour.
        RelativeLayout clickLayout = new RelativeLayout(this) {
            @Override
            public boolean performClick() {
                return super.performClick();
            }
        };
        clickLayout.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        clickLayout.setLayoutParams(params);
        if (listener != null) {
            clickLayout.setOnClickListener(listener);
        }
        // Returning false leaves the touch unconsumed, so normal click handling still runs and the
        // click listener fires.
        clickLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        return clickLayout;
    }

    /**
     * The back icon is vertically centred with a scaled left margin of 5. resId is passed through
     * to loadScaledDrawable together with the header_back_icon drawable.
     */
    protected ImageView createBackButton(int resId, int imgBack, View.OnClickListener listener) {
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        imgParams.leftMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        ImageView imgBackView = new ImageView(this);
        imgBackView.setContentDescription(SessionPrefs.getStringResource(this, ResourceIds.StringIds.cd_goBackNav));
        imgBackView.setId(imgBack);
        imgBackView.setLayoutParams(imgParams);
        if (listener != null) {
            imgBackView.setOnClickListener(listener);
        }
        ViewStyles.setScaledPadding(imgBackView, 5, SessionManager.getInstance().getDensity());
        imgBackView.setScaleType(ImageView.ScaleType.CENTER);
        ViewStyles.setBackgroundCompat(imgBackView, ViewStyles.loadScaledDrawable(this, ResourceIds.DrawableIds.header_back_icon,
                resId, 1, 0, true));
        return imgBackView;
    }

    protected ImageView createIconView(int imgHelp, int rightView, int resId, int colorId, int visibility, View.OnClickListener listener) {
        ImageView imgHelpView = new ImageView(this);
        imgHelpView.setContentDescription(SessionPrefs.getStringResource(this, ResourceIds.StringIds.details_help_txt));
        imgHelpView.setId(imgHelp);
        RelativeLayout.LayoutParams helpParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        helpParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        helpParams.leftMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        // Passing -1 adds no RIGHT_OF rule, so the icon sits at the parent's left edge.
        if (rightView != -1) {
            helpParams.addRule(RelativeLayout.RIGHT_OF, rightView);
        }
        imgHelpView.setLayoutParams(helpParams);
        if (listener != null) {
            imgHelpView.setOnClickListener(listener);
        }
        imgHelpView.setScaleType(ImageView.ScaleType.CENTER);
        imgHelpView.setVisibility(visibility);
        StateListDrawable sl_pre = new StateListDrawable();
        Drawable[] iv = new Drawable[1];
        iv[0] = ViewStyles.loadScaledDrawable(this, resId, -1, 1, 0, true);
        // This state requires both pressed and focused. Any other state falls through to the
        // empty-set entry, which shows the tinted drawable.
        sl_pre.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_focused}, iv[0]);
        Drawable[] iv_1 = new Drawable[1];
        iv_1[0] = ViewStyles.getTintedDrawable(this, resId, colorId, true);
        // An empty state set matches every state. StateListDrawable picks the first match, so this
        // entry must be added after the pressed entry.
        sl_pre.addState(new int[0], iv_1[0]);
        ViewStyles.setBackgroundCompat(imgHelpView, sl_pre);
        return imgHelpView;
    }

    /**
     * The id is fixed to imgActionBanner, so one layout holds at most one banner that can be found
     * by id.
     */
    protected ImageView createBanner(int visibility) {
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        imgParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        ImageView imgBanner = new ImageView(this);
        imgBanner.setContentDescription(SessionPrefs.getStringResource(this, ResourceIds.StringIds.app_name));
        imgBanner.setId(ResourceIds.Id.imgActionBanner);
        imgBanner.setLayoutParams(imgParams);
        // The long-press diagnostics, which dump session state to the debug log, are wired only
        // when logging is enabled.
        if (SessionManager.getInstance().isLoggingEnabled()) {
            imgBanner.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    SessionManager.getInstance().debug("BaseFA", "onClick --- imgBanner src --- key data:" + SearchSession.getInstance().describeState(-1));
                    SessionManager.getInstance().debug("BaseFA", "onClick --- imgBanner src --- config data:" + SessionManager.getInstance().toString());
                    return true;
                }
            });
        }
        imgBanner.setScaleType(ImageView.ScaleType.CENTER);
        ViewStyles.setBackgroundCompat(imgBanner, ViewStyles.loadScaledDrawable(this, ResourceIds.DrawableIds.headerlogo, 0, 1, 0, false));
        imgBanner.setVisibility(visibility);
        return imgBanner;
    }

    /**
     * btnCancelResId goes to setTextColor(int), which expects an ARGB color value rather than a
     * resource id. The view is placed to the right of imgSearchResId.
     */
    protected TextView createTextView(int btnCancelResId, int btnCancel, int imgSearchResId, View.OnClickListener listener, Object tag) {
        RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        txtParams.addRule(RelativeLayout.RIGHT_OF, imgSearchResId);
        txtParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        TextView btnCancelView = new TextView(this);
        btnCancelView.setContentDescription(SessionPrefs.getStringResource(this, ResourceIds.StringIds.cd_goBackNav));
        btnCancelView.setGravity(Gravity.CENTER_VERTICAL);
        // An id of 0 leaves the view without an explicit id.
        if (btnCancel != 0) {
            btnCancelView.setId(btnCancel);
        }
        btnCancelView.setLayoutParams(txtParams);
        // The listener is set even when null, unlike the other builders, which skip a null
        // listener.
        btnCancelView.setOnClickListener(listener);
        btnCancelView.setTag(tag);
        btnCancelView.setText(SessionPrefs.getStringResource(this, ResourceIds.StringIds.cd_goBackNav));
        btnCancelView.setTextColor(btnCancelResId);
        btnCancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return btnCancelView;
    }

    /**
     * The title starts empty under the fixed id tvTitle, so callers find it by that id to set the
     * text.
     */
    protected TextView createTitleView() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        TextView tv = new TextView(this);
        tv.setBackgroundColor(ViewStyles.getPrimaryColor(this));
        tv.setGravity(Gravity.CENTER);
        tv.setId(ResourceIds.Id.tvTitle);
        tv.setLayoutParams(params);
        tv.setText("");
        tv.setContentDescription(SessionPrefs.getStringResource(this, ResourceIds.StringIds.title));
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        return tv;
    }

    protected ImageView createSearchButton(View.OnClickListener listener) {
        RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        txtParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        txtParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        txtParams.rightMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        ImageView imgSearch = new ImageView(this);
        imgSearch.setContentDescription(SessionPrefs.getStringResource(this, ResourceIds.StringIds.search));
        imgSearch.setId(ResourceIds.Id.imgbSearch);
        imgSearch.setLayoutParams(txtParams);
        if (listener != null) {
            imgSearch.setOnClickListener(listener);
        }
        imgSearch.setScaleType(ImageView.ScaleType.CENTER);
        StateListDrawable sl_pre = new StateListDrawable();
        Drawable[] iv = new Drawable[1];
        // Pressed-and-focused shows the icon loaded with Color.WHITE. Every other state shows the
        // icon tinted with client_color1, registered second so the pressed state is matched first.
        iv[0] = ViewStyles.loadScaledDrawable(this, ResourceIds.DrawableIds.search_icon, Color.WHITE, 1, 0, true);
        sl_pre.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_focused}, iv[0]);
        Drawable[] iv_1 = new Drawable[1];
        iv_1[0] = ViewStyles.getTintedDrawable(this, ResourceIds.DrawableIds.search_icon, ResourceIds.ColorIds.client_color1, true);
        sl_pre.addState(new int[0], iv_1[0]);
        ViewStyles.setBackgroundCompat(imgSearch, sl_pre);
        return imgSearch;
    }

    /**
     * Determines whether a Fragment exists based on <param>fragmentTag</param> String value.
     */
    public boolean hasModule(String fragmentTag) {
        SessionManager.getInstance().debug("BaseFA", "hasModule --- START");
        boolean retVal;
        // True only when the tag is non-blank and the fragment manager finds a fragment with it.
        // The fragment's added or visible state is not checked.
        if(!(fragmentTag == null || "".equals(fragmentTag.trim())) && getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentByTag(fragmentTag) != null){
            retVal = true;
        }else{
            retVal = false;
        }
        return retVal;
    }

    /**
     * Each slot holds at most one dialog. disposeDialogs, showErrorDialog and reset null or
     * replace a slot before filling it again.
     */
    protected LoadingDialog progressDialog = null;
    protected AlertDialog errorDialog = null;
    protected AlertDialog stopDialog = null;

    protected boolean isFinishingOrStopped() {
        // isFinalState belongs to ProcessState, so the lifecycle values recorded by the callbacks
        // below decide when UI work stops.
        return isFinishing() || (lifecycle != null && lifecycle.isFinalState());
    }

    /**
     * Determines whether a Fragment exists based on <param>fragmentTag</param> String value.
     * If it exists, commits a transaction for that Fragment.
     */
    @Override
    public boolean isValueSet(String fragmentTag) {
        boolean retVal;
        // This removes the fragment rather than only testing for it. commit() is asynchronous, so
        // findFragmentByTag may still return the fragment until the transaction runs.
        if(!(fragmentTag == null || "".equals(fragmentTag.trim())) && getSupportFragmentManager().findFragmentByTag(fragmentTag) != null){
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag(fragmentTag)).commit();
            retVal = true;
        }else{
            retVal = false;
        }
        return retVal;
    }

    protected void queryDisplayConfiguration() {
        DisplayMetrics dm = DeviceUtils.getDisplayMetrics(this);
        SessionManager.getInstance().debug("BaseFA", "queryDisplayConfiguration --- START metrics:" + dm.toString());
        // Density is clamped to at least 1: a reported 0.75 becomes 1, while 2.0 stays 2.0. Every
        // later ViewStyles.scale call uses this value.
        SessionManager.getInstance().setDensity(dm.density > 1 ? dm.density : 1);
    }

    @Override
    public void reportStatus(boolean visible, boolean cancelable, String message) {
        if (SessionManager.getInstance().isLoggingEnabled()) {
            SessionManager.getInstance().log("DEV", "onNotifySessionState --- RUN");
        }
        if (!isFinishingOrStopped()) {
            // On the first show, a blank message like "  " picks the constructor without a
            // message. Once the dialog exists, any non-null message, blank ones included, is
            // pushed through setMessage.
            if (visible) {
                if (progressDialog == null) {
                    if (message != null && !"".equals(message.trim())) {
                        progressDialog = new LoadingDialog(this, cancelable, true, message);
                    } else {
                        progressDialog = new LoadingDialog(this, cancelable, true);
                    }
                    // The new dialog is stored before show(), so repeated calls reuse it instead
                    // of stacking dialogs.
                    progressDialog.show();
                } else {
                    if (!progressDialog.isShowing()) {
                        if (message != null) {
                            progressDialog.setMessage(message);
                        }
                        progressDialog.show();
                    } else {
                        if (message != null) {
                            progressDialog.setMessage(message);
                        }
                    }
                }
            } else {
                // visible=false always disposes the dialog rather than hiding it, so the next
                // visible call builds a new one.
                disposeDialogs(DIALOG_TYPE_PROGRESS);
            }
        }
    }

    protected void removeFragment(String fragmentTag) {
        // The hasModule check means a missing fragment is never passed to remove(), and a closing
        // activity skips the change.
        if (!(fragmentTag == null || "".equals(fragmentTag.trim())) && !isFinishingOrStopped() && hasModule(fragmentTag)) {
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentByTag(fragmentTag)).commit();
        }
    }

    /**
     * DIALOG_TYPE_STOP (19), DIALOG_TYPE_ERROR (17) and DIALOG_TYPE_PROGRESS (18) are the codes
     * disposeDialogs switches on.
     */
    public static final int DIALOG_TYPE_STOP = 19;

    /**
     * The first call creates the tracker with the value; later calls update the same instance.
     */
    protected void setLifecycleState(int value) {
        if (lifecycle != null) {
            lifecycle.setState(value);
        } else {
            lifecycle = new ProcessState(value);
        }
    }

    protected void setViewVisibility(int viewId, int visibility) {
        // An id not in the current layout is ignored rather than throwing.
        if (findViewById(viewId) != null) {
            findViewById(viewId).setVisibility(visibility);
        }
    }

    @Override
    public void reset() {
        SessionManager.getInstance().log("BaseFA", "stopSession --- START");
        if (!isFinishingOrStopped()) {
            // Any earlier stop dialog is disposed first, so only one is ever showing.
            disposeDialogs(DIALOG_TYPE_STOP);
            AlertPresetBuilder builder = new AlertPresetBuilder(this, 401);
            builder.setCancelable(false);
            builder.setPositiveButton(SessionPrefs.getStringResource(this, ResourceIds.StringIds.ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // On OK, the session state is reset before the result is set and the
                            // activity finishes, so the caller sees result 10010 after the reset.
                            SessionState.getInstance().reset();
                            setResult(10010, new Intent());
                            finish();
                        }
                    });
            stopDialog = builder.show();
        }
    }

    public static final int DIALOG_TYPE_ERROR = 17;

    public static final int DIALOG_TYPE_PROGRESS = 18;

    public void showEndSessionDialog(String msg, String msgTitle, boolean cancelable, boolean reset) {
        // The trace is written even when the activity is closing; only the dialog depends on the
        // check below.
        showMessage(true, "|endSession");
        if(!isFinishingOrStopped()){
            // A blank msg falls back to the kill_app_msg string, and a null title becomes "". The
            // dialog is not stored in a field, so disposeDialogs never dismisses it.
            new KillAppDialog(this, msg != null && !"".equals(msg.trim()) ? msg : SessionPrefs.getStringResource(this, ResourceIds.StringIds.kill_app_msg),
                    (msgTitle != null ? msgTitle : ""), cancelable, reset).show();
        }
    }

    protected void showErrorDialog(int resId) {
        if (!isFinishingOrStopped()) {
            // A showing error dialog is replaced, never stacked.
            if (errorDialog != null) {
                if (errorDialog.isShowing()) {
                    errorDialog.dismiss();
                }
                errorDialog = null;
            }
            AlertPresetBuilder builder = new AlertPresetBuilder(this, resId);
            errorDialog = builder.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // getActionBar() can be null, for example under a theme without an action bar, hence the
        // check.
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        SessionManager.getInstance().debug("BaseFA", "onLowMemory");
        // The low-memory event is recorded before a garbage collection is requested.
        showMessage(true, "|onLowMemory");
        System.gc();
    }

    @Override
    protected void onPause() {
        SessionManager.getInstance().debug("BaseFA", "onPause");
        // A finishing pause records 7 and disposes all dialogs; any other pause records 5.
        if (isFinishing()) {
            setLifecycleState(7);
            disposeDialogs(DIALOG_TYPE_STOP);
            disposeDialogs(DIALOG_TYPE_PROGRESS);
            disposeDialogs(DIALOG_TYPE_ERROR);
        } else {
            setLifecycleState(5);
        }
        active = false;
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        SessionManager.getInstance().debug("BaseFA", "onResume --- START");
        // onResume records 3 and this runs after it, recording 4, so the value follows resume
        // order.
        setLifecycleState(4);
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        SessionManager.getInstance().debug("BaseFA", "onResume --- START");
        setLifecycleState(3);
        super.onResume();
    }

    protected void handleServiceResponse(BaseResponse response) {
        // Only an HTTP 200 refreshes the session stamp. A null response, a missing HTTP response
        // or any other code leaves the stamp unchanged.
        if (response != null && response.getHttpResponse() != null) {
            if (response.getHttpResponse().getResponseCode() == 200) {
                SessionPrefs.saveSessionStamp(this);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        SessionManager.getInstance().debug("BaseFA", "onSaveInstanceState");
        // The state 8 is both recorded and written under "LCE_TRACKER_STATE" before super saves
        // fragment state into the same bundle.
        setLifecycleState(8);
        bundle.putInt("LCE_TRACKER_STATE", 8);
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onStart() {
        SessionManager.getInstance().debug("BaseFA", "onStart");
        setLifecycleState(2);
        super.onStart();
    }

    @Override
    protected void onStop() {
        SessionManager.getInstance().debug("BaseFA", "onStop");
        setLifecycleState(6);
        // All three dialog slots are dismissed and nulled on every stop, not only when finishing.
        disposeDialogs(DIALOG_TYPE_STOP);
        disposeDialogs(DIALOG_TYPE_PROGRESS);
        disposeDialogs(DIALOG_TYPE_ERROR);
        active = false;
        super.onStop();
    }

    protected int getCoreHeaderHeight() {
        SessionManager.getInstance().debug("BaseFA", "getCoreHeaderHeight --- START");
        // Returns -1 when the header view is absent or not yet laid out: a height of 0 gives -1,
        // while 120 gives 120.
        return findViewById(ResourceIds.Id.relMainDecorHeader) != null ? (findViewById(ResourceIds.Id.relMainDecorHeader).getHeight() > 0 ? findViewById(ResourceIds.Id.relMainDecorHeader).getHeight() : -1) : -1;
    }

    @Override
    public void showMessage(boolean append, String statusText){
        SessionManager.getInstance().debug("BaseFA", "addLogTrace --- START");
        // Each call starts its own thread, so the order of separate history writes is not
        // guaranteed.
        final SessionWriteRequest request = new SessionWriteRequest(statusText, append);
        Thread trace = new Thread(new Runnable() {
            @Override
            public void run() {
                SessionHistoryStore store = new SessionHistoryStore(getApplicationContext(), request);
                store.saveHistory();
            }
        });
        trace.start();
    }
}
