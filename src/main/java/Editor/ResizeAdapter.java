/*
 * Handles a window resize by storing the frame's new size on the editor, letting the board update
 * its size, redrawing the grid at the unchanged cell size and repainting.
 */
package Editor;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ResizeAdapter extends ComponentAdapter {
	private Editor_2 owner;

	ResizeAdapter(Editor_2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void componentResized(ComponentEvent e) {
		Dimension size = this.owner.frame.getSize();
		this.owner.windowHeight = (int) size.getHeight();
		this.owner.windowWidth = (int) size.getWidth();

		this.owner.board.updateSize();
		this.owner.board.drawGrid(this.owner.board.getCellSize(), 0.0f, this.owner.antialiasBox.isSelected());
		this.owner.repaint();
	}

}
