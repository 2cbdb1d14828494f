// Stand-in for ML Kit's TranslatorOptions (j7.d_2, not served): source and target language codes.
package j7;

public class d_2 {
    public final String a;
    public final String b;

    public d_2(String source, String target, Object executor) {
        this.a = source;
        this.b = target;
    }
}
