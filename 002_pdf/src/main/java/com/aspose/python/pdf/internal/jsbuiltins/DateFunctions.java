/*
 * Exposes the script engine's Date built-ins through one callable object whose behaviour is picked
 * by its function name: call compares that name against each supported method name, runs the match
 * and stores its result in the call context. A date travels as a millisecond number held by a
 * JsPrimitive; toDateTime turns it into DateTime ticks, and the context's date factory turns a
 * DateTime back into such a number. The getters convert to local or universal time and read one
 * field. The setters clear one field, add the new value, and hand any extra arguments to the
 * setter for the next smaller unit. Parsing tries a general parse first, then fixed JsDate
 * formats.
 */
package com.aspose.python.pdf.internal.jsbuiltins;

import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.FormatProvider;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.TimeZoneHelper;
import com.aspose.python.pdf.internal.globalization.CultureInfo;

import java.util.TimeZone;

/**
 * Each instance serves a single script function, chosen by the functionName it is built with. All
 * of them read factories and the shared NaN value through the context they are given.
 */
public class DateFunctions extends JsFunction {
    /**
     * Source of the number, string and date factories and of the NaN value that every result here
     * is built from.
     */
    private ScriptContext context;

    /**
     * Converts a script time in milliseconds to a DateTime by scaling it to ticks and shifting it
     * by the JsDate offset; callers use it before reading any calendar field.
     */
    public static DateTime toDateTime(double time) {
        // The cast to long truncates any fraction of a tick. A NaN time makes the whole sum NaN,
        // which Java casts to 0, so it becomes a DateTime at tick 0; that is why most callers test
        // for NaN before converting.
        return new DateTime((long) (time * JsDate.TICKS_PER_MS + JsDate.TICKS_OFFSET), 1L);
    }

