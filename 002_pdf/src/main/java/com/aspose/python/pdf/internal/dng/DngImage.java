/*
 * Detects raw camera images (TIFF-style and a few other headers) in a stream, parses their
 * metadata, unpacks the sensor samples and converts them to ARGB32 pixels. isRawFormat and
 * loadRawData2 both go through parseRaw, which fills one ImageSection, DocumentState and
 * DecodeParams, passed as single-element arrays so callees can share or replace them. After a
 * successful load, decodeRaw unpacks samples into the state's buffers, processImage runs the
 * prepare, refilter and row-writing steps, and toArgbPixels maps the result through the lookup
 * curve into packed ints. processImage reads the histogram table from the instance's directory
 * field, so initialize must have set that field. toArgbPixels then reads the same table.
 */
package com.aspose.python.pdf.internal.dng;

import com.aspose.python.pdf.internal.imaging.internal.errors.DecodeException;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.ByteReadUtil;
import com.aspose.python.pdf.internal.imaging.internal.raw.ImageDataLoader;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.BlockReader;
import com.aspose.python.pdf.internal.imaging.internal.rawdecoder.DecodeFlags;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.DecodeParams;
import com.aspose.python.pdf.internal.imaging.internal.rawdecoder.DecodeTable;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.DrawState;
import com.aspose.python.pdf.internal.imaging.internal.rawdecoder.HeaderScanner;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageHeader;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageInfo;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.ImageSection;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.PictReader;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.RawUnpacker;
import com.aspose.python.pdf.internal.imaging.internal.rawdecoder.Refilter;
import com.aspose.python.pdf.internal.imaging.internal.rawdecoder.Rescaler;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.RowWriter;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.SectionHeader;
import com.aspose.python.pdf.internal.imaging.internal.rawdecoder.TiffDecoder;
import com.aspose.python.pdf.internal.imaging.internal.rawunpack.UnpackStrategy;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.BitStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.buffers.CoordinateTable;
import com.aspose.python.pdf.internal.imaging.internal.buffers.SampleBuffer;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.document.DocumentInfo2;
import com.aspose.python.pdf.internal.document.DocumentState;
import com.aspose.python.pdf.internal.document.FontMetrics2;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.loading.LoaderExtras;

import java.io.OutputStream;
import java.util.Arrays;

/**
 * DngImage - class representing DNG file
 */
public class DngImage extends CachedImage {

    /**
     * Holds the bit reader, raw header, layout, limits and the histogram table; processImage reads
     * the histogram through this field rather than through its array argument.
     */
    private ImageSection directory;
    /**
     * Its major and minor versions hold the width and height that getWidth and getHeight report.
     */
    private DocumentState imageData;
    /**
     * Carries the unpack strategy that parseRaw picks from the compression code and that decodeRaw
     * runs.
     */
    private DecodeParams processor;
    private boolean dataSaved;
    private boolean dataLoaded;

    /**
     * parseRaw searches the subject for each entry, ignoring case, and replaces the subject with
     * the entry's spelling. The loop does not stop at a match, so when a subject contains two
     * entries, the later one in this array wins.
     */
    private static final String[] MAKER_NAMES = {
            "AgfaPhoto", "Canon", "Casio", "Epson", "Fujifilm", "Mamiya", "Minolta", "Motorola", "Kodak", "Konica",
            "Leica", "Nikon", "Nokia", "Olympus", "Pentax", "Phase One", "Ricoh", "Samsung", "Sigma", "Sinar", "Sony"
    };

    // check if stream contains dng image
    public static boolean isRawFormat(OffsetStream stream, ImageLoadOptions loadOptions) {
        // Probing moves the base stream's position, so it runs under the stream's sync root to
        // avoid interleaving with other code that locks the same root.
        synchronized (stream.getSyncRoot()) {
            try {
                ByteStream baseStream = stream.getBaseStream();
                // A fresh reader and throwaway containers are used, so probing leaves no parsed
                // state on any image.
                BitStreamReader source = new BitStreamReader(baseStream);
                ImageSection directory = new ImageSection();
                directory.getSource().setReader(source);

                DocumentState state = new DocumentState();
                DecodeParams processor = new DecodeParams();
                // Passing false makes parseRaw return false on its own checks instead of throwing
                // DecodeException.
                boolean result = parseRaw(new ImageSection[]{directory}, new DocumentState[]{state}, new DecodeParams[]{processor}, false);
                // Rewinds to the start so that a later load, which reads the header from offset 0,
                // sees the whole stream.
                baseStream.seek(0L, 0);
                return result;
            } catch (RuntimeException e) {
                return false;
            }
        }
    }

    // save data from stream to image data and directory
    // directory and image data will be later used for extracting data to argb32
    public static boolean loadRawData2(OffsetStream stream, ImageLoadOptions imageOptions, ImageSection[] directory, DocumentState[] imageData, DecodeParams[] processor) {
        // directory[0] must already exist; only its reader is replaced here.
        directory[0].getSource().setReader(new BitStreamReader(stream.getBaseStream()));

        // parseRaw reads the byte-order word and the first offset before it seeks anywhere, so the
        // stream must start at offset 0.
        stream.getBaseStream().seek(0L, 0);

        // Call mode makes most rejections throw DecodeException, but parseRaw still returns false
        // on some paths, such as a stream with no recognised signature or a zero info data offset.
        if (!parseRaw(directory, imageData, processor, true)) {
            return false;
        }

        // Images that report an embedded profile size are refused.
        if (imageData[0].getFontTable().getProfileSize() > 0) {
            throw new DecodeException("Profiles are not supported");
        }

        DocumentInfo2 info = imageData[0].getInfo();
        // parseRaw can clear the modification time to 0 and still return true, for example for
        // lossy DNG or out-of-range sizes. That value is caught here.
        if (info.getModificationTime() < 1) {
            throw new DecodeException("Format not supported");
        }

        ImageHeader header = imageData[0].getImages();
        // Row stride and plane count start as the full height (left margin) and width (top
        // margin).
        header.setRowStride(header.getLeftMargin());
        header.setPlaneCount(header.getTopMargin());

        //add data to container
        imageData[0].getTrailer().add(imageData[0].getFontTable());
        imageData[0].getTrailer().add(header);
        imageData[0].getTrailer().add(info);
        imageData[0].getTrailer().add(directory[0].getLayout());

        // Width and height are stored as unsigned 16-bit values for getWidth and getHeight; for
        // example, a top margin of 6016 gives a width of 6016.
        imageData[0].setMajorVersion(header.getTopMargin() & 0xFFFF);
        imageData[0].setMinorVersion(header.getLeftMargin() & 0xFFFF);

        return true;
    }

