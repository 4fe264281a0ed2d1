/*
 * Wraps one javax.imageio reader or writer for a single image format and adds format bookkeeping
 * around it. Factory methods pick a bundled codec by format key or by sniffing the stream's
 * leading bytes, and fall back to the ImageIO registry by MIME type; setInput then binds one
 * stream to whichever of reader or writer is present. Reading goes frame by frame through
 * readFrame and readNextFrame, which share a frame index and wrap each decoded image with
 * resolution, metadata and a frame dimension. Writing emits one frame, or a prepared sequence when
 * sequence mode is on, which endWriteSequence closes. Static tables map format keys to format
 * objects, MIME strings, codec descriptions, default resolutions and signature bytes, and lazily
 * built decoder and encoder info maps merge the bundled codecs with ImageIO providers.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.CultureContext;
import com.aspose.python.barcode.internal.arrays.EncoderParamKey;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.IOException2;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exif.FrameCollection;
import com.aspose.python.barcode.internal.exif.FrameDimension;
import com.aspose.python.barcode.internal.exif.ImageCodecInfo;
import com.aspose.python.barcode.internal.exif.ImageFormat;
import com.aspose.python.barcode.internal.exif.ImageFrame;
import com.aspose.python.barcode.internal.gifio.BarcodeImageReader;
import com.aspose.python.barcode.internal.jpegimageio.BarcodeImageWriter;
import com.aspose.python.barcode.internal.jpegimageio.JpegImageReader;
import com.aspose.python.barcode.internal.rendering.ArrayConverter;
import com.aspose.python.barcode.internal.util3.ValueHolder;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.spi.ImageReaderWriterSpi;
import javax.imageio.spi.ImageWriterSpi;
import javax.imageio.stream.ImageInputStream;

/**
 * An instance normally holds either a reader or a writer, depending on which factory built it;
 * dispose releases whichever is set.
 */
public class ImageCodecAdapter implements CloseableIterator
{
    private ImageReader reader = null;
    private ImageWriter writer = null;
    private Object input = null;
    /**
     * The format this adapter stands for. setReader and setWriter derive it from the provider's
     * MIME types, and createReaderById and createWriterById then overwrite it with the format for
     * the key they were given.
     */
    private ImageFormat codecInfo = null;
    /**
     * Index of the frame readFrame decodes. Only readNextFrame changes it, and it is never reset,
     * so one adapter walks its frames once.
     */
    private int frameIndex = 0;
    /**
     * Chooses between single-frame writes and ImageIO sequence writes in writeFrames, appendFrame
     * and endWriteSequence.
     */
    private boolean sequenceMode = false;

    /**
     * Instances come only from the static factories, which set the reader or writer before
     * returning.
     */
    protected ImageCodecAdapter()
    {
    }

    public ImageReader getReader()
    {
        return reader;
    }

    /**
     * Package-private so the factories and dispose can swap the reader; a null reader leaves
     * codecInfo as it was.
     */
    void setReader(ImageReader r)
    {
        reader = r;
        if (reader == null)
            return;
        // When the reader reports no originating provider, codecInfo is not touched here, so it
        // keeps whatever the caller assigns next.
        if (reader.getOriginatingProvider() != null)
            codecInfo = findCodecByMimes(reader.getOriginatingProvider().getMIMETypes());
    }

    public ImageWriter getWriter()
    {
        return writer;
    }

    /**
     * Mirror of setReader for the writer side, with the same null and provider handling.
     */
    void setWriter(ImageWriter w)
    {
        writer = w;
        if (writer == null)
            return;
        if (writer.getOriginatingProvider() != null)
            codecInfo = findCodecByMimes(writer.getOriginatingProvider().getMIMETypes());
    }

    Object getInput()
    {
        return input;
    }

    /**
     * The same object serves as reader input and writer output, which is why writeImage checks
     * getInput before writing. A null only clears the field; the reader and writer keep whatever
     * they were bound to before.
     */
    public void setInput(Object str)
    {
        input = str;
        if (input == null)
            return;
        if (getReader() != null)
            getReader().setInput(str);
        if (getWriter() != null)
            getWriter().setOutput(str);
    }

    /**
     * Tries signature detection against the bundled codecs first, then the first ImageIO reader
     * that accepts the stream; returns null if neither finds one.
     */
    public static ImageCodecAdapter createReaderFromStream(ImageInputStream iis)
    {
        ImageCodecAdapter res = detectReader(iis);
        // Adapters built here get codecInfo only through the provider MIME match in setReader.
        if (res == null)
            res = firstReader(ImageIO.getImageReaders(iis));
        return res;
    }

    /**
     * Returns an adapter for a bundled reader when the stream's first eight bytes match a known
     * signature, otherwise null so the caller can try ImageIO.
     */
    private static ImageCodecAdapter detectReader(ImageInputStream iis)
    {
        EncoderParamKey keyId = null;
        try
        {
            // mark and reset put the stream back at its starting position, so the chosen reader
            // still sees the header bytes.
            byte[] sig = new byte[8];
            iis.mark();
            // A stream shorter than eight bytes makes readFully throw, which lands in the catch
            // below and yields null.
            iis.readFully(sig);
            iis.reset();
            // The tests run in a fixed order and the first match picks the format key; a stream
            // matching none of the formats returns null at once.
            if (sig[0] == 0x42 && sig[1] == 0x4D)
                keyId = bmpFormatId.copy();
            else if (sig[0] == (byte) 0x89 && sig[1] == 'P' && sig[2] == 'N' && sig[3] == 'G' && sig[4] == 0x0D
                && sig[5] == 0x0A && sig[6] == 0x1A && sig[7] == 0x0A)
                keyId = pngFormatId.copy();
            else if (sig[0] == (byte) 0xFF && sig[1] == (byte) 0xD8)
                keyId = jpegFormatId.copy();
            else if (sig[0] == 'G' && sig[1] == 'I' && sig[2] == 'F' && sig[3] == '8'
                && (sig[4] == '7' || sig[4] == '9') && sig[5] == 'a')
                keyId = gifFormatId.copy();
            else if ((sig[0] == 0x49 && sig[1] == 0x49 && sig[2] == 0x2A && sig[3] == 0x00)
                || (sig[0] == 0x4D && sig[1] == 0x4D && sig[2] == 0x00 && sig[3] == 0x2A))
                keyId = tiffFormatId.copy();
            else if (sig[0] == 0 && sig[1] == 0 && (sig[2] == 0x01 || sig[2] == 0x02) && sig[3] == 0 && sig[4] > 0)
                keyId = iconFormatId.copy();
            else
                return null;
        }
        catch (IOException e)
        {
            // Read failures are treated like an unknown signature rather than raised.
            return null;
        }
        // Every format this method can detect has a bundled reader in createReaderImpl, so a
        // matched signature always produces an adapter.
        return createReaderById(keyId);
    }

