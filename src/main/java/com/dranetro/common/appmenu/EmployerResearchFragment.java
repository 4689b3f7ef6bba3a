/*
 * Builds the employer research screen entirely in code: a white header with back controls, a
 * scrollable pane of the employer's contact details and three outside-search rows, a label
 * counting the employer's posts, and a bottom-aligned list of those jobs. The employer comes from
 * the "research_target" argument read in onCreateView, and each builder receives it and fills or
 * hides its views depending on which fields are blank. The views are placed by RelativeLayout
 * rules that name each other's ids, so those ids tie the builders together. Taps on the contact
 * lines and the back controls go to the host through the StringCallbacks listener set in onAttach.
 * Taps on the search rows open a dialog with the URL kept in the row's tag, and tapping a job
 * collapses every other job, toggles the tapped one and asks the host for detail text that is
 * missing.
 */
package com.dranetro.common.appmenu;

import android.Manifest;
import android.animation.LayoutTransition;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.adapter.JobResultsAdapter;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners.StringCallbacks;
import com.dranetro.common.listeners.SearchListeners.ModelCallbacks;
import com.dranetro.common.model.PositionedView;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.TextUtils2;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.dialogs.EmployerResearchDialog;
import com.dranetro.gsimobilewslib.model.headers.RecordHeader;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.dranetro.gsimobilewslib.services.responses.resume.EmployerInfoResponse;

import java.net.URLEncoder;
import java.util.ArrayList;

import static com.dranetro.common.ResourceIds.ColorIds.fog_grey;
import static com.dranetro.common.ResourceIds.DrawableIds.facebook;
import static com.dranetro.common.ResourceIds.DrawableIds.glassdoor;
import static com.dranetro.common.ResourceIds.DrawableIds.twitter;

/**
 * displays the Employer Research screen
 */

public class EmployerResearchFragment extends LayoutFragment implements View.OnClickListener, AdapterView.OnItemClickListener
{
    /* vars */
    protected StringCallbacks listener = null;
    /**
     * Holds at most one open prompt dialog; showPrompt calls dismissDialog before replacing it, so
     * two prompts never stack.
     */
    private EmployerResearchDialog dialog = null;


    /**
     * dismisses the prompt dialog
     */
    private void dismissDialog()
    {
        // Does nothing when no dialog exists, so showPrompt can call it every time.
        if(this.dialog != null)
        {/* program dismiss */
            if(this.dialog.isShowing())
            {
                this.dialog.dismiss();
            }

            // The reference is cleared even when the dialog was already hidden, so the next
            // showPrompt always builds a fresh dialog from its own URL and request code.
            this.dialog = null;
        }
    }


    /**
     * creates the swipe gesture listener
     *
     * @return <b>ModelCallbacks</b> - swipe gesture listener
     */
    private ModelCallbacks createSwipeListener()
    {
        // Each call returns a new listener that only writes a debug log; buildJobsList hands one
        // to every JobResultsAdapter it creates, in all three of its branches.
        return new ModelCallbacks()
        {

            @Override
            public void deliverModel(PositionedView dat)
            {
                SessionManager.getInstance().logDebug("SRLFG", "onSwipeGestureDetected --- START");
            }
        };
    }


    /**
     * @return <b>ListView</b> - list of the employer's job posts
     */
    private ListView buildJobsList(DisplayMetrics dm, EmployerInfoResponse employerDat)
    {
        // The list's id must be Id.lvEmployerJobs: onCreateView anchors the posts label ABOVE that
        // id, and onItemClick falls back to finding the list by it.
        ListView results = new ListView(getActivity());
        results.setBackgroundColor(Color.WHITE);
        results.setId(Id.lvEmployerJobs);
        // Item taps land in this fragment's onItemClick, which expands and collapses job rows.
        results.setOnItemClickListener(this);

        // Only a non-empty job list takes this branch; a null response, null employer info, or
        // null or empty jobs all fall to the placeholder branch below.
        if(employerDat != null && employerDat.getEmployerInfo() != null && employerDat.getEmployerInfo().getJobs() != null && employerDat.getEmployerInfo().getJobs().size() > 0)
        {/* program search results */
            // The height is one third of the shorter screen side, so it is the same in both
            // orientations: 1080 by 1920 gives 1080 / 3 = 360 pixels, and 1920 by 1080 gives 360
            // too. Without usable metrics no layout params are set here.
            if(dm != null && dm.widthPixels > 0 && dm.heightPixels > 0)
            {/* program caps display width/height */
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (
                        (dm.widthPixels > dm.heightPixels) ? (
                                dm.heightPixels / 3)
                                                                                                   : (
                                dm.widthPixels / 3)));

                // Pinning the list to the parent's bottom lets the posts label and the scroll pane
                // stack above it through their ABOVE rules.
                p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                results.setLayoutParams(p);
            }

            // The real jobs reach the adapter only when they are an ArrayList; any other list type
            // gets a one-item list built from header code 0 in their place.
            if(employerDat.getEmployerInfo().getJobs() instanceof ArrayList)
            {
                results.setAdapter(new JobResultsAdapter(getActivity(), employerDat.getEmployerInfo().getJobs(), SessionPrefs.isUserTypeZero(getActivity()), true, false, createSwipeListener(),
                                                         true));
            }
            else
            {
                ArrayList<VosJobSearchHeader> dat = new ArrayList<>();
                dat.add(new VosJobSearchHeader(0));
                results.setAdapter(new JobResultsAdapter(getActivity(), dat, SessionPrefs.isUserTypeZero(getActivity()), true, false, createSwipeListener(), true));
            }
        }
        else
        {
            // With no jobs the list wraps its single placeholder row instead of taking a third of
            // the screen.
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            results.setLayoutParams(p);

            // The transition is set only on Jelly Bean or newer; older versions show the row
            // without it.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {/* program transitions */
                results.setLayoutTransition(new LayoutTransition());
            }

