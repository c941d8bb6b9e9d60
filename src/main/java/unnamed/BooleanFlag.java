/*
 * Defines twelve fixed flag objects, each an anonymous subclass that supplies the item shown for
 * it, built once in the static block and registered by id in allFlags. Setup calls such as
 * withParts, withDescription, makeOptional and disable return the same object, so they chain
 * straight after construction. collect fills a list with every registered item whose flag is this
 * one and then, when the flag has parts, adds one wrapped enchantment item per enchantment whose
 * type is among those parts. getItemStack builds its stack on first use from getItem and getDamage
 * and keeps it.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class BooleanFlag
{

    private static final String emptyText = "";

    /**
     * Must stay declared above the static block, because the constructor writes allFlags[id] and
     * static fields initialise in textual order, so a later declaration would still be null there.
     * Size 12 fits ids 0 to 11; a larger id throws ArrayIndexOutOfBoundsException, and a repeated
     * id overwrites the earlier entry.
     */
    public static final BooleanFlag allFlags[] = new BooleanFlag[12];

    /** Whether the block is a rail, as the cart item tests where it puts a cart. */
    public static boolean isAir(Block block) {
        return PoweredBlockBase.isRail(block);
    }
    public static final BooleanFlag trueFlag;
    public static final BooleanFlag thisFlag;
    public static final BooleanFlag enumFlag;
    public static final BooleanFlag classFlag;
    public static final BooleanFlag otherFlag;
    public static final BooleanFlag catchFlag;
    public static final BooleanFlag voidFlag;
    public static final BooleanFlag caseFlag;
    public static final BooleanFlag ifFlag;
    public static final BooleanFlag shortFlag;
    public static final BooleanFlag forFlag;
    public static final BooleanFlag gotoFlag;

    static
    {
        trueFlag = new BooleanFlag(0, NodeRegistry.decodeString("")) {
            private static final String emptyText = "";

            @Override
            public Item getItem()
            {
                return Item.getItemFromBlock(Block.trueIcon);
            }
        };
        thisFlag = new BooleanFlag(1, Box.decode("")) {
            private static final String emptyText = "";

            @Override
            public Item getItem()
            {
                return Item.getItemFromBlock(Block.thisIcon);
            }

            // Overrides the default damage of 0, so this flag's stack from getItemStack is built
            // with damage 5.
            @Override
            public int getDamage()
            {
                return 5;
            }

        };
        enumFlag = new BooleanFlag(2, NodeRegistry.decodeString("")) {
            private static final String emptyText = "";

            @Override
            public Item getItem()
            {
                return KeywordTokens.enumIcon;
            }

        };
        classFlag = new BooleanFlag(3, Box.decode("")) {
            private static final String emptyText = "";

            @Override
            public Item getItem()
            {
                return Item.getItemFromBlock(Block.classIcon);
            }

        };
        otherFlag = (new BooleanFlag(4, NodeRegistry.decodeString("")) {
            private static final String emptyText = "";

            @Override
            public Item getItem()
            {
                return KeywordTokens.otherIcon;
            }

        }).withParts(new PartType[] {
            PartType.superPart
        });
        catchFlag = ((BooleanFlag) (new BooleanFlag(5, Box.decode("")) {
            private static final String emptyText = "";

            @Override
            public Item getItem()
            {
                return KeywordTokens.catchIcon;
            }

        })).withDescription(NodeRegistry.decodeString(""));
        voidFlag = new BooleanFlag(6, Box.decode("")) {
            private static final String emptyText = "";

            @Override
            public Item getItem()
            {
                return KeywordTokens.voidIcon;
            }

        };
        caseFlag = ((BooleanFlag) (new BooleanFlag(7, NodeRegistry.decodeString("")) {
            private static final String emptyText = "";

            @Override
            public Item getItem()
            {
                return KeywordTokens.caseIcon;
            }

        })).withParts(new PartType[] {
            PartType.catchPart, PartType.voidPart, PartType.newPart
        });
        ifFlag = ((BooleanFlag) (new BooleanFlag(8, Box.decode("")) {
            private static final String emptyText = "";

            @Override
            public Item getItem()
            {
                return KeywordTokens.ifIcon;
            }

        })).withParts(new PartType[] {
            PartType.classPart, PartType.falsePart, PartType.longPart, PartType.elsePart, PartType.truePart, PartType.finalPart, PartType.otherPart
        });
        shortFlag = new BooleanFlag(9, NodeRegistry.decodeString("")) {
            private static final String emptyText = "";

            @Override
            public Item getItem()
            {
                return KeywordTokens.shortIcon;
            }

        };
        forFlag = new BooleanFlag(10, Box.decode("")) {
            private static final String emptyText = "";

            @Override
            public Item getItem()
            {
                return KeywordTokens.forIcon;
            }

        };
        // Both setters are chained after construction, so isRequired and isEnabled return false
        // for this flag, where the constructor had set both true.
        gotoFlag = ((BooleanFlag) ((BooleanFlag) (new BooleanFlag(11, NodeRegistry.decodeString("")) {
            private static final String emptyText = "";

            @Override
            public Item getItem()
            {
                return Item.getItemFromBlock(Block.gotoIcon);
            }

        })).withDescription(Box.decode(""))).makeOptional().disable();
    }

    /**
     * Declared below the static block, so these are assigned after it has run and already hold the
     * built flags.
     */
    public static final BooleanFlag TRUE = trueFlag;
    public static final BooleanFlag ENUM = enumFlag;
    public static final BooleanFlag SHORT = shortFlag;
    /**
     * The tab names the blocks and items use: which of the twelve tabs above each one is, is hidden, so they are
     * null until the game that names the tabs sets them.
     */
    public static BooleanFlag BLOCKS;
    public static BooleanFlag BUILDING_BLOCKS;
    public static BooleanFlag BREWING;
    public static BooleanFlag COMBAT;
    public static BooleanFlag CREATIVE_TAB;
    public static BooleanFlag DECORATIONS;
    public static BooleanFlag DEFAULT_TAB;
    public static BooleanFlag DEVICES;
    public static BooleanFlag ENABLED;
    public static BooleanFlag MECHANISMS;
    public static BooleanFlag MISC;
    public static BooleanFlag NORMAL;
    public static BooleanFlag PLANTS;
    public static BooleanFlag REDSTONE;
    public static BooleanFlag SOUND;
    public static BooleanFlag TAB;
    public static BooleanFlag TAB_BLOCKS;
    public static BooleanFlag TOOLS;
    public static BooleanFlag DEFAULT;
    public static BooleanFlag ON;
    public static BooleanFlag items;
    public static BooleanFlag itemGroup;
    public static BooleanFlag creativeTab;
    public static BooleanFlag blockGroup;

    public boolean containsPart(PartType part)
    {
        // A flag never given withParts has null parts and so contains nothing.
        if(parts == null)
            return false;
        PartType allParts[] = parts;
        int i = allParts.length;
        for(int j = 0; j < i; j++)
        {
            PartType t = allParts[j];
            // Compares by reference; a part repeated in the array changes nothing.
            if(t == part)
                return true;
        }

        return false;
    }

    public void collect(List<ItemStack2> list)
    {
        // Items whose flag is this one add their own variants through appendSubItems, and null
        // registry entries are skipped; the enchantment items are appended after them, so they
        // come last in the list.
        for(Iterator<Item> iterator = Item.registry.iterator(); iterator.hasNext();)
        {
            Item item = (Item)iterator.next();
            if(item != null && item.getFlag() == this)
                item.appendSubItems(item, this, list);
        }

        if(getParts() != null)
            addMatchingItems(list, getParts());
    }

    public void addMatchingItems(List<ItemStack2> output, PartType... parts)
    {
        Enchantment enchantments[] = Enchantment.enchantmentsList;
        int i = enchantments.length;
        for(int j = 0; j < i; j++)
        {
            Enchantment e = enchantments[j];
            // An enchantment with no type can never match a part, so it is skipped.
            if(e != null && e.type != null)
            {
                boolean valid = false;
                // Stops scanning at the first matching part, so each enchantment is added at most
                // once even if its type appears in parts twice; an empty parts array adds nothing.
                for(int k = 0; k < parts.length && !valid; k++)
                    if(e.type == parts[k])
                        valid = true;

                if(valid)
                    output.add(KeywordTokens.enchantmentItem.wrap(new IndexedEntryWrapper(e, e.getIndex())));
            }
        }

    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public BooleanFlag disable()
    {
        enabled = false;
        return this;
    }

    public BooleanFlag(int id, String displayName)
    {
        // Both flags start true; only makeOptional and disable turn them off.
        required = true;
        enabled = true;
        this.id = id;
        this.displayName = displayName;
        // Publishes this instance before the constructor returns; a duplicate id replaces the
        // earlier flag in the table.
        allFlags[id] = this;
    }

    public abstract Item getItem();

    public int getDamage()
    {
        return 0;
    }

    public String getDescription()
    {
        return description;
    }

    public BooleanFlag withDescription(String description)
    {
        this.description = description;
        return this;
    }

    public String getFullName()
    {
        // Prepends a fixed prefix to the display name.
        return (new StringBuilder()).append(NodeRegistry.decodeString("")).append(getDisplayName()).toString();
    }

    public int getCategory()
    {
        // Splits the twelve ids into two rows of six: id 8 gives 8 % 6 = 2, the same category as
        // id 2.
        return id % 6;
    }

    public BooleanFlag withParts(PartType... parts)
    {
        this.parts = parts;
        return this;
    }

    public boolean isRequired()
    {
        return required;
    }

    public ItemStack2 getItemStack()
    {
        // Built on the first call with count 1 and damage from getDamage, then reused, so later
        // changes to what getItem returns are not picked up.
        if(itemStack == null)
            itemStack = new ItemStack2(getItem(), 1, getDamage());
        return itemStack;
    }

    public int getId()
    {

        return id;
    }

    public BooleanFlag makeOptional()
    {
        required = false;
        return this;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public boolean isBasic()
    {

        // Ids 0 to 5 are basic, matching the first row of getCategory.
        return id >= 6 ? false : true;
    }

    public PartType[] getParts()
    {
        return parts;
    }

    private PartType parts[];
    private final String displayName;
    private final int id;
    private boolean required;
    /**
     * Defaults to empty, so getDescription returns a non-null string for flags never given
     * withDescription, unless null is passed there.
     */
    private String description = "";
    private ItemStack2 itemStack;
    private boolean enabled;
}
