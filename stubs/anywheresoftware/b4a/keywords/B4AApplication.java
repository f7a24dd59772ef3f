// Replaces part of the B4A runtime: the Application keyword.
package anywheresoftware.b4a.keywords;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4AApplication {
    public static String getPackageName() {
        return BA.applicationContext.getPackageName();
    }

    /** The app's launcher icon as a bitmap. */
    public static CanvasWrapper.BitmapWrapper getIcon() {
        Drawable d = BA.applicationContext.getApplicationInfo().loadIcon(BA.applicationContext.getPackageManager());
        Bitmap b;
        if (d instanceof BitmapDrawable) b = ((BitmapDrawable) d).getBitmap();
        else {
            int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
            b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, w, h);
            d.draw(new Canvas(b));
        }
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        bw.setObject(b);
        return bw;
    }
}
