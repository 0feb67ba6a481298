/*
 * Builds SVG markup as text in one growing buffer and keeps a stack of open tag names, each with a
 * flag telling whether the tag has received content yet. tag() pushes a new element and leaves its
 * start tag open, so attribute calls such as av(), coor() and url() must follow it before any text
 * or child. The first text or child of an element writes its pending '>'. close() pops the stack
 * and writes either "/>" or a full end tag; toString() closes whatever is still open.
 */
package RalriTia;

import java.util.Arrays;

//
// A class for building SVG
//
class SVGBuilder
{
	/**
	 * Initial nesting capacity. tag() grows the arrays when nesting goes deeper than this.
	 */
	private final int maxLevel = 4;
	/**
	 * Stack of open element names; the top is at currentIndex, and -1 means no element is open.
	 */
	private String[] tags;
	/**
	 * Per stack level, true once '>' has been written for that start tag, which makes close()
	 * write an end tag instead of "/>".
	 */
	private boolean[] hasNested;
	private int currentIndex;
	private StringBuffer ret;

	SVGBuilder()
	{
		tags = new String[maxLevel];
		hasNested = new boolean[maxLevel];
		currentIndex = -1;
		ret = new StringBuffer(1024);
	}

	SVGBuilder add(String text)
	{
		ret.append(text);
		return this;
	}

	SVGBuilder add(char ch)
	{
		ret.append(ch);
		return this;
	}

	SVGBuilder add(int value)
	{
		ret.append(value);
		return this;
	}

	SVGBuilder add(double value)
	{
		return add(ase.gtoa(value));
	}

	SVGBuilder add(double value, int precision)
	{
		return add(ase.gtoa(value, precision));
	}

	SVGBuilder coor(int value)
	{
		return add(value);
	}

	SVGBuilder coor(double coord)
	{
		// Coordinates are rounded to three decimals before being written, so 12.34567 is written
		// as 12.346.
		return add(ase.round(coord, 3));
	}

	SVGBuilder text(String text)
	{
		if ((currentIndex >= 0) && !hasNested[currentIndex])
		{
			add('>');
			hasNested[currentIndex] = true;
		}
		return add(CDParser.escapeStr(text, "<>&", 0));
	}

	SVGBuilder text(char ch)
	{
		// A plain character after a finished start tag is appended directly; otherwise it goes
		// through text(String) to write the pending '>' and escape the character.
		if (((currentIndex < 0) || hasNested[currentIndex]) &&
			(ch != '<') && (ch != '>') && (ch != '&'))
			return add(ch);
		else
			return text(new Character(ch).toString());
	}

	SVGBuilder tag(String tag, String id)
	{
		if ((currentIndex >= 0) && !hasNested[currentIndex])
		{
			add('>');
			hasNested[currentIndex] = true;
		}

		// Doubles both arrays when the next push would pass the last slot, so nesting depth 4
		// grows capacity from 4 to 8.
		if (currentIndex >= (tags.length - 1))
		{
			tags = Arrays.copyOf(tags, tags.length * 2);
			hasNested = Arrays.copyOf(hasNested, hasNested.length * 2);
		}

		++currentIndex;
		tags[currentIndex] = tag;
		hasNested[currentIndex] = false;
		add('<').add(tag);
		if (!ase.isEmpty(id))
			av("id", id);
		return this;
	}

	SVGBuilder tag(String tag, long id)
	{
		// A non-negative id is written with a "b" prefix, so 7 gives id='b7', matching "#b7" from
		// xlink(long) and url(long); a negative id writes no id attribute.
		return  (id >= 0) ?
			tag(tag, new StringBuffer("b").append(id).toString()) : tag(tag);
	}

	SVGBuilder tag(String tag)
	{
		return tag(tag, null);
	}

	SVGBuilder av(String name, String value)
	{
		add(' ').add(name).add('=').add('\'').add(value).add('\'');
		return this;
	}

	SVGBuilder av(String name, int value)
	{
		add(' ').add(name).add('=').add('\'').add(value).add('\'');
		return this;
	}

	SVGBuilder av(String name, double value)
	{
		add(' ').add(name).add('=').add('\'').add(value).add('\'');
		return this;
	}

	SVGBuilder av(String name, double value, int precision)
	{
		add(' ').add(name).add('=').add('\'').add(value, precision).add('\'');
		return this;
	}

	SVGBuilder coor(String name, int value)
	{
		add(' ').add(name).add('=').add('\'').coor(value).add('\'');
		return this;
	}

	SVGBuilder coor(String name, double value)
	{
		add(' ').add(name).add('=').add('\'').coor(value).add('\'');
		return this;
	}

	SVGBuilder xlink(String id)
	{
		return av("xlink:href", id);
	}

	SVGBuilder xlink(long id)
	{
		return xlink(new StringBuffer("#b").append(id).toString());
	}

	SVGBuilder url(String name, String id)
	{
		return av(name, new StringBuffer("url(").append(id).append(")").toString());
	}

	SVGBuilder url(String name, long id)
	{
		return url(name, new StringBuffer("#b").append(id).toString());
	}

	SVGBuilder xywh(double x, double y, double w, double h)
	{
		return coor("x", x).coor("y", y).av("width", w).av("height", h);
	}

	/**
	 * For example, tag("g") then tag("rect") then two close() calls yields "<g><rect/></g>".
	 */
	SVGBuilder close()
	{
		if (currentIndex >= 0)
		{
			if (hasNested[currentIndex])
				add('<').add('/').add(tags[currentIndex]).add('>');
			else
				add('/').add('>');
			--currentIndex;
		}
		return this;
	}

	SVGBuilder closeAll()
	{
		while (currentIndex >= 0)
			close();
		return this;
	}

	@Override
	public String toString()
	{
		closeAll();
		return ret.toString();
	}

	//
	// This is same as toString except the tags are not closed
	//
	String ToString_NoClose()
	{
		// Writes the pending '>' so the returned text ends on a complete start tag, while the
		// stack stays open for later calls.
		if ((currentIndex >= 0) && !hasNested[currentIndex])
		{
			add('>');
			hasNested[currentIndex] = true;
		}
		return ret.toString();
	}
}
