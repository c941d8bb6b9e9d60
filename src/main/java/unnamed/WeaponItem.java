/*
 * A single-stack item held like a tool, whose durability, mining speed and attack damage come from
 * its ToolMaterial. getDestroySpeed returns the material efficiency only for blocks in
 * effectiveBlocks and 1 for all others. Hitting an entity costs 2 durability, and breaking a block
 * with nonzero hardness costs 1. getAttributeModifiers adds attackDamage under the attack-damage
 * attribute.
 */
package unnamed;

import com.google.common.collect.Multimap;

import java.util.Set;

public class WeaponItem extends Item {
   private Set effectiveBlocks;
   public float efficiency = 4.0F;
   public ToolMaterial material;
   private float attackDamage;
   private static final String EMPTY = "";

   @Override
   public boolean isFull3D() {
      return true;
   }

   public ToolMaterial getMaterial() {
      return this.material;
   }

   public ToolMaterial getRule() {
      return this.material;
   }

   @Override
   public boolean getIsRepairable(ItemStack2 stack, ItemStack2 repairStack) {
      // The repair item is matched by identity; if it does not match, the base class decides.
      if (this.material.getRepairItem() == repairStack.getItem()) {
         return true;
      } else {
         return super.getIsRepairable(stack, repairStack);
      }
   }

   @Override
   public boolean hitEntity(ItemStack2 stack, Creature3 target, Creature3 attacker) {
      // Each hit wears the item by 2, which is twice the cost of breaking a block.
      stack.damageItem(2, attacker);
      return true;
   }

   public String getMaterialName() {
      return this.material.toString();
   }

   public WeaponItem(float baseDamage, ToolMaterial material, Set effectiveBlocks) {
      this.material = material;
      this.effectiveBlocks = effectiveBlocks;
      this.maxStackSize = 1;
      this.setMaxDamage(material.getDurability());
      this.efficiency = material.getEfficiency();
      // Damage is the base value plus the material's bonus; for example, a base of 4 with a
      // material bonus of 2 gives 6.
      this.attackDamage = baseDamage + material.getAttackDamage();
      this.setCreativeTab(BooleanFlag.COMBAT);
   }

   @Override
   public float getDestroySpeed(ItemStack2 stack, BlockState block) {
      if (this.effectiveBlocks.contains(block)) {
         return this.efficiency;
      } else {
         return 1.0F;
      }
   }

   @Override
   public boolean onBlockDestroyed(ItemStack2 stack, World2 world, BlockState block, int x, int y, int z, Creature3 entity) {
      // Blocks with zero hardness break without costing durability.
      if (block.getBlockHardness(world, x, y, z) != 0.0D) {
         stack.damageItem(1, entity);
      }

      return true;
   }

   @Override
   public int getMaxDamage() {
      return this.material.getMaxUses();
   }

   @Override
   public Multimap getAttributeModifiers() {
      Multimap modifiers = super.getAttributeModifiers();
      modifiers.put(ItemDataLoader.ATTACK_DAMAGE.getName(), new Profile(attackDamageUuid, StringUtil.decodeString(""), this.attackDamage, 0));
      return modifiers;
   }
}
