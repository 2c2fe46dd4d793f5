/*
 * Builds SQLException and SQLWarning objects whose SQLState is the given code and whose message is
 * a fixed driver tag followed by a text for that code.
 */
package solid.jdbc;

import java.sql.SQLException;
import java.sql.SQLWarning;

final class SolidError
{
    static SQLException s_Create(String sqlstate)
    {
        return new SQLException(text(sqlstate), sqlstate);
    }

    static SQLWarning s_CreateWarning(String sqlstate)
    {
        return new SQLWarning(text(sqlstate), sqlstate);
    }

    private static String text(String sqlstate)
    {
        String text = switch (sqlstate)
        {
        case "08001" -> "Unable to connect to data source";
        case "08003" -> "Connection not open";
        case "08004" -> "Data source rejected establishment of connection";
        case "IM001" -> "Driver does not support this function";
        case "D1009" -> "Invalid argument value";
        // Unlisted codes use the code itself as their text, so s_Create("28000") gets the tag
        // followed by 28000.
        default -> sqlstate;
        };
        return "[Solid JDBC 04.50.0181] " + text;
    }
}
