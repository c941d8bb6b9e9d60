/*
 * Entry with an integer rank, starting at 0, that belongs to a NodeRegistry. Every rank change
 * goes through setRank, which notifies the owner only when the value actually differs. The
 * relative changes are refused while the kind's limiter is locked. Setting the rank directly or
 * from a list skips that lock check.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public final class RankedEntry {
   // The node registry this entry belongs to.
   private final NodeRegistry owner;
   // The policy whose limiter locks and computes this entry's rank.
   private final Node kind;
   // The rank of this entry compared to others.
   private int rank;
   // The label of this entry.
   private final String label;

   public RankedEntry(NodeRegistry owner, Node kind, String label) {
      this.owner = owner;
      this.kind = kind;
      this.label = label;
   }

   public int getRank() {
      return this.rank;
   }

   public Node getKind() {
      return this.kind;
   }

   public NodeRegistry getOwner() {
      return this.owner;
   }

   public String getLabel() {
      return this.label;
   }

   /**
    * Subtracts delta, so a negative delta raises the rank, e.g. rank 5 with delta -2 becomes 7.
    */
   public void reduceRank(int delta) {
      if (this.kind.getLimiter().isLocked()) {
         throw new IllegalStateException(RankStrings.decodeString(""));
      }

      this.setRank(this.getRank() - delta);
   }

   public void incrementRank() {
      if (this.kind.getLimiter().isLocked()) {
         throw new IllegalStateException(RankMessages.decodeString(""));
      }

      this.addRank(1);
   }

   public void setRankFromList(List entries) {
      // The limiter computes the new rank from the given list; no lock check is made on this path.
      this.setRank(this.kind.getLimiter().computeRank(entries));
   }

   public void addRank(int delta) {
      if (this.kind.getLimiter().isLocked()) {
         throw new IllegalStateException(RankStrings.decodeString(""));
      }

      this.setRank(this.getRank() + delta);
   }

   public void setRank(int rank) {
      int oldRank = this.rank;
      this.rank = rank;
      if (oldRank != rank) {
         // Callback fires after the field is updated, so the owner reads the new rank; setting the
         // same value again sends no notice.
         this.getOwner().onRankChanged(this);
      }
   }

   // Comparator to sort ranked entries in ascending rank order.
   public static final Comparator RANK_ORDER = new Comparator() {
      // Ascending order with ties returning 0, e.g. ranks 3 and 1 give 1, so the rank-1 entry
      // sorts first.
      public int compareRanks(RankedEntry a, RankedEntry b) {
         if (a.getRank() > b.getRank()) {
            return 1;
         } else {
            return a.getRank() < b.getRank() ? -1 : 0;
         }
      }

      @Override
      public int compare(Object o1, Object o2) {
         return this.compareRanks((RankedEntry)o1, (RankedEntry)o2);
      }
   };

   /**
    * Same as getKind.
    */
   public Node getType() {
      return this.getKind();
   }

   public void increment() {
      this.incrementRank();
   }
}
