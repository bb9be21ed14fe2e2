// A replacement, written for this project, of LitePal's LitePalSupport,
// holding only the members the program calls.
package org.litepal.crud;

import org.litepal.crud.async.SaveExecutor;

/**
 * Base of the database entities: one table per subclass (simple name lower-cased), one column per
 * field of a simple type, plus an "id" column. See {@link SqlStore}.
 */
public class LitePalSupport {

    /** Row id once saved or loaded, 0 before. */
    transient long baseObjId;

    /** Updates the rows matching the conditions with this object's values, or inserts it if none match. */
    public boolean saveOrUpdate(String... conditions) {
        return SqlStore.saveOrUpdate(this, conditions);
    }

    public SaveExecutor saveOrUpdateAsync(final String... conditions) {
        return new SaveExecutor(() -> saveOrUpdate(conditions));
    }
}
