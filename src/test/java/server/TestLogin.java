package server;

import com.google.gson.JsonObject;

/**
 * For the tests: a user of the data file logged in without the login screens.
 */
public final class TestLogin {

    private TestLogin() {
    }

    /**
     * A new token for the user; the user as the app's login answer shows them is put in loginUser.
     */
    public static String issue(String userId, JsonObject[] loginUser) {
        JsonObject user = Data.byId("users", userId);
        loginUser[0] = AccountCommands.loginUser(user);
        return Sessions.issue(user);
    }
}
