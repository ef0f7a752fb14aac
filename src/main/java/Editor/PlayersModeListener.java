package Editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ResetListener für {@link Editor_2}.
 * <p>
 * <i>Veränderungen:</i><br>
 * 1. Reset des Buttons<br>
 * 2. verschwinden der Verwaltungselemente<br>
 * 3. Setzen der Operation<br>
 * 4. Löschen des Feldindex<br>
 * 5. Markierung auf dem Spielfeld zurücksetzen<br>
 */
final class PlayersModeListener implements ActionListener {

    /**
     * Editor
     */
    private Editor_2 editor;

    /**
     * Konstruktion
     *
     * @param aEditor Editor
     */
    PlayersModeListener(Editor_2 aEditor) {
        this.editor = aEditor;
    }

    /**
     * Implementation des Actions in Reaktion setzt sowohl Button als auch Feld
     * zurück
     */
    public final void actionPerformed(ActionEvent aE) {
        // Puts the editor back into its normal state: transitions toggle usable, colour choice
        // shown, stone type hidden, move mode off, no transition being placed, marker cleared.
        editor.hideTransitionsButton.setEnabled(true);
        editor.colorComboBox.setVisible(true);
        editor.stoneTypeComboBox.setVisible(false);
        editor.moveMode = false;
        // -1 means no transition is being placed.
        editor.transitionStep = -1;
        editor.board.getCursorOverlay().setHighlighted(false);
        // Repaint is needed so the cleared marker disappears from the board.
        editor.repaint();
    }
}
