/*
 * Collects a script binding's members by name in four maps: properties, methods, constants and
 * event attach/detach pairs. Every property alias ends in defineProperty, every method alias in
 * one of the two defineMethod overloads, and defineConstant in addConstant. All maps are
 * LinkedHashMaps, so entries keep the order in which their names were first put, and a repeated
 * name replaces the value but keeps its place. Functions and actions share one map.
 */
package com.aspose.python.pdf.internal.registry;

import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.delegates.PropertySetter;
import com.aspose.python.pdf.internal.script.ScriptValue;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The members a script binding gives a type, by name: properties (flags, a getter and a setter,
 * either of which may be null), methods (a function returning a value, or an action), event
 * handler properties (attach and detach) and constants. The bindings register them under several names (defineProperty, addProperty,
 * register, ...); a later registration of a name replaces the earlier one.
 */
public class PropertyRegistry {
    /**
     * A property: its flags, getter and setter.
     */
    public static final class Property {
        private final int flags;
        private final PropertyGetter getter;
        private final PropertySetter setter;

        /**
         * The constructor is package-private, so only code in this package builds a Property; it
         * stores the getter and setter as given, with no null checks.
         */
        Property(int flags, PropertyGetter getter, PropertySetter setter) {
            this.flags = flags;
            this.getter = getter;
            this.setter = setter;
        }
    }

    /**
     * A put on an existing name keeps that name's original position in iteration order.
     */
    private final Map<String, Property> properties = new LinkedHashMap<String, Property>();
    /**
     * Values are either a BinaryCallback (returns a result) or a PropertySetter (no result);
     * readers must check the type.
     */
    private final Map<String, Object> methods = new LinkedHashMap<String, Object>();
    private final Map<String, ScriptValue> constants = new LinkedHashMap<String, ScriptValue>();
    /**
     * Each value is a two-element array: index 0 is attach and index 1 is detach.
     */
    private final Map<String, PropertySetter[]> events = new LinkedHashMap<String, PropertySetter[]>();

    public <T> void defineProperty(String name, int flags, PropertyGetter<T, ScriptValue> getter,
                                   PropertySetter<T, ScriptValue> setter) {
        // Replaces any property of the same name; a method, constant or event with that name sits
        // in another map and is untouched.
        properties.put(name, new Property(flags, getter, setter));
    }

    public <T> void addProperty(String name, int flags, PropertyGetter<T, ScriptValue> getter,
                                PropertySetter<T, ScriptValue> setter) {
        // This and registerProperty, register, define and add with a getter and setter are the
        // same operation as defineProperty.
        defineProperty(name, flags, getter, setter);
    }

    public <T> void registerProperty(String name, int flags, PropertyGetter<T, ScriptValue> getter,
                                     PropertySetter<T, ScriptValue> setter) {
        defineProperty(name, flags, getter, setter);
    }

    public <T> void register(String name, int flags, PropertyGetter<T, ScriptValue> getter,
                             PropertySetter<T, ScriptValue> setter) {
        defineProperty(name, flags, getter, setter);
    }

    public <T> void define(String name, int flags, PropertyGetter<T, ScriptValue> getter,
                           PropertySetter<T, ScriptValue> setter) {
        defineProperty(name, flags, getter, setter);
    }

    public <T> void add(String name, int flags, PropertyGetter<T, ScriptValue> getter,
                        PropertySetter<T, ScriptValue> setter) {
        defineProperty(name, flags, getter, setter);
    }

    /**
     * An event handler property (onclick, ...): attach adds a script handler, detach removes it.
     */
    public <T> void registerEvent(String name, PropertySetter<T, ScriptValue> attach, PropertySetter<T, ScriptValue> detach) {
        // Java cannot create generic arrays, so the pair is a raw PropertySetter array and its
        // type arguments go unchecked.
        events.put(name, new PropertySetter[]{attach, detach});
    }

    /**
     * A method that returns a value.
     */
    public <T> void defineMethod(String name, BinaryCallback<T, ScriptValue[], ScriptValue> function) {
        // The map's value type is Object so that both overloads can share it.
        methods.put(name, function);
    }

    /**
     * A method without a result.
     */
    public <T> void defineMethod(String name, PropertySetter<T, ScriptValue[]> action) {
        // Because this shares the map with the function overload, an action replaces a function of
        // the same name and the other way round.
        methods.put(name, action);
    }

    public <T> void defineFunction(String name, BinaryCallback<T, ScriptValue[], ScriptValue> function) {
        // All function aliases below forward to the BinaryCallback overload, and all action
        // aliases forward to the PropertySetter overload.
        defineMethod(name, function);
    }

    public <T> void registerFunction(String name, BinaryCallback<T, ScriptValue[], ScriptValue> function) {
        defineMethod(name, function);
    }

    public <T> void registerMethod(String name, BinaryCallback<T, ScriptValue[], ScriptValue> function) {
        defineMethod(name, function);
    }

    public <T> void registerMethod(String name, PropertySetter<T, ScriptValue[]> action) {
        defineMethod(name, action);
    }

    public <T> void addMethod(String name, BinaryCallback<T, ScriptValue[], ScriptValue> function) {
        defineMethod(name, function);
    }

    public <T> void addMethod(String name, PropertySetter<T, ScriptValue[]> action) {
        defineMethod(name, action);
    }

    public <T> void register(String name, BinaryCallback<T, ScriptValue[], ScriptValue> function) {
        defineMethod(name, function);
    }

    public <T> void register(String name, PropertySetter<T, ScriptValue[]> action) {
        defineMethod(name, action);
    }

    public <T> void define(String name, BinaryCallback<T, ScriptValue[], ScriptValue> function) {
        defineMethod(name, function);
    }

    public <T> void define(String name, PropertySetter<T, ScriptValue[]> action) {
        defineMethod(name, action);
    }

    public <T> void add(String name, BinaryCallback<T, ScriptValue[], ScriptValue> function) {
        defineMethod(name, function);
    }

    public <T> void add(String name, PropertySetter<T, ScriptValue[]> action) {
        defineMethod(name, action);
    }

    public <T> void defineAction(String name, PropertySetter<T, ScriptValue[]> action) {
        defineMethod(name, action);
    }

    public <T> void defineProcedure(String name, PropertySetter<T, ScriptValue[]> action) {
        defineMethod(name, action);
    }

    public <T> void defineVoidMethod(String name, PropertySetter<T, ScriptValue[]> action) {
        defineMethod(name, action);
    }

    public <T> void addVoidMethod(String name, PropertySetter<T, ScriptValue[]> action) {
        defineMethod(name, action);
    }

    public <T> void registerAction(String name, PropertySetter<T, ScriptValue[]> action) {
        defineMethod(name, action);
    }

    public void addConstant(String name, ScriptValue value) {
        // A later constant of the same name replaces the earlier value.
        constants.put(name, value);
    }

    public void defineConstant(String name, ScriptValue value) {
        // Same operation as addConstant.
        addConstant(name, value);
    }
}
