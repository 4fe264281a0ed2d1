/*
 * Turns a content element into the PdfOperation that will run it, choosing the operation by the
 * element's runtime type. The one static method, wrap, tests the element against 68 command types
 * in a fixed order. The first type that matches builds its paired operation around that same
 * element and ends the search. Nothing is cached or shared between calls, so each match builds a
 * new operation object that knows nothing of earlier elements. The operations do their work later,
 * through the context they are given; ValueWrapper, for example, writes into that context, and
 * ResetWrapper resets it.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.commands.AddResourceCommand;
import com.aspose.python.pdf.internal.commands.ArcCommand;
import com.aspose.python.pdf.internal.commands.ArcPaintCommand;
import com.aspose.python.pdf.internal.commands.ArcShapeCommand;
import com.aspose.python.pdf.internal.commands.ArrowCommand;
import com.aspose.python.pdf.internal.commands.BeginGroupCommand;
import com.aspose.python.pdf.internal.commands.BuildPathsCommand;
import com.aspose.python.pdf.internal.commands.CircleCommand;
import com.aspose.python.pdf.internal.commands.ClipCommand;
import com.aspose.python.pdf.internal.commands.ClipGroupCommand;
import com.aspose.python.pdf.internal.commands.ClipPathCommand;
import com.aspose.python.pdf.internal.commands.ColorSpaceCommand;
import com.aspose.python.pdf.internal.commands.ConditionalCommand;
import com.aspose.python.pdf.internal.commands.ConvertCurveCommand;
import com.aspose.python.pdf.internal.commands.DashPatternCommand;
import com.aspose.python.pdf.internal.commands.DisableClipCommand;
import com.aspose.python.pdf.internal.commands.DrawingCommand;
import com.aspose.python.pdf.internal.commands.EllipseCommand;
import com.aspose.python.pdf.internal.commands.EnableClipCommand;
import com.aspose.python.pdf.internal.commands.EndClipCommand;
import com.aspose.python.pdf.internal.commands.EndGroupCommand;
import com.aspose.python.pdf.internal.commands.ExecuteChildrenCommand;
import com.aspose.python.pdf.internal.commands.FillPathCommand;
import com.aspose.python.pdf.internal.commands.GraphicsResetCommand;
import com.aspose.python.pdf.internal.commands.LineCapCommand;
import com.aspose.python.pdf.internal.commands.LineJoinCommand;
import com.aspose.python.pdf.internal.operators3.LineWidthCommand;
import com.aspose.python.pdf.internal.commands.MarkerCommand;
import com.aspose.python.pdf.internal.commands.MarkerOperatorCommand;
import com.aspose.python.pdf.internal.commands.MatrixCommand;
import com.aspose.python.pdf.internal.commands.NoOpColorCommand;
import com.aspose.python.pdf.internal.commands.NoOpPathCommand;
import com.aspose.python.pdf.internal.commands.OpacityCommand;
import com.aspose.python.pdf.internal.commands.OvalCommand;
import com.aspose.python.pdf.internal.commands.ParagraphCommand;
import com.aspose.python.pdf.internal.commands.PathCommand;
import com.aspose.python.pdf.internal.commands.PolygonCommand;
import com.aspose.python.pdf.internal.commands.PropertyCommand;
import com.aspose.python.pdf.internal.commands.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.dicom2.RegionProcessor;
import com.aspose.python.pdf.internal.commands.RenderModeCommand;
import com.aspose.python.pdf.internal.commands.ResetCommand;
import com.aspose.python.pdf.internal.commands.SegmentCommand;
import com.aspose.python.pdf.internal.commands.SelectFontCommand;
import com.aspose.python.pdf.internal.commands.SetColorCommand;
import com.aspose.python.pdf.internal.commands.SetColorSpaceCommand;
import com.aspose.python.pdf.internal.commands.SetFlatnessCommand;
import com.aspose.python.pdf.internal.commands.SetFontCommand;
import com.aspose.python.pdf.internal.commands.SetFontSizeCommand;
import com.aspose.python.pdf.internal.commands.SetGraphicsStateCommand;
import com.aspose.python.pdf.internal.commands.SetLineCommand;
import com.aspose.python.pdf.internal.commands.SetLineStyleCommand;
import com.aspose.python.pdf.internal.commands.SetLineWidthCommand;
import com.aspose.python.pdf.internal.commands.SetMiterLimitCommand;
import com.aspose.python.pdf.internal.commands.SetRenderingIntentCommand;
import com.aspose.python.pdf.internal.commands.SetTextLeadingCommand;
import com.aspose.python.pdf.internal.commands.SetTextMatrixCommand;
import com.aspose.python.pdf.internal.commands.SetTextStateCommand;
import com.aspose.python.pdf.internal.commands.Size2;
import com.aspose.python.pdf.internal.commands.SpecificPenCommand;
import com.aspose.python.pdf.internal.commands.StartClipCommand;
import com.aspose.python.pdf.internal.commands.StateResetCommand;
import com.aspose.python.pdf.internal.commands.StylesCommand;
import com.aspose.python.pdf.internal.commands.TextRenderCommand;
import com.aspose.python.pdf.internal.commands.TextRenderingModeCommand;
import com.aspose.python.pdf.internal.commands.ThreePointArcCommand;
import com.aspose.python.pdf.internal.commands.ValueCommand;
import com.aspose.python.pdf.internal.commands.ViewportCommand;
import com.aspose.python.pdf.internal.content.Element;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

/**
 * Has no fields and its only method is static, so it needs no instance and keeps no state from one
 * call to the next.
 */
