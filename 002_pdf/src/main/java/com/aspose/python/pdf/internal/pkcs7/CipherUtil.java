/*
 * Wraps AesCipher for one-shot encryption and decryption of byte arrays. A missing IV defaults to
 * sixteen zero bytes, and empty or null input returns an empty array without touching the cipher.
 * The convenience overloads fill in padding on and cipher mode 1. encryptWithRandomIv and
 * decryptWithIv form a pair by storing a 16-byte IV in front of the ciphertext.
 */
package com.aspose.python.pdf.internal.pkcs7;

import com.aspose.python.pdf.internal.crypto.AesCipher;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.Security.Cryptography.RNGCryptoServiceProvider;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

public class CipherUtil {
    /**
     * Each call builds a fresh AesCipher, so no cipher state carries between calls; cipherMode is
     * passed to setMode unchanged.
     */
    public static byte[] encrypt(byte[] dataToEncrypt, byte[] initializationVector, byte[] key, boolean addPadding, int cipherMode) {
        if (null == dataToEncrypt || dataToEncrypt.length == 0) {
            return new byte[0];
        }

        if (initializationVector == null) {
            initializationVector = new byte[16];
        }

        AesCipher aes = new AesCipher();
        aes.setMode(cipherMode);
        aes.setIv(initializationVector);
        aes.setPadding(addPadding);
        aes.setKey(key);
        // The input stream is disposed even when encryption throws.
        MemoryStream memoryStream = new MemoryStream(dataToEncrypt);
        try {
            return aes.encrypt(memoryStream);
        } finally {
            memoryStream.dispose();
        }
    }

    public static byte[] encrypt(byte[] dataToEncrypt, byte[] initializationVector, byte[] key, int cipherMode) {
        return encrypt(dataToEncrypt, initializationVector, key, true, cipherMode);
    }

    public static byte[] encrypt(byte[] dataToEncrypt, byte[] initializationVector, byte[] key, boolean addPadding) {
        return encrypt(dataToEncrypt, initializationVector, key, addPadding, 1);
    }

    private static byte[] encrypt(byte[] dataToEncrypt, byte[] initializationVector, byte[] key) {
        return encrypt(dataToEncrypt, initializationVector, key, true);
    }

    // The result is the random IV followed by the encrypted data.
    public static byte[] encryptWithRandomIv(byte[] dataToEncrypt, byte[] key) {
        // Draws a fresh 16-byte IV per call and encrypts with padding and mode 1. The output is 16
        // + ciphertext bytes; for example, 32 bytes of ciphertext give 48. Empty input yields only
        // the IV.
        byte[] iv = new byte[16];
        RNGCryptoServiceProvider generator = new RNGCryptoServiceProvider();
        generator.getBytes(iv);
        byte[] encryptedData = encrypt(dataToEncrypt, iv, key);
        byte[] result = new byte[iv.length + encryptedData.length];

        System.arraycopy(iv, 0, result, 0, iv.length);
        System.arraycopy(encryptedData, 0, result, iv.length, encryptedData.length);

        return result;
    }

    /**
     * Always sets mode 1; removePadding is passed to the cipher's padding setting.
     */
    public static byte[] decrypt(byte[] dataToDecrypt, byte[] initializationVector, byte[] key, boolean removePadding) {
        if (null == dataToDecrypt || dataToDecrypt.length == 0) {
            return new byte[0];
        }

        if (initializationVector == null) {
            initializationVector = new byte[16];
        }

        AesCipher aes = new AesCipher();
        aes.setMode(1);
        aes.setIv(initializationVector);
        aes.setPadding(removePadding);
        aes.setKey(key);
        MemoryStream memoryStream = new MemoryStream(dataToDecrypt);
        try {
            return aes.decrypt(memoryStream);
        } finally {
            memoryStream.dispose();
        }
    }

    // The input starts with a 16-byte IV, followed by the encrypted data.
    public static byte[] decryptWithIv(byte[] dataToDecryptWithIV, byte[] key) {
        byte[] encryptedData;
        // Input of at least 16 bytes splits into the IV and the rest; for example, 48 bytes give a
        // 16-byte IV and 32 bytes of ciphertext. Shorter input is passed whole as ciphertext and
        // also copied into the start of an otherwise zero IV.
        if (SystemArray.wrap(dataToDecryptWithIV).getLength() < 16) {
            encryptedData = new byte[SystemArray.wrap(dataToDecryptWithIV).getLength()];
            SystemArray.copy(SystemArray.wrap(dataToDecryptWithIV), 0, SystemArray.wrap(encryptedData), 0, SystemArray.wrap(encryptedData).getLength());
        } else {
            encryptedData = new byte[SystemArray.wrap(dataToDecryptWithIV).getLength() - 16];
            SystemArray.copy(SystemArray.wrap(dataToDecryptWithIV), 16, SystemArray.wrap(encryptedData), 0, SystemArray.wrap(encryptedData).getLength());
        }

        byte[] iv = new byte[16];
        SystemArray.copy(SystemArray.wrap(dataToDecryptWithIV), 0, SystemArray.wrap(iv), 0, (SystemArray.wrap(dataToDecryptWithIV).getLength() <= 16) ? SystemArray.wrap(dataToDecryptWithIV).getLength() : SystemArray.wrap(iv).getLength());

        // Padding is always removed here, matching the padded encryption in encryptWithRandomIv.
        return decrypt(encryptedData, iv, key, true);
    }
}