    /**
     * Looks up the bundled reader first and falls back to an ImageIO reader found by MIME type,
     * which throws NotSupportedException when none exists.
     */
    public static ImageCodecAdapter createReader(ImageFormat f)
    {
        // A null or unrecognised format maps to the empty key, so the bundled lookup fails and the
        // MIME lookup below ends in NotSupportedException.
        EncoderParamKey keyId = getFormatId(f).copy();
        ImageCodecAdapter res = createReaderById(keyId);
        if (res == null)
            res = createReaderByMime(keyId);
        return res;
    }

    private static ImageCodecAdapter createReaderById(EncoderParamKey keyId)
    {
        ImageReader ir = createReaderImpl(keyId);
        if (ir != null)
        {
            ImageCodecAdapter res = new ImageCodecAdapter();
            res.setReader(ir);
            res.codecInfo = getCodecById(keyId);
            return res;
        }
        return null;
    }

    /**
     * Asks ImageIO for a reader by the MIME type stored in the decoder info for the key, and
     * throws NotSupportedException naming the format when nothing is found.
     */
    private static ImageCodecAdapter createReaderByMime(EncoderParamKey formatId)
    {
        ImageCodecAdapter res = null;
        try
        {
            // requireDecoderInfo throws for keys with no decoder info; the catch swallows that and
            // any registry error so both cases reach the same message below.
            res = firstReader(ImageIO.getImageReadersByMIMEType(requireDecoderInfo(formatId.copy()).getMimeType()));
        }
        catch (Exception e)
        {

        }
        if (res == null)
        {
            ImageFormat rawFormat = getCodecById(formatId.copy());
            // The message uses the format's string form, or the key's own string when the key
            // matches no known format.
            String codecName = rawFormat != null ? rawFormat.toString() : formatId.toString();
            throw new NotSupportedException(StringHelper.format("The '{0}' format decoder is not installed.", new Object[]{codecName}));
        }
        return res;
    }

    /**
     * Only the first provider the iterator offers is used; an empty iterator yields null.
     */
    private static ImageCodecAdapter firstReader(Iterator i)
    {
        if (!i.hasNext())
            return null;
        ImageCodecAdapter res = new ImageCodecAdapter();
        res.setReader((ImageReader) i.next());
        return res;
    }

    public static ImageCodecAdapter createWriter(ImageFormat f)
    {
        return createWriter(getFormatId(f).copy());
    }

    /**
     * Bundled writers take precedence; otherwise ImageIO is asked for a writer by the MIME type of
     * the encoder info.
     */
    public static ImageCodecAdapter createWriter(EncoderParamKey formatId)
    {
        ImageCodecAdapter res = createWriterById(formatId);
        if (res == null)
        {
            try
            {
                // getEncoderInfo falls back to the PNG entry for a key it does not hold, so a
                // format with no encoder info of its own gets a PNG writer here, and setWriter
                // then sets codecInfo from that writer's MIME types.
                res = firstWriter(ImageIO.getImageWritersByMIMEType(getEncoderInfo(formatId.copy()).getMimeType()));
            }
            catch (Exception e)
            {

            }
            // Reached when the MIME lookup returned no writer or threw.
            if (res == null)
            {
                ImageFormat rawFormat = getCodecById(formatId.copy());
                String codecName = rawFormat != null ? rawFormat.toString() : formatId.toString();
                throw new NotSupportedException(StringHelper.format("The '{0}' format encoder is not installed.", new Object[]{codecName}));
            }
        }
        return res;
    }

    private static ImageCodecAdapter createWriterById(EncoderParamKey formatId)
    {
        ImageWriter iw = createWriterImpl(formatId);
        if (iw != null)
        {
            ImageCodecAdapter res = new ImageCodecAdapter();
            res.setWriter(iw);
            res.codecInfo = getCodecById(formatId);
            return res;
        }
        return null;
    }

    private static ImageCodecAdapter firstWriter(Iterator i)
    {
        if (!i.hasNext())
            return null;
        ImageCodecAdapter res = new ImageCodecAdapter();
        res.setWriter((ImageWriter) i.next());
        return res;
    }

    /**
     * Lazily built caches keyed by format key; each is built on the first call of its getter and
     * reused afterwards.
     */
    private static HashMap decoderInfos = null;
    private static HashMap encoderInfos = null;

    /**
     * Builds the decoder map from the bundled readers first and then adds ImageIO reader providers
     * only for keys not already present, so bundled entries always win.
     */
    public static HashMap getDecoderInfos()
    {
        if (decoderInfos == null)
        {
            HashMap res = new HashMap(10);
            // One pass per MIME entry; the two entries for the same key both build the same info
            // and the later put replaces the earlier.
            for (Iterator i = mimeTypeFormats.getEntryEnumerator(); i.hasNext();)
            {
                KeyValuePair p = (KeyValuePair) i.next();
                EncoderParamKey keyId = (EncoderParamKey) p.getValue();
                ImageCodecInfo info = createBuiltInCodecInfo(keyId, (String) p.getKey(), true);
                // A null info means no bundled reader; entries without an extension string are
                // dropped as well.
                if (info != null && info.getFilenameExtension() != null)
                    res.put(keyId.copy(), info);
            }
            HashMap spiCodecs = (new ReaderSpiLookup()).collectCodecInfos();
            for (Object key : spiCodecs.keySet())
            {
                if (!res.containsKey(((EncoderParamKey) key).clone()))
                {
                    res.put(((EncoderParamKey) key).clone(), spiCodecs.get(key));
                }
            }
            decoderInfos = res;
        }

        return decoderInfos;
    }

