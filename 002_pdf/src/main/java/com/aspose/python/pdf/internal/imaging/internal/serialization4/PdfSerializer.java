/*
 * Turns booleans, numbers, strings, byte arrays, names, dictionaries and lists into PDF-style text
 * bytes, and decodes byte strings back into text. serialize looks up a converter by the value's
 * runtime type in a static table filled when the class loads. The dictionary and array serializers
 * call serialize again for each element, so nesting works recursively. The indent level they pass
 * down becomes leading tab characters, which serializeLatin1 later flattens. Further helpers copy
 * values between ObjectList, DoubleList and double arrays, and add or strip backslashes before
 * backslashes and open parentheses.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization4;

import com.aspose.python.pdf.internal.imaging.internal.text.PdfName;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.DoubleHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ValueConverter;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.lists.DoubleList;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncRunner;
import com.aspose.python.pdf.internal.imaging.internal.tasks.AsyncTask;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.system.AsyncCallback;
import com.aspose.python.pdf.internal.system.AsyncResult;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.Delegate;

import java.util.Iterator;

public final class PdfSerializer {
    public static final ReflectedType DoubleType = TypeChecks.typeOf(double.class);
    private static final byte openParen = '(';
    private static final byte closeParen = ')';
    private static final byte backslash = '\\';
    /**
     * Asks for at least one digit on each side of the decimal point and up to twenty optional
     * fraction digits, so an integral double still prints with a fraction part.
     */
    private static final String numberFormat = "0.0###################";
    /**
     * Maps an exact runtime type to the converter that serializes it; it is filled only by the
     * static block below and read by serialize.
     */
    private static final com.aspose.python.pdf.internal.collections.Dictionary<ReflectedType, Converter<Object>> converters = new com.aspose.python.pdf.internal.collections.Dictionary<ReflectedType, Converter<Object>>();

    private PdfSerializer() {
    }

    /**
     * Uses the byte-order mark to choose the decoder; for either UTF-16 variant the two mark bytes
     * are stripped first, so they do not decode into a leading character.
     */
    public static String decode(byte[] bytes) {
        CodePageEncoding encoding = detectEncoding(bytes);
        if (encoding.equals(CodePageEncoding.getEncodingByName("utf-16BE")) || encoding.equals(CodePageEncoding.getEncodingByName("utf-16"))) {
            // Only reached when detectEncoding saw a two-byte mark, so bytes.length is at least 2
            // and the copy length is never negative.
            byte[] result = new byte[bytes.length - 2];
            System.arraycopy(bytes, 2, result, 0, result.length);
            bytes = result;
        }

        return encoding.getString(bytes, 0, bytes.length);
    }

    public static byte[] serializeBoolean(Object value, int indent) {
        boolean bv = (boolean) TypeChecks.unboxTo(value, boolean.class);
        // Lower-casing makes the output the PDF keywords true/false whatever capitalisation the
        // library's ToString returns.
        return encodeUnicode(StringHelper.toLower(ValueConverter.ToString(Boolean.valueOf(bv))));
    }

    public static byte[] serializeName(Object value, int indent) {
        PdfName name = (PdfName) value;
        String s = StringHelper.concat(new String[]{"/", name.getName()});

        // The name is written after a slash with no escaping of delimiter or non-ASCII characters.
        return CodePageEncoding.getEncodingByName("us-ascii").getBytes(s);
    }

    public static byte[] serializeInteger(Object value, int indent) {
        int iv = (int) TypeChecks.unboxTo(value, int.class);
        return encodeUnicode(ValueConverter.ToString(Integer.valueOf(iv)));
    }

    public static byte[] serializeFloat(Object value, int indent) {
        // The direct cast requires a Float object, and the value is widened to double so it shares
        // formatNumber with serializeDouble.
        float fValue = (float) value;
        return encodeUnicode(PdfSerializer.formatNumber((double)fValue));
    }

    public static byte[] serializeDouble(Object value, int indent) {
        double dv = (double) TypeChecks.unboxTo(value, double.class);
        return encodeUnicode(PdfSerializer.formatNumber(dv));
    }

    public static byte[] serialize(Object value, int indent) {
        // Lookup is by exact runtime type, so a type with no entry in converters reaches the
        // exception even when it is related to a registered one.
        if (PdfSerializer.converters.containsKey(ObjectHelper.getType(value))) {
            return (PdfSerializer.converters.get_Item(ObjectHelper.getType(value))).convert(value, indent);
        } else {
            throw new PdfException2("Can not convert type " + ObjectHelper.getType(value));
        }
    }

    /**
     * The output is round-tripped through Latin-1 text so that collapseTabs can flatten the
     * indented layout. "<<\n\t/A 1\n>>" becomes "<< /A 1\n>>", and newlines not followed by a tab
     * remain.
     */
    public static byte[] serializeLatin1(Object value) {
        // Serializing at indent 0 keeps the outermost dictionary or array unindented, so only
        // nested lines carry tabs for collapseTabs to fold.
        byte[] bytes = PdfSerializer.serialize(value, 0);
        String s = PdfSerializer.collapseTabs(CodePageEncoding.getEncodingByName("iso-8859-1").getString(bytes, 0, bytes.length));
        return CodePageEncoding.getEncodingByName("iso-8859-1").getBytes(s);
    }

    /**
     * For indent 0 and entries A=1 and B=2 the bytes are "<<\n\t/A 1\n\t/B 2\n>>": each key is
     * indented one level deeper than the brackets and ends with a newline.
     */
    public static byte[] serializeDictionary(Object value, int indent) {
        ByteArrayBuffer stream = new ByteArrayBuffer();
        byte[] open = PdfSerializer.encodeUnicode(PdfSerializer.indent("<<\n", indent));
        byte[] close = PdfSerializer.encodeUnicode(PdfSerializer.formatLine("\n"));
        stream.write(open);
        Iterator<KeyValuePair<String, Object>> iterator = ((com.aspose.python.pdf.internal.collections.Dictionary<String, Object>) value).iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<String, Object> entry = iterator.next();
                // A nested dictionary gets a newline after its key so that its own indented "<<"
                // starts on a fresh line; any other value stays on the key's line after a space.
                String separator = PdfSerializer.itemSeparator(entry.getValue());
                stream.write(PdfSerializer.encodeUnicode(PdfSerializer.indent(StringHelper.concat(new String[]{"/", entry.getKey()}), indent + 1)));
                stream.write(PdfSerializer.encodeUnicode(separator));
                // The value is serialized at indent + 1, which a nested dictionary uses both to
                // indent its "<<" and to push its own keys one level deeper.
                stream.write(PdfSerializer.serialize(entry.getValue(), indent + 1));
                stream.write(close);
            }
        } finally {
            // The iterator is disposed even when a nested serialize throws, matching the
            // disposable-iterator pattern used throughout the class.
            if (TypeChecks.canCast(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        stream.write(PdfSerializer.encodeUnicode(PdfSerializer.indent(">>", indent)));

        return stream.toArray();
    }

    /**
     * FE FF selects the big-endian decoder and FF FE the one named "utf-16". Anything else,
     * including input shorter than two bytes, falls back to US-ASCII.
     */
    public static CodePageEncoding detectEncoding(byte[] bytes) {
        if (bytes.length >= 2) {
            if ((bytes[0] & 0xff) == 254 && (bytes[1] & 0xff) == 255) {
                return CodePageEncoding.getEncodingByName("utf-16BE");
            }

            if ((bytes[0] & 0xff) == 255 && (bytes[1] & 0xff) == 254) {
                return CodePageEncoding.getEncodingByName("utf-16");
            }
        }

        return CodePageEncoding.getEncodingByName("us-ascii");
    }

    /**
     * A list of numbers gives "[ 1 2 ]" and an empty list gives "[ ]", because the separator is
     * written right after "[" and after every element. Elements are serialized at the same indent
     * as the list.
     */
    public static byte[] serializeArray(Object value, int indent) {
        ByteArrayBuffer stream = new ByteArrayBuffer();
        byte[] open = PdfSerializer.encodeUnicode("[");
        // The separator is chosen once from the first element and used for all elements, so a list
        // whose first item is a dictionary puts every element on its own line.
        byte[] separator = PdfSerializer.encodeUnicode(PdfSerializer.listSeparator((ObjectList<Object>) value));
        stream.write(open);
        stream.write(separator);
        Iterator iterator = ((ObjectList<?>) value).iterator();

        try {
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                stream.write(PdfSerializer.serialize(obj, indent));
                stream.write(separator);
            }
        } finally {
            if (TypeChecks.canCast(iterator, Disposable.class)) {
                (( Disposable) iterator).dispose();
            }
        }

        byte[] close;
        // Byte 10 is the newline separator. In that case "]" gets the list's indent so it lines up
        // under the opening bracket, while the space-separated form closes inline.
        if ((int) separator[0] == 10) {
            close = PdfSerializer.encodeUnicode(PdfSerializer.indent("]", indent));
        } else {
            close = PdfSerializer.encodeUnicode("]");
        }

        stream.write(close);

        return stream.toArray();
    }

    // Puts a backslash before unescaped parentheses and wraps the bytes in parentheses.
    public static byte[] serializeByteString(Object value, int indent) {
        byte[] bytes = TypeChecks.castTo(value, byte[].class);
        ByteArrayBuffer result = new ByteArrayBuffer(bytes);

        // Walking from the end means each inserted backslash lands after the positions still to be
        // visited, so their indexes stay valid. For bytes a ( b the result before wrapping is a \
        // ( b.
        for (int i = result.getLength() - 1; i >= 0; --i) {
            byte b = result.getByte(i);
            if (b == (byte) '(' || b == (byte) ')') {
                // A parenthesis already preceded by a backslash is taken as escaped and left
                // alone; at index 0 there is no previous byte to check.
                if (i == 0 || result.getByte(i - 1) != (byte) '\\') {
                    result.insert(i, (byte) '\\');
                }
            }
        }

        result.insert(0, (byte) '(');
        result.insert(result.getLength(), (byte) ')');
        return result.toArray();
    }

    public static byte[] serializeText(Object value, int indent) {
        // The text is encoded by encodeText, so the bytes start with the big-endian encoding's
        // preamble and sit between the parentheses as-is.
        byte[] bytes = PdfSerializer.encodeText((String) value);
        byte[] r = new byte[bytes.length + 2];
        System.arraycopy(bytes, 0, r, 1, bytes.length);
        r[0] = (byte) '(';
        r[r.length - 1] = (byte) ')';

        return r;
    }

    /**
     * Unlike a dictionary entry, the key and the pre-serialized bytes go on separate lines, each
     * followed by a newline.
     */
    public static byte[] serializeEntry(String key, byte[] bytes, int indent) {
        ByteArrayBuffer stream = new ByteArrayBuffer();
        byte[] close = PdfSerializer.encodeUnicode(PdfSerializer.formatLine("\n"));
        stream.write(PdfSerializer.encodeUnicode(PdfSerializer.indent(StringHelper.concat(new String[]{"/", key}), indent + 1)));
        stream.write(close);
        stream.write(bytes);
        stream.write(close);
        return stream.toArray();
    }

    public static byte[] encodeText(String text) {
        // Passing null makes encodeWithEncoding fall back to UTF-16BE with its preamble.
        return PdfSerializer.encodeWithEncoding(text, (CodePageEncoding) null);
    }

    public static byte[] encodeWithEncoding(String text, CodePageEncoding encoding) {
        if (encoding == null) {
            encoding = CodePageEncoding.getEncodingByName("utf-16BE");
        }

        // The preamble comes from the encoding, so the output starts with a byte-order mark only
        // when that encoding supplies one.
        return PdfSerializer.prependPreamble(encoding.getBytes(text), encoding);
    }

    /**
     * Encodes to UTF-16 and then converts to US-ASCII, so the serializers get one byte per
     * character for the ASCII delimiters, digits and keys they build.
     */
    public static byte[] encodeUnicode(String text) {
        byte[] bytes = CodePageEncoding.getEncodingByName("utf-16").getBytes(text);
        return CodePageEncoding.convert(CodePageEncoding.getEncodingByName("utf-16"), CodePageEncoding.getEncodingByName("us-ascii"), bytes);
    }

    public static <T> ObjectList<Object> copyList(ObjectList<Object> list, ObjectList<T> other) {
        // The target is emptied first, so the result holds only other's items, in iteration order.
        list.clear();
        Iterator<T> iterator = other.iterator();

        try {
            while (iterator.hasNext()) {
                Object item = iterator.next();
                list.addItem(item);
            }
        } finally {
            if (TypeChecks.canCast(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return list;
    }

    /**
     * Replaces the contents of result with the doubles boxed one by one, keeping their order; an
     * empty DoubleList leaves result empty.
     */
    public static ObjectList<Object> fillList(ObjectList<Object> result, DoubleList doubles) {
        result.clear();
        int numPoints = doubles.getCount();

        for (int i = 0; i < numPoints; ++i) {
            double px = doubles.get(i);
            result.addItem(px);
        }

        return result;
    }

    public static <T> ObjectList<T> toTypedList(ObjectList<Object> list) {
        ObjectList result = new ObjectList<T>();
        if (list.isEmpty()) {
            return result;
        }

        boolean shouldConvert = TypeChecks.typeOf(list.get_Item(0).getClass()) == PdfSerializer.DoubleType;

        Iterator<?> iterator = list.iterator();
        try {
            while (iterator.hasNext()) {
                Object item = iterator.next();

                if (shouldConvert) {
                    result.addItem(PdfSerializer.toDouble(item));
                } else {
                    result.addItem(item);
                }
            }
        } finally {
            if (TypeChecks.canCast(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return result;
    }

    /**
     * Integer is widened explicitly because it cannot be unboxed as a double; any other value is
     * handed to unboxTo.
     */
    public static double toDouble(Object value) {
        double d;
        if (TypeChecks.isInstanceOf(value, Integer.class)) {
            d = (Integer) value;
            return d;
        }

        d = (double) TypeChecks.unboxTo(value, double.class);
        return d;
    }

    public static DoubleList toDoubleList(ObjectList<Object> values) {
        DoubleList result = new DoubleList();
        Iterator<Object> iterator = values.iterator();

        try {
            while (iterator.hasNext()) {
                Object value = iterator.next();
                result.add((double) value);
            }
        } finally {
            if (TypeChecks.canCast(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        return result;
    }

    public static double[] toDoubleArray(ObjectList<Object> values) {
        double[] result = new double[values.size()];
        int i = 0;

        Iterator<Object> iterator = values.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            result[i++] = (double) object;
        }

        return result;
    }

    static {
        // Each converter is registered under both the primitive and the wrapper type, so either
        // type token reaches the same serializer.
        PdfSerializer.Converter<Object> boolConverter = new PdfSerializer.Converter<Object>() {
            public byte[] convert(Object value, int indent) {
                return PdfSerializer.serializeBoolean(value, indent);
            }
        };

        converters.addItem(TypeChecks.typeOf(boolean.class), boolConverter);
        converters.addItem(TypeChecks.typeOf(Boolean.class), boolConverter);

        PdfSerializer.Converter<Object> intConverter = new PdfSerializer.Converter<Object>() {
            public byte[] convert(Object value, int indent) {
                return PdfSerializer.serializeInteger(value, indent);
            }
        };

        converters.addItem(TypeChecks.typeOf(int.class), intConverter);
        converters.addItem(TypeChecks.typeOf(Integer.class), intConverter);

        Converter<Object> floatConverter = new PdfSerializer.Converter<Object>() {
            public byte[] convert(Object value, int indent) {
                return PdfSerializer.serializeFloat(value, indent);
            }
        };

        converters.addItem(TypeChecks.typeOf(float.class), floatConverter);
        converters.addItem(TypeChecks.typeOf(Float.class), floatConverter);

        PdfSerializer.Converter<Object> doubleConverter = new PdfSerializer.Converter<Object>() {
            public byte[] convert(Object value, int indent) {
                return PdfSerializer.serializeDouble(value, indent);
            }
        };

        converters.addItem(TypeChecks.typeOf(double.class), doubleConverter);
        converters.addItem(TypeChecks.typeOf(Double.class), doubleConverter);
        // Strings become parenthesized UTF-16BE text, while byte arrays become parenthesized byte
        // strings with escaped parentheses.
        converters.addItem(TypeChecks.typeOf(String.class), new Converter<Object>() {
            public byte[] convert(Object value, int indent) {
                return PdfSerializer.serializeText(value, indent);
            }
        });
        converters.addItem(TypeChecks.typeOf(byte[].class), new Converter<Object>() {
            public byte[] convert(Object value, int indent) {
                return PdfSerializer.serializeByteString(value, indent);
            }
        });
        // Dictionary and ObjectList are registered by their raw class, which the recursive
        // dictionary and array serializers depend on for nested values.
        converters.addItem(TypeChecks.typeOf(com.aspose.python.pdf.internal.collections.Dictionary.class), new Converter<Object>() {
            public byte[] convert(Object value, int indent) {
                return PdfSerializer.serializeDictionary(value, indent);
            }
        });
        converters.addItem(TypeChecks.typeOf(ObjectList.class), new Converter<Object>() {
            public byte[] convert(Object value, int indent) {
                return PdfSerializer.serializeArray(value, indent);
            }
        });
        converters.addItem(TypeChecks.typeOf(PdfName.class), new Converter<Object>() {
            public byte[] convert(Object value, int indent) {
                return PdfSerializer.serializeName(value, indent);
            }
        });
    }

    /**
     * Runs of tabs are shrunk to a single tab until nothing changes, and then each newline-tab
     * pair becomes one space. For example "\n\t\t/B" becomes "\n\t/B" and then " /B".
     */
    private static String collapseTabs(String s) {
        while (true) {
            String c = StringHelper.replace(s, "\t\t", "\t");
            if (StringHelper.areEqual(c, s)) {
                return StringHelper.replace(s, "\n\t", " ");
            }

            s = c;
        }
    }

    private static String formatNumber(double d) {
        String s = DoubleHelper.format(d, numberFormat, Culture.getInvariantCulture());

        // Turns any comma decimal separator into a point, the separator PDF numbers use.
        s = StringHelper.replaceChar(s, ',', '.');

        return s;
    }

    /**
     * An empty list gets a space, so serializeArray always has a separator byte to write and to
     * test.
     */
    private static String listSeparator(ObjectList<Object> objects) {
        if (objects.isEmpty()) {
            return " ";
        }

        Object first = objects.get_Item(0);
        return itemSeparator(first);
    }

    private static String itemSeparator(Object item) {
        // Exact class comparison: only a Dictionary instance selects the newline layout.
        return item.getClass() == Dictionary.class ? "\n" : " ";
    }

    private static byte[] prependPreamble(byte[] bytes, CodePageEncoding encoding) {
        byte[] preamble = encoding.getPreamble();
        byte[] result = new byte[bytes.length + preamble.length];
        System.arraycopy(preamble, 0, result, 0, preamble.length);
        System.arraycopy(bytes, 0, result, preamble.length, bytes.length);

        return result;
    }

    private static String formatLine(String line) {
        return indent(line, 0);
    }

    /**
     * Puts tabs copies of the tab character before line; zero or a negative count returns line
     * unchanged.
     */
    private static String indent(String line, int tabs) {
        TextBuilder2 builder = new TextBuilder2();

        for (int i = 0; i < tabs; ++i) {
            builder.append("\t");
        }

        builder.append(line);
        return builder.toString();
    }

    /**
     * Removes the backslash from "\\" and "\(" pairs only; other backslashes are copied. The last
     * input byte is always appended after the loop, which is why the loop stops one short and
     * breaks when a skipped backslash leaves only that byte. For example the bytes \ ( give (.
     */
    public static byte[] unescape(byte[] bytes) {
        ByteArrayBuffer unescapedBytes = new ByteArrayBuffer();
        for (int i = 0; i < bytes.length - 1; ++i) {
            if (bytes[i] == (byte) '\\' && (bytes[i + 1] == (byte) '\\' || bytes[i + 1] == (byte) '('))
            {
                // After skipping the backslash, if the escaped character is the final byte, the
                // loop stops so the append after it does not write that byte twice.
                if (++i + 1 == bytes.length) {
                    break;
                }
            }

            unescapedBytes.writeByte(bytes[i]);
        }

        if (bytes.length > 0) {
            unescapedBytes.writeByte(bytes[bytes.length - 1]);
        }
        return unescapedBytes.toByteArray();
    }

    /**
     * Mirrors unescape by putting a backslash before each backslash or open parenthesis met inside
     * the loop, then appending the last byte as-is.
     */
    public static byte[] escape(byte[] bytes) {
        ByteArrayBuffer escapedBytes = new ByteArrayBuffer(bytes.length);
        for (int i = 0; i < bytes.length - 1; ++i) {
            if (bytes[i] == (byte) '\\' || bytes[i] == (byte) '(') {
                escapedBytes.writeByte((byte) '\\');
            }

            escapedBytes.writeByte(bytes[i]);
        }

        if (bytes.length > 0) {
            escapedBytes.writeByte(bytes[bytes.length - 1]);
        }
        return escapedBytes.toByteArray();
    }

    /**
     * Wraps a serializer so it can be called directly through convert or asynchronously.
     * convertAsync must come first, and getResult is called later with the AsyncResult it
     * returned.
     */
    private static abstract class Converter<T1>  extends Delegate {
        public abstract byte[] convert(T1 value, int indent);

        public final AsyncResult convertAsync(final T1 value, final int indent, AsyncCallback callback, Object state) {
            return AsyncRunner.start(new AsyncTask<AsyncResult>(this, callback, state) {
                @Override
                public void run() {
                    // The converted bytes are stored on the delegate itself, and getResult reads
                    // them back after the task ends.
                    Converter.this.pushResult(convert(value, indent));
                }
            });
        }

        public final byte[] getResult(AsyncResult asyncResult) {
            // AsyncRunner.end is called on this AsyncResult before peekResult reads the bytes
            // stored by the task's run.
            AsyncRunner.end(this, asyncResult);
            return (byte[])this.peekResult();
        }
    }
}
