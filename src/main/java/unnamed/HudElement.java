/*
 * A contract only: each call gets the slot index and mouse state, and renderHud also gets its
 * position, size and VertexBatch.
 */
package unnamed;

public interface HudElement {

    void renderHud(int slotIndex, int x, int y, int listWidth, int slotHeight, VertexBatch batch, int mouseX, int mouseY, boolean isHovering);

    boolean isVisible(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY);

    void tick(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY);
}
