/*
 * Fixes MenuButton's size at 20 by 20 with an empty label.
 */
package unnamed;

public class HoverButton extends MenuButton
{
  public HoverButton(int arg0, int arg1, int arg2)
  {
    super(arg0, arg1, arg2, 20, 20, "");
  }
}
