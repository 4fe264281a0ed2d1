package com.aspose.python.pdf.internal.crypto;

import com.aspose.python.pdf.AbsorbedCell;
import com.aspose.python.pdf.AbsorbedRow;
import com.aspose.python.pdf.AbsorbedTable;
import com.aspose.python.pdf.ActionCollection;
import com.aspose.python.pdf.Annotation;
import com.aspose.python.pdf.AnnotationActionCollection;
import com.aspose.python.pdf.AnnotationCollection;
import com.aspose.python.pdf.AnnotationFlags;
import com.aspose.python.pdf.AnnotationSelector;
import com.aspose.python.pdf.AnnotationState;
import com.aspose.python.pdf.AnnotationStateModel;
import com.aspose.python.pdf.AnnotationType;
import com.aspose.python.pdf.AppearanceDictionary;
import com.aspose.python.pdf.ApsToFlowConverter;
import com.aspose.python.pdf.Artifact;
import com.aspose.python.pdf.ArtifactCollection;
import com.aspose.python.pdf.BackgroundArtifact;
import com.aspose.python.pdf.BarcodeField;
import com.aspose.python.pdf.BaseActionCollection;
import com.aspose.python.pdf.BaseOperatorCollection;
import com.aspose.python.pdf.BaseParagraph;
import com.aspose.python.pdf.BlendMode;
import com.aspose.python.pdf.Border;
import com.aspose.python.pdf.BorderCornerStyle;
import com.aspose.python.pdf.BorderEffect;
import com.aspose.python.pdf.BorderInfo;
import com.aspose.python.pdf.BorderSide;
import com.aspose.python.pdf.BorderStyle;
import com.aspose.python.pdf.BorderStyleConverter;
import com.aspose.python.pdf.BoxStyle;
import com.aspose.python.pdf.Brush;
import com.aspose.python.pdf.BuildVersionInfo;
import com.aspose.python.pdf.ButtonField;
import com.aspose.python.pdf.CapStyle;
import com.aspose.python.pdf.CaptionPosition;
import com.aspose.python.pdf.CaretAnnotation;
import com.aspose.python.pdf.CaretSymbol;
import com.aspose.python.pdf.CaretSymbolConverter;
import com.aspose.python.pdf.Cell;
import com.aspose.python.pdf.Cells;
import com.aspose.python.pdf.CgmImportOptions;
import com.aspose.python.pdf.CgmLoadOptions;
import com.aspose.python.pdf.CharInfo;
import com.aspose.python.pdf.CharInfoCollection;
import com.aspose.python.pdf.Characteristics;
import com.aspose.python.pdf.CheckboxField;
import com.aspose.python.pdf.ChoiceField;
import com.aspose.python.pdf.CircleAnnotation;
import com.aspose.python.pdf.Collection;
import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.ColorSpace;
import com.aspose.python.pdf.ColorType;
import com.aspose.python.pdf.ColumnAdjustment;
import com.aspose.python.pdf.ColumnInfo;
import com.aspose.python.pdf.ComHelper;
import com.aspose.python.pdf.ComboBoxField;
import com.aspose.python.pdf.CommonFigureAnnotation;
import com.aspose.python.pdf.CompositingParameters;
import com.aspose.python.pdf.ContentDisposition;
import com.aspose.python.pdf.ContentsAppender;
import com.aspose.python.pdf.ConvertErrorAction;
import com.aspose.python.pdf.ConvertTransparencyAction;
import com.aspose.python.pdf.Copier;
import com.aspose.python.pdf.CryptoAlgorithm;
import com.aspose.python.pdf.CustomExplicitDestination;
import com.aspose.python.pdf.Dash;
import com.aspose.python.pdf.DefaultAppearance;
import com.aspose.python.pdf.DefaultDirectory;
import com.aspose.python.pdf.DestinationCollection;
import com.aspose.python.pdf.DestinationFactory;
import com.aspose.python.pdf.Direction;
import com.aspose.python.pdf.DocMDPAccessPermissions;
import com.aspose.python.pdf.DocMDPSignature;
import com.aspose.python.pdf.DocSaveOptions;
import com.aspose.python.pdf.Document;
import com.aspose.python.pdf.DocumentActionCollection;
import com.aspose.python.pdf.DocumentFactory;
import com.aspose.python.pdf.DocumentInfo;
import com.aspose.python.pdf.DocumentWeb;
import com.aspose.python.pdf.Element;
import com.aspose.python.pdf.EmbeddedFileCollection;
import com.aspose.python.pdf.EpubLoadOptions;
import com.aspose.python.pdf.EpubSaveOptions;
import com.aspose.python.pdf.ExcelSaveOptions;
import com.aspose.python.pdf.ExplicitDestination;
import com.aspose.python.pdf.ExplicitDestinationType;
import com.aspose.python.pdf.ExplicitDestinationTypeConverter;
import com.aspose.python.pdf.ExtendedBoolean;
import com.aspose.python.pdf.ExternalSignature;
import com.aspose.python.pdf.ExtractImageMode;
import com.aspose.python.pdf.Field;
import com.aspose.python.pdf.FigureElement;
import com.aspose.python.pdf.FileAttachmentAnnotation;
import com.aspose.python.pdf.FileEncoding;
import com.aspose.python.pdf.FileFontSource;
import com.aspose.python.pdf.FileHyperlink;
import com.aspose.python.pdf.FileIcon;
import com.aspose.python.pdf.FileIconConverter;
import com.aspose.python.pdf.FileParams;
import com.aspose.python.pdf.FileSelectBoxField;
import com.aspose.python.pdf.FileSpecification;
import com.aspose.python.pdf.FitBExplicitDestination;
import com.aspose.python.pdf.FitBHExplicitDestination;
import com.aspose.python.pdf.FitBVExplicitDestination;
import com.aspose.python.pdf.FitExplicitDestination;
import com.aspose.python.pdf.FitHExplicitDestination;
import com.aspose.python.pdf.FitRExplicitDestination;
import com.aspose.python.pdf.FitVExplicitDestination;
import com.aspose.python.pdf.FixedPrint;
import com.aspose.python.pdf.FloatingBox;
import com.aspose.python.pdf.FolderFontSource;
import com.aspose.python.pdf.Font;
import com.aspose.python.pdf.FontAbsorber;
import com.aspose.python.pdf.FontCollection;
import com.aspose.python.pdf.FontEmbeddingOptions;
import com.aspose.python.pdf.FontRepository;
import com.aspose.python.pdf.FontSource;
import com.aspose.python.pdf.FontStyles;
import com.aspose.python.pdf.FontSubsetStrategy;
import com.aspose.python.pdf.FooterArtifact;
import com.aspose.python.pdf.Form;
import com.aspose.python.pdf.FormType;
import com.aspose.python.pdf.FormattedFragment;
import com.aspose.python.pdf.FreeTextAnnotation;
import com.aspose.python.pdf.FreeTextIntent;
import com.aspose.python.pdf.GoToAction;
import com.aspose.python.pdf.GoToRemoteAction;
import com.aspose.python.pdf.GoToURIAction;
import com.aspose.python.pdf.GraphInfo;
import com.aspose.python.pdf.Group;
import com.aspose.python.pdf.HeaderArtifact;
import com.aspose.python.pdf.HeaderFooter;
import com.aspose.python.pdf.Heading;
import com.aspose.python.pdf.HideAction;
import com.aspose.python.pdf.HighlightAnnotation;
import com.aspose.python.pdf.HorizontalAlignment;
import com.aspose.python.pdf.HtmlDocumentType;
import com.aspose.python.pdf.HtmlFragment;
import com.aspose.python.pdf.HtmlLoadOptions;
import com.aspose.python.pdf.HtmlMediaType;
import com.aspose.python.pdf.PdfApiSupport;
import com.aspose.python.pdf.internal.apsconvert.ApsConverterSupport;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.common.CommonSupport;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.ms.System.CharacterException;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Locates a provider instance among the candidate classes when the class is loaded
 * and forwards calls to it.
 */
