/*
 * Drives each module through its whole sign-in, page or picker flow without a real page load. Each
 * test opens a module with ScreenHost.start, waits for its first URL, checks the style and script
 * the bridge holds against the assets, then plays page events by calling the WebViewClient itself
 * (onPageFinished, onPageStarted, shouldOverrideUrlLoading) and reads the next URL the web view
 * was asked for. A signed-in session (AppServer.signIn) changes the certification URL, and page
 * links open a chooser, a picker dialog or a notice.
 */
package com.dranetro.jobsla;

import static com.dranetro.jobsla.ScreenHost.HEADER;
import static com.dranetro.jobsla.ScreenHost.until;
import static com.dranetro.jobsla.ScreenHost.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.dranetro.common.R;
import com.dranetro.common.RegistrationActivity;
import com.dranetro.common.VosCertUiActivity;
import com.dranetro.common.VosUserSupportActivity;
import com.dranetro.common.session.IntentHelper;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.tasks.AppServer;
import com.dranetro.common.util.WebViewHelper;
import com.dranetro.common.widgets.dialogs2.InfoDialog;
import com.dranetro.gsimobilewslib.VosStub;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The web modules (registration, account support, weekly certification and job contacts),
 * started as StartActivity and its sign-in help open them. Each loads its VOS page in the web
 * view (Robolectric's, which loads nothing: the URL it was asked for is checked) once it holds
 * the page's style and script parts, which it hands the page through GSI_JS_BRIDGE. In service
 * mode "local" the web modules' host is https://local.vos.example/ (service_url_custom_resources),
 * not this machine, so the parts come from the app's own copies in assets, the fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class WebModuleScreensTest {

	/**
	 * The app context of the current test, from AppServer.open; asset and the string lookups read
	 * through it.
	 */
	private Context context;

	/**
	 * The server is opened before every test but stopped only once, after the last one, in
	 * stopServer.
	 */
	@Before
	public void setUp() throws Exception {
		context = AppServer.open();
	}

	@AfterClass
	public static void stopServer() {
		VosStub.stop();
	}

	/**
	 * Depth-first search of the view tree in child order: the first WebView found is returned, or
	 * null when the tree has none.
	 */
	private static WebView webView(View view) {
		if (view instanceof WebView) return (WebView) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = webView(((ViewGroup) view).getChildAt(i));
			if (found != null) return found;
		}
		return null;
	}

	/**
	 * Reads an asset as UTF-8 text and drops every line break; open compares these texts with what
	 * the bridge holds, so the bridge's copies carry no line breaks either.
	 */
	private String asset(String name) throws Exception {
		try (InputStream in = context.getAssets().open(name)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString(StandardCharsets.UTF_8.name()).replace("\n", "").replace("\r", "");
		}
	}

	/** Starts the module and waits until its page is loading; returns its web view. */
	private <T extends Activity> WebView open(Class<T> module, int requestCode, Consumer<Activity> caller) throws Exception {
		// requestCode and caller go to ScreenHost.start unchanged; the caller is the IntentHelper
		// call that opens the module as the app does.
		T screen = ScreenHost.start(module, requestCode, caller);
		WebView view = webView(screen.getWindow().getDecorView());
		// Nothing is loaded until the module holds its style and script parts, so a first URL
		// shows that the parts are in place.
		until(() -> shadowOf(view).getLastLoadedUrl() != null);
		WebViewHelper bridge = (WebViewHelper) shadowOf(view).getJavascriptInterface("GSI_JS_BRIDGE");
		// The style only has to start with the asset's CSS, so the module may add to it; the
		// script must match the asset exactly.
		assertTrue(bridge.getStyle().startsWith(asset("css/mobilereg.css")));
		assertEquals(asset("scripts/mobilereg.js"), bridge.getScript());
		return view;
	}

	private static String url(WebView view) {
		return shadowOf(view).getLastLoadedUrl();
	}

	/** The page the web view was asked for has finished loading, as the web view reports it. */
	private static void finish(WebView view) {
		// Robolectric never finishes a page on its own, so each call stands for one page finishing
		// and lets the module take its next step.
		shadowOf(view).getWebViewClient().onPageFinished(view, url(view));
	}

	@Test
	public void registrationGoesFromTheLandingPageToTheFormAndStylesIt() throws Exception {
		WebView web = open(RegistrationActivity.class, 6964, host -> IntentHelper.openRegistration(host, HEADER));
		String landing = url(web);
		assertTrue(landing, landing.endsWith("/vosnet/Default.aspx"));

		// The first finish moves from the landing page to the registration form, sending the
		// landing URL as the Referer.
		finish(web);
		assertTrue(url(web), url(web).endsWith("/register.asp?pu=1&t=ind&action="));
		assertEquals(landing, shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));

		// The second finish, on the form, injects a javascript: URL that pulls the style and
		// script from the bridge into the page.
		finish(web);
		assertTrue(url(web), url(web).startsWith("javascript:"));
		assertTrue(url(web).contains("GSI_JS_BRIDGE.getStyle()"));
		assertTrue(url(web).contains("GSI_JS_BRIDGE.getScript()"));
	}

	@Test
	public void supportGoesFromTheLandingPageToAccountRetrieval() throws Exception {
		WebView web = open(VosUserSupportActivity.class, 3532, host -> IntentHelper.openUserSupport(host, HEADER));
		assertTrue(url(web), url(web).endsWith("/vosnet/Default.aspx"));

		finish(web);
		// Support makes one step only: from the landing page to account retrieval.
		assertTrue(url(web), url(web).endsWith("/vosnet/vosretrieve.aspx?pu=1"));
	}

	@Test
	public void certificationAndJobContactsPassTheUsersSessionToVos() throws Exception {
		// Without a session the module stops at the landing page.
		WebView signedOut = open(VosCertUiActivity.class, 1007, host -> IntentHelper.openCertificate(host, null, null, 1007, HEADER));
		assertTrue(url(signedOut), url(signedOut).endsWith("/vosnet/Default.aspx"));

		AppServer.signIn(context, "jsmith", "Spring#2024");
		String sid = SessionPrefs.getSessionInfo(context).getSessionId();
		WebView weekly = open(VosCertUiActivity.class, 1007, host -> IntentHelper.openCertificate(host, null, null, 1007, HEADER));
		// After sign-in the session id from SessionPrefs is passed as strSID, with
		// action=weeklycert for weekly certification.
		assertTrue(url(weekly), url(weekly).endsWith("/vosnet/MobilePassthrough.aspx?pu=1&strSID=" + sid + "&action=weeklycert"));

		String title = context.getString(R.string.job_contacts_title);
		// The VOS_WC_JOB_CONTACTS key switches the action to application, and the given title is
		// shown on the screen.
		WebView contacts = open(VosCertUiActivity.class, 6111,
				host -> IntentHelper.openCertificate(host, "VOS_WC_JOB_CONTACTS", title, 6111, HEADER));
		assertTrue(url(contacts), url(contacts).endsWith("/vosnet/MobilePassthrough.aspx?pu=1&strSID=" + sid + "&action=application"));
		assertNotNull(withText(contacts.getRootView(), title));
	}

	@Test
	public void aPdfLinkWithAQueryIsSavedUnderItsFileNameAndOffered() throws Exception {
		shadowOf((Application) context).grantPermissions(
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		WebView web = open(VosCertUiActivity.class, 1007, host -> IntentHelper.openCertificate(host, null, null, 1007, HEADER));
		// True means the client handles the link itself instead of letting the web view load it.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://localhost:8443/vosnet/letter.pdf?x=1"));
		ShadowActivity screen = shadowOf((Activity) web.getContext());
		until(() -> screen.peekNextStartedActivity() != null);
		// The started activity carries the offered intent in EXTRA_INTENT, as a chooser does; its
		// data must end in /remoteFile.pdf, with no query.
		Intent offered = screen.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(offered.getDataString(), offered.getDataString().endsWith("/remoteFile.pdf"));
	}

	@Test
	public void anIndustryPickedInRegistrationClosesThePickerAndIsWrittenIntoThePage() throws Exception {
		WebView web = open(RegistrationActivity.class, 6964, host -> IntentHelper.openRegistration(host, HEADER));
		// The picker page's URL is built from the landing URL, so it has the same host and path.
		String naics = url(web).replace("/vosnet/Default.aspx", "/vosnet/industry_naics.aspx");
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, naics));
		// Both the dialog's type and its showing state are checked, since an earlier dialog may
		// still be the latest one.
		until(() -> ShadowDialog.getLatestDialog() instanceof InfoDialog && ShadowDialog.getLatestDialog().isShowing());
		Dialog picker = ShadowDialog.getLatestDialog();
		ListView list = picker.findViewById(R.id.vos_picker_list);
		// The first click picks a sector, which refills the same list with its industries; the
		// second click picks the industry itself.
		shadowOf(list).clickFirstItemContainingText("Health Care and Social Assistance");
		until(() -> withText(list, "General Medical and Surgical Hospitals") != null);
		shadowOf(list).clickFirstItemContainingText("General Medical and Surgical Hospitals");
		AppStart.settle(500);

		assertFalse(picker.isShowing());
		// The pick reaches the page through a javascript: URL that sets the innerHTML of naicsCode
		// and naicsDesc.
		assertTrue(url(web), url(web).contains("naicsCode.innerHTML=\"622110\";"));
		assertTrue(url(web), url(web).contains("naicsDesc.innerHTML=\"General Medical and Surgical Hospitals\";"));
	}

	@Test
	public void anAlreadyRegisteredPageShowsItsNoticeAndNoNewRegistration() throws Exception {
		WebView web = open(RegistrationActivity.class, 6964, host -> IntentHelper.openRegistration(host, HEADER));
		String page = url(web).replace("Default.aspx", "AlreadyRegistered.aspx");
		// The expected notice is the resource message, then a space and 4402.
		String notice = context.getString(R.string.mreg_alreadyregistered_message) + " 4402";
		// a page the web view starts (a form's answer) and a link the page follows
		shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
		// Both paths show the same notice.
		assertEquals(notice, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page));
		assertEquals(notice, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// No registration date is stored for an already-registered page.
		assertEquals("", SessionPrefs.getNewRegistrationDate(context));
	}
}
