/*
 * Places a block by command. The arguments are x, y, z and the block, then optionally the
 * metadata, a placement mode and tag text for the block's tile entity. Coordinates are read
 * against the sender's position and floored. The target must be loaded, the mode may clear the
 * spot first or demand air, and the tag is applied only after setBlock succeeds. Every failure
 * throws an exception with a message, and success is logged to the sender.
 */
package unnamed;

import java.util.List;

public final class PlaceBlockCommand extends ArgumentParser {

	@Override
	public void execute(CommandSender sender, String[] args) {
		// Fewer than four arguments cannot name both a position and a block.
		if (args.length < 4) {
			throw new FormattedText(StringDecoder.decode(EMPTY));
		}
		else {
			int i = sender.getPosition().x;
			int j = sender.getPosition().y;
			int k = sender.getPosition().z;
			int x = MathUtil.floorToInt(parseCoordinate(sender, i, args[0]));
			int y = MathUtil.floorToInt(parseCoordinate(sender, j, args[1]));
			int z = MathUtil.floorToInt(parseCoordinate(sender, k, args[2]));
			Block block = parseEntity(sender, args[3]);
			int meta = 0;

			if (args.length >= 5) {
				// Metadata outside 0 to 15 is rejected by parseIntInRange; without a fifth
				// argument it stays 0.
				meta = parseIntInRange(sender, args[4], 0, 15);
			}

			World2 world = sender.getWorld();

			if (!world.isLoaded(x, y, z)) {
				throw new FormattedException(StringDecoder.decode(EMPTY));
			}
			else {
				CompoundTag tag = new CompoundTag();
				boolean hasTag = false;

				// Tag text is read from the seventh argument on, and only for a block with a tile
				// entity; otherwise the tag stays unused.
				if (args.length >= 7 && block.hasTileEntity()) {
					String s = parseEntityArgs(sender, args, 6).getText();

					try {
						NbtTagBase parsed = TagParser.parse(s);

						// A parsed value that is not a compound cannot be read into a block
						// entity, so it is refused.
						if (!(parsed instanceof CompoundTag)) {
							throw new FormattedException(TextDecoder.decodeString(EMPTY), StringDecoder.decode(EMPTY));
						}

						tag = (CompoundTag)parsed;
						hasTag = true;
					}
					catch (StringTableB e) {
						throw new FormattedException(TextDecoder.decodeString(EMPTY), e.getMessage());
					}
				}

				World2 world1 = world;

				// The sixth argument picks a mode: one value destroys the present block first,
				// with its drops, another refuses to place over anything but air, and any other
				// value places directly.
				if (args.length >= 6) {
					if (args[5].equals(StringDecoder.decode(EMPTY))) {
						world1 = world;
						world1.destroyBlock(x, y, z, true);
					}
					else if (args[5].equals(TextDecoder.decodeString(EMPTY)) && !world.isAir(x, y, z)) {
						throw new FormattedException(StringDecoder.decode(EMPTY));
					}
				}
				else {
					world1 = world;
				}

				if (world1.setBlock(x, y, z, block, meta, 3)) {
					if (hasTag) {
						BlockEntity blockEntity = world.getBlockEntity(x, y, z);

						if (blockEntity != null) {
							// The target's x, y and z are put into the tag just before the block
							// entity reads it.
							tag.putInt(StringDecoder.decode(EMPTY), x);
							tag.putInt(TextDecoder.decodeString(EMPTY), y);
							tag.putInt(StringDecoder.decode(EMPTY), z);
							blockEntity.readNbt(tag);
						}
					}

					logInfo(sender, TextDecoder.decodeString(EMPTY));
				}
				else {
					throw new FormattedException(TextDecoder.decodeString(EMPTY));
				}
			}
		}
	}

	@Override
	public int getPriority() {
		return 2;
	}
	
	@Override
	public List tabComplete(CommandSender sender, String[] args) {
		// Suggests block names from the registry for the fourth argument and one of three mode
		// words for the sixth; other positions get no suggestions.
		return args.length == 4 ? filterSuffixMatchesIterable(args, Block.REGISTRY.getNames()) : (args.length == 6 ? filterSuffixMatches(args, TextDecoder.decodeString(EMPTY), StringDecoder.decode(EMPTY), TextDecoder.decodeString(EMPTY)) : null);
	}
	
	private static final String EMPTY = "";
	
	@Override
	public String getUsage() {
		return StringDecoder.decode(EMPTY);
	}
	
	@Override
	public String getHelp(CommandSender sender) {
		return TextDecoder.decodeString(EMPTY);
	}

}
