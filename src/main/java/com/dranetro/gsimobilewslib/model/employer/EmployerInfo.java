/*
 * Holds one employer's contact and mailing details plus a list of job headers, and derives display
 * text from them. getEmployerLocation asks classifyLocation which of city, state and zip hold
 * non-blank text, then formats just those parts. getQuery turns the trimmed company name into a
 * search URL through buildCompanyQuery. toJson writes every string field by concatenation, turning
 * null into an empty string, and nests the jobs as the JSON that each header's toJson produces.
 * All state is plain fields set through setters, so no call order is required, and location and
 * query text are recomputed on every call.
 */
package com.dranetro.gsimobilewslib.model.employer;

import com.dranetro.gsimobilewslib.model.headers.VosJobSearchHeader;

import java.io.Serializable;
import java.util.ArrayList;

public class EmployerInfo implements Serializable
{
	/**
	 * Explicit serialization version; Java serialization rejects streams whose version differs, so
	 * change it only when older serialized instances should stop loading.
	 */
	private static final long serialVersionUID=1411511L;
	
	/**
	 * Every field starts null and the getters return it as is, so callers must handle null; toJson
	 * and getEmployerLocation substitute an empty string instead.
	 */
	private String EmpID=null, Company=null, PhoneNumber=null, PhoneNumberExt=null, AltPhoneNumber=null, FaxNumber=null, MailAddress1=null, MailAddress2=null, MailAddress3=null, MailCity=null, MailState=null, MailZip=null, MailCountry=null, Url=null, Products=null, EmployerSizeDesc=null, AppUrl=null, DisabledFriendly=null, NonProfit=null, Dba=null, CommonName=null, Ncrc=null, MinorityOwned=null, WomanOwned=null;
	/**
	 * Stays null until setJobs is called; buildJobsJson treats null, an empty list and null
	 * elements alike by skipping them.
	 */
	private ArrayList<VosJobSearchHeader> jobs;
	
	
	/**
	 * Replaces each Unicode space character in the trimmed company name with a plus sign and
	 * leaves every other character as is, so " Acme  Corp " becomes "Acme++Corp" because both
	 * inner spaces are kept. Returns an empty string when the name is null or blank.
	 */
	private String buildCompanyQuery()
	{
		String retVal="";
		if ( Company!=null && !"".equals(Company.trim()) )
		{
			StringBuilder query=new StringBuilder();
			char[] letters=Company.trim().toCharArray();
			for ( char i : letters )
			{
				if ( Character.isSpaceChar(i) )
				{
					query.append("+");
				}
				else
				{
					query.append(i);
				}
			}
			retVal=query.toString();
		}
		return retVal;
	}
	
	
	/**
	 * Encodes which of city, state and zip are non-null and non-blank after trimming: 7 means all
	 * three, 6 city and state, 5 state and zip, 4 city and zip, 3 zip, 2 city, 1 state, and -1
	 * none. The tests run in that order and the first match wins, so a code for two parts means
	 * the third is empty.
	 */
	private int classifyLocation()
	{
		return (MailCity!=null&&MailState!=null&&MailZip!=null&&!"".equals(MailCity.trim())&&!"".equals(MailState.trim())&&!"".equals(MailZip.trim()))?7:(MailCity!=null&&!"".equals(MailCity.trim())&&MailState!=null&&!"".equals(MailState.trim()))?6:(MailState!=null&&!"".equals(MailState.trim())&&MailZip!=null&&!"".equals(MailZip.trim()))?5:(MailCity!=null&&!"".equals(MailCity.trim())&&MailZip!=null&&!"".equals(MailZip.trim()))?4:(MailZip!=null&&!"".equals(MailZip.trim()))?3:(MailCity!=null&&!"".equals(MailCity.trim()))?2:(MailState!=null&&!"".equals(MailState.trim()))?1:-1;
	}
	
	
	/**
	 * Collects the toJson text of each non-null job. toJson concatenates the returned list, whose
	 * toString wraps the elements in brackets separated by a comma and a space, so two jobs give
	 * [{...}, {...}] and no jobs give [].
	 */
	private ArrayList<String> buildJobsJson()
	{
		ArrayList<String> retVal=new ArrayList<String>();
		if ( jobs!=null&&jobs.size()>0 )
		{
			for ( VosJobSearchHeader i : jobs )
			{
				if ( i!=null )
				{
					retVal.add(i.toJson());
				}
			}
		}
		return retVal;
	}
	
	
	public String getAltPhoneNumber()
	{
		return AltPhoneNumber;
	}
	
	
	public String getAppUrl()
	{
		return AppUrl;
	}
	
	
	public String getCommonName()
	{
		return CommonName;
	}
	
	
	public String getCompany()
	{
		return Company;
	}
	
	
	public String getDba()
	{
		return Dba;
	}
	
	
	public String getDisabledFriendly()
	{
		return DisabledFriendly;
	}
	
	
	public String getEmpID()
	{
		return EmpID;
	}
	
	
	/**
	 * Formats the parts chosen by classifyLocation without trimming them: city joins the next part
	 * with a bare comma, and state joins zip with a space. With city "Austin", state "TX" and zip
	 * "78701" the code is 7 and the result is "Austin,TX 78701"; with only city and zip the result
	 * is "Austin,78701".
	 */
	public String getEmployerLocation()
	{
		int locCode=classifyLocation();
		switch ( locCode )
		{
			case 1:
				return (MailState!=null)?MailState:"";
			case 2:
				return (MailCity!=null)?MailCity:"";
			case 3:
				return (MailZip!=null)?MailZip:"";
			case 4:
				return ((MailCity!=null)?MailCity:"") + "," + ((MailZip!=null)?MailZip:"");
			case 5:
				return ((MailState!=null)?MailState+" ":"") + ((MailZip!=null)?MailZip:"");
			case 6:
				return (((MailCity!=null)?MailCity:"")+",")+((MailState!=null)?MailState:"");
			case 7:
				return (((MailCity!=null)?MailCity:"")+",")+((MailState!=null)?MailState+" ":"")+((MailZip!=null)?MailZip:"");
			// Reached when none of the three parts has text, so callers get an empty string rather
			// than null.
			case -1:
			default:
				return "";
		}
	}
	
	
	public String getEmployerSizeDesc()
	{
		return EmployerSizeDesc;
	}
	
	
	public String getFaxNumber()
	{
		return FaxNumber;
	}
	
	
	public ArrayList<VosJobSearchHeader> getJobs()
	{
		return jobs;
	}
	
	
	public String getMailAddress1()
	{
		return MailAddress1;
	}
	
	
	public String getMailAddress2()
	{
		return MailAddress2;
	}
	
	
	public String getMailAddress3()
	{
		return MailAddress3;
	}
	
	
	public String getMailCity()
	{
		return MailCity;
	}
	
	
	public String getMailCountry()
	{
		return MailCountry;
	}
	
	
	public String getMailState()
	{
		return MailState;
	}
	
	
	public String getMailZip()
	{
		return MailZip;
	}
	
	
	public String getMinorityOwned()
	{
		return MinorityOwned;
	}
	
	
	public String getNcrc()
	{
		return Ncrc;
	}
	
	
	public String getNonProfit()
	{
		return NonProfit;
	}
	
	
	public String getPhoneNumber()
	{
		return PhoneNumber;
	}
	
	
	public String getPhoneNumberExt()
	{
		return PhoneNumberExt;
	}
	
	
	public String getProducts()
	{
		return Products;
	}
	
	
	public String getQuery(int engine, boolean google)
	{
		String retVal="";
		if ( Company!=null && !"".equals(Company.trim()) )
		{
			String baseUrl=(google)?"https://www.google.com/#q=":"https://www.bing.com/?q=";
			switch ( engine )
			{
				case 1:
					retVal=baseUrl+"glassdoor+and+"+buildCompanyQuery();
					break;
				case 2:
					retVal=baseUrl+"facebook+and+"+buildCompanyQuery();
					break;
				case 3:
					retVal=baseUrl+"twitter+and+"+buildCompanyQuery();
					break;
				case 4:
					retVal=baseUrl+"linkedin+and+"+buildCompanyQuery();
					break;
				default:
			}
		}
		return retVal;
	}
	
	
	public String getUrl()
	{
		return Url;
	}
	
	
	public String getWomanOwned()
	{
		return WomanOwned;
	}


