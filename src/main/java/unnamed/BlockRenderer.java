/*
 * Draws a wall-mounted frame entity and the item it holds. renderAt, reached through doRender,
 * moves the GL origin to the frame's block. For map items it draws the full-size border with
 * renderFrame, and for anything else the smaller one with renderBlock. It then draws the held item
 * with renderContents inside the same matrix, and afterwards may draw the item's display name
 * through renderIfVisible. Both border methods share one QuadBuilder and differ only in half-width
 * and back-panel depth, and the back-panel icon is null until loadIcon has run.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class BlockRenderer extends EntityRenderer
{
  /**
   * Back-panel texture for both border methods; it stays null until loadIcon assigns it.
   */
  private IIcon icon;
  /**
   * Bound in renderContents before the map branch draws its map.
   */
  private static final TextureHandle texture = new TextureHandle(GameLauncher.decodeString(""));

  private final GameContext context = GameContext.current();
  /**
   * One builder is reused for every box: setBox and setIcon carry over between renderFace calls,
   * so each box is set before it is drawn and the icon is switched back to the back-panel icon at
   * the start of each border.
   */
  private final QuadBuilder model = new QuadBuilder();
  private static final String emptyString = "";

  private void renderBlock(HopperBlockEntity2 hopper)
  {
    GL11.glPushMatrix();

    GL11.glRotatef(hopper.rotationYaw, 0.0F, 1.0F, 0.0F);

    this.renderManager.options.bindTextureEntry(TextureAtlas.EMPTY_LOCATION);

    BlockState state = Block.FRAME_BLOCK;

    int pass = 0;

    // Half-width 0.375 gives a 0.75-block border; with h = 0.5 the outer edges run from 0.125 to
    // 0.875 on both face axes.
    float w = 0.75F / 2.0F;
    float h = 0.5F;

    float div = 16.0F;
    // One sixteenth of a block, 0.0625, is the border thickness.
    float px = 1.0F / div;

    GL11.glPushMatrix();
    // Back panel, inset by px on every side to span 0.1875 to 0.8125, and only half a pixel
    // (0.03125) deep, thinner than the strips.
    this.model.setBox(0.0D, h - w + px, h - w + px, px * 0.5F, h + w - px, h + w - px);
    this.model.setIcon(this.icon);
    this.model.renderFace(state, pass, 1.0F);
    this.model.begin();
    this.model.end();
    GL11.glPopMatrix();

    // The four strips use frame-block icon (1, 2) instead of the back-panel icon.
    this.model.setIcon(Block.FRAME_BLOCK.getIcon(1, 2));

    GL11.glPushMatrix();
    // Strip along the low edge of the first face axis; it and the opposite strip are 0.0001 deeper
    // than the other two.
    this.model.setBox(0.0D, h - w, h - w, px + 0.0001F, h + -w + px, h + w);
    this.model.renderFace(state, pass, 1.0F);
    GL11.glPopMatrix();

    GL11.glPushMatrix();
    this.model.setBox(0.0D, h + w - px, h - w, px + 0.0001F, h + w, h + w);
    this.model.renderFace(state, pass, 1.0F);
    GL11.glPopMatrix();

    GL11.glPushMatrix();
    this.model.setBox(0.0D, h - w, h - w, px, h + w, h + -w + px);
    this.model.renderFace(state, pass, 1.0F);
    GL11.glPopMatrix();

    GL11.glPushMatrix();
    this.model.setBox(0.0D, h - w, h + w - px, px, h + w, h + w);
    this.model.renderFace(state, pass, 1.0F);
    GL11.glPopMatrix();

    this.model.end();
    this.model.begin();

    GL11.glPopMatrix();
  }

  @Override
  public TextureHandle getEntityTexture(Entity entity)
  {
    return getFrameTexture((HopperBlockEntity2)entity);
  }

  @Override
  public void doRender(Entity entity, double posX, double posY, double posZ, float a, float b)
  {
    renderAt((HopperBlockEntity2)entity, posX, posY, posZ, a, b);
  }

  public TextureHandle getFrameTexture(HopperBlockEntity2 hopper)
  {
    return null;
  }

  public void renderAt(HopperBlockEntity2 hopper, double posX, double posY, double posZ, float a, float b)
  {
    GL11.glPushMatrix();

    // Since d0 = hopper.posX - posX - 0.5, the translate below reduces to posX + 0.5 +
    // dirX[rotation], and likewise for Z, with Y at posY + 0.5, so the hopper's own coordinates
    // cancel; e.g. posX 3.0 with dirX 1 lands at 4.5.
    double d0 = hopper.posX - posX - 0.5D;
    double d2 = hopper.posY - posY - 0.5D;
    double d1 = hopper.posZ - posZ - 0.5D;

    GL11.glTranslated(hopper.posX + DirectionTables.dirX[hopper.rotation] - d0, hopper.posY - d2, hopper.posZ + DirectionTables.dirZ[hopper.rotation] - d1);

    // map items get the full-size frame
    if (hopper.getStack() != null && hopper.getStack().getItem() == ItemType.shortKeyword)
      renderFrame(hopper);
    else
      renderBlock(hopper);
    renderContents(hopper);

    GL11.glPopMatrix();

    // The name label is placed 0.3 along the facing direction and 0.25 below the given position.
    renderIfVisible(hopper, posX + 0.3F * DirectionTables.dirX[hopper.rotation], posY - 0.25D, posZ + 0.3F * DirectionTables.dirZ[hopper.rotation]);
  }

  private void renderContents(HopperBlockEntity2 hopper)
  {
    ItemStack2 stack = hopper.getStack();

    if (stack != null)
    {
      // A throwaway item entity at the origin carries the stack so the normal entity renderer can
      // draw it; stack size 1 and brightness 0 are set on it.
      ItemEntity holder = new ItemEntity(hopper.world, 0.0D, 0.0D, 0.0D, stack);
      Item blockType = holder.getModel().getItem();

      holder.getModel().stackSize = 1;
      holder.brightness = 0.0F;
      int key;
      Sprite animator;
      double backupX;
      double backupY;
      GL11.glPushMatrix();

      // Pulls the item 0.453125 back against the facing and 0.18 down.
      GL11.glTranslatef(-0.453125F * DirectionTables.dirX[hopper.rotation], -0.18F, -0.453125F * DirectionTables.dirZ[hopper.rotation]);

      GL11.glRotatef(180.0F + hopper.rotationYaw, 0.0F, 1.0F, 0.0F);
      // getCooldown acts as a quarter-turn count: each step turns the item 90 degrees about Z, and
      // the switch below shifts it so it stays centred; values outside 1 to 3 get no shift.
      GL11.glRotatef(-90 * hopper.getCooldown(), 0.0F, 0.0F, 1.0F);

      switch (hopper.getCooldown())
      {
      case 1:
        GL11.glTranslatef(-0.16F, -0.16F, 0.0F);
        break;
      case 2:
        GL11.glTranslatef(0.0F, -0.32F, 0.0F);
        break;
      case 3:
        GL11.glTranslatef(0.16F, -0.16F, 0.0F);
      default:
        break;
      }
      if (blockType == ItemType.shortKeyword)
      {
        this.renderManager.options.bindTextureEntry(texture);
        TextureFontRenderer fontRenderer = GameContext.getInstance().fontRenderer;
        GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        // Scale 1/128 makes 128 units span one block; the per-turn translations below, e.g. -64,
        // -87 for turn 0, place the map in those units.
        float f2 = 0.0078125F;
        GL11.glScalef(f2, f2, f2);

        switch (hopper.getCooldown())
        {
        case 0:
          GL11.glTranslatef(-64.0F, -87.0F, -1.5F);
          break;
        case 1:
          GL11.glTranslatef(-66.5F, -84.5F, -1.5F);
          break;
        case 2:
          GL11.glTranslatef(-64.0F, -82.0F, -1.5F);
          break;
        case 3:
          GL11.glTranslatef(-61.5F, -84.5F, -1.5F);
          break;
        default:
          break;
        }

        GL11.glNormal3f(0.0F, 0.0F, -1.0F);
        MapState map = ((MapItem)ItemType.shortKeyword).getMapState(holder.getModel(), hopper.world);

        GL11.glTranslatef(0.0F, 0.0F, -1.0F);

        // Nothing is drawn for the map when no MapState is found.
        if (map != null)
          this.context.gameRenderer.getMapRenderer().updateMapTexture(map, true);
      }
      else
      {
        if (blockType == ItemType.LARGE_CHEST)
        {
          TextureManager manager = GameContext.current().getTextureManager();

          manager.bindTextureEntry(TextureAtlas.MISSING_LOCATION);
          animator = ((TextureAtlas)manager.getTexture(TextureAtlas.MISSING_LOCATION)).getBuiltSprite(ItemType.LARGE_CHEST.getIcon(holder.getModel(), 0).getLabel());

          if ((animator instanceof RotationAnimator))
          {
            // clear the position so the sprite only follows the frame's facing, then restore it
            RotationAnimator chestAnimator = (RotationAnimator)animator;
            backupX = chestAnimator.angle;
            backupY = chestAnimator.angularVelocity;
            chestAnimator.angle = 0.0D;
            chestAnimator.angularVelocity = 0.0D;
            // Target heading for the sprite: 180 plus 90 per rotation step, e.g. rotation 1 gives
            // 270 before wrapping.
            key = 180 + hopper.rotation * 90;
            chestAnimator.rotateTowards(hopper.world, hopper.posX, hopper.posZ, MathHelper.wrapDegreesF(key), false, true);
            chestAnimator.angle = backupX;
            chestAnimator.angularVelocity = backupY;
          }
        }

        // The flag is on only for this call and reset right after, so other item renders do not
        // see it.
        RenderItem.inFrame = true;
        RenderManager.instance.renderEntityAt(holder, 0.0D, 0.0D, 0.0D, 0.0F, 0.0F);
        RenderItem.inFrame = false;

        if (blockType == ItemType.LARGE_CHEST)
        {
          TextureAtlas tile = (TextureAtlas)GameContext.current().getTextureManager().getTexture(TextureAtlas.MISSING_LOCATION);
          Sprite converter = tile.getBuiltSprite(ItemType.LARGE_CHEST.getIcon(holder.getModel(), 0).getLabel());

          // Animated sprites, those with a duration above zero, are advanced once after the item
          // is drawn.
          if (converter.getDuration() > 0)
            converter.update();
        }

      }

      GL11.glPopMatrix();
    }
  }

  private void renderFrame(HopperBlockEntity2 hopper)
  {
    GL11.glPushMatrix();

    GL11.glRotatef(hopper.rotationYaw, 0.0F, 1.0F, 0.0F);

    this.renderManager.options.bindTextureEntry(TextureAtlas.EMPTY_LOCATION);

    BlockState state = Block.FRAME_BLOCK;

    int pass = 0;

    // Half-width 0.5 makes this border fill the whole block face, 0 to 1, with a back panel a full
    // pixel deep.
    float w = 1.0F / 2.0F;
    float h = 0.5F;

    float div = 16.0F;
    float px = 1.0F / div;

    GL11.glPushMatrix();
    this.model.setBox(0.0D, h - w + px, h - w + px, px, h + w - px, h + w - px);
    this.model.setIcon(this.icon);
    this.model.renderFace(state, pass, 1.0F);
    this.model.begin();
    this.model.end();
    GL11.glPopMatrix();

    this.model.setIcon(Block.FRAME_BLOCK.getIcon(1, 2));

    GL11.glPushMatrix();
    this.model.setBox(0.0D, h - w, h - w, px + 0.0001F, h + -w + px, h + w);
    this.model.renderFace(state, pass, 1.0F);
    GL11.glPopMatrix();

    GL11.glPushMatrix();
    this.model.setBox(0.0D, h + w - px, h - w, px + 0.0001F, h + w, h + w);
    this.model.renderFace(state, pass, 1.0F);
    GL11.glPopMatrix();

    GL11.glPushMatrix();
    this.model.setBox(0.0D, h - w, h - w, px, h + w, h + -w + px);
    this.model.renderFace(state, pass, 1.0F);
    GL11.glPopMatrix();

    GL11.glPushMatrix();
    this.model.setBox(0.0D, h - w, h + w - px, px, h + w, h + w);
    this.model.renderFace(state, pass, 1.0F);
    GL11.glPopMatrix();

    this.model.end();
    this.model.begin();

    GL11.glPopMatrix();
  }

  public void renderIfVisible(HopperBlockEntity2 hopper, double posX, double posY, double posZ)
  {
    // A label is drawn only with debug on, a held stack carrying a display name, and this hopper
    // as the current view entity.
    if ((!this.context.isDebugEnabled()) || (hopper.getStack() == null) || (!hopper.getStack().hasDisplayName()))
      return;

    if (this.renderManager.renderViewEntity != hopper)
      return;

    renderLabel(hopper, hopper.getStack().getDisplayName(), posX, posY, posZ, 64);
  }

  @Override
  public void loadIcon(IconRegister provider)
  {
    // Registers the back-panel icon used by both border methods.
    this.icon = provider.registerIcon(Frustum.decodeString(""));
  }
}
