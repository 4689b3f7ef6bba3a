/*
 * Starts other screens and outside apps through Android intents: camera capture, runtime
 * permission requests, in-app activities, share sheets, document preview, links, a feedback email,
 * calendar inserts and contact actions. All members are static and keep no fields; shared state
 * lives in the SearchSession and SessionManager singletons, which the methods read (previous job
 * detail, feedback data, logging flags) or write (the camera output Uri). Each startActivity call
 * sits in a try/catch that only prints the stack trace, so a launch that throws never reaches the
 * caller. Screens that report back are started for result with fixed request codes (9696, 3532,
 * 9646, 5110, 6964, or the caller's code). This happens only from an Activity context and, where a
 * method has a result flag or code, only when that allows it. The caller's onActivityResult must
 * match those codes.
 */
package com.dranetro.common.session;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.text.Html;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.AppResourceIds;
import com.dranetro.common.MessageCenterActivity;
import com.dranetro.common.MobileApplyActivity;
import com.dranetro.common.RegistrationActivity;
import com.dranetro.common.ResumeActivity;
import com.dranetro.common.VosCertUiActivity;
import com.dranetro.common.VosUserSupportActivity;
import com.dranetro.common.model.UserSession;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.storage.CacheFileProvider;
import com.dranetro.common.util.TextUtils2;
import com.dranetro.gsimobilewslib.model.ApplicationAttachment;
import com.dranetro.gsimobilewslib.services.responses.mobileapply.VosJobApplicationDetailResponse;

/**
 * Performs actions that require starting an activity via an intent
 *
 */
public class IntentHelper {

    /**
     * Saves the camera output location in SearchSession before launching, so the handler for
     * request code 9696 can find the captured image. The file is always "scancard.jpg" in the
     * app's cache folder, so each capture replaces the last one. The camera gets it as a content
     * Uri of CacheFileProvider.
     */
    public static void startScanCard(Activity context) {
        // The whole setup sits inside the try, so a failure in CacheFileProvider.getUri or in the
        // launch is only printed and no result callback follows.
        try {
            Intent cameraIntent = new Intent( );

            //  Add the Image Capture action
            cameraIntent.setAction( MediaStore.ACTION_IMAGE_CAPTURE );

            // setFlags replaces any flags already on the intent; the read grant applies to Uris
            // carried by the intent.
            cameraIntent.setFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
            Uri outputFileUri = CacheFileProvider.getUri( context, "scancard.jpg" );

            //  Set the variable on the session for later with the Uri
            SearchSession.getInstance().setApplyUri( outputFileUri );
            // The ternary keeps toString from being called on a null Uri, so the log line prints
            // an empty value instead of throwing.
            SessionManager.getInstance( ).log( "SACT", "dbe - u:" + ( outputFileUri != null ? outputFileUri.toString( ) : "" ) );

            cameraIntent.putExtra( MediaStore.EXTRA_OUTPUT, outputFileUri );
            // The chooser lets the user pick among capture apps. Because the chooser is started
            // for result from this Activity, the capture result comes back to it under request
            // code 9696.
            context.startActivityForResult( Intent.createChooser( cameraIntent, "Please choose data source" ), 9696 );

        } catch( Exception e ) {
            e.printStackTrace( );
        }
    }

    /**
     * Maps a known request code to the runtime permissions it asks for and reuses the same number
     * as the permission request code. onRequestPermissionsResult then gets 6868 for camera, 1069
     * for storage read and write, 1712 for calendar write, 4114 for fine and coarse location, and
     * 5115 for phone calls.
     */
    public static void requestPermissions( Activity context, int requestCode ) {
        int permsRequestCode;
        // Activity.requestPermissions exists only from API 23; on older devices the method returns
        // without asking, since permissions there are granted at install time.
        if( Build.VERSION.SDK_INT >= 23 ) {
            switch( requestCode ) {
                // Example: requestPermissions(activity, 6868) asks only for CAMERA, and the grant
                // result arrives with code 6868.
                case 6868:
                    permsRequestCode = 6868;
                    String permissions[] = { Manifest.permission.CAMERA };

                    context.requestPermissions( permissions, permsRequestCode );
                    break;
                case 1069:
                    permsRequestCode = 1069;

                    String permissions2[] = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

                    context.requestPermissions( permissions2, permsRequestCode );
                    break;
                case 1712:
                    permsRequestCode = 1712;

                    String permissions4[] = { Manifest.permission.WRITE_CALENDAR };
                    context.requestPermissions( permissions4, permsRequestCode );
                    break;
                case 4114:
                    permsRequestCode = 4114;
                    String permissions3[] = {
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION };

                    context.requestPermissions( permissions3, permsRequestCode );
                    break;
                case 5115:
                    permsRequestCode = 5115;
                    String permissions5[] = {
                            Manifest.permission.CALL_PHONE };

                    context.requestPermissions( permissions5, permsRequestCode );
                    break;
                // Any other code falls through here, so nothing is requested and no permission
                // callback follows.
                default:
                    break;
            }
        }
    }

