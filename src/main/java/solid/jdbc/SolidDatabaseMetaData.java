/*
 * Answers JDBC metadata questions for one connection by drawing on two sources. The URL, user
 * name, driver name and versions, and the default isolation level come from getters on the
 * connection and from SolidDriver, without md(). Every other method goes through md(). Under the
 * connection's s_mutex, md() calls s_Chk, fetches the server's DatabaseMetaData and sends a fetch
 * failure to s_AddAndThrowError. The method then forwards its call with the arguments unchanged.
 * The lock covers only the fetch, so the forwarded call runs outside it.
 */
package solid.jdbc;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

import ssa.SsaException;

/**
 * Caches no metadata object between calls: each delegated method triggers its own md() call.
 */
class SolidDatabaseMetaData implements DatabaseMetaData
{
    /**
     * Set once by the constructor and not reassigned in this class. It supplies the lock, the
     * server handle, the error path and the identity values.
     */
    private SolidConnection con;

    /**
     * Just stores the connection, and no server call happens until a method below calls md().
     */
    SolidDatabaseMetaData(SolidConnection con)
    {
        this.con = con;
    }

    // the server's metadata
    private DatabaseMetaData md() throws SQLException
    {
        // Taking the connection's s_mutex keeps the check and the fetch from interleaving with
        // other code that locks the same object. The lock is released before the caller uses the
        // returned metadata.
        synchronized (con.s_mutex)
        {
            // s_Chk runs inside the lock before the handle is read, so each delegated method
            // passes through it on every call.
            con.s_Chk();
            try
            {
                // s_getDbc() is read anew each time, and the GetMetaData result is handed back
                // without being stored.
                return con.s_getDbc().GetMetaData();
            }
            catch (SsaException e)
            {
                // Just a failure of the fetch takes this path, with its message, SQL state and
                // error code. Exceptions thrown later by the forwarded calls reach the caller
                // directly.
                con.s_AddAndThrowError(e.errstr, e.sqlstate, e.errcode);
                // Reached only if s_AddAndThrowError returns normally. The compiler needs a return
                // here because it cannot see how that call ends.
                return null;
            }
        }
    }

    /**
     * Returns the connection given to the constructor, not one taken from the server metadata, and
     * takes no lock.
     */
    public Connection getConnection() { return con; }
    /**
     * The identity getters read the connection directly without md(), so they neither take s_mutex
     * nor call s_Chk.
     */
    public String getURL() { return con.getSolidURL(); }
    public String getUserName() { return con.getSolidUserName(); }
    /**
     * getDriverName and getDriverVersion use the connection's product values.
     * getDatabaseProductName and getDatabaseProductVersion below ask the server metadata, so the
     * two pairs come from different sources.
     */
    public String getDriverName() { return con.getSolidProductName(); }
    public String getDriverVersion() { return con.getSolidProductVersion(); }
    /**
     * Takes the connection's own default level and passes it through dbIsoLevelToJava before
     * returning. The server metadata is not asked.
     */
    public int getDefaultTransactionIsolation() throws SQLException
    {
        return con.dbIsoLevelToJava(con.getSolidDefaultTransactionIsolation());
    }
    /**
     * Builds a new SolidDriver on every call just to read its version, and the minor version on
     * the next line does the same.
     */
    public int getDriverMajorVersion() { return new SolidDriver().getMajorVersion(); }
    public int getDriverMinorVersion() { return new SolidDriver().getMinorVersion(); }

