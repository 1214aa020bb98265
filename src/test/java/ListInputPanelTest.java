/*
 * Tests the list editing and mode toggle shared by the prefix and suffix panels, each taken from a
 * fresh filter panel.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ListInputPanelTest {
	@Test
	public void removeDropsExactlyTheSelectedRows() {
		PrefixPanel panel = new FilterPanel().prefixPanel;
		panel.clearButtonPressed();
		for (int i = 0; i < 5; i++) panel.addToList("p" + i);
		// The selection skips p2 and includes the last two rows; the result p0, p2 shows that
		// exactly the selected rows go.
		panel.list.setSelectedIndices(new int[] {1, 3, 4});
		panel.removeButton.doClick();
		assertEquals(Arrays.asList("p0", "p2"), panel.listToVector());
	}

	@Test
	public void modeButtonTogglesValueAndText() {
		SuffixPanel panel = new FilterPanel().suffixPanel;
		// The mode starts at 0, shown as "Exclusiv". Each click flips both the value and the
		// button text.
		panel.modeButton.doClick();
		assertEquals(1, panel.getMode());
		assertEquals("Inclusiv", panel.modeButton.getText());
		panel.modeButton.doClick();
		assertEquals(0, panel.getMode());
		assertEquals("Exclusiv", panel.modeButton.getText());
	}
}
