/*
 * Tracks named entries that may each be matched at most once, in any order, while parsing.
 * addValue gives each name a dense index and value and marks entries added with unbound false as
 * required. initState then gives a ParseState a fresh visited set, lookupValue records matches in
 * it, and isComplete checks that every required entry was seen. The collectKeys overloads report
 * what is still open for a state.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.collections.KeySet;
import com.aspose.python.barcode.internal.collections.KeyValueMap;
import com.aspose.python.barcode.internal.collections.MapEntry;
import com.aspose.python.barcode.internal.xmlwriter.QNameValue;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

public final class LookupTable extends RegionExpander
{
    private KeyValueMap indexMap;
    private Object[] values;
    /**
     * Indices of required entries, those added with unbound false.
     */
    private LayerSet flags;
    /**
     * Number of required entries, so isComplete can compare the state's counter against it.
     */
    private int count = 0;

    /**
     * count sizes values and flags, so no more than count distinct names can be added.
     */
    public LookupTable(int size, int count, boolean allowEmpty)
    {
        super(size, false, allowEmpty);
        indexMap = new KeyValueMap(count);
        values = new Object[count];
        flags = new LayerSet(count);
    }

    public final boolean addValue(QNameValue qname, Object value, boolean unbound)
    {
        // A repeated name is refused and leaves the table unchanged.
        if (indexMap.get(qname) != null)
        {
            return false;
        }

        // Indices are dense in insertion order: the third distinct name added gets index 2.
        int index = indexMap.size();
        indexMap.put(qname, index);
        values[index] = value;
        if (!unbound)
        {
            flags.add(index);
            this.count++;
        }

        return true;
    }

    @Override
    public boolean allowsEmpty()
    {
        // A table with no required entries may always be left empty.
        return super.allowsEmpty() || count == 0;
    }

    @Override
    public void initState(ParseState state)
    {
        // Must run for a state before lookupValue; visited is sized to the entries added so far.
        state.visited = new LayerSet(indexMap.size());
        // -1 marks that no entry has been matched yet
        state.counter.count = -1;
    }

    @Override
    public Object lookupValue(QNameValue qname, ParseState state, int[] ret_status)
    {
        Object index = indexMap.get(qname);
        ret_status[0] = 0;
        // An unknown name clears state.matched and keeps status 0, whereas a repeat reports -2.
        if (index == null)
        {
            state.matched = false;
            return null;
        }

        int i = NumberUtil.<Integer>convertValue(index, Integer.TYPE);
        if (state.visited.contains(i))
        {
            // entry was already matched once
            ret_status[0] = -2;
            return null;
        }

        // The first match moves the counter off -1, so isComplete can tell an untouched table
        // apart from one with only optional matches.
        if (state.counter.count == -1)
        {
            state.counter.count = 0;
        }

        state.visited.add(i);
        if (flags.contains(i))
        {
            state.counter.count++;
        }

        return values[i];
    }

    @Override
    public boolean isComplete(ParseState state)
    {
        // With two entries, one of them required, matching only the optional one leaves the
        // counter at 0, which is neither count (1) nor -1, so the table is incomplete.
        return state.counter.count == count || allowsEmpty() && state.counter.count == -1;
    }

    @Override
    public KeySet collectKeys(ParseState state, boolean includeForward)
    {
        // Returns null rather than an empty set when no entry qualifies.
        KeySet keys = null;
        Iterator iterator = indexMap.entries();
        try
        {
            while (iterator.hasNext())
            {
                MapEntry entry = (MapEntry) iterator.next();
                // Skips matched entries; when includeForward is set, it also skips those added as
                // unbound.
                if (!state.visited.contains(NumberUtil.<Integer>convertValue(entry.getValue(), Integer.TYPE)) && (!includeForward || flags.contains(NumberUtil.<Integer>convertValue(entry.getValue(), Integer.TYPE))))
                {
                    if (keys == null)
                    {
                        keys = new KeySet();
                    }

                    keys.add(entry.getKey());
                }
            }
        }
        finally
        {
            if (NumberUtil.isInstance(iterator, CloseableIterator.class))
            {
                ((CloseableIterator) iterator).dispose();
            }
        }

        return keys;
    }

    @Override
    public KeySet collectKeys(ParseState state, boolean includeForward, ParticleContext context)
    {
        // Unlike the other overload, this returns an empty set when nothing qualifies, and it
        // gathers keys from each open entry's Particle through collectParticle instead of adding
        // the names.
        KeySet keys = new KeySet();
        Iterator iterator = indexMap.entries();
        try
        {
            while (iterator.hasNext())
            {
                MapEntry entry = (MapEntry) iterator.next();
                if (!state.visited.contains(NumberUtil.<Integer>convertValue(entry.getValue(), Integer.TYPE)) && (!includeForward || flags.contains(NumberUtil.<Integer>convertValue(entry.getValue(), Integer.TYPE))))
                {
                    collectParticle(NumberUtil.<Particle>castTo(values[NumberUtil.<Integer>convertValue(entry.getValue(), Integer.TYPE)], Particle.class), context, keys);
                }
            }
        }
        finally
        {
            if (NumberUtil.isInstance(iterator, CloseableIterator.class))
            {
                ((CloseableIterator) iterator).dispose();
            }
        }

        return keys;
    }
}
