/*
 * Drops the board selection and leaves move mode, so the next mouse press starts a new selection.
 */
package Editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class UnselectActionListener implements ActionListener {
	private Editor_2 owner;

	UnselectActionListener(Editor_2 owner) {
		super();
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		this.owner.board.clearSelection();
		this.owner.moveMode = false;
		this.owner.repaint();
	}

}
