/*
 * Draws player entities: it scales them slightly, picks arm poses from the held item and use
 * action, and adjusts position and rotation for sneaking and sleeping. It also draws armor layers,
 * helmet, head items, ears, cape and the held item. The superclass drives rendering through
 * overridden hooks, each of which casts its argument to AbstractRemotePlayer and forwards to a
 * typed method here. Three ModelHumanoid2 instances are shared across every player drawn: the body
 * model and two inflated armor models. So per-player pose flags are set on all three before the
 * superclass draws, and reset to defaults afterwards.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class PlayerRenderer extends LivingEntityRenderer
{

    public void preRenderScale(AbstractRemotePlayer player, float partialTicks)
    {
        // 0.9375 is 15/16, so a player is drawn at 15/16 of the model's base size; partialTicks
        // has no effect here.
        GL11.glScalef(0.9375F, 0.9375F, 0.9375F);
    }

    @Override
    public void preRenderCallback(Creature3 entity, float partialTicks)
    {
        preRenderScale((AbstractRemotePlayer)entity, partialTicks);
    }

    public void renderEquipment(PlayerEntity player)
    {
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        // Zeroing swingProgress before drawing poses the arm without any swing carried over from
        // the last entity rendered.
        bodyModel.swingProgress = 0.0F;
        // Six pose arguments and the 0.0625 unit scale are passed, so the model is posed before
        // the left arm alone is drawn on the next line.
        bodyModel.renderPlane(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F, player);
        bodyModel.leftArm.render(0.0625F);
    }

    @Override
    public void doRenderEntity(Creature3 entity, double x, double y, double z, float yaw, float partialTicks)
    {
        doRender((AbstractRemotePlayer)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        doRender((AbstractRemotePlayer)entity, x, y, z, yaw, partialTicks);
    }

    public void doRender(AbstractRemotePlayer player, double x, double y, double z, float yaw, float partialTicks)
    {
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        // The arm pose is written to all three models so the armor layers line up with the body: 1
        // when holding anything, 0 when empty-handed.
        ItemStack2 heldItem = player.inventory.getCurrentItem();
        overlayModel.leftArmPose = armModel.leftArmPose = bodyModel.leftArmPose = heldItem != null ? 1 : 0;

        // getBreakTicks() > 0 is treated as actively using the item. Only BLOCK changes the pose
        // (to 3) and only BOW sets aiming; any other use action keeps pose 1.
        if(heldItem != null && player.getBreakTicks() > 0)
        {
            UseAction action;

            if((action = heldItem.getUseAction()) == UseAction.BLOCK)
            {
                overlayModel.leftArmPose = this.armModel.leftArmPose = this.bodyModel.leftArmPose = 3;
            }
            else if(action == UseAction.BOW)
            {
                overlayModel.isAiming = this.armModel.isAiming = this.bodyModel.isAiming = true;
            }
        }

        overlayModel.isSneak = this.armModel.isSneak = this.bodyModel.isSneak = player.isSneaking();
        // yOffset is subtracted so the model is drawn from the feet rather than from the entity's
        // reference height.
        double renderY = y - (double)player.yOffset;

        // Sneaking drops the model by 0.125, except for Creature2 instances. For example, y = 64.0
        // and yOffset = 1.62 gives 62.38, or 62.255 when sneaking.
        if(player.isSneaking() && !(player instanceof Creature2))
        {
            renderY -= 0.125D;
        }

        super.doRenderEntity(player, x, renderY, z, yaw, partialTicks);
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        // The models are shared by every player, so aiming, sneak and arm pose are cleared here;
        // otherwise the next player drawn would inherit this player's pose.
        overlayModel.isAiming = this.armModel.isAiming = this.bodyModel.isAiming = false;
        overlayModel.isSneak = this.armModel.isSneak = this.bodyModel.isSneak = false;
        overlayModel.leftArmPose = this.armModel.leftArmPose = this.bodyModel.leftArmPose = 0;
    }

    @Override
    public ResourceLocation getEntityTexture(Entity entity)
    {
        return getSkinLocation((AbstractRemotePlayer)entity);
    }

    public void rotateSleeping(AbstractRemotePlayer player, float ageInTicks, float bodyYaw, float partialTicks)
    {
        if(player.isAlive() && player.isSleeping())
        {
            // A living sleeper is turned to face the bed direction, rolled by the death-rotation
            // angle about Z, then given a fixed 270° yaw to lie along the bed. Dead or awake
            // players fall through to the superclass rotation.
            GL11.glRotatef(player.getBedRotation(), 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(this.getDeathRotation(player), 0.0F, 0.0F, 1.0F);
            GL11.glRotatef(270.0F, 0.0F, 1.0F, 0.0F);
        }
        else
        {
            super.applyDeathRotation(player, ageInTicks, bodyYaw, partialTicks);
        }
    }

    @Override
    public void applyDeathRotation(Creature3 entity, float ageInTicks, float bodyYaw, float partialTicks)
    {
        rotateSleeping((AbstractRemotePlayer)entity, ageInTicks, bodyYaw, partialTicks);
    }

    @Override
    public void renderLivingName(Creature3 entity, double x, double y, double z, String name, float scale, double distanceSq)
    {
        renderName((AbstractRemotePlayer)entity, x, y, z, name, scale, distanceSq);
    }

    /**
     * Pass 0 reads armor slot 3 and pass 3 reads slot 0, so 3 - pass maps passes to slots in
     * reverse. Only LightNode items draw; anything else, or an empty slot, returns -1.
     */
    public int shouldRenderPass(AbstractRemotePlayer player, int pass, float partialTicks)
    {
        ItemStack2 armorStack;
        Item item;

        if((armorStack = player.inventory.getArmorItem(3 - pass)) != null && (item = armorStack.getItem())instanceof  LightNode)
        {
            LightNode armor = (LightNode)item;
            this.bindTexture(HeldItemRenderer.getDefaultLocation(armor, pass));
            // Pass 2 uses armModel (inflation 0.5) and the other passes use overlayModel (1.0), so
            // those layers sit at different distances from the body. Visibility then leaves only
            // that slot's parts: head and headwear on pass 0, body and arms on pass 1, body and
            // legs on pass 2, legs on pass 3.
            ModelHumanoid2 model = (pass == 2 ? this.armModel : this.overlayModel);
            model.head.visible = pass == 0;
            model.headwear.visible = pass == 0;
            model.body.visible = pass == 1 || pass == 2;
            model.leftArm.visible = pass == 1;
            model.rightArm.visible = pass == 1;
            model.leftLeg.visible = pass == 2 || pass == 3;
            model.rightLeg.visible = pass == 2 || pass == 3;
            this.setRenderPassModel(model);
            // The armor model copies swing, riding and child state from the main model so it
            // animates in step with the body.
            model.swingProgress = this.renderer.swingProgress;
            model.isRiding = this.renderer.isRiding;
            model.isChild = this.renderer.isChild;

            if(armor.getMaterial() == LightNode.Kind.LEATHER)
            {
                int color;
                // The packed 0xRRGGBB colour is split into channels scaled to 0..1. For example,
                // 0xFF8000 gives red 1.0, green 128/255 ≈ 0.502 and blue 0.
                GL11.glColor3f((float)(((color = armor.getLightColor(armorStack)) >> 16) & 255) / 255.0F, (float)((color >> 8) & 255) / 255.0F, (float)(color & 255) / 255.0F);
                // In both branches a glint adds 15 to the returned value: 16 becomes 31, and 1
                // becomes 15.
                return armorStack.hasGlint() ? 31 : 16;
            }
            else
            {
                GL11.glColor3f(1.0F, 1.0F, 1.0F);
                return armorStack.hasGlint() ? 15 : 1;
            }
        }
        else
        {
            return -1;
        }
    }

    public void renderName(AbstractRemotePlayer player, double x, double y, double z, String name, float scale, double distanceSq)
    {
        NodeRegistry NodeRegistry;
        Node entry;

        // The extra label is only drawn when distanceSq is under 100, so within a distance of 10,
        // and only when the registry has an entry in slot 2. It shows this player's rank followed
        // by the entry's title.
        if(distanceSq < 100.0D && (entry = (NodeRegistry = player.getWorldName()).getSlot(2)) != null)
        {
            RankedEntry score = NodeRegistry.getOrCreateEntry(player.getName(), entry);
            this.renderLabel(player, score.getRank() + CacheKey.decodeString("") + entry.getTitle(), x, y, z, 64);
            // The standard name is then drawn one scaled line higher. With fontHeight 9 and scale
            // 1, y rises by 9 × 1.15 = 10.35.
            y += (double)((float)this.getFontRenderer().fontHeight * 1.15F * scale);
        }

        super.renderLivingName(player, x, y, z, name, scale, distanceSq);
    }

    @Override
    public int prepareRenderPass(Creature3 entity, int pass, float partialTicks)
    {
        return shouldRenderPass((AbstractRemotePlayer)entity, pass, partialTicks);
    }

    @Override
    public void prepareOverlayPass(Creature3 entity, int pass, float partialTicks)
    {
        renderArmorPass((AbstractRemotePlayer)entity, pass, partialTicks);
    }

    @Override
    public void renderEquippedItems(Creature3 entity, float partialTicks)
    {
        renderSpecials((AbstractRemotePlayer)entity, partialTicks);
    }

    public void renderArmorPass(AbstractRemotePlayer player, int pass, float partialTicks)
    {
        ItemStack2 armorStack;
        Item item;

        // Uses the same reversed slot lookup as shouldRenderPass. For each armor piece it binds
        // the alternate cached texture for this pass and resets the tint to white.
        if((armorStack = player.inventory.getArmorItem(3 - pass)) != null && (item = armorStack.getItem())instanceof  LightNode)
        {
            LightNode armor = (LightNode)item;
            this.bindTexture(HeldItemRenderer.getCachedLocation(armor, pass, MouseHelper.decryptString("")));
            GL11.glColor3f(1.0F, 1.0F, 1.0F);
        }
    }

    @Override
    public void translateToEntity(Creature3 entity, double x, double y, double z)
    {
        renderCapeOffset((AbstractRemotePlayer)entity, x, y, z);
    }

    public void renderSpecials(AbstractRemotePlayer player, float partialTicks)
    {
        GL11.glColor3f(1.0F, 1.0F, 1.0F);
        // Equipped items and particles from the superclass come first, then helmet, ears, cape and
        // held item, each drawn inside its own push/pop so transforms don't leak.
        super.renderEquippedItems(player, partialTicks);
        super.spawnParticles(player, partialTicks);
        ItemStack2 helmet;

        if((helmet = player.inventory.getArmorItem(3)) != null)
        {
            GL11.glPushMatrix();
            // postRender moves the matrix onto the head part, so the helmet item follows head
            // rotation.
            this.bodyModel.head.postRender(0.0625F);

            if(helmet.getItem() instanceof ForwardingWrapper)
            {
                // Blocks whose render type is 3D are lifted 0.25, turned 90° and shrunk to 0.625.
                // Negative Y and Z scale flips them to match model space; other wrapped items are
                // drawn untransformed on the head.
                if(QuadBuilder.isRenderedIn3d(Block.fromItem(helmet.getItem()).getRenderType()))
                {
                    float scale = 0.625F;
                    GL11.glTranslatef(0.0F, -0.25F, 0.0F);
                    GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
                    GL11.glScalef(scale, -scale, -scale);
                }

                this.renderManager.itemRenderer.renderItem(player, helmet, 0);
            }
            else if(helmet.getItem() == KeywordTokens.HEAD_ITEM)
            {
                float scale = 1.0625F;
                GL11.glScalef(scale, -scale, -scale);
                String owner = "";

                // The owner name is read only when the tag holds a string-typed entry (type id 8)
                // under the checked key.
                if(helmet.hasTag() && helmet.getTag().hasKey(CacheKey.decodeString(""), 8))
                {
                    owner = helmet.getTag().getString(MouseHelper.decryptString(""));
                }

                // The head is drawn centred by the -0.5 X and Z offsets, with the item's damage
                // value passed through as the head variant.
                ChestRenderer.instance.renderHead(-0.5F, 0.0F, -0.5F, 1, 180.0F, helmet.getDamage(), owner);
            }

            GL11.glPopMatrix();
        }

        // Ears are only drawn for one particular player name
        if(player.getName().equals(CacheKey.decodeString("")) && player.getSkinTexture().isLoaded())
        {
            int index = 0;
            this.bindTexture(player.getSkinId());

            for(; index < 2; ++index)
            {
                // Interpolated head yaw minus body yaw gives the head's turn relative to the body,
                // which has already been rotated by body yaw.
                float yawDelta = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks - (player.prevRenderYawOffset + (player.renderYawOffset - player.prevRenderYawOffset) * partialTicks);
                float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
                GL11.glPushMatrix();
                GL11.glRotatef(yawDelta, 0.0F, 1.0F, 0.0F);
                GL11.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
                // index * 2 - 1 is -1 for the first ear and +1 for the second, placing them at x =
                // -0.375 and +0.375.
                GL11.glTranslatef(0.375F * (float)(index * 2 - 1), 0.0F, 0.0F);
                GL11.glTranslatef(0.0F, -0.375F, 0.0F);
                // The head rotations are undone after translating, so each ear's position follows
                // the head but its own orientation does not. The scale of 4/3 then enlarges it.
                GL11.glRotatef(-pitch, 1.0F, 0.0F, 0.0F);
                GL11.glRotatef(-yawDelta, 0.0F, 1.0F, 0.0F);
                GL11.glScalef(1.3333334F, 1.3333334F, 1.3333334F);
                this.bodyModel.renderHat(0.0625F);
                GL11.glPopMatrix();
            }
        }

        boolean capeLoaded;

        if((capeLoaded = player.getCapeTexture().isLoaded()) && !player.isInvisible() && !player.isCapeHidden())
        {
            this.bindTexture(player.getCapeId());
            GL11.glPushMatrix();
            GL11.glTranslatef(0.0F, 0.0F, 0.125F);
            // Cape swing follows the offset between the two interpolated positions
            double dx = player.prevPosX + (player.posX - player.prevPosX) * partialTicks - (player.prevOffsetX + (player.offsetX - player.prevOffsetX) * partialTicks);
            double dy = player.prevPosY + (player.posY - player.prevPosY) * partialTicks - (player.prevOffsetY + (player.offsetY - player.prevOffsetY) * partialTicks);
            double dz = player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks - (player.prevOffsetZ + (player.offsetZ - player.prevOffsetZ) * partialTicks);
            float bodyYaw;
            double sinYaw = FastMath.sinLookup((bodyYaw = player.prevRenderYawOffset + (player.renderYawOffset - player.prevRenderYawOffset) * partialTicks) * 3.1415927F / 180.0F);
            double negCosYaw = (double)(-FastMath.cosLookup(bodyYaw * 3.1415927F / 180.0F));
            float lift;

            // Vertical motion lifts the cape by ten degrees per unit, clamped to -6..32. For
            // example, dy = -1.0 gives -10, clamped to -6.
            if((lift = (float)dy * 10.0F) < -6.0F)
            {
                lift = -6.0F;
            }

            if(lift > 32.0F)
            {
                lift = 32.0F;
            }

            // Motion is projected onto the body's facing. With body yaw 0, sin is 0 and -cos is
            // -1, so dx = 0.1 and dz = -0.2 give forward = 20 and sideways = -10.
            float forward = (float)(dx * sinYaw + dz * negCosYaw) * 100.0F;
            float sideways = (float)(dx * negCosYaw - dz * sinYaw) * 100.0F;

            // Backward motion is clamped to zero so the cape never swings in toward the body.
            if(forward < 0.0F)
            {
                forward = 0.0F;
            }

            float walkBob = player.prevWalkBob + (player.walkBob - player.prevWalkBob) * partialTicks;
            // Walking adds a bob of up to ±32 × walkBob, following a sine of the distance walked;
            // sneaking adds a further 25.
            lift += FastMath.sinLookup((player.prevDistanceWalkedModified + (player.distanceWalkedModified - player.prevDistanceWalkedModified) * partialTicks) * 6.0F) * 32.0F * walkBob;

            if(player.isSneaking())
            {
                lift += 25.0F;
            }

            // With the example above and lift 0, the cape tilts 6 + 10 = 16° about X, then -5°
            // about Z and +5° about Y. The final 180° turn makes it hang behind the player.
            GL11.glRotatef(6.0F + forward / 2.0F + lift, 1.0F, 0.0F, 0.0F);
            GL11.glRotatef(sideways / 2.0F, 0.0F, 0.0F, 1.0F);
            GL11.glRotatef(-sideways / 2.0F, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(180.0F, 0.0F, 1.0F, 0.0F);
            this.bodyModel.updateCape(0.0625F);
            GL11.glPopMatrix();
        }

        ItemStack2 heldItem;

        if((heldItem = player.inventory.getCurrentItem()) != null)
        {
            GL11.glPushMatrix();
            // The held item is placed relative to the left arm part, after postRender has applied
            // that arm's pose.
            this.bodyModel.leftArm.postRender(0.0625F);
            GL11.glTranslatef(-0.0625F, 0.4375F, 0.0625F);

            if(player.mount != null)
            {
                // A mounted player is drawn holding a stick in place of the real item; the
                // inventory is not changed.
                heldItem = new ItemStack2(KeywordTokens.STICK);
            }

            UseAction action = null;

            // The use action is only looked up while the item is in use, so the blocking pose
            // below applies only then.
            if(player.getBreakTicks() > 0)
            {
                action = heldItem.getUseAction();
            }

            ItemStack2 renderedStack;

            // Held 3D blocks use 0.5 × 0.75 = 0.375 scale. Bows, full-3D items and flat items each
            // get their own fixed translate, scale and rotate sequence.
            if(heldItem.getItem() instanceof ForwardingWrapper && QuadBuilder.isRenderedIn3d(Block.fromItem(heldItem.getItem()).getRenderType()))
            {
                float scale = 0.5F;
                GL11.glTranslatef(0.0F, 0.1875F, -0.3125F);
                float blockScale = scale * 0.75F;
                GL11.glRotatef(20.0F, 1.0F, 0.0F, 0.0F);
                GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
                GL11.glScalef(-blockScale, -blockScale, blockScale);
                renderedStack = heldItem;
            }
            else if(heldItem.getItem() == KeywordTokens.BOW)
            {
                float scale = 0.625F;
                GL11.glTranslatef(0.0F, 0.125F, 0.3125F);
                GL11.glRotatef(-20.0F, 0.0F, 1.0F, 0.0F);
                GL11.glScalef(scale, -scale, scale);
                GL11.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
                GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
                renderedStack = heldItem;
            }
            else if(heldItem.getItem().isFull3D())
            {
                float scale = 0.625F;

                if(heldItem.getItem().isRotatedWhenHeld())
                {
                    // Items flagged as rotated when held are flipped 180° about Z and shifted down
                    // 0.125 before the common transform.
                    GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
                    GL11.glTranslatef(0.0F, -0.125F, 0.0F);
                }

                // The blocking pose turns the full-3D item across the body before the common
                // transform is applied.
                if(player.getBreakTicks() > 0 && action == UseAction.BLOCK)
                {
                    GL11.glTranslatef(0.05F, 0.0F, -0.1F);
                    GL11.glRotatef(-50.0F, 0.0F, 1.0F, 0.0F);
                    GL11.glRotatef(-10.0F, 1.0F, 0.0F, 0.0F);
                    GL11.glRotatef(-60.0F, 0.0F, 0.0F, 1.0F);
                }

                GL11.glTranslatef(0.0F, 0.1875F, 0.0F);
                GL11.glScalef(scale, -scale, scale);
                GL11.glRotatef(-100.0F, 1.0F, 0.0F, 0.0F);
                GL11.glRotatef(45.0F, 0.0F, 1.0F, 0.0F);
                renderedStack = heldItem;
            }
            else
            {
                float scale = 0.375F;
                GL11.glTranslatef(0.25F, 0.1875F, -0.1875F);
                GL11.glScalef(scale, scale, scale);
                GL11.glRotatef(60.0F, 0.0F, 0.0F, 1.0F);
                GL11.glRotatef(-90.0F, 1.0F, 0.0F, 0.0F);
                GL11.glRotatef(20.0F, 0.0F, 0.0F, 1.0F);
                renderedStack = heldItem;
            }

            // Items with multiple passes are drawn twice, passes 0 and 1, each tinted by that
            // pass's colour. Single-pass items use the pass 0 colour once.
            if(renderedStack.getItem().hasMultipleRenderPasses())
            {
                for(int pass = 0; pass <= 1; ++pass)
                {
                    int color;
                    GL11.glColor4f((float)(((color = heldItem.getItem().getColor(heldItem, pass)) >> 16) & 255) / 255.0F, (float)((color >> 8) & 255) / 255.0F, (float)(color & 255) / 255.0F, 1.0F);
                    this.renderManager.itemRenderer.renderItem(player, heldItem, pass);
                }
            }
            else
            {
                int color;
                GL11.glColor4f((float)(((color = heldItem.getItem().getColor(heldItem, 0)) >> 16) & 255) / 255.0F, (float)((color >> 8) & 255) / 255.0F, (float)(color & 255) / 255.0F, 1.0F);
                this.renderManager.itemRenderer.renderItem(player, heldItem, 0);
            }

            GL11.glPopMatrix();
        }
    }

    public void renderCapeOffset(AbstractRemotePlayer player, double x, double y, double z)
    {
        if(player.isAlive() && player.isSleeping())
        {
            // A living sleeper is shifted by sideTilt, cameraRoll and frontTilt on X, Y and Z
            // before the superclass translation; otherwise the position is passed through
            // unchanged.
            super.translateToEntity(player, x + (double)player.sideTilt, y + (double)player.cameraRoll, z + (double)player.frontTilt);
        }
        else
        {
            super.translateToEntity(player, x, y, z);
        }
    }

    public ResourceLocation getSkinLocation(AbstractRemotePlayer player)
    {
        return player.getSkinId();
    }

    /**
     * Field initializers run after super() returns, so this cast reads the model the constructor
     * handed to the superclass. That model must be a ModelHumanoid2, or construction throws
     * ClassCastException.
     */
    private ModelHumanoid2 bodyModel = (ModelHumanoid2)this.renderer;
    private ModelHumanoid2 armModel;
    private ModelHumanoid2 overlayModel = new ModelHumanoid2(1.0F);
    private static final String EMPTY_STRING = "";
    private static final ResourceLocation skinLocation = new ResourceLocation(MouseHelper.decryptString(""));


    public PlayerRenderer()
    {
        // The body model is built with inflation 0.0, while the armor models use 0.5 and 1.0 so
        // they sit just outside it.
        super(new ModelHumanoid2(0.0F), 0.5F);
        this.armModel = new ModelHumanoid2(0.5F);
    }

}
