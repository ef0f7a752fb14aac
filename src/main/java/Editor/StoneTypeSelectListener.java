/*
 * Sets the colour used for new stones from the name chosen in the stone type combo box, looked up
 * in Editor_2.nameToColor.
 */
package Editor;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StoneTypeSelectListener implements ActionListener {
	private Editor_2 owner;

	StoneTypeSelectListener(Editor_2 owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		this.owner.fieldColor = (Color) Editor_2.nameToColor.get(this.owner.stoneTypeComboBox
				.getSelectedItem());
	}
}