    // extracting data from image data and directory to argb32
    public static void decodeRaw(ImageSection[] directory, DocumentState[] imageData, DecodeParams[] processor) {
        // A null strategy means parseRaw met a compression code it has no unpacker for.
        if (processor[0].getUnpacker() == null) {
            throw new DecodeException("Can not decode image");
        }

        // Buffers from an earlier decode are dropped so that each decode starts from empty tables.
        if (imageData[0].getCrossRef() != null) {
            imageData[0].setCrossRef(null);
        }

        if (imageData[0].getTrailer().getData() != null) {
            imageData[0].getTrailer().setData(null);
        }

        ImageHeader header = imageData[0].getImages();

        // All sizes are masked to unsigned 16 bits, so a value stored with its sign bit set still
        // reads as 0..65535.
        int valueDimension1Count = header.getTopMargin() & 0xFFFF;
        int rowStride = header.getRowStride() & 0xFFFF;
        // Kept so the layout's plane count can be restored after unpacking.
        int planeCount = directory[0].getLayout().getColumnCount() & 0xFFFF;
        int dimension2Count = header.getColumns() & 0xFFFF;
        int dimension1Count = header.getRows() & 0xFFFF;

        // With no layout flags, the buffer size is grown to fit margin plus crop. For example,
        // 4000 columns with a top margin of 4000 and a crop height of 32 become 4032.
        if ((directory[0].getLayout().getFlags() & 0xFFFF) == 0) {
            if ((dimension2Count) < (valueDimension1Count + (header.getCropHeight() & 0xFFFF))) {
                dimension2Count = valueDimension1Count + (header.getCropHeight() & 0xFFFF);
            }
            if (dimension1Count < ((header.getLeftMargin() & 0xFFFF) + (header.getCropWidth() & 0xFFFF))) {
                dimension1Count = (header.getLeftMargin() & 0xFFFF) + (header.getCropWidth() & 0xFFFF);
            }
        }

        // Set when a temporary sample buffer is allocated only for the unpack step and must be
        // dropped afterwards.
        boolean needSetToNull = false;

        imageData[0].getTrailer().setSampleBuffer(null);
        imageData[0].getTrailer().setBlockTable(null);
        imageData[0].getTrailer().setCrossRef(null);

        // Flag bits 0x200 and 0x400 of this result choose the buffer layout and the default data
        // offset below.
        DecodeFlags flags = ByteReadUtil.decodeFlags(directory, imageData, processor);

        DocumentInfo2 info = imageData[0].getInfo();
        // A zero file-size value with a channel count other than 1 selects a four-values-per-pixel
        // table layout. Otherwise one flat short buffer holds the samples.
        if ((((info.getFileSize() & 0xffffffffL) <= 0) && (info.getFlags() != 1))) {
            if (((flags.getFlags() & 0xffffffffL & 0x200L & 0xffffffffL) > 0)) {
                // For example, 4032 columns give a data offset of 32256.
                header.setDataOffset(dimension2Count * 8 & 0xffffffffL);
            } else {
                // Sizes are reset to width and height with a layout plane count of 0 for
                // unpacking; the values saved above are restored afterwards.
                header.setPlaneCount(valueDimension1Count);
                header.setRowStride(header.getLeftMargin());
                directory[0].getLayout().setPlaneCount(0);
                if ((header.getDataOffset() & 0xffffffffL) == 0) {
                    header.setDataOffset((
                            ((flags.getFlags() & 0xffffffffL & 0x400L) > 0) ?
                                    dimension2Count * 8 & 0xffffffffL
                                    : valueDimension1Count * 8 & 0xffffffffL));
                }
            }

            imageData[0].getTrailer().setData(null);

            // One four-entry row per pixel; a 6016 × 4000 image needs 24,064,000 rows.
            imageData[0].setCrossRef(new CoordinateTable(valueDimension1Count * rowStride, 4));
            if ((flags.getFlags() & 0xffffffffL & 0x200L & 0xffffffffL) <= 0) {
                // A temporary buffer of four shorts per pixel, used only while unpacking.
                short[] ss = (short[]) ArrayAllocator.getAllocator(1).allocate(short.class, valueDimension1Count * rowStride * 4L);
                imageData[0].getTrailer().setSampleBuffer(new SampleBuffer(ss));
                needSetToNull = true;
            }
        } else {
            // Sized as columns × (rows + 8) × 2 shorts; for example, 4032 × 3008 × 2 = 24,256,512.
            // The same array backs both the trailer data and the sample buffer.
            short[] ss = (short[]) ArrayAllocator.getAllocator(1).allocate(short.class, dimension2Count * (dimension1Count + 8L) * 2L);

            imageData[0].getTrailer().setData(ss);

            imageData[0].getTrailer().setSampleBuffer(new SampleBuffer(ss));
            // The default data offset is two shorts per column.
            if (header.getDataOffset() == 0) {
                header.setDataOffset((dimension2Count & 0xFFFFL) * 2L);
            }
        }

        // The unpacker reads from the current position, so the reader must sit at the header's
        // data offset, where pixel data begins.
        directory[0].getSource().getReader().seek(directory[0].getHeader().getDataOffset(), 0L);

        // The limit is saved so it can be written back after the bitstream strategy has run.
        long savedLimit = imageData[0].getFontTable().getLimit();

        if (processor[0].getUnpacker().equals(RawUnpacker.shiftUnpacker)
                && !StringHelper.equalsText(StringHelper.toLower(info.getAuthor()), "nikon")) {
            savedLimit = 65535L;
        }

        // Fills either the flat buffer or the per-pixel cross-ref table set up above.
        processor[0].getUnpacker().unpack(directory, imageData, processor);

        // Dropping the temporary buffer also means that the decode-flag pass below is skipped for
        // this layout.
        if (needSetToNull) {
            imageData[0].getTrailer().setSampleBuffer(null);
        }

        if (processor[0].getUnpacker().equals(RawUnpacker.bitstreamUnpacker)
                && !StringHelper.equalsText(StringHelper.toLower(info.getAuthor()), "nikon")) {
            imageData[0].getFontTable().setLimit(savedLimit);
        }

        // Same layout test as above. Each pixel's four values are copied from the state's table
        // into a flat array of four shorts per pixel and into a new trailer table, then the
        // state's table is released. For example, pixel 2 fills samples 8 to 11.
        if ((info.getFileSize() & 0xffffffffL) <= 0L
                && info.getFlags() != 1) {
            int pixelCount = valueDimension1Count * rowStride;

            short[] arr = (short[]) ArrayAllocator.getAllocator(1).allocate(short.class, pixelCount * 4L);

            imageData[0].getTrailer().setData(arr);

            int j1 = 0;
            imageData[0].getTrailer().setCrossRef(new CoordinateTable(pixelCount, 4));
            for (int j2 = 0; j2 < pixelCount; j2++) {
                short[] samples = imageData[0].getTrailer().getData();
                CoordinateTable ct2 = imageData[0].getCrossRef();

                int cross = ct2.getValue(j2, 0);
                int cross2 = ct2.getValue(j2, 1);
                int cross3 = ct2.getValue(j2, 2);
                int cross4 = ct2.getValue(j2, 3);

                // The cast keeps only the low 16 bits of each value.
                samples[j1++] = (short) cross;
                samples[j1++] = (short) cross2;
                samples[j1++] = (short) cross3;
                samples[j1++] = (short) cross4;

                CoordinateTable ct22 = imageData[0].getTrailer().getCrossRef();

                ct22.set(j2, 0, cross);
                ct22.set(j2, 1, cross2);
                ct22.set(j2, 2, cross3);
                ct22.set(j2, 3, cross4);
            }
            imageData[0].setCrossRef(null);
        }

        // Runs only while a sample buffer is still attached, which in practice means the flat
        // layout.
        if (imageData[0].getTrailer().getSampleBuffer() != null) {
            ByteReadUtil.applyDecodeFlags(directory, imageData, processor);
        }

        // Restores the sizes saved before the layout was rearranged for unpacking.
        header.setPlaneCount(valueDimension1Count & 0xFFFF);
        header.setRowStride(rowStride & 0xFFFF);
        directory[0].getLayout().setPlaneCount(planeCount & 0xFFFF);

        // Finds the smallest of the four black levels (compared as unsigned 16-bit values) and
        // subtracts it from all four, so the minimum becomes 0. For example, {512, 514, 512, 516}
        // becomes {0, 2, 0, 4}.
        long[] blackLevels = imageData[0].getFontTable().getBlackLevels();
        long gmcy = blackLevels[3];
        for (int j = 0; j < 3; j++) {
            if ((gmcy & 0xFFFFL) > (blackLevels[j] & 0xFFFFL)) {
                gmcy = blackLevels[j];
            }
        }

        int j = 0;
        while (j < 4) {
            // The difference is masked to 32 bits to keep it within the unsigned range.
            blackLevels[j] = ((blackLevels[j] - gmcy) & 0xFFFFFFFFL);
            j = j + 1;
        }

        // Registers the containers again so the trailer reflects the decoded state.
        imageData[0].getTrailer().add(imageData[0].getFontTable());
        imageData[0].getTrailer().add(header);
        imageData[0].getTrailer().add(info);
        imageData[0].getTrailer().add(directory[0].getLayout());
    }

