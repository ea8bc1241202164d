package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in for the JDBC-ODBC bridge, which left the JDK: registers itself when loaded and hands a
 * jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=&lt;file&gt;;... connection on to
 * UCanAccess (jdbc:ucanaccess://&lt;file&gt;).
 */
public class JdbcOdbcDriver implements Driver {

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith("jdbc:odbc:");
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		int start = url.indexOf("DBQ=");
		if (start < 0)
			throw new SQLException("No DBQ=<file> in " + url);
		int end = url.indexOf(';', start);
		String file = url.substring(start + 4, end < 0 ? url.length() : end);
		// An .mdb without user security takes no user, so the given one is not handed on.
		return DriverManager.getConnection("jdbc:ucanaccess://" + file);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() {
		return Logger.getGlobal();
	}
}
