/*
 * Draws a drop shadow into a given image and optionally blurs that whole image. render fills the
 * shape from the margins, shifted by the offsets, in the colour with opacity as alpha. If the
 * layer list contains a LineStyle, it also draws that stroke's outline. When size is between 2 and
 * 15 and blurRadius is positive, applyBlur then runs a separable binomial blur using a kernel
 * taken from KERNELS, which is built once when the class loads. getProperties and setItems expose
 * the six settings as editable properties.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.util.ArrayList;
import java.util.List;

public final class ShadowEffect implements ListHolder {
    /**
     * Matches the 16 kernels precomputed in KERNELS; render blurs only when size is below this
     * value.
     */
    public static final int MAX_SIZE = 16;
    /**
     * Row i has i+1 weights, so KERNELS[size-1] is a kernel of width size.
     */
    public static final float[][] KERNELS;
    private Color color;
    private float opacity;
    private float offsetX;
    private float offsetY;
    private int blurRadius;
    private int size;

    /**
     * With opacity 0.6, the fill alpha is round(0.6 * 255) = 153.
     */
    public ShadowEffect() {
        this.color = Color.black;
        this.opacity = 0.6f;
        this.offsetX = 2.0f;
        this.offsetY = 2.0f;
        this.size = 0;
        this.blurRadius = 1;
    }

    /**
     * Offsets are taken as ints and stored as floats; size and blurRadius keep their defaults of 0
     * and 1.
     */
    public ShadowEffect(final Color color, final int offsetX, final int offsetY, final float opacity) {
        this.color = Color.black;
        this.opacity = 0.6f;
        this.offsetX = 2.0f;
        this.offsetY = 2.0f;
        this.size = 0;
        this.blurRadius = 1;
        this.color = color;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.opacity = opacity;
    }

    public Color getColor() {
        return this.color;
    }

    public float getOpacity() {
        return this.opacity;
    }

    public float getOffsetX() {
        return this.offsetX;
    }

    public float getOffsetY() {
        return this.offsetY;
    }

    public int getBlurRadius() {
        return this.blurRadius;
    }

    public int getSize() {
        return this.size;
    }

    // Each row of Pascal's triangle scaled so that its entries sum to 1.
    private static float[][] createKernels(final int n) {
        // Dividing by the row sum keeps the blur from brightening or darkening the image. Row 2 is
        // 1, 2, 1 with sum 4, which gives 0.25, 0.5, 0.25.
        final float[][] pascalRows = pascalRows(n);
        final float[][] array = new float[pascalRows.length][];
        for (int i = 0; i < array.length; ++i) {
            float n2 = 0.0f;
            array[i] = new float[pascalRows[i].length];
            for (int j = 0; j < pascalRows[i].length; ++j) {
                n2 += pascalRows[i][j];
            }
            final float n3 = 1.0f / n2;
            for (int k = 0; k < pascalRows[i].length; ++k) {
                final float[] array2 = array[i];
                final int n4 = k;
                array2[n4] = n3 * pascalRows[i][k];
            }
        }
        return array;
    }

    // The first n rows of Pascal's triangle (at least two).
    private static float[][] pascalRows(int n) {
        // Rows 0 and 1 are filled directly, so at least two rows are always built.
        if (n < 2) {
            n = 2;
        }
        final float[][] array = new float[n][];
        array[0] = new float[1];
        array[1] = new float[2];
        array[0][0] = (array[1][0] = (array[1][1] = 1.0f));
        for (int i = 2; i < n; ++i) {
            array[i] = new float[i + 1];
            array[i][0] = 1.0f;
            array[i][i] = 1.0f;
            for (int j = 1; j < array[i].length - 1; ++j) {
                // Each inner entry is the sum of the two above; row 3 becomes 1, 3, 3, 1.
                array[i][j] = array[i - 1][j - 1] + array[i - 1][j];
            }
        }
        return array;
    }

    public void setColor(final Color color) {
        this.color = color;
    }

    public void setOpacity(final float opacity) {
        this.opacity = opacity;
    }

    public void setOffsetX(final float offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(final float offsetY) {
        this.offsetY = offsetY;
    }

    public void setBlurRadius(final int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setSize(final int size) {
        this.size = size;
    }

    @Override
    public List getProperties() {
        final ArrayList<ValueHolder> list = new ArrayList<>();
        list.add(PropertyBuilder.colorProperty(SlotKeys.decodeText(""), this.color));
        list.add(PropertyBuilder.floatProperty(BreakSound.decodeText(""), this.opacity, 0.0f, 1.0f, SlotKeys.decodeText("")));
        list.add(PropertyBuilder.floatProperty(BreakSound.decodeText(""), this.offsetX, Float.MIN_VALUE, Float.MAX_VALUE, SlotKeys.decodeText("")));
        list.add(PropertyBuilder.floatProperty(BreakSound.decodeText(""), this.offsetY, Float.MIN_VALUE, Float.MAX_VALUE, SlotKeys.decodeText("")));
        final List<String[]> list2 = new ArrayList<>();
        list2.add(new String[] { BreakSound.decodeText(""), SlotKeys.decodeText("") });
        // Besides the first two-label entry, the choices are "2" through "15", the sizes render
        // will blur with.
        for (int i = 2; i < 16; ++i) {
            list2.add(new String[] { String.valueOf(i) });
        }
        list.add(PropertyBuilder.choiceProperty(BreakSound.decodeText(""), String.valueOf(this.size), list2.toArray(new String[list2.size()][]), SlotKeys.decodeText("")));
        list.add(PropertyBuilder.intProperty(BreakSound.decodeText(""), this.blurRadius, SlotKeys.decodeText("")));
        return list;
    }

    @Override
    public void setItems(final List list) {
        for (final ValueHolder property : (List<ValueHolder>) list) {
            if (property.getKey().equals(SlotKeys.decodeText(""))) {
                this.color = (Color) property.getValue();
            }
            else if (property.getKey().equals(BreakSound.decodeText(""))) {
                this.opacity = (Float) property.getValue();
            }
            else if (property.getKey().equals(SlotKeys.decodeText(""))) {
                this.offsetX = (Float) property.getValue();
            }
            else if (property.getKey().equals(BreakSound.decodeText(""))) {
                this.offsetY = (Float) property.getValue();
            }
            else if (property.getKey().equals(SlotKeys.decodeText(""))) {
                // The choice value is a numeric string and is parsed back into size; a value that
                // is not numeric throws NumberFormatException.
                this.size = Integer.parseInt((String)property.getValue());
            }
            else if (property.getKey().equals(BreakSound.decodeText(""))) {
                this.blurRadius = (Integer) property.getValue();
            }
        }
    }

    @Override
    public String toString() {
        return BreakSound.decodeText("");
    }

    @Override
    public void render(final BufferedImage bufferedImage, final Graphics2D graphics2D, final Bounds bounds, final Margins margins) {
        // Works on a copy, so the translation, colour and composite changes do not reach the
        // caller's graphics; it is disposed before the blur reads the image.
        final Graphics2D graphics2D2 = (Graphics2D)graphics2D.create();
        graphics2D2.translate(this.offsetX, this.offsetY);
        graphics2D2.setColor(new Color(this.color.getRed(), this.color.getGreen(), this.color.getBlue(), Math.round(this.opacity * 255.0f)));
        graphics2D2.fill(margins.getShape());
        for (final LayerRenderer next : bounds.getLayers()) {
            if (next instanceof LineStyle) {
                final Composite composite = graphics2D2.getComposite();
                // Src composite writes the stroke's pixels as-is instead of blending them over the
                // fill. The composite is restored afterwards, and only the first LineStyle layer
                // is used.
                graphics2D2.setComposite(AlphaComposite.Src);
                graphics2D2.setStroke(((LineStyle)next).getStroke());
                graphics2D2.draw(margins.getShape());
                graphics2D2.setComposite(composite);
                break;
            }
        }
        graphics2D2.dispose();
        // Size 0 or 1 means no blur; values of 16 or more are skipped, so the KERNELS index stays
        // in range.
        if (this.size > 1 && this.size < 16 && this.blurRadius > 0) {
            this.applyBlur(bufferedImage);
        }
    }

    // Separable blur: a horizontal then a vertical pass, repeated blurRadius times.
    private void applyBlur(final BufferedImage bufferedImage) {
        // For size 3, this is the 3-wide kernel 0.25, 0.5, 0.25, used once as a row and once as a
        // column.
        final float[] array = ShadowEffect.KERNELS[this.size - 1];
        final Kernel kernel = new Kernel(array.length, 1, array);
        final Kernel kernel2 = new Kernel(1, array.length, array);
        final RenderingHints renderingHints = new RenderingHints(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
        // Edge condition 1 is ConvolveOp.EDGE_NO_OP, so border pixels that the kernel cannot cover
        // are copied unchanged.
        final ConvolveOp convolveOp = new ConvolveOp(kernel, 1, renderingHints);
        final ConvolveOp convolveOp2 = new ConvolveOp(kernel2, 1, renderingHints);
        final BufferedImage image = PropertyBuilder.createImage();
        for (int i = 0; i < this.blurRadius; ++i) {
            // The horizontal pass writes into the scratch image and the vertical pass writes back,
            // so each round leaves its result in the caller's image, ready for the next round.
            convolveOp.filter(bufferedImage, image);
            convolveOp2.filter(image, bufferedImage);
        }
    }

    static {
        KERNELS = createKernels(16);
    }
}
