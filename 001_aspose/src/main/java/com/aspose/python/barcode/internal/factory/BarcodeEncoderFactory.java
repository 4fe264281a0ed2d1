/*
 * Turns barcode settings into a layout object ready for drawing, in two stages.
 * createBarcodeLayout copies the settings into option objects for each symbology family and picks
 * the main text encoder for the encode type. createEncoder then adds a secondary encoder for
 * add-on or coupon text and hands both encoders to buildEncoder. buildEncoder runs the main
 * encoder on the input, stores its alternate text as the caption label and works out the shown
 * text. It also extracts any add-on through getAddOnDigits and picks the renderer class for the
 * type. The caption object passed in is changed in place, while an add-on caption is a separate
 * copy made by copySettings.
 */
package com.aspose.python.barcode.internal.factory;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.MacroCharacter;
import com.aspose.barcode.generation.PatchFormat;
import com.aspose.barcode.generation.ValidationOptions;
import com.aspose.barcode.generation.ValidationOptionsFactory;
import com.aspose.barcode.generation.CodeTextProvider;
import com.aspose.barcode.generation.BarcodeSettings;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.CaptionSettings;
import com.aspose.barcode.generation.CaptionAccessor;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.symbology2.BaseEncoder2;
import com.aspose.python.barcode.internal.symbology2.CodablockWriter;
import com.aspose.python.barcode.internal.symbology2.Gs1BaseEncoder;
import com.aspose.python.barcode.internal.encoder.BaseBarcodeEncoder;
import com.aspose.python.barcode.internal.symbology2.CompositeSettings;
import com.aspose.python.barcode.internal.encoder.DataBarStackedEncoder;
import com.aspose.python.barcode.internal.encoder.DataBarStackedOmniEncoder;
import com.aspose.python.barcode.internal.encoder.DotCodeEncoder;
import com.aspose.python.barcode.internal.symbology2.UpcAEncoder;
import com.aspose.python.barcode.internal.symbology2.Ean13AiEncoder;
import com.aspose.python.barcode.internal.symbology2.Ean8Encoder;
import com.aspose.python.barcode.internal.symbology2.SyntaxGs1Encoder;
import com.aspose.python.barcode.internal.symbology2.Gs1Encoder;
import com.aspose.python.barcode.internal.symbology2.CompositeEncoder;
import com.aspose.python.barcode.internal.symbology2.DataMatrixEncoder;
import com.aspose.python.barcode.internal.symbology2.QrCodeEncoder;
import com.aspose.python.barcode.internal.symbology2.Code39Encoder;
import com.aspose.python.barcode.internal.symbology2.Gs1MessageEncoder;
import com.aspose.python.barcode.internal.symbology2.Code93Encoder;
import com.aspose.python.barcode.internal.symbology2.Code93ExtendedEncoder;
import com.aspose.python.barcode.internal.symbology2.Code11Encoder;
import com.aspose.python.barcode.internal.symbology2.Code11ExtendedEncoder;
import com.aspose.python.barcode.internal.encoder.AustraliaPostEncoder;
import com.aspose.python.barcode.internal.symbology2.AustraliaPostEParcelCode;
import com.aspose.python.barcode.internal.symbology2.PostalEncoderBase;
import com.aspose.python.barcode.internal.symbology2.Code16KEncoder;
import com.aspose.python.barcode.internal.symbology2.Code32Encoder;
import com.aspose.python.barcode.internal.symbology2.LinearBarcodeWriter;
import com.aspose.python.barcode.internal.symbology2.Code39Encoder2;
import com.aspose.python.barcode.internal.symbology2.Code93Writer;
import com.aspose.python.barcode.internal.symbology2.StartStopWriter;
import com.aspose.python.barcode.internal.symbology2.DataMatrixWriter;
import com.aspose.python.barcode.internal.symbology2.PatchCodeEncoder;
import com.aspose.python.barcode.internal.symbology2.Iata2of5Encoder;
import com.aspose.python.barcode.internal.symbology2.PznEncoder;
import com.aspose.python.barcode.internal.symbology2.Interleaved25DashCode;
import com.aspose.python.barcode.internal.symbology2.NarrowWidePatternCode;
import com.aspose.python.barcode.internal.symbology2.VinEncoder;
import com.aspose.python.barcode.internal.encoder.DeutscheIdentEncoder;
import com.aspose.python.barcode.internal.encoder.DeutscheLeitEncoder;
import com.aspose.python.barcode.internal.symbology2.LuhnEncoder;
import com.aspose.python.barcode.internal.symbology2.UpcaEncoder;
import com.aspose.python.barcode.internal.symbology2.UpcEEncoder;
import com.aspose.python.barcode.internal.symbology2.SscCEncoder;
import com.aspose.python.barcode.internal.symbology2.CheckedEncoder;
import com.aspose.python.barcode.internal.symbology2.Bookland978Code;
import com.aspose.python.barcode.internal.symbology2.Issn977Code;
import com.aspose.python.barcode.internal.symbology2.Bookland979Code;
import com.aspose.python.barcode.internal.symbology2.JapanPostCode;
import com.aspose.python.barcode.internal.symbology2.Rss14Encoder;
import com.aspose.python.barcode.internal.symbology2.SingaporePostEncoder;
import com.aspose.python.barcode.internal.symbology2.DutchKixEncoder;
import com.aspose.python.barcode.internal.symbology2.PostCodeEncoder;
import com.aspose.python.barcode.internal.symbology2.OmniDirectionalEncoder;
import com.aspose.python.barcode.internal.symbology2.Code16kWriter;
import com.aspose.python.barcode.internal.symbology2.DataBarLimitedEncoder;
import com.aspose.python.barcode.internal.symbology2.SwissPostEncoder;
import com.aspose.python.barcode.internal.symbology2.QrCodeEncoder2;
import com.aspose.python.barcode.internal.symbology2.AztecEncoder;
import com.aspose.python.barcode.internal.symbology2.Pdf417Encoder;
import com.aspose.python.barcode.internal.symbology2.MicroPdf417Encoder;
import com.aspose.python.barcode.internal.symbology2.LimitedRangeEncoder;
import com.aspose.python.barcode.internal.symbology2.Interleaved25ArrayJoinCode;
import com.aspose.python.barcode.internal.symbology2.Interleaved25ConcatCode;
import com.aspose.python.barcode.internal.symbology2.PharmacodeEncoder;
import com.aspose.python.barcode.internal.symbology2.PlanetEncoder;
import com.aspose.python.barcode.internal.symbology2.PostnetEncoder;
import com.aspose.python.barcode.internal.symbology2.MaxiCodeEncoder;
import com.aspose.python.barcode.internal.symbology2.Interleaved25Base;
import com.aspose.python.barcode.internal.symbology2.WeightedDigitEncoder;
import com.aspose.python.barcode.internal.symbology2.NarrowWideEncoder;
import com.aspose.python.barcode.internal.symbology2.Code11Encoder2;
import com.aspose.python.barcode.internal.symbology2.PlusChecksumCode;
import com.aspose.python.barcode.internal.symbology2.PlusSlashChecksumCode;
import com.aspose.python.barcode.internal.symbology2.PlusChecksumStarCode;
import com.aspose.python.barcode.internal.symbology2.PlusSlashStarChecksumCode;
import com.aspose.python.barcode.internal.symbology2.ExtendedAsciiEncoder;
import com.aspose.python.barcode.internal.symbology2.RectMicroQrEncoder;
import com.aspose.python.barcode.internal.symbology2.QrMatrixEncoder;
import com.aspose.python.barcode.internal.hanxin2.HanXinStringEncoder;
import com.aspose.python.barcode.internal.options.BaseBarcodeOptions;
import com.aspose.python.barcode.internal.options.AztecOptions;
import com.aspose.python.barcode.internal.options.CodabarOptions;
import com.aspose.python.barcode.internal.options.Code128Options;
import com.aspose.python.barcode.internal.options.Code128RangeOptions;
import com.aspose.python.barcode.internal.options.CustomerInformationOptions;
import com.aspose.python.barcode.internal.options.DataMatrixOptions;
import com.aspose.python.barcode.internal.options.DotCodeOptions;
import com.aspose.python.barcode.internal.options.HanXinOptions;
import com.aspose.python.barcode.internal.options.MatrixOptions;
import com.aspose.python.barcode.internal.options.MaxiCodeOptions;
import com.aspose.python.barcode.internal.options.MicroQROptions;
import com.aspose.python.barcode.internal.options.Pdf417DocumentInfo;
import com.aspose.python.barcode.internal.options.Pdf417Options;
import com.aspose.python.barcode.internal.options.QROptions;
import com.aspose.python.barcode.internal.options.RectMicroQROptions;
import com.aspose.python.barcode.internal.symbology.CodabarEncoder;
import com.aspose.python.barcode.internal.symbology.CodablockFEncoder;
import com.aspose.python.barcode.internal.symbology.Gs1MicroPdf417Encoder;
import com.aspose.python.barcode.internal.layout2.ThreePartRenderer;
import com.aspose.python.barcode.internal.layout2.TextAnchoredRenderer;
import com.aspose.python.barcode.internal.layout2.TwoPartRenderer;
import com.aspose.python.barcode.internal.layout.DotCodeLayout;
import com.aspose.python.barcode.internal.layout2.Ean13Layout;
import com.aspose.python.barcode.internal.layout2.Ean8Layout;
import com.aspose.python.barcode.internal.layout2.Gs1CompositeComponent;
import com.aspose.python.barcode.internal.layout2.BorderedRenderer;
import com.aspose.python.barcode.internal.layout2.SpacedRenderer;
import com.aspose.python.barcode.internal.layout2.FramedRenderer;
import com.aspose.python.barcode.internal.layout2.CompositeRenderer;
import com.aspose.python.barcode.internal.layout2.SegmentedRenderer;
import com.aspose.python.barcode.internal.layout2.RotatedRenderer;
import com.aspose.python.barcode.internal.layout2.ScaledRenderer;
import com.aspose.python.barcode.internal.layout.Interleaved2Of5Layout;
import com.aspose.python.barcode.internal.layout2.PlainRenderer2;
import com.aspose.python.barcode.internal.layout2.PlainRenderer;
import com.aspose.python.barcode.internal.layout2.DataBarStackedLayout;
import com.aspose.python.barcode.internal.layout2.DataBarStackedOmniLayout;
import com.aspose.python.barcode.internal.layout2.GroupedBarRenderer;
import com.aspose.python.barcode.internal.layout2.SpacedMultiLineRenderer;
import com.aspose.python.barcode.internal.layout2.MultiLineTextRenderer;
import com.aspose.python.barcode.internal.encoding2.TextLayouter;

