/*
 * Base fragment that builds views in code: RelativeLayout containers, text, icon and back buttons,
 * edit fields and message form blocks. Subclasses stack these by view id with BELOW and RIGHT_OF
 * rules. Sizes pass through ViewStyles.scale with the SessionManager density, and the accent color
 * comes from the session's client color, with a resource fallback. It forwards the support
 * library's onAttach(Activity) to an overridable onAttach(Context) and maps getContext() to
 * getActivity(). The back and close hooks are empty for subclasses, and submitRequest writes a
 * history entry on its own thread. Every builder calls getActivity(), so the fragment must be
 * attached when building.
 */
package com.dranetro.common.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.model.SessionHistoryStore;
import com.dranetro.common.model.SessionWriteRequest;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;

/**
 * Base Fragment class for layout use, provides base components & methods
 */
public class LayoutFragment extends Fragment
{
	/***                                lifecycle methods                                       ***/

	/**
	 * The support library in use (r7) knows only onAttach(Activity) and no getContext(): both are
	 * bridged here for the fragments, which override onAttach(Context) and call getContext().
	 */
	@Override
	public void onAttach(Activity activity)
	{
		// super runs first so the Fragment's own attach work is done before the subclass hook.
		// Activity is a Context, so the cast only picks the Context overload.
		super.onAttach(activity);
		onAttach((Context) activity);
	}

	/**
	 * Empty on purpose. Subclasses override it to read the host, as JobPinDetailFragment does to
	 * cast its callbacks.
	 */
	public void onAttach(Context context)
	{
	}

	/**
	 * Returns whatever getActivity() returns, so it is null when the fragment is not attached.
	 */
	public Context getContext()
	{
		return getActivity();
	}

	/**
	 * The fragments also call the support library's getActivity() and getView() under these names.
	 */
	public FragmentActivity getHostActivity()
	{
		return getActivity();
	}

	public Context getHostContext()
	{
		return getActivity();
	}

	public View getRootView()
	{
		return getView();
	}

	public void handleBackPressed()
	{
		// Only records "onBackPressed" in session history on a background thread; the caller or
		// the subclass then takes the back step (onBackRequested).
		submitRequest("onBackPressed");
	}

	/**
	 * Empty hook. A subclass supplies the actual back step, as JobPinDetailFragment does.
	 */
	protected void onBackRequested()
	{
	}
	
	public void onCloseRequested()
	{
	}
	
	/**
	 * Only makes this fragment's menu visible again. It does not remove the fragment or change the
	 * back stack.
	 */
	protected void closeFragment()
	{
		setMenuVisibility(true);
	}

	/**
	 * Returns true whenever a root view exists, whether or not a keyboard was showing. Before
	 * onCreateView it returns false and hides nothing.
	 */
	protected boolean dismissKeyboard()
	{
		boolean hadKeyboard = false;

		if (getView() != null)
		{
			hadKeyboard = true;
			DeviceUtils.hideKeyboard(getView(), getActivity());
		}

		return hadKeyboard;
	}

	/**
	 * A client color of 0 counts as unset. A session color that is exactly 0 therefore can't be
	 * used and falls back to client_color1.
	 */
	protected int getAccentColor()
	{
		return (SessionManager.getInstance().getClientColor() != 0) ? SessionManager.getInstance().getClientColor() : ViewStyles.getColorCompat(getActivity(), ResourceIds.ColorIds.client_color1);
	}

	/***                                layout methods                                       ***/

	protected EditText createEditText(int bgColor, int viewId, int belowViewId, String text, boolean alignBottom, boolean isBold)
	{
		// alignBottom turns the height into MATCH_PARENT. A belowViewId of -1 means no BELOW rule.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,	(alignBottom) ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT);

		if (belowViewId != -1)
		{
			params.addRule(RelativeLayout.BELOW, belowViewId);
		}

		EditText textArea = new EditText(getActivity());
		textArea.setBackgroundColor(bgColor);
		// The given text becomes both the content description and the hint. No text is set, so the
		// field starts empty.
		textArea.setContentDescription(text);
		textArea.setHint(text);
		textArea.setId(viewId);
		textArea.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);

