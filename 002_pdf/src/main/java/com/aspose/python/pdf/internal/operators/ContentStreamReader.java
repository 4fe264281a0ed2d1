/*
 * Decodes a binary stream of graphics metafile elements into a list of Operation objects.
 * readOperations calls readOperation until it returns null. readOperation splits each 16-bit
 * header into group, operator and parameter bits, checks that the stream opens with group 0
 * operator 1, and hands off to dispatchOperation, which routes to one readGroupN method per group.
 * Each readGroupN wraps the stream in a ParameterReader, builds the element for the operator, then
 * skips and disposes the reader. Precision and mode settings decoded here are written into a
 * MetafileState that later elements read back, so the stream's element order matters.
 */
package com.aspose.python.pdf.internal.operators;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.elements.AlternateCharacterSetIndex;
import com.aspose.python.pdf.internal.elements.AppendText;
import com.aspose.python.pdf.internal.elements.ApplicationData;
import com.aspose.python.pdf.internal.elements.ApplicationStructureAttribute;
import com.aspose.python.pdf.internal.elements.AuxiliaryColor;
import com.aspose.python.pdf.internal.elements.BackgroundColor;
import com.aspose.python.pdf.internal.elements.BeginApplicationStructure;
import com.aspose.python.pdf.internal.elements.BeginApplicationStructureBody;
import com.aspose.python.pdf.internal.elements.BeginCompoundLine;
import com.aspose.python.pdf.internal.elements.BeginCompoundTextPath;
import com.aspose.python.pdf.internal.elements.BeginFigure;
import com.aspose.python.pdf.internal.elements.BeginMetafile;
import com.aspose.python.pdf.internal.elements.BeginPicture;
import com.aspose.python.pdf.internal.elements.BeginPictureBody;
import com.aspose.python.pdf.internal.elements.BeginProtectionRegion;
import com.aspose.python.pdf.internal.elements.BeginSegment;
import com.aspose.python.pdf.internal.elements.CellArray;
import com.aspose.python.pdf.internal.elements.CharacterCodingAnnouncer;
import com.aspose.python.pdf.internal.elements.CharacterExpansionFactor;
import com.aspose.python.pdf.internal.elements.CharacterHeight;
import com.aspose.python.pdf.internal.elements.CharacterOrientation;
import com.aspose.python.pdf.internal.elements.CharacterSetIndex;
import com.aspose.python.pdf.internal.elements.CharacterSetList;
import com.aspose.python.pdf.internal.elements.CharacterSpacing;
import com.aspose.python.pdf.internal.elements.Circle;
import com.aspose.python.pdf.internal.elements.CircularArc3Point;
import com.aspose.python.pdf.internal.elements.CircularArc3PointClose;
import com.aspose.python.pdf.internal.elements.CircularArcCentre;
import com.aspose.python.pdf.internal.elements.CircularArcCentreClose;
import com.aspose.python.pdf.internal.elements.ClipIndicator;
import com.aspose.python.pdf.internal.elements.ClipInheritance;
import com.aspose.python.pdf.internal.elements.ClipRectangle;
import com.aspose.python.pdf.internal.elements.ColorIndexPrecision;
import com.aspose.python.pdf.internal.elements.ColorModel;
import com.aspose.python.pdf.internal.elements.ColorPrecision;
import com.aspose.python.pdf.internal.elements.ColorSelectionMode;
import com.aspose.python.pdf.internal.elements.ColorTable;
import com.aspose.python.pdf.internal.elements.ColorValueExtent;
import com.aspose.python.pdf.internal.elements.ComplexFractalFilter;
import com.aspose.python.pdf.internal.elements.CopySegment;
import com.aspose.python.pdf.internal.elements.DisjointPolyline;
import com.aspose.python.pdf.internal.elements.EdgeBundleIndex;
import com.aspose.python.pdf.internal.elements.EdgeClippingMode;
import com.aspose.python.pdf.internal.elements.EdgeColor;
import com.aspose.python.pdf.internal.elements.EdgeType;
import com.aspose.python.pdf.internal.elements.EdgeVisibility;
import com.aspose.python.pdf.internal.elements.EdgeWidth;
import com.aspose.python.pdf.internal.elements.EllipticalArc;
import com.aspose.python.pdf.internal.elements.EllipticalArcClose;
import com.aspose.python.pdf.internal.elements.EndApplicationStructure;
import com.aspose.python.pdf.internal.elements.EndCompoundLine;
import com.aspose.python.pdf.internal.elements.EndCompoundTextPath;
import com.aspose.python.pdf.internal.elements.EndFigure;
import com.aspose.python.pdf.internal.elements.EndMetafile;
import com.aspose.python.pdf.internal.elements.EndPicture;
import com.aspose.python.pdf.internal.elements.EndProtectionRegion;
import com.aspose.python.pdf.internal.elements.EndSegment;
import com.aspose.python.pdf.internal.elements.EndTileArray;
import com.aspose.python.pdf.internal.elements.Escape;
import com.aspose.python.pdf.internal.elements.FillBundleIndex;
import com.aspose.python.pdf.internal.elements.FillColor;
import com.aspose.python.pdf.internal.elements.FillReferencePoint;
import com.aspose.python.pdf.internal.elements.FontList;
import com.aspose.python.pdf.internal.elements.GeneralizedDrawingPrimitive;
import com.aspose.python.pdf.internal.elements.HatchIndex;
import com.aspose.python.pdf.internal.elements.HyperbolicArc;
import com.aspose.python.pdf.internal.elements.IndexPrecision;
import com.aspose.python.pdf.internal.elements.InheritanceFilter;
import com.aspose.python.pdf.internal.elements.IntegerPrecision;
import com.aspose.python.pdf.internal.elements.InteriorStyle;
import com.aspose.python.pdf.internal.elements.LineAndEdgeTypeDefinition;
import com.aspose.python.pdf.internal.elements.LineBundleIndex;
import com.aspose.python.pdf.internal.elements.LineCap;
import com.aspose.python.pdf.internal.elements.LineClippingMode;
import com.aspose.python.pdf.internal.elements.LineColor;
import com.aspose.python.pdf.internal.elements.LineJoin;
import com.aspose.python.pdf.internal.elements.LineType;
import com.aspose.python.pdf.internal.elements.LineWidth;
import com.aspose.python.pdf.internal.elements.LineWidthSpecificationMode;
import com.aspose.python.pdf.internal.elements.MarkerBundleIndex;
import com.aspose.python.pdf.internal.elements.MarkerClippingMode;
import com.aspose.python.pdf.internal.elements.MarkerColor;
import com.aspose.python.pdf.internal.elements.MarkerSize;
import com.aspose.python.pdf.internal.elements.MarkerSizeSpecificationMode;
import com.aspose.python.pdf.internal.elements.MarkerType;
import com.aspose.python.pdf.internal.elements.MaximumColorIndex;
import com.aspose.python.pdf.internal.elements.MaximumVdcExtent;
import com.aspose.python.pdf.internal.elements.Message;
import com.aspose.python.pdf.internal.elements.MetafileDefaultsReplacement;
import com.aspose.python.pdf.internal.elements.MetafileDescription;
import com.aspose.python.pdf.internal.elements.MetafileElementList;
import com.aspose.python.pdf.internal.elements.MetafileVersion;
import com.aspose.python.pdf.internal.elements.MitreLimit;
import com.aspose.python.pdf.internal.elements.NamePrecision;
import com.aspose.python.pdf.internal.elements.NewRegion;
import com.aspose.python.pdf.internal.elements.NoOp;
import com.aspose.python.pdf.internal.elements.NonUniformBSpline;
import com.aspose.python.pdf.internal.elements.ParabolicArc;
import com.aspose.python.pdf.internal.elements.PatternIndex;
import com.aspose.python.pdf.internal.elements.PatternSize;
import com.aspose.python.pdf.internal.elements.PatternTable;
import com.aspose.python.pdf.internal.elements.PolyBezier;
import com.aspose.python.pdf.internal.elements.Polygon;
import com.aspose.python.pdf.internal.elements.PolygonSet;
import com.aspose.python.pdf.internal.elements.Polyline;
import com.aspose.python.pdf.internal.elements.Polymarker;
import com.aspose.python.pdf.internal.elements.ProtectionRegionIndicator;
import com.aspose.python.pdf.internal.elements.RawDataSettings;
import com.aspose.python.pdf.internal.elements.RealPrecision;
import com.aspose.python.pdf.internal.elements.Rectangle;
import com.aspose.python.pdf.internal.elements.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.dicom2.RegionProcessor;
import com.aspose.python.pdf.internal.elements.RestrictedText;
import com.aspose.python.pdf.internal.elements.RestrictedTextType;
import com.aspose.python.pdf.internal.elements.ScalingMode;
import com.aspose.python.pdf.internal.elements.SegmentDisplayPriority;
import com.aspose.python.pdf.internal.elements.SegmentHighlighting;
import com.aspose.python.pdf.internal.elements.SegmentPickPriority;
import com.aspose.python.pdf.internal.elements.SegmentPriorityExtent;
import com.aspose.python.pdf.internal.elements.Size2;
import com.aspose.python.pdf.internal.elements.Text;
import com.aspose.python.pdf.internal.elements.TextAlignment;
import com.aspose.python.pdf.internal.elements.TextBundleIndex;
import com.aspose.python.pdf.internal.elements.TextColor;
import com.aspose.python.pdf.internal.elements.TextFontIndex;
import com.aspose.python.pdf.internal.elements.TextPath;
import com.aspose.python.pdf.internal.elements.TextPrecision;
import com.aspose.python.pdf.internal.elements.Tile;
import com.aspose.python.pdf.internal.elements.Transparency;
import com.aspose.python.pdf.internal.elements.UnsupportedOperation;
import com.aspose.python.pdf.internal.elements.VdcExtent;
import com.aspose.python.pdf.internal.elements.VdcIntegerPrecision;
import com.aspose.python.pdf.internal.elements.VdcRealPrecision;
import com.aspose.python.pdf.internal.elements.VdcType;
import com.aspose.python.pdf.internal.metafile.MetafileState;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * Implements ReaderContext so that every ParameterReader it creates gets this instance as its
 * context.
 */
