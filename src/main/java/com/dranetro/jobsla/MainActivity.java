package com.dranetro.jobsla;

import android.os.Bundle;

import com.dranetro.common.StartActivity;
import com.dranetro.common.session.SessionManager;

/**
 * All screen logic lives in StartActivity; this subclass only chooses the session switches before
 * delegating to it.
 */
public class MainActivity extends StartActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	// Session flags have to be set before the shared start screen is created
    	SessionManager.getInstance().setDebugMode(false).setTestEnvironment(false).setVerboseLogging(false).setShowLogin(true).setShowJobSearch(true).setShowIntro(true);
        
    	super.onCreate(savedInstanceState);
        
    }

}
