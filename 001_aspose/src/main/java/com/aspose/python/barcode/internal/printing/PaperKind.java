/*
 * Assigns an int code to each named paper kind and registers every name with its code in the
 * EnumBase registry when the class is initialized. The codes run from 0 to 118 with nothing at 48
 * or 49, and the 117 constants are declared, and registered, in alphabetical order rather than by
 * value. Custom is 0, the code PaperSize.getKind also reports for any raw kind above 118.
 */
package com.aspose.python.barcode.internal.printing;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.Immutable;

@Immutable
public final class PaperKind extends EnumBase
{
    /**
     * Values are plain int codes, not PaperKind instances; PaperSize and its callers carry them as
     * int raw kinds.
     */
    public static final int A2 = 66;
    public static final int A3 = 8;
    public static final int A3Extra = 63;
    public static final int A3ExtraTransverse = 68;
    /**
     * Rotated names sit in runs at 75 to 87, at 89 and 92, and at 106 to 118, so A3Rotated at 76
     * is far from A3 at 8 and no single offset links every kind to its Rotated form.
     */
    public static final int A3Rotated = 76;
    public static final int A3Transverse = 67;
    public static final int A4 = 9;
    public static final int A4Extra = 53;
    public static final int A4Plus = 60;
    public static final int A4Rotated = 77;
    public static final int A4Small = 10;
    /**
     * Transverse kinds are scattered over 54, 55, 56, 61, 62, 67 and 68.
     */
    public static final int A4Transverse = 55;
    public static final int A5 = 11;
    public static final int A5Extra = 64;
    public static final int A5Rotated = 78;
    public static final int A5Transverse = 61;
    public static final int A6 = 70;
    public static final int A6Rotated = 83;
    public static final int APlus = 57;
    public static final int B4 = 12;
    public static final int B4Envelope = 33;
    public static final int B4JisRotated = 79;
    public static final int B5 = 13;
    public static final int B5Envelope = 34;
    public static final int B5Extra = 65;
    public static final int B5JisRotated = 80;
    public static final int B5Transverse = 62;
    public static final int B6Envelope = 35;
    /**
     * B6Jis at 88 sits inside the Rotated run, with its own Rotated form directly after it at 89.
     */
    public static final int B6Jis = 88;
    public static final int B6JisRotated = 89;
    public static final int BPlus = 58;
    /**
     * The C-series envelopes take the consecutive codes 28 to 32, though not in the order of their
     * names: C5 is 28 and C3 is 29.
     */
    public static final int C3Envelope = 29;
    public static final int C4Envelope = 30;
    public static final int C5Envelope = 28;
    public static final int C65Envelope = 32;
    public static final int C6Envelope = 31;
    /**
     * CSheet, DSheet and ESheet take 24, 25 and 26.
     */
    public static final int CSheet = 24;
    /**
     * Zero is the only raw kind PaperSize lets callers edit: its setWidth, setHeight and setName
     * throw for any other raw kind.
     */
    public static final int Custom = 0;
    public static final int DLEnvelope = 27;
    public static final int DSheet = 25;
    public static final int ESheet = 26;
    public static final int Executive = 7;
    public static final int Folio = 14;
    public static final int GermanLegalFanfold = 41;
    public static final int GermanStandardFanfold = 40;
    public static final int InviteEnvelope = 47;
    public static final int IsoB4 = 42;
    public static final int ItalyEnvelope = 36;
    public static final int JapaneseDoublePostcard = 69;
    public static final int JapaneseDoublePostcardRotated = 82;
    /**
     * The Kaku and Chou envelopes at 71 to 74 have Rotated forms exactly 13 higher, at 84 to 87,
     * as A6 at 70 does with A6Rotated at 83.
     */
    public static final int JapaneseEnvelopeChouNumber3 = 73;
    public static final int JapaneseEnvelopeChouNumber3Rotated = 86;
    public static final int JapaneseEnvelopeChouNumber4 = 74;
    public static final int JapaneseEnvelopeChouNumber4Rotated = 87;
    public static final int JapaneseEnvelopeKakuNumber2 = 71;
    public static final int JapaneseEnvelopeKakuNumber2Rotated = 84;
    public static final int JapaneseEnvelopeKakuNumber3 = 72;
    public static final int JapaneseEnvelopeKakuNumber3Rotated = 85;
    /**
     * The You number 4 envelope and its Rotated form take adjacent codes, 91 and 92, unlike the
     * Kaku and Chou envelopes.
     */
    public static final int JapaneseEnvelopeYouNumber4 = 91;
    public static final int JapaneseEnvelopeYouNumber4Rotated = 92;
    public static final int JapanesePostcard = 43;
    public static final int JapanesePostcardRotated = 81;
    public static final int Ledger = 4;
    public static final int Legal = 5;
    public static final int LegalExtra = 51;
    public static final int Letter = 1;
    public static final int LetterExtra = 50;
    public static final int LetterExtraTransverse = 56;
    public static final int LetterPlus = 59;
    public static final int LetterRotated = 75;
    public static final int LetterSmall = 2;
    public static final int LetterTransverse = 54;
    public static final int MonarchEnvelope = 37;
    public static final int Note = 18;
    /**
     * The numbered envelopes take 19 to 23 in numeric order, with Number14Envelope at 23 directly
     * after Number12Envelope at 22.
     */
    public static final int Number10Envelope = 20;
    public static final int Number11Envelope = 21;
    public static final int Number12Envelope = 22;
    public static final int Number14Envelope = 23;
    public static final int Number9Envelope = 19;
    public static final int PersonalEnvelope = 38;
    /**
     * Every Prc kind from 93 to 105 has a Rotated form exactly 13 higher, from 106 to 118; Prc16K
     * at 93 pairs with Prc16KRotated at 106.
     */
    public static final int Prc16K = 93;
    public static final int Prc16KRotated = 106;
    public static final int Prc32K = 94;
    public static final int Prc32KBig = 95;
    public static final int Prc32KBigRotated = 108;
    public static final int Prc32KRotated = 107;
    /**
     * PrcEnvelopeNumberN is 95 + N and its Rotated form 108 + N, so Number1 is 96 and 109, and
     * Number10 is 105 and 118.
     */
    public static final int PrcEnvelopeNumber1 = 96;
    public static final int PrcEnvelopeNumber10 = 105;
    public static final int PrcEnvelopeNumber10Rotated = 118;
    public static final int PrcEnvelopeNumber1Rotated = 109;
    public static final int PrcEnvelopeNumber2 = 97;
    public static final int PrcEnvelopeNumber2Rotated = 110;
    public static final int PrcEnvelopeNumber3 = 98;
    public static final int PrcEnvelopeNumber3Rotated = 111;
    public static final int PrcEnvelopeNumber4 = 99;
    public static final int PrcEnvelopeNumber4Rotated = 112;
    public static final int PrcEnvelopeNumber5 = 100;
    public static final int PrcEnvelopeNumber5Rotated = 113;
    public static final int PrcEnvelopeNumber6 = 101;
    public static final int PrcEnvelopeNumber6Rotated = 114;
    public static final int PrcEnvelopeNumber7 = 102;
    public static final int PrcEnvelopeNumber7Rotated = 115;
    public static final int PrcEnvelopeNumber8 = 103;
    public static final int PrcEnvelopeNumber8Rotated = 116;
    public static final int PrcEnvelopeNumber9 = 104;
    public static final int PrcEnvelopeNumber9Rotated = 117;
    public static final int Quarto = 15;
    public static final int Standard10x11 = 45;
    public static final int Standard10x14 = 16;
    public static final int Standard11x17 = 17;
    public static final int Standard12x11 = 90;
    public static final int Standard15x11 = 46;
    public static final int Standard9x11 = 44;
    public static final int Statement = 6;
    public static final int Tabloid = 3;
    public static final int TabloidExtra = 52;
    /**
     * Last by name, not by value: the largest code is PrcEnvelopeNumber10Rotated at 118, the bound
     * PaperSize.getKind tests against.
     */
    public static final int USStandardFanfold = 39;
    
