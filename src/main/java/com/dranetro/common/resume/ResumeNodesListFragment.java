/*
 * Shows the resume's sections in a list under a title bar and an introduction message, and routes
 * user actions on those sections to the host listener. onActivityCreated calls refreshNodes, which
 * fills the list through a ResumeAdapter with nodes built from the session's resume header,
 * reusing the adapter when one is already set. Adapter callbacks open the node editor, open one
 * section's detail, or toggle a section's flag on the header through ResumeHtmlFormatter. Back
 * controls and back presses go through onBackRequested, which notifies the host in a fixed order.
 */
package com.dranetro.common.resume;

import android.animation.LayoutTransition;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.dranetro.common.listeners.SearchListeners.ViewCallbacks;
import com.dranetro.common.model.resume.ResumeNode;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.session.SessionState;
import com.dranetro.common.util.ResumeHtmlFormatter;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.model.resume.ResumeTemplate;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.util.ArrayList;

public class ResumeNodesListFragment extends FormLayoutFragment implements android.view.View.OnClickListener {
  
  /**
   * Builds nodes from the formatter's default titles rather than from the session order. Index 0
   * and blank titles are skipped, and each node uses its title index as both section code and
   * position, with the flag set to true. Editing is allowed only when a header exists and is not
   * custom.
   */
  private ArrayList<ResumeNode> buildDefaultNodes(){
    ArrayList<ResumeNode> returnVal = new ArrayList<ResumeNode>();
    
    ResumeHtmlFormatter formatter = new ResumeHtmlFormatter(null);
    String[] ghn = formatter.getDefaultSectionTitles();
    
    ResumeTemplate template = SessionState.getInstance().getResumeHeader();
    boolean allowEdit = template != null && !template.isCustom();
    
    if( ghn != null && ghn.length > 0 ){
      for( int i = 0; i < ghn.length; i++ ){
        if( ghn[i] != null && !"".equals(ghn[i].trim()) && i != 0 )
          returnVal.add(new ResumeNode(ghn[i], i, i, true, allowEdit));
      }
    }
    
    // When a header exists, each node's title is replaced by the header's matching title. The
    // checks run in a fixed order and the first match wins, either by section code or by a keyword
    // in the lowercased label. For example, code 4 or a label containing "contact" takes the
    // contact title, and a node matching none of them is left unchanged.
    if( template != null && returnVal.size() > 0 ){
      for( ResumeNode node: returnVal ){
        if( node != null && node.getLabel() != null ){
          if( node.getSectionCode() == 4
              || node.getLabel().toLowerCase().contains("contact") ){
            node.setTitle(template.getContactTitle());
          }
          else if( node.getSectionCode() == 9
              || node.getLabel().toLowerCase().contains("objective") ){
            node.setTitle(template.getObjectiveTitle());
          }
          else if( node.getSectionCode() == 1
              || node.getLabel().toLowerCase().contains("ability") ){
            node.setTitle(template.getAbilitiesTitle());
          }
          else if( node.getSectionCode() == 6
              || node.getLabel().toLowerCase().contains("employment") ){
            node.setTitle(template.getEmploymentTitle());
          }
          else if( node.getSectionCode() == 5
              || node.getLabel().toLowerCase().contains("education") ){
            node.setTitle(template.getEducationTitle());
          }
          else if( node.getSectionCode() == 3
              || node.getLabel().toLowerCase().contains("certification") ){
            node.setTitle(template.getCertsTitle());
          }
          else if( node.getSectionCode() == 8
              || node.getLabel().toLowerCase().contains("honors") ){
            node.setTitle(template.getHonorsTitle());
          }
          else if( node.getSectionCode() == 2
              || node.getLabel().toLowerCase().contains("additional") ){
            node.setTitle(template.getAdditionalTitle());
          }
          else if( node.getSectionCode() == 10
              || node.getLabel().toLowerCase().contains("references") ){
            node.setTitle(template.getReferencesTitle());
          }
          else if( node.getSectionCode() == 7
              || node.getLabel().toLowerCase().contains("free") ){
            node.setTitle(template.getFreeTextTitle());
          }
        }
      }
    }
    
    return returnVal;
  }
  
