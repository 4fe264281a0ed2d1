/*
 * Holds the fixed byte patterns of the PDF elements the extractor searches for, each in a private
 * static array paired with a public length constant. toByteArray maps every PdfDocElements code to
 * its pattern, while the base-encoding, true, false and null patterns have no code and are reached
 * only through their getters. Every getter hands out the shared array instance rather than a copy,
 * so callers must treat the bytes as read-only.
 */
package com.aspose.python.pdf.groupprocessor.internal;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.SystemException;

/**
 * Bytes of pdf elements that used for text extraction.
 */
public class PdfDocElementsInBytes {
    /**
     * Each length constant must stay below its array: static fields initialize in textual order,
     * so a length read before its array is set would hit a null array and fail class
     * initialization.
     */
    private static final byte[] objBytes = {0x6F, 0x62, 0x6A};
    /**
     * Taken from the array so the two cannot disagree; here it is 3.
     */
    public static final int ObjLength = getObj().length;

    /**
     * The Obj pattern is the last three bytes of this one, so a scan for Obj also matches inside
     * an Endobj pattern unless the preceding bytes are checked.
     */
    private static final byte[] endobjBytes = {0x65, 0x6E, 0x64, 0x6F, 0x62, 0x6A};
    public static final int EndobjLength = getEndobj().length;

    /**
     * Trailer is seven bytes, the same as Length and Filter.
     */
    private static final byte[] trailerBytes = {0x74, 0x72, 0x61, 0x69, 0x6C, 0x65, 0x72};
    public static final int TrailerLength = getTrailer().length;

    private static final byte[] rootBytes = {0x2F, 0x52, 0x6F, 0x6F, 0x74};
    public static final int RootLength = getRoot().length;

    private static final byte[] kidsBytes = {0x2F, 0x4B, 0x69, 0x64, 0x73};
    public static final int KidsLength = getKids().length;

    private static final byte[] pagesBytes = {0x2F, 0x50, 0x61, 0x67, 0x65, 0x73};
    public static final int PagesLength = getPages().length;

    private static final byte[] contentsBytes = {0x2F, 0x43, 0x6F, 0x6E, 0x74, 0x65, 0x6E, 0x74, 0x73};
    public static final int ContentsLength = getContents().length;

    private static final byte[] streamBytes = {0x73, 0x74, 0x72, 0x65, 0x61, 0x6D};
    public static final int StreamLength = getStream().length;

    /**
     * The Stream pattern forms the last six bytes of this one, so searching for Stream also finds
     * a match within every EndStream pattern.
     */
    private static final byte[] endStreamBytes = {0x65, 0x6E, 0x64, 0x73, 0x74, 0x72, 0x65, 0x61, 0x6D};
    public static final int EndStreamLength = getEndStream().length;

    private static final byte[] lengthBytes = {0x2F, 0x4C, 0x65, 0x6E, 0x67, 0x74, 0x68};
    public static final int LengthLength = getLength().length;

    private static final byte[] filterBytes = {0x2F, 0x46, 0x69, 0x6C, 0x74, 0x65, 0x72};
    public static final int FilterLength = getFilter().length;
    private static final byte[] resourcesBytes = {0x2F, 0x52, 0x65, 0x73, 0x6F, 0x75, 0x72, 0x63, 0x65, 0x73};
    public static final int ResourcesLength = getResources().length;
    private static final byte[] fontBytes = {0x2F, 0x46, 0x6F, 0x6E, 0x74};
    public static final int FontLength = getFont().length;

    private static final byte[] encodingBytes = {0x2F, 0x45, 0x6E, 0x63, 0x6F, 0x64, 0x69, 0x6E, 0x67};
    public static final int EncodingLength = getEncoding().length;

    /**
     * Differences is the longest pattern reachable through toByteArray at 12 bytes; BaseEncoding,
     * at 13, is longer but has no code.
     */
    private static final byte[] differencesBytes = {0x2F, 0x44, 0x69, 0x66, 0x66, 0x65, 0x72, 0x65, 0x6E, 0x63, 0x65, 0x73};
    public static final int DifferencesLength = getDifferences().length;

    private static final byte[] catalogBytes = {0x2F, 0x43, 0x61, 0x74, 0x61, 0x6C, 0x6F, 0x67};
    public static final int CatalogLength = getCatalog().length;
    /**
     * BaseEncoding has no PdfDocElements code, so toByteArray never returns it; only
     * getBaseEncoding does.
     */
    private static final byte[] baseEncodingBytes = {0x2F, 0x42, 0x61, 0x73, 0x65, 0x45, 0x6E, 0x63, 0x6F, 0x64, 0x69, 0x6E, 0x67};

    public static final int BaseEncodingLength = getBaseEncoding().length;

    /**
     * The true, false and null patterns likewise have no code and are reached only through
     * getTrue, getFalse and getNull; their lengths are 4, 5 and 4.
     */
    private static final byte[] trueBytes = {0x74, 0x72, 0x75, 0x65};
    public static final int TrueLength = getTrue().length;

    private static final byte[] falseBytes = {0x66, 0x61, 0x6C, 0x73, 0x65};
    public static final int FalseLength = getFalse().length;
    private static final byte[] nullBytes = {0x6E, 0x75, 0x6C, 0x6C};
    public static final int NullLength = getNull().length;
    /**
     * DecodeParms is one of the codes toByteArray covers, with an 11-byte pattern.
     */
    private static final byte[] decodeParmsBytes = {0x44, 0x65, 0x63, 0x6F, 0x64, 0x65, 0x50, 0x61, 0x72, 0x6D, 0x73};

