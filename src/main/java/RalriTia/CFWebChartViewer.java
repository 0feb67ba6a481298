/*
 * Lets a loosely typed caller drive a WebChartViewer. Every public method takes plain Object
 * arguments and converts them with CFUtil against a short type-code string. It then casts the
 * converted slots of a local args array and forwards the call, either to the viewer held in self
 * or to a static WebChartViewer method. Methods with one fixed signature use CFUtil.translate.
 * Methods that accept a JSP PageContext or a servlet request or response try each candidate
 * signature with CFUtil.translateNoThrow and take the first that converts. String results from the
 * viewer are never handed back as null; a null becomes the empty string.
 */
package RalriTia;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

public class CFWebChartViewer
{
/**
 * The viewer that every instance method delegates to. It stays null until init runs, so an object
 * made with the no-argument constructor must be passed to init before any delegating call.
 */
WebChartViewer self;
 /**
  * Adopts an existing viewer instead of building one; being package-private, only code in RalriTia
  * can wrap a viewer this way.
  */
 CFWebChartViewer(WebChartViewer self_){init(self_);}
/**
 * The one place self is assigned, shared by the adopting and building constructors; calling it
 * again rebinds the wrapper to another viewer.
 */
void init(WebChartViewer self_)
{
self = self_;
}
    /**
     * Returns the underlying WebChartViewer typed as Object, so callers can reach viewer members
     * not wrapped here; it is null if init never ran.
     */
    public Object getJavaObj()
    {
        return self;
    }
 CFWebChartViewer(){}
/**
 * Builds a new viewer from a page context or a request plus an id string. The PageContext
 * signature is tried first, then HttpServletRequest. If both fail, the two error texts are joined
 * in that order and thrown as one exception labelled RalriTia.WebChartViewer, so no wrapper with a
 * null viewer is returned from this constructor.
 */
public CFWebChartViewer(Object context, Object id)
{
    // Converted values are written back into args, which is why the casts below read args slots
    // rather than the raw parameters.
    Object[] args = new Object[2];String error;
String exceptionMessage="";
args[0]=context;
args[1]=id;
 // A null result means every slot converted for this signature; any other value is the error text.
 // The j code is followed by a class name ending with a semicolon, and s marks a String slot.
 if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.jsp.PageContext;s"))==null) 
{
init(new WebChartViewer((PageContext)args[0],(String)args[1]));
}
 else { exceptionMessage += error;if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.http.HttpServletRequest;s"))==null) 
{
// Reached only after the PageContext attempt failed; the same args array is handed to the second
// attempt.
init(new WebChartViewer((HttpServletRequest)args[0],(String)args[1]));
}
 else { exceptionMessage += error; throw(CFUtil.makeException("RalriTia.WebChartViewer",exceptionMessage));}
}
}
/**
 * Primitive getters like this pass the viewer's value straight through, with no conversion and no
 * null handling.
 */
public double getZoomInHeightLimit()
 {
return self.getZoomInHeightLimit();
}
public void setZoomOutHeightLimit(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
// translate receives the method name and a single-signature code; d is read back through
// Number.doubleValue(), so a slot converted to Integer 5 reaches the viewer as 5.0.
CFUtil.translate("setZoomOutHeightLimit",args,"d");
self.setZoomOutHeightLimit(((Number)(args[0])).doubleValue());
}
public double getViewPortAtValue(Object id, Object value)
 {
    Object[] args = new Object[2];
args[0]=id;
args[1]=value;
// Each letter of the code lines up in order with one args slot: s for the id string, d for the
// value.
CFUtil.translate("getViewPortAtValue",args,"sd");
return self.getViewPortAtValue((String)(args[0]),((Number)(args[1])).doubleValue());
}
public double getViewPortAtValue(Object id, Object value, Object isLogScale)
 {
    Object[] args = new Object[3];
args[0]=id;
args[1]=value;
args[2]=isLogScale;
// The z code fills the third slot with a Boolean that is unboxed for the call; Java arity, not
// CFUtil, picks this overload over the two-argument one.
CFUtil.translate("getViewPortAtValue",args,"sdz");
return self.getViewPortAtValue((String)(args[0]),((Number)(args[1])).doubleValue(),((Boolean)(args[2])).booleanValue());
}
public double getViewPortLeft()
 {
return self.getViewPortLeft();
}
public void setSelectionBorderWidth(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setSelectionBorderWidth",args,"i");
// The i code yields a Number read with intValue(), which drops any fraction: a slot holding 2.9 as
// a Double would reach the viewer as 2.
self.setSelectionBorderWidth(((Number)(args[0])).intValue());
}
public String getChartModel()
 {
// Maps a null model to the empty string, so callers cannot tell an unset model from an empty one.
String result;String empty="";result =  self.getChartModel();if (null==result) return empty;else return result;
}
public void syncLogAxisWithViewPort(Object id, Object axis)
 {
    Object[] args = new Object[2];
args[0]=id;
args[1]=axis;
// The "o" code names the expected class after it, ending with a semicolon, so the second argument
// must convert to RalriTia.Axis.
CFUtil.translate("syncLogAxisWithViewPort",args,"soRalriTia.Axis;");
self.syncLogAxisWithViewPort((String)(args[0]),(Axis)(args[1]));
}
public boolean isPartialUpdateRequest()
 {
return self.isPartialUpdateRequest();
}
/**
 * Static form for callers without a viewer instance. It tries PageContext first, then
 * ServletRequest, and throws under the name isPartialUpdateRequest with both error texts if
 * neither converts.
 */
public static boolean isPartialUpdateRequest(Object context)
 {
    Object[] args = new Object[1];String error;
String exceptionMessage="";
args[0]=context;
 if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.jsp.PageContext;"))==null) 
{
return WebChartViewer.isPartialUpdateRequest((PageContext)args[0]) ;
}
 else { exceptionMessage += error;if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.ServletRequest;"))==null) 
{
return WebChartViewer.isPartialUpdateRequest((ServletRequest)args[0]) ;
}
 else { exceptionMessage += error; throw(CFUtil.makeException("isPartialUpdateRequest",exceptionMessage));}
}
}
public void setViewPortLeft(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setViewPortLeft",args,"d");
self.setViewPortLeft(((Number)(args[0])).doubleValue());
}
public void setFullRange(Object id, Object minValue, Object maxValue)
 {
    Object[] args = new Object[3];
args[0]=id;
args[1]=minValue;
args[2]=maxValue;
// Both bounds use the same d conversion and are passed in order, min then max; nothing here checks
// that min is below max.
CFUtil.translate("setFullRange",args,"sdd");
self.setFullRange((String)(args[0]),((Number)(args[1])).doubleValue(),((Number)(args[2])).doubleValue());
}
public boolean isViewPortChangedEvent()
 {
return self.isViewPortChangedEvent();
}
public String getCustomAttr(Object key)
 {
    Object[] args = new Object[1];
args[0]=key;
CFUtil.translate("getCustomAttr",args,"s");
// An attribute the viewer returns as null and one set to the empty string both come back as the
// empty string.
String result;String empty="";result = self.getCustomAttr((String)(args[0]));if (null==result) return empty;else return result;
}
public int getSelectionBorderWidth()
 {
return self.getSelectionBorderWidth();
}
public void setCustomAttr(Object key, Object value)
 {
    Object[] args = new Object[2];
args[0]=key;
args[1]=value;
// Key and value are both converted as strings before being stored on the viewer.
CFUtil.translate("setCustomAttr",args,"ss");
self.setCustomAttr((String)(args[0]),(String)(args[1]));
}
public String getId()
 {
String result;String empty="";result =  self.getId();if (null==result) return empty;else return result;
}
public void setZoomInRatio(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setZoomInRatio",args,"d");
self.setZoomInRatio(((Number)(args[0])).doubleValue());
}
public String getSenderClientId()
 {
String result;String empty="";result =  self.getSenderClientId();if (null==result) return empty;else return result;
}
/**
 * Here ServletRequest is tried before PageContext, the reverse of the order used by
 * isPartialUpdateRequest.
 */
public static String getSenderClientId(Object context)
 {
    Object[] args = new Object[1];String error;
String exceptionMessage="";
args[0]=context;
 if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.ServletRequest;"))==null) 
{
// Each branch applies the same null-to-empty mapping as the instance getSenderClientId.
String result;String empty="";result =  WebChartViewer.getSenderClientId((ServletRequest)args[0]);if (null==result) return empty;else return result;
}
 else { exceptionMessage += error;if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.jsp.PageContext;"))==null) 
{
String result;String empty="";result =  WebChartViewer.getSenderClientId((PageContext)args[0]);if (null==result) return empty;else return result;
}
 else { exceptionMessage += error; throw(CFUtil.makeException("getSenderClientId",exceptionMessage));}
}
}
public void setZoomOutCursor(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setZoomOutCursor",args,"s");
self.setZoomOutCursor((String)(args[0]));
}
public String getScrollCursor()
 {
String result;String empty="";result =  self.getScrollCursor();if (null==result) return empty;else return result;
}
public double getViewPortWidth()
 {
return self.getViewPortWidth();
}
public String getZoomOutCursor()
 {
String result;String empty="";result =  self.getZoomOutCursor();if (null==result) return empty;else return result;
}
public double getZoomInRatio()
 {
return self.getZoomInRatio();
}
public void setViewPortWidth(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setViewPortWidth",args,"d");
self.setViewPortWidth(((Number)(args[0])).doubleValue());
}
public String makeDelayedMap(Object imageMap)
 {
    Object[] args = new Object[1];
args[0]=imageMap;
// The image map text is converted as a string, and a null result from the viewer comes back empty.
CFUtil.translate("makeDelayedMap",args,"s");
String result;String empty="";result = self.makeDelayedMap((String)(args[0]));if (null==result) return empty;else return result;
}
public String makeDelayedMap(Object imageMap, Object compress)
 {
    Object[] args = new Object[2];
args[0]=imageMap;
args[1]=compress;
// The second slot is converted with z and unboxed; Java arity selects this overload rather than
// the one-argument form.
CFUtil.translate("makeDelayedMap",args,"sz");
String result;String empty="";result = self.makeDelayedMap((String)(args[0]),((Boolean)(args[1])).booleanValue());if (null==result) return empty;else return result;
}
public void setZoomInWidthLimit(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setZoomInWidthLimit",args,"d");
self.setZoomInWidthLimit(((Number)(args[0])).doubleValue());
}
public String getNoZoomCursor()
 {
String result;String empty="";result =  self.getNoZoomCursor();if (null==result) return empty;else return result;
}
public void setScrollCursor(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setScrollCursor",args,"s");
self.setScrollCursor((String)(args[0]));
}
public void setImageMap(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setImageMap",args,"s");
self.setImageMap((String)(args[0]));
}
public void setImageUrl(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setImageUrl",args,"s");
self.setImageUrl((String)(args[0]));
}
public void setNoZoomCursor(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setNoZoomCursor",args,"s");
self.setNoZoomCursor((String)(args[0]));
}
public HttpServletRequest getRequest()
 {
return self.getRequest();
}
public void setSelectionBorderColor(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setSelectionBorderColor",args,"s");
self.setSelectionBorderColor((String)(args[0]));
}
public String getZoomInCursor()
 {
String result;String empty="";result =  self.getZoomInCursor();if (null==result) return empty;else return result;
}
public void syncDateAxisWithViewPort(Object id, Object axis)
 {
    Object[] args = new Object[2];
args[0]=id;
args[1]=axis;
// Uses the same s plus RalriTia.Axis signature as the log-axis variant; the converted slot is cast
// straight to Axis.
CFUtil.translate("syncDateAxisWithViewPort",args,"soRalriTia.Axis;");
self.syncDateAxisWithViewPort((String)(args[0]),(Axis)(args[1]));
}
/**
 * Tries PageContext before HttpServletResponse. IOException from the viewer propagates unchanged,
 * while a failure to convert either signature surfaces as the CFUtil exception named
 * partialUpdateChart.
 */
public void partialUpdateChart(Object target)throws IOException
 {
    Object[] args = new Object[1];String error;
String exceptionMessage="";
args[0]=target;
 if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.jsp.PageContext;"))==null) 
{
self.partialUpdateChart((PageContext)args[0]) ;
}
 else { exceptionMessage += error;if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.http.HttpServletResponse;"))==null) 
{
self.partialUpdateChart((HttpServletResponse)args[0]) ;
}
 else { exceptionMessage += error; throw(CFUtil.makeException("partialUpdateChart",exceptionMessage));}
}
}
public void partialUpdateChart(Object target, Object msg)throws IOException
 {
    Object[] args = new Object[2];String error;
String exceptionMessage="";
args[0]=target;
args[1]=msg;
 // This overload tries the response signature first, the reverse of the one-argument form; msg is
 // converted as a string in both attempts.
 if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.http.HttpServletResponse;s"))==null) 
{
self.partialUpdateChart((HttpServletResponse)args[0],(String)(args[1])) ;
}
 else { exceptionMessage += error;if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.jsp.PageContext;s"))==null) 
{
self.partialUpdateChart((PageContext)args[0],(String)(args[1])) ;
}
 else { exceptionMessage += error; throw(CFUtil.makeException("partialUpdateChart",exceptionMessage));}
}
}
public void partialUpdateChart(Object target, Object msg, Object timeout)throws IOException
 {
    Object[] args = new Object[3];String error;
String exceptionMessage="";
args[0]=target;
args[1]=msg;
args[2]=timeout;
 if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.http.HttpServletResponse;si"))==null) 
{
// The timeout slot is read with intValue(), so any fractional part of the converted Number is
// dropped before the viewer sees it.
self.partialUpdateChart((HttpServletResponse)args[0],(String)(args[1]),((Number)(args[2])).intValue()) ;
}
 else { exceptionMessage += error;if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.jsp.PageContext;si"))==null) 
{
self.partialUpdateChart((PageContext)args[0],(String)(args[1]),((Number)(args[2])).intValue()) ;
}
 else { exceptionMessage += error; throw(CFUtil.makeException("partialUpdateChart",exceptionMessage));}
}
}
public double getZoomOutHeightLimit()
 {
return self.getZoomOutHeightLimit();
}
public double getZoomInWidthLimit()
 {
return self.getZoomInWidthLimit();
}
public boolean isStreamRequest()
 {
return self.isStreamRequest();
}
/**
 * Tries ServletRequest before PageContext; the error texts of both attempts are joined in that
 * order when neither converts.
 */
public static boolean isStreamRequest(Object context)
 {
    Object[] args = new Object[1];String error;
String exceptionMessage="";
args[0]=context;
 if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.ServletRequest;"))==null) 
{
return WebChartViewer.isStreamRequest((ServletRequest)args[0]) ;
}
 else { exceptionMessage += error;if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.jsp.PageContext;"))==null) 
{
return WebChartViewer.isStreamRequest((PageContext)args[0]) ;
}
 else { exceptionMessage += error; throw(CFUtil.makeException("isStreamRequest",exceptionMessage));}
}
}
public void setZoomInCursor(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setZoomInCursor",args,"s");
self.setZoomInCursor((String)(args[0]));
}
public String getSelectionBorderColor()
 {
String result;String empty="";result =  self.getSelectionBorderColor();if (null==result) return empty;else return result;
}
public void setZoomOutWidthLimit(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setZoomOutWidthLimit",args,"d");
self.setZoomOutWidthLimit(((Number)(args[0])).doubleValue());
}
public void setScrollDirection(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setScrollDirection",args,"i");
// Integer setting read with intValue(), like the other i-coded setters.
self.setScrollDirection(((Number)(args[0])).intValue());
}
public String getImageMap()
 {
String result;String empty="";result =  self.getImageMap();if (null==result) return empty;else return result;
}
public String getImageUrl()
 {
String result;String empty="";result =  self.getImageUrl();if (null==result) return empty;else return result;
}
public double getZoomOutRatio()
 {
return self.getZoomOutRatio();
}
public boolean isFullUpdateRequest()
 {
return self.isFullUpdateRequest();
}
/**
 * Same ServletRequest-then-PageContext order as isStreamRequest, with its own exception name.
 */
public static boolean isFullUpdateRequest(Object context)
 {
    Object[] args = new Object[1];String error;
String exceptionMessage="";
args[0]=context;
 if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.ServletRequest;"))==null) 
{
return WebChartViewer.isFullUpdateRequest((ServletRequest)args[0]) ;
}
 else { exceptionMessage += error;if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.jsp.PageContext;"))==null) 
{
return WebChartViewer.isFullUpdateRequest((PageContext)args[0]) ;
}
 else { exceptionMessage += error; throw(CFUtil.makeException("isFullUpdateRequest",exceptionMessage));}
}
}
/**
 * Tries PageContext before HttpServletResponse and maps a null HTML result to the empty string.
 */
public String renderHTML(Object target)
 {
    Object[] args = new Object[1];String error;
String exceptionMessage="";
args[0]=target;
 if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.jsp.PageContext;"))==null) 
{
String result;String empty="";result = self.renderHTML((PageContext)args[0]);if (null==result) return empty;else return result;
}
 else { exceptionMessage += error;if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.http.HttpServletResponse;"))==null) 
{
String result;String empty="";result = self.renderHTML((HttpServletResponse)args[0]);if (null==result) return empty;else return result;
}
 else { exceptionMessage += error; throw(CFUtil.makeException("renderHTML",exceptionMessage));}
}
}
public String renderHTML(Object target, Object extraAttrs)
 {
    Object[] args = new Object[2];String error;
String exceptionMessage="";
args[0]=target;
args[1]=extraAttrs;
 // With extra attributes, the response signature is tried first and PageContext second, the
 // reverse of the one-argument renderHTML.
 if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.http.HttpServletResponse;s"))==null) 
{
String result;String empty="";result = self.renderHTML((HttpServletResponse)args[0],(String)(args[1]));if (null==result) return empty;else return result;
}
 else { exceptionMessage += error;if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.jsp.PageContext;s"))==null) 
{
String result;String empty="";result = self.renderHTML((PageContext)args[0],(String)(args[1]));if (null==result) return empty;else return result;
}
 else { exceptionMessage += error; throw(CFUtil.makeException("renderHTML",exceptionMessage));}
}
}
public int getScrollDirection()
 {
return self.getScrollDirection();
}
public double getZoomOutWidthLimit()
 {
return self.getZoomOutWidthLimit();
}
public String getChartMetrics()
 {
String result;String empty="";result =  self.getChartMetrics();if (null==result) return empty;else return result;
}
public void setMinimumDrag(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
// The drag threshold is converted with i and truncated by intValue().
CFUtil.translate("setMinimumDrag",args,"i");
self.setMinimumDrag(((Number)(args[0])).intValue());
}
public double getViewPortHeight()
 {
return self.getViewPortHeight();
}
public int getMouseUsage()
 {
return self.getMouseUsage();
}
public void setMouseUsage(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setMouseUsage",args,"i");
self.setMouseUsage(((Number)(args[0])).intValue());
}
public void syncLinearAxisWithViewPort(Object id, Object axis)
 {
    Object[] args = new Object[2];
args[0]=id;
args[1]=axis;
// Linear counterpart of the log and date sync methods, using the same s plus Axis conversion.
CFUtil.translate("syncLinearAxisWithViewPort",args,"soRalriTia.Axis;");
self.syncLinearAxisWithViewPort((String)(args[0]),(Axis)(args[1]));
}
public void setZoomInHeightLimit(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setZoomInHeightLimit",args,"d");
self.setZoomInHeightLimit(((Number)(args[0])).doubleValue());
}
public void setViewPortTop(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setViewPortTop",args,"d");
self.setViewPortTop(((Number)(args[0])).doubleValue());
}
public void setViewPortHeight(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setViewPortHeight",args,"d");
self.setViewPortHeight(((Number)(args[0])).doubleValue());
}
public int getZoomDirection()
 {
return self.getZoomDirection();
}
public int getMinimumDrag()
 {
return self.getMinimumDrag();
}
public void setZoomOutRatio(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setZoomOutRatio",args,"d");
self.setZoomOutRatio(((Number)(args[0])).doubleValue());
}
public void setZoomDirection(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setZoomDirection",args,"i");
// The direction code is converted with i; the wrapper passes it on without checking its range.
self.setZoomDirection(((Number)(args[0])).intValue());
}
/**
 * Uses the same s and d codes as getViewPortAtValue, with the ratio in the d slot.
 */
public double getValueAtViewPort(Object id, Object ratio)
 {
    Object[] args = new Object[2];
args[0]=id;
args[1]=ratio;
CFUtil.translate("getValueAtViewPort",args,"sd");
return self.getValueAtViewPort((String)(args[0]),((Number)(args[1])).doubleValue());
}
public double getValueAtViewPort(Object id, Object ratio, Object isLogScale)
 {
    Object[] args = new Object[3];
args[0]=id;
args[1]=ratio;
args[2]=isLogScale;
// The third slot is converted with z, as in the three-argument getViewPortAtValue.
CFUtil.translate("getValueAtViewPort",args,"sdz");
return self.getValueAtViewPort((String)(args[0]),((Number)(args[1])).doubleValue(),((Boolean)(args[2])).booleanValue());
}
public void setChartModel(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setChartModel",args,"s");
self.setChartModel((String)(args[0]));
}
public void setChartMetrics(Object value)
 {
    Object[] args = new Object[1];
args[0]=value;
CFUtil.translate("setChartMetrics",args,"s");
self.setChartMetrics((String)(args[0]));
}
/**
 * The B code fills the second slot, which is cast straight to byte[]. PageContext is tried before
 * HttpServletResponse, and the viewer's boolean result is returned unchanged.
 */
public static boolean streamChart(Object target, Object chartImage)throws IOException
 {
    Object[] args = new Object[2];String error;
String exceptionMessage="";
args[0]=target;
args[1]=chartImage;
 if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.jsp.PageContext;B"))==null) 
{
return WebChartViewer.streamChart((PageContext)args[0],(byte[])(args[1])) ;
}
 else { exceptionMessage += error;if ((error = CFUtil.translateNoThrow(args,"jjavax.servlet.http.HttpServletResponse;B"))==null) 
{
return WebChartViewer.streamChart((HttpServletResponse)args[0],(byte[])(args[1])) ;
}
 else { exceptionMessage += error; throw(CFUtil.makeException("streamChart",exceptionMessage));}
}
}
/**
 * The last of the primitive pass-through getters, returning the viewer's top offset directly.
 */
public double getViewPortTop()
 {
return self.getViewPortTop();
}
}
