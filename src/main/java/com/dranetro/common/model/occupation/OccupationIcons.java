/*
 * Picks the map marker drawable for job search results from each job's occupation code. getIcon is
 * the entry point: a marker holding several jobs gets the shared multi-job pin, while a single job
 * goes through pinResourceFor, which reads a two-digit group from the occupation code.
 * groupOrUnclassified turns that group into an OccupationIcons holding four drawable IDs, and
 * pickPinResId chooses one of the four by size and preferred flag. No state is shared between
 * calls, and every lookup builds a new OccupationIcons.
 */
package com.dranetro.common.model.occupation;

import android.content.Context;

import com.dranetro.common.ResourceIds.DrawableIds;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.session.SessionPrefs;
import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.List;

/**
 * OccupationIcons is a model for SOC Group icons
 */
public class OccupationIcons {

	/**
	 * The group number taken from the first two digits of the occupation code, such as 11; it is
	 * null for the unclassified group.
	 */
	private Integer socGroup;
	private String label;
	
	/**
	 * These hold one drawable per combination of size and preferred flag. The constructor takes
	 * them in the order normal, preferred, large, preferred large, which is not the order declared
	 * here, so every caller must keep that argument order.
	 */
	private int pinResId = 0;
	private int pinLargeResId = 0;
	private int pinPeResId = 0;
	private int pinPeLargeResId = 0;

	/**
	 * Construct an OccupationIcons model object
	 *  
	 * @param socGroup
	 * @param label
	 * @param pinResId
	 * @param pinPeResId
	 * @param pinLargeResId
	 * @param pinPeLargeResId
	 */
	private OccupationIcons(Integer socGroup, String label, int pinResId, int pinPeResId, int pinLargeResId, int pinPeLargeResId) {
		 this.socGroup = socGroup;
		 this.label = label;
		 this.pinResId = pinResId;
		 this.pinPeResId = pinPeResId;
		 this.pinPeLargeResId = pinPeLargeResId;
		 this.pinLargeResId = pinLargeResId;
	}

	/**
	 * Obtain resource ID for the occupation of the given job header.
	 * This returns the appropriate icon to show on maps based on occupation type, size and preferred flag.
	 * 
	 * @param context
	 * @param header
	 * @param large
	 * @return int resource ID
	 */
	public static int pinResourceFor(Context context, VosJobSearchHeader header, boolean large) {

		// Zero means no group was found. It stays zero when the code is missing, blank, three
		// characters or shorter, or not numeric in its first two characters.
		Integer socGroup = 0;
		// The length check uses the untrimmed code, so a code padded with spaces can pass it; its
		// leading spaces then reach the parse and end in the NumberFormatException branch.
		if (header.getOnetCode() != null && !"".equals(header.getOnetCode().trim()) && 
				header.getOnetCode().length() > 3) {
			/*
			 * If we have SOC code, extract the SOC group code
			 * 
			 * example SOC code = '112011.00'
			 */
			try {
				// Only the first two characters form the group, so '152031.00' gives 15 and
				// selects the case 15 icons.
				String socDigits = header.getOnetCode().substring(0, 2); // '112011.00'
				socGroup = Integer.valueOf(socDigits); // '11'
			} catch (NumberFormatException nfe) {
				// A non-numeric prefix such as 'AB1234' prints a stack trace and falls back to
				// unclassified instead of failing the marker.
				nfe.printStackTrace();
				socGroup = 0;
			}
		}
		// Null, zero and negative groups all go to the unclassified icons; a code such as '-12345'
		// parses as -1. A positive group outside the known set also ends as unclassified inside
		// groupOrUnclassified, so the icons passed on are never null.
		return pickPinResId(
				((socGroup == null || socGroup == 0) ? 
						groupOrUnclassified(context, 0) : 
							(socGroup > 0) ?
									groupOrUnclassified(context, socGroup) : 
										groupOrUnclassified(context, 0)), 
										large, // large size
										header.isPreferred()); // preferred job
	}

