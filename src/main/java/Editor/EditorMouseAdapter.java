/*
 * Turns mouse presses, releases and clicks on the board into edits, chosen by the mode radio
 * buttons of the shared Editor_2. A press records pressPoint and a release records releasePoint.
 * The release then either fills the rectangle of cells between them or, in move mode, runs a move
 * spread over two releases. The click that follows acts only when press and release hit the same
 * cell. moveMode, dragging, movedShapes and transitionStep live on the owner and are also reset by
 * the mode listeners.
 */
package Editor;

import Editor.model.CanvasShape;
import Editor.model.CircleShape;
import Editor.model.RectangleShape;
import Editor.model.TransitionLine;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.AbstractList;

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
		Point selectionTopLeft = null;
		Point selectionBottomRight = null;

		// The old selection is read before setSelectionArea overwrites it; on the second release
		// of a move it is the area picked by the first release, which the offset below needs.
		if (this.owner.moveRadio.isSelected()) {
			// Position merken !
			selectionTopLeft = this.owner.board.getSelectionStart();
			selectionBottomRight = this.owner.board.getSelectionEnd();

			this.owner.board.setSelectionArea(this.owner.dragRectangle.getStartPoint(), this.owner.dragRectangle
					.getEndPoint());
		}
		// Both corners go back to gridOrigin once the pixel points have been taken; in move mode
		// the next press leaves this start untouched.
		this.owner.dragRectangle.setStartPoint(this.owner.gridOrigin);
		this.owner.dragRectangle.setEndPoint(this.owner.gridOrigin);

		boolean bulkAdd = false;
		RectangleShape cell;
		CircleShape stone;
		int boxSize = this.owner.board.getCellSize() * this.owner.board.getCellSize();

		int minX;
		int minY;
		int maxX;
		int maxY;

		// Press at (50,10) and release at (20,70) with boxSize 16 give columns 1 to 3 and rows 0
		// to 4.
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

		// A release in a different cell from the press counts as a rectangle fill; a release in
		// the same cell is left to mouseClicked.
		if (minX != maxX || minY != maxY)
			bulkAdd = true;

		if (bulkAdd) {
			if (this.owner.stonesRadio.isSelected()) {
				for (int row = minY; row <= maxY; row++) {
					for (int column = minX; column <= maxX; column++) {

						cell = new RectangleShape(column, row, this.owner.fieldColor, true,
								0.0f, this.owner.antialiasBox.isSelected(), 2);
						// If the board already contains this cell it is removed before the add, so
						// the rectangle ends up holding the new one.
						if (this.owner.board.containsElement(cell))
							this.owner.board.removeElement(cell);
						this.owner.board.addElement(cell);
					}
				}
			} else if (this.owner.playersRadio.isSelected()) {
				for (int row = minY; row <= maxY; row++) {
					for (int column = minX; column <= maxX; column++) {
						stone = new CircleShape(column, row, this.owner.playerColor,
								true, 0.0f, this.owner.antialiasBox.isSelected(), 2);

						if (this.owner.board.containsElement(stone))
							this.owner.board.removeElement(stone);
						this.owner.board.addElement(stone);
					}
				}
			} else if (this.owner.killRadio.isSelected()) {
				for (int row = minY; row <= maxY; row++) {
					for (int column = minX; column <= maxX; column++) {
						AbstractList<CanvasShape> shapes = this.owner.board.findElementsAt(column, row);

						for (CanvasShape shape : shapes) {

							this.owner.board.removeElement(shape);
						}
					}
				}
			}
			this.owner.repaint();
		}

		if (this.owner.moveRadio.isSelected()) {
			// First release: the selected cells become movedShapes and moveMode is set, so the
			// next press keeps pressPoint and the picked shapes.
			if (!this.owner.dragging) {
				int dragStartX = this.owner.pressPoint.x / boxSize;
				int dragStartY = this.owner.pressPoint.y / boxSize;
				int dragEndX = this.owner.releasePoint.x / boxSize;
				int dragEndY = this.owner.releasePoint.y / boxSize;
				this.owner.dragging = true;
				this.owner.moveMode = true;

				// Corners here are cell indices, unlike the pixel points given to
				// setSelectionArea.
				this.owner.movedShapes = this.owner.board.elementsInArea(new Point(dragStartX,
						dragStartY), new Point(dragEndX, dragEndY));

			} else if (this.owner.dragging) {
				// Second release: without picked shapes or an earlier selection nothing moves, but
				// the move state is still cleared below.
				if (this.owner.movedShapes != null && selectionTopLeft != null) {
					// Offset is the old cell minus the new one. A selection start at pixel (32,16)
					// and a release at (80,48) with boxSize 16 give offset (2-5, 1-3) = (-3,-2),
					// so each shape moves by (+3,+2).
					int offsetX = (selectionTopLeft.x / boxSize -
							mouseEvent.getX() / boxSize);
					int offsetY = (selectionTopLeft.y / boxSize -
							mouseEvent.getY() / boxSize);
					int topLeftX = mouseEvent.getX() / boxSize;
					int topLeftY = mouseEvent.getY() / boxSize;
					// The far corner adds the selection's pixel width before dividing: width 48
					// and release x 80 give 128/16 - 1 = 7, so target columns run 5 to 7.
					int bottomRightX = (mouseEvent.getX() + (selectionBottomRight.x - selectionTopLeft.x)) / boxSize - 1;
					int bottomRightY = (mouseEvent.getY() + (selectionBottomRight.y - selectionTopLeft.y)) / boxSize - 1;

					// Clears the target area, then the source area (the target shifted back by the
					// offset), before the moved shapes are added at their new cells.
					this.owner.board.removeElementsInArea(new Point(topLeftX, topLeftY),
							new Point(bottomRightX, bottomRightY));

					this.owner.board.removeElementsInArea(new Point(topLeftX + offsetX, topLeftY + offsetY),
							new Point(bottomRightX + offsetX, bottomRightY + offsetY));

					for (CanvasShape s : this.owner.movedShapes) {
						s.setGridX(s.getGridX() - offsetX);
						s.setGridY(s.getGridY() - offsetY);
						this.owner.board.addElement(s);
					}
				}
				// Ends the move in every outcome, so the next press starts a fresh selection.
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

		// Acts only when press and release share a cell; a drag across cells was already handled
		// as a rectangle in mouseReleased.
		if ((int) (this.owner.pressPoint.getX() / boxSize) == (int) (this.owner.releasePoint.getX() / boxSize)
				&& (int) (this.owner.pressPoint.getY() / boxSize) == (int) (this.owner.releasePoint.getY() / boxSize)) {
			if (this.owner.stonesRadio.isSelected()) {
				RectangleShape cell = new RectangleShape(xind, yind,
						this.owner.fieldColor, true, 0.0f, this.owner.antialiasBox
								.isSelected(), 2);
				// Clicking a cell that already has the chosen colour removes it; a cell of another
				// colour is replaced by the new one.
				if (this.owner.board.containsElement(cell)) {
					if (this.owner.board.findCellAt(xind, yind).getColor()
							.equals(cell.getColor())) {
						this.owner.board.removeElement(cell);
					} else {
						this.owner.board.removeElement(cell);
						this.owner.board.addElement(cell);
					}
				} else {
					this.owner.board.addElement(cell);
				}
			} else if (this.owner.playersRadio.isSelected()) {
				CircleShape stone = new CircleShape(xind, yind,
						this.owner.playerColor, true, 0.0f, this.owner.antialiasBox
								.isSelected(), 2);
				if (this.owner.board.containsElement(stone)) {
					if (this.owner.board.findElementAt(stone.getGridX(), stone.getGridY())
							.getColor().equals(stone.getColor())) {
						this.owner.board.removeElement(stone);
					} else {
						this.owner.board.removeElement(stone);
						this.owner.board.addElement(stone);
					}
				} else {
					this.owner.board.addElement(stone);
				}
			} else if (this.owner.killRadio.isSelected()) {
				AbstractList<CanvasShape> shapes = this.owner.board.findElementsAt(xind, yind);

				for (CanvasShape shape : shapes) {
					this.owner.board.removeElement(shape);
				}
			} else if (this.owner.transitionsRadio.isSelected()) {
				// Steps cycle 0 to 3. The mode listeners set -1, so the first click gives (-1+1)&3
				// = 0, and after step 3 the next click gives 4&3 = 0.
				this.owner.transitionStep++;
				this.owner.transitionStep = this.owner.transitionStep & 3;

				switch (this.owner.transitionStep) {

				case 0:
					this.owner.board.getCursorOverlay().setHighlighted(true);

					// The position is stored one higher in both axes, and cases 1 and 3 subtract 1
					// again. clickPoint is the centre from which CanvasMotionAdapter picks the
					// direction while hovering.
					this.owner.board.getCursorOverlay().setPosition(xind + 1, yind + 1);
					this.owner.clickPoint.setLocation(e.getX(), e.getY());
					break;
				case 1:
					// Start takes the position and the direction chosen after step 0; the overlay
					// from computeTip marks it on the board until step 3 clears overlays.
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
					// Completes the transition and hands it to the editor panel, then drops the
					// start marker and the highlight so the next cycle starts without them.
					this.owner.newTransition.setEndX(this.owner.board.getCursorOverlay().getGridX() - 1);
					this.owner.newTransition.setEndY(this.owner.board.getCursorOverlay().getGridY() - 1);
					this.owner.newTransition.setEndDirection(this.owner.board.getCursorOverlay()
							.getDirection());
					this.owner.editorPanel.addTransition(this.owner.newTransition);
					this.owner.board.clearOverlays();
					this.owner.board.getCursorOverlay().setHighlighted(false);
					break;
				}
			}
		}
		this.owner.repaint();
	}

}
