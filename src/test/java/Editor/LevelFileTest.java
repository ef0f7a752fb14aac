/*
 * Checks that levels go to and come back from text files through the editor's own dialogs: saving
 * writes the expected lines, loading rebuilds board, counts, spinner and transitions, and bad
 * input yields warnings or errors. Each test answers the modal confirmations and file choosers
 * through EditorTestSupport, and a fresh temporary folder per test holds the files.
 */
package Editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Editor.model.CanvasShape;
import Editor.model.CircleShape;
import Editor.model.Direction;
import Editor.model.RectangleShape;
import Editor.model.TransitionLine;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JDialog;
import javax.swing.SwingConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LevelFileTest extends EditorTestSupport
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Stones and players as their text plus RGB colour in a sorted set, so a board compares equal
   * before saving and after loading whatever the element order; other element kinds are skipped.
   */
  Set<String> fieldsAndStones()
  {
    Set<String> shapes = new TreeSet<String>();
    for (Object o : new ArrayList<Object>(editor.board.getElements()))
      if (o instanceof RectangleShape || o instanceof CircleShape)
        shapes.add(o + " " + ((CanvasShape)o).getColor().getRGB());
    return shapes;
  }

  /**
   * Cells are given as consecutive x, y pairs, all placed with the one chosen stone type.
   */
  void stones(String type, int... cells) throws Exception
  {
    press("Steine");
    onEdt(() -> editor.stoneTypeComboBox.setSelectedItem(type));
    for (int i = 0; i < cells.length; i += 2)
      clickCell(cells[i], cells[i + 1]);
  }

  void players(String colour, int x, int y) throws Exception
  {
    press("Spieler");
    onEdt(() -> editor.colorComboBox.setSelectedItem(colour));
    clickCell(x, y);
  }

  /**
   * The Laden press goes through invokeLater because it opens a modal file chooser, which choose
   * then fills in and approves.
   */
  void load(File file) throws Exception
  {
    pressLater("Laden");
    choose(file);
  }

  /**
   * Unlike dialog, this counts any showing dialog, modal or not, and does not wait.
   */
  static boolean dialogOpen()
  {
    for (Window w : Window.getWindows())
      if (w instanceof JDialog && w.isShowing())
        return true;
    return false;
  }

  @Test
  public void aDrawnLevelIsSavedAndLoadsBackTheSame() throws Exception
  {
    start();
    stones("schwarz", 0, 0, 1, 1, 2, 1, 3, 1);
    stones("Farbwahlstein", 1, 0);
    stones("Inversionsstein", 2, 0);
    stones("Bonusstein", 0, 1);
    // Raises the player spinner once, which the loaded level later gives back as 3.
    onEdt(arrow(editor.editorPanel.playerSpinner, SwingConstants.NORTH)::doClick);
    players("rot", 1, 1);
    players("grün", 2, 1);
    players("Extensionstein", 3, 1);
    TransitionPanel p = editor.editorPanel;
    onEdt(() -> {
      p.overwriteField.setText("3");
      p.bombCountField.setText("2");
      p.bombStrengthField.setText("4");
    });
    fillTransition("0", "0", Direction.rechts, "3", "1", Direction.unten);
    press("Hinzu");
    Set<String> drawn = fieldsAndStones();

    File file = new File(folder.getRoot(), "level.txt");
    pressLater("Speichern");
    // The confirmation before saving names Spieler: 2 (blau) but not Spieler: 1; Ja moves on to
    // the file chooser.
    String warning = answer("Ja");
    assertTrue(warning, warning.contains("Spieler: 2 (blau)"));
    assertFalse(warning.contains("Spieler: 1"));
    choose(file);
    // The file must match exactly, lines joined with the platform separator and ending with one.
    assertEquals(String.join(System.lineSeparator(), "2", "3", "2 4", "2 4", "0 c i - ", "b 1 3 x ", "0 0 2 <-> 3 1 4", ""),
                 new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    // After saving the title shows the absolute path, whereas after loading it shows the base
    // title with the file name only.
    assertEquals(file.getAbsolutePath(), editor.getTitle());

    pressLater("Alles Loechen");
    answer("Ja");
    assertTrue(fieldsAndStones().isEmpty());
    // Loading into the emptied editor reports no warnings and rebuilds the same stones, counts,
    // spinner value and single transition.
    load(file);
    assertTrue(answer("OK").contains("mit 0 Warnungen"));
    assertEquals(drawn, fieldsAndStones());
    assertEquals(3, p.getOverwriteCount());
    assertEquals(2, p.getBombCount());
    assertEquals(4, p.getBombStrength());
    assertEquals(3, p.playerSpinner.getIntValue());
    assertEquals(new TransitionLine(0, 0, Direction.rechts, 3, 1, Direction.unten), p.transitionModel.get(1));
    assertEquals(1, p.getTransitions().size());
    assertEquals("ReversiX - aktuelle Datei: level.txt", editor.getTitle());
  }

  @Test
  public void saveStopsOnNoAndWritesTwoPlayersForOne() throws Exception
  {
    start();
    players("rot", 0, 0);
    pressLater("Speichern");
    // Nein cancels the save before any file chooser opens.
    answer("Nein");
    assertFalse(dialogOpen());

    File file = new File(folder.getRoot(), "one.txt");
    pressLater("Speichern");
    answer("Ja");
    choose(file);
    // With one player on the board the file is still written, with a message about the minimum of
    // 2, and its first line reads 2.
    assertTrue(answer("OK").contains("kleiner als die Mindestzahl von 2 Spielern"));
    assertEquals("2", Files.readAllLines(file.toPath()).get(0));
    assertEquals("1", Files.readAllLines(file.toPath()).get(4).trim());
  }

  @Test
  public void anUnknownCellCharacterIsAWarningAndAnEmptyField() throws Exception
  {
    start();
    File file = folder.newFile("warn.txt");
    // Lines end in CRLF here; the unknown ? at cell (1,0) counts as one warning and leaves that
    // cell empty while the rest of the row loads.
    Files.write(file.toPath(), "2\r\n0\r\n1 5\r\n1 3\r\n0 ? 2\r\n".getBytes("UTF-8"));
    load(file);
    assertTrue(answer("OK").contains("mit 1 Warnungen"));
    assertEquals(Color.DARK_GRAY, editor.board.findCellAt(0, 0).getColor());
    assertNull(editor.board.findElementAt(1, 0));
    assertEquals(Color.BLUE, editor.board.findElementAt(2, 0).getColor());
    assertEquals(1, editor.editorPanel.getBombCount());
    assertEquals(5, editor.editorPanel.getBombStrength());
  }

  @Test
  public void loadErrorsAreListedTogetherAndLeaveTheEditorEmpty() throws Exception
  {
    start();
    stones("schwarz", 4, 4);
    File file = folder.newFile("bad.txt");
    Files.write(file.toPath(), String.join("\n", "9", "viele", "0 0", "1 2", "6 7", "0 0 2 <-> 1 x 4", "").getBytes("UTF-8"));
    load(file);
    String errors = answer("OK");
    assertTrue(errors, errors.contains("FEHLER IN ZEILE 1: Spielerzahl muss zwischen 2 und 8 liegen"));
    assertTrue(errors, errors.contains("FEHLER IN ZEILE 2: Ueberschreibsteinzahl konnte nicht ermittelt werden"));
    assertTrue(errors, errors.contains("FEHLER IN ZEILE 6: Transition konnte nicht geparst werden"));
    // A failed load clears the editor, including the stone set before it, and resets the spinner
    // to 2 and the title to ReversiX.
    assertTrue(fieldsAndStones().isEmpty());
    assertTrue(editor.editorPanel.getTransitions().isEmpty());
    assertEquals(0, editor.board.getActivePlayerCount());
    assertEquals(2, editor.editorPanel.playerSpinner.getIntValue());
    assertEquals("ReversiX", editor.getTitle());
  }
}
