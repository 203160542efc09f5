/*
 * A ZenvotoAction value for an app event: five constructor values become final fields, three of
 * them exposed through the getters. Equality, hashing and text form cover all five fields,
 * including name and payload, which have no getter.
 */
package app.analytics.zenvoto;

import hashing.ComposeNodes;

import java.util.LinkedHashMap;

public final class ZenvotoAppEventAction extends ZenvotoAction {
    public final String id;
    public final String title;
    public final String type;
    public final String name;
    /**
     * Insertion-ordered map, so toString prints entries in the order they were put.
     */
    public final LinkedHashMap payload;

    public ZenvotoAppEventAction(String id, String title, String type, String name, LinkedHashMap payload) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public String getId() {
        return this.id;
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
        if (!(other instanceof ZenvotoAppEventAction)) {
            return false;
        }
        ZenvotoAppEventAction that = (ZenvotoAppEventAction) other;
        // Fields are compared with equals on this object's values, so a null field here throws
        // NullPointerException, while a null field only on the other object yields false.
        if (!this.id.equals(that.id)) {
            return false;
        }
        if (!this.title.equals(that.title)) {
            return false;
        }
        if (!this.type.equals(that.type)) {
            return false;
        }
        if (!this.name.equals(that.name)) {
            return false;
        }
        if (!this.payload.equals(that.payload)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the id hash times 31, folds in title, then type, then name through
        // combineHash with 31 each time, and adds the payload hash last; a null field throws
        // NullPointerException.
        return this.payload.hashCode() + ComposeNodes.combineHash(ComposeNodes.combineHash(ComposeNodes.combineHash(this.id.hashCode() * 31, 31, this.title), 31, this.type), 31, this.name);
    }

    @Override
    public String toString() {
        // Output looks like ZenvotoAppEventAction(id=a, title=b, type=c, name=d, payload={k=v}).
        StringBuilder sb = new StringBuilder("ZenvotoAppEventAction(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", payload=");
        sb.append(this.payload);
        sb.append(")");
        return sb.toString();
    }
}
