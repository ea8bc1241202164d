/*
 * Builds duration hydrographs from time series in a DSS file, one chart for each row the user
 * selects, in a frame that normally gets its file and pathnames from a parent ListSelection.
 * popuPaths groups the parent's pathnames into a list table by every part except D. Select and
 * Select All copy those groups into a second table, with an optional date clip and a pair of units
 * to convert between. The option controls write into fields such as interval, plotcontent, width,
 * height, useLog, jpg, the subtitle flags, the low-flow settings and the line years, and the
 * Create Chart handler reads them. For each selected row, buildGraphForOneCondition scans the
 * catalog again, lays the matching values out by their position in the year, can rank low-flow
 * averages for each season, and passes the result to DurationHydrograph to draw to a JPEG file or
 * the screen.
 */
package nc.denr.dwr.DSSChart;

import hec.dssgui.ListSelection;
import hec.dssgui.ObservableClass;
import hec.dssgui.plugins.RetrievalControlFrame;
import hec.heclib.util.HecTime;
import hec.hecmath.DSS;
import hec.hecmath.DSSFile;
import hec.hecmath.TimeSeriesMath;
import hec.io.TimeSeriesContainer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Observer;
import java.util.Vector;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

import nc.denr.dwr.Common.Data;
import nc.denr.dwr.Common.Date;
import nc.denr.dwr.Common.DurationHydrograph;
import nc.denr.dwr.Common.dQr;

/**
 * The frame keeps every chart option in a field that the radio buttons and check boxes write and
 * the Create Chart handler reads, so nothing is computed until that button is clicked. When it is
 * built with a parent, the parent must be a ListSelection, because popuPaths casts it to get the
 * DSS file name and the selected paths.
 */
public class DSSDurationHydrograph extends RetrievalControlFrame{

	static final long serialVersionUID = 0;
	
	/**
	 * interval only ever holds one of these three Byte objects, and buildGraphForOneCondition
	 * compares it with ==. That works because autoboxing a byte goes through Byte.valueOf, which
	 * returns cached instances. A new interval needs a constant here, a radio button, and a branch
	 * in both the matrix sizing and the index code of buildGraphForOneCondition.
	 */
	protected static final Byte DAILY = 1;
	protected static final Byte WEEKLY = 2;
	protected static final Byte MONTHLY = 3;
	
	/**
	 * plotcontent is passed to DurationHydrograph. It also decides where the line-year colours
	 * start: DETAIL and DM put them at series index 3 and up, SIMPLE at 0 and up.
	 */
	protected static final Byte DETAIL = 1;
	protected static final Byte SIMPLE = 2;
	protected static final Byte DM = 3;

	/**
	 * Select splits each entry of the form "from --> to" on "-->" into the From Unit and To Unit
	 * columns. The text on both sides must therefore match, ignoring case, the names that
	 * convertUnit tests.
	 */
	private DefaultComboBoxModel cbModelConvUnit = null;

	/**
	 * Folder set by setCurrentDirectory, ending in a separator. The default S-A-E database path is
	 * this folder plus "statdata.mdb". While the field is empty, that default is just the bare
	 * file name, resolved against the working folder.
	 */
	private String pathName = "";
	/**
	 * getSAEConnection opens it. It is closed and reopened before each storage-to-elevation chart,
	 * and closed when the window closes. A null or closed connection is the signal to connect
	 * again.
	 */
	private Connection con = null;
	/**
	 * Storage and Elevation rows for one reservoir node, held as strings and parsed again on every
	 * lookup. getSAEs refills it in ascending storage order, and getSAE relies on that order to
	 * interpolate. It is created the first time Reservoir S-A-E is chosen in the unit combo.
	 */
	private DefaultTableModel tableSAE = null;
	
	/**
	 * Eight columns: group number, the A to F parts and the unit, one row per group of pathnames
	 * that share every part but D. The D cell holds "start - end" in ddMMMyyyy form.
	 */
	private DefaultTableModel modelPaths = null;
	/**
	 * Nine columns, laid out like modelPaths but with From Unit and To Unit in place of Unit.
	 * Create Chart draws one chart per row.
	 */
	private DefaultTableModel modelSelected = null;

	/**
	 * Each line-year field holds a checked integer year as text, or the empty string. Only focus
	 * loss on the matching text field updates it.
	 */
	private String lineYear1 = "";
	private String lineYear2 = "";
	private String lineYear3 = "";
	/**
	 * Number of non-empty line years, recounted on each Create Chart click. While it is 0,
	 * getLineYearSeq returns -1 at once.
	 */
	private int nLineYears = 0;
	/**
	 * Three rows of 365 daily values, one per line year. It is rebuilt for every chart and dropped
	 * afterwards; row k belongs to lineYear(k+1).
	 */
	private double[][] lineYearData = null;
	
	/**
	 * Line-year colours, set in initialize to black, dark grey and light grey, and used in the
	 * order of the line-year fields.
	 */
	private Color[] c = new Color[3];
	
	private boolean useLog = false;
	/**
	 * Chart size in pixels: 700 by 600 for landscape, 600 by 700 for portrait. Both values are
	 * copied into DurationHydrograph for each chart.
	 */
	private int width = 700;
	private int height = 600;
	/**
	 * These flags choose which pathname parts join the subtitle. When the output path is a prefix
	 * rather than a file name, they also choose the parts of the built JPEG name.
	 */
	private boolean subtitleA = true;
	private boolean subtitleB = true;
	private boolean subtitleC = true;
	private boolean subtitleF = false;
	private Byte plotcontent = DETAIL;
	private String subtitle = "";
	private Byte interval = DAILY;
	/**
	 * True writes each chart to a JPEG file. False passes an empty file name to createChart, which
	 * gives screen output.
	 */
	private boolean jpg = true;
	/**
	 * Counter for JPEG name suffixes. It is never reset while the frame exists, so each later
	 * multi-row name or fallback name gets the next number.
	 */
	private int seq = 1;
	
	/**
	 * Window length in days for the low-flow statistic. The field handler keeps it between 1 and
	 * dQrMinDays, with 7 as the default.
	 */
	private int dqrdays = 7;
	/**
	 * Recurrence in years, kept between 2 and 100 with 10 as the default. With dqrdays it forms
	 * the statistic's name, e.g. 7Q10.
	 */
	private int dqryears = 10;
	/**
	 * A season must have at least this many valid values before its lowest window average is kept.
	 * It is also the largest value dqrdays accepts, so a window always fits inside a ranked
	 * season.
	 */
	private final int dQrMinDays = 365;
	/**
	 * Season choice. Each constant's value equals the month the season starts in, which
	 * buildGraphForOneCondition maps to chgdate 0101, 0401 or 1001. The Byte constants unbox to
	 * int when assigned and compared.
	 */
	private int  dqryear = ClimaticYr;
	private static final Byte CalendarYr = 1;
	private static final Byte ClimaticYr = 4;
	private static final Byte WaterYr = 10;
	
	private JButton jButton_CreateChart = null;
	private JTextField jTextField_title = null;
	private JTextField jTextField_year1 = null;
	private JPanel jContentPane = null;
	private JLabel jLabel = null;
	private JTextField jTextField_FileName = null;
	private JButton jButton_GetFile = null;
	private JLabel jLabel1 = null;
	private JTextField jTextField_outputDir = null;
	private JPanel jPanel_Select = null;
	private JButton jButton_Select = null;
	private JButton jButton_SelectAll = null;
	private JButton jButton_unselect = null;
	private JButton jButton_Clear = null;
	private JScrollPane jScrollPane_paths = null;
	private JTable jTable_paths = null;
	private JScrollPane jScrollPane_selected = null;
	private JTable jTable_selected = null;
	private JPanel jPanel = null;
	private JCheckBox jCheckBox_A = null;
	private JCheckBox jCheckBox_B = null;
	private JCheckBox jCheckBox_C = null;
	private JCheckBox jCheckBox_F = null;
	private JPanel jPanel_PlotContent = null;
	private JLabel jLabel8 = null;
	private JPanel jPanel_Orientation = null;
	private JLabel jLabel5 = null;
	private JRadioButton jRadioButton_detail = null;
	private JRadioButton jRadioButton_simple = null;
	private JRadioButton jRadioButton_portrait = null;
	private JRadioButton jRadioButton_landscape = null;
	private JPanel jPanel_Interval = null;
	private JLabel jLabel_Interval = null;
	private JRadioButton jRadioButton_daily = null;
	private JRadioButton jRadioButton_monthly = null;
	private JPanel jPanel_yAxis = null;
	private JLabel jLabel7 = null;
	private JRadioButton jRadioButton_Normal = null;
	private JRadioButton jRadioButton_log = null;
	private JPanel jPanel1 = null;
	private JLabel jLabel2 = null;
	private JLabel jLabel4 = null;
	private JTextField jTextField_startDate = null;
	private JLabel jLabel11 = null;
	private JTextField jTextField_endDate = null;
	private JPanel jPanel2 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel10 = null;
	private JLabel jLabel13 = null;
	private JPanel jPanel3 = null;
	private JLabel jLabel16 = null;
	private JRadioButton jRadioButton_jpg = null;
	private JRadioButton jRadioButton_screen = null;
	private JLabel jLabel12 = null;
	private JTextField jTextField_refer = null;
	private JLabel jLabel17 = null;
	private JComboBox jComboBox_unit = null;
	private JTextField jTextField_SAE = null;
	private JButton jButton_SAE = null;
	private JPanel jPanel_SAE = null;
	private JLabel jLabel_SAE = null;

	/**
	 * Created in initialize. addObserver and removeObserver do nothing while it is null.
	 */
	protected ObservableClass _observer;
	private JRadioButton jRadioButton_dm = null;
	private JRadioButton jRadioButton_weekly = null;
	private JCheckBox jCheckBox_dQr = null;
	private JPanel jPanel_dqr = null;
	private JRadioButton jRadioButton_ClimY = null;
	private JRadioButton jRadioButton_WY = null;
	private JRadioButton jRadioButton_CalY = null;
	private JPanel jPanel4_LineYears = null;
	private JTextField jTextField_year2 = null;
	private JTextField jTextField_year3 = null;
	private JLabel jLabel6 = null;
	private JTextField jTextField_d = null;
	private JLabel jLabel9 = null;
	private JTextField jTextField_r = null;

