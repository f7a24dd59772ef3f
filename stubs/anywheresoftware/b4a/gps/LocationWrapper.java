// Replaces part of the B4A runtime: the Location wrapper of the GPS library.
package anywheresoftware.b4a.gps;

import android.location.Location;

import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
    /** Latitude and longitude in decimal degrees. */
    public void Initialize2(String lat, String lng) {
        Location l = new Location("");
        l.setLatitude(Double.parseDouble(lat.trim()));
        l.setLongitude(Double.parseDouble(lng.trim()));
        setObject(l);
    }

    public double getLatitude() {
        return getObject().getLatitude();
    }

    public double getLongitude() {
        return getObject().getLongitude();
    }

    /** Meters to the other location. */
    public float DistanceTo(Location other) {
        return getObject().distanceTo(other);
    }
}
