/*
 * Builds the standard security handler dictionary for an encrypted PDF and derives the keys that
 * go with it. The constructor reads the document's encryption options, picks the revision and key
 * length, folds in the permission bits, and then runs computeOwnerEntry, computeFileKey and
 * computeUserEntry in that order, because each step reads the field the step before it wrote.
 * write serialises the resulting entries, and computeObjectKey later mixes the file key with an
 * object and generation number to produce each object's ObjectKey.
 */
package com.aspose.python.pdf.internal.html.rendering.pdf.encryption;

import com.aspose.python.pdf.internal.crypto.HashFunction;
import com.aspose.python.pdf.internal.crypto.StreamCipher;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.epub.PdfResourceBase;
import com.aspose.python.pdf.internal.epub.PdfWriter;
import com.aspose.python.pdf.internal.epub.ResourceSet;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.units.ByteArrays;
import com.aspose.python.pdf.internal.units.TextUtils;

public class StandardSecurityHandler extends PdfResourceBase {
    private static final byte[] padding = new byte[]{(byte) 0x28, (byte) 0xBF, (byte) 0x4E, (byte) 0x5E, (byte) 0x4E,
            (byte) 0x75, (byte) 0x8A, (byte) 0x41,
            (byte) 0x64, (byte) 0x00, (byte) 0x4E, (byte) 0x56, (byte) 0xFF, (byte) 0xFA, (byte) 0x01, (byte) 0x08,
            (byte) 0x2E, (byte) 0x2E, (byte) 0x00,
            (byte) 0xB6, (byte) 0xD0, (byte) 0x68, (byte) 0x3E, (byte) 0x80, (byte) 0x2F, (byte) 0x0C, (byte) 0xA9,
            (byte) 0xFE, (byte) 0x64, (byte) 0x53,
            (byte) 0x69, (byte) 0x7A};

    // The sAlT bytes.
    private static final byte[] aesSalt = new byte[]{(byte) 0x73, (byte) 0x41, (byte) 0x6C, (byte) 0x54};

    // object key input.
    private final byte[] objectKeyInput = new byte[5];
    /**
     * One cipher instance shared by computeOwnerEntry and computeUserEntry; each use sets its key
     * first, so no key state carries from one step to the next.
     */
    private final StreamCipher cipher = new StreamCipher();
    /**
     * Set by setEncryptionMode to 40 or 128, and divided by 8 to size the file key (5 or 16 bytes)
     * and the owner-entry key.
     */
    private int keyLengthBits;

    // The current revision.
    private int revision;
    /**
     * Requested permission bits combined with fixed high bits; written as /P and hashed
     * little-endian into the file key.
     */
    private int permissions;

    // The owner entry.
    private byte[] ownerEntry;

    // The file key.
    private byte[] fileKey;

    // The user entry.
    private byte[] userEntry;

    /**
     * Initializes a new instance of the StandardSecurityHandler class.
     *
     * @param resources The resources current document.
     * @param fileId    The file id
     */
    public StandardSecurityHandler(ResourceSet resources, final byte[] fileId) {
        // The options must carry encryption info; an algorithm other than RC4_40 or RC4_128 makes
        // setEncryptionMode throw before any key is computed.
        super(resources);

        // Get encryption parameters.
        PdfEncryptionInfo encryptionInfo = resources.getOptions().getEncryptionInfo();

        // Computer encryption mode.
        setEncryptionMode(encryptionInfo.getEncryptionAlgorithm());

        // Get permissions.
        permissions = encryptionInfo.getPermissions() | ((revision == 3) || (revision == 4) ? -3904 : -64);
        // For revision 3, -3904 has bits 0-5 and 8-11 clear and every other bit set, so
        // PrintDocument|FillForm (260) becomes -3644. For revision 2, -64 clears only bits 0-5, so
        // the same request becomes -60. The mask then forces bits 0 and 1 to zero in both cases.
        permissions &= ~3;

        // Present user and owner password as array.
        byte[] userPassword = TextUtils.hasText(encryptionInfo.getUserPassword())
                ? CodePageEncoding.getUtf8().getBytes(encryptionInfo.getUserPassword()) : ByteArrays.EMPTY_BYTES;
        // With no owner password, the file id bytes are used in its place.
        byte[] ownerPassword = TextUtils.hasText(encryptionInfo.getOwnerPassword())
                ? CodePageEncoding.getUtf8().getBytes(encryptionInfo.getOwnerPassword()) : fileId;

        //Computer owner entity by user and owner password.
        computeOwnerEntry(userPassword, ownerPassword);

        //Computer file's key.
        computeFileKey(fileId, userPassword);

        //Computer user entity.
        computeUserEntry(fileId);
    }

