/*
 * Implements a JDBC Connection over an SSA_DBC handle. When the solid_tf_level property and a
 * comma-separated URL list are given, it also keeps a primary handle plus a standby handle that a
 * WaitingThread watches. The constructor parses the URL and properties, then connects in one of
 * three ways: through the failover list via restore_tf_connection, through a '|'-separated primary
 * and backup pair checked with HOTSTANDBY_ROLE(), or directly via serverConnect. Most public
 * methods lock s_mutex and call s_Chk before touching dbc_. Errors are queued in a chain and
 * thrown through s_AddAndThrowError, which rewrites them after role_change reports a role switch
 * until rollback rebuilds the connection.
 */
package solid.jdbc;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DataTruncation;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.Properties;

import ssa.SSA_DBC;
import ssa.SSA_PROP;
import ssa.SSA_ROLECHANGE;
import ssa.SSA_STMT;
import ssa.SsaException;
import ssa.n_ConnectionStatus;
import ssa.n_Dbc;
import ssa.s_Dbc;
import ssa.s_TfEv;

/**
 * Implements SSA_ROLECHANGE so restore_primary_connection can register this object to receive
 * role_change callbacks from its handle.
 */
public final class SolidConnection implements Connection, SSA_ROLECHANGE
{
    /**
     * Role codes compared with dbc_.getRole() and received by role_change; is_primary accepts 1, 2
     * and 5, is_secondary accepts 3 and 4, and wait_switch blocks only on 6.
     */
    static final int TF_HSB_STATE_PRIMARY_ALONE = 1;
    static final int TF_HSB_STATE_STANDALONE = 5;
    static final int TF_HSB_STATE_PRIMARY_ACTIVE = 2;
    static final int TF_HSB_STATE_SECONDARY_ALONE = 3;
    static final int TF_HSB_STATE_SECONDARY_ACTIVE = 4;
    static final int TF_HSB_STATE_WAIT = 6;
    /**
     * Vendor code of the "Connection switch" error that s_Chk, rollback and s_AddAndThrowError
     * report while a role switch awaits rollback.
     */
    static final int TF1_ROLLBACK_EXPECTED = 25216; 
    /**
     * Vendor code that, like SQLSTATE 08S01, makes s_AddAndThrowError stop the waiting thread and
     * mark the connection closed.
     */
    static final int SRV_ERR_THROWOUT = 14519; 

    /**
     * Head and tail of the warning chain; the tail lets AddWarning and s_AddWarning append without
     * walking the list.
     */
    private SQLWarning s_firstwarning = null;
    private SQLWarning s_lastwarning = null;
    /**
     * Same values as the java.sql.Connection isolation constants; setTransactionIsolation uses
     * them as switch case labels.
     */
    final int TRANSACTION_NONE = 0;
    final int TRANSACTION_READ_UNCOMMITTED = 1;
    final int TRANSACTION_READ_COMMITTED = 2; 
    final int TRANSACTION_REPEATABLE_READ = 4;
    final int TRANSACTION_SERIALIZABLE = 8;

    /**
     * Head and tail of the pending error queue; s_ChkErrors throws and removes the head.
     */
    private SQLException firsterror = null;
    private SQLException lasterror = null;
    
    /**
     * StatementCache size passed to each s_Dbc; stays 0 unless a non-negative integer is
     * configured.
     */
    private int cachesize = 0;

    /**
     * Set from the ADMIN_USER property and written to connect property 354 before every connect.
     */
    private boolean adminonly; 

    
    private String username;
    private String conurl;		
    private String passwd;
    private String productname;
    private String productversion;
    private SSA_DBC dbc_;
    private SSA_PROP conProp_;
    private boolean autoCommit_;
    private int default_transaction_isolation_;
    /**
     * Server isolation code (0 to 3) cached by getTransactionIsolation and
     * setTransactionIsolation; it is -1 until one of them runs, which dbIsoLevelToJava maps to -1.
     */
    private int transaction_isolation_ = -1; 
    private boolean isReadOnly_;
    private static final int EXEC_TIMEOUT_PROP_UNSET = -1;
    /**
     * Execution timeout in milliseconds from solid_connection_timeout_ms; while it stays -1,
     * serverConnect leaves connect property 7 untouched.
     */
    private int exec_timeout_ms = EXEC_TIMEOUT_PROP_UNSET;
    private int login_timeout_sec = 0;
    /**
     * Set through setPC when a pool owns this connection; close then hands it back to the pool
     * instead of disconnecting.
     */
    private SolidPooledConnection solidPC = null;
    private String appinfo = null;
    /**
     * Created lazily by the getters below and shared by reference with connections built by the
     * copy constructor.
     */
    private Calendar timeZoneCalendar = null;
    private Calendar tmpCalendar = null;


    
    
    
    /**
     * Starts true and becomes false only after a connect succeeds or set_open or resetConnection
     * runs.
     */
    private boolean isClosed = true;

    /**
     * True means SQL is sent as ASCII; solid_unicode_sql set to NO gives true, YES gives false.
     */
    private boolean s_ascii;

    
    protected boolean  isCatalogSupp_ = false;
    protected boolean  useCharPadding= false;
    /**
     * Lock for the public methods; it is an n_ConnectionStatus so serverConnect can hand the same
     * object to an n_Dbc.
     */
    protected Object s_mutex;

    


