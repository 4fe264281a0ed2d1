package com.aspose.python.barcode.internal.rsa;

import com.aspose.python.barcode.internal.arrays.ArrayCopier;
import com.aspose.python.barcode.internal.arrays.ArrayHelper;
import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.crypto.AsymmetricBlockCipher;
import com.aspose.python.barcode.internal.crypto.Digest;
import com.aspose.python.barcode.internal.crypto.DigestAlgorithm;
import com.aspose.python.barcode.internal.crypto.DigestOidRegistry;
import com.aspose.python.barcode.internal.crypto.Md5Digest;
import com.aspose.python.barcode.internal.crypto.Sha1Base;
import com.aspose.python.barcode.internal.crypto.Sha256Digest;
import com.aspose.python.barcode.internal.crypto.Sha512Digest;
import com.aspose.python.barcode.internal.exceptions.CryptographicException;
import com.aspose.python.barcode.internal.exceptions.OverflowException;

/**
 * RSA padding and codec helpers, layered over {@link AsymmetricBlockCipher}.
 * Implements OAEP, PKCS#1 v1.5 encryption/decryption/signing/verification,
 * MGF1, digest-info framing and the byte helpers the padding code relies on.
 */
public final class RsaCodec {

    /** Hashes of the empty input, returned by {@link #prefixFor} for the matching digest types. */
    private static byte[] sha1Prefix = {
            (byte) 0xda, 0x39, (byte) 0xa3, (byte) 0xee, 0x5e, 0x6b, 0x4b, 0x0d,
            0x32, 0x55, (byte) 0xbf, (byte) 0xef, (byte) 0x95, 0x60, 0x18, (byte) 0x90,
            (byte) 0xaf, (byte) 0xd8, 0x07, 0x09
    };
    private static byte[] md5Prefix = {
            (byte) 0xe3, (byte) 0xb0, (byte) 0xc4, 0x42, (byte) 0x98, (byte) 0xfc, 0x1c, 0x14,
            (byte) 0x9a, (byte) 0xfb, (byte) 0xf4, (byte) 0xc8, (byte) 0x99, 0x6f, (byte) 0xb9, 0x24,
            0x27, (byte) 0xae, 0x41, (byte) 0xe4, 0x64, (byte) 0x9b, (byte) 0x93, 0x4c,
            (byte) 0xa4, (byte) 0x95, (byte) 0x99, 0x1b, 0x78, 0x52, (byte) 0xb8, 0x55
    };
    private static byte[] sha256Prefix = {
            0x38, (byte) 0xb0, 0x60, (byte) 0xa7, 0x51, (byte) 0xac, (byte) 0x96, 0x38,
            0x4c, (byte) 0xd9, 0x32, 0x7e, (byte) 0xb1, (byte) 0xb1, (byte) 0xe3, 0x6a,
            0x21, (byte) 0xfd, (byte) 0xb7, 0x11, 0x14, (byte) 0xbe, 0x07, 0x43,
            0x4c, 0x0c, (byte) 0xc7, (byte) 0xbf, 0x63, (byte) 0xf6, (byte) 0xe1, (byte) 0xda,
            0x27, 0x4e, (byte) 0xde, (byte) 0xbf, (byte) 0xe7, 0x6f, 0x65, (byte) 0xfb,
            (byte) 0xd5, 0x1a, (byte) 0xd2, (byte) 0xf1, 0x48, (byte) 0x98, (byte) 0xb9, 0x5b
    };
    private static byte[] sha512Prefix = {
            (byte) 0xcf, (byte) 0x83, (byte) 0xe1, 0x35, 0x7e, (byte) 0xef, (byte) 0xb8, (byte) 0xbd,
            (byte) 0xf1, 0x54, 0x28, 0x50, (byte) 0xd6, 0x6d, (byte) 0x80, 0x07,
            (byte) 0xd6, 0x20, (byte) 0xe4, 0x05, 0x0b, 0x57, 0x15, (byte) 0xdc,
            (byte) 0x83, (byte) 0xf4, (byte) 0xa9, 0x21, (byte) 0xd3, 0x6c, (byte) 0xe9, (byte) 0xce,
            0x47, (byte) 0xd0, (byte) 0xd1, 0x3c, 0x5d, (byte) 0x85, (byte) 0xf2, (byte) 0xb0,
            (byte) 0xff, (byte) 0x83, 0x18, (byte) 0xd2, (byte) 0x87, 0x7e, (byte) 0xec, 0x2f,
            0x63, (byte) 0xb9, 0x31, (byte) 0xbd, 0x47, 0x41, 0x7a, (byte) 0x81,
            (byte) 0xa5, 0x38, 0x32, 0x7a, (byte) 0xf9, 0x27, (byte) 0xda, 0x3e
    };

