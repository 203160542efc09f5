/*
 * Callable contract covering positional and by-name calls, parameter, return and type-parameter
 * info, visibility, and modifier checks.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

public interface Callable2 extends Annotated {
   Object call(Object... args);

   /**
    * Takes arguments keyed in a Map rather than by position.
    */
   Object callBy(Map args);

   List getParameters();

   ReturnTyped getReturnType();

   List getTypeParameters();

   kotlin.reflect.KVisibility getVisibility();

   boolean isAbstract();

   boolean isFinal();

   boolean isOpen();

   boolean isSuspend();
}
