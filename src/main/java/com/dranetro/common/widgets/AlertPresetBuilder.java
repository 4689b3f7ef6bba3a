/*
 * Builds preconfigured Android alert dialogs from an integer alert type. Every constructor funnels
 * into the five-argument one, whose switch picks a title, a message and a positive-button text,
 * mostly by looking up localized strings through SessionPrefs.getStringResource. A few types
 * instead use the caller's title or message text, or splice it into a looked-up string. After the
 * switch, each piece is applied to the underlying AlertDialog.Builder only when it is non-null and
 * not blank, and the positive button, when set, just dismisses the dialog. Types that set no
 * button text leave buttons to the caller, who keeps using the inherited setters on the builder
 * before create or show.
 */
package com.dranetro.common.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.SpannableString;
import android.text.util.Linkify;

import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.session.SessionPrefs;

/**
 * All the presetting happens in the constructors and the class adds no fields or methods, so after
 * construction only the plain AlertDialog.Builder API remains. Setter calls made later replace
 * what a preset chose.
 */
public class AlertPresetBuilder extends AlertDialog.Builder
{
    /**
     * Passes type -1, which matches no case and falls to default with a null title and message, so
     * the result is an empty builder with no title, message or button.
     */
    public AlertPresetBuilder(final Context context)
    {
        this(context, -1, null, false);
    }

    /**
     * Preset with no caller text and a plain-text message. Types that read title then get null: 13
     * shows no title, 14 and 72 show no message, and 34 and 39 turn the null into an empty message
     * that is then skipped.
     */
    public AlertPresetBuilder(final Context context, final int alertType)
    {
        this(context, alertType, null, false);
    }

    /**
     * Same as the two-argument form, but lets the caller have the looked-up message parsed as
     * HTML, which matters for type 1 because its message contains a <br> tag.
     */
    public AlertPresetBuilder(final Context context, final int alertType, final boolean isHtml)
    {
        this(context, alertType, null, isHtml);
    }

