/*
 * Builds a login screen entirely in code. It shows a full-screen background image, a centered
 * panel with a logo, username and password rows, a thin progress bar, and sign-in, help and guest
 * buttons, plus a footer text and an optional scan-card icon. Typed or remembered credentials are
 * checked only for being non-empty, then handed to the host context through
 * SearchListeners.StringCallbacks, which onAttach requires the host to implement. Button taps
 * reach the same listener as integer codes. Background images come from a typed resource array and
 * are changed by a java.util.Timer whose tasks post to the UI thread; onResume starts this, and
 * onPause sets the paused flag and may cancel the timer. The host steers the screen through
 * requestUpdateUI codes, completeDataEntry, setProgressVisibility and getProgress. Every update
 * checks getRootView and the looked-up view for null and skips its work when either is missing.
 */
package com.dranetro.common.base;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionPrefs;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener itself, so every button built below registers this instance and
 * onClick tells them apart by view id.
 */
public class LoginFragment extends LayoutFragment implements View.OnClickListener {

    /* class globals */

    private TypedArray backgroundArray = null;

    /**
     * Host context cast in onAttach. It receives credentials through deliverPairText (code 1 for a
     * sign-in, 0 with nulls for a guest skip) and events through deliverIndexedText (100 for help,
     * 55 for scan card).
     */
    private SearchListeners.StringCallbacks listener = null;

    /**
     * Schedules background changes off the UI thread. A cancelled java.util.Timer cannot take new
     * tasks, so initBackground creates a fresh one each time instead of reusing this.
     */
    private Timer backgroundTimer = null;

    /**
     * Full-screen image behind the login panel. createBackgroundPanel creates it, and the timer
     * tasks change it only through posts to the UI thread.
     */
    private ImageView backgroundView = null;
    /**
     * Position in backgroundArray of the next image updateBackground will show; -1 means none has
     * been shown yet. It keeps its value across pause and resume, and both background methods
     * reset it to 0 when it is out of range.
     */
    private int backgroundIndex = -1;

    /**
     * Read from the saved instance state in onCreateView, with 1 as the default; onPause cancels
     * the background timer only when it equals 1.
     */
    private int screenSaverMode = 1;
    /**
     * Density passed when loading background drawables. onCreateView replaces the default 160 with
     * the device's densityDpi when that is known and non-zero.
     */
    private int densityDpi = 160;

    /**
     * Set by onPause and cleared by onResume. Timer tasks read it on the timer thread and skip
     * their tick while it is true, so no background change is posted while the fragment is paused.
     */
    private boolean paused = false;

