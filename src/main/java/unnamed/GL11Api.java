/*
 * Every method forwards straight to one or a few lwjgl calls on the GL context that is current on
 * the calling thread. The class keeps no state, so each call acts on GL at once. Some methods fix
 * arguments the caller does not pass: the texture target, the pixel format and type, fog parameter
 * names, or the matrix read back. Pairing rules are GL's own: each push, begin and newList needs
 * its matching pop, end or endList.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GLContext;

/**
 * The GL calls of {@link GLApi} made straight on lwjgl's GL11 in immediate mode.
 * The few calls whose GL meaning neither a caller nor their names tell throw UnsupportedOperationException.
 */
public class GL11Api implements GLApi {

	public void popMatrix() {
		GL11.glPopMatrix();
	}

	public void pushMatrix() {
		GL11.glPushMatrix();
	}

	public void setLineWidth(float width) {
		GL11.glLineWidth(width);
	}

	public void bindTexture(int target, int texture) {
		GL11.glBindTexture(target, texture);
	}

	/**
	 * Binds to the 2D target only; bindTexture lets the caller choose the target.
	 */
	public void setTexture(int texture) {
		GL11.glBindTexture(TEXTURE_2D, texture);
	}

	public void setColor(float red, float green, float blue, float alpha) {
		GL11.glColor4f(red, green, blue, alpha);
	}

	/**
	 * GL treats these components as unsigned, so a Java byte of -1 means full intensity, 255.
	 */
	public void setByteColor(byte red, byte green, byte blue) {
		GL11.glColor3ub(red, green, blue);
	}

	public void enableBlend() {
		GL11.glEnable(BLEND);
	}

	/**
	 * Only sets the colour used by a later clear; nothing is cleared here. setClearColor below
	 * does the same.
	 */
	public void clearColor(float red, float green, float blue, float alpha) {
		GL11.glClearColor(red, green, blue, alpha);
	}

	public void setClearColor(float red, float green, float blue, float alpha) {
		GL11.glClearColor(red, green, blue, alpha);
	}

	public void enableState(int capability) {
		GL11.glEnable(capability);
	}

	public void disableState(int capability) {
		GL11.glDisable(capability);
	}

	/**
	 * Replaces a width by height by depth box of a 3D texture level, starting at the offsets, with
	 * RGBA unsigned byte data. The buffer must hold width * height * depth * 4 bytes from its
	 * position.
	 */
	public void uploadVertices(int target, int level, int xOffset, int yOffset, int zOffset, int width, int height, int depth, ByteBuffer data) {
		GL12.glTexSubImage3D(target, level, xOffset, yOffset, zOffset, width, height, depth, RGBA, UNSIGNED_BYTE, data);
	}

	/**
	 * Leaves GL in the given matrix mode, so later push, pop, multiply and rotate calls act on
	 * that stack.
	 */
	public void loadMatrixBuffer(int mode, FloatBuffer matrix) {
		GL11.glMatrixMode(mode);
		GL11.glLoadMatrix(matrix);
	}

	/**
	 * Multiplies onto whichever matrix mode is current.
	 */
	public void multMatrix(FloatBuffer matrix) {
		GL11.glMultMatrix(matrix);
	}

	/**
	 * Always reads the modelview matrix, whatever mode is current, and returns its 16 values in
	 * GL's column-major order, with the translation at indices 12 to 14.
	 */
	public float[] getMatrix() {
		FloatBuffer buffer = BufferUtils.createFloatBuffer(16);
		GL11.glGetFloat(MODELVIEW_MATRIX, buffer);
		float[] matrix = new float[16];
		buffer.get(matrix);
		return matrix;
	}

	public void texParameter(int target, int name, int value) {
		GL11.glTexParameteri(target, name, value);
	}

	/**
	 * Sets one parameter of the texture environment.
	 */
	public void texEnv(int name, int value) {
		GL11.glTexEnvi(TEXTURE_ENV, name, value);
	}

	/**
	 * The border is fixed at 0 and the data type at unsigned bytes; glTexImage2D below takes both
	 * as arguments.
	 */
	public void texImage2D(int target, int level, int internalFormat, int width, int height, int format, ByteBuffer pixels) {
		GL11.glTexImage2D(target, level, internalFormat, width, height, 0, format, UNSIGNED_BYTE, pixels);
	}

	/**
	 * Copies a width by height area of the read framebuffer, from (x, y) counted from the bottom
	 * left, into the bound texture at the offsets.
	 */
	public void setVertexPointer(int target, int level, int xOffset, int yOffset, int x, int y, int width, int height) {
		GL11.glCopyTexSubImage2D(target, level, xOffset, yOffset, x, y, width, height);
	}

	/**
	 * Replaces part of a 2D texture level with data of a caller-given format and type.
	 */
	public void setPointerBuffer(int target, int level, int xOffset, int yOffset, int width, int height, int format, int type, ByteBuffer data) {
		GL11.glTexSubImage2D(target, level, xOffset, yOffset, width, height, format, type, data);
	}

	public void colorMask(boolean red, boolean green, boolean blue, boolean alpha) {
		GL11.glColorMask(red, green, blue, alpha);
	}

	public void translate(float x, float y, float z) {
		GL11.glTranslatef(x, y, z);
	}

	/**
	 * Angles are in degrees, about X, then Y, then Z. Since each glRotatef multiplies on the
	 * right, a vertex is turned about Z first and about X last.
	 */
	public void rotate(float x, float y, float z) {
		GL11.glRotatef(x, 1, 0, 0);
		GL11.glRotatef(y, 0, 1, 0);
		GL11.glRotatef(z, 0, 0, 1);
	}

