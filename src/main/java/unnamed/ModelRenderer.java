/*
 * One part of a model. It holds a list of cuboids, which are compiled once into an OpenGL display
 * list on the first draw, along with a rotation point, an offset, three angles and optional child
 * parts. The constructor registers the part with its NodeBase and takes the texture size from it.
 * renderTree draws this part and its children under the part's transform, then restores the
 * caller's matrix. render draws only this part, and postRender applies the transform without
 * drawing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public final class ModelRenderer {
	   public float textureWidth;
	   public float textureHeight;
	   public float offsetX;
	   public float offsetY;
	   public float offsetZ;
	   private int textureOffsetX;
	   public float rotationPointX;
	   public float rotationPointY;
	   public float rotationPointZ;
	   private int textureOffsetY;
	   public float rotateAngleY;
	   public float rotateAngleX;
	   public float rotateAngleZ;
	   public boolean visible;
	   public boolean hidden;
	   /**
	    * These cuboids are recorded into the display list on the first draw. The compiled flag is
	    * never cleared, so cubes added after that draw are not shown.
	    */
	   public List cubes;
	   /**
	    * Stays null until addChild first runs, and both draw paths check for null before
	    * recursing.
	    */
	   public List children;
	   public final String boxName;
	   private NodeBase parentModel;
	   /**
	    * Only compileDisplayList sets this id and the compiled flag below it.
	    */
	   private int displayList;
	   private boolean compiled;
	   private static final String emptyText = "";
	   public boolean mirrored;

	   public ModelRenderer setTextureOffset(final int x, final int y) {
	      this.textureOffsetX = x;
	      this.textureOffsetY = y;
	      return this;
	   }

	   public void addInflatedCube(final float x, final float y, final float z, final int width, final int height, final int depth, final float inflate) {
	      // The cube takes the current texture offset, so call setTextureOffset before adding it.
	      this.cubes.add(new CuboidModel(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, inflate));
	   }

	   public void addBox(final float x, final float y, final float z, final int width, final int height, final int depth, final float inflate) {
	      this.addInflatedCube(x, y, z, width, height, depth, inflate);
	   }

	   // Applies this part's translation and rotation without rendering it
	   public void postRender(final float scale) {
	    if(!this.hidden && this.visible) {
	      if(!this.compiled) {
	        this.compileDisplayList(scale);
	      }

	      // When no angle is set, only the scaled offset is applied, and even that is skipped when
	      // the offset is zero. The transform stays on the matrix so the caller can draw at this
	      // part's position.
	      if(this.rotateAngleX == 0.0F && this.rotateAngleY == 0.0F && this.rotateAngleZ == 0.0F) {
	        if(this.offsetX != 0.0F || this.offsetY != 0.0F || this.offsetZ != 0.0F) {
	          GL11.glTranslatef(this.offsetX * scale, this.offsetY * scale, this.offsetZ * scale);
	        }
	      } else {
	        GL11.glTranslatef(this.offsetX * scale, this.offsetY * scale, this.offsetZ * scale);
	        if(this.rotateAngleZ != 0.0F) {
	          // 57.295776 is 180/π, which turns radians into the degrees glRotatef expects. For
	          // example, 1.5708 rad gives about 90 degrees.
	          GL11.glRotatef(this.rotateAngleZ * 57.295776F, 0.0F, 0.0F, 1.0F);
	        }

	        if(this.rotateAngleY != 0.0F) {
	          GL11.glRotatef(this.rotateAngleY * 57.295776F, 0.0F, 1.0F, 0.0F);
	        }

	        if(this.rotateAngleX != 0.0F) {
	          GL11.glRotatef(this.rotateAngleX * 57.295776F, 1.0F, 0.0F, 0.0F);
	        }
	      }
	    }
	   }

	   public void renderTree(final float scale) {
	    if(!this.hidden && this.visible) {
	      if(!this.compiled) {
	        this.compileDisplayList(scale);
	      }

	      // The rotation point is applied without scale, while offsets are multiplied by scale.
	      // Both are undone by the end, so the caller's matrix ends up where it started.
	      GL11.glTranslatef(this.rotationPointX, this.rotationPointY, this.rotationPointZ);
	      int i;
	      if(this.rotateAngleX == 0.0F && this.rotateAngleY == 0.0F && this.rotateAngleZ == 0.0F) {
	        // With no rotation, the code translates and later translates back instead of pushing
	        // the matrix. For an offset of (1, 7, 15) at scale 0.0625, the shift is (0.0625,
	        // 0.4375, 0.9375).
	        if(this.offsetX != 0.0F || this.offsetY != 0.0F || this.offsetZ != 0.0F) {
	          GL11.glTranslatef(this.offsetX * scale, this.offsetY * scale, this.offsetZ * scale);
	          GL11.glCallList(this.displayList);
	          if(this.children != null) {
	            // Children draw inside this part's transform, so their offsets and angles are
	            // relative to this part.
	            for(i = 0; i < this.children.size(); ++i) {
	              ((ModelRenderer)this.children.get(i)).renderTree(scale);
	            }
	          }

	          GL11.glTranslatef(-this.offsetX * scale, -this.offsetY * scale, -this.offsetZ * scale);
	        } else {
	          GL11.glCallList(this.displayList);
	          if(this.children != null) {
	            for(i = 0; i < this.children.size(); ++i) {
	              ((ModelRenderer)this.children.get(i)).renderTree(scale);
	            }
	          }
	        }
	      } else {
	        // When any angle is set, the matrix is pushed and popped so the rotations don't carry
	        // over to parts drawn later.
	        GL11.glPushMatrix();
	        GL11.glTranslatef(this.offsetX * scale, this.offsetY * scale, this.offsetZ * scale);
	        // Rotations are applied in Z, Y, X order, the same as in postRender.
	        if(this.rotateAngleZ != 0.0F) {
	          GL11.glRotatef(this.rotateAngleZ * 57.295776F, 0.0F, 0.0F, 1.0F);
	        }

	        if(this.rotateAngleY != 0.0F) {
	          GL11.glRotatef(this.rotateAngleY * 57.295776F, 0.0F, 1.0F, 0.0F);
	        }

	        if(this.rotateAngleX != 0.0F) {
	          GL11.glRotatef(this.rotateAngleX * 57.295776F, 1.0F, 0.0F, 0.0F);
	        }

	        GL11.glCallList(this.displayList);
	        if(this.children != null) {
	          for(i = 0; i < this.children.size(); ++i) {
	            ((ModelRenderer)this.children.get(i)).renderTree(scale);
	          }
	        }

	        GL11.glPopMatrix();
	      }

	      GL11.glTranslatef(-this.rotationPointX, -this.rotationPointY, -this.rotationPointZ);
	    }

	   }

	   /**
	    * Draws only this part's own cubes and ignores children and the rotation point. The
	    * rotations are applied in Y, X, Z order, unlike renderTree.
	    */
	   public void render(final float scale) {
	      if(!this.hidden) {
	         if(this.visible) {
	            if(!this.compiled) {
	               this.compileDisplayList(scale);
	            }

	            GL11.glPushMatrix();
	            GL11.glTranslatef(this.offsetX * scale, this.offsetY * scale, this.offsetZ * scale);
	            if(this.rotateAngleY != 0.0F) {
	               GL11.glRotatef(this.rotateAngleY * 57.295776F, 0.0F, 1.0F, 0.0F);
	            }

	            if(this.rotateAngleX != 0.0F) {
	               GL11.glRotatef(this.rotateAngleX * 57.295776F, 1.0F, 0.0F, 0.0F);
	            }

	            if(this.rotateAngleZ != 0.0F) {
	               GL11.glRotatef(this.rotateAngleZ * 57.295776F, 0.0F, 0.0F, 1.0F);
	            }

	            GL11.glCallList(this.displayList);
	            GL11.glPopMatrix();
	         }
	      }
	   }

	   public void setPosition(final float x, final float y, final float z) {
	      this.offsetX = x;
	      this.offsetY = y;
	      this.offsetZ = z;
	   }

	   public ModelRenderer(final NodeBase model) {
	      this(model, (String)null);
	   }

	   private void compileDisplayList(final float scale) {
	      // Every cube's output is recorded once into a new display list. All cubes write through
	      // the single VertexBatch.shared.
	      this.displayList = DisplayListCache.createDisplayList(1);
	      GL11.glNewList(this.displayList, 4864);
	      final VertexBatch batch = VertexBatch.shared;
	      for(int i = 0; i < this.cubes.size(); ++i) {
	         ((CuboidModel)this.cubes.get(i)).render(batch, scale);
	      }

	      GL11.glEndList();
	      this.compiled = true;
	   }

	   public ModelRenderer(final NodeBase model, final int textureX, final int textureY) {
	      this(model);
	      this.setTextureOffset(textureX, textureY);
	   }

	   public ModelRenderer addNamedCube(final String partName, final float x, final float y, final float z, final int width, final int height, final int depth) {
	      // The lookup key joins boxName, the xorDecode result and partName. A null boxName
	      // appears as the text null in the key.
	      String fullName = this.boxName + SpawnPlacer.xorDecode("") + partName;
	      final IntRange range = this.parentModel.getEntry(fullName);
	      // The entry's start and end become the texture offset and stay set, so later addCube or
	      // addInflatedCube calls use them too.
	      this.setTextureOffset(range.start, range.end);
	      this.cubes.add((new CuboidModel(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F)).setLabel(fullName));
	      return this;
	   }

	   public ModelRenderer addCube(final float x, final float y, final float z, final int width, final int height, final int depth) {
	      this.cubes.add(new CuboidModel(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F));
	      return this;
	   }

	   public void addChild(final ModelRenderer child) {
	      // The list is created the first time a child is added.
	      if(this.children == null) {
	         this.children = new ArrayList();
	      }

	      this.children.add(child);
	   }

	   public ModelRenderer setTextureSize(final int width, final int height) {
	      this.textureWidth = (float)width;
	      this.textureHeight = (float)height;
	      return this;
	   }
	   
	   public ModelRenderer(final NodeBase model, final String name) {
		      this.textureWidth = 64.0F;
		      this.textureHeight = 32.0F;
		      this.visible = true;
		      this.cubes = new ArrayList();
		      this.parentModel = model;
		      // The part adds itself to the model's children at construction. The texture size
		      // then comes from the model's maxSize and minSize, replacing the 64x32 defaults set
		      // just above.
		      model.children.add(this);
		      this.boxName = name;
		      this.setTextureSize(model.maxSize, model.minSize);
		   }

	   // XORs the characters from the end backwards, alternating between two keys
	   public static String xorString(String encoded) {
			    int seed = (2 ^ 5) << 3;

			    String text = encoded;

			    int length = text.length();
			    char[] chars = new char[length];
			    int secondKey = 3<<3;
			    int firstKey = 5<<3 ^ 3;

			    // For a length of 3, indices 2 and 0 use firstKey and index 1 uses secondKey. XOR
			    // undoes itself, so running this on its own output returns the input.
			    for(int index = length - 1; index >= 0;) {
			      int current = index;
			      int target = index--;
			      char ch = text.charAt(current);
			      chars[target] = (char)(ch ^ firstKey);
			      if(index < 0) {
			        break;
			      }

			      int next = index--;
			      chars[next] = (char)(text.charAt(next) ^ secondKey);
			    }

			    return new String(chars);
	  }
	}