    /**
     * Failover state: tf_level comes from solid_tf_level and is passed to Connect,
     * tf_reconnect_timeout (ms) bounds the retry loop in rollback, and tf_urls holds up to 20
     * parsed URLs of which tf_count are filled.
     */
    protected int tf_level = 0;
    protected int tf_reconnect_timeout = 10000; 
    protected int tf_count = 0;
    protected SolidUrl tf_urls[];		
    protected SolidUrl tf_primary_url;		
    protected SolidUrl tf_secondary_url;	
    /**
     * Set by role_change when this server leaves the primary role; while set, errors become the
     * switch error and wait_rollback_seen counts how many were reported.
     */
    protected boolean wait_rollback = false;	
    protected int wait_rollback_seen = 0;
    /**
     * Handle to the secondary found by restore_secondary_connection; kill_waiting_thread breaks it
     * before joining the watcher.
     */
    protected SSA_DBC standby_dbc = null;
    protected WaitingThread waiting_thread = null;
    /**
     * Statements registered while tf_level is at least 1, so notify_allocated_statement can tell
     * them the connection changed; free slots are null and allocated_stmts_size is the array
     * length.
     */
    protected SolidStatement allocated_stmts[] = null;
    protected int allocated_stmts_size = 0; 

		
		/**
		 * Parses the URL and properties, then connects by one of three paths; any non-SQL
		 * exception while parsing, such as a bad integer, is reported as 08004.
		 */
		public SolidConnection(String username, 
        String password, 
        String conurl,
        Properties coninfo, 
        int login_timeout_sec) throws SQLException
		{
        int connect_port = 0;

        String connect_server = null;
        SolidUrl backup_url = null;

        productname = "Solid JDBC 2.0 driver";
            productversion = " ";
            this.username = username;
            this.conurl = conurl;

        isClosed = true;
        this.login_timeout_sec = login_timeout_sec;
        s_mutex = new n_ConnectionStatus();

        cachesize = 0;
        adminonly = false;
        
        SQLException conexc = null;

        try
            {
                int ind = conurl.indexOf("|"); 
                if (ind >= 0)
                    {
                        String new_conurl = conurl.substring(0, 13)
                            + conurl.substring(ind+1);
                        conurl = conurl.substring(0, ind);

                        backup_url = new SolidUrl(new_conurl, null, null, coninfo);
                    }

                // Failover is set up only when solid_tf_level is present; the URL is parsed here
                // first to pick up a user and password it may carry.
                if (coninfo != null && 
                    coninfo.getProperty("solid_tf_level") != null)
                    {
                        SolidUrl uri = new SolidUrl(conurl, this.username, 
                            password, coninfo);
                        this.username = uri.uid;
                        password = uri.pwd;

                        tf_level = Integer.parseInt(coninfo.getProperty("solid_tf_level"));
                        String time = coninfo.getProperty("solid_tf1_reconnect_timeout");
                        if (time != null)
                            tf_reconnect_timeout = Integer.parseInt(time);
                        else
                            tf_reconnect_timeout = 10000; 
						
                        int index = conurl.indexOf(",");
                        if (index >= 0)
                            {
                                tf_count = 0;
                                String rest_of_url = conurl;
                                tf_urls = new SolidUrl[20]; 

                                while (index >= 0)
                                    {
                                        tf_urls[tf_count] = new SolidUrl(rest_of_url.substring(0, index), 
                                            this.username, password, coninfo);
                                        tf_count++;

                                        // Reaching 20 inside the loop throws 08004, so at most 20
                                        // URLs fit: 19 from the loop plus the final one.
                                        if (tf_count == tf_urls.length)
                                            s_AddAndThrowError("08004");

                                        rest_of_url = "jdbc:solid://"
                                            + rest_of_url.substring(index+1);
                                        index = rest_of_url.indexOf(",");
                                    }
                                tf_urls[tf_count] = new SolidUrl(rest_of_url, 
                                    this.username, password, coninfo);
                                tf_count++;
                                // conurl becomes the last URL so the single parse below still
                                // yields a host, port and credentials.
                                conurl = rest_of_url;
                            }
                    }

                if (coninfo != null && 
                    coninfo.getProperty("solid_unicode_sql") != null)
                    {
                        String unicode_sql = coninfo.getProperty("solid_unicode_sql");
                        if (unicode_sql.equalsIgnoreCase("YES"))
                            s_ascii = false;
                        else if (unicode_sql.equalsIgnoreCase("NO"))
                            s_ascii = true;
                        else
                            s_AddAndThrowError("Unknown value for solid_unicode_sql: " + unicode_sql,
                                "08004", 14506);
                    }

                // With a failover list, the host and port parsed here go unused, since
                // restore_tf_connection connects from tf_urls.
                SolidUrl uri = new SolidUrl(conurl, this.username, password, coninfo);
                connect_port = uri.port;
                connect_server = uri.host;
                this.username = uri.uid;
                password = uri.pwd;

                if (coninfo != null)
                    {
					
                        if (coninfo.getProperty("ADMIN_USER") != null)
                            if (coninfo.getProperty("ADMIN_USER").equalsIgnoreCase("true"))
                                adminonly = true;

                        int size = -1;
                        // Connection properties take precedence over system properties; a negative
                        // or non-numeric value is ignored and the default kept.
                        String scache = coninfo.getProperty("StatementCache");
                        if (scache == null)
                            scache = System.getProperty("StatementCache");
                        if (scache != null) 
                            {
                                try 
                                    {
                                        size = Integer.parseInt(scache);
                                        if (size >= 0)
                                            cachesize = size;
                                    } 
                                catch (NumberFormatException e) {}
                            }

                        String to_ms = coninfo.getProperty("solid_connection_timeout_ms");
                        if (to_ms == null)
                            to_ms = System.getProperty("solid_connection_timeout_ms");
                        if (to_ms != null) 
                            {
                                try 
                                    {
                                        size = Integer.parseInt(to_ms);
                                        if (size >= 0)
                                            exec_timeout_ms = size;
                                    } 
                                catch (NumberFormatException e) {}
                            }

                        // Passed to every s_Dbc by serverConnect; null when neither source sets
                        // it.
                        appinfo = coninfo.getProperty("solid_appinfo", null);
                        if (appinfo == null)
                            appinfo = System.getProperty("solid_appinfo", null);
                    }
            }
        catch (SQLException excsql)
            {throw excsql;}
        catch (Exception excdb)
            {s_AddAndThrowError("08004");}

        // Missing or empty credentials, after the URL had its chance to supply them, fail with
        // 08004 before any connect.
        if ((this.username == null) || (this.username.length() < 1) || 
            (password == null) || (password.length() < 1))
            s_AddAndThrowError("08004");

        if (tf_urls != null)
            {
                restore_tf_connection();
            }
        else if (backup_url != null)
            {
                // Each round tries the first server, then the backup; getPrimaryConnection returns
                // false for a server not in a primary or standalone role. With login_timeout_sec
                // <= 0 there is one round. Otherwise rounds repeat until one connects or
                // login_timeout_sec*1000 ms pass, e.g. 5 s gives 5000 ms.
                long start_time = System.currentTimeMillis();
                for (;;)
                    {
                        try
                            {
                                isClosed = !getPrimaryConnection(connect_server, connect_port,
                                    this.username, password, 0);
                            }
                        catch (SQLException e)
                            {
                                isClosed = true;
                                conexc = e;
                            }
                        if (isClosed)
                            {
                                try
                                    {
                                        isClosed = !getPrimaryConnection(backup_url.host, backup_url.port,
                                            backup_url.uid, backup_url.pwd, 0);
                                    }
                                catch (SQLException e)
                                    {
                                        isClosed = true;
                                        conexc = e;
                                    }
                            }
                        if (login_timeout_sec <= 0)
                            break;
                        if (System.currentTimeMillis()-start_time >= login_timeout_sec*1000)
                            break;
                        if (!isClosed)
                            break;
                    }
                // The last connect error is rethrown if there was one; when both servers connected
                // but neither was primary, 08001 is thrown.
                if (isClosed)
                    {
                        if (conexc != null)
                            throw(conexc);
				
                        s_AddAndThrowError("08001"); 
                    }
            }
        else
            {
                // serverConnect returns true or throws, so isClosed becomes false on success.
                isClosed = !serverConnect(connect_server, connect_port,
                    this.username, password, login_timeout_sec,
                    cachesize);
            }
    }