public class ElementWrapperFactory {
    /**
     * Returns the operation matching the element's concrete command type, or null if none matches.
     */
    public static PdfOperation wrap(Element element) {
        // Each test casts once and returns as soon as it succeeds, so at most one operation is
        // built per call and every test after a match is skipped. If an element is an instance of
        // more than one listed type, for example a subclass of a type tested later, the earlier
        // test wins. Moving a test up or down can therefore change which operation an element
        // gets.
        DrawingCommand drawing = TypeHelper.tryCast(element, DrawingCommand.class);
        if (drawing != null) {
            return new DrawingOp(drawing);
        }

        // Group start and group end are wrapped independently. Because wrap keeps no state,
        // nothing here checks that begin and end elements pair up or nest correctly.
        BeginGroupCommand beginGroup = TypeHelper.tryCast(element, BeginGroupCommand.class);
        if (beginGroup != null) {
            return new BeginGroupOp(beginGroup);
        }

        EndGroupCommand endGroup = TypeHelper.tryCast(element, EndGroupCommand.class);
        if (endGroup != null) {
            return new EndGroupOp(endGroup);
        }

        // The clip-related commands are spread over several separate tests: clip group, clip, end,
        // disable, start and enable, plus the clip path test further down. Each one maps to its
        // own operation, so a new clip command needs its own test. If it is left out, wrap returns
        // null for it.
        ClipGroupCommand clipGroup = TypeHelper.tryCast(element, ClipGroupCommand.class);
        if (clipGroup != null) {
            return new ClipGroupOp(clipGroup);
        }

        CircleCommand circle = TypeHelper.tryCast(element, CircleCommand.class);
        if (circle != null) {
            return new CircleOp(circle);
        }

        ClipCommand clip = TypeHelper.tryCast(element, ClipCommand.class);
        if (clip != null) {
            return new ClipOp(clip);
        }

        EndClipCommand endClip = TypeHelper.tryCast(element, EndClipCommand.class);
        if (endClip != null) {
            return new EndClipOp(endClip);
        }

        DisableClipCommand disableClip = TypeHelper.tryCast(element, DisableClipCommand.class);
        if (disableClip != null) {
            return new DisableClipOp(disableClip);
        }

        StartClipCommand startClip = TypeHelper.tryCast(element, StartClipCommand.class);
        if (startClip != null) {
            return new StartClipOp(startClip);
        }

        EnableClipCommand enableClip = TypeHelper.tryCast(element, EnableClipCommand.class);
        if (enableClip != null) {
            return new EnableClipOp(enableClip);
        }

        StylesCommand styles = TypeHelper.tryCast(element, StylesCommand.class);
        if (styles != null) {
            return new StylesOp(styles);
        }

        // Ellipse commands are wrapped by CircleRenderer rather than CircleOp. Circles, ellipses
        // and ovals are three separate types, and each reaches a different operation.
        EllipseCommand ellipse = TypeHelper.tryCast(element, EllipseCommand.class);
        if (ellipse != null) {
            return new CircleRenderer(ellipse);
        }

        // Four arc-related types are handled separately: three-point arcs here, plain arcs next,
        // and arc paint and arc shape commands further down. Each gets its own renderer or
        // operator.
        ThreePointArcCommand arcShape = TypeHelper.tryCast(element, ThreePointArcCommand.class);
        if (arcShape != null) {
            return new ThreePointArcRenderer(arcShape);
        }

        PolygonCommand polygon = TypeHelper.tryCast(element, PolygonCommand.class);
        if (polygon != null) {
            return new PolygonOp(polygon);
        }

        ArcCommand arc = TypeHelper.tryCast(element, ArcCommand.class);
        if (arc != null) {
            return new ArcRenderer(arc);
        }

        ArrowCommand arrow = TypeHelper.tryCast(element, ArrowCommand.class);
        if (arrow != null) {
            return new ArrowOp(arrow);
        }

        OvalCommand ellipse2 = TypeHelper.tryCast(element, OvalCommand.class);
        if (ellipse2 != null) {
            return new OvalOp(ellipse2);
        }

        PropertyCommand props = TypeHelper.tryCast(element, PropertyCommand.class);
        if (props != null) {
            return new PropertyApplier(props);
        }

        ViewportCommand viewport = TypeHelper.tryCast(element, ViewportCommand.class);
        if (viewport != null) {
            return new ViewportOp(viewport);
        }

        // RegionProcessor comes from an imaging package rather than the commands package, but it
        // is matched the same way; a match only needs the element to be an instance of it. Its
        // operation reads nothing from the element when it runs; it only asks the context to
        // process a region.
        RegionProcessor polygon2 = TypeHelper.tryCast(element, RegionProcessor.class);
        if (polygon2 != null) {
            return new RegionOp(polygon2);
        }

        // Path and segment commands are distinct types with distinct renderers. If either type
        // extends the other, the path test comes first and so takes both.
        PathCommand point = TypeHelper.tryCast(element, PathCommand.class);
        if (point != null) {
            return new PathRenderer(point);
        }

        SegmentCommand path = TypeHelper.tryCast(element, SegmentCommand.class);
        if (path != null) {
            return new SegmentRenderer(path);
        }

        OpacityCommand shape = TypeHelper.tryCast(element, OpacityCommand.class);
        if (shape != null) {
            return new OpacityApplier(shape);
        }

        // Size2 here and Rectangle2 further down are matched like any command. The operation
        // depends on the type alone and never on the values the element carries, so a Size2 that
        // reaches this test becomes a LineStyleApplier and a Rectangle2 becomes a
        // PieShapeOperator.
        Size2 size = TypeHelper.tryCast(element, Size2.class);
        if (size != null) {
            return new LineStyleApplier(size);
        }

        // When its operation runs, it stores one of two things in the context state. If the
        // command's isIndirect flag is set, it stores the resolved target of the command's
        // reference; otherwise it stores the command's direct value.
        ConditionalCommand dimension = TypeHelper.tryCast(element, ConditionalCommand.class);
        if (dimension != null) {
            return new ConditionalWrapper(dimension);
        }

        LineCapCommand lineCap = TypeHelper.tryCast(element, LineCapCommand.class);
        if (lineCap != null) {
            return new LineCapOperator(lineCap);
        }

        SetColorCommand straightLine = TypeHelper.tryCast(element, SetColorCommand.class);
        if (straightLine != null) {
            return new SetColorOperator(straightLine);
        }

        // There are two distinct line-width types. LineWidthCommand, imported from the operators3
        // package, goes to LineWidthOperator here, while SetLineWidthCommand is tested later and
        // goes to SetLineWidthOp.
        LineWidthCommand ellipticalArcShape = TypeHelper.tryCast(element, LineWidthCommand.class);
        if (ellipticalArcShape != null) {
            return new LineWidthOperator(ellipticalArcShape);
        }

        Rectangle2 rectangle = TypeHelper.tryCast(element, Rectangle2.class);
        if (rectangle != null) {
            return new PieShapeOperator(rectangle);
        }

        ArcPaintCommand arc2 = TypeHelper.tryCast(element, ArcPaintCommand.class);
        if (arc2 != null) {
            return new ArcPaintOperator(arc2);
        }

        ArcShapeCommand arrowHead = TypeHelper.tryCast(element, ArcShapeCommand.class);
        if (arrowHead != null) {
            return new ArcShapeOperator(arrowHead);
        }

        // The three reset commands are separate types. ResetCommand's operation calls reset on the
        // whole context, while graphics resets and state resets each get their own operator.
        ResetCommand text = TypeHelper.tryCast(element, ResetCommand.class);
        if (text != null) {
            return new ResetWrapper(text);
        }

        GraphicsResetCommand altText = TypeHelper.tryCast(element, GraphicsResetCommand.class);
        if (altText != null) {
            return new GraphicsResetOperator(altText);
        }

        StateResetCommand protocol = TypeHelper.tryCast(element, StateResetCommand.class);
        if (protocol != null) {
            return new StateResetOperator(protocol);
        }

        // When run, its operation copies the command's value into the context.
        ValueCommand button = TypeHelper.tryCast(element, ValueCommand.class);
        if (button != null) {
            return new ValueWrapper(button);
        }

        // There are two distinct font commands. SetFontCommand goes to SetFontOperator here, while
        // SelectFontCommand is tested later and goes to SetFontOp.
        SetFontCommand icon = TypeHelper.tryCast(element, SetFontCommand.class);
        if (icon != null) {
            return new SetFontOperator(icon);
        }

        SetLineCommand linkAnnotation = TypeHelper.tryCast(element, SetLineCommand.class);
        if (linkAnnotation != null) {
            return new SetLineOperator(linkAnnotation);
        }

        TextRenderCommand menu = TypeHelper.tryCast(element, TextRenderCommand.class);
        if (menu != null) {
            return new TextRenderOperator(menu);
        }

        // No-op commands still get an operation object. A null result means no match, so a no-op
        // type left out of this chain would look the same as an unknown element. The same holds
        // for the no-op path test further down.
        NoOpColorCommand statusPanel = TypeHelper.tryCast(element, NoOpColorCommand.class);
        if (statusPanel != null) {
            return new NoOpColorOp(statusPanel);
        }

        SetGraphicsStateCommand arrowButton = TypeHelper.tryCast(element, SetGraphicsStateCommand.class);
        if (arrowButton != null) {
            return new SetGraphicsStateOp(arrowButton);
        }

        // From here through the flatness test, each state-setting command maps one-to-one to its
        // own operation. Their relative order matters only if one of these types extends another.
        DashPatternCommand clock = TypeHelper.tryCast(element, DashPatternCommand.class);
        if (clock != null) {
            return new DashPatternOperator(clock);
        }

        RenderModeCommand rss = TypeHelper.tryCast(element, RenderModeCommand.class);
        if (rss != null) {
            return new RenderModeOperator(rss);
        }

        SetLineStyleCommand iframe = TypeHelper.tryCast(element, SetLineStyleCommand.class);
        if (iframe != null) {
            return new SetLineStyleOp(iframe);
        }

        SetColorSpaceCommand spinbox = TypeHelper.tryCast(element, SetColorSpaceCommand.class);
        if (spinbox != null) {
            return new SetColorSpaceOperator(spinbox);
        }

        TextRenderingModeCommand marquee = TypeHelper.tryCast(element, TextRenderingModeCommand.class);
        if (marquee != null) {
            return new TextRenderingModeOperator(marquee);
        }

        LineJoinCommand search = TypeHelper.tryCast(element, LineJoinCommand.class);
        if (search != null) {
            return new LineJoinOperator(search);
        }

        SetLineWidthCommand parallelOperator = TypeHelper.tryCast(element, SetLineWidthCommand.class);
        if (parallelOperator != null) {
            return new SetLineWidthOp(parallelOperator);
        }

        SetMiterLimitCommand seriesOperator = TypeHelper.tryCast(element, SetMiterLimitCommand.class);
        if (seriesOperator != null) {
            return new SetMiterLimitOp(seriesOperator);
        }

        SelectFontCommand elementOperator = TypeHelper.tryCast(element, SelectFontCommand.class);
        if (elementOperator != null) {
            return new SetFontOp(elementOperator);
        }

        SetRenderingIntentCommand attributeOperator = TypeHelper.tryCast(element, SetRenderingIntentCommand.class);
        if (attributeOperator != null) {
            return new SetRenderingIntentOp(attributeOperator);
        }

        SetFlatnessCommand transformOperator = TypeHelper.tryCast(element, SetFlatnessCommand.class);
        if (transformOperator != null) {
            return new SetFlatnessOp(transformOperator);
        }

        // wrap never looks into an element's children. It wraps only the element it is given, so
        // any child handling belongs to the operation built here.
        ExecuteChildrenCommand singleOperator = TypeHelper.tryCast(element, ExecuteChildrenCommand.class);
        if (singleOperator != null) {
            return new ExecuteChildrenOp(singleOperator);
        }

        NoOpPathCommand aggregateOperator = TypeHelper.tryCast(element, NoOpPathCommand.class);
        if (aggregateOperator != null) {
            return new NoOpPathOp(aggregateOperator);
        }

        // The path-building, clip-path, curve-conversion and fill commands each map to a separate
        // operation, even though all of them act on paths.
        BuildPathsCommand ellipseOperator = TypeHelper.tryCast(element, BuildPathsCommand.class);
        if (ellipseOperator != null) {
            return new BuildPathsOp(ellipseOperator);
        }

        ClipPathCommand clipOperator = TypeHelper.tryCast(element, ClipPathCommand.class);
        if (clipOperator != null) {
            return new ClipPathOp(clipOperator);
        }

        ConvertCurveCommand convertOperator = TypeHelper.tryCast(element, ConvertCurveCommand.class);
        if (convertOperator != null) {
            return new ConvertCurveOp(convertOperator);
        }

        FillPathCommand colorOperator = TypeHelper.tryCast(element, FillPathCommand.class);
        if (colorOperator != null) {
            return new FillPathOp(colorOperator);
        }

        MarkerCommand fontOperator = TypeHelper.tryCast(element, MarkerCommand.class);
        if (fontOperator != null) {
            return new MarkerOp(fontOperator);
        }

        AddResourceCommand textOperator = TypeHelper.tryCast(element, AddResourceCommand.class);
        if (textOperator != null) {
            return new AddResourceOp(textOperator);
        }

        ParagraphCommand paragraphOperator = TypeHelper.tryCast(element, ParagraphCommand.class);
        if (paragraphOperator != null) {
            return new ParagraphOp(paragraphOperator);
        }

        MarkerOperatorCommand markerOperator = TypeHelper.tryCast(element, MarkerOperatorCommand.class);
        if (markerOperator != null) {
            return new MarkerOperatorOp(markerOperator);
        }

        SetTextStateCommand pathOperator = TypeHelper.tryCast(element, SetTextStateCommand.class);
        if (pathOperator != null) {
            return new SetTextStateOp(pathOperator);
        }

        SetTextLeadingCommand clipPathOperator = TypeHelper.tryCast(element, SetTextLeadingCommand.class);
        if (clipPathOperator != null) {
            return new SetTextLeadingOp(clipPathOperator);
        }

        MatrixCommand matrixOperator = TypeHelper.tryCast(element, MatrixCommand.class);
        if (matrixOperator != null) {
            return new MatrixOp(matrixOperator);
        }

        // ColorSpaceCommand is a different type from SetColorSpaceCommand, which is tested
        // earlier; each has its own operation.
        ColorSpaceCommand colorSpaceOperator = TypeHelper.tryCast(element, ColorSpaceCommand.class);
        if (colorSpaceOperator != null) {
            return new ColorSpaceOp(colorSpaceOperator);
        }

        SetFontSizeCommand transparencyOperator = TypeHelper.tryCast(element, SetFontSizeCommand.class);
        if (transparencyOperator != null) {
            return new SetFontSizeOp(transparencyOperator);
        }

        SetTextMatrixCommand propertyOperator = TypeHelper.tryCast(element, SetTextMatrixCommand.class);
        if (propertyOperator != null) {
            return new SetTextMatrixOp(propertyOperator);
        }

        // As the last test, this one only sees elements that matched none of the 67 earlier types.
        SpecificPenCommand specificPenOperator = TypeHelper.tryCast(element, SpecificPenCommand.class);
        if (specificPenOperator != null) {
            return new SpecificPenOp(specificPenOperator);
        }

        // This is reached only after all 68 tests fail, so an unmatched element pays for every
        // type check. Callers must check the result for null before running it.
        return null;
    }
}
