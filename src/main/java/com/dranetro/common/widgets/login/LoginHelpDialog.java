package com.dranetro.common.widgets.login;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.listeners.ResultListeners;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.HeaderDialog;

/****************************************************************************
 * Dialog showing information and links to help with the login page
 ****************************************************************************/
public class LoginHelpDialog extends HeaderDialog {

	
	//interface
	private ResultListeners.PageActionListener listener = null;
	/**
	 * instantiate the dialog
	 * @param ctx the context, which also serves as the action listener
	 * @param theme the dialog theme
	 * @param booleans array showing which options should be included
	 */
	private LoginHelpDialog(Context ctx, int theme, final boolean booleans[]) {
		super(ctx, theme);
		// The cast makes the context the listener, so a context that does not implement
		// ResultListeners.PageActionListener fails here with a ClassCastException; callers must
		// pass such a context.
		listener = (ResultListeners.PageActionListener)ctx;
		// Window features have to be requested before setContentView, which runs at the end of
		// this constructor, so this call must stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(true);
		//make the window background translucent
		if (getWindow()!=null) getWindow().setBackgroundDrawable(new ColorDrawable(1996488704));

		//get device data
		DisplayMetrics dm = DeviceUtils.getDisplayMetrics(getContext());
		
		//UI essentials
		final int themeColor = getThemeColor();
		// The margin is 1 unit scaled by the display density, while the padding below uses the
		// density from SessionManager; the two values come from different sources.
		final int margin = ViewStyles.scale(1, dm.density);
		final int padding = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
		
		//this is the parent layout for the called dialog (not the dialog itself)
		RelativeLayout rlServicesChoices = new RelativeLayout(getContext());
		// Each option gets a margin of this size on all sides, so the panel's theme color shows
		// through those margins around every option.
		rlServicesChoices.setBackgroundColor(themeColor);

		//----------------------------------------------------
		//LAYOUT THE ACTIVITY----------------------------------
		//----------------------------------------------------
		
		//reset the layout width to 80% of the smaller screen dimension
		//and horizontally center it at the bottom of the display
		if (dm.heightPixels>0 && dm.widthPixels>0) {
			// The width is 80% of the smaller screen dimension, so the panel keeps the same width
			// after a rotation. Multiplying before dividing limits integer truncation: 4*1083/5 =
			// 866, while 1083/5*4 = 864.
			if (dm.widthPixels < dm.heightPixels) {
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(4*dm.widthPixels/5, LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				lp.bottomMargin = ViewStyles.scale(2, dm.density);
				rlServicesChoices.setLayoutParams(lp);
			} else {
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(4*dm.heightPixels/5, LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				lp.bottomMargin = ViewStyles.scale(2, dm.density);
				rlServicesChoices.setLayoutParams(lp);
			}
		} else {
			// If the display metrics report a zero size, the panel falls back to the full width.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			lp.bottomMargin = ViewStyles.scale(2, dm.density);
			rlServicesChoices.setLayoutParams(lp);
		}

		//----------------------------------------------------
		//SET THE CONTENTS-------------------------------------
		//----------------------------------------------------
		
		//title
		TextView tvServicesTitle = new TextView(getContext());
		// Ids let the following views anchor to one another with BELOW rules; each anchor must be
		// a child of this same panel.
		tvServicesTitle.setId(Id.tvServicesTitle);
		tvServicesTitle.setBackgroundColor(-16777217);
		tvServicesTitle.setText(SessionPrefs.getStringResource(getContext(), 
				StringIds.login_help_title));
		tvServicesTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
		tvServicesTitle.setTextColor(1996488704);
		tvServicesTitle.setGravity(Gravity.CENTER_HORIZONTAL);

		RelativeLayout.LayoutParams tvServicesTitleParams;
		tvServicesTitleParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT);
		tvServicesTitleParams.topMargin = ViewStyles.scale(2, 
				SessionManager.getInstance().getDensity());
		tvServicesTitleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		tvServicesTitle.setLayoutParams(tvServicesTitleParams);		
		
		rlServicesChoices.addView(tvServicesTitle);

		//message
		TextView tvServicesMessage = new TextView(getContext());
		tvServicesMessage.setBackgroundColor(-16777217);
		tvServicesMessage.setId(Id.tvServicesMessage);
		tvServicesMessage.setText(SessionPrefs.getStringResource(getContext(), 
				StringIds.login_help_message));
		tvServicesMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
		tvServicesMessage.setTextColor(1996488704);
		tvServicesMessage.setPadding(0, 0, 0, padding);
		tvServicesMessage.setGravity(Gravity.CENTER_HORIZONTAL);

		RelativeLayout.LayoutParams tvServicesMessageParams;
		tvServicesMessageParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT);
		tvServicesMessageParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		tvServicesMessageParams.addRule(RelativeLayout.BELOW, Id.tvServicesTitle);
		tvServicesMessageParams.bottomMargin = margin;
		tvServicesMessage.setLayoutParams(tvServicesMessageParams);		

		rlServicesChoices.addView(tvServicesMessage);

		//custom content and its label
		final String custContent = SessionManager.getInstance().getCustomContent();
		final String custLabel = SessionManager.getInstance().getAlertTitle();

		//if custom content and its label are present, add an option for it
		if (custContent!=null && !"".equals(custContent.trim())
				&& custLabel!=null && !"".equals(custLabel.trim())) {					

			//custom content
			TextView tvCustomContent = new TextView(getContext());
			tvCustomContent.setId(Id.tvCustomContent);
			tvCustomContent.setBackgroundColor(-16777217);
			tvCustomContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
			tvCustomContent.setTextColor(themeColor);
			tvCustomContent.setGravity(Gravity.CENTER_HORIZONTAL);
			tvCustomContent.setPadding(0, padding, 0, padding);
			// Only the content is displayed; the label takes part in the presence test and nothing
			// else.
			tvCustomContent.setText(SessionManager.getInstance().getCustomContent());
			tvCustomContent.setOnClickListener(new View.OnClickListener(){
				/**
				 * override the listener's method to handle clicks
				 */
				@Override
				public void onClick(View view) {
					//if a listener is presented intercept clicks and report
					if (listener!=null) {
						// Unlike the other options, this click does not dismiss the dialog.
						listener.showText(9999, "|loginServicesCustom");
						listener.moveItem(50, 50);
					}
				}				
			});

			RelativeLayout.LayoutParams tvCustomContentParams;
			tvCustomContentParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
					LayoutParams.WRAP_CONTENT);
			tvCustomContentParams.addRule(RelativeLayout.BELOW, Id.tvServicesMessage);
			tvCustomContent.setLayoutParams(tvCustomContentParams);

			rlServicesChoices.addView(tvCustomContent);			
		}
		
