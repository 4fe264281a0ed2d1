/*
 * Parses, builds and re-encodes ASN.1 BER/DER values as a tree of Asn1Object nodes. Loading goes
 * through loadBytes or loadFrom, which peek the tag and dispatch to readPrimitive or
 * readConstructed. readConstructed loads child objects recursively, either from a sub-stream or,
 * for an indefinite length, until an end-of-contents pair, and links each child to its parent.
 * Encoding runs the other way: writeTo emits the tag, the length, and then either the raw content
 * or each child's encoding. Lengths come from a per-node cache that addChild and setContent clear
 * up the whole parent chain. Accessors decode content as OID strings or unsigned big-endian
 * integers, and select walks the tree by child-index paths.
 */
package com.aspose.python.pdf.internal.pkcs7;

import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.EndOfStreamException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.ms.System.IO.FileStream;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Int32;
import com.aspose.python.pdf.internal.ms.System.Int64Helper;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemException2;

import java.util.logging.Level;
import java.util.logging.Logger;

public class Asn1Object {

    private static final Logger LOG = LoggerFactory.getLogger(Asn1Object.class.getName());

    /**
     * Top two bits of a tag octet select the ASN.1 class (universal, application,
     * context-specific, private).
     */
    protected static final byte CLASS_MASK = (byte) 0xC0;
    /**
     * Bit 6 of the tag octet marks a constructed encoding; stripConstructedBit and isConstructed
     * mask with it.
     */
    protected static final byte CONSTRUCTED_BIT = 0x20;
    /**
     * Child nodes in encoding order; when this list is non-empty, getContent and writeTo emit the
     * children's encodings instead of content.
     */
    private GenericList<Asn1Object> children;
    /**
     * Set only on a root whose header length reads as zero; descendants consult the root's flag
     * through isIndefinite.
     */
    private boolean indefinite;
    private byte[] content;
    /**
     * Leading value octet of a BIT STRING, kept apart from content and written back between the
     * length and the content.
     */
    private byte unusedBits;
    /**
     * Back-link set by readConstructed; used to clear ancestors' cached lengths and to find the
     * root.
     */
    private Asn1Object parent;
    private byte tag;
    /**
     * One-slot box for the content length; a null slot means stale, and getContentLength
     * recomputes it on demand.
     */
    private Long[] cachedLength = new Long[1];

    protected Asn1Object() {
        initFields();
    }

    /**
     * Throws instead of returning false when the bytes do not parse.
     */
    public Asn1Object(byte[] encoded) {
        this();
        if (!loadBytes(encoded)) {
            throw new SystemException2("Can't load ASN1 object");
        }
    }

    /**
     * Reads the whole stream from position 0, whatever its current position, then parses that
     * buffer.
     */
    public Asn1Object(Stream encoded) {
        this();

        byte[] buffer = new byte[(int) encoded.getLength()];
        encoded.setPosition(0);
        encoded.read(buffer, 0, (int) encoded.getLength());
        if (!loadBytes(buffer)) {
            throw new SystemException2("Can't load ASN1 object");
        }
    }

    /**
     * Copies by re-encoding other and parsing the result; the copy points to the same parent but
     * is not in that parent's child list.
     */
    public Asn1Object(Asn1Object other) {
        this(other.getEncoded());
        this.parent = other.parent;
    }

