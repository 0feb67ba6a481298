/*
 * Wraps a ThreeDScatterGroup and forwards drop-line, data-symbol and legend-icon settings given as
 * untyped arguments. Most methods translate their arguments against one fixed signature and
 * forward them. The setDataSymbol overloads of one to four arguments instead try several
 * signatures in turn with CFUtil.translateNoThrow and call the first that succeeds. They throw
 * only after every candidate fails, with the collected messages. There is no parent wrapper, so
 * init only stores the group.
 */
package RalriTia;

public class CFThreeDScatterGroup {
    
    /**
     * Null until init. After the empty constructor every method throws NullPointerException.
     */
    ThreeDScatterGroup self;
    void init(ThreeDScatterGroup obj) {
        self = obj;
    }
    public Object getJavaObj() {
        return self;
    }
    CFThreeDScatterGroup() { }
    CFThreeDScatterGroup(ThreeDScatterGroup obj) { init(obj); }

    /**
     * With no arguments there is nothing to translate, so the call goes straight through.
     */
    public void setDropLine() {
        self.setDropLine();
    }

    public void setDropLine(Object a0) {
        Object[] args = new Object[] { a0 };
        CFUtil.translate("setDropLine", args, "i");
        self.setDropLine(((Number)args[0]).intValue());
    }

