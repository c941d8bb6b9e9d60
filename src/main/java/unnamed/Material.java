/*
 * Builds a fixed set of Material values in the static initializer, each stored by id in a 32-slot
 * table with hardness, a liquid flag, map colour, icon cell, name and a map from attribute keys to
 * Profiles; several fields alias one instance and some stay null. Methods branch on this.id
 * against specific instances: shouldTick gives how often an effect fires, updateFire and harvest
 * apply heal, damage, exhaustion or stat changes to a creature, and applyProfiles and
 * removeProfiles put amplifier-scaled Profiles on or take them off attribute holders.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.main.Main;

public class Material implements BlockMaterialNames {

	/** Potion types that mobs name: strength (5) and weakness (18) change attack damage; which ones are nausea and decay is hidden, null until set. */
	public static Material NAUSEA;
	public static Material DECAY;
	/** The spider's four spawn effects and the effect that raises a jump: which ones they are is hidden, null until set. */
	public static Material KIND_A;
	public static Material KIND_B;
	public static Material KIND_C;
	public static Material KIND_D;
	public static Material JUMP;
	/** The four effects of the golden food (FlagRule): which ones they are is hidden, null until set. */
	public static Material effectA;
	public static Material effectB;
	public static Material effectC;
	public static Material effectD;

	// level is stored as column + row * 8
	public Material setLevel(int i, int j) {
		// setLevel(3, 1) stores 11; columns of 8 or more are not rejected and collide with later
		// rows.
		this.level = i + j * 8;
		return this;
	}
	
	/**
	 * Each ticking material's period halves per lodLevel step; once the shift reaches zero the
	 * guard returns true rather than computing age % 0, which would throw. Unlisted materials
	 * never tick.
	 */
	public boolean shouldTick(int age, int lodLevel) {
		if (this.id == Material.throwMaterial.id) {
			// E.g. lodLevel 2 gives 50 >> 2 = 12, firing every 12th age; lodLevel 6 gives 0,
			// firing every call.
			int i = 50 >> lodLevel;
			if (i > 0) {
				if (age % i == 0) {
					return true;
				}
			} else {
				return true;
			}
		} else if (this.id == Material.transientMaterial.id) {
			int i = 25 >> lodLevel;
			if (i > 0) {
				if (age % i == 0) {
					return true;
				}
			} else {
				return true;
			}
		} else if (this.id == Material.ifMaterial.id) {
			int i = 40 >> lodLevel;
			if (i > 0) {
				if (age % i == 0) {
					return true;
				}
			} else {
				return true;
			}
		} else if (this.id == Material.switchMaterial.id) {
			return true;
		}
		return false;
	}
	
	/**
	 * The constructor's default of -1 means setLevel was never called.
	 */
	public boolean hasLevel() {
		return this.level >= 0;
	}

	public boolean hasIcon() {
		return this.hasLevel();
	}

	public static String getDescription(Tile3 state) {
		return formatTimer(state);
	}

	public static String formatTimer(Tile3 state) {
		// Unset states get the fixed string from QuadModel.xorString and never reach getTimer.
		return state.isUnset() ? QuadModel.xorString("") : TextUtils.formatDuration(state.getTimer());
	}

	/**
	 * breakMaterial heals non-players and hurts players, longMaterial the reverse, others do
	 * nothing. Adding 0.5 before the int cast rounds positive amounts: scale 0.5 at lodLevel 1
	 * heals (int)(0.5 * 8 + 0.5) = 4.
	 */
	public void harvest(Creature3 attacker, Creature3 entity, int lodLevel, double scale) {
		if ((this.id == Material.breakMaterial.id && !entity.isPlayer()) || (this.id == Material.longMaterial.id && entity.isPlayer())) {
			entity.heal((int) ((scale * (4 << lodLevel)) + 0.5));
		} else if ((this.id == Material.longMaterial.id && !entity.isPlayer()) || (this.id == Material.breakMaterial.id && entity.isPlayer())) {
			int i = (int) ((scale * (6 << lodLevel)) + 0.5);
			// With no attacker the damage is generic; otherwise the source is built from target
			// and attacker.
			if (attacker == null) {
				entity.damage(DamageSource.genericDamage, i);
			} else {
				entity.damage(DamageSource.create(entity, attacker), i);
			}
		}
	}

	public double getHardness() {
		return hardness;
	}

	public int getId() {
		return id;
	}

	public boolean isFlammable() {
		return flammable;
	}

	/**
	 * Stores itself at values[id] before other fields are set, so id must be 0..31 and a repeated
	 * id replaces the earlier entry. Hardness starts at 0.5 for liquids, 1.0 otherwise, until
	 * setHardness overrides it.
	 */
	public Material(int id, boolean liquid, int mapColor) {
		level = -1;

		this.id = id;
		Material.values[id] = this;
		this.liquid = liquid;
		if (liquid) {
			hardness = 0.5D;
		} else {
			hardness = 1.0D;
		}
		this.mapColor = mapColor;
	}

	public int getMapColor() {
		return mapColor;
	}

	public Material setHardness(double h) {
		hardness = h;
		return this;
	}

	/**
	 * A base scale of 0.2 gives 0.2 at amplifier 0 and 0.6 at amplifier 2.
	 */
	public double getEnchantMultiplier(int amplifier, Profile prof) {
		return prof.getScale() * (amplifier + 1);
	}

	/**
	 * One step of a material's ongoing effect, chosen by id; the transient branch does no damage
	 * once health is 1 or lower.
	 */
	public void updateFire(Creature3 entity, int amplifier) {
		if (id == throwMaterial.getId()) {
			if (entity.getHealth() < entity.getMaxHealth()) {
				entity.heal(1.0F);
			}
		} else if (id == transientMaterial.getId()) {
			if (entity.getHealth() > 1.0F) {
				entity.damage(DamageSource.genericDamage, 1.0F);
			}
		} else if (id == ifMaterial.getId()) {
			entity.damage(DamageSource.fireDamage, 1.0F);
		} else if (id == switchMaterial.getId()) {
			// Amplifier 1 adds 0.025 * 2 = 0.05 exhaustion.
			if (entity instanceof PlayerEntity) {
				((PlayerEntity) entity).addExhaustion(0.025F * (amplifier + 1));
			}
		} else if (id == throwsMaterial.getId()) {
			if (entity instanceof PlayerEntity) {
				// Food stats change only where the world is not remote.
				if (!entity.world.isRemote) {
					PlayerEntity entityplayer = (PlayerEntity) entity;
					PlayerAbilities foodstats = entityplayer.abilities;
					foodstats.addStats(amplifier + 1, 1.0F);
				}
			}
		} else if ((id == breakMaterial.getId() && !entity.isPlayer()) || (id == longMaterial.getId() && entity.isPlayer())) {
			// Heal doubles per amplifier (0 heals 4, 2 heals 16); Math.max yields 0 when the shift
			// overflows, as 4 << 29 wraps negative.
			entity.heal(Math.max(4 << amplifier, 0));
		} else if ((id == longMaterial.getId() && !entity.isPlayer()) || (id == breakMaterial.getId() && entity.isPlayer())) {
			entity.damage(DamageSource.genericDamage, 6 << amplifier);
		}
	}

	public boolean isLiquid() {
		return liquid;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * The profile copies the current name, so setName must precede addDrop in a chain; uuid must
	 * parse or UUID.fromString throws, and a repeated key replaces the earlier profile.
	 */
	public Material addDrop(Progressive key, String uuid, double amount, int operation) {
		Profile profile = new Profile(UUID.fromString(uuid), getName(), amount, operation);
		drop.put(key, profile);
		return this;
	}

	/**
	 * Keys without a holder in the registry are skipped.
	 */
	public void removeProfiles(Creature3 entity, AbstractRegistry profiles, int amplifier) {
		Iterator iterator = drop.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			AttributeInstance holder = profiles.getHolder((Progressive) entry.getKey());
			if (holder != null) {
				holder.removeProfile((Profile) entry.getValue());
			}
		}
	}

	/**
	 * Swaps each base profile for one with the same UUID and operation, the amplifier appended to
	 * its name and the amount from getEnchantMultiplier. The map is left unchanged, so each call
	 * scales from the base: 3.0 at amplifier 1 gives 6.0.
	 */
	public void applyProfiles(Creature3 entity, AbstractRegistry profiles, int amplifier) {
		Iterator iterator = drop.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			AttributeInstance holder = profiles.getHolder((Progressive) entry.getKey());
			if (holder != null) {
				Profile value = (Profile) entry.getValue();
				holder.removeProfile(value);
				holder.addProfile(new Profile(value.getUuid(), getName() + Main.decodeString("") + amplifier,
						getEnchantMultiplier(amplifier, value), value.getOperation()));
			}
		}
	}

	public boolean isOpaque() {
		return false;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returns the live map, so caller changes affect applyProfiles and removeProfiles.
	 */
	public Map getDrops() {
		return drop;
	}

	public Material setName(String s) {
		name = s;
		return this;
	}

	private static final String EMPTY = "";

	private final Map drop = Maps.newHashMap();
	private boolean flammable;
	private double hardness;
	private final boolean liquid;
	private final int mapColor;
	public final int id;
	private String name = "";
	private int level;

	public static final Material EMPTY_VALUE = null;
	/**
	 * Declared before the instances because static fields initialize in textual order and each
	 * constructor writes here; placed later, it would still be null.
	 */
	public static final Material[] values = new Material[32];
	public static final Material superMaterial = (new Material(1, false, 8171462)).setName(Main.decodeString("")).setLevel(0, 0).addDrop(ItemDataLoader.slipperyMaterial, QuadModel.xorString(""), 0.20000000298023224D, 2);
	public static final Material privateMaterial = (new Material(2, true, 5926017)).setName(Main.decodeString("")).setLevel(1, 0).addDrop(ItemDataLoader.slipperyMaterial, QuadModel.xorString(""), -0.15000000596046448D, 2);
	public static final Material extendsMaterial = (new Material(3, false, 14270531)).setName(Main.decodeString("")).setLevel(2, 0).setHardness(1.5D);
	public static final Material interfaceMaterial = (new Material(4, true, 4866583)).setName(QuadModel.xorString("")).setLevel(3, 0);
	public static final Material shortMaterial = (new DropMaterial(5, false, 9643043)).setName(Main.decodeString("")).setLevel(4, 0).addDrop(ItemDataLoader.dropKey, QuadModel.xorString(""), 3.0D, 2);
	/**
	 * No setLevel, so level stays -1 and hasIcon is false; longMaterial and throwsMaterial
	 * likewise.
	 */
	public static final Material breakMaterial = (new SimpleRule(6, false, 16262179)).setName(Main.decodeString(""));
	public static final Material longMaterial = (new SimpleRule(7, true, 4393481)).setName(QuadModel.xorString(""));
	public static final Material publicMaterial = (new Material(8, false, 7889559)).setName(Main.decodeString("")).setLevel(2, 1);
	public static final Material tryMaterial = (new Material(9, true, 5578058)).setName(QuadModel.xorString("")).setLevel(3, 1).setHardness(0.25D);
	public static final Material throwMaterial = (new Material(10, false, 13458603)).setName(Main.decodeString("")).setLevel(7, 0).setHardness(0.25D);
	public static final Material floatMaterial = (new Material(11, false, 10044730)).setName(QuadModel.xorString("")).setLevel(6, 1);
	public static final Material caseMaterial = (new Material(12, false, 14981690)).setName(Main.decodeString("")).setLevel(7, 1);
	public static final Material charMaterial = (new Material(13, false, 3035801)).setName(QuadModel.xorString("")).setLevel(0, 2);
	public static final Material staticMaterial = (new Material(14, false, 8356754)).setName(Main.decodeString("")).setLevel(0, 1);
	public static final Material volatileMaterial = (new Material(15, true, 2039587)).setName(QuadModel.xorString("")).setLevel(5, 1).setHardness(0.25D);
	public static final Material classMaterial = (new Material(16, false, 2039713)).setName(Main.decodeString("")).setLevel(4, 1);
	public static final Material switchMaterial = (new Material(17, true, 5797459)).setName(QuadModel.xorString("")).setLevel(1, 1);
	public static final Material nativeMaterial = (new DropMaterial(18, true, 4738376)).setName(Main.decodeString("")).setLevel(5, 0).addDrop(ItemDataLoader.dropKey, QuadModel.xorString(""), 2.0D, 0);
	public static final Material transientMaterial = (new Material(19, true, 5149489)).setName(Main.decodeString("")).setLevel(6, 0).setHardness(0.25D);
	public static final Material ifMaterial = (new Material(20, true, 3484199)).setName(QuadModel.xorString("")).setLevel(1, 2).setHardness(0.25D);
	public static final Material intMaterial = (new BoundedStep(21, false, 16284963)).setName(Main.decodeString("")).setLevel(2, 2).addDrop(ItemDataLoader.liquidMaterial, QuadModel.xorString(""), 4.0D, 0);
	/**
	 * Shares icon cell 2 + 2 * 8 = 18 with intMaterial.
	 */
	public static final Material gotoMaterial = (new LevelAdjustBlock(22, false, 2445989)).setName(Main.decodeString("")).setLevel(2, 2);
	public static final Material throwsMaterial = (new SimpleRule(23, false, 16262179)).setName(QuadModel.xorString(""));
	/**
	 * Aliases name the same instance, so id and identity checks match either name.
	 */
	public static final Material SPEED = Material.superMaterial;
	public static final Material STRENGTH = Material.shortMaterial;
	public static final Material WEAKNESS = Material.nativeMaterial;
	/** The effect spiders resist: the venom that hurts down to one health (19, its rule in updateFire). */
	public static final Material WEB = Material.transientMaterial;
	public static final Material POISON = Material.transientMaterial;
	/** The effect that hurts with fire damage (20, its rule in updateFire): the small spider's (Button) bite. */
	public static final Material FIRE = Material.ifMaterial;
	/** Digging faster and slower, the good and bad pair after speed and slowness; blindness the bad effect 15. */
	public static final Material haste = Material.extendsMaterial;
	public static final Material HASTE = Material.haste;
	public static final Material miningFatigue = Material.interfaceMaterial;
	public static final Material blindness = Material.volatileMaterial;
	/**
	 * Permanently null; any method call on these throws NullPointerException.
	 */
	public static final Material reserved = null;
	public static final Material doMaterial = null;
	public static final Material thisMaterial = null;
	public static final Material newMaterial = null;
	public static final Material elseMaterial = null;
	public static final Material byteMaterial = null;
	public static final Material constMaterial = null;
	public static final Material nullMaterial = null;

}
