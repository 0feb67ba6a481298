package RalriTia;

//
// The axis label class. One instance per axis label.
//
class AxisLabel
{
    //
    // Constructor. Make a blank label.
    //
    AxisLabel(double value, int flags)
    {
        // A value of exactly -1.7E308 is folded into the 1.7E308 sentinel and marked as a minor
        // tick, so both extremes reach later code as the same value.
        if (value == -1.7E308)
        {
            // -1.7e308 becomes a minor tick at 1.7e308
            value = 1.7E308;
            flags |= MinorTick;
        }

        this.value = value;
        label = null;
        level = 0;
	this.flags = flags;
	realizedTextBox = null;
    }

    //
    // Flags
    //
    static final int MinorTick = 1;
    static final int NoTick = 2;
    static final int HideLabel = 4;
    static final int AutoTick = 8;
    static final int HasLabel = 0x10;
    final boolean is(int f) { if ((flags & f) != 0) return true; else return false; }
    /**
     * A label counts as empty only when all three hold: it has no text, it sits at the 1.7E308
     * sentinel, and it has NoTick set.
     */
    final boolean isEmpty() { if (ase.isEmpty(label) && (value == 1.7E308) && is(NoTick)) return true; else return false; }

    //
    // Get the label for this axis label. It may be null if no label is set.
    //
    final String getLabel() { return label; }

    //
    // Set the label for this axis label.
    //
    final void setLabel(String text)
    {
        // Empty or null text still sets HasLabel below and adds NoTick, so a label set to "" keeps
        // no tick mark.
        if (ase.isEmpty(text))
            flags |= NoTick;
        else
        {
	    char c = text.charAt(0);
            if ((c == '-') || (c == '~'))
            {
                // A leading '-' makes the tick minor and a leading '~' suppresses it. Either way,
                // the marker character is not shown.
                flags |= (c == '-') ? MinorTick : NoTick;
                if (text.length() <= 1)
                    text = null;
                else
                {
                    char c2 = text.charAt(1);
                    if (c2 == '~')
                    {
                        // A second '~' (as in "-~" or "~~") hides the label text but keeps what
                        // follows it. For example, "-~abc" gives a minor tick with the hidden text
                        // "abc".
                        flags |= HideLabel;
                        text = text.substring(2);
                    }
                    else if ((c2 == '\\') && (text.length() > 2) && (text.charAt(2) == '~'))
                        text = text.substring(2);
                    else
                        text = text.substring(1);
                }
            }
	    else if ((c == '\\') && (text.length() > 1))
	    {
                // A leading backslash escapes a '-' or '~' that should be shown as ordinary text.
                // For example, "\-5" displays "-5".
                char c2 = text.charAt(1);
                if ((c2 == '-') || (c2 == '~'))
                    text = text.substring(1);
	    }
        }
        flags |= HasLabel;
        label = ase.isEmpty(text) ? null : text;
    }

    //
    // Get the position of this axis label.
    //
    final double getValue() { return value; }

    //
    // Get the flags for this axis label.
    //
    final int getFlags() { return flags; }
    /**
     * This only ORs flags in and never clears one.
     */
    final void setFlags(int f) { flags |= f; }

    //
    // Get the level for this axis label.
    //
    final int getLevel() { return level; }
    final void setLevel(int level) { this.level = level; }

    //
    // Set the realized text box for this axis label.
    //
    final void setRealizedTextBox(TextBoxImpl2 textBox)
    {
        realizedTextBox = textBox;
    }

    //
    // Get the realized text box for this axis label.
    //
    final TextBoxImpl2 getRealizedTextBox()
    {
        return realizedTextBox;
    }

    //
    // Make a copy of this label
    //
    final AxisLabel makeCopy()
    {
        // The flags are passed through the constructor, which could re-fold the sentinel value.
        // The realized text box is not copied, so the copy must be laid out again.
        AxisLabel ret = new AxisLabel(value, flags);
        ret.label = this.label;
        ret.level = this.level;
        return ret;
    }

    //
    // Class member vars
    //
    private double value;				// The label position
    private String label;				// The label
    private int flags;					// The label flags (minor tick, no tick, hidden)
    private int level;					// The label level, ie. tick level.
    private TextBoxImpl2 realizedTextBox;		// The text box for rendering the label after layout
}
