/*
 * Converts attribute value words into typed constants, and two of those constant types back into
 * display words. Each nested final class is a small EnumBase subclass whose VALUE_n constants
 * carry ORDINAL_n, numbered from 0, and are passed to register once they exist. Most parse methods
 * look the word up in the shared valueNames table and switch on its index, so one table position
 * can feed several parsers. Five parse methods instead test the text against literal words with
 * StringHelper.equals and the shared compareMode. Unknown text raises ArgumentException carrying
 * the text, except in parseVisibilityState.
 */
package com.aspose.python.pdf.internal.textlayout;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.helpers.NameTable;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * All members are static. The nested classes hold the constants, and the package-private methods
 * convert between those constants and strings. Static initialisation runs top to bottom, so
 * compareMode is set before valueNames, and valueNames is built by the block at the very end of
 * the class. Outside that initialisation, the parse methods can only run once it has finished, so
 * they always see the complete table.
 */
public class AttributeParser {
	/**
	 * Passed unchanged as the third argument of StringHelper.equals by the five literal-matching
	 * parsers: anchor position, toggle option, text alignment, vertical alignment and slide
	 * direction. Each of them copies it into a local when it starts. It is not final, so an
	 * assignment anywhere in this class changes how all five compare.
	 */
	private static short compareMode = 3;
	/**
	 * Shared word table, filled once by the static block at the bottom. Parsers depend on each
	 * word's position: parseSideChoice, for example, treats index 1, "left", as
	 * SideChoice.VALUE_1. Inserting or removing a word shifts every later index and silently
	 * changes what those parsers return.
	 */
	private static final NameTable valueNames;
	/**
	 * Four constants, built from literal words by parseSlideDirection. Each VALUE_n is a distinct
	 * instance holding ORDINAL_n. The ORDINAL_n ints are compile-time constants, so they can serve
	 * as switch case labels on getValue results.
	 */
	public static final class SlideDirection extends EnumBase<SlideDirection> {
		public static final int ORDINAL_0 = 0;
		public static final SlideDirection VALUE_0 = new SlideDirection(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final SlideDirection VALUE_1 = new SlideDirection(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final SlideDirection VALUE_2 = new SlideDirection(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final SlideDirection VALUE_3 = new SlideDirection(ORDINAL_3);
		static {
			// Static initialisers run in textual order, so this call happens after the four
			// constants above have been created. Moving the block above them would pass the class
			// to register before its constants exist.
			register(SlideDirection.class);
		}
		protected SlideDirection() {
		}
		/**
		 * The class is final and this constructor is protected, so only code in this package can
		 * make further instances. The constants above each pass their ORDINAL_n to EnumBase
		 * through it.
		 */
		protected SlideDirection(int value) {
			super(value);
		}
	}

	/**
	 * Four constants produced by parseCaptionSource. One of them, VALUE_2, is read from the same
	 * "name" table entry that parseNameKind uses.
	 */
	public static final class CaptionSource extends EnumBase<CaptionSource> {
		public static final int ORDINAL_0 = 0;
		public static final CaptionSource VALUE_0 = new CaptionSource(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final CaptionSource VALUE_1 = new CaptionSource(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final CaptionSource VALUE_2 = new CaptionSource(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final CaptionSource VALUE_3 = new CaptionSource(ORDINAL_3);
		static {
			register(CaptionSource.class);
		}
		protected CaptionSource() {
		}

		protected CaptionSource(int value) {
			super(value);
		}
	}

	/**
	 * Two constants, read from the table's "portrait" and "landscape" entries by
	 * parsePageOrientation.
	 */
	public static final class PageOrientation extends EnumBase<PageOrientation> {
		public static final int ORDINAL_0 = 0;
		public static final PageOrientation VALUE_0 = new PageOrientation(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final PageOrientation VALUE_1 = new PageOrientation(ORDINAL_1);
		static {
			register(PageOrientation.class);
		}
		protected PageOrientation() {
		}

		protected PageOrientation(int value) {
			super(value);
		}
	}

	/**
	 * Two constants, read from the "filler" and "author" table entries by parseContentSource.
	 */
	public static final class ContentSource extends EnumBase<ContentSource> {
		public static final int ORDINAL_0 = 0;
		public static final ContentSource VALUE_0 = new ContentSource(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ContentSource VALUE_1 = new ContentSource(ORDINAL_1);
		static {
			register(ContentSource.class);
		}
		protected ContentSource() {
		}

		protected ContentSource(int value) {
			super(value);
		}
	}

	/**
	 * Five constants produced by parseImageFit. The shared "none" entry lands on VALUE_3, in the
	 * middle of the range rather than at either end.
	 */
	public static final class ImageFit extends EnumBase<ImageFit> {
		public static final int ORDINAL_0 = 0;
		public static final ImageFit VALUE_0 = new ImageFit(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ImageFit VALUE_1 = new ImageFit(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final ImageFit VALUE_2 = new ImageFit(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final ImageFit VALUE_3 = new ImageFit(ORDINAL_3);
		public static final int ORDINAL_4 = 4;
		public static final ImageFit VALUE_4 = new ImageFit(ORDINAL_4);
		static {
			register(ImageFit.class);
		}
		protected ImageFit() {
		}

		protected ImageFit(int value) {
			super(value);
		}
	}

	/**
	 * Three constants, read by parseClientServerMode from three adjacent table entries.
	 */
	public static final class ClientServerMode extends EnumBase<ClientServerMode> {
		public static final int ORDINAL_0 = 0;
		public static final ClientServerMode VALUE_0 = new ClientServerMode(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ClientServerMode VALUE_1 = new ClientServerMode(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final ClientServerMode VALUE_2 = new ClientServerMode(ORDINAL_2);
		static {
			register(ClientServerMode.class);
		}
		protected ClientServerMode() {
		}

		protected ClientServerMode(int value) {
			super(value);
		}
	}

	/**
	 * Two constants, read from the "import" and "remerge" entries by parseImportMode.
	 */
	public static final class ImportMode extends EnumBase<ImportMode> {
		public static final int ORDINAL_0 = 0;
		public static final ImportMode VALUE_0 = new ImportMode(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ImportMode VALUE_1 = new ImportMode(ORDINAL_1);
		static {
			register(ImportMode.class);
		}
		protected ImportMode() {
		}

		protected ImportMode(int value) {
			super(value);
		}
	}

	/**
	 * Three constants produced by parsePackageEncoding. VALUE_0 comes from the shared "none"
	 * entry.
	 */
	public static final class PackageEncoding extends EnumBase<PackageEncoding> {
		public static final int ORDINAL_0 = 0;
		public static final PackageEncoding VALUE_0 = new PackageEncoding(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final PackageEncoding VALUE_1 = new PackageEncoding(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final PackageEncoding VALUE_2 = new PackageEncoding(ORDINAL_2);
		static {
			register(PackageEncoding.class);
		}
		protected PackageEncoding() {
		}

		protected PackageEncoding(int value) {
			super(value);
		}
	}

	/**
	 * Two constants, filled from the same "optional" and "required" entries that FieldRequirement
	 * uses.
	 */
	public static final class ItemRequirement extends EnumBase<ItemRequirement> {
		public static final int ORDINAL_0 = 0;
		public static final ItemRequirement VALUE_0 = new ItemRequirement(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ItemRequirement VALUE_1 = new ItemRequirement(ORDINAL_1);
		static {
			register(ItemRequirement.class);
		}
		protected ItemRequirement() {
		}

		protected ItemRequirement(int value) {
			super(value);
		}
	}

	/**
	 * Three constants produced by parseStatusLevel. They share table words with ValidationLevel
	 * but use a different order.
	 */
	public static final class StatusLevel extends EnumBase<StatusLevel> {
		public static final int ORDINAL_0 = 0;
		public static final StatusLevel VALUE_0 = new StatusLevel(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final StatusLevel VALUE_1 = new StatusLevel(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final StatusLevel VALUE_2 = new StatusLevel(ORDINAL_2);
		static {
			register(StatusLevel.class);
		}
		protected StatusLevel() {
		}

		protected StatusLevel(int value) {
			super(value);
		}
	}

	/**
	 * Seven constants produced by parseNavigationDirection from several separate table regions.
	 */
	public static final class NavigationDirection extends EnumBase<NavigationDirection> {
		public static final int ORDINAL_0 = 0;
		public static final NavigationDirection VALUE_0 = new NavigationDirection(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final NavigationDirection VALUE_1 = new NavigationDirection(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final NavigationDirection VALUE_2 = new NavigationDirection(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final NavigationDirection VALUE_3 = new NavigationDirection(ORDINAL_3);
		public static final int ORDINAL_4 = 4;
		public static final NavigationDirection VALUE_4 = new NavigationDirection(ORDINAL_4);
		public static final int ORDINAL_5 = 5;
		public static final NavigationDirection VALUE_5 = new NavigationDirection(ORDINAL_5);
		public static final int ORDINAL_6 = 6;
		public static final NavigationDirection VALUE_6 = new NavigationDirection(ORDINAL_6);
		static {
			register(NavigationDirection.class);
		}
		protected NavigationDirection() {
		}
		protected NavigationDirection(int value) {
			super(value);
		}
	}

	/**
	 * Six constants, read in table order by parseDataFormat.
	 */
	public static final class DataFormat extends EnumBase<DataFormat> {
		public static final int ORDINAL_0 = 0;
		public static final DataFormat VALUE_0 = new DataFormat(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final DataFormat VALUE_1 = new DataFormat(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final DataFormat VALUE_2 = new DataFormat(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final DataFormat VALUE_3 = new DataFormat(ORDINAL_3);
		public static final int ORDINAL_4 = 4;
		public static final DataFormat VALUE_4 = new DataFormat(ORDINAL_4);
		public static final int ORDINAL_5 = 5;
		public static final DataFormat VALUE_5 = new DataFormat(ORDINAL_5);
		static {
			register(DataFormat.class);
		}
		protected DataFormat() {
		}

		protected DataFormat(int value) {
			super(value);
		}
	}

	/**
	 * Three constants, read in table order by parseListKind.
	 */
	public static final class ListKind extends EnumBase<ListKind> {
		public static final int ORDINAL_0 = 0;
		public static final ListKind VALUE_0 = new ListKind(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ListKind VALUE_1 = new ListKind(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final ListKind VALUE_2 = new ListKind(ORDINAL_2);
		static {
			register(ListKind.class);
		}
		protected ListKind() {
		}
		protected ListKind(int value) {
			super(value);
		}
	}

	/**
	 * Two constants produced by parseNameKind. VALUE_1 comes from the shared "none" entry.
	 */
	public static final class NameKind extends EnumBase<NameKind> {
		public static final int ORDINAL_0 = 0;
		public static final NameKind VALUE_0 = new NameKind(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final NameKind VALUE_1 = new NameKind(ORDINAL_1);
		static {
			register(NameKind.class);
		}
		protected NameKind() {
		}
		protected NameKind(int value) {
			super(value);
		}
	}

	/**
	 * Two constants produced by parseAutoManual. The shared "auto" entry maps to the second one.
	 */
	public static final class AutoManual extends EnumBase<AutoManual> {
		public static final int ORDINAL_0 = 0;
		public static final AutoManual VALUE_0 = new AutoManual(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final AutoManual VALUE_1 = new AutoManual(ORDINAL_1);
		static {
			register(AutoManual.class);
		}
		protected AutoManual() {
		}
		protected AutoManual(int value) {
			super(value);
		}
	}

	/**
	 * Three constants, read in table order by parseSignatureAction.
	 */
	public static final class SignatureAction extends EnumBase<SignatureAction> {
		public static final int ORDINAL_0 = 0;
		public static final SignatureAction VALUE_0 = new SignatureAction(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final SignatureAction VALUE_1 = new SignatureAction(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final SignatureAction VALUE_2 = new SignatureAction(ORDINAL_2);
		static {
			register(SignatureAction.class);
		}
		protected SignatureAction() {
		}
		protected SignatureAction(int value) {
			super(value);
		}
	}

	/**
	 * Two constants, read from the "toEdge" and "toCenter" entries by parseAlignTarget.
	 */
	public static final class AlignTarget extends EnumBase<AlignTarget> {
		public static final int ORDINAL_0 = 0;
		public static final AlignTarget VALUE_0 = new AlignTarget(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final AlignTarget VALUE_1 = new AlignTarget(ORDINAL_1);
		static {
			register(AlignTarget.class);
		}
		protected AlignTarget() {
		}
		protected AlignTarget(int value) {
			super(value);
		}
	}

	/**
	 * Six constants, read in table order by parseHatchPattern.
	 */
	public static final class HatchPattern extends EnumBase<HatchPattern> {
		public static final int ORDINAL_0 = 0;
		public static final HatchPattern VALUE_0 = new HatchPattern(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final HatchPattern VALUE_1 = new HatchPattern(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final HatchPattern VALUE_2 = new HatchPattern(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final HatchPattern VALUE_3 = new HatchPattern(ORDINAL_3);
		public static final int ORDINAL_4 = 4;
		public static final HatchPattern VALUE_4 = new HatchPattern(ORDINAL_4);
		public static final int ORDINAL_5 = 5;
		public static final HatchPattern VALUE_5 = new HatchPattern(ORDINAL_5);
		static {
			register(HatchPattern.class);
		}
		protected HatchPattern() {
		}
		protected HatchPattern(int value) {
			super(value);
		}
	}

	/**
	 * Four constants. parseVerticalAlign builds them from literal words rather than the table.
	 */
	public static final class VerticalAlign extends EnumBase<VerticalAlign> {
		public static final int ORDINAL_0 = 0;
		public static final VerticalAlign VALUE_0 = new VerticalAlign(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final VerticalAlign VALUE_1 = new VerticalAlign(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final VerticalAlign VALUE_2 = new VerticalAlign(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final VerticalAlign VALUE_3 = new VerticalAlign(ORDINAL_3);
		static {
			register(VerticalAlign.class);
		}
		protected VerticalAlign() {
		}
		protected VerticalAlign(int value) {
			super(value);
		}
	}

	/**
	 * Seven constants. parseTextAlignment builds them by comparing literal words in a fixed order.
	 */
	public static final class TextAlignment extends EnumBase<TextAlignment> {
		public static final int ORDINAL_0 = 0;
		public static final TextAlignment VALUE_0 = new TextAlignment(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final TextAlignment VALUE_1 = new TextAlignment(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final TextAlignment VALUE_2 = new TextAlignment(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final TextAlignment VALUE_3 = new TextAlignment(ORDINAL_3);
		public static final int ORDINAL_4 = 4;
		public static final TextAlignment VALUE_4 = new TextAlignment(ORDINAL_4);
		public static final int ORDINAL_5 = 5;
		public static final TextAlignment VALUE_5 = new TextAlignment(ORDINAL_5);
		public static final int ORDINAL_6 = 6;
		public static final TextAlignment VALUE_6 = new TextAlignment(ORDINAL_6);
		static {
			register(TextAlignment.class);
		}
		protected TextAlignment() {
		}
		protected TextAlignment(int value) {
			super(value);
		}
	}

	/**
	 * Three constants, read in table order by parsePaginationKind.
	 */
	public static final class PaginationKind extends EnumBase<PaginationKind> {
		public static final int ORDINAL_0 = 0;
		public static final PaginationKind VALUE_0 = new PaginationKind(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final PaginationKind VALUE_1 = new PaginationKind(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final PaginationKind VALUE_2 = new PaginationKind(ORDINAL_2);
		static {
			register(PaginationKind.class);
		}
		protected PaginationKind() {
		}
		protected PaginationKind(int value) {
			super(value);
		}
	}

	/**
	 * Five constants produced by parsePageSelection. VALUE_0 comes from the shared "any" entry.
	 */
	public static final class PageSelection extends EnumBase<PageSelection> {
		public static final int ORDINAL_0 = 0;
		public static final PageSelection VALUE_0 = new PageSelection(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final PageSelection VALUE_1 = new PageSelection(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final PageSelection VALUE_2 = new PageSelection(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final PageSelection VALUE_3 = new PageSelection(ORDINAL_3);
		public static final int ORDINAL_4 = 4;
		public static final PageSelection VALUE_4 = new PageSelection(ORDINAL_4);
		static {
			register(PageSelection.class);
		}
		protected PageSelection() {
		}
		protected PageSelection(int value) {
			super(value);
		}
	}

	/**
	 * Three constants produced by parseParitySelection from the very first and two later table
	 * entries.
	 */
	public static final class ParitySelection extends EnumBase<ParitySelection> {
		public static final int ORDINAL_0 = 0;
		public static final ParitySelection VALUE_0 = new ParitySelection(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ParitySelection VALUE_1 = new ParitySelection(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final ParitySelection VALUE_2 = new ParitySelection(ORDINAL_2);
		static {
			register(ParitySelection.class);
		}
		protected ParitySelection() {
		}
		protected ParitySelection(int value) {
			super(value);
		}
	}

	/**
	 * Three constants, read from the adjacent "any", "blank" and "notBlank" entries by
	 * parseValueCheck.
	 */
	public static final class ValueCheck extends EnumBase<ValueCheck> {
		public static final int ORDINAL_0 = 0;
		public static final ValueCheck VALUE_0 = new ValueCheck(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ValueCheck VALUE_1 = new ValueCheck(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final ValueCheck VALUE_2 = new ValueCheck(ORDINAL_2);
		static {
			register(ValueCheck.class);
		}
		protected ValueCheck() {
		}
		protected ValueCheck(int value) {
			super(value);
		}
	}

	/**
	 * Three constants. parseToggleOption builds them from literals, using the same words that
	 * ToggleState reads through the table.
	 */
	public static final class ToggleOption extends EnumBase<ToggleOption> {
		public static final int ORDINAL_0 = 0;
		public static final ToggleOption VALUE_0 = new ToggleOption(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ToggleOption VALUE_1 = new ToggleOption(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final ToggleOption VALUE_2 = new ToggleOption(ORDINAL_2);
		static {
			register(ToggleOption.class);
		}
		protected ToggleOption() {
		}
		protected ToggleOption(int value) {
			super(value);
		}
	}

	/**
	 * Three constants produced by parseElementInclusion. The middle constant comes from the lowest
	 * table index.
	 */
	public static final class ElementInclusion extends EnumBase<ElementInclusion> {
		public static final int ORDINAL_0 = 0;
		public static final ElementInclusion VALUE_0 = new ElementInclusion(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ElementInclusion VALUE_1 = new ElementInclusion(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final ElementInclusion VALUE_2 = new ElementInclusion(ORDINAL_2);
		static {
			register(ElementInclusion.class);
		}
		protected ElementInclusion() {
		}
		protected ElementInclusion(int value) {
			super(value);
		}
	}

	/**
	 * Three constants produced by parseReferenceArea. The two area words are shared with
	 * PageRange.
	 */
	public static final class ReferenceArea extends EnumBase<ReferenceArea> {
		public static final int ORDINAL_0 = 0;
		public static final ReferenceArea VALUE_0 = new ReferenceArea(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ReferenceArea VALUE_1 = new ReferenceArea(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final ReferenceArea VALUE_2 = new ReferenceArea(ORDINAL_2);
		static {
			register(ReferenceArea.class);
		}
		protected ReferenceArea() {
		}
		protected ReferenceArea(int value) {
			super(value);
		}
	}

	/**
	 * Two constants, read from the "link" and "embed" entries by parseImageReference.
	 */
	public static final class ImageReference extends EnumBase<ImageReference> {
		public static final int ORDINAL_0 = 0;
		public static final ImageReference VALUE_0 = new ImageReference(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ImageReference VALUE_1 = new ImageReference(ORDINAL_1);
		static {
			register(ImageReference.class);
		}
		protected ImageReference() {
		}
		protected ImageReference(int value) {
			super(value);
		}
	}

	/**
	 * Two constants produced by parseFontWeight. VALUE_0 shares the "normal" entry with
	 * FontStyle2.
	 */
	public static final class FontWeight extends EnumBase<FontWeight> {
		public static final int ORDINAL_0 = 0;
		public static final FontWeight VALUE_0 = new FontWeight(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final FontWeight VALUE_1 = new FontWeight(ORDINAL_1);
		static {
			register(FontWeight.class);
		}
		protected FontWeight() {
		}
		protected FontWeight(int value) {
			super(value);
		}
	}

	/**
	 * Two constants produced by parseFontStyle. VALUE_0 shares the "normal" entry with FontWeight.
	 */
	public static final class FontStyle2 extends EnumBase<FontStyle2> {
		public static final int ORDINAL_0 = 0;
		public static final FontStyle2 VALUE_0 = new FontStyle2(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final FontStyle2 VALUE_1 = new FontStyle2(ORDINAL_1);
		static {
			register(FontStyle2.class);
		}
		protected FontStyle2() {
		}
		protected FontStyle2(int value) {
			super(value);
		}
	}

	/**
	 * Two constants produced by parseTextUnit. VALUE_0 shares the "all" entry with
	 * ElementInclusion.
	 */
	public static final class TextUnit extends EnumBase<TextUnit> {
		public static final int ORDINAL_0 = 0;
		public static final TextUnit VALUE_0 = new TextUnit(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final TextUnit VALUE_1 = new TextUnit(ORDINAL_1);
		static {
			register(TextUnit.class);
		}
		protected TextUnit() {
		}
		protected TextUnit(int value) {
			super(value);
		}
	}

	/**
	 * Two constants produced by parseGrouping. VALUE_0 comes from the shared "none" entry.
	 */
	public static final class Grouping extends EnumBase<Grouping> {
		public static final int ORDINAL_0 = 0;
		public static final Grouping VALUE_0 = new Grouping(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final Grouping VALUE_1 = new Grouping(ORDINAL_1);
		static {
			register(Grouping.class);
		}
		protected Grouping() {
		}
		protected Grouping(int value) {
			super(value);
		}
	}

	/**
	 * Six constants, read in table order by parseLayoutStyle, including two hyphenated words.
	 */
	public static final class LayoutStyle extends EnumBase<LayoutStyle> {
		public static final int ORDINAL_0 = 0;
		public static final LayoutStyle VALUE_0 = new LayoutStyle(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final LayoutStyle VALUE_1 = new LayoutStyle(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final LayoutStyle VALUE_2 = new LayoutStyle(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final LayoutStyle VALUE_3 = new LayoutStyle(ORDINAL_3);
		public static final int ORDINAL_4 = 4;
		public static final LayoutStyle VALUE_4 = new LayoutStyle(ORDINAL_4);
		public static final int ORDINAL_5 = 5;
		public static final LayoutStyle VALUE_5 = new LayoutStyle(ORDINAL_5);
		static {
			register(LayoutStyle.class);
		}
		protected LayoutStyle() {
		}
		protected LayoutStyle(int value) {
			super(value);
		}
	}

	/**
	 * Four constants produced by parseAccessLevel. VALUE_0 shares the "open" entry with ViewState.
	 */
	public static final class AccessLevel extends EnumBase<AccessLevel> {
		public static final int ORDINAL_0 = 0;
		public static final AccessLevel VALUE_0 = new AccessLevel(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final AccessLevel VALUE_1 = new AccessLevel(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final AccessLevel VALUE_2 = new AccessLevel(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final AccessLevel VALUE_3 = new AccessLevel(ORDINAL_3);
		static {
			register(AccessLevel.class);
		}
		protected AccessLevel() {
		}
		protected AccessLevel(int value) {
			super(value);
		}
	}

	/**
	 * Two constants, read from adjacent table entries by parseReferenceScope.
	 */
	public static final class ReferenceScope extends EnumBase<ReferenceScope> {
		public static final int ORDINAL_0 = 0;
		public static final ReferenceScope VALUE_0 = new ReferenceScope(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ReferenceScope VALUE_1 = new ReferenceScope(ORDINAL_1);
		static {
			register(ReferenceScope.class);
		}
		protected ReferenceScope() {
		}
		protected ReferenceScope(int value) {
			super(value);
		}
	}

	/**
	 * Twenty-seven constants, the largest set here, produced by parseEventType. That method also
	 * reads the "exit" entry shared with ChoiceAction.
	 */
	public static final class EventType extends EnumBase<EventType> {
		public static final int ORDINAL_0 = 0;
		public static final EventType VALUE_0 = new EventType(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final EventType VALUE_1 = new EventType(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final EventType VALUE_2 = new EventType(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final EventType VALUE_3 = new EventType(ORDINAL_3);
		public static final int ORDINAL_4 = 4;
		public static final EventType VALUE_4 = new EventType(ORDINAL_4);
		public static final int ORDINAL_5 = 5;
		public static final EventType VALUE_5 = new EventType(ORDINAL_5);
		public static final int ORDINAL_6 = 6;
		public static final EventType VALUE_6 = new EventType(ORDINAL_6);
		public static final int ORDINAL_7 = 7;
		public static final EventType VALUE_7 = new EventType(ORDINAL_7);
		public static final int ORDINAL_8 = 8;
		public static final EventType VALUE_8 = new EventType(ORDINAL_8);
		public static final int ORDINAL_9 = 9;
		public static final EventType VALUE_9 = new EventType(ORDINAL_9);
		public static final int ORDINAL_10 = 10;
		public static final EventType VALUE_10 = new EventType(ORDINAL_10);
		public static final int ORDINAL_11 = 11;
		public static final EventType VALUE_11 = new EventType(ORDINAL_11);
		public static final int ORDINAL_12 = 12;
		public static final EventType VALUE_12 = new EventType(ORDINAL_12);
		public static final int ORDINAL_13 = 13;
		public static final EventType VALUE_13 = new EventType(ORDINAL_13);
		public static final int ORDINAL_14 = 14;
		public static final EventType VALUE_14 = new EventType(ORDINAL_14);
		public static final int ORDINAL_15 = 15;
		public static final EventType VALUE_15 = new EventType(ORDINAL_15);
		public static final int ORDINAL_16 = 16;
		public static final EventType VALUE_16 = new EventType(ORDINAL_16);
		public static final int ORDINAL_17 = 17;
		public static final EventType VALUE_17 = new EventType(ORDINAL_17);
		public static final int ORDINAL_18 = 18;
		public static final EventType VALUE_18 = new EventType(ORDINAL_18);
		public static final int ORDINAL_19 = 19;
		public static final EventType VALUE_19 = new EventType(ORDINAL_19);
		public static final int ORDINAL_20 = 20;
		public static final EventType VALUE_20 = new EventType(ORDINAL_20);
		public static final int ORDINAL_21 = 21;
		public static final EventType VALUE_21 = new EventType(ORDINAL_21);
		public static final int ORDINAL_22 = 22;
		public static final EventType VALUE_22 = new EventType(ORDINAL_22);
		public static final int ORDINAL_23 = 23;
		public static final EventType VALUE_23 = new EventType(ORDINAL_23);
		public static final int ORDINAL_24 = 24;
		public static final EventType VALUE_24 = new EventType(ORDINAL_24);
		public static final int ORDINAL_25 = 25;
		public static final EventType VALUE_25 = new EventType(ORDINAL_25);
		public static final int ORDINAL_26 = 26;
		public static final EventType VALUE_26 = new EventType(ORDINAL_26);
		static {
			register(EventType.class);
		}
		protected EventType() {
		}
		protected EventType(int value) {
			super(value);
		}
	}

	/**
	 * Three constants produced by parseLineCap. The two shared shape words frame the "butt" entry.
	 */
	public static final class LineCap extends EnumBase<LineCap> {
		public static final int ORDINAL_0 = 0;
		public static final LineCap VALUE_0 = new LineCap(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final LineCap VALUE_1 = new LineCap(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final LineCap VALUE_2 = new LineCap(ORDINAL_2);
		static {
			register(LineCap.class);
		}
		protected LineCap() {
		}
		protected LineCap(int value) {
			super(value);
		}
	}

	/**
	 * Nine constants. parseAnchorPosition builds them by comparing literal compound words, not the
	 * table.
	 */
	public static final class AnchorPosition extends EnumBase<AnchorPosition> {
		public static final int ORDINAL_0 = 0;
		public static final AnchorPosition VALUE_0 = new AnchorPosition(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final AnchorPosition VALUE_1 = new AnchorPosition(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final AnchorPosition VALUE_2 = new AnchorPosition(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final AnchorPosition VALUE_3 = new AnchorPosition(ORDINAL_3);
		public static final int ORDINAL_4 = 4;
		public static final AnchorPosition VALUE_4 = new AnchorPosition(ORDINAL_4);
		public static final int ORDINAL_5 = 5;
		public static final AnchorPosition VALUE_5 = new AnchorPosition(ORDINAL_5);
		public static final int ORDINAL_6 = 6;
		public static final AnchorPosition VALUE_6 = new AnchorPosition(ORDINAL_6);
		public static final int ORDINAL_7 = 7;
		public static final AnchorPosition VALUE_7 = new AnchorPosition(ORDINAL_7);
		public static final int ORDINAL_8 = 8;
		public static final AnchorPosition VALUE_8 = new AnchorPosition(ORDINAL_8);
		static {
			register(AnchorPosition.class);
		}
		protected AnchorPosition() {
		}
		protected AnchorPosition(int value) {
			super(value);
		}
	}

	/**
	 * Two constants produced by parseProcessingHost. VALUE_1 comes from the shared "none" entry.
	 */
	public static final class ProcessingHost extends EnumBase<ProcessingHost> {
		public static final int ORDINAL_0 = 0;
		public static final ProcessingHost VALUE_0 = new ProcessingHost(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ProcessingHost VALUE_1 = new ProcessingHost(ORDINAL_1);
		static {
			register(ProcessingHost.class);
		}
		protected ProcessingHost() {
		}
		protected ProcessingHost(int value) {
			super(value);
		}
	}

	/**
	 * Three constants, read from the table's "auto", "off" and "on" entries by parseToggleState.
	 */
	public static final class ToggleState extends EnumBase<ToggleState> {
		public static final int ORDINAL_0 = 0;
		public static final ToggleState VALUE_0 = new ToggleState(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ToggleState VALUE_1 = new ToggleState(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final ToggleState VALUE_2 = new ToggleState(ORDINAL_2);
		static {
			register(ToggleState.class);
		}
		protected ToggleState() {
		}
		protected ToggleState(int value) {
			super(value);
		}
	}

	/**
	 * Nine constants, read in table order from "solid" through "raised" by parseBorderStyle.
	 */
	public static final class BorderStyle2 extends EnumBase<BorderStyle2> {
		public static final int ORDINAL_0 = 0;
		public static final BorderStyle2 VALUE_0 = new BorderStyle2(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final BorderStyle2 VALUE_1 = new BorderStyle2(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final BorderStyle2 VALUE_2 = new BorderStyle2(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final BorderStyle2 VALUE_3 = new BorderStyle2(ORDINAL_3);
		public static final int ORDINAL_4 = 4;
		public static final BorderStyle2 VALUE_4 = new BorderStyle2(ORDINAL_4);
		public static final int ORDINAL_5 = 5;
		public static final BorderStyle2 VALUE_5 = new BorderStyle2(ORDINAL_5);
		public static final int ORDINAL_6 = 6;
		public static final BorderStyle2 VALUE_6 = new BorderStyle2(ORDINAL_6);
		public static final int ORDINAL_7 = 7;
		public static final BorderStyle2 VALUE_7 = new BorderStyle2(ORDINAL_7);
		public static final int ORDINAL_8 = 8;
		public static final BorderStyle2 VALUE_8 = new BorderStyle2(ORDINAL_8);
		static {
			register(BorderStyle2.class);
		}
		protected BorderStyle2() {
		}
		protected BorderStyle2(int value) {
			super(value);
		}
	}

	/**
	 * Two constants, read from the same "square" and "round" entries that ButtonShape uses.
	 */
	public static final class BorderShape extends EnumBase<BorderShape> {
		public static final int ORDINAL_0 = 0;
		public static final BorderShape VALUE_0 = new BorderShape(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final BorderShape VALUE_1 = new BorderShape(ORDINAL_1);
		static {
			register(BorderShape.class);
		}
		protected BorderShape() {
		}
		protected BorderShape(int value) {
			super(value);
		}
	}

	/**
	 * Three constants, read in table order by parseDataDirection.
	 */
	public static final class DataDirection extends EnumBase<DataDirection> {
		public static final int ORDINAL_0 = 0;
		public static final DataDirection VALUE_0 = new DataDirection(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final DataDirection VALUE_1 = new DataDirection(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final DataDirection VALUE_2 = new DataDirection(ORDINAL_2);
		static {
			register(DataDirection.class);
		}
		protected DataDirection() {
		}
		protected DataDirection(int value) {
			super(value);
		}
	}

	/**
	 * Four constants, read in table order by parseUpdatePolicy.
	 */
	public static final class UpdatePolicy extends EnumBase<UpdatePolicy> {
		public static final int ORDINAL_0 = 0;
		public static final UpdatePolicy VALUE_0 = new UpdatePolicy(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final UpdatePolicy VALUE_1 = new UpdatePolicy(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final UpdatePolicy VALUE_2 = new UpdatePolicy(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final UpdatePolicy VALUE_3 = new UpdatePolicy(ORDINAL_3);
		static {
			register(UpdatePolicy.class);
		}
		protected UpdatePolicy() {
		}
		protected UpdatePolicy(int value) {
			super(value);
		}
	}

	/**
	 * Two constants produced by parseChoiceAction. VALUE_1 shares the "exit" entry with EventType.
	 */
	public static final class ChoiceAction extends EnumBase<ChoiceAction> {
		public static final int ORDINAL_0 = 0;
		public static final ChoiceAction VALUE_0 = new ChoiceAction(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ChoiceAction VALUE_1 = new ChoiceAction(ORDINAL_1);
		static {
			register(ChoiceAction.class);
		}
		protected ChoiceAction() {
		}
		protected ChoiceAction(int value) {
			super(value);
		}
	}

	/**
	 * Two constants produced by parseButtonShape. buttonShapeLabel turns them back into
	 * capitalised words.
	 */
	public static final class ButtonShape extends EnumBase<ButtonShape> {
		public static final int ORDINAL_0 = 0;
		public static final ButtonShape VALUE_0 = new ButtonShape(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ButtonShape VALUE_1 = new ButtonShape(ORDINAL_1);
		static {
			register(ButtonShape.class);
		}
		protected ButtonShape() {
		}
		protected ButtonShape(int value) {
			super(value);
		}
	}

	/**
	 * Seven constants produced by parseCheckGlyph. checkGlyphLabel switches on their values with
	 * literal case numbers, so those numbers must keep matching ORDINAL_0 to ORDINAL_6.
	 */
	public static final class CheckGlyph extends EnumBase<CheckGlyph> {
		public static final int ORDINAL_0 = 0;
		public static final CheckGlyph VALUE_0 = new CheckGlyph(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final CheckGlyph VALUE_1 = new CheckGlyph(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final CheckGlyph VALUE_2 = new CheckGlyph(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final CheckGlyph VALUE_3 = new CheckGlyph(ORDINAL_3);
		public static final int ORDINAL_4 = 4;
		public static final CheckGlyph VALUE_4 = new CheckGlyph(ORDINAL_4);
		public static final int ORDINAL_5 = 5;
		public static final CheckGlyph VALUE_5 = new CheckGlyph(ORDINAL_5);
		public static final int ORDINAL_6 = 6;
		public static final CheckGlyph VALUE_6 = new CheckGlyph(ORDINAL_6);
		static {
			register(CheckGlyph.class);
		}
		protected CheckGlyph() {
		}
		protected CheckGlyph(int value) {
			super(value);
		}
	}

	/**
	 * Two constants produced by parseFieldRequirement from the "optional" and "required" entries.
	 */
	public static final class FieldRequirement extends EnumBase<FieldRequirement> {
		public static final int ORDINAL_0 = 0;
		public static final FieldRequirement VALUE_0 = new FieldRequirement(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final FieldRequirement VALUE_1 = new FieldRequirement(ORDINAL_1);
		static {
			register(FieldRequirement.class);
		}
		protected FieldRequirement() {
		}
		protected FieldRequirement(int value) {
			super(value);
		}
	}

	/**
	 * Five constants produced by parsePlacement from two separate table regions.
	 */
	public static final class Placement extends EnumBase<Placement> {
		public static final int ORDINAL_0 = 0;
		public static final Placement VALUE_0 = new Placement(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final Placement VALUE_1 = new Placement(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final Placement VALUE_2 = new Placement(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final Placement VALUE_3 = new Placement(ORDINAL_3);
		public static final int ORDINAL_4 = 4;
		public static final Placement VALUE_4 = new Placement(ORDINAL_4);
		static {
			register(Placement.class);
		}
		protected Placement() {
		}
		protected Placement(int value) {
			super(value);
		}
	}

	/**
	 * Four constants, read in table order by parseValidationLevel.
	 */
	public static final class ValidationLevel extends EnumBase<ValidationLevel> {
		public static final int ORDINAL_0 = 0;
		public static final ValidationLevel VALUE_0 = new ValidationLevel(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ValidationLevel VALUE_1 = new ValidationLevel(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final ValidationLevel VALUE_2 = new ValidationLevel(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final ValidationLevel VALUE_3 = new ValidationLevel(ORDINAL_3);
		static {
			register(ValidationLevel.class);
		}
		protected ValidationLevel() {
		}
		protected ValidationLevel(int value) {
			super(value);
		}
	}

	/**
	 * Four constants produced by parseHighlightMode. VALUE_1 comes from the shared "none" entry.
	 */
	public static final class HighlightMode extends EnumBase<HighlightMode> {
		public static final int ORDINAL_0 = 0;
		public static final HighlightMode VALUE_0 = new HighlightMode(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final HighlightMode VALUE_1 = new HighlightMode(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final HighlightMode VALUE_2 = new HighlightMode(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final HighlightMode VALUE_3 = new HighlightMode(ORDINAL_3);
		static {
			register(HighlightMode.class);
		}
		protected HighlightMode() {
		}
		protected HighlightMode(int value) {
			super(value);
		}
	}

	/**
	 * Five constants produced by parsePageRange. VALUE_0 comes from the shared "auto" entry.
	 */
	public static final class PageRange extends EnumBase<PageRange> {
		public static final int ORDINAL_0 = 0;
		public static final PageRange VALUE_0 = new PageRange(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final PageRange VALUE_1 = new PageRange(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final PageRange VALUE_2 = new PageRange(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final PageRange VALUE_3 = new PageRange(ORDINAL_3);
		public static final int ORDINAL_4 = 4;
		public static final PageRange VALUE_4 = new PageRange(ORDINAL_4);
		static {
			register(PageRange.class);
		}
		protected PageRange() {
		}
		protected PageRange(int value) {
			super(value);
		}
	}

	/**
	 * Five constants. VALUE_4 has no table word of its own and is what parseVisibilityState
	 * returns for unmatched text.
	 */
	public static final class VisibilityState extends EnumBase<VisibilityState> {
		public static final int ORDINAL_0 = 0;
		public static final VisibilityState VALUE_0 = new VisibilityState(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final VisibilityState VALUE_1 = new VisibilityState(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final VisibilityState VALUE_2 = new VisibilityState(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final VisibilityState VALUE_3 = new VisibilityState(ORDINAL_3);
		public static final int ORDINAL_4 = 4;
		public static final VisibilityState VALUE_4 = new VisibilityState(ORDINAL_4);
		static {
			register(VisibilityState.class);
		}
		protected VisibilityState() {
		}
		protected VisibilityState(int value) {
			super(value);
		}
	}

	/**
	 * Two constants, read from the "close" and "open" entries by parseViewState.
	 */
	public static final class ViewState extends EnumBase<ViewState> {
		public static final int ORDINAL_0 = 0;
		public static final ViewState VALUE_0 = new ViewState(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ViewState VALUE_1 = new ViewState(ORDINAL_1);
		static {
			register(ViewState.class);
		}
		protected ViewState() {
		}
		protected ViewState(int value) {
			super(value);
		}
	}

	/**
	 * Four constants produced by parseChangeScope. The last one comes from the shared "none"
	 * entry.
	 */
	public static final class ChangeScope extends EnumBase<ChangeScope> {
		public static final int ORDINAL_0 = 0;
		public static final ChangeScope VALUE_0 = new ChangeScope(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final ChangeScope VALUE_1 = new ChangeScope(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final ChangeScope VALUE_2 = new ChangeScope(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final ChangeScope VALUE_3 = new ChangeScope(ORDINAL_3);
		static {
			register(ChangeScope.class);
		}
		protected ChangeScope() {
		}
		protected ChangeScope(int value) {
			super(value);
		}
	}

	/**
	 * Four constants, read in table order by parseCarrierSymbol.
	 */
	public static final class CarrierSymbol extends EnumBase<CarrierSymbol> {
		public static final int ORDINAL_0 = 0;
		public static final CarrierSymbol VALUE_0 = new CarrierSymbol(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final CarrierSymbol VALUE_1 = new CarrierSymbol(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final CarrierSymbol VALUE_2 = new CarrierSymbol(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final CarrierSymbol VALUE_3 = new CarrierSymbol(ORDINAL_3);
		static {
			register(CarrierSymbol.class);
		}
		protected CarrierSymbol() {
		}
		protected CarrierSymbol(int value) {
			super(value);
		}
	}

	/**
	 * Five constants produced by parseCaptionPosition. The last one comes from the shared "none"
	 * entry.
	 */
	public static final class CaptionPosition2 extends EnumBase<CaptionPosition2> {
		public static final int ORDINAL_0 = 0;
		public static final CaptionPosition2 VALUE_0 = new CaptionPosition2(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final CaptionPosition2 VALUE_1 = new CaptionPosition2(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final CaptionPosition2 VALUE_2 = new CaptionPosition2(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final CaptionPosition2 VALUE_3 = new CaptionPosition2(ORDINAL_3);
		public static final int ORDINAL_4 = 4;
		public static final CaptionPosition2 VALUE_4 = new CaptionPosition2(ORDINAL_4);
		static {
			register(CaptionPosition2.class);
		}
		protected CaptionPosition2() {
		}
		protected CaptionPosition2(int value) {
			super(value);
		}
	}

	/**
	 * Two constants produced by parseCompressionMode.
	 */
	public static final class CompressionMode extends EnumBase<CompressionMode> {
		public static final int ORDINAL_0 = 0;
		public static final CompressionMode VALUE_0 = new CompressionMode(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final CompressionMode VALUE_1 = new CompressionMode(ORDINAL_1);
		static {
			register(CompressionMode.class);
		}
		protected CompressionMode() {
		}
		protected CompressionMode(int value) {
			super(value);
		}
	}

	/**
	 * Five constants produced by parseCheckDigitScheme from a contiguous run that starts at "none"
	 * and ends at "auto".
	 */
	public static final class CheckDigitScheme extends EnumBase<CheckDigitScheme> {
		public static final int ORDINAL_0 = 0;
		public static final CheckDigitScheme VALUE_0 = new CheckDigitScheme(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final CheckDigitScheme VALUE_1 = new CheckDigitScheme(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final CheckDigitScheme VALUE_2 = new CheckDigitScheme(ORDINAL_2);
		public static final int ORDINAL_3 = 3;
		public static final CheckDigitScheme VALUE_3 = new CheckDigitScheme(ORDINAL_3);
		public static final int ORDINAL_4 = 4;
		public static final CheckDigitScheme VALUE_4 = new CheckDigitScheme(ORDINAL_4);
		static {
			register(CheckDigitScheme.class);
		}
		protected CheckDigitScheme() {
		}
		protected CheckDigitScheme(int value) {
			super(value);
		}
	}

	/**
	 * Three constants, read from the first three table entries by parseSideChoice.
	 */
	public static final class SideChoice extends EnumBase<SideChoice> {
		public static final int ORDINAL_0 = 0;
		public static final SideChoice VALUE_0 = new SideChoice(ORDINAL_0);
		public static final int ORDINAL_1 = 1;
		public static final SideChoice VALUE_1 = new SideChoice(ORDINAL_1);
		public static final int ORDINAL_2 = 2;
		public static final SideChoice VALUE_2 = new SideChoice(ORDINAL_2);
		static {
			register(SideChoice.class);
		}
		protected SideChoice() {
		}
		protected SideChoice(int value) {
			super(value);
		}
	}

	/**
	 * parses attribute value from string
	 */
	static SideChoice parseSideChoice(String val) {
		// The switch is on the text's position in valueNames. "even" is 0, "left" 1 and "right" 2,
		// giving VALUE_0 to VALUE_2 in the same order, so parseSideChoice("right") returns
		// VALUE_2.
		switch (valueNames.indexOf(val)) {
		case 0:
			return SideChoice.VALUE_0;
		case 1:
			return SideChoice.VALUE_1;
		case 2:
			return SideChoice.VALUE_2;

		}
		// Every index without a case ends here, including whatever indexOf returns for a word not
		// in the table. The exception carries the rejected text.
		throw new ArgumentException(val);
	}

	/**
	 * Uses table positions 3 to 7, "none" through "auto", in order, so "2mod10" at index 6 yields
	 * VALUE_3. Positions 3 and 7 are also read by other parsers.
	 */
	static CheckDigitScheme parseCheckDigitScheme(String val) {
		switch (valueNames.indexOf(val)) {
		case 3:
			return CheckDigitScheme.VALUE_0;
		case 4:
			return CheckDigitScheme.VALUE_1;
		case 5:
			return CheckDigitScheme.VALUE_2;
		case 6:
			return CheckDigitScheme.VALUE_3;
		case 7:
			return CheckDigitScheme.VALUE_4;

		}
		throw new ArgumentException(val);
	}

	/**
	 * "none" at index 3 gives VALUE_0 and "flateCompress" at index 8 gives VALUE_1. Any other text
	 * throws with the text as the message.
	 */
	static CompressionMode parseCompressionMode(String val) {
		switch (valueNames.indexOf(val)) {
		case 3:
			return CompressionMode.VALUE_0;
		case 8:
			return CompressionMode.VALUE_1;

		}
		throw new ArgumentException(val);
	}

	/**
	 * Returns CaptionPosition2 although the method name has no suffix. Indices 9 to 12 ("below",
	 * "above", "aboveEmbedded", "belowEmbedded") map to VALUE_0 to VALUE_3, while "none" at index
	 * 3 maps to the last constant, VALUE_4. The cases therefore follow index order, not constant
	 * order.
	 */
	static CaptionPosition2 parseCaptionPosition(String val) {
		switch (valueNames.indexOf(val)) {
		case 3:
			return CaptionPosition2.VALUE_4;
		case 9:
			return CaptionPosition2.VALUE_0;
		case 10:
			return CaptionPosition2.VALUE_1;
		case 11:
			return CaptionPosition2.VALUE_2;
		case 12:
			return CaptionPosition2.VALUE_3;

		}
		throw new ArgumentException(val);
	}

	/**
	 * Indices 13 to 16 map in order onto VALUE_0 to VALUE_3. For example, "secureSymbol" is index
	 * 15 and yields VALUE_2.
	 */
	static CarrierSymbol parseCarrierSymbol(String val) {
		switch (valueNames.indexOf(val)) {
		case 13:
			return CarrierSymbol.VALUE_0;
		case 14:
			return CarrierSymbol.VALUE_1;
		case 15:
			return CarrierSymbol.VALUE_2;
		case 16:
			return CarrierSymbol.VALUE_3;

		}
		throw new ArgumentException(val);
	}

	/**
	 * "once", "dataRef" and "global" (17 to 19) give VALUE_0 to VALUE_2, and "none" (3) gives
	 * VALUE_3. Cases appear in index order, not constant order.
	 */
	static ChangeScope parseChangeScope(String val) {
		switch (valueNames.indexOf(val)) {
		case 3:
			return ChangeScope.VALUE_3;
		case 17:
			return ChangeScope.VALUE_0;
		case 18:
			return ChangeScope.VALUE_1;
		case 19:
			return ChangeScope.VALUE_2;

		}
		throw new ArgumentException(val);
	}

	/**
	 * "close" (20) gives VALUE_0 and "open" (21) gives VALUE_1. Index 21 is also read by
	 * parseAccessLevel, where it gives AccessLevel.VALUE_0.
	 */
	static ViewState parseViewState(String val) {
		switch (valueNames.indexOf(val)) {
		case 20:
			return ViewState.VALUE_0;
		case 21:
			return ViewState.VALUE_1;

		}
		throw new ArgumentException(val);
	}

	/**
	 * Indices 22 to 25 ("visible", "hidden", "inactive", "invisible") map in order to VALUE_0 to
	 * VALUE_3. VALUE_4 has no word, so it is returned exactly when the text matched none of those
	 * four, and callers never see ArgumentException from this method.
	 */
	static VisibilityState parseVisibilityState(String val) {
		switch (valueNames.indexOf(val)) {
		case 22:
			return VisibilityState.VALUE_0;
		case 23:
			return VisibilityState.VALUE_1;
		case 24:
			return VisibilityState.VALUE_2;
		case 25:
			return VisibilityState.VALUE_3;
		default:
			// unrecognized values fall back instead of failing
			return VisibilityState.VALUE_4;
		}
	}

	/**
	 * "auto" (7) gives VALUE_0, then "contentArea", "pageArea", "pageEven" and "pageOdd" (26 to
	 * 29) give VALUE_1 to VALUE_4. Indices 26 and 27 are shared with parseReferenceArea, where
	 * they give VALUE_1 and VALUE_2 of that type.
	 */
	static PageRange parsePageRange(String val) {
		switch (valueNames.indexOf(val)) {
		case 7:
			return PageRange.VALUE_0;
		case 26:
			return PageRange.VALUE_1;
		case 27:
			return PageRange.VALUE_2;
		case 28:
			return PageRange.VALUE_3;
		case 29:
			return PageRange.VALUE_4;

		}
		throw new ArgumentException(val);
	}

	/**
	 * Indices 33 to 36 ("disabled", "error", "ignore", "warning") map in order to VALUE_0 to
	 * VALUE_3. parseStatusLevel reads three of the same positions in a different order, so
	 * "warning" is VALUE_3 here but StatusLevel.VALUE_0 there.
	 */
	static ValidationLevel parseValidationLevel(String val) {
		switch (valueNames.indexOf(val)) {
		case 33:
			return ValidationLevel.VALUE_0;
		case 34:
			return ValidationLevel.VALUE_1;
		case 35:
			return ValidationLevel.VALUE_2;
		case 36:
			return ValidationLevel.VALUE_3;

		}
		throw new ArgumentException(val);
	}

	/**
	 * "none" (3) maps to VALUE_1, between "inverted" (30, VALUE_0) and "outline" (31, VALUE_2),
	 * and "push" (32) maps to VALUE_3. Because cases are sorted by index, the VALUE_1 case comes
	 * first.
	 */
	static HighlightMode parseHighlightMode(String val) {
		switch (valueNames.indexOf(val)) {
		case 3:
			return HighlightMode.VALUE_1;
		case 30:
			return HighlightMode.VALUE_0;
		case 31:
			return HighlightMode.VALUE_2;
		case 32:
			return HighlightMode.VALUE_3;

		}
		throw new ArgumentException(val);
	}

	/**
	 * Mixes two table regions: "left" (1) and "right" (2) from the start, and "bottom", "inline"
	 * and "top" (37 to 39). The constant order is left, bottom, inline, right, top, so "right"
	 * gives VALUE_3 and "top" gives VALUE_4.
	 */
	static Placement parsePlacement(String val) {
		switch (valueNames.indexOf(val)) {
		case 1:
			return Placement.VALUE_0;
		case 2:
			return Placement.VALUE_3;
		case 37:
			return Placement.VALUE_1;
		case 38:
			return Placement.VALUE_2;
		case 39:
			return Placement.VALUE_4;

		}
		throw new ArgumentException(val);
	}

	/**
	 * "optional" (40) gives VALUE_0 and "required" (41) gives VALUE_1. parseItemRequirement uses
	 * the same positions in the same order for its own type.
	 */
	static FieldRequirement parseFieldRequirement(String val) {
		switch (valueNames.indexOf(val)) {
		case 40:
			return FieldRequirement.VALUE_0;
		case 41:
			return FieldRequirement.VALUE_1;

		}
		throw new ArgumentException(val);
	}

	/**
	 * Reverses parseCheckGlyph by switching on the constant's integer value and returning a
	 * capitalised word, so VALUE_3 gives "Cross". Values outside 0 to 6 fall through to "Default",
	 * the same label as VALUE_0, and a null argument fails with NullPointerException at getValue.
	 */
	static String checkGlyphLabel(CheckGlyph glyph) {
		switch (glyph.getValue()) {
		case 0:
			return "Default";
		case 1:
			return "Check";
		case 2:
			return "Circle";
		case 3:
			return "Cross";
		case 4:
			return "Diamond";
		case 5:
			return "Square";
		case 6:
			return "Star";
		}
		return "Default";
	}

	/**
	 * Returns "Square" for value 0 and "Round" for value 1, capitalised unlike the table words
	 * "square" and "round". Any other value falls back to "Square". The fully qualified parameter
	 * type is the same nested ButtonShape.
	 */
	static String buttonShapeLabel(com.aspose.python.pdf.internal.textlayout.AttributeParser.ButtonShape bs) {
		switch (bs.getValue()) {
		case 0:
			return "Square";
		case 1:
			return "Round";
		}
		return "Square";
	}

	/**
	 * Indices 42 to 48 ("default" through "star") map in order to VALUE_0 to VALUE_6, matching the
	 * label order in checkGlyphLabel. "square" (47) is also read by the button shape, border shape
	 * and line cap parsers, and here it means VALUE_5.
	 */
	static CheckGlyph parseCheckGlyph(String val) {
		switch (valueNames.indexOf(val)) {
		case 42:
			return CheckGlyph.VALUE_0;
		case 43:
			return CheckGlyph.VALUE_1;
		case 44:
			return CheckGlyph.VALUE_2;
		case 45:
			return CheckGlyph.VALUE_3;
		case 46:
			return CheckGlyph.VALUE_4;
		case 47:
			return CheckGlyph.VALUE_5;
		case 48:
			return CheckGlyph.VALUE_6;

		}
		throw new ArgumentException(val);
	}

	/**
	 * "square" (47) gives VALUE_0 and "round" (49) gives VALUE_1. Index 48, "star", has no case,
	 * so it throws here even though parseCheckGlyph accepts it.
	 */
	static ButtonShape parseButtonShape(String val) {
		switch (valueNames.indexOf(val)) {
		case 47:
			return ButtonShape.VALUE_0;
		case 49:
			return ButtonShape.VALUE_1;

		}
		throw new ArgumentException(val);
	}

	/**
	 * "select" (50) gives VALUE_0 and "exit" (51) gives VALUE_1. parseEventType also accepts
	 * "exit" and maps it to EventType.VALUE_5.
	 */
	static ChoiceAction parseChoiceAction(String val) {
		switch (valueNames.indexOf(val)) {
		case 50:
			return ChoiceAction.VALUE_0;
		case 51:
			return ChoiceAction.VALUE_1;

		}
		throw new ArgumentException(val);
	}

	/**
	 * Indices 52 to 55 ("userControl", "always", "multiSelect", "onEntry") map in order to VALUE_0
	 * to VALUE_3.
	 */
	static UpdatePolicy parseUpdatePolicy(String val) {
		switch (valueNames.indexOf(val)) {
		case 52:
			return UpdatePolicy.VALUE_0;
		case 53:
			return UpdatePolicy.VALUE_1;
		case 54:
			return UpdatePolicy.VALUE_2;
		case 55:
			return UpdatePolicy.VALUE_3;

		}
		throw new ArgumentException(val);
	}

	/**
	 * From here on, the throw sits in an explicit default branch instead of after the switch, with
	 * the same effect. Indices 56 to 58 ("exportAndImport", "exportOnly", "importOnly") give
	 * VALUE_0 to VALUE_2.
	 */
	static DataDirection parseDataDirection(String value) {
		switch (valueNames.indexOf(value)) {
		case 56:
			return DataDirection.VALUE_0;
		case 57:
			return DataDirection.VALUE_1;
		case 58:
			return DataDirection.VALUE_2;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * Uses the same two positions as parseButtonShape: "square" (47) gives VALUE_0 and "round"
	 * (49) gives VALUE_1.
	 */
	static BorderShape parseBorderShape(String value) {
		switch (valueNames.indexOf(value)) {
		case 47:
			return BorderShape.VALUE_0;
		case 49:
			return BorderShape.VALUE_1;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * Returns BorderStyle2. The nine words from "solid" (59) to "raised" (67) map in order to
	 * VALUE_0 to VALUE_8, so the constant is the index minus 59; "etched" at 65 gives VALUE_6.
	 */
	static BorderStyle2 parseBorderStyle(String value) {
		switch (valueNames.indexOf(value)) {
		case 59:
			return BorderStyle2.VALUE_0;
		case 60:
			return BorderStyle2.VALUE_1;
		case 61:
			return BorderStyle2.VALUE_2;
		case 62:
			return BorderStyle2.VALUE_3;
		case 63:
			return BorderStyle2.VALUE_4;
		case 64:
			return BorderStyle2.VALUE_5;
		case 65:
			return BorderStyle2.VALUE_6;
		case 66:
			return BorderStyle2.VALUE_7;
		case 67:
			return BorderStyle2.VALUE_8;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * Accepts the same three words as parseToggleOption, but through the table: "auto" (7) gives
	 * VALUE_0, "off" (68) gives VALUE_1 and "on" (69) gives VALUE_2. The two methods reach
	 * matching orders by different routes, so a change to one does not carry over to the other.
	 */
	static ToggleState parseToggleState(String value) {
		switch (valueNames.indexOf(value)) {
		case 7:
			return ToggleState.VALUE_0;
		case 68:
			return ToggleState.VALUE_1;
		case 69:
			return ToggleState.VALUE_2;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "host" (70) gives VALUE_0 and "none" (3) gives VALUE_1.
	 */
	static ProcessingHost parseProcessingHost(String value) {
		switch (valueNames.indexOf(value)) {
		case 3:
			return ProcessingHost.VALUE_1;
		case 70:
			return ProcessingHost.VALUE_0;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * Does not use valueNames. It tests the text against nine literal compound words in turn with
	 * StringHelper.equals and the shared compareMode, and returns at the first match. Each literal
	 * maps to exactly one constant; "topcenter", for example, gives VALUE_7.
	 */
	static AnchorPosition parseAnchorPosition(String value) {
		short ic = compareMode;

		if (StringHelper.equals(value, "topleft", ic)) {
			return AnchorPosition.VALUE_0;
		} else if (StringHelper.equals(value, "bottomcenter", ic))
			return AnchorPosition.VALUE_1;
		else if (StringHelper.equals(value, "bottomleft", ic))
			return AnchorPosition.VALUE_2;
		else if (StringHelper.equals(value, "bottomright", ic))
			return AnchorPosition.VALUE_3;
		else if (StringHelper.equals(value, "middlecenter", ic))
			return AnchorPosition.VALUE_4;
		else if (StringHelper.equals(value, "middleleft", ic))
			return AnchorPosition.VALUE_5;
		else if (StringHelper.equals(value, "middleright", ic))
			return AnchorPosition.VALUE_6;
		else if (StringHelper.equals(value, "topcenter", ic))
			return AnchorPosition.VALUE_7;
		else if (StringHelper.equals(value, "topright", ic))
			return AnchorPosition.VALUE_8;
		// None of the nine literals matched, so the exception carries the text.
		throw new ArgumentException(value);
	}

	/**
	 * "square" (47) gives VALUE_0, "butt" (71) gives VALUE_1 and "round" (49) gives VALUE_2.
	 * Sorting the cases by index therefore puts VALUE_2 before VALUE_1.
	 */
	static LineCap parseLineCap(String value) {
		switch (valueNames.indexOf(value)) {
		case 47:
			return LineCap.VALUE_0;
		case 49:
			return LineCap.VALUE_2;
		case 71:
			return LineCap.VALUE_1;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * Maps 27 words onto VALUE_0 to VALUE_26. Indices 72 to 76 ("click" to "enter") give VALUE_0
	 * to VALUE_4, "exit" comes from index 51 as VALUE_5, and 77 to 97 ("full" to
	 * "validationState") give VALUE_6 to VALUE_26. In that last run the constant is the index
	 * minus 71, so "postSave" at 87 gives VALUE_16.
	 */
	static EventType parseEventType(String value) {
		switch (valueNames.indexOf(value)) {
		case 51:
			return EventType.VALUE_5;
		case 72:
			return EventType.VALUE_0;
		case 73:
			return EventType.VALUE_1;
		case 74:
			return EventType.VALUE_2;
		case 75:
			return EventType.VALUE_3;
		case 76:
			return EventType.VALUE_4;
		case 77:
			return EventType.VALUE_6;
		case 78:
			return EventType.VALUE_7;
		case 79:
			return EventType.VALUE_8;
		case 80:
			return EventType.VALUE_9;
		case 81:
			return EventType.VALUE_10;
		case 82:
			return EventType.VALUE_11;
		case 83:
			return EventType.VALUE_12;
		case 84:
			return EventType.VALUE_13;
		case 85:
			return EventType.VALUE_14;
		case 86:
			return EventType.VALUE_15;
		case 87:
			return EventType.VALUE_16;
		case 88:
			return EventType.VALUE_17;
		case 89:
			return EventType.VALUE_18;
		case 90:
			return EventType.VALUE_19;
		case 91:
			return EventType.VALUE_20;
		case 92:
			return EventType.VALUE_21;
		case 93:
			return EventType.VALUE_22;
		case 94:
			return EventType.VALUE_23;
		case 95:
			return EventType.VALUE_24;
		case 96:
			return EventType.VALUE_25;
		case 97:
			return EventType.VALUE_26;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "refOnly" (98) gives VALUE_0 and "refAndDescendents" (99) gives VALUE_1.
	 */
	static ReferenceScope parseReferenceScope(String value) {
		switch (valueNames.indexOf(value)) {
		case 98:
			return ReferenceScope.VALUE_0;
		case 99:
			return ReferenceScope.VALUE_1;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "open" (21) gives VALUE_0, then "nonInteractive", "protected" and "readOnly" (100 to 102)
	 * give VALUE_1 to VALUE_3.
	 */
	static AccessLevel parseAccessLevel(String value) {
		switch (valueNames.indexOf(value)) {
		case 21:
			return AccessLevel.VALUE_0;
		case 100:
			return AccessLevel.VALUE_1;
		case 101:
			return AccessLevel.VALUE_2;
		case 102:
			return AccessLevel.VALUE_3;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * Indices 103 to 108 map in order to VALUE_0 to VALUE_5. Hyphenated words such as "lr-tb" are
	 * single table entries, looked up whole.
	 */
	static LayoutStyle parseLayoutStyle(String value) {
		switch (valueNames.indexOf(value)) {
		case 103:
			return LayoutStyle.VALUE_0;
		case 104:
			return LayoutStyle.VALUE_1;
		case 105:
			return LayoutStyle.VALUE_2;
		case 106:
			return LayoutStyle.VALUE_3;
		case 107:
			return LayoutStyle.VALUE_4;
		case 108:
			return LayoutStyle.VALUE_5;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "none" (3) gives VALUE_0 and "pair" (109) gives VALUE_1.
	 */
	static Grouping parseGrouping(String value) {
		switch (valueNames.indexOf(value)) {
		case 3:
			return Grouping.VALUE_0;
		case 109:
			return Grouping.VALUE_1;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "all" (110) gives VALUE_0 and "word" (111) gives VALUE_1. Index 110 also feeds
	 * parseElementInclusion.
	 */
	static TextUnit parseTextUnit(String value) {
		switch (valueNames.indexOf(value)) {
		case 110:
			return TextUnit.VALUE_0;
		case 111:
			return TextUnit.VALUE_1;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * Returns FontStyle2: "normal" (112) gives VALUE_0 and "italic" (113) gives VALUE_1. Index 112
	 * is shared with parseFontWeight, where it also gives VALUE_0.
	 */
	static FontStyle2 parseFontStyle(String value) {
		switch (valueNames.indexOf(value)) {
		case 112:
			return FontStyle2.VALUE_0;
		case 113:
			return FontStyle2.VALUE_1;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "normal" (112) gives VALUE_0 and "bold" (114) gives VALUE_1. Index 113, "italic", lies
	 * between them but has no case here, so it throws.
	 */
	static FontWeight parseFontWeight(String value) {
		switch (valueNames.indexOf(value)) {
		case 112:
			return FontWeight.VALUE_0;
		case 114:
			return FontWeight.VALUE_1;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "link" (115) gives VALUE_0 and "embed" (116) gives VALUE_1.
	 */
	static ImageReference parseImageReference(String value) {
		switch (valueNames.indexOf(value)) {
		case 115:
			return ImageReference.VALUE_0;
		case 116:
			return ImageReference.VALUE_1;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "none" (3) gives VALUE_0, "contentArea" (26) gives VALUE_1 and "pageArea" (27) gives
	 * VALUE_2. The two area words are the same entries that parsePageRange reads.
	 */
	static ReferenceArea parseReferenceArea(String value) {
		switch (valueNames.indexOf(value)) {
		case 3:
			return ReferenceArea.VALUE_0;
		case 26:
			return ReferenceArea.VALUE_1;
		case 27:
			return ReferenceArea.VALUE_2;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "include" (117) gives VALUE_0, "all" (110) gives VALUE_1 and "exclude" (118) gives VALUE_2,
	 * so the lowest index maps to the middle constant.
	 */
	static ElementInclusion parseElementInclusion(String value) {
		switch (valueNames.indexOf(value)) {
		case 110:
			return ElementInclusion.VALUE_1;
		case 117:
			return ElementInclusion.VALUE_0;
		case 118:
			return ElementInclusion.VALUE_2;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * Compares against the literals "auto", "off" and "on" with StringHelper.equals and
	 * compareMode instead of using valueNames. It returns VALUE_0, VALUE_1 or VALUE_2 at the first
	 * match and otherwise throws with the text.
	 */
	static ToggleOption parseToggleOption(String val) {
		short c = compareMode;

		if (StringHelper.equals(val, "auto", c))
			return ToggleOption.VALUE_0;
		
		if (StringHelper.equals(val, "off", c))
			return ToggleOption.VALUE_1;
		
		if (StringHelper.equals(val, "on", c))
			return ToggleOption.VALUE_2;
		
		throw new ArgumentException(val);
	}

	/**
	 * "any" (119) gives VALUE_0, "blank" (120) gives VALUE_1 and "notBlank" (121) gives VALUE_2.
	 */
	static ValueCheck parseValueCheck(String value) {
		switch (valueNames.indexOf(value)) {
		case 119:
			return ValueCheck.VALUE_0;
		case 120:
			return ValueCheck.VALUE_1;
		case 121:
			return ValueCheck.VALUE_2;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "any" (119) gives VALUE_0, "even" (0) gives VALUE_1 and "odd" (122) gives VALUE_2. "even" is
	 * the first table entry, which parseSideChoice reads as its VALUE_0.
	 */
	static ParitySelection parseParitySelection(String value) {
		switch (valueNames.indexOf(value)) {
		case 0:
			return ParitySelection.VALUE_1;
		case 119:
			return ParitySelection.VALUE_0;
		case 122:
			return ParitySelection.VALUE_2;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "any" (119) gives VALUE_0, and "first", "last", "only" and "rest" (123 to 126) give VALUE_1
	 * to VALUE_4. Index 123 is also read by parseNavigationDirection.
	 */
	static PageSelection parsePageSelection(String value) {
		switch (valueNames.indexOf(value)) {
		case 119:
			return PageSelection.VALUE_0;
		case 123:
			return PageSelection.VALUE_1;
		case 124:
			return PageSelection.VALUE_2;
		case 125:
			return PageSelection.VALUE_3;
		case 126:
			return PageSelection.VALUE_4;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * Indices 127 to 129 ("orderedOccurrence", "duplexPaginated", "simplexPaginated") map in order
	 * to VALUE_0 to VALUE_2.
	 */
	static PaginationKind parsePaginationKind(String value) {
		switch (valueNames.indexOf(value)) {
		case 127:
			return PaginationKind.VALUE_0;
		case 128:
			return PaginationKind.VALUE_1;
		case 129:
			return PaginationKind.VALUE_2;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * Tests six literals with StringHelper.equals and compareMode, in the same order as the
	 * constants. "left", "center", "justify", "justifyall", "radix" and "right" give VALUE_0 to
	 * VALUE_5, and the first match wins.
	 */
	static TextAlignment parseTextAlignment(String val) {
		short c = compareMode;

		if (StringHelper.equals(val, "left", c))
			return TextAlignment.VALUE_0;
		
		if (StringHelper.equals(val, "center", c))
			return TextAlignment.VALUE_1;
		
		if (StringHelper.equals(val, "justify", c))
			return TextAlignment.VALUE_2;
		
		if (StringHelper.equals(val, "justifyall", c))
			return TextAlignment.VALUE_3;
		
		if (StringHelper.equals(val, "radix", c))
			return TextAlignment.VALUE_4;
		
		if (StringHelper.equals(val, "right", c))
			return TextAlignment.VALUE_5;
		
		throw new ArgumentException(val);
	}

	/**
	 * "top", "bottom" and "middle" give VALUE_0, VALUE_1 and VALUE_2, compared as literals with
	 * compareMode. Unlike parsePlacement, these words do not go through valueNames, even though
	 * "top" and "bottom" are table entries 39 and 37.
	 */
	static VerticalAlign parseVerticalAlign(String val) {
		short c = compareMode;

		if (StringHelper.equals(val, "top", c))
			return VerticalAlign.VALUE_0;
		
		if (StringHelper.equals(val, "bottom", c))
			return VerticalAlign.VALUE_1;
		
		if (StringHelper.equals(val, "middle", c))
			return VerticalAlign.VALUE_2;
		
		throw new ArgumentException(val);

	}

	/**
	 * Indices 130 to 135 ("crossHatch" to "horizontal") map in order to VALUE_0 to VALUE_5. The
	 * constant is the index minus 130, so "vertical" at 134 gives VALUE_4.
	 */
	static HatchPattern parseHatchPattern(String value) {
		switch (valueNames.indexOf(value)) {
		case 130:
			return HatchPattern.VALUE_0;
		case 131:
			return HatchPattern.VALUE_1;
		case 132:
			return HatchPattern.VALUE_2;
		case 133:
			return HatchPattern.VALUE_3;
		case 134:
			return HatchPattern.VALUE_4;
		case 135:
			return HatchPattern.VALUE_5;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "toEdge" (136) gives VALUE_0 and "toCenter" (137) gives VALUE_1.
	 */
	static AlignTarget parseAlignTarget(String value) {
		switch (valueNames.indexOf(value)) {
		case 136:
			return AlignTarget.VALUE_0;
		case 137:
			return AlignTarget.VALUE_1;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "sign", "clear" and "verify" (138 to 140) give VALUE_0 to VALUE_2.
	 */
	static SignatureAction parseSignatureAction(String value) {
		switch (valueNames.indexOf(value)) {
		case 138:
			return SignatureAction.VALUE_0;
		case 139:
			return SignatureAction.VALUE_1;
		case 140:
			return SignatureAction.VALUE_2;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "manual" (141) gives VALUE_0 and "auto" (7) gives VALUE_1. The shared "auto" entry is the
	 * second constant here but the first in parsePageRange and parseToggleState.
	 */
	static AutoManual parseAutoManual(String value) {
		switch (valueNames.indexOf(value)) {
		case 7:
			return AutoManual.VALUE_1;
		case 141:
			return AutoManual.VALUE_0;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "name" (142) gives VALUE_0 and "none" (3) gives VALUE_1. parseCaptionSource reads "name" as
	 * its VALUE_2.
	 */
	static NameKind parseNameKind(String value) {
		switch (valueNames.indexOf(value)) {
		case 3:
			return NameKind.VALUE_1;
		case 142:
			return NameKind.VALUE_0;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "ordered", "choice" and "unordered" (143 to 145) give VALUE_0 to VALUE_2.
	 */
	static ListKind parseListKind(String value) {
		switch (valueNames.indexOf(value)) {
		case 143:
			return ListKind.VALUE_0;
		case 144:
			return ListKind.VALUE_1;
		case 145:
			return ListKind.VALUE_2;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * Indices 146 to 151 ("xdp" to "xml") map in order to VALUE_0 to VALUE_5, so "urlencoded" at
	 * 149 gives VALUE_3.
	 */
	static DataFormat parseDataFormat(String value) {
		switch (valueNames.indexOf(value)) {
		case 146:
			return DataFormat.VALUE_0;
		case 147:
			return DataFormat.VALUE_1;
		case 148:
			return DataFormat.VALUE_2;
		case 149:
			return DataFormat.VALUE_3;
		case 150:
			return DataFormat.VALUE_4;
		case 151:
			return DataFormat.VALUE_5;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * Draws on four table regions. "next", "back" and "down" (152 to 154) give VALUE_0 to VALUE_2,
	 * "first" (123) gives VALUE_3, "left" (1) and "right" (2) give VALUE_4 and VALUE_5, and "up"
	 * (155) gives VALUE_6.
	 */
	static NavigationDirection parseNavigationDirection(String value) {
		switch (valueNames.indexOf(value)) {
		case 1:
			return NavigationDirection.VALUE_4;
		case 2:
			return NavigationDirection.VALUE_5;
		case 123:
			return NavigationDirection.VALUE_3;
		case 152:
			return NavigationDirection.VALUE_0;
		case 153:
			return NavigationDirection.VALUE_1;
		case 154:
			return NavigationDirection.VALUE_2;
		case 155:
			return NavigationDirection.VALUE_6;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "warning" (36) gives VALUE_0, "disabled" (33) gives VALUE_1 and "error" (34) gives VALUE_2.
	 * "ignore" (35) is accepted by parseValidationLevel but throws here.
	 */
	static StatusLevel parseStatusLevel(String value) {
		switch (valueNames.indexOf(value)) {
		case 33:
			return StatusLevel.VALUE_1;
		case 34:
			return StatusLevel.VALUE_2;
		case 36:
			return StatusLevel.VALUE_0;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * Uses the same positions as parseFieldRequirement: "optional" (40) gives VALUE_0 and
	 * "required" (41) gives VALUE_1.
	 */
	static ItemRequirement parseItemRequirement(String value) {
		switch (valueNames.indexOf(value)) {
		case 40:
			return ItemRequirement.VALUE_0;
		case 41:
			return ItemRequirement.VALUE_1;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "none" (3) gives VALUE_0, "base64" (156) gives VALUE_1 and "package" (157) gives VALUE_2.
	 */
	static PackageEncoding parsePackageEncoding(String value) {
		switch (valueNames.indexOf(value)) {
		case 3:
			return PackageEncoding.VALUE_0;
		case 156:
			return PackageEncoding.VALUE_1;
		case 157:
			return PackageEncoding.VALUE_2;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "import" (158) gives VALUE_0 and "remerge" (159) gives VALUE_1.
	 */
	static ImportMode parseImportMode(String value) {
		switch (valueNames.indexOf(value)) {
		case 158:
			return ImportMode.VALUE_0;
		case 159:
			return ImportMode.VALUE_1;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "client", "both" and "server" (160 to 162) give VALUE_0 to VALUE_2.
	 */
	static ClientServerMode parseClientServerMode(String value) {
		switch (valueNames.indexOf(value)) {
		case 160:
			return ClientServerMode.VALUE_0;
		case 161:
			return ClientServerMode.VALUE_1;
		case 162:
			return ClientServerMode.VALUE_2;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "fit", "actual" and "height" (163 to 165) give VALUE_0 to VALUE_2, "none" (3) gives VALUE_3
	 * and "width" (166) gives VALUE_4. The constant order leaves table order at "none".
	 */
	static ImageFit parseImageFit(String value) {
		switch (valueNames.indexOf(value)) {
		case 3:
			return ImageFit.VALUE_3;
		case 163:
			return ImageFit.VALUE_0;
		case 164:
			return ImageFit.VALUE_1;
		case 165:
			return ImageFit.VALUE_2;
		case 166:
			return ImageFit.VALUE_4;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "filler" (167) gives VALUE_0 and "author" (168) gives VALUE_1.
	 */
	static ContentSource parseContentSource(String value) {
		switch (valueNames.indexOf(value)) {
		case 167:
			return ContentSource.VALUE_0;
		case 168:
			return ContentSource.VALUE_1;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "portrait" (169) gives VALUE_0 and "landscape" (170) gives VALUE_1.
	 */
	static PageOrientation parsePageOrientation(String value) {
		switch (valueNames.indexOf(value)) {
		case 169:
			return PageOrientation.VALUE_0;
		case 170:
			return PageOrientation.VALUE_1;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * "custom" (171) gives VALUE_0, "caption" (172) gives VALUE_1, "name" (142) gives VALUE_2 and
	 * "toolTip" (173) gives VALUE_3. "toolTip" is the last table entry, so words appended after it
	 * leave this mapping unchanged.
	 */
	static CaptionSource parseCaptionSource(String value) {
		switch (valueNames.indexOf(value)) {
		case 142:
			return CaptionSource.VALUE_2;
		case 171:
			return CaptionSource.VALUE_0;
		case 172:
			return CaptionSource.VALUE_1;
		case 173:
			return CaptionSource.VALUE_3;
		default:
			throw new ArgumentException(value);
		}
	}

	/**
	 * Compares literals with compareMode instead of using the table. "toright", "tobottom",
	 * "toleft" and "totop" give VALUE_0 to VALUE_3 in that order, and none of these literals is a
	 * valueNames word.
	 */
	static SlideDirection parseSlideDirection(String value) {
		short c = compareMode;

		if (StringHelper.equals(value, "toright", c))
			return SlideDirection.VALUE_0;
		
		if (StringHelper.equals(value, "tobottom", c))
			return SlideDirection.VALUE_1;
		
		if (StringHelper.equals(value, "toleft", c))
			return SlideDirection.VALUE_2;
		
		if (StringHelper.equals(value, "totop", c))
			return SlideDirection.VALUE_3;
		
		throw new ArgumentException(value);
	}

	static {


		// Builds the shared word table once, when the class is initialised. The range comments
		// give each word's index, and the switch cases in the parse methods must match those
		// indices: "none" is 3, "auto" 7, "square" 47, "round" 49 and "any" 119. Several words are
		// read by more than one parser, so moving one changes several results at once. Appending
		// new words after "toolTip" (173) leaves every existing index intact.
		valueNames = new NameTable(
				/* 0-9*/ "even", "left", "right", "none", "1mod10", "1mod10_1mod11", "2mod10", "auto", "flateCompress",
				"below",

				/*10-19*/ "above", "aboveEmbedded", "belowEmbedded", "usCarrier", "internationalCarrier", "secureSymbol",
				"standardSymbol", "once", "dataRef", "global",

				/*20-29*/ "close", "open", "visible", "hidden", "inactive", "invisible", "contentArea", "pageArea",
				"pageEven", "pageOdd",

				/*30-39*/ "inverted", "outline", "push", "disabled", "error", "ignore", "warning", "bottom", "inline",
				"top",

				/*40-49*/ "optional", "required", "default", "check", "circle", "cross", "diamond", "square", "star",
				"round",

				/*50-58*/ "select", "exit", "userControl", "always", "multiSelect", "onEntry", "exportAndImport",
				"exportOnly", "importOnly",

				/*59-68*/ "solid", "dashDot", "dashDotDot", "dashed", "dotted", "embossed", "etched", "lowered",
				"raised", "off",
				/*69-77*/ "on", "host", "butt", "click", "change", "docClose", "docReady", "enter", "full",
				/*78-85*/ "indexChange", "initialize", "mouseDown", "mouseEnter", "mouseExit", "mouseUp", "postExecute",
				"postOpen",
				/*86-93*/ "postPrint", "postSave", "postSign", "postSubmit", "preExecute", "preOpen", "prePrint",
				"preSave",
				/*94-100*/ "preSign", "preSubmit", "ready", "validationState", "refOnly", "refAndDescendents",
				"nonInteractive",
				/*101-108*/ "protected", "readOnly", "position", "lr-tb", "rl-tb", "row", "table", "tb",
				/*109-117*/ "pair", "all", "word", "normal", "italic", "bold", "link", "embed", "include",
				/*118-125*/ "exclude", "any", "blank", "notBlank", "odd", "first", "last", "only",
				/*126-133*/ "rest", "orderedOccurrence", "duplexPaginated", "simplexPaginated", "crossHatch",
				"crossDiagonal", "diagonalLeft", "diagonalRight",
				/*134-141*/ "vertical", "horizontal", "toEdge", "toCenter", "sign", "clear", "verify", "manual",
				/*142-148*/ "name", "ordered", "choice", "unordered", "xdp", "formdata", "pdf",
				/*149-155*/ "urlencoded", "xfd", "xml", "next", "back", "down", "up",
				/*156-160*/ "base64", "package", "import", "remerge", "client",
				/*161-166*/ "both", "server", "fit", "actual", "height", "width",
				/*167-173*/ "filler", "author", "portrait", "landscape", "custom", "caption", "toolTip"

		);
	}
}