    /**
     * Stops the standby watcher when the object is garbage-collected.
     */
    public void finalize()
    {
        kill_waiting_thread();
    }

    /**
     * The primary comes first because restore_secondary_connection skips tf_primary_url and
     * restores the primary handle into dbc_. The switch flags are cleared once a primary is
     * reached. A failure to reload the property list at the end is ignored.
     */
    protected void restore_tf_connection() throws SQLException
    {
        restore_primary_connection();	
        wait_rollback = false;			
        wait_rollback_seen = 0;			
        restore_secondary_connection();	
        wait_rollback = false;			

        try
            {
                conProp_ = dbc_.GetConnectPropertyList(); 
            }
        catch (SsaException e) {};
    }
    

    /**
     * Breaks the standby handle's connect before joining the watcher, then drops the reference; an
     * interrupted join is ignored and the reference is still cleared. Does nothing when no thread
     * runs.
     */
    protected void kill_waiting_thread()
    {
        if (waiting_thread == null)
            return;
        if (standby_dbc != null)
            standby_dbc.BreakConnect();
        try 
            {
                waiting_thread.join();
            }
        catch (InterruptedException e) {}
        waiting_thread = null;
    }

    /**
     * Standalone counts as primary, so a server in that role is accepted as the primary.
     */
    private boolean is_primary()
    {
        int role = dbc_.getRole();
        return role == TF_HSB_STATE_PRIMARY_ALONE || 
               role == TF_HSB_STATE_PRIMARY_ACTIVE || 
               role == TF_HSB_STATE_STANDALONE;
    }

    private boolean is_secondary()
    {
        int role = dbc_.getRole();
        return role == TF_HSB_STATE_SECONDARY_ALONE || 
               role == TF_HSB_STATE_SECONDARY_ACTIVE;
    }

    /**
     * Waits for one s_TfEv event only when the role is TF_HSB_STATE_WAIT; callers read the role
     * again afterwards. Errors while waiting are ignored and done() runs either way.
     */
    private void wait_switch()
    {
        if (dbc_.getRole() != TF_HSB_STATE_WAIT)
            return;
        s_TfEv tfev = new s_TfEv(dbc_, 1);
        try
            {
                tfev.WaitForEvent(); 
            }
        catch (SsaException e) {}
        tfev.done();
    }

    /**
     * On failure, throws the last connect error, or 08001 when servers answered but none was
     * primary. Then registers this object for role_change; if that fails, dbc_ is cleared before
     * the error is thrown.
     */
    protected void restore_primary_connection() throws SQLException
    {
        SolidUrl  uri = null;
        SQLException conexc = null;

        if (dbc_ != null)
            try
                {
                    dbc_.Disconnect();
                }
            catch (SsaException e) {}
        dbc_ = null;

        isClosed = true;
        // The URLs are tried in list order and the first server in a primary or standalone role
        // wins. A handle in any other role is disconnected and the search continues.
        for (int i = 0; i < tf_count; i++)
            {
                uri = tf_urls[i];

                try
                    {
                        isClosed = 
                            !serverConnect(uri.host, uri.port, uri.uid, uri.pwd, login_timeout_sec, cachesize);
                        wait_switch();
                        if (is_primary())
                            { 
                                tf_primary_url = uri;
                                break;	 
                                
                            }
                        try
                            {
                                dbc_.Disconnect();
                            }
                        catch (SsaException e) {}
                        dbc_ = null;
                        isClosed = true;
                    }
                catch (SQLException e)
                    {
                        // A server that fails to connect is skipped; its error is kept in case no
                        // server qualifies.
                        conexc = e;
                    }
            }
        if (isClosed)
            {
                if (conexc != null)
                    throw(conexc); 
                    
                s_AddAndThrowError("08001"); 
            }
        try
            {
                dbc_.set_role_change_callback(this);
            }
        catch (SsaException e)
            {
                dbc_ = null;
                s_AddAndThrowError(e.errstr, e.sqlstate, e.errcode); 
            }
		
    }



    /**
     * Looks through tf_urls, skipping the primary, for a server in a secondary role. It works
     * through dbc_ and conProp_ because serverConnect writes them, so both are saved first and
     * restored at the end. Connect errors are ignored, so a missing standby leaves
     * tf_secondary_url null and starts no thread.
     */
    protected void restore_secondary_connection() throws SQLException
    {
        SSA_DBC primary_dbc = dbc_;
        SSA_PROP primary_prop = conProp_;

        if (standby_dbc != null)
            try
                {
                    standby_dbc.Disconnect();
                }
            catch (SsaException e) {}
        standby_dbc = null;

        tf_secondary_url = null;

        for (int i = 0; i < tf_count; i++)
            {
                SolidUrl uri = tf_urls[i];
                if (uri.equals(tf_primary_url))
                    continue; 


                try
                    {
                        if (serverConnect(uri.host, uri.port, uri.uid, uri.pwd, 
                                login_timeout_sec, cachesize))
                            {
                                wait_switch();
                                if (is_secondary())
                                    {
                                        standby_dbc = dbc_;
                                        tf_secondary_url = uri;
                                        break;	 
                                        
                                    }
                                dbc_.Disconnect();
                                dbc_ = null;
                            }
                    }
                catch (SsaException e) {}
                catch (SQLException f) {}
            }

        // The watcher gets the standby handle, still held in dbc_ here, and the primary handle; as
        // a daemon thread it does not keep the JVM alive.
        if (standby_dbc != null)
            {
                waiting_thread = new WaitingThread(dbc_, primary_dbc, this);
				
                waiting_thread.setDaemon (true);
                waiting_thread.start();
            }

        // standby_dbc takes whatever dbc_ holds after the search, then the primary's handle and
        // property list are put back.
        standby_dbc = dbc_;
        dbc_ = primary_dbc;
        conProp_ = primary_prop;
    }

