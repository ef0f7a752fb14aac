/*
 * Passes a load request straight to the editor's loadLevel, handing over the editor's frame.
 */
package Editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoadActionListener implements ActionListener
{
  private Editor_2 editor;
  LoadActionListener(Editor_2 editor)
  {
    this.editor = editor;
  }
  
  public final void actionPerformed(ActionEvent e)
  {
    editor.loadLevel(editor.frame);
  }
}
