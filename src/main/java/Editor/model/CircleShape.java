/*
 * Draws a circle on a grid cell. Cell indices are scaled by cellSize squared to get pixels, and
 * the circle is two thirds of a cell wide. Equality and hashing use only the grid position.
 */
package Editor.model;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

public final class CircleShape extends CanvasShape {


	public CircleShape(final int centerX, final int centerY, final Color color, final boolean filled,
			final float stroke, final boolean antialias,final int basicStroke) {
		// Passes true for filled and a zero stroke whatever the caller gives; the filled, stroke
		// and basicStroke arguments are not used.
		super(centerX, centerY, color, true, 0.0F, antialias, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
		
	}


	@Override
	public final void draw(final Graphics2D g,final int cellSize) {
		
		// One grid cell is cellSize squared pixels wide; cellSize 4 gives 16-pixel cells.
		int cellPixels = cellSize*cellSize;
		// half of the remaining third of a cell, so the circle sits centred
		double offset = cellPixels * 0.33333333333333337 / 2.0;
		// Example: cellSize 4 gives 16-pixel cells and an offset of about 2.67, so gridX 2 puts
		// xTop at (int) 34.67, which is 34, and size at 10.
		int xTop = (int) (this.gridX*cellPixels + offset);
		int yTop = (int) (this.gridY*cellPixels + offset);
		int size = (int) (cellPixels*0.6666666666666666);
		
		
		if (this.filled) {
			
			g.fillOval(xTop, yTop, size, size);
			
		} else {
			
			g.drawOval(xTop, yTop, size, size);
		}
	}

	@Override
	public final boolean equals(final Object o) {
		if (o instanceof CircleShape) {
			final CircleShape s = (CircleShape) o;
			return this.gridX == s.gridX && this.gridY == s.gridY;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return 31 * this.gridX + this.gridY;
	}


	@Override
	public final String toString() {
		return "Kreis an Position (" + this.gridX + "," + this.gridY + ")";
	}

}
