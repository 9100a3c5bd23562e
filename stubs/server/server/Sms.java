// Stands in for the SMS gateway the exhibition's server uses: every code it "sends" goes to the server's log.
package server;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One code per phone number, valid for VALID_MILLIS and used up by a successful check.
 */
public final class Sms {

    public static final long VALID_MILLIS = 5 * 60 * 1000;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Code> CODES = new ConcurrentHashMap<>();

    private Sms() {
    }

    /**
     * Makes a six-digit code for the number and writes it to the log instead of sending it.
     */
    public static String send(String countryCode, String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(key(countryCode, mobile), new Code(code, System.currentTimeMillis() + VALID_MILLIS));
        ServerLog.log("SMS to +" + countryCode + " " + mobile + ": your verification code is " + code);
        return code;
    }

    public static boolean check(String countryCode, String mobile, String code) {
        String key = key(countryCode, mobile);
        Code sent = CODES.get(key);
        if (sent == null || code == null || System.currentTimeMillis() >= sent.expiresAt || !sent.code.equals(code)) {
            return false;
        }
        CODES.remove(key);
        return true;
    }

    /**
     * The code last sent to the number and not yet used, or null; what a tester reads off the log.
     */
    public static String lastCode(String countryCode, String mobile) {
        Code sent = CODES.get(key(countryCode, mobile));
        return sent == null ? null : sent.code;
    }

    static void clear() {
        CODES.clear();
    }

    private static String key(String countryCode, String mobile) {
        return countryCode + " " + mobile;
    }

    private static final class Code {
        final String code;
        final long expiresAt;

        Code(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }
}
