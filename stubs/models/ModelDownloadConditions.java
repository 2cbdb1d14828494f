// Stand-in for ML Kit's DownloadConditions (not served): Wi-Fi and charging requirements of a model download.
package models;

public class ModelDownloadConditions {
    private final boolean requireWifi;
    private final boolean requireCharging;

    public ModelDownloadConditions(boolean requireWifi, boolean requireCharging) {
        this.requireWifi = requireWifi;
        this.requireCharging = requireCharging;
    }
}
