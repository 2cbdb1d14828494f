/*
 * Gives a list component one handle to the offline data activity, fixed once at construction.
 */
package app.offline;

import com.melvinor.alldict.ActivityOfflineData;

/**
 * Plain holder for one final reference to the offline data activity.
 */
public final class AvailableListSource
{
  public final ActivityOfflineData data;

  public AvailableListSource(ActivityOfflineData dataReceiver)
  {
    data = dataReceiver;
  }
}
