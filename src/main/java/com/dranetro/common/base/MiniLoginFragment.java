/*
 * Shows a small sign-in form inflated from a layout and wrapped in a clickable backdrop. The
 * notice text and the guest button label depend on the "mode" argument. Submitting checks that
 * both fields are filled, disables the buttons and passes the user name and password to the host's
 * StringCallbacks. Empty input instead reports code 401. The host reports back through
 * handleEvent, which swaps the notice text and re-enables the buttons. Clear buttons, a password
 * visibility toggle, and optional registration and password-help links use the same listener with
 * their own index and code.
 */
package com.dranetro.common.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.AppResourceIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;

public class MiniLoginFragment extends LayoutFragment {
    /**
     * listener is needed to communicate between the fragment and the activity.
     * The interface implementation is declared inside the activity.
     */
    protected SearchListeners.StringCallbacks listener = null;

    /**
     * 1 means the user is not signed in and 2 means the session expired, which also relabels the
     * guest button; any other value uses the default notice.
     */
    private int mode = 0;

    /**
     * When true, web URLs in the plain-text notices (modes other than 2) are made clickable.
     */
    private boolean bAddLinks = false;

    /**
     * Both flags are read from SessionManager in each onCreateView, before setupViews decides
     * whether to show the matching links.
     */
    private boolean blnRegistrationEnabled = false;
    private boolean blnPasswordHelpEnabled = false;

    /**
     * Lets the host resubmit whatever is currently in the fields; it behaves exactly like tapping
     * submit.
     */
    public void refresh()
    {
        attemptLogin();
    }

    private void attemptLogin()
    {
        // Before the view exists this returns silently and reports nothing to the host.
        if(getView() == null)
            return;

        // A missing field and an empty field both report 401 to the host, so the host handles them
        // as one failed attempt without the buttons being disabled.
        if(getView().findViewById(ResourceIds.Id.etUser) == null ||
                getView().findViewById(ResourceIds.Id.etPass) == null )
        {
            if(listener != null)
                listener.deliverCode(401);
            return;
        }

        EditText etUser = getView().findViewById(ResourceIds.Id.etUser);
        EditText etPass = getView().findViewById(ResourceIds.Id.etPass);

        if(etUser.getText() == null || etUser.getText().length() <= 0 || etPass.getText() == null || etPass.getText().length() <= 0)
        {
            if(listener != null)
                listener.deliverCode(401);
            return;
        }

        //disable buttons
        setButtonsEnabled(false);

        //Hide the keyboard
        DeviceUtils.hideKeyboard(getView(), getActivity());

        String userName = etUser.getText().toString();
        String password = etPass.getText().toString();

        // Index 0 marks this pair as the login credentials; if no listener is attached, nothing is
        // sent and the buttons remain disabled.
        if(listener != null)
            listener.deliverPairText(0, userName, password);
    }

    /**
     * Takes the freshly inflated view as a parameter because getView() is still null while
     * onCreateView is running.
     */
    private void setupViews(View view)
    {
        setNoticeText(view, mode);

        bindFieldListeners(view);

        setupButtons(view);

        //HANDLE REGISTRATION
        setupRegistration(view);

        //HANDLE PASSWORD HELP
        setupPasswordHelp(view);
    }

