/*
 * Loads a resources XML document from an archive and exposes its sections (color spaces, composite
 * graphic units, draw parameters, fonts and multimedia) as arrays of parsed lists. open locates
 * the entry and opens its stream, read loads the XML and picks the first Res element, and
 * parseResources fills the arrays and the base location. The by-id maps for draw parameters,
 * multimedia and fonts are built from those arrays on first request. They are then cached in
 * fields and reused on every later call.
 */
package com.aspose.python.pdf.internal.resources;

import com.aspose.python.pdf.internal.archive.Archive;
import com.aspose.python.pdf.internal.opf.ArchiveEntry;
import com.aspose.python.pdf.internal.archive.ArchiveEntryStream;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xml.XmlAttribute;
import com.aspose.python.pdf.internal.xmlparsing.XmlDocument;
import com.aspose.python.pdf.internal.xmlparsing.XmlNode;

import java.util.Iterator;

/**
 * Only parseResources in this file creates instances. The getters return the stored arrays
 * themselves.
 */
public class ResourceFile {
    private ColorSpaceList[] colorSpaces;
    private CompositeGraphicUnits[] compositeGraphicUnits;
    private DrawParamList[] drawParams;
    private FontList[] fonts;
    private MediaObjectList[] multiMedias;
    private String baseLocation;
    /**
     * These lazy caches stay null until the matching getter first builds them. After that they are
     * returned as they are, so setting new arrays later does not change them.
     */
    private com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<Long, DrawParam> drawParamsById = null;
    private com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<Long, MediaObject> multiMediasById = null;

    final ColorSpaceList[] getColorSpaces() {
        return colorSpaces;
    }

    final void setColorSpaces(ColorSpaceList[] value) {
        colorSpaces = value;
    }

    final CompositeGraphicUnits[] getCompositeGraphicUnits() {
        return compositeGraphicUnits;
    }

    final void setCompositeGraphicUnits(CompositeGraphicUnits[] value) {
        compositeGraphicUnits = value;
    }

    final DrawParamList[] getDrawParams() {
        return drawParams;
    }

    final void setDrawParams(DrawParamList[] value) {
        drawParams = value;
    }

    final FontList[] getFonts() {
        return fonts;
    }

    final void setFonts(FontList[] value) {
        fonts = value;
    }

    final MediaObjectList[] getMultiMedias() {
        return multiMedias;
    }

    final void setMultiMedias(MediaObjectList[] value) {
        multiMedias = value;
    }

    public final String getBaseLocation() {
        return baseLocation;
    }

    final void setBaseLocation(String value) {
        baseLocation = value;
    }

    /**
     * Flattens every DrawParamList into one map keyed by object id. With a null drawParams array
     * the result is an empty map, and that empty map is still cached.
     */
    final com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<Long, DrawParam> getDrawParamsById() {
        if (drawParamsById != null) {
            return drawParamsById;
        }

        drawParamsById = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<Long, DrawParam>();

        if (getDrawParams() != null) {
            for (DrawParamList drawParamList : getDrawParams()) {
                for (DrawParam drawParam : drawParamList.getDrawParams()) {
                    drawParamsById.set_Item(drawParam.getObjectId(), drawParam);
                }
            }
        }

        return drawParamsById;
    }

    /**
     * Returns null when no draw parameter has that id, for example when the file had no DrawParams
     * section.
     */
    public final DrawParam getDrawParamById(long id) {
        DrawParam[] tempVar = new DrawParam[1];
        if (getDrawParamsById().tryGetValue(id, tempVar)) {
            return tempVar[0];
        }

        return null;
    }

    final com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<Long, MediaObject> getMultiMediasById() {
        if (multiMediasById != null) {
            return multiMediasById;
        }

        multiMediasById = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<Long, MediaObject>();

        if (getMultiMedias() != null) {
            for (MediaObjectList mediaObjectList : getMultiMedias()) {
                for (MediaObject multiMedia : mediaObjectList.getMediaObjects()) {
                    multiMediasById.set_Item(multiMedia.getObjectId(), multiMedia);
                }
            }
        }

        return multiMediasById;
    }

    /**
     * Works like getDrawParamById, but against the multimedia map; an unknown id gives null.
     */
    public final MediaObject getMultiMediaById(long id) {
        MediaObject[] tempVar = new MediaObject[1];
        if (getMultiMediasById().tryGetValue(id, tempVar)) {
            return tempVar[0];
        }
        return null;
    }

    private com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<Long, FontDescriptor> fontsById = null;

