/*
 * Pairs a sort label with its index. The static helper getSortLabel turns a sort code into its
 * display text.
 */
package com.dranetro.common.model;

import android.content.Context;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.session.SessionPrefs;

public class SortOption {
    private int sortIndex = -1;
    private String label = null;

    public SortOption(String label, int sortIndex) {
        this.label = label;
        this.sortIndex = sortIndex;
    }

    /**
     * Maps codes 0 to 5 to the standard, date, distance, employer, match score and swiped sort
     * labels, read through SessionPrefs. Any other code, such as -1 or 6, returns an empty string.
     */
    public static String getSortLabel(final Context ctx, int standard) {
        String out = "";
        switch (standard) {
            case 0:
                out = SessionPrefs.getStringResource(ctx, ResourceIds.StringIds.sorting_standard);
                break;
            case 1:
                out = SessionPrefs.getStringResource(ctx, ResourceIds.StringIds.sorting_date);
                break;
            case 2:
                out = SessionPrefs.getStringResource(ctx, ResourceIds.StringIds.sorting_distance);
                break;
            case 3:
                out = SessionPrefs.getStringResource(ctx, ResourceIds.StringIds.sorting_employer);
                break;
            case 4:
                out = SessionPrefs.getStringResource(ctx, ResourceIds.StringIds.sorting_match_score);
                break;
            case 5:
                out = SessionPrefs.getStringResource(ctx, ResourceIds.StringIds.sorting_swiped);
                break;
            default:
                break;
        }
        return out;
    }

    public String getLabel() {
       return label;
    }

    public int getSortIndex() {
        return sortIndex;
    }
}
