import javax.swing.JOptionPane;

// The Panel for the file suffixes.
// You should enter for eg '.DLL' or '.INI' as suffix.
//
class SuffixPanel extends ListInputPanel
{
    public SuffixPanel()
    {
        super("File-Suffix");
        addToList(".DLL");
        addToList(".INI");
    }

    public void addButtonPressed()
    {
        // Get a new suffix from user
        String newSuffix;
        newSuffix = JOptionPane.showInputDialog("Enter Suffix:");
        // Null means the dialog was cancelled. Any other text, even empty or already listed, is
        // added as entered.
        if(newSuffix == null)
            return;
        addToList(newSuffix);
    }
}

// end of file <SuffixPanel.java>
