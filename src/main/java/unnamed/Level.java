package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A drawing loaded from a vector file: its size and the shapes it holds, in drawing order. */
public class Level {

	private final float width;
	private final float height;
	private final List figures = new ArrayList();

	public Level(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void addFigure(Object figure) {
		figures.add(figure);
	}

	public int getFigureCount() {
		return figures.size();
	}

	public Object getFigure(int index) {
		return figures.get(index);
	}
}
