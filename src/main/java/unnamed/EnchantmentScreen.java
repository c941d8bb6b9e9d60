/*
 * Enchanting-table screen. updatePanel advances the book's openness and page offset once per tick,
 * storing the previous values. renderPanel interpolates between the two with deltaTime to draw a
 * 3D book and the three option slots. Slot costs and the phrase seed come from the GridContainer
 * shared with mouseClicked.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.Project;

public final class EnchantmentScreen extends ContainerGui
{
	private static final String EMPTY = "";
	
	private static final ResourceLocation EMPTY_TEXTURE;
	
	public float previousOffset;
	
	public float lastState;
	
	private GridContainer lastPlayer;
	
	private static final ResourceLocation HEADER_TEXTURE;
	public float targetOffset;
	public float currentOffset;
	private static final BodyModel BODY_MODEL;
	public ItemStack2 velocity;
	public float openness;
	public int tickCount;
	public float previousOpenness;
	private String title;
	private Random random = new Random();
	
	@Override
	public void renderPanel(float deltaTime, int mouseX, int mouseY)
	{
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		this.owner.getTextureManager().bindTexture(EMPTY_TEXTURE);
		// Centers the panel: a 400-wide screen with width3 176 gives shiftX 112.
		int shiftX = (this.width - this.width3) / 2;
		int shiftY = (this.height - this.height3) / 2;
		this.drawTexturedRect(shiftX, shiftY, 0, 0, this.width3, this.height3);
		GL11.glPushMatrix();
		// 5889 is GL_PROJECTION. The pushed projection and modelview matrices are popped after the
		// book draw, and the full-window viewport is restored before the slots are drawn.
		GL11.glMatrixMode(5889);
		GL11.glPushMatrix();
		GL11.glLoadIdentity();
		ScaleCalculator res = new ScaleCalculator(this.owner.gameSettings, this.owner.displayWidth, this.owner.displayHeight);
		// Restricts drawing to a 320x240 area in scaled units, centered and multiplied by the
		// scale factor, so the book keeps its size across GUI scales.
		GL11.glViewport((res.getWidth() - 320) / 2 * res.getScaleFactor(), (res.getScaledHeight() - 240) / 2 * res.getScaleFactor(), 320 * res.getScaleFactor(), 240 * res.getScaleFactor());
		GL11.glTranslatef(-0.34F, 0.23F, 0.0F);
		Project.gluPerspective(90.0F, 320.0F / 240.0F, 9.0F, 80.0F);
		float scale = 1.0F;
		GL11.glMatrixMode(5888);
		GL11.glLoadIdentity();
		Lighting.enableLighting();
		GL11.glTranslatef(0.0F, 3.3F, -16.0F);
		GL11.glScalef(scale, scale, scale);
		GL11.glScalef(5.0F, 5.0F, 5.0F);
		GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
		this.owner.getTextureManager().bindTexture(HEADER_TEXTURE);
		GL11.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
		float open = this.previousOpenness + (this.openness - this.previousOpenness) * deltaTime;
		GL11.glTranslatef((1.0F - open) * 0.2F, (1.0F - open) * 0.1F, (1.0F - open) * 0.25F);
		GL11.glRotatef(-(1.0F - open) * 90.0F - 90.0F, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(180.0F, 1.0F, 0.0F, 0.0F);
		// Each page offset is the interpolated offset plus a quarter or three quarters, reduced to
		// its fraction, stretched by 1.6, shifted by -0.3 and clamped to 0..1. If truncate(2.75)
		// gives 2, an offset of 2.5 gives left 0.75*1.6-0.3 = 0.9 and right 3.25, giving 0.1.
		float leftPage = this.previousOffset + (this.currentOffset - this.previousOffset) * deltaTime + 0.25F;
		float rightPage = this.previousOffset + (this.currentOffset - this.previousOffset) * deltaTime + 0.75F;
		leftPage = (leftPage - MathUtil.truncate(leftPage)) * 1.6F - 0.3F;
		rightPage = (rightPage - MathUtil.truncate(rightPage)) * 1.6F - 0.3F;
		
		if (leftPage < 0.0F)
		{
			leftPage = 0.0F;
		}
		
		if (rightPage < 0.0F)
		{
			rightPage = 0.0F;
		}
		
		if (leftPage > 1.0F)
		{
			leftPage = 1.0F;
		}
		
		if (rightPage > 1.0F)
		{
			rightPage = 1.0F;
		}
		
		// 32826 is GL_RESCALE_NORMAL, enabled only while the scaled model is drawn.
		GL11.glEnable(32826);
		BODY_MODEL.renderPart(null, 0.0F, leftPage, rightPage, open, 0.0F, 0.0625F);
		GL11.glDisable(32826);
		Lighting.disableLighting();
		GL11.glMatrixMode(5889);
		GL11.glViewport(0, 0, this.owner.displayWidth, this.owner.displayHeight);
		GL11.glPopMatrix();
		GL11.glMatrixMode(5888);
		GL11.glPopMatrix();
		Lighting.disableLighting();
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		// The generator is reseeded from the container's seed every frame, so the three phrases
		// stay the same until the seed changes.
		NamePhraseGenerator.INSTANCE.setSeed(this.lastPlayer.seed);
		
		for (int slot = 0; slot < 3; ++slot)
		{
			String msg = NamePhraseGenerator.INSTANCE.nextPhrase();
			this.zLevel = 0.0F;
			this.owner.getTextureManager().bindTexture(EMPTY_TEXTURE);
			// A cost of 0 draws the disabled background with no text. An unaffordable cost,
			// outside creative mode, also draws it, with a dimmed phrase.
			int cost = this.lastPlayer.slotValues[slot];
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			
			if (cost == 0)
			{
				this.drawTexturedRect(shiftX + 60, shiftY + 14 + 19 * slot, 0, 185, 108, 19);
			}
			else
			{
				String costText = "" + cost;
				TextureFontRenderer fontrenderer = this.owner.glyphRenderer;
				int color = 6839882;
				
				if (this.owner.player.experienceLevel < cost && !this.owner.player.playerState.creative)
				{
					this.drawTexturedRect(shiftX + 60, shiftY + 14 + 19 * slot, 0, 185, 108, 19);
					// Masking with 16711422 clears each channel's low bit, so the shift halves
					// every RGB channel without bits bleeding across.
					fontrenderer.drawStringAt(msg, shiftX + 62, shiftY + 16 + 19 * slot, 104, (color & 16711422) >> 1);
					TextureFontRenderer fontrenderer1 = this.owner.fontRenderer;
					fontrenderer1.drawStringWithShadow(costText, shiftX + 62 + 104 - fontrenderer1.getStringWidth(costText), shiftY + 16 + 19 * slot + 7, 4226832);
				}
				else
				{
					int relX = mouseX - (shiftX + 60);
					int relY = mouseY - (shiftY + 14 + 19 * slot);
					
					// The slot hit box is 108x19 starting at (shiftX + 60, shiftY + 14 + 19*slot);
					// mouseClicked tests the same box.
					if (relX >= 0 && relY >= 0 && relX < 108 && relY < 19)
					{
						this.drawTexturedRect(shiftX + 60, shiftY + 14 + 19 * slot, 0, 204, 108, 19);
						color = 16777088;
					}
					else
					{
						this.drawTexturedRect(shiftX + 60, shiftY + 14 + 19 * slot, 0, 166, 108, 19);
					}
					
					fontrenderer.drawStringAt(msg, shiftX + 62, shiftY + 16 + 19 * slot, 104, color);
					TextureFontRenderer fontrenderer1 = this.owner.fontRenderer;
					fontrenderer1.drawStringWithShadow(costText, shiftX + 62 + 104 - fontrenderer1.getStringWidth(costText), shiftY + 16 + 19 * slot + 7, 8453920);
				}
			}
		}
	}
	
	@Override
	public void onMouseHover(int shiftX, int shiftY)
	{
		// Falls back to a translated default when no custom title was given. The second label sits
		// 94 pixels above the panel bottom.
		this.font.drawStringNoShadow(this.title == null ? I18n.translate(GuiStrings.unscrambleString("")) : this.title, 12, 5, 4210752);
		this.font.drawStringNoShadow(I18n.translate(LabelStrings.unscrambleString("")), 8, this.height3 - 96 + 2, 4210752);
	}
	
	public EnchantmentScreen(Inventory type, World2 palette, int width, int posY, int entityID, String title)
	{
		super(new GridContainer(type, palette, width, posY, entityID));
		// Keeps the container passed to super under its GridContainer type for the seed, the slot
		// values and the windowId.
		this.lastPlayer = (GridContainer)this.container;
		this.title = title;
	}
	
	@Override
	public void updateScreen()
	{
		super.updateScreen();
		this.updatePanel();
	}
	
	public void updatePanel()
	{
		// A change of item in slot 0 triggers a page flip.
		ItemStack2 nextVel = this.container.getSlot(0).getStack();
		
		if (!ItemStack2.isEqual(nextVel, this.velocity))
		{
			this.velocity = nextVel;
			
			// Each step moves the target by nextInt(4)-nextInt(4), between -3 and 3, and repeats
			// until it is more than 1 away from currentOffset, so every flip is visible.
			do
			{
				this.targetOffset += this.random.nextInt(4) - this.random.nextInt(4);
			}
			while (this.currentOffset <= this.targetOffset + 1.0F && this.currentOffset >= this.targetOffset - 1.0F);
		}
		
		++this.tickCount;
		// Saves the previous values before any change, so renderPanel can interpolate from them.
		this.previousOffset = this.currentOffset;
		this.previousOpenness = this.openness;
		boolean hasCost = false;
		
		for (int slot = 0; slot < 3; ++slot)
		{
			if (this.lastPlayer.slotValues[slot] != 0)
			{
				hasCost = true;
			}
		}
		
		// Openness moves 0.2 per tick toward 1 when any slot has a cost and toward 0 otherwise, so
		// a full open or close takes 5 ticks.
		if (hasCost)
		{
			this.openness += 0.2F;
		}
		else
		{
			this.openness -= 0.2F;
		}
		
		if (this.openness < 0.0F)
		{
			this.openness = 0.0F;
		}
		
		if (this.openness > 1.0F)
		{
			this.openness = 1.0F;
		}
		
		// Target 3 and current 0 give delta 1.2, clamped to 0.2. lastState then moves 90% of the
		// way there, to 0.18, and currentOffset becomes 0.18, which eases the page motion.
		float delta = (this.targetOffset - this.currentOffset) * 0.4F;
		float limit = 0.2F;
		
		if (delta < -limit)
		{
			delta = -limit;
		}
		
		if (delta > limit)
		{
			delta = limit;
		}
		
		this.lastState += (delta - this.lastState) * 0.9F;
		this.currentOffset += this.lastState;
	}
	
	@Override
	public void mouseClicked(int mouseX, int mouseY, int button)
	{
		super.mouseClicked(mouseX, mouseY, button);
		int left = (this.width - this.width3) / 2;
		int top = (this.height - this.height3) / 2;
		
		for (int slot = 0; slot < 3; ++slot)
		{
			int relX = mouseX - (left + 60);
			int relY = mouseY - (top + 14 + 19 * slot);
			
			if (relX >= 0 && relY >= 0 && relX < 108 && relY < 19)
			{
				// The container decides whether the slot may be used, and only then is the press
				// sent with the window id.
				if (this.lastPlayer.isSlotValid(this.owner.player, slot))
				{
					this.owner.controller.pressSlot(this.lastPlayer.windowId, slot);
				}
			}
		}
	}
	
	/**
	 * The textures and the book model are built once, when the class loads, and shared by every
	 * screen.
	 */
	static
	{
		EMPTY_TEXTURE = new ResourceLocation(GuiStrings.unscrambleString(""));
		HEADER_TEXTURE = new ResourceLocation(LabelStrings.unscrambleString(""));
		BODY_MODEL = new BodyModel();
	}
}
