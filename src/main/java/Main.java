/*
 * Starts the grade calculator window on the Swing event dispatch thread.
 */
import javax.swing.SwingUtilities;

public class Main {
    public static void main(String[] args) {
        SwingUtilities.invokeLater(GradeCalculator::new);
    }
}
