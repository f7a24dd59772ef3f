// Replaces part of the B4A runtime: the layout loader behind LoadLayout (JSON layouts instead of designer files).
package anywheresoftware.b4a.keywords;

/*
 * Layout file: assets/layouts/<layout name in lower case>.json
 *
 * { "views": [ VIEW, ... ] }           the children of the panel/activity the layout loads into
 * VIEW = {
 *   "type":  "Panel" | "Label" | "Button" | "EditText" | "ImageView" | "ScrollView" | "<full class name of a custom view>",
 *   "name":  "pnlLoading",          bound to the module's field `_pnlloading` when the module has it;
 *                                   key (lower case) in the designer script's views map
 *   "event": "pnlLoading",          event prefix; defaults to name
 *   "left": 0, "top": 0, "width": 360, "height": 56,     in dip
 *   "right": 0, "bottom": 0,        optional anchors: when given instead of width/height, the size
 *                                   is parent size - left - right (or - top - bottom)
 *   "text", "hint", "tag": strings; "textSize": sp; "textColor", "color" (background), "borderColor":
 *   "#AARRGGBB"; "cornerRadius", "borderWidth": dip; "gravity": "center"|"left"|"right"|"top"|"bottom"
 *   combinations like "center_vertical|right"; "typeface": an asset font file name;
 *   "visible": bool; "enabled": bool; "singleLine": bool; "inputType": "text"|"number"|"phone"|"decimal";
 *   "password": bool; "image": asset image file (ImageView bitmap / Panel background);
 *   "innerHeight": dip (ScrollView's inner panel height);
 *   "props": { ... }                custom view's designer properties, handed to DesignerCreateView's Map
 *   "views": [ VIEW, ... ]          children (Panel; ScrollView children go into its inner panel)
 * }
 *
 * The module is the class instance of a class-module BA, else the BA's activity, else the class
 * named by the BA (static fields). A custom view (a Common.DesignerCustomView) is made with its
 * no-arg constructor and gets _initialize(ba, module, event), module being the class instance or
 * the module's Class, then DesignerCreateView(base panel placed at its rect, label, props).
 */

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;

public class LayoutBuilder {
    private static double scaleRate;
    /** Values of the layout whose designer script runs (read by scaleAll). */
    private static LayoutValues current;

