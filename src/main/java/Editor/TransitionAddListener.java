/*
 * Builds a transition from the start and end fields and the direction combos of the transition
 * panel. It then adds the transition to both the panel's set and its list model, refusing
 * duplicates.
 */
package Editor;

import Editor.model.Direction;
import Editor.model.TransitionLine;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class TransitionAddListener implements ActionListener {
	private TransitionPanel panel;

	TransitionAddListener(TransitionPanel panel) {
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		 int sx = 0;
		  int sy = 0;
		  int ex = 0;
		  int ey = 0;

		  // If any of the four fields fails to parse, one warning is shown and nothing is added.
		  try {
		   sx = Integer.parseInt(this.panel.startXField.getText());
		   sy = Integer.parseInt(this.panel.startYField.getText());
		   ex = Integer.parseInt(this.panel.endXField.getText());
		   ey = Integer.parseInt(this.panel.endYField.getText());
		  } catch (NumberFormatException nfe) {
		   JOptionPane.showMessageDialog(null,
		     "Ein Wert der Transitionen entspricht nicht den " +
		     "Erwartungen (Integer-Werte)",
		     "!!! An Error occurred !!!", JOptionPane.WARNING_MESSAGE);
		   return;
		  }

		  // Combo indexes are used as positions in Direction.values(), so both combos must list
		  // directions in the enum's declaration order.
		  Direction[] directions = Direction.values();

		  TransitionLine transition = new TransitionLine(sx, sy,
		    directions[this.panel.startDirection.getSelectedIndex()],
		    ex, ey, directions[this.panel.endDirection.getSelectedIndex()]);

		  // The set decides duplicates: when add returns false a message is shown and the list
		  // model stays as it is; otherwise the transition is appended at the end of the list.
		  if (!this.panel.transitionSet.add(transition)) {
		   JOptionPane.showMessageDialog(null,
		     "Konnte Transition (" + transition.toString() +
		     ") nicht hinzufuegen, da Sie bereits existiert.",
		     "INOFORMATION:", JOptionPane.WARNING_MESSAGE);
		   return;
		  } else {
		   this.panel.transitionModel.insertElementAt(transition, this.panel.transitionModel.getSize());
		   this.panel.owner.repaint();
		  }
	}

}
