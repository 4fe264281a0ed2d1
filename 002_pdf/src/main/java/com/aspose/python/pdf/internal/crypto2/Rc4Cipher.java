/*
 * Implements the RC4 stream cipher. setKey builds the 256-byte permutation from the key and clears
 * both indices, and each process call XORs data with the next keystream bytes. The state carries
 * over between calls, so several process calls act as one continuous stream until setKey is called
 * again.
 */
package com.aspose.python.pdf.internal.crypto2;

public class Rc4Cipher {
    private final byte[] sbox = new byte[256];
    private int indexX;
    private int indexY;

    /**
     * Encrypts or decrypts the whole array in place.
     */
    public void process(byte[] input) {
        this.process(input, 0, input.length, input, 0);
    }

    public void process(byte[] input, byte[] output) {
        this.process(input, 0, input.length, output, 0);
    }

    public void process(byte[] input, int inOff, int length) {
        this.process(input, inOff, length, input, inOff);
    }

    public void process(byte[] input, int inOff, int length, byte[] output, int outOff) {
        byte tmp;
        int outStart = outOff;
        // Each byte moves both indices, swaps the two sbox entries, and XORs the input with the
        // entry indexed by their sum mod 256; encryption and decryption are the same operation.
        for (int i = inOff; i < length + inOff; ++i) {
            int x = this.indexX + 1 & 0xFF;
            this.indexX = x;
            this.indexY = (this.sbox[x] & 0xFF) + this.indexY & 0xFF;
            tmp = this.sbox[this.indexX];
            this.sbox[this.indexX] = this.sbox[this.indexY];
            this.sbox[this.indexY] = tmp;
            output[i - inOff + outStart] = (byte)(input[i] & 0xFF ^ this.sbox[(this.sbox[this.indexX] & 0xFF) + (this.sbox[this.indexY] & 0xFF) & 0xFF] & 0xFF);
        }
    }

    public void setKey(byte[] key) {
        this.setKey(key, 0, key.length);
    }

    /**
     * Only key[keyOff, keyOff + keyLen) is used, repeated cyclically over 256 steps; keyLen must
     * be positive, or the modulo below throws ArithmeticException.
     */
    public void setKey(byte[] key, int keyOff, int keyLen) {
        int keyIndex = 0;
        int baseKey = 0;
        for (int i = 0; i < 256; ++i) {
            this.sbox[i] = (byte)i;
        }
        this.indexX = 0;
        this.indexY = 0;
        for (int i = 0; i < 256; ++i) {
            baseKey = (key[keyIndex + keyOff] & 0xFF) + (this.sbox[i] & 0xFF) + baseKey & 0xFF;
            byte tmp = this.sbox[i];
            this.sbox[i] = this.sbox[baseKey];
            this.sbox[baseKey] = tmp;
            keyIndex = (keyIndex + 1) % keyLen;
        }
    }
}
