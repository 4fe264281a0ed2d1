/*
 * Holds a minimum, optimum and maximum length as Value objects and records which of them were
 * given explicitly rather than built in. Values are reconciled lazily, on the first read with a
 * render context. Setters store a value, mark its flag when it is not built in, and clear the
 * resolved state; getters run resolve first, which adjusts conflicting parts according to which
 * side was explicit. getRange turns the result into a ScaleInfo of ints, filling unset ends with
 * defaults. The nested factory converts parsed values into ranges and, for codes 17 and 127,
 * replaces negative lengths with the default length.
 */
package com.aspose.python.pdf.internal.borders;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.units.RangeSetter;
import com.aspose.python.pdf.internal.units.RenderContext2;
import com.aspose.python.pdf.internal.units.UnitValue;
import com.aspose.python.pdf.internal.layout.ScaleInfo;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.parsing.ParseContext;
import com.aspose.python.pdf.internal.parsing.ParseSettings;

public class LengthRange extends Value implements RangeSetter
{
    /**
     * Bits in flags; a set bit means the matching part was set with builtIn false.
     */
    private static final int FLAG_MIN = 1;

    private static final int FLAG_OPT = 2;

    private static final int FLAG_MAX = 4;

    private Value min;

    private Value opt;

    private Value max;

    /**
     * The setters only ever add bits, but the factory's convert can cut it down to FLAG_OPT alone.
     */
    private int flags = 0;

    /**
     * True once resolve has run with a non-null context. Every setter clears it, so the next read
     * with a context reconciles again.
     */
    private boolean resolved = false;

    /**
     * Null parts default to 0 for min, to min for opt and to Integer.MAX_VALUE for max. For
     * example, an explicit min of 10 with opt and max null resolves opt to 10 and yields
     * ScaleInfo.of(10, 10, Integer.MAX_VALUE).
     */
    public ScaleInfo getRange(RenderContext2 context)
    {
        int min = getMin(context).isNull() ? 0 : getMin(context).getUnitValue().getInt(context);
        int opt = getOpt(context).isNull() ? min : getOpt(context).getUnitValue().getInt(context);
        int max = getMax(context).isNull() ? Integer.MAX_VALUE : getMax(context).getUnitValue().getInt(context);
        return ScaleInfo.of(min, opt, max);
    }

    /**
     * Maps the three property codes to min, opt and max; any other code is ignored.
     */
    public void setValue(int property, Value v, boolean builtIn)
    {
        if (property == 3072)
            setMin(v, builtIn);
        else if (property == 3584)
            setOpt(v, builtIn);
        else if (property == 2560)
            setMax(v, builtIn);
    }

    /**
     * Passes a null context, so values come back unreconciled unless an earlier read with a
     * context has already resolved them. Unknown codes return null.
     */
    public Value getValue(int property)
    {
        if (property == 3072)
            return getMin(null);
        else if (property == 3584)
            return getOpt(null);
        else if (property == 2560)
            return getMax(null);

        return null;
    }

    protected void setMin(Value length, boolean builtIn)
    {
        this.min = length;
        if (!builtIn)
            this.flags |= FLAG_MIN;

        // Forces the next read with a context to reconcile the new value against the others.
        this.resolved = false;
    }

    protected void setMax(Value length, boolean builtIn)
    {
        this.max = length;
        if (!builtIn)
            this.flags |= FLAG_MAX;

        this.resolved = false;
    }

    protected void setOpt(Value length, boolean builtIn)
    {
        this.opt = length;
        if (!builtIn)
            this.flags |= FLAG_OPT;

        this.resolved = false;
    }

    /**
     * Rewrites the fields in place, so a resolve after a later setter works on values that were
     * already adjusted. All three fields must hold Value objects before this runs with a context,
     * because isNull is called on each of them.
     */
    private void resolve(RenderContext2 context)
    {
        if (resolved)
            return;

        // Returns without marking the range resolved, so a later read with a real context still
        // reconciles.
        if (context == null)
            return;

        //If both minimum and maximum are specified and min is larger than max, max is set to min.
        //If maximum is set to a negative value, set max to auto
        if (!this.min.isNull() && !this.max.isNull() && this.min.getUnitValue().getInt(context) > this.max.getUnitValue().getInt(context))
        {
            // Only an explicit min wins this conflict; otherwise min is lowered to max. Example:
            // an explicit min of 20 with a max of 10 that is neither negative nor a Border2 sets
            // max to min, giving 20.
            if ((flags & FLAG_MIN) != 0)
            {
                if ((flags & FLAG_MAX) != 0)
                {

                }

                if (this.max.getUnitValue().getInt(context) < 0 || this.max instanceof Border2)
                {
                    this.max = new KeywordValue(Keyword.of(9, "AUTO"));
                }
                else
                {
                    this.max = this.min;
                }
            }
            else
            {
                this.min = this.max;
            }
        }

        // Keep opt within the min..max interval
        if (!this.opt.isNull() && !this.max.isNull() && this.opt.getUnitValue().getInt(context) > this.max.getUnitValue().getInt(context))
        {
            // An explicit opt against an explicit max is clamped down to max; against a built-in
            // max it raises max instead. A built-in opt always yields to max. Example: explicit
            // opt 30 with built-in max 20 makes max 30.
            if ((flags & FLAG_OPT) != 0)
            {
                if ((flags & FLAG_MAX) != 0)
                {
                    this.opt = this.max;
                }
                else
                {
                    this.max = this.opt;
                }
            }
            else
            {
                this.opt = this.max;
            }
        }
        else if (!this.opt.isNull() && !this.min.isNull() && this.opt.getUnitValue().getInt(context) < this.min.getUnitValue().getInt(context))
        {
            // This check runs only when opt does not exceed max. An explicit min lifts opt up to
            // it; otherwise min drops to opt, so a built-in min of 5 with opt 3 leaves both at 3.
            if ((flags & FLAG_MIN) != 0)
            {
                if ((flags & FLAG_OPT) != 0)
                {
                }

                this.opt = this.min;
            }
            else
            {
                this.min = this.opt;
            }
        }

        // A given min with neither opt nor max also serves as opt
        if (this.opt.isNull() && this.max.isNull() && (flags & FLAG_MIN) != 0)
        {
            this.opt = this.min;
        }

        resolved = true;
    }

