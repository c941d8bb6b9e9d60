/*
 * Extends TripleDoubleSource with access to a World2 target.
 */
package unnamed;

public interface Container2 extends TripleDoubleSource {

 public World2 getTarget();

}
