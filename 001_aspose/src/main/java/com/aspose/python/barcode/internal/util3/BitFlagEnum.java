/*
 * Base for int-valued flag constants. Constants built with the int constructor are recorded in a
 * static per-class set kept in creation order, and assignNames gives each one its static field's
 * name. or, xor, and and of build fresh instances of the same class through the no-arg constructor
 * and set value directly. getName resolves a value against the recorded constants and caches the
 * result, and equals compares only the int value, also against plain Numbers. The shared maps are
 * accessed while holding the BitFlagEnum class lock.
 */
package com.aspose.python.barcode.internal.util3;

import com.aspose.python.barcode.internal.arrays.TypeMarker;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

@Deprecated
public abstract class BitFlagEnum<T extends BitFlagEnum<T>>
{

	protected int value;
	protected String name;

	/**
	 * Maps each subclass to a LinkedHashSet of its registered constants; it is typed as Object, so
	 * readers cast it back.
	 */
	private static volatile transient HashMap<Class, Object> instances = new LinkedHashMap<Class, java.lang.Object>();
	/**
	 * Caches, per class, whether TypeMarker is present, so the annotation lookup runs once per
	 * class.
	 */
	private static volatile transient HashMap<Class, Boolean> annotated = new LinkedHashMap<Class, Boolean>();

	protected BitFlagEnum()
	{
	}

	protected BitFlagEnum(int value)
	{
		this.value = value;
		register(this);
	}

	protected static synchronized boolean isAnnotated(Class clazz)
	{
		Boolean aBoolean = annotated.get(clazz);
		if(aBoolean == null)
		{
			aBoolean = clazz.getAnnotation(TypeMarker.class) != null;
			annotated.put(clazz, aBoolean);
		}

		return aBoolean;
	}

	private void register(BitFlagEnum instance)
	{
		Class clazz = instance.getClass();

		synchronized (BitFlagEnum.class)
		{
			Object holder = instances.get(clazz);
			if (holder == null)
			{
				holder = new LinkedHashSet();
				instances.put(clazz, holder);
			}

			((HashSet)holder).add(instance);
		}
	}

	private static <T extends BitFlagEnum<T>> T newInstance(Class<T> clazz)
	{
		T instance = null;
		try
		{
			instance = clazz.newInstance();
		}
		catch (Exception e)
		{
			com.aspose.python.barcode.internal.logging.DebugLog.debugWithThrowable(e.toString(), e);
		}
		return instance;
	}

	private static <T extends BitFlagEnum<T>> T create(int value, Class<T> clazz)
	{
		T instance = newInstance(clazz);
		instance.value = value;
		return instance;
	}

	private T createWith(int value)
	{
		Class<? extends BitFlagEnum> clazz = getClass();
		return create(value, (Class<T>)clazz);
	}


	public int getValue()
	{
		return value;
	}

	public static <T extends BitFlagEnum<T>> T of(int value, Class<T> clazz)
	{
		return create(value, clazz);
	}

	public T or(T val)
	{
		// The result takes this object's runtime class; for example, value 1 or value 4 gives a
		// new instance with value 5.
		return createWith(val.value | value);
	}

	public T xor(T val)
	{
		return createWith(val.value ^ value);
	}

	public T and(T val)
	{
		return createWith(val.value & value);
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}

		if (o instanceof Number)
		{
			// Numbers compare by intValue, so a Long of 4294967297 equals a flag of value 1.
			int val = ((Number) o).intValue();
			return (this.value == val);
		}
		else if (o instanceof BitFlagEnum)
		{
			BitFlagEnum lo = (BitFlagEnum) o;
			return this.value == lo.value;
		}

