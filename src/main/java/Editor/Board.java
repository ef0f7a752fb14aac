/*
 * Holds and paints the level editor's drawing surface: placed shapes, generated grid lines,
 * overlays, a cursor arrow and a selection rectangle, which paintComponent draws in fixed layers.
 * Shapes are found by grid coordinates, either singly, as a list, or inside a rectangle of cells.
 * Adding or removing a circle updates a per-color count in playerCounts. The number of colors in
 * use is then pushed to the static TransitionPanel's spinner. Transitions belong to that panel and
 * are only read here while painting.
 */
package Editor;

import Editor.errors.LevelParseException;
import Editor.model.ArrowShape;
import Editor.model.CanvasShape;
import Editor.model.CircleShape;
import Editor.model.LineShape;
import Editor.model.RectangleShape;
import Editor.model.SelectionShape;
import Editor.model.TransitionLine;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

final class Board extends JPanel
{
  /**
   * Static and set from outside; addElement and removeElement use it and fail while it is null,
   * and painting with transitions shown warns instead of drawing them.
   */
  public static TransitionPanel panel;
  /**
   * Set by setTransitionsVisible; when true, paintComponent also draws the panel's transitions.
   */
  private boolean transitionsVisible = false;
  /**
   * Placed shapes in insertion order; every lookup below scans them linearly and compares grid
   * coordinates.
   */
  private Vector elements = new Vector();
  /**
   * Rebuilt by drawGrid and painted above all elements.
   */
  private Vector gridLines = new Vector();
  /**
   * Extra shapes, painted after the transitions and before the cursor.
   */
  private Vector overlays = new Vector();
  private ArrowShape cursorOverlay = new ArrowShape(0, 0);
  private SelectionShape selectionOverlay;
  private SelectionShape selectionArea;
  /**
   * Passed as the scale to every paint call; drawGrid changes it.
   */
  private int cellSize = 5;
  /**
   * Pixel offset added for each successive transition when painting; 0 stacks them,
   * DepthToggleListener switches between 0 and 5.
   */
  private int transitionSpacing = 0;
  
  /**
   * Maps each color name to its number of circles, keyed in colorNames order, which
   * getActivePlayerCount relies on.
   */
  private LinkedHashMap playerCounts = new LinkedHashMap();
  private Color gridColor = Color.BLACK;
  
  public Board()
  {
    this(5);
  }
  
  public Board(int cellSize)
  {
    this.cellSize = cellSize;
    selectionOverlay = null;
    
    // A fixed large preferred size gives a scroll pane room, and drawGrid covers this whole area.
    setPreferredSize(new Dimension(10000, 10000));
    // Every known color starts at zero, so getPlayerCount only throws for names outside
    // colorNames.
    for (int i = 0; i < Editor_2.colorNames.length; i++) {
      playerCounts.put(Editor_2.colorNames[i], Integer.valueOf(0));
    }
  }
  
  /**
   * Drops every shape but leaves playerCounts unchanged, unlike clearAll.
   */
  public final void clearElements()
  {
    elements.clear();
  }
  
  /**
   * Replaces all grid lines, vertical first and then horizontal, spanning the preferred size, and
   * keeps the new cell size for later painting.
   */
  public final void drawGrid(int cellSize, float lineThickness, boolean antiAliased)
  {
    this.cellSize = cellSize;
    
    gridLines.removeAllElements();
    int i;
    // the line thickness argument is not used; grid lines are always 1.0 wide
    for (i = 0; i < getPreferredSize().width; i += this.cellSize) {
      addGridLine(new LineShape(new Point(i * this.cellSize, 0), new Point(i * this.cellSize, getPreferredSize().height), gridColor, 1.0F, antiAliased, BasicStroke.CAP_BUTT));
    }
    for (i = 0; i < getPreferredSize().height; i += this.cellSize) {
      addGridLine(new LineShape(new Point(0, i * this.cellSize), new Point(getPreferredSize().width, i * this.cellSize), gridColor, 1.0F, antiAliased, BasicStroke.CAP_BUTT));
    }
  }
  
