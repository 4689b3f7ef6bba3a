/*
 * Builds, entirely in code, a legend dialog that pairs a small coloured marker with a label on
 * each row, followed by an OK button. The constructor does all the work. It creates each row as
 * its own RelativeLayout and chains the rows vertically with BELOW rules that refer to sibling
 * ids. It then wraps them in a white container sized from the display metrics, frames that in a
 * theme-coloured layer, centres it over a translucent full-screen background and sets the result
 * as the content view. The middle row exists only when useVeteranStatus is true, and the row after
 * it re-anchors itself to match. The OK button reports to the hosting context through
 * PageActionListener before dismissing.
 */
package com.dranetro.common.widgets.dialogs2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.listeners.ResultListeners;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.HeaderDialog;

/**
 * Provide a Legend for Indicators
 *
 */
public class LegendDialog extends HeaderDialog {

    /**
     * Hosting context viewed as a PageActionListener; it is set once in the constructor and read
     * only by the OK button's click handler.
     */
    private ResultListeners.PageActionListener listener = null;

    public LegendDialog(Context context, boolean useVeteranStatus) {
        super(context);
        // The context must implement PageActionListener; otherwise this cast throws
        // ClassCastException and the dialog is never built.
        this.listener = (ResultListeners.PageActionListener) context;

        // Read once and used twice below: to size the container and to build the slide-in
        // animation. It may be null, which the sizing code checks before using it.
        DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(getContext());

        // Window features must be requested before setContentView, so this runs before any view is
        // built. The transparent window background keeps the default dialog frame from showing
        // around the custom views.
        if (null != getWindow()) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvTitle = new TextView(getContext());
        // This id is required because the first legend row is placed BELOW this view by id.
        tvTitle.setId(ResourceIds.Id.tvResultLegendTitle);
        tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        tvTitle.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.result_legend_title));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setTextColor(Color.BLACK);

        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The bottom margin is given in scaled units and converted through the session's screen
        // density, so the gap keeps its size across screens.
        titleLayoutParams.bottomMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        tvTitle.setLayoutParams(titleLayoutParams);

        TextView tvApplied = new TextView(getContext());
        // This id is the anchor for the marker's LEFT_OF rule in the same row, so the icon sits
        // just left of the centred label.
        tvApplied.setId(ResourceIds.Id.tvResultApplied);
        tvApplied.setGravity(Gravity.CENTER_VERTICAL);
        tvApplied.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvApplied.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.result_legend_item1));
        tvApplied.setTextColor(getThemeColor());

        RelativeLayout.LayoutParams appliedParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        appliedParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        tvApplied.setLayoutParams(appliedParams);

        ImageView imgApplied = new ImageView(getContext());
        imgApplied.setId(ResourceIds.Id.imgResultApplied);
        // The scale type comes from a session-wide setting and is applied the same way to every
        // marker in this dialog.
        imgApplied.setScaleType(SessionManager.getInstance().useFitXyScaling()
                ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
        // Each row loads the same designator drawable with a different colour argument, so the
        // rows differ only in marker colour and label text.
        Drawable appliedDrawable = ViewStyles.loadScaledDrawable(getContext(),
                ResourceIds.DrawableIds.designator, -12292941, 1, 0, true);
        ViewStyles.setBackgroundCompat(imgApplied, appliedDrawable);

        // Fixed 18 by 18 pixel marker. The LEFT_OF rule resolves only because tvApplied is a
        // sibling inside the same row layout, and both are added to it below.
        RelativeLayout.LayoutParams imgAppliedParams = new RelativeLayout.LayoutParams(18, 18);
        imgAppliedParams.addRule(RelativeLayout.LEFT_OF, ResourceIds.Id.tvResultApplied);
        imgAppliedParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        imgApplied.setLayoutParams(imgAppliedParams);


        // Row container that fills the width and sits under the title through BELOW; its id is the
        // anchor for whichever row follows.
        RelativeLayout relAppliedLayout = new RelativeLayout(getContext());
        relAppliedLayout.setId(ResourceIds.Id.relAppliedLegend);
        RelativeLayout.LayoutParams relAppliedLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        relAppliedLayoutParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvResultLegendTitle);
        relAppliedLayout.setLayoutParams(relAppliedLayoutParams);
        relAppliedLayout.addView(tvApplied);
        relAppliedLayout.addView(imgApplied);

        // These stay null when useVeteranStatus is false. Later code tests the two views for null
        // instead of re-reading the flag, so both must be built together.
        TextView tvVeteransHold = null;
        ImageView imgVeteranHold = null;
        RelativeLayout relVteranLegendLayout = null;
        if (useVeteranStatus) {
            tvVeteransHold = new TextView(getContext());
            tvVeteransHold.setId(ResourceIds.Id.tvVetHold);
            tvVeteransHold.setGravity(Gravity.CENTER_VERTICAL);
            tvVeteransHold.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvVeteransHold.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.result_legend_item2));
            tvVeteransHold.setTextColor(getThemeColor());

            RelativeLayout.LayoutParams vetLegendParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            vetLegendParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            tvVeteransHold.setLayoutParams(vetLegendParams);

            imgVeteranHold = new ImageView(getContext());
            imgVeteranHold.setId(ResourceIds.Id.imgVetHold);
            imgVeteranHold.setScaleType(SessionManager.getInstance().useFitXyScaling()
                    ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
            Drawable vetDrawable = ViewStyles.loadScaledDrawable(getContext(),
                    ResourceIds.DrawableIds.designator, -486394, 1, 0, true);
            ViewStyles.setBackgroundCompat(imgVeteranHold, vetDrawable);

            // Same fixed-size marker as the first row, anchored left of the veteran label.
            RelativeLayout.LayoutParams imgVetParams = new RelativeLayout.LayoutParams(18, 18);
            imgVetParams.addRule(RelativeLayout.LEFT_OF, ResourceIds.Id.tvVetHold);
            imgVetParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            imgVeteranHold.setLayoutParams(imgVetParams);

            relVteranLegendLayout = new RelativeLayout(getContext());
            relVteranLegendLayout.setId(ResourceIds.Id.relVeteransLegend);
            RelativeLayout.LayoutParams relVetLegendLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            // The veteran row goes directly under the first row and above the NA row.
            relVetLegendLayoutParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relAppliedLegend);
            relVteranLegendLayout.setLayoutParams(relVetLegendLayoutParams);
            relVteranLegendLayout.addView(tvVeteransHold);
            relVteranLegendLayout.addView(imgVeteranHold);
        }


        TextView tvNA = new TextView(getContext());
        tvNA.setId(ResourceIds.Id.tvResultLegendNa);
        tvNA.setGravity(Gravity.CENTER_VERTICAL);
        tvNA.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvNA.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.result_legend_item3));
        tvNA.setTextColor(getThemeColor());

        RelativeLayout.LayoutParams naLegendParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred both ways within its row; because the row wraps its content height, vertical
        // centring lines the label up with the marker.
        naLegendParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        naLegendParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        tvNA.setLayoutParams(naLegendParams);

        ImageView imgNA = new ImageView(getContext());
        imgNA.setId(ResourceIds.Id.imgResultLegendNA);
        imgNA.setScaleType(SessionManager.getInstance().useFitXyScaling()
                ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
        Drawable naDrawable = ViewStyles.loadScaledDrawable(getContext(),
                ResourceIds.DrawableIds.designator, -2433055, 1, 0, true);
        ViewStyles.setBackgroundCompat(imgNA, naDrawable);

        RelativeLayout.LayoutParams imgNALayoutParams = new RelativeLayout.LayoutParams(18, 18);
        imgNALayoutParams.addRule(RelativeLayout.LEFT_OF, ResourceIds.Id.tvResultLegendNa);
        imgNALayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        imgNA.setLayoutParams(imgNALayoutParams);

        RelativeLayout relNALayout = new RelativeLayout(getContext());
        relNALayout.setId(ResourceIds.Id.relNaLegend);
        RelativeLayout.LayoutParams relNaLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // Chooses the row to sit under. With the veteran row the order is title, applied, veteran,
        // NA; without it, NA anchors directly under the applied row, so no rule refers to a row
        // that was never added.
        if (null != tvVeteransHold && null != imgVeteranHold) {
            relNaLayoutParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relVeteransLegend);
        } else {
            relNaLayoutParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relAppliedLegend);
        }
        relNALayout.setLayoutParams(relNaLayoutParams);
        relNALayout.addView(tvNA);
        relNALayout.addView(imgNA);


        // A 3-pixel black rule under the NA row separates the legend from the OK button; its id is
        // what the OK button anchors BELOW.
        RelativeLayout relBorder = new RelativeLayout(getContext());
        relBorder.setId(ResourceIds.Id.llBorder);
        relBorder.setBackgroundColor(Color.BLACK);
        RelativeLayout.LayoutParams borderParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, 3);
        borderParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relNaLegend);
        relBorder.setLayoutParams(borderParams);

        TextView tvOk = new TextView(getContext());

        // Vertical padding of 10 scaled units above and below enlarges the OK tap area without
        // moving its text.
        tvOk.setPadding(0, ViewStyles.scale(10, SessionManager.getInstance().getDensity()), 0, ViewStyles.scale(10, SessionManager.getInstance().getDensity()));
        tvOk.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.ok));
        tvOk.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvOk.setGravity(Gravity.CENTER_HORIZONTAL);

        RelativeLayout.LayoutParams okParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        okParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.llBorder);
        tvOk.setLayoutParams(okParams);
        // Clicking OK first notifies the host with the fixed code 9999 and a message tag, then
        // dismisses the dialog; the null guard skips only the notification.
        tvOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.showText(9999, "okayCloseIndicatorLegend");
                }
                dismiss();
            }
        });


        RelativeLayout containerLayout = new RelativeLayout(getContext());
        containerLayout.setBackgroundColor(Color.WHITE);
        // Width is two-thirds of the shorter screen side, so it is the same in both orientations:
        // for 1080x1920 or 1920x1080, 1080 * 2 / 3 = 720 pixels. Integer division truncates. Null
        // or zero metrics fall back to wrapping the content.
        if (null != metrics && metrics.heightPixels > 0 && metrics.widthPixels > 0) {
            if (metrics.widthPixels > metrics.heightPixels) {
                containerLayout.setLayoutParams(new RelativeLayout.LayoutParams(metrics.heightPixels * 2 / 3, LayoutParams.WRAP_CONTENT));
            } else {
                containerLayout.setLayoutParams(new RelativeLayout.LayoutParams(metrics.widthPixels * 2 / 3, LayoutParams.WRAP_CONTENT));
            }
        } else {
            containerLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        // Add order only sets drawing order; vertical order comes from the BELOW rules, which all
        // resolve among these siblings. The veteran row is added only when it was built, matching
        // the anchor chosen for the NA row.
        containerLayout.addView(tvTitle);
        containerLayout.addView(relAppliedLayout);
        if (null != tvVeteransHold && null != imgVeteranHold) {
            containerLayout.addView(relVteranLegendLayout);
        }
        containerLayout.addView(relNALayout);
        containerLayout.addView(relBorder);
        containerLayout.addView(tvOk);

        // Theme-coloured outer layer; its 2-unit scaled padding shows as a coloured frame around
        // the white container.
        RelativeLayout mainLayout = new RelativeLayout(getContext());
        mainLayout.setBackgroundColor(getThemeColor());


        ViewStyles.setScaledPadding(mainLayout, 2, SessionManager.getInstance().getDensity());

        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centres the framed legend inside the full-screen background layer.
        mainParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        mainLayout.setLayoutParams(mainParams);

        mainLayout.addView(containerLayout);

        RelativeLayout backgroundLayout = new RelativeLayout(getContext());
        // Full-screen black layer with alpha 0x11, almost transparent, behind the legend; the same
        // value is the last entry of the animation constants.
        backgroundLayout.setBackgroundColor(0x11000000);
        backgroundLayout.addView(mainLayout);
        backgroundLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        // get an animation based on the display metrics and some constants
        int[] constants = new int[]{400, 500, 0x11000000};
        backgroundLayout.setAnimation(ViewStyles.slideInFromRight(getContext(), metrics, constants));


        // The whole view tree is set as content in one step, after the window feature request
        // above.
        this.setContentView(backgroundLayout);

    }


}
