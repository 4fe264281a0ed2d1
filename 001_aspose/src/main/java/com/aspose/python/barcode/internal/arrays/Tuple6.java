package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.collections2.Comparer;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;
import com.aspose.python.barcode.internal.common2.IndexedCollection;
import com.aspose.python.barcode.internal.util3.TypedBase;

/** 
 Represents a tuple. This class cannot be inherited.

 @param <T1> The type of the first component of the tuple.
 @param <T2> The type of the second component of the tuple.
 @param <T3> The type of the third component of the tuple.
 @param <T4> The type of the fourth component of the tuple.
 @param <T5> The type of the fifth component of the tuple.
 @param <T6> The type of the sixth component of the tuple.
 */
public final class Tuple6<T1, T2, T3, T4, T5, T6> extends TypedBase implements Copyable, IndexedCollection, Comparable
{
	// Public Fields

	/** First component of the tuple. */
	public T1 first;

	/**
	 * Initializes a new instance of the Tuple class.
	 */
	public Tuple6() {}

	/**
	 Initializes a new instance of the Tuple class.

	 @param first The value of the first component of the tuple.
	 @param second The value of the second component of the tuple.
	 @param third The value of the third component of the tuple.
	 @param fourth The value of the fourth component of the tuple.
	 @param fifth The value of the fifth component of the tuple.
	 @param sixth The value of the sixth component of the tuple.
	 */
	public Tuple6(T1 first, T2 second, T3 third, T4 fourth, T5 fifth, T6 sixth)
	{
		// second through sixth are declared at the end of the class. Components are stored as
		// given, null included, by reference.
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.sixth = sixth;
	}

	// Properties

	/** Gets a tuple size. */
	@Override
	public int size()
	{
		return 6;
	}

	/** 
	 Gets a tuple elements.

	 @param i Index of the element.
	 @return A tuple element.
	 */
	@Override
	public Object get(int i)
	{
		// Valid indexes are 0 to 5 in field order, matching size(); anything else throws with the
		// index in the message.
		switch (i)
		{
			case 0:
				return this.first;
			case 1:
				return this.second;
			case 2:
				return this.third;
			case 3:
				return this.fourth;
			case 4:
				return this.fifth;
			case 5:
				return this.sixth;
			default:
				throw new IndexOutOfRangeException("Index: " + (i));
		}
	}

	// Public Methods

	/** 
	 Copies this tuple to a specified tuple.

	 @param target A target to copy the tuple to.
	 */
	public void copyTo(Tuple6<T1, T2, T3, T4, T5, T6> target)
	{
		// Shallow copy: the target receives the same component references. A null target throws
		// NullPointerException before any field changes.
		target.first = this.first;
		target.second = this.second;
		target.third = this.third;
		target.fourth = this.fourth;
		target.fifth = this.fifth;
		target.sixth = this.sixth;
	}

	/** 
	 Creates a new copy of this tuple object.

	 @return Copy of this tuple.
	 */
	public Tuple6<T1, T2, T3, T4, T5, T6> copy()
	{
		return new Tuple6<T1, T2, T3, T4, T5, T6>(this.first, this.second, this.third, this.fourth, this.fifth, this.sixth);
	}

	/** 
	 Calculates a hash code for this tuple.

	 @return Tuple hash code.
	 */
	@Override
	public int hashCode()
	{
		// Starting at 0 means an all-null tuple hashes to 0.
		int result = 0;
		// Each step multiplies by 31, so order matters and a null adds 0. Example: hashes 1 to 6
		// give 986115*31+6 = 30569571; larger hashes overflow and wrap.
		result = 31 * result + (first != null ? first.hashCode() : 0);
		result = 31 * result + (second != null ? second.hashCode() : 0);
		result = 31 * result + (third != null ? third.hashCode() : 0);
		result = 31 * result + (fourth != null ? fourth.hashCode() : 0);
		result = 31 * result + (fifth != null ? fifth.hashCode() : 0);
		result = 31 * result + (sixth != null ? sixth.hashCode() : 0);
		return result;
	}

	/** 
	 Calculates a hash code for this tuple.

	 @return Tuple hash code.
	 */
	@Override
	public int getHashCode()
	{
		// Both hash methods return the same value.
		return this.hashCode();
	}

	/** 
	 Compares this tuple to a specified tuple.

	 @param a A tuple.
	 @return Value indicating whether this tuple equals the specified tuple.
	 */
	public boolean isEqualTo(Tuple6<T1, T2, T3, T4, T5, T6> a)
	{
		// A null argument is unequal here, while the static isEqual treats two nulls as equal.
		if (a == null)
		{
			return false;
		}
		return areEqual(this, a);
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality means compareWith returns 0, not component equals, while hashCode uses
		// component hashCode; hash keys need components whose Comparer result and hashCode agree.
		// The cast does not check component types.
		return (obj instanceof Tuple6) && Tuple6.<T1, T2, T3, T4, T5, T6>areEqual(this, (Tuple6<T1, T2, T3, T4, T5, T6>)obj);
	}

	/** 
	 Compares two tuples.

	 @param <T1> The tuple component type.
	 @param <T2> The tuple component type.
	 @param <T3> The tuple component type.
	 @param <T4> The tuple component type.
	 @param <T5> The tuple component type.
	 @param <T6> The tuple component type.
	 @param left A left tuple.
	 @param right A right tuple.
	 @return Value indicating whether specified tuples are equal.
	 */
	public static <T1, T2, T3, T4, T5, T6> boolean areEqual(Tuple6<T1, T2, T3, T4, T5, T6> left, Tuple6<T1, T2, T3, T4, T5, T6> right)
	{
		return isEqual(left, right);
	}

