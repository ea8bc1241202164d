/*
 * Checks Data's number tests, flow unit conversion to cfs, case-insensitive searches in table
 * headers and arrays, and rounding to text.
 */
package nc.denr.dwr.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class DataTest {

	@Test
	public void numberChecks() {
		assertTrue(Data.isDigit("2002"));
		assertFalse(Data.isDigit("1.0"));
		assertTrue(Data.isNumeric(" 1.5 "));
		// The letter O makes the text non-numeric.
		assertFalse(Data.isNumeric("1O"));
	}

	@Test
	public void unitToCfs() {
		// 10 MGD gives 15.4727, so one MGD is taken as 1.54727 cfs.
		assertEquals(15.4727, Data.convertUnit("MGD", 10), 1e-4);
		assertEquals(0.5043, Data.convertUnit("ac-ft/day", 1), 1e-4);
		assertEquals(7, Data.convertUnit("cfs", 7), 0);
		assertEquals(7, Data.convertUnit("m3/s", 7), 0);
	}

	@Test
	public void tableColumnAndListSearch() {
		DefaultTableModel model = new DefaultTableModel(new Object[] { "No", "Unit" }, 0);
		assertEquals(1, Data.findColumnIndexInTable(model, "unit"));
		assertEquals(-1, Data.findColumnIndexInTable(model, "F part"));
		assertEquals(1, Data.searchList(new String[] { "cfs", "MGD" }, "mgd"));
		// A missing entry gives -9999 here but -1 from the column search.
		assertEquals(-9999, Data.searchList(new String[] { "cfs" }, "mgd"));
	}

	@Test
	public void roundingPadsTheDecimals() {
		assertEquals("2.500", Data.round(2.5, 3));
		assertEquals("2.46", Data.round(2.4567, 2));
		// Zero decimals still keep one digit after the point.
		assertEquals("3.0", Data.round(2.5, 0));
	}
}
