/*
 * Repaints the whole editor on every scrollbar adjustment so the newly scrolled board area is
 * drawn.
 */
package Editor;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

final class ScrollRepaintListener implements AdjustmentListener {
	private Editor_2 owner;

	ScrollRepaintListener(Editor_2 owner) {
		this.owner = owner;
	}

	public final void adjustmentValueChanged(final AdjustmentEvent e) {
		this.owner.repaint();
	}

}
