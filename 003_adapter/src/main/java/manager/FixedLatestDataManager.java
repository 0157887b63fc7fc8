/*
 * Keeps two recent-use histories for the record list supplied by AccessDataManager: one of
 * use+name pairs that were accessed, and one of names that were found.
 * createStartFixedLatestAccessData reads a two-line file of 1-based record indexes and must run
 * first, because createStartFixedLatestFindData reuses the record list and find indexes it loads.
 * While the program runs, updateLatestData and updateLatestFindData push entries onto the front of
 * the working lists. The output methods map those lists back to distinct indexes and write the
 * access line, then append the find line. displayHistoryAccessData steps through the resolved
 * access history and selects an entry in the use and name combos.
 */
package manager;

import adapter.ComboSelectionAdapter;

import constant.ConstantHolder;

import controller.TextController;

import executer.DecryptionExecuter;

import holder.DirectoryHolder;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Combo;

import utility.FileOperator;
import utility.Outputter;
import utility.Utility;

public class FixedLatestDataManager {
	/**
	 * Set by createStartFixedLatestAccessData and reused by both output methods, so output before
	 * a successful start has no target.
	 */
	private static String filePath;
	/**
	 * The two raw lines read from the file: access indexes first, then find indexes.
	 */
	private static String[] latestData = new String[2];
	
	/**
	 * Records from AccessDataManager, where [0] is the use and [1] the name; reloaded before each
	 * remap so deletions and additions are seen.
	 */
	private static List<String[]> fixedDataList;
	
	/**
	 * Working access history, newest entry at 0; once filled by the start method it holds
	 * numAccess entries (when numAccess ≥ numLatestAccess), and updateLatestData relies on that
	 * size.
	 */
	private static List<String> loopuseList = new ArrayList<>();
	private static List<String> loopnameList = new ArrayList<>();
	/**
	 * Working find history of names, sized and shifted the same way as the access lists.
	 */
	private static List<String> findnameList = new ArrayList<>();
	
	/**
	 * numLatestAccess 1-based positions into fixedDataList, where 0 marks an empty slot; this is
	 * what gets written to the file.
	 */
	private static List<Integer> fixedlatestDataIndexList = new ArrayList<>();
	/**
	 * Use and name resolved from the index list at the same positions, with "" for an empty slot;
	 * these are what the history display cycles through.
	 */
	private static List<String> fixedlatestLoopuseList = new ArrayList<>();
	private static List<String> fixedlatestLoopnameList = new ArrayList<>();
	
	/**
	 * Find-side counterparts of the index and resolved-name lists above.
	 */
	private static List<Integer> fixedlatestFindIndexList = new ArrayList<Integer>();
	private static List<String> fixedlatestFindnameList = new ArrayList<>();
	
	/**
	 * Current position in the displayed history; -1 means no position yet, so the next display
	 * starts at entry 0.
	 */
	private static int lpCount = -1;
	
	/**
	 * Stored by displayHistoryAccessData so that doComboProcess can run them.
	 */
	private static ComboSelectionAdapter ucsadp;
	private static ComboSelectionAdapter ncsadp;
	
	private static final int numLatestAccess = ConstantHolder.getNumbersetlatestaccess();
	private static final int numAccess = ConstantHolder.getNumbersetaccess();
	
