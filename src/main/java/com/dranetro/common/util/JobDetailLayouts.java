package com.dranetro.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.model.VosJobDetailHeader;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;

/**
 * Builds the views and RelativeLayout rules used on the job detail screen. Sizes are scaled by the
 * display density from the SessionManager singleton, and logging depends on its debug mode.
 */
public class JobDetailLayouts{

    private final static String TAG = "RLA";

	public JobDetailLayouts(){
	}
	
	/**
	 * Create a centered LinearLayout aligned on all four sides with the given view.
	 * @param centerUnderId id of the view to align with
	 * @return LinearLayout
	 */
	public LinearLayout createCenteredFrame(Context context,int centerUnderId){
		LinearLayout layout = new LinearLayout(context);
		RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Aligning all four edges gives the frame the same bounds as the target view, and CENTER
		// gravity then centers the frame's children over it. The target must be a sibling in the
		// same RelativeLayout.
		lparams.addRule(RelativeLayout.ALIGN_TOP,centerUnderId);
		lparams.addRule(RelativeLayout.ALIGN_BOTTOM,centerUnderId);
		lparams.addRule(RelativeLayout.ALIGN_LEFT,centerUnderId);
		lparams.addRule(RelativeLayout.ALIGN_RIGHT,centerUnderId);
		layout.setGravity(Gravity.CENTER);
		layout.setLayoutParams(lparams);
		return layout;
	}
	
	/**
	 * Create a section layout, centered horizontally and placed below the given view.
	 */
	public RelativeLayout createSectionLayout(Context context,int thisId,int centeredUnderId,int pad){
		RelativeLayout section = new RelativeLayout(context);
		// An id of 0 is treated as none, and no id is set.
		if(thisId != 0)section.setId(thisId);
		section.setPadding(0,pad,0,pad);
		RelativeLayout.LayoutParams lparams = 
			new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
		// With a 0 anchor no BELOW rule is added, so the section sits at the top of its parent.
		if(centeredUnderId != 0)lparams.addRule(RelativeLayout.BELOW,centeredUnderId);
		lparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		section.setLayoutParams(lparams);

		return section;
	}
	
	/**
	 * Create an icon with an optional click listener.
	 */
	public ImageView createClickableIcon(Context context,
			int iconId,String cd,String tag,OnClickListener ocl,boolean fitXY){
		ImageView icon = new ImageView(context);
		icon.setContentDescription(cd);
		icon.setId(iconId);
		if(fitXY){
			icon.setScaleType(ImageView.ScaleType.FIT_XY);
		}else{
			icon.setScaleType(ImageView.ScaleType.CENTER);	
		}
		icon.setTag(tag);
		// A null listener attaches nothing, so the icon stays unclickable.
		if(ocl != null)icon.setOnClickListener(ocl);
		return icon;
	}

