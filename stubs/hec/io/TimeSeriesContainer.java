package hec.io;

/**
 * Stand-in for the host program's TimeSeriesContainer: one record's times (minutes, as HecTime
 * counts them) and values, with its first and last time.
 */
public class TimeSeriesContainer {
	public int[] times;
	public double[] values;
	public int startTime;
	public int endTime;
}