    // parse data into directory and image data
    private static boolean parseRaw(ImageSection[] directory, DocumentState[] imageData, DecodeParams[] processor, boolean isFunctionCall) {

        // Every read below goes through this reader, so its position when parseRaw is called
        // matters for the first two header reads.
        BitStreamReader bitStreamReader = directory[0].getSource().getReader();

        // Streams under 200 bytes cannot hold a header, so they are rejected before any parsing.
        if ((bitStreamReader.getLength() < 200)) {
            if (isFunctionCall == true) {
                throw new DecodeException("Not raw");
            }
            return false;
        }

        // The stream length is later used as the scan end and to size the opcode payload.
        long offs = bitStreamReader.getLength();

        // The limit and header flags start at Integer.MAX_VALUE as an "unset" marker that the
        // final defaults step resolves.
        directory[0].getLimits().setLimit(Integer.MAX_VALUE);

        ImageHeader header = imageData[0].getImages();

        header.setFlags(Integer.MAX_VALUE);

        DocumentInfo2 info = imageData[0].getInfo();

        // All-ones is an "unset" marker for the file-size value, turned into 0 once an info data
        // offset is found. A modification time of 1 means "accepted" until a check clears it.
        info.setFileSize(0xFFFFFFFFL);
        header.setScale(1.0);
        info.setModificationTime(1L);
        directory[0].getLayout().setFormat(1);

        ImageInfo imageInfo = imageData[0].getFontTable();

        float[] neutral = imageInfo.getNeutral();
        float[] whitePoint = imageInfo.getWhitePoint();
        float[][] colorMatrix = imageInfo.getColorMatrix();
        float[][] forwardMatrix = imageInfo.getForwardMatrix();

        // Resets colour data: neutral becomes (0, 1, 0, 0), white point becomes (1, 1, 1, 0), the
        // colour matrix is zeroed, and the forward matrix gets 1 on its 3 × 3 diagonal.
        byte k = 0;
        while (k < 4) {
            neutral[k] = (k != 1) ? 0f : 1f;
            whitePoint[k] = k < 3 ? 1f : 0f;
            byte j = 0;
            while (j < 3) {
                colorMatrix[j][k] = 0;
                forwardMatrix[j][k] = k == j ? 1f : 0f;
                j = (byte) (j + 1);
            }
            k = (byte) (k + 1);
        }

        // Three channels is the default; the title default and the later bit step both test for 3.
        info.setFlags(3);

        //writing imgArray table
        int[] imgArray = new int[0x10000];
        imageInfo.setTable(imgArray);

        int arr = 0;
        while (arr < imgArray.length) {
            imgArray[arr] = arr;
            arr++;
        }

        SectionHeader rawHeader = directory[0].getHeader();

        // The first word is the byte-order mark; 0x4949 and 0x4d4d are the two TIFF marks tested
        // below.
        short headerByteOrder = (short) ByteReadUtil.readUInt16(directory);
        rawHeader.setByteOrder(headerByteOrder);

        // The next four bytes are kept as the first offset, used as the data offset for the
        // opcode-based header.
        long offset = ByteReadUtil.readUInt32(directory);

        byte[] currentRange = new byte[32];

        // Copies the first 32 bytes for signature checks, then seeks to the end (origin 2).
        bitStreamReader.seek(0L, 0L);
        byte[][] ref_currentRange = new byte[][]{currentRange};
        bitStreamReader.readBytes(ref_currentRange, 1L, 32L);
        currentRange = ref_currentRange[0];
        bitStreamReader.seek(0L, 2L);

        try {
            boolean tiff = false;

            // findSignature returns its match position through this one-element array.
            int[] posOut = new int[]{-1};
            // A run of four equal marker bytes anywhere in the first 32 bytes sends the stream
            // down the TIFF decoder path.
            if (findSignature(currentRange, 0, CodePageEncoding.getAscii().getBytes("MMMM"), posOut) || findSignature(currentRange, 0, CodePageEncoding.getAscii().getBytes("IIII"), posOut)) {
                tiff = true;
            }

            int pos = posOut[0];
            if (tiff) {
                // After the TIFF structure is decoded, any blocks found are decoded as well.
                TiffDecoder.decode(pos, directory, imageData, processor);
                if (BlockReader.readBlocks(directory, imageData, processor, 0) > 0) {
                    BlockReader.decodeBlocks(directory, imageData, processor);
                }
            } else {
                short byteOrder = rawHeader.getByteOrder();

                DrawState drawCanvas = imageData[0].getResources().getDrawState();

                // Without a byte-order mark, three headers are tried in turn: an APP1 Exif JPEG, a
                // signature at offset 25, then a signature at offset 0. If none matches, the
                // method returns false without throwing, even in call mode.
                if (byteOrder != 0x4949 && byteOrder != 0x4d4d) {
                    posOut[0] = pos;
                    boolean exifImage = (currentRange[0] == (byte) 0xff) && (currentRange[1] == (byte) 0xd8) && (currentRange[2] == (byte) 0xff) && (currentRange[3] == (byte) 0xe1) && (findSignature(currentRange, 6, CodePageEncoding.getAscii().getBytes("Exif"), posOut));
                    pos = posOut[0];
                    if (exifImage) {
                        // Reads the 16-bit APP1 length at offset 4. The data offset becomes 4 plus
                        // that length, which is the first byte after the segment.
                        bitStreamReader.seek(4L, 0L);
                        rawHeader.setDataOffset(4L + ByteReadUtil.readUInt16(directory));
                        bitStreamReader.seek(rawHeader.getDataOffset(), 0L);
                        if (bitStreamReader.readByte() != 255) {
                            // Blocks are parsed, with base 12, only when the byte after the
                            // segment is not another 0xff marker.
                            BlockReader.readBlocks(directory, imageData, processor, 12);
                        }
                        directory[0].getSource().setOffset(0L);
                    } else {
                        boolean contax = findSignature(currentRange, 25, CodePageEncoding.getAscii().getBytes("ARECOYK"), posOut);
                        pos = posOut[0];
                        if (contax) {
                            info.setSubject("Contax");
                            info.setAuthor("N Digital");
                            bitStreamReader.seek(33L, 0L);
                            // Fixed-offset header: every following field is read after an explicit
                            // seek to a set position.
                            ByteReadUtil.readTag(1, directory, imageData);
                            bitStreamReader.seek(52L, 0L);

                            FontMetrics2 zeroZone = imageData[0].getMetrics();

                            // Codes 7 to 19 map to the series 25, 32, 40 … 400; for example, 10
                            // gives 50. Other codes leave the margin unchanged.
                            switch ((int) ByteReadUtil.readUInt32(directory)) {
                                case 7:
                                    zeroZone.setMargin(25.0F);
                                    break;
                                case 8:
                                    zeroZone.setMargin(32.0F);
                                    break;
                                case 9:
                                    zeroZone.setMargin(40.0F);
                                    break;
                                case 10:
                                    zeroZone.setMargin(50.0F);
                                    break;
                                case 11:
                                    zeroZone.setMargin(64.0F);
                                    break;
                                case 12:
                                    zeroZone.setMargin(80.0F);
                                    break;
                                case 13:
                                    zeroZone.setMargin(100.0F);
                                    break;
                                case 14:
                                    zeroZone.setMargin(125.0F);
                                    break;
                                case 15:
                                    zeroZone.setMargin(160.0F);
                                    break;
                                case 16:
                                    zeroZone.setMargin(200.0F);
                                    break;
                                case 17:
                                    zeroZone.setMargin(250.0F);
                                    break;
                                case 18:
                                    zeroZone.setMargin(320.0F);
                                    break;
                                case 19:
                                    zeroZone.setMargin(400.0F);
                                    break;
                                default:
                                    break;
                            }

                            // Spacing = 2^(v / 8) / 16000; v = 0 gives 0.0000625.
                            zeroZone.setSpacing((ByteReadUtil.pow(2.0F, (ByteReadUtil.readUInt32(directory) / 8f)) / 16000f));

                            for (int c = 0; c < 4; c++) {
                                // The index c ^ (c >> 1) maps 0, 1, 2, 3 to 0, 1, 3, 2, so the
                                // third and fourth values are stored in swapped order.
                                neutral[c ^ c >> 1] = ByteReadUtil.readUInt32(directory);
                            }

                            bitStreamReader.seek(88L, 0L);
                            // Ascent = 2^v / 16; v = 4 gives 1.
                            zeroZone.setAscent((ByteReadUtil.pow(2.0F, ByteReadUtil.readUInt32(directory)) / 16f));
                            bitStreamReader.seek(112L, 0L);
                            zeroZone.setWeight(ByteReadUtil.readUInt32(directory));

                            bitStreamReader.seek(104L, 0L);

                            // Scale = 2^(v / 16); v = 16 gives 2.
                            drawCanvas.setScale((ByteReadUtil.pow(2.0F, ByteReadUtil.readUInt32(directory) / 16f)));

                            bitStreamReader.seek(124L, 0L);

                            byte[] nameBytes = new byte[32];
                            byte[][] ref_nameBytes = new byte[][]{nameBytes};
                            bitStreamReader.readBytes(ref_nameBytes, 1L, 32L);
                            nameBytes = ref_nameBytes[0];

                            // A 32-byte ASCII name. The variant is set only if the decoded string
                            // is non-empty.
                            drawCanvas.setName(CodePageEncoding.getAscii().getString(nameBytes, 0, nameBytes.length));
                            drawCanvas.setFormat(21);
                            if (drawCanvas.getName().length() > 0) {
                                drawCanvas.setVariant(21);
                            }
                        } else {
                            // The last header type tried; any other non-TIFF stream is not raw.
                            boolean pixtura = findSignature(currentRange, 0, CodePageEncoding.getAscii().getBytes("PXN"), posOut);
                            pos = posOut[0];
                            if (!pixtura) {
                                return false;
                            }
                            info.setSubject("Logitech");
                            info.setAuthor("Fotoman Pixtura");
                        }
                    }
                } else {
                    // With a byte-order mark, eight bytes at offset 6 are compared with a fixed
                    // signature. A match reads opcodes from the first offset to the end of the
                    // stream and selects a dedicated unpacker; otherwise generic blocks are
                    // parsed.
                    byte[] signature = CodePageEncoding.getAscii().getBytes("HEAPCCDR");
                    byte[] data = new byte[signature.length];
                    System.arraycopy(currentRange, 6, data, 0, signature.length);

                    if (Arrays.equals(data, signature)) {
                        rawHeader.setDataOffset(offset);
                        drawCanvas.setFormat(99);
                        drawCanvas.setVariant(99);
                        PictReader.ReadOpcodes(directory, imageData, offset, offs - offset, 0);
                        processor[0].setUnpacker(RawUnpacker.canonUnpacker);
                    } else if (BlockReader.readBlocks(directory, imageData, processor, 0) > 0) {
                        BlockReader.decodeBlocks(directory, imageData, processor);
                    }
                }

                String subject = info.getSubject();
                // When no subject was found, the whole stream is scanned for header data. The
                // fixed probe offset is then tested, and the modification time is cleared
                // (rejection) unless the model, the seek at the probe offset and the signature
                // test on the probe bytes all pass.
                if (subject == null || subject.length() == 0 || subject.charAt(0) == '\0') {
                    HeaderScanner.scanRange(0, offs, directory);
                    HeaderScanner.scanFrom(0L, directory);
                    bitStreamReader.seek(0L, 2L);
                    long streamEnd = bitStreamReader.getPosition();
                    long probeOffset = 6404096L;
                    boolean contains = false;
                    if (streamEnd >= probeOffset) {
                        contains = bitStreamReader.seek(probeOffset, 0L) == 0;
                    }

                    ref_currentRange[0] = currentRange;
                    bitStreamReader.readBytes(ref_currentRange, 1L, 32L);
                    byte[] probeRange = ref_currentRange[0];
                    posOut[0] = pos;

                    String model = info.getAuthor();
                    if (!((model != null)
                            && (!StringHelper.equalsText(StringHelper.substring(model, 0, 2), "ov")
                            || !StringHelper.equalsText(StringHelper.substring(model, 0, 4), "RP_OV"))
                            && contains
                            && !findSignature(probeRange, 0, CodePageEncoding.getAscii().getBytes("BRCMn"), posOut))) {
                        info.setModificationTime(0L);
                    }
                }
            }
        } catch (RuntimeException e) {
            if (isFunctionCall) {
                throw new DecodeException(e.getMessage());
            }
            return false;
        }

        // A cleared modification time is the shared rejection signal from the checks above.
        if (info.getModificationTime() == 0L) {
            if (isFunctionCall) {
                throw new DecodeException("Not raw");
            }
            return false;
        }

        // A subject is required, because the maker name drives the later per-maker adjustments.
        if (StringHelper.isNullOrEmpty(info.getSubject())) {
            if (isFunctionCall) {
                throw new DecodeException("Not raw");
            }
            return false;
        }

        int makerIndex = 0;
        while (makerIndex < MAKER_NAMES.length) {
            String m = MAKER_NAMES[makerIndex];
            if ((StringHelper.indexOf(StringHelper.toLower(info.getSubject()), StringHelper.toLower(m)) != -1)) {
                info.setSubject(m);
            }
            makerIndex++;
        }

        info.setSubject(StringHelper.trim(info.getSubject()));
        info.setAuthor(StringHelper.trim(info.getAuthor()));

        // A zero margin falls back to the row count (height) or the column count (width).
        if ((header.getLeftMargin() == 0)) {
            header.setLeftMargin(header.getRows());
        }

        if ((header.getTopMargin() == 0)) {
            header.setTopMargin(header.getColumns());
        }

        // Only a positive info data offset leads to unpacker selection; otherwise the method ends
        // with false.
        if (info.getDataOffset() > 0L) {
            if (info.getFileSize() == 0xFFFFFFFFL) {
                info.setFileSize(0);
            }

            // A non-zero file size stores samples-per-pixel in the modification time; otherwise
            // samples-per-pixel becomes the channel count.
            if (info.getFileSize() > 0) {
                info.setModificationTime(rawHeader.getSamplesPerPixel());
            } else {
                info.setFlags((int) rawHeader.getSamplesPerPixel());
            }

            //pointer to unpack strategy by compression
            switch ((int) rawHeader.getCompression()) {
                // Compression 0 or 1 uses the bitstream unpacker, 7 the tiled one and 34892 the
                // lossy DNG one. Any other code leaves no unpacker.
                case 0:
                case 1:
                    processor[0].setUnpacker(RawUnpacker.bitstreamUnpacker);
                    break;
                case 7:
                    processor[0].setUnpacker(RawUnpacker.tiledUnpacker);
                    break;
                case 34892:
                    processor[0].setUnpacker(RawUnpacker.lossyDngUnpacker);
                    break;
                default:
                    processor[0].setUnpacker(null);
                    break;
            }

            UnpackStrategy variant2 = processor[0].getUnpacker();

            // Returns false when there is no unpacker and the height is under 22, or when the
            // width is under 22, bits exceed 16, samples exceed 4, or the channel count is outside
            // 1 to 4.
            if (variant2 == null && header.getLeftMargin() < 22 || header.getTopMargin() < 22 || rawHeader.getBitsPerSample() > 16L
                    || rawHeader.getSamplesPerPixel() > 4L || info.getFlags() > 4 || info.getFlags() < 1) {
                info.setModificationTime(0L);
                return false;
            }

            // System.arraycopy copies row references, so after this both matrices share the same
            // row arrays.
            if (colorMatrix[0][0] > 0.125) {
                System.arraycopy(colorMatrix, 0, forwardMatrix, 0, colorMatrix.length);
                directory[0].getLayout().setFormat(0);
            }

            // Maker and model adjustments run in mode 0 when the layout has planes, or in mode 1
            // when calibration is unset (below 0.01).
            if ((directory[0].getLayout().getPlaneCount() > 0)) {
                RowWriter.applyMakerModel(info.getSubject(), info.getAuthor(), 0, directory, imageData);
            } else if ((imageInfo.getCalibration()[0][0] < 0.01)) {
                RowWriter.applyMakerModel(info.getSubject(), info.getAuthor(), 1, directory, imageData);
            }

            // With layout flags, the stride is the width, halved when the header shift is 0. The
            // width is recomputed as (height >> shift) + flags and the height becomes width − 1;
            // for example, height 2000, shift 1 and flags 1 give 1001 and 1000.
            if ((directory[0].getLayout().getFlags() > 0)) {
                directory[0].getLayout().setStride(imageData[0].getImages().getTopMargin() >> (directory[0].getHeader().getShift() > 0L ? 0 : 1) & 0xffff);
                info.setFileSize(((directory[0].getLayout().getFlags() & 1) > 0) ? -1802201964L : 1229539657L);
                header.setTopMargin((header.getLeftMargin() >> (int) rawHeader.getShift()) + directory[0].getLayout().getFlags() & 0xffff);
                header.setLeftMargin(((header.getTopMargin() & 0xffff) - 1) & 0xffff);
                header.setScale(1.0);

            } else //get demosaic width & rows
            {
                // Buffer rows and columns are raised to at least the height and width.
                if ((header.getRows() < header.getLeftMargin()))
                    header.setRows(header.getLeftMargin());

                if ((header.getColumns() < header.getTopMargin()))
                    header.setColumns(header.getTopMargin());
            }

            // Missing bit depth defaults to 12 bits.
            if ((rawHeader.getBitsPerSample() == 0L)) {
                rawHeader.setBitsPerSample(12L);
            }

            if ((imageInfo.getLimit() == 0L)) {
                // The limit becomes 2^bits − 1; 12 bits gives 4095.
                imageData[0].getFontTable().setLimit((1L << (int) directory[0].getHeader().getBitsPerSample() & 0xFFFFFFFFL) - 1L & 0xFFFFFFFFL);
            }

            // A second range check that clears the modification time but still returns true;
            // loadRawData2 then rejects the image. This check allows up to 6 samples.
            if ((processor[0].getUnpacker()) == null || ((imageData[0].getImages().getLeftMargin() & 0xFFFF) < 22) || ((imageData[0].getImages().getTopMargin() & 0xFFFF) < 22) || ((directory[0].getHeader().getBitsPerSample() & 0xFFFFFFFFL) > 16L) || ((directory[0].getHeader().getSamplesPerPixel() & 0xFFFFFFFFL) > 6L) || info.getFlags() > 4) {
                info.setModificationTime(0L);
            }

            //unsupported lossy DNG format
            if (variant2 == RawUnpacker.lossyDngUnpacker) {
                info.setModificationTime(0L);
            }

            //common defaults
            if ((StringHelper.isNullOrEmpty(info.getTitle()))) {
                info.setTitle(info.getFlags() == 3 ? "RGBG" : "GMCY");

                if ((header.getRows()) == 0) {
                    header.setRows((header.getLeftMargin()));
                }

                if ((header.getColumns()) == 0) {
                    header.setColumns((header.getTopMargin()));
                }

                if ((info.getFileSize() > 999L) && (info.getFlags() == 3)) {
                    info.setFileSize((info.getFileSize() | ((info.getFileSize() & 0xFFFFFFFFL) >> 2 & 0xFFFFFFFFL & 0x22222222L
                            | (info.getFileSize() & 0xFFFFFFFFL) << 2 & 0x88888888L) & (info.getFileSize() & 0xFFFFFFFFL) << 1)
                            & 0xFFFFFFFFL);
                }

                // The marker from the start is replaced by the directory limit; if that still
                // holds the marker, flags become 0.
                if ((header.getFlags()) == Integer.MAX_VALUE) {
                    header.setFlags(directory[0].getLimits().getLimit());
                }

                if ((header.getFlags()) == Integer.MAX_VALUE) {
                    header.setFlags(0);
                }
            }
            return true;
        }
        return false;
    }


