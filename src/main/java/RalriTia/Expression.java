/*
 * Evaluates an arithmetic expression held in str between startPtr and endPtr by recursive descent.
 * expr sums terms, term applies * / ^ %, and element reads numbers, unary signs and parenthesised
 * sub-expressions. nextToken is the only reader: it advances startPtr and leaves the token, and
 * the operator after it, in token and delim. Each level inspects delim to decide whether to
 * continue.
 */
package RalriTia;

class Expression
{
    private String str;
    private int startPtr;
    private int endPtr;
    private String token;
    /**
     * The operator after the current token, or 0 at the end of the input.
     */
    char delim;

    Expression(String str, int startPtr, int endPtr)
    {
        this.str = str;
        this.startPtr = startPtr;
        this.endPtr = endPtr;
    }

    double eval()
    {
        return expr();
    }

    private double expr()
    {
        double acc = term();
        while ((delim == '+') || (delim == '-'))
        {
            if ('+' == delim)
                acc += term();
            else
                acc -= term();
        }

        return acc;
    }

    private double term()
    {
        double acc = element();
        // ^ shares the precedence of * and runs left to right, so 2*3^2 evaluates as 36.
        while ((delim != 0) && ("*/^%".indexOf(delim) != -1))
        {
            switch (delim)
            {
            case '*' : acc *= element(); break;
            case '^' : acc = Math.pow(acc, element()); break;
            case '%' : acc %= element(); break;
            default:
                {
                    double e = element();
                    // Division by zero yields 1 for 0/0, and ±1.79E308 by the sign of the
                    // dividend, instead of infinity or NaN.
                    if (e == 0)
                    {
                        if (acc == 0)
                            acc = 1;
                        else if (acc > 0)
                            acc = 1.79E308;
                        else
                            acc = -1.79E308;
                    }
                    else
                        acc /= e;
                }
                break;
            }
        }

        return acc;
    }

    private double element()
    {
        nextToken();

        boolean neg = false;
        // An empty token before + or - is a sign, so "-3" reads delim '-' and then token "3".
        if ((0 == token.length()) && (('-' == delim) || ('+' == delim)))
        {
            neg = ('-' == delim);
            nextToken();
        }
        double ret = element2();

        return neg ? -ret : ret;
    }

    private double element2()
    {
        if (0 == token.length())
        {
            // An empty token that does not open a parenthesis evaluates to 0, as for empty input.
            if ('(' != delim)
                return 0;

            double ret = expr();
            // The inner expr stops at ')'; this call reads past it to fetch the operator that
            // follows.
            nextToken();
            return ret;
        }

        return ase.atof (token);
    }

    private void nextToken()
    {
        token = "";
        delim = 0;

        if (-1 != startPtr)
            startPtr = ase.ltrim(str, startPtr);

        if ((-1 == startPtr) || (startPtr >= endPtr))
            return;

        //
        // A "+" or "-" that follows an 'e' or 'E' inside a number is part of the exponent, not an
        // operator. In that case we search again for the next operator after it.
        //
        int delimPtr = ase.firstIndexOf (str, startPtr, "+-*/%^()");
        if (delimPtr == startPtr)
        {
            delim = str.charAt(startPtr++);
            return;
        }

        // For "1e+5*2", the first operator is the '+' after 'e' in a token starting with a digit,
        // so the search restarts after it and the token becomes "1e+5".
        if ((delimPtr > 0) && (delimPtr + 1 < endPtr) && ((str.charAt(delimPtr) == '+') || ('-' == str.charAt(delimPtr))) && (str.charAt(startPtr) >= '0') && (str.charAt(startPtr) <= '9') && (('E' == str.charAt(delimPtr - 1)) || ('e' == str.charAt(delimPtr - 1))))
            delimPtr = ase.firstIndexOf (str, delimPtr + 1, "+-*/%^()");

        if ((-1 == delimPtr) || (delimPtr >= endPtr))
            delimPtr = endPtr;

        token = str.substring(startPtr, delimPtr).trim();
        delim = (delimPtr < endPtr) ? str.charAt(delimPtr) : 0;
        startPtr = delimPtr + ((delimPtr < endPtr) ? 1 : 0);
    }
}
