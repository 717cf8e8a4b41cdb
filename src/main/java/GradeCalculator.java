/*
 * Builds a Swing window for computing grades, with a table of ten subject rows plus fields for a
 * prior GPA and prior credit total. Calculate maps each filled row's marks to a grade and point
 * value, fills the read-only columns, and then derives the semester and cumulative GPA from the
 * summed credits and grade points. Reset blanks every text field. The six per-row arrays are
 * parallel, so index i addresses one table row in all of them, and the frame itself listens to
 * both buttons.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

class GradeCalculator extends JFrame implements ActionListener {

    private final JTextField currentGpaFd;
    private final JTextField totalCreditHoursFd;
    /**
     * Each array holds ten fields indexed by row; the grade, points and grade-points arrays are
     * made non-editable below, so only calculateResults writes them.
     */
    private final JTextField[] subjectFd;
    private final JTextField[] marksFd;
    private final JTextField[] gradeFd;
    private final JTextField[] pointsFd;
    private final JTextField[] creditHourFd;
    private final JTextField[] gradePointsFd;
    private final JTextField totalCreditHoursSumFd;
    private final JTextField semesterGpaFd;
    private final JTextField cumulativeGpaFd;

    private final JButton calculateBtn;
    private final JButton resetBtn;

    GradeCalculator() {
        super("Grade Calculator");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // Fixed pixel size; the eleven-row table and the control panel are laid out to fit inside
        // it.
        setSize(900, 650);
        setLocationRelativeTo(null);
        setLayout(new BorderLayout(10, 10));

        // Header Label
        JLabel title = new JLabel("Grade Calculator By JD", SwingConstants.CENTER);
        title.setFont(new Font("Arial", Font.BOLD, 24));
        title.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
        add(title, BorderLayout.NORTH);

        // Input Panel
        JPanel inputPanel = new JPanel();
        inputPanel.setLayout(new GridBagLayout());
        inputPanel.setBorder(BorderFactory.createTitledBorder(null, "Input Details",
                TitledBorder.CENTER, TitledBorder.TOP, new Font("Arial", Font.BOLD, 16)));
        GridBagConstraints gbc = new GridBagConstraints();
        // This one constraints object is reused for every add, so values set earlier, such as
        // anchor WEST, carry over to later components unless overwritten.
        gbc.insets = new Insets(5, 10, 5, 10);

        // Current GPA and Total Credit Hours
        JLabel currentGpaLbl = new JLabel("Current GPA:");
        currentGpaLbl.setFont(new Font("Arial", Font.PLAIN, 14));
        currentGpaFd = new JTextField(10);

        JLabel totalCreditHoursLbl = new JLabel("Total Credit Hours:");
        totalCreditHoursLbl.setFont(new Font("Arial", Font.PLAIN, 14));
        totalCreditHoursFd = new JTextField(10);

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        inputPanel.add(currentGpaLbl, gbc);
        gbc.gridx = 1;
        inputPanel.add(currentGpaFd, gbc);
        gbc.gridx = 2;
        inputPanel.add(totalCreditHoursLbl, gbc);
        gbc.gridx = 3;
        inputPanel.add(totalCreditHoursFd, gbc);

        // Table for subjects
        String[] headers = {"#", "Subject", "Marks", "Grade", "Points", "Credit Hours", "Grade Points"};
        // Eleven rows is one header row plus ten subject rows, and the column count equals
        // headers.length (7). Components fill left to right, row by row, so each row must add
        // exactly seven components in header order.
        JPanel tablePanel = new JPanel(new GridLayout(11, headers.length, 5, 5));
        tablePanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));

        for (String header : headers) {
            JLabel headerLbl = new JLabel(header, SwingConstants.CENTER);
            headerLbl.setFont(new Font("Arial", Font.BOLD, 14));
            tablePanel.add(headerLbl);
        }

        subjectFd = new JTextField[10];
        marksFd = new JTextField[10];
        gradeFd = new JTextField[10];
        pointsFd = new JTextField[10];
        creditHourFd = new JTextField[10];
        gradePointsFd = new JTextField[10];

        // The count 10 here must match the array sizes, the grid's data rows, and the hardcoded
        // loops in calculateResults and resetFields.
        for (int i = 0; i < 10; i++) {
            // The row number label takes the "#" column, leaving six cells for the six fields.
            tablePanel.add(new JLabel(String.valueOf(i + 1), SwingConstants.CENTER));
            subjectFd[i] = new JTextField();
            marksFd[i] = new JTextField();
            gradeFd[i] = new JTextField();
            pointsFd[i] = new JTextField();
            creditHourFd[i] = new JTextField();
            gradePointsFd[i] = new JTextField();
            gradeFd[i].setEditable(false);
            pointsFd[i].setEditable(false);
            gradePointsFd[i].setEditable(false);

            tablePanel.add(subjectFd[i]);
            tablePanel.add(marksFd[i]);
            tablePanel.add(gradeFd[i]);
            tablePanel.add(pointsFd[i]);
            tablePanel.add(creditHourFd[i]);
            tablePanel.add(gradePointsFd[i]);
        }

        gbc.gridx = 0;
        gbc.gridy = 1;
        // Spanning four columns places the table under both label/field pairs of row 0, and
        // HORIZONTAL fill stretches it to that width.
        gbc.gridwidth = 4;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        inputPanel.add(tablePanel, gbc);

        add(inputPanel, BorderLayout.CENTER);

        // Output Panel and Controls
        JPanel controlPanel = new JPanel();
        controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
        controlPanel.setBorder(BorderFactory.createTitledBorder(null, "",
                TitledBorder.CENTER, TitledBorder.TOP, new Font("Arial", Font.BOLD, 16)));

        // Output Section
        JPanel outputPanel = new JPanel(new GridLayout(3, 2, 10, 10));
        outputPanel.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));

        JLabel totalCreditsLbl = new JLabel("Total Credit Hours:");
        totalCreditHoursSumFd = new JTextField();
        totalCreditHoursSumFd.setEditable(false);

        JLabel semesterGpaLbl = new JLabel("Semester GPA:");
        semesterGpaFd = new JTextField();
        semesterGpaFd.setEditable(false);

        JLabel cumulativeGpaLbl = new JLabel("Cumulative GPA:");
        cumulativeGpaFd = new JTextField();
        cumulativeGpaFd.setEditable(false);

        outputPanel.add(totalCreditsLbl);
        outputPanel.add(totalCreditHoursSumFd);
        outputPanel.add(semesterGpaLbl);
        outputPanel.add(semesterGpaFd);
        outputPanel.add(cumulativeGpaLbl);
        outputPanel.add(cumulativeGpaFd);

        controlPanel.add(outputPanel);

        // Button Section
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 10));
        calculateBtn = new JButton("Calculate");
        resetBtn = new JButton("Reset");
        calculateBtn.setFont(new Font("Arial", Font.BOLD, 14));
        resetBtn.setFont(new Font("Arial", Font.BOLD, 14));
        buttonPanel.add(calculateBtn);
        buttonPanel.add(resetBtn);

        controlPanel.add(buttonPanel);

        add(controlPanel, BorderLayout.SOUTH);

        // Event Listeners
        calculateBtn.addActionListener(this);
        resetBtn.addActionListener(this);

        // Shown only after every component and listener is in place; Main runs this constructor on
        // the event dispatch thread.
        setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener, so the source is compared by identity to choose the
        // action.
        if (e.getSource() == calculateBtn) {
            calculateResults();
        } else if (e.getSource() == resetBtn) {
            resetFields();
        }
    }

    /**
     * A row counts only when both its marks and credit-hour text are non-empty; the subject name
     * is never read.
     */
    private void calculateResults() {
        double totalCredits = 0;
        double totalGradePoints = 0;

        for (int i = 0; i < 10; i++) {
            String marksText = marksFd[i].getText();
            String creditsText = creditHourFd[i].getText();

            // Only truly empty text skips a row; whitespace-only text reaches the parsers and
            // raises the error dialog.
            if (!marksText.isEmpty() && !creditsText.isEmpty()) {
                try {
                    // Marks must be a whole number, so input such as "85.5" fails here, while
                    // credits accept decimals.
                    int marks = Integer.parseInt(marksText);
                    double credits = Double.parseDouble(creditsText);

                    String grade = getGrade(marks);
                    double points = getPoints(grade);
                    // Example: marks 78 give A3, worth 3.66 points; with 3 credits this row adds
                    // 10.98 grade points.
                    double gradePoints = credits * points;

                    gradeFd[i].setText(grade);
                    pointsFd[i].setText(String.valueOf(points));
                    gradePointsFd[i].setText(String.format("%.2f", gradePoints));

                    totalCredits += credits;
                    totalGradePoints += gradePoints;
                } catch (NumberFormatException ex) {
                    JOptionPane.showMessageDialog(this, "Invalid input in marks or credit hours!", "Error", JOptionPane.ERROR_MESSAGE);
                    // Returning here leaves earlier rows' columns updated, but none of the totals
                    // or GPA fields are rewritten.
                    return;
                }
            }
        }

        // The credit total is always written, but the semester GPA is written only when credits
        // are positive; otherwise that field keeps its previous text.
        totalCreditHoursSumFd.setText(String.format("%.2f", totalCredits));
        if (totalCredits > 0) {
            // Example: rows of (3 credits, 10.98) and (4 credits, 16.00) give 26.98 / 7 = 3.854,
            // shown as "3.85".
            semesterGpaFd.setText(String.format("%.2f", totalGradePoints / totalCredits));
        }

        // Counts only when both Current GPA and Total Credit Hours are non-empty, as a subject row.
        String currentGpaText = currentGpaFd.getText();
        String totalCreditHoursText = totalCreditHoursFd.getText();
        if (!currentGpaText.isEmpty() && !totalCreditHoursText.isEmpty()) {
            try {
                double currentGpa = Double.parseDouble(currentGpaText);
                double previousCredits = Double.parseDouble(totalCreditHoursText);
                // The prior GPA is weighted by prior credits and combined with this semester's
                // grade points. Example: GPA 3.2 over 30 credits plus the 26.98 over 7 above gives
                // (96 + 26.98) / 37 = 3.32.
                double cumulativeCredits = previousCredits + totalCredits;

                // Prevents division by zero when no prior and no semester credits exist; in that
                // case the cumulative field keeps its old text.
                if (cumulativeCredits > 0) {
                    double cumulativeGpa = (currentGpa * previousCredits + totalGradePoints) / cumulativeCredits;
                    cumulativeGpaFd.setText(String.format("%.2f", cumulativeGpa));
                }
            } catch (NumberFormatException ex) {
                // This dialog appears after the semester outputs have already been written, so
                // those stay in place.
                JOptionPane.showMessageDialog(this, "Invalid input in current GPA or total credit hours!", "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Clears the prior GPA and credit inputs as well as the table and outputs, returning the
     * window to its initial blank state.
     */
    private void resetFields() {
        for (int i = 0; i < 10; i++) {
            subjectFd[i].setText("");
            marksFd[i].setText("");
            gradeFd[i].setText("");
            pointsFd[i].setText("");
            creditHourFd[i].setText("");
            gradePointsFd[i].setText("");
        }
        totalCreditHoursSumFd.setText("");
        semesterGpaFd.setText("");
        cumulativeGpaFd.setText("");
        currentGpaFd.setText("");
        totalCreditHoursFd.setText("");
    }

    /**
     * Thresholds are checked from highest to lowest, so the first match wins: 78 fails >= 80 and
     * stops at >= 77 for A3. There is no range check, so marks above 100 give A1 and negative
     * marks give F.
     */
    private String getGrade(int marks) {
        if (marks >= 90) return "A1";
        if (marks >= 80) return "A2";
        if (marks >= 77) return "A3";
        if (marks >= 74) return "B1";
        if (marks >= 70) return "B2";
        if (marks >= 67) return "B3";
        if (marks >= 64) return "C1";
        if (marks >= 60) return "C2";
        if (marks >= 50) return "D";
        return "F";
    }

    /**
     * The grade strings must match those returned by getGrade exactly. A1 and A2 share 4.0, and F
     * or any other string falls to 0.0.
     */
    private double getPoints(String grade) {
        return switch (grade) {
            case "A1", "A2" -> 4.0;
            case "A3" -> 3.66;
            case "B1" -> 3.33;
            case "B2" -> 3.0;
            case "B3" -> 2.66;
            case "C1" -> 2.33;
            case "C2" -> 2.0;
            case "D" -> 1.5;
            default -> 0.0;
        };
    }
}
