package unnamed;

public interface Toggleable extends Element, Stateful {

	public boolean isActive2();

}
