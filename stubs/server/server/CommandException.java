// Stands in for the exhibition's server: a command's refusal, answered as a failure envelope.
package server;

/**
 * Thrown by a handler to refuse: the app's onFailed receives the message. Code "410" (state())
 * means the subject is in a state that refuses the command and reaches onStateCode instead.
 */
public class CommandException extends Exception {

    public static final String CODE_FAILED = "400";
    public static final String CODE_STATE = "410";

    private final String code;

    public CommandException(String message) {
        this(CODE_FAILED, message);
    }

    public CommandException(String code, String message) {
        super(message);
        this.code = code;
    }

    public static CommandException state(String message) {
        return new CommandException(CODE_STATE, message);
    }

    public String getCode() {
        return code;
    }
}