    /**
     * Returns true and writes the script millisecond value into result[0] on success. It tries
     * three stages in order: a general parse with the provider, an exact match of
     * DATE_TIME_FORMAT, and finally separate DATE_FORMAT and TIME_FORMAT matches whose ticks are
     * summed.
     */
    private boolean tryParseDate(String text, FormatProvider provider, double[] result) {
        DateTime parsed;
        DateTime[] holder;
        // The accumulator starts at tick 0, and the final stage relies on that base when it adds
        // the parsed parts.
        DateTime date = new DateTime(0L, 1L);
        // Reset first, so a failed parse leaves 0 in the caller's slot and not a stale value.
        result[0] = 0.0;
        parsed = date;
        // The one-element array serves as the out parameter through which tryParse hands back the
        // DateTime it produced.
        holder = new DateTime[] { parsed };
        boolean success = DateTime.tryParse(text, provider, 0, holder);
        parsed = holder[0];
        // The holder's value is copied into date whether or not the parse succeeded, so date
        // always reflects the latest attempt.
        parsed.copyTo(date);
        if (success) {
            result[0] = this.context.getDateFactory().fromDateTime(date.copy()).toNumber();
            return true;
        } else {
            parsed = date;
            holder = new DateTime[] { parsed };
            // Runs only when the general parse failed; this stage accepts text written in the
            // engine's own full date-time pattern.
            success = DateTime.tryParseExact(text, JsDate.DATE_TIME_FORMAT, provider, 0, holder);
            parsed = holder[0];
            parsed.copyTo(date);
            if (success) {
                result[0] = this.context.getDateFactory().fromDateTime(date.copy()).toNumber();
                return true;
            } else {
                // combine a separately parsed date part and time part
                DateTime part = new DateTime();
                parsed = part;
                holder = new DateTime[] { parsed };
                // Each partial match contributes its ticks to date, so text that matches only one
                // of the two patterns can still produce a value.
                success = DateTime.tryParseExact(text, JsDate.DATE_FORMAT, provider, 0, holder);
                parsed = holder[0];
                parsed.copyTo(part);
                if (success) {
                    // Adding ticks, not assigning, lets the time part parsed next be stacked onto
                    // this date part.
                    date.addTicks(part.getTicks()).copyTo(date);
                }

                parsed = part;
                holder = new DateTime[] { parsed };
                // The same holder pattern as above, reused for the time-only format; a match adds
                // its ticks on top of any date ticks already summed.
                success = DateTime.tryParseExact(text, JsDate.TIME_FORMAT, provider, 0, holder);
                parsed = holder[0];
                parsed.copyTo(part);
                if (success) {
                    date.addTicks(part.getTicks()).copyTo(date);
                }

                // Success in this stage is judged only by a positive tick total. When neither
                // partial pattern adds anything and date is still at tick 0, the method returns
                // false with result[0] left at 0.
                if (date.getTicks() > 0L) {
                    result[0] = this.context.getDateFactory().fromDateTime(date.copy()).toNumber();
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Script Date.parse: parses the first argument's string form with the invariant culture and
     * returns the millisecond number, or the context's NaN if no stage matched. An empty args
     * array throws ArrayIndexOutOfBoundsException.
     */
    public JsValue parse(JsValue[] args) {
        double time = 0.0;
        double[] result = new double[] { time };
        boolean parsed = this.tryParseDate(args[0].toString(), CultureInfo.getInvariantCulture(), result);
        time = result[0];
        // The cast is needed because the two branches have different static types and must be
        // unified as JsValue.
        return (JsValue) (parsed ? this.context.getNumberFactory().createNumber((double) time) : this.context.getNaN());
    }

    /**
     * Same as parse, except that it parses with the current culture, so month and day names and
     * the field order follow the running locale.
     */
    public JsValue parseLocale(JsValue[] args) {
        double time = 0.0;
        double[] result = new double[] { time };
        boolean parsed = this.tryParseDate(args[0].toString(), CultureInfo.getCurrentCulture(), result);
        time = result[0];
        return (JsValue) (parsed ? this.context.getNumberFactory().createNumber((double) time) : this.context.getNaN());
    }

    /**
     * Builds a JsDate from one of three argument shapes: none gives the current time, one gives a
     * time number or parsed text, and two or more give calendar fields starting at year.
     */
    public JsDate constructDate(JsValue[] args) {
        JsDate date = null;
        // With a single argument, a NaN number (or an object that converts to NaN) gives a NaN
        // date, any other number is used as milliseconds, and anything else is parsed as text.
        if (args.length == 1) {
            // Objects are tested here only for NaN; a non-NaN object falls past the number branch
            // and is parsed from its string form.
            if (("Number".equals(args[0].getTypeName()) || "Object".equals(args[0].getTypeName()))
                    && com.aspose.python.pdf.internal.ms.System.Double.isNaN(args[0].toNumber())) {
                date = this.context.getDateFactory().fromTime(Double.NaN);
            } else if ("Number".equals(args[0].getTypeName())) {
                date = this.context.getDateFactory().fromTime(args[0].toNumber());
            } else {
                double time = 0.0;
                double[] result = new double[] { time };
                boolean parsed = this.tryParseDate(args[0].toString(), CultureInfo.getInvariantCulture(), result);
                time = result[0];
                if (parsed) {
                    date = this.context.getDateFactory().fromTime(time);
                } else {
                    result[0] = time;
                    // The current culture is tried only after the invariant culture fails. If both
                    // fail, the date becomes time 0 rather than NaN.
                    parsed = this.tryParseDate(args[0].toString(), CultureInfo.getCurrentCulture(), result);
                    time = result[0];
                    if (parsed) {
                        date = this.context.getDateFactory().fromTime(time);
                    } else {
                        date = this.context.getDateFactory().fromTime(0.0D);
                    }
                }
            }
        } else if (args.length > 1) {
            // Calendar fields are added onto this base of tick 0. Every argument is truncated to
            // int, and out-of-range values roll over through the DateTime add methods; for
            // example, month 12 lands in January of the next year.
            DateTime dateTime = new DateTime(0L, 2L);
            if (args.length > 0) {
                // The base already sits in year 1, so one is subtracted before adding. Years 0 to
                // 99 are shifted into the 1900s: an argument of 95 gives 94 + 1900 = 1994 years
                // added, which lands in 1995, while 2024 gives 2023 added, landing in 2024.
                int years = (int) args[0].toNumber() - 1;
                if (years < 100) {
                    years += 1900;
                }

                dateTime.addYears(years).copyTo(dateTime);
            }

            if (args.length > 1) {
                // Months are zero-based in script, and the base month is January, so adding the
                // argument directly maps 0 to January and 11 to December.
                dateTime.addMonths((int) args[1].toNumber()).copyTo(dateTime);
            }

            if (args.length > 2) {
                // Day numbers start at 1 and the base is already day 1, so one less is added; a
                // day argument of 15 adds 14 days.
                dateTime.addDays((double) ((int) args[2].toNumber() - 1)).copyTo(dateTime);
            }

            if (args.length > 3) {
                // Hours, minutes, seconds and milliseconds start from zero on the base, so each is
                // added as given.
                dateTime.addHours((double) ((int) args[3].toNumber())).copyTo(dateTime);
            }

            if (args.length > 4) {
                dateTime.addMinutes((double) ((int) args[4].toNumber())).copyTo(dateTime);
            }

            if (args.length > 5) {
                dateTime.addSeconds((double) ((int) args[5].toNumber())).copyTo(dateTime);
            }

            if (args.length > 6) {
                dateTime.addMilliseconds((double) ((int) args[6].toNumber())).copyTo(dateTime);
            }

            // The result carries whatever kind the tick-0 base was built with; the date factory
            // converts it to a script date.
            date = this.context.getDateFactory().fromDateTime(dateTime.copy());
        } else {
            // With no arguments, the result is the current moment.
            date = this.context.getDateFactory().fromDateTime(DateTime.getNow().copy());
        }

        return date;
    }

    /**
     * Script Date.UTC: returns NaN if any argument is undefined, or is a number that is NaN or
     * infinite. Otherwise it builds the date through constructDate and adds the default time
     * zone's UTC offset in milliseconds.
     */
    public JsValue utc(JsValue[] args) {
        for (int i = 0; i < args.length; i++) {
            // The test is reference equality with the shared undefined singleton, so only that
            // instance counts as undefined.
            if (args[i] == JsUndefined.INSTANCE
                    || ((("Number".equals(args[i].getTypeName())) && com.aspose.python.pdf.internal.ms.System.Double.isNaN(args[i].toNumber()))
                    || (("Number".equals(args[i].getTypeName())) && com.aspose.python.pdf.internal.ms.System.Double.isInfinity(args[i].toNumber()))))
                return this.context.getNaN();
        }

        // The offset is the default zone's offset taken for a default-constructed DateTime, not
        // for the date just built. For a zone two hours east of UTC this adds 7,200,000 ms.
        double time = this.constructDate(args).toNumber() + TimeZoneHelper
                .getUtcOffset(TimeZone.getDefault(), new DateTime()).getTotalMilliseconds();
        return this.context.getNumberFactory().createNumber(time);
    }

    /**
     * The string helpers give the text of NaN for a NaN date. Otherwise they convert to local time
     * and format; this one uses DATE_TIME_FORMAT with the invariant culture.
     */
    public JsValue toString(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber())
                ? this.context.getStringFactory().createString(com.aspose.python.pdf.internal.ms.System.Double.toString(Double.NaN))
                : this.context.getStringFactory().createString(DateTime.format(toDateTime(thisValue.toNumber()).toLocalTime(), JsDate.DATE_TIME_FORMAT, CultureInfo.getInvariantCulture()));
    }

    /**
     * As toString, but with DATE_FORMAT, so only the date portion appears.
     */
    public JsValue toDateString(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber())
                ? this.context.getStringFactory().createString(com.aspose.python.pdf.internal.ms.System.Double.toString(Double.NaN))
                : this.context.getStringFactory().createString(DateTime.format(toDateTime(thisValue.toNumber()).toLocalTime(), JsDate.DATE_FORMAT, CultureInfo.getInvariantCulture()));
    }

    /**
     * As toString, but with TIME_FORMAT, so only the time portion appears.
     */
    public JsValue toTimeString(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber())
                ? this.context.getStringFactory().createString(com.aspose.python.pdf.internal.ms.System.Double.toString(Double.NaN))
                : this.context.getStringFactory().createString(DateTime.format(toDateTime(thisValue.toNumber()).toLocalTime(), JsDate.TIME_FORMAT, CultureInfo.getInvariantCulture()));
    }

    /**
     * Uses the "F" standard pattern with the current culture, so the output follows the running
     * locale, unlike the invariant helpers above.
     */
    public JsValue toLocaleString(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber())
                ? this.context.getStringFactory().createString(com.aspose.python.pdf.internal.ms.System.Double.toString(Double.NaN))
                : this.context.getStringFactory().createString(DateTime.format(toDateTime(thisValue.toNumber()).toLocalTime(), "F", CultureInfo.getCurrentCulture()));
    }

