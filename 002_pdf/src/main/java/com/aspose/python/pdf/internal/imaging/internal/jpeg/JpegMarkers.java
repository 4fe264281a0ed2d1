/*
 * Declares JPEG marker codes as byte constants and, when the class is initialized, registers the
 * same names and values with EnumBase through a nested builder. Because the codes are stored as
 * signed bytes, every value from 0x80 up is negative. The registrar widens those bytes to long, so
 * the fields and the registered values keep the same sign. Both sets list the same codes in the
 * same order, though several registered names are spelled differently from their fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class JpegMarkers extends EnumBase {
    /**
     * (byte) 0xd9 is -39, so compare these fields against bytes; an int read as 0..255 must be
     * cast to byte first, or 217 will never equal EOI.
     */
    public static final byte EOI = (byte) 0xd9;
    /**
     * The eight restart codes run consecutively from 0xd0 to 0xd7, so RSTn equals (byte) (RST0 +
     * n).
     */
    public static final byte RST0 = (byte) 0xd0;
    public static final byte RST1 = (byte) 0xd1;
    public static final byte RST2 = (byte) 0xd2;
    public static final byte RST3 = (byte) 0xd3;
    public static final byte RST4 = (byte) 0xd4;
    public static final byte RST5 = (byte) 0xd5;
    public static final byte RST6 = (byte) 0xd6;
    public static final byte RST7 = (byte) 0xd7;
    public static final byte SOI = (byte) 0xd8;
    public static final byte SOS = (byte) 0xda;
    /**
     * Start-of-frame codes run upward from 0xc0; 0xc8 within that run belongs to JPG, and DHT and
     * DAC, declared further down, take 0xc4 and 0xcc.
     */
    public static final byte SOF0 = (byte) 0xc0;
    public static final byte SOF1 = (byte) 0xc1;
    public static final byte SOF2 = (byte) 0xc2;
    public static final byte SOF3 = (byte) 0xc3;

    // - Exclude 0xC4 - note tham huffman table marker
    public static final byte SOF5 = (byte) 0xc5;
    public static final byte SOF6 = (byte) 0xc6;
    public static final byte SOF7 = (byte) 0xc7;
    public static final byte JPG = (byte) 0xc8;
    public static final byte SOF9 = (byte) 0xc9;
    public static final byte SOF10 = (byte) 0xca;
    public static final byte SOF11 = (byte) 0xcb;

    // - Exclude 0xCC - note aritmetic coding marker AC tables
    public static final byte SOF13 = (byte) 0xcd;
    public static final byte SOF14 = (byte) 0xce;
    public static final byte SOF15 = (byte) 0xcf;
    public static final byte DNL = (byte) 0xdc;
    public static final byte DRI = (byte) 0xdd;
    public static final byte DAC = (byte) 0xcc;
    public static final byte COM = (byte) 0xfe;
    public static final byte DHT = (byte) 0xc4;
    public static final byte DQT = (byte) 0xdb;
    public static final byte APP0 = (byte) 0xe0;
    /**
     * UNKNOWN takes 0xff, the value that reads as -1 in a byte.
     */
    public static final byte UNKNOWN = (byte) 0xff;
    public static final byte APP1 = (byte) 0xe1;
    /**
     * NOT_A_MARKER and TEM below both hold 1, so a byte of 1 equals either constant.
     */
    public static final byte NOT_A_MARKER = (byte) 1;
    public static final byte APP2 = (byte) 0xe2;
    public static final byte APP3 = (byte) 0xe3;
    public static final byte APP4 = (byte) 0xe4;
    public static final byte APP5 = (byte) 0xe5;
    public static final byte APP6 = (byte) 0xe6;
    public static final byte APP7 = (byte) 0xe7;
    public static final byte APP8 = (byte) 0xe8;
    public static final byte APP9 = (byte) 0xe9;
    public static final byte APP10 = (byte) 0xea;
    public static final byte APP11 = (byte) 0xeb;
    public static final byte APP12 = (byte) 0xec;
    public static final byte APP13 = (byte) 0xed;
    public static final byte APP14 = (byte) 0xee;
    public static final byte APP15 = (byte) 0xef;
    public static final byte JPG0 = (byte) 0xf0;
    public static final byte JPG13 = (byte) 0xfd;
    public static final byte TEM = (byte) 0x01;
    public static final byte LSE = (byte) 0xf8;
    public static final byte SOF55 = (byte) 0xf7;

    /**
     * No instances; the class only supplies constants and its static registration.
     */
    private JpegMarkers() {
    }

    static {
        // Runs once, when the class is first initialized. The fields are compile-time constants,
        // and reading one such as JpegMarkers.EOI is inlined and does not trigger that
        // initialization by itself.
        EnumBase.register(new MarkerRegistrar());
    }

    /**
     * Builder passed to EnumBase.register; its constructor names the owning class and Byte as the
     * underlying type, then adds one constant per field.
     */
    private static final class MarkerRegistrar extends EnumBase.EnumBuilder {

        MarkerRegistrar() {
            super(JpegMarkers.class, Byte.class);
            // Each value is cast to byte before it is widened to long, so 0xd9 registers as -39L
            // rather than 217L, matching the field.
            addConstant("Eoi", (long) (byte) 0xd9);
            addConstant("RST0", (long) (byte) 0xd0);
            addConstant("RST1", (long) (byte) 0xd1);
            addConstant("RST2", (long) (byte) 0xd2);
            addConstant("RST3", (long) (byte) 0xd3);
            addConstant("RST4", (long) (byte) 0xd4);
            addConstant("RST5", (long) (byte) 0xd5);
            addConstant("RST6", (long) (byte) 0xd6);
            addConstant("RST7", (long) (byte) 0xd7);
            // Registered as Soi while the field is SOI. Eoi, Com, App0 to App15, Unknown,
            // NotAMarker, Jpg0, Jpg13, Tem, Lse and Sof55 differ from their field names in the
            // same way.
            addConstant("Soi", (long) (byte) 0xd8);
            addConstant("SOS", (long) (byte) 0xda);
            addConstant("SOF0", (long) (byte) 0xc0);
            addConstant("SOF1", (long) (byte) 0xc1);
            addConstant("SOF2", (long) (byte) 0xc2);
            addConstant("SOF3", (long) (byte) 0xc3);
            addConstant("SOF5", (long) (byte) 0xc5);
            addConstant("SOF6", (long) (byte) 0xc6);
            addConstant("SOF7", (long) (byte) 0xc7);
            addConstant("JPG", (long) (byte) 0xc8);
            addConstant("SOF9", (long) (byte) 0xc9);
            addConstant("SOF10", (long) (byte) 0xca);
            addConstant("SOF11", (long) (byte) 0xcb);
            addConstant("SOF13", (long) (byte) 0xcd);
            addConstant("SOF14", (long) (byte) 0xce);
            addConstant("SOF15", (long) (byte) 0xcf);
            addConstant("DNL", (long) (byte) 0xdc);
            addConstant("DRI", (long) (byte) 0xdd);
            addConstant("DAC", (long) (byte) 0xcc);
            addConstant("Com", (long) (byte) 0xfe);
            addConstant("DHT", (long) (byte) 0xc4);
            addConstant("DQT", (long) (byte) 0xdb);
            addConstant("App0", (long) (byte) 0xe0);
            addConstant("Unknown", (long) (byte) 0xff);
            addConstant("App1", (long) (byte) 0xe1);
            // Same value as Tem further down.
            addConstant("NotAMarker", (long) (byte) 1);
            addConstant("App2", (long) (byte) 0xe2);
            addConstant("App3", (long) (byte) 0xe3);
            addConstant("App4", (long) (byte) 0xe4);
            addConstant("App5", (long) (byte) 0xe5);
            addConstant("App6", (long) (byte) 0xe6);
            addConstant("App7", (long) (byte) 0xe7);
            addConstant("App8", (long) (byte) 0xe8);
            addConstant("App9", (long) (byte) 0xe9);
            addConstant("App10", (long) (byte) 0xea);
            addConstant("App11", (long) (byte) 0xeb);
            addConstant("App12", (long) (byte) 0xec);
            addConstant("App13", (long) (byte) 0xed);
            addConstant("App14", (long) (byte) 0xee);
            addConstant("App15", (long) (byte) 0xef);
            addConstant("Jpg0", (long) (byte) 0xf0);
            addConstant("Jpg13", (long) (byte) 0xfd);
            addConstant("Tem", (long) (byte) 0x01);
            addConstant("Lse", (long) (byte) 0xf8);
            addConstant("Sof55", (long) (byte) 0xf7);
        }
    }
}
