// Stand-in for the FusedLocationProvider B4A library without Google Play services: answers from
// android's LocationManager (last known and updated fixes of the enabled GPS/network providers) and
// raises <EventName>_ConnectionSuccess, _LocationSettingsChecked and _LocationChanged.
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

import java.util.ArrayList;

/**
 * RequestLocationUpdates drops the earlier listener via Disconnect, raises the newest last-known
 * fix at once, then registers one main-looper listener per chosen provider, which Disconnect later
 * removes.
 */
public class FusedLocationProviderWrapper {
    private BA ba;
    private String ev;
    private LocationManager lm;
    private LocationListener listener;

    static LocationManager manager() {
        return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
    }

    static ArrayList<String> enabledProviders(LocationManager lm) {
        ArrayList<String> r = new ArrayList<>();
        for (String p : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER})
            if (lm.getAllProviders().contains(p) && lm.isProviderEnabled(p)) r.add(p);
        return r;
    }

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.ev = eventName.toLowerCase(BA.cul);
        lm = manager();
    }

    public void Connect() {
        if (lm == null) ba.raiseEventFromUI(this, ev + "_connectionfailed", 1);
        else ba.raiseEventFromUI(this, ev + "_connectionsuccess");
    }

    public void Disconnect() {
        if (listener != null) lm.removeUpdates(listener);
        listener = null;
    }

    /**
     * The settings request is ignored here: any enabled GPS or network provider gives success,
     * whereas Play services checks the device settings against the request's priority.
     */
    public void CheckLocationSettings(Object settingsRequest) {
        ba.raiseEventFromUI(this, ev + "_locationsettingschecked",
                new LocationSettingsResult(enabledProviders(lm).isEmpty() ? LocationSettingsStatus.RESOLUTION_REQUIRED : LocationSettingsStatus.SUCCESS));
    }

    public void RequestLocationUpdates(Object locationRequest) {
        LocationRequest r = (LocationRequest) locationRequest;
        Disconnect();
        try {
            Location best = null;
            ArrayList<String> providers = enabledProviders(lm);
            // only high accuracy (100) uses GPS while the network provider is on
            if (r.priority != 100 && providers.size() > 1) providers.remove(LocationManager.GPS_PROVIDER);
            for (String p : providers) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            if (best != null) ba.raiseEventFromUI(this, ev + "_locationchanged", wrap(best));
            listener = new LocationListener() {
                public void onLocationChanged(Location l) { ba.raiseEvent(FusedLocationProviderWrapper.this, ev + "_locationchanged", wrap(l)); }
                public void onStatusChanged(String p, int s, Bundle b) { }
                public void onProviderEnabled(String p) { }
                public void onProviderDisabled(String p) { }
            };
            for (String p : providers)
                lm.requestLocationUpdates(p, r.interval, r.smallestDisplacement, listener, Looper.getMainLooper());
        } catch (SecurityException e) {
            listener = null;
            ba.raiseEventFromUI(this, ev + "_connectionsuspended", 0);
        }
    }

    private static LocationWrapper wrap(Location l) {
        return (LocationWrapper) AbsObjectWrapper.ConvertToWrapper(new LocationWrapper(), l);
    }
}