public class ContentStreamReader implements ReaderContext {
    /**
     * Holds the decoding settings (precisions, VDC type, specification modes) built up while
     * reading. It is created once per reader and never reset, so settings decoded in one
     * readOperations call are still in force in a later call on the same instance.
     */
    private MetafileState state = new MetafileState();
    /**
     * Set once the opening element has been accepted. Until then, readOperation rejects any header
     * that is not group 0, operator 1.
     */
    private boolean headerSeen;

    /**
     * Reads elements one by one until readOperation returns null and returns them in stream order.
     * Null comes back at end of stream, when the first header is not the opening element, or when
     * a group method has no case for the operator. In each of these cases reading stops and the
     * elements collected so far are returned.
     */
    public OperationList readOperations(Stream operationsStream) {
        // Each call must begin with a fresh opening element, so the header check is re-armed here
        // even though the state field keeps its settings.
        headerSeen = false;
        OperationList operations = new OperationList();
        do {
            Operation operator = readOperation(operationsStream);
            // Null is the only stop signal, so an unrecognised operator ends the whole list just
            // as end of stream does.
            if (operator == null) {
                break;
            }
            operations.add(operator);
        } while (true);
        return operations;
    }

    public MetafileState getState() {
        return this.state;
    }

    /**
     * Returns null at end of stream or on a bad first header; otherwise it returns whatever the
     * group method produces, which may also be null.
     */
    Operation readOperation(Stream operationsStream) {
        // The end is detected by position only, before any header bytes are read. A stream that
        // stops partway through an element is left to ParameterReader.
        if (operationsStream.getPosition() == operationsStream.getLength()) {
            return null;
        }

        // split the header into group (4 bits), operator (7 bits) and the bits handed to the parameter reader (5 bits)
        int operatorID = ParameterReader.readHeader(operationsStream);
        // For example, header 0x4124 gives group (0x4124 >> 12) & 0xF = 4, operator (0x4124 >> 5)
        // & 0x7F = 0x209 & 0x7F = 9 and state 0x4124 & 31 = 4, which leads to readGroup4 case 0x9
        // (CellArray). The opening header 0x0020 gives group 0, operator 1, state 0.
        int group = (operatorID >> 12) & 0xF;
        int operator = (operatorID >> 5) & 0x7F;
        int state = (operatorID) & 31;

        // Only the first header of each readOperations call is tested. After it passes, headers of
        // any group are accepted.
        if (!headerSeen) {
            // the stream has to start with group 0, operator 1
            if (group != 0 || operator != 1) {
                return null;
            }

            headerSeen = true;
        }

        // The group and operator are already checked here, so the group methods only need the
        // parameter bits to build their readers.
        return dispatchOperation(operationsStream, group, operator, state);
    }

