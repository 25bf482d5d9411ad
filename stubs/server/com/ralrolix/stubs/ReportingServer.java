// Stand-in for the reporting server, which can't be had here: it answers the api/... endpoints that
// the app's Retrofit interfaces call, computed from the state it loads from data/*.json and keeps
// in memory (a write changes what later reads return).
package com.ralrolix.stubs;

import java.io.IOException;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ReportingServer {
    /** The features that give a location Reports Plus. */
    static final List<String> REPORTS_PLUS = List.of("ReportsV2_ReportsPlus", "ReportsPlus_Trial");

    private final SignInService signIn;
    final List<Map<String, Object>> locations;
    final ReportsApi reports;
    final ExecuteEngine engine;
    final DashboardsApi dashboards;
    final SchedulesApi schedules;
    /** Login history: user email and location id of each recorded login, with its date. */
    final List<Map<String, Object>> logins = new ArrayList<>();
    /** Admin notifications asked for through notify-admins-to-enable: email and location id. */
    final List<Map<String, Object>> accessRequests = new ArrayList<>();

    @SuppressWarnings("unchecked")
    ReportingServer(SignInService signIn, Path dataDir) throws IOException {
        this.signIn = signIn;
        this.locations = (List<Map<String, Object>>) StubServer.readJson(dataDir.resolve("locations.json"));
        reports = new ReportsApi(this, cast(StubServer.readJson(dataDir.resolve("reports.json"))));
        engine = new ExecuteEngine(cast(StubServer.readJson(dataDir.resolve("entities.json"))),
                cast(StubServer.readJson(dataDir.resolve("records.json"))));
        dashboards = new DashboardsApi(this, cast(StubServer.readJson(dataDir.resolve("dashboards.json"))));
        schedules = new SchedulesApi(this, cast(StubServer.readJson(dataDir.resolve("schedules.json"))));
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
            case "GET /api/v3/accounts/view-reportingcopylocations":
                return ok(copyLocations(user, request.locationHeader, "Company".equals(request.query.get("copyAs"))));
            case "GET /api/v3/reporting/view-companyusers":
                List<Object> users = new ArrayList<>();
                for (Map<String, Object> other : users()) {
                    if (list(other.get("Locations")).contains(request.locationHeader)) users.add(companyUser(other, request.locationHeader));
                }
                return ok(users);
            default:
                String[] p = request.path.substring(1).split("/");
                if (route.matches("GET /api/v3/accounts/[^/]+/companies")) return ok(companies(user, p[3]));
                String location = request.locationHeader != null ? request.locationHeader : (String) list(user.get("Locations")).get(0);
                StubServer.Response response = engine.answer(user, location, request, p);
                if (response == null) response = reports.answer(user, location, request, p);
                if (response == null) response = dashboards.answer(user, location, request, p);
                if (response == null) response = schedules.answer(user, location, request, p);
                return response != null ? response : new StubServer.Response(404, StubServer.error("no route " + route));
        }
    }

    /** An endpoint's method and its path below api/v3/{area}: "GET ", "POST delete", "PUT {id}". */
    static String route(StubServer.Request request, String[] p) {
        return request.method + " " + String.join("/", List.of(p).subList(3, p.length));
    }

    static StubServer.Response ok(Object data) {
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

    /** The user's locations in this account that they may copy to (as Company: only with the right to make company resources). */
    private List<Object> copyLocations(Map<String, Object> user, String locationId, boolean asCompany) {
        List<Object> result = new ArrayList<>();
        Map<String, Object> current = location(locationId);
        for (Map<String, Object> at : userLocations(user)) {
            if ((!asCompany || num(user.get("Role")) <= 2) && (current == null || at.get("ParentCompanyAccountID").equals(current.get("ParentCompanyAccountID")))) {
                result.add(map("CompanyID", at.get("CompanyID"), "Name", at.get("Name")));
            }
        }
        return result;
    }

    private List<Object> companies(Map<String, Object> user, String accountId) {
        List<Object> result = new ArrayList<>();
        for (Map<String, Object> at : userLocations(user)) {
            String login = lastLogin(user, (String) at.get("CompanyID"));
            if (at.get("ParentCompanyAccountID").equals(accountId)) result.add(map("CompanyID", at.get("CompanyID"), "Name", at.get("Name"),
                    "ParentCompanyAccountID", accountId, "Features", at.get("Features"), "LoginDate", login, "PrettyLoginDate", login));
        }
        return result;
    }

    Collection<Map<String, Object>> users() {
        return signIn.users();
    }

    /** A user as the app's CompanyUser reads it (unknown id: null). */
    Map<String, Object> companyUser(Object companyUserId, String locationId) {
        for (Map<String, Object> user : users()) {
            if (user.get("CompanyUserID").equals(companyUserId)) return companyUser(user, locationId);
        }
        return null;
    }

    Map<String, Object> companyUser(Map<String, Object> user, String locationId) {
        String first = (String) user.get("FirstName"), last = (String) user.get("LastName");
        return map("CompanyUserID", user.get("CompanyUserID"), "CompanyID", locationId, "UserID", user.get("Email"), "Role", user.get("Role"),
                "DisplayName", first + " " + last, "FirstName", first, "LastName", last, "Initials", first.charAt(0) + "" + last.charAt(0),
                "LocationEmail", user.get("Email"), "UserStatus", 1);
    }

    /** Whether a report or dashboard (typeKey: its ObjectType) shows to the user here: RalroLix ones everywhere, Custom ones to owner and shares. */
    static boolean visible(Map<String, Object> item, String typeKey, Map<String, Object> user, String locationId) {
        int type = num(item.get(typeKey));
        if (type == 1) return true;
        boolean shown = type != 3 || user.get("CompanyUserID").equals(item.get("CompanyUserID"));
        for (Map<String, Object> share : objs(item.get("ReportingShares"))) {
            shown |= user.get("CompanyUserID").equals(share.get("CompanyUserID")) || num(user.get("Role")) == num(share.get("RoleID"));
        }
        return shown && locationId.equals(item.get("CompanyID"));
    }

    /** Whether the user may change or delete it: their own Custom ones, Company ones with the right to make them, no RalroLix ones. */
    static boolean mayChange(Map<String, Object> item, String typeKey, Map<String, Object> user) {
        int type = num(item.get(typeKey));
        return type == 3 ? user.get("CompanyUserID").equals(item.get("CompanyUserID")) : type != 1 && num(user.get("Role")) <= 2;
    }

    /** What every report and dashboard answer adds for the asking user. */
    Map<String, Object> viewOf(Map<String, Object> item, Map<String, Object> user, String locationId) {
        Map<String, Object> view = new LinkedHashMap<>(item);
        String created = (String) item.get("CreatedDate");
        view.put("Favorited", list(view.remove("FavoritedBy")).contains(user.get("CompanyUserID")));
        view.put("Hidden", false);
        view.put("IsMine", user.get("CompanyUserID").equals(item.get("CompanyUserID")));
        view.put("IsNew", LocalDateTime.parse(created).isAfter(LocalDateTime.now().minusDays(14)));
        view.put("CompanyUser", companyUser(item.get("CompanyUserID"), locationId));
        view.put("DisplayCreatedDate", display(created));
        view.put("DisplayModifiedDate", display((String) item.get("ModifiedDate")));
        view.put("ReportingShares", list(item.get("ReportingShares")));
        return view;
    }

    /** A favorite post: sets or clears the user's favorite on each resource {ID, Value}. */
    static void favorite(List<Map<String, Object>> items, String idKey, Map<String, Object> body, Map<String, Object> user) {
        for (Map<String, Object> resource : objs(body.get("Resources"))) {
            Map<String, Object> item = find(items, idKey, resource.get("ID"));
            if (item == null) continue;
            List<Object> by = new ArrayList<>(list(item.get("FavoritedBy")));
            by.remove(user.get("CompanyUserID"));
            if (Boolean.TRUE.equals(resource.get("Value"))) by.add(user.get("CompanyUserID"));
            item.put("FavoritedBy", by);
        }
    }

    /** A share post {id, CompanyUserIDs, Roles} replaces the item's shares. */
    static void share(Map<String, Object> item, String idKey, Map<String, Object> body) {
        List<Object> shares = new ArrayList<>();
        for (Object id : list(body.get("CompanyUserIDs"))) shares.add(map("ReportingShareID", id("shr"), idKey, item.get(idKey), "CompanyUserID", id));
        for (Object role : list(body.get("Roles"))) shares.add(map("ReportingShareID", id("shr"), idKey, item.get(idKey), "RoleID", role));
        item.put("ReportingShares", shares);
    }

    /** The item with this id that isn't deleted, or null. */
    static Map<String, Object> find(List<Map<String, Object>> items, String idKey, Object id) {
        for (Map<String, Object> item : items) {
            if (item.get(idKey).equals(id) && !Boolean.TRUE.equals(item.get("IsDeleted"))) return item;
        }
        return null;
    }

    static StubServer.Response notFound(Object id) {
        return new StubServer.Response(404, StubServer.error("not found: " + id));
    }

    static StubServer.Response refused(Object id) {
        return new StubServer.Response(403, StubServer.error("not allowed: " + id));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object value) {
        return (T) value;
    }

    static List<Map<String, Object>> objs(Object value) {
        return value == null ? List.of() : cast(value);
    }

    static List<Object> list(Object value) {
        return value == null ? List.of() : cast(value);
    }

    static int num(Object value) {
        return value == null ? 0 : value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
    }

    static String id(String prefix) {
        return prefix + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    static String display(String dateTime) {
        return dateTime == null ? "" : LocalDateTime.parse(dateTime).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
    }

    /** A deep copy of parsed JSON. */
    static <T> T copy(T json) throws IOException {
        return cast(StubServer.JSON.fromJson(StubServer.JSON.toJson(json)));
    }
}
