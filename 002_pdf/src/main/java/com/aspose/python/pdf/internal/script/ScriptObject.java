/*
 * Script object whose named properties sit in a PropertyMap, with lookup continuing up a parent
 * chain that ends at NullValue or UndefinedValue. findProperty caches properties found on a parent
 * in the child's own table. Because of that cache, every "own" test compares getOwner() with this
 * instead of just checking presence. putSlot is the single place that creates or merges own slots.
 * When a new own slot shadows a cached inherited one, putSlot has the owner swap its slot for a
 * copy and invalidate the original. Enumeration, getter/setter lookup and isPrototypeOf all walk
 * the same chain.
 */
package com.aspose.python.pdf.internal.script;

import com.aspose.python.pdf.internal.enumerators.ChainedEnumerable;
import com.aspose.python.pdf.internal.enumerators.MappedEnumerator;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.Serializable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.propertymap.PropertyHashMap;
import com.aspose.python.pdf.internal.propertymap.PropertyMap;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

@Serializable
public abstract class ScriptObject extends ScriptValue implements
        GenericList<KeyValuePair<String, ScriptValue>> {
    /**
     * Mixes own slots and inherited slots cached by findProperty. The owner field of each slot
     * tells them apart.
     */
    protected PropertyMap properties = new PropertyHashMap();

    public ScriptObject() {
        setExtensible(true);
        // A root object's chain ends at NullValue, which every chain walk below treats as the end.
        setParent(NullValue.INSTANCE);
    }

    public ScriptObject(ScriptObject parent) {
        setParent(parent);
        setExtensible(true);
        // Marks the parent as shared by at least one child. A null parent fails here with a
        // NullPointerException.
        parent.shared = true;
    }

    public boolean isExtensible() {
        return extensible;
    }

    public void setExtensible(boolean value) {
        extensible = value;
    }

    private boolean shared;

    public boolean isShared() {
        return shared;
    }

    private boolean extensible;

    /**
     * Rises only when putSlot adds a new own slot and falls only in delete. Merging into an
     * existing own slot leaves it unchanged.
     */
    private int propertyCount;

    public int getPropertyCount() {
        return propertyCount;
    }

    public void setCapacity(int length) {
    }

    private ScriptObject parent;

    private ScriptObject getParent() {
        return parent;
    }

    private void setParent(ScriptObject value) {
        parent = value;
    }

    /**
     * Example: child whose parent owns "x". Child's own test fails, the parent's succeeds, and the
     * result is true. A name found nowhere walks up to the terminal value and returns false.
     */
    public boolean hasProperty(String name) {
        ScriptObject o = this;
        do {
            if (o.hasOwnProperty(name)) {
                return true;
            }
            o = o.getParent();
        } while (o != UndefinedValue.INSTANCE && o != NullValue.INSTANCE);
        return false;
    }

    public boolean hasOwnProperty(String name) {
        ScriptProperty p = null;
        ScriptProperty[] found = {null};
        boolean exists = properties.tryGetValue(name, found);
        p = found[0];
        // A cached inherited entry exists in the table but has another owner, so it does not count
        // as own.
        return exists && p.getOwner() == this;
    }

    public boolean hasProperty(ScriptValue name) {
        return hasProperty(name.toString());
    }

    public boolean hasOwnProperty(ScriptValue name) {
        return hasOwnProperty(name.toString());
    }

    /**
     * <p>
     * Looks up the named property on this object or along its parent chain.
     * A property found on a parent is cached in this object's table.
     * </p>
     */
    public ScriptProperty findProperty(String name) {
        ScriptProperty p = null;
        ScriptProperty[] found = {null};
        boolean exists = properties.tryGetValue(name, found);
        p = found[0];
        if (exists) {
            // A cached entry that reports itself removed is dropped, and the lookup then continues
            // on the parent as if it were never cached.
            if (!p.isRemoved()) {
                return p;
            }
            properties.remove(name);
        }
        ScriptProperty result;
        // A hit on the parent is stored here, so the next lookup of the same name answers from
        // this table. Misses are not cached, so a missing name walks the whole chain each time.
        if ((result = getParent().findProperty(name)) != null) {
            properties.put(name, result);
        }
        return result;
    }

    public boolean tryFindProperty(ScriptValue name,
            ScriptProperty[] result) {
        return tryFindProperty(name.toString(), result);
    }

    public boolean tryFindProperty(String name,
            ScriptProperty[] result) {
        result[0] = findProperty(name);
        return result[0] != null;
    }

    public boolean tryGet(ScriptValue name,
            ScriptValue[] result) {
        return tryGet(name.toString(), result);
    }

    public boolean tryGet(String name,
            ScriptValue[] result) {
        ScriptProperty p = null;
        p = findProperty(name);
        if (p == null) {
            result[0] = UndefinedValue.INSTANCE;
            return false;
        }
        // Passing this as the receiver means an inherited accessor runs against this object, not
        // against the object that owns it.
        result[0] = p.getValue(this);
        return true;
    }

    public ScriptValue get(ScriptValue name) {
        return get(name.toString());
    }

    public void put(ScriptValue name, ScriptValue value) {
        put(name.toString(), value);
    }

    public ScriptValue get(String name) {
        ScriptProperty p = null;
        p = findProperty(name);
        return p != null ? p.getValue(this) : UndefinedValue.INSTANCE;
    }

    /**
     * <p>
     * Sets the value of the named property if it is an own property of this
     * object or an accessor; otherwise adds a new value property to this
     * object.
     * </p>
     */
    public void put(String name, ScriptValue value) {
        ScriptProperty p = null;
        p = findProperty(name);
        // Kind 0 is a plain value and other kinds are accessors. An inherited accessor gets its
        // setter run with this as receiver. An inherited plain value is instead shadowed. Example:
        // parent has x=1, child.put("x",2) adds an own x=2 and the parent keeps 1.
        if (p != null && ((p.getOwner() == this || p.getKind() != 0))) {
            p.setValue(this, value);
        } else {

            putSlot(new ValueProperty(this, name, value));
        }
    }

    /**
     * Deletes the named property
     * 
     * @param name
     *            Property name
     */
    public void delete(ScriptValue name) {
        delete(name.toString());
    }

    public void delete(String name) {
        ScriptProperty p;

        p = null;
        ScriptProperty[] found = {null};
        // This lookup may cache an inherited slot as a side effect. A missing or inherited name is
        // then a silent no-op.
        boolean exists = tryFindProperty(name, found);
        p = found[0];
        if (exists && ((p.getOwner() == this))) {
            if ((p.isConfigurable())) {
                properties.remove(name);
                p.invalidate();
                propertyCount--;
            } else {
                throw new ScriptException(StringHelper.concat(new String[] {"Property ", name, " isn't configurable"}));
            }
        }
    }

    public void defineOwnProperty(String name, ScriptValue value, int attributes) {
        ValueProperty newProperty = new ValueProperty(this, name, value);
        // Example: attributes 7 give a slot that is neither configurable nor enumerable.
        // Attributes 2 give a configurable, non-enumerable slot. Other bits are not read here.
        newProperty.setConfigurable((attributes & 1) == 0);
        newProperty.setEnumerable((attributes & 2) == 0);
        putSlot(newProperty);
    }

    public void define(String name, ScriptValue value) {
        putSlot(new ValueProperty(this, name, value));
    }

    public void putSlot(ScriptProperty property) {
        String name = property.getName();

        ScriptProperty p;

        p = null;
        ScriptProperty[] found = {null};
        boolean exists = properties.tryGetValue(name, found);
        p = found[0];
        // Only a slot owned by this object is merged in place. A cached inherited slot falls
        // through to the add branch.
        if (exists && ((p.getOwner() == this))) {
            switch (p.getKind()) {

            case 0:
                switch (property.getKind()) {

                case 0:

                    // Plain onto plain copies only the value. The existing slot keeps its
                    // configurable and enumerable flags, and those of the new property are
                    // dropped.
                    properties.get(name).setValue(this,
                            property.getValue(this));
                    break;

                case 1:
                    // Accessor onto plain replaces the slot outright and invalidates the old one.
                    // propertyCount stays the same because the name was already counted.
                    properties.remove(name);
                    p.invalidate();

                    properties.put(name, property);
                    break;
                }
                break;

            case 1:
                AccessorProperty accessor = (AccessorProperty) p;
                switch (property.getKind()) {

                default:
                    // A plain value written onto an own accessor goes through the accessor's
                    // setValue rather than replacing it.
                    accessor.setValue(this,
                            property.getValue(this));
                    break;

                case 1:
                    AccessorProperty newAccessor = (AccessorProperty) property;

                    // Accessor onto accessor merges the two. A null getter or setter on the new
                    // property keeps the existing function, so defining only a setter preserves
                    // the getter.
                    accessor.setGetFunction((newAccessor.getGetFunction() != null) ? newAccessor
                            .getGetFunction()
                            : accessor.getGetFunction());

                    accessor.setSetFunction((newAccessor.getSetFunction() != null) ? newAccessor
                            .getSetFunction()
                            : accessor.getSetFunction());
                    break;
                }
                break;
            }

        } else {
            if (p != null) {

                // The slot here is an inherited one cached from another owner. That owner swaps
                // its slot for a copy and invalidates the original, which other tables may still
                // reference.
                p.getOwner().removeSlot(p.getName());
            }
            properties.put(name, property);
            propertyCount++;
        }
    }

    /**
     * <p>
     * Replaces the named own property with a copy and invalidates the
     * original.
     * </p>
     * <p>
     * Does *not* check whether the property is configurable - that is done by
     * [[delete]].
     * </p>
     */
    private void removeSlot(String name) {
        ScriptProperty p;

        p = null;
        ScriptProperty[] found = {null};
        boolean exists = properties.tryGetValue(name, found);
        p = found[0];
        // Does nothing if the name is absent or owned elsewhere. propertyCount is untouched
        // because the owner still holds the copy.
        if (exists && ((p.getOwner() == this))) {
            properties.put(name, p.copy());
            p.invalidate();
        }
    }

    @Override
    public Enumerator<KeyValuePair<String, ScriptValue>> iterator() {
        // The filter accepts every entry, so cached inherited and non-enumerable slots are
        // included. Values are read at enumeration time with this object as receiver, which runs
        // any getters.
        return new MappedEnumerator<>(
                properties, new PropertyGetter<KeyValuePair<String, ScriptProperty>, KeyValuePair<String, ScriptValue>>() {
            @Override
            public KeyValuePair<String, ScriptValue> invoke(
                    KeyValuePair<String, ScriptProperty> e) {
                return new KeyValuePair<>(
                        e.getKey(),
                        e.getValue().getValue(
                                ScriptObject.this));
            }
        }, new PropertyGetter<KeyValuePair<String, ScriptProperty>, Boolean>() {
            @Override
            public Boolean invoke(KeyValuePair<String, ScriptProperty> s) {
                return true;
            }
        });
    }

    public GenericList<ScriptValue> values() {
        final ScriptObject owner = this;
        ChainedEnumerable chainedEnumerable = new ChainedEnumerable<>();

        // Covers every slot in the table, inherited cached ones included, each read with this
        // object as receiver.
        chainedEnumerable.addSource(properties.values(),
        new PropertyGetter<ScriptProperty, ScriptValue>() {
            @Override
            public ScriptValue invoke(
                    ScriptProperty p) {
                return p.getValue(owner);
            }
        });
        return chainedEnumerable;
    }

    public GenericList<String> propertyNames() {
        final ScriptObject parent = getParent();
        ChainedEnumerable chainedEnumerable = new ChainedEnumerable<>();
        if (parent != UndefinedValue.INSTANCE && parent != NullValue.INSTANCE
                && parent != null) {
            // Parent names come first, minus any this object owns, so a shadowed name appears only
            // once, from the own-slot source below.
            chainedEnumerable.addSource(parent.propertyNames(),
            new PropertyGetter<String, String>() {
                @Override
                public String invoke(String p) {
                    return p;
                }
            },
            new PropertyGetter<String, Boolean>() {
                @Override
                public Boolean invoke(String p) {
                    return !ScriptObject.this.hasOwnProperty(p);
                }
            });
        }

        chainedEnumerable.addSource(properties,
        new PropertyGetter<KeyValuePair<String, ScriptProperty>, String>() {
            @Override
            public String invoke(
                    KeyValuePair<String, ScriptProperty> p) {
                return p.getKey();
            }
        },
        new PropertyGetter<KeyValuePair<String, ScriptProperty>, Boolean>() {
            @Override
            public Boolean invoke(
                    KeyValuePair<String, ScriptProperty> p) {
                // Only enumerable own slots are listed. Cached inherited entries are excluded here
                // because the parent source already supplies them.
                return ((p.getValue().isEnumerable()))
                        && ((p.getValue().getOwner() == ScriptObject.this));
            }
        });
        return chainedEnumerable;
    }

    /**
     * Works on thisObject, not on this. The search stops at the first object in the chain that
     * owns the name. If that slot is a plain value or lacks a getter, the result is Undefined even
     * when an ancestor defines one. An empty argument array throws.
     */
    public ScriptValue getGetter(ScriptObject thisObject, ScriptValue[] args) {
        if (args.length <= 0) {
            throw new ArgumentException("propertyName");
        } else if (!thisObject.hasOwnProperty(args[0].toString())) {
            ScriptObject next = thisObject.getParent();
            if (next == null || next == UndefinedValue.INSTANCE || next == NullValue.INSTANCE) {
                return UndefinedValue.INSTANCE;
            }
            return getGetter(next, args);
        } else {
            ScriptFunction getFunction;
            getFunction = null;
            AccessorProperty accessor = TypeHelper.as(thisObject.properties.get(args[0].toString()),
                    AccessorProperty.class);
            if (accessor == null) {
                return UndefinedValue.INSTANCE;
            } else {
                getFunction = accessor.getGetFunction();
                return getFunction != null ? getFunction
                        : UndefinedValue.INSTANCE;
            }
        }
    }

    /**
     * Mirror of getGetter for the set function, with the same stopping rule and the same Undefined
     * results.
     */
    public ScriptValue getSetter(ScriptObject thisObject, ScriptValue[] args) {
        if (args.length <= 0) {
            throw new ArgumentException("propertyName");
        } else if (!thisObject.hasOwnProperty(args[0].toString())) {
            ScriptObject next = thisObject.getParent();
            if (next == null || next == UndefinedValue.INSTANCE || next == NullValue.INSTANCE) {
                return UndefinedValue.INSTANCE;
            }
            return getSetter(next, args);
        } else {
            ScriptFunction setFunction;
            setFunction = null;
            AccessorProperty accessor = TypeHelper.as(thisObject.properties.get(args[0].toString()),
                    AccessorProperty.class);
            if (accessor == null) {
                return UndefinedValue.INSTANCE;
            } else {
                setFunction = accessor.getSetFunction();
                return setFunction != null ? setFunction
                        : UndefinedValue.INSTANCE;
            }
        }
    }

    /**
     * True when this appears anywhere in p's parent chain, never for p itself. Example: this is
     * the grandparent of p. The first step fails, the recursion on p's parent finds this as its
     * parent, and the result is true.
     */
    public boolean isPrototypeOf(ScriptObject p) {

        if (p == null) {
            return false;
        } else if (p == UndefinedValue.INSTANCE
                || p == NullValue.INSTANCE) {
            return false;
        } else if (p.getParent() == this) {
            return true;
        } else {
            return isPrototypeOf(p.getParent());
        }
    }

    @Override
    public Object getInternalValue() {
        return null;
    }

    @Override
    public void setInternalValue(Object value) {
    }
}