    /**
     * The map is keyed by each descriptor's font file id, which comes from its FontFile child or
     * its ID attribute. Unlike the other two maps, it is public and returned directly rather than
     * through a lookup that returns null.
     */
    public final com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<Long, FontDescriptor> getFontsById() {
        if (fontsById != null) {
            return fontsById;
        }

        fontsById = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<Long, FontDescriptor>();

        if (getFonts() != null) {
            for (FontList fontList : getFonts()) {
                for (FontDescriptor font : fontList.getFonts()) {
                    fontsById.set_Item(font.getFontFileId(), font);
                }
            }
        }

        return fontsById;
    }

    /**
     * mediaExtensions are passed to EntryFinder together with the base location to choose the
     * archive entry. A missing entry gives null rather than an exception.
     */
    public static ResourceFile open(Archive definition, String baseLocation,
            String... mediaExtensions) {
        ArchiveEntry entry = com.aspose.python.pdf.internal.lookup.EntryFinder.findEntry(definition,
                baseLocation, mediaExtensions);
        if (entry == null) {
            return null;
        }

        ArchiveEntryStream resourcesStream = entry.getStream();
        // The entry stream is disposed in the finally block whether read returns a result, returns
        // null or throws.
        try {
            return read(resourcesStream);
        } finally {
            if (resourcesStream != null) {
                resourcesStream.dispose();
            }
        }
    }

    /**
     * Only top-level children of the document are scanned, and the first Res element is parsed.
     * Any further Res elements are ignored, and a document without one gives null.
     */
    static ResourceFile read(Stream resourcesStream) {
        XmlDocument document = new XmlDocument();
        document.load(resourcesStream);
        Iterator iterator = document.getChildNodes().iterator();
        try {
            while (iterator.hasNext()) {
                XmlNode child = (XmlNode) iterator.next();
                if (StringHelper.matches(child.getName(), "Res", (short) 5)) {
                    return parseResources(child);
                }
            }

            return null;
        } finally {
            // This also runs on the early return inside the loop, so the iterator is released
            // whenever a Res element is found.
            if (com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Children are read before attributes. The two passes set different fields, so their order
     * does not change the result.
     */
    static ResourceFile parseResources(XmlNode node) {
        ResourceFile resourceFile = new ResourceFile();

        populateResources(node, resourceFile);
        readBaseLocation(node, resourceFile);

        return resourceFile;
    }

    /**
     * A section may appear several times; each occurrence becomes one list entry, in document
     * order. All five arrays are set even when empty, so none of them is null after parsing.
     */
    private static void populateResources(XmlNode node, ResourceFile resourceFile) {
        GenericList<ColorSpaceList> colorSpaces = new GenericList<ColorSpaceList>();
        GenericList<CompositeGraphicUnits> compositeGraphicUnits = new GenericList<CompositeGraphicUnits>();
        GenericList<DrawParamList> drawParams = new GenericList<DrawParamList>();
        GenericList<FontList> fonts = new GenericList<FontList>();
        GenericList<MediaObjectList> multiMedias = new GenericList<MediaObjectList>();

        Iterator iterator = node.getChildNodes().iterator();
        try {
            while (iterator.hasNext()) {
                XmlNode child = (XmlNode) iterator.next();
                if (StringHelper.matches(child.getName(), "ColorSpaces", (short) 5)) {
                    colorSpaces.addItem(ColorSpaceList.parse(child));
                } else if (StringHelper.matches(child.getName(), "CompositeGraphicUnits", (short) 5)) {
                    compositeGraphicUnits.addItem(CompositeGraphicUnits.parse(child));
                } else if (StringHelper.matches(child.getName(), "DrawParams", (short) 5)) {
                    drawParams.addItem(DrawParamList.parse(child));
                } else if (StringHelper.matches(child.getName(), "Fonts", (short) 5)) {
                    fonts.addItem(FontList.parse(child));
                } else if (StringHelper.matches(child.getName(), "MultiMedias", (short) 5)) {
                    multiMedias.addItem(MediaObjectList.parse(child));
                }
            }
        } finally {
            if (com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        resourceFile.setColorSpaces(colorSpaces.toArray(new ColorSpaceList[0]));
        resourceFile.setCompositeGraphicUnits(
                compositeGraphicUnits.toArray(new CompositeGraphicUnits[0]));
        resourceFile.setDrawParams(drawParams.toArray(new DrawParamList[0]));
        resourceFile.setFonts(fonts.toArray(new FontList[0]));
        resourceFile.setMultiMedias(multiMedias.toArray(new MediaObjectList[0]));
    }

    /**
     * baseLocation stays null when the node has no BaseLoc attribute.
     */
    private static void readBaseLocation(XmlNode node, ResourceFile resourceFile) {
        Iterator iterator = node.getEntries().iterator();
        try {
            while (iterator.hasNext()) {
                XmlAttribute entry = (XmlAttribute) iterator.next();
                if (StringHelper.matches(entry.getName(), "BaseLoc", (short) 5)) {
                    resourceFile.setBaseLocation(entry.getValue());
                }
            }
        } finally {
            if (com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.is(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
