package Editor.monitor;

import java.lang.management.ManagementFactory;
import java.util.TimerTask;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * zeigt den belegten Heap-Speicher in MB in einem Textfeld an
 */
public final class MemoryUsageTask extends TimerTask {

    /**
     * Anzeigetextfeld
     */
    private JTextField memoryLabel;

    /**
     * Konstruktion
     *
     * @param memoryLabel Anzeigetextfeld
     */
    public MemoryUsageTask(JTextField memoryLabel) {
        this.memoryLabel = memoryLabel;
    }

    /**
     * Runs on the Timer thread and hands the text to the Swing event thread.
     */
    @Override
    public final void run() {
        final java.lang.management.MemoryMXBean memoryBean = ManagementFactory.getMemoryMXBean();
        // Bytes to megabytes: 52428800 bytes give 50.0 MB.
        double memoryUsed = memoryBean.getHeapMemoryUsage().getUsed() / (1024.0 * 1024.0);
        final String text = (float) memoryUsed + " MB";
        SwingUtilities.invokeLater(() -> memoryLabel.setText(text));
    }
}
