/*
 * Manages the smart-object link data of a PSD image: a table of link items keyed by Guid, plus the
 * embedded and external link lists kept among the image's additional info blocks. forImage scans
 * those blocks and keeps the lists only when both kinds are found; otherwise the list fields stay
 * null until ensureLinkLists creates empty ones and adds them to the additional info. Lookups,
 * content reads and writes, relinking and replacement all go through the Guid table, and several
 * of them also change the lists. convertLayers removes chosen layers from the image, renders them
 * into a PSD held in memory, and inserts a smart-object layer whose link item holds that data.
 * Linked files on disk are searched relative to the folder of the image's file path, which getName
 * caches.
 */
package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.ms.System.IO.FileHelper;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.adjustment.AdjustmentLayer;
import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.FileUri;
import com.aspose.python.pdf.internal.ms.System.Guid;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.FileInfo;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.imaging.internal.effects.SmartObjectData;
import com.aspose.python.pdf.internal.imaging.internal.effects.EmbeddedLinkItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.EmbeddedLinkList;
import com.aspose.python.pdf.internal.imaging.internal.effects.ExternalLinkItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.ExternalLinkList;
import com.aspose.python.pdf.internal.imaging.internal.effects.LargeExternalLinkList;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerBuilder;
import com.aspose.python.pdf.internal.imaging.internal.effects.LayerEffects;
import com.aspose.python.pdf.internal.imaging.internal.effects.LinkContainer;
import com.aspose.python.pdf.internal.imaging.internal.effects.LinkItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.PlacedLayerData;
import com.aspose.python.pdf.internal.imaging.internal.export.ColorBlender.RawDataSource;
import com.aspose.python.pdf.internal.imaging.internal.layers.ImageLayerFactory;
import com.aspose.python.pdf.internal.imaging.internal.layers.ValueFactory;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerGroup;
import com.aspose.python.pdf.internal.imaging.internal.layers2.LayerIndex;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdLayer;
import com.aspose.python.pdf.internal.imaging.internal.smartobjects.SmartObjectLayer;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.imaging.internal.exceptions.ArgumentRangeException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.resources.Lnk2ResourceReader;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.LoaderFactory;
import com.aspose.python.pdf.internal.graphics.LoaderRegistry;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.TemporaryFileStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.exceptions2.PdfException2;
import com.aspose.python.pdf.internal.tiff2.PsdSaveOptions;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.sources.ColorMap;

public class PsdLayerDocument
{
    /**
     * Thrown by setContents for an item that is not embedded and is either not an external item or
     * is a library link.
     */
    private static final String externalLinkNotSupportedMessage;

    static
    {
        externalLinkNotSupportedMessage = "Cannot update external library link content because it is not supported. You should convert to external link data source first.";
    }

    /**
     * Image whose layers, header, additional info and file path every operation reads or replaces.
     */
    private final PsdImage image;
    /**
     * Holds every known link item by its Guid; filled from both lists by the public constructor
     * and updated by copySmartLayer, convertLayers, setItem, relinkItem and replaceContents.
     */
    private final Dictionary<Guid, LinkItem> itemsByKey;
    /**
     * Null after the private constructor until ensureLinkLists creates an empty list.
     */
    private EmbeddedLinkList embeddedLinks;
    /**
     * Null after the private constructor until ensureLinkLists creates one, whose type depends on
     * the image's bits per channel.
     */
    private ExternalLinkList externalLinks;
    /**
     * Folder of the image's file; set by computeName, and left null while the image has no file
     * path, so the lookup is repeated on each call.
     */
    private String cachedName;

    /**
     * Both lists must be non-null, since their counts size the table and their items fill it.
     */
    public PsdLayerDocument(

           EmbeddedLinkList embedded, 

           ExternalLinkList external, 

           PsdImage image)
    {
        this.embeddedLinks = embedded;
        this.externalLinks = external;
        this.image = image;
        itemsByKey = new Dictionary<Guid, LinkItem>(embedded.getCount() + this.externalLinks.getCount());

        // Embedded items are added before external ones, so the table starts with one entry per
        // item of either list.
        for (LinkItem item : embedded.getItems())
        {
            itemsByKey.addItem(item.getGuid(), item);
        }

        for (LinkItem item : external.getItems())
        {
            itemsByKey.addItem(item.getGuid(), item);
        }
    }

