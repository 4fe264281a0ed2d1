/*
 * Caches cells keyed by category and a 16-bit character in a trie: the map holds one root branch
 * per category, and four further branch levels split the character by nibble before reaching a
 * leaf. lookup walks down the trie and, when create is set, builds every missing level from the
 * first gap. release counts references down and prunes emptied paths. Category 6 holds mark cells,
 * which findRoot, clearRoot and removeMatching work on.
 */
package com.aspose.python.pdf.internal.latexfix;

import java.util.HashMap;
import java.util.Map;

class TrieCache {

    /**
     * Maps each category to its root branch; a category with no cells has no key.
     */
    private final Map<Integer, TrieNode> nodes = new HashMap<>();

    /**
     * Returns the category 6 root, or null when none has been created.
     */
    TrieBranch findRoot() {
        TrieNode node = nodes.get(6);
        if (node == null) return null;
        return (TrieBranch) node;
    }

    // Each category root has four levels of branches, one per nibble of the character.
    TrieLeaf lookup(int category, short chr, boolean create) {
        // Each checkSlot call marks an existing node with level -1 so the walk keeps descending.
        // For a missing node it leaves level at the depth where building must start, and without
        // create a missing node returns null.
        TrieNode node;
        TrieBranch parent = null;
        byte nibble = 0;
        node = nodes.get(category);

        int[] levelRef = new int[]{0};

        if (!checkSlot(node, create, levelRef)) return null;

        int level = levelRef[0];

        if (level < 0) {
            parent = (TrieBranch) node;
            nibble = topNibble(chr);
            node = parent.getChild(nibble);

            levelRef = new int[]{1};
            if (!checkSlot(node, create, levelRef)) return null;
            level = levelRef[0];

            if (level < 0) {
                parent = (TrieBranch) node;
                nibble = secondNibble(chr);
                node = parent.getChild(nibble);

                levelRef = new int[]{2};
                if (!checkSlot(node, create, levelRef)) return null;
                level = levelRef[0];

                if (level < 0) {
                    parent = (TrieBranch) node;
                    nibble = thirdNibble(chr);
                    node = parent.getChild(nibble);

                    levelRef = new int[]{3};
                    if (!checkSlot(node, create, levelRef)) return null;
                    level = levelRef[0];

                    if (level < 0) {
                        parent = (TrieBranch) node;
                        nibble = lowNibble(chr);
                        node = parent.getChild(nibble);

                        // At the last level, a missing leaf with create set builds only that leaf;
                        // otherwise the node found, or null, is returned.
                        if (node == null && create)
                            level = 4;
                        else
                            return (TrieLeaf) node;
                    }
                }
            }
        }

        // The build cascades: starting at level k, every level from k to 4 is created, and each
        // new branch becomes the parent of the next. Only level 0 also registers a new root in the
        // map, keyed by category.
        if (level <= 0) {
            node = TrieBranch.create((byte) category, null); // Root node
            nodes.put(category, node);
            parent = (TrieBranch) node;
            nibble = topNibble(chr);
        }
        if (level <= 1) {
            node = TrieBranch.create(nibble, parent);
            parent.setChild(nibble, node);
            parent = (TrieBranch) node;
            nibble = secondNibble(chr);
        }

        if (level <= 2) {
            node = TrieBranch.create(nibble, parent);
            parent.setChild(nibble, node);
            parent = (TrieBranch) node;
            nibble = thirdNibble(chr);
        }

        if (level <= 3) {
            node = TrieBranch.create(nibble, parent);
            parent.setChild(nibble, node);
            parent = (TrieBranch) node;
            nibble = lowNibble(chr);
        }

        if (level <= 4) {
            node = new TrieLeaf(category, chr, parent, createLeaf(category));
            parent.setChild(nibble, node);
        }

        return (TrieLeaf) node;
    }

    /**
     * Categories 0 and 1 start with integer 0, 2 and 3 with Dimensions.DEFAULT, 5 with null glue,
     * and 6 with a mark cell. Category 4 and any other category start with a token cell holding
     * null.
     */
    private CellValue createLeaf(int category) {
        switch (category) {
            case 0:
            case 1:
                return new IntCell(120, 0, (byte) 1);

            case 2:
            case 3:
                return new DimenCell(117, Dimensions.DEFAULT, (byte) 1);

            case 5:
                return new GlueCell(71, (byte) 1, null);

            case 6:
                return new MarkCell((byte) 1);
            default:
                return new TokenCell(119, null, (byte) 1);
        }
    }

    /**
     * Returns false only for a missing node when create is off. For an existing node it sets the
     * level to -1 so the caller descends further.
     */
    private boolean checkSlot(TrieNode node, boolean create, int[] levelRef) {
        // Caller should check return value.
        boolean result = true;

        if (node == null) {
            result = create;
        } else {
            levelRef[0] = -1;
        }

        return result;
    }

