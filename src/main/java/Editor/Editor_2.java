/*
 * Builds a Swing level editor for a Reversi-style board and reads and writes level text files. The
 * constructor lays out the board, side panel, toolbar and radio-button modes, and hands this
 * instance to every listener, which then works on its package-visible fields. It also fills the
 * static maps that convert between color names, EditorColors values and one-character cell codes.
 * loadLevel and saveLevel depend on those maps, so they only work after an Editor_2 has been
 * constructed. loadLevel parses a file into board and editorPanel, and saveLevel writes the same
 * format back out.
 */
package Editor;

import Editor.errors.LevelException;
import Editor.errors.LevelParseException;
import Editor.model.CanvasShape;
import Editor.model.CircleShape;
import Editor.model.Direction;
import Editor.model.SelectionShape;
import Editor.model.RectangleShape;
import Editor.model.TransitionLine;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

public class Editor_2 extends JFrame
{
  /**
   * Array order defines the player numbering: index i is player i+1, which matches the codes "1"
   * to "8" in colorToCode and the numbers shown in saveLevel's warning.
   */
  protected static final String[] colorNames = { "rot", "blau", "grün", "orange", "violett", "gelb", "grau", "cyan"};
  Board board;
  JRadioButton stonesRadio = new JRadioButton("Steine"), playersRadio = new JRadioButton("Spieler"), killRadio = new JRadioButton("Kill"), moveRadio = new JRadioButton("Move"), transitionsRadio = new JRadioButton("Transitionen");
  JComboBox colorComboBox, stoneTypeComboBox;
  /**
   * These maps are static but are filled in the constructor, so every new editor puts the same
   * entries again. LinkedHashMap keeps the insertion order.
   */
  protected static LinkedHashMap nameToColor = new LinkedHashMap(), colorToName = new LinkedHashMap();
  /**
   * colorToCode gives the file code for a stone (circle) color, and colorToSymbol gives it for a
   * cell (rectangle) color. codeToColor maps both kinds of code back, and loadLevel uses it.
   */
  private static LinkedHashMap colorToCode = new LinkedHashMap(), colorToSymbol = new LinkedHashMap(), codeToColor = new LinkedHashMap();

  /**
   * flag whether antialiasing is used when painting
   */
  JCheckBox antialiasBox = new JCheckBox("use antialiasing");
  // button to hide the transitions
  JButton hideTransitionsButton = new JButton("verstecke Transitionen");
  JCheckBox depthCheckBox = new JCheckBox("Transitionen mit Tiefe");          // turn on/off transitions with depth
  Color fieldColor, playerColor;
  JTextField coordField = new JTextField("x=0\ty=0", 14); // the field for coordinates
  JFrame frame;
  TransitionPanel editorPanel;
  int windowWidth, windowHeight;
  Point pressPoint;
  Point releasePoint;
  boolean dragging, moveMode ;
  /**
   * Starts at -1 in the constructor.
   */
  int transitionStep;

  TransitionLine newTransition;  // the transition being placed by mouse

  Point clickPoint;
  AbstractList<CanvasShape> movedShapes;
  final Point gridOrigin = new Point(0, 0);
  SelectionShape dragRectangle;
  /**
   * Always ends with a separator; loadLevel and saveLevel replace it with the folder of the last
   * chosen file, so the next file dialog opens there.
   */
  private String currentDirectory = System.getProperty("user.home") + File.separator;
  /**
   * Only set after a level loads with zero errors, and then shown in the window title.
   */
  private String currentFileName = "";
  /**
   * Set only by main when the single argument is "debug".
   */
  public static boolean debugMode = false;
  JSplitPane splitPane;

