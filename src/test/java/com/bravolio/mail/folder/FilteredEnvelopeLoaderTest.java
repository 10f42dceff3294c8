/*
 * Tests how a filtering loader builds its shown list: each test makes a FilteredEnvelopeLoader
 * whose loadEnvelopes returns a fixed list, calls load, and compares the ids of the result with
 * the ids of DualList.unwrap of it. The shown ids come from the accepted rows, the unwrapped ids
 * from every loaded row. The helpers build MailDto rows with only an id and predicates over that
 * id.
 */
package com.bravolio.mail.folder;

import static org.junit.Assert.assertEquals;

import com.bravolio.mail.dto.MailDto;
import com.bravolio.mail.model.FolderCounters;
import com.google.common.base.Predicate;

import app.filter.DualList;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A folder list with active filters: the filters run over every loaded envelope, the shown list
 * holds the ones any filter accepts, and the loaded rows stay behind it for paging.
 */
public class FilteredEnvelopeLoaderTest {

    private static MailDto mail(long id) {
        MailDto mail = new MailDto();
        mail.setId(id);
        return mail;
    }

    private static List<Long> ids(List<MailDto> mails) {
        List<Long> ids = new ArrayList<>();
        for (MailDto m : mails) {
            ids.add(m.getId());
        }
        return ids;
    }

    /**
     * The predicate casts each envelope to MailDto, so any row of another FolderCounters type
     * would throw ClassCastException; every source here holds MailDto only.
     */
    private static Predicate<FolderCounters> idAtMost(final long max) {
        return envelope -> ((MailDto) envelope).getId() <= max;
    }

    private static Predicate<FolderCounters> idIs(final long id) {
        return envelope -> ((MailDto) envelope).getId() == id;
    }

    /**
     * The anonymous subclass returns source as it is, so load filters exactly the list passed, a
     * DualList included.
     */
    private static FilteredEnvelopeLoader<MailDto> loader(List<Predicate<FolderCounters>> filters, final List<MailDto> source) {
        return new FilteredEnvelopeLoader<MailDto>(filters) {
            @Override
            protected List<MailDto> loadEnvelopes() {
                return source;
            }
        };
    }

    @Test
    public void anyFilterAcceptingAnEnvelopeShowsIt() throws Exception {
        List<MailDto> all = Arrays.asList(mail(1), mail(2), mail(3), mail(4), mail(5));

        // Rows 1 and 2 pass idAtMost(2), row 5 passes idIs(5), rows 3 and 4 pass neither, so shown
        // is 1, 2, 5.
        List<MailDto> shown = loader(Arrays.asList(idAtMost(2), idIs(5)), all).load();

        assertEquals(Arrays.asList(1L, 2L, 5L), ids(shown));
        // every loaded row stays behind the shown list
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L), ids(DualList.unwrap(shown)));
    }

    @Test
    public void noFiltersShowEverything() throws Exception {
        List<MailDto> all = Arrays.asList(mail(1), mail(2));

        // A null filter list and an empty one are both expected to let every row through.
        assertEquals(Arrays.asList(1L, 2L), ids(loader(null, all).load()));
        assertEquals(Arrays.asList(1L, 2L), ids(loader(new ArrayList<>(), all).load()));
    }

    @Test
    public void changedFiltersRunOverAllLoadedRowsNotTheShownOnes() throws Exception {
        // the controller hands out the list shown under the old filter (only 1 and 2)
        DualList<MailDto> previous = new DualList<>(new ArrayList<>(Arrays.asList(mail(1), mail(2))),
                new ArrayList<>(Arrays.asList(mail(1), mail(2), mail(3), mail(4))));

        // The source shows only 1 and 2, yet idIs(4) yields 4, which only the loaded rows hold:
        // the loader filters the rows behind the DualList.
        List<MailDto> shown = loader(Collections.singletonList(idIs(4)), previous).load();

        assertEquals(Collections.singletonList(4L), ids(shown));
        assertEquals(4, DualList.unwrap(shown).size());
    }

    @Test
    public void nextPageGrowsBothTheShownAndTheLoadedRows() throws Exception {
        List<Predicate<FolderCounters>> filters = Collections.singletonList(idAtMost(10));
        // Row 11 is hidden on the first page and row 12 on the second.
        List<MailDto> firstPage = loader(filters, Arrays.asList(mail(1), mail(11), mail(2))).load();
        List<MailDto> secondPage = loader(filters, Arrays.asList(mail(12), mail(3))).load();

        // The assertions below expect addAll onto the shown list to append the second page's
        // hidden rows to the loaded rows as well, in page order.
        firstPage.addAll(secondPage);

        assertEquals(Arrays.asList(1L, 2L, 3L), ids(firstPage));
        // the paging offset counts every loaded row, hidden ones included
        assertEquals(5, DualList.unwrap(firstPage).size());
        assertEquals(Arrays.asList(1L, 11L, 2L, 12L, 3L), ids(DualList.unwrap(firstPage)));
    }

    @Test
    public void sortingKeepsShownAndLoadedRowsInTheSameOrder() throws Exception {
        List<MailDto> shown = loader(Collections.singletonList(idAtMost(3)),
                Arrays.asList(mail(2), mail(9), mail(1), mail(3))).load();

        // A descending id order is applied to both lists: shown becomes 3, 2, 1 and the loaded
        // rows, with hidden 9, become 9, 3, 2, 1.
        DualList.sortWrapped(shown, Comparator.comparing(MailDto::getId).reversed());

        assertEquals(Arrays.asList(3L, 2L, 1L), ids(shown));
        assertEquals(Arrays.asList(9L, 3L, 2L, 1L), ids(DualList.unwrap(shown)));
    }
}
