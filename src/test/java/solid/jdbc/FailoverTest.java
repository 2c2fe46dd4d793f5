/*
 * Tests failover connections by setting each test server's role with s_Dbc.SetServerRole, keyed by
 * host and port. Each test then checks which server a connection reaches and which errors it
 * reports. The role constants are the values passed to SetServerRole.
 */
package solid.jdbc;

import static org.junit.Assert.*;
import static solid.jdbc.ConnectionTest.connect;
import static solid.jdbc.ConnectionTest.count;
import static solid.jdbc.ConnectionTest.error;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import ssa.s_Dbc;

public class FailoverTest
{
    static final int PRIMARY_ALONE = 1, PRIMARY_ACTIVE = 2, SECONDARY_ALONE = 3, SECONDARY_ACTIVE = 4, WAIT = 6;

    /**
     * Prepends solid_tf_level=1 to the given name/value pairs, so each connection made here uses
     * failover level 1.
     */
    static SolidConnection failover(String url, String... props) throws SQLException
    {
        String[] all = new String[props.length + 2];
        all[0] = "solid_tf_level";
        all[1] = "1";
        System.arraycopy(props, 0, all, 2, props.length);
        return connect(url, all);
    }

    @Test
    public void backupUrlTakesTheFirstPrimary() throws SQLException
    {
        // A |-separated backup URL picks the first server acting as primary. A wrong password
        // still gives 28000, and with no primary left the connect fails with 08001.
        String url = "jdbc:solid://bka:1|bkb:2";
        assertEquals("BKA_1", connect(url, "user", "dba", "password", "dba").getCatalog());
        s_Dbc.SetServerRole("bka", 1, SECONDARY_ACTIVE);
        assertEquals("BKB_2", connect(url, "user", "dba", "password", "dba").getCatalog());
        assertEquals("28000", error(() -> connect(url, "user", "dba", "password", "wrong")).getSQLState());
        s_Dbc.SetServerRole("bkb", 2, SECONDARY_ALONE);
        assertEquals("08001", error(() -> connect(url, "user", "dba", "password", "dba")).getSQLState());
    }

    @Test
    public void listFindsPrimaryAndSecondaryAndWaits() throws SQLException
    {
        s_Dbc.SetServerRole("lsa", 1, SECONDARY_ACTIVE);
        SolidConnection con = failover("jdbc:solid://lsa:1,lsb:2/dba/dba");
        // The primary URL carries the credentials; the secondary one does not.
        assertEquals("jdbc:solid://lsb:2/dba/dba", con.getPrimaryURL());
        assertEquals("jdbc:solid://lsa:1", con.getSecondaryURL());
        // the standby's session and this one: the handle tried as primary was disconnected
        Statement lsa = connect("jdbc:solid://lsa:1/dba/dba").createStatement();
        assertEquals(2, count(lsa, "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS"));
        s_Dbc.SetServerRole("lwa", 1, WAIT);
        // lwa is in WAIT and turns primary 200 ms later, so the connect below must wait through
        // the WAIT role and then pick lwa.
        CompletableFuture.delayedExecutor(200, TimeUnit.MILLISECONDS)
            .execute(() -> s_Dbc.SetServerRole("lwa", 1, PRIMARY_ACTIVE));
        assertEquals("jdbc:solid://lwa:1", failover("jdbc:solid://lwa:1,lwb:2/dba/dba").getPrimaryURL());
    }

    @Test
    public void switchIsReportedOnceAndStatementsMove() throws SQLException
    {
        s_Dbc.SetServerRole("swa", 1, PRIMARY_ACTIVE);
        s_Dbc.SetServerRole("swb", 2, SECONDARY_ACTIVE);
        SolidConnection con = failover("jdbc:solid://swa:1,swb:2/dba/dba");
        Statement before = con.createStatement();
        s_Dbc.SetServerRole("swa", 1, SECONDARY_ACTIVE);
        s_Dbc.SetServerRole("swb", 2, PRIMARY_ACTIVE);
        // The first use after the roles swap fails with HY000 and code 25216; after rollback, the
        // same Statement runs on swb, whose catalog is SWB_2.
        SQLException e = error(() -> before.executeQuery("SELECT 1"));
        assertEquals("HY000", e.getSQLState());
        assertEquals(25216, e.getErrorCode());
        con.rollback();
        assertEquals("jdbc:solid://swb:2/dba/dba", con.getPrimaryURL());
        ResultSet rs = before.executeQuery("SELECT CURRENT_CATALOG()");
        rs.next();
        assertEquals("SWB_2", rs.getString(1));
    }

    @Test
    public void lostPrimaryIsMarkedByTheWaitingThread() throws Exception
    {
        s_Dbc.SetServerRole("lpa", 1, PRIMARY_ACTIVE);
        s_Dbc.SetServerRole("lpb", 2, SECONDARY_ACTIVE);
        SolidConnection con = failover("jdbc:solid://lpa:1,lpb:2/dba/dba");
        s_Dbc.SetServerRole("lpb", 2, PRIMARY_ALONE);
        // The bounded join waits for the WaitingThread to see lpb turn primary-alone and mark the
        // connection.
        con.waiting_thread.join(5000);
        assertEquals(25216, error(() -> con.createStatement()).getErrorCode());
        con.rollback();
        assertTrue(con.createStatement().execute("SELECT 1"));
    }

    @Test
    public void noPrimaryWithinTheReconnectTimeout() throws SQLException
    {
        s_Dbc.SetServerRole("npa", 1, PRIMARY_ACTIVE);
        s_Dbc.SetServerRole("npb", 2, SECONDARY_ACTIVE);
        // The reconnect limit is 100 ms. Once npa is secondary-alone and npb stays secondary, no
        // primary appears, so rollback fails with 08003 and a message naming the time waited.
        SolidConnection con = failover("jdbc:solid://npa:1,npb:2/dba/dba", "solid_tf1_reconnect_timeout", "100");
        s_Dbc.SetServerRole("npa", 1, SECONDARY_ALONE);
        SQLException e = error(() -> con.rollback());
        assertEquals("08003", e.getSQLState());
        assertTrue(e.getMessage(), e.getMessage().matches(".*Cannot reconnect after \\d+ms"));
    }
}
