/*
 * JUnit tests that open connections through DriverManager and check SQLStates, counts and session
 * settings. Each test uses its own host name in the URL. The expected catalog names follow host
 * and port, such as SESS_1 for sess:1, and LOCALSERVER_0 where no port is given.
 */
package solid.jdbc;

import static org.junit.Assert.*;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DataTruncation;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Properties;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class ConnectionTest
{
    /**
     * props are name/value pairs, so their count must be even; the cast assumes the URL was
     * handled by this package's driver.
     */
    static SolidConnection connect(String url, String... props) throws SQLException
    {
        Properties info = new Properties();
        for (int i = 0; i < props.length; i += 2)
            info.setProperty(props[i], props[i + 1]);
        return (SolidConnection) DriverManager.getConnection(url, info);
    }

    /**
     * Fails the test unless an SQLException is thrown, then returns it so that its state or code
     * can be checked.
     */
    static SQLException error(ThrowingRunnable call)
    {
        return assertThrows(SQLException.class, call);
    }

    /**
     * Reads column 1 of the first row and assumes such a row exists.
     */
    static int count(Statement st, String sql) throws SQLException
    {
        ResultSet rs = st.executeQuery(sql);
        rs.next();
        return rs.getInt(1);
    }

    @Test
    public void connectsWithUserInUrlOrPropertiesOrInProcess() throws SQLException
    {
        assertFalse(connect("jdbc:solid://conn:1/dba/dba").isClosed());
        assertFalse(connect("jdbc:solid://conn:1", "user", "dba", "password", "dba").isClosed());
        assertEquals("LOCALSERVER_0", connect("jdbc:solid://localserver/dba/dba").getCatalog());
        // A numeric solid_connection_timeout_ms becomes the timeout; the non-numeric value on the
        // next line is expected to give 0.
        assertEquals(1500, connect("jdbc:solid://conn:1/dba/dba", "solid_connection_timeout_ms", "1500").getConnectionTimeout());
        assertEquals(0, connect("jdbc:solid://conn:1/dba/dba", "solid_connection_timeout_ms", "soon").getConnectionTimeout());
    }

    @Test
    public void refusedConnects() throws SQLException
    {
        // A user property with no password is expected to be refused with 08004.
        assertEquals("08004", error(() -> connect("jdbc:solid://conn:1", "user", "dba")).getSQLState());
        // There is no // after the prefix; SolidUrl finds no parts for such a URL and throws
        // 08004.
        assertEquals("08004", error(() -> connect("jdbc:solid:conn/dba/dba")).getSQLState());
        SQLException e = error(() -> connect("jdbc:solid://conn:1/dba/dba", "solid_unicode_sql", "MAYBE"));
        assertEquals("08004", e.getSQLState());
        assertTrue(e.getMessage().contains("MAYBE"));
        // A correct login to the same server comes first, which shows dba/dba is accepted, so the
        // 28000 below comes from the wrong password.
        connect("jdbc:solid://conn:1/dba/dba");
        assertEquals("28000", error(() -> connect("jdbc:solid://conn:1/dba/wrong")).getSQLState());
    }

    @Test
    public void statementCountsAndRows() throws SQLException
    {
        Statement st = connect("jdbc:solid://stmt:1/dba/dba").createStatement();
        assertEquals(0, st.executeUpdate("CREATE TABLE t (a INT)"));
        // This inserts two rows, 1 and 2; the update turns 2 into 3, giving a sum of 1 + 3 = 4.
        assertEquals(2, st.executeUpdate("INSERT INTO t VALUES (1), (2)"));
        assertEquals(1, st.executeUpdate("UPDATE t SET a = 3 WHERE a = 2"));
        assertEquals(4, count(st, "SELECT SUM(a) FROM t"));
    }

    @Test
    public void preparedStatementWithParameters() throws SQLException
    {
        Connection con = connect("jdbc:solid://prep:1/dba/dba");
        con.createStatement().executeUpdate("CREATE TABLE t (a INT, b VARCHAR(9))");
        PreparedStatement ins = con.prepareStatement("INSERT INTO t VALUES (?, ?)");
        ins.setInt(1, 7);
        ins.setString(2, "seven");
        assertEquals(1, ins.executeUpdate());
        PreparedStatement query = con.prepareStatement("SELECT b FROM t WHERE a = ?");
        query.setInt(1, 7);
        ResultSet rs = query.executeQuery();
        assertTrue(rs.next());
        assertEquals("seven", rs.getString(1));
    }

    @Test
    public void callsReturnRowsAndOutParameters() throws SQLException
    {
        Connection con = connect("jdbc:solid://call:1/dba/dba");
        // JDBC call escape syntax: the first form returns its result as a row, the second returns
        // it through out parameter 1.
        CallableStatement rows = con.prepareCall("{call CONCAT(?, ?)}");
        rows.setString(1, "ab");
        rows.setString(2, "cd");
        ResultSet rs = rows.executeQuery();
        assertTrue(rs.next());
        assertEquals("abcd", rs.getString(1));
        CallableStatement out = con.prepareCall("{? = call ABS(?)}");
        out.registerOutParameter(1, Types.INTEGER);
        out.setInt(2, -5);
        out.execute();
        assertEquals(5, out.getInt(1));
    }

    @Test
    public void commitKeepsAndRollbackUndoes() throws SQLException
    {
        Connection con = connect("jdbc:solid://tran:1/dba/dba");
        Statement st = con.createStatement();
        st.executeUpdate("CREATE TABLE t (a INT)");
        con.setAutoCommit(false);
        assertFalse(con.getAutoCommit());
        st.executeUpdate("INSERT INTO t VALUES (1)");
        con.commit();
        st.executeUpdate("INSERT INTO t VALUES (2)");
        con.rollback();
        // Row 1 was committed and row 2 rolled back, so one row remains; the SQL SET AUTOCOMMIT
        // that follows must show up in getAutoCommit.
        assertEquals(1, count(st, "SELECT COUNT(*) FROM t"));
        st.execute("SET AUTOCOMMIT TRUE");
        assertTrue(con.getAutoCommit());
    }

    @Test
    public void isolationLevels() throws SQLException
    {
        Connection con = connect("jdbc:solid://iso:1/dba/dba");
        con.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
        assertEquals(Connection.TRANSACTION_SERIALIZABLE, con.getTransactionIsolation());
        error(() -> con.setTransactionIsolation(Connection.TRANSACTION_NONE));
        // 3 is none of the JDBC level constants 1, 2, 4 and 8, so it fails with D1009.
        assertEquals("D1009", error(() -> con.setTransactionIsolation(3)).getSQLState());
    }

    @Test
    public void sessionSettings() throws SQLException
    {
        SolidConnection con = connect("jdbc:solid://sess:1/dba/dba");
        assertEquals("SESS_1", con.getCatalog());
        con.setCatalog("SESS_1");
        con.setReadOnly(true);
        // Read-only is requested but is expected to stay off.
        assertFalse(con.isReadOnly());
        con.setConnectionTimeout(2500);
        assertEquals(2500, con.getConnectionTimeout());
        assertEquals(con.getMetaData().getDatabaseMajorVersion(), con.getServerCodeBaseInt());
        // Savepoints and client info are expected to fail with IM001, the driver's not-supported
        // state.
        assertEquals("IM001", error(() -> con.setSavepoint()).getSQLState());
        assertEquals("IM001", assertThrows(SQLClientInfoException.class, () -> con.setClientInfo("a", "b")).getSQLState());
    }

    @Test
    public void truncationWarnings() throws SQLException
    {
        SolidConnection con = connect("jdbc:solid://warn:1/dba/dba");
        con.DataTruncWrn(1, 10, 4);
        con.DataTruncWrn(2, 8, 3);
        // Warnings chain in the order raised: the truncation with data size 10 comes first, the
        // one with size 8 next.
        DataTruncation first = (DataTruncation) con.getWarnings();
        assertEquals(10, first.getDataSize());
        assertEquals(8, ((DataTruncation) first.getNextWarning()).getDataSize());
        con.clearWarnings();
        assertNull(con.getWarnings());
    }

    @Test
    public void closedConnectionRefusesCalls() throws SQLException
    {
        Connection con = connect("jdbc:solid://close:1/dba/dba");
        con.close();
        assertTrue(con.isClosed());
        assertEquals("08003", error(() -> con.createStatement()).getSQLState());
        // A second close must not throw.
        con.close();
    }

    @Test
    public void metaDataOfTheConnection() throws SQLException
    {
        Connection con = connect("jdbc:solid://meta:1/dba/dba");
        con.createStatement().executeUpdate("CREATE TABLE listed (a INT)");
        DatabaseMetaData md = con.getMetaData();
        assertEquals("jdbc:solid://meta:1/dba/dba", md.getURL());
        assertEquals("dba", md.getUserName());
        assertEquals("Solid JDBC 2.0 driver", md.getDriverName());
        assertEquals(2, md.getDriverMajorVersion());
        assertEquals(Connection.TRANSACTION_READ_COMMITTED, md.getDefaultTransactionIsolation());
        assertSame(con, md.getConnection());
        // The unquoted name is looked up in upper case, as the server is expected to store it.
        assertTrue(md.getTables(null, null, "LISTED", null).next());
    }
}
