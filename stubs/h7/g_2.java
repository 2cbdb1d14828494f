// Stand-in for ML Kit's component registry (h7.g_2, not served): hands out the translator factory.
package h7;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();
    private final k7.a_2 translatorFactory = new k7.a_2();

    public static g_2 c() {
        return INSTANCE;
    }

    public Object a(Class<?> type) {
        return type.cast(translatorFactory);
    }
}
