package unnamed;

public final class CuboidModel {
	
	/** The name of the box. */
	public String label;
	
	private static final String EMPTY = "";
	
	/** The (x, y, z) vertex positions and texture mappings of this box. */
	private UVPair[] vertices;
	
	/** An array of 6 quads describing the 6 sides of a box. */
	private QuadModel[] faces;
	
	/** The x coordinate of the bottom-most corner of this box. */
	public final float minX;
	/** The y coordinate of the bottom-most corner of this box. */
	public final float minY;
	/** The z coordinate of the bottom-most corner of this box. */
	public final float minZ;
	/** The x coordinate of the top-most corner of this box. */
	public final float maxX;
	/** The y coordinate of the top-most corner of this box. */
	public final float maxY;
	/** The z coordinate of the top-most corner of this box. */
	public final float maxZ;
	
	public CuboidModel(ModelRenderer model, int tx, int ty, float x, float y, float z, int x1, int y1, int z1, float sc) {
		minX = x;
		minY = y;
		minZ = z;
		maxX = x + x1;
		maxY = y + y1;
		maxZ = z + z1;
		vertices = new UVPair[8];
		faces = new QuadModel[6];
		float x2 = x + x1;
		float y2 = y + y1;
		float z2 = z + z1;
		x -= sc;
		y -= sc;
		z -= sc;
		x2 += sc;
		y2 += sc;
		z2 += sc;
		if (model.mirrored) {
			float swap = x2;
			x2 = x;
			x = swap;
		}
		UVPair v0 = new UVPair(x, y, z, 0.0F, 0.0F);
		UVPair v1 = new UVPair(x2, y, z, 0.0F, 8.0F);
		UVPair v2 = new UVPair(x2, y2, z, 8.0F, 8.0F);
		UVPair v3 = new UVPair(x, y2, z, 8.0F, 0.0F);
		UVPair v4 = new UVPair(x, y, z2, 0.0F, 0.0F);
		UVPair v5 = new UVPair(x2, y, z2, 0.0F, 8.0F);
		UVPair v6 = new UVPair(x2, y2, z2, 8.0F, 8.0F);
		UVPair v7 = new UVPair(x, y2, z2, 8.0F, 0.0F);
		vertices[0] = v0;
		vertices[1] = v1;
		vertices[2] = v2;
		vertices[3] = v3;
		vertices[4] = v4;
		vertices[5] = v5;
		vertices[6] = v6;
		vertices[7] = v7;
		faces[0] = new QuadModel(new UVPair[] {v5,v1,v2,v6}, tx+z1+x1,       ty+z1,    tx+z1+x1+z1,    ty+z1+y1, model.textureWidth, model.textureHeight);
		faces[1] = new QuadModel(new UVPair[] {v0,v4,v7,v3}, tx,             ty+z1,    tx+z1,          ty+z1+y1, model.textureWidth, model.textureHeight);
		faces[2] = new QuadModel(new UVPair[] {v5,v4,v0,v1}, tx+z1,          ty,       tx+z1+x1,       ty+z1   , model.textureWidth, model.textureHeight);
		faces[3] = new QuadModel(new UVPair[] {v2,v3,v7,v6}, tx+z1+x1,       ty+z1,    tx+z1+x1+x1,    ty,       model.textureWidth, model.textureHeight);
		faces[4] = new QuadModel(new UVPair[] {v1,v0,v3,v2}, tx+z1,          ty+z1,    tx+z1+x1,       ty+z1+y1, model.textureWidth, model.textureHeight);
		faces[5] = new QuadModel(new UVPair[] {v4,v5,v6,v7}, tx+z1+x1+z1,    ty+z1,    tx+z1+x1+z1+x1, ty+z1+y1, model.textureWidth, model.textureHeight);
		if (model.mirrored) {
			for (int i = 0; i < faces.length; ++i) {
				faces[i].reverseQuads();
			}
		}
	}

	/** Decodes a string obfuscated by XOR with two alternating keys. */
	public static String xorDecode(final String s) {
		final char[] c = new char[s.length()];
		for (int i = c.length-1; i >= 0; --i) {
			c[i] = (char)(s.charAt(i--) ^ ((2 ^ 5) << 3 ^ 1));
			if (i < 0)
				break;
			c[i] = (char)(s.charAt(i) ^ ((2 ^ 5) << 4 ^ 4 << 1));
		}
		return new String(c);
	}
	
	public void render(VertexBatch batch, float scale) {
		for(int i = 0; i < this.faces.length; ++i) {
			this.faces[i].render(batch, scale);
		}
	}
	
	public CuboidModel setLabel(String s) {
		label = s;
		return this;
	}

}