    /**
     * Formats with DATE_FORMAT through DateTime.toString without an explicit provider, so the
     * culture comes from that call; toLocaleTimeString below does the same with TIME_FORMAT.
     */
    public JsValue toLocaleDateString(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getStringFactory().createString(com.aspose.python.pdf.internal.ms.System.Double.toString(Double.NaN)) : this.context.getStringFactory().createString(toDateTime(thisValue.toNumber()).toLocalTime().toString(JsDate.DATE_FORMAT));
    }

    public JsValue toLocaleTimeString(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getStringFactory().createString(com.aspose.python.pdf.internal.ms.System.Double.toString(Double.NaN)) : this.context.getStringFactory().createString(toDateTime(thisValue.toNumber()).toLocalTime().toString(JsDate.TIME_FORMAT));
    }

    /**
     * valueOf and getTime both return the stored number unchanged, except that NaN is replaced by
     * the context's shared NaN value.
     */
    public JsValue valueOf(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber(thisValue.toNumber());
    }

    public JsValue getTime(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber(thisValue.toNumber());
    }

    /**
     * Each getter returns NaN for a NaN date. Otherwise it converts to local time (or universal
     * time in the UTC variants) and reads one field as a number.
     */
    public JsValue getFullYear(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber((double) toDateTime(thisValue.toNumber()).toLocalTime().getYear());
    }

