/*
 * Decorates one chunk: it adds ores, sometimes tries one oak-type feature near the surface, and in
 * the origin chunk spawns a creature.
 */
package unnamed;

/**
 * The chunk decoration generator
 */
public final class FeaturePopulator2 extends FeaturePopulator
{



    private static final String emptyString = "";
    public MetaPlacedBlock featureGenerator = new TreeGenerator2(JavaKeywordConstants.OAK);


    @Override
    public void populateChunk(Tile column) {
        this.addOreFeatures();
        if (this.random.nextInt(5) == 0)
        {
            // This runs one time in five. x and z land 8 to 23 past chunkX and chunkZ, and y is
            // the top there. Whether the feature is placed is not checked.
            int x = this.chunkX + this.random.nextInt(16) + 8;
            int z = this.chunkZ + this.random.nextInt(16) + 8;
            int y = this.world.getTopY(x, z);
            this.featureGenerator.canStayAt(this.world, this.random, x, y, z);
        }

        if (this.chunkX == 0 && this.chunkZ == 0)
        {
            WanderingCreature creature = new WanderingCreature(this.world);
            // The creature starts at height 128 over the origin, with a random yaw from 0 to 360.
            creature.setPositionAndRotation(0.0D, 128.0D, 0.0D, this.random.nextFloat() * 360.0F, 0.0F);
            this.world.spawnEntity(creature);
        }
    }


}
