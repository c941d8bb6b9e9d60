/*
 * Container screen for a Dispenser that draws a textured panel centred on screen, then the
 * dispenser's name and a second translated label on top of it.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The dispenser GUI renderer.
 */
public final class PanelRenderer2 extends ContainerGui {

	/** Texture for the GUI */
	private static final ResourceLocation HIGHLIGHT_COLOR = new ResourceLocation(IndexedSlot.decodeString(""));

	/** The dispenser block instance */
	public Dispenser dispenser;

	public PanelRenderer2(final Inventory inventory, final Dispenser dispenser) {
		super(new PlayerInventoryContainer(inventory, dispenser));
		this.dispenser = dispenser;
	}

	@Override
	public void drawBackground(final float tmf, final int mouseX, final int mouseY) {
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		game.getTextureManager().bindTexture(HIGHLIGHT_COLOR);
		// Centred by halving the spare room, so width 320 and width3 176 put the panel at x 72.
		drawTexturedRect((width - width3) / 2, (height - height3) / 2, 0, 0, width3, height3);
	}

	@Override
	public void onMouseHover(final int mouseX, final int mouseY) {
		// An empty dispenser shows its name as is; otherwise the name goes through I18n.
		final String s = dispenser.isEmpty() ? dispenser.getName() : I18n.translate(dispenser.getName());
		fontRenderer.drawString(s, width3 / 2 - fontRenderer.getStringWidth(s) / 2, 6, 4210752);
		// Drawn 94 pixels above the panel's bottom edge (height3 - 96 + 2).
		fontRenderer.drawString(I18n.translate(ChatStrings.decodeString("")), 8, height3 - 96 + 2, 4210752);
	}
}
