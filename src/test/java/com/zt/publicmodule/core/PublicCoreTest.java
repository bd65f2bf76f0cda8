/*
 * Exercises the public module's storage and network helpers under Robolectric. The first test
 * copies the bundled bus database from a raw resource and works through BusDatabaseHelper,
 * DatabaseDao and TransferHistoryDao on it. The second test covers NetResponseResult and
 * ResponseParser parsing, NetResponseError codes, and how a ResponseCallback turns Retrofit
 * responses into its success, failure and finish hooks. setUp initialises the app context holder
 * with a default config before each test.
 */
package com.zt.publicmodule.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zt.publicmodule.core.database.BusDatabaseHelper;
import com.zt.publicmodule.core.database.DatabaseDao;
import com.zt.publicmodule.core.database.DatabaseHelper;
import com.zt.publicmodule.core.database.TransferHistoryDao;
import com.zt.publicmodule.core.model.BusLine;
import com.zt.publicmodule.core.model.BusLineCollected;
import com.zt.publicmodule.core.model.BusStop;
import com.zt.publicmodule.core.model.Transfer;
import com.zt.publicmodule.core.net.NetResponseError;
import com.zt.publicmodule.core.net.NetResponseResult;
import com.zt.publicmodule.core.net.ResponseCallback;
import com.zt.publicmodule.core.net.ResponseParser;
import com.zt.publicmodule.core.net.bean.BaseResponse;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PublicCoreTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Constant.AppContextHolder.init(app, new Constant.AppConfig.Builder().build());
    }

    /** The bundled database is copied once and its tables answer the DAOs. */
    @Test
    public void bundledDatabaseCopyAndQueries() {
        // Copies the raw resource under DB_NAME. The next line confirms the file landed at the
        // app's database path before any helper opens it.
        assertTrue(DatabaseHelper.copyDatabase(app, DatabaseHelper.DB_NAME, com.zt.publicmodule.R.raw.bus));
        assertTrue(app.getDatabasePath(DatabaseHelper.DB_NAME).exists());
        DatabaseHelper helper = DatabaseHelper.getInstance(app);
        BusDatabaseHelper settings = new BusDatabaseHelper(helper);
        // The city code read from the bundled data; the same "0792" is passed to every DAO call
        // below.
        assertEquals("0792", settings.getCityCode());
        // A write followed by a read must round-trip the same interval.
        settings.saveRefreshInterval(30);
        assertEquals(30, settings.getRefreshInterval());

        BusLine line = new Gson().fromJson("{\"lineId\":\"L1\",\"endStopName\":\"浔阳楼\"}", BusLine.class);
        BusStop stop = new Gson().fromJson("{\"stopId\":\"S001\",\"stopName\":\"火车站\",\"order\":1}", BusStop.class);
        // The return values trace the line's state. toggleCollect gives 1 when the line is first
        // collected, 2 while its reminder service is on, and 3 once the reminder is off again.
        // After the third call, getCollectedLines for 0792 is empty.
        assertEquals(1, DatabaseDao.toggleCollect(app, helper, "0792", line, stop));
        BusLineCollected collected = DatabaseDao.queryCollected(helper, "L1", "S001", "0792");
        // Matched by stop name rather than stop id, with an empty last argument.
        assertTrue(DatabaseDao.isCollected(helper, "L1", "火车站", "0792", ""));
        // collected is the row read back above; its reminder flag only reaches the database
        // through updateCollected.
        collected.setOpenService(true);
        DatabaseDao.updateCollected(helper, collected);
        assertEquals(1, DatabaseDao.countOpenReminds(helper));
        assertEquals(2, DatabaseDao.toggleCollect(app, helper, "0792", line, stop));
        collected.setOpenService(false);
        DatabaseDao.updateCollected(helper, collected);
        assertEquals(3, DatabaseDao.toggleCollect(app, helper, "0792", line, stop));
        assertTrue(DatabaseDao.getCollectedLines(helper, "0792").isEmpty());

        Transfer t = new Transfer();
        t.setStartPosition("火车站");
        t.setEndPosition("浔阳楼");
        t.setQueryTimes(1);
        // The same start and end pair is saved twice, starting from a query count of 1. The first
        // entry queryAllTransfers returns then has a count of 2.
        TransferHistoryDao.saveTransfer(helper, t);
        TransferHistoryDao.saveTransfer(helper, t);
        assertEquals(2, TransferHistoryDao.queryAllTransfers(helper).get(0).getQueryTimes());
    }

    /** Line data parses into line, stops and buses; bad data and failed requests give their codes. */
    @Test
    public void responseParsingAndErrorCodes() throws JSONException {
        // One JSON object carrying line, stops and buses keys, which the three parse calls below
        // each read from.
        NetResponseResult result = NetResponseResult.parse("{\"line\":{\"lineId\":\"L1\",\"lineName\":\"1路\"},"
                + "\"stops\":[{\"stopId\":\"S1\",\"order\":1},{\"stopId\":\"S2\",\"order\":2}],"
                + "\"buses\":[{\"carId\":\"C9\",\"order\":2,\"arrived\":1}]}");
        assertEquals("1路", ResponseParser.parseLine(result).getLineName());
        // Stops keep their order values; the second stop reports order 2. null is passed as the
        // third argument.
        assertEquals(2, ResponseParser.parseStops(result, app, null, "L1").get(1).getOrder());
        assertEquals("C9", ResponseParser.parseBusLives(result, "").get(0).getCarId());
        // A bare JSON array is also accepted by parse, and parseBusLives reads it as the bus list,
        // giving one bus.
        assertEquals(1, ResponseParser.parseBusLives(NetResponseResult.parse("[{\"carId\":\"C1\"}]"), "").size());
        try {
            NetResponseResult.parse("oops");
            throw new AssertionError("parsed bad data");
        } catch (JSONException expected) {
            // A parse failure wrapped with CODE_PARSE_FAILED reports code 13.
            assertEquals(13, new NetResponseError(expected, NetResponseError.CODE_PARSE_FAILED).getCode());
        }

        // Records each callback in arrival order, so the indexes below follow the call sequence.
        final List<String> seen = new ArrayList<>();
        ResponseCallback<String> cb = new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                seen.add("ok:" + data);
            }

            @Override
            public void onFailure(Throwable t, String message, String code) {
                seen.add("fail:" + code + ":" + message);
            }

            @Override
            public void onFinish() {
                seen.add("finish");
            }
        };
        Gson gson = new Gson();
        // A TypeToken keeps the String type argument of BaseResponse for Gson, which a plain class
        // literal would lose.
        java.lang.reflect.Type type = new TypeToken<BaseResponse<String>>() {
        }.getType();
        // The Call argument is null; only the Response is examined here.
        cb.onResponse(null, Response.success(gson.<BaseResponse<String>>fromJson("{\"code\":\"0000\",\"data\":\"d\"}", type)));
        cb.onResponse(null, Response.success(gson.<BaseResponse<String>>fromJson("{\"code\":\"C012997\",\"msg\":\"已绑定\"}", type)));
        cb.onResponse(null, Response.<BaseResponse<String>>error(500, okhttp3.ResponseBody.create(null, "")));
        // Each of the three responses is followed by "finish", giving six entries in this order:
        // ok:d, finish, fail:C012997:已绑定, finish, fail:500 with the generic network message,
        // finish. So the results sit at indexes 0, 2 and 4.
        assertEquals("ok:d", seen.get(0));
        assertEquals("fail:C012997:已绑定", seen.get(2));
        assertEquals("fail:500:网络异常，请稍后重试", seen.get(4));
        assertEquals(6, seen.size());
    }
}
