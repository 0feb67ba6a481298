/*
 * Exposes a RanTable through methods that accept plain Object arguments. Each method packs its
 * arguments into an array and passes the array, with a type-code string, to CFUtil.translate. It
 * then reads the elements back by position, casts them to the types the code string names and
 * forwards them to the RanTable method of the same name. The wrapped table lives in self, which a
 * constructor sets through init and getJavaObj returns as it is. selectDate returns RanTable's
 * int, and getCol passes the column through CFUtil.convertToVector before returning it.
 */
package RalriTia;

import java.util.Vector;

public class CFRanTable { 

    /**
     * Every method forwards to this table. After the no-argument constructor it stays null until
     * init is called, so any forwarding call before then throws NullPointerException.
     */
    RanTable self;

    /**
     * Stores the given reference rather than building a new table, so changes made through this
     * wrapper are seen by every other holder of the same RanTable.
     */
    CFRanTable(RanTable arg) {
        init(arg);
    }

    void init(RanTable arg) {
        self = arg;
    }
	
	/**
	 * Returns the wrapped RanTable as an Object, so callers that need the real table can reach it
	 * without the Object-based methods.
	 */
	public Object getJavaObj() {
		return self;
	}	

    CFRanTable(){}

    public CFRanTable (Object seed, Object dimension, Object noOfRows) { // RalriTia.RanTable
        Object [] args = new Object[] {seed, dimension, noOfRows};
        // The code string has one letter per argument, in order, and the casts below follow it: i
        // is read as int, d as double and z as boolean. The class's full name is passed here where
        // the methods pass their own name.
        CFUtil.translate("RalriTia.RanTable", args, "iii");
        // Arguments are read from args after translate returns, not from the parameters. A slot
        // that is not a Number throws ClassCastException, and intValue truncates toward zero, so
        // 12.9 becomes 12 and -12.9 becomes -12.
        init(new RanTable( ((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue() ));
    }
    public int selectDate(Object startDate, Object endDate, Object dateCol) { // int
        Object [] args = new Object[] {startDate, endDate, dateCol};
        // Position decides the type: the first argument is narrowed to int and the next two keep
        // their fractions as doubles, in the order RanTable.selectDate takes them.
        CFUtil.translate("selectDate", args, "idd");
        return self.selectDate( ((Number)args[0]).intValue(), ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue() );
    }
    public void setHLOCCols(Object startCol, Object highCol, Object lowCol, Object closeCol) { // void
        Object [] args = new Object[] {startCol, highCol, lowCol, closeCol};
        // Because every parameter is Object, Java picks among the setHLOCCols overloads only by
        // argument count, four to six. In each, the first is read as int and the rest as doubles.
        CFUtil.translate("setHLOCCols", args, "iddd");
        self.setHLOCCols( ((Number)args[0]).intValue(), ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue(), ((Number)args[3]).doubleValue() );
    }
    public void setHLOCCols(Object startCol, Object highCol, Object lowCol, Object startValue, Object closeCol) { // void
        Object [] args = new Object[] {startCol, highCol, lowCol, startValue, closeCol};
        CFUtil.translate("setHLOCCols", args, "idddd");
        self.setHLOCCols( ((Number)args[0]).intValue(), ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue(), ((Number)args[3]).doubleValue(), ((Number)args[4]).doubleValue() );
    }
    public void setHLOCCols(Object startCol, Object highCol, Object lowCol, Object startValue, Object step, Object closeCol) { // void
        Object [] args = new Object[] {startCol, highCol, lowCol, startValue, step, closeCol};
        CFUtil.translate("setHLOCCols", args, "iddddd");
        self.setHLOCCols( ((Number)args[0]).intValue(), ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue(), ((Number)args[3]).doubleValue(), ((Number)args[4]).doubleValue(), ((Number)args[5]).doubleValue() );
    }
    public void setCol2(Object col, Object startBlock, Object blocks, Object delta) { // void
        Object [] args = new Object[] {col, startBlock, blocks, delta};
        // This four-argument setCol2 has the same "iddd" shape as the four-argument setCol below,
        // but it forwards to a different RanTable method.
        CFUtil.translate("setCol2", args, "iddd");
        self.setCol2( ((Number)args[0]).intValue(), ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue(), ((Number)args[3]).doubleValue() );
    }
    public void setCol2(Object col, Object startBlock, Object blocks, Object bias, Object decay) { // void
        Object [] args = new Object[] {col, startBlock, blocks, bias, decay};
        CFUtil.translate("setCol2", args, "idddd");
        self.setCol2( ((Number)args[0]).intValue(), ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue(), ((Number)args[3]).doubleValue(), ((Number)args[4]).doubleValue() );
    }
    public void setCol2(Object col, Object startBlock, Object blocks, Object bias, Object decay, Object tunnel) { // void
        Object [] args = new Object[] {col, startBlock, blocks, bias, decay, tunnel};
        CFUtil.translate("setCol2", args, "iddddd");
        self.setCol2( ((Number)args[0]).intValue(), ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue(), ((Number)args[3]).doubleValue(), ((Number)args[4]).doubleValue(), ((Number)args[5]).doubleValue() );
    }
    public void setCol(Object col, Object startValue, Object step) { // void
        Object [] args = new Object[] {col, startValue, step};
        // setCol takes three to six arguments. Only the first is an int, so for example a step of
        // 0.25 reaches the table unchanged.
        CFUtil.translate("setCol", args, "idd");
        self.setCol( ((Number)args[0]).intValue(), ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue() );
    }
    public void setCol(Object col, Object startBlock, Object blocks, Object delta) { // void
        Object [] args = new Object[] {col, startBlock, blocks, delta};
        CFUtil.translate("setCol", args, "iddd");
        self.setCol( ((Number)args[0]).intValue(), ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue(), ((Number)args[3]).doubleValue() );
    }
    public void setCol(Object col, Object startBlock, Object blocks, Object bias, Object decay) { // void
        Object [] args = new Object[] {col, startBlock, blocks, bias, decay};
        CFUtil.translate("setCol", args, "idddd");
        self.setCol( ((Number)args[0]).intValue(), ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue(), ((Number)args[3]).doubleValue(), ((Number)args[4]).doubleValue() );
    }
    public void setCol(Object col, Object startBlock, Object blocks, Object bias, Object decay, Object tunnel) { // void
        Object [] args = new Object[] {col, startBlock, blocks, bias, decay, tunnel};
        CFUtil.translate("setCol", args, "iddddd");
        self.setCol( ((Number)args[0]).intValue(), ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue(), ((Number)args[3]).doubleValue(), ((Number)args[4]).doubleValue(), ((Number)args[5]).doubleValue() );
    }
    public Vector getCol(Object col) { // java.util.Vector
        Object [] args = new Object[] {col};
        CFUtil.translate("getCol", args, "i");
        // The value from RanTable.getCol is not returned directly; the Vector handed back is
        // whatever CFUtil.convertToVector makes of it.
        return CFUtil.convertToVector( self.getCol( ((Number)args[0]).intValue() ) );
    }
    public void setDateCol(Object col, Object startDate, Object timeInc) { // void
        Object [] args = new Object[] {col, startDate, timeInc};
        CFUtil.translate("setDateCol", args, "idd");
        self.setDateCol( ((Number)args[0]).intValue(), ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue() );
    }
    public void setDateCol(Object col, Object startDate, Object timeInc, Object fastMode) { // void
        Object [] args = new Object[] {col, startDate, timeInc, fastMode};
        // After translate the fourth slot must hold a Boolean; a Number there throws
        // ClassCastException at this cast.
        CFUtil.translate("setDateCol", args, "iddz");
        self.setDateCol( ((Number)args[0]).intValue(), ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue(), ((Boolean)args[3]).booleanValue() );
    }
};
