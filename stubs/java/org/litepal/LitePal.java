// A replacement, written for this project, of LitePal's LitePal,
// holding only the members the program calls.
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalSupport;
import org.litepal.crud.SqlStore;
import org.litepal.crud.async.SaveExecutor;

import java.util.ArrayList;
import java.util.Collection;

public class LitePal {

    /** Stores the application context; the database is opened on first use. */
    public static void initialize(Context context) {
        SqlStore.init(context);
    }

    /** where("col=?", arg...): a SQL where clause with ? arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Deletes the rows of modelClass matching the conditions (all when none), returns the count. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return SqlStore.deleteAll(modelClass, conditions);
    }

    /** Saves every object on a background thread; listen() gets the result on the main thread. */
    public static <T extends LitePalSupport> SaveExecutor saveAllAsync(Collection<T> collection) {
        final Collection<T> copy = new ArrayList<>(collection);
        return new SaveExecutor(() -> SqlStore.saveAll(copy));
    }
}
