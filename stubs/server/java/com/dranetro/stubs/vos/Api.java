// Stands in for the VOS web service, which the app calls and which cannot be had here (see VosServer).
package com.dranetro.stubs.vos;

import static com.dranetro.stubs.vos.VosServer.bool;
import static com.dranetro.stubs.vos.VosServer.cast;
import static com.dranetro.stubs.vos.VosServer.find;
import static com.dranetro.stubs.vos.VosServer.json;
import static com.dranetro.stubs.vos.VosServer.list;
import static com.dranetro.stubs.vos.VosServer.map;
import static com.dranetro.stubs.vos.VosServer.nextId;
import static com.dranetro.stubs.vos.VosServer.num;
import static com.dranetro.stubs.vos.VosServer.obj;
import static com.dranetro.stubs.vos.VosServer.ok;
import static com.dranetro.stubs.vos.VosServer.str;
import static com.dranetro.stubs.vos.VosServer.without;

import com.dranetro.stubs.vos.VosServer.Call;
import com.dranetro.stubs.vos.VosServer.Failure;
import com.dranetro.stubs.vos.VosServer.Reply;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Part of the stand-in for the VOS web service (see VosServer): the calls under
 * "vosAPI/{site code}/", each answered from the request and the data kept per user.
 */
final class Api {

    private static final Random RANDOM = new Random();
    private static final List<String> BOXES = Arrays.asList("inbox", "deleted", "draft", "sent", "junk");
    /** Resume part paths: the list each one changes and the key of its ids. */
    private static final Map<String, String[]> PARTS = Map.of(
            "education", new String[] {"FullEducation", "EduHistId"},
            "certificate", new String[] {"FullCertificates", "CertId"},
            "employer-history", new String[] {"FullEmpHistory", "EmpHistId"},
            "reference", new String[] {"FullReferences", "RefId"});

    private Api() {
    }

    static Reply route(Call call) {
        String method = call.method;
        switch (call.seg(0)) {
            case "configuration":
                if ("POST".equals(method)) return json(200, map(VosServer.referenceData, "configuration"));
                break;
            case "authentication":
                if ("POST".equals(method)) return signIn(call);
                if ("DELETE".equals(method)) {
                    call.requireUser();
                    VosServer.sessions.remove(call.sid.trim());
                    return ok();
                }
                break;
            case "feedback":
                if ("POST".equals(method)) return feedback(call);
                break;
            case "offices":
                if (call.path.size() == 1) return json(200, list(VosServer.placesData, "offices"));
                if ("nearest".equals(call.seg(1))) return nearestOffice(call.seg(2));
                break;
            case "data":
                if ("cipcode-list".equals(call.seg(1))) return cipCodes(call.query.getOrDefault("cipcode", ""));
                if ("leavereasons".equals(call.seg(1))) return json(200, list(VosServer.referenceData, "leaveReasons"));
                break;
            case "scancard":
                if ("add".equals(call.seg(1))) {
                    String id = String.valueOf(100000000 + RANDOM.nextInt(900000000));
                    call.requireUser().put("ScanCardId", id);
                    return json(200, obj("ScanCardId", id));
                }
                break;
            case "jobs":
                return jobs(call);
            case "communications":
                call.requireUser();
                if ("messages".equals(call.seg(1))) return messages(call);
                if ("cover-letters".equals(call.seg(1))) return coverLetters(call);
                break;
            case "individual":
                call.requireUser();
                return individual(call);
            default:
                break;
        }
        throw notFound("No such call");
    }

    static Failure notFound(String what) {
        return new Failure(404, obj("ErrorID", 404, "ErrorMessage", what));
    }

