/*
 * Asks for confirmation and, on yes, wipes the board and resets the editor panel's level settings
 * before repainting.
 */
package Editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ClearScreenListener implements ActionListener {
	private Editor_2 owner;

	ClearScreenListener(Editor_2 owner) {
		super();
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {

		int result = JOptionPane
				.showConfirmDialog(
						null,
						"Bildschirm und alle Inhalte der Einstellungen loeschen?",
						"Soll wirklich der Inhalt des kompletten Bildschirms sowie die Inhalte der "
								+ " Einstellungen dieses Levels geloescht werden?",
						JOptionPane.YES_NO_OPTION);
		// No or closing the dialog keeps everything.
		if (result == JOptionPane.YES_OPTION) {
			this.owner.board.clearAll();
			this.owner.editorPanel.reset();
			// reset runs before syncPlayerCount, so the sync sees the panel after it was reset.
			this.owner.editorPanel.syncPlayerCount();
			this.owner.repaint();
		}
	}

}
