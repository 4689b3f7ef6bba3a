// Stands in for the VOS web service, which the app calls and which cannot be had here (see VosServer).
package com.dranetro.stubs.vos;

import static com.dranetro.stubs.vos.VosServer.bool;
import static com.dranetro.stubs.vos.VosServer.find;
import static com.dranetro.stubs.vos.VosServer.list;
import static com.dranetro.stubs.vos.VosServer.map;
import static com.dranetro.stubs.vos.VosServer.num;
import static com.dranetro.stubs.vos.VosServer.obj;
import static com.dranetro.stubs.vos.VosServer.str;
import static com.dranetro.stubs.vos.VosServer.without;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the VOS web service (see VosServer): the job postings, their search
 * by the app's search object, and the views that are computed from them (profile searches,
 * employer, post monitoring, weekly-certification statistics).
 */
final class Jobs {

    private static final DateTimeFormatter SINCE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    private Jobs() {
    }

    static List<Map<String, Object>> all() {
        return list(VosServer.jobsData, "jobs");
    }

    /** Fills each job's place and coordinates from its zip and its post date from its age. */
    static void prepare() {
        for (Map<String, Object> job : all()) {
            Map<String, Object> place = place(str(job, "Zip"));
            if (place != null) {
                for (String key : new String[] {"City", "County", "State", "Latitude", "Longitude"}) job.put(key, place.get(key));
            }
            job.put("PostDate", LocalDate.now().minusDays((long) num(job, "DaysAgo")).atStartOfDay().toString() + ":00");
            job.remove("DaysAgo");
            job.putIfAbsent("Status", "Open");
        }
    }

    static Map<String, Object> job(String source, String id) {
        for (Map<String, Object> job : all()) {
            if (str(job, "Source").equalsIgnoreCase(source) && str(job, "Id").equals(id)) return job;
        }
        return null;
    }

    static String key(Map<String, Object> job) {
        return str(job, "Source").toLowerCase() + "/" + str(job, "Id");
    }

    /** The job as the app's job header reads it, with the user's application date. */
    static Map<String, Object> header(Map<String, Object> job, Map<String, Object> user) {
        Map<String, Object> header = without(job, "Application");
        if (user != null && map(user, "Applied").containsKey(key(job))) header.put("AppliedDate", map(user, "Applied").get(key(job)));
        return header;
    }

    static List<Map<String, Object>> headers(List<Map<String, Object>> jobs, Map<String, Object> user) {
        List<Map<String, Object>> headers = new ArrayList<>();
        for (Map<String, Object> job : jobs) headers.add(header(job, user));
        return headers;
    }

    static Map<String, Object> place(String zip) {
        String zip5 = zip.trim().length() > 5 ? zip.trim().substring(0, 5) : zip.trim();
        return zip5.isEmpty() ? null : find(list(VosServer.placesData, "places"), "Zip", zip5);
    }

    private static Map<String, Object> placeOfCity(String city, String state) {
        for (Map<String, Object> place : list(VosServer.placesData, "places")) {
            if (str(place, "City").equalsIgnoreCase(city.trim())
                    && (state.trim().isEmpty() || str(place, "State").equalsIgnoreCase(state.trim()))) return place;
        }
        return null;
    }

    /** Great-circle distance in miles between two entries with Latitude and Longitude. */
    static double miles(Map<String, Object> a, Map<String, Object> b) {
        double lat1 = Math.toRadians(num(a, "Latitude")), lat2 = Math.toRadians(num(b, "Latitude"));
        double dLat = lat2 - lat1, dLng = Math.toRadians(num(b, "Longitude") - num(a, "Longitude"));
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 3958.8 * Math.asin(Math.sqrt(h));
    }

    // ---------------------------------------------------------------------------------------------
    // Search