    private static boolean findSignature(byte[] data, int startOffset, byte[] signature, int[] outputPos) {
        // Candidate starts run from startOffset to data.length − signature.length − 1; with 32
        // bytes and a 4-byte signature, that is 0 to 27. The first match wins, and −1 means none.
        outputPos[0] = -1;
        for (int i = startOffset; i < data.length - signature.length; i++) {
            // A fresh copy of signature.length bytes is made at each candidate start and compared
            // as a whole.
            byte[] tmp = new byte[signature.length];
            System.arraycopy(data, i, tmp, 0, signature.length);
            if (Arrays.equals(tmp, signature)) {
                outputPos[0] = i;
                return true;
            }
        }
        return false;
    }

    @Override
    public int getBitsPerPixel() {
        // Eight bits per channel, so 3 channels give 24.
        return imageData.getInfo().getFlags() * 8;
    }

    @Override
    public int getHeight() {
        // Minor version holds the height, set by loadRawData2 or updateDimensions.
        return imageData.getMinorVersion();
    }

    @Override
    public int getWidth() {
        // Major version holds the width.
        return imageData.getMajorVersion();
    }

    @Override
    public long getFileFormat() {
        return 65536L;
    }

    public DocumentState getImageData() {
        return imageData;
    }

    public void setImageData(DocumentState value) {
        imageData = value;
    }

