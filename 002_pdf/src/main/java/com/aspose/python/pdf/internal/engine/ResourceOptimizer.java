package com.aspose.python.pdf.internal.engine;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.content2.ContentParser;
import com.aspose.python.pdf.internal.dashing.ContentArray;
import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.itemindex.PageTree;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The optimizations of a document's resources (Document.optimizeResources): streams that are the
 * same (dictionary and data) become one object, and the resources that no content names are
 * removed. Objects that nothing refers to any more are left out when the document is written.
 */
public final class ResourceOptimizer {
    /** The kinds of resources that are removed when no content names them. */
    private static final String[] KINDS = {"XObject", "Font", "ExtGState", "Pattern", "Shading"};

    private ResourceOptimizer() {
    }

    /**
     * Points every reference to a stream that is the same as one met before at that one, until no
     * two such streams are left (streams that differed only in references to linked ones become the
     * same in turn). Returns how many references were pointed elsewhere.
     */
    public static int linkDuplicateStreams(DocumentHandle document) {
        int total = 0;
        while (true) {
            Map<Integer, PdfObjectRef> replacement = findDuplicates(document.getTrailer());
            if (replacement.isEmpty()) {
                return total;
            }
            total += replaceReferences(document.getTrailer(), replacement);
        }
    }

    /** The streams reachable from the trailer, by object number, each duplicate mapped to the first of its kind. */
    private static Map<Integer, PdfObjectRef> findDuplicates(PdfDictionary trailer) {
        Map<String, List<PdfObjectRef>> seen = new HashMap<String, List<PdfObjectRef>>();
        Map<Integer, PdfObjectRef> replacement = new HashMap<Integer, PdfObjectRef>();
        for (PdfObjectRef reference : reachableReferences(trailer)) {
            PdfStream stream = reference.getValue() == null ? null : reference.getValue().toStream();
            if (stream == null) {
                continue;
            }
            byte[] data = stream.getRawData();
            String key = describe(stream.getDictionary(), true) + "|" + data.length + "|" + Arrays.hashCode(data);
            List<PdfObjectRef> candidates = seen.get(key);
            if (candidates == null) {
                candidates = new ArrayList<PdfObjectRef>();
                seen.put(key, candidates);
            }
            PdfObjectRef same = null;
            for (PdfObjectRef candidate : candidates) {
                if (Arrays.equals(candidate.getValue().toStream().getRawData(), data)) {
                    same = candidate;
                    break;
                }
            }
            if (same == null) {
                candidates.add(reference);
            } else {
                replacement.put(reference.getObjectNumber(), same);
            }
        }
        return replacement;
    }

    /** Each indirect object reachable from the trailer, once, in the order met. */
    private static List<PdfObjectRef> reachableReferences(PdfDictionary trailer) {
        List<PdfObjectRef> found = new ArrayList<PdfObjectRef>();
        Set<Integer> visited = new HashSet<Integer>();
        Deque<ContentItem> pending = new ArrayDeque<ContentItem>();
        pending.push(trailer);
        while (!pending.isEmpty()) {
            ContentItem value = pending.pop();
            if (value.isIndirect()) {
                PdfObjectRef reference = (PdfObjectRef) value;
                if (visited.add(reference.getObjectNumber()) && reference.getValue() != null) {
                    found.add(reference);
                    pending.push(reference.getValue());
                }
                continue;
            }
            for (ContentItem item : children(value)) {
                pending.push(item);
            }
        }
        return found;
    }

    /** The entries of a dictionary or stream dictionary, or the elements of an array, in reverse order; none for other values. */
    private static List<ContentItem> children(ContentItem value) {
        List<ContentItem> items = new ArrayList<ContentItem>();
        PdfStream stream = value.toStream();
        PdfDictionary dictionary = stream != null ? stream.getDictionary() : value.toDictionary();
        if (dictionary != null) {
            for (String key : dictionary.getKeys()) {
                items.add(dictionary.get(key));
            }
        } else if (value.toArray() != null) {
            for (ContentItem item : value.toArray()) {
                items.add(item);
            }
        }
        Collections.reverse(items);
        return items;
    }

