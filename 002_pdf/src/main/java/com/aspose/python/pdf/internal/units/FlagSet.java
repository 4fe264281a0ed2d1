package com.aspose.python.pdf.internal.units;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * A set of named boolean flags stored as bits. The flags of a kind of set are registered once in
 * a Registry (each name gets the next bit), and every set of that kind shares the registry.
 */
public class FlagSet {
    private final Registry registry;
    private long bits;

    public FlagSet(Registry registry) {
        this.registry = registry;
    }

    public Registry getRegistry() {
        return registry;
    }

    public void set(int flag) {
        bits |= mask(flag);
    }

    public void set(int flag, boolean value) {
        if (value)
            bits |= mask(flag);
        else
            bits &= ~mask(flag);
    }

    public void setFlag(int flag, boolean value) {
        set(flag, value);
    }

    public void setFlagState(int flag, boolean value) {
        set(flag, value);
    }

    public void updateFlag(int flag, boolean value) {
        set(flag, value);
    }

    public void clear(int flag) {
        bits &= ~mask(flag);
    }

    public boolean get(int flag) {
        return (bits & mask(flag)) != 0;
    }

    public boolean has(int flag) {
        return get(flag);
    }

    public boolean isSet(int flag) {
        return get(flag);
    }

    public boolean isFlagSet(int flag) {
        return get(flag);
    }

    /**
     * Sets every flag of the other set as well.
     */
    public void setFlags(FlagSet flags) {
        bits |= flags.bits;
    }

    private static long mask(int flag) {
        return 1L << flag;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < registry.names.size(); i++) {
            if (get(i)) {
                if (text.length() > 0)
                    text.append(", ");
                text.append(registry.names.get_Item(i));
            }
        }
        return text.toString();
    }

    /**
     * The flag names of a kind of flag set; a name's index is its flag.
     */
    public static class Registry {
        private final GenericList<String> names = new GenericList<String>();

        public int register(String name) {
            if (names.size() >= 64)
                throw new IllegalStateException("A flag set holds at most 64 flags.");
            names.addItem(name);
            return names.size() - 1;
        }

        public String getName(int flag) {
            return names.get_Item(flag);
        }
    }
}
