/*
 * Checks that the about panel's first component is a label whose icon loads at its full 300 by 200
 * size.
 */
import static org.junit.Assert.assertEquals;

import javax.swing.Icon;
import javax.swing.JLabel;

import org.junit.Test;

public class AboutPanelTest {
	@Test
	public void aboutPictureLoadsWhole() {
		Icon icon = ((JLabel) new AboutPanel().getComponent(0)).getIcon();
		assertEquals(300, icon.getIconWidth());
		assertEquals(200, icon.getIconHeight());
	}
}
