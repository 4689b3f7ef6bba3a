/*
 * Checks ResumeJsonWriter's hand-built JSON by parsing it back with Gson. For job searches, it
 * checks how criteria are cleaned before they are written. For resumes, it checks that quotes,
 * backslashes and newlines in the text still parse back unchanged.
 */
package com.dranetro.gsimobilewslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dranetro.gsimobilewslib.model.resume.Resume;
import com.dranetro.gsimobilewslib.services.ResumeJsonWriter;
import com.dranetro.gsimobilewslib.services.requests.VosJobSearchRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResumeJsonWriterTest {

	@Test
	public void searchObjectCarriesTheCriteriaTheServiceReads() {
		VosJobSearchRequest request = new VosJobSearchRequest();
		request.setKeywords(" nurse's \"aide\" ");
		request.setSalaryRange(" 7 ");
		request.setZip("900121234");
		// With the first flag true, the search object comes wrapped in an array, so element 0 is
		// read. The second call passes false and gets a bare object.
		JsonObject search = JsonParser.parseString(ResumeJsonWriter.searchRequestToJson(request, true, false))
				.getAsJsonArray().get(0).getAsJsonObject();
		// The keywords are trimmed and the double quotes dropped, while the apostrophe is kept.
		assertEquals("nurse's aide", search.get("Keywords").getAsString());
		// " 7 " is trimmed and padded to two digits as "07". "123", which is out of range, becomes
		// "00".
		assertEquals("07", search.get("SalaryRange").getAsString());
		// A nine-digit zip gains a dash after its fifth digit: 900121234 becomes 90012-1234.
		assertEquals("90012-1234", search.get("Zip").getAsString());
		assertEquals("0", search.get("JobTime").getAsString());
		assertFalse(search.has("DebugData"));

		request.setKeywords("No_keywords");
		request.setSalaryRange("123");
		search = JsonParser.parseString(ResumeJsonWriter.searchRequestToJson(request, false, false)).getAsJsonObject();
		// The "No_keywords" marker is written as an empty string.
		assertEquals("", search.get("Keywords").getAsString());
		assertEquals("00", search.get("SalaryRange").getAsString());
	}

	@Test
	public void resumeTextSurvivesTheHandBuiltJson() {
		Resume resume = new Resume(-4);
		resume.setResumeTitle("Clerk \"B\" \\ C/D");
		resume.setObjective("Line one\nLine two");
		JsonObject json = JsonParser.parseString(ResumeJsonWriter.resumeToJson(resume)).getAsJsonObject();
		assertEquals("Clerk \"B\" \\ C/D", json.get("ResumeTitle").getAsString());
		assertEquals("Line one\nLine two", json.get("Objective").getAsString());
		// The negative id -4 is written as 0. The template id comes out as 2, although none was
		// set.
		assertEquals(0, json.get("ResumeId").getAsInt());
		assertEquals(2, json.get("ResumeTemplateId").getAsInt());
	}
}
