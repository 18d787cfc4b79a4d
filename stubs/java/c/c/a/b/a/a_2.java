/* Stand-in for Google Mobile Ads' AdError (shrunk name c.c.a.b.a.a_2): code and message. */
package c.c.a.b.a;

public class a_2 {
    public final int a;
    public final String b;

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }

    @Override
    public String toString() {
        return "Code: " + a + " Message: " + b;
    }
}