    /**
     * Used by forImage when the image lacks one or both kinds of list; any list it found is not
     * kept, and the table starts empty.
     */
    private PsdLayerDocument(

           PsdImage image)
    {
        this.image = image;
        itemsByKey = new Dictionary<Guid, LinkItem>();
    }

    public final EmbeddedLinkList getEmbeddedLinks()
    {
        return embeddedLinks;
    }

    public final ExternalLinkList getExternalLinks()
    {
        return externalLinks;
    }

    /**
     * A null result is not cached, so computeName runs again on the next call.
     */
    public final String getName()
    {
        return cachedName == null ? computeName() : cachedName;
    }

    /**
     * True only when both list fields are set; ensureLinkLists does nothing in that case.
     */
    public final boolean hasEmbeddedAndExternal()
    {
        return embeddedLinks != null && externalLinks != null;
    }

    /**
     * Walks every layer of the image and calls embed on each smart-object layer whose link state
     * is not 0; other layers are left unchanged.
     */
    public final void rasterizeSmartLayers()
    {
        for (PsdLayer psdLayer : image.getLayers())
        {
            SmartObjectLayer smartLayer = TypeChecks.tryCast(psdLayer, SmartObjectLayer.class);
            if (smartLayer != null)
            {
                if (smartLayer.getLinkState() == 0)
                {
                    continue;
                }

                // Embedded layers are skipped above: embed() refuses them ("already embedded").
                smartLayer.embed();
            }
        }
    }

    /**
     * Re-renders every smart-object layer with its default render, whatever its link state.
     */
    public final void refreshSmartLayers()
    {
        for (PsdLayer psdLayer : image.getLayers())
        {
            SmartObjectLayer smartLayer = TypeChecks.tryCast(psdLayer, SmartObjectLayer.class);
            if (smartLayer != null)
            {
                smartLayer.applyDefaultRender();
            }
        }
    }

    /**
     * Only link state 0 is accepted. The layer is duplicated, its link item is cloned through a
     * write-and-reread round trip with a fresh Guid, and the new layer and the clone share that
     * Guid in the table. The returned layer is not inserted into the image here.
     */
    public final SmartObjectLayer copySmartLayer(SmartObjectLayer layer)
    {
        if (layer.getLinkState() != 0)
        {
            throw new PdfException2("You can only copy an embedded smart object layer. Please, convert to embedded one first.");
        }

        SmartObjectLayer newLayer = layer.duplicate();
        LinkItem originalItem = layer.getItemGroup();
        LinkItem newItem = cloneItem(originalItem);
        newLayer.setGuid(newItem.getGuid());
        externalLinks.appendLink(newItem);
        itemsByKey.addItem(newItem.getGuid(), newItem);
        return newLayer;
    }

    /**
     * Maps each index into image.getLayers() and passes the selected layers, in argument order and
     * with repeats kept, to convertLayers. For example, {2, 0} on a three-layer image selects
     * layers[2] then layers[0].
     */
    public final SmartObjectLayer convertLayersByIndex(int... layerNumbers)
    {
        if (layerNumbers == null || layerNumbers.length == 0)
        {
            throw new PdfException2("No layers to convert.");
        }

        PsdLayer[] layers = image.getLayers();
        ObjectList<PsdLayer> filteredLayers = new ObjectList<PsdLayer>(layerNumbers.length);
        for (int num : layerNumbers)
        {
            // On a three-layer image, 3 or -1 throws before any layer is collected.
            if (num < 0 || num >= layers.length)
            {
                throw new PdfException2("Layer number is out of range.");
            }

            filteredLayers.addItem(layers[num]);
        }

        PsdLayer[] convertedArray = filteredLayers.toArray(new PsdLayer[0]);
        return convertLayers(convertedArray);
    }