    /**
     * Loads the background array and chooses a mode by its length. With one entry it shows that
     * image once. With two it shows the first at once and starts a one-second timer that shows
     * both. With three or more it starts a five-second timer that cycles through them. An empty or
     * unloadable array starts no timer and leaves the panel as createBackgroundPanel built it.
     */
    private void initBackground(){
        try{
            // A failure here is not fatal: the catch logs it and nulls the array, and the length
            // check below then skips all background work.
            backgroundArray = getHostActivity().getResources().obtainTypedArray(ResourceIds.ImageIds.backgroundImgs);
        } catch (Exception e) {
            e.printStackTrace();
            backgroundArray = null;
        }
        if(backgroundArray != null && backgroundArray.length() != 0) {
            if(backgroundArray.length() == 1) {
                // With one image the index is forced to 0, whether it is -1 on first use or a
                // value left over from an earlier resume.
                if(backgroundIndex == -1 || backgroundIndex >= backgroundArray.length()) {
                    backgroundIndex = 0;
                }

                // TypedArray.getIndex maps the position to the attribute index that holds data,
                // and getValue then reads it; if getValue finds nothing, no image is set.
                int stInVal = backgroundArray.getIndex(backgroundIndex);
                TypedValue value = new TypedValue();
                if (backgroundArray.getValue(stInVal, value)) {
                    try {
                        ViewStyles.setBackgroundCompat(backgroundView, null);
                        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            // From Jelly Bean on, the drawable is loaded for densityDpi; older
                            // releases use plain getDrawable. In both, getResourceId falls back to
                            // login_rectangle when the entry is not a resource reference.
                            backgroundView.setImageDrawable(backgroundArray.getResources().getDrawableForDensity(
                                    backgroundArray.getResourceId(
                                            backgroundIndex,
                                            ResourceIds.DrawableIds.login_rectangle),densityDpi));
                        } else {
                            backgroundView.setImageDrawable(backgroundArray.getResources().getDrawable(
                                    backgroundArray.getResourceId(
                                            backgroundIndex,
                                            ResourceIds.DrawableIds.login_rectangle)));
                        }
                    } catch (Resources.NotFoundException e) {
                        // A missing resource falls back to the login_rectangle drawable, so a bad
                        // array entry still leaves a drawable on the panel.
                        e.printStackTrace();
                        ViewStyles.setBackgroundCompat(backgroundView, null);
                        backgroundView.setImageDrawable(ViewStyles.getDrawableForDensityCompat(getHostActivity(),
                                ResourceIds.DrawableIds.login_rectangle, 0));
                    }
                }

            } else if(backgroundArray.length() == 2) {

                SessionManager.getInstance().log("LnFG","stInVal --- length 2");

                // With two images the first one is shown at once from position 0, without reading
                // or changing backgroundIndex; the timer then shows the images by index.
                ViewStyles.setBackgroundCompat(backgroundView, null);

                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    backgroundView.setImageDrawable(backgroundArray.getResources().getDrawableForDensity(
                            backgroundArray.getResourceId(
                                    0,
                                    ResourceIds.DrawableIds.login_rectangle),densityDpi));
                } else {
                    backgroundView.setImageDrawable(backgroundArray.getDrawable(
                            backgroundArray.getResourceId(
                                    0,
                                    ResourceIds.DrawableIds.login_rectangle)));
                }


                // First tick after 450 ms, then every second. Trace from backgroundIndex -1: tick
                // one resets the index to 0, shows image 0 and leaves 1. Tick two shows image 1
                // and leaves 2, which hides the footer through updateUI(24) and cancels this
                // timer. Image 0 is therefore set twice before image 1 appears.
                backgroundTimer = new Timer();
                backgroundTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the timer thread. Returning early while paused skips only this
                        // tick; the timer itself stays scheduled.
                        if(paused)
                            return;

                        // View changes must happen on the UI thread, so the update is posted to
                        // the view's message queue instead of run here.
                        backgroundView.post(new Runnable() {
                            @Override
                            public void run() {
                                updateBackground();
                            }
                        });
                    }

                }, 450, 1000);
            } else {
                // Three or more images: first tick after 300 ms, then every 5 seconds, with no
                // end. Trace with 3 images from index -1: the first three ticks show images 0, 1
                // and 2 and leave the index at 3. The fourth tick finds 3 out of range, resets it
                // to 0 and starts over.
                backgroundTimer = new Timer();
                backgroundTimer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {

                        // Checking backgroundView here avoids calling post on a null view from the
                        // timer thread, where an uncaught exception would end the timer's thread.
                        if (!paused && backgroundView != null) {
                            backgroundView.post(new Runnable() {
                                @Override
                                public void run() {
                                    updateBackground();
                                }
                            });
                        }
                    }

                }, 300, 5000);
            }
        }

    }// end initBackground

    /**
     * Shows the image at backgroundIndex and then advances the index; the timer posts run it on
     * the UI thread. It does nothing when the array is missing, has no resources or is empty.
     */
    private void updateBackground() {

        SessionManager.getInstance().log("LnFG","updateBackground --- start");

        if(backgroundArray != null &&
           backgroundArray.getResources() != null &&
           backgroundArray.length() != 0) {

            SessionManager.getInstance().log("LnFG","updateBackground --- has resources");

            // Both -1 (nothing shown yet) and the one-past-the-end value left by the last
            // increment land here and restart at 0, which is how the cycle wraps.
            if (backgroundIndex <= 0 || backgroundIndex >= backgroundArray.length()) {
                SessionManager.getInstance().log("LnFG","updateBackground --- reset index");
                backgroundIndex = 0;
            }

            TypedValue value = new TypedValue();
            // getValue returns false when the entry holds no data. The image is then left as it
            // is, but the index below still advances, so the next tick moves on.
            if (backgroundArray.getValue(backgroundIndex, value)) {
                SessionManager.getInstance().log("LnFG","updateBackground --- getValue, backgroundIndex:" + backgroundIndex);
                try {
                    // The view check lets the index keep advancing even when no view exists.
                    if(backgroundView != null) {
                        ViewStyles.setBackgroundCompat(backgroundView, null);
                        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            backgroundView.setImageDrawable(backgroundArray.getResources().getDrawable(
                                    backgroundArray.getResourceId(
                                            backgroundIndex,
                                            ResourceIds.DrawableIds.login_rectangle)));
                        } else {
                            backgroundView.setImageDrawable(backgroundArray.getResources().getDrawable(
                                    backgroundArray.getResourceId(
                                            backgroundIndex,
                                            ResourceIds.DrawableIds.login_rectangle)));
                        }
                    }

                } catch (Resources.NotFoundException e) {
                    // On a missing resource the panel shows the login_rectangle drawable instead,
                    // and the cycle carries on with the next index.
                    e.printStackTrace();
                    SessionManager.getInstance().log("LnFG","updateBackground --- not found");
                    if(backgroundView != null) {
                        backgroundView.setImageDrawable(ViewStyles.getDrawableForDensityCompat(getHostActivity(),
                                ResourceIds.DrawableIds.login_rectangle, 0));
                    }
                }
            }
            // The increment runs whether or not an image was set, so a bad entry costs one tick
            // and does not stall the cycle.
            backgroundIndex++;
            // Only the two-image mode stops here, and in that mode backgroundTimer holds the
            // two-image timer. In the cycling mode the index runs one past the end and is reset on
            // the next call.
            if(backgroundArray.length() == 2 && backgroundIndex == 2) {
                // hide the copyright once both backgrounds have been shown
                updateUI(24);
                if(backgroundTimer != null)
                    backgroundTimer.cancel();
            }

            SessionManager.getInstance().log("LnFG","updateBackground --- end");
        }
    }

    /**
     * Builds the scan-card icon, which starts INVISIBLE. onCreateView adds it only when the
     * show_scancard argument is true, and updateUI(27) makes it visible. A tap goes to onClick,
     * which sends code 55 to the listener.
     */
    private ImageView createScanCardButton(){

        ImageView scanCardIcon = new ImageView(getHostActivity());
        scanCardIcon.setId(ResourceIds.Id.imgScanCardQRCode);
        scanCardIcon.setPadding(ViewStyles.scale(3, SessionManager.getInstance().getDensity()),
                0,
                0,
                ViewStyles.scale(3, SessionManager.getInstance().getDensity()));
        scanCardIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        scanCardIcon.setVisibility(View.INVISIBLE);
        scanCardIcon.setOnClickListener(this);

        // The same scaled value serves as width and height, so the icon is square; all sizes in
        // this class go through ViewStyles.scale with the session density.
        int iconWidth = ViewStyles.scale(30, SessionManager.getInstance().getDensity());

        ViewStyles.setBackgroundCompat(scanCardIcon, ViewStyles.getDrawableForDensityCompat(getHostActivity(),
                ResourceIds.DrawableIds.scancard_icon,0));

        RelativeLayout.LayoutParams scanCardLp = new RelativeLayout.LayoutParams(iconWidth, iconWidth);
        // Anchored to the bottom of the outer container, with left and bottom margins placing it
        // in the lower-left corner.
        scanCardLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        scanCardLp.leftMargin = ViewStyles.scale(15,SessionManager.getInstance().getDensity());
        scanCardLp.bottomMargin = ViewStyles.scale(15,SessionManager.getInstance().getDensity());
        scanCardIcon.setLayoutParams(scanCardLp);

        return scanCardIcon;

    }// end createScanCardButton

    /**
     * Builds the white username row: an EditText with a clear button over its right end. The text
     * watcher and focus listener set the clear button's visibility through updateClearControl.
     */
    private RelativeLayout createUsernameRow(){

        EditText usernameEditText = new EditText(getHostActivity());
        usernameEditText.setId(ResourceIds.Id.etUser);
        usernameEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        usernameEditText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        usernameEditText.setHint(SessionPrefs.getStringResource(getHostActivity(),
                ResourceIds.StringIds.username));
        ViewStyles.setBackgroundResourceCompat(getHostActivity(), usernameEditText,
                ResourceIds.DrawableIds.edittext_rect);

        usernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters this edit inserted, not the field's length.
                // Typing one letter passes 1 and shows the button; deleting a letter passes 0 and
                // hides it, even if text remains.
                updateClearControl(ResourceIds.Id.imgClearUserName, count);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        usernameEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Losing focus hides the clear button. Gaining focus shows it only if the field
                // already holds text, measured by the full text length rather than an edit count.
                if (!hasFocus) {
                    updateClearControl(ResourceIds.Id.imgClearUserName, 0);

                } else if (v != null && v instanceof EditText) {
                    int len = 0;
                    if (((EditText) v).getText() != null)
                        len = ((EditText) v).getText().toString().length();

                    updateClearControl( ResourceIds.Id.imgClearUserName, len);
                }
            }
        });
        // The edit text fills the row's width, so the clear button, aligned to its right edge and
        // centered vertically, sits over the end of the field.
        RelativeLayout.LayoutParams editTextLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        editTextLp.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.Id.relUsername);
        editTextLp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.relUsername);
        usernameEditText.setLayoutParams(editTextLp);

        ImageView clearUsernameButton = new ImageView(getHostActivity());
        clearUsernameButton.setContentDescription(SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.splash_cd_clearusername));
        clearUsernameButton.setId(ResourceIds.Id.imgClearUserName);
        ViewStyles.setBackgroundResourceCompat(getHostActivity(), clearUsernameButton,
                ResourceIds.DrawableIds.clear_text);
        clearUsernameButton.setOnClickListener(this);
        RelativeLayout.LayoutParams clearUsernameLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        clearUsernameLp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.etUser);
        clearUsernameLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        clearUsernameLp.rightMargin = ViewStyles.scale(10,SessionManager.getInstance().getDensity());
        clearUsernameButton.setLayoutParams(clearUsernameLp);

        RelativeLayout usernameLayout = new RelativeLayout(getHostActivity());
        usernameLayout.setId(ResourceIds.Id.relUsername);
        usernameLayout.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams usernameLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Placed below the banner. The RelativeLayout rules here and in the other builders refer
        // to sibling ids, so all rows must be children of the content layout built in
        // createContentLayout.
        usernameLp.addRule(RelativeLayout.BELOW, ResourceIds.Id.llLoginBanner);
        usernameLayout.setLayoutParams(usernameLp);

        usernameLayout.addView(usernameEditText);
        usernameLayout.addView(clearUsernameButton);

        return usernameLayout;

    }

    /**
     * Builds the white password row: a masked EditText with an eye icon at its right edge and a
     * clear button just left of the eye. The clear button starts GONE and follows the same
     * updateClearControl rules as the username row.
     */
    private RelativeLayout createPasswordRow(){

        EditText passwordEditText = new EditText(getHostActivity());
        passwordEditText.setId(ResourceIds.Id.etPass);
        passwordEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        // This exact combination is what changeInputType's toggle treats as hidden, so the first
        // tap on the eye icon reveals the password.
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEditText.setHint(SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.password));
        ViewStyles.setBackgroundResourceCompat(getHostActivity(), passwordEditText, ResourceIds.DrawableIds.edittext_rect);

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                updateClearControl(ResourceIds.Id.imgClearPassword, count);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same focus rule as the username row: hide on focus loss, show on focus gain only when
        // the field has text.
        passwordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    updateClearControl(ResourceIds.Id.imgClearPassword, 0);
                } else {
                    int len = 0;
                    EditText temp = (EditText) v;
                    if (temp != null && temp.getText() != null) {
                        len = ((EditText) v).getText().toString().length();
                    }

                    updateClearControl(ResourceIds.Id.imgClearPassword, len);
                }
            }
        });
        RelativeLayout.LayoutParams editPasswordTextLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        editPasswordTextLp.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.Id.relLoginPassword);
        editPasswordTextLp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.relLoginPassword);
        passwordEditText.setLayoutParams(editPasswordTextLp);

        ImageView showPasswordButton = new ImageView(getHostActivity());
        showPasswordButton.setContentDescription(SessionPrefs.getStringResource(getHostActivity(),
                ResourceIds.StringIds.splash_cd_visiblepassword));
        showPasswordButton.setId(ResourceIds.Id.imgPasswordVis);
        showPasswordButton.setContentDescription(SessionPrefs.getStringResource(getHostActivity(),
                ResourceIds.StringIds.splash_cd_visiblepassword));

        // This sets only the eye icon's first background; updatePasswordVisibilityIcon later sets
        // its image drawable and tint.
        ViewStyles.setBackgroundCompat(showPasswordButton, ViewStyles.getDrawableForDensityCompat(getHostActivity(),
                ResourceIds.DrawableIds.show_password, 0));
        showPasswordButton.setOnClickListener(this);
        RelativeLayout.LayoutParams showPasswordLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        showPasswordLp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.etPass);
        showPasswordLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        showPasswordLp.rightMargin = ViewStyles.scale(10,SessionManager.getInstance().getDensity());
        showPasswordButton.setLayoutParams(showPasswordLp);

        ImageView clearPasswordButton = new ImageView(getHostActivity());
        clearPasswordButton.setContentDescription(SessionPrefs.getStringResource(getHostActivity(),
                ResourceIds.StringIds.splash_cd_clearpassword));
        clearPasswordButton.setId(ResourceIds.Id.imgClearPassword);
        clearPasswordButton.setContentDescription(SessionPrefs.getStringResource(getHostActivity(),
                ResourceIds.StringIds.splash_cd_clearpassword));

        ViewStyles.setBackgroundResourceCompat(getHostActivity(), clearPasswordButton, ResourceIds.DrawableIds.clear_text);
        clearPasswordButton.setOnClickListener(this);
        // Starting GONE fits updateClearControl, which turns a control VISIBLE only when it is
        // currently GONE.
        clearPasswordButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams clearPasswordLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // LEFT_OF the eye icon, so the two buttons sit side by side over the end of the password
        // field.
        clearPasswordLp.addRule(RelativeLayout.LEFT_OF, ResourceIds.Id.imgPasswordVis);
        clearPasswordLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        clearPasswordLp.rightMargin = ViewStyles.scale(5,SessionManager.getInstance().getDensity());
        clearPasswordButton.setLayoutParams(clearPasswordLp);

        RelativeLayout passwordRelativeLayout = new RelativeLayout(getHostActivity());
        passwordRelativeLayout.setId(ResourceIds.Id.relLoginPassword);
        passwordRelativeLayout.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams passwordLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The password row sits below the progress holder, so the progress bar and its border line
        // separate the two input rows.
        passwordLp.addRule(RelativeLayout.BELOW, ResourceIds.Id.relProgressHolder);
        passwordRelativeLayout.setLayoutParams(passwordLp);

        passwordRelativeLayout.addView(passwordEditText);
        passwordRelativeLayout.addView(clearPasswordButton);
        passwordRelativeLayout.addView(showPasswordButton);

        return passwordRelativeLayout;

    }

    /**
     * Builds the white banner strip holding the horizontally centered logo; it is the top row that
     * the username row is placed below.
     */
    private RelativeLayout createBannerView(){

        RelativeLayout.LayoutParams bannerLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerLp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        bannerLp.topMargin = ViewStyles.scale(5,SessionManager.getInstance().getDensity());

        ImageView bannerLogo = new ImageView(getHostActivity());
        bannerLogo.setContentDescription(SessionPrefs.getStringResource(getHostActivity(),
                ResourceIds.StringIds.app_name));
        bannerLogo.setId(ResourceIds.Id.imgBanner);
        bannerLogo.setLayoutParams(bannerLp);

        ViewStyles.setBackgroundCompat(bannerLogo, ViewStyles.getTintedDrawable(getHostActivity(),
                ResourceIds.DrawableIds.splash_logo, 0, false));

        RelativeLayout bannerLayout = new RelativeLayout(getHostActivity());
        bannerLayout.setId(ResourceIds.Id.llLoginBanner);
        bannerLayout.setBackgroundColor(Color.WHITE);
        bannerLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        bannerLayout.addView(bannerLogo);

        return bannerLayout;

    }

    /**
     * Builds the holder between the username and password rows: a determinate progress bar running
     * 0 to 100 that starts GONE, with a border strip below it. setProgressVisibility and
     * getProgress reach the bar by its id.
     */
    private RelativeLayout createProgressRow(){

        ProgressBar progressBar = new ProgressBar(getHostActivity(), null, android.R.style.Widget_ProgressBar_Horizontal);
        progressBar.setId(ResourceIds.Id.proStartupProgress);
        progressBar.setContentDescription(SessionPrefs.getStringResource(getHostActivity(),
                ResourceIds.StringIds.splash_cd_progress_bar));
        progressBar.setProgress(0);
        progressBar.setMax(100);

        Drawable progressDrawable = ViewStyles.getDrawableForDensityCompat(getHostActivity(), ResourceIds.DrawableIds.gsi_progress, 0);
        if(progressDrawable != null) {
            // The color filter is applied only when the drawable loaded; setProgressDrawable then
            // receives whatever was returned.
            progressDrawable.setColorFilter(Color.RED, PorterDuff.Mode.DARKEN);
        }
        progressBar.setProgressDrawable(progressDrawable);
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.GONE);

        // The bar's height is 2 raw pixels, not scaled by density like the other sizes in this
        // class.
        RelativeLayout.LayoutParams progressLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        progressLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        progressLp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.relProgressHolder);
        progressLp.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.Id.relProgressHolder);
        progressBar.setLayoutParams(progressLp);

        LinearLayout borderLayout = new LinearLayout(getHostActivity());
        borderLayout.setId(ResourceIds.Id.llBorder);
        borderLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The border has no children. Its height is just the scaled top padding, so its background
        // color shows as a thin line under the progress bar.
        borderLayout.setPadding(0,ViewStyles.scale(1,SessionManager.getInstance().getDensity()),0,0);
        borderLayout.setBackgroundColor(0x44000000);

        RelativeLayout.LayoutParams borderLp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        borderLp.addRule(RelativeLayout.BELOW, ResourceIds.Id.proStartupProgress);
        borderLp.leftMargin = ViewStyles.scale(2,SessionManager.getInstance().getDensity());
        borderLp.rightMargin = ViewStyles.scale(2,SessionManager.getInstance().getDensity());
        borderLayout.setLayoutParams(borderLp);

        RelativeLayout progressLayout = new RelativeLayout(getHostActivity());
        progressLayout.setId(ResourceIds.Id.relProgressHolder);
        RelativeLayout.LayoutParams progressRelLayoutLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressRelLayoutLp.addRule(RelativeLayout.BELOW, ResourceIds.Id.relUsername);
        progressLayout.setLayoutParams(progressRelLayoutLp);

        progressLayout.addView(progressBar);
        progressLayout.addView(borderLayout);

        return progressLayout;

    }

    /**
     * Builds the hidden status text. ALIGN_TOP, ALIGN_LEFT and ALIGN_RIGHT to relLoginPassword put
     * it in the password row's area. updateUI(22) shows it while hiding the inputs, and
     * updateUI(28) sets its loading text.
     */
    private TextView createStartProgressView(){

        TextView startProgressTextView = new TextView(getHostActivity());
        startProgressTextView.setId(ResourceIds.Id.tvLoginStartProgress);
        startProgressTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        startProgressTextView.setGravity(Gravity.CENTER);
        startProgressTextView.setVisibility(View.GONE);
        RelativeLayout.LayoutParams startLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        startLp.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.Id.relLoginPassword);
        startLp.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.Id.relLoginPassword);
        startLp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.relLoginPassword);
        startProgressTextView.setLayoutParams(startLp);

        return startProgressTextView;

    }

    /**
     * Builds the centered login panel and fills it with all rows and buttons. Its width is two
     * thirds of the shorter screen side, so the panel keeps the same width in portrait and
     * landscape.
     */
    private RelativeLayout createContentLayout(DisplayMetrics displayMetrics){

        RelativeLayout contentLayout = new RelativeLayout(getHostActivity()){
            @Override
            public boolean performClick() {
                return super.performClick();
            }
        };
        contentLayout.setId(ResourceIds.Id.relLoginContentArea);
        contentLayout.setPadding(ViewStyles.scale(2,SessionManager.getInstance().getDensity()),
                ViewStyles.scale(10,SessionManager.getInstance().getDensity()),
                ViewStyles.scale(2,SessionManager.getInstance().getDensity()),
                0);
        contentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event, whether down, move or up, becomes a performClick on this
                // layout, and its result is returned as whether the event was consumed.
                return v.performClick();
            }
        });

        // Missing or non-positive metrics fall back to a fixed width of 300 pixels.
        if(displayMetrics == null || displayMetrics.heightPixels <= 0 || displayMetrics.widthPixels <= 0) {

            RelativeLayout.LayoutParams contentAreaLayoutLp = new RelativeLayout.LayoutParams(300,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            contentAreaLayoutLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            contentLayout.setLayoutParams(contentAreaLayoutLp);

        } else if(displayMetrics.widthPixels < displayMetrics.heightPixels) {

            // Portrait example: 1080 by 1920 pixels gives 1080 * 2 / 3 = 720 pixels wide. In
            // landscape the same device divides its height of 1080 and also gets 720. Integer
            // division drops any remainder.
            RelativeLayout.LayoutParams contentAreaLayoutLp = new RelativeLayout.LayoutParams(
                    displayMetrics.widthPixels * 2 / 3,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            contentAreaLayoutLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            contentLayout.setLayoutParams(contentAreaLayoutLp);

        } else {

            RelativeLayout.LayoutParams contentAreaLayoutLp = new RelativeLayout.LayoutParams(
                    displayMetrics.heightPixels * 2 / 3,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            contentAreaLayoutLp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            contentLayout.setLayoutParams(contentAreaLayoutLp);

        }


        // create views and add them to the content layout
        contentLayout.addView(createBannerView());

        // The order of addView does not set the vertical order; the BELOW rules do. From the top:
        // banner, username row, progress holder, password row, sign-in, help, skip.
        contentLayout.addView(createUsernameRow());

        contentLayout.addView(createProgressRow());

        contentLayout.addView(createPasswordRow());

        contentLayout.addView(createSubmitButton());

        contentLayout.addView(createHelpButton());

        contentLayout.addView(createSkipButton());

        // Added last, so it draws over the password row it overlays when updateUI(22) shows it.
        contentLayout.addView(createStartProgressView());

        return contentLayout;

    }

    /**
     * Applies visMode to the password field through changeInputType and redraws the eye icon from
     * show_password. The icon takes the accent color when the password ends up visible and the
     * fixed color otherwise. Mode 3 shows, 4 hides, and any other value, such as 2 from onClick,
     * toggles.
     */
    private void updatePasswordVisibilityIcon(View iconView, int visMode) {

        SessionManager.getInstance().log("LnFG", "updatePasswordVisUI --- controlState:" + visMode +
                " --- START");

        if (getRootView() != null) {

            Drawable passwordVisIcon = null;

            passwordVisIcon = ViewStyles.getDrawableForDensityCompat(getHostActivity(), ResourceIds.DrawableIds.show_password, 0);

            // changeInputType makes the switch and reports the resulting state; the tint follows
            // that result, so field and icon stay in step.
            if (changeInputType(visMode)) {
                if (passwordVisIcon != null) {
                    passwordVisIcon.setColorFilter(
                            getAccentColor(),
                            PorterDuff.Mode.SRC_ATOP);
                }
            } else {
                if (passwordVisIcon != null) {
                    passwordVisIcon.setColorFilter(
                            0x00C7C7C7,
                            PorterDuff.Mode.SRC_ATOP);

                }
            }

            if (passwordVisIcon != null) {
                // The iconView branch serves taps on the eye icon itself. The lookup by
                // imgPasswordVis serves callers that pass null, such as the clear-password tap.
                if(iconView != null && iconView instanceof ImageView) {
                    ((ImageView)iconView).setImageDrawable(passwordVisIcon);

                } else if(getRootView().findViewById(ResourceIds.Id.imgPasswordVis) != null &&
                        getRootView().findViewById(ResourceIds.Id.imgPasswordVis) instanceof ImageView) {
                    ((ImageView) getRootView().findViewById(ResourceIds.Id.imgPasswordVis)).setImageDrawable(passwordVisIcon);
                }
            }
        }

    }// end updatePasswordVisibilityIcon

    /**
     * Enables or disables the sign-in and skip buttons together; help and scan-card are left
     * alone. It is called from updateUI codes 25 and 26 and from evaluateLoginAttempt.
     */
    private void setButtonsEnabled(boolean bEnable){

        SessionManager.getInstance().log("LnFG","activateButtons --- screen is visible, enable:" + bEnable + " --- START");

        if(getRootView() != null) {

            if (getRootView().findViewById(ResourceIds.Id.btnLoginSubmit) != null) {
                getRootView().findViewById(ResourceIds.Id.btnLoginSubmit).setEnabled(bEnable);
            }
            if (getRootView().findViewById(ResourceIds.Id.btnLoginSkip) != null) {
                getRootView().findViewById(ResourceIds.Id.btnLoginSkip).setEnabled(bEnable);
            }
        }

    }// end setButtonsEnabled

    /**
     * Collects a username and password, from the input fields when bRememberMe is false or from
     * the rme_key_un and rme_key_pwd preferences when true. Both must be non-null and non-empty.
     * On success it shows the progress bar, disables sign-in and skip, hides the keyboard and
     * passes both to the listener with code 1. On failure it only logs, and only when bShowResult
     * is true.
     */
    private void evaluateLoginAttempt(boolean bRememberMe, boolean bShowResult){

        SessionManager.getInstance().log("LnFG","evalLoginAttempt bRememberMe" + bRememberMe + ", bShowResult " + bShowResult + " --- START");

        String submittedUsername = null;
        String submittedPassword = null;

        if(!bRememberMe) {
            if(getRootView() != null &&
                    getRootView().findViewById(ResourceIds.Id.etUser) != null) {

                EditText username = (EditText) getRootView().findViewById(ResourceIds.Id.etUser);
                // A missing field leaves its value null and a field with no text gives an empty
                // string; both fail the check below.
                if (username.getText() != null) {
                    submittedUsername = username.getText().toString();
                } else {
                    submittedUsername = "";
                }
                SessionManager.getInstance().log("LnFG", "evalLoginAttempt --- etUser found");

            }

            if(getRootView() != null &&
                    getRootView().findViewById(ResourceIds.Id.etPass) != null){

                EditText password = (EditText) getRootView().findViewById(ResourceIds.Id.etPass);
                if(password.getText() != null) {
                    submittedPassword = password.getText().toString();
                } else {
                    submittedPassword = "";
                }
                SessionManager.getInstance().log("LnFG","evalLoginAttempt --- etPass found");
            }
        }else {
            // In this mode the fields are neither read nor changed, so whatever is typed on screen
            // plays no part.
            submittedUsername = SessionPrefs.getStringPref(getHostActivity(), "rme_key_un");
            submittedPassword = SessionPrefs.getStringPref(getHostActivity(), "rme_key_pwd");
        }

        boolean bValidCredentials = false;

        // Only length is checked, not content: a username of a single space passes. Example: user1
        // with an empty password is rejected; user1 with x is accepted.
        if(submittedPassword != null &&
           submittedUsername != null &&
           submittedUsername.length() > 0 &&
           submittedPassword.length() > 0){

            bValidCredentials = true;
            SessionManager.getInstance().log("LnFG","evalLoginAttempt VALID entries");

            // From here the sign-in and skip buttons stay disabled until updateUI(25) or
            // setButtonsEnabled(true) runs, and the progress bar stays visible until
            // setProgressVisibility changes it.
            setProgressVisibility(View.VISIBLE);

            setButtonsEnabled(false);

            // The keyboard is hidden through the outer container, found by the id onCreateView
            // assigns to it.
            if(getRootView() != null &&
                    getRootView().findViewById(ResourceIds.Id.main_view_container) != null) {
                DeviceUtils.hideKeyboard(getRootView().findViewById(ResourceIds.Id.main_view_container),
                        getHostActivity());
            }

            // Without a listener the screen still shows progress and disables the buttons, but the
            // credentials go nowhere.
            if(listener != null)
                listener.deliverPairText(
                        1,
                        submittedUsername,
                        submittedPassword);

        }

        if(!bValidCredentials && bShowResult) {
            SessionManager.getInstance().log("LnFG","evalLoginAttempt INVALID entries");
        }

    }// end evaluateLoginAttempt

    /**
     * Builds the guest button below the help link, as wide as the sign-in button through
     * ALIGN_LEFT and ALIGN_RIGHT. A tap shows progress and sends code 0 with null credentials.
     */
    private TextView createSkipButton(){

        boolean bButtonEnabled = false;
        if(getArguments() != null) {
            // Enabled at creation only when bMenuSignIn is true, the same flag that gates the
            // sign-in button; otherwise updateUI(25) must enable it.
            bButtonEnabled = getArguments().getBoolean("bMenuSignIn", false);
        }

        int sponsorBtnPadding = ViewStyles.scale(10,SessionManager.getInstance().getDensity());

        RelativeLayout.LayoutParams skipBtnLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        skipBtnLp.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvLoginScreenHelp);
        skipBtnLp.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.Id.btnLoginSubmit);
        skipBtnLp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.btnLoginSubmit);
        skipBtnLp.topMargin = ViewStyles.scale(14,SessionManager.getInstance().getDensity());

        TextView skipButton = new TextView(getHostActivity());
        skipButton.setContentDescription(SessionPrefs.getStringResource(getHostActivity(),
                ResourceIds.StringIds.splash_cd_guestbutton));
        skipButton.setEnabled(bButtonEnabled);
        skipButton.setGravity(Gravity.CENTER_HORIZONTAL);
        skipButton.setId(ResourceIds.Id.btnLoginSkip);
        skipButton.setLayoutParams(skipBtnLp);
        skipButton.setPadding(0,
                sponsorBtnPadding,
                0,
                sponsorBtnPadding);
        skipButton.setText(SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.login_options_skip));
        skipButton.setTextColor(ViewStyles.getColorCompat(getHostActivity(),
                ResourceIds.ColorIds.login_skiptxt_color));
        skipButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        skipButton.setOnClickListener(this);
        ViewStyles.setBackgroundCompat(skipButton, createButtonBackground());
        return skipButton;
    }

    /**
     * Builds the sign-in button below the password row and as wide as it. Like the skip button, it
     * starts enabled only when bMenuSignIn is true. A tap checks the fields through
     * evaluateLoginAttempt(false, true).
     */
    private TextView createSubmitButton(){

        boolean bButtonEnabled = false;
        if(getArguments() != null) {
            bButtonEnabled = getArguments().getBoolean("bMenuSignIn", false);
        }

        int padding = ViewStyles.scale(10,SessionManager.getInstance().getDensity());
        RelativeLayout.LayoutParams buttonLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonLp.topMargin = ViewStyles.scale(25,SessionManager.getInstance().getDensity());
        buttonLp.addRule(RelativeLayout.BELOW, ResourceIds.Id.relLoginPassword);
        buttonLp.addRule(RelativeLayout.ALIGN_LEFT, ResourceIds.Id.relLoginPassword);
        buttonLp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.relLoginPassword);

        TextView submitButton = new TextView(getHostActivity());
        submitButton.setContentDescription(SessionPrefs.getStringResource(getHostActivity(),
                ResourceIds.StringIds.splash_cd_signinbutton));
        submitButton.setId(ResourceIds.Id.btnLoginSubmit);
        submitButton.setEnabled(bButtonEnabled);
        submitButton.setGravity(Gravity.CENTER_HORIZONTAL);
        submitButton.setLayoutParams(buttonLp);
        submitButton.setPadding(0,
                padding,
                0,
                padding);
        submitButton.setText(SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.login));
        submitButton.setTextColor(Color.WHITE);
        submitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        submitButton.setOnClickListener(this);
        ViewStyles.setBackgroundCompat(submitButton, createButtonBackground());
        return submitButton;
    }

    /**
     * Builds the outlined help link, in the accent color, under the right edge of the sign-in
     * button. It is GONE unless the bLoginHelp argument is true, and updateUI(23) can show it
     * later; a tap sends code 100 to the listener.
     */
    private TextView createHelpButton(){

        boolean bButtonEnabled = false;
        if(getArguments() != null){
            bButtonEnabled = getArguments().getBoolean("bLoginHelp",false);
        }
        int horizontalPadding = ViewStyles.scale(8,SessionManager.getInstance().getDensity());
        int verticalPadding = ViewStyles.scale(3,SessionManager.getInstance().getDensity());
        RelativeLayout.LayoutParams helpBtnLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        helpBtnLp.addRule(RelativeLayout.BELOW, ResourceIds.Id.btnLoginSubmit);
        helpBtnLp.addRule(RelativeLayout.ALIGN_RIGHT, ResourceIds.Id.btnLoginSubmit);
        helpBtnLp.topMargin = ViewStyles.scale(14,SessionManager.getInstance().getDensity());

        TextView helpButton = new TextView(getHostActivity());
        ViewStyles.setBackgroundCompat(helpButton, ViewStyles.createCornerGradientDrawable(0, Color.WHITE,
                new int[]{ Color.WHITE, Color.WHITE},
                new int[]{1, Color.BLACK, 0, 0},
                new float[]{5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f}, true));
        helpButton.setId(ResourceIds.Id.tvLoginScreenHelp);
        helpButton.setLayoutParams(helpBtnLp);
        helpButton.setPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding);
        helpButton.setText(SessionPrefs.getStringResource(getHostActivity(),
                ResourceIds.StringIds.login_options_need_help));
        helpButton.setTextColor(getAccentColor());
        helpButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        if(!bButtonEnabled){
            helpButton.setVisibility(View.GONE);
        }
        helpButton.setOnClickListener(this);
        return helpButton;
    }

    /**
     * Creates the full-screen background image view, stores it in backgroundView for the timer
     * code and returns it. Until a background method sets an image, the view carries the
     * login_rectangle background resource.
     */
    private ImageView createBackgroundPanel() {
        backgroundView = new ImageView(getHostActivity());
        backgroundView.setId(ResourceIds.Id.imgLoginBackgroundPanel);
        backgroundView.setClickable(false);
        backgroundView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        );
        backgroundView.setLongClickable(false);
        // Every touch event, not only a finished tap, is routed to performClick.
        backgroundView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return v.performClick();
            }
        });
        // CENTER_CROP fills the screen at any aspect ratio by scaling the image up and cutting off
        // the overflow.
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewStyles.setBackgroundResourceCompat(getHostActivity(), backgroundView,
                ResourceIds.DrawableIds.login_rectangle);
        return backgroundView;

    }

    /**
     * Builds the background shared in style by the sign-in and skip buttons, in the accent color.
     * setAlpha takes 0 to 255, so 122 makes it a little under half opaque; below KitKat the alpha
     * is left as created.
     */
    private GradientDrawable createButtonBackground(){

        GradientDrawable buttonBackgroundDrawable = ViewStyles.createCornerGradientDrawable(0,
                Color.WHITE,
                new int[]{ getAccentColor(), getAccentColor()},
                new int[]{1, Color.WHITE, 0, 0},
                new float[]{5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f}, true);

        if(buttonBackgroundDrawable != null &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            buttonBackgroundDrawable.setAlpha(122);
        }
        return buttonBackgroundDrawable;

    }

    /**
     * Builds the footer text at the bottom center of the outer container from the geosol_copyright
     * string. Every [current_year] is replaced with the current year, raised to a floor value when
     * the clock reports an earlier one, and the result is rendered as HTML. bHideCopyright does
     * not change visibility here; it is only stored as the view's tag. The two-image background
     * mode hides this view later through updateUI(24).
     */
    private TextView createCopyrightView(boolean bHideCopyright){

        RelativeLayout.LayoutParams copyrightLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        copyrightLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        copyrightLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        int year = c.get(Calendar.YEAR);
        if(year < 2016)
            year = 2016;

        TextView copyrightView = new TextView(getHostActivity());
        copyrightView.setId(ResourceIds.Id.tvHelpCopyright);
        copyrightView.setLayoutParams(copyrightLp);
        copyrightView.setText(Html.fromHtml(SessionPrefs.getStringResource(getHostActivity(),
                ResourceIds.StringIds.geosol_copyright).replace("[current_year]",String.valueOf(year))));
        copyrightView.setTextColor(Color.WHITE);


        copyrightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        copyrightView.setTag(bHideCopyright);

        return copyrightView;
    }

    /**
     * Shows or hides a clear button by id. A len of 0 makes it GONE. Any other len makes it
     * VISIBLE, but only when it is currently GONE, so a control left INVISIBLE by updateUI(22)
     * stays hidden.
     */
    private void updateClearControl(int controlId, int len){

        SessionManager.getInstance().log("LnFG","updateClearControlUI --- target:"+ controlId + ", count:" + len + ", START");

        if(getRootView() != null &&
                getRootView().findViewById(controlId) != null && getRootView().findViewById(controlId) instanceof ImageView) {

            if (len == 0) {
                getRootView().findViewById(controlId).setVisibility(View.GONE);
            } else if (getRootView().findViewById(controlId).getVisibility() == View.GONE) {
                getRootView().findViewById(controlId).setVisibility(View.VISIBLE);
            }
        }

    }// end updateClearControl

    /**
     * Applies one UI change chosen by an integer code. Codes without a case, and calls made before
     * the root view exists, do nothing. requestUpdateUI exposes it to the host, and
     * updateBackground and completeDataEntry use it too.
     */
    private void updateUI(int updateType) {

        SessionManager.getInstance().log("LFG", "updateUI --- which:"+ updateType + " --- START");

        if(getRootView() != null) {

            switch (updateType) {

                case 25: // enable the sign-in buttons
                    setButtonsEnabled(true);
                    break;
                case 28: // show the loading text
                    if (getRootView().findViewById(ResourceIds.Id.tvLoginStartProgress) != null) {
                        ((TextView) getRootView().findViewById(ResourceIds.Id.tvLoginStartProgress)).setText(
                                SessionPrefs.getStringResource(getHostActivity(), ResourceIds.StringIds.splash_loading_nearby));
                    }
                    break;
                case 22: // hide the data entry views
                    // Entry views become INVISIBLE, so they keep their space and the panel keeps
                    // its height, while the buttons, help link and banner become GONE. The status
                    // text over the password row is the one view made visible.
                    if (getRootView().findViewById(ResourceIds.Id.llLoginDataEntry) != null) {
                        getRootView().findViewById(ResourceIds.Id.llLoginDataEntry).setVisibility(View.INVISIBLE);
                    }
                    if (getRootView().findViewById(ResourceIds.Id.etPass) != null) {
                        getRootView().findViewById(ResourceIds.Id.etPass).setVisibility(View.INVISIBLE);
                    }
                    if (getRootView().findViewById(ResourceIds.Id.etUser) != null) {
                        getRootView().findViewById(ResourceIds.Id.etUser).setVisibility(View.INVISIBLE);
                    }
                    if (getRootView().findViewById(ResourceIds.Id.btnLoginSkip) != null) {
                        getRootView().findViewById(ResourceIds.Id.btnLoginSkip).setVisibility(View.GONE);
                    }
                    if (getRootView().findViewById(ResourceIds.Id.tvLoginScreenHelp) != null) {
                        getRootView().findViewById(ResourceIds.Id.tvLoginScreenHelp).setVisibility(View.GONE);
                    }
                    if (getRootView().findViewById(ResourceIds.Id.btnLoginSubmit) != null) {
                        getRootView().findViewById(ResourceIds.Id.btnLoginSubmit).setVisibility(View.GONE);
                    }
                    if (getRootView().findViewById(ResourceIds.Id.llLoginBanner) != null) {
                        getRootView().findViewById(ResourceIds.Id.llLoginBanner).setVisibility(View.GONE);
                    }
                    if (getRootView().findViewById(ResourceIds.Id.tvLoginStartProgress) != null) {
                        getRootView().findViewById(ResourceIds.Id.tvLoginStartProgress).setVisibility(View.VISIBLE);
                    }
                    if (getRootView().findViewById(ResourceIds.Id.llInputFields) != null) {
                        getRootView().findViewById(ResourceIds.Id.llInputFields).setVisibility(View.INVISIBLE);
                    }
                    if (getRootView().findViewById(ResourceIds.Id.imgPasswordVis) != null) {
                        getRootView().findViewById(ResourceIds.Id.imgPasswordVis).setVisibility(View.INVISIBLE);
                    }
                    if (getRootView().findViewById(ResourceIds.Id.imgClearUserName) != null) {
                        getRootView().findViewById(ResourceIds.Id.imgClearUserName).setVisibility(View.INVISIBLE);
                    }
                    if (getRootView().findViewById(ResourceIds.Id.llBorder) != null) {
                        getRootView().findViewById(ResourceIds.Id.llBorder).setVisibility(View.INVISIBLE);
                    }
                    if (getRootView().findViewById(ResourceIds.Id.relProgressHolder) != null) {
                        getRootView().findViewById(ResourceIds.Id.relProgressHolder).setVisibility(View.INVISIBLE);
                    }
                    if (getRootView().findViewById(ResourceIds.Id.proStartupProgress) != null) {
                        getRootView().findViewById(ResourceIds.Id.proStartupProgress).setVisibility(View.INVISIBLE);
                    }
                    if (getRootView().findViewById(ResourceIds.Id.relUsername) != null) {
                        getRootView().findViewById(ResourceIds.Id.relUsername).setVisibility(View.INVISIBLE);
                    }
                    if (getRootView().findViewById(ResourceIds.Id.relLoginPassword) != null) {
                        getRootView().findViewById(ResourceIds.Id.relLoginPassword).setVisibility(View.INVISIBLE);
                    }
                    if (getRootView().findViewById(ResourceIds.Id.tvLoginStartProgress) != null) {
                        getRootView().findViewById(ResourceIds.Id.tvLoginStartProgress).setVisibility(View.VISIBLE);
                    }

                    break;
                case 24: // hide the copyright
                    if (getRootView().findViewById(ResourceIds.Id.tvHelpCopyright) != null) {
                        getRootView().findViewById(ResourceIds.Id.tvHelpCopyright).setVisibility(View.GONE);
                    }

                    break;
                case 23: // show the help button
                    if (getRootView().findViewById(ResourceIds.Id.tvLoginScreenHelp) != null) {
                        getRootView().findViewById(ResourceIds.Id.tvLoginScreenHelp).setVisibility(View.VISIBLE);
                    }

                    break;
                case 26: // disable the sign-in buttons
                    setButtonsEnabled(false);
                    break;
                case 27: // show the scan card button when a scan card id is known

                    // All three must hold: scan card is enabled in the session, the icon exists
                    // (it is added only when show_scancard is set), and a non-blank scan card id
                    // is stored in rme_key_scid or known to the session. Because of trim, an id of
                    // only spaces counts as blank.
                    if (SessionManager.getInstance().isScanCardEnabled()) {

                        if (getRootView().findViewById(ResourceIds.Id.imgScanCardQRCode) != null) {

                            String storedId = SessionPrefs.getStringPref(getHostActivity(),
                                    "rme_key_scid");

                            if ((storedId != null && !"".equals(storedId.trim())) ||
                                    (SessionManager.getInstance().getScanCardId() != null &&
                                            !"".equals(SessionManager.getInstance().getScanCardId().trim()))) {
                                SessionManager.getInstance().log("LnFG", "updateUI --- LOGIN_SCANCARD");
                                getRootView().findViewById(ResourceIds.Id.imgScanCardQRCode).setVisibility(View.VISIBLE);

                            }
                        }
                    }

                    break;
            }
        }
    }// end updateUI

    /**
     * Empties the EditText with the given id; ids that are missing or not an EditText are ignored.
     * Setting empty text fires the field's TextWatcher with count 0, which hides its clear button
     * through updateClearControl.
     */
    private void clearEditText(int id){
        if(getRootView() != null &&
                getRootView().findViewById(id) != null && getRootView().findViewById(id) instanceof EditText) {

            EditText temp = (EditText)getRootView().findViewById(id);
            temp.setText("");
        }
    }

    /**
     * Sets the password field's input type for visMode and returns whether the password is now
     * shown. When the field is missing it changes nothing and returns false.
     */
    private boolean changeInputType(int visMode) {
        boolean bPasswordIsVisible = false;

        if(getRootView() != null &&
                getRootView().findViewById(ResourceIds.Id.etPass) != null) {

            EditText password = (EditText) getRootView().findViewById(ResourceIds.Id.etPass);

            switch(visMode){

                case 3: // show the password
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    bPasswordIsVisible = true;
                    break;
                case 4: // hide the password
                    password.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    bPasswordIsVisible = false;
                    break;
                default:
                    // just toggle the current state
                    SessionManager.getInstance().log("AppLoginFG","changeInputType --- inputType:" + password.getInputType());
                    // Only the hidden password types count as hidden here. Anything else,
                    // including the visible password type set below, is treated as
                    // visible and switched back to hidden. The field is created with
                    // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD, so the first toggle shows
                    // the password.
                    if(password.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                            password.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                            password.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)){
                        SessionManager.getInstance().log("AppLoginFG","changeInputType --- " +
                                "TYPE_TEXT_VARIATION_PASSWORD OR TYPE_TEXT_VARIATION_PASSWORD");
                        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        bPasswordIsVisible = true;
                    } else {
                        SessionManager.getInstance().log("AppLoginFG","changeInputType ---- TYPE_TEXT_VARIATION_PASSWORD");
                        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        bPasswordIsVisible = false;
                    }

                    break;
            }
        }
        return bPasswordIsVisible;
    }// end changeInputType


    /**
     * Each call advances the startup bar by 50 and returns the new value. ProgressBar clamps to
     * its max of 100, so calls from 0 return 50, then 100, then 100 again. Returns 0 when the bar
     * cannot be found.
     */
    public int getProgress(){

        int currentProgress = 0;
        if(getRootView() != null &&
                getRootView().findViewById(ResourceIds.Id.proStartupProgress) != null) {

            SessionManager.getInstance().log("LFG","checkProgress --  found progress bar");
            ProgressBar progressBar = (ProgressBar) getRootView().findViewById(ResourceIds.Id.proStartupProgress);
            int progressValue = progressBar.getProgress();
            progressBar.setProgress(progressValue+50);
            currentProgress = progressBar.getProgress();

        }
        return currentProgress;
    }// end checkProgress

    /**
     * Builds the whole screen in code; inflater and container are not used. It reads densityDpi
     * and the saved screenSaverMode first, because the background and pause code rely on them. It
     * then stacks the background, login panel, footer and, when requested, the scan-card icon in
     * one container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        DisplayMetrics displayMetrics = DeviceUtils.getDisplayMetrics(getHostActivity());
        // Example: missing metrics or a densityDpi of 0 keep 160; a densityDpi of 480 replaces it.
        densityDpi = (displayMetrics != null && displayMetrics.densityDpi != 0) ? displayMetrics.densityDpi : 160;

        // Without saved state the mode is 1, so by default onPause cancels the background timer.
        screenSaverMode = savedInstanceState != null ?
                savedInstanceState.getInt("screenSaverMode", 1) :
                1;

        // Missing arguments leave both flags false: no scan-card icon, and a false tag on the
        // footer.
        boolean bIncludeScanCardButton = getArguments() != null && getArguments().getBoolean("show_scancard");
        boolean bHideCopyright = getArguments() != null && getArguments().getBoolean("bHideCopyright", false);

        backgroundView = createBackgroundPanel();

        RelativeLayout viewContainer = createClickableLayout(0,
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        viewContainer.setId(ResourceIds.Id.main_view_container);
        // Children added later draw on top, so the background goes first and the panel, footer and
        // icon appear over it.
        viewContainer.addView(backgroundView);
        viewContainer.addView(createContentLayout(displayMetrics));
        viewContainer.addView(createCopyrightView(bHideCopyright));

        if(bIncludeScanCardButton){
            viewContainer.addView(createScanCardButton());
        }

        // Keeps the soft keyboard from opening by itself when the screen appears.
        if(getHostActivity().getWindow() != null) {
            getHostActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        return viewContainer;

    }// end onCreateView

    /**
     * Sets the startup bar's visibility to the given View constant. evaluateLoginAttempt and the
     * skip tap use it to show the bar, and the host can use it to hide the bar again.
     */
    public void setProgressVisibility(int visibility){

        if(getRootView() != null &&
                getRootView().findViewById(ResourceIds.Id.proStartupProgress) != null) {
            getRootView().findViewById(ResourceIds.Id.proStartupProgress).setVisibility(visibility);
        }

    }

    /**
     * Entry point for the host. 1 fills the fields from the remembered credentials. 2 signs in
     * with the remembered credentials without reading the fields. Any other value signs in with
     * what the fields hold. bShowResult goes to evaluateLoginAttempt and affects only its logging
     * of a rejected attempt.
     */
    public void completeDataEntry(int whichOne, boolean bShowResult) {

        SessionManager.getInstance().log("LnFG","completeDataEntry --- START, which:" + whichOne + ", bShowResult:" + bShowResult );

        switch(whichOne){

            case 1: // restore the remembered credentials

                // Both fields must exist. Missing preferences become empty strings, so setText
                // never receives null.
                if(getRootView() != null &&
                        getRootView().findViewById(ResourceIds.Id.etUser) != null &&
                        getRootView().findViewById(ResourceIds.Id.etPass) != null){

                    String userName = SessionPrefs.getStringPref(getHostActivity(), "rme_key_un");
                    String password = SessionPrefs.getStringPref(getHostActivity(), "rme_key_pwd");

                    ((EditText) getRootView().findViewById(ResourceIds.Id.etPass)).setText( (password == null) ? "" : password);
                    ((EditText) getRootView().findViewById(ResourceIds.Id.etUser)).setText( (userName != null ) ? userName : "");
                    // Runs after the fields are filled and reveals the scan-card icon when that
                    // case's conditions hold.
                    updateUI(27);
                }

                break;
            case 2: // log in with the remembered credentials

                evaluateLoginAttempt(true, bShowResult);

                break;
            default:

                evaluateLoginAttempt(false, bShowResult);

                break;
        }


    }// end completeDataEntry

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host context must implement SearchListeners.StringCallbacks, or attaching throws
        // ClassCastException.
        listener = (SearchListeners.StringCallbacks) context;

    }

    /**
     * Lets the host send any code that updateUI handles.
     */
    public void requestUpdateUI(int query) {
        updateUI(query);
    }

    /**
     * Clears paused first so timer ticks take effect again, then sets up the background;
     * super.onResume runs last. Above API 18, initBackground runs on every resume and creates a
     * new timer in the two-image and cycling modes. At API 18 and below, a fixed splashbkgnd0
     * image is shown, and when bScheduleTask is true a one-shot task swaps in splashbkgnd1 after
     * one second.
     */
    @Override
    public void onResume() {

        paused = false;

        if(android.os.Build.VERSION.SDK_INT > 18) {
            initBackground();
        } else {
            boolean bActivateBkgndTimer = (getArguments() != null && getArguments().getBoolean("bScheduleTask", false));
            if(backgroundView != null) {
                ViewStyles.setBackgroundCompat(backgroundView, null);
                backgroundView.setImageDrawable(ViewStyles.getDrawableForDensityCompat(
                        getHostActivity(),
                        ResourceIds.DrawableIds.splashbkgnd0,
                        densityDpi));
            }

            if(bActivateBkgndTimer) {
                // A timer is created only when none is held; the field keeps its timer even after
                // onPause cancels it, so later resumes schedule no new swap.
                if (backgroundTimer == null) {
                    backgroundTimer = new Timer();
                    backgroundTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The task runs once, so if the fragment is paused at that moment the
                            // swap never happens.
                            if (paused)
                                return;

                            // The task runs on the timer thread, so the view change is sent to the
                            // UI thread with runOnUiThread.
                            getHostActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (backgroundView != null) {
                                        ViewStyles.setBackgroundCompat(backgroundView, null);
                                        backgroundView.setImageDrawable(ViewStyles.getDrawableForDensityCompat(
                                                getHostActivity(),
                                                ResourceIds.DrawableIds.splashbkgnd1,
                                                densityDpi));
                                    }
                                }
                            });
                        }
                    }, 1000);

                }
            }
        }

        if(getRootView() != null &&
                getRootView().findViewById(ResourceIds.Id.relLoginContentArea) != null) {
            // The height is only logged; on the first resume it can still be 0, because layout may
            // not have run yet.
            int h = getRootView().findViewById(ResourceIds.Id.relLoginContentArea).getHeight();
            SessionManager.getInstance().log("LFG", "ost ---- h:" + h);
        }
        super.onResume();
    }

    /**
     * Sorts taps by view id; each branch first records an event string through submitRequest.
     * Listener codes: 100 for help, 1 via evaluateLoginAttempt for sign-in, 0 with null
     * credentials for skip, 55 for scan card.
     */
    @Override
    public void onClick(View v) {
        if(v != null) {
            if(v.getId() == ResourceIds.Id.tvLoginScreenHelp){
                SessionManager.getInstance().log("LnFG","onClick --- tvLoginScreenHelp");
                submitRequest("|helpLoginServices");
                if(listener != null) {
                    listener.deliverIndexedText(100, "");
                }
            } else if(v.getId() == ResourceIds.Id.btnLoginSubmit){
                SessionManager.getInstance().log("LnFG","onClick --- btnLoginSubmit");
                submitRequest("|LoginBtn Pressed");
                evaluateLoginAttempt(false, true);
            } else if(v.getId() == ResourceIds.Id.btnLoginSkip){
                SessionManager.getInstance().log("LnFG","onClick --- btnSkip");
                // The skip tap shows the progress bar but does not disable the buttons, unlike a
                // successful sign-in.
                setProgressVisibility(View.VISIBLE);

                submitRequest("|SkipLoginBtn Pressed");

                listener.deliverPairText(0, null, null);

            } else if(v.getId() == ResourceIds.Id.imgScanCardQRCode){
                submitRequest("|scanCardSelected");
                if(listener != null){
                    listener.deliverIndexedText(55, "");
                }

            } else if(v.getId() == ResourceIds.Id.imgClearUserName){
                submitRequest("|clearLoginUsername");
                clearEditText(ResourceIds.Id.etUser);

            } else if(v.getId() == ResourceIds.Id.imgPasswordVis){
                submitRequest("|showOrHideLoginPassword");
                // toggle the password visibility
                updatePasswordVisibilityIcon(v, 2);

            } else if(v.getId() == ResourceIds.Id.imgClearPassword){
                submitRequest("|clearLoginPassword");
                // Clearing also forces the password back to hidden. Mode 4 comes with a null view,
                // so updatePasswordVisibilityIcon finds the eye icon by id and does not tint the
                // clear button.
                clearEditText(ResourceIds.Id.etPass);
                // hide the password again
                updatePasswordVisibilityIcon(null, 4);

            }
        }
    }

    /**
     * Sets paused so timer ticks skip their updates, then cancels the background timer when
     * screenSaverMode is 1. In other modes the timer keeps firing, but each tick returns early
     * while paused.
     */
    @Override
    public void onPause() {
        paused = true;

        boolean bActivateBkgndTimer = (screenSaverMode == 1);
        if(bActivateBkgndTimer){
            if(backgroundTimer != null){
                backgroundTimer.cancel();
            }
        }
        super.onPause();
    }

} // end LoginFragment
