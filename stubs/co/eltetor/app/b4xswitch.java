// Stand-in for the B4XSwitch B4X library class (a layout custom view): an android Switch inside the
// base panel; a user toggle raises <EventName>_ValueChanged(value). Prop "Value": initial state.
package co.eltetor.app;

import android.widget.Switch;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xswitch extends B4AClass.ImplB4AClass implements Common.DesignerCustomView {
    private String _meventname = "";
    private PanelWrapper _mbase;
    private Switch _sw;

    public void _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        _meventname = eventName.toLowerCase(BA.cul);
    }

    public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
        _mbase = base;
        _sw = new Switch(base.getObject().getContext());
        _sw.setEnabled(base.getEnabled());
        _sw.setChecked(props.Get("Value") != null && BA.ObjectToBoolean(props.Get("Value")));
        _sw.setOnClickListener(v -> ba.raiseEvent(b4xswitch.this, _meventname + "_valuechanged", _sw.isChecked()));
        base.AddView(_sw, 0, 0, base.getWidth(), base.getHeight());
    }

    public boolean _getvalue() {
        return _sw.isChecked();
    }

    public void _setvalue(boolean value) {
        _sw.setChecked(value);
    }

    public boolean _getenabled() {
        return _sw.isEnabled();
    }

    public void _setvisible(boolean visible) {
        _mbase.setVisible(visible);
    }
}
