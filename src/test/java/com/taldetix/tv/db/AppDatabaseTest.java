package com.taldetix.tv.db;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import android.database.Cursor;

import com.taldetix.tv.db.bean.SearchRecord;
import com.taldetix.tv.db.bean.VideoRecord;
import com.taldetix.tv.db.dao.SearchRecordDao;
import com.taldetix.tv.db.dao.VideoRecordDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    private static VideoRecord record(int dramaId, String name, String time) {
        VideoRecord r = new VideoRecord();
        r.setVideoDramaId(dramaId);
        r.setVideoName(name);
        r.setUpdateTime(time);
        return r;
    }

    @Test
    public void savedAndUpdatedRecordIsReadBackLatestFirst() {
        VideoRecordDao dao = db.videoRecordDao();
        dao.insert(record(1, "A", "1000"));
        dao.insert(record(2, "B", "2000"));
        VideoRecord a = dao.findByIdRecord(1);
        a.setVideoSession(5);
        a.setUpdateTime("3000");
        dao.update(a);

        List<VideoRecord> all = dao.findAllRecords();
        assertEquals(2, all.size());
        assertEquals(1, all.get(0).getVideoDramaId());
        assertEquals(5, all.get(0).getVideoSession());
        assertEquals(1, dao.findLimitRecords(1).size());
        dao.deleteById(2);
        assertEquals(1, dao.findAllRecords().size());
    }

    @Test
    public void searchHistoryKeepsOneRowPerWord() {
        SearchRecordDao dao = db.searchRecordDao();
        dao.saveRecord(new SearchRecord(0, 7, "old", 1L));
        dao.saveRecord(new SearchRecord(0, 7, "new", 2L));
        dao.saveRecord(new SearchRecord(0, 8, "other", 3L));

        Cursor c = db.query("SELECT COUNT(*) FROM record_search", null);
        c.moveToFirst();
        assertEquals(2, c.getInt(0));
        c.close();
        assertEquals("new", dao.queryByIdRecord(7).getVideoName());
        assertEquals(2L, dao.queryByIdRecord(7).getUpdateTime());
        dao.delete(dao.queryByIdRecord(8));
        assertEquals(null, dao.queryByIdRecord(8));
    }
}
