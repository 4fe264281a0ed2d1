package com.aspose.python.pdf.internal.imaging.internal.tiff;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffByteArrayRaster;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffCompressedRaster;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffDefaultRaster;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffPackBitsRaster;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffRenderer;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffSingleValueRaster;
import com.aspose.python.pdf.internal.imaging.internal.tiff2.TiffTaggedRaster;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LicenseRegistry;
import com.aspose.python.pdf.internal.imaging.internal.palette3.SynchronizedStream;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceCollection;
import com.aspose.python.pdf.internal.imaging.internal.rasters.RasterConnector;
import com.aspose.python.pdf.internal.graphics.ColorPalette;
import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.binaryio.BinaryStreamFactory;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;
import com.aspose.python.pdf.internal.tiff.TiffFrame;

/**
 * One frame of a TIFF image whose pixels are decoded on demand from a stream that cloned frames
 * share. Each load builds its own reader codec and locks the stream's sync root, because every
 * load moves the shared stream position.
 */
public class TiffFrameLoader implements ArgbPartialLoader {
    private final int width;

    // --- Информация о кадре ---
    private final int height;
    private final ByteStream dataStream;

    /**
     * Исходный источник данных
     */
    private final ImageLoadOptions sourceProvider;

    /**
     * Кодек для расшифровки
     */
    private final TiffPixelDataReader codec; // кодек для расшифровки информации

    /**
     * Опции создания картинки
     */
    private TiffOptions dataOptions;

    /**
     * Never set by the public constructor, so it stays null until setFrameSize is called. Both
     * load methods pass it straight to the codec they create.
     */
    private TiffFrame frameSize; // реальный размер фрейма

    /**
     * Built once in the public constructor from the options given then. updateDataOptions does not
     * rebuild it; only setFrameSize changes it, and only its line size.
     */
    private RawDataSettings rawDataSettings;

    /**
     * Освобождалка остальных ресурсов
     */
    private final ResourceCollection cleanup = new ResourceCollection();

    /**
     * Конструктор дублирования
     */
    private TiffFrameLoader(TiffOptions createDataOptions
            , ByteStream createStream
            , ImageLoadOptions sourceProvider
            , TiffPixelDataReader codec, TiffFrame frameSize
            , RawDataSettings rawDataSettings
            , int width
            , int height) {
        // Shares every reference with the source frame, including stream, codec, options and raw
        // settings. Only the cleanup collection is new.
        this.dataOptions = createDataOptions;
        this.dataStream = createStream;
        this.sourceProvider = sourceProvider;
        this.codec = codec;
        this.rawDataSettings = rawDataSettings;
        this.frameSize = frameSize;
        this.width = width;
        this.height = height;
    }

    // --- Конструктор ---