    /**
     * Same construction as getDecoderInfos but over writers, so a format can appear in one map and
     * not the other.
     */
    public static HashMap getEncoderInfos()
    {
        if (encoderInfos == null)
        {
            HashMap res = new HashMap(10);
            for (Iterator i = mimeTypeFormats.getEntryEnumerator(); i.hasNext();)
            {
                KeyValuePair p = (KeyValuePair) i.next();
                EncoderParamKey keyId = (EncoderParamKey) p.getValue();
                ImageCodecInfo info = createBuiltInCodecInfo(keyId, (String) p.getKey(), false);
                if (info != null && info.getFilenameExtension() != null)
                    res.put(keyId.copy(), info);
            }
            HashMap spiCodecs = (new WriterSpiLookup()).collectCodecInfos();
            for (Object key : spiCodecs.keySet())
            {
                if (!res.containsKey(((EncoderParamKey) key).clone()))
                {
                    res.put(((EncoderParamKey) key).copy(), spiCodecs.get(key));
                }
            }
            encoderInfos = res;
        }
        return encoderInfos;
    }

    // Describes one of the bundled codecs; returns null when no bundled reader/writer exists for the format
    private static ImageCodecInfo createBuiltInCodecInfo(EncoderParamKey keyId, String mimeType, boolean forReading)
    {
        // The info is filled with the key, the format's own GUID and the given MIME string before
        // it is known whether a bundled codec exists.
        ImageCodecInfo info = new ImageCodecInfo();
        info.copyClsidTo(keyId.copy());
        info.copyFormatIdTo(getCodecById(keyId.copy()).getGuid().copy());
        info.setMimeType(mimeType);
        ImageReader ir = null;
        ImageWriter iw = null;
        if (forReading)
            ir = createReaderImpl(keyId.copy());
        else
            iw = createWriterImpl(keyId.copy());
        // EMF and WMF reach this point with neither reader nor writer, so they get no built-in
        // info.
        if (ir == null && iw == null)
            return null;
        // codecInfos must hold an entry for every key that createReaderImpl or createWriterImpl
        // accept, or the description lookup below fails on a null entry.
        CodecInfo codec = codecInfos.get(keyId.copy());
        // descriptions[0] names the reader and descriptions[1] the writer.
        info.setCodecName(forReading ? codec.descriptions[0] : codec.descriptions[1]);
        // Suffixes are joined into a pattern list; for JPEG the suffixes jpg and jpeg give
        // "*.jpg;*.jpeg".
        for (String ext : codec.fileSuffixes)
        {
            if (info.getFilenameExtension() != null)
            {
                info.setFilenameExtension(info.getFilenameExtension() + ";*." + ext);
            }
            else
            {
                info.setFilenameExtension("*." + ext);
            }
        }
        // Both kinds share the same base flags; the reader or writer bit is OR-ed on top of them.
        info.setFlags(0x00010004);
        if (ir != null)
            info.setFlags(info.getFlags() | 0x02);
        else
            info.setFlags(info.getFlags() | 0x01);
        // The holders receive the signature arrays that fillSignatures chooses for the format.
        ValueHolder sigHolder = new ValueHolder(null), sigMaskHolder = new ValueHolder(null);
        fillSignatures(getCodecById(keyId), sigHolder, sigMaskHolder);
        info.setSignatures((byte[][]) sigHolder.value);
        info.setMaskSignatures((byte[][]) sigMaskHolder.value);
        // Format names are joined with semicolons, for JPEG giving "JPEG;jpeg;JPG;jpg".
        info.setManufacturer(StringHelper.joinStrings(";", codec.formatNames));
        info.setVersion(codec.version);
        return info;
    }

    /**
     * Builds codec infos from ImageIO providers; subclasses choose whether readers or writers are
     * queried and how the provider is taken from the iterator.
     */
    static abstract class SpiLookup
    {
        protected abstract Iterator iteratorForMime(String mimeType);

        protected abstract ImageReaderWriterSpi providerFrom(Iterator res);

        /**
         * Returns null only when the registry lookup itself throws. When no provider exists it
         * returns an info whose extension is still null, which collectCodecInfos then drops.
         */
        private ImageCodecInfo buildCodecInfo(EncoderParamKey dotNetKeyId, EncoderParamKey javaKeyId, String mimeType)
        {
            ImageCodecInfo info = new ImageCodecInfo();
            dotNetKeyId.copyTo(info.getClsid());
            javaKeyId.copyTo(info.getFormatId());
            info.setMimeType(mimeType);
            Iterator i = null;
            try
            {
                i = iteratorForMime(mimeType);
            }
            catch (java.lang.RuntimeException ex)
            {
                return null;
            }

            if (i.hasNext())
            {
                // Only the first provider for the MIME type is described.
                ImageReaderWriterSpi spi = providerFrom(i);
                info.setCodecName(spi.getDescription(CultureContext.getCurrentLocale()));
                String[] fs = spi.getFileSuffixes();
                for (String ext : fs)
                {
                    if (info.getFilenameExtension() != null)
                    {
                        info.setFilenameExtension(info.getFilenameExtension() + ";*." + ext);
                    }
                    else
                    {
                        info.setFilenameExtension("*." + ext);
                    }
                }
                // Unlike the built-in path, both the reader and writer bits can be set here,
                // depending on the provider's type.
                info.setFlags(0x00010004);
                if (spi instanceof ImageReaderSpi)
                    info.setFlags(info.getFlags() | 0x02);
                if (spi instanceof ImageWriterSpi)
                    info.setFlags(info.getFlags() | 0x01);
                ValueHolder sigHolder = new ValueHolder(null), sigMaskHolder = new ValueHolder(null);
                fillSignatures(getCodecById(dotNetKeyId), sigHolder, sigMaskHolder);
                info.setSignatures((byte[][]) sigHolder.value);
                info.setMaskSignatures((byte[][]) sigMaskHolder.value);
                info.setManufacturer(StringHelper.joinStrings(";", spi.getFormatNames()));
                try
                {
                    // A version that cannot be converted to a number becomes 1.
                    info.setVersion((int) ObjectConverter.toDouble(spi.getVersion()));
                }
                catch (java.lang.RuntimeException ex)
                {
                    info.setVersion(1);
                }
            }
            return info;
        }

