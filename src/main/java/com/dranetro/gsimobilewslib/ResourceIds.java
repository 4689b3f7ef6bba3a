/*
 * Fixed int resource ids that ServiceModeManager passes to Context.getString, both for the app
 * name, which names the ucon preferences file, and for the service URL of each mode.
 */
package com.dranetro.gsimobilewslib;

/******************************************************************************************************************
 * Resource ids of the strings used by this library.
 */
public final class ResourceIds {
	
	/**
	 * These values must equal the host app's resource ids for getString to return the intended
	 * strings.
	 */
	public static final class StringIds {
		public static final int app_name = 2131492957;
		public static final int app_directory = 2131492956;
		public static final int service_url_custom = 2131493781;
		public static final int service_url_dev = 2131493787;
		public static final int service_url_local = 2131493788;	
		public static final int service_url_prod = 2131493789;
		public static final int service_url_prod_mw = 2131493790;
		public static final int service_url_staging = 2131493791;
		public static final int service_url_uat = 2131493792;

	}
}
