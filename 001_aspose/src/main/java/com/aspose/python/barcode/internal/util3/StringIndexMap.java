package com.aspose.python.barcode.internal.util3;

/**
 * Immutable map from each string to its index in the constructor's array.
 *
 * indexOf() returns -1 for null and -2 for strings that are not in the map.
 */
public final class StringIndexMap
{
    private final String[] keys;
    private final Slot[] slots;
    private final int mask;

    private static final int MAX_CAPACITY = Integer.MAX_VALUE / 2 + 1;      // 1073741824
    private static final int HALF_CAPACITY = MAX_CAPACITY / 2;              // 536870912

    public StringIndexMap(String... constants)
    {
        keys = constants;
        // The table is over twice the key count, so probing always reaches an empty slot. 5 keys
        // give 16 slots.
        int size = tableSize(keys.length);

        slots = new Slot[size];   // over-allocate the storage to avoid collision
        mask = size - 1;

        // i advances only when a key is stored. A collision probes the next slot, wrapping through
        // the mask.
        for (int i = 0; i < keys.length; )
        {
            String name = keys[i];
            assert name != null : "The map doesn't accept null keys.";

            int hash = spread(name.hashCode());
            for (; ; hash++)
            {
                int slotIndex = hash & mask;
                Slot existing = slots[slotIndex];
                if (existing == null)
                {
                    slots[slotIndex] = new Slot(name, i++);
                    break;
                }
                if (existing.key.equals(name))
                    throw new IllegalArgumentException("duplicate key: " + name);
            }
        }
    }

    public int indexOf(String name)
    {
        if (name == null)
            return -1;

        if (slots.length == 0)
            return -2;

        int hash = spread(name.hashCode());     // unique for diff hashCode() values

        // Linear probing ends at an empty slot. With no keys the table has length 0, which is
        // answered as not-found above.
        for (; ; hash++)
        {
            int slotIndex = hash & mask;
            Slot slot = slots[slotIndex];

            // we added all the keys already, so not-found slot means NOT-INCLUDED value
            if (slot == null)
                return -2;

            if (slot.key.equals(name))
                return slot.index;
        }
    }

    /*
        Scatters & mixes up the given hashCode
        to spread varying input hashCodes over the hashTable entries.
    */
    private static int spread(int hashCode)
    {
        int h = hashCode;
        h ^= h >>> 20 ^ h >>> 12;
        return h ^ h >>> 7 ^ h >>> 4;
    }

    private static int tableSize(int entrySetSize)
    {
        //as we're over-allocating slots we need to detect both one-slot sizes and overflows.

        if (entrySetSize < HALF_CAPACITY)
            return Integer.highestOneBit(entrySetSize) << 2;
        // From HALF_CAPACITY up, the size is capped at 2^30 slots.
        assert entrySetSize < MAX_CAPACITY : "collection too large";
        return MAX_CAPACITY;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(keys.length * 16).append('{');

        for (String key : keys)
        {
            // Every entry, including the last, ends with CR LF.
            sb.append(key).append(" : ").append(indexOf(key)).append("\r\n");
        }
        sb.append('}');
        return sb.toString();
    }

    static
    class Slot
    {
        final String key;
        final int index;

        Slot(String key, int index)
        {
            assert key != null;
            this.key = key;
            this.index = index;
        }
    }
}
