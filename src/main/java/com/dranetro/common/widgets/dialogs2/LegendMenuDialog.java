/*
 * Builds a full-screen map legend dialog and installs it from the constructor. The dialog stacks a
 * stretched background image, a title bar, a hidden explanation strip and a non-interactive list
 * inside one RelativeLayout, which slides in from the right. The list entries come from three
 * parallel lists (titles, descriptions, pin category ids) that are zipped by index in
 * applyWindowStyle. Titles that are null or blank are dropped. The public constructor passes no
 * preset items and inactive mode, so the gradient background is used and the list shows only the
 * generated legend entries.
 */
package com.dranetro.common.widgets.dialogs2;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds.DrawableIds;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.adapter.MenuItemAdapter;
import com.dranetro.common.model.menu.SlideMenuItem;
import com.dranetro.common.model.menu.SlideMenuMapPinItem;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.CommonHelper;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.HeaderDialog;

import java.util.ArrayList;

/**
 * Dialog showing the map legend: the industry groups used for map pins.
 */

public class LegendMenuDialog extends HeaderDialog {

	/**
	 * Delegates with the light system theme, a null item list and isActive false.
	 */
	public LegendMenuDialog(Context context, int titleColor) {
		this(context, android.R.style.Theme_Light, null, false, titleColor);
	}

	/**
	 * Each child is created and configured before being added to relMenu. The order in which
	 * children are added sets the drawing order, so the background must be added first to sit
	 * behind everything else.
	 */
	private LegendMenuDialog(Context context, int theme,
			ArrayList<SlideMenuItem> items, boolean isActive, int titleColor) {
		super(context, theme);

		// requestFeature must run before setContentView at the end of the constructor, or Android
		// throws; the null check only skips window styling.
		if(this.getWindow() != null) {
			this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}

		// These metrics are only consumed by the slide-in animation built at the end.
		final DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(getContext());

		/*
		 * Background image: the legend map or a light gradient.
		 */
		ImageView imgBackground = new ImageView(getContext());
		// MATCH_PARENT in both directions together with FIT_XY stretches the image over the whole
		// dialog, ignoring its aspect ratio.
		imgBackground.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imgBackground.setScaleType(ImageView.ScaleType.FIT_XY);
		if(isActive) {
			/*
			 * Set the image background for Active mode.
			 */
			ViewStyles.setBackgroundCompat(imgBackground,
					ViewStyles.getDrawableForDensityCompat(getContext(), DrawableIds.legend_map, 0));
		} else {
			/*
			 * Set the light gradient background.
			 */
			ViewStyles.setBackgroundCompat(imgBackground,
					ViewStyles.createCornerGradientDrawable(Gravity.NO_GRAVITY, Gravity.NO_GRAVITY,
							new int[] { Color.WHITE, 0xfffefefe, 0xfffdfdfd }, new int[] {}, new float[0], true));
		}

		/*
		 * Title bar with a white border background.
		 */
		RelativeLayout relTitleModule = createTitleBar(getThemeColor(), SessionPrefs.getStringResource(getContext(), StringIds.legend_title1), 0, titleColor);
		ViewStyles.setBackgroundCompat(relTitleModule,
				ViewStyles.createColorBorderDrawable(relTitleModule.getWidth(),
						relTitleModule.getHeight(), Color.WHITE));

		/*
		 * Hidden explanation text below the title.
		 */
		TextView tvExplanation = new TextView(getContext());
		tvExplanation.setTextColor(Color.BLACK);
		tvExplanation.setBackgroundColor(0xaac0c0c0);
		tvExplanation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		tvExplanation.setGravity(Gravity.CENTER);
		// With the text GONE, relExplanation still measures its own top and bottom padding, so it
		// shows as a thin black strip between the title and the list.
		tvExplanation.setVisibility(View.GONE);

		// The same value serves as the text's vertical margins and as the container's vertical
		// padding.
		int paddingExplain = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
		RelativeLayout.LayoutParams rlpExplanation = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlpExplanation.topMargin = paddingExplain;
		rlpExplanation.bottomMargin = paddingExplain;
		tvExplanation.setLayoutParams(rlpExplanation);

		RelativeLayout relExplanation = new RelativeLayout(getContext());
		// The list's BELOW rule anchors on this id, so changing it detaches the list from the
		// strip.
		relExplanation.setId(Id.relExplanation);
		relExplanation.setBackgroundColor(Color.BLACK);
		relExplanation.setPadding(0, paddingExplain, 0, paddingExplain);
		RelativeLayout.LayoutParams rlpElement = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The BELOW rule resolves only against a sibling in relMenu with this id, so the title bar
		// must carry Id.relTitleModule.
		rlpElement.addRule(RelativeLayout.BELOW, Id.relTitleModule);
		relExplanation.setLayoutParams(rlpElement);
		relExplanation.addView(tvExplanation);

		/*
		 * List of the legend items.
		 */
		ListView lvSearchResults = new ListView(getContext());
		lvSearchResults.setId(Id.lvSearchResultList);

		RelativeLayout.LayoutParams rlpListView = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		rlpListView.addRule(RelativeLayout.BELOW, Id.relExplanation);
		lvSearchResults.setLayoutParams(rlpListView);
		// The guard keeps the LayoutTransition call to Jelly Bean and later.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			lvSearchResults.setLayoutTransition(new LayoutTransition());
		}

