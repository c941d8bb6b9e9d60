/*
 * Builds a GL shader program from a JSON definition loaded through a LookupSource and keeps the
 * per-program data needed to draw with it. The constructor parses three optional arrays into
 * sampler names, attribute names and preset uniform buffers, and compiles the vertex and fragment
 * shader objects. It then creates and links the program through ShaderProgramManager before
 * resolving uniform and attribute locations, since those lookups query the linked program. bind()
 * applies render state, binds textures and uploads uniform buffers; unbind() undoes the program
 * and texture bindings. Static fields cache the current program and cull setting across all
 * instances so repeated GL calls are skipped.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL20;

public final class ShaderProgram {
    /**
     * Static GL-state cache shared by all instances: the program last bound through bind(),
     * cleared by unbind().
     */
    private static ShaderProgram boundProgram = null;
    /**
     * Program id last passed to glUseProgram by this class; -1 means none, so the next bind()
     * always issues the call.
     */
    private static int currentProgram = -1;
    /**
     * Cached cull setting, starting true; bind() only calls glEnable or glDisable for capability
     * 2884 when a program's cullFace differs from it.
     */
    private static boolean cullEnabled = true;
    private final ShaderObject vertexShader;
    private final ShaderObject fragmentShader;
    private final boolean cullFace;
    private final List<Integer> attributeLocations;
    private final int programId;
    private final List<String> attributeNames;
    private final List<String> uniformNames;
    private final List<Integer> uniformLocations;
    private final List<UniformBuffer> uniformBuffers;
    private final List<Integer> uniformIndices;
    private final Map<String, UniformBuffer> uniforms;
    /**
     * Maps a sampler name to its texture source; a null value is a placeholder that bind() and
     * unbind() skip until setTexture supplies a FrameBuffer, Persistable or Integer.
     */
    private final Map<String, Object> textures = Maps.newHashMap();
    private final String name;
    private final ShaderState stateHolder;
    /**
     * Set by markDirty during construction and by setTexture, cleared by bind().
     */
    private boolean dirty;

    /**
     * Shared fallback returned by getUniformOrDefault for every unknown name, so a write to it is
     * seen by every such caller.
     */
    private static final ModelTransform defaultInstance = new ModelTransform();
    private static final String EMPTY = "";
    private static final Logger logger = LogManager.getLogger();

    /**
     * Only buffers whose location was resolved enter the map, so undeclared and unresolved names
     * both give null.
     */
    public UniformBuffer getUniform(String key) {
        if (this.uniforms.containsKey(key)) {
            return this.uniforms.get(key);
        }

        return null;
    }

    public int getProgramId() {
        return this.programId;
    }

    /**
     * Any failure while reading, parsing, compiling or linking is rethrown as a
     * ContextualException carrying the resource path, and the input stream is closed in every
     * case.
     */
    public ShaderProgram(LookupSource packSource, String lookupString) throws ContextualException {
        this.uniformNames = Lists.newArrayList();
        this.uniformLocations = Lists.newArrayList();
        this.uniformBuffers = Lists.newArrayList();
        this.uniformIndices = Lists.newArrayList();
        this.uniforms = Maps.newHashMap();
        JsonParser parser = new JsonParser();
        // The resource path is the lookup string placed between a fixed prefix and suffix.
        ResourceLocation location = new ResourceLocation(new StringBuilder().insert(0, PreferenceStore.unscramble("")).append(lookupString).append(LookupSource.decode("")).toString());
        this.name = lookupString;
        InputStream inputStream = null;

        try {
            inputStream = packSource.getResource(location).openStream();
            JsonObject object = parser.parse(IOUtils.toString(inputStream, Charsets.UTF_8)).getAsJsonObject();
            JsonObject root = object;
            String vertexShader = JsonUtils.getRequiredString(object, PreferenceStore.unscramble(""));
            String fragmentShader = JsonUtils.getRequiredString(object, LookupSource.decode(""));
            JsonArray uniformsArray;
            int attrIndex;
            Iterator<?> it;
            JsonElement element;
            if ((uniformsArray = JsonUtils.getJsonArray(object, PreferenceStore.unscramble(""), (JsonArray)null)) != null) {
                attrIndex = 0;

                for(it = uniformsArray.iterator(); it.hasNext(); ++attrIndex) {
                    element = (JsonElement)it.next();

                    try {
                        this.parseUniform(element);
                    } catch (Exception ex) {
                        // Wrapping adds the failing element's index to the message, and the outer
                        // catch later adds the file path, so the error names both.
                        ContextualException outerException = ContextualException.wrap(ex);
                        String message = new StringBuilder().insert(0, LookupSource.decode("")).append(attrIndex).append(PreferenceStore.unscramble("")).toString();
                        outerException.appendMessage(message);

                        throw outerException;
                    }
                }
            }

            // When this array is absent both attribute lists stay null and no attribute locations
            // are queried after linking.
            if ((uniformsArray = JsonUtils.getJsonArray(root, LookupSource.decode(""), (JsonArray)null)) != null) {
                attrIndex = 0;
                // Locations are added only after linking, in the same order as attributeNames, so
                // index i of one list matches index i of the other.
                this.attributeLocations = Lists.newArrayListWithCapacity(uniformsArray.size());
                this.attributeNames = Lists.newArrayListWithCapacity(uniformsArray.size());

                for(it = uniformsArray.iterator(); it.hasNext(); ++attrIndex) {
                    element = (JsonElement)it.next();

                    try {
                        String attrName = JsonUtils.convertToString(element, PreferenceStore.unscramble(""));
                        this.attributeNames.add(attrName);
                    } catch (Exception ex) {
                        ContextualException outerException = ContextualException.wrap(ex);
                        String message = new StringBuilder().insert(0, LookupSource.decode("")).append(attrIndex).append(PreferenceStore.unscramble("")).toString();
                        outerException.appendMessage(message);

                        throw outerException;
                    }
                }
            } else {
                this.attributeLocations = null;
                this.attributeNames = null;
            }

            JsonArray buffersArray;
            // Each entry becomes a UniformBuffer with preset values; buffers get their locations
            // later in registerUniforms.
            if ((buffersArray = JsonUtils.getJsonArray(root, LookupSource.decode(""), (JsonArray)null)) != null) {
                attrIndex = 0;

                for(it = buffersArray.iterator(); it.hasNext(); ++attrIndex) {
                    element = (JsonElement)it.next();

                    try {
                        this.parseAttribute(element);
                    } catch (Exception ex) {
                        ContextualException outerException = ContextualException.wrap(ex);
                        String message = new StringBuilder().insert(0, PreferenceStore.unscramble("")).append(attrIndex).append(LookupSource.decode("")).toString();
                        outerException.appendMessage(message);

                        throw outerException;
                    }
                }
            }

            this.stateHolder = ShaderState.parse(JsonUtils.getJsonObject(root, PreferenceStore.unscramble(""), (JsonObject)null));
            // Culling defaults to on when the key is absent.
            this.cullFace = JsonUtils.getBoolean(root, LookupSource.decode(""), true);
            this.vertexShader = ShaderObject.createShader(packSource, ShaderConstants.VERTEX, vertexShader);
            this.fragmentShader = ShaderObject.createShader(packSource, ShaderConstants.FRAGMENT, fragmentShader);
            // The program is created and linked before registerUniforms and glGetAttribLocation
            // run, because both query the linked program.
            this.programId = ShaderProgramManager.getInstance().createProgram();
            ShaderProgramManager.getInstance().linkProgram(this);
            registerUniforms();
            if (this.attributeNames != null) {
                for (String attrName : this.attributeNames) {
                    int attrLocation = GL20.glGetAttribLocation(programId, attrName);
                    this.attributeLocations.add(attrLocation);
                }
            }
        } catch (Exception ex) {
            ContextualException outerException = ContextualException.wrap(ex);
            outerException.pushMessage(location.getPath());

            throw outerException;
        } finally {
            IOUtils.closeQuietly(inputStream);
        }

        // A freshly built program starts dirty, just as it does after setTexture.
        markDirty();
    }

    public void markDirty() {
        this.dirty = true;
    }

    public UniformBuffer getUniformOrDefault(String key) {
        if (this.uniforms.containsKey(key)) {
            return this.uniforms.get(key);
        } else {
            return defaultInstance;
        }
    }

    public void delete() {
        ShaderProgramManager.getInstance().deleteProgram(this);
    }

    /**
     * Every entry's name is recorded as a sampler, but only entries lacking the second string key
     * get a null placeholder in textures; the others have no entry until setTexture adds one.
     */
    private void parseUniform(JsonElement element) {
        JsonObject object = JsonUtils.convertToJsonObject(element, PreferenceStore.unscramble(""));
        String uniformName = JsonUtils.getRequiredString(object, LookupSource.decode(""));
        if (!JsonUtils.hasString(object, PreferenceStore.unscramble(""))) {
            this.textures.put(uniformName, (Object)null);
            this.uniformNames.add(uniformName);
        } else {
            this.uniformNames.add(uniformName);
        }

    }

    /**
     * Reads a name, type, component count and values array, then builds a UniformBuffer with those
     * values preloaded.
     */
    private void parseAttribute(JsonElement element) throws ContextualException {
        JsonObject object = JsonUtils.convertToJsonObject(element, LookupSource.decode(""));
        String attrName = JsonUtils.getRequiredString(object, PreferenceStore.unscramble(""));
        String typeString = JsonUtils.getRequiredString(object, LookupSource.decode(""));
        int type = UniformBuffer.parseType(typeString);
        int componentCount = JsonUtils.getRequiredInt(object, PreferenceStore.unscramble(""));
        // At least 16 slots, so the fixed reads of values[0] to values[3] below stay in bounds
        // even when the count is 1.
        float[] values = new float[Math.max(componentCount, 16)];
        JsonArray valuesArray = JsonUtils.getRequiredJsonArray(object, LookupSource.decode(""));
        // The values array must hold exactly componentCount entries or a single entry; count 4
        // with 2 values throws, while count 4 with 1 value passes.
        if (valuesArray.size() != componentCount && valuesArray.size() > 1) {
            throw new ContextualException(new StringBuilder().insert(0, PreferenceStore.unscramble("")).append(componentCount).append(LookupSource.decode("")).append(valuesArray.size()).append(PreferenceStore.unscramble("")).toString());
        } else {
            int index = 0;
            Iterator<?> it = valuesArray.iterator();

            JsonElement value;
            int valueIndex;
            while(it.hasNext()) {
                value = (JsonElement)it.next();

                try {
                    values[index] = JsonUtils.convertToFloat(value, LookupSource.decode(""));
                } catch (Exception ex) {
                    ContextualException wrapped = ContextualException.wrap(ex);
                    valueIndex = index;
                    String message = new StringBuilder().insert(0, PreferenceStore.unscramble("")).append(valueIndex).append(LookupSource.decode("")).toString();
                    wrapped.appendMessage(message);
                    throw wrapped;
                }

                ++index;
            }

            // a single value is repeated across all components
            if (componentCount > 1 && valuesArray.size() == 1) {

                // With count 3 and values [0.5], the parse loop leaves index at 1, then this loop
                // writes values[1] and values[2], giving 0.5, 0.5, 0.5.
                for(valueIndex = index; valueIndex < componentCount; ++valueIndex) {
                    values[index] = values[0];
                    ++index;
                }
            }

            valueIndex = 0;
            // For types below 8 with 2 to 4 components the stored type is shifted by count minus
            // one; type 4 with 3 components becomes 6, while a count of 1 or a type of 8 or more
            // keeps the parsed type.
            if (componentCount > 1 && componentCount <= 4 && type < 8) {
                valueIndex = componentCount - 1;
            }

            UniformBuffer uniform = new UniformBuffer(attrName, type + valueIndex, componentCount, this);
            // The branch uses the unshifted type: up to 3 loads four ints truncated from the
            // floats, 4 to 7 loads four floats, and higher types take the whole array.
            if (type <= 3) {
                uniform.setInt4((int)values[0], (int)values[1], (int)values[2], (int)values[3]);
            } else if (type <= 7) {
                uniform.setFloat4(values[0], values[1], values[2], values[3]);
            } else {
                uniform.setFloats(values);
            }

            this.uniformBuffers.add(uniform);
        }
    }

    /**
     * Clears dirty, records this as the bound program and applies the parsed render state, then
     * switches program and cull setting only when the static cache says they differ.
     */
    public void bind() {
        this.dirty = false;
        boundProgram = this;
        this.stateHolder.apply();
        if (programId != currentProgram) {
            GL20.glUseProgram(programId);
            currentProgram = programId;
        }

        if (cullEnabled != cullFace) {
            cullEnabled = cullFace;
            if (cullFace) {
                GL11.glEnable(2884);
            } else {
                GL11.glDisable(2884);
            }
        }

        int i;
        // registerUniforms keeps uniformLocations and uniformNames the same length, so i indexes
        // both; i is also the texture unit offset, which is why glUniform1i receives i.
        for(i = 0; i < uniformLocations.size(); ++i) {
            if (textures.get(this.uniformNames.get(i)) != null) {
                GL13.glActiveTexture(33984 + i);
                GL11.glEnable(3553);
                Object object = this.textures.get(this.uniformNames.get(i));
                int textureId = -1;
                int finalTextureId;
                // A FrameBuffer supplies its textureId, a Persistable its getVersion() value and
                // an Integer itself; any other object leaves -1, and no texture is bound on that
                // unit.
                if (object instanceof FrameBuffer) {
                    finalTextureId = ((FrameBuffer)object).textureId;
                    textureId = finalTextureId;
                } else if (object instanceof Persistable) {
                    textureId = ((Persistable)object).getVersion();
                    finalTextureId = textureId;
                } else if (object instanceof Integer) {
                    textureId = (Integer)object;
                    finalTextureId = textureId;
                } else {
                    finalTextureId = textureId;
                }

                if (finalTextureId != -1) {
                    GL11.glBindTexture(3553, textureId);
                    // The sampler location is looked up by name on each bind rather than read from
                    // uniformLocations.
                    GL20.glUniform1i(GL20.glGetUniformLocation(programId, (CharSequence)this.uniformNames.get(i)), i);
                }
            }
        }

        // Each parsed buffer then uploads its own value.
        for (UniformBuffer buffer : this.uniformBuffers) {
            buffer.upload();
        }

    }

    /**
     * Resets the static caches to their starting values and binds texture 0 on each unit whose
     * sampler has a non-null texture, the same units bind() filled.
     */
    public void unbind() {
        GL20.glUseProgram(0);
        currentProgram = -1;
        boundProgram = null;
        cullEnabled = true;

        for(int i = 0; i < uniformLocations.size(); ++i) {
            if (textures.get(this.uniformNames.get(i)) != null) {
                GL13.glActiveTexture(33984 + i);
                GL11.glBindTexture(3553, 0);
            }
        }

    }

    /**
     * Replaces any earlier value for the key; bind() only binds keys that are still in
     * uniformNames after linking.
     */
    public void setTexture(String key, Object value) {
        if (this.textures.containsKey(key)) {
            this.textures.remove(key);
        }

        this.textures.put(key, value);
        this.markDirty();
    }

    /**
     * Resolves sampler and uniform buffer locations against the linked program, logging a warning
     * for each name the program lacks.
     */
    private void registerUniforms() {
        int j;
        // samplers missing from the linked program are dropped
        for(j = 0; j < uniformNames.size(); ++j) {
            String uniformName = this.uniformNames.get(j);
            int location = GL20.glGetUniformLocation(programId, uniformName);
            if (location == -1) {
                logger.warn(new StringBuilder().insert(0, LookupSource.decode("")).append(this.name).append(PreferenceStore.unscramble("")).append(uniformName).append(LookupSource.decode("")).toString());
                this.textures.remove(uniformName);
                // Decrementing j after the removal re-checks the element that shifted into this
                // slot; with names a, b, c and b missing, c is checked next rather than skipped.
                this.uniformNames.remove(j--);
            } else {
                this.uniformLocations.add(location);
            }
        }

        // Unresolved buffers are logged and skipped, so they stay out of the uniforms map.
        for (UniformBuffer buffer : this.uniformBuffers) {
            String uniformName = buffer.getName();
            int location = GL20.glGetUniformLocation(programId, uniformName);
            if (location == -1) {
                logger.warn(new StringBuilder().insert(0, PreferenceStore.unscramble("")).append(uniformName).append(LookupSource.decode("")).append(PreferenceStore.unscramble("")).toString());
                continue;
            }

            this.uniformIndices.add(location);
            // A resolved buffer gets its location and becomes reachable by name through
            // getUniform.
            buffer.setLocation(location);
            this.uniforms.put(uniformName, buffer);
        }

    }

    public ShaderObject getFragmentShader() {
        return this.fragmentShader;
    }

    public ShaderObject getVertexShader() {
        return this.vertexShader;
    }
}
