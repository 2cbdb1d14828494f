/*
 * Coroutine body that reads every language row flagged both isDownload='1' and offline='1' from
 * the language database. For each row it starts a separate IO coroutine, ResumeModelDownload, with
 * that language's model and download conditions. It always finishes with Unit, and any exception
 * is logged under "#DB" instead of propagating.
 */
package app.offline;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.melvinor.alldict.MainActivity;

import ads2.LanguageDatabase;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function2;
import models.ModelDownloadConditions;
import models.ModelManager;
import kotlin.jvm.internal.Intrinsics;
import translate.LanguageModel;
import kotlin.Unit;

public final class DownloadLanguagesTask
  extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  public final MainActivity activity;

  public DownloadLanguagesTask(MainActivity activity, Continuation continuation)
  {
    super(2, continuation);
    this.activity = activity;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    MainActivity mainActivity = activity;
    // Rethrows a failure handed in as the resumed result before any database work starts.
    ResultKt.throwOnFailure(result);
    try
    {
      LanguageDatabase helper = mainActivity.dbHelper;
      // dbHelper is a lateinit property, so reading it before the activity sets it throws. The
      // catch block below logs that exception.
      if (helper == null) {
        Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
        throw null;
      }
      SQLiteDatabase langDb = helper.openLangDatabase();
      Cursor cursor = langDb.rawQuery("Select * from lang where isDownload='1' AND offline='1'", null);
      Intrinsics.checkNotNullExpressionValue(cursor, "dbHelper.openDatabaseLan\u2026' AND offline='1'\", null)");
      // No matching rows means nothing to download. Both cursor and database are still closed. The
      // second dbHelper read only re-checks that the property is set.
      if (cursor.getCount() == 0)
      {
        cursor.close();
        LanguageDatabase closingHelper = mainActivity.dbHelper;
        if (closingHelper == null) {
          Intrinsics.throwUninitializedPropertyAccessException("dbHelper");
          throw null;
        }
        langDb.close();
      }
      else
      {
        // A cursor starts before its first row. The non-zero count guarantees this move succeeds,
        // so the do-while body always sees a valid row.
        cursor.moveToFirst();
        // Start a background model download for every language marked for offline use
        do
        {
          String language = cursor.getString(cursor.getColumnIndexOrThrow("language"));
          Log.d("#DB", language);
          ModelManager manager = ModelManager.getInstance();
          Intrinsics.checkNotNullExpressionValue(manager, "getInstance()");
          LanguageModel model = new LanguageModel(language);
          ModelDownloadConditions conditions = new ModelDownloadConditions(false, false);
          // Each launch gets its own new scope on the IO dispatcher, so the loop does not wait.
          // Downloads keep running after the cursor and database are closed below.
          BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumeModelDownload(manager, model, conditions, language, activity, null));
        } while (cursor.moveToNext());
        cursor.close();
        langDb.close();
      }
    }
    catch (Exception exception)
    {
      // Also catches a missing "language" column from getColumnIndexOrThrow. Rows already
      // processed keep their launched downloads.
      Log.e("#DB", exception.toString());
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    ((DownloadLanguagesTask)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    // The body's own result is discarded; callers always get Unit.
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation)
  {
    return new DownloadLanguagesTask(activity, continuation);
  }
}
