package RalriTia;

/// <summary>
/// Encapsulate the rules to determine the max and min axis scales, depending on
/// the top and bottom extensions and the actual values.
/// </summary>
class AutoScaler
{
    //
    // Scale types
    //
    static final int AutoUnknown = 0;  // Scale type not set
    static final int AutoLinearScale = 1; // Linear scales
    static final int AutoDateScale = 2; // Date/time scales
    static final int AutoLogScale = 3; // Log scales

    private int scaleType;
    private double topExtension;
    private double bottomExtension;
    private double zeroAffinity;
    private double defaultTopExtension;
    private double defaultBottomExtension;
    private double defaultZeroAffinity;
    private int roundMax;
    private int roundMin;
    private double minTickInc;
    private double[] ticks;
    private double[] subTicks;

    AutoScaler()
    {
        scaleType = AutoUnknown;
        // 1.7E308 marks "not set" for the extensions and the zero affinity. Every reader compares
        // against this exact value, so it must never be stored as a real setting.
        topExtension = 1.7E308;
        bottomExtension = 1.7E308;
        zeroAffinity = 1.7E308;
        defaultTopExtension = 0.1;
        defaultBottomExtension = 0.1;
        defaultZeroAffinity = 0;
        // -1 means "not set", 0 means off and 1 means on. getRounding and timeAutoScale tell -1
        // apart from 0.
        roundMax = -1;
        roundMin = -1;
        minTickInc = 0;
        ticks = null;
        subTicks = null;
    }
    
    void setAutoScale(double topExtension, double bottomExtension, double zeroAffinity)
    {
        // Remembers older values
        double oldTopE = this.topExtension;
        double oldBottomE = this.bottomExtension;

        // Sets the extensions. Negative extensions are treated as 0.
        if (topExtension != 1.7E308)
            this.topExtension = Math.max(topExtension, 0);
        if (bottomExtension != 1.7E308)
            this.bottomExtension = Math.max(bottomExtension, 0);

        // Checks if the setting can make the top + bottom >= 1. If so, will ignore
        // the settings.
        double topE = (this.topExtension == 1.7E308) ? 0 : this.topExtension;
        double bottomE = (this.bottomExtension == 1.7E308) ? 0 : this.bottomExtension;
 
        // A combined extension of 1 or more would make the denominator (1 - te - be) zero or
        // negative in the extension code. Both values are then reverted together, even if only one
        // argument was passed.
        if ((topE + bottomE) >= 1) {
            this.topExtension = oldTopE;
            this.bottomExtension = oldBottomE;
        }

        if (zeroAffinity != 1.7E308)
            this.zeroAffinity = MathUtil.bound(0, zeroAffinity, 1);
    }

    void setRounding(boolean roundMin, boolean roundMax)
    {
        this.roundMin = (roundMin) ? 1 : 0;
        this.roundMax = (roundMax) ? 1 : 0;
    }

    boolean getRounding(boolean isMin, boolean defaultRounding)
    {
        int rounding = isMin ? roundMin : roundMax;
        return (rounding == -1) ? defaultRounding : (rounding == 1);
    }

    void setMinTickInc(double inc)
    {
        minTickInc = inc;
    }

    void setScaleType(int scaleType)
    {
        this.scaleType = scaleType;
    }

    void setDefaultAutoScale(double te, double be, double za)
    {
        defaultTopExtension = te;
        defaultBottomExtension = be;
        defaultZeroAffinity = za;
    }

    int getScaleType()
    {
        return scaleType;
    }

    private class AlignedPoint
    {
        AlignedPoint(double pos, double inc)
        {
            _pos = pos;
            _inc = inc;
        }

        double _pos;
        double _inc;
    }

    class Range
    {
        Range(double minValue, double maxValue)
        {
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        double minValue;
        double maxValue;
    }

