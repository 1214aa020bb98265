/*
 * Places the directory list and the file-suffix list side by side in a split pane under a large
 * heading, and hands their entries and modes to callers. Each getter reads the current state of
 * its sub-panel: the entries come back as a new Vector of the list's strings, and the mode as 0
 * (Exclusiv) or 1 (Inclusiv), taken from the toggle at the time of the call.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

class FilterPanel extends JPanel
{
    PrefixPanel prefixPanel;
    SuffixPanel suffixPanel;

    public FilterPanel()
    {
        prefixPanel = new PrefixPanel();
        suffixPanel = new SuffixPanel();

        JLabel        jlabel = new JLabel("Filter");
        jlabel.setFont(new Font("Dialog", Font.BOLD, 36));

        // Set the layout for this JPanel
        setLayout(new BorderLayout());

        // Insert items
        JSplitPane jSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                prefixPanel, suffixPanel);

        add(jlabel, "North");
        add(jSplitPane, "Center");
    }

    public Vector getFilterPrefix()
    {
        return prefixPanel.listToVector();
    }

    public Vector getFilterSuffix()
    {
        return suffixPanel.listToVector();
    }

    public int getFilterPrefixMode()
    {
        return prefixPanel.getMode();
    }

    public int getFilterSuffixMode()
    {
        return suffixPanel.getMode();
    }

    /**
     * Opens the filter panel alone in a window for testing; closing the window ends the JVM.
     */
    public static void main(String[] args)
    {
        JFrame f = new JFrame("Test the Filter-Panel");
        f.addWindowListener( new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    System.exit(0);
                }
            } );

        Container c = f.getContentPane();
        c.add(new FilterPanel(), "Center");
        f.setLocation(20, 20);
        f.setSize(new Dimension(500, 400));
        f.show();
    }

}

// end of file <FilterPanel.java>
