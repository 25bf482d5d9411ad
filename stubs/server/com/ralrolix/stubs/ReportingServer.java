// Stand-in for the reporting server, which can't be had here: it answers the api/... endpoints that
// the app's Retrofit interfaces call, computed from the state it loads from data/*.json and keeps
// in memory (a write changes what later reads return).
package com.ralrolix.stubs;

import java.io.IOException;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ReportingServer {
    /** The features that give a location Reports Plus. */
    static final List<String> REPORTS_PLUS = List.of("ReportsV2_ReportsPlus", "ReportsPlus_Trial");

    private final SignInService signIn;
    final List<Map<String, Object>> locations;
    /** Login history: user email and location id of each recorded login, with its date. */
    final List<Map<String, Object>> logins = new ArrayList<>();
    /** Admin notifications asked for through notify-admins-to-enable: email and location id. */
    final List<Map<String, Object>> accessRequests = new ArrayList<>();

    @SuppressWarnings("unchecked")
    ReportingServer(SignInService signIn, Path dataDir) throws IOException {
        this.signIn = signIn;
        this.locations = (List<Map<String, Object>>) StubServer.readJson(dataDir.resolve("locations.json"));
    }

    synchronized StubServer.Response answer(StubServer.Request request) throws IOException {
        Map<String, Object> user = signIn.user(request.authorization);
        if (user == null) {
            StubServer.Response refused = new StubServer.Response(401, StubServer.error("invalid_token"));
            refused.headers.put("www-authenticate", "Bearer error=\"invalid_token\"");
            return refused;
        }
        String route = request.method + " " + request.path;
        switch (route) {
            case "POST /api/v3/companies/view-featurestatuses":
                return ok(featureStatuses(user, request.json()));
            case "GET /api/v3/reporting/companyuser-config":
                return ok(userConfig(user, request.locationHeader));
            case "POST /api/v3/user/set-login-history":
                return ok(recordLogin(user, request.json()));
            case "GET /api/MobileCompanyUserAuthentication/AcceptTerms":
                user.put("AgreedTerms", true);
                return new StubServer.Response(200, null);
            case "GET /api/v3/reports/notify-admins-to-enable":
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("Email", user.get("Email"));
                entry.put("LocationID", request.locationHeader);
                accessRequests.add(entry);
                return new StubServer.Response(200, null);
            default:
                return new StubServer.Response(404, StubServer.error("no route " + route));
        }
    }

    private static StubServer.Response ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Data", data);
        body.put("StatusCode", 200);
        return new StubServer.Response(200, body);
    }

    @SuppressWarnings("unchecked")
    private List<Object> featureStatuses(Map<String, Object> user, Object featureKeys) {
        List<Object> wanted = (List<Object>) featureKeys;
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> location : userLocations(user)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("ParentCompanyAccountID", location.get("ParentCompanyAccountID"));
            item.put("CompanyID", location.get("CompanyID"));
            item.put("Name", location.get("Name"));
            List<Object> features = new ArrayList<>();
            Map<String, Object> enabled = (Map<String, Object>) location.get("Features");
            for (Object key : wanted) {
                Map<String, Object> feature = new LinkedHashMap<>();
                feature.put("FeatureKey", key);
                feature.put("IsEnabled", Boolean.TRUE.equals(enabled.get(key)));
                features.add(feature);
            }
            item.put("Features", features);
            item.put("PrettyLoginDate", lastLogin(user, (String) location.get("CompanyID")));
            result.add(item);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> userLocations(Map<String, Object> user) {
        List<Object> ids = (List<Object>) user.get("Locations");
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> location : locations) {
            if (ids.contains(location.get("CompanyID"))) result.add(location);
        }
        return result;
    }

    Map<String, Object> location(String id) {
        for (Map<String, Object> location : locations) {
            if (location.get("CompanyID").equals(id)) return location;
        }
        return null;
    }

    private String lastLogin(Map<String, Object> user, String locationId) {
        String last = "";
        for (Map<String, Object> login : logins) {
            if (login.get("Email").equals(user.get("Email")) && login.get("LocationID").equals(locationId)) {
                last = (String) login.get("Date");
            }
        }
        return last;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> userConfig(Map<String, Object> user, String locationId) {
        Map<String, Object> location = location(locationId);
        if (location == null || !((List<Object>) user.get("Locations")).contains(locationId)) {
            throw new IllegalArgumentException("not a location of this user: " + locationId);
        }
        Map<String, Object> features = (Map<String, Object>) location.get("Features");
        boolean reportsPlus = false;
        for (String key : REPORTS_PLUS) reportsPlus |= Boolean.TRUE.equals(features.get(key));
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("AccountID", location.get("ParentCompanyAccountID"));
        config.put("CanMakeCompanyResource", ((Number) user.get("Role")).intValue() <= 2);
        config.put("HasReportsPlus", reportsPlus);
        config.put("AgreedTerms", user.get("AgreedTerms"));
        config.put("Role", user.get("Role"));
        List<Object> settings = new ArrayList<>();
        for (Object setting : (List<Object>) location.getOrDefault("Settings", List.of())) {
            Map<String, Object> raw = new LinkedHashMap<>((Map<String, Object>) setting);
            raw.put("CompanyID", locationId);
            settings.add(raw);
        }
        config.put("Settings", settings);
        return config;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> recordLogin(Map<String, Object> user, Object body) {
        Map<String, Object> post = (Map<String, Object>) body;
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("Email", user.get("Email"));
        login.put("LocationID", post.get("locationId"));
        login.put("Date", LocalDate.now().toString());
        logins.add(login);
        Map<String, Object> companyUser = new LinkedHashMap<>();
        companyUser.put("CompanyUserID", user.get("CompanyUserID"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ProfilePicture", user.get("ProfilePicture"));
        result.put("ActiveCompanyUser", companyUser);
        return result;
    }
}