    /**
     * Reading a constant such as PaperKind.A4 from another class is a compile-time constant
     * access, which under Java's rules does not initialize PaperKind; this block runs only when
     * the class is initialized in some other way.
     */
    static
    {
        // The anonymous PlainInfo subclass fills itself in its instance initializer, so every
        // addValue call has finished before register receives it; Integer.class names the value
        // type.
        EnumBase.register(new EnumBase.PlainInfo(PaperKind.class, Integer.class) {
            {
                // Each name string must match its field's spelling, and a constant declared above
                // without an addValue line here gets no registered name.
                addValue("A2", PaperKind.A2);
                addValue("A3", PaperKind.A3);
                addValue("A3Extra", PaperKind.A3Extra);
                addValue("A3ExtraTransverse", PaperKind.A3ExtraTransverse);
                addValue("A3Rotated", PaperKind.A3Rotated);
                addValue("A3Transverse", PaperKind.A3Transverse);
                addValue("A4", PaperKind.A4);
                addValue("A4Extra", PaperKind.A4Extra);
                addValue("A4Plus", PaperKind.A4Plus);
                addValue("A4Rotated", PaperKind.A4Rotated);
                addValue("A4Small", PaperKind.A4Small);
                addValue("A4Transverse", PaperKind.A4Transverse);
                addValue("A5", PaperKind.A5);
                addValue("A5Extra", PaperKind.A5Extra);
                addValue("A5Rotated", PaperKind.A5Rotated);
                addValue("A5Transverse", PaperKind.A5Transverse);
                addValue("A6", PaperKind.A6);
                addValue("A6Rotated", PaperKind.A6Rotated);
                addValue("APlus", PaperKind.APlus);
                addValue("B4", PaperKind.B4);
                addValue("B4Envelope", PaperKind.B4Envelope);
                addValue("B4JisRotated", PaperKind.B4JisRotated);
                addValue("B5", PaperKind.B5);
                addValue("B5Envelope", PaperKind.B5Envelope);
                addValue("B5Extra", PaperKind.B5Extra);
                addValue("B5JisRotated", PaperKind.B5JisRotated);
                addValue("B5Transverse", PaperKind.B5Transverse);
                addValue("B6Envelope", PaperKind.B6Envelope);
                addValue("B6Jis", PaperKind.B6Jis);
                addValue("B6JisRotated", PaperKind.B6JisRotated);
                addValue("BPlus", PaperKind.BPlus);
                addValue("C3Envelope", PaperKind.C3Envelope);
                addValue("C4Envelope", PaperKind.C4Envelope);
                addValue("C5Envelope", PaperKind.C5Envelope);
                addValue("C65Envelope", PaperKind.C65Envelope);
                addValue("C6Envelope", PaperKind.C6Envelope);
                addValue("CSheet", PaperKind.CSheet);
                // Custom is registered like any other kind, so code 0 has the name Custom in the
                // registry.
                addValue("Custom", PaperKind.Custom);
                addValue("DLEnvelope", PaperKind.DLEnvelope);
                addValue("DSheet", PaperKind.DSheet);
                addValue("ESheet", PaperKind.ESheet);
                addValue("Executive", PaperKind.Executive);
                addValue("Folio", PaperKind.Folio);
                addValue("GermanLegalFanfold", PaperKind.GermanLegalFanfold);
                addValue("GermanStandardFanfold", PaperKind.GermanStandardFanfold);
                addValue("InviteEnvelope", PaperKind.InviteEnvelope);
                addValue("IsoB4", PaperKind.IsoB4);
                addValue("ItalyEnvelope", PaperKind.ItalyEnvelope);
                addValue("JapaneseDoublePostcard", PaperKind.JapaneseDoublePostcard);
                addValue("JapaneseDoublePostcardRotated", PaperKind.JapaneseDoublePostcardRotated);
                addValue("JapaneseEnvelopeChouNumber3", PaperKind.JapaneseEnvelopeChouNumber3);
                addValue("JapaneseEnvelopeChouNumber3Rotated", PaperKind.JapaneseEnvelopeChouNumber3Rotated);
                addValue("JapaneseEnvelopeChouNumber4", PaperKind.JapaneseEnvelopeChouNumber4);
                addValue("JapaneseEnvelopeChouNumber4Rotated", PaperKind.JapaneseEnvelopeChouNumber4Rotated);
                addValue("JapaneseEnvelopeKakuNumber2", PaperKind.JapaneseEnvelopeKakuNumber2);
                addValue("JapaneseEnvelopeKakuNumber2Rotated", PaperKind.JapaneseEnvelopeKakuNumber2Rotated);
                addValue("JapaneseEnvelopeKakuNumber3", PaperKind.JapaneseEnvelopeKakuNumber3);
                addValue("JapaneseEnvelopeKakuNumber3Rotated", PaperKind.JapaneseEnvelopeKakuNumber3Rotated);
                addValue("JapaneseEnvelopeYouNumber4", PaperKind.JapaneseEnvelopeYouNumber4);
                addValue("JapaneseEnvelopeYouNumber4Rotated", PaperKind.JapaneseEnvelopeYouNumber4Rotated);
                addValue("JapanesePostcard", PaperKind.JapanesePostcard);
                addValue("JapanesePostcardRotated", PaperKind.JapanesePostcardRotated);
                addValue("Ledger", PaperKind.Ledger);
                addValue("Legal", PaperKind.Legal);
                addValue("LegalExtra", PaperKind.LegalExtra);
                addValue("Letter", PaperKind.Letter);
                addValue("LetterExtra", PaperKind.LetterExtra);
                addValue("LetterExtraTransverse", PaperKind.LetterExtraTransverse);
                addValue("LetterPlus", PaperKind.LetterPlus);
                addValue("LetterRotated", PaperKind.LetterRotated);
                addValue("LetterSmall", PaperKind.LetterSmall);
                addValue("LetterTransverse", PaperKind.LetterTransverse);
                addValue("MonarchEnvelope", PaperKind.MonarchEnvelope);
                addValue("Note", PaperKind.Note);
                addValue("Number10Envelope", PaperKind.Number10Envelope);
                addValue("Number11Envelope", PaperKind.Number11Envelope);
                addValue("Number12Envelope", PaperKind.Number12Envelope);
                addValue("Number14Envelope", PaperKind.Number14Envelope);
                addValue("Number9Envelope", PaperKind.Number9Envelope);
                addValue("PersonalEnvelope", PaperKind.PersonalEnvelope);
                addValue("Prc16K", PaperKind.Prc16K);
                addValue("Prc16KRotated", PaperKind.Prc16KRotated);
                addValue("Prc32K", PaperKind.Prc32K);
                addValue("Prc32KBig", PaperKind.Prc32KBig);
                addValue("Prc32KBigRotated", PaperKind.Prc32KBigRotated);
                addValue("Prc32KRotated", PaperKind.Prc32KRotated);
                addValue("PrcEnvelopeNumber1", PaperKind.PrcEnvelopeNumber1);
                addValue("PrcEnvelopeNumber10", PaperKind.PrcEnvelopeNumber10);
                addValue("PrcEnvelopeNumber10Rotated", PaperKind.PrcEnvelopeNumber10Rotated);
                addValue("PrcEnvelopeNumber1Rotated", PaperKind.PrcEnvelopeNumber1Rotated);
                addValue("PrcEnvelopeNumber2", PaperKind.PrcEnvelopeNumber2);
                addValue("PrcEnvelopeNumber2Rotated", PaperKind.PrcEnvelopeNumber2Rotated);
                addValue("PrcEnvelopeNumber3", PaperKind.PrcEnvelopeNumber3);
                addValue("PrcEnvelopeNumber3Rotated", PaperKind.PrcEnvelopeNumber3Rotated);
                addValue("PrcEnvelopeNumber4", PaperKind.PrcEnvelopeNumber4);
                addValue("PrcEnvelopeNumber4Rotated", PaperKind.PrcEnvelopeNumber4Rotated);
                addValue("PrcEnvelopeNumber5", PaperKind.PrcEnvelopeNumber5);
                addValue("PrcEnvelopeNumber5Rotated", PaperKind.PrcEnvelopeNumber5Rotated);
                addValue("PrcEnvelopeNumber6", PaperKind.PrcEnvelopeNumber6);
                addValue("PrcEnvelopeNumber6Rotated", PaperKind.PrcEnvelopeNumber6Rotated);
                addValue("PrcEnvelopeNumber7", PaperKind.PrcEnvelopeNumber7);
                addValue("PrcEnvelopeNumber7Rotated", PaperKind.PrcEnvelopeNumber7Rotated);
                addValue("PrcEnvelopeNumber8", PaperKind.PrcEnvelopeNumber8);
                addValue("PrcEnvelopeNumber8Rotated", PaperKind.PrcEnvelopeNumber8Rotated);
                addValue("PrcEnvelopeNumber9", PaperKind.PrcEnvelopeNumber9);
                addValue("PrcEnvelopeNumber9Rotated", PaperKind.PrcEnvelopeNumber9Rotated);
                addValue("Quarto", PaperKind.Quarto);
                addValue("Standard10x11", PaperKind.Standard10x11);
                addValue("Standard10x14", PaperKind.Standard10x14);
                addValue("Standard11x17", PaperKind.Standard11x17);
                addValue("Standard12x11", PaperKind.Standard12x11);
                addValue("Standard15x11", PaperKind.Standard15x11);
                addValue("Standard9x11", PaperKind.Standard9x11);
                addValue("Statement", PaperKind.Statement);
                addValue("Tabloid", PaperKind.Tabloid);
                addValue("TabloidExtra", PaperKind.TabloidExtra);
                // All 117 declared constants appear here once, in the same alphabetical order as
                // the declarations.
                addValue("USStandardFanfold", PaperKind.USStandardFanfold);
            }
        
        });
    }
    
}
