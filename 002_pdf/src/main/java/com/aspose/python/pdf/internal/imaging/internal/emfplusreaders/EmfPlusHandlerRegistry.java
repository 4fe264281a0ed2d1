/*
 * Maps each 16-bit record type code to the handler object that parses the body of a record of that
 * type, and falls back to one StreamSeekFilter for codes it does not list. The table is filled
 * once in the static initializer and no shown code changes it afterwards; GetHandler is its only
 * reader. EmfPlusRecordReader first reads a record header through
 * EmfPlusRecordHandler.ReadRecordHeader and passes the stored type here. It then calls ReadRecord
 * on the returned handler, with the stream positioned just after the header.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplusreaders;

import com.aspose.python.pdf.internal.imaging.internal.objectfilters.AdapterFilterA;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.AdapterFilterB;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.AlphaFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.ArrayObjectFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.BitmapFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.BranchedFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.ChannelFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.ColorMapFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.ColorTableFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.CompressionFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.ConditionalPairFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.ConditionalSequenceFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.DepthFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.DictionaryObjectFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.DualModeFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.FlagPairFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.GammaFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.HeaderFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.ImageDataFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.IndirectObjectFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.LayerSelectFilter;
import com.aspose.python.pdf.internal.imaging.internal.emfplushandlers.LengthParser;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.ListObjectFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.MapObjectFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.MaskFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.MetadataFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.NameObjectFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.ObjectGuidReader;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.ObjectReader;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.ObjectWrapFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.OffsetPairFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.PairObjectFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.PairedConditionalFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.PaletteFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.PointPairFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.ReferenceObjectFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.ResolutionFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.RowOffsetFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.SeekSkipFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.SequenceHeaderFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.SingleValueFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.StreamDecodeFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.StreamFlateFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.StreamSeekFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.StripFilter;
import com.aspose.python.pdf.internal.imaging.internal.emfplushandlers.TextStyle;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.TileFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.TrailerObjectFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.TransformFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.TripleFieldFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.TwoFieldFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.ValueFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.ValueObjectFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.ValueWrapFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.XRefStreamFilter;
import com.aspose.python.pdf.internal.imaging.internal.objectfilters.WrapperFilter;
import com.aspose.python.pdf.internal.collections.Dictionary;

/**
 * It is package-private, so only code in emfplusreaders can look up handlers; it has no instances
 * and all its state is static.
 */
