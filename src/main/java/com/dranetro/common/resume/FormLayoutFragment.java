/*
 * Builds resume and search data-entry forms in code and reads and writes their values by view id.
 * A section root from createSectionLayout holds bordered containers from createTaggedContainer,
 * and each container wraps one editable or read-only text child, sometimes with a clear button
 * from createClearButton. The readers (getFieldText, getEditText, hasText, getTaggedText) and the
 * writer setFieldValue look up a container by id and act on its first text child, so they depend
 * on that one-field-per-container shape. The small flag switches every builder between a compact
 * and a wide layout, watchFields gates the clear-button callbacks, and sectionData holds
 * per-section model slots seeded by initDataSlots.
 */
package com.dranetro.common.resume;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners.IndexCallbacks;
import com.dranetro.common.listeners.SearchListeners.JobDetailCallbacks;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.session.SessionState;
import com.dranetro.common.util.FieldChangeWatcher;
import com.dranetro.common.util.FocusLeaveListener;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.FilteredEditText;
import com.dranetro.gsimobilewslib.model.resume.Certification;
import com.dranetro.gsimobilewslib.model.resume.Contact;
import com.dranetro.gsimobilewslib.model.resume.EducationHistory;
import com.dranetro.gsimobilewslib.model.resume.EmploymentHistory;
import com.dranetro.gsimobilewslib.model.resume.Reference;
import com.dranetro.gsimobilewslib.model.resume.ReferenceFlags;

/**
 * Subclasses assemble their forms from the protected builders and may override isValid and
 * onFlagChanged; the base isValid accepts every save mode and the base onFlagChanged does nothing.
 */
public class FormLayoutFragment extends LayoutFragment {

    /**
     * Set in onAttach by casting the host context, so it stays null until the fragment is
     * attached; no method in this class calls it.
     */
    protected JobDetailCallbacks                  hostListener          = null;
    /**
     * Checked inside both callbacks that createEditRow installs; while it is false, typing and
     * focus changes leave the clear button's visibility untouched, so fields filled in that state
     * do not reveal their buttons.
     */
    protected boolean                             watchFields           = false;
    /**
     * True selects the compact layout, where labels, text views and input fields are fixed at 15
     * ems. False gives labels and containers a 75-unit left indent, and pins containers and input
     * fields to the parent's right edge.
     */
    protected boolean small = true;
    /**
     * Twenty slots, indexes 0 to 19, all null until initDataSlots fills them.
     */
    protected Object[]                            sectionData           = new Object[20]; // slots reset by initDataSlots

    // Utility builders -----------------------------

    private int[] defaultPadding() {
        // One density-scaled unit on each side. Every caller passes this array as the margin
        // argument, so it becomes the child's margin inside its bordered container rather than
        // text padding.
        int px = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        return new int[] {px, px, px, px};
    }

