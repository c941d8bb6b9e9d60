/*
 * Component bound to one ToggleModule that toggles it on mouse button 0; the four module getters
 * all return that same module.
 */
package unnamed;

public final class TeamCommandEntry extends AbstractComponent {
	private ToggleModule team;

	public TeamCommandEntry(int width, ContainerWidget page, ToggleModule team) {
		// Passes a null keyword to the base component.
		this(width, page, team, (String) null);
	}

	public TeamCommandEntry(int width, ContainerWidget page, ToggleModule team, String keyword) {
		super(width, page, keyword);
		this.team = team;
	}

	@Override
	public void handleMouseClick(int clickedX, int clickedY, int mouseButton) {
		// Other buttons and the click position are ignored.
		if ((mouseButton == 0)) {
			getTeam().toggle();
		}
	}

	public ToggleModule getTeam() {
		return team;
	}

	public ToggleModule getSetting() {
		return team;
	}

	public ToggleModule getModule() {
		return team;
	}

	public ToggleModule getOption() {
		return team;
	}

	public ContainerWidget getParent() {
		return getContainer();
	}
}