		return false;
	}

	@Override
	public int hashCode()
	{
		return value ^ (value >>> 32);
	}

	protected static void assignNames(Class clazz)
	{
		Field[] fields = clazz.getDeclaredFields();

		for (Field field : fields)
		{
			if (Modifier.isStatic(field.getModifiers()))
			{
				// Only static fields whose declared type can hold an instance of this class are
				// treated as constants.
				if (field.getType().isAssignableFrom(clazz))
				{
					field.setAccessible(true);
					try
					{
						BitFlagEnum instance = (BitFlagEnum) field.get(null);
						instance.name = field.getName();
					}
					catch (IllegalAccessException e)
					{
						com.aspose.python.barcode.internal.logging.DebugLog.debugWithThrowable(e.toString(), e);
					}
				}
			}
		}
	}

	public String getName()
	{
		if (name == null)
		{
			synchronized (BitFlagEnum.class)
			{
				Class clazz = getClass();
				HashSet holder = (HashSet)instances.get(clazz);
				// The name is set to empty first, so a class with no registered constants caches
				// an empty name.
				name = "";

				if (holder != null)
					name = buildName(holder, isAnnotated(getClass()));
			}
		}

		return name;
	}

	private String buildName(HashSet<T> instances, boolean annotated)
	{
		LinkedHashSet<BitFlagEnum> foundInstances = new LinkedHashSet<BitFlagEnum>();

		// An exact match of the whole value wins, and the first one in creation order is taken;
		// for example, with A=1, B=2 and C=4 registered, value 2 gives B.
		int flags = this.value;
		for (BitFlagEnum instance : instances)
		{
			if (this == instance || flags == instance.value)
			{
				foundInstances.add(instance);
				flags ^= instance.value;
				break;
			}
		}

		// Only classes marked with TypeMarker split an unmatched value into the constants it
		// contains, skipping zero-valued ones; value 5 becomes A and then C, leaving flags at 0.
		if (annotated && foundInstances.size() == 0)
		{
			// compound instances

			for (BitFlagEnum instance : instances)
			{
				if (this != instance && instance.value != 0 && (flags & instance.value) == instance.value)
				{
					foundInstances.add(instance);
					flags ^= instance.value;
				}
			}
		}

		// Leftover bits become an extra instance named by their number. Value 9 gives "A, 8" when
		// annotated and "9" otherwise, and value 0 with no zero-valued constant gives an empty
		// name.
		if (flags != 0)
		{
			BitFlagEnum instance = createWith(flags);
			instance.name = Long.toString(flags);
			foundInstances.add(instance);
		}

		StringBuilder sb = new StringBuilder();
		for (Iterator<BitFlagEnum> iterator = foundInstances.iterator(); iterator.hasNext(); )
		{
			sb.append(iterator.next().name);
			if (!iterator.hasNext())
				break;

			sb.append(", ");
		}

		return sb.toString();
	}

	public String toDebugString()
	{
		final StringBuilder sb = new StringBuilder();

		sb.append(getClass().getSimpleName());

		sb.append("{");
		sb.append("value=").append(value);
		sb.append(", name='").append(getName()).append('\'');
		sb.append('}');
		return sb.toString();
	}

	public static synchronized <T extends BitFlagEnum<T>> Boolean isValid(Class<T> clazz, Object value)
	{
		// Flags match via equals, numbers by int value and strings by registered name; any other
		// value type throws as soon as the first constant is examined.
		HashSet<BitFlagEnum> set = (HashSet<BitFlagEnum>)instances.get(clazz);
		for (BitFlagEnum instance : set)
		{
			if (value instanceof BitFlagEnum)
			{
				if (instance.equals(((BitFlagEnum) value)))
					return true;
			}
			else if (value instanceof Number)
			{
				int intValue = ((Number) value).intValue();
				if (instance.value == intValue)
					return true;
			}
			else if (value instanceof String)
			{
				String name = (String) value;
				if (instance.name.equals(name))
					return true;
			}
			else
			{
				throw new IllegalStateException("value is not type BaseEnum, Integer or String");
			}
		}
		return false;
	}

	@Override
	public String toString()
	{
		return getName();
	}

	public static <T extends BitFlagEnum<T>> Iterable<T> values(Class<T> clazz)
	{
		throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException();
	}
}
