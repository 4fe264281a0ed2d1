/*
 * Models an image placed in a page layout, holding either raster bytes with their extension or,
 * for a vector image, only a path figure, along with its scale, text-wrap flags, indents, image
 * numbers and parent links. A dynamic runtime reads and writes these values by string name through
 * getField, setField and their double variants, and calls methods by name through invokeField.
 * Names not handled here fall through to TextBlock. The data constructor runs initialize to set
 * the defaults. updateIndents then widens the top and bottom indents across repeated calls, and
 * isSame matches two placements by their top position and image bytes.
 */
package com.aspose.python.pdf.internal.layout2;

import com.aspose.python.pdf.internal.drawing3.BinaryData;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.drawing.Color2;
import com.aspose.python.pdf.internal.figures.PathFigureInfo;
import com.aspose.python.pdf.internal.geometry.BorderMerger;
import com.aspose.python.pdf.internal.layout.BlockContainer;
import com.aspose.python.pdf.internal.layout.TableModel;
import com.aspose.python.pdf.internal.layout.TextBlock;
import com.aspose.python.pdf.internal.runtime.Constants;
import com.aspose.python.pdf.internal.runtime.Converter;
import com.aspose.python.pdf.internal.runtime.DynamicMethod;

public class ImagePlacement2 extends TextBlock {
    public boolean isBackground;
    public boolean isPartOfBiggerImage;
    public boolean isVector;
    public PathFigureInfo pathFigureInfo;
    public BinaryData bytes;
    public String Extention;
    public boolean HasTextLefter;
    public boolean HasTextRighter;
    public double TopIndent;
    public double BottomIndent;
    public boolean HasIndents;
    public int PageImageNumber;
    public int GlobalImageNumber;
    public BlockContainer Parent;
    public TableModel ParentPage;
    public double MarginBottom;

    /**
     * Builds the object without calling initialize, so every field keeps its Java default (scaleX
     * and scaleY 0, image numbers 0, flags false) until it is set by name or directly.
     */
    public ImagePlacement2(Constants stub) {
        super(Constants.EMPTY);
    }

    @Override
    public Object invokeField(String name, Object[] args) {
        // A null name is passed to the superclass before the switch, because switching on a null
        // String throws NullPointerException.
        if (name == null) {
            return super.invokeField(name, args);
        }
        // args are not checked here: "isSame" casts args[0] to ImagePlacement2, and
        // "updateIndents" converts the first two entries to double, so short or wrongly typed
        // argument arrays throw.
        switch (name) {
            case "toString":
                return this.toString();
            case "isSame":
                return this.isSame((ImagePlacement2) args[0]);
            case "updateIndents":
                updateIndents(Converter.asDouble(args[0]), Converter.asDouble(args[1]));
                return null;
            case "get_StrokeColor":
                return getStrokeColor();
            case "get_IsInlineWithText":
                return this.isInlineWithText();
            default:
                return super.invokeField(name, args);
        }
    }

    @Override
    public Object getField(String name, boolean strict, boolean checkOnly, boolean withProperties) {
        if (name == null) {
            return super.getField(name, strict, checkOnly, withProperties);
        }
        switch (name) {
            case "ScaleX":
                return scaleX;
            case "ScaleY":
                return scaleY;
            case "HasTextLefter":
                return HasTextLefter;
            case "HasTextRighter":
                return HasTextRighter;
            case "Parent":
                return Parent;
            case "GlobalImageNumber":
                return GlobalImageNumber;
            case "PageImageNumber":
                return PageImageNumber;
            case "ParentPage":
                return ParentPage;
            case "MarginBottom":
                return MarginBottom;
            case "BottomIndent":
                return BottomIndent;
            case "TopIndent":
                return TopIndent;
            case "HasIndents":
                return HasIndents;
            case "StrokeColor":
                return getStrokeColor();
            case "get_StrokeColor":
                return new DynamicMethod(this, "get_StrokeColor");
            case "toString":
                return new DynamicMethod(this, "toString");
            case "isSame":
                return new DynamicMethod(this, "isSame");
            case "updateIndents":
                return new DynamicMethod(this, "updateIndents");
            case "IsVector":
                return isVector;
            case "Extention":
                return Extention;
            case "bytes":
                return bytes;
            case "get_IsInlineWithText":
                return new DynamicMethod(this, "get_IsInlineWithText");
            case "IsInlineWithText":
                return this.isInlineWithText();
            case "PathFigureInfo":
                return pathFigureInfo;
            case "IsBackground":
                return this.isBackground;
            case "IsPartOfBiggerImage":
                return this.isPartOfBiggerImage;

            default:
                return super.getField(name, strict, checkOnly, withProperties);
        }
    }

