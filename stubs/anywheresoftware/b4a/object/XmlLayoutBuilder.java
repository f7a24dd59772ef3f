// Replaces part of the B4A runtime libraries: XmlLayoutBuilder, which inflates res/layout XML files.
package anywheresoftware.b4a.object;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
    private ViewGroup parent;

    /** Inflates res/layout/<name>.xml into parent. */
    public void LoadXmlLayout(BA ba, ViewGroup parent, String name) {
        int id = ba.context.getResources().getIdentifier(name, "layout", BA.packageName);
        if (id == 0)
            throw new IllegalArgumentException("No layout resource " + name);
        LayoutInflater.from(ba.context).inflate(id, parent, true);
        this.parent = parent;
    }

    /** The view whose android:id is idName, searched under the last loaded layout's parent. */
    public View GetView(BA ba, String idName) {
        int id = ba.context.getResources().getIdentifier(idName, "id", BA.packageName);
        View v = id == 0 ? null : parent.findViewById(id);
        if (v == null)
            throw new IllegalArgumentException("No view with id " + idName);
        return v;
    }
}