	/**
	 * Helper to choose the right pin image resource ID
	 * 
	 * @param socGroup
	 * @param large
	 * @param peOccupation
	 * @return int resource ID
	 */
	private static int pickPinResId(OccupationIcons socGroup, boolean large, boolean peOccupation) {
		// four combinations of size and preferred flag
        int pinId = 0;
        // For example, large true with preferred false returns pinLargeResId, and large false with
        // preferred true returns pinPeResId.
        if(large) {
            if(peOccupation) {
                pinId = socGroup.pinPeLargeResId;
            } else {
                pinId = socGroup.pinLargeResId;
            }
        } else {
            if(peOccupation) {
                pinId = socGroup.pinPeResId;
            } else {
                pinId = socGroup.pinResId;
            }
        }
		return pinId;
	}

	/**
	 * Helper to choose the right SOC group icons for unclassified icons
	 * 
	 * @param context
	 * @return
	 */
	private static OccupationIcons unclassifiedGroup(Context context) {
		// The socGroup field stays null here, and the label is read from the string resources
		// again on each call.
		return new OccupationIcons(null, SessionPrefs.getStringResource(context, StringIds.soc_group_unclassified),
				DrawableIds.pin_unclassified,
				DrawableIds.pin_unclassified_pe,
				DrawableIds.pin_unclassified_large,
				DrawableIds.pin_unclassified_pe_large);
	}

