import java.io.File;
import java.util.Vector;

import javax.swing.JOptionPane;

// The Panel for the prefix.
// It is the list of directories to search and eventually you can
//                                      decide to exlude them
//
class PrefixPanel extends ListInputPanel
{
    public PrefixPanel()
    {
        super("Directories");
        addToList("C:\\WINDOWS");
        addToList("C:\\Programme");
    }

    // Create the components for the JOptionPane,
    //              when you want to add an entry.
    private PathInputPanel pathInputPanel = new PathInputPanel();   // Input
    /**
     * Index 0 is "Add to List", and the result check below relies on that.
     */
    private Object[] buttonRowObjects =                             // Buttons
    {
        "Add to List",
        "Cancel"
    };

    public void addButtonPressed()
    {
        // One PathInputPanel is reused, so the last entered path is still shown the next time.
        int result = 0;

        // Show panel with its input elements
        result = JOptionPane.showOptionDialog(null,
                        pathInputPanel,
                        "Path-Input",
                        JOptionPane.DEFAULT_OPTION,
                        JOptionPane.PLAIN_MESSAGE,
                        null,
                        buttonRowObjects,
                        buttonRowObjects[0]);

        // Cancel returns 1 and closing the dialog returns -1. Both leave the list unchanged.
        if(result != 0)         // User didnt pressed OK (internal 0)
            return;

        String inputString = pathInputPanel.getInputString();
        // Check if path exists
        File file = new File(inputString);
        // A path is accepted only if it exists when added.
        if(file.exists() == false)
        {
            JOptionPane.showMessageDialog(null, "Path dont exists !!!",
                                inputString, JOptionPane.ERROR_MESSAGE);
            return;
        }


        // Compare the paths case-insensitively
        inputString = file.getPath();
        // The stored string is File's form of the path. Matching uses an upper-cased copy that
        // ends with a separator, so a sibling such as C:\WIN does not match C:\WINDOWS.
        String copyInputString = inputString.toUpperCase();
        if(copyInputString.endsWith(File.separator) == false)
            copyInputString += File.separator;
        Vector vecString = listToVector();

        // Find duplicate
        Vector foundOldVec = new Vector();
        Vector foundNewVec = new Vector();
        for(int ii=0; ii<vecString.size(); ii++)
        {
            String oldPath = (String)vecString.elementAt(ii);
            oldPath = oldPath.toUpperCase();
            if(oldPath.endsWith(File.separator) == false)
                oldPath += File.separator;

            // This is a prefix test on whole path parts. Example: a new C:\WINDOWS with an old
            // C:\WINDOWS\SYSTEM lands in foundNewVec, and an equal path lands in both.
            if(oldPath.startsWith(copyInputString) == true)
                foundNewVec.add(new Integer(ii));
            if(copyInputString.startsWith(oldPath) == true)
                foundOldVec.add(new Integer(ii));
        }

        // If newpath contains an oldpath and elsewhere an oldpath too ..
        if(foundNewVec.size() > 0 && foundOldVec.size() > 0)
        {
            // Reached when the path is already present, or when it lies between an existing parent
            // and an existing child.
            JOptionPane.showMessageDialog(null, "Already in List !!");
            return;
        }

        // Found childs in List (= new path is parent from old paths)
        if(foundNewVec.size() > 0)
        {
            if(calcPathConflict(vecString, foundNewVec) == false)
                return;
        }

        // If found the new path in old paths (if new is child from old path)
        if(foundOldVec.size() > 0)
        {
            // Only one of the two conflict calls can run, because the case where both are
            // non-empty returned above. So the indices in vecString are still valid here.
            if(calcPathConflict(vecString, foundOldVec) == false)
                return;
        }
        addToList(inputString);
    }

    // You must ask the user if you should remove the selected paths
    //
    public boolean calcPathConflict(Vector vec, Vector vecFound)
    {
        // Each string becomes one line of the dialog. Only YES_OPTION (0) removes the listed
        // entries; No and closing the dialog cancel.
        int sizeFound = vecFound.size();
        String[] dialogString = new String[sizeFound + 2];
        dialogString[0] = "Then you must remove:";
        dialogString[1] = " ";

        for(int ii=0; ii<sizeFound; ii++)
        {
            int foundIndex = ((Integer)vecFound.elementAt(ii)).intValue();
            dialogString[ii+2] = vec.elementAt(foundIndex).toString();
        }

        int result = JOptionPane.showConfirmDialog(null, dialogString,
                        "Path Conflict",
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.ERROR_MESSAGE);

        if(result != JOptionPane.YES_OPTION)  // Is no or closed
            return false;
        else
        {
            // Delete the conflicting old entries
            for(int ii=sizeFound-1; ii>=0; ii--)
            {
                // vecFound is in ascending order, so removing from the highest index down keeps
                // the lower indices valid.
                int idx = ((Integer)vecFound.elementAt(ii)).intValue();
                removeFromList(idx);
            }
            return true;
        }
    }
}

// end of file <PrefixPanel.java>