    private RsaCodec() {
    }

    /** Compares two byte arrays for equal length and content. */
    private static boolean bytesEqual(byte[] a, byte[] b) {
        boolean result = a.length == b.length;
        if (result) {
            for (int n = 0; n < a.length; n++) {
                if (a[n] != b[n]) {
                    return false;
                }
            }
        }
        return result;
    }

    /** XORs two byte arrays; the length is taken from {@code a}. */
    private static byte[] xorBytes(byte[] a, byte[] b) {
        byte[] result = new byte[a.length];
        for (int n = 0; n < result.length; n++) {
            result[n] = (byte) ((a[n] & 0xff) ^ (b[n] & 0xff));
        }
        return result;
    }

    /** Returns the hash of the empty input for {@code digest}; other digests compute it themselves. */
    private static byte[] prefixFor(Digest digest) {
        if (digest instanceof Sha1Base) {
            return sha1Prefix;
        }
        if (digest instanceof Md5Digest) {
            return digest.digest((byte[]) null);
        }
        if (digest instanceof Sha256Digest) {
            return digest.digest((byte[]) null);
        }
        if (digest instanceof Sha512Digest) {
            return sha512Prefix;
        }
        return digest.digest((byte[]) null);
    }

    /** Converts {@code value} to bytes in reversed order, left-padded with zeros to {@code len} bytes. */
    public static byte[] intToBytes(int value, int len) {
        byte[] result = ByteConverter.intToBytes(value);
        ArrayHelper.reverse(result, 0, result.length);
        return padLeft(result, len);
    }

    /** Left-pads {@code data} with zeros to {@code len} bytes. */
    public static byte[] padLeft(byte[] data, int len) {
        byte[] result = new byte[len];
        ArrayCopier.copyBytes(data, 0, result, result.length - data.length, data.length);
        return result;
    }

    /** Strips leading zero bytes, preserving a single leading zero if the data is all zeros. */
    public static byte[] stripLeadingZeros(byte[] data) {
        int n = 0;
        while (data[n++] == 0 && n < data.length) {
        }
        --n;
        if (n > 0) {
            byte[] result = new byte[data.length - n];
            ArrayCopier.copyBytes(data, n, result, 0, result.length);
            return result;
        }
        return data;
    }

    public static byte[] rsaPublicOp(AsymmetricBlockCipher cipher, byte[] data) {
        return cipher.publicOperation(data);
    }

    public static byte[] rsaPrivateOp(AsymmetricBlockCipher cipher, byte[] data) {
        return cipher.privateOperation(data);
    }

    public static byte[] rsaPrivateOpSigning(AsymmetricBlockCipher cipher, byte[] data) {
        return cipher.privateOperation(data);
    }

    public static byte[] rsaPublicOpVerify(AsymmetricBlockCipher cipher, byte[] data) {
        return cipher.publicOperation(data);
    }

    /* OAEP */

    /**
     * RSA OAEP encoding:
     * EM = 00 || maskedSeed || maskedDB
     *
     * @param m The message to encode, at most k - 2 * hSize - 2 bytes long.
     *
     * @return The padded, encrypted output.
     */
    public static byte[] oaepEncode(AsymmetricBlockCipher cipher, Digest md, DigestAlgorithm rng, byte[] m) {
        int k = cipher.keyBits() / 8;
        int hSize = md.digestBits() / 8;
        if (m.length > k - 2 * hSize - 2) {
            throw new CryptographicException("message too long");
        }

        byte[] p = prefixFor(md);
        int padLen = k - m.length - 2 * hSize - 2;

        byte[] db = new byte[p.length + padLen + 1 + m.length];

        ArrayCopier.copyBytes(p, 0, db, 0, p.length);
        db[p.length + padLen] = (byte) 0x01;
        ArrayCopier.copyBytes(m, 0, db, db.length - m.length, m.length);

        byte[] seed = new byte[hSize];
        rng.update(seed);

        byte[] maskedDb = xorBytes(db, mgf1(md, seed, k - hSize - 1));
        byte[] maskedSeed = xorBytes(seed, mgf1(md, maskedDb, hSize));

        byte[] em = new byte[maskedSeed.length + maskedDb.length + 1];
        ArrayCopier.copyBytes(maskedSeed, 0, em, 1, maskedSeed.length);
        ArrayCopier.copyBytes(maskedDb, 0, em, maskedSeed.length + 1, maskedDb.length);

        return padLeft(rsaPublicOp(cipher, stripLeadingZeros(em)), k);
    }

