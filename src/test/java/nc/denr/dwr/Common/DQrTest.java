/*
 * Checks the frequency factors and log-Pearson III statistics of dQr. It covers normal quantiles
 * by return period or probability, their skew adjustment, and the log statistics of the positive
 * values only.
 */
package nc.denr.dwr.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DQrTest {

	@Test
	public void frequencyFactorsOfZeroSkew() {
		assertEquals(1.281552, dQr.getKn(10, false), 0);
		// True asks for the low side, so the factor changes sign.
		assertEquals(-1.281552, dQr.getKn(10, true), 0);
		assertEquals(0, dQr.getKn(2, true), 0);
		assertEquals(0, dQr.getKn(101, true), 0);
		assertTrue(Double.isNaN(dQr.getKn(1, false)));
		assertEquals(-1.28155, dQr.getKn0(1.0 / 10, true), 0);
		assertEquals(2.326352, dQr.getKn0(1.0 / 100, false), 0);
		assertEquals(0, dQr.getKn0(0.3, true), 0);
	}

	@Test
	public void skewAdjustsTheFactorUnlessNearZero() {
		// Wilson-Hilferty for skew -0.5 and the 10-year low: (2/G)((1 + Gz/6 - G^2/36)^3 - 1).
		assertEquals(-1.321845, dQr.getK(10, -0.5, 0, 0, true), 1e-6);
		// A skew of 0.0005 leaves the zero-skew factor unchanged.
		assertEquals(-1.281552, dQr.getK(10, 0.0005, 0, 0, true), 0);
		assertEquals(-1.085913, dQr.getK(10, 1.2, 0, 0, true), 1e-6);
		assertEquals(1.126787, dQr.getK(10, -1.0, 0, 0, false), 1e-6);
	}

	@Test
	public void logStatisticsAreThoseOfThePositiveValues() {
		double[] result = dQr.prepareLP3(new double[] { 0, 10, 100, 1000 });
		// The 0 is dropped, so the logs 1, 2 and 3 give mean 2, deviation 1, skew 0 and count 3 in
		// slots 2 to 5.
		assertEquals(2.0, result[2], 0);
		assertEquals(1.0, result[3], 0);
		assertEquals(0.0, result[4], 0);
		assertEquals(3, result[5], 0);
		result = dQr.prepareLP3(new double[] { 10, 10, 100, 1000 });
		assertEquals(1.75, result[2], 0);
		assertEquals(0.95743, result[3], 0);
		assertEquals(0.85456, result[4], 0);
		// 10^(2 - 1.281552) for mean 2, sd 1 and no skew.
		assertEquals(5.23, dQr.getdQr(new double[] { 0, 10, 100, 1000 }, 10, true), 0);
		// With the 0 dropped only two logs remain, and the result is NaN.
		assertTrue(Double.isNaN(dQr.getdQr(new double[] { 0, 10, 100 }, 10, true)));
	}
}
