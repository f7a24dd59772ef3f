// Stand-in for the FusedLocationProvider settings check result handed to _LocationSettingsChecked.
package uk.co.martinpearman.b4a.fusedlocationprovider;

public class LocationSettingsResult {
    private final LocationSettingsStatus status;

    LocationSettingsResult(int statusCode) {
        status = new LocationSettingsStatus(statusCode);
    }

    public LocationSettingsStatus GetLocationSettingsStatus() {
        return status;
    }
}
