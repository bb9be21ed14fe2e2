// A replacement, written for this project, of LitePal's FluentQuery,
// holding only the members the program calls.
package org.litepal;

import org.litepal.crud.SqlStore;

import java.util.List;

public class FluentQuery {

    private final String[] mConditions;

    FluentQuery(String[] conditions) {
        mConditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return SqlStore.find(modelClass, mConditions);
    }

    /** isEager loads associations; this replacement stores no associations, so it reads the same rows. */
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return find(modelClass);
    }
}