    @Override
    public double getFieldDouble(String name, boolean strict, boolean withProperties) {
        if (name == null) {
            return super.getFieldDouble(name, strict, withProperties);
        }
        switch (name) {
            case "ScaleX":
                return scaleX;
            case "ScaleY":
                return scaleY;
            case "MarginBottom":
                return MarginBottom;
            case "BottomIndent":
                return BottomIndent;
            case "TopIndent":
                return TopIndent;
            case "GlobalImageNumber":
                return GlobalImageNumber;
            case "PageImageNumber":
                return PageImageNumber;
            default:
                return super.getFieldDouble(name, strict, withProperties);
        }
    }

    @Override
    public Object setField(String name, Object value, boolean withProperties) {
        if (name == null) {
            return super.setField(name, value, withProperties);
        }
        switch (name) {
            case "bytes":
                bytes = (BinaryData) value;
                return value;
            case "Extention":
                Extention = Converter.asString(value);
                return value;
            case "IsVector":
                isVector = Converter.asBoolean((Boolean) value);
                return value;
            case "PathFigureInfo":
                pathFigureInfo = (PathFigureInfo) value;
                return value;
            case "ScaleX":
                scaleX = Converter.asDouble(value);
                return value;
            case "ScaleY":
                scaleY = Converter.asDouble(value);
                return value;
            case "HasTextLefter":
                HasTextLefter = Converter.asBoolean((Boolean) value);
                return value;
            case "HasTextRighter":
                HasTextRighter = Converter.asBoolean((Boolean) value);
                return value;
            case "Parent":
                Parent = (BlockContainer) value;
                return value;
            case "GlobalImageNumber":
                GlobalImageNumber = Converter.asInt(value);
                return value;
            case "PageImageNumber":
                PageImageNumber = Converter.asInt(value);
                return value;
            case "ParentPage":
                ParentPage = (TableModel) value;
                return value;
            case "MarginBottom":
                MarginBottom = Converter.asDouble(value);
                return value;
            case "BottomIndent":
                BottomIndent = Converter.asDouble(value);
                return value;
            case "TopIndent":
                TopIndent = Converter.asDouble(value);
                return value;
            case "HasIndents":
                HasIndents = Converter.asBoolean((Boolean) value);
                return value;
            case "IsBackground":
                this.isBackground = Converter.asBoolean((Boolean) value);
                return value;
            case "IsPartOfBiggerImage":
                this.isPartOfBiggerImage = Converter.asBoolean((Boolean) value);
                return value;

            default:
                return super.setField(name, value, withProperties);
        }
    }

    @Override
    public double setFieldDouble(String name, double value, boolean withProperties) {
        if (name == null) {
            return super.setFieldDouble(name, value, withProperties);
        }
        switch (name) {
            case "ScaleX":
                return this.scaleX = value;
            case "ScaleY":
                return this.scaleY = value;
            case "MarginBottom":
                return this.MarginBottom = value;
            case "BottomIndent":
                return this.BottomIndent = value;
            case "TopIndent":
                return this.TopIndent = value;
            case "GlobalImageNumber":
                this.GlobalImageNumber = (int) value;
                return value;
            case "PageImageNumber":
                this.PageImageNumber = (int) value;
                return value;

            default:
                return super.setFieldDouble(name, value, withProperties);
        }
    }

    @Override
    public void listFields(ObjectList<String> aList) {
        aList.add("StrokeColor");
        aList.add("ScaleY");
        aList.add("ScaleX");
        aList.add("bytes");
        aList.add("Extention");
        aList.add("MarginBottom");
        aList.add("ParentPage");
        aList.add("Parent");
        aList.add("GlobalImageNumber");
        aList.add("PageImageNumber");
        aList.add("HasIndents");
        aList.add("BottomIndent");
        aList.add("TopIndent");
        aList.add("IsInlineWithText");
        aList.add("HasTextRighter");
        aList.add("HasTextLefter");
        aList.add("PathFigureInfo");
        aList.add("IsVector");
        aList.add("IsPartOfBiggerImage");
        aList.add("IsBackground");
        super.listFields(aList);
    }

