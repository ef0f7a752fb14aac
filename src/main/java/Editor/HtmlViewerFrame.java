package Editor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Klasse fuer das Frame (Fenster), das HTML-Text anzeigt.
 */

public final class HtmlViewerFrame extends JFrame {

	private JEditorPane	editorPane	= new JEditorPane();

	/**
	 * Window sized to half the screen in each direction and shown at once.
	 */
	public HtmlViewerFrame(String title) {
		super(title);

		//Lade die Breite und Hoehe des Bildschirms auf dem das Programm ausgefuehrt wird.
		Dimension size = Toolkit.getDefaultToolkit().getScreenSize();

		//Setze die Size des JEditorPanes auf 1/4 des Bildschirms (1/2 1/2 => 1/4 der Bildschirmgroesse)
		size.height *= 0.5;
		// Fractional products are truncated back to int by the compound assignment.
		size.width *= 0.5;
		/*
		 * Konstruktor des Fensters. Setzt den Title des Fensters uebers setzt Groesse und Layout zum
		 * anzeigen von HTML.
		 */
		this.setLayout(new BorderLayout());
		this.editorPane.setPreferredSize(size);
		// Content type must be set before setText so the text is rendered as HTML.
		this.editorPane.setContentType("text/html");
		this.editorPane.setEditable(false);

		this.add(new JScrollPane(this.editorPane), BorderLayout.CENTER);

		this.pack();
		this.setVisible(true); // Sichtbar machen.
	}

	/**
	 * Methode um den angezeigten Text zu veraendern.
	 * 
	 * @param htmlText
	 *            HTML, das angezeigt werden soll.
	 */
	public final void setHtmlText(String htmlText) {
		this.editorPane.setText(htmlText);
	}
}
