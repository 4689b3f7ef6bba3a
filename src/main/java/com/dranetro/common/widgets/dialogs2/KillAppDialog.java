package com.dranetro.common.widgets.dialogs2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.AppResourceIds.Layout;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.AppResourceIds.StyleIds;
import com.dranetro.common.listeners.SearchListeners.MessageCallbacks;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.widgets.HeaderDialog;

/**
 * Blocking dialog that cannot be dismissed with the back button. The only exit is the OK button,
 * which ends the process.
 */
public class KillAppDialog extends HeaderDialog {

    private final MessageCallbacks listener;

    /**
     * The layout must be set before the findViewById lookups. The context must implement
     * MessageCallbacks, or the cast throws ClassCastException.
     */
    public KillAppDialog(Context context, String message, String hyperlinkText, boolean showHyperlink, boolean showOkayButton) {

        // Initialize dialog --> (styles\StyleIds):dialogAppearance
        super(context, StyleIds.dialogAppearance);

        // set content view
        setContentView(Layout.dialog_kill_app);

        // listeners/callbacks
        listener = (MessageCallbacks) context;

        // dialog settings
        this.setCancelable(false);

        // set message
        TextView tvKillAppMsg = ((TextView) findViewById(Id.tvKillAppMsg));
        // A null message is shown as empty text.
        tvKillAppMsg.setText(((message == null) ? "" : message));
        TextView tvKillAppUrl = ((TextView) findViewById(Id.tvKillAppUrl));

        if (showHyperlink && tvKillAppUrl != null) {

            // content modifications
            tvKillAppUrl.setText(hyperlinkText);
            // The click handler reads the URL back from the content description, so the URL is
            // also what accessibility services announce.
            tvKillAppUrl.setContentDescription(SessionPrefs.getStringResource(this.getContext(), StringIds.create_account_url)); // hold the associated url [click listener prompts the url value in the ContentDescription]

            // set the listener to launch the web page
            tvKillAppUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A failure such as no activity able to open the URL is caught and printed,
                    // and the dialog stays open.
                    try {

                        // initialize activity
                        if (v.getContentDescription() != null) {

                            // send message reguarding url
                            if (listener != null) {
                                // The host is notified before the browser is launched.
                                listener.showMessage(true, "|appMaintenance OR appRemoteKill");
                            }

                            // build parsed uri + intent
                            Uri webpage = Uri.parse(v.getContentDescription().toString());
                            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

                            // launch url
                            getContext().startActivity(intent);

                        }

                    } catch (Exception ex) {

                        // stacktrace build failure
                        ex.printStackTrace();

                    }

                }

            });

        }

        // mapping of okay button on dialog
        if (showOkayButton) {

            // get reference to the view and apply its listener / availability
            Button btnOkay = ((Button) findViewById(Id.btnOkay));

            // apply okay button listener and bring into visibility
            if (btnOkay != null) {

                // When showOkayButton is false the button keeps whatever visibility the layout
                // gives it.
                btnOkay.setVisibility(View.VISIBLE);
                btnOkay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ends the whole process, not just the current activity.
                        System.exit(0);
                    }
                });

            }

        }

    }


}
