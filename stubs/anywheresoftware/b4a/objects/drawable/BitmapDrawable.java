// Replaces part of the B4A runtime: BitmapDrawable, a wrapper of android's BitmapDrawable.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;

public class BitmapDrawable extends AbsObjectWrapper<android.graphics.drawable.BitmapDrawable> {
    public Bitmap getBitmap() {
        return getObject().getBitmap();
    }
}
