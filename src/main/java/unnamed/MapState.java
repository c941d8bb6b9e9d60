/*
 * Holds one map's saved state, its centre, dimension, scale and 128 by 128 colour grid, plus live
 * player markers keyed by name. updatePlayer drops holders who died or no longer carry the stack
 * and marks those in the map's dimension; getUpdateData packs the markers into bytes. read and
 * save cover only centre, dimension, scale and colours.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapState extends SavedData {

    public final String id;
    public int xCenter;
    public int zCenter;
    public byte dimension;
    public byte scale;
    /**
     * One byte per pixel, 16384 in all; read replaces it only with an array of exactly this
     * length.
     */
    public byte[] colors = new byte[128 * 128];
    public Map decorations = new LinkedHashMap();
    private final List<MapData> players = new ArrayList<MapData>();

    public MapState(String name) {
        super(name);
        this.id = name;
    }

    public void initialize() {
        this.markDirty();
    }

    public void markDirty(int x, int minY, int maxY) {
        this.markDirty();
    }

    /**
     * Matches by identity, else appends a new entry, so each player appears once.
     */
    public MapData getMapData(PlayerEntity player) {
        for (MapData data : this.players) {
            if (data.player == player) {
                return data;
            }
        }
        MapData data = new MapData(player);
        this.players.add(data);
        return data;
    }

    public void updatePlayer(PlayerEntity player, ItemStack2 stack) {
        // Registers the caller first, so this same call's loop checks it too.
        this.getMapData(player);
        Iterator<MapData> iterator = this.players.iterator();
        while (iterator.hasNext()) {
            MapData data = iterator.next();
            String key = data.player.getName();
            if (data.player.isDead || !data.player.inventory.contains(stack)) {
                iterator.remove();
                this.decorations.remove(key);
            } else if (data.player.dimension == this.dimension) {
                this.placeDecoration(key, data.player.posX, data.player.posZ, data.player.rotationYaw);
            }
        }
    }

    private void placeDecoration(String key, double x, double z, float yaw) {
        // Blocks per map pixel: scale 0 gives 1, scale 4 gives 16.
        int size = 1 << this.scale;
        float mapX = (float)(x - this.xCenter) / size;
        float mapZ = (float)(z - this.zCenter) / size;
        // Markers beyond 63 pixels from the centre on either axis are removed, not clamped.
        if (mapX < -63.0F || mapX > 63.0F || mapZ < -63.0F || mapZ > 63.0F) {
            this.decorations.remove(key);
            return;
        }
        Decoration decoration = new Decoration();
        decoration.type = 0;
        // Two marker steps per pixel, truncated: with xCenter 0 and scale 0, x = 10 gives 20.5,
        // stored as 20.
        decoration.x = (byte)(mapX * 2.0F + 0.5F);
        decoration.y = (byte)(mapZ * 2.0F + 0.5F);
        // Sixteen headings: yaw 90 gives 4, and yaw -90 gives -4, which floorMod turns into 12.
        decoration.rotation = (byte)(Math.floorMod(Math.round(yaw * 16.0F / 360.0F), 16));
        // Putting an existing key replaces its marker but keeps its place in LinkedHashMap order.
        this.decorations.put(key, decoration);
    }

    public byte[] getUpdateData(ItemStack2 stack, World2 world, PlayerEntity player) {
        // One leading byte, then three per marker: two markers give 7 bytes.
        byte[] data = new byte[this.decorations.size() * 3 + 1];
        data[0] = 1;
        int at = 1;
        for (Object value : this.decorations.values()) {
            Decoration decoration = (Decoration)value;
            // Type in the high four bits, rotation in the low four: type 0 with rotation 12 packs
            // to 12.
            data[at++] = (byte)(decoration.type << 4 | decoration.rotation & 15);
            data[at++] = decoration.x;
            data[at++] = decoration.y;
        }
        return data;
    }

    @Override
    public void read(CompoundTag tag) {
        this.dimension = tag.getByte(NbtKeys.decodeString(""));
        this.xCenter = tag.getInt(NbtKeys.decodeString(""));
        this.zCenter = tag.getInt(NbtKeys.decodeString(""));
        // Clamped into 0 to 4, so a stored 7 reads back as 4.
        this.scale = (byte)Math.max(0, Math.min(4, tag.getByte(NbtKeys.decodeString(""))));
        byte[] stored = tag.getByteArray(NbtKeys.decodeString(""));
        if (stored.length == this.colors.length) {
            this.colors = stored;
        }
    }

    @Override
    public void save(CompoundTag tag) {
        tag.setByte(NbtKeys.decodeString(""), this.dimension);
        tag.setInt(NbtKeys.decodeString(""), this.xCenter);
        tag.setInt(NbtKeys.decodeString(""), this.zCenter);
        tag.setByte(NbtKeys.decodeString(""), this.scale);
        tag.setByteArray(NbtKeys.decodeString(""), this.colors);
    }

    public static final class Decoration {
        public byte type;
        public byte x;
        public byte y;
        public byte rotation;
    }
}
