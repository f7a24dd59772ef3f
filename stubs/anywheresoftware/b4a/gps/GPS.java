// Replaces part of the B4A runtime: the GPS library object (the app only declares it).
package anywheresoftware.b4a.gps;

public class GPS {
}