    /**
     * Builds a connection around an existing handle, copying settings from oldscon; the lock
     * object and Calendar instances are shared by reference. Failover fields keep their defaults
     * (tf_level 0, no URLs), and the new connection has no pool.
     */
    protected SolidConnection(SSA_DBC ssadbc, 
        SolidConnection oldscon) throws SQLException
	{
        dbc_ = ssadbc; 
        cachesize = oldscon.cachesize;
        adminonly = oldscon.adminonly;
        username = oldscon.username;
        conurl = oldscon.conurl;
        passwd = oldscon.passwd;
        productname = oldscon.productname;
        productversion = oldscon.productversion;
        conProp_ = oldscon.conProp_;
        autoCommit_ = oldscon.autoCommit_;
        transaction_isolation_ = oldscon.transaction_isolation_;
        isReadOnly_ = oldscon.isReadOnly_;
        exec_timeout_ms = oldscon.exec_timeout_ms;
        login_timeout_sec = oldscon.login_timeout_sec;
        isCatalogSupp_ = oldscon.isCatalogSupp_;
        useCharPadding = oldscon.useCharPadding;
        appinfo = oldscon.appinfo;
        timeZoneCalendar = oldscon.timeZoneCalendar; 
        tmpCalendar = oldscon.tmpCalendar; 
        default_transaction_isolation_ = oldscon.default_transaction_isolation_;
        isClosed = oldscon.isClosed;
        s_mutex = oldscon.s_mutex;
        solidPC = null;
	}

    /**
     * Creates the handle, sets connect properties, calls Connect and then loads defaults through
     * defaultProp. Host "localserver" with port 0 selects n_Dbc, which receives s_mutex; any other
     * host gets an s_Dbc with the cache size and application info. The login timeout goes in as
     * ms, e.g. fto 5 gives 5000. Returns true or throws, since s_AddAndThrowError always throws.
     */
    private final boolean serverConnect(String fhost, int fport,
        String fuid, String fpwd, int fto, int fcache) throws SQLException
    {
        if (fhost.equalsIgnoreCase("localserver") && fport == 0)
            
            dbc_ = new n_Dbc(fuid, fpwd, (n_ConnectionStatus)s_mutex);
        else
            {
                
                dbc_ = new s_Dbc(fhost, fport, fuid, fpwd, fcache);
                ((s_Dbc) dbc_).setAppInfoString(appinfo);
            }

        try
            {
                conProp_ = dbc_.GetConnectPropertyList();
                
                conProp_.SetBooleanProperty(354, 0, adminonly);
                
                conProp_.SetIntegerProperty(6, 0, fto*1000);
                if (exec_timeout_ms != EXEC_TIMEOUT_PROP_UNSET)
                    
                    conProp_.SetIntegerProperty(7, 0, exec_timeout_ms);
                
                dbc_.Connect(tf_level); 
                defaultProp();
            }
        catch (SsaException e)
            {
                s_AddAndThrowError(e.errstr, e.sqlstate, e.errcode);
            }
        return true;
    }

    /**
     * Caches server defaults after each connect: autocommit (property 9), the default isolation,
     * catalog support and char padding. getCatalog, setCatalog and
     * getSolidDefaultTransactionIsolation read these cached values.
     */
    void defaultProp() throws SQLException
    {
        try 
            {
                
                conProp_ = dbc_.GetConnectPropertyList(); 
                autoCommit_ = conProp_.GetBooleanProperty(9, 0);
                default_transaction_isolation_ = conProp_.GetIntegerProperty(157, 0);
                isCatalogSupp_ = conProp_.GetBooleanProperty(351, 0);
                useCharPadding = conProp_.GetBooleanProperty(393, 0);

            } 
        catch (SsaException e) 
            {
                s_AddAndThrowError(e.errstr, e.sqlstate, e.errcode);
            }
    }

    
    /**
     * Queries the server role, rolling back after reading so the query leaves no open transaction,
     * and closes the statement even on failure. Returns true for roles starting with PRIMARY or
     * STANDALONE.
     */
    boolean checkRole() throws SQLException
    {
				
        String role;
        PreparedStatement stmt = prepareStatement("SELECT HOTSTANDBY_ROLE()");
        try
        {
            ResultSet ret_rset = stmt.executeQuery();
            ret_rset.next();
            role = ret_rset.getString(1);
            rollback();
        }
        finally
        {
            stmt.close();
        }
		
        if(role.startsWith("PRIMARY") || role.startsWith("STANDALONE"))
        {
            return true;
        }
            
            return false;
    }

    /**
     * Connects and keeps the connection only if checkRole accepts the role; otherwise it is closed
     * and false is returned, so the caller can try another server.
     */
    boolean getPrimaryConnection(String hostname, int port, String username,
        String passwd, int timeout) throws SQLException
    {
        isClosed = !serverConnect(hostname, port, username, 
            passwd, timeout, cachesize);
        if(checkRole())
            return true;
        close();
        return false;
    }

    /**
     * Reads property 154 from a fresh property list, also refreshing conProp_.
     */
    public int getServerCodeBaseInt() throws SQLException
	{
        s_Chk();
        int codebase = 0;
        try
            {
                conProp_ = dbc_.GetConnectPropertyList(); 
                codebase = conProp_.GetIntegerProperty(154, 0);
            }
        catch (SsaException exc)
            {
                
                s_AddAndThrowError(exc.errstr, exc.sqlstate, exc.errcode);
            }

        return codebase; 
	}
    
    
    /**
     * Throws IM001 for features this driver does not provide.
     */
    void nosupp() throws SQLException { s_AddAndThrowError("IM001"); }

	
    protected final String   getSolidURL() { return conurl; }
	
    protected final String   getSolidUserName()	{ return username; }
	
    protected final String   getSolidPassWord()	{ return passwd; }

    protected final int getSolidLoginTimeOutInSeconds()
    {
        return login_timeout_sec;
    }

    protected final String getSolidProductName()
	{
	    return productname;
	}
	
    protected final String getSolidProductVersion()
	{
	    return productversion;
	}

    protected final int getSolidDefaultTransactionIsolation() throws SQLException
    {
        return  default_transaction_isolation_;
    }


    protected void setPC(SolidPooledConnection solidpc)
	{
	    solidPC = solidpc;
	}

    /**
     * For a pooled connection, stops the watcher and drops the handle so later calls fail in
     * s_Chk; for a connection with no pool only the watcher is stopped.
     */
    protected void invalidatePhysicalConnection()
	{

        synchronized(s_mutex)
            {
                kill_waiting_thread();
                if (solidPC != null)
                    {
                        
                        dbc_ = null;
                        isClosed = true;
                    }
            }
	}

    /**
     * Records a truncation on read of column col, not of a parameter, with the full and
     * transferred sizes.
     */
    public void DataTruncWrn(int col, int data_size, int transfer_size)
	{
	    AddWarning(new DataTruncation(col, false, true, data_size, transfer_size));
	}

    /**
     * Appends to the warning chain; s_lastwarning is set whenever s_firstwarning is, which
     * setNextWarning relies on.
     */
    void AddWarning(DataTruncation wrn)
	{
	    if (s_firstwarning == null)
		s_firstwarning = wrn;
	    else
		s_lastwarning.setNextWarning(wrn);
	    s_lastwarning = wrn;
	}