	// Reads the stored 1-based indexes (line 1: access history, line 2: find history) and builds the history lists
	public static int createStartFixedLatestAccessData() throws Exception {
		int result = 0;
		fixedDataList = AccessDataManager.getFixedDataList();
		String flpath = DirectoryHolder.getEncriptedDataFilePath();
		filePath = FileOperator.getFileDirectory(flpath) + "\\" + DirectoryHolder.getFilenameforlatest();
		latestData[0] = null;
		latestData[1] = null;
		// Return codes: -3 when the file is missing, -1 when it has fewer than two lines, -2 when
		// either line has fewer than numLatestAccess values. On any of these, no list is filled.
		if(FileOperator.isFileExist(filePath)) {
			List<String> fdlist = FileOperator.readFile(filePath);
			if((fdlist != null) && (2 <= fdlist.size())) {
				latestData[0] = fdlist.get(0);
				latestData[1] = fdlist.get(1);
				List<String> lalist = Utility.separateString(latestData[0], ",");
				List<String> fndlist = Utility.separateString(latestData[1], ",");
				if((lalist != null) && (numLatestAccess <= lalist.size())) {
					if((fndlist != null) && (numLatestAccess <= fndlist.size())) {
						for(int i=0; i<numLatestAccess; i++) {
							// A value that is not an integer makes parseInt throw, and the
							// exception leaves this method.
							fixedlatestDataIndexList.add(Integer.parseInt(lalist.get(i).trim()));
							fixedlatestFindIndexList.add(Integer.parseInt(fndlist.get(i).trim()));
						}
					} else {
						return -2;
					}
				} else {
					return -2;
				}
			} else {
				return -1;
			}
		} else {
			return -3;
		}
		
		for(int i=0; i<numLatestAccess; i++) {
			int lstind = fixedlatestDataIndexList.get(i);
			// Index 0 and indexes past the end of the current record list are skipped, so records
			// deleted since the file was written just leave a blank slot.
			if((lstind != 0) && (lstind <= fixedDataList.size())) {
				try {
					// Failures here are swallowed so one bad record does not stop the history from
					// loading.
					DecryptionExecuter.setDecryptedNameUsingUse(fixedDataList.get(lstind - 1)[0]);
				} catch(Exception e) {
					
				}
			}
		}
		
		for(int i=0; i<numLatestAccess; i++) {
			String[] lststr = new String[2];
			lststr[0] = "";
			lststr[1] = "";
			int lstind = fixedlatestDataIndexList.get(i);
			if((lstind != 0) && (lstind <= fixedDataList.size())) {
				String usstr = fixedDataList.get(lstind - 1)[0];
				String nmstr = fixedDataList.get(lstind - 1)[1];
				// A record with an empty use or name is shown as a blank slot rather than a
				// half-filled entry.
				if((usstr != null) && !("".equals(usstr))
						&& (nmstr != null) && !("".equals(nmstr))) {
					lststr[0] = usstr;
					lststr[1] = nmstr;
				}
			}
			loopuseList.add(lststr[0]);
			loopnameList.add(lststr[1]);
		}
		// Pads with numAccess - numLatestAccess blanks; for example 3 and 5 add entries 3 and 4,
		// giving five entries.
		for(int i=numLatestAccess-1; i<numAccess-1; i++) {
			loopuseList.add("");
			loopnameList.add("");
		}
		
		for(int i=0; i<numLatestAccess; i++) {
			fixedlatestLoopuseList.add(loopuseList.get(i));
			fixedlatestLoopnameList.add(loopnameList.get(i));
		}
		
		return result;
	}

	/**
	 * Needs fixedDataList and fixedlatestFindIndexList from a successful
	 * createStartFixedLatestAccessData; otherwise get(i) fails.
	 */
	public static void createStartFixedLatestFindData() throws Exception {
		for(int i=0; i<numLatestAccess; i++) {
			int fdtind = fixedlatestFindIndexList.get(i);
			if((fdtind != 0) && (fdtind <= fixedDataList.size())) {
				try {
					DecryptionExecuter.setDecryptedNameUsingUse(fixedDataList.get(fdtind - 1)[0]);
				} catch(Exception e) {
					
				}
			}
		}
		
		for(int i=0; i<numLatestAccess; i++) {
			String fdtstr = "";
			int fdtind = fixedlatestFindIndexList.get(i);
			if((fdtind != 0) && (fdtind <= fixedDataList.size())) {
				String nmstr = fixedDataList.get(fdtind - 1)[1];
				if((nmstr != null) && !("".equals(nmstr))) {
					fdtstr = nmstr;
				}
			}
			findnameList.add(fdtstr);
		}
		for(int i=numLatestAccess-1; i<numAccess-1; i++) {
			findnameList.add("");
		}
		
		for(int i=0; i<numLatestAccess; i++) {
			fixedlatestFindnameList.add(findnameList.get(i));
		}
	}
	
	// Shifts the history down by one and puts the newest entry at the top
	public static void updateLatestData(String use, String name) {
		// Walks from the back so each entry moves before it is overwritten. With numAccess = 5,
		// entry 4 is dropped and entries 0 to 3 move to 1 to 4. Duplicates are not removed here
		// but when the indexes are rebuilt.
		for(int i=numAccess-2; i>=0; i--) {
			loopuseList.set(i+1, loopuseList.get(i));
			loopnameList.set(i+1, loopnameList.get(i));
		}
		loopuseList.set(0, use);
		loopnameList.set(0, name);
	}
	
