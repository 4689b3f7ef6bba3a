/*
 * Shows ResumeNode rows, each with a bold title and an optional checkbox. It reports taps, long
 * presses, checkbox toggles and drag-and-drop drops to a ViewCallbacks listener, and fills null
 * entries with invisible blank rows. Each handler gets its data from a value stored on a view: the
 * row's content description holds the position for the click handlers, the checkbox tag holds the
 * section code for toggles, and the title tag holds the node for drops. clearItems and addItems
 * change the shared list and then notify the list view. selectionMode -1 hides checkboxes, and
 * dragEnabled decides whether drag listeners are attached.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dranetro.common.AppResourceIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.listeners.SearchListeners.ViewCallbacks;
import com.dranetro.common.model.ViewHolder;
import com.dranetro.common.model.resume.ResumeNode;
import com.dranetro.common.model.resume.ResumeViewHolder;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.gsimobilewslib.util.StringUtils;

import java.util.ArrayList;

public class ResumeAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Shared by reference with the caller and returned as-is by getItems, so outside edits need
	 * notifyDataSetChanged before the list redraws.
	 */
	private ArrayList<ResumeNode> items;
	private ViewCallbacks listener;
	/**
	 * -1 hides every checkbox; any other value shows them.
	 */
	private int selectionMode;
	private boolean dragEnabled;

	// CONSTRUCTOR
	public ResumeAdapter(Context context, ArrayList<ResumeNode> list, int selMode, ViewCallbacks callbacks, boolean dragEnabled) {
		this.context = context;
		this.selectionMode = selMode;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = list;
		listener = callbacks;
		this.dragEnabled = dragEnabled;
	}

	// PUBLIC METHODS
	public void clearItems() {
		items.clear();
		// Notifying makes the ListView query the count and views again; without it the list shows
		// stale rows.
		notifyDataSetChanged();
	}
	public void addItems(ArrayList<ResumeNode> addItems) {
		items.addAll(addItems);
		notifyDataSetChanged();
	}
	public ArrayList<ResumeNode> getItems() {
		return items;
	}

	// IMPLEMENTED ADAPTER METHODS
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	@Override
	public int getItemViewType(int position) {
		// Because the list is typed to ResumeNode, only null entries fall to the blank type 0.
		Object item = this.getItem(position);
		if (item != null && item instanceof ResumeNode) {
			return 1;
		}
		return 0; // Blank View
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return (getItemViewType(position) == 1) ? bindResumeView(position, convertView, parent) : bindBlankView(position, convertView, parent);
	}

	// PRIVATE METHODS
	private View bindResumeView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ResumeViewHolder holder = null;
		if (v == null) {
            holder = new ResumeViewHolder();
            v = inflater.inflate(AppResourceIds.Layout.adapter_resume_option_selector, parent, false);
            holder.title = (TextView) v.findViewById(ResourceIds.Id.tvTitle);
            holder.checkBox = (CheckBox) v.findViewById(ResourceIds.Id.cbResumeOption);
            v.setTag(holder);
        } else {
            // Reusing the tag works because views are recycled only within the same view type, so
            // a type-1 row always carries a ResumeViewHolder.
            holder = (ResumeViewHolder) v.getTag();
        }
		if (holder.title != null) {
			holder.title.setBackgroundColor(android.graphics.Color.WHITE);
			holder.title.setText((items.get(position).getLabel() != null) ? items.get(position).getLabel() : "");
			holder.title.setTag(items.get(position)); // store ResumeNode in title tag, in case it becomes a DnD target
			holder.title.setTextColor(android.graphics.Color.BLACK);
			holder.title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		}
		if (holder.checkBox != null) {
			if (selectionMode == -1) {
				holder.checkBox.setVisibility(View.INVISIBLE);
			} else {
				holder.checkBox.setContentDescription(String.valueOf(position));
				// The old listener is removed before setChecked, so a recycled row's listener does
				// not fire onNamedToggle for the node it showed before.
				holder.checkBox.setOnCheckedChangeListener(null);
				holder.checkBox.setChecked((items.get(position).isChecked()));
				holder.checkBox.setTag(String.valueOf(items.get(position).getSectionCode())); // use this when responding to toggle state
				holder.checkBox.setEnabled(items.get(position).isEnabled());
				// Disabled nodes keep the null listener set above, so toggles are never reported
				// for them.
				if (items.get(position).isEnabled()) {
					holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							SessionManager.getInstance().log("RNLFG", "onCheckedChanged --- START");
							// The tag carries the section code as text; for example, section code
							// 12 reaches the listener as "12" together with the new checked state.
							if (buttonView != null && buttonView.getTag() != null && buttonView.getTag() instanceof String && listener != null) {
								listener.onNamedToggle( (String) buttonView.getTag(), isChecked);
							}
						}
					});
				}
			}
		}
		// The position is stored as text so the shared click handlers can recover it; for example,
		// row 3 stores "3", and a click passes 3 as both position and id.
		v.setContentDescription(String.valueOf(position));
		// A tap is reported through onItemLongPressed with a null parent, while a long press below
		// goes to onViewEvent; non-numeric descriptions are ignored.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v != null && v.getContentDescription() != null && StringUtils.isNumeric(v.getContentDescription().toString().trim())) {
					Integer position = Integer.valueOf(v.getContentDescription().toString().trim());
					if (listener != null) {
						listener.onItemLongPressed(null, v, position.intValue(), position.intValue());
					}
				}
			}
		});
		v.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v){
				if (v != null && v.getContentDescription() != null && StringUtils.isNumeric(v.getContentDescription().toString().trim())) {
					Integer position = Integer.valueOf(v.getContentDescription().toString().trim());
					if (listener != null) {
						listener.onViewEvent(v, position.intValue(), position.intValue());
					}
				}
				// Returning true consumes the long press, so no tap is reported after it.
				return true;
			}
		});
		// DnD events
		if (dragEnabled) {
			v.setOnDragListener(new View.OnDragListener() {
				@Override
				public boolean onDrag(View v, DragEvent event) {
					// Handles each of the expected events
					SessionManager.getInstance().log("RSA","ONDG --- START --- ev:" + ((event != null) ? event.toString() : "") + ", TG:" +  ((v != null && v.getTag() != null) ? v.getTag().toString() : ""));
					// A null event is refused; every other event returns true below.
					if (event == null) return false;
					switch (event.getAction()) {
					case DragEvent.ACTION_DRAG_ENTERED:
						SessionManager.getInstance().log("RSA","ONDG --- ENTER");
						// Highlights the title in red.
						if (v != null && v.getTag() instanceof ResumeViewHolder) {
							ResumeViewHolder holder = (ResumeViewHolder) v.getTag();
							if (holder.title != null) {
								holder.title.setTextColor(android.graphics.Color.RED);
							}
						}
						break;
					case DragEvent.ACTION_DRAG_EXITED:
						SessionManager.getInstance().log("RSA","ONDG --- EXIT");
						// Re-sets the color to normal.
						if (v != null && v.getTag() instanceof ResumeViewHolder) {
							ResumeViewHolder holder = (ResumeViewHolder) v.getTag();
							if (holder.title != null) {
								holder.title.setTextColor(android.graphics.Color.BLACK);
							}
						}
						break;
					case DragEvent.ACTION_DROP:
						SessionManager.getInstance().log("RSA","ONDG --- DROP");
						// Gets the item containing the dragged data
						if (event.getLocalState() != null && event.getLocalState() instanceof ResumeNode) {
							ResumeNode nodeShuttle = (ResumeNode) event.getLocalState();
	
							// Passes the keys of the target node and the dragged node to the listener
							if (v != null && v.getTag() != null && v.getTag() instanceof ResumeViewHolder) {
								SessionManager.getInstance().log("RSA","ONDG --- holder found");
								ResumeNode nodeTarget = null;
								ResumeViewHolder holder = (ResumeViewHolder) v.getTag();
								if (holder.title != null && holder.title.getTag() != null) {
									SessionManager.getInstance().log("RSA","ONDG --- found node target");
									nodeTarget = (ResumeNode) holder.title.getTag();
									if (listener != null) {
										// Display orders are passed target first, dragged second;
										// for example, dragging the node with order 5 onto the
										// node with order 2 calls deliverSelection(2, 5).
										listener.deliverSelection(nodeTarget.getDisplayOrder(), nodeShuttle.getDisplayOrder());
									}
								}
							}
						}
						break;
					case DragEvent.ACTION_DRAG_ENDED:
						SessionManager.getInstance().log("RSA","ONDG --- END");
						// Re-sets the color
						if (v != null && v.getTag() instanceof ResumeViewHolder) {
							// The color is reset on drag end as well, since a drop may end a drag
							// without an exit event, which would leave the title red.
							ResumeViewHolder holder = (ResumeViewHolder) v.getTag();
							if (holder.title != null) {
								holder.title.setTextColor(android.graphics.Color.BLACK);
							}
						}
						break;
					case DragEvent.ACTION_DRAG_LOCATION:
						// Ignore the event
						SessionManager.getInstance().log("RSA","ONDG --- LOC");
						break;
					case DragEvent.ACTION_DRAG_STARTED:
						// Ignore the event
						SessionManager.getInstance().log("RSA","ONDG --- START");
						break;
					default:
						break;
					}
					// Returning true, including for ACTION_DRAG_STARTED, tells Android this view
					// wants the rest of the drag's events.
					return true;
				}
			});
		}
		return v;
	}
	/**
	 * Blank rows keep their height but show nothing: the position text is set and then hidden, and
	 * the tag and content description mark the row as blank.
	 */
	private View bindBlankView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder = null;
		if (v == null) {
            holder = new ViewHolder();
            v = inflater.inflate(AppResourceIds.Layout.adapter_blank_view, parent, false);
            holder.textView = (TextView) v.findViewById(ResourceIds.Id.tvTitle);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
		if (holder.textView != null) {
			holder.textView.setBackgroundColor(android.graphics.Color.WHITE);
			holder.textView.setText(String.valueOf(position));
			holder.textView.setContentDescription(SessionPrefs.getStringResource(context, ResourceIds.StringIds.blank));
			holder.textView.setVisibility(android.view.View.INVISIBLE);
			// Uses the model ViewHolder rather than ResumeViewHolder; the two view types never
			// share recycled views, so the tag casts do not mix.
			holder.textView.setTag(position);
		}
		return v;
	}
}
