// Stand-in for the FusedLocationProvider LocationRequest: holds the update interval, priority and
// smallest displacement used by RequestLocationUpdates.
package uk.co.martinpearman.b4a.fusedlocationprovider;

public class LocationRequest {
    long interval;
    int priority;
    float smallestDisplacement;

    public void Initialize() {
        interval = 0;
        priority = 102;
        smallestDisplacement = 0;
    }

    public void SetInterval(long ms) { interval = ms; }
    public void SetPriority(int p) { priority = p; }
    public void SetSmallestDisplacement(float meters) { smallestDisplacement = meters; }

    public Object getObject() {
        return this;
    }
}