    Range autoScale(double minValue, double maxValue, int segCount, int subSegCount)
    {
        Range r = new Range(minValue, maxValue);

        // Force at least 1 segment
        segCount = Math.max(1, segCount);

        // Force at least 1 sub-segment
        subSegCount = Math.max(1, subSegCount);

        // For log scales, if the values cross zero, we replace the smaller one with a small value
        // of the same sign as the larger one (1/10000 of it)
        if ((scaleType == AutoLogScale) &&
            (((r.minValue < 0) && (r.maxValue >= 0)) || ((r.maxValue < 0) && (r.minValue >= 0)))) {
            if (Math.abs(r.minValue) > Math.abs(r.maxValue))
                r.maxValue = r.minValue / 10000.0;
            else
                r.minValue = r.maxValue / 10000.0;
        }

        // For date/time scales, negative values are clipped to 0.
        if (scaleType == AutoDateScale) {
            r.minValue = Math.max(0, r.minValue);
            r.maxValue = Math.max(0, r.maxValue);
        }

        // For log-scales, if the max and min values are all negative, we convert to the "inverse" problem
        // with all values being positive and switch back in the end.
        boolean swapSign = (scaleType == AutoLogScale) && (r.minValue < 0) && (r.maxValue < 0);
        if (swapSign) {
            r.minValue = -r.minValue;
            r.maxValue = -r.maxValue;
        }

        // Handle the inverted max and min cases (need to switch it back in the end).
        boolean swapMaxMin = (r.maxValue < r.minValue);
        if (swapMaxMin) {
            double temp = r.maxValue;
            r.maxValue = r.minValue;
            r.minValue = temp;
        }

        // Compute the result based on the scale type
        switch (scaleType) {
            case AutoDateScale:
                timeExtension(r);
                timeAutoScale(r, segCount, subSegCount);
                break;
            case AutoLogScale:
                logExtension(r);
                logAutoScale(r, segCount, subSegCount);
                break;
            default:
                linearExtension(r);
                linearAutoScale(r, segCount, subSegCount);
                break;
        }

        // Switch the max and min values if necessary
        if (swapMaxMin) {
            double temp = r.maxValue;
            r.maxValue = r.minValue;
            r.minValue = temp;
        }

        if (swapSign) {
            // Switch back
            r.minValue = -r.minValue;
            r.maxValue = -r.maxValue;

            // Reverse the tick direction
            int i = 0;
            // ticks and subTicks are members filled by the scaler that just ran. They are negated
            // in place so they line up with the negated range.
            for (; i < (ticks == null ? 0 : ticks.length); ++i)
                ticks[i] = -ticks[i];

            for (i = 0; i < (subTicks == null ? 0 : subTicks.length); ++i)
                subTicks[i] = -subTicks[i];
        }

        return r;
    }

    // The extensions are specified as an extension ratio (<1) of the span
    private void linearExtension(Range r)
    {
        // If the max and min values are the same, we will need to make up some values
        if (r.minValue == r.maxValue) {
            r.maxValue += Math.abs(r.minValue / 2);
            r.minValue -= Math.abs(r.minValue / 2);
            if (r.minValue == 0) {
                // zero axis
                r.maxValue = 100;
            }
        }

        // Get the actual top and bottom extension ratios to use
        double te = (topExtension == 1.7E308) ? defaultTopExtension : topExtension;
        double be = (bottomExtension == 1.7E308) ? defaultBottomExtension : bottomExtension;
        double za = (zeroAffinity == 1.7E308) ? defaultZeroAffinity : zeroAffinity;

        // Turn off top or bottom extension if zero affinity is satisfied
        if ((r.minValue > 0) && (r.maxValue * za >= r.minValue))
            r.minValue = 0;
        else if ((r.maxValue < 0) && (r.minValue * za <= r.maxValue))
            r.maxValue = 0;

        // If the axis is zero at the top or bottom, the extension is zero too.
        if (r.minValue == 0) be = 0;
        if (r.maxValue == 0) te = 0;

        // Skip if no extension
        if ((te != 0) || (be != 0)) {
            if (te + be < 1) {
                // The extension is a fraction of the final span, not of the data span. For
                // example, 0 to 90 with te 0.1 and be 0 gives 90 * 0.1 / 0.9 = 10, so the top 10
                // of 0 to 100 is exactly 10%.
                double topE = (r.maxValue - r.minValue) * te / (1 - te - be);
                double bottomE = (r.maxValue - r.minValue) * be / (1 - te - be);

                // Extension never moves a one-signed range across zero.
                if (r.minValue >= 0) {
                    // values are positive - expand the range upwards, and push the range downwards so that the
                    // minValue >= 0
                    r.maxValue += topE;
                    r.minValue = Math.max(0, r.minValue - bottomE);
                } else if (r.maxValue <= 0) {
                    // values are negative - expand the range downwards, and push the range upwards so that the
                    // maxValue <= 0
                    r.maxValue = Math.min(0, r.maxValue + topE);
                    r.minValue -= bottomE;
                } else {
                    // the range goes across zero - simply expand both upwards and downwards.
                    r.maxValue += topE;
                    r.minValue -= bottomE;
                }
            }
        }
    }

