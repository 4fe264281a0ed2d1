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
*/
public final class Tuple4 <T1,T2,T3,T4> extends TypedBase
implements Copyable, IndexedCollection, Comparable
{
    // Public Fields 
    
    /** First component of the tuple. */
    public T1 first;
    
    /** Second component of the tuple. */
    public T2 second;
    
    /** Third component of the tuple. */
    public T3 third;
    
    /** Fourth component of the tuple. */
    public T4 fourth;
    
    // Constructors 
    
    /** Initializes a new instance of the Tuple class. */
    public Tuple4 ( )  {
    }
    
    /** 
     Initializes a new instance of the Tuple class.
     
     @param first The value of the first component of the tuple.
     @param second The value of the second component of the tuple.
     @param third The value of the third component of the tuple.
     @param fourth The value of the fourth component of the tuple.
    */
    public Tuple4 ( T1 first, T2 second, T3 third, T4 fourth )  {
        // Components are stored as given, null included; the tuple keeps the references rather
        // than copies.
        this.first = first; 
        this.second = second; 
        this.third = third; 
        this.fourth = fourth; 
    }
    
    // Properties 
    
    /** Gets a tuple size. */
    @Override
    public int size ( )  {
        return 4; 
    }
    
    /** 
     Gets a tuple elements.
     
     @param i Index of the element.
     @return A tuple element.
    */
    public @Override
    Object get (int i )  {
        // Valid indexes are 0 to 3 in field order, matching size(); anything else throws with the
        // index in the message.
        switch (i) {
            case 0:
                return this.first; 
            case 1:
                return this.second; 
            case 2:
                return this.third; 
            case 3:
                return this.fourth; 
            default:
                throw new IndexOutOfRangeException ( "Index: " + (i ));
        }
    }
    
    // Public Methods 
    
    /** 
     Copies this tuple to a specified tuple.
     
     @param target A target to copy the tuple to.
    */
    public void copyTo (Tuple4<T1,T2,T3,T4> target )  {
        // Shallow copy: the target receives the same component references. A null target throws
        // NullPointerException before any field changes.
        target.first = this.first; 
        target.second = this.second; 
        target.third = this.third; 
        target.fourth = this.fourth; 
    }
    
    /** 
     Creates a new copy of this tuple object.
     
     @return Copy of this tuple.
    */
    public Tuple4<T1,T2,T3,T4> copy ( )  {
        return new Tuple4<T1,T2,T3,T4> (this.first,this.second,this.third,this.fourth ); 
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
            // 2, 3, 4 give 1026*31+4 = 31810; int overflow wraps.
            result = 31*result + (first != null ? first.hashCode() : 0); 
            result = 31*result + (second != null ? second.hashCode() : 0); 
            result = 31*result + (third != null ? third.hashCode() : 0); 
            result = 31*result + (fourth != null ? fourth.hashCode() : 0); 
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
    public boolean isEqualTo (Tuple4<T1,T2,T3,T4> a )  {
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
        return (obj instanceof Tuple4) && Tuple4.<T1,T2,T3,T4>areEqual(this,(Tuple4<T1,T2,T3,T4>)obj ); 
    }
    
    /** 
     Compares two tuples.
     
     @param <T1> The tuple component type.
     @param <T2> The tuple component type.
     @param <T3> The tuple component type.
     @param <T4> The tuple component type.
     @param left A left tuple.
     @param right A right tuple.
     @return Value indicating whether specified tuples are equal.
    */
    public static <T1, T2, T3, T4> boolean areEqual(Tuple4<T1,T2,T3,T4> left, Tuple4<T1,T2,T3,T4> right )  {
        return isEqual(left,right); 
    }
    
    /** 
     Checks whether the specified tuples are equal.
     
     @param <T1> The tuple component type.
     @param <T2> The tuple component type.
     @param <T3> The tuple component type.
     @param <T4> The tuple component type.
     @param left A left tuple.
     @param right A right tuple.
     @return Value indicating whether specified tuples are equal.
    */
    public static <T1, T2, T3, T4> boolean isEqual(Tuple4<T1,T2,T3,T4> left, Tuple4<T1,T2,T3,T4> right )  {
        // The same instance, or two nulls, is equal without comparing components.
        return (compareValues(left,right) == 0); 
    }
    
    /** 
     Checks whether the specified tuples are not equal.
     
     @param <T1> The tuple component type.
     @param <T2> The tuple component type.
     @param <T3> The tuple component type.
     @param <T4> The tuple component type.
     @param left A left tuple.
     @param right A right tuple.
     @return Value indicating whether specified tuples are not equal.
    */
    public static <T1, T2, T3, T4> boolean notEqual(Tuple4<T1,T2,T3,T4> left, Tuple4<T1,T2,T3,T4> right )  {
        return !(isEqual(left,right)); 
    }
    
    /** 
     Compares this tuple to a specified tuple.
     
     @param a A tuple.
     @return Result of comparing the components in order.
    */
    public int compareWith (Tuple4<T1,T2,T3,T4> a )  {
        // A non-null tuple sorts after null, matching compareValues.
        if (a == null)
        {
            return 1;
        }
        int comparison=0;
        // Lexicographic order: the first non-zero result decides and later components are skipped.
        // Example: (1, 1, 2, 0) against (1, 1, 1, 9) is decided by third; fourth is never
        // compared.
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
        if (comparison != 0)
        {
            return comparison;
        }
        comparison = Comparer.getDefault().compare(this.fourth,a.fourth); 
        return comparison; 
    }
    
    /** 
     Compares two tuples.
     
     @param <T1> The tuple component type.
     @param <T2> The tuple component type.
     @param <T3> The tuple component type.
     @param <T4> The tuple component type.
     @param left A left tuple.
     @param right A right tuple.
     @return Comparison result; a null tuple is less than a non-null one.
    */
    public static <T1, T2, T3, T4> int compareValues(Tuple4<T1,T2,T3,T4> left, Tuple4<T1,T2,T3,T4> right )  {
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
        // Null components print as empty text, e.g. "(a, , , d)" when second and third are null.
        return "(" + (first != null ? first.toString() : "") + ", " + (second != null ? second.toString() : "") + ", " + (third != null ? third.toString() : "") + ", " + (fourth != null ? fourth.toString() : "") + ")"; 
    }
    
    @Override
    public String formatElements() {
        return (first != null ? first.toString() : "") + ", " + (second != null ? second.toString() : "") + ", " + (third != null ? third.toString() : "") + ", " + (fourth != null ? fourth.toString() : "") + ")"; 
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
        this.copyTo((Tuple4<T1,T2,T3,T4>)target); 
    }
    
    @Override
    public int compareTo (Object target )  {
        // A null target passes the cast and compares as 1; a target of another class throws
        // ClassCastException.
        return compareWith((Tuple4<T1,T2,T3,T4>)target); 
    }
}
