/*
 * Draws a duration hydrograph with JFreeChart. For each day, week or month of a year, rows of
 * observed values are reduced to percentiles. These percentiles become overlapping colored bands,
 * plus optional minimum, maximum, median, year and reference lines on one plot, which is then
 * written to a JPEG or shown in a window. Every period is placed on the calendar year held in
 * useYear, and the x axis is fixed to that year. Calls must follow an order: getYearDates (needed
 * for daily and year-line series), getPercentiles, createLineDataset, optionally
 * createLineYearDataset filled through addSeries, then prepareGraphJPG and createChart, with
 * finish dropping every array and dataset at the end.
 */
package nc.denr.dwr.Common;

import java.awt.Color;
import java.awt.Font;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartFrame;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickMarkPosition;
import org.jfree.chart.axis.LogarithmicAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.renderer.xy.XYStepAreaRenderer;
import org.jfree.chart.renderer.xy.XYStepRenderer;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.HorizontalAlignment;
import org.jfree.ui.RectangleInsets;

public class DurationHydrograph {
	
	// preset values
	protected static final Byte DAILY = 1;
	/**
	 * Interval codes (DAILY, WEEKLY, MONTHLY) and plot-content codes (DETAIL, SIMPLE, DM) are
	 * separate families, so DAILY and DETAIL can both be 1 without conflict.
	 */
	protected static final Byte WEEKLY = 2;
	protected static final Byte MONTHLY = 3;
	protected static final Byte DETAIL = 1;
	protected static final Byte SIMPLE = 2;
	protected static final Byte DM = 3;     // aka. Drought Monitor percentiles
	
	// input percentile data
	private String[] dates = null;
	/**
	 * Each percentile array holds one value per period row of the input and is filled by
	 * getPercentiles; which arrays get set depends on plotcontent, and the others stay null or
	 * keep the values from an earlier call.
	 */
	private double[] min = null;
	private double[] max = null;
	private double[] pt10 = null;
	private double[] pt25 = null;
	private double[] pt75 = null;
	private double[] pt90 = null;
	private double[] pt5 = null;
	private double[] pt95 = null;
	private double[] median = null;
	private double[] pt2 = null;
	private double[] pt20 = null;
	private double[] pt30 = null;
	private double[] pt70 = null;
	private double[] pt80 = null;
	private double[] pt98 = null;

	/**
	 * Built by prepareGraphJPG; setLineColor and createChart need it to be non-null.
	 */
	private JFreeChart chart = null;
	/**
	 * lineDataset must exist before prepareGraphJPG, which reads its series count; lineYearDataset
	 * is drawn only when a caller has created it.
	 */
	public TimeSeriesCollection lineDataset = null;
	public TimeSeriesCollection lineYearDataset = null;
	
    /**
     * Under log scale, every value at or below zero is raised to 0.01, both in the percentiles and
     * in added series.
     */
    private boolean useLog = false;
	private int width = 700;
	private int height = 600;
	private Byte plotcontent = DETAIL;
	private boolean jpg = true;	
    private Byte interval = DAILY;

	/**
	 * NaN means no reference line; comparisons with NaN are false, so a NaN value also leaves the
	 * y-axis limits untouched.
	 */
	public double refValue = Double.NaN;
	public boolean showdQr = false;
	public double dQrvalue;
	public String  dQrName;
		
	/**
	 * Every series is dated in this non-leap year, and getYearDates uses the same year in its
	 * literal strings, so the two must change together.
	 */
	private final int useYear = 2009;
	/**
	 * Only compared against 183 in createLineDataset, where it decides whether DM plots get min
	 * and max lines.
	 */
	private int n50 = 0;
	
	// constructor
	public DurationHydrograph () {}
	/**
	 * The no-argument constructor keeps the field defaults (linear, 700 by 600, DETAIL, DAILY,
	 * JPEG output, n50 of 0); this one sets every option at once.
	 */
	public DurationHydrograph (boolean useLog, int width, int height, Byte plotcontent, Byte interval,
			               boolean jpg, int n50 ) {
		this.useLog = useLog;
		this.width = width;
		this.height = height;
		this.plotcontent = plotcontent;
		this.interval = interval;
		this.jpg = jpg;
		this.n50 = n50;

	}
		
