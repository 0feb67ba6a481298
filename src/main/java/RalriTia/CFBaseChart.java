package RalriTia;

public class CFBaseChart {
	/**
	 * The wrapped chart that every method forwards to. It stays null after the no-argument
	 * constructor until init runs, and any public call before then throws NullPointerException
	 * when it dereferences it.
	 */
	BaseChart self;
	/**
	 * Used by the one-argument constructor. It stores the reference only, so this wrapper and
	 * whoever passed obj share the same chart, and settings made through either are seen by both.
	 */
	void init(BaseChart obj) {
		self = obj;
	}
	/**
	 * Returns the wrapped BaseChart itself, so callers can reach the typed object directly. It is
	 * null until init has run.
	 */
	public Object getJavaObj() { return self; }
	/**
	 * Package-private. It leaves self null, so init must be called before any public method is
	 * used.
	 */
	CFBaseChart() { }
	CFBaseChart(BaseChart obj) { init(obj); }
	/**
	 * D pairs with the double[] cast below. Every single-signature method follows this shape:
	 * translate gets the method name, the array and the codes, then the code casts with no check
	 * of its own. Any entry left in another type surfaces as a ClassCastException at the cast.
	 */
	public void addExtraField2(Object a1) {
		Object [] args = {a1};

		// The cast below reads args, not a1, so whatever translate leaves in the array is what
		// reaches the chart.
		CFUtil.translate("addExtraField2", args, "D");
		self.addExtraField2((double [] )args[0]);
	}

	/**
	 * Two chart overloads take two arguments. The HttpServletRequest signature is tried before the
	 * PageContext one, and the first attempt for which translateNoThrow returns null is the one
	 * called. A null session string from the chart is returned as an empty string.
	 */
	public String makeSession(Object a1, Object a2) {
		Object [] args = {a1,a2};

		// Collects each failed attempt's error text, in the order tried, for the exception thrown
		// when no signature fits.
		String eMsg = "";
		// A null result means the arguments fit this signature; any other value is the reason they
		// did not, and is kept in eMsg.
		String e1 = CFUtil.translateNoThrow(args, "jjavax.servlet.http.HttpServletRequest;s"); 
		if (e1 == null) {
			String z = self.makeSession((javax.servlet.http.HttpServletRequest )args[0], (java.lang.String )args[1]);
			// Returning here matters: falling through would run the next translation and could
			// call the chart a second time.
			return (null == z) ? "" : z;
		}
		eMsg += e1;

		e1 = CFUtil.translateNoThrow(args, "jjavax.servlet.jsp.PageContext;s"); 
		if (e1 == null) {
			String z = self.makeSession((javax.servlet.jsp.PageContext )args[0], (java.lang.String )args[1]);
			return (null == z) ? "" : z;
		}
		eMsg += e1;

		// Reached only when every attempt failed. Because it is thrown from a method with no
		// throws clause, makeException must produce an unchecked exception. For example, a first
		// argument that is neither a request nor a page context leaves eMsg holding both failure
		// texts, the request one first.
		throw CFUtil.makeException("makeSession", eMsg);
	}

	/**
	 * Here the PageContext signature is tried before the HttpServletRequest one, the reverse of
	 * the two-argument form. In both attempts the third argument is read through Number.intValue.
	 */
	public String makeSession(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		String eMsg = "";
		String e1 = CFUtil.translateNoThrow(args, "jjavax.servlet.jsp.PageContext;si"); 
		if (e1 == null) {
			// intValue truncates a fractional Number toward zero, so 2.9 becomes 2 and -2.9
			// becomes -2. A Long beyond int range keeps only its low 32 bits.
			String z = self.makeSession((javax.servlet.jsp.PageContext )args[0], (java.lang.String )args[1], ((Number)args[2]).intValue());
			return (null == z) ? "" : z;
		}
		eMsg += e1;

		e1 = CFUtil.translateNoThrow(args, "jjavax.servlet.http.HttpServletRequest;si"); 
		if (e1 == null) {
			String z = self.makeSession((javax.servlet.http.HttpServletRequest )args[0], (java.lang.String )args[1], ((Number)args[2]).intValue());
			return (null == z) ? "" : z;
		}
		eMsg += e1;

		throw CFUtil.makeException("makeSession", eMsg);
	}

	/**
	 * Methods without arguments skip translation and return or forward straight to the chart.
	 */
	public int getWidth() {
		return self.getWidth();
	}

