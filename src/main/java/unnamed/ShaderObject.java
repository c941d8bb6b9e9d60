/*
 * Loads shader source from a resource, compiles it as a GL shader and shares the result through
 * the cache that its ShaderConstants provides, keyed by name. Each attachTo raises a reference
 * count and each release lowers it. When the count reaches zero, the GL shader is deleted and its
 * cache entry removed, so the next load compiles it again.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL20;

public final class ShaderObject
{

    private ShaderObject(ShaderConstants program, int shaderId, String name)
    {
        this.program = program;
        this.shaderId = shaderId;
        this.name = name;
    }

    public void attachTo(ShaderProgram program)
    {
        // Counts attachments; load itself does not, so a shader that is fetched but never attached
        // keeps a count of zero.
        refCount++;
        GL20.glAttachShader(program.getProgramId(), shaderId);
    }

    public static ShaderObject createShader(LookupSource source, ShaderConstants code, String name)
        throws IOException
    {
        return load(source, code, name);
    }

    public static ShaderObject load(LookupSource source, ShaderConstants code, String name)
        throws IOException
    {
        Map<String, ShaderObject> cache;
        ShaderObject shader = (cache = code.getCache()).get(name);
        // A cached shader is returned without reading the resource again, whatever source is
        // passed.
        if(shader != null)
            return shader;
        Object location = new ResourceLocation((new StringBuilder()).insert(0, XmlLoader.unscrambleText("")).append(name).append(code.getExtension()).toString());
        byte buf[] = IOUtils.toByteArray(new BufferedInputStream(source.getResource(((ResourceLocation) (location))).getInputStream()));
        ByteBuffer buffer;
        (buffer = BufferUtils.createByteBuffer(buf.length)).put(buf);
        buffer.position(0);
        int shaderId = GL20.glCreateShader(code.getType());
        GL20.glShaderSource(shaderId, buffer);
        GL20.glCompileShader(shaderId);
        if(GL20.glGetShaderi(shaderId, GL20.GL_COMPILE_STATUS) == 0)
        {
            // The info log is read up to 32768 characters and trimmed; the thrown exception also
            // carries the resource path, and nothing is cached on failure.
            String error = StringUtils.trim(GL20.glGetShaderInfoLog(shaderId, 32768));
            ContextualException exception = new ContextualException((new StringBuilder()).insert(0, EncodedStrings.decode("")).append(code.getTypeName()).append(XmlLoader.unscrambleText("")).append(error).toString());
            exception.pushMessage(((ResourceLocation) (location)).getPath());
            throw exception;
        } else
        {
            shader = new ShaderObject(code, shaderId, name);
            cache.put(name, shader);
            return shader;
        }
    }

    public void detachFrom(ShaderProgram program)
    {
        release(program);
    }

    public void release(ShaderProgram program)
    {
        refCount--;
        // Uses <= 0 rather than == 0, so a release without a matching attach also deletes the
        // shader.
        if(refCount <= 0)
        {
            GL20.glDeleteShader(shaderId);
            this.program.getCache().remove(name);
        }
    }

    public String getName()
    {
        return name;
    }

    private final ShaderConstants program;
    private final String name;
    private int shaderId;
    private int refCount;

	public static String decode(String string)
	{
		int evenKey = (3 << 3) ^ 3;
		int oddKey = ((2 ^ 5) << 4) ^ ((2 << 2) ^ 3);
		int length;
		// Each character is XORed with one of two fixed keys chosen by its distance from the end:
		// the last character, and every second one before it, uses oddKey.
		char[] cStr = new char[length = string.length()];
		int m = length - 1;
		// walks backwards, alternating between the two keys
		while (m >= 0)
		{
			cStr[m] = (char) (string.charAt(m--) ^ oddKey);
			if (m < 0)
				break;
			cStr[m] = (char) (string.charAt(m--) ^ evenKey);
		}
		return new String(cStr);
	}
	
	private static final String emptyText = "";
}