    private void linearAutoScale(Range r, int segCount, int subSegCount)
    {
        double autoMajorTickInc;
        double autoMinorTickInc;
        double majorTickStartValue;
        if (segCount <= 1) {
            // If a single segment is requested, we just need to fit the min and max values into the range.
            // The nice increment found is used as the minor tick increment.
            autoMinorTickInc = findNiceNumber(r.maxValue, r.minValue, subSegCount, 1).subTick;
            if (autoMinorTickInc < minTickInc) {
                // User specified minimum inc
                autoMinorTickInc = findNiceNumber(minTickInc, 1).tick;
            }

            // The min value needs to be a multiple of the tick increment that is lower then or equal to it, and
            // the max value needs to be a multiple of the tick increment that is higher then or equal to it.
            // The major tick increment spans the whole range.
            majorTickStartValue = Math.floor(r.minValue / autoMinorTickInc) * autoMinorTickInc;
            autoMajorTickInc = Math.ceil(r.maxValue / autoMinorTickInc) * autoMinorTickInc - majorTickStartValue;

            // With a single sub-segment, there are no separate minor ticks.
            if (subSegCount == 1) autoMinorTickInc = autoMajorTickInc;
        } else {
            // We need to find nice number for the major tick increment, and the minor tick increment (which is
            // usually a sub-multiple of the major tick increment)
            NiceTicks n = findNiceNumber(r.maxValue, r.minValue, segCount, subSegCount);
            autoMajorTickInc = n.tick;
            autoMinorTickInc = n.subTick;

            if (autoMajorTickInc < minTickInc) {
                // User specified minimum inc
                autoMajorTickInc = autoMinorTickInc = findNiceNumber(minTickInc, 1).tick;
            } else if (autoMinorTickInc < minTickInc) {
                // User specified minimum inc
                if (MathUtil.isDivisible(autoMajorTickInc, minTickInc, 0.0001))
                    autoMinorTickInc = minTickInc;
                else {
                    autoMinorTickInc = findNiceNumber(minTickInc, 1).tick;
                    // The minor increment must divide the major one, or the minor ticks would
                    // drift off the major ticks. Otherwise the minor ticks are dropped to the
                    // major spacing.
                    if (!MathUtil.isDivisible(autoMajorTickInc, autoMinorTickInc, 0.0001))
                        autoMinorTickInc = autoMajorTickInc;
                }
            }

            // The first major tick is the multiple of the tick increment that is lower than or equal to the
            // min value.
            majorTickStartValue = Math.floor(r.minValue / autoMajorTickInc) * autoMajorTickInc;
        }

        // If rounding is enabled, the range is adjusted to start and end at tick positions.
        if (roundMin != 0)
            r.minValue = majorTickStartValue;
        if (roundMax != 0)
            r.maxValue = majorTickStartValue + Math.ceil((r.maxValue - majorTickStartValue) / autoMajorTickInc - 1E-10) *
                         autoMajorTickInc;
        makeTicks(new LinearTickGenerator(), r.minValue, r.maxValue, majorTickStartValue, autoMajorTickInc,
                  autoMinorTickInc);
    }

    private void logExtension(Range r)
    {
        // In case the max and min values are the same, we will need to make up some value
        if (r.minValue == r.maxValue) {
            r.maxValue += Math.abs(r.minValue / 2);
            r.minValue -= Math.abs(r.minValue / 2);
            if (r.minValue == 0) {
                // zero axis
                r.maxValue = 100;
            }
        }

        // The log of a value <= 0 is undefined. The minimum is set to four decades below the
        // maximum.
        if (r.minValue <= 0)
            r.minValue = r.maxValue / 10000;

        // Get the extension to use.
        double te = (topExtension == 1.7E308) ? defaultTopExtension : topExtension;
        double be = (bottomExtension == 1.7E308) ? defaultBottomExtension : bottomExtension;
        double za = (zeroAffinity == 1.7E308) ? defaultZeroAffinity : zeroAffinity;

        // Skip if extension = 0
        if ((te != 0) || (be != 0)) {
            // Do not allow the extension portion to be 100% or more of the scale, so that the axis always has a
            // reasonable size.
            if (te + be < 1) {
                // Perform the scaling in log space
                double logMax = Math.log(r.maxValue);
                double logMin = Math.log(r.minValue);
                double topE = (logMax - logMin) * te / (1 - te - be);
                double bottomE = (logMax - logMin) * be / (1 - te - be);
                logMax += topE;
                logMin -= bottomE;
                r.maxValue = Math.exp(logMax);
                r.minValue = Math.exp(logMin);
            }
        }
    }

