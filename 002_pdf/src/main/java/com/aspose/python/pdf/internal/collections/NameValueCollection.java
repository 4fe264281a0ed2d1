package com.aspose.python.pdf.internal.collections;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Strings stored under names (the .NET NameValueCollection). Names compare without regard to case
 * and keep the order in which they were first added; a name may hold several values, which get
 * returns joined with ",". A name that is not held gives null.
 */
public class NameValueCollection {
    private final Map<String, Entry> entries = new LinkedHashMap<String, Entry>();

    public NameValueCollection() {
    }

    /**
     * Adds value to those held under name.
     */
    public void add(String name, String value) {
        Entry entry = entries.get(key(name));
        if (entry == null) {
            entry = new Entry(name);
            entries.put(key(name), entry);
        }
        if (value != null)
            entry.values.add(value);
    }

    /**
     * Replaces the values held under name by value.
     */
    public void set(String name, String value) {
        Entry entry = new Entry(name);
        if (value != null)
            entry.values.add(value);
        Entry previous = entries.put(key(name), entry);
        if (previous != null)
            entry.name = previous.name;
    }

    public String get(String name) {
        Entry entry = entries.get(key(name));
        if (entry == null || entry.values.isEmpty())
            return null;
        return String.join(",", entry.values);
    }

    public String get_Item(String name) {
        return get(name);
    }

    public void set_Item(String name, String value) {
        set(name, value);
    }

    /**
     * The names, as first added, in that order.
     */
    public List<String> getKeys() {
        List<String> names = new ArrayList<String>();
        for (Entry entry : entries.values())
            names.add(entry.name);
        return names;
    }

    private static String key(String name) {
        return name == null ? null : name.toLowerCase(Locale.ROOT);
    }

    private static final class Entry {
        private String name;
        private final List<String> values = new ArrayList<String>();

        private Entry(String name) {
            this.name = name;
        }
    }
}
