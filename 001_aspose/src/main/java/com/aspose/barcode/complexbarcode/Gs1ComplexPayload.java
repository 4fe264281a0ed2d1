package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/// <summary>
/// Represents the payload with the ISO/IEC 15434 message header
/// </summary>
public class Gs1ComplexPayload extends BarcodeTextSource {

    /// <summary>
    /// Group separator
    /// </summary>
    private static final char groupSeparator = (char) 0x1D;

    /// <summary>
    /// Record separator
    /// </summary>
    private static final char recordSeparator = (char) 0x1E;

    /**
     * The header is never reassigned in this class, so equals and hashCode leave it out.
     */
    private String header = "[)>" + recordSeparator + "01";
    private List<String> segments = new ArrayList<>();
    private int year;

    /// <summary>
    /// Year in 2-digit format
    /// </summary>
    public int getYear() {
        return year;
    }

    /// <summary>
    /// Year in 2-digit format
    /// </summary>
    public void setYear(int value) {
        // Values from 0 to 99 inclusive are accepted and anything else throws.
        if (value < 0 || value > 99) {
            throw new BarCodeException("Incorrect year. Year must be encoded in YY format");
        }
        year = value;
    }

    /// <summary>
    /// Segments of symbol for complex barcode
    /// </summary>
    public List<String> getSegments() {
        // Returns the live list, so changes made through it alter getText, equals and hashCode.
        return segments;
    }

    /// <summary>
    /// Adds a segment of symbol for complex barcode
    /// </summary>
    public void addSegment(String segment) {
        segments.add(segment);
    }

    /// <summary>
    /// Removes all segments of symbol for complex barcode
    /// </summary>
    public void clearSegments() {
        segments.clear();
    }

    /// <summary>
    /// Initializes a new instance of the <see cref = "Gs1ComplexPayload" /> class.
    /// </summary>
    public Gs1ComplexPayload() {
    }

    /// <summary>
    /// Returns the full text of the symbol
    /// </summary>
    @Override
    public String getText() {
        // Layout is header, group separator, year padded to two digits, then the segments joined
        // by group separators with no separator before the first one. Example: year 5 and segments
        // "A", "B" give header + GS + "05A" + GS + "B".
        return header + groupSeparator + DigitFormat.formatWithPattern(year, "00") + StringHelper.joinStrings(Character.toString(groupSeparator), segments.toArray(new String[] {}));
    }

    /// <summary>
    /// Determines whether the specified <see cref="System.Object"/> is equal to this instance.
    /// </summary>
    /// <param name = "obj">The <see cref="System.Object"/> to compare with this instance.</param>
    /// <returns><c>true</c> if the specified <see cref="System.Object"/> is equal to this instance; otherwise, <c>false</c>.</returns>
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if ((obj instanceof Gs1ComplexPayload) == false) {
            return false;
        }
        Gs1ComplexPayload payload = ((obj instanceof Gs1ComplexPayload) ? (Gs1ComplexPayload) obj : (Gs1ComplexPayload) null);
        if (segments.size() != payload.getSegments().size()) {
            return false;
        }
        for (int i = 0; i < segments.size(); i++) {
            if (Objects.equals(segments.get(i), payload.getSegments().get(i)) == false) {
                return false;
            }
        }
        return year == payload.getYear();
    }

    /// <summary>
    /// Returns a hash code for this instance.
    /// </summary>
    /// <returns>A hash code for this instance, suitable for use in hashing algorithms and data structures like a hash table. 
    ///   </returns>
    @Override
    public int hashCode() {
        int hashCode = 698018616;
        hashCode = hashCode * -1521134295 + Integer.hashCode(year);
        for (int i = 0; i < segments.size(); i++) {
            // Each segment must be non-null here, or this throws NullPointerException. Segment
            // order affects the hash, matching the ordered comparison in equals.
            hashCode = hashCode * -1521134295 + segments.get(i).hashCode();
        }
        return hashCode;
    }

}
