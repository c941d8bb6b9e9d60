/*
 * Finds the yaw and pitch that face the client player toward a point.
 */
package unnamed;

/** The turn that points the client player at a place. */
public final class RotationUtil {

	/** Yaw and pitch, in degrees, from the player's feet or eyes to the point. */
	public static float[] getRotations(double x, double y, double z, boolean fromEyes) {
		PlayerEntity player = GameContext.getInstance().player;
		double dx = x - player.posX;
		double dy = y - (player.posY + (fromEyes ? player.getEyeHeight() : 0.0F));
		double dz = z - player.posZ;
		// atan2 measures from the x axis, hence the minus 90: dx 0 and dz 1 give 90 minus 90, yaw
		// 0.
		float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
		// Negated, so a point above gives a negative pitch.
		float pitch = (float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0D / Math.PI);
		return new float[] {yaw, pitch};
	}
}
