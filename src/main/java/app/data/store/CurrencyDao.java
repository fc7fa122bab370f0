/*
 * Declares the storage operations for four tables: settings, sessions, manual rates and dated
 * rates. Each insert takes a varargs batch and replaces any row that clashes on a key. Each query
 * returns every row of its table as a list, except manual rates, where rows whose deleted column
 * is not '0' are left out.
 */
package app.data.store;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import tz.cc.data.model.CurrencyPair;
import tz.cc.data.model.CurrencyRate;
import tz.cc.data.model.DatedRate;
import tz.cc.data.model.SectionState;

import java.util.List;

@Dao
public interface CurrencyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertSettings(SectionState... sections);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertSessions(CurrencyPair... pairs);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertManualRates(CurrencyRate... rates);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertRates(DatedRate... rates);

    @Query("SELECT * FROM CurrencySetting")
    public List<SectionState> getCurrencySettings();

    @Query("SELECT * FROM Session")
    public List<CurrencyPair> getSessions();

    @Query("SELECT * FROM CurrencyManualRate where deleted = \'0\'")
    public List<CurrencyRate> getManualRates();

    @Query("SELECT * FROM CurrencyRate")
    public List<DatedRate> getCurrencyRates();
}
