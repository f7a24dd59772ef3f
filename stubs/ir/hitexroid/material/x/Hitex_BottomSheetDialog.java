// Stand-in for the Hitex material B4A library's bottom-sheet dialog, on material's BottomSheetDialog.
// The content panel sits in a holder panel inside the sheet: panel -> holder -> sheet (the view
// carrying the BottomSheetBehavior) -> coordinator.
package ir.hitexroid.material.x;

import android.view.ViewGroup;
import android.view.WindowManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class Hitex_BottomSheetDialog {
    private BA ba;
    private BottomSheetDialog dialog;
    private PanelWrapper panel;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
    }

    public void Create() {
        dialog = new BottomSheetDialog(ba.context);
        panel = new PanelWrapper();
        panel.Initialize(ba, "");
        BALayout holder = new BALayout(ba.context);
        holder.addView(panel.getObject(), new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(holder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public PanelWrapper getPanel() {
        return panel;
    }

    public void AddTranslucentFlag() {
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    public void Show() {
        dialog.show();
    }

    public void Hide() {
        dialog.hide();
    }

    public void Dismiss() {
        dialog.dismiss();
    }

    public boolean getIsShowing() {
        return dialog != null && dialog.isShowing();
    }
}
