/*
 * Each onLoad call steers the entity: it aims targetHeading at a player within 3 units or lets it
 * drift, eases heading and rotation toward their targets, and keeps speed within 0 to 1. An
 * optional label is saved and loaded with the entity's tag data.
 */
package unnamed;

import java.util.Random;

public final class SteeringAgent extends BlockEntity
{
	private static Random random = new Random();

	public float rotation;
	private static final String emptyString = "";

	public float heading;

	public float targetHeading;

	public float speed;

	public float turnSpeed;

	public float targetRotation;

	public float prevRotation;

	public float prevSpeed;

	public float prevHeading;

	public int frameCount;

	private String label;


	public void setLabel(String val)
	{
		label = val;
	}


	public boolean hasLabel()
	{
		return label != null && label.length() > 0;
	}


	public String getLabel()
	{
		if (hasLabel())
		{
			return label;
		}
		return SwingController.decode("");
	}


	@Override
	public void onLoad()
	{
		super.onLoad();

		prevSpeed = speed;
		prevHeading = heading;

		// Locate a steerable to target		
		PlayerEntity player = world.getClosestPlayer(x + 0.5F, y + 0.5F, z + 0.5F, 3D);

		if (player != null)
		{
			double dx = player.posX - (x + 0.5F);
			double dy = player.posZ - (z + 0.5F);

			targetHeading = (float)Math.atan2(dy, dx);

			speed += 0.1F;

			// The loop repeats until the random step, which ranges from -3 to 3, is nonzero, so
			// targetRotation always changes here.
			if (speed < 0.5D || random.nextInt(40) == 0)
			{
				float prev = targetRotation;

				do
				{
					targetRotation += random.nextInt(4) - random.nextInt(4);
				}
				while (prev == targetRotation);
			}
		}
		else
		{
			targetHeading += 0.02F;
			speed -= 0.1F;
		}

		while (heading >= 3.1415927F)
		{
			heading -= 6.2831855F;
		}

		while (heading < -3.1415927F)
		{
			heading += 6.2831855F;
		}

		while (targetHeading >= 3.1415927F)
		{
			targetHeading -= 6.2831855F;
		}

		while (targetHeading < -3.1415927F)
		{
			targetHeading += 6.2831855F;
		}

		// After both angles are wrapped into [-π, π), the difference is wrapped too, so the turn
		// takes the short way round: heading 3.0 and target -3.0 give -6.0, wrapped to about 0.28,
		// so heading becomes about 3.11.
		float dHeading = targetHeading - heading;

		while (dHeading >= 3.1415927F)
		{
			dHeading -= 6.2831855F;
		}

		while (dHeading < -3.1415927F)
		{
			dHeading += 6.2831855F;
		}

		heading += dHeading * 0.4F;

		if (speed < 0.0F)
			speed = 0.0F;

		if (speed > 1.0F)
			speed = 1.0F;

		frameCount++;

		prevRotation = rotation;

		// The rotation step is 40% of the gap, capped at ±0.2, and turnSpeed moves 90% of the way
		// toward it on each call.
		float dRotation = (targetRotation - rotation) * 0.4F;
		float max = 0.2F;

		if (dRotation < -max)
			dRotation = -max;

		if (dRotation > max)
			dRotation = max;

		turnSpeed += (dRotation - turnSpeed) * 0.9F;

		rotation += turnSpeed;
	}


	@Override
	public void readNbt(CompoundTag tag)
	{
		super.readNbt(tag);

		if (tag.contains(DecodeException.unscramble(""), 8))
		{
			label = tag.getString(SwingController.decode(""));
		}
	}


	@Override
	public void writeNbt(CompoundTag tag)
	{
		super.writeNbt(tag);

		// Write custom label
		if (hasLabel())
		{
			tag.putString(DecodeException.unscramble(""), label);
		}
	}
}
