/*
 * Maps XHTML DTD and entity identifiers to copies bundled with the library, so DTD loading can be
 * served from embedded resources instead of the network. A static initializer fills two lookup
 * tables once. The first maps each public identifier to its canonical system URL, and the second
 * maps each system URL to a classpath resource path in the builder/html resource directory. A
 * caller resolves a DOCTYPE public identifier with resolvePublicId, then passes the resulting URL
 * to openDtd, which checks it against the first table, maps it through the second and opens the
 * embedded stream. A second nested class groups the standard XML, XHTML, MathML, SVG and XLink
 * namespace URIs and prefixes as per-instance constants.
 */
package com.aspose.python.pdf.internal.dtd;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.imaging.EmbeddedResources;

import java.util.HashMap;
import java.util.Map;

/**
 * XHTML DTD catalog and local resource resolver
 */
public class XhtmlDtds {
    /**
     * Collection of XHTML DTD entities
     */
    public static class DtdCatalog {

        /**
         * Map of public identifiers to system URLs
         */
        private static Map<String, String> publicIdToUrl;

        /**
         * Map of system URLs to local resource paths
         */
        private static Map<String, String> urlToResource;

        /**
         * Initialize DTD catalog with XHTML entities
         */
        static {
            // The public-identifier table is keyed by the exact identifier string, so lookups are
            // case- and whitespace-sensitive; "-//W3C//DTD XHTML 1.0 Strict//en" would not match
            // the entry below.
            publicIdToUrl = new HashMap<String, String>();

            // The three XHTML 1.0 document types come first; a DOCTYPE naming one of them resolves
            // to the w3.org URL, which openDtd then maps to the bundled xhtml1-strict.dtd,
            // xhtml1-transitional.dtd or xhtml1-frameset.dtd.
            publicIdToUrl.put("-//W3C//DTD XHTML 1.0 Strict//EN", "http://www.w3.org/MarkUp/DTD/xhtml1-strict.dtd");

            publicIdToUrl.put("-//W3C//DTD XHTML 1.0 Transitional//EN", "http://www.w3.org/MarkUp/DTD/xhtml1-transitional.dtd");

            publicIdToUrl.put("-//W3C//DTD XHTML 1.0 Frameset//EN", "http://www.w3.org/MarkUp/DTD/xhtml1-frameset.dtd");

            // The .ent entries are the character entity sets that the XHTML 1.0 DTDs pull in by
            // public identifier; listing them lets entity references met while expanding a DTD
            // resolve to local copies as well.
            publicIdToUrl.put("-//W3C//ENTITIES Latin 1 for XHTML//EN", "http://www.w3.org/MarkUp/DTD/xhtml-lat1.ent");

            publicIdToUrl.put("-//W3C//ENTITIES Special for XHTML//EN", "http://www.w3.org/MarkUp/DTD/xhtml-special.ent");

            // From here on, most entries are XHTML modularization modules (.mod files) that
            // modular DTDs include as external parameter entities, so each module a DTD references
            // needs its own row for the whole chain to resolve locally.
            publicIdToUrl.put("-//W3C//ENTITIES XHTML Modular Framework 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-framework-1.mod");

            publicIdToUrl.put("-//W3C//NOTATIONS XHTML Notations 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-notations-1.mod");

            publicIdToUrl.put("-//W3C//ENTITIES XHTML Datatypes 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-datatypes-1.mod");

            publicIdToUrl.put("-//W3C//ENTITIES XHTML Qualified Names 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-qname-1.mod");

            publicIdToUrl.put("-//W3C//ENTITIES XHTML Common Attributes 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-attribs-1.mod");

            publicIdToUrl.put("-//W3C//ENTITIES XHTML Character Entities 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-charent-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Redeclarations 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-redecl-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Document Structure 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-struct-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Text 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-text-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Hypertext 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-hypertext-1.mod");

            // Identifier text and URL file name differ in form ("Lists" becomes xhtml-list-1.mod),
            // so rows cannot be generated from one another and must be written out by hand.
            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Lists 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-list-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inline Structural 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-inlstruct-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inline Presentation 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-inlpres-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inline Phrasal 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-inlphras-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Block Structural 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-blkstruct-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Block Presentation 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-blkpres-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Block Phrasal 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-blkphras-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Ruby 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-ruby-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Java Applets 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-applet-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Base Architecture 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-arch-1.mod");

            // This entry is a .dtd rather than a .mod although it sits among the modules; it
            // resolves and opens the same way as every other row.
            publicIdToUrl.put("-//W3C//DTD XHTML Architecture 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml11-arch.dtd");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Param Element 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-param-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Presentation 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-pres-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Editing Elements 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-edit-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML BIDI Override Element 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-bdo-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Basic Forms 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic-form-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Forms 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-form-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Basic Tables 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic-table-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Tables 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-table-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Images 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-image-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Client-side Image Maps 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-csismap-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Server-side Image Maps 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-ssismap-1.mod");

            publicIdToUrl.put("-//W3C//ENTITIES XHTML Intrinsic Events 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-events-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Metainformation 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-meta-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Scripting 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-script-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Style Sheets 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-style-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Link Element 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-link-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Base Element 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-base-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Legacy Redeclarations 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-legacy-redecl-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Legacy Markup 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-legacy-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Embedded Object 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-object-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Frames 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-frames-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Target 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-target-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inline Frame Element 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-iframe-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inline Style 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-inlstyle-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Name Identifier 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-nameident-1.mod");

            publicIdToUrl.put("-//W3C//ENTITIES Symbols for XHTML//EN", "http://www.w3.org/MarkUp/DTD/xhtml-symbol.ent");

            // Not every key has the W3C owner: this identifier has a different owner prefix but
            // still maps to a w3.org URL, so matching relies only on the exact string, not on the
            // owner part.
            publicIdToUrl.put("-//ApTest//DTD HTML4+RDFa 1.0//EN", "http://www.w3.org/MarkUp/DTD/html4-rdfa-1.dtd");

            // XHTML 1.1 resolves to the flattened DTD file; the separate 1.1 document-model module
            // below is still listed so it can be resolved by its own identifier.
            publicIdToUrl.put("-//W3C//DTD XHTML 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml11-flat.dtd");

            publicIdToUrl.put("-//W3C//ENTITIES XHTML 1.1 Document Model 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml11-model-1.mod");

            // XHTML Basic 1.0 and 1.1 each have a driver DTD row followed by a document-model
            // module row.
            publicIdToUrl.put("-//W3C//DTD XHTML Basic 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic10.dtd");

            publicIdToUrl.put("-//W3C//ENTITIES XHTML Basic 1.0 Document Model 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic10-model-1.mod");

            publicIdToUrl.put("-//W3C//DTD XHTML Basic 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic11.dtd");

            publicIdToUrl.put("-//W3C//ENTITIES XHTML Basic 1.1 Document Model 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-basic11-model-1.mod");

            publicIdToUrl.put("-//W3C//ELEMENTS XHTML Inputmode 1.0//EN", "http://www.w3.org/MarkUp/DTD/xhtml-inputmode-1.mod");

            // The RDFa 1.1 DTD and its model and meta-attribute modules carry a "-2" suffix in
            // their URLs, so the number in a file name need not match the version in the
            // identifier.
            publicIdToUrl.put("-//W3C//DTD XHTML+RDFa 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml-rdfa-2.dtd");

            publicIdToUrl.put("-//W3C//ENTITIES XHTML+RDFa Document Model 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml-rdfa-model-2.mod");

            // Last of the 63 public-identifier entries; a new identifier added here also needs a
            // matching row in the URL table below, or openDtd will still return null for it.
            publicIdToUrl.put("-//W3C//ENTITIES XHTML MetaAttributes 1.1//EN", "http://www.w3.org/MarkUp/DTD/xhtml-metaAttributes-2.mod");


            // The resource table has one row for each URL listed above, in the same order, and
            // each resource keeps the file name from the end of its URL, so the two lists can be
            // checked against each other by eye when adding entries.
            urlToResource = new HashMap<String, String>();

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml1-strict.dtd", "/com/aspose/python/pdf/internal/builder/html/xhtml1-strict.dtd");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml1-transitional.dtd", "/com/aspose/python/pdf/internal/builder/html/xhtml1-transitional.dtd");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml1-frameset.dtd", "/com/aspose/python/pdf/internal/builder/html/xhtml1-frameset.dtd");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-lat1.ent", "/com/aspose/python/pdf/internal/builder/html/xhtml-lat1.ent");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-special.ent", "/com/aspose/python/pdf/internal/builder/html/xhtml-special.ent");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-framework-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-framework-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-notations-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-notations-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-datatypes-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-datatypes-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-qname-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-qname-1.mod");

            // Each module keeps its "-1" suffix in the resource name too, so the local file name
            // is always the last URL segment unchanged.
            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-attribs-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-attribs-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-charent-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-charent-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-redecl-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-redecl-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-struct-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-struct-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-text-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-text-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-hypertext-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-hypertext-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-list-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-list-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-inlstruct-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-inlstruct-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-inlpres-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-inlpres-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-inlphras-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-inlphras-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-blkstruct-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-blkstruct-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-blkpres-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-blkpres-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-blkphras-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-blkphras-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-ruby-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-ruby-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-applet-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-applet-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-arch-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-arch-1.mod");

            // The architecture DTD sits among the modules here as well, matching its position in
            // the identifier table so the two lists stay aligned row for row.
            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml11-arch.dtd", "/com/aspose/python/pdf/internal/builder/html/xhtml11-arch.dtd");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-param-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-param-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-pres-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-pres-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-edit-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-edit-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-bdo-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-bdo-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-basic-form-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-basic-form-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-form-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-form-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-basic-table-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-basic-table-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-table-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-table-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-image-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-image-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-csismap-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-csismap-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-ssismap-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-ssismap-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-events-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-events-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-meta-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-meta-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-script-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-script-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-style-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-style-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-link-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-link-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-base-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-base-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-legacy-redecl-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-legacy-redecl-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-legacy-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-legacy-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-object-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-object-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-frames-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-frames-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-target-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-target-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-iframe-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-iframe-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-inlstyle-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-inlstyle-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-nameident-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-nameident-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-symbol.ent", "/com/aspose/python/pdf/internal/builder/html/xhtml-symbol.ent");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/html4-rdfa-1.dtd", "/com/aspose/python/pdf/internal/builder/html/html4-rdfa-1.dtd");

            // Keys must equal the URLs stored above character for character; an "https" form of
            // the same DTD, or one on another host, is matched by neither table.
            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml11-flat.dtd", "/com/aspose/python/pdf/internal/builder/html/xhtml11-flat.dtd");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml11-model-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml11-model-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-basic10.dtd", "/com/aspose/python/pdf/internal/builder/html/xhtml-basic10.dtd");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-basic10-model-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-basic10-model-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-basic11.dtd", "/com/aspose/python/pdf/internal/builder/html/xhtml-basic11.dtd");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-basic11-model-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-basic11-model-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-inputmode-1.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-inputmode-1.mod");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-rdfa-2.dtd", "/com/aspose/python/pdf/internal/builder/html/xhtml-rdfa-2.dtd");

            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-rdfa-model-2.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-rdfa-model-2.mod");

            // The final row closes the same 63-entry set as the identifier table; both maps are
            // filled during class initialization, which the JVM completes before any static method
            // of this class runs, so lookups never see a partly filled table.
            urlToResource.put("http://www.w3.org/MarkUp/DTD/xhtml-metaAttributes-2.mod", "/com/aspose/python/pdf/internal/builder/html/xhtml-metaAttributes-2.mod");

        }

        /**
         * Checks if a system URL is known in the DTD catalog
         * 
         * @param systemUrl System URL to check
         * @return True if the URL is known, false otherwise
         */
        public static boolean isKnownUrl(String systemUrl) {
            // Membership is tested against the values of the identifier table, not the keys of the
            // resource table, so a URL counts as known only if some public identifier resolves to
            // it. containsValue scans every entry, so the cost grows with the 63 rows. A null
            // argument returns false because no stored value is null. Example: the
            // xhtml1-strict.dtd URL returns true; the same path under https returns false.
            return publicIdToUrl.containsValue(systemUrl);
        }

        /**
         * Resolves a public identifier to a system URL
         * 
         * @param publicId Public identifier to resolve
         * @return System URL or null if not found
         */
        public static String resolvePublicId(String publicId) {
            // No value in the table is null, so the ternary gives the same result as a plain get:
            // the mapped URL for a listed identifier, and null for anything else, including a null
            // argument, which HashMap accepts as a key. Example: "-//W3C//DTD XHTML 1.1//EN"
            // yields the xhtml11-flat.dtd URL.
            return publicIdToUrl.containsKey(publicId) ? publicIdToUrl.get(publicId) : null;
        }

        /**
         * Opens a DTD from the local catalog
         * 
         * @param systemUrl System URL to resolve
         * @return Stream with DTD content or null if not found
         */
        public static Stream openDtd(String systemUrl) {
            // The first gate rejects URLs that no public identifier maps to, so openDtd serves
            // only catalogued DTDs even if the resource table later gains extra rows.
            if (!isKnownUrl(systemUrl)) {
                return null;
            }

            // The second lookup turns the accepted URL into a classpath resource path; with the
            // current tables, every URL that passes the first gate has a row here.
            String resourcePath = urlToResource.get(systemUrl);
            // This null check covers a URL added to the identifier table without a matching
            // resource row; the caller then gets null, the same signal as for an unknown URL.
            if (resourcePath == null) {
                return null;
            }

            // Opening is delegated to the embedded-resource helper with the absolute path; for the
            // xhtml-lat1.ent URL the path ends in "/builder/html/xhtml-lat1.ent". A null return
            // from this method before this point means the URL was not catalogued, leaving the
            // caller to choose some other way to obtain the DTD.
            return EmbeddedResources.openStream(resourcePath);
        }

        /**
         * Converts a dotted name to a resource path
         * 
         * @param className Dotted name
         * @return Resource path
         */
        private static String toResourcePath(String className) {
            String packagePath = null;
            int lastDotIndex = className.lastIndexOf('.');
            if (lastDotIndex >= 0) {
                packagePath = className.substring(0, lastDotIndex).replace('.', '/') + className.substring(lastDotIndex);
            }
            return "/com/aspose/python/pdf/internal/builder/html/" + packagePath;
        }
    }

    /**
     * Common XML namespaces used in XHTML documents
     */
    public static class XmlNamespaces {
        /**
         * XHTML namespace
         */
        public final String xhtmlNs = "http://www.w3.org/1999/xhtml";

        /**
         * MathML namespace
         */
        public final String mathmlNs = "http://www.w3.org/1998/Math/MathML";

        /**
         * SVG namespace
         */
        public final String svgNs = "http://www.w3.org/2000/svg";

        /**
         * XLink namespace
         */
        public final String xlinkNs = "http://www.w3.org/1999/xlink";

        /**
         * XML namespace
         */
        public final String xmlNs = "http://www.w3.org/XML/1998/namespace";

        /**
         * XMLNS namespace
         */
        public final String xmlnsNs = "http://www.w3.org/2000/xmlns/";

        /**
         * XMLNS prefix
         */
        public final String xmlnsPrefix = "xmlns";

        /**
         * XML prefix
         */
        public final String xmlPrefix = "xml";
    }
}
