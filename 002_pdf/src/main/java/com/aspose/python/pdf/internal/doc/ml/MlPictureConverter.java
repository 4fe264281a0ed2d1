/*
 * Turns drawing shapes stored in a binary document into picture runs. Each convert overload finds
 * an image record, either through an image-number shape property and getFbse or through a stream
 * address taken from character properties, loads its bytes with loadImageData, and adds a Wpict
 * holding a Vshape and a style string to the run. With no OpenXmlDocumentWriter the bytes are
 * embedded inline as Base64; otherwise the writer stores them and only its returned id is kept.
 * Sizes are divided by 20 and formatted with one fixed culture.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.encoding.TextBuilder;
import com.aspose.python.pdf.internal.fileheader.FlagsRecord;
import com.aspose.python.pdf.internal.fileheader.PropertyGroup;
import com.aspose.python.pdf.internal.fileheader.Sprm;
import com.aspose.python.pdf.internal.officeart.FbseRecord;
import com.aspose.python.pdf.internal.officeart.OfficeArtDrawing;
import com.aspose.python.pdf.internal.officeart.OfficeArtProperty;
import com.aspose.python.pdf.internal.officeart.BlipRecord;
import com.aspose.python.pdf.internal.officeart.BStoreContainer;
import com.aspose.python.pdf.internal.officeart.BStoreFileBlock;
import com.aspose.python.pdf.internal.officeart.OfficeArtContainerHeader;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.BitConverterHelper;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.Document;

public class MlPictureConverter {
    /**
     * Fixed en-US culture so formatted numbers always use a period as decimal separator; the field
     * is public and non-final, so reassigning it changes every later style string.
     */
    public static CultureInfo culture = CultureInfo.forName("en-US");

    /**
     * Returns true as soon as property id 192 appears in any of the five option groups of the
     * root; null groups are skipped.
     */
    private static boolean hasTextWrap(OfficeArtContainerHeader root) {
        if (root.getShapeOptions() != null) {

            for (OfficeArtProperty property : root.getShapeOptions().getOptions().getProperties()) {
                if (property.getPropertyId().getValue() == 192)
                    return true;
            }
        }
        if (root.getFillOptions() != null) {

            for (OfficeArtProperty property : root.getFillOptions().getBody().getProperties()) {
                if (property.getPropertyId().getValue() == 192)
                    return true;
            }
        }
        if (root.getLineOptions() != null) {

            for (OfficeArtProperty property : root.getLineOptions().getBody().getProperties()) {
                if (property.getPropertyId().getValue() == 192)
                    return true;
            }
        }
        if (root.getGeometryOptions() != null) {

            for (OfficeArtProperty property : root.getGeometryOptions().getOptions().getProperties()) {
                if (property.getPropertyId().getValue() == 192)
                    return true;
            }
        }
        if (root.getTextOptions() != null) {

            for (OfficeArtProperty property : root.getTextOptions().getOptions().getProperties()) {
                if (property.getPropertyId().getValue() == 192)
                    return true;
            }
        }


        return false;
    }

    public static void convertShape() {
    }

    /**
     * Counts every FbseRecord in store order, including records chained under one another through
     * getChild().getChild(), and returns the one at the zero-based index. With two blocks where
     * the first has one chained record, index 0 is the first block, 1 its chained record and 2 the
     * second block. Blocks whose record is not an FbseRecord are not counted, and null is returned
     * past the end.
     */
    public static FbseRecord getFbse(BStoreContainer officeArtBStoreContainer, int index) {
        int countFbse = 0;

        for (XmlElementBase e : officeArtBStoreContainer.getChildren()) {
            FbseRecord fbse = TypeHelper.castTo(((BStoreFileBlock) e).getRecord(), FbseRecord.class);
            if (fbse == null) continue;

            if (countFbse == index)
                return fbse;

            while (fbse.getChild() != null) {
                FbseRecord next = TypeHelper.castTo(fbse.getChild().getChild(), FbseRecord.class);
                if (next == null) break;
                countFbse++;
                fbse = next;
                if (countFbse == index)
                    return fbse;
            }
            countFbse++;
        }

        return null;
    }

    /**
     * Nothing is added unless container is an OfficeArtContainerHeader; spa supplies the rectangle
     * and flags.
     */
    public static void convert(Document document, FlagsRecord spa, Object container, Wr r, OpenXmlDocumentWriter xmlDocumentWriter) {
        OfficeArtContainerHeader root = TypeHelper.castTo(container, OfficeArtContainerHeader.class);
        if (root == null) return;

        BStoreContainer blipStore = document.getDrawing().blips.getStoreProvider().getStore();
        FbseRecord fbse;

        int imageIndex = -1;
        // Property 260 holds a one-based image number, so a value of 3 selects index 2; the last
        // such property wins, and without one no picture is added.
        if (root.getShapeOptions() != null) {
            for (OfficeArtProperty property : root.getShapeOptions().getOptions().getProperties()) {
                if (property.getPropertyId().getValue() != 260) continue;

                imageIndex = (int) property.getValue() - 1;
            }
        }
        if (imageIndex == -1) return;

        fbse = getFbse(blipStore, imageIndex);

        Wpict wpict = new Wpict();
        Vshape vshape = new Vshape();
        wpict.setShape(vshape);
        TextBuilder style = new TextBuilder();
        wpict.setRect(RectangleF.fromLTRB(spa.getRectangle().getLeft(), spa.getRectangle().getTop(), spa.getRectangle().getRight(), spa.getRectangle().getBottom()).toRect());

        // For example, left 1440 and right 4320 give 2880 / 20 = 144, written as a pt value.
        String width = ValueConverter.formatNumber(((spa.getRectangle().getRight() - spa.getRectangle().getLeft()) / 20.0f), culture);
        String height = ValueConverter.formatNumber(((spa.getRectangle().getBottom() - spa.getRectangle().getTop()) / 20.0f), culture);
        // Index 2 yields the id _x00002, which also names the embedded binary below.
        vshape.setId(StringHelper.concat("_x0000", imageIndex));

        VimageData vimagedata = new VimageData();
        vshape.setImageData(vimagedata);

        int blipType = 0;

        // Without a writer the Base64 bytes go into WbinData, and the binary name and image source
        // share one path built from the shape id and an extension chosen by blip type; missing
        // data returns before the run is touched.
        if (xmlDocumentWriter == null) {

            String[] dataRef = {null};
            int[] typeRef = {0};
            loadImageBase64(document, fbse, dataRef, typeRef);
            String data = dataRef[0];
            blipType = typeRef[0];
            if ((data == null) || (data.length() == 0)) return;

            WbinData wbinData = new WbinData();
            wpict.setBinData(wbinData);
            wbinData.setBinData(data);

            wbinData.setSpace("preserve");
            String imagePath = StringHelper.format("wordml://{0}.{1}", vshape.getId(), getImageExtension(blipType));
            wbinData.setName(imagePath);
            vimagedata.setSrc(imagePath);

        } else {
            // Only this branch adds absolute positioning and margins taken from the rectangle's
            // left and top.
            style.append("position:").append("absolute;");

            style.append("margin-left:").append(ValueConverter.formatNumber((spa.getRectangle().getLeft() / 20.0f), culture)).append("pt;");
            style.append("margin-top:").append(ValueConverter.formatNumber((spa.getRectangle().getTop() / 20.0f), culture)).append("pt;");

            byte[] imageData;
            int[] blipTypeRef = {0};
            imageData = loadImageData(document, fbse, blipTypeRef);

            blipType = blipTypeRef[0];
            vshape.getImageData().setId(xmlDocumentWriter.writeImage(imageData, blipType));

        }

        // z-index is the negated flags value, so flags 5 give z-index:-5.
        style.append("z-index:").appendInt(-spa.getFlags()).append(";");
        style.append("width:").append(width).append("pt;");
        style.append("height:").append(height).append("pt;");
        style.append("mso-position-horizontal:absolute;mso-position-horizontal-relative:page;mso-position-vertical:absolute;mso-position-vertical-relative:page");


        vshape.setStyle(style.toString());
        r.getPict().add(wpict);
    }

    /**
     * Sprm 27139 or 27154 carries a 32-bit stream address in its first four operand bytes; if both
     * occur, the later one wins.
     */
    public static void convert(Document document, Wr r, PropertyGroup chpx, OpenXmlDocumentWriter xmlDocumentWriter) {
        int fileShapeAddress = -1;
        for (Sprm sprm : chpx.getSprms()) {
            switch (sprm.getOpcode().getValue()) {
                case 27139: {
                    fileShapeAddress = BitConverterHelper.toInt32(sprm.getOperand(), 0);
                    break;
                }

                case 27154: {
                    fileShapeAddress = BitConverterHelper.toInt32(sprm.getOperand(), 0);
                    break;
                }

            }

        }

        if (fileShapeAddress == -1) return;

        OfficeArtDrawing drawing = new OfficeArtDrawing();
        // An address of 5000 with an offset of 1000 seeks to 4000 before the drawing is read.
        document.getFileInfo().getDocumentStream().getStream().setPosition(fileShapeAddress - document.getFileInfo().getOffset());
        drawing.read(document.getFileInfo().getDocumentStream());
        if (drawing.getFrame().getRoot() == null) {
            return;
        }
        // Only the frame's first blip is used; if it is not a BStoreFileBlock nothing is added.
        BStoreFileBlock fileBlock = TypeHelper.castTo(drawing.getFrame().getBlips().get(0), BStoreFileBlock.class);

        if (fileBlock == null) return;
        FbseRecord fbse = TypeHelper.castTo(fileBlock.getRecord(), FbseRecord.class);

        OfficeArtDrawing shape = drawing;

        // A picture is emitted only when hasTextWrap finds no property 192; otherwise the run
        // receives nothing.
        if (!hasTextWrap(shape.getFrame().getRoot())) {
            Wpict wpict = new Wpict();
            Vshape vshape = new Vshape();
            wpict.setShape(vshape);
            vshape.setId(StringHelper.concat("_x0000", fileShapeAddress));
            int blibType = 0;
            TextBuilder style = new TextBuilder();

            // Scale values divided by 1000 become factors: width 2000 with scale 500 gives 2000 *
            // 0.5 / 20 = 50 pt.
            double scaleX = shape.getShape().getScale().getScaleX() / 1000F;
            double scaleY = shape.getShape().getScale().getScaleY() / 1000F;
            String width = ValueConverter.formatNumber((shape.getShape().getScale().getWidth() * scaleX / 20d), culture);
            String height = ValueConverter.formatNumber((shape.getShape().getScale().getHeight() * scaleY / 20d), culture);

            VimageData vimagedata = new VimageData();
            vshape.setImageData(vimagedata);

            // Same two storage branches as the anchored overload, but this writer branch adds no
            // margins, so the style holds only position, width and height.
            if (xmlDocumentWriter == null) {
                String[] dataRef = {null};
                int[] typeRef = {0};
                loadImageBase64(document, fbse, dataRef, typeRef);
                String data = dataRef[0];
                blibType = typeRef[0];
                if ((data == null) || (data.length() == 0)) return;

                WbinData wbinData = new WbinData();
                wpict.setBinData(wbinData);
                wbinData.setBinData(data);

                wbinData.setSpace("preserve");
                String imagePath = StringHelper.format("wordml://{0}.{1}", vshape.getId(), getImageExtension(blibType));
                wbinData.setName(imagePath);
                vimagedata.setSrc(imagePath);

            } else {
                style.append("position:").append("absolute;");
                int[] blipTypeRef = {0};
                byte[] imageData = loadImageData(document, fbse, blipTypeRef);

                blibType = blipTypeRef[0];
                vshape.getImageData().setId(xmlDocumentWriter.writeImage(imageData, blibType));
            }

            style.append("width:").append(width).append("pt;");
            style.append("height:").append(height).append("pt;");


            vshape.setStyle(style.toString());
            r.getPict().add(wpict);
        }
    }

    /**
     * Any unlisted type gives an empty extension, leaving the image path ending in a bare period.
     */
    private static String getImageExtension(int blipType) {
        switch (blipType) {
            case 2:
            case 3:
            case 5:
            case 18: {
                return "jpg";
            }

            case 6: {
                return "png";
            }

            case 17: {
                return "tiff";
            }

        }

        return "";
    }

    /**
     * The blip type is reported through blipTypeRef even when null is returned. Bytes load only
     * for types 5, 6, 17 and 18: first from a BlipRecord held under the record, otherwise, when
     * the file offset is nonzero, by seeking the reader there and reading a new BStoreFileBlock.
     */
    private static byte[] loadImageData(Document document, FbseRecord fbse, int[] blipTypeRef) {
        byte[] imageData = null;
        BlipRecord blip;
        blipTypeRef[0] = (fbse.getBlipType());

        switch (fbse.getBlipType()) {
            case 5:
            case 6:
            case 17:
            case 18: {
                if (fbse.getChild() != null) {
                    blip = TypeHelper.castTo(fbse.getChild().getChild(), BlipRecord.class);
                    if (blip != null)
                        imageData = blip.getUid1();
                }

                if ((imageData == null) && (fbse.getFileOffset() != 0)) {
                    document.getFileInfo().getReader().getStream().setPosition(fbse.getFileOffset());
                    BStoreFileBlock blipStore = new BStoreFileBlock();
                    blipStore.read(document.getFileInfo().getReader());
                    imageData = ((BlipRecord) blipStore.getRecord()).getUid1();
                }

                break;
            }

        }

        return imageData;
    }

    /**
     * Resetting data first means a null result signals that no bytes were loaded.
     */
    private static void loadImageBase64(Document document, FbseRecord fbse, String[] data, int[] blipType) {
        data[0] = null;

        byte[] imageData = loadImageData(document, fbse, blipType);

        if (imageData != null) {
            data[0] = ValueConverter.toBase64(imageData);
        }

    }
}
