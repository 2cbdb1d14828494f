package app.offline;

import ads2.LanguageDatabase;

import async.SuspendTask;

import com.melvinor.alldict.MainActivity;

import core.NoValue;
import coroutine.ResultChecks;
import coroutine.Resumable;
import functions.BinaryFunction;
import runtime.AdHost;
import scope.TaskScope;

/**
 * Coroutine body that marks a language code as downloading in the activity's database.
 */
public final class SaveCodeCoroutine extends SuspendTask implements BinaryFunction {
    public final MainActivity activity;
    public final String code;

    public SaveCodeCoroutine(MainActivity activity, String code, Resumable completion) {
        super(completion);
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Each invoke builds a new copy bound to the given completion and runs it directly. The
        // return value is always NoValue.
        SaveCodeCoroutine coroutine = (SaveCodeCoroutine) create((TaskScope) a, (Resumable) b);
        NoValue unit = NoValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Resumable create(Object value, Resumable completion) {
        return new SaveCodeCoroutine(this.activity, this.code, completion);
    }

    @Override
    public final Object invokeSuspend(Object var) {
        // A resume carrying a failure is rethrown before the database is touched.
        ResultChecks.throwIfFailure(var);
        LanguageDatabase dbHelper = this.activity.dbHelper;
        if (dbHelper != null) {
            String code = this.code;
            // code must not be null. An unset dbHelper throws instead of being skipped.
            AdHost.checkExpressionNotNull(code, "code");
            dbHelper.setDownloading(code);
            return NoValue.INSTANCE;
        }
        AdHost.throwUninitialized("dbHelper");
        throw null;
    }
}
