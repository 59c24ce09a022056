package app.helper;

import java.util.UUID;

/**
 * Local ids that link records (tracks, marks, pictures) before the server gives them its own.
 */
public class IdGenerator {

    private IdGenerator() {
    }

    /**
     * A random UUID as 32 lowercase hex digits.
     */
    public static String generateId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