/**
 * Picks the encoder and the layout for the symbology of the settings. It uses two
 * separate dispatch chains, one in createBarcodeLayout and one in buildEncoder. A type must appear
 * in both, or the first chain to miss it throws BarCodeException.
 */
public class BarcodeEncoderFactory {
	/**
	 * Public entry point that returns the finished layout. It reads the caption settings first and
	 * builds the main encoder through createBarcodeLayout. It then builds a second encoder, which
	 * buildEncoder uses only to encode the add-on or coupon part. Because createBarcodeLayout runs
	 * before the coupon checks, an unsupported encode type throws there, before any secondary
	 * encoder is made. Example: for EAN_13 the main encoder is a UpcAEncoder and the secondary one
	 * is a BaseBarcodeEncoder over four values taken from the same settings.
	 */
	public static LayoutProvider createEncoder(BarcodeSettings settings, TextLayouter textLayouter)
    {
        // Declared as BaseEncoder2 but passed to buildEncoder where a CodeTextProvider is
        // expected. So each of the three classes assigned below must be a BaseEncoder2, and
        // BaseEncoder2 must be usable as a CodeTextProvider, or the file does not compile.
        BaseEncoder2 enc;
        			
        // This is the same object that buildEncoder later passes to CaptionAccessor.setLabel and to copySettings.
        // buildEncoder also reads it again through settings.getMeasures() for 2D types.
        CaptionSettings measure = settings.getMeasures();
        // The main encoder comes back configured but not yet run on any text; the encoding itself
        // happens in buildEncoder. Calling this before the type checks below means the
        // unsupported-type exception wins over everything else in this method.
        CodeTextProvider codeText =createBarcodeLayout(settings);
        
        // Coupon symbologies encode their bracketed coupon part with a dedicated encoder. The
        // DataBar coupon takes its columns and rows from settings.getPadding(), not from columnsOf/rowsOf as plain
        // DataBar types do.
        if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON))
        {
            MatrixOptions gs1DatabarOptions =new MatrixOptions();
            // In this branch the encode type is UPCA_GS_1_DATABAR_COUPON, so the coupon encoder is
            // told the coupon type itself, not one of the plain DataBar types that dataBarOpt
            // carries in createBarcodeLayout.
            gs1DatabarOptions.setBarcode(BarcodeSettingsAccessor.encodeTypeOf(settings));
            gs1DatabarOptions.setShowText(settings.isAddBorder());
            gs1DatabarOptions.setShowGuard(settings.isShowText());
            gs1DatabarOptions.setChecksum(settings.getChecksumMode());
            gs1DatabarOptions.setColumns(settings.getPadding().getColumn());
            gs1DatabarOptions.setRows(settings.getPadding().getRow());
            // CodablockWriter is handed the raw composite validation settings here. The
            // DATABAR_EXPANDED_STACKED branch of createBarcodeLayout gives the same class the
            // ValidationOptions built from their level. The two calls therefore pass different
            // argument types to this class.
            enc =new CodablockWriter(gs1DatabarOptions, settings.getCompositeSettings());
        }
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON))
        {
            // The Code 128 coupon reuses the Code 128 encode mode from settings.getQrSettings(), the same
            // source the main Code 128 options use.
            Code128Options c128Opt1 = new Code128Options(BarcodeSettingsAccessor.encodeTypeOf(settings), settings.isAddBorder(),
                    settings.isShowText(), settings.getChecksumMode(), settings.getQrSettings().getEncodeMode());               
            // This Gs1BaseEncoder encodes only the bracketed coupon part. The UPC-A part of the
            // same symbol goes through the UpcaEncoder that createBarcodeLayout picked for this
            // type, so the two halves are encoded by separate objects with separate option sets.
            enc =new Gs1BaseEncoder(c128Opt1, settings.getCompositeSettings());
        }
        else
        {
            // Every type that is not a coupon gets a plain BaseBarcodeEncoder. buildEncoder runs
            // it only when getAddOnDigits returns non-empty text. That can happen only for the
            // nine add-on types: the two 2 of 5 types, EAN-13, EAN-8, UPC-A, UPC-E, ISBN, ISSN and
            // ISMN.
            BaseBarcodeOptions baseOptions =new BaseBarcodeOptions(BarcodeSettingsAccessor.encodeTypeOf(settings),
                                                                    settings.isAddBorder(), settings.isShowText(),
                                                                    settings.getChecksumMode());
            enc =new BaseBarcodeEncoder(baseOptions);
        }
        // The main encoder goes in as codeText and the secondary one as altCodeText. Swapping them
        // would run the add-on encoder on the whole input and the symbology encoder on the add-on
        // digits.
        return BarcodeEncoderFactory.buildEncoder(settings, measure, codeText, enc, textLayouter);
    }

	/**
	 * Encodes the code text, decides what text to show and extracts any add-on, then returns the
	 * layout for the symbology. Symbologies not listed throw BarCodeException. The main encoder's
	 * output is read through getText() and getAlternateText() only after the encoding call just below.
	 */
	private static  LayoutProvider buildEncoder(BarcodeSettings settings, CaptionSettings measure,
			CodeTextProvider codeText, CodeTextProvider altCodeText, TextLayouter textLayouter) {
		// Runs the main encoder on the raw input taken from the settings. The returned encoded
		// string is what every layout below receives as code, while the displayable forms are read
		// back from the same encoder afterwards.
		String code = codeText.getText(BarcodeSettingsAccessor.textOf(settings));
        // Stores the encoder's alternate text as the label of measure, the caption object
        // createEncoder read from the settings. copySettings later copies this same object, after
        // the label has been set.
        CaptionAccessor.setLabel(measure, codeText.getAlternateText());
        // Shows the encoder's own text when it is non-empty, and otherwise the raw input from
        // the code text.
        String codeText1 = !StringHelper.isNullOrEmpty(codeText.getText())? codeText.getText() : BarcodeSettingsAccessor.textOf(settings);

        // For 2D types, a non-empty settings.getMeasures().getText() replaces the displayed text. settings.getMeasures() is
        // the object passed in as measure, so this read comes after CaptionAccessor.setLabel has run on it.
        if(EncodeTypes.is2D(BarcodeSettingsAccessor.encodeTypeOf(settings)) && !StringHelper.isNullOrEmpty(settings.getMeasures().getText()))
        {
            // Example: a QR symbol whose caption text is "Scan me" shows that text instead of the
            // encoder's output. An empty caption text leaves the value chosen just above in place.
            // Linear types never take this branch, because the is2D test comes first.
            codeText1 = settings.getMeasures().getText();
        }
        
        // The third argument is the symbol-size text, which is where the nine add-on types find
        // their add-on digits. The two coupon types ignore it and cut their coupon part out of the
        // raw input instead. Any other type gets null back.
        String addOnStr = getAddOnDigits(BarcodeSettingsAccessor.encodeTypeOf(settings), BarcodeSettingsAccessor.textOf(settings), settings.getSymbolSize().getText());
        // These three locals stay null unless an add-on exists. The add-on branches of the layout
        // chain pass them on; the branches taken when there is no add-on pass "", "" and null in
        // their place.
        String trimmedAddon = null;
        String additionalContent = null;
        CaptionSettings additionalCaption = null;

        // Null or empty means no add-on. In that case the secondary encoder is never called and no
        // caption copy is made.
        if(!StringHelper.isNullOrEmpty(addOnStr))
        {
            // Runs the secondary encoder on the add-on digits. Its return value is the encoded
            // add-on that the layout draws next to the main symbol.
            trimmedAddon = altCodeText.getText(addOnStr);
            // The shown add-on text starts as the raw digits. It is replaced by the secondary
            // encoder's own text only when that text is non-empty, the same rule used for the main
            // symbol's shown text.
            additionalContent = addOnStr;
            // The add-on gets its own CaptionSettings instance, filled from measure after the
            // label was set. Setting a field on it later does not set that field on measure.
            additionalCaption = BarcodeEncoderFactory.copySettings(measure);
            if (!StringHelper.isNullOrEmpty(altCodeText.getText()))
            {
                // Example: add-on digits "12" stay "12" as shown text when the secondary encoder
                // leaves its text empty. They become the encoder's text, for instance "12" with
                // added characters, when it leaves something non-empty.
                additionalContent = altCodeText.getText();
            }
        }
        
        // When several symbologies share one layout class, they differ only in the encoder built
        // by createBarcodeLayout. For the two coupon types, getAddOnDigits either throws or
        // returns text starting at '(', which is never empty. So their branches pass the add-on
        // arguments without an emptiness check. One-row linear, postal and DataBar codes take
        // their bar height from the settings (PlainRenderer); matrix rows are the X dimension times
        // the symbology's aspect ratio (ScaledRenderer).
        if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODABAR)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODE_128)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_CODE_128)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODE_11)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODE_39_FULL_ASCII)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODE_39)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODE_93)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.INTERLEAVED_2_OF_5))
        {
            // Interleaved 2 of 5 with add-on digits switches from PlainRenderer to
            // Interleaved2Of5Layout. That layout takes the encoded add-on, its shown text and the
            // copied caption. Without an add-on, the type renders like any other one-row linear
            // code.
            if(StringHelper.isNullOrEmpty(addOnStr)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
            else return new Interleaved2Of5Layout(settings, code, codeText1, measure, trimmedAddon, additionalContent, additionalCaption, textLayouter);
        }
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.MSI)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.STANDARD_2_OF_5))
        {
            // Standard 2 of 5 follows the same split and reuses Interleaved2Of5Layout for its
            // add-on. Only the main encoder differs from the interleaved type: Iata2of5Encoder
            // here, Interleaved25Base there.
            if(StringHelper.isNullOrEmpty(addOnStr)) return  new PlainRenderer(settings, code, codeText1, measure, textLayouter);
            else return new Interleaved2Of5Layout(settings, code, codeText1, measure, trimmedAddon, additionalContent, additionalCaption, textLayouter);
        }
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.MATRIX_2_OF_5)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATA_LOGIC_2_OF_5)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.PZN)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.ITALIAN_POST_25)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.IATA_2_OF_5)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.VIN)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DEUTSCHE_POST_LEITCODE)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.OPC)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.EAN_13))
        {
        	// EAN-13 gets Ean13Layout either way. With no add-on it passes empty strings and a
        	// null caption rather than the null locals, so the layout sees "" for both add-on
        	// texts. Example: symbol-size text "5" is too short, getAddOnDigits returns null, and
        	// this first call is made.
        	if (StringHelper.isNullOrEmpty(addOnStr)) 
        		return new Ean13Layout(settings, code, codeText1, measure, "", "", null, textLayouter);
        	else 
        		return new Ean13Layout(settings, code, codeText1, measure, trimmedAddon, additionalContent, additionalCaption, textLayouter);
        } 
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.EAN_8)) {
            // EAN-8 uses the same two-way split with Ean8Layout. Example: symbol-size text "12"
            // yields the add-on "12" and the second call, with the encoded add-on and the copied
            // caption.
            if (StringHelper.isNullOrEmpty(addOnStr)) 
                return new Ean8Layout(settings, code, codeText1, measure, "", "", null, textLayouter);
            else 
                return new Ean8Layout(settings, code, codeText1, measure, trimmedAddon, additionalContent, additionalCaption, textLayouter);
        }
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.UPCA)) {
            // UPC-A uses ThreePartRenderer. The Code 128 coupon type reaches the same class
            // further down, with the coupon part filling the three add-on arguments.
            if (StringHelper.isNullOrEmpty(addOnStr))
                return new ThreePartRenderer(settings, code, codeText1, measure, "", "", null, textLayouter);
            else 
                return new ThreePartRenderer(settings, code, codeText1, measure, trimmedAddon, additionalContent, additionalCaption, textLayouter);
        }
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.UPCE)) {
        	// UPC-E uses TwoPartRenderer. With five or more characters of symbol-size text, the
        	// add-on is the first five; for example "5312099" gives "53120".
        	if (StringHelper.isNullOrEmpty(addOnStr))
        		return new TwoPartRenderer(settings, code, codeText1, measure, "", "", null, textLayouter);
        	else
        		return new TwoPartRenderer(settings, code, codeText1, measure, trimmedAddon, additionalContent, additionalCaption, textLayouter);
        }
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.EAN_14)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.SSCC_18)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.SCC_14)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.ISBN)) {
        	// ISBN draws the Bookland978Code output with SpacedRenderer. Its add-on comes from the
        	// same symbol-size rule as the other eight add-on types.
        	if (StringHelper.isNullOrEmpty(addOnStr))
        		return new SpacedRenderer(settings, code, codeText1, measure, "", "", null, textLayouter);
        	else
        		return new SpacedRenderer(settings, code, codeText1, measure, trimmedAddon, additionalContent, additionalCaption, textLayouter);
        }
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.ISSN)) {
            // ISSN uses CompositeRenderer over the Issn977Code output, with the same empty-string
            // arguments when there is no add-on.
            if (StringHelper.isNullOrEmpty(addOnStr)) 
                return new CompositeRenderer(settings, code, codeText1, measure, "", "", null, textLayouter);
            else 
                return new CompositeRenderer(settings, code, codeText1, measure, trimmedAddon, additionalContent, additionalCaption, textLayouter);
        }
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.ISMN)) {
        	// ISMN uses FramedRenderer over the Bookland979Code output. The add-on arguments
        	// follow the same pattern as ISBN and ISSN.
        	if (StringHelper.isNullOrEmpty(addOnStr)) 
        		return new FramedRenderer(settings, code, codeText1, measure, "", "", null, textLayouter);
            else 
                return new FramedRenderer(settings, code, codeText1, measure, trimmedAddon, additionalContent, additionalCaption, textLayouter);
        }
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.AUSTRALIA_POST)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.JAPAN_POST)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.ONE_CODE)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.SINGAPORE_POST)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.RM_4_SCC)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.MAILMARK)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATABAR_TRUNCATED)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATABAR_LIMITED)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATABAR_EXPANDED)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATABAR_STACKED)) return new DataBarStackedLayout(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATABAR_EXPANDED_STACKED)) return new GroupedBarRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)) return new DataBarStackedOmniLayout(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.POSTNET)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.PLANET)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DUTCH_KIX)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.SWISS_POST_PARCEL)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODE_32)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.QR)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_QR)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.AZTEC)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_AZTEC)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATA_MATRIX)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_DATA_MATRIX)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.PDF_417)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.MICRO_PDF_417)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_MICRO_PDF_417)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.MACRO_PDF_417)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.ITF_14)) return new BorderedRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.ITF_6)) return new BorderedRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.PHARMACODE)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.PATCH_CODE))
        {
        	// Any patch format other than PATCH_ONLY goes to the page layout (the code on all four
        	// sides, the patch name as QR code in the centre). Only PATCH_ONLY uses PlainRenderer2.
        	if (settings.getBarSpacing().getFormat() != PatchFormat.PATCH_ONLY) return new RotatedRenderer(settings, code, codeText1, measure, textLayouter);
        	else return new PlainRenderer2(settings, code, codeText1, measure, textLayouter);
        }
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODE_16_K)) return new SpacedMultiLineRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODABLOCK_F)) return new MultiLineTextRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_CODABLOCK_F)) return new MultiLineTextRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DOT_CODE)) return new DotCodeLayout(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.MAXI_CODE)) return new SegmentedRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON)) return new ThreePartRenderer(settings, code, codeText1, measure, trimmedAddon, additionalContent, additionalCaption, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON)) return new TextAnchoredRenderer(settings, code, codeText1, measure, trimmedAddon, additionalContent, additionalCaption, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_COMPOSITE_BAR)) return new Gs1CompositeComponent(settings, code, codeText1, measure, textLayouter, settings.getDataRegion().getBarcode());
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBC_CODE_39_LIC)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBC_CODE_128_LIC)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBC_AZTEC_LIC)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBC_DATA_MATRIX_LIC)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBCQRLIC)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBC_CODE_39_PAS)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBC_CODE_128_PAS)) return new PlainRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBC_AZTEC_PAS)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBC_DATA_MATRIX_PAS)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBCQRPAS)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_DOT_CODE)) return new DotCodeLayout(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HAN_XIN)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_HAN_XIN)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.RECT_MICRO_QR)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.MICRO_QR)) return new ScaledRenderer(settings, code, codeText1, measure, textLayouter);
        else throw new BarCodeException(StringHelper.format("Symbology {0} is not supported",
                        new Object[]{BarcodeSettingsAccessor.encodeTypeOf(settings)}));
    }
	
	// Returns the add-on digits for symbologies that support them, or the bracketed coupon part for coupon symbologies.
	private static  String getAddOnDigits(EncodeTypeInfo encodeType, String code, String symbolText) {
		// Stays null for any type outside the two groups below. It also stays null for an add-on
		// type whose symbol-size text is null, empty or one character long.
		String addOns = null;

        // These nine types can carry add-on digits, and all of them read the digits from the
        // symbol-size text, never from the code text.
        if (encodeType.equals(EncodeTypes.INTERLEAVED_2_OF_5)
                || encodeType.equals(EncodeTypes.STANDARD_2_OF_5)
                || encodeType.equals(EncodeTypes.EAN_13)
                || encodeType.equals(EncodeTypes.EAN_8)
                || encodeType.equals(EncodeTypes.UPCA)
                || encodeType.equals(EncodeTypes.UPCE)
                || encodeType.equals(EncodeTypes.ISBN)
                || encodeType.equals(EncodeTypes.ISSN)
                || encodeType.equals(EncodeTypes.ISMN)
                )
        {
            // At least two characters of symbol-size text are needed before any add-on is
            // produced. A single character such as "5" leaves the result null.
            if (!StringHelper.isNullOrEmpty(symbolText) && symbolText.length() >= 2 )
            {
                if ((symbolText.length() == 1))
                {
                    addOns = StringHelper.concatAll(new String[]{symbolText, "0"});
                }
                else if (symbolText.length() < 5 && symbolText.length() >= 2)
                {
                    // Two to four characters yield the first two characters, and the rest is
                    // dropped. Example: "1234" gives "12", and "12" gives "12".
                    addOns = StringHelper.substringRange(symbolText, 0, 2);
                }
                else if (symbolText.length() >= 5)
                {
                    // Five or more characters yield the first five. Example: "1234567" gives
                    // "12345", and exactly "12345" is returned whole.
                    addOns = StringHelper.substringRange(symbolText, 0, 5);
                }
                else
                {
                    addOns = symbolText;
                }
            }
        }
        else if (encodeType.equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON)
            || encodeType.equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON))
        {
            // For coupon types the coupon part is found by searching the raw input for '('. The
            // symbol-size text plays no part here.
            int startPos = StringHelper.indexOfChar(code, '(');
            if (startPos == -1) {
                // Input without '(' cannot be split into its UPC-A part and its coupon part, so
                // both coupon types reject it here. buildEncoder calls this method after the main
                // encoder has already run and the label has been set on the caption, so those
                // steps have already happened when this throws.
                throw new BarCodeException("Wrong format of Coupon input string. See symbology description, please.");
            }
            // The count argument is the number of characters from the '(' to the end, so the slice
            // runs to the end of the input and keeps the bracket. Example: "12345678901(8110)123"
            // has '(' at index 11; the count is 20 - 11 = 9, giving "(8110)123".
            addOns = StringHelper.substringRange(code, startPos, code.length() - startPos);
        }

        // buildEncoder treats null or empty as "no add-on" and skips the secondary encoder and the
        // caption copy.
        return addOns;
	}

	/**
	 * Builds every option object from settings, whatever the symbology, then keeps only the
	 * encoder that matches the encode type. Every option object copies the encode type, border,
	 * show-text flag and checksum mode from the same getters, so those four always agree across
	 * them. Unsupported symbologies throw BarCodeException.
	 */
	public static CodeTextProvider createBarcodeLayout(BarcodeSettings settings) 
    {
        Object placeholder = null;
        QROptions qrOpt;
	
		// These base options feed every type in the chain below that has no option object of its
		// own. That includes the UpcaEncoder used for UPCA and for both coupon types. They carry
		// only the encode type, the two display flags and the checksum mode.
		BaseBarcodeOptions baseOptions =new BaseBarcodeOptions();
		baseOptions.setBarcode(BarcodeSettingsAccessor.encodeTypeOf(settings));
        baseOptions.setShowText(settings.isAddBorder());
        baseOptions.setShowGuard(settings.isShowText());
        baseOptions.setChecksum(settings.getChecksumMode());
        
        // These options are shared by QR, GS1 QR and the two HIBC QR types, all read from
        // settings.getCodeSettings().
        qrOpt =new QROptions();
        qrOpt.setBarcode(BarcodeSettingsAccessor.encodeTypeOf(settings));
        qrOpt.setShowText(settings.isAddBorder());
        qrOpt.setShowGuard(settings.isShowText());
        qrOpt.setChecksum(settings.getChecksumMode());
        // The QR options copy six values from settings.getCodeSettings(): encode mode, error
        // level, version, mask pattern, the auto-size flag (as useBoundary) and the structured
        // append value (as extension).
        qrOpt.setEncodeMode(settings.getCodeSettings().getEncodeMode());
        qrOpt.setErrorLevel(settings.getCodeSettings().getErrorLevel());
        qrOpt.setVersion(settings.getCodeSettings().getVersion());
        qrOpt.setMaskPattern(settings.getCodeSettings().getMaskPattern());
        qrOpt.setUseBoundary(settings.getCodeSettings().isAutoSize());
        qrOpt.setExtension(settings.getCodeSettings().getStructuredAppend());
        
        // MaxiCode mode and the structured-append fields all come from settings.getDimension().
        MaxiCodeOptions maxiCodeOptions =new MaxiCodeOptions();
        // Only the MAXI_CODE branch uses these options. Every MaxiCode-specific value, including
        // the structured id, index and total, is read from settings.getDimension().
        maxiCodeOptions.setBarcode(BarcodeSettingsAccessor.encodeTypeOf(settings));
        maxiCodeOptions.setShowText(settings.isAddBorder());
        maxiCodeOptions.setShowGuard(settings.isShowText());
        maxiCodeOptions.setChecksum(settings.getChecksumMode());
        maxiCodeOptions.setMode(settings.getDimension().getMode());
        maxiCodeOptions.setEncodeMode(settings.getDimension().getEncodeMode());
        maxiCodeOptions.setStructuredId(settings.getDimension().getEciCode());
        maxiCodeOptions.setStructuredIndex(settings.getDimension().getBarcodeId());
        maxiCodeOptions.setStructuredTotal(settings.getDimension().getBarcodesCount());
        
        // This one object feeds four encoders: PDF_417, MICRO_PDF_417, GS_1_MICRO_PDF_417 and
        // MACRO_PDF_417. The document info attached below therefore travels with all four, not
        // only with the macro type.
        Pdf417Options pdf417Opt = new Pdf417Options();
        pdf417Opt.setBarcode(BarcodeSettingsAccessor.encodeTypeOf(settings));
        pdf417Opt.setShowText(settings.isAddBorder());
        pdf417Opt.setShowGuard(settings.isShowText());
        pdf417Opt.setChecksum(settings.getChecksumMode());
        pdf417Opt.setRows(settings.getStretch().getRows());
        pdf417Opt.setColumns(settings.getStretch().getColumns());
        pdf417Opt.setEncodeMode(settings.getStretch().getEncodeMode());
        pdf417Opt.setAspectRatio(settings.getStretch().getLeftRowIndicator());
        pdf417Opt.setCompact(settings.getStretch().isCompact());
        pdf417Opt.setUseEci(settings.getStretch().isTruncated());
        pdf417Opt.setErrorLevel(settings.getStretch().getErrorLevel());
        // Unlike the composite's PDF417 options further down, these copy the macro character, the
        // binary-encoding flag and the quiet-zone flag from settings.getStretch().
        pdf417Opt.setMacroCharacter(settings.getStretch().getMacroCharacter());
        pdf417Opt.setEncodeBinary(settings.getStretch().isByteCompaction());
        pdf417Opt.setQuietZone(settings.getStretch().isExtendedCharset());
        
        // The segment and document fields from settings.getStretch() are attached to pdf417Opt only. The
        // composite PDF417 options never receive them.
        Pdf417DocumentInfo subOptions = new Pdf417DocumentInfo();
        // The document info carries the file id in segmentIndex, the segment id in columns and
        // the segment count in rows, as MacroBlockEncoder reads them.
        subOptions.setSegmentIndex(settings.getStretch().getModuleWidth());
        subOptions.setRows(settings.getStretch().getRotationAngle());
        subOptions.setColumns(settings.getStretch().getModuleHeight());
        subOptions.setTitle(settings.getStretch().getText());
        subOptions.setTimestamp(settings.getStretch().getTimestamp());
        subOptions.setAuthor(settings.getStretch().getComment());
        subOptions.setSubject(settings.getStretch().getDescription());
        subOptions.setPageCount(settings.getStretch().getSegmentIndex());
        subOptions.setWidth(settings.getStretch().getSegmentCount());
        subOptions.setMacroTerminator(settings.getStretch().getMacroTerminator());
        subOptions.setHeight(settings.getStretch().getRightRowIndicator());
        // The document info is attached once it is fully populated. pdf417Opt keeps this same
        // instance, so it is shared by whichever of the four PDF417 encoders the chain picks.
        pdf417Opt.setDocumentInfo(subOptions);
        
        // Shared by nine branches: CODE_128, GS_1_CODE_128, EAN_14, SSCC_18, SCC_14,
        // AUSTRALIAN_POSTE_PARCEL, SWISS_POST_PARCEL and the two HIBC Code 128 types. A change to
        // these options reaches all of them.
        Code128Options c128Opt =new Code128Options();
        c128Opt.setBarcode(BarcodeSettingsAccessor.encodeTypeOf(settings));
        c128Opt.setShowText(settings.isAddBorder());
        c128Opt.setShowGuard(settings.isShowText());
        c128Opt.setChecksum(settings.getChecksumMode());
        // The encode mode is read from settings.getQrSettings(), the same source createEncoder
        // uses for the Code 128 coupon options. The coupon part and plain Code 128 symbols
        // therefore follow one setting.
        c128Opt.setEncodeMode(settings.getQrSettings().getEncodeMode());
        
        // DotCode options serve DOT_CODE and GS_1_DOT_CODE. All values specific to this symbology
        // come from settings.getDotSettings(), and in this block the three common values are set
        // after them.
        DotCodeOptions dotOptions =new DotCodeOptions();
        dotOptions.setBarcode(BarcodeSettingsAccessor.encodeTypeOf(settings));
        dotOptions.setColumns(settings.getDotSettings().getColumns());
        dotOptions.setEncodeMode(settings.getDotSettings().getEncodeMode());
        dotOptions.setRows(settings.getDotSettings().getRows());
        dotOptions.setMinWidth(settings.getDotSettings().getBarcodeId());
        dotOptions.setFixedSize(settings.getDotSettings().isReaderInit());
        dotOptions.setMinHeight(settings.getDotSettings().getBarcodesCount());
        dotOptions.setMargin(settings.getDotSettings().getEciEncoding());
        dotOptions.setShowText(settings.isAddBorder());
        dotOptions.setShowGuard(settings.isShowText());
        dotOptions.setChecksum(settings.getChecksumMode());
        
        // Data Matrix options serve DATA_MATRIX, GS_1_DATA_MATRIX and both HIBC Data Matrix types.
        DataMatrixOptions dataMatrixOpt =new DataMatrixOptions();
        dataMatrixOpt.setBarcode(BarcodeSettingsAccessor.encodeTypeOf(settings));
        dataMatrixOpt.setShowText(settings.isAddBorder());
        dataMatrixOpt.setShowGuard(settings.isShowText());
        dataMatrixOpt.setChecksum(settings.getChecksumMode());
        // ECC type, encode mode, version and macro character are copied straight from
        // settings.getModuleSettings(), the same group the structured-append values below come
        // from.
        dataMatrixOpt.setEccType(settings.getModuleSettings().getEccType());
        dataMatrixOpt.setEncodeMode(settings.getModuleSettings().getEncodeMode());
        dataMatrixOpt.setVersion(settings.getModuleSettings().getVersion());
        dataMatrixOpt.setMacroCharacter(settings.getModuleSettings().getMacroCharacter());
        // The structured append id, count and file id, the ECI and the reader initialization
        // flag travel in the option's min/max width and height and GS1 slots.
        dataMatrixOpt.setMinWidth(settings.getModuleSettings().getStructuredAppendBarcodeId());
        dataMatrixOpt.setMinHeight(settings.getModuleSettings().getStructuredAppendBarcodesCount());
        dataMatrixOpt.setMaxWidth(settings.getModuleSettings().getStructuredAppendFileId());
        dataMatrixOpt.setMaxHeight(settings.getModuleSettings().getEciEncoding());
        dataMatrixOpt.setGs1(settings.getModuleSettings().isReaderInit());
        
        // Codablock F takes its columns and rows from f.h/f.i. It takes its encode mode from
        // settings.getQrSettings(), the same source as Code 128.
        Code128RangeOptions matrixCodeOpt =new Code128RangeOptions();
        // Used by CODABLOCK_F and GS_1_CODABLOCK_F. Columns go into the minimum length and rows
        // into the maximum length of these range options.
        matrixCodeOpt.setBarcode(BarcodeSettingsAccessor.encodeTypeOf(settings));
        matrixCodeOpt.setShowText(settings.isAddBorder());
        matrixCodeOpt.setShowGuard(settings.isShowText());
        matrixCodeOpt.setChecksum(settings.getChecksumMode());
        matrixCodeOpt.setMinLength(BarcodeSettingsAccessor.columnsOf(settings));
        matrixCodeOpt.setMaxLength(BarcodeSettingsAccessor.rowsOf(settings));
        matrixCodeOpt.setEncodeMode(settings.getQrSettings().getEncodeMode());
        
        // Aztec options serve AZTEC, GS_1_AZTEC and both HIBC Aztec types. Every Aztec-specific
        // value below is read from settings.getMaxiSettings().
        AztecOptions aztecOptions =new AztecOptions();
        aztecOptions.setBarcode(BarcodeSettingsAccessor.encodeTypeOf(settings));
        aztecOptions.setShowText(settings.isAddBorder());
        aztecOptions.setShowGuard(settings.isShowText());
        aztecOptions.setChecksum(settings.getChecksumMode());
        // The Aztec settings hold, in order: encode mode, ECI, structured append id, count and
        // file id, error correction percent, symbol mode, layers and reader initialization. The
        // options carry the ECI in margin, the structured append id and count in width and
        // height, and the file id in content.
        aztecOptions.setEncodeMode(settings.getMaxiSettings().getEncodeMode());
        aztecOptions.setMargin(settings.getMaxiSettings().getLayers());
        aztecOptions.setWidth(settings.getMaxiSettings().getWidth());
        aztecOptions.setHeight(settings.getMaxiSettings().getHeight());
        aztecOptions.setContent(settings.getMaxiSettings().getText());
        aztecOptions.setErrorCorrection(settings.getMaxiSettings().getErrorCorrectionPercent());
        aztecOptions.setSymbolMode(settings.getMaxiSettings().getSymbolMode());
        aztecOptions.setLayers(settings.getMaxiSettings().getQuietZone());
        aztecOptions.setReaderInitialization(settings.getMaxiSettings().isCompact());
        
        // Only AUSTRALIA_POST uses these options. The customer-information interpretation from
        // settings.getOrientation() is their one value beyond the common four.
        CustomerInformationOptions customerInformationOpt =new CustomerInformationOptions();
        customerInformationOpt.setBarcode(BarcodeSettingsAccessor.encodeTypeOf(settings));
        customerInformationOpt.setShowText(settings.isAddBorder());
        customerInformationOpt.setShowGuard(settings.isShowText());
        customerInformationOpt.setChecksum(settings.getChecksumMode());
        customerInformationOpt.setInterpretingType(settings.getOrientation().getCustomerInfoType());
        
        // Only CODABAR uses these options. Start symbol, stop symbol and a Codabar-specific
        // checksum mode come from settings.getPostnetSettings(), in addition to the general
        // checksum mode set just above.
        CodabarOptions codabarOpt =new CodabarOptions();
        codabarOpt.setBarcode(BarcodeSettingsAccessor.encodeTypeOf(settings));
        codabarOpt.setShowText(settings.isAddBorder());
        codabarOpt.setShowGuard(settings.isShowText());
        codabarOpt.setChecksum(settings.getChecksumMode());
        codabarOpt.setStartSymbol(settings.getPostnetSettings().getStartSymbol());
        codabarOpt.setStopSymbol(settings.getPostnetSettings().getEndSymbol());
        codabarOpt.setChecksumMode(settings.getPostnetSettings().getChecksumMode());
        
        // These DataBar options are shared by all non-coupon DataBar types. Columns and rows come
        // from f.h/f.i, not from settings.getPadding() as in the coupon and composite paths.
        // The composite flag travels as auto-size and the GS1-only flag as rotated.
        MatrixOptions dataBarOpt =new MatrixOptions();
        // Shared by seven DataBar encoders: omni-directional, truncated, limited, expanded,
        // stacked, expanded stacked and stacked omni-directional. The two coupon types do not use
        // them.
        dataBarOpt.setBarcode(BarcodeSettingsAccessor.encodeTypeOf(settings));
        dataBarOpt.setShowText(settings.isAddBorder());
        dataBarOpt.setShowGuard(settings.isShowText());
        dataBarOpt.setChecksum(settings.getChecksumMode());
        dataBarOpt.setAutoSize(settings.getPadding().isTwoDimensional());
        dataBarOpt.setRotated(settings.getPadding().isGs1());
        dataBarOpt.setColumns(BarcodeSettingsAccessor.columnsOf(settings));
        dataBarOpt.setRows(BarcodeSettingsAccessor.rowsOf(settings));
        
        // The composite settings bundle three things: PDF417 options for the 2D component, matrix
        // options for the linear component, and the linear type, component type and separator
        // flag. Only the GS_1_COMPOSITE_BAR branch uses them.
        CompositeSettings codablockCompositeOpt =new CompositeSettings();
        
        // The 2D component's options take rows, columns, error level and several layout values
        // from settings.getStretch(), like pdf417Opt. They set no encode mode and attach no
        // document info.
        Pdf417Options pDF417Options =new Pdf417Options();
        pDF417Options.setBarcode(BarcodeSettingsAccessor.encodeTypeOf(settings));
        pDF417Options.setShowText(settings.isAddBorder());
        pDF417Options.setShowGuard(settings.isShowText());
        pDF417Options.setChecksum(settings.getChecksumMode());
        pDF417Options.setRows(settings.getStretch().getRows());
        pDF417Options.setColumns(settings.getStretch().getColumns());
        pDF417Options.setAspectRatio(settings.getStretch().getLeftRowIndicator());
        pDF417Options.setCompact(settings.getStretch().isCompact());
        pDF417Options.setUseEci(settings.getStretch().isTruncated());
        pDF417Options.setErrorLevel(settings.getStretch().getErrorLevel());
        // These three are fixed rather than read from settings, so the composite's PDF417 part
        // does not follow the macro character, binary and quiet-zone settings that pdf417Opt
        // copies.
        pDF417Options.setMacroCharacter(MacroCharacter.NONE);
        pDF417Options.setEncodeBinary(false);
        pDF417Options.setQuietZone(false);

        // The PDF417 options become the composite's data mode; the linear options set below become
        // its encode data.
        codablockCompositeOpt.setDataMode(pDF417Options);
        
        // The linear part is encoded as the composite's linear type from settings.getDataRegion().a(), not as
        // the main symbology. It is always marked as a GS1-only composite component.
        MatrixOptions codabarOptions =new MatrixOptions();
        // Rows and columns for the linear part come from settings.getPadding(), as in the DataBar
        // coupon path of createEncoder.
        codabarOptions.setBarcode(settings.getDataRegion().getBarcode());
        codabarOptions.setShowText(settings.isAddBorder());
        codabarOptions.setShowGuard(settings.isShowText());
        codabarOptions.setChecksum(settings.getChecksumMode());
        codabarOptions.setColumns(settings.getPadding().getColumn());
        codabarOptions.setRows(settings.getPadding().getRow());
        // Both flags are set to true here, whereas dataBarOpt reads them from
        // settings.getPadding().
        codabarOptions.setAutoSize(true);
        codabarOptions.setRotated(true);
        codablockCompositeOpt.setEncodeData(codabarOptions);
        
        // The linear type is recorded twice: in the linear options above and here on the composite
        // itself, both from settings.getDataRegion().getBarcode(). buildEncoder passes that same
        // value to Gs1CompositeComponent, so encoder and layout agree on it.
        codablockCompositeOpt.setLinearType(settings.getDataRegion().getBarcode());
        codablockCompositeOpt.setComponentType(settings.getDataRegion().getComponentType());
        // The separator flag comes from settings.getDataRegion().isEnabled(), alongside the
        // component type read just before it.
        codablockCompositeOpt.setSeparatorEnabled(settings.getDataRegion().isEnabled());
        // The composite receives the raw validation settings from settings.getCompositeSettings(), not the converted
        // validationOptions that the other GS1 encoders use.
        codablockCompositeOpt.setOptions(settings.getCompositeSettings());
        
        // Han Xin options serve HAN_XIN and GS_1_HAN_XIN. Version, error level, encode mode and
        // mask all come from settings.getGs1Settings().
        HanXinOptions hanXinOpt =new HanXinOptions();
        hanXinOpt.setBarcode(BarcodeSettingsAccessor.encodeTypeOf(settings));
        hanXinOpt.setShowText(settings.isAddBorder());
        hanXinOpt.setShowGuard(settings.isShowText());
        hanXinOpt.setChecksum(settings.getChecksumMode());
        hanXinOpt.setVersion(settings.getGs1Settings().getVersion());
        hanXinOpt.setErrorLevel(settings.getGs1Settings().getErrorLevel());
        hanXinOpt.setEncodeMode(settings.getGs1Settings().getEncodeMode());
        hanXinOpt.setMaskPattern(settings.getGs1Settings().getMask());
               
        // Micro QR shares the error level with QR through settings.getCodeSettings(), takes its own micro
        // version, and sets no encode mode.
        MicroQROptions microQROptions =new MicroQROptions();
        microQROptions.setBarcode(BarcodeSettingsAccessor.encodeTypeOf(settings));
        microQROptions.setShowText(settings.isAddBorder());
        microQROptions.setShowGuard(settings.isShowText());
        microQROptions.setChecksum(settings.getChecksumMode());
        microQROptions.setErrorLevel(settings.getCodeSettings().getErrorLevel());
        // The version is the micro version field of the same settings group that supplies the full
        // QR version, so the two types keep separate version values.
        microQROptions.setVersion(settings.getCodeSettings().getMicroVersion());
        
        // Rectangular Micro QR uses the QR encode mode and error level from settings.getCodeSettings(), plus its
        // own rect version.
        RectMicroQROptions rectMicroQROptions =new RectMicroQROptions();
        rectMicroQROptions.setBarcode(BarcodeSettingsAccessor.encodeTypeOf(settings));
        rectMicroQROptions.setShowText(settings.isAddBorder());
        rectMicroQROptions.setShowGuard(settings.isShowText());
        rectMicroQROptions.setChecksum(settings.getChecksumMode());
        rectMicroQROptions.setEncodeMode(settings.getCodeSettings().getEncodeMode());
        rectMicroQROptions.setErrorLevel(settings.getCodeSettings().getErrorLevel());
        // The rectangular variant reads its own version field from the same group, next to the
        // micro and full QR versions.
        rectMicroQROptions.setVersion(settings.getCodeSettings().getRectMicroVersion());
        
        // Built once from the level of the composite settings and shared by every GS1-aware
        // encoder below: GS1 Code 128, EAN_14, SSCC_18, SCC_14, the seven DataBar types, GS1 QR,
        // Aztec, Data Matrix, Micro PDF417, Codablock F and DotCode, GS1 Han Xin, and the
        // composite.
        ValidationOptions validationOptions = ValidationOptionsFactory.create(settings.getCompositeSettings().getLevel());
        // Assigned in exactly one branch of the chain below. The final else throws, so the
        // variable is definitely assigned at the return.
        CodeTextProvider codeText;
        
        // The first matching type wins. Only the selected encoder is constructed, although all the
        // option objects above are already built. Some encoder classes serve several types:
        // UpcaEncoder serves UPCA and both coupons, DutchKixEncoder serves RM_4_SCC and DUTCH_KIX,
        // and OmniDirectionalEncoder serves omni-directional and truncated DataBar. A type added
        // here also needs a branch in buildEncoder, or that chain throws.
        if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODABAR)) codeText = new CodabarEncoder(codabarOpt);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODE_128)) codeText =  new PostalEncoderBase(c128Opt);  
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_CODE_128)) codeText =  new Gs1BaseEncoder(c128Opt, validationOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODE_11)) codeText =  new Code11Encoder2(baseOptions);   
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODE_39_FULL_ASCII)) codeText =  new LinearBarcodeWriter(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODE_39)) codeText =  new Code39Encoder2(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODE_93)) codeText =  new Code93Writer(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.INTERLEAVED_2_OF_5)) codeText =  new Interleaved25Base(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.MSI)) codeText =  new WeightedDigitEncoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.STANDARD_2_OF_5)) codeText =  new Iata2of5Encoder(baseOptions); 
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.MATRIX_2_OF_5)) codeText =  new NarrowWideEncoder(baseOptions);
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.PZN)) codeText =  new PznEncoder(baseOptions);          
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.ITALIAN_POST_25)) codeText =  new Interleaved25DashCode(baseOptions);
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.IATA_2_OF_5)) codeText =  new NarrowWidePatternCode(baseOptions);
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.VIN)) codeText =  new VinEncoder(baseOptions);
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DEUTSCHE_POST_IDENTCODE)) codeText =  new DeutscheIdentEncoder(baseOptions);
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DEUTSCHE_POST_LEITCODE)) codeText =  new DeutscheLeitEncoder(baseOptions);
        else if (BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.OPC)) codeText =  new LuhnEncoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.EAN_13)) codeText =  new UpcAEncoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.EAN_8)) codeText =  new Ean8Encoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.UPCA)) codeText =  new UpcaEncoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.UPCE)) codeText =  new UpcEEncoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.EAN_14)) codeText =  new Ean13AiEncoder(c128Opt, validationOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.SSCC_18)) codeText =  new SscCEncoder(c128Opt, validationOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.SCC_14)) codeText =  new CheckedEncoder(c128Opt, validationOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.ISBN)) codeText =  new Bookland978Code(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.ISSN)) codeText =  new Issn977Code(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.ISMN)) codeText =  new Bookland979Code(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.AUSTRALIA_POST)) codeText =  new AustraliaPostEncoder(customerInformationOpt);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.JAPAN_POST)) codeText =  new JapanPostCode(baseOptions);    
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.AUSTRALIAN_POSTE_PARCEL)) codeText =  new AustraliaPostEParcelCode(c128Opt);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.ONE_CODE)) codeText =  new Rss14Encoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.SINGAPORE_POST)) codeText =  new SingaporePostEncoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.RM_4_SCC)) codeText =  new DutchKixEncoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.MAILMARK)) codeText =  new PostCodeEncoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATABAR_OMNI_DIRECTIONAL)) codeText =  new OmniDirectionalEncoder(dataBarOpt, validationOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATABAR_TRUNCATED)) codeText =  new OmniDirectionalEncoder(dataBarOpt, validationOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATABAR_LIMITED)) codeText =  new DataBarLimitedEncoder(dataBarOpt, validationOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATABAR_EXPANDED)) codeText =  new Code16kWriter(dataBarOpt, validationOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATABAR_STACKED)) codeText =  new DataBarStackedEncoder(dataBarOpt, validationOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATABAR_EXPANDED_STACKED)) codeText =  new CodablockWriter(dataBarOpt, validationOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)) codeText =  new DataBarStackedOmniEncoder(dataBarOpt, validationOptions);          
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.POSTNET)) codeText =  new PlanetEncoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.PLANET)) codeText =  new PostnetEncoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DUTCH_KIX)) codeText =  new DutchKixEncoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.SWISS_POST_PARCEL)) codeText =  new SwissPostEncoder(c128Opt);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODE_32)) codeText =  new Code32Encoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.QR)) codeText =  new QrCodeEncoder2(qrOpt);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_QR)) codeText =  new QrCodeEncoder(qrOpt, validationOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.AZTEC)) codeText =   new AztecEncoder(aztecOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_AZTEC)) codeText =  new SyntaxGs1Encoder(aztecOptions, validationOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATA_MATRIX)) codeText =  new DataMatrixWriter(dataMatrixOpt);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_DATA_MATRIX)) codeText =  new DataMatrixEncoder(dataMatrixOpt, validationOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.PDF_417)) codeText =  new Pdf417Encoder(pdf417Opt);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.MICRO_PDF_417)) codeText =  new MicroPdf417Encoder(pdf417Opt);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_MICRO_PDF_417)) codeText =  new Gs1MicroPdf417Encoder(pdf417Opt, validationOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.MACRO_PDF_417)) codeText =  new LimitedRangeEncoder(pdf417Opt);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.ITF_14)) codeText =  new Interleaved25ArrayJoinCode(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.ITF_6)) codeText =  new Interleaved25ConcatCode(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.PHARMACODE)) codeText =  new PharmacodeEncoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.PATCH_CODE)) codeText =  new PatchCodeEncoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODE_16_K)) codeText =  new Code16KEncoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DATA_LOGIC_2_OF_5)) codeText =  new StartStopWriter(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.CODABLOCK_F)) codeText =  new CodablockFEncoder(matrixCodeOpt);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_CODABLOCK_F)) codeText =  new Gs1Encoder(matrixCodeOpt, validationOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.DOT_CODE)) codeText =  new DotCodeEncoder(dotOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.MAXI_CODE)) codeText =  new MaxiCodeEncoder(maxiCodeOptions);  
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.UPCA_GS_1_CODE_128_COUPON)) codeText =  new UpcaEncoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.UPCA_GS_1_DATABAR_COUPON)) codeText =  new UpcaEncoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_COMPOSITE_BAR)) codeText =  new CompositeEncoder(codablockCompositeOpt, validationOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBC_CODE_39_LIC)) codeText =  new Code11Encoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBC_CODE_128_LIC)) codeText =  new Code93Encoder(c128Opt);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBC_AZTEC_LIC)) codeText =  new Code39Encoder(aztecOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBC_DATA_MATRIX_LIC)) codeText =  new PlusChecksumCode(dataMatrixOpt);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBCQRLIC)) codeText =  new PlusChecksumStarCode(qrOpt);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBC_CODE_39_PAS)) codeText =  new Code11ExtendedEncoder(baseOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBC_CODE_128_PAS)) codeText =  new Code93ExtendedEncoder(c128Opt);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBC_AZTEC_PAS)) codeText =  new Gs1MessageEncoder(aztecOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBC_DATA_MATRIX_PAS)) codeText =  new PlusSlashChecksumCode(dataMatrixOpt);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HIBCQRPAS)) codeText =  new PlusSlashStarChecksumCode(qrOpt);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_DOT_CODE)) codeText =  new ExtendedAsciiEncoder(dotOptions, validationOptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.HAN_XIN)) codeText =  new com.aspose.barcode.generation.HanXinBarcodeGenerator(hanXinOpt);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.GS_1_HAN_XIN)) codeText =  new HanXinStringEncoder(hanXinOpt, validationOptions);      
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.RECT_MICRO_QR)) codeText =  new RectMicroQrEncoder(rectMicroQROptions);
        else if(BarcodeSettingsAccessor.encodeTypeOf(settings).equals(EncodeTypes.MICRO_QR)) codeText =  new QrMatrixEncoder(microQROptions);
        else throw new BarCodeException(StringHelper.format("Symbology {0} is not supported", new Object[]{BarcodeSettingsAccessor.encodeTypeOf(settings)}));
        // The encoder is returned without having seen any text. buildEncoder's getText call with
        // the input performs the encoding.
        return codeText;
    }

	// Copies the caption settings used for the add-on text.
	private static CaptionSettings copySettings(CaptionSettings src) {
		// A fresh CaptionSettings that receives nine values read from src. Calling a setter on the
		// clone afterwards changes the clone's field, not the one held by src.
		CaptionSettings clone =new CaptionSettings();
        // the source font passes through FontUnitFactory.copyFontUnit instead of being assigned as read.
        clone.setFontUnit(com.aspose.barcode.generation.FontUnitFactory.copyFontUnit(src.getFontUnit()));
        // Font mode and alignment are passed from getter to setter unchanged.
        clone.setFontMode(src.getFontMode());
        clone.setAlignment(src.getAlignment());
        // This field is read and written through CaptionAccessor.getBackgroundColor and CaptionAccessor.setLabel, not through a getter/setter pair on
        // the object.
        CaptionAccessor.setBackgroundColor(clone, CaptionAccessor.getBackgroundColor(src));       
        // Color and location are also passed straight from getter to setter, with no wrapping as
        // is done for the font unit and the thickness.
        clone.setColor(src.getColor());
        clone.setLocation(src.getLocation());
        // the source thickness is wrapped in a a new Length rather than handed over as it is.
        clone.setThickness(new com.aspose.barcode.generation.Length(src.getThickness()));
        // The add-on caption starts with the main caption's text and, on the next line, its
        // visibility, as they stand when buildEncoder makes the copy after setting the label.
        clone.setText(src.getText());
        clone.setVisible(src.isVisible());
        return clone;
	}

}
