package Editor.errors;

/**
 * Fehler, der auf Probleme beim Level einlesen reagiert
 */
public final class LevelParseException extends Exception {

    /**
     * Konstruktion mit Fehlermeldung
     *
     * @param aMessage Fehlermeldung
     */
    public LevelParseException(String aMessage) {
        // Checked exception for errors while reading a level.
        super(aMessage);
    }
}
