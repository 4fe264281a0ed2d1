/*
 * Parses the layer-and-mask section of a layered image stream into an ImageResourceSet.
 * readLayerInfo reads the section length, which is 4 or 8 bytes depending on the header version,
 * and calls readLayerChannels. readLayerChannels calls readLayerRecords, which builds one PsdLayer
 * per record from its bounds, blend data, mask and tagged resource blocks, and then
 * readChannelData, which decodes each channel's raw, RLE or zip pixel bytes. Layer data nested in
 * resource blocks is parsed again through readLayerChannels on an in-memory stream, using the same
 * owner set. Most readers seek to a recorded end position so later reads stay aligned, and finally
 * blocks dispose any layers built before a failure.
 */
package com.aspose.python.pdf.internal.imaging.internal.psd2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.effects.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.effects.BlockContainer;
import com.aspose.python.pdf.internal.imaging.internal.effects.EngineDataResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.AdjustmentResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerDataBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerInfoBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.PathResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.PathResourceBase;
import com.aspose.python.pdf.internal.imaging.internal.effects.RawResource;
import com.aspose.python.pdf.internal.imaging.internal.effects.SectionDividerBlock;
import com.aspose.python.pdf.internal.imaging.internal.effects.FillEffect;
import com.aspose.python.pdf.internal.imaging.internal.layers2.Annotated;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ChannelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ChannelDecompressor;
import com.aspose.python.pdf.internal.imaging.internal.layers2.EffectFactory;
import com.aspose.python.pdf.internal.imaging.internal.layers2.FontFileLoader;
import com.aspose.python.pdf.internal.imaging.internal.layers2.GlobalMaskInfo;
import com.aspose.python.pdf.internal.drawing3.IntPair;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerExtraInfo;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerGroup;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerMask;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerMaskV1;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerRecord;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.Zip16Decompressor;
import com.aspose.python.pdf.internal.imaging.internal.layers2.Zip32Decompressor;
import com.aspose.python.pdf.internal.imaging.internal.tracking.ProgressTrackerFactory;
import com.aspose.python.pdf.internal.imaging.internal.fill.FillBrush;
import com.aspose.python.pdf.internal.imaging.internal.fill.FillFactory;
import com.aspose.python.pdf.internal.imaging.internal.smartobjects.SmartObjectLayer;
import com.aspose.python.pdf.internal.imaging.internal.curves.ChannelDataBuilder;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHelper;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressInfoProvider;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.errors.ImageProcessingException;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.compression.ChannelCompression;
import com.aspose.python.pdf.internal.binaryio.BigEndianBinaryReader;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.events.ProgressEvent;
import com.aspose.python.pdf.internal.fileio.ImageStream;

import java.util.Iterator;

/**
 * Reads PSD layer information.
 */
public final class PsdLayerReader {
    /**
     * Width of a version 1 length field, and also the width of every 32-bit integer read in this
     * class, so multiples of it give byte offsets.
     */
    private static final int LENGTH_FIELD_SIZE_V1 = 4;

    /**
     * Width of the signed layer count and of each channel's compression code.
     */
    private static final int COMPRESSION_FIELD_SIZE = 2;

    /**
     * Size of a layer record header: four 4-byte bounds (16 bytes) plus a 2-byte channel count.
     */
    private static final int CHANNEL_RECT_HEADER_SIZE = 18;

    /**
     * Width of a channel ID. The channel's length field follows it, with a version-dependent
     * width.
     */
    private static final int CHANNEL_SIZE_FIELD_SIZE = 2;

    /**
     * Size of the blend part of a layer record: a 4-byte signature, 4 bytes kept as the revision,
     * 4 single-byte fields, and a 4-byte length of the record's extra data.
     */
    private static final int BLEND_SIGNATURE_SIZE = 16;

    /**
     * Mask data length that selects a LayerMaskV1, whose real flags are a short at offset 18.
     */
    private static final int LAYER_MASK_V1_SIZE = 20;

    /**
     * Mask data length that selects a LayerRecord, which also carries real flags, a real default
     * color and a second set of bounds.
     */
    private static final int LAYER_MASK_V2_SIZE = 36;

    /**
     * Size of the global mask header: five 2-byte colors, a 2-byte opacity and a 1-byte kind.
     */
    private static final int LAYER_HEADER_SIZE = 13;

    /**
     * Minimum bytes that must remain before another tagged block is attempted. For unknown tags,
     * readResource reads this many header bytes: two ints, then the data length.
     */
    private static final int TAG_HEADER_SIZE = 12;

