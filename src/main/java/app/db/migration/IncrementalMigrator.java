/*
 * Upgrades a database by running numbered schema steps in order, from the version after the old
 * one up to the new one. The constructor checks the step list once: one step must match
 * DaoMaster.SCHEMA_VERSION, and versions must rise by exactly one. If any step in the range is a
 * ResetIncrement, only that reset runs. Otherwise each step is applied in turn and timed.
 * Subclasses supply the list, and ResetIncrement gets its settings injected through ServiceLocator
 * when it is constructed.
 */
package app.db.migration;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.bravolio.mail.dto.DaoMaster;
import com.bravolio.mail.settings.SettingsPreferences;

import app.di.ServiceLocator;
import app.util.Stopwatch;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class IncrementalMigrator implements Migration {



    /**
     * Ordered step list, shared by all lookups. Versions must rise by one and include
     * SCHEMA_VERSION; the constructor enforces both.
     */
    final Increment[] increments;

    public IncrementalMigrator(Increment[] increments) {
        this.increments = increments;
        // Validating here makes a broken step list throw at construction rather than partway
        // through a database upgrade.
        validateChain();
    }

    
    /**
     * Returns one step per version in (version, newVersion]. For example, 30 to 33 gives steps 31,
     * 32 and 33. The list is empty when newVersion is not greater than version. A missing version
     * throws before any step runs.
     */
    private List<Increment> collectIncrements(int version, int newVersion) {
        List<Increment> l = new ArrayList<Increment>();
        for (int i = version + 1; i <= newVersion; i++) {
            Increment increment = findIncrement(i);
            l.add(increment);
        }
        return l;
    }

    /**
     * Linear search that returns the first step with that version. It throws when no step matches,
     * which checkLatestVersion relies on.
     */
    private Increment findIncrement(int i) {
        for (Increment inc : increments) {
            if (inc.getVersion()==i) {
                return inc;
            }
        }
        throw new IllegalArgumentException("unable to find increment for version "+i);
    }

    /**
     * Returns the first ResetIncrement in the range, or null if there is none.
     */
    private Increment findResetIncrement(List<Increment> l) {
        Optional<Increment> resetIncrement = Iterables.tryFind(l, new Predicate<Increment>() {
            @Override
            public boolean apply(Increment increment) {
                return increment instanceof ResetIncrement;
            }
        });
        return resetIncrement.orNull();
    }

    // Each increment must follow the previous one by exactly one version.
    private void validateIncrementOrder() {
        // Null marks the first step, which can have any version. For example, 18, 19, 20 passes,
        // while 18, 20 throws at 20.
        Integer version = null;
        for (Increment i : increments) {
            boolean valid = true;
            if(version !=null) {
                valid = version == i.getVersion() -1;
            }
            if(!valid) {
                throw new IllegalArgumentException("invalid increment: not an increment of previous increment: "+i);
            }
            version = i.getVersion();
        }
    }

    private void validateChain() {
        checkLatestVersion();
         validateIncrementOrder();
    }

    @Override
    public void upgrade(Database db, int oldVersion, int newVersion) {
        List<Increment> l = collectIncrements(oldVersion, newVersion);
        Increment resetIncrement = findResetIncrement(l);
        if(resetIncrement!=null) {
            timber.log.Timber.v("found reset increment, performing reset");
            resetIncrement.apply(db);
        } else {
            for (Increment i : l) {
                int toVersion = i.getVersion();
                int fromVersion = toVersion -1;
                timber.log.Timber.v("upgrading with increments from version "+fromVersion + " to version "+toVersion);
                // Timed only so the log line below can report how long the step took.
                Stopwatch sw = new Stopwatch("");
                i.apply(db);
                timber.log.Timber.v("upgrade from version "+fromVersion + " to version "+toVersion + " took "+sw.elapsedMillis() + " ms");

            }
        }

    }



    // Fails early if no increment exists for the current schema version.
    protected void checkLatestVersion() {
        // Throws IllegalArgumentException if no increment has the current schema version.
        findIncrement(DaoMaster.SCHEMA_VERSION);
    }

    // Drops and recreates all tables and clears the stored settings.
    public static class ResetIncrement extends Increment {

        /**
         * Filled by ResetIncrementMembersInjector during construction; resetSettings needs it.
         */
        @Inject
        SettingsPreferences settings;

        public ResetIncrement(int version) {
            super(version);
            // Settings must be injected before apply runs, because resetSettings reads the
            // settings field.
            ServiceLocator.getInstance().injectPreferenceTarget(this);
        }

        private void recreateSchema(Database db) {
            DaoMaster.dropAllTables(db, true);
            DaoMaster.createAllTables(db,true);
        }

        /**
         * Clears the stored etag, config, user data and version, so that state saved before the
         * reset is not reused.
         */
        private void resetSettings() {
            settings.setEtag(null);
            settings.setConfig(null);
            settings.setUserData(null);
            settings.setVersion(null);
        }

        @Override
        void apply(Database db) {
            recreateSchema(db);
            resetSettings();
        }
    }

    /**
     * One schema step. The version is the schema version reached after apply runs.
     */
    public static abstract class Increment {
        /**
         * Target version: the step is applied when moving from version - 1 to version.
         */
        final int version;

        public Increment(int version) {
            this.version = version;
        }

        public int getVersion() {
            return version;
        }

        abstract void apply(Database db);

    }

}
