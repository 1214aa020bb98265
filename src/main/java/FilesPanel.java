/*
 * Shows groups of duplicate files as one summary row each, and on double-click opens a modal
 * detail panel where single files can be deleted or dropped from the list. The data is a Vector of
 * entries, each entry a Vector of groups, and each group a Vector of File objects; the outer JList
 * model holds one summary string per entry at the same index. ShowDoubleFiles edits an entry's
 * Vector in place and then calls back updateFileList, which rebuilds the row text or removes the
 * row once the entry is empty. File deletion goes through the FileAccess set with setFileAccess.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

// This is the "Double Files" Panel.
//
// Vector [] = DoubleFileList
//      |= Vector [] = one entry of the list
//              |= Vector [] = FileVector
//                      |= File
//                      |= File
//
class FilesPanel extends JPanel
{
    JList fileList;
    DefaultListModel fileListModel;
    JLabel infoLabel;
    /**
     * Outer data; entry i here is kept matching row i of fileListModel, and every method that
     * changes one changes the other too.
     */
    Vector vecDoubleFiles;

	/**
	 * Stays null until setFileAccess is called; it must be set before the detail panel's Delete
	 * button is used, because deletion calls through it.
	 */
	FileAccess fileAccess = null;

    public FilesPanel()
    {
    vecDoubleFiles = new Vector();
        setLayout(new BorderLayout());

        fileList = new JList();
        fileListModel = new DefaultListModel();
        fileList.setModel(fileListModel);
        JScrollPane jscrlFileList = new JScrollPane(fileList);
        infoLabel = new JLabel("");

        fileList.addMouseListener(
            new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    if(e.getClickCount() == 2)
                    {
                        // Double-click detected (show multi-files)
                        JList list = (JList)e.getSource();

                        // Get index of item clicked
                        int index = list.locationToIndex(e.getPoint());
                        // locationToIndex gives -1 when the list has no rows; otherwise it gives
                        // the nearest row, so a click below the last row opens the last entry.
                        if(index < 0)   // empty list: no row to show
                            return;
                        // The dialog is modal, so the outer list is not changed by anything else
                        // while the detail panel edits entry index.
                        JOptionPane.showMessageDialog(null,
                            new ShowDoubleFiles(FilesPanel.this, index),
                            "Double Files",
                            JOptionPane.PLAIN_MESSAGE);
                    }
                }
            }
        );

        // Place the list and the info label in this panel
        add(jscrlFileList, "Center");
        add(infoLabel, "South");
    }

	public void setFileAccess(FileAccess fa)
	{
		fileAccess = fa;
	}

    public void setDoubleFilesVector(Vector vecDoubF)
    {
        // The given Vector is kept by reference, not copied, so later edits here also change the
        // caller's Vector; the model is then rebuilt with one summary string per entry.
        this.vecDoubleFiles = vecDoubF;
        fileListModel.removeAllElements();
        for(int ii=0; ii<vecDoubF.size(); ii++)
        {
            Vector vec = (Vector)vecDoubF.elementAt(ii);
            fileListModel.addElement(getFileListEntry(vec));
        }
        updateInfoLabel();
    }
        public void updateInfoLabel()
        {
            // Counts entries (duplicate groups), not single files.
            infoLabel.setText("# Files: " + vecDoubleFiles.size());
        }

    /**
     * A non-empty newVec replaces entry indexOfEntry and rebuilds its row text; null or an empty
     * Vector removes the entry and its row together so both indices stay aligned, and only in that
     * case does the count in the label change.
     */
    public void updateFileList(int indexOfEntry, Vector newVec)
    {
        if(newVec != null && newVec.size() != 0)
        {
            vecDoubleFiles.setElementAt(newVec, indexOfEntry);
            fileListModel.setElementAt(
                getFileListEntry(newVec), indexOfEntry);
        }
        else
        {
            // Remove all files from list
            vecDoubleFiles.remove(indexOfEntry);
            fileListModel.removeElementAt(indexOfEntry);
            updateInfoLabel();
        }
    }

    // Create a entry for the jlist
    private String getFileListEntry(Vector vec)
    {
        // Size and number-search
        long smallestSize = Long.MAX_VALUE;
        long greatestSize = 0;
        int numberOfFiles = 0;

        // The row is named after the first file of the first group, so vec and its first group
        // must not be empty.
        File masterFile = (File)((Vector)vec.elementAt(0)).elementAt(0);

        // Calculate smallest, greatest.. Files and size
        for(int ii=0; ii < vec.size(); ii++)
        {
            Vector tempVec = (Vector)vec.elementAt(ii);
            for(int jj=0; jj < tempVec.size(); jj++)
            {
                numberOfFiles++;
                File tempFile = (File)tempVec.elementAt(jj);
                // File.length returns 0 for a file that no longer exists, so a file deleted
                // elsewhere pulls smallestSize down to 0.
                long fileSize = tempFile.length();
                if(fileSize < smallestSize)
                    smallestSize = fileSize;
                if(fileSize > greatestSize)
                    greatestSize = fileSize;
            }

        }

        // Make best description of size
        String sizeOutput = "[Size:" + smallestSize;
        // Example: files of 10, 10 and 20 bytes spread over two groups give "[3x] name
        // [Size:10-20]"; if all three are 10 bytes the range collapses to "[Size:10]".
        if(smallestSize != greatestSize)
            sizeOutput += "-" + greatestSize;
        sizeOutput += "]";

        // Return final result
        String outputResult = "[" + numberOfFiles + "x] "
            + masterFile.getName() + "  " + sizeOutput;
        return outputResult;
    }



    ////////////////////////////////////////////////////////////////////
    // Here starts the class for a single double-file list item
    // (Show (double) files to select and delete)
    //
    static class ShowDoubleFiles extends JPanel
    {
        JLabel filenameLabel;
        JButton deleteButton, removeFileFromListButton,
            removeFromFileListButton;
        JList doubleList;
        DefaultListModel doubleListModel;
        JLabel infoLabel;
        /**
         * The same Vector object as the outer entry at index, so removals here edit the outer
         * panel's data directly.
         */
        public Vector doubleListVec;

        final FilesPanel fp;

        /**
         * Flattens the groups into one row per file, prefixed with its 1-based group number;
         * removeDoubleListElementAt relies on this exact order to map a row back to its group.
         * Example: groups {a,b},{c} give rows "[1] a", "[1] b", "[2] c".
         */
        private JList vectorToJList(Vector vec)
        {
            doubleListModel = new DefaultListModel();
            // Walk through main vector
            for(int ii=0; ii<vec.size(); ii++)
            {
                Vector innerVec = (Vector)vec.elementAt(ii);
                // Walk through the inner vectors (containing files
                //                                               to display)
                for(int jj=0; jj<innerVec.size(); jj++)
                {
                    File f = (File)innerVec.elementAt(jj);
                    doubleListModel.addElement("[" + (ii+1) + "] "
                        + f.getPath() + "  [Size:" + f.length() + "]");
                }
            }

            // Create JList
            JList jlist = new JList();
            jlist.setModel(doubleListModel);
            return jlist;
        }

        public ShowDoubleFiles(FilesPanel panel, final int index)
        {
            fp = panel;
            // index is fixed when the panel opens and is passed to every later updateFileList
            // call.
            doubleListVec = (Vector)fp.vecDoubleFiles.elementAt(index);

            String name = ((File)((Vector)
                doubleListVec.elementAt(0)).elementAt(0)).getName();
            // Lower-casing affects only the heading text, not the stored File.
            name = name.toLowerCase();

            filenameLabel = new JLabel(" FILE: " + name);
            filenameLabel.setFont(new Font("Dialog", Font.BOLD, 14));
            deleteButton = new JButton("Delete File");
            removeFileFromListButton = new JButton("Remove");
            removeFromFileListButton = new JButton("Remove All");
            deleteButton.setToolTipText(
                "Delete selected File");
            removeFileFromListButton.setToolTipText(
                "Remove selected items from list (without deleting file)");
            removeFromFileListButton.setToolTipText(
                "Remove all items from list (without deleting files)");

            doubleList = this.vectorToJList(doubleListVec);
            // Single selection means each button click removes at most one row.
            doubleList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            JScrollPane jscrlDoubleList = new JScrollPane(doubleList);

            infoLabel = new JLabel("");
            this.updateInfoLabel();
            // Register Listeners
            deleteButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        // getSelectedIndex is -1 when nothing is selected; no row matches -1 in
                        // removeDoubleListElementAt, so the click then changes nothing.
                        int selected = doubleList.getSelectedIndex();
                        removeDoubleListElementAt(index, selected, false);
                        // When the last file is gone the entry has already been removed from the
                        // outer list through updateFileList, so only the notice is left to show.
                        if(getNumberOfFiles() == 0)
                            clearPanel();
                        updateInfoLabel();
                    }
                });

            removeFromFileListButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        // Remove all items from file-list
                        fp.updateFileList(index, null);
                        clearPanel();
                    }
                });

            removeFileFromListButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        int selected = doubleList.getSelectedIndex();
                        removeDoubleListElementAt(index, selected, true);
                        if(getNumberOfFiles() == 0)
                            clearPanel();
                        updateInfoLabel();
                    }
                });

            // Set panel
            setPreferredSize(new Dimension(400, 200));
            setBorder(BorderFactory.createEtchedBorder());
            setLayout(new BorderLayout());
            JPanel labelPanel = new JPanel();
            labelPanel.setLayout(new BorderLayout());
            labelPanel.add(filenameLabel, "North");
            JPanel commandPanel = new JPanel();
            commandPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
            commandPanel.add(deleteButton);
            commandPanel.add(removeFileFromListButton);
            commandPanel.add(removeFromFileListButton);
            labelPanel.add(commandPanel, "Center");

            add(labelPanel, "North");
            add(jscrlDoubleList, "Center");
            add(infoLabel, "South");
        }

        public void clearPanel()
        {
            // Replace the panel contents with a notice
            removeAll();
            JLabel msg = new JLabel("No Entries  (Press OK)");
            msg.setFont(new Font(null, Font.BOLD, 16));
            add(msg, "North");
            repaint();
            // validate lays out the newly added notice after removeAll dropped the old components.
            validate();
        }

        public void updateInfoLabel()
        {
            // The second number is the count of groups in this entry.
            infoLabel.setText("# Files: " + getNumberOfFiles()
                + "     # of not common Files: " + doubleListVec.size());
        }

        public int getNumberOfFiles()
        {
            int count = 0;
            for(int ii=0; ii<doubleListVec.size(); ii++)
            {
                Vector innerVec = (Vector)doubleListVec.elementAt(ii);
                // Empty groups are skipped with a console note; removeDoubleListElementAt removes
                // a group as soon as it empties, so normally none remain.
                if(innerVec.size() == 0)
                    System.out.println("'getNumberOfFiles': "
                        + "innerVec.size()=0");
                else
                    count += innerVec.size();
            }
            return count;
        }

        // Remove file from vec/jlist from outside displayed element
        // 'selectedIndex' is index of element to remove
        public boolean removeDoubleListElementAt(int index,
            int selectedIndex, boolean onlyRemoveFromList)
        {
            // count is the flat row number, walked in the same order vectorToJList used. Example:
            // with groups {a,b},{c}, selectedIndex 2 stops at group 1, position 0, which is c.
            int count = 0;
            // Walk through main vector
            for(int ii=0; ii<doubleListVec.size(); ii++)
            {
                Vector innerVec = (Vector)doubleListVec.elementAt(ii);

                for(int jj=0; jj<innerVec.size(); jj++)
                {
                    if(count == selectedIndex)
                    {
                        // Delete file
                        File f = (File)innerVec.elementAt(jj);
                        if(onlyRemoveFromList == false)
                        {
                            // If the file cannot be deleted the method returns false before
                            // changing the list, so the row stays visible.
                            if(fp.fileAccess.delete(f) == false)
								return false;
                        }

                        // Remove file from list
                        innerVec.remove(jj);
                        // An emptied group is removed so later flat counting and the group total
                        // in the label stay correct.
                        if(innerVec.size() == 0)
                        {
                            // Remove inner vec from main vec
                            doubleListVec.remove(ii);
                            ii--;
                        }

                        // Remove from jlist
                        doubleListModel.removeElementAt(selectedIndex);

                        // Update vector
                        fp.updateFileList(index, doubleListVec);
                        return true;
                    }
                    count++;
                }
            }
            // Reached when selectedIndex matches no row, for example -1.
            return false;
        }

    }
}

// end of file <FilesPanel.java>
