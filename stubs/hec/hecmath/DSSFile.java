package hec.hecmath;

import hec.io.TimeSeriesContainer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Stand-in for the host program's DSSFile. The binary DSS format is replaced by plain text, one
 * record per line: {@code <pathname> <units> <value> <value> ...}, e.g.
 * {@code /BASIN/GAGE1/FLOW/01JAN2001/1DAY/OBS/ CFS 12.5 13.1 ...}. The pathname runs to its
 * seventh slash; the rest is split on whitespace. The D part is the date of the first value and
 * there is one value a day (E part 1DAY), each stamped at the end of its day. A missing value is
 * written as DSS stores it, -3.4028234663852886E38.
 */
public class DSSFile {

	private static final LocalDate BASE = LocalDate.of(1899, 12, 31);
	private static final DateTimeFormatter D_PART = new DateTimeFormatterBuilder().parseCaseInsensitive()
			.appendPattern("ddMMMyyyy").toFormatter(Locale.ENGLISH);

	/** Record text after the pathname, by pathname, in file order. */
	private final Map<String, String> records = new LinkedHashMap<>();

	DSSFile(String fileName) throws IOException {
		for (String line : Files.readAllLines(Paths.get(fileName))) {
			line = line.trim();
			if (line.isEmpty())
				continue;
			int end = -1;
			for (int i = 0; i < 7; i++) {
				end = line.indexOf('/', end + 1);
				if (end < 0)
					throw new IOException("Not a DSS pathname: " + line);
			}
			records.put(line.substring(0, end + 1), line.substring(end + 1).trim());
		}
	}

	public Vector<String> getCatalogedPathnames() {
		return new Vector<>(records.keySet());
	}

	/**
	 * Each read parses the record anew, so the caller may change the arrays it gets.
	 */
	public TimeSeriesMath read(String pathname) {
		String text = records.get(pathname);
		if (text == null)
			throw new IllegalArgumentException("No record " + pathname);
		String[] fields = text.split("\\s+");
		TimeSeriesContainer tsc = new TimeSeriesContainer();
		int n = fields.length - 1;
		tsc.values = new double[n];
		tsc.times = new int[n];
		LocalDate first = LocalDate.parse(pathname.split("/")[4], D_PART);
		int firstTime = (int) (ChronoUnit.DAYS.between(BASE, first) + 1) * 1440;
		for (int i = 0; i < n; i++) {
			tsc.values[i] = Double.parseDouble(fields[i + 1]);
			tsc.times[i] = firstTime + i * 1440;
		}
		tsc.startTime = tsc.times[0];
		tsc.endTime = tsc.times[n - 1];
		return new TimeSeriesMath(tsc, fields[0]);
	}

	public void close() {
		records.clear();
	}
}
