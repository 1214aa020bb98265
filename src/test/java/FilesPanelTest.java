/*
 * Tests the results list of the files panel and its dialog for a single name, using hand-built
 * data: each name holds a Vector of groups, and each group is a Vector of files. Each row shows
 * the file count over all of a name's groups and their size range. Removing files in the dialog
 * updates the dialog's counts and the panel's row, and the row is dropped once it is empty.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilesPanelTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each file goes into a fresh folder so several files can share one name; the zero-filled
	 * contents make size the only difference between them.
	 */
	private Vector group(String name, int... sizes) throws Exception {
		Vector files = new Vector();
		for (int size : sizes) {
			File f = new File(tmp.newFolder(), name);
			Files.write(f.toPath(), new byte[size]);
			files.add(f);
		}
		return files;
	}

	/**
	 * Name "a" gets groups with sizes {100, 100} and {120}, which gives 3 files sized 100 to 120;
	 * name "b" gets {50, 50}, which gives 2 files of one size.
	 */
	private FilesPanel results() throws Exception {
		Vector a = new Vector();
		a.add(group("a", 100, 100));
		a.add(group("a", 120));
		Vector b = new Vector();
		b.add(group("b", 50, 50));
		Vector all = new Vector();
		all.add(a);
		all.add(b);
		FilesPanel panel = new FilesPanel();
		panel.setDoubleFilesVector(all);
		return panel;
	}

	@Test
	public void resultsShowOneRowPerNameAndTheCount() throws Exception {
		FilesPanel panel = results();
		assertEquals("[3x] a  [Size:100-120]", panel.fileListModel.getElementAt(0));
		assertEquals("[2x] b  [Size:50]", panel.fileListModel.getElementAt(1));
		assertEquals("# Files: 2", panel.infoLabel.getText());
	}

	@Test
	public void removeUpdatesTheDialogAndDropsTheRowWhenEmpty() throws Exception {
		FilesPanel panel = results();
		// The dialog opens for row 0, name "a". Removing its first file leaves sizes 100 and 120,
		// so the range stays the same. Removing list index 1 then leaves a single 100-byte file,
		// so the range collapses to "100". Removing that last file empties the dialog and drops
		// the row, and "b" moves up to index 0.
		FilesPanel.ShowDoubleFiles dialog = new FilesPanel.ShowDoubleFiles(panel, 0);
		dialog.doubleList.setSelectedIndex(0);
		dialog.removeFileFromListButton.doClick();
		assertEquals("# Files: 2     # of not common Files: 2", dialog.infoLabel.getText());
		assertEquals("[2x] a  [Size:100-120]", panel.fileListModel.getElementAt(0));

		dialog.doubleList.setSelectedIndex(1);
		dialog.removeFileFromListButton.doClick();
		assertEquals("# Files: 1     # of not common Files: 1", dialog.infoLabel.getText());
		assertEquals("[1x] a  [Size:100]", panel.fileListModel.getElementAt(0));

		dialog.doubleList.setSelectedIndex(0);
		dialog.removeFileFromListButton.doClick();
		assertEquals("No Entries  (Press OK)", ((JLabel) dialog.getComponent(0)).getText());
		assertEquals(1, panel.fileListModel.size());
		assertEquals("[2x] b  [Size:50]", panel.fileListModel.getElementAt(0));
		assertEquals("# Files: 1", panel.infoLabel.getText());
	}

	@Test
	public void removeAllDropsTheRow() throws Exception {
		FilesPanel panel = results();
		// The dialog for row 1, name "b", removes the whole row at once and leaves "a" unchanged.
		new FilesPanel.ShowDoubleFiles(panel, 1).removeFromFileListButton.doClick();
		assertEquals(1, panel.fileListModel.size());
		assertEquals("[3x] a  [Size:100-120]", panel.fileListModel.getElementAt(0));
		assertEquals("# Files: 1", panel.infoLabel.getText());
	}
}
