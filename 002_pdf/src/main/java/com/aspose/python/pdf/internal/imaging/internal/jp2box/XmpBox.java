/*
 * Keeps an XMP document for a UUID box and turns it into box content on demand. getData returns
 * getExtraData, which serializes the document to UTF-8 and places it after the 16-byte UUID.
 * Reading goes the other way: the bytes after the UUID are decoded as UTF-8 and parsed with
 * XmpMetaPacket. Whenever a null document is set, a new one takes its place, with a fresh packet
 * id and the current time as its create and modify dates.
 */
package com.aspose.python.pdf.internal.imaging.internal.jp2box;

import com.aspose.python.pdf.internal.imaging.internal.decoding.Jp2Constants;
import com.aspose.python.barcode.internal.pq.XmpMetaPacket;
import com.aspose.python.barcode.internal.arrays.DateTimeValue;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.barcode.internal.xmp.XmpDocument;
import com.aspose.python.barcode.internal.xmp.XmpPacketHeader;
import com.aspose.python.barcode.internal.xmp.XmpMeta;
import com.aspose.python.barcode.internal.xmp.XmpTrailer;
import com.aspose.python.barcode.internal.xmp2.XmpMetadata;

/**
 * Provides data access to XMP meta data object
 **/
public class XmpBox extends UuidBox {
    private XmpDocument xmpMetadata;

    public XmpBox() {
        this(null);
        setXmpMetadata((XmpDocument) null);
    }

    public XmpBox(XmpDocument xmp) {
        // UuidBox takes the UUID from the first 16 bytes of Jp2Constants.XMP_UUID.
        super(BoxType.UUID_BOX, Jp2Constants.XMP_UUID);

        setXmpMetadata(xmp);
    }

    public XmpBox(int type, byte[] boxData) {
        super(type, boxData);

        String data = CodePageEncoding.getUtf8().getString(extraData, 0, extraData.length);
        // extraData here holds only the bytes after the UUID, as split off by UuidBox.
        setXmpMetadata(new XmpMetaPacket(data).getMetadata());
    }

    /**
     * Gets the XMP meta data.
     **/
    public XmpDocument getXmpMetadata() {
        return xmpMetadata;
    }

    public void setXmpMetadata(XmpDocument value) {
        XmpDocument xmpMeta = value;
        if (xmpMeta == null) {
            XmpPacketHeader id = new XmpPacketHeader(Guid.newGuid().toString());
            XmpMeta doc = new XmpMeta();
            XmpTrailer options = new XmpTrailer();
            xmpMeta = new XmpDocument(id, options, doc);

            XmpMetadata schema = new XmpMetadata();
            DateTimeValue now = DateTimeValue.getNow();
            schema.setCreateDate(now);
            schema.setModifyDate(now);
            xmpMeta.addSchema(schema);
        }

        xmpMetadata = xmpMeta;
    }

    @Override
    public byte[] getExtraData() {
        // The XML is rebuilt on every call, so later edits to the document are reflected; the
        // stored extraData field is not read here.
        String metaXml = xmpMetadata.serialize();

        byte[] content = CodePageEncoding.getUtf8().getBytes(metaXml);
        byte[] data = new byte[16 + content.length];
        System.arraycopy(getUuid().toByteArray(), 0, data, 0, 16);
        System.arraycopy(content, 0, data, 16, content.length);
        return data;
    }

    @Override
    public void setExtraData(byte[] value) {
        // value must be non-null and at least 16 bytes long, or the array copies fail. The first
        // 16 bytes overwrite the UUID, and the rest are parsed as XMP.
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
        setXmpMetadata(new XmpMetaPacket(data).getMetadata());
    }

    @Override
    protected byte[] getData() {
        return getExtraData();
    }
}
