/*
 * Checks every transition of the level when the action fires and shows the result as an HTML table
 * in a new viewer window, one row per transition. For each of the two ends it looks up the end's
 * own field and the neighbour cell one step in the end's direction on panel.board. An end passes
 * only if its field is occupied, the neighbour is empty and no earlier end used the same position
 * and direction. A set of "x,y,direction" keys shared across all rows finds those repeated ends.
 * With no transitions it shows a warning dialog instead.
 */
package Editor;

import Editor.model.CanvasShape;
import Editor.model.TransitionLine;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.LinkedHashSet;

import javax.swing.JOptionPane;

final class TransitionReportListener implements ActionListener {

    /**
     * Supplies both the transitions to check and the board they are checked against.
     */
    private TransitionPanel panel = null;

    TransitionReportListener(TransitionPanel aPanel) {
        panel = aPanel;
    }

    /**
     * prüft alle Transitionen des Levels und zeigt das Ergebnis als Tabelle an
     */
    public final void actionPerformed(ActionEvent e) {
        // An empty transition set skips the report and goes to the dialog in the else branch.
        if (panel.transitionSet.size() != 0) {
            // The viewer is created first and only receives its text once the whole table has been
            // built.
            HtmlViewerFrame htmlFrame = new HtmlViewerFrame("Transitionen pruefen");
            StringBuffer buf = new StringBuffer();
            buf.append("<html>"
                    + "<head>Pruefe Transitionen</head>"
                    + "<body><table border=\"1\">"
                    + "<tr><td>Geprueft</td>"
                    + "<td>Nachbarfeld <i>von</i> (Problem)</td>"
                    + "<td>Ergebnis</td>"
                    + "<td>Nachbarfeld <i>nach</i> (Problem)</td>"
                    + "<td>Ergebnis</td></tr>\n");
            // Holds one key per transition end seen so far, across all transitions; a key seen
            // again at either end counts as a second transition leaving the same field in the same
            // direction.
            HashSet<String> seenEnds = new HashSet<String>();

            // The cast expects transitionSet to hold a LinkedHashSet, whose insertion order
            // decides which of two transitions sharing an end is reported: the one added first
            // passes, each later one is flagged.
            for (TransitionLine transition : (LinkedHashSet<TransitionLine>) panel.transitionSet) {
                // Both deltas are reset for each transition; the end-side switch overwrites
                // whatever the start side left.
                int neighbourDeltaX = 0;
                int neighbourDeltaY = 0;

                // For a start at (3,4) pointing rechts the key is "3,4,rechts", since
                // Direction.toString returns its label.
                String startKey = transition.getStartX() + "," + transition.getStartY() + ","
                        + transition.getStartDirection().toString();

                String endKey = transition.getEndX() + "," + transition.getEndY() + ","
                        + transition.getEndDirection().toString();

                // add returns false when the key is already present, so errorAtStart is true
                // exactly when an earlier end used this field and direction.
                boolean errorAtStart = !seenEnds.add(startKey);
                // Added after startKey, so a transition whose two ends are equal marks its own end
                // as duplicate; this is undone further down.
                boolean errorAtEnd = !seenEnds.add(endKey);

                // Opens the row for this transition; the end-side cells below close it with the
                // row end tag.
                buf.append("<tr>\n\t<td>Transition von ("
                        + transition.getStartX() + "," + transition.getStartY()
                        + ")  nach  ("
                        + transition.getEndX() + "," + transition.getEndY()
                        + ")</td>\n");

                /*
                 * linke Seite der Prüfung
                 */
                switch (transition.getStartDirection().getIndex()) {
                    // Maps the direction index to the offset of the adjacent cell, going clockwise
                    // from up with y growing downwards: index 2 (rechts) gives (1,0), index 5
                    // (untenLinks) gives (-1,1). There is no default case; the enum's indices run
                    // from 0 to 7.
                    case 0:
                        neighbourDeltaX = 0;
                        neighbourDeltaY = -1;
                        break;
                    case 1:
                        neighbourDeltaX = 1;
                        neighbourDeltaY = -1;
                        break;
                    case 2:
                        neighbourDeltaX = 1;
                        neighbourDeltaY = 0;
                        break;
                    case 3:
                        neighbourDeltaX = 1;
                        neighbourDeltaY = 1;
                        break;
                    case 4:
                        neighbourDeltaX = 0;
                        neighbourDeltaY = 1;
                        break;
                    case 5:
                        neighbourDeltaX = -1;
                        neighbourDeltaY = 1;
                        break;
                    case 6:
                        neighbourDeltaX = -1;
                        neighbourDeltaY = 0;
                        break;
                    case 7:
                        neighbourDeltaX = -1;
                        neighbourDeltaY = -1;
                        break;
                }
                // A null result is treated as an empty cell, both for the end's own field and for
                // its neighbour.
                CanvasShape startField = panel.board.findElementAt(transition.getStartX(), transition.getStartY());
                // Example: a start at (3,4) with rechts looks at cell (4,4).
                CanvasShape startNeighbour = panel.board.findElementAt(transition.getStartX() + neighbourDeltaX,
                        transition.getStartY() + neighbourDeltaY);

                // The end passes only when its field exists, its neighbour is empty and it is not
                // a repeat; otherwise the message is chosen in this order: empty own field first,
                // then repeat, then the occupied neighbour.
                if (!(startNeighbour == null && startField != null) || errorAtStart) {
                    String startMessage = null;
                    if (startField == null) {
                        startMessage =
                                "Transition geht von leerem Feld ("
                                + transition.getStartX() + ","
                                + transition.getStartY() + ") aus";
                    } else if (errorAtStart) {
                        startMessage =
                                "Es gibt mehrere Transitionen von Feld ("
                                + transition.getStartX() + ","
                                + transition.getStartY() + ") in Richtung "
                                + transition.getStartDirection().name();
                    } else {
                        // Only reached when startField is set and startNeighbour is not null, so
                        // toString cannot hit null here.
                        startMessage = startNeighbour.toString();
                    }

                    buf.append("\t<td>" + startMessage + "</td>\n");
                    buf.append("\t<td><font color=\"#FF0000\">Fehler</font></td>\n");
                } else {
                    // On success the cell repeats position and direction label, for example "Feld:
                    // (3,4) nach rechts".
                    buf.append("\t<td>Feld: (" + transition.getStartX() + ","
                            + transition.getStartY() + ") nach "
                            + transition.getStartDirection().toString()
                            + "</td>\n");
                    buf.append("\t<td><font color=\"#00FF00\">kein Fehler</font></td>\n");
                }
                /*
                 * rechte Seite der Prüfung
                 */
                switch (transition.getEndDirection().getIndex()) {
                    // Same index-to-offset table as for the start, applied to the end direction.
                    case 0:
                        neighbourDeltaX = 0;
                        neighbourDeltaY = -1;
                        break;
                    case 1:
                        neighbourDeltaX = 1;
                        neighbourDeltaY = -1;
                        break;
                    case 2:
                        neighbourDeltaX = 1;
                        neighbourDeltaY = 0;
                        break;
                    case 3:
                        neighbourDeltaX = 1;
                        neighbourDeltaY = 1;
                        break;
                    case 4:
                        neighbourDeltaX = 0;
                        neighbourDeltaY = 1;
                        break;
                    case 5:
                        neighbourDeltaX = -1;
                        neighbourDeltaY = 1;
                        break;
                    case 6:
                        neighbourDeltaX = -1;
                        neighbourDeltaY = 0;
                        break;
                    case 7:
                        neighbourDeltaX = -1;
                        neighbourDeltaY = -1;
                        break;
                }
                CanvasShape endField = panel.board.findElementAt(transition.getEndX(), transition.getEndY());
                CanvasShape endNeighbour = panel.board.findElementAt(transition.getEndX() + neighbourDeltaX,
                        transition.getEndY() + neighbourDeltaY);

                /*
                 * Sonderbedingung: falls beide Enden der Transition gleich sind
                 * (gleiches Feld und gleiche Richtung), so gilt das zweite Ende
                 * nicht als doppelte Transition
                 */
                if (startKey.equals(endKey)) {
                    errorAtEnd = false;
                }

                // Same test as for the start side; both branches close the table row.
                if (!(endNeighbour == null && endField != null)
                        || errorAtEnd) {
                    String endMessage = null;
                    if (endField == null) {
                        endMessage =
                                "Transition geht von leerem Feld ("
                                + transition.getEndX() + ","
                                + transition.getEndY() + ") aus";
                    } else if (errorAtEnd) {
                        endMessage =
                                "Es gibt mehrere Transitionen von Feld ("
                                + transition.getEndX() + ","
                                + transition.getEndY() + ") in Richtung "
                                + transition.getEndDirection().name();
                    } else {
                        // Only reached when endField is set and endNeighbour is not null.
                        endMessage = endNeighbour.toString();
                    }

                    buf.append("\t<td>" + endMessage + "</td>\n");
                    buf.append("\t<td><font color=\"#FF0000\">Fehler</font></td></tr>\n");
                } else {
                    buf.append("\t<td>Feld: (" + transition.getEndX() + ","
                            + transition.getEndY() + ") nach "
                            + transition.getEndDirection().toString()
                            + "</td>\n");
                    buf.append("\t<td><font color=\"#00FF00\">kein Fehler</font></td></tr>\n");
                }
            }
            // Writes all collected end keys to standard output; the report itself does not depend
            // on this.
            System.out.println("SET=" + seenEnds.toString());
            buf.append("</table>"
                    + "<a href=\"http://staff.example/editor\"> coded by alex</a>"
                    + "</body></html>");
            // Hands the complete HTML to the viewer.
            htmlFrame.setHtmlText(buf.toString());
        } else {
            // Without a parent component the dialog is centred on the screen.
            JOptionPane.showMessageDialog(null,
                    "Das Level enthaelt keine Transitionen.",
                    "INOFORMATION:",
                    JOptionPane.WARNING_MESSAGE);
        }
    }
}
