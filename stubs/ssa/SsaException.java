// Stand-in for the server client library (ssa), which can't be had: its error, built
// from the H2 error that the stand-in server raised.
package ssa;

import java.sql.SQLException;

public class SsaException extends Exception
{
    public String errstr;
    public String sqlstate;
    public int errcode;

    public SsaException(SQLException e)
    {
        super(e);
        errstr = e.getMessage();
        sqlstate = e.getSQLState() == null ? "HY000" : e.getSQLState();
        errcode = e.getErrorCode();
    }
}
