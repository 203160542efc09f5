// Missing project class, written from its one implementer (OpTask's batch load, run on the event database): maps its input to a result.
package mappers;

public interface ResultMapper {
    Object applyTo(Object input);
}
