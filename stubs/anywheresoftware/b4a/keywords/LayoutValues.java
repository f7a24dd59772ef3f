// Replaces part of the B4A runtime: the size and scale a layout was loaded with.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    /** Parent size in pixels and the dip-to-pixel scale. */
    public final int Width, Height;
    public final float Scale;

    LayoutValues(int width, int height, float scale) {
        Width = width;
        Height = height;
        Scale = scale;
    }
}
