package Editor.model;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

public final class LineShape extends CanvasShape {

	/**
	 * Lienzo-Shape, den LineShape - Konstruktor
	 * 
	 * @param start
	 * @param end
	 * @param color
	 * @param width
	 * @param modus2
	 * 
	 **/
	public LineShape(final Point start, final Point end, final Color color, final float width, final boolean modus2,
			final int fillWidth) {
		// The toDraw and fillWidth arguments are ignored; lines are always passed unfilled with
		// fixed values 0 and 2.
		super(start, end, color, false, width, modus2, 0, 2);
	}

	/**
	 * Methode Zeichnet Lienzo-Shape auf g
	 * 
	 * @param g
	 */
	@Override
	public final void draw(final Graphics2D g, final int fillWidth) {
		// Coordinates are truncated to int, so fractional point positions are dropped.
		g.drawLine((int) this.startPoint.getX(), (int) this.startPoint.getY(), (int) this.endPoint.getX(),
				(int) this.endPoint.getY());
	}

}
