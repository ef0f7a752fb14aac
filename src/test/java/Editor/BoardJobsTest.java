/*
 * Drives the running editor through each board job with real mouse events and button clicks from
 * EditorTestSupport, then checks the board's elements, painted pixels and editor fields. Each test
 * calls start first, since every helper acts on the window it opens, and presses a mode button
 * before clicking cells, because the mode decides what a click does. px squares the cell size to
 * get a cell's span in pixels: at cell size 5 a cell spans 25 pixels, so px(1) is 37 and px(1) +
 * 12 is 49.
 */
package Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Editor.model.Direction;
import Editor.model.TransitionLine;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class BoardJobsTest extends EditorTestSupport
{
  /**
   * Yields null for an empty cell instead of failing, so tests can assert that a cell was cleared.
   */
  Color colorAt(int x, int y)
  {
    return editor.board.findElementAt(x, y) == null ? null : editor.board.findElementAt(x, y).getColor();
  }

  /**
   * Paints the board on the event thread into a fresh 300 by 300 RGB image, so tests read what was
   * drawn rather than the model.
   */
  BufferedImage paintBoard() throws Exception
  {
    BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
    onEdt(() -> editor.board.paint(image.createGraphics()));
    return image;
  }

  @Test
  public void stonesAreSetTakenOffReplacedAndDragged() throws Exception
  {
    start();
    press("Steine");
    clickCell(1, 1);
    // One click in stone mode places a dark grey stone; a second click on the same cell takes it
    // off again.
    assertEquals(Color.DARK_GRAY, colorAt(1, 1));
    clickCell(1, 1);
    assertNull(colorAt(1, 1));
    clickCell(1, 1);
    // Choosing another type and clicking the cell that holds a stone replaces it, leaving one
    // element there rather than stacking.
    onEdt(() -> editor.stoneTypeComboBox.setSelectedItem("Farbwahlstein"));
    clickCell(1, 1);
    assertEquals(EditorColors.LIGHT_GREEN, colorAt(1, 1));
    assertEquals(1, editor.board.findElementsAt(1, 1).size());
    onEdt(() -> editor.stoneTypeComboBox.setSelectedItem("Inversionsstein"));
    // Dragging from (3,2) to (1,4) fills all nine cells of the rectangle whichever way the drag
    // runs, while the stone at (1,1) outside it stays.
    dragCells(3, 2, 1, 4);
    for (int x = 1; x <= 3; x++)
      for (int y = 2; y <= 4; y++)
        assertEquals(Color.PINK, colorAt(x, y));
    assertEquals(EditorColors.LIGHT_GREEN, colorAt(1, 1));
  }

  @Test
  public void playersAreSetTakenOffReplacedAndRaiseTheSpinner() throws Exception
  {
    start();
    press("Spieler");
    clickCell(2, 2);
    assertEquals(Color.RED, colorAt(2, 2));
    clickCell(2, 2);
    assertNull(colorAt(2, 2));
    clickCell(2, 2);
    // Players follow the same rule as stones: a click on an occupied cell with a new colour
    // replaces the player, one element remains.
    onEdt(() -> editor.colorComboBox.setSelectedItem("blau"));
    clickCell(2, 2);
    assertEquals(Color.BLUE, colorAt(2, 2));
    assertEquals(1, editor.board.findElementsAt(2, 2).size());
    // A drag places players too, so both (0,0) and (1,1) get the chosen blue.
    dragCells(0, 0, 1, 1);
    assertEquals(Color.BLUE, colorAt(0, 0));
    assertEquals(Color.BLUE, colorAt(1, 1));
    // the highest colour used becomes the spinner's lower limit
    LimitedSpinner spinner = editor.editorPanel.playerSpinner;
    for (int i = 0; i < 3; i++)
      onEdt(arrow(spinner, SwingConstants.NORTH)::doClick);
    onEdt(() -> editor.colorComboBox.setSelectedItem("violett"));
    clickCell(5, 5);
    assertEquals(EditorColors.PURPLE, colorAt(5, 5));
    // The down click leaves the value at 5, the limit set by the purple player now on the board.
    onEdt(arrow(spinner, SwingConstants.SOUTH)::doClick);
    assertEquals(5, spinner.getIntValue());
  }

  @Test
  public void killRemovesACellOrARectangle() throws Exception
  {
    start();
    press("Steine");
    dragCells(0, 0, 3, 3);
    press("Spieler");
    clickCell(1, 1);
    BufferedImage image = paintBoard();
    // Red at the centre of (1,1) shows the player was painted over the stone before Kill takes it
    // away.
    assertEquals(Color.RED.getRGB(), image.getRGB(px(1), px(1)));
    press("Kill");
    // In Kill mode one click empties the cell of every element, stone and player alike.
    clickCell(1, 1);
    assertTrue(editor.board.findElementsAt(1, 1).isEmpty());
    // painting again leaves nothing of the stone that was taken off
    onEdt(() -> editor.board.paint(image.createGraphics()));
    assertEquals(editor.board.getBackground().getRGB(), image.getRGB(px(1), px(1)));
    // A Kill drag clears the whole rectangle (2,2) to (3,3) but leaves cells outside it such as
    // (0,0) and (3,1).
    dragCells(2, 2, 3, 3);
    assertTrue(editor.board.elementsInArea(new java.awt.Point(2, 2), new java.awt.Point(3, 3)).isEmpty());
    assertNotNull(colorAt(0, 0));
    assertNotNull(colorAt(3, 1));
  }

  @Test
  public void moveDropsTheSelectedRegionAtTheNewPlaceAndUnselectCancels() throws Exception
  {
    start();
    press("Steine");
    clickCell(1, 1);
    press("Spieler");
    clickCell(2, 1);
    press("Move");
    // In Move mode a drag marks a selection and turns moveMode on; the next click drops it with
    // its top-left cell on the clicked cell, so (1,1) lands on (5,4) and (2,1) on (6,4).
    dragCells(1, 1, 2, 1);
    assertNotNull(editor.board.getSelectionStart());
    assertTrue(editor.moveMode);
    clickCell(5, 4);
    assertNull(colorAt(1, 1));
    assertNull(colorAt(2, 1));
    assertEquals(Color.DARK_GRAY, colorAt(5, 4));
    assertEquals(Color.RED, colorAt(6, 4));
    // The move relocates the player instead of copying it, so red is counted once, and both the
    // selection and moveMode are reset.
    assertEquals(1, editor.board.getPlayerCount("rot"));
    assertNull(editor.board.getSelectionStart());
    assertFalse(editor.moveMode);

    dragCells(5, 4, 6, 4);
    assertTrue(editor.moveMode);
    // Unselect drops the selection, so the next click neither moves anything nor places a stone at
    // (8,8).
    press("Unselect");
    assertNull(editor.board.getSelectionStart());
    assertFalse(editor.moveMode);
    clickCell(8, 8);
    assertEquals(Color.RED, colorAt(6, 4));
    assertNull(colorAt(8, 8));

    // a single click marks its own cell alone, and the drop clears nothing else
    press("Steine");
    dragCells(1, 1, 4, 4);
    press("Move");
    clickCell(3, 3);
    // A click without a drag selects cell (3,3) alone; its selection start is that cell's top-left
    // pixel, three cell spans, 75 at cell size 5.
    assertEquals(new java.awt.Point(px(3) - px(0), px(3) - px(0)), editor.board.getSelectionStart());
    clickCell(10, 6);
    assertEquals(Color.DARK_GRAY, colorAt(10, 6));
    assertNull(colorAt(3, 3));
    // Of the 16 stones dragged over (1,1) to (4,4) only the moved one leaves, so 15 remain.
    assertEquals(15, editor.board.elementsInArea(new java.awt.Point(1, 1), new java.awt.Point(4, 4)).size());
  }

  @Test
  public void fourClicksMakeATransitionThatIsDrawnAndListed() throws Exception
  {
    start();
    press("Transitionen");
    // A transition takes four clicks: start cell, start direction, end cell, end direction, the
    // direction being read from where the cursor sits against the cell centre.
    clickCell(1, 1);
    moveTo(px(1) + 20, px(1) + 2);
    assertEquals(Direction.rechts, editor.board.getCursorOverlay().getDirection());
    click(px(1) + 20, px(1) + 2);
    clickCell(4, 3);
    // 15 pixels up and left of the centre reads as obenLinks, while 1 right and 20 up reads as
    // oben, so a small sideways offset still counts as straight up.
    moveTo(px(4) - 15, px(3) - 15);
    assertEquals(Direction.obenLinks, editor.board.getCursorOverlay().getDirection());
    moveTo(px(4) + 1, px(3) - 20);
    assertEquals(Direction.oben, editor.board.getCursorOverlay().getDirection());
    click(px(4) + 1, px(3) - 20);
    TransitionLine expected = new TransitionLine(1, 1, Direction.rechts, 4, 3, Direction.oben);
    assertTrue(editor.editorPanel.getTransitions().contains(expected));
    // The new transition sits at index 1 of transitionModel, since the model keeps one entry ahead
    // of the transitions, which even clearing leaves in place.
    assertEquals(expected, editor.editorPanel.transitionModel.get(1));
    // the start stroke runs a cell to the right of the start cell's centre
    assertEquals(Color.YELLOW.getRGB(), paintBoard().getRGB(px(1) + 12, px(1)));
  }

  @Test
  public void viewZoomsHidesFansOutShowsTheCellAndFollowsTheWindow() throws Exception
  {
    start();
    // Each + grows the cell size by one and each - shrinks it, stopping at 2, so five presses from
    // 6 end at 2 and three more + give 5.
    press("+");
    assertEquals(6, editor.board.getCellSize());
    for (int i = 0; i < 5; i++)
      press("-");
    assertEquals(2, editor.board.getCellSize());
    press("+");
    press("+");
    press("+");

    // Both transitions leave cell (1,1) to the right, so their start strokes overlap unless depth
    // fans them apart.
    editor.editorPanel.addTransition(new TransitionLine(1, 1, Direction.rechts, 3, 1, Direction.rechts));
    editor.editorPanel.addTransition(new TransitionLine(1, 1, Direction.rechts, 3, 2, Direction.rechts));
    int line = Color.YELLOW.getRGB();
    assertEquals(line, paintBoard().getRGB(px(1) + 12, px(1)));
    // The hide button swaps its own text, and while hidden the stroke pixel no longer carries the
    // line colour.
    press("verstecke Transitionen");
    assertTrue(find(editor, javax.swing.JButton.class, "zeige Transitionen") != null);
    assertFalse(line == paintBoard().getRGB(px(1) + 12, px(1)));
    press("zeige Transitionen");
    assertEquals(line, paintBoard().getRGB(px(1) + 12, px(1)));
    // with depth the second transition's strokes reach 5 pixels further out
    assertFalse(line == paintBoard().getRGB(px(3) + 28, px(2)));
    press("Transitionen mit Tiefe");
    assertEquals(line, paintBoard().getRGB(px(3) + 28, px(2)));

    // Moving over a cell writes its cell coordinates, tab separated, into coordField.
    moveTo(px(3), px(7));
    assertEquals("x=3\ty=7", editor.coordField.getText());

    // The new frame size reaches windowWidth and windowHeight once the queued events have run.
    onEdt(() -> editor.setSize(900, 700));
    idle();
    assertEquals(900, editor.windowWidth);
    assertEquals(700, editor.windowHeight);
    // Setting the scroll bars moves the board's viewport, seen in its vertical position of 200.
    JScrollPane scroll = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, editor.board);
    onEdt(() -> scroll.getVerticalScrollBar().setValue(200));
    onEdt(() -> scroll.getHorizontalScrollBar().setValue(100));
    idle();
    assertEquals(200, scroll.getViewport().getViewPosition().y);
  }

  @Test
  public void clearAllEmptiesBoardAndSettingsOnlyAfterYes() throws Exception
  {
    start();
    press("Steine");
    clickCell(1, 1);
    onEdt(() -> editor.editorPanel.setBombCount(3));
    editor.editorPanel.addTransition(new TransitionLine(1, 1, Direction.oben, 2, 2, Direction.unten));
    // pressLater is needed because the confirmation dialog is modal and would block a waiting
    // click; answering Nein keeps the stone, bomb count and transition.
    pressLater("Alles Loechen");
    answer("Nein");
    assertNotNull(colorAt(1, 1));
    assertEquals(3, editor.editorPanel.getBombCount());
    assertEquals(1, editor.editorPanel.getTransitions().size());
    pressLater("Alles Loechen");
    // Ja empties the board, resets the bomb count to 0 and drops all transitions, while
    // transitionModel keeps its one leading entry.
    answer("Ja");
    assertTrue(editor.board.getElements().isEmpty());
    assertEquals(0, editor.editorPanel.getBombCount());
    assertTrue(editor.editorPanel.getTransitions().isEmpty());
    assertEquals(1, editor.editorPanel.transitionModel.getSize());
  }
}
