/*
 * Restricts a database query to a list of shards. The constructor pulls each shard's id into an
 * array and derives the selection string from it once; both are then returned unchanged by the
 * SelectionBase getters. Equality and hashing use the array contents plus that string.
 */
package app.database.query;

import app.callbacks.BeautyButtons;
import com.google.common.util.concurrent.b_2;
import selection.SelectionBase;
import shard.ShardModel;

import java.util.Arrays;
import java.util.List;

public final class ShardIdSelection extends SelectionBase {
    public final String[] shardIds;
    public final String selection;

    public ShardIdSelection(List<ShardModel> shards) {
        b_2.I(shards, "ShardModels must not be null!");

        // Ids keep the list order, so argument positions line up with the shards given; an empty
        // list yields an empty array.
        String[] shardIdsLocal = new String[shards.size()];
        for (int i = 0; i < shards.size(); i++) {
            shardIdsLocal[i] = shards.get(i).shardId;
        }
        this.shardIds = shardIdsLocal;
        // Built once here from the same array getSelectionArgs returns, so the two stay in step.
        this.selection = BeautyButtons.inClause("shard_id", this.shardIds);
    }

    @Override
    public final String getSelection() {
        return selection;
    }

    @Override
    public final String[] getSelectionArgs() {
        // Returns the stored array itself, so a caller that writes into it changes this object's
        // arguments and hash.
        return shardIds;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || getClass() != other.getClass()) {
            return false;
        } else {
            ShardIdSelection that = (ShardIdSelection) other;

            // Compares element by element, so two instances with the same ids in the same order
            // are equal.
            if (!Arrays.equals(this.shardIds, that.shardIds)) {
                return false;
            }

            return this.selection != null ? this.selection.equals(that.selection) : that.selection == null;
        }
    }

    @Override
    public int hashCode() {
        // Combines the array's content hash with the selection hash; a null selection counts as 0.
        int result = Arrays.hashCode(this.shardIds);
        result = 31 * result + (this.selection != null ? this.selection.hashCode() : 0);
        return result;
    }
}
