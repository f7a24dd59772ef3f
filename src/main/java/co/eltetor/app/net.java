/*
 * Static helpers that send HTTP requests, parse JSON replies and load images into image views.
 * Each request helper builds a fresh com.internet.internet object and initializes it with the
 * caller's callback and event name, so the return value carries no response. Requests go to the
 * shared _url, and image helpers prepend the shared _imageurl prefix, so _process_globals must set
 * both before any helper runs. The JSON helpers each start a new JSONParser on the trimmed text
 * with byte order marks removed, then read a top-level array or object.
 */
package co.eltetor.app;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import com.hitex_glide.Hitex_Glide;

public class net {
    private static net mostCurrent = new net();
/**
 * Base address for every request; it is trimmed at use by the post helpers but not by _getstring's
 * initialize call.
 */
public static String _url = "";
/**
 * Prefix joined to image names with no separator, so "img/" + "a.jpg" gives "img/a.jpg" and a
 * prefix without a trailing slash runs into the name.
 */
public static String _imageurl = "";
public anywheresoftware.b4a.keywords.Common __c = null;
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
public co.eltetor.app.starter _starter = null;
public co.eltetor.app.xuiviewsutils _xuiviewsutils = null;
public static Object getObject() {
// A code module has only static members, so there is no instance to hand out.
throw new RuntimeException("Code module does not support this method.");
}
/**
 * The reply must be a JSON object with a Status key; only the exact string Done, matched
 * case-sensitively, gives true.
 */
public static boolean _done(anywheresoftware.b4a.BA _ba,String _json) throws Exception{
return net._json2root(_ba,_json.trim()).Get((Object)("Status")).equals((Object)("Done"));
}
/**
 * The URL to fetch is _url1, while _url is only passed to initialize; the return value is always
 * empty.
 */
public static String _getstring(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname,String _url1) throws Exception{
com.internet.internet _net = null;
_net = new com.internet.internet();
_net._initialize(_ba.processBA!=null?_ba.processBA:_ba,_callback,_eventname,net._url);
_net._getstring(_url1);
return "";
}
/**
 * The text must start with a JSON array, because NextArray is read directly and errors are not
 * caught.
 */
public static anywheresoftware.b4a.objects.collections.List _json(anywheresoftware.b4a.BA _ba,String _json) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
// strip the byte order mark before parsing
_parser.Initialize(_json.trim().replace("\ufeff",""));
return _parser.NextArray();
}
/**
 * Returns the array stored under _root in a top-level object, wrapped as a B4A List without
 * copying it.
 */
public static anywheresoftware.b4a.objects.collections.List _json2list(anywheresoftware.b4a.BA _ba,String _json,String _root) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _myroot = null;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_myroot = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_json.trim().replace("\ufeff",""));
_myroot = _parser.NextObject();
return (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_myroot.Get((Object)(_root))));
}
/**
 * Unlike _json2list and _json2root, this catches failures and records them as the last exception
 * instead of throwing.
 */
public static anywheresoftware.b4a.objects.collections.Map _json2map(anywheresoftware.b4a.BA _ba,String _json,String _root) throws Exception{
try {
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _myroot = null;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_myroot = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_json.trim().replace("\ufeff",""));
_myroot = _parser.NextObject();
return (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_myroot.Get((Object)(_root))));
 } 
       catch (Exception e9) {
			(_ba.processBA!=null?_ba.processBA:_ba).setLastException(e9);
// on a parse error an uninitialized map is returned
return (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(anywheresoftware.b4a.keywords.Common.Null));
 }
}
/**
 * Returns the whole top-level object; any parse error propagates to the caller.
 */
public static anywheresoftware.b4a.objects.collections.Map _json2root(anywheresoftware.b4a.BA _ba,String _json) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _myroot = null;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_myroot = new anywheresoftware.b4a.objects.collections.Map();
_parser.Initialize(_json.trim().replace("\ufeff",""));
_myroot = _parser.NextObject();
return _myroot;
}
/**
 * Every load helper first clears the view's background drawable and tag, so only what the load
 * places into it is shown; this one matches _loadimagehd and _loadimagenoplaceholder exactly.
 */
