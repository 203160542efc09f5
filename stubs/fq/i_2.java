// Stand-in for Play services' RemoteCall: runs one call against a connected client, completing the given task source.
package fq;

public interface i_2 {
    void accept(Object client, Object completionSource);
}
