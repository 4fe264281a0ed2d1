/*
 * Orders and equates arbitrary objects, ranking null below any non-null value. The remaining cases
 * go to a wrapped Comparator or, when none is given, to the first argument's Comparable
 * implementation. Equality is a compare result of zero, hashing uses the object's own hashCode,
 * and getComparator exposes the wrapped comparator, which may be null.
 */
package com.aspose.python.pdf.internal.imaging.internal.collections;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.collections.EqualityComparer;

import java.util.Comparator;

public class ComparerAdapter implements EqualityComparer, Comparator { 

	private Comparator innerComparator;
	
	ComparerAdapter(Comparator comparator)
    {
        this.innerComparator = comparator;
    }
	
    @Override
    public int compare(Object x, Object y)
    {
        if (x == y)
            return 0;

        if (x == null)
            return -1;

        if (y == null)
            return 1;

        if (this.innerComparator != null)
            return this.innerComparator.compare(x, y);

        // Only x is checked for Comparable, so the call fails when x is not comparable even if y
        // is.
        if (Comparable.class.isAssignableFrom(x.getClass()))
        {
            Comparable comparable = (Comparable)x;
            return comparable.compareTo(y);
        }

        throw new ArgumentException("At least one object must implement java.lang.Comparable");
    }

	@Override
	public boolean equalsT(Object x, Object y) {
        return this.compare(x, y) == 0;
	}

	@Override
	public int hashCodeT(Object obj) {
        // Unlike equalsT, which treats two nulls as equal because compare returns 0 for them,
        // hashing refuses null.
        if (obj == null)
        {
            throw new ArgumentNullException("obj");
        }

		return obj.hashCode();
	} 

	@Override
	public boolean equals(Object x, Object y) {
		return this.equalsT(x, y);
	}

	@Override
	public int hashCode(Object obj) {
		return this.hashCodeT(obj);
	}

    public Comparator getComparator() { 
        return this.innerComparator;
    }

 
}
