package RalriTia;

//
// Maps axis values to a scale from 0 (minimum value) to 1 (maximum value), linearly or
// logarithmically, and back.
//
class Scaler
{
    private double minValue = 0;
    private double maxValue = 1;
    private boolean isLog = false;

    //
    // Uses a linear scale between the two values.
    //
    void setLinearScale(double minValue, double maxValue)
    {
        this.minValue = minValue;
        this.maxValue = maxValue;
        isLog = false;
    }

    //
    // Uses a logarithmic scale between the two values, which must have the same sign.
    //
    void setLogScale(double minValue, double maxValue)
    {
        this.minValue = minValue;
        this.maxValue = maxValue;
        isLog = true;
    }

    double getMinValue()
    {
        return minValue;
    }

    double getMaxValue()
    {
        return maxValue;
    }

    //
    // The position of a value on the scale: 0 at the minimum value, 1 at the maximum. A zero
    // range puts every value at 0. On a log scale a value of the wrong sign gives -1E300.
    //
    double getScale(double v)
    {
        if (isLog)
        {
            // If maxValue is below minValue the range is negative; minValue still maps to 0 and
            // maxValue to 1.
            double range = Math.log(maxValue / minValue);
            double ratio = v / minValue;
            // A value on the other side of zero from minValue has no logarithm, and the huge
            // negative result places it far below the scale.
            if (ratio <= 0)
                return -1E300;
            return (range == 0) ? 0 : Math.log(ratio) / range;
        }
        double range = maxValue - minValue;
        return (range == 0) ? 0 : (v - minValue) / range;
    }

    //
    // The value at a position on the scale; the inverse of getScale.
    //
    double getValue(double scale)
    {
        if (isLog)
            return minValue * Math.pow(maxValue / minValue, scale);
        // For example, min 10, max 20 and scale 0.25 give 12.5.
        return minValue + scale * (maxValue - minValue);
    }
}
