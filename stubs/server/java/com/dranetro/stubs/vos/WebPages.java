// Stands in for the VOS web service, which the app calls and which cannot be had here (see VosServer).
package com.dranetro.stubs.vos;

import static com.dranetro.stubs.vos.VosServer.find;
import static com.dranetro.stubs.vos.VosServer.list;
import static com.dranetro.stubs.vos.VosServer.map;
import static com.dranetro.stubs.vos.VosServer.obj;
import static com.dranetro.stubs.vos.VosServer.str;

import com.dranetro.stubs.vos.VosServer.Call;
import com.dranetro.stubs.vos.VosServer.Reply;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in for the VOS web service (see VosServer): the web-module pages that the
 * app shows in its web views (sign-in, registration, account retrieval, the mobile pass-through
 * to weekly certification and job contacts) as plain HTML, and the CSS and JS parts that the web
 * modules fetch (stubs/server/data/site.css and site.js for any .css or .js path), and an empty
 * PDF for any .pdf path, a document the pages link to.
 */
final class WebPages {

    private WebPages() {
    }

    static Reply route(Call call) {
        String name = call.path.isEmpty() ? "" : call.path.get(call.path.size() - 1).toLowerCase();
        Map<String, String> form = "POST".equals(call.method) ? form(call.body) : new HashMap<>();
        if (name.endsWith(".css")) return file("site.css", "text/css");
        if (name.endsWith(".js")) return file("site.js", "application/javascript");
        if (name.endsWith(".pdf")) return new Reply(200, "application/pdf", "%PDF-1.4\n%%EOF\n");
        if ("mobilepassthrough.aspx".equals(name) || "weeklycertificationslist.aspx".equals(name)) {
            String sid = call.query.containsKey("strsid") ? call.query.get("strsid") : call.sid;
            Map<String, Object> user = sid != null ? VosServer.sessions.get(sid) : null;
            if (user == null) return signIn("Please sign in.");
            Reply reply = "application".equals(call.query.get("action")) ? jobContacts(user) : weeklyCert(user);
            reply.headers.put("Set-Cookie", "strSID=" + sid + "; Path=/; Secure; HttpOnly");
            return reply;
        }
        if ("register.asp".equals(name)) return "POST".equals(call.method) ? register(form) : page("Register",
                "<form method=\"post\" action=\"register.asp?pu=1&amp;t=ind\">" + field("User name", "txtUserName", "text")
                + field("Password", "txtPassword", "password") + field("E-mail", "txtEmail", "email")
                + field("Full name", "txtFullName", "text") + "<button type=\"submit\">Register</button></form>");
        if (name.startsWith("vosretrieve")) return "POST".equals(call.method) ? retrieve(form) : page("Forgot your user name or password?",
                "<form method=\"post\">" + field("E-mail address of your account", "txtEmail", "email")
                + "<button type=\"submit\">Find my account</button></form>");
        if (name.endsWith(".aspx") || name.endsWith(".asp")) {
            if (!"POST".equals(call.method)) return signIn("");
            Map<String, Object> user = find(list(VosServer.usersData, "users"), "UserName", form.getOrDefault("txtusername", ""));
            if (user == null || !str(user, "Password").equals(form.get("txtpassword"))) return signIn("The user name or password is not right.");
            String sid = VosServer.newSid();
            VosServer.sessions.put(sid, user);
            Reply reply = weeklyCert(user);
            reply.headers.put("Set-Cookie", "strSID=" + sid + "; Path=/; Secure; HttpOnly");
            return reply;
        }
        return new Reply(404, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><p>Not found</p></body></html>");
    }

    private static Reply signIn(String notice) {
        return page("Sign in", (notice.isEmpty() ? "" : "<p class=\"notice\">" + esc(notice) + "</p>")
                + "<form method=\"post\" action=\"Default.aspx\">" + field("User name", "txtUserName", "text")
                + field("Password", "txtPassword", "password") + "<button type=\"submit\">Sign in</button></form>"
                + "<p><a href=\"../register.asp?pu=1&amp;t=ind\">Register</a> | <a href=\"vosretrieve?pu=1\">Forgot your user name or password?</a></p>");
    }

    private static Reply register(Map<String, String> form) {
        String name = form.getOrDefault("txtusername", "").trim();
        if (name.isEmpty() || form.getOrDefault("txtpassword", "").trim().isEmpty()) return page("Register", "<p class=\"notice\">A user name and a password are required.</p>");
        if (find(list(VosServer.usersData, "users"), "UserName", name) != null) return page("Register", "<p class=\"notice\">That user name is taken.</p>");
        list(VosServer.usersData, "users").add(obj("UserName", name, "Password", form.get("txtpassword"), "Status", "active",
                "UserType", "c", "Guid", VosServer.newSid(), "MobileApply", true, "Email", form.getOrDefault("txtemail", ""),
                "FullName", form.getOrDefault("txtfullname", name)));
        Reply reply = new Reply(302, "text/html; charset=utf-8", "");
        reply.headers.put("Location", "vosnet/whatsnext.aspx?pu=1");
        return reply;
    }

    private static Reply retrieve(Map<String, String> form) {
        Map<String, Object> user = find(list(VosServer.usersData, "users"), "Email", form.getOrDefault("txtemail", ""));
        return page("Forgot your user name or password?", user == null ? "<p class=\"notice\">No account uses that e-mail address.</p>"
                : "<p>Your user name is <b>" + esc(str(user, "UserName")) + "</b>. Sign in with it, or ask your one-stop office to reset your password.</p>");
    }

    private static Reply weeklyCert(Map<String, Object> user) {
        Map<String, Object> status = Jobs.weeklyCert(user);
        StringBuilder body = new StringBuilder("<p>" + esc(str(status, "ReemploymentStrategyInstructions")) + "</p><ul>");
        for (String key : new String[] {"ReemploymentStatistics", "Last7DaysStatistics", "TodaysStatistics"}) {
            body.append("<li>").append(esc(str(status, key))).append("</li>");
        }
        return page("Weekly certifications of " + str(user, "FullName"), body.append("</ul>").toString());
    }

    private static Reply jobContacts(Map<String, Object> user) {
        StringBuilder rows = new StringBuilder("<table><tr><th>Job</th><th>Employer</th><th>Applied</th></tr>");
        for (Map.Entry<String, Object> applied : map(user, "Applied").entrySet()) {
            String[] key = applied.getKey().split("/", 2);
            Map<String, Object> job = key.length == 2 ? Jobs.job(key[0], key[1]) : null;
            if (job == null) continue;
            rows.append("<tr><td>").append(esc(str(job, "JobTitle"))).append("</td><td>").append(esc(str(job, "Employer")))
                    .append("</td><td>").append(esc(String.valueOf(applied.getValue()))).append("</td></tr>");
        }
        return page("Job contacts of " + str(user, "FullName"), rows.append("</table>").toString());
    }

    private static Reply page(String title, String body) {
        return new Reply(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>");
    }

    private static String field(String label, String name, String type) {
        return "<p><label>" + label + " <input type=\"" + type + "\" name=\"" + name + "\"></label></p>";
    }

    private static Reply file(String name, String type) {
        try {
            return new Reply(200, type + "; charset=utf-8", new String(Files.readAllBytes(VosServer.DATA.resolve(name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A form body, keys in lower case. */
    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                form.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8).toLowerCase(), URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
