package RalriTia;

class CDParser {
	// enum for the flags
	static final int EscapeHTML = 1;
	static final int EscapeURL = 2;
	static final int OldDelimiter = 4;
	static final int EscapeJS = 8;

	private String str;
	private int flags;
	private boolean disableCDML;
	private int startPos;
	private int endPos;
	private String formatString;
	private boolean isInExpr;

	CDParser(String str, int flags) {
		init(str, flags);
	}

	void init(String str, int flags) {
		this.str = null == str ? "" : str;
		this.flags = flags;
		startPos = 0; endPos = 0;
		disableCDML = (0 != (flags & EscapeHTML)) || (0 != (flags & EscapeURL)) || (0 != (flags & EscapeJS));
		formatString = null;
		isInExpr = false;

		if ((0 != (flags & EscapeURL)) && (this.str.length() >= 11) && (this.str.substring(0, 11).equalsIgnoreCase("javascript:")))
			// javascript: URLs get HTML escaping instead of URL escaping
			this.flags = (flags & ~EscapeURL) | EscapeHTML;
	}

	//
	// Returns the position of the next old-style '&' delimeter at or after pos. Returns -1
	// if there is none, if it is the last character, if there is no closing '&', or if a
	// '{' delimeter appears before the closing '&'.
	//
	private int tryOldDelimiter(int pos) {

		// search for the begin delimeter
		int ret = str.indexOf('&', pos);

		// the begin delimeter must not be the last character
		if ((ret == -1) || (ret + 1 >= str.length()))
			return -1;

		// look for the next occurrence
		int endingDelim = str.indexOf('&', ret + 1);
		if (endingDelim == -1)
			return -1;

		// look for a CDML delimeter between the old delimeters
		int newDelim = str.indexOf('{', ret + 1);
		if ((newDelim != -1) && (newDelim < endingDelim))
			return -1;

		return ret;
	}

	private String getNextAttr2() {
		if (endPos == -1)
			return null;

		while (true) {
			// find the begin and end delimiters
			startPos = str.indexOf('{', endPos);
			if (startPos == -1) {
				if (0 != (flags & OldDelimiter))
					startPos = tryOldDelimiter(endPos);
			} else if (0 != (flags & OldDelimiter)) {
				// search for the old-style delimiter
				int startPos2 = tryOldDelimiter(endPos);
				if (startPos2 != -1)
				startPos = Math.min(startPos, startPos2);
			}
			if ((startPos == -1) || (startPos >= (str.length() - 1))) {
				isInExpr = false;
				endPos = -1;
				return null;
			}

			if (isInExpr && (str.indexOf('}', endPos) < startPos))
				isInExpr = false;

			// the next non-space character is '=', then we are in a math expression.
			int pos = ase.ltrim(str, startPos + 1);
			if ((pos != -1) && (str.charAt(pos) == '=')) {
				// '=' pos not contiguous with '{' or '&' pos, then we will need to replace the space
				if (pos != startPos + 1) {
					StringBuffer b = new StringBuffer(str);
					b.setCharAt(startPos + 1, '=');
					b.setCharAt(pos, ' ');
					str = b.toString();
				}

				isInExpr = true;
				endPos = startPos + 1;
				continue;
			}

			char delimiter = (str.charAt(startPos) == '{') ? '}' : '&';
			endPos = str.indexOf(delimiter, startPos + 1);

			if (-1 == endPos) {
				// always ignore missing end delimiter
				return null;
			}

			// look for the format string
			int formatPos = str.indexOf('|', startPos);
			if ((formatPos == -1) || (formatPos > endPos))
				formatPos = endPos;

			if (endPos > formatPos + 1) {
				formatString = str.substring(formatPos + 1, endPos);
				if (isInExpr)
					formatString = (char)1 + formatString;
			} else {
				formatString = isInExpr ? "\u0001" : null;
			}

			if (endPos >= str.length() - 1)
				endPos = -1;
			else
				endPos = endPos + 1;

			if (formatPos > (startPos + 1))
				return str.substring(startPos + 1, formatPos);
			else
				return null;
		}
	}
	
	static String escapeStr(String s, String reservedChars, int escapeMode) {
		// look for reserved characters
		int pos = ase.firstIndexOf(s, 0, reservedChars);
		if (pos == -1)
			return s;

		// contains reserved characters - need to escape them
		StringBuffer ptr = new StringBuffer();
		int startPos = 0;

		for (; pos != -1; startPos = pos + 1, pos = ase.firstIndexOf(s, startPos, reservedChars)) {
			// append the characters that do not need to be escaped.
			ptr.append(s.substring(startPos, pos));

			// append the escape sequence
			int c = s.charAt(pos);
			switch (escapeMode) {
				case 0:
					// HTML escape mode
					ptr.append('&');
					ptr.append('#');
					ptr.append(Integer.toString(c));
					ptr.append(';');
					break;
				case 1:
					// URL escape mode
					ptr.append('%');
					if (c < 0x10)
						ptr.append('0');
					ptr.append(Integer.toHexString(c));
					break;
				case 2:
					// JS escape mode
					ptr.append('\\');
					ptr.append((c == '\n') ? 'n' : (char)c);
				break;
			}
		}

		// append any remaining characters
		ptr.append(s.substring(startPos));

		return ptr.toString();
	}

