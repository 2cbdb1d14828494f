/*
 * Coroutine body that tells the downloaded-languages adapter of the offline-data activity that its
 * whole data set changed. Each invoke runs a new instance built by create.
 */
package app.offline;

import androidx.recyclerview.widget.RecyclerView;

import com.melvinor.alldict.ActivityOfflineData;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RefreshDownloadedAdapter
  extends SuspendLambda
  implements Function2<Object, Object, Object>
{
  public final ActivityOfflineData data;

  public RefreshDownloadedAdapter(ActivityOfflineData data, Continuation continuation)
  {
    super(2, continuation);
    this.data = data;
  }

  @Override
  public final Object invokeSuspend(Object result)
  {
    ResultKt.throwOnFailure(result);
    // adapterLangDownloaded is lateinit. If it is accessed before the activity sets it, an
    // UninitializedPropertyAccessException escapes this body.
    RecyclerView.Adapter adapter = data.adapterLangDownloaded;
    if (adapter == null)
    {
      Intrinsics.throwUninitializedPropertyAccessException("adapterLangDownloaded");
      throw null;
    }
    // Must run on the main thread like any RecyclerView adapter notification. Every visible row is
    // rebound.
    adapter.notifyDataSetChanged();
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation)
  {
    ((RefreshDownloadedAdapter)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation)
  {
    // The new instance shares the same activity.
    return new RefreshDownloadedAdapter(data, continuation);
  }
}
