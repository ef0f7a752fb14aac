/*
 * A number spinner with range 2 to 8 whose arrow buttons get the editor's own listeners, coloured
 * green when usable and red when not. setLevel, setClampedValue and updateBounds change the value
 * and lowerLimit together and switch the arrows on or off. The enable and disable helpers find
 * each arrow by its direction among the spinner's children.
 */
package Editor;

import java.awt.Component;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicArrowButton;

public final class LimitedSpinner extends JSpinner {

	SpinnerNumberModel model;

	int lowerLimit = 0;

	private int minValue = 0;
	private int maxValue = 0;

	public LimitedSpinner(int start, int min, int max) {
		super();

		// The range is fixed at 2 to 8 and the spinner starts at 2.
		this.minValue = 2;
		this.maxValue = 8;

		this.model = new SpinnerNumberModel(this.minValue, this.minValue, this.maxValue, 1);
		this.setModel(this.model);

		JSpinner.NumberEditor numberEditor = new JSpinner.NumberEditor(this);

		// The text field is read-only, so the value changes only through the arrows or setValue.
		numberEditor.getTextField().setEditable(false);
		this.setEditor(numberEditor);

		Component a[] = this.getComponents();

		for (Component c : a) {
			if (c instanceof BasicArrowButton) {
				// SOUTH is the down arrow; its action listeners are swapped for a
				// SpinnerDownListener, and the up arrow gets a SpinnerUpListener the same way.
				if (((BasicArrowButton) c).getDirection() == SwingUtilities.SOUTH) {
					((BasicArrowButton) c).setBackground(EditorColors.RED);
					
					// Removed from the last index down, so the re-read array never skips an entry.
					for(int i = ((BasicArrowButton) c).getActionListeners().length - 1; i >= 0; i--)
					{
						((BasicArrowButton) c).removeActionListener(((BasicArrowButton) c).getActionListeners()[i]);
					}

					((BasicArrowButton) c).addActionListener(new SpinnerDownListener(this));
				} else {

					((BasicArrowButton) c).setEnabled(true);
					((BasicArrowButton) c).setBackground(EditorColors.GREEN);

					for(int i = ((BasicArrowButton) c).getActionListeners().length - 1; i >= 0; i--)
					{
						((BasicArrowButton) c).removeActionListener(((BasicArrowButton) c).getActionListeners()[i]);
					}
					
					((BasicArrowButton) c).addActionListener(new SpinnerUpListener(this));
				}
			}
		}
	}

	public final int getIntValue() {
		return Integer.parseInt(this.getValue().toString());
	}

	/**
	 * Sets a new floor. Down is always disabled and up only when the value is 8, so setLevel(5)
	 * leaves up enabled.
	 */
	public final void setLevel(int value) {
		this.setValue(value);
		this.lowerLimit = value;

		disableDownButton();

		if (value == maxValue) {
			disableUpButton();
		} else {
			enableUpButton();
		}
	}

	/**
	 * Stops at the first arrow facing SOUTH; the other three helpers work the same way for their
	 * direction and state.
	 */
	public final void disableDownButton() {
		Component a[] = this.getComponents();

		for (Component c : a) {
			if (c instanceof BasicArrowButton)
				if (((BasicArrowButton) c).getDirection() == SwingUtilities.SOUTH) {
					((BasicArrowButton) c).setEnabled(false);
					((BasicArrowButton) c).setBackground(EditorColors.RED);
					return;
				}
		}
	}

	public final void enableDownButton() {
		Component a[] = this.getComponents();

		for (Component c : a) {
			if (c instanceof BasicArrowButton)
				if (((BasicArrowButton) c).getDirection() == SwingUtilities.SOUTH) {
					((BasicArrowButton) c).setEnabled(true);
					((BasicArrowButton) c).setBackground(EditorColors.GREEN);
					return;
				}
		}
	}

	public final void disableUpButton() {
		Component a[] = this.getComponents();

		for (Component c : a) {
			if (c instanceof BasicArrowButton)
				if (((BasicArrowButton) c).getDirection() == SwingUtilities.NORTH) {
					((BasicArrowButton) c).setEnabled(false);
					((BasicArrowButton) c).setBackground(EditorColors.RED);

					return;
				}
		}
	}

	public final void enableUpButton() {
		Component a[] = this.getComponents();

		for (Component c : a) {
			if (c instanceof BasicArrowButton)
				if (((BasicArrowButton) c).getDirection() == SwingUtilities.NORTH) {
					((BasicArrowButton) c).setEnabled(true);
					((BasicArrowButton) c).setBackground(EditorColors.GREEN);
					return;
				}
		}
	}

	/**
	 * Inside 2..8 the value is raised to value unless it is already higher, and lowerLimit becomes
	 * value: at 3, setClampedValue(5) gives 5 with down disabled, while at 6, setClampedValue(4)
	 * keeps 6 with lowerLimit 4. Below 2 the floor becomes 2. Above 8 up is disabled and both
	 * value and floor become 8. With any model other than SpinnerNumberModel nothing happens.
	 */
	public final void setClampedValue(int value) {
		if (this.getModel() instanceof SpinnerNumberModel) {

			if (value >= this.minValue && value <= this.maxValue) {

				if (getIntValue() <= value) {
					disableDownButton();
					this.setValue(value);
				}

				this.lowerLimit = value;
				return;
			}

			if (value < this.minValue) {
				if (this.minValue == getIntValue()) {
					disableDownButton();
					this.setValue(this.minValue);
				}
				((SpinnerNumberModel) this.getModel()).setMinimum(this.minValue);
				this.lowerLimit = this.minValue;

				return;
			}

			disableUpButton();
			((SpinnerNumberModel) this.getModel()).setMaximum(this.maxValue);
			this.setValue(this.maxValue);

			this.lowerLimit = this.maxValue;
			return;
		}

	}

	/**
	 * Only lowers things: a newVal below the current value sets lowerLimit to newVal (but not
	 * under 2) and re-enables down. For example, value 5 and newVal 3 give lowerLimit 3. If the
	 * value already sits at 2 and newVal is below 2, down is disabled instead, and a newVal at or
	 * above the value changes nothing.
	 */
	public final void updateBounds(int newVal) {

		if (newVal < this.minValue && getIntValue() == this.minValue) {
			disableDownButton();
			return;
		}

		if (newVal < getIntValue()) {

			this.lowerLimit = newVal > this.minValue ? newVal : this.minValue;

			enableDownButton();
			((SpinnerNumberModel) this.getModel()).setMinimum(this.minValue);
			((SpinnerNumberModel) this.getModel()).setMaximum(this.maxValue);
		}
	}

}
