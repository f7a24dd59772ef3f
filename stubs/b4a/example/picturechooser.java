// Stands in for the PictureChooser B4X library: the app only initializes it (its own chooser
// module starts the gallery intent).
package b4a.example;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class picturechooser extends B4AClass.ImplB4AClass {
    public String _initialize(BA ba, Object callback, String eventName) {
        this.ba = new BA(ba, this, null, "b4a.example.picturechooser");
        return "";
    }
}
