/*
 * Mutable holder that carries one image load's dimensions, bit depth, decoder, raw bytes and
 * related metadata objects between loading steps. It has no logic: each getter returns the last
 * value set, and fields start as zero or null until a caller sets them.
 */
package com.aspose.python.pdf.internal.imaging.internal.decoders;

import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteBuffer2;
import com.aspose.python.pdf.internal.imaging.internal.collections.ByteArrayMap;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.JpegDecoder;
import com.aspose.python.pdf.internal.exif.TiffIfd;
import com.aspose.python.pdf.internal.jpeg.JfifHeader;
import com.aspose.python.pdf.internal.sources.ColorMap;
import com.aspose.python.barcode.internal.xmp.XmpDocument;

public class ImageLoadContext {
    private int _width;
    private int _height;
    private int _bitsPerPixel;
    private JpegDecoder _decoder;
    /**
     * Typed as ColorMap, the same type as _trailer.
     */
    private ColorMap _header;
    private ColorMap _trailer;
    /**
     * Typed as JfifHeader and passed through unchanged by getPalette and setPalette.
     */
    private JfifHeader _palette;
    /**
     * Holds a TiffIfd; _colorModel below holds an XmpDocument.
     */
    private TiffIfd _image;
    private XmpDocument _colorModel;
    private String _sourceName;
    /**
     * The array is stored and returned by reference without copying, so changes by either side are
     * shared.
     */
    private byte[] _data;
    /**
     * Maps byte-array keys to ByteBuffer2 values. Unlike the other accessors, getFrames and
     * setFrames are not final, so a subclass may override them.
     */
    private ByteArrayMap<ByteBuffer2> _frames;

    public final int getWidth() {
        return _width;
    }

    public final void setWidth(int value) {
        _width = value;
    }

    public final int getHeight() {
        return _height;
    }

    public final void setHeight(int value) {
        _height = value;
    }

    public final int getBitsPerPixel() {
        return _bitsPerPixel;
    }

    public final void setBitsPerPixel(int value) {
        _bitsPerPixel = value;
    }

    public final JpegDecoder getDecoder() {
        return _decoder;
    }

    public final void setDecoder(JpegDecoder value) {
        _decoder = value;
    }

    public final ColorMap getHeader() {
        return _header;
    }

    public final void setHeader(ColorMap value) {
        _header = value;
    }

    public final ColorMap getTrailer() {
        return _trailer;
    }

    public final void setTrailer(ColorMap value) {
        _trailer = value;
    }

    public final JfifHeader getPalette() {
        return _palette;
    }

    public final void setPalette(JfifHeader value) {
        _palette = value;
    }

    public final TiffIfd getImage() {
        return _image;
    }

    public final void setImage(TiffIfd value) {
        _image = value;
    }

    public final XmpDocument getColorModel() {
        return _colorModel;
    }

    public final void setColorModel(XmpDocument value) {
        _colorModel = value;
    }

    public final String getSourceName() {
        return _sourceName;
    }

    public final void setSourceName(String value) {
        _sourceName = value;
    }

    public final byte[] getData() {
        return _data;
    }

    public final void setData(byte[] value) {
        _data = value;
    }

    public ByteArrayMap<ByteBuffer2> getFrames() {
        return _frames;
    }

    public void setFrames(ByteArrayMap<ByteBuffer2> value) {
        _frames = value;
    }
}