	/**
	 * Create layout parameters positioning a job icon after the preceding shown icons.
	 * @param params which icons are shown
	 * @param count index of the icon to position
	 * @return RelativeLayout.LayoutParams
	 */
	public RelativeLayout.LayoutParams getJobIconParams(boolean[] params,int count){
		RelativeLayout.LayoutParams lparams = 
				createMarginParams();
		
		//guard to avoid index out of bounds error
		if(params == null || params.length <= 0 || count>=params.length)return lparams;

		// Icons have a fixed order, and params[i] tells whether icon i is shown. Each icon anchors
		// RIGHT_OF the nearest shown icon before it, so hidden icons leave no gap in the row.
		switch(count){
			case 1:
				if(params[0])lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgFullOrPartTime);
				break;
			case 2:
				if(params[1])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgJobType);
				else if(params[0])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgFullOrPartTime);
				break;
			case 3:
				if(params[2])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgJobDuration);
				else if(params[1])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgJobType);
				else if(params[0])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgFullOrPartTime);
				break;
			case 4:
				//if all four preceding icons are shown, move this one below the row.
				int found = 0;
				for(int i = 0;i < 4;i++){
					if(params[i])found++;
				}
				if(found == 4)lparams.addRule(RelativeLayout.BELOW,ResourceIds.Id.imgFullOrPartTime);
				// This test is just found == 4. Exactly four shown icons fill the row, so this
				// icon wraps below the first one and gets no RIGHT_OF rule.
				if((found >= 4) && (found <= 4))break;
				//otherwise position it to the right of the nearest preceding shown icon.
				if(params[3])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgHours);
				else if(params[2])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgJobDuration);
				else if(params[1])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgJobType);	
				else if(params[0])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgFullOrPartTime);
				break;
			case 5:
				found = 0;
				for(int i = 0;i < 5;i++){
					if(params[i])found++;
				}
				// With four of the five preceding icons shown, at most one is missing, so one of
				// the first two is always shown and gives the BELOW anchor.
				if(found >= 4){
					if(params[0]){
						lparams.addRule(RelativeLayout.BELOW,ResourceIds.Id.imgFullOrPartTime);
					}else if(params[1]){
						lparams.addRule(RelativeLayout.BELOW,ResourceIds.Id.imgJobType);
					}
				}
				// Only exactly four shown breaks here. With all five shown the icon keeps BELOW
				// and also takes RIGHT_OF the nearest shown icon, so it sits beside the fifth on
				// the second row.
				if((found >= 4) && (found <= 4))break;
				if(params[4])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgShift);
				else if(params[3])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgHours);
				else if(params[2])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgJobDuration);
				else if(params[1])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgJobType);
				else if(params[0])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgFullOrPartTime);
				break;
			case 6:
				found = 0;
				for(int i = 0;i < 6;i++){
					if(params[i])found++;
				}
				if(found >= 4){
					if(params[0]){
						lparams.addRule(RelativeLayout.BELOW,ResourceIds.Id.imgFullOrPartTime);
					}else if(params[1]){
						lparams.addRule(RelativeLayout.BELOW,ResourceIds.Id.imgJobType);
					}else if(params[2]){
						lparams.addRule(RelativeLayout.BELOW,ResourceIds.Id.imgJobDuration);
					}
				}
				if((found >= 4) && (found <= 4))break;
				if(params[5])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgTransport);
				else if(params[4])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgShift);
				else if(params[3])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgHours);
				else if(params[2])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgJobDuration);
				else if(params[1])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgJobType);
				else if(params[0])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgFullOrPartTime);
				break;
			case 7:
				found = 0;
				for(int i = 0;i < 7;i++){
					if(params[i])found++;
				}
				if(found >= 4){
					if(params[0]){
						lparams.addRule(RelativeLayout.BELOW,ResourceIds.Id.imgFullOrPartTime);
					}else if(params[1]){
						lparams.addRule(RelativeLayout.BELOW,ResourceIds.Id.imgJobType);
					}else if(params[2]){
						lparams.addRule(RelativeLayout.BELOW,ResourceIds.Id.imgJobDuration);
					}else if(params[3]){
						lparams.addRule(RelativeLayout.BELOW,ResourceIds.Id.imgHours);
					}
				}
				if((found >= 4) && (found <= 4))break;
				if(params[6])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgTelework);
				else if(params[5])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgTransport);
				else if(params[4])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgShift);
				else if(params[3])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgHours);
				else if(params[2])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgJobDuration);
				else if(params[1])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgJobType);
				else if(params[0])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgFullOrPartTime);
				break;
			default:
				break;
		}
		
		return lparams;
	}
	
	/**
	 * Places the property icons the same way as getJobIconParams, in the order imgEdu, imgExp,
	 * imgMinAge, imgLicense, imgSecurity, imgTypingSpeed.
	 */
	public RelativeLayout.LayoutParams getPropertyIconParams(boolean[] params,int count){
		RelativeLayout.LayoutParams lparams = 
				createMarginParams();
		
		//guard to avoid index out of bounds error
		if(params == null || params.length <= 0 || count>=params.length)return lparams;


		switch(count){
			case 1:
				if(params[0])lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgEdu);
				break;
			case 2:
				if(params[1])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgExp);
				else if(params[0])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgEdu);
				break;
			case 3:
				if(params[2])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgMinAge);
				else if(params[1])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgExp);
				else if(params[0])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgEdu);
				break;
			case 4:
				//if all four preceding icons are shown, move this one below the row.
				if((params[0])&&(params[1])&&(params[2])&&(params[3]))
					lparams.addRule(RelativeLayout.BELOW,ResourceIds.Id.imgEdu);
				else if(params[3])	
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgLicense);
				else if(params[2])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgMinAge);
				else if(params[1])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgExp);
				else if(params[0])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgEdu);
				break;
			case 5:
				//with four or more preceding icons shown, move this one below the row.
				int found = 0;
				for(int i = 0;i < 5;i++){
					if(params[i])found++;
				}
				// With four of the five preceding icons shown, one of the first two is always
				// shown, so a BELOW anchor is always found.
				if(found >= 4){
					if(params[0]){
						lparams.addRule(RelativeLayout.BELOW,ResourceIds.Id.imgEdu);
					}else if(params[1]){
						lparams.addRule(RelativeLayout.BELOW,ResourceIds.Id.imgExp);
					}
				}
				// Same exactly-four test: the icon wraps below and takes no RIGHT_OF rule.
				if((found >= 4) && (found <= 4))break;
				if(params[4])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgSecurity);
				else if(params[3])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgLicense);
				else if(params[2])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgMinAge);
				else if(params[1])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgExp);
				else if(params[0])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgEdu);
				break;
			case 6:
				found = 0;
				for(int i = 0;i < 6;i++){
					if(params[i])found++;
				}
				if(found >= 4){
					if(params[0]){
						lparams.addRule(RelativeLayout.BELOW,ResourceIds.Id.imgEdu);
					}else if(params[1]){
						lparams.addRule(RelativeLayout.BELOW,ResourceIds.Id.imgExp);
					}else if(params[2]){
						lparams.addRule(RelativeLayout.BELOW,ResourceIds.Id.imgMinAge);
					}
				}
				if((found >= 4) && (found <= 4))break;
				if(params[5])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgTypingSpeed);
				else if(params[4])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgSecurity);
				else if(params[3])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgLicense);
				else if(params[2])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgMinAge);
				else if(params[1])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgExp);
				else if(params[0])
					lparams.addRule(RelativeLayout.RIGHT_OF,ResourceIds.Id.imgEdu);
				break;
			default:
				break;
		}
		
		return lparams;
	}
	
	private RelativeLayout.LayoutParams createMarginParams(){
		RelativeLayout.LayoutParams lparams = 
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
		// Every side gets the same 5-unit margin, scaled by the display density held in the
		// session.
		lparams.leftMargin = ViewStyles.scale(5,SessionManager.getInstance().getDensity());
		lparams.rightMargin = ViewStyles.scale(5,SessionManager.getInstance().getDensity());
		lparams.topMargin = ViewStyles.scale(5,SessionManager.getInstance().getDensity());
		lparams.bottomMargin = ViewStyles.scale(5,SessionManager.getInstance().getDensity());
		return lparams;
	}
	
	/**
	 * Create an icon with a content description, placed LEFT of a given view.
	 * @param context
	 * @param thisId id of the new icon
	 * @param leftOfId id of the view to place it left of
	 * @param cd content description
	 * @param tag
	 * @return ImageView
	 */
	public ImageView createDescribedIconLeftOf(Context context,int thisId,int leftOfId,String cd,Object tag){
		RelativeLayout.LayoutParams lparams = 
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
		lparams.addRule(RelativeLayout.LEFT_OF,leftOfId);
		lparams.addRule(RelativeLayout.ALIGN_TOP,leftOfId);
		// The right margin keeps a gap between this icon and the view it sits to the left of.
		lparams.rightMargin = ViewStyles.scale(15,SessionManager.getInstance().getDensity());
		ImageView icon = new ImageView(context);
		icon.setContentDescription(cd);
		icon.setId(thisId);
		icon.setLayoutParams(lparams);
		icon.setTag(tag);
		return icon;
	}
	
	/**
	 * Create an icon placed RIGHT of a given view.
	 * @param context
	 * @param thisId id of the new icon
	 * @param rightOfId id of the view to place it right of
	 * @param tag
	 * @return ImageView
	 */
	public ImageView createIconRightOf(Context context,int thisId,int rightOfId,Object tag){
		RelativeLayout.LayoutParams lparams = 
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
		lparams.addRule(RelativeLayout.RIGHT_OF,rightOfId);
		lparams.addRule(RelativeLayout.ALIGN_TOP,rightOfId);
		ImageView icon = new ImageView(context);
		icon.setScaleType(ImageView.ScaleType.CENTER);
		icon.setId(thisId);
		icon.setTag(tag);
		icon.setLayoutParams(lparams);
		return icon;
	}
	
	/**
	 * Create an icon placed LEFT of a given view.
	 * @param context
	 * @param thisId id of the new icon
	 * @param leftOfId id of the view to place it left of
	 * @param tag
	 * @return ImageView
	 */
	public ImageView createIconLeftOf(Context context,int thisId,int leftOfId,Object tag){
		ImageView icon = new ImageView(context);
		icon.setId(thisId);
		icon.setScaleType(ImageView.ScaleType.CENTER);
		icon.setTag(tag);
		RelativeLayout.LayoutParams lparams = 
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
		lparams.addRule(RelativeLayout.LEFT_OF,leftOfId);
		lparams.addRule(RelativeLayout.ALIGN_TOP,leftOfId);
		lparams.rightMargin = ViewStyles.scale(20,SessionManager.getInstance().getDensity());
		icon.setLayoutParams(lparams);
		return icon;
	}
	
	/**
	 * Create field label view with a background color.
	 * @param context
	 * @param alignbottomof id of the new view
	 * @param color background color
	 * @param text
	 * @param tag
	 * @return TextView
	 */
	public TextView createLabelView(Context context,int alignbottomof,int color,String text,Object tag){
		//create layout params for centering the text
		RelativeLayout.LayoutParams lparams = 
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
		// -1 is the value of RelativeLayout.TRUE, which turns these rules on. Together they center
		// the label in its parent.
		lparams.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
		lparams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
		lparams.topMargin = ViewStyles.scale(5,SessionManager.getInstance().getDensity());
		lparams.rightMargin = ViewStyles.scale(20,SessionManager.getInstance().getDensity());
		lparams.bottomMargin = ViewStyles.scale(15,SessionManager.getInstance().getDensity());
		
		int pad = ViewStyles.scale(10,SessionManager.getInstance().getDensity());
		int padLR = ViewStyles.scale(20,SessionManager.getInstance().getDensity());
		TextView labelView = new TextView(context);
		labelView.setId(alignbottomof);
		labelView.setText(text==null?"":text);
		labelView.setBackgroundColor(color);
		labelView.setPadding(padLR,pad,padLR,pad);
		labelView.setTag(tag);
		labelView.setTextColor(Color.WHITE);
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
		labelView.setTypeface(Typeface.create(Typeface.DEFAULT,Typeface.BOLD));
		labelView.setGravity(Gravity.CENTER_HORIZONTAL);
		labelView.setLayoutParams(lparams);
		return labelView;
	}
	
	/**
	 * Create a text view with typeface bold and font size.
	 * @param context
	 * @param text
	 * @param margins int[4] as: left, top, right, bottom.  Null leaves them unset.
	 * @return TextView
	 */
	public TextView createStyledText(Context context,String text,int[] margins){
		TextView view = new TextView(context);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
		view.setTextColor(Color.WHITE);
		view.setText(text==null?"":text);
		view.setTypeface(Typeface.create(Typeface.DEFAULT,Typeface.BOLD));
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// Arrays shorter than four are ignored entirely. Zero or negative entries leave that
		// margin at its default of 0. These are LinearLayout params, so the view must be added to
		// a LinearLayout.
		if(margins != null && margins.length >= 4){
			if(margins[0]>0)layout.leftMargin = margins[0];
			if(margins[1]>0)layout.topMargin = margins[1];
			if(margins[2]>0)layout.rightMargin = margins[2];
			if(margins[3]>0)layout.bottomMargin = margins[3];
		}
		view.setLayoutParams(layout);
		return view;
	}
	
	/**
	 * Optionally mark all items as set, then output each item's status
	 * to the log stream when app is in the debug mode.
	 */
	public void logItemStatus(boolean reset,boolean[] properties,boolean[] requirements){
		// The reset writes into the caller's arrays and runs before the debug check, so it takes
		// effect even outside debug mode. Both arrays must be non-null when reset is true or debug
		// mode is on.
		if(reset){
			for(int i = 0;i < requirements.length;i++){
				requirements[i] = true;
			}
			for(int i = 0;i < properties.length;i++){
				properties[i] = true;
			}
		}
		
		//Check for debug mode.
		if(!SessionManager.getInstance().isLoggingEnabled()){
			return;
		}
		
		for(int i = 0;i < properties.length;i++){
			SessionManager.getInstance().logDebug(TAG,
					"getResultsView --- properties item number:"+i+",status="+properties[i]);
		}
		for(int i = 0;i < requirements.length;i++){
			SessionManager.getInstance().logDebug(TAG,
					"getResultsView --- requirements item number:"+i+",status="+requirements[i]);
		}
	}

	
	/**
	 * Turns the job's typing speed code into a display label.
	 */
	public String getTypingSpeedText(VosJobDetailHeader job){
		String typingspeed = "";
		int ts = job!=null?job.getTypingSpeed():0;

		// Only codes 2 through 5 map to a label. A null job, 0, 1 or any other code gives an empty
		// string.
		switch(ts){
			case 2:
				typingspeed = "20 + wpm";
				break;
			case 3:
				typingspeed = "40 + wpm";
				break;
			case 4:
				typingspeed = "60 + wpm";
				break;
			case 5:
				typingspeed = "80 + wpm";
				break;
			default:
				break;
		}
		return typingspeed;
	}
	
	/**
	 * Convenience method to build a multi-line description of the job,
	 * followed by additional info, benefits and skills sections when present.
	 * 
	 * @param job job object
	 * @return String
	 */
	public static String buildDescription(Context context, VosJobDetailHeader job){
		if(job == null)return "";
		
		boolean hasAdditionalInfo = job.getAdditionalInfo()!=null && !"".equals(job.getAdditionalInfo().trim()); 
		
		//select the text based on which is available..RTF or JobDescription
		StringBuilder text = new StringBuilder("");
		// Whitespace-only text counts as missing. The job description wins over RTF when both
		// exist.
		if(job.getJobDescription() != null && !"".equals(job.getJobDescription().trim())){
			text.append(job.getJobDescription());
		}else if(job.getRTF() != null && !"".equals(job.getRTF().trim())){
			text.append(job.getRTF());
		}
		// If there is no body text, the method returns empty even when additional info, benefits
		// or skills exist.
		if("".equals(text.toString()))return text.toString();

		if(hasAdditionalInfo){
			text.append("\n\n");
			text.append(SessionPrefs.getStringResource(context,ResourceIds.StringIds.detail_additional_information)).append(":");
			text.append("\n\n").append(job.getAdditionalInfo());
		}
		if(job.hasBenefits()){
			text.append("\n\n").append(SessionPrefs.getStringResource(context,ResourceIds.StringIds.detail_benis)).append(":");
			text.append("\n\n").append(job.getBenefits());
		}
		if(job.hasBenefitsDescription()){
			text.append("\n\n").append(SessionPrefs.getStringResource(context,ResourceIds.StringIds.detail_desc_of_benis)).append(":");
			text.append("\n\n");
			text.append(job.getBenefitsDescription());
		}
		if(job.hasSkills()){
			// This extra break puts four newlines before the skills heading, where the other
			// sections get two.
			text.append("\n\n");
			text.append("\n\n").append(SessionPrefs.getStringResource(context,ResourceIds.StringIds.detail_skills_needed)).append(":");
			text.append("\n\n").append(job.getSkillsDescription());
		}
		String full = text.toString();

		// The whole assembled text goes through cleanHtml, headings included, not just the job
		// fields.
		full = TextUtils2.cleanHtml(full,false,false);

		return full;
	}
	
	/**
	 * Convenience method for building the job detail summary info:
	 * post date, source, positions and salary info.
	 * @param job
	 * @return String
	 */
	public static String buildSummary(Context context,VosJobDetailHeader job){
		if(job == null)return "";
		
		String summary = "";
		
		//salary/total/other info
		String salary = job.getSalaryInformation(true,false);
		// A salary made only of whitespace counts as none, and no salary line is added.
		boolean hasSalary = salary != null && !"".equals(salary.trim());
		String positions = "";
		// Zero or negative positions leave this empty. Otherwise it reads label, colon and count
		// with no space between them, e.g. 3 positions gives "<label>:3".
		if(job.getPositions()>0)
			positions = SessionPrefs.getStringResource(context,ResourceIds.StringIds.detail_positions_available)+":"+job.getPositions();

		// If there is neither a post date nor a source, the summary is empty, even when positions
		// or salary exist.
		if(job.getPostDate()==null || "".equals(job.getPostDate().trim())){
			if(job.getSource()==null || "".equals(job.getSource().trim())){
				return summary;
			}else{
				//there is no post date but there is a source.
				//if preferred then only post salary & position info.
				if(job.isPreferred()){
					summary = positions+
						(hasSalary?"\n"+salary:"")
						;
				}else{
					summary = job.getSource()+
						"\n"+
						positions+
						(hasSalary?
								"\n"+salary:"")
						;
				}
			}
		}else{
			//there is a post date.
			//if preferred then the source line is left out.
			if(job.isPreferred()){
				summary = SessionPrefs.getStringResource(context,ResourceIds.StringIds.detail_post_date)+
					" "+
					job.truncatePostDate()+ 
					" - "+
					SessionPrefs.getStringResource(context,ResourceIds.StringIds.app_name_for_ws)+
					"\n"+
					positions+
					(hasSalary?"\n"+salary:"");
			}else{
				summary = SessionPrefs.getStringResource(context,ResourceIds.StringIds.detail_post_date)+
					" "+
					job.truncatePostDate()+ 
					" - "+
					SessionPrefs.getStringResource(context,ResourceIds.StringIds.app_name_for_ws)+
					"\n"+
					(job.getSource()!=null?job.getSource():"")+
					"\n"+
					positions+
					(hasSalary?"\n"+salary:"");
			}
		}
		return summary;
	}
}
