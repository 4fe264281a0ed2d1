/*
 * Groups three small value classes that hold plain fields and provide copying, field-wise equality
 * and hashing. In each class, copy() creates a new instance and fills it through copyTo, and the
 * CloneableBase hooks Clone and CloneTo delegate to copy and copyTo. equals returns true for the
 * same reference and false for any other type; otherwise it compares every field with ==.
 */
package com.aspose.python.pdf.internal.imaging.internal.geometry5;

import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;

public final class ValueTypes
{
    /**
     * Private so the outer class serves only as a container for the nested types.
     */
    private ValueTypes()
    {
    }
	public static class FiveIntValue extends CloneableBase
	{
		/**
		 * Delegates to left.equals, so a null left argument throws NullPointerException while a
		 * null right one yields false.
		 */
		public static boolean areEqual(FiveIntValue left, FiveIntValue right)
		{
			return left.equals(right);
		}

		private int first;
		private int second;
		private int third;
		private int fourth;
		private int fifth;

		/**
		 * Overwrites every field of target; target must be non-null.
		 */
		public void copyTo(FiveIntValue target)
		{
			target.first = first;
			target.second = second;
			target.third = third;
			target.fourth = fourth;
			target.fifth = fifth;
		}

		public FiveIntValue copy()
		{
			FiveIntValue copy = new FiveIntValue();
			this.copyTo(copy);
			return copy;
		}

		private boolean matchesFields(FiveIntValue other)
		{
			return ((other.first == this.first) && (other.second == this.second) && (other.third == this.third)
					&& (other.fourth == this.fourth) && (other.fifth == this.fifth));
		}

		@Override
		public boolean equals(Object other)
		{
			if (other == this) return true;

			if (!(other instanceof FiveIntValue)) return false;

			return this.matchesFields((FiveIntValue) other);
		}

		@Override
		public int hashCode()
		{
			// Java binds & before ^ before |, so this is third | (second ^ ((fifth & fourth) |
			// first)); for first=1, second=2, third=4 and the rest 0 it gives 4 | (2 ^ 1) = 7.
			return third | (second ^ (fifth & fourth | first));
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object memberwiseCloned)
		{
			// The argument must be a FiveIntValue, or the cast throws ClassCastException.
			copyTo((FiveIntValue) memberwiseCloned);
		}
	}

	public static class MixedValue extends CloneableBase
	{
		public static boolean areEqual(MixedValue left, MixedValue right)
		{
			return left.equals(right);
		}

		private int count;
		private long timestamp;
		private int flags;

		public void copyTo(MixedValue target)
		{
			target.count = count;
			target.timestamp = timestamp;
			target.flags = flags;
		}

		public MixedValue copy()
		{
			MixedValue copy = new MixedValue();
			this.copyTo(copy);
			return copy;
		}

		private boolean matchesFields(MixedValue other)
		{
			return ((other.count == this.count) && (other.timestamp == this.timestamp) && (other.flags == this.flags));
		}

		@Override
		public boolean equals(Object other)
		{
			if (other == this) return true;

			if (!(other instanceof MixedValue)) return false;

			return this.matchesFields((MixedValue) other);
		}

		@Override
		public int hashCode()
		{
			// Evaluates as (flags ^ (int) timestamp) | count, and the cast keeps only the low 32
			// bits of timestamp; flags=1, timestamp=3, count=4 gives (1 ^ 3) | 4 = 6.
			return flags ^ (int) timestamp | count;
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object memberwiseCloned)
		{
			copyTo((MixedValue) memberwiseCloned);
		}
	}

	public static class LongDoubleValue extends CloneableBase
	{
		public static boolean areEqual(LongDoubleValue left, LongDoubleValue right)
		{
			return left.equals(right);
		}

		private long high;
		private long mid;
		private long low;
		private double ratio;

		public void copyTo(LongDoubleValue target)
		{
			target.high = high;
			target.mid = mid;
			target.low = low;
			target.ratio = ratio;
		}

		public LongDoubleValue copy()
		{
			LongDoubleValue copy = new LongDoubleValue();
			this.copyTo(copy);
			return copy;
		}

		private boolean matchesFields(LongDoubleValue other)
		{
			return ((other.high == this.high) && (other.mid == this.mid) && (other.low == this.low)
					&& (other.ratio == this.ratio));
		}

		@Override
		public boolean equals(Object other)
		{
			if (other == this) return true;

			if (!(other instanceof LongDoubleValue)) return false;

			return this.matchesFields((LongDoubleValue) other);
		}

		@Override
		public int hashCode()
		{
			// Evaluates as rawBits(ratio) | (low | (mid ^ high)) on longs, then the cast keeps
			// only the low 32 bits of that result.
			return (int) ((Double.doubleToRawLongBits(ratio)) | (low | mid ^ high));
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object memberwiseCloned)
		{
			copyTo((LongDoubleValue) memberwiseCloned);
		}
	}
}
