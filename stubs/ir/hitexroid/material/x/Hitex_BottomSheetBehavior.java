// Stand-in for the Hitex material B4A library's bottom-sheet behavior, on material's
// BottomSheetBehavior; state changes raise <EventName>_StateChanged(newState).
package ir.hitexroid.material.x;

import android.view.View;

import androidx.annotation.NonNull;

import anywheresoftware.b4a.BA;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class Hitex_BottomSheetBehavior {
    public static final int STATE_EXPANDED = BottomSheetBehavior.STATE_EXPANDED;
    public static final int STATE_HALF_EXPANDED = BottomSheetBehavior.STATE_HALF_EXPANDED;
    public static final int STATE_COLLAPSED = BottomSheetBehavior.STATE_COLLAPSED;
    public static final int STATE_HIDDEN = BottomSheetBehavior.STATE_HIDDEN;
    private BottomSheetBehavior<View> behavior;

    public Hitex_BottomSheetBehavior From(View sheet) {
        Hitex_BottomSheetBehavior b = new Hitex_BottomSheetBehavior();
        b.behavior = BottomSheetBehavior.from(sheet);
        return b;
    }

    public int getState() { return behavior.getState(); }
    public void setState(int state) { behavior.setState(state); }
    public void setFitToContents(boolean fit) { behavior.setFitToContents(fit); }
    public void setHideable(boolean hideable) { behavior.setHideable(hideable); }
    public void setPeekHeight(int px) { behavior.setPeekHeight(px); }

    public void SetUpListener(final BA ba, String eventName) {
        final String ev = eventName.toLowerCase(BA.cul) + "_statechanged";
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View v, int newState) {
                ba.raiseEvent(Hitex_BottomSheetBehavior.this, ev, newState);
            }

            @Override
            public void onSlide(@NonNull View v, float offset) {
            }
        });
    }
}
