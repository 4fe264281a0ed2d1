package com.aspose.python.barcode.internal.collections3;

import java.util.List;

/**
 * List helpers of the .NET List&lt;T&gt; kind that the readers call on their codeword and bit lists.
 */
public class CodewordLength {

    /** Removes count elements starting at index (List.RemoveRange). */
    public static void removeRange(List<?> list, int index, int count) {
        list.subList(index, index + count).clear();
    }

    /** The elements as a byte array (List.ToArray). */
    public static byte[] toArray(List<Byte> list) {
        byte[] result = new byte[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }
}