        /**
         * Runs buildCodecInfo for each MIME entry, passing the format object's GUID as the second
         * key.
         */
        HashMap collectCodecInfos()
        {
            HashMap res = new HashMap(10);
            for (Iterator i = mimeTypeFormats.getEntryEnumerator(); i.hasNext();)
            {
                KeyValuePair p = (KeyValuePair) i.next();
                EncoderParamKey keyId = (EncoderParamKey) p.getValue();
                ImageCodecInfo info = buildCodecInfo(keyId,
                    getCodecById(keyId.copy()).getGuid(), (String) p.getKey());
                // Keeps only entries that found a provider, since only those have an extension
                // string.
                if (info != null && info.getFilenameExtension() != null)
                    res.put(keyId.copy(), info);
            }
            return res;
        }
    }

    /**
     * Queries ImageIO reader providers for a MIME type.
     */
    private static class ReaderSpiLookup extends SpiLookup
    {
        @Override
        protected Iterator iteratorForMime(String mimeType)
        {
            return ImageIO.getImageReadersByMIMEType(mimeType);
        }

        @Override
        protected ImageReaderWriterSpi providerFrom(Iterator res)
        {
            return ((ImageReader) res.next()).getOriginatingProvider();
        }
    }

    /**
     * Queries ImageIO writer providers for a MIME type.
     */
    private static class WriterSpiLookup extends SpiLookup
    {
        @Override
        protected Iterator iteratorForMime(String mimeType)
        {
            return ImageIO.getImageWritersByMIMEType(mimeType);
        }

        @Override
        protected ImageReaderWriterSpi providerFrom(Iterator res)
        {
            return ((ImageWriter) res.next()).getOriginatingProvider();
        }
    }

    /**
     * Never fails for a missing key: it returns the PNG encoder info instead.
     */
    public static ImageCodecInfo getEncoderInfo(EncoderParamKey dotNetKeyId)
    {
        ImageCodecInfo res = (ImageCodecInfo) getEncoderInfos().get(dotNetKeyId.copy());
        if (res == null)
            res = (ImageCodecInfo) getEncoderInfos().get(pngFormatId.copy());
        return res;
    }

    /**
     * Unlike getEncoderInfo, a missing key raises NotSupportedException instead of falling back.
     */
    static ImageCodecInfo requireDecoderInfo(EncoderParamKey dotNetKeyId)
    {
        ImageCodecInfo res = (ImageCodecInfo) getDecoderInfos().get(dotNetKeyId.copy());
        if (res == null)
        {
            ImageFormat rawFormat = getCodecById(dotNetKeyId.copy());
            String codecName = rawFormat != null ? rawFormat.toString() : dotNetKeyId.toString();
            throw new NotSupportedException(StringHelper.format("The '{0}' format decoder is not installed.", new Object[]{codecName}));
        }
        return res;
    }

    /**
     * Maps provider MIME types to a format by scanning the decoder infos; returns null when none
     * match.
     */
    private static ImageFormat findCodecByMimes(String[] mimes)
    {
        for (Iterator i = getDecoderInfos().values().iterator(); i.hasNext();)
        {
            ImageCodecInfo info = (ImageCodecInfo) i.next();
            for (String mime : mimes)
            {
                // A substring test, so "image/bmp" matches the combined key "image/bmp,
                // image/x-bmp, image/x-windows-bmp".
                if (info.getMimeType().contains(mime))
                    return getCodecById(info.getClsid());
            }
        }
        return null;
    }

    /**
     * Maps each of the eight format keys to its format object; any other key, including the empty
     * one, gives null.
     */
    public static ImageFormat getCodecById(EncoderParamKey keyId)
    {
        if (keyId.equals(bmpFormatId.copy()))
            return ImageFormat.getBmp();
        if (keyId.equals(jpegFormatId.copy()))
            return ImageFormat.getJpeg();
        if (keyId.equals(gifFormatId.copy()))
            return ImageFormat.getGif();
        if (keyId.equals(emfFormatId.copy()))
            return ImageFormat.getEmf();
        if (keyId.equals(wmfFormatId.copy()))
            return ImageFormat.getWmf();
        if (keyId.equals(tiffFormatId.copy()))
            return ImageFormat.getTiff();
        if (keyId.equals(pngFormatId.copy()))
            return ImageFormat.getPng();
        if (keyId.equals(iconFormatId.copy()))
            return ImageFormat.getIcon();
        return null;
    }

    /**
     * Inverse of getCodecById, comparing GUIDs; a null or unknown format gives the empty key,
     * which every bundled lookup rejects.
     */
    public static EncoderParamKey getFormatId(ImageFormat rawFormat)
    {
        if (rawFormat == null)
            return EncoderParamKey.EMPTY;
        if (rawFormat.getGuid().equals(ImageFormat.getBmp().getGuid().copy()))
            return bmpFormatId;
        if (rawFormat.getGuid().equals(ImageFormat.getJpeg().getGuid().copy()))
            return jpegFormatId;
        if (rawFormat.getGuid().equals(ImageFormat.getGif().getGuid().copy()))
            return gifFormatId;
        if (rawFormat.getGuid().equals(ImageFormat.getEmf().getGuid().copy()))
            return emfFormatId;
        if (rawFormat.getGuid().equals(ImageFormat.getWmf().getGuid().copy()))
            return wmfFormatId;
        if (rawFormat.getGuid().equals(ImageFormat.getTiff().getGuid().copy()))
            return tiffFormatId;
        if (rawFormat.getGuid().equals(ImageFormat.getPng().getGuid().copy()))
            return pngFormatId;
        if (rawFormat.getGuid().equals(ImageFormat.getIcon().getGuid().copy()))
            return iconFormatId;
        return EncoderParamKey.EMPTY;
    }

