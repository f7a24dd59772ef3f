// Stand-in for the Aria popup-menu item handed to <EventName>_MenuItemClick.
package ariagp.popup;

import android.view.MenuItem;

public class AriaMenuItemWrapper {
    private final MenuItem item;

    AriaMenuItemWrapper(MenuItem item) {
        this.item = item;
    }

    public Object GetItemID() {
        return item.getItemId();
    }

    public Object GetTitle() {
        return String.valueOf(item.getTitle());
    }
}
