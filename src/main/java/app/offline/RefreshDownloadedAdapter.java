package app.offline;

import androidx.recyclerview.widget.g0_2;

import com.melvinor.alldict.ActivityOfflineData;

import continuation.ResultChecks;
import continuation.ResumeHandle;
import coroutine.SuspendBlock;
import dispatch.TaskScope;
import function.TwoArgFunction;
import support.AdHost;
import unit.UnitValue;

/**
 * Coroutine body that tells the downloaded-languages adapter its data changed.
 */
public final class RefreshDownloadedAdapter
  extends SuspendBlock
  implements TwoArgFunction
{
  public final ActivityOfflineData data;

  public RefreshDownloadedAdapter(ActivityOfflineData data, ResumeHandle continuation)
  {
    super(continuation);
    this.data = data;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    ResultChecks.throwIfFailure(result);
    g0_2 adapter = data.adapterLangDownloaded;
    // Throws if adapterLangDownloaded is not yet set, so this must run after the activity creates
    // the adapter.
    if (adapter == null)
    {
      AdHost.throwUninitialized("adapterLangDownloaded");
      throw null;
    }
    // RecyclerView expects this call on the main thread, so this coroutine belongs on a
    // main-thread dispatcher.
    adapter.notifyDataSetChanged();
    return UnitValue.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    ((RefreshDownloadedAdapter)create((TaskScope)scope, (ResumeHandle)continuation)).invokeSuspend(UnitValue.INSTANCE);
    return UnitValue.INSTANCE;
  }

  @Override
  public final ResumeHandle create(Object value, ResumeHandle continuation)
  {
    return new RefreshDownloadedAdapter(data, continuation);
  }
}