    /**
     * Returns an empty set after only seeking past the section when __skipLayers is true.
     * Otherwise it fills the set with layers, global mask info and the section's trailing resource
     * blocks. The stream must be positioned at the section's length field. A version other than 1
     * or 2 throws from readLengthField.
     */
    public static ImageResourceSet readLayerInfo(OffsetStream __stream, PsdHeader __header, ColorPalette3 __palette,
            boolean __skipLayers,
            ProgressInfoProvider __progress) {
        if (__stream == null) {
            throw new ArgumentNullException("Stream is null");
        }
        ImageResourceSet instance = new ImageResourceSet();
        // Cleared only after the whole section is read. If an exception escapes, the finally block
        // disposes every not-yet-disposed layer the set already holds.
        boolean failed = true;
        try {
            long startPosition = __stream.getPosition();
            long layerSectionLength = readLengthField(__stream, __header.getVersion());
            int lengthFieldSize = getLengthFieldSize(__header.getVersion());
            // The stored length does not count its own field, so the field width is added.
            // Example: version 1, start 100, length 50 gives end 154.
            long endPosition = (startPosition + layerSectionLength) + lengthFieldSize;
            if (__skipLayers) {
                __stream.seek(endPosition, 0 /*SeekOrigin.Begin*/);
                return instance;
            }
            // A length below 4 cannot hold the inner length field. In that case nothing is read
            // and no seek to endPosition happens, so the stream stays right after the length
            // field.
            if (layerSectionLength >= LENGTH_FIELD_SIZE_V1) {
                long currentPosition = __stream.getPosition();
                long containerLength = readLengthField(__stream, __header.getVersion());                
                // A container shorter than 2 bytes cannot hold the layer count, so the layer
                // records are skipped.
                if (containerLength >= COMPRESSION_FIELD_SIZE){              
                    long containerEndPos = (currentPosition + containerLength) + lengthFieldSize;
                    
                    readLayerChannels(__stream, __header, __palette, instance, __progress);
                    
                    // Realigns to the container end however many bytes the layer reading consumed,
                    // which skips any padding.
                    __stream.seek(containerEndPos, 0 /*SeekOrigin.Begin*/);
                }                    
               

                // Whatever follows the layer container up to endPosition is the global mask info
                // and then a run of tagged resource blocks.
                if (__stream.getPosition() < endPosition) {
                    // The global mask length is always 4 bytes, unlike the version-dependent
                    // section lengths.
                    int globMaskLength = ByteConverter.readInt(Encoding.readBytes(__stream, LENGTH_FIELD_SIZE_V1), 0);
                    if (globMaskLength >= LAYER_HEADER_SIZE) {
                        GlobalMaskInfo globalMaskInfo = readLayerHeader(__stream);
                        // Skips whatever follows the 13 parsed bytes. Example: a length of 16
                        // skips 3 more bytes.
                        __stream.seek(globMaskLength - LAYER_HEADER_SIZE, 1 /*SeekOrigin.Current*/);
                        instance.setGlobalMaskInfo(globalMaskInfo);
                    }                        

                    // Reference offset for the 4-byte alignment applied after each block below.
                    long layerResourceStart = __stream.getPosition();

                    ObjectList<PsdBlock> layerResource = new ObjectList<PsdBlock>();
                    while (__stream.getPosition() < endPosition) {
                        // Despite its name, blockStartPos is taken after the block has been read,
                        // so it marks the block's end.
                        PsdBlock readBlock = FontFileLoader.readBlock(__stream.getBaseStream(), __header.getVersion());
                        long blockStartPos = __stream.getPosition();
                        boolean blockFailed = true;
                        try {
                            // An unrecognized header gives no length to skip by, so the whole
                            // section read fails here.
                            if (readBlock == null) {
                                throw new PdfException2("Unknown resource header");
                            }
                            readBlock.setParent(__header);
                            layerResource.addItem(readBlock);

                            // Layer-info blocks are applied to every layer already read from the
                            // container above.
                            if (TypeChecks.isInstance(readBlock, LayerInfoBlock.class))
                                for (PsdLayer layer : instance.getLayers()) {
                                    layer.applyLayerInfo((LayerInfoBlock) readBlock);
                                }

                            // Pads to a 4-byte boundary counted from layerResourceStart. Example:
                            // 10 bytes consumed since then gives a seek of 4 - 2 = 2.
                            long bytesRead = blockStartPos - layerResourceStart;
                            if (bytesRead % LENGTH_FIELD_SIZE_V1 != 0) {
                                __stream.seek(LENGTH_FIELD_SIZE_V1 - (bytesRead % LENGTH_FIELD_SIZE_V1), 1 /*SeekOrigin.Current*/);
                            }                                    

                            // Single-element array used as an out parameter. It receives the first
                            // LayerDataBlock found in the block or its nested children.
                            LayerDataBlock[] ref = {null};
                            boolean found = tryFindLayerData(readBlock, ref);
                            LayerDataBlock layerDataEx = ref[0];
                            if (found){
                                // The nested layer bytes are parsed into the same owner set, and
                                // the set is flagged as loaded.
                                loadLayerData(layerDataEx, __header, __palette, instance, __progress);
                                instance.setLoaded(true);
                            }
                            blockFailed = false;
                        } finally {
                            // On failure, only the layers owned by this block are disposed here.
                            // The outer finally handles the set's own layers.
                            if (blockFailed) {
                                LayerDataBlock nullableItem = TypeChecks.as(readBlock, LayerDataBlock.class);
                                if (nullableItem != null) {
                                    if (nullableItem.getLayers() != null)
                                        for (PsdLayer layer : nullableItem.getLayers()) {
                                            if (layer != null && !layer.getDisposed())
                                                layer.dispose();
                                        }
                                }
                            }
                        }
                    }
                    // Blocks are stored only when bytes remained after the layer container.
                    // Otherwise the set keeps whatever block list it had before.
                    instance.setBlocks(layerResource.toArray(new PsdBlock[0]));
                }
                __stream.seek(endPosition, 0 /*SeekOrigin.Begin*/);
            }
            failed = false;
        } finally {
            if (failed)
                for (PsdLayer resource : instance.getLayers())
                    if (resource != null && !resource.getDisposed())
                        resource.dispose();

        }

        return instance;
    }

    public static void applyMaskData(PsdLayer __layer, PathResourceBase __resource, int __initialWidth,
            int __initialHeight) {
        // When the layer has no mask, a new LayerMaskV1 is filled first and attached only after
        // its data and bounds are set. An existing mask is overwritten in place.
        boolean applyMask = __layer.getMask() == null;
        final LayerMask mask = applyMask ? new LayerMaskV1() : __layer.getMask();
        ChannelDataBuilder builder = new ChannelDataBuilder(__resource, __initialWidth, __initialHeight);
        // build(true) yields the mask pixel data and build() the mask bounds, both rendered at the
        // given initial canvas size.
        mask.setData(builder.build(true));
        mask.setBounds(builder.build());
        if (applyMask)
            __layer.setMaskValidated(mask);
    }

    /**
     * Finds the first path resource among the layer resources.
     *
     * @param __layer Source layer.
     * @return PathResource if it is found at layer resources.
     */
    public static PathResourceBase findMaskInfo(PsdLayer __layer) {
        PathResourceBase mask = null;
        // The assignment inside the condition stops the loop at the first PathResourceBase, so a
        // later path resource is never returned. The result is null when none matches.
        for (PsdBlock block : __layer.getResources()) 
            if ((mask = TypeChecks.as(block, PathResourceBase.class)) != null)
                break;
        return mask;
    }

