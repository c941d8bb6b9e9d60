/*
 * Declares the GL enum values the renderer passes as targets, capabilities, modes and formats,
 * plus the abstract GL calls an implementation must supply. The three gl-prefixed default methods
 * at the end only forward to enableState, bindTexture and texParameter, so an implementation gets
 * them for free. The interface holds no state of its own; any GL state lives behind the
 * implementation.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Access to the GL calls and constants used by the renderer.
 */

public interface GLApi {

	/**
	 * A texture wrap value, given as the value argument of texParameter under TEXTURE_WRAP_S or
	 * TEXTURE_WRAP_T, like CLAMP.
	 */
	int MIRROR_CLAMP_TO_EDGE = 34627;

	int LINEAR = 9729;
	
	int TEXTURE_ENV = 8960;
	
	/**
	 * The four clip planes are consecutive, 12288 to 12291, so plane n is CLIP_PLANE0 + n; for
	 * example, plane 2 is 12290, which equals CLIP_PLANE2.
	 */
	int CLIP_PLANE0 = 12288;
	
	/**
	 * ONE and ZERO are blend factors for blendFunc, and their values are simply 1 and 0.
	 */
	int ONE = 1;
	
	int ONE_MINUS_SRC_ALPHA = 771;
	
	int COLOR_CLEAR_VALUE = 3106;
	
	int MODELVIEW_MATRIX = 2982;
	
	int RGBA = 6408;
	
	/**
	 * COMPILE and COMPILE_AND_EXECUTE are the mode argument of newList, and they differ by one
	 * (4864 and 4865).
	 */
	int COMPILE = 4864;
	
	int MODULATE = 8448;
	
	int CLIP_PLANE1 = 12289;
	
	int MAX_TEXTURE_SIZE = 3379;
	
	/**
	 * TRIANGLES, LINES, LINE_STRIP, QUADS and TRIANGLE_FAN are primitive modes for begin, which
	 * must be closed by end.
	 */
	int TRIANGLES = 4;
	
	int BGRA = 32993;
	
	int SCISSOR_TEST = 3089;
	
	int BLEND = 3042;
	
	int RGBA16 = 32859;
	
	int SRC_ALPHA = 770;
	
	int ONE_MINUS_SRC_COLOR = 769;
	
	int SRC_COLOR = 768;
	
	int POLYGON_SMOOTH = 2881;
	
	int POINT_SMOOTH = 2832;
	
	int DEPTH_TEST = 2929;
	
	int COLOR_SUM = 33880;
	
	int CLIP_PLANE3 = 12291;
	
	int TEXTURE_ENV_MODE = 8704;
	
	int TEXTURE_WRAP_S = 10242;
	
	int TEXTURE_MAG_FILTER = 10240;
	
	int TEXTURE_2D = 3553;
	
	int NOTEQUAL = 517;
	
	int EQUAL = 514;
	
	int ALWAYS = 519;
	
	int LINE_SMOOTH = 2848;

	int ZERO = 0;
	
	/**
	 * Each buffer bit is a single power of two (16384 is 1 << 14, and 256 is 1 << 8), so the
	 * colour and depth bits can be OR-ed into one clear mask of 16640.
	 */
	int COLOR_BUFFER_BIT = 16384;
	
	int DST_ALPHA = 772;
	
	int DEPTH_BUFFER_BIT = 256;
	
	int UNSIGNED_BYTE = 5121;
	
	int LINES = 1;
	
	int RGB = 6407;
	
	int COMPILE_AND_EXECUTE = 4865;
	
	int LINE_STRIP = 3;
	
	int CLIP_PLANE2 = 12290;
	
	int TEXTURE_WRAP_T = 10243;
	
	int LINE_WIDTH = 2849;
	
	/**
	 * Has the same value as RGBA, 6408, so either name gives the same internal format.
	 */
	int RGBA_INTERNAL_FORMAT = 6408;
	
	int ONE_MINUS_DST_ALPHA = 773;
	
