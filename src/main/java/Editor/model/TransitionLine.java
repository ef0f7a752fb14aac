package Editor.model;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Line2D;

/**
 * Klasse, die die Transition repräsentiert
 *
 */
public final class TransitionLine extends CanvasShape {

    /**
     * geometrische Linie
     */
    private Line2D.Double line;
    /**
     * Start der Transition x-Koordinate
     */
    private int startX = 0;
    /**
     * Ende der Transition x-Koordinate
     */
    private int endX;
    /**
     * Start der Transition y-Koordinate
     */
    private int startY = 0;
    /**
     * Ende der Transition y-Koordinate
     */
    private int endY = 0;
    /**
     * Anfangsrichtung
     */
    private Direction startDirection;
    /**
     * Endrichtung
     */
    private Direction endDirection = Direction.oben;

    /**
     * Konstruation ohne Koordinatenwerten
     */
    public TransitionLine() {
        // Both ends at (0,0) pointing up.
        this(0, 0, Direction.oben, 0, 0, Direction.oben);
    }

    /**
     * Konstruktion
     *
     * @param aStartX Startkoordinate x
     * @param aStartY Startkoordinate y
     * @param aStartDirection Anfangsdirektion
     * @param aEndX Endkoordinate x
     * @param aEndY Endkoordinate y
     * @param aEndDirection Enddirektion
     */
    public TransitionLine(int aStartX, int aStartY, Direction aStartDirection,
            int aEndX, int aEndY, Direction aEndDirection) {
        // startPoint and endPoint keep the constructor values; the setters below update only the
        // grid fields and line, not these points.
        super(new Point(aStartX, aStartY), new Point(aEndX, aEndY), Color.YELLOW,
                true, 3f, true, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND);
        this.startX = aStartX;
        this.endX = aEndX;
        this.startY = aStartY;
        this.endY = aEndY;
        this.startDirection = aStartDirection;
        this.endDirection = aEndDirection;

        // line is built from the initial points and then kept in step by the setters.
        line = new Line2D.Double(this.startPoint.getX(), startPoint.getY(),
                this.endPoint.getX(), this.endPoint.getY());
    }

    public final void setStartX(int aStartX) {
        this.startX = aStartX;
        this.line.x1 = aStartX;
    }

    public final void setStartY(int aY) {
        this.startY = aY;
        this.line.y1 = aY;
    }

    public final void setEndX(int aX) {
        this.endX = aX;
        this.line.x2 = aX;
    }

    public final void setEndY(int aY) {
        this.endY = aY;
        this.line.y2 = aY;
    }

    public final int getStartX() {
        return startX;
    }

    public final int getEndX() {
        return endX;
    }

    public final int getStartY() {
        return startY;
    }

    public final int getEndY() {
        return endY;
    }

    public final void setStartDirection(Direction direction) {
        this.startDirection = direction;
    }

    public final void setEndDirection(Direction direction) {
        this.endDirection = direction;
    }

    public final Direction getStartDirection() {
        return startDirection;
    }

    public final Direction getEndDirection() {
        return endDirection;
    }

    /**
     * in der Hash-Menge für Transitionen gespeichert. Wichtig, um zu wissen
     * wann sich ein Objekt von einem anderen nur in der Richtung untscheidet
     *
     * @return Hashindex
     */
    @Override
    public final int hashCode() {
        // Combines both ends and directions: start (1,2), end (3,4), directions 0 and 2 give
        // 195*391 + 0 + 58 = 76303. Equal transitions get equal codes as equals compares the same
        // fields; may overflow int, which is harmless for hashing.
        return (this.startX + 97 * this.startY) * (this.endX + 97 * this.endY)
                + 13 * this.startDirection.getIndex()
                + 29 * this.endDirection.getIndex();
    }