    /**
     * Rejects a null or empty array, then replaces the given layers with one smart-object layer.
     * It is named after the topmost selected layer plus " copy", and its link item is that name
     * plus ".psd". The layer's contents are the selected layers saved as a separate PSD.
     */
    public final SmartObjectLayer convertLayers(PsdLayer[] layers)
    {
        if (layers == null || layers.length == 0)
        {
            throw new PdfException2("No layers to convert.");
        }

        PsdImage image = this.image;
        int[] layerIndexHolder = new int[] {0};
        // computeBounds also writes the highest image index among the layers into the one-element
        // array; intersecting with the image bounds cuts off any part outside the canvas.
        Rectangle2 contentBounds = Rectangle2.intersect(computeBounds(layers, layerIndexHolder), image.getBounds());
        int layerIndex = layerIndexHolder[0];
        // The name is read before removeLayers runs, because afterwards that index no longer
        // points at the same layer.
        String layerName = image.getLayers()[layerIndex].getName();
        boolean hadLayers = image.getLayers().length == 0;
        // Layers leave this image first; renderLayers then shifts their rectangles and sets the
        // temporary image as their container.
        removeLayers(image, layers);
        // The temporary PSD is created from this image's own options, so it matches the source's
        // settings.
        byte[] layersContents = renderLayers(layers, contentBounds, new PsdSaveOptions(image.createOptions()));
        SmartObjectLayer smartLayer = createSmartLayer(StringHelper.concat(layerName, " copy"), contentBounds);
        LinkItem linkItem = createPsdItem(StringHelper.concat(layerName, ".psd"));
        externalLinks.appendLink(linkItem);
        itemsByKey.addItem(linkItem.getGuid(), linkItem);
        smartLayer.setGuid(linkItem.getGuid());
        if (image.getLayers().length == 0 && !hadLayers)
        {
            image.setLayers(new PsdLayer[] {smartLayer});
            smartLayer.setContainer(image);
        }
        else
        {
            // The highest index minus (count - 1) is where the topmost chosen layer lands once the
            // others are gone. Example: layers 0..5 with 1, 2 and 4 chosen gives 4 - 2 = 2, so the
            // new layer goes between old layers 3 and 5 in the remaining [0, 3, 5].
            image.insertLayer(layerIndex - (layers.length - 1), smartLayer);
        }

        // Contents are set after insertion, and applyDefaultRender then builds the layer's pixels
        // from them.
        smartLayer.setContents(layersContents);
        smartLayer.applyDefaultRender();
        return smartLayer;
    }

    /**
     * Each LinkContainer block is checked: an EmbeddedLinkList becomes the embedded list, and any
     * other container is cast to ExternalLinkList. A later block of the same kind overrides an
     * earlier one.
     */
    public static PsdLayerDocument forImage(PsdImage image)
    {
        EmbeddedLinkList embedded = null;
        ExternalLinkList external = null;
        boolean removed = false;
        PsdBlock[] additionalInfo = image.getAdditionalInfo();
        if (additionalInfo != null)
        {
            for (PsdBlock psdBlock : additionalInfo)
            {
                LinkContainer container = TypeChecks.tryCast(psdBlock, LinkContainer.class);
                if (container != null)
                {
                    if (TypeChecks.isInstance(container, EmbeddedLinkList.class))
                    {
                        embedded = (EmbeddedLinkList) container;
                    }
                    else
                    {
                        external = (ExternalLinkList) container;
                    }

                    // Becomes true once both kinds have been seen, and stays true because neither
                    // variable is reset to null.
                    removed = embedded != null && external != null;
                }
            }
        }

        return removed ? new PsdLayerDocument(embedded, external, image) : new PsdLayerDocument(image);
    }

    /**
     * Unknown Guids give null instead of an exception, because tryGetValue fills the one-element
     * out array only on a hit.
     */
    public final LinkItem getItem(Guid guid)
    {
        LinkItem[] linkItem = new LinkItem[] {null};
        itemsByKey.tryGetValue(guid, linkItem);
        return linkItem[0];
    }

    /**
     * The table always takes the value under its Guid. The lists change only when that Guid was
     * not in the table before, so replacing a known item leaves both lists untouched.
     */
    public final void setItem(LinkItem value)
    {
        Guid guid = value.getGuid();
        boolean isNewItem = !itemsByKey.containsKey(guid);
        itemsByKey.set_Item(guid, value);
        if (isNewItem)
        {
            boolean convertToEmbedded = TypeChecks.isInstance(value, ExternalLinkItem.class);
            boolean removeFromEmbedded = embeddedLinks.getLink(guid) != null;
            boolean removeFromExternal = externalLinks.getLink(guid) != null;
            if (convertToEmbedded)
            {
                embeddedLinks.addLink(value);
            }
            else
            {
                externalLinks.addLink(value);
            }

            if (convertToEmbedded && removeFromExternal)
            {
                externalLinks.removeLink(guid);
            }
            else if (!convertToEmbedded && removeFromEmbedded)
            {
                embeddedLinks.removeLink(guid);
            }
        }
    }