    /**
     * Performs an OAEP decoding.
     *
     * @param md The hash function.
     * @param data The encrypted data.
     *
     * @return The decoded message, or {@code null} if the padding is invalid.
     */
    public static byte[] oaepDecode(AsymmetricBlockCipher cipher, Digest md, byte[] data) {
        int k = cipher.keyBits() / 8;
        int hSize = md.digestBits() / 8;
        if (k < 2 * hSize + 2 || data.length != k) {
            throw new CryptographicException("decryption error");
        }

        byte[] em = padLeft(rsaPrivateOp(cipher, stripLeadingZeros(data)), k);

        byte[] seed = new byte[hSize];
        ArrayCopier.copyBytes(em, 1, seed, 0, seed.length);
        byte[] maskedDb = new byte[k - hSize - 1];
        ArrayCopier.copyBytes(em, em.length - maskedDb.length, maskedDb, 0, maskedDb.length);

        byte[] db = xorBytes(maskedDb, mgf1(md, xorBytes(seed, mgf1(md, maskedDb, hSize)), k - hSize - 1));

        byte[] p = prefixFor(md);
        byte[] lHash = new byte[p.length];
        ArrayCopier.copyBytes(db, 0, lHash, 0, lHash.length);
        boolean lhOk = bytesEqual(p, lHash);

        int t = 0;
        while (t + p.length < db.length && db[t + p.length] == 0) {
            t++;
        }
        boolean sepOk = t + p.length < db.length && db[t + p.length] == 0x01;

        if (em[0] != 0 || !lhOk || !sepOk) {
            return null;
        }

        byte[] tmp = new byte[db.length - t - p.length - 1];
        ArrayCopier.copyBytes(db, t + p.length + 1, tmp, 0, tmp.length);
        return tmp;
    }

    /* PKCS#1 v1.5 */

    /**
     * RSA PKCS#1 v1.5 encoding.
     * EM = 00 || 02 || PS || 00 || M
     *
     * @param m The message to encode, at most k - 11 bytes long.
     * @param rng Fills the padding bytes.
     *
     * @return The encrypted data as a byte string.
     */
    public static byte[] pkcs1Pad(AsymmetricBlockCipher cipher, DigestAlgorithm rng, byte[] m) {
        int k = cipher.keyBits() / 8;
        if (m.length > k - 11) {
            throw new CryptographicException("message too long");
        }

        int psLen = Math.max(8, k - m.length - 3);
        byte[] ps = new byte[psLen];
        rng.finish(ps);

        byte[] em = new byte[k];
        em[1] = 0x02;
        ArrayCopier.copyBytes(ps, 0, em, 2, psLen);
        ArrayCopier.copyBytes(m, 0, em, k - m.length, m.length);
        return padLeft(rsaPublicOp(cipher, stripLeadingZeros(em)), k);
    }

    /**
     * Decodes a PKCS#1 v1.5 encoding.
     *
     * @param data The encrypted data, at most k bytes long.
     *
     * @return The decoded message, or {@code null} if the padding is invalid.
     */
    public static byte[] pkcs1Unpad(AsymmetricBlockCipher cipher, byte[] data) {
        int k = cipher.keyBits() >> 3;
        if (k < 11 | data.length > k) {
            throw new CryptographicException("decryption error");
        }

        byte[] em = padLeft(rsaPrivateOp(cipher, stripLeadingZeros(data)), k);

        if (em[0] != 0 | em[1] != 2) {
            return null;
        }

        int n = 10;
        while (n < em.length && em[n] != 0) {
            n++;
        }
        if (n >= em.length || em[n] != 0) {
            return null;
        }

        ++n;
        byte[] message = new byte[em.length - n];
        ArrayCopier.copyBytes(em, n, message, 0, message.length);
        return message;
    }

