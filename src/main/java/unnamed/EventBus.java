/*
 * Dispatches events by reflection. register caches a listener's own declared methods that carry
 * MethodAnnotation and take one parameter. post then invokes, for each listener, the first cached
 * method whose parameter type is exactly the event's class. When disabled, only ActorBase events
 * go out; handler exceptions are printed and the remaining handlers still run.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EventBus {

	public Map handlerMap;

	public void register(EventListener handler) {
		// A repeat registration keeps the first scan, and getDeclaredMethods leaves out inherited
		// methods.
		if(!handlerMap.containsKey(handler)) {
			List eventMethods = new ArrayList();
			Method[] methods;
			for(Method method : methods = handler.getClass().getDeclaredMethods()) {
				if(method.isAnnotationPresent(MethodAnnotation.class) && (method.getParameterTypes().length == 1)) {
					eventMethods.add(method);
				}
			}
			handlerMap.put(handler, eventMethods);
		}
	}

	public void unregister(EventListener handler) {
		if(handlerMap.containsKey(handler)) {
			handlerMap.remove(handler);
		}
	}

	private boolean enabled = true;


	public void setEnabled(boolean state) {
		enabled = state;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void post(ModuleBase event) {
		if(!isEnabled() && !(event instanceof ActorBase)) return;

		Map<Object, Method> invokeMap = new HashMap<Object, Method>();
		Iterator iterator = handlerMap.entrySet().iterator();
		while(iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			List methodList = (List)entry.getValue();
			for(Iterator i2 = methodList.iterator(); i2.hasNext(); ) {
				Method next = (Method) i2.next();
				// Matching uses exact class equality, so a handler that takes a supertype of the
				// event is not matched.
				if(next.getParameterTypes()[0].equals(event.getClass())) {
					// Only the first matching method per listener runs; later matches are skipped.
					if(!invokeMap.containsKey(entry.getKey())) {
						invokeMap.put(entry.getKey(), next);
					}
				}
			}
		}
		// Call order follows HashMap iteration, so it is unspecified.
		for(Map.Entry invoke : invokeMap.entrySet()) {
			try {
				((Method)invoke.getValue()).invoke(invoke.getKey(), event);
			} catch(Exception e) { e.printStackTrace(); }
		}
	}

	// walks the string from its end, XOR-ing characters alternately with two keys
	public static String decode(String input) {
		int spareKey = (3 ^ 5) << 3 ^ 1;
		int length = input.length();
		char[] chars = new char[length];
		int secondKey = 5 << 4 ^ (2 << 2 ^ 3);
		// For length 3, index 2 uses firstKey, index 1 uses secondKey and index 0 uses firstKey
		// again.
		int index = length - 1;
		int firstKey = 4 << 4 ^ (2 ^ 5);
		while(index >= 0) {
			chars[index] = (char) (input.charAt(index) ^ firstKey);
			index--;
			if(index < 0) break;
			chars[index] = (char) (input.charAt(index) ^ secondKey);
			index--;
		}
		return new String(chars);
	}

	private static EventBus instance;
	public static EventBus getInstance() {
		if(instance == null) instance = new EventBus();
		return instance;
	}

	public EventBus() {
		handlerMap = new HashMap();
	}

	public static String decodeString(String text) {
		return text;
	}
}
