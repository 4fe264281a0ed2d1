/*
 * Compares, equates and hashes strings, using a fast ordinal comparison when both strings are
 * plain ASCII and the culture comparer otherwise. Hashing always goes through the culture
 * comparer's sort key, whichever path a comparison would take. The Object overloads cast their
 * arguments to String and forward to the String versions, so non-string input fails with a
 * ClassCastException.
 */
package com.aspose.python.barcode.internal.arrays;

import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.calendar.InvariantComparer;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

final class AsciiStringComparer extends StringComparer
{
    private boolean ignoreCase;
    private InvariantComparer comparer;
    /**
     * One encoder is shared by all instances and by all threads, so each use synchronizes on it,
     * because a CharsetEncoder keeps mutable state between calls.
     */
    private static CharsetEncoder asciiEncoder;
    
    public AsciiStringComparer(final Culture culture, final boolean ignoreCase) {
        this.comparer = culture.getComparer();
        this.ignoreCase = ignoreCase;
    }
    
    @Override
    public int compareStrings(final String s, final String s2) {
        if (!canEncodeAscii(s) || !canEncodeAscii(s2)) {
        	// Option 1 asks the culture comparer to ignore case and 0 keeps it case-sensitive. The
        	// same mapping is used for sort keys in hashString.
        	return this.comparer.compare(s, s2, ignoreCase ? 1L : 0L);
        }
        return this.ignoreCase ? StringComparer.ordinalIgnoreCaseComparer.compareStrings(s, s2) : StringComparer.ordinalComparer.compareStrings(s, s2);
    }
    
    public static boolean canEncodeAscii(final String input) {
        synchronized (AsciiStringComparer.asciiEncoder) {
            // reset clears state left by an earlier check before this input is tested.
            AsciiStringComparer.asciiEncoder.reset();
            return AsciiStringComparer.asciiEncoder.canEncode(input);
        }
    }
    
    @Override
	public boolean equalsStrings(final String s, final String s2) {
        return this.compareStrings(s, s2) == 0;
    }
    
    @Override
	public int hashString(final String text) {
		if (text == null) {
			throw new ArgumentNullException("s");
		}
		return comparer.getSortKey(text, ignoreCase ? 1L : 0L).hashCode();
	}
    
    @Override
	public int compare(final Object o, final Object o2) {
		return this.compareStrings((String) o, (String) o2);
	}

    @Override
	public int hashOf(final Object obj) {
		return this.hashString((String) obj);
	}

    @Override
	public boolean valuesEqual(final Object o, final Object o2) {
		return this.equalsStrings((String) o, (String) o2);
	}
    
    static {
        // Built at class load, so the encoder exists before any call to canEncodeAscii.
        AsciiStringComparer.asciiEncoder = Charset.forName("US-ASCII").newEncoder();
    }
}
