/*
 * Shows a full-window dialog with a title bar, a search field with a cancel label, and a scrolling
 * list of offices backed by a ServiceCenterAdapter. The constructor stores the office list and
 * location, then builds the whole view tree once in buildLayout. Each edit to the search field
 * runs a case-insensitive substring filter over the stored headers and replaces the adapter's rows
 * with the matches, and blank text restores every office. Tapping an office hands it to the
 * Context through PageActionListener.showHeader and dismisses the dialog. The views find each
 * other only through fixed ids from ResourceIds, so the ids set here and the layout rules and
 * lookups that name them must stay in step.
 */
package com.dranetro.common.widgets.dialogs2;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.AppResourceIds;
import com.dranetro.common.adapter.ServiceCenterAdapter;
import com.dranetro.common.listeners.ResultListeners;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.session.DeviceUtils;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.HeaderDialog;
import com.dranetro.gsimobilewslib.model.headers.OfficeHeader;

import java.util.ArrayList;

/**
 * 
 * Dialog that provides service center offices in a searchable list format
 *
 */
public class ServiceCenterDialog extends HeaderDialog {

    /**
     * The Context cast to a listener, which receives the office the user taps.
     */
    private ResultListeners.PageActionListener listener;
	/**
	 * The unfiltered office list. This class only reads it: the initial list and each filter pass
	 * copy entries into a new list before handing them to the adapter.
	 */
	private ArrayList<OfficeHeader> headers;
	/**
	 * Passed to each adapter only when it holds at least two values; otherwise the adapter gets
	 * {0, 0}.
	 */
	private double[] location;

    /**
     * Dialog that will show a searchable list of the given offices
     *
     */
    public ServiceCenterDialog(Context context, int themeResId, ArrayList<OfficeHeader> headers, double[] currentLocation, int topOffset) {

        super(context, themeResId);
        // The Context must implement PageActionListener, or this cast throws ClassCastException
        // and the dialog is never built.
        listener = (ResultListeners.PageActionListener) context;
		this.headers = headers;
		this.location = currentLocation;

        // The layout is built here so the content view and all ids exist before show() runs.
        buildLayout(topOffset);
    }

    /**
     * Build the Layout including a Title Bar, a search field with a Cancel Button and a ListView
     */
    private void buildLayout(int topOffset) {

        // Window features must be requested before setContentView, which is why the content view
        // is set only at the end of this method.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (getWindow() != null) {
			// A transparent window background means the layout's own white background is all that
			// is drawn.
			getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
        
        //request device metrics used by the opening animation
        DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(getContext());

        //Get a single pixel value that will be used as the padding around views in the Layout
        int padding = ViewStyles.scale(5, SessionManager.getInstance().getDensity());

        //request a label stating the title of the dialog
        String title = SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.office_select);

        //request a Title Layout
        RelativeLayout titleLayout = createPaddedLayout(ResourceIds.Id.relTitleModule, 0, -1,
                topOffset, new int[]{padding, padding, padding, padding});

