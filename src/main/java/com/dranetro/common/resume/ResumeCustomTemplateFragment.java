/*
 * Lists a resume's sections as a draggable, reorderable list and writes the chosen order back to
 * the shared session when the user leaves. loadNodes builds one ResumeNode per entry of the
 * header's section order, skipping the first entry, and onFlagChanged loads these nodes into a
 * ResumeAdapter. The adapter reports drags, drop positions and long presses through the callbacks
 * defined there. A drop renumbers the nodes' display orders in place, a long press opens a
 * DeclarationDialog held in nodeDialog, and onBackRequested copies the first ten list positions
 * into the session's resume data before telling the host. The list is filled in onActivityCreated,
 * because onFlagChanged needs the created view.
 */
package com.dranetro.common.resume;

import android.animation.LayoutTransition;
import android.content.ClipData;
import android.content.ClipDescription;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.AppResourceIds;
import com.dranetro.common.adapter.ResumeAdapter;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.resume.ResumeNode;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.session.SessionState;
import com.dranetro.common.util.ResumeHtmlFormatter;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.DeclarationDialog;

import java.util.ArrayList;

public class ResumeCustomTemplateFragment extends FormLayoutFragment implements View.OnClickListener {

    /**
     * The dialog currently open for a long-pressed node, or null; dismissDialog closes it and
     * clears the reference when the fragment pauses or its activity finishes.
     */
    private DeclarationDialog nodeDialog = null;

    /**
     * Closes the node dialog if it is visible and drops the reference in both cases, so a second
     * call does nothing.
     */
    private void dismissDialog() {
        if (nodeDialog != null) {
            if (nodeDialog.isShowing()) {
                nodeDialog.dismiss();
            }
            nodeDialog = null;
        }
    }