    public Value getMin(RenderContext2 context)
    {
        resolve(context);
        return this.min;
    }

    public Value getMax(RenderContext2 context)
    {
        resolve(context);
        return this.max;
    }

    public Value getOpt(RenderContext2 context)
    {
        resolve(context);
        return this.opt;
    }

    @Override
    public String toString()
    {
        // Reads with a null context, so it shows the stored parts without triggering
        // reconciliation.
        return StringHelper.concat(new Object[]{"LengthRange[", "min:", getMin(null).getValue(), ", max:", getMax(null).getValue(), ", opt:", getOpt(null).getValue(), "]"});
    }

    @Override
    public LengthRange asLengthRange()
    {
        return this;
    }

    @Override
    public Object getValue()
    {
        return this;
    }

    /**
     * Includes the resolved state, so the same parts before and after resolve give different
     * hashes and compare unequal.
     */
    @Override
    public int hashCode()
    {
        int prime = 31;
        int result = 1;
        result = prime * result + this.flags;
        result = prime * result + (this.resolved ? 1231 : 1237);
        result = prime * result + ObjectHelper.hash(this.min);
        result = prime * result + ObjectHelper.hash(this.opt);
        result = prime * result + ObjectHelper.hash(this.max);
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;

        LengthRange v = TypeHelper.cast(obj, LengthRange.class);
        if (v == null)
            return false;

        // Compares flags and resolved state as well as the three parts, matching hashCode.
        return this.flags == v.flags &&
                this.resolved == v.resolved &&
                ObjectHelper.areEqual(this.min, v.min) &&
                ObjectHelper.areEqual(this.opt, v.opt) &&
                ObjectHelper.areEqual(this.max, v.max);
    }

    public static class Factory extends BaseValueFactory
    {
        public Factory(int code)
        {
            super(code);
        }

        @Override
        public Value newValue()
        {
            // Returns an empty range whose parts stay null until they are set.
            return new LengthRange();
        }

        /**
         * && binds tighter than ||, so this is true for a Border2 with negative width or for any
         * numeric unit whose int value is below zero, such as -3px.
         */
        private static boolean isNegative(UnitValue unit)
        {
            return unit instanceof Border2 && ((Border2)unit).getWidth() < 0 ||
                    unit.isNumeric() && unit.intValue() < 0;
        }


        @Override
        public Value convert(Value value, ParseContext context, ParseSettings settings)
        {
            // An existing range is returned as is, without the negative check.
            if (value instanceof LengthRange)
                return value;

            if (this.code != 17 && this.code != 127)
                return super.convert(value, context, settings);

            UnitValue unit = value.getUnitValue();
            if (unit !=null && Factory.isNegative(unit))
            {
                // Negative lengths fall back to the default value
                value = LengthValue.DEFAULT_VALUE;
            }

            // The cast relies on the base conversion producing a LengthRange for these codes.
            LengthRange v = (LengthRange)super.convert(value, context, settings);
            // A range with an explicit opt keeps only FLAG_OPT. Any min or max mark is dropped, so
            // resolve then treats those parts as built in.
            if ((v.flags & FLAG_OPT) != 0)
            {
                v.flags = 2;
            }

            return v;
        }

        @Override
        public Value setPart(Value target, int part, Value value)
        {
            // The target's getValue must return a RangeSetter; a LengthRange returns itself. Parts
            // set here always count as explicit, and the target is changed in place and returned.
            RangeSetter setter = (RangeSetter)target.getValue();
            if (this.code == 17 || this.code == 127)
            {
                UnitValue unit = value.getUnitValue();
                if (unit !=null && Factory.isNegative(unit))
                {
                    setter.setValue(part, LengthValue.DEFAULT_VALUE, false);
                    return target;
                }
            }

            setter.setValue(part, value, false);
            return target;
        }
    }
}