	public static void updateLatestFindData(String name) {
		for(int i=numAccess-2; i>=0; i--) {
			findnameList.set(i+1, findnameList.get(i));
		}
		findnameList.set(0, name);
	}
	
	public static void outputFixedLatestAccessDataIndex() throws Exception {
		// An empty index list means loading failed, so the file is left untouched.
		if((fixedlatestDataIndexList == null) || (fixedlatestDataIndexList.size() == 0)) {
			return;
		}
		fixedDataList = AccessDataManager.getFixedDataList();
		updateFixedLatestDataIndexList("close");
		StringBuilder sb = new StringBuilder();
		for(int i=0; i<numLatestAccess; i++) {
			sb.append(String.valueOf(fixedlatestDataIndexList.get(i)));
			if(i < numLatestAccess - 1) {
				sb.append(", ");
			}
		}
		// Written with append false, replacing the whole file; outputFixedLatestFindDataIndex must
		// come after it to add the second line. The reader splits on "," and trims, so the ", "
		// separator reads back.
		FileOperator.outTextFile(sb.toString(), filePath, false);
	}

	// Maps the history entries to distinct 1-based indexes into the fixed data list (0 = no entry)
	public static void updateFixedLatestDataIndexList(String procName) {
		if((loopuseList == null) || (loopuseList.size() == 0)
				|| (loopnameList == null) || (loopnameList.size() == 0)) {
			return;
		}
		fixedDataList = AccessDataManager.getFixedDataList();
		int[] index = new int[numLatestAccess];
		int count = 0;
		// Scans newest first and keeps the first record whose use and name both match and whose
		// position is not already taken. For example, with numLatestAccess = 3, history [A, B, A,
		// C] and records [X, A, C, B], the result is [2, 4, 3], and the second A is skipped.
		for(int i=0; i<numAccess; i++) {
			String usstr = loopuseList.get(i);
			String nmstr = loopnameList.get(i);
			if((usstr != null) && (nmstr != null)
					&& !("".equals(usstr)) && !("".equals(nmstr))) {
				for(int j=0; j<fixedDataList.size(); j++) {
					if((fixedDataList.get(j) != null) && usstr.equals(fixedDataList.get(j)[0])
							&& nmstr.equals(fixedDataList.get(j)[1])) {
						boolean existFlag = false;
						if(count > 0) {
							for(int k=0; k<numLatestAccess-1; k++) {
								if((k != count) && (index[k] == (j + 1))) {
									existFlag = true;
									break;
								}
							}
						}
						if(existFlag) {
							// Keeps scanning later records, so an identical duplicate record can
							// still fill the slot.
							continue;
						}
						index[count] = j + 1;
						count++;
						break;
					}
				}
			}
			// Stops once numLatestAccess slots are filled; slots never reached stay 0.
			if(numLatestAccess - 1 < count) {
				break;
			}
		}
		for(int i=0; i<numLatestAccess; i++) {
			fixedlatestDataIndexList.set(i, index[i]);
		}
		for(int i=0; i<numLatestAccess; i++) {
			int loopindex = fixedlatestDataIndexList.get(i) - 1;
			if(-1 < loopindex) {
				fixedlatestLoopuseList.set(i, fixedDataList.get(loopindex)[0]);
				fixedlatestLoopnameList.set(i, fixedDataList.get(loopindex)[1]);
			} else {
				fixedlatestLoopuseList.set(i, "");
				fixedlatestLoopnameList.set(i, "");
			}
		}
	}
	
	/**
	 * Must follow outputFixedLatestAccessDataIndex, because it appends to the file that method
	 * rewrote.
	 */
	public static void outputFixedLatestFindDataIndex() throws Exception {
		if((fixedlatestFindIndexList == null) || (fixedlatestFindIndexList.size() == 0)) {
			return;
		}
		fixedDataList = AccessDataManager.getFixedDataList();
		updateFixedLatestFindIndexList("close");
		StringBuilder sb = new StringBuilder();
		for(int i=0; i<numLatestAccess; i++) {
			sb.append(String.valueOf(fixedlatestFindIndexList.get(i)));
			if(i < numLatestAccess - 1) {
				sb.append(", ");
			}
		}
		FileOperator.outTextFile(sb.toString(), filePath, true);
	}
	
