/*
 * Keeps one process-wide list of crafting rules and finds the result for a grid of item stacks.
 * Building the single instance fills the list from helper objects, from fixed rule objects, from
 * shaped recipes (addGrid) and from shapeless ones (addEntry), and then sorts it once. resolve
 * first checks for a two-item repair merge and otherwise returns the result of the first rule in
 * sorted order that matches the grid. Because the constructor reads emptyString, the static block
 * must assign it before it creates the instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Has a private constructor and only one instance, built in the static block, so callers reach the
 * registry through getInstance and the registration below runs once per class load.
 */
public final class RuleRegistry
{
    /**
     * Holds the Recipe objects in the order resolve tests them. The constructor sorts it once, so
     * anything added after construction goes at the end and is tested after every sorted rule.
     */
    private List rules;
    /**
     * Assigned in the static block before instance is created, because the constructor and addGrid
     * read it. addGrid uses it as the starting value when it joins pattern rows.
     */
    private final static String emptyString;
    /**
     * Built eagerly during class initialisation, so the first use of RuleRegistry pays for the
     * full registration and the sort.
     */
    private final static RuleRegistry instance;
    
    /**
     * Fills and orders the rule list. Registration order only matters among rules that the later
     * sort ranks equal, since the sort keeps their relative order.
     */
    private RuleRegistry() {
        // Created first because every helper call below is handed this registry before the
        // constructor finishes.
        this.rules = new ArrayList();
        // Each helper object gets this partly built registry and runs its own registration against
        // it before the inline recipes below are added.
        new ReportLabelB().registerEntries(this);
        new MappingTable().forEachEntry(this);
        new KeywordMapWriter().writeKeywordMap(this);
        new DateFormats().registerEntries(this);
        new RecipeRegistry().registerEntries(this);
        new ConfigTable().registerEntries(this);
        new CraftingRecipes().registerRecipes(this);
        // Adds these rule objects directly rather than through addGrid or addEntry, so they keep
        // whatever type and priority they define for the sort.
        this.rules.add(new ColorMixRecipe());
        this.rules.add(new PatternRule());
        this.rules.add(new CombinationRule());
        this.rules.add(new ShapelessRecipe());
        this.rules.add(new PatternMatcher());
        // Shaped recipe: the output stack comes first, then the pattern rows, then character and
        // ingredient pairs. Here '#' maps to a single ingredient and the output count is 3.
        this.addGrid(new ItemStack2(KeywordTokens.finalKeyword, 3), TextUtils.decodeString(RuleRegistry.emptyString), '#', KeywordTokens.transient_);
        // Shapeless recipe with four ingredients. The same ingredient is given three times, so the
        // grid must hold three of it plus the fourth one, in any place.
        this.addEntry(new ItemStack2(KeywordTokens.L, 1), KeywordTokens.finalKeyword, KeywordTokens.finalKeyword, KeywordTokens.finalKeyword, KeywordTokens.const_);
        // Mixes a bare ingredient with an explicit stack. addEntry copies the stack, so the stack
        // built here is not shared with the recipe.
        this.addEntry(new ItemStack2(KeywordTokens.continue_, 1), KeywordTokens.L, new ItemStack2(KeywordTokens.dC, 1, 0), KeywordTokens.publicKeyword);
        // The two-argument output constructor gives a count only. Later lines use the
        // three-argument form when the output variant matters.
        this.addGrid(new ItemStack2(JavaKeywordConstants.byte_, 2), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', KeywordTokens.nb);
        this.addGrid(new ItemStack2(JavaKeywordConstants.enum_, 6, 0), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.pA);
        this.addGrid(new ItemStack2(JavaKeywordConstants.enum_, 6, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.default_);
        this.addGrid(new ItemStack2(JavaKeywordConstants.O, 6), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.Q);
        this.addGrid(new ItemStack2(JavaKeywordConstants.FC, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', KeywordTokens.nb, 'W', JavaKeywordConstants.x);
        this.addGrid(new ItemStack2(JavaKeywordConstants.aC, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.x, 'X', KeywordTokens.z);
        this.addGrid(new ItemStack2(KeywordTokens.Pb, 2), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '~', KeywordTokens.XB, 'O', KeywordTokens.lc);
        this.addGrid(new ItemStack2(JavaKeywordConstants.Qd, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.x, 'X', KeywordTokens.int_);
        this.addGrid(new ItemStack2(JavaKeywordConstants.null_, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.x, 'X', KeywordTokens.L);
        this.addGrid(new ItemStack2(JavaKeywordConstants.HB, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', KeywordTokens.h);
        this.addGrid(new ItemStack2(JavaKeywordConstants.q, 6), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.HB);
        this.addGrid(new ItemStack2(JavaKeywordConstants.Nb, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', KeywordTokens.Lb);
        this.addGrid(new ItemStack2(JavaKeywordConstants.sC, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', KeywordTokens.while_);
        this.addGrid(new ItemStack2(JavaKeywordConstants.switch_, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', KeywordTokens.Hc);
        this.addGrid(new ItemStack2(JavaKeywordConstants.Ad, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', KeywordTokens.i);
        this.addGrid(new ItemStack2(JavaKeywordConstants.final_, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', KeywordTokens.XB);
        this.addGrid(new ItemStack2(JavaKeywordConstants.uc, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), 'X', KeywordTokens.assert_, '#', JavaKeywordConstants.strictfp_);
        // These seven recipes share one output item and differ in the third constructor argument,
        // the same argument resolve fills with a damage value. This lets each ingredient yield its
        // own variant of the output.
        this.addGrid(new ItemStack2(JavaKeywordConstants.tB, 6, 3), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.pA);
        this.addGrid(new ItemStack2(JavaKeywordConstants.tB, 6, 0), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.a);
        this.addGrid(new ItemStack2(JavaKeywordConstants.tB, 6, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.LA);
        this.addGrid(new ItemStack2(JavaKeywordConstants.tB, 6, 4), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.sC);
        this.addGrid(new ItemStack2(JavaKeywordConstants.tB, 6, 5), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.EA);
        this.addGrid(new ItemStack2(JavaKeywordConstants.tB, 6, 6), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.Q);
        this.addGrid(new ItemStack2(JavaKeywordConstants.tB, 6, 7), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.Ad);
        // Here both the output and the ingredient carry a third argument, so each ingredient
        // variant maps to the output variant with the matching number, for example ingredient
        // variant 2 to output variant 2.
        this.addGrid(new ItemStack2(JavaKeywordConstants.R, 6, 0), TextUtils.decodeString(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.x, 1, 0));
        this.addGrid(new ItemStack2(JavaKeywordConstants.R, 6, 2), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.x, 1, 2));
        this.addGrid(new ItemStack2(JavaKeywordConstants.R, 6, 1), TextUtils.decodeString(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.x, 1, 1));
        this.addGrid(new ItemStack2(JavaKeywordConstants.R, 6, 3), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.x, 1, 3));
        this.addGrid(new ItemStack2(JavaKeywordConstants.R, 6, 4), TextUtils.decodeString(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.x, 1, 4));
        this.addGrid(new ItemStack2(JavaKeywordConstants.R, 6, 5), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.x, 1, 5));
        this.addGrid(new ItemStack2(JavaKeywordConstants.f, 3), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', KeywordTokens.nb);
        this.addGrid(new ItemStack2(KeywordTokens.zb, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.x);
        this.addGrid(new ItemStack2(JavaKeywordConstants.V, 2), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.x);
        this.addGrid(new ItemStack2(KeywordTokens.v, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', KeywordTokens.jC);
        this.addGrid(new ItemStack2(KeywordTokens.void_, 3), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.x, 'X', KeywordTokens.nb);
        // Uses four keys, 'A', 'B', 'C' and 'E', so the pattern rows must use those characters for
        // their cells to be filled. Any character without a pair becomes an empty cell.
        this.addGrid(new ItemStack2(KeywordTokens.long_, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), 'A', KeywordTokens.null_, 'B', KeywordTokens.tB, 'C', KeywordTokens.default_, 'E', KeywordTokens.throw_);
        this.addGrid(new ItemStack2(KeywordTokens.tB, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', KeywordTokens.transient_);
        // Six recipes give four of one item, each in its own variant. Variants 0 to 3 come from
        // variants 0 to 3 of one source, and variants 4 and 5 from variants 0 and 1 of another
        // source.
        this.addGrid(new ItemStack2(JavaKeywordConstants.x, 4, 0), TextUtils.decodeString(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.Pb, 1, 0));
        this.addGrid(new ItemStack2(JavaKeywordConstants.x, 4, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.Pb, 1, 1));
        this.addGrid(new ItemStack2(JavaKeywordConstants.x, 4, 2), TextUtils.decodeString(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.Pb, 1, 2));
        this.addGrid(new ItemStack2(JavaKeywordConstants.x, 4, 3), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.Pb, 1, 3));
        this.addGrid(new ItemStack2(JavaKeywordConstants.x, 4, 4), TextUtils.decodeString(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.package_, 1, 0));
        this.addGrid(new ItemStack2(JavaKeywordConstants.x, 4, 5), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.package_, 1, 1));
        this.addGrid(new ItemStack2(KeywordTokens.nb, 4), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.x);
        // Registered twice with the same pattern and output: once with the bare ingredient for 'X'
        // and once with an explicit stack whose third argument is 1. Either form of the ingredient
        // can then match.
        this.addGrid(new ItemStack2(JavaKeywordConstants.implements_, 4), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), 'X', KeywordTokens.else_, '#', KeywordTokens.nb);
        this.addGrid(new ItemStack2(JavaKeywordConstants.implements_, 4), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), 'X', new ItemStack2(KeywordTokens.else_, 1, 1), '#', KeywordTokens.nb);
        this.addGrid(new ItemStack2(KeywordTokens.Vc, 4), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.x);
        this.addGrid(new ItemStack2(KeywordTokens.enum_, 3), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.g);
        this.addGrid(new ItemStack2(JavaKeywordConstants.l, 16), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), 'X', KeywordTokens.jC, '#', KeywordTokens.nb);
        this.addGrid(new ItemStack2(JavaKeywordConstants.Rc, 6), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), 'X', KeywordTokens.XC, 'R', KeywordTokens.int_, '#', KeywordTokens.nb);
        this.addGrid(new ItemStack2(JavaKeywordConstants.private_, 6), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), 'X', KeywordTokens.jC, '#', JavaKeywordConstants.publicKeyword, 'S', KeywordTokens.nb);
        this.addGrid(new ItemStack2(JavaKeywordConstants.oA, 6), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), 'X', KeywordTokens.jC, 'R', KeywordTokens.int_, '#', JavaKeywordConstants.short_);
        this.addGrid(new ItemStack2(KeywordTokens.y, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', KeywordTokens.jC);
        this.addGrid(new ItemStack2(KeywordTokens.e, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', KeywordTokens.jC);
        this.addGrid(new ItemStack2(KeywordTokens.fd, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.pA, 'B', KeywordTokens.b);
        this.addGrid(new ItemStack2(JavaKeywordConstants.instanceof_, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), 'A', JavaKeywordConstants.zb, 'B', JavaKeywordConstants.implements_);
        this.addGrid(new ItemStack2(KeywordTokens.P, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), 'A', JavaKeywordConstants.TC, 'B', KeywordTokens.y);
        this.addGrid(new ItemStack2(KeywordTokens.Nb, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), 'A', JavaKeywordConstants.KC, 'B', KeywordTokens.y);
        this.addGrid(new ItemStack2(KeywordTokens.Rc, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), 'A', JavaKeywordConstants.uc, 'B', KeywordTokens.y);
        this.addGrid(new ItemStack2(KeywordTokens.try_, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), 'A', JavaKeywordConstants.jC, 'B', KeywordTokens.y);
        this.addGrid(new ItemStack2(KeywordTokens.E, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.x);
        this.addGrid(new ItemStack2(KeywordTokens.qd, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', KeywordTokens.jC);
        this.addGrid(new ItemStack2(KeywordTokens.w, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', KeywordTokens.while_);
        // Shapeless recipe whose inputs are explicit stacks of count 1. addEntry copies each one
        // before storing it.
        this.addEntry(new ItemStack2(KeywordTokens.T, 1), new ItemStack2(KeywordTokens.jC, 1), new ItemStack2(KeywordTokens.Q, 1));
        this.addGrid(new ItemStack2(KeywordTokens.W, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', KeywordTokens.default_);
        this.addGrid(new ItemStack2(JavaKeywordConstants.AC, 4), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.x, 1, 0));
        this.addGrid(new ItemStack2(JavaKeywordConstants.s, 4), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.x, 1, 2));
        this.addGrid(new ItemStack2(JavaKeywordConstants.z, 4), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.x, 1, 1));
        this.addGrid(new ItemStack2(JavaKeywordConstants.int_, 4), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.x, 1, 3));
        this.addGrid(new ItemStack2(JavaKeywordConstants.NB, 4), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.x, 1, 4));
        this.addGrid(new ItemStack2(JavaKeywordConstants.j, 4), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', new ItemStack2(JavaKeywordConstants.x, 1, 5));
        this.addGrid(new ItemStack2(KeywordTokens.C, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', KeywordTokens.nb, 'X', KeywordTokens.XB);
        // addGrid returns the recipe it just added, which lets a call be chained onto that same
        // ShapedRecipe in the list.
        this.addGrid(new ItemStack2(KeywordTokens.AC, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', KeywordTokens.C, 'X', KeywordTokens.s).mirror();
        this.addGrid(new ItemStack2(JavaKeywordConstants.wB, 4), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.pA);
        this.addGrid(new ItemStack2(JavaKeywordConstants.Xenon, 4), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.sC);
        this.addGrid(new ItemStack2(JavaKeywordConstants.Nc, 4), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.EA);
        this.addGrid(new ItemStack2(JavaKeywordConstants.h, 4), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.Q);
        this.addGrid(new ItemStack2(JavaKeywordConstants.Y, 4), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.LA);
        this.addGrid(new ItemStack2(JavaKeywordConstants.true_, 4), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.Ad);
        this.addGrid(new ItemStack2(KeywordTokens.Xb, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', KeywordTokens.nb, 'X', JavaKeywordConstants.final_);
        this.addGrid(new ItemStack2(KeywordTokens.c, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', KeywordTokens.nb, 'X', KeywordTokens.const_);
        this.addGrid(new ItemStack2(KeywordTokens.EA, 1, 0), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', KeywordTokens.XC, 'X', KeywordTokens.u);
        this.addGrid(new ItemStack2(KeywordTokens.EA, 1, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.native_, 'X', KeywordTokens.u);
        this.addGrid(new ItemStack2(KeywordTokens.XA, 1, 0), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', KeywordTokens.X, 'X', KeywordTokens.s);
        this.addGrid(new ItemStack2(KeywordTokens.Y, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', KeywordTokens.X, 'X', KeywordTokens.pA);
        this.addGrid(new ItemStack2(JavaKeywordConstants.c, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.pA, 'X', KeywordTokens.nb);
        this.addGrid(new ItemStack2(JavaKeywordConstants.static_, 2), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.x, 'S', KeywordTokens.nb, 'I', KeywordTokens.jC);
        this.addGrid(new ItemStack2(JavaKeywordConstants.publicKeyword, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', KeywordTokens.nb, 'X', KeywordTokens.int_);
        this.addGrid(new ItemStack2(KeywordTokens.I, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.publicKeyword, 'X', KeywordTokens.int_, 'I', JavaKeywordConstants.a);
        this.addGrid(new ItemStack2(KeywordTokens.p, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.publicKeyword, 'X', KeywordTokens.i, 'I', JavaKeywordConstants.a);
        this.addGrid(new ItemStack2(KeywordTokens.break_, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', KeywordTokens.XC, 'X', KeywordTokens.int_);
        this.addGrid(new ItemStack2(KeywordTokens.LC, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', KeywordTokens.jC, 'X', KeywordTokens.int_);
        this.addGrid(new ItemStack2(KeywordTokens.false_, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', KeywordTokens.finalKeyword, 'X', KeywordTokens.LC);
        this.addGrid(new ItemStack2(JavaKeywordConstants.i, 1), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.a);
        this.addGrid(new ItemStack2(JavaKeywordConstants.lc, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.x);
        this.addGrid(new ItemStack2(JavaKeywordConstants.short_, 1), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.a);
        this.addGrid(new ItemStack2(JavaKeywordConstants.long_, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.x);
        this.addGrid(new ItemStack2(JavaKeywordConstants.E, 1), TextUtils.decodeString(RuleRegistry.emptyString), '#', KeywordTokens.jC);
        this.addGrid(new ItemStack2(JavaKeywordConstants.XC, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', KeywordTokens.XC);
        this.addGrid(new ItemStack2(JavaKeywordConstants.r, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.pA, 'X', KeywordTokens.float_, 'R', KeywordTokens.int_);
        this.addGrid(new ItemStack2(JavaKeywordConstants.W, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.pA, 'R', KeywordTokens.int_);
        this.addGrid(new ItemStack2(JavaKeywordConstants.A, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.pA, 'X', KeywordTokens.jC, 'R', KeywordTokens.int_, 'T', JavaKeywordConstants.x);
        this.addGrid(new ItemStack2(JavaKeywordConstants.while_, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), 'S', KeywordTokens.lc, 'P', JavaKeywordConstants.A);
        this.addGrid(new ItemStack2(KeywordTokens.SA, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), '#', JavaKeywordConstants.final_, 'X', JavaKeywordConstants.x);
        this.addGrid(new ItemStack2(JavaKeywordConstants.M, 1), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), '#', JavaKeywordConstants.t, 'B', KeywordTokens.L, 'D', KeywordTokens.z);
        this.addGrid(new ItemStack2(JavaKeywordConstants.throw_, 1), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), 'I', JavaKeywordConstants.else_, 'i', KeywordTokens.jC);
        // Shapeless recipes. The next two lines repeat one recipe with the last ingredient given
        // as a bare item and then as a stack whose third argument is 1, so both variants are
        // accepted.
        this.addEntry(new ItemStack2(KeywordTokens.goto_, 1), KeywordTokens.k, KeywordTokens.implements_);
        this.addEntry(new ItemStack2(KeywordTokens.boolean_, 3), KeywordTokens.assert_, KeywordTokens.implements_, KeywordTokens.else_);
        this.addEntry(new ItemStack2(KeywordTokens.boolean_, 3), KeywordTokens.assert_, KeywordTokens.implements_, new ItemStack2(KeywordTokens.else_, 1, 1));
        // Output built with the one-argument constructor, so no count or variant is given here.
        this.addGrid(new ItemStack2(JavaKeywordConstants.super_), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), 'G', JavaKeywordConstants.g, 'Q', KeywordTokens.i, 'W', JavaKeywordConstants.R);
        this.addGrid(new ItemStack2(JavaKeywordConstants.jC), TextUtils.decodeString(RuleRegistry.emptyString), MetaPlacedBlock.xorDecode(RuleRegistry.emptyString), TextUtils.decodeString(RuleRegistry.emptyString), 'I', KeywordTokens.jC, 'C', JavaKeywordConstants.TC);
        // Shapeless entries go after shaped recipes; otherwise the higher priority comes first
        Collections.sort(this.rules, new Comparator() {
            private final static String emptyText = "";
            
            // Orders two rules for matching. A RecipeMatcher always sorts after a ShapedRecipe,
            // whatever their priorities. Every other pair is ordered by getPriority, higher first.
            // Example: a ShapedRecipe with priority 0 against a RecipeMatcher with priority 10
            // gives the ShapedRecipe first. Two rules with priorities 3 and 7 give the 7 first.
            public int compareByPriority(Recipe a1, Recipe a2) {
                if (a1 instanceof RecipeMatcher && a2 instanceof ShapedRecipe) {
                    return 1;
                }
                if (a2 instanceof RecipeMatcher && a1 instanceof ShapedRecipe) {
                    return -1;
                }
                // Returning -1 when a1 has the larger priority puts larger priorities earlier,
                // which reverses the natural ascending order.
                if (a2.getPriority() < a1.getPriority()) {
                    return -1;
                }
                if (a2.getPriority() > a1.getPriority()) {
                    return 1;
                }
                return 0;
            }
            
            @Override
            public int compare(final Object o, final Object o2) {
                // The Comparator is untyped, so each element is cast to Recipe. Any non-Recipe
                // object in the list would throw ClassCastException during the sort.
                return this.compareByPriority((Recipe)o, (Recipe)o2);
            }
        });
    }
    
    /**
     * Returns the registry's own list object rather than a new one, so changes made through it
     * change what resolve tests. They are not re-sorted.
     */
    public List getEntries() {
        return this.rules;
    }
    
    /**
     * Finds the result for the grid in two stages. It checks a special merge of two identical
     * damageable items, then tries each rule in sorted order. Returns the first match's built
     * result, or null when nothing matches.
     */
    public ItemStack2 resolve(final ItemGrid grid, final World2 world) {
        int n = 0;
        int n2 = 0;
        ItemStack2 slotCopy = null;
        ItemStack2 slotCopy2 = null;
        // Scans every slot from 0 to capacity minus 1, counts the slots that are not null and
        // keeps the first two such stacks for the merge check below.
        while (n2 < grid.getCapacity()) {
            final ItemStack2 slotCopy3;
            if ((slotCopy3 = grid.getSlotCopy(n2)) != null) {
                // Only the first and second non-null slots are kept. A third or later one still
                // raises the count, which is enough to rule out the merge.
                if (n == 0) {
                    slotCopy = slotCopy3;
                }
                if (n == 1) {
                    slotCopy2 = slotCopy3;
                }
                ++n;
            }
            ++n2;
        }
        // Two single damageable items of the same kind combine into one, with summed durability plus a 5% bonus
        if (n == 2 && slotCopy.getItem() == slotCopy2.getItem() && slotCopy.stackSize == 1 && slotCopy2.stackSize == 1 && slotCopy.getItem().isDamageable()) {
            final Item item = slotCopy.getItem();
            final Item item2 = item;
            // Remaining durability of both items plus 5% of the maximum, rounded down by integer
            // division. Example: maximum 100 and damages 60 and 70 give 40 + 30 + 5 = 75
            // remaining, so the result damage is 100 - 75 = 25.
            final int n3 = item.getMaxDamage() - slotCopy.getDamage() + (item.getMaxDamage() - slotCopy2.getDamage()) + item2.getMaxDamage() * 5 / 100;
            int n4;
            // Clamps when the combined durability exceeds the maximum. Example: maximum 100 and
            // damages 10 and 20 give 90 + 80 + 5 = 175, so 100 - 175 = -75 becomes 0.
            if ((n4 = item2.getMaxDamage() - n3) < 0) {
                n4 = 0;
            }
            return new ItemStack2(slotCopy.getItem(), 1, n4);
        }
        int n5 = 0;
        // The first matching rule wins, so the constructor's sort decides which rule takes a grid
        // that several rules would accept.
        while (n5 < this.rules.size()) {
            final Recipe recipe;
            if ((recipe = (Recipe)this.rules.get(n5)).matches(grid, world)) {
                return recipe.buildResult(grid);
            }
            ++n5;
        }
        return null;
    }
    
    /**
     * Builds a shaped recipe from pattern rows and character-to-ingredient pairs, adds it to the
     * list and returns it. The rows come either as one String[] or as consecutive String
     * arguments. After them the remaining arguments must come in pairs of a Character and an
     * ingredient.
     */
    public ShapedRecipe addGrid(final ItemStack2 itemStack2, final Object... array) {
        String s = RuleRegistry.emptyString;
        int n = 0;
        int n2 = 0;
        int n3 = 0;
        // With a String[] only that one argument is used up for rows. Otherwise every leading
        // String argument is treated as a row until a non-String appears.
        if (array[n] instanceof String[]) {
            final String[] array2;
            int length = (array2 = (String[])array[n++]).length;
            int i = 0;
            while (i < length) {
                ++n2;
                final String s2;
                // The width is taken from each row in turn, so the last row's length wins. Rows
                // are expected to have equal length for the cells to line up.
                n3 = (s2 = array2[i]).length();
                final StringBuilder sb = new StringBuilder(String.valueOf(s));
                ++i;
                s = sb.append(s2).toString();
            }
        }
        else {
            while (array[n] instanceof String) {
                ++n2;
                final String s3;
                n3 = (s3 = (String)array[n++]).length();
                s = new StringBuilder(String.valueOf(s)).append(s3).toString();
            }
        }
        final HashMap hashMap = new HashMap();
        while (n < array.length) {
            // Each key argument must be a Character. The argument after it is the ingredient, and
            // the loop then moves on by two.
            final Character c = (Character)array[n];
            ItemStack2 itemStack3;
            if (array[n + 1] instanceof Item) {
                itemStack3 = new ItemStack2((Item)array[n + 1]);
            }
            else if (array[n + 1] instanceof BlockState) {
                // A BlockState ingredient is wrapped as a stack with count 1 and the value 32767
                // in the third argument.
                itemStack3 = new ItemStack2((BlockState)array[n + 1], 1, 32767);
            }
            else {
                // An ingredient that is not an Item, BlockState or ItemStack2 maps its character
                // to null, which leaves those cells empty.
                itemStack3 = null;
                if (array[n + 1] instanceof ItemStack2) {
                    itemStack3 = (ItemStack2)array[n + 1];
                }
            }
            n += 2;
            // A repeated character replaces its earlier mapping, because HashMap keeps the last
            // put.
            hashMap.put(c, itemStack3);
        }
        // Cells are stored row by row. With 2 rows of width 3 the array has 6 cells, and the cell
        // at row r and column c is at index r * 3 + c.
        final ItemStack2[] array3 = new ItemStack2[n3 * n2];
        int n5 = 0;
        while (n5 < n3 * n2) {
            final char char1 = s.charAt(n5);
            // A character without a mapping leaves its cell null. A mapped character gets its own
            // copy, so cells never share one stack object.
            array3[n5] = (hashMap.containsKey(char1) ? ((ItemStack2)hashMap.get(char1)).copy() : null);
            ++n5;
        }
        final ShapedRecipe shapedRecipe = new ShapedRecipe(n3, n2, array3, itemStack2);
        this.rules.add(shapedRecipe);
        return shapedRecipe;
    }
    
    /**
     * Builds a shapeless recipe: each ingredient becomes one stack in a list, kept in argument
     * order, and a RecipeMatcher wrapping the list is added to the rules.
     */
    public void addEntry(final ItemStack2 recipeOutput, final Object... array) {
        final ArrayList recipeInputRows = new ArrayList();
        final Object[] array2 = array;
        final int length = array.length;
        int i = 0;
        while (i < length) {
            final Object recipeInput;
            if ((recipeInput = array2[i]) instanceof ItemStack2) {
                // Copied so that the recipe does not share the caller's stack object.
                recipeInputRows.add(((ItemStack2)recipeInput).copy());
            }
            else if (recipeInput instanceof Item) {
                recipeInputRows.add(new ItemStack2((Item)recipeInput));
            }
            else {
                if (!(recipeInput instanceof BlockState)) {
                    // Any ingredient that is not an ItemStack2, Item or BlockState stops
                    // registration with a RuntimeException. Thrown from the constructor, this
                    // would fail the class initialisation.
                    throw new RuntimeException(MetaPlacedBlock.xorDecode(RuleRegistry.emptyString));
                }
                recipeInputRows.add(new ItemStack2((BlockState)recipeInput));
            }
            ++i;
        }
        // Added as a RecipeMatcher, so the constructor's sort places it after every ShapedRecipe,
        // whatever its priority.
        this.rules.add(new RecipeMatcher(recipeOutput, recipeInputRows));
    }
    
    /**
     * Returns the instance created in the static block. The first call that loads the class runs
     * the whole registration and sort before it returns.
     */
    public static final RuleRegistry getInstance() {
        return RuleRegistry.instance;
    }
    
    static {
        // Assigned before the next statement, because the constructor called there reads
        // emptyString. In the reverse order it would still be null during construction.
        emptyString = "";
        instance = new RuleRegistry();
    }
}