    /**
     * Chooses the signature and mask tables for a format and hands them back through the two
     * holders.
     */
    public static void fillSignatures(ImageFormat rawFormat,
                                      ValueHolder<byte[][]> sigs, ValueHolder<byte[][]> sigMasks)
    {
        // A null format leaves both holders exactly as the caller passed them.
        if (rawFormat == null)
            ;
        else if (rawFormat.getGuid().equals(ImageFormat.getBmp().getGuid().copy()))
        {
            // those bytes are reverted order
            sigs.value = bmpMasks;
            sigMasks.value = bmpHeaders;
        }
        else if (rawFormat.getGuid().equals(ImageFormat.getJpeg().getGuid().copy()))
        {
            // those bytes are reverted order
            sigs.value = jpegMasks;
            sigMasks.value = jpegHeaders;
        }
        else if (rawFormat.getGuid().equals(ImageFormat.getGif().getGuid().copy()))
        {
            // those bytes are reverted order
            sigs.value = gifMasks;
            sigMasks.value = gifHeaders;
        }
        else if (rawFormat.getGuid().equals(ImageFormat.getEmf().getGuid().copy()))
        {
            sigs.value = emfTrailerMasks;
            sigMasks.value = emfTrailers;
        }
        else if (rawFormat.getGuid().equals(ImageFormat.getWmf().getGuid().copy()))
        {
            sigs.value = emfMasks;
            sigMasks.value = emfHeaders;
        }
        else if (rawFormat.getGuid().equals(ImageFormat.getTiff().getGuid().copy()))
        {
            // those bytes are reverted order
            sigs.value = tiffMasks;
            sigMasks.value = tiffHeaders;
        }
        else if (rawFormat.getGuid().equals(ImageFormat.getPng().getGuid().copy()))
        {
            // those bytes are reverted order
            sigs.value = pngMasks;
            sigMasks.value = pngHeaders;
        }
        else if (rawFormat.getGuid().equals(ImageFormat.getIcon().getGuid().copy()))
        {
            // those bytes are reverted order
            sigs.value = icoMasks;
            sigMasks.value = icoHeaders;
        }
        else
        {
            // Formats outside the eight known ones get empty arrays rather than null.
            sigs.value = new byte[0][];
            sigMasks.value = new byte[0][];
        }
    }

    /**
     * Keys for the eight formats, shared by every map and lookup in this class.
     */
    static EncoderParamKey bmpFormatId =
        new EncoderParamKey("557cf400-1a04-11d3-9a73-0000f81ef32e");
    static EncoderParamKey jpegFormatId =
        new EncoderParamKey("557cf401-1a04-11d3-9a73-0000f81ef32e");
    static EncoderParamKey gifFormatId =
        new EncoderParamKey("557cf402-1a04-11d3-9a73-0000f81ef32e");
    static EncoderParamKey emfFormatId =
        new EncoderParamKey("557cf403-1a04-11d3-9a73-0000f81ef32e");
    static EncoderParamKey wmfFormatId =
        new EncoderParamKey("557cf404-1a04-11d3-9a73-0000f81ef32e");
    static EncoderParamKey tiffFormatId =
        new EncoderParamKey("557cf405-1a04-11d3-9a73-0000f81ef32e");

    static EncoderParamKey pngFormatId =
        new EncoderParamKey("557cf406-1a04-11d3-9a73-0000f81ef32e");
    static EncoderParamKey iconFormatId =
        new EncoderParamKey("557cf407-1a04-11d3-9a73-0000f81ef32e");

    /**
     * All eight format keys in one array.
     */
    private static final EncoderParamKey formatIds[] =
        new EncoderParamKey[]{bmpFormatId, jpegFormatId, gifFormatId, emfFormatId,
            wmfFormatId, tiffFormatId, pngFormatId, iconFormatId};

    /**
     * Keys are MIME strings, some holding several types joined by commas, and values are format
     * keys; WMF is listed under two MIME strings.
     */
    private static final HashDictionary<String, EncoderParamKey> mimeTypeFormats = new HashDictionary<String, EncoderParamKey>() {
        {
            add("image/bmp, image/x-bmp, image/x-windows-bmp", bmpFormatId);
            add("image/png", pngFormatId);
            add("image/gif", gifFormatId);
            add("image/jpeg", jpegFormatId);
            add("image/tiff", tiffFormatId);
            add("image/x-emf", emfFormatId);
            add("windows/metafile", wmfFormatId);
            add("image/x-wmf", wmfFormatId);
            add("image/vnd.microsoft.icon, image/x-icon", iconFormatId);
        }
    };

    /**
     * A default resolution, whose scale multiplies both axes in getDefaultResolution.
     */
    private static class ResolutionInfo
    {
        private ResolutionInfo(int dpiX, int dpiY, float scale)
        {
            this.dpiX = dpiX;
            this.dpiY = dpiY;
            this.scale = scale;
        }

        public int dpiX, dpiY;
        public float scale;
    }

    /**
     * Keyed by the format's string form. BMP yields 96 times 0.254, that is 24.384 on both axes,
     * while JPEG yields 72 and PNG and TIFF 96.
     */
    private static final HashDictionary<String, ResolutionInfo> dpiDefaults = new HashDictionary<String, ResolutionInfo>()
    {
        {
            add("Bmp", new ResolutionInfo(96, 96, 0.254f));
            add("Jpeg", new ResolutionInfo(72, 72, 1.0f));
            add("Png", new ResolutionInfo(96, 96, 1.0f));
            add("Tiff", new ResolutionInfo(96, 96, 1.0f));
        }
    };

    /**
     * Static description of a bundled codec, used only by createBuiltInCodecInfo.
     */
    private static class CodecInfo
    {
        private CodecInfo(String[] descriptions, int version,
                          String[] fileSuffixes, String[] formatNames, String[] mimeTypes)
        {
            this.descriptions = descriptions;
            this.version = version;
            this.fileSuffixes = fileSuffixes;
            this.formatNames = formatNames;
            this.mimeTypes = mimeTypes;
        }

        String[] descriptions;
        int version;
        String[] fileSuffixes;
        String[] formatNames;
        String[] mimeTypes;
    }

    /**
     * Holds entries for six formats; EMF and WMF have none, matching their lack of bundled codecs.
     */
    private static HashMap<EncoderParamKey, CodecInfo> codecInfos = new HashMap<EncoderParamKey, CodecInfo>(6);

