/*
 * Manages an off-screen render target: an EXT framebuffer object with a colour texture and, when
 * hasDepth is set, a 24-bit depth renderbuffer, which can be drawn into and then shown as a
 * screen-filling quad. The constructor sets the clear colour and calls resize. resize deletes any
 * earlier objects, calls allocate, runs checkStatus and unbinds. The ids hold -1 while nothing is
 * allocated, and delete resets them to -1. Binding, allocation, deletion and drawing are skipped
 * when GlStateHelper.isFramebufferEnabled() is false, and then only the sizes are kept.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

public final class FrameBuffer {
    
    /**
     * The ids start at -1 so that resize's framebufferId >= 0 test skips delete on the first call;
     * the default clear colour is white with zero alpha.
     */
    public FrameBuffer(int width, int height, boolean hasDepth) {
        this.hasDepth = hasDepth;
        framebufferId = -1;
        textureId = -1;
        depthBuffer = -1;
        clearColor = new float[4];
        clearColor[0] = 1.0F;
        clearColor[1] = 1.0F;
        clearColor[2] = 1.0F;
        clearColor[3] = 0.0F;
        resize(width, height);
    }
    
    public void bindTexture() {
        if (GlStateHelper.isFramebufferEnabled()) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        }
    }
    
    public void unbindTexture() {
        if (GlStateHelper.isFramebufferEnabled()) {
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
        }
    }
    
    /**
     * Stores the filter, applies it to both minification and magnification, and clamps wrapping on
     * both axes. The 2D binding is left at 0, not restored.
     */
    public void setFilter(int filter) {
        if (GlStateHelper.isFramebufferEnabled()) {
            this.filter = filter;
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, filter);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, filter);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_CLAMP);
            GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_CLAMP);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
            return;
        } else {
            return;
        }
    }
    
    /**
     * When disabled, only the size is stored. Otherwise a status failure in checkStatus surfaces
     * here as a RuntimeException, and so also from the constructor.
     */
    public void resize(int width, int height) {
        if (!GlStateHelper.isFramebufferEnabled()) {
            this.width = width;
            this.height = height;
            return;
        }
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        if (framebufferId >= 0) {
            delete();
        }
        allocate(width, height);
        checkStatus();
        EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, 0);
    }
    
    /**
     * With setViewport true the viewport is set to the buffer size, for example glViewport(0, 0,
     * 256, 128) for a 256x128 buffer; callers must restore their own viewport.
     */
    public void bind(boolean setViewport) {
        if (GlStateHelper.isFramebufferEnabled()) {
            EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, framebufferId);
            if (setViewport) {
                GL11.glViewport(0, 0, width, height);
            }
        }
    }
    
    /**
     * texWidth and texHeight always equal width and height here, so the ratios in drawTexture are
     * 1.
     */
    public void allocate(int width, int height) {
        int k = 32856;
        int l = 9729;
        this.width = width;
        this.height = height;
        texWidth = width;
        texHeight = height;
        if (!GlStateHelper.isFramebufferEnabled()) {
            clear();
            return;
        }
        framebufferId = EXTFramebufferObject.glGenFramebuffersEXT();
        textureId = TextureUploader2.createTexture();
        if (hasDepth) {
            depthBuffer = EXTFramebufferObject.glGenRenderbuffersEXT();
        }
        // setFilter leaves the texture binding at 0, which is why the texture is bound again on
        // the next line.
        setFilter(l);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
        // Null pixel data reserves texWidth by texHeight of storage without uploading anything.
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, k, texWidth, texHeight, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) (null));
        EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, framebufferId);
        EXTFramebufferObject.glFramebufferTexture2DEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_COLOR_ATTACHMENT0_EXT, GL11.GL_TEXTURE_2D, textureId, 0);
        if (hasDepth) {
            EXTFramebufferObject.glBindRenderbufferEXT(EXTFramebufferObject.GL_RENDERBUFFER_EXT, depthBuffer);
            // The depth storage takes the same size as the colour texture.
            EXTFramebufferObject.glRenderbufferStorageEXT(EXTFramebufferObject.GL_RENDERBUFFER_EXT, GL14.GL_DEPTH_COMPONENT24, texWidth, texHeight);
            EXTFramebufferObject.glFramebufferRenderbufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, EXTFramebufferObject.GL_DEPTH_ATTACHMENT_EXT, EXTFramebufferObject.GL_RENDERBUFFER_EXT, depthBuffer);
        }
        // clear binds the framebuffer, sets its viewport, clears it and unbinds it, so the new
        // buffer starts in a known state.
        clear();
        unbindTexture();
    }
    
    /**
     * The colour buffer is always cleared. Depth is added to the mask and reset to 1.0 only when
     * hasDepth is set. The viewport set by bind(true) stays in place afterwards.
     */
    public void clear() {
        bind(true);
        GL11.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
        int i = GL11.GL_COLOR_BUFFER_BIT;
        if (hasDepth) {
            GL11.glClearDepth(1.0D);
            i |= GL11.GL_DEPTH_BUFFER_BIT;
        }
        GL11.glClear(i);
        unbind();
    }
    
    /**
     * The first case is the only status that returns. Each of the six other listed codes throws
     * with its own message, and any other code leaves the switch and throws with the code appended
     * to the message.
     */
    public void checkStatus() {
        int i;
        switch (i = EXTFramebufferObject.glCheckFramebufferStatusEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT)) {
            case 36053:
                return;
            
            case 36054:
                throw new RuntimeException(PlayerTool.unscrambleString(""));
                
            case 36055:
                throw new RuntimeException(ModulePlayer.decodeString(""));
                
            case 36057:
                throw new RuntimeException(ModulePlayer.decodeString(""));
                
            case 36058:
                throw new RuntimeException(PlayerTool.unscrambleString(""));
                
            case 36059:
                throw new RuntimeException(ModulePlayer.decodeString(""));
                
            case 36060:
                throw new RuntimeException(PlayerTool.unscrambleString(""));
        }
        throw new RuntimeException(new StringBuilder().insert(0, PlayerTool.unscrambleString("")).append(i).toString());
    }
    
    /**
     * Only stores the values, which take effect at the next clear.
     */
    public void setClearColor(float f, float f1, float f2, float f3) {
        clearColor[0] = f;
        clearColor[1] = f1;
        clearColor[2] = f2;
        clearColor[3] = f3;
    }
    
    public void unbind() {
        if (GlStateHelper.isFramebufferEnabled()) {
            EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, 0);
        }
    }
    
    /**
     * Each object is freed only if its id is above -1 and the id is then reset, so a second call
     * frees nothing.
     */
    public void delete() {
        if (GlStateHelper.isFramebufferEnabled()) {
            unbindTexture();
            unbind();
            if (depthBuffer > -1) {
                EXTFramebufferObject.glDeleteRenderbuffersEXT(depthBuffer);
                depthBuffer = -1;
            }
            if (textureId > -1) {
                TextureUploader2.deleteTexture(textureId);
                textureId = -1;
            }
            if (framebufferId > -1) {
                EXTFramebufferObject.glBindFramebufferEXT(EXTFramebufferObject.GL_FRAMEBUFFER_EXT, 0);
                EXTFramebufferObject.glDeleteFramebuffersEXT(framebufferId);
                framebufferId = -1;
            }
            return;
        } else {
            return;
        }
    }
    
    /**
     * The orthographic projection spans i by j with y=0 at the top and depth 1000 to 3000. The
     * -2000 translation places the quad at z=0 within that range. Alpha writes, depth testing and
     * depth writes are turned off while drawing. At the end only the depth mask and colour mask
     * are restored. Projection, modelview, viewport, texturing, lighting, alpha test and blend
     * keep the values set here.
     */
    public void drawTexture(int i, int j) {
        if (GlStateHelper.isFramebufferEnabled()) {
            GL11.glColorMask(true, true, true, false);
            GL11.glDisable(GL11.GL_DEPTH_TEST);
            GL11.glDepthMask(false);
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glLoadIdentity();
            GL11.glOrtho(0.0D, (double) i, (double) j, 0.0D, 1000D, 3000D);
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glLoadIdentity();
            GL11.glTranslatef(0.0F, 0.0F, -2000F);
            GL11.glViewport(0, 0, i, j);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glDisable(GL11.GL_LIGHTING);
            GL11.glDisable(GL11.GL_ALPHA_TEST);
            GL11.glDisable(GL11.GL_BLEND);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glEnable(GL11.GL_COLOR_MATERIAL);
            bindTexture();
            float f = i;
            float f1 = j;
            // Here f2 = width / texWidth and f3 = height / texHeight; allocate makes both 1.
            float f2 = (float) width / (float) texWidth;
            float f3 = (float) height / (float) texHeight;
            VertexBatch vertexbatch;
            (vertexbatch = VertexBatch.shared).beginQuads();
            vertexbatch.setColor(-1);
            // The corners go in the order (0,j), (i,j), (i,0), (0,0) and pair with (0,0), (f2,0),
            // (f2,f3), (0,f3), so the bottom screen edge gets the zero row.
            vertexbatch.setOffsets(0.0D, f1, 0.0D, 0.0D, 0.0D);
            vertexbatch.setOffsets(f, f1, 0.0D, f2, 0.0D);
            vertexbatch.setOffsets(f, 0.0D, 0.0D, f2, f3);
            vertexbatch.setOffsets(0.0D, 0.0D, 0.0D, 0.0D, f3);
            vertexbatch.flush();
            unbindTexture();
            GL11.glDepthMask(true);
            GL11.glColorMask(true, true, true, true);
            return;
        } else {
            return;
        }
    }
    
    /**
     * Each character is XORed with oddKey or evenKey according to its distance from the end, and
     * the length is kept. For "abc", c and a use oddKey and b uses evenKey; for an even length,
     * index 0 uses evenKey. Because XOR undoes itself, running the result through again returns
     * the input.
     */
    public static String unscramble(String s) {
        int i = (3 ^ 5) << 4 ^ 3 << 1;
        char ac[] = new char[s.length()];
        int evenKey = 5 << 4 ^ (3 << 2 ^ 3);
        int oddKey = 4 << 4 ^ 1;
        // walks backwards, alternating the two keys starting from the last char
        for (int j = ac.length - 1; j >= 0; j--) {
            ac[j] = (char) (s.charAt(j) ^ oddKey);
            if (--j < 0) {
                break;
            }
            ac[j] = (char) (s.charAt(j) ^ evenKey);
        }
        return new String(ac);
    }
    
    /**
     * framebufferId, textureId and depthBuffer hold -1 while nothing is allocated.
     */
    public int framebufferId;
    public int textureId;
    public int depthBuffer;
    public int width;
    public int height;
    public int texWidth;
    public int texHeight;
    /**
     * Holds the last value given to setFilter, and is set only when framebuffers are enabled.
     */
    public int filter;
    public boolean hasDepth;
    public float clearColor[];
    private static final  String EMPTY = "";

}
