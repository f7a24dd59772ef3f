// Stands in for B4A's FirebaseNotifications library: no push server; the token is made on the
// device and a message is the data carried by an intent that reaches the messaging service.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.UUID;

public class FirebaseNotificationsService {
    private static SharedPreferences prefs() {
        return BA.applicationContext.getSharedPreferences("b4a_firebase", Context.MODE_PRIVATE);
    }

    public static class FirebaseMessageWrapper {
        private BA ba;
        private String event;

        /** Makes the device token on first use and raises <event>_tokenrefresh(token) then. */
        public void Initialize(BA ba, String eventName) {
            this.ba = ba;
            this.event = eventName.toLowerCase(BA.cul);
            if (getToken().length() == 0) {
                String token = UUID.randomUUID().toString().replace("-", "");
                prefs().edit().putString("token", token).apply();
                ba.raiseEventFromUI(this, event + "_tokenrefresh", token);
            }
        }

        public String getToken() {
            return prefs().getString("token", "");
        }

        public void SubscribeToTopic(String topic) {
            Set<String> topics = new HashSet<>(prefs().getStringSet("topics", new HashSet<>()));
            topics.add(topic);
            prefs().edit().putStringSet("topics", topics).apply();
        }

        /** Raises <event>_messagearrived when the intent carries message data (extras). */
        public boolean HandleIntent(Intent intent) {
            Bundle b = intent == null ? null : intent.getExtras();
            if (b == null || b.isEmpty()) return false;
            RemoteMessageWrapper m = new RemoteMessageWrapper();
            for (String k : b.keySet()) {
                Object v = b.get(k);
                m.data.put(k, v == null ? null : String.valueOf(v));
            }
            ba.raiseEvent(this, event + "_messagearrived", m);
            return true;
        }
    }

    public static class RemoteMessageWrapper {
        final LinkedHashMap<Object, Object> data = new LinkedHashMap<>();

        public Map GetData() {
            Map m = new Map();
            m.setObject(data);
            return m;
        }
    }
}