		// Generated legend entries are appended after any items passed in, which mutates the
		// caller's list; with a null list the generated one is used directly.
		if (items != null)
			items.addAll(applyWindowStyle());
		else
			items = applyWindowStyle();

		// The list takes neither clicks nor focus, so the legend is display-only.
		lvSearchResults.setClickable(false);
		lvSearchResults.setFocusable(false);
		lvSearchResults.setAdapter(new MenuItemAdapter(getContext(), items, 1));

		RelativeLayout.LayoutParams rlpMenu = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		RelativeLayout relMenu = new RelativeLayout(getContext()){
			@Override
			public boolean performClick() {
				return super.performClick();
			}
		};
		relMenu.setLayoutParams(rlpMenu);
		relMenu.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick(View view)
			{
				//do nothing ---->>>>>remove parent menu listener
			}
		});
		// Touches that no child consumes are forwarded to performClick, which runs the empty click
		// listener and returns true because a listener is set, so the layout swallows them.
		relMenu.setOnTouchListener( new View.OnTouchListener(){
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent){
				return view!=null && view.performClick();
			}
		});
		relMenu.addView(imgBackground);
		relMenu.addView(relTitleModule);
		relMenu.addView(relExplanation);
		relMenu.addView(lvSearchResults);
		relMenu.startAnimation(ViewStyles.slideInFromRight(context, metrics, new int[] { 500, 0, 0 }));

		setContentView(relMenu);
	}

	/**
	 * Produces one SlideMenuMapPinItem per usable title, taking the RID and description at the
	 * same index. The rid and description lists must be at least as long as the title list,
	 * otherwise get(i) throws. For example, titles ["A", "  ", "C"] give two items, built from
	 * indices 0 and 2.
	 */
	private ArrayList<SlideMenuItem> applyWindowStyle() {
		ArrayList<SlideMenuItem> items = new ArrayList<>();

		ArrayList<String> category = CommonHelper.getSocGroupTitles(getContext());
		ArrayList<String> description = CommonHelper.getSocGroupDescriptions(getContext());
		ArrayList<Integer> rid = CommonHelper.getPinCategoryIds();

		for(int i = 0; i < category.size(); i++) {
			// Trimming makes whitespace-only titles count as blank, so they are skipped along with
			// null ones.
			if(category.get(i) != null && !("".equals(category.get(i).trim()))) {
				SlideMenuMapPinItem item = new SlideMenuMapPinItem();
				item.setIndustryGroup(category.get(i));
				item.setRID(rid.get(i));
				item.setDescription(description.get(i));
				items.add(item);
			}
		}
		return items;
	}
}
