// Stands in for the exhibition's server: the login tokens it issues and checks.
package server;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A token names one user of the "users" list and lasts ttlMillis from its issue. An unknown or
 * expired token is refused (HTTP 401: the app's onLoginTimeOut).
 */
public final class Sessions {

    public static long ttlMillis = 7L * 24 * 60 * 60 * 1000;

    private static final Map<String, Session> TOKENS = new ConcurrentHashMap<>();

    private Sessions() {
    }

    public static String issue(JsonObject user) {
        String token = "Bearer " + UUID.randomUUID().toString().replace("-", "");
        String userId = user.get("id").getAsString();
        TOKENS.put(token, new Session(userId, System.currentTimeMillis() + ttlMillis));
        ServerLog.log("login token issued for user " + userId);
        return token;
    }

    /**
     * The token's user, or null when the token is missing, unknown or expired.
     */
    public static JsonObject user(String token) {
        Session session = token == null ? null : TOKENS.get(token);
        if (session == null) {
            return null;
        }
        if (System.currentTimeMillis() >= session.expiresAt) {
            TOKENS.remove(token);
            return null;
        }
        return Data.byId("users", session.userId);
    }

    /**
     * Ends the token now, as if its time had run out.
     */
    public static void expire(String token) {
        TOKENS.remove(token);
    }

    static void clear() {
        TOKENS.clear();
    }

    private static final class Session {
        final String userId;
        final long expiresAt;

        Session(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }
}
