/*
 * Tests the editor's side panel after the shared setup has started the editor. Each test works
 * only through buttons, fields and dialogs, then checks the resulting state. The areas covered are
 * the player spinner with its colour list, the folding settings area, the transition list, the
 * Check report and the memory readout of a debug start.
 */
package Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Editor.model.Direction;
import Editor.model.TransitionLine;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.junit.Test;

public class SidePanelJobsTest extends EditorTestSupport
{
  @Test
  public void spinnerArrowsStepBetweenTwoAndEightAndSetTheColours() throws Exception
  {
    start();
    LimitedSpinner spinner = editor.editorPanel.playerSpinner;
    // Seven clicks cover the six steps from 2 to 8 and then hit the top, where the up arrow must
    // be disabled.
    for (int i = 0; i < 7; i++)
      onEdt(arrow(spinner, SwingConstants.NORTH)::doClick);
    assertEquals(8, spinner.getIntValue());
    assertFalse(arrow(spinner, SwingConstants.NORTH).isEnabled());
    // The colour list holds one entry more than the player count: 9 at 8 players and 3 at 2
    // players.
    assertEquals(9, editor.colorComboBox.getItemCount());
    assertEquals("cyan", editor.colorComboBox.getItemAt(7));
    assertEquals("Extensionstein", editor.colorComboBox.getItemAt(8));
    // Seven clicks down from 8 reach 2 after six steps, so the last click tests the disabled lower
    // arrow.
    for (int i = 0; i < 7; i++)
      onEdt(arrow(spinner, SwingConstants.SOUTH)::doClick);
    assertEquals(2, spinner.getIntValue());
    assertFalse(arrow(spinner, SwingConstants.SOUTH).isEnabled());
    assertEquals(3, editor.colorComboBox.getItemCount());
  }

  @Test
  public void settingsKeepGoodValuesRestoreBadOnesAndFoldAway() throws Exception
  {
    start();
    TransitionPanel p = editor.editorPanel;
    // "2" is set first as the last good bomb count, which the later bad entry must fall back to.
    onEdt(() -> p.bombCountField.setText("2"));
    press("Ausblenden");
    press("Einstellungen");
    assertEquals(350, editor.splitPane.getDividerLocation());
    onEdt(() -> {
      p.overwriteField.setText("4");
      // "zwei" is not a number, so folding must restore "2", while the numeric 4 and 7 are kept.
      p.bombCountField.setText("zwei");
      p.bombStrengthField.setText("7");
    });
    press("Ausblenden");
    assertEquals("2", p.bombCountField.getText());
    assertEquals(2, p.getBombCount());
    assertEquals(4, p.getOverwriteCount());
    assertEquals(7, p.getBombStrength());
    // Folded means the divider sits at the bottom: the pane height minus the divider size.
    int folded = editor.splitPane.getHeight() - editor.splitPane.getDividerSize();
    assertEquals(folded, editor.splitPane.getDividerLocation());
    // "Einstellungen" toggles, so two presses move the divider from folded to 350 and back.
    press("Einstellungen");
    assertEquals(350, editor.splitPane.getDividerLocation());
    press("Einstellungen");
    assertEquals(folded, editor.splitPane.getDividerLocation());
  }

