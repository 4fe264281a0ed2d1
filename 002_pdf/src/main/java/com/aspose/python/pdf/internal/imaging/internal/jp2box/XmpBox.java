package com.aspose.python.pdf.internal.imaging.internal.jp2box;

import com.aspose.python.pdf.internal.imaging.internal.decoding.Jp2Constants;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.FontFileLoader;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.xmp.XmpData;
import com.aspose.python.pdf.internal.xmp.XmpHeader;
import com.aspose.python.pdf.internal.xmp.XmpMeta;
import com.aspose.python.pdf.internal.xmp.XmpTrailer;
import com.aspose.python.pdf.internal.xmpschemas.BasicSchema;

/**
 * Provides data access to XMP meta data object
 **/
public class XmpBox extends UuidBox {
    private XmpData xmpMetadata;

    public XmpBox() {
        this(null);
        setXmpMetadata((XmpData) null);
    }

    public XmpBox(XmpData xmp) {
        // XMP_UUID becomes the box UUID, and it must be at least 16 bytes or UuidBox throws.
        super(BoxType.UUID_BOX, Jp2Constants.XMP_UUID);

        setXmpMetadata(xmp);
    }

    public XmpBox(int type, byte[] boxData) {
        super(type, boxData);

        // The bytes after the UUID are read as UTF-8 XMP text and parsed.
        String data = CodePageEncoding.getUtf8().getString(extraData, 0, extraData.length);
        setXmpMetadata(new FontFileLoader(data, false).load());
    }

    /**
     * Gets the XMP meta data.
     **/
    public XmpData getXmpMetadata() {
        return xmpMetadata;
    }

    /**
     * A null value is replaced by a new packet with a random id and a basic schema whose create
     * and modify dates are the same instant.
     */
    public void setXmpMetadata(XmpData value) {
        XmpData xmpMeta = value;
        if (xmpMeta == null) {
            XmpHeader id = new XmpHeader(Guid.newGuid().toString());
            XmpMeta doc = new XmpMeta(true);
            XmpTrailer options = new XmpTrailer();
            xmpMeta = new XmpData(id, doc, options);

            BasicSchema schema = new BasicSchema();
            DateTime now = DateTime.getNow();
            schema.setCreateDate(now);
            schema.setModifyDate(now);
            xmpMeta.addSchema(schema);
        }

        xmpMetadata = xmpMeta;
    }

    @Override
    public byte[] getExtraData() {
        // This is rebuilt from xmpMetadata on each call, not from the extraData field, and is
        // prefixed with the 16-byte UUID, so getData yields the full box payload.
        String metaXml = xmpMetadata.toXmlString();

        byte[] content = CodePageEncoding.getUtf8().getBytes(metaXml);
        byte[] data = new byte[16 + content.length];
        System.arraycopy(getUuid().toByteArray(), 0, data, 0, 16);
        System.arraycopy(content, 0, data, 16, content.length);
        return data;
    }

    @Override
    public void setExtraData(byte[] value) {
        // The input must have the layout getExtraData returns: 16 UUID bytes, then UTF-8 XML.
        // Fewer than 16 bytes make arraycopy throw.
        byte[] boxData = value;

        // get UUID of xmp box
        int uuidLength = 16;
        byte[] uuidVal = new byte[uuidLength];
        System.arraycopy(boxData, 0, uuidVal, 0, uuidVal.length);
        this.setUuid(new Guid(uuidVal));

        // get xmp metadata
        extraData = new byte[boxData.length - uuidVal.length];
        System.arraycopy(boxData, uuidVal.length, extraData, 0, extraData.length);
        String data = CodePageEncoding.getUtf8().getString(extraData, 0, extraData.length);
        setXmpMetadata(new FontFileLoader(data, false).load());
    }

    @Override
    protected byte[] getData() {
        return getExtraData();
    }
}
