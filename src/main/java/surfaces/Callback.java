// Missing project class, written from its one caller (OpTask kind 5, which nothing in the tree creates): what is closed together with
// the capture session before it is released.
package surfaces;

public interface Callback {
    void close();
}
