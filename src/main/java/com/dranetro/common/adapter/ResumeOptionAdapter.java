/*
 * Shows a list of resume entries of four kinds (employment, education, certification and
 * reference), each as a row with a checkbox and a bold title, plus a hidden placeholder row for
 * anything else. getItemViewType maps each entry's runtime class to a type from 4 down to 0, and
 * getView sends the entry to the matching bind method. Each bind method inflates or reuses a row
 * and casts the entry to its class. An id of -100 marks a "create new" row with no visible
 * checkbox, and a reference with id -98 shows a non-clickable on-request label. Checkbox changes
 * reach FilterCallbacks.applyNamedFilter with the position as a string, and title taps reach
 * applyFilter with the position, both read back from the view's tag.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.AppResourceIds;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.listeners.SearchListeners.FilterCallbacks;
import com.dranetro.gsimobilewslib.model.resume.AddressRecord;
import com.dranetro.gsimobilewslib.model.resume.Certification;
import com.dranetro.gsimobilewslib.model.resume.EducationHistory;
import com.dranetro.gsimobilewslib.model.resume.EmploymentHistory;
import com.dranetro.gsimobilewslib.model.resume.Reference;

import java.util.ArrayList;

/**
 * The Class ResumeOptionAdapter.
 */
public class ResumeOptionAdapter extends BaseAdapter {

	/**
	 * The Class OptionViewHolder.
	 */
	private class OptionViewHolder{
		
		/** The title. */
		TextView title;
		
		/** The check box. */
		CheckBox checkBox;
	}
	
	/** The context. */
	private Context context;
	
	/** The inflater. */
	private LayoutInflater inflater;
	
	/** The items. */
	private ArrayList<AddressRecord> items;
	
	/** The listener. */
	private FilterCallbacks listener;
	
	
	/**
	 * Instantiates a new resume option adapter.
	 *
	 * @param context the context
	 * @param items the items 
	 * @param listener the listener
	 */
	
	public ResumeOptionAdapter(Context context,
			ArrayList<AddressRecord> items, FilterCallbacks listener) {
		super();
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		this.listener = listener;
	}
	
