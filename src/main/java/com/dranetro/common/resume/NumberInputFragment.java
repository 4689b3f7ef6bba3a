/*
 * Shows a bottom-anchored row of eight digit spinners with a fixed decimal point after the sixth,
 * over a dimmed clickable backdrop, and turns the chosen digits into an amount for the host.
 * onCreateView builds the spinners through createDigitSpinner with the same ids that
 * buildDigitString later reads in order, so layout order and read order must stay in step. When
 * Done is tapped or back is pressed, onBackRequested reads each spinner through getSpinnerDigit,
 * strips leading zeros from the whole part, hands the value to hostListener under code 29, and
 * then reports the fragment's value as set.
 */
package com.dranetro.common.resume;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.AppResourceIds;
import com.dranetro.common.adapter.NumberSpinnerAdapter;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.util.StringUtils;

public class NumberInputFragment extends FormLayoutFragment implements View.OnClickListener {

    /**
     * Walks the nine positions left to right, appending each spinner's digit and a '.' at the zero
     * slot, so the raw string is always six digits, a point and two digits. For example, digits
     * 0,0,1,2,3,4 and 5,6 give '001234.56', and the whole part '001234' goes through
     * Integer.valueOf to become '1234', giving '1234.56'. With every spinner at zero the result is
     * '0.00'.
     */
    private String buildDigitString() {
        // 0 marks the position of the decimal point
        final int[] digitIds = new int[] { ResourceIds.Id.spAlpha,
                ResourceIds.Id.spBeta, ResourceIds.Id.spChi,
                ResourceIds.Id.spDelta, ResourceIds.Id.spEpsilon,
                ResourceIds.Id.spGamma, 0,
                ResourceIds.Id.spSigma, ResourceIds.Id.spOmega };
        StringBuilder strReturn = new StringBuilder();
        for (Integer digitId : digitIds) {
            if (digitId == 0) {
                strReturn.append(".");
            } else {
                strReturn.append(getSpinnerDigit(digitId));
            }
        }
        String strPin = strReturn.toString();
        if (strPin.contains(".")) {
            // The fractional part keeps the point itself, so rejoining the two parts is plain
            // concatenation.
            String strFrac = strPin.substring(strPin.indexOf("."), strPin.length());
            String strWhole = strPin.substring(0, strPin.indexOf("."));
            if (StringUtils.isNumeric(strWhole)) {
                // drops the leading zeros of the whole part
                strWhole = String.valueOf(Integer.valueOf(strWhole));
                strPin = strWhole + strFrac;
            }
        } else {
            strPin = strReturn.toString();
        }
        return strPin;
    }

