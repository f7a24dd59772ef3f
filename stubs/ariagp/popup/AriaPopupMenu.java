// Stand-in for the Aria popup-menu B4A library on android.widget.PopupMenu; a chosen item raises
// <EventName>_MenuItemClick(AriaMenuItemWrapper) and its Boolean result says whether it was handled.
package ariagp.popup;

import android.view.View;
import android.widget.PopupMenu;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class AriaPopupMenu {
    private PopupMenu popup;

    public void Initialize(final BA ba, String eventName, ConcreteViewWrapper anchor) {
        final String ev = eventName.toLowerCase(BA.cul) + "_menuitemclick";
        View v = anchor.getObject();
        popup = new PopupMenu(v.getContext(), v);
        popup.setOnMenuItemClickListener(item -> {
            Object r = ba.raiseEvent(AriaPopupMenu.this, ev, new AriaMenuItemWrapper(item));
            return r instanceof Boolean && (Boolean) r;
        });
    }

    public Menu getMenu() {
        return new Menu();
    }

    public void Show() {
        popup.show();
    }

    public class Menu {
        public void AddItem(String title) {
            popup.getMenu().add(title);
        }

        public void AddItem2(int itemId, int order, String title) {
            popup.getMenu().add(0, itemId, order, title);
        }
    }
}
