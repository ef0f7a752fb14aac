/*
 * Deletes the transition selected in the panel's list from both the list model and the transition
 * set and repaints the editor. It then either moves the selection to a neighboring row or disables
 * the delete button.
 */
package Editor;

import Editor.model.TransitionLine;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteTransitionListener implements ActionListener
{
  private TransitionPanel panel;
  DeleteTransitionListener(TransitionPanel panel)
  {
    this.panel = panel;
  }
  
  public final void actionPerformed(ActionEvent ae)
  {
    int selected = panel.transitionList.getSelectedIndex();
    // Row 0 holds the placeholder string, which is never removed here.
    if ((panel.transitionModel.get(selected) instanceof TransitionLine))
    {
      TransitionLine element = (TransitionLine)panel.transitionModel.remove(selected);
      panel.transitionSet.remove(element);
      panel.owner.repaint();
    }
    int size = panel.transitionModel.getSize();
    // A size of 1 means only the placeholder is left.
    if (size <= 1)
    {
      panel.deleteButton.setEnabled(false);
    }
    else
    {
      // When the last row was removed, selection moves back one; with rows 0..3, deleting 3
      // selects 2.
      if (selected == panel.transitionModel.getSize()) {
        selected--;
      }
      panel.transitionList.setSelectedIndex(selected);
      panel.transitionList.ensureIndexIsVisible(selected);
    }
  }
}
