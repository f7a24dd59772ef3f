// Stand-in for the AriaMarkets B4A helper library: opens the app's page in the store app (the app's
// market is Myket). Throws ActivityNotFoundException when no installed app handles the page.
package anywheresoftware.b4a.ariagplib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

public class AriaMarkets {
    public void Cafebazaar_SafheNazar(String packageName) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("myket://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (i.resolveActivity(BA.applicationContext.getPackageManager()) == null)
            throw new ActivityNotFoundException("No store app for " + i.getData());
        BA.applicationContext.startActivity(i);
    }
}