    /**
     * Groups 0 to 5 also receive the group number because some of their operators are built as
     * UnsupportedOperation, which takes both numbers. Groups 6 to 9 never build one, so they are
     * called without it.
     */
    Operation dispatchOperation(Stream operationsStream, int group, int operator, int state) {
        switch (group) {
        case 0x0:
            return readGroup0(operationsStream, group, operator, state);
        case 0x1:
            return readGroup1(operationsStream, group, operator, state);
        case 0x2:
            return readGroup2(operationsStream, group, operator, state);
        case 0x3:
            return readGroup3(operationsStream, group, operator, state);
        case 0x4:
            return readGroup4(operationsStream, group, operator, state);
        case 0x5:
            return readGroup5(operationsStream, group, operator, state);
        case 0x6:
            return readGroup6(operationsStream, operator, state);
        case 0x7:
            return readGroup7(operationsStream, operator, state);
        case 0x8:
            return readGroup8(operationsStream, operator, state);
        case 0x9:
            return readGroup9(operationsStream, operator, state);
        // Groups 10 to 15 yield a bare Operation carrying only group and operator. No
        // ParameterReader is made and nothing after the header is read for them.
        default:
            return new Operation(group, operator);
        }
    }

    /**
     * Handles delimiter elements: metafile, picture, segment, figure, protection region, compound
     * line and text path, and application structure. Most carry no parameters; the rest read a
     * string, name, index or enum. An operator with no case leaves result null, which ends
     * readOperations.
     */
    private Operation readGroup0(Stream operationsStream, int group, int operator, int state) {
        ParameterReader bitReader = new ParameterReader(this, operationsStream, state, true);
        Operation result = null;
        switch (operator) {
        case 0x0: {
            result = new NoOp();
            break;
        }
        // The description string is the only parameter of the opening element that readOperation
        // insists on.
        case 0x1: {
            String description = bitReader.readString();
            result = new BeginMetafile(description);
            break;
        }
        case 0x2: {
            result = new EndMetafile();
            break;
        }
        case 0x3: {
            String pictureName = bitReader.readString();
            result = new BeginPicture(pictureName);
            break;
        }
        case 0x4: {
            result = new BeginPictureBody();
            break;
        }
        case 0x5: {
            result = new EndPicture();
            break;
        }
        case 0x6: {
            result = new BeginSegment(bitReader.readName());
            break;
        }
        case 0x7: {
            result = new EndSegment();
            break;
        }
        case 0x8: {
            result = new BeginFigure();
            break;
        }
        case 0x9: {
            result = new EndFigure();
            break;
        }
        // Only the numeric value of the decoded index is kept as the region identifier.
        case 0xD: {
            result = new BeginProtectionRegion(bitReader.readIndex().getValue());
            break;
        }
        case 0xE: {
            result = new EndProtectionRegion();
            break;
        }
        case 0xF: {
            result = new BeginCompoundLine();
            break;
        }
        case 0x10: {
            result = new EndCompoundLine();
            break;
        }
        case 0x11: {
            result = new BeginCompoundTextPath();
            break;
        }
        case 0x12: {
            result = new EndCompoundTextPath();
            break;
        }
        // Passed the reader itself instead of decoded fields. Its parameters are then consumed by
        // the shared skipRemaining call below, or by the element itself.
        case 0x13: {
            result = new UnsupportedOperation(group, operator, bitReader);
            break;
        }
        case 0x14: {
            // Elements with a variable parameter layout decode themselves through a static read
            // method that takes the reader.
            result = EndTileArray.read(bitReader);
            break;
        }
        // The three reads must follow the parameter layout, two strings then an enum, since each
        // read advances the stream.
        case 0x15: {
            String key = bitReader.readString();
            String str = bitReader.readString();
            int flag = bitReader.readEnum().getValue();
            result = new BeginApplicationStructure(key, str, flag);
            break;
        }
        case 0x16: {
            result = new BeginApplicationStructureBody();
            break;
        }
        case 0x17: {
            result = new EndApplicationStructure();
            break;
        }
        // Operators 0xA to 0xC and anything above 0x17 reach here and return null.
        default:
            break;
        }

        // Runs after every case, including those that read nothing, so the stream is moved past
        // whatever parameter bytes this element still has before the next header is read. Dispose
        // comes last because skipping needs the live reader.
        bitReader.skipRemaining();
        bitReader.dispose();

        return result;
    }

