/*
 * Enlarges the board's cell size by one and rebuilds its grid lines, anti-aliased as the checkbox
 * says, then repaints.
 */
package Editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GrowActionListener implements ActionListener
{
  private Editor_2 editor;
  GrowActionListener(Editor_2 editor)
  {
    this.editor = editor;
  }
  
  public final void actionPerformed(ActionEvent ae)
  {
    editor.board.drawGrid(editor.board.getCellSize() + 1, 0.0F, editor.antialiasBox.isSelected());
    editor.repaint();
  }
}
