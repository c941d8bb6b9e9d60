/*
 * Declares writing a char type at an int index, either as a cell or as a marker.
 */
package unnamed;

public interface CharGrid extends BanList {
    void writeCell(int i, char type);

    void writeMarker(int i, char type);
}