    /**
     * Reads __count layer records in order and returns, for each record index, the lengths of that
     * layer's channel data in channel order. The caller needs these to walk the channel data that
     * follows all records. The owner's layer list is replaced only after every record has been
     * read.
     */
    public static DictionaryObject<ObjectList<Long>> readLayerRecords(OffsetStream __stream, final int __count,
                                                                    PsdHeader __header, ColorPalette3 __palette,
                                                                    ImageResourceSet __owner,
                                                                    ProgressInfoProvider __progress) {
        ObjectList<PsdLayer> layers = new ObjectList<PsdLayer>();
        DictionaryObject<ObjectList<Long>> channelDataLengths = new DictionaryObject<ObjectList<Long>>();
        for (int i = 0; i < __count; i++) {
            boolean isGroup = false;
            PsdLayer layer = null;
            // Record header: top, left, bottom, right as big-endian ints, then the channel count
            // at offset 16.
            byte[] tmp = Encoding.readBytes(__stream, CHANNEL_RECT_HEADER_SIZE);
            int top = ByteConverter.readInt(tmp, 0);
            int left = ByteConverter.readInt(tmp, LENGTH_FIELD_SIZE_V1);
            int bottom = ByteConverter.readInt(tmp, 2 * LENGTH_FIELD_SIZE_V1);
            int right = ByteConverter.readInt(tmp, 3 * LENGTH_FIELD_SIZE_V1);                
            short channelsCount = ByteConverter.readShort(tmp, LENGTH_FIELD_SIZE_V1 + 3 * LENGTH_FIELD_SIZE_V1);
            // Clamps inverted bounds to zero size. Example: top 10 and bottom 5 becomes bottom 10,
            // a height of 0.
            bottom = Math.max(bottom, top);
            right = Math.max(right, left);

            // Keyed by record index i, the same index readChannelData uses to look up the layer in
            // the owner's list.
            channelDataLengths.put(i, new ObjectList<>());
            ObjectList<Long> channelLengthsList = channelDataLengths.get(i);

            ChannelBuffer[] channels = new ChannelBuffer[channelsCount];
            for (int j = 0; j < channelsCount; j++) {
                final byte[] channelData = Encoding.readBytes(__stream, CHANNEL_SIZE_FIELD_SIZE);
                ChannelBuffer channel = new ChannelBuffer();
                channel.setId(ByteConverter.readShort(channelData, 0));

                // Each stored length covers the 2-byte compression code as well as the channel
                // bytes. readChannelData subtracts the code width.
                channelLengthsList.addItem(PsdLayerReader.readLengthField(__stream, __header.getVersion()));
                channels[j] = channel;
            }
            final byte[] blendSignature = Encoding.readBytes(__stream, BLEND_SIGNATURE_SIZE);
            // '8BIM' signature
            if (943868237 != ByteConverter.readInt(blendSignature, 0)) {
                throw new PdfException2(StringHelper.format("The blend mode signature was unexpected. 0x{0}", new Object[]{IntFormatter.format(ByteConverter.readInt(blendSignature, 0), "x", Culture.getInvariantCulture())}));
            }
            // Bytes 4 to 7 are kept as an unsigned revision. A section divider with a nonzero key
            // can later replace it.
            long revision = ByteConverter.readUInt(blendSignature, Integer.SIZE / 8);
            // Bytes 8 to 11 become the layer's color mode, clipping, visibility flags and extra
            // flags, in that order.
            final byte colorMode = blendSignature[2 * LENGTH_FIELD_SIZE_V1];
            final byte clipping = blendSignature[9];
            final byte flags = blendSignature[10];
            byte fillted = blendSignature[11];
            LayerMask layerMask = null;
            String layerName = null;
            LayerExtraInfo info = null;
            ObjectList<PsdBlock> blocks = new ObjectList<PsdBlock>();
            boolean recordFailed = true;
            try {
                // Bytes 12 to 15 give the length of the rest of the record: mask, blend ranges,
                // name and tagged blocks. A length of 0 or less skips them all.
                int blendDataSize = ByteConverter.readInt(blendSignature, 3 * LENGTH_FIELD_SIZE_V1);
                if (blendDataSize > 0) {
                    long blendBlockEndPos = __stream.getPosition() + blendDataSize;
                    long layerMaskSize = ByteConverter.readUInt(Encoding.readBytes(__stream,
                            LENGTH_FIELD_SIZE_V1), 0);

                    if ((layerMaskSize & 0xFFFFFFFFL) == LAYER_MASK_V1_SIZE
                            || (layerMaskSize & 0xFFFFFFFFL) == LAYER_MASK_V2_SIZE) {
                        final byte[] maskData;
                        if ((layerMaskSize & 0xFFFFFFFFL) == LAYER_MASK_V1_SIZE) {
                            layerMask = new LayerMaskV1();
                            maskData = Encoding.readBytes(__stream, LAYER_MASK_V1_SIZE);
                        } else {
                            layerMask = new LayerRecord();
                            maskData = Encoding.readBytes(__stream, LAYER_MASK_V2_SIZE);
                        }
                        // Both mask forms share their first 18 bytes: four bound ints, a default
                        // color byte at 16 and flags at 17.
                        layerMask.setTop(ByteConverter.readInt(maskData, 0));
                        layerMask.setLeft(ByteConverter.readInt(maskData, LENGTH_FIELD_SIZE_V1));
                        layerMask.setBottom(ByteConverter.readInt(maskData, 2 * 
                                LENGTH_FIELD_SIZE_V1));
                        layerMask.setRight(ByteConverter.readInt(maskData, 3 * 
                                LENGTH_FIELD_SIZE_V1));
                        layerMask.setDefaultColor(maskData[4 * LENGTH_FIELD_SIZE_V1]);
                        layerMask.setFlags(maskData[17]);
                        // The 20-byte form keeps a short at 18 as its real flags. The 36-byte form
                        // holds real flags and a real default color at bytes 18 and 19, then four
                        // real bounds at offsets 20, 24, 28 and 32.
                        if ((layerMaskSize & 0xFFFFFFFFL) == LAYER_MASK_V1_SIZE) {
                            ((LayerMaskV1) layerMask).setRealFlags(ByteConverter.readShort(maskData, 18));
                        } else {
                            LayerRecord layerRecord = (LayerRecord) layerMask;
                            layerRecord.setRealFlags(maskData[18]);
                            layerRecord.setRealDefaultColor(maskData[19]);
                            layerRecord.setRealTop(ByteConverter.readInt(maskData, 5 * 
                                    LENGTH_FIELD_SIZE_V1));
                            layerRecord.setRealLeft(ByteConverter.readInt(maskData, 6 * 
                                    LENGTH_FIELD_SIZE_V1));
                            layerRecord.setRealBottom(ByteConverter.readInt(maskData, 7 * 
                                    LENGTH_FIELD_SIZE_V1));
                            layerRecord.setRealRight(ByteConverter.readInt(maskData, 8 * 
                                    LENGTH_FIELD_SIZE_V1));
                        }
                    } else {
                        __stream.seek(layerMaskSize & 0xFFFFFFFFL, 1 /*SeekOrigin.Current*/);
                    }                            

                    info = readBlendRanges(__stream);                                                

                    layerName = Encoding.readPascalString(__stream);

                    // Out parameters: rf receives the last section-divider type, and rd starts at
                    // the blend revision and may be replaced by a divider key.
                    int[] rf = {0};
                    long[] rd = {revision};
                    blocks = readResourceBlocks(__stream, __header, blendBlockEndPos, rf, rd);
                    int dividerType = rf[0];
                    revision = rd[0];

                    LayerDataBlock[] ref = {null};                        
                    Iterator iterator = blocks.iterator();
                    try {
                        while (iterator.hasNext()) {
                            PsdBlock spi = (PsdBlock) iterator.next();
                            // Reset for each block because tryFindLayerData leaves its last result
                            // in ref.
                            ref[0] = null;
                            if (tryFindLayerData(spi, ref)) {
                                loadLayerData(ref[0], __header, __palette, __owner, __progress);
                            }
                        }
                    } finally {
                        if (TypeChecks.is(iterator, Disposable.class)) {
                            ((Disposable) iterator).dispose();
                        }
                    }

                    // Divider types 1, 2 and 3 make the record a group. Type 0, or no divider,
                    // gives an ordinary layer.
                    isGroup = dividerType == 1 || dividerType == 2 || dividerType == 3;
                    __stream.seek(blendBlockEndPos, 0 /*SeekOrigin.Begin*/);
                }                        

                // A record with no extra data reaches here with an empty block list and isGroup
                // false, so getLayerKind returns 1 and a default layer is created.
                layer = PsdLayerReader.createLayer(__header, __palette, __owner, blocks, isGroup);
                // The layer variable is set to null once the layer has been added to the list. The
                // finally disposes it only if a setter or the progress report threw first.
                try {
                    layer.setRectangle(Rectangle2.fromLeftTopRightBottom(left, top, right, bottom).Clone());
                    layer.setChannels(channels);
                    layer.setRevision(revision);
                    layer.setColorMode(colorMode);
                    layer.setClipping(clipping);
                    layer.setVisibilityFlags(flags);
                    layer.setExtraFlags(fillted);

                    if (layerMask != null)
                        layer.setMask(layerMask);

                    if (info != null)
                        layer.setExtraInfo(info);

                    if (layerName != null)
                        layer.setName(layerName);

                    // Every record is created hidden, whatever its visibility flags hold.
                    layer.setVisible(false);                            

                    ProgressHelper.reportProgress(__progress, ProgressEvent.RelativeProgress);                            

                    layers.addItem(layer);
                    layer = null;
                } finally {
                    if (layer != null)
                        layer.dispose();
                }
                recordFailed = false;
            } finally {
                // On failure, the layers held by this record's LayerDataBlocks are disposed. The
                // record's own layer was already handled by the inner finally.
                if (recordFailed) {
                    Iterator iterator = blocks.iterator();
                    try {
                        while (iterator.hasNext()) {
                            LayerDataBlock ldbListItem = TypeChecks.as((PsdBlock) iterator.next(), LayerDataBlock.class);
                            if (ldbListItem != null) {
                                if (ldbListItem.getLayers() != null)
                                    for (PsdLayer psdLayer : ldbListItem.getLayers()) {
                                        if (psdLayer != null && !psdLayer.getDisposed())
                                            psdLayer.dispose();
                                    }
                            }
                        }
                    } finally {
                        if (TypeChecks.is(iterator, Disposable.class)) {
                            ((Disposable) iterator).dispose();
                        }
                    }
                }
            }
        }
        // Assigned only here, after all records. readLayerChannels reads this list back right
        // after this call, so list index i matches map key i.
        __owner.setLayers(layers.toArray(new PsdLayer[0]));
        return channelDataLengths;
    }