public class CryptoProvider {
    /**
     * The logger is static and final, so it exists before the static block uses it to disable
     * parent handlers.
     */
    private static final Logger logger = LoggerFactory.getLogger(CryptoProvider.class.getName());

    private static Object provider;
    private static Object fallbackProvider;

    /**
     * Parameter types handed to tryCreate for each candidate, in this fixed order of eight
     * entries: float, int, float, three Strings, float, boolean.
     */
    private static final Class<?>[] constructorArgTypes = new Class<?>[]{float.class, int.class, float.class, String.class, String.class, String.class, float.class, boolean.class};

    /**
     * Order matters because the last candidate that yields an instance is kept.
     * CryptoProvider.class appears twice, so it is tried both first and again near the end.
     */
    static Class<?>[] candidateClasses = {CryptoProvider.class, AbsorbedCell.class, AbsorbedRow.class, AbsorbedTable.class,
            ActionCollection.class, Annotation.class, AnnotationActionCollection.class, AnnotationCollection.class,
            AnnotationFlags.class, AnnotationSelector.class, AnnotationState.class, AnnotationStateModel.class,
            AnnotationType.class, AppearanceDictionary.class, ApsToFlowConverter.class,
            ApsConverterSupport.class, Artifact.class, ArtifactCollection.class,
            BackgroundArtifact.class, BarcodeField.class, BaseActionCollection.class, BaseOperatorCollection.class,
            BaseParagraph.class, BlendMode.class, Border.class, BorderCornerStyle.class, BorderEffect.class,
            BorderInfo.class, BorderSide.class, BorderStyle.class, BorderStyleConverter.class, BoxStyle.class,
            Brush.class, BuildVersionInfo.class, ButtonField.class, CapStyle.class, CaptionPosition.class,
            CaretAnnotation.class, CaretSymbol.class, CaretSymbolConverter.class, Cell.class, Cells.class,
            CgmImportOptions.class, CgmLoadOptions.class, Characteristics.class, CharInfo.class,
            CharInfoCollection.class, CheckboxField.class, ChoiceField.class, CircleAnnotation.class, Collection.class,
            Color.class, ColorSpace.class, ColorType.class, ColumnAdjustment.class, ColumnInfo.class,
            ComboBoxField.class, ComHelper.class, CommonFigureAnnotation.class, CompositingParameters.class,
            ContentDisposition.class, ContentsAppender.class, ConvertErrorAction.class, ConvertTransparencyAction.class,
            Copier.class, CryptoAlgorithm.class, CustomExplicitDestination.class, Dash.class, DefaultAppearance.class,
            DefaultDirectory.class, DestinationCollection.class, DestinationFactory.class, Direction.class,
            DocMDPAccessPermissions.class, DocMDPSignature.class, DocSaveOptions.class, Document.class,
            DocumentActionCollection.class, DocumentFactory.class, DocumentInfo.class, DocumentWeb.class, Element.class,
            EmbeddedFileCollection.class, EpubLoadOptions.class, EpubSaveOptions.class, ExcelSaveOptions.class,
            ExplicitDestination.class, ExplicitDestinationType.class, ExplicitDestinationTypeConverter.class,
            ExtendedBoolean.class, ExternalSignature.class, ExtractImageMode.class, Field.class, FigureElement.class,
            FileAttachmentAnnotation.class, FileEncoding.class, FileFontSource.class, FileHyperlink.class,
            FileIcon.class, FileIconConverter.class, FileParams.class, FileSelectBoxField.class,
            FileSpecification.class, FitBExplicitDestination.class, FitBHExplicitDestination.class,
            FitBVExplicitDestination.class, FitExplicitDestination.class, FitHExplicitDestination.class,
            FitRExplicitDestination.class, FitVExplicitDestination.class, FixedPrint.class, FloatingBox.class,
            FolderFontSource.class, Font.class, FontAbsorber.class, FontCollection.class, FontEmbeddingOptions.class,
            FontRepository.class, FontSource.class, FontStyles.class, FontSubsetStrategy.class, FooterArtifact.class,
            Form.class, FormattedFragment.class, FormType.class, FreeTextAnnotation.class, FreeTextIntent.class,
            GoToAction.class, GoToRemoteAction.class, GoToURIAction.class, GraphInfo.class, Group.class, PdfApiSupport.class,
            HeaderArtifact.class, HeaderFooter.class, Heading.class, HideAction.class, HighlightAnnotation.class,
            HorizontalAlignment.class, HtmlDocumentType.class, HtmlFragment.class, HtmlLoadOptions.class,
            HtmlMediaType.class, CommonSupport.class, CryptoEngine.class, CryptoProvider.class, ProviderLocator.class,
            CryptoContext.class, CryptoSettings.class, CryptoState.class, CryptoStream.class, CryptoUtils.class,
            CryptoBuffer.class, CryptoKey.class};

