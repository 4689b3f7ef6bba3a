/*
 * Shows a full-screen scan-card dialog: a three-column image grid behind a header with back
 * controls, and a text block at the bottom showing the card data. When the session enables
 * scanning, it also shows a button above that block that asks the host to open a scanner. The
 * layout is built in the constructor, but the data step waits for show(). populate() then fills
 * the text block and starts a CardScanTask, whose bitmap result is pushed into the grid's
 * BitmapGridAdapter. User actions report to the hosting context through PageActionListener with
 * the fixed code 9999 and a message tag.
 */
package com.dranetro.common.widgets.dialogs2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.AppResourceIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.adapter.BitmapGridAdapter;
import com.dranetro.common.listeners.ResultListeners;
import com.dranetro.common.model.storage.CardScanData;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.tasks.CardScanTask;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.HeaderDialog;
import com.dranetro.gsimobilewslib.ResultCallback;

/**
 * The ScanCard page
 *
 */
public class ScanCardDialog extends HeaderDialog {
    /**
     * Trimmed input for the scan task; after construction it is never null or blank, because it
     * falls back to "000000".
     */
    private String content = null;
    /**
     * Shown in the text block as given; it may be null or blank, in which case populate shows
     * "000000" instead.
     */
    private String cardData = null;
    /**
     * Host viewed as a PageActionListener; every click handler reads it, and the task callback
     * does not.
     */
    private ResultListeners.PageActionListener listener = null;

    private ScanCardDialog(Context context, int theme, String content, String cardData,
                           int headerColor) {
        super(context, theme);
        // Whitespace-only input counts as empty: "  " trims to "" and falls back to the default,
        // while " ab " is stored as "ab".
        if (content != null && !"".equals(content.trim())) {
            this.content = content.trim();
        } else {
            this.content = "000000";
        }
        this.cardData = cardData;
        // The cast throws ClassCastException if the context does not implement PageActionListener;
        // the handlers read listener only at click time.
        this.listener = (ResultListeners.PageActionListener) context;
        buildLayout(headerColor);
    }

    public ScanCardDialog(Context context, String content, String cardData, int headerColor) {
        // The public constructor fixes the theme to the app base style and passes everything else
        // through.
        this(context, AppResourceIds.StyleIds.AppBaseTheme, content, cardData, headerColor);
    }


