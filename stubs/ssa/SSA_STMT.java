// Stand-in for the server client library (ssa): a statement handle, whose H2 statement
// holds the parameters and results.
package ssa;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

public class SSA_STMT
{
    private final s_Dbc dbc;
    private Statement st;

    SSA_STMT(s_Dbc dbc, Statement st)
    {
        this.dbc = dbc;
        this.st = st;
    }

    // true when rows came back
    public boolean ExecDirect(String sql, int flags) throws SsaException
    {
        dbc.live();
        try
        {
            return st.execute(sql);
        }
        catch (SQLException e)
        {
            throw new SsaException(e);
        }
    }

    // a prepared call, so that one handle also serves calls
    public void Prepare(String sql) throws SsaException
    {
        try
        {
            Statement prepared = dbc.live().prepareCall(sql);
            st.close();
            st = prepared;
        }
        catch (SQLException e)
        {
            throw new SsaException(e);
        }
    }

    public boolean Execute() throws SsaException
    {
        dbc.live();
        try
        {
            return ((PreparedStatement) st).execute();
        }
        catch (SQLException e)
        {
            throw new SsaException(e);
        }
    }

    // option 2 drops the statement
    public void FreeStmt(int option) throws SsaException
    {
        try
        {
            if (option == 2)
                st.close();
        }
        catch (SQLException e)
        {
            throw new SsaException(e);
        }
    }

    public Statement GetStatement()
    {
        return st;
    }
}
