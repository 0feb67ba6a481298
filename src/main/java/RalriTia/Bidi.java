package RalriTia;

/// <summary>
/// Arabic shaping: replaces Arabic letters by their isolated, final, initial or medial
/// presentation forms (Unicode block FE70-FEFF) according to how they join their neighbours.
/// </summary>
class Bidi
{
    // For the letters U+0621 to U+064A: the code of the isolated form (0 if none) and the number
    // of forms (1 = does not join, 2 = joins the letter before it only, 4 = joins both sides).
    private static final char[] isolatedForm = new char[0x64B - 0x621];
    /**
     * Indexed by the letter minus 0x621, so both tables cover U+0621 to U+064A, 42 letters.
     */
    private static final byte[] formCount = new byte[0x64B - 0x621];

    static
    {
        // Letters that join only the letter before them (two forms)
        String rightJoining = "\u0622\u0623\u0624\u0625\u0627\u0629\u062F\u0630\u0631\u0632\u0648\u0649";

        // The forms follow each other in the presentation block in letter order, starting at
        // U+FE80 with the single form of HAMZA. U+063B to U+0640 have no forms there.
        char next = '\uFE80';
        for (char c = '\u0621'; c <= '\u064A'; ++c)
        {
            int count;
            // A count of 0 leaves next where it is, so these letters take no codes and the
            // following letters keep their place.
            if ((c >= '\u063B') && (c <= '\u0640'))
                count = 0;
            else if (c == '\u0621')
                count = 1;
            else if (rightJoining.indexOf(c) >= 0)
                count = 2;
            else
                count = 4;

            formCount[c - 0x621] = (byte)count;
            isolatedForm[c - 0x621] = (count == 0) ? 0 : next;
            // Each letter takes count consecutive codes, so the next letter's isolated form
            // follows at once. For example, HAMZA takes FE80, and U+0622, with two forms, takes
            // FE81 and FE82.
            next += count;
        }
    }

    //
    // The number of forms of a character, as in formCount. TATWEEL (U+0640) joins both sides
    // but keeps its form.
    //
    private static int getForms(char c)
    {
        // TATWEEL is in the no-form range of the tables, yet still joins its neighbours.
        if (c == '\u0640')
            return 4;
        if ((c < '\u0621') || (c > '\u064A'))
            return 0;
        return formCount[c - 0x621];
    }

    //
    // Marks that sit on a letter without breaking the joining.
    //
    private static boolean isTransparent(char c)
    {
        return ((c >= '\u064B') && (c <= '\u065F')) || (c == '\u0670');
    }

    //
    // Shape the characters from start (inclusive) to end (exclusive), in logical order.
    //
    static void arabicShape(char[] ch, int start, int end)
    {
        // Shaping reads from a copy because ch is overwritten as it goes. A shaped presentation
        // form is outside U+0621-U+064A, so getForms would give 0 for it and break the joining of
        // the next letter.
        char[] src = new char[end - start];
        System.arraycopy(ch, start, src, 0, src.length);

        for (int i = 0; i < src.length; ++i)
        {
            char c = src[i];
            int forms = getForms(c);
            // Non-joining letters, characters outside the block and TATWEEL keep their code.
            if ((forms < 2) || (c == '\u0640'))
                continue;

            // The nearest letters before and after, skipping the transparent marks
            int prev = i - 1;
            while ((prev >= 0) && isTransparent(src[prev]))
                --prev;
            int next = i + 1;
            while ((next < src.length) && isTransparent(src[next]))
                ++next;

            // The letter before must join its following letter; the one after must join the
            // letter before it.
            boolean joinPrev = (prev >= 0) && (getForms(src[prev]) == 4);
            // A two-form letter never joins the letter after it.
            boolean joinNext = (forms == 4) && (next < src.length) && (getForms(src[next]) >= 2);

            // Isolated, final, initial, medial
            int form = (joinPrev ? 1 : 0) + (joinNext ? 2 : 0);
            if ((forms == 2) && (form > 1))
                form = 1;
            ch[start + i] = (char)(isolatedForm[c - 0x621] + form);
        }
    }
}
