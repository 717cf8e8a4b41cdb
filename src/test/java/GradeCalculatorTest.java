/*
 * Runs the grade calculator end to end by launching it through Main, finding its live window, and
 * then typing into and clicking its private Swing components. Those components are reached by
 * field name through reflection. Edits and clicks go through invokeAndWait, so each assertion sees
 * the event thread's finished work. The error-path helper instead posts the click asynchronously,
 * because the modal dialog would otherwise block the test. Every test disposes its frame
 * afterwards.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Starts the program as Main does and works its window through its own fields and buttons. */
class GradeCalculatorTest {

    private GradeCalculator frame;

    @BeforeEach
    void start() throws Exception {
        Main.main(new String[0]);
        // An empty task on the event thread lets whatever Main queued there finish before the
        // frame lookup.
        SwingUtilities.invokeAndWait(() -> { });
        // The isDisplayable filter skips frames disposed by earlier tests, which getFrames still
        // returns.
        frame = (GradeCalculator) Arrays.stream(Frame.getFrames())
                .filter(f -> f instanceof GradeCalculator && f.isDisplayable())
                .findFirst().orElseThrow();
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(frame::dispose);
    }

    @Test
    void calculateFillsRowsTotalsAndCumulativeGpa() throws Exception {
        typeRow(0, "78", "3");
        typeRow(1, "71", "4");
        click("calculateBtn");

        // 78 maps to A3 at 3.66, and 3.66 × 3 credits gives 10.98. 71 maps to B2 at 3.0, and 3.0 ×
        // 4 gives 12.00. The semester GPA is 22.98 / 7 = 3.2828, which shows as 3.28. Cumulative
        // GPA stays blank until a current GPA is given.
        assertEquals("A3 3.66 10.98", rowResult(0));
        assertEquals("B2 3.0 12.00", rowResult(1));
        assertEquals("7.00", text("totalCreditHoursSumFd"));
        assertEquals("3.28", text("semesterGpaFd"));
        assertEquals("", text("cumulativeGpaFd"));

        type("currentGpaFd", "3.5");
        type("totalCreditHoursFd", "30");
        click("calculateBtn");
        // Cumulative GPA is (3.5 × 30 + 22.98) / (30 + 7) = 127.98 / 37 = 3.459, shown as 3.46.
        assertEquals("3.46", text("cumulativeGpaFd"));
    }

    @Test
    void resetClearsEveryField() throws Exception {
        type("currentGpaFd", "3.5");
        type("totalCreditHoursFd", "30");
        type("subjectFd", 0, "Maths");
        typeRow(0, "78", "3");
        click("calculateBtn");
        click("resetBtn");

        for (String name : new String[] {"currentGpaFd", "totalCreditHoursFd", "totalCreditHoursSumFd",
                "semesterGpaFd", "cumulativeGpaFd"}) {
            assertEquals("", text(name), name);
        }
        for (String name : new String[] {"subjectFd", "marksFd", "gradeFd", "pointsFd", "creditHourFd",
                "gradePointsFd"}) {
            for (int i = 0; i < 10; i++) {
                assertEquals("", text(name, i), name + "[" + i + "]");
            }
        }
    }

    @Test
    void badNumbersShowErrorAndLeaveTotalsUnwritten() throws Exception {
        typeRow(0, "85.5", "3");
        assertEquals("Invalid input in marks or credit hours!", clickForError());
        assertEquals("", text("totalCreditHoursSumFd"));
        assertEquals("", text("semesterGpaFd"));

        typeRow(0, "78", "3");
        type("currentGpaFd", "abc");
        type("totalCreditHoursFd", "30");
        assertEquals("Invalid input in current GPA or total credit hours!", clickForError());
        // The semester GPA is still written when the current GPA is unreadable, so the semester
        // totals are set before the cumulative inputs are parsed.
        assertEquals("3.66", text("semesterGpaFd"));
        assertEquals("", text("cumulativeGpaFd"));
    }

    @Test
    void gradeTableAtEachThreshold() throws Exception {
        // Each mark goes in its own row with 1 credit, and the result is checked against the
        // expected grade and points. The ten pairs fill all ten rows.
        String[][] table = {{"90", "A1 4.0"}, {"80", "A2 4.0"}, {"77", "A3 3.66"}, {"74", "B1 3.33"}, {"70", "B2 3.0"},
                {"67", "B3 2.66"}, {"64", "C1 2.33"}, {"60", "C2 2.0"}, {"50", "D 1.5"}, {"49", "F 0.0"}};
        for (int i = 0; i < table.length; i++) {
            typeRow(i, table[i][0], "1");
        }
        click("calculateBtn");
        for (int i = 0; i < table.length; i++) {
            assertEquals(table[i][1], text("gradeFd", i) + " " + text("pointsFd", i), table[i][0]);
        }
    }

    /** Clicks Calculate, waits for the modal error dialog, and returns its message after closing it. */
    private String clickForError() throws Exception {
        JButton calculateBtn = get("calculateBtn");
        // doClick blocks while the modal dialog is open, so invokeAndWait here would never return.
        SwingUtilities.invokeLater(calculateBtn::doClick);
        // Polls at 50 ms intervals for up to 100 tries, roughly five seconds, before failing.
        for (int tries = 0; tries < 100; tries++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    // Relies on the option pane being the dialog's first content component.
                    JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
                    String message = (String) pane.getMessage();
                    SwingUtilities.invokeAndWait(window::dispose);
                    // Waits for the click handler that opened the dialog to return, so later field
                    // reads see its final state.
                    SwingUtilities.invokeAndWait(() -> { });
                    return message;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no error dialog");
    }

    private String rowResult(int i) throws Exception {
        return text("gradeFd", i) + " " + text("pointsFd", i) + " " + text("gradePointsFd", i);
    }

    private void typeRow(int i, String marks, String credits) throws Exception {
        type("marksFd", i, marks);
        type("creditHourFd", i, credits);
    }

    private void click(String name) throws Exception {
        JButton button = get(name);
        SwingUtilities.invokeAndWait(button::doClick);
    }

    private void type(String name, String text) throws Exception {
        JTextField field = get(name);
        SwingUtilities.invokeAndWait(() -> field.setText(text));
    }

    private void type(String name, int i, String text) throws Exception {
        // The explicit type argument is needed because the array is indexed directly, leaving no
        // target type to infer from.
        JTextField field = this.<JTextField[]>get(name)[i];
        SwingUtilities.invokeAndWait(() -> field.setText(text));
    }

    private String text(String name) throws Exception {
        return this.<JTextField>get(name).getText();
    }

    private String text(String name, int i) throws Exception {
        return this.<JTextField[]>get(name)[i].getText();
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String name) throws Exception {
        // getDeclaredField finds only fields declared in GradeCalculator itself, not inherited
        // ones. setAccessible is needed to read them even when they are private.
        Field field = GradeCalculator.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(frame);
    }
}
