// Replaces part of the B4A runtime: the Typeface keyword and wrapper.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    /** Loads a font file from the assets (file names there are lower case). */
    public static Typeface LoadFromAssets(String file) {
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), file.toLowerCase(BA.cul));
    }
}
