package Editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * schaltet die Anzeige der Transitionen um
 */
final class HideTransitionsListener implements ActionListener {

    /**
     * editor
     */
    private Editor_2 editor;

    /**
     * Konstruktion
     *
     * @param aEditor Editor
     */
    HideTransitionsListener(Editor_2 aEditor) {
        this.editor = aEditor;
    }

    /**
     * Implementation des Actions in Reaktion. setzt den Anzeigemodus der
     * Transitionen
     */
    public final void actionPerformed(ActionEvent aE) {
        //wenn Transitionen wieder gezeigt werden sollen
        if (editor.hideTransitionsButton.getText().equals("zeige Transitionen")) {
            // The button text doubles as the state: "zeige Transitionen" means transitions are
            // currently hidden.
            editor.hideTransitionsButton.setText("verstecke Transitionen");
            editor.board.setTransitionsVisible(true);
        } else {
            //wenn versteckt werden sollen
            editor.hideTransitionsButton.setText("zeige Transitionen");
            // The text must match the check above exactly, or the toggle stops switching back.
            editor.board.setTransitionsVisible(false);
        }

        editor.repaint();
    }
}
