/*
 * Builds a searchable help dialog with a title bar, a search bar with a cancel button, a WebView
 * of instruction HTML, and a privacy line pinned to the bottom. The instruction page is an ordered
 * array of HTML fragments from buildInstructionTexts. Most fragments come from string resources,
 * and some are gated through getInstructionText on the authenticated flag and session feature
 * flags. The constructor loads the full page once. After that, every edit of the search field
 * rebuilds it in afterTextChanged: all fragments for an empty term, or only the fragments
 * containing the term, highlighted by appendMatch. Views are looked up later with findViewById, so
 * the ids assigned here (tvCancel, etSearchKeyword, wvMark and the layout anchors) tie the parts
 * together.
 */
package com.dranetro.common.widgets.dialogs2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.DrawableIds;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.AppResourceIds.StyleIds;
import com.dranetro.common.listeners.ResultListeners.PageActionListener;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.HeaderDialog;
import com.dranetro.gsimobilewslib.ServiceModeManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstructionsDialog extends HeaderDialog {

    // variable(s)
    private int variant;
    /**
     * Read once from the app_name resource. It is used in the title, the welcome text
     * (applyWindowStyle) and the main body's {0} placeholder.
     */
    private String appName;
    /**
     * The context cast to PageActionListener. Its refresh() runs when the privacy statement is
     * tapped.
     */
    private PageActionListener listener;
    /**
     * Taken from SessionPrefs.isUserTypeZero when the dialog is built. When false,
     * getInstructionText returns empty text for cases 3 to 10, and the page loops drop those
     * fragments as blank.
     */
    private boolean authenticated;

    /**
     * InstructionsDialog
     *
     * @param context      Context
     * @param variant      int
     * @param subTitles    boolean[]
     * @param themeColorID int
     */
    public InstructionsDialog(Context context, int variant, boolean[] subTitles, int themeColorID) {

        // Initialize dialog --> (styles\StyleIds):dialogAppearance
        super(context, StyleIds.dialogAppearance);

        // hide the app title bar
        if (this.getWindow() != null) {
            // Must run before setContentView. Android rejects window feature requests once content
            // has been added.
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        // DisplayMetrics
        DisplayMetrics dm = DeviceUtils.getDisplayMetrics(this.getContext());

        // local variable(s)
        this.variant = variant;
        // Throws ClassCastException if the context does not implement PageActionListener.
        this.listener = (PageActionListener) context;
        this.appName = SessionPrefs.getStringResource(this.getContext(), StringIds.app_name);
        this.authenticated = SessionPrefs.isUserTypeZero(this.getContext());

        // compose app name
        StringBuilder sbAppName = new StringBuilder();
        // Both the length check and the null check are needed before reading index 1. A null or
        // one-element array falls to the plain instructions title instead of throwing.
        if (subTitles != null && subTitles.length >= 2 && subTitles[1]) {

            // A null app name becomes an empty string. For example, appName "Jobs" with version
            // "2.4" gives "Jobs - v2.4".
            sbAppName.append(((appName != null) ? appName : "")).append(" - v").append(DeviceUtils.getAppVersion(this.getContext()));

            // service mode
            String serviceMode = ServiceModeManager.getCurrentMode(this.getContext());

            // append the service mode unless it is production
            if (serviceMode != null && !"".equals(serviceMode.trim()) && !"PROD".equals(serviceMode)) {
                // The comparison is exact and case-sensitive: "PROD" is skipped, while "QA" gives
                // "Jobs - v2.4 (QA)". A null or blank mode adds nothing.
                sbAppName.append(" (").append(serviceMode).append(")");
            }
        } else {

            sbAppName.append(SessionPrefs.getStringResource(this.getContext(), StringIds.instructions_title));

        }

        // layout parameters pixel value(s)
        int pixelWidth2 = ViewStyles.scale(5, SessionManager.getInstance().getDensity());

        // --------------------------------------------------------------------------------------
        // module --> title bar (contains: cancel button, label button, title, [sub]title/version)
        // --------------------------------------------------------------------------------------
        RelativeLayout relTitle = this.createPaddedLayout(Id.relTitleModule, 0, LayoutParams.MATCH_PARENT, themeColorID, new int[]{pixelWidth2, pixelWidth2, pixelWidth2, pixelWidth2});

        // cancel button
        ImageView imgBack = this.createIconButtonDefault(this.getThemeColor(), Id.imgBack, DrawableIds.header_back_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon and the "go back" label both just dismiss the dialog.
                dismiss();
            }
        });
        relTitle.addView(imgBack);

        // cancel label [cancel text]
        TextView tvGoBack = this.createLabelDefault(this.getThemeColor(), Id.tvGoBack, Id.imgBack, SessionPrefs.getStringResource(getContext(), StringIds.cd_goBackNav), LayoutParams.MATCH_PARENT, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        relTitle.addView(tvGoBack);

        // header
        TextView tvHeader = this.createTitleView(this.getThemeColor(), sbAppName.toString(), LayoutParams.MATCH_PARENT);
        relTitle.addView(tvHeader);

        // dialog background
        int colorWhite = Color.WHITE;
        // The title bar's background is replaced with a white colour-border drawable from
        // ViewStyles.
        ViewStyles.setBackgroundCompat(relTitle, ViewStyles.createColorBorderDrawable(relTitle.getWidth(), relTitle.getHeight(), colorWhite));

        // --------------------------------------------------------------------------------------
        // module --> header bar
        // --------------------------------------------------------------------------------------

        // Cancel button
        TextView cancel = new TextView(this.getContext());
        // The cancel button starts as white text on a white background and disabled. It stays
        // invisible and inert until the text watcher finds a non-empty term.
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setEnabled(false);
        cancel.setId(Id.tvCancel);
        RelativeLayout.LayoutParams rllpCancel = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rllpCancel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rllpCancel.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        cancel.setLayoutParams(rllpCancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // disable cancel button
                if (view != null) {
                    // The button disables and whitens itself right away. Clearing the field below
                    // then fires afterTextChanged, which also resets the button and reloads the
                    // full page.
                    view.setEnabled(false);

                    if (view instanceof TextView) {
                        ((TextView) view).setTextColor(Color.WHITE);
                    }
                }

                // clear search
                if (findViewById(Id.etSearchKeyword) != null) {
                    ((EditText) findViewById(Id.etSearchKeyword)).setText("");
                }

            }
        });

        // calculate scaled side padding
        int scaledCancelPadding = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        int scaledCancelPadding2 = ViewStyles.scale(18, SessionManager.getInstance().getDensity());
        // The text is padded 10 units sideways and 18 vertically, both run through
        // ViewStyles.scale with the session density. The search field aligns its top and bottom to
        // this view, so this padding sets the search bar's height.
        cancel.setPadding(scaledCancelPadding, scaledCancelPadding2, scaledCancelPadding, scaledCancelPadding2);
        cancel.setText(SessionPrefs.getStringResource(this.getContext(), StringIds.cancel));
        cancel.setTextColor(Color.WHITE);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // input field
        EditText etSearchKeyword = new EditText(this.getContext());
        // Only afterTextChanged does work. It runs on every edit, including the programmatic
        // setText("") from the cancel button.
        etSearchKeyword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // NO OP
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // NO OP
            }

            @Override
            public void afterTextChanged(Editable s) {
                SessionManager.getInstance().log("CHDg", "atc --- START");

                // local variable(s)
                String therm = (s == null) ? "" : (s.toString().contains("\n")) ? s.toString().replace("\n", "").trim() : s.toString().trim();
                // The term has newlines removed and is trimmed first. For example, "  map\n"
                // becomes "map", which is non-empty, so filtering is on. Whitespace alone counts
                // as empty.
                boolean customFilter = (therm.trim().length() > 0);

                if (customFilter) {

                    // button enable check
                    if (findViewById(Id.tvCancel) != null && !findViewById(Id.tvCancel).isEnabled()) {

                        //change to enable color && background
                        TextView tvCancel = (TextView) findViewById(Id.tvCancel);
                        tvCancel.setEnabled(true);
                        // The enabled state uses the dialog's theme colour for the text and adds a
                        // stroked white drawable as the border.
                        tvCancel.setTextColor(getThemeColor());
                        tvCancel.setBackgroundColor(Color.WHITE);

                        // apply parsed border drawable to view --> no aliasing
                        ViewStyles.setBackgroundCompat(tvCancel, ViewStyles.createStrokedGradientDrawable(Color.WHITE, Color.WHITE, new int[]{Color.WHITE, Color.WHITE, Color.WHITE}, new int[]{2, Color.BLACK, tvCancel.getWidth(), tvCancel.getHeight()}, true));

                    }
                } else {

                    // button disable check
                    if (findViewById(Id.tvCancel) != null) {

                        //change to disable color && background
                        TextView tvCancel = (TextView) findViewById(Id.tvCancel);
                        // Every empty term puts the button back to white-on-white, disabled and
                        // without a border drawable.
                        tvCancel.setEnabled(false);
                        tvCancel.setTextColor(Color.WHITE);
                        tvCancel.setBackgroundColor(Color.WHITE);

                        // remove the border drawable
                        ViewStyles.setBackgroundCompat(tvCancel, null);

                    }
                }

                // local variabble(s)
                StringBuilder sbHTML = new StringBuilder();

                // page html / css
                sbHTML.append("<!DOCTYPE HTML><html><head>");

                // HTML5 META viewport
                sbHTML.append("<meta name=\"viewport\" content=\"width=device-width,minimum-scale=1.0, initial-scale=1.0, maximum-scale=2.0\">");

                // close head and open body tags
                sbHTML.append("</head><body>");

                // This condition is the same as customFilter. It picks between the filtered page
                // and the full page.
                if (!"".equals(therm.trim())) {
                    SessionManager.getInstance().log("CHDg", "atc --- custom");

                    // local variable(s)
                    String Tokens[] = buildInstructionTexts(false);

                    // tokenize the results
                    if (Tokens.length > 0) {
                        // In the filtered path, buildInstructionTexts(false) makes heading
                        // fragments come back as raw resource text that still holds the "(h2)"
                        // marker, which appendMatch uses to render them as headings. Blank
                        // fragments (gated sections that are off) are skipped.
                        for (String token : Tokens) {
                            if (token != null && !"".equals(token.trim())) {
                                // The term is matched against the whole fragment, markup included.
                                // So a term that appears only inside a tag still selects the
                                // fragment, but appendMatch then appends it without a highlight.
                                if (token.toLowerCase().contains(therm.toLowerCase().trim())) {

                                    // append match
                                    appendMatch(token, therm, sbHTML, customFilter);

                                }
                            }
                        }
                    }
                } else {
                    // With no term, fragments are built with TOCLabel true, so headings arrive
                    // already wrapped as coloured h2 blocks. This is the same page the constructor
                    // loads.
                    SessionManager.getInstance().log("CHDg", "atc --- default");

                    // local variable(s)
                    String Tokens[] = buildInstructionTexts(true);

                    // display the result
                    if (Tokens.length > 0) {
                        for (String token : Tokens) {
                            if (token != null && !"".equals(token.trim())) {
                                sbHTML.append(token);
                            }
                        }
                    }
                }

                // end html
                sbHTML.append("</body></html>");

                // web view instance
                if (findViewById(Id.wvMark) != null) {
                    WebView wvMark = (WebView) findViewById(Id.wvMark);
                    // The page is replaced as a whole each time, with no base URL and UTF-8 text.
                    // The viewport here allows zooming up to 2.0, while the first load does not
                    // allow user scaling.
                    wvMark.loadDataWithBaseURL(null, sbHTML.toString(), "text/html", "UTF-8", null);
                }

            }
        });
        etSearchKeyword.clearFocus();
        etSearchKeyword.setGravity(Gravity.CENTER_VERTICAL);
        // This id is what the cancel button's click handler uses to find and clear the field.
        etSearchKeyword.setId(Id.etSearchKeyword);
        etSearchKeyword.setBackgroundColor(Color.WHITE);
        etSearchKeyword.setHint(SessionPrefs.getStringResource(this.getContext(), StringIds.cd_search_button));
        // Plain single-line text input. Newlines that still arrive, for example by paste, are
        // stripped in afterTextChanged before matching.
        etSearchKeyword.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
        RelativeLayout.LayoutParams rllpSearchKeyword = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rllpSearchKeyword.leftMargin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        rllpSearchKeyword.rightMargin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        rllpSearchKeyword.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // The field fills the space left of the cancel button and copies its top and bottom edges,
        // so both share the button's padded height.
        rllpSearchKeyword.addRule(RelativeLayout.LEFT_OF, Id.tvCancel);
        rllpSearchKeyword.addRule(RelativeLayout.ALIGN_TOP, Id.tvCancel);
        rllpSearchKeyword.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvCancel);
        etSearchKeyword.setLayoutParams(rllpSearchKeyword);
        etSearchKeyword.setLines(1);
        etSearchKeyword.setMaxLines(1);
        etSearchKeyword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        etSearchKeyword.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        // create search bar
        RelativeLayout relSearchContainer = new RelativeLayout(this.getContext());
        // The web view's BELOW rule points at this id, so the instructions start under the search
        // bar.
        relSearchContainer.setId(Id.relSearchContainer);
        relSearchContainer.setBackgroundColor(0xFFC0C0C0);
        RelativeLayout.LayoutParams rllpSearchContainer = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rllpSearchContainer.addRule(RelativeLayout.BELOW, Id.relTitleModule);
        // The 1-unit margins above and below the container leave thin strips of the black root
        // background showing as separators.
        rllpSearchContainer.topMargin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        rllpSearchContainer.bottomMargin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        relSearchContainer.setLayoutParams(rllpSearchContainer);

        relSearchContainer.addView(cancel);
        relSearchContainer.addView(etSearchKeyword);

        // --------------------------------------------------------------------------------------
        // create privacy statement
        // --------------------------------------------------------------------------------------
        TextView tvPrivacyStatement = new TextView(this.getContext());
        tvPrivacyStatement.setBackgroundColor(Color.WHITE);
        tvPrivacyStatement.setContentDescription(SessionPrefs.getStringResource(this.getContext(), StringIds.cd_helpSupport));
        tvPrivacyStatement.setTextColor(Color.BLACK);
        // The web view's ABOVE rule points at this id.
        tvPrivacyStatement.setId(Id.tvPrivacyStatement);
        int pixelPadding = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        tvPrivacyStatement.setPadding(pixelPadding, pixelPadding, pixelPadding, pixelPadding);
        tvPrivacyStatement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvPrivacyStatement.setGravity(Gravity.CENTER_HORIZONTAL);
        // The privacy resource is read as HTML, so markup in the string shows as styled text. Taps
        // are handled by the click listener below, not by the text itself.
        tvPrivacyStatement.setText(Html.fromHtml(SessionPrefs.getStringResource(this.getContext(), StringIds.splash_privacy_policy)));
        tvPrivacyStatement.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        tvPrivacyStatement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // A tap only asks the host to refresh. With a null listener, nothing happens.
                    listener.refresh();
                }
            }
        });
        // A null or blank privacy URL hides the statement with INVISIBLE, not GONE. The view keeps
        // its space, so the web view still ends above it.
        if (SessionManager.getInstance().getPrivacyUrl() != null && !"".equals(SessionManager.getInstance().getPrivacyUrl().trim())) {
            // display
            tvPrivacyStatement.setVisibility(View.VISIBLE);
        } else {
            // hide
            tvPrivacyStatement.setVisibility(View.INVISIBLE);
        }

        RelativeLayout.LayoutParams tvlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tvlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        tvPrivacyStatement.setLayoutParams(tvlp);

        // --------------------------------------------------------------------------------------
        // Instruction text
        // --------------------------------------------------------------------------------------
        WebView wvMark = new WebView(this.getContext());
        // afterTextChanged finds the web view by this id to reload it. If the id changes,
        // searching stops updating the page.
        wvMark.setId(Id.wvMark);
        RelativeLayout.LayoutParams rllpWebView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rllpWebView.addRule(RelativeLayout.BELOW, Id.relSearchContainer);
        // The web view fills the space between the search bar and the privacy statement.
        rllpWebView.addRule(RelativeLayout.ABOVE, Id.tvPrivacyStatement);
        wvMark.setLayoutParams(rllpWebView);

        // web view settings
        wvMark.getSettings().setUseWideViewPort(true);
        // Text renders at 70 percent of the default size.
        wvMark.getSettings().setTextZoom(70);

        // page html / css
        StringBuilder sbWVHTML = new StringBuilder();

        // page html / css
        sbWVHTML.append("<!DOCTYPE HTML><html><head>");

        // HTML5 META viewport
        sbWVHTML.append("<meta name=\"viewport\" content=\"width=device-width, minimum-scale=1.0, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">");

        // close head and open body tags
        sbWVHTML.append("</head><body>");

        // local variable(s)
        String Tokens[] = buildInstructionTexts(true);

        // tokenize the results
        if (Tokens.length > 0) {
            // Only non-blank fragments are added, so disabled sections leave no gaps. The text
            // watcher fires only on edits, so the constructor has to load this first page itself.
            for (String token : Tokens) {
                if (token != null && !"".equals(token.trim())) {
                    sbWVHTML.append(token);
                }
            }
        }

        // terminate html
        sbWVHTML.append("</body></html>");

        // web view instance
        wvMark.loadDataWithBaseURL(null, sbWVHTML.toString(), "text/html", "UTF-8", null);

        // --------------------------------------------------------------------------------------
        // add modules
        // --------------------------------------------------------------------------------------
        RelativeLayout relative = new RelativeLayout(this.getContext());
        relative.setBackgroundColor(Color.BLACK);
        relative.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        relative.addView(relTitle);
        relative.addView(relSearchContainer);
        relative.addView(tvPrivacyStatement);
        relative.addView(wvMark);
        // The slide-from-bottom animation is built from the display metrics read at the start of
        // the constructor.
        relative.startAnimation(ViewStyles.slideInFromBottom(this.getContext(), dm, new int[]{500, 0, 0}));

        // allow dialog cancellation by pressing the back button
        this.setCancelable(true);

        // set content view
        setContentView(relative);

        // keyboard handling
        if (this.getWindow() != null) {
            // Keeps the soft keyboard hidden when the dialog opens, even though the search field
            // is on screen.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

    }

    // add a section anchor (with or without TOC label)
    private String formatSection(int AnchorType, int ResourceId, boolean TOCLabel) {

        // Unknown anchor types fall to the default branch, so the result is empty only if the
        // resource itself is empty.
        String sSection = ""; // blank by default

        // Type 1 is a section heading, type 2 wraps the text in a bold paragraph, and any other
        // type (the callers use 0 for bodies) returns the raw resource text.
        switch (AnchorType) {

            case 1:
                // section heading

                if (TOCLabel) {

                    SessionManager.getInstance().log("CHDg", "getManualPart --- " + ((SessionManager.getInstance().getRgb() != null) ? SessionManager.getInstance().getRgb() : ""));

                    // The heading colour comes from the session rgb value prefixed with "#". For
                    // example, "1A73E8" gives color:#1A73E8, while a null or blank value falls
                    // back to blue. The "(h2)" marker is removed in both forms.
                    sSection = ((SessionManager.getInstance().getRgb() != null) && !"".equals(SessionManager.getInstance().getRgb().trim())) ? "<br><p><b><h2><span style=\"color:#" + SessionManager.getInstance().getRgb() + ";\">" + SessionPrefs.getStringResource(this.getContext(), ResourceId).replace("(h2)", "") + "</span></h2></b></p>"
                            : "<br><p><b><h2><span style=\"color:blue;\">" + SessionPrefs.getStringResource(this.getContext(), ResourceId).replace("(h2)", "") + "</span></h2></b></p>";

                } else {
                    // Without TOCLabel, the raw text keeps its "(h2)" marker. appendMatch depends
                    // on this to spot headings in search results.
                    sSection = SessionPrefs.getStringResource(this.getContext(), ResourceId);
                }

                break;

            case 2:
                // bold paragraph
                sSection = "<p><b>" + SessionPrefs.getStringResource(this.getContext(), ResourceId) + "</b></p>";

                break;

            default:
                sSection = SessionPrefs.getStringResource(this.getContext(), ResourceId);
                break;

        }

        return sSection;

    }

    private String getInstructionText(int ValueIndex, boolean TOCLabel) {

        String instruction = "";

        // Returns an empty string for any index not handled and for any gated case whose condition
        // is false. The page loops drop such fragments.
        switch (ValueIndex) {

            case 0: // moc search enabled
                // The text is shown only when the moc_search_enabled boolean resource is true.
                instruction = SessionPrefs.getBooleanResource(this.getContext(), StringIds.moc_search_enabled) ? SessionPrefs.getStringResource(this.getContext(), StringIds.instructions_advance_moc) : "";
                break;

            case 1:
                // {0} in the slide body is replaced with the create-account URL resource.
                instruction = SessionPrefs.getStringResource(this.getContext(), StringIds.instructions_slide_body).replace("{0}", SessionPrefs.getStringResource(this.getContext(), StringIds.create_account_url));
                break;

            case 2:
                String nationalCareerCenterText = "career center";
                // {1} gets a fixed label, {2} the sign-in help URL, {3} the app name, and {4} a
                // fixed number. Placeholders missing from the resource are simply left alone.
                instruction = SessionPrefs.getStringResource(this.getContext(), StringIds.instructions_support_header).replace("{1}", nationalCareerCenterText).replace("{2}", SessionPrefs.getStringResource(this.getContext(), StringIds.sign_in_help_url)).replace("{3}", SessionPrefs.getStringResource(this.getContext(), StringIds.app_name)).replace("{4}", String.valueOf(2017));
                break;

            case 3: // isApplyNowEnabled
                // Cases 3 and 4 form a title and body pair. Both need an authenticated user and
                // mobile apply enabled, so either both show or neither does.
                instruction = ((authenticated && SessionManager.getInstance().isMobileApplyEnabled()) ? formatSection(1, StringIds.instructions_apply_now_title, TOCLabel) : "");
                break;

            case 4: // isApplyNowEnabled
                instruction = ((authenticated && SessionManager.getInstance().isMobileApplyEnabled()) ? SessionPrefs.getStringResource(this.getContext(), StringIds.instructions_apply_now_body) : "");
                break;

            case 5: // isJobContactsEnabled
                // Cases 5 to 8 (the job contacts pair and the weekly certification pair) are all
                // gated on isJobContactsEnabled together with authentication.
                instruction = ((authenticated && SessionManager.getInstance().isJobContactsEnabled()) ? formatSection(1, StringIds.instructions_job_contacts_title, TOCLabel) : "");
                break;

            case 6: // isJobContactsEnabled
                instruction = ((authenticated && SessionManager.getInstance().isJobContactsEnabled()) ? SessionPrefs.getStringResource(this.getContext(), StringIds.instructions_job_contacts_body) : "");
                break;

            case 7: // isJobContactsEnabled
                instruction = ((authenticated && SessionManager.getInstance().isJobContactsEnabled()) ? formatSection(1, StringIds.instructions_weekly_certification_title, TOCLabel) : "");
                break;

            case 8: // isJobContactsEnabled
                instruction = ((authenticated && SessionManager.getInstance().isJobContactsEnabled()) ? SessionPrefs.getStringResource(this.getContext(), StringIds.instructions_weekly_certification_body) : "");
                break;

            case 9: // resume
                // The resume title and body (cases 9 and 10) depend only on authentication, with
                // no feature flag.
                if (authenticated) {
                    SessionManager.getInstance().log("HD", "9" + " " + "instructions_resume_title");
                    instruction = formatSection(1, StringIds.instructions_resume_title, TOCLabel);
                }
                break;

            case 10: // resume
                if (authenticated) {
                    SessionManager.getInstance().log("HD", "10" + " " + "instructions_resume_body");
                    instruction = SessionPrefs.getStringResource(this.getContext(), StringIds.instructions_resume_body);
                }
                break;

            default:
                break;

        }

        return instruction;

    }

    private void appendMatch(String Token, String searchString, StringBuilder sbHTML, boolean setYellow) {

        // A heading fragment is highlighted as a whole and followed by two line breaks. The term
        // inside it is not marked separately.
        if (Token.contains("(h2)")) {

            // section header
            sbHTML.append("<p><h2><b>")
                    .append("<span style=\"background-color:yellow;\">")
                    .append(Token.replace("(h2)", ""))
                    .append("</span></b></h2></p><br><br>");

        } else {
            // literal match outside tags, replace all without case sensitivity
            Matcher matcher = Pattern.compile(Pattern.quote(searchString) + "(?![^<>]*>)", Pattern.CASE_INSENSITIVE).matcher(Token);
            // Pattern.quote makes the typed text match literally, and quoteReplacement keeps '$'
            // and '\' literal. A match followed by '>' before any '<' lies inside a tag and is
            // kept. Each match is replaced by the term as typed, HTML-escaped, so "Map view"
            // searched with "map" gives a highlighted "map" followed by " view".
            sbHTML.append((setYellow) ? matcher.replaceAll(Matcher.quoteReplacement("<span style=\"background-color:yellow;\">" + TextUtils.htmlEncode(searchString.trim()) + "</span>")) : Token);
        }

    }

    private String applyWindowStyle() {

        // The welcome template gets its {3} placeholder replaced with the platform string.
        String sFormat = SessionPrefs.getStringResource(this.getContext(), StringIds.instructions_welcome);
        String[] appVersion = DeviceUtils.getAppVersionParts(this.getContext());
        sFormat = sFormat.replace("{3}", SessionPrefs.getStringResource(this.getContext(), StringIds.platform));

        StringBuilder sbAppName;
        sbAppName = new StringBuilder();
        // The variant decides how the version parts fill the adjacent "{1}{2}" placeholder. For
        // example, with appName "Jobs" and parts ["2.4","117"], variant 1 gives "Jobs v2.4", 2
        // gives "Jobs 2.4 b117", 3 gives "Jobs 2.4 v117", 4 gives "Jobs 2.4117", and any other
        // gives "Jobs 2.4". Variants 2 to 4 read index 1, so they need at least two parts.
        switch (this.variant) {

            case 1:
                sbAppName.append(sFormat.replace("{1}{2}", this.appName + " v" + appVersion[0]));
                break;
            case 2:
                sbAppName.append(sFormat.replace("{1}{2}", this.appName + " " + appVersion[0] + " b" + appVersion[1]));
                break;
            case 3:
                sbAppName.append(sFormat.replace("{1}{2}", this.appName + " " + appVersion[0] + " v" + appVersion[1]));
                break;
            case 4:
                sbAppName.append(sFormat.replace("{1}{2}", this.appName + " " + appVersion[0] + appVersion[1]));
                break;
            default: // 0
                sbAppName.append(sFormat.replace("{1}{2}", this.appName + " " + appVersion[0]));
                break;

        }

        // If the template has no adjacent "{1}{2}", it comes back unchanged apart from the {3}
        // replacement.
        return sbAppName.toString();

    }

    /**
     * buildInstructionTexts
     *
     * @param TOCLabel boolean
     * @return String[]
     */
    private String[] buildInstructionTexts(boolean TOCLabel) {

        // return value
        return new String[]{

                this.applyWindowStyle(),  /*welcome text*/

                formatSection(1, StringIds.instructions_launch_title, TOCLabel),

                SessionPrefs.getStringResource(this.getContext(), StringIds.instructions_launch_body).replace("{0}", SessionPrefs.getStringResource(this.getContext(), StringIds.sign_in_help_url)).replace("{1}", SessionManager.getInstance().showResetRegistration() ? ", " + SessionPrefs.getStringResource(this.getContext(), StringIds.mfup_reset_registration_title) : "").replace("\n", "<br>"),

                formatSection(1, StringIds.instructions_main_title, TOCLabel),

                SessionPrefs.getStringResource(this.getContext(), StringIds.instructions_main_body).replace("{0}", appName).replace("\n", "<br>"),

                formatSection(1, StringIds.instructions_search_title, TOCLabel),

                formatSection(0, StringIds.instructions_search_body, false).replace("\n", "<br>"),

                formatSection(1, StringIds.instructions_map_title, TOCLabel),

                formatSection(0, StringIds.instructions_map_body, false).replace("\n", "<br>"),

                formatSection(1, StringIds.instructions_list_title, TOCLabel),

                formatSection(0, StringIds.instructions_list_body, false).replace("\n", "<br>"),

                formatSection(1, StringIds.instructions_details_title, TOCLabel),

                formatSection(0, StringIds.instructions_details_body, false).replace("\n", "<br>"),

                formatSection(1, StringIds.instructions_slide_title, TOCLabel),

                this.getInstructionText(1, false).replace("\n", "<br>"),  /*create_account_url*/

                this.getInstructionText(3, TOCLabel).replace("\n", "<br>"),  /*instructions_apply_now_title*/

                this.getInstructionText(4, false).replace("\n", "<br>"),  /*instructions_apply_now_body*/

                this.getInstructionText(9, TOCLabel).replace("\n", "<br>"),  /*instructions_resume_title*/

                this.getInstructionText(10, false).replace("\n", "<br>"),  /*instructions_resume_body*/

                this.getInstructionText(5, TOCLabel).replace("\n", "<br>"),  /*instructions_job_contacts_title*/

                this.getInstructionText(6, false).replace("\n", "<br>"),  /*instructions_job_contacts_body*/

                this.getInstructionText(7, TOCLabel).replace("\n", "<br>"),  /*instructions_weekly_certification_title*/

                this.getInstructionText(8, false).replace("\n", "<br>"),  /*instructions_weekly_certification_body*/

                this.formatSection(1, StringIds.instructions_support_title, true).replace("\n", "<br>"),

                this.getInstructionText(2, false).replace("\n", "<br>")  /*instructions_support_header*/

        };

    }

    /**
     * show
     */
    @Override
    public void show() {

        // Runs after super.show() so the content view exists. findViewById searches only this
        // dialog's view hierarchy, and nothing is changed when no view carries Id.etDataSearch.
        super.show();

        // enable data search field
        if (this.findViewById(Id.etDataSearch) != null) {
            this.findViewById(Id.etDataSearch).setEnabled(true);
        }

    }

}
