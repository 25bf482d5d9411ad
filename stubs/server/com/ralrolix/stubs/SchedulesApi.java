// Part of the stand-in for the reporting server: the report schedules (api/v3/reportingschedules...) and their deliveries.
package com.ralrolix.stubs;

import static com.ralrolix.stubs.ReportingServer.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SchedulesApi {
    private final ReportingServer server;
    final List<Map<String, Object>> schedules;
    /** What send-now delivered: the schedule, when, by whom, to which company users, which reports. */
    final List<Map<String, Object>> deliveries = new ArrayList<>();

    SchedulesApi(ReportingServer server, List<Map<String, Object>> schedules) {
        this.server = server;
        this.schedules = schedules;
    }

    StubServer.Response answer(Map<String, Object> user, String location, StubServer.Request request, String[] p) throws IOException {
        if (!p[2].equals("reportingschedules")) return null;
        Object me = user.get("CompanyUserID");
        Map<String, Object> body = cast(request.json());
        String route = route(request, p);
        if (route.equals("GET ")) {
            List<Object> result = new ArrayList<>();
            for (Map<String, Object> schedule : schedules) {
                if (!Boolean.TRUE.equals(schedule.get("IsDeleted")) && location.equals(schedule.get("CompanyID"))
                        && (me.equals(schedule.get("CreatedBy")) || recipient(schedule, user) != null)) result.add(view(schedule, user, location));
            }
            return ok(result);
        }
        if (route.equals("POST ")) schedules.add(save(map("ReportingScheduleID", id("sch"), "CompanyID", location, "CreatedBy", me, "CreatedDate", now()), body));
        if (route.equals("POST subscribe")) {
            for (Map<String, Object> resource : objs(body.get("Resources"))) {
                Map<String, Object> schedule = find(schedules, "ReportingScheduleID", resource.get("ID")), recipient = schedule == null ? null : recipient(schedule, user);
                if (schedule != null && (recipient == null || ExecuteEngine.text(recipient.get("CompanyUserID")).isEmpty())) {
                    ReportingServer.<List<Object>>cast(schedule.get("ReportingRecipients")).add(recipient = map("CompanyUserID", me));
                }
                if (recipient != null) recipient.put("IsSubscribed", Boolean.TRUE.equals(resource.get("Value")));
            }
        }
        if (route.equals("POST ") || route.equals("POST subscribe")) return ok(null);
        Object id = request.method.equals("POST") ? body.get("ReportingScheduleID") : p.length > 3 ? p[3] : "";
        Map<String, Object> schedule = find(schedules, "ReportingScheduleID", id);
        if (schedule == null || !location.equals(schedule.get("CompanyID"))) return notFound(id);
        switch (p[3].equals("sendnow") || p[3].equals("delete") ? route : route.replace(p[3], "{id}")) {
            case "GET {id}":
                return ok(view(schedule, user, location));
            case "PUT {id}":
                save(schedule, body);
                return ok(null);
            case "POST sendnow":
                List<Object> to = new ArrayList<>(), reports = new ArrayList<>();
                for (Map<String, Object> other : server.users()) {
                    Map<String, Object> recipient = recipient(schedule, other);
                    if (recipient != null && !Boolean.FALSE.equals(recipient.get("IsSubscribed")) && list(other.get("Locations")).contains(location)) {
                        to.add(other.get("CompanyUserID"));
                    }
                }
                for (Map<String, Object> item : objs(schedule.get("ReportingScheduleReports"))) reports.add(item.get("ReportID"));
                deliveries.add(map("ReportingScheduleID", id, "SentDate", now(), "SentBy", me, "CompanyUserIDs", to, "ReportIDs", reports));
                return ok(null);
            case "POST delete":
                if (!me.equals(schedule.get("CreatedBy")) && num(user.get("Role")) > 2) return refused(id);
                schedule.putAll(map("IsDeleted", true, "DeletedDate", now()));
                return ok(null);
            default:
                return null;
        }
    }

    /** Writes a SchedulePostBody or a ScheduleRaw into a schedule. */
    private static Map<String, Object> save(Map<String, Object> schedule, Map<String, Object> body) {
        List<Object> reports = new ArrayList<>(), recipients = new ArrayList<>();
        for (Map<String, Object> item : objs(body.get("ReportingScheduleReports"))) {
            reports.add(map("ReportingScheduleReportID", item.getOrDefault("ReportingScheduleReportID", id("srr")), "ReportingScheduleID",
                    schedule.get("ReportingScheduleID"), "ReportID", item.get("ReportID"), "FileType", item.get("FileType"),
                    "FileContentType", item.get("FileContentType"), "PaperSize", item.get("PaperSize")));
        }
        for (Map<String, Object> item : objs(body.get("ReportingRecipients"))) {
            recipients.add(map("CompanyUserID", item.get("CompanyUserID"), "RoleID", item.get("RoleID"), "IsSubscribed", !Boolean.FALSE.equals(item.get("IsSubscribed"))));
        }
        for (String key : List.of("EmailMessage", "Paused", "Interval", "Day", "Time")) schedule.put(key, body.get(key));
        schedule.putAll(map("ReportingScheduleReports", reports, "ReportingRecipients", recipients, "ModifiedDate", now()));
        return schedule;
    }

    /** The user's recipient entry: as themselves, else by their role. */
    private static Map<String, Object> recipient(Map<String, Object> schedule, Map<String, Object> user) {
        Map<String, Object> byRole = null;
        for (Map<String, Object> recipient : objs(schedule.get("ReportingRecipients"))) {
            if (user.get("CompanyUserID").equals(recipient.get("CompanyUserID"))) return recipient;
            if (ExecuteEngine.text(recipient.get("CompanyUserID")).isEmpty() && num(user.get("Role")) == num(recipient.get("RoleID"))) byRole = recipient;
        }
        return byRole;
    }

    /** A schedule as the app's ScheduleRaw reads it. */
    private Map<String, Object> view(Map<String, Object> schedule, Map<String, Object> user, String location) {
        Map<String, Object> view = new LinkedHashMap<>(schedule);
        List<Object> recipients = new ArrayList<>(), reports = new ArrayList<>();
        for (Map<String, Object> recipient : objs(schedule.get("ReportingRecipients"))) {
            Map<String, Object> shown = new LinkedHashMap<>(recipient);
            shown.put("CompanyUser", server.companyUser(recipient.get("CompanyUserID"), location));
            recipients.add(shown);
        }
        for (Map<String, Object> item : objs(schedule.get("ReportingScheduleReports"))) {
            Map<String, Object> report = find(server.reports.reports, "ReportID", item.get("ReportID"));
            if (report != null) reports.add(map("ReportID", report.get("ReportID"), "Title", report.get("Title"),
                    "Definition", map("Visualization", ((Map<?, ?>) report.get("Definition")).get("Visualization"))));
        }
        view.putAll(map("IsMine", user.get("CompanyUserID").equals(schedule.get("CreatedBy")), "ReportingRecipients", recipients, "Reports", reports));
        return view;
    }
}
