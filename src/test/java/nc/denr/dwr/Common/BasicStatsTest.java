/*
 * Checks BasicStats percentiles, percent ranks and summary statistics against hand-worked numbers
 * on small data, much of it holding a NaN that the methods are expected to skip. Where the tests
 * call both forms of a method, the double array and the ArrayList forms are both exercised.
 */
package nc.denr.dwr.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class BasicStatsTest {

	private static final double NaN = Double.NaN;

	private static ArrayList<Double> list(double... values) {
		ArrayList<Double> list = new ArrayList<>();
		for (double v : values)
			list.add(v);
		return list;
	}

	@Test
	public void excelPercentileInterpolatesAtTheZeroBasedPositionAndSkipsNaN() {
		double[] values = { 100, 10, 90, 20, 80, 30, 70, 40, 60, 50, NaN };
		// Without the NaN the values sort to 10..100, so 10 percent sits at position 0.1 × 9 = 0.9
		// and gives 10 + 0.9 × 10 = 19.
		assertEquals(19, BasicStats.percentileValue(values, 10), 1e-9);
		assertEquals(10, BasicStats.percentileValue(values, 0), 0);
		assertEquals(100, BasicStats.percentileValue(values, 100), 0);
		assertEquals(55, BasicStats.percentileValue(values, 50), 1e-9);
		assertEquals(1, BasicStats.percentileValue(list(5, NaN, 1), 0), 0);
		assertEquals(3, BasicStats.percentileValue(list(5, NaN, 1), 50), 0);
		assertTrue(Double.isNaN(BasicStats.percentileValue(new double[] { NaN }, 50)));
	}

	@Test
	public void weibullPercentileUsesRankOverNPlusOneAndClampsOutsideIt() {
		double[] values = { 90, 10, 80, 20, 70, 30, 60, 40, 50, NaN };
		// The rank is p × (n + 1) with n = 9, so 25 percent gives rank 2.5, between 20 and 30, and
		// so 25. Ranks under 1 or over 9 clamp to 10 and 90.
		assertEquals(25, BasicStats.percentileValueWater(values, 25), 1e-9);
		assertEquals(50, BasicStats.percentileValueWater(values, 50), 0);
		assertEquals(10, BasicStats.percentileValueWater(values, 10), 0);
		assertEquals(10, BasicStats.percentileValueWater(values, 0), 0);
		assertEquals(90, BasicStats.percentileValueWater(values, 90), 0);
		assertEquals(90, BasicStats.percentileValueWater(values, 100), 0);
		assertTrue(Double.isNaN(BasicStats.percentileValueWater(new double[0], 50)));
	}

	@Test
	public void percentRanksFollowTheirDefinitionsAtTheEdges() {
		double[] values = { 40, 10, 30, 20 };
		// Sorted 10, 20, 30, 40 over n + 1 = 5: 25 at rank 2.5 gives 0.5, and 5, below the range,
		// takes rank 1 and so 0.2.
		assertEquals(0.5, BasicStats.percentileRankWater(values.clone(), 25), 1e-9);
		assertEquals(0.6, BasicStats.percentileRankWater(values.clone(), 30), 1e-9);
		assertEquals(0.2, BasicStats.percentileRankWater(values.clone(), 5), 1e-9);
		assertEquals(1, BasicStats.percentileRankWater(list(values), 50), 0);

		// Here ranks run over n − 1 = 3: 25 at rank 2.5 gives 1.5 / 3 = 0.5, and 41, above the
		// range, gives 1.
		assertEquals(0.5, BasicStats.percentRank(list(values), 25), 1e-9);
		assertEquals(2 / 3.0, BasicStats.percentRank(list(values), 30), 1e-9);
		assertEquals(0, BasicStats.percentRank(list(values), 10), 0);
		assertEquals(1, BasicStats.percentRank(list(values), 41), 0);

		// Curtis and USGSRT both give 2.5 / 4 for 25, but at the minimum Curtis gives 0 where
		// USGSRT gives 1 / 4.
		assertEquals(0.625, BasicStats.percentileRankCurtis(list(values), 25), 1e-9);
		assertEquals(0, BasicStats.percentileRankCurtis(list(values), 10), 0);
		assertEquals(0.75, BasicStats.percentileRankCurtis(list(values), 30), 1e-9);

		assertEquals(0.625, BasicStats.percentileRankUSGSRT(list(values), 25), 1e-9);
		assertEquals(0.25, BasicStats.percentileRankUSGSRT(list(values), 10), 0);
		assertEquals(1, BasicStats.percentileRankUSGSRT(list(values), 99), 0);
	}

	@Test
	public void medianMeanAndStd() {
		assertEquals(2.5, BasicStats.median(new double[] { 4, 1, 3, 2 }), 0);
		assertEquals(3, BasicStats.median(list(5, 1, 3)), 0);
		assertEquals(2, BasicStats.mean(new double[] { 1, NaN, 3 }), 0);
		assertTrue(Double.isNaN(BasicStats.mean(new double[] { NaN })));
		assertEquals(Math.sqrt(2), BasicStats.std(new double[] { 1, NaN, 3 }, 2), 1e-12);
		// The mean is 14.4 and the squared deviations sum to 720.4; 720.4 / 9 has root 8.94676, so
		// the divisor is n − 1.
		assertEquals(8.94676, BasicStats.std(new double[] { 12, 7, 3, 18, NaN, 25, 9, 14, 30, 21, 5 }), 1e-5);
		double[] sorted = { 3, 1, 2 };
		assertEquals("[1.0, 2.0, 3.0]", Arrays.toString(Data.sortList(sorted)));
		assertEquals("[1.0, 2.0, 3.0]", Arrays.toString(sorted));
	}
}