	public void blendFunc(int source, int destination) {
		GL11.glBlendFunc(source, destination);
	}

	/**
	 * Saves every attribute group. Each call needs a matching popAttrib, and GL limits how deep
	 * the attribute stack can go.
	 */
	public void pushAttrib() {
		GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
	}

	public void popAttrib() {
		GL11.glPopAttrib();
	}

	public void setPolygonMode(int face, int mode) {
		GL11.glPolygonMode(face, mode);
	}

	public void setShadeModel(int mode) {
		GL11.glShadeModel(mode);
	}

	/**
	 * Density only matters with fog enabled in an exponential mode; the start and end set by
	 * setRange serve linear fog.
	 */
	public void setFogDensity(float density) {
		GL11.glFogf(GL11.GL_FOG_DENSITY, density);
	}

	public void setRange(float start, float end) {
		GL11.glFogf(GL11.GL_FOG_START, start);
		GL11.glFogf(GL11.GL_FOG_END, end);
	}

	/**
	 * Alpha is always 1. flip() sets the limit to four and the position to 0 so that lwjgl reads
	 * all four values.
	 */
	public void setAmbient(float red, float green, float blue) {
		FloatBuffer colour = BufferUtils.createFloatBuffer(4);
		colour.put(red).put(green).put(blue).put(1F).flip();
		GL11.glLightModel(GL11.GL_LIGHT_MODEL_AMBIENT, colour);
	}

	/**
	 * Vertices between this call and endQuads are taken four to a quad.
	 */
	public void beginQuads() {
		GL11.glBegin(QUADS);
	}

	public void endQuads() {
		GL11.glEnd();
	}

	public void begin(int mode) {
		GL11.glBegin(mode);
	}

	public void end() {
		GL11.glEnd();
	}

	/**
	 * Valid only between a begin and its end.
	 */
	public void vertex(float x, float y) {
		GL11.glVertex2f(x, y);
	}

	/**
	 * Sets the texture coordinate for the next vertex call; it does not move anything.
	 */
	public void moveTo(float u, float v) {
		GL11.glTexCoord2f(u, v);
	}

	/**
	 * Reading capabilities needs a GL context current on this thread.
	 */
	public boolean canTextureMirrorClamp() {
		return GLContext.getCapabilities().GL_EXT_texture_mirror_clamp;
	}

	public void glTexImage2D(int target, int level, int internalFormat, int width, int height, int border, int format, int type, ByteBuffer pixels) {
		GL11.glTexImage2D(target, level, internalFormat, width, height, border, format, type, pixels);
	}

	public void getDoubles(int name, DoubleBuffer buffer) {
		GL11.glGetDouble(name, buffer);
	}

	/**
	 * For single-value queries; getIntegerBuffer is for names that return several values, and its
	 * buffer must have room for all of them.
	 */
	public int getInteger(int name) {
		return GL11.glGetInteger(name);
	}

	public void getIntegerBuffer(int name, IntBuffer buffer) {
		GL11.glGetInteger(name, buffer);
	}

	/**
	 * Reads RGBA bytes starting at (x, y), counted from the bottom left; the buffer needs width *
	 * height * 4 bytes.
	 */
	public void readBuffer(int x, int y, int width, int height, ByteBuffer buffer) {
		GL11.glReadPixels(x, y, width, height, RGBA, UNSIGNED_BYTE, buffer);
	}

	public void setStencil(int function, int reference, int mask) {
		GL11.glStencilFunc(function, reference, mask);
	}

	public void setPointSize(float size) {
		GL11.glPointSize(size);
	}

	public void setCullFace(int face) {
		GL11.glCullFace(face);
	}

	public void setDepthRange(float near, float far) {
		GL11.glDepthRange(near, far);
	}

	public void setViewport(int x, int y, int width, int height) {
		GL11.glViewport(x, y, width, height);
	}

	/**
	 * glFlush only sends queued commands on to GL; it does not swap buffers or wait for the
	 * commands to finish.
	 */
	public void endFrame() {
		GL11.glFlush();
	}

	/**
	 * Returns the first of range consecutive display list names, or 0 when GL cannot allocate
	 * them.
	 */
	public int genLists(int range) {
		return GL11.glGenLists(range);
	}

	/**
	 * Commands issued until endList are recorded into the list; they are also run when mode is
	 * GL_COMPILE_AND_EXECUTE.
	 */
	public void newList(int list, int mode) {
		GL11.glNewList(list, mode);
	}

	public void endList() {
		GL11.glEndList();
	}

	public void callList(int list) {
		GL11.glCallList(list);
	}

	/**
	 * Deletes exactly one list; deleteLists takes a count.
	 */
	public void deleteList(int list) {
		GL11.glDeleteLists(list, 1);
	}

	public void deleteLists(int list, int range) {
		GL11.glDeleteLists(list, range);
	}

	public void getIntegers(IntBuffer buffer) {
		throw new UnsupportedOperationException();
	}

	public void readPixels(IntBuffer buffer) {
		throw new UnsupportedOperationException();
	}

	public boolean isEnabled() {
		throw new UnsupportedOperationException();
	}

	public boolean isEnabledList() {
		throw new UnsupportedOperationException();
	}

	public void setFloat(float value) {
		throw new UnsupportedOperationException();
	}

	public void setIndex(int target, int index) {
		throw new UnsupportedOperationException();
	}

	public void setEnabledFlag(boolean enabled) {
		throw new UnsupportedOperationException();
	}

	public void setMatrixMode(int mode, int value) {
		throw new UnsupportedOperationException();
	}
}
