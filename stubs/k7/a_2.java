// Stand-in for ML Kit's on-device translator factory (k7.a_2, not served): the parts a translator is built from.
package k7;

import com.google.mlkit.nl.translate.internal.TranslateJni;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;
import java.util.function.Supplier;

public class a_2 {
    public final JniFactory a = new JniFactory();
    public final s b = new s();
    public final e_2 c = new e_2();
    public final ExecutorHolder d = new ExecutorHolder();
    public final r_2 e = new r_2();
    public final h7.b_2 f = new h7.b_2();

    public static class JniFactory {
        public Object e(Object options) {
            j7.d_2 languages = (j7.d_2) options;
            return new TranslateJni(languages.a, languages.b);
        }
    }

    public static class ExecutorHolder {
        public final Supplier<Executor> a = ForkJoinPool::commonPool;
    }
}