		// Both the back icon and the label beside it dismiss the dialog without delivering an
		// office.
		titleLayout.addView(createIconButtonDefault(this.getThemeColor(), ResourceIds.Id.imgBack,
				ResourceIds.DrawableIds.header_back_icon, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		}));

		titleLayout.addView(createLabelDefault(this.getThemeColor(), ResourceIds.Id.tvGoBack,
				ResourceIds.Id.imgBack,
				SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.cd_goBackNav), -1, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dismiss();
					}
				}));

        titleLayout.addView(createTitleView(this.getThemeColor(), title, -1));

        //get a Background Drawable and style the Title Layout with it
        Drawable drawable = ViewStyles.createColorBorderDrawable(titleLayout.getWidth(), titleLayout.getHeight(), -1);
        ViewStyles.setBackgroundCompat(titleLayout, drawable);

        //Build the Cancel Button for the Layout
        final TextView tvCancel = new TextView(getContext());
        tvCancel.setId(ResourceIds.Id.tvCancel);
        tvCancel.setText(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.cancel));
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvCancel.setTextColor(Color.BLACK);
        // Starts hidden and is shown only while the search field holds non-blank text.
        tvCancel.setVisibility(View.INVISIBLE);

        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SessionManager.getInstance().log("SCSD", "onClick");
                // Setting empty text fires afterTextChanged on the search field, which restores
                // the full list and hides this label as well.
                tvCancel.setVisibility(View.INVISIBLE);
                if (findViewById(ResourceIds.Id.etSearchKeyword) != null) {
                    SessionManager.getInstance().log("SCSD", "onClick -- found target");
                    ((EditText) findViewById(ResourceIds.Id.etSearchKeyword)).setText("");
                }
            }
        });

        tvCancel.setPadding(0, 0, ViewStyles.scale(10, SessionManager.getInstance().getDensity()), 0);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutParams.rightMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());

        tvCancel.setLayoutParams(layoutParams);

        //Build the Edit Text Field on the Layout
        EditText mEditText = new EditText(getContext());
        mEditText.setBackgroundColor(Color.WHITE);
        mEditText.setId(ResourceIds.Id.etSearchKeyword);
        mEditText.setHint(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.cd_search_button));
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mEditText.setLines(1);
        mEditText.setMaxLines(1);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that is only whitespace counts as blank and goes to the restore branch, so
                // "   " shows every office.
                if (editable != null && editable.toString().trim().length() > 0) {
                    SessionManager.getInstance().log("SCSD", "afterTextChanged -- editable is NOT null or blank");
                    if (findViewById(ResourceIds.Id.tvCancel) != null) {
                        findViewById(ResourceIds.Id.tvCancel).setVisibility(View.VISIBLE);
                    }

                    if (findViewById(ResourceIds.Id.lvSearchResultList) != null) {
                        ListView targetList = (ListView) findViewById(ResourceIds.Id.lvSearchResultList);
                        if (targetList.getAdapter() != null &&
                                targetList.getAdapter() instanceof ServiceCenterAdapter) {

                            ServiceCenterAdapter adapter = (ServiceCenterAdapter) targetList.getAdapter();

                            ArrayList<OfficeHeader> tempHeaders = new ArrayList<OfficeHeader>();

                            // Each header is added at most once, because the else-if chain stops
                            // at the first field that contains the trimmed, lower-cased query. For
                            // example "main" matches an address line "12 Main St" and never checks
                            // the remaining fields.
                            if (headers != null && headers.size() > 0) {
                                for (OfficeHeader header : headers) {
                                    if (header != null) {
                                        if (header.getAddressLine1() != null && header.getAddressLine1().toLowerCase().contains(editable.toString().toLowerCase().trim())) {
                                            tempHeaders.add(header);
                                        } else if (header.getAddress2() != null && header.getAddress2().toLowerCase().contains(editable.toString().toLowerCase().trim())) {
                                            tempHeaders.add(header);
                                        } else if (header.getCityStateZip() != null && header.getCityStateZip().toLowerCase().contains(editable.toString().toLowerCase().trim())) {
                                            tempHeaders.add(header);
                                        } else if (header.getPhone() != null && header.getPhone().toLowerCase().contains(editable.toString().toLowerCase().trim())) {
                                            tempHeaders.add(header);
                                        } else if (header.getOfficeName() != null && header.getOfficeName().toLowerCase().contains(editable.toString().toLowerCase().trim())) {
                                            tempHeaders.add(header);
                                        } else if (header.getCity() != null && header.getCity().toLowerCase().contains(editable.toString().toLowerCase().trim())) {
                                            tempHeaders.add(header);
                                        } else if (header.getState() != null && header.getState().toLowerCase().contains(editable.toString().toLowerCase().trim())) {
                                            tempHeaders.add(header);
                                        } else if (header.getZip() != null && header.getZip().toLowerCase().contains(editable.toString().toLowerCase().trim())) {
                                            tempHeaders.add(header);
                                        }
                                    } else {
                                        // A null entry returns from afterTextChanged before the
                                        // adapter is touched, so the list keeps whatever rows it
                                        // showed before this edit.
                                        return;
                                    }
                                }
                            }
                            // The adapter gets the trimmed query and the filtering flag first, and
                            // only then is emptied and refilled with the matches.
                            adapter.setFiltering(true);
                            adapter.setFilterText(editable.toString().trim());
                            SessionManager.getInstance().log("SCSD", "afterTextChanged --- temp headers:" + tempHeaders.size());
                            adapter.clearCenters(false);
                            adapter.addCenters(tempHeaders);
                        }
                    }

                } else {
                    SessionManager.getInstance().log("SCSD", "afterTextChanged -- editable is null or blank");

                    if (findViewById(ResourceIds.Id.lvSearchResultList) != null) {

                        SessionManager.getInstance().log("SCSD", "afterTextChanged -- lvSearchResultList is NOT null");
                        ListView targetList = (ListView) findViewById(ResourceIds.Id.lvSearchResultList);
                        // The full list is copied, so the adapter never holds the headers list
                        // itself.
                        ArrayList<OfficeHeader> tempHeaders = new ArrayList<OfficeHeader>();

                        if (targetList.getAdapter() != null && targetList.getAdapter() instanceof ServiceCenterAdapter) {
                            SessionManager.getInstance().log("SCSD", "afterTextChanged -- adapter is NOT null and the correct instance");
                            SessionManager.getInstance().log("SCSD", "afterTextChanged --- headers:" + (headers != null ? headers.size() : ""));

                            ServiceCenterAdapter adapter = (ServiceCenterAdapter) targetList.getAdapter();
                            SessionManager.getInstance().log("SCSD", "afterTextChanged --- adapter count:" + adapter.getCount());

							if (headers != null) {
								tempHeaders.addAll(headers);
							}
                            SessionManager.getInstance().log("SCSD", "afterTextChanged --- headers:" + tempHeaders.size());
                            // The filter text is emptied before the rows are replaced, so the
                            // adapter holds no query while it shows the full list.
                            adapter.setFilterText("");
                            adapter.setFiltering(true);
                            SessionManager.getInstance().log("SCSD", "afterTextChanged --- headers:" + tempHeaders.size());
                            adapter.clearCenters(false);
                            adapter.addCenters(tempHeaders);
                        } else {
                            // With no ServiceCenterAdapter on the list, a new one is built from
                            // the full list with the same selection callback as the initial
                            // adapter.
                            SessionManager.getInstance().log("SCSD", "afterTextChanged -- adapter has issue --- reset the whole thing");

							if (headers != null) {
								tempHeaders.addAll(headers);
							}
                            targetList.setAdapter(new ServiceCenterAdapter(getContext(),
                                    tempHeaders,
									(location != null && location.length >= 2) ? location : new double[]{0,0},
                                    new SearchListeners.ObjectCallbacks() {
                                        @Override
                                        public void deliverObject(Object object) {

                                            if (object != null && object instanceof OfficeHeader) {
                                                if (listener != null) {
                                                    // Same delivery as the initial adapter's callback:
                                                    // the office goes to the listener, then the dialog
                                                    // closes.
                                                    listener.showHeader(48, (OfficeHeader) object, true);
                                                }
                                                ServiceCenterDialog.this.dismiss();
                                            }
                                        }
                                    }));
                        }
                    }


                    // The cancel label is hidden again once the text is blank, whether it was
                    // cleared by the label or by hand.
                    if (findViewById(ResourceIds.Id.tvCancel) != null) {
                        if (findViewById(ResourceIds.Id.tvCancel).getVisibility() == View.VISIBLE) {
                            findViewById(ResourceIds.Id.tvCancel).setVisibility(View.INVISIBLE);
                        }
                    }
                }

            }
        });

        RelativeLayout.LayoutParams layoutParamEdit = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParamEdit.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutParamEdit.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // The search field stretches from the parent's left edge up to the cancel label on the
        // right.
        layoutParamEdit.addRule(RelativeLayout.LEFT_OF, ResourceIds.Id.tvCancel);

        mEditText.setLayoutParams(layoutParamEdit);

        //Add the search field Relative Layout that will build off the Title Layout
        RelativeLayout emailLayout = new RelativeLayout(getContext());
        emailLayout.setId(ResourceIds.Id.relEditArea);

        RelativeLayout.LayoutParams layoutParamEmail = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Both this search area and the divider with id relDivider are children of mainLayout, so
        // this BELOW rule can resolve.
        layoutParamEmail.addRule(RelativeLayout.BELOW, ResourceIds.Id.relDivider);
        emailLayout.setLayoutParams(layoutParamEmail);

        emailLayout.addView(tvCancel);
        emailLayout.addView(mEditText);

        // Given id relPageHeader and passed etSearchKeyword as its anchor id, then added to the
        // search area with the two other views.
        View mSideDivider = createSizedLayout(ResourceIds.Id.relPageHeader, ResourceIds.Id.etSearchKeyword, 2, 1140850688);

        emailLayout.addView(mSideDivider);

        //Create the List View that will hold the list of offices
        ListView listView = new ListView(getContext());
        listView.setId(ResourceIds.Id.lvSearchResultList);

        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Completes the vertical chain: title, divider, search area, then this list filling the
        // remaining height.
        listParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relEditArea);
        listView.setLayoutParams(listParams);

        // Row changes in the list are animated only on API 16 and above; older devices update rows
        // without animation.
        if (Build.VERSION.SDK_INT >= 16) {
            LayoutTransition transition = new LayoutTransition();
            listView.setLayoutTransition(transition);
        }

        // The initial rows are a copy of every stored office, in their given order.
        ArrayList<OfficeHeader> tempHeaders = new ArrayList<OfficeHeader>();

		if (headers != null) {
			tempHeaders.addAll(headers);
		}

        listView.setAdapter(new ServiceCenterAdapter(getContext(),
                tempHeaders,
				(location != null && location.length >= 2) ? location : new double[]{0,0},
                new SearchListeners.ObjectCallbacks() {
            @Override
            public void deliverObject(Object object) {
                SessionManager.getInstance().log("SCSD", "getServiceCenterData --- header:" +
                        (object != null ? object.toString() : ""));
                if (object != null && object instanceof OfficeHeader) {
                    if (listener != null) {
                        listener.showHeader(48, (OfficeHeader) object, true);
                    }
                    ServiceCenterDialog.this.dismiss();
                }
            }
        }));

        // Row child views cannot take focus, so focus stays off the views inside each row.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        listView.setItemsCanFocus(false);

        RelativeLayout.LayoutParams emailParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        //default the background color of the Main Layout to a White Color
        RelativeLayout mainLayout = new RelativeLayout(getContext());
        mainLayout.setBackgroundColor(Color.WHITE);
        mainLayout.setLayoutParams(emailParams);
        mainLayout.addView(titleLayout);
        // The divider takes id relDivider and is passed relTitleModule, the title bar's id, which
        // the search area's BELOW rule depends on.
        mainLayout.addView(createSizedLayout(ResourceIds.Id.relDivider, ResourceIds.Id.relTitleModule, 2, 1140850688));
        mainLayout.addView(emailLayout);
        mainLayout.addView(listView);

        //Animate the Main Layout when it is shown
        Animation animation = ViewStyles.slideInFromLeft(getContext(), metrics, new int[]{500, 0, 0});
        mainLayout.startAnimation(animation);

        // The content view is set only after the window feature request and after every view is
        // added.
        this.setContentView(mainLayout);
		if (getWindow() != null) {
			// The soft keyboard stays hidden when the dialog opens, even though the search field
			// is present.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
    }

    @Override
    public void show() {
        super.show();
        // After the window is shown, enables the view with id etDataSearch if the content holds
        // one.
        if (findViewById(ResourceIds.Id.etDataSearch) != null) {
            findViewById(ResourceIds.Id.etDataSearch).setEnabled(true);
        }
    }
}
