package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.zip.GZIPInputStream;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * BlockMap represents a tile map, loaded from an XML map element
 */
public final class BlockMap {

    /** The decoding table for the Base 64 data */
    private static byte[] decodeTable = new byte[256];

    static {
        for (int i=0;i<256;i++) {
            BlockMap.decodeTable[i] = (byte) -1;
        }

        for (int i='A';i<='Z';i++) {
            BlockMap.decodeTable[i] = (byte) (i-'A');
        }
        for (int i='a';i<='z';i++) {
            BlockMap.decodeTable[i] = (byte) (26+i-'a');
        }
        for (int i='0';i<='9';i++) {
            BlockMap.decodeTable[i] = (byte) (52+i-'0');
        }

        BlockMap.decodeTable['+'] = 62;
        BlockMap.decodeTable['/'] = 63;
    }

    /** The width of this map in tiles */
    public int width;

    /** The height of this map in tiles */
    public int height;

    /** The arrays of cells, by [x,y] */
    public int[][][] cells;

    /** The tile set that this map uses */
    private final Scene tileSet;

    /** The name of this map */
    public String name;

    /** The layer passed along when rows are marked dirty */
    public int layer;

    /** The properties assocated with this map */
    public Properties properties;

    /**
     * Utility method to decode base 64 byte data from XML
     *
     * @param data The base 64 data to decode
     * @return The decoded base 64 data
     */
    private byte[] decodeBase64(char[] data) {
       int temp = data.length;
       for (int ix=0;ix<data.length;ix++) {
          if ((data[ix] > 255) || BlockMap.decodeTable[data[ix]] < 0) {
             temp--;
          }
       }
       int len = (temp / 4) * 3;
       if ((temp % 4) == 3) {
          len += 2;
       }
       if ((temp % 4) == 2) {
          len += 1;
       }
       byte[] out = new byte[len];
       int shift =0;
       int accum = 0;
       int index = 0;
       
       for (int ix=0;ix<data.length;ix++) {
          int value = (data[ix] > 255) ? -1 : BlockMap.decodeTable[data[ix]];
          if (value >= 0) {
             accum <<= 6;
             shift += 6;
             accum |= value;
             if (shift >= 8) {
                shift -= 8;
                out[index++] = (byte) ((accum >> shift) & 0xff);
             }
          }
       }
       if (index != out.length) {
          throw new RuntimeException(MapStrings.decodeString("")+index+MapStrings.decodeString("")+out.length+MapStrings.decodeString(""));
       }
       
       return out;
    }
    
    /**
     * Set a cell on the map
     *
     * @param x The x position of the cell to be set
     * @param y The y position of the cell to be set
     * @param tile The tile reference to be set
     */
    public void setCell(int x, int y, int tile) {
        if (tile == 0) {
            cells[x][y][0] = -1;
            cells[x][y][1] = 0;
            cells[x][y][2] = 0;
            return;
        }

        MapTileSet info = tileSet.getTileInfo(tile);
        cells[x][y][0] = info.index;
        cells[x][y][1] = tile-info.base;
        cells[x][y][2] = tile;
    }