		//----------------------------------------------------
		//ADDITIONAL CONDITIONAL CONTENTS----------------------
		//----------------------------------------------------
		
		//handle possibly null booleans
		if (booleans!=null && booleans.length>=4) {
			
			//registration option
			if (booleans[3]) {
				TextView tvServicesRegistration = new TextView(getContext());
				tvServicesRegistration.setId(Id.tvServicesRegistration);
				tvServicesRegistration.setText(SessionPrefs.getStringResource(getContext(), 
						StringIds.not_registered_wo));
				tvServicesRegistration.setTextColor(themeColor);
				tvServicesRegistration.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
				tvServicesRegistration.setBackgroundColor(-16777217);
				tvServicesRegistration.setPadding(0, padding, 0, padding);
				tvServicesRegistration.setGravity(Gravity.CENTER_HORIZONTAL);
				tvServicesRegistration.setOnClickListener(new View.OnClickListener(){
					/**
					 * override the listener's method to handle clicks
					 */
					@Override
					public void onClick(View view) {
						//if a listener is presented intercept clicks and report
						if (listener!=null) {
							listener.showText(9999, "|loginServicesRegistration");
							// The listener is notified before dismiss() runs, so it acts while the
							// dialog is still showing.
							listener.removeItem(4);
						}
						//close the dialog
						dismiss();
					}						
				});

				RelativeLayout.LayoutParams tvServicesRegistrationParams;
				tvServicesRegistrationParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
						LayoutParams.WRAP_CONTENT);
				tvServicesRegistrationParams.topMargin = margin;
				tvServicesRegistrationParams.bottomMargin = margin;
				tvServicesRegistrationParams.leftMargin = margin;
				tvServicesRegistrationParams.rightMargin = margin;
				//if there is custom content, position the 
				//registration option w/r/t that one; otherwise, w/r/t services message
				if (custContent==null || "".equals(custContent.trim())
						|| custLabel==null || "".equals(custLabel.trim())) {
					tvServicesRegistrationParams.addRule(RelativeLayout.BELOW, 
							Id.tvServicesMessage);
				} else {
					tvServicesRegistrationParams.addRule(RelativeLayout.BELOW, 
							Id.tvCustomContent);
				}					
				tvServicesRegistration.setLayoutParams(tvServicesRegistrationParams);

				rlServicesChoices.addView(tvServicesRegistration);						
			}
			
