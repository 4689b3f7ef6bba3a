/*
 * Holds a list of slide-menu entries and can relabel search entries with text read from bundled
 * assets. applyOnetTitles first asks hasSingleCode whether any search entry filters on exactly one
 * SOC group or exactly one onet code. Only then does it load the matching asset through
 * readDetailData. Each parsed line becomes a DetailData: its data is compared with the entry's
 * single code, and its key becomes the entry's custom content. Entries whose lists hold several
 * comma-separated codes, or none, keep their content.
 */
package com.dranetro.common.model.menu;

import android.content.Context;
import android.content.res.AssetManager;

import com.dranetro.common.model.DetailData;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class SlideMenuList {
    //region fields
    private ArrayList<SlideMenuItem> items = null;
    //endregion

    //region constructor(s)
    public SlideMenuList() {

    }

    /**
     * The list is stored as given and may be null; every method that iterates it checks for null
     * or empty first.
     */
    public SlideMenuList(ArrayList<SlideMenuItem> items) {
        this.items = items;
    }
    //endregion

    //region private instance methods
    private ArrayList<DetailData> readDetailData(Context ctx, boolean bTitles) {
        // bTitles selects onet_titles.txt; otherwise onets_compiled.txt is read. Each line is
        // split on '|', and the second field is passed first to DetailData, the first field
        // second; fields past the second are ignored. For example, 'X|Y|Z' yields new
        // DetailData("Y", "X"). Any error is printed, and the lines parsed so far are returned, so
        // the result is never null but may be empty.
        ArrayList<DetailData> data = new ArrayList<DetailData>();
        InputStream istr = null;

        try {
            AssetManager mgr = ctx.getAssets();
            if (bTitles) {
                istr = mgr.open("onet/onet_titles.txt");
            } else {
                istr = mgr.open("onet/onets_compiled.txt");
            }

            if (istr != null) {
                // With no charset argument, InputStreamReader decodes with the platform default.
                BufferedReader br = new BufferedReader(new InputStreamReader(istr));
                String tmp = "";

                while ( (tmp = br.readLine()) != null )
                {
                    // Blank lines and lines without a pipe are skipped. split drops trailing empty
                    // fields, so 'abc|' gives one field and fails the length check below, while
                    // '|abc' passes with an empty first field.
                    if (!"".equals(tmp.trim()) && tmp.contains("|")) {
                        String[] arrTmp = tmp.split("\\|");

                        if (arrTmp.length >= 2) {
                            data.add(new DetailData(((arrTmp[1] != null)? arrTmp[1] : ""), ((arrTmp[0] != null)? arrTmp[0] : "")));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the underlying stream is enough to release the reader built on it. A failure
            // to close is printed, not thrown.
            if (istr != null) {
                try {
                    istr.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return data;
    }

    /**
     * Returns true as soon as one search entry with a request has a list that is non-blank and has
     * no comma, meaning exactly one code. bIsSocGroup picks the SOC group list; otherwise the onet
     * code list is checked. For example, 'A1' counts, but 'A1,B2' and '  ' do not.
     */
    private boolean hasSingleCode(boolean bIsSocGroup) {
        boolean bResult = false;

        if (this.items != null && this.items.size() != 0) {
            for (SlideMenuItem sm : this.items) {
                if (sm != null && sm instanceof SlideMenuSearchItem) {
                    SlideMenuSearchItem ssm = (SlideMenuSearchItem)sm;
                    if (ssm.getSearch() != null) {
                        if (bIsSocGroup) {
                            if (ssm.getSearch().getSocGroupList() != null
                                    && !"".equals(ssm.getSearch().getSocGroupList().trim())
                                    && !ssm.getSearch().getSocGroupList().contains(",")) {
                                bResult = true;
                                break;
                            }
                        } else {
                            if (ssm.getSearch().getOnetCodeList() != null
                                    && !"".equals(ssm.getSearch().getOnetCodeList().trim())
                                    && !ssm.getSearch().getOnetCodeList().contains(",")) {
                                bResult = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        return bResult;
    }

    //endregion
    
    //region public instance methods
    public ArrayList<SlideMenuItem> getItems() {
        return items;
    }

    /**
     * Runs two independent passes. SOC groups are matched against onet_titles.txt and onet codes
     * against onets_compiled.txt. Each asset is read at most once, and only when hasSingleCode
     * found a candidate. When an entry has single codes in both lists, the onet pass runs second
     * and overwrites the title set by the SOC-group pass.
     */
    public void applyOnetTitles(Context ctx) {
        if (items != null && items.size() != 0) {
            boolean bHasSocGroups = hasSingleCode(true), bHasOnets = hasSingleCode(false);

            if (bHasSocGroups || bHasOnets) {
                ArrayList<DetailData> data = null;
                if (bHasSocGroups) {
                    data = readDetailData(ctx, true);
                    if (data != null && data.size() > 0) {
                        for (SlideMenuItem sm : items) {
                            if (sm != null && sm instanceof SlideMenuSearchItem) {
                                SlideMenuSearchItem ssm = (SlideMenuSearchItem)sm;
                                if (ssm.getSearch() != null && ssm.getSearch().getSocGroupList() != null
                                        && !"".equals(ssm.getSearch().getSocGroupList().trim())
                                        && !ssm.getSearch().getSocGroupList().contains(",")) {
                                    for (DetailData dd : data) {
                                        // Matching is exact against the trimmed code. The first
                                        // usable line wins, later duplicates in the asset are
                                        // ignored, and entries with no match keep their existing
                                        // content.
                                        if (dd != null && !dd.isNotValid()
                                                && dd.getData().equals(ssm.getSearch().getSocGroupList().trim())) {
                                            ssm.setCustomContent(dd.getKey());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (bHasOnets) {
                    // Replaces the SOC-group list, which is no longer needed at this point.
                    data = readDetailData(ctx, false);
                    if (data != null && data.size() > 0) {
                        for (SlideMenuItem sm : items) {
                            if (sm != null && sm instanceof SlideMenuSearchItem) {
                                SlideMenuSearchItem ssm = (SlideMenuSearchItem)sm;
                                if (ssm.getSearch() != null && ssm.getSearch().getOnetCodeList() != null
                                        && !"".equals(ssm.getSearch().getOnetCodeList().trim())
                                        && !ssm.getSearch().getOnetCodeList().contains(",")) {
                                    for (DetailData dd : data) {
                                        if (dd != null && !dd.isNotValid()
                                                && dd.getData().equals(ssm.getSearch().getOnetCodeList().trim())) {
                                            ssm.setCustomContent(dd.getKey());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                     }
                }
            }
        }
    }
    //endregion

    //region setters
    public void setItems(ArrayList<SlideMenuItem> items) {
        this.items = items;
    }
    //endregion

    //region inherited
    @Override
    public String toString() {
        return getClass().getName() + "[items=" + items + "]";
    }
    //endregion
}