  /**
   * Returns the live vector, not a copy; adding or removing through it leaves the player counts
   * untouched.
   */
  public final AbstractList getElements()
  {
    return elements;
  }
  
  /**
   * A circle at the cell is returned at once; otherwise the last rectangle seen there is returned,
   * or null, and other shape kinds are never returned.
   */
  public final CanvasShape findElementAt(int x, int y)
  {
    CanvasShape found = null;
    for (Iterator e = elements.iterator(); e.hasNext();)
    {
      CanvasShape element = (CanvasShape)e.next();
      if ((element.getGridX() == x) && (element.getGridY() == y))
      {
        if ((element instanceof CircleShape)) {
          return element;
        }
        if ((element instanceof RectangleShape)) {
          found = element;
        }
      }
    }
    return found;
  }
  
  /**
   * Returns the first rectangle at the cell, or null.
   */
  public final RectangleShape findCellAt(int x, int y)
  {
    for (Iterator e = elements.iterator(); e.hasNext();)
    {
      CanvasShape element = (CanvasShape)e.next();
      if ((element.getGridX() == x) && (element.getGridY() == y) && ((element instanceof RectangleShape))) {
        return (RectangleShape)element;
      }
    }
    return null;
  }
  
  /**
   * Returns every shape at the cell in list order, or an empty list.
   */
  public final AbstractList findElementsAt(int x, int y)
  {
    LinkedList found = new LinkedList();
    for (Iterator e = elements.iterator(); e.hasNext();)
    {
      CanvasShape element = (CanvasShape)e.next();
      if ((element.getGridX() == x) && (element.getGridY() == y)) {
        found.add(element);
      }
    }
    return found;
  }
  
  /**
   * Corners are normalized and the bounds are inclusive; e.g. start (4,1) and end (2,3) select
   * grid x 2..4 and y 1..3.
   */
  public final AbstractList elementsInArea(Point start, Point end)
  {
    int startX = start.getX() < end.getX() ? (int)start.getX() : (int)end.getX();
    int endX = start.getX() > end.getX() ? (int)start.getX() : (int)end.getX();
    int startY = start.getY() < end.getY() ? (int)start.getY() : (int)end.getY();
    int endY = start.getY() > end.getY() ? (int)start.getY() : (int)end.getY();
    
    LinkedList found = new LinkedList();
    for (Iterator e = elements.iterator(); e.hasNext();)
    {
      CanvasShape element = (CanvasShape)e.next();
      if ((element.getGridX() >= startX) && (element.getGridX() <= endX) && (element.getGridY() >= startY) && (element.getGridY() <= endY)) {
        found.add(element);
      }
    }
    return found;
  }
  
  /**
   * Uses the same inclusive, corner-normalized bounds as elementsInArea.
   */
  public final void removeElementsInArea(Point start, Point end)
  {
    int startX = start.getX() < end.getX() ? (int)start.getX() : (int)end.getX();
    int endX = start.getX() > end.getX() ? (int)start.getX() : (int)end.getX();
    int startY = start.getY() < end.getY() ? (int)start.getY() : (int)end.getY();
    int endY = start.getY() > end.getY() ? (int)start.getY() : (int)end.getY();
    
    LinkedList found = new LinkedList();
    for (Iterator e = elements.iterator(); e.hasNext();)
    {
      CanvasShape element = (CanvasShape)e.next();
      if ((element.getGridX() >= startX) && (element.getGridX() <= endX) && (element.getGridY() >= startY) && (element.getGridY() <= endY)) {
        found.add(element);
      }
    }
    // Collected first and removed afterwards, so the iterator is not invalidated by the removal;
    // removeElement keeps the player counts in step.
    for (Iterator e = found.iterator(); e.hasNext();)
    {
      removeElement((CanvasShape)e.next());
    }
  }
  
  public final int getCellSize()
  {
    return cellSize;
  }
  