    // Rounds the log value v down to the log of 1, 2 or 5 times a power of 10, within the tolerance err
    private double log25Floor(double v, double err)
    {
        double intg = Math.floor(v);
        double frac = v - intg;
        // The top tolerance band rounds up to the next power of 10. This way a value just below an
        // integer log is not floored a whole decade down.
        if (frac > 1 - err)
            return intg + 1;
        else if (frac > LogTickGenerator.log5Value - err)
            return intg + LogTickGenerator.log5Value;
        else if (frac > LogTickGenerator.log2Value - err)
            return intg + LogTickGenerator.log2Value;
        else
            return intg;
    }

    // Rounds the log value v up to the log of 1, 2 or 5 times a power of 10, within the tolerance err
    private double log25Ceil(double v, double err)
    {
        double intg = Math.floor(v);
        double frac = v - intg;
        if (frac > LogTickGenerator.log5Value + err)
            return intg + 1;
        else if (frac > LogTickGenerator.log2Value + err)
            return intg + LogTickGenerator.log5Value;
        else if (frac > 0 + err)
            return intg + LogTickGenerator.log2Value;
        else
            return intg;
    }

    // Rounds the log value v down to the log of an integer times a power of 10, within the tolerance err
    private double log10Floor(double v, double err)
    {
        double intg = Math.floor(v);
        // For example, v = 2.35 gives a mantissa of 10^0.35 ≈ 2.24, which floors to 2. The result
        // is 2 + log10(2), which is log10(200).
        return intg + AxisUtil.log10(Math.floor(Math.pow(10, v - intg + err)));
    }

    private double log10Ceil(double v, double err)
    {
        double intg = Math.floor(v);
        return intg + AxisUtil.log10(Math.ceil(Math.pow(10, v - intg - err)));
    }

