package hec.dssgui;

import hec.hecmath.DSS;
import hec.hecmath.DSSFile;

import java.io.File;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;

/**
 * Stand-in for the host program, the DSS viewer's main window: the open file's catalog, of which
 * the user selects paths, and a Display menu that plug-ins add their items to.
 */
@SuppressWarnings({ "serial", "deprecation" })
public class ListSelection extends JFrame implements Observer {

	private final String dssFilename;
	private final CombinedDataManager dataManager;
	private final JList<String> pathList = new JList<>();
	private final JMenu displayMenu = new JMenu("Display");

	/**
	 * Opens the stand-in DSS file; a null name means no file is chosen.
	 */
	public ListSelection(String dssFilename) {
		super("DSS viewer (stand-in host)");
		this.dssFilename = dssFilename;
		DSSFile dss = null;
		try {
			if (dssFilename != null)
				dss = DSS.open(dssFilename);
		} catch (Exception e) {
			System.out.println("Failed to open " + dssFilename + ": " + e);
		}
		if (dss != null) {
			pathList.setListData(dss.getCatalogedPathnames());
			dss.close();
		}
		dataManager = new CombinedDataManager(dss != null, dss != null && new File(dssFilename).canWrite());
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(displayMenu);
		setJMenuBar(menuBar);
		add(new JScrollPane(pathList));
		setSize(600, 400);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	public JMenu getDisplayMenu() {
		return displayMenu;
	}

	public String getDSSFilename() {
		return dssFilename;
	}

	public String getDssFilename() {
		return dssFilename;
	}

	/**
	 * The selected pathnames, empty when none is selected.
	 */
	public Vector<String> getSelectedPaths() {
		return new Vector<>(pathList.getSelectedValuesList());
	}

	public CombinedDataManager getDataManager() {
		return dataManager;
	}

	/**
	 * A plug-in frame reports here; the stand-in has nothing to refresh.
	 */
	public void update(Observable o, Object arg) {
	}

	/**
	 * args[0] is the DSS file to open, args[1] the plug-in class, whose static main(Object[]) is
	 * called with this window, as the host loads its plug-ins.
	 */
	public static void main(String[] args) throws Exception {
		ListSelection listSelection = new ListSelection(args[0]);
		listSelection.setVisible(true);
		Class.forName(args[1]).getMethod("main", Object[].class).invoke(null, (Object) new Object[] { listSelection });
	}
}