    /**
     * Pads or truncates the password as defined in the standard security handler.
     */
    private static byte[] padPassword(final byte[] password) {
        // Always returns 32 bytes. A 5-byte password becomes those 5 bytes followed by the first
        // 27 bytes of padding; a password of 40 bytes is cut to its first 32.
        byte[] result = new byte[32];
        if ((password == null) || (password.length == 0)) {
            // A null or empty password is padding alone.
            SystemArray.copy(SystemArray.wrap(padding), 0, SystemArray.wrap(result), 0, 32);
        } else {
            SystemArray.copy(SystemArray.wrap(password), 0, SystemArray.wrap(result), 0,
                    MathHelper.min(password.length, 32));
            if (password.length < 32) {
                SystemArray.copy(SystemArray.wrap(padding), 0, SystemArray.wrap(result), password.length,
                        32 - password.length);
            }
        }
        return result;
    }

    /**
     * Writes data to a PDF document using the specified PDF writer.
     *
     * @param writer An instance of the PdfWriter class.
     */
    @Override
    public void write(final PdfWriter writer) {
        // Only revisions 2 and 3 can be written; any other revision throws inside the switch below
        // after the dictionary has been opened.
        writer.beginObject(this);

        writer.beginDictionary();

        writer.writeLine("/Filter /Standard");
        // Both entries are written as hex strings in angle brackets, 32 bytes each.
        writer.writeStringEntry("/O", StringHelper.format("<{0}>", new Object[]{TextUtils.toHex(ownerEntry)}));
        writer.writeStringEntry("/U", StringHelper.format("<{0}>", new Object[]{TextUtils.toHex(userEntry)}));
        writer.writeIntEntry("/P", permissions);
        writer.writeIntEntry("/R", revision);

        switch (revision) {
            case 2: {
                writer.writeIntEntry("/V", 1);
                break;
            }
            case 3: {
                writer.writeIntEntry("/V", 2);
                writer.writeIntEntry("/Length", 128);
                break;
            }
            default: {
                throw new CharacterException("Unexpected encryption method.");
            }
        }

        writer.endDictionary();

        writer.endObject();
    }

    /**
     * Computes the object key.
     */
    public ObjectKey computeObjectKey(int objectNumber, int generation) {
        // Takes the low three bytes of the object number and the low two of the generation, least
        // significant first. Object 300 with generation 0 gives 2C 01 00 00 00.
        objectKeyInput[0] = (byte) objectNumber;
        objectKeyInput[1] = (byte) (objectNumber >> 8);
        objectKeyInput[2] = (byte) (objectNumber >> 16);
        objectKeyInput[3] = (byte) generation;
        objectKeyInput[4] = (byte) (generation >> 8);

        HashFunction hashFunction = new HashFunction();

        hashFunction.update(fileKey, fileKey.length);
        hashFunction.update(objectKeyInput, objectKeyInput.length);

        if (revision == 4) {
            hashFunction.update(aesSalt, objectKeyInput.length);
        }

        hashFunction.finish();

        byte[] objectKey = hashFunction.getHash();
        // The key is the file key length plus 5, capped at 16. Revision 2 gives 10 and revision 3
        // gives 16, since 21 is capped. ObjectKey receives the whole hash but uses only this many
        // bytes.
        int length = fileKey.length + 5;
        if (length > 16) {
            length = 16;
        }

        return new ObjectKey(objectKey, length);
    }

    /**
     * Computes encryption mode based on a specified encryption method.
     */
    private void setEncryptionMode(final int encryptionAlgorithm) {
        // Revision is only ever 2 or 3 here. Anything else throws, so the later branches that test
        // revision assume this ran first.
        switch (encryptionAlgorithm) {
            case PdfEncryptionAlgorithm.RC4_40: {
                keyLengthBits = 40;
                revision = 2;
                return;
            }
            case PdfEncryptionAlgorithm.RC4_128: {
                keyLengthBits = 128;
                revision = 3;
                return;
            }
            default: {
                throw new ArgumentException2("Invalid encryption mode.");
            }
        }
    }

