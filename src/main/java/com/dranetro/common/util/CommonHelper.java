package com.dranetro.common.util;

import android.content.Context;

import com.dranetro.common.ResourceIds;
import com.dranetro.common.ResourceIds.DrawableIds;
import com.dranetro.common.ResourceIds.Id;
import com.dranetro.common.ResourceIds.StringIds;
import com.dranetro.common.model.location.Pair;
import com.dranetro.common.model.menu.FeaturedContent;
import com.dranetro.common.session.SessionPrefs;

import java.util.ArrayList;

public class CommonHelper {
	private static Pair[] stateCache = null;	
	
	/**
	 * findStateCode
	 * 
	 * searches for a state match given the US state fullname. If a 2-letter value
	 * is sent, it is compared against the array cache and a matched value returned.
	 * The search is not case sensitive. If no match is found null is returned.
	 * 
	 * @param c
	 * @param toSearch
	 * @return
	 */
	public static String findStateCode(Context c, String toSearch){
		String val = null;
		// Null, empty or whitespace-only input returns null before the cache is ever built.
		if(toSearch == null || "".equals(toSearch.trim()))
			return val;
			
		//build the cached values on first use
		if(stateCache == null){
			stateCache = buildStateList(c);
		}
		if(stateCache.length > 0){
			for(Pair p : stateCache){
				if(p != null){
					// The first element is compared untrimmed and the name trimmed, both ignoring
					// case. Either hit returns the first element, so "tx" and the matching full
					// name give the same result. Pairs are tested in array order and the first
					// match wins.
					if(p.getFirst() != null && toSearch.trim().equalsIgnoreCase(p.getFirst()))
						return p.getFirst();
					if(p.getSecond() != null && toSearch.trim().equalsIgnoreCase(p.getSecond().trim()))
						return p.getFirst();
				}
			}
		}
		return val;
	}
	
	/**
	 * buildColoredTitle
	 * 
	 * breaks the string at the first space occurrence (or at a hyphen when one appears
	 * past the start of the title), splits the portions and returns an HTML string with
	 * one portion in the given color and the other portion in black. Default color is blue.
	 * 
	 * @param fulltitle
	 * @param color
	 * @param colorFirst
	 * @return String representing the colored portion of the title
	 */
	public static String buildColoredTitle(String fulltitle, String color, boolean colorFirst){
		String val = "";
		String first = "";
		String last = "";
		if(fulltitle == null || "".equals(fulltitle.trim()))
			return val;
	
		// Null, blank or a bare "#" fall back to "blue". Any other value goes into the font
		// attribute exactly as given.
		color = color == null || "".equals(color.trim()) || "#".equals(color.trim())? "blue" : color;
		// A title with no space goes whole into the first portion.
		if(fulltitle.contains(" ")){
			if(!fulltitle.contains("-")){
				first = fulltitle.substring(0, fulltitle.indexOf(" "));
				last = fulltitle.substring(fulltitle.indexOf(" ")+1, fulltitle.length());
			} else {
				// A hyphen within the first four characters counts as part of a word, so the split
				// stays at the first space. For example, "e-Verify Jobs" gives "e-Verify" and
				// "Jobs".
				if(fulltitle.indexOf("-") < 4){
					first = fulltitle.substring(0, fulltitle.indexOf(" "));
					last = fulltitle.substring(fulltitle.indexOf(" ")+1, fulltitle.length());
				} else 				 if(fulltitle.indexOf("-") != fulltitle.lastIndexOf("-")){
					first = fulltitle.substring(0, fulltitle.indexOf("-")+1);
					last = fulltitle.substring(fulltitle.indexOf("-")+1, fulltitle.length());
				} else {
					// With a single hyphen, the hyphen itself appears in neither portion, so
					// "Self-Service Jobs" gives "Self" and "Service Jobs".
					first = fulltitle.substring(0, fulltitle.lastIndexOf("-"));
					last = fulltitle.substring(fulltitle.lastIndexOf("-")+1, fulltitle.length());					
				}						
			}
		} else first = fulltitle;

		// When colorFirst is false, or the title contains "personas" in any letter case, the first
		// portion gets the color and the last is black. Only colorFirst true on a title without
		// "personas" colors the last portion.
		if(!colorFirst || fulltitle.toLowerCase().contains("personas")){
			val = "<font color='" + color + "'>" + first + "</font> <font color='black'>" + last
					+ "</font>";
		} else {
			val = "<font color='black'>" + first + "</font> <font color='" + color + "'>" + last
					+ "</font>";
		}	
		return val;
	}
	