	/**
	 * Helper to choose the right SOC group icons for given SOC group code
	 * 
	 * @param context
	 * @param socGroup
	 * @return
	 */
	private static OccupationIcons groupForSoc(Context context, int socGroup) {

		// This stays null for any code the switch does not match, and groupOrUnclassified uses
		// that null to fall back to unclassified.
		OccupationIcons group = null;
		// Only the odd groups from 11 to 55 have icons, 23 cases in all; even numbers such as 12
		// and anything above 55 match no case.
		switch(socGroup) {
        case 11:
            group = new OccupationIcons(11,
                    SessionPrefs.getStringResource(context, StringIds.soc_group_11),
                    DrawableIds.pin_management,
                    DrawableIds.pin_management_pe,
                    DrawableIds.pin_management_large,
                    DrawableIds.pin_management_pe_large);
            break;

		case 13:
			group = new OccupationIcons(13,
					SessionPrefs.getStringResource(context, StringIds.soc_group_13),
					DrawableIds.pin_business,
					DrawableIds.pin_business_pe,
					DrawableIds.pin_business_large,
					DrawableIds.pin_business_pe_large);
			break;
		case 15:
			group = new OccupationIcons(15,
					SessionPrefs.getStringResource(context, StringIds.soc_group_15),
					DrawableIds.pin_computer,
					DrawableIds.pin_computer_pe,
					DrawableIds.pin_computer_large,
					DrawableIds.pin_computer_pe_large);
			break;
		case 17:
			group = new OccupationIcons(17,
					SessionPrefs.getStringResource(context, StringIds.soc_group_17),
					DrawableIds.pin_architecture,
					DrawableIds.pin_architecture_pe,
					DrawableIds.pin_architecture_large,
					DrawableIds.pin_architecture_pe_large);
			break;
		case 19:
			group = new OccupationIcons(19,
					SessionPrefs.getStringResource(context, StringIds.soc_group_19),
					DrawableIds.pin_lifesci,
					DrawableIds.pin_lifesci_pe,
					DrawableIds.pin_lifesci_large,
					DrawableIds.pin_lifesci_pe_large);
			break;
		case 21:
			group = new OccupationIcons(21,
					SessionPrefs.getStringResource(context, StringIds.soc_group_21),
					DrawableIds.pin_community,
					DrawableIds.pin_community_pe,
					DrawableIds.pin_community_large,
					DrawableIds.pin_community_pe_large);
			break;
		case 23:
			group = new OccupationIcons(23,
					SessionPrefs.getStringResource(context, StringIds.soc_group_23),
					DrawableIds.pin_legal,
					DrawableIds.pin_legal_pe,
					DrawableIds.pin_legal_large,
					DrawableIds.pin_legal_pe_large);
			break;
		case 25:
			group = new OccupationIcons(25,
					SessionPrefs.getStringResource(context, StringIds.soc_group_25),
					DrawableIds.pin_education,
					DrawableIds.pin_education_pe,
					DrawableIds.pin_education_large,
					DrawableIds.pin_education_pe_large);
			break;
		case 27:
			group = new OccupationIcons(27,
					SessionPrefs.getStringResource(context, StringIds.soc_group_27),
					DrawableIds.pin_arts,
					DrawableIds.pin_arts_pe,
					DrawableIds.pin_arts_large,
					DrawableIds.pin_arts_pe_large);
			break;
		case 29:
			group = new OccupationIcons(29,
					SessionPrefs.getStringResource(context, StringIds.soc_group_29),
					DrawableIds.pin_healthcare,
					DrawableIds.pin_healthcare_pe,
					DrawableIds.pin_healthcare_large,
					DrawableIds.pin_healthcare_pe_large);
			break;
		case 31:
			group = new OccupationIcons(31,
					SessionPrefs.getStringResource(context, StringIds.soc_group_31),
					DrawableIds.pin_healthsupport,
					DrawableIds.pin_healthsupport_pe,
					DrawableIds.pin_healthsupport_large,
					DrawableIds.pin_healthsupport_pe_large);
			break;
		case 33:
			group = new OccupationIcons(33,
					SessionPrefs.getStringResource(context, StringIds.soc_group_33),
					DrawableIds.pin_protective,
					DrawableIds.pin_protective_pe,
					DrawableIds.pin_protective_large,
					DrawableIds.pin_protective_pe_large);
			break;
		case 35:
			group = new OccupationIcons(35,
					SessionPrefs.getStringResource(context, StringIds.soc_group_35),
					DrawableIds.pin_food,
					DrawableIds.pin_food_pe,
					DrawableIds.pin_food_large,
					DrawableIds.pin_food_pe_large);
			break;
		case 37:
			group = new OccupationIcons(37,
					SessionPrefs.getStringResource(context, StringIds.soc_group_37),
					DrawableIds.pin_building,
					DrawableIds.pin_building_pe,
					DrawableIds.pin_building_large,
					DrawableIds.pin_building_pe_large);
			break;
		case 39:
			group = new OccupationIcons(39,
					SessionPrefs.getStringResource(context, StringIds.soc_group_39),
					DrawableIds.pin_personal,
					DrawableIds.pin_personal_pe,
					DrawableIds.pin_personal_large,
					DrawableIds.pin_personal_pe_large);
			break;
		case 41:
			group = new OccupationIcons(41,
					SessionPrefs.getStringResource(context, StringIds.soc_group_41),
					DrawableIds.pin_sales,
					DrawableIds.pin_sales_pe,
					DrawableIds.pin_sales_large,
					DrawableIds.pin_sales_pe_large);
			break;
		case 43:
			group = new OccupationIcons(43,
					SessionPrefs.getStringResource(context, StringIds.soc_group_43),
					DrawableIds.pin_officeadmin,
					DrawableIds.pin_officeadmin_pe,
					DrawableIds.pin_officeadmin_large,
					DrawableIds.pin_officeadmin_pe_large);
			break;
		case 45:
			group = new OccupationIcons(45,
					SessionPrefs.getStringResource(context, StringIds.soc_group_45),
					DrawableIds.pin_farming,
					DrawableIds.pin_farming_pe,
					DrawableIds.pin_farming_large,
					DrawableIds.pin_farming_pe_large);
			break;
		case 47:
			group = new OccupationIcons(47,
					SessionPrefs.getStringResource(context, StringIds.soc_group_47),
					DrawableIds.pin_construction,
					DrawableIds.pin_construction_pe,
					DrawableIds.pin_construction_large,
					DrawableIds.pin_construction_pe_large);
			break;
		case 49:
			group = new OccupationIcons(49,
					SessionPrefs.getStringResource(context, StringIds.soc_group_49),
					DrawableIds.pin_installation,
					DrawableIds.pin_installation_pe,
					DrawableIds.pin_installation_large,
					DrawableIds.pin_installation_pe_large);
			break;
		case 51:
			group = new OccupationIcons(51,
					SessionPrefs.getStringResource(context, StringIds.soc_group_51),
					DrawableIds.pin_manufacturing,
					DrawableIds.pin_manufacturing_pe,
					DrawableIds.pin_manufacturing_large,
					DrawableIds.pin_manufacturing_pe_large);
			break;
		case 53:
			group = new OccupationIcons(53,
					SessionPrefs.getStringResource(context, StringIds.soc_group_53),
					DrawableIds.pin_transport,
					DrawableIds.pin_transport_pe,
					DrawableIds.pin_transport_large,
					DrawableIds.pin_transport_pe_large);
			break;
		case 55:
			group = new OccupationIcons(55,
					SessionPrefs.getStringResource(context, StringIds.soc_group_55),
					DrawableIds.pin_military,
					DrawableIds.pin_military_pe,
					DrawableIds.pin_military_large,
					DrawableIds.pin_military_pe_large);
			break;
		}
		return group;
	}