	int QUADS = 7;
	
	int CLAMP = 10496;
	
	int NEAREST = 9728;
	
	int TEXTURE_MIN_FILTER = 10241;
	
	int TRIANGLE_FAN = 6;
	
	void popMatrix();
	
	void setLineWidth(float width);
	
	void bindTexture(int target, int texture);
	
	void setColor(float red, float green, float blue, float alpha);
	
	void enableBlend();
	
	void clearColor(float red, float green, float blue, float alpha);
	
	void enableState(int capability);
	
	void disableState(int capability);
	
	void uploadVertices(int target, int level, int xOffset, int yOffset, int zOffset, int width, int height, int depth, ByteBuffer data);
	
	void loadMatrixBuffer(int mode, FloatBuffer matrix);
	
	void texParameter(int target, int name, int value);
	
	void texEnv(int name, int value);
	
	void multMatrix(FloatBuffer matrix);
	
	/**
	 * Unlike glTexImage2D below, this call takes no border or type argument.
	 */
	void texImage2D(int target, int level, int internalFormat, int width, int height, int format, ByteBuffer pixels);
	
	void colorMask(boolean red, boolean green, boolean blue, boolean alpha);
	
	void translate(float x, float y, float z);
	
	void blendFunc(int source, int destination);
	
	void rotate(float x, float y, float z);
	
	void pushAttrib();
	
	void popAttrib();
	
	void getIntegers(IntBuffer buffer);
	
	void setPolygonMode(int face, int mode);
	
	void setShadeModel(int mode);
	
	void setFogDensity(float density);
	
	void setAmbient(float red, float green, float blue);
	
	void setByteColor(byte red, byte green, byte blue);
	
	void beginQuads();
	
	void endQuads();
	
	void getDoubles(int name, DoubleBuffer buffer);
	
	int getInteger(int name);
	
	void getIntegerBuffer(int name, IntBuffer buffer);
	
	void readPixels(IntBuffer buffer);
	
	boolean isEnabled();
	
	void setStencil(int function, int reference, int mask);
	
	void setPointSize(float size);
	
	void setFloat(float value);
	
	void readBuffer(int x, int y, int width, int height, ByteBuffer buffer);
	
	void deleteList(int list);
	
	boolean isEnabledList();
	
	void setCullFace(int face);
	
	void setVertexPointer(int target, int level, int xOffset, int yOffset, int x, int y, int width, int height);
	
	void setPointerBuffer(int target, int level, int xOffset, int yOffset, int width, int height, int format, int type, ByteBuffer data);
	
	void setIndex(int target, int index);
	
	void endFrame();
	
	void setClearColor(float red, float green, float blue, float alpha);
	
	void setDepthRange(float near, float far);
	
	void setRange(float start, float end);
	
	void setEnabledFlag(boolean enabled);
	
	void setTexture(int texture);
	
	float[] getMatrix();
	
	void setMatrixMode(int mode, int value);
	
	void setViewport(int x, int y, int width, int height);

	/**
	 * genLists reserves display list names; newList with a compile mode, then endList, records a
	 * list that callList replays and deleteList or deleteLists releases.
	 */
	int genLists(int range);

	void newList(int list, int mode);

	void endList();

	void callList(int list);

	void deleteLists(int list, int range);

	void pushMatrix();

	void begin(int mode);

	void end();

	void vertex(float x, float y);

	void moveTo(float u, float v);

	boolean canTextureMirrorClamp();

	/**
	 * The full form, with border and pixel type given explicitly.
	 */
	void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, ByteBuffer pixels);

	/**
	 * Forwards to enableState with the capability unchanged.
	 */
	default void glEnable(int capability) {
		enableState(capability);
	}

	/**
	 * Forwards to bindTexture.
	 */
	default void glBindTexture(int target, int texture) {
		bindTexture(target, texture);
	}

	/**
	 * Forwards to texParameter.
	 */
	default void glTexParameteri(int target, int name, int value) {
		texParameter(target, name, value);
	}
}
