/*
 * Runs one session end to end: a table is created under the default autocommit, two inserts are
 * committed together, the rows are read back in id order, and then a function's result is read
 * from OUT parameter 1.
 */
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;

// Connects through the driver, writes two rows in a transaction, reads them back and
// calls a function with an OUT parameter.
public class Example
{
    public static void main(String[] args) throws Exception
    {
        try (Connection con = DriverManager.getConnection("jdbc:solid://localhost:1313/dba/dba"))
        {
            Statement st = con.createStatement();
            st.executeUpdate("CREATE TABLE fruit (id INT PRIMARY KEY, name VARCHAR(20))");
            // Autocommit is switched off after CREATE TABLE, so the table is created on its own
            // and just the two inserts wait for commit().
            con.setAutoCommit(false);
            PreparedStatement ins = con.prepareStatement("INSERT INTO fruit VALUES (?, ?)");
            ins.setInt(1, 1);
            ins.setString(2, "apple");
            ins.executeUpdate();
            // The same prepared statement is reused, and both parameters are set again before the
            // second execute.
            ins.setInt(1, 2);
            ins.setString(2, "pear");
            ins.executeUpdate();
            con.commit();
            ResultSet rs = st.executeQuery("SELECT id, name FROM fruit ORDER BY id");
            while (rs.next())
                System.out.println(rs.getInt(1) + " " + rs.getString(2));
            // In this escape, parameter 1 is the return value and parameter 2 is the argument, so
            // -42 goes in at index 2 and getInt(1) reads back 42.
            CallableStatement call = con.prepareCall("{? = call ABS(?)}");
            call.registerOutParameter(1, Types.INTEGER);
            call.setInt(2, -42);
            call.execute();
            System.out.println("ABS(-42) = " + call.getInt(1));
        }
    }
}