    /**
     * Create a new map from its XML element
     *
     * @param mapSource The tileset backing this map
     * @param elem The element describing the map
     * @throws GameException3 Indicates a failure to read the map
     */
    public BlockMap(Scene mapSource, Element elem) throws GameException3 {
        tileSet = mapSource;
        name = elem.getAttribute(MapStrings.decodeString(""));

        width = Integer.parseInt(elem.getAttribute(MapStrings.decodeString("")));
        height = Integer.parseInt(elem.getAttribute(MapStrings.decodeString("")));

        cells = new int[width][height][3];

        Element propsElement = (Element) elem.getElementsByTagName(MapStrings.decodeString("")).item(0);
        if (propsElement != null) {
            NodeList properties = propsElement.getElementsByTagName(MapStrings.decodeString(""));
            if (properties != null) {
                this.properties = new Properties();

                for (int p=0;p<properties.getLength();p++) {
                    Element propElement = (Element) properties.item(p);

                    String name = propElement.getAttribute(MapStrings.decodeString(""));
                    String value = propElement.getAttribute(MapStrings.decodeString(""));

                    this.properties.setProperty(name, value);
                }
            }
        }

        Element data = (Element) elem.getElementsByTagName(MapStrings.decodeString("")).item(0);
        String encoding = data.getAttribute(MapStrings.decodeString(""));
        String compression = data.getAttribute(MapStrings.decodeString(""));

        if (!(encoding.equals(MapStrings.decodeString("")) && compression.equals(MapStrings.decodeString("")))) {
            throw new GameException3(MapStrings.decodeString("")+encoding + MapStrings.decodeString("") + compression+MapStrings.decodeString(""));
        }

        Node cdata = data.getFirstChild();
        char[] enc = cdata.getNodeValue().trim().toCharArray();
        byte[] dec = decodeBase64(enc);

        try {
            GZIPInputStream is = new GZIPInputStream(new ByteArrayInputStream(dec));

            for (int y=0;y<height;y++) {
                for (int x=0;x<width;x++) {
                    int tileId = 0;
                    tileId |= is.read();
                    tileId |= is.read() << 8;
                    tileId |= is.read() << 16;
                    tileId |= is.read() << 24;

                    if (tileId == 0) {
                        cells[x][y][0] = -1;
                        cells[x][y][1] = 0;
                        cells[x][y][2] = 0;
                        continue;
                    } else {
                        MapTileSet info = tileSet.getTileInfo(tileId);
                        if (info != null) {
                            cells[x][y][0] = info.index;
                            cells[x][y][1] = tileId - info.base;
                        }
                        cells[x][y][2] = tileId;
                    }
                }
            }
        } catch (IOException e) {
           Log.errorThrowable(e);
            throw new GameException3(MapStrings.decodeString(""));
        }
    }

    /**
     * Get the id of a tile taking into account rotations etc
     *
     * @param x The x position of the tile to look up
     * @param y The y position of the tile to look up
     * @return The id of the tile on the map
     */
    public int getTileId(int x, int y) {
        return cells[x][y][2];
    }

    /**
     * Render part of a single row of the tile map, layer by layer.
     *
     * @param x The x position to render the map at
     * @param y The y position to render the map at
     * @param sx The x tile position to start rendering from
     * @param sy The y tile position to start rendering from
     * @param width The width in tiles of the region to render
     * @param ty The row to render, relative to sy
     * @param lineByLine True if each layer is flushed and its row marked dirty
     * @param tileWidth The tile width to use when rendering
     * @param tileHeight The tile height to use when rendering
     */
    public void draw(int x, int y, int sx, int sy, int width, int ty, boolean lineByLine, int tileWidth, int tileHeight) {
        for (int i=0;i<tileSet.getLayerCount();i++) {
            MapTileSet info = null;

            for (int xp=0;xp<width;xp++) {
                if (sx + xp < 0) {
                    continue;
                }
                if (sy + ty < 0) {
                    continue;
                }
                if (sx + xp >= this.width) {
                    continue;
                }
                if (sy + ty >= this.height) {
                    continue;
                }

                if (cells[sx + xp][sy + ty][0] != i) {
                    continue;
                }
                if (info == null) {
                    info = tileSet.getLayer(i);
                    info.renderer.startUse();
                }

                int xs = info.getSourceX(cells[sx + xp][sy + ty][1]);
                int ys = info.getSourceY(cells[sx + xp][sy + ty][1]);

                // tiles taller than the given tile height are shifted up by the difference
                int batchOffset = info.tileHeight - tileHeight;

                info.renderer.drawTile(x + xp * tileWidth, y + ty * tileHeight - batchOffset, xs, ys);
            }

            if (lineByLine) {
                if (info != null) {
                    info.renderer.endUse();
                    info = null;
                }

                tileSet.markDirty(ty, ty + sy, this.layer);
            }

            if (info != null) {
                info.renderer.endUse();
            }
        }
    }
}
