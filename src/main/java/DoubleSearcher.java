/*
 * Progress panel shown in the wait dialog while a duplicate search runs on a background thread.
 * startReading clears earlier results and starts a thread that collects the filtered files through
 * FileAccess. It then sorts them by case-insensitive name and compares only files that share a
 * name, byte by byte. The result is a Vector with one entry per shared name, each a Vector of
 * content groups holding two or more files. Clearing the thread field is the stop signal for the
 * comparison, while FileAccess's stop flag ends the directory walk.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

class DoubleSearcher extends JPanel {
	JLabel progressLabel = new JLabel("Read Files ...");
	JProgressBar progressBar = new JProgressBar();

	/**
	 * volatile so the worker sees the null written by stopReading on the UI thread.
	 */
	volatile Thread thread;
	FileAccess fileAccess;
	Vector vecAllFiles;
	Vector vecDoubleFiles;

	/**
	 * Number of files kept by the walk; it becomes the progress bar maximum for the comparison
	 * phase.
	 */
	int takenFiles;                 // count taken files

	// counter for searching double files
	int counterComparedFiles;

	// other
	boolean stopReadingFlag;
	
	// constructor
	public DoubleSearcher(FileAccess fa) {
		
		progressBar.setStringPainted(true);
		progressBar.setForeground(Color.red);

		progressBar.setBorder(BorderFactory.createEtchedBorder());

		setLayout(new BorderLayout());
		add(progressLabel, BorderLayout.NORTH);
		add(progressBar, BorderLayout.SOUTH);
		
		fileAccess = fa;
		// FileAccess writes "Total / Filtered" text and a percentage into these during the walk;
		// startComparingFiles then reuses them for comparison progress.
		fa.setProgressLabel(progressLabel);
		fa.setProgressBar(progressBar);
	}

	//////////  Methods for Reading Files  //////////
	
	public void startReading() {
		vecAllFiles = null;
		vecDoubleFiles = null;
		fileAccess.setStopFlag(false);
		stopReadingFlag = false;

		//... so that the computing is not on the same Thread as Graphic
		thread = new Thread(new Runnable() {
			public void run() { startAll(); }
		} );
		thread.start();
	}

	/**
	 * Sets the walk's stop flag and clears the thread field that the search loops poll.
	 */
	public void stopReading() {fileAccess.stopReading(); thread = null; } 

	////////   counter Methods //////////
	public void resetCounter() { counterComparedFiles = 0; }
	public void increaseCounter(){counterComparedFiles++;
		progressBar.setValue( getCurrentCounterValue() );
	}
	public int getCurrentCounterValue() { return counterComparedFiles; } 
	public int getMaxCounterValue() { return takenFiles; } 

	public void startAll() {
		startReadingFiles();
		startComparingFiles();
	}

	public void startReadingFiles() {
		// read all Files
		vecAllFiles = fileAccess.getAllFiles();

		// getAllFiles sets the bar maximum to 100 for its percentage, and startComparingFiles
		// replaces it with this count.
		takenFiles = vecAllFiles.size();
	}

	public void startComparingFiles() {
		// show label : how many file to compare
		progressLabel.setText("Files to compare: "+takenFiles);
		// for Progressbar
		progressBar.setMaximum( getMaxCounterValue());

		// Compute the double files
		vecDoubleFiles = searchDoubleFilenames( vecAllFiles );

		// Set Progressbar to its maximum
		progressBar.setValue( getMaxCounterValue());
		// Display OK-Info
		progressBar.setString("Ready (Press OK)");
	}
	
	public void setFileAccess(FileAccess fa) { fileAccess = fa; }
	
	public Vector getDoubleFiles() { return vecDoubleFiles; }

	////////////////////
	// Search Methods //
	////////////////////

	private class SortByNameComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			File f1 = (File)o1;
			File f2 = (File)o2;
			String name1 = f1.getName();
			String name2 = f2.getName();
			name1 = name1.toUpperCase();
			name2 = name2.toUpperCase();

			return name1.compareTo(name2);
		}
		
		public boolean equals(Object obj) {
			return true;
		}
	}

	private Vector searchDoubleFilenames(Vector vec){
		Object[] objects = vec.toArray();
		// Sort Array by Filenames (case-insensitive)
		Arrays.sort(objects, new SortByNameComparator());
		Vector allGroupVector = new Vector();
		// Runs over neighbours of the sorted array. Example with names A, a, B, C: i=0 matches
		// i=1, the do-while collects indexes 0 and 1 and leaves i at 1, the for-loop's i++ moves
		// to 2, and B is compared with C.
		for(int i = 0; i<objects.length-1; i++){
			File mainFile = (File) objects[i] ;
			File nextFile = (File) objects[i+1];
			String name1 = mainFile.getName();
			name1 = name1.toUpperCase();
			String name2 = nextFile.getName();
			name2 = name2.toUpperCase();
			if(name1.compareTo(name2)==0){
				// copy all identical File-Names to Array (use of temporar Vector)
				Vector namesVec = new Vector();
				namesVec.add(objects[i]);
				do{
					i++;
					namesVec.add(objects[i]);
				} while ((i+1<objects.length) && (name1.compareTo(((File) objects[i+1]).getName().toUpperCase())==0) );
				// check equality for Files in 'namesVec'
				
				Vector doubleGroupVector = searchDoubleFiles( namesVec );
				// A cleared thread means the search was stopped; null is stored as the result,
				// which the dialog reports as cancelled.
				if (thread == null ) return null;
				
				// Names whose files all differ in content yield an empty vector and are left out.
				if( doubleGroupVector.size() >= 1 ){
					allGroupVector.add( doubleGroupVector );
				}

			} else {
				// single file
				increaseCounter();			
			}	
		}
		return allGroupVector;
	}
	
	/**
	 * Works on a copy, so removals do not touch the caller's vector. It repeatedly takes the first
	 * file, pulls out every file equal to it, and keeps groups larger than one. Example: x1, x2
	 * and x3 with x1 equal to x3 give {x1, x3}, and {x2} is dropped.
	 */
	private Vector searchDoubleFiles(Vector vec){
		int size = vec.size();
		Vector tempVec = new Vector();
		for( int i=0; i<size; i++){
			tempVec.add( vec.elementAt(i) );
		}
		
		Vector groupsVector = new Vector();
		while( tempVec.size() > 0 ){
			Vector groupVec = new Vector();
			File file_1 = (File) tempVec.elementAt(0);
			groupVec.add(file_1);// File to use
			increaseCounter();
			tempVec.remove(0);

			// i advances only when there is no match, because remove shifts the next element into
			// slot i.
			for( int i=0; i<tempVec.size(); ){
				File file_2 = (File) tempVec.elementAt(i);
				if (thread == null ) return null;
				// compareFiles gives false for the same path, different lengths, a read error or a
				// set stop flag.
				if( fileAccess.compareFiles(file_1, file_2) == true ) {
					groupVec.add(file_2);
					increaseCounter();
					tempVec.remove(i);
				} else {
					i++;
				}
			}
			
			// save group Vector
			int groupSize = groupVec.size();
			if( groupSize == 0 ) System.out.println("Fehler: 'searchInnerDouble': innerVec.size() = 0");
			if(groupSize > 1) groupsVector.add(groupVec);
		}
		
		return groupsVector;
	}
}
