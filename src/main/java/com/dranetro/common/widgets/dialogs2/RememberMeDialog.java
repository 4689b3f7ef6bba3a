/*
 * Alert dialog that keeps the given login credentials and shows a remember-me title and message,
 * both read from string resources through SessionPrefs using the constructor's context.
 */
package com.dranetro.common.widgets.dialogs2;

import android.app.AlertDialog;
import android.content.Context;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.model.LoginCredentials;
import com.dranetro.common.session.SessionPrefs;

/**
 * Dialog that asks the user whether to remember their login details.
 */
public class RememberMeDialog extends AlertDialog {

    /**
     * Final, so it is assigned only in the constructor and cannot be replaced later.
     */
    private final LoginCredentials model;

    public RememberMeDialog(Context context, LoginCredentials model) {
        super(context);
        this.model = model;
        setTitle(SessionPrefs.getStringResource(context, ResourceIds.StringIds.remember_me_title));
        setMessage(SessionPrefs.getStringResource(context, ResourceIds.StringIds.remember_me_message));

    }
}