	/**
	 * Each getter in this class builds its component once and then returns the cached one.
	 * getJContentPane calls them all during initialize, so the components a listener touches
	 * already exist before any listener can run. This row places the option panels at grid columns
	 * 0, 6, 8, 10, 12, 13, 14 and 15. Read left to right: plot content, y-axis, orientation,
	 * interval, output, dQr, line years, then reference value and Create Chart.
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 14;
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.insets = new Insets(2, 5, 2, 0);
			gridBagConstraints10.gridy = 0;
			GridBagConstraints gridBagConstraints9 = new GridBagConstraints();
			gridBagConstraints9.gridx = 13;
			gridBagConstraints9.insets = new Insets(2, 5, 2, 0);
			gridBagConstraints9.anchor = GridBagConstraints.CENTER;
			gridBagConstraints9.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints9.weighty = 1.0D;
			gridBagConstraints9.gridy = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 12;
			gridBagConstraints2.ipady = 0;
			gridBagConstraints2.insets = new Insets(2, 5, 2, 0);
			gridBagConstraints2.weighty = 1.0D;
			gridBagConstraints2.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints2.gridy = 0;
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.gridx = 15;
			gridBagConstraints22.gridwidth = 1;
			gridBagConstraints22.weightx = 0.0D;
			gridBagConstraints22.weighty = 0.0D;
			gridBagConstraints22.anchor = GridBagConstraints.EAST;
			gridBagConstraints22.fill = GridBagConstraints.BOTH;
			gridBagConstraints22.insets = new Insets(2, 5, 2, 0);
			gridBagConstraints22.gridy = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 6;
			gridBagConstraints1.insets = new Insets(2, 5, 2, 0);
			gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints1.ipady = 0;
			gridBagConstraints1.weighty = 1.0D;
			gridBagConstraints1.gridy = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 10;
			gridBagConstraints.insets = new Insets(2, 5, 2, 0);
			gridBagConstraints.ipady = 1;
			gridBagConstraints.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints.gridy = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 8;
			gridBagConstraints4.insets = new Insets(2, 5, 2, 0);
			gridBagConstraints4.ipady = 0;
			gridBagConstraints4.weighty = 1.0D;
			gridBagConstraints4.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints4.gridy = 0;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints3.insets = new Insets(2, 0, 2, 0);
			gridBagConstraints3.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints3.ipady = 1;
			gridBagConstraints3.gridy = 0;
			jPanel = new JPanel();
			jPanel.setLayout(new GridBagLayout());
			jPanel.setPreferredSize(new Dimension(700, 105));
			jPanel.setMinimumSize(new Dimension(700, 105));
			jPanel.add(getJPanel_PlotContent(), gridBagConstraints3);
			jPanel.add(getJPanel_Orientation(), gridBagConstraints4);
			jPanel.add(getJPanel_Interval(), gridBagConstraints);
			jPanel.add(getJPanel_yAxis(), gridBagConstraints1);
			jPanel.add(getJPanel2(), gridBagConstraints22);
			jPanel.add(getJPanel3(), gridBagConstraints2);
			jPanel.add(getJPanel_dqr(), gridBagConstraints9);
			jPanel.add(getJPanel4_LineYears(), gridBagConstraints10);
		}
		return jPanel;
	}

	/**
	 * The A, B and C part boxes start selected and F does not, matching the defaults of the
	 * subtitle flags.
	 */
	private JCheckBox getJCheckBox_A() {
		if (jCheckBox_A == null) {
			jCheckBox_A = new JCheckBox();
			jCheckBox_A.setText("A Part");
			jCheckBox_A.setSelected(true);
			jCheckBox_A.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					// Any change other than SELECTED clears the flag, so the field always mirrors
					// the box.
					if(e.getStateChange() == java.awt.event.ItemEvent.SELECTED)
						subtitleA = true;
					else
						subtitleA = false;
				}
			});
		}
		return jCheckBox_A;
	}

	private JCheckBox getJCheckBox_B() {
		if (jCheckBox_B == null) {
			jCheckBox_B = new JCheckBox();
			jCheckBox_B.setText("B Part");
			jCheckBox_B.setSelected(true);
			jCheckBox_B.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					if(e.getStateChange() == java.awt.event.ItemEvent.SELECTED)
						subtitleB = true;
					else
						subtitleB = false;
				}
			});
		}
		return jCheckBox_B;
	}

	private JCheckBox getJCheckBox_C() {
		if (jCheckBox_C == null) {
			jCheckBox_C = new JCheckBox();
			jCheckBox_C.setText("C Part");
			jCheckBox_C.setSelected(true);
			jCheckBox_C.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					if(e.getStateChange() == java.awt.event.ItemEvent.SELECTED)
						subtitleC = true;
					else
						subtitleC = false;
				}
			});
		}
		return jCheckBox_C;
	}

	private JCheckBox getJCheckBox_F() {
		if (jCheckBox_F == null) {
			jCheckBox_F = new JCheckBox();
			jCheckBox_F.setText("F Part");
			jCheckBox_F.addItemListener(new java.awt.event.ItemListener() {
				public void itemStateChanged(java.awt.event.ItemEvent e) {
					if(e.getStateChange() == java.awt.event.ItemEvent.SELECTED)
						subtitleF = true;
					else
						subtitleF = false;
				}
			});
		}
		return jCheckBox_F;
	}

	/**
	 * Grid rows: the label at 0, Simple at 1, Detail at 2 and Drought Monitor at 4, so Simple
	 * shows above Detail.
	 */
	private JPanel getJPanel_PlotContent() {
		if (jPanel_PlotContent == null) {
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.anchor = GridBagConstraints.WEST;
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 1;
			gridBagConstraints7.insets = new Insets(0, 0, 0, 0);
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridy = 4;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.gridy = 2;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.gridx = 0;
			jLabel8 = new JLabel();
			jLabel8.setText("Plot Content");
			jPanel_PlotContent = new JPanel();
			jPanel_PlotContent.setLayout(new GridBagLayout());
			jPanel_PlotContent.setPreferredSize(new Dimension(120, 91));
			jPanel_PlotContent.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			jPanel_PlotContent.setMinimumSize(new Dimension(120, 80));
			jPanel_PlotContent.add(jLabel8, gridBagConstraints3);
			jPanel_PlotContent.add(getJRadioButton_detail(), gridBagConstraints5);
			jPanel_PlotContent.add(getJRadioButton_dm(), gridBagConstraints6);
			jPanel_PlotContent.add(getJRadioButton_simple(), gridBagConstraints7);
		}
		return jPanel_PlotContent;
	}

	private JPanel getJPanel_Orientation() {
		if (jPanel_Orientation == null) {
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.gridx = 0;
			gridBagConstraints14.gridy = 1;
			jLabel13 = new JLabel();
			jLabel13.setText("");
			jLabel13.setMinimumSize(new Dimension(20, 16));
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 1;
			gridBagConstraints.insets = new Insets(0, 0, 20, 20);
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridy = 2;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.gridx = 1;
			jLabel5 = new JLabel();
			jLabel5.setText("Orientation");
			jPanel_Orientation = new JPanel();
			jPanel_Orientation.setLayout(new GridBagLayout());
			jPanel_Orientation.setPreferredSize(new Dimension(95, 91));
			jPanel_Orientation.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			jPanel_Orientation.setMinimumSize(new Dimension(95, 68));
			jPanel_Orientation.add(jLabel5, gridBagConstraints6);
			jPanel_Orientation.add(getJRadioButton_portrait(), gridBagConstraints);
			jPanel_Orientation.add(getJRadioButton_landscape(), gridBagConstraints8);
			jPanel_Orientation.add(jLabel13, gridBagConstraints14);
		}
		return jPanel_Orientation;
	}

	/**
	 * The three plot-content buttons share no ButtonGroup. Each listener sets the state of all
	 * three buttons and the field itself, so a new content option has to be cleared in every one
	 * of these listeners.
	 */
	private JRadioButton getJRadioButton_detail() {
		if (jRadioButton_detail == null) {
			jRadioButton_detail = new JRadioButton();
			jRadioButton_detail.setText("Detail");
			jRadioButton_detail.setToolTipText("Plot min, percentile 5-10, 25-75, 90-95, max, median");
			jRadioButton_detail.setSelected(true);
			jRadioButton_detail.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {	        	
					jRadioButton_detail.setSelected(true);
					jRadioButton_simple.setSelected(false);
					jRadioButton_dm.setSelected(false);
					plotcontent = DETAIL;
				}
			});
		}
		return jRadioButton_detail;
	}
	
	private JRadioButton getJRadioButton_simple() {
		if (jRadioButton_simple == null) {
			jRadioButton_simple = new JRadioButton();
			jRadioButton_simple.setText("Simple");
			jRadioButton_simple.setToolTipText("Plot min-percentile 10, 25-75, 90-max");
			jRadioButton_simple.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					jRadioButton_detail.setSelected(false);
					jRadioButton_simple.setSelected(true);
					jRadioButton_dm.setSelected(false);
					plotcontent = SIMPLE;
				}
			});
		}
		return jRadioButton_simple;
	}

	/**
	 * Portrait and Landscape also share no ButtonGroup. Each listener selects its own button,
	 * clears the other, and sets width and height.
	 */
	private JRadioButton getJRadioButton_portrait() {
		if (jRadioButton_portrait == null) {
			jRadioButton_portrait = new JRadioButton();
			jRadioButton_portrait.setText("Portrait");
			jRadioButton_portrait.setToolTipText("600x700");
			jRadioButton_portrait.setHorizontalAlignment(SwingConstants.LEFT);
			jRadioButton_portrait.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					jRadioButton_portrait.setSelected(true);
					jRadioButton_landscape.setSelected(false);
					width = 600;
					height = 700;
				}
			});
		}
		return jRadioButton_portrait;
	}

	private JRadioButton getJRadioButton_landscape() {
		if (jRadioButton_landscape == null) {
			jRadioButton_landscape = new JRadioButton();
			jRadioButton_landscape.setText("Landscape");
			jRadioButton_landscape.setToolTipText("700x600");
			jRadioButton_landscape.setSelected(true);
			jRadioButton_landscape.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					jRadioButton_landscape.setSelected(true);
					jRadioButton_portrait.setSelected(false);
					width = 700;
					height = 600;
				}
			});
		}
		return jRadioButton_landscape;
	}

	/**
	 * Grid rows: the label, then Daily, Weekly and Monthly.
	 */
	private JPanel getJPanel_Interval() {
		if (jPanel_Interval == null) {
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.gridx = 0;
			gridBagConstraints15.anchor = GridBagConstraints.WEST;
			gridBagConstraints15.gridy = 2;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.anchor = GridBagConstraints.WEST;
			gridBagConstraints13.gridy = 3;
			GridBagConstraints gridBagConstraints71 = new GridBagConstraints();
			gridBagConstraints71.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints71.gridy = 1;
			gridBagConstraints71.anchor = GridBagConstraints.WEST;
			gridBagConstraints71.gridx = 0;
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints31.gridy = 0;
			gridBagConstraints31.gridx = 0;
			jLabel_Interval = new JLabel();
			jLabel_Interval.setText("Interval");
			jPanel_Interval = new JPanel();
			jPanel_Interval.setLayout(new GridBagLayout());
			jPanel_Interval.setMinimumSize(new Dimension(78, 68));
			jPanel_Interval.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			jPanel_Interval.setPreferredSize(new Dimension(78, 91));
			jPanel_Interval.add(jLabel_Interval, gridBagConstraints31);
			jPanel_Interval.add(getJRadioButton_daily(), gridBagConstraints71);
			jPanel_Interval.add(getJRadioButton_monthly(), gridBagConstraints13);
			jPanel_Interval.add(getJRadioButton_weekly(), gridBagConstraints15);
		}
		return jPanel_Interval;
	}

	/**
	 * Daily starts selected, matching the interval that initialize sets.
	 */
	private JRadioButton getJRadioButton_daily() {
		if (jRadioButton_daily == null) {
			jRadioButton_daily = new JRadioButton();
			jRadioButton_daily.setText("Daily");
			jRadioButton_daily.setSelected(true);
			jRadioButton_daily.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Change the interval to "DAILY"
					jRadioButton_daily.setSelected(true);
					jRadioButton_monthly.setSelected(false);
					jRadioButton_weekly.setSelected(false);
					interval = DAILY;
				}
			});
		}
		return jRadioButton_daily;
	}

	private JRadioButton getJRadioButton_monthly() {
		if (jRadioButton_monthly == null) {
			jRadioButton_monthly = new JRadioButton();
			jRadioButton_monthly.setText("Monthly");
			jRadioButton_monthly.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Change the interval to "MONTHLY"
					jRadioButton_monthly.setSelected(true);
					jRadioButton_daily.setSelected(false);
					jRadioButton_weekly.setSelected(false);
					interval = MONTHLY;
				}
			});
		}
		return jRadioButton_monthly;
	}

	private JPanel getJPanel_yAxis() {
		if (jPanel_yAxis == null) {
			jLabel10 = new JLabel();
			jLabel10.setMinimumSize(new Dimension(40, 16));
			jLabel10.setText("");
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.gridx = 0;
			gridBagConstraints19.insets = new Insets(0, 0, 20, 0);
			gridBagConstraints19.anchor = GridBagConstraints.WEST;
			gridBagConstraints19.weighty = 0.0D;
			gridBagConstraints19.gridy = 3;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints7.fill = GridBagConstraints.NONE;
			gridBagConstraints7.weighty = 0.0D;
			gridBagConstraints7.gridy = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.anchor = GridBagConstraints.NORTH;
			gridBagConstraints6.fill = GridBagConstraints.NONE;
			gridBagConstraints6.weighty = 0.0D;
			gridBagConstraints6.gridx = 0;
			jLabel7 = new JLabel();
			jLabel7.setText("Y-Axis");
			jPanel_yAxis = new JPanel();
			jPanel_yAxis.setLayout(new GridBagLayout());
			jPanel_yAxis.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			jPanel_yAxis.setPreferredSize(new Dimension(78, 50));
			jPanel_yAxis.setMinimumSize(new Dimension(78, 68));
			jPanel_yAxis.add(jLabel7, gridBagConstraints6);
			jPanel_yAxis.add(getJRadioButton_Normal(), gridBagConstraints7);
			jPanel_yAxis.add(jLabel10, new GridBagConstraints());
			jPanel_yAxis.add(getJRadioButton_log(), gridBagConstraints19);
		}
		return jPanel_yAxis;
	}

	/**
	 * useLog is read only when DurationHydrograph is constructed for each chart, so a change
	 * affects the next chart drawn.
	 */
	private JRadioButton getJRadioButton_Normal() {
		if (jRadioButton_Normal == null) {
			jRadioButton_Normal = new JRadioButton();
			jRadioButton_Normal.setText("Normal");
			jRadioButton_Normal.setSelected(true);
			jRadioButton_Normal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					jRadioButton_Normal.setSelected(true);
					jRadioButton_log.setSelected(false);
					useLog = false;
				}
			});
		}
		return jRadioButton_Normal;
	}

	private JRadioButton getJRadioButton_log() {
		if (jRadioButton_log == null) {
			jRadioButton_log = new JRadioButton();
			jRadioButton_log.setText("Log");
			jRadioButton_log.setSelected(false);
			jRadioButton_log.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					jRadioButton_log.setSelected(true);
					jRadioButton_Normal.setSelected(false);
					useLog = true;
				}
			});
		}
		return jRadioButton_log;
	}

	/**
	 * The title field stretches through weightx 1, and the subtitle part boxes sit to its right.
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.insets = new Insets(0, 5, 0, 30);
			gridBagConstraints17.gridy = 0;
			gridBagConstraints17.gridx = 6;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints16.gridy = 0;
			gridBagConstraints16.gridx = 5;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints15.gridy = 0;
			gridBagConstraints15.gridx = 4;
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			gridBagConstraints14.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints14.gridy = 0;
			gridBagConstraints14.gridx = 3;
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			gridBagConstraints13.insets = new Insets(0, 30, 0, 0);
			gridBagConstraints13.gridy = 0;
			gridBagConstraints13.anchor = GridBagConstraints.WEST;
			gridBagConstraints13.gridx = 2;
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints8.gridx = 1;
			gridBagConstraints8.gridy = 0;
			gridBagConstraints8.weightx = 1.0D;
			gridBagConstraints8.anchor = GridBagConstraints.WEST;
			gridBagConstraints8.insets = new Insets(0, 5, 0, 30);
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.insets = new Insets(0, 10, 0, 0);
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.fill = GridBagConstraints.NONE;
			gridBagConstraints3.gridx = 0;
			jLabel3 = new JLabel();
			jLabel3.setText("Subtitle:");
			jLabel3.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel3.setPreferredSize(new Dimension(50, 16));
			jLabel2 = new JLabel();
			jLabel2.setText("Title:");
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.setMinimumSize(new Dimension(650, 30));
			jPanel1.setPreferredSize(new Dimension(650, 34));
			jPanel1.add(jLabel2, gridBagConstraints3);
			jPanel1.add(getJTextField_title(), gridBagConstraints8);
			jPanel1.add(jLabel3, gridBagConstraints13);
			jPanel1.add(getJCheckBox_A(), gridBagConstraints14);
			jPanel1.add(getJCheckBox_B(), gridBagConstraints15);
			jPanel1.add(getJCheckBox_C(), gridBagConstraints16);
			jPanel1.add(getJCheckBox_F(), gridBagConstraints17);
		}
		return jPanel1;
	}

	private JTextField getJTextField_startDate() {
		if (jTextField_startDate == null) {
			jTextField_startDate = new JTextField();
			jTextField_startDate.setPreferredSize(new Dimension(100, 20));
			jTextField_startDate.setToolTipText("E.g. 2000-2-1");
			jTextField_startDate.setText("");
			jTextField_startDate.setMinimumSize(new Dimension(120, 20));
			jTextField_startDate.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					// An empty field is accepted and means no lower clip. This check only warns.
					// The Select handler tests the same format again and stops there, so a wrongly
					// formatted date never reaches the selected table.
					String startDate = jTextField_startDate.getText().trim();
					boolean inputCorrect = true;

					if(startDate.length() > 0) { 
						inputCorrect = Date.isCorrectDateFormat(startDate,"yyyy-M-d");
						if(!inputCorrect) {
							JOptionPane.showMessageDialog(null,
									"Start Date is wrong.\nDate format is YYYY-M-D.\nE.g. 2001-04-01", "Warning",
									JOptionPane.PLAIN_MESSAGE);
						}
					}
				}
			});
		}
		return jTextField_startDate;
	}

	/**
	 * Same handling as the start date: empty means no upper clip, and only Select enforces the
	 * format.
	 */
	private JTextField getJTextField_endDate() {
		if (jTextField_endDate == null) {
			jTextField_endDate = new JTextField();
			jTextField_endDate.setMinimumSize(new Dimension(100, 20));
			jTextField_endDate.setToolTipText("E.g. 2000-2-1");
			jTextField_endDate.setText("");
			jTextField_endDate.setPreferredSize(new Dimension(100, 20));
			jTextField_endDate.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					String endDate = jTextField_endDate.getText().trim();
					boolean inputCorrect = true;

					if(endDate.length() > 0) { 
						inputCorrect = Date.isCorrectDateFormat(endDate,"yyyy-M-d");
						if(!inputCorrect) {
							JOptionPane.showMessageDialog(null,
									"End Date is wrong.\nDate format is YYYY-M-D.\nE.g. 2001-04-01", "Warning",
									JOptionPane.PLAIN_MESSAGE);
						}
					}
				}
			});
		}
		return jTextField_endDate;
	}

	/**
	 * The reference value field sits above the Create Chart button in the rightmost column of the
	 * options row.
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			gridBagConstraints23.fill = GridBagConstraints.NONE;
			gridBagConstraints23.gridy = 1;
			gridBagConstraints23.weightx = 1.0D;
			gridBagConstraints23.insets = new Insets(2, 2, 0, 0);
			gridBagConstraints23.gridx = 1;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.gridx = 1;
			gridBagConstraints18.insets = new Insets(0, 2, 0, 0);
			gridBagConstraints18.gridy = 0;
			jLabel12 = new JLabel();
			jLabel12.setText("Reference Value");
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 1;
			gridBagConstraints11.ipadx = 0;
			gridBagConstraints11.gridwidth = 1;
			gridBagConstraints11.weightx = 0.0D;
			gridBagConstraints11.fill = GridBagConstraints.NONE;
			gridBagConstraints11.insets = new Insets(15, 0, 0, 0);
			gridBagConstraints11.gridy = 3;
			jPanel2 = new JPanel();
			jPanel2.setLayout(new GridBagLayout());
			jPanel2.setPreferredSize(new Dimension(100, 72));
			jPanel2.setMinimumSize(new Dimension(115, 66));
			jPanel2.add(getJButton_CreateChart(), gridBagConstraints11);
			jPanel2.add(jLabel12, gridBagConstraints18);
			jPanel2.add(getJTextField_refer(), gridBagConstraints23);
		}
		return jPanel2;
	}

	private JPanel getJPanel3() {
		if (jPanel3 == null) {
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.anchor = GridBagConstraints.WEST;
			gridBagConstraints21.insets = new Insets(0, 0, 20, 0);
			gridBagConstraints21.gridy = 2;
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.gridx = 0;
			gridBagConstraints20.insets = new Insets(0, 0, 0, 10);
			gridBagConstraints20.anchor = GridBagConstraints.WEST;
			gridBagConstraints20.gridy = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints5.gridy = 0;
			gridBagConstraints5.gridx = 0;
			jLabel16 = new JLabel();
			jLabel16.setText("Output");
			jPanel3 = new JPanel();
			jPanel3.setLayout(new GridBagLayout());
			jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			jPanel3.setPreferredSize(new Dimension(78, 91));
			jPanel3.setMinimumSize(new Dimension(78, 88));
			jPanel3.add(jLabel16, gridBagConstraints5);
			jPanel3.add(getJRadioButton_jpg(), gridBagConstraints20);
			jPanel3.add(getJRadioButton_screen(), gridBagConstraints21);
		}
		return jPanel3;
	}

	private JRadioButton getJRadioButton_jpg() {
		if (jRadioButton_jpg == null) {
			jRadioButton_jpg = new JRadioButton();
			jRadioButton_jpg.setText("JPEG");
			jRadioButton_jpg.setSelected(true);
			jRadioButton_jpg.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					jRadioButton_jpg.setSelected(true);
					jRadioButton_screen.setSelected(false);
					jpg = true;
				}
			});
		}
		return jRadioButton_jpg;
	}

	private JRadioButton getJRadioButton_screen() {
		if (jRadioButton_screen == null) {
			jRadioButton_screen = new JRadioButton();
			jRadioButton_screen.setText("Screen");
			jRadioButton_screen.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					jRadioButton_screen.setSelected(true);
					jRadioButton_jpg.setSelected(false);
					jpg = false;
				}
			});
		}
		return jRadioButton_screen;
	}

	private JTextField getJTextField_refer() {
		if (jTextField_refer == null) {
			jTextField_refer = new JTextField();
			jTextField_refer.setText("");
			jTextField_refer.setMinimumSize(new Dimension(88, 20));
			jTextField_refer.setPreferredSize(new Dimension(88, 20));
			jTextField_refer.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					// An empty field is allowed and draws no reference value. This handler only
					// warns. Create Chart repeats the Data.isNumeric check and stops, and only
					// after that is the text parsed with Double.parseDouble into ag.refValue.
					String value = jTextField_refer.getText().trim();

					if(value.length() == 0)
						return;

					boolean correct = Data.isNumeric(value); 

					if(!correct)
						JOptionPane.showMessageDialog(null, "Reference value must be numeric.", "Warning",
								JOptionPane.PLAIN_MESSAGE);
				}
			});
		}
		return jTextField_refer;
	}

	/**
	 * The combo is editable, so any typed text becomes the selection. A typed name without "-->"
	 * reaches the selected table with an empty From Unit and the name as To Unit. convertUnit
	 * returns values unchanged when From Unit is empty, so such a name only labels the chart.
	 */
	private JComboBox getJComboBox_unit() {
		if (jComboBox_unit == null) {
			cbModelConvUnit = new DefaultComboBoxModel<>();
			jComboBox_unit = new JComboBox<>(cbModelConvUnit);
			jComboBox_unit.setPreferredSize(new Dimension(112, 20));
			jComboBox_unit.setBackground(new Color(210,210,210));
			jComboBox_unit.setToolTipText("Convert the unit or type a unit name to be shown in chart");
			jComboBox_unit.setMinimumSize(new Dimension(33, 25));
			jComboBox_unit.setEditable(true);
			jComboBox_unit.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					String unit = jComboBox_unit.getSelectedItem().toString();
					// Choosing Reservoir S-A-E shows the database panel and creates tableSAE the
					// first time. If no connection is open, an empty path field is filled with
					// pathName plus statdata.mdb and a connection is tried. If con is still null
					// afterwards, the field is cleared so the user must pick a file.
					if(unit.equalsIgnoreCase("Reservoir S-A-E")) {
						jPanel_SAE.setVisible(true);
						if(tableSAE == null) {
							tableSAE = new DefaultTableModel();
							tableSAE.addColumn("Storage");
							tableSAE.addColumn("Elevation");	
						}
						String saeFile = pathName + "statdata.mdb";
						try {
							String existingMDB = jTextField_SAE.getText().trim();
							if(con == null || con.isClosed()) { 
								if (existingMDB.length() == 0) {
									jTextField_SAE.setText(saeFile);
								}
								getSAEConnection();
							}
						}
						catch(Exception ex) {
							ex.printStackTrace();
						}
						if(con == null) {
							jTextField_SAE.setText("");
						}
					} else if(jComboBox_unit.getSize().width > 0 || jComboBox_unit.getSize().height > 0){
						// The combo is created and gets its first selection in getJPanel_Select,
						// before getJContentPane creates jPanel_SAE. The combo has no size until
						// it is laid out, so this test keeps that early event away from the panel.
						jPanel_SAE.setVisible(false);
					}
				}
			});
			
			// The blank first entry means no conversion. The Select handler turns Reservoir S-A-E
			// into ac-ft to ft, and convertUnit sends that pair to the S-A-E lookup.
			cbModelConvUnit.addElement(" ");
			cbModelConvUnit.addElement("cfs --> mgd");
			cbModelConvUnit.addElement("cfs --> ac-ft/d");
			cbModelConvUnit.addElement("ac-ft/d --> mgd");
			cbModelConvUnit.addElement("ac-ft/d --> cfs");
			cbModelConvUnit.addElement("ac-ft --> mg");
			cbModelConvUnit.addElement("mgd --> ac-ft/d");
			cbModelConvUnit.addElement("Reservoir S-A-E");
			cbModelConvUnit.setSelectedItem(" ");	
		}
		return jComboBox_unit;
	}

	private JTextField getJTextField_SAE() {
		if (jTextField_SAE == null) {
			jTextField_SAE = new JTextField();
			jTextField_SAE.setMinimumSize(new Dimension(100, 20));
			jTextField_SAE.setPreferredSize(new Dimension(500, 20));
		}
		return jTextField_SAE;
	}

	private JButton getJButton_SAE() {
		if (jButton_SAE == null) {
			jButton_SAE = new JButton();
			jButton_SAE.setPreferredSize(new Dimension(25, 20));
			jButton_SAE.setHorizontalTextPosition(SwingConstants.CENTER);
			jButton_SAE.setHorizontalAlignment(SwingConstants.CENTER);
			jButton_SAE.setText("...");
			jButton_SAE.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			jButton_SAE.setMinimumSize(new Dimension(25, 20));
			jButton_SAE.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {  
					// A throwaway frame owns the modal FileDialog and is disposed afterwards. On
					// cancel, getDirectory and getFile both return null, and string concatenation
					// turns them into "nullnull", which the test catches. The local pathName hides
					// the field of the same name.
					JFrame owner = new JFrame();
					FileDialog fileDialog = new FileDialog(owner,  
					"Please choose a file:", FileDialog.LOAD);
					fileDialog.setFile("*.mdb");
					fileDialog.setVisible(true);
					String pathName = fileDialog.getDirectory();
					String pathFileName = pathName + fileDialog.getFile();
					owner.dispose();
					if(pathFileName == null || 
							pathFileName.compareToIgnoreCase("nullnull") == 0 ||
							pathFileName.compareToIgnoreCase(".dss") == 0) 
						return;
					jTextField_SAE.setText(pathFileName);
					return;
				}
			});
		}
		return jButton_SAE;
	}

	private JPanel getJPanel_SAE() {
		if (jPanel_SAE == null) {
			jLabel_SAE = new JLabel();
			jLabel_SAE.setText("Reservoir S-A-E:");
			jLabel_SAE.setPreferredSize(new Dimension(102, 16));
			jPanel_SAE = new JPanel();
			jPanel_SAE.setMinimumSize(new Dimension(650, 25));
			jPanel_SAE.setPreferredSize(new Dimension(48, 36));
			jPanel_SAE.setVisible(false);
			jPanel_SAE.add(jLabel_SAE, null);
			jPanel_SAE.add(getJTextField_SAE(), null);
			jPanel_SAE.add(getJButton_SAE(), null);
		}
		return jPanel_SAE;
	}

	/**
	 * Read-only. popuPaths fills it from the parent, and every chart reopens the DSS file named
	 * here.
	 */
	private JTextField getJTextField_FileName() {
		if(jTextField_FileName == null) {
			jTextField_FileName = new JTextField();
			jTextField_FileName.setText("");
			jTextField_FileName.setEditable(false);
		}
		return jTextField_FileName;
	}
	
	/**
	 * Kept hidden and disabled; the DSS file name comes only from the parent through popuPaths.
	 */
	private JButton getJButton_GetFile() {
		if (jButton_GetFile == null) {
			jButton_GetFile = new JButton();
			jButton_GetFile.setText("...");
			jButton_GetFile.setPreferredSize(new Dimension(25, 20));
			jButton_GetFile.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			jButton_GetFile.setEnabled(false);
			jButton_GetFile.setVisible(false);
			jButton_GetFile.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					System.out.println();
				}
			});
		}
		return jButton_GetFile;
	}

	/**
	 * Rebuilds modelPaths from the parent's DSS file. It uses the paths selected in the parent, or
	 * the whole catalog when none are selected. Runs of consecutive pathnames that agree on every
	 * part but D are folded into one row, whose D cell spans the earliest start to the latest end.
	 * Only neighbouring paths fold, so the input order decides the grouping. Any failure is
	 * printed, including a parent that is not a ListSelection, and the tables are left as far as
	 * they got.
	 */
	private void popuPaths() {
		try {
			ListSelection app = (ListSelection)_parent;
			String fileName = app.getDssFilename();
			jTextField_FileName.setText(fileName);
			// Default JPEG path: the DSS name without its last four characters, plus
			// "_DurationHydrograph.jpg", so run.dss gives run_DurationHydrograph.jpg. Because this
			// text contains .jpg, buildGraphForOneCondition uses it as a file name rather than a
			// prefix.
			jTextField_outputDir.setText(fileName.substring(0, fileName.length() - 4) + "_DurationHydrograph.jpg");
			DSSFile dss = getDSSFile(fileName);
			Vector paths =  app.getSelectedPaths();
			if(paths.size() == 0)
				paths = dss.getCatalogedPathnames();
			
			// make the summary table
			String unit = "";
			// row is reused for every group added. DefaultTableModel.addRow copies the array into
			// a new Vector, so later writes to row do not change rows already in the table.
			String[] row = new String[8]; 
			String[] oldRow = new String[8];
			int nPartBC = 0;
			int oldRowCount = modelPaths.getRowCount();
			// Rows are removed from the last index down, so the index of each row still to be
			// removed stays valid.
			for(int i=0; i<oldRowCount; i++) 
				modelPaths.removeRow(oldRowCount-i-1);
			
			boolean started = false;
			String lastStart = "";
			String lastEnd = "";
			for(int i=0; i<paths.size(); i++) {
				// Each record is read in full only to get its start time, end time and units, so
				// this loop costs one read per pathname.
				TimeSeriesMath ts = (TimeSeriesMath)dss.read(paths.get(i).toString()); 
				TimeSeriesContainer tsc = (TimeSeriesContainer)ts.getData();
				// A limit of -1 keeps empty strings. "/A/B/C/D/E/F/" splits into eight entries: an
				// empty one before the first slash, the six parts at 1 to 6, and an empty one
				// after the last slash.
				String[] parts = paths.get(i).toString().split("/", -1);
				// Records whose C part is EXECUTION are left out of the list entirely.
				if(parts[2].equalsIgnoreCase("EXECUTION")){
					continue;
				}
				
				// The first kept path only seeds oldRow, its unit and its date range. A row is
				// written when a different group starts, or after the loop.
				if(!started) { // Add first row
					for(int j=0; j<parts.length; j++) {
						if(j==4) {
							// Dates are kept as yyyy-MM-dd so that later they can be compared as
							// plain numbers.
							lastStart = Date.convertDate(new HecTime(tsc.startTime, 1).dateAndTime(), "d MMMMM yyyy, kk:mm", "yyyy-MM-dd");
							lastEnd = Date.convertDate(new HecTime(tsc.endTime, 1).dateAndTime(), "d MMMMM yyyy, kk:mm", "yyyy-MM-dd");
						}
						oldRow[j] = parts[j];
					}
					// A group's unit is the unit of its first pathname; the units of later members
					// are not compared.
					unit = ts.getUnits();
					started = true;
					continue;
				}
			
				boolean equal = rowMatch(parts, oldRow); // no dates
				if(!equal) { // Add new row to the table
					// Make a row
					row[0] = Integer.toString(nPartBC+1);
					// Group numbers count from 1. findInsertPos uses them to keep the selected
					// table in the same order as this list.
					row[7] = unit;
					for(int j=1; j<7; j++) {
						if(j==4) {
							row[j] = Date.convertDate(lastStart, "yyyy-MM-dd", "ddMMMyyyy") 
								   + " - " + Date.convertDate(lastEnd, "yyyy-MM-dd", "ddMMMyyyy");
						} else {
							row[j] = oldRow[j];
						}
					}
					modelPaths.addRow(row);
					
					// get ready for next row
					unit = ts.getUnits();
					nPartBC ++;
					for(int j=0; j<parts.length; j++) {
						if(j==4) {
							lastStart = Date.convertDate(new HecTime(tsc.startTime, 1).dateAndTime(), "d MMMMM yyyy, kk:mm", "yyyy-MM-dd");
							lastEnd = Date.convertDate(new HecTime(tsc.endTime, 1).dateAndTime(), "d MMMMM yyyy, kk:mm", "yyyy-MM-dd");
						}
						oldRow[j] = parts[j];
					}
				} else { // all parts except D are same, so keep track on dates
					String aStart = Date.convertDate(new HecTime(tsc.startTime, 1).dateAndTime(), "d MMMMM yyyy, kk:mm", "yyyy-MM-dd");
					String aEnd = Date.convertDate(new HecTime(tsc.endTime, 1).dateAndTime(), "d MMMMM yyyy, kk:mm", "yyyy-MM-dd");
					// Removing the dashes gives yyyyMMdd, whose numeric order is date order:
					// 2001-04-15 becomes 20010415, which is below 20020101. The group's range
					// keeps the earliest start and the latest end.
					if(Long.parseLong(aStart.replaceAll("-", "")) < Long.parseLong(lastStart.replaceAll("-", "")) ) {
						lastStart = aStart;
					}
					if(Long.parseLong(aEnd.replaceAll("-", "")) > Long.parseLong(lastEnd.replaceAll("-", ""))) {
						lastEnd = aEnd;
					}
				}
			}
			
			// Add the last row
			row[0] = Integer.toString(nPartBC+1);
			// This final write always runs and closes the group still open when the loop ends.
			row[7] = unit;
			for(int j=1; j<7; j++) {
				if(j==4) {
					row[j] = Date.convertDate(lastStart, "yyyy-MM-dd", "ddMMMyyyy") 
						   + " - " + Date.convertDate(lastEnd, "yyyy-MM-dd", "ddMMMyyyy");
				} else {
					row[j] = oldRow[j];
				}
			}
			modelPaths.addRow(row);
			nPartBC ++;
			// The DSS file is closed, then the selected table is emptied, because its group
			// numbers refer to the previous list.
			dss.close();
			
			// Remove existing rows in jtable_selected
			int selCount = modelSelected.getRowCount();
			for(int i=0; i<selCount; i++) 
				modelSelected.removeRow(selCount-i-1);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Compares two split pathnames on every part but D (index 4), ignoring case. Index 0 is
	 * skipped because it is the empty text before the leading slash. It returns false at the first
	 * part that differs.
	 */
	private boolean rowMatch(String[] parts, String[] oldRow) {
		int len = parts.length;
		for(int i=1; i<len; i++) {
			if(i == 4)
				continue;
			if((parts[i]==null && oldRow[i]!=null) || (parts[i]!=null && oldRow[i]==null))
				return false;
			else if(!parts[i].equalsIgnoreCase(oldRow[i]))
				return false;
		}
		
		// Places missing from a shorter split must also be empty in oldRow.
		for(int i=len; i<7; i++) {
			if(i == 4)
				continue;
			if(oldRow[i] != null)
				return false;
		}
		return true;
	}

	/**
	 * Holds either a JPEG file name, recognised by ".jpg" after its first character, or a prefix
	 * for names built from the pathname parts.
	 */
	private JTextField getJTextField_outputDir() {
		if(jTextField_outputDir == null) {
			jTextField_outputDir = new JTextField();
			jTextField_outputDir.setText("");
		}
		return jTextField_outputDir;
	}

	/**
	 * One row holds Select, Un-Select, Select All, Clear, then the start date, the end date and
	 * the unit combo.
	 */
	private JPanel getJPanel_Select() {
		if (jPanel_Select == null) {
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			gridBagConstraints22.fill = GridBagConstraints.NONE;
			gridBagConstraints22.gridx = 9;
			gridBagConstraints22.gridy = 0;
			gridBagConstraints22.weightx = 1.0D;
			gridBagConstraints22.anchor = GridBagConstraints.WEST;
			gridBagConstraints22.insets = new Insets(0, 5, 0, 0);
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			gridBagConstraints21.insets = new Insets(0, 30, 0, 0);
			gridBagConstraints21.gridy = 0;
			gridBagConstraints21.gridx = 8;
			GridBagConstraints gridBagConstraints20 = new GridBagConstraints();
			gridBagConstraints20.fill = GridBagConstraints.NONE;
			gridBagConstraints20.gridx = 7;
			gridBagConstraints20.gridy = 0;
			gridBagConstraints20.weightx = 1.0D;
			gridBagConstraints20.insets = new Insets(0, 3, 0, 0);
			GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
			gridBagConstraints19.insets = new Insets(7, 3, 6, 2);
			gridBagConstraints19.gridy = 0;
			gridBagConstraints19.gridx = 6;
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			gridBagConstraints18.fill = GridBagConstraints.NONE;
			gridBagConstraints18.gridx = 5;
			gridBagConstraints18.gridy = 0;
			gridBagConstraints18.weightx = 1.0D;
			gridBagConstraints18.insets = new Insets(0, 3, 0, 0);
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			gridBagConstraints17.insets = new Insets(0, 30, 0, 0);
			gridBagConstraints17.gridy = 0;
			gridBagConstraints17.gridx = 4;
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			gridBagConstraints16.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints16.gridy = 0;
			gridBagConstraints16.gridx = 3;
			GridBagConstraints gridBagConstraints110 = new GridBagConstraints();
			gridBagConstraints110.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints110.gridy = 0;
			gridBagConstraints110.gridx = 2;
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			gridBagConstraints15.insets = new Insets(0, 5, 0, 0);
			gridBagConstraints15.gridy = 0;
			gridBagConstraints15.gridx = 1;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints11.gridy = 0;
			gridBagConstraints11.gridx = 0;
			jLabel17 = new JLabel();
			jLabel17.setText("Unit:");
			jLabel17.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel17.setPreferredSize(new Dimension(27, 16));
			jLabel11 = new JLabel();
			jLabel11.setText("End Date:");
			jLabel4 = new JLabel();
			jLabel4.setText("Start Date:");
			jLabel4.setMinimumSize(new Dimension(120, 16));
			jLabel4.setMaximumSize(new Dimension(20, 16));
			jLabel4.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel4.setPreferredSize(new Dimension(61, 16));
			jPanel_Select = new JPanel();
			jPanel_Select.setLayout(new GridBagLayout());
			jPanel_Select.setPreferredSize(new Dimension(690, 60));
			jPanel_Select.setMinimumSize(new Dimension(690, 29));
			jPanel_Select.add(getJButton_Select(), gridBagConstraints11);
			jPanel_Select.add(getJButton_unselect(), gridBagConstraints15);
			jPanel_Select.add(getJButton_SelectAll(), gridBagConstraints110);
			jPanel_Select.add(getJButton_Clear(), gridBagConstraints16);
			jPanel_Select.add(jLabel4, gridBagConstraints17);
			jPanel_Select.add(getJTextField_startDate(), gridBagConstraints18);
			jPanel_Select.add(jLabel11, gridBagConstraints19);
			jPanel_Select.add(getJTextField_endDate(), gridBagConstraints20);
			jPanel_Select.add(jLabel17, gridBagConstraints21);
			jPanel_Select.add(getJComboBox_unit(), gridBagConstraints22);
		}
		return jPanel_Select;
	}

	private JButton getJButton_Select() {
		if (jButton_Select == null) {
			jButton_Select = new JButton();
			jButton_Select.setText("Select");
			jButton_Select.setPreferredSize(new Dimension(40, 20));
			jButton_Select.setMinimumSize(new Dimension(38, 20));
			jButton_Select.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			jButton_Select.addActionListener(new java.awt.event.ActionListener() {
				// This copies the chosen paths rows into the selected table, clipping D to the
				// typed dates and filling From Unit and To Unit from the combo. A badly formatted
				// date warns and stops the click. A row already present, compared ignoring case,
				// is not added again.
				public void actionPerformed(java.awt.event.ActionEvent e) {
					
					String startDate = jTextField_startDate.getText().trim();
					boolean inputCorrect = true;

					if(startDate.length() > 0) { 
						inputCorrect = Date.isCorrectDateFormat(startDate,"yyyy-M-d");
						if(!inputCorrect) {
							JOptionPane.showMessageDialog(null,
									"Start Date is wrong.\nDate format is YYYY-M-D.\nE.g. 2001-04-01", "Warning",
									JOptionPane.PLAIN_MESSAGE);
							return;
						}
					}

					String endDate = jTextField_endDate.getText().trim();

					if(endDate.length() > 0) { 
						inputCorrect = Date.isCorrectDateFormat(endDate,"yyyy-M-d");
						if(!inputCorrect) {
							JOptionPane.showMessageDialog(null,
									"End Date is wrong.\nDate format is YYYY-M-D.\nE.g. 2001-04-01", "Warning",
									JOptionPane.PLAIN_MESSAGE);
							return;
						}
					}
					
					// Reservoir S-A-E needs an existing database file before any row is added. The
					// check runs once per click, not once per row.
					String unitConv = jComboBox_unit.getSelectedItem().toString();
					if(unitConv.equalsIgnoreCase("Reservoir S-A-E")) {
						String pathMDB = jTextField_SAE.getText().trim();
						File aFile = new File(pathMDB);
						if(!aFile.exists()) {
							JOptionPane.showMessageDialog(null,"Please provide a valid statdata.mdb", "Warning",
									JOptionPane.PLAIN_MESSAGE);
							return;
						}
					}
					
					String startDateLimit = jTextField_startDate.getText().trim();
					String endDateLimit = jTextField_endDate.getText().trim();
					
					// getSelectedRows returns view indices in ascending order. They are used
					// directly as model indices, which holds because this table has no sorter.
					int nPathsSel = jTable_paths.getSelectedRowCount();
					int[] selRows = jTable_paths.getSelectedRows();
					Object[] row = new Object[9];
					for(int i=0; i<nPathsSel; i++) {
						int selRow = selRows[i];
						String origUnit = modelPaths.getValueAt(selRow,7).toString();
						for(int j=0; j<7; j++) {
							row[j] = modelPaths.getValueAt(selRow, j);	
							
							// check start and end dates in d part
							if(j == 4) {
								// The D cell reads "start - end", e.g. "01Jan2001 - 31Dec2010".
								// Splitting on spaces puts the start at index 0, the dash at 1 and
								// the end at 2.
								String[] dssDates = row[j].toString().split(" ");
								String dssStartDate = dssDates[0];
								String dssEndDate = dssDates[2];
								if( startDateLimit.length() > 0 || endDateLimit.length() > 0) {
									if(startDateLimit.length() > 0) {
										String startDateLimitDSS = Date.convertDate(startDateLimit, "yyyy-MM-dd", "ddMMMyyyy");
										// The typed start replaces the data start only when
										// dateDiff5 from the data start to it is positive. The
										// typed end replaces the data end only when that count is
										// negative. Each limit therefore acts on one side only.
										int nDays = Date.dateDiff5(dssStartDate, startDateLimitDSS, "1DAY", "ddMMMyyyy");
										if(nDays > 0)
											dssStartDate = startDateLimitDSS;
									}
									if(endDateLimit.length() > 0) {
										String endDateLimitDSS = Date.convertDate(endDateLimit, "yyyy-MM-dd", "ddMMMyyyy");
										int nDays = Date.dateDiff5(dssEndDate, endDateLimitDSS, "1DAY", "ddMMMyyyy");
										if(nDays < 0)
											dssEndDate = endDateLimitDSS;
									}
									
									// The D cell is rewritten only when a limit was typed;
									// otherwise the group's full range is kept.
									row[j] = dssStartDate + " - " + dssEndDate;
								}
								
								// Get the number of years between dssStartDate & dssEndDate
								int startYearLimit = Integer.parseInt(dssStartDate.substring(5,9));
								// Characters 5 to 8 of ddMMMyyyy are the year, so "01Jan2001"
								// gives 2001, and 2001 to 2010 gives nYear 10. A count of zero or
								// less warns and abandons the click. Rows already inserted for
								// earlier selected rows stay in the table.
								int endYearLimit = Integer.parseInt(dssEndDate.substring(5,9));
								int nYear = endYearLimit - startYearLimit + 1;
								if(nYear <= 0){
									JOptionPane.showMessageDialog(null,
											"The start year is later than the end year.\nPlease type in the correct dates in the D part of the above table.", "Warning",
											JOptionPane.PLAIN_MESSAGE);
									return;
								}
							}
						}
						// How the unit columns are filled: "cfs --> mgd" gives From cfs and To
						// mgd. The blank entry trims to empty and puts the group's own unit on
						// both sides. Reservoir S-A-E gives ac-ft and ft. Any other typed text
						// gives an empty From and that text as To.
						String unit = jComboBox_unit.getSelectedItem().toString().trim();
						String[] units = unit.split("-->");
						if(units.length > 1) {
							row[7] = units[0].trim();
							row[8] = units[1].trim();
						} else if(unit.length() == 0) {
							row[7] = origUnit;
							row[8] = origUnit;
						} else {
							if(unit.equalsIgnoreCase("Reservoir S-A-E")) {
								row[7] = "ac-ft";
								row[8] = "ft";
							} else {
								row[7] = "";
								row[8] = unit;
							}
						}
						// A row equal to an existing one in all nine columns, ignoring case, is
						// not added again. Otherwise it goes in before the first row with a larger
						// group number. insertRow copies row, so reusing the array on the next
						// pass does no harm.
						if(!findRowInTableModel(modelSelected, row)) {
							modelSelected.insertRow(findInsertPos(Integer.parseInt(row[0].toString())), row);
						}
					}
				}
			});
		}
		return jButton_Select;
	}

	/**
	 * Scans for the first row whose group number is greater than no, so equal numbers go after the
	 * existing ones. With 1, 3, 3, 5 and no = 3, the result is 3. When no number is greater, it
	 * returns the row count, which appends.
	 */
	private int findInsertPos(int no) {
		int n = modelSelected.getRowCount();
		for(int i=0; i<n; i++) {
			int noSelected = Integer.parseInt(modelSelected.getValueAt(i, 0).toString());
			if(no < noSelected)
				return i;
		}
		return n;
	}
	
	/**
	 * Compares row with each model row column by column, treating null as empty text and ignoring
	 * case. Only the first row.length columns are looked at, so row must not be longer than the
	 * model's column count.
	 */
	private boolean findRowInTableModel(DefaultTableModel model, Object[] row) {
		for(int i=0; i<model.getRowCount(); i++) {
			boolean rowMatch = true;
			for(int j=0; j<row.length; j++) {
				Object oldObj = model.getValueAt(i, j);
				String oldValue = "";
				if(oldObj == null)
					oldValue = "";
				else
					oldValue = oldObj.toString();
				
				Object newObj = row[j];
				String newValue = "";
				if(newObj == null)
					newValue = "";
				else
					newValue = newObj.toString();
				if(!oldValue.equalsIgnoreCase(newValue)) 
					rowMatch = false;
			}
			
			if(rowMatch)
				return true;
		}
		return false;
	}

	/**
	 * Unlike Select, this adds every listed group without date checks or clipping. It copies the
	 * group's own unit into From Unit and appends rows instead of inserting them by number. A
	 * conversion applies only when the group's unit matches the combo's from side. Otherwise, and
	 * for the blank or S-A-E entries, To Unit repeats the group's unit, so no S-A-E lookup can
	 * follow.
	 */
	private JButton getJButton_SelectAll() {
		if (jButton_SelectAll == null) {
			jButton_SelectAll = new JButton();
			jButton_SelectAll.setText("Select All");
			jButton_SelectAll.setPreferredSize(new Dimension(60, 20));
			jButton_SelectAll.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			jButton_SelectAll.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {

					Object[] row = new Object[9];
					for(int i=0; i<jTable_paths.getRowCount(); i++) {
						row[8] = "";
						for(int j=0; j<8; j++) {
							row[j] = modelPaths.getValueAt(i, j);	
						}
						
						String unit = jComboBox_unit.getSelectedItem().toString().trim();
						String[] units = unit.split("-->");
						if(units.length > 1) {
							String fromUnit = units[0].trim();
							String toUnit = units[1].trim();
							if(row[7].toString().equalsIgnoreCase(fromUnit))
								row[8] = toUnit;
							else
								row[8] = row[7];
						} else {
							row[8] = row[7];
						}
						
						if(!findRowInTableModel(modelSelected, row)) {
							modelSelected.addRow(row);
						}
					}
				}
			});
		}
		return jButton_SelectAll;
	}

	/**
	 * getSelectedRows is ascending, so removing from the last selected index down keeps the
	 * earlier indices valid. Clear empties the table from the end in the same way.
	 */
	private JButton getJButton_unselect() {
		if (jButton_unselect == null) {
			jButton_unselect = new JButton();
			jButton_unselect.setText("Un-Select");
			jButton_unselect.setPreferredSize(new Dimension(62, 20));
			jButton_unselect.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			jButton_unselect.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int nPathsSel = jTable_selected.getSelectedRowCount();
					int[] selRows = jTable_selected.getSelectedRows();
					for(int i=nPathsSel-1; i>=0; i--) {
						modelSelected.removeRow(selRows[i]);
					}
				}
			});
		}
		return jButton_unselect;
	}

	private JButton getJButton_Clear() {
		if (jButton_Clear == null) {
			jButton_Clear = new JButton();
			jButton_Clear.setText("Clear");
			jButton_Clear.setPreferredSize(new Dimension(36, 20));
			jButton_Clear.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			jButton_Clear.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					int selCount = modelSelected.getRowCount();
					for(int i=0; i<selCount; i++) 
						modelSelected.removeRow(selCount-i-1);
				}
			});
		}
		return jButton_Clear;
	}

	private JScrollPane getJScrollPane_paths() {
		if (jScrollPane_paths == null) {		
			jScrollPane_paths = new JScrollPane();

			jScrollPane_paths.setViewportView(getJTable_paths());
		}
		return jScrollPane_paths;
	}

	/**
	 * Both tables use a DefaultTableModel with no sorter, so view row indices equal model indices
	 * throughout this class.
	 */
	private JTable getJTable_paths() {
		if (jTable_paths == null) {
			modelPaths = new DefaultTableModel();
			jTable_paths = new JTable(modelPaths);

			modelPaths.addColumn("No");
			modelPaths.addColumn("A part");
			modelPaths.addColumn("B part");
			modelPaths.addColumn("C part");
			modelPaths.addColumn("D part");
			modelPaths.addColumn("E part");
			modelPaths.addColumn("F part");
			modelPaths.addColumn("Unit");

			jTable_paths.getColumn("No").setPreferredWidth(25);
			jTable_paths.getColumn("A part").setPreferredWidth(115);
			jTable_paths.getColumn("B part").setPreferredWidth(240);
			jTable_paths.getColumn("C part").setPreferredWidth(160);
			jTable_paths.getColumn("D part").setPreferredWidth(145);
			jTable_paths.getColumn("E part").setPreferredWidth(40);
			jTable_paths.getColumn("F part").setPreferredWidth(95);
			jTable_paths.getColumn("Unit").setPreferredWidth(44);
		}
		return jTable_paths;
	}

	private JScrollPane getJScrollPane_selected() {
		if (jScrollPane_selected == null) {
			jScrollPane_selected = new JScrollPane();
			jScrollPane_selected.setViewportView(getJTable_selected());
		}
		return jScrollPane_selected;
	}

	private JTable getJTable_selected() {
		if (jTable_selected == null) {
			modelSelected = new DefaultTableModel();
			jTable_selected = new JTable(modelSelected);
			
			modelSelected.addColumn("No");
			modelSelected.addColumn("A part");
			modelSelected.addColumn("B part");
			modelSelected.addColumn("C part");
			modelSelected.addColumn("D part");
			modelSelected.addColumn("E part");
			modelSelected.addColumn("F part");
			modelSelected.addColumn("From Unit");
			modelSelected.addColumn("To Unit");
		
			jTable_selected.getColumn("No").setPreferredWidth(25);
			jTable_selected.getColumn("A part").setPreferredWidth(105);
			jTable_selected.getColumn("B part").setPreferredWidth(185);
			jTable_selected.getColumn("C part").setPreferredWidth(150);
			jTable_selected.getColumn("D part").setPreferredWidth(140);
			jTable_selected.getColumn("E part").setPreferredWidth(40);
			jTable_selected.getColumn("F part").setPreferredWidth(95);
			jTable_selected.getColumn("From Unit").setPreferredWidth(57);
			jTable_selected.getColumn("To Unit").setPreferredWidth(44);
		}
		return jTable_selected;
	}

	private JButton getJButton_CreateChart() {
		if (jButton_CreateChart == null) {
			jButton_CreateChart = new JButton();
			jButton_CreateChart.setText("Create Chart");
			jButton_CreateChart.setPreferredSize(new Dimension(86, 20));
			jButton_CreateChart.setHorizontalAlignment(SwingConstants.CENTER);
			jButton_CreateChart.setMinimumSize(new Dimension(86, 20));
			jButton_CreateChart.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
			jButton_CreateChart.addActionListener(new java.awt.event.ActionListener() {
				// Checks the reference value, counts the line years, then builds each selected
				// row's pathname and subtitle and draws one chart per row in table order. The
				// return value of buildGraphForOneCondition is not read, so a row that fails to
				// chart does not stop the rest.
				public void actionPerformed(java.awt.event.ActionEvent e) {
					System.gc();
					
					String value = jTextField_refer.getText().trim();

					if(value.length() > 0){
						boolean correct = Data.isNumeric(value); 

						if(!correct) {
							JOptionPane.showMessageDialog(null, "Reference value must be numeric.", "Warning",
									JOptionPane.PLAIN_MESSAGE);
							return;
						}
					}
					
					nLineYears = 0;
					if(lineYear1.length() > 0)
						nLineYears ++;
					if(lineYear2.length() > 0)
						nLineYears ++;
					if(lineYear3.length() > 0)
						nLineYears ++;
					
					int selRows = jTable_selected.getRowCount();
					// More than 20 rows is refused for screen output; JPEG output has no limit
					// here.
					if(selRows > 20 && !jpg) {
						JOptionPane.showMessageDialog(null,"You have chosen more than five paths, so please use JPEG option.", "Warning",
								JOptionPane.PLAIN_MESSAGE);
						return;
					}
					for(int i=0; i<selRows; i++) {
						// The path is rebuilt as "/A/B/C/D/E/F/", with empty text for null parts.
						// D here is the displayed "start - end" range. buildGraphForOneCondition
						// reads it only for its years and matches catalog paths on the other
						// parts.
						String path = "/";
						for(int j=1; j<7; j++) {
							Object ob = modelSelected.getValueAt(i,j);
							if(ob != null) {
								path = path + modelSelected.getValueAt(i,j).toString();
							}
							path = path + "/";
						}
						
						// Add subtitle
						subtitle = "";
						// subtitle is a field that addSubTitle appends to, so it is reset before
						// each row.
						addSubTitle(subtitleA, modelSelected.getValueAt(i,1));
						addSubTitle(subtitleB, modelSelected.getValueAt(i,2));
						addSubTitle(subtitleC, modelSelected.getValueAt(i,3));
						addSubTitle(subtitleF, modelSelected.getValueAt(i,6));
						
						// These cells come from Select or Select All. An empty From Unit, or one
						// equal to To Unit, leaves every value unconverted.
						String fromUnit = modelSelected.getValueAt(i,7).toString();
						String toUnit = modelSelected.getValueAt(i,8).toString();
						buildGraphForOneCondition(path, fromUnit, toUnit);
					}
				}
			});
		}
		return jButton_CreateChart;
	}
	
	/**
	 * Appends the part's text to subtitle, with " - " between entries; an unchecked or null part
	 * adds nothing. With A and B checked and parts RIVER and GAGE, the subtitle becomes "RIVER -
	 * GAGE".
	 */
	private void addSubTitle(boolean checked, Object addStringObj) {
		if(checked) {
			if(addStringObj != null) {
				if(subtitle.length() > 0)
					subtitle += " - ";
				subtitle += addStringObj.toString();
			}
		}
	}
	
	/**
	 * Maps a year to its line-year slot 0, 1 or 2, or to -1 when it matches none. If two fields
	 * hold the same year, the first slot wins and the later slot gets no data.
	 */
	private int getLineYearSeq(int year) {
		if(nLineYears == 0)
			return -1;
		if(lineYear1.length() > 0 && year == Integer.parseInt(lineYear1))
			return 0;
		if(lineYear2.length() > 0 && year == Integer.parseInt(lineYear2))
			return 1;
		if(lineYear3.length() > 0 && year == Integer.parseInt(lineYear3))
			return 2;
		return -1;
	}
	
	/**
	 * Converts one value with fixed factors; unit names are trimmed and compared ignoring case. An
	 * empty from unit, or equal units, returns the value unchanged. For example, 100 cfs to mgd
	 * gives 100 / 1.547 ≈ 64.64, and 100 cfs to ac-ft/d gives 198.3. Pairs not listed return
	 * -9.999999E06.
	 */
	private double convertUnit(double value, String fromUnit, String toUnit) {
		fromUnit = fromUnit.trim();
		toUnit = toUnit.trim();
		if(fromUnit.length() == 0 || fromUnit.equalsIgnoreCase(toUnit)) {
			return value;
		} else if(fromUnit.equalsIgnoreCase("cfs") && toUnit.equalsIgnoreCase("mgd")) {
			return value/1.547;
		} else if(fromUnit.equalsIgnoreCase("cfs") && toUnit.equalsIgnoreCase("ac-ft/d")) {
			return value*1.983;
		} else if(fromUnit.equalsIgnoreCase("ac-ft/d") && toUnit.equalsIgnoreCase("mgd")) {
			return value/3.069;
		} else if(fromUnit.equalsIgnoreCase("ac-ft/d") && toUnit.equalsIgnoreCase("cfs")) {
			return value/1.983;
		} else if(fromUnit.equalsIgnoreCase("mgd") && toUnit.equalsIgnoreCase("ac-ft/d")) {
			return value*3.069;
		} else if(fromUnit.equalsIgnoreCase("ac-ft") && toUnit.equalsIgnoreCase("mg")) {
			return value*0.3259;
		} else if(fromUnit.equalsIgnoreCase("ac-ft") && toUnit.equalsIgnoreCase("ft")) {
			// Storage to elevation goes through the S-A-E table loaded for the current node.
			return getSAE(value);
		}
		return -9.999999E06;
	}
	
	/**
	 * Linear interpolation over rows sorted by ascending storage. Rows (100, 250) and (200, 260)
	 * with value 150 give (260 - 250) * (150 - 100) / (200 - 100) + 250 = 255. An exact storage
	 * match returns its elevation. A value below the first storage or above the last returns NaN.
	 */
	private double getSAE(double value) {
		int nRows =  tableSAE.getRowCount();
		for(int i=0; i<nRows; i++) {
			double curValue = Double.parseDouble(tableSAE.getValueAt(i, 0).toString());
			if(value == curValue) {
				double elev = Double.parseDouble(tableSAE.getValueAt(i, 1).toString());
				return elev;
			}
			else if(value < curValue) {
				if(i==0) return Double.NaN;
				double storage0 = Double.parseDouble(tableSAE.getValueAt(i-1, 0).toString());
				double storage1 = curValue;
				double elev0 = Double.parseDouble(tableSAE.getValueAt(i-1, 1).toString());
				double elev1 = Double.parseDouble(tableSAE.getValueAt(i, 1).toString());
				double elev = (elev1 - elev0)*(value - storage0)/(storage1 - storage0) + elev0;
				return elev;
			}
		}
		return Double.NaN;
	}
	
	private void getSAEs(String node) {
        // fills tableSAE from the "Reservoir S-A-E" table in "statdata.mdb"
        // with columns of "Storage", and "Elevation"
		try {
			// The node comes from the B part. A part that is not an integer prints a note and
			// returns without touching tableSAE.
			Integer.parseInt(node);
		}
		catch(NumberFormatException e){
			System.out.println(node + " is not a valid numeric node");
			return;
		}
		try {
			System.out.println("getSAEs");
			           
            // Clear the data
			int nRows = tableSAE.getRowCount();
			// Removing row 0 nRows times empties the table no matter how the indices shift.
			for(int i=0; i<nRows; i++) {
				tableSAE.removeRow(0);
			}
			
			Statement stmt = con.createStatement();
			// getSAE's interpolation depends on the ORDER BY storage. The names are bracketed
			// because the table and column names contain spaces and dashes.
			String query = "SELECT Storage,Elevation FROM [Reservoir S-A-E] ";
			query += " WHERE (([Node Number]=" + node + ")) order by storage";
            ResultSet rs = stmt.executeQuery(query);

            while(rs.next()) {
            	double storage = rs.getDouble(1);
            	double elevation = rs.getDouble(2);
            	String[] row = new String[2];
            	row[0] = Double.toString(storage);
            	row[1] = Double.toString(elevation);
            	tableSAE.addRow(row);
            }
            
            rs.close();
            rs = null;
            stmt.close();
            stmt = null;
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Opens con on the database named in the S-A-E field. A missing file clears the field and
	 * warns, leaving con as it was. Errors while loading the driver or connecting are printed, so
	 * callers check con or the loaded rows themselves.
	 */
	private void getSAEConnection() {
		String path = jTextField_SAE.getText().trim();
		try {
			File aFile = new File(path);
			if(!aFile.exists()) {
				jTextField_SAE.setText("");
				JOptionPane.showMessageDialog(null,path + " does not exist.\nPlease provide a valid statdata.mdb",
						"Warning", JOptionPane.PLAIN_MESSAGE);
				return;
			}
			
			// An open connection is kept. A chart closes it first, so it opens the file the field names.
			if(con == null || con.isClosed()) {
				// Loads the JDBC-ODBC bridge driver by name. The connection string asks the driver
				// to open the file read-only.
				Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
				String database  = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ="; 
				database += path;
				database += ";DriverID=22;READONLY=true}"; // add on to end 
				con = DriverManager.getConnection(database, "", "");
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
	} 
	
	/**
	 * Draws one chart for a rebuilt pathname. It reopens the DSS file and scans the whole catalog
	 * for records that match every part but D. Records inside the D range fill a matrix with one
	 * row per day, week or month of the year, and as many columns as values at that position. It
	 * also collects line-year curves and, when asked, each season's lowest window average, then
	 * passes everything to DurationHydrograph. It returns false after a warning or a printed
	 * exception.
	 */
	private boolean  buildGraphForOneCondition(String paths, String fromUnit, String toUnit) {
		DSSFile dss = null;
		try {
			String dssFileName = jTextField_FileName.getText().trim();
			// The path is uppercased and split with -1, so parts0[1] to parts0[6] are A to F even
			// when F is empty.
			String[] parts0 = paths.toUpperCase().split("/", -1);		
			
			// Storage-to-elevation charts need the S-A-E rows for the node named by the B part. An
			// empty path field, or no rows for that node, warns and ends this chart.
			if (fromUnit.equalsIgnoreCase("ac-ft") && toUnit.equalsIgnoreCase("ft")){
				if(jTextField_SAE.getText().trim().length() == 0) {
					JOptionPane.showMessageDialog(null,"Please provide a valid statdata.mdb", "Warning",
							JOptionPane.PLAIN_MESSAGE);
					return false;
				}
				// The rows come from the .mdb the field names now, so a connection left open on
				// another file is closed first.
				if(con != null && !con.isClosed())
					con.close();
				getSAEConnection();
				getSAEs(parts0[2].trim());
				if(tableSAE.getRowCount() == 0) {
					JOptionPane.showMessageDialog(null, "The node can not be found in the Reservoir S-A-E table in statdata.mdb", "Warning",
							JOptionPane.PLAIN_MESSAGE);
					return false;
				}
			}
			
			// Get the number of years between dssStartDate & dssEndDate
			String[] startEndLimit = parts0[4].split(" ");
			// From "01JAN2001 - 31DEC2010" the start year is 2001 and the end year is 2010, so
			// nYear is 10.
			String startDateLimitDSS = startEndLimit[0];
			String endDateLimitDSS = startEndLimit[2];
			int startYearLimit = Integer.parseInt(startDateLimitDSS.substring(5,9));
			int endYearLimit = Integer.parseInt(endDateLimitDSS.substring(5,9));
			int	nYear = endYearLimit - startYearLimit + 1;
			
			// Build the data array
			int ni=365, nj = nYear;
			// Matrix shape by interval. DAILY: 365 rows by nYear columns. WEEKLY: 53 rows by 7 *
			// nYear, room for up to seven days per week per year. MONTHLY: 12 rows by 31 * nYear,
			// so 10 years give 12 by 310. cnt[row] is the next free column of each row.
			if(interval == MONTHLY) {
				ni=12;
				nj= nYear*31;
			} else if(interval == WEEKLY) {
				ni = 53;
				nj = nYear*7;
			} else {
				ni=365;
				nj = nYear;
			}
			double[][] data = new double[ni][nj];  
			double[] lowest = new double[nYear];
			for(int y=0; y<nYear; y++) {
				// 999999 marks a season not yet ranked. Only the first lowestn entries are passed
				// to getdQr.
				lowest[y] = 999999d;
			}
			int lowestn = 0;
			for(int d=0; d<ni; d++) {
				for(int y=0; y<nj; y++) {
					// Cells that are never filled stay NaN, so each row holds only as many real
					// values as cnt records.
					data[d][y] = Double.NaN;
				}
			}
			
			// build the line year data arrays
			lineYearData = new double[3][365];
			for(int d=0; d<365; d++) {
				for(int y=0; y<3; y++) {
					lineYearData[y][d] = Double.NaN;
				}
			}
			
			// get data from dss
			String path = "";
			String endDate = "";
			dss = getDSSFile(dssFileName);
			// The full catalog is scanned, not only the selected group, because the grouped row
			// does not keep the individual D parts.
			Vector v = dss.getCatalogedPathnames();
			int lineYearSeq = 0;				
			int[] nnm = new int[12];
			for(int k=0;k<12;k++){nnm[k]=0;}
			int[] dssTimes = null;
			// An empty catalog throws here, which ends in the catch block and returns false.
			path = v.get(0).toString();
			int dssTime = -9999;
			int[] cnt = new int[ni];
			for(int d=0; d<ni; d++) {
				cnt[d] = 0;
			}
			// for calendar year 0101, climatic year 0401, water year 1001
			String chgdate = "0101";
			String dQrName = "";
			// With the defaults this reads "Low-Flow 7Q10 for Climatic Year (Apr-Mar)". It is
			// printed with the result and set on the chart.
			dQrName ="Low-Flow "+dqrdays +"Q" +dqryears; 
			if (dqryear ==ClimaticYr){
				chgdate = "0401";
				dQrName += " for Climatic Year (Apr-Mar)";
			}else if (dqryear == CalendarYr){
				chgdate = "0101";
				dQrName += " for Calendar Year (Jan-Dec)";
			}else if(dqryear == WaterYr){
				chgdate = "1001";
				dQrName += " for Water Year (Oct-Sep)";
			}else{
				chgdate = "0401";
			}
			// Values dated on or after the season start are carried from one matching record to
			// the next. A season that crosses the turn of the year is thus assembled from two
			// records, read in catalog order.
			ArrayList<Double> keepvalues = new ArrayList<Double>(); 
			ArrayList<Integer> keeptimes = new ArrayList<Integer>();
			
			for (int j = 0; j < v.size(); j++) {
				path = v.get(j).toString();
				String[] parts = path.split("/", -1);
				// A catalog path matches when every part except D, at index 4, equals the selected
				// one, ignoring case. An empty F stays a part, so it matches only an empty F.
				if (parts0[0].equalsIgnoreCase(parts[0]) && parts0[1].equalsIgnoreCase(parts[1])
						&& parts0[2].equalsIgnoreCase(parts[2]) && parts0[3].equalsIgnoreCase(parts[3])
						&& parts0[5].equalsIgnoreCase(parts[5])
						&& parts0[6].equalsIgnoreCase(parts[6])) {						
					TimeSeriesMath ts = (TimeSeriesMath)dss.read(path);
					TimeSeriesContainer tsc = (TimeSeriesContainer)ts.getData();
					endDate = "";								
					// The year comes from character 5 onward of this record's own D part, e.g.
					// "01JAN2001" gives 2001, so each record is treated as belonging to one year.
					int year = Integer.parseInt(parts[4].substring(5));
					if(dssTime == -9999)
						dssTime = tsc.startTime;
					// Slot for this record's year, or -1. Line-year records feed lineYearData in
					// either branch below.
					lineYearSeq = getLineYearSeq(year);
					int idx = 0;
					int idxd = 0;
					
					
					dssTimes = tsc.times;
					// Only records inside the D range fill the matrix and the low-flow seasons.
					// Records outside it can still supply line-year curves in the else branch.
					if(year >= startYearLimit && year <= endYearLimit){ 
						double[] values = tsc.values;
						int count = values.length;
						
						// convert unit
						if(!fromUnit.equalsIgnoreCase(toUnit)) {
							// Conversion overwrites tsc.values in place. Values of magnitude
							// 1.0E37 or more are taken as missing and left alone.
							for(int d=0; d<count; d++) {
								if(Math.abs(values[d]) < 1.0E37){
									values[d] = convertUnit(values[d], fromUnit, toUnit);
								}
							}
						}
						//dQr Calculations
						if(jCheckBox_dQr.isSelected()) {
							// The low-flow step runs only while the box is checked. The seasons it
							// ranks come from the converted values.
							ArrayList<Double>thisyrvalues = new ArrayList<Double>();
							ArrayList<Integer>thisyrtimes = new ArrayList<Integer>();
							// The tail carried from the previous record goes first, which keeps
							// the season in time order. The carry lists are then emptied to
							// receive this record's own tail.
							if(keepvalues.size()>0){
								for (int d=0; d<keepvalues.size(); d++) {
									thisyrvalues.add(keepvalues.get(d));
									thisyrtimes.add(keeptimes.get(d));
								}
								keepvalues.clear();
								keeptimes.clear();
							}
							
							for (int d=0; d<count; d++  ) {
								String tempdate = Date.getDSSDate(dssTimes[d]);
								// getDSSDate gives yyyy-MM-dd, so characters 5 to 10 are month and
								// day. With the dash removed, 2001-04-15 becomes 0415 and is
								// compared as 415 against 401. A calendar year season is the
								// record's own year, so nothing is carried.
								String tempdate2 = tempdate.substring(5, 10);
								// With the climatic year, a 2001 record sends 1 January to 31
								// March into this season, after the April to December values
								// carried from 2000, and carries its own April to December
								// forward. A season thus runs April to March and is ranked on the
								// later record.
								if (dqryear != CalendarYr && Integer.parseInt(tempdate2.replaceAll("-", "")) >= Integer.parseInt(chgdate)){
									keepvalues.add(values[d]);
									keeptimes.add(dssTimes[d]);
								}else{
									thisyrvalues.add(values[d]);
									thisyrtimes.add(dssTimes[d]);
								}
							}
							
							// dQr Calculations
							if(thisyrvalues.size() > 0) {
								int sumnn=0;
								for(int d=0; d<thisyrvalues.size(); d++) {
									if(Math.abs(thisyrvalues.get(d)) < 1.0E37) sumnn++;
								}
								// A season is ranked only if it has at least dQrMinDays values below the
								// 1.0E37 threshold. Shorter seasons leave lowest untouched and do
								// not advance lowestn.
								if( sumnn >= dQrMinDays)  {
									// Each start d opens a window of up to dqrdays entries. The
									// window stops early at the first entry whose time is dqrdays
									// * 1440 units or more after the start, which shortens windows
									// across gaps. Missing entries are skipped, and magnitudes
									// below 0.0001 count as 0. With dqrdays 7 and values 5, 4, 3,
									// 3, 4, 6, 8, the average is 33 / 7 ≈ 4.71. The season keeps
									// its smallest average.
									for(int d=0; d<thisyrvalues.size()-dqrdays+1; d++) {
										int tm0 = thisyrtimes.get(d);
										double sum = 0;  
										double sumn = 0;  
										for(int dd=0; dd<dqrdays; dd++) {
											int tm = thisyrtimes.get(d+dd); 
											if( (tm - tm0) < 1440*dqrdays) {
												if(Math.abs(thisyrvalues.get(d+dd)) > 1.0E37){
													continue;
												}
												if(Math.abs(thisyrvalues.get(d+dd)) < 0.0001) {
													thisyrvalues.set(d+dd,0.0);
												}
												sum = sum + thisyrvalues.get(d+dd);
												sumn++;
											} else {
												break;
											}
										}	
										// A window whose entries are all missing gives 0 / 0 =
										// NaN. NaN < lowest is false, so such a window never
										// becomes the minimum.
										double avg = sum/sumn;
										if(avg < lowest[lowestn]) {
											lowest[lowestn] = avg;
										}
									}
									// Only ranked seasons advance lowestn, so lowest fills from
									// index 0 with no gaps.
									lowestn++;
								}
							}						
							
							thisyrvalues.clear();thisyrvalues = null;
							thisyrtimes.clear();thisyrtimes = null;
							
						}
						
						// Change NULL to NaN
						for(int d=0; d<count; d++) {
							// NULL markers become NaN only after the low-flow step, which screens
							// missing values by magnitude instead.
							if(values[d] < -9.99999999E08) {
								values[d] = Double.NaN;
							}
						}
						// Leap days are skipped so that every year maps onto the same 365 daily
						// positions.
						for(int d=0; d<values.length; d++) {
							String tdate = Date.getDSSDate(dssTimes[d]);
							if(!Date.isLeapDay(tdate)){
								// Only the assignment to endDate depends on this test; despite the
								// indentation, the index chain below runs for every day. endDate
								// is set only from records with fewer values than the matrix has
								// rows, such as a partial daily year.
								if(count < ni)
									endDate = tdate;
									if(interval == DAILY)
										idx = Date.getDateSeqInYear365_0(tdate);
									else if(interval == WEEKLY)
										// The day's 7-day block from 1 January, as the chart draws it.
										idx = Date.getDateSeqInYear365_0(tdate) / 7;
									else if(interval == MONTHLY)
										idx = Date.getMonth_0(tdate);
									else
										System.out.println("ERROR: Interval is " + interval);
								// Each value goes to the next free column of its row, so a weekly
								// row collects up to 7 values per year and a monthly row up to 31.
								data[idx][cnt[idx]] = values[d];
								// Put value to lineYearData
									if(lineYearSeq >= 0) {
										if(interval == DAILY)
											idxd = idx;
										else
											idxd = Date.getDateSeqInYear365_0(tdate);	
										lineYearData[lineYearSeq][idxd] = values[d];
									}
								cnt[idx] ++;
							}
						}
						ts = null;
						tsc = null;
						dssTimes = null;
						values = null;
					} else { // For line years outside the start year and end year
						// For a line year outside the D range, the slot is reset to NaN and filled
						// from this record alone. When the units differ, values are converted and
						// missing ones become NaN.
						if(lineYearSeq >= 0) {
							double[] values = tsc.values;
							int count = values.length;
										
							// convert values
							if(!fromUnit.equalsIgnoreCase(toUnit)) {
								for(int d=0; d<count; d++) {
									if(Math.abs(values[d]) < 1.0E37) {
										values[d] = convertUnit(values[d], fromUnit, toUnit);
									} else {
										values[d] = Double.NaN;
									}
								}
							}
							
							// Make lineYearData
							for(int d=0; d<365; d++) {
								lineYearData[lineYearSeq][d] = Double.NaN;
							}
							for(int d=0; d<values.length; d++) {
								String tdate = Date.getDSSDate(dssTimes[d]);
									if(!Date.isLeapDay(tdate)) {
										idxd = Date.getDateSeqInYear365_0(tdate);	
										lineYearData[lineYearSeq][idxd] = values[d];
									}
							}
						}
					}
				}	
			}
		
			// n50 counts the matrix rows that hold more than 50 values, and is passed to
			// DurationHydrograph.
			int n50 = 0;
			for(int i=0; i<cnt.length; i++) {
				if(cnt[i] > 50)
					n50 ++;
			}
			// If no record set endDate, the end defaults to 31 December of the D range's last
			// year, so "... 31DEC2010" gives 12/31/2010.
			endDate = Date.convertDate(endDate, "yyyy-MM-dd", "MM/dd/yyyy");
			if(endDate.length() == 0) {
				endDate = "12/31/" + parts0[4].substring(parts0[4].length()-4);
			}
			
			// Make the graph
			DurationHydrograph ag = new DurationHydrograph(useLog, width, height, 
					plotcontent, interval, jpg, n50);
			// The calls from here on run in this order: year dates (for daily charts or when line
			// years exist), percentiles of the matrix, the two line datasets, one series per line
			// year, the reference and dQr fields, the titles, the colours, then createChart and
			// finish.
			if(interval == DAILY || nLineYears > 0)
				ag.getYearDates();
			ag.getPercentiles(data);
			// Splitting the D range on "-" leaves the start half in seDates[0]. It is converted to
			// MM/dd/yyyy for the chart footnote and the built file name.
			String[] seDates = parts0[4].split("-");
			String startDate = Date.convertDate(seDates[0], "ddMMMyyyy", "MM/dd/yyyy");
			ag.createLineDataset();
			ag.createLineYearDataset();
			if(lineYear1.length() > 0)
				ag.addSeries(ag.lineYearDataset, lineYearData[0], lineYear1, "line");
			if(lineYear2.length() > 0)
				ag.addSeries(ag.lineYearDataset, lineYearData[1], lineYear2, "line");
			if(lineYear3.length() > 0)
				ag.addSeries(ag.lineYearDataset, lineYearData[2], lineYear3, "line");
			
			// Set reference value
			String refValueStr = jTextField_refer.getText().trim();
			if(refValueStr.length() > 0) {
				ag.refValue = Double.parseDouble(refValueStr);
			}
			// getdQr gets the season minima collected above. The value and its name are printed
			// and also set on the chart.
			ag.showdQr = jCheckBox_dQr.isSelected();
			if(ag.showdQr) {
				System.out.println("\n" + dQrName + ":\n" + paths);
				double dQrValue = getdQr(lowest, lowestn, dqryears, true);
				System.out.println(dqrdays + "Q" + dqryears +" = "+ dQrValue);
				ag.dQrvalue = dQrValue;
				ag.dQrName = dQrName;
			}
			
			// The y label is the C part, or Elevation when storage was converted through the S-A-E
			// table.
			String yLabel = parts0[3];
			if (fromUnit.equalsIgnoreCase("ac-ft") && toUnit.equalsIgnoreCase("ft")) {
				yLabel = "Elevation";
			}
			ag.prepareGraphJPG(jTextField_title.getText().trim(), subtitle, 
					"BASED ON DATA FROM " + startDate + " TO " + endDate , yLabel, toUnit);
			
			// Set the line year colors
			for(int i=0; i<nLineYears; i++) {
				// DETAIL and DM shift the line-year colours by three series indices; SIMPLE starts
				// them at 0.
				if(plotcontent == DETAIL || plotcontent == DM)
					ag.setLineColor(i+3, c[i]);
				else
					ag.setLineColor(i, c[i]);
			}
			
			// Create the graph
			String jpgFile="";
			// When the output text contains ".jpg" after its first character, it is the file name.
			// With several selected rows, seq goes before the extension, so
			// run_DurationHydrograph.jpg becomes run_DurationHydrograph1.jpg, then 2, and so on.
			// Otherwise the text is a prefix and the name is built from the checked parts.
			if(jpg) {
				jpgFile = jTextField_outputDir.getText();
				int selRows = jTable_selected.getRowCount();
				if(jpgFile.indexOf(".jpg") > 0) {
					if(selRows > 1) {
						jpgFile = jpgFile.substring(0,jpgFile.length() - 4) + seq + ".jpg";
						seq ++;
					}
				} else {
					// Build the file name from paths												
					int len = jpgFile.length();
					// Built names join A, B and C (when checked), the start and end dates as
					// yyyyMMdd, and F (when checked), with underscores between them, e.g.
					// RIVER_GAGE_FLOW_20010101-20101231.jpg.
					if(subtitleA) {
						jpgFile += parts0[1].trim();
					}
					if(subtitleB) {
						if(jpgFile.length() > len)
							jpgFile += "_";
						jpgFile += parts0[2].trim();
					}
					if(subtitleC) {
						if(jpgFile.length() > len)
							jpgFile += "_";
						jpgFile += parts0[3].trim();
					}
					if(jpgFile.length() > len)
						jpgFile += "_";
					// The date range is added whenever D is not empty, after an underscore if
					// anything comes before it.
					if(parts0[4].trim().length() > 0) 
						jpgFile += Date.convertDate(startDate, "MM/dd/yyyy", "yyyyMMdd") + "-" +  
								   Date.convertDate(endDate, "MM/dd/yyyy", "yyyyMMdd");
					if(subtitleF) {
						if(jpgFile.length() > len)
							jpgFile += "_";
						jpgFile += parts0[6].trim();
					}
					jpgFile += ".jpg";
					
					// The test covers the whole name including the prefix text. A prefix that
					// holds a drive colon or a slash therefore always falls back to DSSChart plus
					// seq.
					if(jpgFile.indexOf(":") >= 0 ||
					   jpgFile.indexOf("\\") >= 0 ||
					   jpgFile.indexOf("/") >= 0 ||
					   jpgFile.indexOf("?") >= 0 ||
					   jpgFile.indexOf("\"") >= 0 ||
					   jpgFile.indexOf("<") >= 0 ||
					   jpgFile.indexOf(">") >= 0 ||
					   jpgFile.indexOf("|") >= 0) {
						jpgFile = jTextField_outputDir.getText() + "DSSChart" + Integer.toString(seq) + ".jpg";
						seq ++;
					}
				}
				
				System.out.println("Create Duration Hydrograph JPG file " + jpgFile);
			}
				
			// For screen output jpgFile stays empty.
			ag.createChart(jpgFile);
			ag.finish();
			ag = null;
			// Each chart releases its arrays, its catalog vector and the DSS file before it
			// returns true.
			dss.close();dss=null;
			v.clear();
			v = null;
			keepvalues.clear();
			keepvalues= null;
			keeptimes.clear();
			keeptimes = null;	
			lineYearData = null;
			lowest = null;
			System.gc();
			
			return true;
		}
		catch(Exception ex) {
			// Any exception while building the chart is printed, the DSS file is closed if it was
			// opened, and false is returned. con stays open until the next S-A-E chart or until
			// the window closes.
			ex.printStackTrace();
			if(dss != null) dss.close();
			return false;
		}
	}

	private JTextField getJTextField_title() {
		if (jTextField_title == null) {
			jTextField_title = new JTextField();
			jTextField_title.setPreferredSize(new Dimension(300, 20));
		}
		return jTextField_title;
	}

	private JTextField getJTextField_year1() {
		if (jTextField_year1 == null) {
			jTextField_year1 = new JTextField();
			jTextField_year1.setPreferredSize(new Dimension(58, 20));
			jTextField_year1.setMinimumSize(new Dimension(58, 20));
			jTextField_year1.setMaximumSize(new Dimension(100, 20));
			jTextField_year1.setToolTipText("E.g. 2002");
			jTextField_year1.setText("");
			jTextField_year1.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					// The year is read and checked only when the field loses focus. A non-integer
					// clears lineYear1 and shows a warning, while the field keeps the text.
					lineYear1 = jTextField_year1.getText().trim();
	
					if(lineYear1.length() > 0){
						try {
							Integer.parseInt(lineYear1);
						}catch(NumberFormatException ex) {
							lineYear1 = "";
							JOptionPane.showMessageDialog(null,"The input for first line year is wrong.\nThe correct format is YYYY, e.g. 2002", "Warning", JOptionPane.PLAIN_MESSAGE);
						}
					} else
						lineYear1 = "";
				}
			});
		}
		return jTextField_year1;
	}

	/**
	 * Stores the count under LastFilesCnt, and each non-null entry as LastFile0, LastFile1 and so
	 * on, in the Preferences node for this class's package. A flush failure is printed.
	 */
	protected void saveSettings(){
		
		Preferences prefs = Preferences.userNodeForPackage(this.getClass());
		int cnt = _lastFileList.size();
		prefs.put("LastFilesCnt",String.valueOf(cnt));
		
		for(int i=0;i<cnt;i++){
			String path = (String)_lastFileList.get(i);
			if(path != null)
				prefs.put("LastFile"+i, path);
		}

		try {
			prefs.flush();
		} catch (BackingStoreException e) {
			System.out.println("BackingStoreException " + e);
		}
		
	}
	
	/**
	 * Both file hooks do nothing and report success.
	 */
	public boolean readFile(File file) {
		return true;
	}

	public boolean writeFile(File file) {
		return true;
	}

	/**
	 * Same three-way handling as the Detail and Simple buttons, setting plotcontent to DM.
	 */
	private JRadioButton getJRadioButton_dm() {
		if (jRadioButton_dm == null) {
			jRadioButton_dm = new JRadioButton();
			jRadioButton_dm.setText("Drought Monitor");
			jRadioButton_dm.setToolTipText("Plot min, percentile 2, 5, 10, 20, 30, 70, 80, 90, 95, 98, max");
			jRadioButton_dm.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {	        	
					jRadioButton_detail.setSelected(false);
					jRadioButton_simple.setSelected(false);
					jRadioButton_dm.setSelected(true);
					plotcontent = DM;
				}
			});
		}
		return jRadioButton_dm;
	}

	/**
	 * Weekly charts index days by 7-day blocks from 1 January. Days 0 to 364 give positions 0 to
	 * 52, which matches the 53 matrix rows.
	 */
	private JRadioButton getJRadioButton_weekly() {
		if (jRadioButton_weekly == null) {
			jRadioButton_weekly = new JRadioButton();
			jRadioButton_weekly.setText("Weekly");
			jRadioButton_weekly.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Change the interval to "WEEKLY"
					jRadioButton_monthly.setSelected(false);
					jRadioButton_daily.setSelected(false);
					jRadioButton_weekly.setSelected(true);
					interval = WEEKLY;
				}
			});
		}
		return jRadioButton_weekly;
	}

	/**
	 * Unchecked by default. Its state is read while each chart is built and decides whether
	 * seasons are ranked and the statistic is shown.
	 */
	private JCheckBox getJCheckBox_dQr() {
		if (jCheckBox_dQr == null) {
			jCheckBox_dQr = new JCheckBox();
			jCheckBox_dQr.setText("");
			jCheckBox_dQr.setPreferredSize(new Dimension(18, 24));
			jCheckBox_dQr.setMaximumSize(new Dimension(58, 24));
			jCheckBox_dQr.setMinimumSize(new Dimension(18, 24));
		}
		return jCheckBox_dQr;
	}

	/**
	 * The top row reads as check box, days field, bold Q, years field, like 7 Q 10. The three
	 * season buttons sit below it.
	 */
	private JPanel getJPanel_dqr() {
		if (jPanel_dqr == null) {
			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			gridBagConstraints32.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints32.gridy = 0;
			gridBagConstraints32.weightx = 1.0D;
			gridBagConstraints32.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints32.gridx = 3;
			GridBagConstraints gridBagConstraints30 = new GridBagConstraints();
			gridBagConstraints30.gridx = 2;
			gridBagConstraints30.insets = new Insets(0, 2, 0, 2);
			gridBagConstraints30.gridy = 0;
			jLabel9 = new JLabel();
			jLabel9.setText("Q");
			jLabel9.setFont(new Font("Dialog", Font.BOLD, 14));
			GridBagConstraints gridBagConstraints29 = new GridBagConstraints();
			gridBagConstraints29.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints29.gridy = 0;
			gridBagConstraints29.weightx = 1.0D;
			gridBagConstraints29.anchor = GridBagConstraints.NORTHEAST;
			gridBagConstraints29.gridx = 1;
			GridBagConstraints gridBagConstraints28 = new GridBagConstraints();
			gridBagConstraints28.gridx = 0;
			gridBagConstraints28.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints28.gridwidth = 4;
			gridBagConstraints28.gridy = 1;
			GridBagConstraints gridBagConstraints27 = new GridBagConstraints();
			gridBagConstraints27.gridx = 0;
			gridBagConstraints27.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints27.gridwidth = 4;
			gridBagConstraints27.gridy = 3;
			GridBagConstraints gridBagConstraints26 = new GridBagConstraints();
			gridBagConstraints26.gridx = 0;
			gridBagConstraints26.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints26.gridwidth = 4;
			gridBagConstraints26.gridy = 2;
			jPanel_dqr = new JPanel();
			jPanel_dqr.setLayout(new GridBagLayout());
			jPanel_dqr.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			jPanel_dqr.setMinimumSize(new Dimension(116, 88));
			jPanel_dqr.setPreferredSize(new Dimension(116, 88));
			jPanel_dqr.add(getJCheckBox_dQr(), new GridBagConstraints());
			jPanel_dqr.add(getJRadioButton_ClimY(), gridBagConstraints26);
			jPanel_dqr.add(getJRadioButton_WY(), gridBagConstraints27);
			jPanel_dqr.add(getJRadioButton_CalY(), gridBagConstraints28);
			jPanel_dqr.add(getJTextField_d(), gridBagConstraints29);
			jPanel_dqr.add(jLabel9, gridBagConstraints30);
			jPanel_dqr.add(getJTextField_r(), gridBagConstraints32);
		}
		return jPanel_dqr;
	}

	/**
	 * Climatic Year starts selected, matching the initial value of dqryear.
	 */
	private JRadioButton getJRadioButton_ClimY() {
		if (jRadioButton_ClimY == null) {
			jRadioButton_ClimY = new JRadioButton();
			jRadioButton_ClimY.setText("Climatic Year");
			jRadioButton_ClimY.setSelected(true);
			jRadioButton_ClimY.setToolTipText("April 1 - March 31");
			jRadioButton_ClimY.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					dqryear =ClimaticYr;
					jRadioButton_ClimY.setSelected(true);
					jRadioButton_CalY.setSelected(false);
					jRadioButton_WY.setSelected(false);
				}
			});
		}
		return jRadioButton_ClimY;
	}

	private JRadioButton getJRadioButton_WY() {
		if (jRadioButton_WY == null) {
			jRadioButton_WY = new JRadioButton();
			jRadioButton_WY.setText("Water Year");
			jRadioButton_WY.setToolTipText("October 1 - September 30");
			jRadioButton_WY.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					dqryear =WaterYr;
					jRadioButton_ClimY.setSelected(false);
					jRadioButton_CalY.setSelected(false);
					jRadioButton_WY.setSelected(true);
				}
			});
		}
		return jRadioButton_WY;
	}

	private JRadioButton getJRadioButton_CalY() {
		if (jRadioButton_CalY == null) {
			jRadioButton_CalY = new JRadioButton();
			jRadioButton_CalY.setText("Calendar Year");
			jRadioButton_CalY.setToolTipText("January 1 - December 31");
			jRadioButton_CalY.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					dqryear =CalendarYr;
					jRadioButton_ClimY.setSelected(false);
					jRadioButton_CalY.setSelected(true);
					jRadioButton_WY.setSelected(false);
				}
			});
		}
		return jRadioButton_CalY;
	}

	/**
	 * Three year fields stacked under the Line Years label, feeding lineYear1 to lineYear3 in
	 * order.
	 */
	private JPanel getJPanel4_LineYears() {
		if (jPanel4_LineYears == null) {
			GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
			gridBagConstraints35.gridx = 0;
			gridBagConstraints35.gridy = 0;
			jLabel6 = new JLabel();
			jLabel6.setText("Line Years");
			GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
			gridBagConstraints34.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints34.gridy = 3;
			gridBagConstraints34.weightx = 1.0D;
			gridBagConstraints34.insets = new Insets(5, 8, 0, 0);
			gridBagConstraints34.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints34.gridx = 0;
			GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
			gridBagConstraints33.fill = GridBagConstraints.VERTICAL;
			gridBagConstraints33.gridy = 2;
			gridBagConstraints33.weightx = 1.0D;
			gridBagConstraints33.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints33.insets = new Insets(0, 8, 0, 0);
			gridBagConstraints33.gridx = 0;
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			gridBagConstraints31.fill = GridBagConstraints.NONE;
			gridBagConstraints31.gridx = 0;
			gridBagConstraints31.gridy = 1;
			gridBagConstraints31.weightx = 1.0D;
			gridBagConstraints31.anchor = GridBagConstraints.NORTHWEST;
			gridBagConstraints31.insets = new Insets(5, 8, 5, 0);
			jPanel4_LineYears = new JPanel();
			jPanel4_LineYears.setLayout(new GridBagLayout());
			jPanel4_LineYears.setPreferredSize(new Dimension(78, 66));
			jPanel4_LineYears.setMinimumSize(new Dimension(78, 66));
			jPanel4_LineYears.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			jPanel4_LineYears.add(getJTextField_year1(), gridBagConstraints31);
			jPanel4_LineYears.add(getJTextField_year2(), gridBagConstraints33);
			jPanel4_LineYears.add(getJTextField_year3(), gridBagConstraints34);
			jPanel4_LineYears.add(jLabel6, gridBagConstraints35);
		}
		return jPanel4_LineYears;
	}

	private JTextField getJTextField_year2() {
		if (jTextField_year2 == null) {
			jTextField_year2 = new JTextField();
			jTextField_year2.setMinimumSize(new Dimension(58, 20));
			jTextField_year2.setPreferredSize(new Dimension(58, 20));
			jTextField_year2.setToolTipText("E.g. 2007");
			jTextField_year2.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					lineYear2 = jTextField_year2.getText().trim();
	
					if(lineYear2.length() > 0){
						try {
							Integer.parseInt(lineYear2);
						}catch(NumberFormatException ex) {
							lineYear2 = "";
							JOptionPane.showMessageDialog(null,"The input for second line year is wrong.\nThe correct format is YYYY, e.g. 2002", "Warning", JOptionPane.PLAIN_MESSAGE);
						}
					} else
						lineYear2 = "";
				}
			});
		}
		return jTextField_year2;
	}
	
	private JTextField getJTextField_year3() {
		if (jTextField_year3 == null) {
			jTextField_year3 = new JTextField();
			jTextField_year3.setPreferredSize(new Dimension(58, 20));
			jTextField_year3.setMinimumSize(new Dimension(58, 20));
			jTextField_year3.setToolTipText("E.g. 2009");
			jTextField_year3.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					lineYear3 = jTextField_year3.getText().trim();
	
					if(lineYear3.length() > 0){
						try {
							Integer.parseInt(lineYear3);
						}catch(NumberFormatException ex) {
							lineYear3 = "";
							JOptionPane.showMessageDialog(null,"The input for third line year is wrong.\nThe correct format is YYYY, e.g. 2002", "Warning", JOptionPane.PLAIN_MESSAGE);
						}
					} else
						lineYear3 = "";
				}
			});
		}
		return jTextField_year3;
	}

	private JTextField getJTextField_d() {
		if (jTextField_d == null) {
			jTextField_d = new JTextField();
			jTextField_d.setMinimumSize(new Dimension(30, 20));
			// Starts at 7, the same as the default of dqrdays.
			jTextField_d.setText("7");
			jTextField_d.setHorizontalAlignment(SwingConstants.TRAILING);
			jTextField_d.setPreferredSize(new Dimension(30, 20));
			jTextField_d.setToolTipText("E.g. Low-Flow 7Q10, 30Q2");
			jTextField_d.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					String sdqrd = jTextField_d.getText().trim();
					if(sdqrd.length() > 0) {
						try {
							dqrdays = Integer.parseInt(sdqrd);
							// Days range from 1 to dQrMinDays. Anything else, or an empty field,
							// falls back to 7, and the field is rewritten with the value in use.
							// dQrMinDays is also the minimum season length, so a window always fits a
							// ranked season.
							if( dqrdays <1 || dqrdays > dQrMinDays) {
								dqrdays = 7;
								JOptionPane.showMessageDialog(null,"The input for dQr days (the number before Q) must be integer between 1 and " +dQrMinDays +"." +
										"\nSome google examples are 1,3,7,14,30,60,90,183. ", "Warning", JOptionPane.PLAIN_MESSAGE);
							}
						}catch(NumberFormatException ex) {
							dqrdays = 7;
							JOptionPane.showMessageDialog(null,"The input for dQr days (the number before Q) must be integer between 1 and " +dQrMinDays +"." +
									"\nSome google examples are 1,3,7,14,30,60,90,183. ", "Warning", JOptionPane.PLAIN_MESSAGE);
						}
					} else
						dqrdays = 7;
					jTextField_d.setText(Integer.toString(dqrdays));
				}
			});
		}
		return jTextField_d;
	}

	private JTextField getJTextField_r() {
		if (jTextField_r == null) {
			jTextField_r = new JTextField();
			jTextField_r.setPreferredSize(new Dimension(30, 20));
			jTextField_r.setText("10");
			jTextField_r.setMinimumSize(new Dimension(30, 20));
			jTextField_r.setToolTipText("E.g. Low-Flow 7Q10, 30Q2");
			jTextField_r.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					String sdqrr = jTextField_r.getText().trim();
					if(sdqrr.length() > 0) {
						try {
							dqryears = Integer.parseInt(sdqrr);
							// Years outside 2 to 100, or text that is not an integer, fall back to
							// 10 with a warning. The field is always rewritten with the value in
							// use.
							if( dqryears <2 || dqryears > 100) {
								dqryears = 10;
								JOptionPane.showMessageDialog(null,"The input for dQr years (the number after Q) must be integer between 2 and 100." +
										"\nSome good excamples are 2,5,10,20,50,100. ", "Warning", JOptionPane.PLAIN_MESSAGE);
							}
						}catch(NumberFormatException ex) {
							dqryears = 10;
							JOptionPane.showMessageDialog(null,"The input for dQr years (the number after Q) must be integer between 2 and 100." +
									"\nSome good excamples are 2,5,10,20,50,100. ", "Warning", JOptionPane.PLAIN_MESSAGE);
						}
					} else
						dqryears = 10;
					jTextField_r.setText(Integer.toString(dqryears));
				}
			});
		}
		return jTextField_r;
	}
	
	/**
	 * Standalone start: with no parent, popuPaths is not run and the list stays empty. setSize and
	 * setLocation after pack override the packed size and the centring.
	 */
	public static void main(String[] args) {
		DSSDurationHydrograph frame = new DSSDurationHydrograph();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setSize(650, 550);
        frame.setLocation(100, 50);
        frame.setName("Create Duration Hydrograph For DSS Output");
		frame.setVisible(true);
	}
	
	public DSSDurationHydrograph() {
		initialize();
	}
	
	/**
	 * _parent must be set before popuPaths, which casts it to ListSelection.
	 */
	public DSSDurationHydrograph(Frame parent) {
		super();
		_parent = parent;
		initialize();
		popuPaths();
	}
	
	/**
	 * This sets pathName, where the default statdata.mdb is looked for, to the folder of the given
	 * DSS file, ending in a separator.
	 */
	public void setCurrentDirectory(String dssFilename) {
		// getAbsoluteFile gives a bare name such as run.dss a parent, the working folder, so
		// getParent does not return null here.
		pathName = new File(dssFilename).getAbsoluteFile().getParent() + File.separator;
	}
		
	/**
	 * Builds the whole component tree through getJContentPane, then registers the close handler
	 * and creates the observer.
	 */
	private void initialize() {
		interval = DAILY;
		c[0] = new Color(0,0,0);
		c[1] = new Color(100,100,100);
		c[2] = new Color(190,190,190);
		this.setResizable(true);
		this.setLocation(200, 50);
		this.setSize(new Dimension(790, 550));
		this.setLocation(new Point(200, 50));
		this.setContentPane(getJContentPane());
		this.setTitle("Create Duration Hydrograph For DSS File (Example Org)");
		// On closing, an open S-A-E connection is closed with any error ignored, and the table
		// models are dropped.
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				// close the connected sql databases
				try {
					if(con != null && !con.isClosed()) 
						con.close();
				} catch(Exception err){}
				
				// dispose the connections
				if(con != null) con = null;
				
				cbModelConvUnit = null;
				tableSAE = null;
				
				modelPaths = null;
				modelSelected = null;
				lineYearData = null;
				
				Runtime r = Runtime.getRuntime();
				r.gc();
				}
		});
		_observer = new ObservableClass();
	}
	/**
	 * Grid rows: 0 DSS file, 1 output path, 5 paths table (weighty 2), 6 selection bar, 7 S-A-E
	 * panel, 9 selected table (weighty 1), 10 title row, 12 options row.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridwidth = 3;
			gridBagConstraints7.gridy = 7;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 0;
			gridBagConstraints6.gridwidth = 3;
			gridBagConstraints6.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.gridy = 10;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.ipadx = 0;
			gridBagConstraints4.gridwidth = 3;
			gridBagConstraints4.insets = new Insets(3, 0, 4, 0);
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.anchor = GridBagConstraints.CENTER;
			gridBagConstraints4.gridy = 12;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridy = 9;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.weighty = 1.0D;
			gridBagConstraints3.gridwidth = 3;
			gridBagConstraints3.insets = new Insets(5, 5, 0, 5);
			gridBagConstraints3.gridx = 0;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridy = 5;
			gridBagConstraints2.weightx = 1.0D;
			gridBagConstraints2.weighty = 2.0D;
			gridBagConstraints2.gridwidth = 3;
			gridBagConstraints2.insets = new Insets(10, 5, 0, 5);
			gridBagConstraints2.gridx = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.ipadx = 0;
			gridBagConstraints1.ipady = 0;
			gridBagConstraints1.gridwidth = 3;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
			gridBagConstraints1.gridy = 6;
			GridBagConstraints gridBagConstraints   = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridy = 1;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.insets = new Insets(5, 10, 0, 10);
			gridBagConstraints.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.insets = new Insets(5, 10, 0, 0);
			gridBagConstraints5.gridy = 1;
			jLabel1 = new JLabel();
			jLabel1.setText("Output Path:");
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 2;
			gridBagConstraints8.insets = new Insets(10, 0, 0, 10);
			gridBagConstraints8.ipadx = 10;
			gridBagConstraints8.gridy = 0;
			GridBagConstraints gridBagConstraints9  = new GridBagConstraints();
			gridBagConstraints9.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints9.gridy = 0;
			gridBagConstraints9.weightx = 1.0D;
			gridBagConstraints9.insets = new Insets(10, 10, 0, 10);
			gridBagConstraints9.gridx = 1;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.gridx = 0;
			gridBagConstraints10.insets = new Insets(10, 10, 0, 0);
			gridBagConstraints10.anchor = GridBagConstraints.NORTHEAST;
			gridBagConstraints10.gridy = 0;
			jLabel = new JLabel();
			jLabel.setText("DSS File:");
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(jLabel, gridBagConstraints10);
			jContentPane.add(getJTextField_FileName(), gridBagConstraints9);
	        jContentPane.add(getJButton_GetFile(), gridBagConstraints8);
			jContentPane.add(jLabel1, gridBagConstraints5);
			jContentPane.add(getJTextField_outputDir(), gridBagConstraints);
			jContentPane.add(getJPanel_Select(), gridBagConstraints1);
			jContentPane.add(getJScrollPane_paths(), gridBagConstraints2);
			jContentPane.add(getJScrollPane_selected(), gridBagConstraints3);
			jContentPane.add(getJPanel(), gridBagConstraints4);
			jContentPane.add(getJPanel1(), gridBagConstraints6);
			jContentPane.add(getJPanel_SAE(), gridBagConstraints7);
		}
		return jContentPane;
	}
	
	public void addObserver(Observer o) {
		if(_observer != null) 
			_observer.addObserver(o);
	}
		
	public void removeObserver(Observer o) {
		if(_observer != null) 
			_observer.deleteObserver(o);
	}
		
	/**
	 * Returns null for a null or empty name, or when DSS.open throws, after printing the error.
	 * The callers here use the result without a null test, so a failed open ends in their catch
	 * blocks.
	 */
	protected DSSFile getDSSFile(String dssFilename) {
		if(dssFilename == null || dssFilename.length() < 1) {
			return null;
		} else {
			try {
				return DSS.open(dssFilename);
			} catch (Exception e) {
				System.out.println("getDSSFile:Failed to open " + dssFilename + " error:"  + e);
				return null;
			}
		}
	}
	
	/**
	 * Copies only the first lowestn entries, the ranked seasons, so unranked 999999 slots are left
	 * out: with 10 years and 8 ranked seasons, dQr.getdQr gets 8 values. The recurrence passed on
	 * is the dqryears field.
	 */
	protected double getdQr(double[] lowest, int lowestn, int r, boolean islow) {
		double[] data = new double[lowestn];
		for(int i=0; i<lowestn; i++){
			data[i] = lowest[i];
		}
		
		return dQr.getdQr(data, dqryears, islow);
		
	}
}