			//reset password option
			if (booleans[2]) {
				TextView tvPasswordHelp = new TextView(getContext());
				tvPasswordHelp.setId(Id.tvPasswordHelp);
				tvPasswordHelp.setText(SessionPrefs.getStringResource(getContext(), 
						StringIds.slide_menu_user_password));
				tvPasswordHelp.setTextColor(themeColor);
				tvPasswordHelp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
				tvPasswordHelp.setPadding(0, padding, 0, padding);
				tvPasswordHelp.setBackgroundColor(-16777217);
				tvPasswordHelp.setGravity(Gravity.CENTER_HORIZONTAL);
				tvPasswordHelp.setOnClickListener(new View.OnClickListener(){
					/**
					 * override the listener's method to handle clicks
					 */
					@Override
					public void onClick(View view) {
						//if a listener is presented intercept clicks and report
						if (listener!=null) {
							listener.showText(9999, "|loginServicesSupport");
							listener.removeItem(5);
						}
						//close the dialog
						dismiss();
					}						
				});

				RelativeLayout.LayoutParams tvPasswordHelpParams;
				tvPasswordHelpParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
						LayoutParams.WRAP_CONTENT);
				tvPasswordHelpParams.topMargin = margin;
				tvPasswordHelpParams.bottomMargin = margin;
				tvPasswordHelpParams.leftMargin = margin;
				tvPasswordHelpParams.rightMargin = margin;
				//if the option before is included, position w/r/t before;
				//otherwise below the custom content (if any) or the message
				if (booleans[3]) {
					tvPasswordHelpParams.addRule(RelativeLayout.BELOW, 
							Id.tvServicesRegistration);						
				} else if (custContent==null || "".equals(custContent.trim())
						|| custLabel==null || "".equals(custLabel.trim())) {
					tvPasswordHelpParams.addRule(RelativeLayout.BELOW, 
							Id.tvServicesMessage);
				} else {
					tvPasswordHelpParams.addRule(RelativeLayout.BELOW, 
							Id.tvCustomContent);
				}
				tvPasswordHelp.setLayoutParams(tvPasswordHelpParams);

