/*
 * Concrete Room database for Datastore: it declares the four tables CurrencyRate,
 * CurrencyManualRate, CurrencySetting and Session, checks an opened file against that schema, and
 * creates the single CurrencyDao on demand. Room calls createOpenHelper and
 * createInvalidationTracker while building the database. The delegate inside the open helper
 * creates tables on a fresh file and runs onPreMigrate before migrations. It then validates the
 * result, and on open it stores the connection and starts the invalidation tracker before
 * notifying registered callbacks.
 */
package app.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.data.store.CurrencyDao;
import app.data.store.CurrencyDaoImpl;

public final class Datastore_Impl extends Datastore {
  /**
   * Volatile so the double-checked read in getCurrencyDao never sees a partly published DAO.
   */
  private volatile CurrencyDao currencyDao;

  @Override
  public CurrencyDao getCurrencyDao() {
    // The fast path skips the lock once the DAO exists. The second null check inside the lock
    // stops two threads that both saw null from creating two instances.
    if (currencyDao != null) {
      return currencyDao;
    } else {
      synchronized(this) {
        if(currencyDao == null) {
          currencyDao = new CurrencyDaoImpl(this);
        }
        return currencyDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room's check throws when called on the main thread, unless the builder allowed main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes run in one transaction, so either every table is emptied or, if one
      // statement throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CurrencyRate`");
      _db.execSQL("DELETE FROM `CurrencyManualRate`");
      _db.execSQL("DELETE FROM `CurrencySetting`");
      _db.execSQL("DELETE FROM `Session`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after the transaction ends, even on failure. The full checkpoint copies
      // write-ahead-log pages back into the main database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open on this connection. It rebuilds the file to release the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views. The trailing
    // names are the tables whose writes the tracker reports to observers.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "CurrencyRate","CurrencyManualRate","CurrencySetting","Session");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 is the schema version Room upgrades to; a version 1 file reaches it through
    // MIGRATION_1_2 before onValidateSchema runs.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only for a brand-new file; IF NOT EXISTS keeps a rerun from failing on tables
        // already present.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrencyRate` (`CurrencyName` TEXT NOT NULL, `Rate` REAL NOT NULL, `Date` INTEGER NOT NULL, PRIMARY KEY(`CurrencyName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrencyManualRate` (`CurrencyNameFrom` TEXT NOT NULL, `CurrencyNameTo` TEXT NOT NULL, `Rate` REAL NOT NULL, `Date` INTEGER NOT NULL, `Deleted` INTEGER NOT NULL, PRIMARY KEY(`CurrencyNameFrom`, `CurrencyNameTo`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrencySetting` (`CurrencyName` TEXT NOT NULL, `Enabled` INTEGER NOT NULL, `Favourite` INTEGER NOT NULL, PRIMARY KEY(`CurrencyName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Session` (`Key` TEXT NOT NULL, `Value` TEXT, PRIMARY KEY(`Key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row. RoomOpenHelper compares this
        // stored hash with the one passed to its constructor when the file is opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '86c6f59b36144e5ea247139d777fdd14')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CurrencyRate`");
        _db.execSQL("DROP TABLE IF EXISTS `CurrencyManualRate`");
        _db.execSQL("DROP TABLE IF EXISTS `CurrencySetting`");
        _db.execSQL("DROP TABLE IF EXISTS `Session`");
        // Called when Room drops and recreates the schema instead of migrating. Each registered
        // callback is told only after the tables are gone.
        if (Datastore_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = Datastore_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Datastore_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (Datastore_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = Datastore_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Datastore_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is initialised, since the tracker's setup
        // runs against this database.
        Datastore_Impl.this.mDatabase = _db;
        Datastore_Impl.this.internalInitInvalidationTracker(_db);
        if (Datastore_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = Datastore_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            Datastore_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migrations so FTS sync triggers do not fire while tables are being changed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is built as an expected TableInfo and compared with TableInfo.read from the
        // file. The first mismatch returns a failed result carrying both descriptions, and
        // RoomOpenHelper then throws instead of using the file. In each Column the boolean is NOT
        // NULL and the following int is the column's position in the primary key, with 0 meaning
        // not a key column.
        final HashMap<String, TableInfo.Column> _columnsCurrencyRate = new HashMap<String, TableInfo.Column>(3);
        _columnsCurrencyRate.put("CurrencyName", new TableInfo.Column("CurrencyName", "TEXT", true, 1, null, 1));
        _columnsCurrencyRate.put("Rate", new TableInfo.Column("Rate", "REAL", true, 0, null, 1));
        _columnsCurrencyRate.put("Date", new TableInfo.Column("Date", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrencyRate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrencyRate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrencyRate = new TableInfo("CurrencyRate", _columnsCurrencyRate, _foreignKeysCurrencyRate, _indicesCurrencyRate);
        final TableInfo _existingCurrencyRate = TableInfo.read(_db, "CurrencyRate");
        if (! _infoCurrencyRate.equals(_existingCurrencyRate)) {
          return new RoomOpenHelper.ValidationResult(false, "CurrencyRate(tz.cc.data.entities.CurrencyRate).\n"
                  + " Expected:\n" + _infoCurrencyRate + "\n"
                  + " Found:\n" + _existingCurrencyRate);
        }
        final HashMap<String, TableInfo.Column> _columnsCurrencyManualRate = new HashMap<String, TableInfo.Column>(5);
        // Positions 1 and 2 give the composite key order (CurrencyNameFrom, CurrencyNameTo),
        // matching both CREATE TABLE here and MIGRATION_1_2; swapping them would fail validation.
        _columnsCurrencyManualRate.put("CurrencyNameFrom", new TableInfo.Column("CurrencyNameFrom", "TEXT", true, 1, null, 1));
        _columnsCurrencyManualRate.put("CurrencyNameTo", new TableInfo.Column("CurrencyNameTo", "TEXT", true, 2, null, 1));
        _columnsCurrencyManualRate.put("Rate", new TableInfo.Column("Rate", "REAL", true, 0, null, 1));
        _columnsCurrencyManualRate.put("Date", new TableInfo.Column("Date", "INTEGER", true, 0, null, 1));
        _columnsCurrencyManualRate.put("Deleted", new TableInfo.Column("Deleted", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrencyManualRate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrencyManualRate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrencyManualRate = new TableInfo("CurrencyManualRate", _columnsCurrencyManualRate, _foreignKeysCurrencyManualRate, _indicesCurrencyManualRate);
        final TableInfo _existingCurrencyManualRate = TableInfo.read(_db, "CurrencyManualRate");
        if (! _infoCurrencyManualRate.equals(_existingCurrencyManualRate)) {
          return new RoomOpenHelper.ValidationResult(false, "CurrencyManualRate(tz.cc.data.entities.CurrencyManualRate).\n"
                  + " Expected:\n" + _infoCurrencyManualRate + "\n"
                  + " Found:\n" + _existingCurrencyManualRate);
        }
        final HashMap<String, TableInfo.Column> _columnsCurrencySetting = new HashMap<String, TableInfo.Column>(3);
        _columnsCurrencySetting.put("CurrencyName", new TableInfo.Column("CurrencyName", "TEXT", true, 1, null, 1));
        _columnsCurrencySetting.put("Enabled", new TableInfo.Column("Enabled", "INTEGER", true, 0, null, 1));
        _columnsCurrencySetting.put("Favourite", new TableInfo.Column("Favourite", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrencySetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrencySetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrencySetting = new TableInfo("CurrencySetting", _columnsCurrencySetting, _foreignKeysCurrencySetting, _indicesCurrencySetting);
        final TableInfo _existingCurrencySetting = TableInfo.read(_db, "CurrencySetting");
        if (! _infoCurrencySetting.equals(_existingCurrencySetting)) {
          return new RoomOpenHelper.ValidationResult(false, "CurrencySetting(tz.cc.data.entities.CurrencySetting).\n"
                  + " Expected:\n" + _infoCurrencySetting + "\n"
                  + " Found:\n" + _existingCurrencySetting);
        }
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(2);
        _columnsSession.put("Key", new TableInfo.Column("Key", "TEXT", true, 1, null, 1));
        // Value is the only nullable column, so its NOT NULL flag is false, matching the TEXT
        // column created without NOT NULL.
        _columnsSession.put("Value", new TableInfo.Column("Value", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSession = new TableInfo("Session", _columnsSession, _foreignKeysSession, _indicesSession);
        final TableInfo _existingSession = TableInfo.read(_db, "Session");
        if (! _infoSession.equals(_existingSession)) {
          return new RoomOpenHelper.ValidationResult(false, "Session(tz.cc.data.entities.Session).\n"
                  + " Expected:\n" + _infoSession + "\n"
                  + " Found:\n" + _existingSession);
        }
        // Reached only when all four tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "86c6f59b36144e5ea247139d777fdd14", "9f058a32bebb8a6d0c10817f11795d70");
    // The helper is built through the configured factory with the database name and this
    // RoomOpenHelper as callback, so the delegate above receives the create, upgrade and open
    // events.
    final SupportSQLiteOpenHelper.Configuration.Builder _configBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _configBuilder.name(configuration.name);
    _configBuilder.callback(_openCallback);
    return configuration.sqliteOpenHelperFactory.create(_configBuilder.build());
  }
}
