/*
 * Spawns an entity whose type is named by the first argument, optionally built from a compound tag
 * given in the fifth argument. It places the entity at the center of the sender's block or at
 * coordinates given in arguments two to four. After spawning, it walks the tag's chain of nested
 * compounds, spawning each nested entity at the same spot and adding it as a passenger of the one
 * before.
 */
package unnamed;

import java.util.List;

public final class LocateCommand extends ArgumentParser
{
	private static final String EMPTY = "";

	@Override
	public void execute(CommandSender commandSender, String[] args)
	{
		if(args.length < 1)
			throw new FormattedText(StringTableB.xorDecode(""));
		String type = args[0];
		// The 0.5 offsets put the default on the center of the sender's block; coordinates are
		// read only when all three are given, so two or three arguments keep the default.
		double x = commandSender.getPosition().x + 0.5;
		double y = commandSender.getPosition().y;
		double z = commandSender.getPosition().z + 0.5;
		if(args.length >= 4)
		{
			x = this.parseDoubleBounded(commandSender, x, args[1]);
			y = this.parseDoubleBounded(commandSender, y, args[2]);
			z = this.parseDoubleBounded(commandSender, z, args[3]);
		}
		World2 world = commandSender.getWorld();
		// The int casts truncate toward zero, so x = -0.5 checks column 0; an unloaded spot ends
		// the command with a message.
		if(!world.isLoaded((int)x, (int)y, (int)z))
		{
			this.notifySender(commandSender, SaveData.decodeLabel(""));
			return;
		}
		
		CompoundTag nbt = new CompoundTag();
		boolean allowTrackingTo = false;
		// A tag that parses but is not a compound, or that fails to parse, stops the command with
		// a message before anything spawns.
		if(args.length >= 5)
		{
			TreeNode jsonObjectFunctionParameter = this.readArgument(commandSender, args, 4);
			try
			{
				NbtTagBase nbtBase = TagParser.parse(jsonObjectFunctionParameter.getText());
				if(!(nbtBase instanceof CompoundTag))
				{
					this.notifySender(commandSender, StringTableB.xorDecode(""), SaveData.decodeLabel(""));
					return;
				}
				nbt = (CompoundTag)nbtBase;
				allowTrackingTo = true;
			}
			catch(StringTableB exception)
			{
				this.notifySender(commandSender, StringTableB.xorDecode(""), exception.getMessage());
				return;
			}
		}
		// The type name is put into the tag, and the registry creates the entity from the whole
		// tag.
		nbt.putString("", type);
		Entity entity = EntityRegistry.createFromTag(nbt, world);
		if(entity != null)
		{
			entity.setLocationAndAngles(x, y, z, entity.rotationYaw, entity.rotationPitch);
			// When no tag was supplied, an EntityBase has its owner cleared.
			if(!allowTrackingTo && entity instanceof EntityBase)
			{
				((EntityBase)entity).setOwner(null);
			}
			world.spawnEntity(entity);
			Entity mount = entity;
			
			// Spawn each nested entity of the tag and attach it to the previous one
			for(CompoundTag compoundNbt = nbt; compoundNbt.hasType(SaveData.decodeLabel(""), 10); compoundNbt = compoundNbt.getCompound(StringTableB.xorDecode(""))) 
			{
				Entity entity2;
				if((entity2 = EntityRegistry.createFromTag(compoundNbt.getCompound(SaveData.decodeLabel("")), world)) != null)
				{
					entity2.setLocationAndAngles(x, y, z, entity2.rotationYaw, entity2.rotationPitch);
					world.spawnEntity(entity2);
					mount.addPassenger(entity2);
				}
				mount = entity2;
			}
			this.notifySender(commandSender, StringTableB.xorDecode(""));
		}
		else
		{
			this.notifySender(commandSender, SaveData.decodeLabel(""));
		}
	}

	@Override
	public String getName()
	{
		return SaveData.decodeLabel("");
	}

	@Override
	public String getUsage(CommandSender commandSender)
	{
		return StringTableB.xorDecode("");
	}

	@Override
	public List getTabCompletions(CommandSender commandSender, String[] args)
	{
		// Completion is offered only for the first argument, from all registered names; later
		// arguments get null.
		return args.length == 1 ? this.filterSuffixMatches(args, this.getLocateTargets()) : null;
	}

	@Override
	public int getPriority()
	{
		return 2;
	}

	public String[] getLocateTargets()
	{
		return(String[])EntityRegistry.getAll().toArray(new String[0]);
	}
}
