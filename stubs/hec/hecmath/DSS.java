package hec.hecmath;

/**
 * Stand-in for the host program's DSS entry point: opens a stand-in DSS file (see DSSFile).
 */
public class DSS {

	/**
	 * Throws when the file can't be read or a record can't be parsed.
	 */
	public static DSSFile open(String fileName) throws Exception {
		return new DSSFile(fileName);
	}
}
