/*
 * Keeps a time-limited list of entries recorded against one host creature and turns them into a
 * result text or a chosen creature. addEntry first empties the list if it has sat idle past a
 * timeout, refreshes the label, then appends an entry stamped with the host's tick count, label
 * and fall distance. resolve, helped by findLatestCandidate, and pickResult later scan that same
 * list. The dirty flag, last tick and special flag are shared state between addEntry and
 * trimExpired.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GestureTracker {
   private final Creature3 host;
   private int lastTime;
   private boolean dirty;
   private final List entries = new ArrayList();
   private String label;
   private boolean hasSpecial;
   private static final String EMPTY = "";

   public void addEntry(DamageSource type, float f, float g) {
      this.trimExpired();
      this.updateLabel();
      // The entry captures the label as it is now, so updateLabel has to run before the entry is
      // built.
      MaterialInfo entry = new MaterialInfo(type, this.host.ticksExisted, f, g, this.label, this.host.fallDistance);
      this.entries.add(entry);
      this.lastTime = this.host.ticksExisted;
      this.dirty = true;
      // Once set, the flag stays on until trimExpired clears the list, which stretches the
      // timeout.
      this.hasSpecial |= entry.isSpecial();
   }

   private MaterialInfo findLatestCandidate() {
      float bestRange = 0.0F;
      float namedSize = 0.0F;
      MaterialInfo bestRanged = null;
      MaterialInfo bestNamed = null;

      for (int i = 0; i < this.entries.size(); ++i) {
         MaterialInfo current = (MaterialInfo)this.entries.get(i);
         MaterialInfo previous = i > 0 ? (MaterialInfo)this.entries.get(i - 1) : null;
         // Only catch or special entries with positive range compete, and the strict comparison
         // keeps the earliest entry on ties.
         if ((current.getType() == DamageSource.CATCH || current.getType() == DamageSource.SPECIAL) && current.getRange() > 0.0F && (bestRanged == null || current.getRange() > bestRange)) {
            // the entry before the ranged one is kept, unless it is the first entry
            bestRanged = i > 0 ? previous : current;
            bestRange = current.getRange();
         }

         if (current.getName() != null && (bestNamed == null || current.getSize() > namedSize)) {
            bestNamed = current;
            namedSize = current.getSize();
         }
      }

      // The ranged pick wins only when its range exceeds 5, otherwise the largest named entry wins
      // if its size exceeds 5: ranges up to 3 and a named size of 8 return the named entry.
      if (bestRange > 5.0F && bestRanged != null) {
         return bestRanged;
      } else {
         return namedSize > 5 && bestNamed != null ? bestNamed : null;
      }
   }

   public void updateLabel() {
      // Reset on every call, so the label stays null unless the ladder or water branch assigns it.
      this.clearLabel();
      if (this.host.isOnLadder()) {
         BlockState state;
         if ((state = this.host.world
               .getBlock(FastMath.floorToInt(this.host.posX), FastMath.floorToInt(this.host.posY), FastMath.floorToInt(this.host.posZ)))
            == JavaKeywordConstants.FAIL) {
            this.label = "";
            return;
         }

         if (state == JavaKeywordConstants.DEFAULT) {
            this.label = "";
            return;
         }
      } else if (this.host.isInWater()) {
         this.label = "";
      }
   }

   private void clearLabel() {
      this.label = null;
   }

   public TreeNode resolve() {
      // With no entries, the text carries only the host's name.
      if (this.entries.size() == 0) {
         return new TranslatableText(QuadModel.xorString(""), this.host.getFormattedCommandSenderName());
      } else {
         MaterialInfo candidate = this.findLatestCandidate();
         MaterialInfo last = (MaterialInfo)this.entries.get(this.entries.size() - 1);
         MaterialInfo lastEntry = last;
         TreeNode lastNode = last.findRoot();
         Entity lastEntity = last.getType().getEntity();
         // A combined text is built only when the newest entry is a catch type and a candidate
         // exists, and every other case defers to the newest entry's own createResponse.
         if (candidate != null && lastEntry.getType() == DamageSource.CATCH) {
            TreeNode candidateNode = candidate.findRoot();
            if (candidate.getType() == DamageSource.CATCH || candidate.getType() == DamageSource.SPECIAL) {
               return new TranslatableText(new StringBuilder(QuadModel.xorString("")).append(this.textOf(candidate)).toString(), this.host.getFormattedCommandSenderName());
            } else if (candidateNode != null && (lastNode == null || !candidateNode.equals(lastNode))) {
               ItemStack2 candidateStack;
               Entity candidateEntity = candidate.getType().getEntity();
               if (candidateEntity instanceof Creature3) {
                  candidateStack = ((Creature3)candidateEntity).getHeldItem();
               } else {
                  candidateStack = null;
               }

               return candidateStack != null && candidateStack.hasDisplayName()
                  ? new TranslatableText(IdentServerThread.decodeText(""), this.host.getFormattedCommandSenderName(), candidateNode, candidateStack.getLabel())
                  : new TranslatableText(QuadModel.xorString(""), this.host.getFormattedCommandSenderName(), candidateNode);
            } else if (lastNode != null) {
               ItemStack2 lastStack;
               if (lastEntity instanceof Creature3) {
                  lastStack = ((Creature3)lastEntity).getHeldItem();
               } else {
                  lastStack = null;
               }

               return lastStack != null && lastStack.hasDisplayName()
                  ? new TranslatableText(IdentServerThread.decodeText(""), this.host.getFormattedCommandSenderName(), lastNode, lastStack.getLabel())
                  : new TranslatableText(QuadModel.xorString(""), this.host.getFormattedCommandSenderName(), lastNode);
            } else {
               return new TranslatableText(IdentServerThread.decodeText(""), this.host.getFormattedCommandSenderName());
            }
         } else {
            return lastEntry.getType().createResponse(this.host);
         }
      }
   }

   private String textOf(MaterialInfo entry) {
      return entry.getName() == null ? IdentServerThread.decodeText("") : entry.getName();
   }

   private void trimExpired() {
      // The timeout is counted in ticks from the last addEntry, and the list is emptied only if
      // entries were added since the last clear.
      int timeout = this.hasSpecial ? 300 : 100;
      if (this.dirty && this.host.ticksExisted - this.lastTime > timeout) {
         this.entries.clear();
         this.dirty = false;
         this.hasSpecial = false;
      }
   }

   public GestureTracker(Creature3 host) {
      this.host = host;
   }

   public Creature3 pickResult() {
      Creature3 bestCreature = null;
      float playerSize = 0.0F;
      PlayerEntity bestPlayer = null;
      float creatureSize = 0.0F;

      Iterator iterator;
      MaterialInfo entry;
      for (iterator = this.entries.iterator(); iterator.hasNext(); ) {
         entry = (MaterialInfo)iterator.next();
         // Players and creatures are tracked separately by largest size, and ties keep the earlier
         // entry.
         if (entry.getType().getEntity() instanceof PlayerEntity && (bestPlayer == null || entry.getSize() > playerSize)) {
            playerSize = entry.getSize();
            bestPlayer = (PlayerEntity)entry.getType().getEntity();
         }

         if (entry.getType().getEntity() instanceof Creature3 && (bestCreature == null || entry.getSize() > creatureSize)) {
            creatureSize = entry.getSize();
            bestCreature = (Creature3)entry.getType().getEntity();
         }
      }

      if (bestPlayer != null) {
         // The player wins when its size is at least a third of the best creature's: player 4 and
         // creature 10 give 4 ≥ 3.33, so the player.
         if (playerSize >= creatureSize / 3.0F) {
            return bestPlayer;
         }
      }

      return bestCreature;
   }

   // XORs the characters from the end, alternating between two keys
   public static String unscramble(String input) {
      int unusedKey = (2 ^ 5) << 4 ^ 1 << 1;
      int length = input.length();
      char[] chars = new char[length];
      int altKey = 3;
      int index = length - 1;
      int key = 4 << 3 ^ 3;

      // The last character and every second one before it take key, the rest take altKey, and
      // empty input gives an empty string.
      while (index >= 0) {
         chars[index] = (char)(input.charAt(index) ^ key);
         index--;
         if (index < 0) {
            break;
         }

         chars[index] = (char)(input.charAt(index) ^ altKey);
         index--;
      }

      return new String(chars);
   }
}
