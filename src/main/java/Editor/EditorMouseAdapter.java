package Editor;

import Editor.model.CanvasShape;
import Editor.model.CircleShape;
import Editor.model.RectangleShape;
import Editor.model.TransitionLine;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.AbstractList;

/**
 * Turns presses, drags and clicks on the board into grid edits: painting stones or players,
 * deleting, moving a selection and building transitions.
 */
final class EditorMouseAdapter extends MouseAdapter {
	private Editor_2 owner;

	EditorMouseAdapter(Editor_2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void mousePressed(MouseEvent e) {
		// While a move is pending the press must not reset pressPoint or movedShapes, or the shapes
		// picked up would be lost.
		if (!this.owner.moveMode) {
			this.owner.dragging = false;
			this.owner.movedShapes = null;
			this.owner.pressPoint = e.getPoint();
			this.owner.dragRectangle.setStartPoint(e.getPoint());
			this.owner.dragRectangle.setEndPoint(e.getPoint());
		}
	}

	@Override
	public final void mouseReleased(MouseEvent mouseEvent) {
		this.owner.releasePoint = mouseEvent.getPoint();
		Point tmpTopLeft = null;
		Point tmpBottomRight = null;

		if (this.owner.moveRadio.isSelected()) {
			// Position merken !
			tmpTopLeft = this.owner.board.getSelectionStart();
			tmpBottomRight = this.owner.board.getSelectionEnd();

			this.owner.board.setSelectionArea(this.owner.dragRectangle.getStartPoint(), this.owner.dragRectangle
					.getEndPoint());
		}
		this.owner.dragRectangle.setStartPoint(this.owner.gridOrigin);
		this.owner.dragRectangle.setEndPoint(this.owner.gridOrigin);

		boolean bulkAdd = false;
		RectangleShape rSt;
		CircleShape eSt;
		// One grid cell is zoom squared pixels wide, e.g. zoom 3 gives 9-pixel cells.
		int boxSize = this.owner.board.getCellSize() * this.owner.board.getCellSize();

		int minX;
		int minY;
		int maxX;
		int maxY;

		// Press and release may be in any order, so min and max are taken per axis before
		// converting to cells.
		minX = (int) this.owner.pressPoint.getX() < (int) this.owner.releasePoint
				.getX() ? (int) (this.owner.pressPoint.getX() / boxSize) : (int) (this.owner.releasePoint
				.getX() / boxSize);
		maxX = (int) this.owner.pressPoint.getX() > (int) this.owner.releasePoint
				.getX() ? (int) (this.owner.pressPoint.getX() / boxSize) : (int) (this.owner.releasePoint
				.getX() / boxSize);
		minY = (int) this.owner.pressPoint.getY() < (int) this.owner.releasePoint
				.getY() ? (int) (this.owner.pressPoint.getY() / boxSize) : (int) (this.owner.releasePoint
				.getY() / boxSize);
		maxY = (int) this.owner.pressPoint.getY() > (int) this.owner.releasePoint
				.getY() ? (int) (this.owner.pressPoint.getY() / boxSize) : (int) (this.owner.releasePoint
				.getY() / boxSize);

		// A press and release in the same cell counts as a click and is left to mouseClicked.
		if (minX != maxX || minY != maxY)
			bulkAdd = true;

		if (bulkAdd) {
			if (this.owner.stonesRadio.isSelected()) {
				// x runs over rows and y over columns; shapes are built with (column, row).
				for (int x = minY; x <= maxY; x++) {
					for (int y = minX; y <= maxX; y++) {

						rSt = new RectangleShape(y, x, this.owner.fieldColor, true,
								0.0f, this.owner.antialiasBox.isSelected(), 2);
						// An occupied cell is emptied first so each cell keeps only the new shape.
						if (this.owner.board.containsElement(rSt))
							this.owner.board.removeElement(rSt);
						this.owner.board.addElement(rSt);
					}
				}
			} else if (this.owner.playersRadio.isSelected()) {
				for (int x = minY; x <= maxY; x++) {
					for (int y = minX; y <= maxX; y++) {
						eSt = new CircleShape(y, x, this.owner.playerColor,
								true, 0.0f, this.owner.antialiasBox.isSelected(), 2);

						if (this.owner.board.containsElement(eSt))
							this.owner.board.removeElement(eSt);
						this.owner.board.addElement(eSt);
					}
				}
			} else if (this.owner.killRadio.isSelected()) {
				for (int x = minY; x <= maxY; x++) {
					for (int y = minX; y <= maxX; y++) {
						AbstractList<CanvasShape> tmp = this.owner.board.findElementsAt(y, x);

						for (CanvasShape aSt : tmp) {

							this.owner.board.removeElement(aSt);
						}
					}
				}
			}
			this.owner.repaint();
		}

		if (this.owner.moveRadio.isSelected()) {
			// First release of a move captures the shapes in the dragged region; the next release
			// drops them.
			if (!this.owner.dragging) {
				int dragStartX = (int) this.owner.pressPoint.x / boxSize;
				int dragStartY = (int) this.owner.pressPoint.y / boxSize;
				int dragEndX = (int) this.owner.releasePoint.x / boxSize;
				int dragEndY = (int) this.owner.releasePoint.y / boxSize;
				this.owner.dragging = true;
				this.owner.moveMode = true;

				this.owner.movedShapes = this.owner.board.elementsInArea(new Point(dragStartX,
						dragStartY), new Point(dragEndX, dragEndY));

			} else if (this.owner.dragging) {
				if (this.owner.movedShapes != null && tmpTopLeft != null) {
					// Offset in cells between the old top-left and the drop point; shapes are
					// shifted by minus this value.
					int newX = ((int) (tmpTopLeft.x / boxSize) -
							(int) mouseEvent.getX() / boxSize);
					int newY = ((int) (tmpTopLeft.y / boxSize) -
							(int) mouseEvent.getY() / boxSize);
					int topLeftX = (int) mouseEvent.getX() / boxSize;
					int topLeftY = (int) mouseEvent.getY() / boxSize;
					int bottomRightX = (int) (mouseEvent.getX() + (tmpBottomRight.x - tmpTopLeft.x)) / boxSize - 1;
					int bottomRightY = (int) (mouseEvent.getY() + (tmpBottomRight.y - tmpTopLeft.y)) / boxSize - 1;

					// Clears both the target area and the area offset from it before re-adding the
					// moved shapes, so nothing overlaps them.
					this.owner.board.removeElementsInArea(new Point(topLeftX, topLeftY),
							new Point(bottomRightX, bottomRightY));

					this.owner.board.removeElementsInArea(new Point(topLeftX + newX, topLeftY + newY),
							new Point(bottomRightX + newX, bottomRightY + newY));

					for (CanvasShape s : this.owner.movedShapes) {
						s.setGridX(s.getGridX() - newX);
						s.setGridY(s.getGridY() - newY);
						this.owner.board.addElement(s);
					}
				}
				// Move mode ends even when nothing was captured, so a failed move cannot leave the
				// editor stuck.
				this.owner.board.clearSelection();
				this.owner.dragging = false;
				this.owner.moveMode = false;
				this.owner.movedShapes = null;
			}
		}
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		int boxSize = this.owner.board.getCellSize() * this.owner.board.getCellSize();
		int xind = e.getX() / boxSize;
		int yind = e.getY() / boxSize;

		// Only acts when press and release fell in one cell; drags were handled in mouseReleased.
		if ((int) (this.owner.pressPoint.getX() / boxSize) == (int) (this.owner.releasePoint.getX() / boxSize)
				&& (int) (this.owner.pressPoint.getY() / boxSize) == (int) (this.owner.releasePoint.getY() / boxSize)) {
			if (this.owner.stonesRadio.isSelected()) {
				RectangleShape tmp = new RectangleShape(xind, yind,
						this.owner.fieldColor, true, 0.0f, this.owner.antialiasBox
								.isSelected(), 2);
				RectangleShape shape;
				if (this.owner.board.containsElement(tmp)) {
					// Clicking a cell holding a stone of the same colour toggles it off; a
					// different colour replaces it.
					if ((shape = this.owner.board.findCellAt(xind, yind)).getColor()
							.equals(tmp.getColor())) {
						this.owner.board.removeElement(tmp);
					} else {
						this.owner.board.removeElement(tmp);
						this.owner.board.addElement(tmp);
					}
				} else {
					this.owner.board.addElement(tmp);
				}
			} else if (this.owner.playersRadio.isSelected()) {
				CircleShape tmp = new CircleShape(xind, yind,
						this.owner.playerColor, true, 0.0f, this.owner.antialiasBox
								.isSelected(), 2);
				if (this.owner.board.containsElement(tmp)) {
					if (this.owner.board.findElementAt(tmp.getGridX(), tmp.getGridY())
							.getColor().equals(tmp.getColor())) {
						this.owner.board.removeElement(tmp);
					} else {
						this.owner.board.removeElement(tmp);
						this.owner.board.addElement(tmp);
					}
				} else {
					this.owner.board.addElement(tmp);
				}
			} else if (this.owner.killRadio.isSelected()) {
				AbstractList<CanvasShape> tmp = this.owner.board.findElementsAt(xind, yind);

				for (CanvasShape aSt : tmp) {
					this.owner.board.removeElement(aSt);
				}
			} else if (this.owner.transitionsRadio.isSelected()) {
				this.owner.transitionStep++;
				// Masking with 3 cycles the step through 0..3, so a transition takes four clicks:
				// place start, fix start, place end, fix end.
				this.owner.transitionStep = this.owner.transitionStep & 3;

				switch (this.owner.transitionStep) {

				case 0:
					this.owner.board.getCursorOverlay().setHighlighted(true);

					// The cursor is stored one cell offset; the +1 here is undone by the -1 when
					// the coordinates are read back.
					this.owner.board.getCursorOverlay().setPosition(xind + 1, yind + 1);
					this.owner.clickPoint.setLocation(e.getX(), e.getY());
					break;
				case 1:
					this.owner.newTransition = new TransitionLine();
					this.owner.newTransition.setStartX(this.owner.board.getCursorOverlay()
							.getGridX() - 1);
					this.owner.newTransition.setStartY(this.owner.board.getCursorOverlay()
							.getGridY() - 1);
					this.owner.newTransition.setStartDirection(this.owner.board
							.getCursorOverlay().getDirection());
					this.owner.board.addOverlay(this.owner.board.getCursorOverlay().computeTip(boxSize));
					break;
				case 2:

					this.owner.board.getCursorOverlay().setPosition(xind + 1, yind + 1);
					this.owner.clickPoint.setLocation(e.getX(), e.getY());
					break;
				case 3:
					this.owner.newTransition.setEndX(this.owner.board.getCursorOverlay().getGridX() - 1);
					this.owner.newTransition.setEndY(this.owner.board.getCursorOverlay().getGridY() - 1);
					this.owner.newTransition.setEndDirection(this.owner.board.getCursorOverlay()
							.getDirection());
					this.owner.editorPanel.addTransition(this.owner.newTransition);
					// After the transition is handed to the panel, the start marker and cursor are
					// removed for the next one.
					this.owner.board.clearOverlays();
					this.owner.board.getCursorOverlay().setHighlighted(false);
					break;
				}
			}
		}
		this.owner.repaint();
	}

}
