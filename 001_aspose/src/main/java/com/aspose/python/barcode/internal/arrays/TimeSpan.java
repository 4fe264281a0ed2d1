/*
 * Represents a signed duration as one long count of ticks, 10,000 per millisecond, and derives
 * every component, total, comparison and text form from that count. Component constructors and the
 * parser build the count through computeTicks, which detects long overflow. add, subtract,
 * duration and the from* factories check range with BigInteger or BigDecimal and throw
 * OverflowException instead of wrapping. Arithmetic returns new instances, but copyTo writes ticks
 * into an existing one, and it refuses the shared MaxValue, MinValue and Zero objects held in an
 * identity set. The nested parser reads text such as "-1.02:03:04.5" with a cursor and keeps the
 * first error it meets.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.InvalidFormatException;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.util3.TypedBase;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

@Immutable
public class TimeSpan extends TypedBase implements Comparable {
    /**
     * Membership is by identity, so only these exact shared objects are protected; another
     * TimeSpan with the same ticks can still be overwritten.
     */
    private static final Set<TimeSpan> readOnlyInstances = Collections.newSetFromMap(new IdentityHashMap());
    /**
     * These are shared instances whose ticks copyTo must never change; the static block at the end
     * registers them after they are created.
     */
    public static TimeSpan MaxValue = new TimeSpan(Long.MAX_VALUE);
    public static TimeSpan MinValue = new TimeSpan(Long.MIN_VALUE);
    public static TimeSpan Zero = new TimeSpan(0L);
    /**
     * 10,000 ticks make a millisecond, so a second is 10^7 ticks and a day is 864 x 10^9.
     */
    public static final long TicksPerDay = 864000000000L;
    public static final long TicksPerHour = 36000000000L;
    public static final long TicksPerMillisecond = 10000L;
    public static final long TicksPerMinute = 600000000L;
    public static final long TicksPerSecond = 10000000L;
    /**
     * The only state, from which every accessor, equals, hashCode and comparison derives.
     */
    private long ticks;

    /**
     * Leaves ticks at 0; parse and copy use such an instance as the copyTo target.
     */
    public TimeSpan() {
    }

    public TimeSpan(long ticks) {
        this.ticks = ticks;
    }

    /**
     * Component constructors call computeTicks with throwException true, so an out-of-range total
     * throws ArgumentOutOfRangeException. The one-element array serves only as an out slot, and
     * its starting value is ignored.
     */
    public TimeSpan(int hours, int minutes, int seconds) {
        long[] tempRefTicks = new long[]{this.ticks};
        computeTicks(0, hours, minutes, seconds, 0, true, tempRefTicks);
        this.ticks = tempRefTicks[0];
    }

    /**
     * Components may be negative or exceed their usual ranges. For example, (1, -1, 0, 0) gives
     * 864,000,000,000 - 36,000,000,000 = 828,000,000,000 ticks, which is 23 hours.
     */
    public TimeSpan(int days, int hours, int minutes, int seconds) {
        long[] tempRefTicks = new long[]{this.ticks};
        computeTicks(days, hours, minutes, seconds, 0, true, tempRefTicks);
        this.ticks = tempRefTicks[0];
    }

    public TimeSpan(int days, int hours, int minutes, int seconds, int milliseconds) {
        long[] tempRefTicks = new long[]{this.ticks};
        computeTicks(days, hours, minutes, seconds, milliseconds, true, tempRefTicks);
        this.ticks = tempRefTicks[0];
    }

    /**
     * Combines hours, minutes, seconds and milliseconds into milliseconds, scales them to ticks,
     * then adds the day ticks. On failure ticks[0] is 0, and the method either throws or returns
     * false, as throwException says. For example, (0, 1, 30, 0, 0) gives 5,400,000 ms and
     * 54,000,000,000 ticks.
     */
    static boolean computeTicks(int days, int hours, int minutes, int seconds, int milliseconds, boolean throwException, long[] ticks) {
        // Each int is cast to long before multiplying, so even the int-maximum hour count times
        // 3,600,000 stays far below the long limit.
        long t = ((long)hours * 3600L + (long)minutes * 60L + (long)seconds) * 1000L + (long)milliseconds;
        // Bounding the milliseconds by the long range divided by 10,000 keeps the next
        // multiplication from wrapping. For example, 300,000,000 hours is 1.08 x 10^15 ms, above
        // the limit of about 9.22 x 10^14, and is rejected.
        if (t > Long.MAX_VALUE / TicksPerMillisecond || t < Long.MIN_VALUE / TicksPerMillisecond) {
            ticks[0] = 0L;
            if (throwException) {
                throw new ArgumentOutOfRangeException("The timespan is too big or too small.");
            } else {
                return false;
            }
        }
        t *= 10000L;
        ticks[0] = 0L;
        // overflow is detected by the sum moving against the sign of the added day ticks
        boolean overflow = false;
        // The bound is about 10,675,199 days, the most whole days whose tick count fits in a long.
        if (days > Long.MAX_VALUE / TicksPerDay || days < Long.MIN_VALUE / TicksPerDay) {
            // the day ticks alone lie beyond the long range
            overflow = true;
        } else if (days > 0) {
            long td = TicksPerDay * (long)days;
            if (t < 0L) {
                // The left operand is read before the compound assignment, so this compares the
                // old t with the new sum; adding a positive amount and getting a smaller value
                // means the sum wrapped.
                overflow = t > (t += td);
            } else {
                overflow = (t += td) < 0L;
            }
        } else if (days < 0) {
            long td = TicksPerDay * (long)days;
            if (t <= 0L) {
                overflow = (t += td) > 0L;
            } else {
                // Here the assignment on the left runs first, so t - td on the right recovers the
                // old t; adding a negative amount and getting a larger value means the sum
                // wrapped.
                overflow = (t += td) > t - td;
            }
        }

        if (overflow) {
            if (throwException) {
                throw new ArgumentOutOfRangeException("The timespan is too big or too small.");
            } else {
                return false;
            }
        } else {
            ticks[0] = t;
            return true;
        }
    }

    /**
     * Integer division truncates toward zero, so each component carries the sign of ticks. For
     * example, -1.5 days gives getDays -1 and getHours -12.
     */
    public int getDays() {
        return (int)(this.ticks / TicksPerDay);
    }

    public int getHours() {
        return (int)(this.ticks % TicksPerDay / TicksPerHour);
    }

    public int getMilliseconds() {
        return (int)(this.ticks % TicksPerSecond / TicksPerMillisecond);
    }

    public int getMinutes() {
        return (int)(this.ticks % TicksPerHour / TicksPerMinute);
    }

    public int getSeconds() {
        return (int)(this.ticks % TicksPerMinute / TicksPerSecond);
    }

    public long getTicks() {
        return this.ticks;
    }

    /**
     * Each divisor is the matching TicksPer constant as a double, and fractions are kept; for
     * example, 18,000,000,000 ticks gives getTotalHours 0.5.
     */
    public double getTotalDays() {
        return (double)this.ticks / 8.64E11D;
    }

    public double getTotalHours() {
        return (double)this.ticks / 3.6E10D;
    }

    public double getTotalMilliseconds() {
        return (double)this.ticks / 10000.0D;
    }

    public double getTotalMinutes() {
        return (double)this.ticks / 6.0E8D;
    }

    public double getTotalSeconds() {
        return (double)this.ticks / 1.0E7D;
    }

    /**
     * The sum is taken in BigInteger, so a result outside the long range throws OverflowException
     * instead of wrapping. Neither operand changes, and ts must be non-null.
     */
    public TimeSpan add(TimeSpan ts) {
        BigInteger t = BigInteger.valueOf(ts.getTicks()).add(BigInteger.valueOf(this.ticks));
        if (t.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) > 0 || t.compareTo(BigInteger.valueOf(Long.MIN_VALUE)) < 0) {
            throw new OverflowException("Resulting timespan is too big.");
        } else {
            return new TimeSpan(t.longValue());
        }
    }

    /**
     * Compares raw ticks, so both arguments must be non-null.
     */
    public static int compare(TimeSpan t1, TimeSpan t2) {
        if (t1.ticks < t2.ticks) {
            return -1;
        } else {
            return t1.ticks > t2.ticks ? 1 : 0;
        }
    }

    /**
     * A null argument ranks this value higher and returns 1. Otherwise the comparison runs on
     * copies and gives the same result as compare(this, ts).
     */
    public int compareWith(TimeSpan ts) {
        if (ts == null) {
            return 1;
        } else {
            TimeSpan copy = this.copy();
            TimeSpan tsCopy = ts.copy();
            return compare(copy, tsCopy);
        }
    }

    public boolean isEqualTo(TimeSpan ts) {
        if (ts == null) {
            return false;
        } else {
            return ts.ticks == this.ticks;
        }
    }

    /**
     * The absolute value is taken in BigInteger because -Long.MIN_VALUE has no long form. Only
     * MinValue fails the upper-bound test and throws.
     */
    public TimeSpan duration() {
        BigInteger bigL = BigInteger.valueOf(this.ticks).abs();
        if (bigL.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) <= 0 && bigL.compareTo(BigInteger.valueOf(Long.MIN_VALUE)) >= 0) {
            return new TimeSpan(bigL.longValue());
        } else {
            throw new OverflowException("This TimeSpan value is MinValue so you cannot get the duration.");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TimeSpan)) {
            return false;
        } else {
            TimeSpan ts = (TimeSpan)o;
            return this.ticks == ts.ticks;
        }
    }

    /**
     * Unlike isEqualTo, this does not handle null, and a null argument raises
     * NullPointerException.
     */
    public static boolean areEqual(TimeSpan t1, TimeSpan t2) {
        return t1.ticks == t2.ticks;
    }

    public static TimeSpan fromDays(double value) {
        return fromScaled(value, TicksPerDay);
    }

    public static TimeSpan fromHours(double value) {
        return fromScaled(value, TicksPerHour);
    }

    public static TimeSpan fromMinutes(double value) {
        return fromScaled(value, TicksPerMinute);
    }

    public static TimeSpan fromSeconds(double value) {
        return fromScaled(value, TicksPerSecond);
    }

    public static TimeSpan fromMilliseconds(double value) {
        return fromScaled(value, TicksPerMillisecond);
    }

    /**
     * scale / 10,000 turns the unit into milliseconds, setScale rounds the product with mode 4
     * (ROUND_HALF_UP), and the result is multiplied back to ticks. For example,
     * fromSeconds(1.23456) gives 1,234.56 ms, which rounds to 1,235 and yields 12,350,000 ticks.
     * fromMilliseconds(-2.5) rounds away from zero to -3 ms.
     */
    private static TimeSpan fromScaled(double value, long scale) {
        if (DoubleUtils.isNaN(value)) {
            throw new ArgumentException("Value cannot be NaN.", "value");
        } else if (!DoubleUtils.isNegativeInfinity(value) && !DoubleUtils.isPositiveInfinity(value) && !(value < (double)MinValue.getTicks()) && !(value > (double)MaxValue.getTicks())) {
            // rounded to whole milliseconds before converting to ticks
            BigDecimal bigL = BigDecimal.valueOf(value * (double)(scale / 10000L)).setScale(0, 4).multiply(BigDecimal.valueOf(10000L));
            // The earlier range test looked only at the unscaled input, so fromDays(20,000,000),
            // about 1.7 x 10^19 ticks, passes it and is caught here.
            if (bigL.compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) <= 0 && bigL.compareTo(BigDecimal.valueOf(Long.MIN_VALUE)) >= 0) {
                return new TimeSpan(bigL.longValue());
            } else {
                throw new OverflowException("Resulting timespan is too big.");
            }
        } else {
            throw new OverflowException("Outside range [MinValue,MaxValue]");
        }
    }

    /**
     * Wraps the count without validation, as ofTicks does.
     */
    public static TimeSpan fromTicks(long value) {
        return new TimeSpan(value);
    }

    @Override
    public int hashCode() {
        return Int64Helper.hash(this.ticks);
    }

    /**
     * MinValue is the one count whose negation does not fit in a long, so it is refused before
     * negating.
     */
    public TimeSpan negate() {
        if (this.ticks == MinValue.ticks) {
            throw new OverflowException("This TimeSpan value is MinValue and cannot be negated.");
        } else {
            return new TimeSpan(-this.ticks);
        }
    }

    /**
     * The parse is not silent, so malformed text throws InvalidFormatException and out-of-range
     * values throw OverflowException. The parsed ticks are copied from the out slot into the fresh
     * instance that is returned.
     */
    public static TimeSpan parse(String input) {
        if (input == null) {
            throw new ArgumentNullException("s");
        } else {
            TimeSpan result = new TimeSpan();
            TimeSpanParser parser = new TimeSpanParser(input);
            TimeSpan[] tempOutRes = new TimeSpan[]{result};
            parser.parseTimeSpan(false, tempOutRes);
            tempOutRes[0].copyTo(result);
            return result;
        }
    }

    /**
     * result[0] must already hold a writable TimeSpan, because it is reset to zero through copyTo,
     * which throws for the shared read-only instances. On success result[0] is replaced by a new
     * instance; on failure it keeps zero ticks.
     */
    public static boolean tryParse(String input, TimeSpan[] result) {
        if (input == null) {
            Zero.copyTo(result[0]);
            return false;
        } else {
            TimeSpanParser parser = new TimeSpanParser(input);
            return parser.parseTimeSpan(true, result);
        }
    }

    public TimeSpan subtract(TimeSpan ts) {
        BigInteger t = BigInteger.valueOf(this.ticks).subtract(BigInteger.valueOf(ts.getTicks()));
        if (t.compareTo(BigInteger.valueOf(Long.MIN_VALUE)) < 0 || t.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) > 0) {
            throw new OverflowException("Resulting timespan is too big.");
        } else {
            return new TimeSpan(t.longValue());
        }
    }

    /**
     * Writes an optional '-' and then the day count with a '.', only when days are nonzero. Hours,
     * minutes and seconds follow, formatted with "D2" and separated by ':'. If sub-second ticks
     * remain, a '.' and those ticks formatted with "D7" come last. Magnitudes are printed as
     * absolute values because the sign is already written.
     */
    @Override
    public String toString() {
        MutableText sb = new MutableText(14);
        if (this.ticks < 0L) {
            sb.append('-');
        }

        if (this.getDays() != 0) {
            sb.appendInt(Math.abs(this.getDays()));
            sb.append('.');
        }

        sb.append(DigitFormat.format(Math.abs(this.getHours()), "D2"));
        sb.append(':');
        sb.append(DigitFormat.format(Math.abs(this.getMinutes()), "D2"));
        sb.append(':');
        sb.append(DigitFormat.format(Math.abs(this.getSeconds()), "D2"));
        // Holds the sub-second remainder in ticks, 0 to 9,999,999, not milliseconds; for example,
        // 4.5 s leaves 5,000,000.
        int ms = (int)Math.abs(this.ticks % TicksPerSecond);
        if (ms != 0) {
            sb.append('.');
            sb.append(DigitFormat.format(ms, "D7"));
        }

        return sb.toString();
    }

    /**
     * Returns null when either operand is null; otherwise it adds a copy of t2, subject to add's
     * overflow check.
     */
    public static TimeSpan sum(TimeSpan t1, TimeSpan t2) {
        return t1 != null && t2 != null ? t1.add(t2.copy()) : null;
    }

    public static boolean areEqualTicks(TimeSpan value1, TimeSpan value2) {
        return value1.ticks == value2.ticks;
    }

    /**
     * A null operand makes this and the other ordering helpers return false, so for a null pair
     * both lessThan and greaterThanOrEqual are false.
     */
    public static boolean greaterThan(TimeSpan t1, TimeSpan t2) {
        return t1 != null && t2 != null ? t1.ticks > t2.ticks : false;
    }

    public static boolean greaterThanOrEqual(TimeSpan t1, TimeSpan t2) {
        return t1 != null && t2 != null ? t1.ticks >= t2.ticks : false;
    }

    /**
     * Unlike the ordering helpers, this does not handle null operands.
     */
    public static boolean notEqual(TimeSpan left, TimeSpan right) {
        return left.ticks != right.ticks;
    }

    public static boolean lessThan(TimeSpan t1, TimeSpan t2) {
        return t1 != null && t2 != null ? t1.ticks < t2.ticks : false;
    }

    public static boolean lessThanOrEqual(TimeSpan t1, TimeSpan t2) {
        return t1 != null && t2 != null ? t1.ticks <= t2.ticks : false;
    }

    public static TimeSpan difference(TimeSpan t1, TimeSpan t2) {
        return t1 != null && t2 != null ? t1.subtract(t2.copy()) : null;
    }

    public static TimeSpan negate(TimeSpan value) {
        return value.negate();
    }

    /**
     * Returns the same instance, not a copy.
     */
    public static TimeSpan plus(TimeSpan value) {
        return value;
    }

    /**
     * The only method here that changes an existing TimeSpan. It checks dst by identity against
     * the shared read-only instances before overwriting its ticks.
     */
    public void copyTo(TimeSpan dst) {
        if (readOnlyInstances.contains(dst)) {
            throw new InvalidOperationException("Cannot clone into read-only value");
        } else {
            dst.ticks = this.ticks;
        }
    }

    public TimeSpan copy() {
        TimeSpan copy = new TimeSpan();
        this.copyTo(copy);
        return copy;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    public static TimeSpan ofTicks(long value) {
        return new TimeSpan(value);
    }

    /**
     * A null argument reads as zero ticks here, and as zero milliseconds in getTotalMilliseconds
     * below.
     */
    public static long getTicks(TimeSpan ts) {
        return ts == null ? 0L : ts.ticks;
    }

    public static double getTotalMilliseconds(TimeSpan ts) {
        double milliseconds = 0.0D;
        if (ts != null) {
            milliseconds = ts.getTotalMilliseconds();
        }

        return milliseconds;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    /**
     * dst must be a TimeSpan, or the cast throws ClassCastException.
     */
    @Override
    public void CloneTo(Object dst) {
        this.copyTo((TimeSpan)dst);
    }

    /**
     * Casts and delegates, so null ranks as smaller and any other type throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return this.compareWith((TimeSpan)o);
    }

    static {
        // This block runs after the field initializers above, so the three shared instances
        // already exist when they are registered.
        readOnlyInstances.addAll(Arrays.asList(MaxValue, MinValue, Zero));
    }

    /**
     * A single-use cursor over one input string; position and errorState are never reset, so each
     * parse needs a new parser.
     */
    private static class TimeSpanParser {
        private String input;
        private int position = 0;
        private int length;
        /**
         * Holds a TimeSpanParseError value, None (0) until a step fails. Parsing goes on after an
         * error, and validateTime is what acts on the state.
         */
        private int errorState;

        public TimeSpanParser(String input) {
            this.input = input;
            this.length = this.input.length();
        }

        public boolean atEnd() {
            return this.position >= this.length;
        }

        private void skipWhitespace() {
            while(!this.atEnd() && CharHelper.isWhiteSpaceAt(this.input, this.position)) {
                ++this.position;
            }

        }

        private boolean consumeSign() {
            boolean isNegative = false;
            if (!this.atEnd() && this.input.charAt(this.position) == '-') {
                isNegative = true;
                ++this.position;
            }

            return isNegative;
        }

        /**
         * Reads consecutive digits as a non-negative number. With optional set, end of input
         * yields 0 and finding no digits is not an error; otherwise finding no digits records
         * Format.
         */
        private int parseInteger(boolean optional) {
            if (optional && this.atEnd()) {
                return 0;
            } else {
                long nval = 0L;

                int scnt;
                for(scnt = 0; !this.atEnd() && CharHelper.isDigitAt(this.input, this.position); ++scnt) {
                    nval = nval * 10L + (long)this.input.charAt(this.position) - 48L;
                    // When the value passes int range, the offending digit is left unread and
                    // Overflow is recorded. The truncating cast below then does no harm, because
                    // validateTime rejects any Overflow state.
                    if (nval > Integer.MAX_VALUE) {
                        this.setError(TimeSpan.TimeSpanParseError.Overflow);
                        break;
                    }

                    ++this.position;
                }

                if (!optional && scnt == 0) {
                    this.setError(TimeSpan.TimeSpanParseError.Format);
                }

                return (int)nval;
            }
        }

        private boolean consumeDecimalPoint() {
            if (this.atEnd()) {
                return false;
            } else if (this.input.charAt(this.position) == '.') {
                ++this.position;
                return true;
            } else {
                return false;
            }
        }

        /**
         * At end of input even a required colon is not demanded, which lets a bare "5" parse as 5
         * days.
         */
        private void consumeColon(boolean optional) {
            if (!this.atEnd()) {
                if (this.input.charAt(this.position) == ':') {
                    ++this.position;
                } else if (!optional) {
                    this.setError(TimeSpan.TimeSpanParseError.Format);
                }
            }

        }

        // reads up to seven fractional digits as ticks
        private long parseFraction() {
            long fraction = 0L;
            long multiplier = 1000000L;
            boolean hasDigits = false;

            // The multiplier starts at 1,000,000 ticks, the worth of 0.1 s, and drops tenfold per
            // digit; for example, ".25" gives 2,000,000 + 500,000 = 2,500,000 ticks. An eighth
            // digit stays unread and later fails the end-of-input check.
            while(multiplier > 0L && !this.atEnd() && CharHelper.isDigitAt(this.input, this.position)) {
                fraction += multiplier * (long)(this.input.charAt(this.position) - 48);
                ++this.position;
                multiplier /= 10L;
                hasDigits = true;
            }

            if (!hasDigits) {
                this.setError(TimeSpan.TimeSpanParseError.Format);
            }

            return fraction;
        }

        // keeps only the first error reported
        private void setError(int error) {
            if (this.errorState == TimeSpan.TimeSpanParseError.None) {
                this.errorState = error;
            }
        }

        /**
         * Range and Overflow problems are checked before Format, so "25:00x" reports overflow
         * rather than bad format. Only upper bounds are tested, because parseInteger cannot
         * produce a negative value without also recording Overflow.
         */
        private boolean validateTime(int hours, int minutes, int seconds, boolean silent) {
            if (this.errorState != TimeSpan.TimeSpanParseError.Overflow && hours <= 23 && minutes <= 59 && seconds <= 59) {
                if (this.errorState == TimeSpan.TimeSpanParseError.Format) {
                    if (silent) {
                        return false;
                    } else {
                        throw new InvalidFormatException("Invalid format for TimeSpan.Parse.");
                    }
                } else {
                    return true;
                }
            } else if (silent) {
                return false;
            } else {
                throw new OverflowException("Invalid time data.");
            }
        }

        /**
         * "5" is 5 days, since a number standing alone is days, and "1:30" is 1 hour 30 minutes.
         * "1.5" is 1 day 5 hours, not a fraction. "-2.03:04:05.5" negates 2 d 3 h 4 min 5 s and
         * then subtracts 5,000,000 fraction ticks. Days are bounded only by computeTicks.
         */
        public boolean parseTimeSpan(boolean silent, TimeSpan[] result) {
            // result[0] must be a non-null, writable TimeSpan, because it is reset to zero here
            // before parsing; every failure path leaves it at zero.
            TimeSpan.Zero.copyTo(result[0]);
            this.skipWhitespace();
            boolean sign = this.consumeSign();
            // The sign is read only once, before the first number, and applies to the whole value,
            // fraction included.
            int days = this.parseInteger(false);
            int hours;
            if (this.consumeDecimalPoint()) {
                hours = this.parseInteger(true);
            } else if (!this.atEnd()) {
                // without a day separator the first number is the hours
                hours = days;
                days = 0;
            } else {
                hours = 0;
            }

            this.consumeColon(false);
            int initialPosition = this.position;
            int minutes = this.parseInteger(true);
            int seconds = 0;
            // Seconds are read only when a minutes number was actually consumed, so "1:" yields 1
            // hour with no seconds step.
            if (initialPosition < this.position) {
                this.consumeColon(true);
                seconds = this.parseInteger(true);
            }

            long fraction;
            if (this.consumeDecimalPoint()) {
                fraction = this.parseFraction();
            } else {
                fraction = 0L;
            }

            this.skipWhitespace();
            // Any leftover character that is not whitespace, such as an eighth fraction digit,
            // marks the input as badly formatted.
            if (!this.atEnd()) {
                this.setError(TimeSpan.TimeSpanParseError.Format);
            }

            if (!this.validateTime(hours, minutes, seconds, silent)) {
                return false;
            } else {
                long ticks = 0L;
                long[] tempRefTicks = new long[]{ticks};
                // Milliseconds are passed as 0 because the fraction is already in ticks and is
                // added below. With throwException false, a computeTicks failure comes back as a
                // return value.
                boolean failed = !computeTicks(days, hours, minutes, seconds, 0, false, tempRefTicks);
                ticks = tempRefTicks[0];
                if (failed) {
                    if (!silent) {
                        throw new OverflowException();
                    }
                    return false;
                } else {
                    BigInteger f = BigInteger.valueOf(fraction);
                    BigInteger t = BigInteger.valueOf(ticks);
                    // Negating the ticks before subtracting the fraction puts the fraction on the
                    // same side as the rest of the value, and BigInteger then catches a total past
                    // the long range.
                    t = sign ? t.negate().subtract(f) : t.add(f);
                    if (t.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) <= 0 && t.compareTo(BigInteger.valueOf(Long.MIN_VALUE)) >= 0) {
                        ticks = t.longValue();
                        result[0] = new TimeSpan(ticks);
                        return true;
                    } else if (silent) {
                        return false;
                    } else {
                        throw new OverflowException();
                    }
                }
            }
        }
    }

    /**
     * These int codes are stored in errorState, and their names are registered with EnumBase like
     * the public enum-style classes.
     */
    private static final class TimeSpanParseError extends EnumBase {
        public static final int None = 0;
        public static final int Format = 1;
        public static final int Overflow = 2;

        static {
            EnumBase.register(new PlainInfo(TimeSpan.TimeSpanParseError.class, Integer.class) {
                {
                    this.addValue("None", 0L);
                    this.addValue("Format", 1L);
                    this.addValue("Overflow", 2L);
                }
            });
        }
    }
}
