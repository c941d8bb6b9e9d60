/*
 * Holds one shader uniform's value in a direct NIO buffer and sends it to OpenGL through LWJGL.
 * Setters write into the buffer and call markDirty, which also notifies the owning ShaderProgram.
 * upload then picks the glUniform call from the type code. The type code fixes which buffer
 * exists: codes 0-3 use ints, 4-7 a float vector and 8-16 a float matrix, so callers must use the
 * setters that match. Until setLocation is called, the location is -1, which OpenGL ignores in
 * glUniform calls.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.vecmath.Matrix4f;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL21;

public class UniformBuffer {
    private final IntBuffer intBuffer;
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Element count that the buffer was allocated with; setFloats needs at least this many values.
     */
    private final int size;
    /**
     * Program notified of every change; may be null.
     */
    private final ShaderProgram listener;
    /**
     * Code in the form parseType returns; it chooses both the buffer kind and the GL call.
     */
    private final int type;
    private final FloatBuffer floatBuffer;
    private final String name;
    private boolean dirty;
    private static final String EMPTY_TEXT = "";
    /**
     * Starts at -1 and is set through setLocation.
     */
    private int location;

    /**
     * Alias of setVec2, as setFloat4 and setMatrix are aliases of setVec4 and setMatrix4f.
     */
    public void setFloat2(float v1, float v2) {
        this.setVec2(v1, v2);
    }

    public void setFloat4(float v1, float v2, float v3, float v4) {
        this.setVec4(v1, v2, v3, v4);
    }

    public void setMatrix(Matrix4f matrix) {
        this.setMatrix4f(matrix);
    }

    public void setVec2(float v1, float v2) {
        // Absolute puts leave the position at 0, so the GL call reads from the first element; the
        // components after v2 keep their old values.
        floatBuffer.position(0);
        floatBuffer.put(0, v1);
        floatBuffer.put(1, v2);
        this.markDirty();
    }

    // Types 0-3 are int uniforms, 4-7 float uniforms, 8-16 matrix uniforms; -1 if unknown
    public static int parseType(String format) {
        // Compares format with strings from xorString in order and returns on the first match, so
        // branch order decides the code. A format that passes the prefix test but matches no
        // suffix still yields -1.
        int i = -1;

        if (format.equals(PositionKey.xorString(""))) {
            return 0;
        } else if (format.equals(TypeNameTableB.xorString(""))) {
            return 4;
        } else if (format.startsWith(PositionKey.xorString(""))) {
            if (format.endsWith(TypeNameTableB.xorString(""))) {
                return 8;
            } else if (format.endsWith(PositionKey.xorString(""))) {
                return 9;
            } else if (format.endsWith(TypeNameTableB.xorString(""))) {
                return 10;
            } else if (format.endsWith(PositionKey.xorString(""))) {
                return 11;
            } else if (format.endsWith(TypeNameTableB.xorString(""))) {
                return 12;
            } else if (format.endsWith(PositionKey.xorString(""))) {
                return 13;
            } else if (format.endsWith(TypeNameTableB.xorString(""))) {
                return 14;
            } else if (format.endsWith(PositionKey.xorString(""))) {
                return 15;
            } else if (format.endsWith(TypeNameTableB.xorString(""))) {
                i = 16;
            }
        }

        return i;
    }

    public void upload() {
        if (!dirty) {
        }

        // The flag is cleared before the GL call, so a setter called after this marks the value
        // for the next upload.
        dirty = false;

        // Worked example: type 6 goes to uploadFloats and glUniform3. Type -1 from an unknown
        // format is <= 3, so it falls into uploadInts and ends in that method's warning.
        if (type <= 3) {
            uploadInts();
        } else if (type <= 7) {
            uploadFloats();
        } else if (type <= 16) {
            uploadMatrix();
        } else {
            LOGGER.warn(new StringBuilder().insert(0, PositionKey.xorString(
                            "")).append(type).append(TypeNameTableB.xorString(
                            "")).append(PositionKey.xorString(
                            "")).toString());
        }
    }

    /**
     * transpose is true because setMat4 stores the javax.vecmath matrix row by row (m00, m01, m02,
     * m03 first), while OpenGL expects column order. For example, type 10 sends all 16 floats
     * through glUniformMatrix4.
     */
    private void uploadMatrix() {
        switch (type) {
            case 8:
                GL20.glUniformMatrix2(location, true, floatBuffer);
                break;
            case 9:
                GL20.glUniformMatrix3(location, true, floatBuffer);
                break;
            case 10:
                GL20.glUniformMatrix4(location, true, floatBuffer);
                break;
            case 11:
                GL21.glUniformMatrix2x3(location, true, floatBuffer);
                break;
            case 12:
                GL21.glUniformMatrix2x4(location, true, floatBuffer);
                break;
            case 13:
                GL21.glUniformMatrix3x2(location, true, floatBuffer);
                break;
            case 14:
                GL21.glUniformMatrix3x4(location, true, floatBuffer);
                break;
            case 15:
                GL21.glUniformMatrix4x2(location, true, floatBuffer);
                break;
            case 16:
                GL21.glUniformMatrix4x3(location, true, floatBuffer);
        }
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setVec3(float v1, float v2, float v3) {
        floatBuffer.position(0);
        floatBuffer.put(0, v1);
        floatBuffer.put(1, v2);
        floatBuffer.put(2, v3);
        this.markDirty();
    }

    public void setFloat(float f) {
        floatBuffer.position(0);
        floatBuffer.put(0, f);
        this.markDirty();
    }

    public void setMatrix4f(Matrix4f matrix) {
        this.setMat4(matrix.m00, matrix.m01, matrix.m02, matrix.m03,
                matrix.m10, matrix.m11, matrix.m12, matrix.m13,
                matrix.m20, matrix.m21, matrix.m22, matrix.m23,
                matrix.m30, matrix.m31, matrix.m32, matrix.m33);
    }

    /**
     * Raises this uniform's flag and forwards the change to the owning program, if there is one.
     */
    private void markDirty() {
        this.dirty = true;
        if (this.listener != null) {
            this.listener.markDirty();
        }
    }

    public void setFloats(float[] values) {
        // A shorter array is rejected with a warning and leaves the buffer and the dirty flag
        // unchanged. An array longer than the buffer's capacity would make put throw
        // BufferOverflowException.
        if (values.length < this.size) {
            LOGGER.warn(new StringBuilder().insert(0, TypeNameTableB.xorString(
                            "")).append(this.size).append(PositionKey.xorString("")).append(
                    values.length).append(TypeNameTableB.xorString("")).toString());
            return;
        }
        this.floatBuffer.position(0);
        this.floatBuffer.put(values);
        // The relative put left the position at values.length, so it is rewound here so that the
        // upload reads from the start.
        this.floatBuffer.position(0);
        this.markDirty();
    }

    /**
     * values is the element count, for example 16 for a 4x4 matrix. Only the buffer that matches
     * the type is created and the other stays null, so an int setter on a float type, or the
     * reverse, throws NullPointerException.
     */
    public UniformBuffer(String name, int type, int values, ShaderProgram element) {
        this.name = name;
        this.size = values;
        this.type = type;
        this.listener = element;
        if (type <= 3) {
            this.intBuffer = BufferUtils.createIntBuffer(values);
            this.floatBuffer = null;
        } else {
            this.intBuffer = null;
            this.floatBuffer = BufferUtils.createFloatBuffer(values);
        }
        this.location = -1;
        // The uniform starts dirty so that the first upload sends the initial contents, which are
        // zeros in a fresh direct buffer.
        this.markDirty();
    }

    /**
     * Writes as many ints as the type has components: type n writes n+1 values, so type 1 stores
     * index and v1 only. The buffer must hold that many elements, or the absolute put throws
     * IndexOutOfBoundsException.
     */
    public void setInt4(int index, int v1, int v2, int v3) {
        this.intBuffer.position(0);
        if (this.type >= 0) {
            this.intBuffer.put(0, index);
        }
        if (this.type >= 1) {
            this.intBuffer.put(1, v1);
        }
        if (this.type >= 2) {
            this.intBuffer.put(2, v2);
        }
        if (this.type >= 3) {
            this.intBuffer.put(3, v3);
        }
        this.markDirty();
    }

    public void setVec4(float v1, float v2, float v3, float v4) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(v1);
        this.floatBuffer.put(v2);
        this.floatBuffer.put(v3);
        this.floatBuffer.put(v4);
        // After four relative puts the position is 4; flip sets the limit to 4 and the position to
        // 0, so the buffer then exposes exactly these four floats.
        this.floatBuffer.flip();
        this.markDirty();
    }

    /**
     * The component count follows the type code: 0 sends one int and 3 sends four. The LWJGL
     * buffer overloads take their data from the buffer's current position.
     */
    private void uploadInts() {
        switch (this.type) {
            case 0:
                GL20.glUniform1(location, this.intBuffer);
                break;
            case 1:
                GL20.glUniform2(location, this.intBuffer);
                break;
            case 2:
                GL20.glUniform3(location, this.intBuffer);
                break;
            case 3:
                GL20.glUniform4(location, this.intBuffer);
                break;
            default:
                LOGGER.warn(new StringBuilder().insert(0, PositionKey.xorString(
                        "")).append(this.size).append(TypeNameTableB.xorString(
                        "")).append(PositionKey.xorString("")).toString());
        }

    }

    /**
     * Writes 16 floats by absolute index without moving the position, so the float buffer needs at
     * least 16 elements.
     */
    public void setMat4(float v1, float v2, float v3, float v4, float v5, float v6, float v7, float v8, float v9, float v10, float v11, float v12, float v13, float v14, float v15, float v16) {
        this.floatBuffer.position(0);
        this.floatBuffer.put(0, v1);
        this.floatBuffer.put(1, v2);
        this.floatBuffer.put(2, v3);
        this.floatBuffer.put(3, v4);
        this.floatBuffer.put(4, v5);
        this.floatBuffer.put(5, v6);
        this.floatBuffer.put(6, v7);
        this.floatBuffer.put(7, v8);
        this.floatBuffer.put(8, v9);
        this.floatBuffer.put(9, v10);
        this.floatBuffer.put(10, v11);
        this.floatBuffer.put(11, v12);
        this.floatBuffer.put(12, v13);
        this.floatBuffer.put(13, v14);
        this.floatBuffer.put(14, v15);
        this.floatBuffer.put(15, v16);
        this.markDirty();
    }

    /**
     * Mirrors uploadInts for floats: type 4 maps to glUniform1 and type 7 to glUniform4.
     */
    private void uploadFloats() {
        switch (this.type) {
            case 4:
                GL20.glUniform1(location, this.floatBuffer);
                break;
            case 5:
                GL20.glUniform2(location, this.floatBuffer);
                break;
            case 6:
                GL20.glUniform3(location, this.floatBuffer);
                break;
            case 7:
                GL20.glUniform4(location, this.floatBuffer);
                break;
            default:
                LOGGER.warn(new StringBuilder().insert(0, TypeNameTableB.xorString(
                        "")).append(this.size).append(PositionKey.xorString("")).append(
                        TypeNameTableB.xorString(
                                "")).toString());
        }

    }

    /**
     * Works like setInt4 for float types: type 5 writes only v1 and v2, and type 7 writes all
     * four. For types below 4 the float buffer is null.
     */
    public void setVec4Partial(float v1, float v2, float v3, float v4) {
        this.floatBuffer.position(0);
        if (this.type >= 4) {
            this.floatBuffer.put(0, v1);
        }
        if (this.type >= 5) {
            this.floatBuffer.put(1, v2);
        }
        if (this.type >= 6) {
            this.floatBuffer.put(2, v3);
        }
        if (this.type >= 7) {
            this.floatBuffer.put(3, v4);
        }
        this.markDirty();
    }

    public String getName() {
        return this.name;
    }
}
