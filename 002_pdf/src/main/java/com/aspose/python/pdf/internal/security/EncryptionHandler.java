/*
 * Checks passwords against a PDF Encrypt dictionary of the standard security handler, derives the
 * file key, and encrypts or decrypts the strings and streams of objects with RC4 or AES, as well
 * as building new Encrypt dictionaries. The constructor copies the dictionary entries into final
 * fields. The mutable state is the file key, the password and the owner flag, and authenticate or
 * setPassword sets it. A successful authenticate must come before decrypt, encryptString or
 * encryptStream, because objectKey hashes or returns fileKey. createEncryptDictionary fills a new
 * dictionary step by step and builds a temporary handler over it, so that computeFileKey and
 * hash256 read the entries already set.
 */
package com.aspose.python.pdf.internal.security;

import com.aspose.python.pdf.CryptoAlgorithm;
import com.aspose.python.pdf.exceptions.InvalidPasswordException;
import com.aspose.python.pdf.internal.crypto.StreamCipher;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfCatalog;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.dashing.PdfString;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The standard security handler of the PDF format (Filter Standard, revisions 2 to 6): it checks a
 * user or owner password against the Encrypt dictionary, works out the file key, and decrypts and
 * encrypts the strings and streams of each object with RC4 or AES as the crypt filters say.
 */
public class EncryptionHandler {
    /**
     * Bytes that padded appends after a password to fill 32 bytes. For revision 2, U is this whole
     * array encrypted with the file key; revisions 3 and 4 hash it together with the first ID
     * part.
     */
    private static final byte[] PADDING = {
            (byte) 0x28, (byte) 0xBF, (byte) 0x4E, (byte) 0x5E, (byte) 0x4E, (byte) 0x75, (byte) 0x8A, (byte) 0x41,
            (byte) 0x64, (byte) 0x00, (byte) 0x4E, (byte) 0x56, (byte) 0xFF, (byte) 0xFA, (byte) 0x01, (byte) 0x08,
            (byte) 0x2E, (byte) 0x2E, (byte) 0x00, (byte) 0xB6, (byte) 0xD0, (byte) 0x68, (byte) 0x3E, (byte) 0x80,
            (byte) 0x2F, (byte) 0x0C, (byte) 0xA9, (byte) 0xFE, (byte) 0x64, (byte) 0x53, (byte) 0x69, (byte) 0x7A};

    private final int version;
    private final int revision;
    /**
     * The key length in bytes: 32 from revision 5 on, 5 for V 1 or R 2, else Length / 8 (Length
     * 128 gives 16).
     */
    private final int keyLength;
    /**
     * O and U as raw bytes. For revisions 5 and 6 each is read as 48 bytes: a 32-byte hash, an
     * 8-byte validation salt, then an 8-byte key salt.
     */
    private final byte[] ownerKey;
    private final byte[] userKey;
    /**
     * OE and UE are only read from revision 5 on, where they hold the file key encrypted under the
     * owner or the user key.
     */
    private final byte[] ownerEncryption;
    private final byte[] userEncryption;
    /**
     * The signed 32-bit P; a missing P gives -1, which has every bit set.
     */
    private final int permissions;
    private final boolean encryptMetadata;
    private final byte[] firstId;
    /**
     * Crypt filter method names; below version 4 both are V2, which crypt handles as RC4.
     */
    private final String streamMethod;
    private final String stringMethod;
    /**
     * Null until authenticate succeeds; objectKey uses it, so nothing can be encrypted or
     * decrypted before that.
     */
    private byte[] fileKey;
    private String password;
    private boolean ownerPassword;
    /**
     * Starts true and changes only through setInitialized.
     */
    private boolean initialized = true;