	/**
	 * Both arguments are coded i. If translation leaves, say, a Double 255.0 and a Double 16.5,
	 * the chart receives 255 and 16.
	 */
	public void setColor(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("setColor", args, "ii");
		self.setColor(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
	}

	/**
	 * A new CFLegendBox is built around the chart's legend box on every call, so repeated calls
	 * give distinct wrappers. The chart's result is wrapped without a null check.
	 */
	public CFLegendBox layoutLegend() {
		return new CFLegendBox(self.layoutLegend());
	}

	public void setColors(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("setColors", args, "I");
		self.setColors((int [] )args[0]);
	}

	/**
	 * Coded iI: the leading value becomes an int, and the second entry is passed on as an int[].
	 */
	public void setColors(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("setColors", args, "iI");
		self.setColors(((Number)args[0]).intValue(), (int [] )args[1]);
	}

	/**
	 * The patternColor overloads differ only in argument count, and each count has a single
	 * signature. One argument is a String, two are an int[] and an int, three are a String and two
	 * ints, and four are an int[] and three ints.
	 */
	public int patternColor(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("patternColor", args, "s");
		return self.patternColor((java.lang.String )args[0]);
	}

	/**
	 * Coded Ii, so the array comes first and the int second.
	 */
	public int patternColor(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("patternColor", args, "Ii");
		return self.patternColor((int [] )args[0], ((Number)args[1]).intValue());
	}

	/**
	 * Coded sii: a String followed by two ints.
	 */
	public int patternColor(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		CFUtil.translate("patternColor", args, "sii");
		return self.patternColor((java.lang.String )args[0], ((Number)args[1]).intValue(), ((Number)args[2]).intValue());
	}

	/**
	 * Coded Iiii: an array followed by three ints.
	 */
	public int patternColor(Object a1, Object a2, Object a3, Object a4) {
		Object [] args = {a1,a2,a3,a4};

		CFUtil.translate("patternColor", args, "Iiii");
		return self.patternColor((int [] )args[0], ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue());
	}

	/**
	 * Each gradientColor argument count maps to one chart overload, so translate is called
	 * directly with no fallback. The six-argument form differs from the others in taking six ints
	 * and no array.
	 */
	public int gradientColor(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("gradientColor", args, "I");
		return self.gradientColor((int [] )args[0]);
	}

	public int gradientColor(Object a1, Object a2) {
		Object [] args = {a1,a2};

		// d pairs with doubleValue, so an Integer 1 left by translation reaches the chart as 1.0.
		CFUtil.translate("gradientColor", args, "Id");
		return self.gradientColor((int [] )args[0], ((Number)args[1]).doubleValue());
	}

	public int gradientColor(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		// Coded Idd: the array is followed by two values read as doubles.
		CFUtil.translate("gradientColor", args, "Idd");
		return self.gradientColor((int [] )args[0], ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue());
	}

	public int gradientColor(Object a1, Object a2, Object a3, Object a4, Object a5) {
		Object [] args = {a1,a2,a3,a4,a5};

		// Coded Iddii: after the array and two doubles come two ints.
		CFUtil.translate("gradientColor", args, "Iddii");
		return self.gradientColor((int [] )args[0], ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue());
	}

	public int gradientColor(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) {
		Object [] args = {a1,a2,a3,a4,a5,a6};

		// All six values are coded i and read through intValue.
		CFUtil.translate("gradientColor", args, "iiiiii");
		return self.gradientColor(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue(), ((Number)args[5]).intValue());
	}

	public void setAntiAlias() {
		self.setAntiAlias();
	}

	/**
	 * z pairs with a Boolean cast, so translation must leave a Boolean in args[0]; a Number or
	 * String there fails the cast.
	 */
	public void setAntiAlias(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("setAntiAlias", args, "z");
		self.setAntiAlias(((Boolean)args[0]).booleanValue());
	}

	/**
	 * Coded zi: the Boolean comes first, then an int.
	 */
	public void setAntiAlias(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("setAntiAlias", args, "zi");
		self.setAntiAlias(((Boolean)args[0]).booleanValue(), ((Number)args[1]).intValue());
	}

	/**
	 * The title box returned by the chart is wrapped in a fresh CFTextBox.
	 */
	public CFTextBox addTitle(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("addTitle", args, "s");
		return new CFTextBox(self.addTitle((java.lang.String )args[0]));
	}

	/**
	 * Coded ss: both entries are cast to String.
	 */
	public CFTextBox addTitle(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("addTitle", args, "ss");
		return new CFTextBox(self.addTitle((java.lang.String )args[0], (java.lang.String )args[1]));
	}

	/**
	 * Two chart signatures take three arguments: int, String, String is tried before String,
	 * String, double. When the arguments could fit both, the first success wins, so this order
	 * decides which overload runs. If both fail, the exception carries the iss text followed by
	 * the ssd text.
	 */
	public CFTextBox addTitle(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		String eMsg = "";
		String e1 = CFUtil.translateNoThrow(args, "iss"); 
		if (e1 == null) {
			return new CFTextBox(self.addTitle(((Number)args[0]).intValue(), (java.lang.String )args[1], (java.lang.String )args[2]));
		}
		eMsg += e1;

		e1 = CFUtil.translateNoThrow(args, "ssd"); 
		if (e1 == null) {
			return new CFTextBox(self.addTitle((java.lang.String )args[0], (java.lang.String )args[1], ((Number)args[2]).doubleValue()));
		}
		eMsg += e1;

		throw CFUtil.makeException("addTitle", eMsg);
	}

	/**
	 * Uses the same int-first then String-first order as the three-argument form, with one more
	 * code on each signature: issd, then ssdi.
	 */
	public CFTextBox addTitle(Object a1, Object a2, Object a3, Object a4) {
		Object [] args = {a1,a2,a3,a4};

		String eMsg = "";
		String e1 = CFUtil.translateNoThrow(args, "issd"); 
		if (e1 == null) {
			return new CFTextBox(self.addTitle(((Number)args[0]).intValue(), (java.lang.String )args[1], (java.lang.String )args[2], ((Number)args[3]).doubleValue()));
		}
		eMsg += e1;

		e1 = CFUtil.translateNoThrow(args, "ssdi"); 
		if (e1 == null) {
			return new CFTextBox(self.addTitle((java.lang.String )args[0], (java.lang.String )args[1], ((Number)args[2]).doubleValue(), ((Number)args[3]).intValue()));
		}
		eMsg += e1;

		throw CFUtil.makeException("addTitle", eMsg);
	}

	/**
	 * Coded issdi first, then ssdii. The first one to translate picks the overload.
	 */
	public CFTextBox addTitle(Object a1, Object a2, Object a3, Object a4, Object a5) {
		Object [] args = {a1,a2,a3,a4,a5};

		String eMsg = "";
		String e1 = CFUtil.translateNoThrow(args, "issdi"); 
		if (e1 == null) {
			return new CFTextBox(self.addTitle(((Number)args[0]).intValue(), (java.lang.String )args[1], (java.lang.String )args[2], ((Number)args[3]).doubleValue(), ((Number)args[4]).intValue()));
		}
		eMsg += e1;

		e1 = CFUtil.translateNoThrow(args, "ssdii"); 
		if (e1 == null) {
			return new CFTextBox(self.addTitle((java.lang.String )args[0], (java.lang.String )args[1], ((Number)args[2]).doubleValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue()));
		}
		eMsg += e1;

		throw CFUtil.makeException("addTitle", eMsg);
	}

	/**
	 * Coded issdii first, then ssdiii. The second signature's trailing three ints are all read
	 * through intValue.
	 */
	public CFTextBox addTitle(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) {
		Object [] args = {a1,a2,a3,a4,a5,a6};

		String eMsg = "";
		String e1 = CFUtil.translateNoThrow(args, "issdii"); 
		if (e1 == null) {
			return new CFTextBox(self.addTitle(((Number)args[0]).intValue(), (java.lang.String )args[1], (java.lang.String )args[2], ((Number)args[3]).doubleValue(), ((Number)args[4]).intValue(), ((Number)args[5]).intValue()));
		}
		eMsg += e1;

		e1 = CFUtil.translateNoThrow(args, "ssdiii"); 
		if (e1 == null) {
			return new CFTextBox(self.addTitle((java.lang.String )args[0], (java.lang.String )args[1], ((Number)args[2]).doubleValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue(), ((Number)args[5]).intValue()));
		}
		eMsg += e1;

		throw CFUtil.makeException("addTitle", eMsg);
	}

	/**
	 * At seven arguments only the int-led signature exists, so translate is called directly and a
	 * mismatch is not retried in another form.
	 */
	public CFTextBox addTitle(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7) {
		Object [] args = {a1,a2,a3,a4,a5,a6,a7};

		CFUtil.translate("addTitle", args, "issdiii");
		return new CFTextBox(self.addTitle(((Number)args[0]).intValue(), (java.lang.String )args[1], (java.lang.String )args[2], ((Number)args[3]).doubleValue(), ((Number)args[4]).intValue(), ((Number)args[5]).intValue(), ((Number)args[6]).intValue()));
	}

	/**
	 * A j code carries a class name up to its semicolon, and the entry is cast to that class, here
	 * PageContext.
	 */
	public void setSearchPath5(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("setSearchPath5", args, "jjavax.servlet.jsp.PageContext;");
		self.setSearchPath5((javax.servlet.jsp.PageContext )args[0]);
	}

	/**
	 * The PageContext is followed by an s code, so the second entry is cast to String.
	 */
	public void setSearchPath5(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("setSearchPath5", args, "jjavax.servlet.jsp.PageContext;s");
		self.setSearchPath5((javax.servlet.jsp.PageContext )args[0], (java.lang.String )args[1]);
	}

	/**
	 * The j code names java.net.URL, matching the cast below.
	 */
	public void setSearchPath4(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("setSearchPath4", args, "jjava.net.URL;");
		self.setSearchPath4((java.net.URL )args[0]);
	}

	/**
	 * Five single-argument chart overloads share this count. They are tried as ServletContext,
	 * ClassLoader, PageContext, URL, then String, and the first fit wins. Each failed try adds its
	 * text to eMsg, so an argument that fits none yields an exception carrying all five texts in
	 * that order.
	 */
	public void setSearchPath(Object a1) {
		Object [] args = {a1};

		String eMsg = "";
		String e1 = CFUtil.translateNoThrow(args, "jjavax.servlet.ServletContext;"); 
		if (e1 == null) {
			self.setSearchPath((javax.servlet.ServletContext )args[0]);
			// Each branch returns right after its call so that no later signature is translated or
			// called.
			return;
		}
		eMsg += e1;

		e1 = CFUtil.translateNoThrow(args, "jjava.lang.ClassLoader;"); 
		if (e1 == null) {
			self.setSearchPath((java.lang.ClassLoader )args[0]);
			return;
		}
		eMsg += e1;

		e1 = CFUtil.translateNoThrow(args, "jjavax.servlet.jsp.PageContext;"); 
		if (e1 == null) {
			self.setSearchPath((javax.servlet.jsp.PageContext )args[0]);
			return;
		}
		eMsg += e1;

		e1 = CFUtil.translateNoThrow(args, "jjava.net.URL;"); 
		if (e1 == null) {
			self.setSearchPath((java.net.URL )args[0]);
			return;
		}
		eMsg += e1;

		e1 = CFUtil.translateNoThrow(args, "s"); 
		if (e1 == null) {
			self.setSearchPath((java.lang.String )args[0]);
			return;
		}
		eMsg += e1;

		throw CFUtil.makeException("setSearchPath", eMsg);
	}

	/**
	 * Three two-argument signatures are tried in order: ServletContext with ServletRequest,
	 * PageContext with String, then ClassLoader with String. The first that translates is called,
	 * and if none do, all three texts go into the exception.
	 */
	public void setSearchPath(Object a1, Object a2) {
		Object [] args = {a1,a2};

		String eMsg = "";
		String e1 = CFUtil.translateNoThrow(args, "jjavax.servlet.ServletContext;jjavax.servlet.ServletRequest;"); 
		if (e1 == null) {
			self.setSearchPath((javax.servlet.ServletContext )args[0], (javax.servlet.ServletRequest )args[1]);
			return;
		}
		eMsg += e1;

		e1 = CFUtil.translateNoThrow(args, "jjavax.servlet.jsp.PageContext;s"); 
		if (e1 == null) {
			self.setSearchPath((javax.servlet.jsp.PageContext )args[0], (java.lang.String )args[1]);
			return;
		}
		eMsg += e1;

		e1 = CFUtil.translateNoThrow(args, "jjava.lang.ClassLoader;s"); 
		if (e1 == null) {
			self.setSearchPath((java.lang.ClassLoader )args[0], (java.lang.String )args[1]);
			return;
		}
		eMsg += e1;

		throw CFUtil.makeException("setSearchPath", eMsg);
	}

	/**
	 * Only one three-argument signature exists, so translate is used directly without fallback.
	 */
	public void setSearchPath(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		CFUtil.translate("setSearchPath", args, "jjavax.servlet.ServletContext;jjavax.servlet.ServletRequest;s");
		self.setSearchPath((javax.servlet.ServletContext )args[0], (javax.servlet.ServletRequest )args[1], (java.lang.String )args[2]);
	}

	/**
	 * Each setSearchPath3 argument count has one signature built from ServletContext, then
	 * optionally ServletRequest, then optionally String.
	 */
	public void setSearchPath3(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("setSearchPath3", args, "jjavax.servlet.ServletContext;");
		self.setSearchPath3((javax.servlet.ServletContext )args[0]);
	}

	public void setSearchPath3(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("setSearchPath3", args, "jjavax.servlet.ServletContext;jjavax.servlet.ServletRequest;");
		self.setSearchPath3((javax.servlet.ServletContext )args[0], (javax.servlet.ServletRequest )args[1]);
	}

	public void setSearchPath3(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		CFUtil.translate("setSearchPath3", args, "jjavax.servlet.ServletContext;jjavax.servlet.ServletRequest;s");
		self.setSearchPath3((javax.servlet.ServletContext )args[0], (javax.servlet.ServletRequest )args[1], (java.lang.String )args[2]);
	}

	/**
	 * The single s-coded entry reaches the chart as a String through a plain cast.
	 */
	public void setWallpaper(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("setWallpaper", args, "s");
		self.setWallpaper((java.lang.String )args[0]);
	}

	/**
	 * Coded with a ClassLoader j code. The two-argument form below adds an s-coded String.
	 */
	public void setSearchPath2(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("setSearchPath2", args, "jjava.lang.ClassLoader;");
		self.setSearchPath2((java.lang.ClassLoader )args[0]);
	}

	public void setSearchPath2(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("setSearchPath2", args, "jjava.lang.ClassLoader;s");
		self.setSearchPath2((java.lang.ClassLoader )args[0], (java.lang.String )args[1]);
	}

	/**
	 * These forms follow gradientColor's array-based shapes, I, Id, Idd and Iddii, with one chart
	 * overload per count.
	 */
	public int gradientColor2(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("gradientColor2", args, "I");
		return self.gradientColor2((int [] )args[0]);
	}

	public int gradientColor2(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("gradientColor2", args, "Id");
		return self.gradientColor2((int [] )args[0], ((Number)args[1]).doubleValue());
	}

	public int gradientColor2(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		CFUtil.translate("gradientColor2", args, "Idd");
		return self.gradientColor2((int [] )args[0], ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue());
	}

	public int gradientColor2(Object a1, Object a2, Object a3, Object a4, Object a5) {
		Object [] args = {a1,a2,a3,a4,a5};

		CFUtil.translate("gradientColor2", args, "Iddii");
		return self.gradientColor2((int [] )args[0], ((Number)args[1]).doubleValue(), ((Number)args[2]).doubleValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue());
	}

	/**
	 * The setNumberFormat forms take zero to three chars, one code c per argument.
	 */
	public void setNumberFormat() {
		self.setNumberFormat();
	}

	/**
	 * c pairs with a Character cast and charValue, so translation must leave a Character. A
	 * one-letter String in that slot would fail the cast.
	 */
	public void setNumberFormat(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("setNumberFormat", args, "c");
		self.setNumberFormat(((Character)args[0]).charValue());
	}

	public void setNumberFormat(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("setNumberFormat", args, "cc");
		self.setNumberFormat(((Character)args[0]).charValue(), ((Character)args[1]).charValue());
	}

	public void setNumberFormat(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		CFUtil.translate("setNumberFormat", args, "ccc");
		self.setNumberFormat(((Character)args[0]).charValue(), ((Character)args[1]).charValue(), ((Character)args[2]).charValue());
	}

	/**
	 * A null model from the chart is returned as an empty string, so callers of this method never
	 * receive null.
	 */
	public String getJsChartModel() {
		String z = self.getJsChartModel();
		return (null == z) ? "" : z;
	}

	/**
	 * Coded s. A null result is also mapped to an empty string.
	 */
	public String getJsChartModel(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("getJsChartModel", args, "s");
		String z = self.getJsChartModel((java.lang.String )args[0]);
		return (null == z) ? "" : z;
	}

	/**
	 * Coded ss: both entries are passed on as Strings.
	 */
	public void setAMPM(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("setAMPM", args, "ss");
		self.setAMPM((java.lang.String )args[0], (java.lang.String )args[1]);
	}

	/**
	 * The addLegend forms are coded ii, iiz, iizs and iizsd. Each longer form appends one argument
	 * to the shorter one, and every form wraps the result in a new CFLegendBox.
	 */
	public CFLegendBox addLegend(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("addLegend", args, "ii");
		return new CFLegendBox(self.addLegend(((Number)args[0]).intValue(), ((Number)args[1]).intValue()));
	}

	public CFLegendBox addLegend(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		CFUtil.translate("addLegend", args, "iiz");
		return new CFLegendBox(self.addLegend(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Boolean)args[2]).booleanValue()));
	}

	public CFLegendBox addLegend(Object a1, Object a2, Object a3, Object a4) {
		Object [] args = {a1,a2,a3,a4};

		CFUtil.translate("addLegend", args, "iizs");
		return new CFLegendBox(self.addLegend(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Boolean)args[2]).booleanValue(), (java.lang.String )args[3]));
	}

	public CFLegendBox addLegend(Object a1, Object a2, Object a3, Object a4, Object a5) {
		Object [] args = {a1,a2,a3,a4,a5};

		CFUtil.translate("addLegend", args, "iizsd");
		return new CFLegendBox(self.addLegend(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Boolean)args[2]).booleanValue(), (java.lang.String )args[3], ((Number)args[4]).doubleValue()));
	}

	/**
	 * Like addLegend, but with three leading ints (iii) before the optional String and double.
	 */
	public CFLegendBox addLegend2(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		CFUtil.translate("addLegend2", args, "iii");
		return new CFLegendBox(self.addLegend2(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue()));
	}

	public CFLegendBox addLegend2(Object a1, Object a2, Object a3, Object a4) {
		Object [] args = {a1,a2,a3,a4};

		CFUtil.translate("addLegend2", args, "iiis");
		return new CFLegendBox(self.addLegend2(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), (java.lang.String )args[3]));
	}

	public CFLegendBox addLegend2(Object a1, Object a2, Object a3, Object a4, Object a5) {
		Object [] args = {a1,a2,a3,a4,a5};

		CFUtil.translate("addLegend2", args, "iiisd");
		return new CFLegendBox(self.addLegend2(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), (java.lang.String )args[3], ((Number)args[4]).doubleValue()));
	}

	/**
	 * The one-argument form is coded s. The two-argument form below adds an int, coded si.
	 */
	public void setBgImage(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("setBgImage", args, "s");
		self.setBgImage((java.lang.String )args[0]);
	}

	public void setBgImage(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("setBgImage", args, "si");
		self.setBgImage((java.lang.String )args[0], ((Number)args[1]).intValue());
	}

	/**
	 * The addText forms grow one code at a time from iis through iissdiidz. Each argument count
	 * has a single signature, so translate is called directly and the result is wrapped in a new
	 * CFTextBox.
	 */
	public CFTextBox addText(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		CFUtil.translate("addText", args, "iis");
		return new CFTextBox(self.addText(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), (java.lang.String )args[2]));
	}

	public CFTextBox addText(Object a1, Object a2, Object a3, Object a4) {
		Object [] args = {a1,a2,a3,a4};

		CFUtil.translate("addText", args, "iiss");
		return new CFTextBox(self.addText(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), (java.lang.String )args[2], (java.lang.String )args[3]));
	}

	public CFTextBox addText(Object a1, Object a2, Object a3, Object a4, Object a5) {
		Object [] args = {a1,a2,a3,a4,a5};

		CFUtil.translate("addText", args, "iissd");
		return new CFTextBox(self.addText(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), (java.lang.String )args[2], (java.lang.String )args[3], ((Number)args[4]).doubleValue()));
	}

	public CFTextBox addText(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) {
		Object [] args = {a1,a2,a3,a4,a5,a6};

		CFUtil.translate("addText", args, "iissdi");
		return new CFTextBox(self.addText(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), (java.lang.String )args[2], (java.lang.String )args[3], ((Number)args[4]).doubleValue(), ((Number)args[5]).intValue()));
	}

	public CFTextBox addText(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7) {
		Object [] args = {a1,a2,a3,a4,a5,a6,a7};

		CFUtil.translate("addText", args, "iissdii");
		return new CFTextBox(self.addText(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), (java.lang.String )args[2], (java.lang.String )args[3], ((Number)args[4]).doubleValue(), ((Number)args[5]).intValue(), ((Number)args[6]).intValue()));
	}

	/**
	 * Coded iissdiid: the eighth entry is read as a double.
	 */
	public CFTextBox addText(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8) {
		Object [] args = {a1,a2,a3,a4,a5,a6,a7,a8};

		CFUtil.translate("addText", args, "iissdiid");
		return new CFTextBox(self.addText(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), (java.lang.String )args[2], (java.lang.String )args[3], ((Number)args[4]).doubleValue(), ((Number)args[5]).intValue(), ((Number)args[6]).intValue(), ((Number)args[7]).doubleValue()));
	}

	/**
	 * Coded iissdiidz: the ninth entry must be a Boolean for its cast.
	 */
	public CFTextBox addText(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8, Object a9) {
		Object [] args = {a1,a2,a3,a4,a5,a6,a7,a8,a9};

		CFUtil.translate("addText", args, "iissdiidz");
		return new CFTextBox(self.addText(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), (java.lang.String )args[2], (java.lang.String )args[3], ((Number)args[4]).doubleValue(), ((Number)args[5]).intValue(), ((Number)args[6]).intValue(), ((Number)args[7]).doubleValue(), ((Boolean)args[8]).booleanValue()));
	}

	/**
	 * Coded is: an int followed by a String.
	 */
	public void setFontTable(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("setFontTable", args, "is");
		self.setFontTable(((Number)args[0]).intValue(), (java.lang.String )args[1]);
	}

	/**
	 * The setRoundedFrame forms take zero, one, two or five arguments, and every argument is coded
	 * i.
	 */
	public void setRoundedFrame() {
		self.setRoundedFrame();
	}

	public void setRoundedFrame(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("setRoundedFrame", args, "i");
		self.setRoundedFrame(((Number)args[0]).intValue());
	}

	public void setRoundedFrame(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("setRoundedFrame", args, "ii");
		self.setRoundedFrame(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
	}

	public void setRoundedFrame(Object a1, Object a2, Object a3, Object a4, Object a5) {
		Object [] args = {a1,a2,a3,a4,a5};

		CFUtil.translate("setRoundedFrame", args, "iiiii");
		self.setRoundedFrame(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue());
	}

	/**
	 * The setBackground forms take one to three ints, each read through intValue.
	 */
	public void setBackground(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("setBackground", args, "i");
		self.setBackground(((Number)args[0]).intValue());
	}

	public void setBackground(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("setBackground", args, "ii");
		self.setBackground(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
	}

	public void setBackground(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		CFUtil.translate("setBackground", args, "iii");
		self.setBackground(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue());
	}

	/**
	 * Coded iiiiI: four ints, then an int[] in the fifth slot.
	 */
	public int linearGradientColor(Object a1, Object a2, Object a3, Object a4, Object a5) {
		Object [] args = {a1,a2,a3,a4,a5};

		CFUtil.translate("linearGradientColor", args, "iiiiI");
		return self.linearGradientColor(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), (int [] )args[4]);
	}

	/**
	 * At six arguments the fifth slot tells the two signatures apart. iiiiIz expects an int[]
	 * there followed by a boolean, while iiiiii expects all ints. The array form is tried first.
	 */
	public int linearGradientColor(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) {
		Object [] args = {a1,a2,a3,a4,a5,a6};

		String eMsg = "";
		String e1 = CFUtil.translateNoThrow(args, "iiiiIz"); 
		if (e1 == null) {
			return self.linearGradientColor(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), (int [] )args[4], ((Boolean)args[5]).booleanValue());
		}
		eMsg += e1;

		e1 = CFUtil.translateNoThrow(args, "iiiiii"); 
		if (e1 == null) {
			return self.linearGradientColor(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue(), ((Number)args[5]).intValue());
		}
		eMsg += e1;

		throw CFUtil.makeException("linearGradientColor", eMsg);
	}

	/**
	 * Coded iiiiiiz: six ints followed by a boolean. As the only signature of this length, it goes
	 * straight through translate.
	 */
	public int linearGradientColor(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7) {
		Object [] args = {a1,a2,a3,a4,a5,a6,a7};

		CFUtil.translate("linearGradientColor", args, "iiiiiiz");
		return self.linearGradientColor(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue(), ((Number)args[5]).intValue(), ((Boolean)args[6]).booleanValue());
	}

	public int getColor(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("getColor", args, "i");
		return self.getColor(((Number)args[0]).intValue());
	}

	/**
	 * Coded ds: the value goes through doubleValue, and a null formatted string comes back as
	 * empty.
	 */
	public String formatValue(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("formatValue", args, "ds");
		String z = self.formatValue(((Number)args[0]).doubleValue(), (java.lang.String )args[1]);
		return (null == z) ? "" : z;
	}

	/**
	 * S pairs with a String[] cast, and the array reference is passed on here without a copy.
	 */
	public void addExtraField(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("addExtraField", args, "S");
		self.addExtraField((java.lang.String [] )args[0]);
	}

	public void setTransparentColor(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("setTransparentColor", args, "i");
		self.setTransparentColor(((Number)args[0]).intValue());
	}

	public void setBorder(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("setBorder", args, "i");
		self.setBorder(((Number)args[0]).intValue());
	}

	/**
	 * Every addTitle2 argument count from two to seven has a single int-led signature, is through
	 * issdiii. Unlike addTitle, no fallback order is tried.
	 */
	public CFTextBox addTitle2(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("addTitle2", args, "is");
		return new CFTextBox(self.addTitle2(((Number)args[0]).intValue(), (java.lang.String )args[1]));
	}

	public CFTextBox addTitle2(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		CFUtil.translate("addTitle2", args, "iss");
		return new CFTextBox(self.addTitle2(((Number)args[0]).intValue(), (java.lang.String )args[1], (java.lang.String )args[2]));
	}

	public CFTextBox addTitle2(Object a1, Object a2, Object a3, Object a4) {
		Object [] args = {a1,a2,a3,a4};

		CFUtil.translate("addTitle2", args, "issd");
		return new CFTextBox(self.addTitle2(((Number)args[0]).intValue(), (java.lang.String )args[1], (java.lang.String )args[2], ((Number)args[3]).doubleValue()));
	}

	public CFTextBox addTitle2(Object a1, Object a2, Object a3, Object a4, Object a5) {
		Object [] args = {a1,a2,a3,a4,a5};

		CFUtil.translate("addTitle2", args, "issdi");
		return new CFTextBox(self.addTitle2(((Number)args[0]).intValue(), (java.lang.String )args[1], (java.lang.String )args[2], ((Number)args[3]).doubleValue(), ((Number)args[4]).intValue()));
	}

	public CFTextBox addTitle2(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) {
		Object [] args = {a1,a2,a3,a4,a5,a6};

		CFUtil.translate("addTitle2", args, "issdii");
		return new CFTextBox(self.addTitle2(((Number)args[0]).intValue(), (java.lang.String )args[1], (java.lang.String )args[2], ((Number)args[3]).doubleValue(), ((Number)args[4]).intValue(), ((Number)args[5]).intValue()));
	}

	public CFTextBox addTitle2(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7) {
		Object [] args = {a1,a2,a3,a4,a5,a6,a7};

		CFUtil.translate("addTitle2", args, "issdiii");
		return new CFTextBox(self.addTitle2(((Number)args[0]).intValue(), (java.lang.String )args[1], (java.lang.String )args[2], ((Number)args[3]).doubleValue(), ((Number)args[4]).intValue(), ((Number)args[5]).intValue(), ((Number)args[6]).intValue()));
	}

	/**
	 * The String[] entry, coded S, is passed to the chart without a copy here.
	 */
	public void setMonthNames(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("setMonthNames", args, "S");
		self.setMonthNames((java.lang.String [] )args[0]);
	}

	/**
	 * Shaped like linearGradientColor: coded iiiiI, four ints and then an int[].
	 */
	public int radialGradientColor(Object a1, Object a2, Object a3, Object a4, Object a5) {
		Object [] args = {a1,a2,a3,a4,a5};

		CFUtil.translate("radialGradientColor", args, "iiiiI");
		return self.radialGradientColor(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), (int [] )args[4]);
	}

	/**
	 * As in linearGradientColor, the fifth slot separates iiiiIz, tried first, from iiiiii.
	 */
	public int radialGradientColor(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) {
		Object [] args = {a1,a2,a3,a4,a5,a6};

		String eMsg = "";
		String e1 = CFUtil.translateNoThrow(args, "iiiiIz"); 
		if (e1 == null) {
			return self.radialGradientColor(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), (int [] )args[4], ((Boolean)args[5]).booleanValue());
		}
		eMsg += e1;

		e1 = CFUtil.translateNoThrow(args, "iiiiii"); 
		if (e1 == null) {
			return self.radialGradientColor(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue(), ((Number)args[5]).intValue());
		}
		eMsg += e1;

		throw CFUtil.makeException("radialGradientColor", eMsg);
	}

	public int radialGradientColor(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7) {
		Object [] args = {a1,a2,a3,a4,a5,a6,a7};

		CFUtil.translate("radialGradientColor", args, "iiiiiiz");
		return self.radialGradientColor(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue(), ((Number)args[5]).intValue(), ((Boolean)args[6]).booleanValue());
	}

	/**
	 * All five values are coded i, and the chart's table is wrapped in a new CFCDMLTable.
	 */
	public CFCDMLTable addTable(Object a1, Object a2, Object a3, Object a4, Object a5) {
		Object [] args = {a1,a2,a3,a4,a5};

		CFUtil.translate("addTable", args, "iiiii");
		return new CFCDMLTable(self.addTable(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue()));
	}

	/**
	 * Coded id: an int, then a double.
	 */
	public int adjustBrightness(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("adjustBrightness", args, "id");
		return self.adjustBrightness(((Number)args[0]).intValue(), ((Number)args[1]).doubleValue());
	}

	/**
	 * Coded iiiiI here and iiiiIz in the six-argument form. Each count has one signature, so there
	 * is no fallback.
	 */
	public int radialGradientColor2(Object a1, Object a2, Object a3, Object a4, Object a5) {
		Object [] args = {a1,a2,a3,a4,a5};

		CFUtil.translate("radialGradientColor2", args, "iiiiI");
		return self.radialGradientColor2(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), (int [] )args[4]);
	}

	public int radialGradientColor2(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) {
		Object [] args = {a1,a2,a3,a4,a5,a6};

		CFUtil.translate("radialGradientColor2", args, "iiiiIz");
		return self.radialGradientColor2(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), (int [] )args[4], ((Boolean)args[5]).booleanValue());
	}

	public void enableVectorOutput() {
		self.enableVectorOutput();
	}

	public void layout() {
		self.layout();
	}

	/**
	 * The getHTMLImageMap forms take one, two, three or five arguments. The leading arguments are
	 * Strings, and the five-argument form adds two ints. Each form maps a null map to an empty
	 * string.
	 */
	public String getHTMLImageMap(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("getHTMLImageMap", args, "s");
		String z = self.getHTMLImageMap((java.lang.String )args[0]);
		return (null == z) ? "" : z;
	}

	public String getHTMLImageMap(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("getHTMLImageMap", args, "ss");
		String z = self.getHTMLImageMap((java.lang.String )args[0], (java.lang.String )args[1]);
		return (null == z) ? "" : z;
	}

	public String getHTMLImageMap(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		CFUtil.translate("getHTMLImageMap", args, "sss");
		String z = self.getHTMLImageMap((java.lang.String )args[0], (java.lang.String )args[1], (java.lang.String )args[2]);
		return (null == z) ? "" : z;
	}

	public String getHTMLImageMap(Object a1, Object a2, Object a3, Object a4, Object a5) {
		Object [] args = {a1,a2,a3,a4,a5};

		CFUtil.translate("getHTMLImageMap", args, "sssii");
		String z = self.getHTMLImageMap((java.lang.String )args[0], (java.lang.String )args[1], (java.lang.String )args[2], ((Number)args[3]).intValue(), ((Number)args[4]).intValue());
		return (null == z) ? "" : z;
	}

	/**
	 * A new CFLegendBox is built around whatever the chart returns.
	 */
	public CFLegendBox getLegend() {
		return new CFLegendBox(self.getLegend());
	}

	/**
	 * The setDefaultFonts forms take one to four String arguments, with one chart overload per
	 * count.
	 */
	public void setDefaultFonts(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("setDefaultFonts", args, "s");
		self.setDefaultFonts((java.lang.String )args[0]);
	}

	public void setDefaultFonts(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("setDefaultFonts", args, "ss");
		self.setDefaultFonts((java.lang.String )args[0], (java.lang.String )args[1]);
	}

	public void setDefaultFonts(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		CFUtil.translate("setDefaultFonts", args, "sss");
		self.setDefaultFonts((java.lang.String )args[0], (java.lang.String )args[1], (java.lang.String )args[2]);
	}

	public void setDefaultFonts(Object a1, Object a2, Object a3, Object a4) {
		Object [] args = {a1,a2,a3,a4};

		CFUtil.translate("setDefaultFonts", args, "ssss");
		self.setDefaultFonts((java.lang.String )args[0], (java.lang.String )args[1], (java.lang.String )args[2], (java.lang.String )args[3]);
	}

	public int getAbsOffsetY() {
		return self.getAbsOffsetY();
	}

	public int getAbsOffsetX() {
		return self.getAbsOffsetX();
	}

	/**
	 * The returned draw area is wrapped in a new CFDrawArea on every call.
	 */
	public CFDrawArea initDynamicLayer() {
		return new CFDrawArea(self.initDynamicLayer());
	}

	/**
	 * Coded iI: an int followed by an int[].
	 */
	public void setColors2(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("setColors2", args, "iI");
		self.setColors2(((Number)args[0]).intValue(), (int [] )args[1]);
	}

	/**
	 * Coded s here and sii in the three-argument form below.
	 */
	public int patternColor2(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("patternColor2", args, "s");
		return self.patternColor2((java.lang.String )args[0]);
	}

	public int patternColor2(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		CFUtil.translate("patternColor2", args, "sii");
		return self.patternColor2((java.lang.String )args[0], ((Number)args[1]).intValue(), ((Number)args[2]).intValue());
	}

	/**
	 * The addLine forms take four to six ints, and each result is wrapped in a new CFLine.
	 */
	public CFLine addLine(Object a1, Object a2, Object a3, Object a4) {
		Object [] args = {a1,a2,a3,a4};

		CFUtil.translate("addLine", args, "iiii");
		return new CFLine(self.addLine(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue()));
	}

	public CFLine addLine(Object a1, Object a2, Object a3, Object a4, Object a5) {
		Object [] args = {a1,a2,a3,a4,a5};

		CFUtil.translate("addLine", args, "iiiii");
		return new CFLine(self.addLine(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue()));
	}

	public CFLine addLine(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) {
		Object [] args = {a1,a2,a3,a4,a5,a6};

		CFUtil.translate("addLine", args, "iiiiii");
		return new CFLine(self.addLine(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), ((Number)args[4]).intValue(), ((Number)args[5]).intValue()));
	}

	/**
	 * Uses an o code naming RalriTia.BaseChart, and the cast is to BaseChart. The value that
	 * reaches the chart is therefore the raw chart type that getJavaObj returns, not a
	 * CFBaseChart.
	 */
	public void recycle(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("recycle", args, "oRalriTia.BaseChart;");
		self.recycle((RalriTia.BaseChart)args[0]);
	}

	public void removeDynamicLayer() {
		self.removeDynamicLayer();
	}

	/**
	 * The draw area is wrapped in a new CFDrawArea without a null check.
	 */
	public CFDrawArea getDrawArea() {
		return new CFDrawArea(self.getDrawArea());
	}

	public void setWeekDayNames(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("setWeekDayNames", args, "S");
		self.setWeekDayNames((java.lang.String [] )args[0]);
	}

	/**
	 * A null metrics string is returned as empty.
	 */
	public String getChartMetrics() {
		String z = self.getChartMetrics();
		return (null == z) ? "" : z;
	}

	public CFDrawArea makeChart3() {
		return new CFDrawArea(self.makeChart3());
	}

	/**
	 * A null byte array from the chart becomes a zero-length array, so callers can read its length
	 * without a null check.
	 */
	public byte[] makeChart2(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("makeChart2", args, "i");
		byte[] z = self.makeChart2(((Number)args[0]).intValue());
		return (null == z) ? new byte[0] : z;
	}

	/**
	 * Coded iiiiI, and the six-argument form below is coded iiiiIz. Each count has one signature.
	 */
	public int linearGradientColor2(Object a1, Object a2, Object a3, Object a4, Object a5) {
		Object [] args = {a1,a2,a3,a4,a5};

		CFUtil.translate("linearGradientColor2", args, "iiiiI");
		return self.linearGradientColor2(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), (int [] )args[4]);
	}

	public int linearGradientColor2(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6) {
		Object [] args = {a1,a2,a3,a4,a5,a6};

		CFUtil.translate("linearGradientColor2", args, "iiiiIz");
		return self.linearGradientColor2(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue(), (int [] )args[4], ((Boolean)args[5]).booleanValue());
	}

	/**
	 * Unlike the other object results, the image is returned as is, without a wrapper or a null
	 * check.
	 */
	public java.awt.Image makeImage() {
		return self.makeImage();
	}

	/**
	 * The setDropShadow forms take zero to four arguments, all coded i.
	 */
	public void setDropShadow() {
		self.setDropShadow();
	}

	public void setDropShadow(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("setDropShadow", args, "i");
		self.setDropShadow(((Number)args[0]).intValue());
	}

	public void setDropShadow(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("setDropShadow", args, "ii");
		self.setDropShadow(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
	}

	public void setDropShadow(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		CFUtil.translate("setDropShadow", args, "iii");
		self.setDropShadow(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue());
	}

	public void setDropShadow(Object a1, Object a2, Object a3, Object a4) {
		Object [] args = {a1,a2,a3,a4};

		CFUtil.translate("setDropShadow", args, "iiii");
		self.setDropShadow(((Number)args[0]).intValue(), ((Number)args[1]).intValue(), ((Number)args[2]).intValue(), ((Number)args[3]).intValue());
	}

	public int halfColor(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("halfColor", args, "i");
		return self.halfColor(((Number)args[0]).intValue());
	}

	public int getHeight() {
		return self.getHeight();
	}

	/**
	 * The makeTmpFile forms are coded s, si and sii. Each maps a null name from the chart to an
	 * empty string.
	 */
	public String makeTmpFile(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("makeTmpFile", args, "s");
		String z = self.makeTmpFile((java.lang.String )args[0]);
		return (null == z) ? "" : z;
	}

	public String makeTmpFile(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("makeTmpFile", args, "si");
		String z = self.makeTmpFile((java.lang.String )args[0], ((Number)args[1]).intValue());
		return (null == z) ? "" : z;
	}

	public String makeTmpFile(Object a1, Object a2, Object a3) {
		Object [] args = {a1,a2,a3};

		CFUtil.translate("makeTmpFile", args, "sii");
		String z = self.makeTmpFile((java.lang.String )args[0], ((Number)args[1]).intValue(), ((Number)args[2]).intValue());
		return (null == z) ? "" : z;
	}

	/**
	 * Coded ii: two ints read through intValue.
	 */
	public void setSize(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("setSize", args, "ii");
		self.setSize(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
	}

	/**
	 * The no-argument form wraps the chart's draw area in a CFDrawArea, while the one-argument
	 * form below returns the chart's boolean directly. Java tells the two apart by argument count
	 * alone.
	 */
	public CFDrawArea makeChart() {
		return new CFDrawArea(self.makeChart());
	}

	/**
	 * Coded s: the single entry reaches the chart as a String.
	 */
	public boolean makeChart(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("makeChart", args, "s");
		return self.makeChart((java.lang.String )args[0]);
	}

	public int autoColor() {
		return self.autoColor();
	}

	/**
	 * Coded i here and ii in the two-argument form below, each returning the chart's int
	 * unchanged.
	 */
	public int dashLineColor(Object a1) {
		Object [] args = {a1};

		CFUtil.translate("dashLineColor", args, "i");
		return self.dashLineColor(((Number)args[0]).intValue());
	}

	public int dashLineColor(Object a1, Object a2) {
		Object [] args = {a1,a2};

		CFUtil.translate("dashLineColor", args, "ii");
		return self.dashLineColor(((Number)args[0]).intValue(), ((Number)args[1]).intValue());
	}

}
