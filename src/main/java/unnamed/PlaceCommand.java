/*
 * Moves the sending player either to three given coordinates or, with no arguments, to the
 * position from getTarget. The move is then reported to admins, and any other argument count
 * throws FormattedText.
 */
package unnamed;

public final class PlaceCommand extends ArgumentParser
{
  @Override
  public String getName()
  {
    return CommandStrings.unscramble("");
  }

  @Override
  public int getPriority()
  {
    return 1 + 1;
  }

  @Override
  public String getUsage(CommandSender arg0)
  {
    return CommandMessages.unscramble("");
  }

  @Override
  public void processCommand(CommandSender arg0, String[] arg1)
  {
    if(arg1.length == 3)
    {
      // Explicit coordinates need a player sender.
      if(arg0.getPlayer() == null)
      {
        throw new FormattedText(CommandStrings.unscramble(""));
      }

      int index = 0;
      // x and z are limited to -30000000..30000000 and y to 0..256. index walks the arguments in
      // x, y, z order.
      int x = parseIntInRange(arg0, arg1[index++], -30000000, 30000000);
      int y = parseIntInRange(arg0, arg1[index++], 0, 256);
      int z = parseIntInRange(arg0, arg1[index++], -30000000, 30000000);
      arg0.getPlayer().setPosition(x, y, z);
      notifyAdmins(arg0, CommandMessages.unscramble(""), x, y, z);
    }
    else if(arg1.length == 0)
    {
      Point3D location = getTarget(arg0).getPosition();
      arg0.getPlayer().setPosition(location.x, location.y, location.z);
      notifyAdmins(arg0, CommandMessages.unscramble(""), location.x, location.y, location.z);
    }
    else
    {
      throw new FormattedText(CommandStrings.unscramble(""));
    }
  }
}
