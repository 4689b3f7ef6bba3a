/*
 * Builds a white notice banner in code: a layered graphic beside bold text that reports how many
 * jobs and positions were found. The counts and an optional height come from the fragment
 * arguments. Once shown, each onResume schedules a two-second timer task. Unless the fragment
 * pauses first, that task tells the host activity, through its StringCallbacks listener, that the
 * notice is done. The host must implement that interface, because onAttach casts it and keeps it
 * for the timer callback.
 */
package com.dranetro.common.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;

import java.util.Timer;
import java.util.TimerTask;

public class JobsNoticeFragment extends LayoutFragment {
	/**
	 * Cleared in onResume and set in onPause; it is read on the timer thread and again on the UI
	 * thread to decide whether the delayed callback still fires.
	 */
	private boolean paused = false;
	/**
	 * Created on the first resume and reused by later resumes; it is cancelled only in onPause
	 * when the activity is finishing.
	 */
	private Timer timer = null;
	/**
	 * Filled by onAttach and used only by the delayed callback in onResume.
	 */
	protected SearchListeners.StringCallbacks listener = null;
	
    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

		int nJobs = 0;
    	int nPositions = 0;
    	int nHeight = 0;

    	// Each value falls back to 0 when there are no arguments or the key is absent; a height of
    	// 0 then takes the screen-based branch below.
    	if(getArguments() != null)
    		nJobs = getArguments().getInt("jobsCount", 0);
    	if(getArguments() != null)
    		nPositions = getArguments().getInt("positions", 0);
    	if(getArguments() != null)
    		nHeight = getArguments().getInt("disclaimerHeight", 0);

        //Create layout programatically
        ImageView imgJobsGraphic = new ImageView(getActivity());
        // The id must be set here because the text view's ALIGN_TOP and RIGHT_OF rules point at
        // it; without the id those rules would have nothing to anchor to.
        imgJobsGraphic.setId(ResourceIds.Id.imgJobsGraphic);

        ViewStyles.setBackgroundCompat(imgJobsGraphic, ViewStyles.getDrawableForDensityCompat(getActivity(), ResourceIds.DrawableIds.menu_previous, 0));
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        imgParams.leftMargin = ViewStyles.scale(20, SessionManager.getInstance().getDensity());
        imgParams.rightMargin = ViewStyles.scale(20, SessionManager.getInstance().getDensity());
        imgJobsGraphic.setLayoutParams(imgParams);

        // Uses the same vertically centered params and 20-unit margins as the graphic, and is
        // added after it, so the tinted cover sits in the same spot and draws on top of it.
        ImageView imgAccent = new ImageView(getActivity());
        Drawable drawable = ViewStyles.loadScaledDrawable(getActivity(), ResourceIds.DrawableIds.menu_previous_cover, getAccentColor(), 1, 0, false);
        ViewStyles.setBackgroundCompat(imgAccent, drawable);
        RelativeLayout.LayoutParams imgAccentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imgAccentParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        imgAccentParams.leftMargin = ViewStyles.scale(20, SessionManager.getInstance().getDensity());
        imgAccentParams.rightMargin = ViewStyles.scale(20, SessionManager.getInstance().getDensity());
        imgAccent.setLayoutParams(imgAccentParams);

        TextView txt = new TextView(getActivity());
        txt.setTextColor(getAccentColor());
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        RelativeLayout.LayoutParams paramsTxt = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsTxt.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.Id.imgJobsGraphic);
        paramsTxt.addRule(RelativeLayout.RIGHT_OF, ResourceIds.Id.imgJobsGraphic);
        paramsTxt.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        paramsTxt.rightMargin = ViewStyles.scale(20, SessionManager.getInstance().getDensity());
        txt.setLayoutParams(paramsTxt);
        txt.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

    	// Three localized parts with the counts between them, e.g. nJobs 12 and nPositions 30 give
    	// "part1 12 part2 30 part3".
    	txt.setText( SessionPrefs.getStringResource(getActivity(), StringIds.list_found_jobs_part_1) + " " + nJobs + " " + SessionPrefs.getStringResource(getActivity(), StringIds.list_found_jobs_part_2) + " " + nPositions + " " + SessionPrefs.getStringResource(getActivity(), StringIds.list_found_jobs_part_3));


		//create main layout
		RelativeLayout relMain = new RelativeLayout(getActivity()) {
			@Override
			public boolean performClick() {
				// Calls the super implementation, which generates an AccessibilityEvent
				// and calls the onClick() listener on the view, if any
				return super.performClick();
			}
		};
		relMain.setBackgroundColor( Color.WHITE );

		// A passed height is used only above 50 px, so values from 1 to 50 are ignored. Otherwise
		// the banner takes a quarter of the screen height, e.g. 1920 px gives 480, and it wraps
		// its content when metrics are missing or zero.
		if(nHeight > 50)
			relMain.setLayoutParams( new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, nHeight ));
		else
		{
			DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(getActivity());
			if(metrics != null && metrics.heightPixels > 0 && metrics.widthPixels > 0 )
				relMain.setLayoutParams( new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, metrics.heightPixels / 4 ));
			else
				relMain.setLayoutParams( new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT ));

		}
		// The graphic goes in before the cover so the cover draws above it; the text is placed by
		// rules, not by order.
		relMain.addView(imgJobsGraphic);
		relMain.addView(imgAccent);
		relMain.addView(txt);

		relMain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SessionManager.getInstance().log("JNFG", "onClick --- relMain");
            }
		});




		// performClick runs for every touch event, not only on release, so the click listener logs
		// once per down, move and up. The value it returns, true when a click listener is set,
		// consumes the touch.
		relMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return view.performClick();
            }
		});

		return relMain;
	}
	
	
	@Override
	public void onAttach(Context activity) {
	    super.onAttach(activity);
	    // The host activity must implement StringCallbacks; otherwise the cast throws
	    // ClassCastException on attach.
	    listener = (SearchListeners.StringCallbacks) activity;
	}

	@Override
	public void onResume() {
		paused = false;
		// Each resume adds a new task to the same timer, and a task that was scheduled earlier and
		// is still pending reads the paused flag at the moment it runs.
		if(timer == null)
			timer = new Timer();

		// close the notice after two seconds unless the fragment was paused meanwhile
		timer.schedule(new TimerTask() {
        	@Override
        	public void run() {
                if( !paused )
                {
	    	      // The callback must run on the UI thread. paused is checked again there because
	    	      // the fragment can pause between the timer firing and the posted runnable
	    	      // running.
	    	      getActivity().runOnUiThread(new Runnable() {

	    	          @Override
	    	          public void run() {
	    	          	if( !paused && listener != null)
	    	          		listener.isValueSet("JobsNoticeFG");
	    	         }
	    	        });
                }
        	}
    	}, 2000);
		
		super.onResume();
	}

	@Override
	public void onPause() {
		paused = true;
		// On an ordinary pause the timer keeps running and the paused flag alone suppresses the
		// callback; only a finishing activity cancels the timer and purges its queue.
		if(getActivity().isFinishing())
		{
			if( timer != null )
			{
				timer.cancel();
				timer.purge();
			}
		}
		super.onPause();
	}
    
}
