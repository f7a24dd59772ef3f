// Stand-in for the appuiux imap B4A library: a WebView on assets/map.html (a plain map stand-in with
// no tile server). Raises <EventName>_PageFinished(url) and _ProgressChanged(percent); the page
// calls the module's subs GetReady(data), SetLocation("lat,lng"), SetMapData(lat, lng) and
// Unloading(data) through the JavaScript interface "B4A". As a layout custom view it takes the base
// panel's place.
package ir.appuiux;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class imap extends ViewWrapper<WebView> implements Common.DesignerCustomView {
    private BA ba;
    private String ev;

    /** Calls from the page (JavaBridge thread), run on the main thread as the module's subs. */
    public class Bridge {
        @JavascriptInterface
        public void GetReady(String data) { ba.raiseEventFromUI(imap.this, "getready", data); }

        @JavascriptInterface
        public void SetLocation(String latLng) { ba.raiseEventFromUI(imap.this, "setlocation", latLng); }

        @JavascriptInterface
        public void SetMapData(String lat, String lng) { ba.raiseEventFromUI(imap.this, "setmapdata", lat, lng); }

        @JavascriptInterface
        public void Unloading(String data) { ba.raiseEventFromUI(imap.this, "unloading", data); }
    }

    @Override
    public void _initialize(BA ba, Object module, String eventName) {
        this.ba = ba;
        this.ev = eventName.toLowerCase(BA.cul);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
        WebView w = new WebView(base.getObject().getContext());
        w.getSettings().setJavaScriptEnabled(true);
        w.addJavascriptInterface(new Bridge(), "B4A");
        w.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ba.raiseEvent(imap.this, ev + "_pagefinished", url);
            }
        });
        w.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                ba.raiseEvent(imap.this, ev + "_progresschanged", progress);
            }
        });
        setObject(w);
        innerInitialize(ba, "", true);
        replaceBase(base);
    }

    public void _load() {
        getObject().loadUrl("file:///android_asset/map.html");
    }

    public void _executejavascript(String js) {
        getObject().evaluateJavascript(js, null);
    }

    /** Whether the device has a connected network. */
    public boolean _getnet() {
        ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo n = cm == null ? null : cm.getActiveNetworkInfo();
        return n != null && n.isConnected();
    }
}
