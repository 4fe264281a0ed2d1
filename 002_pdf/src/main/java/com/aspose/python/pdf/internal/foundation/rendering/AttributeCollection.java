package com.aspose.python.pdf.internal.foundation.rendering;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The named attributes of a scene graph node ("Type", "mix-blend-mode", "apsGraphic" ...), in the
 * order they were first set. Setting a name again replaces its value in place.
 */
public class AttributeCollection implements Iterable<AttributeCollection.Attribute> {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    /**
     * One name and its value.
     */
    public static final class Attribute {
        private final String name;
        private final Object value;

        Attribute(String name, Object value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public Object getValue() {
            return value;
        }
    }

    /**
     * A collection of the node's attributes; it starts empty.
     */
    public AttributeCollection(ApsNode owner) {
    }

    public void add(String name, Object value) {
        values.put(name, value);
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public void setValue(String name, Object value) {
        values.put(name, value);
    }

    /**
     * The value under the name, or null when it is not set.
     */
    public Object get(String name) {
        return values.get(name);
    }

    public Object getValue(String name) {
        return values.get(name);
    }

    public boolean containsKey(String name) {
        return values.containsKey(name);
    }

    public boolean hasKey(String name) {
        return values.containsKey(name);
    }

    public void clear() {
        values.clear();
    }

    /**
     * Iterates a snapshot, so the collection may be changed while iterating.
     */
    @Override
    public Iterator<Attribute> iterator() {
        List<Attribute> list = new ArrayList<Attribute>(values.size());
        for (Map.Entry<String, Object> e : values.entrySet()) {
            list.add(new Attribute(e.getKey(), e.getValue()));
        }
        return list.iterator();
    }
}
