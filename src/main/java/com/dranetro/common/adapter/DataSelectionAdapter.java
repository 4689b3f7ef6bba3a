/*
 * Lists DetailData entries for selection in one of several modes, using four row kinds:
 * reset-enabled headers, plain selection rows, military branch rows, and placeholder rows.
 * getItemViewType picks the kind from the item's class and the mode field, and getView sends each
 * position to the matching builder. Taps go out through ValueCallbacks: deliverKeyedValue gets key
 * 1 when the item was unselected and 0 when it was selected, deliverValue gets the item, and
 * header taps send "true" or "false" through deliverText. Selection state is only read from the
 * items and never changed here, so the caller updates the items and then calls updateItems.
 */
package com.dranetro.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranetro.common.AppResourceIds;
import com.dranetro.common.ResourceIds;
import com.dranetro.common.listeners.SearchListeners;
import com.dranetro.common.model.DetailData;
import com.dranetro.common.model.DetailDataHeader;
import com.dranetro.common.model.location.LocationData;
import com.dranetro.common.model.occupation.MocData;
import com.dranetro.common.model.occupation.OnetData;
import com.dranetro.common.model.occupation.SocData;
import com.dranetro.common.session.SessionManager;
import com.dranetro.common.util.ViewStyles;

import java.util.ArrayList;

public class DataSelectionAdapter extends BaseAdapter {
    private Context context;
    /**
     * The color is resolved once in the constructor. The mode is fixed for the adapter's life and
     * decides both each row's type and what its taps send.
     */
    private int color, mode;
    private LayoutInflater inflater;
    private ArrayList<DetailData> items;
    private SearchListeners.ValueCallbacks listener;

    public DataSelectionAdapter(Context context, ArrayList<DetailData> items, int mode, SearchListeners.ValueCallbacks listener) {
        super();
        this.context = context;
        this.mode = mode;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.listener = listener;
        // The session client color is used when nonzero, else the client_color1 resource; it is
        // read once, so a later session color change shows only in a new adapter.
        color = SessionManager.getInstance().getClientColor() != 0 ? SessionManager.getInstance().getClientColor() : ViewStyles.getColorCompat(context, ResourceIds.ColorIds.client_color1);
    }


    //_____________________________________________________________________________Row Access_________________________________________________________________________________

