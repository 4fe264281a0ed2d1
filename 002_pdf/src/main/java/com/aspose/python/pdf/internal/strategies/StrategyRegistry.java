/*
 * Builds, once per thread, tables that pair tests on a RenderContext2 with values that yield a
 * Renderer, then uses them to choose and wrap the renderer for a context. The constructor fills
 * one shared builder through the add methods. The content rules become the single base dictionary.
 * The DOM, tree, style and layout rules, added after the builder's lb() call, become an ordered
 * list of further dictionaries. getRenderer takes the first base entry whose key accepts the
 * context and then, unless that renderer's lf() is true, passes it through each further dictionary
 * in turn. Callers reach the registry only through getInstance, and clearCurrent drops the calling
 * thread's copy.
 */
package com.aspose.python.pdf.internal.strategies;

import com.aspose.python.pdf.internal.htmlcontext.RenderContext2;
import com.aspose.python.pdf.internal.units.l1v;
import com.aspose.python.pdf.internal.l49f.l0if;
import com.aspose.python.pdf.internal.l49f.l0j;
import com.aspose.python.pdf.internal.l49f.l0p;
import com.aspose.python.pdf.internal.l49f.l0y;
import com.aspose.python.pdf.internal.l49h.lk;
import com.aspose.python.pdf.internal.l49p.l0l;
import com.aspose.python.pdf.internal.l49p.l0v;
import com.aspose.python.pdf.internal.l49p.lh;
import com.aspose.python.pdf.internal.l49p.ly;
import com.aspose.python.pdf.internal.l49t.l0f;
import com.aspose.python.pdf.internal.l49t.lc;
import com.aspose.python.pdf.internal.l49t.ld;
import com.aspose.python.pdf.internal.l49t.le;
import com.aspose.python.pdf.internal.l49t.lu;
import com.aspose.python.pdf.internal.l49v.Renderer;
import com.aspose.python.pdf.internal.l50if.lj;
import com.aspose.python.pdf.internal.l50l.l1f;
import com.aspose.python.pdf.internal.l50l.l1l;
import com.aspose.python.pdf.internal.l50l.l1n;
import com.aspose.python.pdf.internal.l50l.l1u;
import com.aspose.python.pdf.internal.l50l.Size2;
import com.aspose.python.pdf.internal.l50l.l2h;
import com.aspose.python.pdf.internal.l50l.l2l;
import com.aspose.python.pdf.internal.l50l.l2n;
import com.aspose.python.pdf.internal.l50l.l2u;
import com.aspose.python.pdf.internal.l50l.l2v;
import com.aspose.python.pdf.internal.l50l.RawDataSettings;
import com.aspose.python.pdf.internal.l50l.lv;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.ThreadStatic;

import java.util.Iterator;

/**
 * Apart from the thread-local slot there is no static state, so each thread that calls getInstance
 * builds and keeps its own complete set of rule tables and renderer objects.
 */
public class StrategyRegistry {
    /**
     * Each thread sees only its own slot, so a registry built on one thread is never handed to
     * another, and the build cost is paid once per thread until clearCurrent runs.
     */
    @ThreadStatic
    private static ThreadLocal<StrategyRegistry> current = new ThreadLocal<>();

    /**
     * Removes only the calling thread's registry. The next getInstance on this thread rebuilds
     * every rule set from scratch, while other threads keep theirs.
     */
    public static void clearCurrent() {
        current.remove();
    }

    /**
     * Base rule set, taken as item 0 of the builder's list right after addContentRules.
     * getRenderer needs an accepting entry here or it throws.
     */
    private final HashDictionary<l1v<RenderContext2>, lj> strategies;

    /**
     * Further rule sets, one dictionary per list item, read from lt() after the four remaining add
     * methods. getRenderer walks them in list order, so each set sees the renderer produced by the
     * sets before it.
     */
    private final GenericList<HashDictionary<l1v<RenderContext2>, lj>> fallbackStrategies;

