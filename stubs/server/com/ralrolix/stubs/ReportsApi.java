// Part of the stand-in for the reporting server: the report library (api/v3/reports...) and the status histories.
package com.ralrolix.stubs;

import static com.ralrolix.stubs.ReportingServer.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ReportsApi {
    private final ReportingServer server;
    final List<Map<String, Object>> reports;
    /** A user's saved edits of a report that isn't theirs (the version that reset to default deletes). */
    final List<Map<String, Object>> versions = new ArrayList<>();
    /** One entry per change of a report, as the app's ReportVersionRaw reads it. */
    final List<Map<String, Object>> history = new ArrayList<>();

    ReportsApi(ReportingServer server, List<Map<String, Object>> reports) {
        this.server = server;
        this.reports = reports;
        for (Map<String, Object> report : reports) record(report, report.get("CompanyUserID"), 1, 0, (String) report.get("CreatedDate"));
    }

    StubServer.Response answer(Map<String, Object> user, String location, StubServer.Request request, String[] p) throws IOException {
        Object me = user.get("CompanyUserID");
        Map<String, Object> body = cast(request.json());
        String route = route(request, p);
        if (p[2].equals("statushistories") && p.length == 4) {
            List<Object> result = new ArrayList<>();
            for (Map<String, Object> entry : history) if (entry.get("ReferenceID").equals(p[3])) result.add(0, entry);
            return ok(result);
        }
        if (!p[2].equals("reports")) return null;
        if (route.equals("GET ")) {
            List<Object> result = new ArrayList<>();
            for (Map<String, Object> report : reports) if (!Boolean.TRUE.equals(report.get("IsDeleted")) && visible(report, "ReportType", user, location)) result.add(view(report, user, location));
            return ok(result);
        }
        if (route.equals("POST ")) {
            Map<String, Object> made = map("ReportID", id("rpt"), "CompanyID", location, "CompanyUserID", me, "CreatedDate", now(), "ModifiedDate", now());
            for (String key : List.of("Title", "Description", "Definition", "ReportType", "IsAdvanced", "FeatureKey")) made.put(key, body.get(key));
            reports.add(made);
            record(made, me, 1, 0, now());
            return ok(map("ReportID", made.get("ReportID")));
        }
        if (route.equals("POST favorite")) {
            favorite(reports, "ReportID", body, user);
            return ok(null);
        }
        Map<String, Object> version = route.equals("POST delete") ? find(versions, "ReportID", body.get("ReportID")) : null;
        if (version != null && me.equals(version.get("CompanyUserID"))) {
            versions.remove(version);
            record(find(reports, "ReportID", version.get("OriginReportID")), me, 2, 2, now());
            return ok(null);
        }
        Object id = route.equals("POST delete") ? body.get("ReportID") : route.equals("POST share") ? body.get("id") : p.length > 3 ? p[3] : "";
        Map<String, Object> report = find(reports, "ReportID", id);
        if (report == null || !visible(report, "ReportType", user, location)) return notFound(id);
        int type = num(report.get("ReportType"));
        if ((route.startsWith("PUT") || route.equals("POST delete")) && !mayChange(report, "ReportType", user)) return refused(id);
        switch (p[3].equals("delete") || p[3].equals("share") ? route : route.replace(p[3], "{id}")) {
            case "GET {id}":
                return ok(view(report, user, location));
            case "POST delete":
                report.put("IsDeleted", true);
                record(report, me, 3, 2, now());
                return ok(null);
            case "POST share":
                share(report, "ReportID", body);
                return ok(null);
            case "POST {id}/save":
                if (type != 3 || !me.equals(report.get("CompanyUserID"))) {
                    // Not the user's own report: the edit is kept as their version of it.
                    version = version(report, me, location);
                    if (version == null) versions.add(version = map("ReportID", id("ver"), "OriginReportID", id, "CompanyUserID", me, "CompanyID", location, "ReportType", type));
                    version.put("Definition", body.get("Definition"));
                    record(report, me, 2, 1, now());
                    return ok(view(report, user, location));
                }
                // The user's own report is saved in place, as PUT does.
            case "PUT {id}":
                for (String key : List.of("Title", "Description", "Definition", "IsAdvanced")) if (body.containsKey(key)) report.put(key, body.get(key));
                report.put("ModifiedDate", now());
                record(report, me, 2, 1, now());
                return ok(view(report, user, location));
            case "POST {id}/copytolocation":
                for (Object target : list(body.get("CompanyIDs"))) {
                    if (list(user.get("Locations")).contains(target)) copyTo(report, target, body.get("CopyAs"), me).putAll(map("Title", body.get("Title"), "Description", body.get("Description")));
                }
                return ok(null);
            default:
                return null;
        }
    }

    /** A copy of a report at another location, as My (Custom) or Company report of the user. */
    Map<String, Object> copyTo(Map<String, Object> report, Object location, Object copyAs, Object me) throws IOException {
        Map<String, Object> made = copy(report);
        made.keySet().retainAll(List.of("Title", "Description", "Definition", "IsAdvanced", "FeatureKey"));
        made.putAll(map("ReportID", id("rpt"), "OriginReportID", report.get("ReportID"), "CompanyID", location, "CompanyUserID", me,
                "ReportType", "My".equals(copyAs) ? 3 : 4, "CreatedDate", now(), "ModifiedDate", now()));
        ReportingServer.<Map<String, Object>>cast(made.get("Definition")).put("Locations", List.of(location));
        reports.add(made);
        record(made, me, 1, 0, now());
        return made;
    }

    private Map<String, Object> version(Map<String, Object> report, Object me, String location) {
        for (Map<String, Object> version : versions) {
            if (version.get("OriginReportID").equals(report.get("ReportID")) && me.equals(version.get("CompanyUserID")) && location.equals(version.get("CompanyID"))) return version;
        }
        return null;
    }

    /** A report as the app's ReportRaw reads it, with the user's version of it if any. */
    Map<String, Object> view(Map<String, Object> report, Map<String, Object> user, String location) {
        Map<String, Object> view = server.viewOf(report, user, location), version = version(report, user.get("CompanyUserID"), location);
        view.put("Versions", version == null ? List.of() : List.of(version));
        return view;
    }

    private void record(Map<String, Object> report, Object by, int newStatus, int oldStatus, String date) {
        history.add(map("StatusHistoryID", id("sh"), "ReferenceID", report.get("ReportID"), "CreatedDate", date, "CreatedBy", by,
                "CompanyUser", server.companyUser(by, (String) report.get("CompanyID")), "NewStatusID", newStatus, "OldStatusID", oldStatus,
                "PerformedByAdmin", false, "Trackee", 1));
    }
}
