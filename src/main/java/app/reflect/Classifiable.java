/*
 * Combines KDeclarationContainer with Annotated and declares nothing itself.
 */
package app.reflect;

public interface Classifiable extends kotlin.reflect.KDeclarationContainer, Annotated {
}