    /**
     * Copies PSD blocks by writing them to a memory stream and reading them back.
     *
     * @param __arrayOfblocks Original header's blocks.
     * @return New header's blocks, equal to passed.
     */
    public static PsdBlock[] copyResourcesThroughStream(PsdBlock[] __arrayOfblocks) {
        // Null input gives null rather than an empty array.
        if (__arrayOfblocks == null) {
            return null;
        }

        ObjectList<PsdBlock> resBlocks = new ObjectList<PsdBlock>();
        OffsetStream stream = new OffsetStream(new ImageStream(), true);
        try {
            for (PsdBlock b : __arrayOfblocks) {
                // All blocks are written back to back into one in-memory stream, each with its own
                // flags.
                b.writeData(stream, b.getFlags());
            }
            // The end of the written data bounds the length checks that readResource makes when a
            // tag is unknown.
            long end = stream.getPosition();
            stream.seek(0, 0 /*SeekOrigin.Begin*/);
            for (PsdBlock b : __arrayOfblocks) {
                // Blocks are read back in the same order, each given the parent of its source
                // block. A null from readResource is added as is.
                PsdBlock nb = PsdLayerReader.readResource(stream, b.getParent(), end);
                resBlocks.addItem(nb);
            }
        } finally {
            stream.close();
        }
        return resBlocks.toArray(new PsdBlock[0]);
    }

