/*
 * Paints one grid cell as a square whose side is the square of aCellSize, and identifies it by
 * grid position alone so that equals and hashCode agree for use in sets or maps.
 */
package Editor.model;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Klasse die die canvasshape-Klasse spezialisiert. Sie stellt (geometrisch)
 * ein Rechteck auf dem Spielfeld dar.
 *
 */
public final class RectangleShape extends CanvasShape {

    public RectangleShape(int aStartX, int aStartY, Color aColor,
            boolean aFill, float aThickness, boolean aAntialias, int aBasicStroke) {
        // Always built filled with stroke width 0, so draw takes the fillRect branch.
        super(aStartX, aStartY, aColor, true, 0f, aAntialias, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL);
    }

    @Override
    public final void draw(Graphics2D aGraphics, int aCellSize) {
        // Example: aCellSize 4 gives a side of 16, and gridX 3 a left edge of 48.
        int aX = this.gridX * aCellSize * aCellSize;
        int aY = this.gridY * aCellSize * aCellSize;
        int aWidth = aCellSize * aCellSize;
        int aHeight = aCellSize * aCellSize;

        if (this.filled) {
            aGraphics.fillRect(aX, aY, aWidth, aHeight);
        } else {
            aGraphics.drawRect(aX, aY, aWidth, aHeight);
        }
    }

    @Override
    public final boolean equals(Object aObject) {
        // Equal by grid position only, colour ignored; hashCode matches.
        if (aObject instanceof RectangleShape == false) {
            return false;
        } else {
            RectangleShape rectangle = (RectangleShape) aObject;
            return (this.gridX == rectangle.gridX && this.gridY == rectangle.gridY);
        }
    }

    @Override
    public final int hashCode() {
        // Different cells can share a hash, for example (0,31) and (1,0) both give 31; equals
        // still tells them apart.
        return 31 * this.gridX + this.gridY;
    }

    @Override
    public final String toString() {
        return "Rechteck an Position (" + this.gridX + "," + this.gridY + ")";
    }
}