	public void setAltPhoneNumber(String altPhoneNumber)
	{
		AltPhoneNumber = altPhoneNumber;
	}


	public void setAppUrl(String appUrl)
	{
		AppUrl = appUrl;
	}


	public void setCommonName(String commonName)
	{
		CommonName = commonName;
	}


	public void setCompany(String company)
	{
		Company = company;
	}


	public void setDba(String dba)
	{
		Dba = dba;
	}


	public void setDisabledFriendly(String disabledFriendly)
	{
		DisabledFriendly = disabledFriendly;
	}


	public void setEmpID(String empID)
	{
		EmpID = empID;
	}


	public void setEmployerSizeDesc(String employerSizeDesc)
	{
		EmployerSizeDesc = employerSizeDesc;
	}


	public void setFaxNumber(String faxNumber)
	{
		FaxNumber = faxNumber;
	}


	public void setJobs(ArrayList<VosJobSearchHeader> jobs)
	{
		this.jobs = jobs;
	}


	public void setMailAddress1(String mailAddress1)
	{
		MailAddress1 = mailAddress1;
	}


	public void setMailAddress2(String mailAddress2)
	{
		MailAddress2 = mailAddress2;
	}


	public void setMailAddress3(String mailAddress3)
	{
		MailAddress3 = mailAddress3;
	}


	public void setMailCity(String mailCity)
	{
		MailCity = mailCity;
	}


	public void setMailCountry(String mailCountry)
	{
		MailCountry = mailCountry;
	}


	public void setMailState(String mailState)
	{
		MailState = mailState;
	}