    static
    {
        codecInfos.put(bmpFormatId, new CodecInfo(new String[]{"Aspose BMP image reader", "Aspose BMP image writer"},
            1, new String[]{"bmp"}, new String[]{"bmp", "BMP"}, new String[]{"image/bmp"}));
        codecInfos.put(pngFormatId, new CodecInfo(new String[]{"Aspose PNG image reader", "Aspose PNG image writer"},
            1, new String[]{"png"}, new String[]{"png", "PNG"}, new String[]{"image/png", "image/x-png"}));
        codecInfos.put(jpegFormatId, new CodecInfo(new String[]{"Aspose JPEG image reader", "Aspose JPEG image writer"},
            1, new String[]{"jpg", "jpeg"}, new String[]{"JPEG", "jpeg", "JPG", "jpg"}, new String[]{"image/jpeg", "image/jpg"}));
        codecInfos.put(gifFormatId, new CodecInfo(new String[]{"Aspose GIF image reader", "Aspose GIF image writer"},
            1, new String[]{"gif"}, new String[]{"gif", "GIF"}, new String[]{"image/gif"}));
        codecInfos.put(tiffFormatId, new CodecInfo(new String[]{"Aspose TIFF image reader", "Aspose TIFF image writer"},
            1, new String[]{"tif", "tiff"}, new String[]{"tif", "TIF", "tiff", "TIFF"}, new String[]{"image/tiff"}));
        codecInfos.put(iconFormatId, new CodecInfo(new String[]{"Aspose ICON image reader", "Aspose ICON image writer"},
            1, new String[]{"ico"}, new String[]{"ico", "ICO"}, new String[]{"image/vnd.microsoft.icon, image/x-icon"}));
    }

    /**
     * Header and mask tables form pairs of the same shape, with one row per accepted header and
     * each mask row as long as its header row.
     */
    static byte[][] bmpHeaders =
        new byte[][]{ArrayConverter.intsToBytes(new int[]{0x42, 0x4D}, null),};
    static byte[][] bmpMasks =
        new byte[][]{ArrayConverter.intsToBytes(new int[]{255, 255}, null),};
    static byte[][] jpegHeaders =
        new byte[][]{ArrayConverter.intsToBytes(new int[]{0xFF, 0xD8}, null),};
    static byte[][] jpegMasks ={ArrayConverter.intsToBytes(new int[]{255, 255}, null),};
    static byte[][] pngHeaders =
        new byte[][]{ArrayConverter.intsToBytes(
            new int[]{0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A}, null),};
    static byte[][] pngMasks ={
        ArrayConverter.intsToBytes(new int[]{255, 255, 255, 255, 255, 255, 255, 255},
            null),};
    static byte[][] gifHeaders ={
        ArrayConverter.intsToBytes(new int[]{'G', 'I', 'F', '8', '9', 'a'}, null),
        ArrayConverter.intsToBytes(new int[]{'G', 'I', 'F', '8', '7', 'a'}, null),};
    static byte[][] gifMasks ={
        ArrayConverter.intsToBytes(new int[]{255, 255, 255, 255, 255, 255}, null),
        ArrayConverter.intsToBytes(new int[]{255, 255, 255, 255, 255, 255}, null),};

    static byte[][] icoHeaders =
        new byte[][]{ArrayConverter.intsToBytes(new int[]{0, 0, 0x01, 0x00}, null),};

    static byte[][] icoMasks ={
        ArrayConverter.intsToBytes(new int[]{255, 255, 255, 255}, null),};

    static byte[][] tiffHeaders = {
        ArrayConverter.intsToBytes(new int[]{0x49, 0x49}, null),
        ArrayConverter.intsToBytes(new int[]{0x4D, 0x4D}, null),};
    static byte[][] tiffMasks ={
        ArrayConverter.intsToBytes(new int[]{255, 255}, null),
        ArrayConverter.intsToBytes(new int[]{255, 255}, null),};
    static byte[][] emfHeaders = {
        ArrayConverter.intsToBytes(new int[]{215, 205, 198, 154}, null),};
    static byte[][] emfMasks = {
        ArrayConverter.intsToBytes(new int[]{255, 255, 255, 255}, null),};
    /**
     * A single 44-byte row; its mask row below is zero over the first 40 bytes and 255 over the
     * last four.
     */
    static byte[][] emfTrailers = {
        ArrayConverter.intsToBytes(new int[]{
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0x20, 0x45, 0x4d, 0x46}, null),
    };
    static byte[][] emfTrailerMasks ={
        ArrayConverter.intsToBytes(new int[]{
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            255, 255, 255, 255}, null),
    };

    /**
     * Decodes the frame at the current index and wraps it with metadata, resolution, format and
     * frame dimension; returns null once the index is past the last frame.
     */
    public ImageFrame readFrame()
    {
        Image image = readFrameAt(frameIndex);
        if (image == null)
            return null;
        // No thumbnails are read; the frame is always built with a null thumbnail array.
        Image[] thumbnails = null;
        IIOMetadata metadata = null;
        // Metadata failures, including wrapped read errors, are swallowed so the frame is still
        // returned with null metadata.
        try
        {
            metadata = getMetadataAt(frameIndex);
        }
        catch (RuntimeException e)
        {
        }
        float[] res = null;
        // ImageReader.read returns a BufferedImage, so the cast holds, and getProperty returns
        // UndefinedProperty when the reader set no resolution.
        Object tmp = ((BufferedImage) image).getProperty("dpiX");
        if (!tmp.equals(java.awt.Image.UndefinedProperty))
        {
            float dpiX = (Float) tmp;
            float dpiY = (Float) ((BufferedImage) image).getProperty("dpiY");
            res = new float[]{dpiX, dpiY};
        }
        else
        {
            // Without a dpiX property, the resolution is read from the input stream, and when that
            // yields nothing the per-format default is used.
            res = JavaImageHelper.getResolution((ImageInputStream) getInput());
            if (res.length == 0)
            {
                res = getDefaultResolution();
            }
        }

        ImageFrame frame = new ImageFrame(image, thumbnails, getCodecInfo(),
            res[0],
            res[1], getCompressionType());
        frame.setMetadata(metadata);
        // A bits-per-pixel property above 32 makes the frame carry an explicit pixel format code,
        // one for exactly 48 bits and another for any other value.
        tmp = ((BufferedImage) image).getProperty("bitspPixel");
        if (!tmp.equals(java.awt.Image.UndefinedProperty))
        {
            int bitsPerPixel = (Integer) tmp;
            if (bitsPerPixel > 32)
            {
                // raw pixel format codes
                frame.setProperty("pixelFormat", Integer.valueOf(bitsPerPixel == 48 ? 2498570 : 3424269));
            }
        }
        return frame;
    }

