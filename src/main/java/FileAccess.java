import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

/**
 * Walks file systems collecting files that pass the prefix and suffix filters, and reports
 * progress to the label and bar set beforehand. It also compares files byte for byte and deletes
 * them after confirmation.
 */
class FileAccess {
	JLabel progressLabel;
	JProgressBar progressBar;

	/*************  set withGUI-filter panel *********/
	// Filter actions
	public final int EXCLUSIV = 0;
	public final int INCLUSIV = 1;
	
	// Filter Vectors
	Vector filterPrefix;
	Vector filterPrefixPaths;       // the directories as entered: the INCLUSIV walk starts there
	Vector filterSuffix;

	// GUI Filter Modes
	int filterPrefixMode;
	int filterSuffixMode;
	
	// counts for Progressbar
	int takenFiles;                 // count taken files
	int totalReadFiles;             // count all Files
	
	// read-stop-variable (ends delegation-function)
	volatile boolean stopFlag;
	
	/**
	 * Starts with no filters and both modes at 0 (EXCLUSIV), so every file is taken.
	 */
	public FileAccess(){        // constructor
		setFilter(null, null, EXCLUSIV, EXCLUSIV);
        }
        
        public void stopReading(){ stopFlag = true; }

	public void setProgressLabel(JLabel label)    { progressLabel = label; }
	public void setProgressBar(JProgressBar bar)  { progressBar = bar; }
	public void setStopFlag( boolean flag )       { stopFlag = flag; }
	
	public int getTotalReadFiles() { return totalReadFiles; }
	public int getTakenFiles()     { return takenFiles; }
	
	public void resetTotalReadFiles() {totalReadFiles = 0; }
	public void resetTakenFiles()     { takenFiles = 0; }
	public void increaseTotalReadFiles() {totalReadFiles++; adjustProgress();}
	public void increaseTakenFiles()     { takenFiles++; adjustProgress();}
	/**
	 * The label and bar must be set before anything is counted. The bar shows taken as a
	 * percentage of total, e.g. 30 of 120 gives 25. total is at least 1 by the time a file is
	 * taken.
	 */
	public void adjustProgress(){
		int total = getTotalReadFiles();
		int taken = getTakenFiles();
		progressLabel.setText("Total: " +total +" / Filtered: "+taken);
		progressBar.setValue((int)((double)taken/(double)total*100.0));
	}

	/**
	 * Returns true only when the file was actually deleted. This needs write permission and a Yes
	 * answer; No and Cancel both return false.
	 */
	public boolean delete(File f){
		if( !f.canWrite() ){
			JOptionPane.showMessageDialog(null, new String[]{"Access denied:","no write permission"} );
			return false;
		}

		String title = "Delete - Dialog";
		String[] message = new String[]{"Delete File:  ",
						"Path: "," ", "Are you sure ?", " "};
		message[0]+= f.getName();
		message[1]+= f.getPath();

		int result = JOptionPane.showConfirmDialog(null, message, title,
			JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null);

		if( result == JOptionPane.YES_OPTION ){
			boolean succes = f.delete();
			if( succes == false) JOptionPane.showMessageDialog(null, "Can´t delete File !");
			return succes;
		} else {
			return false;
		}
	}

	/////////////////////////////   Filter  ///////////////////////
	public void setFilter( Vector prefixStrings, Vector suffixStrings, int prefixMode, int suffixMode){
		// Filter strings are stored upper-cased so matching ignores case. A null vector leaves
		// that filter empty.
		setFilterPrefixMode( prefixMode );
		setFilterPrefix(prefixStrings);
		setFilterSuffixMode( suffixMode );
		setFilterSuffix(suffixStrings);
	}
	public void setFilterPrefix(Vector prefixStrings) {
		filterPrefix = new Vector();
		filterPrefixPaths = new Vector();
		if(prefixStrings != null ){
			for(int i=0; i<prefixStrings.size() ; i++) {
				String prefix = ((String) prefixStrings.elementAt(i)).toUpperCase();
				if( !prefix.endsWith(File.separator) ) prefix += File.separator;
				filterPrefix.add( prefix );
				filterPrefixPaths.add( prefixStrings.elementAt(i) );
			}
		}
	}
	public void setFilterSuffix(Vector suffixStrings) {
		filterSuffix = new Vector();
		if(suffixStrings != null ){
			for(int i=0; i<suffixStrings.size() ; i++) {
				filterSuffix.add( ((String) suffixStrings.elementAt(i)).toUpperCase() );
			}
		}
	}

	public void setFilterPrefixMode(int fMode) { filterPrefixMode = fMode; }
	public void setFilterSuffixMode(int fMode) { filterSuffixMode = fMode; }

