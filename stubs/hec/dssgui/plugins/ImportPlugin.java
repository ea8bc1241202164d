package hec.dssgui.plugins;

import java.io.File;

/**
 * Stand-in for the host program's ImportPlugin, the base of a plug-in class.
 */
public abstract class ImportPlugin {

	public abstract boolean importFiles(File[] fileArray);
}