  public final void addElement(CanvasShape element)
  {
    Integer count = null;
    // Only circles whose color maps through colorToName to a key of playerCounts are counted;
    // other shapes and unmapped colors are just appended.
    if (((element instanceof CircleShape)) && ((count = (Integer)playerCounts.get(Editor_2.colorToName.get(element.getColor()))) != null))
    {
      count = Integer.valueOf(count.intValue() + 1);
      playerCounts.put(Editor_2.colorToName.get(element.getColor()), count);
      
      // After the count rises, the panel is given the new highest used player index.
      panel.enlargeSpinner(getActivePlayerCount());
    }
    elements.add(element);
  }
  
  public final void removeElement(CanvasShape element)
  {
    Integer count = null;
    // A circle's color is read from the stored equal entry found by indexOf, so a circle passed
    // here must already be in the list.
    if (((element instanceof CircleShape)) && ((count = (Integer)playerCounts.get(Editor_2.colorToName.get(((CanvasShape)elements.get(elements.indexOf(element))).getColor()))) != null))
    {
      count = Integer.valueOf(count.intValue() - 1);
      playerCounts.put(Editor_2.colorToName.get(((CanvasShape)elements.get(elements.indexOf(element))).getColor()), count);
      
      // After the count drops, the spinner bounds are recomputed from the remaining used colors.
      panel.shrinkSpinner(getActivePlayerCount());
    }
    elements.remove(element);
  }
  
  private void addGridLine(LineShape gridLine)
  {
    gridLines.add(gridLine);
  }
  
  /**
   * Resets every color's count to zero as well, but does not notify the spinner.
   */
  public final void clearAll()
  {
    elements.clear();
    for (int i = 0; i < Editor_2.colorNames.length; i++) {
      playerCounts.put(Editor_2.colorNames[i], Integer.valueOf(0));
    }
  }
  
  /**
   * Lays the board out again in its scroll pane after the window was resized.
   */
  public final void updateSize()
  {
    revalidate();
  }
  
  public final void clearGridLines()
  {
    gridLines.clear();
  }
  
  public final void addOverlay(CanvasShape overlay)
  {
    overlays.add(overlay);
  }
  
  public final void clearOverlays()
  {
    overlays.clear();
  }
  
  public final boolean containsElement(CanvasShape element)
  {
    return elements.contains(element);
  }
  
  public final void setTransitionsVisible(boolean visible)
  {
    transitionsVisible = visible;
  }
  
  /**
   * Layers, bottom to top: non-circle shapes, circles, grid lines, selection overlay, selection
   * area, transitions, overlays, cursor.
   */
  public final void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    Graphics2D g2d = (Graphics2D)g;
    
