// Replaces part of the B4A runtime: the base of B4X class modules.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public boolean IsInitialized() {
            return ba != null;
        }

        /** The BA of the activity this instance belongs to, else its own BA. */
        public BA getActivityBA() {
            BA a = ba == null ? null : ba.activityBA();
            return a != null ? a : ba;
        }
    }
}
