package Editor;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
 * Forwards every scrollbar adjustment to the editor so the visible region is redrawn at the new
 * offset.
 */
final class ScrollRepaintListener implements AdjustmentListener {
	private LevelEditor owner;

	ScrollRepaintListener(LevelEditor owner) {
		this.owner = owner;
	}

	public final void adjustmentValueChanged(final AdjustmentEvent e) {
		this.owner.repaint();
	}

}
