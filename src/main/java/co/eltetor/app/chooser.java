/*
 * Launches an Android image picker that asks for a cropped picture written to a file given by a
 * directory and file name. When the result comes back, it tells the calling activity. _initialize
 * stores the output size, the aspect ratio, the activity and an event prefix, then sets up a
 * picture chooser. _opengallery sets the target file and calls _selectfromgallery, which starts
 * the intent through the activity's processBA with an IOnActivityResult proxy. On a RESULT_OK
 * code, and only if the file exists, the proxy's event handler queues a call to the activity's sub
 * named prefix plus "_Selected". _initialize must run before any launch, because _getba reads the
 * activity stored there.
 */
package co.eltetor.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class chooser extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of this class's subs, shared by every instance; it is filled from the first BA
     * created and passed to later ones.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA once per instance, then reruns class_globals on every call, which resets all
     * fields to their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "co.eltetor.app.chooser");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called reflectively; otherwise it is raised as the
        // "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", co.eltetor.app.chooser.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.picturechooser _pc = null;
public String _dir = "";
public String _filename = "";
/**
 * Must hold the activity module's Class object, because _getba parses its string form "class
 * <name>".
 */
public Object _objactivity = null;
public String _eventname = "";
public anywheresoftware.b4j.object.JavaObject _ion = null;
public anywheresoftware.b4j.object.JavaObject _ion2 = null;
/**
 * Requested output width and height in pixels, also used when resizing in _pc_result.
 */
public int _xx = 0;
public int _yy = 0;
/**
 * Aspect ratio numerator and denominator passed to the crop intent.
 */
public int _s1 = 0;
public int _s2 = 0;
public b4a.example.dateutils _dateutils = null;
/**
 * Module references; none is assigned or read by the code in this class.
 */
public co.eltetor.app.main _main = null;
public co.eltetor.app.actviewmenu _actviewmenu = null;
public co.eltetor.app.actdetails _actdetails = null;
public co.eltetor.app.actcomplex _actcomplex = null;
public co.eltetor.app.actregistershop _actregistershop = null;
public co.eltetor.app.actaddnewads _actaddnewads = null;
public co.eltetor.app.actchat _actchat = null;
public co.eltetor.app.actmyshop _actmyshop = null;
public co.eltetor.app.actelanat _actelanat = null;
public co.eltetor.app.act _act = null;
public co.eltetor.app.actabout _actabout = null;
public co.eltetor.app.actads _actads = null;
public co.eltetor.app.actcomments _actcomments = null;
public co.eltetor.app.actcrop _actcrop = null;
public co.eltetor.app.actinfo _actinfo = null;
public co.eltetor.app.actlogin _actlogin = null;
public co.eltetor.app.actmoarefy _actmoarefy = null;
public co.eltetor.app.actmyads _actmyads = null;
public co.eltetor.app.actmyrecent _actmyrecent = null;
public co.eltetor.app.actopenurl _actopenurl = null;
public co.eltetor.app.actsetcity _actsetcity = null;
public co.eltetor.app.actsubcat _actsubcat = null;
public co.eltetor.app.actuserprofile _actuserprofile = null;
public co.eltetor.app.code _code = null;
public co.eltetor.app.firebasemessaging _firebasemessaging = null;
public co.eltetor.app.json2data _json2data = null;
public co.eltetor.app.mm _mm = null;
public co.eltetor.app.model _model = null;
public co.eltetor.app.net _net = null;
public co.eltetor.app.starter _starter = null;
public co.eltetor.app.xuiviewsutils _xuiviewsutils = null;
/**
 * Sets _objactivity to a plain Object, so _initialize has to replace it before _getba can parse a
 * class name from it.
 */
public String  _class_globals() throws Exception{
_pc = new b4a.example.picturechooser();
_dir = "";
_filename = "";
_objactivity = new Object();
_eventname = "";
_ion = new anywheresoftware.b4j.object.JavaObject();
_ion2 = new anywheresoftware.b4j.object.JavaObject();
_xx = 0;
_yy = 0;
_s1 = 0;
_s2 = 0;
return "";
}
/**
 * Builds the same crop intent as _selectfromgallery but without a chooser, and starts it through
 * _startactivityforresult, so its result reaches _ion_event.
 */
