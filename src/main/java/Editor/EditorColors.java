package Editor;

import java.awt.Color;

/**
 * enthält zusätzliche Farben des Editors
 */
public final class EditorColors extends Color {

    /**
     * Colours shared by the editor; the class is never instantiated.
     */
    public final static Color LIGHT_GREEN = new Color(150, 255, 150);
    public final static Color GREEN = new Color(0, 204, 0);
    public final static Color PURPLE = new Color(170, 0, 170);

    // nur statische Farben, keine Instanzen
    private EditorColors() {
        // Private so no instance can be made; Color needs some RGB value in super.
        super(0, 0, 0);
    }
}
