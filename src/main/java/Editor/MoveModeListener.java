package Editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MoveModeListener implements ActionListener {
	private Editor_2 owner;

	MoveModeListener(Editor_2 owner) {
		super();
		this.owner = owner;
	}

	/**
	 * Identical reset to KillModeListener: cancels transition building and move mode and hides
	 * both combos.
	 */
	public final void actionPerformed(ActionEvent e) {

		this.owner.hideTransitionsButton.setEnabled(true);
		this.owner.colorComboBox.setVisible(false);
		this.owner.stoneTypeComboBox.setVisible(false);
		this.owner.moveMode = false;
		this.owner.transitionStep = -1;
		this.owner.board.getCursorOverlay().setHighlighted(false);
		this.owner.repaint();
	}

}
