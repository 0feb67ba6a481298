package RalriTia;

import java.util.Arrays;
import java.util.Date;

//
//	Data
//
/**
 * <p>
 * A RanTable object represents a random data table. It can contain one or more data series. It can
 * be used to generate random test data.
 * </p>
 */
public class RanTable
{
	//
	// The random generator
	//
	private ISSACRan rangen;

	//
	// The data columns
	//
	private double[][] cols;

	/**
	 * <p>
	 * Create a new RanTable object with the specified random seed, number of columns and rows.
	 * </p>
	 */
	public RanTable(int seed, int noOfCols, int noOfRows)
	{
		// Negative sizes are clamped to 0 so the array allocations below cannot throw. The result
		// is an empty table.
		noOfCols = Math.max(0, noOfCols);
		noOfRows = Math.max(0, noOfRows);

		//
		// Init random generator
		//
		rangen = new ISSACRan(seed);

		//
		// Init column array
		//
		cols = new double[noOfCols][];
		for (int i = 0; i < noOfCols; ++i)
			cols[i] = new double[noOfRows];
	}

	/**
	 * <p>
	 * Select a continuous region from a data series so that it only contains values within the
	 * specified range.
	 * </p>
	 * 
	 * @param colNo the column number (0 to <i>{no. of columns}</i>-1).
	 * @param minDate the lower threshold for the continuous region.
	 * @param maxDate the upper threshold for the continuous region.
	 * 
	 * @return the number of values in the region.
	 */
	public int selectDate(int colNo, double minDate, double maxDate)
	{
		//
		// Find the starting index
		//
		int startIndex = Arrays.binarySearch(cols[colNo], minDate);
		// binarySearch assumes the column is sorted ascending, as a date column from setDateCol
		// with a positive increment is. A missing minDate gives ~insertion point, the first value
		// at or above it.
		if (startIndex < 0)
			startIndex = ~startIndex;

		//
		// Find the ending index
		//
		int endIndex = Arrays.binarySearch(cols[colNo], maxDate);
		// A missing maxDate gives the last index below it. Example: column {10, 20, 30} and
		// maxDate 25 gives ~(-3) - 1 = 1. An empty left side gives -1, so the count is 0.
		if (endIndex < 0)
			endIndex = ~endIndex - 1;

		//
		// Select the relevant data.
		//
		int count = endIndex - startIndex + 1;
		// Every column is cut to the same rows, not just colNo, so rows stay aligned across
		// series. The table is changed in place, and later calls see the shorter columns.
		for (int i = 0; i < cols.length; ++i)
		{
			double[] newCol = new double[count];
			System.arraycopy(cols[i], startIndex, newCol, 0, count);
			cols[i] = newCol;
		}

		//
		// Return the number of values in the region.
		//
		return count;
	}

	/**
	 * <p>
	 * Select a continuous region from a data series so that it only contains values within the
	 * specified range.
	 * </p>
	 * 
	 * @param colNo the column number (0 to <i>{no. of columns}</i>-1).
	 * @param minDate the lower threshold for the continuous region.
	 * @param maxDate the upper threshold for the continuous region.
	 * 
	 * @return the number of values in the range.
	 */
	public int selectDate(int colNo, Date minDate, Date maxDate)
	{
		// Converts both Date bounds with Chart.CTime so they are in the same unit as the stored
		// date values.
		return selectDate(colNo, Chart.CTime(minDate), Chart.CTime(maxDate));
	}

	/**
	 * <p>
	 * Set a column of values within an interval using uniform random numbers. Use this method to
	 * set random independent data points for the data set
	 * </p>
	 * 
	 * @param colNo the column number (0 to <i>{no. of columns}</i>-1).
	 * @param minValue the lower boundary of the random interval.
	 * @param maxValue the upper boundary of the random interval.
	 */
	public void setCol(int colNo, double minValue, double maxValue)
	{
		//
		// Validate colNo
		//
		if (!((colNo >= 0) && (colNo < cols.length)))
			return;

		//
		// Swap minValue and maxValue if necessary
		//
		if (minValue > maxValue)
		{
			double temp = minValue;
			minValue = maxValue;
			maxValue = temp;
		}

		//
		// Generate random values within range
		//
		double[] col = cols[colNo];
		for (int i = 0; i < col.length; ++i)
			col[i] = rangen.getRandomNo(maxValue - minValue) + minValue;
	}