    /**
     * Handles metafile descriptor elements. Several of them set a precision or count in the shared
     * state that controls how later parameters are decoded, so they must come before the elements
     * that depend on them.
     */
    private Operation readGroup1(Stream operationsStream, int group, int operator, int state) {
        ParameterReader bitReader = new ParameterReader(this, operationsStream, state, true);
        Operation result = null;
        switch (operator) {
        case 0x1: {
            result = new MetafileVersion(bitReader.readInt().getValue());
            break;
        }
        case 0x2: {
            String description = bitReader.readString();
            result = new MetafileDescription(description);
            break;

        }
        // The value is stored in the state first, and the element is built from the state getter.
        // The returned element therefore shows exactly what later decoding will use.
        case 0x3: {
            bitReader.getState().getModes().setVdcType(bitReader.readEnum().getValue());
            result = new VdcType(bitReader.getState().getVdcType());
            break;
        }
        case 0x4: {
            bitReader.getState().setIntegerPrecision(bitReader.readInt().getValue());
            result = new IntegerPrecision(bitReader.getState().getIntegerPrecision());
            break;
        }
        case 0x5: {
            // Real precision is decoded by its own reader method rather than readInt, and the
            // resulting int is both stored and wrapped.
            int precision = bitReader.readRealPrecision();
            bitReader.getState().setRealPrecision(precision);
            result = new RealPrecision(precision);
            break;
        }
        case 0x6: {
            bitReader.getState().setIndexPrecision(bitReader.readInt().getValue());
            result = new IndexPrecision(bitReader.getState().getIndexPrecision());
            break;
        }
        case 0x7: {
            bitReader.getState().setColorPrecision(bitReader.readInt().getValue());
            result = new ColorPrecision(bitReader.getState().getColorPrecision());
            break;
        }
        case 0x8: {
            bitReader.getState().setColorIndexPrecision(bitReader.readInt().getValue());
            result = new ColorIndexPrecision(bitReader.getState().getColorIndexPrecision());
            break;
        }
        case 0x9: {
            // The maximum colour index is read with readColorIndex, so it is decoded with whatever
            // colour index precision is in force at that point.
            bitReader.getState().setMaximumColorIndex(bitReader.readColorIndex().getValue());
            result = new MaximumColorIndex(bitReader.getState().getMaximumColorIndex());
            break;
        }
        case 0xA: {
            result = ColorValueExtent.read(bitReader);
            break;
        }
        case 0xB: {
            result = MetafileElementList.read(bitReader);
            break;
        }
        case 0xC: {
            // nested operations follow until the parameter data is used up
            GenericList<Operation> subGroup = new GenericList<Operation>();
            // Nested elements are read from this element's own parameter data until it runs out.
            // If the data is empty, the loop exits at once and an empty array is wrapped.
            do {
                if (bitReader.isAtEnd()) {
                    break;
                }
                // Each nested element is decoded through the reader, so any precision it sets is
                // applied through the same state before the next nested element is read.
                Operation subResult = bitReader.readNestedOperation();
                subGroup.addItem(subResult);
            } while (true);

            // The typed array passed to toArray fixes the runtime array type as Operation[], which
            // makes the cast valid.
            result = new MetafileDefaultsReplacement((Operation[]) subGroup.toArray(new Operation[0]));
            break;
        }
        case 0xD: {
            result = FontList.read(bitReader);
            break;
        }
        case 0xE: {
            result = CharacterSetList.read(bitReader);
            break;
        }
        case 0xF: {
            int announcer = bitReader.readEnum().getValue();
            result = new CharacterCodingAnnouncer(announcer);
            break;
        }
        case 0x10: {
            bitReader.getState().setNamePrecision(bitReader.readInt().getValue());
            result = new NamePrecision(bitReader.getState().getNamePrecision());
            break;
        }
        case 0x11: {
            // Two points are read in order and converted to PointF. The first becomes the first
            // argument of MaximumVdcExtent, the second the second.
            PointF hor = bitReader.readPoint().getPoint().toPointF();
            PointF ver = bitReader.readPoint().getPoint().toPointF();
            result = new MaximumVdcExtent(hor, ver);
            break;
        }
        case 0x12: {
            // Java evaluates arguments left to right, so the first readInt from the stream is
            // always the first constructor argument.
            result = new SegmentPriorityExtent(bitReader.readInt().getValue(), bitReader.readInt().getValue());
            break;
        }
        case 0x13: {
            int k = bitReader.readEnum().getValue();
            result = new ColorModel(k);
            break;
        }
        // Operators 0x14 to 0x18 are recognised but not decoded here; see the 0x13 case of
        // readGroup0.
        case 0x14:
        case 0x15:
        case 0x16:
        case 0x17:
        case 0x18: {
            result = new UnsupportedOperation(group, operator, bitReader);
            break;
        }
        default:
            break;
        }
        bitReader.skipRemaining();
        bitReader.dispose();
        return result;
    }

