package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 Generic wrapper for a value that may be absent.
*/
@com.aspose.python.barcode.internal.arrays.Immutable
public class Nullable<T> extends com.aspose.python.barcode.internal.util3.TypedBase {

	
	/**
	 * When hasValue is false, value stays null.
	 */
	private T value;
    /**
     @return The value
    */
    public final T getValue()
    {
        if (!hasValue)
        {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException(
                "Nullable object must have a value.");
        }
    	
        return value;
    }
    /**
     @return True if this has a value
    */
    public final boolean hasValue()
    {
        return hasValue;
    }
	
    private boolean hasValue;
    
    /**
     Creates a <seealso cref="T:Nullable`1"/> instance that has no value.
    */
    public Nullable()
    {
    }
    /**
     Creates a <seealso cref="T:Nullable`1"/> instance with specified value.
     
     @param value The value
    */
    public Nullable(T value)
    {
    	
    	// Null is rejected here. Use fromNullable or the no-argument constructor to get an empty
    	// instance.
    	if (value == null)
        {
            throw new com.aspose.python.barcode.internal.exceptions.InvalidOperationException(
                "Nullable object must have a value.");
        }
    	
        this.value = value;
        this.hasValue = true;
    }
 
    
    /**
     @return This value or default value for the <em>T</em> type 
    */
    public final T getValueOrDefault(Class<?> cls) {
        // cls selects the default, for example zero for a numeric class. The cast is unchecked, so
        // a cls that does not match T fails later at the use site.
        return hasValue() ? value : (T)NumberUtil.defaultValue(cls);
    }
    
    public final T getValueOrDefault(T defaultValue) {
        return hasValue() ? value : defaultValue;
    }
    
	@Override
	public boolean equals(Object value)
	{
		// Null and an empty Nullable count as the same thing. A non-Nullable argument is compared
		// with the wrapped value, so a Nullable holding 5 equals 5.
		boolean valueIsNullReference = (value == null) || ((value instanceof Nullable) && !((Nullable)value).hasValue());
		if (!hasValue)
		{
			return valueIsNullReference;
		}
		if (valueIsNullReference)
		{
			return false;
		}
		
		if (value instanceof Nullable) {
			return this.value.equals(((Nullable<?>)value).getValue());
		} else {
			return this.value.equals(value);
		}
	}
	
	@Override
	public int hashCode() {
		if (!hasValue)
		{
			// All empty instances are equal, so they must share one hash.
			return 0;
		}
		return value.hashCode();
	}
	
	@Override
	public String toString() {
		if (!hasValue)
		{
			return "";
		}
		return value.toString();
	}
	
	public void copyTo(Nullable<T> value)
	{
		Nullable<T> t = value;
		
		if (value == null)
		{
			t = new Nullable<T>();
        }
		
		t.hasValue = this.hasValue;
		// Copies the reference only; the wrapped object is shared, not cloned.
		t.value = this.value;
	}
	
    public Nullable<T> copy()
    {
    	Nullable<T> nullable = new Nullable<T>();
        this.copyTo(nullable);
        return nullable;
    }
	
    @Override
    public Object clone() {
    	return copy();
    }
    
        
	/**
     Gets the value, or null if the wrapper is null or has no value.
     
     @param x Nullable object to get
     @return The value or null
    */
    public static <T> T getValueOrNull(Nullable<T> x)
    {
        return (x == null || !x.hasValue()) ? null : x.getValue();
    }
    
    public static <T> Nullable<T> fromNullable(T value)
    {
    	return value != null ? new Nullable<T>(value) : new Nullable<T>();
    }
    
    public static boolean valuesEqual(Nullable<?> value1, Nullable<?> value2)
    {
    	if (value1 != null && value2 != null)
    	{
    		if (!value1.hasValue && !value2.hasValue)
    		{
    			return true;
    		}
    		if (value1.hasValue && !value2.hasValue || !value1.hasValue && value2.hasValue)
    		{
    			return false;
    		}
    		
    		return value1.equals(value2);
    	}
    	if (value1 == null && value2 == null)
    	{
    		return true;
    	}
    	
    	// Exactly one side is null here. They are equal only when the other side is empty.
    	return value1 == null ? !value2.hasValue() : !value1.hasValue();
    }
    
    public static boolean valuesNotEqual(Nullable<?> value1, Nullable<?> value2)
    {
    	return !valuesEqual(value1, value2);
    }
    
	@Override
	public Object Clone() {
		return copy();
	}
	
	@Override
	public void CloneTo(Object value) {
		// The cast is unchecked, so passing a different Nullable element type is not caught here.
		copyTo((Nullable<T>)value);
	}
	
}