    public static void openMessageCenter( Context context ) {
        try {
            // No extras are set and no result is expected from the message center.
            Intent intent = new Intent( context, MessageCenterActivity.class );
            context.startActivity( intent );
        }
        catch( Exception e ) {
            e.printStackTrace( );
        }
    }

    /**
     * Starts the support screen and passes in the title view height
     */
    public static void openUserSupport( Context context, int titleViewHeight ) {
        Intent intent = new Intent( context, VosUserSupportActivity.class );
        // The same "TITLE_VIEW_HEIGHT" key is used by openResume, openApplyForm, openCertificate
        // and openRegistration, so the receiving screens all read one extra name.
        intent.putExtra( "TITLE_VIEW_HEIGHT", titleViewHeight );
        try {
            // From an Activity the result comes back under 3532. Any other Context can only use
            // startActivity, so no result is delivered.
            if( context instanceof Activity ) {
                ( ( Activity ) context ).startActivityForResult( intent, 3532 );
            }
            else {
                context.startActivity( intent );
            }
        }
        catch( Exception e ) {
            e.printStackTrace( );
        }
    }

    public static void openResume( Context context, int titleViewHeight, boolean useMobileActivity ) {
        // The flag picks the screen: true opens MobileApplyActivity with ACTIVITY_MODE 1, false
        // opens ResumeActivity with mode 0. openApplyForm opens MobileApplyActivity with mode 0,
        // so the mode extra is what separates the two entry paths into that activity.
        Intent intent = new Intent( context, ( useMobileActivity ? MobileApplyActivity.class : ResumeActivity.class ) );
        intent.putExtra( "ACTIVITY_MODE", ( useMobileActivity ? 1 : 0 ) );
        // "DEBUG_DATA" tags the caller as the resume menu; openApplyForm sends "ApplyResume" under
        // the same key.
        intent.putExtra( "DEBUG_DATA", "MenuResume" );
        intent.putExtra( "TITLE_VIEW_HEIGHT", titleViewHeight );
        // SINGLE_TOP keeps a repeat launch from stacking a second copy when the target is already
        // on top; setFlags clears any other flags on this intent.
        intent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
        try {
            // Only the ResumeActivity path is started for result (code 9646); the
            // MobileApplyActivity path is always a plain start, even from an Activity.
            if( !useMobileActivity && context instanceof Activity ) {
                ( ( Activity ) context ).startActivityForResult( intent, 9646 );
            }
            else {
                context.startActivity( intent );
            }
        }
        catch( Exception e ) {
			e.printStackTrace( );
        }
    }

    /**
     * Shares a resume by putting its Uri in the intent data, not in EXTRA_STREAM, with a read
     * grant so the chosen app can open a content Uri; no MIME type is set.
     */
    public static void shareResume( Context context, Uri resumeUri ) {
        //Send the Intent
        Intent sendIntent = new Intent( );
        sendIntent.setAction( Intent.ACTION_SEND );
        sendIntent.putExtra( Intent.EXTRA_TITLE, "My resume" );
        sendIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
        sendIntent.setData( resumeUri );
        try {
            context.startActivity( Intent.createChooser( sendIntent, "Please select how to complete this action." ) );
        }
        catch( Exception e ) {
            e.printStackTrace( );
        }
    }

    public static void shareJob( Context context, VosJobDetailHeader jobDetail  ) {
        // The log runs before the null check, and the ternary keeps a null detail from calling
        // toString.
        SessionManager.getInstance( ).log( "GIM", "shareJob --- detail:" + ( jobDetail != null ? jobDetail.toString( ) : "" ) );

        // Without a detail or an apply URL nothing is shown; the call only logs.
        if( jobDetail != null && jobDetail.getApplyURL( ) != null ) {
            try {
                Intent sendIntent = new Intent( Intent.ACTION_SEND );
                sendIntent.setType( "text/plain" );
                // The body text comes from buildJobShareText; the chooser title is the "sharing"
                // string resource.
                sendIntent.putExtra( Intent.EXTRA_TEXT, buildJobShareText( context, jobDetail ) );
                context.startActivity( Intent.createChooser( sendIntent, context.getText( ResourceIds.StringIds.sharing ) ) );
            } catch( Exception e ) {
                e.printStackTrace( );
            }
        }
    }