    /**
     * Handles picture descriptor elements. The four specification-mode cases store their enum in
     * state.getModes(), where readGroup5 later reads them to decide how widths and sizes are
     * decoded.
     */
    private Operation readGroup2(Stream operationsStream, int group, int operator, int state) {
        ParameterReader bitReader = new ParameterReader(this, operationsStream, state, true);
        Operation result = null;
        switch (operator) {
        case 0x1: {
            int id = bitReader.readEnum().getValue();
            // The mode enum comes first, then a floating-point value converted through
            // ParameterReader.toReal with 32 as its second argument.
            result = new ScalingMode(id, ParameterReader.toReal(bitReader.readFloatingPoint(), 32));
            break;
        }
        case 0x2: {
            bitReader.getState().getModes().setColorSelectionMode(bitReader.readEnum().getValue());
            result = new ColorSelectionMode(bitReader.getState().getColorSelectionMode());
            break;
        }
        case 0x3: {
            // readGroup5 reads the line width through readSizeSpecification with this mode, so a
            // line width element decodes per the most recent mode element before it.
            bitReader.getState().getModes().setLineWidthSpecificationMode(bitReader.readEnum().getValue());
            result = new LineWidthSpecificationMode(bitReader.getState().getLineWidthSpecificationMode());
            break;
        }
        case 0x4: {
            bitReader.getState().getModes().setMarkerSizeSpecificationMode(bitReader.readEnum().getValue());
            result = new MarkerSizeSpecificationMode(bitReader.getState().getMarkerSizeSpecificationMode());
            break;
        }
        case 0x5: {
            // This mode is what readGroup5 passes to readSizeSpecification for edge width
            // (operator 0x1C).
            bitReader.getState().getModes().setEdgeWidthSpecificationMode(bitReader.readEnum().getValue());
            result = new RawDataSettings(bitReader.getState().getEdgeWidthSpecificationMode());
            break;
        }
        case 0x6: {
            // Each point is decoded per the VDC type and precision then in the state, so a changed
            // VDC setting in group 1 or 3 changes how these bytes are read.
            PointF x = bitReader.readPoint().getPoint().toPointF();
            PointF y = bitReader.readPoint().getPoint().toPointF();
            result = new VdcExtent(x, y);
            break;
        }
        case 0x7: {
            // Only the value of the decoded direct colour reaches BackgroundColor.
            result = new BackgroundColor(bitReader.readDirectColor().getColor().getValue());
            break;
        }
        // The listed operators are kept undecoded; 0x11 is excluded because it has its own case
        // below.
        case 0x8:
        case 0x9:
        case 0xA:
        case 0xB:
        case 0xC:
        case 0xD:
        case 0xE:
        case 0xF:
        case 0x10:
        case 0x12:
        case 0x13:
        case 0x14: {
            result = new UnsupportedOperation(group, operator, bitReader);
            break;
        }
        case 0x11: {
            result = LineAndEdgeTypeDefinition.read(bitReader);
            break;
        }
        default:
            break;
        }

        bitReader.skipRemaining();
        bitReader.dispose();

        return result;
    }

    /**
     * Handles control elements. The VDC integer and real precision cases update the state that
     * readPoint and readVdc use for geometry in later elements.
     */
    private Operation readGroup3(Stream operationsStream, int group, int operator, int state) {
        ParameterReader bitReader = new ParameterReader(this, operationsStream, state, true);
        Operation result = null;
        switch (operator) {
        case 0x1: {
            bitReader.getState().setVdcIntegerPrecision(bitReader.readInt().getValue());
            result = new VdcIntegerPrecision(bitReader.getState().getVdcIntegerPrecision());
            break;
        }
        case 0x2: {
            // As with real precision in group 1, the VDC real precision has its own reader method,
            // and the stored value is read back for the element.
            bitReader.getState().setVdcRealPrecision(bitReader.readVdcRealPrecision());
            result = new VdcRealPrecision(bitReader.getState().getVdcRealPrecision());
            break;
        }
        case 0x3: {
            result = AuxiliaryColor.read(bitReader);
            break;
        }
        case 0x4: {
            int mode = bitReader.readEnum().getValue();
            result = new Transparency(mode);
            break;
        }
        case 0x5: {
            // The two points are read in stream order and passed as the two corners to
            // ClipRectangle.
            PointF twist = bitReader.readPoint().getPoint().toPointF();
            PointF bend = bitReader.readPoint().getPoint().toPointF();
            result = new ClipRectangle(twist, bend);
            break;
        }
        case 0x6: {
            result = new ClipIndicator(bitReader.readEnum().getValue());
            break;
        }
        case 0x7: {
            int accuracy = bitReader.readEnum().getValue();
            result = new LineClippingMode(accuracy);
            break;
        }
        case 0x8: {
            int alpha = bitReader.readEnum().getValue();
            result = new MarkerClippingMode(alpha);
            break;
        }
        case 0x9: {
            int x = bitReader.readEnum().getValue();
            result = new EdgeClippingMode(x);
            break;
        }
        case 0xA: {
            result = new NewRegion();
            break;
        }
        case 0xB:
        case 0xC: {
            result = new UnsupportedOperation(group, operator, bitReader);
            break;
        }
        case 0x11: {
            // Left-to-right argument evaluation puts the first index read into the first
            // constructor argument.
            result = new ProtectionRegionIndicator(bitReader.readIndex().getValue(), bitReader.readIndex().getValue());
            break;
        }
        case 0x12: {
            result = new UnsupportedOperation(group, operator, bitReader);
            break;
        }
        case 0x13: {
            // Only the value of the decoded real is kept as the mitre limit.
            result = new MitreLimit(bitReader.readReal().getValue());
            break;
        }
        default:
            // Operators 0xD to 0x10 and those above 0x13 have no case and give null.
            break;
        }

        bitReader.skipRemaining();
        bitReader.dispose();

        return result;
    }