	/**
	 * <p>
	 * Set a column of values using a random walk where the value of a point is similar to the
	 * previous point plus a small random offset. Use this method to generate data for continuos
	 * time series.
	 * </p>
	 * 
	 * @param colNo the column number (0 to {no. of columns}-1).
	 * @param startValue the starting value of the random data series.
	 * @param minDelta the minimum value that the next data point may change by.
	 * @param maxDelta the maximum value that the next data point may change by.
	 * @param lowerLimit the lower boundary for the series. If the value goes below this limit, the
	 *            data point is redrawn.
	 * @param upperLimit the upper boundary for the series. If the value goes above this limit, the
	 *            data point is redrawn.
	 */
	public void setCol(int colNo, double startValue, double minDelta, double maxDelta,
		double lowerLimit, double upperLimit)
	{
		//
		// Validate colNo
		//
		if (!((colNo >= 0) && (colNo < cols.length)))
			return;

		//
		// Swap minDelta and maxDelta if necessary
		//
		if (minDelta > maxDelta)
		{
			double temp = minDelta;
			minDelta = maxDelta;
			maxDelta = temp;
		}

		//
		// Generate the values
		//
		double[] col = cols[colNo];
		for (int i = 0; i < col.length; ++i)
		{
			//
			// First value is the starting value
			//
			col[i] = startValue;

			//
			// The next value is within [minDelta, maxDelta] range of the current value.
			//
			startValue = getRandomNo(startValue, minDelta, maxDelta, lowerLimit, upperLimit);
		}
	}

	/**
	 * <p>
	 * Set a column of values using a random walk where the value of a point is similar to the
	 * previous point plus a small random offset. Use this method to generate data for continuos
	 * time series.
	 * </p>
	 * 
	 * @param colNo the column number (0 to {no. of columns}-1).
	 * @param startValue the starting value of the random data series.
	 * @param minDelta the minimum value that the next data point may change by.
	 * @param maxDelta the maximum value that the next data point may change by.
	 * @param lowerLimit the lower boundary for the series. If the value goes below this limit, the
	 *            data point is redrawn.
	 */
	public void setCol(int colNo, double startValue, double minDelta, double maxDelta,
		double lowerLimit)
	{
		// 1E308 is close to the largest double, so it acts as "no upper limit".
		setCol(colNo, startValue, minDelta, maxDelta, lowerLimit, 1E308);
	}

	/**
	 * <p>
	 * Set a column of values using a random walk where the value of a point is similar to the
	 * previous point plus a small random offset. Use this method to generate data for continuos
	 * time series.
	 * </p>
	 * 
	 * @param colNo the column number (0 to {no. of columns}-1).
	 * @param startValue the starting value of the random data series.
	 * @param minDelta the minimum value that the next data point may change by.
	 * @param maxDelta the maximum value that the next data point may change by.
	 */
	public void setCol(int colNo, double startValue, double minDelta, double maxDelta)
	{
		setCol(colNo, startValue, minDelta, maxDelta, -1E308, 1E308);
	}

	/**
	 * <p>
	 * Same as setCol: set a column of values using a random walk where the value of a point is
	 * similar to the previous point plus a small random offset.
	 * </p>
	 * 
	 * @param colNo the column number (0 to {no. of columns}-1).
	 * @param startValue the starting value of the random walk.
	 * @param minDelta the minimum value that the next data point may change by.
	 * @param maxDelta the maximum value that the next data point may change by.
	 * @param lowerLimit the lower boundary for the series. If the value goes below this limit, the
	 *            data point is redrawn.
	 * @param upperLimit the upper boundary for the series. If the value goes above this limit, the
	 *            data point is redrawn.
	 */
	public void setCol2(int colNo, double startValue, double minDelta, double maxDelta,
		double lowerLimit, double upperLimit)
	{
		setCol(colNo, startValue, minDelta, maxDelta, lowerLimit, upperLimit);
	}

	/**
	 * <p>
	 * Same as setCol: set a column of values using a random walk where the value of a point is
	 * similar to the previous point plus a small random offset.
	 * </p>
	 * 
	 * @param colNo the column number (0 to {no. of columns}-1).
	 * @param startValue the starting value of the random walk.
	 * @param minDelta the minimum value that the next data point may change by.
	 * @param maxDelta the maximum value that the next data point may change by.
	 * @param lowerLimit the lower boundary for the series. If the value goes below this limit, the
	 *            data point is redrawn.
	 */
	public void setCol2(int colNo, double startValue, double minDelta, double maxDelta,
		double lowerLimit)
	{
		setCol(colNo, startValue, minDelta, maxDelta, lowerLimit);
	}

	/**
	 * <p>
	 * Same as setCol: set a column of values using a random walk where the value of a point is
	 * similar to the previous point plus a small random offset.
	 * </p>
	 * 
	 * @param colNo the column number (0 to {no. of columns}-1).
	 * @param startValue the starting value of the random walk.
	 * @param minDelta the minimum value that the next data point may change by.
	 * @param maxDelta the maximum value that the next data point may change by.
	 */
	public void setCol2(int colNo, double startValue, double minDelta, double maxDelta)
	{
		setCol(colNo, startValue, minDelta, maxDelta);
	}