public static String _loadbigimage(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ImageViewWrapper _img,String _imagename,Hitex_Glide _hitex_glide) throws Exception{
_img.setBackground((Drawable) anywheresoftware.b4a.keywords.Common.Null);
_img.setTag(anywheresoftware.b4a.keywords.Common.Null);
_hitex_glide.Load2(_ba,_imageurl+_imagename).CenterCrop().Into(_img);
return "";
}
public static String _loadimage(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ImageViewWrapper _img,String _imagename,Hitex_Glide _hitex_glide) throws Exception{
_img.setBackground((Drawable) anywheresoftware.b4a.keywords.Common.Null);
_img.setTag(anywheresoftware.b4a.keywords.Common.Null);
// The 0.05 multiplier requests a small thumbnail, about 5% of full size, shown while the full
// image is fetched.
_hitex_glide.Load2(_ba,_imageurl+_imagename).Thumbnail(0.05f).CenterCrop().Into(_img);
return "";
}
public static String _loadimagecircle(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ImageViewWrapper _img,String _imagename,Hitex_Glide _hitex_glide) throws Exception{
_img.setBackground((Drawable) anywheresoftware.b4a.keywords.Common.Null);
_img.setTag(anywheresoftware.b4a.keywords.Common.Null);
// CircleCrop replaces CenterCrop here, so the image is cut to a circle.
_hitex_glide.Load2(_ba,_imageurl+_imagename).CircleCrop().Into(_img);
return "";
}
public static String _loadimagehd(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ImageViewWrapper _img,String _imagename,Hitex_Glide _hitex_glide) throws Exception{
_img.setBackground((Drawable) anywheresoftware.b4a.keywords.Common.Null);
_img.setTag(anywheresoftware.b4a.keywords.Common.Null);
_hitex_glide.Load2(_ba,_imageurl+_imagename).CenterCrop().Into(_img);
return "";
}
public static String _loadimagenoplaceholder(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ImageViewWrapper _img,String _imagename,Hitex_Glide _hitex_glide) throws Exception{
_img.setBackground((Drawable) anywheresoftware.b4a.keywords.Common.Null);
_img.setTag(anywheresoftware.b4a.keywords.Common.Null);
_hitex_glide.Load2(_ba,_imageurl+_imagename).CenterCrop().Into(_img);
return "";
}
public static String _loadlocalimage(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ImageViewWrapper _img,String _imagename,Hitex_Glide _hitex_glide) throws Exception{
_img.setBackground((Drawable) anywheresoftware.b4a.keywords.Common.Null);
_img.setTag(anywheresoftware.b4a.keywords.Common.Null);
// Reads _imagename from the app's assets folder instead of prefixing it with _imageurl.
_hitex_glide.Load(_ba,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imagename).CenterCrop().Into(_img);
return "";
}
public static String _loadsliderimage(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ImageViewWrapper _img,String _imagename,Hitex_Glide _hitex_glide) throws Exception{
_img.setBackground((Drawable) anywheresoftware.b4a.keywords.Common.Null);
_img.setTag(anywheresoftware.b4a.keywords.Common.Null);
// Logs the full image address before loading.
anywheresoftware.b4a.keywords.Common.LogImpl("155967747",_imageurl+_imagename,0);
// DontAnimate turns off the transition when the image appears.
_hitex_glide.Load2(_ba,_imageurl+_imagename).DontAnimate().CenterCrop().Into(_img);
return "";
}
public static String _postdatawithfile(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname,anywheresoftware.b4a.objects.collections.Map _parameters,String _dir,String _filename) throws Exception{
com.internet.internet _net = null;
_net = new com.internet.internet();
// Initialized with an empty address; the upload target _url is passed to the post call instead.
_net._initialize(_ba.processBA!=null?_ba.processBA:_ba,_callback,_eventname,"");
anywheresoftware.b4a.keywords.Common.LogImpl("155181315","PostDataWithFile",0);
anywheresoftware.b4a.keywords.Common.LogImpl("155181316",BA.ObjectToString(_parameters),0);
// Sends one file from _dir/_filename along with the parameter map.
_net._postfilewithmapparameter(_url,_dir,_parameters,_filename);
return "";
}
public static String _postdatawithfiles(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname,anywheresoftware.b4a.objects.collections.Map _parameters,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
com.internet.internet _net = null;
_net = new com.internet.internet();
_net._initialize(_ba.processBA!=null?_ba.processBA:_ba,_callback,_eventname,"");
anywheresoftware.b4a.keywords.Common.LogImpl("155246851",BA.ObjectToString(_parameters),0);
// Sends every file in _files with the same parameter map in one request.
_net._postmultifileswithmapparameter(_url,_parameters,_files);
return "";
}
public static String _postjson(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname,String _param,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
com.internet.internet _net = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
_net = new com.internet.internet();
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
// The generator serializes the map when ToString is called, so changes made to _data before then
// are included.
_jg.Initialize(_data);
_net._initialize(_ba.processBA!=null?_ba.processBA:_ba,_callback,_eventname,_url);
// sends the map as a single form field holding its JSON text, form-encoded
_net._poststring(_url.trim(),_param+"="+java.net.URLEncoder.encode(_jg.ToString().trim(),"UTF-8"));
return "";
}
public static String _postmap(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname,String _action,String _os,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
com.internet.internet _net = null;
_net = new com.internet.internet();
_net._initialize(_ba.processBA!=null?_ba.processBA:_ba,_callback,_eventname,_url);
// OS and Action are written into the caller's own map, replacing any existing keys with those
// names, and stay there after the call.
_data.Put((Object)("OS"),(Object)(_os));
_data.Put((Object)("Action"),(Object)(_action));
anywheresoftware.b4a.keywords.Common.LogImpl("155050245","postMap",0);
_net._postmap(_url.trim(),_data);
return "";
}
public static String _poststring(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname,String _action,String _os,String _data) throws Exception{
com.internet.internet _net = null;
_net = new com.internet.internet();
_net._initialize(_ba.processBA!=null?_ba.processBA:_ba,_callback,_eventname,_url);
// _os, _action and _data are joined as-is, so callers must pass them already form-encoded; _data is
// appended after an ampersand and should not start with one.
_net._poststring(_url.trim(),"OS="+_os+"&Action="+_action+"&"+_data);
return "";
}
public static String _process_globals() throws Exception{
// The request helpers read _url when they run, so it must hold the base address before any request
// is made.
_url = "https://city-app.example/api/Android/Client/";
_imageurl = "";
return "";
}
}
