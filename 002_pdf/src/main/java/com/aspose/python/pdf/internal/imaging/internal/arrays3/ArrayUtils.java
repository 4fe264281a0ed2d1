package com.aspose.python.pdf.internal.imaging.internal.arrays3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;
import com.aspose.python.pdf.internal.imaging.internal.predictor.MotionVector;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays.ArrayLike;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;

import java.lang.reflect.Constructor;

public final class ArrayUtils
{
    // Aligns size to a specified number of bytes. Alignment MUST be a power of 2. 
    public static int alignUp(int size, int alignment)
    {
        // Example: size 13, alignment 8 gives (13 + 7) & ~7 = 16. With an alignment that is not a
        // power of two the mask clears the wrong bits.
        return (size + alignment - 1) & ~(alignment - 1);
    }

    // RUS: Вычисляет целую часть двоичного логарифма числа.
    public static int floorLog2(int value)
    {
        // Zero and negative values are rejected because the loop below would return -1 for them.
        if (value <= 0)
            throw new ArgumentException(StringHelper.concat(new String[]{IntFormatter.format(value), " <= 0"}));
        int powerOfTwo = value;
        int result = -1;
        // Counts shifts until the value reaches zero: 1 gives 0, 8 gives 3, 9 gives 3.
        while (powerOfTwo > 0)
        {
            powerOfTwo = powerOfTwo >> 1;
            result++;
        }
        return result;
    }

    // RUS: Приводит значение к ограниченному типу данных byte.
    public static byte clampToByte(double value)
    {
        // Values 128..255 come out as negative Java bytes, e.g. 200 becomes -56; read the result
        // back with & 0xFF.
        return (byte)clampToInt(value, 0, 255);
    }

    // RUS: Приводит значение к ограниченному типу данных Int32 в указанных границах.
    public static int clampToInt(double value, int lowerBound, int upperBound)
    {
        // Clamping comes before the cast, and the cast truncates toward zero, so 3.9 gives 3. NaN
        // fails both comparisons and casts to 0.
        return (int)(value < lowerBound ? lowerBound : value > upperBound ? upperBound : value);
    }

    // RUS: Приводит значение к ограниченному типу данных double в указанных границах.
    public static double clampDouble(double value, double lowerBound, double upperBound)
    {
        return value < lowerBound ? lowerBound : value > upperBound ? upperBound : value;
    }

    // RUS: Вычисляет округленное к большему целое значение деления двух целых чисел.
    public static int ceilDiv(int dividend, int divisor)
    {
        // Example: ceilDiv(10, 8) = 2 and ceilDiv(0, 8) = 0. This rounds up only for a positive
        // divisor and a non-negative dividend.
        return (dividend + divisor - 1) / divisor;
    }

