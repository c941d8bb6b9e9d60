/*
 * Describes one kind of harm as a type name, six flags and an exhaustion value. Setters set a flag
 * and return this, so sources are configured by chaining. The factories return fresh objects:
 * TargetedEntity carries the responsible entity, and Indirect adds the entity that actually hit.
 * Shared static instances cover harm with no attacker, and several names alias one instance.
 * createResponse turns a source and its victim into a translatable death message.
 */
package unnamed;

public class DamageSource {

	private static final String EMPTY = "";
	/**
	 * The next two fields refer to this same mutable object, so a setter called through any of the
	 * three names changes all of them.
	 */
	public static DamageSource generic = new DamageSource(EMPTY).setUnblockable();
	public static DamageSource genericDamage = generic;
	public static DamageSource DEFAULT = generic;
	public static DamageSource inFire = new DamageSource(EMPTY).setFireDamage();
	/**
	 * Unblockable and burning; fire, fireDamage and overheat below are this same instance.
	 */
	public static DamageSource onFire = new DamageSource(EMPTY).setUnblockable().setFireDamage();
	public static DamageSource fire = onFire;
	public static DamageSource fireDamage = onFire;
	public static DamageSource overheat = onFire;
	public static DamageSource lava = new DamageSource(EMPTY).setFireDamage();
	public static DamageSource drown = new DamageSource(EMPTY).setUnblockable();
	public static DamageSource drowning = drown;
	public static DamageSource fall = new DamageSource(EMPTY).setUnblockable();
	public static DamageSource FALL = fall;
	public static DamageSource CACTUS = new DamageSource(EMPTY);
	/**
	 * Unblockable and creative-safe, so its exhaustion is 0.
	 */
	public static DamageSource INFINITE = new DamageSource(EMPTY).setUnblockable().setCreativeSafe();
	public static DamageSource MAGIC = new DamageSource(EMPTY).setUnblockable().setMagic();
	public static DamageSource CATCH = new DamageSource(EMPTY);
	public static DamageSource SPECIAL = new DamageSource(EMPTY).setMagic();
	/** A falling anvil's hit, and a falling block's. */
	public static DamageSource PLAYER_SIDE = new DamageSource(EMPTY);
	public static DamageSource MOB_SIDE = new DamageSource(EMPTY);

	/** The damage type name; the death message key is built from it. */
	public String world;
	private boolean unblockable;
	private boolean creativeSafe;
	private boolean burns;
	private boolean projectile;
	private boolean explosion;
	private boolean magic;
	/**
	 * Defaults to 0.3. setUnblockable sets it to 0 and setExplosion to 0.1, and the last call
	 * wins: setUnblockable().setExplosion() ends at 0.1, and the reverse order ends at 0.
	 */
	private float exhaustion = 0.3F;

	public DamageSource(String type) {
		this.world = type;
	}

	/** A hit by a living entity (mob or player). */
	public static DamageSource causeMobDamage(Creature3 attacker) {
		return new TargetedEntity(EMPTY, attacker);
	}

	public static DamageSource mobAttack(Entity attacker, Entity target) {
		return new TargetedEntity(EMPTY, attacker);
	}

	public static DamageSource playerAttack(PlayerEntity player) {
		return new TargetedEntity(EMPTY, player);
	}

	public static DamageSource fromPlayer(PlayerEntity player) {
		return playerAttack(player);
	}

	public static DamageSource getPlayerSource(PlayerEntity player) {
		return playerAttack(player);
	}

	public static DamageSource of(Entity attacker) {
		return new TargetedEntity(EMPTY, attacker);
	}

	/** The damage of an explosion, from whoever set it off where one did. */
	public static DamageSource of(RadianceSolver explosion) {
		// Each call builds a new object, so setExplosion here never changes a shared static. When
		// no creature is behind the explosion, the source has no attacker.
		return (explosion.getLightCreature() != null ? of(explosion.getLightCreature()) : new DamageSource(EMPTY)).setExplosion();
	}

	public static DamageSource fromEntity(Entity attacker) {
		return of(attacker);
	}

	/** Damage dealt through another entity (a projectile or a thrown thing); the shooter is the one responsible. */
	public static DamageSource fromEntity(Entity direct, Entity attacker) {
		// The attacker goes to the superclass; in Indirect, direct is used only by getSource and
		// the death message.
		return new Indirect(EMPTY, direct, attacker);
	}

	public static DamageSource create(Entity direct, Entity attacker) {
		return fromEntity(direct, attacker);
	}