    public void setDropLine(Object a0, Object a1) {
        Object[] args = new Object[] { a0, a1 };
        CFUtil.translate("setDropLine", args, "ii");
        self.setDropLine(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
    }

    public void setDataSymbol4(Object a0) {
        Object[] args = new Object[] { a0 };
        // An 'I' slot is cast directly to int[].
        CFUtil.translate("setDataSymbol4", args, "I");
        self.setDataSymbol4((int [])args[0]);
    }

    public void setDataSymbol4(Object a0, Object a1) {
        Object[] args = new Object[] { a0, a1 };
        CFUtil.translate("setDataSymbol4", args, "Ii");
        self.setDataSymbol4((int [])args[0], ((Number)args[1]).intValue());
    }

    public void setDataSymbol4(Object a0, Object a1, Object a2) {
        Object[] args = new Object[] { a0, a1, a2 };
        CFUtil.translate("setDataSymbol4", args, "Iii");
        self.setDataSymbol4((int [])args[0], ((Number)args[1]).intValue(), ((Number)args[2]).intValue());
    }

    public void setDataSymbol4(Object a0, Object a1, Object a2, Object a3) {
        Object[] args = new Object[] { a0, a1, a2, a3 };
        CFUtil.translate("setDataSymbol4", args, "Iiii");
        self.setDataSymbol4((int [])args[0], ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue());
    }

    public void setDataSymbol(Object a0) {
        Object[] args = new Object[] { a0 };
        // Collects the failure message of each rejected signature so the final exception reports
        // all of them.
        String errMsg0 = "";
        // A null result means the arguments matched this signature. The first accepted candidate
        // wins, so int[] is tried before DrawArea and before a single int.
        String errMsg = CFUtil.translateNoThrow(args, "I");
        if (errMsg == null) {
            self.setDataSymbol((int [])args[0]);
            return;
        }
        errMsg0 += errMsg;
        // The 'o' form names a class from this package, closed by ';'. An argument accepted here
        // is cast to DrawArea.
        errMsg = CFUtil.translateNoThrow(args, "oRalriTia.DrawArea;");
        if (errMsg == null) {
            self.setDataSymbol((DrawArea)args[0]);
            return;
        }
        errMsg0 += errMsg;
        errMsg = CFUtil.translateNoThrow(args, "i");
        if (errMsg == null) {
            self.setDataSymbol(((Number)args[0]).intValue());
            return;
        }
        errMsg0 += errMsg;
        // Reached only when all three tries fail. errMsg0 then holds the three messages joined in
        // try order.
        throw CFUtil.makeException("setDataSymbol", errMsg0);
    }

    public void setDataSymbol(Object a0, Object a1) {
        Object[] args = new Object[] { a0, a1 };
        String errMsg0 = "";
        // With two arguments a plain int pair is tried before an int[] plus int, the reverse of
        // the one-argument order, where the array comes first.
        String errMsg = CFUtil.translateNoThrow(args, "ii");
        if (errMsg == null) {
            self.setDataSymbol(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
            return;
        }
        errMsg0 += errMsg;
        errMsg = CFUtil.translateNoThrow(args, "Ii");
        if (errMsg == null) {
            self.setDataSymbol((int [])args[0], ((Number)args[1]).intValue());
            return;
        }
        errMsg0 += errMsg;
        throw CFUtil.makeException("setDataSymbol", errMsg0);
    }

    public void setDataSymbol(Object a0, Object a1, Object a2) {
        Object[] args = new Object[] { a0, a1, a2 };
        String errMsg0 = "";
        // Three and four arguments follow the same order: all-int first, then the int[] form with
        // trailing ints.
        String errMsg = CFUtil.translateNoThrow(args, "iii");
        if (errMsg == null) {
            self.setDataSymbol(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue());
            return;
        }
        errMsg0 += errMsg;
        errMsg = CFUtil.translateNoThrow(args, "Iii");
        if (errMsg == null) {
            self.setDataSymbol((int [])args[0], ((Number)args[1]).intValue(), ((Number)args[2]).intValue());
            return;
        }
        errMsg0 += errMsg;
        throw CFUtil.makeException("setDataSymbol", errMsg0);
    }

    public void setDataSymbol(Object a0, Object a1, Object a2, Object a3) {
        Object[] args = new Object[] { a0, a1, a2, a3 };
        String errMsg0 = "";
        String errMsg = CFUtil.translateNoThrow(args, "iiii");
        if (errMsg == null) {
            self.setDataSymbol(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue());
            return;
        }
        errMsg0 += errMsg;
        errMsg = CFUtil.translateNoThrow(args, "Iiii");
        if (errMsg == null) {
            self.setDataSymbol((int [])args[0], ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue());
            return;
        }
        errMsg0 += errMsg;
        throw CFUtil.makeException("setDataSymbol", errMsg0);
    }

    public void setDataSymbol(Object a0, Object a1, Object a2, Object a3, Object a4) {
        Object[] args = new Object[] { a0, a1, a2, a3, a4 };
        // Five arguments have a single candidate, so this overload uses the throwing translate
        // directly.
        CFUtil.translate("setDataSymbol", args, "iiiii");
        self.setDataSymbol(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue());
    }

    public void setDataSymbol3(Object a0) {
        Object[] args = new Object[] { a0 };
        // Unlike setDataSymbol, this method accepts only the DrawArea signature.
        CFUtil.translate("setDataSymbol3", args, "oRalriTia.DrawArea;");
        self.setDataSymbol3((DrawArea)args[0]);
    }

    public void setDataSymbol2(Object a0) {
        Object[] args = new Object[] { a0 };
        // The single 's' slot is cast to String.
        CFUtil.translate("setDataSymbol2", args, "s");
        self.setDataSymbol2((String)args[0]);
    }

    public void setLegendIcon(Object a0) {
        Object[] args = new Object[] { a0 };
        // The legend-icon overloads take one to three ints and forward them with the same arity.
        CFUtil.translate("setLegendIcon", args, "i");
        self.setLegendIcon(((Number)args[0]).intValue());
    }

    public void setLegendIcon(Object a0, Object a1) {
        Object[] args = new Object[] { a0, a1 };
        CFUtil.translate("setLegendIcon", args, "ii");
        self.setLegendIcon(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
    }

    public void setLegendIcon(Object a0, Object a1, Object a2) {
        Object[] args = new Object[] { a0, a1, a2 };
        CFUtil.translate("setLegendIcon", args, "iii");
        self.setLegendIcon(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue());
    }
}