    /**
     * Creates one spinner offering 0 to 9 and gives it the requested id, which is how
     * getSpinnerDigit finds it later. It positions the spinner from idsRelative: entry 0 is the
     * view it sits right of, and entry 1 is the view whose top it aligns with. A zero entry, a
     * null array or a missing second entry leaves that rule off, which is how the first spinner,
     * given {0, 0}, stays at the group's left edge.
     */
    private Spinner createDigitSpinner(int nSpinner, int[] idsRelative) {
        Spinner spnDigit = new Spinner(getActivity(), Spinner.MODE_DIALOG);
        spnDigit.setBackgroundColor(Color.WHITE);
        spnDigit.setId(nSpinner);
        NumberSpinnerAdapter adapter = new NumberSpinnerAdapter(getActivity(),
                new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 });
        spnDigit.setAdapter(adapter);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (idsRelative != null && idsRelative.length > 0) {
            if (idsRelative[0] != 0) {
                lp.addRule(RelativeLayout.RIGHT_OF, idsRelative[0]);
            }
            if (idsRelative.length >= 2) {
                if (idsRelative[1] != 0) {
                    lp.addRule(RelativeLayout.ALIGN_TOP, idsRelative[1]);
                }
            }
        }
        // Both side margins are 10 passed through ViewStyles.scale with the session density.
        lp.leftMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        lp.rightMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        spnDigit.setLayoutParams(lp);
        return spnDigit;
    }

    /**
     * Returns the selected digit of the spinner with this id as a one-character string. It falls
     * back to '0' when the view is gone, when the id is not a Spinner, or when the selection is
     * not an Integer from 1 to 9; a selected 0 also ends up on that default.
     */
    private String getSpinnerDigit(int nSpinner) {
        String strDigit = String.valueOf(0);
        if (getView() != null && getView().findViewById(nSpinner) != null
                && getView().findViewById(nSpinner) instanceof Spinner) {
            Spinner spnDigit = (Spinner) getView().findViewById(nSpinner);
            if (spnDigit.getSelectedItem() != null
                    && spnDigit.getSelectedItem() instanceof Integer) {
                int nDigit = (Integer) spnDigit.getSelectedItem();
                if (nDigit > 0 && nDigit < 10) {
                    strDigit = String.valueOf(nDigit);
                }
            }
        }
        return strDigit;
    }

    @Override
    public void handleBackPressed() {
        // Back presses deliver the value too, after the base class has handled the press.
        super.handleBackPressed();
        onBackRequested();
    }

    @Override
    protected void onBackRequested() {
        String digitString = buildDigitString();
        if (hostListener != null) {
            SessionManager.getInstance().log("RNIFG", "onff --- input:" + digitString);
            // The host receives the amount under code 29, both as the text and as the object. If
            // StringUtils.isNumeric accepts the string, it is parsed to a double and rendered
            // again, so '0.00' would go out as '0.0'; otherwise the digit string is sent
            // unchanged.
            if (StringUtils.isNumeric(digitString)) {
                final double amt = Double.valueOf(digitString.trim());
                SessionManager.getInstance().log("RNIFG", "onff --- amt:" + amt);
                hostListener.deliverDetailObject(29,
                        String.valueOf(amt), (Object) String.valueOf(amt));
            } else {
                hostListener.deliverDetailObject(29,
                        digitString, (Object) digitString);
            }
            // Reports completion under this fragment's tag once the amount has been delivered;
            // with no host listener attached, neither call is made.
            hostListener.isValueSet("ResumeNumInputFG");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout.LayoutParams lpResDone = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Done sits directly above the digit group, which is aligned to the bottom of the root, so
        // both stay at the bottom of the screen.
        lpResDone.addRule(RelativeLayout.ABOVE, ResourceIds.Id.relGroupItem);
        final TextView tvDone = new TextView(getActivity());
        tvDone.setGravity(Gravity.END);
        tvDone.setBackgroundColor(Color.WHITE);
        tvDone.setId(ResourceIds.Id.tvDone);
        tvDone.setLayoutParams(lpResDone);
        tvDone.setOnClickListener(this);
        int pad = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        int padRight = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        tvDone.setPadding(0, pad, padRight, pad);
        tvDone.setText(SessionPrefs.getStringResource(getActivity(),
                ResourceIds.StringIds.news_done));
        tvDone.setTextColor(getAccentColor());
        tvDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        tvDone.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        RelativeLayout.LayoutParams lpPinDesc = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The '.' label sits right of the sixth spinner and matches its top and bottom. The next
        // spinner is chained to this label's id, so the row continues after the point, matching
        // the 0 slot in buildDigitString.
        lpPinDesc.addRule(RelativeLayout.RIGHT_OF, ResourceIds.Id.spGamma);
        lpPinDesc.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.Id.spGamma);
        lpPinDesc.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceIds.Id.spGamma);
        TextView tvDesc = new TextView(getActivity());
        tvDesc.setBackgroundColor(Color.WHITE);
        tvDesc.setId(ResourceIds.Id.tvPinDescription);
        tvDesc.setGravity(Gravity.CENTER_VERTICAL);
        tvDesc.setLayoutParams(lpPinDesc);
        tvDesc.setText(".");
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        tvDesc.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        RelativeLayout relDigitGroup = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams lpDigits = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpDigits.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        relDigitGroup.setLayoutParams(lpDigits);
        // Each spinner is placed right of, and top-aligned with, the one before it, forming one
        // row; these ids and their order must match the digitIds array read by buildDigitString.
        Spinner spnAlpha = createDigitSpinner(ResourceIds.Id.spAlpha, new int[] { 0, 0 } );
        relDigitGroup.addView(spnAlpha);
        Spinner spnBeta = createDigitSpinner(ResourceIds.Id.spBeta, new int[] { ResourceIds.Id.spAlpha, ResourceIds.Id.spAlpha } );
        relDigitGroup.addView(spnBeta);
        Spinner spnChi = createDigitSpinner(ResourceIds.Id.spChi, new int[] { ResourceIds.Id.spBeta, ResourceIds.Id.spBeta } );
        relDigitGroup.addView(spnChi);
        Spinner spnDelta = createDigitSpinner(ResourceIds.Id.spDelta, new int[] { ResourceIds.Id.spChi, ResourceIds.Id.spChi } );
        relDigitGroup.addView(spnDelta);
        Spinner spnEpsilon = createDigitSpinner(ResourceIds.Id.spEpsilon, new int[] { ResourceIds.Id.spDelta, ResourceIds.Id.spDelta } );
        relDigitGroup.addView(spnEpsilon);
        Spinner spnGamma = createDigitSpinner(ResourceIds.Id.spGamma, new int[] { ResourceIds.Id.spEpsilon, ResourceIds.Id.spEpsilon } );
        relDigitGroup.addView(spnGamma);
        relDigitGroup.addView(tvDesc);
        Spinner spnSigma = createDigitSpinner(ResourceIds.Id.spSigma, new int[] { ResourceIds.Id.tvPinDescription, ResourceIds.Id.tvPinDescription } );
        relDigitGroup.addView(spnSigma);
        Spinner spnOmega = createDigitSpinner(ResourceIds.Id.spOmega, new int[] { ResourceIds.Id.spSigma, ResourceIds.Id.spSigma } );
        relDigitGroup.addView(spnOmega);
        RelativeLayout relGroup = new RelativeLayout(getActivity());
        relGroup.setId(ResourceIds.Id.relGroupItem);
        relGroup.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams lpGroup = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lpGroup.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        relGroup.setLayoutParams(lpGroup);
        relGroup.addView(relDigitGroup);
        // The root gets a dimmed background colour and this fragment as its click listener;
        // onClick acts only on the Done view's id.
        RelativeLayout relRootLayout = createClickableLayout(ViewStyles
                .getColorCompat(getActivity(), ResourceIds.ColorIds.dark_disabled), this);
        relRootLayout.addView(relGroup);
        relRootLayout.addView(tvDone);
        return relRootLayout;
    }

    @Override
    public void onClick(View view) {
        if (view != null && view.getId() == ResourceIds.Id.tvDone) {
            // The done request is submitted before the value is built and delivered.
            submitRequest("|doneSelectingNumber");
            onBackRequested();
        }
    }

}