		if (isBold)
		{
			textArea.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		}

		textArea.setLayoutParams(params);

		return textArea;
	}

	/**
	 * Layout: android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_centerVertical="true" android:layout_marginLeft="10dp" android:layout_marginRight="10dp",
	 * optionally below and right of the given views. The image is set as the tinted background.
	 */
	protected ImageView createIconButton(int tintColor, int viewId, int belowId, int rightOfId, int imgId, String description, View.OnClickListener listener)
	{
		// -1 for rightOfId or belowId skips that rule. The image goes in as a tinted background,
		// not as the image content, so the 10-unit horizontal padding (5 scaled, doubled)
		// surrounds an empty centered image area.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

		if (rightOfId != -1)
		{
			params.addRule(RelativeLayout.RIGHT_OF, rightOfId);
		}

		if (belowId != -1)
		{
			params.addRule(RelativeLayout.BELOW, belowId);
		}
		
		params.leftMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
		params.rightMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());

		ImageView img = new ImageView(getActivity());
		img.setContentDescription((description != null) ? description : "");
		img.setId(viewId);
		img.setLayoutParams(params);
		
		if (listener != null)
		{
			img.setOnClickListener(listener);
		}
		
		// set horizontal padding
		int paddingUnit = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		img.setPadding(paddingUnit * 2, 0, paddingUnit * 2, 0);

		img.setScaleType(ImageView.ScaleType.CENTER);
		// The tag keeps the raw description, which may be null, while the content description uses
		// "" for null.
		img.setTag(description);
		ViewStyles.setBackgroundCompat(img, ViewStyles.loadScaledDrawable(getActivity(), imgId, tintColor, 1, 0, true));

		return img;
	}

	/**
	 * Layout: android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_centerVertical="true" android:padding="5dp" with the header back icon as background.
	 */
	protected ImageView createBackButton(int tintColor, int viewId, View.OnClickListener listener)
	{
		// Back button with no tag. The icon and the cd_goBackNav description are fixed, and only
		// the tint, id and listener vary.
		return createBackButtonWithTag(tintColor, viewId, listener, null);
	}
	
	protected ImageView createBackButtonWithTag(int tintColor, int viewId, View.OnClickListener listener, Object tag)
	{
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		// Only a left margin is set, so a view placed RIGHT_OF this button sits directly against
		// it, as the back text does in the header.
		params.leftMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());

		ImageView img = new ImageView(getActivity());
		img.setContentDescription(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.cd_goBackNav));
		img.setId(viewId);
		img.setLayoutParams(params);
		
		if (listener != null)
		{
			img.setOnClickListener(listener);
		}
		
		ViewStyles.setScaledPadding(img, 5, SessionManager.getInstance().getDensity());
		img.setScaleType(ImageView.ScaleType.CENTER);
		img.setTag(tag);
		ViewStyles.setBackgroundCompat(img, ViewStyles.loadScaledDrawable(getActivity(), ResourceIds.DrawableIds.header_back_icon, tintColor, 1, 0, true));

		return img;
	}

	protected RelativeLayout createLayout(int viewId, int belowViewId, int bgColor, int height)
	{
		// A width of -1 goes to createPaddedLayout, where any width of 0 or less becomes -1, the
		// MATCH_PARENT value. No margins are set.
		return createPaddedLayout(viewId, belowViewId, bgColor, height, -1, null);
	}

	protected RelativeLayout createPaddedLayout(int viewId, int belowViewId, int bgColor, int height, int layoutWidth, int[] padding)
	{
		RelativeLayout container = new RelativeLayout(getActivity());
		
		// Here 0 means "no id", while the block builders use -1. A bgColor of 0 becomes black, so
		// this builder can't make a transparent container.
		if (viewId != 0)
		{
			container.setId(viewId);
		}
		
		container.setBackgroundColor((bgColor == 0) ? Color.BLACK : bgColor);
		// One scaled unit of padding at the top and bottom, none at the sides.
		container.setPadding(0, ViewStyles.scale(1, SessionManager.getInstance().getDensity()), 0, ViewStyles.scale(1, SessionManager.getInstance().getDensity()));
		
		// a negative height falls back to a 2 pixel high layout
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((layoutWidth > 0) ? layoutWidth : -1, (height < 0) ? 2 : height);
		
		// Only an explicit positive pixel width is centered. Since negative heights become 2,
		// MATCH_PARENT and WRAP_CONTENT can't be passed as heights.
		if (layoutWidth > 0)
		{
			params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		}
		
		if (belowViewId != 0)
		{
			params.addRule(RelativeLayout.BELOW, belowViewId);
		}
		
		// The array is read as margins in the order left, top, right, bottom. Null or an array
		// shorter than four leaves the margins at zero.
		if (padding != null && (padding.length >= 4))
		{
			params.leftMargin = padding[0];
			params.topMargin = padding[1];
			params.rightMargin = padding[2];
			params.bottomMargin = padding[3];
		}
		
		container.setLayoutParams(params);
		
		return container;
	}
	
	/**
	 * Basic, simple full width container for use by layouts for sections, with padding on the left, top and right sides,
	 * helpful with setting hierarchy and chains of dependency for header, body, and footer in Layouts.
	 */
	protected RelativeLayout createSectionLayout(int viewId, int backgroundColor)
	{
		// A -1 below id means no BELOW rule, so the section sits at the top of its parent.
		return createMarginLayout(viewId, -1, backgroundColor);
	}

	/**
	 * android:layout_width="match_parent" android:layout_below="id_int"
	 */
	protected RelativeLayout createMarginLayout(int viewId, int belowViewId, int backgroundColor)
	{
		// Left, top and right get 5 scaled units, the bottom gets none. buildsMetrics false makes
		// the height follow the main decor header, the "header_height" argument, or wrap content,
		// in that order.
		int padding = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		return createHeaderLayout(viewId, backgroundColor, belowViewId, new int[]{padding, padding, padding, 0}, false);
	}
	
	/**
	 * Basic, simple full width container for use by layouts for sections. android:layout_width="match_parent" with padding on all four sides.
	 */
	protected RelativeLayout createBlockLayout(int viewId, int belowViewId, int backgroundColor, boolean alignBottom, boolean matchParentHeight)
	{
		// Ids use -1 as "none" here. alignBottom pins the block to the parent's bottom only when
		// there is no belowViewId, since the two rules would conflict.
		int padding = ViewStyles.scale(10, SessionManager.getInstance().getDensity());

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (matchParentHeight) ? RelativeLayout.LayoutParams.MATCH_PARENT : RelativeLayout.LayoutParams.WRAP_CONTENT);

		if (belowViewId != -1)
		{
			params.addRule(RelativeLayout.BELOW, belowViewId);
		}
		
		params.topMargin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());

		if (belowViewId == -1 && alignBottom)
		{
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}

		RelativeLayout container = new RelativeLayout(getActivity());
		container.setBackgroundColor(backgroundColor);
		
		if (viewId != -1)
		{
			container.setId(viewId);
		}
		
		container.setLayoutParams(params);
		container.setPadding(padding, padding, padding, padding);

		return container;
	}

	/**
	 * The background is left untouched when backgroundColor is 0, unlike createPaddedLayout, which
	 * paints black. viewId is set even when 0.
	 */
	protected RelativeLayout createHeaderLayout(int viewId, int backgroundColor, int belowViewId, int[] padding, boolean buildsMetrics)
	{
		int headerHeight = 0;
		RelativeLayout container = new RelativeLayout(getActivity());

		if (backgroundColor != 0)
		{
			container.setBackgroundColor(backgroundColor);
		}

		container.setId(viewId);

		if (buildsMetrics)
		{
			DisplayMetrics metrics = new DisplayMetrics();

			// getActivity() must be non-null here and on the else path, so this needs an attached
			// fragment.
			if (getActivity().getWindow() != null && getActivity().getWindowManager() != null && getActivity().getWindowManager().getDefaultDisplay() != null)
			{
				getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

				if (metrics.heightPixels > 0 && metrics.widthPixels > 0)
				{
					RelativeLayout.LayoutParams params;

					// height is a tenth of the shorter screen side
					if (metrics.heightPixels < metrics.widthPixels)
					{
						// Integer division truncates before floor, e.g. a 1085 px short side gives
						// a 108 px header.
						params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Math.floor(metrics.heightPixels / 10));
					}
					else
					{
						params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) Math.floor(metrics.widthPixels / 10));
					}

					if (belowViewId != -1)
					{
						params.addRule(RelativeLayout.BELOW, belowViewId);
					}
					
					container.setLayoutParams(params);
				}
				else
				{
					// Screens that report a zero size get a wrap-content header, still placed
					// below belowViewId.
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					if (belowViewId != -1)
					{
						params.addRule(RelativeLayout.BELOW, belowViewId);
					}
					container.setLayoutParams(params);
				}
			}
			else
			{
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				if (belowViewId != -1)
				{
					params.addRule(RelativeLayout.BELOW, belowViewId);
				}
				container.setLayoutParams(params);
			}
		}
		else
		{
			if (getArguments() != null)
			{
				headerHeight = getArguments().getInt("header_height", 0);
			}

			RelativeLayout.LayoutParams params;

			// The decor header is used only once it has been laid out (height > 0). Before that,
			// the "header_height" argument of the fragment is the fallback, and with neither the
			// header wraps its content.
			if (getActivity().findViewById(ResourceIds.Id.relMainDecorHeader) != null && getActivity().findViewById(ResourceIds.Id.relMainDecorHeader).getHeight() > 0)
			{
				params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, getActivity().findViewById(ResourceIds.Id.relMainDecorHeader).getHeight());
			}
			else if (headerHeight > 0)
			{
				params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
			}
			else
			{
				params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}

			if (belowViewId != -1)
			{
				params.addRule(RelativeLayout.BELOW, belowViewId);
			}
			
			container.setLayoutParams(params);
		}

		// A four-value array sets the padding directly. Otherwise 5 scaled units go on every side,
		// so an empty array does not mean zero padding.
		if (padding != null && (padding.length >= 4))
		{
			container.setPadding(padding[0], padding[1], padding[2], padding[3]);
		}
		else
		{
			ViewStyles.setScaledPadding(container, 5, SessionManager.getInstance().getDensity());
		}
		
		return container;
	}

	protected RelativeLayout createClickableLayout(int color, View.OnClickListener listener)
	{
		RelativeLayout clickableLayout = new RelativeLayout(getActivity())
		{
			@Override
			public boolean performClick()
			{
				return super.performClick();
			}
		};

		clickableLayout.setBackgroundColor(color);		
		clickableLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
	   	// With no listener the layout stays non-clickable, and the touch listener then returns
	   	// false for events other than up.
	   	if (listener != null)
    	{
    		clickableLayout.setOnClickListener(listener);
    	}
		
		// Only the up event of a gesture calls performClick, so the click listener runs once per
		// tap. Other events are consumed when the layout is clickable.
		clickableLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return (event.getAction() == MotionEvent.ACTION_UP) ? v.performClick() : v.isClickable();
			}
		});
		
		return clickableLayout;
	}
	
	// ~ utility methods

	protected void applyPaddingToView(int viewID, int defaultDrawableId, int tintColor)
	{
		// Sets a tinted drawable as the background of the view with that id. Before the view
		// exists, or when no view has that id, nothing happens.
		if (getView() != null && getView().findViewById(viewID) != null)
		{
			ViewStyles.setBackgroundCompat(getView().findViewById(viewID), ViewStyles.loadScaledDrawable(getActivity(), defaultDrawableId, tintColor, 1, 0, true));
		}
	}

	/**
	 * The body block sits below relSubjectBlock with no id of its own and fills the parent's
	 * height. The EditText inside also fills it, and TOP gravity starts the text at the top.
	 */
	protected RelativeLayout createMessageBodyBlock(TextWatcher textWatcher)
	{
		// create info block
		RelativeLayout bodyLayout = createBlockLayout(-1, ResourceIds.Id.relSubjectBlock, -1, false, true);

		// create message body EditText element
		EditText etBodyLabel = createEditText(	-1,
												ResourceIds.Id.etTextArea,
												-1,
												SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.message_hint) + ":",
												true,
												false);
		etBodyLabel.setGravity(Gravity.TOP);
		
		if (textWatcher != null)
		{
			etBodyLabel.addTextChangedListener(textWatcher);
		}
		
		bodyLayout.addView(etBodyLabel);

		return bodyLayout;
	}

	protected RelativeLayout createReadReceiptBlock(View.OnClickListener listener)
	{
		// layout params for the read receipt checkbox
		LayoutParams rightAlignParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The checkbox is pinned to the block's right edge, with a 15-unit bottom margin lifting
		// it off the block's padding.
		rightAlignParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		rightAlignParams.rightMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		rightAlignParams.bottomMargin = ViewStyles.scale(15, SessionManager.getInstance().getDensity());

		// read receipt checkbox
		CheckBox readRequestCheckbox = new CheckBox(getActivity());
		readRequestCheckbox.setId(ResourceIds.Id.cbReadRequest);
		readRequestCheckbox.setLayoutParams(rightAlignParams);

		// The blocks chain by id: recipient below relFragmentHeader, read receipt below recipient,
		// subject below read receipt, body below subject. All must share one parent that also
		// holds relFragmentHeader.
		RelativeLayout readRequestBodyLayout = createBlockLayout(ResourceIds.Id.relReadRequestBlock, ResourceIds.Id.relRecipientBlock, -2039584, false, false);
		readRequestBodyLayout.addView(createLabelButtonWithFlag(	Color.BLACK,
																	ResourceIds.Id.tvReadRequest,
																	-1,
																	SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.message_request_read_receipt)	+ ":",
																	false,
																	listener,
																	"ReadRequestTitle"));
		readRequestBodyLayout.addView(readRequestCheckbox);

		return readRequestBodyLayout;
	}

	protected RelativeLayout createRecipientBlock(int recipientType, View.OnClickListener segueListener)
	{
		// create container
		RelativeLayout recipientBlock = createBlockLayout(ResourceIds.Id.relRecipientBlock, ResourceIds.Id.relFragmentHeader, -2039584, false, false);
		// The whole block and its label both route to segueListener, so a tap anywhere on the row
		// fires it.
		recipientBlock.setOnClickListener(segueListener);

		// define arrow
		RelativeLayout.LayoutParams pointerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pointerParams.rightMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		pointerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		pointerParams.addRule(RelativeLayout.CENTER_VERTICAL);

		// create arrow view
		ImageView pointerView = new ImageView(getActivity());
		pointerView.setContentDescription(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.more));
		pointerView.setLayoutParams(pointerParams);
		ViewStyles.setBackgroundCompat(pointerView, ViewStyles.loadScaledDrawable(getActivity(), ResourceIds.DrawableIds.arrow_more, 0x0, 1, 1, true));

		// define selection text
		LayoutParams detailsParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The selection text sits 15 scaled units below the tvRecipient label, across the full
		// block width.
		detailsParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.tvRecipient);
		detailsParams.topMargin = ViewStyles.scale(15, SessionManager.getInstance().getDensity());

		// create selection view
		TextView recipientDetailsView = new TextView(getActivity());
		recipientDetailsView.setContentDescription(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.message_recipient));
		recipientDetailsView.setGravity(Gravity.CENTER_VERTICAL);
		recipientDetailsView.setId(ResourceIds.Id.tvRecipientSelection);
		// The tag is the string "tvRecipientSelection" unless recipientType is 1, in which case it
		// is the Integer 1. Code reading the tag must handle both types.
		recipientDetailsView.setTag((recipientType != 1) ? "tvRecipientSelection" : Integer.valueOf(recipientType));
		recipientDetailsView.setTextColor(getAccentColor());
		recipientDetailsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
		recipientDetailsView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		recipientDetailsView.setLayoutParams(detailsParams);

		recipientBlock.addView(createLabelButtonWithFlag(	Color.BLACK,
															ResourceIds.Id.tvRecipient,
															-1,
															SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.message_recipient)	+ ":",
															false,
															segueListener,
															"RecipientTitle"));
		recipientBlock.addView(recipientDetailsView);
		recipientBlock.addView(pointerView);

		return recipientBlock;
	}

	protected RelativeLayout createSubjectBlock(View.OnClickListener subjectClickListener)
	{
		// create info block
		RelativeLayout subjectBodyLayout = createBlockLayout(ResourceIds.Id.relSubjectBlock, ResourceIds.Id.relReadRequestBlock, -2039584, false, false);

		// add subject label
		subjectBodyLayout.addView(createLabelButton(Color.BLACK, ResourceIds.Id.tvSubjectTitle, -1, SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.message_subject)
																									+ ":", subjectClickListener, "SubjectTitle"));

		return subjectBodyLayout;
	}

	// ~ element helpers

	/**
	 * Text button with the back navigation text, centered vertically and placed right of the given view.
	 */
	protected TextView createTextButton(int tintColor, int viewId, int rightOfId, OnClickListener listener)
	{
		return createTextButtonWithTag(tintColor, viewId, rightOfId, listener, null);
	}
	
	/**
	 * Text button with the back navigation text and a tag, centered vertically and placed right of the given view.
	 */
	protected TextView createTextButtonWithTag(int tintColor, int viewId, int rightOfId, OnClickListener listener, Object tag)
	{
		// Passing "" makes createTextView use the cd_goBackNav string for both the text and the
		// content description.
		return createLabelButtonWithFlag(tintColor, viewId, rightOfId, "", true, listener, tag);
	}

	protected TextView createLabelButton(int textColor, int viewId, int rightOfId, String text, OnClickListener listener, Object tag)
	{
		// The empty array is shorter than four, so no margins are set. The label is neither
		// centered nor right-aligned.
		return createTextView(textColor, viewId, rightOfId, false, false, text, listener, tag, new int[] {});
	}

	protected TextView createLabelButtonWithFlag(int textColor, int viewId, int rightOfId, String text, boolean alignVertical, OnClickListener listener, Object tag)
	{
		return createTextView(textColor, viewId, rightOfId, alignVertical, false, text, listener, tag, new int[] {});
	}

	protected TextView createTextView(	int textColor, int viewId, int rightOfId, boolean alignCenterVertical, boolean alignRight, String text, OnClickListener listener, Object tag, int[] padding)
	{
		// alignRight wins over rightOfId, which is then ignored.
		RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		if (alignRight)
		{
			textViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		}
		else
		{
			if (rightOfId != -1)
			{
				textViewParams.addRule(RelativeLayout.RIGHT_OF, rightOfId);
			}
		}

		if (alignCenterVertical)
		{
			textViewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		}

		if (padding != null && (padding.length >= 4))
		{
			textViewParams.leftMargin = padding[0];
			textViewParams.topMargin = padding[1];
			textViewParams.rightMargin = padding[2];
			textViewParams.bottomMargin = padding[3];
		}

		TextView label = new TextView(getActivity());

		// Blank text (e.g. "  ") on a left label gives the back-navigation text and description.
		// Blank text with alignRight still shows that text but leaves the description unset.
		if (text != null && !"".equals(text.trim()))
		{
			label.setContentDescription(text);
		}
		else if (!alignRight)
		{
			label.setContentDescription(SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.cd_goBackNav));
		}

		label.setGravity(Gravity.CENTER_VERTICAL);

		if (viewId != 0)
		{
			label.setId(viewId);
		}

		label.setLayoutParams(textViewParams);
		// The listener is applied even when null, which leaves the label without a click handler.
		label.setOnClickListener(listener);
		label.setTag(tag);
		label.setText((text == null || "".equals(text.trim())) ? SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.cd_goBackNav)	: text);
		label.setTextColor(textColor);
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

		return label;
	}

	/**
	 * Layout: android:layout_width="match_parent" android:layout_height="wrap_content" android:layout_below="id_int" android:layout_marginLeft="5dp" android:textColor="#000000" android:textSize="16sp",
	 * optionally bold and with a 5dp bottom margin. No text is set.
	 */
	protected TextView createTitleText(int viewId, int rightOfId, String text, boolean alignLeft, boolean hasMarginBelow)
	{
		// Despite its name, rightOfId adds a BELOW rule. alignLeft adds no alignment rule; it only
		// switches the typeface to bold.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		if (rightOfId != -1)
		{
			layoutParams.addRule(RelativeLayout.BELOW, rightOfId);
		}

		layoutParams.leftMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());

		if (hasMarginBelow)
		{
			layoutParams.bottomMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		}

		TextView titleView = new TextView(getActivity());
		titleView.setContentDescription(text);
		titleView.setId(viewId);
		titleView.setLayoutParams(layoutParams);
		titleView.setTextColor(Color.BLACK);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);

		if (alignLeft)
		{
			titleView.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		}

		return titleView;
	}

	/**
	 * Layout: android:layout_width="wrap_content" android:layout_height="wrap_content" android:layout_centerHorizontal="true" android:layout_centerVertical="true"
	 */
	protected TextView createCenteredText(int textColor, String text, int bgColor)
	{
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

		TextView label = new TextView(getActivity());
		// bgColor fills the label itself, not its parent. JobPinDetailFragment passes white for
		// the header title.
		label.setBackgroundColor(bgColor);
		label.setGravity(Gravity.CENTER);
		label.setLayoutParams(layoutParams);
		label.setText(text);
		label.setContentDescription((text == null) ? "" : text);
		label.setTextColor(textColor);
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

		return label;
	}
	
	protected TextView createPaddedTextButton(int textColor, int viewId, int rightOfId, String text, OnClickListener listener, Object tag)
	{
		// 5 scaled units on each side are applied as margins. The label is right-aligned and
		// centered vertically, so rightOfId has no effect.
		int paddingUnit = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
		
		return createTextView(textColor, viewId, rightOfId, true, true, text, listener, tag, new int[] {paddingUnit, paddingUnit, paddingUnit, paddingUnit});
	}

	/**
	 * Saves the request string on a background thread
	 * 
	 * @param request
	 */
	protected void submitRequest(String request)
	{
		// Each call starts its own thread, so saves from quick successive calls can finish in any
		// order. getActivity() is read when the request is submitted, not when the thread runs.
		final SessionWriteRequest swr = new SessionWriteRequest(request, true);
		final Context context = getActivity();

		// The thread is neither kept nor joined, so submitRequest returns before the history entry
		// is saved, and callers can't wait for it.
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				(new SessionHistoryStore(context, swr)).saveHistory();
			}
		}).start();
	}

}