    /**
     * Returns length of length field for supplied version.
     *
     * @param target Version.
     * @return Length of length field for supplied version.
     */
    private static int getLengthFieldSize(int target) {
        // Version 1 gives 4 bytes and version 2 gives 8 bytes. Any other version throws.
        if (target == 1) {
            return LENGTH_FIELD_SIZE_V1;
        }
        if (target == 2) {
            return Long.SIZE / 8;
        }
        throw new PdfException2("Unsupported PSD Header version");
    }

    /**
     * Returns length field read from the steam according to the supplied target version.
     *
     * @param __stream Destination stream where data is placed.
     * @param version Target version.
     * @return Length field read from the steam according to the supplied target version.
     */
    private static long readLengthField(OffsetStream __stream, int version) {
        long length;
        // Version 2 reads an 8-byte length. Version 1 reads a 4-byte int widened to long, so it
        // keeps its sign: all four bytes 0xFF give -1.
        if (version == 2) {
            length = ByteConverter.readLong(Encoding.readBytes(__stream, Long.SIZE / 8), 0);
        } else if (version == 1) {
            length = ByteConverter.readInt(Encoding.readBytes(__stream, LENGTH_FIELD_SIZE_V1), 0);
        } else {
            throw new PdfException2("Unsupported format");
        }
        return length;
    }