    public EncryptionHandler(PdfDictionary encrypt, byte[] firstId) {
        ContentItem filter = encrypt.find("Filter");
        // Any other Filter, or none at all, stops construction here.
        if (filter == null || filter.toName() == null || !filter.toName().getName().equals("Standard")) {
            throw new IllegalStateException("Only the standard security handler is supported.");
        }
        this.firstId = firstId;
        version = intValue(encrypt, "V", 0);
        revision = intValue(encrypt, "R", 2);
        // For example, V 2, R 3 and Length 128 give 16 bytes; V 4, R 4 with no Length falls back
        // to 40 / 8 = 5.
        keyLength = revision >= 5 ? 32 : version == 1 || revision == 2 ? 5 : intValue(encrypt, "Length", 40) / 8;
        ownerKey = bytes(encrypt, "O");
        userKey = bytes(encrypt, "U");
        ownerEncryption = bytes(encrypt, "OE");
        userEncryption = bytes(encrypt, "UE");
        permissions = intValue(encrypt, "P", -1);
        ContentItem metadata = encrypt.find("EncryptMetadata");
        // A missing or non-boolean EncryptMetadata counts as true.
        encryptMetadata = metadata == null || metadata.toBoolean() == null || metadata.toBoolean().getValue();
        if (version >= 4) {
            streamMethod = cryptMethod(encrypt, "StmF");
            stringMethod = cryptMethod(encrypt, "StrF");
        } else {
            streamMethod = "V2";
            stringMethod = "V2";
        }
    }

    /** P may be written unsigned (4294963392 for -3904): its low 32 bits are taken. */
    private static int intValue(PdfDictionary dictionary, String key, int fallback) {
        ContentItem value = dictionary.find(key);
        // A missing or non-number entry gives the fallback, so a missing R gives revision 2.
        return value != null && value.isNumber() ? (int) value.toNumber().toLong() : fallback;
    }

    private static byte[] bytes(PdfDictionary dictionary, String key) {
        ContentItem value = dictionary.find(key);
        // A missing entry gives an empty array, which the 48-byte length checks of the 256-bit
        // paths turn into a failed match rather than an exception.
        return value != null && value.toPdfString() != null ? value.toPdfString().getBytes() : new byte[0];
    }

    /** The method (V2, AESV2, AESV3 or Identity) of the crypt filter that the key names. */
    private static String cryptMethod(PdfDictionary encrypt, String key) {
        ContentItem name = encrypt.find(key);
        // A missing StmF or StrF means Identity, which crypt passes through unchanged.
        String filterName = name == null || name.toName() == null ? "Identity" : name.toName().getName();
        if (filterName.equals("Identity")) {
            return "Identity";
        }
        ContentItem filters = encrypt.find("CF");
        ContentItem filter = filters == null || filters.toDictionary() == null ? null : filters.toDictionary().find(filterName);
        ContentItem method = filter == null || filter.toDictionary() == null ? null : filter.toDictionary().find("CFM");
        // A filter name absent from CF, or one without CFM, also ends as Identity.
        return method == null || method.toName() == null ? "Identity" : method.toName().getName();
    }

    /** Whether the handler encrypts and decrypts: once it is set up with a password (see setInitialized). */
    public boolean isEncrypted() {
        return initialized;
    }

    public void setInitialized(boolean value) {
        initialized = value;
    }

    /**
     * Opens the handler with the password, so that it can encrypt and decrypt.
     *
     * @throws InvalidPasswordException when the password is neither the user's nor the owner's
     */
    public void setPassword(String password) {
        // A null password is tried as the empty one; on success the file key and password stay set
        // on this handler.
        if (!authenticate(password == null ? "" : password)) {
            throw new InvalidPasswordException("The password is not valid for this document.");
        }
    }

