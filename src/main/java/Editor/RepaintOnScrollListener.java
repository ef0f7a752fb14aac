/*
 * Repaints the whole editor on every scrollbar adjustment so the board keeps pace with scrolling.
 */
package Editor;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

final class RepaintOnScrollListener implements AdjustmentListener
{
  private Editor_2 editor;
  RepaintOnScrollListener(Editor_2 editor)
  {
    this.editor = editor;
  }
  
  public final void adjustmentValueChanged(AdjustmentEvent ae)
  {
    editor.repaint();
  }
}
