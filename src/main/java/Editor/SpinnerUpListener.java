package Editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Eventlistener für den Hochzähl-Button des Spinners
 */
final class SpinnerUpListener implements ActionListener {

    /**
     * der LimitedSpinner
     */
    private LimitedSpinner spinner = null;

    /**
     * Konstruktion
     *
     * @param aLimitedSpinner Element des Spinners
     */
    SpinnerUpListener(LimitedSpinner aLimitedSpinner) {
        this.spinner = aLimitedSpinner;
    }

    /**
     * setzt Wert des Spinners und setzt die notwendigen Enabledeinstellungen
     * der Button des Spinners
     */
    public final void actionPerformed(ActionEvent aE) {
        // Steps only while below the maximum; the down button is enabled first because the value
        // is leaving its lowest state.
        if ((Integer.parseInt(spinner.model.getMaximum().toString())
                > Integer.parseInt(spinner.getValue().toString()))
                && spinner.lowerLimit <= spinner.getIntValue()) {
            spinner.enableDownButton();
            spinner.setValue(spinner.getIntValue() + 1);
        }
        // Once the maximum is reached the up button is disabled so the value cannot pass it.
        if (Integer.parseInt(spinner.model.getMaximum().toString()) <= Integer.parseInt(spinner.getValue().toString())) {
            spinner.disableUpButton();
        }
    }
}