    /**
     * Guard used before server calls: without a handle, or when closed, it throws the switch error
     * while a switch awaits rollback, otherwise 08003.
     */
    void s_Chk() throws SQLException
	{
	    if (dbc_ == null || isClosed)
	    {
		if(wait_rollback) 
		    s_AddAndThrowExpectRollback();

		s_AddAndThrowError("08003");
	    }
	}

    final SSA_DBC s_getDbc()
	{
	    return dbc_;
	}

	// Get rid of sql warnings		
    public void clearWarnings()
	{
	    synchronized(s_mutex)
	    {
		s_lastwarning = null;
		while (s_firstwarning != null)
		{
		    s_firstwarning = s_firstwarning.getNextWarning();
		}
	    }
	}
	
    /**
     * A pooled connection is handed back to the pool and stays open. Otherwise the watcher is
     * stopped and the handle disconnected. A disconnect error is ignored, and the connection is
     * marked closed either way. With no handle the method returns at once and isClosed is left as
     * it was.
     */
    public void close() throws SQLException
	{
		
		// Connection pool
    	    synchronized(s_mutex)
    	    {
		if (solidPC != null)
		{
		    solidPC.freeConnection();
		    
		    return;
		}
		SolidDriver.println("SolidConnection.close begin ... ", 1);
	
		try 
		{
		    if (dbc_ == null)
			return;
		    
		    kill_waiting_thread();
		    dbc_.Disconnect(); 
		} 
		catch (SsaException excdb)
		{
		    dbc_ = null;
		}
		
		isClosed = true;
		dbc_ = null;
    	    }
	}
    
    /**
     * Commits by passing 0 to EndTran; rollback passes 1.
     */
    void commit_int() throws SQLException
	{
	    s_Chk();	
	    try 
	    {
		dbc_.EndTran(0);
	    } 
	    catch (SsaException excdb) 
	    {
		s_AddAndThrowError(excdb.errstr, excdb.sqlstate, excdb.errcode);
	    }   	
	}

    /**
     * While a watcher exists, commit also holds the watcher object's monitor.
     */
    public void commit() throws SQLException
	{
	    synchronized(s_mutex) 
	    {
		if (waiting_thread != null)
		{
		    synchronized(waiting_thread)
		    {
			commit_int();
		    }
		}
		else
		{
		    commit_int();
		}
	    }
	}
			
    /**
     * Type and concurrency 0 are passed through to SolidStatement.
     */
    public Statement createStatement() throws SQLException { return createStatement (0, 0) ;}
	
    public Statement createStatement(int type, int concurrency) throws SQLException
	{
	    synchronized(s_mutex) {
	    
		s_Chk(); 
		return new SolidStatement(this, type, concurrency);
	    }
	}

    /**
     * Reads autocommit from the server each time and refreshes the cached flag.
     */
    public boolean getAutoCommit() throws SQLException
	{
	    synchronized(s_mutex) {
		s_Chk(); 
		
		try 
		{
		    conProp_ = dbc_.GetConnectPropertyList();
		    autoCommit_ = conProp_.GetBooleanProperty(9, 0);
		} 
		catch (SsaException excdb) 
		{
		    s_AddAndThrowError(excdb.errstr, excdb.sqlstate, excdb.errcode);
		}
		return 	autoCommit_;
	    }
	}

    /**
     * Returns null without a server call when defaultProp found catalogs unsupported.
     */
    public String getCatalog() throws SQLException
	{
	    synchronized(s_mutex) {
	 		
		s_Chk();	
		if(!isCatalogSupp_)
		{
		    return null;
		}
		
		try 
		{
		    conProp_ = dbc_.GetConnectPropertyList();
		    return (conProp_.GetStringProperty(134, 0));
		}
		catch (SsaException excdb)
		{
		    s_AddAndThrowError(excdb.errstr, excdb.sqlstate, excdb.errcode);
		    return (null);
		}
		
	    }
	}
	
    public DatabaseMetaData getMetaData() throws SQLException
	{
	    synchronized(s_mutex) {
		s_Chk();	
		return new SolidDatabaseMetaData(this);
	    }
	}

    /**
     * Stores the server code (property 5) in the cache that setTransactionIsolation compares
     * against, then maps it to the JDBC constant.
     */
    public int getTransactionIsolation() throws SQLException
	{
	    synchronized(s_mutex) {
		s_Chk();	
		try 
		{
		    conProp_ = dbc_.GetConnectPropertyList();
		    transaction_isolation_ = conProp_.GetIntegerProperty(5, 0);
		}
		catch (SsaException excdb)
		{
		    s_AddAndThrowError(excdb.errstr, excdb.sqlstate, excdb.errcode);
		}
		return dbIsoLevelToJava(transaction_isolation_);
	    }
	}

    /**
     * Maps server codes 0 to 3 to the JDBC constants; e.g. 1 gives TRANSACTION_READ_COMMITTED (2).
     * Any other value, including the initial -1, gives -1.
     */
    public int dbIsoLevelToJava(int dbIso)
	{
	    int jIso = -1 ;
	    switch (dbIso)
	    {
	    case 0 : jIso = Connection.TRANSACTION_READ_UNCOMMITTED;
		break;
	    case 1 : jIso = Connection.TRANSACTION_READ_COMMITTED;
		break;
	    case 2 : jIso = Connection.TRANSACTION_REPEATABLE_READ;
		break;
	    case 3 : jIso = Connection.TRANSACTION_SERIALIZABLE; 
		break;
	    default:;
	    }
	    return jIso;
	}
	
	// Type maps are not supported.
    public Map getTypeMap() throws SQLException { return null; }
	
    /**
     * Returns the head of the chain, or null when clearWarnings has emptied it.
     */
    public SQLWarning getWarnings()
	{
	    synchronized(s_mutex) {

		if(s_firstwarning != null) 
		    return s_firstwarning;
	    
		return null;
	    }
	}

    public boolean isClosed() throws SQLException
	{
	    synchronized(s_mutex) {	    
		
		return isClosed;
	    }
	}
    
    /**
     * Reopens only when a handle exists; takes no lock.
     */
    public void set_open()
	{
	    
	    if(dbc_ != null)
		isClosed = false;
	}
	
    public boolean isReadOnly() throws SQLException
	{
	    synchronized(s_mutex) {
		s_Chk();
		
		try 
		{
		    conProp_ = dbc_.GetConnectPropertyList();
		    isReadOnly_ = conProp_.GetBooleanProperty(10, 0);
		} 
		catch (SsaException excdb) 
		{
		    s_AddAndThrowError(excdb.errstr, excdb.sqlstate, excdb.errcode);
		}
		
		return isReadOnly_;
	    }
	}
    /**
     * SQL is returned unchanged, with no escape translation.
     */
    public String nativeSQL(String sql) 
	{
	    return sql;
	}

