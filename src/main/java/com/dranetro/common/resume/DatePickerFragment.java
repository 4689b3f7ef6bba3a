/*
 * Shows a day, month and year picker, built in code, with a "+" and a "-" button above and below
 * each number, and returns the chosen date to the host activity. onCreateView builds the views.
 * onActivityCreated fills the three numbers from the "date_data" argument and keeps
 * "data_selection_code". onClick sends each button to changeField, which steps one field through
 * adjustValue and keeps the day within the length of the chosen month. When Done or back is
 * pressed, onBackRequested reads the three numbers into a Calendar, formats it and passes it to
 * the listener. The listener, the userChanged flag, the selection code and one DateUtils instance
 * are shared by all of these methods.
 */
package com.dranetro.common.resume;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.ResourceIds.ColorIds;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners.JobDetailCallbacks;
import com.dranetro.common.model.storage.DetailTimeData;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.DateUtils;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.util.Calendar;

/**
 * Fragment for selecting a date (day, month and year) with "+" and "-" buttons
 * for each part of the date.
 */
public class DatePickerFragment extends LayoutFragment implements View.OnClickListener {
	
	
	/**
	 * Set in onAttach by casting the Context, so the host activity must implement
	 * JobDetailCallbacks or onAttach throws ClassCastException. While it is null, onBackRequested
	 * delivers nothing and does not dismiss the keyboard.
	 */
	private JobDetailCallbacks listener = null;
	/**
	 * Becomes true on the first "+" or "-" press that reaches changeField and is never reset.
	 * onBackRequested uses it to tell an untouched date from one the user picked.
	 */
	private boolean userChanged = false;
	/**
	 * Read from the "data_selection_code" argument, with 0 when there are no arguments. It is
	 * returned with the result both as the delivery code and inside DetailTimeData.
	 */
	private int selectionCode = 0;
	
	
	/**
	 * Created in onCreateView. The other methods create it lazily, because they may run when it is
	 * still null.
	 */
	private DateUtils dateHelper = null;
	
	
	/**
	 * Read the integer value shown in a TextView
	 * 
	 * @param viewId identifier of the TextView
	 * @return the number shown, or 0 if there is none
	 */
	private int readNumber(int viewId) {
		SessionManager.getInstance().log("RFDFG", "glv --- BG dt:" + viewId);
		int currVal = 0;
		// Returns 0 when the view is not created yet, when the id is missing or when the view is
		// not a TextView, so onBackRequested then gets 0 for that part.
		if (getView() != null && getView().findViewById(viewId) != null) {
			SessionManager.getInstance().log("RFDFG", "glv --- fd");
			if (getView().findViewById(viewId) instanceof TextView) {
				SessionManager.getInstance().log("RFDFG", "glv --- inst");
				TextView tv = (TextView) getView().findViewById(viewId);				
				// Returns the number only when the trimmed text is present, not empty and numeric.
				// Otherwise control falls through to the default 0.
				if (tv.getText() != null
						&& ! "".equals(tv.getText().toString().trim())
							&& StringUtils.isNumeric(tv.getText().toString().trim())) {
					return Integer.valueOf(tv.getText().toString().trim());
				}				
			}
			SessionManager.getInstance().log("RFDFG", "glv --- END");
		}
		return currVal;
	} // END readNumber
	
	
	/**
	 * Adjust the value in the text box the corresponds the supplied identifier, increasing
	 * or decreasing the number as directed, validating with the min and max values included.
	 * 
	 * Also perform some custom logic for specific text box field
	 * 
	 * @param viewId identifier of the text box
	 * @param increase true to increase, false to decrease
	 * @param minVal lowest allowed value
	 * @param maxVal highest allowed value (not applied to the year)
	 * @return the adjusted value (for the year, the value before increasing)
	 */
	private int adjustValue(int viewId, boolean increase, int minVal, int maxVal) {
		int currVal = 0;
		// A zero id, a missing view or text that is empty or not numeric leaves the field
		// unchanged and returns 0.
		if (viewId != 0 && getView() != null && getView().findViewById(viewId) != null) {
			TextView tv = (TextView) getView().findViewById(viewId);
			if (tv != null && tv.getText() != null
					&& ! "".equals(tv.getText().toString().trim())) {
				String tvVal = tv.getText().toString();
				if (StringUtils.isNumeric(tvVal)) {
					currVal = Integer.valueOf(tvVal.trim());
					// When increasing, a value already at or above maxVal is written back
					// unchanged. For example, a month of 12 with max 12 stays 12.
					if (increase) {
						// Years ignore maxVal on increase, and the returned currVal is the value
						// before the step, for example 2030 shown becomes 2031 but 2030 is
						// returned.
						if (viewId == Id.tvYear) {
							// Ignore limits for year -- just add 1
							tv.setText(String.valueOf(currVal + 1));
						} else {
							if (currVal < maxVal) {
								currVal++;
							}
							tv.setText(String.valueOf(currVal));
						}
					} else {
						// Decrease number
						if (currVal > minVal) {
							// On decrease, a value above minVal drops by one, and any value at or
							// below minVal is reset to minVal. For example, a day of 0 with min 1
							// is shown as 1, but 0 is returned.
							currVal--;
							tv.setText(String.valueOf(currVal));
						} else {
							tv.setText(String.valueOf(minVal));
						}
					}
				}
			}			
		}		
		
		return currVal;
		
	} // END adjustValue
	
	
	/**
	 * Adjust the appropriate field by increasing or decreasing
	 * 
	 * @param viewId identifier of the field
	 * @param increase true to increase, false to decrease
	 */
	private void changeField(int viewId, boolean increase) {
		if (viewId != 0 && getView() != null && getView().findViewById(viewId) != null) {			
			// Set before any adjustment, so a press counts as a user change even when the field
			// text is not numeric and nothing moves.
			userChanged = true;
				
			if (dateHelper == null) {
				dateHelper = new DateUtils();
			}
			
			// The upper limit passed for the year is 10 more than the year of the calendar that
			// DateUtils builds from an empty string, but adjustValue ignores it when increasing.
			// Only the lower limit of 1970 is used, on decrease.
			if (viewId == Id.tvYear) {
				// Not below 1970
				adjustValue(viewId, increase, 1970, dateHelper.parseCalendar("").get(Calendar.YEAR) + 10);
			} else if (viewId == Id.tvMonth) {
				// 1-12
				int currVal = adjustValue(viewId, increase, 1, 12);
				// The month is adjusted first, then the day is checked against the month's new
				// length. The day view is cast without a null check because onCreateView always
				// creates it together with the month view.
				TextView tv = (TextView) getView().findViewById(Id.tvDay);
				if (tv.getText() != null && ! "".equals(tv.getText().toString().trim())
						&& StringUtils.isNumeric(tv.getText().toString().trim())) {
					int existingDay = Integer.valueOf(tv.getText().toString().trim());
					// Days of 1 to 28 fit every month and are left alone. Only days below 1 or
					// above 28 need correcting.
					if (existingDay < 1) {
						tv.setText(String.valueOf(1));
					} else if (existingDay > 28) {
						// 29+, need to ensure that it's not looking at February with
						// no matching day
						if (currVal == 2 && dateHelper.isLeapYear(getDatePart(Id.tvYear, 1))) {
							// In a leap-year February any day above 28 becomes 29. For example, 31
							// March stepped down to February becomes 29.
							tv.setText(String.valueOf(29));
						} else {
							// The table is indexed by month number, 1 to 12, and here is indexed
							// by the value that adjustValue returned. A day that is too large is
							// lowered to the month's length. For example, 31 with the month
							// stepped to 4 becomes the table's entry for 4.
							int daysInMonth = dateHelper.getDaysInMonth()[currVal];
							if (existingDay > daysInMonth) {
								tv.setText(String.valueOf(daysInMonth));
							}
						}
					}
				} else {
					// An empty or non-numeric day is set to 1 whenever the month changes.
					tv.setText(String.valueOf(1));
				}
			} else if (viewId == Id.tvDay) {
				// If the month text is empty or not numeric, getDatePart falls back to a month
				// taken from DateUtils. The bounds check keeps the table index in range, and for
				// an out-of-range month the day button does nothing.
				int currMonth = getDatePart(Id.tvMonth, 0);
				int[] daysInMonth = dateHelper.getDaysInMonth();
				
				if (daysInMonth.length > 0 && currMonth > 0 && currMonth < daysInMonth.length) {
					// Real date
					if (currMonth == 2) {
						// February is limited to 28 or 29 from isLeapYear on the shown year, or on
						// the fallback year. This check is made here and not looked up in the
						// table.
						if (dateHelper.isLeapYear(getDatePart(Id.tvYear, 1))) {
							adjustValue(viewId, increase, 1, 29);
						} else {
							adjustValue(viewId, increase, 1, 28);
						}
					} else {
						adjustValue(viewId, increase, 1, daysInMonth[currMonth]);
					}
				}								
			}					
		}		
	}
	
	
	/**
	 * Retrieve the number shown in the given view, or the current year or month
	 * if it shows none
	 * 
	 * @param viewIdentifier identifier of the view
	 * @param getYear:  (1=year)
	 * @return the number shown, or the current year or month
	 */
	private int getDatePart(int viewIdentifier, int getYear) {
		// Returns the shown number when the text is present and numeric. Emptiness is checked on
		// the untrimmed text, and the numeric test on the trimmed text.
		if (getView() != null && getView().findViewById(viewIdentifier) != null) {
			TextView tv = (TextView) getView().findViewById(viewIdentifier);
			if (tv.getText() != null && ! "".equals(tv.getText().toString())
					&& StringUtils.isNumeric(tv.getText().toString().trim())) {
				return Integer.valueOf(tv.getText().toString().trim());
			}
		}
		
		if (dateHelper == null) {
			dateHelper = new DateUtils();
		}
		
		// A getYear of 1 selects the year, and any other value selects the month. One is added to
		// the month because Calendar months start at 0 and the fields show 1 to 12.
		return (getYear == 1 ? dateHelper.parseCalendar("").get(Calendar.YEAR) : 
			dateHelper.parseCalendar("").get(Calendar.MONTH) + 1);													
	}
	
	
	/**
	 * Create a new TextView for use in this fragment
	 * 
	 * @param textViewId identifier to set, 0 for none
	 * @param color text color, 0 for default
	 * @param emLength width in ems
	 * @return the new TextView
	 */
	private TextView createTextView(int textViewId, int color, int emLength) {
		// Every field and every "+" or "-" button is created here, so all of them share the
		// centred, 36sp bold style.
		TextView newView = new TextView(getActivity());
		
		newView.setGravity(Gravity.CENTER_HORIZONTAL);
		// An id of 0 is not set, and the view then keeps no id. The RelativeLayout rules in
		// onCreateView refer to views by id, so each view they refer to needs a non-zero id.
		if (textViewId != 0) {
			newView.setId(textViewId);
		}
		newView.setEms(emLength);
		// A colour of 0 keeps the default text colour, so fully transparent black cannot be
		// requested through this method.
		if (color != 0) {
			newView.setTextColor(color);
		}
		newView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
		newView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		
		return newView;
	}
	

