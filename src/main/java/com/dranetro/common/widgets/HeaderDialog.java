package com.dranetro.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.AppResourceIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;

/**
 * Dialog base class that builds header bars, padded sections, labels and icon buttons as
 * RelativeLayout children, and hides the soft keyboard whenever it is dismissed.
 */
public class HeaderDialog extends Dialog {

	public HeaderDialog(Context context) {
		super(context, AppResourceIds.StyleIds.dialogAppearance);
	}

	public HeaderDialog(Context context, int dialogThemeId) {
		super(context, dialogThemeId);
	}

	/**
	 * Create an icon image button
	 * @param textColor			color used for text and icons
	 * @param idResource			resource ID for the new button ({@link View#setId(int)}), 0 if no specified ID is needed
	 * @param drawableResource	Drawable to use as the button background, 0 if background is not needed
	 * @param clickListener		{@link View.OnClickListener} to use for the new button, null if click listener is not needed
	 * @param tagObject			click-accessible Object for the new button ({@link View#setTag(Object)}), null if tag Object isn't needed
	 * @return					new {@link ImageView} instance that has been prepared for {@link RelativeLayout}
	 */
	private ImageView createIconButton(int textColor, int idResource, int drawableResource, View.OnClickListener clickListener, Object tagObject) {
		// -1 is RelativeLayout.TRUE, so this switches the CENTER_VERTICAL rule on rather than
		// anchoring it to a view.
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		int pad5 = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		iconParams.leftMargin = pad5;

		ImageView btn = new ImageView(this.getContext());
		btn.setId(idResource);
		btn.setLayoutParams(iconParams);
		if (clickListener != null) {
			btn.setOnClickListener(clickListener);
		}
		btn.setPadding(pad5, pad5, pad5, pad5);
		btn.setScaleType(ScaleType.CENTER);
		// textColor reaches the view only through this background drawable. With drawableResource
		// 0 the icon gets no background and textColor has no effect.
		if (drawableResource != 0) {
			ViewStyles.setBackgroundCompat(btn, ViewStyles.loadScaledDrawable(this.getContext(), drawableResource, textColor, 1, 0, true));
		}
		btn.setTag(tagObject);

		return btn;
	}