    /**
     * A leaf that is still referenced stays, and an unreferenced leaf is removed only if
     * canRelease holds. The loop then climbs, removing each branch left childless, and drops the
     * category from the map once its root empties.
     */
    void release(TrieLeaf node) {
        node.setRefCount(node.getRefCount() - 1);

        if (node.getRefCount() != 0) return;

        if (!canRelease(node)) return;

        TrieBranch parent = node.getParent();
        parent.removeChild(lowNibble(node.getChar()));
        // A branch's key is its nibble in the parent, while a root's key is its category, which
        // the map removal below relies on.
        byte nibble = parent.getKey();

        if (parent.getChildCount() != 0) return;

        do {
            parent = parent.getParent();
            if (parent == null) {
                nodes.remove((int) nibble);
                return;
            }

            parent.removeChild(nibble);
            nibble = parent.getKey();
        } while (parent.getChildCount() == 0);
    }

    /**
     * A leaf is releasable when its cell value equals what createLeaf gave its category: integers
     * are compared with 0, dimensions with Dimensions.DEFAULT, and glue and tokens with null.
     */
    private boolean canRelease(TrieLeaf node) {
        boolean result = false;
        switch (node.getCategory()) {
            case 0:
            case 1: {
                IntCell leaf = (IntCell) node.getValue();
                result = leaf.getValue() == 0;
                break;
            }
            case 2:
            case 3: {
                DimenCell leaf = (DimenCell) node.getValue();
                result = leaf.getValue() == Dimensions.DEFAULT;
                break;
            }
            case 5: {
                GlueCell leaf = (GlueCell) node.getValue();
                result = leaf.getValue() == null;
                break;
            }
            default: {
                TokenCell leaf = (TokenCell) node.getValue();
                result = leaf.getValue() == null;
                break;
            }
        }

        return result;
    }

    /**
     * For chr 0x1234, these four helpers return 1, 2, 3 and 4.
     */
    private byte topNibble(short chr) {
        return (byte) (chr / 4096);
    }

    private byte secondNibble(short chr) {
        return (byte) (chr / 256 % 16);
    }

    private byte thirdNibble(short chr) {
        return (byte) (chr / 16 % 16);
    }

    private byte lowNibble(short chr) {
        return (byte) (chr % 16);
    }

    /**
     * Drops the whole category 6 trie in one step without touching reference counts.
     */
    void clearRoot() {
        nodes.remove(6);
    }

    /**
     * Needs an existing category 6 root. Returns true when the root ends with no children; the
     * emptied root still stays in the map.
     */
    boolean removeMatching(MarkAction when) {
        TrieBranch root = findRoot();
        boolean removeRoot = pruneNode(when, (byte) 0, root);
        return removeRoot;
    }

    /**
     * Levels 0 to 3 are branches, scanned over all 16 nibbles; each child whose subtree reports
     * empty is removed, and a branch reports empty once it has no children left. Level 4 is a leaf
     * whose mark cell the action updates.
     */
    private boolean pruneNode(MarkAction when, byte level, TrieNode node) {
        if (level < 4) {
            boolean canRemove;

            TrieBranch parent = (TrieBranch) node;

            // Lookup by non-null children.
            for (byte nibble = 0; nibble < 16; nibble++) {
                TrieNode child = parent.getChild(nibble);
                // any child is null -> continue
                if (child == null) continue;

                canRemove = pruneNode(when, (byte) (level + 1), child);
                if (canRemove) {
                    parent.removeChild(nibble);
                }
            }

            node = parent.getChildCount() == 0 ? null : node;
            return node == null;
        }

        TrieLeaf leafNode = (TrieLeaf) node;
        MarkCell leaf = (MarkCell) leafNode.getValue();

        switch (when) {
            case VSplitInit:
                if (leaf.getSplitFirstMark() == null) break;
                leaf.setSplitFirstMark(null);
                leaf.setSplitBotMark(null);
                break;

            case FireUpInit:
                if (leaf.getBotMark() == null) break;
                leaf.setTopMark(leaf.getBotMark());
                leaf.setFirstMark(null);
                break;

            case FireUpDone:
                if (leaf.getTopMark() == null) break;
                if (leaf.getFirstMark() != null) break;
                leaf.setFirstMark(leaf.getTopMark());
                break;

            case DestroyMarks:
                leaf.destroyMarks();
                break;
        }

        // A leaf reports removable when both its bot mark and its split bot mark are null, even if
        // other marks remain set.
        node = leaf.getBotMark() == null && leaf.getSplitBotMark() == null ? null : node;
        return node == null;
    }
}
