/*
 * Starts and stops VosServer and aims library requests at it the way the app does, by switching to
 * service mode local. url, at and signIn build on one another: signIn fills a login request
 * through at, and at takes its address from url. Result lets a test wait on a task that reports
 * through ResultCallback. Result runs the Robolectric main looper itself, because the task only
 * delivers its answer on the main thread.
 */
package com.dranetro.gsimobilewslib;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dranetro.gsimobilewslib.services.VosSessionService;
import com.dranetro.gsimobilewslib.services.requests.BaseHttpRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserConnectionRequest;
import com.dranetro.gsimobilewslib.services.requests.VosUserLoginRequest;
import com.dranetro.stubs.vos.VosServer;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts and stops the replacement VOS server (stubs/server) and points the
 * library's requests at it as the app does, through service mode "local".
 */
public final class VosStub {

	/**
	 * Used both in the URL path and as the request's site code, so the two always agree.
	 */
	public static final String SITE = "IL";

	private VosStub() {
	}

	public static void start() throws Exception {
		VosServer.start();
	}

	public static void stop() {
		VosServer.stop();
	}

	/** The service URL of a path, formed as VosRequestFactory forms it. */
	public static String url(String path) {
		Context context = RuntimeEnvironment.getApplication();
		// The mode is switched to local on every call, so the URL points at the local server
		// whatever mode an earlier test left behind.
		ServiceModeManager.changeServiceMode(context, "qikkey", "local");
		// For example, url("/authentication") gives the local service URL followed by
		// "vosAPI/IL/authentication".
		return ServiceModeManager.getServiceUrl(context) + "vosAPI/" + SITE + path;
	}

	/** Sets the request's URL, site code and Sid. */
	public static <R extends VosUserConnectionRequest> R at(R request, String path, String sid) {
		// Connect and read timeouts are 10000 each, which is shorter than the 15-second wait in
		// await.
		request.setBaseHttpRequest(new BaseHttpRequest(url(path), 10000, 10000));
		request.setSiteCode(SITE);
		request.setSid(sid);
		return request;
	}

	/** Signs in through the library and returns the Sid. */
	public static String signIn(String userName, String password) {
		// The login request carries no Sid. The Sid comes back in the login result.
		VosUserLoginRequest login = at(new VosUserLoginRequest(), "/authentication", null);
		login.setUserName(userName);
		login.setPassword(password);
		return VosSessionService.loginToVos(login).getSid();
	}

	/** The callback of a task: keeps what the task delivers on the main thread. */
	public static final class Result<T> implements ResultCallback<T> {
		/**
		 * Written on the main thread inside onResult and read by await on the test thread.
		 */
		private T result;
		/**
		 * Kept apart from result, so a task that delivers null still counts as delivered.
		 */
		private boolean delivered;

		@Override
		public void onMessage(String message) {
		}

		@Override
		public void onResult(T objectToDeliver) {
			result = objectToDeliver;
			delivered = true;
		}

		/** Idles the main looper until the task has delivered, for at most 15 seconds. */
		public T await() throws InterruptedException {
			long deadline = System.currentTimeMillis() + 15000;
			while (!delivered && System.currentTimeMillis() < deadline) {
				// Idling runs the work posted to the main looper, which is where the task calls
				// onResult. Without it, await would only end at the deadline.
				shadowOf(Looper.getMainLooper()).idle();
				// The short sleep gives the task's background work time to finish between idles.
				Thread.sleep(10);
			}
			// Turns a silent task into a test failure instead of returning a null that looks like
			// a result.
			if (!delivered) throw new AssertionError("The task delivered nothing");
			return result;
		}
	}
}
