/*
 * Registers a menu item in the DSS list window's display menu that opens the duration hydrograph
 * window for the selected file. main receives that window as args[0], adds the item and returns.
 * The listener runs each time the item is chosen and checks in turn that a DSS file is named, open
 * and writable, stopping with a warning at the first failing check. Only when all three pass is a
 * DSSDurationHydrograph built, given the file name, registered to notify the list window, and
 * shown.
 */
package nc.denr.dwr.DSSChart;

import hec.dssgui.CombinedDataManager;
import hec.dssgui.ListSelection;
import hec.dssgui.plugins.ImportPlugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

@SuppressWarnings("serial")
public class DurationHydrographPlugin extends ImportPlugin {

	public static String pluginName = "NC DWR Duration Hydrograph";

	public static void main(Object[] args) {
		final Runtime r = Runtime.getRuntime();
		r.gc();
		// Sets a global Swing default, so disabled text fields anywhere in the application use the
		// inactive background.
		UIManager.put("TextField.disabledBackground", UIManager.get("TextField.inactiveBackground"));
		final ListSelection listSelection = (ListSelection) args[0];

		JMenu displayMenu = listSelection.getDisplayMenu();
		JMenuItem aMenuItem = new JMenuItem(pluginName);
		aMenuItem.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				String currentDirectory = listSelection.getDSSFilename();
	            if (currentDirectory == null || currentDirectory.length() == 0) {
	                JOptionPane.showMessageDialog(listSelection, "Please select a DSS File", "No File Selected",
	                        JOptionPane.WARNING_MESSAGE);
	                return;
	            }
	            CombinedDataManager dataManager = listSelection.getDataManager();
	            if (!dataManager.fileOpened()) {
	                JOptionPane.showMessageDialog(listSelection, "HEC-DSS file not open.", "Unable to Write",
	                        JOptionPane.WARNING_MESSAGE);
	                return;
	            }

	            if (!dataManager.writeAccess()) {
	                JOptionPane.showMessageDialog(listSelection, "No write access to file.", "Unable to Write",
	                        JOptionPane.WARNING_MESSAGE);
	                return;
	            }

			    DSSDurationHydrograph controlFrame = new DSSDurationHydrograph(listSelection);
			    controlFrame.setCurrentDirectory(currentDirectory);
			    controlFrame.addObserver(listSelection);
			    controlFrame.setVisible(true);
			}
		});
		displayMenu.add(aMenuItem);

		r.gc();
	}

	@Override
	public boolean importFiles(File[] fileArray) {
		// Always reports that no files were imported; this plugin acts only through its menu item.
		return false;
	}

}
