// Replaces part of the B4A runtime: the interface of objects that wrap another object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();

    void setObject(T object);
}
