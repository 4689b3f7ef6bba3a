/*
 * Shows a dialog listing sort options; choosing one passes its value to the Context through
 * PageActionListener.moveItem and dismisses the dialog. The public constructor only supplies the
 * default dialog style, and the private one builds the whole layout: a title bar, then a list
 * under it. Users for whom SessionPrefs.isUserTypeZero is true get six options, and all other
 * users get the first four.
 */
package com.dranetro.common.widgets.dialogs2;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.AppResourceIds;
import com.dranetro.common.adapter.BlankRowAdapter;
import com.dranetro.common.listeners.ResultListeners;
import com.dranetro.common.model.SortOption;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.HeaderDialog;

/**
 *
 * Dialog that lets the user pick a sort order from a list of sort options
 *
 */
public class SortDialog extends HeaderDialog {

    /**
     * The Context cast to a listener, which receives the chosen option.
     */
    private ResultListeners.PageActionListener listener = null;

    /**
     * Dialog that will show a list of sort options using the default dialog style
     *
     */
    public SortDialog(Context context, int topOffset) {
        // Delegates with the default dialog style from AppResourceIds.
        this(context, AppResourceIds.StyleIds.dialogAppearance, topOffset);
    }

    /**
     * Dialog that will show a list of sort options
     *
     */
    private SortDialog(Context context, int themeResId, int topOffset) {

        super(context, themeResId);

        // The no-title feature has to be requested before setContentView, which runs only at the
        // end of the constructor.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        // The Context must implement PageActionListener, or this cast throws ClassCastException.
        listener = (ResultListeners.PageActionListener) context;

        //Build the Header Layout for the Sort Dialog
        RelativeLayout headerLayout = createTitleBar(getThemeColor(), SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.feedbackFormAdapterHint),
                0, topOffset);

        //Get a Background Drawable and style the Header Layout with it
        Drawable drawable = ViewStyles.createColorBorderDrawable(headerLayout.getWidth(), headerLayout.getHeight(), -1);
        ViewStyles.setBackgroundCompat(headerLayout, drawable);

        int padding = ViewStyles.scale(2, SessionManager.getInstance().getDensity());

        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        listParams.bottomMargin = padding;
        listParams.topMargin = padding;
        listParams.leftMargin = padding;
        listParams.rightMargin = padding;
        // Places the list below the view with id relTitleModule, so the header layout has to carry
        // that id for this rule to resolve.
        listParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relTitleModule);

        final ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setLayoutParams(listParams);

        if (Build.VERSION.SDK_INT >= 16) {
            LayoutTransition transition = new LayoutTransition();
            listView.setLayoutTransition(transition);
        }

        //Create items for the ListView - Adapter that will be set to the List
        SortOption[] options;
        // Each SortOption pairs a label with an int code. The codes do not follow list order:
        // standard 0, employer 3, distance 2, date 1, and for user type zero also swiped 5 and
        // match score 4.
        if (SessionPrefs.isUserTypeZero(getContext())) {
            options = new SortOption[]{new SortOption(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.sorting_standard), 0),
                    new SortOption(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.sorting_employer), 3),
                    new SortOption(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.sorting_distance), 2),
                    new SortOption(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.sorting_date), 1),
                    new SortOption(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.sorting_swiped), 5),
                    new SortOption(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.sorting_match_score), 4)
            };
        } else {
            options = new SortOption[]{new SortOption(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.sorting_standard), 0),
                    new SortOption(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.sorting_employer), 3),
                    new SortOption(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.sorting_distance), 2),
                    new SortOption(SessionPrefs.getStringResource(getContext(), ResourceIds.StringIds.sorting_date), 1)
            };
        }

        // The adapter's int goes straight to moveItem, and the identifier string is ignored. The
        // dialog closes even when no listener is set.
        listView.setAdapter(new BlankRowAdapter(getContext(), options, new ResultListeners.TextListener() {
            @Override
            public void deliverText(int item, String identifier) {
                if (listener != null) {
                    listener.moveItem(45, item);
                }
                dismiss();
            }
        }));

        //Style the Main Layout that will hold all the sub-Layouts
        RelativeLayout mainLayout = new RelativeLayout(getContext());
        mainLayout.setBackgroundColor(-1644826);
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mainLayout.setLayoutParams(mainParams);
        mainLayout.addView(headerLayout);
        mainLayout.addView(listView);

        Animation animation = ViewStyles.slideInFromLeft(getContext(), null, new int[]{750, 250, 570425344});
        // setAnimation attaches the slide-in so it starts when the layout is first drawn, rather
        // than immediately.
        mainLayout.setAnimation(animation);

        //Set the Content View of the Dialog with the built Main Layout
        this.setContentView(mainLayout);
    }
}