	public void setMailZip(String mailZip)
	{
		MailZip = mailZip;
	}


	public void setMinorityOwned(String minorityOwned)
	{
		MinorityOwned = minorityOwned;
	}


	public void setNcrc(String ncrc)
	{
		Ncrc = ncrc;
	}


	public void setNonProfit(String nonProfit)
	{
		NonProfit = nonProfit;
	}


	public void setPhoneNumber(String phoneNumber)
	{
		PhoneNumber = phoneNumber;
	}


	public void setPhoneNumberExt(String phoneNumberExt)
	{
		PhoneNumberExt = phoneNumberExt;
	}


	public void setProducts(String products)
	{
		Products = products;
	}


	public void setUrl(String url)
	{
		Url = url;
	}


	public void setWomanOwned(String womanOwned)
	{
		WomanOwned = womanOwned;
	}


	/**
	 * Emits the keys in a fixed order, with each value quoted exactly as stored. Several keys
	 * differ from the field names, for example PhoneNumberExt is written as PhoneExt and
	 * WomanOwned as WomanOwn, so the keys cannot be derived from the getters. The jobs go unquoted
	 * under "headers".
	 */
	public String toJson()
	{
		return "{\"EmpID\":\"" + ((EmpID!=null)?EmpID:"") + "\",\"Company\":\"" + ((Company!=null)?Company:"") + "\",\"PhoneNumber\":\"" + ((PhoneNumber!=null)?PhoneNumber:"") + "\",\"PhoneExt\":\"" + ((PhoneNumberExt!=null)?PhoneNumberExt:"") + "\",\"AltPhoneNumber\":\"" + ((AltPhoneNumber!=null)?AltPhoneNumber:"") + "\",\"FaxNumbe\":\"" + ((FaxNumber!=null)?FaxNumber:"") + "\",\"MailAddress1\":\"" + ((MailAddress1!=null)?MailAddress1:"") + "\",\"MailAddress2\":\"" + ((MailAddress2!=null)?MailAddress2:"") + "\",\"MailAddress3\":\"" + ((MailAddress3!=null)?MailAddress3:"") + "\",\"MailCity\":\"" + ((MailCity!=null)?MailCity:"") + "\",\"MailState\":\"" + ((MailState!=null)?MailState:"") + "\",\"MailZip\":\"" + ((MailZip!=null)?MailZip:"") + "\",\"MailCountry\":\"" + ((MailCountry!=null)?MailCountry:"") + "\",\"Url\":\"" + ((Url!=null)?Url:"") + "\",\"Products\":\"" + ((Products!=null)?Products:"") + "\",\"EmployerSizeDesc\":\"" + ((EmployerSizeDesc!=null)?EmployerSizeDesc:"") + "\",\"AppUrl\":\"" + ((AppUrl!=null)?AppUrl:"") + "\",\"DisabledFriendly\":\"" + ((DisabledFriendly!=null)?DisabledFriendly:"") + "\",\"NonProfit\":\"" + ((NonProfit!=null)?NonProfit:"") + "\",\"Dba\":\"" + ((Dba!=null)?Dba:"") + "\",\"CommonName\":\"" + ((CommonName!=null)?CommonName:"") + "\",\"Ncrc\":\"" + ((Ncrc!=null)?Ncrc:"") + "\",\"MinorityOwn\":\"" + ((MinorityOwned!=null)?MinorityOwned:"") + "\",\"WomanOwn\":\"" + ((WomanOwned!=null)?WomanOwned:"") + "\",\"headers\":" + buildJobsJson() + "}";
	}


	/**
	 * Prints the raw fields under labels with a str prefix and shows null as "null", unlike
	 * toJson; jobs print through the list's toString and therefore through each header's toString.
	 */
	public String toString()
	{
		return this.getClass().getName() + 
				"[strEmpID=" + EmpID + 
				",strCompany=" + Company + 
				",strPhoneNumber=" + PhoneNumber + 
				",strPhoneExt=" + PhoneNumberExt + 
				",strAltPhoneNumber=" + AltPhoneNumber + 
				",strFaxNumber=" + FaxNumber + 
				",strMailAddress1=" + MailAddress1 + 
				",strMailAddress2=" + MailAddress2 + 
				",strMailAddress3=" + MailAddress3 + 
				",strMailCity=" + MailCity + 
				",strMailState=" + MailState + 
				",strMailZip=" + MailZip + 
				",strMailCountry=" + MailCountry + 
				",strUrl=" + Url + 
				",strProducts=" + Products + 
				",strEmployerSizeDesc=" + EmployerSizeDesc + 
				",strAppUrl=" + AppUrl + 
				",strDisabledFriendly=" + DisabledFriendly + 
				",strNonProfit=" + NonProfit + 
				",strDba=" + Dba + 
				",strCommonName=" + CommonName + 
				",strNcrc=" + Ncrc + 
				",strMinorityOwn=" + MinorityOwned + 
				",strWomanOwn=" + WomanOwned + 
				",headers=" + jobs + 
				"]";
	}
}
