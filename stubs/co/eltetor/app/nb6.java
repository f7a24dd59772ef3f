// Stand-in for the NB6 B4X notification-builder library class, on android.app.Notification.Builder;
// _build returns the runtime's NotificationWrapper (Notify shows it).
package co.eltetor.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class nb6 extends B4AClass.ImplB4AClass {
    private Notification.Builder _nb;

    /** importance: "MIN", "LOW", "DEFAULT" or "HIGH" (channel importance, priority before Android 8). */
    @SuppressWarnings("deprecation")
    public nb6 _initialize(BA ba, String channelId, String channelName, String importance) {
        this.ba = ba;
        Context c = BA.applicationContext;
        int imp = importance.equals("HIGH") ? NotificationManager.IMPORTANCE_HIGH : importance.equals("LOW") ? NotificationManager.IMPORTANCE_LOW
                : importance.equals("MIN") ? NotificationManager.IMPORTANCE_MIN : NotificationManager.IMPORTANCE_DEFAULT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(channelId, channelName, imp));
            _nb = new Notification.Builder(c, channelId);
        } else
            _nb = new Notification.Builder(c).setPriority(imp - NotificationManager.IMPORTANCE_DEFAULT);
        _nb.setSmallIcon(c.getApplicationInfo().icon);
        return this;
    }

    public nb6 _smallicon(CanvasWrapper.BitmapWrapper icon) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            _nb.setSmallIcon(Icon.createWithBitmap(icon.getObject()));
        return this;
    }

    public nb6 _bigpicturestyle(CanvasWrapper.BitmapWrapper largeIcon, CanvasWrapper.BitmapWrapper picture, String title, String summary) {
        _nb.setStyle(new Notification.BigPictureStyle().bigPicture(picture.getObject()).bigLargeIcon(largeIcon.getObject())
                .setBigContentTitle(title).setSummaryText(summary));
        return this;
    }

    public nb6 _autocancel(boolean autoCancel) {
        _nb.setAutoCancel(autoCancel);
        return this;
    }

    /** A tap opens activity (a module class) with the tag as its intent's "Notification_Tag" extra. */
    public NotificationWrapper _build(String title, String content, String tag, Object activity) {
        Context c = BA.applicationContext;
        Intent i = new Intent(c, (Class<?>) activity).putExtra("Notification_Tag", tag).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        _nb.setContentTitle(title).setContentText(content)
                .setContentIntent(PendingIntent.getActivity(c, (int) System.currentTimeMillis(), i, flags));
        return (NotificationWrapper) AbsObjectWrapper.ConvertToWrapper(new NotificationWrapper(), _nb.build());
    }
}
