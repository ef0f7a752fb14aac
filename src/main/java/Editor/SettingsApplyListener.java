/*
 * Copies the three number fields of the settings panel into the panel's overwrite count, bomb
 * count and bomb strength, then pushes the panel's split pane divider to its far end.
 */
package Editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JSplitPane;

final class SettingsApplyListener implements ActionListener {
	private TransitionPanel panel;

	SettingsApplyListener(TransitionPanel panel) {
		super();
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent e) {
		// Each field is parsed on its own, and failed is reset between fields so one bad entry
		// does not block the others.
		int tmp = 0;
		boolean failed = false;

		try {
			tmp = Integer.parseInt(this.panel.overwriteField.getText());
		} catch (NumberFormatException e2) {
			failed = true;
			System.out
					.println("Eingabe fuer Uebschreibsteine im Settingsmenu ist nicht korrekt (keine Zahl)");
		}

		if (!failed)
			this.panel.overwriteCount = tmp;
		else
			this.panel.overwriteField.setText(this.panel.overwriteCount + "");

		failed = false;

		try {
			tmp = Integer.parseInt(this.panel.bombCountField.getText());
		} catch (NumberFormatException e2) {
			failed = true;
			System.out
					.println("Eingabe fuer Bombenzahl im Settingsmenu ist nicht korrekt (keine Zahl)");
		}

		// A non-number keeps the stored value and writes it back into the field, so "abc" with
		// bombCount 3 shows 3 again; negative numbers are taken as typed.
		if (!failed)
			this.panel.bombCount = tmp;
		else
			this.panel.bombCountField.setText(this.panel.bombCount + "");

		failed = false;

		try {
			tmp = Integer.parseInt(this.panel.bombStrengthField.getText());
		} catch (NumberFormatException e2) {
			failed = true;
			System.out
					.println("Eingabe fuer Bombenstaerke im Settingsmenu ist nicht korrekt (keine Zahl)");
		}

		if (!failed)
			this.panel.bombStrength = tmp;
		else
			this.panel.bombStrengthField.setText(this.panel.bombStrength + "");
		
		System.out.println(this.panel.container.toString());
		
		// Only when the container sits directly in a JSplitPane; a divider location of 1.0 moves
		// the divider to the bottom or right end.
		if(this.panel.container.getParent() instanceof JSplitPane)
		{	JSplitPane pane = ((JSplitPane)this.panel.container.getParent()); 
			pane.setDividerLocation(1.0);
		}
	}

}
