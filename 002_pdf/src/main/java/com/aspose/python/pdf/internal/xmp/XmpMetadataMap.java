/*
 * Exposes an XMP property set as a java.util.Map by handing each read, write and query to one
 * XmpMeta instance, which is created empty, parsed from a stream or supplied by the caller. It
 * also offers array editing (append, insert at an index, replace at an index) and named-value
 * editing (append, replace by name). These editors never change a stored value through the map
 * itself. Each one builds a new XmpEntries and stores it again under the same key with
 * addProperty. They require the key to exist already and throw RuntimeException when it does not.
 */
package com.aspose.python.pdf.internal.xmp;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class XmpMetadataMap implements Map {
    /**
     * Handed out by getLock so that callers can serialize their access; no method in this class
     * synchronizes on it.
     */
    private Object lock = new Object();
    private XmpMeta properties = null;
    private final static String PREFIX = "xmp";
    private final static String NAMESPACE_URI = "http://ns.adobe.com/xap/1.0/";

    XmpMetadataMap() {
        properties = new XmpMeta();
    }

    XmpMetadataMap(Stream stream) {
        properties = new XmpMeta(stream);
    }

    XmpMetadataMap(XmpMeta properties) {
        this.properties = properties;
    }

    XmpMeta getProperties() {
        return properties;
    }

    /**
     * Writes only when getValue returns null for the key, so an existing value is never
     * overwritten.
     */
    public void setPropertyIfAbsent(String key, String value) {
        if (properties.getValue(key) == null)
            properties.setValue(key, value);
    }

    /**
     * Uses the same absence test as setPropertyIfAbsent, but stores the value through
     * setLocalizedValue together with the qualifier.
     */
    private void setQualifiedPropertyIfAbsent(String name, String value, String qualifier) {
        if (properties.getValue(name) == null)
            properties.setLocalizedValue(name, value, qualifier);
    }

    public String getPropertyValue(String field) {
        return properties.getValue(field);
    }

    public String getStringProperty(String name) {
        return properties.getStringValue(name);
    }

    @Override
    public void clear() {
        properties.clear();
    }

    @Override
    public boolean isEmpty() {
        return properties.isEmpty();
    }

    public XmpEntries putProperty(String key, XmpEntries value) {
        return properties.addProperty(key, value);
    }

    /**
     * Bulk insertion is rejected; entries must be added one at a time through put or putProperty.
     */
    @Override
    public void putAll(Map m) {
        throw new NotSupportedException();
    }

    @Override
    public boolean containsKey(Object key) {
        return properties.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return properties.containsValue(value);
    }

    @Override
    public Set<Entry<String, XmpEntries>> entrySet() {
        return properties.entrySet();
    }

    @Override
    public Set<String> keySet() {
        return properties.keySet();
    }

    public XmpEntries removeProperty(Object key) {
        return properties.removeKey(key);
    }

    @Override
    public Collection<XmpEntries> values() {
        return properties.values();
    }

    public XmpEntries getProperty(Object key) {
        return properties.getValueByKey(key);
    }

    public void copyEntries(Entry<String, XmpEntries>[] array, int arrayIndex) {
        properties.copyTo(array, arrayIndex);
    }

    @Override
    public int size() {
        return properties.size();
    }

    public Object getLock() {
        return lock;
    }

    public boolean hasProperty(String name) {
        return properties.containsKey(name);
    }

    public boolean addProperties(String name, Object[] value) {
        return properties.tryGetObject(name, value);
    }

    /**
     * Copies the key and the value into a new SimpleEntry, so the store never holds the caller's
     * entry object.
     */
    public void addEntry(Entry<String, XmpEntries> entry) {
        properties.addEntry(new AbstractMap.SimpleEntry(entry.getKey(), entry.getValue()));
    }

    /**
     * Appends by inserting at index values.length. A property that is not an array is replaced
     * whole by value instead.
     */
    public void setPropertyValue(String key, XmpEntries value) {
        XmpEntries objValue = properties.getValueByKey(key);
        if (objValue == null)
            throw new RuntimeException("No field with key " + key + "is found in XMP metata.");
        if (!objValue.isArray()) {
            properties.addProperty(key, value);
            return;
        }

        XmpEntries[] values = objValue.getArray();
        insertIntoArray(values, key, values.length, value);
    }

    /**
     * Inserts value before position index. insertIntoArray clamps index into 0..length, so -1
     * inserts at the front and any index past the end appends.
     */
    public void insertArrayItem(String key, int index, XmpEntries value) {
        XmpEntries objValue = properties.getValueByKey(key);
        if (objValue == null)
            throw new RuntimeException("No field with key " + key + "is found in XMP metata.");
        if (!objValue.isArray()) {
            properties.addProperty(key, value);
            return;
        }

        XmpEntries[] currValues = objValue.getArray();
        insertIntoArray(currValues, key, index, value);
    }

    /**
     * A negative index is treated as 0, and an index at or past the end appends. Each call
     * therefore grows the array by at most one item.
     */
    public void setArrayItem(String name, int index, XmpEntries value) {
        XmpEntries objValue = properties.getValueByKey(name);
        if (objValue == null)
            throw new RuntimeException("No field with key " + name + "is found in XMP metata.");
        if (!objValue.isArray()) {
            properties.addProperty(name, value);
            return;
        }

        XmpEntries[] values = objValue.getArray();
        if (index < 0)
            index = 0;
        if (index >= values.length) {
            insertIntoArray(values, name, values.length, value);
            return;
        }

        // The edited array goes back wrapped in a new XmpEntries, because addProperty is the step
        // that stores the changed value under name.
        values[index] = value;
        XmpEntries newValue = new XmpEntries(values);
        properties.addProperty(name, newValue);
    }

    /**
     * Builds an array one longer than currValues, with value at the clamped index. Example: [A, B,
     * C] with index 1 gives [A, X, B, C]. With index 3 it gives [A, B, C, X], because the shifting
     * loop starts at 4 and runs zero times.
     */
    private void insertIntoArray(XmpEntries[] currValues, String key, int index, XmpEntries value) {
        XmpEntries[] newValues = new XmpEntries[currValues.length + 1];
        if (index < 0)
            index = 0;
        if (index > currValues.length)
            index = currValues.length;

        int i = 0;
        for (i = 0; i < index; i++) {
            newValues[i] = currValues[i];
        }

        newValues[index] = value;
        // When the insertion point is just before the last item, only that item has to move.
        // Example: [A, B, C] with index 2 copies C into slot 3 and gives [A, B, X, C], the same
        // result the loop would produce.
        if (index + 1 == currValues.length) {
            newValues[index + 1] = currValues[currValues.length - 1];
        } else {
            // items after the insertion point move one place to the right
            for (i = index + 1; i < newValues.length; i++) {
                newValues[i] = currValues[i - 1];
            }
        }

        XmpEntries newValue = new XmpEntries(newValues);
        properties.addProperty(key, newValue);
    }

    /**
     * Appends the new pair after the existing ones without checking whether name is already
     * present, so repeated calls can store one name twice; setNamedValue is the variant that
     * replaces. Throws if the key is missing or does not hold named values.
     */
    public void addNamedValue(String key, String name, XmpEntries value) {
        XmpEntries objValue = properties.getValueByKey(key);
        if (objValue == null)
            throw new RuntimeException("No field with key " + key + " is found in XMP metata.");
        if (!objValue.isNamedValues())
            throw new RuntimeException("Element with key " + key + " is not NamedValues.");

        Entry<String, XmpEntries>[] values = objValue.getNamedValues();
        Entry<String, XmpEntries>[] newValues = new Entry[values.length + 1];
        System.arraycopy(values, 0, newValues, 0, values.length);
        newValues[newValues.length - 1] = new AbstractMap.SimpleEntry<String, XmpEntries>(name, value);

        properties.addProperty(key, new XmpEntries(newValues));
    }

    /**
     * Finds the first pair whose key equals name by scanning in order. If the scan runs off the
     * end (index == values.length), it falls back to addNamedValue. Otherwise it puts a new pair
     * at that position and stores the array again.
     */
    public void setNamedValue(String key, String name, XmpEntries value) {
        XmpEntries objValue = properties.getValueByKey(key);
        if (objValue == null)
            throw new RuntimeException("No field with key " + key + " is found in XMP metata.");
        if (!objValue.isNamedValues())
            throw new RuntimeException("Element with key " + key + " is not NamedValues.");

        Entry<String, XmpEntries>[] values = objValue.getNamedValues();
        int index = 0;
        for (Entry<String, XmpEntries> entry : values) {
            if (entry.getKey().equals(name))
                break;
            index++;
        }

        if (index == values.length || !values[index].getKey().equals(name)) {
            addNamedValue(key, name, value);
            return;
        }

        values[index] = new AbstractMap.SimpleEntry<String, XmpEntries>(name, value);
        properties.addProperty(key, new XmpEntries(values));
    }

    public XmpEntries removeEntry(Entry<String, XmpEntries> item) {
        return properties.removeKey(item);
    }

    @Override
    public Object remove(Object name) {
        return removeProperty(name);
    }

    /**
     * Both casts are unchecked: a key that is not a String, or a value that is not XmpEntries,
     * makes this throw ClassCastException.
     */
    @Override
    public Object put(Object key, Object value) {
        return putProperty((String) key, (XmpEntries) value);
    }

    @Override
    public Object get(Object key) {
        return getProperty(key);
    }

}