    /**
     * Private, so instances come only from getInstance. Order matters here: the base set is read
     * from the list before lb() is called, and fallbackStrategies is read only after all four
     * later add methods have run.
     */
    private StrategyRegistry() {
        // One builder serves all five add methods. Each method opens its first chain with
        // collection.lj() and every later chain with collection.lI().
        final lI collection = new lI();
        addContentRules(collection);

        // The first rule set picks the base strategy; the sets added after the reset are applied on top of it.
        strategies = collection.lt().get_Item(0);
        collection.lb();

        // These four run in this order before lt() is read the second time. getRenderer applies
        // the resulting dictionaries in the list's order.
        addDomRules(collection);
        addTreeRules(collection);
        addStyleRules(collection);
        addLayoutRules(collection);
        this.fallbackStrategies = collection.lt();
    }

    /**
     * Creates the registry lazily on this thread's first call and returns that same instance on
     * later calls from this thread. The check and the set touch only this thread's slot, so no two
     * threads share or race on one instance.
     */
    public static StrategyRegistry getInstance() {
        if (current.get() == null) {
            current.set(new StrategyRegistry());
        }
        return (StrategyRegistry) current.get();
    }

    /**
     * A single chain: it passes the strings "before" and "after", then the classes lu and ld, with
     * l49u renderers. One ld branch gets an l49u.lt built around an l49u.lf, a bare l49u.lt
     * follows, and a second ld branch gets a bare l49u.lf.
     */
    private void addTreeRules(lI collection) {
        collection.lj().lI().lj()
                .lI("before", "after")
                .lI().lI(lu.class).lI()
                .lI(ld.class).lI(new com.aspose.python.pdf.internal.l49u.lt(
                        new com.aspose.python.pdf.internal.l49u.lf()))
                .lI(new com.aspose.python.pdf.internal.l49u.lt())
                .lI().lI(ld.class).lI(new com.aspose.python.pdf.internal.l49u.lf());
    }

    /**
     * Appends five chains keyed on style constants and class literals, all ending in renderers
     * from the l49k package.
     */
    private void addStyleRules(lI collection) {
        collection.lj().lI().lj(
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12u,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13j,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12j)
                .lI(le.class).lI(new com.aspose.python.pdf.internal.l49k.lf());

        // Second chain: lc.class pairs with l49k.le, and le.class pairs with l49k.lf, the same
        // renderer class the first chain gives le.class.
        collection.lI().lj(
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12y,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13u)
                .lI().lI(lc.class)
                .lI(new com.aspose.python.pdf.internal.l49k.le())
                .lI().lI(le.class).lI(new com.aspose.python.pdf.internal.l49k.lf());

        // Chains three and five both start with lI(3), l0f.class and lc.class. This one also names
        // l49t.lt.class and ends in l49k.le, while chain five ends in l49k.lt.
        collection.lI().lI(3)
                .lj().lI(l0f.class)
                .lI(lc.class)
                .lI(com.aspose.python.pdf.internal.l49t.lt.class)
                .lI(new com.aspose.python.pdf.internal.l49k.le());

        // Chain four passes 1 instead of 3 and ends with two renderers, l49k.le and then l49k.ld.
        collection.lI().lI(1)
                .lI(lc.class)
                .lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12k)
                .lI(new com.aspose.python.pdf.internal.l49k.le())
                .lI(new com.aspose.python.pdf.internal.l49k.ld());

