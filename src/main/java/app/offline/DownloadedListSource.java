/*
 * Wraps the offline data activity in a final field, so a list keeps one handle to it.
 */
package app.offline;

import com.melvinor.alldict.ActivityOfflineData;

/**
 * Holds one final reference to the offline data activity.
 */
public final class DownloadedListSource
{
  public final ActivityOfflineData data;

  public DownloadedListSource(ActivityOfflineData activity)
  {
    data = activity;
  }
}
