/*
 * Builds and holds a registry of RegistryEntry2 nodes: a static initializer registers a fixed set
 * of named nodes, and initialize() then fills four id-indexed slot arrays from blocks, items,
 * recipe sources and weight-table stacks. Each build method registers one ItemEntry per qualifying
 * id and then calls linkSlots, which makes fixed pairs of ids share a single entry. Entries are
 * also sorted into caseList and breakList, and lookup reads nodesByName. The build methods read
 * the block and item collections as they are when initialize() is called, and initialize() ends by
 * calling GlobalRegistry.registerAll and then Blocks.init.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SymbolTable {
    private static final String EMPTY = "";
    /**
     * Name-to-entry map; this class only reads it, in lookup.
     */
    public static Map nodesByName = new HashMap();
    public static List allEntries = new ArrayList();
    /**
     * Points at the same list object as allEntries, so any change made through either name,
     * including the removals in moveSlot, shows through both.
     */
    public static List entryList = allEntries;

	/**
	 * The four slot arrays are filled in a fixed order, and GlobalRegistry.registerAll and
	 * Blocks.init run only after all four are filled and linked.
	 */
	public static void initialize() {
		buildIntSlots();
		buildNativeSlots();
		buildFloatSlots();
		buildShortSlots();
		GlobalRegistry.registerAll();
		Blocks.init();
	}

	/**
	 * Gives null for an unknown name, since HashMap.get returns null, and a value that is not a
	 * RegistryEntry2 would throw ClassCastException at the cast.
	 */
	public static RegistryEntry2 lookup(String name) {
		return (RegistryEntry2) nodesByName.get(name);
	}

	private static void buildIntSlots() {
		Iterator iterator;
		// Only blocks that have an item form and are full blocks get an entry, so most slots in
		// intSlots stay null.
		for (iterator = BlockState.block.iterator(); iterator.hasNext();) {
			BlockState block = (BlockState) iterator.next();
			if(Item.getItemFromBlock(block) != null) {
				// The block id is used directly as the index, so an id of 4096 or more would throw
				// ArrayIndexOutOfBoundsException against the 4096-slot array.
				int slot = BlockState.getId(block);
				if(block.isFullBlock()) {
					intSlots[slot] = new ItemEntry(
						CuboidModel.xorDecode("") + slot,
						new TranslatableText(Container.decodeText(""),
								new ItemStack2(block).getDisplayName()),
						Item.getItemFromBlock(block)).register();
					// breakList receives every entry built here, which means only full blocks that
					// have an item form.
					SymbolTable.breakList.add((ItemEntry) intSlots[slot]);
				}
			}
		}

		// Linking runs after the whole array is filled, so a link can rely on a target slot that
		// was filled later in the loop.
		linkSlots(intSlots);
	}

    /**
     * Yields null when the entity id has no owner name; otherwise it builds an entry keyed by that
     * name and returns the result of register().
     */
    public static RegistryEntry2 createVoidNode(EggInfo over) {
		String name;
		if((name = EntityRegistry.getOwnerName(over.entityId)) == null) {
			return null;
		}

		return new RegistryEntry2(
				CuboidModel.xorDecode("") + name,
				new TranslatableText(
						Container.decodeText(""),
						new TranslatableText(CuboidModel.xorDecode("") + name + Container.decodeText(""))
				)
		)
		.register();
	}

    /**
     * Same body as createVoidNode: a null owner name gives null, and any other name gives a
     * registered entry keyed by it.
     */
    public static RegistryEntry2 createVoidNodeAlt(EggInfo over) {
        String name;
        if((name = EntityRegistry.getOwnerName(over.entityId)) == null) {
            return null;
        }

        return new RegistryEntry2(
                CuboidModel.xorDecode("") + name,
                new TranslatableText(
                        Container.decodeText(""),
                        new TranslatableText(CuboidModel.xorDecode("") + name + Container.decodeText(""))
                )
        )
                .register();
    }

	// Makes both blocks share one entry: the source's entry fills an empty target,
	// otherwise the source's entry is dropped and replaced by the target's.
	private static void moveSlot(RegistryEntry2[] slots, BlockState source, BlockState target) {
		int sourceId = BlockState.getId(source);
		int targetId = BlockState.getId(target);
		// The else branch covers two cases: the source slot is empty (a null is passed to the
		// three remove calls), or the target is already filled. Example: with slot 5 set and slot
		// 9 empty, slot 9 takes slot 5's entry; with both set, slot 5's entry leaves allEntries,
		// breakList and volatileList, and slot 5 then holds slot 9's entry.
		if (slots[sourceId] != null && slots[targetId] == null) {
			slots[targetId] = slots[sourceId];
		} else {
			SymbolTable.allEntries.remove(slots[sourceId]);
			SymbolTable.breakList.remove(slots[sourceId]);
			SymbolTable.volatileList.remove(slots[sourceId]);

			slots[sourceId] = slots[targetId];
		}
	}

	private static void buildShortSlots() {
		Iterator iterator;
		// A HashSet, so an item that appears in several recipes or weight-table stacks still gets
		// only one entry.
		final HashSet items = new HashSet();
		for (iterator = RuleRegistry.getInstance().getEntries().iterator(); iterator.hasNext();) {
			final Recipe recipe = (Recipe) iterator.next();
			// Recipes with no source are skipped; a source whose getItem() is null still lands in
			// the set and is filtered out later.
			if (recipe.getSource() != null) {
				items.add(recipe.getSource().getItem());
			}
		}
		Iterator valuesIterator;
		for (valuesIterator = WeightTable.getInstance().getEntries().values().iterator(); valuesIterator.hasNext();) {
			final ItemStack2 stack = (ItemStack2) valuesIterator.next();
			items.add(stack.getItem());
		}
		// A null item can sit in the set as a single element and is skipped here, so no slot is
		// built for it.
		for (final Object element : items) {
			final Item item = (Item) element;
			if (item != null) {
				// Item ids index the 32000-slot array, so an id of 32000 or more would throw
				// ArrayIndexOutOfBoundsException.
				final int id = Item.getId(item);
				shortSlots[id] = new ItemEntry(
					CuboidModel.xorDecode("") + id,
					new TranslatableText(Container.decodeText(""),
							new ItemStack2(item).getDisplayName()), item
				).register();
			}
		}
		linkSlots(shortSlots);
	}

	private static void buildNativeSlots() {
		Iterator iterator;
		for (iterator = Item.items.iterator(); iterator.hasNext();) {
			final Item item = (Item) iterator.next();
			// Every non-null item gets a slot in nativeSlots, with no other filter.
			if (item != null) {
				final int id = Item.getId(item);
                nativeSlots[id] = new ItemEntry(
                        CuboidModel.xorDecode("") + id,
                        new TranslatableText(Container.decodeText(""),
                                new ItemStack2(item).getDisplayName()), item
                ).register();
                // Items that are ForwardingWrapper instances still get a slot but stay out of
                // caseList.
                if (!(item instanceof ForwardingWrapper)) {
					SymbolTable.caseList.add((ItemEntry) nativeSlots[id]);
                }
			}
		}
		linkSlots(nativeSlots);
	}

	private static void buildFloatSlots() {
		Iterator iterator;
		for (iterator = Item.items.iterator(); iterator.hasNext();) {
			final Item item = (Item) iterator.next();
			if (item != null) {
				final int id = Item.getId(item);
				// Only damageable items get a floatSlots entry; all other slots stay null before
				// linking.
				if (item.isDamageable()) {
					ItemEntry entry = new ItemEntry(
							CuboidModel.xorDecode("") + id,
							new TranslatableText(Container.decodeText(""),
									new ItemStack2(item).getDisplayName()), item
					);
					floatSlots[id] = entry.register();
				}
			}
		}
		linkSlots(floatSlots);
	}

	/**
	 * The same fourteen source-to-target links are applied to whichever array is passed in, and
	 * their order matters.
	 */
	private static void linkSlots(final RegistryEntry2[] array) {
		moveSlot(array, Block.firstLinkSource, Block.firstLinkTarget);
		moveSlot(array, Block.secondLinkSource, Block.secondLinkTarget);
		moveSlot(array, Block.thirdLinkSource, Block.thirdLinkTarget);
		moveSlot(array, Block.fourthLinkSource, Block.fourthLinkTarget);
		moveSlot(array, Block.fifthLinkSource, Block.fifthLinkTarget);
		moveSlot(array, Block.sixthLinkSource, Block.sixthLinkTarget);
		moveSlot(array, Block.seventhLinkSource, Block.seventhLinkTarget);
		moveSlot(array, Block.eighthLinkSource, Block.eighthLinkTarget);
		moveSlot(array, Block.ninthLinkSource, Block.ninthLinkTarget);
		moveSlot(array, Block.tenthLinkSource, Block.tenthLinkTarget);
		moveSlot(array, Block.eleventhLinkSource, Block.eleventhLinkTarget);
		moveSlot(array, Block.twelfthLinkSource, Block.twelfthLinkTarget);
		// The last two links share one target. If the thirteenth link fills an empty shared
		// target, the fourteenth finds it already filled, so the fourteenth source's own entry is
		// dropped and that source also points at the shared entry.
		moveSlot(array, Block.thirteenthLinkSource, Block.sharedLinkTarget);
		moveSlot(array, Block.fourteenthLinkSource, Block.sharedLinkTarget);
	}

	public static final RegistryEntry2[] intSlots;
	public static final RegistryEntry2[] shortSlots;
	public static final RegistryEntry2[] nativeSlots;
	public static final RegistryEntry2[] floatSlots;
	public static RegistryEntry2 voidNode;
	public static RegistryEntry2 trueNode;
	public static RegistryEntry2 thisNode;
	public static RegistryEntry2 doubleNode;
	public static RegistryEntry2 nullNode;
	public static RegistryEntry2 classNode;
	public static RegistryEntry2 charNode;
	public static RegistryEntry2 finalNode;
	public static RegistryEntry2 ifNode;
	public static RegistryEntry2 gotoNode;
	public static RegistryEntry2 newNode;
	public static RegistryEntry2 catchNode;
	public static RegistryEntry2 forNode;
	public static RegistryEntry2 doNode;
	public static RegistryEntry2 elseNode;
	public static RegistryEntry2 enumNode;
	public static RegistryEntry2 interfaceNode;
	public static RegistryEntry2 tryNode;
	public static RegistryEntry2 constNode;
	public static RegistryEntry2 byteNode;
	public static RegistryEntry2 falseNode;
	/**
	 * These lists are initialized before the static block runs, because static initializers
	 * execute in textual order.
	 */
	public static List volatileList = new ArrayList();
	public static List caseList = new ArrayList();
	public static List breakList = new ArrayList();
	public static RegistryEntry2 longNode;
	public static RegistryEntry2 implementsNode;
	static {
        // Each node is built with a name, a TranslatableText label and sometimes a category
        // (rootCategory, commonCategory or extraCategory). hide() is applied to the first group
        // only, and register() supplies the value stored in each field.
        classNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText(""))
        )
                .hide().register();
        forNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText("")),
                RegistryEntry2.rootCategory
        ).hide().register();
        newNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText("")),
                RegistryEntry2.commonCategory
        ).hide().register();
        constNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText("")),
                RegistryEntry2.commonCategory
        ).hide().register();
        catchNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText("")),
                RegistryEntry2.commonCategory
        ).hide().register();
        elseNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText("")),
                RegistryEntry2.commonCategory
        ).hide().register();
        nullNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText("")),
                RegistryEntry2.commonCategory
        ).hide().register();
        longNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText("")),
                RegistryEntry2.commonCategory
        ).hide().register();
        interfaceNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText("")),
                RegistryEntry2.commonCategory
        ).hide().register();
        thisNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText("")),
                RegistryEntry2.commonCategory
        ).hide().register();
        doubleNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText("")),
                RegistryEntry2.commonCategory
        ).hide().register();
        trueNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText("")),
                RegistryEntry2.commonCategory
        ).hide().register();
        enumNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText(""))
        )
                .hide().register();
        voidNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText(""))
        )
                .hide().register();
        // From here on hide() is not called, so these nodes are registered without it, first two
        // with extraCategory and then seven with no category.
        doNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText("")),
                RegistryEntry2.extraCategory
        )
                .register();
        byteNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText("")),
                RegistryEntry2.extraCategory
        )
                .register();
        tryNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText(""))
        )
				.register();
        ifNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText(""))
        )
				.register();
        implementsNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText(""))
        )
				.register();
        finalNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText(""))
        )
				.register();
        charNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText(""))
        )
				.register();
        falseNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText(""))
        )
				.register();
        gotoNode = new RegistryEntry2(
                CuboidModel.xorDecode(""),
                new TranslatableText(Container.decodeText(""))
        )
				.register();

		// The arrays are allocated at the end of the static block, so they exist before
		// initialize() or any other static method of this class runs. The 4096 size bounds block
		// ids and the 32000 size bounds item ids.
		intSlots = new RegistryEntry2[4096];
		shortSlots = new RegistryEntry2[32000];
		nativeSlots = new RegistryEntry2[32000];
		floatSlots = new RegistryEntry2[32000];
	}
}
