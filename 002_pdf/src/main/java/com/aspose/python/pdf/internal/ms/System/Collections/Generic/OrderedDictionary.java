package com.aspose.python.pdf.internal.ms.System.Collections.Generic;

/**
 * A dictionary that also keeps its keys in the order they were first added: getKeyList gives
 * them in that order. Setting an existing key keeps its place; removing a key drops it.
 */
public class OrderedDictionary<TKey, TValue> extends HashDictionary<TKey, TValue>
{
    private final GenericList<TKey> keyOrder = new GenericList<TKey>();

    public OrderedDictionary()
    {
    }

    /** A copy of the dictionary, in its key order when it is ordered too. */
    public OrderedDictionary(IDictionary<TKey, TValue> dictionary)
    {
        if (dictionary instanceof OrderedDictionary)
        {
            for (TKey key : ((OrderedDictionary<TKey, TValue>) dictionary).getKeyList())
                addItem(key, dictionary.get_Item(key));
        }
        else
        {
            for (KeyValuePair<TKey, TValue> pair : dictionary)
                addItem(pair.getKey(), pair.getValue());
        }
    }

    /** The keys in the order they were added. */
    public GenericList<TKey> getKeyList()
    {
        return new GenericList<TKey>(keyOrder);
    }

    @Override
    public void addItem(TKey key, TValue value)
    {
        super.addItem(key, value);
        keyOrder.addItem(key);
    }

    @Override
    public void set_Item(TKey key, TValue value)
    {
        boolean present = containsKey(key);
        super.set_Item(key, value);
        if (!present)
            keyOrder.addItem(key);
    }

    @Override
    public boolean removeItemByKey(TKey key)
    {
        boolean removed = super.removeItemByKey(key);
        if (removed)
            keyOrder.removeItem(key);
        return removed;
    }

    @Override
    public void clear()
    {
        super.clear();
        keyOrder.clear();
    }
}
