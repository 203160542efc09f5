/*
 * Exposes one stored throwable record, looked up by id, as an observable query result. The
 * constructor needs the global throwable repository. It builds a one-parameter SELECT on the
 * throwables table and wraps it in live data from the database's invalidation tracker, which
 * reruns the query when that table changes.
 */
package throwable;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.l0_2;

import com.chuckerteam.chucker.internal.data.room.ChuckerDatabase;

import app.dispatch6.ConnectionViewModel;
import persistence.QueryStatement;

import queries.Query;

import app.dispatch5.MultiTypeHandler;

import shared.Globals;

import app.compat.MultiHolder;
import storage.QueryCallable;

public final class ThrowableViewModel extends ViewModel {

    public final l0_2 throwable;

    public ThrowableViewModel(long id) {
        MultiTypeHandler repository = Globals.throwableRepository;
        // The repository is a global that must be set before any instance is built; without it,
        // construction fails here.
        if (repository == null) {
            throw new IllegalStateException("You can't access the throwable repository if you don't initialize it!");
        }
        MultiHolder dao = ((ChuckerDatabase) repository.database).u();
        QueryStatement statement = QueryStatement.acquire(1, "SELECT * FROM throwables WHERE id = ?");
        // Placeholder indexes start at 1, so id binds to the single "?".
        statement.bindLong(1, id);
        this.throwable = Query.create(((ConnectionViewModel) dao.db).getTracker().createLiveData(new String[]{"throwables"}, new QueryCallable(dao, 1, statement)), 3);
    }

}
