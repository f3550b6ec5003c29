package com.mirovik.qihang.wenbo.data

import android.database.sqlite.SQLiteDatabase
import com.mirovik.qihang.wenbo.database.DatabaseManager
import com.mirovik.qihang.wenbo.database.DatabaseOpenHelper2
import com.mirovik.qihang.wenbo.db.dao.WenboDaoMaster
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's database: it opens with a table for every DAO whose columns are the ones the DAO's
 * Properties name (the columns the callers' queries use), and an upgrade keeps the stored rows.
 */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {

    @Test
    fun opensWithATableForEveryDaoInTheOrderOfItsProperties() {
        // The session is the process-wide one, so this test only reads schema and writes no rows.
        val session = DatabaseManager.getInstance().daoSession
        val daos = session.allDaos
        // Pins the DAO count at five, so adding or removing an entity means changing this number.
        assertEquals(5, daos.size)
        for (dao in daos) {
            val columns = ArrayList<String>()
            dao.database.rawQuery("PRAGMA table_info(\"${dao.tablename}\")", null).use { cursor ->
                while (cursor.moveToNext()) columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")))
            }
            // The whole ordered lists are compared, so a column that is missing, extra or out of
            // its Property's ordinal position fails, with the table name as the message.
            assertEquals(dao.tablename, dao.properties.sortedBy { it.ordinal }.map { it.columnName }, columns)
        }
    }

    @Test
    fun upgradeFromVersion4KeepsMessagesAndAddsTheNewColumns() {
        val app = RuntimeEnvironment.getApplication()
        val name = "upgrade_test"
        // Removes any file left by an earlier run, so openOrCreateDatabase starts from an empty
        // database.
        app.deleteDatabase(name)
        // a version 4 database: the message table without the two columns version 5 added
        val old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name), null)
        // The INSERT below must give every NOT NULL integer column of this table or SQLite rejects
        // the row.
        old.execSQL("CREATE TABLE \"WBMESSAGE2\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ID\" TEXT,\"COVER_URL\" TEXT," +
                "\"CREATE_TIME\" TEXT,\"TITLE\" TEXT,\"SUBTITLE\" TEXT,\"CONTENT\" TEXT,\"MESSAGE_TYPE\" INTEGER NOT NULL ," +
                "\"SYS_ID\" INTEGER NOT NULL ,\"TARGET_USER_ID\" INTEGER NOT NULL ,\"TARGET_TYPE\" INTEGER NOT NULL ," +
                "\"REDIRECT_TYPE\" INTEGER NOT NULL ,\"REDIRECT_URL\" TEXT,\"STATUS\" INTEGER NOT NULL ," +
                "\"IS_READ\" INTEGER NOT NULL ,\"LOCAL_TIME\" TEXT);")
        old.execSQL("INSERT INTO WBMESSAGE2 (ID, TITLE, MESSAGE_TYPE, SYS_ID, TARGET_USER_ID, TARGET_TYPE, REDIRECT_TYPE, STATUS, IS_READ) " +
                "VALUES ('m1', '订单已发货', 3, 0, 10001, 0, 1, 0, 0)")
        // Setting user_version to 4 makes the helper take its upgrade path from 4 instead of
        // treating the file as new.
        old.version = 4
        old.close()

        // Opening writableDatabase runs the helper's upgrade, which must keep WBMESSAGE2's rows
        // and create the tables version 4 lacked.
        val helper = DatabaseOpenHelper2(app, name, null)
        val session = WenboDaoMaster(helper.writableDatabase).newDaoSession()
        val messages = session.wbMessage2Dao.loadAll()
        assertEquals(listOf("订单已发货"), messages.map { it.title })
        // metaJson maps to one of the columns version 4 lacked, so writing and rereading it shows
        // the upgrade added it.
        messages[0].metaJson = "{\"orderId\":\"70001\"}"
        session.wbMessage2Dao.update(messages[0])
        // Dropping the cached entities makes the next loadAll read the value from the table rather
        // than from the object just updated.
        session.clearAllIdentityScopes()
        assertEquals("{\"orderId\":\"70001\"}", session.wbMessage2Dao.loadAll()[0].metaJson)
        // tables new in version 5 are created too
        assertTrue(session.skuDao.loadAll().isEmpty())
        helper.close()
    }
}
