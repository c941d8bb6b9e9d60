/*
 * Holds a UUID, a name, a scale and a slot in the range 0 to 2, plus a mutable enabled flag that
 * starts true. Identity rests on the UUID alone: equals and hashCode ignore every other field.
 * Several getters are aliases that return the same scale or slot.
 */
package unnamed;

import java.util.UUID;

import org.apache.commons.lang3.Validate;

public final class Profile {
   private final UUID uuid;
   private final String name;
   private final double scale;
   private final int slot;
   private boolean enabled = true;

   @Override
   public String toString() {
      return DefaultKeys.decodeString("") + this.scale + LabelText.decodeString("") + this.slot + DefaultKeys.decodeString("") + this.name + '\'' + LabelText.decodeString("") + this.uuid + DefaultKeys.decodeString("") + this.enabled + '}';
   }

   public boolean isEnabled() {
      return this.enabled;
   }

   public boolean isSaved() {
      return this.isEnabled();
   }

   public double getAmount() {
      return this.scale;
   }

   public int getOperation() {
      return this.slot;
   }

   public int getSlot() {
      return this.slot;
   }

   public double getScale() {
      return this.scale;
   }

   public double getValueAmount() {
      return this.scale;
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         // Only the UUIDs are compared, and two null UUIDs count as equal.
         Profile keyset = (Profile)o;
         if(this.uuid != null) {
            if(!this.uuid.equals(keyset.uuid)) {
               return false;
            }
         } else if(keyset.uuid != null) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   public UUID getUuid() {
      return this.uuid;
   }

   @Override
   public int hashCode() {
      return this.uuid != null?this.uuid.hashCode():0;
   }

   public Profile(String name, double scale, int slot) {
      // Each call draws a fresh random UUID, so two profiles built from identical arguments are in
      // practice unequal.
      this(UUID.randomUUID(), name, scale, slot);
   }

  // XOR-decodes from the last character backwards, alternating between two keys
  public static String decodeString(String major) {
        int length = major.length();
        char minor_char[] = new char[length];
		// key evaluates to 64 ^ 11 = 75 and key2 to 32 ^ 4 = 36. The last character is XORed with
		// key2, the one before it with key, and so on in turn. An empty input returns an empty
		// string.
		int key = 4 << 4 ^ (2 << 2 ^ 3);
		int key2 = 4 << 3 ^ 4;
		for(int i = length - 1; i >= 0;)
		{
			minor_char[i] = (char)(major.charAt(i) ^ key2);
			i--;
			if(i<0)
				break;
			minor_char[i] = (char)(major.charAt(i) ^ key);
			i--;
		}

		return new String(minor_char);
	}

   public String getName() {
      return this.name;
   }

   /**
    * Returns this so that calls can be chained.
    */
   public Profile setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
   }

   public Profile(UUID uuid, String name, double scale, int slot) {
      this.uuid = uuid;
      this.name = name;
      this.scale = scale;
      this.slot = slot;
      // These checks run after the fields are assigned. A null or empty name, or a slot outside 0
      // to 2 such as 3, makes Validate throw, so the constructor fails.
      Validate.notEmpty(name, LabelText.decodeString(""), new Object[0]);
      Validate.inclusiveBetween(0, 2, slot, DefaultKeys.decodeString(""), new Object[0]);
   }
}
