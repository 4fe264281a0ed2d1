package com.aspose.python.pdf.internal.imaging.internal.resources;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.effects.EffectNodeFactory;
import com.aspose.python.pdf.internal.imaging.internal.effects.EmbeddedLinkItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.ExternalLinkItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.LinkItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.ItemLengthHelper;
import com.aspose.python.pdf.internal.imaging.internal.effects.LinkContainer;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public abstract class LinkResourceReader implements ResourceReader {
    private static final int HEADER_LENGTH = 8;

    @Override
    public final boolean isMatch(OffsetStream imageSource, int psdVersion) {
        boolean res = false;
        byte[] signature = new byte[8];
        if (imageSource.read(signature) == HEADER_LENGTH) {
            int sign = ByteConverter.readInt(signature, 0);
            int code = ByteConverter.readInt(signature, 4);
            res = matchesType(sign, code);
        }

        return res;
    }

    @Override
    public final PsdBlock read(OffsetStream imageSource, int psdVersion) {
        imageSource.seek(HEADER_LENGTH, 0);
        int dataLength = ByteConverter.readInt(Encoding.readBytes(imageSource, 4L), 0);
        if (dataLength == 0) {
            return createEmptyCollection();
        }

        long[] innerData = new long[1];
        innerData[0] = HEADER_LENGTH + 4;
        long dataEnd = HEADER_LENGTH + 4 + dataLength;
        ObjectList<LinkItem> sources = new ObjectList<LinkItem>();
        do {
            LinkItem source = readLink(imageSource, innerData);
            sources.addItem(source);
            if (innerData[0] - imageSource.getPosition() > 0L) {
                imageSource.seek(innerData[0], 0);
            }
        } while (dataEnd - imageSource.getPosition() > 4L);

        imageSource.seek(dataEnd, 0);
        return createCollection(sources.toArray(new LinkItem[0]));
    }

    public final LinkItem readLink(OffsetStream stream, long[] dataEnd) {
        long length = ByteConverter.readLong(Encoding.readBytes(stream, 8L), 0);
        dataEnd[0] += HEADER_LENGTH + length + (ItemLengthHelper.adjustLength((int) length) - length);

        if (length < 10L) {
            throw new PdfException2("Wrong link data source length");
        }

        LinkItem source = readDataSource(stream);
        long fileSize = ByteConverter.readLong(Encoding.readBytes(stream, HEADER_LENGTH), 0);

        if (stream.getPosition() < dataEnd[0])
        {
            boolean optHeader = stream.readByte() != 0;
            if (optHeader) {
                readSourceHeader(stream, source);
            }

            int type = source.getType();
            switch (type) {
                case 1:
                    if (fileSize < 0L || fileSize > dataEnd[0] - stream.getPosition()) {
                        throw new PdfException2("Wrong link data source length");
                    }

                    readFileDataSource(stream, fileSize, (EmbeddedLinkItem) source);
                    break;
                case 2:
                    readFileEntrySource(stream, (ExternalLinkItem) source);
                    break;
                case 3:
                    // This source does not contain data.
                    break;
                default:
                    throw new ArgumentOutOfRangeException("type", StringHelper.format("Unexpected value '{0}': only liFD, liFE, liFA are supported ", new Object[] { EnumBase.getName(SourceType.class, type) }));
            }
        }

        return source;
    }

    public abstract boolean matchesType(int blockSign, int keyType);
    public abstract LinkItem createSource(int type, int version, Guid guid, String name, String folder, String originalPath);
    public abstract LinkContainer createEmptyCollection();
    public abstract LinkContainer createCollection(LinkItem[] map);

    private static void readFileDataSource(OffsetStream stream, long length, EmbeddedLinkItem source)
    {
        source.setLength(Encoding.readBytes(stream, length));
        readSourceExtras(stream, source);
    }

    private static void readFileEntrySource(OffsetStream stream, ExternalLinkItem source)
    {
        int version = source.getVersion();

        readSourceHeader(stream, source);

        if (version >= 3)
        {
            byte[] data = Encoding.readBytes(stream, 16L);

            int year = ByteConverter.readInt(data, 0);
            int month = data[4] & 0xFF;
            int day = data[5] & 0xFF;
            int hours = data[6] & 0xFF;
            int minutes = data[7] & 0xFF;
            double sec = ByteConverter.readDouble(data, 8);
            // Fractional part of the seconds value, as milliseconds
            int seconds = TypeChecks.toInt32(MathUtils.round((sec - TypeChecks.toInt32(sec)) * 1000.0));

            if (year != 0)
            {
                source.setTimeStamp(new DateTime(year, month, day, hours, minutes, TypeChecks.toInt32(sec), seconds).getTicks());
            }
        }

        source.setSize(ByteConverter.readLong(Encoding.readBytes(stream, HEADER_LENGTH), 0));
        readSourceExtras(stream, source);
    }

    private static void readSourceExtras(OffsetStream stream, LinkItem source)
    {
        int version = source.getVersion();

        if (version >= 5)
        {
            source.setName(StringHelper.trimEnd(Encoding.readNullTerminated(stream), new char[] { '\u0000' }));
        }

        if (version >= 6)
        {
            source.setValue(ByteConverter.readDouble(Encoding.readBytes(stream, HEADER_LENGTH), 0));
        }

        if (version >= 7)
        {
            source.setFlag(stream.readByte() == 1);
        }
    }

    private static void checkDescriptorVersion(OffsetStream stream)
    {
        if (ByteConverter.readInt(Encoding.readBytes(stream, 4L), 0) != 16)
        {
            throw new PdfException2("Wrong descriptor version specified for the link resource");
        }
    }

    private static void readSourceHeader(OffsetStream stream, LinkItem source)
    {
        checkDescriptorVersion(stream);
        Encoding.readNullTerminated(stream);
        new DescriptorKey(Encoding.readDescriptorBytes(stream));
        int length = ByteConverter.readInt(Encoding.readBytes(stream, 4L), 0);

        for (int i = 0; i < length; i++)
        {
            source.addItem(EffectNodeFactory.createNode(stream.getBaseStream()));
        }
    }

    private LinkItem readDataSource(OffsetStream stream)
    {
        byte[] sign = Encoding.readBytes(stream, HEADER_LENGTH);

        int type;
        String typeCode = com.aspose.python.pdf.internal.encoding.CodePageEncoding.getDefault().getString(sign, 0, 4);
        int version = ByteConverter.readInt(sign, 4);
        try
        {
            type = (int) EnumBase.parse(SourceType.class, typeCode, Boolean.valueOf(false));
        }
        catch (RuntimeException rex)
        {
            throw new PdfException2(StringHelper.format("Unexpected value '{0}': only liFD, liFE, liFA are supported ", new Object[] { typeCode }), rex);
        }

        String id = Encoding.readString(stream);
        Guid guid = new Guid(id);

        String name = StringHelper.trimEnd(Encoding.readNullTerminated(stream), new char[] { '\u0000' });

        byte[] originalPath = Encoding.readBytes(stream, HEADER_LENGTH);

        String originalFolder = StringHelper.trimEnd(com.aspose.python.pdf.internal.encoding.CodePageEncoding.getDefault().getString(originalPath, 0, 4), new char[] { '\u0000' });
        String originalFileName = StringHelper.trimEnd(com.aspose.python.pdf.internal.encoding.CodePageEncoding.getDefault().getString(originalPath, 4, 4), new char[] { '\u0000' });

        return createSource(type, version, guid, name, originalFolder, originalFileName);
    }
}
