package unnamed;

/**
 * Stand-in for the absent game server's block interaction of one player: what the server does when the player's
 * client digs, uses an item or places against a block. Digging breaks the block when the client reports it done
 * (at once in creative mode); using and placing hand on to the held stack. Only what the project's code calls.
 */
public class DefaultInteraction {
  public ServerWorld2 world;
  public Player2 player;
  private Kind gameType = Kind.ANY;

  public DefaultInteraction(ServerWorld2 world) {
    this.world = world;
  }

  public void setWorld(ServerWorld2 world) {
    this.world = world;
  }

  public Kind getGameType() {
    return gameType;
  }

  public void setGameType(Kind gameType) {
    this.gameType = gameType;
  }

  /** Takes the world's game type when the player has none of its own yet. */
  public void initGameType(Kind gameType) {
    if (this.gameType == Kind.ANY) {
      this.gameType = gameType;
    }
  }

  public boolean isCreative() {
    return player != null && player.playerState.creative;
  }

  public void onBlockClicked(int x, int y, int z, int face) {
    if (isCreative()) {
      world.setBlockToAir(x, y, z);
    }
  }

  public void stopDigging(int x, int y, int z) {
    world.breakBlock(x, y, z, !isCreative());
  }

  public void cancelDigging(int x, int y, int z) {
  }

  public boolean useItem(PlayerEntity player, World2 world, ItemStack2 stack) {
    ItemStack2 result = stack.setItemWithPlayer(world, player);
    if (result != stack || result.stackSize != stack.stackSize) {
      player.inventory.items[player.inventory.selectedSlot] = result.stackSize == 0 ? null : result;
      return true;
    }
    return false;
  }

  public boolean placeBlock(PlayerEntity player, World2 world, ItemStack2 stack, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
    return stack != null && stack.useOnBlock(player, world, x, y, z, side, hitX, hitY, hitZ);
  }
}