    /**
     * Handles graphical primitives. Coordinates and lengths come from readPoint and readVdc, so
     * they depend on the VDC settings decoded before them. Shapes with a variable number of points
     * build themselves through static read methods.
     */
    private Operation readGroup4(Stream operationsStream, int group, int operator, int state) {
        ParameterReader bitReader = new ParameterReader(this, operationsStream, state, true);
        Operation result = null;

        switch (operator) {
        case 0x1: {
            result = Polyline.read(bitReader);
            break;
        }
        case 0x2: {
            result = DisjointPolyline.read(bitReader);
            break;
        }
        case 0x3: {
            // readPoints reads the point list as a whole and hands it straight to Polymarker.
            result = new Polymarker(bitReader.readPoints());
            break;
        }
        case 0x4: {
            // The text position is read first, then the enum, then the string, which matches this
            // element's parameter order. The position is later rounded through toPoint for the
            // Text constructor.
            PointF gridSize = bitReader.readPoint().getPoint().toPointF();
            int fontsize = bitReader.readEnum().getValue();
            String text = bitReader.readString();
            result = new Text(text, gridSize.toPoint(), fontsize);
            break;
        }
        case 0x5: {
            // Two VDC lengths come before the position here, so this layout differs from case 0x4
            // even though the last three reads are the same.
            double xSize = bitReader.readVdc().getValue();
            double ySize = bitReader.readVdc().getValue();
            PointF gridSize = bitReader.readPoint().getPoint().toPointF();
            int fontsize = bitReader.readEnum().getValue();
            String text = bitReader.readString();
            result = new RestrictedText(text, gridSize.toPoint(), fontsize, xSize, ySize);
            break;
        }
        case 0x6: {
            int fontsize = bitReader.readEnum().getValue();
            String text = bitReader.readString();
            result = new AppendText(text, fontsize);
            break;
        }
        case 0x7: {
            result = Polygon.read(bitReader);
            break;
        }
        case 0x8: {
            result = PolygonSet.read(bitReader);
            break;
        }
        case 0x9: {
            result = CellArray.read(bitReader);
            break;
        }
        case 0xA: {
            result = GeneralizedDrawingPrimitive.read(bitReader);
            break;
        }
        case 0xB: {
            PointF w = bitReader.readPoint().getPoint().toPointF();
            PointF h = bitReader.readPoint().getPoint().toPointF();
            result = new Rectangle(w, h);
            break;
        }
        case 0xC: {
            PointF center = bitReader.readPoint().getPoint().toPointF();
            // The radius is a single VDC value read after the centre point.
            double radius = bitReader.readVdc().getValue();
            result = new Circle(center, radius);
            break;
        }
        case 0xD: {
            PointF left = bitReader.readPoint().getPoint().toPointF();
            PointF right = bitReader.readPoint().getPoint().toPointF();
            PointF bottom = bitReader.readPoint().getPoint().toPointF();
            result = new CircularArc3Point(left, right, bottom);
            break;
        }
        case 0xE: {
            PointF left = bitReader.readPoint().getPoint().toPointF();
            PointF right = bitReader.readPoint().getPoint().toPointF();
            PointF top = bitReader.readPoint().getPoint().toPointF();
            int closure = bitReader.readEnum().getValue();
            result = new CircularArc3PointClose(left, right, top, closure);
            break;
        }
        case 0x0F: {
            PointF center = bitReader.readPoint().getPoint().toPointF();
            // Four VDC deltas follow the centre, start pair then end pair, and the radius comes
            // last. Case 0x10 adds a closure enum at the end.
            double startDeltaX = bitReader.readVdc().getValue();
            double startDeltaY = bitReader.readVdc().getValue();
            double endDeltaX = bitReader.readVdc().getValue();
            double endDeltaY = bitReader.readVdc().getValue();
            double radius = bitReader.readVdc().getValue();
            result = new CircularArcCentre(center, startDeltaX, startDeltaY, endDeltaX, endDeltaY, radius);
            break;
        }
        case 0x10: {
            PointF center = bitReader.readPoint().getPoint().toPointF();
            double startDeltaX = bitReader.readVdc().getValue();
            double startDeltaY = bitReader.readVdc().getValue();
            double endDeltaX = bitReader.readVdc().getValue();
            double endDeltaY = bitReader.readVdc().getValue();
            double radius = bitReader.readVdc().getValue();
            int closure = bitReader.readEnum().getValue();
            result = new CircularArcCentreClose(center, startDeltaX, startDeltaY, endDeltaX, endDeltaY, radius, closure);
            break;
        }
        case 0x11: {
            PointF origin_x = bitReader.readPoint().getPoint().toPointF();
            PointF origin_y = bitReader.readPoint().getPoint().toPointF();
            PointF origin_z = bitReader.readPoint().getPoint().toPointF();
            result = new Rectangle2(origin_x, origin_y, origin_z);
            break;
        }
        case 0x12: {
            PointF xSize = bitReader.readPoint().getPoint().toPointF();
            PointF ySize = bitReader.readPoint().getPoint().toPointF();
            PointF zSize = bitReader.readPoint().getPoint().toPointF();
            double cord_x = bitReader.readVdc().getValue();
            double cord_y = bitReader.readVdc().getValue();
            double cord_z = bitReader.readVdc().getValue();
            double height = bitReader.readVdc().getValue();
            result = new EllipticalArc(xSize, ySize, zSize, cord_x, cord_y, cord_z, height);
            break;
        }
        case 0x13: {
            PointF xSize = bitReader.readPoint().getPoint().toPointF();
            PointF ySize = bitReader.readPoint().getPoint().toPointF();
            PointF zSize = bitReader.readPoint().getPoint().toPointF();
            double cord_x = bitReader.readVdc().getValue();
            double cord_y = bitReader.readVdc().getValue();
            double cord_z = bitReader.readVdc().getValue();
            double height = bitReader.readVdc().getValue();
            int yaze = bitReader.readEnum().getValue();
            result = new EllipticalArcClose(xSize, ySize, zSize, cord_x, cord_y, cord_z, height, yaze);
            break;
        }
        case 0x14: {
            result = new UnsupportedOperation(group, operator, bitReader);
            break;
        }
        case 0x15: {
            // This operator is built without reading any parameters, so skipRemaining below
            // consumes all of its parameter data.
            result = new RegionProcessor();
            break;
        }
        case 0x16: {
            result = HyperbolicArc.read(bitReader);
            break;
        }
        case 0x17: {
            result = ParabolicArc.read(bitReader);
            break;
        }
        case 0x18: {
            result = NonUniformBSpline.read(bitReader);
            break;
        }
        case 0x19: {
            result = new UnsupportedOperation(group, operator, bitReader);
            break;
        }
        case 0x1A: {
            result = PolyBezier.read(bitReader);
            break;
        }
        case 0x1B:
        case 0x1C: {
            result = new UnsupportedOperation(group, operator, bitReader);
            break;
        }
        case 0x1D: {
            result = Tile.read(bitReader);
            break;
        }
        default:
            // Operator 0 and anything above 0x1D give null.
            break;
        }

        bitReader.skipRemaining();
        bitReader.dispose();

        return result;
    }