    static Failure badRequest(int errorId, String message) {
        return new Failure(400, obj("ErrorID", errorId, "ErrorMessage", message));
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    // ---------------------------------------------------------------------------------------------
    // Session, feedback, offices, reference data

    /** Checks user name and password; failures answer with the service's failure phrases. */
    private static Reply signIn(Call call) {
        Map<String, Object> body = call.jsonObject();
        String password = str(body, "Password");
        // No user name and no password is the app's guest sign-in: a session without a user.
        if (str(body, "UserName").trim().isEmpty() && password.trim().isEmpty()) {
            return json(200, obj("Status", true, "Messages", new ArrayList<>(), "Sid", VosServer.newSid(),
                    "UserType", "", "ScanCardId", "", "Guid", "", "DumpUser", false));
        }
        Map<String, Object> user = str(body, "UserName").trim().isEmpty() ? null
                : find(list(VosServer.usersData, "users"), "UserName", str(body, "UserName"));
        String failure = null;
        if (user == null) failure = "Login not found";
        else if (password.trim().isEmpty()) failure = "Your password is not valid";
        else if (!str(user, "Password").equals(password)) failure = "Password does not match";
        else if ("expired".equals(str(user, "Status"))) failure = "Password expired";
        else if ("locked".equals(str(user, "Status"))) failure = "Locked out user";
        else if ("unverified".equals(str(user, "Status"))) failure = "Need case participation verification";
        String sid = "";
        if (failure == null) {
            sid = VosServer.newSid();
            VosServer.sessions.put(sid, user);
        }
        return json(200, obj("Status", failure == null,
                "Messages", failure == null ? new ArrayList<>() : List.of(failure),
                "Sid", sid,
                "UserType", failure == null ? str(user, "UserType") : "",
                "ScanCardId", failure == null ? str(user, "ScanCardId") : "",
                "Guid", failure == null ? str(user, "Guid") : "",
                "DumpUser", false));
    }

    private static Reply feedback(Call call) {
        Map<String, Object> body = call.jsonObject();
        if (str(body, "Comment").trim().isEmpty()) throw badRequest(1, "A comment is required");
        body.put("Received", now());
        list(call.user != null ? call.user : VosServer.usersData, "Feedback").add(body);
        return ok();
    }

    /** The office with that code (the app verifies its saved office so), else the nearest to a zip. */
    private static Reply nearestOffice(String zip) {
        for (Map<String, Object> office : list(VosServer.placesData, "offices")) {
            if (zip.equalsIgnoreCase(String.valueOf(office.get("Office")))) return json(200, office);
        }
        Map<String, Object> place = Jobs.place(zip);
        if (place == null) throw notFound("Unknown zip code");
        Map<String, Object> nearest = null;
        for (Map<String, Object> office : list(VosServer.placesData, "offices")) {
            if (nearest == null || Jobs.miles(place, office) < Jobs.miles(place, nearest)) nearest = office;
        }
        return json(200, nearest);
    }

    private static Reply cipCodes(String filter) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> cip : list(VosServer.referenceData, "cipCodes")) {
            if (str(cip, "CipCode").startsWith(filter.trim())
                    || str(cip, "CipTitle").toLowerCase().contains(filter.trim().toLowerCase())) found.add(cip);
        }
        return json(200, found);
    }

    // ---------------------------------------------------------------------------------------------
    // Jobs

    private static Reply jobs(Call call) {
        String method = call.method;
        int size = call.path.size();
        if (size == 1 && "POST".equals(method)) {
            Map<String, Object> query = call.jsonObject();
            if (call.user != null) remember(call.user, query);
            return json(200, Jobs.search(query, call.user));
        }
        String what = call.seg(1);
        switch (what) {
            case "since-last-search": {
                Object searches = call.json();
                if (!(searches instanceof List)) throw badRequest(1, "An array of searches is expected");
                List<Object> counts = new ArrayList<>();
                for (Object query : VosServer.<List<Object>>cast(searches)) {
                    counts.add(query instanceof Map ? Jobs.count(cast(query)) : 0);
                }
                return json(200, counts);
            }
            case "favorites":
            case "recent-jobs": {
                Map<String, Object> user = call.requireUser();
                List<Object> saved = keys(user, "favorites".equals(what) ? "Favorites" : "RecentJobs");
                if (size == 2) return json(200, Jobs.headers(jobsOf(saved), user));
                Map<String, Object> job = existingJob(call.seg(2), call.seg(3));
                if ("POST".equals(method) && "favorites".equals(what)) {
                    if (!saved.contains(Jobs.key(job))) saved.add(0, Jobs.key(job));
                    return ok();
                }
                if ("DELETE".equals(method)) {
                    if (!saved.remove(Jobs.key(job))) throw notFound("The job is not in the list");
                    return ok();
                }
                break;
            }
            case "previous-searches":
                return json(200, list(call.requireUser(), "Searches"));
            case "match-search":
            case "crowd-search":
            case "ladder-search":
                return json(200, Jobs.profileSearch(what, call.requireUser()));
            case "verify-ind":
                return json(200, Jobs.profileFlags(call.requireUser()));
            case "post-monitoring":
                return json(200, Jobs.postMonitoring(call.requireUser()));
            case "salary-input":
            case "geo-input":
                if ("PUT".equals(method)) return profileInput(call, what);
                break;
            default:
                break;
        }
        Map<String, Object> job = existingJob(call.seg(1), call.seg(2));
        if (size == 3 && "GET".equals(method)) {
            if (call.user != null) {
                List<Object> recent = keys(call.user, "RecentJobs");
                recent.remove(Jobs.key(job));
                recent.add(0, Jobs.key(job));
            }
            return json(200, Jobs.header(job, call.user));
        }
        if (size == 4 && "application".equals(call.seg(3))) {
            Map<String, Object> user = call.requireUser();
            if ("PUT".equals(method)) {
                map(user, "Applied").put(Jobs.key(job), now());
                return ok();
            }
            if ("GET".equals(method)) return json(200, applicationDetail(job, user));
            if ("POST".equals(method)) return apply(call, job, user);
        }
        if (size == 4 && "employer".equals(call.seg(3))) {
            Map<String, Object> employer = Jobs.employer(job);
            if (employer == null) throw notFound("No employer information");
            return json(200, employer);
        }
        throw notFound("No such call");
    }

    private static Map<String, Object> existingJob(String source, String id) {
        Map<String, Object> job = Jobs.job(source, id);
        if (job == null) throw notFound("No such job");
        return job;
    }

    /** A list of "source/id" job keys kept on the user. */
    private static List<Object> keys(Map<String, Object> user, String key) {
        if (!(user.get(key) instanceof List)) user.put(key, new ArrayList<>());
        return cast(user.get(key));
    }

    private static List<Map<String, Object>> jobsOf(List<Object> keys) {
        List<Map<String, Object>> jobs = new ArrayList<>();
        for (Object key : keys) {
            String[] parts = String.valueOf(key).split("/", 2);
            Map<String, Object> job = parts.length == 2 ? Jobs.job(parts[0], parts[1]) : null;
            if (job != null) jobs.add(job);
        }
        return jobs;
    }

    /** Keeps a signed-in user's search, newest first, once per set of criteria. */
    private static void remember(Map<String, Object> user, Map<String, Object> query) {
        Map<String, Object> search = without(query, "DebugData");
        String criteria = Json.write(without(search, "SinceDate"));
        list(user, "Searches").removeIf(old -> Json.write(without(old, "SinceDate")).equals(criteria));
        list(user, "Searches").add(0, search);
    }

    private static Reply profileInput(Call call, String what) {
        Map<String, Object> body = call.jsonObject();
        Map<String, Object> profile = map(call.requireUser(), "Profile");
        if ("salary-input".equals(what)) {
            double range = num(body, "SalaryRange");
            if (range < 1 || range > 20) throw badRequest(1, "The salary range is 01 to 20");
            profile.put("SalaryRange", str(body, "SalaryRange"));
        } else {
            if (Jobs.place(str(body, "ZipCode")) == null) throw badRequest(2, "Unknown zip code");
            profile.put("Zip", str(body, "ZipCode").trim());
        }
        return ok();
    }

    // ---------------------------------------------------------------------------------------------
    // Mobile apply

    private static Map<String, Object> application(Map<String, Object> job) {
        return job.get("Application") instanceof Map ? cast(job.get("Application")) : null;
    }

    private static Map<String, Object> applicationDetail(Map<String, Object> job, Map<String, Object> user) {
        Map<String, Object> app = application(job);
        Map<String, Object> details = app != null ? app : obj();
        String appliedDate = str(map(user, "Applied"), Jobs.key(job));
        String reason = app == null ? "This job does not take applications from the app"
                : !bool(user, "MobileApply") ? "Your account is not set up to apply from the app"
                : !appliedDate.isEmpty() ? "You have already applied for this job" : "";
        List<Map<String, Object>> options = new ArrayList<>();
        for (Map<String, Object> option : list(details, "AllowedApplyOptions")) {
            Map<String, Object> copy = without(option);
            copy.put("AlreadyApplied", !appliedDate.isEmpty());
            copy.put("AppliedDate", appliedDate.isEmpty() ? null : appliedDate);
            options.add(copy);
        }
        Map<String, Object> employer = find(list(VosServer.jobsData, "employers"), "EmpID", str(job, "EmployerId"));
        Map<String, Object> config = map(VosServer.referenceData, "configuration");
        return obj("ID", (long) num(job, "Id"), "Source", str(job, "Source"), "Suppressed", false,
                "CanApply", reason.isEmpty(), "CantApplyReason", reason,
                "JobTitle", str(job, "JobTitle"), "ApplyUrl", str(job, "ApplyUrl"),
                "ApplyPhoneNumber", str(details, "ApplyPhoneNumber"), "ApplyFaxNumber", str(details, "ApplyFaxNumber"),
                "ApplyEmailAddress", str(details, "ApplyEmailAddress"),
                "ApplyInPersonAddress", details.get("ApplyInPersonAddress"),
                "EmployerAddress", employer == null ? null : obj("Address1", str(employer, "MailAddress1"),
                        "Address2", str(employer, "MailAddress2"), "City", str(employer, "MailCity"),
                        "State", str(employer, "MailState"), "Zip", str(employer, "MailZip")),
                "OneStopAddress", nearestOfficeAddress(job),
                "AllowedApplyOptions", options, "QuestionIntro", str(details, "QuestionIntro"),
                "QuestionSet", list(details, "QuestionSet"),
                "Requirements", obj("HiringRequirements", str(details, "HiringRequirements")),
                "AdditionalInformation", str(details, "AdditionalInformation"), "UserEmail", str(user, "Email"),
                "MustBeUSCitizenMessage", str(details, "MustBeUSCitizenMessage"),
                "Message", str(config, "Message"), "AppMaintenance", bool(config, "AppMaintenance"));
    }

    private static Map<String, Object> nearestOfficeAddress(Map<String, Object> job) {
        Map<String, Object> nearest = null;
        for (Map<String, Object> office : list(VosServer.placesData, "offices")) {
            if (nearest == null || Jobs.miles(job, office) < Jobs.miles(job, nearest)) nearest = office;
        }
        return nearest == null ? null : obj("Address1", str(nearest, "Address1"), "Address2", str(nearest, "Address2"),
                "City", str(nearest, "City"), "State", str(nearest, "State"), "Zip", str(nearest, "Zip"));
    }

    /** Submits an application: the option, the required answers, the resume and the letter are checked. */
    private static Reply apply(Call call, Map<String, Object> job, Map<String, Object> user) {
        Map<String, Object> app = application(job);
        if (app == null) throw notFound("This job does not take applications from the app");
        if (!bool(user, "MobileApply")) throw new Failure(403, obj("ErrorID", 3, "ErrorMessage", "Your account is not set up to apply from the app"));
        if (map(user, "Applied").containsKey(Jobs.key(job))) throw new Failure(409, obj("ErrorID", 4, "ErrorMessage", "You have already applied for this job"));
        Map<String, Object> body = call.jsonObject();
        if (find(list(app, "AllowedApplyOptions"), "ID", str(body, "ApplyOptionID")) == null) throw badRequest(5, "Choose how to apply");
        if (num(body, "ApplyOptionID") == 2 && str(body, "UserEmailAddress").trim().isEmpty()) throw badRequest(10, "An e-mail address is required");
        for (Map<String, Object> question : list(app, "QuestionSet")) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> answer : list(body, "Answers")) {
                if (str(answer, "QuestionID").equals(str(question, "ID"))) items.addAll(list(answer, "Items"));
            }
            boolean answered = false;
            for (Map<String, Object> item : items) {
                if (num(question, "ResponseType") == 5) {
                    if (find(list(question, "MultipleChoiceAnswers"), "ID", str(item, "ID")) == null) throw badRequest(6, "Not a choice of: " + str(question, "Question"));
                    answered = true;
                } else {
                    answered |= !str(item, "Item").trim().isEmpty();
                }
            }
            if (bool(question, "QuestionRequired") && !answered) throw badRequest(7, "Please answer: " + str(question, "Question"));
        }
        if (num(body, "ResumeID") > 0 && find(list(user, "Resumes"), "ResumeId", str(body, "ResumeID")) == null) throw badRequest(8, "No such resume");
        if (num(body, "CoverLetterID") > 0 && find(list(user, "CoverLetters"), "ID", str(body, "CoverLetterID")) == null) throw badRequest(9, "No such cover letter");
        map(user, "Applied").put(Jobs.key(job), now());
        return json(200, obj("ErrorID", 0, "ErrorMessage", "", "NextSteps", str(app, "NextSteps")));
    }

    // ---------------------------------------------------------------------------------------------
    // Messages and cover letters

    private static Reply messages(Call call) {
        Map<String, Object> user = call.user;
        List<Map<String, Object>> messages = list(user, "Messages");
        String method = call.method;
        String what = call.seg(2);
        if (call.path.size() == 2 && "POST".equals(method)) {
            Map<String, Object> body = call.jsonObject();
            if (find(list(user, "Mailboxes"), "RecipientID", str(body, "RecipientID")) == null) throw badRequest(1, "Unknown recipient");
            return store(messages, user, body, str(body, "Subject"), str(body, "RecipientName"));
        }
        if (call.path.size() == 3 && "GET".equals(method)) {
            if ("new".equals(what)) {
                int count = 0;
                for (Map<String, Object> message : messages) {
                    if ("inbox".equals(str(message, "Folder")) && !bool(message, "ReadFlag")) count++;
                }
                return json(200, obj("NewMessageCount", count));
            }
            if (BOXES.contains(what)) {
                List<Map<String, Object>> box = new ArrayList<>();
                for (Map<String, Object> message : messages) {
                    if (what.equals(str(message, "Folder"))) box.add(message);
                }
                box.sort((a, b) -> str(b, "MessageDate").compareTo(str(a, "MessageDate")));
                return json(200, obj("Messages", box, "Mailboxes", list(user, "Mailboxes")));
            }
            Map<String, Object> message = existingMessage(messages, what);
            message.put("ReadFlag", true);
            return json(200, message);
        }
        if (call.path.size() == 4 && "POST".equals(method) && "reply".equals(call.seg(3))) {
            Map<String, Object> original = existingMessage(messages, what);
            if (!bool(original, "CanReply")) throw new Failure(403, obj("ErrorID", 2, "ErrorMessage", "This message cannot be answered"));
            return store(messages, user, call.jsonObject(), "RE: " + str(original, "Subject"), str(original, "FromName"));
        }
        if (call.path.size() == 4 && "DELETE".equals(method)) {
            Map<String, Object> message = existingMessage(messages, what);
            if ("deleted".equals(str(message, "Folder"))) messages.remove(message);
            else message.put("Folder", "deleted");
            return ok();
        }
        throw notFound("No such call");
    }

    private static Map<String, Object> existingMessage(List<Map<String, Object>> messages, String id) {
        Map<String, Object> message = find(messages, "MessageID", id);
        if (message == null) throw notFound("No such message");
        return message;
    }

    /** Keeps a sent message, or a draft, written by the user. */
    private static Reply store(List<Map<String, Object>> messages, Map<String, Object> user, Map<String, Object> body,
            String subject, String to) {
        if (str(body, "MessageBody").trim().isEmpty() && !bool(body, "IsDraft")) throw badRequest(3, "The message is empty");
        messages.add(obj("MessageID", nextId(messages, "MessageID"), "Folder", bool(body, "IsDraft") ? "draft" : "sent",
                "FromName", str(user, "FullName"), "ToName", to, "Subject", subject, "ReadFlag", true,
                "MessageDate", now(), "MessageBody", str(body, "MessageBody"), "CanReply", false,
                "ReadReceiptRequested", bool(body, "ReadReceiptRequested")));
        return ok();
    }

    private static Reply coverLetters(Call call) {
        List<Map<String, Object>> letters = list(call.user, "CoverLetters");
        if ("GET".equals(call.method)) {
            boolean enabledOnly = "true".equalsIgnoreCase(call.query.get("enabledonly"));
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> letter : letters) {
                if (!enabledOnly || bool(letter, "Enabled")) found.add(without(letter, "Enabled"));
            }
            return json(200, found);
        }
        if ("POST".equals(call.method)) {
            Map<String, Object> body = call.jsonObject();
            if (str(body, "Name").trim().isEmpty()) throw badRequest(1, "A name is required");
            Map<String, Object> letter = num(body, "ID") > 0 ? find(letters, "ID", str(body, "ID")) : null;
            if (num(body, "ID") > 0 && letter == null) throw notFound("No such cover letter");
            if (letter == null) {
                letter = obj("ID", nextId(letters, "ID"), "Enabled", true);
                letters.add(letter);
            }
            letter.put("Name", str(body, "Name"));
            letter.put("Body", str(body, "Body"));
            return ok();
        }
        throw notFound("No such call");
    }

    // ---------------------------------------------------------------------------------------------
    // Resumes and weekly certification

    private static Reply individual(Call call) {
        Map<String, Object> user = call.user;
        List<Map<String, Object>> resumes = list(user, "Resumes");
        String what = call.seg(1);
        switch (what) {
            case "resumes": {
                if (call.path.size() == 2) return resumeHeaders(resumes);
                Map<String, Object> resume = existingResume(resumes, call.seg(2));
                Map<String, Object> document = map(resume, "Document");
                if (document.isEmpty()) throw notFound("This resume has no document");
                return json(200, obj("ID", resume.get("ResumeId"), "Name", str(resume, "ResumeTitle"),
                        "FileExtension", str(document, "FileExtension"), "Data", str(document, "Data")));
            }
            case "indresume":
                // Id -1 asks for a new, blank resume to be filled in and inserted.
                if ("-1".equals(call.seg(2))) return json(200, obj("ResumeId", -1, "CanEdit", true, "ResumeTitle", "", "Access", "1"));
                return json(200, without(existingResume(resumes, call.seg(2)), "Document", "FullEmpHistory",
                        "FullReferences", "FullCertificates", "FullEducation"));
            case "resume-details": {
                // Id -1: the details a new resume starts from, the user's contact and no entries.
                Map<String, Object> details = "-1".equals(call.seg(2)) ? obj() : existingResume(resumes, call.seg(2));
                return json(200, obj("FullContactInfo", map(user, "Contact"),
                        "FullEmpHistory", list(details, "FullEmpHistory"), "FullReferences", list(details, "FullReferences"),
                        "FullCertificates", list(details, "FullCertificates"), "FullEducation", list(details, "FullEducation")));
            }
            case "resume-template": {
                if (!"-1".equals(call.query.getOrDefault("resid", ""))) existingResume(resumes, call.query.getOrDefault("resid", ""));
                List<Map<String, Object>> templates = new ArrayList<>(list(VosServer.referenceData, "templates"));
                templates.addAll(list(user, "Templates"));
                return json(200, templates);
            }
            case "resume-insert":
            case "resume-update":
                if ("POST".equals(call.method)) return saveResume(call, user, resumes, "resume-insert".equals(what));
                break;
            case "resume-delete":
                if ("DELETE".equals(call.method)) {
                    resumes.remove(existingResume(resumes, call.seg(2)));
                    return ok();
                }
                break;
            case "weekly-cert":
                return json(200, Jobs.weeklyCert(user));
            default:
                break;
        }
        throw notFound("No such call");
    }

    private static Map<String, Object> existingResume(List<Map<String, Object>> resumes, String id) {
        Map<String, Object> resume = find(resumes, "ResumeId", id);
        if (resume == null) throw notFound("No such resume");
        return resume;
    }

    /** Access "1" is an online resume that employers see; "2" is kept off line. */
    private static Reply resumeHeaders(List<Map<String, Object>> resumes) {
        List<Map<String, Object>> headers = new ArrayList<>();
        for (Map<String, Object> resume : resumes) {
            boolean online = "1".equals(str(resume, "Access"));
            headers.add(obj("ID", resume.get("ResumeId"), "Name", str(resume, "ResumeTitle"), "Access", str(resume, "Access"),
                    "AccessText", online ? "Online" : "NotOnline", "CanUse", online,
                    "CanNotUseReason", online ? "" : "Only an online resume can be sent", "CanEdit", bool(resume, "CanEdit"),
                    "Views", (long) num(resume, "Hits")));
        }
        return json(200, headers);
    }

    /** resume-insert or resume-update, of the resume, one of its parts, its template or the contact. */
    private static Reply saveResume(Call call, Map<String, Object> user, List<Map<String, Object>> resumes, boolean insert) {
        Map<String, Object> body = call.jsonObject();
        if (call.path.size() == 2) {
            if (str(body, "ResumeTitle").trim().isEmpty()) throw badRequest(1, "A resume title is required");
            Map<String, Object> resume;
            if (insert) {
                long id = 0;
                for (Map<String, Object> other : list(VosServer.usersData, "users")) id = Math.max(id, nextId(list(other, "Resumes"), "ResumeId"));
                resume = obj("ResumeId", id, "Hits", 0L);
                resumes.add(resume);
            } else {
                resume = existingResume(resumes, str(body, "ResumeId"));
            }
            resume.putAll(without(body, "ResumeId", "Hits"));
            return json(200, obj("ErrorID", 0, "ErrorMessage", ""));
        }
        if ("contact".equals(call.seg(2))) {
            map(user, "Contact").putAll(body);
            return json(200, obj("ErrorID", 0, "ErrorMessage", ""));
        }
        Map<String, Object> resume = existingResume(resumes, call.seg(2));
        if ("restemplate".equals(call.seg(3))) return saveTemplate(user, resume, body);
        String[] part = PARTS.get(call.seg(3));
        if (part == null) throw notFound("No such resume part");
        List<Map<String, Object>> entries = list(resume, part[0]);
        Map<String, Object> entry = insert ? null : find(entries, part[1], str(body, part[1]));
        if (!insert && entry == null) throw notFound("No such resume entry");
        if (entry == null) {
            entry = obj(part[1], nextId(entries, part[1]));
            entries.add(entry);
        }
        if (bool(body, "Inactive")) entries.remove(entry);
        else entry.putAll(without(body, part[1]));
        return json(200, obj("ErrorID", 0, "ErrorMessage", ""));
    }

    /** A system template is chosen by id; a user's own template is kept (new ones get an id). */
    private static Reply saveTemplate(Map<String, Object> user, Map<String, Object> resume, Map<String, Object> template) {
        List<Map<String, Object>> system = list(VosServer.referenceData, "templates");
        List<Map<String, Object>> own = list(user, "Templates");
        String id = str(template, "ResTemplateID");
        if (bool(template, "SystemTemplate")) {
            if (find(system, "ResTemplateID", id) == null) throw badRequest(2, "No such template");
        } else {
            Map<String, Object> kept = find(own, "ResTemplateID", id);
            if (kept == null) {
                kept = obj("ResTemplateID", Math.max(nextId(system, "ResTemplateID"), nextId(own, "ResTemplateID")));
                own.add(kept);
            }
            kept.putAll(without(template, "ResTemplateID"));
            kept.put("UserID", user.get("UserID"));
            id = str(kept, "ResTemplateID");
        }
        resume.put("ResumeTemplateId", Long.valueOf(id));
        return json(200, obj("ErrorID", 0, "ErrorMessage", ""));
    }
}