	// make objects null
	public void finish() {
		// Drops every array, dataset and the chart, so the object must be filled again from
		// getYearDates onward before any reuse.
		lineDataset = null;
		lineYearDataset = null;
		chart = null;
		dates = null;
		min = null;
		max = null;
		pt10 = null;
		pt25 = null;
		pt75 = null;
		pt90 = null;
		pt5 = null;
		pt95 = null;
		median = null;
		pt2 = null;
		pt20 = null;
		pt30 = null;
		pt70 = null;
		pt80 = null;
		pt98 = null;	
	}
	
	/**
	 * get dates set for one year (Jan through Dec)
	 * use 2009 as an example
	 */
	public void getYearDates() {
		// addSeries later reads each entry's month from characters 0 to 1 and its day from
		// characters 3 to 4.
		dates =Date.getDateSeq("2009-01-01", "2009-12-31");
	}     

	/** get percentile data out from the 2d array */
	private double [] getpt(double [][] data, int pt) {
		// Returns one percentile per row, so data must hold one row of observed values per period;
		// under log scale, non-positive results become 0.01 so the logarithmic axis can plot them.
		int n = data.length;
		double [] pts = new double[n];
		for (int i=0; i<n; i++)  {
			pts[i] = BasicStats.percentileValueWater(data[i], pt);
			if ( (useLog) && ( pts[i] <= 0.0 ) ) {
				pts[i] = 0.01;
			}
		}
		return pts;
	}
	
    /** get percentile data of selected percentiles
     * such as 10%, 25%, median, etc. */
	public void  getPercentiles(double [][] data) {
		// DETAIL fills min, 5, 10, 25, 50, 75, 90, 95 and max; DM fills min, 2, 5, 10, 20, 30, 70,
		// 80, 90, 95, 98 and max but not 25, 50 or 75; SIMPLE and any other code fill only min,
		// 10, 25, 75, 90 and max.
		if (plotcontent == DETAIL) {
			min = getpt(data,0);
			pt5 = getpt(data,5);
			pt10 = getpt(data,10);
			pt25 = getpt(data,25);
			median = getpt(data,50);
			pt75 = getpt(data,75);
			pt90 = getpt(data,90);
			pt95 = getpt(data,95);
			max = getpt(data,100);
		} else if ( plotcontent == DM ) {
			min = getpt(data,0);
			pt2 = getpt(data,2);
			pt5 = getpt(data,5);
			pt10 = getpt(data,10);
			pt20 = getpt(data,20);
			pt30 = getpt(data,30);
			pt70 = getpt(data,70);
			pt80 = getpt(data,80);
			pt90 = getpt(data,90);
			pt95 = getpt(data,95);
			pt98 = getpt(data,98);
			max = getpt(data,100);
		} else {
			min = getpt(data,0);
			pt10 = getpt(data,10);
			pt25 = getpt(data,25);
			pt75 = getpt(data,75);
			pt90 = getpt(data,90);
			max = getpt(data,100);
		}
	}

	/** get minimum range for the y-axis */
	private double getMinMin(double [] min) {

		// Scans past NaN entries for the smallest value and lets a lower refValue widen it; if
		// neither gives a value, it falls back to 0.01, which keeps a log axis valid.
		double minmin = 99999999.0;
		for (int i=0; i<min.length;i++) {
			if ( (!Double.isNaN(min[i]) )  && (min[i] < minmin) ) {
				minmin = min[i];
			}
		}
		if (refValue < minmin) {
			minmin = refValue;
		}

		if (minmin == 99999999.0) return 0.01;
		return minmin;
	}
	
	/** get maximum range for the y-axis */
	private double getMaxMax(double [] max) {
		// Mirrors getMinMin: returns the largest non-NaN value or a higher refValue, or 1.0E4 when
		// neither gives a value.
		double maxmax =  -99999999.0;
		for (int i=0; i<max.length;i++) {
			if ((!Double.isNaN(max[i]) )  && (max[i] > maxmax)) {
				maxmax = max[i];
			}
		}
		if (refValue > maxmax) {
			maxmax = refValue;
		}

		if (maxmax == -99999999.0) return 1.0E4;
		return maxmax;
	}