	/**
	 * <p>
	 * Set a column of values as a date/time series. Can be used as the timeStamps array in the
	 * RalriTia API.
	 * </p>
	 * 
	 * @param i the column number (0 to <i>{number of columns}</i>-1).
	 * @param startTime the starting date.
	 * @param tickInc the tick increment in seconds.
	 * @param weekDayOnly if true, will skip Saturday and Sunday
	 */
	public void setDateCol(int i, double startTime, double tickInc, boolean weekDayOnly)
	{
		//
		// Validate i
		//
		if (!((i >= 0) && (i < cols.length)))
			return;

		//
		// Generate a date/time series from startTime
		//
		double[] col = cols[i];
		// 30 * 86400 is 30 days in seconds. Shorter steps without weekend skipping are added as
		// plain seconds. Anything else goes through calendar arithmetic.
		if ((tickInc < 30 * 86400) && !weekDayOnly)
		{
			//
			// If the tick increment is less than 30 days, and we are not confined to week days
			// only,
			// we can use a constant increment.
			//
			for (int ii = 0; ii < col.length; ++ii)
			{
				col[ii] = startTime;
				startTime += tickInc;
			}
		}
		else
		{
			//
			// Check if time increment is positive or negative
			//
			long inc = Math.round(tickInc);
			boolean isAdd = (inc >= 0);
			if (!isAdd)
				inc = -inc;

			//
			// Decompose the second, minute, hour, day, month and year increments.
			//
			int s = (int)(inc % 60);
			inc /= 60;
			int n = (int)(inc % 60);
			inc /= 60;
			int h = (int)(inc % 24);
			inc /= 24;
			int d = (int)(inc % 30);
			inc /= 30;
			int m = (int)(inc % 12);
			int y = (int)(inc / 12);

			//
			// Generate the series
			//
			DateTime dt = new DateTime(Math.round(startTime));
			for (int j = 0; j < col.length; ++j)
			{
				// The current value is stored before advancing, so the first row is startTime
				// rounded to whole seconds.
				col[j] = dt.getTime();

				//
				// Increment by the time increments and skip weekends if required
				//
				do
				{
					if (isAdd)
						dt.add(y, m, d, h, n, s);
					else
						dt.sub(y, m, d, h, n, s);
				}
				while (weekDayOnly && ((dt.getWeekDay() == 0) || (dt.getWeekDay() == 6)));
			}
		}
	}

	/**
	 * <p>
	 * Set a column of values as a date/time series. Can be used as the timeStamps array in the
	 * RalriTia API.
	 * </p>
	 * 
	 * @param i the column number (0 to {no. of columns}-1).
	 * @param startTime the starting date.
	 * @param tickInc the tick increment in seconds.
	 */
	public void setDateCol(int i, double startTime, double tickInc)
	{
		setDateCol(i, startTime, tickInc, false);
	}

	/**
	 * <p>
	 * Set a column of values as a date/time series. Can be used as the timeStamps array in the
	 * RalriTia API.
	 * </p>
	 * 
	 * <p>
	 * Increments of 30 days or more are applied as calendar months and years. Negative increments
	 * are allowed.
	 * </p>
	 * 
	 * @param i the column number (0 to {no. of columns}-1).
	 * @param startTime the starting date.
	 * @param tickInc the tick increment in seconds.
	 * @param weekDayOnly if true, will skip Saturday and Sunday
	 */
	public void setDateCol(int i, Date startTime, double tickInc, boolean weekDayOnly)
	{
		setDateCol(i, Chart.CTime(startTime), tickInc, weekDayOnly);
	}

	/**
	 * <p>
	 * Set a column of values as a date/time series. Can be used as the timeStamps array in the
	 * RalriTia API.
	 * </p>
	 * 
	 * <p>
	 * Increments of 30 days or more are applied as calendar months and years. Negative increments
	 * are allowed.
	 * </p>
	 * 
	 * @param i the column number (0 to {no. of columns}-1).
	 * @param startTime the starting date.
	 * @param tickInc the tick increment in seconds.
	 */
	public void setDateCol(int i, Date startTime, double tickInc)
	{
		setDateCol(i, startTime, tickInc, false);
	}

