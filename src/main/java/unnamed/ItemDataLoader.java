/*
 * Converts a registry's attribute instances and their profiles into tag lists and applies such
 * lists back to a registry. readEntries writes each node through serializeEntity, which adds the
 * node's name, its base value and the profiles that report isSaved, each written by serializeItem.
 * restoreEntries looks up each entry by name, sets the base value and replaces any profile that
 * has the same UUID. Entries with unknown names are logged and skipped. The static block also
 * builds five shared ClampedDoubleSetting attributes, which the constants below expose under
 * several names.
 */
package unnamed;

import java.util.Collection;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ItemDataLoader {
  private static final Logger logger = LogManager.getLogger();
  private static final String emptyString = "";
  public static final Progressive wallMaterial;
  public static final Progressive liquidMaterial;
  public static final Progressive slipperyMaterial;
  public static final Progressive airMaterial;
  public static final Progressive defaultMaterial;

  public static Profile readProfile(final CompoundTag tag) {
    // The UUID is rebuilt from two longs: the first is the most significant half and the second
    // the least, as UUID's constructor takes them.
    UUID uuid = new UUID(tag.getLong(TextCipher.decryptString("")), tag.getLong(StringCipher.decryptString("")));
    return new Profile(uuid, tag.getString(TextCipher.decryptString("")), tag.getDouble(StringCipher.decryptString("")), tag.getInteger(TextCipher.decryptString("")));
  }

  public static ListTag readEntries(final AbstractRegistry registry) {
    ListTag list = new ListTag();
    // Every node must be an AttributeInstance, or the cast throws.
    for (final Object node : registry.getAllNodes()) {
      list.appendTag(serializeEntity((AttributeInstance) node));
    }
    return list;
  }

  private static CompoundTag serializeEntity(final AttributeInstance node) {
    CompoundTag tag = new CompoundTag();
    Progressive attribute = node.getAttribute();
    tag.setString(TextCipher.decryptString(""), attribute.getName());
    tag.setDouble(StringCipher.decryptString(""), node.getBaseValue());
    Collection<Profile> profiles;
    // The profile list is written only when the node has at least one profile. If none of them is
    // saved, an empty list is still written.
    if ((profiles = node.getProfiles()) != null && !profiles.isEmpty()) {
      ListTag profileList = new ListTag();
      for (final Profile profile : profiles) {
        if (profile.isSaved()) {
          profileList.appendTag(serializeItem(profile));
        }
      }
      tag.setTag(TextCipher.decryptString(""), profileList);
    }
    return tag;
  }

  private static CompoundTag serializeItem(final Profile profile) {
    CompoundTag tag = new CompoundTag();
    tag.setString(TextCipher.decryptString(""), profile.getName());
    tag.setDouble(StringCipher.decryptString(""), profile.getAmount());
    tag.setInteger(TextCipher.decryptString(""), profile.getOperation());
    tag.setLong(StringCipher.decryptString(""), profile.getUuid().getMostSignificantBits());
    tag.setLong(TextCipher.decryptString(""), profile.getUuid().getLeastSignificantBits());
    return tag;
  }

  public static void restoreEntries(final AbstractRegistry registry, final ListTag list) {
    for (int index = 0; index < list.size(); ++index) {
      final CompoundTag tag = list.getCompoundTag(index);
      final AttributeInstance node = registry.getNode(tag.getString(StringCipher.decryptString("")));
      if (node != null) {
        applyPlayerData(node, tag);
      }
      else {
        // The warning names the unmatched entry. That entry is skipped and the remaining entries
        // are still processed.
        ItemDataLoader.logger.warn(new StringBuilder().insert(0, TextCipher.decryptString("")).append(tag.getString(StringCipher.decryptString(""))).append(TextCipher.decryptString("")).toString());
      }
    }
  }

  private static void applyPlayerData(final AttributeInstance node, final CompoundTag tag) {
    node.setBaseValue(tag.getDouble(StringCipher.decryptString("")));
    // Profiles are applied only when the key holds a list of the checked type; otherwise only the
    // base value changes.
    if (tag.hasKey(TextCipher.decryptString(""), 9)) {
      ListTag list = tag.getTagList(StringCipher.decryptString(""), 10);
      for (int index = 0; index < list.size(); ++index) {
        final Profile profile = readProfile(list.getCompoundTag(index));
        // Removing the existing profile with the same UUID before adding keeps a repeated load
        // from holding two profiles for one UUID.
        final Profile existing = node.getProfile(profile.getUuid());
        if (existing != null) {
          node.removeProfile(existing);
        }
        node.addProfile(profile);
      }
    }
  }

  static {
    // Each setting takes a name, a default, a minimum and a maximum. For example, wallMaterial
    // defaults to 32 within 0 to 2048, and airMaterial to 0 within 0 to 1. Only liquidMaterial and
    // slipperyMaterial are marked synced. 0.699999988079071 is the float 0.7 widened to double.
    liquidMaterial = new ClampedDoubleSetting(StringCipher.decryptString(""), 20.0, 0.0, Double.MAX_VALUE).setDescription(TextCipher.decryptString("")).setSynced(true);
    wallMaterial = new ClampedDoubleSetting(StringCipher.decryptString(""), 32.0, 0.0, 2048.0).setDescription(TextCipher.decryptString(""));
    airMaterial = new ClampedDoubleSetting(StringCipher.decryptString(""), 0.0, 0.0, 1.0).setDescription(TextCipher.decryptString(""));
    slipperyMaterial = new ClampedDoubleSetting(StringCipher.decryptString(""), 0.699999988079071, 0.0, Double.MAX_VALUE).setDescription(TextCipher.decryptString("")).setSynced(true);
    defaultMaterial = new ClampedDoubleSetting(StringCipher.decryptString(""), 2.0, 0.0, Double.MAX_VALUE);
  }

  /* The shared entity attributes under the names the entities use, told apart by their defaults and ranges. */
  public static final Progressive MAX_HEALTH = liquidMaterial;
  public static final Progressive maxHealth = liquidMaterial;
  public static final Progressive FOLLOW_RANGE = wallMaterial;
  public static final Progressive followRange = wallMaterial;
  public static final Progressive KNOCKBACK_RESISTANCE = airMaterial;
  public static final Progressive MOVEMENT_SPEED = slipperyMaterial;
  public static final Progressive movementSpeed = slipperyMaterial;
  public static final Progressive speed = slipperyMaterial;
  public static final Progressive ATTACK_DAMAGE = defaultMaterial;
  public static final Progressive attackDamage = defaultMaterial;
  public static final Progressive dropKey = defaultMaterial;
}
