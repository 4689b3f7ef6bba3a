/*
 * Carries a weekly certification status report: text blocks for instructions and for overall,
 * period and same-day statistics, the user's zip, state and userOnet values, and a search radius.
 * getHelp and hasFullPlan look only at the instructions, stats and periodStats texts, while toJson
 * and toString emit every field.
 */
package com.dranetro.gsimobilewslib.model;

import java.io.Serializable;

public class WeeklyCertStatusReport implements Serializable
{
	private static final long serialVersionUID = 58L;
	private String instructions = null;
	private String stats = null;
	private String periodStats = null;
	private String statsToday = null;
	private String userZip = null;
	private String userState = null;
	private String userOnet = null;
	private int radius = 0;
	
	/**
	 * Joins the non-blank values of instructions, stats and periodStats in that order, each
	 * followed by a newline, and skips null or whitespace-only values. For instructions "A", stats
	 * "  " and periodStats "B" the result is "A\nB\n", and if all three are blank it is empty.
	 * statsToday is never included.
	 */
	public String getHelp()
	{
		return ((instructions != null && !"".equals(instructions.trim())) ? instructions + "\n" : "") +
			((stats != null && !"".equals(stats.trim())) ? stats + "\n" : "") +
			((periodStats != null && !"".equals(periodStats.trim())) ? periodStats + "\n" : "") ;
	}
	
	public String getInstructions()
	{
		return instructions;
	}

	public String getPeriodStats()
	{
		return periodStats;
	}

	public int getRadius()
	{
		return radius;
	}

	public String getStats()
	{
		return stats;
	}

	public String getStatsToday()
	{
		return statsToday;
	}

	public String getUserOnet()
	{
		return userOnet;
	}

	public String getUserState()
	{
		return userState;
	}

	public String getUserZip()
	{
		return userZip;
	}

	/**
	 * Returns true only when all three texts used by getHelp are non-null and non-blank, so a true
	 * result means getHelp returns three newline-terminated sections.
	 */
	public boolean hasFullPlan()
	{
		return instructions != null && !"".equals(instructions.trim()) && stats != null && !"".equals(stats.trim()) && periodStats != null && !"".equals(periodStats.trim()) ;
	}
	
	public void setInstructions(String instructions)
	{
		this.instructions = instructions;
	}

	public void setPeriodStats(String periodStats)
	{
		this.periodStats = periodStats;
	}

	public void setRadius(int radius)
	{
		this.radius = radius;
	}

	public void setStats(String stats)
	{
		this.stats = stats;
	}
	
	public void setStatsToday(String statsToday)
	{
		this.statsToday = statsToday;
	}

	public void setUserOnet(String userOnet)
	{
		this.userOnet = userOnet;
	}

	public void setUserState(String userState)
	{
		this.userState = userState;
	}

	public void setUserZip(String userZip)
	{
		this.userZip = userZip;
	}

	/**
	 * The JSON keys differ from the field names: stats goes out as strStatistics and periodStats
	 * as strLastPeriodStats. Radius is written unquoted and is 0 unless set.
	 */
	public String toJson()
	{
		return "{\"strInstructions\":\"" + (instructions != null ? instructions : "") + 
				"\",\"strStatistics\":\"" + (stats != null ? stats : "")  + 
				"\",\"strLastPeriodStats\":\"" + (periodStats != null ? periodStats : "")  + 
				"\",\"strStatsToday\":\"" + (statsToday != null ? statsToday : "")  + 
				"\",\"strUserZip\":\"" + (userZip != null ? userZip : "")  + 
				"\",\"strUserOnet\":\"" + (userOnet != null ? userOnet : "")  + 
				"\",\"strUserState\":\"" + (userState != null ? userState : "")  + 
				"\",\"radius\":" + radius +  
				"}";
	}
	
	@Override
	public String toString()
	{
		return this.getClass().getName() + 
				"[strInstructions=" + instructions +
				",strStatistics=" + stats +
				",strLastPeriodStats=" + periodStats +
				",strStatsToday=" + statsToday +
				",strUserZip=" + userZip +
				",strUserOnet=" + userOnet +
				",strUserState=" + userState +
				",radius=" + radius +
				"]"; 
	}
}
