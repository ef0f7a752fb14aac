/*
 * Enters transition mode. It turns transitions on if they are hidden, then disables the show/hide
 * button so they stay visible while placing, and hides both combo boxes.
 */
package Editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TransitionsModeListener implements ActionListener {
	private Editor_2 owner;

	TransitionsModeListener(Editor_2 owner) {
		super();
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent arg0) {
		// When the button offers to show transitions, they are switched on first; the other mode
		// listeners enable the button again.
		if (this.owner.hideTransitionsButton.getText().equals("zeige Transitionen")) {
			this.owner.hideTransitionsButton.setText("verstecke Transitionen");
			this.owner.board.setTransitionsVisible(true);
		}
		
		this.owner.hideTransitionsButton.setEnabled(false);
		this.owner.repaint();
		this.owner.colorComboBox.setVisible(false);
		this.owner.stoneTypeComboBox.setVisible(false);
		this.owner.moveMode = false;
	}

}
