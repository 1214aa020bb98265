import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

public class ListInputPanel extends JPanel
{
    // Components of added box
    JButton removeButton;
    JButton clearButton;
    JButton addButton;
    JList   list;
    DefaultListModel listModel;
    JToggleButton modeButton;
    /**
     * Follows the toggle state: 1 when selected, otherwise 0.
     */
    public int modeValue = 0;   // 0 = Exclusiv, 1 = Inclusiv

    // Constructor
    public ListInputPanel(String heading)
    {
        removeButton = new JButton("Remove");
        clearButton  = new JButton("Clear");
        addButton    = new JButton("Add");
        list         = new JList();
        listModel    = new DefaultListModel();
        // Starts unselected, matching modeValue 0.
        modeButton   = new JToggleButton("Exclusiv");
        modeValue    = 0;

        // Set the border with the heading
        setBorder(BorderFactory.createTitledBorder(heading));

        // Set the layout
        setLayout(new BorderLayout());

        // Set the buttons
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        removeButton.setFont(new Font(null, Font.BOLD, 10));
        removeButton.setToolTipText("Remove selected Items from List");

        clearButton.setFont(new Font(null, Font.BOLD, 10));
        clearButton.setToolTipText("Remove all Items from the List");

        addButton.setFont(new Font(null, Font.BOLD, 10));
        addButton.setToolTipText("Add a new Item to List");

        modeButton.setToolTipText("Set how to handle the List Entries");

        // Set the listener
        removeButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    removeButtonPressed();
                }
            }
        );

        clearButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    clearButtonPressed();
                }
            }
        );

        addButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    addButtonPressed();
                }
            }
        );

        modeButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    modeButtonPressed();
                }
            }
        );

        // Set the components to this box
        buttonPanel.add(removeButton);
        buttonPanel.add(clearButton);
        buttonPanel.add(addButton);

        JScrollPane jscrollPane = new JScrollPane(list);

        add(buttonPanel, "North");
        add(jscrollPane, "Center");
        add(modeButton, "South");

        // Connect list with its model
        list.setModel(listModel);
    }

    // Convert the list to a vector (containing the
    //        entries of the list)
    public Vector listToVector()
    {
        // Entries are copied in list order into a new Vector on every call.
        Vector vec = new Vector();

        // Retrieve all entries of the hole list
        Enumeration entries = listModel.elements();

        while(entries.hasMoreElements())
        {
            Object item = entries.nextElement();
            vec.add(item);
        }
        return vec;
    }

    public int getMode()
    {
        return modeValue;
    }

    /**
     * No duplicate or empty check is made here; callers decide.
     */
    public void addToList(String item)
    {
        listModel.addElement(item);
    }

    public void removeFromList(int index)
    {
        listModel.removeElementAt(index);
    }

    ////////////////////////////////////////////////////////////////////
    // Listeners
    //
    // The Remove Button is pressed
    public void removeButtonPressed()
    {
        // Get the selected index
        int selectedTmp[] = list.getSelectedIndices();
        if(selectedTmp.length == 0)
            return;

        // Remove all selected items
        // (every removal shifts the following indices down by one)
        int index = 0;
        // Example: selecting {1, 3, 4} removes rows 1, 2, 2. This relies on getSelectedIndices
        // returning indices in ascending order.
        for(int ii=0; ii<selectedTmp.length; ii++, index++)
        {
            int tempIndex = selectedTmp[ii];
            tempIndex -= index;
            removeFromList(tempIndex);
        }
    }

    // The Clear Button is pressed
    public void clearButtonPressed()
    {
        listModel.removeAllElements();
    }

    // The Add Button is pressed
    public void addButtonPressed()
    {
    };
    
    // The Mode Button is pressed
    public void modeButtonPressed()
    {
        // The value is read back from the toggle on each press, so the label text and modeValue
        // always match the button.
        if(modeButton.isSelected() == true)
            modeValue = 1;
        else
            modeValue = 0;

        if(modeValue == 0)
            modeButton.setText("Exclusiv");

        if(modeValue == 1)
            modeButton.setText("Inclusiv");
    }
}

// end of file <ListInputPanel.java>
