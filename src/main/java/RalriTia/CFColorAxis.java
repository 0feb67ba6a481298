/*
 * Wraps a ColorAxis in the same way as the other wrappers. Every method packs its Object arguments
 * into an array, converts them with CFUtil.translate against a signature string, casts each slot
 * and forwards it to the wrapped axis. Overloads mirror the axis's own overloads by argument
 * count, so the number of arguments a caller passes picks the method that runs. The class extends
 * CFAxis and hands the parent the same object during init. getColor is the only method here that
 * converts to a double rather than an int, boolean or int array.
 */
package RalriTia;

//
// The Cold Fusion CFC wrapper for ColorAxis
//
public class CFColorAxis extends CFAxis {

   /**
    * Typed as ColorAxis so the axis-specific calls below need no cast; null after the no-argument
    * constructor until init runs.
    */
   ColorAxis self;
   
   void init(ColorAxis self) {
        this.self = self;
        // Passes the same axis up to the parent wrapper's init, so this class and CFAxis are
        // initialised from one object.
        super.init(self);
   }

   CFColorAxis(ColorAxis self) {
        init(self);
   }

   /**
    * Returns the ColorAxis held here, the same object that was given to the parent's init.
    */
   public Object getJavaObj() {return self;}

   //
   // constructors
   //
   CFColorAxis() {}
   

