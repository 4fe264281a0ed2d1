package com.aspose.python.pdf.internal.crypto;

/**
 * The RC4 stream cipher: a key sets up the state, and each byte passed through is XORed with the
 * next byte of the key stream, so that a run of calls encrypts (or decrypts) one stream of data.
 */
public final class StreamCipher {
    private final int[] state = new int[256];
    private int x;
    private int y;

    public void setKey(byte[] key) {
        setKeyRange(key, 0, key.length);
    }

    /** Sets up the state from the key's bytes in the range; the key stream starts anew. */
    public void setKeyRange(byte[] key, int offset, int count) {
        for (int i = 0; i < 256; i++) {
            state[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + state[i] + (key[offset + i % count] & 0xFF)) & 0xFF;
            int t = state[i];
            state[i] = state[j];
            state[j] = t;
        }
        x = 0;
        y = 0;
    }

    /** Passes count bytes of the input from inOffset through the cipher into the output at outOffset. */
    public void transformBlock(byte[] input, int inOffset, int count, byte[] output, int outOffset) {
        for (int k = 0; k < count; k++) {
            x = (x + 1) & 0xFF;
            y = (y + state[x]) & 0xFF;
            int t = state[x];
            state[x] = state[y];
            state[y] = t;
            output[outOffset + k] = (byte) (input[inOffset + k] ^ state[(state[x] + state[y]) & 0xFF]);
        }
    }

    /** Passes the whole input through the cipher into the output. */
    public void transform(byte[] input, byte[] output) {
        transformBlock(input, 0, input.length, output, 0);
    }

    public void transformInPlace(byte[] data) {
        transformBlock(data, 0, data.length, data, 0);
    }

    public void transformRange(byte[] data, int offset, int count) {
        transformBlock(data, offset, count, data, offset);
    }
}
