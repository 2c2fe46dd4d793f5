// Stand-in for the server client library (ssa): a connection handle to a server.
package ssa;

import java.sql.DatabaseMetaData;

public interface SSA_DBC
{
    SSA_PROP GetConnectPropertyList() throws SsaException;

    void Connect(int tf_level) throws SsaException;

    void Disconnect() throws SsaException;

    // op 0 commits, 1 rolls back
    void EndTran(int op) throws SsaException;

    SSA_STMT AllocStmt() throws SsaException;

    void set_role_change_callback(SSA_ROLECHANGE cb) throws SsaException;

    DatabaseMetaData GetMetaData() throws SsaException;

    int getRole();

    void BreakConnect();
}