   //
   // CColorAxis facade (with type conversion and array expansion)
   //
   public void setWidth(Object width)
   {
      Object[] var = {width};
      CFUtil.translate("setWidth", var, "i");
      self.setWidth(((Number) var[0]).intValue());
   }
   public void setCompactAxis()
   {
      self.setCompactAxis();
   }
   public void setCompactAxis(Object connectTicks)
   {
      Object[] var = {connectTicks};
      // "z" marks a slot that is cast to Boolean and unboxed with booleanValue, so the argument
      // must come out of translate as a Boolean.
      CFUtil.translate("setCompactAxis", var, "z");
      self.setCompactAxis(((Boolean) var[0]).booleanValue());
   }
   public void setRoundedCorners()
   {
      self.setRoundedCorners();
   }
   public void setRoundedCorners(Object radius)
   {
      Object[] var = {radius};
      CFUtil.translate("setRoundedCorners", var, "i");
      self.setRoundedCorners(((Number) var[0]).intValue());
   }
   public void setRoundedCorners(Object topLeftRadius, Object topRightRadius, Object bottomLeftRadius, Object bottomRightRadius)
   {
      Object[] var = {topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius};
      // Radii are taken in the order top-left, top-right, bottom-left, bottom-right, matching the
      // four "i" slots.
      CFUtil.translate("setRoundedCorners", var, "iiii");
      self.setRoundedCorners(((Number) var[0]).intValue(), ((Number) var[1]).intValue(), ((Number) var[2]).intValue(), ((Number) var[3]).intValue());
   }
   public void setColorGradient()
   {
      self.setColorGradient();
   }
   public void setColorGradient(Object smooth)
   {
      Object[] var = {smooth};
      CFUtil.translate("setColorGradient", var, "z");
      self.setColorGradient(((Boolean) var[0]).booleanValue());
   }
   public void setColorGradient(Object smooth, Object colors)
   {
      Object[] var = {smooth, colors};
      // The capital "I" marks a slot cast to int[], so colors must be an int array after translate
      // rather than a single number.
      CFUtil.translate("setColorGradient", var, "zI");
      self.setColorGradient(((Boolean) var[0]).booleanValue(), ((int[]) var[1]));
   }
   public void setColorGradient(Object smooth, Object colors, Object startColor)
   {
      Object[] var = {smooth, colors, startColor};
      CFUtil.translate("setColorGradient", var, "zIi");
      // Same as the two-argument form plus a start color; the four-argument overload below adds an
      // end color after it.
      self.setColorGradient(((Boolean) var[0]).booleanValue(), ((int[]) var[1]), ((Number) var[2]).intValue());
   }
   public void setColorGradient(Object smooth, Object colors, Object startColor, Object endColor)
   {
      Object[] var = {smooth, colors, startColor, endColor};
      CFUtil.translate("setColorGradient", var, "zIii");
      self.setColorGradient(((Boolean) var[0]).booleanValue(), ((int[]) var[1]), ((Number) var[2]).intValue(), ((Number) var[3]).intValue());
   }
   public void setAxisBorder(Object color)
   {
      Object[] var = {color};
      CFUtil.translate("setAxisBorder", var, "i");
      self.setAxisBorder(((Number) var[0]).intValue());
   }
   public void setAxisBorder(Object color, Object width)
   {
      Object[] var = {color, width};
      CFUtil.translate("setAxisBorder", var, "ii");
      self.setAxisBorder(((Number) var[0]).intValue(), ((Number) var[1]).intValue());
   }
   public void setBoundingBox(Object thickness)
   {
      Object[] var = {thickness};
      CFUtil.translate("setBoundingBox", var, "i");
      self.setBoundingBox(((Number) var[0]).intValue());
   }
   public void setBoundingBox(Object boxHeight, Object boxWidth)
   {
      Object[] var = {boxHeight, boxWidth};
      CFUtil.translate("setBoundingBox", var, "ii");
      // Height is passed before width here, so a caller wanting a 20-wide, 100-high box passes 100
      // then 20.
      self.setBoundingBox(((Number) var[0]).intValue(), ((Number) var[1]).intValue());
   }
   public void setBoundingBox(Object boxHeight, Object boxWidth, Object outerBackground)
   {
      Object[] var = {boxHeight, boxWidth, outerBackground};
      CFUtil.translate("setBoundingBox", var, "iii");
      self.setBoundingBox(((Number) var[0]).intValue(), ((Number) var[1]).intValue(), ((Number) var[2]).intValue());
   }
   public int getBoxWidth()
   {
      return self.getBoxWidth();
   }
   public int getBoxHeight()
   {
      return self.getBoxHeight();
   }
   public void setBoxMargin(Object leftMargin)
   {
      Object[] var = {leftMargin};
      CFUtil.translate("setBoxMargin", var, "i");
      self.setBoxMargin(((Number) var[0]).intValue());
   }
   public void setBoxMargin(Object leftMargin, Object rightMargin, Object topMargin, Object bottomMargin)
   {
      Object[] var = {leftMargin, rightMargin, topMargin, bottomMargin};
      CFUtil.translate("setBoxMargin", var, "iiii");
      // Margins go in the order left, right, top, bottom; setBoxMargin2 below takes the same order
      // but forwards to the axis's setBoxMargin2.
      self.setBoxMargin(((Number) var[0]).intValue(), ((Number) var[1]).intValue(), ((Number) var[2]).intValue(), ((Number) var[3]).intValue());
   }
   public void setBoxMargin2(Object leftMargin, Object rightMargin, Object topMargin, Object bottomMargin)
   {
      Object[] var = {leftMargin, rightMargin, topMargin, bottomMargin};
      CFUtil.translate("setBoxMargin2", var, "iiii");
      self.setBoxMargin2(((Number) var[0]).intValue(), ((Number) var[1]).intValue(), ((Number) var[2]).intValue(), ((Number) var[3]).intValue());
   }
   public void setLength(Object length)
   {
      Object[] var = {length};
      CFUtil.translate("setLength", var, "i");
      self.setLength(((Number) var[0]).intValue());
   }
   public void setLevels(Object numColorLevels)
   {
      Object[] var = {numColorLevels};
      CFUtil.translate("setLevels", var, "i");
      // The level count is converted to an int and passed on unchanged.
      self.setLevels(((Number) var[0]).intValue());
   }
   public void setAxisPos(Object x, Object y, Object length)
   {
      Object[] var = {x, y, length};
      CFUtil.translate("setAxisPos", var, "iii");
      self.setAxisPos(((Number) var[0]).intValue(), ((Number) var[1]).intValue(), ((Number) var[2]).intValue());
   }
   public int getColor(Object c)
   {
      Object[] var = {c};
      // "d" casts the slot to Number and reads it with doubleValue, so an integer argument such as
      // 5 arrives as 5.0. The int the axis returns for that value is passed back unchanged.
      CFUtil.translate("getColor", var, "d");
      return self.getColor(((Number) var[0]).doubleValue());
   }
}
