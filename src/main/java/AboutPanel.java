/*
 * Loads a GIF resource next to this class into a byte array, turns it into an AWT image and shows
 * it as the only, centered content of a panel. DoubleCleaner passes a new instance as the message
 * of its About dialog.
 */
import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

class AboutPanel extends JPanel {
	
	public AboutPanel() {
		InputStream stream = getClass().getResourceAsStream("images/About.gif");
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Image imgAbout = null;
		try{
			int t = 0, j=0;
			byte[] data = new byte[50000];
			while( stream.available() > 0){
			    t = stream.read( data, j, 1000);
			    j = j + t;
			}
			stream.close();
	
			// Copies just the j bytes actually read, so createImage gets no trailing zero padding
			// from the larger fixed buffer.
			byte[] image = new byte[j];
			for( int y=0; y < image.length; y++){
			    image[y] = data[y];
			}
			imgAbout = toolkit.createImage(image);
	
		} catch ( Exception ex) {	ex.printStackTrace();  } 		
		
		ImageIcon imageIcon = new ImageIcon(imgAbout);
		JLabel label = new JLabel(imageIcon);
		setLayout(new BorderLayout());
		add(label, BorderLayout.CENTER);
	}
}
