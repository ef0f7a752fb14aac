/*
 * Follows the mouse over the board canvas. Each move shows the hovered cell index. While a
 * transition is being placed, it also turns the cursor overlay to one of eight directions seen
 * from the last click. Dragging stretches the drag rectangle that EditorMouseAdapter reads on
 * release.
 */
package Editor;

import Editor.model.Direction;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class CanvasMotionAdapter extends MouseMotionAdapter {
	private Editor_2 owner;
	
	CanvasMotionAdapter(Editor_2 owner){
		super();
		this.owner=owner;
	}
	
	@Override
	public final void mouseMoved(MouseEvent e) {

		// One cell is the cell size squared in pixels; with cell size 4 a cell is 16 pixels, so
		// x=37 falls in column 37/16 = 2.
		int boxSize = this.owner.board.getCellSize() * this.owner.board.getCellSize();
		int xind = e.getX() / boxSize;
		int yind = e.getY() / boxSize;
		
		this.owner.coordField.setText("x=" + xind + "\ty=" + yind);
		// 0.4142 ~ tan(22.5 deg): splits the plane around the hover point into eight direction sectors
		if (this.owner.transitionsRadio.isSelected() && (this.owner.transitionStep == 0 || this.owner.transitionStep == 2)) {

			// Right, left, up and down each cover a 45 degree wedge around their axis, and screen
			// y grows downward, so up means a smaller y. With the click at (100,100) and the mouse
			// at (120,105), 105 lies between 91.7 and 108.3, so the direction is rechts. Points
			// outside all four wedges fall to the diagonal tests below.
			if (this.owner.clickPoint.x < e.getX() && 
					e.getY() >= -0.4142 * (e.getX() - this.owner.clickPoint.x)
						+ this.owner.clickPoint.y
				&& e.getY() < 0.4142 * (e.getX() - this.owner.clickPoint.x) + this.owner.clickPoint.y) {
				this.owner.board.getCursorOverlay().setDirection(Direction.rechts);
			}
			else if (this.owner.clickPoint.x >= e.getX() && 
					e.getY() <= -0.4142 * (e.getX() - this.owner.clickPoint.x) + this.owner.clickPoint.y
					&& e.getY() > 0.4142 * (e.getX() - this.owner.clickPoint.x) + this.owner.clickPoint.y) {
				this.owner.board.getCursorOverlay().setDirection(Direction.links);
			}
			
			
			else if (this.owner.clickPoint.y > e.getY() && 
					e.getX() < -0.4142 * (e.getY() - this.owner.clickPoint.y) + this.owner.clickPoint.x
					&& e.getX() >= 0.4142 * (e.getY() - this.owner.clickPoint.y) + this.owner.clickPoint.x) {
				this.owner.board.getCursorOverlay().setDirection(Direction.oben);
			}
			else if (this.owner.clickPoint.y <= e.getY() && 
					e.getX() > -0.4142 * (e.getY() - this.owner.clickPoint.y) + this.owner.clickPoint.x
					&& e.getX() <= 0.4142 * (e.getY() - this.owner.clickPoint.y) + this.owner.clickPoint.x) {
				this.owner.board.getCursorOverlay().setDirection(Direction.unten);
			}
			else if (e.getX() < this.owner.clickPoint.x && e.getY() < this.owner.clickPoint.y) {
				this.owner.board.getCursorOverlay().setDirection(Direction.obenLinks);
			}
			else if (e.getX() > this.owner.clickPoint.x && e.getY() < this.owner.clickPoint.y) {
				this.owner.board.getCursorOverlay().setDirection(Direction.obenRechts);
			}
			else if (e.getX() < this.owner.clickPoint.x && e.getY() > this.owner.clickPoint.y) {
				this.owner.board.getCursorOverlay().setDirection(Direction.untenLinks);
			}
			else if (e.getX() > this.owner.clickPoint.x && e.getY() > this.owner.clickPoint.y) {
				this.owner.board.getCursorOverlay().setDirection(Direction.untenRechts);
			}
			this.owner.repaint();
		}
	}

	@Override
	public final void mouseDragged(MouseEvent e) {
		// Only the end point moves; the start stays where mousePressed set it, and mouseReleased
		// reads both.
		this.owner.dragRectangle.setEndPoint(e.getPoint());
		this.owner.repaint();
	}

}