    private View branchView(int position, View convertView, ViewGroup parent) {
        // Reached only for type 3, which getItemViewType gives only to MocData items in mode 14,
        // so the cast below matches the item.
        SessionManager.getInstance().log("DSA", "getBranchDataRow --- START");
        RowHolder holder;
        if (convertView == null) {
            holder = new RowHolder();
            convertView = inflater.inflate(AppResourceIds.Layout.adapter_data_selection, parent, false);
            holder.title = (TextView) convertView.findViewById(ResourceIds.Id.tvDataTitle);
            holder.logo = (ImageView) convertView.findViewById(ResourceIds.Id.imgDataLogo);
            holder.marked = (ImageView) convertView.findViewById(ResourceIds.Id.imgMarked);

            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        MocData data = (MocData) items.get(position);
        if (holder.marked != null) {
            // The check image is loaded only when the view has no drawable yet, but its visibility
            // is set on every bind so a recycled row never keeps the last item's mark.
            if (holder.marked.getDrawable() == null) {
                ViewStyles.setBackgroundCompat(holder.marked, ViewStyles.loadScaledDrawable(context, ResourceIds.DrawableIds.appliedcheck_point, color, 1, 0, true));
            }

            holder.marked.setVisibility(data.isSelectedData() ? View.VISIBLE : View.INVISIBLE);
        }

        if (holder.logo != null) {
            if (data.getBranchName() != null) {
                // Matches the lowercase branch name by substring in a fixed order (airforce, army,
                // coast, marine, navy), so "Marine Corps" gets the marines logo. Any other name,
                // or a null name, clears the background so a recycled row does not keep another
                // branch's logo.
                if (data.getBranchName().toLowerCase().contains("airforce")) {
                    ViewStyles.setBackgroundCompat(holder.logo, ViewStyles.loadScaledDrawable(context, ResourceIds.DrawableIds.military_airforce, color, 2, 0, true));
                } else if (data.getBranchName().toLowerCase().contains("army")) {
                    ViewStyles.setBackgroundCompat(holder.logo, ViewStyles.loadScaledDrawable(context, ResourceIds.DrawableIds.military_army, color, 2, 0, true));
                } else if (data.getBranchName().toLowerCase().contains("coast")) {
                    ViewStyles.setBackgroundCompat(holder.logo, ViewStyles.loadScaledDrawable(context, ResourceIds.DrawableIds.military_coastguard, color, 2, 0, true));
                } else if (data.getBranchName().toLowerCase().contains("marine")) {
                    ViewStyles.setBackgroundCompat(holder.logo, ViewStyles.loadScaledDrawable(context, ResourceIds.DrawableIds.military_marines, color, 2, 0, true));
                } else if (data.getBranchName().toLowerCase().contains("navy")) {
                    ViewStyles.setBackgroundCompat(holder.logo, ViewStyles.loadScaledDrawable(context, ResourceIds.DrawableIds.military_navy, color, 2, 0, true));
                } else {
                    ViewStyles.setBackgroundCompat(holder.logo, null);
                }
            } else {
                ViewStyles.setBackgroundCompat(holder.logo, null);
            }

            // The item goes in the view tag, and the listener reads the tag at tap time, so a
            // recycled row reports the item from its latest bind.
            holder.logo.setTag(data);
            holder.logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An unselected branch sends deliverKeyedValue with key 1 and then
                    // deliverValue. An already selected branch sends only deliverValue.
                    if (v != null && listener != null && v.getTag() != null && v.getTag() instanceof MocData) {
                        MocData data = (MocData) v.getTag();
                        if (!data.isSelectedData()) {
                            listener.deliverKeyedValue(1, data);
                        }

                        listener.deliverValue(data);
                    }
                }
            });
        }

        // The white background is reset on every bind for each row kind.
        convertView.setBackgroundColor(Color.WHITE);

        if (holder.title != null) {
            // Falls back to black only when the resolved color is 0.
            holder.title.setTextColor(color != 0 ? color : Color.BLACK);
            holder.title.setText(data.getBranchName() != null ? data.getBranchName() : "");
            holder.title.setTag(data);
            holder.title.setTypeface(data.isSelectedData() ? Typeface.create(Typeface.DEFAULT, Typeface.BOLD) : Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v != null && listener != null && v.getTag() != null && v.getTag() instanceof MocData) {
                        MocData data = (MocData) v.getTag();
                        if (!data.isSelectedData()) {
                            // This branch runs only for an unselected item, so the key is always
                            // 1, the same as a logo tap.
                            listener.deliverKeyedValue(data.isSelectedData() ? 0 : 1, data);
                        }

                        listener.deliverValue(data);
                    }
                }
            });
        }

        return convertView;
    }


    /**
     * Binds type 2, any DetailData that is neither a header nor a mode-14 MocData; its holder has
     * no logo.
     */
    private View selectionView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            holder = new RowHolder();
            convertView = inflater.inflate(AppResourceIds.Layout.adapter_data_selection, parent, false);
            holder.title = (TextView) convertView.findViewById(ResourceIds.Id.tvDataTitle);
            holder.marked = (ImageView) convertView.findViewById(ResourceIds.Id.imgMarked);

            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        convertView.setBackgroundColor(Color.WHITE);

        // modes 15 (MOC), 16 (SOC) and 17 (O*NET) show a check mark
        if ((mode == 15 || mode == 16 || mode == 17) && holder.marked != null) {
            if (holder.marked.getDrawable() == null) {
                ViewStyles.setBackgroundCompat(holder.marked, ViewStyles.loadScaledDrawable(context, ResourceIds.DrawableIds.appliedcheck_point, color, 1, 0, true));
            }

            // The mark is set only in modes 15 to 17; in other modes it keeps whatever state the
            // layout or the recycled row left.
            holder.marked.setVisibility(items.get(position).isSelectedData() ? View.VISIBLE : View.INVISIBLE);
        }

        if (holder.title != null) {
            holder.title.setTag(items.get(position));
            holder.title.setText(items.get(position).getKey() != null ? items.get(position).getKey() : "");
            holder.title.setTextColor(color);
            holder.title.setTypeface(Typeface.create(Typeface.DEFAULT, items.get(position).isSelectedData() ? Typeface.BOLD : Typeface.NORMAL));

            // Each mode attaches its own listener, and each listener checks the tag's class for
            // that mode. A tag of another class, such as a MocData tagged in mode 17, makes the
            // tap do nothing.
            if (mode == 17) {
                holder.title.setTextColor(color);
                holder.title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v != null && v.getTag() != null && v.getTag() instanceof OnetData) {
                            OnetData sel = (OnetData) v.getTag();
                            // An item marked not valid is ignored. A valid ONET item sends only
                            // deliverKeyedValue, never deliverValue.
                            if (sel != null && !sel.isNotValid() && listener != null) {
                                listener.deliverKeyedValue(sel.isSelectedData() ? 0 : 1, sel);
                            }
                        }
                    }
                });
            } else if (mode == 15) {
                holder.title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v != null && v.getTag() != null && v.getTag() instanceof MocData) {
                            MocData moc = (MocData) v.getTag();
                            // MOC taps need isValid, then send both calls, with the key reflecting
                            // the state before the tap.
                            if (moc != null && moc.isValid() && listener != null) {
                                listener.deliverKeyedValue(moc.isSelectedData() ? 0 : 1, moc);
                                listener.deliverValue(moc);
                            }
                        }
                    }
                });
            } else if (mode == 16) {
                holder.title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v != null && v.getTag() != null && v.getTag() instanceof SocData && listener != null) {
                            SocData soc = (SocData) v.getTag();
                            // SOC taps send key 1 only for an unselected item, and always send
                            // deliverValue.
                            if (!soc.isSelectedData()) {
                                listener.deliverKeyedValue(1, soc);
                            }

                            listener.deliverValue(soc);
                        }
                    }
                });
            } else {
                // All other modes expect LocationData; the row's content description comes from
                // the item's data text.
                holder.title.setContentDescription(items.get(position).getData());
                holder.title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v != null && v.getTag() != null && v.getTag() instanceof LocationData) {
                            LocationData data = (LocationData) v.getTag();
                            if (listener != null) {
                                // Tapping a selected location sends an empty LocationData("", "",
                                // "", 0) in place of the item, then key 0 with the item. An
                                // unselected one sends the item, then key 1.
                                if (data.isSelectedData()) {
                                    listener.deliverValue(new LocationData("", "", "", 0));
                                } else {
                                    listener.deliverValue(data);
                                }

                                listener.deliverKeyedValue(!data.isSelectedData() ? 1 : 0, data);
                            }
                        }
                    }
                });
            }
        }

        return convertView;
    }


    /**
     * Binds type 1, which getItemViewType gives only to reset-enabled DetailDataHeader items.
     */
    private View headerView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            holder = new RowHolder();
            convertView = inflater.inflate(AppResourceIds.Layout.adapter_data_selection, parent, false);
            holder.title = (TextView) convertView.findViewById(ResourceIds.Id.tvDataTitle);
            holder.marked = (ImageView) convertView.findViewById(ResourceIds.Id.imgMarked);

            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        convertView.setBackgroundColor(Color.WHITE);

        if (holder.title != null) {
            holder.title.setTextColor(color);

            if (items.get(position) != null && (items.get(position) instanceof DetailDataHeader)) {
                if ((mode == 15 || mode == 16 || mode == 17) && holder.marked != null) {
                    if (holder.marked.getDrawable() == null) {
                        ViewStyles.setBackgroundCompat(holder.marked, ViewStyles.loadScaledDrawable(context, ResourceIds.DrawableIds.appliedcheck_point, color, 1, 0, true));
                    }

                    holder.marked.setVisibility(items.get(position).isSelectedData() ? View.VISIBLE : View.INVISIBLE);
                }

                DetailDataHeader head = (DetailDataHeader) items.get(position);
                if (head.isSelectedData()) {
                    holder.title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    // The tag keeps the header's selection state as a Boolean, which the click
                    // listener reads and rewrites on each tap.
                    holder.title.setTag(true);
                } else {
                    holder.title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                    holder.title.setTag(false);
                }

                if (head.isResetEnabled()) {
                    holder.title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When the tag is false the tap sends "true" through deliverText. When
                            // it is true the tap sends "false", except in mode 16, where a tap on
                            // a selected header does nothing.
                            if (v != null && v.getTag() != null && v.getTag() instanceof Boolean) {
                                if (!(boolean) v.getTag()) {
                                    v.setTag(false);

                                    if (listener != null) {
                                        listener.deliverText(String.valueOf(true));
                                    }
                                } else {
                                    if (mode != 16) {
                                        v.setTag(true);

                                        if (listener != null) {
                                            listener.deliverText(String.valueOf(false));
                                        }
                                    }
                                }
                            }
                        }
                    });
                }

                holder.title.setText(items.get(position).getKey() != null ? items.get(position).getKey() : "");
                holder.title.setVisibility(View.VISIBLE);
            } else {
                // A non-header item gets a hidden "0" so the row keeps its height but shows
                // nothing.
                holder.title.setText("0");
                holder.title.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }


    /**
     * Binds type 0, which covers null entries and headers without reset. Such a header shows its
     * key in the blank layout with no tap handling; other entries show a hidden "0".
     */
    private View blankView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        if (convertView == null) {
            holder = new RowHolder();
            convertView = inflater.inflate(AppResourceIds.Layout.adapter_blank_view, parent, false);
            holder.title = (TextView) convertView.findViewById(ResourceIds.Id.tvTitle);

            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        convertView.setBackgroundColor(Color.WHITE);

        if (holder.title != null) {
            if (items.get(position) != null && (items.get(position) instanceof DetailDataHeader)) {
                holder.title.setText(items.get(position).getKey() != null ? items.get(position).getKey() : "");
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setText("0");
                holder.title.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }


    //_____________________________________________________________________________List Manipulation_________________________________________________________________________________

    public void updateItems(boolean notify, boolean clear, ArrayList<DetailData> items) {
        // Clearing is optional, so items can be appended to the current rows or replace them.
        // Passing the held list itself with clear set empties it before addAll, so nothing is
        // added.
        if (clear) {
            this.items.clear();
        }

        this.items.addAll(items);

        // With notify false the caller must call notifyDataSetChanged itself before the list is
        // next laid out.
        if (notify) {
            notifyDataSetChanged();
        }
    }


    //_____________________________________________________________________________Interfaces_________________________________________________________________________________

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
    public int getItemViewType(int position) {
        // The type stays 0 for null entries and headers without reset; for example, a MocData gets
        // 3 in mode 14 but 2 in mode 15.
        int viewType = 0;
        Object item = getItem(position);
        if (item != null) {
            if (item instanceof DetailDataHeader) {
                DetailDataHeader header = (DetailDataHeader) item;
                viewType = header.isResetEnabled() ? 1 : 0;
            } else if (item instanceof MocData && mode == 14) {
                // mode 14 lists military branches
                viewType = 3;
            } else if (item instanceof DetailData) {
                viewType = 2;
            }
        }

        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;
        switch (getItemViewType(position)) {
            case 1:
                v = headerView(position, convertView, parent);
                break;
            case 2:
                v = selectionView(position, convertView, parent);
                break;
            case 3:
                v = branchView(position, convertView, parent);
                break;
            default:
                v = blankView(position, convertView, parent);
                break;
        }

        return v;
    }

    @Override
    public int getViewTypeCount() {
        // Four types, 0 to 3, match the getView switch, so each kind recycles only views of its
        // own layout and holder setup.
        return 4;
    }

    /**
     * The logo is filled only by branchView; selection and header rows leave it null.
     */
    private class RowHolder {
        ImageView logo, marked;
        TextView title;
    }
}
