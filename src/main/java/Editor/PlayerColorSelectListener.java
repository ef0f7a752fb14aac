package Editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PlayerColorSelectListener implements ActionListener
{
  private Editor_2 owner;
  PlayerColorSelectListener(Editor_2 owner)
  {
    this.owner = owner;
  }
  /**
   * Stores the color mapped from the selected combo entry; a name missing from nameToColor sets
   * playerColor to null.
   */
  public final void actionPerformed(ActionEvent e)
  {
    owner.playerColor = (Color)Editor_2.nameToColor.get(owner.colorComboBox.getSelectedItem());
  }
}
