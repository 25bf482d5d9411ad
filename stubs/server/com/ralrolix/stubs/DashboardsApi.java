// Part of the stand-in for the reporting server: the dashboards (api/v3/reportingdashboards...).
package com.ralrolix.stubs;

import static com.ralrolix.stubs.ReportingServer.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class DashboardsApi {
    private final ReportingServer server;
    /** Each dashboard keeps the ids of its reports, in order, in ReportIDs. */
    final List<Map<String, Object>> dashboards;

    DashboardsApi(ReportingServer server, List<Map<String, Object>> dashboards) {
        this.server = server;
        this.dashboards = dashboards;
    }

    StubServer.Response answer(Map<String, Object> user, String location, StubServer.Request request, String[] p) throws IOException {
        if (!p[2].equals("reportingdashboards")) return null;
        Object me = user.get("CompanyUserID");
        Map<String, Object> body = cast(request.json());
        String route = route(request, p);
        if (route.equals("GET ")) {
            List<Object> result = new ArrayList<>();
            for (Map<String, Object> dashboard : dashboards) {
                if (Boolean.TRUE.equals(dashboard.get("IsDeleted")) || !visible(dashboard, "DashboardType", user, location)) continue;
                Map<String, Object> view = server.viewOf(dashboard, user, location);
                List<Object> reports = new ArrayList<>();
                for (Map<String, Object> report : reports(dashboard, user, location)) {
                    reports.add(map("ReportID", report.get("ReportID"), "Definition", map("Visualization", ((Map<?, ?>) report.get("Definition")).get("Visualization"))));
                }
                view.put("Reports", reports);
                result.add(view);
            }
            return ok(result);
        }
        if (route.equals("POST ")) {
            Map<String, Object> made = save(map("DashboardID", id("dash"), "CompanyID", location, "CompanyUserID", me, "CreatedDate", now()), body);
            dashboards.add(made);
            return ok(map("DashboardID", made.get("DashboardID")));
        }
        if (route.equals("POST favorite")) {
            favorite(dashboards, "DashboardID", body, user);
            return ok(null);
        }
        Object id = route.equals("POST delete") ? body.get("DashboardID") : route.equals("POST share") ? body.get("id") : p.length > 3 ? p[3] : "";
        Map<String, Object> dashboard = find(dashboards, "DashboardID", id);
        if (dashboard == null || !visible(dashboard, "DashboardType", user, location)) return notFound(id);
        if ((route.startsWith("PUT") || route.equals("POST delete")) && !mayChange(dashboard, "DashboardType", user)) return refused(id);
        switch (p[3].equals("delete") || p[3].equals("share") ? route : route.replace(p[3], "{id}")) {
            case "GET {id}":
                Map<String, Object> view = server.viewOf(dashboard, user, location), company = server.location((String) dashboard.get("CompanyID"));
                List<Object> reports = new ArrayList<>(), positions = new ArrayList<>();
                for (Map<String, Object> report : reports(dashboard, user, location)) {
                    positions.add(map("ReportingDashboardReportID", id + "/" + report.get("ReportID"), "DashboardID", id, "ReportID", report.get("ReportID"),
                            "ReportDashboardPosition", positions.size()));
                    reports.add(server.reports.view(report, user, location));
                }
                view.put("Company", company == null ? null : map("CompanyID", company.get("CompanyID"), "Name", company.get("Name"),
                        "ParentCompanyID", company.get("ParentCompanyAccountID")));
                view.put("DashboardReports", positions);
                view.put("Reports", reports);
                return ok(view);
            case "PUT {id}":
                return ok(map("DashboardID", save(dashboard, body).get("DashboardID")));
            case "POST delete":
                dashboard.put("IsDeleted", true);
                return ok(null);
            case "POST share":
                share(dashboard, "DashboardID", body);
                return ok(null);
            case "POST {id}/copytolocation":
                for (Object target : list(body.get("CompanyIDs"))) {
                    if (!list(user.get("Locations")).contains(target)) continue;
                    // Its reports go along: RalroLix ones are everywhere, the others are copied to the location too.
                    List<Object> ids = new ArrayList<>();
                    for (Map<String, Object> report : reports(dashboard, user, location)) {
                        ids.add(num(report.get("ReportType")) == 1 ? report.get("ReportID") : server.reports.copyTo(report, target, body.get("CopyAs"), me).get("ReportID"));
                    }
                    dashboards.add(map("DashboardID", id("dash"), "CompanyID", target, "CompanyUserID", me, "Title", body.get("Title"),
                            "Description", body.get("Description"), "DashboardType", "My".equals(body.get("CopyAs")) ? 3 : 4, "CreatedDate", now(),
                            "ModifiedDate", now(), "ReportIDs", ids));
                }
                return ok(null);
            default:
                return null;
        }
    }

    /** Writes a SaveDashboardBody into a dashboard. */
    private static Map<String, Object> save(Map<String, Object> dashboard, Map<String, Object> body) {
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> report : objs(body.get("Reports"))) ids.add(report.get("ReportID"));
        dashboard.putAll(map("Title", body.get("Title"), "Description", body.get("Description"), "DashboardType", body.getOrDefault("DashboardType", 3),
                "ReportIDs", ids, "ModifiedDate", now()));
        return dashboard;
    }

    /** The dashboard's reports that still exist and that the user may see, in order. */
    private List<Map<String, Object>> reports(Map<String, Object> dashboard, Map<String, Object> user, String location) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Object id : list(dashboard.get("ReportIDs"))) {
            Map<String, Object> report = find(server.reports.reports, "ReportID", id);
            if (report != null && visible(report, "ReportType", user, location)) result.add(report);
        }
        return result;
    }
}