    /**
     * Embedded items return their stored bytes. Library links throw. Other external items return
     * the bytes of the file resolveFile finds, or null when no candidate path exists. An item of
     * neither type fails the cast.
     */
    public final byte[] getContents(Guid guid)
    {
        LinkItem item = itemsByKey.get_Item(guid);
        EmbeddedLinkItem embedded = TypeChecks.tryCast(item, EmbeddedLinkItem.class);
        if (embedded != null)
        {
            return embedded.getData();
        }

        ExternalLinkItem external = (ExternalLinkItem) item;
        if (external.isLibraryLink())
        {
            throw new NotSupportedException(StringHelper.format("Cannot get contents '{0}' from Adobe\u043f\u0457\u0405 Photoshop\u043f\u0457\u0405 \u043f\u0457\u0405\u043f\u0457\u0405 library because it is not supported.", new Object[] {external.getDisplayName()}));
        }

        String file = resolveFile(external);
        return file != null ? FileHelper.readAllBytes(file) : null;
    }

    /**
     * Embedded items get their data replaced in memory. Non-library external items have the file
     * found by resolveFile overwritten on disk.
     */
    public final void setContents(Guid guid, byte[] contents)
    {
        LinkItem item = itemsByKey.get_Item(guid);
        EmbeddedLinkItem embedded = TypeChecks.tryCast(item, EmbeddedLinkItem.class);
        if (embedded == null)
        {
            ExternalLinkItem external = TypeChecks.tryCast(item, ExternalLinkItem.class);
            if (external == null || external.isLibraryLink())
            {
                throw new NotSupportedException(externalLinkNotSupportedMessage);
            }

            writeFile(resolveFile(external), contents);
        }
        else
        {
            embedded.setData(contents);
        }
    }

    /**
     * Returns null when getContents finds no data. Before loading, a RawDataSource over this image
     * is stored as the image's tag.
     */
    public final Image2 loadImage(Guid guid, ImageLoadOptions imageLoadOptions)
    {
        byte[] contents = getContents(guid);
        if (contents != null)
        {
            if (image != null)
            {
                RawDataSource dataSource = new RawDataSource(image);
                image.setTag(dataSource);
            }

            return loadWithDescriptors(new ImageStream(contents), imageLoadOptions);
        }

        return null;
    }

    // 0: embedded, 1: linked file found, 2: linked file missing, 3: library link
    public final int getLinkState(Guid guid)
    {
        // The choice between 1 and 2 depends only on whether resolveFile finds one of its
        // candidate files at the time of the call.
        LinkItem item = itemsByKey.get_Item(guid);
        EmbeddedLinkItem embedded = TypeChecks.tryCast(item, EmbeddedLinkItem.class);
        if (embedded != null)
        {
            return 0;
        }

        ExternalLinkItem external = (ExternalLinkItem) item;
        if (external.isLibraryLink())
        {
            return 3;
        }

        String filepath = resolveFile(external);
        return filepath != null ? 1 : 2;
    }

    /**
     * The file must exist. The item under the old Guid is replaced by a new external item built
     * from the file under a fresh Guid, which is returned; callers must use that Guid afterwards,
     * since the old one is gone from the table.
     */
    public final Guid relinkItem(Guid guid, String filepath)
    {
        if (!StreamFactory.fileExists(filepath))
        {
            throw new PdfException2(StringHelper.concat("The provided file does not exist: ", filepath));
        }

        // createExternalItem needs the image's folder, because relativePath rejects a null path;
        // relinking therefore requires an image that has a file path.
        ExternalLinkItem item = createExternalItem(filepath);
        LinkItem oldItem = itemsByKey.get_Item(guid);
        Guid newGuid = item.getGuid();
        itemsByKey.removeItemByKey(guid);
        itemsByKey.addItem(newGuid, item);
        if (TypeChecks.tryCast(oldItem, EmbeddedLinkItem.class) != null)
        {
            externalLinks.removeLink(guid);
        }
        else
        {
            embeddedLinks.removeLink(guid);
        }

        embeddedLinks.appendLink(item);
        return newGuid;
    }

