package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.collections2.Comparer;
import com.aspose.python.barcode.internal.exceptions.IndexOutOfRangeException;
import com.aspose.python.barcode.internal.common2.IndexedCollection;
import com.aspose.python.barcode.internal.util3.TypedBase;

/** 
 Represents a tuple. This class cannot be inherited.
 
 @param <T1> The type of the first component of the tuple.
 @param <T2> The type of the second component of the tuple.
*/
public final class Tuple2 <T1,T2> extends TypedBase
implements Copyable, IndexedCollection, Comparable
{
    // Public Fields 
    
    /** First component of the tuple. */
    public T1 first;
    
    /** Second component of the tuple. */
    public T2 second;
    
    // Constructors 
    
    /** Initializes a new instance of the Tuple class. */
    public Tuple2 ( )  {
    }
    
    /** 
     Initializes a new instance of the Tuple class.
     
     @param first The value of the first component of the tuple.
     @param second The value of the second component of the tuple.
    */
    public Tuple2 ( T1 first, T2 second )  {
        // Components are stored as given, null included; the tuple holds the references, so later
        // changes to a mutable component show through it.
        this.first = first; 
        this.second = second; 
    }
    
    // Properties 
    
    /** Gets a tuple size. */
    @Override
    public int size ( )  {
        return 2; 
    }
    
    /** 
     Gets a tuple elements.
     
     @param i Index of the element.
     @return A tuple element.
    */
    public @Override
    Object get (int i )  {
        // Valid indexes run 0 to size() - 1 in field order; any other value, negative included,
        // throws with the index in the message.
        switch (i) {
            case 0:
                return this.first; 
            case 1:
                return this.second; 
            default:
                throw new IndexOutOfRangeException ( "Index: " + (i ));
        }
    }
    
    // Public Methods 
    
    /** 
     Copies this tuple to a specified tuple.
     
     @param target A target to copy the tuple to.
    */
    public void copyTo (Tuple2<T1,T2> target )  {
        // Shallow copy: the target receives the same component references. A null target throws
        // NullPointerException before any field is written.
        target.first = this.first; 
        target.second = this.second; 
    }
    
    /** 
     Creates a new copy of this tuple object.
     
     @return Copy of this tuple.
    */
    public Tuple2<T1,T2> copy ( )  {
        return new Tuple2<T1,T2> (this.first,this.second ); 
    }
    
    /** 
     Calculates a hash code for this tuple.
     
     @return Tuple hash code.
    */
    @Override
    public int hashCode() {
        // Starting at 0 means an all-null tuple hashes to 0.
        int result=0;
         {
            // Order matters and a null component adds 0. Example: hashes 1 then 2 give 31*1+2 =
            // 33, while 2 then 1 give 63; int overflow wraps silently.
            result = 31*result + (first != null ? first.hashCode() : 0); 
            result = 31*result + (second != null ? second.hashCode() : 0); 
            return result; 
        }
    }
    
    /** 
     Calculates a hash code for this tuple.
     
     @return Tuple hash code.
    */
    @Override
    public int getHashCode ( )  {
        // Both hash methods return the same value.
        return this.hashCode ( );
    }
    
    /** 
     Compares this tuple to a specified tuple.
     
     @param a A tuple.
     @return Value indicating whether this tuple equals the specified tuple.
    */
    public boolean isEqualTo (Tuple2<T1,T2> a )  {
        // A null argument is unequal here, while the static isEqual treats two nulls as equal.
        if (a == null)
        {
            return false;
        }
        return areEqual(this,a); 
    }
    
    @Override
    public boolean equals(Object obj) {
        // Equality means compareWith returns 0, not that component equals holds, yet hashCode uses
        // component hashCode; tuples used as hash keys need components whose Comparer result and
        // hashCode agree. The cast does not check component types.
        return (obj instanceof Tuple2) && Tuple2.<T1,T2>areEqual(this,(Tuple2<T1,T2>)obj ); 
    }
    
    /** 
     Compares two tuples.
     
     @param <T1> The tuple component type.
     @param <T2> The tuple component type.
     @param left A left tuple.
     @param right A right tuple.
     @return Value indicating whether specified tuples are equal.
    */
    public static <T1, T2> boolean areEqual(Tuple2<T1,T2> left, Tuple2<T1,T2> right )  {
        return isEqual(left,right); 
    }
    
    /** 
     Checks whether the specified tuples are equal.
     
     @param <T1> The tuple component type.
     @param <T2> The tuple component type.
     @param left A left tuple.
     @param right A right tuple.
     @return Value indicating whether specified tuples are equal.
    */
    public static <T1, T2> boolean isEqual(Tuple2<T1,T2> left, Tuple2<T1,T2> right )  {
        // The same instance, or two nulls, counts as equal without touching the components.
        return (compareValues(left,right) == 0); 
    }
    
    /** 
     Checks whether the specified tuples are not equal.
     
     @param <T1> The tuple component type.
     @param <T2> The tuple component type.
     @param left A left tuple.
     @param right A right tuple.
     @return Value indicating whether specified tuples are not equal.
    */
    public static <T1, T2> boolean notEqual(Tuple2<T1,T2> left, Tuple2<T1,T2> right )  {
        return !(isEqual(left,right)); 
    }
    
    /** 
     Compares this tuple to a specified tuple.
     
     @param a A tuple.
     @return Result of comparing the components in order.
    */
    public int compareWith (Tuple2<T1,T2> a )  {
        // A non-null tuple sorts after null, matching compareValues.
        if (a == null)
        {
            return 1;
        }
        int comparison=0;
        // Lexicographic order: the first non-zero result decides and later components are not
        // compared. Example: (1, 5) against (1, 3) ties on first and is decided by second.
        comparison = Comparer.getDefault().compare(this.first,a.first); 
        if (comparison != 0)
        {
            return comparison;
        }
        comparison = Comparer.getDefault().compare(this.second,a.second); 
        return comparison; 
    }
    
    /** 
     Compares two tuples.
     
     @param <T1> The tuple component type.
     @param <T2> The tuple component type.
     @param left A left tuple.
     @param right A right tuple.
     @return Comparison result; a null tuple is less than a non-null one.
    */
    public static <T1, T2> int compareValues(Tuple2<T1,T2> left, Tuple2<T1,T2> right )  {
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
        return left.compareWith(right ); 
    }
    
    /** 
     Gets a string representation of this object.
     
     @return A string representation of this object.
    */
    @Override
    public String toString() {
        // Null components print as empty text, e.g. "(, 7)" for a null first and 7 second.
        return "(" + (first != null ? first.toString() : "") + ", " + (second != null ? second.toString() : "") + ")"; 
    }
    
    @Override
    public String formatElements() {
        return (first != null ? first.toString() : "") + ", " + (second != null ? second.toString() : "") + ")"; 
    }
    
    @Override
    public Object Clone() {
        // Returns a new tuple sharing the component references.
        return this.copy ( );
    }
    
    @Override
    public void CloneTo(Object target) {
        // A target of another class throws ClassCastException; a null target throws
        // NullPointerException in copyTo.
        this.copyTo((Tuple2<T1,T2>)target); 
    }
    
    @Override
    public int compareTo (Object target )  {
        // A null target passes the cast and compares as 1; a target of another class throws
        // ClassCastException.
        return compareWith((Tuple2<T1,T2>)target); 
    }
}
