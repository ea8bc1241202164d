package hec.heclib.util;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Stand-in for the host program's HecTime (the real one comes with the DSS viewer): a time in
 * minutes since 31 December 1899 00:00, shown as text the way the viewer shows it.
 */
public class HecTime {

	private static final LocalDateTime BASE = LocalDateTime.of(1899, 12, 31, 0, 0);
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH);

	private final LocalDateTime dateTime;

	/**
	 * granularity 1 means time is in minutes, the only granularity the plug-in uses.
	 */
	public HecTime(int time, int granularity) {
		dateTime = BASE.plusMinutes(time);
	}

	/**
	 * Returns e.g. "1 January 2001, 13:30". A time at midnight is the end of the day before, so it
	 * shows as 24:00 of that day: "1 January 2001, 24:00".
	 */
	public String dateAndTime() {
		if (dateTime.getHour() == 0 && dateTime.getMinute() == 0) {
			return dateTime.minusDays(1).format(DAY) + ", 24:00";
		}
		return dateTime.format(DAY) + String.format(", %02d:%02d", dateTime.getHour(), dateTime.getMinute());
	}
}
