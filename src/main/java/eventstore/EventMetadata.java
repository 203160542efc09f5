// Missing project class, written from its one caller (OpTask's batch load): one metadata row of a stored event, name and value.
package eventstore;

public final class EventMetadata {
    public final String key;
    public final String value;

    public EventMetadata(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