    /**
     * Generates a signature for a hashed message.
     *
     * @param hashAlgo The hash algorithm.
     * @param hash The hash of the message to sign.
     *
     * @return The signature.
     */
    public static byte[] sign(AsymmetricBlockCipher cipher, Digest hashAlgo, byte[] hash) {
        int k = cipher.keyBits() >> 3;
        return padLeft(rsaPrivateOpSigning(cipher, stripLeadingZeros(digestInfoPad(hashAlgo, hash, k))), k);
    }

    /**
     * Verifies a signed hash.
     *
     * @param hashAlgo The hash algorithm.
     * @param hash The hash of the message to verify.
     * @param sig The signature.
     *
     * @return <code>true</code> if the signature is valid.
     */
    public static boolean verify(AsymmetricBlockCipher cipher, Digest hashAlgo, byte[] hash, byte[] sig) {
        return verifyLenient(cipher, hashAlgo, hash, sig, false);
    }

    public static boolean verifyLenient(AsymmetricBlockCipher cipher, Digest hashAlgo, byte[] hash, byte[] sig,
            boolean lenient) {
        int k = cipher.keyBits() >> 3;
        byte[] em = padLeft(rsaPublicOpVerify(cipher, stripLeadingZeros(sig)), k);
        boolean valid = bytesEqual(digestInfoPad(hashAlgo, hash, k), em);
        if (!valid && lenient) {
            if (em[0] != 0 || em[1] != 1) {
                return false;
            }
            int i = 2;
            int maxIndex = em.length - hash.length - 1;
            while (i < maxIndex) {
                if ((em[i] & 0xff) != 0xff) {
                    return false;
                }
                ++i;
            }
            if (em[i++] != 0) {
                return false;
            }
            byte[] tmp = new byte[hash.length];
            ArrayCopier.copyBytes(em, i, tmp, 0, tmp.length);
            return bytesEqual(tmp, hash);
        }

        return valid;
    }

    /**
     * Returns the PKCS#1 v1.5 signature encoding of a hash, wrapped in a DigestInfo
     * when an OID is known for the digest.
     */
    public static byte[] digestInfoPad(Digest digest, byte[] sig, int totalLength) {
        if (sig.length != digest.digestBits() >> 3) {
            throw new CryptographicException("bad hash length for " + digest.toString());
        }

        byte[] payload = null;
        String oid = DigestOidRegistry.oidFor(digest.toString());
        if (oid != null) {
            DerNode algId = new DerNode((byte) 0x30);
            algId.add(new DerNode(DigestOidRegistry.encodedOid(oid)));
            algId.add(new DerNode((byte) 0x05));

            DerNode op = new DerNode((byte) 0x04, sig);

            DerNode result = new DerNode((byte) 0x30);
            result.add(algId);
            result.add(op);

            payload = result.encode();
        } else {
            payload = sig;
        }

        ArrayCopier.copyBytes(sig, 0, payload, payload.length - sig.length, sig.length);

        int padLen = Math.max(8, totalLength - payload.length - 3);
        byte[] tmp = new byte[payload.length + padLen + 3];
        tmp[1] = 1;
        for (int i = 2; i < padLen + 2; i++) {
            tmp[i] = (byte) 0xff;
        }
        ArrayCopier.copyBytes(payload, 0, tmp, padLen + 3, payload.length);
        return tmp;
    }

    /* Mask generation function MGF1 */

    public static byte[] mgf1(Digest md, byte[] seed, int maskLen) {
        if (maskLen < 0) {
            throw new OverflowException();
        }

        int sLen = seed.length;
        int hLen = md.digestBits() >> 3;
        int count = maskLen / hLen;
        if (maskLen % hLen != 0) {
            count++;
        }

        byte[] t = new byte[count * hLen];
        byte[] c;

        byte[] tmp = new byte[sLen + 4];
        int offset = 0;
        for (int i = 0; i < count; i++) {
            c = intToBytes(i, 4);
            ArrayCopier.copyBytes(seed, 0, tmp, 0, sLen);
            ArrayCopier.copyBytes(c, 0, tmp, sLen, 4);

            byte[] chunk = md.digest(tmp);
            ArrayCopier.copyBytes(chunk, 0, t, offset, hLen);
            offset += hLen;
        }

        byte[] result = new byte[maskLen];
        ArrayCopier.copyBytes(t, 0, result, 0, maskLen);
        return result;
    }
}
