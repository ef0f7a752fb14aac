/*
 * Applies a new player count from the panel's spinner and rebuilds the colour combo box with one
 * colour per player plus "Extensionstein", keeping the previous choice selected.
 */
package Editor;

import Editor.errors.LevelException;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class PlayerCountChangeListener implements ChangeListener {
	private TransitionPanel panel;

	PlayerCountChangeListener(TransitionPanel panel) {
		this.panel = panel;
	}

	public final void stateChanged(ChangeEvent e) {

		int value = Integer.parseInt(this.panel.playerSpinner.getValue()
				.toString());

		Object selectedColor = this.panel.owner.colorComboBox.getSelectedItem();

		try {
			// Runs before the combo is cleared, so a LevelException leaves the old entries in
			// place and only shows a warning.
			this.panel.setPlayerCount(value);

			this.panel.owner.colorComboBox.removeAllItems();
			int i = 0;

			// Needs colorNames to hold at least value entries.
			for (; i < value; i++)
				this.panel.owner.colorComboBox.addItem(Editor_2.colorNames[i]);

			this.panel.owner.colorComboBox.addItem("Extensionstein");
		} catch (LevelException e2) {
			JOptionPane
					.showMessageDialog(null, "Error while" +
							" increasing player number: " + e2.toString(),
							"!!! An Error occurred !!!", JOptionPane.WARNING_MESSAGE);
		}

		// Selects again the entry chosen before the rebuild.
		this.panel.owner.colorComboBox.setSelectedItem(selectedColor);
	}
}
