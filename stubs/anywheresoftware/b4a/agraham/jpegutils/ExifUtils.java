// Stands in for the JpegUtils B4A library's ExifUtils: reads a JPEG's Exif tags.
package anywheresoftware.b4a.agraham.jpegutils;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;

public class ExifUtils {
    private ExifInterface exif;

    public void Initialize(String dir, String file) throws IOException {
        exif = new ExifInterface(new File(dir, file).getPath());
    }

    /** The tag's value as text, null when the image has no such tag. */
    public Object getAttribute(String tag) {
        return exif.getAttribute(tag);
    }
}
