package com.aspose.python.barcode.internal.parsing;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A little-endian byte image of a range of a primitive array (the .NET Buffer.BlockCopy view).
 * The view covers the whole elements that the byte range touches; flush writes the bytes back
 * into the array.
 */
public final class ArrayView
{
	/**
	 * The element type of an array, as far as byte copies care.
	 */
	public enum ElementKind
	{
		BytePrimitive, ByteObject, Boolean, Char, Short, Int, Long, Float, Double, Object
	}

	private final Object array;
	private final ElementKind kind;
	private final int elementSize;
	private final int firstElement;
	private final int elementCount;
	private final ByteBuffer buffer;

	private ArrayView(Object array, ElementKind kind, int elementSize, int firstElement, int elementCount)
	{
		this.array = array;
		this.kind = kind;
		this.elementSize = elementSize;
		this.firstElement = firstElement;
		this.elementCount = elementCount;
		this.buffer = ByteBuffer.allocate(elementCount * elementSize).order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 0; i < elementCount; i++)
		{
			read(firstElement + i);
		}
		this.buffer.rewind();
	}

	/**
	 * A view of the elements that the byteCount bytes from byteOffset cover.
	 */
	public static ArrayView create(Object array, int byteOffset, int byteCount, ElementKind kind, int elementSize)
	{
		if (kind == ElementKind.Object)
		{
			throw new ArgumentException("Object must be an array of primitives.");
		}
		checkRange(array, byteOffset, byteCount, elementSize);
		int first = byteOffset / elementSize;
		int last = (byteOffset + byteCount + elementSize - 1) / elementSize;
		return new ArrayView(array, kind, elementSize, first, last - first);
	}

	/**
	 * The component type of an array object.
	 */
	public static Class<?> typeOf(Object array)
	{
		return array.getClass().getComponentType();
	}

	public static ElementKind kindOf(Class<?> type)
	{
		if (type == byte.class) return ElementKind.BytePrimitive;
		if (type == Byte.class) return ElementKind.ByteObject;
		if (type == boolean.class) return ElementKind.Boolean;
		if (type == char.class) return ElementKind.Char;
		if (type == short.class) return ElementKind.Short;
		if (type == int.class) return ElementKind.Int;
		if (type == long.class) return ElementKind.Long;
		if (type == float.class) return ElementKind.Float;
		if (type == double.class) return ElementKind.Double;
		return ElementKind.Object;
	}

	/**
	 * Bytes per element; 0 for reference elements.
	 */
	public static int sizeOf(ElementKind kind)
	{
		switch (kind)
		{
			case BytePrimitive:
			case ByteObject:
			case Boolean:
				return 1;
			case Char:
			case Short:
				return 2;
			case Int:
			case Float:
				return 4;
			case Long:
			case Double:
				return 8;
			default:
				return 0;
		}
	}

	/**
	 * Throws when byteCount bytes from byteOffset run past the array's byte length.
	 */
	public static void checkRange(Object array, int byteOffset, int byteCount, int elementSize)
	{
		long length = (long) java.lang.reflect.Array.getLength(array) * elementSize;
		if ((long) byteOffset + byteCount > length)
		{
			throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		}
	}

	/**
	 * The byte buffer, positioned at the first byte of the first covered element.
	 */
	public ByteBuffer getBuffer()
	{
		return buffer;
	}

	/**
	 * The byte offset in the array at which the view starts.
	 */
	public int getOffset()
	{
		return firstElement * elementSize;
	}

	/**
	 * Writes the view's bytes back into the array.
	 */
	public void flush()
	{
		for (int i = 0; i < elementCount; i++)
		{
			write(firstElement + i, i * elementSize);
		}
	}

	private void read(int index)
	{
		switch (kind)
		{
			case BytePrimitive: buffer.put(((byte[]) array)[index]); break;
			case ByteObject: { Byte b = ((Byte[]) array)[index]; buffer.put(b == null ? 0 : b); break; }
			case Boolean: buffer.put((byte) (((boolean[]) array)[index] ? 1 : 0)); break;
			case Char: buffer.putChar(((char[]) array)[index]); break;
			case Short: buffer.putShort(((short[]) array)[index]); break;
			case Int: buffer.putInt(((int[]) array)[index]); break;
			case Long: buffer.putLong(((long[]) array)[index]); break;
			case Float: buffer.putFloat(((float[]) array)[index]); break;
			case Double: buffer.putDouble(((double[]) array)[index]); break;
			default: throw new ArgumentException("Object must be an array of primitives.");
		}
	}

	private void write(int index, int at)
	{
		switch (kind)
		{
			case BytePrimitive: ((byte[]) array)[index] = buffer.get(at); break;
			case ByteObject: ((Byte[]) array)[index] = buffer.get(at); break;
			case Boolean: ((boolean[]) array)[index] = buffer.get(at) != 0; break;
			case Char: ((char[]) array)[index] = buffer.getChar(at); break;
			case Short: ((short[]) array)[index] = buffer.getShort(at); break;
			case Int: ((int[]) array)[index] = buffer.getInt(at); break;
			case Long: ((long[]) array)[index] = buffer.getLong(at); break;
			case Float: ((float[]) array)[index] = buffer.getFloat(at); break;
			case Double: ((double[]) array)[index] = buffer.getDouble(at); break;
			default: throw new ArgumentException("Object must be an array of primitives.");
		}
	}
}
