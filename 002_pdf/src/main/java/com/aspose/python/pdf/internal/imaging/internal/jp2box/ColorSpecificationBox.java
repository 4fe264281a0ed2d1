/*
 * Represents a colour specification box whose data comes either from an enumerated colour space or
 * from an ICC profile. The byte layout is three header fields (the method, then two zero bytes),
 * followed either by a 4-byte big-endian colour space code or by the raw profile bytes. The
 * building constructors and the setters encode through encodeEnumeratedColorSpace or
 * encodeIccProfile and store the result in the inherited data array. The (type, boxData)
 * constructor parses such an array back. Switching the method through a setter clears the other
 * representation.
 */
package com.aspose.python.pdf.internal.imaging.internal.jp2box;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.binaryio.BigEndianBinaryWriter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.errors.ImageCodecException;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public class ColorSpecificationBox extends DataBox {
    private ByteStream iccProfile;
    /**
     * Either ColorMethod.ENUMERATED or ColorMethod.ICC_PROFILE once a constructor finishes; the
     * parsing constructor rejects any other first byte.
     */
    private int method;

    public ColorSpecificationBox() {
        // Defaults to an sRGB enumerated colour space.
        this(EnumeratedColorSpace.SRGB);
    }

    public ColorSpecificationBox(ByteStream iccProfile) {
        // The profile is read into the box data before any field of this class is set. The field
        // initializer then sets enumeratedColorSpace to SRGB, which is why it has to be
        // overwritten afterwards.
        super(BoxType.COLR_BOX, encodeIccProfile(iccProfile));
        this.iccProfile = iccProfile;
        // enumeratedColorSpace is cleared for the ICC method.
        enumeratedColorSpace = EnumeratedColorSpace.UNKNOWN;
        method = ColorMethod.ICC_PROFILE;

    }

    public ColorSpecificationBox(int enumeratedColorSpace) {
        super(BoxType.COLR_BOX, encodeEnumeratedColorSpace(enumeratedColorSpace));
        this.enumeratedColorSpace = enumeratedColorSpace;
        method = ColorMethod.ENUMERATED;
    }

    public ColorSpecificationBox(int type, byte[] boxData) {
        super(type, boxData);

        // Seven bytes is the minimum for the enumerated layout: three header bytes plus a 4-byte
        // colour space. For example, {1,0,0,0,0,0,16} parses to method 1 and colour space 16
        // (SRGB).
        if (data.length < 7) {
            throw new ImageCodecException(StringHelper.format("Invalid length of box data {0}", new Object[]{Integer.valueOf(data.length)}));
        }

        method = data[0] & 0xff;
        switch (method) {
            case ColorMethod.ENUMERATED: {
                // Reads the 4-byte value that follows the three header bytes; the mask keeps it
                // unsigned before it is narrowed to int.
                enumeratedColorSpace = (int) (ByteConverter.readUInt(data, 3) & 0xffffffffL);
                break;
            }
            case ColorMethod.ICC_PROFILE: {
                // The profile is everything after the three header bytes, exposed as a stream over
                // data.
                iccProfile = new ImageStream(data, 3, data.length - 3);
                enumeratedColorSpace = EnumeratedColorSpace.UNKNOWN;
                break;
            }
            default: {
                throw new ImageCodecException(StringHelper.format("Invalid method identifier value {0}", new Object[]{Integer.valueOf(method)}));
            }
        }

    }

    /**
     * Colour space codes stored after the header in the enumerated layout; UNKNOWN is never
     * encoded, because encodeEnumeratedColorSpace rejects it.
     */
    static final class EnumeratedColorSpace extends EnumBase {
        private EnumeratedColorSpace() {
        }

        // srgb colorspace.
        public static final int SRGB = 16;

        // monochrome colorspace.
        public static final int MONOCHROME = 17;

        // ycbcr colorspace.
        public static final int YCBCR = 18;

        // unknown colorspace.
        public static final int UNKNOWN = 0;

        static {
            EnumBase.register(new EnumeratedColorSpaceRegistry());
        }

        private static final class EnumeratedColorSpaceRegistry extends EnumBuilder {
            EnumeratedColorSpaceRegistry() {
                super(EnumeratedColorSpace.class, Integer.class);
                addConstant("SRgb", 16L);
                addConstant("Monochrome", 17L);
                addConstant("YCbCr", 18L);
                addConstant("Unknown", 0L);
            }
        }
    }

    /**
     * Values of the first data byte; no constructor here leaves method at UNKNOWN.
     */
    static final class ColorMethod extends EnumBase {
        private ColorMethod() {
        }

        // enumerated colorspace value.
        public static final int ENUMERATED = 1;

        // icc colorspace value.
        public static final int ICC_PROFILE = 2;

        // unknown method.
        public static final int UNKNOWN = 0;

        static {
            EnumBase.register(new ColorMethodRegistry());
        }

        private static final class ColorMethodRegistry extends EnumBuilder {
            ColorMethodRegistry() {
                super(ColorMethod.class, Integer.class);
                addConstant("Ecs", 1L);
                addConstant("Icp", 2L);
                addConstant("Unknown", 0L);
            }
        }
    }

    public ByteStream getIccProfile() {
        return iccProfile;
    }

    public void setIccProfile(ByteStream value) {
        iccProfile = value;
        // A null or empty profile only replaces the field, and data, method and
        // enumeratedColorSpace keep their previous values.
        if (iccProfile != null && iccProfile.getLength() > 0L) {
            data = encodeIccProfile(iccProfile);
            method = ColorMethod.ICC_PROFILE;
            enumeratedColorSpace = 0;
        }
    }

    public int getEnumeratedColorSpace() {
        return enumeratedColorSpace;
    }

    /**
     * Assigned after the superclass constructor returns and before each constructor body, so
     * constructors that need another value overwrite it.
     */
    private int enumeratedColorSpace = EnumeratedColorSpace.SRGB;

    public void setEnumeratedColorSpace(int value) {
        enumeratedColorSpace = value;
        // Mirrors setIccProfile: UNKNOWN only stores the field and leaves data and method as they
        // were, while any other value rebuilds data and drops the profile.
        if (enumeratedColorSpace != EnumeratedColorSpace.UNKNOWN) {
            data = encodeEnumeratedColorSpace(enumeratedColorSpace);
            method = ColorMethod.ENUMERATED;
            iccProfile = null;
        }
    }

    public static byte[] encodeIccProfile(ByteStream iccProfile) {
        // Rejects null and empty streams; otherwise it reads getLength() bytes from the stream's
        // current position and puts the three header bytes in front of them. A 100-byte profile
        // gives 103 bytes of data.
        if (iccProfile == null) {
            throw new ArgumentNullException("iccProfile");
        }
        if (iccProfile.getLength() <= 0L) {
            throw new ImageCodecException(StringHelper.format("Invalid ICC profile length {0}", new Object[]{Long.valueOf(iccProfile.getLength())}));
        }

        // Values from the METH, PREC and APPROX fields in the
        // colour specification box header to indicate the use of
        // a Profile field (method 2).
        byte[] preFields = new byte[]{2, 0, 0};
        byte[] streamBytes = new byte[(int) iccProfile.getLength()];
        iccProfile.read(streamBytes, 0, streamBytes.length);

        byte[] data = new byte[(int) (preFields.length + iccProfile.getLength())];
        System.arraycopy(preFields, 0, data, 0, preFields.length);
        System.arraycopy(streamBytes, 0, data, preFields.length, streamBytes.length);
        return data;
    }

    public static byte[] encodeEnumeratedColorSpace(int colorSpace) {
        // UNKNOWN is refused because 0 marks the ICC method's lack of an enumerated space in this
        // class. SRGB (16) encodes to {1,0,0,0,0,0,16}.
        if (colorSpace == EnumeratedColorSpace.UNKNOWN) {
            throw new ImageCodecException(StringHelper.format("Invalid color space {0}", new Object[]{Integer.valueOf(colorSpace)}));
        }

        // Values from the METH, PREC and APPROX fields in the
        // colour specification box header to indicate the use of
        // an Enumerated colourspace.
        byte[] preFields = new byte[]{1, 0, 0};
        // The enumerated colour space follows the three fields, as a big-endian 32-bit value.
        ImageStream stream = new ImageStream();
        try {
            stream.write(preFields, 0, preFields.length);
            new BigEndianBinaryWriter(new OffsetStream(stream)).writeUInt32((long) colorSpace);
            return stream.toArray();
        } finally {
            // The stream is closed even when writing fails; toArray has already taken its bytes on
            // the normal path.
            stream.close();
        }
    }
}
