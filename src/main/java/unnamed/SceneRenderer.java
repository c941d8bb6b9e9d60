/*
 * Runs one full-screen shader pass. render binds the bounds framebuffer and each sampler
 * registered through addSampler as textures of the ShaderProgram, uploads size, transform and
 * progress uniforms, and then draws a quad covering the viewport framebuffer. The matrix given to
 * setTransform is uploaded on every render, and flush deletes the program. The class also holds a
 * static string decoder that XORs characters.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import javax.vecmath.Matrix4f;

import org.lwjgl.opengl.GL11;

public final class SceneRenderer {

		public final FrameBuffer viewport;

		private final ShaderProgram context;
		/**
		 * The four lists are parallel, with index i in each belonging to the same sampler;
		 * addSampler keeps them aligned by appending to all four together.
		 */
		private final List<Integer> scales;
		private final List<Object> values;
		private final List<String> names;
		private final List<Integer> offsets;
		public final FrameBuffer bounds;
		private Matrix4f transform;
		private static final String EMPTY = "";

		private void resetGlState() {
			GL11.glColor4f(1F, 1F, 1F, 1F);
			GL11.glDisable(GL11.GL_BLEND);
			GL11.glDisable(GL11.GL_DEPTH_TEST);
			GL11.glDisable(GL11.GL_ALPHA_TEST);
			GL11.glDisable(GL11.GL_FOG);
			GL11.glDisable(GL11.GL_LIGHTING);
			GL11.glDisable(GL11.GL_COLOR_MATERIAL);
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
		}

		public final void flush() {
			context.delete();
		}


		public final void addSampler(String name, Object value, int scale, int offset) {
			names.add(names.size(), name);
			values.add(values.size(), value);
			scales.add(scales.size(), scale);
			offsets.add(offsets.size(), offset);
		}

		public final void render(float progress) {
			// Fixed-function state is reset so that blending, depth, fog or lighting left by
			// earlier drawing cannot affect this pass.
			resetGlState();

			// bounds is unbound as a render target before it is bound below as an input texture.
			bounds.unbind();

			final float w = viewport.texWidth;
			final float h = viewport.texHeight;

			GL11.glViewport(0, 0, (int) w, (int) h);

			context.setTexture(TokenKeys.decodeString(EMPTY), bounds);

			// j copies i after each step, so the loop simply walks indices 0 to size - 1.
			for (int i = 0, j = 0; j < values.size(); j = i) {
				context.setTexture(names.get(i), values.get(i));
				final UniformBuffer uniform = context
						.getUniform(UniformNames.decodeString(EMPTY) + i);
				uniform.setFloat2(scales.get(i).floatValue(),
						offsets.get(i).intValue());
				i++;
			}

			context.getUniform(TokenKeys.decodeString(EMPTY))
					.setMatrix(transform);
			context.getUniform(
							UniformNames.decodeString(EMPTY))
					.setFloat2(bounds.texWidth,
							bounds.texHeight);
			context.getUniform(TokenKeys.decodeString(EMPTY))
					.setFloat2(w, h);
			context.getUniform(
							UniformNames.decodeString(EMPTY))
					.setFloat(progress);

			final GameContext norm = GameContext.getInstance();

			context.getUniform(TokenKeys.decodeString(EMPTY))
					.setFloat2(norm.width, norm.height);

			context.bind();

			viewport.clear();
			viewport.bind(false);
			// Depth writes and alpha are masked off while the quad is drawn and restored
			// afterwards, so the pass changes only the colour channels.
			GL11.glDepthMask(false);
			GL11.glColorMask(true, true, true, false);
			final VertexBatch buf = VertexBatch.shared;
			buf.beginQuads();
			buf.setColor(-1);
			// The quad spans the viewport from (0,0) to (w,h) at depth 500.
			buf.addVertex(0, h, 500D);
			buf.addVertex(w, h, 500D);
			buf.addVertex(w, 0, 500D);
			buf.addVertex(0, 0, 500D);
			buf.flush();
			GL11.glDepthMask(true);
			GL11.glColorMask(true, true, true, true);
			context.unbind();
			viewport.unbind();
			bounds.unbindTexture();

			// Only sampler values that are FrameBuffers have their textures unbound; this loop
			// does not touch any other values.
			for (Object o : values)
				if (o instanceof FrameBuffer)
					((FrameBuffer) o).unbindTexture();
		}

		public void setTransform(Matrix4f matrix) {
			transform = matrix;
		}

		public SceneRenderer(LookupSource element, String name, FrameBuffer framebuffer,
							 FrameBuffer framebuffer2) throws ContextualException {
			values = Lists.newArrayList();
			names = Lists.newArrayList();
			scales = Lists.newArrayList();
			offsets = Lists.newArrayList();
			context = new ShaderProgram(element, name);
			bounds = framebuffer;
			viewport = framebuffer2;
		}

		public ShaderProgram getContext() {
			return context;
		}

	// Decodes a string by XOR-ing its characters, alternating two keys from the end.
	public static String decodeString(String string) {
		int i = (3 << 3) ^ (3 ^ 5);
		final int li = string.length();
		final char[] ca = new char[li];

		int n = (5 << 4) ^ (2 << 1);
		// Walks backwards two characters per pass, the later one XORed with i2 and the earlier one
		// with n. For length 3, indices 2 and 0 use i2 and index 1 uses n, and the break stops an
		// odd length at index 0.
		for (int j = li - 1, i2 = ((2 ^ 5) << 4) ^ (4 << 1); j >= 0; j--) {
			ca[j] = (char) (string.charAt(j--) ^ i2);
			if (j < 0)
				break;
			ca[j] = (char) (string.charAt(j) ^ n);
		}

		return new String(ca);
	}
}
