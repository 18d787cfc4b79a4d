/* Stand-in for VolleyError (shrunk name c.b.b.t): a failed request. */
package c.b.b;

public class t extends Exception {
    public t(String message) {
        super(message);
    }
}
