/*
 * Fixed seven-slot mutable tuple whose slots are public fields, readable by position through get
 * and size as an indexed collection. Equality, equals and compareTo all reduce to compareElements,
 * which orders slot by slot with the default comparer, so two tuples are equal exactly when every
 * slot compares as 0. copy and Clone share the slot references rather than cloning them.
 * formatElements is the splice point for Tuple8, which writes its own opening parenthesis and
 * appends this tuple's elements and closing parenthesis.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.collections2.Comparer;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;
import com.aspose.python.barcode.internal.common2.IndexedCollection;
import com.aspose.python.barcode.internal.util3.TypedBase;

public final class Tuple7<T1, T2, T3, T4, T5, T6, T7> extends TypedBase implements Copyable, IndexedCollection, Comparable
{
	//---------------------------------------------------------------

	public T1 item1;
	public T2 item2;
	public T3 item3;
	public T4 item4;
	public T5 item5;
	public T6 item6;
	public T7 item7;

	//---------------------------------------------------------------

	public Tuple7()
	{
	}

	//---------------------------------------------------------------

	public Tuple7(T1 e1, T2 e2, T3 e3, T4 e4, T5 e5, T6 e6, T7 e7)
	{
		this.item1 = e1;
		this.item2 = e2;
		this.item3 = e3;
		this.item4 = e4;
		this.item5 = e5;
		this.item6 = e6;
		this.item7 = e7;
	}

	//---------------------------------------------------------------

	@Override
	public int size()
	{
		// Always seven, because every slot counts even when it holds null.
		return 7;
	}

	//---------------------------------------------------------------

	@Override
	public Object get(int index)
	{
		// Positions are zero-based: 0 maps to item1 and 6 to item7; anything else, negatives
		// included, throws IndexOutOfRangeException.
		switch (index)
		{
		case 0:
			return item1;
		case 1:
			return item2;
		case 2:
			return item3;
		case 3:
			return item4;
		case 4:
			return item5;
		case 5:
			return item6;
		case 6:
			return item7;
		default:
			throw new IndexOutOfRangeException("Index: " + index);
		}
	}

	//---------------------------------------------------------------

	public void copyTo(Tuple7<T1, T2, T3, T4, T5, T6, T7> other)
	{
		// The target receives the same references, so mutable items become shared between both
		// tuples.
		other.item1 = this.item1;
		other.item2 = this.item2;
		other.item3 = this.item3;
		other.item4 = this.item4;
		other.item5 = this.item5;
		other.item6 = this.item6;
		other.item7 = this.item7;
	}

	//---------------------------------------------------------------

	public Tuple7<T1, T2, T3, T4, T5, T6, T7> copy()
	{
		return new Tuple7<T1, T2, T3, T4, T5, T6, T7>(item1, item2, item3, item4, item5, item6, item7);
	}

	//---------------------------------------------------------------

	@Override
	public int getHashCode()
	{
		return hashCode();
	}

	//---------------------------------------------------------------

	public boolean isEqualTo(Tuple7<T1, T2, T3, T4, T5, T6, T7> other)
	{
		if (other == null)
			return false;

		return areEqual(this, other);
	}

	//---------------------------------------------------------------

	@Override
	public int hashCode()
	{
		// Standard 31-multiplier fold in slot order with null contributing 0; e.g. item1 hashing
		// to 1 and all others null gives 31^6 = 887503681.
		int hash = item1 != null ? item1.hashCode() : 0;
		hash = 31 * hash + (item2 != null ? item2.hashCode() : 0);
		hash = 31 * hash + (item3 != null ? item3.hashCode() : 0);
		hash = 31 * hash + (item4 != null ? item4.hashCode() : 0);
		hash = 31 * hash + (item5 != null ? item5.hashCode() : 0);
		hash = 31 * hash + (item6 != null ? item6.hashCode() : 0);
		hash = 31 * hash + (item7 != null ? item7.hashCode() : 0);

		return hash;
	}

	//---------------------------------------------------------------

	@Override
	public boolean equals(Object o)
	{
		// Only the raw class is checked, since type arguments are erased; the slots of any Tuple7
		// then go to the default comparer.
		return (o instanceof Tuple7<?, ?, ?, ?, ?, ?, ?>) &&
			areEqual(this, (Tuple7<T1, T2, T3, T4, T5, T6, T7>)o);
	}

	//---------------------------------------------------------------

	public static <T1, T2, T3, T4, T5, T6, T7> boolean areEqual(Tuple7<T1, T2, T3, T4, T5, T6, T7> left, Tuple7<T1, T2, T3, T4, T5, T6, T7> right)
	{
		return isEqual(left, right);
	}

	public static <T1, T2, T3, T4, T5, T6, T7> boolean isEqual(Tuple7<T1, T2, T3, T4, T5, T6, T7> left, Tuple7<T1, T2, T3, T4, T5, T6, T7> right)
	{
		return compareValues(left, right) == 0;
	}

	public static <T1, T2, T3, T4, T5, T6, T7> boolean notEqual(Tuple7<T1, T2, T3, T4, T5, T6, T7> left, Tuple7<T1, T2, T3, T4, T5, T6, T7> right)
	{
		return !isEqual(left, right);
	} 
	
	//---------------------------------------------------------------

	public int compareElements(Tuple7<T1, T2, T3, T4, T5, T6, T7> other)
	{
		// A null other sorts before this tuple, so the result is 1.
		if (other == null)
			return 1;

		// Lexicographic: the first slot that compares non-zero decides, and later slots are
		// consulted only on ties.
		int c = Comparer.getDefault().compare(this.item1, other.item1);
		if (c != 0) 
			return c;

		c = Comparer.getDefault().compare(this.item2, other.item2);
		if (c != 0) 
			return c;

		c = Comparer.getDefault().compare(this.item3, other.item3);
		if (c != 0) 
			return c;

		c = Comparer.getDefault().compare(this.item4, other.item4);
		if (c != 0) 
			return c;

		c = Comparer.getDefault().compare(this.item5, other.item5);
		if (c != 0) 
			return c;

		c = Comparer.getDefault().compare(this.item6, other.item6);
		if (c != 0) 
			return c;

		return Comparer.getDefault().compare(this.item7, other.item7);
	}

	//---------------------------------------------------------------
	
	public static <T1, T2, T3, T4, T5, T6, T7> int compareValues(Tuple7<T1, T2, T3, T4, T5, T6, T7> left,
													    		 Tuple7<T1, T2, T3, T4, T5, T6, T7> right)
	{
		// Identity is tested first, so two null arguments compare as 0; otherwise null sorts below
		// any tuple.
		if (left == right)
			return 0;
		
		if (left == null)
			return -1;
		
		if (right == null)
			return 1;
		
		return left.compareElements(right);
	}
	
	//---------------------------------------------------------------

	@Override
	public String toString()
	{
		// Null slots print as empty text, so a tuple with only item1 = 5 renders as "(5, , , , , ,
		// )".
		return "(" + 
			(item1 != null ? item1.toString() : "") + ", " +
			(item2 != null ? item2.toString() : "") + ", " +
			(item3 != null ? item3.toString() : "") + ", " +
			(item4 != null ? item4.toString() : "") + ", " +
			(item5 != null ? item5.toString() : "") + ", " +
			(item6 != null ? item6.toString() : "") + ", " +
			(item7 != null ? item7.toString() : "") + 
			")";
	}

	@Override
	public String formatElements()
	{
		// Omits the opening parenthesis but keeps the closing one, so an enclosing Tuple8 can
		// prefix "(" and its own items and still end with one balanced pair.
		return 
			(item1 != null ? item1.toString() : "") + ", " +
			(item2 != null ? item2.toString() : "") + ", " +
			(item3 != null ? item3.toString() : "") + ", " +
			(item4 != null ? item4.toString() : "") + ", " +
			(item5 != null ? item5.toString() : "") + ", " +
			(item6 != null ? item6.toString() : "") + ", " +
			(item7 != null ? item7.toString() : "") + 
			")";
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	/**
	 * Casts to the raw Tuple7 type, so a target of another class throws ClassCastException before
	 * any slot is written.
	 */
	@Override
	public void CloneTo(Object other)
	{
		copyTo((Tuple7)other);
	}

	@Override
	public int compareTo(Object other)
	{
		// A null argument passes the cast and reaches compareElements, which returns 1.
		return compareElements((Tuple7)other);
	}
}