  /**
   * Builds nodes in the header's section order, starting at index 1, with the order index as
   * position; the last argument is the negation of the header's isCustom. Without a header, the
   * list is empty.
   */
  private ArrayList<ResumeNode> buildTemplateNodes(){
    ArrayList<ResumeNode> returnVal = new ArrayList<ResumeNode>();
    
    if( SessionState.getInstance().getResumeHeader() != null ){
      SessionManager.getInstance().log("RNLFG", "getDeterminedOrder --- template:" + SessionState.getInstance().getResumeHeader().toString());
      ResumeHtmlFormatter formatter = new ResumeHtmlFormatter(SessionState.getInstance().getResumeHeader());
      
      // Diagnostics only: logs each non-blank title together with its index.
      String[] dat = formatter.getSectionTitles();
      
      if( dat != null && dat.length > 0 ){
        StringBuilder dist = new StringBuilder();
        
        for( int i = 0; i < dat.length; i++ ){
          if( dat[i] != null && !"".equals(dat[i].trim()) ){
            dist.append(i).append(" ").append(dat[i]);
          }
        }
        
        SessionManager.getInstance().log("RNLFG", "getDeterminedOrder dat:" + dist.toString());
      }
      
      int[] ods = formatter.getSectionOrder();
            
      for( int i = 1; i < ods.length; i++ ){
        returnVal.add( new ResumeNode(formatter.getFieldText(ods[i]), ods[i], i, formatter.getFlag(ods[i]), !SessionState.getInstance().getResumeHeader().isCustom()) );
      }
    }
    
    return returnVal;
  }
  
  /**
   * Picks which editor the host opens. A custom header, or one with a blank or missing status
   * label, makes the host receive status 8 for dataEntryType. A non-custom header that has a
   * status label makes it receive detail object 7 for ResumeNodesEditFG. With no header at all,
   * the last branch is taken.
   */
  private void openNodeEditor(){
    if( SessionState.getInstance().getResumeHeader() != null
            && SessionState.getInstance().getResumeHeader().isCustom() ){
      if( hostListener != null )
        hostListener.deliverDetailStatus(8, "dataEntryType", 1);
    }
    else if( SessionState.getInstance().getResumeHeader() != null
            && ( SessionState.getInstance().getResumeHeader().getStatusLabel() == null
              || "".equals(SessionState.getInstance().getResumeHeader().getStatusLabel().trim()) ) ){
      if( hostListener != null )
        hostListener.deliverDetailStatus(8, "dataEntryType", 1);
    }
    else{
      if( hostListener != null )
        hostListener.deliverDetailObject(7, "ResumeNodesEditFG", 1);
    }
  }
  
  /**
   * true selects the default titles and false selects the header's order; refreshNodes passes
   * false.
   */
  private ArrayList<ResumeNode> loadNodes( boolean fromDefault ){
    return fromDefault? buildDefaultNodes(): buildTemplateNodes();
  }
  
  /**
   * Sets the flag of one section through a formatter wrapped around the session header; with no
   * header, the call does nothing.
   */
  private void setNodeSelected( int nodeType, boolean selected ){
    if( SessionState.getInstance().getResumeHeader() != null ){
      ResumeHtmlFormatter formatter = new ResumeHtmlFormatter(SessionState.getInstance().getResumeHeader());
      
      formatter.setFieldFlag(nodeType, selected);
    }
  }
  
  /**
   * Handles the back action by leaving this screen.
   */
  @Override 
  public void handleBackPressed(){
    super.handleBackPressed();
    onBackRequested();
  }
  
  /**
   * Hides the keyboard, then tells the host that the rendered resume screen has status 0 before
   * marking this list as set.
   */
  @Override
  protected void onBackRequested() {
    SessionManager.getInstance().log("RNLFG", "ONFF --- START");
    
    dismissKeyboard();            // Hides the virtual keyboard.
    
    if( hostListener != null ){
      hostListener.deliverDetailStatus(0, "ResumeRenderedFG", -1);
      hostListener.isValueSet("ResumeNodesListFG");
    }
  }
  
