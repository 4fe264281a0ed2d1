/*
 * Holds a WMF record list with its header, an optional placeable header used as clip info,
 * optional pen info and the first image assembled from the records. The clip info decides what
 * DelegatingIterator walks: when it is set, the raw records; when it is cleared, the assembled
 * image's records if one exists.
 */
package com.aspose.python.barcode.internal.emfplus2;

import com.aspose.python.barcode.internal.hq.EnhancedMetafileAssembler;
import com.aspose.python.barcode.internal.metafile.MetafileBarcodeImage;
import com.aspose.python.barcode.internal.wmf.ClipboardHeaderBase;
import com.aspose.python.barcode.internal.wmf.PlaceableHeader;
import com.aspose.python.barcode.internal.wmf.WmfHeader;
import com.aspose.python.barcode.internal.records2.Record;

import java.awt.Rectangle;
import java.util.List;

public class GraphicsRecordList extends RecordList {
    private WmfHeader source = null;
    private PlaceableHeader clipInfo = null;
    private ClipboardHeaderBase penInfo = null;
    private MetafileBarcodeImage image;

    public GraphicsRecordList(WmfHeader src, PlaceableHeader clipInfo) {
        super();

        this.source = src;
        this.clipInfo = clipInfo;
    }

    public GraphicsRecordList(Record[] records, WmfHeader src, PlaceableHeader clipInfo) {
        super(records);

        this.source = src;
        this.clipInfo = clipInfo;

        loadImage();
    }

    /**
     * Keeps the first assembled image; when none is assembled the image is left as it was, which
     * is null after construction.
     */
    public void loadImage() {
        List<MetafileBarcodeImage> images = EnhancedMetafileAssembler.assembleMetafiles(getRecords());

        if (!images.isEmpty()) {
            this.image = images.get(0);
        }
    }

    public WmfHeader getSource() {
        return this.source;
    }

    public PlaceableHeader getClipInfo() {
        return this.clipInfo;
    }

    public ClipboardHeaderBase getPenInfo() {
        return penInfo;
    }

    public void setPenInfo(ClipboardHeaderBase value) {
        this.penInfo = value;
    }

    public MetafileBarcodeImage getImage() {
        return this.image;
    }

    /**
     * Inserts at index size-1, just before the current last record; on an empty list the index is
     * -1 and add throws.
     */
    public void insertBeforeLast(com.aspose.python.barcode.internal.metafile.EmfRecord record) {
        records.add(records.size() - 1, record);
    }

    public void clearClipInfo() {
        this.clipInfo = null;
    }

    /**
     * Replaces any clip info with a new header holding the bounds and DPI, so later iterators use
     * the raw records again.
     */
    public void setClip(Rectangle clip, short dpi) {
        this.clipInfo = new PlaceableHeader();
        this.clipInfo.bounds = clip;
        this.clipInfo.unitsPerInch = dpi;
    }

    @Override
    public RecordIterator iterator() {
        return new DelegatingIterator(this);
    }
}