    /**
     * Reads layer records and their channel data.
     *
     * @param __stream Stream with format data.
     * @param __header Header information already got readed at the stream.
     * @param __owner Images set which layers are readed for.
     * @return Layers collection as references array.
     */
    private static PsdLayer[] readLayerChannels(OffsetStream __stream, PsdHeader __header, ColorPalette3 __palette, ImageResourceSet __owner, ProgressInfoProvider __progress) {
        // 2 bytes: layer count; a negative count flags merged alpha.
        short layersCount = ByteConverter.readShort(Encoding.readBytes(__stream, COMPRESSION_FIELD_SIZE), 0);

        // A negative count only flags merged alpha, and its absolute value is the layer count.
        // Example: -3 sets merged alpha and reads 3 layers.
        __owner.setMergedAlpha(layersCount < 0);
        layersCount = MathUtils.abs(layersCount);

        // Records and channel data each get their own progress provider sized to the layer count,
        // and each reports once per layer.
        DictionaryObject<ObjectList<Long>> channelDataOffsets =
                readLayerRecords(__stream, layersCount, __header, __palette, __owner,
                        ProgressTrackerFactory.createProvider(layersCount, __progress));

        // Takes the layers readLayerRecords just stored on the owner, in record-index order, so
        // they match the keys of channelDataOffsets.
        ObjectList<PsdLayer> layers = new ObjectList<PsdLayer>(__owner.getLayers());
        // Channel data for all layers follows the last record, layer by layer and channel by
        // channel.
        readChannelData(__stream, __header.getBitsPerChannel(), layersCount, layers, channelDataOffsets,
                __header.getVersion(), ProgressTrackerFactory.createProvider(layersCount, __progress));

        Iterator iterator = layers.iterator();
        try {
            while (iterator.hasNext()) {
                PsdLayer layer = (PsdLayer) iterator.next();
                // Only fill layers with empty bounds are given bounds. They use the first path
                // resource rendered at canvas size, or the whole canvas when that result is also
                // empty.
                if (layer.getRectangle().isEmpty() &&
                        TypeChecks.isInstance(layer, FillBrush.class)) {
                    Rectangle2 rect = computeLayerBounds(new ObjectList<PsdBlock>(layer.getResources()),
                            __header.getWidth(), __header.getHeight());
                    if (rect.isEmpty()) {
                        // Set empty rectangle to whole image.
                        layer.setRectangle(new Rectangle2(0, 0, __header.getWidth(), __header.getHeight()));
                    } else {
                        layer.setRectangle(rect.Clone());
                    }
                }
            }
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        
        // The result is stored on the owner and also returned, so loadLayerData can attach it to
        // its LayerDataBlock.
        PsdLayer[] inres = layers.toArray(new PsdLayer[0]);
        __owner.setLayers(inres);
        return inres;
    }

    /**
     * Reads tagged blocks until fewer than 12 bytes remain before endPosition, or until an unknown
     * tag has an invalid length. kindOfLayer returns the type of the last section divider seen, or
     * 0 if none. revision is replaced by a divider key only for types 1 and 2 with a nonzero key.
     */
    private static ObjectList<PsdBlock> readResourceBlocks(OffsetStream __stream, PsdHeader __header,
														long endPosition, final int[] kindOfLayer,
														final long[] revision) {
		kindOfLayer[0] = 0;
		ObjectList<PsdBlock> resources = new ObjectList<PsdBlock>();
		while ((endPosition - __stream.getPosition()) >= TAG_HEADER_SIZE) {
            PsdBlock resource = readResource(__stream, __header, endPosition);
			// A null block means an unknown tag whose length does not fit. Reading stops, and the
			// caller's seek to the record end skips the remaining bytes.
			if (resource == null) {
				break;
			}
			try {
                SectionDividerBlock div = TypeChecks.as(resource, SectionDividerBlock.class);
				if (div != null) {
					kindOfLayer[0] = div.getType();
					if (div.getKey() != 0
							&& (kindOfLayer[0] == 2 || kindOfLayer[0] == 1)) {
						revision[0] = div.getKey();
					}
				}                        

				resources.addItem(resource);
				// Padding here is computed from the block's own data length, not from the stream
				// position. Example: a length of 5 skips 3 bytes.
				if (resource.getDataLength() % 4 != 0) {
					__stream.seek(4 - resource.getDataLength() % 4,
                            1 /*SeekOrigin.Current*/);
				}                        
			} catch (RuntimeException e) {
				// Before the exception is rethrown unchanged, only the layers of the block being
				// processed are disposed. Blocks already collected are disposed by the caller's
				// finally.
				LayerDataBlock nullableItem = TypeChecks.as(resource, LayerDataBlock.class);
				if (nullableItem != null) {
					if (nullableItem.getLayers() != null)
						for (PsdLayer resource1 : nullableItem
								.getLayers()) {
							if (resource1 != null
									&& !resource1.getDisposed())
								resource1.dispose();
						}
				}
				throw e;
			}
		}
		return resources;
	}

    /**
     * Known tags come from FontFileLoader.readBlock. For an unknown tag, the 12-byte header is
     * consumed here even when null is returned, so the caller cannot retry that tag.
     */
    private static PsdBlock readResource(final OffsetStream __stream, PsdHeader __header, long endPosition) {
        PsdBlock res = FontFileLoader.readBlock(__stream.getBaseStream(), __header.getVersion());
        if (res == null) {// unknown tag. Try Raw or stop
            byte[] tagData = Encoding.readBytes(__stream, TAG_HEADER_SIZE);
            // 2 * Integer.SIZE / 8 is 8, the offset of the data length after two 4-byte ints.
            int dataLength = ByteConverter.readInt(tagData, 2 * Integer.SIZE / 8);
            // A negative length, or one past endPosition, stops reading instead of throwing.
            // Example: 20 bytes left with a stated length of 30 returns null.
            if (dataLength < 0 || dataLength > (endPosition - __stream.getPosition())) {
                return null;
            }
            // The two leading ints are kept as the raw resource's identifiers, and the data bytes
            // are stored unparsed.
            res = new RawResource(ByteConverter.readInt(tagData, 0), ByteConverter.readInt(tagData, Integer.SIZE / 8));
            TypeChecks.as(res, RawResource.class).setData(Encoding.readBytes(__stream, (long) dataLength));
        }
        res.setParent(__header);
        return res;
    }
        

    /**
     * The layer class is chosen from getLayerKind: 2 gives an annotated layer, 5 a smart object, 3
     * a filter and 4 a fill. Kinds 3 and 4 fall back to a default layer when their factory returns
     * null. Kind 1 gives a LayerGroup when isGroup is set, else a default layer.
     */
    private static PsdLayer createLayer(PsdHeader header, ColorPalette3 palette,
                               final ImageResourceSet owner,
                               ObjectList<PsdBlock> blocks, boolean isGroup) {
        byte layerKind = getLayerKind(blocks);
        PsdBlock[] arrayOfBlocks = blocks.toArray(new PsdBlock[0]);
        PsdLayer layer;
        if (layerKind == 2) {
            layer = Annotated.create(header, palette, owner, arrayOfBlocks);
        } else if (layerKind == 5) {
            // Returns early, so the blocks reach only the constructor and the group handling below
            // is skipped even when isGroup is true.
            return new SmartObjectLayer(header, palette, owner.getLayerInfo(), arrayOfBlocks);
        } else if (layerKind == 3) {
            layer = EffectFactory.createFilter(header, arrayOfBlocks);
            if (layer == null) {
                layer = PsdLayer.createDefault(header, palette, owner.getLayerInfo());
            }
        } else if (layerKind == 4) {
            layer = FillFactory.createFor(header, palette, arrayOfBlocks, owner);
            if (layer == null) {
                layer = PsdLayer.createDefault(header, palette, owner.getLayerInfo());
            }
        } else if (isGroup) {
            layer = new LayerGroup(header, palette, owner);
        } else {
            layer = PsdLayer.createDefault(header, palette, owner.getLayerInfo());
        }        

        // Resources are assigned here for every kind except 5, before findOpacityInfo runs for
        // groups.
        layer.setResources(arrayOfBlocks);

        if (isGroup) {
            ((LayerGroup) layer).findOpacityInfo();
        }
        return layer;
    }

    /**
     * Determines the layer kind from its resource blocks.
     *
     * @param blocks Blocks that described a layer as a resources.
     * @return Layer kind code.
     */
    private static byte getLayerKind(ObjectList<PsdBlock> blocks) {
        Iterator iterator = blocks.iterator();
        try {
            // The first non-null block that matches decides the kind, and within one block the
            // checks run top to bottom. Example: blocks [AdjustmentResource, PathResource] give 3,
            // because the adjustment block is met first.
            while (iterator.hasNext()) {
                PsdBlock b = (PsdBlock) iterator.next();
                if (b != null) {
                    if (TypeChecks.isInstance(b, EngineDataResource.class)
                            || TypeChecks.isInstance(b, PathResource.class)) {
                        return 2;
                    }
                    if (TypeChecks.isInstance(b, AdjustmentResource.class)) {
                        return 3;
                    }
                    if (TypeChecks.isInstance(b, FillEffect.class)) {
                        return 4;
                    }
                    if (TypeChecks.isInstance(b, GroupCode.class)) {
                        return 5;
                    }
                }
            }
            // Reached for an empty list, or when no block matches any checked type.
            return 1;
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Reads 13 bytes: five big-endian shorts at offsets 0 to 8, an opacity short at 10 and a kind
     * byte at 12.
     */
    private static GlobalMaskInfo readLayerHeader(OffsetStream __stream) {
        final GlobalMaskInfo result = new GlobalMaskInfo();

        final byte[] globMask = Encoding.readBytes(__stream, LAYER_HEADER_SIZE);
        result.setColor1(ByteConverter.readShort(globMask, 0));
        result.setColor2(ByteConverter.readShort(globMask, 2));
        result.setColor3(ByteConverter.readShort(globMask, 2 * 2));
        result.setColor4(ByteConverter.readShort(globMask, 3 * 2));
        result.setColor5(ByteConverter.readShort(globMask, 4 * 2));

        result.setOpacity(ByteConverter.readShort(globMask, 5 * 2));
        result.setKind(globMask[12]);

        return result;
    }

    /**
     * For each layer in record order and each channel in record order, reads the 2-byte
     * compression code and the channel's raw bytes, then decodes them into the channel's data.
     * Every iteration that does not skip ends with a seek to the end of the raw bytes, so the next
     * channel starts there. Lengths come from __channelDataLengthAndOffset, keyed by layer index.
     */
    private static void readChannelData(OffsetStream __stream, short __initialBitsPerChannel, int __layersCount, ObjectList<PsdLayer> __layers,
                                        DictionaryObject<ObjectList<Long>> __channelDataLengthAndOffset,
                                        int version,
                                        ProgressInfoProvider __progress) {
        PsdLayer layer;
        for (int i = 0; i < __layersCount; i++) {
            layer = __layers.get_Item(i);
            ProgressHelper.reportProgress(__progress, ProgressEvent.RelativeProgress);
            // Layers without channels consume no channel bytes, which keeps the stream aligned
            // with the stored lengths.
            if (layer.getChannels() == null || layer.getChannels().length <= 0) {
                continue;
            }

            // Non-null only when the record carried the 36-byte mask form with real bounds.
            LayerRecord vectMask = TypeChecks.as(layer.getMask(), LayerRecord.class);

            for (int j = 0; j < layer.getChannels().length; j++) {
                // determine the size to read
                int bytes = layer.getLayerBytes(__initialBitsPerChannel);
                ChannelBuffer currentChannel = layer.getChannels()[j];
                int height = layer.getHeight();
                int width = layer.getWidth();
                // preconfigure masks: -2 is the user mask channel, -3 the vector mask channel
                if (currentChannel.getId() == -3
                        || currentChannel.getId() == -2) {
                    Rectangle2 maskRec;
                    if (layer.getMask() == null) {
                        PathResourceBase mask = (PathResourceBase) layer.findResourceByKey(TypeChecks.typeOf(PathResourceBase.class));
                        // With no mask and no path resource, the whole recorded length,
                        // compression code included, is skipped, so this channel gets no data.
                        if (mask == null) {
                            __stream.seek(__channelDataLengthAndOffset.get(i).get_Item(j).longValue(), 1 /*SeekOrigin.Current*/);
                            continue;
                        }

                        PsdLayerReader.applyMaskData(layer, mask, layer.getHeader().getWidth(), layer.getHeader().getHeight());
                    }
                    maskRec = layer.getMask().getBounds().Clone();
                    bytes = layer.getMaskBytes(__initialBitsPerChannel);
                    // Channel -3 with a 36-byte mask uses the real bounds and user-mask row size.
                    // Example: real left 10, top 20, right 60, bottom 40 gives width 50 and height
                    // 20.
                    if (currentChannel.getId() == -3 && vectMask != null) {
                        maskRec = new Rectangle2(vectMask.getRealLeft(), vectMask.getRealTop(),
                                vectMask.getRealRight() - vectMask.getRealLeft(),
                                vectMask.getRealBottom() - vectMask.getRealTop());
                        bytes = layer.getUserMaskBytes(__initialBitsPerChannel);
                    }
                    height = maskRec.getHeight();
                    width = maskRec.getWidth();
                }

                currentChannel.setCompression(ByteConverter.readShort(
                        Encoding.readBytes(__stream, COMPRESSION_FIELD_SIZE), 0));

                long startBlockPosition = __stream.getPosition();
                // The recorded length includes the compression code just read. Example: a length
                // of 2 leaves 0 raw bytes.
                long channelDataLength = __channelDataLengthAndOffset.get(i).get_Item(j).longValue() - COMPRESSION_FIELD_SIZE;
                currentChannel.setRawData(Encoding.readBytes(__stream, (long) checkedBufferSize(channelDataLength)));
                // The position after the raw bytes is restored at the end of the loop body.
                // Decoding works only from the copied raw array.
                long resumePosition = __stream.getPosition();
                __stream.seek(startBlockPosition, 0 /*SeekOrigin.Begin*/);
                int currentRowSize;
                BigEndianBinaryReader reader = new BigEndianBinaryReader(currentChannel.getRawData());
                switch (currentChannel.getCompression()) {
                    case 0:// raw
                        // Raw data is taken as height rows of bytes each from the start of the raw
                        // buffer.
                        currentChannel.setData(reader.readBytes(0, (long) height * bytes));
                        break;

                    case 1:// RLE
                        currentChannel.setData(new byte[checkedBufferSize((long) height * bytes)]);

                        // Skips the table of per-row byte counts: 4 bytes per row in version 2 and
                        // 2 bytes in version 1. Example: version 1 with 10 rows gives a 20-byte
                        // table. An empty raw buffer gives a table size of 0.
                        long headerSize = 0;
                        if (reader.getLength() > 0) {
                            for (int k = 0; k < height; k++) {
                                if (version == 2) {
                                    reader.readInt(headerSize);
                                    headerSize += Integer.SIZE / 8;// 4;
                                } else {
                                    reader.readShort(headerSize);
                                    headerSize += COMPRESSION_FIELD_SIZE;
                                }                                    
							}                                
						}
                                                
                        int dataStart = (int) headerSize;

                        // Bytes left after the row-count table hold the packed rows. A table
                        // longer than the raw data throws.
                        currentRowSize = currentChannel.getRawData().length - dataStart;
                        if (currentRowSize < 0) {
                            throw new ImageProcessingException("Incorrect compressed data in the channel information");
                        }
                        ImageStream ms = new ImageStream(currentChannel.getRawData(), (int) headerSize, currentRowSize);
                        try {
                            for (int k = 0; k < height; k++) {
                                // Each row is unpacked from the shared stream into the output at
                                // offset k * bytes, so rows are decoded strictly in order.
                                ChannelBuffer.readRow(ms, currentChannel.getData(), k * bytes, bytes);
                            }
                        } finally {
                            ms.dispose();
                        }
                        break;

                    case 3:// zip compression

                        // Zip output is sized from the layer's height, not from the mask height
                        // used by the other cases, and the decompressor is chosen by the header
                        // bit depth.
                        ChannelDecompressor decompressor = createDecompressor(__initialBitsPerChannel, currentChannel.getRawData(), layer.getSize().Clone());
                        byte[] data = new byte[checkedBufferSize((long) bytes * layer.getSize().getHeight())];
                        currentChannel.setData(data);
                        decompressor.decompress(currentChannel.getData());
                        break;

                    // Any other compression code throws, naming the code through the
                    // ChannelCompression enum.
                    default:
                        throw new NotImplementedException(
                                StringHelper.concat(new String[]{"This compression method is not supported: ", EnumBase.getName(ChannelCompression.class, currentChannel.getCompression())}));
                }

                // store mask channel data
                if (currentChannel.getId() == -2) {
                    layer.getMask().setData(currentChannel.getData());
                }

                if (currentChannel.getId() == -3 && vectMask != null) {
                    vectMask.setRealData(currentChannel.getData());
                }

                __stream.seek(resumePosition, 0 /*SeekOrigin.Begin*/);
            }

        }
    }

    /**
     * Guards array sizes computed in long. Example: 3000000000 and -1 both throw, while 0 gives an
     * empty buffer.
     */
    private static int checkedBufferSize(long size) {
        if (size < 0 || size > Integer.MAX_VALUE) {
            throw new ImageProcessingException("Incorrect data size in the channel information");
        }
        return (int) size;
    }

    private static LayerExtraInfo readBlendRanges(OffsetStream __stream) {
        LayerExtraInfo info = null;

        // Layer blending ranges: 4-byte length, a header pair, then 8-byte range pairs.
        long length = ByteConverter.readUInt(Encoding.readBytes(__stream, LENGTH_FIELD_SIZE_V1), 0);
        // A length of at least 8 holds the header pair, and each further 8 bytes holds one range
        // pair. A shorter length is skipped and null is returned.
        if ((length & 0xFFFFFFFFL) >= 2 * LENGTH_FIELD_SIZE_V1) {
            long endPosition = __stream.getPosition() + (length & 0xFFFFFFFFL);            
            byte[] srcharg = Encoding.readBytes(__stream, 2 * LENGTH_FIELD_SIZE_V1);
            info = new LayerExtraInfo();
            IntPair value = new IntPair();
            info.setHeader(value);
            info.getHeader().setFirst(ByteConverter.readInt(srcharg, 0));
            info.getHeader().setSecond(ByteConverter.readInt(srcharg, LENGTH_FIELD_SIZE_V1));

            // The pair count is the remaining bytes divided by 8, rounded down. Example: a length
            // of 40 gives the header plus (40 - 8) / 8 = 4 pairs.
            IntPair[] buffer = new IntPair[(int) ((endPosition - __stream.getPosition()) / (2 * LENGTH_FIELD_SIZE_V1))];

            for (int i = 0; i < buffer.length; i++) {
                srcharg = Encoding.readBytes(__stream, 2 * LENGTH_FIELD_SIZE_V1);
                IntPair numPair = new IntPair();
                numPair.setFirst(ByteConverter.readInt(srcharg, 0));
                numPair.setSecond(ByteConverter.readInt(srcharg, LENGTH_FIELD_SIZE_V1));
                buffer[i] = numPair;
            }
            info.setEntries(buffer);
        } else {
            __stream.seek(length & 0xFFFFFFFFL, 1 /*SeekOrigin.Current*/);
        }
        return info;
    }

    /**
     * Depth-first search through BlockContainer children that stops at the first LayerDataBlock.
     * Each failed check resets inRes[0] to null, so a false result always leaves it null.
     */
    private static boolean tryFindLayerData(PsdBlock b, LayerDataBlock[] inRes) {                  
        inRes[0] = TypeChecks.as(b, LayerDataBlock.class); 
        if (inRes[0] != null)            
            return true;
                         
        final BlockContainer container = TypeChecks.as(b, BlockContainer.class);
        if (container != null && container.getChildren() != null)
            for (final PsdBlock block : container.getChildren())
                if (tryFindLayerData(block, inRes))
                    return true;
               
        return false;
    }



    private static void loadLayerData(final LayerDataBlock __layerData, PsdHeader __header, ColorPalette3 __palette, ImageResourceSet __owner, ProgressInfoProvider __progress) {
        // The block's bytes are parsed as a complete layer container on an in-memory stream. The
        // same owner's layer list is replaced by the nested layers, and the result is stored on
        // the block.
        OffsetStream infoS = new OffsetStream(new ImageStream(__layerData.getBytes()), true);
        try {
            // The block's byte reference is cleared before parsing begins, so the block no longer
            // holds it even if parsing throws.
            __layerData.setBytes(null);
            __layerData.setLayers(readLayerChannels(infoS, __header, __palette, __owner, __progress));
        } finally {
            infoS.dispose();
        }
    }
    
    /**
     * Computes layer bounds from the first path resource among the layer resources.
     *
     * @param __resources Layer resources.
     * @return Layer bounds computed by mask information only, or an empty rectangle.
     */
    private static Rectangle2 computeLayerBounds(ObjectList<PsdBlock> __resources,
                                            int width,
                                                int height) {
                            
        // Uses the first PathResourceBase among the resources and renders its bounds at the given
        // canvas size. Without one, the empty rectangle makes the caller fall back to the whole
        // canvas.
        PathResourceBase mask = null;            
        Iterator iterator = __resources.iterator();
        try {
            while (iterator.hasNext())
                if (null != (mask = TypeChecks.as((PsdBlock) iterator.next(), PathResourceBase.class)))
                    break;
        } finally {
            if (TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
                                
        return mask != null
                ? new ChannelDataBuilder(mask, width, height).build()
                : Rectangle2.getEmpty();            
    }

    private static ChannelDecompressor createDecompressor(int __bitsPerPixel, byte[] __rawData, Size2 __size) {
        ChannelDecompressor decompressor;
        // Zip channels are handled only at 16 and 32 bits per channel. Any other depth, such as 8,
        // throws before any data is read.
        switch (__bitsPerPixel) {
            case 16:
                decompressor = new Zip16Decompressor(__rawData, __size);
                break;
            case 32:
                decompressor = new Zip32Decompressor(__rawData, __size);
                break;
            default:
                throw new PdfException2("Zip decompression only declared for 32 and 16 bit channels");
        }
        return decompressor;
    }

    /**
     * Private so no instances are made. Every member is static.
     */
    private PsdLayerReader() {
    }
}