            // This placeholder is built from header code 1, unlike the code 0 row used when jobs
            // exist but are not an ArrayList.
            ArrayList<VosJobSearchHeader> dat = new ArrayList<>();
            dat.add(new VosJobSearchHeader(1));
            results.setAdapter(new JobResultsAdapter(getActivity(), dat, SessionPrefs.isUserTypeZero(getActivity()), true, false, createSwipeListener(), true));
        }

        return results;
    }


    /**
     * builds widgets defining employer contact details
     *
     * @param color    - color of non-warning text
     * @param dm       - Display Metrics object
     * @param employer - contains employer contact details
     * @return <b>RelativeLayout</b> - view containing employer details
     */
    private RelativeLayout buildEmployerDetails(int color, DisplayMetrics dm, EmployerInfoResponse employer)
    {
        // Views below are chained top to bottom by BELOW rules naming the previous view's id, so
        // each id set here must match the id used in the next view's rule.
        TextView name = new TextView(getActivity());
        name.setEms(14);
        name.setGravity(Gravity.CENTER_HORIZONTAL);
        name.setId(Id.tvEmployerName);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Margins and paddings in this class go through ViewStyles.scale with the session density
        // rather than being used as raw pixels.
        p.topMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        p.bottomMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        name.setLayoutParams(p);
        name.setMaxLines(3);

        if(employer != null && employer.getEmployerInfo() != null)
        {
            // A null company name shows as an empty title rather than the text "null".
            name.setText((employer.getEmployerInfo().getCompany() != null) ? employer.getEmployerInfo().getCompany() : "");
        }
        else
        {
            name.setText("");
        }

        name.setTextColor(color);
        // The name uses the caller's color at 28sp, while the other detail lines are black at
        // 14sp.
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);

        TextView email = new TextView(getActivity());
        email.setGravity(Gravity.CENTER_HORIZONTAL);
        email.setId(Id.tvEmployerEmail);
        p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.BELOW, Id.tvEmployerName);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // The view with the email id shows the employer URL; a blank or whitespace-only URL hides
        // it with GONE and attaches no listener, so onClick never sees a tap on it then.
        if(employer != null && employer.getEmployerInfo() != null && employer.getEmployerInfo().getUrl() != null && !"".equals(employer.getEmployerInfo().getUrl().trim()))
        {
            // The <u> tags make Html.fromHtml draw the text underlined; onClick later reads it
            // with toString, which gives the plain text without the tags.
            email.setText(Html.fromHtml("<u>" + employer.getEmployerInfo().getUrl() + "</u>"));
            email.setOnClickListener(this);
            p.topMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
            p.bottomMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        }
        else
        {
            email.setText("");
            email.setVisibility(View.GONE);
        }

        email.setLayoutParams(p);
        email.setTextColor(Color.BLACK);
        email.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        TextView phone = new TextView(getActivity());
        phone.setGravity(Gravity.CENTER_HORIZONTAL);
        phone.setId(Id.tvEmployerPhone);
        p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.BELOW, Id.tvEmployerEmail);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // Same pattern as the URL line: a blank number hides the view and it gets no listener.
        if(employer != null && employer.getEmployerInfo() != null && employer.getEmployerInfo().getPhoneNumber() != null && !"".equals(employer.getEmployerInfo().getPhoneNumber().trim()))
        {
            phone.setText(Html.fromHtml("<u>" + employer.getEmployerInfo().getPhoneNumber() + "</u>"));
            boolean allowCall = true;

            // From Android M on, permissions are granted at run time, so the number is tappable
            // only when CALL_PHONE is already granted; on older versions only the telephony check
            // below applies.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                boolean permLevel = (getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
                allowCall = permLevel;
            }

            // Without a listener the phone line still shows underlined, but taps on it do nothing.
            if(allowCall && DeviceUtils.hasTelephony(getActivity()))
            {
                phone.setOnClickListener(this);
            }

            p.topMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
            p.bottomMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        }
        else
        {
            phone.setText("");
            phone.setVisibility(View.GONE);
        }

        phone.setLayoutParams(p);
        phone.setTextColor(Color.BLACK);
        phone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        TextView address = new TextView(getActivity());
        address.setGravity(Gravity.CENTER_HORIZONTAL);
        address.setId(Id.tvEmployerAddress);
        p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.BELOW, Id.tvEmployerPhone);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        if(employer != null && employer.getEmployerInfo() != null)
        {
            // Builds one underlined block: each of the three mail address lines is added with a
            // trailing <br> only when non-blank, then the trimmed location closes it. Example:
            // lines "1 Main St", "" and null with location " Austin " give "<u>1 Main
            // St<br>Austin</u>".
            address.setText(Html.fromHtml("<u>" + ((employer.getEmployerInfo().getMailAddress1() != null && !"".equals(employer.getEmployerInfo().getMailAddress1().trim())) ? (
                    employer.getEmployerInfo().getMailAddress1() + "<br>") : (
                    "")) + ((employer.getEmployerInfo().getMailAddress2() != null && !"".equals(employer.getEmployerInfo().getMailAddress2().trim()))
                            ? (
                    employer.getEmployerInfo().getMailAddress2() + "<br>") : (
                    "")) + ((employer.getEmployerInfo().getMailAddress3() != null && !"".equals(employer.getEmployerInfo().getMailAddress3().trim()))
                                    ? (
                    employer.getEmployerInfo().getMailAddress3() + "<br>") : (
                    "")) + employer.getEmployerInfo().getEmployerLocation().trim() + "</u>"));
            // Unlike the URL and phone lines, the address keeps its listener whenever employer
            // info exists, even when all its lines are blank.
            address.setOnClickListener(this);
            p.topMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
            p.bottomMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        }
        else
        {
            // With no employer info the address view stays visible but empty and has no listener.
            address.setText("");
        }

        address.setLayoutParams(p);
        address.setTextColor(Color.BLACK);
        address.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        // The divider is half the shorter screen side wide; 1080 by 1920 gives 540 pixels.
        int width = (dm.widthPixels > dm.heightPixels) ? (
                dm.heightPixels / 2)
                                                       : (
                dm.widthPixels / 2);

        int[] measurements = new int[] {25, 0, 25, 0};
        // The divider sits BELOW the address view, and the size line anchors to Id.relDivider, so
        // both ids must stay in step.
        RelativeLayout divider = createPaddedLayout(Id.relDivider, Id.tvEmployerAddress, Color.BLACK, RelativeLayout.BELOW, width, measurements);

        TextView size = new TextView(getActivity());
        size.setId(Id.tvOrganizationSize);
        p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.BELOW, Id.relDivider);
        p.topMargin = ViewStyles.scale(15, SessionManager.getInstance().getDensity());
        p.bottomMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        p.leftMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());

        if(employer != null && employer.getEmployerInfo() != null && employer.getEmployerInfo().getEmployerSizeDesc() != null && !"".equals(employer.getEmployerInfo().getEmployerSizeDesc().trim()))
        {
            // The label resource and the size description are joined by a newline, giving a
            // two-line entry.
            size.setText(SessionPrefs.getStringResource(getActivity(), StringIds.employer_research_company_size) + "\n" + employer.getEmployerInfo().getEmployerSizeDesc());
        }
        else
        {
            // A missing size description hides this line with GONE; the products line below still
            // anchors to its id.
            size.setText("");
            size.setVisibility(View.GONE);
        }

        size.setLayoutParams(p);
        size.setPadding(ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0, 0, 0);
        size.setTextColor(Color.BLACK);
        size.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        TextView companyProducts = new TextView(getActivity());
        companyProducts.setId(Id.tvCompanyProducts);
        p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.BELOW, Id.tvOrganizationSize);
        p.bottomMargin = ViewStyles.scale(15, SessionManager.getInstance().getDensity());
        p.leftMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        companyProducts.setLayoutParams(p);
        companyProducts.setPadding(ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0, 0, 0);

        if(employer != null && employer.getEmployerInfo() != null && employer.getEmployerInfo().getProducts() != null && !"".equals(employer.getEmployerInfo().getProducts().trim()))
        {
            // The label and the products text pass through TextUtils2.cleanHtml and then
            // Html.fromHtml, so markup in the products field is rendered rather than shown as raw
            // tags.
            companyProducts.setText(Html.fromHtml(TextUtils2.cleanHtml(SessionPrefs.getStringResource(getActivity(), StringIds.employer_research_company_products) + "\n" + employer.getEmployerInfo().getProducts(), false, false)));
        }
        else
        {
            companyProducts.setText("");
            companyProducts.setVisibility(View.GONE);
        }

        companyProducts.setTextColor(Color.BLACK);
        companyProducts.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        TextView resources = new TextView(getActivity());
        resources.setBackgroundColor(ViewStyles.getColorCompat(getActivity(), fog_grey));
        resources.setGravity(Gravity.CENTER_HORIZONTAL);
        resources.setId(Id.tvOutsideResources);
        p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.BELOW, Id.tvCompanyProducts);
        resources.setLayoutParams(p);
        // The outside-resources heading is shown whatever employer data exists.
        resources.setText(SessionPrefs.getStringResource(getActivity(), StringIds.employer_research_outside_res));
        resources.setTextColor(Color.BLACK);
        resources.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        RelativeLayout otherResources = new RelativeLayout(getActivity());
        // Each of the three white rows keeps a scaled 1-unit bottom margin, so this black
        // background shows through as thin lines between them.
        otherResources.setBackgroundColor(Color.BLACK);
        otherResources.setId(Id.relOtherResources);
        p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.BELOW, Id.tvOutsideResources);
        otherResources.setLayoutParams(p);

        // Placement comes from the rows' own rules, not from this add order: the social row sits
        // BELOW the forum row and the professional row BELOW the social row, while the forum row
        // has no vertical rule and stays at the top.
        otherResources.addView(buildForumSection(color, employer));
        otherResources.addView(buildSocialSection(color, employer));
        otherResources.addView(buildProfessionalSection(color, employer));

        RelativeLayout container = new RelativeLayout(getActivity());
        container.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        container.addView(name);
        container.addView(email);
        container.addView(phone);
        container.addView(address);
        container.addView(divider);
        container.addView(size);
        container.addView(companyProducts);
        container.addView(resources);
        container.addView(otherResources);

        return container;

    }


    /**
     * builds the twitter section in the employer details pane
     *
     * @param color    - color of non-primary text
     * @param employer - employer information
     * @return <b>RelativeLayout</b> - located inside the details pane, contains tappable twitter-style link to listed employer
     */
    private RelativeLayout buildForumSection(int color, EmployerInfoResponse employer)
    {
        // Margin and padding are scaled once and reused for the icon's four margins and the link's
        // vertical padding.
        int margin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        int padding = ViewStyles.scale(5, SessionManager.getInstance().getDensity());

        ImageView icon = new ImageView(getActivity());
        icon.setId(Id.imgForumSite);
        icon.setContentDescription(SessionPrefs.getStringResource(getActivity(), StringIds.employer_research_twitter));
        icon.setScaleType(ImageView.ScaleType.CENTER);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.topMargin = margin;
        p.bottomMargin = margin;
        p.leftMargin = margin;
        p.rightMargin = margin;
        icon.setLayoutParams(p);
        // The icon drawable is loaded with the caller's color and set as the view's background,
        // not its image.
        ViewStyles.setBackgroundCompat(icon, ViewStyles.loadScaledDrawable(getActivity(), twitter, color, 1, 0, false));

        TextView hyperLink = new TextView(getActivity());
        hyperLink.setId(Id.tvForumSite);
        hyperLink.setGravity(Gravity.CENTER_VERTICAL);
        p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.RIGHT_OF, Id.imgForumSite);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.bottomMargin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        hyperLink.setLayoutParams(p);
        hyperLink.setPadding(0, padding, 0, padding);

        if(employer != null && employer.getEmployerInfo() != null && employer.getEmployerInfo().getCompany() != null)
        {
            // The link text carries a query from getQuery(3, ...), but it gets no click listener;
            // taps reach the enclosing row, whose tag is what onClick reads.
            hyperLink.setTag(employer.getEmployerInfo().getQuery(3, SessionManager.getInstance().getQueryArgument()));
        }
        else
        {
            hyperLink.setTag("");
        }

        hyperLink.setText(SessionPrefs.getStringResource(getActivity(), StringIds.employer_research_twitter));
        hyperLink.setTextColor(Color.BLACK);
        hyperLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        RelativeLayout forum = new RelativeLayout(getActivity());
        forum.setBackgroundColor(Color.WHITE);
        forum.setId(Id.relForumSite);
        p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        p.bottomMargin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        forum.setLayoutParams(p);
        // The row with Id.relForumSite is the click target; onClick passes its tag to showPrompt
        // with request 1.
        forum.setOnClickListener(this);

        // The URL tag is set only for a non-blank company; otherwise the tag stays null and
        // onClick ignores taps on this row.
        if(employer != null && employer.getEmployerInfo() != null && employer.getEmployerInfo().getCompany() != null && !"".equals(employer.getEmployerInfo().getCompany().trim()))
        {

            // The city suffix is added only when the city is non-blank. The city is encoded on
            // its own and the separators are appended as they are.
            String ext = (employer.getEmployerInfo().getMailCity() != null && !"".equals(employer.getEmployerInfo().getMailCity().trim())) ? (
                    "+" + encodeForUrl(employer.getEmployerInfo().getMailCity()
                                                                                                                                                       .trim()
                                                                                                                                                       .trim(), 0) +
                    "+&src=typd") : (
                    "");

            // The company is encoded with preference 0, which drops double quotes. Example:
            // company Acme Co with city Austin makes the query part "q=Acme+Co+Austin+&src=typd".
            forum.setTag("https://twitter.com/search?l=n&q=" + encodeForUrl(employer.getEmployerInfo().getCompany(), 0) + ext);
        }

        forum.addView(icon);
        forum.addView(hyperLink);

        return forum;
    }


    /**
     * URL encodes text into preferred replacements
     *
     * @param text   - text to encode
     * @param prefer - rule handling preference
     *               0 - replace '"' with ""
     *               1 - replace nothing
     *               2 - replace "%45" with "-" and replace "+" with "-" (use for slugs)
     *               other - no encoding, trimmed text
     * @return <b>String</b> - normalized text
     */
    private String encodeForUrl(String text, int prefer)
    {
        // Null, empty or whitespace-only input returns "" without reaching the encoder.
        String txt = "";

        if(text != null && !"".equals(text.trim()))
        {
            try
            {
                // URLEncoder form-encodes the untrimmed text in UTF-8: spaces become "+", a double
                // quote becomes "%22", and other reserved characters become percent escapes, so
                // leading or trailing spaces also turn into "+" signs.
                txt = URLEncoder.encode(text, "UTF-8");

                switch(prefer)
                {
                    case 0:
                        // Removes encoded double quotes: Acme "One" encodes to Acme+%22One%22 and
                        // then becomes Acme+One.
                        txt = txt.replace("%22", "");
                        break;
                    case 1:
                        // Preference 1 keeps the encoded text as it is.
                        txt = (txt != null) ? (
                                txt)
                                            : (
                                "");
                        break;
                    case 2:
                        SessionManager.getInstance().logDebug("ERFG", "gpc --- encoded:" + ((txt != null) ? (
                                txt)
                                                                                               : (
                                "")));
                        // Every "+" (an encoded space) becomes a hyphen, building a slug: Acme
                        // Corp encodes to Acme+Corp and then becomes Acme-Corp.
                        txt = (txt != null) ? (
                                txt.replace("%45", "-").replace("+", "-"))
                                            : (
                                "");
                        break;
                    default:
                        // Any other preference discards the encoded result and returns the trimmed
                        // original text.
                        txt = text.trim();
                        break;
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
                // On failure the trimmed raw text is returned, so callers always get a string,
                // never null.
                txt = text.trim();
            }
        }

        return txt;
    }


    /**
     * counts length of a slug
     *
     * @param text - text to smash
     * @return <b>int</b> - length
     */
    private int getSlugLength(String text)
    {
        int len = 0;

        // Null or blank text gives 0.
        if(text != null && !"".equals(text.trim()))
        {
            // Each space becomes exactly one hyphen, so the length equals that of the text passed
            // in; "Acme Corp" gives 9, the same as the slug Acme-Corp that encodeForUrl builds
            // with preference 2.
            text = text.replace(" ", "-");
            len = text.length();
        }

        return len;
    }


    /**
     * builds the facebook section in the employer details pane
     *
     * @param color    - color of non-primary text
     * @param employer - employer information
     * @return <b>RelativeLayout</b> - located inside the details pane, contains tappable facebook-style link to listed employer
     */
    private RelativeLayout buildSocialSection(int color, EmployerInfoResponse employer)
    {
        int margin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        int padding = ViewStyles.scale(5, SessionManager.getInstance().getDensity());

        ImageView icon = new ImageView(getActivity());
        icon.setId(Id.imgSocialSite);
        icon.setContentDescription(SessionPrefs.getStringResource(getActivity(), StringIds.employer_research_facebook));
        icon.setScaleType(ImageView.ScaleType.CENTER);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.topMargin = margin;
        p.bottomMargin = margin;
        p.leftMargin = margin;
        p.rightMargin = margin;
        icon.setLayoutParams(p);
        ViewStyles.setBackgroundCompat(icon, ViewStyles.loadScaledDrawable(getActivity(), facebook, color, 1, 0, false));

        TextView hyperLink = new TextView(getActivity());
        hyperLink.setId(Id.tvSocialSite);
        hyperLink.setGravity(Gravity.CENTER_VERTICAL);
        p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.RIGHT_OF, Id.imgSocialSite);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        hyperLink.setLayoutParams(p);
        hyperLink.setPadding(0, padding, 0, padding);

        if(employer != null && employer.getEmployerInfo() != null && employer.getEmployerInfo().getCompany() != null)
        {
            // The link text holds a query from getQuery(2, ...); as in the forum row, only the
            // enclosing row handles taps.
            hyperLink.setTag(employer.getEmployerInfo().getQuery(2, SessionManager.getInstance().getQueryArgument()));
        }
        else
        {
            hyperLink.setTag("");
        }

        hyperLink.setText(SessionPrefs.getStringResource(getActivity(), StringIds.employer_research_facebook));
        hyperLink.setTextColor(Color.BLACK);
        hyperLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        RelativeLayout social = new RelativeLayout(getActivity());
        social.setBackgroundColor(Color.WHITE);
        social.setId(Id.relSocialSite);
        p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        p.bottomMargin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        // Placed BELOW Id.relForumSite, so the forum row's id must stay as buildForumSection sets
        // it.
        p.addRule(RelativeLayout.BELOW, Id.relForumSite);
        social.setLayoutParams(p);
        social.setOnClickListener(this);

        // Unlike the forum row, any non-null company sets a URL, even a blank one, for which
        // encodeForUrl returns ""; preference 1 keeps quotes as %22 and spaces as "+".
        if(employer != null && employer.getEmployerInfo() != null && employer.getEmployerInfo().getCompany() != null)
        {
            social.setTag("https://m.facebook.com/search/top/?q=" + encodeForUrl(employer.getEmployerInfo().getCompany(), 1) + "&soft=search");
        }
        else
        {
            // With no company the tag is "", which still passes onClick's String check, so a tap
            // opens the prompt with an empty URL.
            social.setTag("");
        }

        social.addView(icon);
        social.addView(hyperLink);

        return social;
    }


    /**
     * builds the professional section in the employer details pane
     *
     * @param color    - color of non-primary text
     * @param employer - employer information
     * @return <b>RelativeLayout</b> - located inside the details pane, contains tappable link to listed employer
     */
    private RelativeLayout buildProfessionalSection(int color, EmployerInfoResponse employer)
    {
        int margin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        int padding = ViewStyles.scale(5, SessionManager.getInstance().getDensity());

        ImageView icon = new ImageView(getActivity());
        icon.setId(Id.imgProfessionalSite);
        icon.setContentDescription(SessionPrefs.getStringResource(getActivity(), StringIds.employer_research_glassdoor));
        icon.setScaleType(ImageView.ScaleType.CENTER);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        p.topMargin = margin;
        p.bottomMargin = margin;
        p.leftMargin = margin;
        p.rightMargin = margin;
        icon.setLayoutParams(p);
        ViewStyles.setBackgroundCompat(icon, ViewStyles.loadScaledDrawable(getActivity(), glassdoor, color, 1, 0, false));

        TextView hyperLink = new TextView(getActivity());
        p = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.RIGHT_OF, Id.imgProfessionalSite);
        p.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        hyperLink.setLayoutParams(p);
        hyperLink.setPadding(0, padding, 0, padding);

        if(employer != null && employer.getEmployerInfo() != null && employer.getEmployerInfo().getCompany() != null)
        {
            // The link text holds a query from getQuery(1, ...); taps are handled by the enclosing
            // row.
            hyperLink.setTag(employer.getEmployerInfo().getQuery(1, SessionManager.getInstance().getQueryArgument()));
        }
        else
        {
            hyperLink.setTag("");
        }

        hyperLink.setText(SessionPrefs.getStringResource(getActivity(), StringIds.employer_research_glassdoor));
        hyperLink.setTextColor(Color.BLACK);
        hyperLink.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        RelativeLayout professional = new RelativeLayout(getActivity());
        professional.setBackgroundColor(Color.WHITE);
        professional.setId(Id.relProfessionalSite);
        p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Sits BELOW the social row, making it the last of the three stacked rows.
        p.addRule(RelativeLayout.BELOW, Id.relSocialSite);
        p.bottomMargin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        professional.setLayoutParams(p);
        professional.setOnClickListener(this);

        // Example: company " Acme Corp " is trimmed to "Acme Corp", giving slug Acme-Corp and
        // length 9, so the path ends "Reviews/Acme-Corp-reviews-SRCH_KE0,9.htm". A blank company
        // leaves the tag null and taps are ignored.
        if(employer != null && employer.getEmployerInfo() != null && employer.getEmployerInfo().getCompany() != null && !"".equals(employer.getEmployerInfo().getCompany().trim()))
        {
            int len = getSlugLength(employer.getEmployerInfo().getCompany().trim());
            professional.setTag("https://www.glassdoor.com/Reviews/" +
                                encodeForUrl(employer.getEmployerInfo().getCompany().trim(), 2) +
                                "-reviews-SRCH_KE0,"
                                + len +
                                ".htm");
        }

        professional.addView(icon);
        professional.addView(hyperLink);

        return professional;
    }


    /**
     * displays posting detail prompts
     *
     * @param url - user URL
     * @param req - request ID
     *            1 - twitter detail prompt
     *            2 - facebook detail prompt
     *            3 - professional detail prompt
     */
    private void showPrompt(String url, int req)
    {
        // The URL is trimmed only for this log; the dialog receives it as given.
        SessionManager.getInstance().logDebug("ERFG", "pu --- dat:" + ((url != null) ? (
                url.trim())
                                                                      : (
                "")));
        // Each request code sends one label to submitRequest before any dialog opens; codes
        // outside 1 to 3 send "|promptToNothing".
        switch(req)
        {
            case 1:
                submitRequest("|promptToTwitter");
                break;
            case 2:
                submitRequest("|promptToFacebook");
                break;
            case 3:
                submitRequest("|promptToGlassdoor");
                break;
            default:
                submitRequest("|promptToNothing");
                break;
        }
        // No dialog is built while the activity is finishing, although the submitRequest call
        // above has already run.
        if(!getActivity().isFinishing())
        {
            dismissDialog();
            // The dialog gets the same request code, and the field keeps it so the next prompt or
            // dismissDialog can close it.
            this.dialog = new EmployerResearchDialog(getActivity(), url, req);
            dialog.show();
        }
    }


    @Override
    public void onAttach(Context act)
    {
        super.onAttach(act);
        // The host must implement StringCallbacks. Otherwise this cast throws ClassCastException on
        // attach.
        this.listener = (StringCallbacks)act;
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }


    @Override
    public void onResume()
    {
        super.onResume();
    }


    /**
     * asks the host to close this screen
     */
    @Override
    public void onCloseRequested()
    {
        if(this.listener != null)
        {
            // Sends the same name and -1 index as the back image and back text in onClick, so both
            // close paths reach the host the same way.
            listener.deliverNamedIndex("EmployerResearchFG", -1);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The accent color tints the header controls and is passed down as the icon and company
        // name color.
        int textColor = this.getAccentColor();
        // The same metrics object sizes both the job list and the divider.
        DisplayMetrics dm = DeviceUtils.getDisplayMetrics(getActivity());

        // A missing argument bundle, a missing key or a value of another type all give null; the
        // builders below accept null and show empty or placeholder content.
        EmployerInfoResponse employerInfo = (getArguments() != null && getArguments().getSerializable("research_target") instanceof EmployerInfoResponse) ? (
                (EmployerInfoResponse)getArguments().getSerializable("research_target"))
                                                                                                                                       : (
                null);

        SessionManager.getInstance().logDebug("ERFG",
                             "employerInfo:" + ((employerInfo != null && employerInfo.getEmployerInfo() != null) ? (
                                     employerInfo.getEmployerInfo().toString())
                                                                                                                 : (
                                     "")));

        // The posts label sits ABOVE the jobs list, which is pinned to the parent's bottom, so it
        // lies just over the list.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.ABOVE, Id.lvEmployerJobs);

        TextView posts = new TextView(getActivity());
        posts.setBackgroundColor(ViewStyles.getColorCompat(getActivity(), fog_grey));
        posts.setGravity(Gravity.CENTER_HORIZONTAL);
        posts.setId(Id.tvOtherPosts);
        posts.setLayoutParams(p);

        if(employerInfo != null && employerInfo.getEmployerInfo() != null && employerInfo.getEmployerInfo().getCompany() != null && !"".equals(employerInfo.getEmployerInfo()
                                                                                                                                                     .getCompany()
                                                                                                                                                     .trim()))
        {
            // Example: three jobs at Acme give "3 <posts text> Acme", and null jobs count as 0;
            // without a non-blank company the label is the posts text alone.
            posts.setText(String.valueOf((employerInfo.getEmployerInfo().getJobs() != null) ? (
                                                 employerInfo.getEmployerInfo().getJobs().size())
                                                                                             : (
                                                 0)) +
                          " " + SessionPrefs.getStringResource(getActivity(), StringIds.employer_research_posts) + " " + employerInfo.getEmployerInfo().getCompany());
        }
        else
        {
            posts.setText(SessionPrefs.getStringResource(getActivity(), StringIds.employer_research_posts));
        }

        posts.setTextColor(Color.BLACK);
        posts.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        // The scroll pane fills the space between the header and the posts label; its MATCH_PARENT
        // height is bounded by these two rules.
        p = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        p.addRule(RelativeLayout.ABOVE, Id.tvOtherPosts);
        p.addRule(RelativeLayout.BELOW, Id.relEmployerResearchHeader);

        ScrollView employerScroll = new ScrollView(getActivity());
        employerScroll.setBackgroundColor(0xffededed);
        employerScroll.setLayoutParams(p);
        employerScroll.addView(buildEmployerDetails(textColor, dm, employerInfo));

        // The header's id must be Id.relEmployerResearchHeader, since the scroll pane's BELOW rule
        // names it.
        RelativeLayout header = createSectionLayout(Id.relEmployerResearchHeader, 0x0);
        // The back image and the back text both use this fragment as click listener, and onClick
        // treats either one as a close request.
        header.addView(createBackButton(textColor, Id.imgEmployerResearchBack, this));
        header.addView(createTextButton(textColor, Id.tvGoBack, Id.imgEmployerResearchBack, this));
        header.addView(createCenteredText(Color.WHITE, SessionPrefs.getStringResource(getActivity(), StringIds.employer_research), Color.WHITE));
        int[] strokes = new int[] {2, Color.BLACK, header.getWidth(), header.getHeight()};
        int[] colors = new int[] {Color.WHITE, Color.WHITE, Color.WHITE};
        ViewStyles.setBackgroundCompat(header, ViewStyles.createStrokedGradientDrawable(Color.WHITE, Color.WHITE, colors, strokes, true));

        RelativeLayout clickableWrap = createClickableLayout(Color.WHITE, new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {// intentionally empty
            }
        });

        // Vertical placement comes from the id rules rather than this add order; the order only
        // decides which view draws over another.
        clickableWrap.addView(header);
        clickableWrap.addView(buildJobsList(dm, employerInfo));
        clickableWrap.addView(posts);
        clickableWrap.addView(employerScroll);

        return clickableWrap;
    }


    @Override
    public void onClick(View src)
    {
        if(src != null)
        {
            // Routes by view id; views not listed here, such as the name or size lines, fall
            // through and nothing happens.
            if(src.getId() == Id.imgEmployerResearchBack || src.getId() == Id.tvGoBack)
            {
                if(this.listener != null)
                {
                    this.listener.deliverNamedIndex("EmployerResearchFG", -1);
                }
            }
            else if(src.getId() == Id.tvEmployerEmail)
            {
                if(src instanceof TextView)
                {
                    TextView tv = (TextView)src;

                    if(tv.getText() != null && !"".equals(tv.getText().toString().trim()) && this.listener != null)
                    {
                        // Sends the underlined URL as plain text with code 2; the phone and
                        // address lines use codes 0 and 1.
                        this.listener.deliverIdText(2, tv.getText().toString());
                    }
                }
            }
            else if(src.getId() == Id.tvEmployerPhone)
            {
                if(src instanceof TextView)
                {
                    TextView tv = (TextView)src;

                    if(tv.getText() != null && !"".equals(tv.getText().toString().trim()) && this.listener != null)
                    {
                        // Reached only when buildEmployerDetails attached the listener, that is
                        // when the number was non-blank and calling was allowed.
                        this.listener.deliverIdText(0, tv.getText().toString());
                    }
                }
            }
            else if(src.getId() == Id.tvEmployerAddress)
            {
                if(src instanceof TextView)
                {
                    TextView tv = (TextView)src;

                    if(tv.getText() != null && !"".equals(tv.getText().toString().trim()) && this.listener != null)
                    {
                        // The address text keeps the line breaks that its <br> tags produced.
                        this.listener.deliverIdText(1, tv.getText().toString());
                    }
                }
            }
            else if(src.getId() == Id.relForumSite)
            {
                // The tag is the row's search URL; the forum and professional rows keep a null tag
                // when the company was blank, so those taps stop here.
                if(src.getTag() != null && src.getTag() instanceof String)
                {/* program row open */
                    showPrompt((String)src.getTag(), 1);
                }
            }
            else if(src.getId() == Id.relSocialSite)
            {
                if(src.getTag() != null && src.getTag() instanceof String)
                {/* program row open */
                    showPrompt((String)src.getTag(), 2);
                }
            }
            else if(src.getId() == Id.relProfessionalSite)
            {
                if(src.getTag() != null && src.getTag() instanceof String)
                {/* program row open */
                    showPrompt((String)src.getTag(), 3);
                }
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        SessionManager.getInstance().logDebug("SRFLFG", "handleOnItemClick --- START -- view:" + ((view != null) ? (
                "yes")
                                                                                                  : (
                "no")) +
                                       ", id:" + id);

        // Negative positions are ignored.
        if(position >= 0)
        {
            ListView list = null;
            JobResultsAdapter jobsAdapter = null;

            // The tapped list's own adapter is used first; otherwise the list is looked up in the
            // fragment's view by Id.lvEmployerJobs.
            if(parent != null && parent.getAdapter() != null && parent.getAdapter() instanceof JobResultsAdapter)
            {
                jobsAdapter = (JobResultsAdapter)parent.getAdapter();
            }
            else if(getView() != null && getView().findViewById(Id.lvEmployerJobs) != null)
            {
                list = (ListView)getView().findViewById(Id.lvEmployerJobs);

                if(list.getAdapter() != null && list.getAdapter() instanceof JobResultsAdapter)
                {
                    jobsAdapter = (JobResultsAdapter)list.getAdapter();
                }
            }

            // Positions at or past the adapter's count are ignored.
            if(jobsAdapter != null && position < jobsAdapter.getCount())
            {
                // Collapses every row except the tapped one, so at most one job is expanded; both
                // header types are handled, and no row is touched when the tapped item is null.
                for(int idx = 0; idx < jobsAdapter.getCount(); idx++)
                {/* program job hide details */
                    if(jobsAdapter.getItem(position) != null && idx != position)
                    {
                        if(jobsAdapter.getItem(idx) instanceof VosJobDetailHeader)
                        {
                            ((VosJobDetailHeader)jobsAdapter.getItem(idx)).setShowDetails(false);
                        }
                        else if(jobsAdapter.getItem(idx) instanceof VosJobSearchHeader)
                        {
                            ((VosJobSearchHeader)jobsAdapter.getItem(idx)).setShowDetails(false);
                        }
                    }
                }

                if(jobsAdapter.getItem(position) instanceof VosJobDetailHeader)
                {
                    VosJobDetailHeader vjdh = (VosJobDetailHeader)jobsAdapter.getItem(position);

                    // Only rows of RecordHeader.VALID_RECORD_TYPE toggle; other rows are left as
                    // they are, though the loop above has already collapsed the rest.
                    if(vjdh.getHeaderType() == RecordHeader.VALID_RECORD_TYPE)
                    {
                        if(vjdh.getShowDetails())
                        {
                            vjdh.setShowDetails(false);
                        }
                        else
                        {
                            // Expanding a row with no RTF text asks the host for it through
                            // deliverIndexedHeader with code 38, passing the row object itself;
                            // collapsing never sends a request, and a row that already has text is
                            // only expanded.
                            vjdh.setShowDetails(true);

                            if(vjdh.getRTF() == null || "".equals(vjdh.getRTF().trim()))
                            {
                                SessionManager.getInstance().logDebug("SRFLFG", "rjhd --- 124 vjdh");
                                if(this.listener != null)
                                {
                                    this.listener.deliverIndexedHeader(38, vjdh);
                                }
                            }
                        }
                    }
                }
                else if(jobsAdapter.getItem(position) instanceof VosJobSearchHeader)
                {
                    VosJobSearchHeader vjsh = (VosJobSearchHeader)jobsAdapter.getItem(position);

                    // Same toggle and request rules as for the detail headers above.
                    if(vjsh.getHeaderType() == RecordHeader.VALID_RECORD_TYPE)
                    {
                        if(vjsh.getShowDetails())
                        {
                            vjsh.setShowDetails(false);
                        }
                        else
                        {
                            vjsh.setShowDetails(true);

                            if(vjsh.getRTF() == null || "".equals(vjsh.getRTF().trim()))
                            {
                                SessionManager.getInstance().logDebug("SRFLFG", "rjhd --- 124 vjsh");
                                if(this.listener != null)
                                {
                                    this.listener.deliverIndexedHeader(38, vjsh);
                                }
                            }
                        }
                    }
                }

                // Redraws the rows so the expanded and collapsed flags set above take effect.
                jobsAdapter.notifyDataSetChanged();

                // Moves the list to the tapped row, using the parent when present and otherwise
                // the list found by id.
                if(parent != null)
                {
                    parent.setSelection(position);
                }
                else
                {
                    list.setSelection(position);
                }
            }
        }
    }
}
