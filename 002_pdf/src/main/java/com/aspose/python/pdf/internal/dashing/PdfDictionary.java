package com.aspose.python.pdf.internal.dashing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A PDF dictionary: names (kept without the leading slash) mapped to values, in the order they
 * were read or added. get returns the value as stored, so a reference stays a reference; the to...
 * members of that value resolve it.
 */
public class PdfDictionary extends PdfObject {
    private final Map<String, ContentItem> items = new LinkedHashMap<String, ContentItem>();

    public PdfDictionary(PdfCatalog catalog) {
        super(catalog);
    }

    /** A dictionary made in the catalog; linked marks one that belongs to the document's object structure. */
    public PdfDictionary(PdfCatalog catalog, boolean linked) {
        super(catalog);
        this.linked = linked;
    }

    private boolean linked;

    public boolean isLinked() {
        return linked;
    }

    /** A new dictionary in the same catalog holding the same entries (the values are not copied). */
    public PdfDictionary copy() {
        PdfDictionary copy = new PdfDictionary(getCatalog(), linked);
        copy.items.putAll(items);
        return copy;
    }

    @Override
    public int getObjectType() {
        return 7; // ObjectType.DICTIONARY
    }

    @Override
    public PdfDictionary toDictionary() {
        return this;
    }

    public ContentItem get(String key) {
        return items.get(key);
    }

    /** The value under the inner key of the dictionary under the key (such as AP, then N); null when either is missing. */
    public ContentItem get(String key, String innerKey) {
        ContentItem outer = find(key);
        PdfDictionary dictionary = outer == null ? null : outer.toDictionary();
        return dictionary == null ? null : dictionary.get(innerKey);
    }

    /** The value under the last key, through the dictionaries under the first two (such as Names, then XFAImages, then Names). */
    public ContentItem get(String key, String innerKey, String lastKey) {
        ContentItem middle = get(key, innerKey);
        PdfDictionary dictionary = middle == null ? null : middle.toDictionary();
        return dictionary == null ? null : dictionary.get(lastKey);
    }

    /** The entries, in order, as key and value pairs (a copy: the dictionary may be changed while they are walked). */
    public java.util.Iterator<com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair<String, ContentItem>> iterator() {
        List<com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair<String, ContentItem>> entries =
                new ArrayList<com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair<String, ContentItem>>();
        for (Map.Entry<String, ContentItem> entry : items.entrySet()) {
            entries.add(new com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair<String, ContentItem>(entry.getKey(), entry.getValue()));
        }
        return entries.iterator();
    }

    /** The value under the key, the object it points to when it is a reference, or null. */
    public ContentItem find(String key) {
        ContentItem value = items.get(key);
        if (value != null && value.isIndirect()) {
            value = ((PdfObjectRef) value).getValue();
        }
        return value == null || value.isNull() ? null : value;
    }

    /**
     * The key paths from this dictionary, down through the dictionaries (and streams' dictionaries)
     * it holds, to every entry of the key: each path lists the keys in order, the key itself last.
     * An object met again on the way (a loop) is not walked twice.
     */
    public com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<String>> findPaths(String key) {
        com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<String>> paths =
                new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<String>>();
        findPaths(key, new ArrayList<String>(), paths, new java.util.HashSet<PdfDictionary>());
        return paths;
    }

    private void findPaths(String key, List<String> prefix,
            com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<String>> paths,
            java.util.Set<PdfDictionary> seen) {
        if (!seen.add(this)) {
            return;
        }
        for (String name : getKeys()) {
            prefix.add(name);
            if (name.equals(key)) {
                com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<String> path =
                        new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<String>();
                for (String part : prefix) {
                    path.addItem(part);
                }
                paths.addItem(path);
            } else {
                ContentItem value = find(name);
                PdfDictionary inner = value == null ? null : value.toDictionary();
                if (inner != null) {
                    inner.findPaths(key, prefix, paths, seen);
                }
            }
            prefix.remove(prefix.size() - 1);
        }
    }

    /** The value the keys lead to, from this dictionary through the dictionaries under each key; null when one is missing. */
    public ContentItem getByPath(List<String> path) {
        ContentItem value = this;
        for (String key : path) {
            PdfDictionary dictionary = value.toDictionary();
            value = dictionary == null ? null : dictionary.find(key);
            if (value == null) {
                return null;
            }
        }
        return value;
    }

    public boolean containsKey(String key) {
        return items.containsKey(key);
    }

    /** Whether the dictionary has an entry under the name (a resource name, such as "F1"). */
    public boolean containsName(String name) {
        return containsKey(name);
    }

    public void setByName(String name, ContentItem value) {
        set(name, value);
    }

    public boolean hasKey(String key) {
        return containsKey(key);
    }

    /** Puts the value under the key, replacing any value there; a null value removes the key. */
    public void set(String key, ContentItem value) {
        if (value == null) {
            items.remove(key);
        } else {
            items.put(key, value);
        }
    }

    public void put(String key, ContentItem value) {
        set(key, value);
    }

    public void add(String key, ContentItem value) {
        set(key, value);
    }

    public void remove(String key) {
        items.remove(key);
    }

    public List<String> getKeys() {
        return new ArrayList<String>(items.keySet());
    }

    public int getCount() {
        return items.size();
    }

    // The names the callers use for the members above.

    public ContentItem getValue(String key) {
        return get(key);
    }

    public ContentItem getItem(String key) {
        return get(key);
    }

    /** The value as stored, a reference left unresolved. */
    public ContentItem getRaw(String key) {
        return get(key);
    }

    public ContentItem tryGet(String key) {
        return find(key);
    }

    public ContentItem findValue(String key) {
        return find(key);
    }

    public boolean contains(String key) {
        return containsKey(key);
    }

    public void updateValue(String key, ContentItem value) {
        set(key, value);
    }

    public void addValue(String key, ContentItem value) {
        set(key, value);
    }

    public void updateItem(String key, ContentItem value) {
        set(key, value);
    }

    public void replace(String key, ContentItem value) {
        set(key, value);
    }

    public void removeKey(String key) {
        remove(key);
    }

    public List<String> keys() {
        return getKeys();
    }

    public int size() {
        return getCount();
    }
}
