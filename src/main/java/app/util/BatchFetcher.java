/*
 * Lets a subclass build a greenDAO query for one batch of keys, and lets BatchProcessor rebind a
 * batch of keys onto a query that is already built. Keys are bound by position, so key i becomes
 * query parameter i.
 */
package app.util;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * A wrapper to hand batch fetches to the {@link BatchProcessor}
 */
public abstract class BatchFetcher<ResultType, ValueType> {

    /**
     * The two fill methods below reuse the built query, so it must take exactly the batch keys as
     * parameters 0 to n-1, in list order.
     */
    public abstract QueryBuilder<ResultType> createRequest(List<ValueType> batchKeys);

    void fillSink(DeleteQuery<ResultType> sink, List<ValueType> batchKeys) {
        for (int i = 0; i < batchKeys.size(); i++) {
            sink.setParameter(i, batchKeys.get(i));
        }
    }

    void fillMerged(Query<ResultType> request, List<ValueType> batchKeys) {
        for (int i = 0; i < batchKeys.size(); i++) {
            request.setParameter(i, batchKeys.get(i));
        }
    }
}
