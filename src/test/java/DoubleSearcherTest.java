/*
 * Tests the duplicate search on files written into a JUnit temporary folder. The first test builds
 * its filter through the filter panel and passes it to file access. It then runs the searcher on
 * its own thread and compares the returned groups as sets of paths. The other two tests call file
 * comparison and the suffix filter of file access directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DoubleSearcherTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Parent directories are created first so nested paths such as "a/x.txt" can be written; the
	 * file is returned so a test can compare its path.
	 */
	private File write(File dir, String path, String text) throws Exception {
		File f = new File(dir, path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes());
		return f;
	}

	/**
	 * Turning the files into a set of path strings makes each assertion independent of the order
	 * in which the search lists files.
	 */
	private Set paths(Vector files) {
		Set set = new HashSet();
		for (int i = 0; i < files.size(); i++) set.add(((File) files.elementAt(i)).getPath());
		return set;
	}

	@Test
	public void searchGroupsEqualFilesOfTheSameNameInInclusivDirectory() throws Exception {
		// The x.txt files and X.TXT have equal bytes and form the one expected group, which shows
		// that names match regardless of case. The y.dat pair differs in content, the z.ini pair
		// is removed by the suffix filter, and single.txt has a name no other file shares.
		File dir = tmp.newFolder("DupData");
		File a = write(dir, "a/x.txt", "hello\n");
		File b = write(dir, "b/x.txt", "hello\n");
		File c = write(dir, "c/X.TXT", "hello\n");
		write(dir, "a/y.dat", "one");
		write(dir, "b/y.dat", "two");
		write(dir, "a/z.ini", "same");
		write(dir, "b/z.INI", "same");
		write(dir, "c/single.txt", "hello\n");

		// the filter as DoubleCleaner.showFilesPanel hands it on from the Filter view
		FilterPanel filterPanel = new FilterPanel();
		// Clearing first leaves the temporary directory as the only prefix. One click toggles the
		// prefix mode, which the test relies on to search only inside that directory.
		filterPanel.prefixPanel.clearButtonPressed();
		filterPanel.prefixPanel.addToList(dir.getPath());
		filterPanel.prefixPanel.modeButton.doClick();
		// The suffix mode is left at its default, so ".ini" excludes both z.ini and z.INI.
		filterPanel.suffixPanel.clearButtonPressed();
		filterPanel.suffixPanel.addToList(".ini");
		FileAccess fileAccess = new FileAccess();
		fileAccess.setFilter(filterPanel.getFilterPrefix(), filterPanel.getFilterSuffix(),
			filterPanel.getFilterPrefixMode(), filterPanel.getFilterSuffixMode());

		DoubleSearcher searcher = new DoubleSearcher(fileAccess);
		// The search runs on searcher.thread, so joining it makes sure getDoubleFiles is read only
		// after the search has finished.
		searcher.startReading();
		searcher.thread.join();

		Vector result = searcher.getDoubleFiles();
		// The result holds one entry per shared name, and each entry holds groups of equal files;
		// here only the x.txt name qualifies, with one group of three.
		assertEquals(1, result.size());
		Vector groups = (Vector) result.elementAt(0);
		assertEquals(1, groups.size());
		Set expected = new HashSet();
		expected.add(a.getPath());
		expected.add(b.getPath());
		expected.add(c.getPath());
		assertEquals(expected, paths((Vector) groups.elementAt(0)));
	}

	@Test
	public void compareFilesNeedsOtherPathSameLengthAndEqualBytes() throws Exception {
		File dir = tmp.getRoot();
		File f1 = write(dir, "1", "abcdef");
		FileAccess fileAccess = new FileAccess();
		// The same path never counts as equal, so a file is not paired with itself. Files of
		// different length, or of the same length with a different last byte, are also unequal.
		assertFalse(fileAccess.compareFiles(f1, new File(f1.getPath())));
		assertFalse(fileAccess.compareFiles(f1, write(dir, "2", "abcde")));
		assertFalse(fileAccess.compareFiles(f1, write(dir, "3", "abcdeX")));
		assertTrue(fileAccess.compareFiles(f1, write(dir, "4", "abcdef")));
		// a file gone since the walk is not equal, and the program goes on
		assertFalse(fileAccess.compareFiles(write(dir, "5", ""), new File(dir, "gone")));
	}

	@Test
	public void suffixesExcludeOrIncludeIgnoringCase() throws Exception {
		File dir = tmp.getRoot();
		File ini = write(dir, "a.ini", "");
		File txt = write(dir, "b.TXT", "");
		File dat = write(dir, "c.dat", "");
		Vector prefix = new Vector();
		prefix.add(dir.getPath());
		Vector suffix = new Vector();
		suffix.add(".INI");
		suffix.add(".txt");
		FileAccess fileAccess = new FileAccess();
		fileAccess.setProgressLabel(new JLabel());
		fileAccess.setProgressBar(new JProgressBar());

		// In exclusive suffix mode, ".INI" and ".txt" drop a.ini and b.TXT regardless of case,
		// which leaves c.dat; in inclusive mode only those two files are kept.
		fileAccess.setFilter(prefix, suffix, fileAccess.INCLUSIV, fileAccess.EXCLUSIV);
		Set expected = new HashSet();
		expected.add(dat.getPath());
		assertEquals(expected, paths(fileAccess.getAllFiles()));

		fileAccess.setFilter(prefix, suffix, fileAccess.INCLUSIV, fileAccess.INCLUSIV);
		expected.clear();
		expected.add(ini.getPath());
		expected.add(txt.getPath());
		assertEquals(expected, paths(fileAccess.getAllFiles()));
	}
}
