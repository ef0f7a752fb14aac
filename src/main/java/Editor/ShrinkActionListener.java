/*
 * Makes the board grid one step smaller and repaints, never below cell size 2.
 */
package Editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShrinkActionListener implements ActionListener {
	private Editor_2 owner;

	ShrinkActionListener(Editor_2 owner) {
		super();
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {

		// At cell size 3 the grid is redrawn at 2, giving 4-pixel cells; at 2 the click does
		// nothing.
		if (this.owner.board.getCellSize() > 2) {
			this.owner.board.drawGrid(this.owner.board.getCellSize() - 1, 0.0f, this.owner.antialiasBox
					.isSelected());
			this.owner.repaint();
		}
	}

}