	public static DamageSource fromProjectile(Entity projectile, Entity shooter) {
		return new Indirect(EMPTY, projectile, shooter).setProjectile();
	}

	// a fireball's hit: a burning projectile
	public static DamageSource getTarget(Entity fireball, Entity shooter) {
		// Sets both the projectile and fire flags on the fresh Indirect.
		return fromProjectile(fireball, shooter).setFireDamage();
	}

	public static DamageSource causeThrownDamage(Entity thrown, Entity thrower) {
		return fromProjectile(thrown, thrower);
	}

	public static DamageSource causeThrown(Entity thrown, Entity thrower) {
		return fromProjectile(thrown, thrower);
	}

	public static DamageSource causeIndirectDamage(Entity direct) {
		// The one entity is both the direct hitter and the responsible one.
		return new Indirect(EMPTY, direct, direct).setUnblockable().setMagic();
	}

	public DamageSource setUnblockable() {
		unblockable = true;
		exhaustion = 0.0F;
		return this;
	}

	public DamageSource setCreativeSafe() {
		creativeSafe = true;
		return this;
	}

	public DamageSource setFireDamage() {
		burns = true;
		return this;
	}

	public DamageSource setProjectile() {
		projectile = true;
		return this;
	}

	public DamageSource setExplosion() {
		explosion = true;
		exhaustion = 0.1F;
		return this;
	}

	public DamageSource setMagic() {
		magic = true;
		return this;
	}

	public boolean isUnblockable() {
		return unblockable;
	}

	public boolean isCreative() {
		return isCreativeSafe();
	}

	/** Whether this damage still harms a player in creative mode. */
	public boolean isCreativeSafe() {
		return creativeSafe;
	}

	public boolean isFireDamage() {
		return burns;
	}

	public boolean isProjectile() {
		return projectile;
	}

	public boolean isExplosion() {
		return explosion;
	}

	public boolean isMagic() {
		return magic;
	}

	public float getExhaustion() {
		return exhaustion;
	}

	public String getDamageType() {
		return world;
	}

	/** Whether the damage scales with the world's difficulty. */
	public boolean hasTarget() {
		return false;
	}

	/** The entity responsible for the damage, if any. */
	public Entity getTarget() {
		return null;
	}

	/** The entity that hit directly (the projectile for a shot). */
	public Entity getSource() {
		// Falls back to getTarget; Indirect overrides it to return the direct hitter, so for a
		// shot the two differ.
		return getTarget();
	}

	/**
	 * getEntity, getPose, getSourceEntity, getTrueSource and getAttacker all end in getTarget, so
	 * overriding getTarget alone changes every one of them.
	 */
	public Entity getEntity() {
		return getTarget();
	}

	public Entity getPose() {
		return getEntity();
	}

	public Entity getSourceEntity() {
		return getTarget();
	}

	public Entity getTrueSource() {
		return getTarget();
	}

	public Entity getAttacker() {
		return getTarget();
	}

	/** The death message for the victim: the type's translation naming the victim and, if any, its last attacker. */
	public TreeNode createResponse(Creature3 victim) {
		// The killer comes from the victim's own record, not from this source. An attacker-free
		// source therefore still names a killer if the victim was attacked.
		Creature3 killer = victim.getAttackingEntity();
		// The key is the prefix followed by the type name. With a killer, the suffix is appended
		// and the killer's name becomes the second argument.
		String key = new StringBuilder(KeyPrefixText.decode(EMPTY)).append(world).toString();
		if (killer != null) {
			return new TranslatableText(key + KeySuffixText.decode(EMPTY), victim.getFormattedCommandSenderName(), killer.getFormattedCommandSenderName());
		}
		return new TranslatableText(key, victim.getFormattedCommandSenderName());
	}

	@Override
	public String toString() {
		// Returns the same string as getDamageType.
		return world;
	}

	static final class Indirect extends TargetedEntity {
		private final Entity direct;

		Indirect(String type, Entity direct, Entity attacker) {
			super(type, attacker);
			this.direct = direct;
		}

		@Override
		public Entity getSource() {
			return direct;
		}

		@Override
		public TreeNode createResponse(Creature3 victim) {
			// Names the inherited target when it is set, otherwise the direct hitter. Unlike the
			// base method, it always uses the key without the suffix and two arguments.
			TreeNode attacker = (target == null ? direct : target).getFormattedCommandSenderName();
			return new TranslatableText(new StringBuilder(KeyPrefixText.decode(EMPTY)).append(world).toString(), victim.getFormattedCommandSenderName(), attacker);
		}
	}
}
