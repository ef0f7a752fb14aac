/*
 * Steps a LimitedSpinner down by one per action, staying above its model minimum and its
 * lowerLimit. It also enables or disables the up and down buttons to match.
 */
package Editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SpinnerDownListener implements ActionListener
{
  private LimitedSpinner spinner;
  
  SpinnerDownListener(LimitedSpinner spinner)
  {
    this.spinner = spinner;
  }
  
  public final void actionPerformed(ActionEvent arg0)
  {
    // Runs only while the value is above the minimum; the spinner's lowerLimit bounds stepping
    // down.
    if (Integer.parseInt(spinner.model.getMinimum().toString()) < Integer.parseInt(spinner.getValue().toString()))
    {
      // Example: minimum 2, lowerLimit 3, value 4 enables the up button and sets 3, which equals
      // lowerLimit, so the down button is disabled.
      if (spinner.lowerLimit < spinner.getIntValue())
      {
        spinner.enableUpButton();
        spinner.setValue(spinner.getIntValue() - 1);
      }
      if (spinner.lowerLimit == spinner.getIntValue()) {
        spinner.disableDownButton();
      }
    }
    // At or below the minimum, whether reached earlier or just now, both values are printed and
    // stepping down is disabled.
    if (Integer.parseInt(spinner.model.getMinimum().toString()) >= Integer.parseInt(spinner.getValue().toString()))
    {
      System.out.println(Integer.parseInt(spinner.model.getMinimum().toString()) + ", " + Integer.parseInt(spinner.getValue().toString()));
      spinner.disableDownButton();
    }
  }
}
