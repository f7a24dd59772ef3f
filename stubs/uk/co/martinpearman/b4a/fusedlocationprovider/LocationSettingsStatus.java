// Stand-in for the FusedLocationProvider settings status: 0 success (GPS or network location is on),
// 6 resolution required. Without Play services there is no resolution dialog: StartResolutionDialog
// reports at once through <EventName>_ResolutionDialogDismissed(location now on).
package uk.co.martinpearman.b4a.fusedlocationprovider;

import anywheresoftware.b4a.BA;

public class LocationSettingsStatus {
    static final int SUCCESS = 0, RESOLUTION_REQUIRED = 6;
    private int statusCode;

    public LocationSettingsStatus() {
    }

    LocationSettingsStatus(int statusCode) {
        this.statusCode = statusCode;
    }

    public Object GetStatusCode() {
        return statusCode;
    }

    public void StartResolutionDialog(BA ba, String eventName) {
        boolean on = !FusedLocationProviderWrapper.enabledProviders(FusedLocationProviderWrapper.manager()).isEmpty();
        ba.raiseEventFromUI(this, eventName.toLowerCase(BA.cul) + "_resolutiondialogdismissed", on);
    }
}
