/*
 * Wraps a DataSet so callers passing untyped Object values can set its data, colors, symbols,
 * labels and y-axis binding. Most methods convert their arguments once through CFUtil.translate
 * against a fixed signature string and then forward them to the wrapped data set. The
 * setDataSymbol overloads with one to four arguments instead try several signatures in turn with
 * translateNoThrow and call the first that converts. If none fits, they throw an exception built
 * from every error text collected. Getters that return strings replace null with an empty string.
 */
package RalriTia;

//
// The Cold Fusion CFC wrapper for DataSet
//
public class CFDataSet {

   /**
    * The data set every method delegates to; null after the no-argument constructor until init
    * runs.
    */
   DataSet self;
   
   void init(DataSet self) {this.self = self;}
   CFDataSet(DataSet self) {init(self);}

   public Object getJavaObj() {return self;}

   //
   // constructors
   //
   CFDataSet() {}
   

   //
   // CDataSet facade (with type conversion and array expansion)
   //
   public void setData(Object data)
   {
      Object[] var = {data};
      CFUtil.translate("setData", var, "D");
      // "D" casts the slot to a double[], so the data must come out of translate as a double
      // array.
      self.setData(((double[]) var[0]));
   }
   public void setDataName(Object name)
   {
      Object[] var = {name};
      CFUtil.translate("setDataName", var, "s");
      self.setDataName((String) var[0]);
   }
   public String getDataName()
   {
      String temp = self.getDataName();
      // A null name becomes an empty string, so callers never receive null from this getter.
      return (null == temp) ? "" : temp;
   }
   public void setDataColor(Object color)
   {
      Object[] var = {color};
      CFUtil.translate("setDataColor", var, "i");
      self.setDataColor(((Number) var[0]).intValue());
   }
   public void setDataColor(Object color, Object dataGroupColor)
   {
      Object[] var = {color, dataGroupColor};
      CFUtil.translate("setDataColor", var, "ii");
      self.setDataColor(((Number) var[0]).intValue(), ((Number) var[1]).intValue());
   }
   public void setDataColor(Object color, Object barUpColor, Object barDownColor)
   {
      Object[] var = {color, barUpColor, barDownColor};
      CFUtil.translate("setDataColor", var, "iii");
      // The overloads add colors left to right: a one-argument call passes only color, and each
      // extra argument appends one more int.
      self.setDataColor(((Number) var[0]).intValue(), ((Number) var[1]).intValue(), ((Number) var[2]).intValue());
   }
   public void setDataColor(Object color, Object barUpColor, Object barDownColor, Object edgeColor)
   {
      Object[] var = {color, barUpColor, barDownColor, edgeColor};
      CFUtil.translate("setDataColor", var, "iiii");
      self.setDataColor(((Number) var[0]).intValue(), ((Number) var[1]).intValue(), ((Number) var[2]).intValue(), ((Number) var[3]).intValue());
   }
   public int getDataColor()
   {
      return self.getDataColor();
   }
   
