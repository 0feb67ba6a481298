/*
 * Wraps a ContourLayer for callers passing untyped Object arguments, converting each call's
 * arguments through CFUtil.translate and forwarding them to the wrapped layer. Unlike the table,
 * axis and data set wrappers, its public no-argument constructor builds a fresh ContourLayer, so a
 * new instance is usable straight away. Color axes obtained from the layer come back as new
 * CFColorAxis wrappers around whatever axis the layer returns.
 */
package RalriTia;

//
// The Cold Fusion CFC wrapper for ContourLayer
//
public class CFContourLayer extends CFLayer {

   /**
    * Typed reference to the layer; init also passes the same object to the parent CFLayer's init.
    */
   ContourLayer self;
   
   void init(ContourLayer self) {
        this.self = self;
        super.init(self);
   }
   CFContourLayer(ContourLayer self) {init(self);}

   public Object getJavaObj() {return self;}


   //
   // constructors
   //
   public CFContourLayer() {init(new ContourLayer());}
   
   
   //
   // CContourLayer facade (with type conversion and array expansion)
   //
   public CFColorAxis colorAxis() {
      // A new wrapper is built on every call, so two calls yield two distinct CFColorAxis objects.
      return new CFColorAxis(self.colorAxis());
   }
   public void setZData(Object zData) {
      Object[] var = {zData};
      // "D" casts the slot to a double[], so the z values must come out of translate as a double
      // array.
      CFUtil.translate("setZData", var, "D");
      self.setZData(((double[]) var[0]));
   }
   public void setSmoothInterpolation(Object smooth) {
      Object[] var = {smooth};
      CFUtil.translate("setSmoothInterpolation", var, "z");
      self.setSmoothInterpolation((Boolean) var[0]);
   }
   public void setExactContour() {
      self.setExactContour();
   }
   public void setExactContour(Object enableExactContour) {
      Object[] var = {enableExactContour};
      CFUtil.translate("setExactContour", var, "z");
      self.setExactContour(((Boolean) var[0]).booleanValue());
   }
   public void setExactContour(Object enableExactContour, Object autoLimitColorRange) {
      Object[] var = {enableExactContour, autoLimitColorRange};
      CFUtil.translate("setExactContour", var, "zz");
      self.setExactContour(((Boolean) var[0]).booleanValue(), ((Boolean) var[1]).booleanValue());
   }
   public void setContourWidth(Object widthMultiplier) {
      Object[] var = {widthMultiplier};
      CFUtil.translate("setContourWidth", var, "i");
      self.setContourWidth(((Number) var[0]).intValue());
   }
   public void setContourWidth(Object level, Object widthMultiplier) {
      Object[] var = {level, widthMultiplier};
      CFUtil.translate("setContourWidth", var, "ii");
      // The level comes first and the width multiplier second; the one-argument overload above
      // passes only a multiplier.
      self.setContourWidth(((Number) var[0]).intValue(), ((Number) var[1]).intValue());
   }
   public void setContourColor(Object linecolor) {
      Object[] var = {linecolor};
      CFUtil.translate("setContourColor", var, "i");
      self.setContourColor(((Number) var[0]).intValue());
   }
   public void setContourColor(Object level, Object linecolor) {
      Object[] var = {level, linecolor};
      CFUtil.translate("setContourColor", var, "ii");
      self.setContourColor(((Number) var[0]).intValue(), ((Number) var[1]).intValue());
   }
   public void setZBounds() {
      self.setZBounds();
   }
   public void setZBounds(Object zMin) {
      Object[] var = {zMin};
      CFUtil.translate("setZBounds", var, "d");
      self.setZBounds(((Number) var[0]).doubleValue());
   }
   public void setZBounds(Object zMin, Object zMax) {
      Object[] var = {zMin, zMax};
      CFUtil.translate("setZBounds", var, "dd");
      // zMin comes before zMax. The one-argument overload forwards only zMin, and the empty
      // overload calls the layer with no bounds at all.
      self.setZBounds(((Number) var[0]).doubleValue(), ((Number) var[1]).doubleValue());
   }
   public CFColorAxis setColorAxis(Object x, Object y, Object align, Object length, Object colorAxisType) {
      Object[] var = {x, y, align, length, colorAxisType};
      CFUtil.translate("setColorAxis", var, "iiiii");
      // All five arguments are converted to ints, and the axis the layer returns is wrapped in a
      // new CFColorAxis.
      return new CFColorAxis(self.setColorAxis(((Number) var[0]).intValue(), ((Number) var[1]).intValue(), ((Number) var[2]).intValue(), ((Number) var[3]).intValue(), ((Number) var[4]).intValue()));
   }
}
