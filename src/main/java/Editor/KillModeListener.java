/*
 * Switches the editor into delete mode: both combo boxes are hidden, the transitions button is
 * re-enabled, and any pending move or transition is dropped.
 */
package Editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class KillModeListener implements ActionListener {
	private Editor_2 owner;

	KillModeListener(Editor_2 owner) {
		super();
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {

		this.owner.hideTransitionsButton.setEnabled(true);
		this.owner.colorComboBox.setVisible(false);
		this.owner.stoneTypeComboBox.setVisible(false);
		this.owner.moveMode = false;
		// -1 makes the next transition click land on step 0.
		this.owner.transitionStep = -1;
		this.owner.board.getCursorOverlay().setHighlighted(false);
		this.owner.repaint();
	}

}
