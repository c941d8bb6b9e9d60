/*
 * Screen that shows a subtitle and a title line with the scroll number appended, and dismisses
 * itself on the next render after close is called.
 */
package unnamed;

public final class TitledScreen extends InputScreen implements RandomSource {
	private boolean closed;
 	private String subtitle = "";
 	private int scroll;
	private String title = "";
	public TitledScreen() {
		
	}
	@Override
	public void setDescription(String text) {
		this.setSubtitle(text);
	}
	@Override
	public void setScroll(int scrollY) {
		this.scroll = scrollY;
	}
	@Override
	public void setSubtitle(String description) {
		this.subtitle = description;
	 	this.setTitle(BehaviorManager.decodeString(""));
	}
	@Override
	public void close() {
		this.closed = true;
	}
	@Override
	public void setTitle(String text) {
		this.title = text;
		this.setScroll(0);
	}
	@Override
	public void renderWidgets(int x, int y,
			float tickDelta) {
		// close only sets a flag; the screen is dismissed here by displaying null instead of
		// drawing.
		if(this.closed) {
			this.owner.displayScreen((InputScreen) null);
		} else {
			this.refreshScreen();
			this.drawCenteredString(this.fontRenderer, this.subtitle, this.width / 2, 70, 16777215);
			this.drawCenteredString(this.fontRenderer, new StringBuilder().insert(0, this.title).append(BehaviorManager.decodeString("")).append(this.scroll).append(StatsSnapshot.decodeString("")).toString(), this.width / 2, 90, 16777215);
			super.renderWidgets(x, y, tickDelta);
		}
	}
}