    @Override
    public final boolean equals(Object aObj) {
        // Two transitions are equal only with the same ends in the same order; the swapped form
        // counts as different.
        if (!(aObj instanceof TransitionLine)) {
            return false;
        }
        TransitionLine transToCompare = (TransitionLine) aObj;
        if (this.startX == transToCompare.startX
                && this.endX == transToCompare.endX
                && this.startY == transToCompare.startY
                && this.endY == transToCompare.endY
                && this.startDirection.sameIndex(transToCompare.startDirection)
                && this.endDirection.sameIndex(transToCompare.endDirection)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Textform
     *
     * @return Textform
     */
    @Override
    public final String toString() {
        return "Von (" + startX + "," + startY + ") mit " + startDirection
                + " Nach (" + endX + "," + endY + ") mit " + endDirection;
    }

    /**
     * Space separated key with direction indexes, e.g. "1 2 0 <-> 3 4 2".
     */
    public final String toKeyString() {
        return startX + " " + startY + " " + startDirection.getIndex() + " <-> "
                + endX + " " + endY + " " + endDirection.getIndex();
    }

    /**
     * lässt die Linie rot aufleuchten
     *
     * @param aB setzt, ob die Linie als highlighted dargestellt werden soll
     */
    public final void setHighlighted(boolean aB) {
        if (aB == true) {
            // Only the colour changes; the next paint shows it.
            this.color = Color.RED;

        } else {
            this.color = Color.YELLOW;
        }
    }

    /**
     * zeichnet die Transition als zwei Richtungsstriche und eine
     * Verbindungslinie zwischen deren Enden.
     *
     * @param aG2d Grafikumgebung in der gemalt wird
     * @param aCellSize aktueller Teil des Feldes
     * @param aDistance Abstand zur anderen parallelen Transition
     */
    private void drawTransition(Graphics2D aG2d, int aCellSize, int aDistance) {
        // Cell size is squared first: 5 gives 25 pixels per cell.
        aCellSize *= aCellSize; //damit das Feld eine richtige Größe hat
        int aYStart = 0;
        int aXStart = 0;
        int aXEnd = 0;
        int aYEnd = 0;

        //Abstand von der Mitte in Pixel, mit +-aDistance bekommt man die anderen Linie
        int offsetX = aCellSize + aDistance;
        // Horizontal and vertical offsets from the cell centre; the switch zeroes or negates them
        // per direction.
        int offsetY = aCellSize + aDistance;

        //Start
        switch (this.startDirection) {
            // untenRechts has no case and keeps both offsets positive, which is already down
            // right.
            case oben:
                offsetY = -offsetX;
                offsetX = 0;
                break;
            case obenRechts:
                offsetY = -offsetY;
                break;
            case rechts:
                offsetY = 0;
                break;
            case unten:
                offsetX = 0;
                break;
            case untenLinks:
                offsetX = -offsetX;
                break;
            case links:
                offsetX = -offsetX;
                offsetY = 0;
                break;
            case obenLinks:
                offsetX = -offsetX;
                offsetY = -offsetY;
                break;
        }
        // Stroke end point: centre of the cell plus the offset. Cell 25, x 2: 50 + 12 + 25 = 87.
        aXStart = startX * aCellSize + (int) (aCellSize / 2.0) + offsetX;
        aYStart = startY * aCellSize + (int) (aCellSize / 2.0) + offsetY;
        Line2D.Double line1 = new Line2D.Double(startX * aCellSize + (int) (aCellSize / 2.0), startY * aCellSize + (int) (aCellSize / 2.0), aXStart, aYStart);


        // Reset required, since the start switch changed both offsets.
        offsetX = aCellSize + aDistance;
        offsetY = aCellSize + aDistance;
        //Ende
        switch (this.endDirection) {
            case oben:
                offsetY = -offsetX;
                offsetX = 0;
                break;
            case obenRechts:
                offsetY = -offsetY;
                break;
            case rechts:
                offsetY = 0;
                break;
            case unten:
                offsetX = 0;
                break;
            case untenLinks:
                offsetX = -offsetX;
                break;
            case links:
                offsetX = -offsetX;
                offsetY = 0;
                break;
            case obenLinks:
                offsetX = -offsetX;
                offsetY = -offsetY;
                break;
        }
        aXEnd = endX * aCellSize + (int) (aCellSize / 2.0) + offsetX;
        aYEnd = endY * aCellSize + (int) (aCellSize / 2.0) + offsetY;
        Line2D.Double line2 = new Line2D.Double(endX * aCellSize + (int) (aCellSize / 2.0), endY * aCellSize + (int) (aCellSize / 2.0), aXEnd, aYEnd);

        aG2d.draw(line1);
        aG2d.draw(line2);
        // Joins the outer ends of both direction strokes.
        aG2d.drawLine((int) line1.x2, (int) line1.y2, (int) line2.x2, (int) line2.y2);
    }

    @Override
    public final void draw(Graphics2D aGraphics, int aCellSize) {
        this.drawTransition(aGraphics, aCellSize, 0);
    }

    /**
     * malt mit leicht verschobener Transition
     *
     * @param aGraphics Grafikumgebung
     * @param aCellSize Feldgröße
     * @param aOffset Versatz
     */
    public final void drawWithOffset(Graphics2D aGraphics, int aCellSize, int aOffset) {
        // Applies style itself, as it is called directly instead of through paint.
        this.applyStyle(aGraphics);
        this.drawTransition(aGraphics, aCellSize, aOffset);
    }
}
