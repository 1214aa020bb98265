/*
 * Main window of a duplicate-file finder. The constructor shows a splash window for five seconds,
 * builds the View menu and the filter screen, then shows the frame. The start button copies the
 * settings from FilterPanel into the shared FileAccess and runs a DoubleSearcher inside a modal
 * OK/Cancel dialog. On OK with a non-empty result, the content pane is swapped to FilesPanel with
 * the groups found. One FileAccess instance lives as long as the frame and is handed to each
 * searcher and to FilesPanel.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JWindow;

public class DoubleCleaner extends JFrame {
	// contentPane is dynamic, meaning it changes always;
	Container contentPane;
	/**
	 * Holds the filter settings; each new DoubleSearcher and the FilesPanel receive this same
	 * instance.
	 */
	FileAccess fileAccess = new FileAccess();
	DoubleSearcher doubleSearcher;
	
 	/**
 	 * Both panels are built once and re-added on every view switch, so their contents are not
 	 * rebuilt when the view changes.
 	 */
 	FilesPanel filesPanel = new FilesPanel(); 
 	FilterPanel filterPanel = new FilterPanel();
 
	JMenuBar menuBar = new JMenuBar();
	JMenu viewMenu = new JMenu("View");
	JMenuItem viewFilterPanel = new JMenuItem("Filter");
	JMenuItem viewAboutPanel = new JMenuItem("About");
	JMenuItem exitMenu = new JMenuItem("Exit");

	public DoubleCleaner() {
		super("Double Cleaner V1.0 by Jane Sample");
		// The splash must appear before the setup and the sleep below; it is disposed just before
		// the frame is shown.
		showStartPicture();
		
		contentPane = getContentPane();
		// contentPane has to be assigned first, because showFilterPanel clears and fills it.
		showFilterPanel();

		// define Action for Menuitems
		viewFilterPanel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				showFilterPanel();
			}
		});
		viewAboutPanel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				JOptionPane.showMessageDialog(null, new AboutPanel() );	
			}
		});
		exitMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) { System.exit(0); }
		});
		
		// add Menuitems to Menu
		viewMenu.add(viewFilterPanel);
		viewMenu.add(viewAboutPanel);
		viewMenu.add(exitMenu);
		
		//add Menu to Menubar
		menuBar.add(viewMenu);
		setJMenuBar(menuBar);

		// set the Callback for Exit-Button in the Frame
		addWindowListener( new WindowAdapter() {
			public void windowClosing( WindowEvent e ) { System.exit( 0 ); }
		} );
		
		setLocation(20, 20);
		setSize( new Dimension(500,400) );

		try {
			// Keeps the splash visible for 5000 ms on the thread running the constructor; an
			// interruption only ends the wait early.
			Thread.currentThread().sleep(5000);
		} catch ( InterruptedException e ) {
		} 
		closeStartPicture();
		
		show();
	}
	
	public void showFilterPanel() {
		
		// A fresh button and listener are made on each call; removeAll drops the old button, so
		// only one start listener is reachable on screen.
		final JButton buttonStartCompare = new JButton("START comparing");
		buttonStartCompare.setToolTipText("Start comparing files...(-> Show double Files)");

		contentPane.removeAll();
		contentPane.add(filterPanel, BorderLayout.CENTER);
		contentPane.add(buttonStartCompare, BorderLayout.SOUTH);

		buttonStartCompare.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showFilesPanel();  
			}
		});

		// Needed after removeAll and add on a visible container, or the old layout stays on
		// screen.
		contentPane.repaint();
		contentPane.validate();
	} 
	
	public void showFilesPanel(){
		fileAccess.setFilter
		(	filterPanel.getFilterPrefix(),
			filterPanel.getFilterSuffix(),
			filterPanel.getFilterPrefixMode(),
			filterPanel.getFilterSuffixMode()	);

		doubleSearcher = new DoubleSearcher(fileAccess);
		// The search runs on its own thread while the modal dialog below blocks this one and shows
		// the searcher's progress panel.
		doubleSearcher.startReading();
		int result = JOptionPane.showConfirmDialog(null, doubleSearcher, "Please wait (Reading Files)", JOptionPane.OK_CANCEL_OPTION);
		// Either button ends the dialog, so this stops a running walk or comparison; after "Ready"
		// it only touches a finished search.
		doubleSearcher.stopReading();
		
		if( result == JOptionPane.OK_OPTION) {
			Vector doubleFilesOuterVector = doubleSearcher.getDoubleFiles();

			// Null means no result had been stored when the dialog closed, for example OK pressed
			// before "Ready", or the comparison was stopped.
			if( doubleFilesOuterVector == null ){
				JOptionPane.showMessageDialog(null, "Reading canceled");
			} else if( doubleFilesOuterVector.size() == 0 ){
				JOptionPane.showMessageDialog(null, "No matching Files");
			} else {
				filesPanel.setFileAccess(fileAccess);
				filesPanel.setDoubleFilesVector(doubleFilesOuterVector);
				contentPane.removeAll();
				contentPane.add( filesPanel, BorderLayout.CENTER);
				contentPane.repaint();
				contentPane.validate();
			}
		}
	}
	
	static public void main(String[] arg) {
		new DoubleCleaner();
	}

	//////////////// START PICTURE  ///////////////////////
	
	private Toolkit toolkit = Toolkit.getDefaultToolkit();
	private JWindow window = new JWindow();
	private JLabel label;

	private void showStartPicture() {
		
		InputStream stream = getClass().getResourceAsStream("images/StartPicture.jpg");
			Image imgStartPicture = null;
		
		try{
			int t = 0, j=0;
			byte[] data = new byte[50000];
			while( stream.available() > 0){
			    t = stream.read( data, j, 1000);
			    j = j + t;
			}
			stream.close();
	
			byte[] image = new byte[j];
			for( int y=0; y < image.length; y++){
			    image[y] = data[y];
			}
			imgStartPicture = toolkit.createImage(image);
	
		} catch ( Exception ex) {	ex.printStackTrace();  } 		
		
	
		
		label = new JLabel(new ImageIcon(imgStartPicture));
		label.setBorder(BorderFactory.createRaisedBevelBorder());
		window.getContentPane().add(label, BorderLayout.CENTER);
		// Must follow the label assignment, since centering uses the label's preferred size.
		centerWindow();
		window.show();
	}

	private void closeStartPicture() {
		window.dispose();
	}
	
	/**
	 * Example: a 1280x1024 screen and a 400x300 label put the window's top-left corner at (440,
	 * 362).
	 */
	private void centerWindow() {
		// Find out what the size of the Screen is. 
		// The dimensions are stored in a Dimension Object.
		Dimension myScreenSize = toolkit.getScreenSize();
		Dimension myLabelSize = label.getPreferredSize();
		int labelWidth  = myLabelSize.width;
		int labelHeight  = myLabelSize.height;
		int screenHeight = myScreenSize.height; 
		int screenWidth =  myScreenSize.width; 
		
		// Find the location for centering the window
		// Two coordinates are needed: the Left Corner and the Top Corner.
		// Left_corner is ((Screen_Width)/2 - (Label_Width)/2)
		// Top_corner is ((Screen_Height)/2 - (Label_Height)/2)
		window.setLocation(( (screenWidth)/2 - (labelWidth)/2 ),
			( (screenHeight)/2 - (labelHeight)/2 ));
		
		// pack sizes the window to the label, bevel border included; the location set above is
		// kept.
		window.pack();
	}
	

}
