/*
 * Saves the current level through the editor's saveLevel, passing the main frame.
 */
package Editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveActionListener implements ActionListener {
	private Editor_2 owner;

	SaveActionListener(Editor_2 owner) {
		super();
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {
		this.owner.saveLevel(this.owner.frame);
	}

}
