/*
 * Builds an object graph from a parsed XML document using reflection. Each element's tag name is
 * resolved to a class, first through registered types and then through the package prefix, and
 * that class is instantiated with its no-arg constructor. Attributes are applied through
 * single-argument methods or, failing that, through primitive or String fields. Child elements are
 * loaded recursively and handed to the parent's add-style method. The registered types, ignored
 * tags, prefix and add-method name are shared by every load, so configure them before calling a
 * load method.
 */
package unnamed;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public final class ObjectLoader {

  /**
   * Name of the parent method that receives each loaded child. It is matched case-insensitively
   * and defaults to "add".
   */
  private String     addMethodName;
  /**
   * Prepended, with a separator, to a tag name for Class.forName. When it is null, only registered
   * types resolve.
   */
  private String     packagePrefix;
  /**
   * Maps a tag name to a Class. It is consulted before the package prefix, so a registration
   * overrides prefix lookup.
   */
  private HashMap    typeMap    = new HashMap();
  /**
   * Tag names whose elements, and everything beneath them, load as null and are skipped by the
   * parent.
   */
  private ArrayList  ignored    = new ArrayList();

  public ObjectLoader(String packagePrefix) {
    this.addMethodName = "add";
    this.packagePrefix = packagePrefix;
  }

  /**
   * Leaves the prefix null, so only registered tags resolve until setPackagePrefix is called.
   */
  public ObjectLoader() {
    this.addMethodName = "add";
  }

  public Object loadResource(String modelName) throws LoadException {
    InputStream stream = ResourceManager.getResourceStream(modelName);
    return loadStream(modelName, stream);
  }

  public Object loadStream(String streamName, InputStream stream) throws LoadException {
    NodeParser parser = new NodeParser();
    XmlElement root = parser.parseDocument(streamName, stream);
    return loadRoot(root);
  }

  private Object loadRoot(XmlElement root) throws LoadException {
    return loadNode(root, null);
  }

  /**
   * Fills an existing object from the document's root element instead of constructing one. The
   * root tag name is then not used to find a class.
   */
  public Object loadWithRoot(String streamName, Object rootConstructed) throws LoadException {
    InputStream stream = ResourceManager.getResourceStream(streamName);
    return loadStreamWithRoot(streamName, stream, rootConstructed);
  }

  public Object loadStreamWithRoot(String streamName, InputStream stream, Object rootConstructed) throws LoadException {
    NodeParser parser = new NodeParser();
    XmlElement root = parser.parseDocument(streamName, stream);
    return loadNode(root, rootConstructed);
  }

  private Object loadNode(XmlElement node, Object rootConstructed) throws LoadException {

    String className = node.getTagName();

    // An ignored tag yields null, which the child loop treats as nothing to add.
    if (ignored.contains(className))
      return null;
    
    Class constructedClass = null, classToFind = null;
    boolean constructed = false;
    if (rootConstructed == null) {
      constructed = true;
      constructedClass = findClass(className);
      classToFind = constructedClass;
    }
    else {
      constructedClass = rootConstructed.getClass();
      classToFind = constructedClass;
    }

    // Reached when the tag is neither registered nor loadable under the prefix.
    if (constructedClass == null)
      throw new LoadException(ErrorStrings.unscramble("") + className + StringUnscrambler.unscramble(""));
    else {
      try {
        Object constructedObject = null;
        if (rootConstructed == null) {
          // Requires an accessible no-arg constructor. Failures surface as the
          // InstantiationException or IllegalAccessException handled below.
          constructedObject = classToFind.newInstance();
          if (constructed) {
            // Newly constructed objects are offered the tag name, then the element text, through
            // public one-String-argument methods. Either call is skipped when no such method
            // exists, and a supplied root never receives them.
            Method m = findMethod(classToFind, ErrorStrings.unscramble(""), new Class[] { String.class});
            if (m != null)
              invokeMethod(m, constructedObject, new Object[] {
                className
              });
            m = findMethod(classToFind, StringUnscrambler.unscramble(""), new Class[] { String.class});
            if (m != null)
              invokeMethod(m, constructedObject, new Object[] {
                node.getText()
              });
          }
        }
        else
          constructedObject = rootConstructed;

        // Process attributes
        String attrNames[] = node.getAttributeNames();
        for (int i = 0; i < attrNames.length; i++) {
          String loopAttrName = attrNames[i];
          // A case-insensitive single-argument method wins. A field is tried only when no such
          // method is declared.
          Method loopMethod = findSingleArgMethod(classToFind, ErrorStrings.unscramble("") + loopAttrName);
          Field f = null;
          if (loopMethod == null) {
            f = findField(classToFind, loopAttrName);
            if (f != null) {
              String attrValue = node.getAttribute(loopAttrName);
              Object argValue = convertString(attrValue, f.getType());

              setFieldValue(f, constructedObject, argValue);
            }
            else
              Log.log(StringUnscrambler.unscramble("") + constructedClass + ErrorStrings.unscramble("") + loopAttrName);
          }
          else {
            String attrValue = node.getAttribute(loopAttrName);
            // The raw text is converted to the method's first parameter type. For example, an int
            // parameter with "42" becomes Integer 42, which reflection unboxes.
            Object argValue = convertString(attrValue, loopMethod.getParameterTypes()[0]);

            invokeMethod(loopMethod, constructedObject, new Object[] {
              argValue
            });
          }
        }

        // Load each child.
        NodeList2 children = node.getChildren();
        for (int d = 0; d < children.size(); d++) {
          XmlElement loopNode = children.get(d);
          // Children always go through loadRoot with no supplied object, so each child is freshly
          // constructed even when the parent was supplied.
          Object child = loadRoot(loopNode);
          if (child != null) {
            // Only methods declared directly on the parent's class are searched, and the child's
            // runtime class must be assignable to the parameter.
            Method method = findMethodForArg(constructedClass, addMethodName, child.getClass());
            if (method == null)
              Log.log(StringUnscrambler.unscramble("") + child + ErrorStrings.unscramble("") + constructedClass);
            else
              invokeMethod(method, constructedObject, new Object[] {
                child
              });
          }
        }

        return constructedObject;
      }
      catch (InstantiationException e) {
        throw new LoadException(StringUnscrambler.unscramble("") + constructedClass + ErrorStrings.unscramble("") + className + StringUnscrambler.unscramble(""), e);
      }
      catch (IllegalAccessException e) {
        throw new LoadException(ErrorStrings.unscramble("") + constructedClass + StringUnscrambler.unscramble("") + className + ErrorStrings.unscramble(""), e);
      }
    }
  }

  /**
   * Matches a declared field of this class only, ignoring case. Fields that are neither primitive
   * nor String are passed over, so such an attribute is logged instead of set.
   */
  private Field findField(Class constructedClass, String attrName) {
    Field flds[] = constructedClass.getDeclaredFields();
    for (int f = 0; f < flds.length; f++) {
      if (flds[f].getName().equalsIgnoreCase(attrName)) {
        if (flds[f].getType().isPrimitive())
          return flds[f];
        else if (flds[f].getType() == String.class)
          return flds[f];
      }
    }

    return null;
  }

  /**
   * Strings pass through unchanged. Any other type is boxed and built through its String
   * constructor, so "true" for boolean becomes Boolean.TRUE.
   */
  private Object convertString(String attrValue, Class argClass) throws LoadException {

    if (argClass == String.class)
      return attrValue;

    Class c = argClass;
    try {
      // boxedType throws for unsupported types such as short, char or Integer. The catch below
      // wraps that exception into a LoadException that names the original class.
      c = boxedType(argClass);
      Constructor constructor = c.getConstructor(new Class[] { String.class
      });
      Object value = constructor.newInstance(new Object[] {
        attrValue
      });
      return value;
    }
    catch (Exception e) {
      throw new LoadException(StringUnscrambler.unscramble("") + attrValue + ErrorStrings.unscramble("") + c, e);
    }
  }

  private void setFieldValue(Field f, Object constructedObject, Object argValue) throws LoadException {
    try {
      // Allows private fields to be written. The finally block turns access checking back on
      // whether or not the set succeeds.
      f.setAccessible(true);
      f.set(constructedObject, argValue);
    }
    catch (IllegalArgumentException e) {
      throw new LoadException(ErrorStrings.unscramble("") + f + StringUnscrambler.unscramble(""), e);
    }
    catch (IllegalAccessException e) {
      throw new LoadException(ErrorStrings.unscramble("") + f + StringUnscrambler.unscramble(""), e);
    }
    finally {
      f.setAccessible(false);
    }
  }

  /**
   * Covers only int, double, float, boolean and long. Every other class raises a RuntimeException.
   */
  private Class boxedType(Class clz) {
    if (clz == int.class)
      return Integer.class;
    else if (clz == double.class)
      return Double.class;
    else if (clz == float.class)
      return Float.class;
    else if (clz == boolean.class)
      return Boolean.class;
    else if (clz == long.class)
      return Long.class;
    else
      throw new RuntimeException(ErrorStrings.unscramble("") + clz);
  }

  /**
   * Every reflective failure, including an exception thrown by the target method, is rethrown as
   * LoadException with the cause attached.
   */
  private void invokeMethod(Method method, Object constructedObject, Object args[]) throws LoadException {
    try {
      method.setAccessible(true);
      method.invoke(constructedObject, args);
    }
    catch (IllegalArgumentException e) {
      throw new LoadException(StringUnscrambler.unscramble("") + method + ErrorStrings.unscramble(""), e);
    }
    catch (IllegalAccessException e) {
      throw new LoadException(StringUnscrambler.unscramble("") + method + ErrorStrings.unscramble(""), e);
    }
    catch (InvocationTargetException e) {
      throw new LoadException(StringUnscrambler.unscramble("") + method + ErrorStrings.unscramble(""), e);
    }
    finally {
      method.setAccessible(false);
    }
  }

  private Method findMethodForArg(Class constructedClass, String methodName, Class argClazz) {
    Method mths[] = constructedClass.getDeclaredMethods();
    for (int m = 0; m < mths.length; m++) {
      if (mths[m].getName().equalsIgnoreCase(methodName)) {
        Method mth = mths[m];
        if (mth.getParameterTypes().length == 1) {
          if (mth.getParameterTypes()[0].isAssignableFrom(argClazz))
            return mth;
        }
      }
    }

    return null;
  }

  /**
   * Uses getMethod, so it finds only public methods, inherited ones included, with exactly these
   * parameter types. A missing or inaccessible method returns null rather than throwing.
   */
  private Method findMethod(Class constructedClass, String methodName, Class params[]) {
    try {
      return constructedClass.getMethod(methodName, params);
    }
    catch (SecurityException e) {
      return null;
    }
    catch (NoSuchMethodException e) {
      return null;
    }
  }

  /**
   * Returns the first declared one-parameter method whose name matches ignoring case. The order of
   * getDeclaredMethods is unspecified, so overloads make the choice arbitrary.
   */
  private Method findSingleArgMethod(Class constructedClass, String methodName) {
    Method mths[] = constructedClass.getDeclaredMethods();
    for (int m = 0; m < mths.length; m++) {
      if (mths[m].getName().equalsIgnoreCase(methodName)) {
        Method mth = mths[m];
        if (mth.getParameterTypes().length == 1)
          return mth;
      }
    }

    return null;
  }

  private Class findClass(String name) {
    Class mapped = (Class) typeMap.get(name);
    if (mapped != null)
      return mapped;

    if (packagePrefix != null)
      try {
        return Class.forName(packagePrefix + StringUnscrambler.unscramble("") + name);
      }
      catch (ClassNotFoundException e) {
        // A class missing under the prefix becomes null, which loadNode reports as a
        // LoadException.
        return null;
      }

    return null;
  }

  public void registerType(String name, Class clazz) {
    typeMap.put(name, clazz);
  }

  public void setAddMethodName(String addMethodName) {
    this.addMethodName = addMethodName;
  }

  public void setPackagePrefix(String packagePrefix) {
    this.packagePrefix = packagePrefix;
  }

  public void addIgnored(String tagName) {
    ignored.add(tagName);
  }

  /**
   * Walks from the last character to the first, XOR-ing alternately with 48 and 29. For length 4,
   * indices 3 and 1 use 48 while indices 2 and 0 use 29, and 'A' (65) XOR 48 gives 113. Because
   * XOR undoes itself and the positions depend only on length, applying the method twice returns
   * the input. Empty input returns an empty string.
   */
  public static String unscrambleString(String in) {
    char resultChars[] = new char[in.length()];
    int offsetA = 29;
    int offsetB = 48;
    int index = in.length() - 1;
    while (index >= 0) {
      resultChars[index] = (char) (((int) in.charAt(index)) ^ offsetB);
      index--;
      if (index >= 0) {
        resultChars[index] = (char) (((int) in.charAt(index)) ^ offsetA);
        index--;
      }
      else
        break;
    }

    return new String(resultChars);
  }
}
