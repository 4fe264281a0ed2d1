/*
 * Builds a composite symbol from codetext of the form "linear|2D". The part before '|' is encoded
 * by a 1D encoder chosen from the settings' linear type. The part after it becomes a 2D component
 * rendered as CC_A, CC_B or CC_C. The width of the 1D result, its longest row, is stored before
 * the 2D part is encoded, because this object is handed to RssExpandedEncoder.encode as its
 * ComponentLookup and getComponentMap sizes the 2D part from that width. The result is the 1D
 * pattern, '|', then the 2D pattern.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.Code128EncodeMode;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.python.barcode.internal.arrays.CharHelper;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.encoder.DataBarStackedEncoder;
import com.aspose.python.barcode.internal.encoder.DataBarStackedOmniEncoder;
import com.aspose.python.barcode.internal.composite.ComponentCodec;
import com.aspose.python.barcode.internal.composite.ComponentDescriptor;
import com.aspose.python.barcode.internal.composite.SymbolSizeCalculator;
import com.aspose.python.barcode.internal.lookup.ComponentLookup;
import com.aspose.python.barcode.internal.lookup.RssExpandedEncoder;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.options.Code128Options;
import com.aspose.python.barcode.internal.options.MatrixOptions;
import com.aspose.python.barcode.internal.pdf417.Pdf417Encoder.ByteEncoder;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.tuples.Triple;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class CompositeEncoder implements com.aspose.barcode.generation.CodeTextProvider, ComponentLookup, PostalEncoderBase.Mapper {
    private CompositeSettings settings;
    /**
     * Set only by encodeComponent and null until then, so getText() and getAlternateText() need
     * getText(String) to have run first.
     */
    private com.aspose.barcode.generation.CodeTextProvider component;

    private String primaryText;
    private String secondaryText;
    /**
     * Length of the longest row of the last 1D result; getComponentMap derives the
     * SymbolSizeCalculator input from it.
     */
    private int width;

    public CompositeEncoder(CompositeSettings settings, com.aspose.barcode.generation.ValidationOptions options) {
        this.settings = settings;
    }

    @Override
    public final String getText(String codetext) {
        String[] refText = new String[]{primaryText};
        String[] refTextP2 = new String[]{secondaryText};
        this.splitCodetext(codetext, refText, refTextP2);
        primaryText = refText[0];
        secondaryText = refTextP2[0];
        String component1d = this.encodeComponent(primaryText);
        // Must be stored before encodeCodetext runs, since the 2D sizing reads it.
        this.width = this.maxLineLength(component1d);
        String component2d = this.encodeCodetext(secondaryText);
        return StringHelper.concatObjects(component1d, '|', component2d);
    }

    /**
     * Picks the linear encoder by testing the linear type against each supported EncodeTypes value
     * in turn, keeps it in component and returns its encoding of codetext.
     */
    public final String encodeComponent(String codetext) {
        MatrixOptions dataMode = settings.getEncodeData();
        com.aspose.barcode.generation.ValidationOptions options = settings.getOptions();
        if (settings.getLinearType() == EncodeTypes.EAN_13)
            component = new UpcAEncoder(dataMode);
        else if (settings.getLinearType() == EncodeTypes.UPCA)
            component = new UpcaEncoder(dataMode);
        else if (settings.getLinearType() == EncodeTypes.DATABAR_EXPANDED)
            component = new Code16kWriter(dataMode, options);
        else if (settings.getLinearType() == EncodeTypes.DATABAR_OMNI_DIRECTIONAL)
            component = new OmniDirectionalEncoder(dataMode, options);
        else if (settings.getLinearType() == EncodeTypes.DATABAR_EXPANDED_STACKED)
            component = new CodablockWriter(dataMode, options);
        else if (settings.getLinearType() == EncodeTypes.EAN_8)
            component = new Ean8Encoder(dataMode);
        else if (settings.getLinearType() == EncodeTypes.DATABAR_LIMITED)
            component = new DataBarLimitedEncoder(dataMode, options);
        else if (settings.getLinearType() == EncodeTypes.UPCE)
            component = new UpcEEncoder(dataMode);
        else if (settings.getLinearType() == EncodeTypes.DATABAR_STACKED)
            component = new DataBarStackedEncoder(dataMode, options);
        else if (settings.getLinearType() == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL)
            component = new DataBarStackedOmniEncoder(dataMode, options);
        else if (settings.getLinearType() == EncodeTypes.GS_1_CODE_128) {
            // GS1-128 gets its own Code128Options copied from the shared data options with AUTO
            // encode mode, and this object is set as its mapper.
            Code128Options code128Options = new Code128Options();
            code128Options.setBarcode(dataMode.getBarcode());
            code128Options.setShowGuard(dataMode.getShowGuard());
            code128Options.setChecksum(dataMode.getChecksum());
            code128Options.setShowText(dataMode.getShowText());
            code128Options.setEncodeMode(Code128EncodeMode.AUTO);
            component = new Gs1BaseEncoder(code128Options, settings.getOptions());
            ((Gs1BaseEncoder) component).mapper = this;
        } else {
            // Any other linear type is rejected before anything is encoded.
            throw new com.aspose.barcode.BarCodeException("Incorrect 1D component type.");
        }
        return component.getText(codetext);
    }


    /**
     * Permutes codesets 1 to 3 by component type: for AUTO, CC_A and CC_B 1→2, 2→3, 3→1; for CC_C
     * 1→3, 2→1, 3→2. Any other codeset ends at the exception.
     */
    @Override
    public final int mapCodeset(int codeset) {
        if (TwoDComponentType.AUTO == settings.getComponentType() || TwoDComponentType.CC_A == settings.getComponentType() || TwoDComponentType.CC_B == settings.getComponentType()) {
            switch (codeset) {
                case 1:
                    return 2;
                case 2:
                    return 3;
                case 3:
                    return 1;
                default:
                    break;
            }
        }

        if (TwoDComponentType.CC_C == settings.getComponentType()) {
            switch (codeset) {
                case 1:
                    return 3;
                case 2:
                    return 1;
                case 3:
                    return 2;
                default:
                    break;
            }
        }

        throw new com.aspose.barcode.BarCodeException(com.aspose.python.barcode.internal.arrays.StringHelper.concatAll("Wrong codeset:", com.aspose.python.barcode.internal.arrays.EnumFormatter.formatName(PostalEncoderBase.Codeset.class, codeset)));
    }

    /**
     * Chooses the 2D variant and size for a payload of bits bits. The search starts at the
     * requested type, with AUTO starting at CC_A, and moves on to CC_B, then CC_C, whenever no
     * entry fits. A requested CC_B with no fit reaches CC_C, but the check below then throws
     * because only AUTO may end on a type other than the one asked for.
     */
    @Override
    public final Pair<TwoDComponentType, ComponentDescriptor.Info> getComponentMap(int bits) {
        int codewords = SymbolSizeCalculator.calculate(settings.getLinearType(), settings.getComponentType(), computeBits(width));
        TwoDComponentType retType = settings.getComponentType();
        ComponentDescriptor.Info res = null;
        if (TwoDComponentType.AUTO == retType) retType = TwoDComponentType.CC_A;

        // Search for CCA
        if (null == res && TwoDComponentType.CC_A == retType) {
            res = ComponentDescriptor.findCcA(bits, codewords);
            if (null == res) {
                retType = TwoDComponentType.CC_B;
            }
        }

        // Search for CCB
        if (null == res && TwoDComponentType.CC_B == retType) {
            res = ComponentDescriptor.findCcB(bits, codewords);
            if (null == res) {
                retType = TwoDComponentType.CC_C;
            }
        }

        // Search for CCC
        if (null == res && TwoDComponentType.CC_C == retType) {
            res = ComponentDescriptor.findCcC(bits, codewords);
        }

        if (null == res || (settings.getComponentType() != retType && settings.getComponentType() != TwoDComponentType.AUTO)) {
            throw new com.aspose.barcode.BarCodeException(com.aspose.python.barcode.internal.arrays.StringHelper.concatAll("2D Codetext cannot be fit to TwoDComponentType: ", com.aspose.python.barcode.internal.arrays.EnumFormatter.formatName(TwoDComponentType.class, settings.getComponentType().getValue())));
        }

        // A CC_C result, requested or reached from AUTO, is allowed only with a GS1-128 linear
        // part.
        if (TwoDComponentType.CC_C == retType && settings.getLinearType() != EncodeTypes.GS_1_CODE_128) {
            throw new com.aspose.barcode.BarCodeException(com.aspose.python.barcode.internal.arrays.StringHelper.concatAll("Cannot fit to CC_A or CC_B with ", com.aspose.python.barcode.internal.arrays.DigitFormat.formatBitCount(bits), " bits. Can be encoded in CC_C but it requires GS1Code128"));
        }

        return new Pair<>(retType, res);
    }

    /**
     * RssExpandedEncoder returns the chosen type, its size info and a bit string, and the bit
     * string is turned into codewords and rendered according to the type.
     */
    public final String encodeCodetext(String codetext) {
        String component2d;
        Triple<TwoDComponentType, ComponentDescriptor.Info, String> result = RssExpandedEncoder.encode(codetext, this, settings.isSeparatorEnabled(), settings.getOptions().getLevel());

        switch (result.first) {
            case CC_A: {
                // CC_A decodes the bits into codewords with ComponentCodec and renders them with
                // Pdf417Encoder2 at the chosen size.
                CodewordList codewords = new CodewordList(SystemArray.asList(SystemArray.wrap(ComponentCodec.decodeCodewords(result.third))));
                component2d = new Pdf417Encoder2().encode(codewords, result.second);
                break;
            }
            case CC_B: {
                // CC_B packs the bits into bytes, byte-encodes them and puts codeword 920 first
                // before rendering at the chosen rows and columns.
                CodewordList codewords = ByteEncoder.encode(bitsToChars(result.third));
                codewords.insert(0, 920);
                ComponentDescriptor.Info info = result.second;
                component2d = MicroPdf417Encoder.renderSymbol(codewords, null, info.getRows(), info.getColumns());
                break;
            }
            case CC_C: {
                CodewordList codewords = ByteEncoder.encode(bitsToChars(result.third));
                codewords.insert(0, 920);
                // The count inserted here includes itself. With 10 byte codewords, 920 makes 11
                // and the value 12 is inserted, giving 12 in all. The error-correction level is
                // then chosen from that final count.
                codewords.insert(0, codewords.size() + 1);
                ComponentDescriptor.Info info = result.second;
                component2d = Pdf417Encoder.encodeToString(codewords, null, Pdf417Encoder.eccLevelFor(codewords.size()), info.getRows(), info.getColumns(), false);
                break;
            }
            default:
                throw new com.aspose.barcode.BarCodeException("Incorrect 2D component codetext.");
        }
        return component2d;
    }

    /**
     * Readable text: the 1D encoder's own text, or the raw primary text if that is null or empty,
     * joined to the secondary text with '|'.
     */
    @Override
    public final String getText() {
        String component1d = component.getText();
        if (StringHelper.isNullOrEmpty(component1d)) {
            component1d = primaryText;
        }
        return StringHelper.concatAll(component1d, CharHelper.charToString('|'), secondaryText);
    }

    @Override
    public final String getAlternateText() {
        return component.getAlternateText();
    }

    /**
     * Width in characters of the widest row; "1010\n101010" gives 6.
     */
    private int maxLineLength(String codetext) {
        int max = 0;
        for (String line : (StringHelper.splitChar(codetext, '\n'))) {
            max = MathHelper.max(max, line.length());
        }
        return max;
    }

    /**
     * Rounds half-even the number of 17-wide units left after subtracting 67 from width, then
     * applies roundTo with 14 and keeps at least 5. Width 120 gives 53 / 17 ≈ 3.12, rounded to 3.
     */
    private int computeBits(int width) {
        double ratio = MathHelper.roundHalfEven((width - 2 * 34 + 1) / 17.0d);
        return MathHelper.max(5, NumberUtil.roundTo(ratio, 14));
    }

    /**
     * Any split other than exactly two parts throws, so the input needs exactly one '|'.
     */
    private void splitCodetext(String codetext, String[] primary, String[] secondary) {
        String[] tmp = (StringHelper.splitChar(codetext, '|'));
        if (2 != tmp.length) {
            throw new com.aspose.barcode.BarCodeException(com.aspose.python.barcode.internal.arrays.StringHelper.concatAll("Incorrect codetext:\"", codetext, "\". Barcode splitter must be \"|\" and codetext \"12345670|(21)A12345678\"."));
        }

        primary[0] = tmp[0];
        secondary[0] = tmp[1];
    }

    /**
     * Packs '0'/'1' characters into chars eight bits at a time, most significant first. A shorter
     * last group is parsed as it stands, so "0100000101" yields 'A' (65) and then char 1. The mask
     * keeps each value within 0–255.
     */
    private String bitsToChars(String bits) {
        MutableText chars = new MutableText();
        int buf = 8;
        for (int i = 0; i < bits.length(); i += buf) {
            int curr = MathHelper.min(buf, bits.length() - i);
            String substr = StringHelper.substringRange(bits, i, curr);
            chars.append((char) (ObjectConverter.parseByte(substr, 2) & 255));
        }
        return chars.toString();
    }
}
