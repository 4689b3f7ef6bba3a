/*
 * Shows the resume's sections as a vertical list of bold rows under a header bar with back
 * controls, and lets the user reorder sections by drag and drop or open a dialog on one.
 * onCreateView builds the header and a scroll view, then asks buildNodeList for the nodes and
 * wraps each in a row from createNodeRow. Each row's listeners read back the node stored in its
 * text view's tag, and a drop writes new positions into the session's resume data. Back presses
 * and both back controls end in onBackRequested, which reports to the host activity captured in
 * onAttach. The open dialog is held in one field so that a new row click, view teardown or a
 * finishing pause can dismiss it.
 */
package com.dranetro.common.resume;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.AppResourceIds;
import com.dranetro.common.base.LayoutFragment;
import com.dranetro.common.listeners.SearchListeners.JobDetailCallbacks;
import com.dranetro.common.model.resume.ResumeNode;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.session.SessionState;
import com.dranetro.common.util.ResumeHtmlFormatter;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.common.widgets.DeclarationDialog;

import java.util.ArrayList;

public class ResumeHeadingEditFragment extends LayoutFragment implements android.view.View.OnClickListener{
  /**
   * Host activity cast in onAttach; every use checks it for null before calling it.
   */
  private JobDetailCallbacks callbacks = null;
  /**
   * The dialog currently shown for a row, if any; it is replaced on each row click.
   */
  private DeclarationDialog dialog = null;
  
  /**
   * Dismisses the dialog only if it is on screen, but always drops the reference, so a dialog the
   * user already closed is released too.
   */
  private void dismissDialog(){
    if( dialog != null ){
      if( dialog.isShowing() ) dialog.dismiss();
      
      dialog = null;
    }
  }
  
  /**
   * Builds the node list from the session's resume header. Index 0 always holds an empty
   * placeholder with section code 0, so row positions line up with the order indexes of the
   * header's sections. With no header, the list holds only that placeholder.
   */
  private ArrayList<ResumeNode> buildNodeList(){
    ArrayList<ResumeNode> nodes = new ArrayList<ResumeNode>();
    nodes.add( new ResumeNode("", 0) );
    
    if( SessionState.getInstance().getResumeHeader() != null ){
      ResumeHtmlFormatter formatter = new ResumeHtmlFormatter(SessionState.getInstance().getResumeHeader());
      
      // Diagnostics only: joins each non-blank section title with its index into one log line and
      // has no effect on the result.
      if( SessionManager.getInstance().isLoggingEnabled() ){
        String[] dat = formatter.getSectionTitles();
        
        if( dat != null && dat.length > 0 ){
          StringBuilder dist = new StringBuilder();
          
          for( int i = 0; i < dat.length; i++ ){
            if( dat[i] != null && !"".equals(dat[i].trim()) ){
              dist.append(i).append(" ").append(dat[i]);
            }
          }
          
          SessionManager.getInstance().log("RNLFG","gdo dat:" + dist.toString());
        }
      }
      
      // The order array is read from index 1, because the placeholder already fills position 0.
      // Each node gets the section's text, its code, its order index as position, its flag and the
      // header's isCustom value.
      int[] ods = formatter.getSectionOrder();
      
      for( int i = 1; i < ods.length; i++ ){
        nodes.add( new ResumeNode(formatter.getFieldText(ods[i]), ods[i], i, formatter.getFlag(ods[i]), SessionState.getInstance().getResumeHeader().isCustom()) );
      }
    }
    
    return nodes;
  }
  