	@Override
	public void handleBackPressed() {
		// Runs the base back handling first, then onBackRequested, so back also delivers the
		// current date to the listener.
		super.handleBackPressed();
		onBackRequested();
	}
	

	@Override
	protected void onBackRequested() {
		SessionManager.getInstance().log("RFDFG", "onff --- BG");
		if (dateHelper == null) {
			dateHelper = new DateUtils();
		}
		// The month is read first because it needs converting from 1 to 12 to Calendar's 0 to 11
		// before it is set.
		int identifiedMonth = readNumber(Id.tvMonth);
		
		Calendar preppedCalendar = dateHelper.parseCalendar("");
		preppedCalendar.set(Calendar.YEAR, readNumber(Id.tvYear));
		// A shown month of 3 becomes Calendar.MONTH 2. A missing or zero month reads as 0 and maps
		// to 0, which is January.
		if (identifiedMonth > 0) {
			identifiedMonth--;
		} else {
			identifiedMonth = 0;
		}
		preppedCalendar.set(Calendar.MONTH, identifiedMonth);
		// Year, month and day are each set on the calendar that DateUtils builds from an empty
		// string. For example, 2024, 3 and 15 give the date 15 March 2024 before it is formatted.
		preppedCalendar.set(Calendar.DAY_OF_MONTH, readNumber(Id.tvDay));
		
		// Format code 3 is passed through to DateUtils unchanged, and the same string is used for
		// both date slots of DetailTimeData.
		String displayDate = dateHelper.formatDate(3, preppedCalendar.getTime());
		
		if (listener != null) {
			SessionManager.getInstance().log("RFDFG", "onff --- cb sdt:" + (displayDate != null ? displayDate : ""));
			boolean stillEmployed = false;
			// "Still Employed" is sent only when the selection code is 28 and no button was
			// pressed. Otherwise the label is the selection code as text.
			if (! userChanged && selectionCode == 28) {
				stillEmployed = true;
			}
			listener.deliverDetailObject(selectionCode, "", 
					new DetailTimeData(displayDate, displayDate, (stillEmployed ? "Still Employed" : String.valueOf(selectionCode)), selectionCode));
			// The keyboard is dismissed after the data is delivered and before isValueSet reports
			// "ResumeFormDateFG" to the listener.
			dismissKeyboard();			
			listener.isValueSet("ResumeFormDateFG");
		}
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		dateHelper = new DateUtils();
		
		// One scaled unit of the screen density, used as every margin around the buttons and
		// fields.
		int halfOnePct = ViewStyles.scale(1, SessionManager.getInstance().getDensity());		
		
		// Used for the "+" and "-" buttons
		GradientDrawable gradientDrawable = ViewStyles.createGradientDrawable(0, 0, 
				new int[] {0xFFFFFFFF, 0xEFEFEF, 0xEDEDED, 0xDBDBDB, 0xE0E0E0, 0xFFD4D2D2}, true);		
		
		// i) Increment day
		LayoutParams incrementDayLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The day column is the anchor of the layout. The "+" for the day is centred, the month
		// column sits to its left and the year column to its right, so the columns read month,
		// day, year.
		incrementDayLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		incrementDayLayoutParams.topMargin = halfOnePct;
		incrementDayLayoutParams.bottomMargin = halfOnePct;
		incrementDayLayoutParams.leftMargin = halfOnePct;
		incrementDayLayoutParams.rightMargin = halfOnePct;
		TextView incrementDayView = createTextView(Id.tvIncrementDay, getAccentColor(), 2);
		incrementDayView.setLayoutParams(incrementDayLayoutParams);
		incrementDayView.setOnClickListener(this);
        incrementDayView.setText("+");
        ViewStyles.setBackgroundCompat(incrementDayView, gradientDrawable);
			
		LayoutParams incrementMonthLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Aligning the top and bottom with the day's "+" keeps the three "+" buttons in one row of
		// equal height.
		incrementMonthLayoutParams.addRule(RelativeLayout.LEFT_OF, Id.tvIncrementDay);
		incrementMonthLayoutParams.addRule(RelativeLayout.ALIGN_TOP, Id.tvIncrementDay);
		incrementMonthLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvIncrementDay);
		incrementMonthLayoutParams.topMargin = halfOnePct;
		incrementMonthLayoutParams.bottomMargin = halfOnePct;
		incrementMonthLayoutParams.leftMargin = halfOnePct;
		incrementMonthLayoutParams.rightMargin = halfOnePct;
		TextView incrementMonthView = createTextView(Id.tvIncrementMonth, getAccentColor(), 2);
		incrementMonthView.setLayoutParams(incrementMonthLayoutParams);
		incrementMonthView.setOnClickListener(this);
        incrementMonthView.setText("+");
        ViewStyles.setBackgroundCompat(incrementMonthView, gradientDrawable);
		