    /** A view of the loaded layout, as the designer script sees it. */
    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<?> vw;

        ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales each view's place, size and text by 1 + rate * (parent (w + h) / 750 dip - 1). */
    public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
        LayoutValues lv = current;
        double f = 1 + scaleRate * ((lv.Width + lv.Height) / (lv.Scale * 750.0) - 1);
        for (ViewWrapperAndAnchor a : views.values()) {
            ViewWrapper<?> v = a.vw;
            v.SetLayout((int) (v.getLeft() * f), (int) (v.getTop() * f), (int) (v.getWidth() * f), (int) (v.getHeight() * f));
            if (v.getObject() instanceof TextView) {
                TextView t = (TextView) v.getObject();
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * f));
            }
        }
    }

    /** Loads assets/layouts/<name>.json into parent, binds and wires its views, runs LS_<name>. */
    public static LayoutValues loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        String lname = name.toLowerCase(BA.cul);
        JSONObject root = new JSONObject(File.ReadString(File.getDirAssets(), "layouts/" + lname + ".json"));
        ConcreteViewWrapper p = new ConcreteViewWrapper();
        p.setObject(parent);
        LayoutValues lv = new LayoutValues(p.getWidth(), p.getHeight(), BALayout.scale);
        Loader l = new Loader(ba, lv.Scale);
        l.addViews(root.optJSONArray("views"), parent, lv.Width, lv.Height);
        Class<?> script;
        try {
            script = Class.forName(BA.packageName + ".designerscripts.LS_" + lname);
        } catch (ClassNotFoundException e) {
            return lv;
        }
        Method m = script.getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class,
                java.util.Map.class, int.class, int.class, float.class);
        current = lv;
        try {
            m.invoke(null, ba, parent, lv, new HashMap<String, Object>(), l.views, lv.Width, lv.Height, lv.Scale);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
        return lv;
    }

    private static class Loader {
        final BA ba;
        final float scale;
        final Object target, module;
        final Class<?> cls;
        final HashMap<String, ViewWrapperAndAnchor> views = new HashMap<>();

        Loader(BA ba, float scale) throws ClassNotFoundException {
            this.ba = ba;
            this.scale = scale;
            if (ba.eventsTarget != null) {
                target = module = ba.eventsTarget;
                cls = target.getClass();
            } else {
                target = ba.activity;
                cls = target != null ? target.getClass() : Class.forName(ba.className);
                module = cls;
            }
        }

        int dip(JSONObject j, String key) {
            return Math.round((float) j.optDouble(key, 0) * scale);
        }

        void addViews(JSONArray arr, ViewGroup parent, int pw, int ph) throws Exception {
            if (arr == null)
                return;
            for (int i = 0; i < arr.length(); i++) {
                JSONObject j = arr.getJSONObject(i);
                String type = j.getString("type"), name = j.optString("name", "");
                String event = j.optString("event", name);
                int left = dip(j, "left"), top = dip(j, "top");
                int width = j.has("width") ? dip(j, "width") : pw - left - dip(j, "right");
                int height = j.has("height") ? dip(j, "height") : ph - top - dip(j, "bottom");
                BALayout.LayoutParams lp = new BALayout.LayoutParams(left, top, width, height);
                Object bound;
                ViewWrapper<?> vw;
                if (type.indexOf('.') >= 0) {
                    PanelWrapper base = new PanelWrapper();
                    base.innerInitialize(ba, "", false);
                    parent.addView(base.getObject(), lp);
                    apply(j, base);
                    bound = custom(j, type, event, base);
                    vw = bound instanceof ViewWrapper ? (ViewWrapper<?>) bound : base;
                } else {
                    vw = create(type);
                    parent.addView(vw.getObject(), lp);
                    apply(j, vw);
                    vw.innerInitialize(ba, event, true);
                    if (vw instanceof PanelWrapper)
                        addViews(j.optJSONArray("views"), (ViewGroup) vw.getObject(), width, height);
                    else if (vw instanceof ScrollViewWrapper) {
                        PanelWrapper inner = ((ScrollViewWrapper) vw).getPanel();
                        int ih = j.has("innerHeight") ? dip(j, "innerHeight") : height;
                        inner.setHeight(ih);
                        addViews(j.optJSONArray("views"), inner.getObject(), width, ih);
                    }
                    bound = vw;
                }
                if (name.length() > 0) {
                    views.put(name.toLowerCase(BA.cul), new ViewWrapperAndAnchor(vw));
                    bind(name, bound, vw.getObject());
                }
            }
        }

        ViewWrapper<?> create(String type) {
            ViewWrapper<?> vw;
            switch (type) {
                case "Panel": vw = new PanelWrapper(); break;
                case "Label": case "Button": vw = new LabelWrapper(); break;
                case "EditText": vw = new EditTextWrapper(); break;
                case "ImageView": vw = new ImageViewWrapper(); break;
                case "ScrollView": vw = new ScrollViewWrapper(); break;
                default: throw new IllegalArgumentException("Unknown view type in layout: " + type);
            }
            boolean button = type.equals("Button");
            if (button)
                ((LabelWrapper) vw).setObject(new Button(ba.context));
            vw.innerInitialize(ba, "", button);
            return vw;
        }

        /** Background, visibility, tag, image and the text properties. */
        void apply(JSONObject j, ViewWrapper<?> vw) throws Exception {
            View v = vw.getObject();
            if (j.has("cornerRadius") || j.has("borderWidth")) {
                ColorDrawable cd = new ColorDrawable();
                cd.Initialize2(color(j, "color", Color.TRANSPARENT), dip(j, "cornerRadius"), dip(j, "borderWidth"), color(j, "borderColor", Color.TRANSPARENT));
                v.setBackground(cd.getObject());
            } else if (j.has("color"))
                vw.setColor(color(j, "color", 0));
            if (j.has("image")) {
                CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
                b.Initialize(File.getDirAssets(), j.getString("image"));
                if (v instanceof ImageView)
                    ((ImageView) v).setImageBitmap(b.getObject());
                else
                    v.setBackground(new BitmapDrawable(v.getResources(), b.getObject()));
            }
            if (j.has("visible"))
                vw.setVisible(j.getBoolean("visible"));
            if (j.has("enabled"))
                vw.setEnabled(j.getBoolean("enabled"));
            if (j.has("tag"))
                vw.setTag(j.getString("tag"));
            if (v instanceof TextView)
                text(j, (TextView) v);
        }

        void text(JSONObject j, TextView t) throws Exception {
            if (j.has("text"))
                t.setText(j.getString("text"));
            if (j.has("textSize"))
                t.setTextSize((float) j.getDouble("textSize"));
            if (j.has("textColor"))
                t.setTextColor(color(j, "textColor", 0));
            if (j.has("typeface"))
                t.setTypeface(TypefaceWrapper.LoadFromAssets(j.getString("typeface")));
            if (j.has("gravity"))
                t.setGravity(gravity(j.getString("gravity")));
            if (j.has("singleLine"))
                t.setSingleLine(j.getBoolean("singleLine"));
            if (t instanceof EditText) {
                if (j.has("hint"))
                    t.setHint(j.getString("hint"));
                if (j.has("inputType"))
                    t.setInputType(inputType(j.getString("inputType")));
                if (j.optBoolean("password"))
                    t.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }

        static int color(JSONObject j, String key, int def) {
            return j.has(key) ? Color.parseColor(j.optString(key)) : def;
        }

        static int gravity(String s) {
            int g = 0;
            for (String p : s.split("\\|")) {
                switch (p.trim()) {
                    case "center": g |= Gravity.CENTER; break;
                    case "center_vertical": g |= Gravity.CENTER_VERTICAL; break;
                    case "center_horizontal": g |= Gravity.CENTER_HORIZONTAL; break;
                    case "left": g |= Gravity.LEFT; break;
                    case "right": g |= Gravity.RIGHT; break;
                    case "top": g |= Gravity.TOP; break;
                    case "bottom": g |= Gravity.BOTTOM; break;
                    default: throw new IllegalArgumentException("gravity: " + p);
                }
            }
            return g;
        }

        static int inputType(String s) {
            switch (s) {
                case "number": return InputType.TYPE_CLASS_NUMBER;
                case "phone": return InputType.TYPE_CLASS_PHONE;
                case "decimal": return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
                default: return InputType.TYPE_CLASS_TEXT;
            }
        }

        /** Makes the custom view and hands it the base panel, a label with the text properties and props. */
        Object custom(JSONObject j, String type, String event, PanelWrapper base) throws Exception {
            Object cv = Class.forName(type).getDeclaredConstructor().newInstance();
            LabelWrapper label = new LabelWrapper();
            label.innerInitialize(ba, "", false);
            text(j, label.getObject());
            Map props = new Map();
            props.Initialize();
            JSONObject pj = j.optJSONObject("props");
            if (pj != null)
                for (Iterator<String> it = pj.keys(); it.hasNext(); ) {
                    String k = it.next();
                    props.Put(k, pj.get(k));
                }
            Common.DesignerCustomView d = (Common.DesignerCustomView) cv;
            d._initialize(ba, module, event);
            d.DesignerCreateView(base, label, props);
            return cv;
        }

        /** Puts the view (or custom view object) into the module's field _<name>, when there is one. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        void bind(String name, Object bound, View view) throws Exception {
            Field f;
            try {
                f = cls.getField("_" + name.toLowerCase(BA.cul));
            } catch (NoSuchFieldException e) {
                return;
            }
            Class<?> ft = f.getType();
            Object value;
            if (ft.isInstance(bound))
                value = bound;
            else if (AbsObjectWrapper.class.isAssignableFrom(ft))
                value = AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper) ft.getDeclaredConstructor().newInstance(), view);
            else
                throw new IllegalArgumentException("Layout view " + name + " does not fit field " + f);
            f.set(Modifier.isStatic(f.getModifiers()) ? null : target, value);
        }
    }
}