    /**
     * Rejects null or empty contents. An embedded item keeps its Guid and just gets the new bytes.
     * Any other item is replaced by a new embedded item under a fresh Guid that copies its name,
     * kind and description. The returned Guid is the key now in the table.
     */
    public final Guid replaceContents(Guid guid, byte[] newContents)
    {
        if (newContents == null || newContents.length <= 0)
        {
            throw new ArgumentRangeException("The provided contents cannot be null or empty");
        }

        // Gets filled by copyTo in either branch, so it ends up equal to the key stored below.
        Guid newGuid = new Guid();
        LinkItem oldItem = itemsByKey.get_Item(guid);
        itemsByKey.removeItemByKey(guid);
        EmbeddedLinkItem embeddedItem = TypeChecks.tryCast(oldItem, EmbeddedLinkItem.class);
        boolean active = embeddedItem == null;
        if (active)
        {
            embeddedItem = createEmbeddedItem(oldItem, newContents);
            embeddedItem.getGuid().copyTo(newGuid);
            embeddedLinks.removeLink(guid);
            externalLinks.appendLink(embeddedItem);
        }
        else
        {
            embeddedItem.setData(newContents);
            guid.copyTo(newGuid);
        }

        itemsByKey.addItem(newGuid, embeddedItem);
        return newGuid;
    }

    /**
     * Builds the additional-info blocks for a new smart-object layer in this order: name value,
     * integer value 0, default effects, placed-layer block, smart-object block, default layer
     * effects. The builder is given the layer bounds and a channel count of 2.
     */
    private static PsdBlock[] buildLayerDescriptors(String name, Rectangle2 bounds)
    {
        ObjectList<PsdBlock> values = new ObjectList<PsdBlock>();
        LayerBuilder builder = new LayerBuilder(false, true);
        builder.getOptions().setBounds(bounds);
        builder.getOptions().setChannels(2);
        SmartObjectData effectsBlock = builder.getBlock();
        PlacedLayerData placedLayer = builder.getPlacedLayer();
        values.addItem(ValueFactory.createNamed(name));
        values.addItem(ValueFactory.createIntValue(0));
        values.addRange(ValueFactory.buildDefaultEffects(0));
        values.addItem(placedLayer);
        values.addItem(effectsBlock);
        values.addItem(LayerEffects.createDefault());
        return values.toArray(new PsdBlock[0]);
    }

    /**
     * Creates a PSD image of the bounds' size that writes into an in-memory buffer, moves the
     * layers into it, saves it, and returns the bytes. The temporary image is closed and the
     * buffer disposed whether or not saving succeeds.
     */
    private static byte[] renderLayers(PsdLayer[] layers, Rectangle2 bounds, PsdSaveOptions options)
    {
        ImageStream buffer = new ImageStream();
        try
        {
            options.setSource(new ColorMap(buffer));
            // The saved copy gets no XMP data from the options.
            options.setXmpData(null);
            PsdImage image = (PsdImage) Image2.create(options, bounds.getWidth(), bounds.getHeight());
            try
            {
                for (PsdLayer layer : layers)
                {
                    // Layer groups and smart-object layers are rejected, so only plain and
                    // adjustment layers can be converted.
                    if (TypeChecks.isInstance(layer, LayerGroup.class) || TypeChecks.isInstance(layer, SmartObjectLayer.class))
                    {
                        throw new NotImplementedException("Conversion of layer groups and smart object layers is not implemented yet");
                    }
                    else
                    {
                        // Adjustment layers cover the whole temporary image; other layers are
                        // shifted so their position is relative to the bounds' top-left corner.
                        layer.setRectangle(TypeChecks.isInstance(layer, AdjustmentLayer.class) ? image.getBounds() : offsetBounds(layer.getRectangle(), bounds.getLocation()));
                        layer.setContainer(image);
                    }
                }

                image.setLayers(layers);
                // The temporary image's link lists are set up before it is saved.
                image.getDataLoader2().ensureLinkLists();
                image.saveToStream(buffer);
                return buffer.toArray();
            }
            finally
            {
                image.close();
            }
        }
        finally
        {
            buffer.dispose();
        }
    }

    /**
     * Builds a new layer array without any of the given layers, walking backwards so each removal
     * leaves the indexes still to be visited unchanged. The image's array is replaced only when
     * something was actually removed.
     */
    private static void removeLayers(PsdImage image, PsdLayer... layers)
    {
        ObjectList<PsdLayer> list = new ObjectList<PsdLayer>(SystemArray.<PsdLayer>asList(image.getLayers()));
        for (int i = (list.size() - 1); i >= 0; i--)
        {
            PsdLayer psdLayer = list.get_Item(i);
            if (SystemArray.indexOfElement(layers, psdLayer) >= 0)
            {
                list.removeItem(psdLayer);
            }
        }

        if (image.getLayers().length != list.size())
        {
            image.setLayers(list.toArray(new PsdLayer[0]));
        }
    }