  @Test
  public void transitionListAddsRefusesSelectsAndDeletes() throws Exception
  {
    start();
    TransitionPanel p = editor.editorPanel;
    fillTransition("1", "1", Direction.rechts, "4", "3", Direction.links);
    press("Hinzu");
    TransitionLine added = new TransitionLine(1, 1, Direction.rechts, 4, 3, Direction.links);
    assertTrue(p.getTransitions().contains(added));
    // Each expected message dialog goes through pressLater and answer, and its text is checked.
    pressLater("Hinzu");
    assertTrue(answer("OK").contains("bereits existiert"));
    fillTransition("1", "x", Direction.oben, "2", "2", Direction.oben);
    pressLater("Hinzu");
    assertTrue(answer("OK").contains("Integer-Werte"));
    assertEquals(1, p.getTransitions().size());
    // The list model always shows one entry more than there are transitions, since entry 0 is not
    // a transition.
    assertEquals(2, p.transitionModel.getSize());

    fillTransition("2", "2", Direction.unten, "5", "5", Direction.oben);
    press("Hinzu");
    // Selecting index 1 (the first transition) loads 1,1,rechts,4,3,links back into the input
    // fields.
    onEdt(() -> p.transitionList.setSelectedIndex(1));
    assertEquals("1", p.startXField.getText());
    assertEquals("3", p.endYField.getText());
    assertEquals(Direction.links, p.endDirection.getSelectedItem());
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    onEdt(() -> editor.board.paint(image.createGraphics()));
    // The selected transition is expected to be drawn in red at this point of the painted board.
    assertEquals(Color.RED.getRGB(), image.getRGB(px(1) + 12, px(1)));

    press("Loeschen");
    assertFalse(p.getTransitions().contains(added));
    assertEquals(2, p.transitionModel.getSize());
    onEdt(() -> p.transitionList.setSelectedIndex(0));
    // Entry 0 cannot be deleted, so the delete button is disabled while it is selected.
    assertFalse(p.deleteButton.isEnabled());
    pressLater("Alles Loechen");
    // After "Alles Loechen" and a final delete, only entry 0 should remain.
    answer("Ja");
    press("Loeschen");
    assertEquals(1, p.transitionModel.getSize());
  }

  @Test
  public void checkRatesEachTransitionEndInTheReport() throws Exception
  {
    start();
    pressLater("Check");
    assertTrue(answer("OK").contains("keine Transitionen"));

    // Stones go on (1,1), (2,1) and (5,5); (3,3) stays empty, so the second transition starts on
    // an empty field.
    press("Steine");
    clickCell(1, 1);
    clickCell(2, 1);
    clickCell(5, 5);
    fillTransition("1", "1", Direction.rechts, "5", "5", Direction.oben);
    press("Hinzu");
    fillTransition("3", "3", Direction.oben, "5", "5", Direction.oben);
    press("Hinzu");
    press("Check");
    HtmlViewerFrame report = null;
    // The report is found by scanning all windows for a showing HtmlViewerFrame.
    for (Window w : Window.getWindows())
      if (w instanceof HtmlViewerFrame && w.isShowing())
        report = (HtmlViewerFrame)w;
    assertNotNull(report);
    String html = find(report, JEditorPane.class, null).getText();
    String[] rows = html.split("<tr>");
    // Splitting on "<tr>" gives the text before the table plus three rows: a header and one row
    // per transition.
    assertEquals(4, rows.length);
    assertTrue(rows[2].contains("Rechteck an Position (2,1)"));
    // (?s) lets the dot cross line breaks, so "Fehler" can appear before "kein Fehler" on another
    // line.
    assertTrue(rows[2].matches("(?s).*Fehler.*kein Fehler.*"));
    assertTrue(rows[3].contains("Transition geht von leerem Feld (3,3) aus"));
    assertTrue(rows[3].contains("Es gibt mehrere Transitionen von Feld (5,5) in Richtung oben"));
  }

  @Test
  public void debugStartShowsTheHeapInUse() throws Exception
  {
    start("debug");
    JLabel label = find(editor.editorPanel, JLabel.class, "Speicherbedarf");
    assertNotNull(label);
    java.util.List<Component> row = java.util.Arrays.asList(label.getParent().getComponents());
    // The value field is the component right after the label in the same parent.
    JTextField field = (JTextField)row.get(row.indexOf(label) + 1);
    // This waits up to 60 × 50 ms, about 3 seconds, for the first reading.
    for (int i = 0; i < 60 && field.getText().isEmpty(); i++)
      Thread.sleep(50);
    assertTrue(field.getText(), field.getText().matches("\\d+\\.\\d+ MB"));
  }
}
