package Editor;

import Editor.model.Direction;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.After;

/**
 * Starts the editor as main does and works it as a user would: real events to the board, clicks on
 * its buttons, answers to its modal dialogs. Fails a test when the event thread threw.
 */
public abstract class EditorTestSupport
{
  static final List<Throwable> edtErrors = new ArrayList<Throwable>();

  static
  {
    Locale.setDefault(Locale.GERMANY);
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> { e.printStackTrace(); edtErrors.add(e); });
  }

  Editor_2 editor;

  /** Runs main with the given arguments and keeps the window it opened. */
  void start(String... args) throws Exception
  {
    List<Frame> before = Arrays.asList(Frame.getFrames());
    Editor_2.main(args);
    for (Frame f : Frame.getFrames())
      if (f instanceof Editor_2 && !before.contains(f))
        editor = (Editor_2)f;
    idle();
  }

  @After
  public void closeAll() throws Exception
  {
    Editor_2.debugMode = false;
    idle();
    for (Window w : Window.getWindows())
      onEdt(w::dispose);
    List<Throwable> errors = new ArrayList<Throwable>(edtErrors);
    edtErrors.clear();
    assertTrue("exceptions on the event thread: " + errors, errors.isEmpty());
  }

  static void onEdt(Runnable r) throws Exception
  {
    SwingUtilities.invokeAndWait(r);
  }

  /** Waits until the event queue has run everything sent so far. */
  static void idle() throws Exception
  {
    onEdt(() -> { });
  }

  static <T extends Component> T find(Container root, Class<T> type, String text)
  {
    for (Component c : root.getComponents())
    {
      if (type.isInstance(c) && (text == null || text.equals(c instanceof JLabel ? ((JLabel)c).getText() : c instanceof AbstractButton ? ((AbstractButton)c).getText() : null)))
        return type.cast(c);
      if (c instanceof Container)
      {
        T found = find((Container)c, type, text);
        if (found != null)
          return found;
      }
    }
    return null;
  }

  /** The spinner's arrow button pointing NORTH or SOUTH. */
  static BasicArrowButton arrow(LimitedSpinner spinner, int direction)
  {
    for (Component c : spinner.getComponents())
      if (c instanceof BasicArrowButton && ((BasicArrowButton)c).getDirection() == direction)
        return (BasicArrowButton)c;
    return null;
  }

  /** Types a transition into the side panel's fields. */
  void fillTransition(String sx, String sy, Direction sd, String ex, String ey, Direction ed) throws Exception
  {
    TransitionPanel p = editor.editorPanel;
    onEdt(() -> {
      p.startXField.setText(sx);
      p.startYField.setText(sy);
      p.startDirection.setSelectedItem(sd);
      p.endXField.setText(ex);
      p.endYField.setText(ey);
      p.endDirection.setSelectedItem(ed);
    });
  }

  /** Clicks a button of the editor, waiting for it to return. */
  void press(String text) throws Exception
  {
    AbstractButton b = find(editor, AbstractButton.class, text);
    onEdt(b::doClick);
  }

  /** Clicks a button of the editor whose action opens a modal dialog. */
  void pressLater(String text)
  {
    AbstractButton b = find(editor, AbstractButton.class, text);
    SwingUtilities.invokeLater(b::doClick);
  }

  /** The modal dialog that is open now, waited for up to five seconds. */
  static JDialog dialog() throws Exception
  {
    for (int i = 0; i < 100; i++)
    {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((JDialog)w).isModal())
          return (JDialog)w;
      Thread.sleep(50);
    }
    fail("no dialog opened");
    return null;
  }

  /** Answers the open option dialog with the named button and returns its message. */
  static String answer(String button) throws Exception
  {
    JDialog d = dialog();
    String message = String.valueOf(find(d, JOptionPane.class, null).getMessage());
    AbstractButton b = find(d, AbstractButton.class, button);
    onEdt(b::doClick);
    idle();
    return message;
  }

  /** Picks the file in the open file chooser, as typing its name and approving does. */
  static void choose(File file) throws Exception
  {
    JFileChooser chooser = find(dialog(), JFileChooser.class, null);
    onEdt(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); });
    idle();
  }

  private void mouse(int id, int x, int y, int clicks) throws Exception
  {
    Board b = editor.board;
    onEdt(() -> b.dispatchEvent(new MouseEvent(b, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0, x, y, clicks, false, MouseEvent.BUTTON1)));
  }

  /** Pixel of a cell's centre at the board's cell size. */
  int px(int cell)
  {
    int box = editor.board.getCellSize() * editor.board.getCellSize();
    return cell * box + box / 2;
  }

  void click(int x, int y) throws Exception
  {
    mouse(MouseEvent.MOUSE_PRESSED, x, y, 1);
    mouse(MouseEvent.MOUSE_RELEASED, x, y, 1);
    mouse(MouseEvent.MOUSE_CLICKED, x, y, 1);
  }

  void clickCell(int x, int y) throws Exception
  {
    click(px(x), px(y));
  }

  void dragCells(int x1, int y1, int x2, int y2) throws Exception
  {
    mouse(MouseEvent.MOUSE_PRESSED, px(x1), px(y1), 1);
    mouse(MouseEvent.MOUSE_DRAGGED, (px(x1) + px(x2)) / 2, (px(y1) + px(y2)) / 2, 0);
    mouse(MouseEvent.MOUSE_DRAGGED, px(x2), px(y2), 0);
    mouse(MouseEvent.MOUSE_RELEASED, px(x2), px(y2), 1);
  }

  void moveTo(int x, int y) throws Exception
  {
    mouse(MouseEvent.MOUSE_MOVED, x, y, 0);
  }
}