    /**
     * Shifts a rectangle by minus location. Example: (110,60)-(210,160) with location (100,50)
     * gives (10,10)-(110,110).
     */
    private static Rectangle2 offsetBounds(Rectangle2 input, Point2 location)
    {
        return Rectangle2.fromLeftTopRightBottom(input.getLeft() - location.getX(), input.getTop() - location.getY(), input.getRight() - location.getX(), input.getBottom() - location.getY());
    }

    /**
     * Returns null for null input. Otherwise the item is written to an in-memory stream and read
     * back from position 0 up to the recorded end, giving an independent copy, and then a fresh
     * Guid so it cannot collide with the original in the table.
     */
    private static LinkItem cloneItem(LinkItem originalItem)
    {
        if (originalItem == null)
        {
            return null;
        }

        OffsetStream stream = new OffsetStream(new ImageStream(), true);
        try
        {
            originalItem.write(stream);
            long end = stream.getPosition();
            stream.seek(0L, 0);
            Lnk2ResourceReader reader = new Lnk2ResourceReader();
            LinkItem newItem = reader.readLink(stream, new long[] {end});
            newItem.setGuid(Guid.newGuid());
            return newItem;
        }
        finally
        {
            stream.dispose();
        }
    }

    /**
     * Returns the first character of the path's file name, for example "p" for a path ending in
     * "photo.png"; a null or empty name is returned as is.
     */
    private static String firstCharacter(String path)
    {
        String fname = Path2.getFileName(path);
        if (fname != null && fname.length() >= 1)
        {
            fname = StringHelper.substring(fname, 0, 1);
        }

        return fname;
    }

    /**
     * Both paths are required. When their roots differ (compared case-insensitively), currentPath
     * is returned unchanged. Otherwise the result is the unescaped relative URI, with alternate
     * separators changed to the platform separator when the root equals FileUri.SEPARATOR.
     */
    private static String relativePath(String originalPath, String currentPath)
    {
        if (StringHelper.isNullOrEmpty(originalPath))
        {
            throw new ArgumentNullException("fromPath");
        }

        if (StringHelper.isNullOrEmpty(currentPath))
        {
            throw new ArgumentNullException("toPath");
        }

        FileUri fromUri = new FileUri(ensureTrailingSeparator(originalPath));
        FileUri toUri = new FileUri(ensureTrailingSeparator(currentPath));
        if (!StringHelper.equalsIgnoreCase(fromUri.getRoot(), toUri.getRoot()))
        {
            return currentPath;
        }

        FileUri relativeUri = fromUri.makeRelative(toUri);
        String relativePath = FileUri.unescape(relativeUri.toString());
        if (StringHelper.equalsIgnoreCase(toUri.getRoot(), FileUri.SEPARATOR))
        {
            relativePath = StringHelper.replace(relativePath, Path2.ALT_DIRECTORY_SEPARATOR, Path2.DIRECTORY_SEPARATOR);
        }

        return relativePath;
    }

    /**
     * Appends a directory separator only to a path that is not rooted and has no directory
     * separator at all; for example "docs" gains one, while a rooted path or one containing a
     * separator is returned unchanged.
     */
    private static String ensureTrailingSeparator(String originalPath)
    {
        if (!Path2.isRooted(originalPath) && StringHelper.indexOfAny(originalPath, CharHelper.toCharArray(Path2.DIRECTORY_SEPARATOR)) < 0)
        {
            return StringHelper.concat(new Object[] {originalPath, Character.valueOf(Path2.DIRECTORY_SEPARATOR)});
        }

        return originalPath;
    }

    /**
     * Registers each descriptor whose runtime type has no registered match and returns only the
     * ones it added, so unregisterDescriptors can undo exactly those.
     */
    private static LoaderFactory[] registerNewDescriptors(LoaderFactory[] descriptors)
    {
        GenericStack<LoaderFactory> registered = new GenericStack<LoaderFactory>();
        for (LoaderFactory desc : descriptors)
        {
            boolean isRegistered = false;
            for (LoaderFactory registeredDesc : LoaderRegistry.getRegisteredDescriptors())
            {
                if (ObjectHelper.getType(registeredDesc) == ObjectHelper.getType(desc))
                {
                    isRegistered = true;
                    break;
                }
            }

            if (!isRegistered)
            {
                LoaderRegistry.register(desc);
                registered.push(desc);
            }
        }

        return java.util.Arrays.copyOf(registered.toArray(), registered.size(), LoaderFactory[].class);
    }

