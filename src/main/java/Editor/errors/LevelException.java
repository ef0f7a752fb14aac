package Editor.errors;

/**
 * Fehler im Zusammenhang mit einem Level
 */
public final class LevelException extends Exception {

    /**
     * Konstruktion
     */
    public LevelException() {
    }

    /**
     * Konstruktion mit Meldung
     *
     * @param aMessage TextNachricht
     */
    public LevelException(String aMessage) {
        // Checked exception for level errors, with or without a message.
        super(aMessage);
    }
}
