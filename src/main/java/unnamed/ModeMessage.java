/*
 * Sends a single mode byte and, when visited, passes itself to a MessageVisitor's handleMode. The
 * no-argument constructor leaves mode at zero until read fills it.
 */
package unnamed;

import java.io.IOException;

public final class ModeMessage extends Packet2 {
    private int mode;
    
    @Override
    public void read(final DataStream dataStream) throws IOException {
        this.mode = dataStream.readByte();
    }
    
    public void accept(final MessageVisitor messageVisitor) {
        messageVisitor.handleMode(this);
    }

    /**
     * Any visitor that is not a MessageVisitor raises ClassCastException here.
     */
    @Override
    public void accept(final ElementVisitor elementVisitor) {
        this.accept((MessageVisitor)elementVisitor);
    }

    @Override
    public void write(final DataStream dataStream) throws IOException {
        dataStream.writeByte(this.mode);
    }

    public ModeMessage(int mode) {
    	this.mode = mode;
    }
    
    public ModeMessage() {
    	
    }
}
