// Stand-in for the server client library (ssa): the status object a connection locks on.
package ssa;

public class n_ConnectionStatus
{
}
