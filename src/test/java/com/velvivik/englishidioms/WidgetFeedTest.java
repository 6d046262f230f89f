/*
 * Checks the broadcast that MyService sends for the widget and the boot-time start of that
 * service. The first test makes Red tape the current idiom through setItemId and getText, then
 * listens for the service's action. It starts the service twice, waits for a broadcast, destroys
 * the service and waits for its executor to terminate. The second test sends BOOT_COMPLETED and
 * checks that MyService was started.
 */
package com.velvivik.englishidioms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** The service that feeds the idioms widget, and the boot receiver that starts it. */
@RunWith(RobolectricTestRunner.class)
public class WidgetFeedTest {

    @Test
    public void serviceBroadcastsARandomIdiomWithTheLastShownDefinition() {
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        // Selecting "Red tape" and calling getText makes its definition the last one shown, which
        // the broadcast must carry.
        Model.setItemId("Red tape", res);
        Model.getText(res);
        List<Intent> received = new ArrayList<>();
        // The receiver runs on the main looper, so received fills only while that looper is idled,
        // as waitFor does.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(MyService.BROADCAST_ACTION));

        // A second start command adds no second loop, and destroy ends the loop and its pool.
        ServiceController<MyService> service =
                Robolectric.buildService(MyService.class).create().startCommand(0, 1).startCommand(0, 2);
        IdiomsTest.waitFor(() -> !received.isEmpty());
        service.destroy();
        // isTerminated is true only after the pool has been shut down and its running task has
        // finished.
        IdiomsTest.waitFor(() -> service.get().es.isTerminated());
        // One more idle delivers any broadcast sent just before the pool stopped, so the count
        // below sees every broadcast.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertTrue(IdiomsTest.allIdioms(app)
                .contains(received.get(0).getStringExtra(MyService.PARAM_IDIOM)));
        // Entry 2 of r_defenition is the definition of "Red tape", chosen above.
        assertEquals(res.getStringArray(R.array.r_defenition)[2],
                received.get(0).getStringExtra(MyService.PARAM_IDIOM_TEXT));
    }

    @Test
    public void bootBroadcastStartsTheService() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling delivers the broadcast to the receiver registered in the manifest, which starts
        // the service.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
