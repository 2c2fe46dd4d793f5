// Stand-in for the server client library (ssa): told when a server's hot-standby role changes.
package ssa;

public interface SSA_ROLECHANGE
{
    void role_change(int new_role);
}
