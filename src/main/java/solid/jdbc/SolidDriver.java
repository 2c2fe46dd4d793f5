/*
 * Registers one driver instance with DriverManager when the class is loaded. It then answers
 * DriverManager's connection requests for URLs that begin with jdbc:solid: by building a
 * SolidConnection from the user and password properties, the URL, the whole property set and
 * DriverManager's login timeout.
 */
package solid.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class SolidDriver implements Driver
{
    static
    {
        try
        {
            DriverManager.registerDriver(new SolidDriver());
        }
        catch (SQLException e) {}
    }

    public Connection connect(String url, Properties info) throws SQLException
    {
        // Returning null rather than throwing tells DriverManager to offer the URL to the next
        // registered driver.
        if (!acceptsURL(url))
            return null;
        return new SolidConnection(info.getProperty("user"), info.getProperty("password"), url, info,
            DriverManager.getLoginTimeout());
    }

    public boolean acceptsURL(String url)
    {
        // The prefix test is case-sensitive, so jdbc:Solid: is not accepted.
        return url.startsWith("jdbc:solid:");
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion()
    {
        return 2;
    }

    public int getMinorVersion()
    {
        return 0;
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }

    static void println(String msg, int level)
    {
        DriverManager.println(msg);
    }
}