  /**
   * Builds one row for the node at the given list position. The text view carries the node as its
   * tag, which its click, long-click and drag listeners read back, and the drop listener captures
   * position as the target slot.
   */
  private LinearLayout createNodeRow( final int position, final ResumeNode node ){
    // One density-scaled unit of margin, applied on every side of the label.
    int margin = ViewStyles.scale(1, SessionManager.getInstance().getDensity());
    TextView tv = new TextView(this.getActivity());
    tv.setEms(16);
    tv.setGravity(Gravity.CENTER_VERTICAL);
    
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    params.topMargin    = margin;
    params.bottomMargin = margin;
    params.rightMargin  = margin;
    params.leftMargin   = margin;
    
    tv.setLayoutParams(params);
    tv.setTag(node);
    tv.setText(node != null && node.getLabel() != null? node.getLabel(): "");
    tv.setTextColor(Color.BLACK);
    tv.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    tv.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        // Ignores clicks once the activity is finishing, so no dialog is attached to a closing
        // window.
        if( v != null && v.getTag() != null 
            && (v.getTag() instanceof ResumeNode) 
            && !ResumeHeadingEditFragment.this.getActivity().isFinishing() ){
          // Any earlier dialog is dismissed first, so only one stays open.
          dismissDialog();
          dialog = new DeclarationDialog(ResumeHeadingEditFragment.this.getActivity(), (ResumeNode)v.getTag());
          dialog.show();
        }
      }
    });
    
    tv.setOnLongClickListener(new View.OnLongClickListener() {
      
      @Override
      public boolean onLongClick(View v) {
        if( v != null && v.getTag() != null 
            && v.getTag() instanceof ResumeNode ){
          ResumeNode item = (ResumeNode)v.getTag();
          SessionManager.getInstance().log("RNEFG", "olc --- NDT:" + item.getSectionCode());
          
          // Only section codes 1 through 10 can be dragged, so the placeholder row with code 0
          // never starts a drag. The code goes into the clip text as a string, which the drop
          // handler parses back.
          if( item.getSectionCode() > 0 && item.getSectionCode() < 11 ){
            // Create clip data for the view to drag.
            ClipData data = new ClipData(item.getLabel() != null? item.getLabel(): "", new String[] { "text/plain" },
                    new ClipData.Item(String.valueOf(item.getSectionCode())));
  
            // Create drag-shadow for the view being dragged.
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
  
            SessionManager.getInstance().log("RNEFG", "olc --- od st");
            // Start dragging the view, passing the node as local state.
            v.startDrag(data, shadowBuilder, item, 0);
          }
        }
          // The long click is consumed whether or not a drag started, so no ordinary click follows
          // it.
          return true;
      }
    });
    
    tv.setOnDragListener(new View.OnDragListener() {
      
      @Override
      public boolean onDrag(View v, DragEvent ev) {
        // Returning true for ACTION_DRAG_STARTED is what makes Android deliver the later
        // ACTION_DROP to this row; returning false there would exclude the row for the whole drag.
        boolean returnVal = true;
        
        SessionManager.getInstance().log("RNEFG", " od --- ST -- ev:" + (ev != null? ev.toString(): ""));
        
        if( ev == null ){
          returnVal = false;
        }
        else{
          // The start of a drag is accepted and the drop is handled; every other action is declined.
          switch( ev.getAction() ){
            case DragEvent.ACTION_DRAG_STARTED:
              break;
            case DragEvent.ACTION_DROP:{
              // Inspect the dragged data.
              SessionManager.getInstance().log("RNEFG", " od ad --- cd:" + (ev.getClipData() != null? ev.getClipData().toString(): ""));
              
              if( ev.getClipData() != null && ev.getClipData().getItemCount() > 0
                  && ev.getClipData().getItemAt(0) != null
                  && ev.getClipData().getItemAt(0).getText() != null ){
                // Keeps only the digit characters of the clip text, so a code sent as "7" is read
                // back as 7.
                StringBuilder dat = new StringBuilder();
                
                for( char dig: ev.getClipData().getItemAt(0).getText().toString().toCharArray() ){
                  if( Character.isDigit(dig) ){
                    dat.append(dig);
                  }
                }
                
                int nDT = Integer.valueOf(dat.toString());
                SessionManager.getInstance().log("RNEFG", "od --- NDT:" + nDT);                
                // Codes outside 1 through 10 are refused, matching the range the long click
                // allows.
                if( nDT < 1 || nDT > 10 ){
                  returnVal = false;
                }
                else{
                  // The drop target's position is the row position this listener was built for.
                  int nPOS = position;
                  // Places the dropped section at this row's position; for example, dropping code
                  // 5 on row 3 calls setNodePosition(5, 3).
                  SessionState.getInstance().getResumeData().setNodePosition(nDT, nPOS);
                  
                  if( SessionState.getInstance().getResumeHeader() != null ){
                    ResumeHtmlFormatter fmt = new ResumeHtmlFormatter(SessionState.getInstance().getResumeHeader());
                    int[] niT = fmt.getSectionOrder();
                    
                    // From a fresh read of the header's order, each other section at order index
                    // i, from 1 up to the drop row and below 10, is given position i. For a drop
                    // on row 0 this loop changes nothing, because no index satisfies i <= 0.
                    for( int i = 1; i < niT.length; i++ ){
                      if( niT[i] != nDT && i < 10 && i <= nPOS ){
                        SessionState.getInstance().getResumeData().setNodePosition( niT[i], i );
                      }
                    }
                  }
                }
                
              }
              else{
                returnVal = false;
              }
              
              break;
            }
            default:
              returnVal = false;
              break;
          }
        }
        
        return returnVal;
      }
    });
    
    // The returned row is a full-width horizontal container whose tag and content description both
    // hold the position.
    LinearLayout returnVar = new LinearLayout(this.getActivity());
    returnVar.setOrientation(LinearLayout.HORIZONTAL);
    returnVar.setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    returnVar.setContentDescription(String.valueOf(position));
    returnVar.setTag(position);
    returnVar.addView(tv);
    
    return returnVar;
  }
  
  /**
   * Runs the base back handling first, then reports to the host through onBackRequested.
   */
  @Override
  public void handleBackPressed(){
    super.handleBackPressed();
    onBackRequested();
  }
  
  /**
   * With no header or a custom header, the host is only told the value is set. Otherwise, when the
   * scroll view exists, an empty scroll view also leads to isValueSet, while a non-empty one sends
   * detail object 8 instead. Every branch checks callbacks for null.
   */
  @Override
  protected void onBackRequested() {
    dismissKeyboard();
    
    if( getView() != null
        && (SessionState.getInstance().getResumeHeader() == null
            || SessionState.getInstance().getResumeHeader().isCustom()) ){
      if( callbacks != null ) callbacks.isValueSet("ResumeNodesEditFG");
    }
    else if( getView() != null
        && getView().findViewById(ResourceIds.Id.svHelpContainer) != null )
    {
      if( ((ScrollView)getView().findViewById(ResourceIds.Id.svHelpContainer)).getChildCount() == 0 ){
        if( callbacks != null ) callbacks.isValueSet("ResumeNodesEditFG");
      }
      else if( callbacks != null ) callbacks.deliverDetailObject(8, "ResumeNodesEditFG", null);
    }
    else if( callbacks != null ) callbacks.isValueSet("ResumeNodesEditFG");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // A header_height of 0 or a missing one makes the header wrap its content; any other value is
    // used as a fixed height in pixels.
    int headerHeight = 0;
    
    if( getArguments() != null ){
      headerHeight = getArguments().getInt("header_height", 0);
    }
    
    // date_type is read only to be logged.
    String dataType = "";
    
    if( getArguments() != null ){
      dataType = getArguments().getString("date_type","");
    }
    
    SessionManager.getInstance().log("DSFG", "hh:" + headerHeight + ", pc" + getAccentColor() + ",type:" + (dataType == null? "": dataType) );
  
    TextView title = createCenteredText(getAccentColor(), SessionPrefs.getStringResource(
        this.getActivity(), ResourceIds.StringIds.data_entry_new), Color.WHITE);
    title.setEllipsize(TextUtils.TruncateAt.END);
    title.setEms(8);
    
    RelativeLayout relUserContainer = new RelativeLayout(this.getActivity());
    // The id is needed because the scroll view's BELOW rule refers to it.
    relUserContainer.setId(ResourceIds.Id.relUserContainer);
    relUserContainer.setLayoutParams(new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight == 0? ViewGroup.LayoutParams.WRAP_CONTENT: headerHeight)); 
    relUserContainer.addView(title);
    relUserContainer.addView(createBackButton(getAccentColor(), ResourceIds.Id.imgShift, this));
    relUserContainer.addView(createTextButton(getAccentColor(), ResourceIds.Id.tvGoBack, ResourceIds.Id.imgShift, this));
    
    ViewStyles.setBackgroundCompat(relUserContainer, ViewStyles.createColorBorderDrawable(
        relUserContainer.getWidth(), relUserContainer.getHeight(), Color.WHITE));
    
    ScrollView svHelpContainer = new ScrollView(this.getActivity());
    svHelpContainer.setId(ResourceIds.Id.svHelpContainer);
    
    RelativeLayout.LayoutParams svParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    svParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relUserContainer);
    
    svHelpContainer.setLayoutParams(svParams);
    
    LinearLayout llInnerView = new LinearLayout(this.getActivity());
    llInnerView.setOrientation(LinearLayout.VERTICAL);
    llInnerView.setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    
    // Add rows
    ArrayList<ResumeNode> nodes = new ArrayList<ResumeNode>();
    // Null nodes are skipped, but a row's position stays its list index, so a drop still maps to
    // that node's slot.
    nodes.addAll(buildNodeList());
    
    for( int i = 0; i < nodes.size(); i++ ){
      if( nodes.get(i) != null )
        llInnerView.addView(createNodeRow(i, nodes.get(i)));
    }
    
    svHelpContainer.addView(llInnerView);
    
    // The root comes from createClickableLayout with this fragment as listener, and the header is
    // added before the scroll view.
    RelativeLayout returnVal = createClickableLayout(ViewGroup.LayoutParams.MATCH_PARENT, this);
    returnVal.addView(relUserContainer);
    returnVal.addView(svHelpContainer);
    
    return returnVal;
  }
  
  @Override
  public void onAttach(Context activity){
    super.onAttach(activity);
    
    // The host context must implement JobDetailCallbacks; otherwise this cast throws
    // ClassCastException.
    callbacks = (JobDetailCallbacks) activity;
  }
  
  @Override
  public void onDestroyView(){
    // The dialog is dismissed before the view goes, so it does not outlive the fragment's window.
    dismissDialog();
    super.onDestroyView();
  }

  @Override
  public void onClick(View v) {
    // The image button and the text button both lead back: a request is submitted first, then
    // onBackRequested reports to the host.
    if( v != null && (v.getId() == ResourceIds.Id.tvGoBack
        || v.getId() == ResourceIds.Id.imgShift) ){
      submitRequest("|backFromResumeHeadingEdit");
      onBackRequested();
    }

  }
  
  @Override
  public void onPause(){
    // A pause that is not the activity finishing leaves the dialog open, so it is still there on
    // resume.
    if( getActivity().isFinishing() )
      dismissDialog();
    
    super.onPause();
  }
}