  public Editor_2()
  {
    super("ReversiX - Vers. 2.0 (beta)");
    fieldColor = Color.DARK_GRAY;
    playerColor = Color.RED;
    windowWidth = 800;
    windowHeight = 600;
    // All of these editor-state fields must be set before the layout code below, which reads
    // windowHeight for the divider position.
    pressPoint = new Point(0, 0);
    releasePoint = new Point(0, 0);
    dragging = false;
    moveMode = false;
    transitionStep = -1;
    clickPoint = new Point(0, 0);
    // antialiasBox is unselected at this point, so the drag rectangle is created without
    // antialiasing.
    dragRectangle = new SelectionShape(new Point(10, 10), new Point(10, 10), Color.GRAY, false, 0.0f, antialiasBox.isSelected(), 2);
    frame = this;
    board = new Board(5);
    editorPanel = new TransitionPanel(this, board);
    // Stored in a static field of Board, so every Board reaches this side panel through the class
    // rather than through the instance.
    Board.panel = editorPanel;
    colorComboBox = new JComboBox(new String[] {colorNames[0], colorNames[1], "Extensionstein"});
    stoneTypeComboBox = new JComboBox(new String[] {"schwarz", "Farbwahlstein"
                                                           , "Inversionsstein", "Bonusstein"});
    // nameToColor covers both the player color names and the stone-type names in
    // stoneTypeComboBox. "Bonusstein" and "orange" both map to EditorColors.ORANGE.
    nameToColor.put(colorNames[0], EditorColors.RED);
    nameToColor.put(colorNames[1], EditorColors.BLUE);
    nameToColor.put(colorNames[2], EditorColors.GREEN);
    nameToColor.put(colorNames[3], EditorColors.ORANGE);
    nameToColor.put(colorNames[4], EditorColors.PURPLE);
    nameToColor.put(colorNames[5], EditorColors.YELLOW);
    nameToColor.put(colorNames[6], EditorColors.GRAY);
    nameToColor.put(colorNames[7], EditorColors.CYAN);
    nameToColor.put("schwarz", EditorColors.DARK_GRAY);
    nameToColor.put("Farbwahlstein", EditorColors.LIGHT_GREEN);
    nameToColor.put("Inversionsstein", EditorColors.PINK);
    nameToColor.put("Bonusstein", EditorColors.ORANGE);
    nameToColor.put("Extensionstein", EditorColors.WHITE);

    // Reverse of the player-color part of nameToColor; the special stone types have no entry here.
    colorToName.put(EditorColors.RED, colorNames[0]);
    colorToName.put(EditorColors.BLUE, colorNames[1]);
    colorToName.put(EditorColors.GREEN, colorNames[2]);
    colorToName.put(EditorColors.ORANGE, colorNames[3]);
    colorToName.put(EditorColors.PURPLE, colorNames[4]);
    colorToName.put(EditorColors.YELLOW, colorNames[5]);
    colorToName.put(EditorColors.GRAY, colorNames[6]);
    colorToName.put(EditorColors.CYAN, colorNames[7]);
    colorToName.put(EditorColors.WHITE, "Extensionstein");

    // Player stones are saved as the digits 1 to 8 in colorNames order, and the extension stone
    // (WHITE) is saved as "x".
    colorToCode.put(EditorColors.RED, "1");
    colorToCode.put(EditorColors.BLUE, "2");
    colorToCode.put(EditorColors.GREEN, "3");
    colorToCode.put(EditorColors.ORANGE, "4");
    colorToCode.put(EditorColors.PURPLE, "5");
    colorToCode.put(EditorColors.YELLOW, "6");
    colorToCode.put(EditorColors.GRAY, "7");
    colorToCode.put(EditorColors.CYAN, "8");
    colorToCode.put(EditorColors.WHITE, "x");

    // Cell symbols for the special field types. Because ORANGE is both player 4 and the bonus
    // stone, saveLevel writes an orange circle as "4" and an orange rectangle as "b".
    colorToSymbol.put(EditorColors.DARK_GRAY, "0");
    colorToSymbol.put(EditorColors.LIGHT_GREEN, "c");
    colorToSymbol.put(EditorColors.PINK, "i");
    colorToSymbol.put(EditorColors.ORANGE, "b");

    // Covers every code that loadLevel accepts. Both "b" and "4" resolve to ORANGE, and the shape
    // class decides whether it is a field or a stone.
    codeToColor.put("c", EditorColors.LIGHT_GREEN);
    codeToColor.put("i", EditorColors.PINK);
    codeToColor.put("b", EditorColors.ORANGE);
    codeToColor.put("0", EditorColors.DARK_GRAY);
    codeToColor.put("1", EditorColors.RED);
    codeToColor.put("2", EditorColors.BLUE);
    codeToColor.put("3", EditorColors.GREEN);
    codeToColor.put("4", EditorColors.ORANGE);
    codeToColor.put("5", EditorColors.PURPLE);
    codeToColor.put("6", EditorColors.YELLOW);
    codeToColor.put("7", EditorColors.GRAY);
    codeToColor.put("8", EditorColors.CYAN);
    codeToColor.put("x", EditorColors.WHITE);

    // Both combo boxes start hidden and are only added to bottomPanel further down.
    colorComboBox.setVisible(false);
    stoneTypeComboBox.setVisible(false);

    // start board with default settings
    board.drawGrid(board.getCellSize(), 0.0f, false);
    board.setTransitionsVisible(true);
    // The drag rectangle is the first element on an otherwise empty board.
    board.addElement(dragRectangle);
    board.setSelectionOverlay(dragRectangle);
    board.addMouseListener(new EditorMouseAdapter(this));
    board.addMouseMotionListener(new CanvasMotionAdapter(this));
    // create panels for GUI: toolbar and bottomPanel
    JPanel toolbar = new JPanel();
    JPanel bottomPanel = new JPanel();

    // initialize toolbar buttons
    JButton clearAllButton = new JButton("Alles Loechen");

    clearAllButton.addActionListener(new ClearScreenListener(this));
    JButton unselectButton = new JButton("Unselect");
    unselectButton.addActionListener(new UnselectActionListener(this));
    JButton loadButton = new JButton("Laden");
    loadButton.addActionListener(new LoadActionListener(this));
    JButton saveButton = new JButton("Speichern");
    saveButton.addActionListener(new SaveActionListener(this));
    JButton zoomInButton = new JButton("+");
    zoomInButton.addActionListener(new GrowActionListener(this));
    JButton zoomOutButton = new JButton("-");
    zoomOutButton.addActionListener(new ShrinkActionListener(this));
    JButton settingsButton = new JButton("Einstellungen");
    settingsButton.addActionListener(new DividerToggleListener(this));
    hideTransitionsButton.addActionListener(new HideTransitionsListener(this));
    // create button group for paint mode selection
    ButtonGroup radioGroup = new ButtonGroup();

    // add listeners to the radio buttons
    playersRadio.addActionListener(new PlayersModeListener(this));
    stonesRadio.addActionListener(new StonesModeListener(this));
    killRadio.addActionListener(new KillModeListener(this));
    moveRadio.addActionListener(new MoveModeListener(this));
    transitionsRadio.addActionListener(new TransitionsModeListener(this));

    // add radio buttons to button group
    radioGroup.add(stonesRadio);
    radioGroup.add(playersRadio);
    radioGroup.add(killRadio);
    radioGroup.add(moveRadio);
    radioGroup.add(transitionsRadio);

    colorComboBox.addActionListener(new PlayerColorSelectListener(this));
    stoneTypeComboBox.addActionListener(new StoneTypeSelectListener(this));
    // add controls to panels
    toolbar.add(loadButton);
    toolbar.add(saveButton);
    toolbar.add(zoomInButton);
    toolbar.add(zoomOutButton);
    toolbar.add(settingsButton);
    toolbar.add(hideTransitionsButton);
    depthCheckBox.addActionListener(new DepthToggleListener(this));
    toolbar.add(depthCheckBox);
    bottomPanel.add(clearAllButton);
    bottomPanel.add(unselectButton);
    bottomPanel.add(stonesRadio);
    bottomPanel.add(playersRadio);
    bottomPanel.add(killRadio);
    bottomPanel.add(moveRadio);
    bottomPanel.add(transitionsRadio);
    bottomPanel.add(colorComboBox);
    bottomPanel.add(stoneTypeComboBox);
    bottomPanel.add(coordField);
    // make the board scrollable
    JScrollPane boardScrollPane = new JScrollPane(board);
    boardScrollPane.getHorizontalScrollBar().addAdjustmentListener(new RepaintOnScrollListener(this));
    boardScrollPane.getVerticalScrollBar().addAdjustmentListener(new ScrollRepaintListener(this));

    JPanel centerPanel = new JPanel();
    centerPanel.setLayout(new BorderLayout());
    centerPanel.add(boardScrollPane, BorderLayout.CENTER);
    centerPanel.add(bottomPanel, BorderLayout.SOUTH);
    splitPane = new JSplitPane(
      JSplitPane.VERTICAL_SPLIT,
      centerPanel,
      editorPanel);
    splitPane.setOneTouchExpandable(true);
    // With windowHeight 600, this gives (int)(0.5833... * 600) = 350 pixels for the board area
    // above the side panel.
    splitPane.setDividerLocation((int)(0.5833333333333334 * windowHeight));
    // When the window is resized, the top (board) pane gets 75% of the extra or lost height.
    splitPane.setResizeWeight(0.75);

    // top level layout
    add(splitPane, BorderLayout.CENTER);
    add(toolbar, BorderLayout.NORTH);

    // react to changes of the window
    addComponentListener(new ResizeAdapter(this));

    setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    setSize(windowWidth, windowHeight);
    setVisible(true);
  }


