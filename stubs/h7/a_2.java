// Stand-in for ML Kit's close-guard source (h7.a_2, not served), a type only here.
package h7;

public class a_2 {
}
