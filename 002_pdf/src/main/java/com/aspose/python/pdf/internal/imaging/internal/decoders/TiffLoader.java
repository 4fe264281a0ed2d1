/*
 * Despite its name, loads JPEG 2000 data. It rewinds the stream, detects the format and reads the
 * header through the decoder's parameters, and a failed header read throws Jp2ImageException. For
 * format 1 it rewinds again and walks the boxes to collect XMP metadata and, if the header lacks
 * one, an ICC profile. The Jpeg2000Image and its RasterImageLoader are linked both ways, and load
 * options are applied last.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.imaging.internal.decoding.Jp2Decoder;
import com.aspose.python.pdf.internal.imaging.internal.decoding.RasterImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.jp2box.Box;
import com.aspose.python.pdf.internal.imaging.internal.jp2box.ColorSpecificationBox;
import com.aspose.python.pdf.internal.imaging.internal.jp2box.XmpBox;
import com.aspose.python.pdf.internal.imaging.internal.jp2boxreaders.BoxReaderFactory;
import com.aspose.python.pdf.internal.imaging.internal.jp2.ImageData;
import com.aspose.python.pdf.internal.imaging.internal.jp2.Jp2Stream;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.imaging.internal.memory.ImageCodecBase;
import com.aspose.python.pdf.internal.imaging.internal.streams2.BufferedByteStream;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ImageLoader;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.jpeg2000.Jpeg2000Image;
import com.aspose.python.pdf.internal.imageexceptions.Jp2ImageException;
import com.aspose.python.pdf.internal.jpeg2000.Jpeg2000Options;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

/**
 * Decodes the stream with Jp2Decoder and builds a Jpeg2000Image, with a RasterImageLoader linked to it.
 */
public class TiffLoader extends ImageCodecBase implements ImageLoader {
    @Override
    public Image2 load(OffsetStream s, ImageLoadOptions options) {
        return readImage(s, options);
    }

    private Image2 readImage(OffsetStream tiffStream, ImageLoadOptions options) {
        ImageData jp2Header = new ImageData();

        tiffStream.seek(0, 0);
        BufferedByteStream baseStream = new BufferedByteStream(tiffStream.getBaseStream());
        // One-element array used as an out parameter that detectFormat fills. Its boolean result
        // is not checked here, unlike in TiffLoaderDescriptor.
        int[] format = new int[]{0};
        Jp2Decoder.detectFormat(baseStream, true, format);
        int imageFormat = format[0];

        Jp2Stream rawData = new Jp2Stream(baseStream, 1048576L);
        // Decode
        Jp2Decoder jp2Decoder = new Jp2Decoder(baseStream, getMemoryScope(), options);
        // readHeader may replace the ImageData through this array, so jp2Header is taken back from
        // it. A false return means the header could not be parsed.
        ImageData[] jp2HeaderRef = new ImageData[1];
        jp2HeaderRef[0] = jp2Header;
        boolean headerParseError = !jp2Decoder.getDecoder().readHeader(rawData, jp2Decoder.getDecoder().getParameters(), jp2HeaderRef);
        jp2Header = jp2HeaderRef[0];

        if (headerParseError) {
            throw new Jp2ImageException("ERROR : failed to read the header");
        }

        // Created before the image exists; setImage below completes the link once
        // Jpeg2000Image.create has run.
        RasterImageLoader rasterImageLoader = new RasterImageLoader(rawData, jp2Decoder);
        tiffStream.seek(0, 0);
        ByteStream stream = tiffStream.getBaseStream();
        XmpDocument xmp = null;

        // Scan the boxes for XMP metadata and an ICC profile
        if (imageFormat == 1) {
            // Reads boxes until the base stream is used up, choosing a reader at each position.
            while (stream.getPosition() < stream.getLength()) {
                Box box = BoxReaderFactory.getReader(stream).readBox(stream);
                if (TypeChecks.is(box, XmpBox.class)) {
                    // The box holds its packet parsed. If several XMP boxes appear, the last one
                    // wins.
                    xmp = ((XmpBox) box).getXmpMetadata();
                }

                // Any box other than ColorSpecificationBox, XMP boxes included, stops here.
                if (!(box instanceof ColorSpecificationBox)) {
                    continue;
                }

                // A profile already in the header takes priority. With several colour boxes, only
                // the first that carries a profile fills it, because later ones find it set.
                ByteStream iccProfile = ((ColorSpecificationBox) box).getIccProfile();
                // Read ICC data, if our header contains no such data
                if (jp2Header.getIccProfile() == null && iccProfile != null) {
                    // Create icc data buffer
                    byte[] iccData = (byte[]) ArrayAllocator.get(0).allocate(byte.class, iccProfile.getLength());
                    // The buffer has the profile stream's length and is filled by one read from
                    // offset 0.
                    iccProfile.read(iccData, 0, iccData.length);
                    // Assign data to header
                    jp2Header.setIccProfile(iccData);
                }
            }
        }

        // xmp stays null when the format is not 1 or no XMP box was found.
        Jpeg2000Image jp2Image = Jpeg2000Image.create(jp2Header, jp2Decoder.getDecoder().getParameters().getImageInfo(), xmp, imageFormat, jp2Decoder.getDecoder(), rasterImageLoader);

        rasterImageLoader.setImage(jp2Image);
        // Null options are allowed. Only user data becomes the tag, and only Jpeg2000Options reach
        // the raster loader.
        if (options != null) {
            if (options.getUserData() != null) {
                jp2Image.setTag(options.getUserData());
            }

            if (options instanceof Jpeg2000Options) {
                rasterImageLoader.setLoadOptions((Jpeg2000Options) options);
            }
        }

        return jp2Image;
    }
}