    /**
     * Main constructor. title is used as caller text by several types, as the title, as the
     * message or as a fragment of it. message is read only by type 38 and by the default branch.
     * isHtml affects only messages that reach the common setMessage step after the switch.
     */
    public AlertPresetBuilder(final Context context, final int alertType, final String title, final String message, final boolean isHtml)
    {
        super(context);
        // m, t and nlt hold the message, title and positive-button text. They start null, so a
        // case that skips one of them leaves that part of the dialog unset.
        String m = null, t = null, nlt = null;

        // Picks title, message and positive button text for the given alert type;
        // some types take the passed title text as their message instead.
        switch (alertType)
        {
            // Title-only notice with an OK button; no message is set for this type.
            case 0:
                t = SessionPrefs.getStringResource(context, StringIds.favorite_notice);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 1:
                t = SessionPrefs.getStringResource(context, StringIds.sign_in_authentication);
                m = SessionPrefs.getStringResource(context, StringIds.sign_in_login_error_message);
                // The login error and the registration text are joined with an HTML line break,
                // which Html.fromHtml turns into a new line when isHtml is true. The
                // retry-labelled button still only dismisses the dialog.
                m += "<br>" + SessionPrefs.getStringResource(context, StringIds.registration_url);
                nlt = SessionPrefs.getStringResource(context, StringIds.retry_connection);
                break;

            case 2:
                t = SessionPrefs.getStringResource(context, StringIds.connectivity_issue_title);
                m = SessionPrefs.getStringResource(context, StringIds.connectivity_issue_msg);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            // No title for this type; only the message and the OK button are set, as with types
            // 14, 2001 and 2002.
            case 3:
                m = SessionPrefs.getStringResource(context, StringIds.city_county_or_zip_required);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 4:
                t = SessionPrefs.getStringResource(context, StringIds.timed_out_title);
                m = SessionPrefs.getStringResource(context, StringIds.timed_out_msg);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 5:
                t = SessionPrefs.getStringResource(context, StringIds.adv_keyword_title);
                m = SessionPrefs.getStringResource(context, StringIds.adv_keyword_msg);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 6:
                t = SessionPrefs.getStringResource(context, StringIds.military_occ_criteria);
                m = SessionPrefs.getStringResource(context, StringIds.military_occ_criteria_msg);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 7:
                t = SessionPrefs.getStringResource(context, StringIds.adv_general_title);
                m = SessionPrefs.getStringResource(context, StringIds.adv_general_title_msg);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 8:
                t = SessionPrefs.getStringResource(context, StringIds.adv_area_title);
                m = SessionPrefs.getStringResource(context, StringIds.adv_area_title_msg);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 9:
                t = SessionPrefs.getStringResource(context, StringIds.adv_soc_title);
                m = SessionPrefs.getStringResource(context, StringIds.adv_soc_title_msg);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 10:
                t = SessionPrefs.getStringResource(context, StringIds.splash_guest_title);
                m = SessionPrefs.getStringResource(context, StringIds.splash_guest_message);
                nlt = SessionPrefs.getStringResource(context, StringIds.splash_guest_accept);
                break;

            case 11:
                t = SessionPrefs.getStringResource(context, StringIds.city_state_zip_format_title);
                m = SessionPrefs.getStringResource(context, StringIds.city_state_zip_format_error);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 12:
                t = SessionPrefs.getStringResource(context, StringIds.city_state_zip_format_title);
                m = SessionPrefs.getStringResource(context, StringIds.city_state_or_zip_required);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 13:
                // The caller text becomes the title here, above a fixed no-results message.
                t = title;
                m = SessionPrefs.getStringResource(context, StringIds.no_results_found_please_search_again);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 14:
                // The whole caller title is shown as the message, with an OK button and no title.
                m = title;
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 15:
                t = SessionPrefs.getStringResource(context, StringIds.city_state_zip_format_title);
                // Quotes the caller text in front of the unknown-state notice, then adds the
                // format hint on a new line; a null title gives empty quotes so the sentence still
                // forms. Example: title ZZ yields ZZ in single quotes, a space, the unknown-state
                // text, a newline, then the format error text.
                m = "'" + (title != null?title:"") + "' " + SessionPrefs.getStringResource(context, StringIds.is_unknown_state) + "\n" +
                    SessionPrefs.getStringResource(context, StringIds.city_state_zip_format_error);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 16:
                t = SessionPrefs.getStringResource(context, StringIds.memory_warning_title);
                m = SessionPrefs.getStringResource(context, StringIds.memory_warning_message);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 17:
                t = SessionPrefs.getStringResource(context, StringIds.alert_notwithinstate_title);
                m = SessionPrefs.getStringResource(context, StringIds.alert_notwithinstate_msg);
                nlt = SessionPrefs.getStringResource(context, StringIds.setting_dialog_negative);
                break;

            case 18:
                t = SessionPrefs.getStringResource(context, StringIds.setting_dialog_title);
                m = SessionPrefs.getStringResource(context, StringIds.setting_dialog_message);
                nlt = SessionPrefs.getStringResource(context, StringIds.setting_dialog_negative);
                break;

            case 19:
                t = SessionPrefs.getStringResource(context, StringIds.exit_app_question);
                // Fills the {1} placeholder of the exit question with the app name. The caller's
                // title becomes the message, and the positive button reads No.
                t = t.replace("{1}", SessionPrefs.getStringResource(context, StringIds.app_name));
                nlt = SessionPrefs.getStringResource(context, StringIds.no);
                m = title;
                break;

            case 20:
                t = SessionPrefs.getStringResource(context, StringIds.sec_location_permission_title);
                // Replaces {0} with the app name when the title has that placeholder. Otherwise
                // the same title is fetched again unchanged, so a null lookup stays null and no
                // title is set.
                if (t != null && t.contains("{0}"))
                    t = t.replace("{0}", SessionPrefs.getStringResource(context, StringIds.app_name));
                else
                    t = SessionPrefs.getStringResource(context, StringIds.sec_location_permission_title);
                // No button text is set here, as with types 21, 43 and 70, so the caller adds the
                // buttons for these permission prompts.
                m = SessionPrefs.getStringResource(context, StringIds.sec_location_permission_message);
                break;

            case 21:
                t = SessionPrefs.getStringResource(context, StringIds.sec_storage_permission_title);
                m = SessionPrefs.getStringResource(context, StringIds.sec_storage_permission_message);
                break;

            case 22:
                t = SessionPrefs.getStringResource(context, StringIds.google_play_missing_title);
                m = SessionPrefs.getStringResource(context, StringIds.google_play_missing_msg);
                break;

            case 23:
                t = SessionPrefs.getStringResource(context, StringIds.auth_issue_title);
                m = SessionPrefs.getStringResource(context, StringIds.auth_issue_message_p1);
                // The message is assembled from three strings: the first part, a space, the
                // registration domain followed by a period and a newline, then the second part.
                m += " " + SessionPrefs.getStringResource(context, StringIds.registration_domain) + ".\n";
                m += SessionPrefs.getStringResource(context, StringIds.auth_issue_message_p2);
                nlt = SessionPrefs.getStringResource(context, StringIds.auth_issue_closeBtn);
                break;

            case 24:
                t = SessionPrefs.getStringResource(context, StringIds.system_message);
                // A non-blank caller title overrides the default system-message title; a null,
                // empty or whitespace-only one keeps the default.
                if (title != null && !"".equals(title.trim()))
                    t =  title;
                m = SessionPrefs.getStringResource(context, StringIds.return_to_job_search);
                nlt = SessionPrefs.getStringResource(context, StringIds.cancel);
                break;

            case 25:
                m = SessionPrefs.getStringResource(context, StringIds.worksource_disclaimer);
                break;

            case 26:
                t = SessionPrefs.getStringResource(context, StringIds.feedbackFormFBitem14);
                // Without non-blank caller text the dialog has only its title, because m stays
                // null.
                if (title != null && !"".equals(title.trim()))
                    m = title;
                break;

            case 27:
                t = SessionPrefs.getStringResource(context, StringIds.feedbackSentTitle);
                m = SessionPrefs.getStringResource(context, StringIds.feedbackSentMessage);
                nlt = SessionPrefs.getStringResource(context, StringIds.feedbackSentBtn1);
                break;

            case 28:
                t = SessionPrefs.getStringResource(context, StringIds.adv_alert_unable_to_find_location_title);
                m = SessionPrefs.getStringResource(context, StringIds.adv_alert_unable_to_find_location_msg);
                nlt = SessionPrefs.getStringResource(context, StringIds.cancel);
                break;

            case 29:
                t = SessionPrefs.getStringResource(context, StringIds.internet_error_title);
                m = SessionPrefs.getStringResource(context, StringIds.internet_error_msg);
                break;

            case 30:
                t = SessionPrefs.getStringResource(context, StringIds.apply_unavailable);
                m = SessionPrefs.getStringResource(context, StringIds.apply_info_not_available);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 31:
                t = SessionPrefs.getStringResource(context, StringIds.ma_can_not_apply);
                // The reason line is built only for non-blank text that lacks the <cant_apply>
                // marker; text with the marker, or blank text, leaves just the title and OK
                // button. Example: title Expired gives the reason label, a space, then Expired.
                if (title != null && !"".equals(title.trim()) && !title.contains("<cant_apply>"))
                    m = SessionPrefs.getStringResource(context, StringIds.ma_reason) + " " + title;
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 32:
                t = SessionPrefs.getStringResource(context, StringIds.job_detail_error_title);
                m = SessionPrefs.getStringResource(context, StringIds.job_detail_error_message);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 33:
                t = SessionPrefs.getStringResource(context, StringIds.feedbackSendErrorTitle);
                m = SessionPrefs.getStringResource(context, StringIds.feedbackSendErrorMessage);
                nlt = SessionPrefs.getStringResource(context, StringIds.feedbackSendBtn1);
                break;

            case 34:
                t = SessionPrefs.getStringResource(context, StringIds.save_as_favorite_msg);
                m = title;
                // Null becomes an empty string, which the blank check below still treats as no
                // message.
                if (m == null) m = "";
                break;

            case 35:
                t = SessionPrefs.getStringResource(context, StringIds.matchscore_exp_title);
                m = SessionPrefs.getStringResource(context, StringIds.matchscore_exp_message);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 36:
                t = SessionPrefs.getStringResource(context, StringIds.remember_me_title);
                m = SessionPrefs.getStringResource(context, StringIds.remember_me_message);
                nlt = SessionPrefs.getStringResource(context, StringIds.cancel);
                break;

            case 37:
                t = SessionPrefs.getStringResource(context, StringIds.apply_not_signed_in_title);
                m = SessionPrefs.getStringResource(context, StringIds.apply_not_signed_in_message);
                nlt = SessionPrefs.getStringResource(context, StringIds.cancel);
                break;

            case 38:
                t = title;
                if (message != null && !"".equals(message.trim()))
                {
                    // This is the one type that sets the message inside the switch. The text is
                    // wrapped in a SpannableString so Linkify.ALL can mark web addresses, email
                    // addresses and phone numbers as links before it is set directly. m stays
                    // null, so the common message step below neither overwrites it nor applies
                    // isHtml.
                    final SpannableString s = new SpannableString(message);
                    Linkify.addLinks(s, Linkify.ALL);
                    setMessage(s);
                }
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 39:
                t = SessionPrefs.getStringResource(context, StringIds.save_as_favorite_msg);
                m = title;
                // Same as type 34, but adds a Cancel-labelled positive button.
                if (m == null) m = "";
                nlt = SessionPrefs.getStringResource(context, StringIds.cancel);
                break;

            case 40:
                t = SessionPrefs.getStringResource(context, StringIds.city_state_zip_format_title);
                m = SessionPrefs.getStringResource(context, StringIds.city_state_zip_format_error_new);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 41:
                t = SessionPrefs.getStringResource(context, StringIds.reminder_title);
                m = SessionPrefs.getStringResource(context, StringIds.reminder_message);
                nlt = SessionPrefs.getStringResource(context, StringIds.no);
                break;

            case 42:
                t = SessionPrefs.getStringResource(context, StringIds.sign_in_sign_out);
                m = SessionPrefs.getStringResource(context, StringIds.sign_in_sign_out_message);
                nlt = SessionPrefs.getStringResource(context, StringIds.cancel);
                break;

            case 43:
                t = SessionPrefs.getStringResource(context, StringIds.sec_telephony_permission_title);
                m = SessionPrefs.getStringResource(context, StringIds.sec_telephony_permission_message);
                break;

            case 44:
                t = SessionPrefs.getStringResource(context, StringIds.ma_questions_missing_answers_title);
                m = SessionPrefs.getStringResource(context, StringIds.ma_questions_missing_answers_msg);
                nlt = SessionPrefs.getStringResource(context, StringIds.cancel);
                break;

            case 45:
                t = SessionPrefs.getStringResource(context, StringIds.sec_permission_missing_title);
                m = SessionPrefs.getStringResource(context, StringIds.sec_permission_missing_message);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 46:
                t = SessionPrefs.getStringResource(context, StringIds.resume_save_title);
                m = SessionPrefs.getStringResource(context, StringIds.resume_save_message);
                nlt = SessionPrefs.getStringResource(context, StringIds.cancel);
                break;

            case 47:
                t = SessionPrefs.getStringResource(context, StringIds.resume_declaration_title);
                m = SessionPrefs.getStringResource(context, StringIds.resume_declaration_message);
                nlt = SessionPrefs.getStringResource(context, StringIds.cancel);
                break;

            case 48:
                t = SessionPrefs.getStringResource(context, StringIds.resume_access_title);
                m = SessionPrefs.getStringResource(context, StringIds.resume_access_message);
                break;

            case 49:
                t = SessionPrefs.getStringResource(context, StringIds.resume_background_title);
                m = SessionPrefs.getStringResource(context, StringIds.resume_background_message);
                break;

            case 50:
                t = SessionPrefs.getStringResource(context, StringIds.alert_nationwide_title);
                m = SessionPrefs.getStringResource(context, StringIds.alert_nationwide_msg);
                nlt = SessionPrefs.getStringResource(context, StringIds.no);
                break;

            case 51:
                t = SessionPrefs.getStringResource(context, StringIds.lasso_search_title);
                m = SessionPrefs.getStringResource(context, StringIds.lasso_search_message);
                break;

            case 52:
                t = SessionPrefs.getStringResource(context, StringIds.alert_location_na_title);
                m = SessionPrefs.getStringResource(context, StringIds.alert_location_na_msg);
                break;

            case 53:
                t = SessionPrefs.getStringResource(context, StringIds.resume_template_title);
                m = SessionPrefs.getStringResource(context, StringIds.resume_template_message);
                break;

            case 54:
                t = SessionPrefs.getStringResource(context, StringIds.ma_cover_changes_made_title);
                m = SessionPrefs.getStringResource(context, StringIds.ma_cover_changes_made_msg);
                break;

            case 55:
                t = SessionPrefs.getStringResource(context, StringIds.ma_cover_letter_incompl_title);
                m = SessionPrefs.getStringResource(context, StringIds.ma_cover_letter_incompl_message);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 56:
                t = SessionPrefs.getStringResource(context, StringIds.sign_in_skip_warning);
                m = SessionPrefs.getStringResource(context, StringIds.vscan_warning);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 57:
                t = SessionPrefs.getStringResource(context, StringIds.disk_warning_title);
                m = SessionPrefs.getStringResource(context, StringIds.disk_warning_message);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 58:
                t = SessionPrefs.getStringResource(context, StringIds.resume_declaration_title);
                m = SessionPrefs.getStringResource(context, StringIds.resume_title_message);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 59:
                t = SessionPrefs.getStringResource(context, StringIds.resume_save_title);
                m = SessionPrefs.getStringResource(context, StringIds.resume_save_body);
                nlt = SessionPrefs.getStringResource(context, StringIds.cancel);
                break;

            case 60:
                t = SessionPrefs.getStringResource(context, StringIds.resume_update_title);
                m = SessionPrefs.getStringResource(context, StringIds.resume_update_message);
                break;

            case 61:
                t = SessionPrefs.getStringResource(context, StringIds.resume_requirements_title);
                m = SessionPrefs.getStringResource(context, StringIds.resume_requirements_message);
                break;

            // Types 62 to 64 and 66 to 69 have no case, so they fall to default and use the
            // caller's title and message.
            case 65:
                t = SessionPrefs.getStringResource(context, StringIds.system_message);
                m = SessionPrefs.getStringResource(context, StringIds.load_url_message);
                break;

            case 70:
                t = SessionPrefs.getStringResource(context, StringIds.sec_calendar_permission_title);
                m = SessionPrefs.getStringResource(context, StringIds.sec_calendar_permission_message);
                break;

            case 71:
                t = SessionPrefs.getStringResource(context, StringIds.delete_up);
                m = SessionPrefs.getStringResource(context, StringIds.resume_delete_message);
                nlt = SessionPrefs.getStringResource(context, StringIds.no);
                break;

            case 72:
                t = SessionPrefs.getStringResource(context, StringIds.hours_operations_title);
                m = title;
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 73:
                t = SessionPrefs.getStringResource(context, StringIds.privacy_title);
                m = SessionPrefs.getStringResource(context, StringIds.privacy_message);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 74:
                // setCancelable(false) is applied to the builder, so the dialog cannot be
                // cancelled with the back key. For this type and for 75, the Cancel-labelled
                // positive button is the way to close it.
                this.setCancelable(false);
                t = SessionPrefs.getStringResource(context, StringIds.web_module_issue_title);
                m = SessionPrefs.getStringResource(context, StringIds.web_module_issue_msg);
                nlt = SessionPrefs.getStringResource(context, StringIds.cancel);
                break;

            case 75:
                this.setCancelable(false);
                t = SessionPrefs.getStringResource(context, StringIds.messages_deleted_title);
                m = SessionPrefs.getStringResource(context, StringIds.messages_deleted_notice);
                nlt = SessionPrefs.getStringResource(context, StringIds.cancel);
                break;

            case 76:
                // Unlike 74 and 75, this non-cancelable type sets no button text, so any way to
                // close it comes from buttons the caller adds.
                this.setCancelable(false);
                t = SessionPrefs.getStringResource(context, StringIds.dashboard_messages_compose_title);
                m = SessionPrefs.getStringResource(context, StringIds.dashboard_messages_compose_message);
                break;

            case 77:
                t = SessionPrefs.getStringResource(context, StringIds.resume_requirements_title);
                m = SessionPrefs.getStringResource(context, StringIds.resume_requirements_message);
                break;

            case 78:
                t = SessionPrefs.getStringResource(context, StringIds.sign_in_skip_warning);
                m = SessionPrefs.getStringResource(context, StringIds.menu_action_discard);
                break;

            case 401:
                t = SessionPrefs.getStringResource(context, StringIds.session_timeout_title);
                m = SessionPrefs.getStringResource(context, StringIds.session_timeout_message);
                break;

            case 1898:
                // Types 1898, 1899, 1900 and 4462 set only a title; the message and buttons come
                // from the caller.
                t = SessionPrefs.getStringResource(context, StringIds.web_module_data_issue_title);
                break;

            case 1899:
                t = SessionPrefs.getStringResource(context, StringIds.connectivity_issue_title);
                break;

            case 1900:
                t = SessionPrefs.getStringResource(context, StringIds.initial_claim_bump_title);
                break;

            case 2001:
                // The filter notices 2001 and 2002 carry a message and an OK button but no title.
                m = SessionPrefs.getStringResource(context, StringIds.filter_alert_general);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 2002:
                m = SessionPrefs.getStringResource(context, StringIds.filter_alert_employment);
                nlt = SessionPrefs.getStringResource(context, StringIds.ok);
                break;

            case 4462:
                t = SessionPrefs.getStringResource(context, StringIds.web_module_failed_title);
                break;

            default:
                // Any unlisted type, including the -1 passed by the one-argument constructor, uses
                // the caller's title and message as given, so the builder acts as a plain alert
                // with those texts.
                t = title;
                m = message;
                break;
        }

        // The blank checks trim first, so a title made only of spaces is skipped just like null.
        if (t != null && !"".equals(t.trim()))
            setTitle(t);

        if (m != null && !"".equals(m.trim()))
        {
            // With isHtml, the text is parsed by Html.fromHtml so tags such as <br> render as
            // formatting; otherwise the raw string is set.
            if (isHtml) setMessage(Html.fromHtml(m));
            else setMessage(m);
        }

        // The positive button is added only for non-blank text, so types that leave nlt unset get
        // no buttons from this class.
        if (nlt != null && !"".equals(nlt.trim()))
        {
            // The listener only dismisses the dialog. A caller that needs to react to the press
            // should set its own positive button afterwards, which replaces this one on the
            // builder.
            setPositiveButton(nlt, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
        }


    }

    /**
     * Passes a null message, so only types that read title get caller text; type 38 then has no
     * message, and the default branch gets only a title.
     */
    public AlertPresetBuilder(final Context context, final int alertType, final String title, final boolean isHtml)
    {
        this(context, alertType, title, null, isHtml);
    }
}