    private void bindFieldListeners(View view)
    {
        EditText etUser = view.findViewById(ResourceIds.Id.etUser);

        if(etUser != null)
        {
            etUser.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateClearButton(0, count);
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            });
            etUser.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean focused) {
                    // Losing focus always hides the clear button; gaining focus shows it only if
                    // the field already holds text.
                    if(!focused)
                    {
                        updateClearButton(0, 0);
                    }
                    else
                    {
                        int nLen = 0;
                        EditText temp = (EditText)view;
                        if(temp != null && temp.getText() != null)
                            nLen = ((EditText)view).getText().toString().length();

                        updateClearButton(0, nLen);
                    }
                }
            });
        }

        EditText etPass = view.findViewById(ResourceIds.Id.etPass);

        if(etPass != null)
        {
            etPass.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateClearButton(1, count);
                }

                @Override
                public void afterTextChanged(Editable editable) { }
            });
            etPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean focused) {
                    if(!focused)
                    {
                        updateClearButton(1, 0);
                    }
                    else
                    {
                        int nLen = 0;
                        EditText temp = (EditText)view;
                        if(temp != null && temp.getText() != null)
                            nLen = ((EditText)view).getText().toString().length();

                        updateClearButton(1, nLen);
                    }
                }
            });
        }

        ImageView imgViz = view.findViewById(ResourceIds.Id.imgPasswordVis);
        if(imgViz != null)
        {
            imgViz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 2 falls to the default branch of toggleInputType, which flips between
                    // masked and visible based on the field's current input type.
                    togglePasswordVisibility(view, 2);
                }
            });
        }

        ImageView imgClearUser = view.findViewById(ResourceIds.Id.imgClearUserName);
        if(imgClearUser != null)
        {
            imgClearUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearField(0);
                }
            });
        }
        ImageView imgClearPass = view.findViewById(ResourceIds.Id.imgClearPassword);
        if(imgClearPass != null)
        {
            imgClearPass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After clearing, type 4 forces the password back to masked text; passing null
                    // makes togglePasswordVisibility find the eye icon by id.
                    clearField(1);
                    togglePasswordVisibility(null, 4);
                }
            });
        }
    }

    private void setupRegistration(View view)
    {
        SessionManager.getInstance().log("MiniLoginFG", "handleRegistration --- START");

        //HANDLE REGISTRATION
        if(blnRegistrationEnabled == false || view == null || view.findViewById(ResourceIds.Id.llRegistrationAccess) == null || view.findViewById(ResourceIds.Id.tvRegistration) == null)
        {
            return;
        }
        SessionManager.getInstance().log("MiniLoginFG", "handleRegistration --- has views");

        LinearLayout llRegAccess = view.findViewById(ResourceIds.Id.llRegistrationAccess);

        if(llRegAccess != null)
        {
            SessionManager.getInstance().log("MiniLoginFG", "handleRegistration --- llRegistrationAccess");
            //setup the button listener
            llRegAccess.setVisibility(View.VISIBLE);

            TextView tvReg = view.findViewById(ResourceIds.Id.tvRegistration);

            if(tvReg != null)
            {
                tvReg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Index 4 with code "100" asks the host to open registration; this call
                        // does not check listener for null like the other handlers do.
                        listener.deliverIndexedText(4, "100");
                    }
                });
            }//end if reg link is not null

            view.findViewById(ResourceIds.Id.tvRegistration).setVisibility(View.VISIBLE);

        }//end if registration access layout is not null

    }

    private void setupPasswordHelp(View view)
    {
        SessionManager.getInstance().log("MiniLoginFG", "handleVosSupport --- START");
        //HANDLE FORGOT PASSWORD
        if(blnPasswordHelpEnabled == false || view == null || view.findViewById(ResourceIds.Id.llPasswordHelp) == null || view.findViewById(ResourceIds.Id.tvPasswordHelp) == null)
        {
            return;
        }

        SessionManager.getInstance().log("MiniLoginFG", "handleVosSupport --- has views");

        //setup the button listener
        LinearLayout llVOS = view.findViewById(ResourceIds.Id.llPasswordHelp);

        if(llVOS != null)
        {
            SessionManager.getInstance().log("MiniLoginFG", "handleVosSupport --- llPasswordHelp");
            llVOS.setVisibility(View.VISIBLE);

            // The click is bound to the whole container rather than the text view, so a tap
            // anywhere in the row sends index 5 with code "102".
            llVOS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SessionManager.getInstance().log("AppLoginScreenDialog", "setupRegistrationPath --- onClick event");
                    SessionManager.getInstance().log("AppLoginScreenDialog", "setupRegistrationPath --- onClick event --- mListener is not null");
                    if(listener != null)
                    {
                        listener.deliverIndexedText(5, "102");
                    }
                }
            });

            view.findViewById(ResourceIds.Id.tvPasswordHelp).setVisibility(View.VISIBLE);
        }//end if password help layout is not null
    }

    /**
     * 0 clears the user name field and any other index clears the password field; before the view
     * exists this does nothing.
     */
    private void clearField(int index)
    {
        if(index == 0)
        {
            if(getView() == null || getView().findViewById(ResourceIds.Id.etUser) == null)
                return;

            EditText temp = getView().findViewById(ResourceIds.Id.etUser);
            
            if(temp != null)
                temp.setText("");
        }
        else
        {
            if(getView() == null || getView().findViewById(ResourceIds.Id.etPass) == null)
                return;

            EditText temp = getView().findViewById(ResourceIds.Id.etPass);
            
            if(temp != null)
                temp.setText("");
        }
    }

    /**
     * type 0 targets the user name clear icon and any other value the password icon. A length of 0
     * hides the icon; otherwise it is shown only if it is GONE, so an INVISIBLE icon stays hidden.
     */
    private void updateClearButton(int type, int length)
    {
        if(type == 0)
        {
            if(getView() == null || getView().findViewById(ResourceIds.Id.imgClearUserName) == null)
                return;

            if(length == 0)
                getView().findViewById(ResourceIds.Id.imgClearUserName).setVisibility(View.GONE);
            else
            {
                if(getView().findViewById(ResourceIds.Id.imgClearUserName).getVisibility() == View.GONE)
                    getView().findViewById(ResourceIds.Id.imgClearUserName).setVisibility(View.VISIBLE);
            }
        }
        else
        {
            if(getView() == null || getView().findViewById(ResourceIds.Id.imgClearPassword) == null)
                return;

            if(length == 0)
                getView().findViewById(ResourceIds.Id.imgClearPassword).setVisibility(View.GONE);
            else
            {
                if(getView().findViewById(ResourceIds.Id.imgClearPassword).getVisibility() == View.GONE)
                    getView().findViewById(ResourceIds.Id.imgClearPassword).setVisibility(View.VISIBLE);
            }
        }
    }

    private void togglePasswordVisibility(View view, int type)
    {
        // A fresh drawable is loaded on each call, so the tint set below applies only to this
        // copy.
        Drawable img = ViewStyles.getDrawableForDensityCompat(this.getContext(), ResourceIds.DrawableIds.show_password, 0);

        // true means the password is now shown in plain text, which tints the icon with the accent
        // color; false uses the fixed value below.
        if(toggleInputType(type))
        {
            //accent color
            if(img != null)
                img.setColorFilter(getAccentColor(), PorterDuff.Mode.SRC_ATOP);
        }
        else
        {
            //gray
            if(img != null)
                img.setColorFilter(0xC7C7C7, PorterDuff.Mode.SRC_ATOP);
        }

        if(img != null)
        {
            // Uses the clicked view when one is passed and otherwise looks up the icon by id; the
            // passed view is assumed to be an ImageView.
            if(view != null)
                ((ImageView)view).setImageDrawable(img);
            else
            {
                if(getView() != null)
                {
                    ImageView imgViz = getView().findViewById(ResourceIds.Id.imgPasswordVis);
                    if(imgViz != null)
                        imgViz.setImageDrawable(img);
                }

            }
        }

    }

    /**
     * Returns true only when the password field ends up showing plain text, and false when the
     * view or field is missing.
     */
    private boolean toggleInputType(int type)
    {
        if(getView() == null || getView().findViewById(ResourceIds.Id.etPass) == null)
            return false;

        boolean viaDecription = false;
        EditText temp = getView().findViewById(ResourceIds.Id.etPass);
        if(temp == null)
            return viaDecription;

        switch(type)
        {
            // Types 3 and 4 force visible and masked text; any other type toggles.
            case 3:
            {
                viaDecription = true;
                temp.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            }
            case 4:
            {
                viaDecription = false;
                temp.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            }
            default:
            {
                SessionManager.getInstance().log("AppLoginScreenDialog", "changeInputType --- inputType:" + temp.getInputType());

                // A field masked by either the bare password variation or the text class with it
                // becomes visible. Every other input type, including visible password, becomes
                // masked, so each call flips the state.
                if (temp.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                        temp.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                        temp.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD))
                {
                    SessionManager.getInstance().log("AppLoginScreenDialog", "changeInputType --- TYPE_TEXT_VARIATION_PASSWORD OR TYPE_TEXT_VARIATION_PASSWORD");
                    viaDecription = true;
                    temp.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                else
                {
                    SessionManager.getInstance().log("AppLoginScreenDialog", "changeInputType ---- TYPE_TEXT_VARIATION_PASSWORD");
                    viaDecription = false;
                    temp.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            }
        }

        return viaDecription;
    }

    private void setupButtons(View view)
    {
        //ADD NO THANKS BUTTON
        Button skip = view.findViewById(ResourceIds.Id.btnGuest);
        if(skip != null)
        {
            // In session-expired mode the secondary button offers guest sign-in; in every other
            // mode it is labelled cancel, but either way it sends the same "MiniLoginFG" signal to
            // the host.
            if(mode == 2)
                skip.setText(SessionPrefs.getStringResource(getContext(), StringIds.sign_in_guest));
            else
                skip.setText(SessionPrefs.getStringResource(getContext(), StringIds.cancel));

            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SessionManager.getInstance().log("MiniAppLoginAlert", "onClick - btnSkip --- button is active");

                    if (listener != null) {
                        listener.isValueSet("MiniLoginFG");
                    }
                }
            });
        }

        //ADD SUBMIT
        Button submit = view.findViewById(ResourceIds.Id.btnSubmit);

        // A color of 0 is treated as unset, and then the layout's own styling is kept.
        if (SessionManager.getInstance().getClientColor() != 0)
        {
            submit.setTextColor(SessionManager.getInstance().getClientColor());
        }
        if (SessionManager.getInstance().getSecondaryColor() != 0)
        {
            submit.setBackgroundColor(SessionManager.getInstance().getSecondaryColor());
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                attemptLogin();
            }
        });
    }

    /**
     * The mode parameter, not the field, picks the text, so handleEvent can change the notice
     * without changing the guest button label.
     */
    private void setNoticeText(View view, int mode)
    {
        StringBuilder text = new StringBuilder();
        TextView tv = null;

        if(view != null)
        {
            // The notice view is used without a null check before the client color is applied, so
            // the layout must contain tvRegisterNotice.
            tv = view.findViewById(ResourceIds.Id.tvRegisterNotice);

            if (SessionManager.getInstance().getClientColor() != 0)
            {
                tv.setBackgroundColor(SessionManager.getInstance().getClientColor());
            }
        }

        switch(mode)
        {
            case 1:
            {
                //USER IS NOT SIGNED IN
                try
                {
                    // If a lookup fails partway through, the parts appended before it stay and are
                    // shown as they are.
                    text.append(SessionPrefs.getStringResource(getContext(), StringIds.apply_not_signed_in_title)).append("\n")
                            .append(SessionPrefs.getStringResource(getContext(), StringIds.create_account_text)).append("\n")
                            .append(SessionPrefs.getStringResource(getContext(), StringIds.login_help) );
                }
                catch(Resources.NotFoundException e)
                {
                    e.printStackTrace();
                }

                if(tv != null)
                {
                    tv.setText(text.toString());

                    if(bAddLinks)
                        Linkify.addLinks(tv, Linkify.WEB_URLS);
                }

                break;
            }
            case 2:
            {
                //SESSION EXPIRED
                try
                {
                    // This is the only branch that builds HTML, with a bold title and a line
                    // break, so it is rendered through Html.fromHtml rather than set as plain
                    // text.
                    text.append("<b>").append(SessionPrefs.getStringResource(getContext(), StringIds.sign_in_session_expired_title)).append("</b>");
                    text.append("<br>").append(SessionPrefs.getStringResource(getContext(), StringIds.sign_in_session_expired_msg));
                }
                catch(Resources.NotFoundException e)
                {
                    e.printStackTrace();
                    // Discards any partial HTML so that only the plain fallback is shown.
                    text = new StringBuilder();
                    text.append("Session expired");
                }

                if(tv != null)
                {
                    // This horizontal padding is not reset by the other branches, so it stays if
                    // handleEvent later switches back to the default text.
                    tv.setPadding(ViewStyles.scale(5, SessionManager.getInstance().getDensity()),0,ViewStyles.scale(5,SessionManager.getInstance().getDensity()),0);
                    tv.setText(Html.fromHtml(text.toString()));
                }

                break;
            }
            default:
            {
                try
                {
                    text.append(SessionPrefs.getStringResource(getContext(), StringIds.more_information)).append("\n")
                            .append(SessionPrefs.getStringResource(getContext(), StringIds.login_help) );
                }
                catch(Resources.NotFoundException e)
                {
                    e.printStackTrace();
                }

                if(tv != null)
                {
                    tv.setText(text.toString());

                    if(bAddLinks)
                        Linkify.addLinks(tv, Linkify.WEB_URLS);
                }

                break;
            }
        }
    }

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(getArguments() != null)
        {
            SessionManager.getInstance().log("SActivity", "onCreateView --- bundle arguments:"+ getArguments().toString());

            // Both values come from the arguments; without arguments, bAddLinks keeps its current
            // value and mode goes back to 0.
            bAddLinks = getArguments().getBoolean("bAddLinks", false);
            mode = getArguments().getInt("mode", 0);
        }
        else
        {
            mode = 0;
        }

        blnRegistrationEnabled = SessionManager.getInstance().isRegistrationEnabled();
        blnPasswordHelpEnabled = SessionManager.getInstance().isPasswordHelpEnabled();

        // The no-op listener means taps on the surrounding layer are handled here and do nothing.
        RelativeLayout relMain = createClickableLayout(0x22000000, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Use this layout for a blank and invisible click listener
            }
        });

        //Create the mirror layout
        View v = inflater.inflate(AppResourceIds.Layout.alert_mini_login, container, false);

        //Setup the views
        setupViews(v);

        //Add mirror layout to the new container
        relMain.addView(v);

        // Inflate the layout for this fragment
        return relMain;
    }

    /**
     * 25 restores the default notice; 400 and 401 show the session-expired notice. Both re-enable
     * the buttons that attemptLogin disabled, while any other code is ignored and leaves them
     * disabled.
     */
    public void handleEvent(int nEvent)
    {
        switch(nEvent)
        {
            case 25:
                if(getView() != null)
                    setNoticeText(getView(), 0);
                setButtonsEnabled(true);
                break;
            case 400:
            case 401:
                if(getView() != null)
                    setNoticeText(getView(), 2);
                setButtonsEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host activity must implement StringCallbacks; otherwise the cast throws
        // ClassCastException on attach.
        listener = (SearchListeners.StringCallbacks) activity;
    }

    /**
     * Set buttons enabled or disabled.
     * @param bEnabled Enabled or disabled.
     */
    public void setButtonsEnabled( boolean bEnabled )
    {
        // Each button is checked on its own, so a layout missing one still updates the other;
        // before the view exists this does nothing.
        if(getView() != null && getView().findViewById(ResourceIds.Id.btnGuest) != null)
            getView().findViewById(ResourceIds.Id.btnGuest).setEnabled(bEnabled);
        if(getView() != null && getView().findViewById(ResourceIds.Id.btnSubmit) != null)
            getView().findViewById(ResourceIds.Id.btnSubmit).setEnabled(bEnabled);
    }
}