    private void logAutoScale(Range r, int segCount, int subSegCount)
    {
        // The log value of the min and max values.
        double upperLimit = AxisUtil.log10(r.maxValue);
        double lowerLimit = AxisUtil.log10(r.minValue);

        // This algorithm computes the ticks for the axis in log space.

        // If the range of the values is small (less than 0.8 powers of 10), we will use linear ticks.
        if (upperLimit - lowerLimit < 0.8) {
            // We use linear mode ticks
            linearAutoScale(r, segCount, subSegCount);

            // If linear scaling pushed the minimum to zero, which a log axis cannot show, we continue with
            // log scale auto-scale.
            if (0 != r.minValue)
                return;
        }

        //
        // We determine what scale to use based on the range of each segment in log scale. The special
        // increments 1.5E308 and 1.6E308 denote ticks at integer multiples of powers of 10 and at 1, 2 and 5
        // times powers of 10 respectively.
        //

        double majorTickInc;
        double minorTickInc;
        double majorTickStart;
        // The segment span is in decades. For example, 1 to 1000 with 3 segments gives 3 / 3 = 1
        // decade per segment, which takes the last branch with a major increment of 1.
        double segmentRange = (upperLimit - lowerLimit) / segCount;

        if (segmentRange < 0.05) {
            // The major tick starting point
            majorTickStart = log10Floor(lowerLimit, 1E-6);

            if (minTickInc > 0) {
                // User specified minimum inc
                double d = AxisUtil.log10(minTickInc);
                if (majorTickStart < d)
                    majorTickStart = log10Ceil(d, 1E-6);
            }

            // Major ticks at integer multiples of powers of 10
            majorTickInc = 1.5E308;

            // No minor ticks
            minorTickInc = 0;
        } else if (segmentRange < 0.3) {
            // The major tick starting point
            majorTickStart = log25Floor(lowerLimit, 1E-6);

            if (minTickInc > 0) {
                // User specified minimum inc
                double d = AxisUtil.log10(minTickInc);
                if (majorTickStart < d)
                    majorTickStart = log25Ceil(d, 1E-6);
            }

            // Major ticks at 1, 2 and 5 times powers of 10
            majorTickInc = 1.6E308;

            // Add minor ticks at integer multiples of powers of 10 only if there are enough sub-segments
            minorTickInc = (subSegCount * 0.3 / segmentRange >= 6) ? 1.5E308 : 0;
        } else {
            // The major tick starting point
            majorTickStart = Math.floor(lowerLimit);
            if (minTickInc > 0) {
                // User specified minimum inc
                double d = AxisUtil.log10(minTickInc);
                // A user minimum increment moves the first major tick to the decade at or above
                // it.
                majorTickStart = Math.max(majorTickStart, Math.ceil(d - 1E-6));
            }

            // Make the ticks a multiple of the segment range, with a minimum of 1
            majorTickInc = Math.ceil(segmentRange);

            //
            // The minor inc is the major inc divided by the first divisor that gives fewer than subSegCount
            // sub-segments.
            //
            minorTickInc = majorTickInc;
            if (majorTickInc > 1) {
                // Only divisors below half the major increment are tried. For example, an
                // increment of 6 with 5 sub-segments fails at i = 1 (6 is not < 5) and takes i =
                // 2, so the minor increment is 3. An increment of 4 tries only i = 1 and keeps 4.
                for (int i = 1; i < majorTickInc / 2; ++i) {
                    if (MathUtil.isDivisible(majorTickInc, i, 1E-5) && (majorTickInc / i < subSegCount)) {
                        minorTickInc = Math.round(majorTickInc / i);
                        break;
                    }
                }
            } else {
                //
                // Choose the minor tick type based on how many sub-segments are needed per power of 10.
                //
                double subTickSpacing = subSegCount / segmentRange;
                // Sub-segments per decade: 20 or more gives integer multiples, and 3 or more gives
                // 1-2-5 ticks. Otherwise minorTickInc stays at the major increment, so there are
                // no separate minor ticks.
                if (subTickSpacing >= 20)
                    minorTickInc = 1.5E308;
                else if (subTickSpacing >= 3 && subSegCount > 1) {
                    minorTickInc = 1.6E308;
                }
            }
        }

        //
        // Set the new min/max values
        //
        if (roundMin != 0) {
            lowerLimit = majorTickStart;
            r.minValue = Math.pow(10, lowerLimit);
        }
        if (roundMax != 0) {
            if (majorTickInc == 1.6E308)
                upperLimit = log25Ceil(upperLimit, 1E-6);
            else if (majorTickInc == 1.5E308)
                upperLimit = log10Ceil(upperLimit, 1E-6);
            else
                upperLimit = majorTickStart + Math.ceil((upperLimit - majorTickStart) / majorTickInc) * majorTickInc;
            r.maxValue = Math.pow(10, upperLimit);
        }
        makeTicks(new LogTickGenerator(), lowerLimit, upperLimit, majorTickStart, majorTickInc, minorTickInc);

        // Convert the ticks from log space to linear space
        int i = 0;
        // The generator works in log10 units, so the ticks are converted back to data values.
        for (; i < ticks.length; ++i)
            ticks[i] = Math.pow(10, ticks[i]);

        for (i = 0; i < subTicks.length; ++i)
            subTicks[i] = Math.pow(10, subTicks[i]);
    }