	/**
	 * getPinCategoryIds
	 * 
	 * returns a list of the pin resource ids supplied by this sdk. The list has to be 
	 * kept up to date with any new pin images added to the sdk resources.
	 * 
	 * @return
	 */
	public static ArrayList<Integer> getPinCategoryIds(){
		ArrayList<Integer> icons = new ArrayList<Integer>();
		// Index 0 is the preferred-employer pin, 1 to 23 follow SOC groups 11 to 55 in steps of 2,
		// 24 is unclassified and 25 is the multi-pin. getSocGroupTitles and
		// getSocGroupDescriptions use the same 26 positions, so a new entry must go at the same
		// index in all three.
		icons.add(DrawableIds.pin_management_pe);
		icons.add(DrawableIds.pin_management);
		icons.add(DrawableIds.pin_business);
		icons.add(DrawableIds.pin_computer);
		icons.add(DrawableIds.pin_architecture);
		icons.add(DrawableIds.pin_lifesci);
		icons.add(DrawableIds.pin_community);
		icons.add(DrawableIds.pin_legal);
		icons.add(DrawableIds.pin_education);
		icons.add(DrawableIds.pin_arts);
		icons.add(DrawableIds.pin_healthcare);
		icons.add(DrawableIds.pin_healthsupport);
		icons.add(DrawableIds.pin_protective);
		icons.add(DrawableIds.pin_food);
		icons.add(DrawableIds.pin_building);
		icons.add(DrawableIds.pin_personal);
		icons.add(DrawableIds.pin_sales);
		icons.add(DrawableIds.pin_officeadmin);
		icons.add(DrawableIds.pin_farming);
		icons.add(DrawableIds.pin_construction);
		icons.add(DrawableIds.pin_installation);
		icons.add(DrawableIds.pin_manufacturing);
		icons.add(DrawableIds.pin_transport);
		icons.add(DrawableIds.pin_military);	
		icons.add(DrawableIds.pin_unclassified);
		icons.add(DrawableIds.pin_multi);
		return icons;
	}
	
	/**
	 * getResumeFieldIds
	 * 
	 * depending on the section provided by the caller method, this method returns
	 * an array of view ids belonging to that section of the resume form. Unknown
	 * sections yield an empty array.
	 * 
	 * @param section
	 * @return
	 */
	public static int[] getResumeFieldIds(int section){
		// Sections other than 3, 4, 5, 6 and 10 return this zero-length array, never null. Every
		// call allocates a new array.
		int[] ids = new int[0];
		switch(section){
			// Ids such as relResumeState, relResumeCity and relResumeCountry appear in several
			// sections, so an id alone does not identify its section.
			case 3: ids = new int[]{Id.relResumeCert,Id.relResumeCertOrg,
					Id.relResumeCertNum,Id.relResumeCertDate,
					Id.relResumeCertExpiry,Id.relResumeState,
					Id.relResumeCountry};
					break;
			case 4: ids = new int[]{Id.relFirstName,Id.relMiddleInit,
					Id.relLastName,Id.relResumeAddress,Id.relResumeAddress2,
					Id.relResumeState,Id.relResumeCity,Id.relResumeZip,
					Id.relResumeCountry,Id.relResumeEmail,
					Id.relResumePhone,Id.relResumePhoneAlt, Id.relResumeFax};
					break;
			case 5: ids = new int[]{Id.etQualificationLevel,
					Id.relCourseStudy,Id.etCourseProgram,
					Id.relInstitute,Id.relResumeState,
					Id.relResumeCity,Id.relResumeCountry,
					Id.relResumeAttending,Id.relResumeEduDate};
					break;
			case 6: ids = new int[]{Id.relResumeEmployerName,
					Id.relResumeAddress,Id.relResumeAddress2,
					Id.relResumeState,Id.relResumeCity,Id.relResumeZip,
					Id.relResumeCountry,Id.relResumeJobTitle,
					Id.relResumeJobDuties,Id.relResumeOccCode,
					Id.relResumeStartDate,Id.relResumeEndDate,
					Id.relResumeDuration,Id.relResumeEmploymentType,
					Id.relResumeFullOrPartTime,Id.relHours,
					Id.relResumeLeaveReason,Id.relResumeOtherLeaveReason,
					Id.relResumeSalaryUnit,Id.relResumeSalary};
					break;
			case 10: ids = new int[]{Id.relFirstName,Id.relLastName,
					Id.relResumeAddress,Id.relResumeAddress2,
					Id.relResumeState,Id.relResumeCity,Id.relResumeZip,
					Id.relResumePhone,Id.relResumePhoneExt,Id.relResumeEmail,
					Id.relResumeEmployerName,Id.relResumeJobTitle,
					Id.relResumeReferenceType,Id.relResumeYearsKnown};
					break;
			default:
		};
		return ids;
	}
	