	//////////////////  search for Files delegation method  /////////
	private void getFiles(Vector filesVec, File path){
		// Checked on every call, so the walk ends soon after stopReading.
		if( stopFlag == true ) return;               // while delegating
                if( (path == null) || !path.canRead()) return;  // no access to Medium from Filesystem

		// start filtering files...show complete Pathname
		// ends with a separator, so only whole path parts match a prefix
		String pn = (path.getPath()).toUpperCase();
		if( !pn.endsWith(File.separator) ) pn += File.separator;
		
		// Filter Prefix
		boolean firstChars = false;
		// In INCLUSIV prefix mode this loop filters nothing. Inclusion comes from getAllFiles
		// starting the walk at the prefix paths.
		for(int i=0;i<filterPrefix.size();i++){         // Filter Prefix/Pathnames
			firstChars = pn.startsWith( (String) filterPrefix.elementAt(i) );
			if(( filterPrefixMode==EXCLUSIV ) && firstChars) return;
		}
		
		if( path.isDirectory() == false ){
			// Filter Suffix/Filenames
			increaseTotalReadFiles();
			String fn = path.getName().toUpperCase();
			boolean lastChars = false;
			for(int i=0;i<filterSuffix.size();i++){
				lastChars = fn.endsWith( (String) filterSuffix.elementAt(i) );
				if(( filterSuffixMode==EXCLUSIV ) && lastChars) return;  // not take this Object
				// The break keeps lastChars true, so the file is taken. With an empty suffix list,
				// INCLUSIV takes no files.
				if(( filterSuffixMode==INCLUSIV ) && lastChars) break;   // take this Object			
			}
			if(( filterSuffixMode==INCLUSIV ) && (lastChars==false) ) return;
			
			increaseTakenFiles();
			filesVec.add(path);
		} else {
			// path is directory - delegate
			File[] allFiles = path.listFiles();
			if( allFiles == null ) return;  // directory could not be listed
			for(int i=0; i<allFiles.length; i++){ // delegate
				File p = allFiles[i];
				getFiles(filesVec, p);
			}
		}
	}
	
	//////////  get all the files with Filter  /////////////
	public Vector getAllFiles(){
		progressBar.setMaximum(100);

		stopFlag = false; // init stop flag
		resetTotalReadFiles();
		resetTakenFiles();
		Vector filesVec = new Vector();
		// Walks every file-system root. If the mode is neither 0 nor 1, nothing is walked and the
		// vector stays empty.
		File[] path = File.listRoots(); // all Disk - Root-Directories

		if( filterPrefixMode == EXCLUSIV ) {
			for(int i=0; i<path.length; i++){            // delegate from All Roots
				File p = path[i];
				getFiles(filesVec, p);
			}
		}
		if( filterPrefixMode == INCLUSIV ) {
			for(int i=0; i<filterPrefix.size() ; i++) {  // delegate from all Prefixes
				String prefixName = (String) filterPrefixPaths.elementAt(i);

				File prefixDirectory = new File(prefixName);  // the InCluded Directory
				getFiles(filesVec, prefixDirectory);          // delegation
			}
		}
		return filesVec;
	}
	
	//////////  search for equal of two Files ////////
	public boolean compareFiles(File f1, File f2){
  
		//Startvergleich: gleicher Pfad
		if( f1.getPath().equals(f2.getPath()) ) return false;
		// Startvergleich: Dateigröße
		long len, bytes = 0;
		// Files of different length are rejected before either one is opened.
		len = f1.length();
		if(len != f2.length()) { return false; }
		else {
			try{
				FileInputStream fi1 = new FileInputStream(f1);
				FileInputStream fi2 = new FileInputStream(f2);
				
				// The block size is a twentieth of the length but at least 32 bytes. For example,
				// a 10000-byte file reads in 500-byte blocks and a 100-byte file in 32-byte
				// blocks.
				long arrayLen = len/20L; 
				if( arrayLen < 32L ) arrayLen = 32L;
				byte[] bArr1 = new byte[(int)arrayLen];
				byte[] bArr2 = new byte[(int)arrayLen];
						
				long x=0;
				while(bytes<len){
					x = fi1.read(bArr1);
					fi2.read(bArr2);
					bytes+=x;
					for(int y=0; y<x; y++){
						// The stop flag is checked with every byte, so stopping ends a long
						// comparison with false.
						if( (bArr1[y] != bArr2[y]) || (this.stopFlag==true)){
							fi1.close();
							fi2.close();
							return false;
						}
					}
				}
				fi1.close();
				fi2.close();
				return true;
			} catch( Exception ex ){
				// A file that cannot be opened or read counts as not equal.
				System.out.println("Exception in 'compareFiles': "+ex.toString() );
			}
		}
		System.out.println("Fehler in 'compareFiles'");
		return false;
	}
}
