/*
 * Caches registered names as masked byte arrays grouped by hash, and maps names to license codes.
 * initKey builds a key from a SubtractiveRandom seeded with the environment's default id, using
 * the length and byte limits in params, and resets the cache. To register a name, it is lowercased
 * and XORed with the key to get its bucket hash, then XORed with the key shifted by one position
 * to get the stored bytes. evaluate does not read the cache: the Code 39 names get the Licensed
 * code, and any other name gets LicenseVerifier.getState().
 */
package com.aspose.python.barcode.internal.validation;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.EnvironmentHelper;
import com.aspose.python.barcode.internal.arrays.SubtractiveRandom;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.licensing.LicenseState;
import com.aspose.python.barcode.internal.licensing.LicenseVerifier;
import com.aspose.python.barcode.internal.gs1.ByteHasher;
import com.aspose.python.barcode.internal.ms.System.Text.Encoding;
import com.aspose.python.barcode.internal.tuples.Holder;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.Iterator;

public class ValidatorBase {
    private int[] params;
    private byte[] key;
    private HashDictionary<Integer, GenericList2<byte[]>> hashBuckets;

    ValidatorBase()
    {

        // Defaults: the key length is drawn between 42 and 182, and each key byte between 10 and
        // 0xFE.
        this(42, 182, (byte)10, (byte)0xFE);
    }

    ValidatorBase(int minLength, int maxLength, byte minValue, byte maxValue)
    {
        params = null;
        key = null;
        hashBuckets = null;
        // Masking with 0xFF turns signed bytes into 0 to 255, so (byte)0xFE, which is -2, is
        // stored as 254.
        params = new int[] {minLength, maxLength, minValue & 0xFF, maxValue & 0xFF};
        initKey();
    }

    void reload() {
        initKey();
    }

    boolean isLicensed(String licensePath) {
        Holder<Integer> eval = new Holder<Integer>(0);
        evaluate(new Holder<String>(licensePath), eval);
        // Any nonzero code counts as licensed.
        return 0 != eval.value;
    }

    public void evaluate(Holder<String> path, Holder< Integer > eval) {
        // The match is exact and case-sensitive, unlike the cache, which lowercases names before
        // encoding.
        eval.value = (path.value.equals("gen" + EncodeTypes.CODE_39.getName()) ||
                path.value.equals("rec" + DecodeType.CODE_39.getTypeName())) ?
                LicenseState.Licensed.getCode() : LicenseVerifier.getState();
    }

    void registerAll(Holder<String[]> regKeyArray) {
        for (String regKey : regKeyArray.value) {
            addToCache(new Holder<String>(regKey));
        }
    }

    public void addToCache(Holder<String> regKey) {
        Pair<Integer, byte[]> keyPair = new Pair<Integer, byte[]>(0, null);
        encodeKeys(regKey, keyPair);
        boolean found = false;

        GenericList2<byte[]>[] bucket = new GenericList2[]{null};
        // tryGetValue passes the found list back through the one-element array.
        if (hashBuckets.tryGetValue(keyPair.first, bucket)) {
                Iterator iterator = bucket[0].getIterator();
                while (iterator.hasNext()) {
                    byte[] lst = (byte[]) iterator.next();
                    // Entries of a different length cannot match and are skipped; equal lengths
                    // are compared byte by byte.
                    if (keyPair.second.length != lst.length)
                        continue;

                    found = true;
                    for (int j = 0; j < lst.length; j++)
                        if (lst[j] != keyPair.second[j]) {
                            found = false;
                            break;
                        }

                    if (found)
                        break;
                }
        }
        else
            bucket[0] = null;
        // A hash seen for the first time gets a new list, which is added to the dictionary before
        // storing.
        if (null == bucket[0]) {
            bucket[0] = new GenericList2<byte[]>();
            hashBuckets.add(keyPair.first, bucket[0]);
        }

        // Registering an identical name twice stores it only once.
        if(!found) {
            bucket[0].add(keyPair.second);
        }
    }

    protected void initKey() {
        SubtractiveRandom rnd = new SubtractiveRandom(EnvironmentHelper.getDefaultId());
        // The length is drawn first and then each byte, so the same seed always produces the same
        // key.
        key = new byte[rnd.nextInt(this.params[0], this.params[1])];
        for (int i = 0; i < key.length; ++i)
            key[i] = (byte)rnd.nextInt(this.params[2], this.params[3]);
        // A new dictionary drops every registered name, because old entries were encoded with the
        // previous key.
        hashBuckets = new HashDictionary<Integer, GenericList2<byte[]>>();
    }

    private void encodeKeys(Holder<String> keyPart, Pair<Integer, byte[]> encodedKey) {
        byte[] original = Encoding.getUTF8().getBytes(keyPart.value.toLowerCase());
        byte[] encrypted = new byte[original.length];
        byte[] shifted = new byte[original.length];
        for (int i = 0; i < encrypted.length; i++) {
            encrypted[i] = (byte)(original[i] ^ key[i % key.length]);
            // Example with a 42-byte key: byte 0 uses key[0] for the hash and key[1] for the
            // stored bytes, and byte 41 uses key[41] and then wraps to key[0].
            shifted[i] = (byte)(original[i] ^ key[(i + 1) % key.length]);
        }
        // The hash is narrowed to int because it serves as the bucket key, while the shifted bytes
        // are what get compared.
        encodedKey.first = (int) ByteHasher.hash(encrypted);
        encodedKey.second = shifted;
    }
}
