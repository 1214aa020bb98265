/*
 * Lets the user enter a directory path, either by typing it into the text field or by picking it
 * in a directory-only file chooser that fills the field. The chooser is created once and reused,
 * so it reopens in the last directory shown. getInputString returns the field text as it stands,
 * typed or chosen, so callers must check that the path exists.
 */
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

// A simple Panel to input a Path.
// So you use a file-chooser to search for a path.
//
class PathInputPanel extends JPanel
{
    JLabel label;
    JTextField textField;
    JButton openChooserButton;
    JFileChooser chooser;

    public PathInputPanel()
    {
        label = new JLabel("Path:");
        textField = new JTextField(20);
        openChooserButton = new JButton("Open Chooser");
        chooser = new JFileChooser();
        JPanel passivePanel = new JPanel();
        passivePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        passivePanel.add(label);
        passivePanel.add(textField);
        add(passivePanel, "North");
        add(openChooserButton, "South");
        // Restricts the chooser to directories, so files cannot be picked.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

        openChooserButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    int result = chooser.showOpenDialog(null);
                    File file = chooser.getSelectedFile();
                    // The field changes only when the dialog is approved with a selection;
                    // cancelling or closing leaves the typed text as it was.
                    if(file != null)
                    {
                        if(result == JFileChooser.APPROVE_OPTION)
                        {
                            textField.setText(file.getPath());
                        }
                    }
                }
            }
        );
    }

    public String getInputString()
    {
        return textField.getText();
    }

}

// end of file <PathInputPanel.java>
