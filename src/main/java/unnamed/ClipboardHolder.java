/*
 * Abstracts read and write access to a clipboard's Transferable contents.
 */
package unnamed;

import java.awt.datatransfer.Transferable;

public interface ClipboardHolder {

    Transferable getContents();

    void setContents(Transferable clipboard);
}