    /**
     * Handles attribute elements. Width and size cases decode their value through
     * readSizeSpecification using the mode that group 2 last stored. Colour and table attributes
     * build themselves through static read methods.
     */
    private Operation readGroup5(Stream operationsStream, int group, int operator, int state) {
        ParameterReader bitReader = new ParameterReader(this, operationsStream, state, true);
        Operation result = null;
        switch (operator) {
        case 0x1: {
            result = new LineBundleIndex(bitReader.readInt().getValue());
            break;
        }
        case 0x2: {
            result = new LineType(bitReader.readIndex().getValue());
            break;
        }
        case 0x3: {
            // The mode is fetched from the state at the moment this element is read, so it follows
            // whatever line width specification mode element came earlier in the stream.
            result = new LineWidth(bitReader.readSizeSpecification(bitReader.getState().getLineWidthSpecificationMode()).getValue());
            break;
        }
        case 0x4: {
            result = LineColor.read(bitReader);
            break;
        }
        case 0x5: {
            result = new MarkerBundleIndex(bitReader.readInt().getValue());
            break;
        }
        case 0x6: {
            result = new MarkerType(bitReader.readIndex().getValue());
            break;
        }
        case 0x7: {
            // Same pattern as line width, using the marker size specification mode.
            result = new MarkerSize(bitReader.readSizeSpecification(bitReader.getState().getMarkerSizeSpecificationMode()).getValue());
            break;
        }
        case 0x8: {
            result = MarkerColor.read(bitReader);
            break;
        }
        case 0x9: {
            result = new TextBundleIndex(bitReader.readInt().getValue());
            break;
        }
        case 0xA: {
            result = new TextFontIndex(bitReader.readIndex().getValue());
            break;
        }
        case 0xB: {
            bitReader.getState().getModes().setTextPrecision(bitReader.readEnum().getValue());
            result = new TextPrecision(bitReader.getState().getTextPrecision());
            break;
        }
        case 0xC: {
            result = new CharacterExpansionFactor(bitReader.readReal().getValue());
            break;
        }
        case 0xD: {
            result = new CharacterSpacing(bitReader.readReal().getValue());
            break;
        }
        case 0xE: {
            result = TextColor.read(bitReader);
            break;
        }
        case 0xF: {
            double repeats = bitReader.readVdc().getValue();
            result = new CharacterHeight(repeats);
            break;
        }
        case 0x10: {
            double repeats = bitReader.readVdc().getValue();
            double repeatt = bitReader.readVdc().getValue();
            double scales = bitReader.readVdc().getValue();
            double scalet = bitReader.readVdc().getValue();
            // The four VDC values are read in stream order and passed in that order.
            result = new CharacterOrientation(repeats, repeatt, scales, scalet);
            break;
        }
        case 0x11: {
            int lunit = bitReader.readEnum().getValue();
            result = new TextPath(lunit);
            break;
        }
        case 0x12: {
            int bidis = bitReader.readEnum().getValue();
            int bidit = bitReader.readEnum().getValue();
            // The two enums are read before the argument list, and the two reals are then
            // evaluated left to right inside it, so the stream order is enum, enum, real, real.
            result = new TextAlignment(bidis, bidit, bitReader.readReal().getValue(), bitReader.readReal().getValue());
            break;
        }
        case 0x13: {
            result = new CharacterSetIndex(bitReader.readIndex().getValue());
            break;
        }
        case 0x14: {
            result = new AlternateCharacterSetIndex(bitReader.readIndex().getValue());
            break;
        }
        case 0x15: {
            result = new FillBundleIndex(bitReader.readInt().getValue());
            break;
        }
        case 0x16: {
            int style = bitReader.readEnum().getValue();
            result = new InteriorStyle(style);
            break;
        }
        case 0x17: {
            result = FillColor.read(bitReader);
            break;
        }
        case 0x18: {
            result = new HatchIndex(bitReader.readIndex().getValue());
            break;
        }
        case 0x19: {
            result = new PatternIndex(bitReader.readIndex().getValue());
            break;
        }
        case 0x1A: {
            result = new EdgeBundleIndex(bitReader.readInt().getValue());
            break;
        }
        case 0x1B: {
            result = new EdgeType(bitReader.readInt().getValue());
            break;
        }
        case 0x1C: {
            // Uses the edge width mode stored by readGroup2 case 0x5.
            result = new EdgeWidth(bitReader.readSizeSpecification(bitReader.getState().getEdgeWidthSpecificationMode()).getValue());
            break;
        }
        case 0x1D: {
            result = EdgeColor.read(bitReader);
            break;
        }
        case 0x1E: {
            int visibility = bitReader.readEnum().getValue();
            result = new EdgeVisibility(visibility);
            break;
        }
        case 0x1F: {
            PointF referencePoint = bitReader.readPoint().getPoint().toPointF();
            result = new FillReferencePoint(referencePoint);
            break;
        }
        case 0x20: {
            result = PatternTable.read(bitReader);
            break;
        }
        case 0x21: {
            result = PatternSize.read(bitReader);
            break;
        }
        case 0x22: {
            result = ColorTable.read(bitReader);
            break;
        }
        case 0x23: {
            result = ComplexFractalFilter.read(bitReader);
            break;
        }
        case 0x24: {
            result = new UnsupportedOperation(group, operator, bitReader);
            break;
        }
        case 0x25: {
            // Both indices are read left to right into the constructor in stream order.
            result = new LineCap(bitReader.readIndex().getValue(), bitReader.readIndex().getValue());
            break;
        }
        case 0x26: {
            // Operators 0x26 and 0x2D both build LineJoin from one enum.
            int lod = bitReader.readEnum().getValue();
            result = new LineJoin(lod);
            break;
        }
        case 0x27:
        case 0x28:
        case 0x29: {
            result = new UnsupportedOperation(group, operator, bitReader);
            break;
        }
        case 0x2A: {
            result = new RestrictedTextType(bitReader.readEnum().getValue());
            break;
        }
        case 0x2B: {
            result = new UnsupportedOperation(group, operator, bitReader);
            break;
        }
        case 0x2C: {
            // Two indices read left to right become the two Size2 arguments.
            result = new Size2(bitReader.readIndex().getValue(), bitReader.readIndex().getValue());
            break;
        }
        case 0x2D: {
            int join = bitReader.readEnum().getValue();
            result = new LineJoin(join);
            break;
        }
        case 0x2E:
        case 0x2F:
        case 0x30:
        case 0x31:
        case 0x32:
        case 0x33: {
            result = new UnsupportedOperation(group, operator, bitReader);
            break;
        }
        default:
            // Operator 0 and anything above 0x33 give null.
            break;
        }
        bitReader.skipRemaining();
        bitReader.dispose();

        return result;
    }