		LayoutParams incrementYearsLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		incrementYearsLayoutParams.addRule(RelativeLayout.RIGHT_OF, Id.tvIncrementDay);
		incrementYearsLayoutParams.addRule(RelativeLayout.ALIGN_TOP, Id.tvIncrementDay);
		incrementYearsLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvIncrementDay);
		incrementYearsLayoutParams.topMargin = halfOnePct;
		incrementYearsLayoutParams.bottomMargin = halfOnePct;
		incrementYearsLayoutParams.leftMargin = halfOnePct;
		incrementYearsLayoutParams.rightMargin = halfOnePct;
		TextView incrementYearsView = createTextView(Id.tvIncrementYear, getAccentColor(), 4);
		incrementYearsView.setLayoutParams(incrementYearsLayoutParams);
		incrementYearsView.setOnClickListener(this);
        incrementYearsView.setText("+");
        ViewStyles.setBackgroundCompat(incrementYearsView, gradientDrawable);
        
        // ii) Day
        GradientDrawable nonEditableDrawable = ViewStyles.createGradientDrawable(0, 0, 
				new int[] {0xEDEDED, 0xEFEFEF, 0xFFFFFFFF}, true);
	
		// i) Day field
		LayoutParams dayLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The day field sits below the day's "+" and is aligned left and right with it, so the
		// button and the field have the same width. The month and year fields are then placed from
		// the day field.
		dayLayoutParams.addRule(RelativeLayout.BELOW, Id.tvIncrementDay);
		dayLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, Id.tvIncrementDay);
		dayLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, Id.tvIncrementDay);
		dayLayoutParams.bottomMargin = halfOnePct;
		dayLayoutParams.leftMargin = halfOnePct;
		dayLayoutParams.rightMargin = halfOnePct;
		dayLayoutParams.topMargin = halfOnePct;
		// The fields have no click listener, so they change only through the buttons. The day and
		// month are 2 ems wide and the year is 4 ems wide.
		TextView dayView = createTextView(Id.tvDay, 0xFF000000, 2);
		dayView.setLayoutParams(dayLayoutParams);
        ViewStyles.setBackgroundCompat(dayView, nonEditableDrawable);
			
		LayoutParams monthLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		monthLayoutParams.addRule(RelativeLayout.LEFT_OF, Id.tvDay);
		monthLayoutParams.addRule(RelativeLayout.ALIGN_TOP, Id.tvDay);
		monthLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvDay);
		monthLayoutParams.bottomMargin = halfOnePct;
		monthLayoutParams.leftMargin = halfOnePct;
		monthLayoutParams.rightMargin = halfOnePct;
		monthLayoutParams.topMargin = halfOnePct;
		TextView monthView = createTextView(Id.tvMonth, 0xFF000000, 2);
		monthView.setLayoutParams(monthLayoutParams);
		ViewStyles.setBackgroundCompat(monthView, nonEditableDrawable);
		
		LayoutParams yearLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		yearLayoutParams.addRule(RelativeLayout.RIGHT_OF, Id.tvDay);
		yearLayoutParams.addRule(RelativeLayout.ALIGN_TOP, Id.tvDay);
		yearLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvDay);
		yearLayoutParams.bottomMargin = halfOnePct;
		yearLayoutParams.leftMargin = halfOnePct;
		yearLayoutParams.rightMargin = halfOnePct;
		yearLayoutParams.topMargin = halfOnePct;
		// The year field and its buttons are 4 ems wide, against 2 ems for the day and month, to
		// fit a four-digit year.
		TextView yearView = createTextView(Id.tvYear, 0xFF000000, 4);
		yearView.setLayoutParams(yearLayoutParams);
		ViewStyles.setBackgroundCompat(yearView, nonEditableDrawable);
		
		// iii) Decrement buttons ("-")
		LayoutParams decrementDayLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The "-" row is centred below the day field, with month and year buttons placed from it,
		// the same way as the "+" row above.
		decrementDayLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		decrementDayLayoutParams.addRule(RelativeLayout.BELOW, Id.tvDay);
		decrementDayLayoutParams.bottomMargin = halfOnePct;
		decrementDayLayoutParams.leftMargin = halfOnePct;
		decrementDayLayoutParams.rightMargin = halfOnePct;
		decrementDayLayoutParams.topMargin = halfOnePct;
		TextView decrementDayView = createTextView(Id.tvDecrementDay, getAccentColor(), 2);
		decrementDayView.setLayoutParams(decrementDayLayoutParams);
		decrementDayView.setOnClickListener(this);
        decrementDayView.setText("-");
        ViewStyles.setBackgroundCompat(decrementDayView, gradientDrawable);
			
		LayoutParams decrementMonthLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		decrementMonthLayoutParams.addRule(RelativeLayout.LEFT_OF, Id.tvDecrementDay);
		decrementMonthLayoutParams.addRule(RelativeLayout.ALIGN_TOP, Id.tvDecrementDay);
		decrementMonthLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvDecrementDay);
		decrementMonthLayoutParams.bottomMargin = halfOnePct;
		decrementMonthLayoutParams.leftMargin = halfOnePct;
		decrementMonthLayoutParams.topMargin = halfOnePct;
		decrementMonthLayoutParams.rightMargin = halfOnePct;
		TextView decrementMonthView = createTextView(Id.tvDecrementMonth, getAccentColor(), 2);
		decrementMonthView.setLayoutParams(decrementMonthLayoutParams);
		decrementMonthView.setOnClickListener(this);
        decrementMonthView.setText("-");
        ViewStyles.setBackgroundCompat(decrementMonthView, gradientDrawable);
		
		LayoutParams decrementYearsLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		decrementYearsLayoutParams.addRule(RelativeLayout.RIGHT_OF, Id.tvDecrementDay);
		decrementYearsLayoutParams.addRule(RelativeLayout.ALIGN_TOP, Id.tvDecrementDay);
		decrementYearsLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, Id.tvDecrementDay);
		decrementYearsLayoutParams.bottomMargin = halfOnePct;
		decrementYearsLayoutParams.topMargin = halfOnePct;
		decrementYearsLayoutParams.leftMargin = halfOnePct;
		decrementYearsLayoutParams.rightMargin = halfOnePct;
		TextView decrementYearsView = createTextView(Id.tvDecrementYear, getAccentColor(), 4);
		decrementYearsView.setLayoutParams(decrementYearsLayoutParams);
		decrementYearsView.setOnClickListener(this);
        decrementYearsView.setText("-");
        ViewStyles.setBackgroundCompat(decrementYearsView, gradientDrawable);
        

		// Done button, above the date container
        LayoutParams doneButtonLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The Done button is placed above the grey container and aligned with its right edge. It
		// uses the container's id, so the container needs that id.
		doneButtonLayoutParams.addRule(RelativeLayout.ABOVE, Id.relUserContainer);
		doneButtonLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, Id.relUserContainer);
		
		TextView doneButton = new TextView(getActivity());
		doneButton.setBackgroundColor(Color.WHITE);		
		doneButton.setId(Id.tvDone);
		doneButton.setLayoutParams(doneButtonLayoutParams);
		doneButton.setOnClickListener(this);
		ViewStyles.setScaledPadding(doneButton, 5, SessionManager.getInstance().getDensity());		
		doneButton.setText(SessionPrefs.getStringResource(getActivity(), StringIds.news_done));
		doneButton.setTextColor(getAccentColor());
		doneButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		doneButton.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		
		LayoutParams userContainerParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The container sits at the bottom centre of the outer layout, with a bottom margin of
		// five scaled units.
		userContainerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		userContainerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		userContainerParams.bottomMargin = ViewStyles.scale(5, 
				SessionManager.getInstance().getDensity());
		
		RelativeLayout userContainer = new RelativeLayout(getActivity());		
		userContainer.setBackgroundColor(ViewStyles.getColorCompat(getActivity(), ColorIds.fog_grey));
		userContainer.setId(Id.relUserContainer);
		userContainer.setLayoutParams(userContainerParams);
		userContainer.addView(incrementDayView);
		userContainer.addView(incrementMonthView);
		userContainer.addView(incrementYearsView);
		userContainer.addView(dayView);
		userContainer.addView(monthView);
		userContainer.addView(yearView);
		userContainer.addView(decrementDayView);
		userContainer.addView(decrementMonthView);
		userContainer.addView(decrementYearsView);


        // 2) Create the outer layout
        RelativeLayout newLayout = createClickableLayout(ViewStyles.getColorCompat(getActivity(), 
        		ColorIds.dark_disabled), this);
        
        // Add elements
        newLayout.addView(userContainer);
        // The Done button and the container are siblings in the outer layout, because the Done
        // button's ABOVE and ALIGN_RIGHT rules can only refer to a sibling. The outer layout also
        // sends its clicks to onClick, which acts only on the seven button ids.
        newLayout.addView(doneButton);

        return newLayout;

	}
	

	@Override
	public void onAttach(Context context) {
	    super.onAttach(context);

	    // The Context is kept as the result listener. There is no type check first, so a host that
	    // does not implement the interface fails here.
	    listener = (JobDetailCallbacks) context;

	}
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	    
	    // Runs after onCreateView, so the fields it fills already exist. Missing arguments give
	    // selection code 0 and an empty date string.
	    selectionCode = (getArguments() != null ? getArguments().getInt("data_selection_code", 0) : 0);
	    
	    // Update date values if passed in
	    String displayDate = (getArguments() != null && getArguments().getString("date_data") != null 
	    		? getArguments().getString("date_data") : "");
	    
	    // The date is parsed with the existing dateHelper, or with a new DateUtils if there is
	    // none, and each field is set only if its view is found.
	    if (getView() != null) {
	    		
		    Calendar dateTime = null;
		    if (dateHelper != null) {
		    	dateTime = dateHelper.parseCalendar(displayDate);			    	
		    } else {
		    	dateTime = new DateUtils().parseCalendar(displayDate);
		    }
		    
		    // The year and day are shown as they are, and the month has 1 added to turn Calendar's
		    // 0 to 11 into 1 to 12.
		    if (getView().findViewById(Id.tvYear) != null) {
		    	((TextView) getView().findViewById(Id.tvYear)).setText(String.valueOf(dateTime.get(Calendar.YEAR)));
		    }
		    if (getView().findViewById(Id.tvMonth) != null) {
		    	((TextView) getView().findViewById(Id.tvMonth)).setText(String.valueOf(dateTime.get(Calendar.MONTH) + 1));
		    }
		    if (getView().findViewById(Id.tvDay) != null) {
		    	((TextView) getView().findViewById(Id.tvDay)).setText(String.valueOf(dateTime.get(Calendar.DAY_OF_MONTH)));
		    }
	    
	    }
	}
	

	@Override
	public void onClick(View v) {
		if (v != null) {
			// Each "+" or "-" button steps its own field. A view with any other id, or a null
			// view, is ignored.
			if (v.getId() == Id.tvIncrementDay) {
				changeField(Id.tvDay, true);
			} else if (v.getId() == Id.tvIncrementMonth) {
				changeField(Id.tvMonth, true);
			} else if (v.getId() == Id.tvIncrementYear) {
				changeField(Id.tvYear, true);
			} else if (v.getId() == Id.tvDecrementDay) {
				changeField(Id.tvDay, false);
			} else if (v.getId() == Id.tvDecrementMonth) {
				changeField(Id.tvMonth, false);
			} else if (v.getId() == Id.tvDecrementYear) {
				changeField(Id.tvYear, false);
			} else if (v.getId() == Id.tvDone) {
				// Done first submits "|doneWithDate", then runs the same delivery as the back
				// button.
				submitRequest("|doneWithDate");
				onBackRequested();
			}
		}
	}

}
