/*
 * Shows a dialog that lists featured content entries from CommonHelper.getWebMenuItems in a
 * ListView under a title bar. Picking an entry logs it, passes its text to the hosting context
 * through two showText calls, and then dismisses the dialog. The constructor casts the context to
 * PageActionListener, so the context must implement that interface or construction throws
 * ClassCastException.
 */
package com.dranetro.common.widgets.dialogs2;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.dranetro.common.ResourceIds.ColorIds;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.AppResourceIds.StyleIds;
import com.dranetro.common.adapter.CustomContentAdapter;
import com.dranetro.common.listeners.ResultListeners.PageActionListener;
import com.dranetro.common.listeners.ResultListeners.TextListener;
import com.dranetro.common.model.menu.FeaturedContent;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.util.CommonHelper;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.HeaderDialog;

import java.util.ArrayList;

public class CustomContentDialog2 extends HeaderDialog {

    /**
     * Set once in the constructor from the context. The selection callback null-checks it before
     * each use.
     */
    private PageActionListener host = null;

    /**
     * The theme argument never reaches super, which is always given StyleIds.dialogAppearance. It
     * is used only as the last argument to createTitleBar.
     */
    public CustomContentDialog2(Context context, int theme) {

        // Initialize dialog --> (styles\StyleIds):dialogAppearance
        super(context, StyleIds.dialogAppearance);

        // host
        host = (PageActionListener) context;

        // request no title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // set window background
        if(getWindow() != null){getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));}

        // local variable(s)
        final ArrayList<FeaturedContent> alCustomContent = CommonHelper.getWebMenuItems(this.getContext());

        // --------------------------------------------------------------------------------------
        // module --> module title
        // --------------------------------------------------------------------------------------
        final RelativeLayout modTitle = createTitleBar(this.getThemeColor(), "", 0, theme);
        int colorWhite = Color.WHITE;
        // The title bar's own background is replaced with a white colour-border drawable built by
        // ViewStyles.
        ViewStyles.setBackgroundCompat(modTitle, ViewStyles.createColorBorderDrawable(modTitle.getWidth(), modTitle.getHeight(), colorWhite));

        // --------------------------------------------------------------------------------------
        // module --> custom content
        // --------------------------------------------------------------------------------------
        final ListView lvContent = new ListView(this.getContext());
        // MATCH_PARENT on both axes lets the list fill whatever space the title leaves. The BELOW
        // rule places it under the sibling that carries Id.relTitleModule in the same
        // RelativeLayout.
        lvContent.setLayoutParams(new RelativeLayout
                .LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ((RelativeLayout.LayoutParams) lvContent.getLayoutParams()).addRule(RelativeLayout.BELOW, Id.relTitleModule);
        // apply custom layout transition animation to list view
        if(Build.VERSION.SDK_INT >= 16){lvContent.setLayoutTransition(new LayoutTransition());}
        // A null item list is swapped for an empty one, so the adapter always gets a list. With no
        // items the dialog shows only its title bar.
        CustomContentAdapter ca = new CustomContentAdapter(this.getContext(), new TextListener() {

            @Override
            public void deliverText(int id, String cd) {

                // A null cd is logged as an empty string rather than the word "null".
                SessionManager.getInstance().log("CustomContentSelection", "onClick --- cd:" + ((cd != null) ? cd : ""));

                // update data module
                if (host != null) {
                    // The host gets two calls in this fixed order: the selected value under id 2,
                    // then the marker text under id 9999. Without a host, only the log and the
                    // dismissal happen.
                    host.showText(2, cd);
                    host.showText(9999, "|selectCustomContent");
                }

                // dismiss dialog
                CustomContentDialog2.this.dismiss();

            }
        }, ((alCustomContent != null) ? alCustomContent : new ArrayList<FeaturedContent>()));
        lvContent.setAdapter(ca);

        // --------------------------------------------------------------------------------------
        // build dialog
        // --------------------------------------------------------------------------------------
        RelativeLayout relative = new RelativeLayout(this.getContext());
        relative.setBackgroundColor(ViewStyles.getColorCompat(this.getContext(), ColorIds.white));
        // WRAP_CONTENT height lets the dialog take the height of the title plus the list.
        relative.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        relative.addView(modTitle);
        relative.addView(lvContent);
        // The slide-in animation starts on the root before setContentView. ViewStyles builds it
        // from the display metrics and the given int values.
        relative.startAnimation(ViewStyles.slideInFromRight(this.getContext(), DeviceUtils.getDisplayMetrics(this.getContext()), new int[]{500, 0, 0}));

        // set view
        setContentView(relative);

    }

}
