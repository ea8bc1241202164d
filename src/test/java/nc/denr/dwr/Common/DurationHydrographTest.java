/*
 * Builds a daily duration hydrograph from 365 days of three values each and adds a line year of
 * zeros. It then writes a 600 by 700 JPEG and checks the image size and the values plotted on days
 * of 2009.
 */
package nc.denr.dwr.Common;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.jfree.data.time.Day;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DurationHydrographTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void buildsTheChartFromDaysByYearsToJpegWithNonPositiveValuesAtOneHundredthOnLog() throws Exception {
		double[][] data = new double[365][3];
		for (int d = 0; d < 365; d++)
			data[d] = new double[] { 0, 4, 2 + d };
		DurationHydrograph chart = new DurationHydrograph(true, 600, 700, DurationHydrograph.DETAIL, DurationHydrograph.DAILY, true, 0);
		chart.getYearDates();
		chart.getPercentiles(data);
		chart.createLineDataset();
		chart.createLineYearDataset();
		chart.addSeries(chart.lineYearDataset, new double[365], "2004", "line");
		chart.refValue = 3;
		chart.prepareGraphJPG("Title", "A - B - C", "BASED ON DATA", "FLOW", "cfs");
		File jpg = tmp.newFile("chart.jpg");
		chart.createChart(jpg.getPath());

		BufferedImage image = ImageIO.read(jpg);
		assertEquals(600, image.getWidth());
		assertEquals(700, image.getHeight());
		// The day values are 0, 4 and 2 on 1 January and 0, 4 and 5 on 4 January. Series 0 shows
		// the 0 as 0.01 on the log axis, series 1 the largest value and series 2 the middle one.
		assertEquals(0.01, chart.lineDataset.getSeries(0).getValue(new Day(1, 1, 2009)).doubleValue(), 0);
		assertEquals(4, chart.lineDataset.getSeries(1).getValue(new Day(1, 1, 2009)).doubleValue(), 0);
		assertEquals(5, chart.lineDataset.getSeries(1).getValue(new Day(4, 1, 2009)).doubleValue(), 0);
		assertEquals(2, chart.lineDataset.getSeries(2).getValue(new Day(1, 1, 2009)).doubleValue(), 0);
		assertEquals(0.01, chart.lineYearDataset.getSeries(0).getValue(new Day(31, 12, 2009)).doubleValue(), 0);
	}
}
