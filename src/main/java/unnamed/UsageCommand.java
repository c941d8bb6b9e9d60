/*
 * Sends a RegionData packet to a target player carrying the name from the first argument, a
 * position and two multipliers, then reports to the sender. The position and multipliers come from
 * optional arguments three to eight in a fixed order, each defaulting to the target's position or
 * to 1.0. A position beyond the allowed range is either rejected or replaced by a point two blocks
 * from the player toward it.
 */
package unnamed;

public final class UsageCommand extends ArgumentParser
{
	private static final String EMPTY = "";

	@Override
	public String getUsage(CommandSender commandSender)
	{
		return StringTableC.xorDecode("");
	}

	@Override
	public boolean acceptsArgumentCount(String[] args, int index)
	{
		// True only for index 1, the argument that execute resolves to the target player.
		return index == 1;
	}

	@Override
	public String getName()
	{
		return StringTableB.xorDecode("");
	}

	@Override
	public void execute(CommandSender commandSender, String[] args)
	{
		if(args.length < 2)
			throw new FormattedText(this.getUsage(commandSender));
		int index = 0;
		String givenName = args[index++];
		// The name and the target are read in order, which leaves index at 2 for the optional
		// arguments.
		Player2 target = this.resolveOption(commandSender, args[index++]);
		
		Player2 entity = target;
		double astrayx = target.getPosition().x;
		double dstrayz = target.getPosition().y;
		double cstrayx = target.getPosition().z;
		
		double xzSpeedMulti = 1.0;
		double ySpeedMulti = 1.0;
		double yaw = 0.0;
		
		if(args.length > index)
		{
			astrayx = this.parseDoubleBounded(commandSender, astrayx, args[index++]);
		}
		if(args.length > index)
		{
			String range = args[index++];
			dstrayz = this.parseCoordinate(commandSender, dstrayz, range, 0, 0);
		}
		if(args.length > index)
		{
			cstrayx = this.parseDoubleBounded(commandSender, cstrayx, args[index++]);
		}
		if(args.length > index)
		{
			String xzMulti = args[index++];
			// Allowed ranges: the horizontal multiplier runs from 0 to Float.MAX_VALUE, the
			// vertical one from 0 to 2, and the last value from 0 to 1.
			xzSpeedMulti = this.parseDoubleRange(commandSender, xzMulti, 0.0, Float.MAX_VALUE);
		}
		if(args.length > index)
		{
			String yMulti = args[index++];
			ySpeedMulti = this.parseDoubleRange(commandSender, yMulti, 0.0, 2.0);
		}
		if(args.length > index)
		{
			String arcLimit = args[index++];
			yaw = this.parseDoubleRange(commandSender, arcLimit, 0.0, 1.0);
		}
		
		double limit = 16.0;
		// The range grows with the horizontal multiplier only above 1: a multiplier of 3 gives 48,
		// while 0.5 keeps 16.
		if(xzSpeedMulti > 1.0)
		{
			limit = 16.0 * xzSpeedMulti;
		}
		
		if(entity.distanceTo(astrayx, dstrayz, cstrayx) > limit)
		{
			// If the last value is left at 0, an out-of-range position is an error.
			if(yaw <= 0.0)
			{
				throw new FormattedException(StringTableC.xorDecode(""), entity.getName());
			}
			// Target is out of range: move two blocks towards it instead
			double xdist = astrayx - entity.posX;
			double ydist = dstrayz - entity.posY;
			double zdist = cstrayx - entity.posZ;
			double xyz = Math.sqrt(xdist * xdist + ydist * ydist + zdist * zdist);
			double astrayxFirst = entity.posX;
			double dstrayzFirst = entity.posY;
			double cstrayxFirst = entity.posZ;
			// Moves two blocks along the unit vector: a target 10 blocks east gives xdist / xyz =
			// 1 and an x offset of +2; the zero check avoids dividing by zero.
			if(xyz > 0.0)
			{
				astrayxFirst += xdist / xyz * 2.0;
				dstrayzFirst += ydist / xyz * 2.0;
				cstrayxFirst += zdist / xyz * 2.0;
			}
			// This packet carries the last value where the in-range packet carries the horizontal
			// multiplier.
			entity.connection.sendPacket(new RegionData(givenName, astrayxFirst, dstrayzFirst, cstrayxFirst, (float)yaw, (float)ySpeedMulti));
		}
		else
		{
			entity.connection.sendPacket(new RegionData(givenName, astrayx, dstrayz, cstrayx, (float)xzSpeedMulti, (float)ySpeedMulti));
		}
		this.notifySender(commandSender, StringTableB.xorDecode(""), givenName, entity.getName());
	}

	@Override
	public int getPriority()
	{
		return 2;
	}
}