    /**
     * Every method from here down calls md() first, so each call locks, runs s_Chk and fetches the
     * metadata again. It then forwards with the same argument order and returns the answer as is.
     */
    public boolean allProceduresAreCallable() throws SQLException { return md().allProceduresAreCallable(); }
    public boolean allTablesAreSelectable() throws SQLException { return md().allTablesAreSelectable(); }
    public boolean autoCommitFailureClosesAllResultSets() throws SQLException { return md().autoCommitFailureClosesAllResultSets(); }
    public boolean dataDefinitionCausesTransactionCommit() throws SQLException { return md().dataDefinitionCausesTransactionCommit(); }
    public boolean dataDefinitionIgnoredInTransactions() throws SQLException { return md().dataDefinitionIgnoredInTransactions(); }
    /**
     * type is a ResultSet.TYPE_ value and is passed through unchecked. The same holds for the
     * other detection and visibility methods below.
     */
    public boolean deletesAreDetected(int type) throws SQLException { return md().deletesAreDetected(type); }
    public boolean doesMaxRowSizeIncludeBlobs() throws SQLException { return md().doesMaxRowSizeIncludeBlobs(); }
    public boolean generatedKeyAlwaysReturned() throws SQLException { return md().generatedKeyAlwaysReturned(); }
    /**
     * Names and patterns are forwarded verbatim, with no escaping, quoting or case folding done
     * here. In JDBC a null catalog or schema means it is not used to narrow the search.
     */
    public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException { return md().getAttributes(catalog, schemaPattern, typeNamePattern, attributeNamePattern); }
    public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException { return md().getBestRowIdentifier(catalog, schema, table, scope, nullable); }
    public String getCatalogSeparator() throws SQLException { return md().getCatalogSeparator(); }
    public String getCatalogTerm() throws SQLException { return md().getCatalogTerm(); }
    /**
     * Result sets from the catalog queries are returned exactly as the server metadata produced
     * them, without being wrapped by this driver.
     */
    public ResultSet getCatalogs() throws SQLException { return md().getCatalogs(); }
    public ResultSet getClientInfoProperties() throws SQLException { return md().getClientInfoProperties(); }
    public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException { return md().getColumnPrivileges(catalog, schema, table, columnNamePattern); }
    public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException { return md().getColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern); }
    public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException { return md().getCrossReference(parentCatalog, parentSchema, parentTable, foreignCatalog, foreignSchema, foreignTable); }
    /**
     * The database versions come from the server metadata, unlike getDriverMajorVersion above,
     * which comes from SolidDriver.
     */
    public int getDatabaseMajorVersion() throws SQLException { return md().getDatabaseMajorVersion(); }
    public int getDatabaseMinorVersion() throws SQLException { return md().getDatabaseMinorVersion(); }
    public String getDatabaseProductName() throws SQLException { return md().getDatabaseProductName(); }
    public String getDatabaseProductVersion() throws SQLException { return md().getDatabaseProductVersion(); }
    public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException { return md().getExportedKeys(catalog, schema, table); }
    public String getExtraNameCharacters() throws SQLException { return md().getExtraNameCharacters(); }
    public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException { return md().getFunctionColumns(catalog, schemaPattern, functionNamePattern, columnNamePattern); }
    public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException { return md().getFunctions(catalog, schemaPattern, functionNamePattern); }
    public String getIdentifierQuoteString() throws SQLException { return md().getIdentifierQuoteString(); }
    public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException { return md().getImportedKeys(catalog, schema, table); }
    public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException { return md().getIndexInfo(catalog, schema, table, unique, approximate); }
    /**
     * The JDBC version answers describe the server metadata object rather than this class.
     */
    public int getJDBCMajorVersion() throws SQLException { return md().getJDBCMajorVersion(); }
    public int getJDBCMinorVersion() throws SQLException { return md().getJDBCMinorVersion(); }
    /**
     * The limits are passed through as reported, and in JDBC a value of 0 means no limit or
     * unknown.
     */
    public int getMaxBinaryLiteralLength() throws SQLException { return md().getMaxBinaryLiteralLength(); }
    public int getMaxCatalogNameLength() throws SQLException { return md().getMaxCatalogNameLength(); }
    public int getMaxCharLiteralLength() throws SQLException { return md().getMaxCharLiteralLength(); }
    public int getMaxColumnNameLength() throws SQLException { return md().getMaxColumnNameLength(); }
    public int getMaxColumnsInGroupBy() throws SQLException { return md().getMaxColumnsInGroupBy(); }
    public int getMaxColumnsInIndex() throws SQLException { return md().getMaxColumnsInIndex(); }
    public int getMaxColumnsInOrderBy() throws SQLException { return md().getMaxColumnsInOrderBy(); }
    public int getMaxColumnsInSelect() throws SQLException { return md().getMaxColumnsInSelect(); }
    public int getMaxColumnsInTable() throws SQLException { return md().getMaxColumnsInTable(); }
    public int getMaxConnections() throws SQLException { return md().getMaxConnections(); }
    public int getMaxCursorNameLength() throws SQLException { return md().getMaxCursorNameLength(); }
    public int getMaxIndexLength() throws SQLException { return md().getMaxIndexLength(); }
    public int getMaxProcedureNameLength() throws SQLException { return md().getMaxProcedureNameLength(); }
    public int getMaxRowSize() throws SQLException { return md().getMaxRowSize(); }
    public int getMaxSchemaNameLength() throws SQLException { return md().getMaxSchemaNameLength(); }
    public int getMaxStatementLength() throws SQLException { return md().getMaxStatementLength(); }
    public int getMaxStatements() throws SQLException { return md().getMaxStatements(); }
    public int getMaxTableNameLength() throws SQLException { return md().getMaxTableNameLength(); }
    public int getMaxTablesInSelect() throws SQLException { return md().getMaxTablesInSelect(); }
    public int getMaxUserNameLength() throws SQLException { return md().getMaxUserNameLength(); }
    /**
     * The function lists are returned as the server metadata gives them: in JDBC, comma-separated
     * names.
     */
    public String getNumericFunctions() throws SQLException { return md().getNumericFunctions(); }
    public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException { return md().getPrimaryKeys(catalog, schema, table); }
    public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException { return md().getProcedureColumns(catalog, schemaPattern, procedureNamePattern, columnNamePattern); }
    public String getProcedureTerm() throws SQLException { return md().getProcedureTerm(); }
    public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException { return md().getProcedures(catalog, schemaPattern, procedureNamePattern); }
    public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException { return md().getPseudoColumns(catalog, schemaPattern, tableNamePattern, columnNamePattern); }
    /**
     * Holdability is reported by the server metadata, and this class adds no handling of its own.
     */
    public int getResultSetHoldability() throws SQLException { return md().getResultSetHoldability(); }
    public RowIdLifetime getRowIdLifetime() throws SQLException { return md().getRowIdLifetime(); }
    public String getSQLKeywords() throws SQLException { return md().getSQLKeywords(); }
    public int getSQLStateType() throws SQLException { return md().getSQLStateType(); }
    public String getSchemaTerm() throws SQLException { return md().getSchemaTerm(); }
    /**
     * The two getSchemas overloads forward separately, so the no-argument form is not built from
     * the pattern form here.
     */
    public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException { return md().getSchemas(catalog, schemaPattern); }
    public ResultSet getSchemas() throws SQLException { return md().getSchemas(); }
    public String getSearchStringEscape() throws SQLException { return md().getSearchStringEscape(); }
    public String getStringFunctions() throws SQLException { return md().getStringFunctions(); }
    public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException { return md().getSuperTables(catalog, schemaPattern, tableNamePattern); }
    public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException { return md().getSuperTypes(catalog, schemaPattern, typeNamePattern); }
    public String getSystemFunctions() throws SQLException { return md().getSystemFunctions(); }
    public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException { return md().getTablePrivileges(catalog, schemaPattern, tableNamePattern); }
    public ResultSet getTableTypes() throws SQLException { return md().getTableTypes(); }
    /**
     * types is handed over as the same array reference, and in JDBC a null array means all table
     * types.
     */
    public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException { return md().getTables(catalog, schemaPattern, tableNamePattern, types); }
    public String getTimeDateFunctions() throws SQLException { return md().getTimeDateFunctions(); }
    public ResultSet getTypeInfo() throws SQLException { return md().getTypeInfo(); }
    /**
     * The int[] of type codes is forwarded unchanged, and null handling is left to the server
     * metadata.
     */
    public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException { return md().getUDTs(catalog, schemaPattern, typeNamePattern, types); }
    public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException { return md().getVersionColumns(catalog, schema, table); }
    public boolean insertsAreDetected(int type) throws SQLException { return md().insertsAreDetected(type); }
    public boolean isCatalogAtStart() throws SQLException { return md().isCatalogAtStart(); }
    /**
     * Answered by the server metadata, not by the connection's own read-only setting.
     */
    public boolean isReadOnly() throws SQLException { return md().isReadOnly(); }
    /**
     * isWrapperFor and unwrap below go to the server metadata, so they answer about that object
     * rather than about SolidDatabaseMetaData.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException { return md().isWrapperFor(iface); }
    public boolean locatorsUpdateCopy() throws SQLException { return md().locatorsUpdateCopy(); }
    public boolean nullPlusNonNullIsNull() throws SQLException { return md().nullPlusNonNullIsNull(); }
    /**
     * The four null-ordering answers are independent calls, each with its own md() fetch.
     */
    public boolean nullsAreSortedAtEnd() throws SQLException { return md().nullsAreSortedAtEnd(); }
    public boolean nullsAreSortedAtStart() throws SQLException { return md().nullsAreSortedAtStart(); }
    public boolean nullsAreSortedHigh() throws SQLException { return md().nullsAreSortedHigh(); }
    public boolean nullsAreSortedLow() throws SQLException { return md().nullsAreSortedLow(); }
    public boolean othersDeletesAreVisible(int type) throws SQLException { return md().othersDeletesAreVisible(type); }
    public boolean othersInsertsAreVisible(int type) throws SQLException { return md().othersInsertsAreVisible(type); }
    public boolean othersUpdatesAreVisible(int type) throws SQLException { return md().othersUpdatesAreVisible(type); }
    public boolean ownDeletesAreVisible(int type) throws SQLException { return md().ownDeletesAreVisible(type); }
    public boolean ownInsertsAreVisible(int type) throws SQLException { return md().ownInsertsAreVisible(type); }
    public boolean ownUpdatesAreVisible(int type) throws SQLException { return md().ownUpdatesAreVisible(type); }
    public boolean storesLowerCaseIdentifiers() throws SQLException { return md().storesLowerCaseIdentifiers(); }
    public boolean storesLowerCaseQuotedIdentifiers() throws SQLException { return md().storesLowerCaseQuotedIdentifiers(); }
    public boolean storesMixedCaseIdentifiers() throws SQLException { return md().storesMixedCaseIdentifiers(); }
    public boolean storesMixedCaseQuotedIdentifiers() throws SQLException { return md().storesMixedCaseQuotedIdentifiers(); }
    public boolean storesUpperCaseIdentifiers() throws SQLException { return md().storesUpperCaseIdentifiers(); }
    public boolean storesUpperCaseQuotedIdentifiers() throws SQLException { return md().storesUpperCaseQuotedIdentifiers(); }
    /**
     * The SQL conformance levels are reported by the server metadata as is.
     */
    public boolean supportsANSI92EntryLevelSQL() throws SQLException { return md().supportsANSI92EntryLevelSQL(); }
    public boolean supportsANSI92FullSQL() throws SQLException { return md().supportsANSI92FullSQL(); }
    public boolean supportsANSI92IntermediateSQL() throws SQLException { return md().supportsANSI92IntermediateSQL(); }
    public boolean supportsAlterTableWithAddColumn() throws SQLException { return md().supportsAlterTableWithAddColumn(); }
    public boolean supportsAlterTableWithDropColumn() throws SQLException { return md().supportsAlterTableWithDropColumn(); }
    public boolean supportsBatchUpdates() throws SQLException { return md().supportsBatchUpdates(); }
    public boolean supportsCatalogsInDataManipulation() throws SQLException { return md().supportsCatalogsInDataManipulation(); }
    public boolean supportsCatalogsInIndexDefinitions() throws SQLException { return md().supportsCatalogsInIndexDefinitions(); }
    public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException { return md().supportsCatalogsInPrivilegeDefinitions(); }
    public boolean supportsCatalogsInProcedureCalls() throws SQLException { return md().supportsCatalogsInProcedureCalls(); }
    public boolean supportsCatalogsInTableDefinitions() throws SQLException { return md().supportsCatalogsInTableDefinitions(); }
    public boolean supportsColumnAliasing() throws SQLException { return md().supportsColumnAliasing(); }
    /**
     * fromType and toType are java.sql.Types codes and are forwarded unchanged. The no-argument
     * overload follows.
     */
    public boolean supportsConvert(int fromType, int toType) throws SQLException { return md().supportsConvert(fromType, toType); }
    public boolean supportsConvert() throws SQLException { return md().supportsConvert(); }
    public boolean supportsCoreSQLGrammar() throws SQLException { return md().supportsCoreSQLGrammar(); }
    public boolean supportsCorrelatedSubqueries() throws SQLException { return md().supportsCorrelatedSubqueries(); }
    public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException { return md().supportsDataDefinitionAndDataManipulationTransactions(); }
    public boolean supportsDataManipulationTransactionsOnly() throws SQLException { return md().supportsDataManipulationTransactionsOnly(); }
    public boolean supportsDifferentTableCorrelationNames() throws SQLException { return md().supportsDifferentTableCorrelationNames(); }
    public boolean supportsExpressionsInOrderBy() throws SQLException { return md().supportsExpressionsInOrderBy(); }
    public boolean supportsExtendedSQLGrammar() throws SQLException { return md().supportsExtendedSQLGrammar(); }
    public boolean supportsFullOuterJoins() throws SQLException { return md().supportsFullOuterJoins(); }
    public boolean supportsGetGeneratedKeys() throws SQLException { return md().supportsGetGeneratedKeys(); }
    public boolean supportsGroupBy() throws SQLException { return md().supportsGroupBy(); }
    public boolean supportsGroupByBeyondSelect() throws SQLException { return md().supportsGroupByBeyondSelect(); }
    public boolean supportsGroupByUnrelated() throws SQLException { return md().supportsGroupByUnrelated(); }
    public boolean supportsIntegrityEnhancementFacility() throws SQLException { return md().supportsIntegrityEnhancementFacility(); }
    public boolean supportsLikeEscapeClause() throws SQLException { return md().supportsLikeEscapeClause(); }
    public boolean supportsLimitedOuterJoins() throws SQLException { return md().supportsLimitedOuterJoins(); }
    public boolean supportsMinimumSQLGrammar() throws SQLException { return md().supportsMinimumSQLGrammar(); }
    public boolean supportsMixedCaseIdentifiers() throws SQLException { return md().supportsMixedCaseIdentifiers(); }
    public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException { return md().supportsMixedCaseQuotedIdentifiers(); }
    public boolean supportsMultipleOpenResults() throws SQLException { return md().supportsMultipleOpenResults(); }
    public boolean supportsMultipleResultSets() throws SQLException { return md().supportsMultipleResultSets(); }
    public boolean supportsMultipleTransactions() throws SQLException { return md().supportsMultipleTransactions(); }
    public boolean supportsNamedParameters() throws SQLException { return md().supportsNamedParameters(); }
    public boolean supportsNonNullableColumns() throws SQLException { return md().supportsNonNullableColumns(); }
    /**
     * The cursor and statement persistence answers across commit and rollback are the server's
     * own, with no adjustment for the connection's autocommit state.
     */
    public boolean supportsOpenCursorsAcrossCommit() throws SQLException { return md().supportsOpenCursorsAcrossCommit(); }
    public boolean supportsOpenCursorsAcrossRollback() throws SQLException { return md().supportsOpenCursorsAcrossRollback(); }
    public boolean supportsOpenStatementsAcrossCommit() throws SQLException { return md().supportsOpenStatementsAcrossCommit(); }
    public boolean supportsOpenStatementsAcrossRollback() throws SQLException { return md().supportsOpenStatementsAcrossRollback(); }
    public boolean supportsOrderByUnrelated() throws SQLException { return md().supportsOrderByUnrelated(); }
    public boolean supportsOuterJoins() throws SQLException { return md().supportsOuterJoins(); }
    public boolean supportsPositionedDelete() throws SQLException { return md().supportsPositionedDelete(); }
    public boolean supportsPositionedUpdate() throws SQLException { return md().supportsPositionedUpdate(); }
    /**
     * type and concurrency are forwarded as given. This class does not compare them with the
     * values a statement was created with.
     */
    public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException { return md().supportsResultSetConcurrency(type, concurrency); }
    public boolean supportsResultSetHoldability(int holdability) throws SQLException { return md().supportsResultSetHoldability(holdability); }
    public boolean supportsResultSetType(int type) throws SQLException { return md().supportsResultSetType(type); }
    public boolean supportsSavepoints() throws SQLException { return md().supportsSavepoints(); }
    public boolean supportsSchemasInDataManipulation() throws SQLException { return md().supportsSchemasInDataManipulation(); }
    public boolean supportsSchemasInIndexDefinitions() throws SQLException { return md().supportsSchemasInIndexDefinitions(); }
    public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException { return md().supportsSchemasInPrivilegeDefinitions(); }
    public boolean supportsSchemasInProcedureCalls() throws SQLException { return md().supportsSchemasInProcedureCalls(); }
    public boolean supportsSchemasInTableDefinitions() throws SQLException { return md().supportsSchemasInTableDefinitions(); }
    public boolean supportsSelectForUpdate() throws SQLException { return md().supportsSelectForUpdate(); }
    public boolean supportsStatementPooling() throws SQLException { return md().supportsStatementPooling(); }
    /**
     * This is the capability used by call escapes such as {? = call ABS(?)} in Example.java.
     */
    public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException { return md().supportsStoredFunctionsUsingCallSyntax(); }
    public boolean supportsStoredProcedures() throws SQLException { return md().supportsStoredProcedures(); }
    public boolean supportsSubqueriesInComparisons() throws SQLException { return md().supportsSubqueriesInComparisons(); }
    public boolean supportsSubqueriesInExists() throws SQLException { return md().supportsSubqueriesInExists(); }
    public boolean supportsSubqueriesInIns() throws SQLException { return md().supportsSubqueriesInIns(); }
    public boolean supportsSubqueriesInQuantifieds() throws SQLException { return md().supportsSubqueriesInQuantifieds(); }
    public boolean supportsTableCorrelationNames() throws SQLException { return md().supportsTableCorrelationNames(); }
    /**
     * level is passed unchanged and does not go through dbIsoLevelToJava, unlike
     * getDefaultTransactionIsolation above.
     */
    public boolean supportsTransactionIsolationLevel(int level) throws SQLException { return md().supportsTransactionIsolationLevel(level); }
    public boolean supportsTransactions() throws SQLException { return md().supportsTransactions(); }
    public boolean supportsUnion() throws SQLException { return md().supportsUnion(); }
    public boolean supportsUnionAll() throws SQLException { return md().supportsUnionAll(); }
    /**
     * Returns whatever the server metadata unwraps to, and a request for this class's own type is
     * not handled here.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException { return md().unwrap(iface); }
    public boolean updatesAreDetected(int type) throws SQLException { return md().updatesAreDetected(type); }
    public boolean usesLocalFilePerTable() throws SQLException { return md().usesLocalFilePerTable(); }
    /**
     * Like the methods above, this answers from a metadata object fetched for this one call.
     */
    public boolean usesLocalFiles() throws SQLException { return md().usesLocalFiles(); }
}
