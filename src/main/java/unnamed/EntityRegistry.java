package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The entity list: entity classes by saved name and by numeric id. The game registers its entities here; the
 * names it registers them under are hidden strings.
 */
public final class EntityRegistry {
	private static final Map<String, Class<? extends Entity>> classByName = new HashMap<>();
	private static final Map<Class<? extends Entity>, String> nameByClass = new HashMap<>();
	private static final Map<Integer, Class<? extends Entity>> classById = new HashMap<>();
	private static final Map<Class<? extends Entity>, Integer> idByClass = new HashMap<>();
	public static final Map<Integer, EggInfo> eggs = new HashMap<>();

	public static void register(Class<? extends Entity> type, String name, int id) {
		classByName.put(name, type);
		nameByClass.put(type, name);
		classById.put(id, type);
		idByClass.put(type, id);
	}

	public static String getEntityName(Entity entity) {
		return nameByClass.get(entity.getClass());
	}

	public static String getOwnerName(int id) {
		return nameByClass.get(classById.get(id));
	}

	public static int getEntityId(Entity entity) {
		Integer id = idByClass.get(entity.getClass());
		return id == null ? 0 : id;
	}

	public static List<String> getAll() {
		return new ArrayList<>(classByName.keySet());
	}

	public static Entity createEntityByName(String name, World2 world) {
		return create(classByName.get(name), world);
	}

	public static Entity createFromTag(CompoundTag tag, World2 world) {
		Entity entity = createEntityByName(tag.getString(MapAgent.decode("")), world);
		if (entity != null) {
			entity.readFromNBT(tag);
		}
		return entity;
	}

	public static Entity createEntity(World2 world, int id, double x, double y, double z) {
		Entity entity = create(classById.get(id), world);
		if (entity != null) {
			entity.setLocationAndAngles(x, y, z, world.rand.nextFloat() * 360.0F, 0.0F);
			world.spawnEntityInWorld(entity);
		}
		return entity;
	}

	/** The living entity registered under the id, or null. */
	public static Creature3 createEntity(int id, World2 world) {
		Entity entity = create(classById.get(id), world);
		return entity instanceof Creature3 ? (Creature3) entity : null;
	}

	private static Entity create(Class<? extends Entity> type, World2 world) {
		if (type == null) {
			return null;
		}
		try {
			return type.getConstructor(World2.class).newInstance(world);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