  /**
   * Does nothing until the view and its list view exist, which is why it is called from
   * onActivityCreated after onCreateView. An existing ResumeAdapter is refilled in place and
   * notified; otherwise a new adapter is created with a callback object that routes the adapter's
   * events.
   */
  public void refreshNodes(){
    SessionManager.getInstance().log("RNLFG", "biNoDa --- START");
    
    if( getView() != null && getView().findViewById(ResourceIds.Id.listViewFragment) != null ){
      ListView lv = (ListView)getView().findViewById(ResourceIds.Id.listViewFragment);
      
      if( lv.getAdapter() != null && (lv.getAdapter() instanceof ResumeAdapter) ){
        ResumeAdapter adp = (ResumeAdapter)lv.getAdapter();
        
        // Clearing before adding keeps each refresh from duplicating nodes.
        adp.clearItems();
        adp.getItems().addAll(loadNodes( false ));
        adp.notifyDataSetChanged();
      }
      else{
        lv.setAdapter( 
            new ResumeAdapter(getActivity(), loadNodes( false ), 0, 
                new ViewCallbacks() {
            
                  // Any view event, whatever its action and code, opens the node editor.
                  @Override
                  public void onViewEvent(View view, int action, int code) {
                    SessionManager.getInstance().log("RNLFG", "onItemLongClick --- START");
                    openNodeEditor();
                  }
                  
                  @Override
                  public void deliverSelection(int selectTo, int selFrom) {}
                  
                  // Here action is used as the list position: it must fall inside the adapter's
                  // range and hold a ResumeNode, and the host then receives that node's section
                  // code and lowercased label. Returns false only when the view or the list is
                  // gone.
                  @Override
                  public boolean onItemLongPressed(AdapterView<?> parent, View view, int action, long code) {
                    SessionManager.getInstance().log("RNLFG", "onItemClick --- START");
                    
                    if( ResumeNodesListFragment.this.getView() == null
                          || ResumeNodesListFragment.this.getView().findViewById(ResourceIds.Id.listViewFragment) == null ){
                      return false;
                    }
                    
                    ListView lv = (ListView)ResumeNodesListFragment.this.getView().findViewById(ResourceIds.Id.listViewFragment);
                    
                    if( lv.getAdapter() != null
                          && action >= 0 && action < lv.getAdapter().getCount() 
                          && lv.getAdapter().getItem(action) != null
                          && (lv.getAdapter().getItem(action) instanceof ResumeNode) ){
                      
                      ResumeNode node      = (ResumeNode)lv.getAdapter().getItem(action);
                      SessionManager.getInstance().log("RNLFG", "onItemClick --- cinst");
                      
                      if( node.getLabel() != null ){
                        SessionManager.getInstance().log("RNLFG", "onItemClick --- goi");
                        if( hostListener != null )
                          hostListener.deliverDetailPair(node.getSectionCode(), node.getLabel().toLowerCase(), -1);
                      }
                    }

                    return true;
                  }

                  @Override
                  public void onNamedToggle(String group, boolean selected) {
                    if( group != null && !"".equals(group.trim())
                          && SessionState.getInstance().getResumeHeader() != null ){
                      
                      SessionManager.getInstance().log("RNLFG", "onCheckedChange --- sk:" + group);
                      
                      // Only numeric group names are treated as section codes, so " 7 " sets the
                      // flag of section 7, while other names are ignored.
                      if( StringUtils.isNumeric(group.trim()) ){
                        ResumeNodesListFragment.this.setNodeSelected(Integer.valueOf(group.trim()), selected);
                      }
                    }
                    
                  }
                }, false
            ));
        
      }
      
      SessionManager.getInstance().log("RNLFG", "biNoDa --- END");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    
    // A header_height of 0 or a missing one lets the title bar wrap its content.
    int headerHeight = 0;
    if( getArguments() != null ){
      headerHeight = getArguments().getInt("header_height", 0);
    }
    
    TextView tvResumeNodes = createCenteredText(Color.BLACK, SessionPrefs.getStringResource(
        this.getActivity(), ResourceIds.StringIds.resume_edit), Color.WHITE);
    tvResumeNodes.setEllipsize(TextUtils.TruncateAt.END);
    tvResumeNodes.setEms(8);
    tvResumeNodes.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    
    RelativeLayout relTitleModule = new RelativeLayout(getActivity());
    relTitleModule.setId(ResourceIds.Id.relTitleModule);
    relTitleModule.setLayoutParams(new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight == 0? RelativeLayout.LayoutParams.WRAP_CONTENT: headerHeight));
    relTitleModule.addView(tvResumeNodes);
    relTitleModule.addView(createBackButton(getAccentColor(), ResourceIds.Id.imgMenu, this));
    relTitleModule.addView(createTextButton(getAccentColor(), ResourceIds.Id.tvGoBack, ResourceIds.Id.imgMenu, this));
    
    ViewStyles.setBackgroundCompat(relTitleModule, ViewStyles.createColorBorderDrawable(
        relTitleModule.getWidth(), relTitleModule.getHeight(), Color.WHITE));
    
    // The introduction message sits below the title bar, and the list is placed below the view
    // with id relOtherResources built by createLayout; the ids set on these views are what the
    // BELOW rules resolve.
    RelativeLayout.LayoutParams paramNote = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    paramNote.addRule(RelativeLayout.BELOW, ResourceIds.Id.relTitleModule);
    TextView tvServicesMessage = new TextView(getActivity());
    tvServicesMessage.setBackgroundColor(0xFFC0C0C0);
    tvServicesMessage.setGravity(Gravity.CENTER);
    tvServicesMessage.setId(ResourceIds.Id.tvServicesMessage);
    tvServicesMessage.setLayoutParams(paramNote);
    tvServicesMessage.setText(SessionPrefs.getStringResource(getActivity(), 
        ResourceIds.StringIds.resume_node_introduction));
    tvServicesMessage.setTextColor(Color.BLACK);
    tvServicesMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
    ViewStyles.setScaledPadding(tvServicesMessage, 15, SessionManager.getInstance().getDensity());
    
    RelativeLayout.LayoutParams lvParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, 
        RelativeLayout.LayoutParams.MATCH_PARENT);
    lvParams.addRule(RelativeLayout.BELOW, ResourceIds.Id.relOtherResources);
    