    /**
     * Looks up the default by the format's string form. For BMP this gives 96 × 0.254 = 24.384 on
     * each axis; a format without an entry gets 0 and 0.
     */
    private float[] getDefaultResolution()
    {
        ResolutionInfo[] info =
            new ResolutionInfo[]{null};
        dpiDefaults.tryGetValue(getCodecInfo().toString(),
            info);
        ResolutionInfo i = info[0];
        if (i == null)
        {
            return new float[]{0, 0};
        }
        else
        {
            return new float[]{i.dpiX * i.scale, i.dpiY * i.scale};
        }
    }

    /**
     * Advances before reading, so after the first readFrame on index 0 this reads index 1. Past
     * the end it returns null but the index stays advanced.
     */
    public ImageFrame readNextFrame()
    {
        frameIndex++;
        return readFrame();
    }

    /**
     * Returns null instead of throwing when the index is past the last frame; I/O failures become
     * IOException2.
     */
    private Image readFrameAt(int index)
    {
        if (getInput() == null)
            throw new java.lang.RuntimeException("Input stream not specified");
        if (!hasFrame(index))
            return null;
        try
        {
            return getReader().read(index);
        }
        catch (java.io.IOException e)
        {
            throw new IOException2(e.getMessage(), e);
        }
    }

    private boolean hasFrame(int index)
    {
        try
        {
            // getNumImages(true) lets the reader scan the whole stream to count frames.
            return index < getReader().getNumImages(true);
        }
        catch (java.io.IOException e)
        {
            throw new IOException2(e.getMessage(), e);
        }
    }

    /**
     * In sequence mode this starts the ImageIO sequence and writes the first frame, leaving later
     * frames to appendFrame and the close to endWriteSequence. Otherwise it writes the frame at
     * the collection's current position. A null or empty collection writes nothing.
     */
    public void writeFrames(FrameCollection fc)
    {
        if (fc == null || fc.size() == 0)
            return;

        if (sequenceMode)
        {
            // A writer without sequence support switches the adapter out of sequence mode and
            // writes only the first frame.
            if (!getWriter().canWriteSequence())
            {
                setSequenceMode(false);
                writeFrame(fc.get(0));
                return;
            }

            try
            {
                getWriter().prepareWriteSequence(null);
                IIOImage iio = toIIOImage(fc.get(0));
                getWriter().writeToSequence(iio, null);
            }
            catch (java.io.IOException e)
            {
                throw new IOException2(e.getMessage(), e);
            }
        }
        else
        {
            writeFrame(fc.get(fc.getPosition()));
        }
    }

    /**
     * Prepares the writer for a sequence but does not set sequenceMode; setSequenceMode(true) is
     * still needed before appendFrame will accept frames.
     */
    public void beginWriteSequence()
    {
        try
        {
            getWriter().prepareWriteSequence(null);
        }
        catch (java.io.IOException e)
        {
            throw new IOException2(e.getMessage(), e);
        }
    }

    /**
     * Adds one frame to an open sequence; outside sequence mode it throws instead of writing.
     */
    public void appendFrame(ImageFrame pic)
    {
        if (pic == null)
            throw new ArgumentNullException("pic");
        if (sequenceMode)
        {
            try
            {
                IIOImage iio = toIIOImage(pic);
                getWriter().writeToSequence(iio, null);
            }
            catch (java.io.IOException e)
            {
                throw new IOException2(e.getMessage(), e);
            }
        }
        else
            throw new InvalidOperationException("Can't write to sequence");
    }

    /**
     * sequenceMode is cleared in the finally block, so the adapter leaves sequence mode even when
     * closing the sequence fails.
     */
    public void endWriteSequence()
    {
        if (!sequenceMode)
            throw new InvalidOperationException("Not started");
        try
        {
            getWriter().endWriteSequence();
        }
        catch (java.io.IOException e)
        {
            throw new IOException2(e.getMessage(), e);
        }
        finally
        {
            sequenceMode = false;
        }
    }

    /**
     * Writes the whole collection as one sequence and closes it; a writer without sequence support
     * gets only the first frame.
     */
    private void writeAllFrames(FrameCollection fc)
    {
        try
        {
            if (!getWriter().canWriteSequence())
            {
                writeFrame(fc.get(0));
                return;
            }
            getWriter().prepareWriteSequence(null);
            for (int i = 0; i < fc.size(); i++)
            {
                IIOImage iio = toIIOImage(fc.get(i));
                getWriter().writeToSequence(iio, null);
            }
            getWriter().endWriteSequence();
        }
        catch (java.io.IOException e)
        {
            throw new IOException2(e.getMessage(), e);
        }
    }

    /**
     * Writes one frame with the writer's default parameters.
     */
    public void writeFrame(ImageFrame pic)
    {
        try
        {
            writeImage(toIIOImage(pic), null);
        }
        catch (java.io.IOException e)
        {
            throw new IOException2(e.getMessage(), e);
        }
    }

    /**
     * Passes the caller's parameters, together with the frame's own metadata, to the writer.
     */
    public void writeFrameWithParam(ImageFrame pic, ImageWriteParam p)
    {
        try
        {
            writeImage(toIIOImage(pic), p);
        }
        catch (java.io.IOException e)
        {
            throw new IOException2(e.getMessage(), e);
        }
    }

    /**
     * getInput stands for the writer output here, since setInput binds the same object to both.
     */
    private void writeImage(IIOImage iio, ImageWriteParam p) throws java.io.IOException
    {
        if (getInput() == null)
            throw new java.lang.RuntimeException("Output stream not specified");
        if (p == null)
        {
            getWriter().write(iio);
        }
        else
        {
            getWriter().write(iio.getMetadata(), iio, p);
        }
    }

    /**
     * When the frame carries properties, its raster is wrapped in a new BufferedImage that holds
     * those properties, so the writer can see them.
     */
    private IIOImage toIIOImage(ImageFrame pic)
    {
        Image[] thumbnails = pic.getFrames();
        Image img = pic.getImage();
        if (pic.getProperties().size() > 0)
        {
            img = new BufferedImage(((BufferedImage) img).getColorModel(),
                ((BufferedImage) img).getRaster(),
                ((BufferedImage) img).isAlphaPremultiplied(),
                pic.getProperties());
        }

        return buildIIOImage(img, thumbnails, pic.getMetadata());
    }

