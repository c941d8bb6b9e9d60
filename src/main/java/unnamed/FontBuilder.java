/*
 * Collects font settings through chained setters and hands them to TrueTypeFontRenderer in build.
 * Every setter variant ends in withFontSpaced. Those without a spacing argument set spacing to 0,
 * and the sixth boolean is accepted but never stored. If build runs before any setter, the fields
 * keep their defaults: a null name, size 0, style 0, both flags false and spacing 0.
 */
package unnamed;

public final class FontBuilder {
    private String name;
    private int size;
    private int style;
    private boolean antiAlias;
    private boolean fractionalMetrics;
    private float spacing;

    public static FontBuilder create() {
        return new FontBuilder();
    }

    public static FontBuilder builder() {
        return create();
    }

    public FontBuilder withFontSpaced(String name, int size, int style, boolean antiAlias, boolean fractionalMetrics, boolean unused, float spacing) {
        this.name = name;
        this.size = size;
        this.style = style;
        this.antiAlias = antiAlias;
        this.fractionalMetrics = fractionalMetrics;
        this.spacing = spacing;
        return this;
    }

    public FontBuilder configure(String name, int size, int style, boolean antiAlias, boolean fractionalMetrics, boolean unused, float spacing) {
        return this.withFontSpaced(name, size, style, antiAlias, fractionalMetrics, unused, spacing);
    }

    public FontBuilder withFont(String name, int size, int style, boolean antiAlias, boolean fractionalMetrics, boolean unused) {
        return this.withFontSpaced(name, size, style, antiAlias, fractionalMetrics, unused, 0.0F);
    }

    public FontBuilder font(String name, int size, int style, boolean antiAlias, boolean fractionalMetrics, boolean unused) {
        return this.withFont(name, size, style, antiAlias, fractionalMetrics, unused);
    }

    public FontBuilder load(String name, int size, int style, boolean antiAlias, boolean fractionalMetrics, boolean unused) {
        return this.withFont(name, size, style, antiAlias, fractionalMetrics, unused);
    }

    /**
     * Each call makes a new renderer from the current fields, so one builder can make several.
     * Note that the constructor takes the two flags before size and style, unlike the setters.
     */
    public TrueTypeFontRenderer build() {
        return new TrueTypeFontRenderer(this.name, this.antiAlias, this.fractionalMetrics, this.size, this.style, this.spacing);
    }
}