    // The time values (in seconds) to use for the major time tick increments, each followed by the possible
    // minor tick increments.
    private static final int[][] timeTicksTable = new int[][]{
         // Major Tick  Minor Inc    Alt Minor Inc       Alt Minor Inc
         new int[]{ 15,            1,    5              },
         new int[]{ 20,            1,    5,   10        },
         new int[]{ 30,            5,   10,   15        },
         new int[]{ 60,           10,   15,   30        },
         new int[]{ 120,          20,   30,   60        },
         new int[]{ 300,          60,   150            },
         new int[]{ 600,          60,   120, 300       },
         new int[]{ 1200,         120,  300, 600       },
         new int[]{ 1800,         300,  600, 900       },
         new int[]{ 3600,         300,  900, 1800      },
         new int[]{ 7200,         900,  1800, 3600     },
         new int[]{ 10800,        900,  1800, 3600     },
         new int[]{ 21600,        3600, 7200, 10800    },
         new int[]{ 43200,        7200, 10800, 21600   },
         new int[]{ 86400,        10800, 21600, 43200  },
         new int[]{ 172800,       21600, 43200, 86400  },
         new int[]{ 259200,       21600, 43200, 86400  },
         new int[]{ 345600,       43200, 86400, 172800 },
         new int[]{ 432000,       21600, 43200, 86400  },
         new int[]{ 864000,       86400, 172800, 432000},
         new int[]{ 1296000,      86400, 259200, 432000},
         new int[]{ 2592000,      432000, 864000, 1296000 },
         new int[]{ 5184000,      864000, 1296000, 2592000 },
         new int[]{ 7776000,      864000, 1296000, 2592000 },
         new int[]{ 15552000,     2592000, 5184000, 7776000 },
         new int[]{ 31104000,     5184000, 7776000, 15552000 },
         new int[]{ 62208000,     15552000, 31104000, },
         new int[]{ 93312000,     31104000, },
         new int[]{ 124416000,    31104000, 62208000, },
         new int[]{ 155520000,    31104000, },
         new int[]{ 311040000,    31104000, 62208000, 155520000 }
    };

    private class NiceTicks
    {
        NiceTicks(double tick, double subTick)
        {
            this.tick = tick;
            this.subTick = subTick;
        }
        double tick;
        double subTick;
    }

    private NiceTicks findNiceNumber(double n, int segCount)
    {
        double scale;
        n = AxisUtil.log10(n);

        // For example, n = 0.037 gives log -1.43, intpart -2 and mantissa 3.7. That rounds up to
        // 5, so the scale is 0.05.
        int intpart = (int)Math.floor(n);

        /* get the mantissa of n, in the range [1, 10) */
        n = Math.pow(10, (n - intpart));

        /* round x up to the next 1, 2, 5 or 10 */
        if (n <= 1.0000001)
            n = 1.0;
        else if( n<= 2.0000001)
            n = 2.0;
        else if( n<= 5.0000001)
            n = 5.0;
        else
            n = 10.0;

        scale = n * Math.pow(10.0, (double)intpart);

        // Compute the sub-tick value
        double subtick;
        if (1 >= segCount)
            // With a single segment, the sub-tick is the same as the tick.
            subtick = scale;
        else if ((5 == n) && (segCount < 5))
            // The subtick is 1/2 of the major tick if we are using 5 as the multiplier, and we do not have too many
            // segments.
            subtick = scale / 2;
        else
            // Find the optimal sub-ticks for the scale
            subtick = findNiceNumber(scale / segCount, 0).subTick;

        return new NiceTicks(scale, subtick);
    }

    private NiceTicks findNiceNumber(double maxValue, double minValue, int segCount, int subSegCount)
    {
        // The zero-straddling split applies only when rounding is on (including unset), because
        // otherwise the ends are not forced onto ticks.
        if (!((minValue >= 0) || (maxValue <= 0)) && ((roundMax != 0) || (roundMin != 0))) {
            // The range crosses zero - the segments are split between the positive and negative sides so that
            // zero falls on a tick.

            // Force at least 2 segments, as we evaluate the position of zero (number of up and down segments).
            if (segCount < 2) segCount = 2;

            // Find out how many segments are "up", the rest are "down"
            int posSeg = (int)Math.round(maxValue / (maxValue - minValue) * segCount);
            // Each side keeps at least one segment, which also avoids dividing by zero in the next
            // line.
            if (posSeg == 0) posSeg = 1; else if (posSeg == segCount) posSeg = posSeg - 1;

            // Estimate what the segment size should be based on the span of the up side and down side
            return findNiceNumber(Math.max(maxValue / posSeg, -minValue / (segCount - posSeg)), subSegCount);
        }

        // Otherwise, we just need to find the nice number based on the range.
        return findNiceNumber((maxValue - minValue) / segCount, subSegCount);
    }

