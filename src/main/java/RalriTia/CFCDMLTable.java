/*
 * Wraps a CDMLTable so callers passing loosely typed Object arguments can use it. Each method
 * packs its arguments into an array, has CFUtil.translate convert them against a signature string,
 * then casts each slot and forwards it to the wrapped table. Cells and styles come back inside new
 * CFTextBox objects, while getJavaObj hands out the raw table. The table must be set through init
 * or the one-argument constructor before any facade method runs.
 */
package RalriTia;

//
// The Cold Fusion CFC wrapper for CDMLTable
//
public class CFCDMLTable {

   /**
    * The table every method delegates to; it is still null after the no-argument constructor until
    * init is called, and any facade call before that dereferences null.
    */
   CDMLTable self;
   
   void init(CDMLTable self) {this.self = self;}
   CFCDMLTable(CDMLTable self) {init(self);}

   public Object getJavaObj() {return self;}


   //
   // constructors
   //
   CFCDMLTable() {}
   

   //
   // CDMLTable facade (with type conversion and array expansion)
   //

   public int getColCount()
   {
      return self.getColCount();
   }
   public int getRowCount()
   {
      return self.getRowCount();
   }
   public int getHeight()
   {
      return self.getHeight();
   }
   public int getColWidth(Object col)
   {
      Object[] var = {col};
      // Each letter of the signature describes one slot of var in order, and the converted values
      // are read back from the same array; "i" slots are cast to Number and narrowed with
      // intValue, so a non-integral value such as 2.7 would arrive as 2.
      CFUtil.translate("getColWidth", var, "i");
      return self.getColWidth(((Number) var[0]).intValue());
   }
   public int getRowHeight(Object row)
   {
      Object[] var = {row};
      CFUtil.translate("getRowHeight", var, "i");
      return self.getRowHeight(((Number) var[0]).intValue());
   }
   public CFTextBox getCell(Object row, Object col)
   {
      Object[] var = {row, col};
      CFUtil.translate("getCell", var, "ii");
      // Row comes before column, as in the "ii" order. Every call wraps the returned cell in a
      // fresh CFTextBox, so two calls for the same cell give two distinct wrapper objects.
      return new CFTextBox(self.getCell(((Number) var[0]).intValue(),((Number) var[1]).intValue()));
   }
   public int getWidth()
   {
      return self.getWidth();
   }
   public CFTextBox setText(Object row, Object col, Object text)
   {
      Object[] var = {row, col, text};
      // Two integers then a String; the third slot is cast straight to String, so the text must
      // come out of translate as a String.
      CFUtil.translate("setText", var, "iis");
      return new CFTextBox(self.setText(((Number) var[0]).intValue(),((Number) var[1]).intValue(),(String) var[2]));
   }
   public CFTextBox setCell(Object row, Object col, Object cols, Object rows, Object text)
   {
      Object[] var = {row, col, cols, rows, text};
      CFUtil.translate("setCell", var, "iiiis");
      // The span arguments are forwarded cols before rows, the reverse of the row, col order used
      // for the position, so callers must keep that order.
      return new CFTextBox(self.setCell(((Number) var[0]).intValue(), ((Number) var[1]).intValue(), ((Number) var[2]).intValue(), ((Number) var[3]).intValue(), ((String) var[4])));
   }
   public CFTextBox getStyle()
   {
      return new CFTextBox(self.getStyle());
   }
   public CFTextBox insertCol(Object col)
   {
      Object[] var = {col};
      CFUtil.translate("insertCol", var, "i");
      return new CFTextBox(self.insertCol(((Number) var[0]).intValue()));
   }
   public CFTextBox appendCol()
   {
      return new CFTextBox(self.appendCol());
   }
   public CFTextBox insertRow(Object row)
   {
      Object[] var = {row};
      CFUtil.translate("insertRow", var, "i");
      return new CFTextBox(self.insertRow(((Number) var[0]).intValue()));
   }
   public CFTextBox appendRow()
   {
      return new CFTextBox(self.appendRow());
   }
   public CFTextBox getColStyle(Object col)
   {
      Object[] var = {col};
      CFUtil.translate("getColStyle", var, "i");
      return new CFTextBox((self.getColStyle(((Number) var[0]).intValue())));
   }
   public CFTextBox getRowStyle(Object row)
   {
      Object[] var = {row};
      CFUtil.translate("getRowStyle", var, "i");
      return new CFTextBox((self.getRowStyle(((Number) var[0]).intValue())));
   }
   public void setZOrder(Object zOrder)
   {
      Object[] var = {zOrder};
      CFUtil.translate("setZOrder", var, "i");
      self.setZOrder(((Number) var[0]).intValue());
   }
   public void setPos(Object x, Object y, Object align)
   {
      Object[] var = {x, y, align};
      CFUtil.translate("setPos", var, "iii");
      // The three-argument form also forwards align; the two-argument overload below omits it and
      // calls the table's two-argument setPos.
      self.setPos(((Number) var[0]).intValue(), ((Number) var[1]).intValue(), ((Number) var[2]).intValue());
   }
   public void setPos(Object x, Object y)
   {
      Object[] var = {x, y};
      CFUtil.translate("setPos", var, "ii");
      self.setPos(((Number) var[0]).intValue(), ((Number) var[1]).intValue());
   }
   public void layout()
   {
      self.layout();
   }
}