    public CallableStatement prepareCall(String sql) throws SQLException 
	{ return prepareCall(sql, 0, 0);}
	
	// create a SolidCallableStatement 
    public CallableStatement prepareCall(String sql, int type, int concurrency) throws SQLException
	{
	    synchronized(s_mutex) {
		s_Chk();
		return new SolidCallableStatement(this, sql, type, concurrency);
	    }
	}

    public PreparedStatement prepareStatement(String sql) throws SQLException
	{ return prepareStatement(sql, 0, 0); }


    public PreparedStatement prepareStatement(String sql, int type, int concurrency) throws SQLException
	{ 
	    synchronized(s_mutex) {
		s_Chk();
		return new SolidPreparedStatement(this, sql, type, concurrency); 
	    }
	}

    
    
    
    public void rollback() throws SQLException
	{
	    synchronized(s_mutex) {
        
        if (wait_rollback)
            {
                boolean reported_earlier = wait_rollback_seen > 0;
                kill_waiting_thread();
                long start_time = System.currentTimeMillis();
                for (;;)
                    {
                        try 
                            {
                                restore_tf_connection();
                                break; 
                            }
                        catch (SQLException e) {}
                        if (start_time + tf_reconnect_timeout <= System.currentTimeMillis())
                            break; 
                    }
                if (dbc_ == null)
                    s_AddAndThrowError("Cannot reconnect after "
                        + (System.currentTimeMillis()-start_time)
                        + "ms", "08003", 0);
                notify_allocated_statement(); 
		    
		
                if (!reported_earlier)
                    s_AddAndThrowExpectRollback();
                return; 
            }

        s_Chk();
            
		try 
		{
		    dbc_.EndTran(1);
		} 
		catch (SsaException excdb) 
		{
		    s_AddAndThrowError(excdb.errstr, excdb.sqlstate, excdb.errcode);
		}   	
            }

	}

    /**
     * Reads the server value first and skips the write when it already matches; the cache is
     * updated only after a successful write.
     */
    public void setAutoCommit(boolean autoCommit) throws SQLException
	{
	    synchronized(s_mutex) {
		s_Chk();
		
		try 
		{
		    conProp_ = dbc_.GetConnectPropertyList();
		    autoCommit_ = conProp_.GetBooleanProperty(9, 0);
		    if(autoCommit_ == autoCommit)
			return;
		    conProp_.SetBooleanProperty(9, 0, autoCommit);
		}
		catch (SsaException excdb)
		{
		    s_AddAndThrowError(excdb.errstr, excdb.sqlstate, excdb.errcode);
		}
		
		autoCommit_ = autoCommit;
	    }
	}

    /**
     * Fails with IM001 when catalogs are unsupported; otherwise runs "set catalog" on a temporary
     * statement and frees it on both success and failure. The name is appended to the SQL as
     * given.
     */
    public void setCatalog(String catalog) throws SQLException
	{
	    synchronized(s_mutex) {
		s_Chk();
		
		if(!isCatalogSupp_)
		{
		    nosupp();
		}
		SSA_STMT stmt = null;
		try
		{
		    stmt = dbc_.AllocStmt();
		    stmt.ExecDirect("set catalog " + catalog, 0);
		    stmt.FreeStmt(2);
		} catch(SsaException excdb)
		{
		    if(stmt != null)
			try
			{
			    stmt.FreeStmt(2);
			} catch(SsaException excs) {}
		    s_AddAndThrowError(excdb.errstr, excdb.sqlstate, excdb.errcode);
		}	    
	    }
	}

    public void setReadOnly(boolean readOnly) throws SQLException
	{
	    synchronized(s_mutex) {
		s_Chk();
		try 
		{
		    conProp_ = dbc_.GetConnectPropertyList();
		    // Read-only mode is always switched off.
		    conProp_.SetBooleanProperty(10, 0,false);
		} 
		catch (SsaException excdb) 
		{
		    // Errors are ignored here.
		}
	    }
	}

    /**
     * Negative timeouts are stored as 0 in property 7, the same property serverConnect sets from
     * solid_connection_timeout_ms.
     */
    public void setConnectionTimeout(int timeout)
           throws SQLException 
		{
    	synchronized(s_mutex) {
	        s_Chk();
			try {
				conProp_ = dbc_.GetConnectPropertyList();
			    conProp_.SetIntegerProperty(7, 0,
			    		timeout >= 0 ? timeout : 0);
			} catch (SsaException excdb) {
	            s_AddAndThrowError(excdb.errstr, excdb.sqlstate, excdb.errcode);
	        }
    	}
    }
    
    /**
     * Reads property 7 from a fresh list; the trailing return 0 is never reached, because
     * s_AddAndThrowError always throws.
     */
    public int getConnectionTimeout() 
           throws SQLException 
	{
    	synchronized(s_mutex) {
	        s_Chk();
			try {
				conProp_ = dbc_.GetConnectPropertyList();
			    return conProp_.GetIntegerProperty(7, 
			    		0);
			} catch (SsaException excdb) {
	            s_AddAndThrowError(excdb.errstr, excdb.sqlstate, excdb.errcode);
	        }
	    return 0;
    	}
    }
        
    /**
     * Compares against the cached server code, so a level equal to the cached one returns without
     * a server call; the initial -1 matches no valid level. JDBC values map to server codes, e.g.
     * TRANSACTION_SERIALIZABLE (8) to 3. TRANSACTION_NONE throws, and an unknown value throws
     * D1009.
     */
    public void setTransactionIsolation(int isolation) throws SQLException
	{
	    synchronized(s_mutex) {
		s_Chk();
		
		
		if(isolation == dbIsoLevelToJava(transaction_isolation_))
		    return;
		else
		    {
			switch (isolation)
			    {
			    case TRANSACTION_NONE : 
				throw new SQLException("TRANSACTION_NONE not supported");
			    case TRANSACTION_READ_COMMITTED :
				isolation = 1; 
				break;
			    case TRANSACTION_READ_UNCOMMITTED:
				isolation = 0; 
				break;
			    case TRANSACTION_REPEATABLE_READ :
				isolation = 2; 
				break;
			    case TRANSACTION_SERIALIZABLE : 
				isolation = 3; 	
				break;
			    default: 
				{
				    s_InvArg() ;
				    break;
				}
			    }
			try 
			{
			    conProp_ = dbc_.GetConnectPropertyList();
			    conProp_.SetIntegerProperty(5, 0,
							isolation);
			    transaction_isolation_ = isolation;
			}
			catch (SsaException excdb)
			    {
				s_AddAndThrowError(excdb.errstr, excdb.sqlstate, excdb.errcode);
			    }
		    }
	    }
	} 