    private RelativeLayout.LayoutParams buildLayoutParams(int[] layoutRules) {
        // Both dimensions wrap the label text; position comes only from the optional rules below.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (layoutRules != null) {
            // layoutRules[0] is a view id to place the label below, and layoutRules[1] set to 1
            // centers it. The margins are fixed below.
            if (layoutRules.length >= 1 && layoutRules[0] != 0) params.addRule(RelativeLayout.BELOW, layoutRules[0]);
            if (layoutRules.length >= 2 && layoutRules[1] == 1)  params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        }
        // In the wide layout the label gets the same 75-unit left indent that
        // createTaggedContainer gives field containers, so labels line up horizontally with the
        // fields they describe.
        if (! small) params.leftMargin = ViewStyles.scale(75, SessionManager.getInstance().getDensity());
        params.topMargin    = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        params.bottomMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        return params;
    }

    private TextView createLabel(int id, String text, RelativeLayout.LayoutParams params) {
        // Builds a 14sp fog-grey label aligned to the start; the caller supplies the id and the
        // layout params.
        TextView w = new TextView(getActivity());
        w.setGravity(Gravity.START);
        // The 15-em width matches the compact text views and input fields, so labels and fields
        // share one column width.
        if (small) w.setEms(15);
        w.setId(id);
        w.setLayoutParams(params);
        w.setText(text);
        w.setTextColor(ViewStyles.getColorCompat(getActivity(), ResourceIds.ColorIds.fog_grey));
        w.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        return w;

    }

    // Complex builders ---------------------------------------

    protected View createRowView(int viewId, String text, String hint, Object tag, int[] padding, int contentType, int maxSize) {
        // Delegates with black text, but the colour only reaches the read-only branch; input
        // fields always draw black text.
        return createRowViewColored(viewId, text, hint, tag, padding, contentType, maxSize, Color.BLACK);
    }

    protected View createRowViewColored(int viewId, String text, String hint, Object tag, int[] padding, int contentType, int maxSize, int color) {
        // A contentType of 0 gives an editable FilteredEditText; any other value gives a read-only
        // TextView. In both branches the padding argument becomes the child's margin. The
        // read-only branch passes a one-element padding array, which createTextView ignores
        // because it needs four entries. The hint and maxSize reach only the editable branch.
        if (contentType == 0)
            return createInputField(viewId, text, hint, tag, padding, maxSize);
        return createTextView(viewId, text, tag, padding, new int[]{0}, color);
    }

    protected CheckBox createCheckBox(int viewId, int[] anchorIds, Object tag, CompoundButton.OnCheckedChangeListener cl) {
        CheckBox w = new CheckBox(getActivity());
        // Starts checked, and the listener is attached only afterwards, so this initial state is
        // never reported to cl.
        w.setChecked(true);
        w.setId(viewId);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (anchorIds != null) {
            if (anchorIds.length >= 1 && anchorIds[0] != 0)  params.addRule(RelativeLayout.BELOW,    anchorIds[0]);
            // anchorIds[0] is a view id to sit below and anchorIds[1] is a view id to sit left of;
            // 0 means no rule.
            if (anchorIds.length >= 2 && anchorIds[1] != 0)  params.addRule(RelativeLayout.LEFT_OF,  anchorIds[1]);
        }
        w.setLayoutParams(params);
        w.setOnCheckedChangeListener(cl);
        w.setTag(tag);
        w.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        return w;
    }

    // black-framed full-width row holding a centered message text
    protected RelativeLayout createMessageRow(int belowId, int viewId, String message) {
        TextView tv = new TextView(getActivity());
        // Every message row gives its text view the same tvServicesMessage id, so with several
        // rows on screen a lookup by that id finds only one of them.
        tv.setId(ResourceIds.Id.tvServicesMessage);
        tv.setBackgroundColor(0xFFC0C0C0);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        tv.setLayoutParams(params);
        tv.setText(message == null ? "" : message);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        RelativeLayout container = new RelativeLayout(getActivity());
        // A viewId of 0 leaves the container without an id, so other views cannot be placed below it
        // by id.
        if (viewId != 0) container.setId(viewId);
        container.setBackgroundColor(Color.BLACK);
        // One scaled unit of top and bottom padding lets the black container show as thin lines
        // above and below the grey text; with no side padding the row runs edge to edge.
        container.setPadding(0, ViewStyles.scale(1, SessionManager.getInstance().getDensity()), 0,
                ViewStyles.scale(1, SessionManager.getInstance().getDensity()));
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (belowId != 0) containerParams.addRule(RelativeLayout.BELOW, belowId);
        container.setLayoutParams(containerParams);
        container.addView(tv);
        return container;
    }

    protected RelativeLayout createTaggedContainer(int viewId, int[] layoutRules, Object tag) {
        // Together with the black background and the white child, this one-unit padding shows as a
        // thin black border around the field.
        int px = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
        RelativeLayout w = new RelativeLayout(getActivity());
        w.setBackgroundColor(Color.BLACK);
        w.setId(viewId);
        w.setPadding(px, px, px, px);
        RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (layoutRules != null) {
            // layoutRules holds view ids for BELOW, RIGHT_OF and ALIGN_LEFT, with 0 meaning none;
            // layoutRules[2] set to 1 centers the row. A shorter array applies only the leading
            // rules.
            if (layoutRules.length >= 1 && layoutRules[0] != 0)  params.addRule(RelativeLayout.BELOW,             layoutRules[0]);
            if (layoutRules.length >= 2 && layoutRules[1] != 0)  params.addRule(RelativeLayout.RIGHT_OF,          layoutRules[1]);
            if (layoutRules.length >= 3 && layoutRules[2] == 1)  params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            if (layoutRules.length >= 4 && layoutRules[3] != 0)  params.addRule(RelativeLayout.ALIGN_LEFT,        layoutRules[3]);

            // Right alignment is applied only when layoutRules is non-null. With null layoutRules a
            // wide layout gets the side margins but no alignment.
            if (! small)
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        }
        // The bottom margin applies in both layouts, so stacked rows keep a small gap between
        // their borders.
        params.bottomMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        if (! small) params.leftMargin  = ViewStyles.scale(75, SessionManager.getInstance().getDensity());
        // The 10-unit right margin keeps a right-pinned container off the parent's edge in the
        // wide layout.
        if (! small) params.rightMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        w.setLayoutParams(params);
        w.setTag(tag);
        return w;
    }

    protected RelativeLayout createTextRow(int viewId, int[] layoutRules, String hint, int maxSize) {
        // The container gets no tag, and the child is an editable field (contentType 0) with empty
        // text and the given hint.
        RelativeLayout container = createTaggedContainer(viewId, layoutRules, null);
        container.addView(createRowView(0, "", hint, null, defaultPadding(), 0, maxSize));
        return container;
    }

    protected RelativeLayout createLabeledRow(int viewId, int[] layoutRules, String text, String hint, Object containerTag, Object fieldTag, int[] padding, int contentType, int maxSize) {
        // containerTag goes on the bordered container and fieldTag on the child; a read-only child
        // gets fog-grey text instead of black.
        RelativeLayout container = createTaggedContainer(viewId, layoutRules, containerTag);
        container.addView(createRowViewColored(0, text, hint, fieldTag, padding, contentType, maxSize,
            ViewStyles.getColorCompat(getActivity(), ResourceIds.ColorIds.fog_grey)));
        return container;
    }


    protected RelativeLayout createDefaultSection(int sectionCode, int[] layoutRules, boolean hideHelp) {
        // Passes WRAP_CONTENT then MATCH_PARENT, which createSectionLayout reads in
        // height-then-width order, so the section spans the parent's width and wraps its content
        // vertically.
        return createSectionLayout(sectionCode, layoutRules, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    }

    //  Default builders -----------------------------
    protected TextView createTextView(int viewId, String text, Object tag, int[] margin, int[] padding) {
        // Shorthand for black text.
        return createTextView(viewId, text, tag, margin, padding, Color.BLACK);
    }

    protected TextView createTextView(int viewId, String text, Object tag, int[] margin, int[] padding, int color) {
        TextView w = new TextView(getActivity());
        w.setBackgroundColor(Color.WHITE);
        // Compact layout fixes the width at 15 ems; the wide layout lets the text view wrap its
        // content.
        if (small) w.setEms(15);
        if (viewId != 0) w.setId(viewId);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (margin != null && margin.length >= 4) {
            // Only positive entries apply, so 0 leaves that side at its default, and an array
            // shorter than four entries is ignored entirely.
            if (margin[0] > 0) params.leftMargin   = margin[0];
            if (margin[1] > 0) params.topMargin    = margin[1];
            if (margin[2] > 0) params.rightMargin  = margin[2];
            if (margin[3] > 0) params.bottomMargin = margin[3];
        }
        w.setLayoutParams(params);
        // Padding likewise needs four entries; a shorter array keeps the widget's own padding.
        if (padding != null && padding.length >= 4)
            w.setPadding(padding[0], padding[1], padding[2], padding[3]);
        w.setTag(tag);
        w.setText(text);
        // A colour of 0, which is fully transparent, is replaced by black, so callers can pass 0
        // for the default.
        w.setTextColor(color == 0 ? Color.BLACK : color);
        w.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        return w;
    }

    protected TextView createTextViewWithParams(int viewId, int[] layoutRules, String text) {
        // Combines buildLayoutParams and createLabel, so layoutRules follows the index meanings
        // documented in buildLayoutParams.
        return createLabel(viewId, text, buildLayoutParams(layoutRules));
    }

    protected FilteredEditText createInputField(int viewId, String text, String hint, Object tag, int[] margin, int maxSize) {
        // Single-line white field with black 14sp text; margin follows the same four-entry,
        // positive-only rule as createTextView.
        FilteredEditText w = new FilteredEditText(getActivity());
        w.setBackgroundColor(Color.WHITE);
        if (small) w.setEms(15);
        w.setHint(hint);
        if (viewId != 0) w.setId(viewId);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (margin != null && margin.length >= 4) {
            if (margin[0] > 0) params.leftMargin   = margin[0];
            if (margin[1] > 0) params.topMargin    = margin[1];
            if (margin[2] > 0) params.rightMargin  = margin[2];
            if (margin[3] > 0) params.bottomMargin = margin[3];
        }
        // In the wide layout the field pins to its container's right edge instead of sitting at
        // the left.
        if (! small)
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        w.setLayoutParams(params);
        w.setLines(1);
        w.setTag(tag);
        w.setText(text);
        w.setTextColor(Color.BLACK);
        w.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        // A nonzero maxSize is handed to setInputType as InputType flags; createClickRowOption
        // passes TYPE_CLASS_TEXT here and createEditRow forwards its own maxSize. Zero keeps the
        // widget's default input type.
        if (maxSize != 0)
            w.setInputType(maxSize);
        return w;
    }

    protected RelativeLayout createEditRow(int viewId, int idfText, int[] layoutRules, int resHint, int idfBtn, int maxSize, int idfImage, boolean isCerts, int min) {

        // Assembles a bordered container holding an editable field plus a hidden clear button;
        // idfBtn is the button's id and is also handed to both listeners below.
        RelativeLayout container = createTaggedContainer(viewId, layoutRules, null);

        FilteredEditText tv = createInputField(idfText, "", SessionPrefs.getStringResource(getActivity(), resHint), null, defaultPadding(), maxSize);
        tv.setSingleLine();
        tv.setSingleLine();

        // Each time this watcher delivers an id, toggleVisibility(false, id) flips that view
        // between GONE and VISIBLE, but only while watchFields is true.
        tv.addTextChangedListener(new FieldChangeWatcher(idfBtn, new IndexCallbacks() {
            @Override
            public void deliverIndex(int viewId) {
                if (watchFields)
                    toggleVisibility(false, viewId);
            }
        }));
        // Each id this listener delivers goes to toggleVisibility(true, id), which always hides
        // the view, again only while watchFields is true.
        tv.setOnFocusChangeListener(new FocusLeaveListener(idfBtn, new IndexCallbacks() {
            @Override
            public void deliverIndex(int viewId) {
                if (watchFields)
                    toggleVisibility(true, viewId);
            }
        }));
        // min becomes the maximum length of the field; for example min 50 lets at most 50
        // characters in. setFilters replaces the whole filter array, and a min of 0 or less leaves
        // the filters as they are.
        if (min > 0)  tv.setFilters(new InputFilter[] {new InputFilter.LengthFilter(min)});

        tv.setSanitize(true);
        tv.setAllowNumbers(isCerts);
        container.addView(tv);

        // The button takes idfBtn as its id, aligns with the right edge of the field idfText, and
        // is tagged with the container id viewId, so a click clears the text through the container
        // lookup in setFieldValue. idfImage fills the size parameter: a positive value gives a
        // square of that many pixels, otherwise the button wraps its drawable.
        ImageView iv = createClearButton(idfBtn, idfText, viewId, idfImage);
        container.addView(iv);
        return container;
    }

    protected RelativeLayout createClickRow(int viewId, int idfText, int[] layoutRules, View.OnClickListener cl) {
        // Same as createClickRowOption with padded false, giving a read-only, ellipsized text
        // view.
        return createClickRowOption(viewId, idfText, layoutRules, cl, false);
    }

    protected RelativeLayout createClickRowOption(int viewId, int idfText, int[] layoutRules, View.OnClickListener cl, boolean padded) {
        RelativeLayout container = createTaggedContainer(viewId, layoutRules, null);
        if (padded) {
            // The padded variant is an editable field with TYPE_CLASS_TEXT input and the click
            // listener attached.
            FilteredEditText tv = createInputField(idfText, "", "", null, defaultPadding(), InputType.TYPE_CLASS_TEXT);
            tv.setOnClickListener(cl);
            container.addView(tv);
        }
        else {
            // Five scaled units of padding on the left, top and bottom and none on the right, so
            // the ellipsis runs up to the border.
            int px = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
            // Tagged with Boolean true. getTaggedText returns only String tags, so an untouched
            // row reads as "" until setFieldTextTagged stores a String tag.
            TextView tv = createTextView(idfText, "", Boolean.valueOf(true), defaultPadding(), new int[]{px, px, 0, px});
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setLines(1);
            tv.setOnClickListener(cl);
            container.addView(tv);
        }
        return container;
    }

    protected RelativeLayout createSectionLayout(int sectionCode, int[] layoutRules,
                                                 int height, int width) {
        // Logs the section code; it has no other effect on the layout.
        SessionManager.getInstance().log("RSDEFG", "ade --- m:" + sectionCode);
        RelativeLayout rel = new RelativeLayout(getActivity());

        // Every section gets the same relDataEntry id whatever sectionCode is; sectionCode only
        // appears in the log. When two sections share a hierarchy, a lookup by this id finds the
        // first one.
        rel.setId(ResourceIds.Id.relDataEntry);
        // A width of 0 or less becomes MATCH_PARENT, and a height at or below WRAP_CONTENT (-2)
        // becomes WRAP_CONTENT. For example width -1 gives MATCH_PARENT and height -2 gives
        // WRAP_CONTENT, while height -1 (MATCH_PARENT) is kept.
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(width <= 0 ? RelativeLayout.LayoutParams.MATCH_PARENT : width,
                        height <= RelativeLayout.LayoutParams.WRAP_CONTENT ? RelativeLayout.LayoutParams.WRAP_CONTENT : height);
        // A ten-unit bottom margin separates consecutive sections.
        params.bottomMargin = ViewStyles.scale(10, SessionManager.getInstance().getDensity());
        // layoutRules[0] is a view id to sit below. A value of 1 at index 1, 2 or 3 pins the
        // section to the parent's bottom or left, or centers it horizontally.
        if (layoutRules != null && layoutRules.length > 0) {
            if (layoutRules[0] != 0)
                params.addRule(RelativeLayout.BELOW, layoutRules[0]);
            if (layoutRules.length >= 2 && layoutRules[1] == 1)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            if (layoutRules.length >= 3 && layoutRules[2] == 1)
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            if (layoutRules.length >= 4 && layoutRules[3] == 1)
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        }
        rel.setLayoutParams(params);
        return rel;
    }

    /**
     * Returns "" when the view hierarchy is missing or the id is not found, so this is safe to
     * call before the view exists or after it is destroyed.
     */
    protected String getFieldText(int idfText, boolean drill) {
        if (getView() == null
                || getView().findViewById(idfText) == null)
            return "";
        // With drill true, the first non-null child that is a TextView decides the result
        // (EditText counts, since it extends TextView), even when its text is empty. Other
        // children such as the clear ImageView are skipped. With drill false a container id yields
        // "", because a RelativeLayout is neither of the types below.
        if (drill && getView().findViewById(idfText) instanceof RelativeLayout) {
            RelativeLayout layout = (RelativeLayout)getView().findViewById(idfText);
            if (layout.getChildCount() > 0)
                for (int j = 0; j < layout.getChildCount(); j++) {
                    if (layout.getChildAt(j) != null
                            && layout.getChildAt(j) instanceof EditText) {
                        EditText det = (EditText) layout.getChildAt(j);
                        return det.getText() != null ? det.getText().toString() : "";
                    }
                    else if (layout.getChildAt(j) != null
                            && layout.getChildAt(j) instanceof TextView) {
                        TextView tv = (TextView) layout.getChildAt(j);
                        return tv.getText() != null ? tv.getText().toString() : "";
                    }
                }
        }
        else if (getView().findViewById(idfText) instanceof EditText) {
            EditText det = (EditText) getView().findViewById(idfText);
            return det.getText() != null ? det.getText().toString() : "";
        }
        else if (getView().findViewById(idfText) instanceof TextView) {
            TextView tv = (TextView) getView().findViewById(idfText);
            return tv.getText() != null ? tv.getText().toString() : "";
        }
        return "";
    }

    protected void initDataSlots(int index) {
        // The slots follow the section codes used by getResumeLabel. Slot 0 holds the boxed index.
        // Sections 3, 4, 5, 6 and 10 (certifications, contact, education, employment, references)
        // get fresh model objects, and text sections 1, 2, 7, 8 and 9 get empty strings. Slot 11
        // holds reference flags and slot 12 an empty string, and slots 13 to 19 are null. For
        // example initDataSlots(5) stores Integer 5 in slot 0. Each call replaces every slot, so
        // earlier edits held here are dropped.
        sectionData[0]  = index;
        sectionData[1]  = "";
        sectionData[2]  = "";
        sectionData[3]  = new Certification();
        sectionData[4]  = new Contact();
        sectionData[5]  = new EducationHistory();
        sectionData[6]  = new EmploymentHistory();
        sectionData[7]  = "";
        sectionData[8]  = "";
        sectionData[9]  = "";
        sectionData[10] = new Reference();
        sectionData[11] = new ReferenceFlags();
        sectionData[12] = "";
        sectionData[13] = null;
        sectionData[14] = null;
        sectionData[15] = null;
        sectionData[16] = null;
        sectionData[17] = null;
        sectionData[18] = null;
        sectionData[19] = null;
    }

    protected void setFieldText(int idfText, String text) {
        // Passes a null tag with tagging on, so it also erases the child's tag, such as the
        // Boolean marker from createClickRowOption or a String tag read by getTaggedText.
        setFieldTextTagged(idfText, text, null);
    }

    protected void setFieldTextTagged(int idfText, String text, Object tag) {
        setFieldValue(idfText, text, tag, true);
    }

    protected void setFieldValue(int idfText, String text, Object tag, boolean taggd) {
        // Only container ids have any effect: an id that names a bare EditText or TextView is
        // ignored, and so is a container with no text child. A null text is written as "".
        if (getView() == null
                || getView().findViewById(idfText) == null)
            return;
        if (getView().findViewById(idfText) instanceof RelativeLayout) {
            RelativeLayout layout = (RelativeLayout)getView().findViewById(idfText);
            if (layout.getChildCount() > 0) {
                for (int ai = 0; ai < layout.getChildCount(); ai++) {
                    if (layout.getChildAt(ai) != null) {
                        if (layout.getChildAt(ai) instanceof EditText) {
                            // With taggd true the tag is replaced even when the new tag is null;
                            // it is set before the text, and the loop stops at the first text
                            // child.
                            if (taggd) layout.getChildAt(ai).setTag(tag);
                            ((EditText)layout.getChildAt(ai)).setText(text == null ? "" : text);
                            return;
                        }
                        else if (layout.getChildAt(ai) instanceof TextView) {
                            if (taggd) layout.getChildAt(ai).setTag(tag);
                            ((TextView)layout.getChildAt(ai)).setText(text == null ? "" : text);
                            return;
                        }
                    }
                }
            }
        }
    }

    // Event management ---------------------------------------

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException at attach time when the host context does not implement
        // JobDetailCallbacks.
        hostListener = (JobDetailCallbacks) context;
    }

    // housekeeping ---------------------------------------

    protected void toggleVisibility(boolean show, int viewId) {
        // An id of 0, a missing view hierarchy or an unknown id is ignored.
        if (viewId != 0
                && getView() != null
                && getView().findViewById(viewId) != null) {
            // show true always hides, despite the name. show false flips the view: GONE becomes
            // VISIBLE, and VISIBLE or INVISIBLE becomes GONE. For example a hidden clear button
            // appears on one delivery and disappears on the next.
            if (show) getView().findViewById(viewId).setVisibility(View.GONE);
            else {
                if (getView().findViewById(viewId).getVisibility() ==
                        View.GONE)
                    getView().findViewById(viewId).setVisibility(View.VISIBLE);
                else
                    getView().findViewById(viewId).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hook for subclasses; the base version ignores both flags.
     */
    protected void onFlagChanged(boolean isCert, boolean isCurrent) { }

    /**
     * me is the button's id, it is the field whose right edge the button aligns with (0 for none),
     * idfText is stored as an Integer tag and cleared on click, and maxSize is the button's side
     * length in pixels.
     */
    protected ImageView createClearButton(int me, int it, int idfText, int maxSize) {
        ImageView iv = new ImageView(getActivity());
        iv.setId(me);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(maxSize > 0 ? maxSize :  RelativeLayout.LayoutParams.WRAP_CONTENT,
                        maxSize <= 0 ? RelativeLayout.LayoutParams.WRAP_CONTENT : maxSize);
        // Aligning right edges puts the button on top of the field's right end, inset by the
        // 5-unit right margin and centred vertically.
        if (it != 0) params.addRule(RelativeLayout.ALIGN_RIGHT, it);
        params.rightMargin = ViewStyles.scale(5, SessionManager.getInstance().getDensity());
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        iv.setLayoutParams(params);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        iv.setTag(idfText);
        // The button starts hidden and only toggleVisibility can show it.
        iv.setVisibility(View.GONE);
        ViewStyles.setBackgroundCompat(iv, ViewStyles.getDrawableForDensityCompat(getActivity(), ResourceIds.DrawableIds.clear_text, 0));
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is ignored unless the tag is an Integer, since the tag is cast to an int
                // id below.
                if (v == null
                        || v.getTag() == null
                        || ! (v.getTag() instanceof Integer))
                    return;
                // The clear action is reported through submitRequest before the views change.
                submitRequest("|clearTextEntry");
                v.setVisibility(View.GONE);
                // Clearing goes through setFieldText, which empties the first text child of the
                // tagged container and also sets that child's tag to null.
                setFieldText((int) v.getTag(), "");
            }
        });
        return iv;
    }

    /**
     * Returns the first String tag found among the container's text children, or "" when there is
     * none.
     */
    protected String getTaggedText(int idfText) {
        if (getView() == null
                || getView().findViewById(idfText) == null)
            return "";
        // The id must name a RelativeLayout; any other view type makes this cast throw
        // ClassCastException.
        RelativeLayout layout = (RelativeLayout)getView().findViewById(idfText);
        if (layout.getChildCount() > 0)
            for (int i = 0; i < layout.getChildCount(); i++) {
                // Unlike getFieldText, a text child whose tag is null or not a String does not end
                // the search; the loop moves on to the next child.
                if (layout.getChildAt(i) != null
                        && layout.getChildAt(i) instanceof TextView) {
                    if (layout.getChildAt(i).getTag() != null
                            && layout.getChildAt(i).getTag() instanceof String) {
                        return (String) layout.getChildAt(i).getTag();
                    }
                }
                else if (layout.getChildAt(i) != null
                        && layout.getChildAt(i) instanceof EditText) {
                    if (layout.getChildAt(i).getTag() != null
                            && layout.getChildAt(i).getTag() instanceof String) {
                        return (String) layout.getChildAt(i).getTag();
                    }
                }
            }
        return "";
    }

    /**
     * Reports whether a field holds non-blank text; an id of 0, a missing hierarchy or an unknown
     * id gives false.
     */
    protected boolean hasText(int it, boolean drill) {
        if (getView() == null
                || it == 0
                || getView().findViewById(it) == null)
            return false;
        // With drill true the first text child of the container decides, as in getFieldText; with
        // drill false a container id gives false.
        if (drill && getView().findViewById(it) instanceof RelativeLayout) {
            RelativeLayout layout = (RelativeLayout)getView().findViewById(it);
            if (layout.getChildCount() > 0)
                for (int i = 0; i < layout.getChildCount(); i++) {
                    if (layout.getChildAt(i) != null
                            && layout.getChildAt(i) instanceof EditText) {
                        EditText det = (EditText) layout.getChildAt(i);
                        // Whitespace counts as empty: for example "  " trims to "" and gives
                        // false, while " a " gives true.
                        return ! (det.getText() == null
                                || "".equals(det.getText().toString().trim()));
                    }
                    else if (layout.getChildAt(i) != null
                            && layout.getChildAt(i) instanceof TextView) {
                        TextView tv = (TextView) layout.getChildAt(i);
                        return ! (tv.getText() == null
                                || "".equals(tv.getText().toString().trim()));
                    }
                }
        }
        else if (getView().findViewById(it) instanceof EditText) {
            EditText det = (EditText) getView().findViewById(it);
            return ! (det.getText() == null
                    || "".equals(det.getText().toString().trim()));
        }
        else if (getView().findViewById(it) instanceof TextView) {
            TextView tv = (TextView) getView().findViewById(it);
            return ! (tv.getText() == null
                    || "".equals(tv.getText().toString().trim()));
        }
        return false;
    }

    /**
     * Reads a container's first text child without trimming; a non-container id gives "".
     */
    protected String getEditText(int idfText) {
        if (getView() == null
                || getView().findViewById(idfText) == null
                || ! (getView().findViewById(idfText) instanceof RelativeLayout)) {
            return "";
        }
        RelativeLayout layout = (RelativeLayout)getView().findViewById(idfText);
        if (layout.getChildCount() > 0)
            for (int i = 0; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i) != null
                        && layout.getChildAt(i) instanceof EditText) {
                    // A child whose text is null does not end the search, unlike getFieldText; the
                    // loop tries the next child.
                    Editable editable = ((EditText)layout.getChildAt(i)).getText();
                    if (editable != null) return editable.toString();
                }
                else if (layout.getChildAt(i) != null
                        && layout.getChildAt(i) instanceof TextView) {
                    CharSequence cs = ((TextView)layout.getChildAt(i)).getText();
                    if (cs != null) return cs.toString();
                }
            }

        return "";
    }

    /**
     * Section codes 1 to 10 map to resume sections; any other code, and any code with no matching
     * case, gives "".
     */
    protected String getResumeLabel(int idx, boolean drill) {
        if (! drill) {
            // Once the session holds a resume header, its titles are used; before that, the same
            // sections fall back to local string resources.
            if (SessionState.getInstance().getResumeHeader() != null) {
                switch (idx) {
                    case 1:
                        return SessionState.getInstance().getResumeHeader().getAbilitiesTitle();
                    case 2:
                        return SessionState.getInstance().getResumeHeader().getAdditionalTitle();
                    case 3:
                        return SessionState.getInstance().getResumeHeader().getCertsTitle();
                    case 4:
                        return SessionState.getInstance().getResumeHeader().getContactTitle();
                    case 5:
                        return SessionState.getInstance().getResumeHeader().getEducationTitle();
                    case 6:
                        return SessionState.getInstance().getResumeHeader().getEmploymentTitle();
                    case 7:
                        return SessionState.getInstance().getResumeHeader().getFreeTextTitle();
                    case 8:
                        return SessionState.getInstance().getResumeHeader().getHonorsTitle();
                    case 9:
                        return SessionState.getInstance().getResumeHeader().getObjectiveTitle();
                    case 10:
                        return SessionState.getInstance().getResumeHeader().getReferencesTitle();
                }
            }
            else {
                switch (idx) {
                    case 1:
                        return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_ability);
                    case 2:
                        return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_additional_info);
                    case 3:
                        return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_licenses_certs);
                    case 4:
                        return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_contact_info);
                    case 5:
                        return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_education_training);
                    case 6:
                        return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_employment_history);
                    case 7:
                        return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_free_text);
                    case 8:
                        return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_honors_activities);
                    case 9:
                        return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_objective);
                    case 10:
                        return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_references);
                }
            }
        }
        else {
            // With drill true the method returns description text instead of a title; the five
            // text-only sections 1, 2, 7, 8 and 9 share the web-preview string.
            switch (idx) {
                case 1: case 2: case 7: case 8: case 9:
                    return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_web_preview);
                case 3:
                    return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.certification_description);
                case 4:
                    return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.contact_info_description);
                case 5:
                    return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.edu_info_description);
                case 6:
                    return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.employment_description);
                case 10:
                    return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.references_description);
            }
        }

        return "";
    }

    protected String getSearchLabel(int idx, boolean drill) {
        // Codes 10 to 13, 16 and 17 map to location and occupation fields; 14, 15 and every other
        // code give "".
        switch (idx) {
            case  10:
                // With drill true the search hint and a space are prefixed, for example "<hint>
                // <state>"; with drill false only the field name is returned.
                return (drill ? SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.data_search_hint) + " " : "") + SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.adv_state);
            case  11:
                return (drill ? SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.data_search_hint) + " " : "") + SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.adv_city);
            case  12:
                return (drill ? SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.data_search_hint) + " " : "") + SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.adv_county);
            case  13:
                return (drill ? SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.data_search_hint) + " " : "") + SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.adv_zip);
            case  16:
                return (drill ? SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.data_search_hint) + " " : "") + SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.soc);
            case  17:
                return (drill ? SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.data_search_hint) + " " : "") + SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.onet);
        }

        return "";
    }

    protected void highlightError(int viewId) {
        // The red background replaces whatever background the view had, and no method here
        // restores it. On a bordered container the white child still covers the interior, so only
        // the thin frame turns red.
        if (getView() != null && getView().findViewById(viewId) != null)
            getView().findViewById(viewId).setBackgroundColor(Color.RED);
    }

    /**
     * The base version accepts every save mode; subclasses override it to validate.
     */
    protected boolean isValid(int saveMode) {
        return true;
    }

    /**
     * Codes 0 to 6 map to title strings for choice lists; any other code gives "".
     */
    protected String getTitleLabel(int idx) {
        switch (idx) {
            case 0:
                return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_title_attending);
            case 1:
                return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_title_emp_type);
            case 2:
                return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_title_job_type);
            case 3:
                return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_title_salary_unit);
            case 4:
                return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_title_ref_type);
            case 5:
                return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_title_reason);
            case 6:
                return SessionPrefs.getStringResource(getActivity(), ResourceIds.StringIds.resume_title_level);
        }

        return "";
    }

    protected void logSectionItems(int idx) {
        // Nothing is logged until the session holds resume details.
        if (SessionState.getInstance().getDetails() == null) return;
        switch (idx) {
            // Only the list sections 3, 5, 6 and 10 are logged; contact (4) and the text sections
            // produce no output.
            case 3:
                if (SessionState.getInstance().getDetails().getCertifications() != null
                        && SessionState.getInstance().getDetails().getCertifications().size() > 0) {
                    for (Certification cp : SessionState.getInstance().getDetails().getCertifications())
                        SessionManager.getInstance().logDetail("RFIFG", "ARPLT --- icPart:" + (cp != null ? "edited:" + cp.getEdited() + ", isCreated:" + cp.getCreated() + ", data:" + cp.toString() : ""));
                }
                break;
            case 5:
                if (SessionState.getInstance().getDetails().getEducations() != null
                        && SessionState.getInstance().getDetails().getEducations().size() > 0) {
                    for (EducationHistory ep : SessionState.getInstance().getDetails().getEducations())
                        SessionManager.getInstance().logDetail("RFIFG", "ARPLT --- eduPart:" + (ep != null ? "edited:" + ep.getEdited() + ", isCreated:" + ep.getCreated() + ", data:" + ep.toString() : ""));
                }
                break;
            case 6:
                if (SessionState.getInstance().getDetails().getEmployments() != null
                        && SessionState.getInstance().getDetails().getEmployments().size() > 0) {
                    for (EmploymentHistory ep : SessionState.getInstance().getDetails().getEmployments())
                        SessionManager.getInstance().logDetail("RFIFG", "ARPLT --- empPart:" + (ep != null ? "edited:" + ep.getEdited() + ", isCreated:" + ep.getCreated() + ", data:" + ep.toString() : ""));
                }
                break;
            case 10:
                if (SessionState.getInstance().getDetails().getReferences() != null
                        && SessionState.getInstance().getDetails().getReferences().size() > 0) {
                    for (Reference rp : SessionState.getInstance().getDetails().getReferences())
                        SessionManager.getInstance().logDetail("RFIFG", "ARPLT --- rPart:" + (rp != null ? "edited:" + rp.getEdited() + ", isCreated:" + rp.getCreated() + ", data:" + rp.toString() : ""));
                }
                break;
        }
    }
}