    /**
     * The UTC getters call toUniversalTime on the DateTime made by toDateTime instead of
     * toLocalTime; apart from that they match their local counterparts.
     */
    public JsValue getUTCFullYear(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber((double) toDateTime(thisValue.toNumber()).toUniversalTime().getYear());
    }

    /**
     * DateTime months run 1 to 12 while script months run 0 to 11, hence the minus one; March
     * gives 2.
     */
    public JsValue getMonth(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber((double) (toDateTime(thisValue.toNumber()).toLocalTime().getMonth() - 1));
    }

    public JsValue getUTCMonth(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber((double) (toDateTime(thisValue.toNumber()).toUniversalTime().getMonth() - 1));
    }

    /**
     * getDate returns the day of the month, as opposed to getDay below, which returns the weekday.
     */
    public JsValue getDate(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber((double) toDateTime(thisValue.toNumber()).toLocalTime().getDay());
    }

    public JsValue getUTCDate(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber((double) toDateTime(thisValue.toNumber()).toUniversalTime().getDay());
    }

    /**
     * The weekday number is the numeric value of DateTime's day-of-week as it stands, with no
     * remapping.
     */
    public JsValue getDay(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber((double) toDateTime(thisValue.toNumber()).toLocalTime().getDayOfWeek());
    }

    public JsValue getUTCDay(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber((double) toDateTime(thisValue.toNumber()).toUniversalTime().getDayOfWeek());
    }

    public JsValue getHours(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber((double) toDateTime(thisValue.toNumber()).toLocalTime().getHour());
    }

    public JsValue getUTCHours(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber((double) toDateTime(thisValue.toNumber()).toUniversalTime().getHour());
    }

    public JsValue getMinutes(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber((double) toDateTime(thisValue.toNumber()).toLocalTime().getMinute());
    }

    public JsValue getUTCMinutes(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber((double) toDateTime(thisValue.toNumber()).toUniversalTime().getMinute());
    }

    public JsValue getSeconds(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber((double) toDateTime(thisValue.toNumber()).toLocalTime().getSecond());
    }

    public JsValue getUTCSeconds(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber((double) toDateTime(thisValue.toNumber()).toUniversalTime().getSecond());
    }

    public JsValue getMilliseconds(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber((double) toDateTime(thisValue.toNumber()).toLocalTime().getMillisecond());
    }