    /** The open jobs that the search object selects, newest first, each with its keyword rank. */
    static List<Map<String, Object>> search(Map<String, Object> query, Map<String, Object> user) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> job : all()) {
            int rank = keywordRank(query, job);
            if (rank != 0 && matches(query, job)) {
                Map<String, Object> header = header(job, user);
                header.put("KeywordRank", Math.max(rank, 0));
                found.add(header);
            }
        }
        found.sort(Comparator.comparing((Map<String, Object> h) -> str(h, "PostDate")).reversed());
        return found;
    }

    /** How many jobs each search object selects. */
    static int count(Map<String, Object> query) {
        int count = 0;
        for (Map<String, Object> job : all()) {
            if (keywordRank(query, job) != 0 && matches(query, job)) count++;
        }
        return count;
    }

    /**
     * Keyword hits in the chosen fields (T title, D description, E employer): -1 when the search
     * has no keywords, 0 when the job does not match them. "O" needs any word, "A" every word,
     * "E" the whole phrase.
     */
    private static int keywordRank(Map<String, Object> query, Map<String, Object> job) {
        String keywords = str(query, "Keywords").trim();
        if (keywords.isEmpty()) return -1;
        String fields = str(query, "SearchFields").toUpperCase();
        if (fields.trim().isEmpty()) fields = "TD";
        String text = (fields.contains("T") ? str(job, "JobTitle") : "") + "\n"
                + (fields.contains("D") ? str(job, "JobDescription") : "") + "\n"
                + (fields.contains("E") ? str(job, "Employer") : "");
        String mode = str(query, "AndOrExact").trim().toUpperCase();
        String[] words = keywords.split("\\s+");
        List<String> terms = new ArrayList<>();
        if ("E".equals(mode)) {
            StringBuilder phrase = new StringBuilder();
            for (String word : words) phrase.append(phrase.length() > 0 ? "\\s+" : "").append(Pattern.quote(word));
            terms.add(phrase.toString());
        } else {
            for (String word : words) terms.add(Pattern.quote(word));
        }
        int hits = 0, matched = 0;
        for (String term : terms) {
            Matcher matcher = Pattern.compile("\\b" + term + "\\b", Pattern.CASE_INSENSITIVE).matcher(text);
            int found = 0;
            while (matcher.find()) found++;
            hits += found;
            if (found > 0) matched++;
        }
        boolean ok = "A".equals(mode) ? matched == terms.size() : matched > 0;
        return ok ? hits : 0;
    }

    /** Every other field of the search object. */
    private static boolean matches(Map<String, Object> query, Map<String, Object> job) {
        String state = str(query, "State").trim();
        Map<String, Object> center = null;
        switch ((int) num(query, "SearchArea")) {
            case 1:
                if (!state.isEmpty() && !state.equalsIgnoreCase(str(job, "State"))) return false;
                break;
            case 2:
                center = placeOfCity(str(query, "City"), state);
                if (center == null) return false;
                break;
            case 3:
                center = place(str(query, "Zip"));
                if (center == null) return false;
                break;
            case 4:
                String county = str(query, "County").trim().replaceAll("(?i)\\s+county$", "");
                if (!county.equalsIgnoreCase(str(job, "County"))) return false;
                if (!state.isEmpty() && !state.equalsIgnoreCase(str(job, "State"))) return false;
                break;
            default:
                break;
        }
        if (center != null && miles(center, job) > num(query, "Radius")) return false;

        String onet = digits(str(job, "OnetCode"));
        List<String> groups = codes(str(query, "SOCGroupList"));
        if (!groups.isEmpty() && groups.stream().noneMatch(group -> onet.startsWith(group.substring(0, Math.min(2, group.length()))))) return false;
        List<String> onetCodes = codes(str(query, "OnetCodeList"));
        if (!onetCodes.isEmpty() && onetCodes.stream().noneMatch(onet::startsWith)) return false;

        int salaryRange = (int) num(query, "SalaryRange");
        if (salaryRange > 0 && num(job, "MaximumSalary") < salaryRange * 5000) return false;
        String since = str(query, "SinceDate").trim();
        ZonedDateTime sinceDate = since.isEmpty() ? null : parseDate(since);
        if (sinceDate != null && postedAt(job).isBefore(sinceDate)) return false;
        String jobTime = str(query, "JobTime").trim();
        if (!jobTime.isEmpty() && !"0".equals(jobTime) && num(job, "FullOrPartTime") != num(query, "JobTime")) return false;
        int jobType = (int) num(query, "JobType");
        if (jobType > 0 && !String.valueOf(jobType).equals(str(job, "JobTypeCode"))) return false;
        return !bool(query, "VeteranJobsOnly") || bool(job, "VeteranPreference");
    }

    private static String digits(String code) {
        return code.replaceAll("\\D", "");
    }

    /** The codes of a list such as "15-1252.00, 29-1141" as digits; SOC groups "15,29" likewise. */
    private static List<String> codes(String list) {
        List<String> codes = new ArrayList<>();
        for (String item : list.split("[,;|\\s]+")) {
            if (!digits(item).isEmpty()) codes.add(digits(item));
        }
        return codes;
    }

    private static ZonedDateTime parseDate(String text) {
        try {
            return OffsetDateTime.parse(text, SINCE).toZonedDateTime();
        } catch (RuntimeException e) {
            try {
                return LocalDate.parse(text.substring(0, Math.min(10, text.length()))).atStartOfDay(ZoneId.systemDefault());
            } catch (RuntimeException unreadable) {
                return null;
            }
        }
    }

    private static ZonedDateTime postedAt(Map<String, Object> job) {
        return LocalDateTime.parse(str(job, "PostDate")).atZone(ZoneId.systemDefault());
    }

    // ---------------------------------------------------------------------------------------------
    // Views computed for a user's profile (Profile: Zip, OnetCode, SalaryRange, EduLevel,
    // JobLooking, Radius)

    /** The profile flags that the smart searches check first. */
    static Map<String, Object> profileFlags(Map<String, Object> user) {
        Map<String, Object> profile = map(user, "Profile");
        boolean hasHistory = false;
        for (Map<String, Object> resume : list(user, "Resumes")) hasHistory |= !list(resume, "FullEmpHistory").isEmpty();
        return obj("HasEduLevel", !str(profile, "EduLevel").trim().isEmpty(),
                "HasGeoCode", place(str(profile, "Zip")) != null,
                "HasIndEmployerHistory", hasHistory,
                "HasJobLooking", bool(profile, "JobLooking"),
                "HasOnetCode", !str(profile, "OnetCode").trim().isEmpty(),
                "HasSalaryRange", num(profile, "SalaryRange") > 0,
                "HasZip", !str(profile, "Zip").trim().isEmpty());
    }

    /**
     * match-search: the user's occupation near home; ladder-search: better-paid occupations of
     * the same group near home; crowd-search: jobs of the user's group that other job seekers
     * chose (favourites, applications). Each is scored against the profile.
     */
    static List<Map<String, Object>> profileSearch(String kind, Map<String, Object> user) {
        Map<String, Object> profile = map(user, "Profile");
        String onet = digits(str(profile, "OnetCode"));
        Map<String, Object> home = place(str(profile, "Zip"));
        double radius = num(profile, "Radius") > 0 ? num(profile, "Radius") : 25;
        double salary = num(profile, "SalaryRange") * 5000;
        Set<String> chosenByOthers = new LinkedHashSet<>();
        for (Map<String, Object> other : list(VosServer.usersData, "users")) {
            if (other == user) continue;
            for (Object favorite : VosServer.<List<Object>>cast(other.getOrDefault("Favorites", new ArrayList<>()))) chosenByOthers.add(String.valueOf(favorite));
            chosenByOthers.addAll(map(other, "Applied").keySet());
        }
        List<Map<String, Object>> found = new ArrayList<>();
        if (onet.length() < 2) return found;
        for (Map<String, Object> job : all()) {
            String jobOnet = digits(str(job, "OnetCode"));
            boolean sameGroup = jobOnet.startsWith(onet.substring(0, 2)), sameCode = jobOnet.startsWith(onet);
            boolean near = home != null && miles(home, job) <= radius;
            boolean selected;
            if ("match-search".equals(kind)) selected = sameCode && near;
            else if ("ladder-search".equals(kind)) selected = sameGroup && !sameCode && near && num(job, "MinimumSalary") > salary;
            else selected = sameGroup && chosenByOthers.contains(key(job));
            if (selected) {
                Map<String, Object> header = header(job, user);
                header.put("JobScore", (sameCode ? 50 : 25) + (near ? 25 : 0) + (num(job, "MaximumSalary") >= salary ? 25 : 0));
                found.add(header);
            }
        }
        found.sort(Comparator.comparing((Map<String, Object> h) -> num(h, "JobScore")).reversed());
        return found;
    }

    /** The weekly-certification status: open jobs of the user's occupation group near home. */
    static Map<String, Object> weeklyCert(Map<String, Object> user) {
        Map<String, Object> profile = map(user, "Profile");
        Map<String, Object> home = place(str(profile, "Zip"));
        String onet = str(profile, "OnetCode");
        int radius = num(profile, "Radius") > 0 ? (int) num(profile, "Radius") : 25;
        int total = 0, week = 0, today = 0;
        for (Map<String, Object> job : all()) {
            if (home == null || onet.length() < 2 || !str(job, "OnetCode").startsWith(onet.substring(0, 2)) || miles(home, job) > radius) continue;
            total++;
            LocalDate posted = postedAt(job).toLocalDate();
            if (!posted.isBefore(LocalDate.now().minusDays(7))) week++;
            if (posted.equals(LocalDate.now())) today++;
        }
        String area = " within " + radius + " miles of " + str(profile, "Zip");
        return obj("ReemploymentStrategyInstructions", str(VosServer.referenceData, "weeklyCertInstructions"),
                "ReemploymentStatistics", total + " open jobs in your occupation group" + area,
                "Last7DaysStatistics", week + " posted in the last 7 days",
                "TodaysStatistics", today + " posted today",
                "UserState", home != null ? str(home, "State") : "",
                "UserZip", str(profile, "Zip"),
                "UserOnet", onet,
                "Radius", radius);
    }

    /** The employer of a job, with its open jobs. */
    static Map<String, Object> employer(Map<String, Object> job) {
        Map<String, Object> employer = find(list(VosServer.jobsData, "employers"), "EmpID", str(job, "EmployerId"));
        if (employer == null) return null;
        Map<String, Object> info = without(employer);
        List<Map<String, Object>> jobs = new ArrayList<>();
        for (Map<String, Object> other : all()) {
            if (str(other, "EmployerId").equals(str(employer, "EmpID"))) jobs.add(header(other, null));
        }
        info.put("EmpJobList", jobs);
        return info;
    }

    /**
     * The posts that the user follows (Monitored: the job as the user last saw it), each compared
     * with the job as it stands now.
     */
    static List<Map<String, Object>> postMonitoring(Map<String, Object> user) {
        String[][] fields = {{"ModJobtitle", "JobTitle"}, {"ModEmployer", "Employer"}, {"ModCity", "City"},
                {"ModState", "State"}, {"ModZip", "Zip"}, {"ModMinSalary", "MinimumSalary"},
                {"ModMaxSalary", "MaximumSalary"}, {"ModNoOfPositions", "Positions"}, {"ModStatus", "Status"}};
        List<Map<String, Object>> report = new ArrayList<>();
        for (Map<String, Object> seen : list(user, "Monitored")) {
            Map<String, Object> job = job(str(seen, "Source"), str(seen, "Id"));
            Map<String, Object> entry = obj("Id", str(seen, "Id"), "Source", str(seen, "Source"),
                    "JobTitle", str(job != null ? job : seen, "JobTitle"));
            boolean changed = false;
            for (String[] field : fields) {
                boolean modified = job != null && !str(job, field[1]).equals(str(seen, field[1]));
                entry.put(field[0], modified);
                changed |= modified;
            }
            entry.put("PostStatus", job == null ? 1 : changed ? 2 : 0);
            entry.put("PostStatusDesc", job == null ? "Removed" : changed ? "Modified" : "Unchanged");
            report.add(entry);
        }
        return report;
    }
}
