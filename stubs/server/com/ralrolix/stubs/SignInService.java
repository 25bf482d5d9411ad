// Stand-in for the sign-in service (an OAuth2 token endpoint), which is not rebuilt: it answers
// POST oauth2/token for the users in data/users.json, with the password and refresh_token grants.
package com.ralrolix.stubs;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class SignInService {
    private final Map<String, Map<String, Object>> usersByEmail = new LinkedHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    SignInService(Object users) {
        for (Object user : (List<Object>) users) {
            Map<String, Object> map = (Map<String, Object>) user;
            usersByEmail.put(((String) map.get("Email")).toLowerCase(), map);
        }
    }

    StubServer.Response token(StubServer.Request request) {
        if (!request.method.equals("POST")) return new StubServer.Response(405, StubServer.error("method_not_allowed"));
        Map<String, String> form = StubServer.form(request.body);
        String grant = form.getOrDefault("grant_type", "");
        String email;
        if (grant.equals("password")) {
            email = form.getOrDefault("username", "").toLowerCase();
            Map<String, Object> user = usersByEmail.get(email);
            if (user == null || !user.get("Password").equals(form.get("password"))) {
                return new StubServer.Response(400, StubServer.error("invalid_grant"));
            }
        } else if (grant.equals("refresh_token")) {
            email = refreshTokens.remove(form.getOrDefault("refresh_token", ""));
            if (email == null) return new StubServer.Response(400, StubServer.error("invalid_grant"));
        } else {
            return new StubServer.Response(400, StubServer.error("unsupported_grant_type"));
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, email);
        refreshTokens.put(refresh, email);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", access);
        body.put("refresh_token", refresh);
        body.put("token_type", "bearer");
        // OAuth2 defines expires_in as the access token's lifetime in seconds, but this stub only
        // reports a fixed 3600 and never lapses a token by time; an access token ends only through
        // expire() or when this service is replaced.
        body.put("expires_in", 3600);
        return new StubServer.Response(200, body);
    }

    /** The user a bearer header belongs to, or null. */
    Map<String, Object> user(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        String email = accessTokens.get(authorization.substring("Bearer ".length()));
        return email == null ? null : usersByEmail.get(email);
    }

    Collection<Map<String, Object>> users() {
        return usersByEmail.values();
    }

    /** Ends an access token, so that the next call with it is refused and refreshed. */
    void expire(String accessToken) {
        accessTokens.remove(accessToken);
    }
}
