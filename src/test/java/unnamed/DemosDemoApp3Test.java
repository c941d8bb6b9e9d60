/*
 * Checks that Scene's empty map draws nothing and that BlockMap reads a tile layer into cells. The
 * layer's data is built the way BlockMap reads it: each gid as four bytes with the low byte first,
 * gzip-compressed, then encoded as Base64 text.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class DemosDemoApp3Test {
    /**
     * GZIPOutputStream.write keeps only the low eight bits of its int argument, so the shifts emit
     * each gid low byte first.
     */
    private static String gzipBase64(int... gids) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            for (int gid : gids) {
                out.write(gid);
                out.write(gid >> 8);
                out.write(gid >> 16);
                out.write(gid >> 24);
            }
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    // DemoApp3's map is named by hidden refs: it is the empty placeholder, and drawing it each frame makes no GL call.
    @Test
    void hiddenMapIsEmptyAndDrawsNothing() {
        Scene scene = new Scene(ShaderObject.decode(""), Shape.decryptString(""));
        assertEquals(0, scene.getLayerCount());
        assertEquals(0, scene.layers.size());
        // Resizing the empty scene must not throw.
        scene.resize(350, 150);
    }

    // A layer's cells through its map: a gid is tile gid - first gid of the last sheet whose first gid is not above
    // it; gid 0 is an empty cell. The map format's names are hidden, so the layer element carries them as the code
    // reads them.
    @Test
    void layerCellsPointAtTheSheetHoldingTheirGid() throws Exception {
        Scene scene = new Scene("", "");
        // Two sheets with first gids 1 and 5; each cell below records which sheet index its gid
        // falls in.
        scene.tileSets.add(new MapTileSet(0, 1, 32, new TileMatrix(new Font3(64, 64), 32, 32)));
        scene.tileSets.add(new MapTileSet(1, 5, 32, new TileMatrix(new Font3(64, 64), 32, 32)));
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        // With strict checking off, createElement and setAttribute accept names that are not valid
        // XML names.
        doc.setStrictErrorChecking(false);
        Element layer = doc.createElement(MapStrings.decodeString(""));
        // The value 2 gives the layer two columns, as the cells show: gids 0 and 4 fill the first
        // row, 5 and 7 the second.
        layer.setAttribute(MapStrings.decodeString(""), "2");
        Element data = doc.createElement(MapStrings.decodeString(""));
        data.appendChild(doc.createTextNode(gzipBase64(0, 4, 5, 7)));
        layer.appendChild(data);

        BlockMap map = new BlockMap(scene, layer);
        // Each cell holds sheet, tile within the sheet, and gid. Gid 0 is empty, {-1, 0, 0}. Gid 4
        // is below 5, so it falls in sheet 0 as tile 4 - 1 = 3. Gid 7 falls in sheet 1 as tile 7 -
        // 5 = 2.
        assertArrayEquals(new int[] {-1, 0, 0}, map.cells[0][0]);
        assertArrayEquals(new int[] {0, 3, 4}, map.cells[1][0]);
        assertArrayEquals(new int[] {1, 0, 5}, map.cells[0][1]);
        assertArrayEquals(new int[] {1, 2, 7}, map.cells[1][1]);

        // setCell recomputes the whole triple from the new gid: 2 becomes sheet 0, tile 1, and 0
        // empties the cell again.
        map.setCell(0, 0, 2);
        assertArrayEquals(new int[] {0, 1, 2}, map.cells[0][0]);
        map.setCell(1, 1, 0);
        assertArrayEquals(new int[] {-1, 0, 0}, map.cells[1][1]);
    }
}