    public void setTypeMap(Map map) throws SQLException
	{
	    synchronized(s_mutex) {
		s_Chk();
	    }
	}

    /**
     * Prepares a connection for reuse. It rolls back and applies the isolation, read-only,
     * autocommit and catalog values from props. Then it returns session settings to their
     * defaults, sets the schema, commits and marks the connection open.
     */
    protected void resetConnection(SolidConnectionResetProps props) 
	throws SQLException
	{

        synchronized(s_mutex) {
          
          
	    s_Chk();

	    rollback();
            
	    SSA_STMT stmt = null;
	    try
		{
		    
		    
		    stmt = dbc_.AllocStmt();
		    // The statement allocated here is reused below for the session-default commands.
		    stmt.ExecDirect("select current_catalog()", 256);
		}
	    catch (SsaException excdb) 
		{
		    
		    
		    if(stmt != null)
			{
			    try 
				{
				    stmt.FreeStmt(2);
				} catch(SsaException excs) {}
			    
			}
		    s_AddAndThrowError(excdb.errstr, excdb.sqlstate, excdb.errcode);
		}

            
	    setTransactionIsolation(props.isolation); //public
	    setReadOnly(props.isReadOnly); // public
	    setAutoCommit(props.autoCommit); //public

	    // setCatalog throws IM001 when catalogs are unsupported, which ends the reset before the
	    // commit.
	    setCatalog(props.catalog); //public
	    

	
	    // errors while restoring the session defaults are ignored
	    try
		{
	    try
		{
		    // reset idle timeout to default (may be 0).
		    stmt.ExecDirect("set idle timeout default",0);
            
		    // set default lock timeout
		    stmt.ExecDirect("set lock timeout default",0);

            
		    // set default optimistic lock timeout
		    stmt.ExecDirect("set optimistic lock timeout default",0);

            
		    // set default connection(transaction) statement time
		    stmt.ExecDirect("set statement maxtime default",0);

		    // The schema name is appended to the SQL as given.
		    stmt.ExecDirect("set schema " + props.schema, 0);
		    stmt.FreeStmt(2);
		}
	    catch (SsaException excdb) 
		{
		    try 
			{
			    stmt.FreeStmt(2);
			} catch(SsaException excs) {}
		    s_AddAndThrowError(excdb.errstr, excdb.sqlstate, excdb.errcode);
		}
		}
	    catch (SQLException ex) {}

	    
	    // The reset changes are committed before the connection is marked open.
	    commit();
        isClosed = false;
        }
	}
	
    /**
     * Created once per connection and reused across calls.
     */
    protected Calendar getClientTimeZoneCalendar()
	{
	    if(timeZoneCalendar == null)
		{
		    timeZoneCalendar = new GregorianCalendar();
		}
	    return timeZoneCalendar;
	}

    /**
     * One shared instance, cleared on every call, so a caller must finish with it before the next
     * call.
     */
    protected Calendar getTmpCalendar()
	{
	    if(tmpCalendar == null)
		{
		    tmpCalendar = new GregorianCalendar();
		}
        tmpCalendar.clear();

	    return tmpCalendar;
	}

    /**
     * null unless restore_primary_connection found a failover primary.
     */
    protected String getPrimaryURL() 
	{ 
        if (tf_primary_url == null)
            return null;
        return tf_primary_url.url; 
	}

    protected String getSecondaryURL() 
	{ 
        if (tf_secondary_url == null)
            return null;
        return tf_secondary_url.url; 
	}

    /**
     * Queues an error and throws the oldest pending one. While wait_rollback is set and a handle
     * exists, the error is replaced by the switch error and counted in wait_rollback_seen.
     * SQLSTATE 08S01 stops the watcher, reports a fatal error to the pool and marks the connection
     * closed; the throwout code does the same without the pool call.
     */
    void s_AddAndThrowError(String errmsg, 
			    String sqlstate, int jdbc_err) throws SQLException
	{
        if (dbc_ != null)
            {
                if (wait_rollback)
                    {
                        errmsg = "Connection switch, some session context may be lost";
                        sqlstate = "HY000";
                        jdbc_err = TF1_ROLLBACK_EXPECTED;
                        wait_rollback_seen++;
                    }
            }

        if (sqlstate.equals("08S01")) 
            {
                kill_waiting_thread();
                if (solidPC != null)
                    {
                        solidPC.fatalConnectionErrorOccurred();
                    }
                isClosed = true;
            }
	    if (jdbc_err == SRV_ERR_THROWOUT)
		{
		    kill_waiting_thread();
		    isClosed = true;
		}
	    SQLException sqle = new SQLException("[Solid JDBC 04.50.0181] "+errmsg,
						 sqlstate, jdbc_err);
	    DriverManager.println("Error Message: " + "[Solid JDBC 04.50.0181] " + "\nSQLState: " 
				  + sqlstate + "\n" + "VendorCode: "+ jdbc_err);
	    // The new error is chained after lasterror; with an empty queue it becomes the head and is
	    // itself thrown by s_ChkErrors.
	    if(firsterror == null)
		firsterror = sqle;
	    else
		lasterror.setNextException(sqle);

	    lasterror = sqle;
	    s_ChkErrors();		
	}

    /**
     * Undoes one count of wait_rollback_seen, so a report the caller will not see does not stop
     * the next rollback from throwing the switch error.
     */
    void hide_rollback_seen()
	{
        wait_rollback_seen--;
	}

    /**
     * Builds the exception from a code through SolidError.s_Create; this path does no switch
     * rewriting or close handling.
     */
    void s_AddAndThrowError(String errmsg) throws SQLException
	{
	    SQLException sqle = SolidError.s_Create(errmsg);
	    DriverManager.println("Error Message: " + sqle);
	    if(firsterror == null)
		firsterror = sqle;
	    else
		lasterror.setNextException(sqle);
	    
	    lasterror = sqle;
	    s_ChkErrors();		
	}

    void s_AddAndThrowExpectRollback() throws SQLException
	{
	    s_AddAndThrowError("Connection switch, some session context may be lost", "HY000",
            TF1_ROLLBACK_EXPECTED);
	}

    /**
     * Empties the error queue by walking the chain to its end.
     */
    public void ClearErrors()
	{
	    lasterror = null;
	    while (firsterror != null)
		{
		    firsterror = firsterror.getNextException();
		}
	}
	
    /**
     * Throws and dequeues the head. lasterror still points at the last error added, and a later
     * add finds firsterror null and starts a new queue.
     */
    final void s_ChkErrors() throws SQLException
	{
	    if(firsterror != null)
		{
		    SQLException sqle = firsterror;
		    firsterror = sqle.getNextException();
		    throw sqle;
		}
	}