class EmfPlusHandlerRegistry
{
    /**
     * Keyed by the signed 16-bit type code exactly as ReadRecordHeader stores it. Each value is a
     * single handler instance that serves every record of that type for the life of the class, so
     * any state a handler keeps between ReadRecord calls is shared by all readers.
     */
    private static Dictionary<Short, EmfPlusRecordHandler> handlers;
    /**
     * Returned for every type code that has no entry; it is also one shared instance.
     */
    private static StreamSeekFilter defaultHandler;
    /**
     * Runs once when the class is first loaded, so the table is complete before the first
     * GetHandler call returns. It holds 54 entries with distinct keys running from 16385 to 16442;
     * four values inside that span (16389, 16390, 16391 and 16439) have no entry and reach the
     * default handler.
     */
    static
    {
        defaultHandler = new StreamSeekFilter();
        // Keys are boxed with Short.valueOf so they compare equal to the autoboxed short passed to
        // GetHandler; the generic key type requires a Short here rather than an Integer.
        handlers = new Dictionary < Short, EmfPlusRecordHandler > ();
        // Entries are not in numeric order, and a dictionary lookup does not depend on insertion
        // order, so a new type can be added anywhere in this block.
        handlers.addItem(Short.valueOf((short)16437), new FlagPairFilter());
        handlers.addItem(Short.valueOf((short)16433), new AdapterFilterA());
        handlers.addItem(Short.valueOf((short)16435), new TileFilter());
        handlers.addItem(Short.valueOf((short)16434), new LayerSelectFilter());
        handlers.addItem(Short.valueOf((short)16436), new StripFilter());
        handlers.addItem(Short.valueOf((short)16387), new StreamFlateFilter());
        handlers.addItem(Short.valueOf((short)16386), new WrapperFilter());
        handlers.addItem(Short.valueOf((short)16388), new ImageDataFilter());
        handlers.addItem(Short.valueOf((short)16385), new HeaderFilter());
        handlers.addItem(Short.valueOf((short)16393), new StreamDecodeFilter());
        handlers.addItem(Short.valueOf((short)16402), new IndirectObjectFilter());
        handlers.addItem(Short.valueOf((short)16409), new ArrayObjectFilter());
        handlers.addItem(Short.valueOf((short)16407), new DictionaryObjectFilter());
        handlers.addItem(Short.valueOf((short)16408), new NameObjectFilter());
        handlers.addItem(Short.valueOf((short)16438), new XRefStreamFilter());
        handlers.addItem(Short.valueOf((short)16399), new ReferenceObjectFilter());
        handlers.addItem(Short.valueOf((short)16410), new ValueObjectFilter());
        handlers.addItem(Short.valueOf((short)16411), new ListObjectFilter());
        handlers.addItem(Short.valueOf((short)16397), new MapObjectFilter());
        handlers.addItem(Short.valueOf((short)16405), new TrailerObjectFilter());
        handlers.addItem(Short.valueOf((short)16401), new PairObjectFilter());
        handlers.addItem(Short.valueOf((short)16395), new ConditionalSequenceFilter());
        handlers.addItem(Short.valueOf((short)16412), new SequenceHeaderFilter());
        handlers.addItem(Short.valueOf((short)16406), new BranchedFilter());
        handlers.addItem(Short.valueOf((short)16398), new DualModeFilter());
        handlers.addItem(Short.valueOf((short)16404), new ValueFilter());
        handlers.addItem(Short.valueOf((short)16400), new TripleFieldFilter());
        handlers.addItem(Short.valueOf((short)16396), new PairedConditionalFilter());
        handlers.addItem(Short.valueOf((short)16394), new ConditionalPairFilter());
        handlers.addItem(Short.valueOf((short)16403), new ObjectWrapFilter());
        handlers.addItem(Short.valueOf((short)16392), new ObjectReader());
        handlers.addItem(Short.valueOf((short)16440), new ObjectGuidReader());
        handlers.addItem(Short.valueOf((short)16414), new PaletteFilter());
        handlers.addItem(Short.valueOf((short)16419), new RowOffsetFilter());
        handlers.addItem(Short.valueOf((short)16420), new ChannelFilter());
        handlers.addItem(Short.valueOf((short)16417), new MaskFilter());
        handlers.addItem(Short.valueOf((short)16418), new DepthFilter());
        handlers.addItem(Short.valueOf((short)16413), new PointPairFilter());
        handlers.addItem(Short.valueOf((short)16416), new SeekSkipFilter());
        handlers.addItem(Short.valueOf((short)16415), new BitmapFilter());
        handlers.addItem(Short.valueOf((short)16423), new TransformFilter());
        handlers.addItem(Short.valueOf((short)16424), new MetadataFilter());
        handlers.addItem(Short.valueOf((short)16425), new SingleValueFilter());
        handlers.addItem(Short.valueOf((short)16422), new ValueWrapFilter());
        handlers.addItem(Short.valueOf((short)16421), new ColorTableFilter());
        // LengthParser and TextStyle on the next line come from the emfplushandlers package rather
        // than objectfilters, but they are registered and looked up the same way as the filter
        // handlers.
        handlers.addItem(Short.valueOf((short)16442), new LengthParser());
        handlers.addItem(Short.valueOf((short)16441), new TextStyle());
        handlers.addItem(Short.valueOf((short)16428), new CompressionFilter());
        handlers.addItem(Short.valueOf((short)16427), new AdapterFilterB());
        handlers.addItem(Short.valueOf((short)16431), new TwoFieldFilter());
        handlers.addItem(Short.valueOf((short)16430), new OffsetPairFilter());
        handlers.addItem(Short.valueOf((short)16432), new AlphaFilter());
        handlers.addItem(Short.valueOf((short)16426), new GammaFilter());
        handlers.addItem(Short.valueOf((short)16429), new ResolutionFilter());
    } 

    /**
     * Resolves the handler that EmfPlusRecordReader uses to parse one record body. Type 16385
     * finds HeaderFilter. Type 16389, or any negative code read from the stream, finds no key and
     * gets defaultHandler, so this never returns null.
     */
    public static EmfPlusRecordHandler GetHandler(short type)
    {
        // containsKey guards get_Item, so get_Item is only called with a key that is present in
        // the table.
        return handlers.containsKey(type) ? handlers.get_Item(type) : defaultHandler;
    } 


}
