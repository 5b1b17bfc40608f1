/*
 * Checks that ShowNewsContentListAction passes a reply whose code is not "01", and also a failed
 * connection, to its failure callback. Any call to the success callback fails the test. The first
 * request gets a canned reply with code 02, whose msg must arrive unchanged. The second is sent
 * after the server is stopped and must report the app's request-exception string.
 */
package com.prinolix.qrcode.shanxi.xianyang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.prinolix.qrcode.shanxi.xianyang.net.action.ShowNewsContentListAction;
import com.tomyang.whpe.qrcode.bean.ack.QueryNewsListAckBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class NetActionTest extends ServerTest {

    @Test
    public void replyOtherThan01AndNetworkErrorGoToTheFailureCallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Collects failure messages in call order; its size tells waitFor how many callbacks have
        // arrived.
        final List<String> failures = new ArrayList<>();
        ShowNewsContentListAction.Inter_ShowNewsContentList callback = new ShowNewsContentListAction.Inter_ShowNewsContentList() {
            @Override
            public void onShowNewsContentListSucces(QueryNewsListAckBody getinfo) {
                fail();
            }

            @Override
            public void onShowNewsContentListFaild(String resmsg) {
                failures.add(resmsg);
            }
        };
        canned = "{\"code\":\"02\",\"msg\":\"暂无内容\"}";
        new ShowNewsContentListAction(app, callback).sendAction("homePage", "", "2");
        // The callback arrives from another thread, so waitFor polls and idles the main looper
        // until it is counted.
        waitFor(() -> failures.size() == 1);
        assertEquals("暂无内容", failures.get(0));

        // Stopping the server makes the same request fail to connect.
        server.stop(0);
        new ShowNewsContentListAction(app, callback).sendAction("homePage", "", "2");
        waitFor(() -> failures.size() == 2);
        assertEquals(app.getString(R.string.app_request_exception_msg), failures.get(1));
    }
}