	/**
	 * Returns 16 strings in a fixed order: index 0 is the adapter hint and 1 to 15 are feedback
	 * items 1 to 15. A new array is built on every call.
	 */
	public static String[] getFeedbackFormHints(Context c){
		String[] hints = new String[]{
				SessionPrefs.getStringResource(c, StringIds.feedbackFormAdapterHint),
				SessionPrefs.getStringResource(c, StringIds.feedbackFormFBitem1),
				SessionPrefs.getStringResource(c, StringIds.feedbackFormFBitem2),
				SessionPrefs.getStringResource(c, StringIds.feedbackFormFBitem3),
				SessionPrefs.getStringResource(c, StringIds.feedbackFormFBitem4),
				SessionPrefs.getStringResource(c, StringIds.feedbackFormFBitem5),
				SessionPrefs.getStringResource(c, StringIds.feedbackFormFBitem6),
				SessionPrefs.getStringResource(c, StringIds.feedbackFormFBitem7),
				SessionPrefs.getStringResource(c, StringIds.feedbackFormFBitem8),
				SessionPrefs.getStringResource(c, StringIds.feedbackFormFBitem9),
				SessionPrefs.getStringResource(c, StringIds.feedbackFormFBitem10),
				SessionPrefs.getStringResource(c, StringIds.feedbackFormFBitem11),
				SessionPrefs.getStringResource(c, StringIds.feedbackFormFBitem12),
				SessionPrefs.getStringResource(c, StringIds.feedbackFormFBitem13),
				SessionPrefs.getStringResource(c, StringIds.feedbackFormFBitem14),
				SessionPrefs.getStringResource(c, StringIds.feedbackFormFBitem15)
			};
		return hints;
		
	}
	
	/**
	 * getWebMenuItems
	 * 
	 * returns a collection of web menu objects built from the configured web
	 * categories and their urls. Note we use featured content object as the model.
	 * Categories that are blank or have no matching url are skipped.
	 * 
	 * @return
	 */
	public static ArrayList<FeaturedContent> getWebMenuItems(Context c){
		String[] categories = SessionPrefs.getStringArrayResource(c, 
					ResourceIds.ImageIds.custom_content_webcategories);
		String[] urls = SessionPrefs.getStringArrayResource(c, 
				ResourceIds.ImageIds.custom_content_weburls);
		
		ArrayList<FeaturedContent> arr = new ArrayList<FeaturedContent>();
		// Categories and urls are paired by index. A blank category is skipped but still uses up
		// its url slot, so the pairs after it stay aligned. Categories past the end of urls are
		// dropped, and extra urls are ignored.
		if(categories.length > 0 &&	urls.length > 0){
			for(int i=0;i<categories.length;i++){
				if(categories[i] != null && !"".equals(categories[i].trim())
					&& i<urls.length){
					FeaturedContent temp = 	new FeaturedContent(
							categories[i], urls[i], false);
					arr.add(temp);
				}
			}
		}
		return arr;
	}
	
