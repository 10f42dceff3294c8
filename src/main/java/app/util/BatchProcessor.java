/*
 * Splits a key collection into batches of 200 and runs one greenDAO query per batch through a
 * BatchFetcher. It then either gathers the rows into a list or a set, or deletes the matching
 * rows. Three of the four methods build a query from the first batch and reuse it for later full
 * batches by rebinding parameters with the fetcher's fill methods. They build a fresh query
 * whenever a batch has fewer than 200 keys. Empty input runs no query and returns an empty result.
 */
package app.util;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BatchProcessor {
        public <ResultType, ValueType> List<ResultType> collectBatches(Iterable<ValueType> ids, BatchFetcher<ResultType, ValueType> fetcher) {
            // Copies the keys into a list and cuts it into consecutive chunks of 200; only the
            // last chunk can be shorter. For example, 450 ids give 200, 200 and 50.
            Iterable<List<ValueType>> paginated = Iterables.partition(Lists.newArrayList(ids), 200);
            List<ResultType> entries = new ArrayList<>();
            for (List<ValueType> batchIds : paginated) {
                // Builds a new query for every batch, so batches of any size work without
                // rebinding.
                QueryBuilder<ResultType> builder = fetcher.createRequest(batchIds);
                final List<ResultType> entriesPage = builder.list();
                entries.addAll(entriesPage);
            }
            return entries;
        }

        public <ResultType, ValueType> List<ResultType> collectBatchesList(Iterable<ValueType> ids, BatchFetcher<ResultType, ValueType> fetcher) {
            Iterable<List<ValueType>> paginated = Iterables.partition(Lists.newArrayList(ids), 200);
            List<ResultType> entries = new ArrayList<>();
            boolean first = true;
            // The query stays null until the first batch is seen, which is why the first-batch
            // branch must run before any reuse.
            Query<ResultType> merged = null;
            for (List<ValueType> batch : paginated) {
                if (first) {
                    final QueryBuilder<ResultType> builder = fetcher.createRequest(batch);
                    merged = builder.build();
                }
                // A query built for 200 keys has 200 parameters and can't take a shorter batch.
                // For 450 ids, batch two is rebound onto batch one's query, while the 50-key batch
                // gets its own query.
                if (batch.size() < 200) {
                    final QueryBuilder<ResultType> builder = fetcher.createRequest(batch);
                    merged = builder.build();
                } else {
                    fetcher.fillMerged(merged, batch);
                }
                first = false;
                // Runs the current query once per batch and appends that page of rows, keeping
                // batch order.
                final List<ResultType> entriesPage = merged.list();
                entries.addAll(entriesPage);
            }
            return entries;
        }

        /**
         * Same batching as collectBatchesList, but rows land in a HashSet, so rows equal by
         * equals/hashCode across batches are kept once.
         */
        public <ResultType, ValueType> HashSet<ResultType> collectBatchesToSet(Iterable<ValueType> ids, BatchFetcher<ResultType, ValueType> fetcher) {
            Iterable<List<ValueType>> paginated = Iterables.partition(Lists.newArrayList(ids), 200);
            HashSet<ResultType> entries = new HashSet<>();
            boolean first = true;
            Query<ResultType> merged = null;
            for (List<ValueType> batch : paginated) {
                if (first) {
                    final QueryBuilder<ResultType> builder = fetcher.createRequest(batch);
                    merged = builder.build();
                }
                if (batch.size() < 200) {
                    final QueryBuilder<ResultType> builder = fetcher.createRequest(batch);
                    merged = builder.build();
                } else {
                    fetcher.fillMerged(merged, batch);
                }
                first = false;
                final List<ResultType> entriesPage = merged.list();
                entries.addAll(entriesPage);
            }
            return entries;
        }

        /**
         * Deletes the rows each batch selects, reusing a built delete query for full batches in
         * the same way as collectBatchesList.
         */
        public <ResultType, ValueType> void runBatches(Iterable<ValueType> ids, BatchFetcher<ResultType, ValueType> fetcher) {
            Iterable<List<ValueType>> paginated = Iterables.partition(Lists.newArrayList(ids), 200);
            List<ResultType> entries = new ArrayList<>();
            boolean first = true;
            DeleteQuery<ResultType> merged = null;
            for (List<ValueType> batch : paginated) {
                if (first) {
                    final QueryBuilder<ResultType> builder = fetcher.createRequest(batch);
                    merged = builder.buildDelete();
                }
                if (batch.size() < 200) {
                    final QueryBuilder<ResultType> builder = fetcher.createRequest(batch);
                    merged = builder.buildDelete();
                } else {
                    fetcher.fillSink(merged, batch);
                }
                first = false;
                // Runs the delete in the database while leaving entities already loaded into the
                // session unchanged.
                merged.executeDeleteWithoutDetachingEntities();
            }
        }
}