				rlServicesChoices.addView(tvPasswordHelp);						
			}
			
			//privacy statement option
			if (booleans[1]) {
				TextView tvPrivacyStatement = new TextView(getContext());
				tvPrivacyStatement.setId(Id.tvPrivacyStatement);
				tvPrivacyStatement.setText(SessionPrefs.getStringResource(getContext(), 
						StringIds.splash_cd_privacy_statement));
				tvPrivacyStatement.setTextColor(themeColor);
				tvPrivacyStatement.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
				tvPrivacyStatement.setPadding(0, padding, 0, padding);
				tvPrivacyStatement.setBackgroundColor(-16777217);
				tvPrivacyStatement.setGravity(Gravity.CENTER_HORIZONTAL);
				tvPrivacyStatement.setOnClickListener(new View.OnClickListener(){
					/**
					 * override the listener's method to handle clicks
					 */
					@Override
					public void onClick(View view) {
						//if a listener is presented intercept clicks and report
						if (listener!=null) {
							listener.showText(9999, "|loginServicesPrivacy");
							listener.refresh();
						}
						//close the dialog
						dismiss();
					}						
				});

				RelativeLayout.LayoutParams tvPrivacyStatementParams;
				tvPrivacyStatementParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
						LayoutParams.WRAP_CONTENT);
				tvPrivacyStatementParams.topMargin = margin;
				tvPrivacyStatementParams.bottomMargin = margin;
				tvPrivacyStatementParams.leftMargin = margin;
				tvPrivacyStatementParams.rightMargin = margin;
				//if one of the two options before is included, position w/r/t those;
				//otherwise below the custom content (if any) or the message
				if (booleans[2]) {
					tvPrivacyStatementParams.addRule(RelativeLayout.BELOW, 
							Id.tvPasswordHelp);						
				} else if (booleans[3]) {
					tvPrivacyStatementParams.addRule(RelativeLayout.BELOW, 
							Id.tvServicesRegistration);						
				} else if (custContent==null || "".equals(custContent.trim())
						|| custLabel==null || "".equals(custLabel.trim())) {
					tvPrivacyStatementParams.addRule(RelativeLayout.BELOW, 
							Id.tvServicesMessage);
				} else {
					tvPrivacyStatementParams.addRule(RelativeLayout.BELOW, 
							Id.tvCustomContent);
				}
				tvPrivacyStatement.setLayoutParams(tvPrivacyStatementParams);

				rlServicesChoices.addView(tvPrivacyStatement);						
			}
			
			//user manual option
			if (booleans[0]) {
				TextView tvUserManual = new TextView(getContext());
				tvUserManual.setId(Id.tvUserManual);
				tvUserManual.setText(SessionPrefs.getStringResource(getContext(), 
						StringIds.instructions_title));
				tvUserManual.setTextColor(themeColor);
				tvUserManual.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F); 
				tvUserManual.setPadding(0, padding, 0, padding);
				tvUserManual.setBackgroundColor(-16777217);
				tvUserManual.setGravity(Gravity.CENTER_HORIZONTAL);
				tvUserManual.setOnClickListener(new View.OnClickListener(){
					/**
					 * override the listener's method to handle clicks
					 */
					@Override
					public void onClick(View view) {
						//if a listener is presented intercept clicks and report
						if (listener!=null) {
							// This option calls openItem before showText, while the others report
							// through showText first.
							listener.openItem(54);
							listener.showText(9999, "|loginServicesManual");
						}
						//close the dialog
						dismiss();
					}									
				});	

				RelativeLayout.LayoutParams tvUserManualParams;
				tvUserManualParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
						LayoutParams.WRAP_CONTENT);
				tvUserManualParams.topMargin = margin;
				tvUserManualParams.bottomMargin = margin;
				tvUserManualParams.leftMargin = margin;
				tvUserManualParams.rightMargin = margin;
				//if one of the multiple options before is included, position w/r/t those;
				//otherwise below the custom content (if any) or the message
				if (booleans[1]) {
					tvUserManualParams.addRule(RelativeLayout.BELOW, 
							Id.tvPrivacyStatement);						
				} else if (booleans[2]) {
					tvUserManualParams.addRule(RelativeLayout.BELOW, 
							Id.tvPasswordHelp);						
				} else if (booleans[3]) {
					tvUserManualParams.addRule(RelativeLayout.BELOW, 
							Id.tvServicesRegistration);						
				} else if (custContent==null || "".equals(custContent.trim())
						|| custLabel==null || "".equals(custLabel.trim())) {
					tvUserManualParams.addRule(RelativeLayout.BELOW, 
							Id.tvServicesMessage);
				} else {
					tvUserManualParams.addRule(RelativeLayout.BELOW, 
							Id.tvCustomContent);
				}
				tvUserManual.setLayoutParams(tvUserManualParams);				

				rlServicesChoices.addView(tvUserManual);										
			}			
		}
		
		//additional option to cancel being included
		TextView tvCancel = new TextView(getContext());
		tvCancel.setBackgroundColor(-16777217);
		tvCancel.setId(Id.tvCancelServices);
		tvCancel.setText(SessionPrefs.getStringResource(getContext(), 
				StringIds.cancel));
		tvCancel.setTextColor(themeColor);
		tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
		tvCancel.setPadding(0, padding, 0, padding);
		tvCancel.setGravity(Gravity.CENTER_HORIZONTAL);
		tvCancel.setOnClickListener(new View.OnClickListener(){
			/**
			 * override the listener's method to handle clicks
			 */
			@Override
			public void onClick(View view) {
				//if a listener is presented intercept clicks and report
				if (listener!=null) listener.showText(9999, "|loginServicesCancel");
				//close the dialog
				dismiss();
			}									
		});	

		RelativeLayout.LayoutParams tvCancelParams;
		tvCancelParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT);
		tvCancelParams.topMargin = margin;
		tvCancelParams.bottomMargin = margin;
		tvCancelParams.leftMargin = margin;
		tvCancelParams.rightMargin = margin;
		//if one of the options before is included, position cancel w/r/t those;
		//otherwise below the custom content (if any) or the message
		if (booleans==null || booleans.length<4) {
			if (custContent==null || "".equals(custContent.trim())
					|| custLabel==null || "".equals(custLabel.trim())) {
				tvCancelParams.addRule(RelativeLayout.BELOW, 
						Id.tvServicesMessage);
			} else {
				tvCancelParams.addRule(RelativeLayout.BELOW, 
						Id.tvCustomContent);
			}				
		} else {
			// The user manual is the lowest option when present, so cancel is checked against it
			// first and then against each earlier option in turn.
			if (booleans[0]) {
				tvCancelParams.addRule(RelativeLayout.BELOW, 
						Id.tvUserManual);						
			} else if (booleans[1]) {
				tvCancelParams.addRule(RelativeLayout.BELOW, 
						Id.tvPrivacyStatement);
			} else if (booleans[2]) {
				tvCancelParams.addRule(RelativeLayout.BELOW, 
						Id.tvPasswordHelp);
			} else if (booleans[3]) {
				tvCancelParams.addRule(RelativeLayout.BELOW, 
						Id.tvServicesRegistration);						
			} else if (custContent==null || "".equals(custContent.trim())
					|| custLabel==null || "".equals(custLabel.trim())) {
				tvCancelParams.addRule(RelativeLayout.BELOW, 
						Id.tvServicesMessage);
			} else {
				tvCancelParams.addRule(RelativeLayout.BELOW, 
						Id.tvCustomContent);
			}				
		}
		tvCancel.setLayoutParams(tvCancelParams);						


		rlServicesChoices.addView(tvCancel);
		
		
		
		//----------------------------------------------------
		//CREATE THE TRANSLUCENT PARENT WITH THE NEW ENTITY----
		//----------------------------------------------------
		
		//this layout fills the screen
		RelativeLayout rlServicesChoicesFull = new RelativeLayout(getContext());
		// This full-screen RelativeLayout is what gives the inner panel's CENTER_HORIZONTAL and
		// ALIGN_PARENT_BOTTOM rules effect. The panel's RelativeLayout.LayoutParams only apply
		// inside a RelativeLayout parent.
		rlServicesChoicesFull.setLayoutParams(new RelativeLayout
				.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rlServicesChoicesFull.addView(rlServicesChoices);

		//set an animation for the parent view
		rlServicesChoicesFull.startAnimation(ViewStyles
				.slideInFromBottom(getContext(), dm, new int[]{500, 0, 0}));

		//set the primary content view this instance
		setContentView(rlServicesChoicesFull);
		
		
		
	}
	
	
	
	
	/**
	 * instantiate the dialog
	 * @param ctx the context, which also serves as the action listener
	 * @param booleans array showing which options should be included
	 */
	public LoginHelpDialog(Context ctx, final boolean booleans[]) {
		// The public constructor always uses android.R.style.Theme_Light; the private one is the
		// only place the theme can vary.
		this(ctx, android.R.style.Theme_Light, booleans);
	}

	
}
