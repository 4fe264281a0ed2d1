/*
 * Maps the compression settings in ImageOptions to a transfer syntax UID string. Each outer
 * compression type selects a fixed UID, except type 1, which defers to the codec type in the
 * compression info. An unlisted value at either level raises NotSupportedException naming the enum
 * constant.
 */
package com.aspose.python.pdf.internal.imaging.internal.dicom3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.dicom.CompressionType2;
import com.aspose.python.pdf.internal.jpeg.CodecType;
import com.aspose.python.pdf.internal.tiff2.CompressionInfo;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class TransferSyntaxes {
    public static String getTransferSyntaxUid(ImageOptions options) {
        if (options == null) {
            throw new ArgumentNullException("options");
        } else {
            switch(options.getCompression().getCompressionType()) {
                // Type 0 is the value DicomWriter treats as uncompressed, writing a fixed pixel
                // length and no offset table for it.
                case 0:
                    return "1.2.840.10008.1.2.1";
                case 1:
                    // The compression info is used without a null check, so type 1 needs it to be
                    // set.
                    return getCodecTransferSyntaxUid(options.getCompression().getCompressionInfo());
                case 2:
                    return "1.2.840.10008.1.2.4.91";
                case 3:
                    return "1.2.840.10008.1.2.5";
                default:
                    throw new NotSupportedException(StringHelper.format("Compression type '{0}' is not supported", new Object[]{EnumBase.getName(CompressionType2.class, options.getCompression().getCompressionType())}));
            }
        }
    }

    private static String getCodecTransferSyntaxUid(CompressionInfo compressionInfo) {
        switch(compressionInfo.getCompressionType()) {
            case 0:
                return "1.2.840.10008.1.2.4.50";
            case 1:
            // Codec types 1 and 2 share one UID.
            case 2:
                return "1.2.840.10008.1.2.4.70";
            case 3:
                return "1.2.840.10008.1.2.4.81";
            default:
                throw new NotSupportedException(StringHelper.format("Compression type '{0}' is not supported", new Object[]{EnumBase.getName(CodecType.class, compressionInfo.getCompressionType())}));
        }
    }

    private TransferSyntaxes() {
    }
}