	public static void updateFixedLatestFindIndexList(String procName) {
		if((findnameList == null) || (findnameList.size() == 0)) {
			return;
		}
		fixedDataList = AccessDataManager.getFixedDataList();
		int[] index = new int[numLatestAccess];
		int count = 0;
		// Same selection as the access remap, but matched on the name alone, so the first record
		// carrying that name wins.
		for(int i=0; i<numAccess; i++) {
			String nmstr = findnameList.get(i);
			if((nmstr != null) && !("".equals(nmstr))) {
				for(int j=0; j<fixedDataList.size(); j++) {
					if((fixedDataList.get(j) != null) && nmstr.equals(fixedDataList.get(j)[1])) {
						boolean existFlag = false;
						if(count > 0) {
							for(int k=0; k<numLatestAccess-1; k++) {
								if((k != count) && (index[k] == (j + 1))) {
									existFlag = true;
									break;
								}
							}
						}
						if(existFlag) {
							continue;
						}
						index[count] = j + 1;
						count++;
						break;
					}
				}
			}
			if(numLatestAccess - 1 < count) {
				break;
			}
		}
		for(int i=0; i<numLatestAccess; i++) {
			fixedlatestFindIndexList.set(i, index[i]);
		}
		for(int i=0; i<numLatestAccess; i++) {
			int fndindex = fixedlatestFindIndexList.get(i) - 1;
			if(-1 < fndindex) {
				fixedlatestFindnameList.set(i, fixedDataList.get(fndindex)[1]);
			} else {
				fixedlatestFindnameList.set(i, "");
			}
		}
	}
	
	// Cycles through the recent entries and selects the first one that still exists in the combos
	public static int displayHistoryAccessData(ComboSelectionAdapter ucsadp, ComboSelectionAdapter ncsadp,
			boolean isForward) throws Exception {
		int result = 0;
		FixedLatestDataManager.ucsadp = ucsadp;
		FixedLatestDataManager.ncsadp = ncsadp;
		List<String> lpuseList = getFixedlatestLoopuseList();
		List<String> lpnameList = getFixedlatestLoopnameList();
		if((lpuseList == null) || (lpnameList == null)
				|| (lpuseList.size() == 0) || (lpnameList.size() == 0)) {
			Outputter.writeMessageToText("★最近アクセスした用途+名称はありません。");
			return -1;
		}
		// The first call after a reset shows entry 0 whatever the direction.
		if(-1 == lpCount) {
			lpCount = 0;
		} else if(isForward) {
			lpCount++;
		} else {
			lpCount--;
		}
		// For example, at size 3, moving forward from position 2 gives 3, which wraps to 0.
		lpCount = adjustValueForRange(lpCount, lpuseList.size());
		Combo uscmb = TextController.getUseCombo();
		Combo nmcmb = TextController.getNameCombo();
		String curUse = uscmb.getText();
		String curName = nmcmb.getText();
		boolean matchFlag = false;
		int index = lpCount;
		// Tries each entry at most once, moving in the chosen direction, and stops at the first
		// one doComboProcess can select; blank slots return -8 and are passed over.
		for(int i=0; i<lpuseList.size(); i++) {
			if(i != 0) {
				if(isForward) {
					index++;
				} else {
					index--;
				}
			}
			index = adjustValueForRange(index, lpuseList.size());
			String usestr = lpuseList.get(index);
			String namestr = lpnameList.get(index);
			if(doComboProcess(usestr, namestr, uscmb, nmcmb, true) == 0) {
				lpCount = index;
				matchFlag = true;
				break;
			}
		}
		if(!matchFlag) {
			// No entry matched, so the earlier combo text is restored without checks, and the
			// position is reset so the next call starts again from entry 0.
			doComboProcess(curUse, curName, uscmb, nmcmb, false);
			Outputter.writeMessageToText("★最近アクセスした用途+名称は現時点で存在していません。");
			lpCount = -1;
			return -2;
		}
		return result;
	}
	
	// Wraps the value around to the range 0..maxval-1
	private static int adjustValueForRange(int value, int maxval) {
		// Only moves the value to the opposite end rather than taking a modulus, which works
		// because callers step by one at a time.
		if(value < 0) {
			value = maxval - 1;
		} else if(maxval - 1 < value) {
			value = 0;
		}
		return value;
	}
	