    public JsValue getUTCMilliseconds(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber()) ? this.context.getNaN() : this.context.getNumberFactory().createNumber((double) toDateTime(thisValue.toNumber()).toUniversalTime().getMillisecond());
    }

    /**
     * The offset is the default zone's at the time value of thisValue, negated as script expects,
     * so a zone two hours east of UTC gives -120.
     */
    public JsValue getTimezoneOffset(JsPrimitive thisValue, JsValue[] args) {
        // Unlike the getters, this has no NaN check. A NaN time converts to tick 0 in toDateTime,
        // so the offset is computed for that instant.
        return this.context.getNumberFactory().createNumber(-TimeZoneHelper
                .getUtcOffset(TimeZone.getDefault(), toDateTime(thisValue.toNumber())).getTotalMinutes());
    }

    /**
     * Replaces the stored number with the first argument's numeric value as is, with no range
     * check, and returns the same object. No arguments throws ArgumentException2.
     */
    public JsValue setTime(JsPrimitive thisValue, JsValue[] args) {
        if (args.length == 0) {
            throw new ArgumentException2("There was no date specified");
        } else {
            thisValue.setValue(args[0].toNumber());
            return thisValue;
        }
    }

    /**
     * Works in local time: it subtracts the current millisecond field and then adds the argument.
     * At 12:00:00.750 an argument of 20 gives 12:00:00.020, and 1500 rolls over to 12:00:01.500.
     */
    public JsValue setMilliseconds(JsPrimitive thisValue, JsValue[] args) {
        if (args.length == 0) {
            throw new ArgumentException2("There was no millisecond specified");
        } else {
            // The copy isolates the working value, so each add and copyTo below changes only this
            // local DateTime.
            DateTime dateTime = toDateTime(thisValue.toNumber()).toLocalTime().copy();
            // Clearing the field first turns the later addition into an assignment, while still
            // letting values outside 0 to 999 carry into the larger units.
            dateTime.addMilliseconds((double) (-dateTime.getMillisecond())).copyTo(dateTime);
            dateTime.addMilliseconds(args[0].toNumber()).copyTo(dateTime);
            // The DateTime goes back through the date factory to get a script millisecond number
            // before it is stored.
            thisValue.setValue(this.context.getDateFactory().fromDateTime(dateTime.copy()).toNumber());
            return thisValue;
        }
    }

    /**
     * Same clear-then-add steps as setMilliseconds, but applied to the DateTime made by toDateTime
     * without a local-time conversion.
     */
    public JsValue setUTCMilliseconds(JsPrimitive thisValue, JsValue[] args) {
        if (args.length == 0) {
            throw new ArgumentException2("There was no millisecond specified");
        } else {
            DateTime dateTime = toDateTime(thisValue.toNumber()).copy();
            dateTime.addMilliseconds((double) (-dateTime.getMillisecond())).copyTo(dateTime);
            dateTime.addMilliseconds(args[0].toNumber()).copyTo(dateTime);
            thisValue.setValue(this.context.getDateFactory().fromDateTime(dateTime.copy()).toNumber());
            return thisValue;
        }
    }

    /**
     * Sets the seconds field by clearing it and adding the argument; a second argument is passed
     * on as milliseconds, so setSeconds(s, ms) adjusts both in turn.
     */
    public JsValue setSeconds(JsPrimitive thisValue, JsValue[] args) {
        if (args.length == 0) {
            throw new ArgumentException2("There was no second specified");
        } else {
            DateTime dateTime = toDateTime(thisValue.toNumber()).toLocalTime().copy();
            dateTime.addSeconds((double) (-dateTime.getSecond())).copyTo(dateTime);
            dateTime.addSeconds(args[0].toNumber()).copyTo(dateTime);
            // Unlike setMilliseconds, this passes the DateTime itself to setValue, not a number
            // from the date factory.
            thisValue.setValue(dateTime.copy());
            if (args.length > 1) {
                // The rest array holds args[1] onward, so the next setter receives its own value
                // at index 0.
                JsValue[] rest = new JsValue[args.length - 1];
                SystemArray.copy(SystemArray.wrap(args), 1, SystemArray.wrap(rest), 0, rest.length);
                // The cast to JsDate requires thisValue to be a JsDate; any other JsPrimitive
                // throws ClassCastException here.
                thisValue = (JsDate) this.setMilliseconds(thisValue, rest);
            }

            return thisValue;
        }
    }

    /**
     * Same as setSeconds but without the local-time conversion; any remaining arguments are passed
     * on to setMilliseconds.
     */
    public JsValue setUTCSeconds(JsPrimitive thisValue, JsValue[] args) {
        if (args.length == 0) {
            throw new ArgumentException2("There was no second specified");
        } else {
            DateTime dateTime = toDateTime(thisValue.toNumber()).copy();
            dateTime.addSeconds((double) (-dateTime.getSecond())).copyTo(dateTime);
            dateTime.addSeconds(args[0].toNumber()).copyTo(dateTime);
            thisValue.setValue(dateTime.copy());
            if (args.length > 1) {
                JsValue[] rest = new JsValue[args.length - 1];
                SystemArray.copy(SystemArray.wrap(args), 1, SystemArray.wrap(rest), 0, rest.length);
                thisValue = (JsDate) this.setMilliseconds(thisValue, rest);
            }

            return thisValue;
        }
    }

    /**
     * Sets minutes by clearing the field and adding the argument, then hands the rest to
     * setSeconds. That in turn hands on to setMilliseconds, so (30, 15, 500) sets minute 30,
     * second 15 and millisecond 500.
     */
    public JsValue setMinutes(JsPrimitive thisValue, JsValue[] args) {
        if (args.length == 0) {
            throw new ArgumentException2("There was no minute specified");
        } else {
            DateTime dateTime = toDateTime(thisValue.toNumber()).toLocalTime().copy();
            dateTime.addMinutes((double) (-dateTime.getMinute())).copyTo(dateTime);
            dateTime.addMinutes(args[0].toNumber()).copyTo(dateTime);
            thisValue.setValue(dateTime.copy());
            if (args.length > 1) {
                JsValue[] rest = new JsValue[args.length - 1];
                SystemArray.copy(SystemArray.wrap(args), 1, SystemArray.wrap(rest), 0, rest.length);
                thisValue = (JsDate) this.setSeconds(thisValue, rest);
            }

            return thisValue;
        }
    }

    /**
     * Same as setMinutes but without the local-time conversion; any further arguments still go to
     * setSeconds.
     */
    public JsValue setUTCMinutes(JsPrimitive thisValue, JsValue[] args) {
        if (args.length == 0) {
            throw new ArgumentException2("There was no minute specified");
        } else {
            DateTime dateTime = toDateTime(thisValue.toNumber()).copy();
            dateTime.addMinutes((double) (-dateTime.getMinute())).copyTo(dateTime);
            dateTime.addMinutes(args[0].toNumber()).copyTo(dateTime);
            thisValue.setValue(dateTime.copy());
            if (args.length > 1) {
                JsValue[] rest = new JsValue[args.length - 1];
                SystemArray.copy(SystemArray.wrap(args), 1, SystemArray.wrap(rest), 0, rest.length);
                thisValue = (JsDate) this.setSeconds(thisValue, rest);
            }

            return thisValue;
        }
    }

    /**
     * Sets hours by clearing the field and adding the argument; further arguments pass through
     * setMinutes, so up to four values (hours, minutes, seconds, milliseconds) are applied in that
     * order.
     */
    public JsValue setHours(JsPrimitive thisValue, JsValue[] args) {
        if (args.length == 0) {
            throw new ArgumentException2("There was no hour specified");
        } else {
            DateTime dateTime = toDateTime(thisValue.toNumber()).toLocalTime().copy();
            dateTime.addHours((double) (-dateTime.getHour())).copyTo(dateTime);
            dateTime.addHours(args[0].toNumber()).copyTo(dateTime);
            thisValue.setValue(dateTime.copy());
            if (args.length > 1) {
                JsValue[] rest = new JsValue[args.length - 1];
                SystemArray.copy(SystemArray.wrap(args), 1, SystemArray.wrap(rest), 0, rest.length);
                thisValue = (JsDate) this.setMinutes(thisValue, rest);
            }

            return thisValue;
        }
    }

    /**
     * Same as setHours but without the local-time conversion; any further arguments still go to
     * setMinutes.
     */
    public JsValue setUTCHours(JsPrimitive thisValue, JsValue[] args) {
        if (args.length == 0) {
            throw new ArgumentException2("There was no hour specified");
        } else {
            DateTime dateTime = toDateTime(thisValue.toNumber()).copy();
            dateTime.addHours((double) (-dateTime.getHour())).copyTo(dateTime);
            dateTime.addHours(args[0].toNumber()).copyTo(dateTime);
            thisValue.setValue(dateTime.copy());
            if (args.length > 1) {
                JsValue[] rest = new JsValue[args.length - 1];
                SystemArray.copy(SystemArray.wrap(args), 1, SystemArray.wrap(rest), 0, rest.length);
                thisValue = (JsDate) this.setMinutes(thisValue, rest);
            }

            return thisValue;
        }
    }

    /**
     * Static because it needs nothing from the context; the setters below are static for the same
     * reason. It takes no follow-on arguments.
     */
    public static JsValue setDate(JsPrimitive thisValue, JsValue[] args) {
        if (args.length == 0) {
            throw new ArgumentException2("There was no date specified");
        } else {
            DateTime dateTime = toDateTime(thisValue.toNumber()).toLocalTime().copy();
            // Subtracting the whole day number moves to the last day of the previous month, so the
            // addition counts from there. Day 15 with argument 3 gives the 3rd, and argument 0
            // gives the previous month's last day.
            dateTime.addDays((double) (-dateTime.getDay())).copyTo(dateTime);
            dateTime.addDays(args[0].toNumber()).copyTo(dateTime);
            thisValue.setValue(dateTime.copy());
            return thisValue;
        }
    }

    /**
     * Same steps as setDate, applied to the DateTime made by toDateTime without a local-time
     * conversion.
     */
    public static JsValue setUTCDate(JsPrimitive thisValue, JsValue[] args) {
        if (args.length == 0) {
            throw new ArgumentException2("There was no date specified");
        } else {
            DateTime dateTime = toDateTime(thisValue.toNumber()).copy();
            dateTime.addDays((double) (-dateTime.getDay())).copyTo(dateTime);
            dateTime.addDays(args[0].toNumber()).copyTo(dateTime);
            thisValue.setValue(dateTime.copy());
            return thisValue;
        }
    }

    /**
     * Sets the zero-based month and passes a second argument on to setDate, so (month, day)
     * changes both.
     */
    public static JsValue setMonth(JsPrimitive thisValue, JsValue[] args) {
        if (args.length == 0) {
            throw new ArgumentException2("There was no month specified");
        } else {
            DateTime dateTime = toDateTime(thisValue.toNumber()).toLocalTime().copy();
            // Subtracting the 1-based month lands in December of the previous year. In May this
            // adds -5.
            dateTime.addMonths(-dateTime.getMonth()).copyTo(dateTime);
            // Adding the script month plus one then counts from that December: argument 0 adds 1
            // and lands in January of the original year, and 11 lands in December.
            dateTime.addMonths((int) args[0].toNumber() + 1).copyTo(dateTime);
            thisValue.setValue(dateTime.copy());
            if (args.length > 1) {
                JsValue[] rest = new JsValue[args.length - 1];
                SystemArray.copy(SystemArray.wrap(args), 1, SystemArray.wrap(rest), 0, rest.length);
                // setDate takes only its first argument, so anything beyond the day is ignored.
                thisValue = (JsDate) setDate(thisValue, rest);
            }

            return thisValue;
        }
    }

    /**
     * Same steps as setMonth without the local-time conversion; a second argument still goes to
     * setDate.
     */
    public static JsValue setUTCMonth(JsPrimitive thisValue, JsValue[] args) {
        if (args.length == 0) {
            throw new ArgumentException2("There was no month specified");
        } else {
            DateTime dateTime = toDateTime(thisValue.toNumber()).copy();
            dateTime.addMonths(-dateTime.getMonth()).copyTo(dateTime);
            dateTime.addMonths((int) args[0].toNumber() + 1).copyTo(dateTime);
            thisValue.setValue(dateTime.copy());
            if (args.length > 1) {
                JsValue[] rest = new JsValue[args.length - 1];
                SystemArray.copy(SystemArray.wrap(args), 1, SystemArray.wrap(rest), 0, rest.length);
                thisValue = (JsDate) setDate(thisValue, rest);
            }

            return thisValue;
        }
    }

    /**
     * Sets the year, then passes the remaining arguments through setMonth and on to setDate, so
     * (year, month, day) adjusts all three.
     */
    public static JsValue setFullYear(JsPrimitive thisValue, JsValue[] args) {
        if (args.length == 0) {
            throw new ArgumentException2("There was no year specified");
        } else {
            DateTime dateTime = toDateTime(thisValue.toNumber()).toLocalTime().copy();
            // This adds the difference between the target year and the current one: from 2020, an
            // argument of 2024 adds 4 years.
            dateTime.addYears(-(dateTime.getYear() - (int) args[0].toNumber())).copyTo(dateTime);
            thisValue.setValue(dateTime.copy());
            if (args.length > 1) {
                JsValue[] rest = new JsValue[args.length - 1];
                SystemArray.copy(SystemArray.wrap(args), 1, SystemArray.wrap(rest), 0, rest.length);
                thisValue = (JsDate) setMonth(thisValue, rest);
            }

            return thisValue;
        }
    }

    /**
     * Same as setFullYear but without the local-time conversion; any further arguments still go to
     * setMonth.
     */
    public static JsValue setUTCFullYear(JsPrimitive thisValue, JsValue[] args) {
        if (args.length == 0) {
            throw new ArgumentException2("There was no year specified");
        } else {
            DateTime dateTime = toDateTime(thisValue.toNumber()).copy();
            dateTime.addYears(-(dateTime.getYear() - (int) args[0].toNumber())).copyTo(dateTime);
            thisValue.setValue(dateTime.copy());
            if (args.length > 1) {
                JsValue[] rest = new JsValue[args.length - 1];
                SystemArray.copy(SystemArray.wrap(args), 1, SystemArray.wrap(rest), 0, rest.length);
                thisValue = (JsDate) setMonth(thisValue, rest);
            }

            return thisValue;
        }
    }

    /**
     * Formats with UTC_FORMAT in the invariant culture, straight from the DateTime made by
     * toDateTime with no local-time conversion; NaN gives the text of NaN.
     */
    public JsValue toUTCString(JsPrimitive thisValue, JsValue[] args) {
        return com.aspose.python.pdf.internal.ms.System.Double.isNaN(thisValue.toNumber())
                ? this.context.getStringFactory().createString(com.aspose.python.pdf.internal.ms.System.Double.toString(Double.NaN))
                : this.context.getStringFactory().createString(DateTime.format(toDateTime(thisValue.toNumber()), JsDate.UTC_FORMAT, CultureInfo.getInvariantCulture()));
    }

    /**
     * Routes the call to the method matching functionName and records the value in the call
     * context before returning it; a name with no match throws JsException.
     */
    @Override
    public JsValue call(CallContext callContext, JsPrimitive thisValue, JsValue[] args) {
        JsValue result;
        // Names are compared exactly and are case-sensitive, so each must match the spelling used
        // when the function was registered.
        if ("UTC".equals(this.functionName)) {
            result = this.utc(args);
        } else if ("parse".equals(this.functionName)) {
            result = this.parse(args);
        } else if ("parseLocale".equals(this.functionName)) {
            result = this.parseLocale(args);
        } else if ("toString".equals(this.functionName)) {
            result = this.toString(thisValue, args);
        } else if ("toDateString".equals(this.functionName)) {
            result = this.toDateString(thisValue, args);
        } else if ("toTimeString".equals(this.functionName)) {
            result = this.toTimeString(thisValue, args);
        } else if ("toLocaleString".equals(this.functionName)) {
            result = this.toLocaleString(thisValue, args);
        } else if ("toLocaleDateString".equals(this.functionName)) {
            result = this.toLocaleDateString(thisValue, args);
        } else if ("toLocaleTimeString".equals(this.functionName)) {
            result = this.toLocaleTimeString(thisValue, args);
        } else if ("valueOf".equals(this.functionName)) {
            result = this.valueOf(thisValue, args);
        } else if ("getTime".equals(this.functionName)) {
            result = this.getTime(thisValue, args);
        } else if ("getFullYear".equals(this.functionName)) {
            result = this.getFullYear(thisValue, args);
        } else if ("getUTCFullYear".equals(this.functionName)) {
            result = this.getUTCFullYear(thisValue, args);
        } else if ("getMonth".equals(this.functionName)) {
            result = this.getMonth(thisValue, args);
        } else if ("getUTCMonth".equals(this.functionName)) {
            result = this.getUTCMonth(thisValue, args);
        } else if ("getDate".equals(this.functionName)) {
            result = this.getDate(thisValue, args);
        } else if ("getUTCDate".equals(this.functionName)) {
            result = this.getUTCDate(thisValue, args);
        } else if ("getDay".equals(this.functionName)) {
            result = this.getDay(thisValue, args);
        } else if ("getUTCDay".equals(this.functionName)) {
            result = this.getUTCDay(thisValue, args);
        } else if ("getHours".equals(this.functionName)) {
            result = this.getHours(thisValue, args);
        } else if ("getUTCHours".equals(this.functionName)) {
            result = this.getUTCHours(thisValue, args);
        } else if ("getMinutes".equals(this.functionName)) {
            result = this.getMinutes(thisValue, args);
        } else if ("getUTCMinutes".equals(this.functionName)) {
            result = this.getUTCMinutes(thisValue, args);
        } else if ("getSeconds".equals(this.functionName)) {
            result = this.getSeconds(thisValue, args);
        } else if ("getUTCSeconds".equals(this.functionName)) {
            result = this.getUTCSeconds(thisValue, args);
        } else if ("getMilliseconds".equals(this.functionName)) {
            result = this.getMilliseconds(thisValue, args);
        } else if ("getUTCMilliseconds".equals(this.functionName)) {
            result = this.getUTCMilliseconds(thisValue, args);
        } else if ("getTimezoneOffset".equals(this.functionName)) {
            result = this.getTimezoneOffset(thisValue, args);
        } else if ("setTime".equals(this.functionName)) {
            result = this.setTime(thisValue, args);
        } else if ("setMilliseconds".equals(this.functionName)) {
            result = this.setMilliseconds(thisValue, args);
        } else if ("setUTCMilliseconds".equals(this.functionName)) {
            result = this.setUTCMilliseconds(thisValue, args);
        } else if ("setSeconds".equals(this.functionName)) {
            result = this.setSeconds(thisValue, args);
        } else if ("setUTCSeconds".equals(this.functionName)) {
            result = this.setUTCSeconds(thisValue, args);
        } else if ("setMinutes".equals(this.functionName)) {
            result = this.setMinutes(thisValue, args);
        } else if ("setUTCMinutes".equals(this.functionName)) {
            result = this.setUTCMinutes(thisValue, args);
        } else if ("setHours".equals(this.functionName)) {
            result = this.setHours(thisValue, args);
        } else if ("setUTCHours".equals(this.functionName)) {
            result = this.setUTCHours(thisValue, args);
        } else if ("setDate".equals(this.functionName)) {
            result = setDate(thisValue, args);
        } else if ("setUTCDate".equals(this.functionName)) {
            result = setUTCDate(thisValue, args);
        } else if ("setMonth".equals(this.functionName)) {
            result = setMonth(thisValue, args);
        } else if ("setUTCMonth".equals(this.functionName)) {
            result = setUTCMonth(thisValue, args);
        } else if ("setFullYear".equals(this.functionName)) {
            result = setFullYear(thisValue, args);
        } else if ("setUTCFullYear".equals(this.functionName)) {
            result = setUTCFullYear(thisValue, args);
        } else {
            // toUTCString is checked last, inside the fallback branch, so that an unmatched name
            // throws before any result is stored.
            if (!"toUTCString".equals(this.functionName)) {
                throw new JsException("unknown date function");
            }

            result = this.toUTCString(thisValue, args);
        }

        // The result is stored in the call context and also returned, so callers can use either
        // one.
        callContext.setResult(result);
        return result;
    }

    /**
     * The text is "function " followed by whatever getName returns.
     */
    @Override
    public String toString() {
        return StringHelper.format("function {0}", new Object[] { this.getName() });
    }

    /**
     * The prototype goes to JsFunction. The function name chosen here fixes, for the life of this
     * object, which branch call will take.
     */
    public DateFunctions(ScriptContext context, String functionName, JsObject prototype) {
        super(prototype);
        this.functionName = functionName;
        this.context = context;
    }
}