  /**
   * Keeps everything up to and including the last separator, so "/home/a/lvl.txt" becomes
   * "/home/a/". A path with no separator gives lastIndexOf -1 and therefore "". A null path also
   * gives "".
   */
  private static String directoryOf(String path)
  {
    if(path != null)
      return path.substring(0,path.lastIndexOf(File.separator)+1);
    else
      return "";
  }

  int loadLevel(JFrame frame)
  {
    int x, y, state;
    JFileChooser chooser = new JFileChooser(currentDirectory);

    x = y = 0;
    state = chooser.showOpenDialog(frame);

    switch (state)
    {
      case JFileChooser.ERROR_OPTION:
        return 2;
      case JFileChooser.CANCEL_OPTION:
        return JFileChooser.CANCEL_OPTION;
      case JFileChooser.APPROVE_OPTION:
      {
        FileReader in = null;

        boolean loadSuccessful = true;
        // The side panel and the board are both emptied before the file is even opened, so a
        // failed load leaves an empty editor rather than the previous level.
        editorPanel.reset();
        String sceneName = chooser.getSelectedFile().getName();
        System.out.println("You chose to open level file: " + sceneName);

        String path = chooser.getSelectedFile().getAbsolutePath();
        currentDirectory = directoryOf(path);
        System.out.println("Trying to load " + path);
        StringBuffer strbuf = new StringBuffer(""), errorbuf = null;
        int playersTotal = 0, warningCount = 0, errorCount = 0, num;
        String linebuf;
        try
        {
          in = new FileReader(path);
          x = 0;
          y = 0;
          int line;
          int rowCount;
          board.clearAll();
          // The whole file is read into memory one char at a time before any parsing starts.
          while ((num = in.read()) != -1)
          {
            strbuf.append((char) num);
          }
          in.close();
          // Splitting on both \r and \n without returning the delimiters skips blank lines, so
          // "line" counts only non-empty lines, and CRLF files do not produce empty rows.
          StringTokenizer levelTokens = new StringTokenizer(strbuf.toString(), "\r\n", false);
          line = 1;
          rowCount = 0;
          errorbuf = new StringBuffer("");
          while (levelTokens.hasMoreTokens())
          {
            linebuf = levelTokens.nextToken();
            StringTokenizer st = new StringTokenizer(linebuf, " ");
            switch (line)
            {
              case 1:
              {
                try
                {
                  // The whole line must be a single integer; "4 " with a trailing space fails
                  // parseInt and lands in the general handler. The LevelException catch comes
                  // first so that a range rejection from setPlayerCount gets its own message.
                  playersTotal = Integer.parseInt(linebuf);
                  editorPanel.setPlayerCount(playersTotal);
                }
                catch(LevelException le)
                {
                  String message = "FEHLER IN ZEILE "+line+": Spielerzahl muss zwischen 2 und 8 liegen.\n\tSPIELERZAHL: " +linebuf;
                  System.out.println(message);
                  errorbuf.append(message+"\n");
                  errorCount++;
                }
                catch (Exception e)
                {
                  String message = "FEHLER IN ZEILE "+line+": Spielerzahl konnte nicht ermittelt werden.\n\tGRUND: "+e.getClass().toString()+"\n\tFehlerhafter String: \"" + linebuf + "\"";
                  System.out.println(message);
                  errorbuf.append(message+"\n");
                  errorCount++;
                }
                break;
              }
              case 2:
              {
                try
                {
                  // playersTotal is only reused here as a temporary for the overwrite count; it is
                  // not read after parsing.
                  playersTotal = Integer.parseInt(linebuf);
                  editorPanel.setOverwriteCount(playersTotal);
                }
                catch (Exception e)
                {
                  String message = "FEHLER IN ZEILE "+line+": Ueberschreibsteinzahl konnte nicht ermittelt werden.\n\tGRUND: "+e.getClass().toString()+"\n\tFehlerhafter String: \"" + linebuf + "\"";
                  System.out.println(message);
                  errorbuf.append(message+"\n");
                  errorCount++;
                }
                break;
              }
              case 3:
              {
                String token = "";
                try
                {
                  token = st.nextToken();
                  editorPanel.setBombCount(Integer.parseInt(token));
                }
                catch(NoSuchElementException nse)
                {
                  String message = "FEHLER IN ZEILE "+line+"\n\tLevelspezifikation ist nicht vollstaendig fuer Bombenzahl.";
                  System.out.println(message);
                  errorbuf.append(message+"\n");
                  errorCount++;
                }
                catch (Exception e)
                {
                  String message = "FEHLER IN ZEILE "+line+": Bombenzahl konnte nicht ermittelt werden.\n\tGRUND: "+e.getClass().toString()+"\n\tFehlerhafter String: \"" + token + "\"";
                  System.out.println(message);
                  errorbuf.append(message+"\n");
                  errorCount++;
                }
                try
                {
                  token = st.nextToken();
                  editorPanel.setBombStrength(Integer.parseInt(token));
                }
                catch(NoSuchElementException nse)
                {
                  String message = "FEHLER IN ZEILE "+line+"\n\tLevelspezifikation ist nicht vollstaendig fuer Bombenstaerke." + token;
                  System.out.println(message);
                  errorbuf.append(message);
                  errorCount++;
                }
                catch (Exception e)
                {
                  String message = "FEHLER IN ZEILE "+line+": Bombenstaerke konnte nicht ermittelt werden.\n\tGRUND: "+e.getClass().toString()+"\n\tFehlerhafter String: \"" + token + "\"";
                  System.out.println(message);
                  errorbuf.append(message+"\n");
                  errorCount++;
                }
                break;
              }
              case 4:
              {
                String token = "";
                try
                {
                  token = st.nextToken();
                  rowCount = Integer.parseInt(token);
                }
                catch (NoSuchElementException e)
                {
                  String message = "FEHLER IN ZEILE "+line+"\n\tLevelspezifikation ist nicht vollstaendig fuer Anzahl Spielfeldzeilen.";
                  System.out.println(message);
                  errorbuf.append(message+"\n");
                  errorCount++;
                }
                catch (Exception e)
                {
                  String message = "FEHLER IN ZEILE "+line+": Zeilenzahl konnte nicht ermittelt werden.\n\tGRUND: "+e.getClass().toString()+"\n\tFehlerhafter String: \"" + token + "\"";
                  System.out.println(message);
                  errorbuf.append(message+"\n");
                  errorCount++;
                }
                try
                {
                  // The column token only has to be present; it is never converted, because each
                  // row's width comes from how many tokens that row has.
                  token = st.nextToken();
                }
                catch(NoSuchElementException e)
                {
                  String message = "Levelspezifikation ist nicht vollstaendig fuer Anzahl Spielfeldspalten.\n" +
                                   "\tFEHLER IN ZEILE " + line;
                  System.out.println(message);
                  errorbuf.append(message+"\n");
                  errorCount++;
                }
                catch(Exception e)
                {
                  String message = "FEHLER IN ZEILE "+line+": Spaltenzahl konnte nicht ermittelt werden.\n\tGRUND: "+e.getClass().toString()+"\n\tFehlerhafter String: \"" + token + "\"";
                  System.out.println(message);
                  errorbuf.append(message+"\n");
                  errorCount++;
                }
                break;
              }
              default:
                break;
            }
            if ((line > 4) && (line < 5 + rowCount))
            {
              while (st.hasMoreTokens())
              {
                linebuf = st.nextToken();
                if (!linebuf.equals(" "))
                {
                  // "-" adds nothing to the board, but x is still advanced below, so the empty
                  // field keeps its column position.
                  if (linebuf.equals("-"))             // empty field
                  {
                  }
                  else if(linebuf.equals("0")||
                          linebuf.equals("c")||
                          linebuf.equals("i")||
                          linebuf.equals("b"))
                  {
                      // Special field types become filled rectangles in their own color.
                      RectangleShape cell = new RectangleShape(x,
                                                             y,
                                                             (Color)codeToColor.get(linebuf),
                                                             true,
                                                             0.0f,
                                                             antialiasBox.isSelected(), 2);
                      board.addElement(cell);
                  }
                  else if(linebuf.equals("1")||
                          linebuf.equals("2")||
                          linebuf.equals("3")||
                          linebuf.equals("4")||
                          linebuf.equals("5")||
                          linebuf.equals("6")||
                          linebuf.equals("7")||
                          linebuf.equals("8")||
                          linebuf.equals("x"))
                  {
                    // A player or extension stone sits on a dark gray field: the rectangle is
                    // added first and the circle second, at the same grid cell.
                    RectangleShape cell = new RectangleShape(x,y, Color.DARK_GRAY, true, 0.0f, antialiasBox.isSelected(), 2);
                    board.addElement(cell);
                    CircleShape stone = new CircleShape(x,
                                                    y,
                                                    (Color)codeToColor.get(linebuf),
                                                    true,
                                                    0.0f,
                                                    antialiasBox.isSelected(), 2);
                    board.addElement(stone);
                  }
                  else            // invalid character, treated as an empty field
                  {
                    // Unknown tokens are only warnings; they do not increase errorCount and cannot
                    // stop the load, and they still take up one column.
                    String message = "WARNUNG IN ZEILE: " + line+"\n\tUngueltiges Zeichen in Levelspezifikation." +
                                     "\n\tDeute Zeichen \"" + linebuf + "\" als leeres Feld.";
                    System.out.println(message);
                    warningCount++;
                  }
                  // x counts tokens in the row and y counts row lines. After the row "0 1 -", x
                  // has gone 0 to 3 and is reset, and y moves to the next row.
                  x++;
                }
              }
              y++;
              x = 0;
            }
            else if (line > 4 + rowCount)
            {
              try
              {
                // A transition line needs seven space-separated tokens: x1 y1 dir1, one separator
                // token that is ignored, then x2 y2 dir2. A short line or a non-number is caught
                // below and counts as one error.
                int x1 = Integer.parseInt(st.nextToken());
                int y1 = Integer.parseInt(st.nextToken());
                Direction dir1 = Direction.fromIndex(Integer.parseInt(st.nextToken()));
                st.nextToken();    // skip the token between both ends
                int x2 = Integer.parseInt(st.nextToken());
                int y2 = Integer.parseInt(st.nextToken());
                Direction dir2 = Direction.fromIndex(Integer.parseInt(st.nextToken()));
                TransitionLine ts = new TransitionLine(x1, y1, dir1, x2, y2, dir2);
                editorPanel.addTransition(ts);
              }
              catch(Exception e)
              {
                String message = "FEHLER IN ZEILE "+line+": Transition konnte nicht geparst werden.\n\tGRUND: "+e.getClass().toString()+"\n\tFehlerhafter String: \"" + linebuf + "\"";
                System.out.println(message);
                errorbuf.append(message+"\n");
                errorCount++;
              }
            }
            line++;
          } // end while (levelTokens)
        } // end try
        catch (IOException i)
        {
          System.out.println("FEHLER : Konnte Datei nicht lesen " + path +
                             "\nError Message : " + i.getMessage());
          loadSuccessful = false;
        }
        // The load is accepted only when reading succeeded and no errors were counted; warnings
        // alone still let it through.
        if(loadSuccessful&&errorCount==0)
        {
          editorPanel.syncPlayerCount();
          repaint();
          System.out.println("Level wurde mit " + warningCount + " Warnungen erfolgreich geladen");
          JOptionPane.showMessageDialog(null, "Level mit "+warningCount+" Warnungen erfolgreich geladen", "!!! Alles ok !!!", JOptionPane.WARNING_MESSAGE);
          currentFileName = sceneName;
          super.setTitle("ReversiX - aktuelle Datei: " + currentFileName);
        }
        else if(errorCount!=0)
        {
          // On parse errors, everything partly loaded is discarded, and every collected message is
          // shown in one dialog.
          editorPanel.reset();
          board.clearAll();
          editorPanel.syncPlayerCount();
          repaint();
          System.out.println("Konnte Level nicht laden. Levelspezifikation enthielt "+errorCount+" Fehler und "+ warningCount +" Warnungen.");
          JOptionPane.showMessageDialog(null, "Konnte Spielfeld nicht laden:\n\n"+errorbuf.toString(), "!!! FEHLER beim Laden !!!", JOptionPane.WARNING_MESSAGE);
          super.setTitle("ReversiX");
        }
        else
        {
          // Reached only when an IOException was caught and no parse errors were counted.
          System.out.println("Konnte Leven nicht laden. I/0-Fehler");

          super.setTitle("ReversiX");
          editorPanel.reset();
          board.clearElements();
          repaint();
        }
        return 0;
      }
      default:
        return 3;
    }
  } // end loadLevel