    /**
     * segCount here is the number of sub-segments. The row's major increment becomes the tick, and
     * its minor increment the sub-tick.
     */
    private NiceTicks findNiceTime(double t, int segCount)
    {
        // t is less than the smallest data point in timeTicksTable - we just use a scaled nice number
        if (t < timeTicksTable[0][0])
            return findNiceNumber(t, segCount);

        // t is larger than the largest data point in timeTicksTable - we just use a scaled nice number
        if (t > timeTicksTable[timeTicksTable.length - 1][0]) {
            // Express t in 360-day years
            double noOfYears = t / 360 / 86400;
            NiceTicks ret = findNiceNumber(noOfYears, segCount);
            ret.tick *= 31104000;
            ret.subTick *= 31104000;
            return ret;
        }

        // t falls within the timeTicksTable
        for (int i = 0; i < timeTicksTable.length; ++i) {
            int[] tickEntry = timeTicksTable[i];
            if (t <= tickEntry[0]) {
                //
                // Use the first minor increment that is larger than the minimum segment size.
                //
                double seg = tickEntry[0];
                // This reduces to t / segCount. For example, t = 100 lands on the 120 row. With 5
                // sub-segments that gives 20, and the first entry above 20 is 30.
                double minSeg = (seg / segCount) * t / tickEntry[0];
                for (int j = 1; j < tickEntry.length; ++j) {
                    // If no minor entry is large enough, seg stays at the major increment and
                    // there are no separate minor ticks.
                    if (tickEntry[j] != 0) {
                        if (minSeg < tickEntry[j]) {
                            seg = tickEntry[j];
                            break;
                        }
                    }
                }

                return new NiceTicks(tickEntry[0], seg);
            }
        }

        // Should not get here
        return new NiceTicks(t, t);
    }

    private void timeExtension(Range r)
    {
        // In case the max and min values are the same, we will need to make up some value
        if (r.minValue == r.maxValue) {
            r.maxValue += 60;
            r.minValue -= 60;
            if (r.minValue < 0) {
                r.minValue = 0;
                r.maxValue = 120;
            }
        }

        // Perform the extension
        double te = (topExtension == 1.7E308) ? 0 : topExtension;
        double be = (bottomExtension == 1.7E308) ? 0 : bottomExtension;

        // Skip if extension = 0
        if ((te != 0) || (be != 0)) {
            // Do not allow the extension portion to be 100% or more of the scale, so that the axis always has a
            // reasonable size.
            if (te + be < 1) {
                r.maxValue += (r.maxValue - r.minValue) * te / (1 - te - be);
                r.minValue -= (r.maxValue - r.minValue) * be / (1 - te - be);
                r.minValue = Math.max(0, r.minValue);
            }
        }
    }

    private AlignedPoint tickAlignPoint(double tickPos, double tickInc, double duration)
    {
        DateTime dt = new DateTime(Math.round(tickPos));
        int y = dt.getYear();
        int m = dt.getMonth();
        int d = dt.getDay();
        int h = dt.getHour();
        int n = dt.getMinute();

        // Align to the start of the calendar unit matching the tick increment
        if (tickInc >= 31104000 /* 360 days */)
            return new AlignedPoint(new DateTime(y, 1, 1).getTime(), 31104000 /* 360 day */);
        else if (tickInc >= 2592000 /* 30 days */) {
            // Larger calendar units start from January 1 only when the axis spans at least three
            // ticks and a year. Otherwise they start from the first day of the month, stepping by
            // 30 days.
            if ((duration >= 3 * tickInc) && (duration >= 31104000 /* 360 days */))
                return new AlignedPoint(new DateTime(y, 1, 1).getTime(), tickInc);
            else
                return new AlignedPoint(new DateTime(y, m, 1).getTime(), 2592000 /* 30 days */);
        } else if (tickInc >= 86400) /* 1 day */
            return new AlignedPoint(new DateTime(y, m, d).getTime(), 86400 /* 1 day */);
        else if (tickInc >= 3600) /* 1 hour */ {
            if ((duration >= 3 * tickInc) && (duration >= 86400 /* 1 day */))
                return new AlignedPoint(new DateTime(y, m, d).getTime(), tickInc);
            else
                return new AlignedPoint(new DateTime(y, m, d, h, 0, 0).getTime(), 3600 /* 1 hour */);
        } else if (tickInc >= 60) /* 1 minute */ {
            if ((duration >= 3 * tickInc) && (duration >= 3600 /* 1 hour */))
                return new AlignedPoint(new DateTime(y, m, d, h, 0, 0).getTime(), tickInc);
            else
                return new AlignedPoint(new DateTime(y, m, d, h, n, 0).getTime(), 60 /* 1 minute */);
        }

        return new AlignedPoint(new DateTime(y, m, d, h, n, 0).getTime(), tickInc);
    }