    public static final int DecodeParmsLength = getDecodeParms().length;
    private static final byte[] versionBytes = {0x2F, 0x56, 0x65, 0x72, 0x73, 0x69, 0x6F, 0x6E};
    public static final int VersionLength = getVersion().length;

    /**
     * PDFHeader is five bytes; code 18 selects it in toByteArray.
     */
    private static final byte[] pdfHeaderBytes = {0x25, 0x50, 0x44, 0x46, 0x2D};
    public static final int PDFHeaderLength = getPDFHeader().length;
    private static final byte[] infoBytes = {0x2F, 0x49, 0x6E, 0x66, 0x6F};
    public static final int InfoLength = getInfo().length;
    private static final byte[] metadataBytes = {0x2F, 0x4D, 0x65, 0x74, 0x61, 0x64, 0x61, 0x74, 0x61};
    public static final int MetadataLength = getMetadata().length;
    private static final byte[] toUnicodeBytes = {0x2F, 0x54, 0x6F, 0x55, 0x6E, 0x69, 0x63, 0x6F, 0x64, 0x65};
    public static final int ToUnicodeLength = getToUnicode().length;
    private static final byte[] subtypeBytes = {0x2F, 0x53, 0x75, 0x62, 0x74, 0x79, 0x70, 0x65};
    public static final int SubtypeLength = getSubtype().length;
    /**
     * Linearized is the last code, 23, and its 11-byte pattern ends the switch in toByteArray.
     */
    private static final byte[] linearizedBytes = {0x2F, 0x4C, 0x69, 0x6E, 0x65, 0x61, 0x72, 0x69, 0x7A, 0x65, 0x64};
    public static final int LinearizedLength = getLinearized().length;

    /***
     * Returns array of bytes that is representation of passed enum object.
     */
    public static byte[] toByteArray(byte pdfType) {
        // All 24 codes from 0 to 23 have a case, so the default branch throws SystemException only
        // for a byte outside that range, such as 24 or -1.
        switch (pdfType) {
            case PdfDocElements.Root:
                return getRoot();
            case PdfDocElements.Kids:
                return getKids();
            case PdfDocElements.Endobj:
                return getEndobj();
            case PdfDocElements.Pages:
                return getPages();
            case PdfDocElements.Length:
                return getLength();
            case PdfDocElements.Contents:
                return getContents();
            case PdfDocElements.Stream:
                return getStream();
            case PdfDocElements.Filter:
                return getFilter();
            case PdfDocElements.EndStream:
                return getEndStream();
            case PdfDocElements.Trailer:
                return getTrailer();
            case PdfDocElements.Resources:
                return getResources();
            case PdfDocElements.Font:
                return getFont();
            case PdfDocElements.Encoding:
                return getEncoding();
            case PdfDocElements.Differences:
                return getDifferences();
            case PdfDocElements.Catalog:
                return getCatalog();
            case PdfDocElements.DecodeParms:
                return getDecodeParms();
            case PdfDocElements.Obj:
                return getObj();
            case PdfDocElements.Version:
                return getVersion();
            case PdfDocElements.PDFHeader:
                return getPDFHeader();
            case PdfDocElements.Info:
                return getInfo();
            case PdfDocElements.Metadata:
                return getMetadata();
            case PdfDocElements.ToUnicode:
                return getToUnicode();
            case PdfDocElements.Subtype:
                return getSubtype();
            case PdfDocElements.Linearized:
                return getLinearized();
            default:
                // Cases are not in code order; a new PdfDocElements code needs its own case here
                // or it ends up in this branch.
                throw new SystemException("Unknown Pdf document type.");
        }
    }

    /**
     * Returns the shared array itself: writing into the result changes the pattern for every later
     * caller and for toByteArray.
     */
    public static byte[] getObj() {
        return objBytes;
    }

    public static byte[] getEndobj() {
        return endobjBytes;
    }

    public static byte[] getTrailer() {
        return trailerBytes;
    }

    public static byte[] getRoot() {
        return rootBytes;
    }

    public static byte[] getKids() {
        return kidsBytes;
    }

    public static byte[] getPages() {
        return pagesBytes;
    }

    public static byte[] getContents() {
        return contentsBytes;
    }

    public static byte[] getStream() {
        return streamBytes;
    }

    public static byte[] getEndStream() {
        return endStreamBytes;
    }

    public static byte[] getLength() {
        return lengthBytes;
    }

    public static byte[] getFilter() {
        return filterBytes;
    }

    public static byte[] getResources() {
        return resourcesBytes;
    }

    public static byte[] getFont() {
        return fontBytes;
    }

    public static byte[] getEncoding() {
        return encodingBytes;
    }

    public static byte[] getDifferences() {
        return differencesBytes;
    }

    public static byte[] getCatalog() {
        return catalogBytes;
    }

    /**
     * Callable directly, though toByteArray offers no route to this pattern.
     */
    public static byte[] getBaseEncoding() {
        return baseEncodingBytes;
    }

    public static byte[] getTrue() {
        return trueBytes;
    }

    public static byte[] getFalse() {
        return falseBytes;
    }

    public static byte[] getNull() {
        return nullBytes;
    }

    public static byte[] getDecodeParms() {
        return decodeParmsBytes;
    }

    public static byte[] getVersion() {
        return versionBytes;
    }

    public static byte[] getPDFHeader() {
        return pdfHeaderBytes;
    }

    public static byte[] getInfo() {
        return infoBytes;
    }

    public static byte[] getMetadata() {
        return metadataBytes;
    }

    public static byte[] getToUnicode() {
        return toUnicodeBytes;
    }

    public static byte[] getSubtype() {
        return subtypeBytes;
    }

    /**
     * Last getter; each getter follows the same shared-array rule as getObj.
     */
    public static byte[] getLinearized() {
        return linearizedBytes;
    }
}
