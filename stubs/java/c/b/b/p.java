/* Stand-in for Volley's Response (shrunk name c.b.b.p) and its two listener interfaces. */
package c.b.b;

public class p {
    /** Error listener. */
    public interface a_2 {
        void a(t error);
    }

    /** Listener for the response body. */
    public interface b_2 {
        void a(Object response);
    }
}