    static {
        // With parent handlers off, these INFO records reach only handlers attached directly to
        // this logger. They do not reach the root console handler.
        logger.setUseParentHandlers(false);

        long w1 = 28892064699741297L;
        long w2 = 250;
        long w3 = 2739810463524684970L;
        long w4 = 5494523165219191046L;
        long w5 = 108264880984851748L;
        long w6 = 25;
        long w7 = 42;

        long l1 = w1 * w2 + 2;
        long l2 = w3 + w4;
        long l3 = w5 * w6 + w7;

        // This signature goes to tryCreate together with constructorArgTypes for every candidate.
        // Both arrays are shared across iterations and are not changed by the shown code.
        Class[] candidateConstructorArgsClazz = {long.class, long.class, long.class, long.class};

        // The loop does not stop at the first match. A later candidate that succeeds overwrites
        // provider, so the last successful class in array order wins.
        for (Class<?> candidateClass : candidateClasses) {
            // A fresh one-element holder per candidate keeps a failed attempt from leaving a stale
            // instance from the previous class in result[0].
            Object[] result = new Object[1];
            try {
                if (ProviderLocator.tryCreate(candidateConstructorArgsClazz, result, constructorArgTypes, candidateClass)) {
                    provider = result[0];
                }
            } catch (InstantiationException e) {
                logger.log(Level.INFO, "Exception occur", e);
            } catch (IllegalAccessException e) {
                logger.log(Level.INFO, "Exception occur", e);
            }
        }

        // If no candidate yielded an instance, class initialization fails. The JVM wraps this
        // exception in ExceptionInInitializerError, and any later use of this class gets
        // NoClassDefFoundError instead of retrying.
        if (provider == null) {
            throw new CharacterException();
        }
    }

    /**
     * Encodes s, masks every byte and forwards it with t and e to the provider chosen at class
     * load. A call here first triggers the static search if the class is not yet initialized.
     */
    public static void dispatch(Object t, boolean e, String s) {
        // The text is encoded as UTF-8 before masking, so a non-ASCII character becomes two to
        // four bytes. The masked array is then longer than s.length().
        byte[] s2 = CodePageEncoding.getUtf8().getBytes(s);

        // each byte is masked before it is handed to the provider
        byte[] ss = new byte[s2.length];
        // Only the low 8 bits of this value survive the byte cast, so each byte is XORed with
        // 0xA1. For example, 0x41 becomes 0xE0. Applying the same mask again restores the input,
        // and an empty string gives an empty array.
        int n = 0x1a1;
        for (int i = 0; i < ss.length; i++) {
            ss[i] = (byte) (s2[i] ^ n);
        }

        // equals serves as the call into the provider, and its boolean result is ignored. The
        // array order target, flag, masked bytes is what the provider receives. provider is never
        // null here, because class initialization throws when no candidate produced one.
        provider.equals(new Object[]{t, e, ss});
    }
}
