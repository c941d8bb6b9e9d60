/*
 * Modifiers are Profile objects: they are added and removed one at a time, looked up by UUID, and
 * returned together by getAllModifiers as a raw collection.
 */
package unnamed;

import java.util.Collection;
import java.util.UUID;

/** An entity's value of one attribute: a base value changed by modifiers. */
public interface Attribute {

	double getValue();

	void setBase(double base);

	double getBalance();

	Profile getModifier(UUID id);

	void addModifier(Profile modifier);

	void removeModifier(Profile modifier);

	void clearAll();

	Progressive getConfig();

	Collection getAllModifiers();
}
