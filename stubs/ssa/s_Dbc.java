// Stand-in for the database server and its client library (ssa), which can't be had.
// Every host:port is an H2 in-memory database in this JVM, kept while the JVM runs; the
// hot-standby role of each server is kept here and set by SetServerRole.
package ssa;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class s_Dbc implements SSA_DBC
{
    private static final String[] ROLE_NAMES = { null, "PRIMARY ALONE", "PRIMARY ACTIVE",
        "SECONDARY ALONE", "SECONDARY ACTIVE", "STANDALONE", "WAIT" };
    // guarded by s_Dbc.class, which waiters of s_TfEv wait on
    private static final Map<String, Integer> roles = new HashMap<>();
    private static final List<s_Dbc> connected = new ArrayList<>();

    final String server;
    private final String uid;
    private final String pwd;
    private String appinfo;
    private Connection conn;
    private SSA_ROLECHANGE callback;
    // role changes of the server since this handle connected
    int events;
    // the sqlstate that every operation throws once the handle is disconnected or broken
    volatile String lost;
    private final SSA_PROP props = new SSA_PROP(this);

    public s_Dbc(String host, int port, String uid, String pwd, int cachesize)
    {
        server = name(host, port);
        this.uid = uid;
        this.pwd = pwd;
    }

    private static String name(String host, int port)
    {
        return (host + "_" + port).replaceAll("[^A-Za-z0-9_]", "_").toUpperCase();
    }

    public void setAppInfoString(String appinfo)
    {
        this.appinfo = appinfo;
    }

    static synchronized int role(String server)
    {
        return roles.getOrDefault(server, 5);
    }

    // the SQL function HOTSTANDBY_ROLE()
    public static String hotstandbyRole(Connection c) throws SQLException
    {
        return ROLE_NAMES[role(c.getCatalog())];
    }

    // The stand-in's administration: sets a server's role and tells its handles.
    public static void SetServerRole(String host, int port, int role)
    {
        String server = name(host, port);
        List<SSA_ROLECHANGE> told = new ArrayList<>();
        synchronized (s_Dbc.class)
        {
            roles.put(server, role);
            for (s_Dbc d : connected)
            {
                if (!d.server.equals(server))
                    continue;
                d.events++;
                if (d.callback != null)
                    told.add(d.callback);
            }
            s_Dbc.class.notifyAll();
        }
        for (SSA_ROLECHANGE cb : told)
            cb.role_change(role);
    }

    Connection live() throws SsaException
    {
        if (lost != null)
            throw new SsaException(new SQLException(lost.equals("08S01") ? "Communication link failure"
                : "Connection not open", lost));
        return conn;
    }

    private void end(String sqlstate)
    {
        synchronized (s_Dbc.class)
        {
            lost = sqlstate;
            connected.remove(this);
            s_Dbc.class.notifyAll();
        }
        try
        {
            if (conn != null)
                conn.close();
        }
        catch (SQLException e) {}
    }

    public SSA_PROP GetConnectPropertyList()
    {
        return props;
    }

    public void Connect(int tf_level) throws SsaException
    {
        try
        {
            conn = DriverManager.getConnection("jdbc:h2:mem:" + server + ";DB_CLOSE_DELAY=-1", uid, pwd);
            try (Statement st = conn.createStatement())
            {
                st.execute("CREATE ALIAS IF NOT EXISTS HOTSTANDBY_ROLE FOR 'ssa.s_Dbc.hotstandbyRole'");
            }
        }
        catch (SQLException e)
        {
            throw new SsaException(e);
        }
        synchronized (s_Dbc.class)
        {
            connected.add(this);
        }
    }

    public void Disconnect() throws SsaException
    {
        live();
        end("08003");
    }

    public void BreakConnect()
    {
        end("08S01");
    }

    public void EndTran(int op) throws SsaException
    {
        Connection c = live();
        try
        {
            if (op == 0)
                c.commit();
            else
                c.rollback();
        }
        catch (SQLException e)
        {
            throw new SsaException(e);
        }
    }

    public SSA_STMT AllocStmt() throws SsaException
    {
        Connection c = live();
        try
        {
            return new SSA_STMT(this, c.createStatement());
        }
        catch (SQLException e)
        {
            throw new SsaException(e);
        }
    }

    public void set_role_change_callback(SSA_ROLECHANGE cb) throws SsaException
    {
        live();
        synchronized (s_Dbc.class)
        {
            callback = cb;
        }
    }

    public DatabaseMetaData GetMetaData() throws SsaException
    {
        Connection c = live();
        try
        {
            return c.getMetaData();
        }
        catch (SQLException e)
        {
            throw new SsaException(e);
        }
    }

    public int getRole()
    {
        return role(server);
    }
}
