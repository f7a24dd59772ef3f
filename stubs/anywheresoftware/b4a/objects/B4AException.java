// Replaces part of the B4A runtime: the LastException wrapper.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Exception> {
    /** The exception's message (its description when it has none); "" when there is none. */
    public String getMessage() {
        Throwable t = getObject();
        if (t == null) return "";
        while (t.getCause() != null && t.getMessage() == null) t = t.getCause();
        return t.getMessage() != null ? t.getMessage() : t.toString();
    }
}
