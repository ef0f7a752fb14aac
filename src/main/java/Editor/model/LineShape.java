package Editor.model;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

public final class LineShape extends CanvasShape {

	/**
	 * CanvasShape, den LineShape - Konstruktor
	 * 
	 * @param start
	 * @param end
	 * @param color
	 * @param width
	 * @param antialias
	 * 
	 **/
	public LineShape(final Point start, final Point end, final Color color, final float width, final boolean antialias,
			final int cap) {
		// The cap argument is ignored; lines are always unfilled with CAP_BUTT and JOIN_BEVEL.
		super(start, end, color, false, width, antialias, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
	}

	/**
	 * Methode Zeichnet CanvasShape auf g
	 * 
	 * @param g
	 */
	@Override
	public final void draw(final Graphics2D g, final int cellSize) {
		// Coordinates are truncated to int, so fractional point positions are dropped.
		g.drawLine((int) this.startPoint.getX(), (int) this.startPoint.getY(), (int) this.endPoint.getX(),
				(int) this.endPoint.getY());
	}

}
