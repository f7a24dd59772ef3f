// Stands in for the PictureChooser B4X library: the app only initializes it (its own chooser
// module starts the gallery intent), so the target of <event>_result is all it keeps.
package b4a.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class picturechooser extends B4AClass.ImplB4AClass {
    public Object _callback;
    public String _eventname;

    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = new BA(ba, this, null, "b4a.example.picturechooser");
        _callback = callback;
        _eventname = eventName;
        return "";
    }
}
