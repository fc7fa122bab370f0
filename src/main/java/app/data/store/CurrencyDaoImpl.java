/*
 * Maps the CurrencyDao operations onto a RoomDatabase. The constructor builds one insertion
 * adapter per table, each pairing an INSERT OR REPLACE statement with a bind step that copies
 * model getters into numbered parameters. Each insert method runs its adapter's batch inside a
 * transaction. Each query method acquires a pooled statement, reads the cursor by column name into
 * new model objects, and releases both in a finally block. The bind order must match the column
 * order in each statement, and the column names read back must match those written.
 */
package app.data.store;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import tz.cc.data.model.CurrencyPair;
import tz.cc.data.model.CurrencyRate;
import tz.cc.data.model.DatedRate;
import tz.cc.data.model.SectionState;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrencyDaoImpl implements CurrencyDao {
    // Shared by every adapter and method; all reads and writes go through this one database.
    private final RoomDatabase __db;

    // Writes SectionState rows into CurrencySetting.
    private final EntityInsertionAdapter<SectionState> __insertionAdapterOfSectionState;

    // Writes CurrencyPair rows into Session.
    private final EntityInsertionAdapter<CurrencyPair> __insertionAdapterOfCurrencyPair;

    // Writes CurrencyRate objects into the CurrencyManualRate table, with the deleted flag; the
    // CurrencyRate table holds DatedRate rows instead.
    private final EntityInsertionAdapter<CurrencyRate> __insertionAdapterOfCurrencyRate;

    // Writes DatedRate rows into the CurrencyRate table.
    private final EntityInsertionAdapter<DatedRate> __insertionAdapterOfDatedRate;

    public CurrencyDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Binds name, rate and timestamp to parameters 1 to 3 in the statement's column order; a
        // null name is bound as SQL NULL rather than passed to bindString.
        this.__insertionAdapterOfDatedRate = new EntityInsertionAdapter<DatedRate>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CurrencyRate` (`CurrencyName`,`Rate`,`Date`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final DatedRate value) {
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                stmt.bindDouble(2, value.getRate());
                stmt.bindLong(3, value.getTimestamp());
            }
        };
        // Stores both booleans as integers, 1 for true and 0 for false, which getCurrencySettings
        // turns back with a nonzero test.
        this.__insertionAdapterOfSectionState = new EntityInsertionAdapter<SectionState>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CurrencySetting` (`CurrencyName`,`Enabled`,`Favourite`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final SectionState value) {
                if (value.getLabel() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLabel());
                }
                final int _tmp;
                _tmp = value.isVisible() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isFavourite() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
            }
        };
        // Stores fromCode under Key and toCode under Value; getSessions reads them back in the
        // same order, so a pair survives a round trip unchanged.
        this.__insertionAdapterOfCurrencyPair = new EntityInsertionAdapter<CurrencyPair>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Session` (`Key`,`Value`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CurrencyPair value) {
                if (value.getFromCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFromCode());
                }
                if (value.getToCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getToCode());
                }
            }
        };
        // Binds five parameters: from and to codes, rate, timestamp, then the deleted flag as 1 or
        // 0.
        this.__insertionAdapterOfCurrencyRate = new EntityInsertionAdapter<CurrencyRate>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `CurrencyManualRate` (`CurrencyNameFrom`,`CurrencyNameTo`,`Rate`,`Date`,`Deleted`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CurrencyRate value) {
                if (value.getFromCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFromCode());
                }
                if (value.getToCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getToCode());
                }
                stmt.bindDouble(3, value.getRate());
                stmt.bindLong(4, value.getTimestamp());
                final Integer _tmp;
                // A rate stored with the flag set to 1 stays in the table but is dropped by the
                // filter in getManualRates.
                _tmp = value.isDeleted() == true ? 1 : 0;
                stmt.bindLong(5, _tmp);
            }
        };
        // The delete adapter is created but never kept or used
        new EntityDeletionOrUpdateAdapter<CurrencyRate>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `CurrencyManualRate` WHERE `CurrencyNameFrom` = ? AND `CurrencyNameTo` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final CurrencyRate value) {
                if (value.getFromCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFromCode());
                }
                if (value.getToCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getToCode());
                }
            }
        };
    }

    // Inserts the whole batch in one transaction: if any row fails, setTransactionSuccessful is
    // skipped, and endTransaction in the finally block rolls back every row of the call.
    @Override
    public void insertRates(final DatedRate... rates) {
        // Fails fast when called inside a suspending transaction, before any transaction is
        // opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDatedRate.insert(rates);
            // Must come after the insert and before endTransaction; without it, endTransaction
            // rolls the batch back even when every row succeeded.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Same transaction pattern as insertRates, for CurrencySetting rows; a batch either commits
    // whole or rolls back.
    @Override
    public void insertSettings(final SectionState... sections) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSectionState.insert(sections);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Same pattern for Session rows; a pair replaces any stored row it clashes with on a unique
    // key.
    @Override
    public void insertSessions(final CurrencyPair... pairs) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCurrencyPair.insert(pairs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Same pattern for manual rates; a row written with the deleted flag set is kept in the table
    // but hidden from getManualRates.
    @Override
    public void insertManualRates(final CurrencyRate... rates) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCurrencyRate.insert(rates);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Reads every CurrencySetting row into a new list; an empty table gives an empty list, not
    // null.
    @Override
    public List<SectionState> getCurrencySettings() {
        final String _sql = "SELECT * FROM CurrencySetting";
        // Takes a pooled statement with zero bind arguments; it must be released in the finally
        // block so the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Looks up each column by name and throws if one is missing, so a schema mismatch
            // fails before any row is read.
            final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrencyName");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "Enabled");
            final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "Favourite");
            // Sized to the row count so the list does not grow while filling.
            final List<SectionState> _result = new ArrayList<SectionState>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final SectionState _item;
                final String _tmpCurrencyName;
                _tmpCurrencyName = _cursor.getString(_cursorIndexOfCurrencyName);
                final boolean _tmpEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                // Any nonzero value reads as true, so 1 gives true and 0 gives false, matching how
                // the adapter writes it.
                _tmpEnabled = _tmp != 0;
                final boolean _tmpFavourite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFavourite);
                _tmpFavourite = _tmp_1 != 0;
                _item = new SectionState(_tmpCurrencyName,_tmpEnabled,_tmpFavourite);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor before releasing its statement, on both normal return and
            // exception.
            _cursor.close();
            _statement.release();
        }
    }

    // Reads every CurrencyRate row as a DatedRate with name, rate and timestamp, the same three
    // columns the DatedRate adapter writes.
    @Override
    public List<DatedRate> getCurrencyRates() {
        final String _sql = "SELECT * FROM CurrencyRate";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrencyName");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "Rate");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
            final List<DatedRate> _result = new ArrayList<DatedRate>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final DatedRate _item;
                final String _tmpCurrencyName;
                _tmpCurrencyName = _cursor.getString(_cursorIndexOfCurrencyName);
                final double _tmpRate;
                _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _item = new DatedRate(_tmpCurrencyName,_tmpRate,_tmpDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reads Session rows back as pairs, with Key as the first constructor argument and Value as
    // the second.
    @Override
    public List<CurrencyPair> getSessions() {
        final String _sql = "SELECT * FROM Session";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "Key");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
            final List<CurrencyPair> _result = new ArrayList<CurrencyPair>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CurrencyPair _item;
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
                final String _tmpValue;
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
                _item = new CurrencyPair(_tmpKey,_tmpValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns only manual rates whose deleted column equals '0', so rows written with the flag set
    // are left out; each remaining row is read with all five columns.
    @Override
    public List<CurrencyRate> getManualRates() {
        final String _sql = "SELECT * FROM CurrencyManualRate where deleted = \'0\'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCurrencyNameFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrencyNameFrom");
            final int _cursorIndexOfCurrencyNameTo = CursorUtil.getColumnIndexOrThrow(_cursor, "CurrencyNameTo");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "Rate");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
            final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "Deleted");
            final List<CurrencyRate> _result = new ArrayList<CurrencyRate>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CurrencyRate _item;
                final String _tmpCurrencyFrom;
                _tmpCurrencyFrom = _cursor.getString(_cursorIndexOfCurrencyNameFrom);
                final String _tmpCurrencyTo;
                _tmpCurrencyTo = _cursor.getString(_cursorIndexOfCurrencyNameTo);
                final double _tmpRate;
                _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final Boolean _tmpDeleted;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfDeleted);
                // Converts the stored integer back to a Boolean with the same nonzero test used
                // for the settings flags.
                _tmpDeleted = _tmp != 0;
                _item = new CurrencyRate(_tmpCurrencyFrom,_tmpCurrencyTo,_tmpRate,_tmpDate,_tmpDeleted);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
