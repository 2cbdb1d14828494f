package app.offline;

import android.database.Cursor;
import android.util.Log;

import com.melvinor.alldict.MainActivity;

import ads2.LanguageDatabase;
import continuation.ResultChecks;
import continuation.ResumeHandle;
import coroutine.SuspendBlock;
import dispatch.Dispatch;
import dispatch.TaskScope;
import function.TwoArgFunction;
import launch.AdListener2;
import models.ModelDownloadConditions;
import models.ModelManager;
import support.AdHost;
import translate.LanguageModel;
import unit.UnitValue;

/**
 * Coroutine body that queues an offline model download for every language the lang table marks as
 * both downloaded and offline.
 */
public final class DownloadLanguagesTask
  extends SuspendBlock
  implements TwoArgFunction
{
  public final MainActivity activity;

  public DownloadLanguagesTask(MainActivity activity, ResumeHandle continuation)
  {
    super(continuation);
    this.activity = activity;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    MainActivity mainActivity = activity;
    // A failed earlier result is rethrown before any database work starts.
    ResultChecks.throwIfFailure(result);
    try
    {
      LanguageDatabase helper = mainActivity.dbHelper;
      if (helper == null) {
        AdHost.throwUninitialized("dbHelper");
        throw null;
      }
      Cursor cursor = helper.openLangDatabase().rawQuery("Select * from lang where isDownload='1' AND offline='1'", null);
      AdHost.checkExpressionNotNull(cursor, "dbHelper.openDatabaseLan\u2026' AND offline='1'\", null)");
      // With no matching rows nothing is launched, and both the cursor and the language database
      // are closed.
      if (cursor.getCount() == 0)
      {
        cursor.close();
        LanguageDatabase closingHelper = mainActivity.dbHelper;
        if (closingHelper == null) {
          AdHost.throwUninitialized("dbHelper");
          throw null;
        }
        closingHelper.openLangDatabase().close();
      }
      else
      {
        // This branch runs only with at least one row, so moveToFirst lands on a row and the
        // do-while runs once per row.
        cursor.moveToFirst();
        // Start a background model download for every language marked for offline use
        do
        {
          String language = cursor.getString(cursor.getColumnIndexOrThrow("language"));
          Log.d("#DB", language);
          ModelManager manager = ModelManager.getInstance();
          AdHost.checkExpressionNotNull(manager, "getInstance()");
          LanguageModel model = new LanguageModel(language);
          ModelDownloadConditions conditions = new ModelDownloadConditions(false, false);
          // Each download runs in its own background coroutine, so this loop never waits for any
          // of them.
          AdListener2.launch(AdListener2.scopeOf(Dispatch.background), new LookupCoroutine(manager, model, conditions, language, activity, null));
        } while (cursor.moveToNext());
        cursor.close();
      }
    }
    catch (Exception exception)
    {
      // Any failure, including an unset dbHelper, is only logged, and the task still returns Unit.
      Log.e("#DB", exception.toString());
    }
    return UnitValue.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    ((DownloadLanguagesTask)create((TaskScope)scope, (ResumeHandle)continuation)).invokeSuspend(UnitValue.INSTANCE);
    return UnitValue.INSTANCE;
  }

  @Override
  public final ResumeHandle create(Object value, ResumeHandle continuation)
  {
    return new DownloadLanguagesTask(activity, continuation);
  }
}