public String  _galleryold() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize("android.intent.action.PICK","");
_intent1.SetType("image/*");
_intent1.PutExtra("output",(Object)(_parseuriold("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_filename))));
_intent1.PutExtra("crop",(Object)("true"));
_intent1.PutExtra("noFaceDetection",(Object)(anywheresoftware.b4a.keywords.Common.True));
_intent1.PutExtra("aspectX",(Object)(_s1));
_intent1.PutExtra("aspectY",(Object)(_s2));
_intent1.PutExtra("outputX",(Object)(_xx));
_intent1.PutExtra("outputY",(Object)(_yy));
_startactivityforresult(_intent1);
return "";
}
public Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
 // Strips the "class " prefix and reads the static processBA field of the activity module.
_jo.InitializeStatic(BA.ObjectToString(_objactivity).substring(6));
// For example, "class co.eltetor.app.main" becomes "co.eltetor.app.main", whose processBA is read here.
return _jo.GetField("processBA");
}
/**
 * innerInitialize runs first because its class_globals pass would otherwise wipe the values
 * assigned below; the short ratio arguments are widened to int.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _eventname1,Object _objactivity1,int _xxx,int _yyy,short _s11,short _s22) throws Exception{
innerInitialize(_ba);
_xx = _xxx;
_yy = _yyy;
_s1 = (int) (_s11);
_s2 = (int) (_s22);
_objactivity = _objactivity1;
_eventname = _eventname1;
// The prefix "PC" routes the picture chooser's result to _pc_result.
_pc._initialize(ba,this,"PC");
return "";
}
public Object  _ion_event(String _methodname,Object[] _args) throws Exception{
// The event is raised only when the picker succeeded and the target file now exists.
if (_args[(int)(0)].equals(android.app.Activity.RESULT_OK) && anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_filename)) { 
// With an event prefix of "Chooser1", this queues "Chooser1_Selected(dir, filename)" on the
// activity after the current event finishes.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_objactivity,(Object)(_eventname+"_Selected"),(Object)(_dir),(Object)(_filename));};
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * Mirrors _ion_event for the proxy created with prefix "ion2", the one that _selectfromgallery's
 * launch uses.
 */
public Object  _ion2_event(String _methodname,Object[] _args) throws Exception{
if (_args[(int)(0)].equals(android.app.Activity.RESULT_OK) && anywheresoftware.b4a.keywords.Common.File.Exists(_dir,_filename)) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_objactivity,(Object)(_eventname+"_Selected"),(Object)(_dir),(Object)(_filename));};
return anywheresoftware.b4a.keywords.Common.Null;
}
/**
 * Stores the target location first, because the intent built next reads _dir and _filename.
 */
public String  _opengallery(String _dir1,String _filename1) throws Exception{
_dir = _dir1;
_filename = _filename1;
_selectfromgallery();
return "";
}
/**
 * Calls android.net.Uri.parse(String) through reflection and returns the Uri object.
 */
public Object  _parseuri(String _path) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rf = null;
_rf = new anywheresoftware.b4a.agraham.reflection.Reflection();
return _rf.RunStaticMethod("android.net.Uri","parse",new Object[]{(Object)(_path)},new String[]{"java.lang.String"});
}
public Object  _parseuriold(String _path) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rf = null;
_rf = new anywheresoftware.b4a.agraham.reflection.Reflection();
return _rf.RunStaticMethod("android.net.Uri","parse",new Object[]{(Object)(_path)},new String[]{"java.lang.String"});
}
/**
 * Writes the bitmap to dir/filename, overwriting rather than appending. It resizes the image to
 * _xx by _yy with filtering and saves it as a JPEG at quality 75, then opens the picker again.
 */
public String  _pc_result(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _r = null;
anywheresoftware.b4a.keywords.Common.LogImpl("141156609","Picture Choose From Gallery",0);
try {
// The wrapper is created before OpenOutput so that, if opening fails, _r is an uninitialized
// wrapper rather than null, and the check in the catch block skips Close.
_r = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_r = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_filename,anywheresoftware.b4a.keywords.Common.False);
_bmp.Resize((float) (_xx),(float) (_yy),anywheresoftware.b4a.keywords.Common.True).WriteToStream((java.io.OutputStream)(_r.getObject()),(int) (75),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_r.Close();
_selectfromgallery();
 } 
       catch (Exception e) {
			// On failure, the error message is logged and the activity's sub named exactly
			// _eventname is queued with two Null arguments; the stream is closed only if it was
			// opened.
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("141156617","Error:\t"+anywheresoftware.b4a.keywords.Common.LastException(getActivityBA()).getMessage(),0);
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,(Object)(_objactivity),(Object)(_eventname),(Object)(anywheresoftware.b4a.keywords.Common.Null),(Object)(anywheresoftware.b4a.keywords.Common.Null));
if (_r.IsInitialized()) { 
_r.Close();};
 };
return "";
}
/**
 * Same crop extras as _galleryold, but parsed with _parseuri, shown inside a titled chooser, and
 * started so that the result goes to _ion2_event.
 */
public String  _selectfromgallery() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize("android.intent.action.PICK","");
_intent1.SetType("image/*");
_intent1.PutExtra("output",(Object)(_parseuri("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(_dir,_filename))));
_intent1.PutExtra("crop",(Object)("true"));
_intent1.PutExtra("noFaceDetection",(Object)(anywheresoftware.b4a.keywords.Common.True));
_intent1.PutExtra("aspectX",(Object)(_s1));
_intent1.PutExtra("aspectY",(Object)(_s2));
_intent1.PutExtra("outputX",(Object)(_xx));
_intent1.PutExtra("outputY",(Object)(_yy));
_intent1.WrapAsIntentChooser("حتماً گالری انتخاب شود");
_startactivityforresultselectimage(_intent1);
return "";
}
/**
 * Starts the intent on the activity's processBA. CreateEvent builds an IOnActivityResult proxy
 * whose callbacks are raised as "ion_event" on this class, and the proxy is kept in _ion.
 */
public String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _getba());
_jo.RunMethod("startActivityForResult",new Object[]{(Object)((_ion = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null))).getObject()),(Object)(_i.getObject())});
return "";
}
/**
 * Identical to _startactivityforresult except for the event prefix "ion2", which delivers results
 * to _ion2_event; the proxy is also stored in _ion.
 */
public String  _startactivityforresultselectimage(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _getba());
_jo.RunMethod("startActivityForResult",new Object[]{(Object)((_ion = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jo.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","ion2",anywheresoftware.b4a.keywords.Common.Null))).getObject()),(Object)(_i.getObject())});
return "";
}

/**
 * Records the sender for the current call and reports SubNotFound for every sub name, so no sub is
 * dispatched here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
			
			BA.senderHolder.set(sender);
			return BA.SubDelegator.SubNotFound;
			
		}
}