    private void timeAutoScale(Range r, int segCount, int subSegCount)
    {
        // Do auto-scaling
        double range = r.maxValue - r.minValue;

        //
        // Find "nice" values for the major and minor tick spacing based on the time table.
        //
        NiceTicks n = findNiceTime(range / segCount, subSegCount);
        double tickInc = n.tick;
        double subTick = n.subTick;

        //
        // Some tick increments do not fit well with the calendar, so they are replaced by larger ones
        // if the range is long enough:
        //    180 days -> 360 days if range >= 1080 days
        //    10 or 15 days -> 30 days if range >= 90 days
        //    12 hours -> 1 day if range >= 2 days
        //

        if ((tickInc == 15552000) && (range >= 93312000 /* 1080 days */))
            tickInc = 31104000 /* 360 days */;
        else if ((tickInc == 864000) && (range >= 7776000 /* 90 days */))
            tickInc = 2592000 /* 30 days */;
        else if ((tickInc == 1296000 /* 15 days */) && (range >= 7776000 /* 90 days */))
            tickInc = 2592000 /* 30 days */;
        else if ((tickInc == 43200) && (range >= 172800 /* 2 days */))
            tickInc = 86400 /* 1 day */;
            // The tick increment is invalid, so we just use range as the tickInc
        else if (tickInc <= 0)
            tickInc = r.maxValue - r.minValue;

        if (tickInc < minTickInc) {
            // User specified minimum inc
            subTick = tickInc = findNiceTime(minTickInc, 1).tick;
        } else if (subTick < minTickInc) {
            // User specified minimum inc
            if (MathUtil.isDivisible(tickInc, minTickInc, 0.0001))
                subTick = minTickInc;
            else {
                subTick = findNiceTime(minTickInc, 1).tick;
                if (!MathUtil.isDivisible(tickInc, subTick, 0.0001))
                    subTick = tickInc;
            }
        }

        // Calculate where to start the first major tick. Should be at a tick increment that is a multiple of the
        // tickInc
        AlignedPoint p = tickAlignPoint(r.minValue, tickInc, range);
        double tickPos = p._pos;
        double alignInc = p._inc;
        // The aligned calendar point is advanced by whole ticks to the last tick at or before the
        // minimum.
        while (AxisUtil.addTimeTick(tickPos, tickInc) <= r.minValue)
            tickPos = AxisUtil.addTimeTick(tickPos, tickInc);

        // If rounding is enabled, or the axis is extended at the bottom by default, the minimum is moved to
        // the first tick position.
        if (roundMin == 1 || (roundMin == -1 && bottomExtension != 0 && bottomExtension != 1.7E308))
            r.minValue = tickPos;

        // Move the first tick back by alignment steps as long as the tick after it still reaches the minimum.
        if ((tickPos != r.minValue) && (tickInc > alignInc)) {
            double previousTick = AxisUtil.addTimeTick(tickPos, -alignInc);
            while (AxisUtil.addTimeTick(previousTick, tickInc) >= r.minValue) {
                tickPos = previousTick;
                previousTick = AxisUtil.addTimeTick(previousTick, -alignInc);
            }
        }

        // compute the end position of the last tick - it must be >= r.maxValue
        if ((roundMax == 1) || (roundMax == -1 && topExtension != 0 && topExtension != 1.7E308)) {
            double tickEnd = tickPos;
            // addTimeTick must move forward for a positive increment, or this loop does not end.
            while (tickEnd < r.maxValue)
                tickEnd = AxisUtil.addTimeTick(tickEnd, tickInc);
            r.maxValue = tickEnd;
        }

        makeTicks(new TimeTickGenerator(), r.minValue, r.maxValue, tickPos, tickInc, subTick);
    }

    private void makeTicks(TickGenerator tg, double minValue, double maxValue, double tickPos, double tickInc, double subTickInc)
    {
        tg.makeTicks(minValue, maxValue, tickPos, tickInc, subTickInc);
        // If fewer than two major ticks and no minor ticks are produced, the axis ends are used as
        // the ticks, so there are always at least two.
        if (tg.getTicks().length >= 2 || tg.getSubTicks().length > 0) {
            ticks = tg.getTicks();
        } else {
            ticks = new double[]{minValue, maxValue};
        }
        subTicks = tg.getSubTicks();
    }

    double[] getTicks()
    {
        return ticks;
    }

    double[] getSubTicks()
    {
        return subTicks;
    }
}