	/**
	 * getSocGroupTitles
	 * 
	 * returns a corresponding list of titles for the soc categories. Titles are used for 
	 * the multi-pin marker display. The method returns 26 values, where the first 
	 * value is used for the Preferred Employer pin. All other values refer to  SOC categories.
	 * The last returned value in the list is for the multi-pin marker.
	 * 
	 * @return
	 */
	public static ArrayList<String> getSocGroupTitles(Context c){
		ArrayList<String> titles = new ArrayList<String>();
		// Keep this order and length in step with getPinCategoryIds and getSocGroupDescriptions:
		// 26 entries, with preferred employers first and the multi-pin title last.
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.preferred_employers));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_11));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_13));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_15));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_17));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_19));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_21));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_23));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_25));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_27));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_29));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_31));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_33));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_35));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_37));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_39));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_41));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_43));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_45));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_47));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_49));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_51));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_53));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_55));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.soc_group_unclassified));
		titles.add(SessionPrefs.getStringResource(c, ResourceIds.StringIds.multi_pin_title));
		return titles;		
	}
	
	/**
	 * getSocGroupDescriptions
	 * 
	 * returns a corresponding list of descriptions for the soc categories. Descriptions are used
	 * for the multi-pin marker display. The method returns 26 values, where the first
	 * value is used for the Preferred Employer pin. All other values refer to SOC categories,
	 * but the Unclassified group is represented with the 0 code. The last returned value in 
	 * the list is for the multi-pin marker.
	 * 
	 * @return
	 */
	public static ArrayList<String> getSocGroupDescriptions(Context c){
		ArrayList<String> sessions = new ArrayList<String>();
		
		sessions.add(SessionPrefs.getStringResource(c, StringIds.preferred_employers_description));
		sessions.add("O*NET-SOC " + 11);
		sessions.add("O*NET-SOC " + 13);
		sessions.add("O*NET-SOC " + 15);
		sessions.add("O*NET-SOC " + 17);
		sessions.add("O*NET-SOC " + 19);
		sessions.add("O*NET-SOC " + 21);
		sessions.add("O*NET-SOC " + 23);
		sessions.add("O*NET-SOC " + 25);
		sessions.add("O*NET-SOC " + 27);
		sessions.add("O*NET-SOC " + 29);
		sessions.add("O*NET-SOC " + 31);
		sessions.add("O*NET-SOC " + 33);
		sessions.add("O*NET-SOC " + 35);
		sessions.add("O*NET-SOC " + 37);
		sessions.add("O*NET-SOC " + 39);
		sessions.add("O*NET-SOC " + 41);
		sessions.add("O*NET-SOC " + 43);
		sessions.add("O*NET-SOC " + 45);
		sessions.add("O*NET-SOC " + 47);
		sessions.add("O*NET-SOC " + 49);
		sessions.add("O*NET-SOC " + 51);
		sessions.add("O*NET-SOC " + 53);
		sessions.add("O*NET-SOC " + 55);
		// The unclassified group uses code 0 and gives "O*NET-SOC 0". The other groups read like
		// "O*NET-SOC 11".
		sessions.add("O*NET-SOC " + 0);
		sessions.add(SessionPrefs.getStringResource(c, StringIds.multi_pindescription));
		return sessions;
	}
	
	/**
	 * buildStateList
	 * 
	 * returns the first and second tuple of state names and two-letter codes for
	 * easy comparison against the input string. Contains all of the 50 states, DC
	 * and several U.S. territories.
	 * 
	 * @param c
	 * @return
	 */
	private static Pair[] buildStateList(Context c){
		// The list holds 56 pairs: the 50 states, DC and five territories. The two-letter codes
		// are fixed literals, while the names come from string resources, so name matching follows
		// whatever language those resources resolve to. Order only matters if two names resolve
		// alike, since findStateCode returns the earlier one.
		Pair[] list = new Pair[]{
				new Pair("AL", SessionPrefs.getStringResource(c, StringIds.AL)),
				new Pair("AK", SessionPrefs.getStringResource(c, StringIds.AK)),
				new Pair("AS", SessionPrefs.getStringResource(c, StringIds.AS)),
				new Pair("AZ", SessionPrefs.getStringResource(c, StringIds.AZ)),
				new Pair("AR", SessionPrefs.getStringResource(c, StringIds.AR)),
				new Pair("CA", SessionPrefs.getStringResource(c, StringIds.CA)),
				new Pair("CO", SessionPrefs.getStringResource(c, StringIds.CO)),
				new Pair("CT", SessionPrefs.getStringResource(c, StringIds.CT)),
				new Pair("DE", SessionPrefs.getStringResource(c, StringIds.DE)),
				new Pair("DC", SessionPrefs.getStringResource(c, StringIds.DC)),
				new Pair("FL", SessionPrefs.getStringResource(c, StringIds.FL)),
				new Pair("GA", SessionPrefs.getStringResource(c, StringIds.GA)),
				new Pair("GU", SessionPrefs.getStringResource(c, StringIds.GU)),
				new Pair("HI", SessionPrefs.getStringResource(c, StringIds.HI)),
				new Pair("ID", SessionPrefs.getStringResource(c, StringIds.ID)),
				new Pair("IL", SessionPrefs.getStringResource(c, StringIds.IL)),
				new Pair("IN", SessionPrefs.getStringResource(c, StringIds.IN)),
				new Pair("IA", SessionPrefs.getStringResource(c, StringIds.IA)),
				new Pair("KS", SessionPrefs.getStringResource(c, StringIds.KS)),
				new Pair("KY", SessionPrefs.getStringResource(c, StringIds.KY)),
				new Pair("LA", SessionPrefs.getStringResource(c, StringIds.LA)),
				new Pair("ME", SessionPrefs.getStringResource(c, StringIds.ME)),
				new Pair("MD", SessionPrefs.getStringResource(c, StringIds.MD)),
				new Pair("MA", SessionPrefs.getStringResource(c, StringIds.MA)),
				new Pair("MI", SessionPrefs.getStringResource(c, StringIds.MI)),
				new Pair("MN", SessionPrefs.getStringResource(c, StringIds.MN)),
				new Pair("MS", SessionPrefs.getStringResource(c, StringIds.MS)),
				new Pair("MO", SessionPrefs.getStringResource(c, StringIds.MO)),
				new Pair("MT", SessionPrefs.getStringResource(c, StringIds.MT)),
				new Pair("NE", SessionPrefs.getStringResource(c, StringIds.NE)),
				new Pair("NV", SessionPrefs.getStringResource(c, StringIds.NV)),
				new Pair("NH", SessionPrefs.getStringResource(c, StringIds.NH)),
				new Pair("NJ", SessionPrefs.getStringResource(c, StringIds.NJ)),
				new Pair("NM", SessionPrefs.getStringResource(c, StringIds.NM)),
				new Pair("NY", SessionPrefs.getStringResource(c, StringIds.NY)),
				new Pair("NC", SessionPrefs.getStringResource(c, StringIds.NC)),
				new Pair("ND", SessionPrefs.getStringResource(c, StringIds.ND)),
				new Pair("MP", SessionPrefs.getStringResource(c, StringIds.MP)),
				new Pair("OH", SessionPrefs.getStringResource(c, StringIds.OH)),
				new Pair("OK", SessionPrefs.getStringResource(c, StringIds.OK)),
				new Pair("OR", SessionPrefs.getStringResource(c, StringIds.OR)),
				new Pair("PA", SessionPrefs.getStringResource(c, StringIds.PA)),
				new Pair("PR", SessionPrefs.getStringResource(c, StringIds.PR)),
				new Pair("RI", SessionPrefs.getStringResource(c, StringIds.RI)),
				new Pair("SC", SessionPrefs.getStringResource(c, StringIds.SC)),
				new Pair("SD", SessionPrefs.getStringResource(c, StringIds.SD)),
				new Pair("TN", SessionPrefs.getStringResource(c, StringIds.TN)),
				new Pair("TX", SessionPrefs.getStringResource(c, StringIds.TX)),
				new Pair("UT", SessionPrefs.getStringResource(c, StringIds.UT)),
				new Pair("VT", SessionPrefs.getStringResource(c, StringIds.VT)),
				new Pair("VA", SessionPrefs.getStringResource(c, StringIds.VA)),
				new Pair("VI", SessionPrefs.getStringResource(c, StringIds.VI)),
				new Pair("WA", SessionPrefs.getStringResource(c, StringIds.WA)),
				new Pair("WV", SessionPrefs.getStringResource(c, StringIds.WV)),
				new Pair("WI", SessionPrefs.getStringResource(c, StringIds.WI)),
				new Pair("WY", SessionPrefs.getStringResource(c, StringIds.WY))
			};
		return list;
	}

}