    /**
     * Horizontal and vertical scale factors; initialize starts both at 1, while the Constants
     * constructor leaves them at 0.
     */
    public double scaleX;
    public double scaleY;


    public ImagePlacement2(BinaryData bytes, String extention, boolean isVector, PathFigureInfo pathFigureInfo) {
        super(Constants.EMPTY);
        initialize(this, bytes, extention, isVector, pathFigureInfo);
    }

    /**
     * Static so that the constructor, and any subclass passing itself as self, can run the same
     * setup. TextBlock.initialize runs first, and the assignments below then set this class's
     * fields.
     */
    protected static void initialize(ImagePlacement2 self, BinaryData bytes, String extention, boolean isVector,
                                     PathFigureInfo pathFigureInfo) {
        TextBlock.initialize(self);
        // raster images keep their data, vector images only the path figure
        if (!isVector) {
            self.Extention = extention;
            self.bytes = bytes;
            self.pathFigureInfo = null;
        } else {
            self.Extention = null;
            self.bytes = null;
            self.pathFigureInfo = pathFigureInfo;
        }

        // A new image starts as not background but as part of a bigger image. It has no text on
        // either side and no indents yet, its two image numbers and MarginBottom start at -1, and
        // it has unit scale.
        self.isBackground = false;
        self.isPartOfBiggerImage = true;
        self.HasTextLefter = false;
        self.HasTextRighter = false;
        self.PageImageNumber = -1;
        self.GlobalImageNumber = -1;
        self.HasIndents = false;
        self.scaleX = 1;
        self.scaleY = 1;
        self.MarginBottom = -1;
        self.isVector = isVector;
    }

    /**
     * Returns a colour only when all four borders exist and the right, bottom and left colours
     * each equal the top one under Converter.areEqual. For example, if a single border is null or
     * a single side differs, the result is null. The colour is rebuilt from the string form of the
     * top border's colour.
     */
    public Color2 getStrokeColor() {
        if (borderTop != null && borderRight != null && borderBottom != null && borderLeft != null &&
                Converter.areEqual(this.borderTop.color, this.borderRight.color) &&
                Converter.areEqual(this.borderTop.color, this.borderBottom.color) &&
                Converter.areEqual(this.borderTop.color, this.borderLeft.color)
        ) {
            return new Color2(Converter.asString(this.borderTop.color), null);
        }

        return null;
    }

    /**
     * Two placements match only when their tops pass BorderMerger.nearlyEqual with 1 as its third
     * argument and both byte buffers are non-null and compare equal. Left position is not
     * compared. A placement initialized as vector has null bytes, so it never matches unless bytes
     * is set later. A null argument throws when its top is read.
     */
    public boolean isSame(ImagePlacement2 imagePlacement) {
        if (BorderMerger
                .nearlyEqual(this.top, imagePlacement.top, 1))
            return this.bytes != null && imagePlacement.bytes != null
                    && this.bytes.compareTo(imagePlacement.bytes) == 0;
        else
            return false;
    }

    /**
     * True when text sits on at least one side of the image.
     */
    public boolean isInlineWithText() {
        return this.HasTextLefter || this.HasTextRighter;
    }

    /**
     * The first call records the distances directly: with top 100 and beginTop_ 120, TopIndent
     * becomes 20. Later calls keep the larger distance, so a second call with beginTop_ 110 gives
     * 10 and TopIndent stays 20. BottomIndent follows the same rule using bottom minus
     * beginBottom_.
     */
    public void updateIndents(double beginTop_, double beginBottom_) {

        if (!HasIndents) {
            this.TopIndent = beginTop_ - this.top;
            this.BottomIndent = this.bottom - beginBottom_;
            HasIndents = true;
        } else {
            this.TopIndent = Math.max(this.TopIndent, beginTop_ - this.top);
            this.BottomIndent = Math.max(this.BottomIndent, this.bottom - beginBottom_);
        }
    }

    @Override
    public String toString() {
        return this.PageImageNumber + "| DocNumber " + this.GlobalImageNumber + "|TopIndent " +
                Converter.asString((Object) this.TopIndent) + "|BottomIndent " + Converter.asString((Object) this.BottomIndent) +
                "|Left " + Converter.asString((Object) this.left) + "|Top " + Converter.asString((Object) this.top) + "|Width " +
                Converter.asString((Object) this.getWidth()) + "|Height " + Converter.asString((Object) this.getHeight());
    }
}