    /**
     * Builds the shared text: app name and apply URL, followed by the job description or, if missing, the RTF text
     */
    private static String buildJobShareText( Context context, VosJobDetailHeader jobDetail ) {
        // Repeats the caller's check, so the builder returns "" instead of throwing when given a
        // null detail or one without an apply URL.
        if( jobDetail == null || jobDetail.getApplyURL( ) == null )
            return "";

        // The header is the app name, one space, then the apply URL; for example app name "Jobs"
        // and URL "U" give "Jobs U".
        String header = SessionPrefs.getStringResource( context, ResourceIds.StringIds.app_name ) + " " + jobDetail.getApplyURL( );
        // A blank or whitespace-only description counts as missing, and the RTF field is tried
        // next. Html.fromHtml turns the cleaned markup into text, and joining it to a String keeps
        // only its plain characters.
        if( jobDetail.getJobDescription( ) != null && !"".equals( jobDetail.getJobDescription( ).trim( ) ) ) {
            return header + "\n" + Html.fromHtml( TextUtils2.cleanHtml( jobDetail.getJobDescription( ), false, false ) );
        }
        if( jobDetail.getRTF( ) != null && !"".equals( jobDetail.getRTF( ).trim( ) ) ) {
            return header + "\n" + Html.fromHtml( TextUtils2.cleanHtml( jobDetail.getRTF( ), false, false ) );
        }
        // With neither field present, the share text is the header line alone.
        return header;
    }

    /**
     * Opens a viewer chooser for either an attachment or a URL. The attachment wins when it has a
     * Uri; otherwise the URL is used, and its extension picks the MIME type.
     */
    public static void previewDocument( Context context, ApplicationAttachment appAttachment, String url  ) {
        if( SessionManager.getInstance( ).isLoggingEnabled( ) )
            SessionManager.getInstance( ).log( "GiM", "previewPdf - START" );

        // With both inputs null nothing happens, not even the END log.
        if( appAttachment != null || url != null ) {
            Intent previewIntent = new Intent( );
            previewIntent.setAction( Intent.ACTION_VIEW );

            // A non-null attachment whose Uri is null falls through to the URL branch below.
            if( appAttachment != null && appAttachment.getUri( ) != null  ) {
                // A blank MIME type leaves only the data set, so the system resolves the type from
                // the Uri itself.
                if( appAttachment.getMimeType( ) != null && !"".equals( appAttachment.getMimeType( ).trim( ) ) ) {
                    // normalizeScheme, available from API 16, lower-cases the scheme so intent
                    // filters written for lower-case schemes still match; older devices get the
                    // Uri unchanged.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                        previewIntent.setDataAndType(appAttachment.getUri( ).normalizeScheme(), appAttachment.getMimeType( ) );
                    else
                        previewIntent.setDataAndType(appAttachment.getUri( ), appAttachment.getMimeType( ) );
                } else {
                    if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN )
                        previewIntent.setData( appAttachment.getUri( ).normalizeScheme( ) );
                    else
                        previewIntent.setData( appAttachment.getUri( ) );
                }
            } else {
                // A blank URL with no usable attachment returns early, skipping the chooser and
                // the END log.
                if( url != null && !"".equals( url.trim( ) ) ) {
                    if( url.contains( "." ) ) {
                        // The extension is everything after the last dot, compared in lower case.
                        // Example: ".../cv.PDF" gives "PDF", then "pdf", and the type becomes
                        // application/pdf. A URL such as "a.b/c" gives "b/c", which matches
                        // nothing and takes the untyped branch.
                        String extension = url.substring( url.lastIndexOf( "." ) + 1, url.length( ) );

                        if( "pdf".equals( extension.toLowerCase( ) ) ) {
                            if( SessionManager.getInstance( ).isLoggingEnabled( ) )
                                SessionManager.getInstance( ).log( "GiM", "previewResume --- pdf" );
                            previewIntent.setDataAndType( Uri.parse( url ), "application/pdf" );
                        } else if( "doc".equals( extension.toLowerCase( ) ) ) {
                            if( SessionManager.getInstance( ).isLoggingEnabled( ) )
                                SessionManager.getInstance( ).log( "GiM", "previewResume --- doc" );
                            previewIntent.setDataAndType( Uri.parse( url ), "application/msword" );
                        } else if( "rtf".equals( extension.toLowerCase( ) ) ) {
                            if( SessionManager.getInstance( ).isLoggingEnabled( ) )
                                SessionManager.getInstance( ).log( "GiM", "previewResume --- docx" );
                            previewIntent.setDataAndType( Uri.parse( url ), "text/rtf" );
                        } else if( "docx".equals( extension.toLowerCase( ) ) ) {
                            if( SessionManager.getInstance( ).isLoggingEnabled( ) )
                                SessionManager.getInstance( ).log( "GiM", "previewResume --- docx" );
                            previewIntent.setDataAndType( Uri.parse( url ), "application/msword" );
                        } else {
                            if( SessionManager.getInstance( ).isLoggingEnabled( ) )
                                SessionManager.getInstance( ).log( "GiM", "previewResume --- No type" );
                            // Unrecognised extensions set the data only, leaving type resolution
                            // to the system.
                            previewIntent.setData( Uri.parse( url ) );
                        }
                    } else {
                        // A URL with no dot at all is passed as-is, without a type.
                        previewIntent.setData( Uri.parse( url ) );
                    }
                } else {
                    return;
                }
            }
            // setFlags replaces any earlier flags; the read grant lets the viewer open content
            // Uris from attachments.
            previewIntent.setFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );

