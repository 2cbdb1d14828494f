// Stand-in for ML Kit's close-guard factory (h7.b_2, not served): holds the guard source a.
package h7;

public class b_2 {
    public final a_2 a = new a_2();
}
