/*
 * Writes DSS text files and drives Swing windows the way a user would. Every action goes through
 * act, which runs it on the event thread while the calling thread polls for message boxes. act
 * answers each box with OK and records its text, copies what the action prints, and rethrows what
 * it throws. The other helpers find components by walking the container tree: buttons by text,
 * fields by their label, tables by their order, and values in a chart's time series.
 */
package nc.denr.dwr.DSSChart;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hec.dssgui.ListSelection;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.ToDoubleFunction;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartFrame;
import org.jfree.chart.JFreeChart;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Writes stand-in DSS files and drives the plug-in in the stand-in host as a user does: clicks on
 * the event thread, message boxes answered and their texts kept.
 */
class UserDriver {

	/** What a user action showed: the texts of its message boxes and what it printed. */
	static class Shown {
		/**
		 * Message texts are kept in the order the boxes were seen.
		 */
		final List<String> messages = new ArrayList<>();
		String printed = "";
	}

	/** One record a calendar year from first to last: abc is /A/B/C/, ef is E/F/. */
	static String records(String abc, String ef, String unit, int first, int last, ToDoubleFunction<LocalDate> value) {
		StringBuilder sb = new StringBuilder();
		for (int y = first; y <= last; y++) {
			// Each record starts with its path, the D part being 1 January of the year, then the
			// unit and one value per day, 365 or 366 of them.
			sb.append(abc).append("01JAN").append(y).append('/').append(ef).append(' ').append(unit);
			for (LocalDate d = LocalDate.of(y, 1, 1); d.getYear() == y; d = d.plusDays(1))
				sb.append(' ').append(value.applyAsDouble(d));
			sb.append('\n');
		}
		return sb.toString();
	}

	static File write(File file, String... records) throws IOException {
		// The bytes use the platform's default charset.
		Files.write(file.toPath(), String.join("", records).getBytes());
		return file;
	}

	/** The host on the file, with the plug-in registered as the host loads it. */
	static ListSelection host(String dssFile) throws Exception {
		AtomicReference<ListSelection> host = new AtomicReference<>();
		act(() -> {
			host.set(new ListSelection(dssFile));
			DurationHydrographPlugin.main(new Object[] { host.get() });
			host.get().setVisible(true);
		});
		return host.get();
	}

	static JMenuItem menuItem(ListSelection host) {
		for (int i = 0; i < host.getDisplayMenu().getItemCount(); i++)
			if (DurationHydrographPlugin.pluginName.equals(host.getDisplayMenu().getItem(i).getText()))
				return host.getDisplayMenu().getItem(i);
		throw new AssertionError("no menu item");
	}

	static DSSDurationHydrograph openFrame(ListSelection host) throws Exception {
		Shown shown = act(menuItem(host)::doClick);
		// Any message box on opening fails with its texts.
		assertTrue(shown.messages.toString(), shown.messages.isEmpty());
		return frame();
	}

	static DSSDurationHydrograph frame() {
		// The first showing plug-in frame, or null when none is showing.
		for (Window w : Window.getWindows())
			if (w instanceof DSSDurationHydrograph && w.isShowing())
				return (DSSDurationHydrograph) w;
		return null;
	}

