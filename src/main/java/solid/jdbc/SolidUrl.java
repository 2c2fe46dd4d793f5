package solid.jdbc;

import java.sql.SQLException;
import java.util.Properties;

// jdbc:solid://host[:port][/uid/pwd]
class SolidUrl
{
    String url;
    String host;
    int port;
    String uid;
    String pwd;

    SolidUrl(String url, String uid, String pwd, Properties info) throws SQLException
    {
        this.url = url;
        // For conn:1/dba/dba the split gives three parts; the -1 limit keeps empty trailing parts,
        // so conn:1/ gives two parts and is refused.
        String[] part = url.startsWith("jdbc:solid://") ? url.substring(13).split("/", -1) : new String[0];
        if (part.length != 1 && part.length != 3 || part[0].isEmpty())
            throw SolidError.s_Create("08004");
        // a failover list h1:1,h2:2 names its first server here
        String server = part[0].split(",")[0];
        int colon = server.indexOf(':');
        host = colon < 0 ? server : server.substring(0, colon);
        port = colon < 0 ? 0 : Integer.parseInt(server.substring(colon + 1));
        // Credentials in the URL come first, then the arguments, then the user and password
        // properties.
        this.uid = part.length == 3 ? part[1] : uid != null ? uid : info.getProperty("user");
        this.pwd = part.length == 3 ? part[2] : pwd != null ? pwd : info.getProperty("password");
    }
}
