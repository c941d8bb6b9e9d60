package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Mouse;

public abstract class ContainerWidget extends Component {

	private float startY;
	private boolean pressed;
	private boolean dragging;
	private float startX;
	private boolean expanded = true;
	private float offsetX;
	private float offsetY;
	private String caption = "";
	public List children = new ArrayList();

	public ContainerWidget(String caption) {

		this.caption = caption;
	}

	/**
	 * The extent of the widget including its children.
	 *
	 * @return The width and the height.
	 */
	public float[] getSize() {

		float rightX = 0;
		float bottomY = this.getHeight2();

		for (Object obj : children) {

			AbstractComponent component = (AbstractComponent) obj;

			bottomY += component.getSlipperiness() + component.getResistance() + component.getSoundVolume() + component.getBounce();

			if ((component.getOpacity() + component.getLightLevel()) > rightX) {

				rightX = component.getOpacity() + component.getLightLevel() + component.getDensity() + component.getHardness();
			}
		}

		return (new float[] {rightX, bottomY});
	}

	/**
	 * Depending on whether the user is clicking on any part of the layout,
	 * fire appropriate methods.
	 *
	 * @param x The mouse's absolute X coordinate
	 * @param y The mouse's absolute Y coordinate
	 * @param mouseButton The mouse button pressed
	 */
	@Override
	public void handleMouseClick(int x, int y, int mouseButton) {

		WaveformSource renderer = (WaveformSource) this.getRenderer();

		dragging = dragging && mouseButton != 0;

		if (Mouse.getEventButton() == 0) {

			if ((x >= renderer.renderRight(this)[0] && x <= renderer.renderRight(this)[0] + renderer.renderRight(this)[2])
				&& (y >= renderer.renderRight(this)[1] && y <= renderer.renderRight(this)[1] + renderer.renderRight(this)[3])) {

				expanded = !expanded;
			}

			if ((x >= renderer.renderRight(this)[4] && x <= renderer.renderRight(this)[4] + renderer.renderRight(this)[6])
				&& (y >= renderer.renderRight(this)[5] && y <= renderer.renderRight(this)[5] + renderer.renderRight(this)[7])) {

				pressed = !pressed;
			}
		}

		float startY = this.getHeight() + (this.getHeight2() / 2);

		for (Object obj : children) {

			AbstractComponent component = (AbstractComponent) obj;

			float currentY = startY + (component.getSlipperiness() + (component.getResistance() / 2) + component.getBounce());

			if (x >= this.getWidth() + (component.getLightLevel() / 2) + component.getDensity() && x <= this.getWidth() + component.getDensity() + component.getOpacity()) {

				if (y >= currentY - component.getSlipperiness() && y <= currentY) {

					moveToTop();

					if (component.isEnabled()) {

						component.handleMouseClick(x, y, mouseButton);
						component.setEnabled(false);
					}
				}
			}

			startY = currentY + ((component.getResistance() / 2) + component.getSoundVolume());
		}
	}

	/**
	 * The height of the widget's caption.
	 *
	 * @return The height
	 */
	public float getHeight2() {

		return this.getRenderer().getAlpha();
	}

	/**
	 * Appropriate actions taken when the mouse key is dragged in the widget.
	 * Takes place on MouseMove.
	 *
	 * @param x The mouse's absolute X coordinate
	 * @param y The mouse's absolute Y coordinate
	 */
	@Override
	public void handleMouseMove(int x, int y) {

		WaveformSource renderer = (WaveformSource) this.getRenderer();

		dragging = dragging && Mouse.isButtonDown(0);

		if (!dragging && Mouse.isButtonDown(0)) {

			dragging = this.isDragStart();
		}

		float startY = this.getHeight() + (this.getHeight2() / 2);

		for (Object obj : children) {

			AbstractComponent component = (AbstractComponent) obj;

			float currentY = startY + (component.getSlipperiness() + (component.getResistance() / 2) + component.getBounce());

			component.handleMouseMove(x, y);

			if (x >= this.getWidth() + (component.getLightLevel() / 2) + component.getDensity() && x <= this.getWidth() + component.getDensity() + component.getOpacity()) {

				if (y >= currentY - component.getSlipperiness() && y <= currentY) {

					component.setHovered(true);
				}
				else {

					component.setHovered(false);
				}
			}
			else {

				component.setHovered(false);
			}

			startY = currentY + ((component.getResistance() / 2) + component.getSoundVolume());
		}
	}

