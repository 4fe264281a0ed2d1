/*
 * Reads TIFF image data for one frame through a strip reader chosen by the compression code in the
 * TIFF options. The constructor stores the options, stream, row and column counts and item state.
 * It then builds a strip reader that is kept as the renderer, and the frame setter and the options
 * update forward their values to it. Each accept call locks the shared stream, builds a directory
 * reader and a fresh strip reader from the current options, gives that reader the current frame
 * and the stored renderer's configuration, and decodes the requested rectangle into the given
 * layouter. getResult and process throw NotImplementedException, and isEnabled reports false.
 */
package com.aspose.python.barcode.internal.encoding4;

import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.compression.CodecType;
import com.aspose.python.barcode.internal.directories.DirectoryReader;
import com.aspose.python.barcode.internal.directories.ImageDirectoryFactory;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ItemState;
import com.aspose.python.barcode.internal.imaging.RawDataSettings;
import com.aspose.python.barcode.internal.imaging.SharedStream;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.pipeline.Acceptor;
import com.aspose.python.barcode.internal.pipeline.Layouter;
import com.aspose.python.barcode.internal.pipeline.Renderer;
import com.aspose.python.barcode.internal.tiff4.StripReader;
import com.aspose.python.barcode.internal.tiff4.TiffFrame;
import com.aspose.python.barcode.internal.tiff6.AlignedCcittDecoder;
import com.aspose.python.barcode.internal.tiff6.CcittDecoder;
import com.aspose.python.barcode.internal.tiff6.DeflateCodecReader;
import com.aspose.python.barcode.internal.tiff6.JpegImageReader;
import com.aspose.python.barcode.internal.tiff6.LzwStripDecoder;
import com.aspose.python.barcode.internal.tiff6.PackBitsStripReader;
import com.aspose.python.barcode.internal.tiff6.TiffStripDecoder;
import com.aspose.python.barcode.internal.tiffio.TiffIoHelper;

/**
 * Decoder for tiff image data
 */
public class BarcodeEncoder implements Acceptor {
    /**
     * Row and column counts passed unchanged to every strip reader that createCodec builds.
     */
    private final int rowCount;
    private final int columnCount;
    /**
     * Current TIFF options; createCodec reads the compression code and sample layout from them, so
     * they must be set before the renderer is built in the constructor.
     */
    private TiffOptions dataOptions;
    private final ByteStream dataStream;
    /**
     * Item state handed to each strip reader: the code 6 and code 7 readers receive it through
     * createCodec's parameter, and the other readers read this field directly.
     */
    private final ItemState encodeOptions;
    /**
     * Strip reader built once at construction; the frame setter and updateDataOptions keep it in
     * step, and accept passes it to TiffIoHelper.configure while decoding with a new reader.
     */
    private final StripReader renderer;
    private TiffFrame currentFrame;

    /**
     * Null options or a null stream throw ArgumentNullException. Every field is assigned before
     * createCodec runs because it reads them, and an unsupported compression code makes
     * construction throw ArgumentOutOfRangeException.
     */
    public BarcodeEncoder(TiffOptions dataOptions, int rowCount, int columnCount, ByteStream stream,
                          ItemState encodeOptions)
    {
        if (dataOptions == null)
            throw new ArgumentNullException("dataOptions");
        if (stream == null)
            throw new ArgumentNullException("dataStream");
        setDataOptions(dataOptions);
        dataStream = stream;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.encodeOptions = encodeOptions;
        renderer = createCodec(encodeOptions);
    }

    public final TiffOptions getDataOptions() {
        return dataOptions;
    }