    private void buildLayout(int headerColor) {
        // This must precede the setContentView call at the end of buildLayout, which is why it is
        // the first step.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(getContext());

        // The content block is pinned to the bottom centre; its id is the anchor for the scan
        // button's ABOVE rule.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        contentParams.bottomMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        contentParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        TextView txtContent = new TextView(getContext());
        txtContent.setBackgroundColor(Color.WHITE);
        txtContent.setId(ResourceIds.Id.tvMainScanCardContentBlock);
        txtContent.setLayoutParams(contentParams);
        txtContent.setTextColor(getThemeColor());
        txtContent.setGravity(Gravity.CENTER);
        txtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txtContent.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setId(ResourceIds.Id.relMainScanCard);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT));
        relativeLayout.setBackgroundColor(Color.WHITE);

        // Add order sets drawing order in a RelativeLayout: the grid fills the parent and is added
        // first, so the header, spacer and text block draw over it.
        relativeLayout.addView(createGridView());
        relativeLayout.addView(createHeader(headerColor));
        relativeLayout.addView(createSizedLayout(ResourceIds.Id.tvSpace,
                ResourceIds.Id.relFeedbackHeader, 2, 0xAA000000));
        relativeLayout.addView(txtContent);

        // scan enabled
        if (SessionManager.getInstance().isScanCardEnabled()) {
            // The button exists only when scanning is enabled in the session, and its ABOVE
            // anchor, the text block, has already been added by this point.
            TextView txtScan = createScanButton();
            relativeLayout.addView(txtScan);
        }

        int[] constants = new int[]{500, 0, 0x22000000};
        relativeLayout.startAnimation(ViewStyles.slideInFromLeft(getContext(), metrics,
                constants));

        this.setContentView(relativeLayout);
    }

    private GridView createGridView() {
        RelativeLayout.LayoutParams gridLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        // The id is how populate's callback finds the grid later; without it the bitmap result
        // would never reach the adapter.
        GridView mGridView = new GridView(getContext());
        mGridView.setId(ResourceIds.Id.mGridView);
        mGridView.setNumColumns(3);
        mGridView.setLayoutParams(gridLayoutParams);

        // The adapter starts with no bitmap; one is set only when the scan task returns a result.
        BitmapGridAdapter mAdapter = new BitmapGridAdapter(getContext());
        mGridView.setAdapter(mAdapter);

        return mGridView;
    }

    private RelativeLayout createHeader(int color) {
        // Back icon that sends the tag "|closeScanCard" and dismisses; the label below sends the
        // same tag.
        ImageView img = createIconButtonDefault(getThemeColor(), ResourceIds.Id.imgBack,
                ResourceIds.DrawableIds.header_back_icon, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.showText(9999, "|closeScanCard");
                        }
                        dismiss();
                    }
                });
        TextView tv = createLabelDefault(getThemeColor(),
                ResourceIds.Id.tvGoBack,
                ResourceIds.Id.imgBack,
                SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.cd_goBackNav),
                Color.WHITE, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.showText(9999, "|closeScanCard");
                        }
                        dismiss();
                    }
                });
        tv.setTextColor(getThemeColor());
        // Uses the session's scan card title when it is non-null; otherwise it uses the default
        // string resource, prefixed with a space.
        String text = null != SessionManager.getInstance().getScanCardTitle()
                ? SessionManager.getInstance().getScanCardTitle()
                : " " + SessionPrefs.getStringResource(getContext(),
                ResourceIds.StringIds.vscan_card_only);
        TextView tvTitle = createTitleView(getThemeColor(), text, Color.WHITE);
        tvTitle.setContentDescription(SessionPrefs.getStringResource(getContext(),
                ResourceIds.StringIds.scancard));

        // Header strip with id relFeedbackHeader, the same id passed to createSizedLayout for the
        // spacer in buildLayout.
        RelativeLayout relHeader = createPaddedLayoutDefault(ResourceIds.Id.relFeedbackHeader,
                Color.WHITE, 1, color);
        // This inline back icon sends "|backFromScanCard" rather than "|closeScanCard"; both
        // dismiss the dialog.
        relHeader.addView(createIconButtonDefault(getThemeColor(), ResourceIds.Id.imgBack,
                ResourceIds.DrawableIds.header_back_icon,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.showText(9999, "|backFromScanCard");
                        }
                        dismiss();
                    }
                }));
        relHeader.addView(img);
        relHeader.addView(tv);
        relHeader.addView(tvTitle);

        return relHeader;
    }

    private TextView createScanButton() {
        // A margin of 1 and horizontal padding of 5, both scaled by the session density.
        int space = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        int padding = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        RelativeLayout.LayoutParams txtScanLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        txtScanLayoutParams.addRule(RelativeLayout.ABOVE, ResourceIds.Id.tvMainScanCardContentBlock);
        txtScanLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        txtScanLayoutParams.topMargin = space;
        txtScanLayoutParams.bottomMargin = space;
        txtScanLayoutParams.rightMargin = space;
        txtScanLayoutParams.leftMargin = space;
        TextView txtScan = new TextView(getContext());
        txtScan.setBackgroundColor(getThemeColor());
        txtScan.setLayoutParams(txtScanLayoutParams);
        txtScan.setPadding(padding, 0, padding, 0);
        txtScan.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.open_scanner));
        txtScan.setTextColor(Color.WHITE);
        txtScan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Notifies the host and asks it to open item 303, but does not dismiss this dialog.
        txtScan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.showText(9999, "|openScanner");
                    listener.openItem(303);
                }
            }
        });

        return txtScan;
    }

    /**
     * Runs after the window is shown, so findViewById reaches the views built in buildLayout; each
     * call also starts a new scan task.
     */
    private void populate() {
        SessionManager.getInstance().log("ScanCardDialog", "populate --- scan card data:"
                + (null != cardData ? cardData : ""));

        if (this.findViewById(ResourceIds.Id.tvMainScanCardContentBlock) != null) {
            TextView txtContent = (TextView) this.findViewById(ResourceIds.Id.tvMainScanCardContentBlock);
            // Only the blank check trims; non-blank card data is shown untrimmed, so " 12 " keeps
            // its spaces.
            if (cardData == null || "".equals(cardData.trim())) {
                txtContent.setText("000000");
            } else {
                txtContent.setText(cardData);
            }
        }

        // The task receives content, not cardData, together with a resource label and a fixed key.
        CardScanData scanData = new CardScanData(SessionPrefs.getStringResource(getContext(),
                ResourceIds.StringIds.contents_text), "NOTE_KEY", content);
        DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(getContext());
        // Target size is 133 scaled by density; screen size is added only when the metrics are
        // available.
        scanData.setDimension(ViewStyles.scale(133, SessionManager.getInstance().getDensity()));
        scanData.setDensity(SessionManager.getInstance().getDensity());
        if (null != metrics) {
            scanData.setScreenSize(metrics.widthPixels, metrics.heightPixels);
        }

        // The callback only updates views: a null bitmap, a missing grid or an adapter of another
        // type leaves the grid unchanged, and onMessage text is discarded.
        CardScanTask scanTask = new CardScanTask(new ResultCallback<Bitmap>() {
            @Override
            public void onResult(Bitmap result) {
                SessionManager.getInstance().log("ScanCardDialog", "onPostExecute --- START");
                if (result != null) {
                    SessionManager.getInstance().log("ScanCardDialog", "onPostExecute --- scan card bitmap is not null");
                    SessionManager.getInstance().log("ScanCardDialog", "onPostExecute --- scan card image view QRCode exists");
                    if (ScanCardDialog.this.findViewById(ResourceIds.Id.mGridView) != null && ScanCardDialog.this.findViewById(ResourceIds.Id.mGridView) instanceof GridView) {
                        GridView mGridView = (GridView) ScanCardDialog.this.findViewById(ResourceIds.Id.mGridView);
                        if (mGridView.getAdapter() != null && mGridView.getAdapter() instanceof BitmapGridAdapter) {
                            BitmapGridAdapter mAdapter = (BitmapGridAdapter) mGridView.getAdapter();
                            mAdapter.setBitmap(result);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }


            @Override
            public void onMessage(String message) {
                // Ignored
            }
        });
        // Starts the task; its result arrives only through the callback above.
        scanTask.execute(scanData);
    }


    @Override
    public void show() {
        // super.show() comes first so the content view is attached before populate looks up its
        // views.
        super.show();
        populate();
    }
}
