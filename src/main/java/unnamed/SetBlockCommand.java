/*
 * A command that checks whether the block at given coordinates matches an expected block, and
 * optionally its metadata and block-entity NBT, and sends feedback only when every check passes.
 * execute parses three coordinates against the sender's position, then the block name, an optional
 * metadata value and an optional NBT tag. It then compares them with the world in a fixed order
 * (block, then metadata, then tile data) and throws at the first mismatch. deepEquals provides the
 * NBT comparison as a containment test, so extra keys in the real tag never cause a failure.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class SetBlockCommand extends ArgumentParser {
    @Override
    public String getName(CommandSender world) {
        return DelegatingRunnable.decode("");
    }

    /**
     * Checks that the first tag matches the second; compounds are compared
     * key by key over the first tag's keys, recursing into sub-compounds.
     */
    public boolean deepEquals(NbtTagBase a, NbtTagBase b) {
        if (a == b)
            return true;
        if (a == null)
            return true;
        if (b == null)
            return false;
        if (!a.getClass().equals(b.getClass()))
            return false;
        if (a instanceof CompoundTag) {
            CompoundTag a1 = (CompoundTag) a;
            CompoundTag b1 = (CompoundTag) b;
            // Returns false at the first key whose values differ and true once the keys are used
            // up. Keys present only in b are never visited, so a={x:1} matches b={x:1,y:2}.
            Iterator iterator = a1.keySet().iterator();
            String key;
            do {
                if (!iterator.hasNext())
                    return true;
                key = (String) iterator.next();
            } while (deepEquals(a1.get(key), b1.get(key)));
            return false;
        } else
            return a.equals(b);
    }

    @Override
    public List tabComplete(CommandSender server, String[] args) {
        // Only the fourth argument, the block name, is completed from all block-state names. Every
        // other position returns null.
        if (args.length == 4)
            return filterSuffixMatchesIterable(args, BlockState.ALL.getNames());
        return null;
    }

    @Override
    public void execute(CommandSender server, String[] args) {
        if (args.length < 4)
            throw new FormattedText(DataDirs.decodeString(""));
        int cx = server.getPosition().x;
        int cy = server.getPosition().y;
        int cz = server.getPosition().z;
        // Each coordinate argument is parsed together with the sender's matching block coordinate.
        double px = parseDoubleBounded(server, cx, args[0]);
        double py = parseDoubleBounded(server, cy, args[1]);
        double pz = parseDoubleBounded(server, cz, args[2]);
        int x = FastMath.floorToInt(px);
        int y = FastMath.floorToInt(py);
        int z = FastMath.floorToInt(pz);
        BlockState shape = BlockState.parse(args[3]);
        if (shape == null) {
            throw new DefaultSpell(DataDirs.decodeString(""), args[3]);
        }
        // -1 means the metadata is not checked. The parser accepts -1 to 15, so an explicit -1
        // also turns the check off, because the test below is meta > -1.
        int meta = -1;
        if (args.length >= 5) {
            meta = parseIntInRange(server, args[4], -1, 15);
        }
        World2 world = server.getWorld();
        if (!world.isLoaded(x, y, z)) {
            throw new FormattedException(DelegatingRunnable.decode(""));
        }
        boolean hasTag = false;
        CompoundTag tag = new CompoundTag();
        // NBT is read only when a sixth argument exists and the block has properties. Arguments
        // from index 5 onward are joined into one string, so the tag text may span several
        // arguments.
        if (args.length >= 6 && shape.hasProperties()) {
            String stateStr = joinFrom(server, args, 5).getText();
            try {
                NbtTagBase base;
                // A tag that parses but is not a compound is rejected. Parse failures
                // (StringTableB) are rethrown as FormattedException carrying the parser's message.
                if (!((base = TagParser.parse(stateStr)) instanceof CompoundTag)) {
                    throw new FormattedException(DataDirs.decodeString(""), DelegatingRunnable.decode(""));
                }
                hasTag = true;
                tag = (CompoundTag) base;
            } catch (StringTableB e) {
                throw new FormattedException(DataDirs.decodeString(""), e.getMessage());
            }
        }
        // Block identity is compared by reference, and it is tested before metadata and tile data,
        // so the first failing check decides which error is reported.
        BlockState worldBlock = world.getBlockState(x, y, z);
        if (worldBlock != shape) {
            throw new FormattedException(DelegatingRunnable.decode(""), x, y, z, worldBlock.getName(), shape.getName());
        }
        if (meta > -1) {
            int worldMeta = world.getMetadata(x, y, z);
            if (worldMeta != meta) {
                throw new FormattedException(DataDirs.decodeString(""), x, y, z, worldMeta, meta);
            }
        }
        if (hasTag) {
            BlockEntity tile = world.getTile(x, y, z);
            if (tile == null) {
                throw new FormattedException(DelegatingRunnable.decode(""), x, y, z);
            }
            // The tile's current state is written into a fresh compound so that the user's tag can
            // be tested for containment within it.
            CompoundTag realTag = new CompoundTag();
            tile.writeNbt(realTag);
            if (!deepEquals(tag, realTag)) {
                throw new FormattedException(DataDirs.decodeString(""), x, y, z);
            }
        }
        // Reached only after all requested checks pass.
        server.sendFeedback(new TranslatableText(DelegatingRunnable.decode(""), x, y, z));
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public String getUsage() {
        return DelegatingRunnable.decode("");
    }
}
