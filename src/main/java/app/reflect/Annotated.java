/*
 * Declares a single getter returning the annotation list.
 */
package app.reflect;

import java.util.List;

public interface Annotated {
   List getAnnotations();
}