    /**
     * @param createDataOptions Параметры создания
     * @param createStream      Поток для данных
     */
    public TiffFrameLoader(TiffOptions createDataOptions
            , int width, int height
            , ByteStream createStream, ImageLoadOptions sourceProvider) {
        // Null options or stream fail here, before buildRawDataSettings reads the options.
        if (createDataOptions == null) {
            throw new ArgumentNullException("dataOptions");
        }
        if (createStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        // Options must be stored first, because buildRawDataSettings and createCodec both read
        // this.dataOptions.
        setDataOptions(createDataOptions);
        buildRawDataSettings();

        // Width and height must be assigned before createCodec, which passes them to every codec.
        this.dataStream = createStream;
        this.width = width;
        this.height = height;
        this.sourceProvider = sourceProvider;
        this.codec = createCodec(sourceProvider);
    }

    /**
     * Обновление параметров создания
     *
     * @param createDataOptions
     */
    public final void updateDataOptions(TiffOptions createDataOptions) {
        // Only the codec sees the new options. The raw pixel format stays the one derived from the
        // options given to the constructor.
        setDataOptions(createDataOptions);
        this.codec.setOptions(this.dataOptions);
    }

    @Override
    public final boolean isRawDataAvailable() {
        // True only when buildRawDataSettings matched the photometric and bits-per-sample layout;
        // unmatched layouts leave the format null.
        return rawDataSettings.getPixelDataFormat() != null;
    }

    /**
     * @return Возвращает настройки для прямой загрузки
     */
    @Override
    public final RawDataSettings getRawDataSettings() {
        return rawDataSettings;
    }

    /**
     * @return Получает размер фрейма
     */
    public final TiffFrame getFrameSize() {
        return frameSize;
    }

    public final void setFrameSize(TiffFrame value) {
        // Compares references, so passing the object already held skips the codec update and the
        // line-size recompute.
        if (this.frameSize != value) {
            this.frameSize = value;
            this.codec.setFrame(this.frameSize);
            // Bytes per row, rounded up to whole bytes: 24 bpp × 10 px = 240 bits = 30 bytes; 1
            // bpp × 10 px = 10 bits gives (10 + 7) / 8 = 2 bytes.
            rawDataSettings.setLineSize((this.dataOptions.getBitsPerPixel() * this.frameSize.getWidth() + 7) / 8);
        }
    }

    public final TiffPixelDataReader getCodec() {
        return this.codec;
    }

    /**
     * Частичная загрузка в буфер ARGB32
     */
    @Override
    public final void loadPartialArgb32Pixels(Rectangle2 rectangle, ArgbPixelProcessor loader) {
        synchronized (SynchronizedStream.resolveSyncRoot(dataStream)) {
            // Rewinds the shared stream to offset 0 before wrapping it; this is safe only while
            // the sync-root lock is held.
            this.dataStream.seek(0L, 0);
            OffsetStream offsetStream = new OffsetStream(this.dataStream);
            try {
                BinaryReader reader = BinaryStreamFactory.createReader(offsetStream, this.dataOptions.getByteOrder());

                // A fresh codec per call keeps per-read decoder state out of this.codec. The frame
                // size must be set on it before reading.
                TiffPixelDataReader Codec = createCodec(this.sourceProvider);
                Codec.setFrame(this.frameSize);

                // Совместное ипользование буфера сжатого изображения с основным кодеком
                RasterConnector.connect(Codec, this.codec, null, null);

                Codec.decodeRegion(reader, rectangle, loader);
            } finally {
                // Closed even when decoding throws, and still inside the lock.
                offsetStream.close();
            }
        }
    }

    /**
     * Частичная загрузка данных
     *
     * @param rectangle       - Прямоугольная область для загрузки
     * @param rawDataSettings - Формат данных
     * @param loader          - Возврат буфера
     */
    @Override
    public final void loadRawData(Rectangle2 rectangle, RawDataSettings rawDataSettings, RawPixelProcessor loader) {
        synchronized (SynchronizedStream.resolveSyncRoot(this.dataStream)) {
            this.dataStream.seek(0L, 0);
            OffsetStream offsetStream = new OffsetStream(this.dataStream);
            try {
                BinaryReader reader = BinaryStreamFactory.createReader(offsetStream, this.dataOptions.getByteOrder());

                TiffPixelDataReader codec = createCodec(this.sourceProvider);
                codec.setFrame(this.frameSize);
                // Unlike the ARGB path, the codec gets the frame's own raw settings. The
                // rawDataSettings parameter hides the field and is the caller's requested format,
                // passed to readRawData.
                codec.setRawBuffer(this.rawDataSettings);

                // Совместное ипользование буфера сжатого изображения с основным кодеком
                RasterConnector.connect(codec, this.codec, null, null);

                codec.decodeRawRegion(reader, rectangle, rawDataSettings, loader);
            } finally {
                offsetStream.close();
            }
        }
    }

    /**
     * Дублирование фрейма Tiff
     */
    public final TiffFrameLoader cloneFrame() {
        // The clone shares the stream, so it is made under the same lock used by the loads.
        synchronized (SynchronizedStream.resolveSyncRoot(this.dataStream)) {
            TiffFrameLoader result = new TiffFrameLoader(
                    this.dataOptions
                    , this.dataStream
                    , this.sourceProvider
                    , this.codec
                    , this.frameSize
                    , this.rawDataSettings
                    , this.width
                    , this.height);

            // Наприсоединяем в Disposable, чтобы поток закрылся после освобождения обоих фреймов
            SynchronizedStream synchronizableStream = this.getDisposableStream();
            // Only a SynchronizedStream is reference-counted. With any other stream type the clone
            // gets no cleanup entry.
            if (synchronizableStream != null) {
                synchronizableStream.addRef();
                result.cleanup.add(synchronizableStream);
            }

            return result;
        }
    }

    public final void dispose() {
        // Does nothing unless the stream is a SynchronizedStream. cleanup only receives the
        // reference added by cloneFrame, so it is empty for a frame not made by cloneFrame.
        SynchronizedStream synchronizableStream = this.getDisposableStream();
        if (synchronizableStream != null) {
            LicenseRegistry.getInstance().unregister(synchronizableStream);
            this.cleanup.releaseAll();
        }
    }

    /**
     * Создание кодека расшифровки
     *
     * @param loadOptions - Опции загрузки картинки
     */
    private TiffPixelDataReader createCodec(ImageLoadOptions loadOptions) {
        TiffPixelDataReader readerCodec;

        // The compression code selects the reader class: 2–4 share TiffRenderer, and 8 and 32946
        // share TiffCompressedRaster.
        switch (this.dataOptions.getCompression()) {
            case 2:
            case 3:
            case 4:
                readerCodec = new TiffRenderer
                        (this.dataOptions, this.width, this.height, loadOptions);
                break;

            case 5:
                TiffSingleValueRaster cSingleValue
                        = new TiffSingleValueRaster(this.dataOptions, this.width,
                        this.height, loadOptions);
                cSingleValue.setSampleFormat(this.dataOptions.getPredictor());
                cSingleValue.setOrientation(this.dataOptions.getSamplesPerPixel() & 0xFFFF);
                cSingleValue.setPlaneIndex(dataOptions.getBitsPerSample()[0] & 0xFFFF);
                cSingleValue.setPhotometric(this.width * (this.dataOptions.getSamplesPerPixel() & 0xFFFF));
                cSingleValue.setPredictor(8);
                readerCodec = cSingleValue;
                break;

            case 6:
                readerCodec = new TiffTaggedRaster(this.dataOptions, this.width, this.height, loadOptions);
                break;

            case 8:
            case 32946:
                TiffCompressedRaster cNew = new TiffCompressedRaster(this.dataOptions
                        , this.width, this.height, loadOptions, true);
                cNew.setSampleFormat(this.dataOptions.getPredictor());
                cNew.setOrientation(this.dataOptions.getSamplesPerPixel() & 0xFFFF);
                cNew.setPlaneIndex(this.dataOptions.getBitsPerSample()[0] & 0xFFFF);
                cNew.setPhotometric(this.width * (this.dataOptions.getSamplesPerPixel() & 0xFFFF));
                readerCodec = cNew;
                break;

            case 32773:
                TiffPackBitsRaster pNew = new TiffPackBitsRaster(this.dataOptions, this.width, this.height, loadOptions);
                pNew.setSampleFormat(this.dataOptions.getPredictor());
                pNew.setOrientation(this.dataOptions.getSamplesPerPixel() & 0xFFFF);
                pNew.setPlaneIndex(this.dataOptions.getBitsPerSample()[0] & 0xFFFF);
                pNew.setPhotometric(this.width * (this.dataOptions.getSamplesPerPixel() & 0xFFFF));
                readerCodec = pNew;
                break;

            case 7:
                readerCodec = new TiffByteArrayRaster(this.dataOptions, this.width, this.height, loadOptions);
                break;

            case 1:
                readerCodec = new TiffDefaultRaster(this.dataOptions, this.width, this.height, loadOptions);
                break;

            default:
                // Unknown codes throw instead of falling back to a default reader; the message
                // carries the TiffCompressions name of the code.
                throw new ArgumentOutOfRangeException(
                        StringHelper.concat(new String[]{"codec not supported - Codec #",
                                EnumBase.toString(TiffCompressions.class, this.dataOptions.getCompression())}));
        }

        return readerCodec;
    }

    /**
     * Сохраняет параметры создания
     *
     * @param createDataOptions
     */
    private void setDataOptions(TiffOptions createDataOptions) {
        this.dataOptions = createDataOptions;
    }

    /**
     * The creation options the frame is decoded with (the ones setDataOptions stores).
     */
    public final TiffOptions getImageInfo() {
        return this.dataOptions;
    }

    /**
     * Maps photometric value and bits-per-sample to a raw pixel format. Unmatched combinations
     * leave the format null, which turns off raw loading. Every bit count is masked to an unsigned
     * 16-bit value.
     */
    private void buildRawDataSettings() {
        RawDataSettings rawDataSettings = new RawDataSettings();
        rawDataSettings.setColorPalette(this.dataOptions.getPalette());

        int pi = this.dataOptions.getPhotometric();
        int[] bs = this.dataOptions.getBitsPerSample();
        int extraSampleType = this.dataOptions.getExtraSampleType();

        switch (pi) {
            case 0:
            case 1: // Bi-level and grayscale images
                // Two samples mean gray plus alpha, and bs[1] is the alpha width.
                if (bs.length == 2) {
                    // bs[1] - кол-во бит для представления альфаканала
                    rawDataSettings.setPixelDataFormat(PixelFormat.getGrayscaleAlpha(bs[0] & 0xFFFF, bs[1] & 0xFFFF));
                    break;
                }

                if (bs.length == 1) {
                    // A single 1-bit sample always gets the monochrome palette, replacing any
                    // palette from the options.
                    if ((bs[0] & 0xFFFF) == 1) {
                        rawDataSettings.setPixelDataFormat(PixelFormat.getRgbIndexed1Bpp());
                        rawDataSettings.setColorPalette(ColorPalette.createMonochrome());
                    } else {
                        rawDataSettings.setPixelDataFormat(PixelFormat.getGrayscale(bs[0] & 0xFFFF));
                    }
                }

                break;

            case 2: // RGB
                // With four or more samples only the first four are used, as RGBA.
                if (bs.length >= 4) {
                    rawDataSettings.setPixelDataFormat(
                            PixelFormat.getRgba(bs[0] & 0xFFFF, bs[1] & 0xFFFF, bs[2] & 0xFFFF, bs[3] & 0xFFFF));
                } else if (bs.length == 3) {
                    rawDataSettings.setPixelDataFormat(
                            PixelFormat.getRgb(bs[0] & 0xFFFF, bs[1] & 0xFFFF, bs[2] & 0xFFFF));
                }
                break;

            case 3:
                // Indexed raw data needs a palette; without one no raw format is set.
                if (bs.length == 1 && rawDataSettings.getColorPalette() != null) {
                    rawDataSettings.setPixelDataFormat(PixelFormat.getRgbIndexed(bs[0] & 0xFFFF));
                }
                break;

            case 6:
                // Any extra sample type other than 0 leaves YCbCr, and CieLab below, without a raw
                // format.
                if (bs.length >= 3 && extraSampleType == 0) {
                    rawDataSettings.setPixelDataFormat(
                            PixelFormat.getYCbCr(bs[0] & 0xFFFF, bs[1] & 0xFFFF, bs[2] & 0xFFFF));
                }
                break;

            case 8:
                if (bs.length >= 3 && extraSampleType == 0) {
                    rawDataSettings.setPixelDataFormat(PixelFormat.getCieLab(bs[0] & 0xFFFF, bs[1] & 0xFFFF, bs[2] & 0xFFFF));
                }
                break;

            case 5:
                // When ink names are present there is no raw format. Five or more samples use the
                // first five as CMYKA.
                if (dataOptions.getInkNames() == null) {
                    if (bs.length >= 5) {
                        rawDataSettings.setPixelDataFormat(
                                PixelFormat.getCmyka(bs[0] & 0xFFFF, bs[1] & 0xFFFF, bs[2] & 0xFFFF, bs[3] & 0xFFFF, bs[4] & 0xFFFF));
                    } else if (bs.length == 4) {
                        rawDataSettings.setPixelDataFormat(
                                PixelFormat.getCmyk(bs[0] & 0xFFFF, bs[1] & 0xFFFF, bs[2] & 0xFFFF, bs[3] & 0xFFFF));
                    }
                }
                break;

            default:
                break;
        }

        // Dithering method 1 whenever a palette is set, including the monochrome one set above,
        // otherwise 0.
        rawDataSettings.setDitheringMethod(rawDataSettings.getColorPalette() != null
                ? 1
                : 0);
        this.rawDataSettings = rawDataSettings;
    }

    private SynchronizedStream getDisposableStream() {
        return TypeChecks.<SynchronizedStream>tryCast(this.dataStream, SynchronizedStream.class);
    }
}
