/*
 * Non-cancelable dialog that shows a logo above a message inside a white box, optionally sized to
 * the screen and given a slide-in animation. The shown flag is set by show and onStart and cleared
 * by dismiss, hide and onStop. Each change calls updateAnimationTimer, which starts or stops a
 * java.util.Timer. Every timer tick posts animateLogo to the logo's UI thread, and animateLogo
 * plays a two-stage flip about the Y axis when the logo is at rest.
 */
package com.dranetro.common.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Non-cancelable loading dialog showing a periodically rotating logo and a message.
 * 
 */
public class LoadingDialog extends Dialog {

	/**
	 * Written on the UI thread and read by the timer thread at each tick, so a tick that arrives
	 * after dismissal does nothing.
	 */
	private boolean shown = false;
	/**
	 * Non-null only while the animation is scheduled; updateAnimationTimer creates at most one at
	 * a time.
	 */
	private Timer animationTimer = null;
	
	private ImageView logoView = null;
	
	public LoadingDialog(Context context) {
		// Both shorter constructors delegate with the loading_message string, and the default one
		// turns off animation and scaling.
		this(context, false, false, SessionPrefs.getStringResource(context, ResourceIds.StringIds.loading_message));
	}

	public LoadingDialog(Context context, boolean animate, boolean scale) {
		this(context, animate, scale, SessionPrefs.getStringResource(context, ResourceIds.StringIds.loading_message));
	}

	public LoadingDialog(Context context, boolean animate, boolean scale, String msg) {
		super(context);
		// requestFeature has to run before setContentView, so the title bar is removed here before
		// any content is set.
		if (getWindow() != null) {
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			// Color 0 is fully transparent, so only the white inner box is drawn rather than the
			// default dialog frame.
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
		}

		// layout params for logo
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		
		// setup logo image view
		ImageView ivLogo = new ImageView(getContext());
		ivLogo.setId(ResourceIds.Id.loadingLogo);
		ivLogo.setLayoutParams(layoutParams); 
		ivLogo.setTag(0);
		ViewStyles.setBackgroundCompat(ivLogo, ViewStyles.getDrawableForDensityCompat(getContext(), ResourceIds.DrawableIds.headerlogo, 0));
		logoView = ivLogo;
		
		// setup title view
		RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); 
		lpTitle.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		// Places the title under the logo, which relies on the logo having the loadingLogo id set
		// above.
		lpTitle.addRule(RelativeLayout.BELOW, ResourceIds.Id.loadingLogo);

		TextView tvTitle = new TextView(getContext());
		tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		tvTitle.setId(ResourceIds.Id.tvTitle);
		tvTitle.setLayoutParams(lpTitle); 
		// A null or blank msg falls back to the loading_message string.
		tvTitle.setText((msg != null && !("".equals(msg.trim()))) ? msg : SessionPrefs.getStringResource(context, ResourceIds.StringIds.loading_message));
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tvTitle.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

		// A dialog height under 50 is treated as unset, and each layout branch below then uses
		// WRAP_CONTENT for height.
		int displayHeight = SessionManager.getInstance().getDialogHeight();

		// set up container for logo, title
		RelativeLayout rl = new RelativeLayout(getContext());
		rl.setBackgroundColor(Color.WHITE);
		
		// When scaling, the box width is two thirds of the shorter screen side; a 1080x1920
		// portrait screen gives 1080*2/3 = 720 px. Without usable metrics the width is a fixed 300
		// px.
		if (scale) {
			DisplayMetrics dm = DeviceUtils.getDisplayMetrics(getContext());
			if (dm!=null && dm.heightPixels>0 && dm.widthPixels>0) {
				if (dm.widthPixels<dm.heightPixels) {
					RelativeLayout.LayoutParams lpRL2 = new RelativeLayout.LayoutParams(((dm.widthPixels)*2)/3, 
							(displayHeight<50)? ViewGroup.LayoutParams.WRAP_CONTENT : displayHeight);
					lpRL2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					rl.setLayoutParams(lpRL2);
				} else {
					RelativeLayout.LayoutParams lpRL2 = new RelativeLayout.LayoutParams(((dm.heightPixels)*2)/3, 
							(displayHeight<50)? ViewGroup.LayoutParams.WRAP_CONTENT : displayHeight);
					lpRL2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					rl.setLayoutParams(lpRL2);
				}
			} else {
				RelativeLayout.LayoutParams lpRL2 = new RelativeLayout.LayoutParams(300, 
						(displayHeight<50)? ViewGroup.LayoutParams.WRAP_CONTENT : displayHeight);
				lpRL2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				rl.setLayoutParams(lpRL2);
			}
		} else {
			RelativeLayout.LayoutParams lpRL = new RelativeLayout.LayoutParams( 
					ViewGroup.LayoutParams.WRAP_CONTENT, 
					(displayHeight<50)? ViewGroup.LayoutParams.WRAP_CONTENT : displayHeight);
			lpRL.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			rl.setLayoutParams(lpRL);
		}
		