    /** Replaces, in every value reachable from the trailer, the references the map names; returns how many. */
    private static int replaceReferences(PdfDictionary trailer, Map<Integer, PdfObjectRef> replacement) {
        int count = 0;
        Set<Integer> visited = new HashSet<Integer>();
        Deque<ContentItem> pending = new ArrayDeque<ContentItem>();
        pending.push(trailer);
        while (!pending.isEmpty()) {
            ContentItem value = pending.pop();
            if (value.isIndirect()) {
                PdfObjectRef reference = (PdfObjectRef) value;
                if (visited.add(reference.getObjectNumber()) && reference.getValue() != null) {
                    pending.push(reference.getValue());
                }
                continue;
            }
            PdfStream stream = value.toStream();
            PdfDictionary dictionary = stream != null ? stream.getDictionary() : value.toDictionary();
            if (dictionary != null) {
                for (String key : dictionary.getKeys()) {
                    PdfObjectRef target = replacementOf(dictionary.get(key), replacement);
                    if (target != null) {
                        dictionary.set(key, target);
                        count++;
                    }
                    pending.push(dictionary.get(key));
                }
                continue;
            }
            ContentArray array = value.toArray();
            if (array != null) {
                for (int i = 0; i < array.size(); i++) {
                    PdfObjectRef target = replacementOf(array.get(i), replacement);
                    if (target != null) {
                        array.set(i, target);
                        count++;
                    }
                    pending.push(array.get(i));
                }
            }
        }
        return count;
    }

    private static PdfObjectRef replacementOf(ContentItem item, Map<Integer, PdfObjectRef> replacement) {
        return item != null && item.isIndirect() ? replacement.get(((PdfObjectRef) item).getObjectNumber()) : null;
    }

    /** A value as text that is the same for equal values: dictionary keys sorted, references by number. */
    private static String describe(ContentItem value, boolean skipLength) {
        if (value == null) {
            return "null";
        }
        if (value.isIndirect()) {
            return ((PdfObjectRef) value).getObjectNumber() + " R";
        }
        PdfStream stream = value.toStream();
        PdfDictionary dictionary = stream != null ? stream.getDictionary() : value.toDictionary();
        if (dictionary != null) {
            List<String> keys = new ArrayList<String>(dictionary.getKeys());
            Collections.sort(keys);
            StringBuilder text = new StringBuilder("<<");
            for (String key : keys) {
                if (skipLength && key.equals("Length")) {
                    continue;
                }
                text.append('/').append(key).append(' ').append(describe(dictionary.get(key), false)).append(' ');
            }
            return text.append(">>").toString();
        }
        if (value.toArray() != null) {
            StringBuilder text = new StringBuilder("[");
            for (ContentItem item : value.toArray()) {
                text.append(describe(item, false)).append(' ');
            }
            return text.append(']').toString();
        }
        if (value.toPdfString() != null) {
            return "(" + new String(value.toPdfString().getBytes(), java.nio.charset.StandardCharsets.ISO_8859_1) + ")";
        }
        if (value.toName() != null) {
            return "/" + value.toName().getName();
        }
        return value.toString();
    }

    /**
     * Removes from the resources of the pages, and of the forms, patterns and soft masks their
     * contents draw, the XObjects, fonts, graphics states, patterns and shadings that no content
     * using those resources names. Resources that something else may use as well (the form
     * defaults, a Type 3 font's glyphs) are left whole. Returns how many were removed.
     */
    public static int removeUnusedResources(DocumentHandle document) {
        Map<PdfDictionary, Set<String>> used = new IdentityHashMap<PdfDictionary, Set<String>>();
        Set<PdfDictionary> kept = Collections.newSetFromMap(new IdentityHashMap<PdfDictionary, Boolean>());
        Map<Object, Set<PdfDictionary>> walked = new IdentityHashMap<Object, Set<PdfDictionary>>();
        PdfDictionary form = document.getAcroForm();
        if (form != null && form.find("DR") != null && form.find("DR").toDictionary() != null) {
            kept.add(form.find("DR").toDictionary());
        }
        PageTree pages = document.getPageTree();
        for (int i = 1; i <= pages.getCount(); i++) {
            PdfDictionary page = pages.getPage(i).toDictionary();
            ContentItem resources = PageTree.getInherited(page, "Resources");
            PdfDictionary pageResources = resources == null ? null : resources.toDictionary();
            walk(page.find("Contents"), pageResources, used, kept, walked);
            ContentItem annotations = page.find("Annots");
            if (annotations != null && annotations.toArray() != null) {
                for (ContentItem annotation : annotations.toArray()) {
                    PdfDictionary dictionary = annotation.toDictionary();
                    ContentItem appearances = dictionary == null ? null : dictionary.find("AP");
                    if (appearances != null && appearances.toDictionary() != null) {
                        for (String key : appearances.toDictionary().getKeys()) {
                            walkAppearance(appearances.toDictionary().find(key), pageResources, used, kept, walked);
                        }
                    }
                }
            }
        }
        int removed = 0;
        for (Map.Entry<PdfDictionary, Set<String>> entry : used.entrySet()) {
            if (kept.contains(entry.getKey())) {
                continue;
            }
            for (String kind : KINDS) {
                ContentItem named = entry.getKey().find(kind);
                PdfDictionary resources = named == null ? null : named.toDictionary();
                if (resources == null) {
                    continue;
                }
                for (String name : new ArrayList<String>(resources.getKeys())) {
                    if (!entry.getValue().contains(name)) {
                        resources.remove(name);
                        removed++;
                    }
                }
            }
        }
        return removed;
    }

