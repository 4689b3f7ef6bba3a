package com.dranetro.common.widgets.dialogs2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.AppResourceIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.listeners.ResultListeners;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.HeaderDialog;

/**
 * Non-cancelable message dialog with a themed header, linkified text and a single button that
 * notifies the context and then closes.
 */
public class ConfirmDialog extends HeaderDialog {

    private ResultListeners.PageActionListener  listener        = null;

    /**
     * Builds this HeaderDialog. The message given to this HeaderDialog
     * is automatically linkified.
     * @param context               The context of the parent activity.
     * @param stringTheme           The theme of the dialog.
     * @param title                 The title to display on the header.
     * @param strMessage            The message to display.
     * @param strYesButtonText      The text to display on this view which will be clickable.
     * @param bFullHeight           Set the flag to true to give the dialog a height of two thirds of the
     *                              shorter screen side.
     */
    private ConfirmDialog(Context context, int stringTheme, String title, String strMessage, String strYesButtonText,
                          boolean bFullHeight) {
        super(context, stringTheme);
        // The context must implement PageActionListener; any other context makes this cast throw
        // ClassCastException.
        this.listener = (ResultListeners.PageActionListener) context;
        buildLayout(title, strMessage, strYesButtonText, bFullHeight);
    }

    public ConfirmDialog(Context context, String title, String strMessage, String strYesButtonText) {
        this(context, title, strMessage, strYesButtonText, false);
    }

    private ConfirmDialog(Context context, String title, String strMessage, String strYesButtonText, boolean bFullHeight) {
        this(context, AppResourceIds.StyleIds.dialogAppearance, title, strMessage, strYesButtonText, bFullHeight);
    }

    /**
     * The method that builds the layout of this HeaderDialog view.
     * @param title                 The title to display on the header.
     * @param strMessage            The message to display. This is automatically linkified.
     * @param strYesButtonText      The text to display on this view which will be clickable.
     * @param bFullHeight           Set the flag to true to give the dialog a height of two thirds of the
     *                              shorter screen side.
     */
    private void buildLayout(String title, String strMessage, String strYesButtonText,  boolean bFullHeight) {
        // requestFeature() must run before setContentView() at the end of buildLayout(). Without a
        // window none of these steps apply, setCancelable() included.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setCancelable(false);
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        DisplayMetrics dm = DeviceUtils.getDisplayMetrics(getContext());
        int nThemeColor  = getThemeColor();

        TextView tvTitle = new TextView(getContext());
        tvTitle.setPadding(0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()), 0, ViewStyles.scale(5, SessionManager.getInstance().getDensity()));
        tvTitle.setId(ResourceIds.Id.tvTitle);
        tvTitle.setText(title == null ? "" : title);
        tvTitle.setTextColor(nThemeColor);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        RelativeLayout.LayoutParams titleLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLP.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        titleLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        tvTitle.setLayoutParams(titleLP);

