/*
 * Stores, lists and deletes search-history records through the greenDAO search-record DAO, taken
 * from DatabaseManager's session on each call, behind one shared instance. Methods that take a
 * record ignore null. Every method except loadAllFromCursor catches exceptions and prints them, so
 * a failure leaves no change or, for queryRecords, an empty list. queryRecords runs raw SQL,
 * passes its cursor to loadAllFromCursor to read, then closes it.
 */
package com.mirovik.qihang.wenbo.pojo.dao;

import android.database.Cursor;

import com.mirovik.qihang.wenbo.database.DatabaseManager;
import com.mirovik.qihang.wenbo.pojo.po.SearchRecord;

import java.util.ArrayList;
import java.util.List;

public class SearchRecordDao {
    public static SearchRecordDao getInstance() {
        return Holder.mInstance;
    }

    private SearchRecordDao() {
    }

    /**
     * The instance is built once, when Holder is first loaded by the first getInstance call.
     */
    private static class Holder {
        private static SearchRecordDao mInstance = new SearchRecordDao();
    }

    public void saveRecord(SearchRecord record) {
        if (record == null) return;
        try {
            // greenDAO's save inserts when the record has no key and updates the stored row
            // otherwise.
            DatabaseManager.getInstance().getDaoSession().getSearchRecordDao().save(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveIfNotExist(SearchRecord record) {
        if (record == null) return;
        try {
            com.mirovik.qihang.wenbo.db.dao.SearchRecordDao dao = DatabaseManager.getInstance().getDaoSession().getSearchRecordDao();
            // A null key means the row was never stored, so it is inserted; a set key updates that
            // row in place.
            if (record.getPrimaryKey() == null)
                dao.save(record);
            else
                dao.update(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<SearchRecord> queryRecords(boolean asc, int count) {
        Cursor cursor = null;
        try {
            String countString = count + "";
            String order = asc ? " ASC " : " DESC ";
            // GROUP BY on the content column folds repeated search text into one row. LIMIT takes
            // count as a bound string, so count 10 binds "10"; in SQLite a negative limit means no
            // bound.
            String sql = "SELECT *  FROM SEARCH_RECORD GROUP BY " +
                    com.mirovik.qihang.wenbo.db.dao.SearchRecordDao.Properties.Content.columnName
                    + " ORDER BY "
                    + com.mirovik.qihang.wenbo.db.dao.SearchRecordDao.Properties.CreateTime.columnName + order + " LIMIT ?";
            com.mirovik.qihang.wenbo.db.dao.SearchRecordDao dao = DatabaseManager.getInstance().getDaoSession().getSearchRecordDao();
            cursor = dao.getDatabase().rawQuery(
                    sql, new String[]{countString});
            return loadAllFromCursor(dao, cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return new ArrayList<SearchRecord>();
    }

    public List<SearchRecord> loadAllFromCursor(com.mirovik.qihang.wenbo.db.dao.SearchRecordDao dao, Cursor cursor) {
        int count = cursor.getCount();
        if (count == 0) {
            return new ArrayList();
        }

        List<SearchRecord> list = new ArrayList<>(count);

        if (cursor.moveToFirst()) {

            do {
                // Offset 0 reads entity columns from the cursor's first column, which matches the
                // SELECT * column order.
                list.add(dao.readEntity(cursor, 0));
            } while (cursor.moveToNext());
        }
        return list;
    }

    public void delRecords() {
        try {
            DatabaseManager.getInstance().getDaoSession().getSearchRecordDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void delRecord(SearchRecord record) {
        try {
            // Records whose key is null or 0 are skipped, so only rows that look stored are
            // deleted.
            if (record != null && record.getPrimaryKey() != null && record.getPrimaryKey() != 0)
                DatabaseManager.getInstance().getDaoSession().getSearchRecordDao().delete(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
