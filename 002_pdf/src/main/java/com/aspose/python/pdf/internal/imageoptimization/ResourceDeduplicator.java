/*
 * Merges duplicate PDF objects: deduplicate takes streams, and dictionaries that hold a Font or
 * XObject entry or whose Type is Font or FontDescriptor, and returns an earlier object with the
 * same content in place of a later one. Objects are compared first by a SHA-512 signature, built
 * recursively over stream bytes and sorted dictionary entries down to a fixed depth. A signature
 * match is then confirmed with InternalHelper.dictionariesEqual. Signatures and merges are cached
 * by object id for the life of the instance. shouldWriteEntry also withholds Contents entries
 * unless includeContents is set.
 */
package com.aspose.python.pdf.internal.imageoptimization;

import com.aspose.python.pdf.InternalHelper;
import com.aspose.python.pdf.internal.cache.SimpleDictionary;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.Font2;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.encoding.TextBuilder2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.SHA512Managed;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class ResourceDeduplicator extends ObjectFilter {
    /**
     * The first object seen with each signature; later objects with the same signature are
     * compared against it.
     */
    private SimpleDictionary<String, PdfObjectRef> objectsBySignature = new SimpleDictionary<String, PdfObjectRef>();

    /**
     * Maps the object id of each merged duplicate to the object that replaces it; a hit here
     * returns at once without hashing.
     */
    private SimpleDictionary<Integer, PdfObjectRef> objectsById = new SimpleDictionary<Integer, PdfObjectRef>();

    public final SimpleDictionary<Integer, PdfObjectRef> getObjectsById() {
        return objectsById;
    }

    /**
     * Signatures already computed, keyed by object id, filled by getSignature.
     */
    private SimpleDictionary<Integer, String> signaturesById = new SimpleDictionary<Integer, String>();

    private boolean includeContents = false;


    public final boolean getIncludeContents() {
        return includeContents;
    }

    public final void setIncludeContents(boolean value) {
        includeContents = value;
    }

    @Override
    protected boolean shouldWriteEntry(PdfDictionary item, String key) {
        return super.shouldWriteEntry(item, key) && (getIncludeContents() || !"Contents".equals(key));
    }

    /**
     * Maps a value from 0 to 15 to an uppercase hex digit: 9 gives '9', 10 gives 'A' and 15 gives
     * 'F'.
     */
    private static char hexDigit(byte i) {
        if ((i & 0xff) > 9) {
            return (char) ('A' + ((i & 0xff) - 10));
        } else {
            return (char) ('0' + (i & 0xff));
        }
    }

    private String sha512Hex(byte[] data) {
        final byte[] hash = SHA512Managed.create().computeHash(data);

        String result = StringHelper.EMPTY;
        TextBuilder2 tb = new TextBuilder2();
        // Each byte becomes two digits, high nibble first, so 0x3C gives "3C" and the 64-byte hash
        // becomes 128 characters.
        for (byte b : hash) {
            tb.append(hexDigit((byte) ((b & 0xff) >> 4)));
            tb.append(hexDigit((byte) ((b & 0xff) & 0xf)));
        }

        return tb.toString();
    }

    private String computeObjectSignature(Font2 src, int maxDepth) {
        byte[] data = null;
        MemoryStream ms;
        // A MemoryStream's whole content is taken with toArray; any other stream is read for its
        // length from its current position.
        if (TypeHelper.isInstance(src.getData().getStream(), MemoryStream.class)) {
            ms = TypeHelper.cast(src.getData().getStream(), MemoryStream.class);
            data = ms.toArray();
        } else {
            data = new byte[(int) src.getData().getStream().getLength()];
            src.getData().getStream().read(data, 0, data.length);
        }

        String streamSig = sha512Hex(data);

        ms = null;

        src.getData().dispose();
        // The stream's own entries are hashed one level deeper than the stream itself. Stream
        // bytes and entries must both match for equal signatures.
        String dictSig = computeDictionarySignature((PdfDictionary) src, maxDepth - 1);

        return hashString(StringHelper.concat(new String[]{streamSig, dictSig}));
    }

    private String hashString(String str) {
        byte[] bytes = CodePageEncoding.getUtf8().getBytes(StringHelper.normalize(str));
        return sha512Hex(bytes);
    }

    private String computeDictionarySignature(PdfDictionary src, int maxDepth) {
        // getSignature starts at depth 10 and each nested stream, dictionary or array lowers it.
        // At 0 a part contributes an empty string, so differences nested deeper do not change the
        // signature.
        if (maxDepth <= 0) {
            return StringHelper.EMPTY;
        }

        GenericList<String> keys = new GenericList<String>(src.getKeys());
        // Keys are sorted, so the order of entries does not affect the signature.
        keys.sort();

        TextBuilder2 tb = new TextBuilder2();
        for (String k : keys) {
            // Objects that differ only in their Name entry get equal signatures.
            if ("Name".equals(k)) // the Name entry is left out of the signature
            {
                continue;
            }

            // Each entry adds a space, the key, a space and the value's signature, so /Type /Font
            // adds " Type " followed by the name's text.
            tb.append(StringHelper.concat(new String[]{" ", k, " ", computeValueSignature(src.getValue(k), maxDepth - 1)}));
        }

        return hashString(tb.toString());
    }

    private String computeArraySignature(ContentArray src, int maxDepth) {
        String result = "";

        // Element order matters here, unlike dictionary keys.
        for (ContentItem c : src) {
            result = StringHelper.concat(result, StringHelper.concat(new String[]{" ", computeValueSignature(c, maxDepth - 1)}));
        }

        return hashString(result);
    }

    private String computeValueSignature(ContentItem item, int maxDepth) {
        // Callers never pass a value below 0, so this test ends all recursion.
        if (maxDepth == 0) {
            return "";
        }

        // Streams are tested first so they are hashed with their bytes; a stream is also a
        // PdfDictionary, as the cast in computeObjectSignature shows.
        if (item.toStream() != null) {
            return computeObjectSignature(item.toStream(), maxDepth);
        } else if (item.toDictionary() != null) {
            return computeDictionarySignature(item.toDictionary(), maxDepth);
        } else if (item.toArray() != null) {
            return computeArraySignature(item.toArray(), maxDepth);
        } else if (item.toName() != null) {
            return item.toName().toString();
        } else if (item.toText() != null) {
            return item.toText().getValue();
        } else if (item.toNumber() != null) {
            return com.aspose.python.pdf.internal.ms.System.NumberHelper.format(item.toNumber().getValue());
        } else {
            // Any other kind of item yields a single space, so such items differ only by position.
            return " ";
        }
    }

    private String getSignature(PdfObjectRef obj) {
        if (signaturesById.containsKey(obj.getObjectId())) {
            return signaturesById.getItem(obj.getObjectId());
        }

        byte[] bytes = null;
        // The starting depth of 10 limits how far nested objects are hashed.
        String signature = computeValueSignature(obj, 10);

        signaturesById.setItem(obj.getObjectId(), signature);

        return signature;
    }

    @Override
    protected PdfObjectRef deduplicate(PdfObjectRef src) {
        PdfObjectRef result = src;

        if (src.toStream() != null || (src.toDictionary() != null && (src.toDictionary().containsKey("Font") ||
                src.toDictionary().containsKey("XObject") ||
                (src.toDictionary().getValue("Type") != null &&
                        src.toDictionary().getValue("Type").toName() != null &&
                        ("Font".equals(src.toDictionary().getValue("Type").toName().toString()) ||
                                "FontDescriptor".equals(src.toDictionary().getValue("Type").toName().toString())))))) {
            // An object already merged returns its target without hashing again.
            if (objectsById.getItem(src.getObjectId()) != null) {
                result = TypeHelper.cast(objectsById.getItem(src.getObjectId()), PdfObjectRef.class);
            } else {
                String signature = getSignature(result);
                // The first object with a signature becomes the one kept and is returned
                // unchanged.
                if (objectsBySignature.getItem(signature) == null) {
                    objectsBySignature.setItem(signature, src);
                } else {
                    result = TypeHelper.cast(objectsBySignature.getItem(signature), PdfObjectRef.class);

                    // A signature match is confirmed to depth 15. On a mismatch, src stays itself
                    // and is not recorded, so it is compared again whenever it is met.
                    if (!InternalHelper.dictionariesEqual(src.toDictionary(), result.toDictionary(), 15)) {
                        result = src;
                    } else if (result.getObjectId() != src.getObjectId()) {
                        objectsById.setItem(src.getObjectId(), result);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Public entry that hands the item to the inherited filter.
     */
    public final void filterObject(ContentItem contentItem) {
        filter(contentItem);
    }
}
