package hec.hecmath;

import hec.io.TimeSeriesContainer;

/**
 * Stand-in for the host program's TimeSeriesMath: one record read from a DSS file, with its units.
 */
public class TimeSeriesMath {

	private final TimeSeriesContainer data;
	private final String units;

	public TimeSeriesMath(TimeSeriesContainer data, String units) {
		this.data = data;
		this.units = units;
	}

	public TimeSeriesContainer getData() {
		return data;
	}

	public String getUnits() {
		return units;
	}
}
