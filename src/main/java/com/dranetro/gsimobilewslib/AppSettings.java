/*
 * Lazy singleton that holds one debug flag; every getter returns that same flag.
 */
package com.dranetro.gsimobilewslib;

/**
 * Process-wide switches of this library. One debug flag drives every debug and logging check.
 */
public class AppSettings {

	private static AppSettings instance = null;

	private boolean debugMode = false;

	/**
	 * Synchronized so that threads racing on the first call all get one shared instance.
	 */
	public static synchronized AppSettings getInstance() {
		if (instance == null)
			instance = new AppSettings();
		return instance;
	}

	public boolean isDebug() {
		return debugMode;
	}

	public boolean isDebugEnabled() {
		return debugMode;
	}

	public boolean isDebugMode() {
		return debugMode;
	}

	public boolean isDebugGsiLib() {
		return debugMode;
	}

	public boolean isLoggingEnabled() {
		return debugMode;
	}

	/**
	 * Changes the answer of all five getters at once.
	 */
	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}
}
