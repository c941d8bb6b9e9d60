/*
 * Lets the player pick a preset for the parent FilterScreen's filter text, either by clicking one
 * of a fixed list of entries or by editing the text field directly. A static initializer builds
 * every entry once per class load into a shared list: registerEntry packs item stacks and property
 * keys into a ConfigSection and stores its string form as the entry's binding. The EntryList inner
 * class draws that list, and a click copies the chosen binding into the text field. init must run
 * before any drawing or input, because it creates the text field, list and confirm button that the
 * other methods read. Confirming writes the field's text back to the parent screen; cancelling
 * returns to it unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public final class KeyBindingsScreen extends InputScreen
{
    /**
     * List with the keybindings entries.
     */
    private static final List entries = new ArrayList();
	
	/**
     * The panel renderer.
     */
    private static FontRenderer renderer = new FontRenderer();
    
    private static final String EMPTY_TEXT = "";
	
	/**
     * The FilterScreen screen.
     */
    private final FilterScreen parentScreen;
	
	/**
     * The text field holding the selected entry's binding.
     */
    private TextField list;
	
	/**
     * The slot list.
     */
    private EntryList scrollList;
	
	 /**
     * The confirmation button for the changes in the filter.
     */
    private MenuButton confirmButton;
	
	/**
     * The screen title.
     */
    private String title;

    /**
     * The label above the text field.
     */
    private String subtitle;

    /**
     * The label below the text field.
     */
    private String hint;

    /**
	* Builds the list of entries.
	*/
    static
    {
        // The list is filled in call order, which is also display order: seven registerEntry calls
        // and one addEntry call give eight entries. The static fields above are declared before
        // this block, so the list exists by the time these calls add to it.
        registerEntry(StringDecoder.decode(""), Item.getItemFromBlock(JavaKeywordConstants.KEY_CTRL), Tile.NARROW,
					  Arrays.asList(new String[]{XmlMapLoader.decodeString("")}),
					  new ItemStack(1, JavaKeywordConstants.KEY_CTRL), new ItemStack(2, JavaKeywordConstants.KEY_BOOLEAN), new ItemStack(1, JavaKeywordConstants.KEY_TRANSIENT));
        registerEntry(StringDecoder.decode(""), Item.getItemFromBlock(JavaKeywordConstants.KEY_A), Tile.KEY, Arrays.asList(new String[]{XmlMapLoader.decodeString(""), StringDecoder.decode(""),
																																									  XmlMapLoader.decodeString(""), StringDecoder.decode(""), XmlMapLoader.decodeString("")}),
					  new ItemStack(1, JavaKeywordConstants.KEY_CTRL), new ItemStack(5, JavaKeywordConstants.KEY_BOOLEAN), new ItemStack(230, JavaKeywordConstants.KEY_A), new ItemStack(1, JavaKeywordConstants.KEY_TRANSIENT));
        registerEntry(StringDecoder.decode(""), Item.getItemFromBlock(JavaKeywordConstants.KEY_F), Tile.NARROW, Arrays.asList(new String[]{XmlMapLoader.decodeString(""), StringDecoder.decode("")}),
					  new ItemStack(90, JavaKeywordConstants.KEY_N), new ItemStack(5, JavaKeywordConstants.KEY_STRICT), new ItemStack(5, JavaKeywordConstants.KEY_BOOLEAN), new ItemStack(5, JavaKeywordConstants.KEY_A), new ItemStack(1, JavaKeywordConstants.KEY_TRANSIENT));
        registerEntry(XmlMapLoader.decodeString(""), Item.getItemFromBlock(JavaKeywordConstants.KEY_D), Tile.NARROW, Arrays.asList(new String[]{StringDecoder.decode(""), XmlMapLoader.decodeString(""),
																																									  StringDecoder.decode(""), XmlMapLoader.decodeString(""), StringDecoder.decode(""), XmlMapLoader.decodeString(""),
																																									  StringDecoder.decode(""), XmlMapLoader.decodeString("")}), new ItemStack(1, JavaKeywordConstants.KEY_CTRL), new ItemStack(3, JavaKeywordConstants.KEY_BOOLEAN),
					  new ItemStack(59, JavaKeywordConstants.KEY_A), new ItemStack(1, JavaKeywordConstants.KEY_TRANSIENT));
        registerEntry(StringDecoder.decode(""), Item.getItemFromBlock(JavaKeywordConstants.KEY_Q), Tile.VALUE, Arrays.asList(new String[]{XmlMapLoader.decodeString(""), StringDecoder.decode("")}),
					  new ItemStack(1, JavaKeywordConstants.KEY_Q), new ItemStack(1, JavaKeywordConstants.KEY_CTRL), new ItemStack(3, JavaKeywordConstants.KEY_BOOLEAN), new ItemStack(59, JavaKeywordConstants.KEY_A),
					  new ItemStack(1, JavaKeywordConstants.KEY_TRANSIENT));
        registerEntry(XmlMapLoader.decodeString(""), KeywordTokens.publicKeyword, Tile.NARROW, Arrays.asList(new String[]{StringDecoder.decode(""), XmlMapLoader.decodeString("")}),
					  new ItemStack(1, JavaKeywordConstants.KEY_CTRL), new ItemStack(3, JavaKeywordConstants.KEY_BOOLEAN), new ItemStack(2, JavaKeywordConstants.KEY_PAGE));
        registerEntry(StringDecoder.decode(""), Item.getItemFromBlock(JavaKeywordConstants.KEY_STRICT), Tile.WIDE, Arrays.asList(new String[]{XmlMapLoader.decodeString(""), StringDecoder.decode(""),
																																									   XmlMapLoader.decodeString(""), StringDecoder.decode(""), XmlMapLoader.decodeString(""),
																																									   StringDecoder.decode("")}), new ItemStack(8, JavaKeywordConstants.KEY_STRICT), new ItemStack(52, JavaKeywordConstants.KEY_LEFT),
					  new ItemStack(3, JavaKeywordConstants.KEY_A), new ItemStack(1, JavaKeywordConstants.KEY_TRANSIENT));
        addEntry(XmlMapLoader.decodeString(""), KeywordTokens.intKeyword, Tile.WIDE, new ItemStack(52, JavaKeywordConstants.KEY_LEFT), new ItemStack(3, JavaKeywordConstants.KEY_A),
				 new ItemStack(1, JavaKeywordConstants.KEY_TRANSIENT));
    }
	
	public static final class Entry
    {
		private static final String EMPTY = "";

		/**
		 * Fields are public and mutable; the list and drawing code read label, item and
		 * bindingName directly.
		 */
		public Entry(Item item, String label, String bindingName)
		{
			this.item = item;
			this.label = label;
			this.bindingName = bindingName;
		}

		/**
		 * The label.
		 */
		public String label;

		/**
		 * The binding name.
		 */
		public String bindingName;

		/**
		 * The item to render.
		 */
		public Item item;
    }
	
	public final class EntryList extends ScrollableList2
    {
		/**
		 * The selected entry index.
		 */
		public int selectedIndex = -1;

		private static final String EMPTY = "";

		public EntryList()
		{
			// An inner class reading the outer screen's current width and height, so init rebuilds
			// it each time the screen is set up rather than keeping an old instance.
			super(KeyBindingsScreen.this.minecraft, KeyBindingsScreen.this.width, KeyBindingsScreen.this.height, 80, KeyBindingsScreen.this.height - 37, 24);
		}

		@Override
		public int getSize()
		{
			// Reads the shared static list, so every screen instance shows the same entries.
			return KeyBindingsScreen.getEntries().size();
		}
		
		/**
		 * Called when an entry is clicked; selects it and copies its binding into the text field.
		 */
		@Override
		public void elementClicked(int index, boolean doubleClick, int mouseX, int mouseY)
		{
			// The index is stored before the confirm button is updated, so the button's visibility
			// reflects the new selection.
			this.selectedIndex = index;
			KeyBindingsScreen.this.updateConfirmButton();
			// Reads the selection back through getSlots, which returns this same list, so it is
			// the index just stored; the field's text is replaced with that entry's binding
			// string.
			KeyBindingsScreen.getList(KeyBindingsScreen.this).setText(((Entry) KeyBindingsScreen.getEntries().get(KeyBindingsScreen.getSlots(KeyBindingsScreen.this).selectedIndex)).bindingName);
		}
		
		/**
		 * Returns true if the element passed in is currently selected
		 */
		@Override
		public boolean isSelected(int index)
		{
			return index == this.selectedIndex;
		}
		
		/**
		 * Draws nothing behind the list.
		 */
		@Override
		public void drawBackground() { }
		
		private void drawEntry(int x, int y, Item item)
		{
			// The background sits one pixel in and the item two pixels in from the slot corner, so
			// the 18-pixel frame surrounds the item.
			this.drawEntryBackground(x + 1, y + 1);
			// Rescaled normals and item lighting are switched on only around the item render and
			// switched off afterwards, so the label text drawn next does not pick them up.
			GL11.glEnable(GL12.GL_RESCALE_NORMAL);
			Lighting.renderSetup();
			KeyBindingsScreen.getRenderer().renderItem(KeyBindingsScreen.this.fontRenderer, KeyBindingsScreen.this.minecraft.getTextureManager(), new ItemStack2(item, 1, 0), x + 2, y + 2);
			Lighting.disableLighting();
			GL11.glDisable(GL12.GL_RESCALE_NORMAL);
		}
		
		/**
		 * Draws the entry background
		 */
		private void drawEntryBackground(int x, int y)
		{
			this.drawBackgroundTexture(x, y, 0, 0);
		}
		
		/**
		 * Draws the entry slot
		 */
		@Override
		public void drawSlot(int index, int x, int y, int slotHeight, VertexBatch batch, int mouseX, int mouseY)
		{
			Entry entry = (Entry) KeyBindingsScreen.getEntries().get(index);
			this.drawEntry(x, y, entry.item);
			// The label starts 23 pixels right of the slot: 18 for the frame width plus a 5-pixel
			// gap.
			KeyBindingsScreen.this.fontRenderer.drawString(entry.label, x + 18 + 5, y + 6, 16777215);
		}

		private void drawBackgroundTexture(int x, int y, int u, int v)
		{
			// Resets the color to opaque white so an earlier tint does not color the texture.
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			KeyBindingsScreen.this.minecraft.getTextureManager().bindTexture(GuiDraw.ALT_STYLE);
			// Each texel is 1/128 of the texture, so an 18-pixel span maps to 18 × 0.0078125 =
			// 0.140625 in texture coordinates.
			float texMapWidth = 0.0078125F;
			float texMapHeight = 0.0078125F;
			int texWidth = 1;
			int texHeight = 1;
			VertexBatch batch = VertexBatch.shared;
			batch.beginQuads();
			// Vertices run bottom-left, bottom-right, top-right, top-left, giving an 18×18 quad at
			// (x, y) that samples the region from (u, v) to (u + 18, v + 18).
			batch.setOffsets(x + 0, y + 18, KeyBindingsScreen.this.zLevel, (u + 0) * texMapWidth, (v + 18) * texMapHeight);
			batch.setOffsets(x + 18, y + 18, KeyBindingsScreen.this.zLevel, (u + 18) * texMapWidth, (v + 18) * texMapHeight);
			batch.setOffsets(x + 18, y + 0, KeyBindingsScreen.this.zLevel, (u + 18) * texMapWidth, (v + 0) * texMapHeight);
			batch.setOffsets(x + 0, y + 0, KeyBindingsScreen.this.zLevel, (u + 0) * texMapWidth, (v + 0) * texMapHeight);
			batch.flush();
		}
    }
	
	private boolean isValidSelection()
    {
        // Valid when the list index is inside the entry list, or when the field holds more than
        // one character, so text typed without any list click can still be confirmed.
        return (this.scrollList.selectedIndex > -1 && this.scrollList.selectedIndex < KeyBindingsScreen.entries.size()) ||
			this.list.getText().length() > 1;
    }
	
	/**
     * Returns the entries.
     */
    public static List getEntries()
    {
        return KeyBindingsScreen.entries;
    }

    /**
     * Add an entry to the keybindings list.
     */
    private static void addEntry(String label, Item item, Tile colIndex, ItemStack... lines)
    {
        // Passes null property keys, so registerEntry adds no properties for this entry.
        registerEntry(label, item, colIndex,null, lines);
    }
	
	/**
     * Initializes the GUI controls.
     */
    @Override
    public void init()
    {
        // Clearing first keeps repeated init calls from adding the two buttons twice.
        this.buttons.clear();
		Keyboard.enableRepeatEvents(true);
        this.title = I18n.translate(XmlMapLoader.decodeString(""));
        this.subtitle = I18n.translate(StringDecoder.decode(""));
        this.hint = I18n.translate(XmlMapLoader.decodeString(""));
        this.list = new TextField(this.fontRenderer, 50, 40, this.width - 100, 20);
        this.scrollList = new EntryList();
		this.list.setMaxStringLength(1230);
		// The field starts with the parent's current filter, so opening and cancelling leaves it
		// unchanged.
		this.list.setText(this.parentScreen.getFilterText());
        this.buttons.add(this.confirmButton = new MenuButton(0, this.width / 2 - 155, this.height - 28, 150, 20, I18n.translate(StringDecoder.decode(""))));
        this.buttons.add(new MenuButton(1, this.width / 2 + 5, this.height - 28, 150, 20, I18n.translate(XmlMapLoader.decodeString(""))));
        // This must come after the confirm button is created, since updateConfirmButton sets its
        // visibility.
        this.updateConfirmButton();
    }
	
	/**
     * Called when the mouse is clicked. Args : mouseX, mouseY, clickedButton
     */
    @Override
    public void mouseClicked(int mouseX, int mouseY, int button)
    {
        // The text field sees the click before the buttons do, so clicking it can move focus to
        // it.
        this.list.mouseClicked(mouseX, mouseY, button);
        super.mouseClicked(mouseX, mouseY, button);
    }
	
	/**
     * Updates the confirm button.
     */
    public void updateConfirmButton()
    {
        boolean valid = this.isValidSelection();
        this.confirmButton.visible = valid;
    }
	
	@Override
	public void actionPerformed(MenuButton button)
    {
        // Validity is checked again here, so button 0 only applies text when the selection or
        // field is valid; an invalid press does nothing.
        if (button.buttonId == 0 && this.isValidSelection())
        {
            this.parentScreen.setFilter(this.list.getText());
            this.minecraft.displayGuiScreen(this.parentScreen);
        }
        else if (button.buttonId == 1)
        {
            // Button 1 returns without calling setFilter, discarding any edit.
            this.minecraft.displayGuiScreen(this.parentScreen);
        }
    }
	
	@Override
	public void onClose()
    {
        this.list.update();
        super.onClose();
    }
	
	private static void registerEntry(String label, Item item, Tile colIndex, List fillValues, ItemStack... fillItems)
    {
        ConfigSection place = new ConfigSection();

        // Walks the stacks from last to first, so stacks (a, b, c) are stored as c, b, a.
        for (int i = fillItems.length - 1; i >= 0; --i)
        {
            place.getLines().add(fillItems[i]);
        }

        // Version and offsets are set after every stack is added, so updateOffsets sees the full
        // set of lines.
        place.setVersion(colIndex.index);
        place.updateOffsets();
		
		// A null list, as passed by addEntry, skips properties; otherwise each string becomes a
		// key mapped to a new empty HashMap.
		if(fillValues != null)
		{
			Iterator iterator = fillValues.iterator();
			while(iterator.hasNext())
			{
				String value = (String) iterator.next();
				place.getProperties().put(value, new HashMap());
			}
		}

		// The binding is the section's string form, fixed at this moment; the section itself is
		// not kept.
		KeyBindingsScreen.getEntries().add(new Entry(item, label, place.toString()));
    }
	
	@Override
	public void onGuiClosed()
    {
        // Turns off the key repeat that init turned on.
        Keyboard.enableRepeatEvents(false);
    }
	
	@Override
	public void keyTyped(char typedChar, int keyCode)
    {
        // The field gets each key first; only keys it does not consume reach the base screen.
        if (!this.list.keyTyped(typedChar, keyCode))
        {
            super.keyTyped(typedChar, keyCode);
        }
    }
	
	public KeyBindingsScreen(FilterScreen parentScreen)
    {
        this.parentScreen = parentScreen;
    }
	
	/**
     * Returns the renderer.
     */
    public static FontRenderer getRenderer()
    {
        return KeyBindingsScreen.renderer;
    }
	
	/**
	* Draws the screen and all the components in it.
	*/
	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // Draw order sets layering: the list, then the labels and field, then the base class's
        // buttons on top.
        this.drawBackground();
        this.scrollList.drawScreen(mouseX, mouseY, partialTicks);
        this.drawCenteredString(this.fontRenderer, this.title, this.width / 2, 8, 16777215);
        // Both labels sit at x = 50, matching the text field's left edge set in init.
        this.drawString(this.fontRenderer, this.subtitle, 50, 30, 10526880);
        this.drawString(this.fontRenderer, this.hint, 50, 70, 10526880);
        this.list.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
	
	/**
     * Returns the slot list.
     */
    public static EntryList getSlots(KeyBindingsScreen p)
    {
        // Static accessors let EntryList reach the outer screen's private fields.
        return p.scrollList;
    }
    
    /**
     * Returns the text field.
     */
    public static TextField getList(KeyBindingsScreen p)
    {
        return p.list;
    }
}