	String getNextAttr() {
		//
		// Get the next attribute, applying and removing any escape mode directives.
		//
		String attr = getNextAttr2();

		while ((attr != null) && (formatString == null)) {
			if (attr.equals("escape_html"))
				flags |= EscapeHTML;
			else if (attr.equals("noescape_html"))
				flags &= ~EscapeHTML & ~EscapeJS;
			else if (attr.equals("escape_url"))
				flags |= EscapeURL;
			else if (attr.equals("noescape_url"))
				flags &= ~EscapeURL;
			else if (attr.equals("escape_cdml"))
				disableCDML = false;
			else if (attr.equals("noescape_cdml"))
				disableCDML = true;
			else if (attr.equals("escape_js"))
				flags |= EscapeJS;
			else if (attr.equals("noescape_js"))
				flags &= ~EscapeJS;
			else
				return attr;

			replaceAttr(null);
			attr = getNextAttr2();
		}
	return attr;
	}

	//
	// Get the format string of the current attribute.
	//
	String getFormatString() {
		return formatString;
	}

	String getResult(Formatter f) {
		if (null != f) {
			int ePos;
			int sPos = 0;
			while ((sPos = str.indexOf("{=", sPos)) != -1) {
				ePos = str.indexOf('}', sPos);
				if (ePos == -1)
					break;

				int fPos = str.indexOf('|', sPos);
				if ((fPos == -1) || (fPos > ePos))
					fPos = ePos;

				if (ePos > fPos + 1)
					formatString = str.substring(fPos + 1, ePos);
				else
					formatString = null;

				double d = (new Expression(str, sPos + 2, fPos)).eval();
				String replacement = f.format(formatString, d);

				if ((sPos = replaceAttr(replacement, sPos, (ePos >= str.length() - 1) ? -1 : ePos + 1)) < 0)
					break;
			}
		}

		return str;
	}

	// replace current token with the given string
	void replaceAttr(String replacement) {
		endPos = replaceAttr(replacement, startPos, endPos);
	}

	int replaceAttr(String replacement, int sPos, int ePos) {
		//
		// Apply escaping to the replacement
		//
		if (replacement == null)
			replacement = "";

		if (!isInExpr) {
			//
			// If CDML is disabled, strip the "<*...*>" tags from the text,
			// turning <br*> into a space
			//
			if ((-1 != replacement.indexOf("<*")) && disableCDML) {
				StringBuffer ptr = new StringBuffer(replacement.length());
				int pos = 0;
				while (pos < replacement.length()) {
					char c = replacement.charAt(pos++);
					if ((c != '<') || (pos >= replacement.length()) || (replacement.charAt(pos) != '*'))
					{
						if ((c == '<') && (pos + 1 < replacement.length()) &&
							(replacement.charAt(pos) == '<') && (replacement.charAt(pos + 1) == '*'))
						{
							// << behaves like < under noescape_cdml mode
							pos++;
						}
		
						ptr.append(c);
						continue;
					}

					// got <* - look for closing *>
					if ((pos + 4 < replacement.length()) && (replacement.charAt(pos + 1) == 'b') &&
						(replacement.charAt(pos + 2) == 'r') && (replacement.charAt(pos + 3) == '*') &&
						(replacement.charAt(pos + 4) == '>'))
					{
						// <br*> behaves like a space under noescape_cdml mode
						ptr.append(' ');
					}

					if ((pos = replacement.indexOf("*>", pos + 1)) == -1)
						break;

					pos += 2;	   
				}

				replacement = ptr.toString();
			}

			if (0 != (flags & EscapeURL))
				replacement = escapeStr(replacement, " %?&+=#", 1);

			if (0 != (flags & EscapeJS))
				replacement = escapeStr(replacement, "'\"\n\\", 2);

			if ((0 != (flags & EscapeHTML)) || (0 != (flags & EscapeURL)))
				replacement = escapeStr(replacement, "&'\"<>", 0);
		}

		StringBuffer modifiedStr = new StringBuffer(str);
		if (ePos == -1)
			modifiedStr.replace(sPos, modifiedStr.length(), replacement);
		else {
			modifiedStr.replace(sPos, ePos, replacement);
			ePos = sPos + replacement.length();
		}
		str = modifiedStr.toString();
		return ePos;
	}
}