	// add one series to a dataset in weekly, monthly or daily interval
	// type: "line", "area"
	public TimeSeriesCollection addSeries(TimeSeriesCollection dataset, double [] values, String name, String type) {
		// Builds one daily TimeSeries on the useYear calendar from values and appends it to
		// dataset, returning that same collection. A name made only of digits marks a year line,
		// which is always placed day by day from dates, whatever the interval. Under log scale,
		// the caller's array is changed in place. Any exception, such as a short date string or a
		// day added twice, is printed and null is returned; dataset is then unchanged, because the
		// series is added only at the end.
		try { 
			TimeSeries series = new TimeSeries(name, Day.class);
			
			int day = 1;
			int year = useYear;
			int n = values.length;
			boolean isLineYear = Data.isDigit(name.trim());
			int nDays = 30;
			int month;
			for (int i=0; i <n; i++ ) {
				// For weekly or monthly data, i is the period number; the month i+1 only matters
				// for monthly input, where for example i = 1 maps to month 2.
				if ( interval != DAILY &&(!isLineYear) ) { // default value is DAILY
					month = i+1;
					nDays = Date.getDaysOfMonth(year, month);
				} else {
					// Daily values and year lines take their month and day from dates[i], so
					// values must not be longer than dates.
					month = Integer.parseInt(dates[i].substring(0, 2).trim());
					day = Integer.parseInt(dates[i].substring(3, 5).trim());
				}

				if (useLog) {
					// NaN area values are also set to 0.01 so that every band has a fill height;
					// NaN line values are kept as they are.
					if ( values[i] <= 0.0 || ( Double.isNaN(values[i]) && type.equalsIgnoreCase("area")) ) {
						values[i] = 0.01;
					}
				}

				if ( interval != DAILY && (!isLineYear)) {
					// Each weekly value is copied to seven consecutive days starting at day index
					// i*7, so the plot shows flat steps one week wide.
					if (interval == WEEKLY) {
						for (int d=0; d<7; d++) {
							String sdate = Date.getDateStr(year, i*7+d);
							month = Integer.parseInt(sdate.substring(0, 2).trim());
							day = Integer.parseInt(sdate.substring(3, 5).trim());
							
							// When the last week runs past December into early January, year moves
							// to the next year, so those days follow December 31 instead of
							// landing on January days already added.
							if ( ( i > 0 && d > 0) && (month == 1 && day < 6 ) ) {
								year = useYear + 1;
							}
							series.add(new Day(day, month, year), values[i]);
						}
					} else {
						// monthly
						for (int d=0; d<nDays; d++) {
							// Monthly values fill every day of the month, giving one flat step per
							// month.
							series.add(new Day(d+1, month, year), values[i]);
						}
					}					
				} else {
					// daily
					series.add(new Day(day, month, year), values[i]);
				}
			}

			dataset.addSeries(series);
			
			series=null;
			return dataset;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	/** create an empty time series dataset */
	public XYDataset createLineYearDataset() {
		// Replaces any earlier year dataset with an empty one; callers fill it through addSeries
		// with digit-named series, and prepareGraphJPG draws it on dataset index 1.
		lineYearDataset = new TimeSeriesCollection();		
		return lineYearDataset;
	}

	/** create a time series line dataset if current hydrograph is not "SIMPLE" */
	public XYDataset createLineDataset() {
		
		// DETAIL gets min, max and median lines; DM gets unnamed min and max lines only while n50
		// is below 183; otherwise the collection stays empty, but prepareGraphJPG still needs it
		// as the chart's first dataset.
		lineDataset = new TimeSeriesCollection();
		
		if ( plotcontent == DETAIL ) {
			addSeries(lineDataset, min, "Daily Minimum","line");			
			addSeries(lineDataset, max, "Daily Maximum","line");
			addSeries(lineDataset, median, "Daily Median","line");
		} else if ( plotcontent == DM && n50 < 183 ) {
			addSeries(lineDataset, min, "","line");			
			addSeries(lineDataset, max, "","line");
		}
		return lineDataset;
		
	}
	
	/** 
	 * Creates the dataset for the filled percentile bands
	 */
	private XYDataset createAreaDataset(String yAxisTitle, String unit) {
		
		// Each area fills from the axis up to its value, so the bands come from painting higher
		// series first and lower ones over them. The unnamed series, painted white, blank out
		// everything beneath them. In SIMPLE mode this leaves yellow from min to the 10th
		// percentile, green from the 25th to the 75th, and blue from the 90th to max, with colors
		// assigned by series index in prepareGraphJPG.
		TimeSeriesCollection dataset = new TimeSeriesCollection();

		if (plotcontent == DM) {

			addSeries(dataset, min, "","area");
			addSeries(dataset, pt2, "0 to 2 (D4)","area");
			addSeries(dataset, pt5, "2 to 5 (D3)","area");
			addSeries(dataset, pt10, "5 to 10 (D2)","area");
			addSeries(dataset, pt20, "10 to 20 (D1)","area");
			addSeries(dataset, pt30, "20 to 30 (D0)","area");

			addSeries(dataset, pt70, "30 to 70","area");
			addSeries(dataset, pt80, "70 to 80","area");
			addSeries(dataset, pt90, "80 to 90","area");
			addSeries(dataset, pt95, "90 to 95","area");
			addSeries(dataset, pt98, "95 to 98","area");
			addSeries(dataset, max, "98 to 100","area");

		} else {

			String band1 = "BLUE (UPPER) BAND = 90- TO 95-PERCENTILE";
			String band2 = "GREEN (MIDDLE) BAND = 25- TO 75-PERCENTILE";
			String band3 = "YELLOW (LOWER) BAND = 5- TO 10-PERCENTILE";			

			String band4 = "BLUE (UPPER) BAND = 90- TO MAX-PERCENTILE";
			String band5 = "GREEN (MIDDLE) BAND = 25- TO 75-PERCENTILE";
			String band6 = "YELLOW (LOWER) BAND = MIN- TO 10-PERCENTILE";


			if ( plotcontent == SIMPLE ) {
				// If the y-axis title contains FLOW or the unit contains AF, wet, normal and dry
				// wording is appended to the legend names.
				if ( yAxisTitle.indexOf("FLOW") >= 0 || unit.indexOf("AF") >= 0 ) {
					band4 += " (VERY WET CONDITIONS)";
					band5 += " (NORMAL CONDITIONS)     ";
					band6 += " (VERY DRY CONDITIONS)";
				}

				addSeries(dataset, min, "","area");
				addSeries(dataset, pt10, band6,"area");
				addSeries(dataset, pt25, "","area");
				addSeries(dataset, pt75, band5,"area");
				addSeries(dataset, pt90, "","area");
				addSeries(dataset, max, band4,"area");

			} else {
				if ( yAxisTitle.indexOf("FLOW") >= 0 || unit.indexOf("AF") >= 0) {
					band1 += " (VERY WET CONDITIONS)";
					band2 += " (NORMAL CONDITIONS)     ";
					band3 += " (VERY DRY CONDITIONS)";
				}

				// DETAIL bands run from the 5th to the 95th percentile; the lines from
				// createLineDataset show min and max instead.
				addSeries(dataset, pt5, "","area");
				addSeries(dataset, pt10, band3,"area");
				addSeries(dataset, pt25, "","area");
				addSeries(dataset, pt75, band2,"area");
				addSeries(dataset, pt90, "","area");
				addSeries(dataset, pt95, band1,"area");

			}
		}

		// Makes the collection's x range cover each whole day rather than a single instant per
		// day.
		dataset.setDomainIsPointsInTime(false);
		return dataset;
		
	}

	
	/** prepare the chart corresponding to jpeg layout */
	public void prepareGraphJPG(String title, String subtitle1, String subtitle2, String yAxisTitle, String unit) {
		// Needs createLineDataset, getPercentiles and, for daily data, getYearDates to have run,
		// since lineDataset, min and max are read here without null checks; the insets chosen
		// below become the legend margin.
		int nLineSeries = lineDataset.getSeriesCount();
		
		RectangleInsets ri = null;
	    //        top, left, bottom, right
		if (plotcontent == DM) {
			ri = new RectangleInsets(10, 120, 10, 150);
			
		} else if ( yAxisTitle.indexOf("FLOW") < 0 && ( unit.indexOf("AF") < 0 ) ) {
			
			if (nLineSeries > 0 ) {
				ri = new RectangleInsets(10, 120, 10, 240);
			} else {
				ri = new RectangleInsets(10, 120, 10, 240);
			}
		} else {
			if (nLineSeries > 0 ) {
				ri = new RectangleInsets(10, 80, 10, 130);
			} else {
				ri = new RectangleInsets(10, 80, 10, 130);
			}
		}

		// The unit is appended unless it reads UNKNOWN in any case, so FLOW with cfs gives FLOW
		// (cfs).
		String yAxisLabel = yAxisTitle;
		if ( (!unit.equalsIgnoreCase("UNKNOWN")) ) {
			 yAxisLabel = yAxisTitle + " (" + unit + ")";
		}

		chart = ChartFactory.createTimeSeriesChart(
				title,
				"",
				yAxisLabel,
				lineDataset,
				true,
				false,
				false
				);

		// subtitle(s)
		TextTitle subtitle = null;
		// Empty subtitles are skipped; a log-scale chart also gets a note on the 0.01
		// substitution.
		if (subtitle1.length() > 0) {
			subtitle = new TextTitle(subtitle1);
			subtitle.setFont(new Font("SansSerif", Font.PLAIN, 12));
			chart.addSubtitle(subtitle);
		}
		if (subtitle2.length() > 0) {
			subtitle = new TextTitle(subtitle2);
			subtitle.setFont(new Font("SansSerif", Font.PLAIN, 12));
			chart.addSubtitle(subtitle);
		}
		if (useLog) {
			subtitle = new TextTitle("(The values less than or equal to zero are set to 0.01)");
			subtitle.setFont(new Font("SansSerif", Font.PLAIN, 10));
			chart.addSubtitle(subtitle);
		}

		XYPlot plot = chart.getXYPlot();
		plot.setAxisOffset(new RectangleInsets(0, 0, 0, 0));
		plot.setInsets(new RectangleInsets(0, 0, 0, 0));
		plot.setForegroundAlpha(1.0f);
		plot.setDomainGridlinesVisible(false);
		plot.setRangeGridlinesVisible(false);
		plot.setBackgroundPaint(Color.white);
		
		XYStepRenderer r1 = new XYStepRenderer();
		
		// In DM, the min and max lines use the darkest drought color and the top band's blue, and
		// are hidden from the legend.
		if (plotcontent == DM) {
			r1.setSeriesPaint(0, new Color(89, 0,0));  
			r1.setSeriesPaint(1, new Color(0, 0, 200));
			r1.setSeriesPaint(2, Color.white);
			r1.setBaseSeriesVisibleInLegend(false);
		} else {
			r1.setSeriesPaint(0, Color.RED);  
			r1.setSeriesPaint(1, new Color(128, 64, 0));
			r1.setSeriesPaint(2, new Color(0, 100, 0));
		}
		r1.setOutlinePaint(Color.WHITE);
		
		//line plots
		plot.setRenderer(0, r1);

		// Datasets use fixed indexes: 0 for lines, 1 for year lines, 2 for the reference line, 3
		// for the dQr line and 4 for areas, all on range axis 0. Under the plot's default reverse
		// order, the areas at the highest index are painted first, so the lines stay on top.
		if (lineYearDataset != null) {			
			plot.setDataset(1, lineYearDataset);
			plot.mapDatasetToRangeAxis(1, 0);
			XYLineAndShapeRenderer r2 = new XYLineAndShapeRenderer();
			r2.setSeriesPaint(0, new Color(0, 0, 0));
			r2.setSeriesPaint(1, new Color(120, 120, 120));
			r2.setSeriesPaint(2, new Color(200, 200, 200));			
			r2.setShapesVisible(false);
			
			plot.setRenderer(1, r2);
			
		}
		
		if (!Double.isNaN(refValue)) {

			String refName = "Reference Line (";
			// Whole numbers print without a decimal, so 50.0 gives Reference Line (50) while 12.5
			// gives Reference Line (12.5).
			if (Math.floor(refValue)== refValue) {
				refName += (int) refValue;
			} else {
				refName += refValue;
			}
			refName += ")";

			plot.setDataset(2, createLineReferenceDS(refValue, refName));
			plot.mapDatasetToRangeAxis(2, 0);
			XYLineAndShapeRenderer r3 = new XYLineAndShapeRenderer();
			r3.setSeriesPaint(0, Color.BLACK);
			r3.setShapesVisible(false);
			plot.setRenderer(2, r3);
		}

		if (showdQr) {
			// The label combines name, value and unit; for example, name Q with 3.5 and cfs gives
			// Q (3.5 cfs).
			plot.setDataset(3, createLineReferenceDS(dQrvalue, dQrName+" ("+dQrvalue +" "+ unit+")"));
			plot.mapDatasetToRangeAxis(3, 0);
			XYLineAndShapeRenderer r5 = new XYLineAndShapeRenderer();
			r5.setSeriesPaint(0, Color.CYAN);
			r5.setShapesVisible(false);
			plot.setRenderer(3, r5);
		}

		//fill area plots
		plot.setDataset(4, createAreaDataset(yAxisTitle, unit));
		
		plot.mapDatasetToRangeAxis(4, 0);
		XYStepAreaRenderer r4 = new XYStepAreaRenderer();
		
		// Twelve colors match the twelve DM areas in order: white under min, dark red through
		// yellow for the drought classes, white for 30 to 70, greens up to 98 and blue above.
		if (plotcontent == DM) {
			int t= 0;
			
			r4.setSeriesPaint(t++, Color.WHITE);   
			r4.setSeriesPaint(t++, new Color(89, 0, 0));     // 89,0,0
			r4.setSeriesPaint(t++, new Color(230, 0, 0));    // red
			r4.setSeriesPaint(t++, new Color(230,152,0));    //230,152,0"ORANGE"
			r4.setSeriesPaint(t++, new Color(255, 211, 155));
			r4.setSeriesPaint(t++, new Color(255, 255, 0));
			
			r4.setSeriesPaint(t++, new Color(255, 255, 255));
			r4.setSeriesPaint(t++, new Color(200, 255, 200));
			r4.setSeriesPaint(t++, new Color(100,255, 100));
			r4.setSeriesPaint(t++, new Color(20,220, 20));
			r4.setSeriesPaint(t++, new Color(0, 155,0)); 
			r4.setSeriesPaint(t, new Color(0, 0, 200));		
		} else {
			// Even indexes are the white masking series; odd indexes carry the named bands.
			r4.setSeriesPaint(0, Color.WHITE); 
			r4.setSeriesPaint(2, Color.WHITE); 
			r4.setSeriesPaint(4, Color.WHITE); 

			r4.setSeriesPaint(1, Color.YELLOW);   
			r4.setSeriesPaint(3, Color.GREEN);    
			r4.setSeriesPaint(5, Color.BLUE);   
		}
		
		r4.setOutlinePaint(new Color(255, 255,255));
		r4.setOutline(false);
		
		plot.setRenderer(4, r4);
	
		// axis
		
		double minmin = getMinMin(min);
		// Only min, max and refValue set the axis limits; the dQr value plays no part in them.
		double maxmax = getMaxMax(max);
		
		NumberAxis yAxis1;
		double range = maxmax - minmin;
		
		double temp=0;
		// Log axis limits snap outward to powers of ten, so 3.2 and 850 give 1 and 1000; a flat
		// series instead gets 0.1 on either side, with the lower limit kept above zero.
		if (useLog) {

			yAxis1 = new LogarithmicAxis(yAxisLabel);
			if (range == 0.0) {
				if (minmin - 0.1 <= 0.0) {
					yAxis1.setLowerBound(0.0095);
				} else {
					yAxis1.setLowerBound(minmin - 0.1);
				}
				yAxis1.setUpperBound(maxmax+0.1);

			} else {
				temp = Math.log10(minmin);
				temp = Math.floor(temp);				
				minmin = Math.pow(10, temp);
				yAxis1.setLowerBound(minmin);
				temp = Math.log10(maxmax);
				temp = Math.ceil(temp);
				maxmax = Math.pow(10, temp);
				yAxis1.setUpperBound(maxmax);
			}

            plot.setRangeAxis(yAxis1);
			// A second range axis with the same limits and white tick labels is added; its bounds
			// are copied once here and do not follow later changes.
			NumberAxis yAxis2 = new LogarithmicAxis("");
			yAxis2.setTickLabelPaint(new Color(255, 255, 255));  // hides tick labels
			yAxis2.setLowerBound(yAxis1.getLowerBound());
			yAxis2.setUpperBound(yAxis1.getUpperBound());
			plot.setRangeAxis(1, yAxis2);

		} else {
			// Linear limits gain a twentieth of the range on each side, so 10 to 110 becomes 5 to
			// 115; a flat series gets 0.1 on either side.
			yAxis1 = new NumberAxis(yAxisLabel);
			if (range == 0.0) {
				yAxis1.setLowerBound(minmin - 0.1);
				yAxis1.setUpperBound(maxmax+0.1);
			} else {
				// keep the default lower bound when padding a non-negative minimum would drop below zero
				if (!(minmin >= 0.0 && minmin - (range/20) < 0)) {
					yAxis1.setLowerBound(minmin - (range/20));
				}

				yAxis1.setUpperBound(maxmax + (range/20));
			}
			plot.setRangeAxis(yAxis1);
			NumberAxis yAxis2 = new NumberAxis("");
			yAxis2.setTickLabelPaint(new Color(255, 255, 255));  // hides tick labels
			yAxis2.setLowerBound(yAxis1.getLowerBound());
			yAxis2.setUpperBound(yAxis1.getUpperBound());
			plot.setRangeAxis(1, yAxis2);
		}
		
	    // The domain shows month abbreviations and runs from December 31 of the previous year to
	    // December 31 of useYear, so January 1 sits just inside the left edge.
	    DateAxis xaxis = (DateAxis)plot.getDomainAxis();
	    xaxis.setTickMarkPosition(DateTickMarkPosition.START);
	    xaxis.setDateFormatOverride(new SimpleDateFormat("MMM"));
			
		Calendar c = Calendar.getInstance();
		c.set(useYear, 11, 31);
		java.util.Date dt = new java.util.Date(c.getTimeInMillis());
		xaxis.setMaximumDate(dt);
		c.set(useYear, 0, 1);
		c.add(Calendar.DATE, -1);
		dt = new java.util.Date(c.getTimeInMillis());
		xaxis.setMinimumDate(dt);
		plot.setDomainAxis(0, xaxis);
		
		//legend		
		LegendTitle l = chart.getLegend();
		// Applies the insets chosen at the top of the method, for example 120 left and 150 right
		// for DM.
		l.setMargin(ri);		
		l.setHorizontalAlignment(HorizontalAlignment.LEFT);
		l.setBorder(0.0, 0.0, 0.0, 0.0);
		chart.setBackgroundPaint(Color.white);
		
		plot.setOutlinePaint(Color.black);
	}
	
	/**
	 * Recolors a series of the dataset-0 renderer, which draws the step lines; this works only
	 * after prepareGraphJPG has built chart.
	 */
	public void setLineColor(int series, Color c) {
		XYPlot plot = chart.getXYPlot();
		plot.getRenderer().setSeriesPaint(series, c);
	}
	
	/** create chart */
	public void createChart( String jpgFilePathName) {
		// With jpg set, the chart is written to jpgFilePathName at width by height; otherwise the
		// path is ignored and a resizable window opens. Errors are printed and not rethrown.
		try {
			if (jpg) {
				// create image file
				ChartUtilities.saveChartAsJPEG(new File(jpgFilePathName), chart, width, height);
				
			} else {
				// create chart frame
				ChartFrame cf = new ChartFrame("Chart", chart);
				cf.setSize(width, height);
				cf.setLocation(200, 20);
				cf.setResizable(true);
				cf.setTitle("Duration Hydrograph of Dss Output");			
				cf.setBackground(new Color(255, 255, 255));	
				cf.setVisible(true);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Two points on January 1 and December 31 of useYear with the same value draw a flat line
	 * across the year; prepareGraphJPG uses this for both the reference line and the dQr line.
	 */
	public XYDataset createLineReferenceDS(double value, String name) {		
		TimeSeriesCollection lineRefDataset = new TimeSeriesCollection();	
		TimeSeries ts = new TimeSeries(name,  Day.class);
		ts.add(new Day(1,1, useYear), value);
		ts.add(new Day(31, 12, useYear), value);
		lineRefDataset.addSeries(ts);		
		return lineRefDataset;
	}
    
}