    /** An appearance is a form, or a dictionary of forms by state. */
    private static void walkAppearance(ContentItem appearance, PdfDictionary inherited, Map<PdfDictionary, Set<String>> used,
            Set<PdfDictionary> kept, Map<Object, Set<PdfDictionary>> walked) {
        if (appearance == null) {
            return;
        }
        if (appearance.toStream() != null) {
            walkForm(appearance.toStream(), inherited, used, kept, walked);
        } else if (appearance.toDictionary() != null) {
            for (String state : appearance.toDictionary().getKeys()) {
                ContentItem form = appearance.toDictionary().find(state);
                if (form != null && form.toStream() != null) {
                    walkForm(form.toStream(), inherited, used, kept, walked);
                }
            }
        }
    }

    /** A form, tiling pattern or soft mask group: its content with its own resources, or those it is drawn with. */
    private static void walkForm(PdfStream form, PdfDictionary inherited, Map<PdfDictionary, Set<String>> used,
            Set<PdfDictionary> kept, Map<Object, Set<PdfDictionary>> walked) {
        ContentItem own = form.getDictionary().find("Resources");
        walk(form, own != null && own.toDictionary() != null ? own.toDictionary() : inherited, used, kept, walked);
    }

    /**
     * Adds the names the content uses to those of its resources, then walks what it draws through
     * them: forms, tiling patterns, the soft masks of graphics states.
     */
    private static void walk(ContentItem contents, PdfDictionary resources, Map<PdfDictionary, Set<String>> used,
            Set<PdfDictionary> kept, Map<Object, Set<PdfDictionary>> walked) {
        if (contents == null || resources == null) {
            return;
        }
        // a content is read once for each resources it is drawn with
        Set<PdfDictionary> with = walked.get(contents);
        if (with == null) {
            with = Collections.newSetFromMap(new IdentityHashMap<PdfDictionary, Boolean>());
            walked.put(contents, with);
        }
        if (!with.add(resources)) {
            return;
        }
        Set<String> names = used.get(resources);
        if (names == null) {
            names = new HashSet<String>();
            used.put(resources, names);
        }
        Set<String> added = new HashSet<String>();
        for (Command command : new ContentParser().parse(contents, resources)) {
            for (ContentItem operand : command.getOperands()) {
                collectNames(operand, added);
            }
        }
        names.addAll(added);
        for (String name : added) {
            ContentItem xobject = entry(resources, "XObject", name);
            if (xobject != null && xobject.toStream() != null && isName(xobject.toStream().getDictionary().find("Subtype"), "Form")) {
                walkForm(xobject.toStream(), resources, used, kept, walked);
            }
            ContentItem pattern = entry(resources, "Pattern", name);
            if (pattern != null && pattern.toStream() != null) {
                walkForm(pattern.toStream(), resources, used, kept, walked);
            }
            ContentItem state = entry(resources, "ExtGState", name);
            ContentItem mask = state == null || state.toDictionary() == null ? null : state.toDictionary().find("SMask");
            ContentItem group = mask == null || mask.toDictionary() == null ? null : mask.toDictionary().find("G");
            if (group != null && group.toStream() != null) {
                walkForm(group.toStream(), resources, used, kept, walked);
            }
            ContentItem font = entry(resources, "Font", name);
            ContentItem glyphResources = font == null || font.toDictionary() == null ? null : font.toDictionary().find("Resources");
            if (glyphResources != null && glyphResources.toDictionary() != null) {
                kept.add(glyphResources.toDictionary());
            } else if (font != null && font.toDictionary() != null && isName(font.toDictionary().find("Subtype"), "Type3")) {
                kept.add(resources);
            }
        }
    }

    private static ContentItem entry(PdfDictionary resources, String kind, String name) {
        ContentItem named = resources.find(kind);
        return named == null || named.toDictionary() == null ? null : named.toDictionary().find(name);
    }

    private static boolean isName(ContentItem value, String name) {
        return value != null && value.toName() != null && value.toName().getName().equals(name);
    }

    /** The names in the operand, also those inside arrays and dictionaries (marked-content properties, inline image entries). */
    private static void collectNames(ContentItem operand, Set<String> names) {
        if (operand == null || operand.isIndirect()) {
            return;
        }
        if (operand.toName() != null) {
            names.add(operand.toName().getName());
            return;
        }
        for (ContentItem item : children(operand)) {
            collectNames(item, names);
        }
    }
}
