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
*/
public final class Tuple3 <T1,T2,T3> extends TypedBase
implements Copyable, IndexedCollection, Comparable
{
    // Public Fields 
    
    /** First component of the tuple. */
    public T1 first;
    
    /** Second component of the tuple. */
    public T2 second;
    
    /** Third component of the tuple. */
    public T3 third;
    
    // Constructors 
    
    /** Initializes a new instance of the Tuple class. */
    public Tuple3 ( )  {
    }
    
    /** 
     Initializes a new instance of the Tuple class.
     
     @param first The value of the first component of the tuple.
     @param second The value of the second component of the tuple.
     @param third The value of the third component of the tuple.
    */
    public Tuple3 ( T1 first, T2 second, T3 third )  {
        // Components are stored as given, null included; the tuple keeps the references rather
        // than copies.
        this.first = first; 
        this.second = second; 
        this.third = third; 
    }
    
    // Properties 
    
    /** Gets a tuple size. */
    @Override
    public int size ( )  {
        return 3; 
    }
    
    /** 
     Gets a tuple elements.
     
     @param i Index of the element.
     @return A tuple element.
    */
    public @Override
    Object get (int i )  {
        // Valid indexes are 0, 1 and 2 in field order; anything else throws with the index in the
        // message.
        switch (i) {
            case 0:
                return this.first; 
            case 1:
                return this.second; 
            case 2:
                return this.third; 
            default:
                throw new IndexOutOfRangeException ( "Index: " + (i ));
        }
    }
    
    // Public Methods 
    
    /** 
     Copies this tuple to a specified tuple.
     
     @param target A target to copy the tuple to.
    */
    public void copyTo (Tuple3<T1,T2,T3> target )  {
        // Shallow copy: the target receives the same component references. A null target throws
        // NullPointerException before any field changes.
        target.first = this.first; 
        target.second = this.second; 
        target.third = this.third; 
    }
    
    /** 
     Creates a new copy of this tuple object.
     
     @return Copy of this tuple.
    */
    public Tuple3<T1,T2,T3> copy ( )  {
        return new Tuple3<T1,T2,T3> (this.first,this.second,this.third ); 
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
            // Each step multiplies by 31, so order matters and a null adds 0. Example: hashes 1,
            // 2, 3 give (1*31+2)*31+3 = 1026; int overflow wraps.
            result = 31*result + (first != null ? first.hashCode() : 0); 
            result = 31*result + (second != null ? second.hashCode() : 0); 
            result = 31*result + (third != null ? third.hashCode() : 0); 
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
    public boolean isEqualTo (Tuple3<T1,T2,T3> a )  {
        // A null argument is unequal here, while the static isEqual treats two nulls as equal.
        if (a == null)
        {
            return false;
        }
        return areEqual(this,a); 
    }
    
    @Override
    public boolean equals(Object obj) {
        // Equality means compareWith returns 0, not component equals, while hashCode uses
        // component hashCode; hash keys need components whose Comparer result and hashCode agree.
        // The cast does not check component types.
        return (obj instanceof Tuple3) && Tuple3.<T1,T2,T3>areEqual(this,(Tuple3<T1,T2,T3>)obj ); 
    }
    
    /** 
     Compares two tuples.
     
     @param <T1> The tuple component type.
     @param <T2> The tuple component type.
     @param <T3> The tuple component type.
     @param left A left tuple.
     @param right A right tuple.
     @return Value indicating whether specified tuples are equal.
    */
    public static <T1, T2, T3> boolean areEqual(Tuple3<T1,T2,T3> left, Tuple3<T1,T2,T3> right )  {
        return isEqual(left,right); 
    }
    
    /** 
     Checks whether the specified tuples are equal.
     
     @param <T1> The tuple component type.
     @param <T2> The tuple component type.
     @param <T3> The tuple component type.
     @param left A left tuple.
     @param right A right tuple.
     @return Value indicating whether specified tuples are equal.
    */
    public static <T1, T2, T3> boolean isEqual(Tuple3<T1,T2,T3> left, Tuple3<T1,T2,T3> right )  {
        // The same instance, or two nulls, is equal without comparing components.
        return (compareValues(left,right) == 0); 
    }
    
    /** 
     Checks whether the specified tuples are not equal.
     
     @param <T1> The tuple component type.
     @param <T2> The tuple component type.
     @param <T3> The tuple component type.
     @param left A left tuple.
     @param right A right tuple.
     @return Value indicating whether specified tuples are not equal.
    */
    public static <T1, T2, T3> boolean notEqual(Tuple3<T1,T2,T3> left, Tuple3<T1,T2,T3> right )  {
        return !(isEqual(left,right)); 
    }
    
    /** 
     Compares this tuple to a specified tuple.
     
     @param a A tuple.
     @return Result of comparing the components in order.
    */
    public int compareWith (Tuple3<T1,T2,T3> a )  {
        // A non-null tuple sorts after null, matching compareValues.
        if (a == null)
        {
            return 1;
        }
        int comparison=0;
        // Lexicographic order: the first non-zero result decides and later components are skipped.
        // Example: (1, 2, 9) against (1, 3, 0) is decided by second alone.
        comparison = Comparer.getDefault().compare(this.first,a.first); 
        if (comparison != 0)
        {
            return comparison;
        }
        comparison = Comparer.getDefault().compare(this.second,a.second); 
        if (comparison != 0)
        {
            return comparison;
        }
        comparison = Comparer.getDefault().compare(this.third,a.third); 
        return comparison; 
    }
    
    /** 
     Compares two tuples.
     
     @param <T1> The tuple component type.
     @param <T2> The tuple component type.
     @param <T3> The tuple component type.
     @param left A left tuple.
     @param right A right tuple.
     @return Comparison result; a null tuple is less than a non-null one.
    */
    public static <T1, T2, T3> int compareValues(Tuple3<T1,T2,T3> left, Tuple3<T1,T2,T3> right )  {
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
        // Null components print as empty text, e.g. "(a, , c)" when second is null.
        return "(" + (first != null ? first.toString() : "") + ", " + (second != null ? second.toString() : "") + ", " + (third != null ? third.toString() : "") + ")"; 
    }
    
    @Override
    public String formatElements() {
        return (first != null ? first.toString() : "") + ", " + (second != null ? second.toString() : "") + ", " + (third != null ? third.toString() : "") + ")"; 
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
        this.copyTo((Tuple3<T1,T2,T3>)target); 
    }
    
    @Override
    public int compareTo (Object target )  {
        // A null target passes the cast and compares as 1; a target of another class throws
        // ClassCastException.
        return compareWith((Tuple3<T1,T2,T3>)target); 
    }
}