  /**
   * Returns -1 when the user declines, or when the player check throws. Otherwise it returns 2 on
   * ERROR_OPTION, CANCEL_OPTION on cancel, and APPROVE_OPTION after a chosen file even if writing
   * failed. It writes the same line layout that loadLevel reads, so a saved file can be loaded
   * again.
   */
  final int saveLevel(JFrame frame)
  {
    // Stays NO_OPTION if a LevelParseException interrupts the check below, so that case never
    // saves.
    int confirm = JOptionPane.NO_OPTION;
    LinkedList missingPlayers = new LinkedList();
    try
    {
      int i;
      // skip the colors without players at the end
      for(i = colorNames.length-1; i >= 0 && board.getPlayerCount(colorNames[i]) == 0; --i)
      {
      }
      // collect the missing players below the highest used color
      while(i >= 0 && board.getPlayerCount(colorNames[i]) > 0)
      {
        --i;
        for(; i >= 0 && board.getPlayerCount(colorNames[i]) == 0; --i)
        {
          missingPlayers.addFirst("Spieler: " + (i + 1) + " (" + colorNames[i] + ")");
        }
      }
      StringBuffer s = new StringBuffer();

      s.append("Es fehlen folgende Spieler, um das Level f\u00fcr den Server/Client spielbar zu machen:\n\n");
      Iterator iter = missingPlayers.iterator();
      while(iter.hasNext())
      {
        s.append("\t" + iter.next() + "\n");
      }

      s.append("\nM\u00f6chten Sie das Spielfeld trotzdem speichern?");

      String[] options = {"Ja","Nein"};
      // The warning dialog always appears, even when the list is empty. "Ja" is option 0, which
      // equals YES_OPTION.
      confirm = JOptionPane.showOptionDialog(this, s.toString(),"WARNING:",
                                             JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE,
                                             null,options,options[0]);
    } // end try
    catch(LevelParseException ex)
    {
      System.out.println(ex.getMessage());
    }

    if(confirm == JOptionPane.YES_OPTION)
    {
      JFileChooser chooser = new JFileChooser(currentDirectory);
      int saveSuccessful = 1;
      int returnVal = chooser.showSaveDialog(frame);
      switch (returnVal)
      {
        case JFileChooser.ERROR_OPTION:
          return 2;
        case JFileChooser.CANCEL_OPTION:
          return JFileChooser.CANCEL_OPTION;
        case JFileChooser.APPROVE_OPTION:
          System.out.println("You chose to save this file: " + chooser.getSelectedFile().getName());
          String path = chooser.getSelectedFile().getAbsolutePath();
          currentDirectory = directoryOf(path);
          System.out.println("Trying to save " + path);
          try
          {
            String EOL = System.getProperty("line.separator");
            File f = new File(path);
            PrintWriter out = new PrintWriter(new FileOutputStream(f));
            int players = 0;
            LinkedList foundColors = new LinkedList();
            int xcols = 0, ycols = 0;
            // count the players and determine the size of the board
            for(Iterator iter = board.getElements().iterator(); iter.hasNext();)
            {
              // players counts the distinct non-white circle colors, so extension stones are not
              // players. xcols and ycols end up one past the largest grid x and y; a lone stone at
              // gridX 4 gives xcols 5.
              CanvasShape shape = (CanvasShape) iter.next();
              if(shape instanceof CircleShape&&
                 !shape.getColor().equals(EditorColors.WHITE)&&
                 !foundColors.contains(shape.getColor()))
              {
                players++;
                foundColors.add(shape.getColor());
              }
              if(xcols <= shape.getGridX())
              {
                xcols = shape.getGridX()+1;
              }
              if(ycols <= shape.getGridY())
              {
                ycols = shape.getGridY()+1;
              }
            }
            if(players < 2)
            {
              JOptionPane.showMessageDialog(null, "WARNUNG:\n" +
                                            "Die Anzahl der Spieler dieses Spielbretts ist kleiner als die Mindestzahl von 2 Spielern.\n" +
                                            "Speichere 2 Spieler fuer das Level.", "WARNING:", JOptionPane.WARNING_MESSAGE);
            }
            // save at least 2 players
            players = players < 2 ? 2 : players;
            out.write(players+EOL);
            out.write(editorPanel.getOverwriteCount()+EOL);
            out.write(editorPanel.getBombCount()+" ");
            out.write(editorPanel.getBombStrength()+EOL);
            // Rows are written before columns. loadLevel reads the row count from this line to
            // know how many board lines follow.
            out.write(ycols + " "+xcols+EOL);
            for(int i = 0; i < ycols; i++)
            {
              for(int k =0; k < xcols; k++)
              {
                Object cs;

                // Scans row i and column k across the bounding box found above; every field,
                // including "-", is followed by a space.
                if((cs = board.findElementAt(k, i)) == null)
                {
                  out.write("-");
                }
                else if(cs instanceof CircleShape)
                {
                  out.write(colorToCode.get(((CircleShape)cs).getColor()) + "");
                }
                else if(cs instanceof RectangleShape)
                {
                  out.write(colorToSymbol.get(((RectangleShape)cs).getColor()) + "");
                }
                out.write(" ");
              }
              out.write(EOL);
            }                      // end for i
            Iterator iter = editorPanel.getTransitions().iterator();
            while(iter.hasNext())
            {
              // Transitions follow the last row, one per line, in the side panel's order.
              out.write(((TransitionLine)iter.next()).toKeyString()+EOL);
            }
            out.close();
          }
          catch (IOException i)
          {
            System.out.println("Error: Could not create file "+path+"\nError Message : "+ i.getMessage());
            saveSuccessful = 0;
          }
          // The title changes to the saved path only when no IOException was caught.
          if(saveSuccessful!=0)
          {
            setTitle(path);
          }
          return JFileChooser.APPROVE_OPTION;
        default:
          return 3;
      }
    } // end if(confirm == JOptionPane.YES_OPTION)
    else
    {
      return -1;
    }
  } // end saveLevel(JFrame frame)


  /**
   * Only a single argument equal to "debug" turns on debug mode; any other arguments are ignored.
   * The constructor shows the window itself.
   */
  public static void main(final String[] args)
  {
    if(args.length == 1)
    {
      if(args[0].equals("debug"))
      {
        debugMode = true;
      }
    }
    new Editor_2();
  }

} // end class
