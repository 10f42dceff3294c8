package app.util;

import f.b.a.k.d_2;
import f.b.a.k.f_2;
import f.b.a.k.g_2;

import java.util.List;

/**
 * A wrapper to hand batch fetches to the {@link BatchProcessor}
 */
public abstract class BatchFetcher<ResultType, ValueType> {

    /**
     * Called once per batch of keys; BatchProcessor compares batch sizes against 200.
     */
    public abstract g_2<ResultType> createRequest(List<ValueType> batchKeys);

    void fillSink(d_2<ResultType> sink, List<ValueType> batchKeys) {
        // Keys are bound by their position in the batch, starting at 0.
        for (int i = 0; i < batchKeys.size(); i++) {
            sink.b(i, batchKeys.get(i));
        }
    }

    void fillMerged(f_2<ResultType> request, List<ValueType> batchKeys) {
        for (int i = 0; i < batchKeys.size(); i++) {
            request.g(i, batchKeys.get(i));
        }
    }
}
