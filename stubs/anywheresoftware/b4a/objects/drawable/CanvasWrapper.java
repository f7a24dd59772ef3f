// Replaces part of the B4A runtime: CanvasWrapper's Bitmap type (load, resize, rotate, save bitmaps).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** The assets dir reads through the AssetManager, a content/file URI through the resolver. */
        private static InputStream open(String dir, String fileName) throws IOException {
            if (dir.equals(File.getDirAssets()))
                return BA.applicationContext.getAssets().open(fileName);
            if (fileName.startsWith("content:") || fileName.startsWith("file:"))
                return BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileName));
            return new FileInputStream(new java.io.File(dir, fileName));
        }

        private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws IOException {
            try (InputStream in = open(dir, fileName)) {
                Bitmap b = BitmapFactory.decodeStream(in, null, o);
                if (b == null && (o == null || !o.inJustDecodeBounds))
                    throw new IOException("Not a bitmap: " + fileName);
                return b;
            }
        }

        public void Initialize(String dir, String fileName) throws IOException {
            setObject(decode(dir, fileName, null));
        }

        /** Loads a subsampled bitmap that is still at least maxWidth x maxHeight where the file allows. */
        public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            decode(dir, fileName, o);
            int sample = 1;
            while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
                sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            setObject(decode(dir, fileName, o));
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        public BitmapWrapper Resize(float width, float height, boolean keepAspectRatio) {
            Bitmap b = getObject();
            if (keepAspectRatio) {
                float f = Math.min(width / b.getWidth(), height / b.getHeight());
                width = b.getWidth() * f;
                height = b.getHeight() * f;
            }
            return wrap(Bitmap.createScaledBitmap(b, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true));
        }

        public BitmapWrapper Rotate(float degrees) {
            Bitmap b = getObject();
            Matrix m = new Matrix();
            m.postRotate(degrees);
            return wrap(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true));
        }

        private static BitmapWrapper wrap(Bitmap b) {
            BitmapWrapper w = new BitmapWrapper();
            w.setObject(b);
            return w;
        }

        /** format: a Bitmap.CompressFormat (as BA.getEnumFromString gives it). */
        public void WriteToStream(OutputStream out, int quality, Enum<?> format) {
            getObject().compress((Bitmap.CompressFormat) format, quality, out);
        }
    }
}