	/** 
	 Checks whether the specified tuples are equal.

	 @param <T1> The tuple component type.
	 @param <T2> The tuple component type.
	 @param <T3> The tuple component type.
	 @param <T4> The tuple component type.
	 @param <T5> The tuple component type.
	 @param <T6> The tuple component type.
	 @param left A left tuple.
	 @param right A right tuple.
	 @return Value indicating whether specified tuples are equal.
	 */
	public static <T1, T2, T3, T4, T5, T6> boolean isEqual(Tuple6<T1, T2, T3, T4, T5, T6> left, Tuple6<T1, T2, T3, T4, T5, T6> right)
	{
		// The same instance, or two nulls, is equal without comparing components.
		return (compareValues(left, right) == 0);
	}

	/** 
	 Checks whether the specified tuples are not equal.

	 @param <T1> The tuple component type.
	 @param <T2> The tuple component type.
	 @param <T3> The tuple component type.
	 @param <T4> The tuple component type.
	 @param <T5> The tuple component type.
	 @param <T6> The tuple component type.
	 @param left A left tuple.
	 @param right A right tuple.
	 @return Value indicating whether specified tuples are not equal.
	 */
	public static <T1, T2, T3, T4, T5, T6> boolean notEqual(Tuple6<T1, T2, T3, T4, T5, T6> left, Tuple6<T1, T2, T3, T4, T5, T6> right)
	{
		return !(isEqual(left, right));
	}

	/** 
	 Compares this tuple to a specified tuple.

	 @param a A tuple.
	 @return Result of comparing the components in order.
	 */
	public int compareWith(Tuple6<T1, T2, T3, T4, T5, T6> a)
	{
		// A non-null tuple sorts after null, matching compareValues.
		if (a == null)
		{
			return 1;
		}
		int comparison = 0;
		// Lexicographic order: the first non-zero result decides and later components are skipped,
		// so sixth is compared only when the first five tie.
		comparison = Comparer.getDefault().compare(this.first, a.first);
		if (comparison != 0)
		{
			return comparison;
		}
		comparison = Comparer.getDefault().compare(this.second, a.second);
		if (comparison != 0)
		{
			return comparison;
		}
		comparison = Comparer.getDefault().compare(this.third, a.third);
		if (comparison != 0)
		{
			return comparison;
		}
		comparison = Comparer.getDefault().compare(this.fourth, a.fourth);
		if (comparison != 0)
		{
			return comparison;
		}
		comparison = Comparer.getDefault().compare(this.fifth, a.fifth);
		if (comparison != 0)
		{
			return comparison;
		}
		comparison = Comparer.getDefault().compare(this.sixth, a.sixth);
		return comparison;
	}

	/** 
	 Compares two tuples.

	 @param <T1> The tuple component type.
	 @param <T2> The tuple component type.
	 @param <T3> The tuple component type.
	 @param <T4> The tuple component type.
	 @param <T5> The tuple component type.
	 @param <T6> The tuple component type.
	 @param left A left tuple.
	 @param right A right tuple.
	 @return Comparison result; a null tuple is less than a non-null one.
	 */
	public static <T1, T2, T3, T4, T5, T6> int compareValues(Tuple6<T1, T2, T3, T4, T5, T6> left, Tuple6<T1, T2, T3, T4, T5, T6> right)
	{
		// The same reference, both null included, yields 0 before any component is compared.
		if (left == right)
		{
			return 0;
		}
		// Null sorts before every non-null tuple.
		if (left == null)
		{
			return -1;
		}
		if (right == null)
		{
			return 1;
		}
		return left.compareWith(right);
	}

	/** 
	 Gets a string representation of this object.

	 @return A string representation of this object.
	 */
	@Override
	public String toString()
	{
		// Null components print as empty text, so an all-null tuple prints "(, , , , , )".
		return "(" + (first != null ? first.toString() : "") + ", " + (second != null ? second.toString() : "") + ", " + (third != null ? third.toString() : "") + ", " + (fourth != null ? fourth.toString() : "") + ", " + (fifth != null ? fifth.toString() : "") + ", " + (sixth != null ? sixth.toString() : "") + ")";
	}

	@Override
	public String formatElements()
	{
		return (first != null ? first.toString() : "") + ", " + (second != null ? second.toString() : "") + ", " + (third != null ? third.toString() : "") + ", " + (fourth != null ? fourth.toString() : "") + ", " + (fifth != null ? fifth.toString() : "") + ", " + (sixth != null ? sixth.toString() : "") + ")";
	}

	@Override
	public Object Clone()
	{
		// Returns a new tuple sharing the component references.
		return this.copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		// A target of another class throws ClassCastException; a null target throws
		// NullPointerException in copyTo.
		this.copyTo((Tuple6<T1, T2, T3, T4, T5, T6>)target);
	}

	@Override
	public int compareTo(Object target)
	{
		// A null target passes the cast and compares as 1; a target of another class throws
		// ClassCastException.
		return compareWith((Tuple6<T1, T2, T3, T4, T5, T6>)target);
	}

	/** Second component of the tuple. */
	public T2 second;

	/** Third component of the tuple. */
	public T3 third;

	/** Fourth component of the tuple. */
	public T4 fourth;

	/** Fifth component of the tuple. */
	public T5 fifth;

	/** Sixth component of the tuple. */
	public T6 sixth;
}