	private static int doComboProcess(String usestr, String namestr, Combo uscmb, Combo nmcmb,
			boolean checkOption) throws Exception {
		// Any nonzero result counts as "not selected" for the caller: -9 for null, -8 for a blank
		// or the combo's initial message (the text is still shown), and -1, -2 or -3 when the use
		// or name is not found.
		if((usestr == null) || (namestr == null)) {
			return -9;
		}
		if(("".equals(usestr))
				|| ("".equals(namestr)) || AccessDataManager.getComboinitmsg().equals(namestr)) {
			uscmb.setText(usestr);
			nmcmb.setText(namestr);
			return -8;
		}
		int uscmp = TextController.setComboSelection("use", usestr);
		if(checkOption && (uscmp < 0)) {
			return -1;
		}
		// Runs the use adapter before the name is looked up. With checkOption false, lookup
		// failures are ignored and both adapters still run.
		ucsadp.execute(0);
		int nmcmp = TextController.setComboSelection("name", namestr);
		if(checkOption && (nmcmp < 0)) {
			String[] nmitems = nmcmb.getItems();
			// -3 when the name combo has exactly one item, -2 otherwise.
			if(1 != nmitems.length) {
				return -2;
			}
			return -3;
		}
		ncsadp.execute(0);
		TextController.getCurPhraseText().setSelection(5);
		return 0;
	}

	/**
	 * Returns the live list, as does getFixedlatestDataIndexList below; changes made by callers
	 * alter this class's state.
	 */
	public static List<Integer> getFixedLatestDataIndexList() {
		return fixedlatestDataIndexList;
	}

	/**
	 * Replacements must keep numLatestAccess entries, since the update and output methods read and
	 * set by position.
	 */
	public static void setFixedLatestDataIndexList(List<Integer> fixedlatestDataIndexList) {
		FixedLatestDataManager.fixedlatestDataIndexList = fixedlatestDataIndexList;
	}

	public static List<String> getLoopuseList() {
		return loopuseList;
	}

	/**
	 * A replaced working history must hold numAccess entries for updateLatestData and the remap to
	 * stay in range.
	 */
	public static void setLoopuseList(List<String> loopuseList) {
		FixedLatestDataManager.loopuseList = loopuseList;
	}

	public static List<String> getLoopnameList() {
		return loopnameList;
	}

	public static void setLoopnameList(List<String> loopnameList) {
		FixedLatestDataManager.loopnameList = loopnameList;
	}

	public static List<Integer> getFixedlatestDataIndexList() {
		return fixedlatestDataIndexList;
	}

	public static void setFixedlatestDataIndexList(List<Integer> fixedlatestDataIndexList) {
		FixedLatestDataManager.fixedlatestDataIndexList = fixedlatestDataIndexList;
	}

	public static List<String> getFixedlatestLoopuseList() {
		return fixedlatestLoopuseList;
	}

	public static void setFixedlatestLoopuseList(List<String> fixedlatestLoopuseList) {
		FixedLatestDataManager.fixedlatestLoopuseList = fixedlatestLoopuseList;
	}

	public static List<String> getFixedlatestLoopnameList() {
		return fixedlatestLoopnameList;
	}

	public static void setFixedlatestLoopnameList(List<String> fixedlatestLoopnameList) {
		FixedLatestDataManager.fixedlatestLoopnameList = fixedlatestLoopnameList;
	}

	public static List<String> getFindnameList() {
		return findnameList;
	}

	public static void setFindnameList(List<String> findnameList) {
		FixedLatestDataManager.findnameList = findnameList;
	}

	public static List<Integer> getFixedlatestFindIndexList() {
		return fixedlatestFindIndexList;
	}

	public static void setFixedlatestFindIndexList(List<Integer> fixedlatestFindIndexList) {
		FixedLatestDataManager.fixedlatestFindIndexList = fixedlatestFindIndexList;
	}

	public static List<String> getFixedlatestFindnameList() {
		return fixedlatestFindnameList;
	}

	public static void setFixedlatestFindnameList(List<String> fixedlatestFindnameList) {
		FixedLatestDataManager.fixedlatestFindnameList = fixedlatestFindnameList;
	}
	
}
