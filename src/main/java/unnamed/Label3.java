package unnamed;

public final class Label3 extends ModuleBase {
	private String text;
	
	public Label3(String name) {
		text = name;
	}

	public String getText() {
		return text;
	}

	public void parse() {
		EventBus.getInstance().post(this);
	}

	public boolean isFiltered() {
		return this.isCancelled();
	}
}
