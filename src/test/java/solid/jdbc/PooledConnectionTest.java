/*
 * Checks SolidPooledConnection against one connection per test: setup makes sure table t exists,
 * wraps the connection and adds a listener that appends closed or error to events. The tests then
 * compare events and the session state seen through handles from getConnection, covering reuse
 * after uncommitted work, close, a broken link and closing the pool.
 */
package solid.jdbc;

import static org.junit.Assert.*;
import static solid.jdbc.ConnectionTest.connect;
import static solid.jdbc.ConnectionTest.count;
import static solid.jdbc.ConnectionTest.error;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;

import org.junit.Before;
import org.junit.Test;

public class PooledConnectionTest
{
    SolidPooledConnection pool;
    /**
     * The listener appends here in the order events arrive; JUnit 4 makes a new test instance for
     * each method, so every test starts with an empty list.
     */
    List<String> events = new ArrayList<>();

    @Before
    public void pool() throws SQLException
    {
        SolidConnection con = connect("jdbc:solid://pool:1/dba/dba");
        con.createStatement().executeUpdate("CREATE TABLE IF NOT EXISTS t (a INT)");
        pool = new SolidPooledConnection(con);
        pool.addConnectionEventListener(new ConnectionEventListener()
        {
            public void connectionClosed(ConnectionEvent event) { events.add("closed"); }
            public void connectionErrorOccurred(ConnectionEvent event) { events.add("error"); }
        });
    }

    @Test
    public void sessionIsResetForReuse() throws SQLException
    {
        Connection con = pool.getConnection();
        con.setAutoCommit(false);
        con.setTransactionIsolation(Connection.TRANSACTION_SERIALIZABLE);
        con.createStatement().executeUpdate("INSERT INTO t VALUES (1)");
        // A second handle is taken without closing the first; the insert was never committed, so a
        // count of 0 shows its transaction was rolled back.
        con = pool.getConnection();
        assertTrue(con.getAutoCommit());
        assertEquals(Connection.TRANSACTION_READ_COMMITTED, con.getTransactionIsolation());
        assertEquals(0, count(con.createStatement(), "SELECT COUNT(*) FROM t"));
    }

    @Test
    public void closeHandsTheConnectionBack() throws SQLException
    {
        pool.getConnection().close();
        assertEquals(List.of("closed"), events);
        assertTrue(pool.getConnection().createStatement().execute("SELECT 1"));
    }

    @Test
    public void brokenLinkIsReported() throws SQLException
    {
        SolidConnection con = (SolidConnection) pool.getConnection();
        // Marks the link as lost with 08S01 rather than 08003, so the next call fails as a broken
        // link and not as a closed connection.
        con.s_getDbc().BreakConnect();
        assertEquals("08S01", error(() -> con.createStatement()).getSQLState());
        assertEquals(List.of("error"), events);
        assertTrue(con.isClosed());
    }

    @Test
    public void closingThePoolDisconnects() throws SQLException
    {
        Connection con = pool.getConnection();
        pool.close();
        assertTrue(con.isClosed());
        assertEquals("08003", error(() -> con.createStatement()).getSQLState());
    }
}
