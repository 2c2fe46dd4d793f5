// Stand-in for the server client library (ssa): waits for a failover event, that is a
// change of the role of the handle's server.
package ssa;

import java.sql.SQLException;

public class s_TfEv
{
    private final s_Dbc dbc;
    // the handle's role changes reported so far
    private int seen;

    public s_TfEv(SSA_DBC dbc, int kind)
    {
        this.dbc = (s_Dbc) dbc;
    }

    // returns when the role changed since the handle connected or since the last return;
    // throws when the handle is broken or disconnected
    public void WaitForEvent() throws SsaException
    {
        synchronized (s_Dbc.class)
        {
            while (dbc.lost == null && dbc.events == seen)
            {
                try
                {
                    s_Dbc.class.wait();
                }
                catch (InterruptedException e)
                {
                    throw new SsaException(new SQLException(e));
                }
            }
            dbc.live();
            seen = dbc.events;
        }
    }

    // nothing is held between waits
    public void done()
    {
    }
}
