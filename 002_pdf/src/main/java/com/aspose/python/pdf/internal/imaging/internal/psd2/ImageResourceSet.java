package com.aspose.python.pdf.internal.imaging.internal.psd2;

import com.aspose.python.pdf.internal.imaging.internal.effects.PdfStream;
import com.aspose.python.pdf.internal.imaging.internal.psd.ResourceEventArgs;
import com.aspose.python.pdf.internal.interop.Event;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.EventHandler;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerDataBlock;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ChannelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.layers2.GlobalMaskInfo;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerIndex;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;

/**
 * The layer and mask information section of a PSD file: the layers (records and channel image
 * data), the global layer mask info and the additional layer information blocks.
 */
public class ImageResourceSet {

    private PsdLayer[] layers = new PsdLayer[0];
    private PsdBlock[] blocks = new PsdBlock[0];
    private GlobalMaskInfo globalMaskInfo;
    private boolean globalMaskEnabled = true;
    private ImageLoadOptions loadOptions;
    private boolean mergedAlpha;
    private boolean loaded;
    private LayerIndex layerInfo;

    public PsdLayer[] getLayers() {
        return this.layers;
    }

    public void setLayers(PsdLayer[] value) {
        this.layers = value == null ? new PsdLayer[0] : value;
        if (this.layerInfo != null) {
            this.layerInfo.rebuildIndex(this.layers);
        }
    }

    /**
     * The additional layer information blocks that follow the global mask info.
     */
    public PsdBlock[] getBlocks() {
        return this.blocks;
    }

    /**
     * Listeners to changes of the blocks (texture fills whose pattern data they carry); each gets
     * the set and the new blocks.
     */
    public final Event<EventHandler<ResourceEventArgs>> handlers = new Event<EventHandler<ResourceEventArgs>>();

    public void setBlocks(PsdBlock[] value) {
        this.blocks = value == null ? new PsdBlock[0] : value;
        GenericList<EventHandler<ResourceEventArgs>> list = handlers.getInvocationList();
        for (int i = 0; i < list.size(); i++) {
            list.get_Item(i).invoke(this, new ResourceEventArgs(this.blocks));
        }
    }

    /**
     * The document's text engine data ('Txt2'), the first such block, or null.
     */
    public PdfStream getTextResource() {
        if (this.blocks != null) {
            for (PsdBlock block : this.blocks) {
                if (block instanceof PdfStream) {
                    return (PdfStream) block;
                }
            }
        }

        return null;
    }

    public GlobalMaskInfo getGlobalMaskInfo() {
        return this.globalMaskInfo;
    }

    public void setGlobalMaskInfo(GlobalMaskInfo value) {
        this.globalMaskInfo = value;
    }

    /**
     * Whether the global mask info is written.
     */
    public boolean isGlobalMaskEnabled() {
        return this.globalMaskEnabled;
    }

    public void setGlobalMaskEnabled(boolean value) {
        this.globalMaskEnabled = value;
    }

    public ImageLoadOptions getLoadOptions() {
        return this.loadOptions;
    }

    public void setLoadOptions(ImageLoadOptions value) {
        this.loadOptions = value;
    }

    /**
     * Whether the first alpha channel holds the transparency of the merged result (a negative
     * layer count in the file).
     */
    public boolean isMergedAlpha() {
        return this.mergedAlpha;
    }

    public void setMergedAlpha(boolean value) {
        this.mergedAlpha = value;
    }

    /**
     * Whether the layers came from an additional layer data block (Lr16, Lr32).
     */
    public boolean isLoaded() {
        return this.loaded;
    }

    public void setLoaded(boolean value) {
        this.loaded = value;
    }

    /**
     * The groups of the layers, built on first use.
     */
    public LayerIndex getLayerInfo() {
        if (this.layerInfo == null) {
            this.layerInfo = new LayerIndex();
            this.layerInfo.rebuildIndex(this.layers);
        }

        return this.layerInfo;
    }

    /**
     * Writes the section: its length, the layer info (length, count, records, channel image data),
     * the global mask info and the additional blocks. Lengths are 8 bytes in version 2 files.
     */
    public void write(OffsetStream stream, short bitsPerChannel, ColorPalette3 palette, PsdHeader header, int layerIndex) {
        short version = header.getVersion();
        long sectionStart = writeLengthPlaceholder(stream, version);
        // The layer info length is always there; it is 0 when the layers are kept in a layer data
        // block ('Lr16', 'Lr32') instead.
        long infoStart = writeLengthPlaceholder(stream, version);
        if (this.layers.length > 0 && !this.loaded) {
            writeLayers(stream, this.layers, this.mergedAlpha, version);
        }

        padAndPatch(stream, infoStart, version, 2);

        if (this.globalMaskEnabled && this.globalMaskInfo != null) {
            this.globalMaskInfo.writeTo(stream);
        } else {
            stream.write(new byte[4]);
        }

        for (PsdBlock block : this.blocks) {
            if (this.loaded && block instanceof LayerDataBlock) {
                ((LayerDataBlock) block).setLayers(this.layers);
                ((LayerDataBlock) block).setMergedAlpha(this.mergedAlpha);
            }

            block.writeData(stream, version);
        }

        padAndPatch(stream, sectionStart, version, 4);
    }

    /**
     * Writes the layer count (negative when the first alpha channel is the merged transparency),
     * the layer records and the channel image data of every layer.
     */
    public static void writeLayers(OffsetStream stream, PsdLayer[] layers, boolean mergedAlpha, short version) {
        stream.write(ByteConverter.toBytes((short) (mergedAlpha ? -layers.length : layers.length)));
        for (PsdLayer layer : layers) {
            layer.writeTo(stream, version, 0);
        }

        for (PsdLayer layer : layers) {
            if (layer.getChannels() == null) {
                continue;
            }

            for (ChannelBuffer channel : layer.getChannels()) {
                stream.write(ByteConverter.toBytes(channel.getCompression()));
                if (channel.getRawData() != null) {
                    stream.write(channel.getRawData());
                }
            }
        }
    }

    private static long writeLengthPlaceholder(OffsetStream stream, short version) {
        stream.write(new byte[version == 2 ? 8 : 4]);
        return stream.getPosition();
    }

    /**
     * Pads the part that starts at start to a multiple of alignment and writes its length into the
     * length field before it.
     */
    private static void padAndPatch(OffsetStream stream, long start, short version, int alignment) {
        long length = stream.getPosition() - start;
        if (length % alignment != 0) {
            stream.write(new byte[(int) (alignment - length % alignment)]);
            length += alignment - length % alignment;
        }

        long end = stream.getPosition();
        stream.setPosition(start - (version == 2 ? 8 : 4));
        stream.write(version == 2 ? ByteConverter.toBytesLong(length) : ByteConverter.toBytes((int) length));
        stream.setPosition(end);
    }
}
