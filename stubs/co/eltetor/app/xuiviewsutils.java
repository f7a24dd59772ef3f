// Stand-in for the XUI Views utils B4X code module: the app only declares it.
package co.eltetor.app;

public class xuiviewsutils {
    public static String _process_globals() {
        return "";
    }
}