	/**
	 * <p>
	 * Set four columns of values as an OHLC series using a random walk where the value of a point
	 * is similar to the previous point plus a small random offset.
	 * </p>
	 * 
	 * @param i the column number (0 to {no. of columns}-1).
	 * @param startValue the starting value of the random data series.
	 * @param minDelta the minimum value that the next data point may change by.
	 * @param maxDelta the maximum value that the next data point may change by.
	 * @param lowerLimit the lower boundary for the series. If the value goes below this limit, the
	 *            data point is redrawn.
	 * @param upperLimit the upper boundary for the series. If the value goes above this limit, the
	 *            data point is redrawn.
	 */
	public void setHLOCCols(int i, double startValue, double minDelta, double maxDelta,
		double lowerLimit, double upperLimit)
	{
		//
		// i, i+1, i+2 and i+3 must be within valid range
		//
		if (!((i >= 0) && (i <= cols.length - 4)))
			return;

		//
		// Swap minDelta and maxDelta if necessary
		//
		if (minDelta > maxDelta)
		{
			double temp = minDelta;
			minDelta = maxDelta;
			maxDelta = temp;
		}

		//
		// Generate the OHLC series
		//
		for (int j = 0; j < cols[i].length; ++j)
		{
			//
			// Open is the current walk value
			// First Open is the same as startValue
			//
			cols[i + 2][j] = startValue;

			//
			// Close is the Open plus some random offset
			//
			startValue = hlocRound(getRandomNo(startValue, minDelta, maxDelta, lowerLimit,
				upperLimit));
			// Close is rounded before storing, so the next open is drawn from the rounded value.
			cols[i + 3][j] = startValue;

			//
			// Next Open is the Close plus some random offset
			//
			startValue = hlocRound(getRandomNo(startValue, minDelta, maxDelta, lowerLimit,
				upperLimit));

			//
			// High is above both Open and Close, Low is below both
			//
			cols[i][j] = hlocRound(getRandomNo(Math.max(cols[i + 2][j], cols[i + 3][j]), 0,
				maxDelta, lowerLimit, upperLimit));
			cols[i + 1][j] = hlocRound(getRandomNo(Math.min(cols[i + 2][j], cols[i + 3][j]),
				minDelta, 0, lowerLimit, upperLimit));
		}
	}

	//
	// Rounds OHLC values to fewer decimal places as the value grows larger.
	//
	private double hlocRound(double value)
	{
		// Values of 200 or more round to whole numbers, 20 or more to 1 decimal, 2 or more to 2
		// decimals. Smaller and negative values are left unrounded.
		if (value >= 200)
			return ase.round(value);
		if (value >= 20)
			return ase.round(value, 1);
		if (value >= 2)
			return ase.round(value, 2);
		return value;
	}

	/**
	 * <p>
	 * Set four columns of values as an OHLC series using a random walk where the value of a point
	 * is similar to the previous point plus a small random offset.
	 * </p>
	 * 
	 * @param i the column number (0 to {no. of columns}-1).
	 * @param startValue the starting value of the random data series.
	 * @param minDelta the minimum value that the next data point may change by.
	 * @param maxDelta the maximum value that the next data point may change by.
	 * @param lowerLimit the lower boundary for the series. If the value goes below this limit, the
	 *            data point is redrawn.
	 */
	public void setHLOCCols(int i, double startValue, double minDelta, double maxDelta,
		double lowerLimit)
	{
		setHLOCCols(i, startValue, minDelta, maxDelta, lowerLimit, 1E308);
	}

	/**
	 * <p>
	 * Set four columns of values as an OHLC series using a random walk where the value of a point
	 * is similar to the previous point plus a small random offset.
	 * </p>
	 * 
	 * @param i the column number (0 to {no. of columns}-1).
	 * @param startValue the starting value of the random data series.
	 * @param minDelta the minimum value that the next data point may change by.
	 * @param maxDelta the maximum value that the next data point may change by.
	 */
	public void setHLOCCols(int i, double startValue, double minDelta, double maxDelta)
	{
		setHLOCCols(i, startValue, minDelta, maxDelta, -1E308, 1E308);
	}

	/**
	 * <p>
	 * Get a specific column of data.
	 * </p>
	 * 
	 * @param i the column number (0 to {no. of columns}-1).
	 * 
	 * @return the column data array.
	 */
	public double[] getCol(int i)
	{
		// Out-of-range indexes yield an empty array instead of throwing. Valid indexes return the
		// live column, so edits to it change the table.
		return (i >= 0) && (i < cols.length) ? cols[i] : new double[0];
	}

	//
	// Utility Private Functions
	//
	private double getRandomNo(double startValue, double minDelta, double maxDelta,
		double lowerLimit, double upperLimit)
	{
		double ret = 0;
		// Up to 10 draws are tried within the limits. If none fits, the last draw is clamped to
		// the nearer limit, so the result always lies within [lowerLimit, upperLimit].
		for (int i = 0; i < 10; ++i)
		{
			ret = startValue + rangen.getRandomNo(maxDelta - minDelta) + minDelta;
			if ((ret >= lowerLimit) && (ret <= upperLimit))
			{
				//
				// The random number is within the limits and is accepted
				//
				break;
			}
			//
			// Otherwise the random number is redrawn
			//
		}

		//
		// Ensures the final random number is within range
		//
		return (ret < lowerLimit) ? lowerLimit : ((ret > upperLimit) ? upperLimit : ret);
	}
}
