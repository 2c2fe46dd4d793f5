// Stand-in for the server client library (ssa): the in-process server, which is the
// stand-in server of host localserver, port 0.
package ssa;

public class n_Dbc extends s_Dbc
{
    public n_Dbc(String uid, String pwd, n_ConnectionStatus status)
    {
        super("localserver", 0, uid, pwd, 0);
    }
}