    /**
     * Replaces the options and passes them to the existing renderer; the renderer's type is not
     * re-chosen here, but the next accept builds its reader from these options.
     */
    final void updateDataOptions(TiffOptions value) {
        setDataOptions(value);
        renderer.setOptions(dataOptions);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final RawDataSettings getResult() {
        throw new NotImplementedException();
    }

    public final TiffFrame getCurrentFrame() {
        return currentFrame;
    }

    public final void setCurrentFrame(TiffFrame frame) {
        // Reference comparison: setting the same frame again skips the call to renderer.setFrame.
        if (currentFrame != frame) {
            currentFrame = frame;
            renderer.setFrame(frame);
        }
    }

    public final StripReader getRenderer() {
        return renderer;
    }

    @Override
    public final void accept(IntRect rect, Layouter renderer) {
        // The shared stream's lock is held for the whole read, so no other user can move the
        // position set just below while decoding runs.
        synchronized (SharedStream.getSyncRoot(dataStream)) {
            dataStream.seek(0L, 0);
            StreamContainer source = new StreamContainer(dataStream);
            try {
                // The directory reader is built over the container wrapping the stream, using the
                // byte order from the options.
                DirectoryReader reader = ImageDirectoryFactory.create(source, dataOptions.getByteOrder());
                // A new reader is built on every call; the stored renderer serves only as the
                // second argument to configure.
                StripReader decoder = createCodec(encodeOptions);
                decoder.setFrame(currentFrame);
                TiffIoHelper.configure(decoder, getRenderer(), null, null);
                decoder.decode(reader, rect.copy(), renderer);
            } finally {
                if (source != null) {
                    // The container never owns the shared stream, so closing it leaves the
                    // stream open for later calls and other users.
                    source.close();
                }
            }
        }
    }

    @Override
    public final void process(IntRect rect, RawDataSettings pixels, Renderer renderer) {
        throw new NotImplementedException();
    }

    /**
     * Maps the TIFF compression code to a strip reader. For codes 5, 8, 32946 and 32773 the sample
     * layout is also set from the options: the predictor, samples per pixel and the first
     * bits-per-sample value masked to unsigned 16 bits, and a line size of rowCount times samples,
     * e.g. 200 * 3 = 600. Only code 5 also sets level 8. Any other code throws
     * ArgumentOutOfRangeException, which names the code through CodecType.
     */
    private StripReader createCodec(ItemState settings) {
        StripReader decoder = null;
        // TIFF compression codes
        switch (dataOptions.getCompression()) {
            case 1:
                decoder = new TiffStripDecoder(dataOptions, rowCount, columnCount, encodeOptions);
                break;
            case 2:
            case 3:
            case 4: {
                decoder = new CcittDecoder(dataOptions, rowCount, columnCount, encodeOptions);
                break;
            }
            case 5: {
                LzwStripDecoder lzwDecoder = new LzwStripDecoder(dataOptions, rowCount, columnCount, encodeOptions);
                lzwDecoder.setPredictor(dataOptions.getPredictor());
                lzwDecoder.setSamplesPerPixel(dataOptions.getSamplesPerPixel() & 0xffff);
                lzwDecoder.setBitsPerSample(dataOptions.getBitsPerSample()[0] & 0xffff);
                lzwDecoder.setLineSize(rowCount * (dataOptions.getSamplesPerPixel() & 0xffff));
                lzwDecoder.setLevel(8);
                decoder = lzwDecoder;
                break;
            }
            case 6: {
                decoder = new JpegImageReader(dataOptions, rowCount, columnCount, settings);
                break;
            }
            case 7: {
                decoder = new DeflateCodecReader(dataOptions, rowCount, columnCount, settings);
                break;
            }
            case 32773: {
                PackBitsStripReader reader = new PackBitsStripReader(dataOptions, rowCount, columnCount, encodeOptions);
                reader.setPredictor(dataOptions.getPredictor());
                reader.setSamplesPerPixel(dataOptions.getSamplesPerPixel() & 0xffff);
                reader.setBitsPerSample(dataOptions.getBitsPerSample()[0] & 0xffff);
                reader.setLineSize(rowCount * (dataOptions.getSamplesPerPixel() & 0xffff));
                decoder = reader;
                break;
            }
            case 8:
            case 32946: {
                // Codes 8 and 32946 share one reader type, always built with the multiline flag
                // set.
                boolean isMultiline = true;
                AlignedCcittDecoder d = new AlignedCcittDecoder(dataOptions, rowCount, columnCount, encodeOptions, isMultiline);

                d.setPredictor(dataOptions.getPredictor());
                d.setSamplesPerPixel(dataOptions.getSamplesPerPixel() & 0xffff);
                d.setBitsPerSample(dataOptions.getBitsPerSample()[0] & 0xffff);
                d.setLineSize(rowCount * (dataOptions.getSamplesPerPixel() & 0xffff));
                decoder = d;
                break;
            }
            default:
                throw new ArgumentOutOfRangeException(StringHelper.concat(new String[]{"codec not supported - Codec #",
                        EnumFormatter.formatName(CodecType.class, dataOptions.getCompression())}));
        }
        return decoder;
    }

    private void setDataOptions(TiffOptions value) {
        dataOptions = value;
    }
}
