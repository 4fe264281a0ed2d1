/*
 * Builds a Codec for a numeric type code. The codec is always created disabled, then given a
 * default FrameWriter for type 0 or a default AtomWriter for type 2.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoding;

import com.aspose.python.pdf.internal.imageexceptions.CodecException;
import com.aspose.python.pdf.internal.imaging.internal.atoms.AtomWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec.Codec;
import com.aspose.python.pdf.internal.imaging.internal.enums.EnumHelper;
import com.aspose.python.pdf.internal.imaging.internal.frame.FrameWriter;

public final class CodecFactory {
    private CodecFactory() {
    }

    public static Codec createCodec(int type) {
        Codec codec = new Codec();
        codec.setEnabled(false);
        switch (type) {
            case 0:
                codec.setWriter(FrameWriter.createDefault());
                break;
            case 2:
                codec.setWriter(AtomWriter.createDefault());
                break;
            default:
                // Every other code, 1 included, fails with a CodecException whose message names
                // the value through EnumHelper.
                throw new CodecException("Unsupported codec: " + EnumHelper.toString(EnumHelper.class, type));
        }
        return codec;
    }
}
