/*
 * Toggles the split pane divider between fully collapsed at the bottom and the last location in
 * use, storing that location when collapsing.
 */
package Editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DividerToggleListener implements ActionListener {
	private Editor_2 owner;

	DividerToggleListener(Editor_2 owner) {
		super();
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent e) {

		// Collapsed position: with a 600 pixel high pane and a 10 pixel divider, max is 590.
		int max = this.owner.splitPane.getSize().height -
				this.owner.splitPane.getDividerSize();

		if (this.owner.splitPane.getDividerLocation() != max) {
			this.owner.splitPane.setLastDividerLocation(this.owner.splitPane
					.getDividerLocation());
			this.owner.splitPane.setDividerLocation(1.0);
		} else {
			this.owner.splitPane.setDividerLocation(this.owner.splitPane
					.getLastDividerLocation());
			// Set again after the restore so the remembered location stays the restored one for
			// the next toggle.
			this.owner.splitPane
					.setLastDividerLocation(this.owner.splitPane
							.getDividerLocation());
		}
	}

}
