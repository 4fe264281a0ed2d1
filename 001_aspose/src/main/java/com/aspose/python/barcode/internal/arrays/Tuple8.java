/*
 * Seven-slot tuple plus a rest slot that, through the element constructor, must hold another
 * Copyable tuple, letting long tuples chain as nested tuples. size, get, toString and
 * formatElements flatten the chain, so positions past 6 and printed elements continue into rest.
 * When rest is not Copyable, for example after the no-argument constructor or a direct assignment
 * to the public field, rest is treated as a plain eighth element. Equality and ordering go through
 * compareElements, which ends by comparing rest with the default comparer; copy clones every slot
 * that is a TypedBase.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.collections2.Comparer;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;
import com.aspose.python.barcode.internal.common2.IndexedCollection;
import com.aspose.python.barcode.internal.util3.TypedBase;

public final class Tuple8<T1, T2, T3, T4, T5, T6, T7, TRest> extends TypedBase implements Copyable, IndexedCollection, Comparable
{
	//---------------------------------------------------------------

	public T1 item1;
	public T2 item2;
	public T3 item3;
	public T4 item4;
	public T5 item5;
	public T6 item6;
	public T7 item7;
	/**
	 * Holds the continuation tuple; the no-argument constructor leaves it null.
	 */
	public TRest rest;

	//---------------------------------------------------------------

	public Tuple8()
	{
	}

	//---------------------------------------------------------------

	public Tuple8(T1 e1, T2 e2, T3 e3, T4 e4, T5 e5, T6 e6, T7 e7, TRest rest)
	{
		this.item1 = e1;
		this.item2 = e2;
		this.item3 = e3;
		this.item4 = e4;
		this.item5 = e5;
		this.item6 = e6;
		this.item7 = e7;
		// Any non-Copyable value, null included, is rejected, so a tuple built here starts out
		// chained to a nested tuple.
		if (rest instanceof Copyable)
			this.rest = rest;
		else
			throw new ArgumentException("The last element of an eight element ValueTuple must be a ValueTuple.");
	}

	//---------------------------------------------------------------

	@Override
	public int size()
	{
		// Counts recursively: a Tuple8 whose rest is a Tuple7 has 7 + 7 = 14 elements; a
		// non-Copyable rest counts as one, giving 8.
		return rest instanceof Copyable ? 7 + ((Copyable)rest).size() : 8;
	}

	//---------------------------------------------------------------

	@Override
	public Object get(int index)
	{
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
			// Indices 7 and above are shifted by seven into rest, so get(9) on a chained tuple
			// returns rest.get(2); range checking is then up to the nested tuple.
			if (rest instanceof Copyable)
				return ((Copyable)rest).get(index - 7);

			// Without a nested tuple, only index 7 remains valid and returns rest itself.
			if (index == 7)
				return rest;

			throw new IndexOutOfRangeException("Index: " + index);
		}
	}

	//---------------------------------------------------------------

	public void copyTo(Tuple8<T1, T2, T3, T4, T5, T6, T7, TRest> other)
	{
		// Items that are TypedBase are cloned through Clone so the copy does not share them; all
		// other items, null included, are copied by reference.
		if (item1 instanceof TypedBase) other.item1 = (T1)((TypedBase)(Object)item1).Clone(); else other.item1 = item1;
		if (item2 instanceof TypedBase) other.item2 = (T2)((TypedBase)(Object)item2).Clone(); else other.item2 = item2;
		if (item3 instanceof TypedBase) other.item3 = (T3)((TypedBase)(Object)item3).Clone(); else other.item3 = item3;
		if (item4 instanceof TypedBase) other.item4 = (T4)((TypedBase)(Object)item4).Clone(); else other.item4 = item4;
		if (item5 instanceof TypedBase) other.item5 = (T5)((TypedBase)(Object)item5).Clone(); else other.item5 = item5;
		if (item6 instanceof TypedBase) other.item6 = (T6)((TypedBase)(Object)item6).Clone(); else other.item6 = item6;
		if (item7 instanceof TypedBase) other.item7 = (T7)((TypedBase)(Object)item7).Clone(); else other.item7 = item7;
		if (rest instanceof TypedBase) other.rest = (TRest)((TypedBase)(Object)rest).Clone(); else other.rest = rest;
	}

	//---------------------------------------------------------------

	public Tuple8<T1, T2, T3, T4, T5, T6, T7, TRest> copy()
	{
		// Starts from the no-argument constructor, so the rest check is skipped and copyTo fills
		// every field, rest included.
		Tuple8<T1, T2, T3, T4, T5, T6, T7, TRest> copy = new Tuple8<T1, T2, T3, T4, T5, T6, T7, TRest>();
		this.copyTo(copy);
		return copy;
	}

	//---------------------------------------------------------------

	@Override
	public int getHashCode()
	{
		return hashCode();
	}

	//---------------------------------------------------------------

	public boolean isEqualTo(Tuple8<T1, T2, T3, T4, T5, T6, T7, TRest> other)
	{
		if (other == null)
			return false;

		return areEqual(this, other);
	}

	//---------------------------------------------------------------

	@Override
	public int hashCode()
	{
		// With no nested tuple, only the seven items feed the hash and rest is ignored.
		if (!(rest instanceof Copyable))
		{
			int hash = item1 != null ? item1.hashCode() : 0;
			hash = 31 * hash + (item2 != null ? item2.hashCode() : 0);
			hash = 31 * hash + (item3 != null ? item3.hashCode() : 0);
			hash = 31 * hash + (item4 != null ? item4.hashCode() : 0);
			hash = 31 * hash + (item5 != null ? item5.hashCode() : 0);
			hash = 31 * hash + (item6 != null ? item6.hashCode() : 0);
			hash = 31 * hash + (item7 != null ? item7.hashCode() : 0);
			return hash;
		}

		Copyable restTuple = (Copyable)rest;
		int restSize = restTuple.size();
		int restHashCode = restTuple.hashCode();

		// A nested part with eight or more elements dominates: its hash is returned alone and none
		// of this tuple's seven items contribute.
		if (restSize >= 8)
			return restHashCode;

		// Only the trailing items that fit beside the rest tuple go into the hash
		switch (8 - restSize)
		{
		// Case k folds the last k items, ending at item7, with the same 31-multiplier pattern and
		// adds restHashCode; e.g. a Tuple7 rest has size 7, so 8 - 7 = 1 and the result is 31 *
		// hash(item7) + restHashCode.
		case 1:
			return 31 * (item7 != null ? item7.hashCode() : 0) + restHashCode;
		case 2:
			return 31 * (31 * (item6 != null ? item6.hashCode() : 0)
				+ (item7 != null ? item7.hashCode() : 0)) + restHashCode;
		case 3:
			return 31 * (31 * (31 * (item5 != null ? item5.hashCode() : 0)
				+ (item6 != null ? item6.hashCode() : 0))
				+ (item7 != null ? item7.hashCode() : 0)) + restHashCode;
		case 4:
			return 31 * (31 * (31 * (31 * (item4 != null ? item4.hashCode() : 0)
				+ (item5 != null ? item5.hashCode() : 0))
				+ (item6 != null ? item6.hashCode() : 0))
				+ (item7 != null ? item7.hashCode() : 0)) + restHashCode;
		case 5:
			return 31 * (31 * (31 * (31 * (31 * (item3 != null ? item3.hashCode() : 0)
				+ (item4 != null ? item4.hashCode() : 0))
				+ (item5 != null ? item5.hashCode() : 0))
				+ (item6 != null ? item6.hashCode() : 0))
				+ (item7 != null ? item7.hashCode() : 0)) + restHashCode;
		case 6:
			return 31 * (31 * (31 * (31 * (31 * (31 * (item2 != null ? item2.hashCode() : 0)
				+ (item3 != null ? item3.hashCode() : 0))
				+ (item4 != null ? item4.hashCode() : 0))
				+ (item5 != null ? item5.hashCode() : 0))
				+ (item6 != null ? item6.hashCode() : 0))
				+ (item7 != null ? item7.hashCode() : 0)) + restHashCode;
		// A rest of size 1 or 0 lands here, and both use all seven items.
		case 7:
		case 8:
			return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (item1 != null ? item1.hashCode() : 0)
				+ (item2 != null ? item2.hashCode() : 0))
				+ (item3 != null ? item3.hashCode() : 0))
				+ (item4 != null ? item4.hashCode() : 0))
				+ (item5 != null ? item5.hashCode() : 0))
				+ (item6 != null ? item6.hashCode() : 0))
				+ (item7 != null ? item7.hashCode() : 0)) + restHashCode;

		// Reached only if rest reports a negative size, since sizes 0 through 7 map to cases 8
		// through 1.
		default:
			return -1;
		}
	}

	//---------------------------------------------------------------

	@Override
	public boolean equals(Object o)
	{
		return (o instanceof Tuple8<?, ?, ?, ?, ?, ?, ?, ?>) &&
			areEqual(this, (Tuple8<T1, T2, T3, T4, T5, T6, T7, TRest>)o);
	}

	//---------------------------------------------------------------

	public static <T1, T2, T3, T4, T5, T6, T7, TRest> boolean areEqual(Tuple8<T1, T2, T3, T4, T5, T6, T7, TRest> left, Tuple8<T1, T2, T3, T4, T5, T6, T7, TRest> right)
	{
		return isEqual(left, right);
	}

	public static <T1, T2, T3, T4, T5, T6, T7, TRest> boolean isEqual(Tuple8<T1, T2, T3, T4, T5, T6, T7, TRest> left, Tuple8<T1, T2, T3, T4, T5, T6, T7, TRest> right)
	{
		return compareValues(left, right) == 0;
	}

	public static <T1, T2, T3, T4, T5, T6, T7, TRest> boolean notEqual(Tuple8<T1, T2, T3, T4, T5, T6, T7, TRest> left, Tuple8<T1, T2, T3, T4, T5, T6, T7, TRest> right)
	{
		return !isEqual(left, right);
	} 
	
	//---------------------------------------------------------------

	public int compareElements(Tuple8<T1, T2, T3, T4, T5, T6, T7, TRest> other)
	{
		if (other == null)
			return 1;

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

		c = Comparer.getDefault().compare(this.item7, other.item7);
		if (c != 0) 
			return c;

		// The last tie-break hands the whole rest values to the default comparer rather than
		// walking their elements here, so how nested tuples order depends on that comparer.
		return Comparer.getDefault().compare(this.rest, other.rest);
	}

	//---------------------------------------------------------------
	
	public static <T1, T2, T3, T4, T5, T6, T7, TRest> int compareValues(Tuple8<T1, T2, T3, T4, T5, T6, T7, TRest> left,
													    		 		Tuple8<T1, T2, T3, T4, T5, T6, T7, TRest> right)
	{
		// Identity first, so two nulls compare as 0; then a null side sorts lower.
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
		// With a nested tuple, its formatElements supplies the remaining elements and the closing
		// parenthesis, so a Tuple8 of 1..7 with a Tuple7 of 8..14 prints as one flat list from
		// "(1" to "14)".
		if (rest instanceof Copyable)
			return "(" + 
				(item1 != null ? item1.toString() : "") + ", " +
				(item2 != null ? item2.toString() : "") + ", " +
				(item3 != null ? item3.toString() : "") + ", " +
				(item4 != null ? item4.toString() : "") + ", " +
				(item5 != null ? item5.toString() : "") + ", " +
				(item6 != null ? item6.toString() : "") + ", " +
				(item7 != null ? item7.toString() : "") + ", " +
				((Copyable)rest).formatElements();

		// A non-nested rest prints through its own toString, or as empty text when null, followed
		// by the single closing parenthesis.
		return "(" + 
			(item1 != null ? item1.toString() : "") + ", " +
			(item2 != null ? item2.toString() : "") + ", " +
			(item3 != null ? item3.toString() : "") + ", " +
			(item4 != null ? item4.toString() : "") + ", " +
			(item5 != null ? item5.toString() : "") + ", " +
			(item6 != null ? item6.toString() : "") + ", " +
			(item7 != null ? item7.toString() : "") + ", " +
			(rest != null ? rest.toString() : "") +
			")";
	}

	@Override
	public String formatElements()
	{
		// Same flattening as toString minus the leading parenthesis, so a Tuple8 can itself be the
		// rest of an outer Tuple8 and the chain still prints as one list.
		if (rest instanceof Copyable)
			return 
				(item1 != null ? item1.toString() : "") + ", " +
				(item2 != null ? item2.toString() : "") + ", " +
				(item3 != null ? item3.toString() : "") + ", " +
				(item4 != null ? item4.toString() : "") + ", " +
				(item5 != null ? item5.toString() : "") + ", " +
				(item6 != null ? item6.toString() : "") + ", " +
				(item7 != null ? item7.toString() : "") + ", " +
				((Copyable)rest).formatElements();

		return 
			(item1 != null ? item1.toString() : "") + ", " +
			(item2 != null ? item2.toString() : "") + ", " +
			(item3 != null ? item3.toString() : "") + ", " +
			(item4 != null ? item4.toString() : "") + ", " +
			(item5 != null ? item5.toString() : "") + ", " +
			(item6 != null ? item6.toString() : "") + ", " +
			(item7 != null ? item7.toString() : "") + ", " +
			(rest != null ? rest.toString() : "") +
			")";
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object other)
	{
		// Raw cast: a target of another class throws ClassCastException before any slot is
		// written.
		copyTo((Tuple8)other);
	}

	@Override
	public int compareTo(Object other)
	{
		// A null argument passes the cast and compareElements returns 1.
		return compareElements((Tuple8)other);
	}
}
