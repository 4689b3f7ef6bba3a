/*
 * Builds the rows of a mobile-apply form list from one shared list of NamedItem objects, choosing
 * a row layout from each item's runtime type. getItemViewType maps the item's class to a code from
 * 0 to 14, and getView hands the position to the matching private row builder. Each builder
 * inflates its layout only when no recycled view is given and caches child views in a holder
 * stored as the row's tag. Row controls call back into the hosting context, cast to
 * ProgressListener, with an integer code, a string and an int. The adapter keeps the list it was
 * given, so other code can read or change it through getItems.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dranetro.common.AppResourceIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.listeners.ProgressListeners.ProgressListener;
import com.dranetro.common.model.form.CountedItem;
import com.dranetro.common.model.form.DefaultItem;
import com.dranetro.common.model.form.EmptyItem;
import com.dranetro.common.model.form.FormSettings;
import com.dranetro.common.model.form.KeyValueItem;
import com.dranetro.common.model.form.LabeledItem;
import com.dranetro.common.model.form.NamedItem;
import com.dranetro.common.model.form.NoteItem;
import com.dranetro.common.model.form.QuestionSetEntry;
import com.dranetro.common.model.form.QuestionSetItem;
import com.dranetro.common.model.form.RequiredQuestionSetItem;
import com.dranetro.common.model.form.SearchPage;
import com.dranetro.common.model.form.SelectableItem;
import com.dranetro.common.model.form.SortedItem;
import com.dranetro.common.model.form.TitledItem;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.common.util.ViewStyles;
import com.dranetro.gsimobilewslib.model.mobileapply.MultipleChoiceAnswerDetails;

import java.util.ArrayList;

public class MobileApplyAdapter extends BaseAdapter {

	/**
	 * Hosting context, used for inflating, string and color lookups, and building the radio
	 * widgets added at run time.
	 */
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * The caller's list itself, not a copy; every position handed to the adapter indexes into it.
	 */
	private ArrayList<NamedItem> items;
	/**
	 * The same object as mContext, seen as the callback target for every button and check box in
	 * the rows.
	 */
	private ProgressListener listener;

	/**
	 * Constructor; the context must implement the progress listener.
	 */
	public MobileApplyAdapter(Context context,
							  ArrayList<NamedItem> data) {
		mContext = context;
		// The cast throws ClassCastException when the context does not implement ProgressListener,
		// so the adapter can only be built from such a context.
		listener = (ProgressListener) mContext;
		items = data;
		this.inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}


	/************
	 *
	 * Get item row views
	 */

	/**
	 * Create check box view
	 */
    private View getCheckBoxQuestionRow(int position, View convertView, ViewGroup parent) {
		CheckBoxHolder holder;
    	View row = convertView;
		if (convertView == null) {
			holder = new CheckBoxHolder();
	        row = inflater.inflate(AppResourceIds.Layout.adapter_mobile_apply_question, parent, false);
            holder.questionText   = (TextView)row.findViewById(ResourceIds.Id.tvMoapQuestionBody);
            holder.checkBox       = (CheckBox)row.findViewById(ResourceIds.Id.cboMoapQuestion);
	        row.setTag(holder);
		}
		else
			holder = (CheckBoxHolder)row.getTag();

		CountedItem item = (CountedItem) items.get(position);
		if (holder.questionText != null) {
			holder.questionText.setText(item.getLabel() != null ? item.getLabel() : "");
	        holder.questionText.setContentDescription(item.getLabel() != null ? item.getLabel() : "");
		}
		if (holder.checkBox != null) {
            // The count is stored on the widget so the listener reads it at event time, which
            // keeps it right when the row is recycled for another item.
            holder.checkBox.setTag(Integer.valueOf(item.getCount()));
            // A new listener replaces the one from the row's earlier item on every bind; it
            // reports code 10 with "true" or "false" and the tag as the int argument.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

							// A missing or non-Integer tag, or no listener, means there is nothing
							// to report, so the event is dropped.
							if (buttonView.getTag() == null || !(buttonView.getTag() instanceof Integer) || listener == null)
								return;

							listener.reportProgress(
								   10,
								   isChecked ? "true" : "false",
								   (Integer) buttonView.getTag());

						}
					}
            );
            // The listener is already attached, so when the recycled box's state differs from
            // item.isActive() this call fires it and reports the new state for this item's count.
            holder.checkBox.setChecked(item.isActive());
        }

		return row;
	}


	/**
	 * Radio question row view
	 */
  private View getRadioQuestionRow(int position, View convertView, ViewGroup parent) {
      RadioQaHolder holder;
      View row;
      if (convertView == null) {
          holder = new RadioQaHolder();
          row = inflater.inflate(AppResourceIds.Layout.adapter_mobile_apply_radioqa, parent, false);
          holder.requiredLabel  = (TextView)row.findViewById(ResourceIds.Id.tvRequired);
          holder.questionText   = (TextView)row.findViewById(ResourceIds.Id.tvApplicationQuestion);
          row.setTag(holder);
      }
      else {
          holder = (RadioQaHolder)convertView.getTag();
          row = convertView;
      }

      RequiredQuestionSetItem item = (RequiredQuestionSetItem) items.get(position);

      // The marker is only made visible here; this method has no branch that hides it.
      if (item.getQuestionSet().getQuestionRequired()) {
          if (holder.requiredLabel != null)
              holder.requiredLabel.setVisibility(View.VISIBLE);
      }

      if (holder.questionText != null) {
          holder.questionText.setVisibility(View.VISIBLE);
          holder.questionText.setText(item.getQuestionSet().getQuestion() != null ? item.getQuestionSet().getQuestion() : "");
          holder.questionText.setContentDescription(item.getQuestionSet().getQuestion() != null ? item.getQuestionSet().getQuestion() : "");
      }

      // isRequired acts as a guard for building the group: it is set to true once a group has been
      // added, so later binds of the same item skip this block and no second group is added.
      if (!item.isRequired()) {
        RadioGroup radioGroup = new RadioGroup(mContext);
        radioGroup.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        RadioButton radioButton;
        if (item.getQuestionSet().getMultipleChoiceAnswers() != null &&
                item.getQuestionSet().getMultipleChoiceAnswers().length > 0) {
            for (MultipleChoiceAnswerDetails answer : item.getQuestionSet().getMultipleChoiceAnswers()) {
                // Answers that are null, have null text, or text that is blank after trimming get
                // no button.
                if (answer == null || answer.getItem() == null || "".equals(answer.getItem().trim()))
                    continue;

                radioButton = new RadioButton(mContext);
                radioButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                radioButton.setText(answer.getItem());
                // Each button carries its answer id as an Integer tag, so code reading the group
                // can map a checked button back to an answer.
                radioButton.setTag(Integer.valueOf(answer.getId()));
                radioGroup.addView(radioButton);
            }
            // The group is attached only when the inflated row's own id is llRadioQuestionCtr,
            // which lets the cast to LinearLayout go through; otherwise the buttons are built but
            // never added and the item's flag stays false.
            if (row.getId() == ResourceIds.Id.llRadioQuestionCtr) {
                ((LinearLayout) row).addView(radioGroup);
                item.setRequired(true);
            }
        }
      }
      return row;
  }


	/**
	 * Yes no maybe row view
	 */
    private View getYesNoMaybeRow(int position, View convertView, ViewGroup parent) {
		YnmbHolder holder;
    	View row = convertView;
		if (convertView == null) {
			holder = new YnmbHolder();
	        row = inflater.inflate(AppResourceIds.Layout.adapter_mobile_apply_ynmbqa, parent, false);
            holder.requiredLabel  = (TextView)row.findViewById(ResourceIds.Id.tvRequired);
            holder.questionText   = (TextView)row.findViewById(ResourceIds.Id.tvApplicationQuestion);
            holder.yesButton    = (TextView)row.findViewById(ResourceIds.Id.tvYes);
            holder.noButton     = (TextView)row.findViewById(ResourceIds.Id.tvNo);
            holder.maybeButton  = (TextView)row.findViewById(ResourceIds.Id.tvMaybe);
	        row.setTag(holder);
		}
		else
			holder = (YnmbHolder)row.getTag();

		QuestionSetEntry item = (QuestionSetEntry) items.get(position);

        // As in the radio row, the marker is only ever set visible here.
        if (item.getQuestionSet().getQuestionRequired()) {
            if (holder.requiredLabel != null)
                holder.requiredLabel.setVisibility(View.VISIBLE);
        }

		if (holder.questionText != null) {
			holder.questionText.setVisibility(View.VISIBLE);
			holder.questionText.setText(item.getQuestionSet().getQuestion() != null ? item.getQuestionSet().getQuestion() : "");
	        holder.questionText.setContentDescription(item.getQuestionSet().getQuestion() != null ? item.getQuestionSet().getQuestion() : "");
		}

        if (holder.yesButton != null) {
            holder.yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        if (holder.noButton != null) {
            holder.noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
      if (holder.maybeButton != null) {
        // Response type 2 removes the maybe choice with GONE, so it takes no space; any other type
        // shows it again, which matters when a recycled row had it hidden.
        if (item.getQuestionSet().getResponseType() == 2) {
          holder.maybeButton.setVisibility(View.GONE);
        }
        else {
          holder.maybeButton.setVisibility(View.VISIBLE);
          holder.maybeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
          });
        }
      }

		return row;
	}

	/**
	 * Entry question row view
	 */
    private View getEntryQuestionRow(int position, View convertView, ViewGroup parent) {
		EntryHolder holder;
    	View row = convertView;
		if (convertView == null) {
			holder = new EntryHolder();
	        row = inflater.inflate(AppResourceIds.Layout.adapter_mobile_apply_entryqa, parent, false);
            holder.requiredLabel  = (TextView)row.findViewById(ResourceIds.Id.tvRequired);
            holder.questionText   = (TextView)row.findViewById(ResourceIds.Id.tvApplicationQuestion);
            holder.answerInput    = (EditText)row.findViewById(ResourceIds.Id.etAppQuestion);
	        row.setTag(holder);
		}
		else
			holder = (EntryHolder)row.getTag();

		QuestionSetItem item = (QuestionSetItem) items.get(position);
        // Unlike the radio and yes/no rows, this row both shows and hides the marker, so a
        // recycled row never keeps a marker from its earlier item.
        if (holder.requiredLabel != null) {
            if (item.getQuestionSet() != null && item.getQuestionSet().getQuestionRequired())
                holder.requiredLabel.setVisibility(View.VISIBLE);
            else
                holder.requiredLabel.setVisibility(View.GONE);

        }

        // With no question set, neither the text nor the input is touched, and they keep what the
        // recycled row had.
        if (item.getQuestionSet() != null) {
            if (holder.questionText != null) {
                if (item.getQuestionSet().getQuestion() != null) {
                    holder.questionText.setText(item.getQuestionSet().getQuestion());
                    holder.questionText.setContentDescription(item.getQuestionSet().getQuestion());
                    holder.questionText.setVisibility(View.VISIBLE);
                }
                else
                    holder.questionText.setVisibility(View.GONE);
            }
            if (holder.answerInput != null) {
                // input style follows the question's response type
                switch (item.getQuestionSet().getResponseType()) {
                    // Type 1 takes plain digits in a wrap-content field 10 ems wide.
                    case 1:
                        holder.answerInput.setHint(SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.ma_numeric));
                        holder.answerInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        holder.answerInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        holder.answerInput.setEms(10);
                        break;
                    // Type 6 combines the datetime class with the date variation, so the keyboard
                    // is set for dates.
                    case 6:
                        holder.answerInput.setHint(SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.ma_date));
                        holder.answerInput.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
                        holder.answerInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        holder.answerInput.setEms(10);
                        break;
                    // Type 3 is the long text case: full width, height from ViewStyles.scale(200,
                    // density), and ems 0 so the ems width does not fix the field's width.
                    case 3:
                        holder.answerInput.setHint(SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.ma_text));
                        holder.answerInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        holder.answerInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewStyles.scale(200, SessionManager.getInstance().getDensity())));
                        holder.answerInput.setEms(0);
                        break;
                    case 7:
                        holder.answerInput.setHint(SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.ma_phone));
                        holder.answerInput.setInputType(InputType.TYPE_CLASS_PHONE);
                        holder.answerInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        holder.answerInput.setEms(10);
                        break;
                    // Type 8 allows a decimal point, for amounts with cents.
                    case 8:
                        holder.answerInput.setHint(SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.ma_currency));
                        holder.answerInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        holder.answerInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        holder.answerInput.setEms(10);
                        break;
                    // Any other type, such as 2, gets an empty hint and a plain text keyboard.
                    default:
                        holder.answerInput.setHint("");
                        holder.answerInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        holder.answerInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        holder.answerInput.setEms(0);
                        break;
                }
            }
        }
		return row;
	}

    /**
     * Caches the label and check box of a check box question row.
     */
    private class CheckBoxHolder {
        TextView questionText;
        CheckBox checkBox;
    }

    /**
     * Caches the required marker and question text of a radio row; the RadioGroup itself is not
     * cached because it is added at run time.
     */
    private class RadioQaHolder {
        TextView requiredLabel;
        TextView questionText;
    }

    /**
     * Caches the views of a yes/no/maybe row; the three choices are plain TextViews.
     */
    private class YnmbHolder {
        TextView requiredLabel;
        TextView questionText;
        TextView yesButton;
        TextView noButton;
        TextView maybeButton;
    }

    /**
     * Caches the views of an entry question row.
     */
    private class EntryHolder {
        TextView requiredLabel;
        TextView questionText;
        EditText answerInput;
    }


	/**
	 * Blank row view
	 */
	private View getBlankRow(int position,
							 View convertView,
							 ViewGroup parent) {

		SessionManager.getInstance().log("MAA", "getBlankRow --- START");

		HeaderHolder holder;
        View row = convertView;
		if (convertView == null) {

			row = inflater.inflate(AppResourceIds.Layout.adapter_mobile_apply_blank, parent, false);

			holder = new HeaderHolder();
			holder.titleText = (TextView) row.findViewById(ResourceIds.Id.tvHeaderBlank);

			row.setTag(holder);
		} else {
			holder = (HeaderHolder) row.getTag();
		}
		if (holder.titleText != null) {

			// The row's position is stored on the title so code holding the view can find its
			// place in the list.
			holder.titleText.setTag(Integer.valueOf(position));
            // text is set, but the view stays invisible
			holder.titleText.setText(SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.blank));
			// INVISIBLE, unlike GONE, keeps the text's space, so the row keeps a height without
			// showing anything.
			holder.titleText.setVisibility(View.INVISIBLE);
		}
		return row;
	}

	/**
	 * Generic row Header Holder
	 */
	private class HeaderHolder {
		TextView titleText;
	}


	/**
	 * Header row view
	 */
	private View getHeaderRow(int position, View convertView, ViewGroup parent) {
		SessionManager.getInstance().log("MAA", "getHeaderRow --- START");

		HeaderHolder holder;
		View row = convertView;

		if (convertView == null) {
			holder = new HeaderHolder();

			row = inflater.inflate(AppResourceIds.Layout.adapter_mobile_apply_header, parent, false);
			holder.titleText = (TextView) row.findViewById(ResourceIds.Id.tvHeaderTitle);
			row.setTag(holder);
		} else {
			holder = (HeaderHolder) row.getTag();
		}

		// The null checks guard a null list, a null item and a null name; in any of these the text
		// is not set on this bind.
		if (holder.titleText != null &&
                items != null && items.get(position) != null &&
                items.get(position).getName() != null) {

			holder.titleText.setText(items.get(position).getName());
			holder.titleText.setContentDescription(items.get(position).getName());
			// Linkify.ALL makes web addresses, email addresses, phone numbers and map addresses in
			// the name clickable.
			Linkify.addLinks(holder.titleText, Linkify.ALL);
		}
		return row;
	}

	/**
	 * Holds the views for any apply method item.
	 *
	 */
	private class MethodHolder extends HeaderHolder{
		TextView descriptionText;
		ImageView graphicImage;
        ImageView appliedIcon;
	}


	/**
	 * Apply method row view
	 *
	 * @return the  formatted apply method view
	 */
	private View getApplyMethodRow(int position, View convertView, ViewGroup parent) {

		SessionManager.getInstance().log("MAA", "getApplyMethodRow --- START");

		MethodHolder holder;
		View row = convertView;
		FormSettings settings;



        if (convertView == null) {
            row = inflater.inflate(AppResourceIds.Layout.adapter_mobile_apply_method, parent, false);

            holder = new MethodHolder();
            holder.titleText = (TextView) row.findViewById(ResourceIds.Id.tvApplyMethodTitle);
            holder.descriptionText = (TextView) row.findViewById(ResourceIds.Id.tvApplyMethodDescription);
            holder.graphicImage = (ImageView) row.findViewById(ResourceIds.Id.imgApplyMethodGraphic);
            holder.appliedIcon = (ImageView) row.findViewById(ResourceIds.Id.imgApplied);

            row.setTag(holder);
        }
		else {
			holder = (MethodHolder) row.getTag();
		}

		// Items that are not FormSettings leave the row as inflated or recycled; getView only
		// routes FormSettings here, so this is a guard.
		if (items != null && items.get(position) != null &&
                items.get(position) instanceof FormSettings) {

			settings = (FormSettings) items.get(position);
            SessionManager.getInstance().log("MobileApplyAdapter", "getMethodRow --- has already applied:" + settings.isEnabled());

			if (holder.titleText != null) {
                // Both are ARGB ints: 0xaa000000 is black at alpha 0xaa (170 of 255, about 67
                // percent), used for enabled methods, and 0xff000000 is opaque black.
                holder.titleText.setTextColor(settings.isEnabled() ? 0xaa000000 : 0xff000000);
				holder.titleText.setText( settings.getLabel() != null ? settings.getLabel() : "");
            }

            // INVISIBLE keeps the icon's space, so the title does not move between applied and
            // not-applied rows.
            if (holder.appliedIcon != null)
                holder.appliedIcon.setVisibility(settings.isEnabled() ? View.VISIBLE : View.INVISIBLE);

			// With no hint, the description is not updated in either state.
			if (holder.descriptionText != null &&
                    settings.getHint() != null) {
                if (settings.isEnabled()) {
                    // modify description to add information about apply method
                    String appliedDescription = SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.ma_applied_prefix);
                    // The title part starts with " on " and a line break, or is empty when the
                    // title is blank.
                    String appliedJobTitle = settings.getTitle() != null && !"".equals(settings.getTitle().trim()) ? " on \n" + settings.getTitle() : "";
                    String appliedLabel = settings.getLabel() != null && !"".equals(settings.getLabel().trim()) ? settings.getLabel() : "selected apply method";

                    // With label "Email" and title "Clerk" this gives prefix + " Email  on
                    // \nClerk", with two spaces before "on" because the title part starts with its
                    // own space; with a blank title the string ends in a single trailing space.
                    String fullString = appliedDescription + " " +
                            appliedLabel + " " + appliedJobTitle;

                    holder.descriptionText.setContentDescription(fullString);
                    holder.descriptionText.setText(fullString);
                    holder.descriptionText.setTextColor(0xaa000000);
                }
                else {
                    holder.descriptionText.setContentDescription(settings.getHint());
                    holder.descriptionText.setText(settings.getHint());
                    holder.descriptionText.setTextColor(Color.BLACK);
                }
            }


            if (holder.graphicImage != null) {
                if (settings.getLabel() != null && !"".equals(settings.getLabel().trim()))
                    holder.graphicImage.setContentDescription(settings.getLabel());

                // Priorities 1 to 9 and 13 each pick an icon; any other value leaves the image's
                // background as it was, which on a recycled row is the icon of the item shown
                // before.
                switch (settings.getPriority()) {
                    case 1:
                        ViewStyles.setBackgroundResourceCompat(mContext, holder.graphicImage, ResourceIds.DrawableIds.apply_icon1);
                        break;
                    case 2:
                        ViewStyles.setBackgroundResourceCompat(mContext, holder.graphicImage, ResourceIds.DrawableIds.apply_icon2);
                        break;
                    case 3:
                        ViewStyles.setBackgroundResourceCompat(mContext, holder.graphicImage, ResourceIds.DrawableIds.apply_icon3);
                        break;
                    case 4:
                        ViewStyles.setBackgroundResourceCompat(mContext, holder.graphicImage, ResourceIds.DrawableIds.apply_icon4);
                        break;
                    case 5:
                        ViewStyles.setBackgroundResourceCompat(mContext, holder.graphicImage, ResourceIds.DrawableIds.apply_icon5);
                        break;
                    case 6:
                        ViewStyles.setBackgroundResourceCompat(mContext, holder.graphicImage, ResourceIds.DrawableIds.apply_icon6);
                        break;
                    case 7:
                        ViewStyles.setBackgroundResourceCompat(mContext, holder.graphicImage, ResourceIds.DrawableIds.apply_icon7);
                        break;
                    case 8:
                        ViewStyles.setBackgroundResourceCompat(mContext, holder.graphicImage, ResourceIds.DrawableIds.apply_icon8);
                        break;
                    case 9:
                        ViewStyles.setBackgroundResourceCompat(mContext, holder.graphicImage, ResourceIds.DrawableIds.apply_icon9);
                        break;
                    case 13:
                        ViewStyles.setBackgroundResourceCompat(mContext, holder.graphicImage, ResourceIds.DrawableIds.apply_icon13);
                        break;
                    default:
                        break;
                }
            }
        }
		return row;
	}

	/**
	 * Holds the views for a Mobile Apply Cover Letter Item.
	 *
	 */
	private static class ActionHolder {
		TextView label;
		TextView useButton;
		TextView editButton;
	}

	/**
	 * Cover Letter Action row view
	 */
	private View getCoverLetterActionRow(int position, View convertView, ViewGroup parent) {

		SessionManager.getInstance().log("MAA", "getCoverLetterActionRow --- START");

		ActionHolder holder;
		final View row;
        SortedItem item;
		if (convertView == null) {
			holder = new ActionHolder();

			row   = inflater.inflate(AppResourceIds.Layout.adapter_mobile_apply_item_action, parent, false);
			holder.editButton = (TextView) row.findViewById(ResourceIds.Id.tvEditLetterAction);
			holder.label      = (TextView) row.findViewById(ResourceIds.Id.tvCoverLetterLabel);
			holder.useButton  = (TextView) row.findViewById(ResourceIds.Id.tvUseLetterAction);
			row.setTag(holder);
		}
		else {
			holder = (ActionHolder) convertView.getTag();
			row    = convertView;
		}

        // getItem returns the same list entry, and the cast assumes getView routed only SortedItem
        // positions here.
        item = (SortedItem) getItem(position);
        // case of CREATE COVER LETTER
        if (item.getGroupId() == 0) {
            if (holder.label != null) {
                holder.label.setContentDescription(SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.ma_create_new));
                holder.label.setText(SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.ma_create_new));
                holder.label.setTextColor(Color.BLACK);
                holder.label.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            }
            // hide USE button for CREATE COVER LETTER
            if (holder.useButton != null)
                holder.useButton.setVisibility(View.INVISIBLE);
            // replace EDIT button for CREATE COVER LETTER
            if (holder.editButton != null) {
                holder.editButton.setText(SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.ma_create));
                holder.editButton.setContentDescription(SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.ma_create));
                // The create action reports code 0 with "create_cover_letter" and 0, and it does
                // not read any tag.
                holder.editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.reportProgress(0,
                                    "create_cover_letter",
                                    0);

                    }
                });
            }
        }
        // otherwise a normal COVER LETTER
        else {
            if (holder.label != null) {
                if (item.getLabel() != null &&
                        !"".equals(item.getLabel().trim())) {
                    holder.label.setText(item.getLabel());
                    holder.label.setContentDescription(item.getLabel());
                }
                else
                    holder.label.setContentDescription("");
                // Letter rows use the primary color to set them apart from the black create entry.
                holder.label.setTextColor(ViewStyles.getPrimaryColor(mContext));
                holder.label.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            }
            // show USE button for cover letters
            if (holder.useButton != null) {
                holder.useButton.setVisibility(View.VISIBLE);
                // The sort order as a string identifies the letter; the listener reads it from the
                // view at click time, so a recycled row reports its current item.
                holder.useButton.setTag(String.valueOf(item.getSortOrder()));
                holder.useButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // pass the letter's tag up to the listener
                        if (listener != null &&
                                v.getTag() != null &&
                                (v.getTag() instanceof String)) {
                            String tag = (String)v.getTag();
                            if (!"".equals(tag.trim())){
                                // Use reports code 2 with the sort order string and 0.
                                listener.reportProgress(2,
                                        tag,
                                        0);
                            }
                        }
                    }
                });
            }
            // replace EDIT button for cover letters
            if (holder.editButton != null) {
                holder.editButton.setText(SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.ma_edit));
                holder.editButton.setTag(String.valueOf(item.getSortOrder()));
                holder.editButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // pass the letter's tag up to the listener
                        if (listener != null &&
                                v.getTag() != null &&
                                (v.getTag() instanceof String)) {
                            String tag = (String)v.getTag();
                            if (!"".equals(tag.trim())){
                                // Edit reports code 1 with the same sort order string, so the
                                // listener tells the two actions apart only by the code.
                                listener.reportProgress(1,
                                        tag,
                                        0);
                            }
                        }
                    }
                });
            }

        }
		return row;
	}

	/**
	 * Cover Letter Action row view
	 *
	 * @return view
	 */
	private View getLetterActionRow(int position, View convertView, ViewGroup parent) {

		SessionManager.getInstance().log("MAA", "getCoverLetterActionRow --- START");

		ActionHolder holder;
		final View row;

		if (convertView == null) {
			holder = new ActionHolder();

			row   = inflater.inflate(AppResourceIds.Layout.adapter_mobile_apply_item_action, parent, false);
			holder.editButton = (TextView) row.findViewById(ResourceIds.Id.tvEditLetterAction);
			holder.label      = (TextView) row.findViewById(ResourceIds.Id.tvCoverLetterLabel);
			holder.useButton  = (TextView) row.findViewById(ResourceIds.Id.tvUseLetterAction);
			row.setTag(holder);
		}
		else {
			holder = (ActionHolder) convertView.getTag();
			row    = convertView;
		}

		SearchPage item = (SearchPage)getItem(position);
		if (holder.label != null && item.getQuery() != null) {
			holder.label.setContentDescription(item.getQuery());
			holder.label.setText(item.getQuery());
			holder.label.setTextColor(ViewStyles.getPrimaryColor(mContext));
			holder.label.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		}
		if (holder.useButton != null) {
			// The page's offset, as a string, is the key both buttons report.
			holder.useButton.setTag(String.valueOf(item.getOffset()));
			// With page size 0 the use button is GONE, so the edit button takes its space.
			if (item.getPageSize() == 0)
				holder.useButton.setVisibility(View.GONE);
			else {
				holder.useButton.setVisibility(View.VISIBLE);
				holder.useButton.setText(SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.ma_use));
				holder.useButton.setContentDescription(SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.ma_use));
				holder.useButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null &&
								v.getTag() != null &&
								(v.getTag() instanceof String)) {
							String tag = (String) v.getTag();
							// Use reports code 5 with the offset string.
							if (!"".equals(tag.trim()))
								listener.reportProgress(5,
										tag,
										0);
						}
					}
				});
			}
		}
		if (holder.editButton != null) {
			holder.editButton.setTag(String.valueOf(item.getOffset()));
			if (item.getPageSize() == 0) {
				holder.editButton.setText(SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.ma_view));
				holder.editButton.setContentDescription(SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.ma_view));
				// A client color of 0 counts as unset, so the ma_controls color is used instead.
				if (SessionManager.getInstance().getClientColor() != 0)
					holder.editButton.setBackgroundColor(SessionManager.getInstance().getClientColor());
				else
					holder.editButton.setBackgroundColor(ViewStyles.getColorCompat(mContext, ResourceIds.ColorIds.ma_controls));
				holder.editButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null &&
								v.getTag() != null &&
								(v.getTag() instanceof String)) {
							String tag = (String) v.getTag();
							if (!"".equals(tag.trim()))
								listener.reportProgress(7,
										tag,
										0);
						}
					}
				});
			} else {

				// The button is set visible and grey here, giving the preview action its own look
				// from the view action's colored background.
				holder.editButton.setVisibility(View.VISIBLE);
				holder.editButton.setBackgroundColor(ViewStyles.getColorCompat(mContext, ResourceIds.ColorIds.grey));
				holder.editButton.setText(SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.ma_preview));
				holder.editButton.setContentDescription(SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.ma_preview));
				holder.editButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null &&
								v.getTag() != null &&
								(v.getTag() instanceof String)) {
							String tag = (String) v.getTag();
							if (!"".equals(tag.trim()))
								listener.reportProgress(6,
										tag,
										0);
						}

					}
				});
			}
		}

		return row;
	}

	/**
	 * Mobile Apply Edit row view
	 *
	 * @return view
	 */
	private View getResumeEditRow(int position, View convertView, ViewGroup parent) {
		SessionManager.getInstance().log("MAA", "getResumeEditRow --- START");
		EditHolder holder;
		View row = convertView;
		if (convertView == null) {
			row = inflater.inflate(AppResourceIds.Layout.adapter_mobile_apply_edit, parent, false);
			holder = new EditHolder();
			holder.editText = (EditText) row.findViewById(ResourceIds.Id.etTextToEdit);
			row.setTag(holder);
		}
		else
			holder = (EditHolder) row.getTag();

		if (holder.editText != null) {

			// Whoever reads this field can use the tag to find which list position the typed text
			// belongs to.
			holder.editText.setTag(Integer.valueOf(position));
		}
		return row;
	}

	/**
	 * Letter Detail Edit row view
	 *
	 * @return view
	 */
	private View getCoverLetterEditRow(int position, View convertView, ViewGroup parent) {
		SessionManager.getInstance().log("MAA", "getCoverLetterEditRow --- START");
		EditHolder holder;
		View row = convertView;
		if (convertView == null) {
			row = inflater.inflate(AppResourceIds.Layout.adapter_mobile_apply_letter_title, parent, false);
			holder = new EditHolder();
			holder.editText = (EditText) row.findViewById(ResourceIds.Id.etTextToEdit);
			row.setTag(holder);
		}
		else
			holder = (EditHolder) row.getTag();

		if (holder.editText != null) {

			holder.editText.setTag(Integer.valueOf(position));
		}
		return row;
	}

	/**
	 * Generic class to hold view elements for EDIT ROWS
	 *
	 */
	private class EditHolder extends HeaderHolder {
		EditText editText;
	}

	/**
	 * Holds the views for a Mobile Apply Detail Item.
	 *
	 */
	private class DetailHolder extends HeaderHolder {
		TextView nameText;
		TextView descriptionText;
	}


	/*********
	 *
	 * Mobile Apply resume row in resume method or resume as part of my mobile apply
	 */
	private View getResumeDetailRow(int position, View convertView, ViewGroup parent) {
		SessionManager.getInstance().log("MAA", "getResumeDetailRow --- START");

		DetailHolder holder;
		View row = convertView;
		if (convertView == null) {
			row = inflater.inflate(AppResourceIds.Layout.adapter_mobile_apply_detail, parent, false);

			holder = new DetailHolder();
			holder.titleText = (TextView) row.findViewById(ResourceIds.Id.tvDetailTitle);
			holder.nameText = (TextView) row.findViewById(ResourceIds.Id.tvDetailName);
			holder.descriptionText = (TextView) row.findViewById(ResourceIds.Id.tvDetailDescription);

			row.setTag(holder);
		} else {
			holder = (DetailHolder) row.getTag();
		}

		if (holder.descriptionText != null) {
			// The description joins two string resources with one space, and it is the same for
			// every resume row.
			String desc =
				SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.touch_here_select) +
				" " + SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.registration_url);
			holder.descriptionText.setText(desc);
		}

		if (items != null && items.get(position) != null) {
			KeyValueItem item = (KeyValueItem)items.get(position);
			// The key is checked against "" without trimming, while the value below is trimmed, so
			// a key of only spaces is still shown.
			if (item.getKey() != null && !"".equals(item.getKey()) && holder.titleText != null) {
				holder.titleText.setText(item.getKey());
				holder.titleText.setContentDescription(item.getKey());
				holder.titleText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			}
			if (item.getValue() != null && !"".equals(item.getValue().trim()) && holder.nameText != null){
				holder.nameText.setText(item.getValue());
				holder.nameText.setContentDescription(item.getValue());
			}
		}
		return row;
	}


	/*********
	 *
	 * Mobile Apply cover letter row for cover letter method or as part of prelim questions
	 */
	private View getCoverLetterDetailRow(int position, View convertView, ViewGroup parent) {
				SessionManager.getInstance().log("MAA", "getCoverLetterDetailRow --- START");

		DetailHolder holder;
		View row = convertView;
		if (convertView == null) {
			row = inflater.inflate(AppResourceIds.Layout.adapter_mobile_apply_detail, parent, false);

			holder = new DetailHolder();
			holder.titleText = (TextView) row.findViewById(ResourceIds.Id.tvDetailTitle);
			holder.nameText = (TextView) row.findViewById(ResourceIds.Id.tvDetailName);
			holder.descriptionText = (TextView) row.findViewById(ResourceIds.Id.tvDetailDescription);

			row.setTag(holder);
		} else {
			holder = (DetailHolder) row.getTag();
		}

		if (holder.descriptionText != null) {
			String desc =
				SessionPrefs.getStringResource(mContext, ResourceIds.StringIds.here_you_chose);
			holder.descriptionText.setText(desc);
		}

		if (items != null && items.get(position) != null) {
			LabeledItem item = (LabeledItem)items.get(position);
			if (item.getTitle() != null && !"".equals(item.getTitle().trim()) && holder.titleText != null) {
				holder.titleText.setContentDescription(item.getTitle());
				holder.titleText.setText(item.getTitle());
				holder.titleText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			}
			if (item.getValue() != null && !"".equals(item.getValue().trim()) && holder.nameText != null){
				holder.nameText.setText(item.getValue());
				holder.nameText.setContentDescription(item.getValue());
			}
		}
		return row;
	}


	/**
	 * Submit mobile apply actual form data
	 *
	 * @return the item view
	 */
	private View getSubmitDataRow(int position, View convertView, ViewGroup parent) {
		SessionManager.getInstance().log("MAA", "getSubmitDataRow --- START");

		SubmitHolder holder;
		View row = convertView;
		if (convertView == null) {
			holder = new SubmitHolder();

			row = inflater.inflate(AppResourceIds.Layout.adapter_mobile_apply_submit, parent, false);
			holder.submitButton = (Button) row.findViewById(ResourceIds.Id.btnMobileApplySubmit);

			row.setTag(holder);
		} else {
			holder = (SubmitHolder) row.getTag();
		}

		if (holder.submitButton != null) {
			// The selected state picks the ma_controls color and unselected picks grey; a
			// non-selectable item leaves the color as it was.
			if (items.get(position) instanceof SelectableItem) {
				SelectableItem si = (SelectableItem)items.get(position);
				holder.submitButton.setBackgroundColor(
						si.isSelected() ?
								ViewStyles.getColorCompat(mContext, ResourceIds.ColorIds.ma_controls) :
								ViewStyles.getColorCompat(mContext, ResourceIds.ColorIds.grey));
			}
			holder.submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Submit reports code 8 with the fixed string "<MOAP_SUBMIT>" and 0, whatever
					// item the row holds.
					if (listener != null)
						listener.reportProgress(8,
								"<MOAP_SUBMIT>",
								0);
				}
			});
			holder.submitButton.setVisibility(View.VISIBLE);
		}

		return row;
	}
    /**
     * Caches the submit button of the submit row.
     */
    private class SubmitHolder {
        Button submitButton;
    }


	/**
	 * Returns the live list the adapter reads; changes made through it show only after
	 * notifyDataSetChanged is called.
	 */
	public ArrayList<NamedItem> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		// Throws NullPointerException if the adapter was built with a null list, since the size is
		// read without a check.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids are not stable across inserts or removals.
		return position;
	}


	@Override
	public int getItemViewType(int position) {

		// Tests run in this order and the first match wins, so an item that is an instance of more
		// than one of these types gets the lowest code; a null item or one of none of these types
		// gets 0 and a blank row. For example, an item that is both TitledItem and FormSettings
		// gets 1, a header row.
		return getItem(position) != null && getItem(position) instanceof TitledItem ?
				1 :
				getItem(position) != null && getItem(position) instanceof FormSettings ?
						2 :
						getItem(position) != null && getItem(position) instanceof LabeledItem ?
								3 :
								getItem(position) != null && getItem(position) instanceof KeyValueItem ?
										4 :
										getItem(position) != null && getItem(position) instanceof NoteItem ?
												5 :
												getItem(position) != null && getItem(position) instanceof EmptyItem ?
														6 :
														getItem(position) != null && getItem(position) instanceof SelectableItem ?
																7 :
																getItem(position) != null && getItem(position) instanceof QuestionSetItem ?
																		8 :
																		getItem(position) != null && getItem(position) instanceof QuestionSetEntry ?
																				9 :
																				getItem(position) != null && getItem(position) instanceof RequiredQuestionSetItem ?
																						10 :
                                                                                        getItem(position) != null && getItem(position) instanceof CountedItem ?
                                                                                                11 :
                                                                                                getItem(position) != null && getItem(position) instanceof SortedItem ?
                                                                                                12 :
                                                                                                getItem(position) != null && getItem(position) instanceof DefaultItem ?
                                                                                                        13 :
                                                                                                        getItem(position) != null && getItem(position) instanceof SearchPage ?
                                                                                                                14 :
                                                                                                   0;
	}

	@Override
	public int getViewTypeCount() {
		// BaseAdapter needs every code from getItemViewType to lie between 0 and this count minus
		// one; codes reach 14, so a new type needs this raised.
		return 15;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    View view;
		// The list recycles only views of the same type code, so each builder can cast the
		// recycled row's tag to its own holder; codes 1 and 5 reach the same builder but keep
		// separate recycle pools.
		switch (getItemViewType(position)) {
			case 1:
                view = getHeaderRow(position, convertView, parent);
                break;
			case 2:
                view = getApplyMethodRow(position, convertView, parent);
                break;
			case 3:
                view = getCoverLetterDetailRow(position, convertView, parent);
                break;
			case 4:
                view = getResumeDetailRow(position, convertView, parent);
                break;
			case 5:
                view = getHeaderRow(position, convertView, parent);
                break;
			case 6:
                view = getResumeEditRow(position, convertView, parent);
                break;
			case 7:
                view = getSubmitDataRow(position, convertView, parent);
                break;
            case 8:
                view = getEntryQuestionRow(position, convertView, parent);
                break;
            case 9:
                view = getYesNoMaybeRow(position, convertView, parent);
                break;
            case 10:
                view = getRadioQuestionRow(position, convertView, parent);
                break;
            case 11:
                view = getCheckBoxQuestionRow(position, convertView, parent);
                break;
            case 12:
                view = getCoverLetterActionRow(position, convertView, parent);
                break;
			case 13:
                view = getCoverLetterEditRow(position, convertView, parent);
                break;
            case 14:
                view = getLetterActionRow(position, convertView, parent);
                break;
            // Code 0, for null or unknown items, falls through to the blank row.
            default:
                view = getBlankRow(position, convertView, parent);
                break;
            }
            return view;

	}

}
