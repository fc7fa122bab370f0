/*
 * Builds and hands out one process-wide Room database named "datastore" at schema version 2, and
 * defines the step that moves a version 1 file to version 2. getInstance must be called before the
 * DAO is used. Room's builder finds the concrete subclass by adding _Impl to this class name, so
 * Datastore_Impl supplies the real open helper and DAO.
 */
package app.data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.store.CurrencyDao;

public abstract class Datastore extends RoomDatabase {

    public abstract CurrencyDao getCurrencyDao();

    /**
     * Written only inside the synchronized getInstance; volatile makes the stored reference
     * visible to other threads.
     */
    private static volatile Datastore INSTANCE;


    public static synchronized Datastore getInstance(Context context) {
        if (INSTANCE == null) {
            RoomDatabase.Builder<Datastore> builder
                    = Room.databaseBuilder(context.getApplicationContext(), Datastore.class, "datastore");

            // Without this migration Room has no path from version 1, so opening an older file
            // would fail.
            builder.addMigrations(MIGRATION_1_2);
            INSTANCE = builder.build();
        }
        // Opens the database right away with a trivial query
        INSTANCE.query("select * from currencysetting limit 1",null).close();
        return INSTANCE;
    }

    // Schema version 1 to 2: adds the CurrencyManualRate table.
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The columns, types, NOT NULL flags and composite key must match what Datastore_Impl
            // validates for CurrencyManualRate, or an upgraded file fails validation on open.
            database.execSQL("CREATE TABLE `CurrencyManualRate` (`CurrencyNameFrom` TEXT NOT NULL,"+
                    " `CurrencyNameTo` TEXT NOT NULL,"+
                    " `Rate` REAL NOT NULL,"+
                    " `Date` INTEGER NOT NULL,"+
                    " `Deleted` INTEGER NOT NULL,"+
                    "PRIMARY KEY(`CurrencyNameFrom`, `CurrencyNameTo`))");
        }
    };

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return null;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return null;
    }

}
