/*
 * Holds one custom-event configuration action with the same five final fields as the app-event
 * model: id, title, type, name and a payload map. Title and type reach ConfigurationAction callers
 * through the getter overrides. Equality, hashing and the text form all draw on those five fields,
 * so instances with equal values are interchangeable as map keys.
 */
package app.events;

import app.inbox2.ConfigurationAction;
import hashing.ComposeNodes;

import support.MessageFormatter;

import styling.TextStyleHelper;

import java.util.LinkedHashMap;

public final class CustomEventActionModel extends ConfigurationAction {
    public final String id;
    public final String title;
    public final String type;
    public final String name;
    /**
     * Raw LinkedHashMap kept as given; because the field is final but the map itself can change, a
     * caller that later alters it also changes this object's hash.
     */
    public final LinkedHashMap payload;


    public CustomEventActionModel(String id, String title, String type, String name, LinkedHashMap payload) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof CustomEventActionModel) {
            CustomEventActionModel that = (CustomEventActionModel) other;
            // Every field of this instance is dereferenced, so all five must be non-null for
            // equals to work.
            return this.id.equals(that.id) && this.title.equals(that.title) && this.type.equals(that.type) && this.name.equals(that.name) && this.payload.equals(that.payload);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Seeds with id's hash times 31, then folds in title, type and name via nested combineHash
        // calls with 31, and finally adds the payload's hash.
        return this.payload.hashCode() + ComposeNodes.combineHash(ComposeNodes.combineHash(ComposeNodes.combineHash(this.id.hashCode() * 31, 31, this.title), 31, this.type), 31, this.name);
    }

    @Override
    public String toString() {
        StringBuilder builder = MessageFormatter.builderOf("CustomEventActionModel(id=", this.id, ", title=", this.title, ", type=");
        // Appends type and name between the two builder calls; the payload map's own text, such as
        // {k=v}, and ")" close the string.
        TextStyleHelper.appendAll(builder, this.type, ", name=", this.name, ", payload=");
        return builder.append(this.payload).append(")").toString();
    }
}
