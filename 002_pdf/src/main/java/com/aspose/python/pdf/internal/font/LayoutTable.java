package com.aspose.python.pdf.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The part that the OpenType layout tables (GSUB, GPOS) share: the scripts with their language
 * systems, and the features with the lookups each one uses. The table is read on first use; a
 * table whose lists cannot be read stays unparsed (isParsed false). What the lookups do is not
 * read here.
 */
abstract class LayoutTable extends FontTable implements Parsable {
    private final ScriptList scripts = new ScriptList();
    private final FeatureList features = new FeatureList();
    private boolean parsed;

    LayoutTable(TableData data, long sfOffset, long offset, long length) {
        super(data, sfOffset, offset, length);
    }

    @Override
    public boolean isParsed() {
        ensureLoaded();
        return parsed;
    }

    /** The scripts the table has, by tag. */
    ScriptList getScripts() {
        ensureLoaded();
        return scripts;
    }

    /** The features of the table (tags and the lookups each one uses), by feature index. */
    FeatureList getLookups() {
        ensureLoaded();
        return features;
    }

    @Override
    void readTable(FontDataReader reader) {
        long start = getOffset();
        try {
            reader.readUInt16(); // major version
            reader.readUInt16(); // minor version
            int scriptListOffset = reader.readUInt16();
            int featureListOffset = reader.readUInt16();
            if (scriptListOffset != 0) {
                readScripts(reader, start + scriptListOffset);
            }
            if (featureListOffset != 0) {
                readFeatures(reader, start + featureListOffset);
            }
            parsed = true;
        } catch (RuntimeException e) {
            // Lists read past the table's data: the table stays unparsed, as isParsed tells.
            parsed = false;
        }
    }

    private void readScripts(FontDataReader reader, long listStart) {
        reader.seek(listStart);
        int count = reader.readUInt16();
        String[] tags = new String[count];
        int[] offsets = new int[count];
        for (int i = 0; i < count; i++) {
            tags[i] = readTag(reader);
            offsets[i] = reader.readUInt16();
        }
        for (int i = 0; i < count; i++) {
            long scriptStart = listStart + offsets[i];
            reader.seek(scriptStart);
            int defaultOffset = reader.readUInt16();
            int langSysCount = reader.readUInt16();
            String[] langTags = new String[langSysCount];
            int[] langOffsets = new int[langSysCount];
            for (int j = 0; j < langSysCount; j++) {
                langTags[j] = readTag(reader);
                langOffsets[j] = reader.readUInt16();
            }
            LangSysRecord defaultLangSys = defaultOffset == 0 ? null : readLangSys(reader, scriptStart + defaultOffset);
            Map<String, LangSysRecord> languages = new LinkedHashMap<String, LangSysRecord>();
            for (int j = 0; j < langSysCount; j++) {
                languages.put(langTags[j], readLangSys(reader, scriptStart + langOffsets[j]));
            }
            scripts.add(new ScriptEntry(tags[i], defaultLangSys, languages));
        }
    }

    private static LangSysRecord readLangSys(FontDataReader reader, long start) {
        reader.seek(start);
        reader.readUInt16(); // lookupOrder, reserved
        int requiredFeature = reader.readUInt16();
        int[] features = new int[reader.readUInt16()];
        for (int i = 0; i < features.length; i++) {
            features[i] = reader.readUInt16();
        }
        return new LangSysRecord(requiredFeature, features);
    }

    private void readFeatures(FontDataReader reader, long listStart) {
        reader.seek(listStart);
        int count = reader.readUInt16();
        int[] offsets = new int[count];
        for (int i = 0; i < count; i++) {
            features.tags.add(readTag(reader));
            offsets[i] = reader.readUInt16();
        }
        for (int i = 0; i < count; i++) {
            reader.seek(listStart + offsets[i]);
            reader.readUInt16(); // featureParams
            int[] lookups = new int[reader.readUInt16()];
            for (int j = 0; j < lookups.length; j++) {
                lookups[j] = reader.readUInt16();
            }
            features.lookups.add(lookups);
        }
    }

    private static String readTag(FontDataReader reader) {
        return new String(reader.readBytes(4), StandardCharsets.ISO_8859_1);
    }

    /** The scripts of a layout table, by tag, in the order the table lists them. */
    static final class ScriptList {
        private final Map<String, ScriptEntry> scripts = new LinkedHashMap<String, ScriptEntry>();

        void add(ScriptEntry script) {
            scripts.put(script.getTag(), script);
        }

        /** The script of that tag ("latn", "DFLT" ...); null where the table has none. */
        ScriptEntry findScript(String tag) {
            return scripts.get(tag);
        }

        Collection<ScriptEntry> getScripts() {
            return scripts.values();
        }
    }

    /** The feature list of a layout table: each feature's tag and the indices of its lookups. */
    static final class FeatureList {
        private final List<String> tags = new ArrayList<String>();
        private final List<int[]> lookups = new ArrayList<int[]>();

        int getCount() {
            return tags.size();
        }

        /** The tag ("liga", "kern" ...) of the feature at that index. */
        String getTag(int featureIndex) {
            return tags.get(featureIndex);
        }

        /** The indices, in the table's lookup list, of the lookups the feature uses. */
        int[] getLookupIndices(int featureIndex) {
            return lookups.get(featureIndex).clone();
        }
    }
}