   public double getPosition(Object index)
   {
      Object[] var = {index};
      CFUtil.translate("getPosition", var, "i");
      // The index is narrowed to an int, and the data set's double at that index is returned
      // unchanged.
      return self.getPosition(((Number) var[0]).intValue());
   }
   public double getValue(Object index)
   {
      Object[] var = {index};
      CFUtil.translate("getValue", var, "i");
      return self.getValue(((Number) var[0]).intValue());
   }
   // Each overload tries the candidate signatures in turn and reports all mismatches if none fits
   public void setDataSymbol(Object symbol)
   {
      Object[] var = {symbol};
      String errors = "";
      // translateNoThrow signals failure by returning error text rather than throwing; null means
      // var now holds values matching the signature, here a single integer.
      String err = CFUtil.translateNoThrow(var, "i");
      if (err == null)
      {
         self.setDataSymbol(((Number) var[0]).intValue());
         return;
      }
      // The text is kept so the final exception can show why each rejected signature failed.
      errors = errors + err;
      // Second candidate: an int array of symbol values.
      err = CFUtil.translateNoThrow(var, "I");
      if (err == null)
      {
         self.setDataSymbol(((int[]) var[0]));
         return;
      }
      errors = errors + err;
      // Third candidate: an object of the DrawArea class, named in the signature between the "o"
      // and the semicolon.
      err = CFUtil.translateNoThrow(var, "oRalriTia.DrawArea;");
      if (err == null)
      {
         self.setDataSymbol((DrawArea) var[0]);
         return;
      }
      // Reached only when all three conversions failed; the message joins their error texts in the
      // order they were tried.
      throw CFUtil.makeException("setDataSymbol", errors + err);
   }
   public void setDataSymbol(Object symbol, Object size)
   {
      Object[] var = {symbol, size};
      String errors = "";
      // With two arguments the integer form is tried before the int array form, the same order as
      // the one-argument overload.
      String err = CFUtil.translateNoThrow(var, "ii");
      if (err == null)
      {
         self.setDataSymbol(((Number) var[0]).intValue(), ((Number) var[1]).intValue());
         return;
      }
      errors = errors + err;
      err = CFUtil.translateNoThrow(var, "Ii");
      if (err == null)
      {
         self.setDataSymbol(((int[]) var[0]), ((Number) var[1]).intValue());
         return;
      }
      throw CFUtil.makeException("setDataSymbol", errors + err);
   }
   public void setDataSymbol(Object symbol, Object size, Object fillColor)
   {
      Object[] var = {symbol, size, fillColor};
      String errors = "";
      // From three arguments on, the array form is tried first and the integer form second, the
      // reverse of the shorter overloads; this order decides which call runs when both would
      // convert.
      String err = CFUtil.translateNoThrow(var, "Iii");
      if (err == null)
      {
         self.setDataSymbol(((int[]) var[0]), ((Number) var[1]).intValue(), ((Number) var[2]).intValue());
         return;
      }
      errors = errors + err;
      err = CFUtil.translateNoThrow(var, "iii");
      if (err == null)
      {
         self.setDataSymbol(((Number) var[0]).intValue(), ((Number) var[1]).intValue(), ((Number) var[2]).intValue());
         return;
      }
      throw CFUtil.makeException("setDataSymbol", errors + err);
   }
   public void setDataSymbol(Object symbol, Object size, Object fillColor, Object edgeColor)
   {
      Object[] var = {symbol, size, fillColor, edgeColor};
      String errors = "";
      // The array form is again tried first, then four plain integers; a failure reports both
      // error texts.
      String err = CFUtil.translateNoThrow(var, "Iiii");
      if (err == null)
      {
         self.setDataSymbol(((int[]) var[0]), ((Number) var[1]).intValue(), ((Number) var[2]).intValue(), ((Number) var[3]).intValue());
         return;
      }
      errors = errors + err;
      err = CFUtil.translateNoThrow(var, "iiii");
      if (err == null)
      {
         self.setDataSymbol(((Number) var[0]).intValue(), ((Number) var[1]).intValue(), ((Number) var[2]).intValue(), ((Number) var[3]).intValue());
         return;
      }
      throw CFUtil.makeException("setDataSymbol", errors + err);
   }
   public void setDataSymbol(Object data, Object size, Object fillColor, Object edgeColor, Object lineWidth)
   {
      Object[] var = {data, size, fillColor, edgeColor, lineWidth};
      // With five arguments only one signature is accepted, so the symbol must convert to an int;
      // translate handles the failure case here.
      CFUtil.translate("setDataSymbol", var, "iiiii");
      self.setDataSymbol(((Number) var[0]).intValue(), ((Number) var[1]).intValue(), ((Number) var[2]).intValue(), ((Number) var[3]).intValue(), ((Number) var[4]).intValue());
   }
   public void setDataSymbol2(Object path)
   {
      Object[] var = {path};
      CFUtil.translate("setDataSymbol2", var, "s");
      self.setDataSymbol2((String) var[0]);
   }
   public void setDataSymbol3(Object symbol)
   {
      Object[] var = {symbol};
      CFUtil.translate("setDataSymbol3", var, "oRalriTia.DrawArea;");
      self.setDataSymbol3((DrawArea) var[0]);
   }
   public void setDataSymbol4(Object fillColors)
   {
      Object[] var = {fillColors};
      // Every setDataSymbol4 overload takes an int array of fill colors first, then optionally
      // size, edge color and line width.
      CFUtil.translate("setDataSymbol4", var, "I");
      self.setDataSymbol4(((int[]) var[0]));
   }
   public void setDataSymbol4(Object fillColors, Object size)
   {
      Object[] var = {fillColors, size};
      CFUtil.translate("setDataSymbol4", var, "Ii");
      self.setDataSymbol4(((int[]) var[0]), ((Number) var[1]).intValue());
   }
   public void setDataSymbol4(Object fillColors, Object size, Object edgeColor)
   {
      Object[] var = {fillColors, size, edgeColor};
      CFUtil.translate("setDataSymbol4", var, "Iii");
      self.setDataSymbol4(((int[]) var[0]), ((Number) var[1]).intValue(), ((Number) var[2]).intValue());
   }
   public void setDataSymbol4(Object fillColors, Object size, Object edgeColor, Object lineWidth)
   {
      Object[] var = {fillColors, size, edgeColor, lineWidth};
      CFUtil.translate("setDataSymbol4", var, "Iiii");
      self.setDataSymbol4(((int[]) var[0]), ((Number) var[1]).intValue(), ((Number) var[2]).intValue(), ((Number) var[3]).intValue());
   }
   public void setDataLabelFormat(Object format)
   {
      Object[] var = {format};
      CFUtil.translate("setDataLabelFormat", var, "s");
      self.setDataLabelFormat((String) var[0]);
   }
   public CFTextBox setDataLabelStyle()
   {
      return new CFTextBox(self.setDataLabelStyle());
   }
   public CFTextBox setDataLabelStyle(Object fontName)
   {
      Object[] var = {fontName};
      CFUtil.translate("setDataLabelStyle", var, "s");
      return new CFTextBox(self.setDataLabelStyle((String) var[0]));
   }
   public CFTextBox setDataLabelStyle(Object fontName, Object fontSize)
   {
      Object[] var = {fontName, fontSize};
      // The font size is read with doubleValue, so fractional sizes such as 8.5 are kept, while
      // font color and orientation are added by the longer overloads.
      CFUtil.translate("setDataLabelStyle", var, "sd");
      return new CFTextBox(self.setDataLabelStyle(((String) var[0]), ((Number) var[1]).doubleValue()));
   }
   public CFTextBox setDataLabelStyle(Object fontName, Object fontSize, Object fontColor)
   {
      Object[] var = {fontName, fontSize, fontColor};
      CFUtil.translate("setDataLabelStyle", var, "sdi");
      return new CFTextBox(self.setDataLabelStyle(((String) var[0]), ((Number) var[1]).doubleValue(), ((Number) var[2]).intValue()));
   }
   public CFTextBox setDataLabelStyle(Object fontName, Object fontSize, Object fontColor, Object orientation)
   {
      Object[] var = {fontName, fontSize, fontColor, orientation};
      CFUtil.translate("setDataLabelStyle", var, "sdid");
      // Orientation is read as a double and font color as an int, following the "sdid" order.
      return new CFTextBox(self.setDataLabelStyle(((String) var[0]), ((Number) var[1]).doubleValue(), ((Number) var[2]).intValue(), ((Number) var[3]).doubleValue()));
   }
   public void setLineWidth(Object width)
   {
      Object[] var = {width};
      CFUtil.translate("setLineWidth", var, "i");
      self.setLineWidth(((Number) var[0]).intValue());
   }
   public void setUseYAxis2()
   {
      self.setUseYAxis2();
   }
   public void setUseYAxis2(Object value)
   {
      Object[] var = {value};
      CFUtil.translate("setUseYAxis2", var, "z");
      self.setUseYAxis2(((Boolean) var[0]).booleanValue());
   }
   public void setUseYAxis(Object yAxis)
   {
      Object[] var = {yAxis};
      // The argument must come out of translate as an Axis object, not a CFAxis wrapper, because
      // the slot is cast straight to Axis.
      CFUtil.translate("setUseYAxis", var, "oRalriTia.Axis;");
      self.setUseYAxis((Axis) var[0]);
   }
   public CFAxis getUseYAxis()
   {
      // A new CFAxis is built on every call, around whichever axis the data set reports.
      return new CFAxis(self.getUseYAxis());
   }
   public String getLegendIcon()
   {
      String temp = self.getLegendIcon();
      // Null becomes an empty string, the same rule as getDataName.
      return (null == temp) ? "" : temp;
   }
   
}