            try {
                context.startActivity( Intent.createChooser( previewIntent, "Please choose how to view this document." ) );
            }
            catch( Exception e ) {
                e.printStackTrace( );
            }

            // Logged after the launch attempt returns, whether or not the start threw.
            if( SessionManager.getInstance( ).isLoggingEnabled( ) )
                SessionManager.getInstance( ).log( "GiM", "previewPdf - END" );
        }
    }

    public static void openApplyForm( Context context, VosJobApplicationDetailResponse vosApplyDetail, int titleViewHeight, boolean callForResult ) {
        // Always opens MobileApplyActivity in mode 0, carrying the apply service response under
        // "VOS_APP_RESPONSE_OBJ".
        Intent intent = new Intent( context, MobileApplyActivity.class );

        // The full response is logged only when debug logging for mobile apply is on.
        if( SessionManager.getInstance( ).isDebugMobileApply( ) ) {
            SessionManager.getInstance( ).log( "GIM", "CAN APPLY, what is the service response:" + ( vosApplyDetail != null ? vosApplyDetail.toString( ) : "" ) );
        }
        intent.putExtra( "VOS_APP_RESPONSE_OBJ", vosApplyDetail );
        intent.putExtra( "ACTIVITY_MODE", 0 );
        intent.putExtra( "DEBUG_DATA", "ApplyResume" );
        intent.putExtra( "TITLE_VIEW_HEIGHT", titleViewHeight );
        // "set_result_code" is added only when the caller asks for a result, signalling to the
        // activity that a result is expected.
        if( callForResult )
            intent.putExtra( "set_result_code", true );
        intent.setFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
        try {
            // The result returns under 5110 only when callForResult is set and the context is an
            // Activity. With callForResult and any other context, the extra is still set but the
            // launch is a plain start.
            if( callForResult && context instanceof Activity ) {
                ( ( Activity ) context ).startActivityForResult( intent, 5110 );
            }
            else {
                context.startActivity( intent );
            }
        }
        catch( Exception e ) {
            e.printStackTrace( );
        }
    }

    /**
        If signin, then gets the URL from the signin help URL resource
        If privacy policy, then gets it from the privacy policy URL resource
        Otherwise, if the input is not empty, it is opened as the URL
     */
    public static void openHelpLink( Context context, String input, int type ) {
        // A null context makes the whole call a no-op. Types 0 and 1 ignore input; any other type
        // uses input as the URL.
        if( context != null ) {
            switch( type ) {
                case
                        0:
                    //  Path for the sign in help page
                    String sURL = SessionPrefs.getStringResource( context, ResourceIds.StringIds.sign_in_help_url );

                    openLink( context, sURL );
                    break;
                case
                        1:
                    String sURL2 = SessionPrefs.getStringResource( context, ResourceIds.StringIds.privacy_policy_url );

                    openLink( context, sURL2 );
                    break;
                default:
                    // A blank input is skipped here; openLink repeats the same blank check for the
                    // resource URLs.
                    if( input != null && !"".equals( input.trim( ) ) ) {
                        openLink( context, input );
                    }
                    break;
            }
        }
    }

    /**
     * Null or blank URLs are ignored. Others go through a chooser, so the user picks the viewing
     * app rather than a default opening directly.
     */
    private static void openLink( Context context, String sURL ) {
        if (sURL != null && !"".equals( sURL.trim( ) ) ) {
            Intent intent = new Intent( Intent.ACTION_VIEW );
            intent.setData( Uri.parse( sURL ) );
            try {
                context.startActivity( Intent.createChooser( intent, "Please choose how to complete this action." ) );
            }
            catch( Exception e ) {
                e.printStackTrace( );
            }
        }
    }

    /**
     * Builds a plain-text support email body and opens a send chooser addressed to the
     * developer_email resource. The body holds app name, version, platform, model, device id and
     * session id, then an optional feedback category and comment taken from SessionManager.
     */
    public static void sendFeedbackEmail( Context context ) {
        try {
            StringBuilder mailBuilder = new StringBuilder( );

            mailBuilder.append( "App Name:" ).append( SessionPrefs.getStringResource( context,  ResourceIds.StringIds.app_name ) ).append( "\n" );
            mailBuilder.append( "Current Version:" ).append( com.dranetro.common.session.DeviceUtils.getAppVersion( context ) ).append( "\n" );
            mailBuilder.append( "Platform: " ).append( com.dranetro.common.session.DeviceUtils.getDeviceDescription( ) ).append( "\n" );
            mailBuilder.append( "Model:" ).append( com.dranetro.common.session.DeviceUtils.getDeviceModel( ) ).append( "\n" );
            // The Android id line and the session id line below have no label.
            mailBuilder.append( com.dranetro.common.session.DeviceUtils.getAndroidId( context ) ).append( "\n" );

            //Lookup the user session id
            UserSession session = SessionPrefs.getSessionInfo( context );
            // A missing session or session id still appends an empty line, so the following lines
            // keep their position.
            mailBuilder.append( session != null && session.getSessionId( ) != null ? session.getSessionId( ) : "" ).append( "\n" );

            //  Feedback category and comment, separated by a pipe
            String emailData = SessionManager.getInstance( ).getFeedbackData( );
            SessionManager.getInstance( ).log( "GiM", "sendEmailIntent ---emailData:" + ( emailData != null ? emailData : "" ) );

            // Feedback is used only when it holds a pipe. Example: "Bug|Crashes on start" gives
            // category "Bug" and comment "Crashes on start". With "A|B|C" only "A" and "B" are
            // used. "Bug|" splits to one element, because String.split drops trailing empty
            // strings, so nothing is added.
            if( emailData != null && !"".equals( emailData.trim( ) ) && emailData.contains( "|" ) ) {
                //  Split on the pipe to separate them again
                String[] split = emailData.split( "\\|" );
                if( split.length >= 2 ) {
                    // Elements from split are never null; each blank piece is skipped on its own,
                    // so a lone comment can appear without a category.
                    if( split[ 0 ] != null && !"".equals( split[ 0 ].trim( ) ) ) {
                        mailBuilder.append( SessionPrefs.getStringResource( context, ResourceIds.StringIds.feedbackFormLabelFBCategory ) + ": " ).append( split[ 0 ] ).append( "\n" );
                    }

                    if( split[ 1 ] != null && !"".equals( split[ 1 ].trim( ) ) ) {
                        mailBuilder.append( SessionPrefs.getStringResource( context, ResourceIds.StringIds.feedbackFormFBComment ) + ": " ).append( split[ 1 ] ).append( "\n" );
                    }
                }
            }

            Intent emailIntent = new Intent( );
            emailIntent.setAction( Intent.ACTION_SEND );
            // EXTRA_EMAIL expects a String array of recipients, even for a single address.
            emailIntent.putExtra( Intent.EXTRA_EMAIL, new String[]{ SessionPrefs.getStringResource( context, ResourceIds.StringIds.developer_email ) } );
            emailIntent.putExtra( Intent.EXTRA_SUBJECT, SessionPrefs.getStringResource( context, ResourceIds.StringIds.support_email_title ) );
            emailIntent.putExtra( Intent.EXTRA_TEXT, mailBuilder.toString( ) );
            // With ACTION_SEND and text/plain, any app that accepts plain text can appear in the
            // chooser, not only mail apps.
            emailIntent.setType( "text/plain" );

            context.startActivity( Intent.createChooser( emailIntent, "Please choose how to complete this action." ) );
        } catch( Exception e ) {
            e.printStackTrace( );
        }

    }

    public static void shareHtmlPage( Context context, Uri htmlUri ) {
        // Shares the HTML content as a stream attachment (EXTRA_STREAM) with a read grant, under a
        // fixed subject line.
        Intent shareIntent = new Intent( "android.intent.action.SEND" );

        shareIntent.setType( "text/plain" );
        shareIntent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
        shareIntent.putExtra( Intent.EXTRA_SUBJECT, "HTML from page" );
        shareIntent.putExtra( Intent.EXTRA_STREAM, htmlUri );
        try {
            context.startActivity( Intent.createChooser( shareIntent, "Please choose how to complete this action" ) );

        } catch( Exception e ) {
            e.printStackTrace( );
        }
    }

    public static void addToCalendar( Context context ) {
        // Works only when SearchSession holds a previous job detail; otherwise nothing happens.
        // ACTION_INSERT opens the calendar app's edit screen, so the user confirms the event
        // there.
        if( SearchSession.getInstance( ).getPreviousJobDetail() != null ) {
            try {
                //  Insert the item through the calendar app
                Intent intent = new Intent( );
                intent.setAction( Intent.ACTION_INSERT );
                intent.setData( CalendarContract.Events.CONTENT_URI );
                // Begins 10,080,000 ms (168 minutes) after now. The end adds 60,000 ms more, so
                // the event lasts one minute. currentTimeMillis is read twice, so the two times
                // may differ by a few extra milliseconds.
                intent.putExtra( CalendarContract.EXTRA_EVENT_BEGIN_TIME, System.currentTimeMillis( ) + 10080000L );
                intent.putExtra( CalendarContract.EXTRA_EVENT_END_TIME, System.currentTimeMillis( ) + 10080000L + 60000L );

                // The title is the detail_contact string plus the employer name, or plus the
                // lower-cased generic employer label when the name is blank.
                if( SearchSession.getInstance( ).getPreviousJobDetail().getEmployer() != null && !"".equals( SearchSession.getInstance( ).getPreviousJobDetail().getEmployer().trim( ) ) ) {
                    intent.putExtra( CalendarContract.Events.TITLE, SessionPrefs.getStringResource( context, ResourceIds.StringIds.detail_contact ) + " " + SearchSession.getInstance( ).getPreviousJobDetail().getEmployer() );
                } else {
                    intent.putExtra( CalendarContract.Events.TITLE, SessionPrefs.getStringResource( context, ResourceIds.StringIds.detail_contact ) + " " + SessionPrefs.getStringResource( context, ResourceIds.StringIds.search_filter_employer ).toLowerCase( ) );
                }

                // buildCalendarDescription depends on the previous job detail being non-null,
                // which the check at the top of this method guarantees.
                intent.putExtra( CalendarContract.Events.DESCRIPTION, buildCalendarDescription( context ) );
                intent.putExtra( CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY );
                context.startActivity( intent );
            } catch( Exception e ) {
                e.printStackTrace( );
            }
        }
    }

    /**
     * Builds the event description line by line from SearchSession's previous job detail, calling
     * each getter on it without a null check, so callers must ensure the detail exists. Each field
     * line appears only when its value is non-blank.
     */
    private static String buildCalendarDescription( Context context ) {
        StringBuilder description = new StringBuilder( );

        // The reminder title may hold a "{0}" placeholder, filled with the employer name or the
        // lower-cased employer label. Example: "Follow up with {0}" and employer "Blue Lake" give
        // "Follow up with Blue Lake". Without a placeholder the title is used unchanged.
        String s = SessionPrefs.getStringResource( context, ResourceIds.StringIds.calendar_reminder_title );
        //  First check to see if the employer name is provided
        if( SearchSession.getInstance( ).getPreviousJobDetail().getEmployer() != null && !"".equals( SearchSession.getInstance( ).getPreviousJobDetail().getEmployer().trim( ) ) ) {
            if( s.contains( "{0}" ) ) {
                description.append( s.replace( "{0}", SearchSession.getInstance( ).getPreviousJobDetail().getEmployer() ) ).append( "\n" );
            } else {
                description.append( s ).append( "\n" );
            }
        } else {
            if( s.contains( "{0}" ) ) {
                description.append( s.replace( "{0}", SessionPrefs.getStringResource( context, ResourceIds.StringIds.search_filter_employer ).toLowerCase( ) ) ).append( "\n" );
            } else {
                description.append( s ).append( "\n" );
            }
        }

        //  Add the job details
        if( SearchSession.getInstance( ).getPreviousJobDetail().getJobTitle() != null && !"".equals( SearchSession.getInstance( ).getPreviousJobDetail().getJobTitle().trim( ) ) ) {
            // Labeled lines take the form "Label:value", with no space after the colon.
            description.append( SessionPrefs.getStringResource( context, ResourceIds.StringIds.title ) ).append( ":" ).append( SearchSession.getInstance( ).getPreviousJobDetail().getJobTitle() ).append( "\n" );
        }
        if( SearchSession.getInstance( ).getPreviousJobDetail().getEmployer() != null && !"".equals( SearchSession.getInstance( ).getPreviousJobDetail().getEmployer().trim( ) ) ) {
            description.append( SessionPrefs.getStringResource( context, ResourceIds.StringIds.search_filter_employer ) ).append( ":" ).append( SearchSession.getInstance( ).getPreviousJobDetail().getEmployer() ).append( "\n" );
        }
        if( SearchSession.getInstance( ).getPreviousJobDetail().getContactEmail() != null && !"".equals( SearchSession.getInstance( ).getPreviousJobDetail().getContactEmail().trim( ) ) ) {
            description.append( SessionPrefs.getStringResource( context, ResourceIds.StringIds.detail_email ) ).append( ":" ).append( SearchSession.getInstance( ).getPreviousJobDetail().getContactEmail() ).append( "\n" );
        }
        if( SearchSession.getInstance( ).getPreviousJobDetail().getPhoneNumber() != null && !"".equals( SearchSession.getInstance( ).getPreviousJobDetail().getPhoneNumber().trim( ) ) ) {
            description.append( SessionPrefs.getStringResource( context, ResourceIds.StringIds.detail_phone ) ).append( ":" ).append( SearchSession.getInstance( ).getPreviousJobDetail().getPhoneNumber() ).append( "\n" );
        }
        if( SearchSession.getInstance( ).getPreviousJobDetail().getPostDate() != null && !"".equals( SearchSession.getInstance( ).getPreviousJobDetail().getPostDate().trim( ) ) ) {
            // The post date line prints truncatePostDate rather than the raw post date string.
            description.append( SessionPrefs.getStringResource( context, ResourceIds.StringIds.detail_post_date ) ).append( ":" ).append( SearchSession.getInstance( ).getPreviousJobDetail().truncatePostDate( ) ).append( "\n" );
        }
        if( SearchSession.getInstance( ).getPreviousJobDetail().getAppliedDate( ) != null && !"".equals( SearchSession.getInstance( ).getPreviousJobDetail().getAppliedDate( ).trim( ) ) ) {
            description.append( SessionPrefs.getStringResource( context, ResourceIds.StringIds.applied_on ) ).append( ":" ).append( SearchSession.getInstance( ).getPreviousJobDetail().getCurrentDate( ) ).append( "\n" );
        }

        // Salary text is added only when non-blank, under the list_sort_salary label.
        String salaryInfo = SearchSession.getInstance( ).getPreviousJobDetail().getSalaryInformation( true, false );
        if( salaryInfo != null && !"".equals( salaryInfo.trim( ) ) ) {
            description.append( SessionPrefs.getStringResource( context, ResourceIds.StringIds.list_sort_salary ) ).append( ":" ).append( salaryInfo ).append( "\n" );
        }

        // The apply URL line is always written; a null URL leaves an empty line.
        description.append( ( SearchSession.getInstance( ).getPreviousJobDetail().getApplyURL() != null ? SearchSession.getInstance( ).getPreviousJobDetail().getApplyURL() : "" ) ).append( "\n" );

        //  Add the address to here
        if( SearchSession.getInstance( ).getPreviousJobDetail().getAddressLine1() != null && !"".equals( SearchSession.getInstance( ).getPreviousJobDetail().getAddressLine1().trim( ) ) ) {
            description.append( SearchSession.getInstance( ).getPreviousJobDetail().getAddressLine1() ).append( "\n" );
        }
        // City, ", State" and " Zip" share one final line with no trailing newline. Example: city
        // "C", state "S", zip "Z" give "C, S Z"; a blank city gives ", S Z".
        if( SearchSession.getInstance( ).getPreviousJobDetail().getCity() != null && !"".equals( SearchSession.getInstance( ).getPreviousJobDetail().getCity().trim( ) ) ) {
            description.append( SearchSession.getInstance( ).getPreviousJobDetail().getCity() );
        }
        if( SearchSession.getInstance( ).getPreviousJobDetail().getState() != null && !"".equals( SearchSession.getInstance( ).getPreviousJobDetail().getState().trim( ) ) ) {
            description.append( ", " ).append( SearchSession.getInstance( ).getPreviousJobDetail().getState() );
        }
        if( SearchSession.getInstance( ).getPreviousJobDetail().getZip() != null && !"".equals( SearchSession.getInstance( ).getPreviousJobDetail().getZip().trim( ) ) ) {
            description.append( " " ).append( SearchSession.getInstance( ).getPreviousJobDetail().getZip() );
        }

        return description.toString( );
    }

    public static void openUrl( Context context, String url ) {
        // Logs the URL, using an empty value for null, before the launch.
        SessionManager.getInstance( ).log( "GiM", "leaveDialog url:" + ( url != null ? url : "" ) + " --- START" );

        try {
            final Intent intent = new Intent( );
            // A plain VIEW intent with no chooser, so the system's default handler or its own
            // picker decides which app opens the link.
            intent.setAction( Intent.ACTION_VIEW );
            intent.setData( Uri.parse( url ) );
            context.startActivity( intent );
        }
        catch( Exception e ) {
            e.printStackTrace( );
        }
    }

    /**
     * Dispatches contact info by type: 0 places a call, 1 opens directions, 2 starts an email, 3
     * views a web page. A null or blank value does nothing.
     */
    public static void openContactIntent( Context context, String infoValue, int infoType ) {
        if( infoValue != null && !"".equals( infoValue.trim( ) ) ) {
            Intent intent = new Intent( );
            switch( infoType ) {
                case 0:
                    // ACTION_CALL dials at once and needs the CALL_PHONE permission, which
                    // requestPermissions asks for under code 5115. Without it the start throws a
                    // SecurityException, which the catch below prints.
                    intent.setAction( Intent.ACTION_CALL );
                    intent.setData( Uri.parse( "tel:" + infoValue ) );
                    break;
                case 1:
                    intent.setAction( Intent.ACTION_VIEW );
                    // The value is appended as the destination (daddr) parameter of a maps URL,
                    // which a maps app or browser can handle.
                    intent.setData( Uri.parse( "http://maps.google.com/maps?daddr=" + infoValue ) );
                    break;
                case 2:
                    intent.setAction( Intent.ACTION_SEND );
                    intent.setType( "text/html" );
                    // The email intent carries only a type and the recipient array, with no data
                    // Uri.
                    intent.putExtra( android.content.Intent.EXTRA_EMAIL, new String[]{ infoValue } );
                    break;
                case 3:
                    intent.setAction( Intent.ACTION_VIEW );
                    intent.setType( "text/html" );
                    intent.setData( Uri.parse( infoValue ) );
                    break;
                default:
                    // Any other type starts a bare VIEW intent with no data.
                    intent.setAction( Intent.ACTION_VIEW );
                    break;
            }
            try {
                context.startActivity( intent );
            }
            catch( Exception e ) {
                e.printStackTrace( );
            }
        }
    }

    /**
     * Sends message as plain EXTRA_TEXT and, on API 16 and later, also as EXTRA_HTML_TEXT; a null
     * message becomes empty in both. The title is used as the chooser title.
     */
    public static void shareText( Context context, String title, String message ) {
        //  Setup the data
        Intent sendIntent = new Intent( );
        sendIntent.setAction( Intent.ACTION_SEND );
        sendIntent.setType( "text/html" );

        sendIntent.putExtra( Intent.EXTRA_TEXT, ( message != null ? message : "" ) );
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN )
            sendIntent.putExtra( Intent.EXTRA_HTML_TEXT, ( message == null ? "" : message ) );

        try {
            context.startActivity( Intent.createChooser( sendIntent, title ) );
        }
        catch( Exception e ) {
            e.printStackTrace( );
        }
    }

    public static void openCertificate( Context context, String category, String title, int requestCode, int titleViewHeight ) {
        Intent intent = new Intent( context, VosCertUiActivity.class );
        // A non-blank category is added as an intent category, which also takes part in how the
        // intent is resolved; blank categories and titles are left out.
        if( category != null && !"".equals( category.trim( ) )  )
            intent.addCategory( category );
        if( title != null && !"".equals( title.trim( ) ) )
            intent.putExtra( "module_title", title );

        intent.putExtra( "TITLE_VIEW_HEIGHT", titleViewHeight );

        try {
            // A requestCode of 0 always means a plain start. A non-zero code returns a result
            // under that code only when the context is an Activity.
            if( requestCode != 0 ) {
                if( context instanceof Activity ) {
                    ( ( Activity ) context ).startActivityForResult( intent, requestCode );
                }
                else {
                    context.startActivity( intent );
                }
            }
            else {
                context.startActivity( intent );
            }
        }
        catch( Exception e ) {
            e.printStackTrace( );
        }
    }

    public static void openRegistration( Context context, int titleViewHeight ) {
        Intent intent = new Intent( context, RegistrationActivity.class );
        intent.putExtra( "TITLE_VIEW_HEIGHT", titleViewHeight );
        try {
            // From an Activity, the registration result comes back under 6964; from any other
            // Context no result is delivered.
            if( context instanceof Activity ) {
                ( ( Activity ) context ).startActivityForResult( intent, 6964 );
            }
            else {
                context.startActivity( intent );
            }
        }
        catch( Exception e ) {
            e.printStackTrace( );
        }
    }

    public static void shareFile( Context context, Uri path ) {
        // A null Uri shares nothing. Otherwise the file goes as EXTRA_STREAM with a read grant,
        // and the chooser title is the login_help_message string resource.
        if( path != null ) {
            //Send the Intent
            Intent sendIntent = new Intent( );
            sendIntent.setAction( Intent.ACTION_SEND );
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.setType( "text/html" );
            sendIntent.putExtra( Intent.EXTRA_STREAM, path );

            try {
                context.startActivity( Intent.createChooser( sendIntent, SessionPrefs.getStringResource( context, ResourceIds.StringIds.login_help_message ) ) );
            }
            catch( Exception e ) {
                e.printStackTrace( );
            }
        }
    }

}