    /**
     * The file is read whole and released in the finally block, even when parsing fails.
     */
    public Asn1Object(String fileName) {
        this();
        FileStream fileStream = new FileStream(fileName, 3, 1);
        try {
            byte[] buffer = new byte[(int) fileStream.getLength()];
            fileStream.read(buffer, 0, buffer.length);
            if (!loadBytes(buffer)) {
                throw new SystemException2("Can't load ASN1 object");
            }
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    /**
     * Builds a constructed node holding one child; a null child leaves it childless.
     */
    public Asn1Object(byte tag, Asn1Object child) {
        this.initFields();
        this.tag = tag;
        this.addChild(child);
    }

    public Asn1Object(int tag, Asn1Object child) {
        this((byte) tag, child);
    }

    /**
     * Primitive node; the data array is stored as given, not copied.
     */
    public Asn1Object(byte tag, byte[] data) {
        this.initFields();
        this.tag = tag;
        this.content = data;
    }

    public Asn1Object(int tag, byte[] data) {
        this((byte) tag, data);
    }

    /**
     * Node with neither content nor children; getContentLength then reports zero.
     */
    public Asn1Object(byte tag) {
        this(tag, (byte[]) null);
    }

    public Asn1Object(int tag) {
        this((byte) tag);
    }

    /**
     * Returns the value octets without tag and length: the raw content for a primitive, or the
     * concatenated full encodings of all children for a constructed node. For a BIT STRING the
     * unused-bits octet is left out.
     */
    public byte[] getContent() {
        MemoryStream stream = new MemoryStream();
        if (this.getChildCount() == 0) {
            if (this.content != null) {
                stream.write(this.content, 0, this.content.length);
            }
        } else {
            for (int i = 0; i < this.getChildCount(); ++i) {
                this.getChild(i).writeTo(stream);
            }
        }
        stream.setPosition(0);
        return stream.toArray();
    }

    /**
     * Rejected once children exist, because encoding would then ignore content; also clears the
     * cached lengths of this node and its ancestors.
     */
    public void setContent(byte[] value) {
        if (children.size() > 0) {
            throw new SystemException2("Can't assign value to constructed object.");
        }
        content = value;
        invalidateLength();
    }

    /**
     * Cached until invalidateLength clears it; the value comes from computeLength.
     */
    public final long getContentLength() {
        if (cachedLength[0] == null) {
            cachedLength[0] = computeLength();
        }
        return cachedLength[0];
    }

    /**
     * Tag octet plus length field plus content. For example, 200 content bytes need a 2-byte
     * length field (0x81 0xC8), giving 1 + 2 + 200 = 203.
     */
    public final long getEncodedLength() {
        long contentLengthValue = getContentLength();
        return 1 + lengthFieldSize(contentLengthValue) + contentLengthValue;
    }

    /**
     * Serializes the whole subtree through writeTo into a fresh buffer.
     */
    public byte[] getEncoded() {
        MemoryStream stream = new MemoryStream();
        writeTo(stream);
        stream.setPosition(0);
        return stream.toArray();
    }

    public Asn1Object getParent() {
        return parent;
    }

    /**
     * An index at or past the child count yields null.
     */
    public Asn1Object getChild(int index) {
        return index < children.size() ? children.get_Item(index) : null;
    }

    // Path segments after the first '/' are child indexes.
    public Asn1Object select(String path) {
        // A null or blank path selects this node itself.
        if ((path == null) || StringHelper.equals(StringHelper.trim(path), StringHelper.Empty)) {
            return this;
        }
        Asn1Object res;
        String copy = StringHelper.trim(path);

        res = this;
        // Splitting "/0/2" gives "", "0" and "2"; segment 0 is skipped, so the walk takes child 0
        // and then that node's child 2.
        String[] parts = StringHelper.split(copy, '/');
        try {
            for (int i = 1; i < parts.length; ++i) {
                res = res.getChild(Integer.parseInt(parts[i]));
            }
        } catch (RuntimeException e) {
            LOG.log(Level.INFO, "Exception occur", e);
            res = null;
        }
        return res;
    }


    public long getChildCount() {
        return children.size();
    }

    public byte getTag() {
        return tag;
    }

    public void setTag(byte value) {
        tag = value;
    }

    /**
     * Keeps both the class bits and the tag number and drops only the constructed bit, so
     * comparisons against 3, 6, 16 or 17 match universal-class tags only.
     */
    public int getTagClass() {
        return stripConstructedBit(tag);
    }

    /**
     * Clears the two class bits from the stripped tag, leaving the low five bits; for example,
     * 0x30 becomes 0x10, which is 16.
     */
    public byte getTagNumber() {
        return (byte) ((byte) getTagClass() & 0xFF & ~0xC0);
    }

    public boolean isConstructed() {
        return isConstructed(tag);
    }

    public String getOid() {
        // Only universal tag 6 (OBJECT IDENTIFIER) is accepted.
        if (getTagClass() != 6) {
            throw new SystemException2("ASN1 value is not an object identifier");
        }
        // The first byte encodes the first two arcs.
        String res = StringHelper.concat(new String[]{Int32.toString(TypeHelper.castToInt32(content[0], 6) / 40)
                , (".")
                , Int32.toString(TypeHelper.castToInt32(content[0], 6) % 40)});
        // For example, a first octet of 0x2A = 42 gives "1.2"; decoding of the remaining arcs then
        // starts with the second octet.
        int i = 1;
        while (i < content.length) {
            // Each remaining arc is base-128 and big-endian, with the high bit set on every octet
            // but its last; for example, 0x86 0x48 gives (6 << 7) + 0x48 = 840.
            long value = 0L;
            try {
                boolean finished = false;
                do {
                    value = (value << 7) + (content[i] & 0xFF & 0x7F);
                    if ((content[i] & 0xFF & 0x80) == 0) {
                        finished = true;
                    } else {
                        i++;
                    }
                } while (!finished);
                res = StringHelper.concat(res, StringHelper.concat(new String[]{(".")
                        , Int64Helper.format(value)}));
                i++;
            } catch (RuntimeException e) {
                LOG.log(Level.INFO, "Exception occur", e);
                throw new SystemException2("Incorrect OID value");
            }

        }
        return res;
    }

    /**
     * Reads content as a big-endian value, one octet at a time; for example, 0x01 0x00 gives 256.
     */
    public int getInteger() {
        int res;
        if (isConstructed()) {
            throw new SystemException2("ASN1 object is not primitive");
        }

        try {
            res = 0;
            for (byte b : content) {
                res = (res << 8) + (b & 0xFF);
            }
            return res;
        } catch (RuntimeException e) {
            LOG.log(Level.INFO, "Exception occur", e);
            throw new SystemException2("Incorrect INT value");
        }
    }

    // Resolves backslash escape sequences; a backslash before an unknown character is dropped.
    protected static byte[] unescapeBytes(byte[] bytes) {
        byte[] bRes;

        // Maps the character after a backslash to its replacement: escape letters become control
        // characters and a few characters map to themselves. The backslash-CR entry marks a line
        // break that is dropped along with the backslash.
        HashDictionary<Character, Character> tbl = new HashDictionary<Character, Character>(10);
        tbl.set_Item('n', '\n');
        tbl.set_Item('r', (char) 0x0D);
        tbl.set_Item('t', (char) 0x09);
        tbl.set_Item('f', (char) 0x0C);
        tbl.set_Item('b', (char) 0x08);
        tbl.set_Item((char) 0x29, (char) 0x29);
        tbl.set_Item((char) 0x28, (char) 0x28);
        tbl.set_Item((char) 0x5C, (char) 0x5C);
        tbl.set_Item((char) 0x0D, (char) 0);

        GenericList<Byte> tmp = new GenericList<Byte>(bytes.length);
        int i = 0;
        while (i < bytes.length) {
            switch (bytes[i] & 0xFF) {
                case 0x5C:
                    // A known escape consumes both bytes and emits one mapped byte, except
                    // backslash-CR, which emits nothing. An unknown escape skips only the
                    // backslash, so the next byte is copied on the following pass.
                    if (tbl.containsKey(TypeHelper.castToChar(bytes[i + 1], 6))) {
                        if (((char) (bytes[i + 1] & 0xFF)) != 0x0D) {
                            tmp.addItem(TypeHelper.castToByte(CharHelper.toString(tbl.get_Item(TypeHelper.castToChar(bytes[i + 1], 6)).charValue()).charAt(0), 4));
                        }
                        i++;
                    }
                    i++;
                    continue;
                default:
                    tmp.addItem(bytes[i]);
                    i++;
            }
        }

        bRes = new byte[tmp.size()];
        for (int k = 0; k < tmp.size(); k++) {
            bRes[k] = tmp.get_Item(k);
        }
        return bRes;

    }

    /**
     * Each pair of hex digits becomes one byte, high nibble first; for example, "1F" gives 0x1F.
     * Lower-case digits are folded to upper case before lookup.
     */
    protected static byte[] hexToBytes(String value) {
        byte[] bRes = new byte[value.length() / 2];
        // Indexed from '0'; 'A'..'F' map to 10..15.
        int[] tbl = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 0, 0, 0, 0, 0, 0, 0, 10, 11, 12, 13, 14, 15};
        int i = 0;
        int k = 0;
        while (i < value.length()) {
            bRes[k] = (byte)
                    ((tbl[CharHelper.toUpper(value.charAt(i)) - '0'] << 4) |
                            (tbl[CharHelper.toUpper(value.charAt(i + 1)) - '0']));
            i += 2;
            k++;
        }
        return bRes;
    }

    /**
     * Keeps only the low 8 bits of each char, giving one byte per char; null gives an empty array.
     */
    protected static byte[] stringToBytes(String value) {
        byte[] bRes;
        if (value == null) {
            return new byte[0];
        }
        int ind = 0;
        bRes = new byte[value.length()];

        for (char c : value.toCharArray()) {
            bRes[ind++] = (byte) c;
        }
        return bRes;
    }

    /**
     * Hex without separators in lower case; for example, {0xAB, 0x01} gives "ab01".
     */
    protected static String bytesToString(byte[] bytes) {
        return StringHelper.toLower(StringHelper.replace(BitConverterHelper.toHexString(bytes)
                , ("-")
                , StringHelper.Empty));
    }

    /**
     * Pads with '0' on the right, not the left, up to totalChars; longer encodings are returned
     * whole.
     */
    public String toPaddedHex(int totalChars) {
        StringBuilder sb = new StringBuilder(bytesToString(getEncoded()));
        while (sb.length() < totalChars) {
            sb.append('0');
        }
        return sb.toString();
    }


    /**
     * Sum of the children's full encoded lengths, each taken from that child's own cache.
     */
    private long computeContentLength() {
        long result = 0;
        int i = 0;
        int n = children.size();
        while (i < n) {
            result += children.get_Item(i).getEncodedLength();
            i++;
        }
        return result;
    }

    /**
     * Number of significant bytes in length, found by dropping zero high bytes; for example, 300
     * (0x012C) gives 2.
     */
    private int lengthByteCount(long length) {
        int result = 8;
        while (result > 0 && (length >> ((result - 1) * 8)) == 0) {
            result--;
        }
        return result;
    }

    // A BIT STRING (tag 3) carries one extra byte for the unused-bits count.
    public long computeLength() {
        return (content == null) ? computeContentLength() : (long) content.length + ((getTagClass() == 3) ? 1L : 0L);
    }

    /**
     * Uses the short form for lengths up to 127. Otherwise it writes 0x80 | byte count, then the
     * bytes big-endian; for example, 300 is written as 0x82 0x01 0x2C.
     */
    private void writeLength(Stream str, long length) {
        if (length <= 127) {
            str.writeByte((byte) length);
        } else {
            str.writeByte((byte) (lengthByteCount(length) | 0x80));
            int i = lengthByteCount(length);
            while (i > 0) {
                str.writeByte((byte) (length >> ((i - 1) * 8)));
                i--;
            }
        }
    }

    /**
     * Must agree with writeLength, since getEncodedLength adds this size into the parents'
     * lengths.
     */
    private long lengthFieldSize(long length) {
        return TypeHelper.castToInt64((length <= 127) ? 1 : (1 + lengthByteCount(length)), 9);
    }

    /**
     * Writes the tag, the length, the unused-bits octet for a BIT STRING, then the content or each
     * child recursively. The result is the last child's result, or true when there are no
     * children.
     */
    public boolean writeTo(Stream stream) {
        boolean result = true;
        stream.writeByte(tag);
        writeLength(stream, getContentLength());
        if (getTagClass() == 3) {
            stream.writeByte(unusedBits);
        }
        if (getChildCount() == 0) {
            if (content != null) {
                stream.write(content, 0, content.length);
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                result = getChild(i).writeTo(stream);
            }
        }

        return result;
    }

    public int readTagNumber() {
        // The low five bits of the tag give the number directly unless they are all ones.
        int tagNo = getTag() & 0xFF & 0x1F;

        if (tagNo == 0x1f) {
            int n = 0;
            MemoryStream stream = new MemoryStream(this.getEncoded());
            try {
                int b = stream.readByte();
                if ((b & 0x7F) == 0) {
                    throw new IOException("Corrupted stream - invalid high tag number found");
                }

                // Gathers seven bits per octet while the continuation bit is set.
                while ((b >= 0) && ((b & 0x80) != 0)) {
                    n = (n | (b & 0x7F)) << 7;
                    b = stream.readByte();
                }

                if (b < 0) {
                    throw new EndOfStreamException("EOF found inside tag value.");
                }

                tagNo = n | (b & 0x7F);
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        }
        return tagNo;
    }

    private int stripConstructedBit(byte tagValue) {
        return (tagValue & 0xFF & ~CONSTRUCTED_BIT);
    }

    private boolean isConstructed(byte tagValue) {
        return ((tagValue & 0xFF & CONSTRUCTED_BIT) == CONSTRUCTED_BIT);
    }

    /**
     * Wraps the buffer and parses one object from its start; bytes after that object are not read.
     */
    public boolean loadBytes(byte[] buffer) {
        boolean res;
        MemoryStream str = new MemoryStream(buffer);
        res = loadFrom(str);
        str.close();
        return res;
    }

    public boolean loadFrom(Stream str) {
        boolean res;
        // Peeks the tag and rewinds, so that readHeader reads it again. Any runtime failure while
        // reading is logged and turned into false.
        long startPos = str.getPosition();
        byte tag = (byte) str.readByte();
        int realTag = stripConstructedBit(tag);
        str.setPosition(startPos);

        try {
            // SEQUENCE (16) and SET (17) are parsed as constructed even without the constructed
            // bit.
            if (isConstructed(tag)
                    || (realTag == 16)
                    || (realTag == 17)
                    ) {
                readConstructed(str);
            } else {
                readPrimitive(str);
            }

            res = true;
        } catch (RuntimeException e) {
            LOG.log(Level.INFO, "Exception occur", e);
            res = false;
        }
        return res;
    }

    // Long form: the low seven bits of the first byte give the number of length bytes.
    private long readLength(Stream stream) {
        long res = 0;
        long value;
        // For example, 0x81 0xC8 gives 200. A bare 0x80 reads zero length bytes and yields 0, the
        // indefinite marker.
        byte b1 = (byte) stream.readByte();
        if ((b1 & 0xFF & 0x80) != 0) {
            long cnt = b1 & 0xFF & 0x7F;
            value = 0;
            while (cnt-- > 0) {
                value = (value << 8) | ((byte) stream.readByte() & 0xFF);
            }
            res = value;
        } else {
            res = b1 & 0xFF;
        }
        return res;
    }

    /**
     * Reads the tag and length into this node and returns the content length. available is
     * measured before the tag, so the primitive check counts the tag and length octets too, while
     * the constructed check compares the content length alone.
     */
    private long readHeader(Stream stream, boolean primitive) {
        long available = stream.getLength() - stream.getPosition();
        this.tag = (byte) stream.readByte();
        long pos = stream.getPosition();
        long contentLength = readLength(stream);

        // Only the root records indefinite form; a zero length there comes from either an empty
        // value or the 0x80 marker.
        if (parent == null) {
            indefinite = (contentLength == 0);
        }
        if (contentLength == 0) {
            return 0;
        }
        // Caps lengths at int range because the buffers are allocated as int-sized arrays.
        if (contentLength < 0 || contentLength > Integer.MAX_VALUE) {
            throw new SystemException2("ASN1 object has invalid length");
        }

        long posAfter = stream.getPosition();
        if ((primitive && available < (1 + contentLength + (posAfter - pos))) || (!primitive && available < contentLength)) {
            throw new SystemException2("ASN1 object has invalid length");
        }
        return contentLength;
    }

    /**
     * For a BIT STRING the first value octet moves to unusedBits, so content holds size - 1 bytes.
     */
    protected void readPrimitive(Stream stream) {
        int size = (int) readHeader(stream, true);
        if (getTagClass() == 3) {
            unusedBits = (byte) stream.readByte();
            content = new byte[size - 1];
            stream.read(content, 0, content.length);
        } else {
            content = new byte[size];
            stream.read(content, 0, size);
        }
    }

    /**
     * Null children are ignored; the child's parent link is not set here.
     */
    public void addChild(Asn1Object child) {
        if (child != null) {
            children.addItem(child);
            invalidateLength();
        }
    }

    /**
     * Walks up the parent chain so that every ancestor recomputes its length, since that length
     * includes this node's encoding.
     */
    private void invalidateLength() {
        for (Asn1Object o = this; o != null; o = o.parent) {
            o.cachedLength[0] = null;
        }
    }

    /**
     * Reads the header, then parses children from an exact copy of the content bytes or, for an
     * indefinite tree, directly from str. A zero length on a tree that is not indefinite leaves
     * the node childless.
     */
    protected void readConstructed(Stream str) {
        long contentLength = readHeader(str, false);
        if (getTagClass() == 3) {
            unusedBits = (byte) str.readByte();
            contentLength--;
        }
        if (contentLength < 0) {
            throw new SystemException2("ASN1 object has invalid length");
        }
        if (contentLength > 0) {
            // Children are parsed from a separate buffer, so a child cannot read past its parent's
            // content.
            Stream subStream = new MemoryStream((int) contentLength);
            byte[] buffer = new byte[(int) contentLength];
            str.read(buffer, 0, (int) contentLength);
            if (getTagClass() == 3) {
                contentLength++;
            }
            subStream.write(buffer, 0, buffer.length);
            subStream.setPosition(0);

            // Each pass consumes one complete child; a child that fails to load aborts the whole
            // parent.
            while (subStream.getPosition() < subStream.getLength()) {
                Asn1Object child = new Asn1Object();
                child.parent = this;
                if (!child.loadFrom(subStream))
                    throw new SystemException2("Can't load ASN1 component object");
                addChild(child);
            }
        } else if (isIndefinite()) {
            // Indefinite length: children follow until two zero bytes.
            boolean finished = false;
            while (!finished) {
                if (str.getPosition() >= str.getLength()) {
                    throw new SystemException2("ASN1 object has invalid length");
                }
                Asn1Object child = new Asn1Object();
                child.parent = this;
                if (!child.loadFrom(str)) throw new SystemException2("Can't load ASN1 component object");
                byte[] data = new byte[2];
                // Peeks two bytes after each child; anything other than 0x00 0x00 is rewound, so
                // the next child starts there.
                str.read(data, 0, 2);
                if ((data[0] == 0) && (data[1] == 0)) {
                    finished = true;
                } else {
                    str.setPosition(str.getPosition() - 2);
                }
                addChild(child);
            }
        }
    }

    /**
     * Children defer to the root's flag, so indefinite form is decided once per tree.
     */
    private boolean isIndefinite() {
        if (parent == null) {
            return indefinite;
        }
        Asn1Object root = getRoot(parent);
        return root.indefinite;
    }

    private Asn1Object getRoot(Asn1Object curr) {
        if (curr.parent != null) {
            return getRoot(curr.parent);
        } else {
            return curr;
        }
    }

    /**
     * Sets up an empty child list; tag and indefinite are not reset here.
     */
    private void initFields() {
        children = new GenericList<Asn1Object>();
        content = null;
        unusedBits = 0;
        parent = null;
    }

}
