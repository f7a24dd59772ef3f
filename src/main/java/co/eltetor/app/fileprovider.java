/*
 * Shares files with other apps (camera, cropper) through androidx's FileProvider. The files live in
 * the "shared" folder of the app's files dir, which the manifest's provider
 * (co.eltetor.app.provider) exposes.
 */
package co.eltetor.app;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Class module that holds the path of the shared folder and turns file names in it into content
 * Uris. _initialize has to run before _getfileuri, because only _initialize sets _sharedfolder.
 */
public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Filled from this class by the first instance and then handed to every later instance through
     * the BA constructor.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is built only on the first call, so initializing again reuses it; the globals are
     * then reset, by reflection in shell mode and otherwise through the class_globals event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "co.eltetor.app.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", co.eltetor.app.fileprovider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Empty until _initialize sets it to the "shared" folder inside the internal files dir.
 */
public String _sharedfolder = "";
public b4a.example.dateutils _dateutils = null;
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
public String  _class_globals() throws Exception{
_sharedfolder = "";
return "";
}
/**
 * A content Uri for a file of the shared folder, readable by the app that receives it.
 */
public Object  _getfileuri(String _filename) throws Exception{
// The authority is the package name plus ".provider"; for example "a.jpg" becomes the File "a.jpg"
// inside _sharedfolder. getUriForFile throws IllegalArgumentException for a file outside the paths
// that the provider configures.
return (Object)(androidx.core.content.FileProvider.getUriForFile(ba.context,anywheresoftware.b4a.keywords.B4AApplication.getPackageName()+".provider",new java.io.File(_sharedfolder,_filename)));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_sharedfolder = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"shared");
// mkdirs also creates missing parents; its result is ignored, so a later call with the folder
// already in place has no effect.
new java.io.File(_sharedfolder).mkdirs();
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