        collection.lI().lI(3)
                .lj().lI(l0f.class)
                .lI(lc.class)
                .lI(new com.aspose.python.pdf.internal.l49k.lt());
    }

    /**
     * Adds one chain keyed on a single element constant from lh, ending in a new Size2.
     */
    private void addDomRules(lI collection) {
        collection.lj().lI().lf(com.aspose.python.pdf.internal.html.dom.lf.lh.l6f)
                .lI(new Size2());
    }

    /**
     * Appends six chains whose arguments mix style constants with the integer codes 71, 73, 75,
     * 77, 78 and 79. Several renderers are nested: ly and l49p.lj each take an l49p.lu, and in the
     * third chain that lu in turn takes an l49p.lb, three levels deep.
     */
    private void addLayoutRules(lI collection) {
        collection.lj().lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13t)
                .lf(71).lI().lj(73).lI(new ly())
                .lI(new com.aspose.python.pdf.internal.l49p.lj());

        // Second chain: code 79 gets l0v twice, once under 71 and once under the 73, 78, 77 group,
        // and it closes with a bare l49p.lu.
        collection.lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13u)
                .lI().lf(71).lI()
                .lj(79).lI(new l0v())
                .lI().lj(73).lI(new ly(new com.aspose.python.pdf.internal.l49p.lu()))
                .lI(new com.aspose.python.pdf.internal.l49p.lj(new com.aspose.python.pdf.internal.l49p.lu()))
                .lI().lf(73, 78, 77).lI().lj(79).lI(new l0v())
                .lI(new com.aspose.python.pdf.internal.l49p.lu());


        // Third chain lists eight style constants, including l13u and l13t, which also head chains
        // of their own. Its l0v, ly and l49p.lj renderers each contain an l49p.lb, directly or
        // through an l49p.lu.
        collection.lI().lj().lj(
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13j,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13v,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13p,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13l,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13if,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12f,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13u,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13t
                )
                .lf(71).lI().lj(75).lI(new l0l())
                .lI().lj(79).lI(new l0v(new com.aspose.python.pdf.internal.l49p.lb()))
                .lI().lj(73).lI(new ly(new com.aspose.python.pdf.internal.l49p.lu(new com.aspose.python.pdf.internal.l49p.lb())))
                .lI(new com.aspose.python.pdf.internal.l49p.lj(new com.aspose.python.pdf.internal.l49p.lu(new com.aspose.python.pdf.internal.l49p.lb())));

        // Fourth chain narrows to l13t and l13u with the codes 73, 78 and 77. Like the third, it
        // pairs 75 with l0l and 79 with an l0v holding an l49p.lb.
        collection.lI().lj().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13t,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13u)
                .lf(73, 78, 77).lI().lj(75).lI(new l0l())
                .lI().lj(79).lI(new l0v(new com.aspose.python.pdf.internal.l49p.lb()))
                .lI(new com.aspose.python.pdf.internal.l49p.lu(new com.aspose.python.pdf.internal.l49p.lb()))
        ;

        // Fifth chain covers l13u with code 79 only: 75 gives l0l, and a bare l49p.lb closes it.
        collection.lI().lj().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13u)
                .lf(79).lI().lj(75).lI(new l0l())
                .lI(new com.aspose.python.pdf.internal.l49p.lb())
        ;

        // Last layout chain passes the codes 73, 79 and 75 straight to lj and ends in lh, with no
        // style constant before them.
        collection.lI().lj(73, 79, 75).lI(new lh());

    }

    /**
     * Fills the builder's first rule set, the one the constructor keeps as the base. Only
     * renderers registered here can start a result in getRenderer, so a context none of these keys
     * accepts makes getRenderer throw.
     */
    private void addContentRules(lI collection) {
        // First chain: the integer 3 and l0f.class appear, along with the codes 66, 73, 77, 78,
        // 79, 90 and 91. Both l49j.lf and l49j.ld are used. The 90/91 branch wraps an l49j.ld in
        // l49f.lt, and a bare l49j.ld closes the chain.
        collection.lj().lI().lI(3).lI().lf(66).lI(new com.aspose.python.pdf.internal.l49j.lf())
                .lI().lI(l0f.class).lf(73, 78, 77, 79, 91, 90).lI(new com.aspose.python.pdf.internal.l49j.lf())
                .lI().lf(90, 91).lI(new com.aspose.python.pdf.internal.l49f.lt(new com.aspose.python.pdf.internal.l49j.ld()))
                .lI(new com.aspose.python.pdf.internal.l49j.ld());

        // Seventeen element constants share one renderer, l49j.lf, the same class the first chain
        // uses.
        collection.lI().lf(
                com.aspose.python.pdf.internal.html.dom.lf.lh.l5l,
                com.aspose.python.pdf.internal.html.dom.lf.lh.l5if,
                com.aspose.python.pdf.internal.html.dom.lf.lh.l8f,
                com.aspose.python.pdf.internal.html.dom.lf.lh.l5u,
                com.aspose.python.pdf.internal.html.dom.lf.lh.lt,
                com.aspose.python.pdf.internal.html.dom.lf.lh.l9u,
                com.aspose.python.pdf.internal.html.dom.lf.lh.lf,
                com.aspose.python.pdf.internal.html.dom.lf.lh.l8u,
                com.aspose.python.pdf.internal.html.dom.lf.lh.lb,
                com.aspose.python.pdf.internal.html.dom.lf.lh.ld,
                com.aspose.python.pdf.internal.html.dom.lf.lh.l7y,
                com.aspose.python.pdf.internal.html.dom.lf.lh.l4f,
                com.aspose.python.pdf.internal.html.dom.lf.lh.l7h,
                com.aspose.python.pdf.internal.html.dom.lf.lh.lu,
                com.aspose.python.pdf.internal.html.dom.lf.lh.lj,
                com.aspose.python.pdf.internal.html.dom.lf.lh.l4n,
                com.aspose.python.pdf.internal.html.dom.lf.lh.l7n
        ).lI(new com.aspose.python.pdf.internal.l49j.lf());

        // Code 66 appears again here and selects l50l.lu. The chain ends in l50l.l0v.
        collection.lI().lf(com.aspose.python.pdf.internal.html.dom.lf.lh.le)
                .lI().lf(66).lI(new com.aspose.python.pdf.internal.l50l.lu())
                .lI(new com.aspose.python.pdf.internal.l50l.l0v());

        collection.lI().lf(com.aspose.python.pdf.internal.html.dom.lf.lh.l4v)
                .lI(new com.aspose.python.pdf.internal.l50l.lh());

        // Every wrapper in these chains gets its own new inner object. Here an lv is followed by
        // an l49f.ld around an l49f.lc around a second, separate lv, so no renderer instance is
        // shared between entries.
        collection.lI().lf(com.aspose.python.pdf.internal.html.dom.lf.lh.l6h)
                .lI().lt(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l1u)
                .lI(new lv()).lI(new com.aspose.python.pdf.internal.l49f.ld(new com.aspose.python.pdf.internal.l49f.lc(new lv())));


        // Three branches. The first pairs l12y and l12k with l10k and l10n. The second gives l12p
        // the same two. The third, combining l12p, l12y and l12k, brings in l1u. The first two
        // differ only in the innermost class, l1l versus l50l.l1v, each wrapped in l0if, with an
        // l0j layer added on the l10k path.
        collection.lI().lf(com.aspose.python.pdf.internal.html.dom.lf.lh.l4h)
                .lI().lj(
                        com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12y,
                        com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12k)
                .lI().lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10k)
                .lI(new l0j(new l0if(new l1l()))).lI()
                .lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10n).lI(new l0if(new l1l()))
                .lf().lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12p).lI()
                .lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10k).lI(new l0j(new l0if(new com.aspose.python.pdf.internal.l50l.l1v())))
                .lI().lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10n).lI(new l0if(new com.aspose.python.pdf.internal.l50l.l1v())).lf()
                .lI().lj().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12p,
                        com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12y,
                        com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12k
                ).lI().lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10n)
                .lI()
                .lt(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l1u)
                .lI(new com.aspose.python.pdf.internal.l49f.lc(new com.aspose.python.pdf.internal.l50l.lb()))
                .lI(new com.aspose.python.pdf.internal.l49f.ld(new com.aspose.python.pdf.internal.l49f.lc(new com.aspose.python.pdf.internal.l50l.lb())))
                .lI().lj().lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10n).lt(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l1u).lI(
                        new com.aspose.python.pdf.internal.l49f.l0t(new com.aspose.python.pdf.internal.l49f.lc(new com.aspose.python.pdf.internal.l50l.lb()))
        );


        // Repeats the l4h layout with l50l.ly as the innermost renderer in every position. Its
        // first branch lists l12p, l12y and l12k together instead of splitting l12p off.
        collection.lI().lf(com.aspose.python.pdf.internal.html.dom.lf.lh.l7k)
                .lI().lj(
                        com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12p,
                        com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12y,
                        com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12k)
                .lI().lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10k)
                .lI(new l0j(new l0if(new com.aspose.python.pdf.internal.l50l.ly()))).lI()
                .lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10n).lI(new l0if(new com.aspose.python.pdf.internal.l50l.ly()))
                .lf().lI().lj().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12p,
                        com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12y,
                        com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12k
                )
                .lI().lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10n)
                .lI().lt(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l1u).lI(
                        new com.aspose.python.pdf.internal.l49f.lc(new com.aspose.python.pdf.internal.l50l.ly())
                )
                .lI(
                        new com.aspose.python.pdf.internal.l49f.ld(new com.aspose.python.pdf.internal.l49f.lc(new com.aspose.python.pdf.internal.l50l.ly()))
                )
                .lI().lj().lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10n).lt(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l1u).lI(
                        new com.aspose.python.pdf.internal.l49f.l0t(new com.aspose.python.pdf.internal.l49f.lc(new com.aspose.python.pdf.internal.l50l.ly()))
        );


        collection.lI().lf(com.aspose.python.pdf.internal.html.dom.lf.lh.l7u)
                .lI(new com.aspose.python.pdf.internal.l50l.l0l());

        // This chain names the l7f constant, which also heads its own chain just below with
        // l50l.l0h. Here it leads to l50l.l0u and then l49j.lf.
        collection.lI().lf(com.aspose.python.pdf.internal.html.dom.lf.lh.l9j)
                .lI().lI(com.aspose.python.pdf.internal.html.dom.lf.lh.l7f)
                .lI(new com.aspose.python.pdf.internal.l50l.l0u()).lI(new com.aspose.python.pdf.internal.l49j.lf());

        collection.lI().lf(com.aspose.python.pdf.internal.html.dom.lf.lh.l7f)
                .lI(new com.aspose.python.pdf.internal.l50l.l0h());

        // Code 66 selects l50l.l0n, followed by l49j.lt.
        collection.lI().lf(com.aspose.python.pdf.internal.html.dom.lf.lh.lI)
                .lI().lf(66).lI(new com.aspose.python.pdf.internal.l50l.l0n()).lI(new com.aspose.python.pdf.internal.l49j.lt());

        collection.lI().lf(com.aspose.python.pdf.internal.html.dom.lf.lh.l4y)
                .lI(new com.aspose.python.pdf.internal.l50l.l0f());

        // Branches on groups of l33y.lj constants. Three groups pair l10f and l1v with an
        // l0t-wrapped renderer followed by a bare one of the same class: l1u, l1f and l2v. l1k
        // goes to l2l, a four-constant group to l1n, and a final six-constant group to l2v.
        collection.lI().lf(com.aspose.python.pdf.internal.html.dom.lf.lh.l6j)
                .lI().lI(com.aspose.python.pdf.internal.l33y.lj.l1y).lI(new com.aspose.python.pdf.internal.l50l.l1h()).lI()
                .lI(com.aspose.python.pdf.internal.l33y.lj.l2y, com.aspose.python.pdf.internal.l33y.lj.l2j, com.aspose.python.pdf.internal.l33y.lj.l2t).lI()
                .lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10f, com.aspose.python.pdf.internal.html.dom.css.lI.lf.l1v).lI(new com.aspose.python.pdf.internal.l49f.l0t(new l1u())).lI(new l1u()).lI()
                .lI(com.aspose.python.pdf.internal.l33y.lj.l2if)
                .lI().lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10f, com.aspose.python.pdf.internal.html.dom.css.lI.lf.l1v).lI(new com.aspose.python.pdf.internal.l49f.l0t(new l1f())).lI(new l1f()).lI()
                .lI(com.aspose.python.pdf.internal.l33y.lj.lf, com.aspose.python.pdf.internal.l33y.lj.l2p, com.aspose.python.pdf.internal.l33y.lj.l1j, com.aspose.python.pdf.internal.l33y.lj.l1p).lI(new com.aspose.python.pdf.internal.l49j.lf())
                .lI().lI(com.aspose.python.pdf.internal.l33y.lj.l0if, com.aspose.python.pdf.internal.l33y.lj.ld, com.aspose.python.pdf.internal.l33y.lj.lt).lI()
                .lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10f, com.aspose.python.pdf.internal.html.dom.css.lI.lf.l1v).lI(new com.aspose.python.pdf.internal.l49f.l0t(new l2v())).lI(new l2v()).lI()
                .lI(com.aspose.python.pdf.internal.l33y.lj.l1k).lI(new l2l())
                .lI().lI(com.aspose.python.pdf.internal.l33y.lj.l0p, com.aspose.python.pdf.internal.l33y.lj.l0t, com.aspose.python.pdf.internal.l33y.lj.l1if, com.aspose.python.pdf.internal.l33y.lj.l0k)
                .lI(new l1n())
                .lI().lI(com.aspose.python.pdf.internal.l33y.lj.lc, com.aspose.python.pdf.internal.l33y.lj.lk, com.aspose.python.pdf.internal.l33y.lj.l1t, com.aspose.python.pdf.internal.l33y.lj.le, com.aspose.python.pdf.internal.l33y.lj.l0j, com.aspose.python.pdf.internal.l33y.lj.l0y).lI(new l2v())
        ;

        // Code 82 pairs this element with l2u.
        collection.lI().lf(com.aspose.python.pdf.internal.html.dom.lf.lh.l7j)
                .lf(82).lI(new l2u());

        // Chooses first by MIME type: "image/png" and "image/jpeg" lead to l2h, and
        // "image/svg+xml" to l2n. Then StringHelper.lI goes to lj, and the extensions .png, .jpg
        // and .jpeg lead to l2h again. Each branch lists the bare renderer under l10n, then an l0t
        // around a fresh one.
        collection.lI().lf(com.aspose.python.pdf.internal.html.dom.lf.lh.l4k)
                .lI().lj("image/png", "image/jpeg").lI().lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10n).lI(new l2h())
                .lI(new com.aspose.python.pdf.internal.l49f.l0t(new l2h())).lI()
                .lj("image/svg+xml").lI().lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10n).lI(new l2n())
                .lI(new com.aspose.python.pdf.internal.l49f.l0t(new l2n())).lI()
                .lj(StringHelper.lI).lf(".png", ".jpg", ".jpeg").lI()
                .lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10n).lI(new l2h())
                .lI(new com.aspose.python.pdf.internal.l49f.l0t(new l2h()))
        ;

        // Four element constants share l49j.lt, the same class the lI element chain ends with.
        collection.lI().lf(
                com.aspose.python.pdf.internal.html.dom.lf.lh.l6k,
                com.aspose.python.pdf.internal.html.dom.lf.lh.l5p,
                com.aspose.python.pdf.internal.html.dom.lf.lh.l9k,
                com.aspose.python.pdf.internal.html.dom.lf.lh.l2y
        ).lI(new com.aspose.python.pdf.internal.l49j.lt());


        collection.lI().lf(com.aspose.python.pdf.internal.html.dom.lf.lh.l6y)
                .lI(new com.aspose.python.pdf.internal.l50l.l3l());

        collection.lI().lf(com.aspose.python.pdf.internal.html.dom.lf.lh.l7if)
                .lI(new com.aspose.python.pdf.internal.l50l.l3h());

        // Under l10f and l1v, the first l13y branch gives l0t-wrapped renderers: l3v, and l0p
        // around l3v. The second l13y branch gives the same two without the l0t layer.
        collection.lI().lf(com.aspose.python.pdf.internal.html.dom.lf.lh.l8n)
                .lI().lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10f,
                        com.aspose.python.pdf.internal.html.dom.css.lI.lf.l1v
                )
                .lI().lu(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13y)
                .lI(new com.aspose.python.pdf.internal.l49f.l0t(new com.aspose.python.pdf.internal.l50l.l3v()))
                .lI(new com.aspose.python.pdf.internal.l49f.l0t(new l0p(new com.aspose.python.pdf.internal.l50l.l3v())))
                .lI().lu(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13y)
                .lI(new com.aspose.python.pdf.internal.l50l.l3v()).lI(new l0p(new com.aspose.python.pdf.internal.l50l.l3v()));


        // From here the chains key on style constants through lj instead of element constants
        // through lf. This one also names l49t.lh.class and l1u, and ends in l49f.lf and then
        // l49h.lf.
        collection.lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12u)
                .lI().lI(com.aspose.python.pdf.internal.l49t.lh.class).lj().lf(
                        com.aspose.python.pdf.internal.html.dom.css.lI.lf.l1u
                )
                .lI(new com.aspose.python.pdf.internal.l49f.lf()).lI(new com.aspose.python.pdf.internal.l49h.lf());

        collection.lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12p)
                .lI(new lk());

        collection.lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l31n)
                .lI(new com.aspose.python.pdf.internal.l49h.lt());

        collection.lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l31k)
                .lI(new com.aspose.python.pdf.internal.l49h.le());


        collection.lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12y)
                .lI(new com.aspose.python.pdf.internal.l49h.ld());

        // Nine style constants share one chain gated by l10f and l1v. It ends in l49h.lf, also
        // used under l12u above, then l49h.lk.
        collection.lI().lj(
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l24f,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l25if,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l25l,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l18k,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l18f,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l19if,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l19l,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l19t,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12h
        )
                .lI().lk(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l10f, com.aspose.python.pdf.internal.html.dom.css.lI.lf.l1v)
                .lI(new com.aspose.python.pdf.internal.l49h.lf()).lI(new com.aspose.python.pdf.internal.l49h.lk());

        // Three outcomes: l1u through ld gives l49y.lu, l14h through lb gives l49y.lb, and l49y.lj
        // closes the chain.
        collection.lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12j)
                .lI().ld(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l1u).lI(new com.aspose.python.pdf.internal.l49y.lu())
                .lI().lb(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l14h).lI(new com.aspose.python.pdf.internal.l49y.lb())
                .lI(new com.aspose.python.pdf.internal.l49y.lj());

        // Many style chains end in RawDataSettings around l49p.lv around an l49n renderer. l13j,
        // l13v, the combined four-constant chain, l13t and l13u use l49n.lj inside. l12n and l12k
        // use l49n.l0j, and l12k adds an l49f.le layer outside.
        collection.lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13j)
                .lI().lf(72).lI(new com.aspose.python.pdf.internal.l49n.lu())
                .lI(new RawDataSettings(
                        new com.aspose.python.pdf.internal.l49p.lv(new com.aspose.python.pdf.internal.l49n.lj())
                ));

        collection.lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12n)
                .lI(new RawDataSettings(
                        new com.aspose.python.pdf.internal.l49p.lv(new com.aspose.python.pdf.internal.l49n.l0j())
                ));

        collection.lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12k)
                .lI(new com.aspose.python.pdf.internal.l49f.le(new RawDataSettings(
                        new com.aspose.python.pdf.internal.l49p.lv(new com.aspose.python.pdf.internal.l49n.l0j())
                )));

        collection.lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13v)
                .lI().lf(71).lI(new com.aspose.python.pdf.internal.l49j.lt())
                .lI(new RawDataSettings(
                        new com.aspose.python.pdf.internal.l49p.lv(new com.aspose.python.pdf.internal.l49n.lj())
                ));

        // l13p, l12f, l13l and l13if each get a chain with code 71 and their own l49n renderer.
        // All four appear again together in the combined chain further down.
        collection.lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13p)
                .lf(71).lI(new com.aspose.python.pdf.internal.l49n.lc());

        collection.lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12f)
                .lf(71).lI(new com.aspose.python.pdf.internal.l49n.lb());

        collection.lI().lj(
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13l
        )
                .lf(71).lI(new com.aspose.python.pdf.internal.l49n.l0if());


        collection.lI().lj(
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13l,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13if,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l12f,
                com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13p

        ).lj().lf(71).lI(
                new RawDataSettings(
                        new com.aspose.python.pdf.internal.l49p.lv(new com.aspose.python.pdf.internal.l49n.lj())
                )
        );

        collection.lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13if)
                .lf(71).lI(new com.aspose.python.pdf.internal.l49n.l0t());


        // Code 71 with 73, 78 and 77 plus l49t.lh.class: l0y takes l49p.lv around l49p.lb around
        // l49j.lf, four levels deep, before l49n.l0p and the RawDataSettings form.
        collection.lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13t)
                .lI().lf(71, 73, 78, 77).lI().lI(com.aspose.python.pdf.internal.l49t.lh.class)
                .lI(new l0y(
                        new com.aspose.python.pdf.internal.l49p.lv(
                                new com.aspose.python.pdf.internal.l49p.lb(
                                        new com.aspose.python.pdf.internal.l49j.lf()
                                )
                        ))
                ).lI(new com.aspose.python.pdf.internal.l49n.l0p())
                .lI(new RawDataSettings(
                        new com.aspose.python.pdf.internal.l49p.lv(new com.aspose.python.pdf.internal.l49n.lj())
                ))
        ;

        // l13u adds code 79 to the codes l13t uses and ends in l49n.lh, then the RawDataSettings
        // form.
        collection.lI().lj(com.aspose.python.pdf.internal.html.dom.css.lI.lf.l13u)
                .lI().lf(71, 73, 78, 77, 79).lI(new com.aspose.python.pdf.internal.l49n.lh())
                .lI(new RawDataSettings(
                        new com.aspose.python.pdf.internal.l49p.lv(new com.aspose.python.pdf.internal.l49n.lj())
                ))
        ;

    }


    /**
     * Example: a base entry accepts the context and its renderer's lf() is false, and exactly two
     * fallback dictionaries have an accepting entry. The result is the later dictionary's value
     * applied to the earlier one's result, which was itself applied to the base renderer.
     * Dictionaries with no accepting entry leave the renderer as it was.
     */
    public Renderer getRenderer(RenderContext2 context) {

        // Stays null only if no base key accepts the context, or if the value's lI() itself gave
        // null; either way the check below throws.
        Renderer renderer = null;
        // Only the first accepting entry counts. Which entry that is follows the dictionary's
        // enumeration order, so when two keys both accept a context, that order decides between
        // them.
        Iterator iterator = strategies.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<l1v<RenderContext2>, lj> iteratorStrategy =
                        (KeyValuePair<l1v<RenderContext2>, lj>) iterator.next();
                // The key receives the whole context and its lI(context) alone decides the match.
                // The value's no-argument lI() then produces the base renderer.
                if (iteratorStrategy.lI().lI(context)) {
                    renderer = iteratorStrategy.lf().lI();
                    break;
                }
            }
        } finally {
            // Runs after the break and also when a key test throws. The enumerator is disposed
            // only when the Disposable check passes.
            if (com.aspose.python.pdf.internal.helpers.TypeHelper.lf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // A context no base key accepts ends in CharacterException rather than a null return,
        // before any fallback dictionary is touched.
        if (renderer == null) {
            throw new CharacterException("No strategy found");
        }

        // When the base renderer's lf() is true, it is returned unwrapped and no fallback
        // dictionary is consulted.
        if (renderer.lf()) {
            return renderer;
        }

        // Each fallback rule set wraps the renderer with the first entry that matches the context.
        Iterator fallbackIterator = fallbackStrategies.iterator();
        try {
            while (fallbackIterator.hasNext()) {
                // Each dictionary contributes at most one step, and a dictionary with no accepting
                // entry is passed over without changing the renderer.
                HashDictionary<l1v<RenderContext2>, lj> fallbackStrategy =
                        (HashDictionary<l1v<RenderContext2>, lj>) fallbackIterator.next();

                Iterator entryIterator = fallbackStrategy.iterator();
                try {
                    while (entryIterator.hasNext()) {
                        KeyValuePair<l1v<RenderContext2>, lj> iteratorStrategy =
                                (KeyValuePair<l1v<RenderContext2>, lj>) entryIterator.next();
                        if (iteratorStrategy.lI().lI(context)) {
                            // The value's one-argument lI gets the renderer built so far, so the
                            // result of each dictionary is the input to the next one in list
                            // order.
                            renderer = iteratorStrategy.lf().lI(renderer);
                            break;
                        }
                    }
                } finally {
                    // Disposes this dictionary's enumerator before the next dictionary is read,
                    // including when a key test throws.
                    if (com.aspose.python.pdf.internal.helpers.TypeHelper.lf(entryIterator, Disposable.class)) {
                        ((Disposable) entryIterator).dispose();
                    }
                }
            }
        } finally {
            // Disposes the list enumerator last, after all per-dictionary enumerators are done.
            if (com.aspose.python.pdf.internal.helpers.TypeHelper.lf(fallbackIterator, Disposable.class)) {
                ((Disposable) fallbackIterator).dispose();
            }
        }
        // Equals the base renderer when no fallback dictionary had an accepting entry.
        return renderer;
    }
}
