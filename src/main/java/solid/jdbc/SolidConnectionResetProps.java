package solid.jdbc;

// the session settings that a pooled connection is given back with
class SolidConnectionResetProps
{
    /**
     * Plain holder with no checks; any combination of field values can be stored.
     */
    int isolation;
    boolean isReadOnly;
    boolean autoCommit;
    String catalog;
    String schema;
}