    /**
     * Builds a warning through SolidError.s_CreateWarning and appends it; unlike errors, warnings
     * are never thrown.
     */
    void s_AddWarning(String errmsg) throws SQLException
	{
	    SQLWarning wrn = SolidError.s_CreateWarning(errmsg);

	    if (s_firstwarning == null)
		s_firstwarning = wrn;
	    else
		s_lastwarning.setNextWarning(wrn);
	    s_lastwarning = wrn;
	}

    /**
     * Throws D1009 for an argument outside the accepted values.
     */
    final void s_InvArg() throws SQLException 
	{
	    s_AddAndThrowError("D1009");
	}


    /**
     * Standalone and primary-alone roles only stop the watcher. Primary-active stops it and
     * searches for a new standby, ignoring errors. Secondary and wait roles disconnect the handle
     * and set wait_rollback, so later calls report the switch error until rollback reconnects.
     * Other values are ignored.
     */
    public void role_change(int new_role)
	{
        switch (new_role)
            {
            case TF_HSB_STATE_STANDALONE:		
            case TF_HSB_STATE_PRIMARY_ALONE:	
                kill_waiting_thread(); 
                break;
            case TF_HSB_STATE_PRIMARY_ACTIVE:			
                kill_waiting_thread();
                try
                    {
                        
                        restore_secondary_connection();
                    }
                catch (SQLException e) {}
                break;
            case TF_HSB_STATE_SECONDARY_ALONE:
            case TF_HSB_STATE_SECONDARY_ACTIVE:
            case TF_HSB_STATE_WAIT:
                kill_waiting_thread(); 
                try
                    {
                        dbc_.Disconnect();
                    }
                catch (SsaException e) {}

                wait_rollback = true;
                wait_rollback_seen = 0;		
                break;
            }
	}

    /**
     * Does nothing with failover off. Reuses the first null slot; when all slots are full, copies
     * into an array 10 longer. E.g. with size 0 the new array has 10 slots, stmt goes in slot 0
     * and size becomes 10.
     */
    protected void add_allocated_statement(SolidStatement stmt)
	{
        if (tf_level < 1)
            return; 

        
        int i;
        for (i = 0; i < allocated_stmts_size; i++)
            {
                if (allocated_stmts[i] == null)
                    {
                        allocated_stmts[i] = stmt;
                        return;
                    }
            }
        SolidStatement tmp_stmts[] = new SolidStatement[allocated_stmts_size+10];
        for (i = 0; i < allocated_stmts_size; i++)
            tmp_stmts[i] = allocated_stmts[i];
        tmp_stmts[allocated_stmts_size] = stmt;
        for (i = 1; i < 10; i++)
            tmp_stmts[allocated_stmts_size+i] = null;
        
        allocated_stmts = tmp_stmts;
        allocated_stmts_size += 10;
        
	}

    /**
     * Clears the first slot holding this exact object; an unregistered statement is ignored.
     */
    protected void del_allocated_statement(SolidStatement stmt)
	{
        
        for (int i = 0; i < allocated_stmts_size; i++)
            {
                if (allocated_stmts[i] == stmt)
                    {
                        allocated_stmts[i] = null;
                        return;
                    }
            }
	}

    /**
     * Runs after rollback reconnects; a statement that fails to follow the change sets
     * wait_rollback again, so the next rollback reconnects again.
     */
    protected void notify_allocated_statement()
	{
        for (int i = 0; i < allocated_stmts_size; i++)
            {
                if (allocated_stmts[i] != null)
                    {
                        try 
                            {
                                allocated_stmts[i].connection_change();
                            }
                        catch (SQLException e)
                            {
                                wait_rollback = true;
                            }
                    }
            }
	}

	/**
	 * Returns the use-ascii-for-sql property for this driver.
	 */

    public final boolean getDriverAscii() {
        return s_ascii;
    }

	/**
	 * Sets the use-ascii-for-sql property for this driver.
	 */

	public final void setDriverAscii(boolean a) {
		s_ascii = a;
	}

    // The methods of newer JDBC versions are not supported.
    public void abort(java.util.concurrent.Executor executor) throws SQLException { nosupp(); }
    public java.sql.Array createArrayOf(String typeName, Object[] elements) throws SQLException { nosupp(); return null; }
    public java.sql.Blob createBlob() throws SQLException { nosupp(); return null; }
    public java.sql.Clob createClob() throws SQLException { nosupp(); return null; }
    public java.sql.NClob createNClob() throws SQLException { nosupp(); return null; }
    public java.sql.SQLXML createSQLXML() throws SQLException { nosupp(); return null; }
    public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException { nosupp(); return null; }
    public java.sql.Struct createStruct(String typeName, Object[] attributes) throws SQLException { nosupp(); return null; }
    public String getClientInfo(String name) throws SQLException { nosupp(); return null; }
    public Properties getClientInfo() throws SQLException { nosupp(); return null; }
    public int getHoldability() throws SQLException { nosupp(); return 0; }
    public int getNetworkTimeout() throws SQLException { nosupp(); return 0; }
    public String getSchema() throws SQLException { nosupp(); return null; }
    public boolean isValid(int timeout) throws SQLException { nosupp(); return false; }
    public boolean isWrapperFor(Class<?> iface) throws SQLException { nosupp(); return false; }
    public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException { nosupp(); return null; }
    public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException { nosupp(); return null; }
    public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException { nosupp(); return null; }
    public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException { nosupp(); return null; }
    public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException { nosupp(); return null; }
    public void releaseSavepoint(java.sql.Savepoint savepoint) throws SQLException { nosupp(); }
    public void rollback(java.sql.Savepoint savepoint) throws SQLException { nosupp(); }
    public void setHoldability(int holdability) throws SQLException { nosupp(); }
    public void setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws SQLException { nosupp(); }
    public java.sql.Savepoint setSavepoint() throws SQLException { nosupp(); return null; }
    public java.sql.Savepoint setSavepoint(String name) throws SQLException { nosupp(); return null; }
    public void setSchema(String schema) throws SQLException { nosupp(); }
    public <T> T unwrap(Class<T> iface) throws SQLException { nosupp(); return null; }
    /**
     * The interface declares SQLClientInfoException here, so the IM001 message is wrapped in one
     * instead of going through nosupp.
     */
    public void setClientInfo(String name, String value) throws java.sql.SQLClientInfoException { throw new java.sql.SQLClientInfoException(SolidError.s_Create("IM001").getMessage(), "IM001", null); }
    public void setClientInfo(Properties properties) throws java.sql.SQLClientInfoException { throw new java.sql.SQLClientInfoException(SolidError.s_Create("IM001").getMessage(), "IM001", null); }
}
