/*
 * Draws a rectangle between two points in either drag direction. The smaller coordinates become
 * the top-left corner and the differences become width and height, so size is never negative.
 */
package Editor.model;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

public final class SelectionShape extends CanvasShape {

	public SelectionShape(final Point start, final Point end, final Color color, final boolean filled,
			final float stroke, final boolean antialias, final int basicStroke) {
		// Passes false for filled regardless of the argument, so draw outlines the rectangle.
		super(start, end, color, false, stroke, antialias, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
	}

	
	@Override
	public final void draw(final Graphics2D g, final int cellSize) {
		int xTop, yTop, xsize, ysize;
		
		// Example: start (50,20) and end (10,40) give xTop 10, yTop 20, xsize 40 and ysize 20.
		xTop = (int) (this.startPoint.getX() < this.endPoint.getX() ? this.startPoint.getX() : this.endPoint.getX());
		yTop = (int) (this.startPoint.getY() < this.endPoint.getY() ? this.startPoint.getY() : this.endPoint.getY());
		
		
		xsize = (int) (this.startPoint.getX() < this.endPoint.getX() ? this.endPoint.getX() : this.startPoint.getX()) -xTop;
		ysize = (int) (this.startPoint.getY() < this.endPoint.getY() ? this.endPoint.getY() : this.startPoint.getY()) -yTop;
		
		if (this.filled) {
			
			g.fillRect(xTop, yTop, xsize, ysize);
		} else {
			
			g.drawRect(xTop, yTop, xsize, ysize);
		}
	}

}
