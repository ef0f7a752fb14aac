/*
 * Switches to stone placement: only the stone type combo is shown, the transitions button is
 * re-enabled, and any pending move or transition is dropped.
 */
package Editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StonesModeListener implements ActionListener {
	private Editor_2 owner;

	StonesModeListener(Editor_2 owner) {
		super();
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		this.owner.hideTransitionsButton.setEnabled(true);
		this.owner.colorComboBox.setVisible(false);
		this.owner.stoneTypeComboBox.setVisible(true);

		this.owner.moveMode = false;
		this.owner.transitionStep = -1;
		this.owner.board.getCursorOverlay().setHighlighted(false);
		this.owner.repaint();
	}

}
