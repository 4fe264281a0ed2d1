package com.aspose.python.pdf.internal.security;

import com.aspose.python.pdf.CryptoAlgorithm;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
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
    private static final byte[] PADDING = {
            (byte) 0x28, (byte) 0xBF, (byte) 0x4E, (byte) 0x5E, (byte) 0x4E, (byte) 0x75, (byte) 0x8A, (byte) 0x41,
            (byte) 0x64, (byte) 0x00, (byte) 0x4E, (byte) 0x56, (byte) 0xFF, (byte) 0xFA, (byte) 0x01, (byte) 0x08,
            (byte) 0x2E, (byte) 0x2E, (byte) 0x00, (byte) 0xB6, (byte) 0xD0, (byte) 0x68, (byte) 0x3E, (byte) 0x80,
            (byte) 0x2F, (byte) 0x0C, (byte) 0xA9, (byte) 0xFE, (byte) 0x64, (byte) 0x53, (byte) 0x69, (byte) 0x7A};

    private final int version;
    private final int revision;
    private final int keyLength;
    private final byte[] ownerKey;
    private final byte[] userKey;
    private final byte[] ownerEncryption;
    private final byte[] userEncryption;
    private final int permissions;
    private final boolean encryptMetadata;
    private final byte[] firstId;
    private final String streamMethod;
    private final String stringMethod;
    private byte[] fileKey;
    private String password;
    private boolean ownerPassword;

    public EncryptionHandler(PdfDictionary encrypt, byte[] firstId) {
        ContentItem filter = encrypt.find("Filter");
        if (filter == null || filter.toName() == null || !filter.toName().getName().equals("Standard")) {
            throw new IllegalStateException("Only the standard security handler is supported.");
        }
        this.firstId = firstId;
        version = intValue(encrypt, "V", 0);
        revision = intValue(encrypt, "R", 2);
        keyLength = revision >= 5 ? 32 : version == 1 || revision == 2 ? 5 : intValue(encrypt, "Length", 40) / 8;
        ownerKey = bytes(encrypt, "O");
        userKey = bytes(encrypt, "U");
        ownerEncryption = bytes(encrypt, "OE");
        userEncryption = bytes(encrypt, "UE");
        permissions = intValue(encrypt, "P", -1);
        ContentItem metadata = encrypt.find("EncryptMetadata");
        encryptMetadata = metadata == null || metadata.toBoolean() == null || metadata.toBoolean().getValue();
        if (version >= 4) {
            streamMethod = cryptMethod(encrypt, "StmF");
            stringMethod = cryptMethod(encrypt, "StrF");
        } else {
            streamMethod = "V2";
            stringMethod = "V2";
        }
    }

    private static int intValue(PdfDictionary dictionary, String key, int fallback) {
        ContentItem value = dictionary.find(key);
        return value != null && value.isNumber() ? value.toNumber().toInt() : fallback;
    }

    private static byte[] bytes(PdfDictionary dictionary, String key) {
        ContentItem value = dictionary.find(key);
        return value != null && value.toPdfString() != null ? value.toPdfString().getBytes() : new byte[0];
    }

    /** The method (V2, AESV2, AESV3 or Identity) of the crypt filter that the key names. */
    private static String cryptMethod(PdfDictionary encrypt, String key) {
        ContentItem name = encrypt.find(key);
        String filterName = name == null || name.toName() == null ? "Identity" : name.toName().getName();
        if (filterName.equals("Identity")) {
            return "Identity";
        }
        ContentItem filters = encrypt.find("CF");
        ContentItem filter = filters == null || filters.toDictionary() == null ? null : filters.toDictionary().find(filterName);
        ContentItem method = filter == null || filter.toDictionary() == null ? null : filter.toDictionary().find("CFM");
        return method == null || method.toName() == null ? "Identity" : method.toName().getName();
    }

    public boolean isEncrypted() {
        return true;
    }

    public int getPermissions() {
        return permissions;
    }

    /** The length of the file key in bits. */
    public int getKeyLength() {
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
        return keyLength == 5 ? CryptoAlgorithm.RC4x40 : CryptoAlgorithm.RC4x128;
    }

    public String getPassword() {
        return password;
    }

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
            byte[] key = revision >= 5 ? ownerKey256(password) : ownerKey(password);
            ownerPassword = key != null;
            if (key == null) {
                key = revision >= 5 ? userKey256(password) : userKey(padded(password));
            }
            if (key == null) {
                return false;
            }
            fileKey = key;
            this.password = password;
            return true;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] padded(String password) {
        byte[] bytes = password.getBytes(StandardCharsets.ISO_8859_1);
        byte[] result = new byte[32];
        int n = Math.min(32, bytes.length);
        System.arraycopy(bytes, 0, result, 0, n);
        System.arraycopy(PADDING, 0, result, n, 32 - n);
        return result;
    }

    /** Algorithm 2: the file key from a padded user password. */
    private byte[] computeFileKey(byte[] paddedPassword) throws GeneralSecurityException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(paddedPassword);
        md5.update(ownerKey, 0, Math.min(32, ownerKey.length));
        md5.update(new byte[]{(byte) permissions, (byte) (permissions >> 8), (byte) (permissions >> 16), (byte) (permissions >> 24)});
        md5.update(firstId);
        if (revision >= 4 && !encryptMetadata) {
            md5.update(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
        }
        byte[] hash = md5.digest();
        if (revision >= 3) {
            for (int i = 0; i < 50; i++) {
                md5.update(hash, 0, keyLength);
                hash = md5.digest();
            }
        }
        return Arrays.copyOf(hash, keyLength);
    }

    /** Algorithms 4, 5 and 6: the file key when the padded password is the user's, else null. */
    private byte[] userKey(byte[] paddedPassword) throws GeneralSecurityException {
        byte[] key = computeFileKey(paddedPassword);
        byte[] check;
        if (revision == 2) {
            check = rc4(key, PADDING);
            return Arrays.equals(check, Arrays.copyOf(userKey, 32)) ? key : null;
        }
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(PADDING);
        md5.update(firstId);
        check = rc4(key, md5.digest());
        for (int i = 1; i <= 19; i++) {
            check = rc4(xor(key, i), check);
        }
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
        byte[] user = Arrays.copyOf(ownerKey, 32);
        if (revision == 2) {
            user = rc4(key, user);
        } else {
            for (int i = 19; i >= 0; i--) {
                user = rc4(xor(key, i), user);
            }
        }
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
        return bytes.length > 127 ? Arrays.copyOf(bytes, 127) : bytes;
    }

    /** Revisions 5 and 6: the file key from UE when the password is the user's, else null. */
    private byte[] userKey256(String password) throws GeneralSecurityException {
        byte[] pw = utf8(password);
        if (userKey.length < 48) {
            return null;
        }
        byte[] check = hash256(pw, Arrays.copyOfRange(userKey, 32, 40), new byte[0]);
        if (!Arrays.equals(check, Arrays.copyOf(userKey, 32))) {
            return null;
        }
        byte[] key = hash256(pw, Arrays.copyOfRange(userKey, 40, 48), new byte[0]);
        return aesNoPadding(Cipher.DECRYPT_MODE, key, new byte[16], userEncryption);
    }

    /** Revisions 5 and 6: the file key from OE when the password is the owner's, else null. */
    private byte[] ownerKey256(String password) throws GeneralSecurityException {
        byte[] pw = utf8(password);
        if (ownerKey.length < 48 || userKey.length < 48) {
            return null;
        }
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
        for (int round = 0; ; round++) {
            int unit = password.length + k.length + userData.length;
            byte[] k1 = new byte[unit * 64];
            for (int i = 0; i < 64; i++) {
                int at = i * unit;
                System.arraycopy(password, 0, k1, at, password.length);
                System.arraycopy(k, 0, k1, at + password.length, k.length);
                System.arraycopy(userData, 0, k1, at + password.length + k.length, userData.length);
            }
            byte[] e = aesNoPadding(Cipher.ENCRYPT_MODE, Arrays.copyOf(k, 16), Arrays.copyOfRange(k, 16, 32), k1);
            int sum = 0;
            for (int i = 0; i < 16; i++) {
                sum += e[i] & 0xFF;
            }
            String digest = sum % 3 == 0 ? "SHA-256" : sum % 3 == 1 ? "SHA-384" : "SHA-512";
            k = MessageDigest.getInstance(digest).digest(e);
            if (round >= 63 && (e[e.length - 1] & 0xFF) <= round - 31) {
                break;
            }
        }
        return Arrays.copyOf(k, 32);
    }

    private static byte[] aesNoPadding(int mode, byte[] key, byte[] iv, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    static byte[] rc4(byte[] key, byte[] data) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        for (int k = 0, i = 0, j = 0; k < data.length; k++) {
            i = (i + 1) & 0xFF;
            j = (j + s[i]) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[k] = (byte) (data[k] ^ s[(s[i] + s[j]) & 0xFF]);
        }
        return out;
    }

    /** Algorithm 1: the key of one object (the file key itself for AESV3). */
    private byte[] objectKey(int number, int generation, boolean aes) throws GeneralSecurityException {
        if (revision >= 5) {
            return fileKey;
        }
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(fileKey);
        md5.update(new byte[]{(byte) number, (byte) (number >> 8), (byte) (number >> 16), (byte) generation, (byte) (generation >> 8)});
        if (aes) {
            md5.update(new byte[]{0x73, 0x41, 0x6C, 0x54});
        }
        return Arrays.copyOf(md5.digest(), Math.min(keyLength + 5, 16));
    }

    private byte[] crypt(byte[] data, int number, int generation, String method, boolean encrypt) {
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
                byte[] iv = new byte[16];
                new SecureRandom().nextBytes(iv);
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
                byte[] body = cipher.doFinal(data);
                byte[] out = new byte[16 + body.length];
                System.arraycopy(iv, 0, out, 0, 16);
                System.arraycopy(body, 0, out, 16, body.length);
                return out;
            }
            if (data.length < 32 || data.length % 16 != 0) {
                return data.length <= 16 ? new byte[0] : data;
            }
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, 16));
            return cipher.doFinal(data, 16, data.length - 16);
        } catch (GeneralSecurityException e) {
            // Data that does not decrypt (a wrong padding) is left as it stands.
            return data;
        }
    }

    /** Decrypts, in place, the strings and stream data of the value of object number/generation. */
    public void decrypt(ContentItem value, int number, int generation) {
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
        if (value == null || value.isIndirect()) {
            return;
        }
        PdfStream stream = value.toStream();
        if (stream != null) {
            PdfDictionary dictionary = stream.getDictionary();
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
        if (name.equals("XRef")) {
            return true;
        }
        if (name.equals("Metadata") && !encryptMetadata) {
            return true;
        }
        ContentItem filter = dictionary.find("Filter");
        ContentItem first = filter != null && filter.isArray() && filter.toArray().size() > 0 ? filter.toArray().get(0) : filter;
        return first != null && first.toName() != null && first.toName().getName().equals("Crypt");
    }
}
