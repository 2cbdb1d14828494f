package app.offline;

import com.melvinor.alldict.ActivityOfflineData;

/**
 * Holds one final reference to the offline data activity.
 */
public final class OfflineDataHolder
{
  public final ActivityOfflineData data;

  public OfflineDataHolder(ActivityOfflineData activity)
  {
    data = activity;
  }
}