    ListView listView = new ListView(this.getActivity());
    listView.setId(ResourceIds.Id.listViewFragment);
    listView.setLayoutParams(lvParams);
    
    // Animations for adding and removing children are enabled only from Jelly Bean on.
    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN )
      listView.setLayoutTransition(new LayoutTransition());
    
    // performClick is overridden only to call the base version.
    RelativeLayout relMain = new RelativeLayout(this.getActivity()){
      @Override
      public boolean performClick(){
        return super.performClick();
      }
    };
    
    
    relMain.setBackgroundColor(Color.WHITE);
    relMain.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    
    relMain.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        SessionManager.getInstance().log("RNLFG","onClick --- relMain");
      }
    });
    
    // Because relMain has a click listener, performClick returns true. So every touch event that
    // reaches it, whether down, move or up, is consumed and runs the logging click listener.
    relMain.setOnTouchListener(new View.OnTouchListener() {
      
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Forward touches to performClick()
        return v.performClick();
      }
    });
    
    // The order of addition sets the drawing order, and the list is added last.
    relMain.addView(relTitleModule);
    relMain.addView(tvServicesMessage);
    relMain.addView(createLayout(ResourceIds.Id.relOtherResources, ResourceIds.Id.tvServicesMessage, Color.BLACK, 2));
    relMain.addView(listView);
    
    SessionManager.getInstance().log("RNLFG","oc DN");
    return relMain;
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState){
    super.onActivityCreated(savedInstanceState);
    
    // Fills the list once the view hierarchy exists.
    refreshNodes();
  }

  @Override
  public void onClick(View v) {
    // Both the menu image and the text button submit the back request before reporting to the
    // host.
    if( v != null && (v.getId() == ResourceIds.Id.tvGoBack
        || v.getId() == ResourceIds.Id.imgMenu) ){
      submitRequest("|backFromResumeHeadings");
      onBackRequested();
    }
  }
}
