/*
 * Maps save-tag names to classes in two separate pairs of tables so that saved objects can be
 * rebuilt. register fills classesByName and namesByClass, which createComponent and
 * nameOf(StructurePiece) read. registerName fills nameByClass and classByName, which create,
 * readStructure, nameOf(Region2) and getName read. The static block runs its registrations when
 * the class is first initialized, before any of these lookups can run.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ClassRegistry
{
    private static final String emptyString = "";
    private static final Logger LOGGER = LogManager.getLogger();
    
    private static Map classesByName = new HashMap();
    private static Map namesByClass = new HashMap();
    
    private static Map nameByClass = new HashMap();
    private static Map classByName = new HashMap();
    
    /**
     * Looks up the class stored in nameByClass under the tag's string, builds it with its
     * no-argument constructor, then has it load itself from the tag and world. An unknown name or
     * a failed construction is logged and returns null, and load runs only on an instance that was
     * built.
     */
    public static Region2 create( final CompoundTag tag, World2 world)
    {
        Region2 instance = null;
        
        try
        {
            final Class type = (Class) nameByClass.get(tag.getString(""));
            
            if (type != null)
            {
                instance = (Region2) type.newInstance();
            }
        }
        catch (Exception e)
        {
            LOGGER.warn(WorldData.decodeString("") + tag.getString(""));
            e.printStackTrace();
        }
        if (instance != null)
        {
            instance.load(world, tag);
        }
        else
        {
            LOGGER.warn(Messages.decodeString("") + tag.getString(""));
        }
        return instance;
    }
    
    /**
     * Follows the same steps as create but uses classesByName and produces a StructurePiece.
     */
    public static StructurePiece createComponent( final CompoundTag tag, World2 world)
    {
        StructurePiece instance = null;
        
        try
        {
            final Class type = (Class) classesByName.get(tag.getString(""));
            
            if (type != null)
            {
                instance = (StructurePiece) type.newInstance();
            }
        }
        catch (Exception e)
        {
            LOGGER.warn(WorldData.decodeString("") + tag.getString(""));
            e.printStackTrace();
        }
        if (instance != null)
        {
            instance.load(world, tag);
        }
        else 
        {
            LOGGER.warn(Messages.decodeString("") + tag.getString(""));
        }
        return instance;
    }
    
    /**
     * The lookup uses the exact runtime class, so a subclass that was not registered itself gets
     * null.
     */
    public static String nameOf( final Region2 object)
    {
        return (String) classByName.get(object.getClass());
    }
    
    static void register( final Class type,  final String name)
    {
        classesByName.put(name, type);
        namesByClass.put(type, name);
    }
    
    public static void registerName( final Class type, final  String name)
    {
        // This map is keyed by name despite its field name; classByName holds the reverse
        // direction.
        nameByClass.put(name, type);
        classByName.put(type, name);
    }

    /**
     * static Class registry initialization
     */
    static
    {
        register(Recipes.class, Messages.decodeString(""));
        register(Smelting.class, WorldData.decodeString(""));
        register(Tools.class, Messages.decodeString(""));
        register(Shapes.class, WorldData.decodeString(""));
        register(Effects.class, Messages.decodeString(""));
        RoomBuilder.registerAll();
        Items.registerAll();
        Sounds.registerAll();
        Biomes.registerAll();
        Blocks.registerAll();
    }
    
    public static String nameOf( final StructurePiece object)
    {
        return (String) namesByClass.get(object.getClass());
    }

    public static Region2 readStructure( final CompoundTag tag, World2 world)
    {
        return create(tag, world);
    }

    public static String getName( final Region2 object)
    {
        return nameOf(object);
    }
}
