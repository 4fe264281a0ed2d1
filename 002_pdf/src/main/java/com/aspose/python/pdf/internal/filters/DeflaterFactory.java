package com.aspose.python.pdf.internal.filters;

/** The encoders of the stream filters that data is written with, by filter code (see FilterFactory). */
public final class DeflaterFactory {
    private DeflaterFactory() {
    }

    /** The encoder of the filter code: FlateDecode (2) compresses, no filter (0) keeps the data. */
    public static Deflater create(int code) {
        switch (code) {
            case 0:
                return new Deflater() {
                    @Override
                    public byte[] encode(byte[] data, Object... params) {
                        return data;
                    }
                };
            case 2:
                return new FlateDecodeFilter();
            default:
                throw new IllegalArgumentException("No encoder for the filter code " + code);
        }
    }
}