    /**
     * Does nothing for null. For each descriptor, it unregisters the first registered loader of
     * the same runtime type.
     */
    private static void unregisterDescriptors(LoaderFactory[] descriptors)
    {
        if (descriptors == null)
        {
            return;
        }

        for (LoaderFactory desc : descriptors)
        {
            for (LoaderFactory registeredDesc : LoaderRegistry.getRegisteredDescriptors())
            {
                if (ObjectHelper.getType(registeredDesc) == ObjectHelper.getType(desc))
                {
                    LoaderRegistry.unregisterLoader(registeredDesc);
                    break;
                }
            }
        }
    }

    /**
     * The descriptor array is empty, so nothing is registered. The register/unregister pair sits
     * in try/finally, so the registry is restored even if loading throws.
     */
    private static Image2 loadWithDescriptors(ByteStream stream, ImageLoadOptions options)
    {
        LoaderFactory[] descriptors = new LoaderFactory[0];
        LoaderFactory[] registered = null;
        try
        {
            registered = registerNewDescriptors(descriptors);
            return Image2.loadFromData(stream, options);
        }
        finally
        {
            unregisterDescriptors(registered);
        }
    }

    /**
     * Opens a file stream at the path (second argument false), writes all bytes, and closes it
     * even when the write fails.
     */
    private static void writeFile(String path, byte[] contents)
    {
        TemporaryFileStream output = TemporaryFileStream.createFileStream(path, false);
        try
        {
            output.write(contents);
        }
        finally
        {
            output.close();
        }
    }

    /**
     * Builds a new embedded item with a fresh Guid, the given name, kind "PSD" and an empty
     * description; no data is set here.
     */
    private static EmbeddedLinkItem createPsdItem(String layerName)
    {
        return new EmbeddedLinkItem(7, Guid.newGuid(), layerName, "PSD", StringHelper.EMPTY);
    }

    /**
     * Builds an item with a fresh Guid. Its name is the file name without extension, its kind is
     * the first character of the file name, and its URI comes from the absolute path. Its full
     * path joins the path relative to the document's folder with the name, and its length and last
     * write time come from the file.
     */
    private ExternalLinkItem createExternalItem(String filepath)
    {
        String name = Path2.getNameWithoutExtension(filepath);
        String kind = firstCharacter(filepath);
        String absPath = Path2.getAbsolutePath(filepath);
        ExternalLinkItem result = new ExternalLinkItem(7, Guid.newGuid(), name, kind, StringHelper.EMPTY);
        result.setName(name);
        result.setUri((new FileUri(absPath)).getAbsoluteUri());
        String relative = relativePath(absPath, getName());
        result.setFullPath(Path2.combine(relative, name));
        FileInfo fileInfo = new FileInfo(absPath);
        result.setLength(fileInfo.getLength());
        result.setLastWriteTime(fileInfo.getLastWriteTime());
        return result;
    }

    /**
     * Every layer must be in the image, or an exception naming it is thrown. The holder starts at
     * -1 and ends as the highest image index found. Rectangles of non-adjustment layers are
     * unioned; for example (0,0)-(10,10) and (5,5)-(20,30) give (0,0)-(20,30). When only
     * adjustment layers are given, the box stays empty and the image bounds are returned.
     */
    private Rectangle2 computeBounds(PsdLayer[] layers, int[] layerIndexHolder)
    {
        PsdLayer[] imageLayers = image.getLayers();
        Rectangle2 box = Rectangle2.getEmpty();
        layerIndexHolder[0] = -1;
        for (PsdLayer layer : layers)
        {
            int index = SystemArray.indexOfElement(imageLayers, layer);
            if (index < 0)
            {
                throw new PdfException2(StringHelper.concat("Layer `", layer.getName(), "` not found"));
            }

            if (layerIndexHolder[0] < index)
            {
                layerIndexHolder[0] = index;
            }

            // Adjustment layers add no area; the first other layer's rectangle starts the box, and
            // each later one is unioned into it.
            if (!TypeChecks.isInstance(layer, AdjustmentLayer.class))
            {
                (box.isEmpty() ? layer.getRectangle() : Rectangle2.union(box, layer.getRectangle())).CloneTo(box);
            }
        }

        if (box.isEmpty())
        {
            return image.getBounds();
        }

        return box;
    }