    public ImageSection getDirectory() {
        return directory;
    }

    public void setDirectory(ImageSection value) {
        directory = value;
    }

    public DecodeParams getProcessor() {
        return processor;
    }

    public void setProcessor(DecodeParams value) {
        processor = value;
    }

    public boolean isDataSaved() {
        return dataSaved;
    }

    public void setDataSaved(boolean value) {
        dataSaved = value;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void setDataLoaded(boolean value) {
        dataLoaded = value;
    }

    public void initialize(ImageSection directory, DocumentState imageData, DecodeParams processor, ArgbPartialLoader loader) {
        // Stores the containers from a load. processImage later casts the loader to
        // ImageDataLoader and reads the histogram through the directory set here.
        setDirectory(directory);
        setImageData(imageData);
        setProcessor(processor);
        setDataLoader(loader);
    }

    // convert to argb32
    public static void toArgbPixels(ImageSection[] directory, DocumentState[] imageData, Rectangle2 bounds, int[][] output) {
        DocumentState context = imageData[0];
        ImageHeader header = context.getImages();
        // Width × height of the image; 6000 × 4000 gives 24,000,000 pixels and a 1% cutoff of
        // 240,000.
        int pixelCount = (header.getTopMargin() & 0xffff) * (header.getLeftMargin() & 0xffff);
        int cutoff = TypeChecks.round(0.01f * (float) (pixelCount));
        int channels = context.getInfo().getFlags();

        DecodeTable histogram = directory[0].getDecodeTable();
        int[][] histogramTables = histogram.getTable();

        // For each channel, bins are summed downward from 8191 until the running total exceeds the
        // cutoff or the bin reaches 32. The highest stopping bin across channels, shifted left by
        // 3, becomes the white level; bin 4000 gives 32000.
        int histogram2 = 0;
        int j1 = 0;
        while (j1 < channels) {
            int[] column = histogramTables[j1];
            int ceiling = 0x2000;
            int accumulator = 0;
            while (--ceiling > 32 && ((accumulator += column[ceiling])) <= cutoff) {
            }
            if (histogram2 < ceiling) {
                histogram2 = ceiling;
            }
            j1++;
        }

        double[] curve = ((context.getPageTree().getValues()));
        // The two curve values from the page tree, with the constant 2 and the white level,
        // configure the output curve.
        RowWriter.configure(curve[0], curve[1], 2, histogram2 << 3, imageData);

        // Stride and plane count go back to the full height and width before indexing.
        header.setRowStride(header.getLeftMargin());
        header.setPlaneCount(header.getTopMargin());

        int columns = header.getTopMargin() & 0xffff;

        // Header flag bit 4 swaps width and height.
        if (((header.getFlags()) & 4) == 4) {
            long savedColumns = columns & 0xFFFFFFFFL;
            header.setTopMargin((int) (header.getLeftMargin() & 0xFFFFFFFFL & 0xFFFFL));
            header.setLeftMargin((int) (savedColumns & 0xFFFFL));
        }

        // Strides come from ByteReadUtil.indexOf: columnStep moves one column, and xStep moves
        // from one past the last column of a row to the start of the next row.
        int pixelIndex = ByteReadUtil.indexOf(0, 0, context);

        int columnStep = ByteReadUtil.indexOf(0, 1, context) - pixelIndex;
        int xStep = ByteReadUtil.indexOf(1, 0, context) - ByteReadUtil.indexOf(0, columns, context);

        int height = bounds.getHeight();
        // The output has bounds width × height ints, handed back through output[0].
        int[] data = (int[]) ArrayAllocator.getAllocator(1).allocate(int.class, (long) bounds.getWidth() * height);
        output[0] = data;

        int frames = context.getInfo().getFlags();
        // Four-channel images are refused, because only 1- and 3-channel packing is done below.
        if (frames > 3) {
            throw new DecodeException("Can not process 4 component color dng images");
        }
        int frameLength = bounds.getWidth();
        byte i2 = 0;
        byte[] row = new byte[frames];

        int y = 0;
        int[] degamma = context.getFontTable().getLookup();
        CoordinateTable table = context.getCrossRef();
        while (y < height) {
            int fieldBase = y * frameLength;
            int x = 0;
            while (x < frameLength) {
                i2 = 0;
                while (i2 < frames) {
                    // Each channel goes through the curve table, and the top 8 bits of the 16-bit
                    // result are kept; 0xABCD gives 0xAB.
                    row[i2] = (byte) ((degamma[table.getValue(pixelIndex, i2)] & 0xffff) >> 8);
                    ++i2;
                }
                if (frames == 3) {
                    // Always fully opaque; a single channel is copied to R, G and B to give grey.
                    data[fieldBase + x] = 255 << 24 | ((row[0] & 255) << 16) | ((row[1] & 255) << 8) | ((row[2] & 255));
                } else if (frames == 1) {
                    data[fieldBase + x] = 255 << 24 | ((row[0] & 255) << 16) | ((row[0] & 255) << 8) | ((row[0] & 255));
                }
                ++x;
                pixelIndex += columnStep;
            }
            // When the bounds are narrower than the image, the skipped columns are stepped over so
            // the next row starts in the right place; for example, 100 columns and width 60 skip
            // 40 steps.
            if (x < columns) {
                pixelIndex += (columns - x) * columnStep;
            }
            ++y;
            pixelIndex += xStep;
        }
    }

    /**
     * Releases managed resources.
     */
    @Override
    protected void releaseManagedResources() {
        // The state is cleared before the reference is dropped, and the base class releases its
        // own resources last.
        if (getImageData() != null) {
            getImageData().clear();
            setImageData(null);
        }
        setProcessor(null);
        setDirectory(null);
        super.releaseManagedResources();
    }

    // processing image
    public void processImage(ImageSection[] directory, DocumentState[] imageData, DecodeParams[] processor, Rectangle2 bounds) {
        int lens = 0;

        // The loader must be an ImageDataLoader, or the cast fails. Without extras, the level
        // stays 0 and the level refilter is skipped.
        LoaderExtras extras = ((ImageDataLoader) this.getDataLoader()).getExtras();
        if ((extras != null))
            lens = extras.getIndex();

        DecodeFlags flags = ByteReadUtil.decodeFlags(directory, imageData, processor);

        DocumentInfo2 info = imageData[0].getInfo();
        int colorCount = info.getFlags();

        // The same test decodeRaw uses to choose the per-pixel layout marks the data as not
        // lossless.
        boolean lossless = true;
        if ((((info.getFileSize() & 0xFFFFFFFFL) <= 0) && colorCount != 1))
            lossless = false;

        // Quality is 3 without layout flags and 2 with them. In the refine step, 2 with up to
        // three channels throws NotImplementedException, and more than three channels reach
        // applyGradients.
        int quality = 2 + (((directory[0].getLayout().getFlags() & 0xFFFF) == 0) ? 1 : 0);

        // Preparation runs for lossless data or when no sample flags are set.
        if (lossless || ((imageData[0].getFontTable().getSampleFlags() & 0xFFFFFFFFL) == 0)) {
            Refilter.prepare(directory, imageData, processor);
        }

        // Offsets are fixed unless decode-flag bit 0x100 is set.
        if (((flags.getFlags() & 0xFFFFFFFFL) & 0x100L & 0xFFFFFFFFL) == 0) {
            ByteReadUtil.fixOffsets(imageData);
        }

        RowWriter.fillRows(imageData);
        Rescaler.prepare(directory, imageData, processor);
        // Refinement runs only when the file-size value is non-zero.
        if ((info.getFileSize() & 0xFFFFFFFFL) > 0) {
            if (lens > 0 && colorCount == 3) {
                Refilter.refilterWithLevel(lens, directory, imageData, processor);
            }

            if (quality == 0) {
                Refilter.refilter(directory, imageData, processor);
            } else if (quality != 1 && colorCount <= 3) {
                if (quality != 3) {
                    throw new NotImplementedException(StringHelper.concat(new String[]{"Not implemented refiltering for presented quality - ",
                            IntFormatter.format(quality)}));
                }
                Rescaler.rescale(directory, imageData, processor);
            } else {
                applyGradients(directory, imageData, processor);
            }
        }

        // Read from the instance field. The 4 × 8192 table allocated when missing matches the top
        // bin that toArgbPixels scans.
        DecodeTable histogram = this.directory.getDecodeTable();

        if (histogram.getTable() == null) {
            histogram.setTable(new int[4][1 << 13]);
        }

        // Writes the rows that fill the histogram and cross-ref data used by toArgbPixels.
        RowWriter.writeRows(directory, imageData);

        // Four channels are reduced to 3 when the page tree has entries, so toArgbPixels can
        // convert them.
        if (colorCount == 4 && imageData[0].getPageTree().getCount() > 0) {
            info.setFlags(3);
        }
    }

    /// update image width & height
    @Override
    protected void updateDimensions(int requestedWidth, int requestedHeight) {
        // Width goes to the top margin and major version, and height to the left margin and minor
        // version. Values are masked to 16 bits, so 70000 becomes 4464.
        this.imageData.getImages().setTopMargin(requestedWidth & 0xffff);
        this.imageData.getImages().setLeftMargin(requestedHeight & 0xffff);
        this.imageData.setMajorVersion(requestedWidth & 0xffff);
        this.imageData.setMinorVersion(requestedHeight & 0xffff);
    }

    /// Saves internal data
    protected void saveData(OutputStream stream) {
        // Writing this format is not supported; both save overloads throw.
        throw new NotImplementedException("Save not supported");
    }

    /// Saves internal data
    @Override
    protected void saveData(ByteStream stream) {
        throw new NotImplementedException("Save not supported");
    }

    private static void applyGradients(ImageSection[] directory, DocumentState[] imageData, DecodeParams[] processor) {
        throw new NotImplementedException("variable number of gradients is not already implemented");
    }

    /// True if recursion should be used for the given method value
    @Override
    protected boolean doUseRecursion(int m) {
        // Recursion is used only for method values 1, 2 and 3.
        return m == 1 || m == 2 || m == 3;
    }
}
