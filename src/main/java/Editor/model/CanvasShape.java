package Editor.model;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

/**
 * Grundform, bei der Anfangs- und Enddaten variierbar sind, je nach Ort kann
 * sich die Form der Grafik ändern.
 *
 */
public abstract class CanvasShape {

    /**
     * Objektfarbe
     */
    protected Color color;
    /**
     * ist Objekt gefüllt
     */
    protected boolean filled;
    /**
     * Objektdicke
     */
    private float strokeWidth;
    /**
     * soll antilias verwendet werden Kantenglättung
     */
    private boolean antialias;
    /**
     * Wie die Endpunkte eines Pfades dargestellt werden
     */
    private int cap;
    /**
     * Wie die Ecken von Pfaden dargestellt werden
     */
    private int join;
    /**
     * Anfangspunkt
     */
    protected Point startPoint;
    /**
     * Endpunkt
     */
    protected Point endPoint;
    /**
     * X-Position des Objektes auf dem Spielfeld
     */
    protected int gridX;
    /**
     * Y-Position des Objektes auf dem Spielfeld
     */
    protected int gridY;

    /**
     * Konstruktor für Objekte mit einer Position
     *
     * @param aGridX x-Position des Punktes
     * @param aGridY y-Position des Punktes
     * @param aColor Farbe
     * @param aFilled soll das Objekt gefüllt dargestellt werden
     * @param aStroke die Linienbreite
     * @param aAntialias soll antilias verwendet werden
     * @param aCap wird nicht ausgewertet, es gilt immer CAP_BUTT
     * @param aJoin Wie die Ecken von Pfaden dargestellt werden
     */
    public CanvasShape(int aGridX, int aGridY, Color aColor, boolean aFilled,
            float aStroke, boolean aAntialias, int aCap, int aJoin) {
        this.gridX = aGridX;
        this.gridY = aGridY;
        this.color = aColor;
        this.filled = aFilled;
        this.strokeWidth = aStroke;
        this.antialias = aAntialias;
        // Cap is always CAP_BUTT here whatever is passed; the point constructor keeps aCap.
        this.cap = BasicStroke.CAP_BUTT;
        this.join = aJoin;
    }

    /**
     * Konstruktor für Objekte mit Start- und Endpunkten
     *
     * @param aStart Startpunkt
     * @param aEnd Endpunkt
     * @param aColor Farbe
     * @param aFilled soll das Objekt gefüllt dargestellt werden
     * @param aStroke die Linienbreite
     * @param aAntialias soll antilias verwendet werden
     * @param aCap Wie die Endpunkte eines Pfades dargestellt werden
     * @param aJoin Wie die Ecken von Pfaden dargestellt werden
     */
    public CanvasShape(Point aStart, Point aEnd, Color aColor,
            boolean aFilled, float aStroke, boolean aAntialias, int aCap, int aJoin) {
        // Points are stored as given, so later changes to the passed Point objects move the shape.
        this.startPoint = aStart;
        this.endPoint = aEnd;
        this.color = aColor;
        this.filled = aFilled;
        this.strokeWidth = aStroke;
        this.antialias = aAntialias;
        this.cap = aCap;
        this.join = aJoin;
    }

    /**
     * verändert den Startpunkt
     *
     * @param aNewPosition neuer Startpunkt
     */
    public final void setStartPoint(Point aNewPosition) {
        this.startPoint = aNewPosition;
    }

    /**
     * verändert den Endpunkt
     *
     * @param aNewPosition neuer Endpunkt
     */
    public final void setEndPoint(Point aNewPosition) {
        this.endPoint = aNewPosition;
    }

    public final Point getStartPoint() {
        return this.startPoint;
    }

    public final Point getEndPoint() {
        return this.endPoint;
    }

    public final int getGridX() {
        return this.gridX;
    }

    public final int getGridY() {
        return this.gridY;
    }

    public final Color getColor() {
        return this.color;
    }

    public final void setGridX(int aX) {
        this.gridX = aX;
    }

    public final void setGridY(int aY) {
        this.gridY = aY;
    }

    /**
     * setzt die Paintingeigenschaften und malt dann die figur, die verändert
     * wird ist GridSize, weil sich die Größe je nach Objekt immer verändert
     *
     * @param aGraphics Griffel
     * @param aCellSize Größe
     */
    public final void paint(Graphics2D aGraphics, int aCellSize) {
        // Style comes first so draw uses this shape's colour and stroke; subclasses rely on the
        // state left in aGraphics.
        this.applyStyle(aGraphics);
        this.draw(aGraphics, aCellSize);
    }

    /**
     * gibt auszufühernde Paintingeigenschaften an
     *
     * @param aGraphics Griffel
     */
    protected final void applyStyle(Graphics2D aGraphics) {
        aGraphics.setColor(color);
        // A new stroke is built on every paint from the stored width, cap and join.
        aGraphics.setStroke(new BasicStroke(strokeWidth, cap, join));
        if (antialias == true) {
            aGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        } else {
            aGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }
    }

    /**
     * abstrakte Methode, die sich überschreiben lässt verändert die ursprüngliche
     * Form nicht kann mit verschiedenen Größen aktuelle Größe jeweils zusätzlich
     * verändert werden
     *
     * @param aGraphics Griffel
     * @param aCellSize Feldgröße
     */
    abstract public void draw(Graphics2D aGraphics, int aCellSize);
}
