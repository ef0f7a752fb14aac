/*
 * Switches the board's per-transition drawing offset between 5 and 0 pixels according to the depth
 * checkbox. It then repaints so the transitions appear spread out or stacked at once.
 */
package Editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DepthToggleListener implements ActionListener
{
  private Editor_2 editor;
  DepthToggleListener(Editor_2 editor)
  {
    this.editor = editor;
  }
  
  public final void actionPerformed(ActionEvent arg0)
  {
    if (editor.depthCheckBox.isSelected()) {
      editor.board.setTransitionSpacing(5);
    } else {
      editor.board.setTransitionSpacing(0);
    }
    editor.repaint();
  }
}
