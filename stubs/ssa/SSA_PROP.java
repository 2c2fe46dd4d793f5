// Stand-in for the server client library (ssa): a handle's connect properties. Those of
// the session are read from and written to the H2 connection; the rest are kept as set.
package ssa;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class SSA_PROP
{
    private final s_Dbc dbc;
    private final Map<Integer, Object> kept = new HashMap<>(Map.of(351, true));

    SSA_PROP(s_Dbc dbc)
    {
        this.dbc = dbc;
    }

    public boolean GetBooleanProperty(int id, int idx) throws SsaException
    {
        Connection c = dbc.live();
        try
        {
            switch (id)
            {
            case 9: return c.getAutoCommit();
            case 10: return c.isReadOnly();
            default: return (Boolean) kept.getOrDefault(id, false);
            }
        }
        catch (SQLException e)
        {
            throw new SsaException(e);
        }
    }

    public void SetBooleanProperty(int id, int idx, boolean value) throws SsaException
    {
        Connection c = dbc.live();
        try
        {
            switch (id)
            {
            case 9: c.setAutoCommit(value); break;
            case 10: c.setReadOnly(value); break;
            default: kept.put(id, value);
            }
        }
        catch (SQLException e)
        {
            throw new SsaException(e);
        }
    }

    // isolation: server level 0..3 is JDBC level 1 << level
    public int GetIntegerProperty(int id, int idx) throws SsaException
    {
        Connection c = dbc.live();
        try
        {
            switch (id)
            {
            case 5: return Integer.numberOfTrailingZeros(c.getTransactionIsolation());
            case 154: return c.getMetaData().getDatabaseMajorVersion();
            case 157: return Integer.numberOfTrailingZeros(c.getMetaData().getDefaultTransactionIsolation());
            default: return (Integer) kept.getOrDefault(id, 0);
            }
        }
        catch (SQLException e)
        {
            throw new SsaException(e);
        }
    }

    public void SetIntegerProperty(int id, int idx, int value) throws SsaException
    {
        Connection c = dbc.live();
        try
        {
            if (id == 5)
                c.setTransactionIsolation(1 << value);
            else
                kept.put(id, value);
        }
        catch (SQLException e)
        {
            throw new SsaException(e);
        }
    }

    public String GetStringProperty(int id, int idx) throws SsaException
    {
        Connection c = dbc.live();
        try
        {
            return id == 134 ? c.getCatalog() : (String) kept.get(id);
        }
        catch (SQLException e)
        {
            throw new SsaException(e);
        }
    }
}
