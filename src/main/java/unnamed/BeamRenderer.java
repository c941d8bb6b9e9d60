package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

/**
 * Renders lightning bolts as additively blended, jittered strips.
 */
@SuppressWarnings({"unused", "OctalInteger"})
final public class BeamRenderer extends EntityRenderer {
	/**
	 * @param beam is the bolt to draw; its seed drives the jitter
	 * @param offX is the render offset on x
	 * @param offY is the render offset on y
	 * @param offZ is the render offset on z
	 * @param dx is not used
	 * @param dy is not used
	 */
	public void renderBolt(LightningBolt beam,
							  double offX, double offY, double offZ, float dx, float dy) {
		VertexBatch vb = VertexBatch.shared;
		
		
		GL11.glDisable(0xDE1);
		GL11.glDisable(0xB50);
		
		GL11.glEnable(0xbe2);
		GL11.glBlendFunc(0x302, 1);
		
		
		double[] foffX = new double[8];
		
		double[] foffZ = new double[8];
		
		
		double spin = 0.0D;
		double core = 0.0D;
		
		
		Random random = new Random(beam.seed);
		
		
		// Offsets of the main trunk, built from the top segment down
		for (int i = 7; i >= 0; --i) {
			foffX[i] = spin;
			foffZ[i] = core;
			
			
			spin += random.nextInt(11) - 5;
			core += random.nextInt(11) - 5;
		}
		
		
		for (int layer = 0; layer < 4; ++layer) {
			Random branchRandom = new Random(beam.seed);
			
			
			// Branch 0 is the trunk, the others fork off lower down
			for (int branch = 0; branch < 3; ++branch) {
				int i = 7;
				
				
				int nskew = 0;
				
				if (branch > 0) {
					i = 7 - branch;
				}
				
				
				if (branch > 0) {
					nskew = i - 2;
				}
				
				
				double offsetX = foffX[i] - spin;
				
				double offsetZ = foffZ[i] - core;
				
				
				for (int j = i; j >= nskew; --j) {
					double prevOffsetX = offsetX;
					
					double prevOffsetZ = offsetZ;
					
					
					if (branch == 0) {
						offsetX += branchRandom.nextInt(11) - 5;
						offsetZ += branchRandom.nextInt(11) - 5;
					} else {
						offsetX += branchRandom.nextInt(31) - 15;
						offsetZ += branchRandom.nextInt(31) - 15;
					}
					
					
					vb.begin(5);
					
					
					float brightness = 0.5F;
					
					vb.setColor(0.9F * brightness, 0.9F * brightness, 1.0F * brightness, 0.3F);
					
					
					double topRadius = 0.1D + layer * 0.2D;
					
					if (branch == 0) {
						topRadius *= j * 0.1D + 1.0D;
					}
					
					
					double bottomRadius = 0.1D + layer * 0.2D;
					
					if (branch == 0) {
						bottomRadius *= (j - 1) * 0.1D + 1.0D;
					}
					
					
					for (int k = 0; k < 5; ++k) {
						double topX = offX + 0.5D - topRadius;
						
						double topZ = offZ + 0.5D - topRadius;
						
						
						if (k == 1 || k == 2) {
							topX += topRadius * 2.0D;
						}
						
						
						if (k == 2 || k == 3) {
							topZ += topRadius * 2.0D;
						}
						
						
						double bottomX = offX + 0.5D - bottomRadius;
						
						double bottomZ = offZ + 0.5D - bottomRadius;
						
						
						if (k == 1 || k == 2) {
							bottomX += bottomRadius * 2.0D;
						}
						
						
						if (k == 2 || k == 3) {
							bottomZ += bottomRadius * 2.0D;
						}
						
						
						vb.addVertex(bottomX + offsetX, offY + j * 16, bottomZ + offsetZ);
						vb.addVertex(topX + prevOffsetX, offY + j * 16 + 16, topZ + prevOffsetZ);
					}
					
					
					vb.flush();
				}
			}
		}
		
		
		GL11.glDisable(0xbe2);
		GL11.glEnable(0xB50);
		GL11.glEnable(0xDE1);
	}
	
	public ResourceLocation createBufferFor(LightningBolt bolt) {
		return null;
	}
	
	@Override
	public ResourceLocation getEntityTexture(Entity bolt) {
		return createBufferFor((LightningBolt) bolt);
	}
	
	/**
	 * Renders the entity as a lightning bolt.
	 */
	@Override
	public void doRender(Entity bolt, double dx, double dy, double dz, float partialTicks, float alpha) {
		renderBolt((LightningBolt) bolt, dx, dy, dz, partialTicks, alpha);
	}
}
