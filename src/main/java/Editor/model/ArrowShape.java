package Editor.model;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;

/**
 * Warnshape
 */
public final class ArrowShape extends CanvasShape {

    /**
     * Richtungsindikator
     */
    private Direction direction = Direction.oben;
    /**
     * isHighlighted
     */
    private boolean highlighted = false;
    /**
     * Spitze des Pfeils
     */
    private LineShape tip = new LineShape(new Point(0, 0), new Point(0, 0),
            Color.YELLOW, 3f, true, BasicStroke.CAP_BUTT);

    /**
     * Konstruation
     *
     * @param aStartX x-Koordinate des Warnfeldes (wird nicht ausgewertet)
     * @param aStartY y-Koordinate des Warnfeldes (wird nicht ausgewertet)
     */
    public ArrowShape(int aStartX, int aStartY) {
        // The grid position passed to the base class is always (0,0); the real position comes from
        // setPosition.
        super(0, 0, Color.YELLOW, true, 3f, true, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
    }

    public final void setDirection(Direction aDir) {
        direction = aDir;
    }

    public final Direction getDirection() {
        return direction;
    }

    /**
     * Sets gridX and gridY, which both computeTip and draw read.
     */
    public final void setPosition(int aX, int aY) {
        this.gridX = aX;
        this.gridY = aY;
    }

    public final void setHighlighted(boolean aB) {
        highlighted = aB;
    }

    /**
     * Berechnung der Pfeilspitze
     *
     * @param aCellSize Größe der Zelle
     * @return Warnpfeilspitze
     */
    public final LineShape computeTip(int aCellSize) {
        // The start point is the cell index times the cell size minus half a cell: with aCellSize
        // 20 and gridX 3 that is 60 - 10 = 50.
        tip.startPoint.x = gridX * aCellSize - (int) (aCellSize / 2.0);
        tip.startPoint.y = gridY * aCellSize - (int) (aCellSize / 2.0);

        // Kept as double so the 0.8 fraction is added before truncation at the end; with aCellSize
        // 20 and rechts, endX becomes 50 + 16 = 66.
        double endX = tip.startPoint.x;
        double endY = tip.startPoint.y;

        switch (direction) {
            case oben:
                endY -= (aCellSize * 0.8);
                break;
            case obenRechts:
                endX += (aCellSize * 0.8);
                endY -= (aCellSize * 0.8);
                break;
            case rechts:
                endX += (aCellSize * 0.8);
                break;
            case untenRechts:
                endX += (aCellSize * 0.8);
                endY += (aCellSize * 0.8);
                break;
            case unten:
                endY += (aCellSize * 0.8);
                break;
            case untenLinks:
                endX -= (aCellSize * 0.8);
                endY += (aCellSize * 0.8);
                break;
            case links:
                endX -= (aCellSize * 0.8);
                break;
            case obenLinks:
                endX -= (aCellSize * 0.8);
                endY -= (aCellSize * 0.8);
                break;
        }
        // The same tip object is changed and returned on every call, so an earlier result reflects
        // the latest call.
        tip.endPoint.x = (int) endX;
        tip.endPoint.y = (int) endY;
        return tip;
    }

    @Override
    public final void draw(Graphics2D aGraphics, int aCellSize) {
        // When not highlighted nothing is drawn, although paint has already applied the style.
        if (highlighted == true) {
            // Here the cell size is squared before use: aCellSize 5 becomes 25, so gridY 2 starts
            // at 50 - 12 = 38 and oben ends 20 pixels higher at y 18.
            aCellSize *= aCellSize;

            int startX = gridX * aCellSize - (int) (aCellSize / 2.0);
            int startY = gridY * aCellSize - (int) (aCellSize / 2.0);

            switch (direction) {
                case oben:
                    aGraphics.drawLine(startX, startY, startX, startY - (int) (aCellSize * 0.8));
                    break;
                case obenRechts:
                    aGraphics.drawLine(startX, startY,
                            startX + (int) (aCellSize * 0.8),
                            startY - (int) (aCellSize * 0.8));
                    break;
                case rechts:
                    aGraphics.drawLine(startX, startY, startX + (int) (aCellSize * 0.8), startY);
                    break;
                case untenRechts:
                    aGraphics.drawLine(startX, startY,
                            startX + (int) (aCellSize * 0.8),
                            startY + (int) (aCellSize * 0.8));
                    break;
                case unten:
                    aGraphics.drawLine(startX, startY, startX, startY + (int) (aCellSize * 0.8));
                    break;
                case untenLinks:
                    aGraphics.drawLine(startX, startY,
                            startX - (int) (aCellSize * 0.8),
                            startY + (int) (aCellSize * 0.8));
                    break;
                case links:
                    aGraphics.drawLine(startX, startY, startX - (int) (aCellSize * 0.8), startY);
                    break;
                case obenLinks:
                    aGraphics.drawLine(startX, startY,
                            startX - (int) (aCellSize * 0.8),
                            startY - (int) (aCellSize * 0.8));
                    break;
            }
        }
    }
}