    // Circles are collected and painted after the other shapes so they appear on top of cells.
    LinkedList circleShapes = new LinkedList();
    for (Iterator e = elements.iterator(); e.hasNext();)
    {
      CanvasShape element = (CanvasShape)e.next();
      if ((element instanceof CircleShape)) {
        circleShapes.add(element);
      } else {
        element.paint(g2d, cellSize);
      }
    }
    for (Iterator e = circleShapes.iterator(); e.hasNext();)
    {
      ((CanvasShape)e.next()).paint(g2d, cellSize);
    }
    for (Iterator e = gridLines.iterator(); e.hasNext();)
    {
      ((CanvasShape)e.next()).paint(g2d, cellSize);
    }
    // Set by Editor_2's constructor to the drag rectangle before the first paint.
    selectionOverlay.paint(g2d, cellSize);
    if (selectionArea != null) {
      selectionArea.paint(g2d, cellSize);
    }
    if (transitionsVisible)
    {
      TransitionLine redLine = null;
      // Running offset for drawWithOffset, starting at 0 for the first transition.
      int z = 0;
      // Without a panel there are no transitions to draw: the warning is shown instead of the loop.
      if(panel==null) JOptionPane.showMessageDialog(null, "FEHLER: no Transitions", "!!! An Error occurred !!!", JOptionPane.WARNING_MESSAGE);
      else
      for (Iterator l = panel.getTransitions().iterator(); l.hasNext();)
      {
        TransitionLine tl = (TransitionLine)l.next();
        // Red transitions are held back and drawn last without offset, so they sit above the rest;
        // if several are red, only the last in set order is drawn.
        if (tl.getColor().equals(Color.RED))
        {
          redLine = tl;
        }
        else
        {
          tl.drawWithOffset(g2d, cellSize, z);
        }
        // The offset grows for every transition, including red ones; with spacing 5 the third
        // transition is drawn at offset 10.
        z += transitionSpacing;
      }
      if (redLine != null) {
        redLine.paint(g2d, cellSize);
      }
    }
    for (Iterator e = overlays.iterator(); e.hasNext();)
    {
      ((CanvasShape)e.next()).paint(g2d, cellSize);
    }
    // The cursor arrow is painted last, above everything.
    cursorOverlay.paint(g2d, cellSize);
  }
  
  public final ArrowShape getCursorOverlay()
  {
    return cursorOverlay;
  }
  
  public final void setSelectionOverlay(SelectionShape shape)
  {
    selectionOverlay = shape;
  }
  
  /**
   * Snaps both pixel corners to blocks of cellSize*cellSize pixels; with cellSize 5 (block 25),
   * start (60,10) and end (30,70) give blocks x 1..2 and y 0..2, so the rectangle is (25,0) to
   * (75,75), ending one block past the last one covered.
   */
  public final void setSelectionArea(Point start, Point end)
  {
    int cellArea = cellSize * cellSize;
    
    int startX = start.getX() < end.getX() ? (int)(start.getX() / cellArea) : (int)(end.getX() / cellArea);
    int endX = start.getX() > end.getX() ? (int)(start.getX() / cellArea) : (int)(end.getX() / cellArea);
    int startY = start.getY() < end.getY() ? (int)(start.getY() / cellArea) : (int)(end.getY() / cellArea);
    int endY = start.getY() > end.getY() ? (int)(start.getY() / cellArea) : (int)(end.getY() / cellArea);
    
    Point startPos = new Point(startX * cellArea, startY * cellArea);
    Point endPos = new Point((1 + endX) * cellArea, (1 + endY) * cellArea);
    selectionArea = new SelectionShape(startPos, endPos, Color.RED, false, 3.0F, true, 2);
  }
  
  public final Point getSelectionStart()
  {
    if (selectionArea != null) {
      return selectionArea.getStartPoint();
    }
    return null;
  }
  
  /**
   * Returns one pixel inside the exclusive end corner stored by setSelectionArea, e.g. (75,75)
   * becomes (74,74).
   */
  public final Point getSelectionEnd()
  {
    if (selectionArea != null) {
      return new Point(selectionArea.getEndPoint().x - 1, selectionArea.getEndPoint().y - 1);
    }
    return null;
  }
  
  public final void clearSelection()
  {
    selectionArea = null;
  }
  
  public final void setTransitionSpacing(int spacing)
  {
    transitionSpacing = spacing;
  }
  
  /**
   * Throws only for names that are not keys of playerCounts.
   */
  public final int getPlayerCount(String name)
    throws LevelParseException
  {
    Integer count = (Integer)playerCounts.get(name);
    if (count == null) {
      throw new LevelParseException("EXCEPTION: The player with name \"" + name + "\" does not exist!");
    }
    return count.intValue();
  }
  
  /**
   * Scans colors from last to first, skipping zero counts, and returns one more than the index of
   * the highest used color; counts 1,0,2,0,… give 3, gaps below still count, and all zero gives 0.
   */
  public final int getActivePlayerCount()
  {
    int i = Editor_2.colorNames.length - 1;
    try
    {
      while ((i >= 0) && (getPlayerCount(Editor_2.colorNames[i]) == 0)) {
        i--;
      }
    }
    catch (LevelParseException e)
    {
      System.out.println(e.getMessage());
    }
    return i + 1;
  }
}
