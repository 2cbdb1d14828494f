package app.offline;

import com.melvinor.alldict.ActivityOfflineData;

/**
 * Plain holder for one final reference to the offline data activity.
 */
public final class OfflineDataWrapper
{
  public final ActivityOfflineData data;

  public OfflineDataWrapper(ActivityOfflineData dataReceiver)
  {
    data = dataReceiver;
  }
}