        RelativeLayout llBorder = new RelativeLayout(getContext());
        llBorder.setId(ResourceIds.Id.llBorder);
        llBorder.setBackgroundColor(nThemeColor);
        // Border heights are raw pixels, not scaled: 4 px here and 2 px for the divider below.
        RelativeLayout.LayoutParams borderLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4);
        borderLP.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvTitle);
        llBorder.setLayoutParams(borderLP);

        RelativeLayout relHeader = new RelativeLayout(getContext());
        relHeader.setId(ResourceIds.Id.relPageHeader);
        RelativeLayout.LayoutParams headerLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relHeader.setLayoutParams(headerLP);
        relHeader.addView(tvTitle);
        relHeader.addView(llBorder);

        // The textview that displays the message.
        TextView tvDetails = new TextView(getContext());
        tvDetails.setId(ResourceIds.Id.tvInfoSection);
        // Linkify runs on the text set here, so a later setText() would drop the links.
        tvDetails.setText(strMessage == null ? "" : strMessage);
        tvDetails.setTextColor(Color.BLACK);
        tvDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        // Add links to the view by linkifying the details.
        Linkify.addLinks(tvDetails, Linkify.WEB_URLS);

        RelativeLayout.LayoutParams detailsLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        detailsLP.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        detailsLP.addRule(RelativeLayout.BELOW, ResourceIds.Id.relPageHeader);
        tvDetails.setLayoutParams(detailsLP);

        // Divider that separates the text information from the button to click.
        RelativeLayout llSubBorder = new RelativeLayout(getContext());
        llSubBorder.setId(ResourceIds.Id.relDivider);
        llSubBorder.setBackgroundColor(0x55000000);
        RelativeLayout.LayoutParams subBorderLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
        subBorderLP.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvInfoSection);
        llSubBorder.setLayoutParams(subBorderLP);

        // Create the textviews that represents "Yes".
        TextView tvYes = new TextView(getContext());
        tvYes.setId(ResourceIds.Id.tvYes);
        tvYes.setText(strYesButtonText == null ? "" : strYesButtonText);
        tvYes.setTextColor(Color.BLACK);
        tvYes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvYes.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams yesLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        yesLP.addRule(RelativeLayout.BELOW, ResourceIds.Id.relDivider);
        tvYes.setLayoutParams(yesLP);
        tvYes.setOnClickListener(new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                if (ConfirmDialog.this.listener != null) {
                    // The listener hears about the tap before the dialog closes. Yes is the only
                    // way to close, since the dialog is not cancelable.
                    ConfirmDialog.this.listener.showText(9999, "|YesToClose");
                }
                ConfirmDialog.this.dismiss();
            }
        });

        RelativeLayout relMainLayout2 = new RelativeLayout(getContext());
        relMainLayout2.setBackgroundColor(Color.WHITE);
        // Width is 3/4 of the shorter screen side, and full height is 2/3 of it. For example,
        // 1080x1920 gives 1080*3/4 = 810 wide and 1080*2/3 = 720 high. Otherwise the height wraps
        // the content. Without usable metrics, 400 px is used.
        if (dm != null && dm.heightPixels > 0 && dm.widthPixels > 0) {
            if (dm.heightPixels < dm.widthPixels) {
                int height = bFullHeight ? (dm.heightPixels * 2 / 3) : ViewGroup.LayoutParams.WRAP_CONTENT;
                relMainLayout2.setLayoutParams(new RelativeLayout.LayoutParams((dm.heightPixels * 3 / 4),
                        height));
            } else {
                int height = bFullHeight ? (dm.widthPixels * 2 / 3) : ViewGroup.LayoutParams.WRAP_CONTENT;
                relMainLayout2.setLayoutParams(new RelativeLayout.LayoutParams((dm.widthPixels * 3 / 4),
                        height));
            }
        } else {
            relMainLayout2.setLayoutParams(new RelativeLayout.LayoutParams(400, bFullHeight ? 400 : ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // The vertical order (header, details, divider, Yes) comes from the BELOW rules, not from
        // the order the views are added here.
        relMainLayout2.addView(tvYes);
        relMainLayout2.addView(llSubBorder);
        relMainLayout2.addView(relHeader);
        relMainLayout2.addView(tvDetails);

        RelativeLayout relMainLayout3 = new RelativeLayout(getContext());
        relMainLayout3.setBackgroundColor(nThemeColor);
        // The 2-unit scaled padding in the theme colour shows as a frame around the white content.
        ViewStyles.setScaledPadding(relMainLayout3, 2, SessionManager.getInstance().getDensity());
        RelativeLayout.LayoutParams relMainLayout3LP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        relMainLayout3LP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relMainLayout3.setLayoutParams(relMainLayout3LP);
        relMainLayout3.addView(relMainLayout2);

        RelativeLayout mainLayout = new RelativeLayout(getContext());
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mainLayout.addView(relMainLayout3);

        int[] animationArgs = new int[] {
            700,
            250,
            0x55000000
        };
        mainLayout.setAnimation(ViewStyles.slideInFromBottom(getContext(), dm, animationArgs));

        setContentView(mainLayout);
    }
}
