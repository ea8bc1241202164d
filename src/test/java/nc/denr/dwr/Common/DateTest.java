/*
 * Checks the Date helpers: DSS minute counts, parsing and formatting by pattern, differences by
 * interval text, next and start times, and day-of-year sequences around leap days.
 */
package nc.denr.dwr.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;

public class DateTest {

	/**
	 * Captured when the test instance is made, before any call in the test can change the default.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	/** Some methods set the JVM's default zone. */
	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void dssTimeAtTheEndOfADayIsThatDay() {
		// These are the minutes from 31 December 1899 to the midnight that starts 1 March 2004.
		// That instant counts as the end of 29 February, and one minute later counts as 1 March.
		int endOf29Feb2004 = (int) (ChronoUnit.DAYS.between(LocalDate.of(1899, 12, 31), LocalDate.of(2004, 3, 1)) * 1440);
		assertEquals("2004-02-29", Date.getDSSDate(endOf29Feb2004));
		assertEquals("2004-03-01", Date.getDSSDate(endOf29Feb2004 + 1));
	}

	@Test
	public void parsingAndFormatting() {
		assertEquals("01Apr2001", Date.convertDate("2001-4-1", "yyyy-M-d", "ddMMMyyyy"));
		assertEquals("12/31/2006", Date.convertDate("31DEC2006", "ddMMMyyyy", "MM/dd/yyyy"));
		// Text not matching the pattern gives an empty string rather than an exception.
		assertEquals("", Date.convertDate("abc", "yyyy-M-d", "ddMMMyyyy"));
		assertTrue(Date.isCorrectDateFormat("2001-4-1", "yyyy-M-d"));
		assertFalse(Date.isCorrectDateFormat("2008/12/31", "yyyy-M-d"));
		// Day 59 of 2004 is 29 February, so the count starts at 0 on 1 January.
		assertEquals("02/29/2004", Date.getDateStr(2004, 59));
		assertEquals(2, Date.getMonth(2003, 59));
		assertEquals(11, Date.getMonth_0("2003-12-01"));
		Calendar december = Date.getCalendar("2003-12-01", "yyyy-MM-dd");
		assertEquals(2003, december.get(Calendar.YEAR));
		assertEquals(Calendar.DECEMBER, december.get(Calendar.MONTH));
		assertTrue(Date.getCurrentDateTimeString2().matches("\\d{8}"));
	}

	@Test
	public void differencesInDaysWeeksAndMonths() {
		assertEquals(59, Date.dateDiff("2003-01-01", "2003-03-01", "1DAY"));
		// The 59 days make 8 whole weeks.
		assertEquals(8, Date.dateDiff("2003-01-01", "2003-03-01", "1WEEK"));
		assertEquals(1, Date.dateDiff("2003-01-01", "2003-03-01", "1MON"));
		assertEquals(-1, Date.dateDiff5("31Dec2006", "30Dec2006", "1DAY", "ddMMMyyyy"));
		// -9999 marks an end date that does not match the pattern.
		assertEquals(-9999, Date.dateDiff5("31Dec2006", "2006-12-30", "1DAY", "ddMMMyyyy"));
		assertEquals(1, Date.dateDiff4("2003", "0", "1", "2004", "0", "1", "1YEAR"));
	}

	@Test
	public void nextAndStartDatesFollowTheFrequencyText() {
		// A frequency read at run time is another String than the literal.
		assertEquals("2004-01-01", Date.getNextDate("2003-12-15", new String("1MON")));
		assertEquals("2003-12-01 09:45:00", Date.getNextDateTime("2003-12-01 09:30", new String("15MIN"), "UTC"));
		assertEquals("2003-12-01 09:00:00", Date.getStartDateTime("2003-12-01 09:07", "15MIN"));
	}

	@Test
	public void daySequencesPlaceLeapDays() {
		// 29 February takes 58, the index of 28 February in a common year, and 1 March keeps 59.
		assertEquals(58, Date.getDateSeqInYear365_0("2004-02-29"));
		assertEquals(59, Date.getDateSeqInYear365_0("2004-03-01"));
		assertEquals(364, Date.getDateSeqInYear365_0("2004-12-31"));
		// The 366-day sequence reserves 59 for 29 February, so 1 March is 60 even in a common year
		// like 2003.
		assertEquals(59, Date.getDateSeqInYear366_0("2004-02-29"));
		assertEquals(60, Date.getDateSeqInYear366_0("2003-03-01"));
		assertEquals(181, Date.getDateSeqInYear("2010-07-01"));
		assertTrue(Date.isLeapDay("2004-02-29"));
		assertTrue(Date.isLeapYear(2000));
		// 1900 is divisible by 100 but not by 400, so it is not a leap year.
		assertFalse(Date.isLeapYear(1900));
		assertEquals(28, Date.getDaysOfMonth(1900, 2));
		assertEquals(29, Date.getDaysOfMonth(2004, 2));
		assertEquals(366, Date.getDaysOfYear(2000));

		String[] year = Date.getDateSeq("2009-01-01", "2009-12-31");
		assertEquals(365, year.length);
		// Labels are month/day, each part padded to width two.
		assertEquals(" 1/ 1", year[0]);
		assertEquals("12/31", year[364]);
		assertEquals(" 2/29", Date.getDateSeq("2004-02-28", "2004-03-01")[1]);
		// An end date before the start date gives null.
		assertNull(Date.getDateSeq("2004-03-01", "2004-02-28"));
	}
}