    /**
     * <p>Fills list with data by value or new instances.<br>
     * <b>Could cause an ArgumentNullException</b>; if '{@code createNew}' is specified, but '{@code value}' is {@code null}.
     * @param list {@code ArrayLike<T>} - list which will be filled.
     * @param value {@code T} - value for filling if '{@code createNew}' is not specified; object whose type is instantiated if '{@code createNew}' is specified;
     * @param createNew {@code boolean} - indicates, how fill a list: {@code true}: fill with new instances; {@code false}: fill with '{@code value}' instance;
     * @param startIndex {@code int} - index of list item to start of filling;
     * @param count {@code int} - count of list items to fill; '{@code -1}' value means fill whole range to the end.
     * @param <T> - type can be any reference type class;
     */
    public static <T> void fillList(ArrayLike<T> list, T value, boolean createNew, int startIndex, int count)
    {
        if (createNew && value == null)
            throw new ArgumentNullException("value");

        // A count of -1 fills to the end of the list. Any other count is taken relative to
        // startIndex.
        int endIndex = count == -1 ? list.size() : count + startIndex;
        for (int i = startIndex; i < endIndex; ++i)
        {
            if (createNew)
            {
                // Every slot gets its own instance of the runtime class of value. Here value
                // serves only as a template.
                list.set(i, createInstance(value));
            }
            else
            {
                list.set(i, value);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T createInstance(T type)
    {
        try
        {
            // use reflection because some classes doesn't have public constructor with no parameters
            Constructor<T> constructor = (Constructor<T>) type.getClass().getDeclaredConstructor();
            if(!constructor.isAccessible())
                constructor.setAccessible(true);
            return constructor.newInstance();
        }
        catch(Throwable t) {
            throw new SystemException(t.getMessage(), t);
        }
    }

    public static <T> void fillArrayRange(T[] arr, T value, boolean createNew, int startIndex, int count)
    {
        // Uses the same -1 convention as fillList.
        int endIndex = count == -1 ? arr.length : count + startIndex;
        for (int i = startIndex; i < endIndex; ++i)
        {
            if(createNew)
            {
                try
                {
                    // Instantiates the array's component type, not the class of value, and ignores
                    // value here. An abstract or interface component type fails with
                    // ImageException.
                    arr[i] = (T) arr.getClass().getComponentType().newInstance();
                }
                catch (Exception e) {
                    throw new ImageException(e.getMessage(), e);
                }
            }
            else
            {
                if(value == null)
                    arr[i] = null;
                else if(value instanceof CloneableBase)
                {
                    // An existing element is overwritten in place. An empty slot gets a fresh
                    // clone, so no slot holds value itself.
                    if(arr[i]!=null)
                        ((CloneableBase)value).CloneTo(arr[i]);
                    else
                        arr[i] = (T) ((CloneableBase<?>)value).Clone();
                }
                else
                    arr[i] = value;
            }
        }
    }

    public static void fillBytes(byte[] array, byte value, boolean erase, int idx, int count)
    {
        int id = idx;
        int endIndex = count == -1 ? array.length : count + id;
        // When erase is set, the fill value is zero whatever value is.
        byte v = erase ? (byte)0 : value;
        // endIndex is exclusive. Arrays.fill throws if the range falls outside the array.
        java.util.Arrays.fill(array, idx, endIndex, v);
    }

    public static void fillShorts(short[] array, short value, boolean erase, int idx)
    {
        int length = array.length;
        short v = erase ? (short)0 : value;
        // Always fills from idx to the end of the array.
        java.util.Arrays.fill(array, idx, length, v);
    }

    public static <T extends ObjectBase> void fillArrayFrom(T[] array, T value, boolean createNew, int startIndex) {
        fillArrayRange(array, value, createNew, startIndex, -1);
    }

    public static <T> void fillArray(T[] array, T value) {
        fillArrayRange(array, value, false, 0, -1);
    }

    public static <T> void fillArrayDefault(T[] array, T value, boolean createNew) {
        fillArrayRange(array, value, createNew, 0, -1);
    }

    public static <T extends ObjectBase> void fillRootTypeArray(T[] array, T value, boolean createNew) {
        fillArrayRange(array, value, createNew, 0, -1);
    }

    // RUS: Возвращает большее значение.
    public static int max(int firstValue, int secondValue)
    {
        // When the two values are equal, firstValue is returned.
        return secondValue > firstValue ? secondValue : firstValue;
    }

    // RUS: Возвращает меньшее значение.
    public static int min(int firstValue, int secondValue)
    {
        return secondValue > firstValue ? firstValue : secondValue;
    }

    // Rounds value with precision 6.
    public static double roundSixDecimals(double value) {
        // Infinity and NaN are passed through because Math.round would turn them into
        // Long.MAX_VALUE or 0. Example: 0.1234567 gives 0.123457.
        if(Double.isInfinite(value) || Double.isNaN(value))
            return value;
        else
            return Math.round(value * 1000000.0) / 1000000.0;
    }

    /**
     * Exchanges only element 0 and leaves the other elements untouched.
     */
    public static void swapFirstByte(byte[] left, byte[] right)
    {
        byte temp = right[0];
        right[0] = left[0];
        left[0]  = temp;
    }

    public static void swapFirstInt(int[] left, int[] right)
    {
        int temp = right[0];
        right[0] = left[0];
        left[0]  = temp;
    }

    public static void swapByteRanges(byte[] a0, byte[] a1, int offset0, int offset1, int count) {

        // A count of -1 means the whole length of a0, counted from each offset.
        if(count == -1)
            count = a0.length;

        byte[] temp = new byte[count];

        // The range from a1 is saved to temp before a1 is overwritten. Reordering these copies
        // would lose one side.
        System.arraycopy(a1, offset1, temp, 0, count);
        System.arraycopy(a0, offset0, a1, offset1, count);
        System.arraycopy(temp, 0, a0, offset0, count);
    }

    public static void swapByteRangeWithBuffer(byte[] a0, PixelBuffer buffer, int offset0, int offset1, int count) {

        if(count == -1)
            count = a0.length;

        byte[] temp = new byte[count];

        // Same order as swapByteRanges: the buffer range is saved first, then overwritten from a0.
        ByteBuffer2.copyToArray(buffer, offset1, temp, 0, count);
        ByteBuffer2.copyFromArray(a0, offset0, buffer, offset1, count);
        System.arraycopy(temp, 0, a0, offset0, count);
    }

    public static void swapBytes(byte[] a0, byte[] a1, int offset0) {
        swapByteRanges(a0, a1, offset0, 0, -1);
    }

    public static void swapFirstElement(final MotionVector[] mvx, final MotionVector[] mvy) {
        MotionVector temp = mvy[0];
        mvy[0] = mvx[0];
        mvx[0] = temp;
    }

    private ArrayUtils() {}
}
