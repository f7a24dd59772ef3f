// Replaces part of the B4A runtime: the Notification wrapper (shows a built notification).
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    /** Shows the notification under id, creating its channel first when it does not exist. */
    public void Notify(int id) {
        NotificationManager nm = (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = getObject();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String ch = n.getChannelId();
            if (ch != null && nm.getNotificationChannel(ch) == null)
                nm.createNotificationChannel(new NotificationChannel(ch, ch, NotificationManager.IMPORTANCE_DEFAULT));
        }
        nm.notify(id, n);
    }
}