    /**
     * Handles the escape group. Only operator 1 is recognised, and it decodes itself. Any other
     * operator returns null, which ends readOperations.
     */
    private Operation readGroup6(Stream operationsStream, int operator, int state) {
        ParameterReader bitReader = new ParameterReader(this, operationsStream, state, true);
        Escape result = null;
        switch (operator) {
        case 0x1: {
            result = Escape.read(bitReader);
            break;
        }
        default:
            break;
        }

        bitReader.skipRemaining();
        bitReader.dispose();

        return result;
    }

    /**
     * Handles external elements. Operator 1 reads an action enum then text; operator 2 reads an
     * integer then a string. Any other operator gives null.
     */
    private Operation readGroup7(Stream operationsStream, int operator, int state) {
        ParameterReader bitReader = new ParameterReader(this, operationsStream, state, true);
        Operation result = null;
        switch (operator) {
        case 0x1: {
            int action = bitReader.readEnum().getValue();
            String text = bitReader.readString();
            result = new Message(action, text);
            break;
        }
        case 0x2: {
            // The integer is read before the string because of left-to-right argument evaluation.
            result = new ApplicationData(bitReader.readInt().getValue(), bitReader.readString());
            break;
        }
        default:
            break;
        }

        bitReader.skipRemaining();
        bitReader.dispose();

        return result;
    }

    /**
     * Handles segment elements. The name-plus-value cases read the segment name first and then its
     * integer or enum, matching argument order.
     */
    private Operation readGroup8(Stream operationsStream, int operator, int state) {
        ParameterReader bitReader = new ParameterReader(this, operationsStream, state, true);
        Operation result = null;
        switch (operator) {
        case 0x1: {
            result = CopySegment.read(bitReader);
            break;
        }
        case 0x2: {
            result = InheritanceFilter.read(bitReader);
            break;
        }
        case 0x3: {
            int allowed = bitReader.readEnum().getValue();
            result = new ClipInheritance(allowed);
            break;
        }
        case 0x4: {
            // Operators 0x4 and 0x6 decode the same name-then-integer layout into the same element
            // type.
            result = new SegmentDisplayPriority(bitReader.readName(), bitReader.readInt().getValue());
            break;
        }
        case 0x5: {
            result = new SegmentHighlighting(bitReader.readName(), bitReader.readEnum().getValue());
            break;
        }
        case 0x6: {
            result = new SegmentDisplayPriority(bitReader.readName(), bitReader.readInt().getValue());
            break;
        }
        case 0x7: {
            result = new SegmentPickPriority(bitReader.readName(), bitReader.readInt().getValue());
            break;
        }
        default:
            break;
        }

        bitReader.skipRemaining();
        bitReader.dispose();

        return result;
    }

    /**
     * Handles application structure attributes. Only operator 1 is recognised, reading a type
     * string then a data string. Other operators give null.
     */
    private Operation readGroup9(Stream operationsStream, int operator, int state) {
        ParameterReader bitReader = new ParameterReader(this, operationsStream, state, true);
        ApplicationStructureAttribute result = null;
        switch (operator) {
        case 1: {
            String type = bitReader.readString();
            String data = bitReader.readString();
            result = new ApplicationStructureAttribute(type, data);
            break;
        }
        default:
            break;
        }

        // As in every group method, the remaining parameter bytes are skipped before the reader is
        // released, so the stream is left at the next header.
        bitReader.skipRemaining();
        bitReader.dispose();

        return result;
    }

}