	/**
	 * Bind a view for a blank row.
	 *
	 * @param convertView the convert view
	 * @param vgParent the parent
	 * @return the view
	 */
	private View bindBlankView(View convertView, ViewGroup vgParent){
		// Uses the shared ViewHolder model rather than OptionViewHolder, because the blank layout
		// has only a title.
		com.dranetro.common.model.ViewHolder holder;
		if (convertView == null){
			holder = new com.dranetro.common.model.ViewHolder();
			
			convertView = inflater.inflate(
					AppResourceIds.Layout.adapter_blank_view, vgParent, false);
			
			holder.textView =  (TextView) convertView
					.findViewById(ResourceIds.Id.tvTitle);
			
			convertView.setTag(holder);
		}else{
			holder = (com.dranetro.common.model.ViewHolder) convertView
					.getTag();
		}
		// The text is set but the view is made INVISIBLE, so the row takes up space without
		// showing anything.
		if (holder.textView != null) {
			holder.textView.setText(SessionPrefs.getStringResource(context,
					ResourceIds.StringIds.blank));
			holder.textView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	
	/**
	 * Bind a view for a row with a plain option.
	 *
	 * @param position the position
	 * @param convertView the convert view
	 * @param vgParent the parent
	 * @return the view
	 */
	private View bindPlainOption(final int position, View convertView, ViewGroup vgParent){
		// Called only for type 3, so the cast below to EducationHistory matches the entry's class.
		OptionViewHolder holder;
		if (convertView == null){
			holder = new OptionViewHolder();
			convertView = inflater.inflate(
					AppResourceIds.Layout.adapter_resume_option_selector,
					vgParent, false);
			holder.checkBox = (CheckBox) convertView
					.findViewById(ResourceIds.Id.cbResumeOption);
			holder.title = (TextView) convertView
					.findViewById(ResourceIds.Id.tvTitle);
			convertView.setTag(holder);
		}else{
			holder = (OptionViewHolder) convertView
					.getTag();
		}
		final EducationHistory item = (EducationHistory) items
				.get(position);
		
		if (holder.checkBox != null) {
			// The tag is set before setChecked, so on a recycled row the listener from the
			// previous bind, still attached, sees this position if setChecked changes the state
			// and reports it through applyNamedFilter.
			holder.checkBox.setTag(position);
			
			// -100 marks the "create new" entry; its checkbox is hidden and keeps whatever
			// listener it had, since it cannot be tapped.
			if (item.getEduHistId() == -100) {
				holder.checkBox.setVisibility(View.INVISIBLE);
			} else {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.checkBox.setChecked(item.getDisplay());
				holder.checkBox
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(
									CompoundButton buttonView,
									boolean isChecked) {
								// The position is sent as a string, for example row 3 checked
								// becomes applyNamedFilter("3", true).
								if ((buttonView.getTag() != null)
										&& (buttonView.getTag() instanceof Integer)) {
									Integer pos = (Integer) buttonView.getTag();
									if (listener != null) {
										listener.applyNamedFilter(
												String.valueOf(pos), isChecked);
									}
								}
							}
						});
			}
		}
		if (holder.title != null) {
			if (item.getEduHistId() == -100) {
				holder.title.setText(SessionPrefs.getStringResource(context,
						ResourceIds.StringIds.resume_create_new));
			} else {
				// A null name shows as an empty title rather than the text "null".
				String label = (item.getName() != null ) ? item.getName() : "";
				holder.title.setText(label);
			}

			// Tapping the title reports the position through applyFilter, separate from checkbox
			// changes.
			holder.title.setTag(position);
			holder.title.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if ((view != null) && (view.getTag() != null)
							&& (view.getTag() instanceof Integer)
							&& (listener != null)) {
						listener.applyFilter((Integer) view.getTag());
					}
				}
			});
			holder.title.setTypeface(Typeface.create(Typeface.DEFAULT,
					Typeface.BOLD));
		}
		return convertView;
	}
	
	/**
	 * Bind a view for a checkbox row.
	 *
	 * @param position the position
	 * @param convertView the convert view
	 * @param vgParent the parent
	 * @return the view
	 */
	private View bindCheckOption(final int position, View convertView, ViewGroup vgParent){
		// Type 2 rows: the entry is cast to Certification.
		OptionViewHolder holder;
		if (convertView == null){
			holder = new OptionViewHolder();
			convertView = inflater.inflate(
					AppResourceIds.Layout.adapter_resume_option_selector,
					vgParent, false);
			holder.checkBox = (CheckBox) convertView
					.findViewById(ResourceIds.Id.cbResumeOption);
			holder.title = (TextView) convertView
					.findViewById(ResourceIds.Id.tvTitle);
			convertView.setTag(holder);
		}else{
			holder = (OptionViewHolder) convertView
					.getTag();
		}
		final Certification item = (Certification) items
				.get(position);
		
		if (holder.checkBox != null) {
			// The tag first holds the certificate text; only rows not marked -100 overwrite it
			// with the position, and the handler acts only on Integer tags.
			holder.checkBox.setTag(item.getCertificate());
			
			if (item.getCertId() == -100) {
				holder.checkBox.setVisibility(View.INVISIBLE);
			} else {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.checkBox.setChecked(item.getDisplay());
				// The position is tagged after setChecked, so while setChecked runs, the previous
				// listener sees the certificate text (or null) and ignores the change instead of
				// reporting it.
				holder.checkBox.setTag(position);
				holder.checkBox
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(
									CompoundButton buttonView,
									boolean isChecked) {
								if ((buttonView.getTag() != null)
										&& (buttonView.getTag() instanceof Integer)) {
									
									Integer pos = (Integer) buttonView.getTag();
									if (listener != null) {
										listener.applyNamedFilter(
												String.valueOf(pos), isChecked);
									}
								}
							}
						});
			}
		}
		if (holder.title != null) {
			if (item.getCertId() == -100) {
				holder.title.setText(SessionPrefs.getStringResource(context,
						ResourceIds.StringIds.resume_create_new));
			} else {
				// The title falls back from the certificate name to the organisation name, and to
				// an empty string when both are null.
				String label = "";
				if( item.getCertificate() != null) {
					label = item.getCertificate();
				} else if (item.getOrgName()  != null) {
					label = item.getOrgName();
				}
				holder.title.setText(label);
			}

			holder.title.setTag(position);
			holder.title.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if ((view != null) && (view.getTag() != null)
							&& (view.getTag() instanceof Integer)
							&& (listener != null)) {
						listener.applyFilter((Integer) view.getTag());
					}
				}
			});
			holder.title.setTypeface(Typeface.create(Typeface.DEFAULT,
					Typeface.BOLD));
		}
		return convertView;
	}
	
	/**
	 * Bind a view for a status option row.
	 *
	 * @param position the position
	 * @param convertView the convert view
	 * @param vgParent the parent
	 * @return the view
	 */
	private View bindStatusOption(final int position, View convertView, ViewGroup vgParent){
		// Type 1 rows: the entry is cast to Reference, and id -98 gets its own label and a
		// non-interactive title.
		OptionViewHolder holder;
		if (convertView == null){
			holder = new OptionViewHolder();
			convertView = inflater.inflate(
					AppResourceIds.Layout.adapter_resume_option_selector,
					vgParent, false);
			holder.checkBox = (CheckBox) convertView
					.findViewById(ResourceIds.Id.cbResumeOption);
			holder.title = (TextView) convertView
					.findViewById(ResourceIds.Id.tvTitle);
			convertView.setTag(holder);
		}else{
			holder = (OptionViewHolder) convertView
					.getTag();
		}
		final Reference item = (Reference) items
				.get(position);
		
		if (holder.checkBox != null) {
			// As in the education rows, the position is tagged before setChecked, so a previous
			// listener left on a recycled checkbox reports this position.
			holder.checkBox.setTag(position);
			if (item.getRefId() == -100) {
				holder.checkBox.setVisibility(View.INVISIBLE);
			} else {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.checkBox.setChecked(item.getDisplay());
				holder.checkBox
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(
									CompoundButton buttonView,
									boolean isChecked) {
								if ((buttonView.getTag() != null)
										&& (buttonView.getTag() instanceof Integer)) {
									Integer pos = (Integer) buttonView.getTag();
									if (listener != null) {
										listener.applyNamedFilter(
												String.valueOf(pos), isChecked);
									}
								}
							}
						});
			}
		}
		if (holder.title != null) {
			if (item.getRefId() == -100) {
				holder.title.setText(SessionPrefs.getStringResource(context,
						ResourceIds.StringIds.resume_create_new));
			} else {
				// -98 shows the on-request label in place of a person's name.
				if (item.getRefId() == -98) {
					holder.title
							.setText(SessionPrefs
									.getStringResource(
											context,
											ResourceIds.StringIds.resume_ref_on_request));
				} else {
					StringBuilder sb = new StringBuilder();
					sb.append((item.getFirstName() != null) ? item
							.getFirstName() : "").append(" ").append(
							(item.getLastName() != null) ? item.getLastName()
									: "");
					// trim removes the joining space when one name part is missing, for example a
					// null first name and "Lee" gives "Lee".
					holder.title.setText(sb.toString().trim());
				}

			}

			// -98 rows have their tag and click listener cleared and use a normal typeface.
			if (item.getRefId() != -98) {
				holder.title.setTag(position);
				holder.title.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						if ((view != null) && (view.getTag() != null)
								&& (view.getTag() instanceof Integer)
								&& (listener != null)) {
							listener.applyFilter((Integer) view.getTag());
						}
					}
				});
				holder.title.setTypeface(Typeface.create(Typeface.DEFAULT,
						Typeface.BOLD));
			} else {
				// Clearing the tag and listener stops a recycled title that was clickable from
				// reporting taps on the -98 row.
				holder.title.setTag(null);
				holder.title.setOnClickListener(null);
				holder.title.setTypeface(Typeface.create(Typeface.DEFAULT,
						Typeface.NORMAL));
			}
		}
		return convertView;
	}
	
	/**
	 * Bind a view for an item row.
	 *
	 * @param position the position
	 * @param convertView the convert view
	 * @param vgParent the parent
	 * @return the view
	 */
	private View bindItemOption(final int position, View convertView, ViewGroup vgParent){
		// Type 4 rows: the entry is cast to EmploymentHistory.
		OptionViewHolder holder;
		if (convertView == null){
			holder = new OptionViewHolder();
			convertView = inflater.inflate(
					AppResourceIds.Layout.adapter_resume_option_selector,
					vgParent, false);
			holder.checkBox = (CheckBox) convertView
					.findViewById(ResourceIds.Id.cbResumeOption);
			holder.title = (TextView) convertView
					.findViewById(ResourceIds.Id.tvTitle);
			convertView.setTag(holder);
		}else{
			holder = (OptionViewHolder) convertView
					.getTag();
		}
		final EmploymentHistory item = (EmploymentHistory) items
				.get(position);
		
		if (holder.checkBox != null) {
			holder.checkBox.setTag(position);
			if (item.getEmpHistoryId() == -100) {
				holder.checkBox.setVisibility(View.INVISIBLE);
			} else {
				holder.checkBox.setVisibility(View.VISIBLE);
				holder.checkBox.setChecked(item.getDisplay());
				holder.checkBox
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(
									CompoundButton buttonView,
									boolean isChecked) {
								if ((buttonView.getTag() != null)
										&& (buttonView.getTag() instanceof Integer)) {
									Integer pos = (Integer) buttonView.getTag();
									if (listener != null) {
										listener.applyNamedFilter(
												String.valueOf(pos), isChecked);
									}
								}
							}
						});
			}
		}
		if (holder.title != null) {
			if (item.getEmpHistoryId() == -100) {
				holder.title.setText(SessionPrefs.getStringResource(context,
						ResourceIds.StringIds.resume_create_new));
			} else {
				// The employer name is the title, or an empty string when it is null.
				String label = (item.getEmployerName() != null) ? item.getEmployerName() : "";
				holder.title.setText(label);
			}

			holder.title.setTag(position);
			holder.title.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if ((view != null) && (view.getTag() != null)
							&& (view.getTag() instanceof Integer)
							&& (listener != null)) {
						listener.applyFilter((Integer) view.getTag());
					}
				}
			});
			holder.title.setTypeface(Typeface.create(Typeface.DEFAULT,
					Typeface.BOLD));
		}
		return convertView;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// The count is read from the current list each time, so clearItems and setItems change it
		// directly.
		return items.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change when the list changes.
		return position;
	}

	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#getItemViewType(int)
	 */
	@Override
	public int getItemViewType(int position) {
		int type = 0;
		// The checks run in order and the first matching class wins; an entry matching none,
		// including null, gets type 0.
		if ((getItem(position) != null) && (getItem(position) instanceof EmploymentHistory))
			type = 4;
		else if ((getItem(position) != null) && (getItem(position) instanceof EducationHistory))
			type = 3;
		else if ((getItem(position) != null) && (getItem(position) instanceof Certification))
			type = 2;
		else if ((getItem(position) != null) && (getItem(position) instanceof Reference))
			type = 1;
		return type;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup vgParent) {
		View item = null;
		// Each branch must match a value from getItemViewType so that each bind method gets a row
		// of its own layout and cast.
		if (getItemViewType(position) == 4) {
			item = bindItemOption(position, convertView, vgParent);
		} else if (getItemViewType(position) == 3) {
			item = bindPlainOption(position, convertView, vgParent); 
		} else if (getItemViewType(position) == 2) {
			item = bindCheckOption(position, convertView, vgParent); 
		} else if (getItemViewType(position) == 1) {
			item = bindStatusOption(position, convertView, vgParent);
		} else {
			item = bindBlankView(convertView, vgParent);
		}
		return item;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getViewTypeCount()
	 */
	@Override
	public int getViewTypeCount() {
		// Five types, for the values 0 to 4 returned by getItemViewType.
		return 5;
	}
	
}
