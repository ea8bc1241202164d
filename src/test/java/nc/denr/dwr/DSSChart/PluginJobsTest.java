/*
 * Runs the plug-in's jobs end to end as a user would. Each test writes DSS text records, opens the
 * host and the plug-in frame, types, selects and clicks, then checks table rows, message texts,
 * printed lines, the charts taken from chart windows and the JPEG files written. The fields dss,
 * host and frame hold one test's file and windows. gages writes the default file before each test,
 * and close disposes every window after it. Tests needing other data replace dss before calling
 * open.
 */
package nc.denr.dwr.DSSChart;

import static nc.denr.dwr.DSSChart.UserDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hec.dssgui.CombinedDataManager;
import hec.dssgui.ListSelection;

import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.title.TextTitle;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of the plug-in, run in the stand-in host on stand-in DSS files as a user runs them.
 */
public class PluginJobsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File dss;
	private ListSelection host;
	private DSSDurationHydrograph frame;

	/** Day value: 10 per year since 2000 plus the day's place in its week block from 1 January. */
	static double yearAndDay(LocalDate d) {
		// withYear(2003) maps 29 February to 28 February, so leap years repeat the common-year
		// pattern. Each 7-day block holds 10 × (year − 2000) plus 0 to 6; 9 January 2005 gives 50
		// + 1 = 51.
		return (d.getYear() - 2000) * 10 + (d.withYear(2003).getDayOfYear() - 1) % 7;
	}

	@Before
	public void gages() throws Exception {
		// GAGE1 covers 2001 to 2006 with F part OBS, GAGE2 covers 2004 to 2006 with an empty F
		// part, and EXECUTION holds one year of ones.
		dss = write(tmp.newFile("gages.dss"),
				records("/BASIN/GAGE1/FLOW/", "1DAY/OBS/", "CFS", 2001, 2006, PluginJobsTest::yearAndDay),
				records("/BASIN/EXECUTION/FLOW/", "1DAY/OBS/", "CFS", 2001, 2001, d -> 1),
				records("/BASIN/GAGE2/FLOW/", "1DAY//", "CFS", 2004, 2006, PluginJobsTest::yearAndDay));
	}

	@After
	public void close() throws Exception {
		closeAll();
	}

	private void open() throws Exception {
		host = host(dss.getPath());
		frame = openFrame(host);
	}

	private void selectFirstRow() throws Exception {
		chooseRows(table(frame, 0), 0, 0);
		click(frame, "Select");
	}

	private JFreeChart screenChart() throws Exception {
		click(frame, "Screen");
		Shown shown = click(frame, "Create Chart");
		assertEquals("[]", shown.messages.toString());
		return takeChart();
	}

	@Test
	public void menuItemOpensTheFrameOnlyForAnOpenWritableFile() throws Exception {
		// A host with no file only shows a message when the item is clicked, and no frame opens
		// for it or for the next two refusals.
		assertEquals("[Please select a DSS File]", act(menuItem(host(null))::doClick).messages.toString());
		String missing = new File(tmp.getRoot(), "none.dss").getPath();
		assertEquals("[HEC-DSS file not open.]", act(menuItem(host(missing))::doClick).messages.toString());
		// This host's own data manager makes the plug-in report that it has no write access.
		ListSelection readOnly = new ListSelection(dss.getPath()) {
			public CombinedDataManager getDataManager() {
				return new CombinedDataManager(true, false);
			}
		};
		// The plug-in is registered on this host as host() registers it, so its menu item exists.
		DurationHydrographPlugin.main(new Object[] { readOnly });
		assertEquals("[No write access to file.]", act(menuItem(readOnly)::doClick).messages.toString());
		assertNull(frame());

		open();
		assertEquals(1, frame._observer.countObservers());
		assertEquals(dss.getPath(), field(frame, "DSS File:").getText());
	}

	@Test
	public void pathsTableMergesEachSeriesIntoOneRow() throws Exception {
		open();
		JTable paths = table(frame, 0);
		// Six yearly GAGE1 records and three GAGE2 records merge into two rows with their full
		// date span; the EXECUTION series gets no row.
		assertEquals(2, paths.getRowCount());
		assertEquals(Arrays.asList("1", "BASIN", "GAGE1", "FLOW", "01Jan2001 - 31Dec2006", "1DAY", "OBS", "CFS"), row(paths, 0));
		assertEquals(Arrays.asList("2", "BASIN", "GAGE2", "FLOW", "01Jan2004 - 31Dec2006", "1DAY", "", "CFS"), row(paths, 1));
		// The default output path is the DSS file's name with _DurationHydrograph.jpg added, in
		// the same folder.
		assertEquals(new File(tmp.getRoot(), "gages_DurationHydrograph.jpg").getPath(), field(frame, "Output Path:").getText());

		closeAll();
		host = host(dss.getPath());
		JList<?> catalog = all(host, JList.class).get(0);
		// GAGE1's six records and EXECUTION's one come first, so indices 8 and 9 are GAGE2's 2005
		// and 2006 records. The frame therefore opens on just that span.
		act(() -> catalog.setSelectedIndices(new int[] { 8, 9 }));
		frame = openFrame(host);
		assertEquals(1, table(frame, 0).getRowCount());
		assertEquals(Arrays.asList("1", "BASIN", "GAGE2", "FLOW", "01Jan2005 - 31Dec2006", "1DAY", "", "CFS"), row(table(frame, 0), 0));
	}

	@Test
	public void selectClipsTheDatesTakesTheUnitAndRefusesBadInput() throws Exception {
		open();
		JTable paths = table(frame, 0), selected = table(frame, 1);
		JComboBox<?> unit = (JComboBox<?>) beside(frame, "Unit:", 1);
		// The unit conversion in force when a row is selected is stored in that row's last two
		// columns.
		act(() -> unit.setSelectedItem("cfs --> mgd"));
		chooseRows(paths, 1, 1);
		type(field(frame, "Start Date:"), "2005-3-1");
		assertEquals("[]", click(frame, "Select").messages.toString());
		chooseRows(paths, 0, 0);
		type(field(frame, "Start Date:"), "1999-1-1");
		type(field(frame, "End Date:"), "2003-6-30");
		click(frame, "Select");
		// A second Select of the same range adds no duplicate row.
		click(frame, "Select");
		assertEquals(2, selected.getRowCount());
		// GAGE1's 1999 start is clipped to its first record in 2001, while GAGE2's March 2005
		// start is kept. GAGE1 stands in row 0 although it was selected second.
		assertEquals(Arrays.asList("1", "BASIN", "GAGE1", "FLOW", "01Jan2001 - 30Jun2003", "1DAY", "OBS", "cfs", "mgd"), row(selected, 0));
		assertEquals("2 01Mar2005 - 31Dec2006", row(selected, 1).get(0) + " " + row(selected, 1).get(4));

		type(field(frame, "Start Date:"), "2004-1-1");
		List<String> inverted = click(frame, "Select").messages;
		// A start of 2004-1-1 lies after the end of June 2003 still typed in the end field, so it
		// is refused.
		assertTrue(inverted.toString(), inverted.get(0).startsWith("The start year is later than the end year."));

		// Each bad date is reported once when the field is left, and again, alone, on Select,
		// which adds no row. Both fields are emptied first so that only the bad one is checked.
		for (String[] bad : new String[][] { { "Start Date:", "abc", "Start Date is wrong." }, { "End Date:", "2008/12/31", "End Date is wrong." } }) {
			type(field(frame, "Start Date:"), "");
			type(field(frame, "End Date:"), "");
			assertTrue(type(field(frame, bad[0]), bad[1]).messages.get(0).startsWith(bad[2]));
			List<String> shown = click(frame, "Select").messages;
			assertEquals(1, shown.size());
			assertTrue(shown.get(0).startsWith(bad[2]));
			assertEquals(2, selected.getRowCount());
		}

		type(field(frame, "End Date:"), "");
		// No statdata.mdb lies beside the DSS file, so choosing the reservoir unit and then
		// selecting are both refused.
		List<String> noMdb = act(() -> unit.setSelectedItem("Reservoir S-A-E")).messages;
		assertTrue(noMdb.toString(), noMdb.get(0).endsWith("does not exist.\nPlease provide a valid statdata.mdb"));
		assertEquals("[Please provide a valid statdata.mdb]", click(frame, "Select").messages.toString());
		assertEquals(2, selected.getRowCount());
	}

	@Test
	public void selectAllUnSelectAndClear() throws Exception {
		open();
		JTable selected = table(frame, 1);
		JComboBox<?> unit = (JComboBox<?>) beside(frame, "Unit:", 1);
		act(() -> unit.setSelectedItem("mgd --> ac-ft/d"));
		// These rows are in CFS, so the mgd --> ac-ft/d choice leaves them at CFS, CFS, while cfs
		// --> mgd gives CFS, mgd.
		click(frame, "Select All");
		act(() -> unit.setSelectedItem("cfs --> mgd"));
		click(frame, "Select All");
		assertEquals(4, selected.getRowCount());
		assertEquals(Arrays.asList("CFS", "CFS"), row(selected, 0).subList(7, 9));
		assertEquals(Arrays.asList("CFS", "mgd"), row(selected, 2).subList(7, 9));
		chooseRows(selected, 0, 1);
		click(frame, "Un-Select");
		assertEquals(2, selected.getRowCount());
		assertEquals("mgd", row(selected, 0).get(8));
		click(frame, "Clear");
		assertEquals(0, selected.getRowCount());
	}

	@Test
	public void createChartNamesTheJpegFilesAndRefusesBadRequests() throws Exception {
		open();
		click(frame, "Select All");
		// With two selected paths the JPEG names gain 1 and 2; with one path the name has no
		// number.
		assertEquals("[]", click(frame, "Create Chart").messages.toString());
		assertTrue(new File(tmp.getRoot(), "gages_DurationHydrograph1.jpg").exists());
		assertTrue(new File(tmp.getRoot(), "gages_DurationHydrograph2.jpg").exists());

		click(frame, "Clear");
		selectFirstRow();
		click(frame, "Create Chart");
		assertTrue(new File(tmp.getRoot(), "gages_DurationHydrograph.jpg").exists());
		// An output path that ends in a separator names only the folder, and the file is then
		// named DSSChart with a number.
		type(field(frame, "Output Path:"), tmp.getRoot().getPath() + File.separator);
		click(frame, "Create Chart");
		assertTrue(new File(tmp.getRoot(), "DSSChart3.jpg").exists());
		type(field(frame, "Output Path:"), "");
		click(frame, "A Part");
		click(frame, "F Part");
		// With the output path empty, the file is named from the B and C parts, the date span and
		// the F part, and lands in the working directory. That is why it is deleted afterwards.
		click(frame, "Create Chart");
		File named = new File("GAGE1_FLOW_20010101-20061231_OBS.jpg");
		assertTrue(named.exists());
		named.delete();

		// The letter O makes the value non-numeric. It is refused on leaving the field and again
		// on Create Chart.
		assertEquals("[Reference value must be numeric.]", type(field(frame, "Reference Value"), "1O").messages.toString());
		assertEquals("[Reference value must be numeric.]", click(frame, "Create Chart").messages.toString());
		closeAll();

		StringBuilder many = new StringBuilder();
		// Twenty-one series of three values each are more than the Screen option accepts.
		for (int i = 1; i <= 21; i++)
			many.append("/BASIN/G").append(i).append("/FLOW/01JAN2001/1DAY/OBS/ CFS 1 2 3\n");
		dss = write(tmp.newFile("many.dss"), many.toString());
		open();
		click(frame, "Select All");
		click(frame, "Screen");
		assertEquals("[You have chosen more than five paths, so please use JPEG option.]", click(frame, "Create Chart").messages.toString());
	}

	@Test
	public void plotContentIntervalAxisOrientationAndTitlesShapeTheChart() throws Exception {
		open();
		selectFirstRow();
		type(field(frame, "Title:"), "Neuse flows");
		click(frame, "B Part");
		click(frame, "F Part");
		JFreeChart chart = screenChart();
		assertEquals("Neuse flows", chart.getTitle().getText());
		// After the B Part and F Part toggles, the subtitle lists the A, C and F parts.
		assertEquals("BASIN - FLOW - OBS", ((TextTitle) chart.getSubtitle(1)).getText());
		assertEquals("BASED ON DATA FROM 01/01/2001 TO 12/31/2006", ((TextTitle) chart.getSubtitle(2)).getText());
		// On 1 January the six years hold 10, 20, ..., 60. Series 0 takes the least, series 1 the
		// most and series 2 the median, 35; on 2 January each value is one more, so the median is
		// 36.
		assertEquals(10, value(chart, 0, 0, 1, 1), 0);
		assertEquals(60, value(chart, 0, 1, 1, 1), 0);
		assertEquals(35, value(chart, 0, 2, 1, 1), 1e-9);
		assertEquals(36, value(chart, 0, 2, 1, 2), 1e-9);
		assertEquals(6, chart.getXYPlot().getDataset(4).getSeriesCount());

		// Weekly: each band value is the percentile of its 7-day block from 1 January.
		click(frame, "Weekly");
		chart = screenChart();
		assertEquals(10, value(chart, 0, 0, 1, 7), 0);
		// The 1 January block holds 10..16, 20..26 up to 60..66, which is 42 values. The median at
		// rank 0.5 × 43 = 21.5 lies between 36 and 40, giving 38.
		assertEquals(38, value(chart, 0, 2, 1, 7), 1e-9);
		// 31 December is day 364, which forms a one-day block of 10, 20, ..., 60, so its median is
		// 35.
		assertEquals(35, value(chart, 0, 2, 12, 31), 1e-9);
		click(frame, "JPEG");
		File jpg = new File(tmp.getRoot(), "gages_DurationHydrograph.jpg");
		// Each other plot content must still write the JPEG. The file is deleted first, so its
		// existence proves a new write.
		for (String content : new String[] { "Simple", "Drought Monitor" }) {
			click(frame, content);
			jpg.delete();
			click(frame, "Create Chart");
			assertTrue(content, jpg.exists());
		}

		click(frame, "Monthly");
		click(frame, "Log");
		chart = screenChart();
		assertEquals(12, chart.getXYPlot().getDataset(4).getSeriesCount());
		// January values run from 10 in 2001 up to 66 in 2006.
		assertEquals(10, value(chart, 0, 0, 1, 15), 0);
		assertEquals(66, value(chart, 0, 1, 1, 15), 0);
		assertTrue(chart.getXYPlot().getRangeAxis() instanceof org.jfree.chart.axis.LogarithmicAxis);

		click(frame, "JPEG");
		click(frame, "Portrait");
		click(frame, "Create Chart");
		assertEquals(600, ImageIO.read(jpg).getWidth());
		assertEquals(700, ImageIO.read(jpg).getHeight());
	}

	@Test
	public void lineYearsAreDrawnInsideAndOutsideTheChartedYears() throws Exception {
		open();
		chooseRows(table(frame, 0), 0, 0);
		type(field(frame, "Start Date:"), "2004-1-1");
		click(frame, "Select");
		// The three line-year fields are the components just before the Line Years label.
		List<JTextField> years = Arrays.asList((JTextField) beside(frame, "Line Years", -3), (JTextField) beside(frame, "Line Years", -2), (JTextField) beside(frame, "Line Years", -1));
		type(years.get(0), "2002");
		type(years.get(1), "2005");
		// The letters O make the third year wrong, so only 2002 and 2005 are drawn.
		assertTrue(type(years.get(2), "2OO6").messages.get(0).startsWith("The input for third line year is wrong."));
		JFreeChart chart = screenChart();
		assertEquals(2, chart.getXYPlot().getDataset(1).getSeriesCount());
		// 2002 lies outside the charted 2004 to 2006 and is still drawn, at 20 on 1 January. For
		// 2005, 30 December is day 363 of 2003, and 363 % 7 = 6, so it gives 50 + 6 = 56.
		assertEquals(20, value(chart, 1, 0, 1, 1), 0);
		assertEquals(56, value(chart, 1, 1, 12, 30), 0);
		// The median of 40, 50 and 60 on 1 January is 50.
		assertEquals(50, value(chart, 0, 2, 1, 1), 1e-9);
	}

	@Test
	public void referenceLineIsDrawnAtTheTypedValue() throws Exception {
		open();
		selectFirstRow();
		type(field(frame, "Reference Value"), "12.5");
		JFreeChart chart = screenChart();
		assertEquals("Reference Line (12.5)", chart.getXYPlot().getDataset(2).getSeriesKey(0));
		assertEquals(12.5, value(chart, 2, 0, 12, 31), 0);
	}

	/** Log-Pearson III low flow of the positive minima, z being the normal quantile of 1/r. */
	static double lowFlow(double[] minima, double z) {
		// Zeros and negative values are dropped before taking base-10 logs.
		double[] x = Arrays.stream(minima).filter(v -> v > 0).map(Math::log10).toArray();
		int n = x.length;
		double mean = Arrays.stream(x).average().getAsDouble();
		double sd = Math.sqrt(Arrays.stream(x).map(v -> (v - mean) * (v - mean)).sum() / (n - 1));
		// This is the sample skew with the n / ((n − 1)(n − 2)) factor, followed by the
		// Wilson-Hilferty frequency factor for that skew.
		double g = n * Arrays.stream(x).map(v -> Math.pow(v - mean, 3)).sum() / ((n - 1) * (n - 2) * Math.pow(sd, 3));
		double k = 2 / g * (Math.pow(1 + g * z / 6 - g * g / 36, 3) - 1);
		return Math.pow(10, mean + k * sd);
	}

	/** Selects daily flow of 100 for 2001-2012 but for a 7-day low each year, and ticks dQr. */
	private void selectLowFlows(double[] lows, int month, String yearType) throws Exception {
		// Days 10 to 16 of the month are exactly seven days, so each year's 7-day minimum is that
		// year's low.
		dss = write(tmp.newFile("low.dss"), records("/BASIN/LOW/FLOW/", "1DAY/OBS/", "CFS", 2001, 2012,
				d -> d.getMonthValue() == month && d.getDayOfMonth() >= 10 && d.getDayOfMonth() < 17 ? lows[d.getYear() - 2001] : 100));
		open();
		selectFirstRow();
		click(frame, yearType);
		// The dQr box sits five places before the Q label.
		act(((JCheckBox) beside(frame, "Q", -5))::doClick);
	}

	private static double printed(String printed, String name) {
		// Reads the number after "name = " up to the next line break, so the printed line must end
		// with one.
		String line = printed.substring(printed.indexOf(name + " = ") + name.length() + 3);
		return Double.parseDouble(line.substring(0, line.indexOf('\n')).trim());
	}

	@Test
	public void lowFlowOfCalendarYearsRanksEveryYearAndLeavesOutZeros() throws Exception {
		double[] lows = { 16, 0, 20, 25, 30, 0, 28, 35, 18, 40, 27, 33 };
		selectLowFlows(lows, 7, "Calendar Year");
		String printed = click(frame, "Create Chart").printed;
		// The two zero years stay out of the log statistics, and -1.2815516 is the normal quantile
		// of 1/10.
		assertEquals(lowFlow(lows, -1.2815516), printed(printed, "7Q10"), 0.01);
	}

	@Test
	public void lowFlowOfClimaticYearsRanksCompleteAprilToMarchSeasons() throws Exception {
		double[] lows = { 15, 22, 19, 31, 26, 24, 12, 29, 21, 35, 27, 17 };
		selectLowFlows(lows, 2, "Climatic Year");
		JTextField days = (JTextField) beside(frame, "Q", -1), years = (JTextField) beside(frame, "Q", 1);
		// 0 days is refused, and the field goes back to 7.
		assertTrue(type(days, "0").messages.get(0).startsWith("The input for dQr days (the number before Q) must be integer between 1 and 365."));
		assertEquals("7", days.getText());
		type(years, "5");
		click(frame, "Screen");
		String printed = click(frame, "Create Chart").printed;
		// The February low of 2001 lies in no complete season; that of year y ends the season from April y-1.
		double expected = lowFlow(Arrays.copyOfRange(lows, 1, 12), -0.8416212);
		// -0.8416212 is the normal quantile of 1/5, for the 5-year flow.
		assertEquals(expected, printed(printed, "7Q5"), 0.01);
		JFreeChart chart = takeChart();
		// The low-flow line is dataset 3 and holds the printed value through its last day.
		assertEquals(printed(printed, "7Q5"), value(chart, 3, 0, 12, 31), 0);
		assertTrue(chart.getXYPlot().getDataset(3).getSeriesKey(0).toString().startsWith("Low-Flow 7Q5 for Climatic Year (Apr-Mar) ("));
	}

	@Test
	public void unitConversionsScaleTheValuesAndNameTheAxis() throws Exception {
		dss = write(tmp.newFile("units.dss"), records("/BASIN/Q/FLOW/", "1DAY/OBS/", "CFS", 2001, 2001, d -> 100),
				records("/BASIN/A/FLOW/", "1DAY/OBS/", "AC-FT/D", 2001, 2001, d -> 100),
				records("/BASIN/V/STOR/", "1DAY/OBS/", "AC-FT", 2001, 2001, d -> 100),
				records("/BASIN/M/FLOW/", "1DAY/OBS/", "MGD", 2001, 2001, d -> 100));
		open();
		JComboBox<?> unit = (JComboBox<?>) beside(frame, "Unit:", 1);
		// Each entry gives the unit choice, the paths-table row of the matching series (Q, A, V, M
		// in file order), the value that 100 becomes on 1 March, and the range axis label.
		Object[][] conversions = { { "cfs --> mgd", 0, 100 / 1.547, "FLOW (mgd)" }, { "cfs --> ac-ft/d", 0, 198.3, "FLOW (ac-ft/d)" },
				{ "ac-ft/d --> mgd", 1, 100 / 3.069, "FLOW (mgd)" }, { "ac-ft/d --> cfs", 1, 100 / 1.983, "FLOW (cfs)" },
				{ "ac-ft --> mg", 2, 32.59, "STOR (mg)" }, { "mgd --> ac-ft/d", 3, 306.9, "FLOW (ac-ft/d)" }, { "m3/s", 0, 100.0, "FLOW (m3/s)" } };
		for (Object[] conversion : conversions) {
			// Clear leaves one selected row per pass, so series 2 is that single row's converted
			// value.
			click(frame, "Clear");
			act(() -> unit.setSelectedItem(conversion[0]));
			chooseRows(table(frame, 0), (Integer) conversion[1], (Integer) conversion[1]);
			click(frame, "Select");
			JFreeChart chart = screenChart();
			assertEquals(conversion[0].toString(), (Double) conversion[2], value(chart, 0, 2, 3, 1), 1e-9);
			assertEquals(conversion[3], chart.getXYPlot().getRangeAxis().getLabel());
		}
	}

	private static File saeTable(File mdb, String... rows) throws Exception {
		// With newdatabaseversion, UCanAccess creates a new database file in the V2000 format at
		// the path.
		try (Connection c = DriverManager.getConnection("jdbc:ucanaccess://" + mdb + ";newdatabaseversion=V2000");
				Statement st = c.createStatement()) {
			st.execute("CREATE TABLE [Reservoir S-A-E] ([Node Number] INTEGER, Storage DOUBLE, Elevation DOUBLE)");
			for (String row : rows)
				st.execute("INSERT INTO [Reservoir S-A-E] VALUES (" + row + ")");
		}
		return mdb;
	}

	private JTextField reservoir() throws Exception {
		// Node 1234 maps storage 100, 200 and 300 to elevation 200, 210 and 215; the row for node
		// 99 belongs to another node.
		File mdb = saeTable(new File(tmp.getRoot(), "statdata.mdb"), "1234, 300, 215", "1234, 100, 200", "99, 150, 1", "1234, 200, 210");
		// Storage is 150, 200 and 250 in 2001, 2002 and 2003, under B part 1234.
		dss = write(tmp.newFile("res.dss"), records("/RES/1234/STOR/", "1DAY/OBS/", "AC-FT", 2001, 2003, d -> 100 + 50 * (d.getYear() - 2000)));
		open();
		JComboBox<?> unit = (JComboBox<?>) beside(frame, "Unit:", 1);
		// statdata.mdb now lies beside the DSS file, so choosing the unit shows no message and
		// fills in its path.
		assertEquals("[]", act(() -> unit.setSelectedItem("Reservoir S-A-E")).messages.toString());
		JTextField saeField = field(frame, "Reservoir S-A-E:");
		assertTrue(saeField.isShowing());
		assertEquals(mdb.getPath(), saeField.getText());
		return saeField;
	}

	@Test
	public void reservoirStorageIsChartedAsElevation() throws Exception {
		JTextField saeField = reservoir();
		String statdata = saeField.getText();
		selectFirstRow();
		assertEquals(Arrays.asList("ac-ft", "ft"), row(table(frame, 1), 0).subList(7, 9));
		JFreeChart chart = screenChart();
		assertEquals("Elevation (ft)", chart.getXYPlot().getRangeAxis().getLabel());
		// On 1 May the least storage, 150, lies midway from 100 to 200 and gives elevation 205.
		// The most, 250, gives 212.5, and the median, 200, gives 210.
		assertEquals(205, value(chart, 0, 0, 5, 1), 1e-9);
		assertEquals(212.5, value(chart, 0, 1, 5, 1), 1e-9);
		assertEquals(210, value(chart, 0, 2, 5, 1), 1e-9);

		File other = saeTable(new File(tmp.newFolder(), "other.mdb"), "1234, 0, 500", "1234, 1000, 510");
		type(saeField, other.getPath());
		// The other table maps 0 to 500 and 1000 to 510, so 150 gives 501.5. Typing the first path
		// back restores 205.
		assertEquals(501.5, value(screenChart(), 0, 0, 5, 1), 1e-9);
		type(saeField, statdata);
		assertEquals(205, value(screenChart(), 0, 0, 5, 1), 1e-9);
	}

	@Test
	public void closingTheFrameClosesTheDatabaseAndSavesSettings() throws Exception {
		reservoir();
		// con is private, so reflection reads the open connection before the window closes.
		Field con = DSSDurationHydrograph.class.getDeclaredField("con");
		con.setAccessible(true);
		Connection open = (Connection) con.get(frame);
		Preferences prefs = Preferences.userNodeForPackage(DSSDurationHydrograph.class);
		// Removing the key first makes the assertion depend on the value written at closing.
		prefs.remove("LastFilesCnt");
		act(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
		assertTrue(open.isClosed());
		assertFalse(frame.isShowing());
		assertEquals("0", prefs.get("LastFilesCnt", null));
	}

	@Test
	public void standaloneFrameOpensWithoutAHost() throws Exception {
		// Run without arguments, the frame opens with no host and an empty paths table.
		act(() -> DSSDurationHydrograph.main(new String[0]));
		assertEquals("Create Duration Hydrograph For DSS File (Example Org)", frame().getTitle());
		assertEquals(0, table(frame(), 0).getRowCount());
	}
}