    /**
     * Builds the list from the session's resume header and returns an empty list when there is no
     * header. With bPrintDbg set, it first logs each non-blank section title prefixed by its
     * index, with no separator between entries, so the titles {'', 'Work', 'Skills'} log as '1
     * Work2 Skills'.
     */
    private ArrayList<ResumeNode> loadNodes(boolean bPrintDbg) {
        final ArrayList<ResumeNode> entries = new ArrayList<>();
        if (SessionState.getInstance().getResumeHeader() != null) {
            ResumeHtmlFormatter fmt = new ResumeHtmlFormatter(SessionState.getInstance()
                    .getResumeHeader());
            if (bPrintDbg) {
                String[] asSectTitles = fmt.getSectionTitles();
                if (asSectTitles != null && asSectTitles.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < asSectTitles.length; i++) {
                        if (asSectTitles[i] != null && !"".equals(asSectTitles[i].trim())) {
                            sb.append(i).append(" ").append(asSectTitles[i]);
                        }
                    }
                    SessionManager.getInstance().log("RNLFG", "gdo dat:" + sb.toString());
                }
            }
            int nSectOrder[] = fmt.getSectionOrder();
            // the first entry of the order is skipped
            for (int i = 1; i < nSectOrder.length; i++) {
                // Each node takes the section code at position i, with its text and flag from the
                // formatter, plus the loop index i itself. With an order array of length 11, for
                // example, the ten nodes receive 1 to 10 in array order.
                entries.add(new ResumeNode(fmt.getFieldText(nSectOrder[i]),
                        nSectOrder[i], i, fmt.getFlag(nSectOrder[i]),
                        SessionState.getInstance().getResumeHeader().isCustom()));
            }
        }
        return entries;
    }

    /**
     * Opens a dialog for the node unless the activity is finishing, and keeps it in nodeDialog so
     * that onPause and onDestroy can close it.
     */
    private void showNodeDialog(ResumeNode node) {
        if (!getActivity().isFinishing()) {
            nodeDialog = new DeclarationDialog(getActivity(), node);
            nodeDialog.show();
        }
    }

    @Override
    public void handleBackPressed() {
        // Back presses also save the order and notify the host, after the base class has handled
        // the press.
        super.handleBackPressed();
        onBackRequested();
    }

    @Override
    protected void onBackRequested() {
        if (getView() != null
                && getView().findViewById(ResourceIds.Id.lvData) != null
                && SessionState.getInstance().getResumeHeader() != null) {
            if (SessionManager.getInstance().isLoggingEnabled()
                    && SessionState.getInstance().getResumeHeader() != null) {
                SessionManager.getInstance().log("RTLFG",
                        "ONFF --- prior state data:" + SessionState.getInstance()
                                .getResumeHeader().toString());
            }
            ListView lvData = (ListView) getView().findViewById(ResourceIds.Id.lvData);
            if (lvData.getAdapter() != null
                    && lvData.getAdapter() instanceof ResumeAdapter) {
                for (int i = 0; i < lvData.getAdapter().getCount(); i++) {
                    if (lvData.getAdapter().getItem(i) != null
                            && lvData.getAdapter().getItem(i) instanceof ResumeNode) {
                        // Only the first ten list positions are written, as orders 1 to 10,
                        // matching the 1 to 10 range the drag handler accepts; items from the
                        // eleventh on are not written. Items that are not a ResumeNode are skipped
                        // but still use up a position.
                        if (i + 1 < 11) {
                            SessionState.getInstance().getResumeData().setNodeOrder(
                                    (ResumeNode) lvData.getAdapter().getItem(i),
                                    i + 1);
                        }
                    }
                }
            }
            if (SessionManager.getInstance().isLoggingEnabled()
                    && SessionState.getInstance().getResumeHeader() != null) {
                SessionManager.getInstance().log("RTLFG",
                        "ONFF --- current state data:" + SessionState.getInstance()
                                .getResumeHeader().toString());
            }
            if (hostListener != null) {
                // Sends code 8 with the nodes-list tag and a null object, then reports the
                // template list tag as set; both calls need a host listener.
                hostListener.deliverDetailObject(8, "ResumeNodesListFG", (Object) null);
                hostListener.isValueSet("ResumeTemplateListFG");
            }
        } else {
            if (hostListener != null) {
                hostListener.isValueSet("ResumeTemplateListFG");
            }
        }
    }

    /**
     * Refills the list from the session and reuses the adapter when one exists; it does nothing
     * until the view has been created.
     */
    public void reloadNodes() {
        onFlagChanged(true, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-zero header_height argument fixes the top bar's height in pixels; zero, or no
        // arguments at all, lets the bar wrap its content.
        int nHeaderHgt = 0;
        if (getArguments() != null) {
            nHeaderHgt = getArguments().getInt("header_height", 0);
        }
        final TextView tvTitle = new TextView(getActivity());
        tvTitle.setEms(8);
        tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        tvTitle.setText(SessionPrefs.getStringResource(getActivity(),
                ResourceIds.StringIds.resume_custom_template));
        tvTitle.setTextColor(getAccentColor());
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpTitle.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lpTitle.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        tvTitle.setLayoutParams(lpTitle);
        RelativeLayout relSysBar = new RelativeLayout(getActivity());
        relSysBar.setId(ResourceIds.Id.relDialogSysBar);
        relSysBar.setLayoutParams( new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (nHeaderHgt == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : nHeaderHgt)));
        relSysBar.addView(tvTitle);
        // The back arrow and the text button use the ids imgShift and tvGoBack, which are the two
        // ids onClick treats as a request to go back.
        relSysBar.addView(createBackButton(getAccentColor(),
                ResourceIds.Id.imgShift, this));
        relSysBar.addView(createTextButton(getAccentColor(),
                ResourceIds.Id.tvGoBack, ResourceIds.Id.imgShift, this));
        Drawable barBg = ViewStyles.createColorBorderDrawable(
                relSysBar.getWidth(), relSysBar.getHeight(), Color.WHITE);
        ViewStyles.setBackgroundCompat(relSysBar, barBg);
        ListView lvData = new ListView(getActivity());
        lvData.setId(ResourceIds.Id.lvData);
        RelativeLayout.LayoutParams lpList = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lpList.addRule(RelativeLayout.BELOW, ResourceIds.Id.relDialogSysBar);
        lvData.setLayoutParams(lpList);
        // Item changes in the list are animated only on API 16 or newer; older devices reorder
        // without the transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lvData.setLayoutTransition(new LayoutTransition());
        }
        RelativeLayout relRoot = new RelativeLayout(getActivity()) {
            @Override
            public boolean performClick() {
                return super.performClick();
            }
        };
        relRoot.setBackgroundColor(Color.WHITE);
        relRoot.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        relRoot.setOnClickListener(this);
        // Every touch on the root, whatever its action, becomes a performClick call whose result
        // is returned as the touch result. onClick then does nothing for the root, since the root
        // carries no back id.
        relRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return view.performClick();
            }
        });
        relRoot.addView(relSysBar);
        relRoot.addView(lvData);
        SessionManager.getInstance().log("RTLFG", "oc DN");
        return relRoot;
    }

    @Override
    protected void onFlagChanged(boolean bEnabled, boolean bPriceMode) {
        // Does nothing until the view exists. Otherwise it rebuilds the nodes from the session and
        // either refills the current ResumeAdapter, clearing it first so nodes are not duplicated,
        // or installs a new ResumeAdapter with the callbacks below.
        if (getView() != null && getView().findViewById(ResourceIds.Id.lvData) != null) {
            ListView lvData = (ListView) getView().findViewById(ResourceIds.Id.lvData);
            ArrayList<ResumeNode> nodeList
                    = loadNodes(SessionManager.getInstance().isLoggingEnabled());
            if (lvData.getAdapter() != null
                    && lvData.getAdapter() instanceof ResumeAdapter) {
                ((ResumeAdapter) lvData.getAdapter()).clearItems();
                ((ResumeAdapter) lvData.getAdapter()).addItems(nodeList);
            } else {
                lvData.setAdapter(new ResumeAdapter(getActivity(),
                        nodeList, -1,
                        new SearchListeners.ViewCallbacks() {
                            // Display orders are 1-based and limited to 1 to 10, matching the ten
                            // positions saved in onBackRequested. The node at index old-1 is
                            // removed, every node whose order is in [new, old) is raised by one
                            // (or, when moving down, every node in (old, new] is lowered by one),
                            // and the moved node is reinserted at index new-1. For example, moving
                            // order 4 to 2 renumbers orders 2 and 3 to 3 and 4 and puts the moved
                            // node at index 1 with order 2.
                            @Override
                            public void deliverSelection(int newDisplayOrder, int oldDisplayOrder) {
                                submitRequest("|onDrag");
                                SessionManager.getInstance().log("RTLFG", "ONDGPOS --- displayOrder:"
                                        + newDisplayOrder + ", oldDisplayOrder:" + oldDisplayOrder);
                                if (newDisplayOrder < 1 || newDisplayOrder > 10) {
                                    // invalid -- new order out of bounds
                                    return;
                                }
                                if (getView() == null || getView().findViewById(
                                        ResourceIds.Id.lvData) == null) {
                                    // invalid -- UI element null
                                    return;
                                }
                                ListView lvData = (ListView) getView().findViewById(ResourceIds.Id.lvData);
                                if (lvData.getAdapter() == null) {
                                    // invalid -- adapter null
                                    return;
                                }
                                ResumeAdapter adapter = ((ResumeAdapter) lvData.getAdapter());
                                // The old order must be 1 to 10, and old-1 must be a valid index,
                                // because the node is removed by position. This assumes the node
                                // at index k has display order k+1.
                                if (adapter.getItems().size() == 0
                                        || oldDisplayOrder - 1 >= adapter.getItems().size()
                                        || oldDisplayOrder < 1 || oldDisplayOrder > 10) {
                                    // invalid -- old order out of bounds
                                    return;
                                }
                                // remove transit node from model
                                SessionManager.getInstance().log("RTLFG", "ONDGPOS --- remove");
                                ResumeNode nodeTransit = adapter.getItems().remove(oldDisplayOrder - 1);
                                if (nodeTransit != null) {
                                    nodeTransit.setDisplayOrder(newDisplayOrder);
                                    for (int i = 0; i < adapter.getItems().size() ; i++) {
                                        if (adapter.getItems().get(i) != null) {
                                            // Moving down works the other way: moving order 2 to 4
                                            // lowers orders 3 and 4 to 2 and 3 and reinserts the
                                            // node at index 3 with order 4. When the two orders
                                            // are equal, no other node changes.
                                            if (adapter.getItems().get(i).getDisplayOrder() >= newDisplayOrder
                                                    && adapter.getItems().get(i).getDisplayOrder() <= oldDisplayOrder) {
                                                if (adapter.getItems().get(i).getDisplayOrder() >= newDisplayOrder
                                                        && adapter.getItems().get(i).getDisplayOrder() < oldDisplayOrder) {
                                                    adapter.getItems().get(i).setDisplayOrder(adapter.getItems().get(i).getDisplayOrder() + 1);
                                                }
                                            } else if (adapter.getItems().get(i).getDisplayOrder() > oldDisplayOrder
                                                    && adapter.getItems().get(i).getDisplayOrder() <= newDisplayOrder) {
                                                adapter.getItems().get(i).setDisplayOrder(adapter.getItems().get(i).getDisplayOrder() - 1);
                                            }
                                        }
                                    }
                                    // add transit node back in model at new position
                                    SessionManager.getInstance().log("RTLFG", "ONDGPOS --- set transit node");
                                    // Inserting at new-1 after the removal keeps index k holding
                                    // order k+1, and notifyDataSetChanged redraws the rows.
                                    adapter.getItems().add(newDisplayOrder - 1, nodeTransit);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            @Override
                            public void onViewEvent(View viewSrc, int nState, int nPosition) {
                                SessionManager.getInstance()
                                        .log("RTLFG", "OLC --- BEG w, p:" + nPosition);
                                if (getView() == null || getView().findViewById(
                                        ResourceIds.Id.lvData) == null) {
                                    return;
                                }
                                ListView lvData = (ListView) getView().findViewById(ResourceIds.Id.lvData);
                                // A drag starts only for an in-range row whose item is a
                                // ResumeNode with a section code from 1 to 10; codes of 0 or less,
                                // or of 11 or more, return without dragging.
                                if (viewSrc != null
                                        && lvData.getAdapter() != null
                                        && nPosition >= 0
                                        && nPosition < lvData.getAdapter().getCount()
                                        && lvData.getAdapter().getItem(nPosition) != null
                                        && lvData.getAdapter().getItem(nPosition) instanceof ResumeNode) {
                                    ResumeNode nodeSelected = (ResumeNode) lvData.getAdapter().getItem(nPosition);
                                    SessionManager.getInstance().log("RTLFG", "OLC --- NDT:" + nodeSelected.getSectionCode());
                                    if (nodeSelected.getSectionCode() <= 0
                                            || nodeSelected.getSectionCode() >= 11) {
                                        return;
                                    }
                                    // The clip text is the section code as a string, and the node
                                    // itself travels as the drag's local state for the receiving
                                    // side.
                                    ClipData.Item clipItem = new ClipData.Item(String.valueOf(nodeSelected.getSectionCode()));
                                    // Create a new ClipData with the label "ResumeNode", the plain text MIME type, and
                                    // the already-created item. This will create a new ClipDescription object within the
                                    // ClipData, and set its MIME type entry to "text/plain"
                                    ClipData dragData = new ClipData("ResumeNode",
                                            new String[] {
                                                    ClipDescription.MIMETYPE_TEXT_PLAIN
                                            }, clipItem);
                                    // Instantiates the drag shadow builder.
                                    View.DragShadowBuilder myShadow = new View.DragShadowBuilder(viewSrc);
                                    SessionManager.getInstance().log("RTLFG", "OLC --- ST_DG");
                                    viewSrc.startDrag(dragData,  // the data to be dragged
                                            myShadow,  // the drag shadow builder
                                            nodeSelected,      // local state: the dragged node
                                            0          // flags
                                    );
                                }
                            }
                            @Override
                            public void onNamedToggle(String strName, boolean bOn) { }
                            // A long press on an in-range ResumeNode row opens that node's dialog;
                            // the method returns false in every case.
                            @Override
                            public boolean onItemLongPressed(AdapterView<?> parentView, View itemView, int nItem, long rowId) {
                                SessionManager.getInstance().log("RTLFG", "onItemClick --- START");
                                if (getView() == null || getView().findViewById(
                                        ResourceIds.Id.lvData) == null) {
                                    // invalid -- UI element null
                                    return false;
                                }
                                ListView lvData = (ListView) getView().findViewById(ResourceIds.Id.lvData);
                                if (lvData.getAdapter() != null
                                        && nItem >= 0
                                        && nItem < lvData.getAdapter().getCount()
                                        && lvData.getAdapter().getItem(nItem) != null
                                        && lvData.getAdapter().getItem(nItem) instanceof ResumeNode) {
                                    showNodeDialog((ResumeNode) lvData.getAdapter().getItem(nItem));
                                }
                                return false;
                            }
                        }, true));
            }
        }
    }

    @Override
    public void onPause() {
        // The node dialog is closed before the base class pauses, so a paused fragment never keeps
        // it open.
        dismissDialog();
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is filled here rather than in onCreateView, because onFlagChanged reads it
        // through getView, which returns the view only after onCreateView has returned.
        reloadNodes();
    }

    @Override
    public void onClick(View view) {
        // Both the back arrow and the go-back text save the order through onBackRequested; clicks
        // from any other view are ignored.
        if (view != null) {
            if (view.getId() == ResourceIds.Id.tvGoBack
                    || view.getId() == ResourceIds.Id.imgShift) {
                onBackRequested();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is closed here only when the activity itself is finishing; otherwise onPause,
        // which runs before onDestroy, has already closed it.
        if (getActivity().isFinishing()) {
            dismissDialog();
        }
        super.onDestroy();
    }
}