		rl.addView(ivLogo);
		rl.addView(tvTitle);
		
		

		// set up container for enclosing dialog, title and logo
		RelativeLayout.LayoutParams lpRLParent = new RelativeLayout.LayoutParams( 
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		RelativeLayout rlParent = new RelativeLayout(getContext());
		rlParent.setLayoutParams(lpRLParent);
		rlParent.addView(rl);

		// Back presses and outside touches do not close the dialog, so it stays until dismiss or
		// hide is called.
		setCancelable(false);
		
		if (animate) {
			// The three ints are passed to ViewStyles.slideInFromBottomAlt along with the display
			// metrics.
			rlParent.setAnimation(ViewStyles.slideInFromBottomAlt(getContext(),
					DeviceUtils.getDisplayMetrics(context),
					new int[]{250, 125, 0x22000000}));
		}
		
		setContentView(rlParent);
	}

	/**
	 * Rotates the default logo view...
	 */
	private void animateLogo() {
		// Each flip is 0 to 90 degrees in 550 ms, then -90 to 0 in 550 ms. With 333 ms ticks,
		// about three ticks land during a flip and are skipped, and the next flip starts at the
		// first tick after the logo returns to 0.
		if (logoView == null) {
			return;
		}
		// A tick that arrives while a flip is still running (logo not at rest) is skipped.
		if (logoView.getRotationY() != 0.0f) {
			return;
		}
		
		// Both branches build the same pair of animators, one through the ofFloat factory and one
		// through setters.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ObjectAnimator _animator = ObjectAnimator.ofFloat(logoView, "rotationY", 0.0f, 90.0f);

			_animator.setDuration(550);
			_animator.setInterpolator(new AccelerateInterpolator());
			_animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// Starting the second half at -90 rather than 90 makes the logo appear to keep
					// turning the same way instead of swinging back.
					ObjectAnimator handler = ObjectAnimator.ofFloat(logoView,"rotationY", -90.0f, 0.0f);
					handler.setDuration(550);
					handler.setInterpolator(new DecelerateInterpolator());
					handler.start();
				}
			});

			_animator.start();    	
		} else {
			ObjectAnimator _animator = new ObjectAnimator();
			_animator.setTarget(logoView);
			_animator.setPropertyName("rotationY");
			_animator.setFloatValues(0.0f, 90.0f);
			_animator.setDuration(550);
			_animator.setInterpolator(new AccelerateInterpolator());
	        
			_animator.addListener(new AnimatorListenerAdapter() {
	                @Override
	                public void onAnimationEnd(Animator animation) {	
	                    ObjectAnimator handler = new ObjectAnimator();
	        			handler.setTarget(logoView);
	        			handler.setPropertyName("rotationY");
	                    handler.setFloatValues(-90.0f, 0.0f);
	                	handler.setDuration(550);
	                	handler.setInterpolator(new DecelerateInterpolator());
	                	handler.start();
	                }
	            });
			
			_animator.start();    	
		}
	}
	
	// starts the logo animation timer while shown, stops it otherwise
	private void updateAnimationTimer() {
		// Below Jelly Bean no timer is ever created, so the logo stays still.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			return;
		}
		
		if (shown) {
			// Both show and onStart set shown and call this method, so the null check stops a
			// second timer from being started.
			if (animationTimer == null) {
				animationTimer = new Timer();

				// The first tick comes after 1050 ms and then every 333 ms. Ticks run on the timer
				// thread, so the animation is posted to the view's thread rather than started
				// here.
				animationTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						if (!shown) {
							return;
						}
						if (logoView != null) {
							logoView.post(
									new Runnable() {
										@Override
										public void run() {
											animateLogo();
										}
									});
						}
					}
				}, 1050, 333);
			}
		} else if (animationTimer != null) {
			// A cancelled Timer cannot be scheduled again, so it is discarded and a new one is
			// created on the next show.
			animationTimer.cancel();
			animationTimer.purge();
			animationTimer = null;
		}
	}	
	
	/**
	 * A null msg is ignored, and a blank one restores the default loading text.
	 */
	public void setMessage(String msg) {
		if (msg != null && findViewById(ResourceIds.Id.tvTitle) != null && (findViewById(ResourceIds.Id.tvTitle) instanceof TextView))
		((TextView)findViewById(ResourceIds.Id.tvTitle))
		.setText(("".equals(msg.trim())) ? SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.loading_message) : msg);
	}
	
	@Override
	public void dismiss() {
		// The timer is stopped before the window is removed, so no further ticks post work to the
		// logo.
		shown = false;
		updateAnimationTimer();
		super.dismiss();
	}
	
	@Override
	public void hide() {
		shown = false;
		updateAnimationTimer();
		super.hide();
	}
	
	@Override
	protected void onStart() {
		shown = true;
		updateAnimationTimer();
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		// Routes through dismiss so the timer stops even when the dialog stops without an explicit
		// dismiss.
		dismiss();
		super.onStop();
	}
	
	@Override
	public void show() {
		shown = true;
		updateAnimationTimer();
		super.show();
	}
}
