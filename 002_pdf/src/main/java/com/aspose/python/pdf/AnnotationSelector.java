package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.helpers.TypeHelper;

import java.util.ArrayList;
import java.util.List;

/// <summary>
/// Represents a selector visitor that is used to select annotations by type
/// </summary>
public final class AnnotationSelector implements IAnnotationVisitor {
    /// <summary>
    /// Returns selected annotations list
    /// </summary>
    public List<Annotation> getSelected() {
        // Returns the live list rather than a copy, so changes a caller makes to it are seen by
        // later visits, and every match is added through it.
        return annotations;
    }

    /**
     * Matches build up across all visits and are never cleared, so a selector reused on a second
     * pass still holds the earlier results.
     */
    List<Annotation> annotations = new ArrayList<Annotation>();

    /**
     * The filter stays null here, and instanceof on null is false, so every visit that tests with
     * instanceof selects nothing.
     */
    public AnnotationSelector() {
    }

    /// <summary>
    /// Creates a new instance of annotations selector visitor
    /// </summary>
    public AnnotationSelector(Annotation annotation) {
        // Only the runtime type of the given annotation counts. None of its properties are
        // compared, so any instance of the wanted class will do as a filter.
        this.filter = annotation;
    }

    Annotation filter;

    /// <summary>
    /// Visits link annotation
    /// </summary>
    @Override
    public void visit(LinkAnnotation link) {
        // instanceof also holds when the filter's class derives from LinkAnnotation, so a filter
        // of a subclass type selects plain link annotations too. The same rule applies to every
        // visit that tests with instanceof.
        if (filter instanceof LinkAnnotation) {
            getSelected().add(link);
        }
    }

    /// <summary>
    /// Visits file attachment annotation
    /// </summary>
    @Override
    public void visit(FileAttachmentAnnotation attachment) {
        if (filter instanceof FileAttachmentAnnotation) {
            getSelected().add(attachment);
        }
    }

    /// <summary>
    /// Visits text annotation
    /// </summary>
    /// <param name="text"> The annot. </param>
    @Override
    public void visit(TextAnnotation text) {
        if (filter instanceof TextAnnotation) {
            getSelected().add(text);
        }
    }

    /// <summary>
    /// Visits redaction annotation
    /// </summary>
    /// <param name="redact"> The annot. </param>
    public void visit(RedactionAnnotation redact) {
        // This visit tests through TypeHelper.isType instead of instanceof, so how it treats a
        // null filter or a subclass filter depends on that helper. The watermark, rich media, 3D,
        // color bar and printer-mark visits do the same.
        if (TypeHelper.isType(filter, RedactionAnnotation.class)) {
            getSelected().add(redact);
        }
    }

    /// <summary>
    /// Visits free text annotation
    /// </summary>
    /// <param name="freetext"> The annot. </param>
    @Override
    public void visit(FreeTextAnnotation freetext) {
        if (filter instanceof FreeTextAnnotation) {
            getSelected().add(freetext);
        }
    }

    /// <summary>
    /// Visits highlight annotation
    /// </summary>
    /// <param name="highlight"> The annot. </param>
    @Override
    public void visit(HighlightAnnotation highlight) {
        if (filter instanceof HighlightAnnotation) {
            getSelected().add(highlight);
        }
    }

    /// <summary>
    /// Visits underline annotation
    /// </summary>
    /// <param name="underline"> The annot. </param>
    @Override
    public void visit(UnderlineAnnotation underline) {
        if (filter instanceof UnderlineAnnotation) {
            getSelected().add(underline);
        }
    }

    /// <summary>
    /// Visits strike out annotation
    /// </summary>
    /// <param name="strikeOut"> The annot. </param>
    @Override
    public void visit(StrikeOutAnnotation strikeOut) {
        if (filter instanceof StrikeOutAnnotation) {
            getSelected().add(strikeOut);
        }
    }

    /// <summary>
    /// Visits squiggly annotation
    /// </summary>
    /// <param name="squiggly"> The annot. </param>
    @Override
    public void visit(SquigglyAnnotation squiggly) {
        if (filter instanceof SquigglyAnnotation) {
            getSelected().add(squiggly);
        }
    }

    /// <summary>
    /// Visits popup annotation
    /// </summary>
    /// <param name="popup"> The annot. </param>
    @Override
    public void visit(PopupAnnotation popup) {
        if (filter instanceof PopupAnnotation) {
            getSelected().add(popup);
        }
    }

    /// <summary>
    /// Visits line annotation
    /// </summary>
    /// <param name="line"> The annot. </param>
    @Override
    public void visit(LineAnnotation line) {
        if (filter instanceof LineAnnotation) {
            getSelected().add(line);
        }
    }

    /// <summary>
    /// Visits circle annotation
    /// </summary>
    /// <param name="circle"> The annot. </param>
    @Override
    public void visit(CircleAnnotation circle) {
        if (filter instanceof CircleAnnotation) {
            getSelected().add(circle);
        }
    }

    /// <summary>
    /// Visits square annotation
    /// </summary>
    /// <param name="square"> The annot. </param>
    @Override
    public void visit(SquareAnnotation square) {
        if (filter instanceof SquareAnnotation) {
            getSelected().add(square);
        }
    }

