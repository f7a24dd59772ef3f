// Replaces part of the B4A runtime: the List collection (a wrapped java.util.List).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@SuppressWarnings({"rawtypes", "unchecked"})
public class List extends AbsObjectWrapper<java.util.List> implements BA.IterableList {
    public void Initialize() {
        setObject(new ArrayList());
    }

    public void Add(Object item) {
        getObject().add(item);
    }

    public void AddAll(List other) {
        getObject().addAll(other.getObject());
    }

    public void Clear() {
        getObject().clear();
    }

    public Object Get(int index) {
        return getObject().get(index);
    }

    public int getSize() {
        return getObject().size();
    }

    public int IndexOf(Object item) {
        return getObject().indexOf(item);
    }

    public void InsertAt(int index, Object item) {
        getObject().add(index, item);
    }

    public void RemoveAt(int index) {
        getObject().remove(index);
    }

    /** Stable sort of custom-type items by one field: numbers by value, other values as Comparable. */
    public void SortType(String fieldName, boolean ascending) {
        java.util.List l = getObject();
        if (l.isEmpty()) return;
        final Field f = field(l.get(0).getClass(), fieldName);
        Comparator c = (a, b) -> {
            try {
                Object x = f.get(a), y = f.get(b);
                if (x instanceof Number && y instanceof Number)
                    return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
                if (x == null || y == null) return x == null ? (y == null ? 0 : -1) : 1;
                return ((Comparable) x).compareTo(y);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        };
        Collections.sort(l, ascending ? c : c.reversed());
    }

    private static Field field(Class<?> cls, String name) {
        for (Field f : cls.getFields())
            if (f.getName().equals(name)) return f;
        for (Field f : cls.getFields())
            if (f.getName().equalsIgnoreCase(name)) return f;
        throw new RuntimeException("SortType: no field " + name + " in " + cls.getName());
    }
}
