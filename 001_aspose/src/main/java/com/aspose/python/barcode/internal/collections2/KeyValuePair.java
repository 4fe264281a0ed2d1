/*
 * Holds one key and one value, the entry type of GenericDictionary, with value-based equality and
 * hashing and several ways to copy. A pair is filled by the two-argument constructor or copied
 * field by field with copyTo. The copy, clone and Clone methods all reach copyTo through a fresh
 * empty pair, and CloneTo fills a given pair the same way. A static block registers a factory for
 * empty pairs with NumberUtil.
 */
package com.aspose.python.barcode.internal.collections2;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.TypedBase;
import com.aspose.python.barcode.internal.util3.ValueProvider;

@Immutable
public class KeyValuePair<TKey, TValue> extends TypedBase
{

    //~ Fields -------------------------------------------------------------------------------------

    private TKey key;

    private TValue value;

    //~ Initializers -------------------------------------------------------------------------------

    static
    {
        // Runs once, when the class is initialised; the registered provider's get() returns a new
        // empty pair, with key and value null, on every call.
        NumberUtil.register(KeyValuePair.class, new ValueProvider()
        {
            public KeyValuePair<?, ?> create()
            {
                return new KeyValuePair<>();
            }

            @Override
            public Object get()
            {
                return create();
            }
        });
    }

    //~ Public Constructors ------------------------------------------------------------------------

    public KeyValuePair()
    {
    }

    //~ Public methods -----------------------------------------------------------------------------

    /**
     * Getter for the field <code>key</code>.
     *
     * @return a TKey object.
     */
    public TKey getKey()
    {
        return key;
    }
    
    private void setKey(TKey key)
    {
        this.key = key;
    }

    /**
     * Getter for the field <code>value</code>.
     *
     * @return a TValue object.
     */
    public TValue getValue()
    {
        return value;
    }
    
    private void setValue(TValue value)
    {
        this.value = value;
    }

    /**
     * Stores both references exactly as given; either may be null, and the null checks in toString
     * and hashCode cover that case.
     */
    public KeyValuePair(TKey key, TValue value)
    {
        this.key = key;
        this.value = value;
    }


    /**
     * <p>
     * toString.
     * </p>
     *
     * @return a {@link java.lang.String} object.
     */
    @Override
    public String toString()
    {
        // A null key or value prints as empty text, so key 5 with value null gives "[5, ]" and an
        // empty pair gives "[, ]".
        return StringHelper.concatAll(new String[]{"[", (getKey() != null) ? getKey().toString() : "", ", ",
                (getValue() != null) ? getValue().toString() : "", "]"});
    }


    /**
     * Overwrites both fields of target with this pair's references, so the key and value objects
     * themselves are shared rather than duplicated. A null target throws NullPointerException.
     */
    public void copyTo(KeyValuePair target)
    {
        target.key = key;
        target.value = value;
    }


    /**
     * Returns a copy of this pair with the same key and value.
     *
     * @return a "cloned" instance
     */
    public KeyValuePair copy()
    {
        // The new pair starts empty and then receives this pair's fields, so the result equals
        // this pair but is a separate object.
        KeyValuePair<TKey, TValue> newInstance = new KeyValuePair<TKey, TValue>();
        copyTo(newInstance);
        return newInstance;
    }


    /** {@inheritDoc} */
    @Override
    public Object clone()
    {
        return copy();
    }


    private boolean sameAs(KeyValuePair<?, ?> o)
    {
        // Both the key and the value must match under TypeHelper.equalsOrSame; the argument's
        // fields are passed first.
        return TypeHelper.equalsOrSame(o.key, key) && TypeHelper.equalsOrSame(o.value, value);
    }


    /** {@inheritDoc} */
    @Override
    public boolean equals(Object obj)
    {
        // Identity short-cut. A null argument fails the instanceof test below, and type arguments
        // are erased, so pairs declared with different type parameters but equal contents compare
        // equal.
        if (obj == this)
        {
            return true;
        }

        if (!(obj instanceof KeyValuePair))
        {
            return false;
        }

        return sameAs((KeyValuePair<?, ?>) obj);
    }


    /**
     * <p>
     * areEqual.
     * </p>
     *
     * @param obj1 a {@link KeyValuePair} object.
     * @param obj2 a {@link KeyValuePair} object.
     *
     * @return a boolean.
     */
    public static boolean areEqual(KeyValuePair<?, ?> obj1, KeyValuePair<?, ?> obj2)
    {
        // Delegates to obj1.equals, so obj1 must not be null while obj2 may be.
        return obj1.equals(obj2);
    }


    /** {@inheritDoc} */
    @Override
    public int hashCode()
    {
        // Nulls hash as 0. For example, key hash 1 and value hash 2 give 31 * (31 * 0 + 1) + 2 =
        // 33, so swapping key and value usually changes the result.
        int result = 0;
        result = 31 * result + ((key != null) ? key.hashCode() : 0);
        result = 31 * result + ((value != null) ? value.hashCode() : 0);
        return result;
    }


    /** {@inheritDoc} */
    @Override
    public Object Clone()
    {
        return this.copy();
    }


    /** {@inheritDoc} */
    @Override
    public void CloneTo(Object obj)
    {
        // obj must be a KeyValuePair; any other type fails the cast with ClassCastException.
        copyTo((KeyValuePair) obj);
    }
}
