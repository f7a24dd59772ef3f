// Replaces part of the B4A runtime: the JSON library (JSONParser and JSONGenerator), on org.json.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.ObjectWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

@SuppressWarnings({"rawtypes", "unchecked"})
public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) {
        tokener = new JSONTokener(text);
    }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject((java.util.Map) toJava(tokener.nextValue()));
        return m;
    }

    public List NextArray() throws JSONException {
        List l = new List();
        l.setObject((java.util.List) toJava(tokener.nextValue()));
        return l;
    }

    /** JSON objects become LinkedHashMaps, arrays ArrayLists; numbers stay Integer/Long/Double, null stays JSONObject.NULL. */
    private static Object toJava(Object o) throws JSONException {
        if (o instanceof JSONObject) {
            JSONObject j = (JSONObject) o;
            LinkedHashMap m = new LinkedHashMap();
            for (Iterator<String> it = j.keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, toJava(j.get(k)));
            }
            return m;
        }
        if (o instanceof JSONArray) {
            JSONArray a = (JSONArray) o;
            ArrayList l = new ArrayList(a.length());
            for (int i = 0; i < a.length(); i++) l.add(toJava(a.get(i)));
            return l;
        }
        return o;
    }

    public static class JSONGenerator {
        private Object json;

        public void Initialize(Map map) throws JSONException {
            json = toJson(map.getObject());
        }

        public void Initialize2(List list) throws JSONException {
            json = toJson(list.getObject());
        }

        public String ToString() {
            return json.toString();
        }

        private static Object toJson(Object o) throws JSONException {
            if (o instanceof ObjectWrapper) o = ((ObjectWrapper) o).getObject();
            if (o instanceof java.util.Map) {
                JSONObject j = new JSONObject();
                for (Object e : ((java.util.Map) o).entrySet()) {
                    java.util.Map.Entry en = (java.util.Map.Entry) e;
                    j.put(String.valueOf(en.getKey()), toJson(en.getValue()));
                }
                return j;
            }
            if (o instanceof java.util.Collection || o instanceof Object[]) {
                JSONArray a = new JSONArray();
                for (Object x : o instanceof Object[] ? java.util.Arrays.asList((Object[]) o) : (java.util.Collection) o) a.put(toJson(x));
                return a;
            }
            if (o == null) return JSONObject.NULL;
            if (o instanceof Number || o instanceof Boolean || o instanceof String || o == JSONObject.NULL) return o;
            return String.valueOf(o);
        }
    }
}
