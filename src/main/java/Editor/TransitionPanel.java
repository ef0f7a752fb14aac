/*
 * Builds the side panel for level settings and transitions and holds their state. Fields for
 * overwrite stones, bomb count and bomb strength are parsed on demand, falling back to 0, and a
 * LimitedSpinner tracks the player count. Transitions are kept twice: in transitionSet, which
 * Board reads for painting, and in transitionModel behind the list, whose row 0 is a deselect
 * placeholder. The add, delete and check listeners work directly on this panel's package fields.
 * valueChanged copies the selected transition into the edit fields and highlights it.
 */
package Editor;

import Editor.monitor.MemoryUsageTask;
import Editor.errors.LevelException;
import Editor.model.Direction;
import Editor.model.TransitionLine;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Timer;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public final class TransitionPanel extends JPanel implements ListSelectionListener
{
  Editor_2 owner;
  JPanel container;
  /**
   * Holds 2 to 8 in order, so a count's index is the count minus 2.
   */
  private JComboBox playerCount = new JComboBox(new Integer[] {2,3,4,5,6,7,8});
  
  JTextField overwriteField = new JTextField("0", 10);
  /**
   * This field and the two like it are set by the setters, but the getters parse the text fields
   * instead.
   */
  int overwriteCount = 0;
  JTextField bombCountField = new JTextField("0", 10);
  int bombCount = 0;
  JTextField bombStrengthField = new JTextField("0", 10);
  int bombStrength = 0;
  private JTextField memoryLabel = new JTextField("", 10);
  
  /**
   * Replaced in the constructor by a list over transitionModel; listeners use whichever instance
   * this field holds.
   */
  JList transitionList = new JList();
  /**
   * Row 0 is the deselect placeholder string, and later rows are TransitionLines in the order they
   * were added.
   */
  DefaultListModel transitionModel = new DefaultListModel();
  JTextField startXField = new JTextField();
  JTextField endXField = new JTextField();
  JTextField startYField = new JTextField();
  JTextField endYField = new JTextField();
  JComboBox  startDirection = new JComboBox(Direction.values());
  JComboBox  endDirection = new JComboBox(Direction.values());
  JButton deleteButton = new JButton("Loeschen");
  LimitedSpinner playerSpinner;
  /**
   * Holds the same TransitionLines as model rows 1 onward; set equality rejects duplicates.
   */
  LinkedHashSet transitionSet = new LinkedHashSet();
  /**
   * Remembered so that the previous highlight can be cleared on the next selection.
   */
  private TransitionLine selectedTransition = null;
  
  Board board;
  
  public TransitionPanel(Editor_2 owner, Board board)
  {
    this.owner = owner;
    this.board = board;
    JPanel transitionDisplay = new JPanel();
    transitionDisplay.setLayout(new BorderLayout());
    JPanel transitionPanel = new JPanel();
    // Six columns: a header row, an input row, then a row of buttons.
    transitionPanel.setLayout(new GridLayout(0, 6, 0, 10));
    
    // Eingabefelder fuer die Transitionen
    transitionPanel.add(new JLabel("X_Start"));
    transitionPanel.add(new JLabel("Y_Start"));
    transitionPanel.add(new JLabel("Richtung"));
    transitionPanel.add(new JLabel("X_Ende"));
    transitionPanel.add(new JLabel("Y_Ende"));
    transitionPanel.add(new JLabel("Richtung"));
    transitionPanel.add(startXField);
    transitionPanel.add(startYField);
    transitionPanel.add(startDirection);
    transitionPanel.add(endXField);
    transitionPanel.add(endYField);
    transitionPanel.add(endDirection);
    // A blank cell shifts the buttons to start in the second column.
    transitionPanel.add(new JLabel());
    JButton addButton = new JButton("Hinzu");
    addButton.addActionListener(new TransitionAddListener(this));
    transitionPanel.add(addButton);
    // Stays disabled until a real transition row is selected.
    deleteButton.setEnabled(false);
    deleteButton.addActionListener(new DeleteTransitionListener(this));
    transitionPanel.add(deleteButton);
    
    JButton checkButton = new JButton("Check");
    checkButton.addActionListener(new TransitionReportListener(this));
    transitionPanel.add(checkButton);
    
    transitionList = new JList(transitionModel);
    transitionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    transitionList.setSelectedIndex(0);
    transitionList.setVisibleRowCount(8);
    JScrollPane transitionScrollPane = new JScrollPane(transitionList);
    transitionList.addListSelectionListener(this);
    transitionDisplay.add("Center", transitionScrollPane);
    transitionDisplay.add("North", new JLabel("Transitionen (werden ungecheckt eingefuegt)"));
    transitionDisplay.add("South", transitionPanel);
    
    JLabel playerLabel = new JLabel("Spieleranzahl");
    setLayout(new BorderLayout(10, 10));
    JPanel settingsPanel = new JPanel();
    settingsPanel.setLayout(new GridLayout(5, 4));
    settingsPanel.add(playerLabel);
    playerSpinner = new LimitedSpinner(2, 8, 2);
    settingsPanel.add(playerSpinner);
    playerSpinner.addChangeListener(new PlayerCountChangeListener(this));
    
    settingsPanel.add(new JLabel("Ueberschreibsteine"));
    settingsPanel.add(overwriteField);
    settingsPanel.add(new JLabel("Bombenanzahl"));
    settingsPanel.add(bombCountField);
    settingsPanel.add(new JLabel("Bombenstaerke"));
    settingsPanel.add(bombStrengthField);
    // Only in debug mode: the memory field is read-only and a timer refreshes it after 1 s and
    // then every 10 s.
    if (Editor_2.debugMode) 
    {
      memoryLabel.setEditable(false);
      settingsPanel.add(new JLabel("Speicherbedarf"));
      settingsPanel.add(memoryLabel);
      Timer timer = new Timer();
      timer.schedule(new MemoryUsageTask(memoryLabel), 1000L, 10000L);
    }
    
    add("West", settingsPanel);
    
    JButton hideButton = new JButton("Ausblenden");
    hideButton.addActionListener(new SettingsApplyListener(this));
    JPanel buttonPanel = new JPanel();
    buttonPanel.add(hideButton);
    
    add("South", buttonPanel);
    add("Center", transitionDisplay);
    
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int dialogWidth = getSize().width;
    int dialogHeight = getSize().height;
    // Subtraction binds before >>, so each coordinate is half of the screen size minus the panel
    // size.
    setLocation(screenSize.width - dialogWidth >> 1, 
    screenSize.height - dialogHeight >> 1);
    // The model is empty here, so the placeholder becomes row 0.
    transitionModel.insertElementAt("deselektiere Transitionen", transitionModel.getSize());
    
    container = this;
  }
  
  /**
   * Board.addElement calls this with its active player count after a circle is added.
   */
  public final void enlargeSpinner(int playerCount)
  {
    playerSpinner.setClampedValue(playerCount);
  }
  
  /**
   * Board.removeElement calls this with the remaining active player count.
   */
  public final void shrinkSpinner(int maxPlayerCount)
  {
    playerSpinner.updateBounds(maxPlayerCount);
  }
  
  /**
   * Empty or non-numeric text prints a notice and yields 0; e.g. "abc" gives 0, and overwriteCount
   * is not consulted.
   */
  public final int getOverwriteCount()
  {
    int count = 0;
    try
    {
      count = Integer.parseInt(overwriteField.getText());
    }
    catch (NumberFormatException e)
    {
      System.out.println("Zahl der Ueberschreibsteine ist falsch spezifiziert. Verwende Wert 0.");
    }
    return count;
  }
  
  /**
   * Parses the same way as getOverwriteCount, with 0 on bad text.
   */
  public final int getBombCount()
  {
    int count = 0;
    try
    {
      count = Integer.parseInt(bombCountField.getText());
    }
    catch (NumberFormatException e)
    {
      System.out.println("Bombenzahl ist falsch spezifiziert. Verwende Wert 0.");
    }
    return count;
  }
  
  /**
   * Parses the same way as getOverwriteCount, with 0 on bad text.
   */
  public final int getBombStrength()
  {
    int count = 0;
    try
    {
      count = Integer.parseInt(bombStrengthField.getText());
    }
    catch (NumberFormatException e)
    {
      System.out.println("Bombenstaerke ist falsch spezifiziert. Verwende Wert 0.");
    }
    return count;
  }
  
  /**
   * Returns the set itself; Board iterates it while painting and DeleteTransitionListener removes
   * from it.
   */
  public final Set getTransitions()
  {
    return transitionSet;
  }
  
  /**
   * For example, 5 selects index 3; any value outside 2..8 throws and leaves the combo unchanged.
   */
  public final void setPlayerCount(int numberOfPlayers)
    throws LevelException
  {
    if ((numberOfPlayers >= 2) && (numberOfPlayers <= 8))
    {
      playerCount.setSelectedIndex(numberOfPlayers - 2);
    }
    else
    {
      throw new LevelException("FEHLER: Die Spieleranzahl ist " + numberOfPlayers + ". Sie muss aber zwischen 2 und 8 liegen.");
    }
  }
  
  public final void syncPlayerCount()
  {
    // Fewer than two used colors still sets the spinner to 2.
    int value = board.getActivePlayerCount() < 2 ? 2 : board.getActivePlayerCount();
    playerSpinner.setLevel(value);
  }
  
  public final void setOverwriteCount(int value)
  {
    overwriteField.setText(value + "");
    overwriteCount = value;
  }
  
  public final void setBombCount(int value)
  {
    bombCountField.setText(value + "");
    bombCount = value;
  }
  
  public final void setBombStrength(int value)
  {
    bombStrengthField.setText(value + "");
    bombStrength = value;
  }
  
  public final void addTransition(TransitionLine transition)
  {
    // LinkedHashSet ignores duplicates; the list model gets a row only for a new transition, so the
    // two stay in step.
    if (transitionSet.add(transition))
      transitionModel.insertElementAt(transition, transitionModel.getSize());
    transitionSet.add(transition);
  }
  
  /**
   * Intermediate adjusting events are ignored; choosing the placeholder row clears the fields and
   * resets both directions to oben.
   */
  public final void valueChanged(ListSelectionEvent lse)
  {
    if (lse.getValueIsAdjusting()) 
      return;
    if (transitionList.getSelectedIndex() != -1)
    {
      String startX = "";
      String startY = "";
      String endX = "";
      String endY = "";
      Direction startDir = Direction.oben;
      Direction endDir = Direction.oben;
      if ((transitionModel.get(transitionList.getSelectedIndex()) instanceof TransitionLine))
      {
        TransitionLine transition = (TransitionLine)transitionModel.get(transitionList.getSelectedIndex());
        // Only one transition is highlighted at a time, so the previous one is switched off first.
        if (selectedTransition != null)
        {
          selectedTransition.setHighlighted(false);
        }
        transition.setHighlighted(true);
        selectedTransition = transition;
        startX = startX + transition.getStartX();
        startY = startY + transition.getStartY();
        endX = endX + transition.getEndX();
        endY = endY + transition.getEndY();
        startDir = transition.getStartDirection();
        endDir = transition.getEndDirection();
      }
      else
      {
        if (selectedTransition != null)
        {
          selectedTransition.setHighlighted(false);
        }
        selectedTransition = null;
      }
      startXField.setText(startX);
      startYField.setText(startY);
      startDirection.setSelectedItem(startDir);
      endXField.setText(endX);
      endYField.setText(endY);
      endDirection.setSelectedItem(endDir);
    }
    // Deleting is offered only for real rows; index 0 is the placeholder, -1 no row at all.
    if (transitionList.getSelectedIndex() <= 0)
    {
      deleteButton.setEnabled(false);
    }
    else
    {
      deleteButton.setEnabled(true);
    }
    // Repaints the owner so the highlight change shows on the board.
    owner.repaint();
  }
  
  /**
   * Sets the combo back to index 0, meaning 2 players, and leaves the spinner as it is; the
   * placeholder is reinserted so row 0 stays the deselect entry.
   */
  public final void reset()
  {
    playerCount.setSelectedIndex(0);
    
    overwriteField.setText("0");
    overwriteCount = 0;
    bombCountField.setText("0");
    bombCount = 0;
    bombStrengthField.setText("0");
    bombStrength = 0;
    
    transitionSet.clear();
    transitionModel.removeAllElements();
    transitionModel.insertElementAt("deselektiere Transitionen", transitionModel.getSize());
  }
  
  public final String toString()
  {
    // The player count shows -1 when the combo has no selection; the other counts come from the
    // parsing getters.
    StringBuffer res = new StringBuffer("Anzahl Spieler = " + (playerCount.getSelectedItem() != null ? ((Integer)playerCount.getSelectedItem()).intValue() : -1) + "\n");
    res.append("Anzahl Ueberschreibsteine = " + getOverwriteCount() + "\n");
    res.append("Anzahl Bomben = " + getBombCount() + "\n");
    res.append("Bombenstaerke = " + getBombStrength() + "\n\n");
    res.append("Transitionen:\n");
    // Writes one key string per transition, in set insertion order.
    for (Iterator l = transitionSet.iterator(); l.hasNext();)
    {
      TransitionLine tl = (TransitionLine)l.next();
      res.append(tl.toKeyString() + "\n");
    }
    return res.toString();
  }
}
