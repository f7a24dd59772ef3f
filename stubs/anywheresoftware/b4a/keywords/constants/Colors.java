// Replaces part of the B4A runtime: the Colors keyword.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

/**
 * Maps seven B4A color constants and ARGB onto Android's Color values.
 */
public class Colors {
    public static final int Black = Color.BLACK;
    public static final int DarkGray = Color.DKGRAY;
    public static final int Gray = Color.GRAY;
    public static final int Green = Color.GREEN;
    public static final int Red = Color.RED;
    public static final int Transparent = Color.TRANSPARENT;
    public static final int White = Color.WHITE;

    public static int ARGB(int alpha, int red, int green, int blue) {
        return Color.argb(alpha, red, green, blue);
    }
}
