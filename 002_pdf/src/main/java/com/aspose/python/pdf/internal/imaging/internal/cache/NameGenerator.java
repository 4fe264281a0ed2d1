/*
 * Hands out short distinct names from a per-instance counter. nextName is synchronized, so
 * concurrent callers never receive the same counter value.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache;

import com.aspose.python.pdf.internal.encoding.TextBuilder2;

public class NameGenerator {

    public static final String ALPHABET = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private int counter;

    public final synchronized String nextName() {
        return toAlphabetic(counter++);
    }

    // Writes the index in base 52 using the letters of ALPHABET as digits.
    private static String toAlphabetic(int index) {
        int length = ALPHABET.length();
        TextBuilder2 builder = new TextBuilder2();
        do {
            // Digits come out least significant first, so each one is inserted at the front. For
            // example, 53 gives 1 ('b') and then 1 ('b'), which is "bb". The do-while runs once
            // even for 0, which gives "a".
            builder.insert(0, ALPHABET.charAt(index % length));
            index /= length;
        } while (index > 0);
        return builder.toString();
    }
}
