/*
 * Loads a tile map from XML in the constructor and draws it. The root's sizes are read first, then
 * each tile sheet, whose image is cut into a TileMatrix, goes into tileSets, then each layer goes
 * into layers, numbered in document order. getTileInfo maps a gid to its sheet, and resize draws
 * the layers row by row. An empty file leaves zero sizes and no sheets or layers.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

// A tiled map of the 2D library: an XML map file, found as ResourceManager finds resources, with its tile sheets
// (images in tileSetsLocation, each cut into a TileMatrix) and its layers (BlockMap). A map that can't be found is empty.
public class Scene {
    private int width;
    private int height;
    private int tileWidth;
    private int tileHeight;
    protected final ArrayList<MapTileSet> tileSets = new ArrayList<>();
    protected final ArrayList<BlockMap> layers = new ArrayList<>();

    public Scene(String ref, String tileSetsLocation) throws GameException3 {
        // try-with-resources closes the stream whether loading finishes, returns early or throws.
        try (InputStream in = ResourceManager.openStream(ref)) {
            // The whole file is read first so an empty one can be caught before the parser sees
            // it.
            byte[] data = in.readAllBytes();
            if (data.length == 0) {
                // Returning here leaves width, height and both tile sizes at 0 and both lists
                // empty, so resize draws nothing and getTileInfo returns null.
                return;
            }
            // Malformed XML raises SAXException, which the catch below wraps together with ref.
            Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(data)).getDocumentElement();
            // Integer.parseInt throws NumberFormatException for a missing or non-numeric
            // attribute, and that exception is not among those caught below.
            this.width = Integer.parseInt(map.getAttribute(MapStrings.decodeString("")));
            this.height = Integer.parseInt(map.getAttribute(MapStrings.decodeString("")));
            this.tileWidth = Integer.parseInt(map.getAttribute(MapStrings.decodeString("")));
            this.tileHeight = Integer.parseInt(map.getAttribute(MapStrings.decodeString("")));

            NodeList sheets = map.getElementsByTagName(MapStrings.decodeString(""));
            // Sheets are taken in document order, and each one's list position i is passed as the
            // first MapTileSet argument.
            for (int i = 0; i < sheets.getLength(); i++) {
                Element sheet = (Element) sheets.item(i);
                int sheetTileWidth = Integer.parseInt(sheet.getAttribute(MapStrings.decodeString("")));
                int sheetTileHeight = Integer.parseInt(sheet.getAttribute(MapStrings.decodeString("")));
                // Only a sheet's first image element is used; item(0) gives null when there is
                // none, and the next line then throws NullPointerException.
                Element image = (Element) sheet.getElementsByTagName(MapStrings.decodeString("")).item(0);
                // The picture path is tileSetsLocation, a slash, then the image element's
                // attribute value.
                Font3 picture = new Font3(tileSetsLocation + "/" + image.getAttribute(MapStrings.decodeString("")));
                this.tileSets.add(new MapTileSet(i, Integer.parseInt(sheet.getAttribute(MapStrings.decodeString(""))),
                        sheetTileHeight, new TileMatrix(picture, sheetTileWidth, sheetTileHeight)));
            }

            NodeList layerElements = map.getElementsByTagName(MapStrings.decodeString(""));
            for (int i = 0; i < layerElements.getLength(); i++) {
                // Each layer reads its own data from its element and gets this scene as well.
                BlockMap layer = new BlockMap(this, (Element) layerElements.item(i));
                // Numbered after construction, from 0 in document order.
                layer.layer = i;
                this.layers.add(layer);
            }
        } catch (IOException | ParserConfigurationException | SAXException e) {
            // IO, parser-setup and XML errors, including a failure to close the stream, all come
            // out as GameException3 carrying ref.
            throw new GameException3(ref, e);
        }
    }

    // The tile sheet that holds a gid: the last one whose first gid is not above it.
    public MapTileSet getTileInfo(int gid) {
        // Every sheet is checked and later matches replace earlier ones: with bases 1 and 50, gid
        // 60 gives the second sheet, gid 10 the first, and gid 0 null.
        MapTileSet found = null;
        for (MapTileSet sheet : this.tileSets) {
            if (sheet.base <= gid) {
                found = sheet;
            }
        }
        return found;
    }

    public int getLayerCount() {
        return this.tileSets.size();
    }

    public MapTileSet getLayer(int index) {
        return this.tileSets.get(index);
    }

    // Called by a layer drawn line by line after each of its rows: a hook for subclasses that draw between rows.
    protected void markDirty(int visualY, int mapY, int layer) {
    }

    // Draws the whole map with its top left corner at x, y, row by row, each row layer by layer.
    public void resize(int x, int y) {
        // Rows form the outer loop and layers the inner one, so each row is drawn for every layer
        // in list order before the next row starts.
        for (int ty = 0; ty < this.height; ty++) {
            for (BlockMap layer : this.layers) {
                // Every call gets the same origin, the full map width, the current row ty and the
                // scene's tile size.
                layer.draw(x, y, 0, 0, this.width, ty, false, this.tileWidth, this.tileHeight);
            }
        }
    }
}
