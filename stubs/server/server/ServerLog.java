// Stands in for the exhibition's server: its log, printed and kept for tests to read.
package server;

import java.util.ArrayList;
import java.util.List;

public final class ServerLog {

    private static final List<String> LINES = new ArrayList<>();

    private ServerLog() {
    }

    public static synchronized void log(String line) {
        LINES.add(line);
        System.out.println("[exhibit-server] " + line);
    }

    public static synchronized List<String> lines() {
        return new ArrayList<>(LINES);
    }
}
