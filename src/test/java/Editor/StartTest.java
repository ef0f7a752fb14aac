/*
 * Starts the editor and checks that the window, board and side panel show and that the board
 * paints its grid.
 */
package Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class StartTest extends EditorTestSupport
{
  @Test
  public void mainShowsTheEditorAndPaintsTheBoard() throws Exception
  {
    start();
    assertTrue(editor.isShowing());
    assertTrue(editor.board.isShowing());
    assertTrue(editor.editorPanel.isShowing());
    BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
    onEdt(() -> {
      image.createGraphics().fillRect(0, 0, 100, 100);
      editor.board.paint(image.createGraphics());
    });
    // grid lines every 25 pixels at the start size
    assertEquals(Color.BLACK.getRGB(), image.getRGB(25, 40));
    // x 37 lies between the grid lines at 25 and 50, so it must show the board background.
    assertEquals(editor.board.getBackground().getRGB(), image.getRGB(37, 40));
  }
}
