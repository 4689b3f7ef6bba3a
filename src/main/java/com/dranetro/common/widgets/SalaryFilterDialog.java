package com.dranetro.common.widgets;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.assets.JobTimeParser;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.JobSearchCriteria;
import com.dranetro.common.session.SearchSession;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.util.StringUtils;

/**
 * Salary filter built around a SeekBar. Each move writes the salary straight into the search data,
 * and OK only notifies the callback.
 */
public class SalaryFilterDialog extends AlertDialog {

	private final SearchListeners.StringCallbacks callback;

	public SalaryFilterDialog(Context context) {
		super(context);
		// The context must implement SearchListeners.StringCallbacks, otherwise this cast throws
		// ClassCastException.
		callback = (SearchListeners.StringCallbacks) context;
		buildContent();
	}

	/**
	 * Build layout params for a {@link View} that will be placed below
	 * another item in the {@link RelativeLayout}
	 * @param belowId ID of item needed (hinges the top of new item to the bottom of this one, set 0 for not applying this)
	 * @param alignId ID of item needed (assuming left edge is meant, -1 for RIGHT, set 0 for not applying)
	 * @return	new {@link LayoutParams} instance based on the criteria specified for <code>belowId</code> and <code>alignId</code>
	 */
	private LayoutParams buildParams(int belowId, int alignId) {
		LayoutParams relParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (belowId != 0) relParams.addRule(RelativeLayout.BELOW, belowId);
		// alignId -1 pins the view to the parent's right edge, centred vertically. Any other
		// non-zero id gives the view that view's left and right edges, and so its width.
		if (alignId == -1) {
			relParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			relParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		} else if (alignId != 0) {
			relParams.addRule(RelativeLayout.ALIGN_RIGHT, alignId);
			relParams.addRule(RelativeLayout.ALIGN_LEFT, alignId);
		}
		relParams.bottomMargin = ViewStyles.scale(3, SessionManager.getInstance().getDensity());
		return relParams;
	}

	/**
	 * Create a {@link TextView} that can act as a display field for an
	 * info item in the header
	 * @param idResource	resource ID of the new item, 0 if no specified Id is needed
	 * @param backgroundColor	background color for item
	 * @param text				text to display in the item
	 * @param padding	Array of four integers for Paddings left, top, right, bottom.
	 * @param ems	optional value for setting number of characters equivalent to the text size (ignored if -1)
	 * @param textColor	color to use for text
	 * @param layoutParams	{@link LayoutParams} instance to use for item
	 * @return	new {@link TextView} instance that has been prepared
	 */
	private TextView createValueView(int idResource, int backgroundColor, String text, int[] padding, int ems, int textColor, LayoutParams layoutParams) {
		TextView tv = new TextView(this.getContext());
		tv.setBackgroundColor(backgroundColor);
		tv.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
		if (idResource != 0) {
			tv.setId(idResource);
		}
		tv.setLayoutParams(layoutParams);
		if (padding != null && padding.length >= 4) {
			tv.setPadding(padding[0], padding[1], padding[2], padding[3]);
		}
		if (ems != -1) tv.setEms(ems);
		if (text == null) text = "";
		tv.setText(text);
		tv.setTextColor(textColor);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		return tv;
	}

	/**
	 * Create a {@link TextView} that can act as a display field for an
	 * info item in the header
	 * @param idResource	resource ID of the new item, 0 if no specified Id is needed
	 * @param text				text to display in the item
	 * @param padding	Array of four integers for Paddings left, top, right, bottom.
	 * @param ems	optional value for setting number of characters equivalent to the text size (ignored if -1)
	 * @param layoutParams	{@link LayoutParams} instance to use for item
	 * @return	new {@link TextView} instance that has been prepared
	 */
	private TextView createValueViewDefault(int idResource, String text, int[] padding, int ems, LayoutParams layoutParams) {
		return createValueView(
				idResource,
				0xffe7f2f8,
				text,
				padding,
				ems,
				0xff000000,
				layoutParams);
	}