    /** Whether the password is the owner password of the document. */
    public boolean isOwnerPassword(String password) {
        try {
            // Only checks the password and leaves the handler's state unchanged; revisions 5 and 6
            // use the SHA-based check.
            return (revision >= 5 ? ownerKey256(password == null ? "" : password) : ownerKey(password == null ? "" : password)) != null;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the password is the user password of the document. */
    public boolean isUserPassword(String password) {
        String text = password == null ? "" : password;
        try {
            // Below revision 5 the password is padded to 32 bytes; from revision 5 on it is taken
            // as UTF-8 of at most 127 bytes.
            return (revision >= 5 ? userKey256(text) : userKey(padded(text))) != null;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Makes the Encrypt dictionary of the standard security handler for new passwords: RC4 40 bit
     * (revision 2), RC4 128 bit (revision 3), AES 128 bit (revision 4) or AES 256 bit (revision 6).
     *
     * @param ownerPassword the owner password; the user password stands in for an empty one
     * @param permissions   the permission bits of P (such as 4 = print); the reserved bits are set
     * @param firstId       the first part of the file's ID, which the keys of revisions 2 to 4 depend on
     */
    public static PdfDictionary createEncryptDictionary(PdfCatalog catalog, String userPassword, String ownerPassword,
            int permissions, CryptoAlgorithm algorithm, byte[] firstId) {
        String user = userPassword == null ? "" : userPassword;
        // An empty owner password becomes the user password, so O is always derived from some
        // password.
        String owner = ownerPassword == null || ownerPassword.isEmpty() ? user : ownerPassword;
        // The OR sets the bits of 0xFFFFF0C0, and the AND clears the two lowest bits, so
        // permissions 4 gives 0xFFFFF0C4, written as -3900.
        int p = (permissions | 0xFFFFF0C0) & ~3;
        int version;
        int revision;
        int bits;
        // Any algorithm other than the three named ones, AESx256 included, gets version 5,
        // revision 6.
        switch (algorithm) {
            case RC4x40:
                version = 1;
                revision = 2;
                bits = 40;
                break;
            case RC4x128:
                version = 2;
                revision = 3;
                bits = 128;
                break;
            case AESx128:
                version = 4;
                revision = 4;
                bits = 128;
                break;
            default:
                version = 5;
                revision = 6;
                bits = 256;
                break;
        }
        PdfDictionary encrypt = new PdfDictionary(catalog);
        encrypt.set("Filter", new PdfName2("Standard"));
        encrypt.set("V", new PdfNumber(version));
        encrypt.set("R", new PdfNumber(revision));
        encrypt.set("Length", new PdfNumber(bits));
        encrypt.set("P", new PdfNumber(p));
        // Version 4 and above get one crypt filter, StdCF, named for both streams and strings; its
        // Length is in bytes (16 or 32).
        if (version >= 4) {
            PdfDictionary filter = new PdfDictionary(catalog);
            filter.set("CFM", new PdfName2(version == 4 ? "AESV2" : "AESV3"));
            filter.set("AuthEvent", new PdfName2("DocOpen"));
            filter.set("Length", new PdfNumber(bits / 8));
            PdfDictionary filters = new PdfDictionary(catalog);
            filters.set("StdCF", filter);
            encrypt.set("CF", filters);
            encrypt.set("StmF", new PdfName2("StdCF"));
            encrypt.set("StrF", new PdfName2("StdCF"));
        }
        try {
            if (revision <= 4) {
                // Algorithm 3: O is the padded user password encrypted with a key from the owner password.
                int keyLength = bits / 8;
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                byte[] hash = md5.digest(padded(owner));
                // Revisions 3 and 4 rehash the full 16-byte digest 50 more times; ownerKey repeats
                // this derivation when it checks the owner password.
                if (revision >= 3) {
                    for (int i = 0; i < 50; i++) {
                        hash = md5.digest(hash);
                    }
                }
                byte[] key = Arrays.copyOf(hash, keyLength);
                byte[] o = rc4(key, padded(user));
                if (revision >= 3) {
                    // Nineteen more RC4 passes, each keyed with the key XOR i; ownerKey undoes
                    // them in reverse order.
                    for (int i = 1; i <= 19; i++) {
                        o = rc4(xor(key, i), o);
                    }
                }
                // O has to be in the dictionary before the temporary handler below is built,
                // because computeFileKey hashes the O it reads.
                encrypt.set("O", new PdfString(catalog, o, true));
                // Algorithms 4 and 5: U from the file key that the user password gives.
                byte[] fileKey = new EncryptionHandler(encrypt, firstId).computeFileKey(padded(user));
                byte[] u;
                if (revision == 2) {
                    u = rc4(fileKey, PADDING);
                } else {
                    md5.update(PADDING);
                    md5.update(firstId);
                    u = rc4(fileKey, md5.digest());
                    for (int i = 1; i <= 19; i++) {
                        u = rc4(xor(fileKey, i), u);
                    }
                    // The RC4 output has the 16-byte length of the MD5 digest; copyOf pads it with
                    // zeros to 32, and userKey compares only the first 16 bytes.
                    u = Arrays.copyOf(u, 32);
                }
                encrypt.set("U", new PdfString(catalog, u, true));
            } else {
                // Algorithms 8, 9 and 10: a random file key, kept encrypted under each password.
                SecureRandom random = new SecureRandom();
                byte[] fileKey = new byte[32];
                random.nextBytes(fileKey);
                // Four 8-byte salts: 0-8 validates the user, 8-16 keys UE, 16-24 validates the
                // owner, 24-32 keys OE.
                byte[] salts = new byte[32];
                random.nextBytes(salts);
                EncryptionHandler handler = new EncryptionHandler(encrypt, firstId);
                // U is a 32-byte hash plus the user validation and key salts, 48 bytes in all,
                // matching the layout userKey256 reads.
                byte[] u = concat(handler.hash256(utf8(user), Arrays.copyOfRange(salts, 0, 8), new byte[0]), Arrays.copyOfRange(salts, 0, 16));
                // UE is the 32-byte file key, two AES blocks, encrypted in CBC mode with a zero IV
                // and no padding; userKey256 reverses this.
                byte[] ue = aesNoPadding(Cipher.ENCRYPT_MODE, handler.hash256(utf8(user), Arrays.copyOfRange(salts, 8, 16), new byte[0]), new byte[16], fileKey);
                // The owner hashes take the 48-byte U as extra data, so U must be computed first.
                byte[] o = concat(handler.hash256(utf8(owner), Arrays.copyOfRange(salts, 16, 24), u), Arrays.copyOfRange(salts, 16, 32));
                byte[] oe = aesNoPadding(Cipher.ENCRYPT_MODE, handler.hash256(utf8(owner), Arrays.copyOfRange(salts, 24, 32), u), new byte[16], fileKey);
                byte[] perms = new byte[16];
                random.nextBytes(perms);
                // Bytes 0-3 hold P little-endian, 4-7 are 0xFF, 8-11 take the four marker letters
                // below and 12-15 stay random; the block is then AES-ECB encrypted with the file
                // key.
                for (int i = 0; i < 4; i++) {
                    perms[i] = (byte) (p >> (8 * i));
                    perms[4 + i] = (byte) 0xFF;
                }
                perms[8] = 'T';
                perms[9] = 'a';
                perms[10] = 'd';
                perms[11] = 'b';
                Cipher ecb = Cipher.getInstance("AES/ECB/NoPadding");
                ecb.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(fileKey, "AES"));
                encrypt.set("O", new PdfString(catalog, o, true));
                encrypt.set("U", new PdfString(catalog, u, true));
                encrypt.set("OE", new PdfString(catalog, oe, true));
                encrypt.set("UE", new PdfString(catalog, ue, true));
                encrypt.set("Perms", new PdfString(catalog, ecb.doFinal(perms), true));
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return encrypt;
    }

    private static byte[] concat(byte[] first, byte[] second) {
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    public int getPermissions() {
        return permissions;
    }

    /** The length of the file key in bits. */
    public int getKeyLength() {
        // Bytes to bits: a 5-byte key reports 40.
        return keyLength * 8;
    }

    /** The algorithm the streams are encrypted with: AES (of the key length) or RC4 (40 or 128 bits). */
    public CryptoAlgorithm getAlgorithm() {
        if (streamMethod.equals("AESV3")) {
            return CryptoAlgorithm.AESx256;
        }
        if (streamMethod.equals("AESV2")) {
            return CryptoAlgorithm.AESx128;
        }
        // Without an AES method, a 5-byte key reports RC4x40 and every other length reports
        // RC4x128.
        return keyLength == 5 ? CryptoAlgorithm.RC4x40 : CryptoAlgorithm.RC4x128;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Both flags read false until authenticate has set a file key.
     */
    public boolean isOwnerPassword() {
        return fileKey != null && ownerPassword;
    }

    public boolean isUserPassword() {
        return fileKey != null && !ownerPassword;
    }

    public byte[] getFileKey() {
        return fileKey;
    }

    /** Checks the password as the owner's, then as the user's; on success the file key is known. */
    public boolean authenticate(String password) {
        try {
            // The owner check comes first, so a password that is both owner and user password is
            // recorded as the owner's.
            byte[] key = revision >= 5 ? ownerKey256(password) : ownerKey(password);
            ownerPassword = key != null;
            if (key == null) {
                key = revision >= 5 ? userKey256(password) : userKey(padded(password));
            }
            if (key == null) {
                return false;
            }
            // A failed attempt returns before this, so an earlier file key and password stay in
            // place.
            fileKey = key;
            this.password = password;
            return true;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] padded(String password) {
        // ISO-8859-1 bytes; a character outside it is encoded by Java as '?'.
        byte[] bytes = password.getBytes(StandardCharsets.ISO_8859_1);
        byte[] result = new byte[32];
        // Longer passwords are cut at 32 bytes; a 5-byte password keeps its 5 bytes and takes the
        // first 27 pad bytes.
        int n = Math.min(32, bytes.length);
        System.arraycopy(bytes, 0, result, 0, n);
        System.arraycopy(PADDING, 0, result, n, 32 - n);
        return result;
    }

    /** Algorithm 2: the file key from a padded user password. */
    private byte[] computeFileKey(byte[] paddedPassword) throws GeneralSecurityException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(paddedPassword);
        // Only the first 32 bytes of O enter the hash, even when O is longer.
        md5.update(ownerKey, 0, Math.min(32, ownerKey.length));
        // P goes in as four bytes, lowest byte first.
        md5.update(new byte[]{(byte) permissions, (byte) (permissions >> 8), (byte) (permissions >> 16), (byte) (permissions >> 24)});
        md5.update(firstId);
        // Revision 4 and later add four 0xFF bytes when metadata stays unencrypted.
        if (revision >= 4 && !encryptMetadata) {
            md5.update(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
        }
        byte[] hash = md5.digest();
        if (revision >= 3) {
            for (int i = 0; i < 50; i++) {
                // Each of the 50 rounds hashes only the first keyLength bytes of the previous
                // digest.
                md5.update(hash, 0, keyLength);
                hash = md5.digest();
            }
        }
        // A 40-bit key keeps the first 5 bytes of the digest.
        return Arrays.copyOf(hash, keyLength);
    }

    /** Algorithms 4, 5 and 6: the file key when the padded password is the user's, else null. */
    private byte[] userKey(byte[] paddedPassword) throws GeneralSecurityException {
        byte[] key = computeFileKey(paddedPassword);
        byte[] check;
        if (revision == 2) {
            check = rc4(key, PADDING);
            // Revision 2 expects U to be exactly the pad bytes encrypted with the candidate key; a
            // shorter U is zero-padded to 32 before the comparison.
            return Arrays.equals(check, Arrays.copyOf(userKey, 32)) ? key : null;
        }
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(PADDING);
        md5.update(firstId);
        check = rc4(key, md5.digest());
        for (int i = 1; i <= 19; i++) {
            check = rc4(xor(key, i), check);
        }
        // From revision 3 on only the first 16 bytes of U are compared; a U shorter than 16 bytes
        // never matches.
        return userKey.length >= 16 && Arrays.equals(check, Arrays.copyOf(userKey, 16)) ? key : null;
    }

    /** Algorithm 7: decrypts O with the owner password to the user password and checks that. */
    private byte[] ownerKey(String password) throws GeneralSecurityException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] hash = md5.digest(padded(password));
        if (revision >= 3) {
            for (int i = 0; i < 50; i++) {
                hash = md5.digest(hash);
            }
        }
        byte[] key = Arrays.copyOf(hash, keyLength);
        // The first 32 bytes of O, zero-padded if O is shorter.
        byte[] user = Arrays.copyOf(ownerKey, 32);
        if (revision == 2) {
            user = rc4(key, user);
        } else {
            // The passes run from 19 down to 0, the reverse of the encryption order; i = 0 uses
            // the key unchanged.
            for (int i = 19; i >= 0; i--) {
                user = rc4(xor(key, i), user);
            }
        }
        // The decrypted value is the padded user password, so checking it as the user's yields the
        // file key.
        return userKey(user);
    }

    private static byte[] xor(byte[] key, int value) {
        byte[] result = new byte[key.length];
        for (int i = 0; i < key.length; i++) {
            result[i] = (byte) (key[i] ^ value);
        }
        return result;
    }

    private static byte[] utf8(String password) {
        byte[] bytes = password.getBytes(StandardCharsets.UTF_8);
        // UTF-8 bytes, cut at 127, as both the 256-bit checks and createEncryptDictionary use
        // them.
        return bytes.length > 127 ? Arrays.copyOf(bytes, 127) : bytes;
    }

    /** Revisions 5 and 6: the file key from UE when the password is the user's, else null. */
    private byte[] userKey256(String password) throws GeneralSecurityException {
        byte[] pw = utf8(password);
        // U must hold its 48 bytes: the hash, the validation salt and the key salt.
        if (userKey.length < 48) {
            return null;
        }
        byte[] check = hash256(pw, Arrays.copyOfRange(userKey, 32, 40), new byte[0]);
        if (!Arrays.equals(check, Arrays.copyOf(userKey, 32))) {
            return null;
        }
        byte[] key = hash256(pw, Arrays.copyOfRange(userKey, 40, 48), new byte[0]);
        // With the password confirmed, the key salt gives the key that decrypts UE, with a zero
        // IV, to the file key.
        return aesNoPadding(Cipher.DECRYPT_MODE, key, new byte[16], userEncryption);
    }

    /** Revisions 5 and 6: the file key from OE when the password is the owner's, else null. */
    private byte[] ownerKey256(String password) throws GeneralSecurityException {
        byte[] pw = utf8(password);
        if (ownerKey.length < 48 || userKey.length < 48) {
            return null;
        }
        // The owner hashes take the first 48 bytes of U as their extra data, as they were made in
        // createEncryptDictionary.
        byte[] u = Arrays.copyOf(userKey, 48);
        byte[] check = hash256(pw, Arrays.copyOfRange(ownerKey, 32, 40), u);
        if (!Arrays.equals(check, Arrays.copyOf(ownerKey, 32))) {
            return null;
        }
        byte[] key = hash256(pw, Arrays.copyOfRange(ownerKey, 40, 48), u);
        return aesNoPadding(Cipher.DECRYPT_MODE, key, new byte[16], ownerEncryption);
    }

    /** Algorithm 2.B (revision 6), or plain SHA-256 for revision 5. */
    private byte[] hash256(byte[] password, byte[] salt, byte[] userData) throws GeneralSecurityException {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        sha256.update(password);
        sha256.update(salt);
        sha256.update(userData);
        byte[] k = sha256.digest();
        if (revision == 5) {
            return k;
        }
        // Each round repeats password, k and userData 64 times; since k is 32, 48 or 64 bytes, the
        // repeated block is a multiple of 16 and the unpadded AES accepts it.
        for (int round = 0; ; round++) {
            int unit = password.length + k.length + userData.length;
            byte[] k1 = new byte[unit * 64];
            for (int i = 0; i < 64; i++) {
                int at = i * unit;
                System.arraycopy(password, 0, k1, at, password.length);
                System.arraycopy(k, 0, k1, at + password.length, k.length);
                System.arraycopy(userData, 0, k1, at + password.length + k.length, userData.length);
            }
            // Uses AES-128 with the first 16 bytes of k as key and the next 16 as IV, so a 48- or
            // 64-byte k only contributes its first 32 bytes.
            byte[] e = aesNoPadding(Cipher.ENCRYPT_MODE, Arrays.copyOf(k, 16), Arrays.copyOfRange(k, 16, 32), k1);
            int sum = 0;
            for (int i = 0; i < 16; i++) {
                sum += e[i] & 0xFF;
            }
            // Because 256 leaves 1 when divided by 3, the byte sum mod 3 equals the 16 bytes read
            // as one big number mod 3; a sum of 300 selects SHA-256.
            String digest = sum % 3 == 0 ? "SHA-256" : sum % 3 == 1 ? "SHA-384" : "SHA-512";
            k = MessageDigest.getInstance(digest).digest(e);
            // At least 64 rounds run (0 to 63); after that, the loop stops once the last byte of E
            // is at most round - 31, so at round 63 a last byte of 32 or less ends it.
            if (round >= 63 && (e[e.length - 1] & 0xFF) <= round - 31) {
                break;
            }
        }
        return Arrays.copyOf(k, 32);
    }

    /**
     * With no padding, the data length must be a multiple of 16.
     */
    private static byte[] aesNoPadding(int mode, byte[] key, byte[] iv, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    /**
     * The output has the input's length; crypt uses the same call for both directions.
     */
    static byte[] rc4(byte[] key, byte[] data) {
        StreamCipher cipher = new StreamCipher();
        cipher.setKey(key);
        byte[] out = new byte[data.length];
        cipher.transform(data, out);
        return out;
    }

    /** Algorithm 1: the key of one object (the file key itself for AESV3). */
    private byte[] objectKey(int number, int generation, boolean aes) throws GeneralSecurityException {
        // Revisions 5 and 6 use the file key for every object.
        if (revision >= 5) {
            return fileKey;
        }
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(fileKey);
        // The low three bytes of the object number and the low two of the generation, lowest byte
        // first.
        md5.update(new byte[]{(byte) number, (byte) (number >> 8), (byte) (number >> 16), (byte) generation, (byte) (generation >> 8)});
        if (aes) {
            // Four extra bytes that Algorithm 1 appends only for AES methods.
            md5.update(new byte[]{0x73, 0x41, 0x6C, 0x54});
        }
        // The key is keyLength + 5 bytes, capped at 16: a 5-byte file key gives 10, a 16-byte one
        // gives 16.
        return Arrays.copyOf(md5.digest(), Math.min(keyLength + 5, 16));
    }

    private byte[] crypt(byte[] data, int number, int generation, String method, boolean encrypt) {
        // Identity and None pass the data through unchanged in both directions.
        if (method.equals("Identity") || method.equals("None")) {
            return data;
        }
        try {
            boolean aes = method.startsWith("AES");
            byte[] key = objectKey(number, generation, aes);
            if (!aes) {
                return rc4(key, data);
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            if (encrypt) {
                // A fresh random IV is put before the ciphertext, so 20 bytes of data pad to 32
                // and come out as 48.
                byte[] iv = new byte[16];
                new SecureRandom().nextBytes(iv);
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
                byte[] body = cipher.doFinal(data);
                byte[] out = new byte[16 + body.length];
                System.arraycopy(iv, 0, out, 0, 16);
                System.arraycopy(body, 0, out, 16, body.length);
                return out;
            }
            // Decryption needs a 16-byte IV and at least one block, in whole blocks. Data of 16
            // bytes or less becomes empty, and any other short or ragged data is returned
            // unchanged.
            if (data.length < 32 || data.length % 16 != 0) {
                return data.length <= 16 ? new byte[0] : data;
            }
            // The first 16 bytes are the IV; the rest is deciphered and unpadded.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
            return cipher.doFinal(data, 16, data.length - 16);
        } catch (GeneralSecurityException e) {
            // Data that does not decrypt (a wrong padding) is left as it stands.
            return data;
        }
    }

    /** Decrypts, in place, the strings and stream data of the value of object number/generation. */
    public void decrypt(ContentItem value, int number, int generation) {
        // Works through the value in place: it walks nested dictionaries and arrays, and every
        // string and stream in them uses this object's number and generation.
        apply(value, number, generation, false);
    }

    /** The string bytes, encrypted to be written in object number/generation. */
    public byte[] encryptString(byte[] data, int number, int generation) {
        return crypt(data, number, generation, stringMethod, true);
    }

    /** The stream data, encrypted to be written in object number/generation, unless it stays plain. */
    public byte[] encryptStream(PdfDictionary dictionary, byte[] data, int number, int generation) {
        return isPlainStream(dictionary) ? data : crypt(data, number, generation, streamMethod, true);
    }

    private void apply(ContentItem value, int number, int generation, boolean encrypt) {
        // References are skipped, so only values held directly in this object are changed.
        if (value == null || value.isIndirect()) {
            return;
        }
        PdfStream stream = value.toStream();
        if (stream != null) {
            PdfDictionary dictionary = stream.getDictionary();
            // The strings in a stream's dictionary are handled first; the stream data is changed
            // only when it is not plain.
            applyToChildren(dictionary, number, generation, encrypt);
            if (!isPlainStream(dictionary)) {
                stream.setRawData(crypt(stream.getRawData(), number, generation, streamMethod, encrypt));
            }
            return;
        }
        PdfString string = value.toPdfString();
        if (string != null) {
            string.setBytes(crypt(string.getBytes(), number, generation, stringMethod, encrypt));
            return;
        }
        // Dictionaries and arrays are walked; names, numbers and other values come back from
        // applyToChildren unchanged.
        applyToChildren(value, number, generation, encrypt);
    }

    private void applyToChildren(ContentItem value, int number, int generation, boolean encrypt) {
        PdfDictionary dictionary = value.toDictionary();
        if (dictionary != null) {
            for (String key : dictionary.getKeys()) {
                apply(dictionary.get(key), number, generation, encrypt);
            }
            return;
        }
        ContentArray array = value.toArray();
        if (array != null) {
            for (ContentItem item : array) {
                apply(item, number, generation, encrypt);
            }
        }
    }

    /** Cross-reference streams, and metadata when EncryptMetadata is false, stay unencrypted. */
    public boolean isPlainStream(PdfDictionary dictionary) {
        ContentItem type = dictionary.find("Type");
        String name = type == null || type.toName() == null ? "" : type.toName().getName();
        // Cross-reference streams are never encrypted or decrypted, whatever EncryptMetadata says.
        if (name.equals("XRef")) {
            return true;
        }
        if (name.equals("Metadata") && !encryptMetadata) {
            return true;
        }
        ContentItem filter = dictionary.find("Filter");
        // Filter may be one name or an array; only its first entry is checked, and a Crypt filter
        // there keeps the stream out of this handler's work.
        ContentItem first = filter != null && filter.isArray() && filter.toArray().size() > 0 ? filter.toArray().get(0) : filter;
        return first != null && first.toName() != null && first.toName().getName().equals("Crypt");
    }
}
