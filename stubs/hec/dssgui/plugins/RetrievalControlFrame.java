package hec.dssgui.plugins;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Stand-in for the host program's RetrievalControlFrame: a plug-in's frame, with the host window as
 * its parent and the list of files it last used; its settings are saved when it closes.
 */
@SuppressWarnings("serial")
public abstract class RetrievalControlFrame extends JFrame {

	protected Frame _parent;
	protected Vector<String> _lastFileList = new Vector<>();

	public RetrievalControlFrame() {
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				saveSettings();
			}
		});
	}

	protected abstract void saveSettings();
}