    /// <summary>
    /// Visits ink annotation
    /// </summary>
    /// <param name="ink"> The annot. </param>
    @Override
    public void visit(InkAnnotation ink) {
        if (filter instanceof InkAnnotation) {
            getSelected().add(ink);
        }
    }

    /// <summary>
    /// Visits polyline annotation
    /// </summary>
    /// <param name="polyline"> The annot. </param>
    @Override
    public void visit(PolylineAnnotation polyline) {
        if (filter instanceof PolylineAnnotation) {
            getSelected().add(polyline);
        }
    }

    /// <summary>
    /// Visits polygon annotation
    /// </summary>
    /// <param name="polygon"> The annot. </param>
    @Override
    public void visit(PolygonAnnotation polygon) {
        if (filter instanceof PolygonAnnotation) {
            getSelected().add(polygon);
        }
    }

    /// <summary>
    /// Visits caret annotation
    /// </summary>
    /// <param name="caret"> The annot. </param>
    @Override
    public void visit(CaretAnnotation caret) {
        if (filter instanceof CaretAnnotation) {
            getSelected().add(caret);
        }
    }

    /// <summary>
    /// Visits stamp annotation
    /// </summary>
    /// <param name="stamp"> The annot. </param>
    @Override
    public void visit(StampAnnotation stamp) {
        if (filter instanceof StampAnnotation) {
            getSelected().add(stamp);
        }
    }

    /// <summary>
    /// Visits widget annotation
    /// </summary>
    /// <param name="widget"> The annot. </param>
    @Override
    public void visit(WidgetAnnotation widget) {
        if (filter instanceof WidgetAnnotation) {
            getSelected().add(widget);
        }
    }

    /// <summary>
    /// Visits watermark annotation
    /// </summary>
    /// <param name="watermark"> The annot. </param>
    public void visit(WatermarkAnnotation watermark) {
        if (TypeHelper.isType(filter, WatermarkAnnotation.class)) {
            getSelected().add(watermark);
        }
    }

    /// <summary>
    /// Visits sound annotation
    /// </summary>
    public void visit(SoundAnnotation sound) {
        if (TypeHelper.isType(filter, SoundAnnotation.class)) {
            getSelected().add(sound);
        }
    }

    /// <summary>
    /// Visits movie annotation
    /// </summary>
    /// <param name="movie"> The annot. </param>
    @Override
    public void visit(MovieAnnotation movie) {
        if (filter instanceof MovieAnnotation) {
            getSelected().add(movie);
        }
    }

    /// <summary>
    /// Visits rich media annotation
    /// </summary>
    /// <param name="richMedia"> The annot. </param>
    public void visit(RichMediaAnnotation richMedia) {
        if (TypeHelper.isType(filter, RichMediaAnnotation.class)) {
            getSelected().add(richMedia);
        }
    }

    /// <summary>
    /// Visits screen annotation
    /// </summary>
    /// <param name="screen"> The annot. </param>
    @Override
    public void visit(ScreenAnnotation screen) {
        if (filter instanceof ScreenAnnotation) {
            getSelected().add(screen);
        }
    }

    /// <summary>
    /// Visits 3d annotation
    /// </summary>
    /// <param name="pdf3D"> The annot. </param>
    public void visit(PDF3DAnnotation pdf3D) {
        if (TypeHelper.isType(filter, PDF3DAnnotation.class)) {
            getSelected().add(pdf3D);
        }
    }

    /// <summary>
    /// Visits color bar annotation
    /// </summary>
    /// <param name="colorBar"> The annot. </param>
    public final void visit(ColorBarAnnotation colorBar) {
        if (TypeHelper.isType(filter, ColorBarAnnotation.class)) {
            getSelected().add(colorBar);
        }
    }

    /// <summary>
    /// Visits trim mark annotation
    /// </summary>
    /// <param name="trimMark"> The annot. </param>
    @Override
    public final void visit(TrimMarkAnnotation trimMark) {
        if (TypeHelper.isType(filter, TrimMarkAnnotation.class)) {
            getSelected().add(trimMark);
        }
    }

    /// <summary>
    /// Visits bleed mark annotation
    /// </summary>
    /// <param name="bleedMark"> The annot. </param>
    @Override
    public final void visit(BleedMarkAnnotation bleedMark) {
        if (TypeHelper.isType(filter, BleedMarkAnnotation.class)) {
            getSelected().add(bleedMark);
        }
    }

    /// <summary>
    /// Visits registration annotation
    /// </summary>
    /// <param name="registrationMark"> The annot. </param>
    @Override
    public final void visit(RegistrationMarkAnnotation registrationMark) {
        if (TypeHelper.isType(filter, RegistrationMarkAnnotation.class)) {
            getSelected().add(registrationMark);
        }
    }

    /// <summary>
    /// Visits page information annotation
    /// </summary>
    /// <param name="pageInformation"> The annot. </param>
    @Override
    public final void visit(PageInformationAnnotation pageInformation) {
        if (TypeHelper.isType(filter, PageInformationAnnotation.class)) {
            getSelected().add(pageInformation);
        }
    }
}
