/*
 * Looks up a key and, when it is absent, builds a default from the runtime component type of the
 * caller's array, without adding it to the map. The return value says whether the key was present.
 */
package com.aspose.python.barcode.internal.parsing;

import com.aspose.python.barcode.internal.util3.TypedBase;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

@Deprecated
public class MapDefaults
{

	public static <K,V> boolean tryGetOrCreate(Map<K,V> map, K key, V[] value)
	{
		boolean flag = map.containsKey(key);
		if (flag)
		{
			value[0] = map.get(key);
		}
		else
		{
			try
			{
				value[0] = createInstance((Class<V>) value.getClass().getComponentType());
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}

		return flag;
	}

	private static <V> V createInstance(Class<V> clazz) throws InvocationTargetException, IllegalAccessException, InstantiationException, NoSuchMethodException
	{
		// Number types need a public constructor taking an int, as Integer has. Any other type
		// gives null, and reflection failures surface as RuntimeException.
		if (Number.class.isAssignableFrom(clazz))
		{
			return clazz.getConstructor(int.class).newInstance(0);
		}

		if (TypedBase.class.isAssignableFrom(clazz))
		{
			return clazz.newInstance();
		}

		return null;
	}
}
