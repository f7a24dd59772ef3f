// Stand-in for the FusedLocationProvider settings request builder: collects the location requests
// whose settings CheckLocationSettings checks.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import java.util.ArrayList;

public class LocationSettingsRequestBuilder {
    private ArrayList<Object> requests;

    public void Initialize() {
        requests = new ArrayList<>();
    }

    public void AddLocationRequest(Object locationRequest) {
        requests.add(locationRequest);
    }

    public Object Build() {
        return requests;
    }
}