	/**
	 * Define title and actions and buttons for the Dialog
	 * Display field layout params values that are based on other
	 * views and colors that are based on branding scheme
	 */
	private void buildContent() {
		int pad40 = ViewStyles.scale(40, SessionManager.getInstance().getDensity());

		RelativeLayout layout = new RelativeLayout(getContext());
		// The 40-unit top and bottom padding sets the row height, because the SeekBar wrapper
		// aligns its top and bottom to this label.
		layout.addView(createValueViewDefault(
				ResourceIds.Id.tvSalaryRange,
				SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.search_filter_salary_range),
				new int[] {0, pad40, 0, pad40},
				-1,
				buildParams(ResourceIds.Id.tvInfoSection, ResourceIds.Id.tvInfoSection)));
		layout.addView(buildSalarySelector());
		setButton(BUTTON_POSITIVE, SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.ok), new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (callback != null) {
					// The salary was already stored while dragging, so this only signals the
					// callback.
					callback.deliverIndexedText(200, "");
				}
				dismiss();
			}
		});
		setButton(BUTTON_NEGATIVE, SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.cancel), new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancel only closes the dialog. Values written by setFilterSelection while
				// dragging stay in the search data.
				dismiss();
			}
		});
		setView(layout);
	}

	/**
	 * Store the selected salary filter and update the displayed selection
	 * @param selectorValue	current position of the salary {@link SeekBar}
	 */
	private void setFilterSelection(int selectorValue) {
		SessionManager.getInstance().log("SOFG", "setFilterSelection --- START");
		// Nothing is stored when the selected-value label cannot be found.
		if (findViewById(ResourceIds.Id.tvSalaryRangeSelected) != null) {
			// 1 equals 5, etc.
			String newString = "";
			int salarySelection = JobTimeParser.toMinutes(selectorValue);
			SessionManager.getInstance().log("SOFG", "setFilterSelection --- salarySelection:" + salarySelection);
			ensureFilterLoaded();
			// For example, position 7 stores "35".
			SearchSession.getInstance().getSearchData().setSelectedLocation(String.valueOf(selectorValue * 5)); //limit max to 100K
			// A selection of 0 or less shows the "any" string instead of a number.
			if (salarySelection > 0) {
				newString = salarySelection + "K";
			} else {
				newString = SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.filter_job_time_any);
			}
			((TextView)findViewById(ResourceIds.Id.tvSalaryRangeSelected)).setText(newString);
		}
	}

	/**
	 * Create a {@link SeekBar} field for selecting salary information
	 * Display field layout params values that are based on other
	 * views and colors that are based on branding scheme
	 * @return	new {@link RelativeLayout} instance holding the selected value and the {@link SeekBar}
	 */
	private RelativeLayout buildSalarySelector() {
		int pad5 = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		TextView tvSelected = createValueView(
				ResourceIds.Id.tvSalaryRangeSelected,
				0,
				"",
				new int[] {0, 0, pad5, 0},
				-1,
				ViewStyles.getPrimaryColor(getContext()),
				buildParams(0, -1));
		tvSelected.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		tvSelected.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		LayoutParams sbParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		sbParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		sbParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// The SeekBar stretches from the left edge up to the selected-value label.
		sbParams.addRule(RelativeLayout.LEFT_OF, ResourceIds.Id.tvSalaryRangeSelected);

		SeekBar sb = new SeekBar(getContext());
		sb.setId(ResourceIds.Id.sbSalaryRange);
		sb.setLayoutParams(sbParams);
		// There are 20 steps, and the stored salary is five times the position, so it ranges from
		// 0 to 100.
		sb.setMax(20);
		// The listener is attached before the initial setProgress, so restoring the stored
		// position can already trigger setFilterSelection.
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				setFilterSelection(progress);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) { }
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) { }
		});
		sb.setTag(Integer.valueOf(1));

		// Set initial text for selected filter value based on searchData values
		ensureFilterLoaded();
		String salaryString = SearchSession.getInstance().getSearchData().getSelectedLocation();
		if (StringUtils.isNotBlank(salaryString)) {
			// The stored salary must be an integer string, otherwise Integer.valueOf throws
			// NumberFormatException. Values that are not multiples of 5 round down, so "42" puts
			// the bar at 8 while the label still reads "42K".
			sb.setProgress(Integer.valueOf(salaryString.trim())/5);
			tvSelected.setText(salaryString + "K");
		} else {
			sb.setProgress(0);
			tvSelected.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.filter_job_time_any));
		}

		LayoutParams wrapperParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The wrapper sits to the right of the range label and takes its top and bottom, so it
		// matches that row's height.
		wrapperParams.addRule(RelativeLayout.RIGHT_OF, ResourceIds.Id.tvSalaryRange);
		wrapperParams.addRule(RelativeLayout.ALIGN_TOP, ResourceIds.Id.tvSalaryRange);
		wrapperParams.addRule(RelativeLayout.ALIGN_BOTTOM, ResourceIds.Id.tvSalaryRange);

		RelativeLayout wrapper = new RelativeLayout(getContext());
		wrapper.setBackgroundColor(0xffe7f2f8);
		wrapper.setLayoutParams(wrapperParams);
		wrapper.addView(tvSelected);
		wrapper.addView(sb);

		return wrapper;
	}

	private void ensureFilterLoaded() {
		// Runs before each getSearchData() read in this class. When that returns null, default
		// criteria from JobSearchCriteria.createDefault are stored first.
		if (SearchSession.getInstance().getSearchData() == null) {
			SearchSession.getInstance().setSearchData( JobSearchCriteria.createDefault(getContext()) );
		}
	}
}
