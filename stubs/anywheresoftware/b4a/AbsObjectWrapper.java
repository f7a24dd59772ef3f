// Replaces part of the B4A runtime: the base of every wrapper around an Android/Java object.
package anywheresoftware.b4a;

public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
    private T object;

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    /** Puts o into wrapper and returns the wrapper. */
    @SuppressWarnings("unchecked")
    public static ObjectWrapper ConvertToWrapper(ObjectWrapper wrapper, Object o) {
        wrapper.setObject(o);
        return wrapper;
    }

    @Override
    public String toString() {
        return object == null ? "(" + getClass().getSimpleName() + ") Not initialized"
                : "(" + object.getClass().getSimpleName() + ") " + object;
    }
}
