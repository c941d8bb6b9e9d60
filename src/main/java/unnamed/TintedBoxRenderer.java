/*
 * Renders a small particle textured and tinted from a block. It samples one quarter-by-quarter
 * cell of the block's texture, chosen by spinX and spinY, and starts at a grey of 0.6 and half the
 * default scale. applyColor or applyColorIndex can then multiply in the block's colour, and both
 * return this for chaining.
 */
package unnamed;

public class TintedBoxRenderer extends Particle
{
	private BlockState palette;
	private static final String EMPTY_STRING = "";

	@Override
	public void renderParticle(VertexBatch buffer, float delta, float spanX, float spanY,
	        float spanZ, float dirX, float dirY)
	{
		// Without an icon, UVs come from a 16 by 16 tile grid at column plus spinX/4 tiles. The
		// 0.015609375 extent is just under a quarter tile (0.015625).
		float uMin = (this.textureColumn + this.spinX / 4.0F) / 16.0F;
		float uMax = uMin + 0.015609375F;
		float vMin = (this.textureRow + this.spinY / 4.0F) / 16.0F;
		float vMax = vMin + 0.015609375F;
		float size = 0.1F * this.scale;

		if (this.icon != null)
		{
			// With an icon, the same cell is taken in the icon's 0 to 16 pixel space: spinX 1
			// gives 4 to 8.
			uMin = this.icon.getInterpolatedU(this.spinX / 4.0F * 16.0F);
			uMax = this.icon.getInterpolatedU((this.spinX + 1.0F) / 4.0F * 16.0F);
			vMin = this.icon.getInterpolatedV(this.spinY / 4.0F * 16.0F);
			vMax = this.icon.getInterpolatedV((this.spinY + 1.0F) / 4.0F * 16.0F);
		}

		// Position is interpolated between the previous and current tick by delta and made
		// relative to the camera.
		float xPos = (float) (this.prevPosX + (this.posX - this.prevPosX) * delta
		        - cameraOffsetX);
		float yPos = (float) (this.prevPosY + (this.posY - this.prevPosY) * delta
		        - cameraOffsetY);
		float zPos = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * delta
		        - cameraOffsetZ);
		buffer.setColor(this.red, this.green, this.blue);
		// Four corners of a quad of half-size 0.1 * scale, built from the span and dir vectors,
		// each with its matching UV corner.
		buffer.setOffsets(xPos - spanX * size - dirX * size, yPos - spanY * size, zPos
		        - spanZ * size - dirY * size, uMin, vMax);
		buffer.setOffsets(xPos - spanX * size + dirX * size, yPos + spanY * size, zPos
		        - spanZ * size + dirY * size, uMin, vMin);
		buffer.setOffsets(xPos + spanX * size + dirX * size, yPos + spanY * size, zPos
		        + spanZ * size + dirY * size, uMax, vMin);
		buffer.setOffsets(xPos + spanX * size - dirX * size, yPos - spanY * size, zPos
		        + spanZ * size - dirY * size, uMax, vMax);
	}

	@Override
	public int getFxLayer()
	{
		return 1;
	}

	public TintedBoxRenderer(World2 world, double x, double y, double z,
	        double speedX, double speedY, double speedZ, BlockState block, int meta)
	{
		super(world, x, y, z, speedX, speedY, speedZ);
		this.palette = block;
		setParticleTexture(block.getTextureIndex(0, meta));
		this.gravity = block.blockParticleGravity;
		this.blue = this.green = this.red = 0.6F;
		this.scale /= 2.0F;
	}

	public TintedBoxRenderer applyColor(int x, int y, int z)
	{
		// A NONE block leaves the grey tint unchanged.
		if (this.palette == JavaKeywordConstants.NONE)
		{
			return this;
		}
		else
		{
			int color = this.palette.getColorMultiplier(this.world, x, y, z);
			// Each channel is scaled by its byte of the colour: 0xFF8000 turns the 0.6 grey into
			// about 0.6, 0.3 and 0.
			this.red *= (color >> 16 & 255) / 255.0F;
			this.green *= (color >> 8 & 255) / 255.0F;
			this.blue *= (color & 255) / 255.0F;
			return this;
		}
	}

	public TintedBoxRenderer applyColorIndex(int index)
	{
		if (this.palette == JavaKeywordConstants.NONE)
		{
			return this;
		}
		else
		{
			int color = this.palette.getPaletteColor(index);
			this.red *= (color >> 16 & 255) / 255.0F;
			this.green *= (color >> 8 & 255) / 255.0F;
			this.blue *= (color & 255) / 255.0F;
			return this;
		}
	}
}
