/*
 * Runs beside a failover connection, blocking on an event object bound to the standby handle and
 * reading the standby's role after each event. When that role is primary-alone, primary-active or
 * standalone, it disconnects the old primary handle, sets wait_rollback on the connection with
 * wait_rollback_seen at 0, and stops.
 */
package solid.jdbc;

import ssa.SSA_DBC;
import ssa.SsaException;
import ssa.s_TfEv;

// Watches the standby; when it turns primary, the primary is taken as lost.
class WaitingThread extends Thread
{
    private final SSA_DBC standby;
    private final SSA_DBC primary;
    private final SolidConnection con;
    private final s_TfEv tfev;

    WaitingThread(SSA_DBC standby, SSA_DBC primary, SolidConnection con)
    {
        this.standby = standby;
        this.primary = primary;
        this.con = con;
        tfev = new s_TfEv(standby, 1);
    }

    public void run()
    {
        try
        {
            for (;;)
            {
                tfev.WaitForEvent();
                int role = standby.getRole();
                if (role == SolidConnection.TF_HSB_STATE_PRIMARY_ALONE
                    || role == SolidConnection.TF_HSB_STATE_PRIMARY_ACTIVE
                    || role == SolidConnection.TF_HSB_STATE_STANDALONE)
                {
                    synchronized (this)
                    {
                        try
                        {
                            // A failed disconnect is ignored so that the flags below are still
                            // set.
                            primary.Disconnect();
                        }
                        catch (SsaException e) {}
                        con.wait_rollback = true;
                        con.wait_rollback_seen = 0;
                    }
                    break;
                }
            }
        }
        catch (SsaException e) {}
        // Reached both after the break and after an SsaException, so done() runs on either path.
        tfev.done();
    }
}