	/**
	 * Helper to choose the SOC group icons for given SOC group code and fall back to unclassified for non-matching codes
	 * 
	 * @param context
	 * @param socGroup
	 * @return OccupationIcons
	 */
	private static OccupationIcons groupOrUnclassified(Context context, Integer socGroup) {
		OccupationIcons group = null;
		// Null and zero skip the switch entirely. Values such as 12 or 99 reach the switch, come
		// back null and are replaced by the unclassified icons.
		if (socGroup == null || socGroup == 0) {
			group = unclassifiedGroup(context);
		} 
		else {
			group = groupForSoc(context, socGroup);
			if (group == null) {
				group = unclassifiedGroup(context);
			}
		}
		return group;
	}

	/**
	 * Helper to decide between multi-job or single-job map marker image drawable
	 * 
	 * @param context
	 * @param jobs
	 * @param selectedJobId
	 */
	public static BitmapDescriptor getIcon(Context context, List<VosJobSearchHeader> jobs, String selectedJobId) {
		BitmapDescriptor descriptor = null;
		// The list needs at least one element, because get(0) on an empty list throws
		// IndexOutOfBoundsException. This first job decides the icon only when the list holds
		// exactly one job.
		VosJobSearchHeader job = jobs.get(0);
		boolean large = false; // false by default unless selected below

		// A marker counts as selected when any of its jobs matches the id, ignoring case, so a
		// multi-job marker switches to the large multi pin if the selected job is anywhere in it.
		// A null id leaves every marker small.
		if (selectedJobId != null) {
			for(VosJobSearchHeader header: jobs) {
				if (selectedJobId.equalsIgnoreCase(header.getId())) {
					large = true; // use large pin icon for selected pin
					// The first match is enough because only the boolean is kept.
					break;
				}
			}
		}
		//Hardcoded icons for multi-pin
		descriptor = (jobs.size() > 1) ?
					(large ? BitmapDescriptorFactory.fromResource(DrawableIds.pin_multi_large) : BitmapDescriptorFactory.fromResource(DrawableIds.pin_multi)) : 
					(BitmapDescriptorFactory.fromResource(OccupationIcons.pinResourceFor(context, job, large)));
		// For a single job the result follows pinResourceFor; for example, a selected preferred
		// job with code '291141.00' gets pin_healthcare_pe_large.
		return descriptor;
	}
}
