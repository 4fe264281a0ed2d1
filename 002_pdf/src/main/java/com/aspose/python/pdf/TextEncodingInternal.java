/*
 * Wraps a CodePageEncoding so that text encodings can be picked by a fixed set of static getters
 * or by name, and then used to decode bytes. Each getter builds a new wrapper around the matching
 * CodePageEncoding. getNames reports the body names of those same nine encodings, and getString
 * hands decoding to the wrapped encoding.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.encoding.CodePageEncoding;

public final class TextEncodingInternal {
    /**
     * The wrapped encoding is set only by the constructor and has no setter, so a wrapper keeps
     * the same encoding for its whole life.
     */
    private CodePageEncoding format;

    public TextEncodingInternal(CodePageEncoding value) {
        this.format = value;
    }

    public static TextEncodingInternal getASCII() {
        return new TextEncodingInternal(CodePageEncoding.getAscii());
    }

    public static TextEncodingInternal getBigEndianUnicode() {
        return new TextEncodingInternal(CodePageEncoding.getBigEndianUnicode());
    }

    public static TextEncodingInternal getDefault() {
        return new TextEncodingInternal(CodePageEncoding.getDefault());
    }

    public static TextEncodingInternal getUnicode() {
        // Here "Unicode" means UTF-16 little-endian. getUTF32 is also little-endian, while the
        // big-endian forms have their own getters.
        return new TextEncodingInternal(CodePageEncoding.getLittleEndianUnicode());
    }

    public static TextEncodingInternal getUTF32() {
        return new TextEncodingInternal(CodePageEncoding.getUtf32LittleEndian());
    }

    public static TextEncodingInternal getUTF32BE() {
        return new TextEncodingInternal(CodePageEncoding.getUtf32BigEndian());
    }

    public static TextEncodingInternal getUTF7() {
        return new TextEncodingInternal(CodePageEncoding.getUtf7());
    }

    public static TextEncodingInternal getUTF8() {
        return new TextEncodingInternal(CodePageEncoding.getUtf8());
    }

    public static TextEncodingInternal getUTF8Unmarked() {
        return new TextEncodingInternal(CodePageEncoding.getUtf8Unmarked());
    }

    public CodePageEncoding getInternalFormat() {
        return format;
    }

    /**
     * The name goes to CodePageEncoding unchanged, so what an unknown name yields is decided
     * there.
     */
    public static TextEncodingInternal getEncoding(String name) {
        return new TextEncodingInternal(CodePageEncoding.getEncodingByName(name));
    }

    /**
     * This method is static and dereferences its argument, so passing null throws
     * NullPointerException.
     */
    public static String toString(TextEncodingInternal encoding) {
        return encoding.getInternalFormat().getBodyName();
    }

    /**
     * A new array is built on each call. Its nine names follow the order of the static getters
     * above, so entry i belongs to the i-th getter.
     */
    public static String[] getNames() {
        return new String[] { CodePageEncoding.getAscii().getBodyName(), CodePageEncoding.getBigEndianUnicode().getBodyName(),
                CodePageEncoding.getDefault().getBodyName(), CodePageEncoding.getLittleEndianUnicode().getBodyName(),
                CodePageEncoding.getUtf32LittleEndian().getBodyName(),
                CodePageEncoding.getUtf32BigEndian().getBodyName(), CodePageEncoding.getUtf7().getBodyName(),
                CodePageEncoding.getUtf8().getBodyName(), CodePageEncoding.getUtf8Unmarked().getBodyName() };
    }

    /**
     * Decoding is left entirely to the wrapped encoding.
     */
    public String getString(byte[] value) {
        return format.getString(value);
    }
}