	/**
	 * Create a {@link RelativeLayout} header bar for a Dialog
	 * @param idResource			resource ID for the header bar
	 * @param textColor			color to use for text and icons in the header bar
	 * @param headerTitle		text label for the header
	 * @param backgroundColor	background color for header bar
	 * @param heightPx			height for the header bar in pixels, or 0 to use a default height setting
	 * @return					new {@link RelativeLayout} instance that has been prepared for {@link RelativeLayout}
	 */
	private RelativeLayout createHeaderBar(int idResource, int textColor, String headerTitle, int backgroundColor, int heightPx) {
		int pad5 = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		int[] padding = { pad5, pad5, pad5, pad5 };
		// The back label added next is placed RIGHT_OF imgBack, so the back icon must be added to
		// this same layout.
		RelativeLayout headerBarLayout = createPaddedLayout(idResource, backgroundColor, LayoutParams.FILL_PARENT, heightPx, padding);

		// Both the back icon and the back label dismiss the dialog, which also hides the keyboard
		// through the dismiss override.
		headerBarLayout.addView(createIconButtonDefault(textColor, ResourceIds.Id.imgBack, ResourceIds.DrawableIds.header_back_icon, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				HeaderDialog.this.dismiss();
			}
		}));

		headerBarLayout.addView(createLabelDefault(textColor, ResourceIds.Id.tvGoBack, ResourceIds.Id.imgBack, SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.cd_goBackNav), backgroundColor, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				HeaderDialog.this.dismiss();
			}
		}));

		// The title is centred on the whole bar, independent of the back controls on its left.
		headerBarLayout.addView(createTitleView(textColor, headerTitle, backgroundColor));

		return headerBarLayout;
	}

	/**
	 * Create a label {@link TextView} instance for a Dialog
	 * @param textColor			color to use for text and icons in the label
	 * @param idResource			resource ID for the new button ({@link View#setId(int)}), 0 if no specified ID is needed
	 * @param rightOfId			ID of the view to place the label to the right of, 0 to place in relation to the parent layout
	 * @param text				text to use for the label
	 * @param backgroundColor	background color to use for the container
	 * @param onClickListener 	listener to trigger from the label, null if click listener is not needed
	 * @param tagObject			click-accessible Object for the new TextView ({@link View#setTag(Object)}), null if tag Object isn't needed
	 * @return					new {@link TextView} instance that has been prepared for {@link RelativeLayout}
	 */
	private TextView createLabel(int textColor, int idResource, int rightOfId, String text, int backgroundColor, View.OnClickListener onClickListener, Object tagObject) {
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.RIGHT_OF, rightOfId);
		textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

		TextView tv = new TextView(this.getContext());
		tv.setBackgroundColor(backgroundColor);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setId(idResource);
		tv.setLayoutParams(textParams);
		if (onClickListener != null) {
			tv.setOnClickListener(onClickListener);
		}
		tv.setTag(tagObject);
		tv.setText(text);
		tv.setTextColor(textColor);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		return tv;
	}

	/**
	 * Hide the soft keyboard from the window's decor view
	 */
	private void applyWindowStyle() {
		// The window and its decor view can both be absent. The keyboard step is then skipped, and
		// dismiss still goes ahead.
		if (this.getWindow() != null && this.getWindow().getDecorView() != null) {
			DeviceUtils.hideKeyboard(this.getWindow().getDecorView(), this.getContext());
		}
	}

	/**
	 * Retrieve the theme color
	 * @return	theme color as an integer
	 */
	protected int getThemeColor() {
		int primaryClientColorInt = 0;
		// A stored client color of 0 counts as unset, so the client_color1 resource is used
		// instead. Fully transparent black can therefore never be the theme color.
		if (SessionManager.getInstance().getClientColor() != 0) {
			primaryClientColorInt = SessionManager.getInstance().getClientColor();
		} else {
			primaryClientColorInt = ViewStyles.getColorCompat(this.getContext(), ResourceIds.ColorIds.client_color1);
		}
		return primaryClientColorInt;
	}

	/**
	 * Create an icon image button
	 * @param textColor			color used for text and icons in the button
	 * @param idResource			resource ID for the new button ({@link View#setId(int)}), 0 if no specified ID is needed
	 * @param drawableResource	Drawable to use as the button background, 0 if background is not needed
	 * @param clickListener		{@link View.OnClickListener} to use for the new button, null if click listener is not needed
	 * @return					new {@link ImageView} instance that has been prepared for {@link RelativeLayout}
	 */
	protected ImageView createIconButtonDefault(int textColor, int idResource, int drawableResource, View.OnClickListener clickListener) {
		// Icon buttons built through this method never carry a tag.
		return createIconButton(textColor, idResource, drawableResource, clickListener, null);
	}

	/**
	 * Create a {@link RelativeLayout} instance that has been prepared with a height and below a sectional header
	 * @param idResource		resource ID for the new RelativeLayout ({@link View#setId(int)}), 0 if no specified ID is needed
	 * @param topOfId		ID of the view to place this section below, 0 if no view is above this section
	 * @param heightPx		height of the new RelativeLayout
	 * @param backgroundColor	background color for the new RelativeLayout
	 * @return				new {@link RelativeLayout} instance prepared for this section
	 */
	protected RelativeLayout createSizedLayout(int idResource, int topOfId, int heightPx, int backgroundColor) {
		RelativeLayout layout = new RelativeLayout(this.getContext());
		layout.setId(idResource);
		layout.setBackgroundColor(backgroundColor);
		// heightPx is used as given, so LayoutParams constants such as WRAP_CONTENT work here,
		// unlike in createPaddedLayout.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, heightPx);
		// With topOfId 0 the BELOW rule has no anchor, and the layout sits at the top of its
		// parent.
		layoutParams.addRule(RelativeLayout.BELOW, topOfId);
		layout.setLayoutParams(layoutParams);
		return layout;
	}

	/**
	 * Create a {@link RelativeLayout} instance with a height, an optional bottom margin and padding
	 * @param idResource			resource ID for the new RelativeLayout ({@link View#setId(int)})
	 * @param backgroundColor	background color for the new RelativeLayout, 0 to leave it unset
	 * @param bottomMargin	number of pixels for margin, or 0 if no bottom margin should be set
	 * @param heightPx		height of the new RelativeLayout, or 0 to use 1/10 of the smaller screen dimension
	 * @param padding	Array of four integers for Paddings left, top, right, bottom.
	 * @return				new {@link RelativeLayout} instance prepared for this section
	 */
	protected RelativeLayout createPaddedLayout(int idResource, int backgroundColor, int bottomMargin, int heightPx, int[] padding) {
		RelativeLayout layout = new RelativeLayout(this.getContext());
		// 0 leaves the default background, so a fully transparent color cannot be set through this
		// parameter.
		if (backgroundColor != 0) {
			layout.setBackgroundColor(backgroundColor);
		}
		layout.setId(idResource);
		// Only positive heights are used as given. 0 and negative values, including MATCH_PARENT
		// and WRAP_CONTENT, fall back to the screen-based default below.
		if (heightPx > 0) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, heightPx);
			// bottomMargin is applied only when it is positive, and this holds in every branch.
			if (bottomMargin > 0) {
				layoutParams.bottomMargin = bottomMargin;
			}
			layout.setLayoutParams(layoutParams);
		} else {
			// The default height is one tenth of the shorter screen side. For example, 1080 x 1920
			// gives 108 px in either orientation.
			DisplayMetrics displayMetrics = DeviceUtils.getDisplayMetrics(getContext());
			if (displayMetrics.heightPixels > 0 && displayMetrics.widthPixels > 0) {
				if (displayMetrics.heightPixels < displayMetrics.widthPixels) {
					// In landscape, use a heightPx as 1/10 of height of screen
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, displayMetrics.heightPixels / 10);
					if (bottomMargin > 0) {
						layoutParams.bottomMargin = bottomMargin;
					}
					layout.setLayoutParams(layoutParams);
				} else {
					// In portrait, use a heightPx as 1/10 of width of screen
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, displayMetrics.widthPixels / 10);
					if (bottomMargin > 0) {
						layoutParams.bottomMargin = bottomMargin;
					}
					layout.setLayoutParams(layoutParams);
				}
			} else {
				// Screen size unknown, wrap the content height
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				if (bottomMargin > 0) {
					layoutParams.bottomMargin = bottomMargin;
				}
				layout.setLayoutParams(layoutParams);
			}
		}
		// Padding is applied only when the array has at least four entries, and extra entries are
		// ignored. A null or shorter array keeps the default padding.
		if (padding != null && padding.length >= 4) {
			layout.setPadding(padding[0], padding[1], padding[2], padding[3]);
		}
		return layout;
	}

	/**
	 * Create a {@link RelativeLayout} header bar for a Dialog
	 * @param textColor			color to use for text and icons in the header bar
	 * @param headerTitle		text label for the header
	 * @param backgroundColor	background color for header bar
	 * @param heightPx			height for the header bar in pixels, or 0 to use a default height setting
	 * @return					new {@link RelativeLayout} instance that has been prepared for {@link RelativeLayout}
	 */
	protected RelativeLayout createTitleBar(int textColor, String headerTitle, int backgroundColor, int heightPx) {
		// Every bar built here gets the relTitleModule id, so findViewById on that id returns only
		// the first such bar in a view tree.
		return createHeaderBar(ResourceIds.Id.relTitleModule, textColor, headerTitle, backgroundColor, heightPx);
	}

	/**
	 * Create a label {@link TextView} instance for a Dialog
	 * @param textColor			color to use for text and icons in the label
	 * @param idResource			resource ID for the new button ({@link View#setId(int)}), 0 if no specified ID is needed
	 * @param rightOfId			ID of the view to place the label to the right of, 0 to place in relation to the parent layout
	 * @param text				text to use for the label
	 * @param backgroundColor	background color to use for the container
	 * @param onClickListener 	listener to trigger from the label, null if click listener is not needed
	 * @return					new {@link TextView} instance that has been prepared for {@link RelativeLayout}
	 */
	protected TextView createLabelDefault(int textColor, int idResource, int rightOfId, String text, int backgroundColor, View.OnClickListener onClickListener) {
		return createLabel(textColor, idResource, rightOfId, text, backgroundColor, onClickListener, null);
	}

	/**
	 * Create a TextView to use for the title of this Dialog
	 * @param textColor			color to use for this TextView
	 * @param headerTitle		human-readable String for the text label in the TextView
	 * @param backgroundColor	color of the background for this TextView
	 * @return					new {@link TextView} instance that has been prepared for {@link RelativeLayout}
	 */
	protected TextView createTitleView(int textColor, String headerTitle, int backgroundColor) {
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

		TextView title = new TextView(this.getContext());
		title.setBackgroundColor(backgroundColor);
		title.setEllipsize(TruncateAt.END);
		title.setGravity(Gravity.CENTER);
		title.setId(ResourceIds.Id.tvTitle);
		title.setLayoutParams(titleParams);

		// Every colon is removed, so "Saved Jobs:" becomes "Saved Jobs". A null title becomes an
		// empty one.
		if (headerTitle != null && headerTitle.contains(":")) {
			headerTitle = headerTitle.replace(":", "");
		} else if (headerTitle == null) {
			headerTitle = "";
		}
		title.setText(headerTitle);
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		title.setTextColor(textColor);

		return title;
	}

	/**
	 * Create a {@link RelativeLayout} instance with a padding of 5 scaled pixels on each side
	 * @param idResource			resource ID for the new RelativeLayout ({@link View#setId(int)})
	 * @param backgroundColor	background color for the new RelativeLayout
	 * @param bottomMargin	number of pixels for margin, or 0 if no bottom margin should be set
	 * @param heightPx		height of the new RelativeLayout, or 0 to use 1/10 of the smaller screen dimension
	 * @return	new {@link RelativeLayout} instance that has been prepared
	 */
	protected RelativeLayout createPaddedLayoutDefault(int idResource, int backgroundColor, int bottomMargin, int heightPx) {
		int pad5 = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		int[] padding = { pad5, pad5, pad5, pad5 };
		return createPaddedLayout(idResource, backgroundColor, bottomMargin, heightPx, padding);
	}

	@Override
	public void dismiss() {
		// The keyboard is hidden before super.dismiss(), while the window and its decor view are
		// still available.
		applyWindowStyle();
		super.dismiss();
	}

	@Override
	protected void onStop() {
		// Stopping goes through dismiss(), so the keyboard-hiding step also runs when the dialog
		// stops.
		this.dismiss();
		super.onStop();
	}
}
