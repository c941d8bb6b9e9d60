/*
 * A UniformBuffer whose setters are all empty overrides, so every value written through it is
 * discarded. The constructor passes the superclass a name from AbstractRegistry.unscramble, the
 * numbers 4 and 1, and a null ShaderProgram.
 */
package unnamed;

import javax.vecmath.Matrix4f;

public final class ModelTransform extends UniformBuffer
{
	private static final String EMPTY_TEXT = "";

	public ModelTransform()
	{
		super(AbstractRegistry.unscramble(EMPTY_TEXT), 4, 1, (ShaderProgram) null);
	}

	/**
	 * Ignores all four arguments, as does every other setter in this class.
	 */
	@Override
	public void setInt4(int i1, int i2, int i3, int i4)
	{
	}

	@Override
	public void setFloat(float v)
	{
	}

	@Override
	public void setFloats(float[] values)
	{
	}

	@Override
	public void setVec2(float x, float y)
	{
	}

	@Override
	public void setVec3(float x, float y, float z)
	{
	}

	@Override
	public void setVec4(float x, float y, float z, float w)
	{
	}

	@Override
	public void setMat4(float m00, float m01, float m02, float m03, float m10, float m11, float m12, float m13, float m20, float m21, float m22, float m23, float m30, float m31, float m32, float m33)
	{
	}

	/**
	 * The matrix is not read, so callers may pass any instance.
	 */
	@Override
	public void setMatrix4f(Matrix4f matrix)
	{
	}

	@Override
	public void setVec4Partial(float a, float x, float y, float z)
	{
	}
}