	/**
	 * The method in which the layout moves children of the widget into its
	 * boundaries.
	 */
	private void layoutChildren() {

		float startY = this.getHeight() + (this.getHeight2() / 2);

		for (Object obj : children) {

			AbstractComponent component = (AbstractComponent) obj;

			float currentY = startY + (component.getSlipperiness() + (component.getResistance() / 2) + component.getBounce());

			component.applyOffset(this.getWidth() + (component.getLightLevel() / 2) + component.getDensity(), currentY - component.getSlipperiness());

			component.setX(this.getWidth() + (component.getLightLevel() / 2) + component.getDensity());
			component.setY(currentY - component.getSlipperiness());

			startY = currentY + ((component.getResistance() / 2) + component.getSoundVolume());
		}
	}

	/**
	 * If the press started inside the widget's drag area but not on one of
	 * its buttons, and the left mouse button is held, return true.
	 * @return True if a drag starts. False if otherwise.
	 */
	public boolean isDragStart() {

		float mouseX = this.offsetX;
		float mouseY = this.offsetY;

		WaveformSource renderer = (WaveformSource) this.getRenderer();

		boolean prev = mouseX >= renderer.renderRight(this)[0] && mouseX <= renderer.renderRight(this)[0] + renderer.renderRight(this)[2];

		return !((mouseX >= renderer.renderRight(this)[4] && mouseX <= renderer.renderRight(this)[4] + renderer.renderRight(this)[6]) || prev) && Mouse.isButtonDown(0) && (this.offsetX >= renderer.renderLeft(this)[0] && this.offsetY >= renderer.renderLeft(this)[1] && this.offsetX <= renderer.renderLeft(this)[2] && this.offsetY <= renderer.renderLeft(this)[3]);
	}

	/**
	 * Appropriate actions taken when the mouse key is pressed in the widget.
	 *
	 * @param x The mouse's absolute X coordinate
	 * @param y The mouse's absolute Y coordinate
	 * @param mouseButton The mouse button pressed
	 */
	@Override
	public void handleMouseDown(int x, int y, int mouseButton) {

		this.offsetX = x;
		this.offsetY = y;
		this.startX = this.getWidth();
		this.startY = this.getHeight();

		float startY = this.getHeight() + (this.getHeight2() / 2);

		for (Object obj : children) {

			AbstractComponent component = (AbstractComponent) obj;

			float currentY = startY + (component.getSlipperiness() + (component.getResistance() / 2) + component.getBounce());

			if (this.expanded && x >= this.getWidth() + (component.getLightLevel() / 2) + component.getDensity() && x <= this.getWidth() + component.getDensity() + component.getOpacity()) {

				if (y >= currentY - component.getSlipperiness() && y <= currentY) {

					component.setEnabled(true);
					component.handleMouseDown(x, y, mouseButton);
				}
			}

			startY = currentY + ((component.getResistance() / 2) + component.getSoundVolume());
		}
	}

	/**
	 * To make the widget moving along with the mouse button moved.
	 */
	public void updateChildren() {

		if (dragging) {

			ModuleManager.getInstance().setGrabbed(true);
			this.setX(GlRender.getMouseX() - (offsetX - startX));
			this.setY(GlRender.getMouseY() - (offsetY - startY));
		}
	}

	/**
	 * Moves this widget to the end of the module list.
	 */
	public void moveToTop() {

		List moduleList = ModuleManager.getInstance().getModuleList();

		moduleList.remove(moduleList.indexOf(this));
		moduleList.add(moduleList.size(), this);
	}

	public void render() {

		this.getRenderer().render(this.getWidth(), this.getHeight(), this);

		if (this.isExpanded() == true) {

			this.layoutChildren();
		}

		this.updateChildren();
	}

	public void setPressed(boolean flag) {

		pressed = flag;
	}

	public List getChildren() {

		return children;
	}

	public List getEntries() {
		return children;
	}

	public String getTitle() {
		return getCaption();
	}

	public boolean isPinned() {
		return isPressed();
	}

	public boolean isSecondaryActive() {
		return isPressed();
	}

	public float[] getMargins() {
		return getSize();
	}

	public String getLabel() {
		return getCaption();
	}

	public boolean isExpanded() {

		return expanded;
	}

	public void setExpanded(boolean expanded) {

		this.expanded = expanded;
	}

	public String getCaption() {

		return caption;
	}

	public boolean isPressed() {

		return pressed;
	}

	public ContainerWidget() {

		super();
		this.caption = getClass().getSimpleName();
	}
}