	/**
	 * Runs the action on the event thread, answers each message box it opens and fails on what it
	 * throws.
	 */
	static Shown act(Runnable action) throws Exception {
		Shown shown = new Shown();
		AtomicBoolean done = new AtomicBoolean();
		AtomicReference<Throwable> thrown = new AtomicReference<>();
		List<JOptionPane> answered = new ArrayList<>();
		// System.out is replaced by a stream writing to both the console and copy. It is put back
		// in finally, even when the wait times out.
		PrintStream out = System.out;
		ByteArrayOutputStream copy = new ByteArrayOutputStream();
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				out.write(b);
				copy.write(b);
			}
		}, true));
		try {
			// invokeLater is used rather than invokeAndWait because a modal message box blocks the
			// action inside run, and this thread must stay free to answer it.
			SwingUtilities.invokeLater(() -> {
				try {
					action.run();
				} catch (Throwable t) {
					thrown.set(t);
				} finally {
					done.set(true);
				}
			});
			// Two minutes bound the wait, and polling every 20 ms finds each box the action opens.
			long end = System.currentTimeMillis() + 120000;
			while (!done.get()) {
				assertTrue("the action did not end", System.currentTimeMillis() < end);
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						JOptionPane pane = all((JDialog) w, JOptionPane.class).get(0);
						// A box answered on an earlier poll can still be showing until its OK is
						// handled, so it is recorded only once.
						if (answered.contains(pane))
							continue;
						answered.add(pane);
						shown.messages.add(String.valueOf(pane.getMessage()));
						// Setting the value on the event thread closes a dialog built by
						// JOptionPane and hands control back to the code that opened it.
						SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.OK_OPTION));
					}
				}
				Thread.sleep(20);
			}
		} finally {
			System.setOut(out);
		}
		if (thrown.get() != null)
			throw new AssertionError(thrown.get());
		// The captured bytes are decoded with the default charset.
		shown.printed = copy.toString();
		return shown;
	}

	static Shown click(Container root, String text) throws Exception {
		return act(button(root, text)::doClick);
	}

	/** Types into a field and leaves it. */
	static Shown type(JTextField field, String text) throws Exception {
		return act(() -> {
			field.setText(text);
			// No real focus change happens, so each focus listener is called by hand to run the
			// checks done on leaving the field.
			for (FocusListener l : field.getFocusListeners())
				l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
		});
	}

	static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		// The search runs depth first in component order, so index 0 of a type is the first one
		// met; table depends on this.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	static AbstractButton button(Container root, String text) {
		for (AbstractButton b : all(root, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + text);
	}

	/** The component offset places from the label in the label's panel. */
	static Component beside(Container root, String label, int offset) {
		for (JLabel l : all(root, JLabel.class)) {
			if (label.equals(l.getText())) {
				Container panel = l.getParent();
				for (int i = 0; i < panel.getComponentCount(); i++)
					if (panel.getComponent(i) == l)
						return panel.getComponent(i + offset);
			}
		}
		throw new AssertionError("no label " + label);
	}

	static JTextField field(Container root, String label) {
		return (JTextField) beside(root, label, 1);
	}

	/** 0 is the paths table, 1 the selected table. */
	static JTable table(Container root, int which) {
		return all(root, JTable.class).get(which);
	}

	static List<String> row(JTable table, int row) {
		List<String> cells = new ArrayList<>();
		for (int j = 0; j < table.getColumnCount(); j++)
			cells.add(String.valueOf(table.getModel().getValueAt(row, j)));
		return cells;
	}

	static Shown chooseRows(JTable table, int first, int last) throws Exception {
		return act(() -> table.setRowSelectionInterval(first, last));
	}

	/** The chart of the newest chart window, which is then closed. */
	static JFreeChart takeChart() throws Exception {
		ChartFrame frame = null;
		for (Window w : Window.getWindows())
			if (w instanceof ChartFrame && w.isShowing())
				frame = (ChartFrame) w;
		if (frame == null)
			fail("no chart window");
		ChartFrame shown = frame;
		// The window is disposed on the event thread, and its chart stays readable afterwards.
		act(shown::dispose);
		return shown.getChartPanel().getChart();
	}

	/** A series' value on a day of the chart's year. */
	static double value(JFreeChart chart, int dataset, int series, int month, int day) {
		TimeSeriesCollection c = (TimeSeriesCollection) chart.getXYPlot().getDataset(dataset);
		// Points are looked up on days of 2009, as the chart datasets are read throughout these
		// tests.
		return c.getSeries(series).getValue(new Day(day, month, 2009)).doubleValue();
	}

	static void closeAll() throws Exception {
		act(() -> {
			// Disposes every window, the host included, so the next test starts with none showing.
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}
}
