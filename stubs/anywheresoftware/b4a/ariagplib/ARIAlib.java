// Stand-in for the ARIAlib B4A helper library: ShareText builds an ACTION_SEND chooser intent.
package anywheresoftware.b4a.ariagplib;

import android.content.Intent;

public class ARIAlib {
    public Object ShareText(String text, String title) {
        Intent i = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        return Intent.createChooser(i, title);
    }
}
