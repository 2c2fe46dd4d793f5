/*
 * Lends one physical SolidConnection to a pool. The constructor snapshots its isolation, read-only
 * flag, auto-commit, catalog and user name, and every getConnection restores that snapshot before
 * handing out the same object again. The connection reports back through freeConnection or
 * fatalConnectionErrorOccurred, which send a new event to each registered listener.
 */
package solid.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

public class SolidPooledConnection implements PooledConnection
{
    private final SolidConnection con;
    private final SolidConnectionResetProps props = new SolidConnectionResetProps();
    /**
     * Copy-on-write, so a listener added or removed while events are being sent does not disturb
     * the loop; a listener added twice is told twice.
     */
    private final List<ConnectionEventListener> listeners = new CopyOnWriteArrayList<>();

    public SolidPooledConnection(SolidConnection con) throws SQLException
    {
        this.con = con;
        props.isolation = con.getTransactionIsolation();
        props.isReadOnly = con.isReadOnly();
        props.autoCommit = con.getAutoCommit();
        props.catalog = con.getCatalog();
        props.schema = con.getSolidUserName();
    }

    public Connection getConnection() throws SQLException
    {
        con.resetConnection(props);
        con.setPC(this);
        return con;
    }

    public void close() throws SQLException
    {
        // The wrapper is built from s_getDbc() and con before con is invalidated, and it is the
        // wrapper, not con, that is closed afterwards.
        SolidConnection wrapper = new SolidConnection(con.s_getDbc(), con);
        con.invalidatePhysicalConnection();
        wrapper.close();
    }

    void freeConnection()
    {
        for (ConnectionEventListener l : listeners)
            l.connectionClosed(new ConnectionEvent(this));
    }

    void fatalConnectionErrorOccurred()
    {
        for (ConnectionEventListener l : listeners)
            l.connectionErrorOccurred(new ConnectionEvent(this));
    }

    public void addConnectionEventListener(ConnectionEventListener listener)
    {
        listeners.add(listener);
    }

    public void removeConnectionEventListener(ConnectionEventListener listener)
    {
        listeners.remove(listener);
    }

    // no statement events are sent: the driver pools no statements
    public void addStatementEventListener(StatementEventListener listener) {}

    public void removeStatementEventListener(StatementEventListener listener) {}
}
