/* Stand-in for Google's object wrapper (ObjectWrapper, shrunk name c.c.a.b.f.b_2). */
package c.c.a.b.f;

public class b_2<T> {
    public final T a;

    public b_2(T value) {
        this.a = value;
    }
}