    /**
     * Computes the owner entry.
     */
    private void computeOwnerEntry(final byte[] userPassword, final byte[] ownerPassword) {
        int n;
        HashFunction hashFunction;
        int x;
        int y;
        ownerEntry = new byte[32];
        // The owner password is padded into the value that is hashed. A null or empty owner
        // password is replaced by the padded user password.
        byte[] ownerPadded = padPassword(ownerPassword);
        if ((ownerPassword == null) || (ownerPassword.length == 0)) {
            ownerPadded = padPassword(userPassword);
        }
        byte[] digestBytes = new HashFunction().computeHash(ownerPadded);
        byte[] userPadded = padPassword(userPassword);

        if ((revision != 3) && (revision != 4)) {
            // Revision 2 keys the cipher with the first 5 digest bytes and encrypts the padded
            // user password once.
            cipher.setKeyRange(digestBytes, 0, 5);
            cipher.transform(userPadded, ownerEntry);
        } else {
            byte[] key = new byte[keyLengthBits / 8];
            hashFunction = new HashFunction();
            try {
                // Revision 3 rehashes the first key.length bytes (16) of the digest 50 times,
                // writing each result back over the digest's start.
                for (n = 0; n < 50; n++) {
                    SystemArray.copy(SystemArray.wrap(hashFunction.computeHash(digestBytes, 0, key.length)), 0,
                            SystemArray.wrap(digestBytes), 0, key.length);
                }
            } finally {
                if (hashFunction != null) {
                    hashFunction.dispose();
                }
            }
            SystemArray.copy(SystemArray.wrap(userPadded), 0, SystemArray.wrap(ownerEntry), 0, 32);

            // Create the encryption key.
            for (x = 0; x < 20; x++) {
                for (y = 0; y < key.length; y++) {
                    // Each of the 20 passes uses the digest bytes XORed with the pass number, so
                    // pass 0 uses them unchanged and pass 3 flips the two lowest bits of every
                    // byte. The owner entry is encrypted in place again on each pass.
                    key[y] = (byte) (digestBytes[y] & 0xFF ^ x);
                }
                this.cipher.setKey(key);

                // Execute the cipher.
                this.cipher.transformInPlace(ownerEntry);
            }
        }
    }

    /**
     * compute files key.
     *
     * @param fileId       The file id.
     * @param userPassword The user password.
     */
    private void computeFileKey(final byte[] fileId, final byte[] userPassword) {
        // The file key must come after computeOwnerEntry, because the owner entry is part of the
        // hash, and after permissions are final, because the permission bytes are hashed too.
        fileKey = new byte[keyLengthBits / 8];

        // Computer hash code.
        HashFunction hashFunction = new HashFunction();
        byte[] userPadded = padPassword(userPassword);
        hashFunction.update(userPadded, userPadded.length);
        hashFunction.update(ownerEntry, ownerEntry.length);
        // Permissions are hashed as four bytes, least significant first; -60 becomes C4 FF FF FF.
        hashFunction.update(
                new byte[]{(byte) permissions, (byte) (permissions >> 8), (byte) (permissions >> 16),
                        (byte) (permissions >> 24)},
                4);
        // A null file id is simply left out of the hash.
        if (fileId != null) {
            hashFunction.update(fileId, fileId.length);
        }
        hashFunction.finish();

        // Get base file's key.
        byte[] baseFileKey = hashFunction.getHash();
        byte[] temp = new byte[fileKey.length];
        SystemArray.copy(SystemArray.wrap(baseFileKey), 0, SystemArray.wrap(temp), 0, fileKey.length);

        // compute additional transformations.
        if ((revision == 3) || (revision == 4)) {
            int i;
            HashFunction stdFunction = new HashFunction();
            try {
                // Each round hashes the whole current key (5 or 16 bytes) and keeps that many
                // leading bytes of the result.
                for (i = 0; i < 50; i++) {
                    SystemArray.copy(SystemArray.wrap(stdFunction.computeHash(temp)), 0, SystemArray.wrap(temp), 0,
                            fileKey.length);
                }
            } finally {
                if (stdFunction != null) {
                    stdFunction.dispose();
                }
            }
        }

        // copy
        SystemArray.copy(SystemArray.wrap(temp), 0, SystemArray.wrap(fileKey), 0, fileKey.length);
    }

    /**
     * Computes the user entry.
     *
     * @param fileId The file id.
     */
    private void computeUserEntry(final byte[] fileId) {
        int x;
        userEntry = new byte[32];

        if ((revision != 3) && (revision != 4)) {
            // Revision 2 encrypts the 32 padding bytes with the full 5-byte file key.
            cipher.setKey(fileKey);
            cipher.transform(padding, userEntry);
        } else {
            HashFunction stdFunction = new HashFunction();
            stdFunction.update(padding, padding.length);
            // Unlike computeFileKey, this branch reads fileId.length without a null check, so
            // revision 3 needs a non-null file id.
            stdFunction.update(fileId, fileId.length);
            stdFunction.finish();

            byte[] digestBytes = stdFunction.getHash();
            // Only the first 16 bytes hold data; the last 16 are zeroed.
            SystemArray.copy(SystemArray.wrap(digestBytes), 0, SystemArray.wrap(userEntry), 0, 16);
            for (x = 16; x < 32; x++) {
                userEntry[x] = 0;
            }

            // compute digest
            for (x = 0; x < 20; x++) {
                for (int y = 0; y < fileKey.length; y++) {
                    // The hash buffer is reused as key storage once its bytes are copied into
                    // userEntry. Each of the 20 passes keys the cipher with the file key XORed
                    // with the pass number and re-encrypts only the first 16 bytes.
                    digestBytes[y] = (byte) (fileKey[y] & 0xFF ^ x);
                }
                cipher.setKeyRange(digestBytes, 0, fileKey.length);
                cipher.transformRange(userEntry, 0, 16);
            }
        }
    }
}
