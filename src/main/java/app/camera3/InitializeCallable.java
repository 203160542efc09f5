// Missing project class, written from its one caller (TextureViewImpl's constructor, which nothing in the tree calls): the preview's
// transformation that the preview implementation is made with; no member of it is called, so it declares none.
package app.camera3;

public final class InitializeCallable {
}