    /**
     * Creates a visible smart-object layer from a copy of the image header, the image palette, the
     * layer info and the descriptors from buildLayerDescriptors.
     */
    private SmartObjectLayer createSmartLayer(String name, Rectangle2 bounds)
    {
        // convertLayers appends to externalLinks right after this call, so both lists must exist
        // by then.
        ensureLinkLists();
        PsdImage image = this.image;
        LayerIndex layerIndex = image.getLayerAndMaskInfo().getLayerInfo();
        PsdHeader header = image.getHeader().copy();
        ColorPalette3 originalData = image.getPalette();
        PsdBlock[] additionalInfo = buildLayerDescriptors(name, bounds);
        SmartObjectLayer smartLayer = new SmartObjectLayer(header, originalData, layerIndex, additionalInfo);
        ImageLayerFactory.initImageLayer(smartLayer, name, bounds);
        smartLayer.setVisible(true);
        return smartLayer;
    }

    /**
     * Puts the document's link lists (a new empty one for each that is missing) into the image's
     * additional info, where they are saved.
     */
    public final void ensureLinkLists()
    {
        if (!hasEmbeddedAndExternal())
        {
            PsdBlock[] additionalInfo = image.getAdditionalInfo();
            ObjectList<PsdBlock> additionalList = additionalInfo != null ? new ObjectList<PsdBlock>(SystemArray.<PsdBlock>asList(additionalInfo)) : new ObjectList<PsdBlock>();
            if (embeddedLinks == null)
            {
                embeddedLinks = new EmbeddedLinkList();
                additionalList.addItem(embeddedLinks);
            }

            if (externalLinks == null)
            {
                // Images with more than 8 bits per channel (16, for example) get a
                // LargeExternalLinkList; others get an ExternalLinkList.
                externalLinks = image.getHeader().getBitsPerChannel() > 8 ? new LargeExternalLinkList() : new ExternalLinkList();
                additionalList.addItem(externalLinks);
            }

            // The additional info is replaced by a copy that includes the new lists, so they are
            // saved with the image.
            image.setAdditionalInfo(additionalList.toArray(new PsdBlock[0]));
        }
    }

    /**
     * Copies name, kind and description from the old item into a new embedded item with a fresh
     * Guid and the given data.
     */
    private static EmbeddedLinkItem createEmbeddedItem(LinkItem externalRef, byte[] contents)
    {
        EmbeddedLinkItem item = new EmbeddedLinkItem(7, Guid.newGuid(), externalRef.getName(), externalRef.getKind(), externalRef.getDescription());
        item.setData(contents);
        return item;
    }

    /**
     * Gives the parent folder of the image file's absolute path, for example "/work" for
     * "/work/a.psd". The result is null when there is no image or no file path.
     */
    private String computeName()
    {
        if (image == null)
        {
            return null;
        }

        String filePath = image.getFilePath();
        cachedName = filePath == null ? null : new java.io.File(filePath).getAbsoluteFile().getParent();
        return cachedName;
    }

    /**
     * Tries three paths in order: the document folder joined with the item's relative path, the
     * local path of the item's absolute URI, and the folder joined with the item's file name. The
     * two folder-based paths are skipped when there is no folder. Returns the first path that
     * exists, or null.
     */
    private String resolveFile(ExternalLinkItem item)
    {
        String psdPath = getName();
        boolean fileExists = false;
        String relativePathItem = StringHelper.EMPTY;
        if (psdPath != null)
        {
            relativePathItem = Path2.combine(psdPath, item.getRelativePath());
            fileExists = StreamFactory.fileExists(relativePathItem);
        }

        if (!fileExists)
        {
            relativePathItem = (new FileUri(item.getAbsoluteUri())).getLocalPath();
            fileExists = StreamFactory.fileExists(relativePathItem);
            if (!fileExists && psdPath != null)
            {
                relativePathItem = Path2.combine(psdPath, item.getFileName());
                fileExists = StreamFactory.fileExists(relativePathItem);
            }
        }

        return fileExists ? relativePathItem : null;
    }
}