    /**
     * Copies the thumbnail array into a list and rejects any image that is not a BufferedImage
     * with NotSupportedException.
     */
    private IIOImage buildIIOImage(Image img, Image[] thumbnails, IIOMetadata metadata)
    {
        ArrayList th = null;
        if (thumbnails != null)
        {
            th = new ArrayList(thumbnails.length);
            for (int i = 0; i < thumbnails.length; i++)
            {
                th.add(thumbnails[i]);
            }
        }
        if (img instanceof BufferedImage)
        {
            return new IIOImage((BufferedImage) img, th, metadata);
        }
        throw new NotSupportedException("Only raster formats are supported");
    }

    /**
     * Throws when no input is set; I/O failures become IOException2, which readFrame then
     * swallows.
     */
    private IIOMetadata getMetadataAt(int index)
    {
        if (getInput() == null)
            throw new java.lang.RuntimeException("Input stream not specified");
        try
        {
            return getReader().getImageMetadata(index);
        }
        catch (java.io.IOException e)
        {
            throw new IOException2(e.getMessage(), e);
        }
    }

    public ImageFormat getCodecInfo()
    {
        return codecInfo;
    }

    /**
     * GIF maps to the resolution dimension and icon to the time dimension; every other format, and
     * a null codecInfo, maps to the page dimension.
     */
    private FrameDimension getCompressionType()
    {
        if (getCodecInfo() == null)
        {
            return FrameDimension.getPage();
        }
        if (getCodecInfo().getGuid().equals(ImageFormat.getBmp().getGuid().copy()))
        {
            return FrameDimension.getPage();
        }
        if (getCodecInfo().getGuid().equals(ImageFormat.getJpeg().getGuid().copy()))
        {
            return FrameDimension.getPage();
        }
        if (getCodecInfo().getGuid().equals(ImageFormat.getGif().getGuid().copy()))
        {
            return FrameDimension.getResolution();
        }
        if (getCodecInfo().getGuid().equals(ImageFormat.getEmf().getGuid().copy()))
        {
            return FrameDimension.getPage();
        }
        if (getCodecInfo().getGuid().equals(ImageFormat.getWmf().getGuid().copy()))
        {
            return FrameDimension.getPage();
        }
        if (getCodecInfo().getGuid().equals(ImageFormat.getTiff().getGuid().copy()))
        {
            return FrameDimension.getPage();
        }
        if (getCodecInfo().getGuid().equals(ImageFormat.getPng().getGuid().copy()))
        {
            return FrameDimension.getPage();
        }
        if (getCodecInfo().getGuid().equals(ImageFormat.getIcon().getGuid().copy()))
        {
            return FrameDimension.getTime();
        }
        return FrameDimension.getPage();
    }

    /**
     * Releases both codecs. setReader(null) and setWriter(null) return before touching codecInfo,
     * so the format stays readable after disposal.
     */
    @Override
    public void dispose()
    {
        if (getReader() != null)
        {
            getReader().dispose();
            setReader((ImageReader) null);
        }
        if (getWriter() != null)
        {
            getWriter().dispose();
            setWriter((ImageWriter) null);
        }
    }

    private static final boolean fallbackEnabled = false;

    /**
     * Creates a bundled reader for six formats and returns null for EMF, WMF and any other key.
     * The JPEG reader depends on the static alternateJpegReader switch.
     */
    private static ImageReader createReaderImpl(EncoderParamKey dotNetKeyId)
    {
        if (bmpFormatId.equals(dotNetKeyId))
        {
            return new com.aspose.python.barcode.internal.bmp.BmpImageReader(null);
        }
        else if (pngFormatId.equals(dotNetKeyId))
        {
            return new com.aspose.python.barcode.internal.pngdecoder.PngImageReader(null);
        }
        else if (jpegFormatId.equals(dotNetKeyId))
        {
            if (alternateJpegReader)
                return new JpegImageReader(null);
            return new com.aspose.python.barcode.internal.jpeg.DefaultJpegImageReader(null);
        }
        else if (gifFormatId.equals(dotNetKeyId))
            return new BarcodeImageReader(null);
        else if (tiffFormatId.equals(dotNetKeyId))
            return new com.aspose.python.barcode.internal.tiff.TiffImageReader(null);
        else if (iconFormatId.equals(dotNetKeyId))
            return new com.aspose.python.barcode.internal.icon.IconImageReader(null);
        return null;
    }

    /**
     * Bundled writers cover the same six formats as createReaderImpl. The JPEG branch uses the
     * imported BarcodeImageWriter and the GIF branch the fully qualified class of the same simple
     * name in another package.
     */
    private static ImageWriter createWriterImpl(EncoderParamKey dotNetKeyId)
    {
        if (bmpFormatId.equals(dotNetKeyId))
        {
            return new com.aspose.python.barcode.internal.bmp.BmpImageWriter(null);
        }
        else if (pngFormatId.equals(dotNetKeyId))
        {
            return new com.aspose.python.barcode.internal.pngwriter.PngImageWriter(null);
        }
        else if (jpegFormatId.equals(dotNetKeyId))
        {
            return new BarcodeImageWriter(null);
        }
        else if (gifFormatId.equals(dotNetKeyId))
            return new com.aspose.python.barcode.internal.gifio.BarcodeImageWriter(null);
        else if (tiffFormatId.equals(dotNetKeyId))
            return new com.aspose.python.barcode.internal.tiff.TiffImageWriter(null);
        else if (iconFormatId.equals(dotNetKeyId))
            return new com.aspose.python.barcode.internal.icon.IconImageWriter(null);
        return null;
    }

    /**
     * Must be set before writeFrames, appendFrame or endWriteSequence for them to take the
     * sequence path.
     */
    public void setSequenceMode(boolean x)
    {
        sequenceMode = x;
    }

    /**
     * Global switch read by createReaderImpl on each JPEG reader creation, so changing it affects
     * only adapters created afterwards.
     */
    private static boolean alternateJpegReader = false;

    public static void enableAlternateJpeg()
    {
        alternateJpegReader = true;
    }

    public static void disableAlternateJpeg()
    {
        alternateJpegReader = false;
    }
}
